package unnamed;

/** Stand-in for Compose's CubicBezierEasing (animations land at once here). */
public final class CubicBezier {
    public CubicBezier(float a, float b) {
    }
}
