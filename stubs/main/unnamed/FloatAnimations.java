package unnamed;

/** Stand-in for Compose's animateFloatAsState: the state holds the target at once. */
public final class FloatAnimations {
    public static final AnimSpec defaultSpring = new SpringConfig();

    public static ValueState animateFloat(float target, Object converter, AnimSpec spec, Object visibilityThreshold,
            String label, ComposeContext composer, int changed, int mask) {
        return Animate.at(composer, target);
    }
}
