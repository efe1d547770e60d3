package unnamed;

/** Stand-in for Compose's RoundedCornerShape (the host draws no shapes). */
public final class CornerRadii {
    public CornerRadii(FixedCorner topStart, FixedCorner topEnd, FixedCorner bottomEnd, FixedCorner bottomStart) {
    }
}
