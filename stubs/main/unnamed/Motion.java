package unnamed;

/** Stand-in for Compose's TweenSpec (animations land at once here). */
public final class Motion extends AnimSpec {
}
