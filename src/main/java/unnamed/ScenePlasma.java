package unnamed;

/** Classic plasma: a sum of moving sine waves, shifted along the palette by the mids. */
public final class ScenePlasma extends Scene {
    public ScenePlasma(GpuResources gpu) {
        super(gpu, 5,
                "void main() {\n"
                + "    vec2 c = centred() * 4.0 / uZoom;\n"
                + "    float t = uTime;\n"
                + "    float v = sin(c.x + t) + sin(c.y * 1.3 - t * 0.7)\n"
                + "        + sin(length(c + vec2(sin(t * 0.3), cos(t * 0.4))) * 3.0 + t) + sin((c.x + c.y) * 0.7 + uBass * 2.0);\n"
                + "    o = vec4(pal(uHue + v * 0.4 + uMid) * (0.5 + 0.5 * uLevel + 0.3 * uHigh), 1.0);\n"
                + "}");
    }
}
