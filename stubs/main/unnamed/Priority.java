package unnamed;

/** Stand-in for Compose's change-list operation kinds; only side effects are queued here. */
public final class Priority {
    public static final Priority sideEffect = new Priority();
}
