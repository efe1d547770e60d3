/*
 * Answers, for a toggle row's index, whether that scene or effect is enabled in the current
 * settings.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Is toggle #index on: kind 0 a scene, kind 1 an effect. */
public final class ToggleState implements Function1 {
    public final SettingsState state;
    public final int kind;

    public ToggleState(SettingsState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        SettingsData data = state.settings();
        // Scenes are stored by index and effects as Effect values, so for effects the index is
        // first mapped through Effect.entries.
        return kind == 0 ? data.enabledScenes.contains(index) : data.enabledEffects.contains(Effect.entries.get((Integer) index));
    }
}
