/*
 * Keeps at most one Wizard per controller: createDialog returns the existing dialog, and only when
 * getWizardDialog throws because none exists yet does it build one. Later calls ignore their frame
 * and controller arguments.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.AbstractDialogControllerTA;

import java.awt.Frame;

public abstract class WizardController extends AbstractDialogControllerTA implements IWizardController {	

	private Wizard dialog;
	
	protected Wizard createDialog(Frame frame, IWizardController controller) {
		try {
			return getWizardDialog();
		} catch(NullPointerException e) {
			dialog = new Wizard(frame,controller);
			return dialog;
		}
	}
	
	public Wizard getWizardDialog() {
		if(dialog!=null) {
			return dialog;
		}else {
			throw new NullPointerException("The Wizard Controller should be instantiated first to create wizard dialog!");
		}
	}
	
}
