package unnamed;

/** Stand-in for Compose's border element (a plain value: the host draws no borders). */
public final class BorderElement extends UiModifier {
    public BorderElement(ColorTint brush, CornerRadii shape) {
        super(VALUE, shape);
    }
}
