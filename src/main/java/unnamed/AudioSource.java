package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Arrays;

/**
 * The Audio setting and the input it names. Each input opens on its first read once the player has
 * chosen it, and closes when the player switches away.
 */
public enum AudioSource {
    Microphone("Microphone"),
    Capture("TV sound");

    public static final EnumEntries<AudioSource> entries = EnumEntriesKt.enumEntries(values());
    // The microphone is read as 48 kHz mono float.
    private static final int MIC_RATE = 48000;
    // Visualizer's largest capture size: its newest 1024 samples of the output mix.
    private static final int CAPTURE_SIZE = 1024;
    // Captures kept for the sync delay; at about 60 reads a second 64 slots hold about 1 s.
    private static final int SLOTS = 64;

    public final String label;
    private boolean chosen;
    private int rate;
    private AudioRecord record;
    private float[] newest, chunk;
    private Visualizer visualizer;
    private byte[][] ring;
    private long[] stamps;
    private long count, served;

    AudioSource(String label) {
        this.label = label;
    }

    public int bufferSize() {
        return this == Microphone ? 2048 : CAPTURE_SIZE;
    }

    synchronized void choose() {
        chosen = true;
    }

    public synchronized void release() {
        chosen = false;
        if (record != null) {
            record.release();
            record = null;
        }
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    /** Fills out with the newest bufferSize() samples in -1..1; the sample rate, or 0 when none are new. */
    public synchronized int read(float[] out, int syncMs) {
        if (!chosen) {
            return 0;
        }
        int n = bufferSize();
        switch (this) {
            case Microphone: {
                if (record == null) {
                    int min = AudioRecord.getMinBufferSize(MIC_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT);
                    // Room for four reads of 4-byte samples.
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, MIC_RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_FLOAT, Math.max(min, n * 16));
                    if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                        release();
                        return 0;
                    }
                    record.startRecording();
                    newest = new float[n];
                    chunk = new float[n];
                    rate = MIC_RATE;
                }
                int got = record.read(chunk, 0, n, AudioRecord.READ_NON_BLOCKING);
                if (got <= 0) {
                    return 0;
                }
                System.arraycopy(newest, got, newest, 0, n - got);
                System.arraycopy(chunk, 0, newest, n - got, got);
                System.arraycopy(newest, 0, out, 0, n);
                return rate;
            }
            default: {
                long now = System.nanoTime();
                if (visualizer == null) {
                    try {
                        // Session 0 is the output mix: what the TV plays.
                        visualizer = new Visualizer(0);
                        visualizer.setCaptureSize(CAPTURE_SIZE);
                        visualizer.setEnabled(true);
                    } catch (RuntimeException unavailable) {
                        release();
                        return 0;
                    }
                    ring = new byte[SLOTS][CAPTURE_SIZE];
                    stamps = new long[SLOTS];
                    count = 0;
                    served = -1;
                    // Visualizer gives the rate in millihertz.
                    rate = visualizer.getSamplingRate() / 1000;
                }
                // The slot of the oldest capture is overwritten, and kept only if it differs from
                // the newest one (the Visualizer repeats its capture until the mix moves on).
                byte[] slot = ring[(int) (count % SLOTS)];
                if (visualizer.getWaveForm(slot) == Visualizer.SUCCESS
                        && !Arrays.equals(slot, ring[(int) ((count + SLOTS - 1) % SLOTS)])) {
                    stamps[(int) (count % SLOTS)] = now;
                    count++;
                }
                // The newest capture at least syncMs old, if not handed out yet.
                long due = now - syncMs * 1000000L;
                for (long i = count - 1; i > served && i > count - SLOTS; i--) {
                    if (stamps[(int) (i % SLOTS)] <= due) {
                        served = i;
                        byte[] wave = ring[(int) (i % SLOTS)];
                        // Unsigned 8-bit samples; 128 is the zero line.
                        for (int k = 0; k < n; k++) {
                            out[k] = ((wave[k] & 0xFF) - 128) / 128f;
                        }
                        return rate;
                    }
                }
                return 0;
            }
        }
    }
}
