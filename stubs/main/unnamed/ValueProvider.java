package unnamed;

/** Stand-in for Kotlin's Function0: a function without arguments. */
public interface ValueProvider {
    Object get();
}
