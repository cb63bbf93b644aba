/*
 * Swing controller for a tab that turns certificate files chosen per ECU into offline
 * binding-calculation requests and then fetches and saves the results. Table rows hold an ECU, a
 * chosen certificate file and its serialized text, while a separate request file is opened through
 * the nested RequestFileHandler and kept in pRequestFile. The request button builds certificate
 * memory objects from the table rows and sends them with host, system and VIN to Psdz, logging
 * either failures or success in the request log. The get button asks for a target directory,
 * fetches the result for the same request file, writes each calculated object as an XML file and
 * logs role and overall status in the binding log. execute runs after each file-handler action and
 * re-enables the buttons and the open action from the current table model and request file state.
 */
package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.SimpleFileHandlingController;
import com.torvatec.esys.gui.cert.models.RequestBindingsTableModel;
import com.torvatec.esys.gui.cert.views.BindingsConverterView;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationRequestIdEto;
import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class BindingsConverterController extends AbstractTableController {
	//----------------------------------------------------------------------------------------------------------------
	// - - - - -   F I E L D S - - - - - - - - - - - - &
	//----------------------------------------------------------------------------------------------------------------
	private BindingsConverterView bindingConverterView;

	private Component tabView;

	private Set<CertMemoryObjectEto> pCertificates;
	private File pRequestFile;
	private RequestBindingsTableModel tableModel;
	private JFileChooser fcOpen;
	/**
	 * Start directory shared by both file choosers; each successful choice moves it to the
	 * chooser's last directory.
	 */
	private File currentDirectory = new File(PropertyManager.getProperty("Path.Home"));

	
	/**
	 * Text of the certificate file read last by openCertFile, copied into the serialized-string
	 * list of the chosen row.
	 */
	private StringBuffer bindingXML;
	
	/**
	 * Read by execute, where it enables the get button together with the request file, and
	 * returned by getBindcalcReqID.
	 */
	private BindingCalculationRequestIdEto		bindcalcReqID;
	private FetchBindingCalculationResultCto 	fetchBindCalcResult;
	
	/**
	 * Handler for the request file: opening a file stores it in pRequestFile, and its actions call
	 * back into execute through the registered postExecute extension.
	 */
	private RequestFileHandler json;
	
	/**
	 * Directory chosen in selectSaveSource where fetched containers are written; null after the
	 * dialog is cancelled, which stops the fetch.
	 */
	private File savePath;

	//----------------------------------------------------------------------------------------------------------------
	// - - - - -   C O N S T R U C T O R S - - - - - - - - - - - - &
	// - - - - - - - - - -   &
	//----------------------------------------------------------------------------------------------------------------
	public BindingsConverterController(Frame frame) {
		super(frame);

		// The view field is only assigned in createTableView, so it must already be set when the
		// super constructor returns or these calls fail.
		this.bindingConverterView.setController(this);


		// The handler's data subdirectory is "Etc", the same folder selectSaveSource falls back
		// to.
		this.json = new RequestFileHandler("Etc");
		
		bindingConverterView.setControllerJsonFileHandling(this.json);
		
		this.bindingConverterView.setFileHandlingSupport(this.bindingConverterView.getFileHandlingSupport());
		
		this.bindingConverterView.getClearButton().setEnabled(true);
		
		// Opening a request file stays disabled until execute runs and finds no cached table
		// model.
		this.json.getFileHandlingSupport().getActionOpen().setEnabled(false);
		
		// Makes the handler call execute after its actions, with a parameter such as "open" or
		// "close".
		this.json.registerExtension("postExecute", this);
		
		// The bottom component built here is what getView returns and what the dialogs are
		// parented on.
		this.tabView =  bindingConverterView.addBottom(bindingConverterView, 0.0, true);

	}

	
	public Component getView() {
		return this.tabView;
	}

	/**
	 * Both button checks use OR: for example, with no cached table model but an opened request
	 * file, the request button is still enabled. A null param throws at the final equals check, so
	 * callers must always pass a value.
	 */
	@Override
	public void execute(final Object source, final String extensionPoint, final Object param) throws EsysException {
		//if table data exist or request file exist then request button will activated. 
		if(this.tableModel == null && this.pRequestFile == null) {
			this.bindingConverterView.getRequestButton().setEnabled(false);
		}
		else {
			this.bindingConverterView.getRequestButton().setEnabled(true);			
		}
		
		//if request file or bindcalcReqID exist then get button will activated. 
		if(getpRequestFile() == null && this.bindcalcReqID == null) {
			this.bindingConverterView.getGetBindingButton().setEnabled(false);
		}else {
			this.bindingConverterView.getGetBindingButton().setEnabled(true);			
		}
		
		//if table data doesn't exist then Json File Handler will activated
		if(this.tableModel == null) {
			this.json.getFileHandlingSupport().getActionOpen().setEnabled(true);
		}
		else {
			this.json.getFileHandlingSupport().getActionOpen().setEnabled(false);
		}
		
		//after an open, the table model is reset and the open action stays activated
		if(param.equals("open")) {
			this.tableModel = null;
			this.json.getFileHandlingSupport().getActionOpen().setEnabled(true);
		}
	}

	
//----------------------------------------------------------------------------------------------------------------
// - - - - -   R E Q U E S T   B I N D I N G   C A L C U L A T I O N - - - - - - - - - - - - &
// - - - - - - - - - -   &
//----------------------------------------------------------------------------------------------------------------

	

	public void startRequestBindingCalculation() throws EsysException {
		// Both logs are cleared before validation, so a rejected request still leaves empty logs.
		clearLogWindows();
		
		// Needs a valid VIN and an opened request file; otherwise error G219 is thrown and nothing
		// is sent.
		if(!this.bindingConverterView.getGeneralSettingsView().getVinTextField().isInvalid() && this.pRequestFile != null) {
			final VIN pVin = new VIN(this.bindingConverterView.getGeneralSettingsView().getVinTextField().getText().trim());
			// The certificate set is rebuilt from the table on every request and kept in
			// pCertificates for resetTableData.
			this.pCertificates = generateCertificateSET();
			
			Set<BindingCalculationFailureCto> calculationResult = Psdz.getInstance().requestBindingCalculationOffline(this.pCertificates,
					this.pRequestFile, this.bindingConverterView.getGeneralSettingsView().getHostTextField().getText().trim(), this.bindingConverterView.getGeneralSettingsView().getSystemTextField().getText().trim(),pVin);
			// An empty failure set counts as success and is logged with G214 and the request file
			// path; any failures are logged one by one instead.
			if(!calculationResult.isEmpty()){
				extractCalculationResult(calculationResult);
			}else {
				EsysAppException successful = new EsysAppException("G214",new Object[]{ this.pRequestFile.getAbsolutePath() });
				bindingConverterView.logReq(successful.getLocalizedGuiMessage());
			}
		}else {
			final EsysAppException appEx = new EsysAppException(Messages.getString("G219"));
			throw appEx;
		}
	}
	

	/**
	 * Each failure becomes one log entry: the cause is localized in the default locale's
	 * three-letter language code in lower case (for example "eng" for English), followed by the
	 * URL and retry count.
	 */
	private void extractCalculationResult(Set<BindingCalculationFailureCto> calculationResult) throws EsysException {
		Iterator<BindingCalculationFailureCto> iteratorBindingResult = calculationResult.iterator();

		while (iteratorBindingResult.hasNext()) {
			//log failures
			BindingCalculationFailureCto tmp = iteratorBindingResult.next();
			String urlfailure = tmp.getUrl().toString();
			int retrie = tmp.getRetry();
			String language = Locale.getDefault().getISO3Language().toLowerCase();
			String logMessage = Psdz.getInstance().getLocalizedMessage(language, tmp.getCause());
			logMessage = logMessage + "\n URL: " + urlfailure + "\n Retry: " + retrie;
			
			bindingConverterView.logReq(logMessage);
		}
	}
  
	
	/**
	 * Walks the rows by index and skips rows without a chosen file; the ECU and
	 * serialized-certificate lists must be at least as long as the file list, because the same
	 * index is read from all three. Every object is typed CERTIFICATE whatever the file holds.
	 */
	private Set<CertMemoryObjectEto> generateCertificateSET(){
		final Set<CertMemoryObjectEto> genCertsSet = new HashSet<CertMemoryObjectEto>();
		for(int i=0; i<getTableModel().getTableData().getFilereqBindList().size(); i++) {
			final CertMemoryObjectEto certObject = new CertMemoryObjectEto();
			if(getTableModel().getTableData().getFilereqBindList().get(i) !=null) {
				certObject.setEcu((ECUIdentifier) getTableModel().getTableData().getReqBindEcuList().get(i));
				certObject.setType(CertMemoryObjectTypeEto.CERTIFICATE);
				certObject.setSerializedCertificate((String) getTableModel().getTableData().getReqBindSerializedString().get(i));
				genCertsSet.add(certObject);
			}
		}
		return genCertsSet;
	}
	
//----------------------------------------------------------------------------------------------------------------
// - - - - -   F E T C H   B I N D I N G   C A L C U L A T I O N - - - - - - - - - - - - &
// - - - - - - - - - -   &
//----------------------------------------------------------------------------------------------------------------


	public void startFetchBindingCalculation() throws EsysException {
		
	    // If the dialog is cancelled, savePath is cleared and nothing is fetched.
	    selectSaveSource();
		if (this.savePath == null) {
			return;
		}
		// The fetch is keyed only on the request file, not on the table or VIN; a null result
		// raises G212.
		this.fetchBindCalcResult = Psdz.getInstance().fetchBindingCalculationOffline(this.pRequestFile);
		if(this.fetchBindCalcResult!=null) {
			extractBindFetchCalcResult(this.fetchBindCalcResult);
		}else {
			throw new EsysAppException("G212");
		}
	}
	
    /**
     * Picks a directory with an open dialog. Cancelling clears savePath, while choosing a missing
     * directory throws G031 and leaves savePath as it was.
     */
    private void selectSaveSource() throws EsysException {
    	final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("gui.SAVE"));
		// Falls back to the "Etc" folder under the home path if no directory is remembered.
		if (this.currentDirectory == null) {
			this.currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Etc");
		}
		fc.setCurrentDirectory(this.currentDirectory);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fc.showOpenDialog(getView());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			if (!file.exists()) {
				throw new EsysException("G031",new Object[] { file.getAbsolutePath() });
			} else {
				this.savePath = file;
				this.currentDirectory = fc.getCurrentDirectory();
			}
		} else {
			this.savePath = null;
		}
	}	
    
	private void extractBindFetchCalcResult(FetchBindingCalculationResultCto fetchResult) throws EsysException {
		
		final Set<CertCalculatedObjectCto> certCalcObjects = fetchResult.getCalculatedBindings();
		// The duration is logged once before any object, so it heads the binding log.
		final int durationOfLastreq = fetchResult.getDurationOfLastRequest();
		final Set<BindingCalculationFailureCto> bindCalcFailures = fetchResult.getFailures();
		fetchResult.getProgressStatus();
		//log results and save files
		this.bindingConverterView.logBind("Duration Of Last Request: "+String.valueOf(durationOfLastreq));
		
		
		final Iterator<CertCalculatedObjectCto> iteratorcerCalcObject = certCalcObjects.iterator();
		
		while (iteratorcerCalcObject.hasNext()) {
			final CertCalculatedObjectCto certObjCalc = iteratorcerCalcObject.next();
			String logMessage = "";
			final CertMemoryObjectEto certMemObject = certObjCalc.getCertificate();
			final String diagadress = certMemObject.getEcu().getDiagAddress().getOffsetAsHex();
			final String type = certMemObject.getType().toString();
			final String serializedString = certMemObject.getSerializedCertificate();
			
			//Create a file for every certificate
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			final String date = sdf.format(Calendar.getInstance().getTime());
			final String saveFileName;

			// Certificate types go to CertificateContainer files, binding types to
			// BindingContainer files and any other type to UNKNOWN; for example a BINDING for
			// address hex 5A becomes BindingContainer_0x5A_fromCbb_ followed by the timestamp and
			// .xml.
			switch(certMemObject.getType())
			{
				case CERTIFICATE:
					saveFileName = "CertificateContainer_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
				case BINDING:
					saveFileName = "BindingContainer_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
				case OTHER_BINDING:
					saveFileName = "BindingContainer_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
				case ONLINE_CERTIFICATES_ECU:
					saveFileName = "CertificateContainer_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
				case ONLINE_BINDINGS_ECU:
					saveFileName = "BindingContainer_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
				default:
					saveFileName = "UNKNOWN_0x"+diagadress+"_fromCbb"+"_"+date+".xml";
					break;
					
			}
							
			
			// The path is built by joining with a backslash rather than through the File API.
			String saveFilePath = this.savePath.getAbsolutePath() + "\\" + saveFileName;
			try {
				// A failed write is only printed to the error stream; the object is still logged
				// and the loop goes on with the next one.
				FileUtils.saveFile(new File(saveFilePath), serializedString, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
			logMessage = logMessage + "-----------------\nDiagAddr[HEX] : " + diagadress + "\n-----------------\nType: " + type+"\nCertificate: "+serializedString+"\n";
			
			
			//log all roles status
			final Map<String,CertCalculationDetailedStatusEto> roleStatmap = certObjCalc.getRoleStatus();
			
			// One line per role with its detailed status, in the map's iteration order, followed
			// by the overall status.
			for (Map.Entry<String, CertCalculationDetailedStatusEto> entry : roleStatmap.entrySet()) {
					logMessage = logMessage + entry.getKey().toString()+": "+entry.getValue().toString()+"\n";
		    	}
			final CertCalculationOverallStatusEto enumOverallStat = certObjCalc.getOverallStatus();
			logMessage = logMessage + "Overall Status: "+ enumOverallStat.toString()+"\n";
			this.bindingConverterView.logBind(logMessage);
		}
		
		// Failures are logged after all calculated objects, each preceded by a blank line and
		// built like the request failures.
		final Iterator<BindingCalculationFailureCto> iterarorBindCalcFailures = bindCalcFailures.iterator();
		while (iterarorBindCalcFailures.hasNext()) {
			//log failures
			final BindingCalculationFailureCto bindCalcFailure = iterarorBindCalcFailures.next();
			final String urlfailure = bindCalcFailure.getUrl().toString();
			final int retrie = bindCalcFailure.getRetry();
			final String language = Locale.getDefault().getISO3Language().toLowerCase();
			String logMessage = Psdz.getInstance().getLocalizedMessage(language, bindCalcFailure.getCause());
			logMessage = "\n"+logMessage + "\n URL: " + urlfailure + "\n Retry: " + retrie;
			this.bindingConverterView.logBind(logMessage);
		}

	}
	
	
	public void checkConnection() throws EsysAppException {
		Psdz.checkConnection();
	}

	
	
	//----------------------------------------------------------------------------------------------------------------
// - - - - -   T A B L E   C O N T R O L L E R - - - - - - - - - - - - &
// - - - - - - - - - - - - - - - - - &
//----------------------------------------------------------------------------------------------------------------
	
	public RequestBindingsTableModel getTableModel() {
		// Caches the table's current model on first use; the cache stays until execute receives
		// "open" or is cleared elsewhere, and resetTableData only acts while it is set.
		if (this.tableModel == null) {
			this.tableModel = (RequestBindingsTableModel) getTable().getModel();
		}
		return this.tableModel;
	}
	

	public void setTableDataSource(final Object tableDataSource) {
		// Replaces the table's model and resets column widths.
		this.bindingConverterView.getTable().setModel(RequestBindingsTableModel.createTableModel(tableDataSource));
		this.bindingConverterView.initColumnWidth();
	}
	

	@Override
	protected AbstractTableView createTableView(Frame frame, String title) {
		this.bindingConverterView = new BindingsConverterView(frame);
		return this.bindingConverterView;
	}

	@Override
	protected ILogicXml createLogic() {
		return new SvtLogic();
	}

	
	@Override
	protected Class<?> getModelType() {
		return TSVT.class;
	}

	@Override
	public void generateNewTable() throws EsysException {
	}
	
	@Override
	protected String getDataDirectory() {
		return "SVT";
	}

	@Override
	protected Class<?> getTableModelType() {
		return RequestBindingsTableModel.class;
	}


	@Override
	public void clickOnButton(final int row, final int column) {
		// Only columns that hold a load button react; other clicks are ignored, and errors from
		// the file dialog are only printed.
		if(getTableModel().columnContainsLoadButton(column)) {
			try {
				openCertFile(row, column);
			} catch (EsysException e) {
				e.printStackTrace();
			}
		}
	}
	
	
    
	/**
	 * The chooser is created once and reused. A missing file shows G160; a read error shows its
	 * message and returns before the row changes. On success the row gets the file and then its
	 * text, is redrawn, and the chooser's directory is remembered.
	 */
	private void openCertFile(final int row, final int column) throws EsysException {
		if (this.fcOpen == null) {
			this.fcOpen = new JFileChooser();
		}

		this.fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
		this.fcOpen.setCurrentDirectory(this.currentDirectory);
		this.fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = this.fcOpen.showOpenDialog(this.tabView);
		if (result == JFileChooser.APPROVE_OPTION) {
			final File file = this.fcOpen.getSelectedFile();
			if (!file.exists()) {
				JOptionPane.showMessageDialog(this.tabView, Messages.getString("G160",
						new Object[] { file.getAbsolutePath() }, 2), Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
			} else {
				try {
					this.bindingXML = FileUtils.readFile(file);
					// The file is stored in the row before the text is set; generateCertificateSET
					// uses a non-null file to decide that the row is included.
					getTableModel().getTableData().getFilereqBindList().set(row, file);
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(this.tabView, file.getAbsolutePath() + "\n" + e1.getLocalizedMessage(),
							Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					getTableModel().getTableData().getReqBindSerializedString().set(row, this.bindingXML.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				getTableModel().fireTableRowsUpdated(row, row);
				this.currentDirectory = fcOpen.getCurrentDirectory();
			}
		} 
	}


	public BindingCalculationRequestIdEto getBindcalcReqID() {
		return this.bindcalcReqID;
	}
	
	class RequestFileHandler extends SimpleFileHandlingController {
		public RequestFileHandler(String dataSubDir) {
			super(dataSubDir);
		}

		@Override
		protected Object doOpen(File file) throws EsysException {
			// A missing file raises G031; otherwise its path is shown in the view and the file
			// becomes the request file used by both the request and the fetch.
			if(!file.exists()) {
				throw new EsysException("G031", new Object[]{file.getAbsolutePath()});
			} else {
				final String filename = file.getAbsolutePath();
				bindingConverterView.setFilenameToJsonFileHandler(filename);
				setpRequestFile(file);
			}
			
			return file;
		}

		@Override
		public void close() throws EsysException {
			// The close steps run in this order and end with postExecute("close"), which makes
			// execute recompute the button states; pRequestFile is left as it was.
			showInView();
			setCurrentFile((FileProxy)null);
			setDirty(false);
			postClose();
			postExecute("close");
		}
   }

	/**
	 * Empties both the binding log and the request log.
	 */
	public void clearLogWindows() {
		this.bindingConverterView.getJTextAreaBindLog().setText("");
		this.bindingConverterView.getJTextAreaReqLog().setText("");
	}
	
	public File getpRequestFile() {
		return this.pRequestFile;
	}


	public void setpRequestFile(final File pRequestFile) {
		this.pRequestFile = pRequestFile;
	}

	/**
	 * Does nothing unless a request file is open; after closing, the open action is enabled again.
	 */
	public void resetJsonFile() throws EsysException {
		if (this.json.isFileOpen()) {
			this.json.close();
			this.json.getFileHandlingSupport().getActionOpen().setEnabled(true);
		}		
	}

	/**
	 * Acts only while a table model is cached, so it never triggers the lazy load; it empties the
	 * certificate set and the table's lists.
	 */
	public void resetTableData() throws EsysException {
		if (this.tableModel != null) {
			if(this.pCertificates != null) {
				this.pCertificates.clear();
			}
			if(getTableModel().getTableData() != null) {
				getTableModel().getTableData().resetList();
			}
		}
	}
}
