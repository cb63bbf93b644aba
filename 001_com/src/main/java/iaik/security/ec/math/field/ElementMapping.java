package iaik.security.ec.math.field;

/**
 * Maps a value to a result of the same copyable type.
 */
interface ElementMapping<R extends Copyable> {

	/**
	 * Method definition for a unary operator (like inverse, negate, square).
	 *
	 * @param element Input field element
	 * @return Field element of same type and degree
	 */
	public R apply(final R element);
}
