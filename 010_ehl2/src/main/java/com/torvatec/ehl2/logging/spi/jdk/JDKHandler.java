package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.spi.AbstractHandler;

import java.util.logging.Handler;

/**
 * Common superclass for handlers provided by JDK-Logging.
 */
public abstract class JDKHandler extends AbstractHandler
		implements JDKHandlerIf {
	/** Uses a single instance of this class. */
	protected final FormatterAdapter formatterAdapter;
	
	
	/** .ctor */
	public JDKHandler() {
		// The reference escapes before subclass fields are set. The adapter only stores it, so
		// subclass constructors can already use formatterAdapter.
		this.formatterAdapter = new FormatterAdapter(this);
	}
	
	
	/** Returns the underlying JDK handler instance.
	 * @return <code>java.logging.Handler</code> instance.
	 */
	public abstract Handler getDelegate();
	
	
	/**
	 * Installs a filter instance on this handler.
	 */
	public void activateFilterAdapter() {
		// Locks the inherited filters collection, so installing the adapter does not interleave
		// with other code synchronized on it.
		synchronized (filters) {
			getDelegate().setFilter(new FilterAdapter(getDelegate(), this));
		}
	}
	
}
