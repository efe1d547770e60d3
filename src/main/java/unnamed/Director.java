package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** Turns song events, frames and settings into the scene sequence, transitions, palette and effects. */
public final class Director {
    // Event bits of the analyser: beat, bar (every fourth beat), drop, breakdown, build.
    static final int BEAT = 1, BAR = 64, DROP = 128, BREAKDOWN = 256, BUILD = 512;
    static final int SECTION_EVENTS = DROP | BREAKDOWN | BUILD;
    static final int BARS_PER_SCENE = 8;   // without a song event the scene changes every 8 bars
    static final float MIX_SECONDS = 2f;

    public final List<Scene> scenes;
    public final Random random = new Random(1);
    public final EnumSet<Effect> active = EnumSet.noneOf(Effect.class);
    public Set<Effect> enabled = EnumSet.allOf(Effect.class);
    public final float[][] matrix = new float[4][3];
    public final float[] flashColor = new float[3];
    public int sceneIndex, nextSceneIndex = -1, styleIndex, echoMode, bars;
    public int section;     // 0 calm or breakdown, 1 build, 2 drop
    public int preview = -1;   // palette shown by a command, -1 = the mood's
    public float mixAmount, styleValue, zoom = 1f, fringe, kaleido = 6f, mirror = 1f;
    public float glitch, glitchSeed, invert, flash, black;
    public boolean fast, echoReset = true;

    public Director(List<Scene> scenes) {
        this.scenes = scenes;
        copy(StyleTable.STYLES.get(0).colors);
    }

    public boolean isActive(Effect effect) {
        return active.contains(effect);
    }

    public void update(float dt, int events, float phase, FrameData frame, Settings settings,
                       ArrayList<Command> commands) {
        enabled = settings.enabledEffects;
        active.retainAll(enabled);
        if ((events & BUILD) != 0) section = 1;
        if ((events & DROP) != 0) section = 2;
        if ((events & BREAKDOWN) != 0) section = 0;
        fast = settings.technoMode || settings.autoTechno && section == 2;
        if ((events & BAR) != 0) bars++;

        if (nextSceneIndex >= 0) {
            mixAmount += dt / MIX_SECONDS;
            if (mixAmount >= 1f) {
                sceneIndex = nextSceneIndex;
                nextSceneIndex = -1;
                mixAmount = 0f;
            }
        } else if (settings.scene != null) {
            if (settings.scene != sceneIndex) startTransition(settings.scene);
        } else if (!settings.enabledScenes.contains(sceneIndex) || (events & SECTION_EVENTS) != 0
                || bars >= BARS_PER_SCENE) {
            bars = 0;
            final ArrayList<Integer> choices = new ArrayList<>();
            for (int i = 0; i < scenes.size(); i++) {
                if (i != sceneIndex && settings.enabledScenes.contains(i)) choices.add(i);
            }
            if (!choices.isEmpty()) startTransition(choices.get(random.nextInt(choices.size())));
        }

        // A command shows its palette at once; the mood's palette is eased back to.
        for (Command command : commands) {
            preview = command.palette;
            if (preview >= 0) copy(StyleTable.STYLES.get(preview).colors);
        }
        styleIndex = preview >= 0 ? preview : Moods.all.get(settings.mood).palette;
        final float[][] target = StyleTable.STYLES.get(styleIndex).colors;
        final float ease = Math.min(1f, dt * 1.5f);   // about 1.5 of the way per second
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                final float gap = target[row][col] - matrix[row][col];
                // Snapping the last bit stops a re-bake of the palette texture every frame.
                matrix[row][col] = Math.abs(gap) < 1e-4f ? target[row][col] : matrix[row][col] + gap * ease;
            }
        }

        if ((events & DROP) != 0) {
            // A drop brings two or three effects at once, and a jolt of glitch, fringe and invert.
            active.clear();
            for (int i = 2 + random.nextInt(2); i > 0; i--) switchOnAny();
            glitch = 1f;
            fringe = 1f;
            invert = 1f;
        }
        if ((events & BUILD) != 0) switchOnAny();
        if ((events & BREAKDOWN) != 0) {
            active.clear();
            switchOn(Effect.Echo);   // calm sections keep only the trails
        }

        // Kicks decay: zoom and fringe within about a beat, flash and black faster.
        zoom = 1f + (zoom - 1f) * (float) Math.exp(-dt * 6f);
        fringe *= (float) Math.exp(-dt * 5f);
        glitch *= (float) Math.exp(-dt * 4f);
        flash *= (float) Math.exp(-dt * 6f);
        black *= (float) Math.exp(-dt * 10f);
        invert = Math.max(0f, invert - dt * 2f);   // a drop inverts for a quarter second
        if ((events & BEAT) != 0) {
            zoom = fast ? 1.12f : 1.06f;
            fringe = Math.max(fringe, 0.5f * frame.bass);
            glitchSeed = random.nextFloat() * 100f;
            glitch = Math.max(glitch, fast ? 1f : 0.5f);
            if (fast && section == 2) black = 0.35f;
        }
        if ((events & BAR) != 0) {
            flash = section == 2 ? 0.5f : 0.25f;
            Interpolator.sample(matrix, random.nextFloat() * 10f, flashColor, 0, 1f);
        }
        if (!enabled.contains(Effect.Fringe)) fringe = 0f;
        if (settings.reduceFlashing) {
            flash = 0f;
            black = 0f;
            invert = 0f;
        }
    }

    private void startTransition(int next) {
        nextSceneIndex = next;
        mixAmount = 0f;
        styleValue = random.nextInt(5);   // crossfade, radial wipe, dissolve, zoom through, blinds
    }

    private void switchOnAny() {
        final ArrayList<Effect> off = new ArrayList<>();
        for (Effect effect : Effect.values()) {
            if (enabled.contains(effect) && !active.contains(effect)) off.add(effect);
        }
        if (!off.isEmpty()) switchOn(off.get(random.nextInt(off.size())));
    }

    private void switchOn(Effect effect) {
        if (!enabled.contains(effect) || !active.add(effect)) return;
        if (effect == Effect.Kaleido) kaleido = 4 + 2 * random.nextInt(3);   // 4, 6 or 8 segments
        if (effect == Effect.Mirror) mirror = 1 + random.nextInt(2);
        if (effect == Effect.Echo) {
            final int mode = random.nextInt(5);
            echoReset |= mode != echoMode;
            echoMode = mode;
        }
    }

    private void copy(float[][] colors) {
        for (int row = 0; row < 4; row++) {
            System.arraycopy(colors[row], 0, matrix[row], 0, 3);
        }
    }
}
