package com.torvatec.esys.gui.control;

/**
 * Wraps object for injection
 * 
 * @param <T> class to wrap
 * 
 */
public class InjectionWrapper<T> {

	/**
	 * Null until injected; getObject then returns null, which exists() reports.
	 */
	private T	object;

	/**
	 * An empty wrapper lets dependents be built before the wrapped object is injected.
	 */
	public InjectionWrapper() {
	}

	public InjectionWrapper(T object) {
		this.object = object;
	}

	/**
	 * Returns true if object exists
	 * 
	 * @return true if object exists
	 */
	public boolean exists() {
		return object != null;
	}

	/**
	 * Returns wrapped object
	 * 
	 * @return wrapped object
	 */
	public T getObject() {
		return object;
	}

	/**
	 * Sets or overwrites wrapped object
	 * 
	 * @param object object to be set to wrapper
	 */
	public void inject(T object) {
		this.object = object;
	}

}
