/*
 * Holds what the overlay shows: menu and panel visibility, the current screen, the settings, track
 * info and title, each created through Snapshots.newState and read or written through
 * MutableValue. The getters and setters only unwrap and wrap these values, except setScreen, which
 * also keeps the screen being left in previous.
 */
package unnamed;

/** What the overlay shows, held in state objects so that a write recomposes it. */
public final class SettingsState {
    public final MutableValue<Boolean> menu = state(false);
    public final MutableValue<Boolean> panel = state(false);
    public final MutableValue<Screen> screen = state(Screen.Main);
    public final MutableValue<SettingsData> settings;
    /**
     * Starts as null until track info is set.
     */
    public final MutableValue<VisualParams> trackInfo = state(null);
    public final MutableValue<String> title = state("");
    public final MutableValue<Integer> titleKey = state(0);
    /** The screen shown before the current one; focus returns to its row (PanelFocus). */
    public Screen previous = Screen.Main;

    public SettingsState(SettingsData initial) {
        // The only field whose start value comes from the caller.
        settings = state(initial);
    }

    /**
     * The one factory serves every field type, so its result is cast to the field's element type
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T> MutableValue<T> state(T initial) {
        return (MutableValue<T>) Snapshots.newState(initial);
    }

    public boolean menuVisible() {
        return menu.getValue();
    }

    public boolean panelVisible() {
        return panel.getValue();
    }

    public SettingsData settings() {
        return settings.getValue();
    }

    public Screen screen() {
        return screen.getValue();
    }

    public void setMenu(boolean visible) {
        menu.setValue(visible);
    }

    public void setPanel(boolean visible) {
        panel.setValue(visible);
    }

    public void setScreen(Screen next) {
        // previous has to be read before the write, or it would equal next.
        previous = screen.getValue();
        screen.setValue(next);
    }

    public void setSettings(SettingsData data) {
        settings.setValue(data);
    }
}
