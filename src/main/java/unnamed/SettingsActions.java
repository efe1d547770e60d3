package unnamed;

import kotlin.jvm.functions.Function1;

/** What the overlay does: settings changes go to onSettings, palette commands to onCommand. */
public final class SettingsActions {
    private final SettingsState state;
    private final Function1 onSettings;
    private final Function1 onCommand;

    public SettingsActions(SettingsState state, Function1 onSettings, Function1 onCommand) {
        this.state = state;
        this.onSettings = onSettings;
        this.onCommand = onCommand;
    }

    /** change: SettingsData -> SettingsData (a copy with one field changed). */
    public void update(Function1 change) {
        SettingsData data = (SettingsData) change.invoke(state.settings());
        state.setSettings(data);
        onSettings.invoke(data);
    }

    public void openMenu() {
        state.setPanel(false);
        state.setScreen(Screen.Main);
        state.previous = Screen.Main;
        state.setMenu(true);
    }

    /** Scenes/Effects screen -> main screen; else closes the panel; else closes the menu. */
    public void back() {
        if (state.screen() != Screen.Main) {
            state.setScreen(Screen.Main);
        } else if (state.panelVisible()) {
            state.setPanel(false);
        } else if (state.menuVisible()) {
            closeMenu();
        }
    }

    /** Opens the panel over the menu on its first row, in the chosen mood's palette. */
    public void openPanel() {
        onCommand.invoke(new Command(-1));
        state.previous = Screen.Main;
        state.setPanel(true);
    }

    public void setMood(int mood) {
        update(old -> {
            SettingsData data = ((SettingsData) old).copy();
            data.mood = mood;
            return data;
        });
    }

    public void chooseMood(int mood) {
        setMood(mood);
        closeMenu();
    }

    /** Shows the palette of mood #index at once, while its tile is focused. */
    public void previewMood(int index) {
        onCommand.invoke(new Command(Moods.all.get(index).palette));
    }

    private void closeMenu() {
        state.setMenu(false);
        onCommand.invoke(new Command(-1)); // -1: back to the chosen mood's palette
    }
}
