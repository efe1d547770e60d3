package unnamed;

/**
 * The preview title's effect (kind 8), relaunched for each new title: fades in, holds, fades out.
 * label is the step to resume at, as in a coroutine.
 */
public final class TitleFade implements Action {
    public final SettingsState state;
    public final FloatAnimator alpha;
    public final int kind;
    private EffectRunner job;
    private int label;

    public TitleFade(SettingsState state, FloatAnimator alpha, Object unused, int kind) {
        this.state = state;
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public void invoke(EffectRunner job) {
        if (job != this.job) { // a new launch starts from the top
            this.job = job;
            label = 0;
        }
        if (label++ == 0) {
            alpha.animateTo(1f);
            job.delay(3000, this); // the title stays about 3 s
        } else {
            alpha.animateTo(0f);
        }
    }
}
