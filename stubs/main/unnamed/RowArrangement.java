package unnamed;

/** Stand-in for Compose's spaced horizontal Arrangement (no layout here). */
public final class RowArrangement {
    public RowArrangement(float gap, HorizontalAlign alignment) {
    }
}
