package unnamed;

/** The screens of the settings panel, in the order showVisualiserContent dispatches on. */
public enum Screen {
    Main("Settings"), Scenes("Scenes"), Effects("Effects");

    public final String title;

    Screen(String title) {
        this.title = title;
    }
}
