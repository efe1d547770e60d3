package unnamed;

/** Stand-in for Compose's line-height alignment. */
public final class LineHeightAlign {
    public static final LineHeightAlign centered = new LineHeightAlign();
}
