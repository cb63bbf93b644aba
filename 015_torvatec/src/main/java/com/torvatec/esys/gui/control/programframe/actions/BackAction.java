/*
 * Toolbar "back" button action. The constructor stores a wrapper around the toolbar event handler
 * and sets the button's icon and long description. Each trigger reaches doActionPerformed through
 * AbstractGuiAction, which asks the wrapped handler to step back.
 */
package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.programframe.IToolbarEventHandler;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class BackAction extends AbstractView.AbstractGuiAction {

	/** the toolbar event handler wrapper */
	private transient InjectionWrapper<IToolbarEventHandler> wrapper;

	/**
	 * @param view the view
	 * @param wrapper is toolbar wrapper
	 */
	public BackAction(AbstractView view,InjectionWrapper<IToolbarEventHandler> wrapper) {
		// The qualified superclass call binds this inner-class action to the given view, so it
		// must run before anything else in the constructor.
		view.super();
		this.wrapper=wrapper;
		initValues();
	}

	private void initValues() {
		this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/back.gif"));
		this.putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.jButtonback"));
	}

	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		// The handler is taken from the wrapper when the button is pressed, not in the
		// constructor.
		wrapper.getObject().back();
	}

}
