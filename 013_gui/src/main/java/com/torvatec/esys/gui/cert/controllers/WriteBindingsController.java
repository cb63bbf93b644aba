/*
 * Controls a table tab in which each row can hold two loadable XML files: a serial binding in
 * column 1 and another binding in column 3. A load-button click in the table goes through
 * clickOnButton to openCertFile. That method lets the user pick a file, reads its whole text, and
 * stores both the File and its text in the matching per-row lists of the table model's data. The
 * model is fetched lazily from the table and cached, and the chooser and last-used folder are kept
 * between clicks. SvtLogic, TSVT and "SVT" are supplied to the superclass as logic, model type and
 * data directory.
 */
package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.models.WriteBindingsTableModel;
import com.torvatec.esys.gui.cert.views.WriteBindingsView;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class WriteBindingsController extends AbstractTableController {

    private WriteBindingsView bindingsView;
    
    private Component tabView;
    
    private JFileChooser fcOpen;
    
    /**
     * Starting folder for the chooser, read from the Path.Home property and replaced by the
     * chooser's folder after each successful load.
     */
    private File currentDirectory = new File(PropertyManager.getProperty("Path.Home"));
    
    /**
     * Text of the last file loaded into column 1; column 3 uses serialOtherbindingXML instead.
     */
    private StringBuffer serialBindingXML;
    
    private StringBuffer serialOtherbindingXML;
    
    private WriteBindingsTableModel tableModel;
    
    
    public WriteBindingsController(Frame frame) {
        
        super(frame);
        
        // bindingsView is only assigned in createTableView, so these calls rely on it having been
        // set while super(frame) ran.
        bindingsView.setController(this);
        bindingsView.getClearButton().setEnabled(true);
        bindingsView.setFileHandlingSupport(bindingsView.getFileHandlingSupport());
        // The component returned by addBottom is what getView hands out and what the file and
        // error dialogs are placed over.
        this.tabView = bindingsView.addBottom(bindingsView, 0.0d, true);
        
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
    
    public WriteBindingsTableModel getTableModel() {    
        // Cached on first use; the cast assumes the table was given a WriteBindingsTableModel.
        if (this.tableModel == null) {
            this.tableModel = (WriteBindingsTableModel) getTable().getModel();    
        }
        return this.tableModel;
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
            // A typed-in name that does not exist is reported, and nothing in the table changes.
            if (!file.exists()) {
                JOptionPane.showMessageDialog(this.tabView, Messages.getString("G160",new Object[] { file.getAbsolutePath() },2),
                                Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
            } else {
                try {
                    // Column 1 fills the binding lists and column 3 fills the other-binding lists
                    // at the given row; other columns read no file. The file is read before any
                    // list is set, so a failed read leaves the row as it was.
                    switch (column) {
                        case 1:    
                            this.serialBindingXML =  FileUtils.readFile(file);
                            this.getTableModel().getTableData().getBindingFilenames().set(row,file);
                            this.getTableModel().getTableData().getSerialBindingList().set(row,serialBindingXML.toString());
                            break;
                        case 3:
                            this.serialOtherbindingXML =  FileUtils.readFile(file);
                            this.getTableModel().getTableData().getOtherFilenames().set(row,file);
                            this.getTableModel().getTableData().getSerialOtherBindingList().set(row,serialOtherbindingXML.toString());
                            break;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(this.tabView, file.getAbsolutePath() + "\n" + e1.getLocalizedMessage(),
                                    Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
                    // Returning here keeps the previous folder, so the next dialog opens where the
                    // last good load came from.
                    return;
                }
                this.currentDirectory = fcOpen.getCurrentDirectory();
            }
        }
        
    }
    
    public Component getView(){
        return this.tabView;
    }
    
    @Override
    protected AbstractTableView createTableView(Frame frame, String title) {
        bindingsView = new WriteBindingsView(frame);
        return bindingsView;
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
    
    @Override
    protected Class<?> getTableModelType() {
        return WriteBindingsTableModel.class;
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
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        
    }
    
    
/**
 * Empties the view's log area and notes the action on standard output.
 */
public void clearLogWindow(){
        
        this.bindingsView.getJTextAreaLog().setText("");
        System.out.print("\n cleared Log window Certificatemanagement -- writeBindings Tab");     
       
    }

}
