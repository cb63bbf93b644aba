/*
 * Swing view that shows the result of one TAL run in five tabs: a per-ECU status grid, the
 * execution context, the generation context, the text of the executed file, and a zoomable timing
 * image. The constructor builds every tab, table and text field at once through the lazy getters,
 * so initValues can fill them later without null checks. initValues clears and refills each tab
 * from a TAL and the executed file, then asks the controller for the diagram. The grid reads from
 * two parallel lists, the ECU keys and one Talstatus row per ECU, which share the same row index.
 * Double-clicking a status cell looks up the TAL line id stored for that cell and highlights the
 * matching talLine tag in the text tab.
 */
package com.torvatec.esys.gui.tal.talstatus.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talstatus.controller.TalStatusController;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionContext;
import com.torvatec.psdz.api.data.tal.TALGenerationContext;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class TalStatusView extends AbstractView {
	
	/**
	 * Category names. setTalStatus compares them with TACategories.toString(), and
	 * Talstatus.getStat and getTlId compare them with the TalLogic.CAT column names. Both matches
	 * are exact and case sensitive, so SFA_DEPLOY only matches "SfaDeploy" with a capital S. A
	 * column whose name matches none of these shows the fallback text of getStat.
	 */
	private static final String BL_FLASH = "blFlash";
	private static final String SW_DEPLOY = "swDeploy";
    private static final String CD_DEPLOY = "cdDeploy";
	private static final String ID_BACKUP = "idBackup";
	private static final String HW_INSTALL = "hwInstall";
	private static final String HW_DE_INSTALL = "hwDeinstall";
    private static final String ID_RESTORE = "idRestore";
	private static final String ID_DELETE = "idDelete";
	private static final String IBA_DEPLOY = "ibaDeploy";
    private static final String GATEWAY_TABLE_DEPLOY = "gatewayTableDeploy";
	private static final String FSC_DEPLOY = "fscDeploy";
	private static final String HDD_UPDATE = "hddUpdate";
	private static final String SFA_DEPLOY = "SfaDeploy";
	private static final String ECU_ACTIVATE = "ecuActivate";
	private static final String ECU_POLL = "ecuPoll";
	private static final String ECU_MIRROR_DEPLOY = "ecuMirrorDeploy";
	
	/**
	 * Texts written into the read-only fields for boolean flags of both contexts.
	 */
	private static final String TRUE = "True";
	private static final String FALSE = "False";

	private static final long serialVersionUID = 1L;

	/**
	 * Owner frame handed to the two inner context panels, which pass it on to AbstractView.
	 */
	private final Frame frame;
	private JPanel jPanelMain = null;
	private JPanel jPanelStatus = null;
	private JPanel jPanelExecutionContext = null;
	private JPanel jPanelGenerationContext = null;
	private JPanel jPanelTimeGraph = null;

	private JTabbedPane jTabbedPane = null; 

	private JScrollPane jScrollPaneParamterTab = null;
	private JScrollPane jScrollPaneGenerationContextTab = null;
	private JScrollPane jScrollPaneXMLTab = null;
	private JScrollPane jScrollPaneTimeTab = null;

	private JEditorPane jEditorPaneXMLTab = null;

	private JTable jTableECU = null;
	/**
	 * Created once by getJTableECU while the constructor runs. initEcuTable uses this field
	 * directly to fire its change event.
	 */
	private EcuTableModel ecuTableModel = null;
    /**
     * One Talstatus per grid row, in the same order as extallist. getValueAt and getTlIdAt index
     * both lists with the same row number, so the two lists must always be rebuilt together.
     */
    private final List<Talstatus> talstatlist = new ArrayList<>();
    /**
     * Sorted ECU keys without duplicates, each built as base variant, "_" and diagnostic address
     * offset. They are shown in column 0.
     */
    private final List<String> extallist = new ArrayList<>();
    /**
     * One renderer instance shared by every cell of the ECU grid. Because Swing reuses it for each
     * cell, it resets the tooltip and background on every call.
     */
    private final TalStatusCellRenderer ren = new TalStatusCellRenderer();

	/**
	 * Zoom of the time graph in percent. initTimeView sets it to 100, and the mouse wheel moves it
	 * in steps of 10, never below 0.
	 */
	private int zoomfaktor;

	/**
	 * Execution-context fields. The panel builders create them when called with isExecContext
	 * true, and initExecutionContextinfo fills them.
	 */
	private JTextField txtVin;
	private JTextField txtMPN;
    private JTextField txtVI;
    private JTextField txtBR;
    private JTextField txtBI;
	private JTextField txtAL;
	private JTextField txtInterface;

	private JTextField txtApplication;
	private JTextField txtApi;
	private JTextField txtCore;
	private JTextField txtCodeSysLib;
	private JTextField txtMcd;
	private JTextField txtJobLib;
	private JTextField txtKisAl;
	private JTextField txtKisWb;
	private JTextField txtJavaRTE;
	private JTextField txtTemplateGlobal;
	private JTextField txtTemplateProject;

	private JTextField txtParallel;
	private JTextField txtUseFlaMode;
	private JTextField txtUseAEP;
	private JTextField txtMileage;
	private JTextField txtProgModeSwAct;
	private JTextField txtManageRoe;
	private JTextField txtExpectedSgbmidValidation;

	private JTextField txtHddUpdateUrl;
	private JTextField txtTaMaxRepeat;
	private JTextField txtUseProgCounter;
	private JTextField txtCodingType;
	private JTextField txtTesterServiceId;
	private JTextField txtProgDevSerial;
	private JTextField txtOrganisationID;
	private JTextField txtProgDevType;

	private JTextField txtOs;
	private JTextField txtOsArch;
	private JTextField txtHostname;

	/**
	 * Read-only one-column tables of ECU identifiers from the execution context. whitelist is
	 * filled from getGwToSwitchToProgMode, blacklist from getECUsNotToSwitchToProgrammingMode.
	 */
	private JTable whitelist;
	private JTable blacklist;
	private JTable ecusToPreventUDSFallbackTable;

	/**
	 * Generation-context counterparts of the connection, version and system-info fields. The
	 * shared builders create these when called with isExecContext false.
	 */
	private JTextField txtVinGenerationContext;
	private JTextField txtMPNGenerationContext;
	private JTextField txtVIGenerationContext;
	private JTextField txtBRGenerationContext;
	private JTextField txtBIGenerationContext;
	private JTextField txtALGenerationContext;
	private JTextField txtInterfaceGenerationContext;

	private JTextField txtApplicationGenerationContext;
	private JTextField txtApiGenerationContext;
	private JTextField txtCoreGenerationContext;
	private JTextField txtCodeSysLibGenerationContext;
	private JTextField txtMcdGenerationContext;
	private JTextField txtJobLibGenerationContext;
	private JTextField txtKisAlGenerationContext;
	private JTextField txtKisWbGenerationContext;
	private JTextField txtJavaRTEGenerationContext;
	private JTextField txtTemplateGlobalGenerationContext;
	private JTextField txtTemplateProjectGenerationContext;
	
	private JTextField txtVinGenerationConfig;
	private JTextField txtSollverbauung;
	private JTextField txtBlackList;
	private JTextField txtWhiteList;
	private JTextField txtConfigParams;
	private JTextField txtBackupData;
	
	/**
	 * Multi-line areas for the fseq and cseq sequence information, five lines each.
	 */
	private JTextArea txtFSEQ;
	private JTextArea txtCSEQ;

	private JTextField txtOsGenerationContext;
	private JTextField txtOsArchGenerationContext;
	private JTextField txtHostnameGenerationContext;

	/**
	 * Must be set through setController before initValues, because initTimeView calls
	 * updateDiagram on it without a null check.
	 */
	private transient TalStatusController controller;
	
	/**
	 * Pixel height used for every label and text field; the two sequence areas use eight times
	 * this, 144 pixels.
	 */
	static final int PREFERRED_HIGHT = 18;
	/**
	 * Height of each of the three ECU list tables in the execution config panel.
	 */
	static final int PREFERRED_TABLE_HIGHT = 200;

	/**
	 * Builds the whole component tree at once. frame has to be assigned before initialize(),
	 * because the ExecutionContextPanel and GenerationContextPanel constructors pass it to
	 * AbstractView while the tabs are being built.
	 */
	public TalStatusView(Frame pframe) {
		super(pframe);
		
		frame = pframe;
		initialize();
	}

	public final void setController(TalStatusController controller) {
		this.controller = controller;
	}

	/**
	 * Refills every tab for one TAL. The ECU grid is rebuilt first, and the text tab is loaded
	 * before any double-click can search it. An IOException from initTimeView propagates to the
	 * caller, while read errors in initXMLView go to the error handler and the remaining steps
	 * still run.
	 */
	public void initValues(TAL ptal, File executedTal) throws IOException {
		initEcuTable(ptal);
		initExecutionContextinfo(ptal);
		initGenerationContextinfo(ptal);
		initXMLView(executedTal);
		initTimeView(executedTal);
	}

	/**
	 * Replaces whatever the time panel shows with a new ImageComponent holding the image read from
	 * the file. If ImageIO.read throws, the panel has already been emptied by removeAll and stays
	 * empty, and the error goes to the error handler.
	 */
	public void showPictureInGraphicPanel(File diagram) {
	    try {          
            jPanelTimeGraph.removeAll();
            ImageComponent imageComponent = new ImageComponent();
			BufferedImage timeGraph = ImageIO.read(diagram);
			imageComponent.setImage(timeGraph);
            jPanelTimeGraph.add(imageComponent);
            jPanelTimeGraph.repaint();
        } catch (IOException e1) {
            EsysFactory.createErrorHandler().handle(e1);
        }
	}

	/**
	 * Shows a message instead of the image. A GridBagLayout with default constraints centres the
	 * single label. The layout stays on the panel for images added later.
	 */
	public void showTextInGraphicPanel(String message) {
        jPanelTimeGraph.removeAll();
        jPanelTimeGraph.setLayout(new GridBagLayout());
        jPanelTimeGraph.add(new JLabel(message));
    }
	
	/**
	 * Indexes follow the order of addTab in getJTabbedPane: 0 ECU grid, 1 execution context, 2
	 * generation context, 3 file text, 4 time graph.
	 */
	public void selectTabbedPane(int index){
		getJTabbedPane().setSelectedIndex(index);
	}
	
	public int getSelectedTabbedPane(){
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * Called only from the constructor. getJPanelMain builds the tabbed pane, and through it every
	 * tab and field.
	 */
	private final void initialize() {
		BorderLayout bl = new BorderLayout();
		setLayout(bl);
		add(getJPanelMain(), BorderLayout.CENTER);
		setMinimumSize(new Dimension(200, 300));
		setPreferredSize(new Dimension(250, 400));
	}

	private JPanel getJPanelMain() {
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new BorderLayout());
			jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}

	/**
	 * The first call creates all five tabs in a fixed order, which fixes the indexes used by
	 * selectTabbedPane and getSelectedTabbedPane. Later calls return the same pane.
	 */
	public final JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab(Messages.getString("TalStatusView.ECU"), null,
					getJScrollPaneStatus());
			jTabbedPane.addTab(Messages.getString("TalStatusView.ExecCON"),
					null, getJScrollPaneExecutionContext());
			jTabbedPane.addTab(Messages.getString("TalStatusView.GenCON"), null,
					getJScrollPaneGenerationContext());
			jTabbedPane.addTab(Messages.getString("TalStatusView.XML"), null,
					getJScrollPaneXml());
			jTabbedPane.addTab(Messages.getString("TalStatusView.TIME"), null,
					getJScrollPaneTiming());
		}

		return jTabbedPane;
	}

	/**
	 * The grid sits in a scroll pane so that its column headers are shown and long ECU lists
	 * scroll.
	 */
	private JPanel getJScrollPaneStatus() {
		if (jPanelStatus == null) {
			jPanelStatus = new JPanel();
			jPanelStatus.setLayout(new BorderLayout());
			jPanelStatus.add(new JScrollPane(getJTableECU()), BorderLayout.CENTER);
		}
		return jPanelStatus;
	}

	private JScrollPane getJScrollPaneExecutionContext() {
		if (jScrollPaneParamterTab == null) {
			jScrollPaneParamterTab = new JScrollPane(
					getJPanelExecutionContext());
		}
		return jScrollPaneParamterTab;
	}

	private JScrollPane getJScrollPaneGenerationContext() {
		if (jScrollPaneGenerationContextTab == null) {
			jScrollPaneGenerationContextTab = new JScrollPane(
					getJPanelGenerationContext());
		}
		return jScrollPaneGenerationContextTab;
	}

	private JScrollPane getJScrollPaneXml() {
		if (jScrollPaneXMLTab == null) {
			jScrollPaneXMLTab = new JScrollPane(getJEditorPane());
		}
		return jScrollPaneXMLTab;
	}

	private JScrollPane getJScrollPaneTiming() {
		if (jScrollPaneTimeTab == null) {
			jScrollPaneTimeTab = new JScrollPane(getTimeGraphPane());
		}
		return jScrollPaneTimeTab;
	}

	/**
	 * Lays the content out as a two-column GridBag grid. The left column stacks connection
	 * parameters, versions and fingerprint in rows 0 to 2. The right column holds the execution
	 * config across rows 0 and 1, and the system info in row 2. The outer left-aligned FlowLayout
	 * keeps the grid at its preferred size instead of stretching it to the tab.
	 */
	private JPanel getJPanelExecutionContext() {
		if (jPanelExecutionContext == null) {
			jPanelExecutionContext = new ExecutionContextPanel();
			jPanelExecutionContext.setLayout(new FlowLayout(FlowLayout.LEFT));

			JPanel content = new JPanel();
			content.setLayout(new GridBagLayout());
			
			final int PANEL_WIDTH = 550;

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;

			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridy = 0;
			content.add(getJPanelConnectionparameter(PANEL_WIDTH, 200, true), gbc);
			gbc.gridy = 1;
			// 270 + 20 gives 290 pixels for the eleven rows of the versions box.
			content.add(getJPanelVersions(PANEL_WIDTH, 270 + 20, true), gbc);
			gbc.gridy = 2;
			content.add(getJPanelFingerprint(PANEL_WIDTH, 80), gbc);
			
			gbc.gridy = 0;
			gbc.gridx = 1;
			gbc.gridheight = 2;
			// gridheight 2 makes the config box as tall as the first two left rows. Its 495 pixels
			// match 200 + 290 plus the 5-pixel top inset of the second row.
			content.add(getJPanelExecutionConfig(PANEL_WIDTH, 495), gbc);
			gbc.gridy = 2;
			// gridheight must go back to 1, or the system-info box would also claim two rows.
			gbc.gridheight = 1;
			content.add(getJPanelSysteminfo(PANEL_WIDTH, 80, true), gbc);
			jPanelExecutionContext.add(content);
		}
		
		return jPanelExecutionContext;
	}

	/**
	 * Same two-column grid as the execution tab. Here the system-info box takes row 2 across both
	 * columns, and the generation config spans rows 0 and 1 on the right.
	 */
	private JPanel getJPanelGenerationContext() {
		if (jPanelGenerationContext == null) {
			jPanelGenerationContext = new GenerationContextPanel();
			jPanelGenerationContext.setLayout(new FlowLayout(FlowLayout.LEFT));

			JPanel content = new JPanel();
			content.setLayout(new GridBagLayout());
			final int PANEL_WIDTH = 550;

			GridBagConstraints gbcConstraints = new GridBagConstraints();
			gbcConstraints.insets = new Insets(5, 5, 0, 0);
			gbcConstraints.anchor = GridBagConstraints.WEST;
			
			gbcConstraints.gridx = 0;
			gbcConstraints.fill = GridBagConstraints.NONE;
			gbcConstraints.gridy = 0;
			content.add(getJPanelConnectionparameter(PANEL_WIDTH, 200, false),gbcConstraints);
			gbcConstraints.gridy = 1;
			content.add(getJPanelVersions(PANEL_WIDTH, 270 + 20, false),gbcConstraints);
			gbcConstraints.gridy = 2;
			gbcConstraints.gridheight = 1;
			gbcConstraints.gridwidth = 2;
			// 1105 pixels equals two 550-pixel columns plus one 5-pixel left inset, so the box
			// lines up with both columns above it.
			content.add(getJPanelSysteminfo(1105, 50, false),gbcConstraints);

			// gridwidth is reset to 1, or the config box would span two columns starting at column
			// 1.
			gbcConstraints.gridx = 1;
			gbcConstraints.gridy = 0;
			gbcConstraints.gridheight = 2;
			gbcConstraints.gridwidth = 1;
			content.add(getJPanelGenerationConfig(PANEL_WIDTH, 495),gbcConstraints);
			
			jPanelGenerationContext.add(content);
		}
		return jPanelGenerationContext;
	}

	/**
	 * Builds the connection-parameter box: seven label and field rows in a one-column GridLayout,
	 * which splits the box height evenly between them. The flag decides whether the new fields are
	 * stored in the execution or the generation field set. The tmp locals let the same layout code
	 * below serve both sets. Calling it again with the same flag makes the stored fields point to
	 * the newer box.
	 */
	private JPanel getJPanelConnectionparameter(final int width, final int hight, boolean isExecContext) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(
				LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar")));
		panel.setLayout(new GridLayout(0, 1));
		
		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 400;
		
		JTextField tmpVin;
		JTextField tmpMPN;
		JTextField tmpVI;
		JTextField tmpBR;
		JTextField tmpBI;
		JTextField tmpAL;
		JTextField tmpInterface;

		if(isExecContext) {			
			tmpVin = txtVin = getJTextField(TEXT_WIDTH);
			tmpMPN = txtMPN = getJTextField(TEXT_WIDTH);
			tmpVI = txtVI = getJTextField(TEXT_WIDTH);
			tmpBR = txtBR = getJTextField(TEXT_WIDTH);
			tmpBI = txtBI = getJTextField(TEXT_WIDTH);
			tmpAL = txtAL = getJTextField(TEXT_WIDTH);
			tmpInterface = txtInterface = getJTextField(TEXT_WIDTH);
		} else {			
			tmpVin = txtVinGenerationContext = getJTextField(TEXT_WIDTH);
			tmpMPN = txtMPNGenerationContext = getJTextField(TEXT_WIDTH);
			tmpVI = txtVIGenerationContext = getJTextField(TEXT_WIDTH);
			tmpBR = txtBRGenerationContext = getJTextField(TEXT_WIDTH);
			tmpBI = txtBIGenerationContext = getJTextField(TEXT_WIDTH);
			tmpAL = txtALGenerationContext = getJTextField(TEXT_WIDTH);
			tmpInterface = txtInterfaceGenerationContext = getJTextField(TEXT_WIDTH);
		}
		
		JLabel labelVin = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblVin"));
		labelVin.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelVin, tmpVin));

		JLabel labelMPN = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblPN"));
		labelMPN.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelMPN, tmpMPN));

		JLabel labelVI = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblVI"));
		labelVI.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelVI, tmpVI));

		JLabel labelBR = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblBR"));
		labelBR.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelBR, tmpBR));

		JLabel labelBI = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblBI"));
		labelBI.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelBI, tmpBI));
		
		JLabel labelAL = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblAL"));
		labelAL.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelAL, tmpAL));
		
		JLabel labelInterface = new JLabel(Messages
				.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblInterface"));
		labelInterface.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(labelInterface, tmpInterface));

		return panel;
	}

	/**
	 * Builds the versions box the same way as the connection box, with eleven rows. The flag again
	 * chooses which field set the new fields are stored in.
	 */
	private JPanel getJPanelVersions(final int width, final int hight, boolean isExecContext) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(
				LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.ExecutionContextPanel.Vers")));
		panel.setLayout(new GridLayout(0, 1));
		
		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 400;
		
		JTextField tmpApplication;
		JTextField tmpApi;
		JTextField tmpCore;
		JTextField tmpCodeSysLib;
		JTextField tmpMcd;
		JTextField tmpJobLib;
		JTextField tmpKisAl;
		JTextField tmpKisWb;
		JTextField tmpJavaRTE;
		JTextField tmpTemplateGlobal;
		JTextField tmpTemplateProject ;
		
		if(isExecContext) {			
			tmpApplication = txtApplication = getJTextField(TEXT_WIDTH);
			tmpApi = txtApi = getJTextField(TEXT_WIDTH);
			tmpCore = txtCore = getJTextField(TEXT_WIDTH);
			tmpCodeSysLib = txtCodeSysLib = getJTextField(TEXT_WIDTH);
			tmpMcd = txtMcd = getJTextField(TEXT_WIDTH);
			tmpJobLib = txtJobLib = getJTextField(TEXT_WIDTH);
			tmpKisAl = txtKisAl = getJTextField(TEXT_WIDTH);
			tmpKisWb = txtKisWb = getJTextField(TEXT_WIDTH);
			tmpJavaRTE = txtJavaRTE = getJTextField(TEXT_WIDTH);
			tmpTemplateGlobal = txtTemplateGlobal = getJTextField(TEXT_WIDTH);
			tmpTemplateProject = txtTemplateProject = getJTextField(TEXT_WIDTH);
		} else {			
			tmpApplication = txtApplicationGenerationContext = getJTextField(TEXT_WIDTH);
			tmpApi = txtApiGenerationContext = getJTextField(TEXT_WIDTH);
			tmpCore = txtCoreGenerationContext = getJTextField(TEXT_WIDTH);
			tmpCodeSysLib = txtCodeSysLibGenerationContext = getJTextField(TEXT_WIDTH);
			tmpMcd = txtMcdGenerationContext = getJTextField(TEXT_WIDTH);
			tmpJobLib = txtJobLibGenerationContext = getJTextField(TEXT_WIDTH);
			tmpKisAl = txtKisAlGenerationContext = getJTextField(TEXT_WIDTH);
			tmpKisWb = txtKisWbGenerationContext = getJTextField(TEXT_WIDTH);
			tmpJavaRTE = txtJavaRTEGenerationContext = getJTextField(TEXT_WIDTH);
			tmpTemplateGlobal = txtTemplateGlobalGenerationContext = getJTextField(TEXT_WIDTH);
			tmpTemplateProject = txtTemplateProjectGenerationContext = getJTextField(TEXT_WIDTH);
		}
		
		JLabel lblApplication = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblApplication"));
		lblApplication.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblApplication, tmpApplication));
		
		JLabel lblApi = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblApi"));
		lblApi.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblApi, tmpApi));
		
		JLabel lblCore = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblCore"));
		lblCore.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblCore, tmpCore));
		
		JLabel lblCodeSysLib = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblCodeSysLib"));
		lblCodeSysLib.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblCodeSysLib, tmpCodeSysLib));
		
		JLabel lblMcd = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblMcd"));
		lblMcd.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblMcd, tmpMcd));
		
		JLabel lblJobLib = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblJobLib"));
		lblJobLib.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblJobLib, tmpJobLib));
		
		JLabel lblKisAL = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblKisAl"));
		lblKisAL.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblKisAL, tmpKisAl));
		
		JLabel lblKisWB = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblKisWB"));
		lblKisWB.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblKisWB, tmpKisWb));
		
		JLabel lblJavaRTE = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblJavaRTE"));
		lblJavaRTE.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblJavaRTE, tmpJavaRTE));
		
		JLabel lblTemplateGlobal = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblTemplateGlobal"));
		lblTemplateGlobal.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblTemplateGlobal, tmpTemplateGlobal));
		
		JLabel lblTemplateProject = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblTemplateProject"));
		lblTemplateProject.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		panel.add(getLabeldTextFiled(lblTemplateProject, tmpTemplateProject));

		return panel;
	}

	/**
	 * Builds the fingerprint box, used only on the execution tab, as a 2×2 GridBag grid. The left
	 * column holds tester service id and programming device serial with a 60-pixel right gap. The
	 * right column holds organisation id and device type with a 150-pixel gap.
	 */
	private JPanel getJPanelFingerprint(final int width, final int hight) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(
				LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.ExecutionContextPanel.FP")));
		panel.setLayout(new GridBagLayout());
		
		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 50;

		final int INSETS_WIDTH_1 = 60;
		final int INSETS_WIDTH_2 = 150;
		
		GridBagConstraints gbcConstraints = new GridBagConstraints();
		gbcConstraints.fill = GridBagConstraints.NONE;
		gbcConstraints.anchor = GridBagConstraints.LINE_START;
		gbcConstraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_1);
		gbcConstraints.gridx = 0;

		JLabel lblTesterserviceid = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblTesterserviceid"));
		lblTesterserviceid.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtTesterServiceId = getJTextField(TEXT_WIDTH);
		gbcConstraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblTesterserviceid, txtTesterServiceId), gbcConstraints);
		
		JLabel lblProgdeviceserial = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblProgdeviceserial"));
		lblProgdeviceserial.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtProgDevSerial = getJTextField(TEXT_WIDTH);
		gbcConstraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblProgdeviceserial, txtProgDevSerial), gbcConstraints);

		gbcConstraints.gridx = 1;
		gbcConstraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_2);
		
		JLabel lblOrganisationid = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblOrganisationid"));
		lblOrganisationid.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtOrganisationID = getJTextField(TEXT_WIDTH);
		gbcConstraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblOrganisationid, txtOrganisationID), gbcConstraints);
		
		JLabel lblProgdevicetype = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblProgdevicetype"));
		lblProgdevicetype.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtProgDevType = getJTextField(TEXT_WIDTH);
		gbcConstraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblProgdevicetype, txtProgDevType), gbcConstraints);

		return panel;
	}

	/**
	 * Builds the execution config box. Rows 0 to 4 of column 0 hold short flag fields. Row 5 holds
	 * the wider HDD update URL, spanning three columns. Column 1 holds five more fields in rows 0
	 * to 4 with a 20-pixel left inset. Row 6 places the three ECU list tables across two columns,
	 * 20 pixels below the rest.
	 */
	private JPanel getJPanelExecutionConfig(final int width, final int hight) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.ExecutionContextPanel.EC")));
		panel.setLayout(new GridBagLayout());
		
		final int LABEL_WIDTH_1 = 100;
		final int LABEL_WIDTH_2 = 180;
		
		final int TEXT_WIDTH_SMALL = 50;
		final int TEXT_WIDTH_LARGE = 200;

		final int INSETS_WIDTH = 25;
		
		GridBagConstraints gbcConstraints = new GridBagConstraints();
		gbcConstraints.anchor = GridBagConstraints.LINE_START; 
		gbcConstraints.fill = GridBagConstraints.NONE;
		gbcConstraints.insets = new Insets(0, 0, 0, INSETS_WIDTH);
		gbcConstraints.gridx = 0;

		JLabel lblParallel = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblParallel"));
		lblParallel.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtParallel = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblParallel, txtParallel), gbcConstraints);

		JLabel lblUseFlaMode = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseFlaMode"));
		lblUseFlaMode.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtUseFlaMode = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblUseFlaMode, txtUseFlaMode), gbcConstraints);

		JLabel lblUseAEP = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseAEP"));
		lblUseAEP.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtUseAEP = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 2;
		panel.add(getLabeldTextFiled(lblUseAEP, txtUseAEP), gbcConstraints);

		JLabel lblMileage = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblMileage"));
		lblMileage.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtMileage = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 3;
		panel.add(getLabeldTextFiled(lblMileage, txtMileage), gbcConstraints);

		JLabel lblProgModeSwAct = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblProgModeSwAct"));
		lblProgModeSwAct.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtProgModeSwAct = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 4;
		panel.add(getLabeldTextFiled(lblProgModeSwAct, txtProgModeSwAct), gbcConstraints);

		JLabel lblHddUpdateUrl = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblHddUpdateUrl"));
		lblHddUpdateUrl.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtHddUpdateUrl = getJTextField(TEXT_WIDTH_LARGE);
		gbcConstraints.gridy = 5;
		// This gridwidth of 3 stays in the constraints object for the right-column cells added
		// next, since only gridx and insets are changed there.
		gbcConstraints.gridwidth = 3;
		panel.add(getLabeldTextFiled(lblHddUpdateUrl, txtHddUpdateUrl), gbcConstraints);

		gbcConstraints.gridx = 1;
		gbcConstraints.insets = new Insets(0, 20, 0, 0);

		JLabel lblTaMaxRepeat = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblTaMaxRepeat"));
		lblTaMaxRepeat.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtTaMaxRepeat = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblTaMaxRepeat, txtTaMaxRepeat), gbcConstraints);

		JLabel lblUseProgCounter = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseProgCounter"));
		lblUseProgCounter.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtUseProgCounter = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblUseProgCounter, txtUseProgCounter), gbcConstraints);

		JLabel lblCodingType = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblCodingType"));
		lblCodingType.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtCodingType = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 2;
		panel.add(getLabeldTextFiled(lblCodingType, txtCodingType), gbcConstraints);

		JLabel lblManageRoe = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblManageRoE"));
		lblManageRoe.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtManageRoe = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 3;
		panel.add(getLabeldTextFiled(lblManageRoe, txtManageRoe), gbcConstraints);

		JLabel lblExpectedSgbmidValidation = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblExpectedSgbmidValidation"));
		lblExpectedSgbmidValidation.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtExpectedSgbmidValidation = getJTextField(TEXT_WIDTH_SMALL);
		gbcConstraints.gridy = 4;
		panel.add(getLabeldTextFiled(lblExpectedSgbmidValidation, txtExpectedSgbmidValidation), gbcConstraints);
		
		// Resets gridx to 0 and sets a 20-pixel top inset so the tables start under the URL row at
		// the left edge.
		int topInset = 20;
		gbcConstraints.insets = new Insets(topInset, 0, 0, 0);
		gbcConstraints.gridx = 0;
		gbcConstraints.gridy = 6;
		gbcConstraints.gridwidth = 2;
		panel.add(getExecConfigTablePanel(), gbcConstraints);		

		return panel;
	}

	/**
	 * Places three single-column tables side by side with 5-pixel gaps. setEnabled(false) blocks
	 * selection and editing, so the tables are display only. initExecContextTable fills their
	 * rows. The column titles are fixed strings, not message lookups.
	 */
	private JPanel getExecConfigTablePanel() {
		
		JPanel panel = new JPanel();
		blacklist =  new JTable(new DefaultTableModel(null, new String[] { "ECU Blacklist" }));
		blacklist.setEnabled(false);
		panel.add(getScrollPane(blacklist));
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		whitelist =  new JTable(new DefaultTableModel(null, new String[] { "ECU Whitelist" }));
		whitelist.setEnabled(false);
		panel.add(getScrollPane(whitelist));
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		ecusToPreventUDSFallbackTable =  new JTable(new DefaultTableModel(null, new String[] { "UDS-Fallback" }));
		ecusToPreventUDSFallbackTable.setEnabled(false);
		panel.add(getScrollPane(ecusToPreventUDSFallbackTable));
		
		return panel;
	}
	
	/**
	 * Wraps a table in a scroll pane of 150 by 200 pixels, so each list keeps the same size
	 * whatever its row count.
	 */
	private JScrollPane getScrollPane(JTable table) {		
		
		final int TABLE_WIDTH = 150;
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, PREFERRED_TABLE_HIGHT));
		scrollPane.setViewportView(table);
		
		return scrollPane;
	}

	/**
	 * Builds the system-info box with OS, architecture and host name in one GridBag row. Each cell
	 * fills horizontally with a 30-pixel right gap. Unlike the other boxes, the labels get no
	 * preferred size and keep their text width. The flag chooses the field set as in the other
	 * shared builders.
	 */
	private JPanel getJPanelSysteminfo(final int width, final int hight, boolean isExecContext) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(
				LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.ExecutionContextPanel.SI")));
		panel.setLayout(new GridBagLayout());
		
		final int TEXT_WIDTH_OS = 100;
		final int TEXT_WIDTH_ARC = 50;
		final int TEXT_WIDTH_HOST = 90;

		final int INSETS_WIDTH = 30;
		
		JTextField tmpOs;
		JTextField tmpOsArch;
		JTextField tmpHostname;
		
		if(isExecContext) {			
			tmpOs = txtOs = getJTextField(TEXT_WIDTH_OS);
			tmpOsArch = txtOsArch = getJTextField(TEXT_WIDTH_ARC);
			tmpHostname = txtHostname = getJTextField(TEXT_WIDTH_HOST);
		} else {			
			tmpOs = txtOsGenerationContext = getJTextField(TEXT_WIDTH_OS);
			tmpOsArch = txtOsArchGenerationContext = getJTextField(TEXT_WIDTH_ARC);
			tmpHostname = txtHostnameGenerationContext = getJTextField(TEXT_WIDTH_HOST);
		}
		
		GridBagConstraints gbcConstraints = new GridBagConstraints();
		gbcConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbcConstraints.anchor = GridBagConstraints.LINE_START;
		gbcConstraints.insets = new Insets(0, 0, 0,INSETS_WIDTH);
		gbcConstraints.gridy = 0;

		JLabel lblOs = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblOs"));
		gbcConstraints.gridx = 0;
		panel.add(getLabeldTextFiled(lblOs, tmpOs), gbcConstraints);
		
		JLabel lblOsArch = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblOsArch"));
		gbcConstraints.gridx = 1;
		panel.add(getLabeldTextFiled(lblOsArch, tmpOsArch), gbcConstraints);

		JLabel lblHostname = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblHostname"));
		gbcConstraints.gridx = 2;
		panel.add(getLabeldTextFiled(lblHostname, tmpHostname), gbcConstraints);

		return panel;
	}

	/**
	 * Builds the generation config box. Rows 0 and 1 hold flag fields in two columns. Rows 2 to 5
	 * span both columns and hold the backup data and VIN fields and the two 144-pixel sequence
	 * areas.
	 */
	private JPanel getJPanelGenerationConfig(final int width, final int hight) {
		JPanel mainPanel = new JPanel();
		mainPanel.setPreferredSize(new Dimension(width, hight));
		mainPanel.setBorder(new TitledBorder(
				LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.GenerationContextPanel.GenCON")));
		mainPanel.setLayout(new GridBagLayout());
				
		final int LABEL_WIDTH = 100;
		final int LABEL_WIDTH_LONG = 130; 
		
		final int TEXT_WIDTH_SHORT = 50;
		final int TEXT_WIDTH_LONG = 400;

		final int INSETS_WIDTH = 25;
		
		GridBagConstraints gbcConstraints = new GridBagConstraints();
		gbcConstraints.fill = GridBagConstraints.NONE;
		gbcConstraints.anchor = GridBagConstraints.LINE_START;
		gbcConstraints.insets = new Insets(0, 0, 0,INSETS_WIDTH);
		gbcConstraints.gridx = 0;
		gbcConstraints.gridy = 0;
		
		JLabel lblBlackList = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblBlackList"));
		lblBlackList.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtBlackList = getJTextField(TEXT_WIDTH_SHORT);
		mainPanel.add(getLabeldTextFiled(lblBlackList, txtBlackList), gbcConstraints);
		
		gbcConstraints.gridy = 1;
		JLabel lblWhiteList = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblWhiteList"));
		lblWhiteList.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtWhiteList = getJTextField(TEXT_WIDTH_SHORT);
		mainPanel.add(getLabeldTextFiled(lblWhiteList, txtWhiteList), gbcConstraints);
		
		// Dropping the right inset and spanning two columns lets the 400-pixel fields extend under
		// the right column.
		gbcConstraints.insets = new Insets(0, 0, 0,0);
		gbcConstraints.gridwidth = 2;
		gbcConstraints.gridy = 2;
		JLabel labelBackupData = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblBackupData"));
		labelBackupData.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtBackupData = getJTextField(TEXT_WIDTH_LONG);
		mainPanel.add(getLabeldTextFiled(labelBackupData, txtBackupData), gbcConstraints);
		
		gbcConstraints.gridy = 3;
		JLabel labelVin = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblVin"));
		labelVin.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtVinGenerationConfig = getJTextField(TEXT_WIDTH_LONG);
		mainPanel.add(getLabeldTextFiled(labelVin, txtVinGenerationConfig), gbcConstraints);
		
		gbcConstraints.gridy = 4;
		JLabel labelFSEQ = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblFSEQ"));
		labelFSEQ.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		// getJTextArea copies the border of txtBlackList, so txtBlackList must already exist.
		// Moving its creation below this point would make getJTextArea throw a
		// NullPointerException.
		txtFSEQ = getJTextArea();
		JScrollPane scrollPaneFSEQ = new JScrollPane(txtFSEQ);
		scrollPaneFSEQ.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT * 8));
		mainPanel.add(getLabeldScrollPane(labelFSEQ, scrollPaneFSEQ), gbcConstraints);
		
		gbcConstraints.gridy = 5;
		JLabel labelCSEQ = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblCSEQ"));
		labelCSEQ.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtCSEQ = getJTextArea();
		JScrollPane scrollPaneCSEQ = new JScrollPane(txtCSEQ);
		scrollPaneCSEQ.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT * 8));
		mainPanel.add(getLabeldScrollPane(labelCSEQ, scrollPaneCSEQ), gbcConstraints);

		// Back to one column and the 25-pixel gap for the right-column cells in rows 0 and 1.
		gbcConstraints.gridwidth = 1;
		gbcConstraints.gridx = 1;
		gbcConstraints.insets = new Insets(0, 0, 0,INSETS_WIDTH);

		gbcConstraints.gridy = 0;
		JLabel lblSollverbauung = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblSollverbauung"));
		lblSollverbauung.setPreferredSize(new Dimension(LABEL_WIDTH_LONG, PREFERRED_HIGHT));
		txtSollverbauung = getJTextField(TEXT_WIDTH_SHORT);
		mainPanel.add(getLabeldTextFiled(lblSollverbauung, txtSollverbauung), gbcConstraints);
		
		gbcConstraints.gridy = 1;
		JLabel lblConfigParams = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblConfigParams"));
		lblConfigParams.setPreferredSize(new Dimension(LABEL_WIDTH_LONG, PREFERRED_HIGHT));
		txtConfigParams = getJTextField(TEXT_WIDTH_SHORT);
		mainPanel.add(getLabeldTextFiled(lblConfigParams, txtConfigParams), gbcConstraints);

		return mainPanel;
	}
	
    /**
     * Creates a read-only area styled like the text fields. It copies the border of txtBlackList,
     * and its null background makes it take the parent's colour. Like getJTextField, it selects
     * all its text on every focus change that is not temporary.
     */
    private JTextArea getJTextArea() {
        JTextArea textArea = new JTextArea(1, 8) {

            private static final long serialVersionUID = 1L;

            @Override
            protected void processFocusEvent(FocusEvent e) {
                super.processFocusEvent(e);
                if (e.isTemporary())
                    return;

                // The select-all is queued with invokeLater, so it runs after the current focus
                // event has been fully processed. It runs on both focus gain and focus loss.
                SwingUtilities.invokeLater(this::selectAll);
            }

        };
        textArea.setBorder(txtBlackList.getBorder());
        textArea.setBackground(null);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);

        return textArea;
    }
    
    /**
     * Creates a read-only single-line field with a fixed preferred width and PREFERRED_HIGHT
     * height. It starts with null text, which Swing shows as empty. Every focus change that is not
     * temporary selects its whole text, which makes the value easy to copy.
     */
    private JTextField getJTextField(final int width) {
        JTextField textField = new JTextField() {

            private static final long serialVersionUID = 1L;

            @Override
            protected void processFocusEvent(FocusEvent e) {
                super.processFocusEvent(e);
                if (e.isTemporary())
                    return;

                SwingUtilities.invokeLater(this::selectAll);
            }

        };
        textField.setPreferredSize(new Dimension(width, PREFERRED_HIGHT));
        textField.setEditable(false);
        textField.setText(null);

        return textField;
    }
	
	/**
	 * Puts the label and the field in a left-aligned FlowLayout row. Since labels have fixed
	 * preferred widths, fields in stacked rows start at the same x position.
	 */
	private JPanel getLabeldTextFiled(JLabel label, JTextField textField) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(label);
        panel.add(textField);
        return panel;
    }
	
	/**
	 * Same row layout as getLabeldTextFiled, but for a scroll pane that wraps a text area.
	 */
	private JPanel getLabeldScrollPane(JLabel label, JScrollPane textArea) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(label);
        panel.add(textArea);
        return panel;
    }

	/**
	 * Created once while the tabs are built. initXMLView loads the file text into it, and
	 * gotoTalline searches and highlights it.
	 */
	private JEditorPane getJEditorPane() {
		if (jEditorPaneXMLTab == null) {
			jEditorPaneXMLTab = new JEditorPane();
			jEditorPaneXMLTab.setEditable(false);
		}
		return jEditorPaneXMLTab;
	}

	/**
	 * Builds the ECU grid. The shared renderer is registered for Object.class, which
	 * AbstractTableModel reports for every column, so it draws all cells. A double-click on a
	 * status cell opens the matching line in the text tab.
	 */
	private JTable getJTableECU() {
		if (jTableECU == null) {
			jTableECU = new JTable();
			jTableECU.setModel(getEcuTableModel());
			jTableECU.setDefaultRenderer(Object.class, ren);
			
			jTableECU.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent event) {
					if (event.getClickCount() == 2) {
						JTable target = (JTable) event.getSource();
						// Uses the table's current selection rather than the point of the mouse
						// event.
						int row = target.getSelectedRow();
						int column = target.getSelectedColumn();
						// do some action if appropriate column
						if (column > 0) {
							// -1 means this ECU has no TAL line of that category, so such cells do
							// not navigate.
							if (getTlIdAt(row, column) != -1) {
								gotoTalline(row, column);
								// Switches to the text tab only after the highlight and caret are
								// set.
								getJTabbedPane().setSelectedComponent(getJScrollPaneXml());
							}
						}
					}
				}
			});
		}
		return jTableECU;
	}

	/**
	 * Creates the time panel. Each positive wheel rotation raises zoomfaktor by 10, and each
	 * negative one lowers it by 10 while it is above 0. For example, one positive notch takes 100
	 * to 110, and one negative notch from 10 reaches 0, after which the image is drawn at zero
	 * size until zoomed in again. The repaint redraws the ImageComponent with the new factor.
	 */
	private JPanel getTimeGraphPane() {
		if (jPanelTimeGraph == null) {
			jPanelTimeGraph = new JPanel();
			jPanelTimeGraph.addMouseWheelListener(e -> {
				if (e.getWheelRotation() > 0) {
                    zoomfaktor += 10;
                } else if (zoomfaktor > 0) {
                    zoomfaktor -= 10;
                }
                jPanelTimeGraph.repaint();
            });
		}
		return jPanelTimeGraph;
	}

	/**
	 * Finds the tag for the clicked TAL line in the text tab. The pattern accepts a talLine tag
	 * with id="tl_<id>" anywhere in it, or a tag starting with talLine id="<id>". Because '.' does
	 * not match line breaks, a match stays within one line, and the greedy .* runs to the last '>'
	 * on that line. The TAL line id is looked up twice while the pattern text is built.
	 */
	private void gotoTalline(int row, int column) {
		Pattern pattern = Pattern.compile("<talLine.*id=\"tl_" + getTlIdAt(row, column) + "\".*>" + "|" + "<talLine id=\""+ getTlIdAt(row, column) + "\".*>");
		String panelinhalt = getJEditorPane().getText();
		Matcher matcher = pattern.matcher(panelinhalt);
		Highlighter highlighter = getJEditorPane().getHighlighter();
		int searchindex = -1;
		// The loop keeps only the start of the last match in the text, so when several tags match,
		// the one furthest down is chosen.
		while (matcher.find()) {
			searchindex = matcher.start();

		}
		// Earlier highlights are removed so that only one tag is marked at a time.
		highlighter.removeAllHighlights();
		if (searchindex == -1) {
			getJEditorPane().setCaretPosition(0);
			try {
				// With no match, the caret goes to the top and an empty highlight is set at offset
				// 1. On an empty document that offset is out of range, and the
				// BadLocationException goes to the error handler.
				highlighter.addHighlight(1, 1, DefaultHighlighter.DefaultPainter);

			} catch (BadLocationException e) {
				EsysFactory.createErrorHandler().handle(e);
			}
		} else {
			getJEditorPane().setCaretPosition(searchindex);
			try {
				// The highlight length is the pattern's source length minus 4, whichever
				// alternative matched. For id 7 the pattern text has 41 characters, so 37
				// characters are highlighted from the match start.
				highlighter.addHighlight(searchindex, searchindex + pattern.toString().length() - 4,
						DefaultHighlighter.DefaultPainter);

			} catch (BadLocationException e) {
				EsysFactory.createErrorHandler().handle(e);
			}
		}
	}
	
	/**
	 * Column 0 holds the ECU key and has no TAL line, so it returns -1. Column c of 1 or more maps
	 * to category TalLogic.CAT.get(c - 1), whose id is looked up in the Talstatus of row zeile.
	 * zeile must be below the size of talstatlist.
	 */
	private int getTlIdAt(int zeile, int spalte) {
		if (spalte==0) {
			return -1;
		}else
		return talstatlist.get(zeile).getTlId(TalLogic.CAT.get(spalte-1).toString());
	}
	
	/**
	 * Creates the model on first call, which happens from getJTableECU while the constructor runs.
	 */
	private AbstractTableModel getEcuTableModel() {
		if (this.ecuTableModel == null) {
			this.ecuTableModel = new EcuTableModel();
		}
		return this.ecuTableModel;
	}

	/**
	 * Draws the time graph scaled by the outer zoomfaktor, which is read at every paint, so a
	 * repaint after a zoom change rescales without reloading. Sizes use integer division. For
	 * example, a 640×480 image at zoom 150 is drawn at 960×720, and a 333-pixel width at zoom 50
	 * becomes 166.
	 */
	private class ImageComponent extends JComponent {

	    private transient BufferedImage image;

	    public void setImage(BufferedImage image) {
	        this.image=image;
	        // Sets the preferred size to the unscaled image size. invalidate then marks the layout
	        // as out of date, so the scroll pane picks up the new size on the next layout pass.
	        setPreferredSize(new Dimension(image.getWidth(),image.getHeight()));
	        this.repaint();
	        this.invalidate();
	    }

	    @Override
	    protected void paintComponent(Graphics g){
	    	if(image != null) {	    		
	    		g.drawImage(image, 0, 0, image.getWidth()*zoomfaktor/100, image.getHeight()*zoomfaktor/100, this);
	    	}
	    }

	}
	
	/**
	 * Blanks every execution-context field and empties the three ECU list tables. This stops
	 * values from an earlier TAL from staying on screen when the new context is missing or filling
	 * stops early. All the fields must already exist, which the constructor ensures.
	 */
	private final void clearExecutionContextinfo() {
		txtVin.setText("");
		txtMPN.setText("");
		txtVI.setText("");
		txtBR.setText("");
		txtBI.setText("");
		txtAL.setText("");
		txtInterface.setText("");
		txtApplication.setText("");
		txtApi.setText("");
		txtCore.setText("");
		txtCodeSysLib.setText("");
		txtMcd.setText("");
		txtJobLib.setText("");
		txtKisAl.setText("");
		txtKisWb.setText("");
		txtJavaRTE.setText("");
		txtTemplateGlobal.setText("");
		txtTemplateProject.setText("");
		txtTesterServiceId.setText("");
		txtProgDevSerial.setText("");
		txtOrganisationID.setText("");
		txtProgDevType.setText("");
		txtParallel.setText("");
		txtUseFlaMode.setText("");
		txtUseAEP.setText("");
		txtMileage.setText("");
		txtProgModeSwAct.setText("");
		((DefaultTableModel) blacklist.getModel()).setRowCount(0);
		((DefaultTableModel) whitelist.getModel()).setRowCount(0);
		((DefaultTableModel) ecusToPreventUDSFallbackTable.getModel()).setRowCount(0);
		txtHddUpdateUrl.setText("");
		txtTaMaxRepeat.setText("");
		txtUseProgCounter.setText("");
		txtCodingType.setText("");
		txtManageRoe.setText("");
		txtExpectedSgbmidValidation.setText("");
		txtOs.setText("");
	    txtOsArch.setText("");
	    txtHostname.setText("");
	}

	/**
	 * Blanks every generation-context field for the same reason, before initGenerationContextinfo
	 * refills them.
	 */
	private final void clearGenerationContextinfo() {
		txtVinGenerationContext.setText("");
		txtMPNGenerationContext.setText("");
		txtVIGenerationContext.setText("");
		txtBRGenerationContext.setText("");
		txtBIGenerationContext.setText("");
		txtALGenerationContext.setText("");
		txtInterfaceGenerationContext.setText("");
		txtApplicationGenerationContext.setText("");
		txtApiGenerationContext.setText("");
		txtCoreGenerationContext.setText("");
		txtCodeSysLibGenerationContext.setText("");
		txtMcdGenerationContext.setText("");
		txtJobLibGenerationContext.setText("");
		txtKisAlGenerationContext.setText("");
		txtKisWbGenerationContext.setText("");
		txtJavaRTEGenerationContext.setText("");
		txtTemplateGlobalGenerationContext.setText("");
		txtTemplateProjectGenerationContext.setText("");
		txtVinGenerationConfig.setText("");
		txtSollverbauung.setText("");
		txtBlackList.setText("");
		txtWhiteList.setText("");
		txtConfigParams.setText("");
		txtBackupData.setText("");
		txtFSEQ.setText("");
		txtCSEQ.setText("");
		txtOsGenerationContext.setText("");
		txtOsArchGenerationContext.setText("");
		txtHostnameGenerationContext.setText("");
	}

	/**
	 * Table model that reads straight from extallist and talstatlist. Column 0, titled "ID -
	 * Basic", shows the ECU key. Column c of 1 or more shows the status for category
	 * TalLogic.CAT.get(c - 1). So there are as many columns as categories plus one, and one row
	 * per ECU key.
	 */
	private class EcuTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getColumnCount() {
			return TalLogic.CAT.size()+1;
		}
		
		@Override
		public String getColumnName(int spalte) {
			if(spalte == 0) {
				return "ID - Basic";
			}	
			else 
			return TalLogic.CAT.get(spalte-1).toString();
		}

		@Override
		public int getRowCount() {
			return extallist.size(); 
		}

		/**
		 * Returns an empty string where the ECU has no line of that category. Where the column
		 * name matches none of the category constants, it returns the fallback text of getStat.
		 */
		@Override
		public Object getValueAt(int zeile, int spalte) {
			if(spalte == 0) {
				return extallist.get(zeile); 
			}
			else {
				return talstatlist.get(zeile).getStat(TalLogic.CAT.get(spalte-1).toString());
			}
			
		}
	}
	
	/**
	 * Collects the distinct ECU keys from all TAL lines and sorts them in String order, so "X_1A"
	 * comes before "X_2". Then, for each key, it scans every line again and copies the status and
	 * id of each matching line into a new Talstatus. The work grows with ECUs times lines. If one
	 * ECU has two lines of the same category, the one later in TAL order overwrites the earlier.
	 * Both lists are cleared first, so rows from an earlier TAL never mix in.
	 */
	private final void initEcuTable(TAL ptal) {
		List<TALLine> tallines = ptal.getTALLines();
		this.extallist.clear();
		this.talstatlist.clear();
		for (TALLine tl : tallines) {
		    String ecu = tl.getECUIdentifier().getBaseVariant() + "_" + tl.getECUIdentifier().getDiagAddress().getOffsetAsHex();
			if (!this.extallist.contains(ecu)) {
				this.extallist.add(ecu);
			}
		}
		Collections.sort(extallist);
		for (String etl: extallist) {
			Talstatus talstatline = new Talstatus();
			for (TALLine tl : tallines) {
				
				if ((tl.getECUIdentifier().getBaseVariant() + "_" + tl.getECUIdentifier().getDiagAddress().getOffsetAsHex()).equals(etl)) {
					setTalStatus(talstatline, tl);
				}
			}
			this.talstatlist.add(talstatline);
		}
		// Tells the JTable to reread the row count and every cell. It relies on ecuTableModel
		// having been created while the constructor ran.
		this.ecuTableModel.fireTableDataChanged();
		this.getEcuTableModel();
	}

	/**
	 * Stores the line's status text and id under the matching category of the ECU row. A category
	 * string that matches none of the sixteen constants is ignored, so that cell keeps "" and -1.
	 */
	private void setTalStatus(Talstatus talstatline, TALLine tl) {
		String talCategory = tl.getTACategories().toString();
		String talStatus = tl.getStatus().toString();
		int talId = tl.getID();
		if (BL_FLASH.equals(talCategory)) {
			talstatline.setBlflashStat(talStatus);
			talstatline.setBlflashTlId(talId);
		} else if (SW_DEPLOY.equals(talCategory)) {
			talstatline.setSwdeployStat(talStatus);
			talstatline.setSwdeployTlId(talId);
		} else if (CD_DEPLOY.equals(talCategory)) {
			talstatline.setCddeployStat(talStatus);
			talstatline.setCddeployTlId(talId);
		} else if (ID_BACKUP.equals(talCategory)) {
			talstatline.setIdBackupStat(talStatus);
			talstatline.setIdBackupTlId(talId);
		} else if (HW_INSTALL.equals(talCategory)) {
			talstatline.setHwInstallStat(talStatus);
			talstatline.setHwInstallTlId(talId);
		} else if (HW_DE_INSTALL.equals(talCategory)) {
			talstatline.setHwDeinstallStat(talStatus);
			talstatline.setHwDeinstallTlId(talId);
		} else if (ID_RESTORE.equals(talCategory)) {
			talstatline.setIdRestoreStat(talStatus);
			talstatline.setIdRestoreTlId(talId);
		} else if (ID_DELETE.equals(talCategory)) {
			talstatline.setIdDeleteStat(talStatus);
			talstatline.setIdDeleteTlId(talId);
		} else if (IBA_DEPLOY.equals(talCategory)) {
			talstatline.setIbaDeployStat(talStatus);
			talstatline.setIbaDeployTlId(talId);
		} else if (GATEWAY_TABLE_DEPLOY.equals(talCategory)) {
			talstatline.setGatewayTableDeployStat(talStatus);
			talstatline.setGatewayTableDeployTlId(talId);
		} else if (FSC_DEPLOY.equals(talCategory)) {
			talstatline.setFscDeployStat(talStatus);
			talstatline.setFscDeployTlId(talId);
		} else if (HDD_UPDATE.equals(talCategory)) {
			talstatline.setHddUpdateStat(talStatus);
			talstatline.setHddUpdateTlId(talId);
		} else if (SFA_DEPLOY.equals(talCategory)) {
			talstatline.setSfaDeployStat(talStatus);
			talstatline.setSfaDeployTlId(talId);
		} else if (ECU_ACTIVATE.equals(talCategory)) {
			talstatline.setEcuActivateStat(talStatus);
			talstatline.setEcuActivateTlId(talId);
		} else if (ECU_POLL.equals(talCategory)) {
			talstatline.setEcuPollStat(talStatus);
			talstatline.setEcuPollTlId(talId);
		} else if (ECU_MIRROR_DEPLOY.equals(talCategory)) {
			talstatline.setEcuMirrorDeployStat(talStatus);
			talstatline.setEcuMirrorDeployTlId(talId);
		}
	}

	/**
	 * One grid row. For each of the sixteen categories it holds a status text, defaulting to "",
	 * and a TAL line id, where -1 means no line of that category.
	 */
	private class Talstatus{
		private String hwDeinstallStat = "";
		private String hwInstallStat = "";
		private String blFlashStat = "";
		private String swDeployStat = "";
        private String idRestoreStat = "";
		private String idBackupStat = "";
		private String idDeleteStat = "";
        private String cdDeployStat = "";
		private String fscDeployStat = "";
		private String ibaDeployStat = "";
		private String hddUpdateStat = "";
		private String gatewayTableDeployStat = "";
		private String sfaDeployStat = "";
		private String ecuActivateStat = "";
		private String ecuPollStat = "";
		private String ecuMirrorDeployStat = "";

		private int hwInstallTlId = -1;
		private int hwDeinstallTlId = -1;
		private int blFlashTlId = -1;
		private int swDeployTlId = -1;
		private int idBackupTlId = -1;
        private int idRestoreTlId = -1;
		private int idDeleteTlId = -1;
		private int cdDeployTlId = -1;
		private int fscDeployTlId = -1;
		private int ibaDeployTlId = -1;
		private int hddUpdateTlId = -1;
		private int gatewayTableDeployTlId = -1;
		private int sfaDeployTlId = -1;
		private int ecuActivateTlId = -1;
		private int ecuPollTlId = -1;
		private int ecuMirrorDeployTlId = -1;

		/**
		 * Walks the category constants in turn. For a name that matches none of them, it returns
		 * the fixed fallback text, which the renderer then draws on white.
		 */
		public String getStat(String talcat) {
			if (BL_FLASH.equals(talcat)) {
				return blFlashStat;
			}
			if (SW_DEPLOY.equals(talcat)) {
				return swDeployStat;
			}
            if (CD_DEPLOY.equals(talcat)) {
                return cdDeployStat;
            }
			if (ID_BACKUP.equals(talcat)) {
				return idBackupStat;
			}
            if (HW_INSTALL.equals(talcat)) {
                return hwInstallStat;
            }
			if (HW_DE_INSTALL.equals(talcat)) {
				return hwDeinstallStat;
			}
			if (ID_RESTORE.equals(talcat)) {
				return idRestoreStat;
			}
			if (ID_DELETE.equals(talcat)) {
				return idDeleteStat;
			}
			if (IBA_DEPLOY.equals(talcat)) {
				return ibaDeployStat;
			}
			if (GATEWAY_TABLE_DEPLOY.equals(talcat)) {
				return gatewayTableDeployStat;
			}
			if (FSC_DEPLOY.equals(talcat)) {
				return fscDeployStat;
			}
			if (HDD_UPDATE.equals(talcat)) {
                return hddUpdateStat;
            }
			if (SFA_DEPLOY.equals(talcat)) {
				return sfaDeployStat;
			}
            if (ECU_POLL.equals(talcat)) {
                return ecuPollStat;
            }
            if (ECU_ACTIVATE.equals(talcat)) {
                return ecuActivateStat;
            }
			if (ECU_MIRROR_DEPLOY.equals(talcat)) {
				return ecuMirrorDeployStat;
			}
			return "check getStat Methode !!!";
		}
		
		/**
		 * Returns -1 both for a category without a line and for an unknown category name, so the
		 * grid's double-click does nothing in either case.
		 */
		public int getTlId(String talcat) {
			if (BL_FLASH.equals(talcat)) {
				return blFlashTlId;
			}
			if (SW_DEPLOY.equals(talcat)) {
				return swDeployTlId ;
			}
            if (CD_DEPLOY.equals(talcat)) {
                return cdDeployTlId;
            }
			if (ID_BACKUP.equals(talcat)) {
				return idBackupTlId;
			}
            if (HW_INSTALL.equals(talcat)) {
                return hwInstallTlId;
            }
			if (HW_DE_INSTALL.equals(talcat)) {
				return hwDeinstallTlId;
			}
            if (ID_RESTORE.equals(talcat)) {
                return idRestoreTlId;
            }
			if (ID_DELETE.equals(talcat)) {
				return idDeleteTlId;
			}
			if (IBA_DEPLOY.equals(talcat)) {
				return ibaDeployTlId;
			}
            if (GATEWAY_TABLE_DEPLOY.equals(talcat)) {
                return gatewayTableDeployTlId;
            }
			if (FSC_DEPLOY.equals(talcat)) {
				return fscDeployTlId;
			}
			if (HDD_UPDATE.equals(talcat)) {
                return hddUpdateTlId;
            }
			if (SFA_DEPLOY.equals(talcat)) {
				return sfaDeployTlId;
			}
            if (ECU_POLL.equals(talcat)) {
                return ecuPollTlId;
            }
            if (ECU_ACTIVATE.equals(talcat)) {
                return ecuActivateTlId;
            }
			if (ECU_MIRROR_DEPLOY.equals(talcat)) {
				return ecuMirrorDeployTlId;
			}
			return -1;
		}
		
		public void setIdDeleteStat(String idDeleteStat) {
			this.idDeleteStat = idDeleteStat;
		}

        public void setIdRestoreStat(String idRestoreStat) {
            this.idRestoreStat = idRestoreStat;
        }
		
		public void setIbaDeployStat(String ibadeployStat) {
			this.ibaDeployStat = ibadeployStat;
		}

		public void setCddeployStat(String cddeployStat) {
			this.cdDeployStat = cddeployStat;
		}

		public void setSwdeployStat(String swdeployStat) {
			this.swDeployStat = swdeployStat;
		}

		public void setBlflashStat(String blflashStat) {
			this.blFlashStat = blflashStat;
		}

		public void setIdBackupStat(String idBackupStat) {
			this.idBackupStat = idBackupStat;
		}

		public void setHwInstallStat(String hwInstallStat) {
			this.hwInstallStat = hwInstallStat;
		}

		public void setHwDeinstallStat(String hwDeinstallStat) {
			this.hwDeinstallStat = hwDeinstallStat;
		}
		
		public void setGatewayTableDeployStat(String gatewayTableDeployStat) {
            this.gatewayTableDeployStat = gatewayTableDeployStat;
        }

		public void setFscDeployStat(String fscDeployStat) {
			this.fscDeployStat = fscDeployStat;
		}
		
		public void setSfaDeployStat(String sfaDeployStat) {
			this.sfaDeployStat = sfaDeployStat;
		}
		
		public void setHddUpdateStat(String hddUpdateStat) {
            this.hddUpdateStat = hddUpdateStat;
        }

        public void setEcuActivateStat(String ecuActivateStat) {
            this.ecuActivateStat = ecuActivateStat;
        }

        public void setEcuPollStat(String ecuPollStat) {
            this.ecuPollStat = ecuPollStat;
        }
		
        public void setEcuMirrorDeployStat(String ecuMirrorDeploy) {
            this.ecuMirrorDeployStat = ecuMirrorDeploy;
        }

		public void setFscDeployTlId(int fscDeployTlId) {
			this.fscDeployTlId = fscDeployTlId;
		}
		
		public void setHddUpdateTlId(int hddUpdateTlId) {
            this.hddUpdateTlId = hddUpdateTlId;
        }

		public void setBlflashTlId(int blflashTlId) {
			this.blFlashTlId = blflashTlId;
		}

		public void setSwdeployTlId(int swdeployTlId) {
			this.swDeployTlId = swdeployTlId;
		}

		public void setCddeployTlId(int cddeployTlId) {
			this.cdDeployTlId = cddeployTlId;
		}

		public void setIbaDeployTlId(int ibaDeployTlId) {
			this.ibaDeployTlId = ibaDeployTlId;
		}

		public void setIdBackupTlId(int idBackupTlId) {
			this.idBackupTlId = idBackupTlId;
		}

		public void setHwInstallTlId(int hwInstallTlId) {
			this.hwInstallTlId = hwInstallTlId;
		}

		public void setHwDeinstallTlId(int hwDeinstallTlId) {
			this.hwDeinstallTlId = hwDeinstallTlId;
		}
		
		public void setIdRestoreTlId(int idRestoreTlId) {
            this.idRestoreTlId = idRestoreTlId;
        }
		
		public void setIdDeleteTlId(int idDeleteTlId) {
			this.idDeleteTlId = idDeleteTlId;
		}
		
		public void setGatewayTableDeployTlId(int gatewayTableDeployTlId) {
            this.gatewayTableDeployTlId = gatewayTableDeployTlId;
        }

		public void setSfaDeployTlId(int sfaDeployTlId) {
			this.sfaDeployTlId = sfaDeployTlId;
		}
		
		public void setEcuActivateTlId(int ecuActivateTlId) {
            this.ecuActivateTlId = ecuActivateTlId;
        }

        public void setEcuPollTlId(int ecuPollTlId) {
            this.ecuPollTlId = ecuPollTlId;
        }
        
		public void setEcuMirrorDeployTlId(int ecuEcuMirrorDeployTlId) {
			this.ecuMirrorDeployTlId = ecuEcuMirrorDeployTlId;
		}

	}

	/**
	 * Clears the execution-context fields first. If the TAL has no execution context, it shows
	 * info dialog "G223" and leaves everything blank. Otherwise it copies each value in a fixed
	 * order, showing booleans as "True" or "False".
	 */
	private final void initExecutionContextinfo(TAL ptal) {
		
		clearExecutionContextinfo();

		TALExecutionContext execContext = ptal.getExecutionContext();

		if(execContext == null) {
	        // Only the execution context reports its absence with a dialog; a missing generation
	        // context is passed over silently.
	        DialogUtil.showInfo("G223",null, Messages.getString("gui.INFO"), this.getFrame(), null);	
	        return;
		}
		// A NullPointerException at any step, such as getMileage() returning null, stops the
		// copying and goes to the error handler. Fields set before that step keep their new
		// values, and the rest stay blank from the clear.
		try {

			txtVin.setText(execContext.getVinForConnection());
			txtMPN.setText(execContext.getMcdProjectName());
			txtVI.setText(execContext.getVehicleInfo());
			txtBR.setText(execContext.getBaureihe());
			txtBI.setText(execContext.getBauIStufe());
			txtAL.setText(execContext.getAccessLink());
			txtInterface.setText(execContext.getInterface());

			txtApplication.setText(execContext.getApplication());
			txtApi.setText(execContext.getApi());
			txtCore.setText(execContext.getCore());
			txtCodeSysLib.setText(execContext.getCodeSysLib());
			txtMcd.setText(execContext.getMcd());
			txtJobLib.setText(execContext.getJobLib());
			txtKisAl.setText(execContext.getKisAL());
			txtKisWb.setText(execContext.getKisWB());
			txtJavaRTE.setText(execContext.getJavaRTE());
			txtTemplateGlobal.setText(execContext.getTemplateGlobal());
			txtTemplateProject.setText(execContext.getTemplateProject());

			txtTesterServiceId.setText(execContext.getTesterServiceID());
			txtProgDevSerial.setText(execContext.getProgDevSerial());
			txtOrganisationID.setText(execContext.getOrganizationID());
			txtProgDevType.setText(execContext.getProgDevType());

			txtParallel.setText(execContext.isParallel() ? TRUE : FALSE);
			txtUseFlaMode.setText(execContext.isUseFlaMode() ? TRUE : FALSE);
			txtUseAEP.setText(execContext.isUseAEP() ? TRUE : FALSE);
			// toString is called directly on the mileage and, further down, on taMaxRepeat, so a
			// null value from either ends up in the NullPointerException catch.
			txtMileage.setText(execContext.getMileage().toString());
			
	        txtHddUpdateUrl.setText(execContext.getHddUpdateUrl());
			txtTaMaxRepeat.setText(execContext.getTaMaxRepeat().toString());
            txtUseProgCounter.setText(execContext.isUseProgCounter() ? TRUE : FALSE);
			txtManageRoe.setText(execContext.isManageRoe() ? TRUE : FALSE);
            txtExpectedSgbmidValidation.setText(execContext.isExpectedSgbmidValidationActive() ? TRUE : FALSE);

			// The coding type is shown by its enum constant name.
			txtCodingType.setText(execContext.getCodingType().name());
			txtProgModeSwAct.setText(execContext.isProgModeSwitchActive() ? TRUE : FALSE);

			// The lists from the context are loaded into the three tables: the gateway list into
			// whitelist, ECUs not switched to programming mode into blacklist, and UDS-fallback
			// ECUs into the third table.
			initExecContextTable(whitelist, execContext.getGwToSwitchToProgMode());
			initExecContextTable(blacklist, execContext.getECUsNotToSwitchToProgrammingMode());
			initExecContextTable(ecusToPreventUDSFallbackTable, execContext.getECUsToPreventUDSFallback());

			txtOs.setText(execContext.getOs());
			txtOsArch.setText(execContext.getOsArch());
			txtHostname.setText(execContext.getHostname());

		} catch (NullPointerException e) {
			EsysFactory.createErrorHandler().handle(e);
		}

	}

    /**
     * Empties the table's model, then adds one row per ECU showing its toString() without the
     * first six characters. A null list leaves the table empty. A toString shorter than six
     * characters would throw StringIndexOutOfBoundsException, which is not a NullPointerException,
     * so it propagates out of initValues.
     */
    private void initExecContextTable(JTable table, List<ECUIdentifier> ecuList) {

        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        if (ecuList != null) {
            for (ECUIdentifier ecu : ecuList) {
                    String ecuID = ecu.toString().substring(6);
                    model.addRow(new Object[] { ecuID });
            }
            table.setModel(model);
        }
    }

	/**
	 * Clears the generation-context fields, then fills them the same way as the execution context.
	 * Here a missing context just leaves the fields blank, and a NullPointerException partway
	 * through stops filling and goes to the error handler.
	 */
	private final void initGenerationContextinfo(TAL ptal) {
		
		clearGenerationContextinfo();
		
		TALGenerationContext generationContext = ptal.getGenerationContext();
		
		if(generationContext == null) {
			return;
		}
		
		try{
			txtVinGenerationContext.setText(generationContext.getVinForConnection());
			txtMPNGenerationContext.setText(generationContext.getMcdProjectName());
			txtVIGenerationContext.setText(generationContext.getVehicleInfo());
			txtBRGenerationContext.setText(generationContext.getBaureihe());
			txtBIGenerationContext.setText(generationContext.getBauIStufe());
			txtALGenerationContext.setText(generationContext.getAccessLink());
			txtInterfaceGenerationContext.setText(generationContext.getInterface());

			txtApplicationGenerationContext.setText(generationContext.getApplication());
			txtApiGenerationContext.setText(generationContext.getApi());
			txtCoreGenerationContext.setText(generationContext.getCore());
			txtCodeSysLibGenerationContext.setText(generationContext.getCodeSysLib());
			txtMcdGenerationContext.setText(generationContext.getMcd());
			txtJobLibGenerationContext.setText(generationContext.getJobLib());
			txtKisAlGenerationContext.setText(generationContext.getKisAL());
			txtKisWbGenerationContext.setText(generationContext.getKisWB());
			txtJavaRTEGenerationContext.setText(generationContext.getJavaRTE());
			txtTemplateGlobalGenerationContext.setText(generationContext.getTemplateGlobal());
			txtTemplateProjectGenerationContext.setText(generationContext.getTemplateProject());
			
			txtVinGenerationConfig.setText(generationContext.getVinForGenerationConfig());
			txtSollverbauung.setText(generationContext.isUseSollverbauung() ? TRUE : FALSE);
			txtBlackList.setText(generationContext.isUseInstalledECUBlackList() ? TRUE : FALSE);
			txtWhiteList.setText(generationContext.isUseInstalledECUWhiteList() ? TRUE : FALSE);
			txtConfigParams.setText(generationContext.isUseConfigParams() ? TRUE : FALSE);
			txtBackupData.setText(generationContext.getBackupData());
			
			// With a null list, both sequence areas are set to null, which shows as empty.
			List<SequenceInformation> sequenceInformation = generationContext.getSequenceInformation();
			
			if (sequenceInformation != null) {
				for (SequenceInformation element : sequenceInformation) {
					// Joins the chain, version, author, comment and last-modified values with line
					// separators. String concatenation writes any null value as the text "null".
					String xSEQ = element.getBaureihenverbund() + System.lineSeparator()
							+ element.getVersion() + System.lineSeparator()
							+ element.getAuthor() + System.lineSeparator()
							+ element.getComment() + System.lineSeparator() + element.getLastModified();
					
					// Sequence types are compared case-insensitively. A later element of the same
					// type overwrites an earlier one: for elements typed "fseq" then "FSEQ", the
					// second is shown. Other types are ignored.
					if ("fseq".equalsIgnoreCase(element.getSequenceType())) {
						txtFSEQ.setText(xSEQ);
					} else if ("cseq".equalsIgnoreCase(element.getSequenceType())) {
						txtCSEQ.setText(xSEQ);
					}
				}
			}else {				
				txtFSEQ.setText(null);
				txtCSEQ.setText(null);
			}
			
			txtOsGenerationContext.setText(generationContext.getOs());
			txtOsArchGenerationContext.setText(generationContext.getOsArch());
			txtHostnameGenerationContext.setText(generationContext.getHostname());

			
		} catch (NullPointerException e) {
			EsysFactory.createErrorHandler().handle(e);
		}		
	}
	
	/**
	 * Replaces the editor's text with the file's contents. try-with-resources closes the stream
	 * whether or not read succeeds. A missing file raises FileNotFoundException, an IOException,
	 * before read is called, so the editor keeps its earlier text and the error goes to the
	 * handler.
	 */
	private final void initXMLView(File file) {
		 try (FileInputStream fis = new FileInputStream(file)) {
             this.jEditorPaneXMLTab.read(fis, null);
         } catch (IOException e) {
             EsysFactory.createErrorHandler().handle(e);
         }
	}

	private final void initTimeView(File executedTal) throws IOException {
		// The zoom is reset before the diagram is requested, so a new image first appears at 100
		// percent.
		this.zoomfaktor = 100;
		this.controller.updateDiagram(executedTal);
	}

	/**
	 * Colours grid cells by status text. Processed or Finished is green. FinishedWithWarnings is
	 * yellow. unk or n/a is light gray. Not Executable or NotExecutable is orange.
	 * ProcessedWithError or FinishedWithError is red, and AbortedByUser magenta, both with a
	 * tooltip. Any other text, including the empty cells, is white. Column 0 is always gray.
	 */
	private class TalStatusCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public TalStatusCellRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			// The tooltip is reset on every call because the same renderer draws every cell;
			// otherwise an error cell's tooltip would carry over to later cells.
			setToolTipText(null);
			if (column == 0) {
				// DefaultTableCellRenderer.setBackground also records the colour as the unselected
				// background. The super call at the end keeps it for unselected cells and uses the
				// table's selection colour for selected ones.
				setBackground(Color.GRAY);
			} else if ("Processed".equals(value.toString())
					|| "Finished".equals(value.toString())) {
				setBackground(Color.GREEN);
				setText(value.toString());
			} else if ("FinishedWithWarnings".equals(value.toString())) {
				setBackground(Color.YELLOW);
				setText(value.toString());
			} else if ("unk".equals(value.toString())
					|| "n/a".equals(value.toString())) {
				setBackground(Color.GRAY.brighter());
				setText(value.toString());
				
			} else if ("Not Executable".equals(value.toString())
                    || "NotExecutable".equals(value.toString())) {
				setBackground(Color.ORANGE);
				setText(value.toString());
				
			} else if ("ProcessedWithError".equals(value.toString())
					|| "FinishedWithError".equals(value.toString())) {
				setToolTipText("Doubleclick for more Information");
				setBackground(Color.RED);
				setText(value.toString());
			} else if ("AbortedByUser".equals(value.toString())) {
				setToolTipText("Doubleclick for more Information");
				setBackground(Color.MAGENTA);
				setText(value.toString());
			} else {
				setBackground(Color.WHITE);
				// setValue sets the text from value, or empty text for null. This matches the
				// setText calls in the other branches.
				super.setValue(value);
			}
			// The super call sets the text from value again and applies the selection colours,
			// font and focus border before the component is returned.
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	}

	/**
	 * AbstractView subclass built with the outer view's frame. It serves as the root panel of the
	 * execution-context tab.
	 */
	private class ExecutionContextPanel extends AbstractView {

		private static final long serialVersionUID = 1L;

		public ExecutionContextPanel() {
			super(frame);
		}
	}

	/**
	 * Root panel of the generation-context tab, built with the same frame as
	 * ExecutionContextPanel.
	 */
	private class GenerationContextPanel extends AbstractView {
		
		public GenerationContextPanel() {
			super(frame);
		}
	}

}
