package unnamed;

/** A request from the overlay to the render thread: show a palette at once (-1 = back to the mood's). */
public final class Command {
    public final int palette;

    public Command(int palette) {
        this.palette = palette;
    }
}
