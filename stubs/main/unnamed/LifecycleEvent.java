package unnamed;

/** Stand-in for AndroidX Lifecycle.Event. */
public enum LifecycleEvent { ON_START, ON_RESUME, ON_PAUSE, ON_STOP }
