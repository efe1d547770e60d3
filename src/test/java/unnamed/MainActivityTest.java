/*
 * Checks MainActivity as a whole under Robolectric: that setup attaches the overlay host and
 * starts the worker thread, that the menu key brings up the overlay, and that the frame rate and
 * sleep timer settings steer rendering, fading and finishing. Both tests stop the worker in
 * finally so its thread does not outlive the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Counts the renders the app asks for. */
    @Implements(GLSurfaceView.class)
    public static class CountingSurface extends ShadowGLSurfaceView {
        /**
         * Static because Robolectric creates the shadow instances itself; the test zeroes it just
         * before counting.
         */
        static int renders;

        @Implementation
        protected void requestRender() {
            renders++;
        }
    }

    @Test
    public void startsWithTheOverlayAttachedAndTheWorkerRunning() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            assertTrue(activity.host.isAttachedToWindow());
            assertTrue(activity.workerThread.isAlive());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Visualiser", activity.host.screenLines().get(0));
        } finally {
            activity.stopWorker();
        }
    }

    private static void set(MainActivity activity, int frameRate, int sleepTimer) {
        // The old settings are copied so every other field is kept, then only the two varied
        // fields are overwritten.
        activity.actions.update(old -> {
            SettingsData data = ((SettingsData) old).copy();
            data.frameRate = frameRate;
            data.sleepTimer = sleepTimer;
            return data;
        });
    }

    @Test
    @Config(shadows = CountingSurface.class)
    public void frameRate30RendersOnEverySecondVsyncAndTheSleepTimerFadesOutThenFinishes() {
        // Vsyncs come as the looper's clock moves on, one every 16 ms here.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            set(activity, 30, 0);
            CountingSurface.renders = 0;
            // 100 steps of 16 ms give 100 vsyncs; at 30 fps every second one renders, so 50 is
            // expected, give or take one for where counting starts.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertEquals(50, CountingSurface.renders, 1);

            // Off before the timer runs out cancels it.
            set(activity, 30, 15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            set(activity, 30, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            // The 15-minute timer switched off after 10 minutes leaves the level at 1 after 20
            // minutes in all, so the first timer was cancelled.
            assertEquals(1f, activity.renderer.targetLevel, 0f);

            set(activity, 30, 15);
            // A fresh 15-minute timer keeps the level at 1 until the last millisecond and sets the
            // target to 0 exactly at 15 minutes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).minusMillis(1));
            assertEquals(1f, activity.renderer.targetLevel, 0f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(0f, activity.renderer.targetLevel, 0f);
            // levelRate is turned into milliseconds here; with a levelRate of 2, 1999 ms pass
            // without finishing and the next 1 ms finishes the activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (activity.renderer.levelRate * 1000) - 1));
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertTrue(activity.isFinishing());
        } finally {
            activity.stopWorker();
        }
    }
}
