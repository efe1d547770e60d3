package unnamed;

/** Stand-in for Compose's node appliers and mutableStateOf. */
public final class Snapshots {
    /** Sets a field of the node being composed; only the modifier matters without layout. */
    public static void set(NodeLambda setter, ComposeContext composer, Object value) {
        if (setter == NodeKeys.setModifier) {
            composer.node().modifier = (UiModifier) value;
        }
    }

    /** The key hash is only needed by saved state, which the composer keys itself. */
    public static void applyKeyHash(ComposeContext composer) {
    }

    public static <T> MutableValue<T> newState(T initial) {
        return new MutableValue<>(initial);
    }
}
