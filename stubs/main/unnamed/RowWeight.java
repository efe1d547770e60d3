package unnamed;

/** Stand-in for Compose's Row weight element (a plain value). */
public final class RowWeight extends UiModifier {
    public RowWeight(float weight, boolean fill) {
        super(VALUE, weight);
    }
}
