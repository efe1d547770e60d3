package unnamed;

/** Stand-in for Compose's text Shadow (the host draws no shadows). */
public final class TextShadow {
    public TextShadow(long color, float blur, int mask) {
    }
}
