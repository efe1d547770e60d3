package unnamed;

/** Stand-in for Compose's line-height alignment. */
public final class Spacings {
    public static final Spacings centered = new Spacings();
}
