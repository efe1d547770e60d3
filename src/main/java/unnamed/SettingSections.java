package unnamed;

import java.util.List;

/** The moods offered in the menu; SettingsData.mood is a position in this list. */
public final class SettingSections {
    public static final List<Section> all = List.of(new Section("Warm", 0), new Section("Cool", 1),
            new Section("Neon", 2), new Section("Mono", 3));

    private SettingSections() {
    }
}
