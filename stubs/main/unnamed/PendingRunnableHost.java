package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for the view whose pending runnable SwitchRunnable case 4 runs once and clears. */
public class PendingRunnableHost extends View {
    public Runnable pendingRunnable;

    public PendingRunnableHost(Context context) {
        super(context);
    }
}
