package unnamed;

/** Stand-in for Compose's rememberColumnMeasurePolicy. */
public final class Remembers {
    public static ColumnPolicy columnPolicy(ColumnArrangement arrangement, ComposeContext composer, int changed) {
        // Nothing remembered; arguments ignored.
        return new ColumnPolicy();
    }
}
