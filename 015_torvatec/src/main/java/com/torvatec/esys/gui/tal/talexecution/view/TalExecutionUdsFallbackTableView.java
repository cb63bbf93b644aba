/*
 * A table view for UDS-fallback rows: the inherited scroll pane fills the centre, with a
 * right-aligned Reset button below it. Reset delegates to the controller, whose resetTableModel
 * installs a fresh UdsFallbackTableModel built from the Tal object last given to initializeTable,
 * so the rows go back to what that object holds. String and Boolean cells get custom renderers,
 * and the column width, model listener and editor hooks are left without behaviour. setController
 * must be called before Reset is pressed, because the action reads the controller field.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionUdsFallbackTableController;
import com.torvatec.esys.gui.tal.talexecution.view.table.TalExecTableCheckBoxRenderer;
import com.torvatec.esys.gui.tal.talexecution.view.table.TalExecTableStringCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TalExecutionUdsFallbackTableView extends AbstractTableView {

    private static final long serialVersionUID = -63606344217979495L;

    private transient TalExecutionUdsFallbackTableController controller;

    /***********************************************************************************************************************
     * Constructor for class of type {@link AbstractTableView}.
     * 
     * @param tableviewOwner application window
     **********************************************************************************************************************/
    public TalExecutionUdsFallbackTableView(Frame tableviewOwner) {
        super(tableviewOwner);
        initialize();
    }

    /**
     * It sets the controller of type {@link TalExecutionUdsFallbackTableController} related to the table view.
     * Future events on the view will be delegated to this controller.
     * 
     * @param controller {@link TalExecutionUdsFallbackTableController} related to the view.
     **/
    public final void setController(final TalExecutionUdsFallbackTableController controller) {
        // Stored only for ResetTableAction; nothing else in this view calls the controller.
        this.controller = controller;
    }

    private JButton getResetButton() {
        final JButton resetBtn = new JButton();
        // Setting the action makes the button take its label from the action's NAME value.
        resetBtn.setAction(new ResetTableAction());
        resetBtn.setEnabled(true);
        return resetBtn;
    }

    @Override
    protected void initialize() {
        setLayout(new BorderLayout());

        // 200x200 is the smallest size layouts may shrink the view to; 375x285 is the size it asks
        // for.
        this.setMinimumSize(new Dimension(200, 200));
        this.setPreferredSize(new Dimension(375, 285));

        JPanel btnPanel = new JPanel();
        FlowLayout flowLayout = (FlowLayout) btnPanel.getLayout();
        flowLayout.setAlignment(FlowLayout.RIGHT);
        btnPanel.add(getResetButton());

        JPanel blacklists = new JPanel();
        blacklists.setLayout(new BorderLayout());
        // The table's scroll pane takes all the spare space, and the button row keeps only its
        // preferred height at the bottom.
        blacklists.add(getJScrollPane(), BorderLayout.CENTER);
        blacklists.add(btnPanel, BorderLayout.SOUTH);

        this.add(blacklists, BorderLayout.CENTER);

    }

    @Override
    protected void initColumnWidth() {

    }

    @Override
    protected void setModelListener() {

    }

    @Override
    protected void setCellRenderer() {

        // Renderers are chosen by column class, so only columns whose model reports String or
        // Boolean use these renderers.
        getTable().setDefaultRenderer(String.class, new TalExecTableStringCellRenderer());
        getTable().setDefaultRenderer(Boolean.class, new TalExecTableCheckBoxRenderer());

    }

    @Override
    protected void setTableEditors() {

    }

    private class ResetTableAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = -8014425162878403920L;

        @SuppressWarnings("synthetic-access")
        private ResetTableAction() {
            super();
        }

        @SuppressWarnings("synthetic-access")
        @Override
        protected final void init() {
            // The button text comes from the "gui.RESET" message key.
            putValue(Action.NAME, Messages.getString("gui.RESET"));

        }

        @SuppressWarnings("synthetic-access")
        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
            // The whole table model is replaced, not just refreshed, so the table drops any
            // selection or cell state that the old model held.
            controller.resetTableModel();

        }

    }
}
