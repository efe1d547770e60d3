package unnamed;

/** A named cosine palette: rows a, b, c, d of rgb = a + b * cos(2pi * (c * t + d)). */
public final class StyleEntry {
    public final String name;
    public final float[][] colors;

    public StyleEntry(String name, float[][] colors) {
        this.name = name;
        this.colors = colors;
    }
}
