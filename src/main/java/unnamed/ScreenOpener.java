package unnamed;

import kotlin.jvm.functions.Function0;

/** Opens a panel screen: kind 0 the scene toggles, kind 1 the effect toggles. */
public final class ScreenOpener implements Function0 {
    public final SettingsState state;
    public final int kind;

    public ScreenOpener(SettingsState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setScreen(kind == 0 ? Screen.Scenes : Screen.Effects);
        return null;
    }
}
