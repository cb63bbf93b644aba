/*
 * Drives a Swing tab for two certificate tasks: computing a binding distribution from one or two
 * loaded JSON container files and writing the result as a JSON file, and removing certificates
 * that carry a chosen role from containers loaded into table rows, saving each returned container
 * as its own file. Both flows first ask for a target directory through selectSaveSource, which
 * sets savePath; a null savePath afterwards means the user cancelled. In each flow, data is turned
 * into CertMemoryObjectEto sets, passed to Psdz, and the returned set is logged to the view and
 * written to disk. openCertFile fills the per-row file and serialized-string lists that
 * generateCertificates and generateECUs later read back by index. currentDirectory is shared by
 * the save and open choosers, so a directory picked in one becomes the start of the other.
 */
package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.models.DeleteRoleTableModel;
import com.torvatec.esys.gui.cert.views.BindingsDistributionView;
import com.torvatec.esys.gui.cert.views.DialogInputVINHostSystem;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class BindingsDistributionController extends AbstractTableController implements IExtensionCommand {

	private Component tabView;
	private BindingsDistributionView bindDistview;
	private DeleteRoleTableModel tableModel;
	private JFileChooser fcOpen;
	private Set<CertMemoryObjectEto> pCertificates;
	/**
	 * Start directory for both choosers. openCertFile and selectSaveSource update it after a
	 * successful selection.
	 */
	private File currentDirectory = new File(PropertyManager.getProperty("Path.Home"));
	private StringBuffer serialXML;
	private Set<ECUIdentifier> pEcus;
	private Set<CertMemoryObjectEto> pBindingsFromCbb;
	private Set<CertMemoryObjectEto> pBindingsFromVehicle;
	private JSONObject readCBBJsonFile;
	private JSONObject readVehicleJsonFile;
	private JsonFileHandlingController fhcCBBJson;
	private JsonFileHandlingController fhcVehicleJson;
	private File savePath;
	private CertRolesForVehicle roleName;
	private File pDistributionFile;
	private VIN pVIN;
	private Set<BindingCalculationFailureCto> calculationResult;
	/**
	 * Result of the last Psdz binding-distribution call. It is written to the output file and
	 * logged.
	 */
	private Set<CertMemoryObjectEto>  bindingDistPsdZSet;
	/**
	 * Set when the target distribution file already existed before writing. startCalcBindDist uses
	 * it to report the overwrite after the new content is saved.
	 */
	private boolean overwritten = false;
	private String pSystem;
	private String pClient;
	
	/**
	 * Every call on bindDistview here needs createTableView to have run first, because that method
	 * is the only place bindDistview is assigned.
	 */
	public BindingsDistributionController(Frame frame) {
		super(frame);
		bindingDistPsdZSet = new HashSet<CertMemoryObjectEto>();
		bindDistview.getResetButton().setEnabled(false);
		bindDistview.getClearButton().setEnabled(true);
		bindDistview.getCalcButton().setEnabled(true);
		// These two handlers hold the loaded CBB and vehicle JSON files. startCalcBindDist checks
		// isFileOpen and reads getObjectJson from them, and resetLoadedFiles closes them.
		fhcCBBJson = new JsonFileHandlingController(readCBBJsonFile, "Etc");
		fhcVehicleJson = new JsonFileHandlingController(readVehicleJsonFile, "Etc");
		bindDistview.setFileHandlingSupport(bindDistview.getFileHandlingSupport());
		bindDistview.setController(this);
		bindDistview.setControllerJsonFileHandling(fhcCBBJson, fhcVehicleJson);
		// The component returned here is what getView hands out, and it is the parent of the save
		// directory chooser.
		tabView = bindDistview.addBottom(bindDistview, 0, true);
	}

	public Component getView() {
		return this.tabView;
	}

	public void setTableDataSource(Object tableDataSource) {
		bindDistview.getTable().setModel(DeleteRoleTableModel.createTableModel(tableDataSource));
		bindDistview.initColumnWidth();		
	}
	
	
	/**
	 * Extension hook: once a DefaultFileHandlingController reports postExecute with an SVT logic
	 * and an open file, the reset and delete-with-role buttons are enabled. Other sources or
	 * extension points are ignored.
	 */
	@Override
	public void execute(Object source, String extensionPoint, Object param) throws EsysException {
		if ("postExecute".equals(extensionPoint) && source instanceof DefaultFileHandlingController) { //$NON-NLS-1$
			DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
			if (fh.getLogic() instanceof SvtLogic && fh.isFileOpen()) {
				bindDistview.getResetButton().setEnabled(true);
				bindDistview.getDeleteCertWRolesButton().setEnabled(true);

			}
		}
	}

	
	public void checkConnection() throws EsysAppException {
		Psdz.checkConnection();
	}

	
	public void startCalcBindDist() throws EsysException {
		// The five alternatives reduce to one rule: at least one source checkbox is ticked, and
		// every ticked source has its file open. An unticked source may be open or closed. For
		// example, CBB ticked and open with vehicle unticked passes whether or not the vehicle
		// file is open, while CBB ticked but not open fails and leads to G213.
		if (	(fhcCBBJson.isFileOpen()&&bindDistview.getCbFromCbb().isSelected())&& (fhcVehicleJson.isFileOpen()&&bindDistview.getCbFromVehicle().isSelected())|| 
				(fhcCBBJson.isFileOpen()&&bindDistview.getCbFromCbb().isSelected())&& (!fhcVehicleJson.isFileOpen()&&!bindDistview.getCbFromVehicle().isSelected())|| 
				(!fhcCBBJson.isFileOpen()&&!bindDistview.getCbFromCbb().isSelected())&& (fhcVehicleJson.isFileOpen()&&bindDistview.getCbFromVehicle().isSelected())|| 
				(fhcCBBJson.isFileOpen()&&bindDistview.getCbFromCbb().isSelected())&& (fhcVehicleJson.isFileOpen()&&!bindDistview.getCbFromVehicle().isSelected())||
				(fhcCBBJson.isFileOpen()&&!bindDistview.getCbFromCbb().isSelected())&& (fhcVehicleJson.isFileOpen()&&bindDistview.getCbFromVehicle().isSelected())) {
		
		// If the directory chooser is cancelled, savePath is cleared and nothing is generated.
		selectSaveSource();
		if (savePath == null) {
			return;
		}
		
		
		DialogInputVINHostSystem dialog = new DialogInputVINHostSystem(bindDistview.getFrame());
		// The default name is joined to savePath with a backslash, so the file lands directly
		// inside the chosen directory.
		dialog.getTxtfDateiname().setText("DistributionFile[JSON].txt");
	    dialog.setVisible(true);
	    
	    
	    
		try {
			if (dialog.getResult() == JOptionPane.OK_OPTION) {
				clearLogWindow();
				// VIN, system and host are trimmed and go into the header fields of the JSON that
				// createJsonOtherBinding builds.
				pVIN = new VIN(dialog.getTxtfVin().getText().trim());
				pSystem  = dialog.getTxtfSystem().getText().trim();
				pClient = dialog.getTxtfHost().getText().trim();
				pDistributionFile = new File(savePath.getAbsolutePath() +"\\"+dialog.getTxtfDateiname().getText().trim());
				// Each branch always gives Psdz two sets. An unticked source is passed as an empty
				// HashSet rather than being left out.
				if (bindDistview.getCbFromCbb().isSelected()&&bindDistview.getCbFromVehicle().isSelected()) {// generate 2 certMemObjects Sets
					pBindingsFromCbb = generateSetCertMemObjectsFromJson(fhcCBBJson.getObjectJson());
					pBindingsFromVehicle = generateSetCertMemObjectsFromJson(fhcVehicleJson.getObjectJson());
					bindingDistPsdZSet = Psdz.getInstance().calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);
					
	
				}else if (bindDistview.getCbFromCbb().isSelected()&&!bindDistview.getCbFromVehicle().isSelected()) {
					pBindingsFromCbb = generateSetCertMemObjectsFromJson(fhcCBBJson.getObjectJson());
					pBindingsFromVehicle = new HashSet<CertMemoryObjectEto>();
					bindingDistPsdZSet = Psdz.getInstance().calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);
	
				}else if (!bindDistview.getCbFromCbb().isSelected()&&bindDistview.getCbFromVehicle().isSelected()){
					pBindingsFromCbb = new HashSet<CertMemoryObjectEto>();
					pBindingsFromVehicle = generateSetCertMemObjectsFromJson(fhcVehicleJson.getObjectJson());
					bindingDistPsdZSet = Psdz.getInstance().calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);
					
				}else {
					EsysAppException appex = new EsysAppException(Messages.getString("G211"));
					throw appex;
				}
				
				// A missing target file is created first with a single space. Because this happens
				// before the empty-result check, a G212 failure still leaves that placeholder file
				// on disk.
				try {
					overwritten = false;
					if (!pDistributionFile.exists()) {
						FileUtils.saveFile(pDistributionFile, " ", "UTF-8");
					}else {
						overwritten = true;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				

				// An empty distribution is reported as G212, and nothing is logged or written
				// beyond the placeholder.
				if (bindingDistPsdZSet.isEmpty()) {
					EsysAppException appex = new EsysAppException(Messages.getString("G212"));
					throw appex;
				}
				
				extractCalculationResult(bindingDistPsdZSet);
				
				// The output layout matches what generateSetCertMemObjectsFromJson reads
				// (BindingContainers, DiagAddr, BaseVariant, CertType, BindingContainer), so a
				// written distribution file can be loaded again as input.
				String jsonOtherBinding = createJsonOtherBinding(bindingDistPsdZSet,pClient,pSystem,pVIN);
				Writer writer = null;
				try {
					writer = new OutputStreamWriter( new FileOutputStream(pDistributionFile),"UTF-8");
					writer.write(jsonOtherBinding);
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw new EsysAppException(e.getLocalizedMessage());
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Success is logged before the overwrite check. An overwritten file therefore gets
				// both the G214 log entry and the G215 exception, and the new content is already
				// saved when G215 is raised.
				EsysAppException logSuccess = new EsysAppException("G214",new Object[] {pDistributionFile.getAbsolutePath()});
				bindDistview.log(logSuccess.getLocalizedGuiMessage());
				
				
				if(overwritten ==true) {
					overwritten = false;
					EsysAppException appex = new EsysAppException("G215",new Object[] {pDistributionFile.getAbsolutePath()});
					throw appex;
				}
			}
		} catch (UserCanceledException e) {
			// A UserCanceledException from any step in the block is only printed, and the method
			// then returns normally.
			e.printStackTrace();
		}
		}else {
			EsysAppException appex = new EsysAppException(Messages.getString("G213"));
			throw appex;
		}
	}
	
	/**
	 * Logs one ECU, type and serialized-certificate block per element, in the iteration order of
	 * the set.
	 */
	private void extractCalculationResult(Set<CertMemoryObjectEto> calculationResult) throws EsysException {
		Iterator<CertMemoryObjectEto> iteratorBindingResult = calculationResult.iterator();
		
		while (iteratorBindingResult.hasNext()) {
			CertMemoryObjectEto tmp = iteratorBindingResult.next();
			ECUIdentifier ecu = tmp.getEcu();						
			CertMemoryObjectTypeEto type = tmp.getType();			
			String serialized = tmp.getSerializedCertificate();
			
			bindDistview.log(("ECU: \t"+ecu.toString()
							  +"\n" + "Type: \t"+type
							  +"\n"+ "Certificate: \t"+serialized));
		}		
	}

	/**
	 * Reads the BindingContainers array, or CertificateContainers when that key is absent, and
	 * builds one CertMemoryObjectEto per array element. The certificate type is taken once from
	 * the top-level CertType, so every element of a file gets the same type.
	 */
	private Set<CertMemoryObjectEto> generateSetCertMemObjectsFromJson(JSONObject jsonObj) {

		JSONArray bindingContainerGesamt;
		//Fall back to the CertificateContainers array if there are no BindingContainers
		bindingContainerGesamt =  (JSONArray)  jsonObj.get("BindingContainers");
		if (bindingContainerGesamt ==null) {
			bindingContainerGesamt = (JSONArray) jsonObj.get("CertificateContainers");
		}
		
		Set<CertMemoryObjectEto> genJsonCertMemSET = new HashSet<CertMemoryObjectEto>();
		for (int i = 0; i < bindingContainerGesamt.size(); i++) {

			CertMemoryObjectEto tempMemObj = new CertMemoryObjectEto();
			JSONObject innerObj = (JSONObject) bindingContainerGesamt.get(i);
			
			// The cast to long requires DiagAddr to be held as a Long, as json-simple stores
			// integer numbers. It is then narrowed to int by string round trip, for example 99
			// becomes "99" and then 99. A value outside the int range makes parseInt throw
			// NumberFormatException.
			tempMemObj.setEcu(new ECUIdentifier(new DiagAddress(Integer.parseInt(Long.toString((long) innerObj.get("DiagAddr")))),(String) innerObj.get("BaseVariant")));
           tempMemObj.setType(CertMemoryObjectTypeEto.parseFromInt(Integer.parseInt(Long.toString((long) jsonObj.get("CertType")))));
           //Check if there's a Binding or Certificate Element
           if (innerObj.get("BindingContainer")==null) {
        	   tempMemObj.setSerializedCertificate((String)innerObj.get("CertificateContainer"));
           }else {
               tempMemObj.setSerializedCertificate((String)innerObj.get("BindingContainer"));

           }
           genJsonCertMemSET.add(tempMemObj);
			
		}
		return genJsonCertMemSET;

	}

	/**
	 * Deletes the selected role from every row that has a loaded file. Cancelling the directory
	 * chooser returns before the log is cleared or any Psdz call is made.
	 */
	public void deleteCertwRole() throws EsysException {
		selectSaveSource();
		if (savePath == null) {
			return;
		}
		clearLogWindow();
		// The combo box items are CertRolesForVehicle values. Their display string is what Psdz
		// receives as the role name.
		roleName = (CertRolesForVehicle) bindDistview.getCbCertRole().getSelectedItem();
		pCertificates = generateCertificates();
		pEcus = generateECUs();
		// Only rows with a non-null file count, so a table with no loaded files raises G210 before
		// Psdz is called.
		if (pCertificates.isEmpty()) {
			EsysAppException appex = new EsysAppException(Messages.getString("G210"));
			throw appex;
		}
		Set<CertMemoryObjectEto> deletedRoleSetCertMems = Psdz.getInstance().deleteCertificatesWithRole(roleName.getRoleName(), pEcus, pCertificates);
		// A null answer from Psdz is turned into G221. An empty set passes and simply writes
		// nothing.
		if (deletedRoleSetCertMems == null) {
			EsysAppException excpt = new EsysAppException("G221");
			throw excpt;
		}
		extractDeletedRoleCertMems(deletedRoleSetCertMems);
	}

	//Save each returned container to the save path and log it
	private void extractDeletedRoleCertMems(Set<CertMemoryObjectEto> pDeletedRoleSetCertMems) {
		// Each element is saved under a name built from its type, base variant, hex diagnostic
		// offset, role and a timestamp, and is then logged. A failed save is only printed, and the
		// element is still logged.
		Iterator<CertMemoryObjectEto> iterator = pDeletedRoleSetCertMems.iterator();
		while (iterator.hasNext()) {
			CertMemoryObjectEto certMemObjForEcuRsp = iterator.next();
			String ecuId = certMemObjForEcuRsp.getEcu().getBaseVariant();
			String diagAdr = certMemObjForEcuRsp.getEcu().getDiagAddress().getOffsetAsHex();
			String serializedCertificate = certMemObjForEcuRsp.getSerializedCertificate();
			// The timestamp is taken per element at second resolution, not once per call.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String date = sdf.format(Calendar.getInstance().getTime());
			String saveFileName;
			// CERTIFICATE and ONLINE_CERTIFICATES_ECU get the CertificateContainer_ prefix.
			// BINDING, OTHER_BINDING and ONLINE_BINDINGS_ECU get BindingContainer_. Anything else
			// gets UNKNOWN_. With role TLS, a CERTIFICATE becomes CertificateContainer_<base
			// variant>_0x<hex offset>_without_TLS_<yyyyMMdd_HHmmss>.xml.
			switch (certMemObjForEcuRsp.getType()) {
			case CERTIFICATE:
				saveFileName = "CertificateContainer_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			case BINDING:
				saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			case OTHER_BINDING:
				saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			case ONLINE_CERTIFICATES_ECU:
				saveFileName = "CertificateContainer_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			case ONLINE_BINDINGS_ECU:
				saveFileName = "BindingContainer_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			default:
				saveFileName = "UNKNOWN_" + ecuId + "_0x" + diagAdr + "_without_" + roleName.getRoleName() + "_" + date + ".xml";
				break;
			}
			String saveFilePath = savePath.getAbsolutePath() + "\\" + saveFileName;
			try {
				FileUtils.saveFile(new File(saveFilePath), serializedCertificate, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
			bindDistview.log("--------------------------\n" + ecuId + ": 0x" + diagAdr
					+ "\t \n--------------------------\n" + serializedCertificate);
		}
	}

	/**
	 * Cancelling clears savePath and leaves currentDirectory unchanged. A chosen directory that does
	 * not exist raises G031 and is not stored.
	 */
	private void selectSaveSource() throws EsysException {
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("gui.SAVE")); //$NON-NLS-1$
		// currentDirectory starts at Path.Home. Only if it is null does the chooser fall back to
		// the Etc subfolder there.
		if (currentDirectory == null) {
			currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Etc");
		}
		fc.setCurrentDirectory(currentDirectory);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fc.showOpenDialog(getView());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			if (!file.exists()) {
				// Throwing here leaves savePath at whatever value it held before this call.
				throw new EsysException("G031", new Object[] { file.getAbsolutePath() });
			}
			savePath = file;
			// This stores the directory the chooser was showing, which is the parent of the
			// selected folder. The next dialog therefore reopens one level above the chosen
			// target.
			currentDirectory = fc.getCurrentDirectory();
		} else {
			savePath = null;
		}
	}

	/**
	 * The filename, ECU and serialized-string lists are read by the same row index. This assumes
	 * the ECU list is at least as long as the filename list.
	 */
	private Set<ECUIdentifier> generateECUs() {
		Set<ECUIdentifier> ecuSET = new HashSet<ECUIdentifier>();
		for (int i = 0; i < getTableModel().getTableData().getFilenames().size(); i++) {
			if (getTableModel().getTableData().getFilenames().get(i) != null) {
				ecuSET.add(getTableModel().getTableData().getMemObjEcuList().get(i));
			}
		}
		return ecuSET;
	}

	/**
	 * Builds one container per row with a loaded file, using that row's ECU, actual certificate
	 * type and serialized string. Rows without a file are skipped.
	 */
	private Set<CertMemoryObjectEto> generateCertificates() {
		Set<CertMemoryObjectEto> certificateSET = new HashSet<CertMemoryObjectEto>();
		for (int i = 0; i < getTableModel().getTableData().getFilenames().size(); i++) {
			CertMemoryObjectEto certObject = new CertMemoryObjectEto();
			if (getTableModel().getTableData().getFilenames().get(i) != null) {
				certObject.setEcu(getTableModel().getTableData().getMemObjEcuList().get(i));
				certObject.setType(getTableModel().getTableData().getActualCertType(i));
				certObject.setSerializedCertificate((String) getTableModel().getTableData().getMemObjSerializedString().get(i));
				certificateSET.add(certObject);
			}
		}
		return certificateSET;
	}

	/**
	 * Vehicle certificate roles offered for deletion. Each constant carries the exact role string
	 * passed to Psdz and used in saved file names.
	 */
	public enum CertRolesForVehicle {

		ID("ID"), IPsecInternal("IPsec-internal"), JOYnrSign("JOYnr-sign"), JOYnrEnc("JOYnr-enc"),
		PlainMQTTSign("PlainMQTT-sign"), PlainMQTTEnc("PlainMQTT-enc"), RSUsign("RSU-sign"), RSUenc("RSU-enc"),
		SecOCInternal("SecOC-internal"), TLS("TLS"), TLSinternal("TLS-internal");

		private final String roleName;

		CertRolesForVehicle(String name) {
			roleName = name;
		}

		public String getRoleName() {
			return roleName;
		}
	}

	/**
	 * The next four overrides tell the base table controller to use SVT logic, the TSVT model
	 * type, the SVT data directory and DeleteRoleTableModel.
	 */
	@Override
	protected ILogicXml createLogic() {
		return new SvtLogic();
	}

	@Override
	protected Class<?> getModelType() {
		return TSVT.class;
	}

	@Override
	protected String getDataDirectory() {
		return "SVT";
	}

	@Override
	protected Class<?> getTableModelType() {
		return DeleteRoleTableModel.class;
	}

	/**
	 * Left empty; the table is filled through setTableDataSource instead.
	 */
	@Override
	public void generateNewTable() throws EsysException {
	}

	@Override
	protected AbstractTableView createTableView(Frame frame, String title) {
		// This is the only assignment of bindDistview, which the constructor and the other methods
		// depend on.
		bindDistview = new BindingsDistributionView(frame);
		return bindDistview;
	}

	/**
	 * The model is read from the table on first use and cached. Later calls return the cached
	 * instance.
	 */
	public DeleteRoleTableModel getTableModel() {
		if (tableModel == null) {
			tableModel = (DeleteRoleTableModel) getTable().getModel();
		}
		return tableModel;
	}

	@Override
	public void clickOnButton(int row, int column) {
		// Only columns holding a load button react. Errors from opening the file are printed, not
		// shown to the user.
		if (getTableModel().columnContainsLoadButton(column)) {
			try {
				openCertFile(row, column);
			} catch (EsysException e) {

				e.printStackTrace();
			}
		}
	}

	private void openCertFile(int row, int column) throws EsysException {
		File file;
		// The open chooser is created once and reused, so it keeps its own state between row
		// loads.
		if (fcOpen == null) {
			fcOpen = new JFileChooser();
		}
		fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile")); //$NON-NLS-1$
		fcOpen.setCurrentDirectory(currentDirectory);
		fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = fcOpen.showOpenDialog(tabView);
		if (result == JFileChooser.APPROVE_OPTION) {
			file = fcOpen.getSelectedFile();
			if (!(file.exists())) {
				JOptionPane.showMessageDialog(tabView, Messages.getString("G160", new Object[] { file.getAbsolutePath() }, 2), //$NON-NLS-1$
						Messages.getString("file.open.error.title"), //$NON-NLS-1$
						JOptionPane.ERROR_MESSAGE);
			} else {
				try {
					// The file is recorded for the row only after it was read successfully. A read
					// failure shows an error dialog and leaves the row unchanged.
					serialXML = FileUtils.readFile(file);
					getTableModel().getTableData().getFilenames().set(row, file);
				} catch (IOException e1) {

					e1.printStackTrace();
					JOptionPane.showMessageDialog(tabView, file.getAbsolutePath() + "\n" + e1.getLocalizedMessage(),
							Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// set File to internal model
				try {
					// Stores the file content as the row's serialized string, which
					// generateCertificates later sends to Psdz.
					getTableModel().getTableData().getMemObjSerializedString().set(row, serialXML.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				getTableModel().fireTableRowsUpdated(row, row);
				// Successful loads move the shared start directory, which also affects the next
				// save chooser.
				currentDirectory = fcOpen.getCurrentDirectory();
			}
		}
	}

	//Reset and clear the table input held by the controller
	public void resetTableInput() {
		// Clears row data only if getTableModel has already cached a model. The delete button is
		// enabled in every case.
		if (tableModel != null) {

			if (pCertificates != null) {
				pCertificates.clear();
			}if(getTableModel().getTableData() != null) {
				getTableModel().getTableData().resetList();
			}
		}
		
	
		  bindDistview.getDeleteCertWRolesButton().setEnabled(true);

	}
	
	//Close opened FileHandlingController
	public void resetLoadedFiles() throws EsysException {
		// Only handlers with an open file are closed, so calling this with nothing loaded does
		// nothing.
		if(fhcCBBJson.isFileOpen() ) {
			fhcCBBJson.close();
		}
		if(fhcVehicleJson.isFileOpen() ) {
			 fhcVehicleJson.close();	
		}
		
		
	}


	public void clearLogWindow() {
		bindDistview.getJTextAreaLog().setText("");

	}
	
	
	/**
	 * Builds the distribution JSON with VIN17, HOST and SYSTEM fields. An empty set gives no
	 * CertType key and an empty BindingContainers array.
	 */
	public String createJsonOtherBinding(Set<CertMemoryObjectEto> pCertificates, String pClient, String pSystem ,VIN pVin) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("VIN17",pVin.getVIN());
		jsonObject.addProperty("HOST",pClient);
		jsonObject.addProperty("SYSTEM",pSystem);
		Iterator<CertMemoryObjectEto> iter = pCertificates.iterator();
		//take the CertType from the first certificate
		if(iter.hasNext()) {
			// CertType comes from whichever element the set yields first. With mixed types, which
			// type is written depends on set iteration order.
			jsonObject.addProperty("CertType", iter.next().getType().getNumericalValue());	
		}
	
		JsonArray certificateContainers = new JsonArray();
		iter = pCertificates.iterator();
		while(iter.hasNext()) {
			CertMemoryObjectEto cert = iter.next();
			JsonObject certificateContainer = new JsonObject();
			// Every element is written under the BindingContainer key, whatever its type. DiagAddr
			// is written as the integer offset.
			certificateContainer.addProperty("BindingContainer", cert.getSerializedCertificate());
			certificateContainer.addProperty("DiagAddr",cert.getEcu().getDiagAddress().getOffsetAsInt());
			certificateContainer.addProperty("BaseVariant",cert.getEcu().getBaseVariant());
			certificateContainers.add(certificateContainer);
		}
		
		jsonObject.add("BindingContainers",certificateContainers);
		
		return jsonObject.toString();
	}

}
