package unnamed;

/** Stand-in for Compose's composableLambda and verticalScroll. */
public final class Composables {
    /** The block is invoked with the composer wherever the content is composed. */
    public static Callback composableLambda(int key, Callback block, ComposeContext composer) {
        return block;
    }

    /** No layout here, so the scroll state is a plain value of the chain. */
    public static UiModifier verticalScroll(ScrollState state) {
        return new UiModifier(UiModifier.VALUE, state);
    }
}
