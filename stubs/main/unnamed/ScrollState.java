package unnamed;

/** Stand-in for Compose's ScrollState (no layout here, so nothing scrolls), with its saver. */
public final class ScrollState {
    // The state is saved as itself and restored unchanged.
    public static final Saver saver = new Saver(saved -> saved);
}
