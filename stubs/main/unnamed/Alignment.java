package unnamed;

/** Stand-in for Compose's Alignment values; it stands for every alignment of the overlay. */
public final class Alignment {
}
