package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioRecord;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;
import android.content.ContentCaptureOptions;
import android.view.contentcapture.ContentCaptureManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentCaptureManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVisualizer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays the TV under Robolectric: starts MainActivity, plays a WAV file on the output mix and to the
 * microphone, drives the renderer as the GL thread would, and reads key names, "wait N" and "skip N"
 * from standard input, printing the overlay's texts after each. HOME sends the app to the background
 * and "launch" brings it back. -Daccessibility=true and -Dcapture=true switch those on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.OutputMix.class)
public class Launcher {
    static final Duration FRAME = Duration.ofMillis(16);
    static volatile boolean stopped;

    public static void main(String[] args) {
        // A system property, since Robolectric loads this class again in its own class loader.
        if (args.length > 0) {
            System.setProperty("wav", args[0]);
        }
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.err;
        // Vsyncs come as the main looper's clock moves on, as on the TV (a frame is 16 ms here).
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getSystemService(AccessibilityManager.class)).setEnabled(Boolean.getBoolean("accessibility"));
        String wavPath = System.getProperty("wav");
        if (wavPath != null) {
            song = readWav(wavPath);
            // The provider is asked on every read: one source per recorder keeps its position.
            Map<AudioRecord, WavSource> sources = new ConcurrentHashMap<>();
            ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record,
                    r -> new WavSource(song, wavRate, r)));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        if (Boolean.getBoolean("capture")) {
            // The activity has a content-capture manager only once it has capture options.
            controller.get().setContentCaptureOptions(new ContentCaptureOptions(1));
            ((ShadowContentCaptureManager) Shadow.extract(controller.get().getSystemService(ContentCaptureManager.class)))
                    .setIsContentCaptureEnabled(true);
        }
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Thread gl = new Thread(() -> {
            activity.renderer.onSurfaceCreated(null, null);
            activity.renderer.onSurfaceChanged(null, 1920, 1080);
            while (!stopped) {
                activity.renderer.onDrawFrame(null);
                // A vsync every 16.7 ms; at 30 fps the app renders every second one.
                sleep(1000L * activity.frameInterval / 60);
            }
        }, "gl");
        gl.setDaemon(true);
        gl.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        print(activity);
        for (String line; (line = in.readLine()) != null && !activity.isFinishing(); print(activity)) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("wait")) {
                // Real time passes in 10 ms steps, the main looper running in step.
                for (long left = Long.parseLong(words[1]); left > 0; left -= 10) {
                    sleep(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                    if (activity.isFinishing()) {
                        break;
                    }
                }
            } else if (words[0].equals("skip")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
            } else if (words[0].equals("HOME")) {
                controller.pause().stop();
            } else if (words[0].equals("launch")) {
                controller.restart().resume();
            } else if (!words[0].isEmpty()) {
                int code = KeyEvent.keyCodeFromString(words[0]);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            }
        }
        if (activity.isFinishing()) {
            System.out.println("finished");
        }
        stopped = true;
        activity.stopWorker();
    }

    static void print(MainActivity activity) {
        for (String line : activity.host.screenLines()) {
            System.out.println(line);
        }
        System.out.println("--");
        System.out.flush();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            stopped = true;
        }
    }

    static int wavRate;
    static float[] song;
    static long songStart;

    /** Time into the song; it starts with the first read of the microphone or the output mix. */
    static synchronized long songNanos() {
        if (songStart == 0) {
            songStart = System.nanoTime();
        }
        return System.nanoTime() - songStart;
    }

    /** Reads a PCM (16-bit) or float (32-bit) WAV file and mixes its channels to mono. */
    static float[] readWav(String path) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1, bits = 16;
        // Chunks follow the 12-byte RIFF header: a 4-byte id, a 4-byte length, then the body.
        for (int pos = 12; pos + 8 <= b.limit(); pos += 8 + b.getInt(pos + 4) + (b.getInt(pos + 4) & 1)) {
            String id = new String(b.array(), pos, 4, "US-ASCII");
            if (id.equals("fmt ")) {
                channels = b.getShort(pos + 10);
                wavRate = b.getInt(pos + 12);
                bits = b.getShort(pos + 22);
            } else if (id.equals("data")) {
                int frames = Math.min(b.getInt(pos + 4), b.limit() - pos - 8) / (channels * bits / 8);
                float[] out = new float[frames];
                for (int i = 0, p = pos + 8; i < frames; i++) {
                    for (int c = 0; c < channels; c++, p += bits / 8) {
                        out[i] += (bits == 16 ? b.getShort(p) / 32768f : b.getFloat(p)) / channels;
                    }
                }
                return out;
            }
        }
        throw new IllegalArgumentException("no data chunk in " + path);
    }

    /** Hands out the WAV's samples at the real rate, resampled to the recorder's rate. */
    static final class WavSource implements ShadowAudioRecord.AudioRecordSource {
        final float[] samples;
        final double step;
        final int rate;
        // A new recorder hears the song from where it is.
        long position = -1;

        WavSource(float[] samples, int wavRate, AudioRecord record) {
            this.samples = samples;
            this.rate = record.getSampleRate();
            this.step = (double) wavRate / rate;
        }

        int take(int size, boolean blocking) {
            while (true) {
                long due = songNanos() * rate / 1_000_000_000L;
                position = position < 0 ? due : position;
                int n = (int) Math.min(size, due - position);
                if (n >= size || !blocking || (position + size) * step >= samples.length) {
                    return Math.max(0, Math.min(n, (int) ((samples.length - 1) / step - position)));
                }
                sleep(2);
            }
        }

        float sample(long i) {
            return samples[(int) Math.min(samples.length - 1, i * step)];
        }

        @Override
        public int readInFloatArray(float[] data, int offset, int size, boolean blocking) {
            int n = take(size, blocking);
            for (int i = 0; i < n; i++) {
                data[offset + i] = sample(position++);
            }
            return n;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            int n = take(size, blocking);
            for (int i = 0; i < n; i++) {
                data[offset + i] = (short) (Math.max(-1f, Math.min(1f, sample(position++))) * 32767f);
            }
            return n;
        }
    }

    /** The output mix that AudioSource.Capture's Visualizer hears: the song, silent without a WAV. */
    @Implements(Visualizer.class)
    public static class OutputMix extends ShadowVisualizer {
        public OutputMix() {
            if (song == null) {
                return;
            }
            setSource(new VisualizerSource() {
                @Override
                public int getSamplingRate() {
                    // In millihertz, as the Visualizer gives it.
                    return wavRate * 1000;
                }

                @Override
                public int getWaveForm(byte[] wave) {
                    // The newest wave.length samples at this moment of the song.
                    long end = songNanos() * wavRate / 1_000_000_000L;
                    for (int k = 0; k < wave.length; k++) {
                        long i = end - wave.length + k;
                        float s = i < 0 || i >= song.length ? 0f : Math.max(-1f, Math.min(1f, song[(int) i]));
                        // Unsigned 8-bit; 128 is the zero line.
                        wave[k] = (byte) (128 + Math.round(s * 127f));
                    }
                    return Visualizer.SUCCESS;
                }
            });
        }
    }
}
