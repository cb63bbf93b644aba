package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Controller for managing external applications that should be added to
 * List of external applications. The listing makes it easy to start external
 * applications.
 * ExternalAppsController gets the data from the external applications file.
 */
public final class ExternalAppsController extends AbstractController implements
        IModuleController, IExternalApplicationController,
        ListSelectionListener {
	
	/**
	 * Table column 0 holds the ExternalApplicationData object itself and column 1 its parameter
	 * string; every method that builds or reads a row relies on this order.
	 */
	private static final int APPLICATION_POSITION = 0;
	private static final int PARAMETER_POSITION = 1;
	
	/**
	 * Relative to the working directory; isTransitter compares canonical paths, so any spelling of
	 * this script's location counts as the transmitter.
	 */
	private static final File TRANSMITTER_BAT = new File("../../fat/startTransmitter.bat");
	private static final File TRANSMITTER_JAR = new File("../../fat/transmitter.jar");

    /**
     * View belonging to this Controller.
     */
    private ExternalAppView view = null;
    
    /**
     * Icon for FAT transmitter.
     */
    private ImageIcon transmitterIcon;
    
    /**
     * Dialog for choosing the external applications.
     */
    private DialogChooseExternalApps dialogChooseExtApp;
    
    /**
     * Logger
     */
    private static Logger logger = Logger.getLogger(ExternalAppsController.class);

    /**
     * Creates a new ExternalAppsController.
     * 
     * @param frame
     *            the parent frame
     */
    public ExternalAppsController(Frame frame) {
        view = new ExternalAppView(frame);
        // Modify, remove and start are enabled only by valueChanged once one row is selected;
        // adding needs no selection, so it is enabled at once.
        view.getListSelectionModel().addListSelectionListener(this);
        view.setController(this);
        view.getActionAddApplication().setEnabled(true);
        
    }
    
    /**
     * Loads the external application information from the specified file.
     * 
     * @throws EsysException
     *             if the application could not be read
     */
    private void loadExternalAppEntries() throws EsysException {
        // read external application entries
        ExternalApplicationsManager extAppManager = new ExternalApplicationsManager();
        List<ExternalApplicationData> externalapplications = extAppManager.readExternalApplicationFile();

        // All rows are built before the table is touched, so if reading the file throws, the table
        // keeps its previous rows.
        List tableNew = new ArrayList();
        Vector tabledata;
        String parameters;
        for (ExternalApplicationData data: externalapplications) {
            parameters = data.getParameter();
            setIcon(data);
            
            tabledata = new Vector();
            tabledata.add(data);
            tabledata.add(parameters);
            tableNew.add(tabledata);
        }
           
        // remove all rows from table model
        DefaultTableModel model = getTableModel();
        // Removing row 0 until none are left empties the model before the fresh rows are added.
        while (model.getRowCount() > 0) {
            model.removeRow(0);
        }
        Iterator iter = tableNew.iterator();
        while (iter.hasNext()) {
            model.addRow((Vector) iter.next());
        }
    }
    
    /**
     * Determine icon of external application.
     * @param data external application data
     */
    private void setIcon(ExternalApplicationData data) {
        // Entries without a path, or whose file does not exist, keep whatever icon they already
        // had.
        if (data == null || data.getPath() == null) {
            return;
        }
        File appFile = new File(data.getPath());
        Icon icon = null;
        if (appFile.exists()) {
            // The transmitter gets the icon from its jar; if that cannot be loaded, it falls back
            // to the system icon like any other file.
            if (isTransitter(data)) {
                icon = loadTransmitterIcon();
            }
            if (icon == null) {
                icon = FileSystemView.getFileSystemView().getSystemIcon(appFile);
            }
            data.setIcon(icon);
        }
    }
    
    /**
     * Loads the FAT transmitter icon.
     * @return FAT transmitter icon.
     */
    private Icon loadTransmitterIcon() {
        // Only a successful load is cached; after a failure every call tries the jar again.
        if (transmitterIcon != null) {
            return transmitterIcon;
        }
        URL imgURL = null;
        try {
            if (TRANSMITTER_JAR.exists()) {
                // Backslashes become slashes for the URL, e.g. C:\a\transmitter.jar gives
                // jar:file:/C:/a/transmitter.jar!/com/torvatec/fat/transmitter/ui/fat.gif.
                String path = TRANSMITTER_JAR.getCanonicalPath().replace('\\', '/');
                imgURL = new URL("jar:file:/" + path + "!/com/torvatec/fat/transmitter/ui/fat.gif");
                if (imgURL != null) {
                    Image image = ImageIO.read(imgURL);
                    image = image.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
                    transmitterIcon = new ImageIcon(image);
                }
            }
        } catch (Exception e) {
            // ignore exception
        }
        return transmitterIcon;
    }
        
    /** 
     * Starts the external application which is the selected table line of JTable 
     *   
     * @throws EsysException
     *             if the application could not be read or executed
     */
    public void startApplication() throws EsysException {
        try {
            // -1 when nothing is selected; then nothing is started.
            int selectedIndex = view.getListSelectionModel().getMinSelectionIndex();
            if(selectedIndex < 0)
                return;
            ExternalApplicationData data = 
                (ExternalApplicationData) getTableModel().getValueAt(selectedIndex, 0);
            File startfile = new File(data.getPath());

            // The host and port are checked before the file's existence, so a bad parameter is
            // reported even when the script is missing.
            if (isTransitter(data)) {
                checkTransmitterParameter(data.getParameter());
            }
            if (startfile.exists()) {
                Runtime rt = Runtime.getRuntime();
                // The path stays one argument, spaces and all; the parameter is split on single
                // spaces into the further arguments (slot 0 holds a stand-in until the path is set).
                String[] callAndArgs = ("path " + data.getParameter()).split(" ");
                callAndArgs[0] = data.getPath();
                // exec does not wait; the started process runs independently of this application.
                rt.exec(callAndArgs);
            }else{
                throw new EsysException("G018");
            }
        } catch (IOException ex) {
            throw new EsysException("Application could not be executed.", null, ex);
        }
    }
    
    /**
     * Checks the parameter for the transmitter.
     * @param parameter parameter for the transmitter
     * @throws EsysException generated exception
     */
    private void checkTransmitterParameter(final String parameter) throws EsysException {
        URISyntaxException error = null;
        
        if (parameter != null) {
            String[] p = parameter.trim().split(" ");
            if (p.length >= 2) {
                try {
                    new URI("tcp://" + p[0] + ":" + p[1]);
                    return;
                } catch (URISyntaxException ex) {
                    error = ex;
                }
            }
        }
        // Reached for a null parameter, fewer than two tokens or a syntax error; the cause is null
        // unless the URI parse failed.
        throw new EsysAppException("G150", null, error);
    }

    /**
     * Opens up modification dialogue and modifies the selected external
     * application.
     * 
     * @throws Exception
     *             if the application could not be modified
     */
    public void modifyApplication() throws Exception {
        // check if an application is selected
        int selectedIndex = view.getListSelectionModel().getMinSelectionIndex();
        if(selectedIndex < 0)
            return;
        dialogChooseExtApp = view.getDiagExternalApp();
        ExternalApplicationData oldApplication = (ExternalApplicationData) view.getDefaultTableModelExternalApps().getValueAt(selectedIndex, 0);
        dialogChooseExtApp.setApplicationData(oldApplication);
        dialogChooseExtApp.show();
        // Any exit other than YES discards the dialog's changes.
        if (dialogChooseExtApp.getExitCode() != JOptionPane.YES_OPTION)
            return;
        ExternalApplicationData changedApplication = dialogChooseExtApp.getApplicationData();
        // An empty path is treated like cancelling; the table and file stay unchanged.
        if(changedApplication.getPath().equals("")) {
            return;
        }
        
        // Unlike adding, a modified entry is stored without checking that its file exists.
        changeApp(selectedIndex, changedApplication);
    }

    public void addApplication() throws Exception {
        logger.log(Log.DEEP_TRACE, "Start adding an application...");
        dialogChooseExtApp = view.getDiagExternalApp();
        dialogChooseExtApp.setTitle(Messages.getString("ExternalAppView.5")); //$NON-NLS-1$
        dialogChooseExtApp.setApplicationData(new ExternalApplicationData("", "", ""));
        dialogChooseExtApp.show();
        if (dialogChooseExtApp.getExitCode() != JOptionPane.YES_OPTION)
            return;
        
        ExternalApplicationData changedApplication = dialogChooseExtApp.getApplicationData();
        if(changedApplication.getPath().equals("")) {
            return;
        }        
        addExternalApplication(changedApplication);
    }

    /**
     * Adds an External Application to the internal List and the
     * JTable. Also updates the external Application Config
     * file that stores the information even if ESYS is closed.
     * 
     * @param data information about the external Application 
     * that should be added.
     * @throws Exception
     *             thrown if the application's configuration could not
     *             be saved
     */
    private void addExternalApplication(ExternalApplicationData data) throws Exception {
        Vector newentry = new Vector();
        File file = new File(data.getPath());
        // A missing file is rejected before the table or the configuration file is changed.
        if(!file.exists()){
            throw new EsysException("G019");
        }
        setIcon(data);
        newentry.add(data);
        newentry.add(data.getParameter());    
        getTableModel().addRow(newentry);
        saveExternalApplicationConfiguration();
    }

    /**
     * Održava aktualnu konfiguraciju vanjskih aplikacija u 
     * konfiguracijskoj datoteci.
     * 
     * @throws EsysException
     *             ako se konfiguracija ne može spremiti
     */
    public void saveExternalApplicationConfiguration() throws EsysException {
        // The table is what gets persisted: the file is rewritten from its rows in display order,
        // so an empty table writes an empty list.
        DefaultTableModel model = getTableModel();
        int rowcount = model.getRowCount();
        List<ExternalApplicationData> config = new ArrayList<ExternalApplicationData>();
        for(int i=0; i < rowcount; i++) {
            config.add((ExternalApplicationData) model.getValueAt(i, APPLICATION_POSITION));
        }
        ExternalApplicationsManager extManager = new ExternalApplicationsManager();
        extManager.writeExternalApplicationFile(config);
    }
    
    /**
     * @return  the modelof the table.
     */
    private DefaultTableModel getTableModel() {
        return (DefaultTableModel) view.getJTableExternalApps().getModel();
    }
    
    /**
     * Remove an External Application from the JTable 
     * and from the internal List.
     * 
     * @throws EsysException
     *             thrown if application could not be removed
     */
    public void removeExternalApplication() throws EsysException {
        // get selected row
        int selectedIndex = 
            ((DefaultListSelectionModel) view.getListSelectionModel()).getMinSelectionIndex();
        // change configuration
        try {
            // Without a selection nothing is removed or saved; if saving fails, the row is already
            // gone from the table.
            if(selectedIndex >= 0) {
                view.getDefaultTableModelExternalApps().removeRow(selectedIndex);
                saveExternalApplicationConfiguration();
            }
        } catch (Exception e) {
            throw new EsysException("Could not remove External Application.", null, e);
        }
    }

    public Action[] extendToolbar() {        
        return new Action[]{
                view.getActionAddApplication(),
                view.getActionModifyApplication(),                
                view.getActionRemoveApplication(),
                view.getActionStartApplication() };        
    }

    public Action[][] extendMenu() {
        // The second menu group is null.
        return new Action[][]{
                {view.getActionAddApplication(),
                view.getActionModifyApplication(),                
                view.getActionRemoveApplication(),
                view.getActionStartApplication()},
                    null
                    };        
    }
    
    
    public void prepareModule(Map parameter) throws EsysException {
       // The table is reloaded from the file every time the module is prepared.
       loadExternalAppEntries();
    }
    
    public void closeModule() throws EsysException {
        //here nothing to do, todo over in saveExternalApplicationConfiguration()   
    }

    public Component getView() {
        return view;
    }

    /**
     * Checks the state of the selected row if modify or remove state of the 
     * actions should be change
     */
    public void valueChanged(ListSelectionEvent event) {
        DefaultListSelectionModel model = (DefaultListSelectionModel) event.getSource();
        // Events fired during a mouse drag are skipped; only the final selection updates the
        // actions.
        if(!event.getValueIsAdjusting()){
            int selMin= model.getMinSelectionIndex();
            int selMax = model.getMaxSelectionIndex();
            // Enabled only for exactly one selected row with an index still inside the table; an
            // empty selection gives -1 for both bounds.
            boolean enable = selMin==selMax && 0<=selMax && selMax<getTableModel().getRowCount(); 
            view.getActionModifyApplication().setEnabled(enable);
            view.getActionRemoveApplication().setEnabled(enable);
            view.getActionStartApplication().setEnabled(enable);            
        }        
    }

    /*
     * Does nothing; the external applications stay open when the connection
     * is closed.
     */
    public void closeConnection() throws EsysException {
    }

    public void connectionClosed() {
        
    }

    /**
     * Updates the FAT transmitter entry with the host and port of the
     * established connection.
     * @param cp ConnectionProperties
     */
    public void openConnection(ConnectionProperties cp) {
        if (cp.getUrl() == null) {
            return;
        }
        // Only the first transmitter entry in the table is updated.
        int transmitterIndex = findFatTransmitter();
        if (transmitterIndex < 0) {
            return;
        }
        ExternalApplicationData app = (ExternalApplicationData) 
            view.getDefaultTableModelExternalApps().getValueAt(transmitterIndex, APPLICATION_POSITION);
        // The stored object is changed in place; changeApp then refreshes both columns and saves
        // the file.
        app.setParameter(buildParameterFatTransmitter(cp));
        try {
            changeApp(transmitterIndex, app);
        } catch (EsysException ex) {
            // openConnection declares no exception, so a save failure goes to the error handler
            // instead.
            EsysFactory.createErrorHandler().handle(ex);
        }
        
    }
    
    /**
     * Changes a application entry.
     * @param index array index which shall be changed
     * @param app application data
     * @throws EsysException thrown exception
     */
    private void changeApp(final int index, final ExternalApplicationData app) throws EsysException {
        setIcon(app);
        view.getDefaultTableModelExternalApps().setValueAt(app, index, APPLICATION_POSITION);
        // The parameter column is written as well so it stays equal to the object's parameter.
        view.getDefaultTableModelExternalApps().setValueAt(app.getParameter(), index, PARAMETER_POSITION);
        saveExternalApplicationConfiguration();
    }
    
    /**
     * Builds the parameter for the FAT Transmitter.
     * @param cp connection properties
     * @return connection parameters
     */
    private String buildParameterFatTransmitter(ConnectionProperties cp) {
        String url = cp.getUrl();
        int startIp = url.indexOf("//") + 2;
        int endIp = url.indexOf(":", startIp);
        return url.substring(startIp, endIp) + " " + url.substring(endIp + 1);
    }
    
    /**
     * Search the List entry for the FAT transmitter.
     * @return Position of the transmitter otherwise -1.
     */
    private int findFatTransmitter() {
        Vector data = view.getDefaultTableModelExternalApps().getDataVector();
        for (int i = 0; i < data.size(); i++) {
            Vector row = (Vector) data.get(i);
            ExternalApplicationData d = (ExternalApplicationData) row.get(APPLICATION_POSITION);
            if (isTransitter(d)) {
                return i;
            }
        }
        return -1;
    }
    
    /** Checks if the application is the FAT transmitter start script. */
    private boolean isTransitter(ExternalApplicationData data) {
        if(data.getPath() == null || data.getPath().equals("")) {
            return false;
        }
        try {
            // Canonical paths let relative and absolute spellings match; a path that cannot be
            // resolved counts as not the transmitter.
            return TRANSMITTER_BAT.getCanonicalPath().equals(new File(data.getPath()).getCanonicalPath());
        } catch (IOException ex) {
            return false;
        }
    }
}
