package unnamed;

/** Stand-in for Compose's padding and focusable modifiers (paddings are plain values: no layout here). */
public final class Layouts {
    public static UiModifier padding(UiModifier modifier, float first, float second, int mask) {
        return modifier.with(UiModifier.VALUE, new float[]{first, second});
    }

    public static UiModifier paddingAxes(UiModifier modifier, float value, int mask) {
        return modifier.with(UiModifier.VALUE, value);
    }

    /** Marks the node as a focus target: D-pad focus moves along these in tree order. */
    public static UiModifier focusable(UiModifier modifier) {
        return modifier.with(UiModifier.FOCUSABLE, null);
    }
}
