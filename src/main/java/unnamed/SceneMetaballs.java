/*
 * Supplies Scene with a metaball shader that sums an inverse-square field from six moving centres.
 */
package unnamed;

/** Six metaballs orbiting and merging; each one's size follows a band and the bass. */
public final class SceneMetaballs extends Scene {
    public SceneMetaballs(GpuResources gpu) {
        // Scene name index 7. The field adds r²/dist² per ball, and a pixel counts as inside where
        // f crosses 0.9 to 1.1. For example, a lone ball of r = 0.1 seen from 0.1 away gives f ≈
        // 0.99, so its edge sits near radius r.
        super(gpu, 7,
                "void main() {\n"
                + "    vec2 c = centred() / uZoom;\n"
                + "    float f = 0.0;\n"
                + "    for (int i = 0; i < 6; i++) {\n"
                + "        float k = float(i);\n"
                + "        vec2 p = vec2(0.75, 0.4) * vec2(sin(uTime * (0.5 + 0.11 * k) + k * 1.7), cos(uTime * (0.4 + 0.13 * k) + k * 2.3));\n"
                + "        float r = 0.09 + 0.05 * spec(k / 6.0) + 0.04 * uBass;\n"
                + "        f += r * r / (dot(c - p, c - p) + 1e-4);\n"
                + "    }\n"
                + "    float inside = smoothstep(0.9, 1.1, f);\n"
                + "    o = vec4(pal(uHue + f * 0.3 + uTime * 0.1) * (inside + 0.15 * min(f, 1.0)) * (0.5 + uLevel), 1.0);\n"
                + "}");
    }
}
