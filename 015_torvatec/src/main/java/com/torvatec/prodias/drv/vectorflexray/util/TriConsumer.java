package com.torvatec.prodias.drv.vectorflexray.util;

/**
 * Represents a consumer of three values that does not return a result.
 *
 * @param <A> the first value.
 * @param <B> the second value.
 * @param <C> the third value.
 */
@FunctionalInterface
public interface TriConsumer<A, B, C>
{
	/**
	 * Consumes the given values.
	 *
	 * @param a first value.
	 * @param b second value.
	 * @param c third value.
	 */
	void consume(final A a, final B b, final C c);
}
