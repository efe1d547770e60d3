package unnamed;

import java.util.Arrays;
import java.util.List;

/** Cosine-palette sampling and the scene names, in the order of the renderer's scene list. */
public final class Interpolator {
    public static final List<String> sceneNames = Arrays.asList(
            "Rings", "Starfield", "Lissajous", "Fractal", "Noise", "Plasma", "Voronoi", "Metaballs");

    /** Writes alpha * (a + b * cos(2pi * (c * t + d))) per channel to out[offset..offset + 2]. */
    public static void sample(float[][] m, float t, float[] out, int offset, float alpha) {
        for (int i = 0; i < 3; i++) {
            out[offset + i] = alpha * (m[0][i] + m[1][i]
                    * (float) Math.cos(2 * Math.PI * (m[2][i] * t + m[3][i])));
        }
    }
}
