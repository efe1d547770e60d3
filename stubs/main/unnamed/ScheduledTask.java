package unnamed;

/** Stand-in for a coroutine's delayed resumption (SwitchRunnable case 0). */
public final class ScheduledTask {
    final EffectRunner job;
    final Action next;

    public ScheduledTask(EffectRunner job, Action next) {
        this.job = job;
        this.next = next;
    }

    public void execute() {
        if (!job.cancelled) {
            next.invoke(job);
        }
    }
}
