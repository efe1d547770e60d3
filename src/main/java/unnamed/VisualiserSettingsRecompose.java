/*
 * Stores the arguments of one of three SettingsScreens calls, chosen by kind, and replays that
 * call with the composer passed to invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Restart block: kind 0 showVisualiserContent, 1 showVisualiserSettings, 2 showOverlay (the root). */
public final class VisualiserSettingsRecompose implements Function1 {
    public final SettingsState state;
    public final SettingsActions actions;
    public final int changed;
    public final int kind;

    public VisualiserSettingsRecompose(SettingsState state, SettingsActions actions, int changed, int kind) {
        this.state = state;
        this.actions = actions;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        ComposeContext composer = (ComposeContext) arg;
        switch (kind) {
            // changed is passed with its lowest bit set, as in SettingsGroupsRecompose.
            case 0: SettingsScreens.showVisualiserContent(state, actions, composer, changed | 1); break;
            case 1: SettingsScreens.showVisualiserSettings(state, actions, composer, changed | 1); break;
            // Any kind other than 0 or 1 falls through to showOverlay.
            default: SettingsScreens.showOverlay(state, actions, composer, changed | 1);
        }
        return null;
    }
}
