/*
 * A Swing tree view for comparing SVT entries, with a colour legend strip under the tree and a set
 * of actions that forward user commands to an SvtCompareController. The controller is attached
 * later through setController, and every view action reads it when fired, so it must be set before
 * any action runs. A nested filter panel offers a process-class combo box, a reset button and an
 * optional edit button, each routed to that panel's own controller. A nested modal dialog shows a
 * single read-only text value, used by showTextDialog.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.SvtFilterPanelId;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SvtCompareView extends AbstractTreeView {

	private static final String DIALOG_STRING = "Dialog";
	private static final long serialVersionUID = 8503075277644988358L;

	private JPanel panelLegend;
	/**
	 * Built by each constructor. getActionSetFilter returns the action of this view, which calls
	 * this view's controller.
	 */
	private Action actionSetFilter;
	/**
	 * Field initializers run after the super constructor returns but before the constructor body,
	 * so these actions already exist when initialize builds the NCD menu item from actionEditNcd.
	 */
	private final Action actionEditNcd = new EditNcdAction();
	private final Action actionReadDevInfo = new ReadDevInfoAction();
	private final Action actionReadSerialNumber = new ReadSerialNumberAction();

	private JMenuItem jMenuItemEditNcd;

	/**
	 * Stays null until setController is called; every action in this view dereferences it when
	 * fired.
	 */
	public SvtCompareController controllerSvtCompare;

	public SvtCompareView(Frame mainFrame) {
		super(mainFrame, Messages.getString("gui.SVT"));
		// The set-filter action is created before initialize runs, matching the other constructor.
		actionSetFilter = new SetFilterAction();
		initialize();
	}

	public SvtCompareView(Frame mainFrame, String controllerId) {
		super(mainFrame, Messages.getString("gui.SVT"), controllerId);
		actionSetFilter = new SetFilterAction();
		initialize();
	}

	@Override
	protected void initialize() {
		// Base setup runs first; the legend, renderer, editor and menu item are then layered on
		// top of it.
		super.initialize();
		this.add(getJPanelLegend(), BorderLayout.SOUTH);
		getTree().setCellRenderer(new SVTCompareTreeCellRenderer());
		// The editor is built from the renderer installed on the line above, so that renderer must
		// be a DefaultTreeCellRenderer or this cast throws ClassCastException; swapping the order
		// of these two lines would hand the editor the previous renderer.
		getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
		initJMenuItemEditNcd();
	}

	private void initJMenuItemEditNcd() {
		jMenuItemEditNcd = new JMenuItem(actionEditNcd);
	}

	/**
	 * Built lazily on first call and cached, so addLegendNcd and setLegendPanelVisible act on the
	 * same panel that initialize placed at the bottom of the view.
	 */
	private JPanel getJPanelLegend() {
		if (panelLegend == null) {
			JLabel jLabel9 = new JLabel();
			jLabel9.setBounds(new Rectangle(150, 5, 111, 16));
			jLabel9.setFont(new Font(DIALOG_STRING, Font.PLAIN, 12));
			jLabel9.setText(Messages.getString("CodingView.HWTAUSCH"));
			jLabel9.setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/hwtausch.gif"));
			JLabel jLabel8 = new JLabel();
			jLabel8.setBounds(new Rectangle(150, 5, 111, 16));
			jLabel8.setFont(new Font(DIALOG_STRING, Font.BOLD, 12));
			jLabel8.setText(Messages.getString("CodingView.ISI"));
			JLabel jLabel7 = new JLabel();
			jLabel7.setBounds(new Rectangle(70, 5, 76, 16));
			jLabel7.setForeground(Color.red);
			jLabel7.setFont(new Font(DIALOG_STRING, Font.BOLD, 12));
			jLabel7.setText(Messages.getString("CodingView.SST"));
			JLabel jLabel6 = new JLabel();
			jLabel6.setBounds(new Rectangle(5, 5, 61, 16));
			jLabel6.setForeground(Color.blue);
			jLabel6.setFont(new Font(DIALOG_STRING, Font.BOLD, 12));
			jLabel6.setText(Messages.getString("CodingView.IST"));

			// Adjust paddings between
			panelLegend = new JPanel();
			// X_AXIS lays the labels out left to right in the order they are added: IST, SST, ISI,
			// then the HWTAUSCH entry with its icon.
			panelLegend.setLayout(new BoxLayout(panelLegend, BoxLayout.X_AXIS));
			// Labels holding three spaces act as fixed gaps between the legend entries.
			final String space = "   ";
			panelLegend.add(jLabel6);
			panelLegend.add(new JLabel(space));
			panelLegend.add(jLabel7);
			panelLegend.add(new JLabel(space));
			panelLegend.add(jLabel8);
			panelLegend.add(new JLabel(space));
			panelLegend.add(jLabel9);
			panelLegend.add(new JLabel(space));
		}

		return panelLegend;
	}

	/**
	 * Appends after the trailing gap label; nothing checks for an earlier NCD entry, so calling
	 * this twice shows two NCD labels.
	 */
	public final void addLegendNcd() {
		JLabel jLabel9 = new JLabel();
		jLabel9.setBounds(new Rectangle(265, 5, 31, 16));
		jLabel9.setForeground(new Color(226, 139, 9));
		jLabel9.setFont(new Font(DIALOG_STRING, Font.BOLD, 12));
		jLabel9.setText("NCD");
		getJPanelLegend().add(jLabel9);
	}

	public final void setLegendPanelVisible(boolean visible) {
		getJPanelLegend().setVisible(visible);
	}

	/**
	 * Returns the item created in initialize; because it is backed by actionEditNcd, it follows
	 * that action's enabled state and name.
	 */
	public JMenuItem getMenuItemEditNcd() {
		return jMenuItemEditNcd;
	}

	public void setNameJMenuItemEditNcd(String name) {
		jMenuItemEditNcd.setName(name);
	}

	/**
	 * A horizontal bar holding the process-class filter combo box, a reset button and, only if an
	 * edit action is supplied, an edit button; user input is forwarded to the controller given
	 * through setController.
	 */
	public static class SvtFilterPanel extends AbstractView {
		private static final long serialVersionUID = -6132320398689982266L;

		private transient SvtCompareController controller;

		private final transient Action actionReset;
		private transient Action actionEdit;
		private final transient Action actionChangeFilterProcessClass;

		private JButton jButtonSVTReset;
		private JButton jButtonEdit;
		private JComboBox jComboBoxFilter;

		public SvtFilterPanel(Frame mainFrame) {
			// Passes no edit action, so this panel shows only the combo box and the reset button.
			this(mainFrame, Messages.getString("SvtCompareView.SvtFilterPanel.title"), null);
		}

		public SvtFilterPanel(Frame mainFrame, String controllerID, Action actionEdit) {
			super(mainFrame, controllerID);

			this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

			// Both actions are assigned before the combo box and the reset button are built,
			// because those components bind to them when created.
			actionReset = new ResetAction();
			actionChangeFilterProcessClass = new ChangeFilterProcessClassAction();

			// Width 1 leaves the width to the parent layout while the height stays fixed at 50.
			this.setPreferredSize(new Dimension(1, 50));
			this.setMinimumSize(new Dimension(1, 50));

			this.add(Box.createRigidArea(new Dimension(5, 0)));
			this.add(getJComboBoxFilter());

			this.add(Box.createRigidArea(new Dimension(5, 0)));
			this.add(getJButtonSVTReset());

			// With a null action jButtonEdit is never created, so setNameButtonEditSvt would then
			// throw a NullPointerException.
			if (actionEdit != null) {
				this.actionEdit = actionEdit;
				this.add(Box.createRigidArea(new Dimension(5, 0)));
				this.add(getJButtonEdit());
			}
		}

		private JButton getJButtonSVTReset() {
			if (jButtonSVTReset == null) {
				jButtonSVTReset = new JButton(actionReset);
				jButtonSVTReset.setName(SvtFilterPanelId.SVT_FILTER_RESET.getId());
			}
			return jButtonSVTReset;
		}

		private JButton getJButtonEdit() {
			if (jButtonEdit == null) {
				jButtonEdit = new JButton(actionEdit);
				jButtonEdit.setName(SvtFilterPanelId.SVT_FILTER_EDIT.getId());
			}
			return jButtonEdit;
		}

		public JComboBox getJComboBoxFilter() {
			if (jComboBoxFilter == null) {
				jComboBoxFilter = new JComboBox<>();
				jComboBoxFilter.setAction(actionChangeFilterProcessClass);
				// Preferred, minimum and maximum sizes are all set to the same value, so BoxLayout
				// cannot stretch the combo box.
				Dimension d = new Dimension(60, 21);
				jComboBoxFilter.setPreferredSize(d);
				jComboBoxFilter.setMinimumSize(d);
				jComboBoxFilter.setMaximumSize(d);
				jComboBoxFilter.setModel(getDefaultComboBoxModelFilter());
				jComboBoxFilter.setName(SvtFilterPanelId.SVT_FILTER_ALL.getId());
			}
			return jComboBoxFilter;
		}

		/**
		 * Returns a new model on each call; it is called only once, from the lazy combo box
		 * getter.
		 */
		private DefaultComboBoxModel getDefaultComboBoxModelFilter() {
			return new DefaultComboBoxModel<>(DialogSvtFilter.createProcessClassesForFilter());
		}

		/**
		 * Registers the panel with the controller in the other direction too; a null controller
		 * fails with a NullPointerException at the next line.
		 */
		public final void setController(SvtCompareController controller) {
			this.controller = controller;
			controller.setSvtFilterPanel(this);
		}

		private class ResetAction extends AbstractGuiAction {
			private static final long serialVersionUID = 4208710145589210959L;

			public ResetAction() {
				super();
				this.putValue(Action.NAME, "SVT Reset");
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.RESETT"));
			}

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				// Needs setController to have been called first, otherwise controller is still
				// null.
				controller.resetSvt();
			}
		}

		public final Action getActionReset() {
			return actionReset;
		}

		private class ChangeFilterProcessClassAction extends AbstractGuiAction {
			private static final long serialVersionUID = -1113694783276202275L;

			public ChangeFilterProcessClassAction() {
				super();
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CHANGEF"));
			}

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				// Events from any source other than a combo box are ignored.
				if (e.getSource() instanceof JComboBox) {
					// The cast requires the model items to be Strings.
					String value = (String) ((JComboBox) e.getSource()).getSelectedItem();
					// "All" means no process class filter
					TProcessClass selectedValue = null;
					// Any value other than "All" must exactly match a TProcessClass constant name,
					// or valueOf throws IllegalArgumentException; with no selection, value is null
					// and valueOf throws a NullPointerException. For example, picking "All" calls
					// changeFilter(null).
					if (!"All".equals(value)) {
						selectedValue = TProcessClass.valueOf(value);
					}

					controller.changeFilter(selectedValue);
				}
			}

		}

		public final Action getActionChangeFilterProcessClass() {
			return actionChangeFilterProcessClass;
		}

		/**
		 * These renamers expect their component to exist already: the combo box and the reset
		 * button are built in the constructor, the edit button only when an edit action was
		 * supplied.
		 */
		public void setNameJComboBoxFilter(String name) {
			jComboBoxFilter.setName(name);
		}

		public void setNameJButtonSVTReset(String name) {
			jButtonSVTReset.setName(name);
		}

		public void setNameButtonEditSvt(String name) {
			jButtonEdit.setName(name);
		}

	}

	/**
	 * This action and the two below it follow the same pattern: a localized name and tooltip set
	 * in the constructor, and a single call forwarded to controllerSvtCompare when fired.
	 */
	private class EditNcdAction extends AbstractGuiAction {
		private static final long serialVersionUID = 6426690553156435038L;

		public EditNcdAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("SvtCompareView.edit.ncd.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.edit.ncd.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			controllerSvtCompare.editNcd();
		}
	}

	private class ReadDevInfoAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1042808992819799448L;

		public ReadDevInfoAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("SvtCompareView.read.devinfo.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.read.devinfo.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			controllerSvtCompare.readDevelopmentInfo();
		}

	}

	private class ReadSerialNumberAction extends AbstractGuiAction {
		private static final long serialVersionUID = -2369479636326931604L;

		public ReadSerialNumberAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("SvtCompareView.read.serial.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.read.serial.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			controllerSvtCompare.readSerialNumber();
		}
	}

	/**
	 * Must run before any of this view's actions are fired.
	 */
	public final void setController(SvtCompareController controller) {
		controllerSvtCompare = controller;
	}

	public final Action getActionEditNcd() {
		return this.actionEditNcd;
	}

	public final Action getActionReadDevInfo() {
		return this.actionReadDevInfo;
	}

	public final Action getActionReadSerialNumber() {
		return this.actionReadSerialNumber;
	}

	/**
	 * The dialog is modal, so setVisible blocks until the user closes it with OK or Escape; the
	 * text is shown read-only.
	 */
	public final void showTextDialog(String title, String s) {
		// create dialog
		DialogTextfield dlg = new DialogTextfield(getFrame(), true);
		dlg.setTitle(title);
		dlg.getTextfield().setEditable(false);
		dlg.getTextfield().setText(s);
		dlg.setVisible(true);
	}

	/**
	 * A small fixed-size modal dialog showing one text field above a centered OK button.
	 */
	public static class DialogTextfield extends DialogEscape {
		private static final long serialVersionUID = 6245227896409681856L;
		private JPanel panel;
		private JTextField textfield;
		private JButton buttonClose;

		public DialogTextfield(Frame owner, boolean modal) {
			super(owner, modal);
			initialize();
		}

		private void initialize() {
			// The size is fixed at 230 by 110 rather than computed from the content.
			this.setSize(230, 110);
			this.setContentPane(getPanel());
		}

		private JPanel getPanel() {
			if (panel == null) {
				panel = new JPanel();
				JPanel panelText = new JPanel(new BorderLayout());
				JPanel panelButton = new JPanel();

				panelButton.setLayout(new FlowLayout(FlowLayout.CENTER));
				panelButton.add(getButtonClose());

				// The label holding one space sits above the field as vertical padding.
				panelText.add(new JLabel(" "), BorderLayout.NORTH);
				panelText.add(getTextfield(), BorderLayout.SOUTH);

				panel.setLayout(new BorderLayout());
				panel.add(panelText, BorderLayout.NORTH);
				panel.add(panelButton, BorderLayout.SOUTH);
			}
			return panel;
		}

		public final JTextField getTextfield() {
			if (textfield == null) {
				textfield = new JTextField();
			}
			return textfield;
		}

		private JButton getButtonClose() {
			if (buttonClose == null) {
				buttonClose = new JButton();
				buttonClose.setText("        OK        ");
				// Closing disposes the dialog, which releases the blocked setVisible call in
				// showTextDialog.
				buttonClose.addActionListener(e -> dispose());
			}
			return buttonClose;
		}
	}

	/**
	 * Forwards to the controller's setFilter; reached through getActionSetFilter.
	 */
	private class SetFilterAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1614942233350374175L;

		public SetFilterAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("SvtCompareView.setfilter.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.setfilter.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			controllerSvtCompare.setFilter();
		}

	}

	public final Action getActionSetFilter() {
		return actionSetFilter;
	}

}
