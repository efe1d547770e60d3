package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's ProcessLifecycleOwner: the app's pause, stop and return. */
public final class ProcessLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent;
    public boolean stopSent;
    public final Registry registry = new Registry();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SwitchRunnable delayed = new SwitchRunnable(6, this);

    public ProcessLifecycleTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1 && stopSent) {
            stopSent = false;
            registry.handleEvent(Lifecycle.Event.ON_START);
        }
    }

    public void onActivityResumed(Activity activity) {
        if (++resumedCount == 1) {
            if (pauseSent) {
                pauseSent = false;
                registry.handleEvent(Lifecycle.Event.ON_RESUME);
            } else {
                handler.removeCallbacks(delayed);
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        if (--resumedCount == 0) {
            // 700 ms: an activity soon replaced by another sends no pause.
            handler.postDelayed(delayed, 700);
        }
    }

    // Stop follows pause: until the pause is sent, the posted runnable sends both.
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0 && pauseSent) {
            registry.handleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }

    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}

    /** Stand-in for LifecycleRegistry. */
    public static final class Registry {
        private final List<Function1> observers = new ArrayList<>();

        /**
         * Adds the observer without replaying events; LifecycleRegistry's addObserver brings a new
         * observer up to the current state at once.
         */
        public void addObserver(Function1 observer) {
            observers.add(observer);
        }

        /**
         * Every call logs and reaches all observers; LifecycleRegistry keeps a state and sends
         * nothing when an event leaves that state unchanged.
         */
        public void handleEvent(Lifecycle.Event event) {
            Log.i("ProcessLifecycle", event.name());
            for (Function1 observer : observers) {
                observer.invoke(event);
            }
        }
    }
}
