package unnamed;

/** Stand-in for rememberSaveable's holder: the value and the inputs it was made for. */
public final class CachedValue {
    public Object value;
    public Object[] inputs;

    public CachedValue(Saver saver, SaveableRegistry registry, String key, Object value, Object[] inputs) {
        this.value = value;
        this.inputs = inputs;
    }
}
