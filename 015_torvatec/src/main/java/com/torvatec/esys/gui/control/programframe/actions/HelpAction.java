/*
 * Help action that is usable both as a menu item and as a toolbar button. It sets a menu label, a
 * small icon, a larger icon and a description. Each trigger asks the wrapped help controller to
 * open the help.
 */
package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.HelpController;
import com.torvatec.esys.gui.control.InjectionWrapper;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class HelpAction extends AbstractView.AbstractGuiAction {

	/** the help controller wrapper */
	private final transient InjectionWrapper<HelpController> wrapper;
	
	/**
	 * Standard constructor
	 * @param view the view
	 * @param wrapper is the controller wrapper
	 */
	public HelpAction(AbstractView view,InjectionWrapper<HelpController> wrapper) {
		// Binds this inner-class action to the given view.
		view.super();
		this.wrapper=wrapper;
		initValues();
	}

	private void initValues() {
		// The same localized text is used as both NAME and LONG_DESCRIPTION.
		this.putValue(Action.NAME,Messages.getString("EsysFrame.menuItemHelp"));
		this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/help16.gif"));
		// This key is a plain string and not a Swing Action constant, so only components that look
		// up exactly "LargeIcon" will use this second image.
		this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/help.gif"));
		this.putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.menuItemHelp"));
	}

	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		wrapper.getObject().openHelp();
	}

}
