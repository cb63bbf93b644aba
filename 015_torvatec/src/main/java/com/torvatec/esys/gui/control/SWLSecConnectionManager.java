/*
 * Forwards connection events to every cached module controller that implements
 * IConnectionController, fetching the module map from the wrapped EsysController on each call
 * rather than keeping its own copy. The wrapper must already hold a controller when any method
 * runs, because getObject() is used without a null check. Modules that do not implement
 * IConnectionController are skipped.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IModuleController;

import java.util.Iterator;

/**
 * 
 * Manages connection of multiple modules<br>
 * Either close connection or tell module that it can open it
 *
 */
public class SWLSecConnectionManager implements ISWLSecConnectionManager {

	private final InjectionWrapper<EsysController> esysControllerWrapper;

	public SWLSecConnectionManager(InjectionWrapper<EsysController> esysControllerWrapper) {
		this.esysControllerWrapper = esysControllerWrapper;
	}

	@Override
	public final void mayConnectionBeClosed() throws EsysException {
		// A closeConnection failure is not caught here, so it ends the loop and propagates;
		// modules later in the iteration are then not asked to close.
		Iterator<IModuleController> allModules = esysControllerWrapper.getObject().getCachedModules().values().iterator();

		while (allModules.hasNext()) {
			IModuleController module = allModules.next();
			if (module instanceof IConnectionController) {
				((IConnectionController) module).closeConnection();
			}
		}
	}

	@Override
	public final void notifyConnectionClosed() {
		for (IModuleController module : esysControllerWrapper.getObject().getCachedModules().values()) {
			if (module instanceof IConnectionController) {
				((IConnectionController) module).connectionClosed();
			}
		}
	}

	@Override
	public final void notifyOpenConnection(ConnectionProperties cp) {
		for (IModuleController module : esysControllerWrapper.getObject().getCachedModules().values()) {
			try {
				if (module instanceof IConnectionController) {
					((IConnectionController) module).openConnection(cp);
				}
			} catch (Exception ex) {
				// Catching per module means one failing openConnection is reported and the
				// remaining modules still receive the connection properties.
				EsysFactory.createErrorHandler().handle(ex);
			}
		}
	}

}
