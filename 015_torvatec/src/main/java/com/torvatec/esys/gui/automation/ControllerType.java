/*
 * Maps each controller kind to the static build method of its name factory, which returns a name
 * manager for that controller. Module and program-frame entries hold a function over
 * AbstractControllerTA, and the dialog entry holds one over AbstractDialogControllerTA. The field
 * left null makes the other buildManager overload throw NullPointerException.
 */
package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.ThrowableFunction;

public enum ControllerType {
	MODULE_CONTROLLER(ModuleNameFactory::build),
	/**
	 * The boolean only selects the dialog constructor, and its value is never stored.
	 */
	DIALOG_CONTROLLER(DialogNameFactory::build, true),
	PROGRAM_FRAME(ProgramframeNameFactory::build);

	private final ThrowableFunction<AbstractControllerTA, AbstractGuiNameManager, EsysException> funcForAbstractController;

	private final ThrowableFunction<AbstractDialogControllerTA, AbstractGuiNameManager, EsysException> functionForDialog;

	ControllerType(
			final ThrowableFunction<AbstractControllerTA, AbstractGuiNameManager, EsysException> function) {
		funcForAbstractController = function;
		functionForDialog = null;
	}

	ControllerType(
			final ThrowableFunction<AbstractDialogControllerTA, AbstractGuiNameManager, EsysException> function,
			final boolean isDialog) {
		funcForAbstractController = null;
		functionForDialog = function;
	}

	public AbstractGuiNameManager buildManager(final AbstractControllerTA controller) throws EsysException {
		if (funcForAbstractController == null) {
			throw new NullPointerException("Calling buildManager on a null object of " + toString());
		}

		try {
			return funcForAbstractController.applyThrown(controller);
		} catch (final ThrowableFunction.WrappingException ex) {
			// The function carries a checked failure inside WrappingException, so it is unwrapped
			// here and rethrown as the factory's EsysException.
			throw (EsysException) ex.internalException;
		}
	}

	public AbstractGuiNameManager buildManager(final AbstractDialogControllerTA controller) throws EsysException {
		if (functionForDialog == null) {
			throw new NullPointerException("Calling buildManager on a null object of " + toString());
		}

		try {
			return functionForDialog.applyThrown(controller);
		} catch (final ThrowableFunction.WrappingException ex) {
			throw (EsysException) ex.internalException;
		}
	}

}
