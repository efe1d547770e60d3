package unnamed;

/** Stand-in for Compose's ExitTransition; transitions take effect at once here. */
public final class ExitAnim {
    public ExitAnim(TransitionData data) {
    }

    public ExitAnim plus(ExitAnim other) {
        return this;
    }
}
