package unnamed;

/** Stand-in for Compose's ScrollState (no layout here, so nothing scrolls), with its saver. */
public final class LocalKeys {
    // The state is saved as itself and restored unchanged.
    public static final ContextKey saver = new ContextKey(saved -> saved);
}
