package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
}
