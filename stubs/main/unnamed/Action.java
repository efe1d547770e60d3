package unnamed;

/**
 * Stand-in for a launched effect's suspend lambda. It runs until it has to wait, then asks its
 * job to call it again later (EffectRunner.delay), like a coroutine resuming.
 */
public interface Action {
    void invoke(EffectRunner job);
}
