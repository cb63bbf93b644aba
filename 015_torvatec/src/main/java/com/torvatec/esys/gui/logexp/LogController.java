package com.torvatec.esys.gui.logexp;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Component;
import java.awt.Frame;
import java.util.Map;

import javax.swing.Action;

/**
 * Log module controller. It holds no connection state, so the connection callbacks do nothing.
 */
public class LogController extends AbstractController implements IModuleController {

    /**
     * The main view of this module.
     */
    private LogView logView;

    /**
     * Creates a new LogController instance.
     * 
     * @param frame
     *            the JFrame instance of the parent window.
     */
    public LogController(Frame frame) {

        logView = new LogView(frame);
        // Only the New action is enabled here; the other actions keep the state LogView gives
        // them.
        logView.getActionNew().setEnabled(true);
    }

    @Override
    public final void closeModule() {

        // nothing to do here
    }

    @Override
    public final Action[][] extendMenu() {

        // Two rows, one per menu. The null entries are passed on in their positions.
        return new Action[][]{
                {logView.getActionCopy(), logView.getActionRename(), null, logView.getActionOpenWithEditor()},
                {logView.getActionTextSelectAll(), null, logView.getActionTextCut(), logView.getActionTextCopy(),
                        logView.getActionTextPaste(), null, logView.getActionTextSearch()}};
    }

    @Override
    public final Action[] extendToolbar() {

        // Toolbar order is Refresh, a null entry, then New.
        return new Action[]{logView.getActionRefresh(), null, logView.getActionNew()};
    }

    @Override
    public final void prepareModule(Map params) {
    }

    @Override
    public final Component getView() {

        return logView;
    }

	public void closeConnection() throws EsysException {
		// nothing to do here
	}
	
	public void connectionClosed() {
		// nothing to do here
	}

	public void openConnection(ConnectionProperties cp) {
		// nothing to do here
	}
}
