package unnamed;

/** Stand-in for Compose's Saver: restore turns a saved value back into the state. */
public final class ContextKey {
    public final Callback restore;

    public ContextKey(Callback restore) {
        this.restore = restore;
    }
}
