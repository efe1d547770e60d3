package unnamed;

/** Weighting of tempo candidates in the analysis loop. */
public final class TempoWeights {
    // Width of the log-normal weight around 120 BPM in natural-log units: 60 or 240 BPM
    // (ln 2 = 0.69 away) keep exp(-0.5·(0.69/0.5)²) = 0.38 of their strength, 100 BPM 0.93.
    public static final double SIGMA = 0.5;
}
