package unnamed;

/** Stand-in for a Box's measure policy (no layout here: children keep tree order). */
public final class BoxPolicy {
}
