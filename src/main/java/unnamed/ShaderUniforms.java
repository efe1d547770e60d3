package unnamed;

/** The per-frame values the renderer hands to the scenes and to GpuResources.setupFrame. */
public final class ShaderUniforms {
    public float dt, phase, zoom = 1f, beatAge, beatPhase, speed, bass, mid, high, energy, level;
    public boolean fast;
    public int tick;
    public final float[][] matrices = new float[4][3];   // palette rows a, b, c, d
}
