package unnamed;

/** Stand-in for Compose's horizontal alignment value, and for Kotlin's failed exhaustive when. */
public final class Wrap {
    public Wrap(int bias) {
    }

    public static void noBranch() {
        throw new IllegalStateException("no when branch matched");
    }
}
