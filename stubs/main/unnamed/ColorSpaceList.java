package unnamed;

/** Stand-in for Compose's colour spaces; only sRGB is used. */
public final class ColorSpaceList {
    public static final ColorSpaceList srgb = new ColorSpaceList();
}
