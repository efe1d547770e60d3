package unnamed;

import android.view.KeyEvent;

/** Clicks on Center/Enter by running the provider; consumes only those keys. */
public final class KeyClick implements Callback {
    public final ValueProvider provider;
    public final int kind; // 0: Options button, 1: mood tile

    public KeyClick(ValueProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        int code = ((KeyEvent) event).getKeyCode();
        if (code != KeyEvent.KEYCODE_DPAD_CENTER && code != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        provider.get();
        return true;
    }
}
