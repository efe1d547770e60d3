package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's Saver: restore turns a saved value back into the state. */
public final class Saver {
    public final Function1 restore;

    public Saver(Function1 restore) {
        this.restore = restore;
    }
}
