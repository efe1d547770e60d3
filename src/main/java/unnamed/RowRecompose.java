package unnamed;

/** Restart block of showRow. */
public final class RowRecompose implements Callback {
    public final String label;
    public final String value;
    public final UiModifier modifier;
    public final boolean isLink;
    public final Callback onStep;
    public final ValueProvider onClick;
    public final int changed;
    public final int actions;

    public RowRecompose(String label, String value, UiModifier modifier, boolean isLink, Callback onStep, ValueProvider onClick, int changed, int actions) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.isLink = isLink;
        this.onStep = onStep;
        this.onClick = onClick;
        this.changed = changed;
        this.actions = actions;
    }

    @Override
    public Object invoke(Object composer) {
        SettingsScreens.showRow(label, value, modifier, isLink, onStep, onClick, (ComposeContext) composer, changed | 1, actions);
        return null;
    }
}
