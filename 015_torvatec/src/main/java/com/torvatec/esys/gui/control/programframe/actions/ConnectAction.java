/*
 * Toolbar action that asks the wrapped toolbar event handler to open the connection dialog. It
 * uses the icon passed in by the caller and one localized text for both the long description and
 * the tooltip. A normal trigger goes through doActionPerformed, which always asks for the user's
 * confirmation before a connection is closed. Other code can call actionPerformedWithinAction
 * directly to choose that flag itself.
 */
package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.programframe.IToolbarEventHandler;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Connect action to open the connection dialog...
 *
 */
public class ConnectAction extends AbstractView.AbstractGuiAction {
	/** the toolbar event handler wrapper */
	private final transient InjectionWrapper<IToolbarEventHandler> wrapper;

	/**
	 *
	 * @param view the view
	 * @param wrapper is toolbar wrapper
	 * @param connectIco connect icon
	 */
	public ConnectAction(AbstractView view,InjectionWrapper<IToolbarEventHandler> wrapper, Icon connectIco) {
		// Binds this inner-class action to the given view before any fields are set.
		view.super();
		this.wrapper=wrapper;
		initValues(connectIco);
	}

	/**
	 * Initialize
	 * @param connectIco connect icon
	 */
	private void initValues(Icon connectIco) {
		this.putValue(Action.SMALL_ICON, connectIco);
		this.putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.Connect"));
		// The same message key serves as the tooltip, so both descriptions always show the same
		// text.
		this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("EsysFrame.Connect"));
	}

	@Override
	protected final void doActionPerformed(ActionEvent e, IProgressMonitor p)
			throws EsysException {
		// Because this method is final, the button path always passes true and no subclass can
		// change that.
		actionPerformedWithinAction(e, p,true);
	}

    /**
     * Public entry point for callers that need to open the dialog without the user's confirmation
     * to close the connection.
     */
    public final void actionPerformedWithinAction(ActionEvent e,
            IProgressMonitor p, boolean userMustConfirmConnectionClose)
            throws EsysException
    {
        // The flag is passed unchanged to the handler's openDialogConnection.
        wrapper.getObject().openDialogConnection(userMustConfirmConnectionClose);

    }

}
