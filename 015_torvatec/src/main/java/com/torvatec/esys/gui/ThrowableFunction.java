package com.torvatec.esys.gui;

/**
 * A function that may throw a checked exception. {@link #applyThrown} hands that exception on
 * wrapped in an unchecked {@link WrappingException}, so the function can be used where no checked
 * exception may pass.
 *
 * @param <T> argument
 * @param <R> result
 * @param <E> checked exception of the function
 */
@FunctionalInterface
public interface ThrowableFunction<T, R, E extends Exception> {

	R apply(T t) throws E;

	/**
	 * @throws WrappingException holding the checked exception of {@link #apply}
	 */
	default R applyThrown(T t) {
		try {
			return apply(t);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new WrappingException(ex);
		}
	}

	/** Unchecked carrier of a checked exception. */
	class WrappingException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public final Exception internalException;

		public WrappingException(Exception internalException) {
			super(internalException);
			this.internalException = internalException;
		}
	}
}
