package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for rememberSaveable's side effect: refreshes the holder and registers it under its key. */
public final class Update implements Function0 {
    private final CachedValue holder;
    private final SaveableRegistry registry;
    private final String key;
    private final Object value;
    private final Object[] inputs;

    /**
     * The saver is ignored: the raw value is kept, not saved through it.
     */
    public Update(CachedValue holder, Saver saver, SaveableRegistry registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object invoke() {
        holder.value = value;
        holder.inputs = inputs;
        if (registry != null) {
            registry.register(key, holder);
        }
        return null;
    }
}
