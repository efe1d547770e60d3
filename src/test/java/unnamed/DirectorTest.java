/*
 * Unit tests of Director.update, driven with one fixed FrameData and hand-built Settings. They
 * check that only enabled scenes and effects are used, that a chosen scene is kept, that scene
 * changes wait for eight bars, that reduced flashing works and that a transition takes about two
 * seconds. Each test reads Director's public fields after a sequence of updates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import org.junit.Test;

public class DirectorTest {
    /**
     * One shared empty command list, passed to every update.
     */
    private static final ArrayList<Command> NO_COMMANDS = new ArrayList<>();
    /**
     * Fixed analysis values in the Drop section, reused by every update.
     */
    private final FrameData frame = new FrameData(0.8f, 0.5f, 0.3f, 0.6f, 1f, 0f, 120f, 0.7f, 0.2f,
            1L, SongSection.Drop, false, new byte[64], new byte[512]);
    // The director only counts the scenes, so the GL-backed scenes are not needed.
    private final Director director = new Director(Collections.nCopies(8, null));

    // One frame with the events, then 2.5 s of quiet frames at 10 fps: any transition finishes.
    private void play(Settings settings, int events) {
        director.update(0.1f, events, 0f, frame, settings, NO_COMMANDS);
        for (int i = 0; i < 25; i++) {
            director.update(0.1f, 0, 0f, frame, settings, NO_COMMANDS);
        }
    }

    @Test
    public void onlyEnabledScenesAndEffectsAreUsed() {
        final Set<Effect> effects = EnumSet.of(Effect.Echo, Effect.Glitch);
        // The fourth and fifth arguments limit scenes to {2, 5} and effects to Echo and Glitch,
        // and the sixth, null, leaves the scene unchosen.
        final Settings settings = new Settings(false, true, 0, Set.of(2, 5), effects, null, 1, 1, false, 0);
        // Repeated ten times so that several picks are checked, not just the first.
        for (int i = 0; i < 10; i++) {
            play(settings, Director.DROP | Director.BEAT);
            assertTrue(settings.enabledScenes.contains(director.sceneIndex));
            for (Effect effect : Effect.values()) {
                // Every effect is checked both ways: the enabled ones must be active and all
                // others inactive.
                assertEquals(effect.name(), effects.contains(effect), director.isActive(effect));
            }
        }
    }

    @Test
    public void theChosenSceneIsShownAndKeptThroughSongEvents() {
        // Here the sixth argument, 6, fixes the scene, and the scene and effect sets are null.
        final Settings settings = new Settings(false, true, 0, null, null, 6, 1, 1, false, 8 | 16);
        play(settings, 0);
        play(settings, Director.DROP | Director.BAR);
        assertEquals(6, director.sceneIndex);
        // -1, as after the finished transition in the last test, shows that no change is pending.
        assertEquals(-1, director.nextSceneIndex);
    }

    @Test
    public void beatsWithoutTheBarBitKeepTheSceneAndEightBarsMoveItOn() {
        final Settings settings = new Settings(false, false, 0, null, null, null, 0, 0, false, 1023);
        // 32 is emitBeat's beat bit; the bar bit comes on every fourth beat only.
        for (int i = 0; i < 31; i++) {
            // 31 beats, each with emitBeat's bit 32 but no BAR, must not start a scene change.
            director.update(0.1f, Director.BEAT | 32, 0f, frame, settings, NO_COMMANDS);
        }
        // Seven bars still leave no change pending; the eighth, below, starts one.
        for (int i = 0; i < 7; i++) {
            director.update(0.1f, Director.BAR, 0f, frame, settings, NO_COMMANDS);
        }
        assertEquals(-1, director.nextSceneIndex);
        director.update(0.1f, Director.BAR, 0f, frame, settings, NO_COMMANDS);
        // The scene starts at 0 (see the transition test), so a next index above 0 shows that a
        // change began.
        assertTrue(director.nextSceneIndex > 0);
    }

    @Test
    public void reduceFlashingShowsNoFlashBlackOrInvert() {
        final int beatsOfADrop = Director.DROP | Director.BAR | Director.BEAT;
        director.update(0.016f, beatsOfADrop, 0f, frame, new Settings(true, true, 0, null, null, null, 1, 1, true, 8 | 16), NO_COMMANDS);
        assertEquals(0f, director.flash + director.black + director.invert, 0f);
        // A fresh director, so no state from the first one carries over; with reduceFlashing off,
        // the same drop events must produce all three effects.
        final Director full = new Director(Collections.nCopies(8, null));
        full.update(0.016f, beatsOfADrop, 0f, frame, new Settings(true, true, 0, null, null, null, 1, 1, false, 8 | 16), NO_COMMANDS);
        assertTrue(full.flash > 0f && full.black > 0f && full.invert > 0.5f);
    }

    @Test
    public void aTransitionMixesForAboutTwoSecondsAndEndsOnTheNextScene() {
        final Settings settings = new Settings(false, false, 0, null, null, null, 0, 0, false, 1023);
        director.update(0.1f, Director.DROP, 0f, frame, settings, NO_COMMANDS);
        final int next = director.nextSceneIndex;
        assertTrue(next > 0);
        assertTrue(director.styleValue >= 0f && director.styleValue <= 4f);
        // 19 more frames make 2.0 s after the drop frame: the mix is above 0.9, but the scene has
        // not switched yet.
        for (int i = 0; i < 19; i++) {
            director.update(0.1f, 0, 0f, frame, settings, NO_COMMANDS);
        }
        assertEquals(0, director.sceneIndex);
        assertTrue(director.mixAmount > 0.9f);
        director.update(0.1f, 0, 0f, frame, settings, NO_COMMANDS);
        // Two more frames (2.2 s in all) finish the transition.
        director.update(0.1f, 0, 0f, frame, settings, NO_COMMANDS);
        assertEquals(next, director.sceneIndex);
        assertEquals(-1, director.nextSceneIndex);
    }
}
