package unnamed;

import java.util.Objects;

/** Stand-in for Compose's MutableState: writing a different value recomposes the host. */
public final class MutableValue<T> implements ValueState {
    T value;

    public MutableValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            ComposeHostView.stateChanged();
        }
    }
}
