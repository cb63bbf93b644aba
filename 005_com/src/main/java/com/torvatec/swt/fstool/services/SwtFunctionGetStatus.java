/*
 * Reads the status of one target and stores the result in the DataModel. The application number,
 * upgrade index and diag address must be set, plus the base variant in PSdZ mode; unlike
 * deactivate, no VIN is needed. The values are passed to swt.getStatus in a new SwtParameter. A
 * non-null result is displayed, then written back: VIN, FSC and certificate status strings, an
 * activated or deactivated feature state, a time-stamped source line and the FSC itself. A null
 * result counts as failure, and the parameter's last error is shown. The model, text area and
 * cursor container are static fields shared through SwtService.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.gui.support.GuiSupport;

import java.awt.Container;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class SwtFunctionGetStatus extends SwtService {

	public static final String VERSION = "$Revision: #7 $/$DateTime: 2007/02/26 13:42:25 $";

	private static final Logger	log = Logger.getLogger(SwtFunctionGetStatus.class);

	private ResourceBundle rb = ResourceBundle.getBundle("messages");

	/**
	 * Constructor
	 */
	public SwtFunctionGetStatus(DataModel dataModel, JTextArea textArea, Container container) {
		super(dataModel, textArea, container);
	}

	/**
	 * Execute get status
	 * Wait cursor is shown while execution.
	 */
	public void execute() {

		log.debug("Start 'GetStatus'.");
		// This is filled only after a status has arrived, with the found or not-found line for the
		// requested SWID.
		String strDisplaytext = "";

		// communication mode (1 = PSdZ)
		boolean bIsPSdZ = false;
		if (dataModel.getCommMode() == DataModel.MODE_PSDZ)
			bIsPSdZ = true;
		else
			bIsPSdZ = false;

		// check, if communication exists
		displayMessage(rb.getString("message.execute.get.status.try"), true);
		if (swt == null) {
			// The connection error names the missing channel, based on the singleton's
			// communication mode rather than the dataModel field.
			if (DataModel.getInstance().getCommMode() == DataModel.MODE_PSDZ) {
				log.error("No PSdZ communication.");
				displayMessage(rb.getString("message.execute.connection.error") + " PSdZ");
			} else {
				log.error("No CarServer communication.");
				displayMessage(rb.getString("message.execute.connection.error") + " CarServer");
			}
			return;
		}

		// set wait cursor
		waitCursor();

		// call function get status
		try {
			// create new SwtParameter
			SwtParameter swtParameter = new SwtParameter();
			// check parameter

			if (!dataModel.isApplicationNumber()) {
				// Each missing value shows its own message and then throws. The catch below adds
				// the generic error text, and no status request is sent.
				displayMessage(rb.getString("message.execute.get.status.data.application.number.none"));
				throw new SwtParameterException("Data of 'GetStatus': Application number not set.");
			}
			if (!dataModel.isUpgradeIndex()) {
				displayMessage(rb.getString("message.execute.get.status.data.upgrade.index.none"));
				throw new SwtParameterException("Data of 'GetStatus': Upgrade index not set.");
			}

			// if PSdZ, base variant is requested. If carServer, it is not requested.
			if ((!dataModel.isBaseVariant()) && bIsPSdZ) {
				displayMessage(rb.getString("message.execute.get.status.data.base.variant.none"));
				throw new SwtParameterException("Data of 'GetStatus': Base variant not set.");
			}

			if (!dataModel.isDiagAddress()) {
				displayMessage(rb.getString("message.execute.get.status.data.diag.address.none"));
				throw new SwtParameterException("Data of 'GetStatus': Diag address not set.");
			}

			log.debug("Data of 'GetStatus': Application number: <" + GuiSupport.convertIntToHexString(dataModel.getApplicationNumber()) + ">");
			log.debug("Data of 'GetStatus': Upgrade index: <" + GuiSupport.convertIntToHexString(dataModel.getUpgradeIndex()) + ">");
			log.debug("Data of 'GetStatus': Diag address: <" + GuiSupport.convertIntToHexString(dataModel.getDiagAddress()) + ">");
			if (bIsPSdZ) {
				log.debug("Data of 'GetStatus': Base variant: <" + dataModel.getBaseVariant() + ">");
			}

			swtParameter.setApplicationNumber(dataModel.getApplicationNumber());
			swtParameter.setUpgradeIndex(dataModel.getUpgradeIndex());
			if (bIsPSdZ)
				swtParameter.setBaseVariant(dataModel.getBaseVariant());
			swtParameter.setDiagAddress(dataModel.getDiagAddress());

			// get status mode decides which request data is displayed
			if (DataModel.getInstance().getGetSTatusMode() == DataModel.GET_STATUS_FULL || DataModel.getInstance().getGetSTatusMode() == DataModel.GET_STATUS_SWID) {
				displayMessage(rb.getString("message.execute.get.status.data.application.number") + GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()));
				displayMessage(rb.getString("message.execute.get.status.data.upgrade.index") + GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()));
			}
			if (DataModel.getInstance().getGetSTatusMode() == DataModel.GET_STATUS_FULL || DataModel.getInstance().getGetSTatusMode() == DataModel.GET_STATUS_DA) {
				displayMessage(rb.getString("message.execute.get.status.data.diag.address") + GuiSupport.convertIntToHexString(swtParameter.getDiagAddress()));
			}

			if (bIsPSdZ) {
				displayMessage(rb.getString("message.execute.get.status.data.base.variant") + swtParameter.getBaseVariant());
			}

			// call 'Swt'
			SwtStatus swtStatus = swt.getStatus(swtParameter);

			// A null status means the request failed. The else branch shows the last error
			// recorded in swtParameter.
			if (swtStatus != null) {

				// interpret results
				Date timestamp = new Date();
				String strSource = "";
				// The source line is the current time in brackets, then the diag address, then
				// application number and upgrade index separated by a slash. It is saved as the
				// FSC status source.
				strSource = "[" + timestamp.toString() + "] " + "DA [" + GuiSupport.convertIntToHexString(swtParameter.getDiagAddress()) + "] " + "SWID ["
						+ GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()) + "/"
						+ GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()) + "]";

				log.debug("Result of 'GetStatus': VIN = <" + swtStatus.getVin() + ">");
				log.debug("Result of 'GetStatus': FSC Status = <" + swtStatus.getFscStatus() + ">");
				log.debug("Result of 'GetStatus': FSCS Cert Status = <" + swtStatus.getFscsCertStatus() + ">");
				log.debug("Result of 'GetStatus': Sig Cert Status  = <" + swtStatus.getSigCertStatus() + ">");
				log.debug("Result of 'GetStatus': Root Cert Status = <" + swtStatus.getRootCertStatus() + ">");
				log.debug("Result of 'GetStatus': SW Sig Status = <" + swtStatus.getSwSigStatus() + ">");

				// display results
				displayMessage(rb.getString("message.execute.get.status.result.vin") + swtStatus.getVin());
				displayMessage(rb.getString("message.execute.get.status.result.fsc") + swtStatus.getFscStatusAsString());
				displayMessage(rb.getString("message.execute.get.status.result.fscs.cert") + swtStatus.getFscsCertStatusAsString());
				displayMessage(rb.getString("message.execute.get.status.result.sig.cert") + swtStatus.getSigCertStatusAsString());
				displayMessage(rb.getString("message.execute.get.status.result.root.cert") + swtStatus.getRootCertStatusAsString());
				displayMessage(rb.getString("message.execute.get.status.result.swsig") + swtStatus.getSwSigStatusAsString());

				// Only -1 is reported as not found. Any other count, including 0, is reported as
				// found.
				if (swtStatus.getNofApplications() == -1) {
					strDisplaytext = "Request SWID [" + GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()) + "/"
							+ GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()) + "] not found";
				} else {
					strDisplaytext = "Requested SWID [" + GuiSupport.convertIntToHexString(swtParameter.getApplicationNumber()) + "/"
							+ GuiSupport.convertIntToHexString(swtParameter.getUpgradeIndex()) + "] found";
				}
				displayMessage(strDisplaytext);

				// write results into dataModel
				dataModel.setVin(swtStatus.getVin());
				// The model keeps the string forms of the statuses. The activated or deactivated
				// decision below uses the numeric values.
				dataModel.setFscStatus(swtStatus.getFscStatusAsString());
				dataModel.setFsSWSigStatus(swtStatus.getSwSigStatusAsString());
				// In classic mode the three certificate statuses are stored and their names set to
				// "Read from ECU", and all five numeric statuses must equal 1 for activated. For
				// example, four statuses of 1 with a root certificate status of 0 gives
				// deactivated. In the other mode the certificate fields are left as they were, and
				// only the FSC and SW signature statuses decide.
				if (dataModel.getMode() == DataModel.MODE_CLASSIC) {
					dataModel.setFscsCertStatus(swtStatus.getFscsCertStatusAsString());
					dataModel.setRootCertStatus(swtStatus.getRootCertStatusAsString());
					dataModel.setSigCertStatus(swtStatus.getSigCertStatusAsString());
					DataModel.getInstance().setRootCertName("Read from ECU");
					DataModel.getInstance().setFscsCertName("Read from ECU");
					DataModel.getInstance().setSigCertName("Read from ECU");

					// calculate Swt.data.fs.status: activated if all status are 1 (valid). Otherwise deactivated
					if (swtStatus.getFscsCertStatus() == 1 && swtStatus.getRootCertStatus() == 1
							&& swtStatus.getSigCertStatus() == 1 && swtStatus.getFscStatus() == 1
							&& swtStatus.getSwSigStatus() == 1) {
						// all status are valid
						dataModel.setFsStatus(rb.getString("swt.data.fs.status.activated"));
					} else {
						// at least one status is invalid
						dataModel.setFsStatus(rb.getString("swt.data.fs.status.deactivated"));
					}
				} else {
					// calculate Swt.data.fs.status: activated if fsStatus & fsSigStatus is activated. Otherwise deactivated
					if (swtStatus.getFscStatus() == 1 && swtStatus.getSwSigStatus() == 1) {
						// all status are valid
						dataModel.setFsStatus(rb.getString("swt.data.fs.status.activated"));
					} else {
						// at least one status is invalid
						dataModel.setFsStatus(rb.getString("swt.data.fs.status.deactivated"));
					}
				}
				// timeStamp Source
				dataModel.setFscStatusSource(strSource);

				// if FSC not empty, then read FSC from swtStatus
				if (swtStatus.getFsc().length != 0) {
					// A non-empty FSC array is parsed into a new Fsc. An empty one sets the
					// model's FSC to null with "No FSC in ECU", so an FSC stored by an earlier
					// read is cleared.
					Fsc newFsc = Fsc.readFrom(swtStatus.getFsc());
					dataModel.setFsc(newFsc, "Read from ECU");
				} else
					dataModel.setFsc(null, "No FSC in ECU");

				// get status successful
				log.debug("Execution of 'GetStatus' successful.");
				displayMessage(rb.getString("message.execute.get.status.ok"));
			} else {
				// error when getting status
				log.debug("Execution of 'GetStatus' failed swtStatus = null.");
				displayMessage(rb.getString("message.execute.get.status.error"));
				displayMessage(swtParameter.getLastError());
			}
		} catch (Exception e) {
			// Parameter check failures, parse errors from Fsc.readFrom and communication errors
			// all end here. The cursor is still restored in finally.
			log.error("Error when executing 'GetStatus'.", e);
			displayMessage(rb.getString("message.execute.get.status.error") + e.getMessage());

		} finally {
			// default cursor
			defaultCursor();
		}
		// This is also logged after a failed parameter check, but not when the method returned
		// early for a missing connection.
		log.debug("Execution of 'GetStatus' finished.");
	}
}
