package com.torvatec.esys.gui.tsl;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.ReadFileNamePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TSLView extends AbstractView {

	// ------------ member variables --------------------------------

	/** File handling support for the SVT file of this view. */
	private FileHandlingSupport fileHandlingIst = new FileHandlingSupport(this,
			EsysConstants.ModuleId.SVTEDITORVIEW.getKey(), Messages
					.getLabel(EsysConstants.ModuleId.TSLVIEW.getKey()), "xml");

	private TSLController controller;

	/**
	 * The panel shares fileHandlingIst with this view.
	 */
	private ReadFileNamePanel fnp = new ReadFileNamePanel(this, "SVT:", fileHandlingIst,
			Messages.getString("TSLView.read.name"),
			Messages.getString("TSLView.read.description"), false);

	private ActionUpdate actionUpdate;

	private ActionMsmStatus actionMsmStatus;
	
	private ActionCheckMsmSystemInitialisation actionCheckMsmSystemInit;

	// ------------------- Constructor ---------------------------------

	/**
	 * Constructs the View
	 * 
	 * @param pframe
	 *            reference to the parent window
	 */
	public TSLView(Frame pframe) {
		super(pframe);
		// The panel is linked to the file handling support before initialize adds it to the
		// layout.
		fileHandlingIst.setFileNamePanel(fnp);
		initialize(pframe);
	}

	/**
	 * Initializes the Panel. Puts all sub components together.
	 * 
	 * @param pframe
	 *            reference to parent frame
	 */
	private void initialize(Frame pframe) {
		// Set border layout manager.
		setLayout(new BorderLayout());
		// Only NORTH and SOUTH are used; TSLController adds the log view through addBottom.
		add(fnp, BorderLayout.NORTH);
		// Add the button panel.
		add(getButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Creates the button panel of the TSL editor view. Will only
	 * be called once in the beginning.
	 * 
	 * @return the button panel for this view
	 */
	private JPanel getButtonPanel() {
		// Create the button panel.
		JPanel jPanel = new JPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		jPanel.setLayout(flowLayout);
		// Add the action buttons to the panel.
		jPanel.add(new JButton(getActionUpdate()), null);
		// The getters create each action on first use, so these buttons share the instances that
		// enableActions switches.
		jPanel.add(new JButton(getActionMsmStatus()), null);
		jPanel.add(new JButton(getActionCheckMsmSystemInit()), null);
		return jPanel;
	}

	/**
	 * Returns the file name panel of this view.
	 */
	protected final ReadFileNamePanel getFileNamePanel() {
		return fnp;
	}

	/**
	 * Sets the controller for the file handling actions.
	 * 
	 * @param fcontroller
	 *            file handling controller
	 */
	protected final void setControllerFileHandlingIst(IFileHandlingController fcontroller) {
		// Always true here, since the field is initialized at declaration and never reassigned.
		if (fileHandlingIst != null) {
			fileHandlingIst.setControllerFileHandling(fcontroller);
			// Links the support and the controller in both directions.
			fcontroller.setSupport(fileHandlingIst);
		}
	}

	/**
	 * Sets the TSL controller which executes the actions of this view.
	 * 
	 * @param fcontroller
	 *            to be registered
	 */
	protected final void setController(TSLController fcontroller) {
		// Must be set before any action runs; all three actions call the controller without a null
		// check.
		controller = fcontroller;
	}

	/**
	 * Sets the read/write controller of the file name panel.
	 * 
	 * @param fcontroller
	 *            read/write controller
	 */
	protected final void setReadWriteController(
			TSLController.TSLReadWriteController fcontroller) {
		// TSLController also sets this controller through getFileNamePanel.
		fnp.setController(fcontroller);
	}

	// ---------------------- ActionUpdate ---------------------------------

	/**
	 * Action which calls the update logic for the SVT.
	 * 
	 * @see com.torvatec.esys.gui.AbstractView#AbstractGuiProgressAction
	 */
	protected class ActionUpdate extends AbstractGuiProgressAction {
		/**
		 * Constructor.
		 */
		public ActionUpdate() {
			super();
			putValue(NAME, Messages.getString("TSLView.update.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("TSLView.update.description"));
		}

		/**
		 * Generates and stores the TSL and distributes the keys for the current SVT.
		 * 
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction#doActionPerformed(java.awt.event.ActionEvent,
		 *      com.torvatec.esys.domain.IProgressMonitor)
		 */
		@Override
		protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			// Clears the log, then runs the TSL update for the open SVT.
			controller.update();

		}
	}

	// ---------------------- Action to read MSM status ----------------------

	protected class ActionMsmStatus extends AbstractGuiProgressAction {
		public ActionMsmStatus() {
			super();
			putValue(NAME, Messages.getString("TSLView.msmstatus.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("TSLView.msmstatus.description"));
		}

		@Override
		protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
				throws EsysException {
			controller.msmStatus();
		}
	}

	// ---------------------- Action to check the System Init ----------------------
	
	protected class ActionCheckMsmSystemInitialisation extends AbstractGuiProgressAction {
		public ActionCheckMsmSystemInitialisation() {
			super();
			putValue(NAME, Messages.getString("TSLView.msmcheck.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("TSLView.msmcheck.description"));
		}

		@Override
		protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.msmCheckSystemInit();
		}
	}
	
	// ------------------------ Action getter/factory ------------------------

	/**
	 * Creates or gets the action for the update task.
	 * 
	 * @return update action for this view
	 */
	protected final ActionUpdate getActionUpdate() {
		// Lazy creation keeps a single instance, so enabling it elsewhere also affects the button.
		if (actionUpdate == null) {
			actionUpdate = new ActionUpdate();
		}
		return actionUpdate;
	}

	/**
	 * Creates or gets the action for the MSM status command.
	 * 
	 * @return action which executes the MSM status command
	 */
	protected final ActionMsmStatus getActionMsmStatus() {
		if (actionMsmStatus == null) {
			actionMsmStatus = new ActionMsmStatus();
		}
		return actionMsmStatus;
	}
	
	/**
	 * Creates or gets the action for the MSM system initialisation check.
	 * 
	 * @return action which executes the MSM system initialisation check
	 */
	protected final ActionCheckMsmSystemInitialisation getActionCheckMsmSystemInit() {
		if(actionCheckMsmSystemInit == null){
			actionCheckMsmSystemInit = new ActionCheckMsmSystemInitialisation();
		}
		return actionCheckMsmSystemInit;
	}
}
