package unnamed;

/** Stand-in for Compose's line-height style. */
public final class Spacing {
    public Spacing(Spacings alignment, int trim, int mode) {
    }
}
