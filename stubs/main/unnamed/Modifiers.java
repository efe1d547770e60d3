package unnamed;

/** Stand-in for Compose's empty Modifier. */
public final class Modifiers extends UiModifier {
    public static final Modifiers empty = new Modifiers();

    private Modifiers() {
        super(VALUE, null);
    }
}
