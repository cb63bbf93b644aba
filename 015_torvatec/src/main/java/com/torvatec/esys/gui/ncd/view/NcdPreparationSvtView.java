/*
 * Shows an SVT as a tree with a control column on its east side: an SVT file row, a process-class
 * filter combo with reset and edit buttons, and a calculate-and-sign button. Every button and the
 * combo box is driven by an action that forwards to NcdPreparationSvtController, so setController
 * has to be called before any of them fires, because the actions use the field without a null
 * check. SVT loading goes through an SvtFileHandlingSupport created with the instance, and
 * setSvtFileHandlingController links it with a controller in both directions. Calculate-and-sign
 * checks preconditions before its progress work and skips that work when they fail.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.NcdPreparationId;
import com.torvatec.esys.gui.commons.esysguiconstants.SvtFilterPanelId;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.ncd.controller.NcdPreparationSvtController;
import com.torvatec.esys.gui.svt.DialogSvtFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NcdPreparationSvtView extends AbstractTreeView {

	/**
	 * Null until setController is called; the reset, filter and calculate-and-sign actions all
	 * call it directly.
	 */
	private transient NcdPreparationSvtController controller;

	/**
	 * Instance initializers run after super(frame) and before the constructor body, in textual
	 * order, so this support exists before actionEdit below reads its open-with-module action.
	 */
	private final transient FileHandlingSupport svtFileHandlingSupport = new NcdPreparationModuleView.SvtFileHandlingSupport(this);

	private final transient Action actionCalculateAndSignNcd;
	private final transient Action actionReset;
	private final transient Action actionEdit = svtFileHandlingSupport.getActionOpenWithModule();
	private final transient Action actionChangeFilterProcessClass;

	/**
	 * The actions are created before initialize because the control panel builds its buttons and
	 * combo box from these fields.
	 */
	public NcdPreparationSvtView(Frame frame) {
		super(frame);
		this.actionCalculateAndSignNcd = new CalculateAndSignNcdAction();
		this.actionReset = new ResetAction();
		this.actionChangeFilterProcessClass = new ChangeFilterProcessClassAction();

		initialize();

	}

	public void setController(NcdPreparationSvtController controller) {
		this.controller = controller;
	}

	public FileHandlingSupport getSvtFileHandlingSupport() {
		return this.svtFileHandlingSupport;
	}

	/**
	 * Registers the controller on the support and the support on the controller, so each side can
	 * reach the other.
	 */
	public final void setSvtFileHandlingController(IFileHandlingController svtFhc) {
		if (this.svtFileHandlingSupport != null) {
			this.svtFileHandlingSupport.setControllerFileHandling(svtFhc);
			svtFhc.setSupport(this.svtFileHandlingSupport);
		}
	}

	@Override
	protected final void initialize() {
		super.initialize();
		setEditingSupport(null);

		setMinimumSize(new Dimension(255, 100));
		getTree().setCellRenderer(new DefaultTreeCellRenderer());
		getTree().setCellEditor(
				new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(),
						null));
		add(getControlPanel(), BorderLayout.EAST);

	}

	/**
	 * All rows share one constraints object in a single column, so each change carries over to the
	 * rows after it. Rows 0 and 1 stretch horizontally with weightx 1, the button on row 2 keeps
	 * its own size anchored north, and the empty panel on row 3 with weighty 1 takes the leftover
	 * height so the rows above stay at the top.
	 */
	private JPanel getControlPanel() {

		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// An anonymous AbstractView subclass serves as the container and receives the frame and
		// the action label text.
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("NcdPraparation.svtPreparation.action")) {};
		jPanel.setLayout(new GridBagLayout());
		jPanel.setPreferredSize(new Dimension(600, 50));
		jPanel.setMinimumSize(new Dimension(600, 50));

		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(getSvtFileSelectionPanel(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanel.add(getFilterPanel(), gbc);

		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanel.add(getCalcAndSignJButton(), gbc);

		gbc.weighty = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 3;
		jPanel.add(new JPanel(), gbc);

		return jPanel;
	}

	private JPanel getSvtFileSelectionPanel() {
		JPanel svtSelectionPanel = new JPanel();
		svtSelectionPanel.setLayout(new BoxLayout(svtSelectionPanel, BoxLayout.LINE_AXIS));
		svtSelectionPanel.add(this.svtFileHandlingSupport.getFileNamePanel());
		return svtSelectionPanel;
	}

	private JPanel getFilterPanel() {
		JPanel svtFilterPanel = new JPanel();
		svtFilterPanel.setLayout(new BoxLayout(svtFilterPanel, BoxLayout.X_AXIS));
		// A preferred width of 1 leaves the width to the horizontal fill of the grid cell; only
		// the 50 pixel height is fixed.
		svtFilterPanel.setPreferredSize(new Dimension(1, 50));
		svtFilterPanel.setMinimumSize(new Dimension(1, 50));
		svtFilterPanel.setBorder(BorderFactory.createTitledBorder(Messages
				.getString("NcdPreparation.svtPreparation.filter")));

		svtFilterPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		svtFilterPanel.add(getJComboBoxFilter());
		svtFilterPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		svtFilterPanel.add(getJButtonSVTReset());
		svtFilterPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		svtFilterPanel.add(getJButtonEdit());
		return svtFilterPanel;
	}

	private JButton getJButtonSVTReset() {
		JButton jButtonSVTReset = new JButton(actionReset);
		jButtonSVTReset.setName(SvtFilterPanelId.SVT_FILTER_RESET.getId());
		return jButtonSVTReset;
	}

	private JButton getJButtonEdit() {
		JButton jButtonEdit = new JButton(actionEdit);
		jButtonEdit.setName(SvtFilterPanelId.SVT_FILTER_EDIT.getId());
		return jButtonEdit;
	}

	/**
	 * Equal preferred, minimum and maximum sizes pin the combo box at 60x21 inside the BoxLayout
	 * row, and choosing an entry fires actionChangeFilterProcessClass.
	 */
	private JComboBox<String> getJComboBoxFilter() {
		JComboBox<String> jComboBoxFilter = new JComboBox<String>();
		jComboBoxFilter.setAction(actionChangeFilterProcessClass);

		final Dimension d = new Dimension(60, 21);
		jComboBoxFilter.setPreferredSize(d);
		jComboBoxFilter.setMinimumSize(d);
		jComboBoxFilter.setMaximumSize(d);
		jComboBoxFilter.setModel(getDefaultComboBoxModelFilter());
		jComboBoxFilter.setName(SvtFilterPanelId.SVT_FILTER_ALL.getId());
		return jComboBoxFilter;
	}

	private DefaultComboBoxModel<String> getDefaultComboBoxModelFilter() {
		// The entries come from DialogSvtFilter, so this filter offers the same process-class list
		// as the SVT filter dialog.
		return new DefaultComboBoxModel<String>(DialogSvtFilter.createProcessClassesForFilter());
	}

	private JButton getCalcAndSignJButton() {
		JButton calcAndSignJButton = new JButton();
		calcAndSignJButton.setName(NcdPreparationId.NCD_PREP_TAB_SVT_CALC_SIGN_NCD_BUTTON.getId());
		calcAndSignJButton.setMaximumSize(new Dimension(200, 21));
		calcAndSignJButton.setPreferredSize(new Dimension(150, 21));
		calcAndSignJButton.setAction(actionCalculateAndSignNcd);
		return calcAndSignJButton;
	}

	public final Action getActionCalcAndSign() {
		return actionCalculateAndSignNcd;
	}

	/**
	 * The precondition result is stored in a field because the check runs in
	 * beforeDoActionPerformed while the work runs in doActionPerformed, which receives the
	 * progress monitor.
	 */
	private class CalculateAndSignNcdAction extends AbstractView.AbstractGuiProgressAction {

		private boolean preconditionsOk;

		public CalculateAndSignNcdAction() {
			super(650, 400, true, true);
			init();
		}

		private void init() {
			putValue(Action.NAME, Messages.getString("NcdPreparation.svtPreparation.calculateAndSign"));
			putValue(Action.SHORT_DESCRIPTION,
					Messages.getString("NcdPreparation.svtPreparation.calculateAndSign.description"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Recomputed on every run, so a failed check from an earlier run does not block a
			// later one.
			preconditionsOk = controller.checkPreconditions();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// When the check fails, nothing is calculated or signed.
			if (preconditionsOk) {
				controller.calculateAndSignNcd(monitor);
			}
		}

	}

	private class ResetAction extends AbstractView.AbstractGuiAction {

		private static final long serialVersionUID = 4208710145589210959L;

		private ResetAction() {
			super();
		}

		@Override
		protected void init() {
			putValue(Action.NAME, Messages.getString("NcdPreparation.svtPreparation.reset"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("NcdPreparation.svtPreparation.reset.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Clears the SVT state through the controller; this view itself changes nothing.
			controller.resetSvt();
		}
	}

	public final Action getActionReset() {
		return this.actionReset;
	}
	
	private class ChangeFilterProcessClassAction extends AbstractView.AbstractGuiAction {

		private static final long serialVersionUID = -1113694783276202275L;

		private ChangeFilterProcessClassAction() {
			super();
		}

		@Override
		protected void init() {
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CHANGEF"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Only a JComboBox source is handled. "All" maps to a null process class, for example
			// "All" leads to changeFilter(null); any other entry is parsed with
			// TProcessClass.valueOf, so it must exactly match an enum constant name or valueOf
			// throws IllegalArgumentException.
			final Object source = event.getSource();
			if (source instanceof JComboBox<?>) {
				final String selected = (String) ((JComboBox<?>) source).getSelectedItem();
				TProcessClass pc = null;
				if (!"All".equals(selected)) {
					pc = TProcessClass.valueOf(selected);
				}
				controller.changeFilter(pc);
			}
		}
	}
	
	public final Action getActionChangeFilterProcessClass() {
		return actionChangeFilterProcessClass;
	}
}
