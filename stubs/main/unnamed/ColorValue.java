package unnamed;

/** Stand-in for Compose's Color: a boxed colour in the packing of Colors. */
public final class ColorValue {
    public static final long transparent = 0L;
    public static final long black = 0xFF000000L;
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    public static long withAlpha(long color, float alpha) {
        return (color & 0xFFFFFFL) | (long) Math.round(alpha * 255f) << 24;
    }
}
