package unnamed;

/** Stand-in for Compose's platform paragraph style. */
public final class PlatformParagraphStyle {
}
