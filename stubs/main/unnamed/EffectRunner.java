package unnamed;

/**
 * Stand-in for LaunchedEffect's job: runs its action after the composition that remembers it, and
 * is cancelled when the composition forgets it.
 */
public final class EffectRunner {
    final EffectScope scope;
    final Action action;
    boolean cancelled;

    public EffectRunner(EffectScope scope, Action action) {
        this.scope = scope;
        this.action = action;
    }

    void launch() {
        if (!cancelled) {
            action.invoke(this);
        }
    }

    /** Waits ms on the main looper, then resumes with next unless cancelled by then. */
    public void delay(long ms, Action next) {
        scope.handler.postDelayed(new SwitchRunnable(0, new ScheduledTask(this, next)), ms);
    }
}
