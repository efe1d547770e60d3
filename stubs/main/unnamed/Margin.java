package unnamed;

/** Stand-in for Compose's ExitTransition; transitions take effect at once here. */
public final class Margin {
    public Margin(Motion2 data) {
    }

    public Margin plus(Margin other) {
        return this;
    }
}
