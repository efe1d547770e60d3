package unnamed;

/** Stand-in for Compose's SpringSpec. */
public final class SpringConfig extends AnimSpec {
}
