/*
 * Reads a VIN through VCMLogic after a connection check, then puts it into the FaVinView it was
 * built for and switches that view to VIN input.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IReadEcuController;

import java.awt.Frame;

public class ReadVinController extends AbstractController implements IReadEcuController {
    private VCMLogic logic = new VCMLogic();
    private Frame    frame;
    private FaVinView faVinView;

    public ReadVinController(FaVinView p_faVinView) {
        faVinView = p_faVinView;
        frame = p_faVinView.getFrame();
    }

    @Override
    public void checkConnection() throws EsysException {
        Psdz.checkConnection();
    }

    @Override
    public void readEcu() throws EsysException {
    	// A failing connection check ends the read before VCMLogic is called.
    	checkConnection();
    	IMessage msg = logic.readVin();
        // The message from the read goes to the error dialog before the field is filled.
        DialogUtil.showErrorDialog(frame, msg);
        faVinView.getVINTextField().setText(logic.getVin());
        // Clicking the VIN radio button fires its change listener, which unlocks the field, so
        // getValueFaVin then returns the VIN that was read.
        faVinView.getVINRadioButton().doClick();
    }
}
