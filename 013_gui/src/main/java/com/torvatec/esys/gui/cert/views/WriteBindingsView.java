/*
 * Builds a three-column grid panel: the left cell holds an XML file chooser above the inherited
 * table, and the right cell holds an actions box with a write button and a status area with a
 * read-only log and a clear button. The constructor creates the file-handling support and the
 * clear action before calling init, because init reads both. Controllers are injected later
 * through setController and setControllerFileHandling. The clear action forwards to the
 * controller, so setController must run before that button is clicked. The base-class table hooks
 * give JButton columns a button renderer, a button editor and a narrow width.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.WriteBindingsController;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Swing view for writing bindings.
 */
public class WriteBindingsView extends AbstractTableView {
	/**
	 * Chooser support for the "xml" file. Its panel is placed at the top of the settings panel,
	 * and its controller is attached through setControllerFileHandling.
	 */
	private FileHandlingSupport svtFileHandlingSupport;

	/**
	 * Stays null until setController is called. ClearLogPaneAction dereferences it when it runs.
	 */
	private WriteBindingsController controller;

	private JButton clearButton;

	private Action clearLog;

	private JTextArea textAreaLog;

	private JScrollPane scrollPane;

	public WriteBindingsView(final Frame frame) {
		super(frame);

		// Zero rows lets GridLayout add rows as needed while keeping three columns. Each panel
		// that init adds to this view takes the next cell in order.
		setLayout(new GridLayout(0, 3));

		svtFileHandlingSupport = new FileHandlingSupport(this,
				EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages
						.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW
								.getKey()), "xml");
		svtFileHandlingSupport.setFileNamePanel(new FileNamePanel(
				svtFileHandlingSupport.getActionOpen()));
		// Created before init because getClearButton binds this action to the button during
		// layout.
		clearLog = new ClearLogPaneAction();

		init();
	}

	private void init() {
		JPanel panelSettings = new JPanel();
		panelSettings.setBorder(BorderFactory
				.createTitledBorder(Messages.getString("CertManagement.settings"))); //$NON-NLS-1$
		this.add(panelSettings);

		panelSettings.setLayout(new BorderLayout());

		JPanel panelBindsOtherBinds = new JPanel();
		panelBindsOtherBinds.setBorder(BorderFactory.createTitledBorder(
				Messages.getString("Bindings / OtherBindings"))); //$NON-NLS-1$
		panelBindsOtherBinds.setLayout(new BorderLayout());

		panelSettings.add(panelBindsOtherBinds);

		svtFileHandlingSupport.setFilenameLabel("Svt_Soll:");

		// Caps the filename text field at 100 by 21 pixels so it does not stretch across the
		// settings panel.
		final Dimension dim = new Dimension(100, 21);
		svtFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
				.setMaximumSize(dim);

		panelSettings.add(svtFileHandlingSupport.getFileNamePanel(),
				BorderLayout.NORTH);

		// The inherited table's scroll pane takes the centre of the settings panel, below the file
		// chooser.
		panelSettings.add(getJScrollPane(), BorderLayout.CENTER);

		// ======== actions ==========
		JPanel panelActions = new JPanel();
		panelActions.setBorder(BorderFactory.createTitledBorder(
				Messages.getString("CertManagement.actions"))); //$NON-NLS-1$
		JButton writeBindingsButton = new JButton(
				Messages.getString("gui.WRITE"));
		panelActions.add(writeBindingsButton);

		JPanel panelEastContainer = new JPanel();
		panelEastContainer.setLayout(new BorderLayout());
		this.add(panelEastContainer);
		panelEastContainer.add(panelActions, BorderLayout.NORTH);

		// ======== status ===========
		JPanel panelStatus = new JPanel();
		panelStatus.setLayout(new BorderLayout());
		panelStatus.setBorder(BorderFactory.createTitledBorder(
				Messages.getString("EsysFrame.statuslabel")));
		panelEastContainer.add(panelStatus, BorderLayout.CENTER);
		panelStatus.add(getClearButton(), BorderLayout.NORTH);
		panelStatus.add(getJScrollLogPane(), BorderLayout.CENTER);

	}

	@Override
	protected void setModelListener() {
		// no model listener needed
	}

	@Override
	protected void setCellRenderer() {
		// Cells whose column class is JButton are painted by ButtonCellRenderer, so they show the
		// cell value's text on a button.
		getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
	}

	@Override
	protected void setTableEditors() {
		// Pairs with the renderer so that edits or clicks in JButton columns go to the base
		// class's button editor.
		final DefaultCellEditor loadButton = new AbstractTableView.ButtonTableEditor();
		getTable().setDefaultEditor(JButton.class, loadButton);
	}

	@Override
	protected void initColumnWidth() {
		final int COLUMN_WIDTH_BUTTON = 10;

		final TableColumnModel tableColumnModel = getTable().getColumnModel();
		final TableModel tableModel = getTable().getModel();

		// Checks each column's class in the model. Only columns reporting JButton get the 10-pixel
		// preferred width, and all other columns keep their default width.
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			final Class<?> c = tableModel.getColumnClass(i);
			if (c.equals(JButton.class)) {
				tableColumnModel.getColumn(i)
						.setPreferredWidth(COLUMN_WIDTH_BUTTON);
			}
		}
	}

	// Renders a JButton in columns of type JButton
	private class ButtonCellRenderer extends JButton implements
			TableCellRenderer {
		public ButtonCellRenderer() {
			// Opaque so the button fills its cell background when painted.
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table,
				final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			// A null cell value shows an empty label instead of the text "null".
			setText((value == null) ? "" : value.toString());
			// The same component instance is returned for every cell. It is only used to paint, so
			// one shared button serves the whole table.
			return this;
		}
	}

	public final void setController(final WriteBindingsController controller) {
		this.controller = controller;
	}

	@Override
	public final void setControllerFileHandling(
			final IFileHandlingController svt) {
		// When the support exists, both sides are linked: the support gets the controller and the
		// controller gets the support.
		if (svtFileHandlingSupport != null) {
			svtFileHandlingSupport.setControllerFileHandling(svt);
			svt.setSupport(svtFileHandlingSupport);
		}
	}

	public JButton getClearButton() {
		if (clearButton == null) {
			clearButton = new JButton(Messages.getString("TalExecutionLogView.clear.name")); //$NON-NLS-1$
			// setAction replaces the button text with the action's NAME, which ClearLogPaneAction
			// sets from the same message key.
			clearButton.setAction(clearLog);
		}
		return clearButton;
	}

	public JTextArea getJTextAreaLog() {
		if (textAreaLog == null) {
			textAreaLog = new JTextArea();
			// Read-only, so the text changes only through log or the controller.
			textAreaLog.setEditable(false);
			textAreaLog.setAutoscrolls(true);

		}
		return textAreaLog;
	}

	private JScrollPane getJScrollLogPane() {
		if (scrollPane == null) {
			// Both scroll bars are always visible. The 400 by 600 preferred size is applied only
			// when the pane is first created.
			scrollPane = new JScrollPane(getJTextAreaLog(),
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollPane.setPreferredSize(new Dimension(400, 600));
		}

		// The 200 by 200 minimum size is reapplied on every call, including calls that reuse the
		// cached pane.
		scrollPane.setMinimumSize(new Dimension(200, 200));
		return scrollPane;
	}

	public final void log(final String s) {
		// Requires the text area to exist. init creates it through getJScrollLogPane, so log must
		// not be called before construction finishes.
		textAreaLog.append(s + "\n");
		// Moving the caret to the end of the document makes the view follow the newest line.
		textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());
	}

	private class ClearLogPaneAction extends AbstractView.AbstractGuiAction {

		public ClearLogPaneAction() {
			super();
			putValue(Action.NAME, Messages
					.getString("TalExecutionLogView.clear.name")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(final ActionEvent event,
				final IProgressMonitor monitor) throws EsysException {
			System.out.println("start Clear Log window");
			// The view does not empty the text area itself; clearing is left to the controller.
			controller.clearLogWindow();

		}
	}

}
