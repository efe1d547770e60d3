/*
 * Drives the settings overlay on its own inside a plain Activity, dispatching key events to a
 * ComposeHostView and reading back its text lines. The test owns SettingsState and
 * SettingsActions: saved settings land in sent and each palette command in commands, so tests
 * check both what is shown and what the actions emitted. Each key press is followed by idling the
 * main looper, so recomposition has happened before lines are read, and the focused row is the
 * line prefixed with "> ".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The overlay as the host composes it from showOverlay, driven with keys. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Starts from default SettingsData, which the panel lists as mood Warm, mode Evolve and sleep
     * timer Off.
     */
    private final SettingsState state = new SettingsState(new SettingsData());
    private final List<Integer> commands = new ArrayList<>();
    private final List<SettingsData> sent = new ArrayList<>();
    private final SettingsActions actions = new SettingsActions(state, data -> sent.add((SettingsData) data),
            command -> commands.add(((Command) command).palette));
    private ComposeHostView host;

    @Before
    public void compose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new ComposeHostView(activity, new VisualiserSettingsRecompose(state, actions, 0, 2));
        activity.setContentView(host);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String press(int... codes) {
        for (int code : codes) {
            host.dispatchKey(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            // Idling after every key lets the overlay react to one press before the next is sent.
            idle();
        }
        return focused();
    }

    private String focused() {
        for (String line : host.screenLines()) {
            if (line.startsWith("> ")) {
                return line;
            }
        }
        // null when no line carries the focus prefix.
        return null;
    }

    /** Opens the panel from the menu's Options button and moves focus down to the row of label. */
    private String panelAt(String label) {
        actions.openMenu();
        idle();
        // From Warm, four moves right pass Cool, Neon and Mono to reach Options, and centre opens
        // the panel.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        // The trailing space keeps "Scene" from stopping on "Scenes All ›"; the loop gives up
        // after 20 rows.
        for (int i = 0; i < 20 && !focused().startsWith("> " + label + " "); i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        return focused();
    }

    @Test
    public void menuPreviewsAndChoosesMood() {
        actions.openMenu();
        idle();
        assertEquals(List.of("Visualiser", "> Warm", "Cool", "Neon", "Mono", "Options"), host.screenLines());
        assertEquals("> Cool", press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(List.of(0, 1), commands); // each focused tile previews its palette
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, state.settings().mood);
        assertFalse(state.menuVisible());
        assertEquals(List.of(0, 1, -1), commands); // closing goes back to the chosen mood
        assertFalse(host.screenLines().contains("Options"));
    }

    @Test
    public void panelShowsEverySettingAndModeHidesAutoTechno() {
        panelAt("Mood");
        assertEquals(List.of("Visualiser", "Warm", "Cool", "Neon", "Mono", "Options", // the panel opens over the menu
                "Settings", "> Mood \u2039 Warm \u203a", "Mode Evolve", "Auto techno On", "Scene Auto",
                "Scenes All \u203a", "Effects All \u203a", "Pace Normal", "Intensity Normal", "Audio Microphone",
                "Reduce flashing Off", "Frame rate 60 fps", "Sleep timer Off"), host.screenLines());
        // Down moves from Mood to Mode and right steps Evolve to Techno; the change is saved, so
        // the last sent settings equal the state's.
        assertEquals("> Mode \u2039 Techno \u203a", press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(state.settings().technoMode);
        assertEquals(sent.get(sent.size() - 1), state.settings());
        assertFalse(String.join("|", host.screenLines()).contains("Auto techno"));
    }

    @Test
    public void scenesScreenTogglesAndReturnsToItsRow() {
        panelAt("Scenes");
        assertEquals("> Rings \u2039 On \u203a", press(KeyEvent.KEYCODE_DPAD_CENTER));
        // The six menu lines stay above, so the sub-screen title is at index 6; 15 lines are those
        // 6, the title and 8 scene rows.
        assertEquals("Scenes", host.screenLines().get(6));
        assertEquals(15, host.screenLines().size());
        assertEquals("> Rings \u2039 Off \u203a", press(KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(state.settings().enabledScenes.contains(0));
        actions.back();
        idle();
        // Back lands on the Scenes row, not the first row, now counting 7 of 8 with Rings off.
        assertEquals("> Scenes 7 of 8 \u203a", focused());
        // Closed and opened again, the panel starts on its first row.
        actions.back();
        idle();
        assertEquals("> Mood \u2039 Warm \u203a", press(KeyEvent.KEYCODE_DPAD_CENTER));
    }

    @Test
    public void effectsScreenTogglesAndReturnsToItsRow() {
        panelAt("Effects");
        // Centre opens Effects and down moves to Mirror, its second row; right then turns it off.
        press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("> Mirror \u2039 Off \u203a", press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(state.settings().enabledEffects.contains(Effect.Mirror));
        actions.back();
        idle();
        // Back lands on the Effects row showing 8 of 9; a second back closes the panel entirely.
        assertEquals("> Effects 8 of 9 \u203a", focused());
        actions.back();
        idle();
        assertFalse(state.panelVisible());
        assertFalse(host.screenLines().contains("Settings"));
    }

    @Test
    public void backFromThePanelReturnsToTheMenuOnOptions() {
        assertEquals("> Mood \u2039 Warm \u203a", panelAt("Mood"));
        // Up from the first row stays in the panel, not on the menu below it.
        assertEquals("> Mood \u2039 Warm \u203a", press(KeyEvent.KEYCODE_DPAD_UP));
        actions.back();
        idle();
        assertEquals(List.of("Visualiser", "Warm", "Cool", "Neon", "Mono", "> Options"), host.screenLines());
        // Moving right across the tiles previewed palettes 0 to 3, while Options added none.
        assertEquals(List.of(0, 1, 2, 3, -1), commands); // the panel shows the chosen mood's palette
    }

    @Test
    public void previewTitleFadesInHoldsAndFadesOut() {
        state.title.setValue("Plasma");
        state.titleKey.setValue(1);
        idle();
        assertTrue(host.screenLines().contains("Plasma"));
        // The title is still shown at 2.9 s and gone by 3.1 s, so fade-in, hold and fade-out end
        // in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(host.screenLines().contains("Plasma"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(host.screenLines().contains("Plasma"));
    }

    @Test
    public void choiceWrapsAtBothEnds() {
        panelAt("Mood");
        // Left from Warm, index 0, wraps to Mono, index 3, and right from Mono wraps back to Warm.
        assertEquals("> Mood \u2039 Mono \u203a", press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(3, state.settings().mood);
        assertEquals("> Mood \u2039 Warm \u203a", press(KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void autoSceneSitsAtIndexZero() {
        panelAt("Scene");
        // Auto counts as -1 before the scenes, so one step right reaches scene 0, Rings.
        assertEquals("> Scene \u2039 Rings \u203a", press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0, state.settings().scene);
        assertEquals("> Scene \u2039 Auto \u203a", press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(-1, state.settings().scene);
    }

    @Test
    public void unknownSleepTimerShowsOff() {
        SettingsData data = new SettingsData();
        data.sleepTimer = 45;
        // Set before panelAt so the panel is composed with 45, which matches no choice: it shows
        // Off, and right steps on as from Off to 15.
        state.setSettings(data);
        assertEquals("> Sleep timer \u2039 Off \u203a", panelAt("Sleep timer"));
        assertEquals("> Sleep timer \u2039 15 min \u203a", press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(15, state.settings().sleepTimer);
    }

    @Test
    public void syncRowOnlyForCaptureStepsBy20MsNotBelow0() {
        panelAt("Audio");
        assertFalse(String.join("|", host.screenLines()).contains("Sync"));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(AudioSource.Capture, state.settings().audioSource);
        // Sync appears only with Capture: down reaches it, right gives 20 ms, and two lefts reach
        // 0 and stay there rather than going below.
        assertEquals("> Sync \u2039 20 ms \u203a", press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("> Sync \u2039 0 ms \u203a", press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT));
        // Up returns to Audio and left moves off Capture, which hides the Sync row again.
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(String.join("|", host.screenLines()).contains("Sync"));
    }
}
