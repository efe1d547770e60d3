package unnamed;

/** Stand-in for Compose's GraphicsLayerScope: a layer block sets these before drawing. */
public final class GraphicsLayer {
    public float scale = 1f, alpha = 1f;
}
