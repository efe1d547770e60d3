package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Small callbacks of the screens, chosen by kind. */
public final class ScreenCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 18: // the Mood row: arg is the chosen mood
                ((SettingsActions) target).setMood((Integer) arg);
                return null;
            case 20: // a tile's layer: the animated scale
                ((GraphicsLayer) arg).scale = ((Number) ((ValueState) target).getValue()).floatValue();
                return null;
            case 21: // a link row's step: opens its screen
                return ((Function0) target).invoke();
            default: // 22, the preview title's layer: the animated opacity
                ((GraphicsLayer) arg).alpha = ((FloatAnimator) target).floatValue();
                return null;
        }
    }
}
