/*
 * Toolbar action that starts a new log. The constructor stores a wrapper around the toolbar event
 * handler and sets an icon, one text for both descriptions, and the enabled flag. Each trigger
 * calls the handler's newLog.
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

public class NewLogAction extends AbstractView.AbstractGuiAction{

	/** the toolbar event handler wrapper */
	private final transient InjectionWrapper<IToolbarEventHandler> wrapper;
	
	public NewLogAction(AbstractView view,InjectionWrapper<IToolbarEventHandler> wrapper) {
		// Binds this inner-class action to the given view.
		view.super();
		this.wrapper=wrapper;
		initValues();
	}

	private void initValues() {
		this.putValue(Action.SMALL_ICON,GuiUtils.createIcon("/com/esg/icons/log24.png"));
		this.putValue(Action.LONG_DESCRIPTION,Messages.getString("EsysFrame.newLog"));
		// The tooltip uses the same message as the long description.
		this.putValue(Action.SHORT_DESCRIPTION,Messages.getString("EsysFrame.newLog"));
		// The action is switched on only after its icon and texts are set.
		this.setEnabled(true);
	}

	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		this.wrapper.getObject().newLog();
	}

}
