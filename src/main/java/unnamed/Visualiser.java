package unnamed;

/** The screens of the settings panel, in the order showVisualiserContent dispatches on. */
public enum Visualiser {
    Main("Settings"), Scenes("Scenes"), Effects("Effects");

    public final String title;

    Visualiser(String title) {
        this.title = title;
    }
}
