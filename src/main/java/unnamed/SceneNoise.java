/*
 * Supplies Scene with a shader that layers rotated octaves of the nz texture into flowing noise.
 */
package unnamed;

/** Flowing fractal noise (five octaves of the noise texture) that swells on each kick. */
public final class SceneNoise extends Scene {
    public SceneNoise(GpuResources gpu) {
        // Scene name index 4. The octave weights are 0.5, 0.25 … 0.03125, summing to 0.96875. The
        // bass boost fades with kick age: at uKickAge = 1 it is scaled by exp(-3) ≈ 0.05.
        super(gpu, 4,
                "void main() {\n"
                + "    vec2 p = centred() * 90.0 / uZoom;\n"
                + "    float v = 0.0, amp = 0.5;\n"
                + "    for (int i = 0; i < 5; i++) {\n"
                + "        v += nz(p + uTime * vec2(20.0, 12.0)).r * amp;\n"
                + "        p = rot(0.6) * p * 2.03;\n"
                + "        amp *= 0.5;\n"
                + "    }\n"
                + "    v = smoothstep(0.25, 0.85, v + 0.3 * uBass * exp(-uKickAge * 3.0));\n"
                + "    o = vec4(pal(uHue + v * 2.0 + uTime * 0.05) * v * (0.5 + uLevel), 1.0);\n"
                + "}");
    }
}
