/*
 * Implements the application's options dialog: a fixed-size window whose eight tabs edit settings
 * kept in PropertyManager. The constructor builds every widget once through a chain of lazy
 * getters, and each setVisible call reloads the widgets from the current properties. The OK button
 * first checks that the selected fingerprint ID (plant, supplier or dealer) is positive.
 * saveProperties then writes every widget back, pushes coding values to Psdz, rolls back on
 * failure and signals a needed restart through an exception. Radio buttons, a supplier combo
 * filled from an XML resource and the shared fingerprintType and SupplierMap state keep the
 * read-only hex fingerprint field in step.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRestartException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.format.HexAsIntFormat;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.IntegerFormatRange;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.VinShortFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each widget lives in a field that its lazy get method fills once. initializeEntries,
 * saveProperties and the fingerprint helpers then use the fields directly, so they depend on the
 * constructor having run the whole getter chain first.
 */
public class DialogOptions extends DialogEscape {

    private static final long serialVersionUID = 1L;

	private EsysFrame eFrame = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanelProgramTab = null;
	private JPanel jPanelCodierungTab = null;
	private JPanel jPanelConnectionsTab = null;
    private JPanel jPaneExternalEditorTab = null;
	private JPanel jPanelOptionsTab = null;
	private JPanel jPanelFSCTab = null;
	private JPanel jPanelEstTab = null;

	private JPanel jFramePane = null;
	private JPanel jContentPane = null;
	private JPanel jPanelMemory = null;
	private JPanel jPanelDocSize;
	private JPanel jPanelConnections = null;
	private JPanel jPanelICOMConnection = null;
	private JPanel jPanelHttpUpdate = null;
	private JPanel jPanellExternalEditor = null;
	private JPanel jPanelDataDirectory = null;
	private JPanel jPanelLogging = null;
	private JPanel jPanelFSCAction = null;
	private JPanel jPanelFSCVerify = null;
	private JPanel jPanelLanguage = null;
	private JPanel jPanelESTFile = null;
    private JPanel jPanelFingerprintSettings = null;
    private JPanel jPanelSystemdataSettings = null;
    
	private ValidatingTextField jTextFieldPlantID = null;
    private ValidatingTextField jTextFieldFingerprintID = null;
    private ValidatingTextField jTextFieldSupplierID = null;
    private ValidatingTextField jTextFieldDealerID = null;
	private ValidatingTextField jTextFieldTestereinsatzkennung = null;
	private ValidatingTextField jTextFieldProgrammiergratetyp = null;
	private ValidatingTextField jTextFieldProgrammierGerateSeriennummer = null;
	private ValidatingTextField jTextFieldBusPrioritat = null;

    private ValidatingTextField jTextFieldAddTransmissionTimeout = null;
    private ValidatingTextField jTextFieldAddTransmissionTimeoutAll;
	private ValidatingTextField jTextFieldBasePort;
    private ValidatingTextField jTextFieldHttpServerPort;
	private JTextField jTextFieldCert = null;
	private JTextField jTextFieldMDANo = null;
	private JTextField jTextFieldVIN = null;
	
	private JTextField jTextFieldMemory = null;
	private JTextField jTextFieldDocSize;
	private JTextField jTextFieldBrowser = null;
	private ValidatingTextField jTextFieldHome = null;
	private JTextField jTextFieldExternalEditor = null;
	private JTextField jTextFieldEST = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;
	private JLabel jLabel8 = null;
	private JLabel jLabel9 = null;
	private JLabel jLabel10 = null;
	private JLabel jLabel11 = null;
	private JLabel jLabel12 = null;
	private JLabel jLabel15 = null;
	private JLabel jLabel16 = null;
	private JLabel jLabelMemory = null;
	private JLabel jLabelMemoryHint = null;
    private JLabel jLabelDealerId = null;
    private JLabel jLabePlantId = null;
    private JLabel jLabelFingerprintID = null;
    private JLabel jLabelSystemSupplier = null;
    private JLabel jLabelIDSupplierList = null;
	private JLabel jLabelExternalEditor = null;
	private JButton jButtonSelectExternalEditor = null;
	private JButton jButtonOK = null;
	private JButton jButtonDefaultCodingSettings = null;
	private JButton jButtonCancel = null;
	private JButton jButton1CertLoad = null;
	private JButton jButton = null;
	private JButton jButtonSelectBrowser = null;
	private JButton jButtonOpenEST = null;
    private JRadioButton jRadioButtonDe = null;
    private JRadioButton jRadioButtonEn = null;
    private JRadioButton jRadioButtonUx = null;
    
    private JRadioButton jRadioButtonPlantID = null;
    private JRadioButton jRadioButtonSupplierID = null;
    private JRadioButton jRadioButtonDealerID = null;
    
    private JRadioButton jRadioButtonL6 = null;
    private JCheckBox jCheckBoxFSCPC = null;
	private JCheckBox jCheckBoxFSCVerify = null;

	private JCheckBox jCheckFileNotSavedWarning = null;
    private JCheckBox jCheckBoxShowCanceledDialog = null;
    private JCheckBox jCheckBoxVcmUpdate;
    private JCheckBox jCheckBoxMsmUpdate;
    private JCheckBox jCheckBoxConnectionInfo;
    private JCheckBox jCheckBoxShowWarningOtherProcesses;
    private JCheckBox jCheckBoxShowWarningPdxChargerTalGeneration;
    private JCheckBox jCheckBoxShowSVTCollapsed;
    private JCheckBox jCheckBoxShowTALFinished;
    private JCheckBox jCheckBoxDeleteHistoryFiles;
    private JCheckBox jCheckBoxReadSVT;
    
	private JComboBox<Log.Level> jComboBox = null;
	private JComboBox<String> jComboBoxSystemSupplier = null;
	private JCheckBox jCheckBoxDeleteOnExit = null;
    private JCheckBox jCheckBoxHttpServerActivation = null;

	/**
	 * One chooser is shared by the browser, editor, data directory, EST and ODX pickers. Each
	 * picker resets title, filter and selection mode before showing it, so a new picker must do
	 * the same or it inherits the previous picker's settings.
	 */
	private JFileChooser fc = new JFileChooser();
	/**
	 * Created on first use in selectCertPath, so the certificate picker keeps its own last
	 * directory apart from the shared chooser.
	 */
	private JFileChooser fcCert = null;
	private EsysUtil util = EsysUtil.getEsysUtil();
	/**
	 * Built in the constructor before initialize, because getJButton constructs the data-directory
	 * button from this action.
	 */
	private Action actionSelectHomePath;
    private JPanel jPanelOdxTab;
    private JPanel jPanelODX;
    private JButton jButtonOpenOdxRule;
    private JTextField jTextFieldOdxRule;
    private JCheckBox jCheckBoxCheckSWE;
    
    /**
     * Mirrors the three fingerprint radio buttons. codingSettingsCorrect, saveCodingProperties and
     * CalculateFingerprint all switch on it to decide which ID field counts.
     */
    private enum FingerprintType {
        PLANTID,
        SUPPLIERID,
        DEALERID
    }
    /**
     * Starts as PLANTID and is changed only by RadioButtonActionListener. Selection from code must
     * therefore go through doClick, which fires that listener, to keep this value in step with the
     * buttons.
     */
    private FingerprintType fingerprintType = FingerprintType.PLANTID;
    
    /**
     * Maps supplier number to supplier name. getSuppliersList adds one entry per XML element, and
     * getJComboBoxSystemSupplier adds 0 for the blank item and -1 for Unknown. selectSupplier
     * looks names up by number, and getKeysByValue searches numbers by name.
     */
    private HashMap<Integer,String> SupplierMap = new HashMap<Integer, String>();
    
	/**
	 * @param frame EsysFrame
	 */
	public DialogOptions(EsysFrame frame, boolean modal) {
		// The owner frame and modality go to the superclass; eFrame is kept as the parent for
		// every message and confirm dialog this class shows.
		super(frame, modal);
		this.eFrame = frame;
		
		actionSelectHomePath = new DialogOptions.ActionSelectHomePath();
		actionSelectHomePath.setEnabled(true);
		
		// Builds the whole widget tree once; later shows only refresh the values in it.
		initialize();
		
        centerDialog();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setTitle(Messages.getString("EsysFrame.jMenuItemOptions")); //$NON-NLS-1$
		// The size is fixed and resizing is off because most panels below place their children
		// with absolute setBounds under a null layout, so nothing would reflow.
		this.setResizable(false);
		this.setSize(507, 495);
		// getJFramePane pulls in getJContentPane, which pulls in getJTabbedPane and the OK and
		// Cancel buttons, so this one call creates every component.
		this.setContentPane(getJFramePane());
		// Closing through the window frame calls neither the OK nor the Cancel handler, so no
		// property is saved on that path.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			}
		});
	}

	/**
	 * Overridden so every show, and also every hide, reloads all widgets from PropertyManager.
	 * Hiding after OK therefore refills the fields with the values just saved, and hiding after
	 * Cancel drops unsaved edits. The first tab is selected each time.
	 */
	public final void setVisible(boolean b) {
		initializeEntries();
		jTabbedPane.setSelectedIndex(0);
		super.setVisible(b);
	}
    /**
     * Opens the dialog on the system data tab, index 1 in getJTabbedPane's order, when the flag is
     * set. When the flag is false the previously selected tab stays, unlike setVisible(boolean),
     * which always selects the first tab.
     */
    public final void setVisible(boolean b, boolean SetCodingProperties) {
        initializeEntries();
        if( SetCodingProperties ){
        	jTabbedPane.setSelectedIndex(1);
        }
        super.setVisible(b);
    }

	/**
	 * Copies each stored property into its widget, assuming all widgets exist, which the
	 * constructor guarantees. Check boxes backed by message.hide or doNot properties show the
	 * inverse of the stored flag, and saveProperties inverts them back.
	 */
	private void initializeEntries() {
		jTextFieldExternalEditor.setText(PropertyManager.getProperty("Path.ExternalEditor"));
		jTextFieldHome.setText(PropertyManager.getProperty("Path.Home"));
		jTextFieldBrowser.setText(PropertyManager.getProperty("Path.Browser"));
		jTextFieldBusPrioritat.setText(PropertyManager.getProperty("BusPrioritaet")); //$NON-NLS-1$
		jTextFieldProgrammierGerateSeriennummer.setText(PropertyManager.getProperty("ProgrammierGeraeteSeriennummer")); //$NON-NLS-1$
		jTextFieldTestereinsatzkennung.setText(PropertyManager.getProperty("Testereinsatzkennung")); //$NON-NLS-1$
		jTextFieldCert.setText(PropertyManager.getProperty("FSC_CERT_PATH"));

		String num;
		
		num = PropertyManager.getProperty("PROPERTY_FSC_PERIODICAL_CHECK");
		// Any casing of true checks the box; saveProperties writes back lower-case true or false.
		jCheckBoxFSCPC.setSelected(num.equalsIgnoreCase("true")); //$NON-NLS-1$
		
		num = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
		// Only the exact string 1 checks the box; saveProperties writes 1 or 0.
		jCheckBoxFSCVerify.setSelected(num.equals("1")); //$NON-NLS-1$

        String lng = PropertyManager.getProperty("language");
        // Any value other than en, including a missing one, selects German; saveProperties writes
        // back en or de.
        boolean english = "en".equals(lng);
        jRadioButtonDe.setSelected(!english);
        jRadioButtonEn.setSelected(english);
        
        // The property records that a message is hidden, so the box, which means show it, gets the
        // negation.
        final boolean checkDirtyModule = !PropertyManager.getPropertyAsBoolean("message.hide.G080.module.exit");
        jCheckFileNotSavedWarning.setSelected(checkDirtyModule);
        
        final boolean showCancelDlg = !PropertyManager.getPropertyAsBoolean("message.hide.C079");
        jCheckBoxShowCanceledDialog.setSelected(showCancelDlg);
        jCheckBoxVcmUpdate.setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateVcm"));
        jCheckBoxShowSVTCollapsed.setSelected(PropertyManager.getPropertyAsBoolean("SVT.Collapsed"));
        jCheckBoxDeleteHistoryFiles.setSelected(PropertyManager.getPropertyAsBoolean("ClearListOfRecentFiles"));
        jCheckBoxMsmUpdate.setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotUpdateMsm"));
        jCheckBoxConnectionInfo.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G168"));
        jCheckBoxShowWarningOtherProcesses.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G172"));
        jCheckBoxShowWarningPdxChargerTalGeneration.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G127"));
        jCheckBoxCheckSWE.setSelected(!PropertyManager.getPropertyAsBoolean("TalExecution.doNotCheckSWE"));
        jCheckBoxShowTALFinished.setSelected(!PropertyManager.getPropertyAsBoolean("message.hide.G200"));
        // These two are read with a true default, so an absent property leaves the boxes checked.
        jCheckBoxReadSVT.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.readSVT"));
        jCheckBoxHttpServerActivation.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation"));
		jTextFieldAddTransmissionTimeoutAll.setText(PropertyManager.getProperty("Connection.All.AddTransmissionTimeout"));
        jTextFieldAddTransmissionTimeout.setText(PropertyManager.getProperty("Funk.AddTransmissionTimeout"));
		jTextFieldVIN.setText(PropertyManager.getProperty("Funk.VIN"));
		jTextFieldMDANo.setText(PropertyManager.getProperty("Funk.MDANo"));

        // The port field shows what ConnectionLogic reports rather than the raw ICOM.BasePort
        // property that saveProperties writes.
        ConnectionLogic logic = new ConnectionLogic();
        jTextFieldBasePort.setText(logic.getIcomBasePort() + "");
        jTextFieldHttpServerPort.setText(PropertyManager.getProperty("HttpUpdate.ServerPort"));

		jTextFieldMemory.setText(PropertyManager.getProperty("mem.size"));
		// Falls back to 1000 when the property is absent.
		jTextFieldDocSize.setText(PropertyManager.getProperty("doc.component.size", "1000"));
		
		jTextFieldEST.setText(PropertyManager.getProperty("Path.EST"));

        jTextFieldOdxRule.setText(PropertyManager.getProperty("Path.OdxRules"));
                
		// A fresh EsysModeProperty reports the stored mode, which selects either the bike or the
		// car button.
		EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty();
        jRadioButtonUx.setSelected(mode.isBike());
        jRadioButtonL6.setSelected(mode.isCar());
        
        // Runs last; it clicks fingerprint radio buttons, whose listener recalculates the
        // fingerprint.
        initializeCodingEntries();
	}
	
	/**
	 * Chooses the fingerprint mode from the stored IDs, checking PlantIDdec, then
	 * SystemSupplierIDdec, then DealerID. The first ID that parses to a positive number wins: its
	 * radio button is clicked and the other two fields are set to 0. For example, stored values 0,
	 * 120, 0 select supplier mode with 120. If none is positive, plant mode with 1234 is used.
	 */
	private void initializeCodingEntries() {
	    
        String property_PlantID = PropertyManager.getProperty("PlantIDdec");
        String property_SupplierID = PropertyManager.getProperty("SystemSupplierIDdec");
        String property_DealerID = PropertyManager.getProperty("DealerID");
        
        // the IDs not in use are stored as "0", so each one is checked in turn
        if (property_PlantID.length() > 0)
        {
            // Integer.valueOf parses decimal text. A stored value that is not a number throws
            // NumberFormatException, which leaves this method and setVisible before
            // super.setVisible shows the dialog.
            int plantID = Integer.valueOf(property_PlantID);
            if (plantID > 0)
            {
                // doClick fires RadioButtonActionListener synchronously. The listener enables this
                // field, sets fingerprintType and recalculates the fingerprint from the text the
                // field held before the stored ID is written on the next lines.
                jRadioButtonPlantID.doClick();
                jTextFieldPlantID.setValue(property_PlantID);
                jTextFieldSupplierID.setValue("0");
                jTextFieldDealerID.setValue("0");
                // Brings the supplier combo in line with the supplier field's value.
                selectSupplier();
                return;
            }
        }
        if (property_SupplierID.length() > 0)
        {
            int SystemSupplierID = Integer.valueOf(property_SupplierID);
            if (SystemSupplierID > 0)
            {
                jRadioButtonSupplierID.doClick();  
                jTextFieldPlantID.setValue("0");            
                jTextFieldSupplierID.setText(property_SupplierID);
                jTextFieldDealerID.setValue("0");
                selectSupplier();

                return;
            }
        }
        if (property_DealerID.length() > 0)
        {
            int DealerID = Integer.valueOf(property_DealerID);
            if (DealerID > 0)
            {
                jRadioButtonDealerID.doClick();  
                jTextFieldPlantID.setValue("0");
                jTextFieldSupplierID.setValue("0");
                jTextFieldDealerID.setValue(property_DealerID);
            
                selectSupplier();
                return;
            }
        }
        
        //Default
        jTextFieldPlantID.setValue("1234");
        jTextFieldSupplierID.setValue("0");
        jTextFieldDealerID.setValue("0");
        jRadioButtonPlantID.doClick();
        selectSupplier();
	}
	

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The content panel sits 5 pixels inside the frame panel and holds the tabs at the top,
		// with OK and Cancel below them at y 435.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBounds(5, 5, 502, 480);
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(getJButtonOK(), null);
			jContentPane.add(getJButtonCancel(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jFramePane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFramePane() {
		if (jFramePane == null) {
			jFramePane = new JPanel();
			jFramePane.setLayout(null);
			jFramePane.add(getJContentPane(), null);
		}
		return jFramePane;
	}

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// The addTab order fixes the indexes other code relies on: 0 program, 1 system data, 2
		// FSC, 3 options, 4 connections, 5 external applications, 6 EST, 7 ODX. setVisible selects
		// index 0, while the OK handler and setVisible(boolean, boolean) select index 1, so
		// inserting a tab earlier shifts those targets.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setBounds(0, 0, 491, 426);
            jTabbedPane.addTab(Messages.getString("DialogOptions.tab.program"), null, //$NON-NLS-1$
                getJPanelProgramTab(), null);
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.systemdata"), null, //$NON-NLS-1$
                getJPanelCodierungTab(), null);
            jTabbedPane.addTab(Messages.getString("DialogOptions.tab.fsc"), null, //$NON-NLS-1$
                getJPanelFSCTab(), null);
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.options"), null, //$NON-NLS-1$
				getJPanelOptionsTab(), null);
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.connections"), null, //$NON-NLS-1$
				getJPanelConnectionsTab(), null);
            jTabbedPane.addTab(Messages.getString("DialogOptions.tab.extapplications"), null, //$NON-NLS-1$
                getJPanelExternalEditorTab(), null);
            jTabbedPane.addTab(Messages.getString("DialogOptions.tab.est"), null, //$NON-NLS-1$
                    getJPanelEstTab(), null);
            jTabbedPane.addTab(Messages.getString("DialogOptions.tab.odx"), null, //$NON-NLS-1$
                    getJPanelOdxTab(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanelProgramTab
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelProgramTab() {
		// jLabelExternalEditor is created here but added to the panel built by
		// getJPanelExternalEditor. That works only because the program tab is built before the
		// external applications tab.
		if (jPanelProgramTab == null) {
			jLabelExternalEditor = new JLabel();
			jPanelProgramTab = new JPanel();
			jPanelProgramTab.setLayout(null);

			jLabelExternalEditor.setText(Messages.getString("DialogOptions.3")); //$NON-NLS-1$
			jLabelExternalEditor.setBounds(15, 21, 81, 22);
			jPanelProgramTab.setPreferredSize(new Dimension(161, 200));
			jPanelProgramTab.setMinimumSize(new Dimension(161, 200));
			jPanelProgramTab.add(getJPanelDataDirectory(), null);
			jPanelProgramTab.add(getJPanelMemory(), null);
			jPanelProgramTab.add(getJPanelLanguage(), null);
			jPanelProgramTab.add(getJPanelLogging(), null);
		}
		return jPanelProgramTab;
	}


	/**
	 * This method initializes jTextFieldExternalEditor
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldExternalEditor() {
		if (jTextFieldExternalEditor == null) {
			jTextFieldExternalEditor = new JTextField();
			jTextFieldExternalEditor.setBounds(100, 20, 340, 22);
		}
		return jTextFieldExternalEditor;
	}


	/**
	 * This method initializes jButtonSelectExternalEditor
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSelectExternalEditor() {
		if (jButtonSelectExternalEditor == null) {
			jButtonSelectExternalEditor = new JButton();
			jButtonSelectExternalEditor.setText("..."); //$NON-NLS-1$
			jButtonSelectExternalEditor.setBounds(450, 20, 25, 22);
			jButtonSelectExternalEditor.setHorizontalTextPosition(SwingConstants.CENTER);
			jButtonSelectExternalEditor.addActionListener(
				new java.awt.event.ActionListener() {
					public final void actionPerformed(java.awt.event.ActionEvent e) {
						selectExternalEditor();
					}
				});
		}
		return jButtonSelectExternalEditor;
	}

	/**
	 * This method initializes jButtonOK
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOK() {
		// OK first validates the fingerprint ID, then saves and hides. Every exception from those
		// steps ends in a message dialog rather than escaping to Swing.
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK"); //$NON-NLS-1$
			jButtonOK.setPreferredSize(new Dimension(110, 21));
			jButtonOK.setMinimumSize(new Dimension(110, 21));
			jButtonOK.setMaximumSize(new Dimension(110, 21));
			jButtonOK.setBounds(275, 435, 110, 22);
			jButtonOK.addActionListener(
				new java.awt.event.ActionListener() {
					public final void actionPerformed(java.awt.event.ActionEvent e) {
						try {
						    
						    boolean codingsettingcorrect = codingSettingsCorrect();
						    
						    if (!codingsettingcorrect)
						    {
				                // The error is turned into a message by the factory's error
				                // handler and shown over the main frame. The system data tab is
				                // then brought forward so the user sees the fields to correct, and
				                // nothing is saved.
				                final EsysAppException ex = new EsysAppException("G193", new Object[] {2});

				                DialogUtil.showMsgDialog(eFrame,
				                        EsysFactory.createErrorHandler()
				                            .handle(ex));
						        
						        jTabbedPane.setSelectedIndex(1);
						    }
						    else
						    {
						        // saveProperties may throw after it has already written some
						        // properties. The dialog is hidden only when it returns normally,
						        // and hiding reloads the fields through the setVisible override.
						        saveProperties();
	                            setVisible(false);
						    }
						    
						} catch (EsysRestartException ex) {
                            final int result = DialogUtil
                                .showMsgDialog(eFrame, EsysFactory.createErrorHandler().handle(ex));
                            // The dialog closes unless the message dialog returns OK_OPTION; on
                            // OK_OPTION it stays open.
                            if (result != JOptionPane.OK_OPTION) {
                                setVisible(false);
                            }
						} catch (Exception ex) {
                            DialogUtil.showMsgDialog(eFrame, EsysFactory.createErrorHandler().handle(ex));
						}
					}
				});
		}
		return jButtonOK;
	}
	
	
    /**
     * This method checks if PlantID, SupplierID or DealerID has been entered
     * 
     */
	private boolean codingSettingsCorrect()
	{
        // Returns true only when the field for the selected fingerprintType holds a number greater
        // than zero. Plant ID 0 gives false, dealer ID 15 gives true, and an empty field gives
        // false without parsing. Text that is not a decimal number makes Integer.valueOf throw
        // NumberFormatException, which the OK handler catches.
        switch ( fingerprintType )
        {
            case PLANTID:
        	    if (jTextFieldPlantID.getText().equals(""))
        	    {return false;}
                int plantID = Integer.valueOf( jTextFieldPlantID.getText() );
                if (plantID > 0)
                {
                	return true;
                }
                break;
            case SUPPLIERID:
        	    if (jTextFieldSupplierID.getText().equals(""))
        	    {return false;}
                int systemSupplierID = Integer.valueOf( jTextFieldSupplierID.getText() );
                if (systemSupplierID > 0)
                {
                	return true;
                }
                break;
            case DEALERID:
        	    if (jTextFieldDealerID.getText().equals(""))
        	    {return false;}
                int dealerID = Integer.valueOf( jTextFieldDealerID.getText() );
                if (dealerID > 0)
                {
                    return true;
                }
                break;
        }		
		// Reached for a zero or negative value, since each case breaks out of the switch only
		// then.
		return false;
	}
	
	
	/**
	 * This method initializes jButtonCancel
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		// Cancel only hides the dialog; because setVisible reloads from PropertyManager, any edits
		// are discarded.
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
			jButtonCancel.setPreferredSize(new Dimension(110, 21));
			jButtonCancel.setBounds(400, 435, 89, 22);
			jButtonCancel.addActionListener(
				new java.awt.event.ActionListener() {
					public final void actionPerformed(java.awt.event.ActionEvent e) {
						setVisible(false);
					}
				});
		}
		return jButtonCancel;
	}
	

	/**
	 * <p>checks all values
	 * <p>save new values
	 * <p>reset changed values on any error
	 *
	 */
	private void saveProperties() throws EsysException  {
	    // Snapshot of every property, used by resetProperties below if pushing the coding values
	    // or rewriting the start script fails.
	    final byte[] saved = PropertyManager.copyProperties();
	    // Set by any change that takes effect only after a restart: data path, language, HTTP
	    // port, mode or memory size.
	    boolean requireNewStart = false;
	    // Holds errors from the Psdz and batch-file step so the finally block can throw them,
	    // possibly together with the restart notice.
	    CommandExecutionException exRemember = null;

        PropertyManager.setProperty("Path.ExternalEditor", jTextFieldExternalEditor.getText());
        
        // The old data path is kept to detect a change here and again when deciding whether to
        // rewrite the batch file.
        String oldDataPath = PropertyManager.getProperty("Path.Home");
        if (!oldDataPath.equals(jTextFieldHome.getText()))
        {
            final File homedir = new File(jTextFieldHome.getText());
            // An existing data directory layout is accepted directly; otherwise the user is asked
            // whether to create it.
            if (EsysConstants.isEsysDataDirCreated(homedir)) {
                PropertyManager.setProperty("Path.Home", jTextFieldHome.getText());
                requireNewStart = true;
                
            } else {
                // inform user and let him decide what to do next
                final int ret = JOptionPane.showConfirmDialog(
                    eFrame,
                    Messages.getString("DialogOptions.MESSAGENOVALIDDIRS"));
                // Only OK leads to creation; any other answer silently keeps the old Path.Home. If
                // creation fails, an error message is shown and the old path also stays.
                if (ret == JOptionPane.OK_OPTION) {
                    if (EsysConstants.createEsysDataDirs(jTextFieldHome.getText())) {
                        PropertyManager.setProperty("Path.Home", jTextFieldHome.getText());
                        requireNewStart = true;
                    } else {
                        JOptionPane.showMessageDialog(
                            eFrame,
                            Messages.getString("DialogOptions.MESSAGECOULDNOTCREATEDIRS"));
                    }
                }
            }
        }

        PropertyManager.setProperty("Path.Browser", jTextFieldBrowser.getText());
        PropertyManager.setProperty("FSC_CERT_PATH", jTextFieldCert.getText());

		if (jCheckBoxFSCPC.isSelected()) {
			PropertyManager.setProperty("PROPERTY_FSC_PERIODICAL_CHECK", "true"); //$NON-NLS-1$
		} else {
			PropertyManager.setProperty("PROPERTY_FSC_PERIODICAL_CHECK", "false"); //$NON-NLS-1$
		}

		if (jCheckBoxFSCVerify.isSelected()) {
			PropertyManager.setProperty("PROPERTY_FSC_VERIFY_ON", "1"); //$NON-NLS-1$
		} else {
			PropertyManager.setProperty("PROPERTY_FSC_VERIFY_ON", "0"); //$NON-NLS-1$
		}
		
		// Writes the fingerprint IDs now, so that Psdz.setCodingProperties, called later, reads
		// the new values.
		saveCodingProperties();
		
		PropertyManager.setProperty("BusPrioritaet", jTextFieldBusPrioritat.getText()); //$NON-NLS-1$
		PropertyManager.setProperty("ProgrammierGeraeteSeriennummer", jTextFieldProgrammierGerateSeriennummer.getText()); //$NON-NLS-1$
		// The stored value is always the fixed 01 from the non-editable field.
		PropertyManager.setProperty("ProgrammierGeraeteTyp", jTextFieldProgrammiergratetyp.getText()); //$NON-NLS-1$
		PropertyManager.setProperty("Testereinsatzkennung", jTextFieldTestereinsatzkennung.getText()); //$NON-NLS-1$

		if (jCheckBoxDeleteOnExit.isSelected()) {
			PropertyManager.setProperty("deleteLogOnExit", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			PropertyManager.setProperty("deleteLogOnExit", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The level is applied to Log at once, before any later step can fail. It is also stored
		// in integer form as loglevel.
		int newLevel = ((Level)jComboBox.getSelectedItem()).toInt();
		Log.setLogLevel(newLevel);

		PropertyManager.setProperty("loglevel", newLevel + ""); //$NON-NLS-1$ //$NON-NLS-2$

        // Compares the stored language with the radio choice before it is overwritten below;
        // switching from en to de or back requires a restart.
        if ("en".equals(PropertyManager.getProperty("language")) != jRadioButtonEn.isSelected()) {
            requireNewStart = true;
        }
        if (jRadioButtonEn.isSelected()) {
            PropertyManager.setProperty("language", "en"); //$NON-NLS-1$
        } else {                
            PropertyManager.setProperty("language", "de"); //$NON-NLS-1$
        }

        // The show check boxes are saved as inverted hide or doNot flags, matching the negation in
        // initializeEntries.
        PropertyManager.setProperty("message.hide.G080.module.exit", new Boolean(!jCheckFileNotSavedWarning.isSelected()).toString());
        PropertyManager.setProperty("message.hide.C079", new Boolean(!jCheckBoxShowCanceledDialog.isSelected()).toString());
        PropertyManager.setProperty("TalExecution.doNotUpdateVcm", Boolean.valueOf(!jCheckBoxVcmUpdate.isSelected()).toString());
        PropertyManager.setProperty("SVT.Collapsed", Boolean.valueOf(jCheckBoxShowSVTCollapsed.isSelected()).toString());
        PropertyManager.setProperty("ClearListOfRecentFiles", Boolean.valueOf(jCheckBoxDeleteHistoryFiles.isSelected()).toString());
        PropertyManager.setProperty("TalExecution.doNotUpdateMsm", Boolean.valueOf(!jCheckBoxMsmUpdate.isSelected()).toString());
        PropertyManager.setProperty("message.hide.G168", Boolean.valueOf(!jCheckBoxConnectionInfo.isSelected()).toString());
        PropertyManager.setProperty("message.hide.G172", Boolean.valueOf(!jCheckBoxShowWarningOtherProcesses.isSelected()).toString());
        PropertyManager.setProperty("message.hide.G127", Boolean.valueOf(!jCheckBoxShowWarningPdxChargerTalGeneration.isSelected()).toString());
        PropertyManager.setProperty("TalExecution.doNotCheckSWE", Boolean.valueOf(!jCheckBoxCheckSWE.isSelected()).toString());
        PropertyManager.setProperty("message.hide.G200", Boolean.valueOf(!jCheckBoxShowTALFinished.isSelected()).toString());
        PropertyManager.setProperty("TalExecution.readSVT", Boolean.valueOf(jCheckBoxReadSVT.isSelected()).toString());
        PropertyManager.setProperty("Connection.All.AddTransmissionTimeout", jTextFieldAddTransmissionTimeoutAll.getText());
		PropertyManager.setProperty("Funk.AddTransmissionTimeout", jTextFieldAddTransmissionTimeout.getText());
		PropertyManager.setProperty("Funk.VIN", jTextFieldVIN.getText());
		PropertyManager.setProperty("Funk.MDANo", jTextFieldMDANo.getText());
		PropertyManager.setProperty("HttpUpdate.Activation", Boolean.valueOf(jCheckBoxHttpServerActivation.isSelected()).toString());
        final String httpServerPort = jTextFieldHttpServerPort.getText();
		final String httpServerPortOld = PropertyManager.getProperty("HttpUpdate.ServerPort");
		// A changed port text requires a restart; the null-safe equals also handles an absent old
		// value.
		requireNewStart = requireNewStart || !equals(httpServerPort, httpServerPortOld);
		
		// An empty port field removes the property instead of storing an empty string.
		if ("".equals(httpServerPort)) {
		    PropertyManager.removeProperty("HttpUpdate.ServerPort");
		} else {        
		    PropertyManager.setProperty("HttpUpdate.ServerPort", httpServerPort);
		}
        // Stored as typed, while initializeEntries shows the port that ConnectionLogic reports.
        PropertyManager.setProperty("ICOM.BasePort", jTextFieldBasePort.getText());
        PropertyManager.setProperty("doc.component.size", jTextFieldDocSize.getText());
		
		// Built from the bike button alone. valueChanged is checked before setNewValue stores the
		// choice.
		final EsysConstants.EsysModeProperty mode =
		    new EsysConstants.EsysModeProperty(jRadioButtonUx.isSelected());
		requireNewStart = requireNewStart || mode.valueChanged();
		mode.setNewValue();
        
		final String est = jTextFieldEST.getText();

	    // An empty EST field removes Path.EST; the ODX rule path below is stored even when empty.
	    if (est == null || est.length() == 0) {
	        PropertyManager.removeProperty("Path.EST");
        } else {
            PropertyManager.setProperty("Path.EST", est);
        }
                
        String odxRules = jTextFieldOdxRule.getText();
        PropertyManager.setProperty("Path.OdxRules", odxRules);
        
		// mem.size is compared with the field before being written. A new memory size or a new
		// data path rewrites the batch file with both values and requires a restart.
		final String old = PropertyManager.getProperty("mem.size");
        final String newDataPath =
            PropertyManager.getProperty("Path.Home");
		try {
            // Runs inside the try, so a failure here, like a failed batch rewrite, restores the
            // snapshot.
            Psdz.getInstance().setCodingProperties();
			if(!old.equals(jTextFieldMemory.getText()) || !oldDataPath.equals(newDataPath)){
				PropertyManager.setProperty("mem.size", jTextFieldMemory.getText());
				EsysController.rewriteBatFile(jTextFieldMemory.getText(), newDataPath);
				requireNewStart = true;
			}
		} catch (EsysException ex) {
		    try {
                exRemember = new CommandExecutionException(new EsysException[] {ex});
                PropertyManager.resetProperties(saved);
		    } catch (EsysException e) {
		        // save exception chain
                exRemember = new CommandExecutionException(new EsysException[] {ex, e});
		    } finally {
		        // mem.size and Path.Home are restored explicitly even after resetProperties
		        // succeeded, so these two end with their old values after a failure.
		        PropertyManager.setProperty("mem.size", old);
		        PropertyManager.setProperty("Path.Home", oldDataPath);
		    }

		} finally {
		    // Runs whether or not the try failed. A restart need alone throws
		    // EsysRestartException. A restart need plus earlier errors throws one
		    // CommandExecutionException holding those errors followed by the restart exception.
		    // Errors alone are rethrown as collected.
		    if (requireNewStart) {
		        final EsysRestartException e = new EsysRestartException("G136");
		        if (exRemember == null) {
		            throw e; // no other exceptions so throw the requiredNewStart exception
		        } else {
		            // remember other exceptions and add restart exception
		            final List<EsysException> tmp = new ArrayList<EsysException>();
		            // Only EsysException causes are carried over, since the combined exception is
		            // built from a list of that type.
		            for (Exception item : exRemember.getCauseList()) {
		                if (item instanceof EsysException) {
		                    tmp.add((EsysException)item);
		                }
		            }
		            tmp.add(e);
                    throw new CommandExecutionException(tmp);
		        }
		    } else if (exRemember != null) {
		        throw exRemember; // other exceptions so throw them
		    }
		}
	}
	
    /**
     * Saves the coding properties
     */
    private void saveCodingProperties() 
    {
        // Writes the selected ID and 0 for the other two, so after a save only the selected kind
        // of ID can be non-zero when initializeCodingEntries reads them back.
        switch ( fingerprintType )
        {
            case PLANTID:
                PropertyManager.setProperty("PlantIDdec", jTextFieldPlantID.getText());
                PropertyManager.setProperty("SystemSupplierIDdec", "0");
                PropertyManager.setProperty("DealerID", "0");
                // PlantID stores a marker string naming the kind of ID in use; the dealer case
                // leaves it unchanged.
                PropertyManager.setProperty("PlantID","PlantID"); //$NON-NLS-1$
                break;
            case SUPPLIERID:
                PropertyManager.setProperty("PlantIDdec", "0");
                PropertyManager.setProperty("SystemSupplierIDdec", jTextFieldSupplierID.getText());
                PropertyManager.setProperty("DealerID", "0");
                PropertyManager.setProperty("PlantID","SystemSupplierID"); //$NON-NLS-1$
                break;
            case DEALERID:
                PropertyManager.setProperty("PlantIDdec", "0");
                PropertyManager.setProperty("SystemSupplierIDdec", "0");
                PropertyManager.setProperty("DealerID", jTextFieldDealerID.getText());
                break;
        }       
    }

    /**
     * Null-safe string comparison: two nulls are equal, and a null new value never equals a
     * non-null old one.
     */
    private boolean equals(String newObj, String oldObj) {
        if (newObj == null) {
           return oldObj == null; 
        } else {
            return newObj.equals(oldObj);
        }
    }

	/**
	 * Creates the file chooser to choose a (executable) browser program.
	 */
	private void selectBrowser() {

		// Resets title, executable filter and file-only mode on the shared chooser before each
		// use.
		fc.setDialogTitle(Messages.getString("DialogOptions.8")); //$NON-NLS-1$
		fc.setFileFilter(util.getExeFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Starts from the current field text. For a file path JFileChooser uses the file's folder,
		// and for a path that does not exist it moves up to an existing directory or uses its
		// default.
		fc.setCurrentDirectory(new File(jTextFieldBrowser.getText()));
		// Blocks until the user closes the chooser; only APPROVE_OPTION changes the field.
		int returnVal = fc.showOpenDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldBrowser.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

    /**
     * Creates the file chooser to choose a (executable) external editor program.
     */
    private void selectExternalEditor() {

        fc.setDialogTitle(Messages.getString("DialogOptions.9")); //$NON-NLS-1$
        fc.setFileFilter(util.getExeFileFilter());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        fc.setCurrentDirectory(new File(jTextFieldExternalEditor.getText()));
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            jTextFieldExternalEditor.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Lets the user pick a directory, then checks its absolute path against DataPathFormat. A path
     * with a disallowed character, such as a space, throws EsysAppException G110, which leaves
     * through the action's doActionPerformed.
     */
    private void selectHomePath() throws EsysException {
        fc.setDialogTitle(Messages.getString("DialogOptions.10"));
        fc.setFileFilter(util.getDirFileFilter());

        fc.setCurrentDirectory(new File(jTextFieldHome.getText()));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int returnVal = fc.showOpenDialog(DialogOptions.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // check if selected file is directory
            final File file = fc.getSelectedFile();
            final String filename = file.getAbsolutePath();
            // A selection that is not a directory is ignored, and the field keeps its text.
            if (file.isDirectory()) {
                // check if used chars are correct
                try {
                    jTextFieldHome.getFormat().parseObject(filename);
                } catch (Exception e) {
                    throw new EsysAppException("G110");
                }
                jTextFieldHome.setText(filename);
            }
        }
    }

	/**
	 * This method initializes jPanellExternalEditor
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelExternalEditor() {
		// Groups the editor and browser path rows; the editor label comes from
		// getJPanelProgramTab.
		if (jPanellExternalEditor == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(15, 50, 69, 22);
			jLabel2.setText("Browser:"); //$NON-NLS-1$
			jPanellExternalEditor = new JPanel();
			jPanellExternalEditor.setLayout(null);
			jPanellExternalEditor.setBounds(0, 13, 484, 89);
			jPanellExternalEditor.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.tab.extapplications"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS Sans Serif", Font.PLAIN, 11), Color.black)); //$NON-NLS-1$
			jPanellExternalEditor.add(getJTextFieldExternalEditor(), null);
			jPanellExternalEditor.add(jLabelExternalEditor, null);
			jPanellExternalEditor.add(getJButtonSelectExternalEditor(), null);
			jPanellExternalEditor.add(jLabel2, null);
			jPanellExternalEditor.add(getJTextFieldBrowser(), null);
			jPanellExternalEditor.add(getJButtonSelectBrowser(), null);
		}
		return jPanellExternalEditor;
	}

	/**
	 * This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<Log.Level> getJComboBox() {
		// Lists the seven levels in the order shown and preselects Log's current level once, at
		// construction; initializeEntries does not refresh this selection.
		if (jComboBox == null) {
			jComboBox = new JComboBox<Log.Level>();
			final DefaultComboBoxModel<Log.Level> model = new DefaultComboBoxModel<Log.Level>();
			model.addElement(Log.DEEP_TRACE);
			model.addElement(Log.TRACE);
			model.addElement(Log.DEBUG);
			model.addElement(Log.FINE); 
			model.addElement(Log.INFO); 
			model.addElement(Log.WARN); 
			model.addElement(Log.OFF); 
			model.setSelectedItem(Log.getLogLevel());
			jComboBox.setModel(model);
			jComboBox.setBounds(100, 30, 90, 22);
		}
		return jComboBox;
	}

    /**
     * This method initializes jButtonDefaultCodingSettings
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonDefaultCodingSettings() {
        // Resets the system data tab to fixed defaults; nothing is stored until OK.
        if (jButtonDefaultCodingSettings == null) {
            jButtonDefaultCodingSettings = new JButton();
            jButtonDefaultCodingSettings.setBounds(10, 364, 110, 22);
            jButtonDefaultCodingSettings.setText("Default");
            jButtonDefaultCodingSettings.setPreferredSize(new Dimension(110, 21));
            jButtonDefaultCodingSettings.setMinimumSize(new Dimension(110, 21));
            jButtonDefaultCodingSettings.setMaximumSize(new Dimension(110, 21));
            jButtonDefaultCodingSettings.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public final void actionPerformed(java.awt.event.ActionEvent e) {
                    jTextFieldTestereinsatzkennung.setText("F");
                    jTextFieldPlantID.setText("1234");
                    // Clicking sets plant mode through the radio listener, which recalculates the
                    // fingerprint from 1234: hex 4D2, padded to 0x04D2.
                    jRadioButtonPlantID.doClick();              
                    jTextFieldSupplierID.setText("0");                    
                    // Selecting the blank item fires the combo's listener. The blank name maps to
                    // key 0, so the supplier field is set to 0 and the fingerprint is
                    // recalculated, still in plant mode.
                    jComboBoxSystemSupplier.setSelectedItem("");
                    jTextFieldDealerID.setText("0");
                    jTextFieldProgrammierGerateSeriennummer.setText("1000");
                    jTextFieldBusPrioritat.setText("");
                }
            });
        }
        return jButtonDefaultCodingSettings;
    }

	/**
	 * This method initializes jPanelDataDirectory
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDataDirectory() {
		// Data directory row: a validating text field plus a button driven by
		// actionSelectHomePath.
		if (jPanelDataDirectory == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(15, 30, 63, 21);
			jLabel1.setText("Data:"); //$NON-NLS-1$
			jPanelDataDirectory = new JPanel();
			jPanelDataDirectory.setLayout(null);
			jPanelDataDirectory.setBounds(0, 13, 486, 78);
			jPanelDataDirectory.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.13"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelDataDirectory.add(jLabel1, null);
			jPanelDataDirectory.add(getJTextFieldHome(), null);
			jPanelDataDirectory.add(getJButton(), null);
		}
		return jPanelDataDirectory;
	}
	
	/**
	 * This method initializes jPanelESTFile
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelESTFile() {
		if (jPanelESTFile == null) {
			jLabel16 = new JLabel();
			jLabel16.setBounds(15, 30, 63, 21);
			jLabel16.setText("EST:"); //$NON-NLS-1$
			jPanelESTFile = new JPanel();
			jPanelESTFile.setLayout(null);
			jPanelESTFile.setBounds(0, 13, 486, 78);
			jPanelESTFile.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.EST.ESTFileOpen.Bordertext"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelESTFile.add(jLabel16, null);
			jPanelESTFile.add(getJTextFieldEST(), null);
			jPanelESTFile.add(getJButtonOpenEST(), null);
		}
		return jPanelESTFile;
	}

	/**
	 * This method initializes jTextFieldEST
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldEST() {
		if (jTextFieldEST == null) {
			jTextFieldEST = new JTextField();
			jTextFieldEST.setBounds(100, 30, 341, 21);
		}
		return jTextFieldEST;
	}

    /**
     * Creates the file chooser to choose a est-file.
     */
    private void selectEST() {

        fc.setDialogTitle(Messages.getString("DialogOptions.EST.ESTFileOpen.FileOpen"));
        fc.setFileFilter(util.getEstFileFilter());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        fc.setCurrentDirectory(new File(jTextFieldEST.getText()));
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String filename = file.getAbsolutePath();
            jTextFieldEST.setText(filename);
        }
    }

	/**
	 * This method initializes jButtonOpenEST
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOpenEST() {
		if (jButtonOpenEST == null) {
			jButtonOpenEST = new JButton();
			jButtonOpenEST.setBounds(450, 30, 26, 21);
			jButtonOpenEST.setText("..."); //$NON-NLS-1$
			jButtonOpenEST.setHorizontalTextPosition(SwingConstants.CENTER);
			jButtonOpenEST.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						selectEST();
					}
				});
		}
		return jButtonOpenEST;
	}

	/**
	 * This method initializes jTextFieldHome
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldHome() {
		if (jTextFieldHome == null) {
			// Validated with DataPathFormat, the same format selectHomePath uses to check a chosen
			// directory.
			jTextFieldHome = new ValidatingTextField(new DataPathFormat());
			jTextFieldHome.setBounds(100, 30, 341, 21);
		}
		return jTextFieldHome;
	}

    /* gibt ein Format vor für den jTextFieldHome
     */
	private class DataPathFormat extends RegexFormat { 
        /**
         * Both patterns accept only ASCII characters other than space, slash, pipe, question mark,
         * asterisk, less-than, double quote and greater-than. Backslash and colon pass, so
         * C:\esys\data is accepted, while C:\my data is rejected for its space.
         */
        public DataPathFormat() {
            super("[\\p{ASCII}&&[^ /|?*<\">]]*", "[\\p{ASCII}&&[^ /|?*<\">]]");
        } 
	}
	
	/**
	 * This method initializes jButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			// The button takes its ... label and its click behavior from actionSelectHomePath.
			jButton = new JButton(actionSelectHomePath);
			jButton.setBounds(450, 30, 26, 21);
		}
		return jButton;
	}
    /**
     * Adapts selectHomePath to the AbstractGuiAction contract, whose doActionPerformed may throw
     * EsysException.
     */
    private class ActionSelectHomePath extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;
        public ActionSelectHomePath() {
            // AbstractGuiAction is an inner class of AbstractView, so its constructor needs an
            // enclosing instance; this qualified super call supplies the view returned by getView.
            DialogOptions.this.getView().super();
            this.putValue(Action.NAME, "...");
        }
        /**
         * Any EsysException from selectHomePath, such as G110, is thrown out of this method to
         * AbstractGuiAction.
         */
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            selectHomePath();
        }
    }

	/**
	 * This method initializes jTextFieldBrowser
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBrowser() {
		if (jTextFieldBrowser == null) {
			jTextFieldBrowser = new JTextField();
			jTextFieldBrowser.setBounds(100, 50, 340, 22);
		}
		return jTextFieldBrowser;
	}

	/**
	 * This method initializes jButtonSelectBrowser
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSelectBrowser() {
		if (jButtonSelectBrowser == null) {
			jButtonSelectBrowser = new JButton();
			jButtonSelectBrowser.setBounds(450, 50, 25, 22);
			jButtonSelectBrowser.addActionListener(
				new java.awt.event.ActionListener() {
					public final void actionPerformed(java.awt.event.ActionEvent e) {
						selectBrowser();
					}
				});
			jButtonSelectBrowser.setText("..."); //$NON-NLS-1$
		}
		return jButtonSelectBrowser;
	}

	/**
	 * This method initializes jCheckBoxDeleteOnExit
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxDeleteOnExit() {
		if (jCheckBoxDeleteOnExit == null) {
			jCheckBoxDeleteOnExit = new JCheckBox();
			jCheckBoxDeleteOnExit.setBounds(195, 30, 270, 22);
			jCheckBoxDeleteOnExit.setText(Messages.getString("DialogOptions.ALD")); //$NON-NLS-1$
			// Read once when the check box is created. initializeEntries does not refresh it, so
			// the box keeps its own state across shows.
			jCheckBoxDeleteOnExit.setSelected(PropertyManager.getProperty("deleteLogOnExit").equals("true")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return jCheckBoxDeleteOnExit;
	}

	/**
	 * This method initializes jPanelLogging
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLogging() {
		if (jPanelLogging == null) {
			jLabel = new JLabel();
			jLabel.setBounds(15, 30, 66, 22);
			jLabel.setText("Log-Level:"); //$NON-NLS-1$
			jPanelLogging = new JPanel();
			jPanelLogging.setLayout(null);
			// Placed at y 310 in the program tab, below the memory panel at 100 and the language
			// panel at 240.
			jPanelLogging.setBounds(0, 310, 486, 76);
			jPanelLogging.setBorder(
				BorderFactory.createTitledBorder(null, "Logging", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelLogging.add(getJCheckBoxDeleteOnExit(), null);
			jPanelLogging.add(getJComboBox(), null);
			jPanelLogging.add(jLabel, null);
		}
		return jPanelLogging;
	}

	/**
	 * This method initializes jPanelCodierungTab
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCodierungTab() {
		if (jPanelCodierungTab == null) {
			jPanelCodierungTab = new JPanel();
			jPanelCodierungTab.setPreferredSize(new Dimension(161, 200));
			jPanelCodierungTab.setMinimumSize(new Dimension(161, 200));
			jPanelCodierungTab.setLayout(null);
		    jPanelCodierungTab.add(getJPanelFingerprintSettings(), null);
		    jPanelCodierungTab.add(getJPanelSystemdataSettings(), null);
		    jPanelCodierungTab.add(getJButtonDefaultCodingSettings(), null); 
		}
		return jPanelCodierungTab;
	}
	
    /**
     * This method initializes jPanelSystemdataSettings
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelSystemdataSettings() {
        if (jPanelSystemdataSettings == null) {           
            jPanelSystemdataSettings = new JPanel();
            jPanelSystemdataSettings.setBounds(25, 10, 436, 144);
            // Zero rows and two columns give one label and one field per row, with as many rows as
            // there are pairs. The negative horizontal gap pulls each field 15 pixels toward its
            // label, and rows are 20 pixels apart.
            jPanelSystemdataSettings.setLayout(new GridLayout(0, 2, -15, 20));
            
            jLabel4 = new JLabel();
            jPanelSystemdataSettings.add(jLabel4, null);
            jLabel4.setText(Messages.getString("DialogOptions.TEK")); 
            jPanelSystemdataSettings.add(getJTextFieldTestereinsatzkennung(), null);
            jLabel5 = new JLabel();
            jPanelSystemdataSettings.add(jLabel5, null);
            jLabel5.setText(Messages.getString("DialogOptions.PGT")); 

            jPanelSystemdataSettings.add(getJTextFieldProgrammiergratetyp(), null);
            jLabel6 = new JLabel();
            jPanelSystemdataSettings.add(jLabel6, null);
            jLabel6.setText(Messages.getString("DialogOptions.PGS")); 

            jPanelSystemdataSettings.add(getJTextFieldProgrammierGerateSeriennummer(), null);

            jLabel7 = new JLabel();
            jPanelSystemdataSettings.add(jLabel7, null);
            jLabel7.setText(Messages.getString("DialogOptions.BusPrio")); 
            jPanelSystemdataSettings.add(getJTextFieldBusPrioritat(), null);
        }
        
        return jPanelSystemdataSettings;
    }
    
    /**
     * This method initializes jPanelFingerprintSettings
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelFingerprintSettings() {
        // Uses a GridBagLayout with three columns: radio buttons, labels and input fields. Rows 0,
        // 1 and 3 hold plant, supplier and dealer, row 2 holds the supplier list, row 4 a
        // separator and row 5 the read-only fingerprint.
        if (jPanelFingerprintSettings == null) {
            
            jPanelFingerprintSettings = new JPanel();
            jPanelFingerprintSettings.setBounds(25, 176, 436, 170);
            jPanelFingerprintSettings.setBorder(
                BorderFactory.createTitledBorder(null,
                                                 Messages.getString("DialogOptions.FingerprintSettings"),
                                                 TitledBorder.DEFAULT_JUSTIFICATION,
                                                 TitledBorder.DEFAULT_POSITION,
                                                 null,
                                                 null));

            
            jLabePlantId = new JLabel();
            jLabePlantId.setText(Messages.getString("DialogOptions.PlantID"));
            
            jLabelSystemSupplier = new JLabel();
            jLabelSystemSupplier.setText(Messages.getString("DialogOptions.SupplierID"));

            jLabelIDSupplierList = new JLabel();
            jLabelIDSupplierList.setText(Messages.getString("DialogOptions.SystemSupplierList"));
            
            jLabelDealerId = new JLabel();
            jLabelDealerId.setText(Messages.getString("DialogOptions.DealerID"));
            
            jLabelFingerprintID = new JLabel();
            jLabelFingerprintID.setText(Messages.getString("DialogOptions.FingerprintID"));         
            
            // One listener serves all three radio buttons, and the ButtonGroup keeps at most one
            // of them selected.
            RadioButtonActionListener actionListener = new RadioButtonActionListener();
            ButtonGroup group = new ButtonGroup();
            group.add( getJRadioButtonPlantID(actionListener) );
            group.add( getJRadioButtonSupplierID(actionListener) );
            group.add( getJRadioButtonDealerID(actionListener) );

            GridBagLayout gbl_jPanelFingerprintSettings = new GridBagLayout();
            jPanelFingerprintSettings.setLayout(gbl_jPanelFingerprintSettings);

            GridBagConstraints constraints = new GridBagConstraints();

            
            // The same constraints object is changed and reused for every add. GridBagLayout
            // stores a copy at each add, so later changes do not move earlier components.
            constraints.insets = new Insets(0, 0, 5, 5);
            constraints.anchor = GridBagConstraints.WEST;   
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;

            constraints.gridy = 0;
            // Calling the getter again returns the button already built for the group; the
            // listener argument matters only on the first call.
            jPanelFingerprintSettings.add(getJRadioButtonPlantID(actionListener), constraints);
            
            constraints.gridy = 1;
            jPanelFingerprintSettings.add(getJRadioButtonSupplierID(actionListener), constraints);
            
            constraints.gridy = 3;
            jPanelFingerprintSettings.add(getJRadioButtonDealerID(actionListener), constraints);
            
            
            constraints.gridx = 1;  
            constraints.fill = GridBagConstraints.HORIZONTAL;

            constraints.gridy = 0;
            jPanelFingerprintSettings.add(jLabePlantId, constraints);
            
            constraints.gridy = 1;
            jPanelFingerprintSettings.add(jLabelSystemSupplier, constraints);

            constraints.gridy = 2;
            jPanelFingerprintSettings.add(jLabelIDSupplierList, constraints);
            
            constraints.gridy = 3;
            jPanelFingerprintSettings.add(jLabelDealerId, constraints);
            
            constraints.gridy = 5;
            jPanelFingerprintSettings.add(jLabelFingerprintID, constraints);

            
            constraints.gridx = 2;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            
            constraints.gridy = 0;
            jPanelFingerprintSettings.add(getJTextFieldPlantId(), constraints);
            
            constraints.gridy = 1;
            jPanelFingerprintSettings.add(getJTextFieldSupplierID(), constraints);
            
            constraints.gridy = 2;
            jPanelFingerprintSettings.add(getJComboBoxSystemSupplier (), constraints);
            
            constraints.gridy = 3;
            jPanelFingerprintSettings.add(getJTextFieldDealerID(), constraints);
            
            constraints.gridy = 5;
            jPanelFingerprintSettings.add(getJTextFieldFingerprintID(), constraints);
     
            
            JSeparator separator = new JSeparator();
            separator.setForeground(Color.LIGHT_GRAY);   
            constraints.insets = new Insets(8, 0, 12, 0);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            // REMAINDER makes the separator span all columns of row 4.
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.gridx = 0;
            constraints.gridy = 4;
            
            jPanelFingerprintSettings.add(separator,constraints);

        }
        
        return jPanelFingerprintSettings;
    }
     
    /**
     * Maps the clicked button to a set of enabled fields and a fingerprintType, then recalculates
     * the fingerprint. The supplier combo is enabled only in supplier mode.
     */
    class RadioButtonActionListener
    implements ActionListener
    {
    	public void actionPerformed(ActionEvent event)
    {
            // The cast holds because this listener is attached only to the three JRadioButtons.
            JRadioButton button = (JRadioButton)event.getSource();
            
                //PlantID
                if (button == jRadioButtonPlantID) 
                {
                    jTextFieldPlantID.setEnabled(true);
                    jTextFieldSupplierID.setEnabled(false);
                    jComboBoxSystemSupplier.setEnabled(false);
                    jTextFieldDealerID.setEnabled(false);                   
                	fingerprintType = FingerprintType.PLANTID;
                	CalculateFingerprint();
                } 
                //SupplierID
                else if (button == jRadioButtonSupplierID) 
                {
                	jTextFieldPlantID.setEnabled(false);
                	jTextFieldSupplierID.setEnabled(true);
                	jComboBoxSystemSupplier.setEnabled(true);
                    jTextFieldDealerID.setEnabled(false);
                    fingerprintType = FingerprintType.SUPPLIERID;
                    CalculateFingerprint();
                }
                //DealerID
                else if (button == jRadioButtonDealerID) 
                {
                	jTextFieldPlantID.setEnabled(false);
                	jTextFieldSupplierID.setEnabled(false);
                	jComboBoxSystemSupplier.setEnabled(false);
                	jTextFieldDealerID.setEnabled(true);
                	fingerprintType = FingerprintType.DEALERID;
                    CalculateFingerprint();
                }
            }
    }
    
    /**
     * This method initializes jRadioButtonPlantID
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButtonPlantID(RadioButtonActionListener actionListener)
    {
        if (jRadioButtonPlantID == null) {
            jRadioButtonPlantID = new JRadioButton();  
            jRadioButtonPlantID.addActionListener(actionListener);
        }
        
        return jRadioButtonPlantID;
    }
     
    /**
     * This method initializes jRadioButtonSupplierID
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButtonSupplierID(RadioButtonActionListener actionListener)
    {
        if (jRadioButtonSupplierID == null) {
            jRadioButtonSupplierID = new JRadioButton();  
            jRadioButtonSupplierID.addActionListener(actionListener); 
        }
        
        return jRadioButtonSupplierID;
    }
    /**
     * This method initializes jRadioButtonDealerID
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButtonDealerID(RadioButtonActionListener actionListener)
    {
        if (jRadioButtonDealerID == null) {
            jRadioButtonDealerID = new JRadioButton();   
            jRadioButtonDealerID.addActionListener(actionListener); 
        }
        
        return jRadioButtonDealerID;
    }
    
    
    /**
     * This method initializes jComboBoxSystemSupplier
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox<String> getJComboBoxSystemSupplier() {
        // The combo lists a blank entry, then Unknown, then the supplier names from the XML
        // resource sorted case-insensitively. Choosing a name writes its number into the supplier
        // field.
        if (jComboBoxSystemSupplier == null) {
            jComboBoxSystemSupplier = new JComboBox<String>();
            DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
            jComboBoxSystemSupplier.setSize(30, 20);

            try {

                
                List<String> listSuppliers = getSuppliersList();
                
                // The blank and Unknown entries are mapped after getSuppliersList has run, so they
                // replace any XML entry numbered 0 or -1.
                model.addElement("");
                SupplierMap.put(0,"");
                model.addElement("Unknown");
                SupplierMap.put(-1,"Unknown");
                    
                for (String supplier : listSuppliers )
                {
                    model.addElement(supplier);          
                }  
                
            } catch (EsysException e1) {

            } 
            
            jComboBoxSystemSupplier.setModel(model);
            // JComboBox also fires this listener for setSelectedItem, so selectSupplier and the
            // Default button trigger it too.
            jComboBoxSystemSupplier.addActionListener(new ActionListener (){
                public void actionPerformed(ActionEvent e) 
                {    
                    int key = getKeysByValue(SupplierMap,jComboBoxSystemSupplier.getSelectedItem().toString());
                    // Unknown maps to -1 and changes nothing. A name missing from SupplierMap
                    // yields 0 and sets the field to 0.
                    if (key != -1)
                    {
                        jTextFieldSupplierID.setValue(String.valueOf(key));
                        CalculateFingerprint();
                    }
                }
            });
            
        }
        return jComboBoxSystemSupplier;
    }
   
    /**
     * This method returns the key of a given supplier name
	 * @param map supplier numbers mapped to supplier names
	 * @param value supplier name
     * 
     * @return supplier number, 0 if not found
     */
    private int getKeysByValue(HashMap<Integer, String> map, String value) {
        // Searches the map linearly by name. When several numbers share a name, whichever matches
        // last in HashMap iteration order is returned; an unmatched name gives 0.
        int key = 0;      
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
               key = entry.getKey();
            }
        }
        
        return key;
    }
    
	/**
	 * Reads a list of Suppliers from an XML-File
	 * 
	 * @return Suppliers List
	 * @throws EsysException
	 */
	private List<String> getSuppliersList() throws EsysException {
    	
    	// Reads supplier elements from an XML file on the classpath. As a side effect it stores
    	// each number-to-name pair in SupplierMap, and it returns only the names.
    	NodeList supplierlist = null;
    	
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off, so the parser does not
			// fetch content referenced from the file.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Loaded with getResourceAsStream from the application's classpath.
			InputStream is = getClass().getResourceAsStream("/com/torvatec/esys/gui/files/ZuliefererListe.xml");
			Document doc = db.parse(is);
			
	        supplierlist = doc.getElementsByTagName("Zulieferer");       
	        List<String> keys = new ArrayList<String>();
	        
        for (int i=0; i < supplierlist.getLength(); i++) 
        { 
            Node el = supplierlist.item(i); 
            NamedNodeMap Attr = el.getAttributes();
            
            // Both attributes are read from every element. A missing attribute makes getNamedItem
            // return null, and the call on it throws, which lands in the catch below.
            final String ZuliefererName = Attr.getNamedItem("ZuliefererName").getNodeValue();
            final String ZuliefererNummer = Attr.getNamedItem("ZuliefererNummer").getNodeValue();      

            // ZuliefererNummer must be decimal text; otherwise Integer.valueOf throws, which also
            // ends in the catch. A repeated number keeps the last name.
            SupplierMap.put(Integer.valueOf(ZuliefererNummer), ZuliefererName);
            keys.add(ZuliefererName);
        } 
	        
	        // Sorted case-insensitively for display only; SupplierMap keeps the number
	        // association, so this order does not affect lookups.
	        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);

	        return keys;
	        
		} catch (Exception ex) {
            EsysFactory.createErrorHandler().handle(ex);
		}
			
		return null;
	}
    
	/**
	 * This method initializes jTextFieldPlantId
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldPlantId() {
		if (jTextFieldPlantID == null) {
            // Plant IDs are limited to 0..65535 with at most five characters, which keeps the hex
            // fingerprint at four digits.
            final IntegerFormat f = new IntegerFormat(0, 65535);
            f.setMaxLength(5);
			jTextFieldPlantID = new ValidatingTextField(f);
            jTextFieldPlantID.setMin(4);
            jTextFieldPlantID.setType(1);
            // Pressing Enter and leaving the field both recalculate the fingerprint; typing alone
            // does not update it.
            jTextFieldPlantID.addActionListener(
                    new java.awt.event.ActionListener() {
                        public final void actionPerformed(java.awt.event.ActionEvent e) 
                        {
                            CalculateFingerprint();
                        }
                    });
			jTextFieldPlantID.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    CalculateFingerprint();
                }

                public void focusGained(FocusEvent e) {
                }
            });
		}
		
		
		return jTextFieldPlantID;
	}

    /**
     * This method initializes jTextFieldSupplierID
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldSupplierID() 
    {
        if (jTextFieldSupplierID == null) 
        {
            // Built with the bounds 0, 99, 154 and 65535, the same two ranges
            // CalculateFingerprintFromSupplierId formats.
            final IntegerFormatRange f = new IntegerFormatRange(0, 99, 154, 65535);

            f.setMaxLength(5);
            jTextFieldSupplierID = new ValidatingTextField(f);
            jTextFieldSupplierID.setMin(0);
            jTextFieldSupplierID.setType(1);
            jTextFieldSupplierID.addActionListener(
                    new java.awt.event.ActionListener() 
                    {
                        public final void actionPerformed(java.awt.event.ActionEvent e) 
                        {
                            // The combo is synced first, then the fingerprint is recomputed from
                            // the field.
                            selectSupplier();
                            CalculateFingerprint();
                        }
                    });
            
            jTextFieldSupplierID.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    selectSupplier();
                    CalculateFingerprint();
                }
    
                public void focusGained(FocusEvent e) {
                }
            });
        }

        return jTextFieldSupplierID;
    }  
    
    /**
     * This method automatically selects the Supplier from the jComboBox
     * 
     */
    private void selectSupplier() 
    {
        // Shows in the combo the name for the supplier field's current value, or Unknown when
        // SupplierMap has no entry. Setting the item fires the combo listener set up in
        // getJComboBoxSystemSupplier.
        try 
        {
        	String selectedSupplier = SupplierMap.get(jTextFieldSupplierID.getValue());
        	if ( selectedSupplier == null)
        	{
        		selectedSupplier = "Unknown";
        	}
			jComboBoxSystemSupplier.setSelectedItem( selectedSupplier );
		} catch (EsysException e1) {
			e1.printStackTrace();
		}   
    }
    
    /**
     * This method initializes jTextFieldDealerID
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldDealerID() 
    {
        if (jTextFieldDealerID == null) 
        {
        	final HexAsIntFormat f = new HexAsIntFormat();
        	
            jTextFieldDealerID = new ValidatingTextField(f);
            // As with the plant field, pressing Enter and leaving the field recalculate the
            // fingerprint.
            jTextFieldDealerID.addActionListener(
                    new java.awt.event.ActionListener() 
                    {
                        public final void actionPerformed(java.awt.event.ActionEvent e) 
                        {
                            CalculateFingerprint();
                        }
                    });
            
            jTextFieldDealerID.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    CalculateFingerprint();
                }

                public void focusGained(FocusEvent e) {
                }
            });
        }

        return jTextFieldDealerID;
    }  
    
    
    /**
     * This method initializes jTextFieldFingerprintID
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldFingerprintID() 
    {
        if (jTextFieldFingerprintID == null) 
        {
            // Display only: the user cannot edit it, and only the fingerprint helpers write it.
            final HexStringFormat f = new HexStringFormat(6);
            jTextFieldFingerprintID = new ValidatingTextField(f);
            jTextFieldFingerprintID.setEditable(false);    
        }
       
        return jTextFieldFingerprintID;
    }
    
    /**
     * This method calculates the Fingerprint depending on the selected radioButton
     */
    private void CalculateFingerprint() 
    {
        // Parses the ID field of the current fingerprintType as decimal and passes the number to
        // the matching formatter. An empty field returns early and leaves the previous fingerprint
        // shown.
        switch ( fingerprintType )
        {
            case PLANTID:

        	    if (jTextFieldPlantID.getText().equals(""))
        	    {return;}

                    int plantID = Integer.valueOf(jTextFieldPlantID.getText());
                    CalculateFingerprintFromPlantId(plantID);

                break;
            
            case SUPPLIERID:

        	    if (jTextFieldSupplierID.getText().equals(""))
        	    {return;}
        	    
                    int systemSupplierID = Integer.valueOf( jTextFieldSupplierID.getText() );
                    CalculateFingerprintFromSupplierId(systemSupplierID);

                break;
            
            case DEALERID:

        	    if (jTextFieldDealerID.getText().equals(""))
        	    {return;}
        	    
                    int dealerID = Integer.valueOf( jTextFieldDealerID.getText() );
                    CalculateFingerprintFromDealerId(dealerID);

                break;
        }
     
    }
    
    /**
     * This method calculates the Fingerprint from a PlantID
     */
    private void CalculateFingerprintFromPlantId(int plantID) 
    {
        // Produces upper-case hex padded to four digits after 0x: 1234 becomes 4D2 and then
        // 0x04D2, 10 becomes 0x000A, and 65535 stays 0xFFFF. Longer hex strings are kept whole.
        String hex = Integer.toHexString(plantID).toString().toUpperCase();
        
        if (hex.length() == 1){hex = "0x" + "000" + hex;}
        else if (hex.length() == 2){hex = "0x" + "00" + hex;}
        else if (hex.length() == 3){hex = "0x" + "0" + hex;}
        else {hex = "0x" + hex;}
        
        jTextFieldFingerprintID.setValue(hex);
    }
    
    /**
     * This method calculates the Fingerprint from a SystemSupplierID
     */
    private void CalculateFingerprintFromSupplierId(int systemSupplierID) 
    {
        // IDs 1..99 keep their decimal digits after 0x00, so 42 shows as 0x0042. IDs 154..65535
        // are converted to padded hex like plant IDs, so 300 shows as 0x012C. IDs 0 and 100..153
        // leave the field unchanged.
        if ((systemSupplierID >= 1 & systemSupplierID <= 99))
        {
            jTextFieldFingerprintID.setValue("0x" + "00" + systemSupplierID);
        }
        else if ((systemSupplierID >= 154 & systemSupplierID <= 65535))
        {
            String hex = Integer.toHexString(systemSupplierID).toString().toUpperCase();
            if (hex.length() == 1){hex = "0x" + "000" + hex;}
            else if (hex.length() == 2){hex = "0x" + "00" + hex;}
            else if (hex.length() == 3){hex = "0x" + "0" + hex;}
            else {hex = "0x" + hex;}
            jTextFieldFingerprintID.setValue(hex); 
        }
    }
    
    /**
     * This method calculates the Fingerprint from a DealerID
     */
    private void CalculateFingerprintFromDealerId(int dealerID) 
    {
        // Uses the same padding as plant IDs. With no upper bound here, 70000 becomes hex 11170
        // and shows as 0x11170.
        String hex = Integer.toHexString(dealerID).toString().toUpperCase();
        
        if (hex.length() == 1){hex = "0x" + "000" + hex;}
        else if (hex.length() == 2){hex = "0x" + "00" + hex;}
        else if (hex.length() == 3){hex = "0x" + "0" + hex;}
        else {hex = "0x" + hex;}
        
        jTextFieldFingerprintID.setValue(hex);
    }

	/**
	 * This method initializes jTextFieldTestereinsatzkennung
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldTestereinsatzkennung() {
		// The Default button resets this field to F.
		if (jTextFieldTestereinsatzkennung == null) {
			jTextFieldTestereinsatzkennung = new ValidatingTextField();
			jTextFieldTestereinsatzkennung.setPattern("9|A|B|D|E|F");
			jTextFieldTestereinsatzkennung.setType(4);
			jTextFieldTestereinsatzkennung.setToolTipText("F9 - FF");
		}
		return jTextFieldTestereinsatzkennung;
	}

	/**
	 * This method initializes jTextFieldProgrammiergratetyp
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldProgrammiergratetyp() {
		if (jTextFieldProgrammiergratetyp == null) {
			jTextFieldProgrammiergratetyp = new ValidatingTextField();
	        jTextFieldProgrammiergratetyp.setText("01"); // PGT always 01
	        jTextFieldProgrammiergratetyp.setEditable(false);
		}
		return jTextFieldProgrammiergratetyp;
	}

	/**
	 * This method initializes jTextFieldProgrammierGerateSeriennummer
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldProgrammierGerateSeriennummer() {
		if (jTextFieldProgrammierGerateSeriennummer == null) {
			jTextFieldProgrammierGerateSeriennummer = new ValidatingTextField();
			jTextFieldProgrammierGerateSeriennummer.setMax(8);
			jTextFieldProgrammierGerateSeriennummer.setType(4);
		}
		return jTextFieldProgrammierGerateSeriennummer;
	}

	/**
	 * This method initializes jTextFieldBusPrioritat
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBusPrioritat() {
		if (jTextFieldBusPrioritat == null) {
			jTextFieldBusPrioritat = new ValidatingTextField();
		}
		return jTextFieldBusPrioritat;
	}

	/**
	 * This method initializes jPanelFSCTab
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelFSCTab() {
		if (jPanelFSCTab == null) {
			jPanelFSCTab = new JPanel();
			jPanelFSCTab.setLayout(null);
            jPanelFSCTab.add(getJPanelFSCVerify(), null);
            jPanelFSCTab.add(getJPanelFSCAction(), null);
		}
		return jPanelFSCTab;
	}

	/**
	 * This method initializes jTextFieldCert
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldCert() {
		if (jTextFieldCert == null) {
			jTextFieldCert = new JTextField();
			jTextFieldCert.setBounds(new Rectangle(120, 20, 311, 21));
		}
		return jTextFieldCert;
	}

	/**
	 * This method initializes jButton1CertLoad
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1CertLoad() {
		if (jButton1CertLoad == null) {
			jButton1CertLoad = new JButton();
			jButton1CertLoad.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						selectCertPath();
					}
				});
			jButton1CertLoad.setText("..."); //$NON-NLS-1$
			jButton1CertLoad.setBounds(new Rectangle(440, 20, 36, 21));
		}
		return jButton1CertLoad;
	}

	/**
	 * Creates the file chooser to choose an FSC Cert.
	 */
	private void selectCertPath() {

		if (fcCert == null) {
			fcCert = new JFileChooser();
        }

		fcCert.setDialogTitle(Messages.getString("DialogOptions.10"));
		fcCert.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Opens at the current certificate path, so a stored file path starts the chooser in that
		// file's folder.
		fcCert.setCurrentDirectory(new File(jTextFieldCert.getText()));
		int returnVal = fcCert.showOpenDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fcCert.getSelectedFile();
            String filename = file.getAbsolutePath();
            jTextFieldCert.setText(filename);
		}
	}

	/**
	 * This method initializes jPanelFSCAction
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelFSCAction() {
		// Certificate path row and periodic-check box; saveProperties stores them as FSC_CERT_PATH
		// and PROPERTY_FSC_PERIODICAL_CHECK.
		if (jPanelFSCAction == null) {
			jLabel8 = new JLabel();
			jLabel8.setBounds(new Rectangle(10, 20, 101, 21));
			jLabel8.setText(Messages.getString("DialogOptions.cert")); //$NON-NLS-1$
			jLabel12 = new JLabel();
			jLabel12.setBounds(new Rectangle(10, 50, 101, 21));
			jLabel12.setText(Messages.getString("DialogOptions.perio")); //$NON-NLS-1$
			jPanelFSCAction = new JPanel();
			jPanelFSCAction.setLayout(null);
			jPanelFSCAction.setBounds(new Rectangle(0, 98, 486, 100));
			jPanelFSCAction.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.fsca"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelFSCAction.add(jLabel12, null);
			jPanelFSCAction.add(getJCheckBoxFSCPC(), null);
			jPanelFSCAction.add(getJTextFieldCert(), null);
			jPanelFSCAction.add(getJButton1CertLoad(), null);
			jPanelFSCAction.add(jLabel8, null);
		}
		return jPanelFSCAction;
	}

	/**
	 * This method initializes jCheckBoxFSCPC
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxFSCPC() {
		if (jCheckBoxFSCPC == null) {
			jCheckBoxFSCPC = new JCheckBox();
			jCheckBoxFSCPC.setBounds(new Rectangle(120, 50, 36, 21));
			jCheckBoxFSCPC.setEnabled(true);
		}
		return jCheckBoxFSCPC;
	}

	/**
	 * This method initializes jPanelFSCVerify
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelFSCVerify() {
		// The upper FSC panel holds only the verify check box, which is saved as
		// PROPERTY_FSC_VERIFY_ON.
		if (jPanelFSCVerify == null) {
			jLabel9 = new JLabel();
			jLabel9.setBounds(new Rectangle(10, 20, 101, 21));
			jLabel9.setText(Messages.getString("DialogOptions.ver")); //$NON-NLS-1$
			jPanelFSCVerify = new JPanel();
			jPanelFSCVerify.setLayout(null);
			jPanelFSCVerify.setBounds(new Rectangle(0, 13, 486, 76));
			jPanelFSCVerify.setBorder(
				BorderFactory.createTitledBorder(null, "FSC", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelFSCVerify.add(jLabel9, null);
			jPanelFSCVerify.add(getJCheckBoxFSCVerify(), null);
		}
		return jPanelFSCVerify;
	}

	/**
	 * This method initializes jCheckBoxFSCVerify
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxFSCVerify() {
		if (jCheckBoxFSCVerify == null) {
			jCheckBoxFSCVerify = new JCheckBox();
			jCheckBoxFSCVerify.setBounds(new Rectangle(120, 20, 31, 21));
		}
		return jCheckBoxFSCVerify;
	}

	/**
	 * This method initializes jPanelLanguage
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLanguage() {
		if (jPanelLanguage == null) {
			jPanelLanguage = new JPanel();
			jPanelLanguage.setLayout(null);
			// The German and English buttons share a ButtonGroup; initializeEntries selects one of
			// them from the language property.
			jPanelLanguage.setBounds(new Rectangle(0, 240, 486, 61));
			jPanelLanguage.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("EsysFrame.jMenuLanguages"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelLanguage.add(getJRadioButtonDe(), null);
			jPanelLanguage.add(getJRadioButtonEn(), null);
			ButtonGroup language = new ButtonGroup();
			language.add(jRadioButtonDe);
			language.add(jRadioButtonEn);
		}
		return jPanelLanguage;
	}

	/**
	 * This method initializes jPanelMemory
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelMemory() {
		if (jPanelMemory == null) {
			jLabelMemory = new JLabel();
			jLabelMemory.setBounds(15, 30, 73, 21);
			jLabelMemory.setText("RAM (MByte):"); //$NON-NLS-1$

			jLabelMemoryHint = new JLabel();
			jLabelMemoryHint.setBounds(100, 55, 441, 61);
			jLabelMemoryHint.setText(Messages.getString("DialogOptions.Programm.Memory.Hint")); //$NON-NLS-1$

			jPanelMemory = new JPanel();
			jPanelMemory.setLayout(null);
			jPanelMemory.setBounds(0, 100, 486, 131);
			jPanelMemory.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.12"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			jPanelMemory.add(jLabelMemory, null);
			jPanelMemory.add(getJTextFieldMemory(), null);
			jPanelMemory.add(jLabelMemoryHint, null);
		}
		return jPanelMemory;
	}

	/**
	 * This method initializes jTextFieldMemory
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldMemory() {
		// Free text; during a save, a value different from mem.size rewrites the batch file and
		// requires a restart.
		if (jTextFieldMemory == null) {
			jTextFieldMemory = new JTextField();
			jTextFieldMemory.setBounds(100, 30, 341, 21);
		}
		return jTextFieldMemory;
	}

	/**
	 * This method initializes jRadioButtonDe
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonDe() {
		if (jRadioButtonDe == null) {
			jRadioButtonDe = new JRadioButton();
			jRadioButtonDe.setBounds(new Rectangle(15, 25, 86, 21));
			jRadioButtonDe.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemGerman")); //$NON-NLS-1$
		}
		return jRadioButtonDe;
	}

	/**
	 * This method initializes jRadioButtonEn
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonEn() {
		if (jRadioButtonEn == null) {
			jRadioButtonEn = new JRadioButton();
			jRadioButtonEn.setBounds(new Rectangle(115, 25, 106, 21));
			jRadioButtonEn.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemEnglish")); //$NON-NLS-1$
		}
		return jRadioButtonEn;
	}

	/**
	 * This method initializes jPanelOptionsTab
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOptionsTab() {
		if (jPanelOptionsTab == null) {
			jPanelOptionsTab = new JPanel();
			jPanelOptionsTab.setLayout(null);
			
			// The check boxes sit at fixed y positions 25 pixels apart, from 25 to 300, and the
			// mode panel follows at y 330.
			jPanelOptionsTab.add(getJCheckBoxShowCanceledDialog());
			jPanelOptionsTab.add(getJCheckFileNotSavedWarning());
			jPanelOptionsTab.add(getJCheckBoxVcmUpdate());
			jPanelOptionsTab.add(getJCheckBoxWarningPdxChargerTalGeneration());
			jPanelOptionsTab.add(getJCheckBoxCheckSWE());
			jPanelOptionsTab.add(getJCheckBoxMsmUpdate());
			jPanelOptionsTab.add(getJCheckBoxConnectionInfo());
			jPanelOptionsTab.add(getJCheckBoxShowWarningotherProcesses());
			jPanelOptionsTab.add(getJCheckBoxShowSVTCollapsed());
			jPanelOptionsTab.add(getJCheckBoxShowInfoTALFinished());
			jPanelOptionsTab.add(getJCheckBoxDeleteHistoryFiles());
			jPanelOptionsTab.add(getJCheckBoxReadSVT());
						
			jPanelOptionsTab.add(getJPanelModus());

		}
		return jPanelOptionsTab;
	}
	
    /**
     * This method initializes jPanelModus
     * 
     * @return javax.swing.JPanel
     */
	private JPanel getJPanelModus() {
		// Unlike the other getters it keeps no field, so each call builds a new panel;
		// getJPanelOptionsTab calls it once. The radio buttons themselves are cached in fields.
		JPanel jPanelModus = null;
        if (jPanelModus == null) {
            jPanelModus = new JPanel();
            jPanelModus.setLayout(null);
            jPanelModus.setBounds(new Rectangle(0, 330, 486, 61));
            jPanelModus.setBorder(
                BorderFactory.createTitledBorder(null, Messages
                    .getString("DialogOptions.ux.option.header"), TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, null, null));
            jPanelModus.add(getJRadioButtonL6(), null);
            jPanelModus.add(getJRadioButtonUx(), null);
            // Grouping makes the car and bike choices exclusive; saveProperties stores the mode
            // from the bike button alone.
            ButtonGroup modus = new ButtonGroup();
            modus.add(jRadioButtonL6);
            modus.add(jRadioButtonUx);
        }
        return jPanelModus;
    }
	

	/**
	 * This method initializes jRadioButtonUx
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonUx() {
		if (jRadioButtonUx == null) {
			jRadioButtonUx = new JRadioButton();
			jRadioButtonUx.setBounds(new Rectangle(115, 25, 106, 21));
			jRadioButtonUx.setText(Messages.getString("DialogOptions.ux.option.bike")); //$NON-NLS-1$
		}
		return jRadioButtonUx;
	}


	/**
	 * This method initializes jRadioButtonL6
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonL6() {
		if (jRadioButtonL6 == null) {
			jRadioButtonL6 = new JRadioButton();
			jRadioButtonL6.setBounds(new Rectangle(15, 25, 86, 21));
			jRadioButtonL6.setText(Messages.getString("DialogOptions.ux.option.car")); //$NON-NLS-1$
		}
		return jRadioButtonL6;
	}

	
	/**
	 * This method initializes jCheckFileNotSavedWarning
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckFileNotSavedWarning() {
		if (jCheckFileNotSavedWarning == null) {
			jCheckFileNotSavedWarning = new JCheckBox();
			jCheckFileNotSavedWarning.setBounds(new Rectangle(20, 50, 440, 21));
			jCheckFileNotSavedWarning.setText(Messages.getString("DialogOptions.checkbox.fileNotSavedWarning")); //$NON-NLS-1$
		}
		return jCheckFileNotSavedWarning;
	}
	
    /**
     * This method initializes jCheckBoxVcmUpdate
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxVcmUpdate() {
        if (jCheckBoxVcmUpdate == null) {
            jCheckBoxVcmUpdate = new JCheckBox();
            jCheckBoxVcmUpdate.setBounds(new Rectangle(20, 75, 440, 21));
            jCheckBoxVcmUpdate.setText(Messages.getString("DialogOptions.checkbox.updateVcm")); //$NON-NLS-1$
        }
        return jCheckBoxVcmUpdate;
    }

    /**
     * This method initializes jCheckBoxMsmUpdate
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxMsmUpdate() {
        if (jCheckBoxMsmUpdate == null) {
            jCheckBoxMsmUpdate = new JCheckBox();
            jCheckBoxMsmUpdate.setBounds(new Rectangle(20, 150, 440, 21));
            jCheckBoxMsmUpdate.setText(Messages.getString("DialogOptions.checkbox.updateMsm")); //$NON-NLS-1$
        }
        return jCheckBoxMsmUpdate;
    }

    /**
     * This method initializes jCheckBoxConnectionInfo
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxConnectionInfo() {
        if (jCheckBoxConnectionInfo == null) {
            jCheckBoxConnectionInfo = new JCheckBox();
            jCheckBoxConnectionInfo.setBounds(new Rectangle(20, 175, 440, 21));
            jCheckBoxConnectionInfo.setText(Messages.getString("DialogOptions.checkbox.connectionInfo")); //$NON-NLS-1$
        }
        return jCheckBoxConnectionInfo;
    }

    /**
     * This method initializes jCheckBoxShowWarningOtherProcesses
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxShowWarningotherProcesses() {
        if (jCheckBoxShowWarningOtherProcesses == null) {
            jCheckBoxShowWarningOtherProcesses = new JCheckBox();
            jCheckBoxShowWarningOtherProcesses.setBounds(new Rectangle(20, 200, 440, 21));
            jCheckBoxShowWarningOtherProcesses.setText(Messages.getString("DialogOptions.checkbox.showWarningOtherProcesses")); //$NON-NLS-1$
        }
        return jCheckBoxShowWarningOtherProcesses;
    }

    /**
     * This method initializes jCheckBoxShowSVTCollapsed
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxShowSVTCollapsed() {
        if (jCheckBoxShowSVTCollapsed == null) {
            jCheckBoxShowSVTCollapsed = new JCheckBox();
            jCheckBoxShowSVTCollapsed.setBounds(new Rectangle(20, 225, 440, 21));
            jCheckBoxShowSVTCollapsed.setText(Messages.getString("DialogOptions.checkbox.showSVTCollapsed")); //$NON-NLS-1$
        }
        return jCheckBoxShowSVTCollapsed;
    }
    
    
    /**
     * This method initializes jCheckBoxShowTALFinished
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxShowInfoTALFinished() {
        if (jCheckBoxShowTALFinished == null) {
            jCheckBoxShowTALFinished = new JCheckBox();
            jCheckBoxShowTALFinished.setBounds(new Rectangle(20, 250, 440, 21));
            jCheckBoxShowTALFinished.setText(Messages.getString("DialogOptions.checkbox.showInfoTALFinished")); //$NON-NLS-1$
        }
        return jCheckBoxShowTALFinished;
    }
    
    
    /**
     * This method initializes jCheckBoxDeleteHistoryFiles
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxDeleteHistoryFiles() {
        if (jCheckBoxDeleteHistoryFiles == null) {
            jCheckBoxDeleteHistoryFiles = new JCheckBox();
            jCheckBoxDeleteHistoryFiles.setBounds(new Rectangle(20, 275, 440, 21));
            jCheckBoxDeleteHistoryFiles.setText(Messages.getString("DialogOptions.checkbox.RecentFiles")); //$NON-NLS-1$
        }
        return jCheckBoxDeleteHistoryFiles;
    }

    /**
     * This method initializes jCheckBoxReadSVT
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxReadSVT() {
        if (jCheckBoxReadSVT == null) {
            jCheckBoxReadSVT = new JCheckBox();
            jCheckBoxReadSVT.setBounds(new Rectangle(20, 300, 440, 21));
            jCheckBoxReadSVT.setText(Messages.getString("DialogOptions.checkbox.ReadSVT")); //$NON-NLS-1$
        }
        return jCheckBoxReadSVT;
    }           
	
    /**
     * This method initializes jCheckBoxShowWarningPdxChargerTalGeneration
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxWarningPdxChargerTalGeneration() {
        if (jCheckBoxShowWarningPdxChargerTalGeneration == null) {
            jCheckBoxShowWarningPdxChargerTalGeneration = new JCheckBox();
            jCheckBoxShowWarningPdxChargerTalGeneration.setBounds(new Rectangle(20, 100, 440, 21));
            jCheckBoxShowWarningPdxChargerTalGeneration.setText(Messages.getString("DialogOptions.checkbox.warinig.pdxcharger.talgeneration")); //$NON-NLS-1$
        }
        return jCheckBoxShowWarningPdxChargerTalGeneration;
    }
    
    /**
     * This method initializes jCheckBoxCheckSWE
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxCheckSWE() {
        if (jCheckBoxCheckSWE == null) {
            jCheckBoxCheckSWE = new JCheckBox();
            jCheckBoxCheckSWE.setBounds(new Rectangle(20, 125, 440, 21));
            jCheckBoxCheckSWE.setText(Messages.getString("DialogOptions.checkbox.check.swe")); //$NON-NLS-1$
        }
        return jCheckBoxCheckSWE;
    }
	
    /**
     * This method initializes jCheckBoxShowCanceledDialog
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBoxShowCanceledDialog() {
        if (jCheckBoxShowCanceledDialog == null) {
            jCheckBoxShowCanceledDialog = new JCheckBox();
            jCheckBoxShowCanceledDialog.setBounds(new Rectangle(20, 25, 440, 21));
            jCheckBoxShowCanceledDialog.setText(Messages.getString("DialogOptions.checkbox.showCanceledDialog")); //$NON-NLS-1$
        }
        return jCheckBoxShowCanceledDialog;
    }
	
	/**
	 * This method initializes jPanelConnectionsTab
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getJPanelConnectionsTab() {
        if (jPanelConnectionsTab == null) {
            jPanelConnectionsTab = new JPanel();
            // BoxLayout stacks the timeout row and the three panels vertically and sizes them
            // itself, so the setBounds calls on these children do not decide their placement.
            jPanelConnectionsTab.setLayout(new BoxLayout(jPanelConnectionsTab, BoxLayout.Y_AXIS));
            final JPanel all = new JPanel();
            all.setLayout(null);
            all.setBounds(0, 13, 484, 50);
            final JLabel tmp = new JLabel();
            tmp.setBounds(new Rectangle(25, 34, 201, 16));
            tmp.setText(Messages.getString("DialogOptions.label.addTransmTimeout")); //$NON-NLS-1$
            tmp.setToolTipText(Messages.getString("DialogOptions.label.addTransmTimeout.all"));
            all.add(tmp);
            all.add(getJTextFieldAddTransmissionTimeoutAll(), null);
            jPanelConnectionsTab.add(all);
            jPanelConnectionsTab.add(getJPanelConnections(), null);
            jPanelConnectionsTab.add(getJPanelICOMConnection());
            jPanelConnectionsTab.add(getJPanelHttpUpdate());
        }
		return jPanelConnectionsTab;
	}

    /**
     * The panel uses a null layout, so the GridBagConstraints passed to add are ignored and the
     * setBounds values position the children.
     */
    private java.awt.Component getJPanelHttpUpdate() {
        if (jPanelHttpUpdate == null) {
            jPanelHttpUpdate = new JPanel();
            jPanelHttpUpdate.setLayout(null);
            jPanelHttpUpdate.setBorder(
                BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.httpupdate.title"), TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("MS Sans Serif", Font.PLAIN, 11), Color.black)); //$NON-NLS-1$
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridheight = GridBagConstraints.REMAINDER;
            JLabel jLabelHttpServerActivation = new JLabel();
                    constraints.gridx = 0;
                    constraints.gridy = 0;
            jLabelHttpServerActivation.setText(Messages.getString("DialogOptions.httpupdate.startinghttpserver"));
            jLabelHttpServerActivation.setToolTipText(Messages.getString("DialogOptions.httpupdate.startinghttpserver.tooltip")); //$NON-NLS-1$
            jLabelHttpServerActivation.setBounds(new Rectangle(27, 20, 150, 40));
                    jPanelHttpUpdate.add(jLabelHttpServerActivation, constraints);
            JLabel jLabelServerPort = new JLabel();
                    constraints.gridy = 1;
            jLabelServerPort.setText(Messages.getString("DialogOptions.httpupdate.serverport"));
            jLabelServerPort.setBounds(new Rectangle(27, 65, 150, 20));
                    jPanelHttpUpdate.add(jLabelServerPort, constraints);
                    
                    constraints.gridwidth = GridBagConstraints.REMAINDER;
                    constraints.fill = GridBagConstraints.HORIZONTAL;
                    
                    // Created directly rather than through a getter, so initializeEntries and
                    // saveProperties depend on this panel having been built; ports are limited to
                    // 1..65535.
                    jTextFieldHttpServerPort = new ValidatingTextField(new IntegerFormat(1, 65535), true);
                    constraints.gridx = 1;
                    constraints.gridy = 1;
                    jTextFieldHttpServerPort.setBounds(new Rectangle(250, 65, 150, 20));
                    jPanelHttpUpdate.add(jTextFieldHttpServerPort, constraints);
                    
                    // Also created inline; its state maps to HttpUpdate.Activation, which reads as
                    // true when absent.
                    jCheckBoxHttpServerActivation = new JCheckBox();
                    constraints.gridy = 0;
                    jCheckBoxHttpServerActivation.setBounds(new Rectangle(248, 25, 150, 20));
            jPanelHttpUpdate.add(jCheckBoxHttpServerActivation, constraints);
        }
        return jPanelHttpUpdate;
    }
    
    private java.awt.Component getJPanelICOMConnection() {
        if (jPanelICOMConnection == null) {
            final JLabel jLabelBasePort = new JLabel();
            jLabelBasePort.setBounds(new Rectangle(27, 40, 199, 16));
            jLabelBasePort.setText(Messages.getString("DialogOptions.label.baseport"));
            jPanelICOMConnection = new JPanel();
            jPanelICOMConnection.setLayout(null);
            jPanelICOMConnection.setBounds(0, 13, 484, 40);
            jPanelICOMConnection.setBorder(
                BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.icom.title"), TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("MS Sans Serif", Font.PLAIN, 11), Color.black)); //$NON-NLS-1$
            // Created inline like the HTTP port field, so it exists only after this panel has been
            // built.
            jTextFieldBasePort = new ValidatingTextField(new IntegerFormat(false), true);
            jTextFieldBasePort.setBounds(new Rectangle(240, 40, 196, 20));
            jPanelICOMConnection.add(jTextFieldBasePort, null);
            jPanelICOMConnection.add(jLabelBasePort, null);
        }
        return jPanelICOMConnection;
    }

    /**
	 * This method initializes jPanelConnections
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelConnections() {
		if (jPanelConnections == null) {
			jLabel15 = new JLabel();
			jLabel15.setBounds(new Rectangle(29, 68, 197, 16));
			jLabel15.setText(Messages.getString("DialogOptions.label.MDANo")); //$NON-NLS-1$
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(27, 44, 199, 16));
			jLabel11.setText(Messages.getString("DialogOptions.label.vin")); //$NON-NLS-1$
			jLabel10 = new JLabel();
			jLabel10.setBounds(new Rectangle(25, 20, 201, 16));
			jLabel10.setText(Messages.getString("DialogOptions.label.addTransmTimeout")); //$NON-NLS-1$
			jLabel10.setToolTipText(Messages.getString("DialogOptions.label.addTransmTimeout.funk"));
			jPanelConnections = new JPanel();
			jPanelConnections.setLayout(null);
			jPanelConnections.setBounds(0, 13, 484, 110);
			jPanelConnections.setBorder(
				BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.funk.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS Sans Serif", Font.PLAIN, 11), Color.black)); //$NON-NLS-1$
			jPanelConnections.add(jLabel10, null);
			jPanelConnections.add(getJTextFieldMDANo(), null);
			jPanelConnections.add(getJTextFieldVIN(), null);
			jPanelConnections.add(getJTextFieldAddTransmissionTimeout(), null);
			jPanelConnections.add(jLabel11, null);
			jPanelConnections.add(jLabel15, null);
		}
		return jPanelConnections;
	}
	
    /**
     * This method initializes jPaneExternalEditorTab
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelExternalEditorTab() {
        if (jPaneExternalEditorTab == null) {
        	jPaneExternalEditorTab = new JPanel();
        	jPaneExternalEditorTab.setLayout(null);
        	jPaneExternalEditorTab.add(getJPanelExternalEditor(), null);
        }
        return jPaneExternalEditorTab;
    }

    /**
     * This method initializes jPanelEstTab
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelEstTab() {
        if (jPanelEstTab == null) {
        	jPanelEstTab = new JPanel();
        	jPanelEstTab.setLayout(null);
        	jPanelEstTab.add(getJPanelESTFile(), null);
        }
        return jPanelEstTab;
    }
    
    /**
     * This method initializes jPanelOdxTab
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelOdxTab() {
        if (jPanelOdxTab == null) {
            jPanelOdxTab = new JPanel();
            jPanelOdxTab.setLayout(null);
            jPanelOdxTab.add(getJPanelODX(), null);
            jPanelOdxTab.add(getJPanelDocSize(), null);
        }
        return jPanelOdxTab;
    }
    
    /**
     * The document size field is created inline here and saved as doc.component.size.
     */
    private JPanel getJPanelDocSize() {
        if (jPanelDocSize == null) {
            final JLabel jLabelDocSize = new JLabel();
            jLabelDocSize.setBounds(15, 30, 73, 21);
            jLabelDocSize.setText(Messages.getString("DialogOptions.docSize.label"));
            jPanelDocSize = new JPanel();
            jPanelDocSize.setLayout(null);
            jPanelDocSize.setBounds(0, 100, 486, 71);
            jPanelDocSize.setBorder(BorderFactory.createTitledBorder(null,
                Messages.getString("DialogOptions.docSize.title"), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                null, null));
            jPanelDocSize.add(jLabelDocSize, null);
            jTextFieldDocSize = new JTextField();
            jTextFieldDocSize.setBounds(100, 30, 341, 21);
            jPanelDocSize.add(jTextFieldDocSize, null);
        }
        
        return jPanelDocSize;
    }
    
	/**
	 * This method initializes jTextFieldMDANo
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldMDANo() {
		if (jTextFieldMDANo == null) {
			jTextFieldMDANo = new JTextField();
			jTextFieldMDANo.setBounds(new Rectangle(240, 68, 196, 20));
		}
		return jTextFieldMDANo;
	}

	/**
	 * This method initializes jTextFieldVIN
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldVIN() {
		if (jTextFieldVIN == null) {
			// Validated with VinShortFormat and saved as Funk.VIN.
			jTextFieldVIN = new ValidatingTextField(new VinShortFormat());
			jTextFieldVIN.setBounds(new Rectangle(240, 44, 196, 20));
		}
		return jTextFieldVIN;
	}

    /**
     * This method initializes jTextFieldAddTransmissionTimeoutAll
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldAddTransmissionTimeoutAll() {
        if (jTextFieldAddTransmissionTimeoutAll == null) {
            jTextFieldAddTransmissionTimeoutAll =
                new ValidatingTextField(new IntegerFormat(0, 10000), true);
            jTextFieldAddTransmissionTimeoutAll.setBounds(new Rectangle(240, 32, 196, 20));
        }
        return jTextFieldAddTransmissionTimeoutAll;
    }
    
	/**
	 * This method initializes jTextFieldAddTransmissionTimeout
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldAddTransmissionTimeout() {
		if (jTextFieldAddTransmissionTimeout == null) {
            // Saved as Funk.AddTransmissionTimeout, separately from the timeout for all
            // connections.
            jTextFieldAddTransmissionTimeout = new ValidatingTextField(new IntegerFormat(false), true);
            jTextFieldAddTransmissionTimeout.setBounds(new Rectangle(240, 20, 196, 20));
		}
		return jTextFieldAddTransmissionTimeout;
	}
	
	 /**
     * This method initializes jPanelODX
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelODX() {
        if (jPanelODX == null) {
            JLabel label = new JLabel();
            label.setBounds(15, 30, 100, 21);
            label.setText(Messages.getString("DialogOptions.odx.path"));
            jPanelODX = new JPanel();
            jPanelODX.setLayout(null);
            jPanelODX.setBounds(0, 13, 486, 78);
            jPanelODX.setBorder(BorderFactory.createTitledBorder(null,
                Messages.getString("DialogOptions.odx.bordertext"), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                null, null));
            jPanelODX.add(label, null);
            jPanelODX.add(getJTextFieldOdxRule(), null);
            jPanelODX.add(getJButtonOpenOdxRule(), null);
        }
        return jPanelODX;
    }
    /**
     * This method initializes jTextFieldOdxRule
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldOdxRule() {
        if (jTextFieldOdxRule == null) {
            jTextFieldOdxRule = new JTextField();
            jTextFieldOdxRule.setBounds(100, 30, 341, 21);
        }
        return jTextFieldOdxRule;
    }
    /**
     * This method initializes jButtonOpenOdxRule
     *
     * @return javax.swing.JButton
     */
    private JButton getJButtonOpenOdxRule() {
        if (jButtonOpenOdxRule == null) {
            // The button's ... label and click behavior come from a new ActionSelectRulePath.
            jButtonOpenOdxRule = new JButton(new ActionSelectRulePath());
            jButtonOpenOdxRule.setBounds(450, 30, 26, 21);
            jButtonOpenOdxRule.setHorizontalTextPosition(SwingConstants.CENTER);
        }
        return jButtonOpenOdxRule;
    }
    private class ActionSelectRulePath extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;
        public ActionSelectRulePath() {
            // Uses the same qualified super call as ActionSelectHomePath; this action also enables
            // itself in its constructor.
            DialogOptions.this.getView().super();
            this.putValue(Action.NAME, "...");
            this.setEnabled(true);
        }
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            selectOdxRule();
        }
    }

    /**
     * Creates the file chooser to choose a odx rule directory.
     */
    private void selectOdxRule() {

        // Resets the shared chooser to directory mode with the directory filter. Only an approved
        // selection that is a directory changes the field.
        fc.setDialogTitle(Messages.getString("DialogOptions.odx.rule.open"));
        fc.setFileFilter(util.getDirFileFilter());
        fc.setCurrentDirectory(new File(jTextFieldOdxRule.getText()));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            if (file.isDirectory()) {
                jTextFieldOdxRule.setText(file.getAbsolutePath());
            }
        }
    }

}
