/*
 * Toolbar "forward" button action, the counterpart of the back action. The constructor stores a
 * wrapper around the toolbar event handler and sets the forward icon and long description. Each
 * trigger reaches doActionPerformed through AbstractGuiAction, which tells the wrapped handler to
 * move forward.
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

/**
 * The toolbar forward button...
 *
 *
 */
public class ForwardAction extends AbstractView.AbstractGuiAction {

	/** the toolbar event handler wrapper */
	private final transient InjectionWrapper<IToolbarEventHandler> wrapper;

	/**
	 * Forward action
	 * @param view the view
	 * @param wrapper is toolbar wrapper
	 */
	public ForwardAction(AbstractView view,InjectionWrapper<IToolbarEventHandler> wrapper) {
		// Binds this inner-class action to the given view.
		view.super();
		this.wrapper=wrapper;
		initValues();
	}

	private void initValues() {
		// No NAME is set, so a toolbar button shows only the icon.
		this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/forward.gif"));
		this.putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.jButtonforward"));
	}

	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		// The handler is taken from the wrapper when the button is pressed, not in the
		// constructor.
		wrapper.getObject().forward();
	}

}
