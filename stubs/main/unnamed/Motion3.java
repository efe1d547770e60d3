package unnamed;

/** Stand-in for Compose's Slide: an offset function and its spec. */
public final class Motion3 {
    public Motion3(Gesture offset, Motion spec) {
    }
}
