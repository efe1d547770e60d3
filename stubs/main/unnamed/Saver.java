package unnamed;

/** Stand-in for Compose's Saver: restore turns a saved value back into the state. */
public final class Saver {
    public final Callback restore;

    public Saver(Callback restore) {
        this.restore = restore;
    }
}
