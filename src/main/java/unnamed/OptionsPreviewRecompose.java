/*
 * Re-runs the options button or the preview when the runtime restarts one of them. The arguments
 * of the earlier call are kept as untyped a and b, and kind decides how they are cast.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Restart block: kind 2 showOptionsButton(modifier, provider), kind 3 showPreview(state, modifier). */
public final class OptionsPreviewRecompose implements Function1 {
    public final int changed;
    public final int kind;
    /**
     * Kind 2: the button's modifier. Any other kind: the SettingsState being previewed.
     */
    public final Object a;
    /**
     * Kind 2: the Function0 called on click. Any other kind: the preview's modifier.
     */
    public final Object b;

    public OptionsPreviewRecompose(int changed, int kind, Object a, Object b) {
        this.changed = changed;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke(Object composer) {
        if (kind == 2) {
            // Both branches set bit 0 of the stored flags, as every restart block here does.
            SettingsScreens.showOptionsButton((UiModifier) a, (Function0) b, (ComposeContext) composer, changed | 1);
        } else {
            SettingsScreens.showPreview((SettingsState) a, (UiModifier) b, (ComposeContext) composer, changed | 1);
        }
        return null;
    }
}
