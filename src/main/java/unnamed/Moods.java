package unnamed;

import java.util.List;

/** The moods offered in the menu; SettingsData.mood is a position in this list. */
public final class Moods {
    public static final List<Mood> all = List.of(new Mood("Warm", 0), new Mood("Cool", 1),
            new Mood("Neon", 2), new Mood("Mono", 3));

    private Moods() {
    }
}
