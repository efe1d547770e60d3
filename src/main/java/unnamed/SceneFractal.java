/*
 * Supplies Scene with a Julia-set shader. Each pixel iterates z to z squared plus k up to 64 times
 * and is coloured by how many steps stay within radius 4.
 */
package unnamed;

/** A Julia set whose constant circles with time and leans with the bass. */
public final class SceneFractal extends Scene {
    public SceneFractal(GpuResources gpu) {
        // Scene name index 3. For example, a pixel escaping after 16 steps has v = 0.25, so its
        // brightness is sqrt(0.25) = 0.5 times (0.6 + uLevel). A pixel that never escapes has v =
        // 1.
        super(gpu, 3,
                "void main() {\n"
                + "    vec2 z = centred() * 2.6 / uZoom;\n"
                + "    vec2 k = 0.7885 * vec2(cos(uTime * 0.2), sin(uTime * 0.2 + uBass * 0.3));\n"
                + "    float n = 0.0;\n"
                + "    for (int i = 0; i < 64; i++) {\n"
                + "        z = vec2(z.x * z.x - z.y * z.y, 2.0 * z.x * z.y) + k;\n"
                + "        if (dot(z, z) > 16.0) break;\n"
                + "        n += 1.0;\n"
                + "    }\n"
                + "    float v = n / 64.0;\n"
                + "    o = vec4(pal(uHue + v * 3.0 + uTime * 0.05) * sqrt(v) * (0.6 + uLevel), 1.0);\n"
                + "}");
    }
}
