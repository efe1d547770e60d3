package unnamed;

/** Stand-in for Compose's Composer companion: the marker of an empty slot. */
public final class Composers {
    public static final EmptyMarker Empty = new EmptyMarker();
}
