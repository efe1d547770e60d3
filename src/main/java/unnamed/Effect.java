package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The visual effects the director switches on and off; the settings list them by label. */
public enum Effect {
    Kaleido("Kaleidoscope"),
    Mirror("Mirror"),
    Glitch("Glitch"),
    Edges("Edges"),
    Waveform("Waveform ring"),
    Echo("Echo trails"),
    Fringe("Colour fringe"),
    Grain("Film grain"),
    Posterize("Posterize");

    public static final EnumEntries<Effect> entries = EnumEntriesKt.enumEntries(values());

    public final String label;

    Effect(String label) {
        this.label = label;
    }
}
