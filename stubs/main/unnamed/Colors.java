package unnamed;

/**
 * Stand-in for Compose's Color packing and the background and focus-requester modifiers. A colour
 * is a long holding the ARGB int in its low 32 bits.
 */
public final class Colors {
    public static long fromArgb(long argb) {
        return argb & 0xFFFFFFFFL;
    }

    public static long fromArgbInt(int argb) {
        return argb & 0xFFFFFFFFL;
    }

    /** Components in 0..1. */
    public static long fromComponents(float red, float green, float blue, float alpha, ColorSpaceList space) {
        return (long) Math.round(alpha * 255f) << 24 | Math.round(red * 255f) << 16 | Math.round(green * 255f) << 8
                | Math.round(blue * 255f);
    }

    public static UiModifier background(UiModifier modifier, long color) {
        return modifier.with(UiModifier.BACKGROUND, color);
    }

    public static UiModifier withFocusHandle(FocusHandle handle) {
        return new UiModifier(UiModifier.FOCUS_HANDLE, handle);
    }
}
