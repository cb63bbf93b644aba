/*
 * Handles toolbar events for the program frame. Back and forward are delegated to the
 * EsysController obtained from its wrapper at call time. openDialogConnection alternates between
 * opening a connection through ConnectionDialog and closing the current one, using
 * openConnectionAllowed to decide, and keeps the toolbar icon and status bar in step. newLog
 * starts a new log file and shows its path.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.ControllerType;
import com.torvatec.esys.gui.automation.programframe.NameMngrToolbarController;
import com.torvatec.esys.gui.control.ConnectionDialog;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.control.ISWLSecConnectionManager;
import com.torvatec.esys.gui.control.InjectionWrapper;

import java.util.Map;

import javax.swing.JOptionPane;

public class ToolbarController extends AbstractControllerTA implements IToolbarEventHandler {

	private final EsysFrame frame;

	private final Toolbar toolBar;

	/**
	 * True while the next connect click should open the dialog; false after a connection was made
	 * through it, so the next click closes instead.
	 */
	private boolean openConnectionAllowed = true;

	private ConnectionDialog dialogConnection = null;

	private final ISWLSecConnectionManager connectionController;

	private final InjectionWrapper<EsysController> esysControllerWrapper;

	public ToolbarController(EsysFrame frame, Toolbar toolbar, InjectionWrapper<EsysController> esysControllerWrapper, ISWLSecConnectionManager connectionController) {
		super(ControllerType.PROGRAM_FRAME);
		this.frame = frame;
		this.toolBar = toolbar;
		this.connectionController = connectionController;
		this.esysControllerWrapper = esysControllerWrapper;
		setGuiNames(Map.of(NameMngrToolbarController.Views.TOOLBAR, toolbar), this);
	}

	@Override
	public void forward() throws EsysException {
		esysControllerWrapper.getObject().forward();
	}

	@Override
	public void back() throws EsysException {
		esysControllerWrapper.getObject().back();
	}

	@Override
	public void openDialogConnection(boolean userMustConfirmConnectionClose) throws EsysException {
		if (openConnectionAllowed) {
			dialogConnection = new ConnectionDialog(frame, connectionController);
			dialogConnection.initializeConnectionSettings();
			dialogConnection.setVisible(true);
			if (PsdzConnection.isConnected()) {
				toolBar.setConnectActionState(true, dialogConnection.getConnectionInfo());
				openConnectionAllowed = false;
			}
		} else {
			connectionController.mayConnectionBeClosed();
			int confirmResult = JOptionPane.YES_OPTION;
			if (userMustConfirmConnectionClose) {
				confirmResult = JOptionPane.showConfirmDialog(frame, Messages.getString("EsysFrame.Disconnect2"), Messages.getString("gui.INFO"), JOptionPane.YES_NO_OPTION);
			}

			if (confirmResult != JOptionPane.YES_OPTION) {
				return;
			}
			frame.getStatusbar().clearStatusConnection();
			toolBar.setConnectActionState(false, null);
			try {
				PsdzConnection.closeConnection();
			} catch (PsdzException ex) {
				toolBar.disableConnectAction();
				throw ex;
			}

			connectionController.notifyConnectionClosed();
			openConnectionAllowed = true;
		}
	}

	@Override
	public void newLog() {
		// The returned path gets backslashes on Windows before being shown in the G230 info
		// message.
		String newLogName = Log.beginNewLogFile(PropertyManager.getProperty("Path.Home"));

		if (SystemUtils.isWindows()) {
			newLogName = newLogName.replace("/", "\\");
		}
		DialogUtil.showInfo("G230", new Object[] { newLogName }, Messages.getString("Dialog.title.info"), frame, null);
	}

}
