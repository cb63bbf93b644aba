/*
 * Shows a modal dialog holding a one-row table where a base variant and a BTLD are picked, with OK
 * and Cancel buttons below it. OK starts disabled; the controller switches it on or off through
 * setOkButtonEnabled after each BTLD column change, using isBtldSelectionValid from the table.
 * Pressing OK stores result 0, reads the row 0 BTLD as text from the table model and hands it to
 * the controller. Cancel stores result 2. Both then hide the dialog, which ends the modal wait in
 * the caller that showed it.
 */
package com.torvatec.esys.gui.blmap.views;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.blmap.controllers.BtldDialogController;
import com.torvatec.esys.gui.blmap.models.BtldTableModel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class BltdDialog extends DialogEscape {

	private static final long serialVersionUID = 3263218557641746033L;
	private BtldDialogController controller = null;
	private BtldSelectionTable btldTable;
	private JPanel contentPanel = null;

	private JButton okButton = null;

	/**
	 * Creates the dialog for the given owner and controller.
	 */
	public BltdDialog(final Frame owner, final BtldDialogController controller) {
		super(owner);
		// The controller must be stored before initialize, because building the table passes it to
		// BtldSelectionTable.
		this.controller = controller;
		initialize();
	}

	private void initialize() {
		setResizable(false);
		setTitle(Messages.getString("FDLController.btldDialog.title"));
		setModal(true);
		getContentPane().add(getRootPanel());
		this.setSize(new Dimension(320, 140));
		// okButton is already set here, since getRootPanel builds the button panel and thereby
		// calls getOkButton; setting the default button before adding the root panel would pass
		// null.
		getRootPane().setDefaultButton(okButton);
	}

	private JPanel getRootPanel() {
		JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		rootPanel.add(getContentPanel());
		rootPanel.add(getButtonPanel());
		return rootPanel;
	}

	private JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel();
			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
			contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

			contentPanel.add(getJScrollPaneUsed());
		}
		return contentPanel;
	}

	/**
	 * This method initializes jScrollPaneUsed
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneUsed() {
		JScrollPane jScrollPaneUsed = new JScrollPane();
		jScrollPaneUsed.setMinimumSize(new Dimension(150, 50));
		jScrollPaneUsed.setViewportView(getBtldTable());
		return jScrollPaneUsed;
	}

	private JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

		buttonPanel.add(getOkButton());

		buttonPanel.add(getCancelButton());

		return buttonPanel;
	}

	private JButton getCancelButton() {
		JButton cancelButton = new JButton(Messages.getString("gui.CANCEL"));
		cancelButton.addActionListener(e -> {
				// 2 marks a cancel, as opposed to the 0 that OkAction stores.
				setResult(2);
				setVisible(false);
		});
		return cancelButton;
	}

	/**
	 * This method initializes okButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setAction(new OkAction());
			// OkAction enables itself in its constructor, so this switches it back off, keeping OK
			// unusable until the table reports a valid selection.
			this.okButton.getAction().setEnabled(false);
		}
		return okButton;
	}

	/**
	 * This method initializes the btldTable, which displays the actual content of the dialog.
	 */
	public JTable getBtldTable() {
		// One shared instance is returned, so the scroll pane, the validity check and OkAction all
		// see the same table and model; the cast below relies on it being a BtldSelectionTable.
		if (btldTable == null) {
			btldTable = new BtldSelectionTable(controller);
		}
		return btldTable;
	}

	/**
	 * Method to enable/disable the Ok-Button
	 *
	 * @param enabled
	 */
	public void setOkButtonEnabled(boolean enabled) {
		getOkButton().getAction().setEnabled(enabled);
	}

	/**
	 * Indicates that the selection in the BTLD dialog is valid. The selection is valid if and only if all selections
	 * are finite non <code>null</code> values.
	 *
	 * @return <code>true</code> if all selected entries in table are finite.
	 */
	public boolean isBtldSelectionValid() {
		BtldSelectionTable table = (BtldSelectionTable) this.getBtldTable();
		return table.isBtldSelectionValid();
	}

	private class OkAction extends AbstractView.AbstractGuiProgressAction {

		private static final long serialVersionUID = 2298347879902133853L;

		public OkAction() {
			// The superclass is an inner class of AbstractView, so its constructor needs an
			// enclosing view instance, supplied here through this qualified super call.
			BltdDialog.this.getView().super();
			putValue(Action.NAME, Messages.getString("gui.OK"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			setResult(0);
			BtldTableModel model = (BtldTableModel) getBtldTable().getModel();

			// getSelection turns the BTLD of row 0 into a string.
			String btldNo = model.getTableData().getSelection();
			// pass the selected BTLD number to the controller
			controller.setBtld(btldNo);
			setVisible(false);
		}
	}
}
