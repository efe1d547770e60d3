package unnamed;

/** Stand-in for Compose's CornerSize in dp. */
public final class FixedCorner {
    public FixedCorner(float size) {
    }
}
