package unnamed;

/** Stand-in for Compose's horizontal alignment value. */
public final class HorizontalAlign {
    public HorizontalAlign(int bias) {
    }
}
