package unnamed;

/** Stand-in for a Column's measure policy (no layout here: children keep tree order). */
public final class ColumnPolicy {
}
