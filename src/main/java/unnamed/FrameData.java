package unnamed;

/** One analysed audio frame, as the renderer reads it. */
public final class FrameData {
    public final float bass, mid, high, loudness, pulse, flash, tempo, energy, beatPhase;
    public final long lastBeatNanos;
    public final SongSection section;
    public final boolean calm;
    public final byte[] spectrum;
    public final byte[] waveform;
    // The glow level: mostly loudness, some energy, plus the beat flash (left out of intensityLow,
    // used when flashing is reduced).
    public final float intensity, intensityLow;

    public FrameData(float bass, float mid, float high, float loudness, float pulse, float flash,
                     float tempo, float energy, float beatPhase, long lastBeatNanos, SongSection section,
                     boolean calm, byte[] spectrum, byte[] waveform) {
        this.bass = bass;
        this.mid = mid;
        this.high = high;
        this.loudness = loudness;
        this.pulse = pulse;
        this.flash = flash;
        this.tempo = tempo;
        this.energy = energy;
        this.beatPhase = beatPhase;
        this.lastBeatNanos = lastBeatNanos;
        this.section = section;
        this.calm = calm;
        this.spectrum = spectrum;
        this.waveform = waveform;
        this.intensityLow = loudness * 0.7f + energy * 0.3f;
        this.intensity = intensityLow + flash;
    }
}
