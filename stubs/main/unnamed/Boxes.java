package unnamed;

/** Stand-in for Compose's Box helpers. */
public final class Boxes {
    public static BoxPolicy boxPolicy(Alignment alignment) {
        return new BoxPolicy();
    }

    /** A box without content: a leaf node that keeps its modifier. */
    public static void box(UiModifier modifier, ComposeContext composer, int changed) {
        composer.leaf(ComposeContext.BOX).modifier = modifier;
    }
}
