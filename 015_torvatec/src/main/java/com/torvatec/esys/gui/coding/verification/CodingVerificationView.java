package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.HtmlButton;
import com.torvatec.esys.gui.component.SortingTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class CodingVerificationView extends AbstractView {

	private SortingTable cafUnused;

	private SortingTable cafUsed;

	private transient CodingVerificationController controller;

	private JPopupMenu mpopup;

	private final transient Action actionRemoveCaf = new RemoveCafAction();

	private final transient Action actionAddCaf = new AddCafAction();

	private final transient Action actionRemoveAll = new RemoveAllAction();

	private final transient Action actionAddAll = new AddAllAction();

	private final transient Action actionInitialize = new InitializeAction();

	private final transient Action actionCafVerification = new CafVerificationAction();

	private final transient Action actionCvnCalculation = new CvnCalculationAction();

	/**
	 * Declared as Action, but showPopupMenu casts it to OpenWithModuleAction, so it must stay of
	 * that type.
	 */
	private final transient Action actionOpenWithModule = new OpenWithModuleAction(ModuleId.CAFVIEWERVIEW.getKey());

	private JButton jButtonInsertAll;

	private JButton jButtonInsert;

	private JButton jButtonDeleteAll;

	private JButton jButtonDelete;

	private JButton jButtonStart;

	private JButton jButtonCvnCalculation;

	private JButton jButtonCAFRefresh;

	public CodingVerificationView(Frame frame) {
		// A null view id is passed through to the other constructor.
		this(frame, null);
	}

	public CodingVerificationView(Frame frame, String viewId) {
		super(frame, viewId);
		// The action fields are already set by their initializers at this point, so the buttons
		// and tables built here can use them.
		initialize();
	}

	/** Do initialisation work. */
	private void initialize() {
		// One popup menu with the open-with-viewer item serves both tables.
		mpopup = new JPopupMenu();
		JMenuItem menu = new JMenuItem(actionOpenWithModule);
		mpopup.add(menu);

		setLayout(new BorderLayout());
		add(getJPanel4(), BorderLayout.CENTER);
	}

	/**
	 * Must be called before any action runs: every action reaches the controller through this
	 * field.
	 */
	final void setController(CodingVerificationController controller) {
		this.controller = controller;
	}

	/**
	 * This method initializes JPanel4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		// contraints for Refresh Button
		GridBagConstraints consCafRefreshButton = new GridBagConstraints();
		// x postion for Refresh Button
		consCafRefreshButton.gridx = 1;
		// boarder, spaceing
		consCafRefreshButton.insets = new java.awt.Insets(5, 5, 5, 5);
		// y position for Refresh Button
		consCafRefreshButton.gridy = 1;

		// contraints for Start button
		GridBagConstraints consStartCvnButton = new GridBagConstraints();
		// location of the component
		consStartCvnButton.anchor = GridBagConstraints.CENTER;
		// gridwidth for the component
		consStartCvnButton.gridwidth = 1;
		// x postion for Start Button
		consStartCvnButton.gridx = 2;
		// y position for Start Button
		consStartCvnButton.gridy = 1;
		// boarder, spaceing
		consStartCvnButton.insets = new java.awt.Insets(5, 5, 5, 5);

		// contraints for Calculate button
		GridBagConstraints consCalculateCvnButton = new GridBagConstraints();
		// location of the component
		consCalculateCvnButton.anchor = GridBagConstraints.CENTER;
		// gridwidth for the component
		consCalculateCvnButton.gridwidth = 1;
		// x postion for Calculate Button
		consCalculateCvnButton.gridx = 3;
		// y position for Calculate Button
		consCalculateCvnButton.gridy = 1;
		// boarder, spaceing
		consCalculateCvnButton.insets = new java.awt.Insets(5, 5, 5, 5);

		// contraints for Used Table
		GridBagConstraints consCafCvnUsedTable = new GridBagConstraints();
		// fill used
		consCafCvnUsedTable.fill = GridBagConstraints.BOTH;
		// gridwidth for the component
		consCafCvnUsedTable.gridwidth = 2;
		// y postion for Used Table
		consCafCvnUsedTable.gridy = 0;
		// weightx for Used Table
		consCafCvnUsedTable.weightx = 1.0;
		// weighty for Used Table
		consCafCvnUsedTable.weighty = 1.0;
		// Sits right of the button panel and spans two columns, which lines it up over the start
		// and CVN calculation buttons.
		consCafCvnUsedTable.gridx = 2; // x postion for Used Table

		// contraints for Unused Table
		GridBagConstraints consCafCvnUnsedTable = new GridBagConstraints();
		// fill used
		consCafCvnUnsedTable.fill = GridBagConstraints.BOTH;
		// y postion for Unused Table
		consCafCvnUnsedTable.gridy = 0;
		// weightx for Unused Table
		consCafCvnUnsedTable.weightx = 1.0;
		// weighty for Unused Table
		consCafCvnUnsedTable.weighty = 1.0;
		// height of the component
		consCafCvnUnsedTable.gridheight = 2;
		// x postion for Unused Table
		consCafCvnUnsedTable.gridx = 0;

		// contraints for Selection Button panel
		GridBagConstraints consSelectionButton = new GridBagConstraints();
		// gridx for component
		consSelectionButton.gridx = 1;
		// ipadx for component
		consSelectionButton.ipadx = 105;
		// ipady for component
		consSelectionButton.ipady = 12;
		// gridheight for component
		consSelectionButton.gridheight = 1;
		// fill for batton
		consSelectionButton.fill = java.awt.GridBagConstraints.VERTICAL;
		// y postion for Selction Button
		consSelectionButton.gridy = 0;

		// creating a panel
		JPanel jPanel4 = new JPanel();
		// adding layout to panel
		jPanel4.setLayout(new GridBagLayout());
		// adding sizes for panel
		jPanel4.setPreferredSize(new java.awt.Dimension(679, 150));
		// Smallest size the outer panel is allowed before the layout squeezes the tables.
		jPanel4.setMinimumSize(new java.awt.Dimension(472, 150));
		jPanel4.add(getJPanel5(), consSelectionButton);
		// Grid layout: available table in column 0 spanning rows 0 and 1, button panel in column 1
		// row 0, to-be-verified table in columns 2 and 3 of row 0; row 1 holds refresh, start and
		// CVN calculation in columns 1 to 3.
		jPanel4.add(getJScrollPane4(), consCafCvnUsedTable);
		jPanel4.add(getJScrollPane3(), consCafCvnUnsedTable);
		jPanel4.add(getJButtonStart(), consStartCvnButton);
		jPanel4.add(getJButtonCvnCalculation(), consCalculateCvnButton);
		jPanel4.add(getJButtonCAFRefresh(), consCafRefreshButton);
		return jPanel4;
	}

	/**
	 * This method initializes JPanel5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		GridBagConstraints consAll = new GridBagConstraints();
		consAll.fill = java.awt.GridBagConstraints.BOTH;
		// y postion for Button
		consAll.gridy = 0;
		// weightx for Button
		consAll.weightx = 1.0;
		// weighty for Button
		consAll.weighty = 1.0;
		// x position for Button
		consAll.gridx = 0;

		// contraints for Delete All button
		GridBagConstraints consInsertButton = new GridBagConstraints();
		// Bottom row, used for the delete all button.
		consInsertButton.gridy = 3;
		// x position for Button
		consInsertButton.gridx = 1;
		// border, spacing
		consInsertButton.insets = new java.awt.Insets(0, 10, 0, 10);
		// The four buttons fill the column width, so they line up even with different labels.
		consInsertButton.fill = java.awt.GridBagConstraints.HORIZONTAL;

		// contraints for Delete button
		GridBagConstraints consDeleteButton = new GridBagConstraints();
		// Row 2, used for the delete button.
		consDeleteButton.gridy = 2;
		// x position for Button
		consDeleteButton.gridx = 1;
		// fill for panel
		consDeleteButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// border, spacing
		consDeleteButton.insets = new java.awt.Insets(5, 10, 2, 10);

		// contraints for Insert button
		GridBagConstraints consRefreshButton = new GridBagConstraints();
		// x position for Button
		consRefreshButton.gridx = 1;
		// border, spacing
		consRefreshButton.insets = new java.awt.Insets(0, 10, 5, 10);
		// y position for Button
		consRefreshButton.gridy = 1;
		// fill for panel
		consRefreshButton.fill = java.awt.GridBagConstraints.HORIZONTAL;

		// contraints for Insert All button
		GridBagConstraints consDeleteAllButton = new GridBagConstraints();
		// border, spacing
		consDeleteAllButton.insets = new java.awt.Insets(0, 10, 2, 10);
		// Y position for Button
		consDeleteAllButton.gridy = 0;
		// fill for panel
		consDeleteAllButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// weightx for Button
		consDeleteAllButton.weightx = 1.0;
		// x postion for Button
		consDeleteAllButton.gridx = 1;

		// Creating a panel
		JPanel jPanel5 = new JPanel();
		// adding layout for panel
		jPanel5.setLayout(new java.awt.GridBagLayout());
		// adding size for panel
		jPanel5.setMaximumSize(new java.awt.Dimension(32767, 32767));
		// Keeps room for the four stacked buttons when the window shrinks.
		jPanel5.setMinimumSize(new java.awt.Dimension(54, 90));
		// Buttons stack in column 1 from row 0 to 3: insert all, insert, delete, delete all. Each
		// constraint is matched to its button by the add call, not by its variable name.
		jPanel5.add(getJButtonInsertAll(), consDeleteAllButton);
		jPanel5.add(getJButtonInsert(), consRefreshButton);
		jPanel5.add(getJButtonDelete(), consDeleteButton);
		jPanel5.add(getJButtonDeleteAll(), consInsertButton);
		return jPanel5;
	}

	/**
	 * This method initializes jButtonInsertALL
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonInsertAll() {
		// Created once; later calls return the same button, which the name setters rely on.
		if (jButtonInsertAll == null) {
			jButtonInsertAll = new javax.swing.JButton(actionAddAll);
			jButtonInsertAll.setPreferredSize(new java.awt.Dimension(34, 22));
			jButtonInsertAll.setMaximumSize(new java.awt.Dimension(136, 22));
			jButtonInsertAll.setMinimumSize(new java.awt.Dimension(136, 22));
		}
		return jButtonInsertAll;
	}

	/**
	 * This method initializes JButtonInsert
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonInsert() {
		if (jButtonInsert == null) {
			jButtonInsert = new javax.swing.JButton(actionAddCaf);
			jButtonInsert.setPreferredSize(new java.awt.Dimension(34, 22));
			jButtonInsert.setMaximumSize(new java.awt.Dimension(106, 22));
			jButtonInsert.setMinimumSize(new java.awt.Dimension(106, 22));
		}
		return jButtonInsert;
	}

	/**
	 * This method initializes JButtonDeleteAll
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDeleteAll() {
		if (jButtonDeleteAll == null) {
			jButtonDeleteAll = new javax.swing.JButton(actionRemoveAll);
			jButtonDeleteAll.setPreferredSize(new java.awt.Dimension(34, 22));
			jButtonDeleteAll.setMaximumSize(new java.awt.Dimension(129, 22));
			jButtonDeleteAll.setMinimumSize(new java.awt.Dimension(129, 22));
		}
		return jButtonDeleteAll;
	}

	/**
	 * This method initializes JButtonDelete
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDelete() {
		if (jButtonDelete == null) {
			jButtonDelete = new javax.swing.JButton(actionRemoveCaf);
			jButtonDelete.setPreferredSize(new java.awt.Dimension(34, 22));
			jButtonDelete.setMaximumSize(new java.awt.Dimension(99, 22));
			jButtonDelete.setMinimumSize(new java.awt.Dimension(99, 22));
		}
		return jButtonDelete;
	}

	/**
	 * This method initializes jScrollPane3
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3() {
		JScrollPane jScrollPane3 = new JScrollPane();
		jScrollPane3.setPreferredSize(new java.awt.Dimension(300, 26));
		jScrollPane3.setMinimumSize(new java.awt.Dimension(150, 47));
		// The available table gets fixed preferred and minimum sizes; the other scroll pane keeps
		// Swing's defaults.
		jScrollPane3.setViewportView(getJTableCAFUnused());
		return jScrollPane3;
	}

	/**
	 * This method initializes jScrollPane4
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane4() {
		JScrollPane jScrollPane4 = new JScrollPane();
		jScrollPane4.setViewportView(getJTableCAFUsed());
		return jScrollPane4;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTableCAFUsed() {
		if (cafUsed == null) {
			// The to-be-verified table removes a file on double click.
			cafUsed = new CafTable(actionRemoveCaf, Messages.getString("CafVerificationView.verif")); //$NON-NLS-1$
		}
		return cafUsed;
	}

	/**
	 * This method initializes jButtonStart
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonStart() {
		if (jButtonStart == null) {
			jButtonStart = new HtmlButton(actionCafVerification);
			jButtonStart.setEnabled(false);
		}
		return jButtonStart;
	}

	/**
	 * This method initializes jButtonCvnCalculation
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCvnCalculation() {
		if (jButtonCvnCalculation == null) {
			jButtonCvnCalculation = new HtmlButton(actionCvnCalculation);
			jButtonCvnCalculation.setEnabled(false);
		}
		return jButtonCvnCalculation;
	}

	/**
	 * This method initializes jButtonCafRefresh
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCAFRefresh() {
		if (jButtonCAFRefresh == null) {
			jButtonCAFRefresh = new javax.swing.JButton(actionInitialize);
			jButtonCAFRefresh.setMinimumSize(new java.awt.Dimension(105, 22));
			jButtonCAFRefresh.setMaximumSize(new java.awt.Dimension(105, 22));
			jButtonCAFRefresh.setPreferredSize(new java.awt.Dimension(105, 22));
		}
		return jButtonCAFRefresh;
	}

	/**
	 * This method initializes jTable1
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTableCAFUnused() {
		if (cafUnused == null) {
			// The available table adds a file on double click.
			cafUnused = new CafTable(actionAddCaf, Messages.getString("CafVerificationView.avail")); //$NON-NLS-1$
		}
		return cafUnused;
	}

	/**
	 * Each table gets its own popup trigger, but there is one shared menu and action, so the
	 * source is pointed at the clicked table before the menu opens.
	 */
	private void showPopupMenu(JTable table, MouseEvent evt) {
		((OpenWithModuleAction) actionOpenWithModule).setSource(table);
		// make sure, right selection is done
		Point location = evt.getPoint();
		// Selects the row under the pointer first so the menu action works on the clicked row, not
		// on an older selection. If the click falls below the last row, rowAtPoint gives -1.
		int row = table.rowAtPoint(location);
		table.getSelectionModel().setSelectionInterval(row, row);
		// show popup menu
		mpopup.show(table, location.x, location.y);
	}

	final Action getActionAddAll() {
		return actionAddAll;
	}

	final Action getActionAddCaf() {
		return actionAddCaf;
	}

	final Action getActionInitialize() {
		return actionInitialize;
	}

	final Action getActionRemoveAll() {
		return actionRemoveAll;
	}

	final Action getActionRemoveCaf() {
		return actionRemoveCaf;
	}

	/**
	 * Returns the table built in the constructor; it is never replaced afterwards.
	 */
	final SortingTable getCafUnused() {
		return cafUnused;
	}

	final SortingTable getCafUsed() {
		return cafUsed;
	}

	final Action getActionCafVerification() {
		return actionCafVerification;
	}

	final Action getActionCvnCalculation() {
		return actionCvnCalculation;
	}

	final Action getActionOpenWithModule() {
		return actionOpenWithModule;
	}

	/**
	 * Set Name for the Insert All button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonInsertAll(String name) {

		// The button is always set by the constructor, so this can be called any time after
		// construction.
		jButtonInsertAll.setName(name);
	}

	/**
	 * Set Name for the Insert button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonInsert(String name) {

		jButtonInsert.setName(name);
	}

	/**
	 * Set Name for the Delete All button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonDeleteAll(String name) {

		jButtonDeleteAll.setName(name);
	}

	/**
	 * Set Name for the Delete button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonDelete(String name) {

		jButtonDelete.setName(name);
	}

	/**
	 * Set Name for the Start button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonStart(String name) {

		jButtonStart.setName(name);
	}

	/**
	 * Set Name for the CVN Calculation button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonCvnCalculation(String name) {

		jButtonCvnCalculation.setName(name);
	}

	/**
	 * Set Name for the Refresh button
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameButtonCAFRefresh(String name) {

		jButtonCAFRefresh.setName(name);
	}

	/**
	 * Set Name for the Unused Table
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameAvailableCafTable(String name) {

		// The table is always created in the constructor, so the field is not null here.
		cafUnused.setName(name);
	}

	/**
	 * Set Name for the Used Table
	 * 
	 * @param name
	 *            the name
	 */
	public void setNameToBeVerifiedCafTable(String name) {

		cafUsed.setName(name);
	}

	/**
	 * Action to remove files from the approved list (right side).
	 */
	private class RemoveCafAction extends AbstractGuiAction {

		/**
		 * Creates the remove autocoding file action.
		 */
		private RemoveCafAction() {
		}

		/**
		 * {@inheritDoc}
		 */
		protected void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.rem.name")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafVerificationView.rem.description")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// remove selected autocoding file from the used list
			controller.removeCaf();
		}
	}

	/**
	 * Action to add files to the approved list (right side).
	 */
	private class AddCafAction extends AbstractGuiAction {

		/**
		 * Creates the add autocoding file action.
		 */
		private AddCafAction() {
		}

		/**
		 * {@inheritDoc}
		 */
		protected void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.add.name")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafVerificationView.add.description")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// add selected autocoding file to the used list
			controller.addCaf();
		}
	}

	/**
	 * Action to add all files to the approved list (right side).
	 */
	private class AddAllAction extends AbstractGuiAction {

		/**
		 * Creates the add all action.
		 */
		private AddAllAction() {

		}

		/**
		 * {@inheritDoc}
		 */
		protected void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.addall.name")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafVerificationView.addall.description")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// add all Caf to used list
			controller.addAll();
		}
	}

	/**
	 * Action to remove all files from the approved list (right side).
	 */
	private class RemoveAllAction extends AbstractGuiAction {

		/**
		 * Creates the remove all action.
		 */
		private RemoveAllAction() {
		}

		/**
		 * {@inheritDoc}
		 */
		protected void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.remall.name")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafVerificationView.remall.description")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// Remove all files from the used list
			controller.removeAll();
		}
	}

	/**
	 * Action to load the autocoding files into the views.
	 */
	private class InitializeAction extends AbstractGuiAction {

		/**
		 * Creates the initialize action.
		 */
		private InitializeAction() {
		}

		/**
		 * {@inheritDoc}
		 */
		protected void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.act")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.INIT")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// fill the values in the tables
			controller.initializeCaf();
		}
	}

	/**
	 * Action to start verification of approved files.
	 */
	private class CafVerificationAction extends AbstractGuiProgressAction {

		/**
		 * Set before each run and read by doActionPerformed to skip the run after a refused
		 * dialog.
		 */
		private boolean cancel;

		/**
		 * Creates the start verification action.
		 */
		public CafVerificationAction() {
			super(550);
			init();
		}

		/**
		 * Sets name and description of the action.
		 */
		private void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.sverif")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.VERIF")); //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Reset on every run so a cancel from an earlier run does not block this one.
			cancel = false;
			// If the trace directory check fails, the user must confirm with OK; any other answer,
			// including closing the dialog, skips the verification.
			if (!controller.checkTraceDir()) {
				int result = JOptionPane.showConfirmDialog(getFrame(), Messages.getString("G077"), //$NON-NLS-1$
						Messages.getString("CafVerificationView.warn"), JOptionPane.OK_CANCEL_OPTION); //$NON-NLS-1$
				cancel = result != JOptionPane.OK_OPTION;
			}
		}

		/**
		 * {@inheritDoc}
		 */
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// The flag is set in beforeDoActionPerformed, which is expected to run before this
			// method for the same click.
			if (!cancel) {
				controller.verifyCaf(monitor);
			}
		}
	}

	/**
	 * Calculates the CVN with progress, asking first before an existing CVN file is replaced.
	 */
	private class CvnCalculationAction extends AbstractGuiProgressAction {

		public CvnCalculationAction() {
			super(550);
			init();
		}

		private void init() {
			putValue(Action.NAME, Messages.getString("CafVerificationView.ActionCvnCalculation.title")); //$NON-NLS-1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CVN-CALC")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			File file = controller.getCvnFile();
			// An existing CVN file needs an explicit Yes; No, Cancel or closing the dialog leave
			// the file as it is and calculate nothing. The controller must not return null here.
			if (file.exists()) {
				int result = JOptionPane.showConfirmDialog(getFrame(), Messages.getString("SVTView.8"), //$NON-NLS-1$
						Messages.getString("gui.ALERT"), JOptionPane.YES_NO_CANCEL_OPTION); //$NON-NLS-1$
				if (result != JOptionPane.YES_OPTION) {
					return;
				}
			}
			controller.cacluateCvn(monitor);
		}
	}

	/**
	 * Model shared by both tables: a single, read-only column of files.
	 */
	private class TableModel extends DefaultTableModel {

		public TableModel() {
			init();
		}

		private void init() {
			// One column only; it holds File values.
			setColumnCount(1);
		}

		@Override
		public final boolean isCellEditable(int row, int column) {
			return false;
		}

		@Override
		public final Class getColumnClass(int columnindex) {
			// Reporting File for the column is what makes the table pick the FileRenderer
			// registered for File.class.
			return File.class;
		}
	}

	private class OpenWithModuleAction extends AbstractGuiAction {

		private final String moduleId;

		/**
		 * Holds the table whose popup was opened last; it is null until the first popup.
		 */
		private JTable source;

		protected OpenWithModuleAction(String moduleId) {
			super();
			this.moduleId = moduleId;
		}

		@Override
		protected void init() {
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafVerificationView.openWithViewer.description"));
			putValue(Action.NAME, Messages.getString("CafVerificationView.openWithViewer.name"));
		}

		final void setSource(JTable source) {
			this.source = source;
		}

		@Override
		protected void doActionPerformed(ActionEvent ae, IProgressMonitor monitor) throws EsysException {
			// Opens the selected file of the table stored as source in the module with this id.
			controller.openWithModule(moduleId, source);
		}
	}

	/**
	 * Draws a File cell as its bare name.
	 */
	private class FileRenderer extends DefaultTableCellRenderer {

		@Override
		protected void setValue(Object value) {
			// Shows only the file's name, not its full path. The cast needs every cell value to be
			// a non-null File, or painting the cell throws.
			super.setValue(((File) value).getName());
		}
	}

	@SuppressWarnings("serial") //$NON-NLS-1$
	private class CafTable extends SortingTable {

		private final String title;

		/**
		 * The title goes into the scroll pane border, and the action runs on a double click.
		 */
		public CafTable(Action doubleClick, String title) {
			this.title = title;
			init(doubleClick);
		}

		/**
		 * init the jtable and set the type of the jtable
		 */
		private void init(final Action doubleClick) {
			setRowMargin(0);
			// Grid lines take the background colour, so the list shows no visible cell borders.
			setGridColor(getBackground());
			// The renderer is registered before the model is set; both rely on the column class
			// being File.
			setDefaultRenderer(File.class, new FileRenderer());
			setModel(new TableModel());
			// Sorts once the model is set.
			reSort();
			addMouseListener(new MouseAdapter() {

				public void mouseReleased(MouseEvent evt) {
					if (evt.isPopupTrigger()) {
						showPopupMenu(CafTable.this, evt);
					}
				}

				public void mouseClicked(MouseEvent evt) {
					// A double click runs the table's own action: the available table adds the
					// file, the to-be-verified table removes it. Nothing runs while that action is
					// disabled.
					if (evt.getClickCount() == 2 && doubleClick.isEnabled()) {
						// Builds a fresh event that keeps the source, id, time and modifiers of
						// the mouse event but carries no command string.
						ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(), evt
								.getModifiers());
						doubleClick.actionPerformed(ae);
					}
				}
			});
		}

		/**
		 * {@inheritDoc}
		 */
		protected void configureEnclosingScrollPane() {
			// Overrides JTable's own setup and never calls it, so no column header is put into the
			// scroll pane; the table's title appears in the titled border set below instead.
			Container p = getParent();
			if (p instanceof JViewport) {
				Container gp = p.getParent();
				if (gp instanceof JScrollPane) {
					JScrollPane scrollPane = (JScrollPane) gp;
					// Make certain we are the viewPort's view and not, for
					// example, the rowHeaderView of the scrollPane -
					// an implementor of fixed columns might do this.
					JViewport viewport = scrollPane.getViewport();
					// Only style the pane when this table is the main viewport view; in a row
					// header or other slot the pane belongs to something else and is left
					// untouched.
					if (viewport == null || viewport.getView() != this) {
						return;
					}
					// Repaints scrolled content from an offscreen buffer rather than copying
					// screen areas.
					scrollPane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
					scrollPane.setBorder(new TitledBorder(new LineBorder(Color.gray, 1, true), title));
				}
			}
		}
	}
}
