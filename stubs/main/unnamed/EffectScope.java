package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the composition's coroutine context: effects run and resume on the main looper. */
public final class EffectScope {
    final Handler handler = new Handler(Looper.getMainLooper());
}
