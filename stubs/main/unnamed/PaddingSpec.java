package unnamed;

/** Stand-in for Compose's padding element (a plain value: no layout here). */
public final class PaddingSpec extends UiModifier {
    public PaddingSpec(float start, float top, float end, float bottom) {
        super(VALUE, new float[]{start, top, end, bottom});
    }
}
