package unnamed;

import java.util.Arrays;
import java.util.List;

/** The palettes the moods pick from (Mood.palette indexes this list). */
public final class StyleTable {
    public static final List<StyleEntry> STYLES = Arrays.asList(
            // Reds through gold: the phase offsets (d row) keep green and blue behind red.
            new StyleEntry("Ember", new float[][]{{0.5f, 0.3f, 0.2f}, {0.5f, 0.35f, 0.25f}, {1f, 1f, 1f}, {0f, 0.1f, 0.2f}}),
            new StyleEntry("Ocean", new float[][]{{0.2f, 0.4f, 0.6f}, {0.2f, 0.35f, 0.4f}, {1f, 1f, 1f}, {0.5f, 0.6f, 0.7f}}),
            // Equal amplitudes with thirds of a turn between channels: the full rainbow.
            new StyleEntry("Neon", new float[][]{{0.5f, 0.5f, 0.5f}, {0.5f, 0.5f, 0.5f}, {1f, 1f, 1f}, {0f, 0.33f, 0.67f}}),
            new StyleEntry("Frost", new float[][]{{0.6f, 0.75f, 0.9f}, {0.3f, 0.25f, 0.15f}, {1f, 1f, 1f}, {0.6f, 0.65f, 0.7f}}));
}
