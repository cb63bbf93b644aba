/*
 * Builds a scrolling Swing view that stacks four panels in one column: SVT actual, SVT target, a
 * coding action panel and an SVT filter panel, with an empty filler row below them. Controllers
 * are attached after construction through setter methods, and each setter forwards its controller
 * to the panel that handles that job. The nested CodingPanel places its buttons at fixed positions
 * and binds each one to an Action. When an Action fires, it runs its connection checks through the
 * coding controller and then calls that controller's read or code method with a progress monitor,
 * so the coding controller must be set before any action fires.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.psdz.api.data.CodingType;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Combines the SVT actual, SVT target, coding and SVT filter panels in a scroll pane.
 * 
 */
@SuppressWarnings("serial")
public class CodingView extends AbstractView {

	/**
	 * Type of the swappable coding slot; the one-argument CodingView constructor fills it with a
	 * CodingPanel, and any replacement must accept a controller because setControllerCoding
	 * forwards to it.
	 */
	public static abstract class AbstractCodingActionView extends AbstractView {

		public AbstractCodingActionView(Frame owner, String title) {
			super(owner, title);
		}

		public abstract void setController(AbstractController controller);
	}

	private SvtTargetView kisPanel;

	private SvtActualView svtPanel;

	private AbstractCodingActionView codingPanel;

	private SvtCompareView.SvtFilterPanel svtFilterPanel;

	/**
	 * Created once, on the first getJScrollPane call; later calls return it and ignore their panel
	 * argument.
	 */
	private JScrollPane jScrollPane = null;

	public CodingView(Frame frame, AbstractCodingActionView codingActionView) {
		super(frame);
		// Must be assigned before initialize, because getPanelContent adds codingPanel to the grid
		// and Container.add rejects a null component with a NullPointerException.
		codingPanel = codingActionView;
		initialize(frame);
	}

	public CodingView(Frame frame) {
		this(frame, new CodingPanel(frame));
	}

	/**
	 * Passes the same compare controller to the filter panel and the target view, then adds two
	 * extra buttons to the target view; a view that never gets a compare controller lacks those
	 * buttons.
	 */
	public void setControllerSvtCompare(SvtCompareController controller) {
		svtFilterPanel.setController(controller);
		kisPanel.setControllerSvtCompare(controller);
		kisPanel.addButtonHWIdFromSVTActual();
		kisPanel.addButtonCAFForSWE();

	}

	/**
	 * For the default CodingPanel the controller must also implement ICodingController, otherwise
	 * IllegalArgumentException is thrown.
	 */
	public void setControllerCoding(AbstractCodingController controller) {
		codingPanel.setController(controller);
	}

	/**
	 * svtPanel and kisPanel each have a setController overload for IFileHandlingController and one
	 * for IReadWriteController; the static type of the argument picks the overload, so both kinds
	 * can be attached to the same panel.
	 */
	public void setControllerFileHandlingSvtActual(IFileHandlingController controller) {
		svtPanel.setController(controller);
	}

	public void setControllerFileHandlingSvtTarget(IFileHandlingController controller) {
		kisPanel.setController(controller);
	}

	public void setControllerReadWriteSvtActual(IReadWriteController controller) {
		svtPanel.setController(controller);
	}

	public final void setControllerReadWriteSvtTarget(IReadWriteController controller) {
		kisPanel.setController(controller);
	}

	/**
	 * This method initializes this
	 */
	public SvtTargetView getSvtTargetView() {
		return kisPanel;
	}

	public SvtActualView getSvtActualView() {
		return svtPanel;
	}

	public SvtCompareView.SvtFilterPanel getSvtFilterPanel() {
		return svtFilterPanel;
	}

	/**
	 * The sub-panels are created before getPanelContent runs because it adds them to the grid; 550
	 * by 650 is only the initial size of this view.
	 */
	private void initialize(Frame frame) {
		kisPanel = new SvtTargetView(frame);
		svtPanel = new SvtActualView(frame);
		svtFilterPanel = new SvtCompareView.SvtFilterPanel(frame);

		this.setLayout(new BorderLayout());
		this.setSize(550, 650);
		this.add(getJScrollPane(getPanelContent(frame)), BorderLayout.CENTER);
	}

	/**
	 * One grid column, with SVT actual, SVT target, coding and filter in rows 0 to 3, each with a
	 * 5-pixel inset and filling horizontally.
	 */
	private JPanel getPanelContent(Frame frame) {
		GridBagConstraints gridBagConstraintsSvtActual = new GridBagConstraints();
		gridBagConstraintsSvtActual.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsSvtActual.gridx = 0;
		gridBagConstraintsSvtActual.gridy = 0;
		gridBagConstraintsSvtActual.ipadx = 0;
		gridBagConstraintsSvtActual.ipady = 0;
		gridBagConstraintsSvtActual.fill = GridBagConstraints.HORIZONTAL;
		// GridBagLayout uses the largest weightx found in a column, so this single 1.0 lets every
		// horizontally filling row in column 0 stretch to the full width, not just this one.
		gridBagConstraintsSvtActual.weightx = 1.0d;
		GridBagConstraints gridBagConstraintsSvtTarget = new GridBagConstraints();
		gridBagConstraintsSvtTarget.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsSvtTarget.gridx = 0;
		gridBagConstraintsSvtTarget.gridy = 1;
		gridBagConstraintsSvtTarget.ipadx = 0;
		gridBagConstraintsSvtTarget.ipady = 0;
		gridBagConstraintsSvtTarget.fill = GridBagConstraints.HORIZONTAL;
		GridBagConstraints gridBagConstraintsCoding = new GridBagConstraints();
		gridBagConstraintsCoding.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsCoding.gridx = 0;
		gridBagConstraintsCoding.gridy = 2;
		gridBagConstraintsCoding.ipadx = 0;
		gridBagConstraintsCoding.ipady = 0;
		gridBagConstraintsCoding.fill = GridBagConstraints.HORIZONTAL;
		GridBagConstraints gridBagConstraintsSvtFilter = new GridBagConstraints();
		gridBagConstraintsSvtFilter.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsSvtFilter.gridx = 0;
		gridBagConstraintsSvtFilter.gridy = 3;
		gridBagConstraintsSvtFilter.ipadx = 0;
		gridBagConstraintsSvtFilter.ipady = 0;
		gridBagConstraintsSvtFilter.fill = GridBagConstraints.HORIZONTAL;
		// The filler in row 4 is the only row with weighty, so it takes all spare height and the
		// four panels stay packed at the top instead of floating in the middle.
		GridBagConstraints gridBagConstraintsEmpty = new GridBagConstraints();
		gridBagConstraintsEmpty.gridx = 0;
		gridBagConstraintsEmpty.gridy = 4;
		gridBagConstraintsEmpty.weighty = 1.0D;
		gridBagConstraintsEmpty.fill = GridBagConstraints.BOTH;
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		panel.add(svtPanel, gridBagConstraintsSvtActual);
		panel.add(kisPanel, gridBagConstraintsSvtTarget);
		panel.add(codingPanel, gridBagConstraintsCoding);
		panel.add(svtFilterPanel, gridBagConstraintsSvtFilter);
		panel.add(new JPanel(), gridBagConstraintsEmpty);
		return panel;
	}

	/**
	 * This method initializes jScrollPane. Wrapps the passed panel in a JScrollPane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane(JPanel panel) {
		// With horizontal scrolling disabled the content is held to the viewport width, and a
		// vertical bar appears only when the stacked panels are taller than the viewport.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return jScrollPane;
	}

	/**
	 * Panel für die Codiermethoden. Die Buttons des Panels rufen die Methoden im CodingController auf.
	 * 
	 */
	public static class CodingPanel extends AbstractCodingActionView {

		/**
		 * Its selected state is read each time a coding action runs and passed as the third
		 * argument to controller.code.
		 */
		private JCheckBox jCheckBoxParallel;

		/**
		 * Null until setController succeeds; every action dereferences it, so it must be set
		 * before any button or menu item is used.
		 */
		private ICodingController controller;

		/**
		 * Field initializers run in source order, so all five actions exist before the constructor
		 * body binds the buttons and before the menu item fields at the end of the class, which
		 * are built from these actions.
		 */
		private Action actionCode = new CodeAction();

		private Action actionCodeFdl = new CodeFdlAction();

		private Action actionReadCps = new ReadCpsAction();

		private Action actionReadCodingdata = new ReadCodingdataAction();

		private Action actionCodeDeliverystate = new CodeDeliverystateAction();

		/**
		 * Creates a new coding panel and initialises it.
		 * 
		 * @param owner an optional parent frame
		 */
		public CodingPanel(Frame owner) {
			super(owner, Messages.getString("CodingView.COD"));
			initialize();
		}

		/**
		 * Initialises the coding panel.
		 */
		private void initialize() {
			// With a null layout every child is placed by its setBounds; the width of 1 is
			// overridden by the parent's horizontal fill, and a height of 105 holds the lowest
			// child, the check box at y 80 with height 16, which ends at 96.
			setLayout(null);
			setMinimumSize(new java.awt.Dimension(1, 105));
			setPreferredSize(new java.awt.Dimension(1, 105));
			// Each button is also kept in a field so the setName methods below can reach it after
			// construction.
			this.add(jButtonCodieren = getJButtonCodieren(), null);
			this.add(jButtonCodierdatenRead = getJButtonCodierdatenRead(), null);
			this.add(jButtonNcdCode = getJButtonFDLCode(), null);
			this.add(jButtonAnlieferCode = getJButtonAnlieferCode(), null);
			this.add(jButtonCps = getJButtonCPS(), null);
			this.add(getJCheckBoxParallel(), null);
		}

		@Override
		public void setController(AbstractController controller) {
			// Besides storing the controller, this hands the panel back to it through setView; any
			// other controller type is rejected.
			if (controller instanceof ICodingController) {
				this.controller = (ICodingController) controller;
				this.controller.setView(this);
			}
			else {
				throw new IllegalArgumentException("Invalid controller type");
			}
		}

		/**
		 * This method initializes jButtonCodieren
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonCodieren() {
			// Each button getter creates a fresh button whose text and tooltip come from its
			// Action; the bounds form two rows, y 20 with x 10–91, 95–221, 225–326 and y 50 with x
			// 10–196, 200–326, leaving a 4-pixel gap between buttons.
			JButton jButtonCodieren = null;
			if (jButtonCodieren == null) {
				jButtonCodieren = new JButton();
				jButtonCodieren.setAction(actionCode);
				jButtonCodieren.setBounds(new java.awt.Rectangle(10, 20, 81, 21));
			}
			return jButtonCodieren;
		}

		/**
		 * This method initializes jButtonCodierdatenRead
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonCodierdatenRead() {
			JButton jButtonCodierdatenRead = null;
			if (jButtonCodierdatenRead == null) {
				jButtonCodierdatenRead = new JButton();
				jButtonCodierdatenRead.setAction(actionReadCodingdata);
				jButtonCodierdatenRead.setBounds(new java.awt.Rectangle(95, 20, 126, 21));
			}
			return jButtonCodierdatenRead;
		}

		/**
		 * This method initializes jButtonFDLCode
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonFDLCode() {
			JButton jButtonFDLCode = null;
			if (jButtonFDLCode == null) {
				jButtonFDLCode = new JButton();
				jButtonFDLCode.setAction(actionCodeFdl);
				jButtonFDLCode.setBounds(new java.awt.Rectangle(225, 20, 101, 21));
			}
			return jButtonFDLCode;
		}

		/**
		 * This method initializes jButtonAnlieferCode
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonAnlieferCode() {
			JButton jButtonAnlieferCode = null;
			if (jButtonAnlieferCode == null) {
				jButtonAnlieferCode = new JButton();
				jButtonAnlieferCode.setAction(actionCodeDeliverystate);
				jButtonAnlieferCode.setBounds(new java.awt.Rectangle(10, 50, 186, 21));
			}
			return jButtonAnlieferCode;
		}

		/**
		 * This method initializes jButtonCPS
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonCPS() {
			JButton jButtonCPS = null;
			if (jButtonCPS == null) {
				jButtonCPS = new JButton();
				jButtonCPS.setAction(actionReadCps);
				jButtonCPS.setBounds(new java.awt.Rectangle(200, 50, 126, 21));
			}
			return jButtonCPS;
		}

		/**
		 * This method initializes jCheckBoxParallel
		 * 
		 * @return javax.swing.JCheckBox
		 */
		private JCheckBox getJCheckBoxParallel() {
			// Unlike the button getters, this one stores the check box in its field on first call
			// and returns that same instance afterwards.
			if (jCheckBoxParallel == null) {
				jCheckBoxParallel = new JCheckBox();
				jCheckBoxParallel.setBounds(new java.awt.Rectangle(10, 80, 176, 16));
				jCheckBoxParallel.setText(Messages.getString("CodingView.PTA"));
			}
			return jCheckBoxParallel;
		}

		/**
		 * Read actions use the no-argument base constructor; the three coding actions use the
		 * three-argument one.
		 */
		private class ReadCpsAction extends AbstractGuiProgressAction {

			public ReadCpsAction() {
				super();
				putValue(Action.NAME, Messages.getString("CodingView.CL"));
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.CL"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				// The connection check runs after the inherited pre-step; an EsysException from it
				// comes out of this hook.
				controller.checkConnection();
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
				// Puts a fixed header line in the report before the read starts, so the report
				// names the action.
				progressMonitor.addReport("Transaktions-Report:       Aktion: CPS lesen\n");
				controller.readCps(progressMonitor);
			}
		}

		private class ReadCodingdataAction extends AbstractGuiProgressAction {

			public ReadCodingdataAction() {
				super();
				putValue(Action.NAME, Messages.getString("CodingView.5"));
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.5"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				controller.checkConnection();
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
				progressMonitor.addReport("Transaktions-Report:       Aktion: Codierdaten lesen\n");
				controller.readCodingdata(progressMonitor);
			}
		}

		private class CodeFdlAction extends AbstractGuiProgressAction {

			public CodeFdlAction() {
				super(550, 350, true);
				putValue(Action.NAME, Messages.getString("CodingView.FC"));
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.FC"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				controller.checkConnection();
				// All three coding actions also require checkFaActivated to pass; the two read
				// actions check only the connection.
				controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
				progressMonitor.addReport("Transaktions-Report:       Aktion: FDL Codieren\n");
				// Same call as the other coding actions; only the CodingType differs, here
				// NCD_PROVIDED.
				controller.code(CodingType.NCD_PROVIDED, progressMonitor, jCheckBoxParallel.isSelected());
			}
		}

		private class CodeAction extends AbstractGuiProgressAction {

			public CodeAction() {
				super(550, 350, true);
				putValue(Action.NAME, Messages.getString("CodingView.3"));//$NON-NLS-1$
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.3"));//$NON-NLS-1$
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				controller.checkConnection();
				controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
				progressMonitor.addReport("Transaktions-Report:       Aktion: Codieren\n");
				// Codes with CodingType.FA and the current state of the parallel check box.
				controller.code(CodingType.FA, progressMonitor, jCheckBoxParallel.isSelected());
			}
		}

		private class CodeDeliverystateAction extends AbstractGuiProgressAction {

			public CodeDeliverystateAction() {
				super(550, 350, true);
				putValue(Action.NAME, Messages.getString("CodingView.AZC"));//$NON-NLS-1$
				// The tooltip uses a different message key from the name, unlike the other
				// actions.
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.AZC1"));//$NON-NLS-1$
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				controller.checkConnection();
				controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
				// The report header comes from the message bundle here, while the other actions
				// write literal text.
				progressMonitor.addReport(Messages.getString("CodingView.report.codieren"));
				// Codes with CodingType.SHIPMENT.
				controller.code(CodingType.SHIPMENT, progressMonitor, jCheckBoxParallel.isSelected());
			}
		}

		/**
		 * @return the actionCode
		 */
		public final Action getActionCode() {
			return actionCode;
		}

		/**
		 * @return the actionCodeFdl
		 */
		public final Action getActionCodeFdl() {
			return actionCodeFdl;
		}

		/** The NCD coding takes the place of the FDL coding. */
		public final Action getActionCodeNcd() {
			return actionCodeFdl;
		}

		/**
		 * Assigned in initialize, so the setName methods below work on any constructed panel.
		 */
		private JButton jButtonCodieren;
		private JButton jButtonCodierdatenRead;
		private JButton jButtonNcdCode;
		private JButton jButtonAnlieferCode;
		private JButton jButtonCps;
		/**
		 * Built from the same Action objects as the buttons, so the menu item and its button share
		 * text and enabled state, and both trigger the same work.
		 */
		private final JMenuItem menuItemCodieren = new JMenuItem(actionCode);
		private final JMenuItem menuItemCodierdatenRead = new JMenuItem(actionReadCodingdata);

		public JMenuItem getMenuItemCodieren() {
			return menuItemCodieren;
		}

		public JMenuItem getMenuItemCodierdatenRead() {
			return menuItemCodierdatenRead;
		}

		/**
		 * These setters only change the Swing component names and have no other effect in this
		 * class.
		 */
		public void setNameButtonCodieren(String name) {
			jButtonCodieren.setName(name);
		}

		public void setNameButtonCodierdatenRead(String name) {
			jButtonCodierdatenRead.setName(name);
		}

		public void setNameButtonNCDCode(String name) {
			jButtonNcdCode.setName(name);
		}

		public void setNameButtonAnlieferCode(String name) {
			jButtonAnlieferCode.setName(name);
		}

		public void setNameButtonCPS(String name) {
			jButtonCps.setName(name);
		}

		public void setNameCheckboxParallel(String name) {
			jCheckBoxParallel.setName(name);
		}

		public void setNameMenuItemCodieren(String name) {
			menuItemCodieren.setName(name);
		}

		public void setNameMenuItemCodierdatenRead(String name) {
			menuItemCodierdatenRead.setName(name);
		}

		/**
		 * @return the actionCodeDeliverystate
		 */
		public final Action getActionCodeDeliverystate() {
			return actionCodeDeliverystate;
		}

		/**
		 * @return the actionReadCodingdata
		 */
		public final Action getActionReadCodingdata() {
			return actionReadCodingdata;
		}

		/**
		 * @return the actionReadCps
		 */
		public final Action getActionReadCps() {
			return actionReadCps;
		}
	}
}
