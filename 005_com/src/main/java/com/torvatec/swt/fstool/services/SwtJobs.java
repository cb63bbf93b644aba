/*
 * Runs a batch of named vehicle communication jobs over the inherited swt connection and reports
 * each outcome to the log and the message area. execute walks the job array in order. For each job
 * it builds a fresh SwtParameter from the shared DataModel and picks one swt call by the job's
 * string form. It then judges the returned SwtResult by the Carserver return code or the PSdZ
 * result byte, whichever mode getCarServerMode and getPSdZMode report. Several read jobs write
 * what they fetch back into the DataModel, where later store jobs in the same batch pick it up.
 * Failures are tallied in a local counter that drives one closing message.
 */
package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.support.HexString;
import com.torvatec.swt.fstool.util.SecurityUtil;

import java.awt.Container;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**-----------------------------------------------------------------------
 * Jobs FSTool
 * 
 * @description Function for executing the communication jobs. Dependent on the 
 * communication mode these jobs are driven by the Carserver or by the PSdZ.
 *
 * @version see VERSION below<br>
 *
 */

public class SwtJobs extends SwtService{

	public static final String VERSION = "$Revision: #8 $/$DateTime: 2007/02/20 10:11:30 $";
	private final static Logger log = Logger.getLogger(SwtJobs.class);

	
	// Resource bundle for local messages
	private ResourceBundle rb = ResourceBundle.getBundle("messages");
	
    /**
     * The single result byte that counts as success in PSdZ mode. Any other byte, negative values
     * included, is tallied as an error.
     */
    private static final byte PSdZ_OK = 0x00;
    /**
     * The only Carserver return code that counts as success. Every other int code is tallied as an
     * error.
     */
    private static final int CARSERVER_OK = 0x00;
		
	/**
	 * Constructor for SwtJobs.
	 * @param dataModel
	 * @param messageArea
	 * @param content
	 */
	public SwtJobs(DataModel dataModel, JTextArea messageArea, Container content) {
		
		// All collaborators go to the superclass. The error tally lives in a local of execute, so
		// nothing carries over from one batch to the next.
		super(dataModel, messageArea, content);
	}
		
		
	// ************************************************************************************************************************

	/**
	* Execute communication with vehicle. The optional jobs specified in the parameter
	* are executed. The execution includes the communication that must be done within the
	* vehicle e.g. for FSC storing in the ECU and the necessary log messages.
	*
	* @param (Object[]) jobs - Job object[]
	* 
	*/
	public void execute(Object[] jobs){
		
		// Counts failed jobs for this call only. It stays zero or positive while jobs run and
		// becomes -1 only when an exception escapes a job's own handler. That value matches
		// neither closing branch at the end.
		int errorCount = 0;
		// jobs must not be null: a null array throws here, before anything is logged or shown. An
		// empty array skips the loop and ends with the success message.
		int noOfJobs = jobs.length;
        SwtResult swtResult;
		// Both flags are read once, from the same comm mode, so a mode change during the batch has
		// no effect on it. If neither flag is true, no result code is checked anywhere below. A
		// job then fails only by throwing.
		boolean bCarServerMode = getCarServerMode();
		boolean bPSdZMode = getPSdZMode();
		byte[] bEmptyFSC = new byte[0];
		
		log.debug("Start executeJobs.");
		log.debug("There are " + noOfJobs + " Jobs.");
		// This bundle lookup sits outside every try block. A missing message key here propagates
		// out of execute as a MissingResourceException, and no job runs.
		displayMessage(rb.getString("message.execute.job.try") + noOfJobs, true);

		// swt is inherited. Without it the method returns before the wait cursor is set, so there
		// is nothing to restore and no closing message is shown.
		if (swt == null ) {
			log.error("No communication.");
			displayMessage(rb.getString("message.execute.connection.error"));
			return;
		}

        // Paired with defaultCursor in the finally block, so the cursor is reset even when the
        // outer catch fires.
        waitCursor();

        // This outer try only catches what escapes the per-job handlers. Examples are a null array
        // element failing toString, or an exception while copying data-model values into the
        // parameter. Such an exception ends the whole batch.
        try {
		// For each selected Job make the appropriate data assignment and execute the Job
        for (int i=0; i<noOfJobs; i++) {

			// Jobs are identified by the string form of each element, so any object whose toString
			// yields one of the command names below is accepted. Matching is exact and
			// case-sensitive.
			Object commandObj = jobs[i];
			String command = commandObj.toString();
			// A new parameter per job keeps payload set for one job, such as a certificate or an
			// FSC, from reaching the next job.
			SwtParameter swtParameter = new SwtParameter();

			// Carserver mode fills diag address, application number, upgrade index and VIN. PSdZ
			// mode fills the same plus the base variant. With neither mode the parameter carries
			// only the classic or light flag set below.
			if (bCarServerMode) {
				swtParameter.setDiagAddress(dataModel.getDiagAddress());
				swtParameter.setApplicationNumber(dataModel.getApplicationNumber());
				swtParameter.setUpgradeIndex(dataModel.getUpgradeIndex());
				swtParameter.setVin(dataModel.getVin());
			}
			else if (bPSdZMode) {
					swtParameter.setDiagAddress(dataModel.getDiagAddress());
					swtParameter.setBaseVariant(dataModel.getBaseVariant());
					swtParameter.setApplicationNumber(dataModel.getApplicationNumber());
					swtParameter.setUpgradeIndex(dataModel.getUpgradeIndex());
					swtParameter.setVin(dataModel.getVin());
			}

			// The classic/light flag is set on every parameter, regardless of the communication
			// mode.
			if (dataModel.isClassicMode()) {
				swtParameter.setClassicMode();
			}
			else {
				swtParameter.setLightMode();
			}
			
			// Reset so that no result from the previous job lingers. A command that matches none
			// of the branches below is skipped without counting an error, and still counts toward
			// the success message.
			swtResult= null;

			// ******************************************************************************************************** FSCS
			
			if (command.equals("STORE_FSCS_CERT")) {
				// Store FSCS Cert in ECU
				try {					
					// Each job body has its own try. An exception from the data model, encoding,
					// hex dump or swt call counts one error, and the loop moves on to the next
					// job.
					log.debug("Try to execute Job 'StoreFscsCert' ...");
					displayMessage(rb.getString("message.execute.job.store.fscs.cert.try"));

					// Sends the certificate the data model holds now, in encoded byte form. It may
					// have been loaded earlier or fetched by a GET_FSCS_CERT job earlier in the
					// same batch.
					swtParameter.setFscsCert(dataModel.getFscsCert().getEncoded());
					
					// The same hex dump goes to the log and to the message area, so the user sees
					// exactly the bytes placed in the parameter.
					log.debug("Data of 'StoreFscsCert': FSCS Cert: <" + HexString.dump(swtParameter.getFscsCert()) + ">");
					displayMessage(rb.getString("message.execute.job.store.fscs.cert.data") + "\n" + HexString.dump(swtParameter.getFscsCert()));

					// The result is judged below by the block for the active mode. Fields the
					// result carries for the other mode are ignored.
					swtResult = swt.executeJobStoreFscsCert(swtParameter);
					
					// In Carserver mode, success means the int return code equals CARSERVER_OK.
					// The code is appended in brackets to either outcome, for example a code of 5
					// appears after the error text as [5].
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'StoreFscsCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.store.fscs.cert.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'StoreFscsCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.store.fscs.cert.error") + "[" + iRC + "]");
						}
					}
					
					// A separate if, not an else, so which block runs depends only on the two
					// flags read at the start of execute.
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						// Byte comparison with PSdZ_OK. Concatenating a byte prints it as signed
						// decimal, so a result byte of 0xFF is shown as [-1].
						if (resultByte == PSdZ_OK)	{
							log.debug ("Execution of 'StoreFscsCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.fscs.cert.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'StoreFscsCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.fscs.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					// An exception counts as exactly one failure for this job. The exception text
					// is appended to the error message and the loop continues.
					errorCount++;
					log.error("Error when executing Job 'StoreFscsCert'.", e);
					displayMessage(rb.getString("message.execute.job.store.fscs.cert.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** SIG Cert
			
			else if (command.equals("STORE_SIG_CERT")) {
				// Store SIG Cert in ECU
				try {					
					log.debug("Try to execute Job 'StoreSigCert' ...");
					displayMessage(rb.getString("message.execute.job.store.sig.cert.try"));

					// Mirrors the FSCS certificate store, but sends the signature certificate held
					// in the data model. It may have come from a GET_SIG_CERT job earlier in the
					// batch.
					swtParameter.setSigCert(dataModel.getSigCert().getEncoded());
					
					log.debug("Data of 'StoreSigCert': Sig Cert: <" + HexString.dump(swtParameter.getSigCert()) + ">");
					displayMessage(rb.getString("message.execute.job.store.sig.cert.data") + "\n" + HexString.dump(swtParameter.getSigCert()));

					swtResult = swt.executeJobStoreSigCert(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'StoreSigCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.store.sig.cert.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'StoreSigCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.store.sig.cert.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK)	{
							log.debug ("Execution of 'StoreSigCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.sig.cert.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'StoreSigCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.sig.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'StoreSigCert'.", e);
					displayMessage(rb.getString("message.execute.job.store.sig.cert.error")  + e.toString());
				}
			}
			
			// ******************************************************************************************************** FSC
			
			else if (command.equals("STORE_FSC")) {
				// Store FSC in ECU
				try {					
					log.debug("Try to execute Job 'StoreFsc' ...");
					displayMessage(rb.getString("message.execute.job.store.fsc.try"));
					// The FSC's encoded bytes are the payload. The data model's FSC may come from
					// a GET_FSC job earlier in the batch, since that job stores what it reads.
					swtParameter.setFsc(dataModel.getFsc().getEncoded());
					log.debug("Data of 'StoreFsc': FSC: <" + HexString.dump(swtParameter.getFsc()) + ">");
					displayMessage(rb.getString("message.execute.job.store.fsc.data") + "\n" + HexString.dump(swtParameter.getFsc()));

					swtResult = swt.executeJobStoreFsc(swtParameter);

					// Store jobs read nothing back beyond the outcome code. The data model is left
					// unchanged whatever the result.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'StoreFsc' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.store.fsc.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'StoreFsc' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.store.fsc.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK)	{
							log.debug ("Execution of 'StoreFsc' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.fsc.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'StoreFsc' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.store.fsc.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'StoreFsc'.", e);
					displayMessage(rb.getString("message.execute.job.store.fsc.error")  + e.toString());
				}
			}
			
			// ******************************************************************************************************** FSCS Cert
			
			else if (command.equals("GET_FSCS_CERT")) {
				// Get FSCS Cert from ECU
				try {					
					// Holds the text shown on success: a hex dump when the ECU returned bytes,
					// otherwise a fixed notice.
					String displayCert = "";
					
					log.debug("Try to execute Job 'GetFscsCert' ...");
					displayMessage(rb.getString("message.execute.job.get.fscs.cert.try"));

					// No certificate is placed in the parameter for this read; only the
					// identification and mode fields set above are filled.
					swtResult = swt.executeJobGetFscsCert(swtParameter);

					byte[] fscsCert = swtResult.getFscsCert();
					
					// The data model is updated as soon as bytes arrive, before the return code is
					// checked. So a non-empty answer replaces the stored certificate even if the
					// code below is then counted as an error. An empty array leaves the stored
					// certificate unchanged.
					if (fscsCert.length != 0) {
						// generateCertificate turns the raw bytes into the certificate object
						// before the setter runs. If it throws, the job's catch counts the failure
						// and the model keeps its previous certificate.
						dataModel.setFscsCert(SecurityUtil.generateCertificate(fscsCert));
						displayCert = HexString.dump(fscsCert);
					}
					else {
						displayCert = "No Cert in ECU";
					}

					// On success the raw dump is logged and displayCert is shown, carrying the
					// notice when no bytes came back. On failure only the code is shown, even if
					// the certificate was already stored above.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetFscsCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetFscsCert': FSCS Cert = <" + HexString.dump(fscsCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetFscsCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.error") + "[" + iRC + "]");
						}
					}
					
					// PSdZ counterpart with the same rule. The certificate bytes come from the
					// same result object whatever the mode.
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();

						if (resultByte == PSdZ_OK) {
							log.debug ("Execution of 'GetFscsCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetFscsCert': FSCS Cert = <" + HexString.dump(fscsCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetFscsCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.fscs.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetFscsCert'.", e);
					displayMessage(rb.getString("message.execute.job.get.fscs.cert.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** SIG Cert
			
			else if (command.equals("GET_SIG_CERT")) {
				// Get SIG Cert from ECU
				try {					
					String displayCert = "";
					
					log.debug("Try to execute Job 'GetSigCert' ...");
					displayMessage(rb.getString("message.execute.job.get.sig.cert.try"));

					// Same flow as the FSCS certificate read. Non-empty bytes are turned into a
					// certificate and stored as the signature certificate before the return code
					// is judged.
					swtResult = swt.executeJobGetSigCert(swtParameter);
					
					byte[] sigCert = swtResult.getSigCert();
					
					if (sigCert.length != 0) {
						// An empty answer leaves the stored signature certificate untouched and
						// shows the fixed notice instead.
						dataModel.setSigCert(SecurityUtil.generateCertificate(sigCert));
						displayCert = HexString.dump(sigCert);
					}
					else {
						displayCert = "No Cert in ECU";
					}

					
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetSigCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetSigCert': Sig Cert = <" + HexString.dump(sigCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetSigCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug ("Execution of 'GetSigCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetSigCert': Sig Cert = <" + HexString.dump(sigCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetSigCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.sig.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetSigCert'.", e);
					displayMessage(rb.getString("message.execute.job.get.sig.cert.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** Root Cert
			
			else if (command.equals("GET_ROOT_CERT")) {
				// Get Root Cert from ECU
				try {					
					String displayCert = "";
					
					log.debug("Try to execute Job 'GetRootCert' ...");
					displayMessage(rb.getString("message.execute.job.get.root.cert.try"));

					// Same order as the other certificate reads. This job is the only one in
					// execute that writes the root certificate into the data model.
					swtResult = swt.executeJobGetRootCert(swtParameter);
					
					byte[] rootCert = swtResult.getRootCert();
					
					if (rootCert.length != 0) {
						// If generateCertificate throws, the catch below counts it, and the stored
						// root certificate keeps its previous value.
						dataModel.setRootCert(SecurityUtil.generateCertificate(rootCert));
						displayCert = HexString.dump(rootCert);
					}
					else {
						displayCert = "No Cert in ECU";
					}
					
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetRootCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.root.cert.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetRootCert': Root Cert = <" + HexString.dump(rootCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.root.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetRootCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.root.cert.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug ("Execution of 'GetRootCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.root.cert.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetRootCert': Root Cert = <" + HexString.dump(rootCert) + ">");
							displayMessage(rb.getString("message.execute.job.get.root.cert.result") + "\n" + displayCert);							
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetRootCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.root.cert.error") + " [" + resultByte + "]");
						}
					}
					
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetRootCert'.", e);
					displayMessage(rb.getString("message.execute.job.get.root.cert.error")  + e.toString());
				}
			}
			
			// ******************************************************************************************************** FSC Read
			
			else if (command.equals("GET_FSC")) {
				// Get FSC from ECU
				byte[] bFsc;
				
				// Both texts start empty. displayFsc keeps that value only when no bytes came back
				// and the active mode reported failure, in which case the success branches that
				// show it are not reached.
				String logText = "";
				String displayFsc = "";

				try {					
					log.debug("Try to execute Job 'GetFsc' ...");
					displayMessage(rb.getString("message.execute.job.get.fsc.try"));

					swtResult = swt.executeJobGetFsc(swtParameter);

					// bFsc is assigned inside the try; every later use follows this assignment.
					bFsc = swtResult.getFsc();
			
					// Three outcomes. If bytes are present, they are decoded with Fsc.readFrom and
					// stored with a source note. If no bytes came back but the active mode reports
					// success, the model's FSC is cleared to null and noted as absent from the
					// ECU. If no bytes came back and the code fails, the model keeps its FSC. For
					// example, an empty answer with Carserver code 0 clears the model, while code
					// 3 leaves it as it was.
					if (bFsc.length != 0) {
						// If readFrom throws on the returned bytes, the model is not changed and
						// the catch counts the job as failed.
						Fsc newFsc = Fsc.readFrom(bFsc);
						dataModel.setFsc(newFsc, "Read from ECU");
						displayFsc = "[" + HexString.dump(bFsc) + "]";
					}
					else if ((bCarServerMode && swtResult.getCarserverReturncode() == CARSERVER_OK) || (bPSdZMode && swtResult.getResultByte() == PSdZ_OK)) {
						dataModel.setFsc(null, "No FSC in ECU");
						displayFsc = "NO FSC IN ECU";
					}
					
					// On a failing Carserver code the FSC text is not shown, though a non-empty
					// FSC has already been stored above.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetFsc' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.fsc.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetFsc': FSC = [" + HexString.dump(bFsc) + "]");
							displayMessage(rb.getString("message.execute.job.get.fsc.result") + "\n" + displayFsc);							
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetFsc' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.fsc.error") + "[" + iRC + "]");
						}
					}
					
					// Mirrors the Carserver block. The model state was already decided by the
					// three-way check above.
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug ("Execution of 'GetFsc' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.fsc.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetFsc': FSC = <" + HexString.dump(bFsc) + ">");
							displayMessage(rb.getString("message.execute.job.get.fsc.result") + "\n" + displayFsc);							
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetFsc' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.fsc.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetFsc'.", e);
					displayMessage(rb.getString("message.execute.job.get.fsc.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** FSCS Cert Check
			
			else if (command.equals("CHECK_FSCS_CERT")) {
				// Check FSCS Cert in ECU
				try {
					log.debug("Try to execute Job 'CheckFscsCert' ...");
					displayMessage(rb.getString("message.execute.job.check.fscs.cert.try"));

					// Check jobs put no payload of their own in the parameter and report only pass
					// or fail from the outcome code. Nothing is written to the data model.
					swtResult = swt.executeJobCheckFscsCert(swtParameter);
					
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'CheckFscsCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.check.fscs.cert.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'CheckFscsCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.check.fscs.cert.error") + "[" + iRC + "]");
						}
					}
						
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK)	{
							log.debug ("Execution of 'CheckFscsCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.fscs.cert.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'CheckFscsCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.fscs.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'CheckFscsCert'.", e);
					displayMessage(rb.getString("message.execute.job.check.fscs.cert.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** SIG Cert Check
			
			else if (command.equals("CHECK_SIG_CERT")) {
				// Check SIG Cert in ECU
				try {
					log.debug("Try to execute Job 'CheckSigCert' ...");
					displayMessage(rb.getString("message.execute.job.check.sig.cert.try"));

					// Same pass-or-fail handling as the FSCS certificate check, with no data read
					// back or stored.
					swtResult = swt.executeJobCheckSigCert(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'CheckSigCert' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.check.sig.cert.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'CheckSigCert' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.check.sig.cert.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
					
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK)	{
							log.debug ("Execution of 'CheckSigCert' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.sig.cert.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'CheckSigCert' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.sig.cert.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'CheckSigCert'.", e);
					displayMessage(rb.getString("message.execute.job.check.sig.cert.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** FSC Check
			
			else if (command.equals("CHECK_FSC")) {
				// Check FSC in ECU
				try {					
					log.debug("Try to execute Job 'CheckFsc' ...");
					displayMessage(rb.getString("message.execute.job.check.fsc.try"));

					// Pass or fail is the only outcome; the data model is not touched.
					swtResult = swt.executeJobCheckFsc(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug ("Execution of 'CheckFsc' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.check.fsc.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'CheckFsc' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.check.fsc.error") + "[" + iRC + "]");
						}
					}

					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug ("Execution of 'CheckFsc' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.fsc.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'CheckFsc' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.check.fsc.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'CheckFsc'.", e);
					displayMessage(rb.getString("message.execute.job.check.fsc.error")  + e.toString());
				}
			}

			// ******************************************************************************************************** FSC Status
			
			else if (command.equals("GET_STATUS")) {
				// Get Status of ECU
				SwtStatus swtStatus;

				try {					
					log.debug("Try to execute Job 'GetStatus' ...");
					// The time and identification are captured before the call. The recorded
					// status source therefore names the request time and the diag address and
					// software ID that were placed in the parameter.
					Date timestamp = new Date();
					String strSource = "";
					// Builds the label in the form [time] DA [address] SWID [application/upgrade],
					// using Date.toString for the time text.
					strSource = "[" + timestamp.toString() + "] " + "DA [" + swtParameter.getDiagAddress() + "] " + "SWID [" + swtParameter.getApplicationNumber() + "/" + swtParameter.getUpgradeIndex() + "]";					
					displayMessage(rb.getString("message.execute.job.get.status.try"));

					swtResult = swt.executeJobGetStatus(swtParameter);
					
					swtStatus = swtResult.getSwtStatus();

					// All five status strings and the source label reach the data model only when
					// a status object came back. This happens before and regardless of the return
					// code checked afterwards.
					if (swtStatus != null) {
						dataModel.setFscStatus(swtStatus.getFscStatusAsString());
						dataModel.setFscsCertStatus(swtStatus.getFscsCertStatusAsString());
						dataModel.setRootCertStatus(swtStatus.getRootCertStatusAsString());
						dataModel.setSigCertStatus(swtStatus.getSigCertStatusAsString());
						dataModel.setFsSWSigStatus(swtStatus.getSwSigStatusAsString());
						dataModel.setFscStatusSource(strSource);					
					}

					// Status strings are shown only on success. The model may already hold them
					// from the step above, even when the code here fails.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetStatus' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.status.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetStatus': FSC Status = <" + swtStatus.getFscStatusAsString() + ">");
							log.debug("Result of 'GetStatus': FSCS Cert Status = <" + swtStatus.getFscsCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': Sig Cert Status = <" + swtStatus.getSigCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': Root Cert Status = <" + swtStatus.getRootCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': SW Sig Status = <" + swtStatus.getSwSigStatusAsString() + ">");
							displayMessage(rb.getString("message.execute.job.get.status.result.fsc") + swtStatus.getFscStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.fscs.cert") + swtStatus.getFscsCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.sig.cert") + swtStatus.getSigCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.root.cert") + swtStatus.getRootCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.swsig") + swtStatus.getSwSigStatusAsString());
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetStatus' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.status.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetStatus' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.status.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetStatus': FSC = <" + swtStatus.getFscStatusAsString() + ">");
							log.debug("Result of 'GetStatus': FSCS Cert = <" + swtStatus.getFscsCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': Sig Cert = <" + swtStatus.getSigCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': Root Cert = <" + swtStatus.getRootCertStatusAsString() + ">");
							log.debug("Result of 'GetStatus': SW Sig Status = <" + swtStatus.getSwSigStatusAsString() + ">");
							displayMessage(rb.getString("message.execute.job.get.status.result.fsc") + swtStatus.getFscStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.fscs.cert") + swtStatus.getFscsCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.sig.cert") + swtStatus.getSigCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.root.cert") + swtStatus.getRootCertStatusAsString());
							displayMessage(rb.getString("message.execute.job.get.status.result.swsig") + swtStatus.getSwSigStatusAsString());
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetStatus' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.status.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetStatus'.", e);
					displayMessage(rb.getString("message.execute.job.get.status.error") + e.toString());
				}
			}

			// ******************************************************************************************************** SID Read
			
			else if (command.equals("GET_SIG_ID")) {
				// Get SID from ECU
				byte[] bSID;
				
				String strDisplaySID = "";

				try {					
					
					log.debug("Try to execute Job 'GetSID' ...");
					displayMessage(rb.getString("message.execute.job.get.sid.try"));

					swtResult = swt.executeJobGetSigID(swtParameter);
					
					bSID = swtResult.getSigSID();

					// An empty answer is shown as [] and leaves the stored signature ID unchanged.
					// Otherwise the bracketed hex dump is shown.
					if (bSID.length != 0) {
						strDisplaySID =	"[" + HexString.dump(bSID) + "]"; 
						// The signature ID is stored as its hex dump string, written through
						// DataModel.getInstance() rather than the dataModel field.
						DataModel.getInstance().setSigID(HexString.dump(bSID));
					}
					else {
						strDisplaySID =	"[]";
					}
					
					// On success the SID dump is logged and the bracketed text shown. The model
					// was already updated above if bytes arrived.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetSID' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.sid.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetSID': SID = <" + HexString.dump(bSID) + ">");
							displayMessage(rb.getString("message.execute.job.get.sid.result") + "\n" + strDisplaySID);
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetSID' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.sid.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetSID' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.sid.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetSID': SID = <" + HexString.dump(bSID) + ">");
							displayMessage(rb.getString("message.execute.job.get.sid.result") + "\n" + strDisplaySID);
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetSID' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.sid.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetSID'.", e);
					displayMessage(rb.getString("message.execute.job.get.sid.error")  + e.toString());
				}
			}
			
			// ******************************************************************************************************** FSC Disable
			
			else if (command.equals("DISABLE_FSC")) {
				// Disable FSC in ECU
				try {					
					log.debug("Try to execute Job 'DisableFsc' ...");
					displayMessage(rb.getString("message.execute.job.disable.fsc.try"));

					// Disable puts no payload of its own in the parameter and leaves the data
					// model unchanged. The outcome is reported only as pass or fail.
					swtResult = swt.executeJobDisableFsc(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'DisableFsc' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.disable.fsc.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'DisableFsc' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.disable.fsc.error") + "["+ iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'DisableFsc' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.disable.fsc.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'DisableFsc' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.disable.fsc.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'DisableFsc'.", e);
					displayMessage(rb.getString("message.execute.job.disable.fsc.error") + e.toString());
				}
			}

			// ******************************************************************************************************** VIN
			
			else if (command.equals("SET_VIN")) {
				// Store VIN in ECU
				try {					
					log.debug("Try to execute Job 'SetVIN' ...");
					displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.try"));
					// The VIN written is the parameter's VIN, which was copied from the data model
					// only in Carserver or PSdZ mode.
					log.debug("Data of 'SetVIN': VIN: <" + swtParameter.getVin() + ">");
					displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.data") + swtParameter.getVin());

					swtResult = swt.executeJobWriteDataByIdentifierVIN(swtParameter);

					// Only the write outcome is reported; this job does not change the data
					// model's VIN.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'SetVIN' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'SetVIN' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'SetVIN' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'SetVIN' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'SetVIN'.", e);
					displayMessage(rb.getString("message.execute.job.write.data.by.identifier.vin.error")  + e.toString());
				}
			}
			
			// ******************************************************************************************************** VIN
			
			else if (command.equals("GET_VIN")) {
				// Get VIN from ECU
				try {					
					log.debug("Try to execute Job 'GetVIN' ...");
					displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.try"));

					swtResult = swt.executeJobReadDataByIdentifierVIN(swtParameter);

					// The VIN is taken from the result before the mode checks. Unlike the
					// certificate reads, it reaches the data model only inside the success
					// branches below.
					String vin = swtResult.getVin();
					
					// Carserver success both shows and stores the VIN read from the ECU. A failing
					// code leaves the model's VIN as it was.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetVIN' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetVIN': VIN = <" + vin + ">");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.result") + vin);
							dataModel.setVin(vin);
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetVIN' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.error") + "[" + iRC + "]");
						}
					}
						
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();

						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetVIN' successful. [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetVIN': VIN = <" + vin + ">");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.result") + vin);
							dataModel.setVin(vin);
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetVIN' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetVIN'.", e);
					displayMessage(rb.getString("message.execute.job.read.data.by.identifier.vin.error") + e.toString());
				}
			}

			// ******************************************************************************************************** Key Factor (SG Data)
			
			else if (command.equals("GET_SG_DATA")) {
				// Get Key Factor from ECU
				try {					
					byte[] bKeyFactor;
					String strDisplayText = "";
					
					log.debug("Try to execute Job 'GetSGData' ...");
					displayMessage(rb.getString("message.execute.job.get.key.factor.try"));

					swtResult = swt.executeJobGetKeyFactor(swtParameter);

					// The key factor is only shown and logged, never stored in the data model. An
					// empty answer is shown as [].
					bKeyFactor = swtResult.getKeyFactor();

					if (bKeyFactor.length != 0) {
						strDisplayText = "[" + HexString.dump(bKeyFactor) + "]";
					}
					else {
						strDisplayText = "[]";
					}

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetSGData' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.key.factor.ok") + " [" + iRC + "]");
							log.debug("Result of 'GetSGData': SGData = <" + HexString.dump(bKeyFactor) + ">");
							displayMessage(rb.getString("message.execute.job.get.key.factor.result") + "\n" + strDisplayText);
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetSGData' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.key.factor.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetSGData' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.key.factor.ok") + " [" + resultByte + "]");
							log.debug("Result of 'GetSGData': SGData = <" + HexString.dump(bKeyFactor) + ">");
							displayMessage(rb.getString("message.execute.job.get.key.factor.result") + "\n" + strDisplayText);
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetSGData' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.key.factor.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetSGData'.", e);
					displayMessage(rb.getString("message.execute.job.get.key.factor.error") + e.toString());
				}
			}
			
			// ******************************************************************************************************** Periodical Check
			
			else if (command.equals("PERIODICAL_CHECK")) {
				// Execute FSC periodical check in ECU
				try {			
					log.debug("Try to execute Job 'PeriodicalCheck' ...");
					displayMessage(rb.getString("message.execute.job.periodical.check.try"));

					// Reported as pass or fail only; no result data is read or stored.
					swtResult = swt.executeJobPeriodicalCheck(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'PeriodicalCheck' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.periodical.check.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'PeriodicalCheck' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.periodical.check.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
						Object resultObject = swtResult.getResultObject();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'PeriodicalCheck' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.periodical.check.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'PeriodicalCheck' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.periodical.check.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'PeriodicalCheck'.", e);
					displayMessage(rb.getString("message.execute.job.periodical.check.error") + e.toString());
				}
			}
			
			// ******************************************************************************************************** Get Software IDs
			
			else if (command.equals("GET_SOFTWARE_ID_FUNCTIONAL")) {
				// Get software IDs functionally addressed
				try {
					log.debug("Try to execute Job 'GetSoftwareIdFunctional' ...");
					displayMessage(rb.getString("message.execute.job.get.software.id.functional.try"));

					// Judged only by its outcome code. No returned data is shown or stored.
					swtResult = swt.executeJobGetSoftwareIdFunctional(swtParameter);

					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetSoftwareIdFunctional' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.functional.ok") + " [" + iRC + "]");
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetSoftwareIdFunctional' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.software.id.functional.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetSoftwareIdFunctional' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.functional.ok") + " [" + resultByte + "]");
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetSoftwareIdFunctional' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.functional.error") + " [" + resultByte + "]");
						}
					}
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetSoftwareIdFunctional'.", e);
					displayMessage(rb.getString("message.execute.job.get.software.id.functional.error") + e.toString());
				}
			}
			
			// ******************************************************************************************************** Get Software IDs
			
			else if (command.equals("GET_SOFTWARE_ID")) {
				// Get software ID from ECU
				try {
					String strDisplayText = "";
					
					log.debug("Try to execute Job 'GetSoftwareId' ...");
					displayMessage(rb.getString("message.execute.job.get.software.id.try"));

					swtResult = swt.executeJobGetSoftwareId(swtParameter);

					// The software ID is formatted before the mode checks; an empty ID gives [].
					// Nothing is stored in the data model.
					if (swtResult.getSWID().length != 0) {
						strDisplayText = "[" + HexString.dump(swtResult.getSWID()) + "]";
					}
					else {
						strDisplayText = "[]";
					}

					// The Carserver success line shows the ID text in place of the bracketed
					// return code used by the other jobs.
					if (bCarServerMode)	{
						int iRC = swtResult.getCarserverReturncode();	
						if (iRC == CARSERVER_OK) {
							log.debug("Execution of 'GetSoftwareId' successful. [" + iRC + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.ok") + "\n" + strDisplayText);
						}
						else {
							errorCount++;
							log.error("Error when executing Job 'GetSoftwareId' [" + iRC + "].");
							displayMessage(rb.getString("message.execute.job.get.software.id.error") + "[" + iRC + "]");
						}
					}
					
					if (bPSdZMode)	{
						byte resultByte = swtResult.getResultByte();
	
						if (resultByte == PSdZ_OK) {
							log.debug("Execution of 'GetSoftwareId' successful [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.ok") + "\n" + strDisplayText);
						}
						else {
							errorCount++;
							log.debug("Error when executing 'GetSoftwareId' [" + resultByte + "]");
							displayMessage(rb.getString("message.execute.job.get.software.id.error") + " [" + resultByte + "]");
						}
					}
					
				}
				catch (Exception e) {
					errorCount++;
					log.error("Error when executing Job 'GetSoftwareId'.", e);
					displayMessage(rb.getString("message.execute.job.get.software.id.error") + e.toString());
				}
			}
		}
        }
        catch( Exception e ) {
			// -1 marks an aborted batch. Jobs after the failing element are not run, and neither
			// closing branch below matches -1, so this catch's message is the only closing notice
			// shown.
			errorCount = -1;
			displayMessage(rb.getString("message.execute.job.error") + e.getMessage());
			log.error ("Error when executing Jobs.",e);
        }
        finally {
			// Runs both on normal completion and after the outer catch, restoring the cursor
			// before the closing messages.
			defaultCursor();
        }		
		// Messages for all Jobs
		if (errorCount == 0) {
			// With no failures the success message is shown. The log uses singular wording when
			// exactly one job ran, including the case where that job was an unmatched command.
			if (noOfJobs == 1) {
				log.debug ("Execution of <1> Job successful.");
			}
			else {
				log.debug ("Execution of <" + noOfJobs + "> Jobs successful.");
			}
			displayMessage(rb.getString("message.execute.job.ok"));
		}
		else if (errorCount > 0) {
			// Failure path; the log switches to singular wording for a single job.
			if (noOfJobs == 1) {
				log.error ("Errors when executing 1 Job: " + errorCount);
			}
			else {
				log.error ("Errors when executing <" + noOfJobs + "> Jobs: " + errorCount);		
			}
			// The error count is appended to the message. For example, 3 jobs with one failing
			// logs "Errors when executing <3> Jobs: 1" and shows the error text followed by 1.
			displayMessage(rb.getString("message.execute.job.error") + errorCount);
		}
		// Logged on every path that reaches the end, including an aborted batch with errorCount at
		// -1. It is not logged after the early return for a missing connection.
		log.debug("Execution of 'executeJobs' finished.");
    }

    /**----------------------------------------------------------------------
    * Evaluate the communication mode for Carserver.
    *
    * @return carServerMode boolean
    *
    **/
	private boolean getCarServerMode() {

		// Reads the comm mode from the data model on each call; execute calls it once per batch.
		int commMode = dataModel.getCommMode();
		
		// True only for MODE_CARSERVER. MODE_PSDZ or any other value gives false.
		boolean bCarServerMode;
		// Communication mode 0 means Carserver
		if (commMode == DataModel.MODE_CARSERVER) {
			bCarServerMode = true;
		}
		else {
			bCarServerMode = false;
		}	 
		return bCarServerMode;
	}
	
    /**----------------------------------------------------------------------
    * Evaluate the communication mode for PSdZ.
    *
    * @return PSdZMode boolean
    *
    **/
	private boolean getPSdZMode() {

		// Same pattern as getCarServerMode, but against MODE_PSDZ. When both return false, execute
		// evaluates no result codes, and only exceptions count as failures.
		int commMode = dataModel.getCommMode();
		
		boolean bPSdZMode;
		// Communication mode 1 means PSdZ
		if (commMode == DataModel.MODE_PSDZ) {
			bPSdZMode = true;
		}
		else {
			bPSdZMode = false;
		}	 
		return bPSdZMode;
	}
}
