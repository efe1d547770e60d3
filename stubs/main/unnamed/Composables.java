package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's composableLambda and verticalScroll. */
public final class Composables {
    /** The block is invoked with the composer wherever the content is composed. */
    public static Function1 composableLambda(int key, Function1 block, ComposeContext composer) {
        return block;
    }

    /** No layout here, so the scroll state is a plain value of the chain. */
    public static UiModifier verticalScroll(ScrollState state) {
        return new UiModifier(UiModifier.VALUE, state);
    }
}
