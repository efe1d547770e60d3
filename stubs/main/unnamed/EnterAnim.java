package unnamed;

/** Stand-in for Compose's EnterTransition; transitions take effect at once here. */
public final class EnterAnim {
    public EnterAnim(Motion2 data) {
    }

    public EnterAnim plus(EnterAnim other) {
        return this;
    }
}
