package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.audiofx.Visualizer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVisualizer;

/** The analysis loop on generated microphone audio; each read moves the clock on by its 16 ms. */
@RunWith(RobolectricTestRunner.class)
// Instrumenting the app's package puts the loop's System.nanoTime on Robolectric's clock.
@Config(instrumentedPackages = "unnamed")
public class AudioAnalysisTest {
    interface Audio { double at(double s); }

    final Random random = new Random(1);
    final MainActivity host = new MainActivity();
    AudioAnalysisWorker worker;
    // Reads from this second on have nothing new.
    double dataUntil = 1e9;
    // Per read i (audio from i·16 ms): the frame and the event bits it produced.
    final List<FrameData> frames = new ArrayList<>();
    final List<Integer> bits = new ArrayList<>();

    /** An 80 ms 55 Hz kick on every beat over a quiet noise bed. */
    double kick(double s, double bpm, double amp) {
        double p = s % (60 / bpm);
        return (p < 0.08 ? amp * Math.sin(2 * Math.PI * 55 * p) * (1 - p / 0.08) : 0)
                + 0.003 * (random.nextDouble() * 2 - 1);
    }

    void run(double seconds, Audio audio) throws InterruptedException {
        worker = new AudioAnalysisWorker(host, () -> 0);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int n;

            @Override
            public int readInFloatArray(float[] buf, int off, int len, boolean blocking) {
                if (n > 0) {
                    frames.add(worker.latestFrame);
                    bits.add(worker.events.getAndSet(0));
                }
                double s = n++ * 0.016;
                worker.running = s < seconds;
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                if (s >= dataUntil) {
                    return 0;
                }
                // 16 ms at 48 kHz.
                for (int i = 0; i < 768; i++) {
                    buf[off + i] = (float) audio.at(s + i / 48000.0);
                }
                return 768;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.player.select(app, AudioSource.Microphone);
        Thread loop = new Thread(new SwitchRunnable(3, worker));
        loop.start();
        loop.join();
    }

    int count(int bit) {
        return (int) bits.stream().filter(b -> (b & bit) != 0).count();
    }

    @After
    public void release() {
        host.player.release();
    }

    @Test
    public void loopFindsTheBeatsAndTempoOfAKickPattern() throws InterruptedException {
        // Kicks at 0, 0.5 .. 10.5 s: 22 onsets, beats at the same rate, a bar every fourth.
        run(10.5, s -> kick(s, 120, 0.8));
        assertEquals(22, count(1), 1);
        assertEquals(22, count(32), 2);
        assertEquals(count(32) / 4, count(64), 1);
        assertEquals(120f, worker.latestFrame.tempo, 1.5f);
    }

    @Test
    public void noDataFadesTheLevels() throws InterruptedException {
        dataUntil = 2.6;
        run(3.1, s -> kick(s, 120, 0.8));
        // Read 162 is the last with data; 30 reads (0.48 s) later the levels are down by exp(-3·0.48).
        FrameData last = frames.get(162), faded = frames.get(192);
        float fade = (float) Math.exp(-3 * 0.48);
        assertTrue(last.bass > 0.1f);
        assertEquals(last.bass * fade, faded.bass, last.bass * 0.01f);
        assertEquals(last.energy * fade, faded.energy, last.energy * 0.01f);
        byte[] flat = new byte[512];
        Arrays.fill(flat, (byte) 128);
        assertArrayEquals(flat, faded.waveform);
    }

    @Test
    public void aTempoWithin4PercentBlendsIn() throws InterruptedException {
        run(22, s -> kick(s, s < 10 ? 120 : 123.5, 0.8));
        float tempo = frames.get(625).tempo;
        assertEquals(120f, tempo, 1f);
        // Each re-estimate moves the tempo by 30% of a gap under 4%: steps under 1.2%.
        for (FrameData f : frames.subList(625, frames.size())) {
            assertTrue(f.tempo + " after " + tempo, Math.abs(f.tempo - tempo) < tempo * 0.012f);
            tempo = f.tempo;
        }
        assertEquals(123.5f, tempo, 1f);
    }

    @Test
    public void aDropFollowsABuildAndABreakdownFollows3Point5sWithoutBeats() throws InterruptedException {
        // Loud runs 0-7 and 8.5-15.5 s, silence, a quiet run 19.5-25 s, a loud one from 26.5 s.
        run(28, s -> kick(s, 120, s < 7 || s >= 8.5 && s < 15.5 || s >= 26.5 ? 0.8 : s >= 19.5 && s < 25 ? 0.2 : 0));
        List<Integer> sections = new ArrayList<>();
        int breakdown = 0;
        for (int i = 0; i < bits.size(); i++) {
            int b = bits.get(i) & (128 | 256 | 512);
            if (b != 0) {
                sections.add(b);
            }
            if (b == 256) {
                breakdown = i;
            }
        }
        // Drop on the second beat after a gap, Breakdown, Build (quieter than before), Drop again.
        assertEquals(Arrays.asList(128, 256, 512, 128), sections);
        assertEquals(SongSection.Drop, worker.latestFrame.section);
        // The last loud kick is at 15.0 s.
        assertEquals(18.5, breakdown * 0.016, 0.05);
    }

    /** The output mix for the Capture input: 44.1 kHz, the capture the test sets. */
    @Implements(Visualizer.class)
    public static class OutputMix extends ShadowVisualizer {
        static final byte[] capture = new byte[1024];

        public OutputMix() {
            setSource(new VisualizerSource() {
                @Override
                public int getSamplingRate() {
                    return 44_100_000;
                }

                @Override
                public int getWaveForm(byte[] wave) {
                    System.arraycopy(capture, 0, wave, 0, wave.length);
                    return Visualizer.SUCCESS;
                }
            });
        }
    }

    @Test
    @Config(shadows = OutputMix.class)
    public void captureHandsOutEachNewCaptureOnceItIsSyncMsOld() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.player.select(app, AudioSource.Capture);
        AudioSource input = host.player.audioSource;
        float[] out = new float[input.bufferSize()];
        // Unsigned 8-bit: 255 the top, 0 the bottom, 128 the zero line.
        Arrays.fill(OutputMix.capture, (byte) 128);
        OutputMix.capture[0] = (byte) 255;
        OutputMix.capture[1] = 0;
        assertEquals(0, input.read(out, 100));
        ShadowSystemClock.advanceBy(Duration.ofMillis(99));
        assertEquals(0, input.read(out, 100));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertEquals(44100, input.read(out, 100));
        assertEquals(127 / 128f, out[0], 0f);
        assertEquals(-1f, out[1], 0f);
        assertEquals(0f, out[2], 0f);
        // The mix has not moved on: the same capture again is nothing new.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertEquals(0, input.read(out, 100));
    }
}
