/*
 * Exercises MainActivity's background jobs under Robolectric: accessibility and content-capture
 * reporting through the activity's host, the emoji font metadata loader, and delivery of lifecycle
 * events. The test class is itself the loader's listener, and results collects loader callbacks
 * and lifecycle events alike, so each test asserts on what arrived and in which order. Jobs are
 * started by calling SwitchRunnable.run() directly on the test thread, while write() steps the
 * main looper so that only chosen posted work has run.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static androidx.lifecycle.Lifecycle.Event.*;

import android.content.ContentCaptureOptions;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.contentcapture.ContentCaptureManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentCaptureManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest implements FontMetadataLoader.Listener {
    /**
     * Holds EmojiMetadata and Throwables from the listener methods plus lifecycle events from
     * observed(); JUnit makes a new instance per test, so it starts empty each time.
     */
    private final List<Object> results = new ArrayList<>();
    private final FontMetadataLoader loader = new FontMetadataLoader(RuntimeEnvironment.getApplication(), this);

    public void onLoaded(EmojiMetadata metadata) {
        results.add(metadata);
    }

    public void onFailed(Throwable reason) {
        results.add(reason);
    }

    // Runs what is posted, then a state write and its recomposition only.
    private static void write(Runnable change) {
        // Emptying the queue first means the single task run below is work queued by change, not
        // leftovers from setup.
        shadowOf(Looper.getMainLooper()).idle();
        change.run();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void changedTextSendsAnAccessibilityEvent() {
        AccessibilityManager manager = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class);
        // Switched on before the activity is built, so the activity starts with accessibility
        // enabled.
        shadowOf(manager).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.actions.openPanel();
        // Two writes differing only in BPM, 120 then 121, give one text change to look for.
        write(() -> activity.showParams(new VisualParams(0, "Song", false, 120)));
        write(() -> activity.showParams(new VisualParams(0, "Song", false, 121)));
        new SwitchRunnable(1, activity.host.semantics).run();
        String sent = "", scene = (String) Interpolator.sceneNames.get(0);
        for (AccessibilityEvent event : shadowOf(manager).getSentAccessibilityEvents()) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
                // getText() returns a list, whose toString wraps the new text in brackets, hence
                // the [...] in the expected string; every matching event is appended and only the
                // end is checked.
                sent += event.getBeforeText() + " -> " + event.getText();
            }
        }
        // The preview title's change comes first.
        assertTrue(sent, sent.endsWith(scene + " · Song · 120 BPM -> [" + scene + " · Song · 121 BPM]"));
    }

    @Test
    public void menuTextsAppearAndDisappear() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // With capture options (lite) on its context the activity gets a manager.
        controller.get().setContentCaptureOptions(new ContentCaptureOptions(1));
        ContentCaptureManager manager = controller.get().getSystemService(ContentCaptureManager.class);
        ((ShadowContentCaptureManager) Shadow.extract(manager)).setIsContentCaptureEnabled(true);
        MainActivity activity = controller.setup().get();
        // Clearing the log inside write() drops what setup logged, so only the menu's traffic is
        // searched below.
        write(ShadowLog::clear);
        write(activity.actions::openMenu);
        new SwitchRunnable(2, activity.host.capture).run();
        write(activity.actions::back);
        new SwitchRunnable(2, activity.host.capture).run();
        List<String> log = new ArrayList<>();
        ShadowLog.getLogsForTag("ContentCapture").forEach(item -> log.add(item.msg));
        String options = log.stream().filter(line -> line.endsWith(" Options")).findFirst().get();
        // The key is the second word of the Options line: for a line whose second word is 7, a
        // "disappear 7" line must come later; indexOf gives -1 for a missing line, which fails.
        assertTrue(log.toString(), log.indexOf("disappear " + options.split(" ")[1]) > log.indexOf(options));
    }

    @Test
    public void emojiFontMetadataLoads() throws Exception {
        // Bytes 0–11 are the header and 12–27 the single table record; the last int fills bytes
        // 28–31, so offset 28 and length 4 lie inside the 32-byte file.
        File font = File.createTempFile("emoji", ".ttf");
        // sfnt 1.0 with one table record: 'meta' at 28, 4 bytes long.
        Files.write(font.toPath(), ByteBuffer.allocate(32).putInt(0x00010000).putShort((short) 1).putShort((short) 0)
                .putInt(0).put("meta".getBytes()).putInt(0).putInt(28).putInt(4).putInt(7).array());
        // Cleared in finally so missingFontGoesToOnFailed, which sets no property, never sees this
        // file.
        System.setProperty("emoji.font", font.getPath());
        try {
            new SwitchRunnable(5, loader).run();
        } finally {
            System.clearProperty("emoji.font");
        }
        // The callback has already arrived when run() returns; the entry holds the record's offset
        // and length, 28 and 4.
        assertArrayEquals(new int[]{28, 4}, ((EmojiMetadata) results.get(0)).tables.get("meta"));
    }

    @Test
    public void missingFontGoesToOnFailed() {
        new SwitchRunnable(5, loader).run();
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) results.get(0)).getMessage());
    }

    private ActivityController<MainActivity> observed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lifecycle events go into the same list as loader callbacks, via results::add as the
        // observer.
        controller.get().lifecycle.registry.addObserver(results::add);
        return controller;
    }

    @Test
    public void stopWaitsForThePause() {
        ActivityController<MainActivity> controller = observed();
        // The stop waits for the pause, which is still pending.
        controller.pause().stop();
        assertEquals(Arrays.asList(), results);
        // Running the lifecycle job releases both queued events, pause before stop, and leaves no
        // worker thread.
        new SwitchRunnable(6, controller.get().lifecycle).run();
        assertEquals(Arrays.asList(ON_PAUSE, ON_STOP), results);
        assertNull(controller.get().workerThread);
    }

    @Test
    public void pauseAloneSendsNoStop() {
        ActivityController<MainActivity> controller = observed();
        // The pending pause is let through before resume(), so no ON_STOP appears between the two
        // events.
        new SwitchRunnable(6, controller.pause().get().lifecycle).run();
        controller.resume();
        assertEquals(Arrays.asList(ON_PAUSE, ON_RESUME), results);
    }
}
