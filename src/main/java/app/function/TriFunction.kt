/*
 * Declares a functional interface for calls that take three arguments.
 */
package app.function

import app.core.Invocable

fun interface TriFunction<in P1, in P2, in P3, out R> : Invocable<R>
{
	operator fun invoke(p1 : P1, p2 : P2, p3 : P3): R
}
