package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The state of the analysis loop, run as new SwitchRunnable(3, worker) on its own thread. */
public final class AudioAnalysisWorker {
    public volatile boolean running = true;
    public final MainActivity host;
    public final ValueSource<Integer> syncMs;
    public volatile FrameData latestFrame;
    public final AtomicInteger events = new AtomicInteger();

    public AudioAnalysisWorker(MainActivity host, ValueSource<Integer> syncMs) {
        this.host = host;
        this.syncMs = syncMs;
        // Silence: no levels, 64 empty bands, a flat waveform (128 is the zero line).
        byte[] flat = new byte[512];
        Arrays.fill(flat, (byte) 128);
        latestFrame = new FrameData(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0L, SongSection.Intro, true, new byte[64], flat);
    }
}
