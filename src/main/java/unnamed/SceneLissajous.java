/*
 * Supplies Scene with a shader that glows by each pixel's distance to a sampled 3:2 Lissajous
 * curve.
 */
package unnamed;

/** A glowing 3:2 Lissajous curve whose phases drift; the spectrum swells it along its length. */
public final class SceneLissajous extends Scene {
    public SceneLissajous(GpuResources gpu) {
        // Scene name index 2. d ends as the distance to the nearest of 96 curve samples, and each
        // sample is pushed out by up to 25% by spec at its fraction along the curve. The glow is
        // exp(-90d), about 0.41 at d = 0.01, plus a 0.01/(d+0.02) halo.
        super(gpu, 2,
                "void main() {\n"
                + "    vec2 c = centred() / uZoom;\n"
                + "    float d = 9.0;\n"
                + "    for (int i = 0; i < 96; i++) {\n"
                + "        float t = float(i) * 0.06545;\n"      // 96 steps around 2pi
                + "        vec2 p = 0.42 * vec2(sin(3.0 * t + uTime * 0.7), sin(2.0 * t + uTime * 0.3));\n"
                + "        d = min(d, length(c - p * (1.0 + 0.25 * spec(float(i) / 96.0))));\n"
                + "    }\n"
                + "    float g = exp(-d * 90.0) * (1.0 + uBass) + 0.01 / (d + 0.02);\n"
                + "    o = vec4(pal(uHue + d * 5.0 + uTime * 0.2) * g * (0.5 + uLevel), 1.0);\n"
                + "}");
    }
}
