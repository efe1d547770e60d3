package unnamed;

/** Stand-in for Compose's vertical Arrangement. */
public final class ColumnArrangement {
}
