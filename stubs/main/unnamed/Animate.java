package unnamed;

/** Stand-in for Compose's animateColorAsState: the state holds the target at once. */
public final class Animate {
    public static ValueState animateColor(long target, Motion spec, String label, ComposeContext composer) {
        return at(composer, new ColorValue(target));
    }

    /** A state remembered at this place of the composition, set to the target on every pass. */
    static ValueState at(ComposeContext composer, Object target) {
        Object state = composer.rememberedValue();
        if (state == Composers.Empty) {
            state = new MutableValue<>(target);
            composer.updateRememberedValue(state);
        }
        ((MutableValue<Object>) state).value = target;
        return (ValueState) state;
    }
}
