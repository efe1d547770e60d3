package unnamed;

/** The analysis state of SwitchRunnable case 3 and the small rules it applies per frame. */
public final class SpectrumAnalyzer {
    public final int size;
    public final float[] window, real, imag, cosTable, sinTable, power, previousDb;
    // 400 flux slots at 50 Hz: 8 s of history for the tempo search.
    public final float[] fluxHistory = new float[400];
    public final float[] bandLevels = new float[64], bandPeaks = new float[64];
    public final byte[] bandBytes = new byte[64];
    public final byte[] waveform = new byte[512];
    // Lags 15..44 of the tempo search (one past each end of 16..43).
    public final float[] autocorrelation = new float[45];
    public final ValueDeque onsetTimes = new ValueDeque();
    public final Detector lowDetector = new Detector(), midDetector = new Detector(), highDetector = new Detector();
    // Running levels of normalize: bass, mids, highs, rms.
    private final float[] levels = new float[4];
    private int beats;

    public double lastFrameTime, lastBeatTime, runStart;
    public double pairStart = -1.0;
    public float elapsed, binWidth, bass, mids, highs, loudness, pulse, onsetRate, energy, fastRms, slowRms, flash;
    public float tempoTimer, tempo, lastTempoEstimate, beatPhase, sectionTime, referenceRms;
    public long lastBeatNanos, fluxIndex;
    public int sectionLevel;   // 0 intro, groove or breakdown, 1 build, 2 drop
    public SongSection section = SongSection.Intro;
    public boolean calm = true;

    public SpectrumAnalyzer(int fftSize) {
        size = fftSize;
        window = new float[fftSize];
        real = new float[fftSize];
        imag = new float[fftSize];
        cosTable = new float[fftSize / 2];
        sinTable = new float[fftSize / 2];
        power = new float[fftSize / 2];
        previousDb = new float[fftSize / 2];
        for (int i = 0; i < fftSize; i++) {
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / (fftSize - 1)));
        }
        // Twiddle factors e^(-2πik/N) of the forward transform.
        for (int k = 0; k < fftSize / 2; k++) {
            cosTable[k] = (float) Math.cos(-2 * Math.PI * k / fftSize);
            sinTable[k] = (float) Math.sin(-2 * Math.PI * k / fftSize);
        }
    }

    // Moves toward target with a 0.1 s time constant, whatever the frame rate.
    public static float smooth(float prev, float target, float dt) {
        return prev + (target - prev) * (1f - (float) Math.exp(-dt * 10f));
    }

    // Power to amplitude: a band 100 times stronger reads 10 times higher.
    public static float compress(float value) {
        return (float) Math.sqrt(value);
    }

    // Scales into 0..1 by the channel's running peak, which decays 0.2% a call (half in about 6 s at
    // 60 calls a second); the 0.001 floor keeps near-silence near zero.
    public float normalize(float value, int channel) {
        float level = Math.max(Math.max(value, levels[channel] * 0.998f), 0.001f);
        levels[channel] = level;
        return Math.min(1f, value / level);
    }

    // Moves toward target at rate rise (per second) when rising, fall when falling.
    public static float follow(float prev, float target, float dt, float rise, float fall) {
        float rate = target > prev ? rise : fall;
        return prev + (target - prev) * (1f - (float) Math.exp(-dt * rate));
    }

    // Summed power of the bins nearest loHz up to below hiHz; at least the one bin nearest loHz.
    public float bandEnergy(float loHz, float hiHz) {
        int from = Math.min(power.length - 1, Math.round(loHz / binWidth));
        int to = Math.min(power.length, Math.max(from + 1, Math.round(hiHz / binWidth)));
        float sum = 0f;
        for (int k = from; k < to; k++) {
            sum += power[k];
        }
        return sum;
    }

    // Bits of emitBeat, free between the loop's 1, 2, 4, 16, 128, 256, 512: 32 beat, 64 bar (every
    // fourth beat).
    public void emitBeat(EventCallback events) {
        beats++;
        events.emit(beats % 4 == 0 ? 32 | 64 : 32);
    }

    /** Onset detector: a value well above its own running average, at most one per 0.15 s. */
    public static final class Detector {
        private float average, wait;

        public boolean detect(float value, float dt) {
            wait -= dt;
            // 1.6 times the average of the last ~0.25 s, and at least 0.001 above it so that a
            // faint noise bed does not count.
            boolean onset = wait <= 0f && value > average * 1.6f && value > average + 0.001f;
            average += (value - average) * (1f - (float) Math.exp(-dt * 4f));
            if (onset) {
                wait = 0.15f;
            }
            return onset;
        }
    }
}
