package unnamed;

/** Stand-in for Compose's line-height style. */
public final class LineHeightStyle {
    public LineHeightStyle(LineHeightAlign alignment, int trim, int mode) {
    }
}
