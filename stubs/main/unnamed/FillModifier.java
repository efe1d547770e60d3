package unnamed;

/** Stand-in for Compose's fillMaxSize/fillMaxWidth element; the fraction is a plain value. */
public final class FillModifier extends UiModifier {
    public FillModifier(float fraction) {
        super(VALUE, fraction);
    }
}
