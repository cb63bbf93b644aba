/*
 * Controls a tab that writes certificate memory objects to ECUs over a PSdZ connection, either
 * from table rows or all at once from a JSON file. Table rows get their content through
 * clickOnButton and openCertFile, which store the chosen file and its text per row;
 * startWriteMemoryObjects turns rows that have a file into CertMemoryObjectEto values.
 * startWriteMemoryObjectsAllAtOnce builds the same kind of objects from the JSON held by
 * fhcAllJson. Both paths need the SvtLogic captured in execute after an SVT file was opened. They
 * pass the set to the Psdz writeCertMemoryObjects call and log either a success message or one
 * localized line per failure response.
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
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.models.WriteMemObjectTableModel;
import com.torvatec.esys.gui.cert.views.WriteMOsView;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WriteMOsController extends AbstractTableController {
    
    private WriteMOsView writeMOsView;

    /**
     * Last type chosen by getCertTypeSelection; it is kept when the view's label matches no case.
     */
    private CertMemoryObjectTypeEto pType;
    
    private Component tabView;

    private Connection pConnection;

    private Set<CertMemoryObjectEto> pCertificates;
    
    /**
     * Failure responses from the last write; an empty set means the write reported no failures.
     */
    private Set<EcuFailureResponseCto> resultOfwriteCertificateObject = new HashSet<EcuFailureResponseCto>();
    
    private JFileChooser fcOpen;
    
    /**
     * Starting folder for the chooser, taken from Path.Home and replaced only after a successful
     * load.
     */
    private File currentDirectory = new File(PropertyManager.getProperty("Path.Home"));
    
    private WriteMemObjectTableModel tableModel;
    
    /**
     * Text of the last loaded file, copied into the row's serialized-string list.
     */
    private StringBuffer serialXML;
    
    private JsonFileHandlingController fhcAllJson;
    
    /**
     * JSON content used by startWriteMemoryObjectsAllAtOnce; it is replaced on each run by the
     * object that fhcAllJson returns.
     */
    private JSONObject readJsonALL = new JSONObject();
    
    /**
     * Set only by execute when an SVT file is open. It stays null until then, which makes both
     * write methods throw G209.
     */
    private SvtLogic svtLogic;
    
    /**
     * Creates the controller for writing certificate memory objects.
     * 
     * @param frame current frame of the application
     */
    public WriteMOsController(Frame frame) {
        super(frame);
        
        // The JSON handler gets Etc as its directory and is handed to the view for loading the
        // all-at-once file.
        this.fhcAllJson = new JsonFileHandlingController(this.readJsonALL,"Etc");
        this.resultOfwriteCertificateObject = new HashSet<EcuFailureResponseCto>();
        
        // writeMOsView is only assigned in createTableView, so these calls rely on it having been
        // set during super(frame).
        this.writeMOsView.setController(this);
        this.writeMOsView.setControllerJsonFileHandling(this.fhcAllJson);
        this.writeMOsView.getClearButton().setEnabled(true);
        this.writeMOsView.getWriteButton().setEnabled(true);
        this.writeMOsView.getWriteAllAtOnceButton().setEnabled(true);
        this.tabView = writeMOsView.addBottom(writeMOsView, 0.0d, true);
        
    }
    
    public CertMemoryObjectTypeEto getCertTypeSelection(){
        
        String action = writeMOsView.getActualCertType();
        
        // Maps the view's label key to a memory object type; for example, typeTwoBindingsLabel
        // gives ONLINE_BINDINGS_ECU. An unknown key matches no case and returns the previous
        // pType, which is null before the first match.
        switch(action){
            case "typeOneCertLabel":    pType = CertMemoryObjectTypeEto.CERTIFICATE;
                                        System.out.println("set Type to 0");
                                        break;
                
            case "typeOneBindingsLabel":    pType = CertMemoryObjectTypeEto.BINDING;
                                            System.out.println("set Type to 1");
                                            break;
                
            case "typeOneOtherBindingsLabel":    pType = CertMemoryObjectTypeEto.OTHER_BINDING;
                                                 System.out.println("set Type to 2");
                                                 break;
                
            case "typeTwoCertLabel":    pType = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
                                        System.out.println("set Type to 3");
                                        break;
                
            case "typeTwoBindingsLabel":    pType = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
                                            System.out.println("set Type to 4");
                                            break;
        } 
        return pType;
    }
    
public Component getView(){
        return this.tabView;
    }
    
 public void setTableDataSource(Object tableDataSource) {
        
        // Builds a new WriteMemObjectTableModel from the source, installs it in the table and
        // reapplies the column widths.
        this.writeMOsView.getTable().setModel(WriteMemObjectTableModel.createTableModel(tableDataSource));
        this.writeMOsView.initColumnWidth();
    }

    @Override
    protected AbstractTableView createTableView(Frame frame, String title) {
        writeMOsView = new WriteMOsView(frame);
        return writeMOsView;
    }


    @Override
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        
        // An open request drops the cached model, so the next getTableModel call reads the table's
        // current one.
        if (param.equals("open")) {
            this.tableModel = null;
        }
        
        // After a file-handling controller finishes, its logic is kept only if it is an SvtLogic
        // with a file open; this is the SVT that both write methods use.
        if ("postExecute".equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
            DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
            if (fh.getLogic() instanceof SvtLogic && fh.isFileOpen()) {
                svtLogic = (SvtLogic) fh.getLogic();
            }
        }
        
    }
    
    public void startWriteMemoryObjects() throws EsysException{        
        
        // Needs an opened SVT that has a PSdZ model; otherwise G209 is thrown and nothing is
        // written.
        if(this.svtLogic != null && this.svtLogic.getModelAsPsdz() != null){
            
                this.clearLogWindow();
                pConnection = Psdz.getConnection();
                this.pCertificates = this.generateCertificates();

                // With no row holding a loaded file, G220 is thrown before any write is attempted.
                if(pCertificates.isEmpty()) {
                    EsysAppException appec = new EsysAppException("G220");
                    throw appec;
                }

                this.resultOfwriteCertificateObject = Psdz.getInstance().writeCertMemoryObjects(this.pConnection, this.svtLogic.getModelAsPsdz(),
                                this.pCertificates);
                
                // One success message for an empty result; otherwise each failure response is
                // logged.
                if(this.resultOfwriteCertificateObject.isEmpty()){
                    writeMOsView.log(Messages.getString("G208"));
                }else{
                    this.writeFailedResultsIntoLog(this.resultOfwriteCertificateObject);
                }
        }else{
            EsysAppException exc = new EsysAppException("G209");
            throw exc;
        }
    }
    
    private void writeFailedResultsIntoLog(Set<EcuFailureResponseCto> failedResults)throws EsysException{
        
        // Walks the stored result field. Each failure cause is translated by Psdz into the default
        // locale's three-letter language code, lowercased; for example, an English locale gives
        // eng.
        Iterator<EcuFailureResponseCto> iteratorEcuFailureResponse = this.resultOfwriteCertificateObject.iterator();
        while (iteratorEcuFailureResponse.hasNext()) {
            EcuFailureResponseCto ecuFailureResp = iteratorEcuFailureResponse.next();
            String language = Locale.getDefault().getISO3Language().toLowerCase();
            String logMessage = Psdz.getInstance().getLocalizedMessage(language, ecuFailureResp.getCause());
            writeMOsView.log(logMessage);
        }
    }
    
    private Set<CertMemoryObjectEto> generateCertificates(){
        
        Set<CertMemoryObjectEto> certificateSET = new HashSet<CertMemoryObjectEto>();
        
        // Example: three rows with files loaded in rows 0 and 2 give two objects. Each takes its
        // ECU, the row's actual type and the file text from the same index.
        for (int i = 0; i < this.getTableModel().getTableData().getFilenames().size(); i++) {

            CertMemoryObjectEto certObject = new CertMemoryObjectEto();
            
            if(this.getTableModel().getTableData().getFilenames().get(i) != null){
            
                certObject.setEcu((ECUIdentifier) this.getTableModel().getTableData().getMemObjEcuList().get(i));
                certObject.setType(this.getTableModel().getTableData().getActualCertType(i));
                certObject.setSerializedCertificate((String) this.getTableModel().getTableData().getMemObjSerializedString().get(i));
                certificateSET.add(certObject);
            }
        }
        return certificateSET;
    }

    /* (non-Javadoc)
     * @see com.torvatec.esys.gui.AbstractTableController#createLogic()
     */
    @Override
    protected ILogicXml createLogic() {
        return new SvtLogic();
    }

    @Override
    protected Class<?> getModelType() {
        return TSVT.class;
    }
    
    /* (non-Javadoc)
     * @see com.torvatec.esys.gui.AbstractTableController#generateNewTable()
     */
    @Override
    public void generateNewTable() throws EsysException {
        
    }
    
    @Override
    protected String getDataDirectory() {
        return "SVT";
    }
    
    @Override
    protected Class<?> getTableModelType() {
        return WriteMemObjectTableModel.class;
    }
    
    public void checkConnection() throws EsysAppException {
        // Delegates to Psdz.checkConnection, whose EsysAppException reaches the caller unchanged.
        Psdz.checkConnection();
    }
    /* (non-Javadoc)
     * @see com.torvatec.esys.gui.AbstractTableController#clickOnButton(int, int)
     */
    @Override
    public void clickOnButton(int row, int column) {
        
        // Clicks outside a load-button column are ignored, and an EsysException from loading is
        // only printed to the error stream.
        if (getTableModel().columnContainsLoadButton(column)) {
            try {
                openCertFile(row,column);
            } catch (EsysException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void openCertFile(int row, int column) throws EsysException {
       
        // The chooser is created once and reused, so its folder and file-only mode are set again
        // on every call.
        if (fcOpen == null) {
            fcOpen = new JFileChooser();
        }
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
        fcOpen.setCurrentDirectory(this.currentDirectory);
        fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        int result = fcOpen.showOpenDialog(this.tabView);
        if (result == JFileChooser.APPROVE_OPTION) {
            // nach der Abfrage ergibt sich ein File
            File file = fcOpen.getSelectedFile();
            // A typed-in name that does not exist is reported, and the row stays unchanged.
            if (!file.exists()) {
                JOptionPane.showMessageDialog(this.tabView, Messages.getString("G160",new Object[] { file.getAbsolutePath() },2),
                                Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
            } else {
                
                try {
                    // The file is read before the row is touched, so a failed read leaves the row
                    // unchanged.
                    this.serialXML =  FileUtils.readFile(file);
                    // tableModel is used directly here, so it must already be cached by
                    // getTableModel, as clickOnButton does before calling this method.
                    tableModel.getTableData().getFilenames().set(row,file);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(this.tabView, e1.getMessage(),
                                    Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try{
                        this.tableModel.getTableData().getMemObjSerializedString().set(row,this.serialXML.toString());
                } catch(NumberFormatException e){
                        e.printStackTrace();
                }                
                // Tells the table that only this row changed, so its cells are redrawn.
                this.tableModel.fireTableRowsUpdated(row, row);
                // The folder is remembered only after a successful load.
                this.currentDirectory = fcOpen.getCurrentDirectory();
            }
        }
        
    }
    
    public WriteMemObjectTableModel getTableModel() {    
        if (this.tableModel == null) {
            this.tableModel = (WriteMemObjectTableModel) getTable().getModel();    
        }
        return this.tableModel;
    }
    
    public void resetTableData() throws EsysException{
        // Does nothing until the model has been cached; otherwise it clears the last written set
        // and the row lists.
        if(this.tableModel != null){
            if(this.pCertificates != null){
                this.pCertificates.clear();
            }
            if(this.getTableModel().getTableData() != null){
                this.getTableModel().getTableData().resetList();
            }
        }
        
    }
    
    public void resetJsonFile() throws EsysException {

        // Closing is skipped when no JSON file is open.
        if(this.fhcAllJson.isFileOpen()){
            this.fhcAllJson.close();
        }
    }
    
    public void clearLogWindow(){
        
        this.writeMOsView.getJTextAreaLog().setText("");
    }
    
    
    private Set<CertMemoryObjectEto> generateSetCertMemObjectsFromJson(JSONObject jsonObj){
        
        // The entries come from BindingContainers, or from CertificateContainers when the first
        // key is absent.
        JSONArray bindingContainerGesamt = (JSONArray) jsonObj.get("BindingContainers");
        if(bindingContainerGesamt == null){
                bindingContainerGesamt = (JSONArray) jsonObj.get("CertificateContainers");
        }
        Set<CertMemoryObjectEto> genJsonCertMemSET = new HashSet<CertMemoryObjectEto>();

        
        for(int i=0;i < bindingContainerGesamt.size();i++){
            
            CertMemoryObjectEto tempMemObj = new CertMemoryObjectEto();
            JSONObject innerObj = (JSONObject) bindingContainerGesamt.get(i);
            
            // JSON numbers arrive as Long and are turned into int through their text; for example,
            // DiagAddr 16 gives DiagAddress 16. Values outside the int range make parseInt throw
            // NumberFormatException.
            tempMemObj.setEcu(new ECUIdentifier(new DiagAddress(Integer.parseInt(Long.toString((Long) innerObj.get("DiagAddr")))),(String)innerObj.get("BaseVariant")));
            // The type comes from the top-level CertType, so every entry in one file gets the same
            // type.
            tempMemObj.setType(CertMemoryObjectTypeEto.parseFromInt(Integer.parseInt(Long.toString((Long) jsonObj.get("CertType")))));
            // An entry's BindingContainer text is used when present; CertificateContainer is used
            // only when it is missing.
            if(innerObj.get("BindingContainer") == null){
                    tempMemObj.setSerializedCertificate((String) innerObj.get("CertificateContainer"));
            }else{
                    tempMemObj.setSerializedCertificate((String) innerObj.get("BindingContainer"));
            }
            genJsonCertMemSET.add(tempMemObj);
        }
        return genJsonCertMemSET;
    }
    
    public void startWriteMemoryObjectsAllAtOnce() throws EsysException{
        
        // Fetches the JSON again on each call, so a file opened after construction is picked up.
        this.readJsonALL = this.fhcAllJson.getObjectJson();
        
        // An empty JSON, a missing SVT or an SVT without a PSdZ model all lead to the G209
        // exception below.
        if(!this.readJsonALL.isEmpty() && this.svtLogic != null && this.svtLogic.getModelAsPsdz() != null){
        
                this.clearLogWindow();
                pConnection = Psdz.getConnection();
                this.pCertificates = this.generateSetCertMemObjectsFromJson(this.readJsonALL);
                this.resultOfwriteCertificateObject= Psdz.getInstance().writeCertMemoryObjects(pConnection, this.svtLogic.getModelAsPsdz(),
                                this.pCertificates);
                // The try covers only the logging of results. An error there is logged and
                // rethrown with a fixed text, while errors from the write call itself propagate
                // unchanged.
                try{
                        if(this.resultOfwriteCertificateObject.isEmpty()){
                                writeMOsView.log(Messages.getString("G208"));
                        }else{
                                this.writeFailedResultsIntoLog(this.resultOfwriteCertificateObject);
                        }
                }catch(Exception e){
                 writeMOsView.log("PSdZ-Exception occured in an API method: writeCertMemoryObjects(Connection pConnection,SVT pSvtIst,Set pCertificates)");
                 EsysAppException appEX = new EsysAppException("PSdZ-Exception occured in an API method: writeCertMemoryObjects(Connection pConnection,SVT pSvtIst,Set pCertificates)");
                 throw appEX;
                }
            }else{
               EsysAppException exapp = new EsysAppException(Messages.getString("G209"));
               throw exapp;
            }
    }  
}
