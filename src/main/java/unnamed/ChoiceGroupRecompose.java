/*
 * Keeps the arguments of one showChoiceGroup call so that the composer can run that call again:
 * invoking it with a composer repeats the call with the same label, options, selection, modifier
 * and callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Restart block of showChoiceGroup. */
public final class ChoiceGroupRecompose implements Function1 {
    public final String label;
    public final List options;
    public final int selected;
    public final UiModifier modifier;
    public final Function1 onSelect;
    public final int changed;
    public final int changed1;

    public ChoiceGroupRecompose(String label, List options, int selected, UiModifier modifier, Function1 onSelect, int changed, int changed1) {
        this.label = label;
        this.options = options;
        this.selected = selected;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer) {
        // Sets the lowest bit of changed, passes changed1 as it was, and always returns null.
        SettingsScreens.showChoiceGroup(label, options, selected, modifier, onSelect, (ComposeContext) composer, changed | 1, changed1);
        return null;
    }
}
