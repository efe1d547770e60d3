/*
 * Drives VisualiserRenderer without a GL context, feeding one fixed FrameData and a one-shot event
 * mask, and checks that it reports VisualParams once per change of visual state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisualiserRendererTest {
    @Test
    public void drawsFramesThroughTheDirectorAndReportsEachChangeOnce() {
        final FrameData frame = new FrameData(0.8f, 0.5f, 0.3f, 0.6f, 1f, 0f, 119.6f, 0.7f, 0.2f,
                System.nanoTime(), SongSection.Groove, false, new byte[64], new byte[512]);
        final int[] events = {0};
        final List<VisualParams> reported = new ArrayList<>();
        final VisualiserRenderer renderer = new VisualiserRenderer(() -> frame,
                () -> { final int bits = events[0]; events[0] = 0; return bits; }, reported::add, true);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1280, 720);
        for (int i = 0; i < 5; i++) {
            renderer.onDrawFrame(null);
        }
        final String style = StyleTable.STYLES.get(renderer.director.styleIndex).name;
        // One report after five frames: scene 0, the director's current style, techno off, and
        // 119.6 BPM shown as 120.
        assertEquals(List.of(new VisualParams(0, style, false, 120)), reported);

        // A drop starts a transition to another scene and, with auto techno, the fast mode.
        events[0] = Director.DROP | Director.BEAT | Director.BAR;
        for (int i = 0; i < 5; i++) {
            renderer.onDrawFrame(null);
        }
        // The drop yields exactly one more report, with a non-zero scene and techno on.
        assertEquals(2, reported.size());
        assertNotEquals(0, reported.get(1).scene);
        assertTrue(reported.get(1).techno);
    }
}
