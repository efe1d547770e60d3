package unnamed;

/** Stand-in for Compose's TransitionData (fade, slide, change size, scale). */
public final class Motion2 {
    public Motion2(Object fade, Motion3 slide, Object changeSize, Object scale, int mask) {
    }
}
