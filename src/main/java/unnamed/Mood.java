package unnamed;

/** One mood of the menu: its name and its palette in StyleTable.STYLES. */
public final class Mood {
    public final String name;
    public final int palette;

    public Mood(String name, int palette) {
        this.name = name;
        this.palette = palette;
    }
}
