package unnamed;

/** Stand-in for Compose's TextStyle: the colour and size the host draws a text with. */
public final class TextLook {
    public final long color;
    public final float fontSize;

    public TextLook(long color, float fontSize, FontThickness weight, String fontFeatures, float lineHeight,
            PlatformTextStyle platform, LineHeightStyle lineHeightStyle, int mask) {
        this.color = color;
        this.fontSize = fontSize;
    }

    /** The host draws no shadows, so the style stays as it is. */
    public static TextLook withShadow(TextLook look, TextShadow shadow) {
        return look;
    }
}
