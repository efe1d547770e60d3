package unnamed;

/**
 * Panel focus effect, run on every screen switch: a screen that opens focuses its first row; the
 * main screen, back from Scenes or Effects, focuses the row that opened it.
 */
public final class PanelFocus implements Action {
    public final SettingsState state;
    public final FocusHandle first;
    public final FocusHandle scenes;
    public final FocusHandle effects;

    public PanelFocus(SettingsState state, FocusHandle first, FocusHandle scenes, FocusHandle effects, Object unused) {
        this.state = state;
        this.first = first;
        this.scenes = scenes;
        this.effects = effects;
    }

    @Override
    public void invoke(EffectRunner job) {
        Visualiser from = state.screen() == Visualiser.Main ? state.previous : Visualiser.Main;
        (from == Visualiser.Scenes ? scenes : from == Visualiser.Effects ? effects : first).requestFocus();
    }
}
