package com.torvatec.prodias.drv.vectorflexray.util;

import java.util.Objects;

/**
 * Representation of an immutable Tuple of two elements.
 *
 * @param <A> a Type that represents the first element.
 * @param <B> a Type that represents the second element.
 */
public final class Tuple<A, B>
{
	private final A a;
	private final B b;

	/**
	 * Creates a new immutable {@code Tuple} object with the given values.
	 * @param a first element.
	 * @param b second element.
	 */
	public Tuple(A a, B b)
	{
		this.a = a;
		this.b = b;
	}

	/**
	 * Returns the first element of this Tuple object.
	 * @return the first element.
	 */
	public A getA()
	{
		return this.a;
	}

	/**
	 * Returns the second element of this Tuple object.
	 * @return the second element.
	 */
	public B getB()
	{
		return this.b;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		// Type arguments are erased, so tuples with equal elements are equal whatever their
		// declared types.
		if (!(o instanceof Tuple))
		{
			return false;
		}
		Tuple<?, ?> other = (Tuple) o;
		Object $a = this.getA();
		Object other$a = other.getA();
		if (!Objects.equals($a, other$a))
		{
			return false;
		}
		Object $b = this.getB();
		Object other$b = other.getB();
		return Objects.equals($b, other$b);
	}

	@Override
	public int hashCode()
	{
		int PRIME = 59;
		int result = 1;
		Object $a = this.getA();
		// Must stay consistent with equals. A null element counts as 43, so Tuple(null, null)
		// hashes to (1*59+43)*59+43 = 6061.
		result = result * 59 + ($a == null ? 43 : $a.hashCode());
		Object $b = this.getB();
		result = result * 59 + ($b == null ? 43 : $b.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "Tuple(a=" + this.getA() + ", b=" + this.getB() + ")";
	}
}
