package unnamed;

/** Stand-in for Compose's EnterTransition; transitions take effect at once here. */
public final class EnterAnim {
    public EnterAnim(TransitionData data) {
    }

    public EnterAnim plus(EnterAnim other) {
        return this;
    }
}
