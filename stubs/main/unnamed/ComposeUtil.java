package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's arrangements, tween and spring specs, focus and key modifiers, and change-list writes. */
public final class ComposeUtil {
    public static final ColumnArrangement columnTop = new ColumnArrangement(), columnSpaced = new ColumnArrangement();
    public static final RowArrangement rowStart = new RowArrangement(0f, new HorizontalAlign(0));

    public static Motion tween(int durationMs, CubicBezier easing, int mask) {
        return new Motion();
    }

    public static SpringConfig springSpec(int mask, float visibilityThreshold) {
        return new SpringConfig();
    }

    /** The callback gets Boolean focused on every focus change of the node. */
    public static UiModifier onFocusChange(UiModifier modifier, Function1 callback) {
        return modifier.with(UiModifier.FOCUS_CHANGE, callback);
    }

    /** The callback gets each ACTION_DOWN KeyEvent of the focused node and returns Boolean consumed. */
    public static UiModifier onKeyPress(UiModifier modifier, Function1 callback) {
        return modifier.with(UiModifier.KEY_PRESS, callback);
    }

    public static void setOperationArg(OperationList operations, int index, Object arg) {
        operations.setArg(index, arg);
    }
}
