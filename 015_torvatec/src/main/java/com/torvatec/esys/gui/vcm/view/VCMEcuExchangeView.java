package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.controller.VCMMasterController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Panel which shows the button for recognizing the exchanged ECUs.
 */
public class VCMEcuExchangeView extends AbstractView {

	private static final long serialVersionUID = 1780784332597117738L;

	/**
	 * Created at field initialization, before initialize() attaches it to the button. Its name and
	 * description reach the button through setAction.
	 */
	private final Action actionRecognizeExchangedEcu = new RecognizeExchangedEcuAction();

	private JButton recognizeExchangedEcuButton;

	/**
	 * Must be set through setController before the button is used. The action calls it without a
	 * null check.
	 */
	private VCMController controller;

	private VCMMasterController vcmMasterController;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            the parent frame.
	 */
	public VCMEcuExchangeView(Frame frame) {
		super(frame, Messages.getString("VCMEcuExchangedView.name"));
		initialize();
	}

	/**
	 * Initializes the GUI elements.
	 */
	private void initialize() {
		// Fixed size of 210 x 80. The single button spans x 10 to 201 at y 30.
		setLayout(null);
		setSize(210, 80);
		setMinimumSize(new Dimension(210, 80));
		setPreferredSize(new Dimension(210, 80));
		setMaximumSize(new Dimension(210, 80));
		add(getRecognizeExchangedEcuButton());
	}

	/**
	 * Returns the button for recognizing the exchanged ECU.
	 * 
	 * @return button the button.
	 */
	private JButton getRecognizeExchangedEcuButton() {
		if (this.recognizeExchangedEcuButton == null) {
			this.recognizeExchangedEcuButton = new JButton();
			this.recognizeExchangedEcuButton
					.setAction(this.actionRecognizeExchangedEcu);
			this.recognizeExchangedEcuButton.setLocation(10, 30);
			this.recognizeExchangedEcuButton.setSize(191, 21);
			this.recognizeExchangedEcuButton.setName(VCMId.VCM_MASTER_SG_CHANGE_ECUS.getId());
		}
		return this.recognizeExchangedEcuButton;
	}

	/**
	 * Sets the controller.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(VCMController controller) {
		this.controller = controller;
	}

	/**
	 * Sets the vcm master controller.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setMasterController(VCMMasterController controller) {
		this.vcmMasterController = controller;
	}

	/**
	 * The action which is called when reading the list of exchanged ECUs.
	 */
	private class RecognizeExchangedEcuAction extends AbstractGuiAction {

		private static final long serialVersionUID = -837375898879943678L;

		public RecognizeExchangedEcuAction() {
			super();
			putValue(NAME, Messages.getString("VCMEcuExchangedView.recognizeExchangedEcuAction.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString( "VCMEcuExchangedView.recognizeExchangedEcuAction.description"));
			disableForModeBike();//disable in motorcycle
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// No finished message is set here. Any outcome reporting is left to the controller and
			// monitor.
			VCMEcuExchangeView.this.controller.readExchangedECUList(monitor);
		}
	}

	/**
	 * Returns the recognize ecu action.
	 * 
	 * @return action the recognize ecu action.
	 */
	public final Action getActionRecognizeExchangedEcu() {
		return this.actionRecognizeExchangedEcu;
	}

	public void setNameRecognizeExchangedEcuButton(String name)
	{
		// Relies on the button created in initialize(). This replaces the VCMId name set there.
		this.recognizeExchangedEcuButton.setName(name);
	}
}
