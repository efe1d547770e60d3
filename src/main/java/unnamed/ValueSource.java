package unnamed;

/** Supplies the renderer with the latest value of another thread. */
public interface ValueSource<T> {
    T get();
}
