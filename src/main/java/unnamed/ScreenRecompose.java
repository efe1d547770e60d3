/*
 * Re-runs one of three settings composables when the runtime restarts it. The earlier call's
 * arguments are kept untyped in a to d, and kind picks the callee and how each field is cast, so
 * arguments must be stored in the callee's own order.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/** Restart block: kind 2 showValueRow, kind 1 showTile, kind 0 (five arguments) showToggleChoices. */
public final class ScreenRecompose implements Function1 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * Given to the callee with bit 0 set.
     */
    public final int changed;
    public final int kind;

    public ScreenRecompose(Object a, Object b, Object c, Object d, int changed, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Shortcut for the toggle list that fixes kind to 0. Its five parameters match the order of
     * showToggleChoices.
     */
    public ScreenRecompose(List list, Function1 isEnabled, FocusHandle first, Function1 onToggle, int changed) {
        this(list, isEnabled, first, onToggle, changed, 0);
    }

    @Override
    public Object invoke(Object arg) {
        ComposeContext composer = (ComposeContext) arg;
        // Kinds other than 0 and 1 all reach showValueRow, so a wrong kind fails only through a
        // cast.
        switch (kind) {
            case 0:
                SettingsScreens.showToggleChoices((List) a, (Function1) b, (FocusHandle) c, (Function1) d, composer, changed | 1);
                break;
            case 1:
                SettingsScreens.showTile((Mood) a, (UiModifier) b, (Function0) c, (Function0) d, composer, changed | 1);
                break;
            // a and b are the row's two Strings, c its modifier and d its click callback.
            default:
                SettingsScreens.showValueRow((String) a, (String) b, (UiModifier) c, (Function0) d, composer, changed | 1);
        }
        return null;
    }
}
