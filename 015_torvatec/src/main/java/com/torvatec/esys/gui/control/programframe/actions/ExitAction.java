/*
 * Menu action for leaving the application. The constructor stores a wrapper for the menubar event
 * handler and sets the menu text. Each trigger is forwarded to the handler's exitApplication.
 */
package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.programframe.IMenubarEventHandler;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class ExitAction extends AbstractView.AbstractGuiAction {

	/** the menubar event handler wrapper */
	private final transient InjectionWrapper<IMenubarEventHandler> wrapper;

	/**
	 * Standard constructor
	 * @param view the view
	 * @param wrapper is the controller wrapper
	 */
	public ExitAction(AbstractView view,InjectionWrapper<IMenubarEventHandler> wrapper) {
		// Binds this inner-class action to the given view.
		view.super();
		this.wrapper=wrapper;
		initValues();
	}

	private void initValues() {
		this.putValue(Action.NAME,Messages.getString("EsysFrame.menuItemExit"));
	}

	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		// The handler is taken from the wrapper at click time, and that handler decides how the
		// exit is carried out.
		this.wrapper.getObject().exitApplication();
	}

}
