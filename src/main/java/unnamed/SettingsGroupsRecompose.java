/*
 * Captures the arguments of one SettingsScreens.showSettingsGroups call so that the call can be
 * replayed later with a composer handed in through invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Restart block of showSettingsGroups. */
public final class SettingsGroupsRecompose implements Function1 {
    public final SettingsState state;
    public final SettingsActions actions;
    public final FocusHandle mood;
    public final FocusHandle scenes;
    public final FocusHandle effects;
    public final int changed;

    public SettingsGroupsRecompose(SettingsState state, SettingsActions actions, FocusHandle mood, FocusHandle scenes, FocusHandle effects, int changed) {
        this.state = state;
        this.actions = actions;
        this.mood = mood;
        this.scenes = scenes;
        this.effects = effects;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer) {
        // Replays the call with the stored arguments and the stored changed flags, with the lowest
        // bit (value 1) set on top.
        SettingsScreens.showSettingsGroups(state, actions, mood, scenes, effects, (ComposeContext) composer, changed | 1);
        return null;
    }
}
