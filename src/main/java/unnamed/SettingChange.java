package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The row callbacks of the settings: each kind changes one setting through update. The argument is
 * the chosen index, the toggled row's index (kinds 0, 11) or the step -1/+1 (kind 10).
 */
public final class SettingChange implements Function1 {
    public final FunctionRef update;
    public final int kind;

    public SettingChange(FunctionRef update, int kind) {
        this.update = update;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        int index = (Integer) arg;
        return update.invoke((Function1) old -> {
            SettingsData data = ((SettingsData) old).copy();
            switch (kind) {
                case 0:
                    Effect effect = Effect.entries.get(index);
                    if (!data.enabledEffects.remove(effect)) {
                        data.enabledEffects.add(effect);
                    }
                    break;
                case 1: data.reduceFlashing = index == 1; break;
                case 2: data.frameRate = index == 1 ? 30 : 60; break;
                case 3: data.sleepTimer = (Integer) SettingsScreens.sleepTimerOptions.get(index); break;
                case 4: data.technoMode = index == 1; break;
                case 5: data.autoTechno = index == 0; break;
                case 6: data.scene = index - 1; break; // index 0 is "Auto" (-1)
                case 7: data.pace = index; break;
                case 8: data.intensity = index; break;
                case 9: data.audioSource = AudioSource.entries.get(index); break;
                case 10: // Sync: steps of 20 ms within 0..500 ms
                    data.syncMs = Math.max(0, Math.min(500, data.syncMs + index * 20));
                    break;
                default: // 11
                    if (!data.enabledScenes.remove(index)) {
                        data.enabledScenes.add(index);
                    }
            }
            return data;
        });
    }
}
