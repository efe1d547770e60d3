package unnamed;

/** Concentric rings rippling outward, thickened by the spectrum at their radius and by each kick. */
public final class SceneRings extends Scene {
    public SceneRings(GpuResources gpu) {
        super(gpu, 0,
                "void main() {\n"
                + "    vec2 c = centred() / uZoom;\n"
                + "    float r = length(c);\n"
                + "    float s = spec(r * 1.4);\n"
                + "    float w = sin(r * 28.0 - uTime * 6.0 + s * 4.0 + sin(atan(c.y, c.x) * 3.0 + uTime) * uMid);\n"
                + "    float ring = smoothstep(0.6, 1.0, w) * (0.4 + 1.5 * s + uBass * exp(-uKickAge * 4.0));\n"
                + "    o = vec4(pal(uHue + r * 2.0 + uTime * 0.1) * ring * (0.5 + uLevel), 1.0);\n"
                + "}");
    }
}
