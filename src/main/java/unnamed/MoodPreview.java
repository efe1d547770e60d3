package unnamed;

import kotlin.jvm.functions.Function0;

/** A mood tile gaining focus: previews that mood's palette while the menu shows. */
public final class MoodPreview implements Function0 {
    public final SettingsState state;
    public final int index;
    public final SettingsActions actions;

    public MoodPreview(SettingsState state, int index, SettingsActions actions) {
        this.state = state;
        this.index = index;
        this.actions = actions;
    }

    @Override
    public Object invoke() {
        if (state.menuVisible()) {
            actions.previewMood(index);
        }
        return null;
    }
}
