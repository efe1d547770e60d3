package unnamed;

/** Stand-in for Compose's fadeIn/fadeOut. */
public final class Fonts {
    public static EnterAnim fadeIn(Motion spec, int mask) {
        return new EnterAnim(null);
    }

    public static Margin fadeOut(Motion spec, int mask) {
        return new Margin(null);
    }
}
