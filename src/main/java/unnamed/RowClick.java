package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The key handler of a row. A choice row steps with Left/Right (-1/+1) and clicks with Center/Enter;
 * a link row opens its screen with Center/Enter or Right. Other keys are left to focus movement.
 */
public final class RowClick implements Function1 {
    public final boolean isLink;
    public final Function1 onStep;
    public final Function0 onClick;

    public RowClick(boolean isLink, Function1 onStep, Function0 onClick) {
        this.isLink = isLink;
        this.onStep = onStep;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object event) {
        switch (((KeyEvent) event).getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isLink) {
                    return false;
                }
                onStep.invoke(-1);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onStep.invoke(1);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                onClick.invoke();
                return true;
            default:
                return false;
        }
    }
}
