package unnamed;

/** Click providers: kind 13 opens the panel (Options), kind 14 is a choice row's click (one step on). */
public final class ClickAction implements ValueProvider {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        if (kind == 13) {
            ((SettingsActions) target).openPanel();
            return null;
        }
        return ((Callback) target).invoke(1);
    }
}
