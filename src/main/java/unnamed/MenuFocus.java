package unnamed;

import java.util.List;

/**
 * Menu focus effect (kind 4): when the menu shows without the panel, focuses the current mood's tile,
 * or the Options button when the panel over the menu has just closed.
 */
public final class MenuFocus implements Action {
    public final SettingsState state;
    public final FocusHandle buttonRequester;
    public final List tileRequesters;
    public final int kind;
    // Whether the panel showed when the effect last ran.
    private boolean panelShown;

    public MenuFocus(SettingsState state, FocusHandle buttonRequester, List tileRequesters, Object unused, int kind) {
        this.state = state;
        this.buttonRequester = buttonRequester;
        this.tileRequesters = tileRequesters;
        this.kind = kind;
    }

    @Override
    public void invoke(EffectRunner job) {
        if (state.menuVisible() && !state.panelVisible()) {
            (panelShown ? buttonRequester : (FocusHandle) tileRequesters.get(state.settings().mood)).requestFocus();
        }
        panelShown = state.panelVisible();
    }
}
