/*
 * Builds the TAL tree side panel: a file-name row inherited from FileNamePanel, a row holding a
 * search box and a filter box, and a bottom row of expand, collapse and execute buttons. Each
 * button is bound to an action whose doActionPerformed forwards to the TalController, so
 * setController must be called before any of those actions fire. The search and filter text fields
 * start read-only. The owner turns searching on with enableTextSearch and writes the active filter
 * summary with setFilterText or resetFilterText. The actions are also exposed through getters, so
 * the same action objects can drive menus or toolbars elsewhere.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * FileNamePanel with search area and filter functionality.
 *
 */
public class TalFileNamePanel extends FileNamePanel {
	/**
	 * Created lazily by getJCheckBoxFilter; FilterCheckAction reads its selection to learn the new
	 * filter state.
	 */
	private JCheckBox jCheckBoxFilter = null;

	/**
	 * Enclosing instance that every inner action is bound to through view.super(); its frame also
	 * parents the search warning dialog.
	 */
	private AbstractView view;
	/**
	 * Null until setController is called; every action created here dereferences it when it runs,
	 * except the execute action taken from the file-handling support.
	 */
	private TalController controller;
	private Action actionExpand;
	private Action actionCollapse;
	private Action actionFilter;
	private Action actionFilterCheck;
	private Action actionTalExecution;
	private SearchTreeAction actionSearch;
	private AutoFillAction actionAutofill;

	/**
	 * Built once during init; enableTextSearch and the search action both reach the field through
	 * this reference.
	 */
	private JTextField jTextFieldSearch;
	private JTextField jTextFieldFilter;

	/**
	 * Constructor
	 */
	public TalFileNamePanel(AbstractView view, FileHandlingSupport fh) {
		// The open action from the file-handling support drives the inherited file chooser button.
		super(fh.getActionOpen());
		// view must be assigned before the actions below are created, because each action
		// constructor calls view.super(), which throws a NullPointerException on a null qualifier.
		this.view = view;
		actionExpand = new ExpandTreeAction();
		actionCollapse = new CollapseTreeAction();
		actionFilter = new FilterTreeAction();
		actionFilterCheck = new FilterCheckAction();
		actionSearch = new SearchTreeAction();
		actionAutofill = new AutoFillAction();
		actionTalExecution = fh.getActionOpenWithModule();
		// init runs last because the panels it builds wire their buttons to the actions created
		// above.
		init();
	}

	private void init() {
		// BorderLayout stacks the three rows: file name on top, search and filter in the centre
		// taking the remaining space, and buttons at the bottom.
		setLayout(new BorderLayout());
		add(getPanelFileName(), BorderLayout.NORTH);
		add(getPanelSettings(), BorderLayout.CENTER);
		add(getPanelButtons(), BorderLayout.SOUTH);
	}

	/**
	 * File name panel, contains filename and gui for selecting file.
	 *
	 * @return File name panel.
	 */
	private final JPanel getPanelFileName() {
		JPanel panelFileName = new JPanel(new GridBagLayout());

		panelFileName.setBorder(BorderFactory
				.createEmptyBorder(5, 5, 0, 5));

		// The fixed constraints keep the label and the open button at their preferred width. The
		// variable constraints let the text field absorb all extra width and leave 5 pixels before
		// the button.
		GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
		gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
		gridBagConstraintsFix.weightx = 0;
		gridBagConstraintsFix.gridwidth = 1;

		GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
		gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
		gridBagConstraintsVariable.weightx = 1;
		gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsVariable.gridwidth = 1;
		gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

		// GridBagLayout copies the constraints on each add, so one constraints object can be
		// reused for several components.
		panelFileName.add(getFileNameLabel(), gridBagConstraintsFix);
		panelFileName.add(getFileNameTextfield(), gridBagConstraintsVariable);
		panelFileName.add(getJButtonGuiOpen(), gridBagConstraintsFix);
		return panelFileName;
	}


	/**
	 * @return Panel with search and filter panels.
	 */
	private final JPanel getPanelSettings() {
		JPanel panelUp = new JPanel();

		panelUp.setLayout(new GridBagLayout());

		// Both sub-panels get weightx 1 and the default relative placement, so they sit side by
		// side in one row and split the extra width equally.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		panelUp.add(getPanelTextSearch(), gridBagConstraints);
		panelUp.add(getPanelFilter(), gridBagConstraints);
		return panelUp;
	}

	/**
	 * Bottom panel, contains expand, collapse and executedTal buttons.
	 *
	 * @return Button panel.
	 */
	private final JPanel getPanelButtons() {
		JPanel panelDown = new JPanel();

		panelDown.setLayout(new FlowLayout(FlowLayout.LEFT));
		panelDown.setBackground(SystemColor.control);

		panelDown.add(getJButtonExpand());
		panelDown.add(getJButtonCollapse());

		panelDown.add(getJButtonTalExecute());
		return panelDown;
	}

	/**
	 * The search panel with search textfield and button.
	 *
	 * @return Searchpanel.
	 */
	private final JPanel getPanelTextSearch() {
		JPanel panelTextSearch = new JPanel(new GridBagLayout());

		panelTextSearch.setBorder(BorderFactory
				.createTitledBorder(Messages.getString("TalFileNamePanel.search"))); //$NON-NLS-1$

		GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
		gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
		gridBagConstraintsFix.weightx = 0;
		gridBagConstraintsFix.gridwidth = 1;
		gridBagConstraintsFix.insets = new Insets(0, 0, 1, 0);

		GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
		gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
		gridBagConstraintsVariable.weightx = 1;
		gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsVariable.gridwidth = 1;
		gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

		panelTextSearch.add(getSearchLabel(), gridBagConstraintsFix);
		panelTextSearch.add(getJTextFieldSearch(), gridBagConstraintsVariable);
		panelTextSearch.add(getJButtonSearch(), gridBagConstraintsFix);
		return panelTextSearch;
	}

	/**
	 * The filter panel with filter textfield, button and checkbox.
	 *
	 * @return Filter panel.
	 */
	private final JPanel getPanelFilter() {
		JPanel panelFilter = new JPanel(new GridBagLayout());

		panelFilter.setBorder(BorderFactory
				.createTitledBorder(Messages.getString("TalFileNamePanel.filter"))); //$NON-NLS-1$

		GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
		gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
		gridBagConstraintsFix.weightx = 0;
		gridBagConstraintsFix.gridwidth = 1;

		GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
		gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
		gridBagConstraintsVariable.weightx = 1;
		gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsVariable.gridwidth = 1;
		gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

		panelFilter.add(getFilterLabel(), gridBagConstraintsFix);
		panelFilter.add(getJTextFieldFilter(), gridBagConstraintsVariable);
		panelFilter.add(getJButtonFilter(), gridBagConstraintsFix);
		// The checkbox follows the filter button in the same row and uses the fixed constraints,
		// so only the text field stretches.
		panelFilter.add(getJCheckBoxFilter(), gridBagConstraintsFix);
		return panelFilter;
	}

	private JLabel getSearchLabel() {
		JLabel searchLabel = new JLabel();
		searchLabel.setLayout(null);
		searchLabel.setMaximumSize(new Dimension(80, 21));
		searchLabel.setPreferredSize(new Dimension(65, 21));
		searchLabel.setText(Messages.getString("TalFileNamePanel.search.label")); //$NON-NLS-1$
		searchLabel.setBackground(SystemColor.control);
		return searchLabel;
	}

	private JLabel getFilterLabel() {
		JLabel filterLabel = new JLabel();
		filterLabel.setLayout(null);
		filterLabel.setPreferredSize(new Dimension(70, 21));
		filterLabel.setText(Messages.getString("TalFileNamePanel.filter.label")); //$NON-NLS-1$
		filterLabel.setBackground(SystemColor.control);
		return filterLabel;
	}

	private JTextField getJTextFieldSearch() {
		if (jTextFieldSearch == null) {
			jTextFieldSearch = new JTextField();
			// Pressing Enter in the field runs the same search action as the button. The key
			// event's source, id, time and modifiers are copied into a synthetic ActionEvent with
			// a null command string.
			jTextFieldSearch.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					if (e.getKeyChar() == '\n') {
						actionSearch.actionPerformed(new ActionEvent(e
								.getSource(), e.getID(), null, e.getWhen(), e
								.getModifiers()));
					}
				}
			});
			jTextFieldSearch.setPreferredSize(new Dimension(150, 21));
			// Starts read-only; only enableTextSearch changes its editability.
			jTextFieldSearch.setEditable(false);
		}
		return jTextFieldSearch;
	}

	private JTextField getJTextFieldFilter() {
		if (jTextFieldFilter == null) {
			jTextFieldFilter = new JTextField();
			// The preferred and maximum width of 500 and the minimum of 150 bound how far the
			// filter summary field grows or shrinks.
			jTextFieldFilter.setPreferredSize(new Dimension(500, 21));
			jTextFieldFilter.setMinimumSize(new Dimension(150, 21));
			jTextFieldFilter.setMaximumSize(new Dimension(500, 21));
			// Never made editable here; its text changes only through setFilterText and
			// resetFilterText.
			jTextFieldFilter.setEditable(false);
		}
		return jTextFieldFilter;
	}

	private JButton getJButtonSearch() {
		// Each call builds a new button, and init calls each of these getters once. The action
		// supplies the label, tooltip and enabled state.
		JButton jButtonSearch = new JButton(actionSearch);
		return jButtonSearch;
	}

	private JButton getJButtonExpand() {
		JButton jButton = new JButton(actionExpand);
		return jButton;
	}

	private JButton getJButtonCollapse() {
		JButton jButtonCollapse = new JButton(actionCollapse);
		return jButtonCollapse;
	}

	private JButton getJButtonFilter() {
		JButton jButtonFilter = new JButton(actionFilter);
		return jButtonFilter;
	}

	/**
	 * @return button for prepare for execution.
	 */
	private JButton getJButtonTalExecute() {
		JButton jButtonTalExecute = new JButton(actionTalExecution);
		// The button starts disabled whatever the action's current state. Later changes to the
		// action's enabled property are still propagated to the button by Swing's action binding.
		jButtonTalExecute.setEnabled(false);
		// Replaces the label that the button took from the action's name.
		jButtonTalExecute.setText(Messages.getString("TalView.15")); //$NON-NLS-1$
		return jButtonTalExecute;
	}

	/**
	 * Checkbox used for enabling or disabling the filter.
	 *
	 * @return Checkbox for the filter.
	 */
	private JCheckBox getJCheckBoxFilter() {
		if (jCheckBoxFilter == null) {
			// The checkbox takes its label and tooltip from the action. Swing toggles the
			// selection before firing the action, so FilterCheckAction sees the new state.
			jCheckBoxFilter = new JCheckBox(actionFilterCheck);
		}
		return jCheckBoxFilter;
	}

	private class ExpandTreeAction extends AbstractView.AbstractGuiAction {
		protected ExpandTreeAction() {
			// Qualified superclass constructor call that makes view the enclosing instance of this
			// AbstractView inner action class.
			view.super();
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.expand.description")); //$NON-NLS-1$
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.expand.name")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			controller.expand();
		}
	}

	private class CollapseTreeAction extends AbstractView.AbstractGuiAction {
		protected CollapseTreeAction() {
			view.super();
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.collapse.description")); //$NON-NLS-1$
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.collapse.name")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			controller.collapse();
		}
	}

	private class FilterTreeAction extends AbstractView.AbstractGuiAction {
		protected FilterTreeAction() {
			view.super();
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.filter.preferences.name")); //$NON-NLS-1$
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.filter.preferences.description")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			controller.filter();
		}
	}

	private class FilterCheckAction extends AbstractView.AbstractGuiAction {
		protected FilterCheckAction() {
			view.super();
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.filter.enable.name")); //$NON-NLS-1$
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.filter.enable.description")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			// Forwards the checkbox's current selection, so checking the box enables the filter on
			// the controller and unchecking it disables the filter.
			controller.enableFilter(jCheckBoxFilter.isSelected());
		}
	}

	private class SearchTreeAction extends AbstractView.AbstractGuiAction {
		protected SearchTreeAction() {
			view.super();
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.search.name")); //$NON-NLS-1$
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.search.description")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			// The field text is passed unchanged, even when it is empty. When the controller
			// returns false, an information dialog is shown over the view's frame.
			if (!controller.search(jTextFieldSearch.getText(), true)) {
				JOptionPane.showMessageDialog(view.getFrame(), Messages
						.getString("TalFileNamePanel.search.warning"), Messages
						.getString("gui.ALERT"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
			}
		}
	}

	private class AutoFillAction extends AbstractView.AbstractGuiAction {
		protected AutoFillAction() {
			view.super();
			putValue(Action.NAME, Messages
					.getString("TalFileNamePanel.modify.name")); //$NON-NLS-1$
			putValue(SHORT_DESCRIPTION, Messages
					.getString("TalFileNamePanel.modify.description")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent arg0, IProgressMonitor monitor)
				throws EsysException {
			// Delegates to the controller's autofill; callers obtain this action through
			// getActionAutofill.
			controller.autofill();
		}
	}

	/**
	 * Sets the controller to be treated as 'TalController'.
	 *
	 * @param controller
	 *            controller to be treated as 'TalController'.
	 */
	public final void setController(TalController controller) {
		// Must be called before the first user action, since every action reads this field when it
		// runs.
		this.controller = controller;
	}

	/**
	 * Enables the search gui elements.
	 *
	 * @param enableField
	 *            boolean if search gui is enabled or not.
	 */
	protected final void enableTextSearch(Boolean enableField) {
		// The field already exists after construction, so the guard only matters if this runs
		// earlier. setEditable unboxes the Boolean, so a null argument throws a
		// NullPointerException.
		if (jTextFieldSearch != null) {
			jTextFieldSearch.setEditable(enableField);
		}
	}

	/**
	 * Sets the filter flags string.
	 *
	 * @param settings
	 *            : string with enabled filters
	 */
	protected final void setFilterText(String settings) {
		if (jTextFieldFilter != null) {
			jTextFieldFilter.setText(settings);
		}
	}

	/**
	 * Resets the filter flags string.
	 */
	protected final void resetFilterText() {
		if (jTextFieldFilter != null) {
			// Clears the summary shown in the read-only filter field; the checkbox selection is
			// left unchanged.
			jTextFieldFilter.setText("");
		}
	}

	/**
	 * Returns the actioncollapse.
	 *
	 * @return the actioncollapse
	 */
	public final Action getActionCollapse() {
		return actionCollapse;
	}

	/**
	 * Returns the actionexpand.
	 *
	 * @return the actionexpand
	 */
	public final Action getActionExpand() {
		return actionExpand;
	}

	/**
	 * Returns the actionFilter.
	 *
	 * @return the actionFilter
	 */
	public final Action getActionFilter() {
		return actionFilter;
	}

	/**
	 * Checkbox used for indicating filter enabled/disabled.
	 *
	 * @return the filterCheckAction
	 */
	public final Action getActionFilterCheck() {
		return actionFilterCheck;
	}

	/**
	 * @return the actionSearch
	 */
	public Action getActionSearch() {
		return actionSearch;
	}

	/**
	 * @return the actionAutofill
	 */
	public Action getActionAutofill() {
		return actionAutofill;
	}
}
