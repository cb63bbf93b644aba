/*
 * Menu action that opens the options dialog. The constructor stores a wrapper for the menubar
 * event handler, sets the menu text and enables the action. Each trigger calls the handler's
 * showOptionsDialog with a fixed argument.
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

public class ShowOptionsAction extends AbstractView.AbstractGuiAction {

    /** the menubar event handler wrapper */
	private final transient InjectionWrapper<IMenubarEventHandler> wrapper;

	public ShowOptionsAction(AbstractView view,InjectionWrapper<IMenubarEventHandler> wrapper) {
		// Binds this inner-class action to the given view.
		view.super();
		this.wrapper = wrapper;
		initValues();
	}

    private void initValues() {
        this.putValue(Action.NAME, Messages.getString("EsysFrame.jMenuItemOptions"));
        // The action is enabled once its menu text has been set.
        this.setEnabled(true);
	}

    @Override
    protected void doActionPerformed(ActionEvent e, IProgressMonitor p) throws EsysException {
        this.wrapper.getObject().showOptionsDialog(0);
    }
}
