/*
 * Holds the overlay's editable settings with their defaults: microphone input, auto techno on,
 * automatic scene, every scene and effect enabled and 60 fps. copy returns an instance whose two
 * sets are new, so a change made to the copy never reaches the instance it came from.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The settings as the overlay edits them. A change is a copy with one field changed. */
public final class SettingsData implements Cloneable {
    public int mood;
    public AudioSource audioSource = AudioSource.Microphone;
    public boolean technoMode;
    public boolean autoTechno = true;
    public int scene = -1; // -1 = Auto
    public Set<Integer> enabledScenes = new HashSet<>();
    public Set<Effect> enabledEffects = new HashSet<>(Effect.entries);
    public int pace = 1;
    public int intensity = 1;
    public int syncMs;
    public boolean reduceFlashing;
    public int frameRate = 60;
    public int sleepTimer; // minutes, 0 = off

    public SettingsData() {
        for (int i = 0; i < Interpolator.sceneNames.size(); i++) {
            enabledScenes.add(i);
        }
    }

    public SettingsData copy() {
        try {
            SettingsData data = (SettingsData) clone();
            // clone copies only the set references, so without these new sets an edit to the
            // copy's scenes or effects would also change the original's.
            data.enabledScenes = new HashSet<>(enabledScenes);
            data.enabledEffects = new HashSet<>(enabledEffects);
            return data;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so clone does not throw here.
            throw new AssertionError(e);
        }
    }
}
