package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.cert.CertificateAdministration;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.views.DialogInputVINHostSystem;
import com.torvatec.esys.gui.cert.views.DialogURLadd;
import com.torvatec.esys.gui.cert.views.ReadMOsView;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationProgessStatusTo;
import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;

/**
 * Controller for the reading of certificate memory objects and filtering.
 */
public class ReadMOsController extends AbstractController implements IExtensionCommand {
	/**
	 * These fields hold the state of the most recent read or request. Later actions read them, for
	 * example getResultsOfreadMemObject and the pType used when printing, so each action that
	 * reads from the vehicle overwrites them first.
	 */
	private ReadCertMemoryObjectResultCto resultsOfreadMemObject;
	private CertMemoryObjectTypeEto pType;
	private Connection pConnection;
	private Set<ECUIdentifier> pEcus;
	private final ReadMOsView readMOsView;
	private SvtLogic svtLogic;
	private DefaultListModel<URL> listModel;
	private Component tabView;
	private File currentDirectory;
	private File savePath;
	private File pRequestFile;
	private Set<BindingCalculationFailureCto> calculationResult;
	private VIN pVIN;

	private FilterController filterController = new FilterController();

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public ReadMOsController(Frame frame) {

		// Read List of URLs from properties Logic
		listModel = getURLSeperationList();

		// Get SVT
		svtLogic = new SvtLogic();

		// Initiate calculated binding set
		calculationResult = new HashSet<BindingCalculationFailureCto>();

		// Create view
		readMOsView = new ReadMOsView(frame);
		// The controller is registered before the filter and file-handling controllers, and before
		// the list model is linked.
		readMOsView.setController(this);

		// Setters
		readMOsView.setControllerFilterPanel(filterController);

		readMOsView.setControllerFileHandling(filterController.getFileControllerBlacklist(), filterController.getFileControllerWhitelist());

		readMOsView.getClearButton().setEnabled(true);

		// Link URL list and list model
		readMOsView.getUrlList().setModel(listModel);

		// Disable Clear Buttons of the filter lists
		filterController.getView().getClearBlackListButton().setEnabled(false);
		filterController.getView().getClearWhiteListButton().setEnabled(false);

		// getView returns this component, and selectSaveSource uses it as the parent of the
		// chooser.
		tabView = readMOsView.addBottom(readMOsView, 0, true);
	}

	public Component getView() {
		return tabView;
	}

	// Override execute, to get informed about loading of SVT file, which is needed for filtering.
	@Override
	public void execute(Object source, String extensionPoint, Object param) throws EsysException {
		// Only the postExecute event of a file handler whose logic is an SvtLogic matters here.
		// Reading and requesting need a loaded SVT, so the buttons follow whether that file is
		// open.
		if ("postExecute".equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
			DefaultFileHandlingController fh = (DefaultFileHandlingController) source;

			if (fh.getLogic() instanceof SvtLogic) {
				if (fh.isFileOpen()) {
					// The handler's logic replaces the placeholder SvtLogic created in the
					// constructor.
					svtLogic = (SvtLogic) fh.getLogic();
					readMOsView.getReadButton().setEnabled(true);
					readMOsView.getRequestOverallFile().setEnabled(true);
					readMOsView.getSaveAllReadCertsIntoSingleFiles().setEnabled(true);
					readMOsView.getSendRequestOnlineButton().setEnabled(true);
				} else {
					readMOsView.getReadButton().setEnabled(false);
					readMOsView.getRequestOverallFile().setEnabled(false);
					readMOsView.getSaveAllReadCertsIntoSingleFiles().setEnabled(false);
					readMOsView.getSendRequestOnlineButton().setEnabled(false);
				}
			}
		}
	}

	/**
	 * Returns type of selected cert type.
	 * 
	 * @return CertificateTypes
	 */
	public CertMemoryObjectTypeEto getCertTypeSelection() {
		String action = readMOsView.getActualCertType();
		// An action label not listed here leaves pType unchanged. The method then returns the
		// previous selection, or null before any selection was made. The printed numbers follow
		// the order of the cases.
		switch (action) {
			case "typeOneCertLabel":
				pType = CertMemoryObjectTypeEto.CERTIFICATE;
				System.out.println("set Type to 0");
				break;

			case "typeOneBindingsLabel":
				pType = CertMemoryObjectTypeEto.BINDING;
				System.out.println("set Type to 1");
				break;

			case "typeOneOtherBindingsLabel":
				pType = CertMemoryObjectTypeEto.OTHER_BINDING;
				System.out.println("set Type to 2");
				break;

			case "typeTwoCertLabel":
				pType = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
				System.out.println("set Type to 3");
				break;

			case "typeTwoBindingsLabel":
				pType = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
				System.out.println("set Type to 4");
				break;

		}
		return pType;
	}

	/**
	 * Generates a Default List Model to the list of URLs
	 * 
	 * @return listmodel
	 */
	private DefaultListModel<URL> getURLSeperationList() {
		DefaultListModel<URL> listmodel = new DefaultListModel<>();
		String urlSeperatedList = PropertyManager.getProperty("CERT_SERVER_URL_LIST");

		if (urlSeperatedList.isEmpty()) {
			listmodel.clear();
			return listmodel;
		}

		// An entry that is not a valid URL is skipped with a printed stack trace, so the model can
		// hold fewer entries than the property lists.
		String splittedString[] = urlSeperatedList.split(";");

		for (int i = 0; i < splittedString.length; i++) {
			try {
				listmodel.addElement(new URL(splittedString[i]));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		return listmodel;
	}

	/*
	 * Transforms the URL list model to a list of URL strings
	 */
	private List<String> getServerUrlListFromModel() {
		List<String> resultList = new ArrayList<>();

		for (int i = 0; i < listModel.size(); i++) {
			String urlString = listModel.get(i).toString();

			resultList.add(urlString);
		}
		return resultList;
	}

	/**
	 * Adds a new URL to list of URLs
	 */
	public void addNewListEntry() {

		DialogURLadd dialogURL = new DialogURLadd(readMOsView.getFrame());
		dialogURL.setVisible(true);

		try {
			if (dialogURL.getResult() == 0) {
				try {
					// Save URL as properties String
					URL urlToAdd = new URL(dialogURL.getTextfieldUrl().getText());
					listModel.addElement(urlToAdd);
					readMOsView.getUrlList().setModel(listModel);
					// The property is saved only after the new URL has parsed and been added to
					// the model.
					PropertyManager.setProperty("CERT_SERVER_URL_LIST", generateURLSeperationList());
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}

		} catch (UserCanceledException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes selected list entry
	 */
	public void deleteListEntry() {

		if (!listModel.isEmpty()) {
			int selectedIndex = readMOsView.getUrlList().getSelectedIndex();

			if (selectedIndex != -1) {
				// The property is rewritten from the model after every removal, so it always
				// mirrors the list's current contents and order.
				listModel.removeElementAt(selectedIndex);
				readMOsView.getUrlList().setModel(listModel);

				PropertyManager.setProperty("CERT_SERVER_URL_LIST", generateURLSeperationList());
			}
		}
	}

	/**
	 * Shifts selected list entry one row up.
	 */
	public void selectedListEntryUp() {
		// Moving needs at least two entries. The selected entry is removed and reinserted one row
		// earlier, which swaps it with its neighbour, and index 0 cannot move up.
		if (listModel != null && listModel.getSize() > 1) {
			int selectedIndex = readMOsView.getUrlList().getSelectedIndex();

			if (selectedIndex > 0) {
				URL tmp = (URL) readMOsView.getUrlList().getSelectedValue();

				listModel.removeElementAt(selectedIndex);
				listModel.insertElementAt(tmp, selectedIndex - 1);
			}
		}
	}

	/**
	 * Shifts selected list entry one row down.
	 */
	public void selectedListEntryDown() {
		if (listModel != null && listModel.getSize() > 1) {
			int selectedIndex = readMOsView.getUrlList().getSelectedIndex();

			// The last entry cannot move down, and -1 means nothing is selected.
			if (selectedIndex != -1 && selectedIndex != listModel.getSize() - 1) {
				URL tmp = (URL) readMOsView.getUrlList().getSelectedValue();

				listModel.removeElementAt(selectedIndex);
				listModel.insertElementAt(tmp, selectedIndex + 1);
			}
		}
	}

	/**
	 * Generates out of the List of URLs a string, all URLs are split by ";". Helper to save the list of URLs to property
	 * file.
	 */
	private String generateURLSeperationList() {
		String finalPropertieString = "";
		for (int i = 0; i < listModel.getSize(); i++) {
			String urlString = listModel.getElementAt(i).toString();

			// Every URL gets a trailing ";". For example, two URLs give "u1;u2;".
			// getURLSeperationList reads this back with split(";"), which drops trailing empty
			// strings, so the round trip yields exactly two entries again.
			finalPropertieString += urlString + ";";
		}
		return finalPropertieString;
	}

	/**
	 * Reads certificate memory objects from vehicle via PSdZ.
	 * 
	 * @throws EsysException
	 */
	public void startReadMemoryObjects() throws EsysException {
		// pType must be set before printCertMemoryObjectForEachEcu runs, because the log header
		// uses this field rather than the type of each entry.
		pType = getCertTypeSelection();
		pConnection = Psdz.getConnection();
		pEcus = generateEcuSet();

		resultsOfreadMemObject = Psdz.getInstance().readCertMemoryObjects(pConnection, svtLogic.getModelAsPsdz(), pEcus, pType);

		if (resultsOfreadMemObject.getFailedEcus() != null) {
			// If FailedEcus is not empty write the reason into the log
			writeFailedResultsIntoLog(resultsOfreadMemObject);
		}

		if (resultsOfreadMemObject.getCertificates() != null) {
			// Only if a certificate object (available or not) is present
			// Log the answer of every ECU into the textarea
			printCertMemoryObjectForEachEcu(resultsOfreadMemObject);
		}
	}

	/**
	 * Logs the read memory objects.
	 * 
	 * @param pResultsOfreadMemObject
	 */
	private void printCertMemoryObjectForEachEcu(ReadCertMemoryObjectResultCto pResultsOfreadMemObject) {
		String ecuId, diagAdr, serializedCertificate;

		Set<CertMemoryObjectEto> certMemObjEcus = pResultsOfreadMemObject.getCertificates();

		for (Iterator<CertMemoryObjectEto> iterator = certMemObjEcus.iterator(); iterator.hasNext();) {
			CertMemoryObjectEto certMemObjForEcuRsp = iterator.next();

			// Get the singe data from the current certMemObjEcus-object
			ecuId = certMemObjForEcuRsp.getEcu().getBaseVariant();
			diagAdr = certMemObjForEcuRsp.getEcu().getDiagAddress().getOffsetAsHex();
			serializedCertificate = certMemObjForEcuRsp.getSerializedCertificate();

			// Creates the string which is shown at the GUI
			String logMessage = "--------------------------\n" + ecuId + ": 0x" + diagAdr + "\t " + pType.toString()
					+ "\n--------------------------\n" + serializedCertificate;

			// Print the message at JTextArea
			readMOsView.log(logMessage);
		}
	}

	/**
	 * Generates a valid set of ECUs, the filter goes through and gets all unrelevant ECUs out of a whole list of ECUs.
	 * 
	 * @return filteredEcus
	 * @throws EsysException
	 */
	private Set<ECUIdentifier> generateEcuSet() throws EsysException {
		Set<ECUIdentifier> filteredEcus = new HashSet<ECUIdentifier>();
		filteredEcus.clear();

		// The filter lists are copied into new sets before they are passed to filterEcuList.
		Set<DiagAddress> blacklist = new HashSet<>(filterController.getBlacklistLogic());
		Set<DiagAddress> whitelist = new HashSet<>(filterController.getWhitelistLogic());

		SVT testSVT = svtLogic.getModelAsPsdz();

		// The empty set created above is replaced by the set the filter returns.
		filteredEcus = Psdz.filterEcuList(testSVT, whitelist, blacklist);

		return filteredEcus;
	}

	/**
	 * Clears up the log window of a tab
	 */
	public void clearLogWindow() {
		readMOsView.getJTextAreaLog().setText("");
	}

	/**
	 * Writes failure results into the log window.
	 * 
	 * @param pResultOfreadMemObject
	 * @throws EsysException
	 */
	private void writeFailedResultsIntoLog(ReadCertMemoryObjectResultCto pResultOfreadMemObject) throws EsysException {
		Set<EcuFailureResponseCto> failedECUs = pResultOfreadMemObject.getFailedEcus();

		for (Iterator<EcuFailureResponseCto> iterator = failedECUs.iterator(); iterator.hasNext();) {
			EcuFailureResponseCto failureRsp = iterator.next();

			// Write the failed ECU response into the log
			String language = Locale.getDefault().getISO3Language().toLowerCase();
			// The language is the ISO 639-2 three-letter code of the default locale, for example
			// "eng", in lower case.
			String logMessage = Psdz.getInstance().getLocalizedMessage(language, failureRsp.getCause());

			readMOsView.log(logMessage);
		}
	}

	/**
	 * Checks the connection to PSdZ. If the connection check fails, an exception is thrown.
	 * 
	 * @throws EsysAppException
	 */
	public void checkConnection() throws EsysAppException {
		Psdz.checkConnection();
	}

	/**
	 * Selects the save directory and opens a dialog to get VIN, host and system from user.
	 * 
	 * @throws EsysException
	 */
	public void startGenerateJSONRequestFile() throws EsysException {
		selectSaveSource();
		if (savePath == null) {
			return;
		}
		openDialogInput();
	}

	/**
	 * Creates and opens a dialog where user insert VIN, host and system.
	 * 
	 * @throws EsysException
	 */
	private void openDialogInput() throws EsysException {
		DialogInputVINHostSystem dialog = new DialogInputVINHostSystem(readMOsView.getFrame());
		dialog.setVisible(true);

		try {
			// A result of 0 means the dialog was confirmed. A cancel is reported through
			// UserCanceledException and only printed.
			if (dialog.getResult() == 0) {
				clearLogWindow();
				pType = getCertTypeSelection();
				pConnection = Psdz.getConnection();
				pEcus = generateEcuSet();
				pVIN = new VIN(dialog.getTxtfVin().getText().trim());
				// The file name is joined with a backslash, so the path follows Windows
				// conventions. savePath is the directory last approved in selectSaveSource.
				pRequestFile = new File(savePath.getAbsolutePath() + "\\" + dialog.getTxtfDateiname().getText().trim());

				resultsOfreadMemObject = Psdz.getInstance().readCertMemoryObjects(pConnection, svtLogic.getModelAsPsdz(), pEcus, pType);

				// Actual Request from PSdZ
				calculationResult = Psdz.getInstance().requestBindingCalculationOffline(resultsOfreadMemObject.getCertificates(), pRequestFile,
						dialog.getTxtfHost().getText().trim(), dialog.getTxtfSystem().getText().trim(), pVIN);

				// Only the evaluation of the result is wrapped. Exceptions from the read and the
				// offline request above propagate unchanged. Anything thrown here is logged and
				// rethrown as G207 with the numeric value and name of the selected type.
				try {
					// Check the result of the calculation
					if (calculationResult.isEmpty() == false) {
						// Problems when requesting the offline binding calculation
						// Log the error message provided from PSdZ
						extractCalculationResult(calculationResult);

					} else {
						// Prepare the success message
						EsysAppException successWritten = new EsysAppException("G214", new Object[] { pRequestFile.getAbsolutePath() });
						readMOsView.log(successWritten.getLocalizedGuiMessage());
					}

				} catch (Exception e) {
					readMOsView.log("ERROR in PSdZ. Please check the Log-File for detailed info.");
					// Unknown or Systematic Error in PSdZ. Error added to PSdZ-Log (G207)
					EsysAppException appEx = new EsysAppException("G207", new Object[] { pType.getNumericalValue(), pType.toString() }, e);
					throw appEx;
				}
			}
		} catch (UserCanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extracts the failure message received from PsdZ.
	 * 
	 * @param calculationResult
	 * @throws EsysException
	 */
	private void extractCalculationResult(Set<BindingCalculationFailureCto> calculationResult) throws EsysException {
		// Loop through the exception list and extract the respected messages
		for (Iterator<BindingCalculationFailureCto> iteratorBindingResult = calculationResult.iterator(); iteratorBindingResult.hasNext();) {
			BindingCalculationFailureCto tmp = iteratorBindingResult.next();
			String urlfailure = tmp.getUrl().toString();
			int retrie = tmp.getRetry();

			String language = Locale.getDefault().getISO3Language().toLowerCase();
			String logMessage = Psdz.getInstance().getLocalizedMessage(language, tmp.getCause());

			// For each failure, the URL and retry count are appended to the localized cause.
			logMessage += "\n URL: " + urlfailure + "\n Retry: " + retrie;

			// Print the message at JTextArea
			readMOsView.log(logMessage);
		}
	}

	/**
	 * Opens up a JFileChooser dialog to select directory for saving certificate files. Checks if directory exists. Sets
	 * the file which got selected by user as saving path.
	 * 
	 * @throws EsysException
	 */
	private void selectSaveSource() throws EsysException {
		// File Chooser
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("gui.SAVE"));
		if (currentDirectory == null) {
			// The default is "Etc" under Path.Home, and it is used only until a directory has been
			// approved once.
			currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Etc");
		}
		fc.setCurrentDirectory(currentDirectory);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// Show Open dialog; this method does not return until the dialog is closed
		int returnVal = fc.showOpenDialog(getView());

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			// A non-existent selection throws G031 and leaves savePath and currentDirectory
			// unchanged. Cancelling the chooser clears savePath, so the caller stops.
			if (!file.exists()) {
				throw new EsysException("G031", new Object[] { file.getAbsolutePath() });

			}
			savePath = file;
			this.currentDirectory = fc.getCurrentDirectory();
		} else {
			savePath = null;
		}

	}

	/**
	 * Starts at first the read memory objects method. Then starts the process to generate a file out of read certificates
	 * for each ECU.
	 * 
	 * @throws EsysException
	 */
	public void startGenerateFilesOfReadoutCertificates() throws EsysException {
		selectSaveSource();
		if (savePath == null) {
			return;
		}
		startReadMemoryObjects();

		String ecuId, diagAdr, serializedCertificate, saveFileName, saveFilePath;

		Set<CertMemoryObjectEto> certMemObjEcus = getResultsOfreadMemObject().getCertificates();

		for (Iterator<CertMemoryObjectEto> iterator = certMemObjEcus.iterator(); iterator.hasNext();) {
			CertMemoryObjectEto certMemObjForEcuRsp = iterator.next();

			// Get the singe data from the current certMemObjEcus-object
			ecuId = certMemObjForEcuRsp.getEcu().getBaseVariant();
			diagAdr = certMemObjForEcuRsp.getEcu().getDiagAddress().getOffsetAsHex();
			serializedCertificate = certMemObjForEcuRsp.getSerializedCertificate();

			// The timestamp has one-second resolution and is taken per entry. A name is unique
			// only per prefix, ECU, diagnostic address and second. OTHER_BINDING and
			// ONLINE_BINDINGS_ECU share the "BindingContainer_" prefix with BINDING, and
			// ONLINE_CERTIFICATES_ECU shares "CertificateContainer_".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String date = sdf.format(Calendar.getInstance().getTime());

			switch (certMemObjForEcuRsp.getType()) {
				case CERTIFICATE:
					saveFileName = "CertificateContainer_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
					break;
				case BINDING:
					saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
					break;
				case OTHER_BINDING:
					saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
					break;
				case ONLINE_CERTIFICATES_ECU:
					saveFileName = "CertificateContainer_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
					break;
				case ONLINE_BINDINGS_ECU:
					saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
					break;
				default:
					saveFileName = "UNKNOWN_" + ecuId + "_0x" + diagAdr + "_fromVehicle_" + date + ".xml";
			}

			saveFilePath = savePath.getAbsolutePath() + "\\" + saveFileName;

			// For every different entry File save method with own saveFileName
			try {
				// A write failure is only printed, and the loop goes on with the next ECU, so a
				// run can leave some files unwritten without an exception.
				FileUtils.saveFile(new File(saveFilePath), serializedCertificate, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public ReadCertMemoryObjectResultCto getResultsOfreadMemObject() {
		return resultsOfreadMemObject;
	}

	/**
	 * Sends request for new bindings to CBB via PsdZ.
	 * 
	 * @throws EsysException
	 */
	public void sendBindingsRequestOnline() throws EsysException {
		readMOsView.log("Starting Online Request...");

		// 1. Read certicicates from vehicle
		readMOsView.log("***Read memory objects - Start***");
		// The read must run first: the request below takes its certificates from the result this
		// stores.
		startReadMemoryObjects();
		readMOsView.log("***Read memory objects - Finish***");

		// 2. Initialize final key store before each request
		readMOsView.log("***Load final key store - Start***");
		CertificateAdministration.getInstance().loadFinalKeyStore();
		readMOsView.log("***Load final key store - Finish***");

		// 3. Send information to PsdZ
		int retiresCert = Integer.parseInt(readMOsView.getRetriesTextField().getText().trim());
		int timeBetweenRetriesCert = Integer.parseInt(readMOsView.getTimeBetweenRetriesTextField().getText().trim());

		readMOsView.log("***Send binding request via PsdZ - Start***");
		readMOsView.log("Sending request for " + getResultsOfreadMemObject().getCertificates().size() + "certificates.");
		// The host name comes from the COMPUTERNAME environment variable, which System.getenv
		// returns as null where it is unset.
		BindingCalculationRequestIdEto requestId = Psdz.getInstance().requestBindingCalculation(getResultsOfreadMemObject().getCertificates(),
				getServerUrlListFromModel(), System.getenv("COMPUTERNAME"), "ESYS",
				new VIN(readMOsView.getGeneralSettingsView().getVinTextField().getText().trim()), retiresCert, timeBetweenRetriesCert);
		readMOsView.log("***Send binding request via PsdZ - Finish***");

		// 4. Fetch the result from CBB
		readMOsView.log("***Fetch binding result via PsdZ - Start***");
		int pollingCounter = 60;
		FetchBindingCalculationResultCto fetchResult = null;
		// The loop polls at most 60 times, one second apart, so the wait for a running request is
		// roughly 60 seconds plus the fetch time. pollingCounter drops only on RUNNING, so a
		// SUCCESS on any pass leaves it above zero. Any other status throws out of the method.
		// After the loop, a value above zero therefore means success, and zero means timeout.
		while (pollingCounter > 0) {
			fetchResult = Psdz.getInstance().fetchBindingCalculation(requestId);

			if (fetchResult.getProgressStatus() == BindingCalculationProgessStatusTo.RUNNING) {
				readMOsView.log("Biniding request result from CBB: Still processing request...");
				// wait 1 second and try to fetch the result again
				TimeUtils.sleep(1000);
				pollingCounter--;

			} else if (fetchResult.getProgressStatus() == BindingCalculationProgessStatusTo.SUCCESS) {
				// reslt from CBB arrived
				readMOsView.log("Biniding request result from CBB: Successful");
				break;

			} else {
				pollingCounter = 0;
				readMOsView.log("Biniding request result from CBB: Recieved error...");
				throw new EsysAppException("Request bindings from CBB - received error");
			}
		}

		// 5. Evaluate the result from CBB
		if (pollingCounter > 0) {
			readMOsView.log("***Fetch binding result via PsdZ - Finish***");
			// These default texts are replaced by G250 and G252, which carry the written file
			// names, only when bindings or failures are present.
			String vaildBindingsResultMsgParam = Messages.getString("G249");
			String invaildBindingsResultMsgParam = Messages.getString("G251");
			int certType;
			String jsonRequest;

			readMOsView.log("***Progressing received bindings - Start***");
			if (fetchResult.getCalculatedBindings().size() > 0) {
				certType = getCertTypeFromCalculatedObjects(fetchResult.getCalculatedBindings());
				jsonRequest = createJsonRequest(getCertMemoryObjectsFromCalculatedObjects(fetchResult.getCalculatedBindings()), certType);
				String resultFilename = writeResultsToFile(jsonRequest);
				Object[] param = new Object[] { resultFilename };
				vaildBindingsResultMsgParam = Messages.getString("G250", param);
				readMOsView.log("Received CBB containn valid bindings.");
				readMOsView.log("Saving valid bindings under: " + resultFilename);
			} else {
				readMOsView.log("Received CBB result does not contain any valid bindings.");
			}

			if (fetchResult.getFailures().size() > 0) {
				Gson gson = new Gson();
				// Gson serializes the failure objects by reflection over their fields.
				String json = gson.toJson(fetchResult.getFailures());
				String failuresFilename = writeFailuresToFile(json);
				Object[] param = new Object[] { failuresFilename };
				invaildBindingsResultMsgParam = Messages.getString("G252", param);
				readMOsView.log("Received CBB result contains invalid bindings.");
				readMOsView.log("Saving invalid bindings under: " + failuresFilename);
			}
			readMOsView.log("***Processing received bindings - Finish***");
			readMOsView.log("Request was processed successfully.");

			Object[] messageParams = new Object[] { vaildBindingsResultMsgParam, invaildBindingsResultMsgParam };
			DialogUtil.showInfo("G248", messageParams, Messages.getString("Dialog.title.info"), readMOsView.getFrame(), null);
		} else {
			throw new EsysAppException("Request bindings from CBB - timeout while fetiching for result");
		}

	}

	/**
	 * Checks the connection and that at least one server URL is configured, then loads the final key store.
	 * 
	 * @throws EsysException
	 */
	public void checkSendRequestOnlinePreconditions() throws EsysException {
		checkConnection();
		// At least one server URL is required, otherwise G253 is thrown.
		if (getServerUrlListFromModel().size() == 0) {
			throw new EsysAppException("G253");
		}

		// sendBindingsRequestOnline loads the final key store again before each request.
		CertificateAdministration.getInstance().loadFinalKeyStore();
	}

	/**
	 * Writes Results into file.
	 * 
	 * @param json
	 * @return saveFilePath
	 */
	private String writeResultsToFile(String json) {
		return writeToFile("RequestBindingsResult", json);
	}

	/**
	 * Writes Failures into file.
	 * 
	 * @param json
	 * @return saveFilePath
	 */
	private String writeFailuresToFile(String json) {
		return writeToFile("RequestBindingsResultFailures", json);
	}

	/**
	 * Writes request/respond body into a filename.
	 * 
	 * @param filename
	 * @param json
	 * @return saveFilePath
	 */
	private String writeToFile(String filename, String json) {
		String saveFilePath = "";
		try {
			// Files go to "CERT" under Path.Home and are named like
			// "RequestBindingsResult_<yyyyMMdd_HHmmss>[JSON].txt". On an IOException the path is
			// still returned, although the file was not written, and if the failure happens before
			// the path is built, the result is "".
			File targetPath = new File(PropertyManager.getProperty("Path.Home") + File.separator + "CERT");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String date = sdf.format(Calendar.getInstance().getTime());
			String saveFileName = filename + "_" + date;
			saveFilePath = targetPath.getAbsolutePath() + "\\" + saveFileName + "[JSON].txt";
			FileUtils.saveFile(new File(saveFilePath), json, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return saveFilePath;
	}

	/**
	 * Read certificate type identifier from CertCalculatedObjectCto.
	 * 
	 * @param calcObjects
	 * @return certTypeInt
	 * @throws EsysAppException
	 */
	private int getCertTypeFromCalculatedObjects(Set<CertCalculatedObjectCto> calcObjects) throws EsysAppException {

		// This returns the numeric type of whichever entry the iterator yields first. For a
		// HashSet that order is unspecified, so the result is only well-defined when all
		// calculated objects share one type. The only caller checks for a non-empty set first, so
		// the exception below is not reached from there.
		for (Iterator<CertCalculatedObjectCto> iterator = calcObjects.iterator(); iterator.hasNext();) {
			CertCalculatedObjectCto calculatedObject = iterator.next();
			CertMemoryObjectTypeEto certTypeObject = calculatedObject.getCertificate().getType();
			int certTypeInt = certTypeObject.getNumericalValue();
			return certTypeInt;
		}

		// actually should never happen
		throw new EsysAppException("No CertType in CertCalculatedObjectCto!");
	}

	/**
	 * Extracts and generates a set of certificate memory objects out of the calculated binding objects.
	 * 
	 * @param calcObjects
	 * @return A Set of CertMemoryObjectEto
	 */
	private Set<CertMemoryObjectEto> getCertMemoryObjectsFromCalculatedObjects(Set<CertCalculatedObjectCto> calcObjects) {
		// Entries equal under the set's equals collapse into one.
		Set<CertMemoryObjectEto> memoryObjects = new HashSet<>();
		for (CertCalculatedObjectCto calculatedObject : calcObjects) {
			memoryObjects.add(calculatedObject.getCertificate());
		}

		return memoryObjects;
	}

	/**
	 * Generates a JSON structure holding the binding containers and the certificate type.
	 * 
	 * @param pCertificates
	 * @param certType
	 * @return request body in a string
	 */
	private String createJsonRequest(Set<CertMemoryObjectEto> pCertificates, int certType) {
		JsonObject jsonObject = new JsonObject();
		Iterator<CertMemoryObjectEto> iter = pCertificates.iterator();

		JsonArray bindingContainers = new JsonArray();
		iter = pCertificates.iterator();
		while (iter.hasNext()) {
			CertMemoryObjectEto cert = iter.next();
			JsonObject bindingContainer = new JsonObject();
			// DiagAddr is written as an int here, while logs and file names use the hex offset.
			// The result has the shape
			// {"BindingContainers":[{"DiagAddr":n,"BaseVariant":..,"BindingContainer":..}],"CertType":n}.
			bindingContainer.addProperty("DiagAddr", cert.getEcu().getDiagAddress().getOffsetAsInt());
			bindingContainer.addProperty("BaseVariant", cert.getEcu().getBaseVariant());
			bindingContainer.addProperty("BindingContainer", cert.getSerializedCertificate());

			bindingContainers.add(bindingContainer);
		}

		jsonObject.add("BindingContainers", bindingContainers);
		jsonObject.add("CertType", new JsonPrimitive(certType));

		return jsonObject.toString();
	}
}
