/*
 * Asks the user for a PIN through a modal dialog that shows the user's name, role, token file name
 * and end of validity, and keeps the last entered PIN. The constructor fixes the shown details;
 * each retrievePIN call builds, shows and disposes a fresh dialog, and getPIN then returns its
 * result.
 */
package com.torvatec.est.cm.core;

import com.torvatec.est.cm.exception.EstCmInvalidParameterException;
import com.torvatec.est.cm.util.EstCmUtils;

import java.awt.Component;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class EstCmPINHandler {
	/**
	 * Holds the result of the last retrievePIN call: empty until a PIN is entered, and reset to
	 * empty when the dialog closes without one.
	 */
	private String strPIN = "";

	private String strUserName = "";
	private String strUserRole = "";
	private String strESTFilename = "";
	private String strESTEndValidity = null;

	private EstCmPINDialog myPINDialog = null;

	protected EstCmPINHandler(String strUserName, String strUserRole, String strESTFilename, Calendar calEndValidity) {
		this.strUserName = strUserName;
		this.strUserRole = strUserRole;
		this.strESTFilename = strESTFilename;
		// The end of validity is converted to text once here, so every dialog shows the same
		// string.
		this.strESTEndValidity = EstCmUtils.calendar2string(calEndValidity);
	}

	protected boolean retrievePIN(String strPrompt, Object objOwner) throws EstCmInvalidParameterException {
		boolean boolReturnValue = false;

		if (objOwner == null) {
			throw new EstCmInvalidParameterException("Given owner object must not be null!");
		}

		if (objOwner instanceof JFrame) {
			myPINDialog = new EstCmPINDialog((JFrame) objOwner, this.strUserName,
					this.strUserRole, this.strESTFilename, this.strESTEndValidity, strPrompt);
		}
		else if (objOwner instanceof JDialog) {
			myPINDialog = new EstCmPINDialog((JDialog) objOwner, this.strUserName,
					this.strUserRole, this.strESTFilename, this.strESTEndValidity, strPrompt);			
		}

		myPINDialog.setModal(true);
		if (objOwner != null) {
			myPINDialog.setLocationRelativeTo((Component) objOwner);
		}
		else {
			myPINDialog.setLocationRelativeTo(null);
		}

		myPINDialog.toFront();
		// Because the dialog is modal, this call blocks until the user closes it, so the result
		// can be read right after.
		myPINDialog.setVisible(true);

		if (myPINDialog.isPINretrieved()) {
			boolReturnValue = true;
			setPIN(myPINDialog.getPIN());
		}
		else {
			setPIN("");
		}
		// The dialog is disposed only after its PIN has been read.
		myPINDialog.dispose();
		myPINDialog = null;

		return boolReturnValue;
	}

	protected String getPIN() {
		return strPIN;
	}

	private void setPIN(String data) {
		strPIN = data;
	}
}
