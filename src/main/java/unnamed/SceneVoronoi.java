/*
 * Supplies Scene with a cellular shader that finds each pixel's nearest and second-nearest moving
 * cell points.
 */
package unnamed;

/** Drifting Voronoi cells with dark seams, each cell lit by one band of the spectrum. */
public final class SceneVoronoi extends Scene {
    public SceneVoronoi(GpuResources gpu) {
        // Scene name index 6. Only the 3×3 cells around p are searched, which is enough because
        // each point wanders at most 0.4 from its cell centre. id is the nearest cell's hash and
        // sets both its spectrum band and its hue. The seam factor is smoothstep(0, 0.08, d2 -
        // d1), so for example a gap of 0.04 gives half brightness.
        super(gpu, 6,
                "void main() {\n"
                + "    vec2 p = centred() * 6.0 / uZoom;\n"
                + "    vec2 g = floor(p);\n"
                + "    float d1 = 9.0, d2 = 9.0, id = 0.0;\n"
                + "    for (int y = -1; y <= 1; y++) for (int x = -1; x <= 1; x++) {\n"
                + "        vec2 cell = g + vec2(x, y);\n"
                + "        float h = hash12(cell);\n"
                + "        vec2 pt = cell + 0.5 + 0.4 * sin(uTime + 6.2831853 * vec2(h, hash12(cell + 5.3)));\n"
                + "        float d = length(p - pt);\n"
                + "        if (d < d1) { d2 = d1; d1 = d; id = h; } else d2 = min(d2, d);\n"
                + "    }\n"
                + "    float lit = (0.2 + 1.5 * spec(id)) * smoothstep(0.0, 0.08, d2 - d1);\n"
                + "    o = vec4(pal(uHue + id * 4.0) * lit * (0.5 + uLevel), 1.0);\n"
                + "}");
    }
}
