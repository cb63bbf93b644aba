/*
 * A modal dialog that turns a vehicle-job XML file into an order XML file in three steps driven by
 * its buttons: open, convert, save. The open step loads the chosen file into the FA controller and
 * enables Convert. The convert step builds order data from that model inside the order-data
 * controller and enables Save. The save step writes the order data to a chosen file and disposes
 * the dialog. Both controllers live as long as the dialog, so a conversion always uses the most
 * recently opened file.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.OrderDataLogic;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigInteger;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for converting a Fahrzeugauftrag into an Order XML
 */
public class DialogConvertFAToOrderXML extends DialogEscape {
    
    private static final int XSIZE_DIALOG = 463;

    private static final int YSIZE_DIALOG = 150;

    private JFrame frame = null;

    private JPanel jContentPane = null;

    private JFileChooser fcOpen = null;

    private JFileChooser fcSave = null;

    private File currentDirectory = null;

    private DefaultFileHandlingController ctrlOrderData = null;

    private DefaultFileHandlingController ctrlFa = null;

    private EsysUtil util = EsysUtil.getEsysUtil();

    private JButton jButtonConvert = null;

    private JButton jButtonSave = null;

    private JButton jButtonCancel = null;

    private FileNamePanel fileNamePanel;

    private Action actionOpen;

    private Action actionConvert;

    private Action actionSave;

    /**
     * Creates the dialog for the given parent frame.
     */
    public DialogConvertFAToOrderXML(final JFrame parentframe) {
        // Actions are built after super() but before initialize(), because the panel and button
        // getters called from initialize() read actionOpen, actionConvert and actionSave.
        super(parentframe);
        this.frame = parentframe;
        setModal(true); // parent frame is locked
        // Starting folder for the open chooser, built from the Path.Home property; openFa later
        // replaces it with the folder last browsed.
        this.currentDirectory = new File(PropertyManager.getProperty("Path.Home") + "/FA");
        // One controller holds the converted order data and the other the loaded FA list, each
        // bound to its own logic object and JAXB class.
        this.ctrlOrderData = new DefaultFileHandlingController(new OrderDataLogic(), OrderData.class, "FA");
        this.ctrlFa = new DefaultFileHandlingController(new FalLogic(), TFaList.class, "FA");
        actionOpen = new OpenAction();
        actionOpen.setEnabled(true);
        actionConvert = new ConvertAction();
        actionConvert.setEnabled(true);
        actionSave = new SaveAction();
        // resetAllFields and openFa use fileNamePanel and both buttons directly, so they rely on
        // initialize() having created them here.
        initialize();
        super.centerDialog();
        setResizable(false);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        setSize(XSIZE_DIALOG, YSIZE_DIALOG);
        setTitle(Messages.getString("DialogConvertOrderXML.DialogTitle.ConvertFaToOrderXml"));
        setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // The panel is built once; later calls return the same instance.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            Box box = Box.createVerticalBox();
            box.setBorder(new EmptyBorder(10, 10, 10, 10));
            box.add(Box.createVerticalStrut(10));
            box.add(getFilenamePanel());
            box.add(Box.createVerticalStrut(20));
            box.add(getButtonPanel());
            jContentPane.add(box);
        }
        return jContentPane;
    }
    
    /** 
     * 
     * @return Panel to select the file.
     */
    private JPanel getFilenamePanel() {
        if (fileNamePanel == null) {
            // The file-name panel triggers actionOpen, so its open button runs openFa.
            fileNamePanel = new FileNamePanel(actionOpen);
            fileNamePanel.setFileNameLabel(Messages.getString("DialogConvertOrderXML.FAFilename"));
        }
        return fileNamePanel;
    }
    
    /**
     * @return Panel with all buttons to be arranged in the dialog
     */
    private JPanel getButtonPanel(){
        JPanel panel = new JPanel();
        panel.add(getJButtonConvert());
        panel.add(getJButtonSave());        
        panel.add(getJButtonCancel());
        return panel;
    }

    /**
     * This method initializes jButtonConvert
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonConvert() {
        if (jButtonConvert == null) {
            jButtonConvert = new JButton();
            jButtonConvert.setPreferredSize(new java.awt.Dimension(100, 21));
            jButtonConvert.setAction(actionConvert);
            // The button is disabled after the action is attached, so Convert starts greyed out
            // although actionConvert itself was enabled in the constructor.
            jButtonConvert.setEnabled(false);
        }
        return jButtonConvert;
    }

    /**
     * This method initializes jButtonSave
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonSave() {
        if (jButtonSave == null) {
            jButtonSave = new JButton();
            jButtonSave.setPreferredSize(new java.awt.Dimension(130, 21));
            jButtonSave.setAction(actionSave);
            // Save stays disabled until convertFA succeeds.
            jButtonSave.setEnabled(false);
        }
        return jButtonSave;
    }

    /**
     * This method initializes jButtonCancel
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonCancel() {
        if (jButtonCancel == null) {
            jButtonCancel = new JButton();
            jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 21));
            jButtonCancel.addActionListener(new ActionListener() {
                public final void actionPerformed(ActionEvent e) {    
                    // Cancel only hides the dialog, while a successful save disposes it.
                    setVisible(false);
                }
            });
            jButtonCancel.setText(Messages.getString("gui.CLOSE"));
        }
        return jButtonCancel;
    }
    
    /**
     * Returns the dialog to its start state: empty file name, Convert and Save disabled.
     */
    private void resetAllFields() {
        fileNamePanel.setFileNameTextField("");
        jButtonConvert.setEnabled(false);
        jButtonSave.setEnabled(false);
    }

    private class OpenAction
            extends AbstractView.AbstractGuiAction {

        public OpenAction() {
            // A qualified superclass constructor call: AbstractGuiAction is an inner class of
            // AbstractView, so the object from getView() becomes its enclosing instance.
            DialogConvertFAToOrderXML.this.getView().super();
            putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/open16.gif"));
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/open.gif"));
            putValue(NAME, Messages.getString("gui.OPEN"));
            putValue(SHORT_DESCRIPTION, Messages.getString("gui.OPEN.description"));
        }

        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            openFa();
        }
    }

    /**
     * Open a FA (vehicle job)
     * 
     * @throws EsysException
     *             if an error occurs
     */
    private void openFa() throws EsysException {
        // The chooser is created lazily and reused, so later opens keep its state apart from the
        // settings reset below.
        if (fcOpen == null) {
            fcOpen = new JFileChooser();
        }
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile")); // $NON-NLS-1$
        fcOpen.setFileFilter(util.getXmlFileFilter());
        fcOpen.setCurrentDirectory(currentDirectory);
        fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int select = fcOpen.showOpenDialog(frame);
        if (select == JFileChooser.APPROVE_OPTION) {
            File file = fcOpen.getSelectedFile();
            // A selected file that does not exist shows error G160 with its absolute path and
            // clears the dialog instead of loading anything.
            if (!file.exists()) {
                JOptionPane.showMessageDialog(frame, Messages.getString("G160", new Object[] { file.getAbsolutePath() },
                        2),
                        Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);//$NON-NLS-1$ //$NON-NLS-2$
                resetAllFields();
            } else {
                // Save is disabled before the new file is loaded, so order data from an earlier
                // conversion cannot be saved once another file is picked; it comes back only after
                // Convert.
                jButtonSave.setEnabled(false);
                ctrlFa.open(file);
                fileNamePanel.setFileNameTextField(file.getAbsolutePath());
                // Remembers the folder browsed so the next open starts there.
                currentDirectory = fcOpen.getCurrentDirectory();
                jButtonConvert.setEnabled(true);
            }
        }
    }
    
    private class ConvertAction
    extends AbstractView.AbstractGuiAction {

        public ConvertAction() {
            DialogConvertFAToOrderXML.this.getView().super();
            putValue(NAME, Messages.getString("DialogConvertOrderXML.ButtonConvert"));
        }

        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            convertFA();
        }
    }
    
    private void convertFA() throws EsysException {
        // With no FA file loaded, the dialog is simply reset and nothing is converted.
        if (ctrlFa.isFileOpen()) {
            try {
                OrderDataLogic logic = (OrderDataLogic) ctrlOrderData.getLogic();
                // The FA is taken from the loaded TFaList model via FalLogic.getFa with
                // BigInteger.ZERO as its second argument, and the result is written into the
                // order-data controller's logic, which saveOrderXML later writes out.
                logic.generateOrderXmlFromFa(FalLogic.getFa(((TFaList) ctrlFa.getLogic().getModel()), BigInteger.ZERO));
                jButtonSave.setEnabled(true);                
            } catch (Exception e) {
                 resetAllFields();
                 // Any failure clears the dialog before the exception is rethrown to the action;
                 // only EsysException or unchecked exceptions can arrive here, so the rethrow fits
                 // the declared throws clause.
                 throw e;
            }
        }else{
             resetAllFields();
        }
    }

    private class SaveAction extends AbstractView.AbstractGuiAction {
        public SaveAction() {
            DialogConvertFAToOrderXML.this.getView().super();
            putValue(NAME, Messages.getString("DialogConvertOrderXML.SaveOrderXml"));
        }
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            saveOrderXML();
            // dispose runs once saveOrderXML returns, even if no file was chosen; if saveAs
            // throws, dispose is skipped and the dialog stays open.
            dispose();
        }
    }

    
    private void saveOrderXML() throws EsysException {
        if (fcSave == null) {
            fcSave = new JFileChooser();
        }
        fcSave.setDialogTitle(Messages.getString("DialogConvertOrderXML.SaveOrderXml")); // $NON-NLS-1$
        fcSave.setFileFilter(util.getXmlFileFilter());
        // Unlike the open chooser, the save chooser always starts in the Path.Home FA folder, not
        // in the folder last browsed.
        fcSave.setCurrentDirectory(new File(PropertyManager.getProperty("Path.Home") + "/FA"));
        // The helper is passed the xml extension; a null result skips the save.
        File file = EsysUtil.showSaveDialog(frame, fcSave, "xml");
        if (file != null) {            
            ctrlOrderData.saveAs(file);
        }
    }
}
