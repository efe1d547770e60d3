package unnamed;

/** Stand-in for the slide offset function of an enter (0) or exit (1) transition. */
public final class SlideOffset {
    public SlideOffset(Callback offset, int kind) {
    }
}
