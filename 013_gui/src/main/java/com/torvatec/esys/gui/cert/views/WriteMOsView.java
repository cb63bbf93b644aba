/*
 * Builds a two-column panel. The left column holds a JSON response file chooser with a reset
 * button, above a table with a reset-table button. The right column holds two write buttons and a
 * status log with a clear button. Every button action forwards to the WriteMOsController injected
 * through setController, so nothing may be clicked before that call. The two write actions also
 * call checkConnection in beforeDoActionPerformed. The constructor builds the file supports and
 * actions before init, which reads them, and init ends by installing a WriteMemObjectTableModel
 * and reapplying column widths.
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
import com.torvatec.esys.gui.cert.controllers.WriteMOsController;
import com.torvatec.esys.gui.cert.models.WriteMemObjectTableModel;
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * This view is used to handle the write operation. The 'normal' write uses
 * the per-ECU rows of the {@link WriteMemObjectTableModel} table, while the
 * 'WriteAllAtOnce' operation uses a selected json response file.
 */
public class WriteMOsView extends AbstractTableView {

    static String typeOneCertLabel = "typeOneCertLabel";
    static String typeOneBindingsLabel = "typeOneBindingsLabel";
    static String typeOneOtherBindingsLabel = "typeOneOtherBindingsLabel";
    static String typeTwoCertLabel = "typeTwoCertLabel";
    static String typeTwoBindingsLabel = "typeTwoBindingsLabel";

    private JButton writeButton;
    private Action writeMOs;
    private Action clearLog;
    private ButtonGroup groupMO;
    /**
     * Holds the last value returned by getActualCertType and is refreshed on every call.
     */
    private String actualCertType;
    private WriteMOsController controller;
    private JTextArea textAreaLog;
    private JScrollPane scrollPane;

    private Action writeMOsAllAtOnce;
    private JButton writeAllAtOnceButton;
    private JButton clearButton;

    /**
     * Chooser for the JSON response file. Its panel sits in the write-all panel, and its
     * controller is linked through setControllerJsonFileHandling.
     */
    private FileHandlingSupport jsonResponseFileHandlingSupport;
    /**
     * A second "json" file support, built the same way as the response one with its own file name
     * panel.
     */
    private FileHandlingSupport jsonDistFileHandlingSupport;

    public WriteMOsView(final Frame frame) {
        super(frame);

        // Two columns: the settings panel fills the first cell and the east container fills the
        // second, in the order init adds them.
        setLayout(new GridLayout(0, 2));

        this.jsonDistFileHandlingSupport =
                new FileHandlingSupport(this,
                        EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "json");
        this.jsonDistFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.jsonDistFileHandlingSupport.getActionOpen()));

        this.jsonResponseFileHandlingSupport =
                new FileHandlingSupport(this,
                        EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "json");
        this.jsonResponseFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.jsonResponseFileHandlingSupport.getActionOpen()));

        // All three actions must exist before init, because the button getters bind them to their
        // buttons.
        writeMOs = new WriteMemObjectAction();
        writeMOsAllAtOnce = new WriteMemObjectAllAtOnceAction();
        clearLog = new ClearLogPaneAction();

        init();
    }

    private void init() {
        final JPanel settingsPanel = new JPanel();
        settingsPanel.setBorder(BorderFactory.createTitledBorder(
                Messages.getString("CertManagement.settings"))); //$NON-NLS-1$
        this.add(settingsPanel);

        settingsPanel.setLayout(new BorderLayout());

        final JPanel writeAllPanel = new JPanel();
        writeAllPanel.setBorder(BorderFactory.createTitledBorder(
                Messages.getString("CertManagement.WriteMOs.button.writefullResponse"))); //$NON-NLS-1$
        writeAllPanel.setLayout(new BoxLayout(writeAllPanel, BoxLayout.X_AXIS));
        final String filenameLabel = Messages.getString("CertManagement.WriteMOs.json.label");
        this.jsonResponseFileHandlingSupport.setFilenameLabel(filenameLabel);
        // In the horizontal BoxLayout, the text field is capped at 100 by 21 pixels and the label
        // gets a 110-pixel preferred width, which keeps the row compact.
        final Dimension dim = new Dimension(100, 21);
        this.jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        this.jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(110, 21));
        this.jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
                .setToolTipText(Messages.getString("CertManagement.WriteMOs.json.tooltip"));


        // add filename textfield and open button to panel
        writeAllPanel.add(this.jsonResponseFileHandlingSupport.getFileNamePanel());

        // add a 'Reset' json file button to the filename panel
        writeAllPanel.add(getResetJsonFileButton());
        // PAGE_START places the write-all row above the per-ECU area, which takes CENTER.
        settingsPanel.add(writeAllPanel, BorderLayout.PAGE_START);

        final JPanel writePerEcuPanel = new JPanel();
        writePerEcuPanel.setLayout(new BoxLayout(writePerEcuPanel, BoxLayout.Y_AXIS));
        writePerEcuPanel.setBorder(BorderFactory.createTitledBorder(
                Messages.getString("CertManagement.WriteMOs.button.writeSingle"))); //$NON-NLS-1$

        // Rigid areas add fixed vertical gaps of 5 and 10 pixels around the reset row.
        writePerEcuPanel.add(Box.createRigidArea(new Dimension(0, 5)));

        final JPanel resetTablePanel = new JPanel();
        resetTablePanel.setLayout(new BorderLayout());
        resetTablePanel.add(getResetTableButton(), BorderLayout.EAST);
        // A maximum height of 20 lets the vertical BoxLayout stretch this row in width but not in
        // height. BorderLayout.EAST keeps the button at the right edge.
        resetTablePanel.setMaximumSize(new Dimension(9999, 20));
        writePerEcuPanel.add(resetTablePanel);
        writePerEcuPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // The inherited table's scroll pane fills the rest of the per-ECU panel.
        writePerEcuPanel.add(getJScrollPane());
        settingsPanel.add(writePerEcuPanel, BorderLayout.CENTER);

        // ======== actions ==========
        final JPanel panelActions = new JPanel();
        panelActions.setBorder(BorderFactory.createTitledBorder(
                Messages.getString("CertManagement.actions")));
        panelActions.add(getWriteAllAtOnceButton());
        panelActions.add(getWriteButton());

        final JPanel panelEastContainer = new JPanel();
        panelEastContainer.setLayout(new BorderLayout());
        this.add(panelEastContainer);
        panelEastContainer.add(panelActions, BorderLayout.NORTH);

        // ======== status ===========
        final JPanel panelStatus = new JPanel();
        panelStatus.setLayout(new BorderLayout());
        panelStatus.setBorder(BorderFactory.createTitledBorder(
                Messages.getString("EsysFrame.statuslabel")));
        panelEastContainer.add(panelStatus, BorderLayout.CENTER);
        panelStatus.add(getJScrollLogPane(), BorderLayout.CENTER);
        panelStatus.add(getClearButton(), BorderLayout.NORTH);

        // show default data
        getTable().setModel(WriteMemObjectTableModel.createTableModel(null));
        // With JTable's default automatic column creation, setModel rebuilds the columns and drops
        // their widths, so the widths are set again right after it.
        initColumnWidth();
    }

    private JButton getResetTableButton() {
        // Each call creates a new button and action. The action calls controller.resetTableData,
        // so the controller must be set before the button is clicked.
        final JButton resetTableButton = new JButton();
        final AbstractView.AbstractGuiAction clearTabelDataAction =
                new AbstractView.AbstractGuiAction() {
                    @Override
                    protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                            throws EsysException {
                        WriteMOsView.this.controller.resetTableData();
                    }
                };

        clearTabelDataAction.putValue(Action.NAME,
                Messages.getString("CertManagement.BindingDistribution.button.resetTable"));
        resetTableButton.setAction(clearTabelDataAction);
        resetTableButton.setEnabled(true);
        return resetTableButton;
    }

    private JButton getResetJsonFileButton() {
        // Works the same way as the reset-table button, but the action calls
        // controller.resetJsonFile.
        final JButton resetJsonFileButton = new JButton();
        final AbstractView.AbstractGuiAction resetFileAction = new AbstractView.AbstractGuiAction() {
            @Override
            protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
                WriteMOsView.this.controller.resetJsonFile();
            }
        };

        resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
        resetJsonFileButton.setAction(resetFileAction);
        resetJsonFileButton.setEnabled(true);
        return resetJsonFileButton;
    }

    private class WriteMemObjectAllAtOnceAction extends
            AbstractView.AbstractGuiProgressAction {

        public WriteMemObjectAllAtOnceAction() {
            super();
            putValue(Action.NAME,
                    Messages.getString("CertManagement.WriteMOs.button.writefullResponse")); //$NON-NLS-1$
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The base preparation runs first, then checkConnection. An EsysException thrown by
            // either propagates out of this hook.
            super.beforeDoActionPerformed();
            WriteMOsView.this.controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event,
                                         final IProgressMonitor monitor) throws EsysException {
            // The write-all path that uses the selected JSON response file.
            WriteMOsView.this.controller.startWriteMemoryObjectsAllAtOnce();
        }
    }

    private class WriteMemObjectAction extends AbstractView.AbstractGuiProgressAction {

        public WriteMemObjectAction() {
            super();
            putValue(Action.NAME,
                    Messages.getString("CertManagement.WriteMOs.button.writeSingle")); //$NON-NLS-1$
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            WriteMOsView.this.controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event,
                                         final IProgressMonitor monitor) throws EsysException {
            // The per-row write path driven by the table contents.
            WriteMOsView.this.controller.startWriteMemoryObjects();
        }
    }

    private class ClearLogPaneAction extends AbstractView.AbstractGuiAction {

        public ClearLogPaneAction() {
            super();
            putValue(Action.NAME,
                    Messages.getString("TalExecutionLogView.clear.name")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(final ActionEvent event,
                                         final IProgressMonitor monitor) throws EsysException {
            // The view does not empty the text area itself; clearing is left to the controller.
            WriteMOsView.this.controller.clearLogWindow();
        }
    }

    /**
     * @return the action command of the selected cert type button.
     * @see WriteMOsView#typeOneCertLabel
     */
    public String getActualCertType() {
        // Requires groupMO to be set and one of its buttons to be selected, because
        // ButtonGroup.getSelection returns null when no button is selected.
        this.actualCertType = this.groupMO.getSelection().getActionCommand();
        return this.actualCertType;
    }


    public JButton getWriteButton() {
        if (writeButton == null) {
            writeButton = new JButton();
            // Created once and cached. The button text comes from the action's NAME, and only the
            // tooltip is set here.
            writeButton.setAction(writeMOs);
            writeButton.setToolTipText(Messages.getString("CertManagement.WriteMOs.button.writeSingle.tooltip")); //$NON-NLS-1$
        }
        return writeButton;
    }

    public JButton getWriteAllAtOnceButton() {
        if (writeAllAtOnceButton == null) {
            writeAllAtOnceButton = new JButton();
            writeAllAtOnceButton.setAction(writeMOsAllAtOnce);
            // Works the same way as the write button, with the write-all action and its own
            // tooltip.
            writeAllAtOnceButton.setToolTipText(Messages.getString("CertManagement.WriteMOs.button.writefullResponse.tooltip")); //$NON-NLS-1$
        }
        return writeAllAtOnceButton;
    }

    public JButton getClearButton() {
        if (clearButton == null) {
            clearButton = new JButton();
            // The clear action's NAME supplies the button text.
            clearButton.setAction(clearLog);
        }
        return clearButton;
    }

    public final void setController(final WriteMOsController controller) {
        this.controller = controller;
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
        // The combo box lists every CertMemoryObjectTypeEto constant. Through ComboBoxTableEditor,
        // it edits any column whose class is CertMemoryObjectTypeEto.
        final JComboBox<CertMemoryObjectTypeEto> statusComboBox =
                new JComboBox<>(CertMemoryObjectTypeEto.values());
        final DefaultCellEditor statusEditor =
                new AbstractTableView.ComboBoxTableEditor(statusComboBox);
        final DefaultCellEditor loadButton = new AbstractTableView.ButtonTableEditor();

        // Clicks in JButton columns go to the base class's button editor.
        getTable().setDefaultEditor(JButton.class, loadButton);
        getTable().setDefaultEditor(CertMemoryObjectTypeEto.class, statusEditor);
    }

    @Override
    public void initColumnWidth() {
        // When the table is resized, only the last column absorbs the change, so the first three
        // keep the widths set below.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        final int COLUMN_MAX_WIDTH_ECU = 200;
        final int COLUMN_PREF_WIDTH_ECU = 100;
        final int COLUMN_WIDTH_CERT_TYPE = 150;
        final int COLUMN_WIDTH_BUTTON = 50;

        final TableColumnModel tableColumnModel = getTable().getColumnModel();

        // Widths are assigned by view index. Column 0 prefers 100 and is capped at 200. Column 1
        // has preferred and maximum widths of 150. Column 2 is pinned at 50 because its minimum
        // and maximum are equal. Any later columns keep their defaults.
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
            // A null cell value shows an empty label, and the same button instance paints every
            // cell.
            setText((value == null) ? "" : value.toString());
            return this;
        }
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
            // Both scroll bars are always visible. The 400 by 600 preferred size is set only on
            // first creation, while the 200 by 200 minimum is reapplied on every call.
            scrollPane = new JScrollPane(getJTextAreaLog(),
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setPreferredSize(new Dimension(400, 600));
        }

        scrollPane.setMinimumSize(new Dimension(200, 200));
        return scrollPane;
    }

    public final void log(final String s) {
        // Requires the text area that init creates through getJScrollLogPane. Moving the caret to
        // the document end keeps the newest line in view.
        textAreaLog.append(s + "\n");
        textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());
    }

    public void setControllerJsonFileHandling(final JsonFileHandlingController fhcAllJson) {
        // When the response support exists, both sides are linked: the support gets the controller
        // and the controller gets the support.
        if (jsonResponseFileHandlingSupport != null) {
            jsonResponseFileHandlingSupport.setControllerFileHandling(fhcAllJson);
            fhcAllJson.setSupport(jsonResponseFileHandlingSupport);
        }
    }

}
