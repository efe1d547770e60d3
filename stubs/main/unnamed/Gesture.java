package unnamed;

/** Stand-in for the slide offset function of an enter (0) or exit (1) transition. */
public final class Gesture {
    public Gesture(Callback offset, int kind) {
    }
}
