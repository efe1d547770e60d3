package unnamed;

/** Stand-in for Compose's Animatable of a float: every animation lands at once here. */
public final class FloatAnimator implements ValueState {
    private float value;

    public FloatAnimator(float initial, Object converter, float visibilityThreshold) {
        value = initial;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public float floatValue() {
        return value;
    }

    public void snapTo(float target) {
        if (value != target) {
            value = target;
            ComposeHostView.stateChanged();
        }
    }

    public void animateTo(float target) {
        snapTo(target);
    }
}
