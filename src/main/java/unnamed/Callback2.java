package unnamed;

import java.util.List;

/** Menu focus effect (kind 4): when the menu shows without the panel, focuses the current mood's tile. */
public final class Callback2 implements Action {
    public final SettingsState state;
    public final List sectionRequesters;
    public final int kind;

    public Callback2(SettingsState state, FocusHandle buttonRequester, List sectionRequesters, Object unused, int kind) {
        this.state = state;
        this.sectionRequesters = sectionRequesters;
        this.kind = kind;
    }

    @Override
    public void invoke(EffectRunner job) {
        if (state.menuVisible() && !state.panelVisible()) {
            ((FocusHandle) sectionRequesters.get(state.settings().mood)).requestFocus();
        }
    }
}
