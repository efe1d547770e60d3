package unnamed;

/** Stand-in for Compose's platform text style. */
public final class Fallback {
    public Fallback(Fallback2 paragraph) {
    }
}
