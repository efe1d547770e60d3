package unnamed;

/** Stand-in for Compose's composition locals: the key of the saveable-state registry. */
public final class LocalDefinitions {
    public static final Object registry = new Object();
}
