package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for the slide offset function of an enter (0) or exit (1) transition. */
public final class SlideOffset {
    public SlideOffset(Function1 offset, int kind) {
    }
}
