package unnamed;

/** Stand-in for Compose's fadeIn/fadeOut. */
public final class Fades {
    /**
     * Ignores spec, unlike Compose's fadeIn.
     */
    public static EnterAnim fadeIn(Motion spec, int mask) {
        return new EnterAnim(null);
    }

    public static ExitAnim fadeOut(Motion spec, int mask) {
        return new ExitAnim(null);
    }
}
