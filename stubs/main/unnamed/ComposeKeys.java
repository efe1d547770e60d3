package unnamed;

/** Stand-in for the node factory that Compose checks before creating a layout node. */
public final class ComposeKeys {
    public static final ComposeKeys instance = new ComposeKeys();
}
