/*
 * Checks the VIN typed into the FA/VIN view by running VinChecksum on the text field's content.
 * Failures from the calculation are shown through the error handler in a dialog over the view's
 * frame. Only for error G187 does the dialog's result matter: choosing the first option (result 0)
 * copies the VIN held by the VinChecksum object back into the text field.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.ICheckEcuController;
import com.torvatec.esys.gui.VinChecksum;

/**
 * Implements ICheckEcuController to calculate a checksum of the vin.
 * 
 *
 */
public class CheckVinChecksumController extends AbstractController implements ICheckEcuController
{
	private FaVinView faVinView;
	
	public CheckVinChecksumController(FaVinView faVinView)
	{
		this.faVinView = faVinView;
	}
	
	@Override
	public void CheckVin() throws EsysException
	{
		// Reads the text field at call time, so the check always uses the current input.
		VinChecksum vinchecksum = new VinChecksum(faVinView.getVINTextField().getText());
	
		try
		{
			vinchecksum.CalculateVinChecksum();
		}
		catch(EsysException ex)
		{
			if (ex.getMessage().equals("G187"))
			{
				// The dialog result 0 is the first option; only then is the field overwritten with
				// the VIN from the checksum object.
				int result = DialogUtil.showMsgDialog(faVinView.getFrame(), EsysFactory.createErrorHandler().handle(ex));
				if (result == 0)
				{
					faVinView.getVINTextField().setText(vinchecksum.getVin());
				}
			}
			else
			{
				// Errors other than G187 are only displayed; the text field keeps its content.
				DialogUtil.showMsgDialog(faVinView.getFrame(), EsysFactory.createErrorHandler().handle(ex));
			}	
		}
	}

}
