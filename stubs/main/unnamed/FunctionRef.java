package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Kotlin's callable reference: a function bound to a named member. */
public interface FunctionRef extends Function1 {
}
