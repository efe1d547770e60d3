package unnamed;

/** Stand-in for Compose's Slide: an offset function and its spec. */
public final class Slide {
    public Slide(SlideOffset offset, Motion spec) {
    }
}
