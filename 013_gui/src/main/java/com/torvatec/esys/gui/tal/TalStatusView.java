/*
 * Shows one TAL in five tabs: a grid of per-ECU statuses by category, the execution context, the
 * generation context, the raw XML text and a PNG timing chart. The constructor builds every tab
 * and text field once through lazy getters, so initValues can be called again to refill the same
 * widgets from a TAL object and the path of its XML file. initValues fills the grid first, then
 * both context tabs, then loads the XML text and last the chart. A double click on a grid cell
 * searches the loaded XML text for the matching talLine and switches to the XML tab, so that jump
 * needs the XML view to be filled first. The grid reads the two public lists extallist and
 * talstatlist, which initEcuTable keeps index-aligned, and setController must have been called
 * before a TAL whose chart PNG is missing is shown.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * The view and its two inner context panels all extend AbstractView and are all built with the
 * same parent frame.
 */
public class TalStatusView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept so the inner ExecutionContextPanel and GenerationContextPanel can pass it to their
	 * AbstractView constructors while the tabs are being built.
	 */
	private Frame frame;

	private JPanel jPanelMain;

	// tabs
	private JPanel jPanelStatus;
	/**
	 * Each tab panel is created on first request by its lazy getter, which checks for null, so
	 * repeated calls return the same instance and the fields below stay bound to the widgets on
	 * screen.
	 */
	private JPanel jPanelExecutionContext;
	private JPanel jPanelGenerationContext;
	private JPanel jPanelTimeGraph;

	/**
	 * Tab indexes are fixed by the order of addTab calls in getJTabbedPane: 0 ECU grid, 1
	 * execution context, 2 generation context, 3 XML, 4 timing chart.
	 */
	private JTabbedPane jTabbedPane;

	private JScrollPane jScrollPaneParamterTab;

	private JScrollPane jScrollPaneGenerationContextTab;

	private JScrollPane jScrollPaneXMLTab;
	private JScrollPane jScrollPaneTimeTab;

	/**
	 * Read-only pane that holds the raw XML text; gotoTalline searches this text and moves the
	 * caret and highlight inside it.
	 */
	private JEditorPane jEditorPaneXMLTab;

	private JTable jTableECU;

	/**
	 * Created once by getEcuTableModel; initEcuTable fires its change event after refilling the
	 * two lists below.
	 */
	private EcuTableModel ecuTableModel;

	/**
	 * One Talstatus per ECU key, at the same index as that key in extallist. EcuTableModel reads
	 * row n from index n of both lists, so the two lists must always be filled together, in the
	 * same order and with the same size.
	 */
	public List<Talstatus> talstatlist = new ArrayList<Talstatus>();

	/**
	 * Sorted, duplicate-free ECU keys of the form baseVariant_hexOffset; its size is the grid's
	 * row count and its entries are the grid's first column.
	 */
	public List<String> extallist = new ArrayList<String>();

	/**
	 * A single renderer instance serves every cell of the grid, so it carries state from one cell
	 * to the next; each of its branches sets the background and the tooltip is reset on every call
	 * for that reason.
	 */
	private TalStatusCellRenderer ren = new TalStatusCellRenderer();
	/**
	 * Pixels added to both the width and the height of the timing image when it is drawn; the
	 * mouse wheel changes it in steps of 100 and initTimeView resets it to 1.
	 */
	private int zoomfaktor;

	// execution context
	private JTextField txtVin;

	/**
	 * Fields without a suffix belong to the execution context tab. The shared builders
	 * getJPanelConnectionparameter, getJPanelVersions and getJPanelSysteminfo create either these
	 * or the _GenerationContext fields, depending on their isExecContext flag.
	 */
	private JTextField txtMPN;

	private JTextField txtVI;

	private JTextField txtBR;

	private JTextField txtBI;

	private JTextField txtAL;
	
	private JTextField txtInterface;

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
	 * These two models live as long as the view; initExecutionContextinfo empties them with
	 * setRowCount(0) and refills them, while clearExecutionContextinfo puts fresh empty models on
	 * the tables in between.
	 */
	private DefaultTableModel modelblack;

	private DefaultTableModel modelwhite;

	private JTable whitelist;

	private JTable blacklist;
	
	// generation context
	private JTextField txtVin_GenerationContext;

	/**
	 * Generation context counterparts of the execution context fields above, created when the
	 * shared builders are called with isExecContext false.
	 */
	private JTextField txtMPN_GenerationContext;

	private JTextField txtVI_GenerationContext;

	private JTextField txtBR_GenerationContext;

	private JTextField txtBI_GenerationContext;

	private JTextField txtAL_GenerationContext;
	
	private JTextField txtInterface_GenerationContext;

	private JTextField txtApi_GenerationContext;

	private JTextField txtCore_GenerationContext;

	private JTextField txtCodeSysLib_GenerationContext;

	private JTextField txtMcd_GenerationContext;

	private JTextField txtJobLib_GenerationContext;

	private JTextField txtKisAl_GenerationContext;

	private JTextField txtKisWb_GenerationContext;

	private JTextField txtJavaRTE_GenerationContext;

	private JTextField txtTemplateGlobal_GenerationContext;

	private JTextField txtTemplateProject_GenerationContext;

	/**
	 * This field and those down to txtCSEQ exist only on the generation context tab;
	 * getJPanelGenerationConfig creates them.
	 */
	private JTextField txtVin_GenerationConfig;

	private JTextField txtSollverbauung;

	private JTextField txtBlackList;

	private JTextField txtWhiteList;

	private JTextField txtConfigParams;

	private JTextField txtBackupData;

	private JTextField txtFSEQ;

	private JTextField txtCSEQ;
	
	private JTextField txtOs_GenerationContext;
	
	private JTextField txtOsArch_GenerationContext;
	
	private JTextField txtHostname_GenerationContext;

	/** The controller. */
	private TalStatusController controller;

	/** sizes for layouting */
	final int PREFERRED_HIGHT = 18;
	/**
	 * Preferred height in pixels of the two ECU list tables on the execution context tab;
	 * PREFERRED_HIGHT (18) is the height given to every label and text field row.
	 */
	final int PREFERRED_TABLE_HIGHT = 200;

	/**
	 * Constructor.
	 * 
	 * @param parentFrame the parent frame
	 */
	public TalStatusView(final Frame parentFrame) {
		super(parentFrame);
		// frame has to be assigned before initialize(), because building the tabs creates
		// ExecutionContextPanel and GenerationContextPanel, whose constructors read this field;
		// swapping the two lines would hand them a null frame.
		this.frame = parentFrame;
		// Builds the whole component tree, so every widget field that the init and clear methods
		// write exists before initValues can be called.
		initialize();
	}

	/**
	 * The controller is used only by initTimeView, when no chart PNG exists next to the TAL file;
	 * a view without a controller throws at that point.
	 */
	final public void setController(final TalStatusController controller) {
		this.controller = controller;
	}

	/**
	 * canonicalPath serves twice: as the XML file read into the text tab and as the base name of
	 * the chart PNG. The grid and both context tabs are filled from the TAL object, the last two
	 * steps from files. If initEcuTable throws, the remaining steps do not run and those tabs keep
	 * what they showed before.
	 */
	public void initValues(TAL tal, String canonicalPath) throws EsysException {
		
		// initializes the view from the structure extracted from the TAL file(s)
		File xmlFile = new File(canonicalPath);
		
		initEcuTable(tal);
		initExecutionContextinfo(tal);
		initGenerationContextinfo(tal);
		initXMLView(xmlFile);
		initTimeView(canonicalPath);
		
		return;
	}

	/**
	 * Shows the given diagram image in the time graph panel.
	 * 
	 * @param diagram the image file
	 */
	public void showPictureInGraphicPanel(final File diagram) {
		try {
			// The old content is removed before the read, so if ImageIO.read throws, the panel is
			// left empty and the error is only printed.
			jPanelTimeGraph.removeAll(); // clear previous image
			ImageComponent imageComponent = new ImageComponent();
			BufferedImage timeGraph = ImageIO.read(diagram);
			// setImage sets the component's preferred size to the image size, which is what the
			// layout and the surrounding scroll pane measure.
			imageComponent.setImage(timeGraph);
			jPanelTimeGraph.add(imageComponent);
			jPanelTimeGraph.repaint();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return;
	}

	/**
	 * Replaces the chart with one label; a GridBagLayout with default constraints centres a single
	 * component. The layout change stays, so a later showPictureInGraphicPanel also centres its
	 * image.
	 */
	public void showTextInGraphicPanel(final String message) {
		jPanelTimeGraph.removeAll(); // clear previous image
		jPanelTimeGraph.setLayout(new GridBagLayout());
		jPanelTimeGraph.add(new JLabel(message));
	}

	/**
	 * @param index the index of the tab to select
	 */
	public void selectTabbedPane(final int index) {
		// The index follows the tab order built in getJTabbedPane; JTabbedPane throws
		// IndexOutOfBoundsException for any value outside -1 to 4.
		getJTabbedPane().setSelectedIndex(index);
	}

	/**
	 * @return the index of the selected tab
	 */
	public int getSelectedTabbedPane() {
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * This method initializes the different views.
	 */
	private final void initialize() {
		// Only getJPanelMain is called here, and the lazy getters chain from it to build the tab
		// pane, all five tabs and every text field.
		this.setLayout(new BorderLayout());
		this.add(getJPanelMain(), BorderLayout.CENTER);
		this.setMinimumSize(new Dimension(200, 300));
		this.setPreferredSize(new Dimension(250, 400));
	}

	/**
	 * This method initializes the main panel.
	 * 
	 * @return the main panel
	 */
	private JPanel getJPanelMain() {
		// Lazy creation: the first call builds the panel and adds the tab pane; later calls return
		// the same panel.
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new BorderLayout());
			jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}

	/**
	 * This method initializes the tabbed pane.
	 * 
	 * @return Tabbed pane
	 */
	private final JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The order of these five calls fixes the tab indexes that selectTabbedPane and
			// getSelectedTabbedPane use. The ECU tab is a plain panel wrapping its own scroll
			// pane, while the other four tabs are scroll panes around their content.
			jTabbedPane.addTab(Messages.getString("TalStatusView.ECU"), null, getJScrollPaneStatus());
			jTabbedPane.addTab(Messages.getString("TalStatusView.ExecCON"), null, getJScrollPaneExecutionContext());
			jTabbedPane.addTab(Messages.getString("TalStatusView.GenCON"), null, getJScrollPaneGenerationContext());
			jTabbedPane.addTab(Messages.getString("TalStatusView.XML"), null, getJScrollPaneXml());
			jTabbedPane.addTab(Messages.getString("TalStatusView.TIME"), null, getJScrollPaneTiming());
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes the panel with the ecu list.
	 * 
	 * @return Status/ECU panel
	 */
	private JPanel getJScrollPaneStatus() {
		if (jPanelStatus == null) {
			jPanelStatus = new JPanel();
			jPanelStatus.setLayout(new BorderLayout());
			// Putting the table in a JScrollPane is what makes Swing show its column header row
			// with the category names.
			jPanelStatus.add(new JScrollPane(getJTableECU()), BorderLayout.CENTER);
		}
		return jPanelStatus;
	}

	/**
	 * This method initializes the panel with the execution context parameters.
	 * 
	 * @return Execution context panel
	 */
	private JScrollPane getJScrollPaneExecutionContext() {
		if (jScrollPaneParamterTab == null) {
			jScrollPaneParamterTab = new JScrollPane(getJPanelExecutionContext());
		}
		return jScrollPaneParamterTab;
	}

	/**
	 * This method initializes the panel with the generation context parameters.
	 * 
	 * @return Generation context panel
	 */
	private JScrollPane getJScrollPaneGenerationContext() {
		if (jScrollPaneGenerationContextTab == null) {
			jScrollPaneGenerationContextTab = new JScrollPane(getJPanelGenerationContext());
		}
		return jScrollPaneGenerationContextTab;
	}

	/**
	 * This method initializes the panel with the raw xml.
	 * 
	 * @return Raw xml panel
	 */
	private JScrollPane getJScrollPaneXml() {
		if (jScrollPaneXMLTab == null) {
			jScrollPaneXMLTab = new JScrollPane(getJEditorPane());
		}
		return jScrollPaneXMLTab;
	}

	/**
	 * This method initializes the panel with the time statistic.
	 * 
	 * @return Time statistic panel
	 */
	private JScrollPane getJScrollPaneTiming() {
		if (jScrollPaneTimeTab == null) {
			// The timing panel is wrapped once here; the scroll range follows that panel's
			// preferred size, which comes from the image component inside it.
			jScrollPaneTimeTab = new JScrollPane(getTimeGraphPane());
		}
		return jScrollPaneTimeTab;
	}

	/**
	 * This method initializes the panel with the execution contexts.
	 * 
	 * @return ExecutionContextPanel
	 */
	@SuppressWarnings("serial")
	private JPanel getJPanelExecutionContext() {
		if (jPanelExecutionContext == null) {
			// FlowLayout.LEFT keeps the content at its preferred size in the top-left corner
			// instead of stretching it over the whole tab.
			jPanelExecutionContext = new ExecutionContextPanel();
			jPanelExecutionContext.setLayout(new FlowLayout(FlowLayout.LEFT));

			JPanel content = new JPanel();
			content.setLayout(new GridBagLayout());
			// All sub-panels share this width so the two columns line up; each call passes its own
			// preferred height.
			final int PANEL_WIDTH = 550;

			// variables to place the panels
			GridBagConstraints gbc_constraints = new GridBagConstraints();
			// Every cell gets 5 pixels of space above and to the left and is anchored to the west,
			// without stretching (fill NONE).
			gbc_constraints.insets = new Insets(5, 5, 0, 0);
			gbc_constraints.anchor = GridBagConstraints.WEST;
			gbc_constraints.gridx = 0;
			gbc_constraints.fill = GridBagConstraints.NONE;

			// left side
			gbc_constraints.gridy = 0;
			// With isExecContext true these builders assign the unsuffixed execution context
			// fields.
			content.add(getJPanelConnectionparameter(PANEL_WIDTH, 200, true), gbc_constraints);
			gbc_constraints.gridy = 1;
			content.add(getJPanelVersions(PANEL_WIDTH, 270, true), gbc_constraints);
			gbc_constraints.gridy = 2;
			content.add(getJPanelFingerprint(PANEL_WIDTH, 80), gbc_constraints);

			// right side
			gbc_constraints.gridy = 0;
			gbc_constraints.gridx = 1;
			// On the right, the execution configuration panel spans rows 0 and 1 at 475 pixels,
			// facing 200 plus 270 pixels on the left, and the system info sits beside the
			// fingerprint in row 2.
			gbc_constraints.gridheight = 2;
			content.add(getJPanelExecutionConfig(PANEL_WIDTH, 475), gbc_constraints);
			gbc_constraints.gridy = 2;
			// gridheight has to go back to 1 here, or the system info panel would also span two
			// rows.
			gbc_constraints.gridheight = 1;
			content.add(getJPanelSysteminfo(PANEL_WIDTH, 80, true), gbc_constraints);
			jPanelExecutionContext.add(content);
		}
		return jPanelExecutionContext;
	}

	/**
	 * This method initializes the panel with the generation contexts.
	 * 
	 * @return GenerationContextPanel
	 */
	@SuppressWarnings("serial")
	private JPanel getJPanelGenerationContext() {
		if (jPanelGenerationContext == null) {
			// The generation tab uses a single column, rows 0 to 3. The false flag makes the
			// shared builders create the _GenerationContext fields, and the system info is lower
			// (50 pixels) than on the execution tab.
			jPanelGenerationContext = new GenerationContextPanel();
			jPanelGenerationContext.setLayout(new FlowLayout(FlowLayout.LEFT));

			JPanel content = new JPanel();
			content.setLayout(new GridBagLayout());
			final int PANEL_WIDTH = 550;

			// variables to place the panels
			GridBagConstraints gbc_constraints = new GridBagConstraints();
			gbc_constraints.insets = new Insets(5, 5, 0, 0);
			gbc_constraints.anchor = GridBagConstraints.WEST;
			gbc_constraints.gridx = 0;
			gbc_constraints.fill = GridBagConstraints.NONE;

			gbc_constraints.gridy = 0;
			content.add(getJPanelConnectionparameter(PANEL_WIDTH, 200, false), gbc_constraints);
			gbc_constraints.gridy = 1;
			content.add(getJPanelVersions(PANEL_WIDTH, 270, false), gbc_constraints);
			gbc_constraints.gridy = 2;
			content.add(getJPanelGenerationConfig(PANEL_WIDTH, 220), gbc_constraints);
			gbc_constraints.gridy = 3;
			content.add(getJPanelSysteminfo(PANEL_WIDTH, 50, false), gbc_constraints);
			jPanelGenerationContext.add(content);
		}
		return jPanelGenerationContext;
	}

	/**
	 * Builds a titled panel with seven read-only label and text rows. The flag selects which field
	 * set receives the new text fields. A second call with the same flag would rebind those fields
	 * to the new, second panel's widgets, leaving the first panel's fields unreachable.
	 */
	private JPanel getJPanelConnectionparameter(int width, int hight, boolean isExecContext) {
		// panel with border
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),
				Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar")));

		// one column, one row per labeled textfield
		panel.setLayout(new GridLayout(0, 1));

		// GridLayout(0, 1) gives one row per added component and stretches each row to the panel
		// width; the label and text widths below only shape the FlowLayout inside each row.
		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 400;

		// creation and set empty value
		JTextField tmpVin;
		JTextField tmpMPN;
		JTextField tmpVI;
		JTextField tmpBR;
		JTextField tmpBI;
		JTextField tmpAL;
		JTextField tmpInterface;

		// The tmp locals point at whichever field set was chosen, so the row code below is shared
		// by both tabs.
		if (isExecContext) {
			txtVin = new JTextField();
			tmpVin = txtVin;
			txtMPN = new JTextField();
			tmpMPN = txtMPN;
			txtVI = new JTextField();
			tmpVI = txtVI;
			txtBR = new JTextField();
			tmpBR = txtBR;
			txtBI = new JTextField();
			tmpBI = txtBI;
			txtAL = new JTextField();
			tmpAL = txtAL;
			txtInterface = new JTextField();
			tmpInterface = txtInterface;
		} else {
			txtVin_GenerationContext = new JTextField();
			tmpVin = txtVin_GenerationContext;
			txtMPN_GenerationContext = new JTextField();
			tmpMPN = txtMPN_GenerationContext;
			txtVI_GenerationContext = new JTextField();
			tmpVI = txtVI_GenerationContext;
			txtBR_GenerationContext = new JTextField();
			tmpBR = txtBR_GenerationContext;
			txtBI_GenerationContext = new JTextField();
			tmpBI = txtBI_GenerationContext;
			txtAL_GenerationContext = new JTextField();
			tmpAL = txtAL_GenerationContext;
			txtInterface_GenerationContext = new JTextField();
			tmpInterface = txtInterface_GenerationContext;
		}

		// vin
		JLabel labelVin = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblVin"));
		labelVin.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpVin.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		// Every text field on both context tabs is read-only; the values come only from the TAL
		// through the init methods.
		tmpVin.setEditable(false);
		panel.add(getLabeldTextFiled(labelVin, tmpVin));
		// MPN-Project
		JLabel labelMPN = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblPN"));
		labelMPN.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpMPN.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpMPN.setEditable(false);
		panel.add(getLabeldTextFiled(labelMPN, tmpMPN));
		// VI
		JLabel labelVI = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblVI"));
		labelVI.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpVI.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpVI.setEditable(false);
		panel.add(getLabeldTextFiled(labelVI, tmpVI));
		// BR
		JLabel labelBR = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblBR"));
		labelBR.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpBR.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpBR.setEditable(false);
		panel.add(getLabeldTextFiled(labelBR, tmpBR));
		// BI
		JLabel labelBI = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblBI"));
		labelBI.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpBI.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpBI.setEditable(false);
		panel.add(getLabeldTextFiled(labelBI, tmpBI));
		// AL
		JLabel labelAL = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblAL"));
		labelAL.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpAL.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpAL.setEditable(false);
		panel.add(getLabeldTextFiled(labelAL, tmpAL));
		// interface
		JLabel labelInterface = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.VerbPar.lblInterface"));
		labelInterface.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpInterface.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpInterface.setEditable(false);
		panel.add(getLabeldTextFiled(labelInterface, tmpInterface));

		return panel;
	}

	/**
	 * Same pattern as getJPanelConnectionparameter but with ten version rows; at 270 pixels of
	 * panel height that is about 27 pixels per row including the border.
	 */
	private JPanel getJPanelVersions(int width, int hight, boolean isExecContext) {
		// panel with border
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(
				new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.ExecutionContextPanel.Vers")));

		// one column, one row per labeled textfield
		panel.setLayout(new GridLayout(0, 1));

		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 400;

		// creation and empty value
		JTextField tmpApi;
		JTextField tmpCore;
		JTextField tmpCodeSysLib;
		JTextField tmpMcd;
		JTextField tmpJobLib;
		JTextField tmpKisAl;
		JTextField tmpKisWb;
		JTextField tmpJavaRTE;
		JTextField tmpTemplateGlobal;
		JTextField tmpTemplateProject;
		// The flag again decides whether the execution or the generation set of version fields is
		// created and bound.
		if (isExecContext) {
			txtApi = new JTextField();
			tmpApi = txtApi;
			txtCore = new JTextField();
			tmpCore = txtCore;
			txtCodeSysLib = new JTextField();
			tmpCodeSysLib = txtCodeSysLib;
			txtMcd = new JTextField();
			tmpMcd = txtMcd;
			txtJobLib = new JTextField();
			tmpJobLib = txtJobLib;
			txtKisAl = new JTextField();
			tmpKisAl = txtKisAl;
			txtKisWb = new JTextField();
			tmpKisWb = txtKisWb;
			txtJavaRTE = new JTextField();
			tmpJavaRTE = txtJavaRTE;
			txtTemplateGlobal = new JTextField();
			tmpTemplateGlobal = txtTemplateGlobal;
			txtTemplateProject = new JTextField();
			tmpTemplateProject = txtTemplateProject;
		} else {
			txtApi_GenerationContext = new JTextField();
			tmpApi = txtApi_GenerationContext;
			txtCore_GenerationContext = new JTextField();
			tmpCore = txtCore_GenerationContext;
			txtCodeSysLib_GenerationContext = new JTextField();
			tmpCodeSysLib = txtCodeSysLib_GenerationContext;
			txtMcd_GenerationContext = new JTextField();
			tmpMcd = txtMcd_GenerationContext;
			txtJobLib_GenerationContext = new JTextField();
			tmpJobLib = txtJobLib_GenerationContext;
			txtKisAl_GenerationContext = new JTextField();
			tmpKisAl = txtKisAl_GenerationContext;
			txtKisWb_GenerationContext = new JTextField();
			tmpKisWb = txtKisWb_GenerationContext;
			txtJavaRTE_GenerationContext = new JTextField();
			tmpJavaRTE = txtJavaRTE_GenerationContext;
			txtTemplateGlobal_GenerationContext = new JTextField();
			tmpTemplateGlobal = txtTemplateGlobal_GenerationContext;
			txtTemplateProject_GenerationContext = new JTextField();
			tmpTemplateProject = txtTemplateProject_GenerationContext;
		}

		// api
		JLabel lblApi = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblApi"));
		lblApi.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpApi.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpApi.setEditable(false);
		panel.add(getLabeldTextFiled(lblApi, tmpApi));
		// core
		JLabel lblCore = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblCore"));
		lblCore.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpCore.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpCore.setEditable(false);
		panel.add(getLabeldTextFiled(lblCore, tmpCore));
		// codesys
		JLabel lblCodeSysLib = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblCodeSysLib"));
		lblCodeSysLib.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpCodeSysLib.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpCodeSysLib.setEditable(false);
		panel.add(getLabeldTextFiled(lblCodeSysLib, tmpCodeSysLib));
		// mcd
		JLabel lblMcd = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblMcd"));
		lblMcd.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpMcd.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpMcd.setEditable(false);
		panel.add(getLabeldTextFiled(lblMcd, tmpMcd));
		// joblib
		JLabel lblJobLib = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblJobLib"));
		lblJobLib.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpJobLib.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpJobLib.setEditable(false);
		panel.add(getLabeldTextFiled(lblJobLib, tmpJobLib));
		// kis_al
		JLabel lblKisAL = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblKisAl"));
		lblKisAL.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpKisAl.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpKisAl.setEditable(false);
		panel.add(getLabeldTextFiled(lblKisAL, tmpKisAl));
		// kis_wb
		JLabel lblKisWB = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblKisWB"));
		lblKisWB.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpKisWb.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpKisWb.setEditable(false);
		panel.add(getLabeldTextFiled(lblKisWB, tmpKisWb));
		// java
		JLabel lblJavaRTE = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblJavaRTE"));
		lblJavaRTE.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpJavaRTE.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpJavaRTE.setEditable(false);
		panel.add(getLabeldTextFiled(lblJavaRTE, tmpJavaRTE));
		// temp_global
		JLabel lblTemplateGlobal = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblTemplateGlobal"));
		lblTemplateGlobal.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpTemplateGlobal.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpTemplateGlobal.setEditable(false);
		panel.add(getLabeldTextFiled(lblTemplateGlobal, tmpTemplateGlobal));
		// temp_project
		JLabel lblTemplateProject = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.Vers.lblTemplateProject"));
		lblTemplateProject.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		tmpTemplateProject.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		tmpTemplateProject.setEditable(false);
		panel.add(getLabeldTextFiled(lblTemplateProject, tmpTemplateProject));
		return panel;
	}

	/**
	 * Fingerprint fields exist only on the execution context tab, so this builder has no flag and
	 * always assigns the unsuffixed fields.
	 */
	private JPanel getJPanelFingerprint(int width, int hight) {
		// panel with border
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(
				new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.ExecutionContextPanel.FP")));

		// 2 columns, 2 rows (4 panels with a labeled and a textfield inside)
		panel.setLayout(new GridBagLayout());

		// layout settings
		final int LABEL_WIDTH = 100;
		final int TEXT_WIDTH = 50;
		final int INSETS_WIDTH_1 = 60;
		final int INSETS_WIDTH_2 = 150;

		GridBagConstraints gbc_constraints = new GridBagConstraints();
		gbc_constraints.fill = GridBagConstraints.NONE;
		// A 2 by 2 grid: column 0 holds the tester service id and the device serial, column 1 the
		// organisation id and the device type. The right insets of 60 and 150 pixels keep both
		// columns pushed to the left.
		gbc_constraints.anchor = GridBagConstraints.LINE_START;

		// left side
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_1);
		gbc_constraints.gridx = 0;
		// TesterServiceID
		JLabel lblTesterserviceid = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblTesterserviceid"));
		lblTesterserviceid.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtTesterServiceId = new JTextField();
		// JTextComponent treats setText(null) like an empty string, so the field starts empty.
		txtTesterServiceId.setText(null);
		txtTesterServiceId.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		txtTesterServiceId.setEditable(false);
		gbc_constraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblTesterserviceid, txtTesterServiceId), gbc_constraints);
		// ProgrammingDeviceSerial
		JLabel lblProgdeviceserial = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblProgdeviceserial"));
		lblProgdeviceserial.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtProgDevSerial = new JTextField();
		txtProgDevSerial.setText(null);
		txtProgDevSerial.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		txtProgDevSerial.setEditable(false);
		gbc_constraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblProgdeviceserial, txtProgDevSerial), gbc_constraints);

		// right side
		gbc_constraints.gridx = 1;
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_2);
		// OrganisationID
		JLabel lblOrganisationid = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblOrganisationid"));
		lblOrganisationid.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtOrganisationID = new JTextField();
		txtOrganisationID.setText(null);
		txtOrganisationID.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		txtOrganisationID.setEditable(false);
		gbc_constraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblOrganisationid, txtOrganisationID), gbc_constraints);

		// ProgrammingDevicetype
		JLabel lblProgdevicetype = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.FP.lblProgdevicetype"));
		lblProgdevicetype.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtProgDevType = new JTextField();
		txtProgDevType.setText(null);
		txtProgDevType.setPreferredSize(new Dimension(TEXT_WIDTH, PREFERRED_HIGHT));
		txtProgDevType.setEditable(false);
		gbc_constraints.gridy = 1;

		panel.add(getLabeldTextFiled(lblProgdevicetype, txtProgDevType), gbc_constraints);

		return panel;
	}

	/**
	 * Grid used here: column 0 holds six fields in rows 0 to 5, row 5 (HddUpdateUrl, 200 pixels
	 * wide) spans three columns, row 6 holds the two ECU list tables side by side, and column 1
	 * holds four more fields in rows 0 to 3.
	 */
	private JPanel getJPanelExecutionConfig(int width, int hight) {
		// panel with border
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(
				new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.ExecutionContextPanel.EC")));

		panel.setLayout(new GridBagLayout());

		// layout settings
		final int LABEL_WIDTH_1 = 100;
		final int LABEL_WIDTH_2 = 115;
		final int TEXT_WIDTH_SMALL = 50;
		final int TEXT_WIDTH_LARGE = 200;
		final int INSETS_WIDTH = 25;

		GridBagConstraints gbc_constraints = new GridBagConstraints();
		gbc_constraints.anchor = GridBagConstraints.LINE_START;
		gbc_constraints.fill = GridBagConstraints.NONE;
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH);

		// first column
		gbc_constraints.gridx = 0;
		// parallel
		JLabel lblParallel = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblParallel"));
		lblParallel.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtParallel = new JTextField();
		txtParallel.setText(null);
		txtParallel.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtParallel.setEditable(false);
		gbc_constraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblParallel, txtParallel), gbc_constraints);
		// UseFlaMode
		JLabel lblUseFlaMode = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseFlaMode"));
		lblUseFlaMode.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtUseFlaMode = new JTextField();
		txtUseFlaMode.setText(null);
		txtUseFlaMode.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtUseFlaMode.setEditable(false);
		gbc_constraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblUseFlaMode, txtUseFlaMode), gbc_constraints);
		// UseAEP
		JLabel lblUseAEP = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseAEP"));
		lblUseAEP.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtUseAEP = new JTextField();
		txtUseAEP.setText(null);
		txtUseAEP.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtUseAEP.setEditable(false);
		gbc_constraints.gridy = 2;
		panel.add(getLabeldTextFiled(lblUseAEP, txtUseAEP), gbc_constraints);
		// Mileage
		JLabel lblMileage = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblMileage"));
		lblMileage.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtMileage = new JTextField();
		txtMileage.setText(null);
		txtMileage.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtMileage.setEditable(false);
		gbc_constraints.gridy = 3;
		panel.add(getLabeldTextFiled(lblMileage, txtMileage), gbc_constraints);
		// ProgModeSwAct
		JLabel lblProgModeSwAct = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblProgModeSwAct"));
		lblProgModeSwAct.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtProgModeSwAct = new JTextField();
		txtProgModeSwAct.setText(null);
		txtProgModeSwAct.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtProgModeSwAct.setEditable(false);
		gbc_constraints.gridy = 4;
		panel.add(getLabeldTextFiled(lblProgModeSwAct, txtProgModeSwAct), gbc_constraints);
		// HddUpdateUrl
		JLabel lblHddUpdateUrl = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblHddUpdateUrl"));
		lblHddUpdateUrl.setPreferredSize(new Dimension(LABEL_WIDTH_1, PREFERRED_HIGHT));
		txtHddUpdateUrl = new JTextField();
		txtHddUpdateUrl.setText(null);
		txtHddUpdateUrl.setPreferredSize(new Dimension(TEXT_WIDTH_LARGE, PREFERRED_HIGHT));
		txtHddUpdateUrl.setEditable(false);
		gbc_constraints.gridy = 5;
		// The URL field is wider than the rest, so it spans three columns to avoid widening column
		// 0 for the other rows.
		gbc_constraints.gridwidth = 3;
		panel.add(getLabeldTextFiled(lblHddUpdateUrl, txtHddUpdateUrl), gbc_constraints);

		// ECU lists

		// blacklist view
		gbc_constraints.insets = new Insets(20, 0, 0, INSETS_WIDTH);
		// The header text is fixed; initExecutionContextinfo adds one row per ECU identifier.
		// Until then, and after a clear, the table may show a model without this column.
		modelblack = new DefaultTableModel(null, new String[] { "ECU Blacklist" });
		blacklist = new JTable(modelblack);
		// A disabled JTable ignores mouse selection and editing, so the lists are display only.
		blacklist.setEnabled(false);

		JScrollPane blackScroll = new JScrollPane();
		blackScroll.setEnabled(false);
		blackScroll.setPreferredSize(new Dimension(150, PREFERRED_TABLE_HIGHT));
		blackScroll.setViewportView(blacklist);

		gbc_constraints.gridy = 6;
		// gridwidth goes back to 1 so the two tables sit in columns 0 and 1 of row 6 instead of
		// the first one spanning three columns.
		gbc_constraints.gridwidth = 1;
		panel.add(blackScroll, gbc_constraints);

		// whitelist view
		modelwhite = new DefaultTableModel(null, new String[] { "ECU Whitelist" });
		whitelist = new JTable(modelwhite);
		whitelist.setEnabled(false);

		JScrollPane whiteScroll = new JScrollPane();
		whiteScroll.setPreferredSize(new Dimension(150, PREFERRED_TABLE_HIGHT));
		whiteScroll.setViewportView(whitelist);

		gbc_constraints.gridx = 1;
		panel.add(whiteScroll, gbc_constraints);

		// second column
		gbc_constraints.gridx = 1;
		// The second column moves 20 pixels away from the first and drops the right inset used
		// there.
		gbc_constraints.insets = new Insets(0, 20, 0, 0);
		// TaMaxRepeat
		JLabel lblTaMaxRepeat = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblTaMaxRepeat"));
		lblTaMaxRepeat.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtTaMaxRepeat = new JTextField();
		txtTaMaxRepeat.setText(null);
		txtTaMaxRepeat.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtTaMaxRepeat.setEditable(false);
		gbc_constraints.gridy = 0;
		panel.add(getLabeldTextFiled(lblTaMaxRepeat, txtTaMaxRepeat), gbc_constraints);
		// UseProgCounter
		JLabel lblUseProgCounter = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblUseProgCounter"));
		lblUseProgCounter.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtUseProgCounter = new JTextField();
		txtUseProgCounter.setText(null);
		txtUseProgCounter.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtUseProgCounter.setEditable(false);
		gbc_constraints.gridy = 1;
		panel.add(getLabeldTextFiled(lblUseProgCounter, txtUseProgCounter), gbc_constraints);
		// CodingType
		JLabel lblCodingType = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblCodingType"));
		lblCodingType.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtCodingType = new JTextField();
		txtCodingType.setText(null);
		txtCodingType.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtCodingType.setEditable(false);
		gbc_constraints.gridy = 2;
		panel.add(getLabeldTextFiled(lblCodingType, txtCodingType), gbc_constraints);
		// ManageRoE
		JLabel lblManageRoe = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.EC.lblManageRoE"));
		lblManageRoe.setPreferredSize(new Dimension(LABEL_WIDTH_2, PREFERRED_HIGHT));
		txtManageRoe = new JTextField();
		txtManageRoe.setText(null);
		txtManageRoe.setPreferredSize(new Dimension(TEXT_WIDTH_SMALL, PREFERRED_HIGHT));
		txtManageRoe.setEditable(false);
		gbc_constraints.gridy = 3;
		panel.add(getLabeldTextFiled(lblManageRoe, txtManageRoe), gbc_constraints);

		return panel;
	}
	
	/**
	 * Three read-only fields (OS, architecture, host name) in one row of a GridBagLayout. Fill is
	 * HORIZONTAL here, unlike the other panels, so each cell's row panel stretches to its grid
	 * cell width. The flag picks the field set, as in the other shared builders.
	 */
	private JPanel getJPanelSysteminfo(int width, int hight, boolean isExecContext) {
		// panel with border
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, hight));
		panel.setBorder(
				new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.ExecutionContextPanel.SI")));
		panel.setLayout(new GridBagLayout());
		
		// layout settings
		final int TEXT_WIDTH_OS = 100;
		final int TEXT_WIDTH_ARC = 50;
		final int TEXT_WIDTH_HOST = 90;
		final int INSETS_WIDTH = 30;
		
		JTextField tmpOs;
		JTextField tmpOsArch;
		JTextField tmpHostname;
		// Each call creates new fields for the chosen set, so the execution tab and the generation
		// tab each get their own three fields.
		if (isExecContext) {
			txtOs = new JTextField();
			tmpOs = txtOs;
			txtOsArch = new JTextField();
			tmpOsArch = txtOsArch;
			txtHostname = new JTextField();
			tmpHostname = txtHostname;
		} else {
			txtOs_GenerationContext = new JTextField();
			tmpOs = txtOs_GenerationContext;
			txtOsArch_GenerationContext = new JTextField();
			tmpOsArch = txtOsArch_GenerationContext;
			txtHostname_GenerationContext = new JTextField();
			tmpHostname = txtHostname_GenerationContext;
		}
		
		GridBagConstraints gbc_constraints = new GridBagConstraints();
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		gbc_constraints.anchor = GridBagConstraints.LINE_START;
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH);
		
		gbc_constraints.gridy = 0;
		// Os
		JLabel lblOs = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblOs"));
		// These labels get no preferred size and take their natural width, unlike the fixed-width
		// labels on the other panels.
		tmpOs.setText(null);
		tmpOs.setPreferredSize(new Dimension(TEXT_WIDTH_OS, PREFERRED_HIGHT));
		tmpOs.setEditable(false);
		gbc_constraints.gridx = 0;
		panel.add(getLabeldTextFiled(lblOs, tmpOs), gbc_constraints);
		// OsArchitecture
		JLabel lblOsArch = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblOsArch"));
		tmpOsArch.setText(null);
		tmpOsArch.setPreferredSize(new Dimension(TEXT_WIDTH_ARC, PREFERRED_HIGHT));
		tmpOsArch.setEditable(false);
		gbc_constraints.gridx = 1;
		panel.add(getLabeldTextFiled(lblOsArch, tmpOsArch), gbc_constraints);
		// Hostname
		JLabel lblHostname = new JLabel(Messages.getString("TalStatusView.ExecutionContextPanel.SI.lblHostname"));
		tmpHostname.setText(null);
		tmpHostname.setPreferredSize(new Dimension(TEXT_WIDTH_HOST, PREFERRED_HIGHT));
		tmpHostname.setEditable(false);
		gbc_constraints.gridx = 2;
		panel.add(getLabeldTextFiled(lblHostname, tmpHostname), gbc_constraints);
		
		return panel;
	}

	/**
	 * A vertical BoxLayout stacks two sub-panels. The upper grid holds three True/False flags in
	 * column 0, rows 0 to 2, plus ConfigParams in column 1, row 1. The lower one-column grid holds
	 * four 400-pixel text rows.
	 */
	private JPanel getJPanelGenerationConfig(int width, int hight) {
		// panel with border
		JPanel mainPanel = new JPanel();
		mainPanel.setPreferredSize(new Dimension(width, hight));
		mainPanel.setBorder(
				new TitledBorder(LineBorder.createGrayLineBorder(), Messages.getString("TalStatusView.GenerationContextPanel.GenCON")));
		// BoxLayout.Y_AXIS puts the short-text panel above the long-text panel in the order they
		// are added.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		JPanel panelForShortTexts = new JPanel();
		panelForShortTexts.setLayout(new GridBagLayout());
		JPanel panelForLongTexts = new JPanel();
		panelForLongTexts.setLayout(new GridLayout(0, 1));
		mainPanel.add(panelForShortTexts);
		mainPanel.add(panelForLongTexts);

		// layout settings
		final int LABEL_WIDTH = 100;
		final int LABEL_WIDTH_LONG = 130;
		final int TEXT_WIDTH_SHORT = 50;
		final int TEXT_WIDTH_LONG = 400;
		final int INSETS_WIDTH_1 = 30;
		final int INSETS_WIDTH_2 = 150;

		GridBagConstraints gbc_constraints = new GridBagConstraints();
		gbc_constraints.fill = GridBagConstraints.NONE;
		gbc_constraints.anchor = GridBagConstraints.LINE_START;
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_1);

		// first column
		gbc_constraints.gridx = 0;
		// sollverbauung
		JLabel lblSollverbauung = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblSollverbauung"));
		lblSollverbauung.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtSollverbauung = new JTextField();
		txtSollverbauung.setText(null);
		txtSollverbauung.setPreferredSize(new Dimension(TEXT_WIDTH_SHORT, PREFERRED_HIGHT));
		txtSollverbauung.setEditable(false);
		gbc_constraints.gridy = 0;
		panelForShortTexts.add(getLabeldTextFiled(lblSollverbauung, txtSollverbauung), gbc_constraints);
		// BlackList
		JLabel lblBlackList = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblBlackList"));
		lblBlackList.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtBlackList = new JTextField();
		txtBlackList.setText(null);
		txtBlackList.setPreferredSize(new Dimension(TEXT_WIDTH_SHORT, PREFERRED_HIGHT));
		txtBlackList.setEditable(false);
		gbc_constraints.gridy = 1;
		panelForShortTexts.add(getLabeldTextFiled(lblBlackList, txtBlackList), gbc_constraints);
		// WhiteList
		JLabel lblWhiteList = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblWhiteList"));
		lblWhiteList.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtWhiteList = new JTextField();
		txtWhiteList.setText(null);
		txtWhiteList.setPreferredSize(new Dimension(TEXT_WIDTH_SHORT, PREFERRED_HIGHT));
		txtWhiteList.setEditable(false);
		gbc_constraints.gridy = 2;
		panelForShortTexts.add(getLabeldTextFiled(lblWhiteList, txtWhiteList), gbc_constraints);

		// second column
		gbc_constraints.insets = new Insets(0, 0, 0, INSETS_WIDTH_2);
		gbc_constraints.gridx = 1;
		// ConfigParams
		JLabel lblConfigParams = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblConfigParams"));
		lblConfigParams.setPreferredSize(new Dimension(LABEL_WIDTH_LONG, PREFERRED_HIGHT));
		txtConfigParams = new JTextField();
		txtConfigParams.setText(null);
		txtConfigParams.setPreferredSize(new Dimension(TEXT_WIDTH_SHORT, PREFERRED_HIGHT));
		txtConfigParams.setEditable(false);
		gbc_constraints.gridy = 1;
		panelForShortTexts.add(getLabeldTextFiled(lblConfigParams, txtConfigParams), gbc_constraints);


		// long texts
		// BackupData
		JLabel labelBackupData = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblBackupData"));
		labelBackupData.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtBackupData = new JTextField();
		txtBackupData.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT));
		txtBackupData.setEditable(false);
		panelForLongTexts.add(getLabeldTextFiled(labelBackupData, txtBackupData));
		// vin_generationconfig
		JLabel labelVin = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblVin"));
		labelVin.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtVin_GenerationConfig = new JTextField();
		txtVin_GenerationConfig.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT));
		txtVin_GenerationConfig.setEditable(false);
		panelForLongTexts.add(getLabeldTextFiled(labelVin, txtVin_GenerationConfig));
		// fseq
		JLabel labelFSEQ = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblFSEQ"));
		labelFSEQ.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtFSEQ = new JTextField();
		txtFSEQ.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT));
		txtFSEQ.setEditable(false);
		panelForLongTexts.add(getLabeldTextFiled(labelFSEQ, txtFSEQ));
		// cseq
		JLabel labelCSEQ = new JLabel(Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblCSEQ"));
		labelCSEQ.setPreferredSize(new Dimension(LABEL_WIDTH, PREFERRED_HIGHT));
		txtCSEQ = new JTextField();
		txtCSEQ.setPreferredSize(new Dimension(TEXT_WIDTH_LONG, PREFERRED_HIGHT));
		txtCSEQ.setEditable(false);
		panelForLongTexts.add(getLabeldTextFiled(labelCSEQ, txtCSEQ));

		return mainPanel;
	}

	/**
	 * puts a row of labels and text-fields inside a panel
	 * 
	 * @return JPanel
	 */
	private JPanel getLabeldTextFiled(JLabel label, JTextField textField) {
		// this panel represents one row of a textvield with corresponding label
		JPanel panel = new JPanel();
		// FlowLayout keeps both components at their preferred sizes, which is why every caller
		// sets preferred sizes before calling this; the returned panel is one cell or row of the
		// caller's layout.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(label);
		panel.add(textField);

		return panel;

	}

	/**
	 * This method initializes the editor pane that displays the xml file.
	 * 
	 * @return javax.swing.JEditorPane
	 */
	private JEditorPane getJEditorPane() {
		if (jEditorPaneXMLTab == null) {
			jEditorPaneXMLTab = new JEditorPane();
			// Read-only, so the loaded XML can be searched and highlighted but not changed.
			jEditorPaneXMLTab.setEditable(false);
		}
		return jEditorPaneXMLTab;
	}

	/**
	 * This method initializes the table that contains all ecus in their current
	 * status.
	 * 
	 * @return javax.swing.JTable
	 */
	@SuppressWarnings("serial")
	private JTable getJTableECU() {
		if (jTableECU == null) {
			jTableECU = new JTable();
			jTableECU.setModel(getEcuTableModel());
			// AbstractTableModel reports Object.class for every column and EcuTableModel does not
			// override that, so this one renderer paints every cell, the ECU key column included.
			jTableECU.setDefaultRenderer(Object.class, ren);
			// a double click on a status cell jumps to the TAL line in the xml view
			jTableECU.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
					// Only a double click counts; a single click just selects the cell.
					if (event.getClickCount() == 2) {
						JTable target = (JTable) event.getSource();
						// Row and column come from the current selection rather than the mouse
						// position; the first click of the double click has already selected the
						// clicked cell.
						int row = target.getSelectedRow();
						int column = target.getSelectedColumn();
						// Column 0 holds the ECU key and has no TAL line, and an id of -1 means
						// that this ECU has no TAL line of that category, so in both cases nothing
						// happens.
						if ((column > 0) && (getTlIdAt(row, column) != -1)) {
							gotoTalline(row, column);
							// The caret is placed before the switch, so the XML tab opens at the
							// highlighted line.
							getJTabbedPane().setSelectedComponent(getJScrollPaneXml());
						}
					}
				}
			});
		}
		return jTableECU;
	}

	/**
	 * This method initializes the panel with the TimeGraph.
	 * 
	 * @return Time graph panel
	 */
	private JPanel getTimeGraphPane() {
		if (jPanelTimeGraph == null) {
			jPanelTimeGraph = new JPanel();
			// The listener sits on the chart panel itself, so the wheel changes the zoom only
			// while the pointer is over the chart.
			jPanelTimeGraph.addMouseWheelListener(new MouseWheelListener() {
				@Override
				public void mouseWheelMoved(final MouseWheelEvent e) {
					// A positive rotation (wheel moved towards the user) enlarges by 100 pixels. A
					// negative one shrinks by 100 but only while the value is above -1000. From
					// the reset value 1 the steps are 1, -99 and so on down to -999, one more turn
					// reaches -1099, and after that shrinking stops.
					if (e.getWheelRotation() > 0) {
						zoomfaktor = zoomfaktor + 100;
					} else {
						if (zoomfaktor > -1000) {
							zoomfaktor = zoomfaktor - 100;
						}
					}
					// Only a repaint: the image component's preferred size still matches the
					// unzoomed image, so the scroll range does not follow the zoom.
					jPanelTimeGraph.repaint();
				}
			});
		}
		return jPanelTimeGraph;
	}
	
	/**
	 * Finds the talLine element of the clicked cell in the XML text, puts the caret there and
	 * highlights it; any earlier highlight is removed first. Works on whatever text initXMLView
	 * loaded, so it needs the XML tab to hold the file of the same TAL.
	 */
	private void gotoTalline(final int row, final int column) {

		// Two forms are accepted: any attributes before id="tl_N", or id="N" directly after
		// "<talLine ". The closing quote after the number keeps id 7 from matching tl_70, and
		// because dot does not match line breaks, each match stays within one line.
		Pattern pattern = Pattern.compile(
				"<talLine.*id=\"tl_" + getTlIdAt(row, column) + "\".*>|<talLine id=\"" + getTlIdAt(row, column) + "\".*>");

		String panelinhalt = getJEditorPane().getText();
		Matcher matcher = pattern.matcher(panelinhalt);
		Highlighter highlighter = getJEditorPane().getHighlighter();

		int searchindex = -1;

		// find runs to the end of the text, so the caret goes to the last matching talLine, not
		// the first.
		while (matcher.find()) {
			searchindex = matcher.start();
		}

		// Old highlights go first so at most one marked line is shown after each jump.
		highlighter.removeAllHighlights();
		// No match: the caret goes to the start and an empty highlight is placed at offset 1. An
		// empty document makes that offset invalid, so the exception is only printed.
		if (searchindex == -1) {
			getJEditorPane().setCaretPosition(0);
			try {
				highlighter.addHighlight(1, 1, DefaultHighlighter.DefaultPainter);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		} else {
			getJEditorPane().setCaretPosition(searchindex);
			try {
				// The highlight length comes from the pattern text, not from the matched text. For
				// id 7 the pattern is 41 characters long, so 37 characters from the match start
				// are marked, whatever the match length.
				highlighter.addHighlight(searchindex, searchindex + pattern.toString().length() - 4,
						DefaultHighlighter.DefaultPainter);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Column n of the grid shows TalLogic.CAT entry n-1, so the category's string form chooses
	 * which TAL line id of that row's Talstatus is returned; column 0 never has one and yields -1.
	 */
	private int getTlIdAt(final int row, final int column) {
		if (column == 0) {
			return -1;
		} else {
			return talstatlist.get(row).getTlId(((TACategories) TalLogic.CAT.get(column - 1)).toString());
		}
	}
	
	/**
	 * Lazy creation; the JTable and initEcuTable both work on this single instance.
	 */
	private AbstractTableModel getEcuTableModel() {
		if (ecuTableModel == null) {
			ecuTableModel = new EcuTableModel();
		}
		return ecuTableModel;
	}

	/**
	 * Inner class ImageComponent to display the time statistic image.
	 */
	private class ImageComponent extends JComponent {
		/**
		 * Null until setImage runs; paintComponent draws nothing while it is null.
		 */
		private BufferedImage image;

		public void setImage(final BufferedImage image) {
			this.image = image;
			// The preferred size is the unzoomed image size; the zoom offset only changes the
			// drawing, not the size the layout sees.
			setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
			repaint();
			invalidate();
		}

		@Override
		protected void paintComponent(final Graphics g) {
			if (image != null) {
				// The image is drawn at its size plus zoomfaktor in each direction. With
				// zoomfaktor 100, an 800x600 chart is drawn at 900x700. The change is added, not
				// multiplied, so the aspect ratio shifts as the zoom changes.
				g.drawImage(image, 0, 0, image.getWidth() + zoomfaktor, image.getHeight() + zoomfaktor, this);
			}
		}
	}
	
	/**
	 * Empties every execution context field and puts column-less empty models on both ECU list
	 * tables. Any exception stops the remaining calls and is discarded, so fields after the
	 * failing one keep their previous text.
	 */
	private final void clearExecutionContextinfo() {
		try {
			txtVin.setText("");
			txtMPN.setText("");
			txtVI.setText("");
			txtBR.setText("");
			txtBI.setText("");
			txtAL.setText("");
			txtInterface.setText("");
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
			// The tables lose their header here; initExecutionContextinfo puts modelblack and
			// modelwhite back only when the matching list in the context is not null.
			blacklist.setModel(new DefaultTableModel());
			whitelist.setModel(new DefaultTableModel());
			txtHddUpdateUrl.setText("");
			txtTaMaxRepeat.setText("");
			txtUseProgCounter.setText("");
			txtCodingType.setText("");
			txtManageRoe.setText("");
			txtOs.setText("");
			txtOsArch.setText("");
			txtHostname.setText("");
		} catch (Exception e) {
		}
	}

	/**
	 * Empties every generation context field; as in clearExecutionContextinfo, the first exception
	 * ends the clearing and is discarded.
	 */
	private final void clearGenerationContextinfo() {
		try {
			txtVin_GenerationContext.setText("");
			txtMPN_GenerationContext.setText("");
			txtVI_GenerationContext.setText("");
			txtBR_GenerationContext.setText("");
			txtBI_GenerationContext.setText("");
			txtAL_GenerationContext.setText("");
			txtInterface_GenerationContext.setText("");
			txtApi_GenerationContext.setText("");
			txtCore_GenerationContext.setText("");
			txtCodeSysLib_GenerationContext.setText("");
			txtMcd_GenerationContext.setText("");
			txtJobLib_GenerationContext.setText("");
			txtKisAl_GenerationContext.setText("");
			txtKisWb_GenerationContext.setText("");
			txtJavaRTE_GenerationContext.setText("");
			txtTemplateGlobal_GenerationContext.setText("");
			txtTemplateProject_GenerationContext.setText("");
			txtVin_GenerationConfig.setText("");
			txtSollverbauung.setText("");
			txtBlackList.setText("");
			txtWhiteList.setText("");
			txtConfigParams.setText("");
			txtBackupData.setText("");
			txtFSEQ.setText("");
			txtCSEQ.setText("");
			txtOs_GenerationContext.setText("");
			txtOsArch_GenerationContext.setText("");
			txtHostname_GenerationContext.setText("");
		} catch (Exception e) {
		}
	}

	/**
	 * Read-only model (AbstractTableModel cells are not editable by default) that builds the grid
	 * straight from the outer view's extallist and talstatlist, with one column per category in
	 * TalLogic.CAT plus the ECU key column.
	 */
	private class EcuTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * The column count follows TalLogic.CAT. A category there that Talstatus does not know
		 * still gets a column, filled with the fallback text from getStat.
		 */
		@Override
		public int getColumnCount() {
			// first column holds the ECU id
			return TalLogic.CAT.size()+1;
		}
		
		@Override
		public String getColumnName(final int column) {
			// Column 0's title is fixed; the other titles are the category names, in the same
			// order getValueAt and getTlIdAt use.
			if (column == 0) {
				return "ID - Basic";
			} else {
				return ((TACategories) TalLogic.CAT.get(column-1)).toString();
			}
		}

		@Override
		public int getRowCount() {
			// The row count comes from extallist only, so talstatlist needs an entry at every
			// index it covers.
			return extallist.size();
		}
		
		@Override
		public Object getValueAt(final int row, final int column) {
			if (column == 0) {
				return extallist.get(row);
			} else {
				// Looks up the status text by the category's string form; row n uses index n of
				// talstatlist, which initEcuTable fills in the same order as extallist.
				return talstatlist.get(row).getStat(((TACategories) TalLogic.CAT.get(column-1)).toString());
			}
		}
		
	}
	
	/**
	 * Per-ECU record with one status text and one TAL line id for each of twelve categories,
	 * looked up by the category's string form.
	 */
	private class Talstatus {
		private String hwDeinstallStat;
		private String hwInstallStat;
		private String blFlashStat;
		private String swDeployStat;
		private String idRestoreStat;
		private String idBackupStat;
		private String idDeleteStat;
		private String cdDeployStat;
		private String fscDeployStat;
		private String ibaDeployStat;
		private String hddUpdateStat;
		private String gatewayTableDeployStat;

		/**
		 * -1 marks a category with no TAL line for this ECU; the double-click handler treats -1 as
		 * nothing to jump to.
		 */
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

		/**
		 * Stores the twelve status texts in the given order; the id fields stay -1 until their
		 * setters run. initEcuTable passes "" for every status, so categories without a TAL line
		 * show up as blank white cells.
		 */
		public Talstatus(final String ecuid, final String hwDeinstallStat, final String hwInstallStat,
				final String blFlashStat, final String swDeployStat, final String idRestoreStat, final String idBackupStat,
				final String idDeleteStat, final String cdDeployStat, final String fscDeployStat, final String ibaDeployStat,
				final String hddUpdateStat, final String gatewayDeployStat) {
			this.hwDeinstallStat = hwDeinstallStat;
			this.hwInstallStat = hwInstallStat;
			this.blFlashStat = blFlashStat;
			this.swDeployStat = swDeployStat;
			this.idRestoreStat = idRestoreStat;
			this.idBackupStat = idBackupStat;
			this.idDeleteStat = idDeleteStat;
			this.cdDeployStat = cdDeployStat;
			this.fscDeployStat = fscDeployStat;
			this.ibaDeployStat = ibaDeployStat;
			this.hddUpdateStat = hddUpdateStat;
			this.gatewayTableDeployStat = gatewayDeployStat;
			return;
		}

		/**
		 * Compares the category name by exact, case-sensitive match; any other name returns a
		 * fixed message string, which then appears as the cell text.
		 */
		public String getStat(final String category) {

			if (category.equals("blFlash")) {
				return blFlashStat;
			} else if (category.equals("swDeploy")) {
				return swDeployStat;
			} else if (category.equals("cdDeploy")) {
				return cdDeployStat;
			} else if (category.equals("idBackup")) {
				return idBackupStat;
			} else if (category.equals("hwInstall")) {
				return hwInstallStat;
			} else if (category.equals("hwDeinstall")) {
				return hwDeinstallStat;
			} else if (category.equals("idRestore")) {
				return idRestoreStat;
			} else if (category.equals("idDelete")) {
				return idDeleteStat;
			} else if (category.equals("ibaDeploy")) {
				return ibaDeployStat;
			} else if (category.equals("gatewayTableDeploy")) {
				return gatewayTableDeployStat;
			} else if (category.equals("fscDeploy")) {
				return fscDeployStat;
			} else if (category.equals("hddUpdate")) {
				return hddUpdateStat;
			} else {
				return "check getStat Methode !!!";
			}

		}

		/**
		 * Same mapping as getStat; an unknown category returns -1, so its cells do not react to a
		 * double click.
		 */
		public int getTlId(final String category) {
			if (category.equals("blFlash")) {
				return blFlashTlId;
			} else if (category.equals("swDeploy")) {
				return swDeployTlId;
			} else if (category.equals("cdDeploy")) {
				return cdDeployTlId;
			} else if (category.equals("idBackup")) {
				return idBackupTlId;
			} else if (category.equals("hwInstall")) {
				return hwInstallTlId;
			} else if (category.equals("hwDeinstall")) {
				return hwDeinstallTlId;
			} else if (category.equals("idRestore")) {
				return idRestoreTlId;
			} else if (category.equals("idDelete")) {
				return idDeleteTlId;
			} else if (category.equals("ibaDeploy")) {
				return ibaDeployTlId;
			} else if (category.equals("gatewayTableDeploy")) {
				return gatewayTableDeployTlId;
			} else if (category.equals("fscDeploy")) {
				return fscDeployTlId;
			} else if (category.equals("hddUpdate")) {
				return hddUpdateTlId;
			} else {
				return -1;
			}

		}

		/**
		 * initEcuTable calls these setters in pairs, one for the status text and one for the TAL
		 * line id of the same category.
		 */
		public void setIdDeleteStat(final String idDeleteStat) {
			this.idDeleteStat = idDeleteStat;
			return;
		}

		public void setIdRestoreStat(final String idRestoreStat) {
			this.idRestoreStat = idRestoreStat;
			return;
		}

		public void setIbaDeployStat(final String ibadeployStat) {
			this.ibaDeployStat = ibadeployStat;
			return;
		}

		public void setCddeployStat(final String cddeployStat) {
			this.cdDeployStat = cddeployStat;
			return;
		}

		public void setSwdeployStat(final String swdeployStat) {
			this.swDeployStat = swdeployStat;
			return;
		}

		public void setBlflashStat(final String blflashStat) {
			this.blFlashStat = blflashStat;
			return;
		}

		public void setECUid(final String eCUid) {
			return;
		}

		public void setIdBackupStat(final String idBackupStat) {
			this.idBackupStat = idBackupStat;
		}

		public void setHwInstallStat(final String hwInstallStat) {
			this.hwInstallStat = hwInstallStat;
		}

		public void setHwDeinstallStat(final String hwDeinstallStat) {
			this.hwDeinstallStat = hwDeinstallStat;
		}

		public void setGatewayTableDeployStat(final String gatewayTableDeployStat) {
			this.gatewayTableDeployStat = gatewayTableDeployStat;
		}

		public void setFscDeployStat(final String fscDeployStat) {
			this.fscDeployStat = fscDeployStat;
		}

		public void setHddUpdateStat(final String hddUpdateStat) {
			this.hddUpdateStat = hddUpdateStat;
		}

		public void setFscDeployTlId(final int fscDeployTlId) {
			this.fscDeployTlId = fscDeployTlId;
		}

		public void setHddUpdateTlId(final int hddUpdateTlId) {
			this.hddUpdateTlId = hddUpdateTlId;
		}

		public void setBlflashTlId(final int blflashTlId) {
			this.blFlashTlId = blflashTlId;
		}

		public void setSwdeployTlId(final int swdeployTlId) {
			this.swDeployTlId = swdeployTlId;
		}

		public void setCddeployTlId(final int cddeployTlId) {
			this.cdDeployTlId = cddeployTlId;
		}

		public void setIbaDeployTlId(final int ibaDeployTlId) {
			this.ibaDeployTlId = ibaDeployTlId;
		}

		public void setIdBackupTlId(final int idBackupTlId) {
			this.idBackupTlId = idBackupTlId;
		}

		public void setHwInstallTlId(final int hwInstallTlId) {
			this.hwInstallTlId = hwInstallTlId;
		}

		public void setHwDeinstallTlId(final int hwDeinstallTlId) {
			this.hwDeinstallTlId = hwDeinstallTlId;
		}

		public void setIdRestoreTlId(final int idRestoreTlId) {
			this.idRestoreTlId = idRestoreTlId;
		}

		public void setIdDeleteTlId(final int idDeleteTlId) {
			this.idDeleteTlId = idDeleteTlId;
		}

		public void setGatewayTableDeployTlId(final int gatewayTableDeployTlId) {
			this.gatewayTableDeployTlId = gatewayTableDeployTlId;
		}
	}

	/**
	 * Colours each grid cell by exact status text: green for Processed and Finished, yellow for
	 * FinishedWithWarnings, light grey for unk and n/a, orange for both spellings of Not
	 * Executable, red for the two error states, magenta for AbortedByUser, white for anything
	 * else.
	 */
	private class TalStatusCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			// The tooltip is reset first because only the error and abort branches set one, and
			// this instance is reused for every cell.
			this.setToolTipText(null);
			// The ECU key column is always grey; its text is set by the super call at the end.
			if (column == 0) {
				// ECU-Column
				setBackground(Color.GRAY);
			} else if (value.toString().equals("Processed")) {
				setBackground(Color.GREEN);
				this.setText(value.toString());
			} else if (value.toString().equals("Finished")) {
				setBackground(Color.GREEN);
				this.setText(value.toString());
			} else if (value.toString().equals("FinishedWithWarnings")) {
				setBackground(Color.YELLOW);
				this.setText(value.toString());
			} else if (value.toString().equals("unk")) {
				setBackground(Color.GRAY.brighter());
				this.setText(value.toString());
			} else if (value.toString().equals("n/a")) {
				setBackground(Color.GRAY.brighter());
				this.setText(value.toString());
			} else if (value.toString().equals("Not Executable")) {
				setBackground(Color.ORANGE);
				this.setText(value.toString());
			} else if (value.toString().equals("NotExecutable")) {
				setBackground(Color.ORANGE);
				this.setText(value.toString());
			} else if (value.toString().equals("ProcessedWithError")) {
				// The three states that carry a tooltip all point the user to the double-click
				// jump into the XML tab.
				this.setToolTipText("Doubleclick for more Information");
				setBackground(Color.RED);
				this.setText(value.toString());
			} else if (value.toString().equals("FinishedWithError")) {
				this.setToolTipText("Doubleclick for more Information");
				setBackground(Color.RED);
				this.setText(value.toString());
			} else if (value.toString().equals("AbortedByUser")) {
				this.setToolTipText("Doubleclick for more Information");
				setBackground(Color.MAGENTA);
				this.setText(value.toString());
			} else {
				// Unknown texts, including the empty string used for categories without a TAL
				// line, get a white background.
				setBackground(Color.WHITE);
				super.setValue(value);
			}
			 // The super call sets the text from value again and, for selected cells, paints the
			 // table's selection colour in place of the background chosen above, because
			 // DefaultTableCellRenderer keeps the colour set by setBackground only for unselected
			 // cells.
			 final Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
			 column);
			return ret;

		}
	}

	/**
	 * AbstractView subclass that adds only a constructor passing the parent frame; it is the outer
	 * container of the execution context tab and reads the outer frame field while the tabs are
	 * built.
	 */
	@SuppressWarnings("serial")
	private class ExecutionContextPanel extends AbstractView {
		/**
		 * Constructor.
		 */
		public ExecutionContextPanel() {
			super(frame);
		}
	}

	/**
	 * Same as ExecutionContextPanel, used as the outer container of the generation context tab.
	 */
	@SuppressWarnings("serial")
	private class GenerationContextPanel extends AbstractView {
		public GenerationContextPanel() {
			super(frame);
		}
	}
	
	/**
	 * Initializes the ecu tab.
	 * 
	 * @param tal The TAL.
	 */
	private final void initEcuTable(final TAL tal) throws EsysException {
		
		// Two passes over the TAL lines: the first collects the distinct ECU keys, the second
		// fills one Talstatus per key from every line of that ECU.
		List<TALLine> tallines = tal.getTALLines();
		
		// clear set and repopulate it
		extallist.clear();
		// Both lists are cleared together so they stay index-aligned for EcuTableModel.
		talstatlist.clear();
		for (TALLine tl : tallines) {
			String ecu = tl.getECUIdentifier().getBaseVariant();
			// The key is the base variant, an underscore and the diagnostic address offset in hex,
			// so the same base variant at two addresses gives two rows.
			ecu = ecu + "_" + tl.getECUIdentifier().getDiagAddress().getOffsetAsHex();
			// contains keeps each key once, however many TAL lines share it.
			if (!extallist.contains(ecu)) {
				extallist.add(ecu);
			}
		}

		// The sort is plain string order, so keys A_63, B_10 and A_10 become A_10, A_63, B_10;
		// talstatlist is then built in this sorted order.
		Collections.sort(extallist);

		// for each entry in the extallist
		for (String etl : extallist) {
			// A fresh record per ECU with empty statuses and -1 ids, so categories without a TAL
			// line render blank and ignore double clicks.
			Talstatus talstatline = new Talstatus("empty", "", "", "", "", "", "", "", "", "", "", "", "");
			talstatline.setECUid(etl);
			// Every TAL line is scanned again for each ECU. If an ECU has more than one line of
			// the same category, the last one in TAL order wins for both status and id.
			for (TALLine tl : tallines) {
				if (etl.equals(tl.getECUIdentifier().getBaseVariant() + "_"
							+ tl.getECUIdentifier().getDiagAddress().getOffsetAsHex())) {
					// Categories are matched by their string form; a TAL line of a category
					// outside these twelve is not recorded.
					if (tl.getTACategories().toString().equals("blFlash")) {
						talstatline.setBlflashStat(tl.getStatus().toString());
						talstatline.setBlflashTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("swDeploy")) {
						talstatline.setSwdeployStat(tl.getStatus().toString());
						talstatline.setSwdeployTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("cdDeploy")) {
						talstatline.setCddeployStat(tl.getStatus().toString());
						talstatline.setCddeployTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("idBackup")) {
						talstatline.setIdBackupStat(tl.getStatus().toString());
						talstatline.setIdBackupTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("hwInstall")) {
						talstatline.setHwInstallStat(tl.getStatus().toString());
						talstatline.setHwInstallTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("hwDeinstall")) {
						talstatline.setHwDeinstallStat(tl.getStatus().toString());
						talstatline.setHwDeinstallTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("idRestore")) {
						talstatline.setIdRestoreStat(tl.getStatus().toString());
						talstatline.setIdRestoreTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("idDelete")) {
						talstatline.setIdDeleteStat(tl.getStatus().toString());
						talstatline.setIdDeleteTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("ibaDeploy")) {
						talstatline.setIbaDeployStat(tl.getStatus().toString());
						talstatline.setIbaDeployTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("gatewayTableDeploy")) {
						talstatline.setGatewayTableDeployStat(tl.getStatus().toString());
						talstatline.setGatewayTableDeployTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("fscDeploy")) {
						talstatline.setFscDeployStat(tl.getStatus().toString());
						talstatline.setFscDeployTlId(tl.getID());
					} else if (tl.getTACategories().toString().equals("hddUpdate")) {
						talstatline.setHddUpdateStat(tl.getStatus().toString());
						talstatline.setHddUpdateTlId(tl.getID());
					}
				}
			}
			// Added in the loop over extallist, so index n of talstatlist belongs to key n of
			// extallist.
			talstatlist.add(talstatline);
		}
		// The JTable re-reads row count and values only after this event. The field is used
		// directly; the constructor has already created the model through getJTableECU.
		ecuTableModel.fireTableDataChanged();
		getEcuTableModel();
		return;
	}

	/**
	 * Loads the execution context parameters into the view.
	 */
	private final void initExecutionContextinfo(TAL tal) {
		// Clearing first keeps values of a previously shown TAL from surviving when this context
		// is missing or filling stops early.
		clearExecutionContextinfo();
		TALExecutionContext execContext = tal.getExecutionContext();
		// Without an execution context the tab stays empty and an info dialog with message code
		// G223 is shown instead.
		if (execContext != null) {
			try {
				// VerbindungsParameter
				txtVin.setText(execContext.getVinForConnection());
				txtMPN.setText(execContext.getMcdProjectName());
				txtVI.setText(execContext.getVehicleInfo());
				txtBR.setText(execContext.getBaureihe());
				txtBI.setText(execContext.getBauIStufe());
				txtAL.setText(execContext.getAccessLink());
				txtInterface.setText(execContext.getInterface());
				// Versionen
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
				// fingerprint
				txtTesterServiceId.setText(execContext.getTesterServiceID());
				txtProgDevSerial.setText(execContext.getProgDevSerial());
				txtOrganisationID.setText(execContext.getOrganizationID());
				txtProgDevType.setText(execContext.getProgDevType());
				// ExecutionConfiguration
				txtParallel.setText(execContext.isParallel() ? "True" : "False");
				txtUseFlaMode.setText(execContext.isUseFlaMode() ? "True" : "False");
				txtUseAEP.setText(execContext.isUseAEP() ? "True" : "False");
				// getMileage, getTaMaxRepeat, getCodingType and the two lists are dereferenced. A
				// null from the first three throws NullPointerException, which skips every later
				// field, including both ECU lists and the system info; those keep the empty text
				// from the clear.
				txtMileage.setText(execContext.getMileage().toString());
				txtHddUpdateUrl.setText(execContext.getHddUpdateUrl());
				txtTaMaxRepeat.setText(execContext.getTaMaxRepeat().toString());
				txtUseProgCounter.setText(execContext.isUseProgCounter() ? "True" : "False");
				txtManageRoe.setText(execContext.isManageRoe() ? "True" : "False");
				txtCodingType.setText(execContext.getCodingType().name());
				txtProgModeSwAct.setText(execContext.isProgModeSwitchActive() ? "True" : "False");
	
				// whitelist
				modelwhite.setRowCount(0); // for clearing the table
				// These identifiers fill the whitelist table; a null list leaves the table with
				// the empty model from clearExecutionContextinfo.
				List<ECUIdentifier> GwToSwitchToProgMode = execContext.getGwToSwitchToProgMode();
				if (GwToSwitchToProgMode != null) {
					for (ECUIdentifier ecu : GwToSwitchToProgMode) {
						// The table shows each identifier's string form without its first six
						// characters.
						String ecuID = ecu.toString().substring(6);
						modelwhite.addRow(new Object[] { ecuID });
					}
					// Puts the kept model back, because clearExecutionContextinfo had replaced it
					// with an empty one.
					whitelist.setModel(modelwhite);
				}
				// blacklist
				modelblack.setRowCount(0); // for clearing the table
				// Same steps as the whitelist, fed from the ECUs not to switch to programming
				// mode.
				List<ECUIdentifier> ecusNotSwitchToProgMode = execContext.getECUsNotToSwitchToProgrammingMode();
				if (ecusNotSwitchToProgMode != null) {
					for (ECUIdentifier ecu : ecusNotSwitchToProgMode) {
						String ecuID = ecu.toString().substring(6);
						modelblack.addRow(new Object[] { ecuID });
					}
					blacklist.setModel(modelblack);
				}
				// SystemInfo
				txtOs.setText(execContext.getOs());
				txtOsArch.setText(execContext.getOsArch());
				txtHostname.setText(execContext.getHostname());
			} catch (final NullPointerException e) {
				e.printStackTrace();
			}
		} else {
			// there was no Execution Context in the XML File
			DialogUtil.showInfo("G223", null, Messages.getString("gui.INFO"), getFrame(), null);
		}
		return;
	}
	
	private final void initGenerationContextinfo(TAL tal) {
		// Unlike the execution context, a missing generation context only leaves the cleared
		// fields empty, with no dialog.
		clearGenerationContextinfo();
		TALGenerationContext generationContext = tal.getGenerationContext();
		if (generationContext != null) {
			try {
				// VerbindungsParameter
				txtVin_GenerationContext.setText(generationContext.getVinForConnection());
				txtMPN_GenerationContext.setText(generationContext.getMcdProjectName());
				txtVI_GenerationContext.setText(generationContext.getVehicleInfo());
				txtBR_GenerationContext.setText(generationContext.getBaureihe());
				txtBI_GenerationContext.setText(generationContext.getBauIStufe());
				txtAL_GenerationContext.setText(generationContext.getAccessLink());
				txtInterface_GenerationContext.setText(generationContext.getInterface());
				// Versionen
				txtApi_GenerationContext.setText(generationContext.getApi());
				txtCore_GenerationContext.setText(generationContext.getCore());
				txtCodeSysLib_GenerationContext.setText(generationContext.getCodeSysLib());
				txtMcd_GenerationContext.setText(generationContext.getMcd());
				txtJobLib_GenerationContext.setText(generationContext.getJobLib());
				txtKisAl_GenerationContext.setText(generationContext.getKisAL());
				txtKisWb_GenerationContext.setText(generationContext.getKisWB());
				txtJavaRTE_GenerationContext.setText(generationContext.getJavaRTE());
				txtTemplateGlobal_GenerationContext.setText(generationContext.getTemplateGlobal());
				txtTemplateProject_GenerationContext.setText(generationContext.getTemplateProject());
				// GenerationConfiguration
				txtVin_GenerationConfig.setText(generationContext.getVinForGenerationConfig().toString());
				txtSollverbauung.setText(generationContext.isUseSollverbauung() ? "True" : "False");
				txtBlackList.setText(generationContext.isUseInstalledECUBlackList() ? "True" : "False");
				txtWhiteList.setText(generationContext.isUseInstalledECUWhiteList() ? "True" : "False");
				txtConfigParams.setText(generationContext.isUseConfigParams() ? "True" : "False");
				txtBackupData.setText(generationContext.getBackupData().toString());
	
				// Each sequence entry becomes one line of five parts joined by " - ". For parts A,
				// 2, B, C and D the text is "A - 2 - B - C - D".
				List<SequenceInformation> sequenceInformation = generationContext.getSequenceInformation();
	
				if (sequenceInformation != null) {
					for (int i = 0; i < sequenceInformation.size(); i++) {
						String xSEQ = sequenceInformation.get(i).getBaureihenverbund() + " - "
								+ sequenceInformation.get(i).getVersion().toString() + " - "
								+ sequenceInformation.get(i).getAuthor().toString() + " - "
								+ sequenceInformation.get(i).getComment().toString() + " - "
								+ sequenceInformation.get(i).getLastModified();
						// The type is compared without regard to case. Entries of any other type
						// are skipped, and a later entry of the same type replaces an earlier one.
						if (sequenceInformation.get(i).getSequenceType().toLowerCase().equals("fseq")) {
							txtFSEQ.setText(xSEQ);
						} else if (sequenceInformation.get(i).getSequenceType().toLowerCase().equals("cseq")) {
							txtCSEQ.setText(xSEQ);
						}
	
					}
				} else {
					// A null list empties both sequence fields.
					txtFSEQ.setText(null);
					txtCSEQ.setText(null);
				}
	
				// SystemInfo
				txtOs_GenerationContext.setText(generationContext.getOs());
				txtOsArch_GenerationContext.setText(generationContext.getOsArch());
				txtHostname_GenerationContext.setText(generationContext.getHostname());
	
			} catch (final NullPointerException e) {
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	 * Loads the XML file into the XML view.
	 * 
	 * @param file The xml file.
	 */
	private final void initXMLView(File file) {
		// try-with-resources closes the stream in every case. read replaces the pane's document
		// with the file's text; a missing or unreadable file is only printed. The field is used
		// directly, since the constructor has already created the pane.
		try (FileInputStream stream = new FileInputStream(file)) {
			jEditorPaneXMLTab.read(stream, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Loads the diagram or lets it generate it if not existing
	 * 
	 * @param fileName The TAL file name.
	 */
	private final void initTimeView(String fileName) {
		// The chart is looked for next to the TAL file, under a name derived by
		// generateDiagramFile.
		File diagram = generateDiagramFile(fileName);
		if (diagram == null) {
			return;
		}
		// The zoom is reset before the check, so it starts at 1 both for an existing chart and for
		// one the controller will produce.
		zoomfaktor = 1; // for chart zoom feature

		// An existing PNG is shown at once. Otherwise the controller receives the expected PNG
		// path and the TAL path, and the panel keeps its previous content until something replaces
		// it.
		if (diagram.exists()) {
			showPictureInGraphicPanel(diagram);
		} else {
			controller.generateDiagram(diagram, fileName);
			return;
		}
	}
	
	/**
	 * Cuts the text after the last dot anywhere in the path and appends a fixed suffix;
	 * /work/tal.xml becomes /work/tal-chart-task-TALexecuted.png. A path with no dot keeps its
	 * full text before the suffix. A dot in a directory name with an extensionless file cuts
	 * there: /work/run.1/tal becomes /work/run-chart-task-TALexecuted.png.
	 */
	private File generateDiagramFile(String canonicalPath) {
		if (canonicalPath.lastIndexOf(".") != -1) {
			// strip the file extension
			canonicalPath = canonicalPath.substring(0, canonicalPath.lastIndexOf("."));
		}
		canonicalPath = canonicalPath + "-chart-task-TALexecuted.png";
		File cp = new File(canonicalPath);
		return cp;
	}
}
