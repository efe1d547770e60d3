package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Clicks on Center/Enter by running the provider; consumes only those keys. */
public final class KeyClick implements Function1 {
    public final Function0 provider;
    public final int kind; // 0: Options button, 1: mood tile

    public KeyClick(Function0 provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        int code = ((KeyEvent) event).getKeyCode();
        if (code != KeyEvent.KEYCODE_DPAD_CENTER && code != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        provider.invoke();
        return true;
    }
}
