/*
 * Re-runs showRow with the exact arguments of its previous run when the runtime restarts that row,
 * so one row can redraw alone.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Restart block of showRow. */
public final class RowRecompose implements Function1 {
    public final String label;
    public final String value;
    public final UiModifier modifier;
    public final boolean isLink;
    public final Function1 onStep;
    public final Function0 onClick;
    public final int changed;
    /**
     * Passed through to showRow unchanged as its last argument, after the flags. Only changed has
     * bit 0 set.
     */
    public final int actions;

    public RowRecompose(String label, String value, UiModifier modifier, boolean isLink, Function1 onStep, Function0 onClick, int changed, int actions) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.isLink = isLink;
        this.onStep = onStep;
        this.onClick = onClick;
        this.changed = changed;
        this.actions = actions;
    }

    @Override
    public Object invoke(Object composer) {
        // The argument order must match showRow's parameters, because label and value are both
        // Strings and swapping them would still compile.
        SettingsScreens.showRow(label, value, modifier, isLink, onStep, onClick, (ComposeContext) composer, changed | 1, actions);
        return null;
    }
}
