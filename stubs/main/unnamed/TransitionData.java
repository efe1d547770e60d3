package unnamed;

/** Stand-in for Compose's TransitionData (fade, slide, change size, scale). */
public final class TransitionData {
    public TransitionData(Object fade, Slide slide, Object changeSize, Object scale, int mask) {
    }
}
