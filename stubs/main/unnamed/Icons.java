package unnamed;

/** Stand-in for Compose's rememberRowMeasurePolicy. */
public final class Icons {
    public static RowPolicy rowPolicy(IconPainterOpts arrangement, VerticalAlign alignment, ComposeContext composer, int changed) {
        return new RowPolicy();
    }
}
