package unnamed;

/** A mood tile clicked: chooses that mood and closes the menu. */
public final class MoodChoice implements ValueProvider {
    public final SettingsActions actions;
    public final int index;

    public MoodChoice(SettingsActions actions, int index) {
        this.actions = actions;
        this.index = index;
    }

    @Override
    public Object get() {
        actions.chooseMood(index);
        return null;
    }
}
