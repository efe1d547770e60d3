package unnamed;

/** Stand-in for Kotlin's Function1: a one-argument function. */
public interface Callback {
    Object invoke(Object arg);
}
