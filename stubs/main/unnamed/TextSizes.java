package unnamed;

/** Stand-in for Compose's sp unit: sizes stay plain floats in sp. */
public final class TextSizes {
    public static float sp(int value) {
        return value;
    }
}
