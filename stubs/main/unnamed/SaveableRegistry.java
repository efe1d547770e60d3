package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Compose's SaveableStateRegistry, kept by the host: a holder that leaves the
 * composition leaves its value here, and the next holder at the same key takes it back once.
 */
public final class SaveableRegistry {
    private final Map<String, CachedValue> entries = new HashMap<>();

    void register(String key, CachedValue holder) {
        entries.put(key, holder);
    }

    public Object consumeRestored(String key) {
        CachedValue holder = entries.remove(key);
        return holder == null ? null : holder.value;
    }
}
