package unnamed;

/** Stand-in for Compose's platform text style. */
public final class PlatformTextStyle {
    public PlatformTextStyle(PlatformParagraphStyle paragraph) {
    }
}
