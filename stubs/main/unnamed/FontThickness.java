package unnamed;

/** Stand-in for Compose's FontWeight. */
public enum FontThickness {
    strong, normal
}
