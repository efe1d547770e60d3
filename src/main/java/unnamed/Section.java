package unnamed;

/** One mood of the menu: its name and its palette in StyleTable.STYLES. */
public final class Section {
    public final String name;
    public final int palette;

    public Section(String name, int palette) {
        this.name = name;
        this.palette = palette;
    }
}
