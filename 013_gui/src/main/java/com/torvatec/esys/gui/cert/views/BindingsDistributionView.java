/*
 * Builds a Swing panel for a certificate bindings workflow, with controls on the left and actions
 * plus a log on the right. The left side holds two JSON file pickers, each paired with a checkbox,
 * a reset button for the loaded files, a role combo box with its own reset button, and a table.
 * Every button is bound to an AbstractGuiAction whose doActionPerformed only forwards to the
 * BindingsDistributionController. That controller is held in a field set by setController, so it
 * must be set before any button is pressed. setControllerJsonFileHandling links each file picker
 * with its JsonFileHandlingController in both directions, and log writes lines into the read-only
 * status text area.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.BindingsDistributionController;
import com.torvatec.esys.gui.cert.models.DeleteRoleTableModel;
import com.torvatec.esys.gui.component.FileNamePanel;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The overridden hooks below, setCellRenderer, setTableEditors, initColumnWidth and
 * setModelListener, customise the table that AbstractTableView provides through getTable.
 */
public class BindingsDistributionView extends AbstractTableView {

	private JButton calcButton;
	private Action calcDistrAction;

	private JButton delWRoleButton;
	private Action delWRolAction;

	/**
	 * Stays null until setController is called, and every action dereferences it, so a click
	 * before that throws a NullPointerException.
	 */
	private BindingsDistributionController controller;

	private JComboBox<BindingsDistributionController.CertRolesForVehicle> cbCertRole;

	/**
	 * There are two independent supports, one per file row, and each gets its own FileNamePanel
	 * and later its own JsonFileHandlingController.
	 */
	private FileHandlingSupport jsonCBBFileHandlingSupport;
	private FileHandlingSupport jsonfVehicleFileHandlingSupport;

	private JButton resetButton;
	private Action resetAction;
	private JScrollPane scrollPane;
	private JTextArea textAreaLog;
	private JButton clearButton;
	private Action clearLog;
	private JCheckBox cbFromCbb;
	private JCheckBox cbFromVehicle;

	/**
	 * The actions must exist before init runs, because the lazy button getters called from init
	 * bind whatever is in these fields at that moment; a null field would leave its button without
	 * an action or text.
	 */
	public BindingsDistributionView(Frame frame) {
		super(frame);

		// With zero rows and two columns, the grid grows row by row. init adds exactly two
		// children, so the settings panel fills the left half and the east container fills the
		// right.
		setLayout(new GridLayout(0, 2));

		// Both supports use the same module key, label and json extension; only the filename label
		// and tooltip set in init tell the two rows apart.
		this.jsonCBBFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(),
				Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "json");
		this.jsonCBBFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.jsonCBBFileHandlingSupport.getActionOpen()));
		
		this.jsonfVehicleFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(),
				Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "json");
		this.jsonfVehicleFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.jsonfVehicleFileHandlingSupport.getActionOpen()));
		
		calcDistrAction = new CalculateBindDistAction();

		delWRolAction = new DelCertwRoleAction();
		
		resetAction = new ResetTableAction();

		clearLog = new ClearLogAction();

		init();
	}

	private void init() {
		
		final JPanel panelSettings = new JPanel();
		panelSettings.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.settings")));
		add(panelSettings);
		
		panelSettings.setLayout(new BorderLayout());
		
		final JPanel panelBindingsDist = new JPanel();
		panelBindingsDist
				.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.BindingDistribution.binddistCalc")));
		panelBindingsDist.setLayout(new BoxLayout(panelBindingsDist, BoxLayout.Y_AXIS));
		
		this.jsonCBBFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.BindingDistribution.binddistCalcCBB"));
		// One Dimension object caps both text fields at 100x21 so the horizontal BoxLayout cannot
		// stretch them, and both labels get the same 110-pixel preferred width, keeping the two
		// rows the same size.
		final Dimension dim = new Dimension(100, 21);
		this.jsonCBBFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
		this.jsonCBBFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(110, 21));
		this.jsonCBBFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
				.setToolTipText(Messages.getString("CertManagement.BindingDistribution.binddistCalcCBB.tooltip"));
		
		this.jsonfVehicleFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.BindingDistribution.binddistCalcFZG"));
		this.jsonfVehicleFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
		this.jsonfVehicleFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(110, 21));
		this.jsonfVehicleFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
				.setToolTipText(Messages.getString("CertManagement.BindingDistribution.binddistCalcFZG.tooltip"));
		
		// Each row lays its file panel and its checkbox side by side.
		final JPanel panelTempFromCbb = new JPanel();
		panelTempFromCbb.setLayout(new BoxLayout(panelTempFromCbb, BoxLayout.X_AXIS));
		final JPanel panelTempFromVehicle = new JPanel();
		panelTempFromVehicle.setLayout(new BoxLayout(panelTempFromVehicle, BoxLayout.X_AXIS));
		
		panelTempFromCbb.add(this.jsonCBBFileHandlingSupport.getFileNamePanel());
		panelTempFromCbb.add(this.getCbFromCbb());
		
		panelTempFromVehicle.add(this.jsonfVehicleFileHandlingSupport.getFileNamePanel());
		panelTempFromVehicle.add(this.getCbFromVehicle());
		
        panelBindingsDist.add(panelTempFromCbb);
		panelBindingsDist.add(panelTempFromVehicle);
		// getResetFilesButton creates a fresh button and action on every call, unlike the cached
		// getters; it is called only once, here.
		panelBindingsDist.add(this.getResetFilesButton());
		
		final JPanel panelDeleteRole = new JPanel();
		panelDeleteRole
				.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.BindingDistribution.deleteCertRole")));
		panelDeleteRole.setLayout(new BorderLayout());
		
		final JPanel boxPanelDeleteRole = new JPanel();
		boxPanelDeleteRole.setLayout(new BoxLayout(boxPanelDeleteRole, BoxLayout.Y_AXIS));
		
		// Rigid areas add fixed vertical gaps of 5 pixels above the combo row and 10 pixels before
		// the table.
		boxPanelDeleteRole.add(Box.createRigidArea(new Dimension(0, 5)));
		final JPanel firstElementInBox = new JPanel();
		firstElementInBox.setLayout(new BorderLayout());
		firstElementInBox.add(this.getCbCertRole(), BorderLayout.WEST);
		firstElementInBox.add(this.getResetButton(), BorderLayout.EAST);
		boxPanelDeleteRole.add(firstElementInBox);
		
		boxPanelDeleteRole.add(Box.createRigidArea(new Dimension(0, 10)));
		boxPanelDeleteRole.add(this.getJScrollPane());
		panelDeleteRole.add(boxPanelDeleteRole, BorderLayout.NORTH);
		
		panelSettings.add(panelBindingsDist, BorderLayout.NORTH);
		panelSettings.add(panelDeleteRole, BorderLayout.CENTER);

		final JPanel panelActions = new JPanel();
		panelActions.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.actions")));
		panelActions.add(this.getCalcButton());
        panelActions.add(this.getDeleteCertWRolesButton());
		
		//east
		final JPanel panelEastContainer = new JPanel();
		panelEastContainer.setLayout(new BorderLayout());
		add(panelEastContainer);
		panelEastContainer.add(panelActions, BorderLayout.NORTH);
		
		final JPanel panelStatus = new JPanel();
		panelStatus.setLayout(new BorderLayout());
		panelStatus.setBorder(BorderFactory.createTitledBorder(Messages.getString("EsysFrame.statuslabel")));
		panelEastContainer.add(panelStatus, BorderLayout.CENTER);
		panelStatus.add(this.getClearButton(), BorderLayout.NORTH);
		
		panelStatus.add(this.getJScrollLogPane());
		
		// The model is set before initColumnWidth, because the width loop works on whatever
		// columns the column model holds at that moment. If a later setModel recreates the columns
		// from the model, these widths are lost.
		getTable().setModel(DeleteRoleTableModel.createTableModel(null));
		initColumnWidth();
	}

	/**
	 * Lazy getter: the first call creates and binds the button, and later calls return the same
	 * instance, so init and outside callers share one button.
	 */
	public JButton getDeleteCertWRolesButton() {
		if (delWRoleButton == null) {
			delWRoleButton = new JButton();
			delWRoleButton.setAction(this.delWRolAction);
		}
		return delWRoleButton;
	}

	public JButton getCalcButton() {
		if (calcButton == null) {
			calcButton = new JButton();
			calcButton.setToolTipText(Messages.getString("CertManagement.BindingDistribution.button.tooltip"));
			calcButton.setAction(calcDistrAction);
		}
		return calcButton;
	}

	/**
	 * The anonymous action only calls controller.resetLoadedFiles; its label comes from the
	 * gui.RESET message.
	 */
	private JButton getResetFilesButton() {
		final JButton resetButton = new JButton();
		final AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {

			@Override
			protected void doActionPerformed(ActionEvent ae, IProgressMonitor iProgressMonitor) throws EsysException {
				BindingsDistributionView.this.controller.resetLoadedFiles();
			}
		};
		action.putValue(Action.NAME, Messages.getString("gui.RESET"));
		resetButton.setAction(action);
		resetButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		resetButton.setEnabled(true);
		return resetButton;
	}

	/**
	 * Like the other action classes below, this one sets Action.NAME in its constructor, and
	 * JButton.setAction uses that value as the button text.
	 */
	private class CalculateBindDistAction extends AbstractView.AbstractGuiAction {

		public CalculateBindDistAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.BindingDistribution.button.calculateDist"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor iProgressMonitor)
				throws EsysException {
			BindingsDistributionView.this.controller.startCalcBindDist();
		}

	}

	private class ClearLogAction extends AbstractView.AbstractGuiAction {

		public ClearLogAction() {
			super();
			putValue(Action.NAME, Messages.getString("gui.DELETE"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor iProgressMonitor)
				throws EsysException {
			BindingsDistributionView.this.controller.clearLogWindow();
		}

	}

	private class DelCertwRoleAction extends AbstractView.AbstractGuiAction {

		public DelCertwRoleAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.BindingDistribution.button.deleteRole"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor iProgressMonitor)
				throws EsysException {
			BindingsDistributionView.this.controller.deleteCertwRole();
		}

	}

	private class ResetTableAction extends AbstractView.AbstractGuiAction {

		public ResetTableAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.BindingDistribution.button.resetTable"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor iProgressMonitor)
				throws EsysException {
			BindingsDistributionView.this.controller.resetTableInput();
		}

	}

	/**
	 * Must run before the user can trigger any action, since every action calls through this
	 * field.
	 */
	public final void setController(BindingsDistributionController controller) {
		this.controller = controller;
	}

	/**
	 * The combo box offers every CertRolesForVehicle constant, in declaration order, as returned
	 * by values().
	 */
	public JComboBox<BindingsDistributionController.CertRolesForVehicle> getCbCertRole() {
		if (this.cbCertRole == null) {
			this.cbCertRole = new JComboBox<BindingsDistributionController.CertRolesForVehicle>(
					BindingsDistributionController.CertRolesForVehicle.values());
		}
		return this.cbCertRole;
	}

	/**
	 * Setup cell-renderer for the table
	 */
	@Override
	protected void setCellRenderer() {
		// Applies to every column whose class is JButton; ButtonTableEditor, registered in
		// setTableEditors, handles editing those same cells.
		getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
	}

	/**
	 * Setup column editor for the table
	 */
	@Override
	protected void setTableEditors() {
		final JComboBox<CertMemoryObjectTypeEto> statusComboBox = new JComboBox<>(CertMemoryObjectTypeEto.values());
		new ComboBoxTableEditor(statusComboBox);

		// The same column class, JButton, links this editor to the renderer set in
		// setCellRenderer.
		final DefaultCellEditor loadButton = new ButtonTableEditor();
		getTable().setDefaultEditor(JButton.class, loadButton);
	}

	/**
	 * Preferred column width
	 */
	@Override
	public void initColumnWidth() {
		// Only the last column absorbs width changes when the table is resized, so the fixed
		// widths below hold.
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		final int COLUMN_MAX_WIDTH_ECU = 200;
		final int COLUMN_PREF_WIDTH_ECU = 100;
		final int COLUMN_WIDTH_CERT_TYPE = 150;
		final int COLUMN_WIDTH_BUTTON = 50;

		final TableColumnModel tableColumnModel = getTable().getColumnModel();

		// Only indexes 0 to 2 are configured, and further columns keep the defaults. With three
		// columns, column 0 prefers 100 and caps at 200, column 1 sits at 150, and column 2 is
		// fixed at 50 because its minimum and maximum are equal.
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			if (i == 0) {
				tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH_ECU);
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH_ECU);
			} else if (i == 1) {
				tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_CERT_TYPE);
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_CERT_TYPE);
			} else if (i == 2) {
				tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_BUTTON);
				tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_BUTTON);
			}
		}
	}

	/**
	 * One button instance is reused as a stamp for every cell it renders; setOpaque(true) makes it
	 * paint its own background.
	 */
	private class ButtonCellRenderer extends JButton implements TableCellRenderer {

		public ButtonCellRenderer() {
			super();
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value,
				final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			// A null cell value shows as an empty label instead of the text "null".
			setText(value == null ? "" : value.toString());
			return this;
		}
	}

	/**
	 * Left empty, so no listener is attached to the table model.
	 */
	@Override
	protected void setModelListener() {
	}

	public JButton getResetButton() {
		if (resetButton == null) {
			resetButton = new JButton();
			resetButton.setAction(resetAction);
		}
		return resetButton;
	}

	/**
	 * Each support receives its controller, and each controller receives its support back. Both
	 * support fields are assigned in the constructor, so the null checks pass, but a null argument
	 * would throw at setSupport.
	 */
	public void setControllerJsonFileHandling(JsonFileHandlingController fhcCBBJson,
			JsonFileHandlingController fhcVehicleJson) {
		if (this.jsonCBBFileHandlingSupport != null) {
			this.jsonCBBFileHandlingSupport.setControllerFileHandling(fhcCBBJson);
			fhcCBBJson.setSupport(this.jsonCBBFileHandlingSupport);
		}
		if (this.jsonfVehicleFileHandlingSupport != null) {
			this.jsonfVehicleFileHandlingSupport.setControllerFileHandling(fhcVehicleJson);
			fhcVehicleJson.setSupport(this.jsonfVehicleFileHandlingSupport);
		}
	}

	/**
	 * The pane is created once with both scrollbars always shown and a preferred size of 400x600;
	 * the minimum size is applied again on every call.
	 */
	private JScrollPane getJScrollLogPane() {
		if (scrollPane == null) {

			scrollPane = new JScrollPane(getJTextAreaLog(), javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
					javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollPane.setPreferredSize(new Dimension(400, 600));
		}
		scrollPane.setMinimumSize(new Dimension(200, 200));
		return scrollPane;

	}

	/**
	 * Not editable by the user; text enters only through log or the controller.
	 */
	public JTextArea getJTextAreaLog() {
		if (textAreaLog == null) {
			textAreaLog = new JTextArea();
			textAreaLog.setEditable(false);
			textAreaLog.setAutoscrolls(true);
		}
		return textAreaLog;
	}

	/**
	 * Relies on init having created the text area through getJScrollLogPane, or it throws a
	 * NullPointerException. Moving the caret to the end of the document scrolls the view to the
	 * newest line. For example, after "a" and "b" the document is "a\nb\n", length 4.
	 */
	public final void log(final String message) {
		textAreaLog.append(message + "\n");
		textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());

	}

	public JButton getClearButton() {
		if (clearButton == null) {
			clearButton = new JButton();
			clearButton.setAction(this.clearLog);
		}
		return clearButton;
	}
	
	/**
	 * Both checkboxes start selected; this class only creates them, and callers read their state
	 * through these getters.
	 */
	public JCheckBox getCbFromCbb() {
		if (cbFromCbb == null) {
			cbFromCbb = new JCheckBox();
			cbFromCbb.setSelected(true);
		}
		return cbFromCbb;
	}
	
	public JCheckBox getCbFromVehicle() {
		if (cbFromVehicle == null) {
			cbFromVehicle = new JCheckBox();
			cbFromVehicle.setSelected(true);
		}
		return cbFromVehicle;
	}
}
