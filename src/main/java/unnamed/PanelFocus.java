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
        Screen from = state.screen() == Screen.Main ? state.previous : Screen.Main;
        (from == Screen.Scenes ? scenes : from == Screen.Effects ? effects : first).requestFocus();
    }
}
