/*
 * Swing panel that shows one JTable in a borderless scroll pane, with two cell editors that report
 * back to the table controller. The table is built lazily on the first call to getJScrollPane,
 * which initialize makes, so getTable returns null before then. The controller wires itself in
 * through setControllerTable and setControllerFileHandling. The button editor forwards clicks to
 * it and the combo box editor forwards value changes.
 */
package com.torvatec.esys.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Basisklasse fuer Tabellendarstellungen.
 * 
 * 
 */
public abstract class AbstractTableView extends AbstractView {

    private JTable table;
    private JScrollPane jScrollPane;

    private FileHandlingSupport fileHandling;

    private AbstractTableController controllerTable;

    /**
     * Constructor mit Default-Titel
     * 
     * @param frame
     */
    public AbstractTableView(final Frame frame) {
	super(frame);
    }

    public AbstractTableView(final Frame frame, final String title) {
	super(frame, title);
    }

    protected void initialize() {
	setLayout(new BorderLayout());
	setSize(624, 385);
	add(getJScrollPane(), BorderLayout.CENTER);
    }

    protected JScrollPane getJScrollPane() {
	if (jScrollPane == null) {
	    jScrollPane = new JScrollPane();
	    jScrollPane.setViewportView(getJTable());
	    jScrollPane.setBorder(BorderFactory.createEmptyBorder());
	    jScrollPane.addFocusListener(this);
	}
	return jScrollPane;
    }

    /**
     * Initialisiert die Table.
     * 
     */
    private JTable getJTable() {
	// The renderer and editor hooks run only after the table and its empty model exist. Header
	// reordering is off, so view column order always matches model order.
	if (table == null) {
	    table = new JTable();
	    table.setModel(new DefaultTableModel());
	    setCellRenderer();
	    setTableEditors();
	    table.getTableHeader().setReorderingAllowed(false);
	    table.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}
	return table;
    }

    /**
     * Setzt den Listener auf das TableModel.
     * 
     */
    protected abstract void setModelListener();

    protected abstract void setCellRenderer();

    protected abstract void setTableEditors();

    protected abstract void initColumnWidth();

    public final JTable getTable() {
	return table;
    }

    public void setControllerFileHandling(final IFileHandlingController controller) {
	// Verbinde Referenz zum FileHandlingSupport
	if (fileHandling != null) {
	    fileHandling.setControllerFileHandling(controller);
	    controller.setSupport(fileHandling);
	}
    }

    protected final void setControllerTable(
	    final AbstractTableController controller) {
	this.controllerTable = controller;
    }

    public final AbstractTableController getControllerTable() {
	return controllerTable;
    }

    public final void setFileHandlingSupport(final FileHandlingSupport support) {
	this.fileHandling = support;
    }

    public final FileHandlingSupport getFileHandlingSupport() {
	return fileHandling;
    }

    /**
     * Editor fuer Tabellenzellen mit Button.
     * 
     */
    protected class ButtonTableEditor extends DefaultCellEditor {
	protected JButton button = new JButton();
	private String label;

	private int row;
	private int column;

	public ButtonTableEditor() {
	    // DefaultCellEditor needs a delegate component; the check box only fills that role, and
	    // the button is what the table shows.
	    super(new JCheckBox());
	    button.setOpaque(true);
	    button.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(final ActionEvent e) {
		    fireEditingStopped();
		}
	    });
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
		final Object value, final boolean isSelected, final int row,
		final int column) {
	    this.row = row;
	    this.column = column;
	    // Row and column are kept so fireEditingStopped can report the clicked cell; a null value
	    // shows as an empty label.
	    label = (value == null) ? "" : value.toString();
	    button.setText(label);
	    return button;
	}

	@Override
	public Object getCellEditorValue() {
	    // The label text is returned as the edited value, so the cell ends up holding its own
	    // text.
	    return new String(label);
	}

	@Override
	protected void fireEditingStopped() {
	    super.fireEditingStopped();
	    // Editing is stopped first, so the table has left edit mode before the controller handles
	    // the click.
	    controllerTable.clickOnButton(row, column);
	}
    }

    protected class ComboBoxTableEditor extends DefaultCellEditor {

	private Object oldValue;

	public ComboBoxTableEditor(final JComboBox comboBox) {
	    super(comboBox);
	    // A double click is needed to open the combo box.
	    setClickCountToStart(2);
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
		final Object value, final boolean isSelected, final int row,
		final int column) {
	    oldValue = value;
	    return super.getTableCellEditorComponent(table, value, isSelected,
		    row, column);
	}

	@Override
	protected void fireEditingStopped() {
	    super.fireEditingStopped();
	    final Object newValue = getCellEditorValue();
	    // Only a change between two non-null, unequal values marks the data dirty: "A" to "B"
	    // does, but null to "A" does not.
	    if ((oldValue != null) && (newValue != null)
		    && (!oldValue.equals(newValue))) {
		controllerTable.updateContent();
	    }
	}
    }
}
