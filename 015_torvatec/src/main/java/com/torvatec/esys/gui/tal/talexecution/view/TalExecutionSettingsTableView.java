/*
 * Builds a panel with a table in a scroll pane and a right-aligned Reset button beneath it, and
 * sends clicks on that button to a controller that resets the table model. The constructor builds
 * the layout at once, but the controller only arrives later through setController. It must be set
 * before the button is pressed, because the action calls it without a null check. Column sizing,
 * model listening and editor setup are left empty here; only the String and Boolean cell renderers
 * are installed.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionSettingsTableController;
import com.torvatec.esys.gui.tal.talexecution.view.table.TalExecTableCheckBoxRenderer;
import com.torvatec.esys.gui.tal.talexecution.view.table.TalExecTableStringCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TalExecutionSettingsTableView extends AbstractTableView {
	private static final long serialVersionUID = -63606344217979495L;
	/**
	 * Transient, so it is not serialized with the panel and is null after deserialization until
	 * setController is called again.
	 */
	private transient TalExecutionSettingsTableController controller;
	private JButton resetBtn;

	public TalExecutionSettingsTableView(final Frame frame) {
		super(frame);
		initialize();
	}

	public final void setController(final TalExecutionSettingsTableController controller) {
		this.controller = controller;
	}

	/**
	 * Created lazily on the first call, so initialize and setNameButtonReset share one button
	 * whichever of them runs first.
	 */
	private JButton getResetButton() {
		if (resetBtn == null) {
			resetBtn = new JButton();
			resetBtn.setAction(new ResetTableAction());
			resetBtn.setEnabled(true);
		}
		return resetBtn;
	}

	@Override
	protected void initialize() {
		setLayout(new BorderLayout());
		setMinimumSize(new Dimension(200, 200));
		setPreferredSize(new Dimension(375, 285));

		final JPanel btnPanel = new JPanel();
		// The cast holds because a new JPanel uses FlowLayout by default.
		FlowLayout flowLayout = (FlowLayout) btnPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		btnPanel.add(getResetButton());

		final JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(getJScrollPane(), BorderLayout.CENTER);
		tablePanel.add(btnPanel, BorderLayout.SOUTH);

		add(tablePanel, BorderLayout.CENTER);

	}

	@Override
	protected void initColumnWidth() {
		// no resizing for this table
	}

	@Override
	protected void setModelListener() {
	}

	@Override
	protected void setCellRenderer() {
		// Renderers are picked by the column class the table model reports, so columns of any
		// other class keep the table defaults.
		getTable().setDefaultRenderer(String.class, new TalExecTableStringCellRenderer());
		getTable().setDefaultRenderer(Boolean.class, new TalExecTableCheckBoxRenderer());

	}

	@Override
	protected void setTableEditors() {
	}

	public void setNameButtonReset(final String name) {
		getResetButton().setName(name);
	}
	// --------------------------------------------------------------- Inner
	// Listener Classes --------

	private class ResetTableAction extends AbstractView.AbstractGuiAction {

		private static final long serialVersionUID = -8014425162878403920L;

		@Override
		protected final void init() {
			putValue(NAME, Messages.getString("gui.RESET"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			controller.resetTableModel();
		}

	}
}
