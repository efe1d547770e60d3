package unnamed;

/** Stand-in for a Row's measure policy (no layout here: children keep tree order). */
public final class RowPolicy {
}
