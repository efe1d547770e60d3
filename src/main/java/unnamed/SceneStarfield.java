/*
 * Supplies Scene with a shader that draws four star layers, each cycling from far to near.
 */
package unnamed;

/** Four layers of stars flying toward the viewer; the highs make them sparkle. */
public final class SceneStarfield extends Scene {
    public SceneStarfield(GpuResources gpu) {
        // Scene name index 1. depth loops 0 to 1 every 1/0.3 ≈ 3.3 time units, with the layers a
        // quarter apart. The scale 32 - 28·depth shrinks the grid from 32 to 4 cells per unit, so
        // a layer appears to approach. A cell holds a star only where hash12 ≥ 0.75, placed within
        // 0.15..0.85 of the cell with radius 0.1·depth.
        super(gpu, 1,
                "void main() {\n"
                + "    vec2 c = centred() / uZoom;\n"
                + "    vec3 col = vec3(0.0);\n"
                + "    for (int i = 0; i < 4; i++) {\n"
                + "        float depth = fract(float(i) * 0.25 + uTime * 0.3);\n"
                + "        vec2 p = c * (32.0 - 28.0 * depth) + float(i) * 17.0;\n"
                + "        vec2 cell = floor(p);\n"
                + "        float h = hash12(cell);\n"
                + "        vec2 at = vec2(hash12(cell + 3.1), hash12(cell + 7.7)) * 0.7 + 0.15;\n"
                + "        float star = step(0.75, h) * (1.0 - smoothstep(0.0, 0.1 * depth, length(fract(p) - at)));\n"
                + "        col += pal(uHue + h * 3.0) * star * depth * (1.0 + 2.0 * uHigh);\n"
                + "    }\n"
                + "    o = vec4(col * (0.6 + uLevel), 1.0);\n"
                + "}");
    }
}
