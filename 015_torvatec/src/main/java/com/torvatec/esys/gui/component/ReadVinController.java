/*
 * Controller that reads the vehicle identification number from the connected vehicle and puts it
 * into a FaVinView. readEcu first checks the connection, then has VCMLogic read the number, shows
 * the resulting message, writes the number into the view's text field and selects the view's VIN
 * radio button.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IReadEcuController;

import java.awt.Frame;

public class ReadVinController extends AbstractController implements IReadEcuController{

	/**
	 * Holds the last read number between logic.readVin() and logic.getVin().
	 */
	private final VCMLogic logic = new VCMLogic();
	private final Frame frame;
	private final FaVinView faVinView;

	public ReadVinController(final FaVinView faVinView) {
		super();
		this.faVinView = faVinView;
		frame = faVinView.getFrame();
	}

	@Override
	public void checkConnection() throws EsysException {
		PsdzConnection.checkConnection();
	}

	@Override
	public void readEcu() throws EsysException {
		// If the connection check throws, nothing is read and the view stays unchanged.
		checkConnection();
		final IMessage msg = logic.readVin();
		// The message from readVin goes to the dialog helper before the field is filled, so the
		// view is updated only after that call returns.
		DialogUtil.showErrorDialog(frame, msg);
		faVinView.getVINTextField().setText(logic.getVin());
		// doClick fires the radio button's listeners as if the user had clicked it, so the VIN
		// option is selected after each read.
		faVinView.getVINRadioButton().doClick();
	}

}
