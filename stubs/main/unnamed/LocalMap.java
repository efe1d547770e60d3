package unnamed;

/** Stand-in for Compose's composition-local map of a node (nothing is provided here). */
public final class LocalMap {
}
