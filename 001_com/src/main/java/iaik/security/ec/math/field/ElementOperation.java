package iaik.security.ec.math.field;

/**
 * Operations return an element of the same type and degree as their inputs. Binary ones take a
 * left and a right operand.
 */
interface ElementOperation<E extends FieldElement> {

	/**
	 * Method definition for a unary operator (like inverse, negate, square).
	 *
	 * @param element Input field element
	 * @return Field element of same type and degree
	 */
	public E apply(final E element);

	/**
	 * Method definition for a binary operator (like add, multiply).
	 *
	 * @param element1 Left field element operand
	 * @param element2 Right field element operand
	 * @return Field element of same type and degree
	 */
	public E combine(final E element1, final E element2);

}
