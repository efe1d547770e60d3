package unnamed;

/** A mood tile clicked: chooses that mood and closes the menu. */
public final class Wrapper60b implements ValueProvider {
    public final SettingsActions actions;
    public final int index;

    public Wrapper60b(SettingsActions actions, int index) {
        this.actions = actions;
        this.index = index;
    }

    @Override
    public Object get() {
        actions.chooseMood(index);
        return null;
    }
}
