package unnamed;

/** Stand-in for Compose's SolidColor brush (the host draws no borders). */
public final class ColorTint {
    public ColorTint(long color) {
    }
}
