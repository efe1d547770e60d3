package unnamed;

/** Stand-in for Compose's size-constraint element (min/max width and height; a plain value). */
public final class SizeLimits extends UiModifier {
    public SizeLimits(float minWidth, float minHeight, float maxWidth, float maxHeight, int mask) {
        super(VALUE, new float[]{minWidth, minHeight, maxWidth, maxHeight});
    }
}
