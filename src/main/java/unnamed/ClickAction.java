package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click providers: kind 13 opens the panel (Options), kind 14 is a choice row's click (one step on). */
public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 13) {
            ((SettingsActions) target).openPanel();
            return null;
        }
        return ((Function1) target).invoke(1);
    }
}
