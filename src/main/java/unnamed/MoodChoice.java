package unnamed;

import kotlin.jvm.functions.Function0;

/** A mood tile clicked: chooses that mood and closes the menu. */
public final class MoodChoice implements Function0 {
    public final SettingsActions actions;
    public final int index;

    public MoodChoice(SettingsActions actions, int index) {
        this.actions = actions;
        this.index = index;
    }

    @Override
    public Object invoke() {
        actions.chooseMood(index);
        return null;
    }
}
