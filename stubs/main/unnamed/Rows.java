package unnamed;

/** Stand-in for Compose's rememberRowMeasurePolicy. */
public final class Rows {
    public static RowPolicy rowPolicy(RowArrangement arrangement, Alignment alignment, ComposeContext composer, int changed) {
        // Nothing remembered; arguments ignored.
        return new RowPolicy();
    }
}
