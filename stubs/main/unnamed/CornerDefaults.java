package unnamed;

/** Stand-in for Compose's RoundedCornerShape defaults marker. */
public final class CornerDefaults {
    public static final int marker = 0;
}
