/*
 * Builds a two-column Swing screen for requesting and fetching bindings. The left column holds a
 * JSON file selector, a bindings table and the Generate CSR and Save Bindings actions with host,
 * system and VIN fields. The right column holds a clear button and two read-only log areas. Every
 * button action only delegates to a BindingsConverterController, so setController must be called
 * before any action fires. Public methods such as logReq, logBind and setFilenameToJsonFileHandler
 * let callers push text back into the screen.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.BindingsConverterController;
import com.torvatec.esys.gui.cert.models.RequestBindingsTableModel;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class BindingsConverterView extends AbstractTableView {
	/**
	 * Null until setController runs; all five actions in this class dereference it without a
	 * check.
	 */
	private BindingsConverterController controller;

	/**
	 * Created lazily by their getters, so repeated calls return the same button instance.
	 */
	private JButton				getButton, requestButton;

	/**
	 * Built in the constructor before init, because the button getters attach them while the
	 * panels are assembled.
	 */
	private Action				requestAction, getBindingsAction;

	/**
	 * Pairs the JSON file-name panel with its open action, using the certificate view's module key
	 * and the "json" extension.
	 */
	private FileHandlingSupport	jsonFileHandlingSupport;

	/**
	 * Created lazily; during construction, init reaches getStatusPanel, which builds both panes
	 * and their text areas.
	 */
	private JScrollPane			scrollBindPane, scrollReqPane;

	private JTextArea			textAreaReqLog, textAreaBindLog;

	private JButton				clearButton;

	private Action				deleteLog;

	/**
	 * Supplies the host, system and VIN text fields placed in the Generate CSR panel; it is
	 * exposed through a getter.
	 */
	private GeneralSettingsView	generalSettingsView;

	// constructor

	public BindingsConverterView(final Frame frame) {
		super(frame);
		// Zero rows with two columns means the rows grow as needed; init adds exactly two panels,
		// giving one row with selection on the left and status on the right.
		setLayout(new GridLayout(0, 2));
		// These must exist before init, otherwise the buttons built there would get a null action.
		requestAction = new RequestBindingsAction();
		getBindingsAction = new GetBindingsAction();
		deleteLog = new DeleteLogAction();
		generalSettingsView = new GeneralSettingsView();

		// The file support and its name panel must be ready before init, because
		// getFileSelectionPanel reads the panel and its label and text field.
		jsonFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()),
				"json");
		jsonFileHandlingSupport.setFileNamePanel(new FileNamePanel(jsonFileHandlingSupport.getActionOpen()));
		init();

		// Create Table for positions for binding
		getTable().setModel(RequestBindingsTableModel.createTableModel(null));
		// Widths are applied after setModel because a JTable by default recreates its columns when
		// the model changes, which would drop earlier settings.
		initColumnWidth();
	}

	public GeneralSettingsView getGeneralSettingsView() {
		return generalSettingsView;
	}

	// init methods

	/**
	 * Initialize view
	 */
	private void init() {
		// Add order decides the grid cell: the first panel goes in the left column and the second
		// in the right.
		add(getSelectionPanel());
		add(getStatusPanel());
	}

	private JPanel getSelectionPanel() {
		final JPanel panelSelection = new JPanel();
		panelSelection.setLayout(new BoxLayout(panelSelection, BoxLayout.Y_AXIS));
		panelSelection.add(getSettingsPanel());
		// A fixed 30-pixel vertical gap separates the settings box from the actions box.
		panelSelection.add(Box.createRigidArea(new Dimension(0, 30)));
		panelSelection.add(getActionsPanel());
		return panelSelection;
	}

	private JPanel getSettingsPanel() {
		final JPanel panelSettings = new JPanel();
		panelSettings.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.settings")));
		panelSettings.setLayout(new BoxLayout(panelSettings, BoxLayout.Y_AXIS));
		panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));
		panelSettings.add(getFileSelectionPanel());
		// Sits below the file selector inside the vertical box.
		panelSettings.add(getTablePanel()); // Table to contain binding data for one position
		panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));

		return panelSettings;
	}

	private JPanel getTablePanel() {
		JPanel panelCertParam = new JPanel();
		panelCertParam.setLayout(new BoxLayout(panelCertParam, BoxLayout.Y_AXIS));
		JPanel resetTablePanel = new JPanel();
		resetTablePanel.setLayout(new BorderLayout());
		resetTablePanel.add(getResetTableButton(), BorderLayout.EAST);
		// The 9999 width lets the row stretch sideways, while the 20-pixel height cap stops
		// BoxLayout from growing the reset row vertically.
		resetTablePanel.setMaximumSize(new Dimension(9999, 20));
		panelCertParam.add(resetTablePanel);
		panelCertParam.add(Box.createRigidArea(new Dimension(0, 10)));
		panelCertParam.add(getJScrollPane());
		return panelCertParam;
	}

	private JPanel getFileSelectionPanel() {
		jsonFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.BindingKonverter.json.label"));
		// A fixed preferred width of 160 pixels for the label.
		jsonFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.BindingKonverter.json.tooltip"));

		final JPanel panelLoad = new JPanel();
		// Caps the file row at 100 pixels high so extra vertical space goes to the table instead.
		panelLoad.setMaximumSize(new Dimension(9999, 100));
		panelLoad.setLayout(new BoxLayout(panelLoad, BoxLayout.X_AXIS));
		panelLoad.add(jsonFileHandlingSupport.getFileNamePanel());
		panelLoad.add(getResetJsonFileButton());
		return panelLoad;
	}

	/**
	 * Lays out a two-column grid: labels in column 0 and the matching settings-view fields in
	 * column 1, on rows 0 to 2.
	 */
	private JPanel getGeneralSettingsPanel() {
		final JPanel generalSettingsPanel = new JPanel();
		generalSettingsPanel.setLayout(new GridBagLayout());
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// One pixel of padding above and below each cell, and five pixels left and right.
		gbc.insets = new Insets(1, 5, 1, 5);

		gbc.gridx = 0;
		gbc.gridy = 0;
		generalSettingsPanel.add(new JLabel("Host: "), gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		generalSettingsPanel.add(generalSettingsView.getHostTextField(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		generalSettingsPanel.add(new JLabel("System: "), gbc);
		gbc.gridx = 1;
		gbc.gridy = 1;
		generalSettingsPanel.add(generalSettingsView.getSystemTextField(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		generalSettingsPanel.add(new JLabel("VIN: "), gbc);
		gbc.gridx = 1;
		gbc.gridy = 2;
		generalSettingsPanel.add(generalSettingsView.getVinTextField(), gbc);

		return generalSettingsPanel;
	}

	private JPanel getActionsPanel() {
		final JPanel panelActions = new JPanel();
		panelActions.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.actions")));
		panelActions.setLayout(new BoxLayout(panelActions, BoxLayout.Y_AXIS));
		// Generate CSR is stacked above Save Bindings.
		panelActions.add(getGenerateCsrActionPanel());
		panelActions.add(getSaveBindingsActionPanel());
		return panelActions;
	}

	private JPanel getSaveBindingsActionPanel() {
		final JPanel panelSaveBindingsActions = new JPanel();
		panelSaveBindingsActions.setBorder(BorderFactory.createTitledBorder("Save Bindings"));
		panelSaveBindingsActions.setMaximumSize(new Dimension(9999, 100));
		panelSaveBindingsActions.setLayout(new BoxLayout(panelSaveBindingsActions, BoxLayout.X_AXIS));
		panelSaveBindingsActions.add(getGetBindingButton());
		return panelSaveBindingsActions;
	}

	private JPanel getGenerateCsrActionPanel() {
		final JPanel panelGenerateCsrActions = new JPanel();
		panelGenerateCsrActions.setBorder(BorderFactory.createTitledBorder("Generate CSR"));
		panelGenerateCsrActions.setMaximumSize(new Dimension(9999, 100));
		panelGenerateCsrActions.setLayout(new BoxLayout(panelGenerateCsrActions, BoxLayout.X_AXIS));
		panelGenerateCsrActions.add(getRequestButton());
		// Placed beside the request button in the horizontal box.
		panelGenerateCsrActions.add(getGeneralSettingsPanel());
		return panelGenerateCsrActions;
	}

	private JPanel getStatusPanel() {
		final JPanel panelStatus = new JPanel();
		panelStatus.setLayout(new BorderLayout());
		panelStatus.setBorder(BorderFactory.createTitledBorder(Messages.getString("EsysFrame.statuslabel")));

		// With BorderLayout, the clear button takes the top, the request log the centre and the
		// bindings log the bottom; the centre receives any leftover height.
		panelStatus.add(getClearButton(), BorderLayout.NORTH);

		final JPanel panelRequestBind = new JPanel();
		panelRequestBind.setLayout(new BorderLayout());
		panelRequestBind.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.BindingKonverter.borderTitle.requestLog")));
		// The preferred height is set to 250 pixels.
		panelRequestBind.setPreferredSize(new Dimension(this.getHeight(), 250));
		panelRequestBind.add(getJScrollLogReqPane());
		panelStatus.add(panelRequestBind, BorderLayout.CENTER);

		final JPanel panelGetBind = new JPanel();
		panelGetBind.setLayout(new BorderLayout());
		panelGetBind.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.BindingKonverter.borderTitle.bindingsLog")));
		panelGetBind.setPreferredSize(new Dimension(this.getHeight(), 250));
		panelGetBind.add(getJScrollLogBindPane());
		panelStatus.add(panelGetBind, BorderLayout.SOUTH);

		return panelStatus;
	}

	// components

	/**
	 * Generate CSR and calculate bindings button
	 */
	public Component getRequestButton() {
		if (requestButton == null) {
			requestButton = new JButton();
			requestButton.setAction(requestAction);
		}
		return requestButton;
	}

	/**
	 * Fetch bindings from ECUs button
	 */
	public Component getGetBindingButton() {
		if (getButton == null) {
			getButton = new JButton();
			getButton.setAction(getBindingsAction);
			getButton.setToolTipText(Messages.getString("CertManagement.BindingKonverter.button.extractBindings.tooltip"));
		}
		return getButton;
	}

	private JButton getResetJsonFileButton() {
		final JButton resetJsonFileButton = new JButton();
		// A new action and button are made on every call; this method is reached once, from
		// getFileSelectionPanel.
		final Action resetJsonFileAction = new AbstractGuiAction() {
			@Override
			protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor monitor) throws EsysException {
				controller.resetJsonFile();
			}
		};
		resetJsonFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
		resetJsonFileButton.setAction(resetJsonFileAction);
		resetJsonFileButton.setEnabled(true);
		return resetJsonFileButton;
	}

	// inner helper classes

	private class DeleteLogAction extends AbstractGuiAction {
		public DeleteLogAction() {
			super();
			putValue(Action.NAME, Messages.getString("gui.DELETE"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.clearLogWindows();
		}
	}

	/**
	 * Runs as a progress action; the connection is checked in the before-hook, after the
	 * superclass preparation and ahead of the calculation started in doActionPerformed.
	 */
	private class RequestBindingsAction extends AbstractGuiProgressAction {

		public RequestBindingsAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.BindingKonverter.button.requestGEN"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.startRequestBindingCalculation();
		}
	}

	/**
	 * Mirrors RequestBindingsAction, with the same connection check, but starts the fetch
	 * calculation instead.
	 */
	private class GetBindingsAction extends AbstractGuiProgressAction {

		public GetBindingsAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.BindingKonverter.button.extractBindings"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.startFetchBindingCalculation();
		}
	}

	// customization

	public final void setController(final BindingsConverterController controller) {
		this.controller = controller;
	}

	// getter and setter methods

	public final void setControllerJsonFileHandling(final IFileHandlingController json) {
		// Wires both directions: the support gets the controller, and the controller gets the
		// support. When jsonFileHandlingSupport is present, json must be non-null, since it is
		// dereferenced.
		if (jsonFileHandlingSupport != null) {
			jsonFileHandlingSupport.setControllerFileHandling(json);
			json.setSupport(jsonFileHandlingSupport);
		}
	}

	// Abstract table view methods

	/*
	 * (non-Javadoc)
	 * @see com.torvatec.esys.gui.AbstractTableView#setModelListener()
	 */
	@Override
	protected void setModelListener() {
	}

	/**
	 * set default editor for table cell
	 */
	@Override
	protected void setTableEditors() {
		// Cells whose column class is JButton are edited through ButtonTableEditor.
		final DefaultCellEditor loadButton = new ButtonTableEditor();
		getTable().setDefaultEditor(JButton.class, loadButton);
	}

	/*
	 * (non-Javadoc)
	 * @see com.torvatec.esys.gui.AbstractTableView#initColumnWidth()
	 */
	@Override
	public void initColumnWidth() {
		// When the table is resized, the width change is absorbed by the last column.
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		final int COLUMN_MAX_WIDTH_ECU = 200;
		final int COLUMN_PREF_WIDTH_ECU = 100;
		final int COLUMN_WIDTH_BUTTON = 50;

		final TableColumnModel tableColumnModel = getTable().getColumnModel();
		// Only the first two columns get limits. For example, with three columns, column 0 is
		// capped at 200 pixels with a preferred 100, column 1 is fixed at 50 because its minimum
		// equals its maximum, and column 2 takes the rest. With zero columns the loop does
		// nothing.
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			if (i == 0) {
				tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH_ECU);
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH_ECU);
			} else if (i == 1) {
				tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_BUTTON);
				tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_BUTTON);
			}
		}
	}

	// Table cell renderer
	private class ButtonCellRenderer extends JButton implements TableCellRenderer {
		// constructor
		public ButtonCellRenderer() {
			// Opaque so the button paints its own background inside the cell.
			setOpaque(true);
		}

		// methods
		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			// One renderer instance serves every cell, so the text is reset on each call; a null
			// value shows as an empty label.
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.torvatec.esys.gui.AbstractTableView#setCellRenderer()
	 */
	@Override
	protected void setCellRenderer() {
		// Pairs with setTableEditors: JButton-class cells are drawn by this renderer and edited by
		// ButtonTableEditor.
		getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
	}

	private JScrollPane getJScrollLogReqPane() {
		if (scrollReqPane == null) {
			// Both scrollbars are always shown, so the layout does not jump when long lines
			// arrive.
			scrollReqPane = new JScrollPane(getJTextAreaReqLog(), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollReqPane.setPreferredSize(new Dimension(400, 600));
		}

		// Set on every call, outside the lazy branch, and it keeps the pane at least 200 by 200
		// pixels.
		scrollReqPane.setMinimumSize(new Dimension(200, 200));

		return scrollReqPane;
	}

	public JTextArea getJTextAreaReqLog() {
		if (textAreaReqLog == null) {
			textAreaReqLog = new JTextArea();
			// Read-only for the user; text arrives only through logReq.
			textAreaReqLog.setEditable(false);
			textAreaReqLog.setAutoscrolls(true);
		}
		return textAreaReqLog;
	}

	public final void logReq(final String s) {
		// Requires the text area to exist already, which init ensures. Each entry gets a trailing
		// newline.
		textAreaReqLog.append(s + "\n");
		// Moving the caret to the document end scrolls the view to the newest line.
		textAreaReqLog.setCaretPosition(textAreaReqLog.getDocument().getLength());
	}

	private JScrollPane getJScrollLogBindPane() {
		if (scrollBindPane == null) {
			scrollBindPane = new JScrollPane(getJTextAreaBindLog(), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollBindPane.setPreferredSize(new Dimension(400, 600));
		}

		// As with the request pane, the minimum size is reapplied on every call.
		scrollBindPane.setMinimumSize(new Dimension(200, 200));

		return scrollBindPane;
	}

	public JTextArea getJTextAreaBindLog() {
		if (textAreaBindLog == null) {
			textAreaBindLog = new JTextArea();
			textAreaBindLog.setEditable(false);
			textAreaBindLog.setAutoscrolls(true);
		}
		return textAreaBindLog;
	}

	public final void logBind(final String s) {
		// Same pattern as logReq: append with a newline, then move the caret to the end so the
		// latest entry stays visible.
		textAreaBindLog.append(s + "\n");
		textAreaBindLog.setCaretPosition(textAreaBindLog.getDocument().getLength());
	}

	public JButton getClearButton() {
		if (clearButton == null) {
			clearButton = new JButton();
			// Shares the single DeleteLogAction, which clears both log windows at once.
			clearButton.setAction(deleteLog);
		}
		return clearButton;
	}

	/**
	 * set filename to json input filename field
	 */
	public void setFilenameToJsonFileHandler(final String filename) {
		// Writes the name straight into the text field of the file-name panel.
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setText(filename);
	}

	private JButton getResetTableButton() {
		final JButton resetTableDataButton = new JButton();
		// Built fresh on each call like the JSON reset button; getTablePanel calls it once, and it
		// delegates to controller.resetTableData.
		final Action resetTableDataAction = new AbstractGuiAction() {
			@Override
			protected void doActionPerformed(final ActionEvent ae, final IProgressMonitor monitor) throws EsysException {
				controller.resetTableData();
			}
		};
		resetTableDataAction.putValue(Action.NAME, Messages.getString("CertManagement.BindingDistribution.button.resetTable"));
		resetTableDataButton.setAction(resetTableDataAction);
		resetTableDataButton.setEnabled(true);
		return resetTableDataButton;
	}

}
