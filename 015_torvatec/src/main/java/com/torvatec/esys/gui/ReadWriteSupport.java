package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * The read, read-from-ECU and write actions of a view; they run the view's
 * {@link IReadWriteController}. They stay disabled until a controller is set.
 */
public class ReadWriteSupport {

	private IReadWriteController controller;

	private final Action actionRead;

	private final Action actionReadEcu;

	private final Action actionWrite;

	public ReadWriteSupport(AbstractView view) {
		actionRead = view.new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				controller.read();
			}
		};
		actionRead.putValue(Action.NAME, Messages.getString("gui.READ"));
		actionReadEcu = view.new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				((IReadEcuController) controller).readEcu();
			}
		};
		actionReadEcu.putValue(Action.NAME, Messages.getString("ReadWriteSupport.readEcu"));
		actionWrite = view.new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				controller.write(monitor);
			}
		};
		actionWrite.putValue(Action.NAME, Messages.getString("gui.WRITE"));
		setControllerReadWrite(null);
	}

	/**
	 * Sets the controller; read-from-ECU is enabled only for an {@link IReadEcuController}.
	 */
	public final void setControllerReadWrite(IReadWriteController controller) {
		this.controller = controller;
		actionRead.setEnabled(controller != null);
		actionWrite.setEnabled(controller != null);
		actionReadEcu.setEnabled(controller instanceof IReadEcuController);
	}

	public final Action getActionRead() {
		return actionRead;
	}

	public final Action getActionReadEcu() {
		return actionReadEcu;
	}

	public final Action getActionWrite() {
		return actionWrite;
	}
}
