/*
 * Draws the body of an animated-visibility block: kind 0 draws the settings menu and any other
 * kind the panel content, both from the same state and actions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Content of an animated visibility, invoked with the composer: kind 0 the menu, 1 the panel. */
public final class MenuContent implements Function1 {
    public final int kind;
    public final SettingsState state;
    public final SettingsActions actions;

    public MenuContent(int kind, SettingsState state, SettingsActions actions) {
        this.kind = kind;
        this.state = state;
        this.actions = actions;
    }

    @Override
    public Object invoke(Object composer) {
        // Any kind other than 0 falls through to the panel, so the kind value 1 is never checked.
        if (kind == 0) {
            // Passes 0 as the changed flags, unlike the restart blocks, which OR in 1.
            SettingsScreens.showVisualiserSettings(state, actions, (ComposeContext) composer, 0);
        } else {
            SettingsScreens.showVisualiserContent(state, actions, (ComposeContext) composer, 0);
        }
        return null;
    }
}
