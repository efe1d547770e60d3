package unnamed;

/** Stand-in for Compose's spaced horizontal Arrangement (no layout here). */
public final class IconPainterOpts {
    public IconPainterOpts(float gap, Wrap alignment) {
    }
}
