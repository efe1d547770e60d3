package unnamed;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/** The renderer's snapshot of the settings, replaced as a whole on every change. */
public final class Settings {
    public final boolean technoMode, autoTechno, reduceFlashing;
    public final int mood, speedIndex, glowIndex;
    public final Set<Integer> enabledScenes;
    public final Set<Effect> enabledEffects;
    public final Integer scene;   // null = Auto

    /** mask is Kotlin's default-argument mask: bit i set means parameter i takes its default. */
    public Settings(boolean technoMode, boolean autoTechno, int mood, Set<Integer> enabledScenes,
                    Set<Effect> enabledEffects, Integer scene, int speedIndex, int glowIndex,
                    boolean reduceFlashing, int mask) {
        this.technoMode = (mask & 1) == 0 && technoMode;
        this.autoTechno = (mask & 2) != 0 || autoTechno;
        this.mood = (mask & 4) != 0 ? 0 : mood;
        if ((mask & 8) != 0) {
            enabledScenes = new HashSet<>();
            for (int i = 0; i < Interpolator.sceneNames.size(); i++) {
                enabledScenes.add(i);
            }
        }
        this.enabledScenes = enabledScenes;
        this.enabledEffects = (mask & 16) != 0 ? EnumSet.allOf(Effect.class) : enabledEffects;
        this.scene = (mask & 32) != 0 ? null : scene;
        this.speedIndex = (mask & 64) != 0 ? 1 : speedIndex;
        this.glowIndex = (mask & 128) != 0 ? 1 : glowIndex;
        this.reduceFlashing = (mask & 256) == 0 && reduceFlashing;
    }
}
