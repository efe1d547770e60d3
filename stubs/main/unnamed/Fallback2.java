package unnamed;

/** Stand-in for Compose's platform paragraph style. */
public final class Fallback2 {
}
