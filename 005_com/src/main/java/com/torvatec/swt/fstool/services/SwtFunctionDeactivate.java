/*
 * Runs the deactivate request for one target and reports each step in the message area. It reads
 * the identifiers from the DataModel, checks that each required one is set, copies them into a new
 * SwtParameter and passes that to the swt communication object. The SwtService constructor stores
 * the model, text area and container in static fields, so every service instance shares them and
 * each new construction replaces them. In PSdZ mode the base variant is also required, and the SVT
 * and FA XML files are read and attached; in the other mode both are skipped. Success is judged by
 * an empty last error, and the cursor is restored in finally.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.gui.support.GuiSupport;

import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class SwtFunctionDeactivate extends SwtService {

	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/26 13:42:25 $";

	private static final Logger	log = Logger.getLogger(SwtFunctionDeactivate.class);

	private ResourceBundle rb = ResourceBundle.getBundle("messages");

	/**
	 * Constructor
	 */
	public SwtFunctionDeactivate(DataModel dataModel, JTextArea textArea, Container container) {
		super(dataModel, textArea, container);
	}

	/**
	 * Execute deactivation
	 * Wait cursor is shown while execution.
	 */
	public void execute() {

		log.debug("Start 'Deactivate'.");
		// Passing true clears the messages of any earlier run before this one starts.
		displayMessage(rb.getString("message.execute.deactivate.try"), true);

		// communication mode (1 = PSdZ)
		boolean bIsPSdZ = false;
		// The mode is read once here. The base variant check, the logging and the SVT/FA loading
		// below all depend on it.
		if (dataModel.getCommMode() == DataModel.MODE_PSDZ)
			bIsPSdZ = true;
		else
			bIsPSdZ = false;

		// check, if communication exists
		if (swt == null) {
			// This returns before waitCursor, so the cursor is never changed and the finally block
			// is not needed on this path.
			log.error("No PSdZ communication.");
			displayMessage(rb.getString("message.execute.connection.error"));
			return;
		}

		// set wait cursor
		waitCursor();

		// call function deactivate
		try {
			// create new SwtParameter
			SwtParameter swtParameter = new SwtParameter();

			// check parameter
			if (!dataModel.isApplicationNumber()) {
				// The checks run in a fixed order, so only the first missing value is reported.
				// Its exception goes to the catch below, which adds the generic error line with
				// the exception text, and swt.deactivate is not called.
				displayMessage(rb.getString("message.execute.deactivate.data.application.number.none"));
				throw new SwtParameterException("Data of 'Deactivate': Application number not set.");
			}
			if (!dataModel.isUpgradeIndex()) {
				displayMessage(rb.getString("message.execute.deactivate.data.upgrade.index.none"));
				throw new SwtParameterException("Data of 'Deactivate': Upgrade index not set.");
			}
			// if PSdZ, base variant is requested. If carServer, it is not requested.
			if ((!dataModel.isBaseVariant()) && bIsPSdZ) {
				displayMessage(rb.getString("message.execute.deactivate.data.base.variant.none"));
				throw new SwtParameterException("Data of 'Deactivate': Base variant not set.");
			}
			if (!dataModel.isDiagAddress()) {
				displayMessage(rb.getString("message.execute.deactivate.data.diag.address.none"));
				throw new SwtParameterException("Data of 'Deactivate': Diag address not set.");
			}
			if (!dataModel.isVin()) {
				displayMessage(rb.getString("message.execute.deactivate.data.vin.none"));
				throw new SwtParameterException("Data of 'Deactivate': VIN not set.");
			}
			log.debug("Data of 'Deactivate': Application number: <" + GuiSupport.convertIntToHexString(dataModel.getApplicationNumber()) + ">");
			log.debug("Data of 'Deactivate': Upgrade index: <" + GuiSupport.convertIntToHexString(dataModel.getUpgradeIndex()) + ">");
			if (bIsPSdZ) {
				log.debug("Data of 'Deactivate': Base variant: <" + dataModel.getBaseVariant() + ">");
			}
			log.debug("Data of 'Deactivate': Diag address: <" + GuiSupport.convertIntToHexString(dataModel.getDiagAddress()) + ">");
			log.debug("Data of 'Deactivate': VIN: <" + dataModel.getVin() + ">");

			// Values are copied only after every check has passed. The base variant is left unset
			// outside PSdZ mode.
			swtParameter.setApplicationNumber(dataModel.getApplicationNumber());
			swtParameter.setUpgradeIndex(dataModel.getUpgradeIndex());
			if (bIsPSdZ)
				swtParameter.setBaseVariant(dataModel.getBaseVariant());
			swtParameter.setDiagAddress(dataModel.getDiagAddress());
			swtParameter.setVin(dataModel.getVin());

			displayMessage(rb.getString("message.execute.deactivate.data.diag.address") + GuiSupport.convertIntToHexString(swtParameter.getDiagAddress()));
			displayMessage(rb.getString("message.execute.deactivate.data.application.number") + GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()));
			displayMessage(rb.getString("message.execute.deactivate.data.upgrade.index") + GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()));
			if (bIsPSdZ) {
				displayMessage(rb.getString("message.execute.deactivate.data.base.variant") + swtParameter.getBaseVariant());
			}
			displayMessage(rb.getString("message.execute.deactivate.data.vin") + swtParameter.getVin());

			// convert PSdZ files to a format for Swt
			SVT svtIst = new SVT();
			SVT svtSoll = new SVT();
			FA fa = new FA();
			// If a file cannot be read or parsed, the exception reaches the catch, so no
			// deactivation is sent with partial SVT/FA data.
			if (bIsPSdZ) { // SVT and FA are used by the PSdZ functions only
			svtIst.parseXML(readFile(dataModel.getPsdzSvtIst()));
			svtSoll.parseXML(readFile(dataModel.getPsdzSvtSoll()));
			fa.parseXML(readFile(dataModel.getPsdzFa()));

			// set files for Swt
			swtParameter.setSvtIst(svtIst);
			swtParameter.setSvtSoll(svtSoll);
			swtParameter.setFa(fa);
			}

			// check, whether it is for a classic or a light target
			if (dataModel.isClassicMode()) {
				// The target kind comes from the model and is passed on unchanged. The light mode
				// is used whenever classic mode is not set.
				swtParameter.setClassicMode();
			} else {
				swtParameter.setLightMode();
			}

			// call 'Swt'
			swt.deactivate(swtParameter);

			// interpret results
			if ("".equals(swtParameter.getLastError())) {
				// no error occurred
				log.debug("Execution of 'Deactivate' successful.");
				// An empty last error means success. Any other text is shown under the error line
				// so the user sees the reason.
				displayMessage(rb.getString("message.execute.deactivate.ok"));
			} else {
				// error occurred
				log.debug("Execution of 'Deactivate' failed.");
				displayMessage(rb.getString("message.execute.deactivate.error"));
				displayMessage(swtParameter.getLastError());
			}
		} catch (Exception e) {
			// This catches the parameter check failures and the file and communication errors, and
			// appends the exception message to the error text.
			log.error("Error when executing 'Deactivate'.", e);
			displayMessage(rb.getString("message.execute.deactivate.error") + e.getMessage());
		} finally {
			// default cursor
			defaultCursor();
		}
		log.debug("Execution of 'Deactivate' finished.");
	}

}
