/*
 * Builds the Swing panel for computing a target SVT: the user picks a target I-step, a factory
 * I-step and one of three calculation strategies, then starts generation through a
 * SvtCompareController. Panels are stacked top to bottom: the I-step and strategy row, the file
 * name panel from FileHandlingSupport, a fixed row of five action buttons, and a row for optional
 * buttons that starts empty. Controllers are plugged in afterwards through the three setController
 * overloads, and setIStep fills the two combo boxes once I-steps are known. The factory combo box
 * stays disabled whenever the construction strategy is selected or no I-steps are available; the
 * strategy listener and setIStep both apply that rule, sharing the ilevelAvailable flag.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * This class represents the GUI to calculate the SVT Target.
 */
public class SvtTargetView extends AbstractView {

    /**
     * Supplies the file name panel and the open, save-as and open-with-module actions used by the
     * button row.
     */
    private FileHandlingSupport fileHandling;
    /**
     * Set by setController; the generate, CAF and hardware copy actions all call into it, so it
     * must be registered before any of those actions runs.
     */
    private SvtCompareController controllerSvtCompare;
    /**
     * Supplies the read-from-vehicle action shown in the button row.
     */
    private ReadWriteSupport readWrite;
    private JComboBox<String> jComboBoxISTUFESOLL;
	private JComboBox<String> jComboBoxISTUFEBau;
	/**
	 * Target I-step last picked in the combo box; setIStep preselects it again when the list is
	 * refilled.
	 */
	private String selectedISTUFESOLL;
	/**
	 * Factory I-step to preselect; setIStep replaces it with the CurrentVehicleIStep property
	 * before each refill.
	 */
	private String selectedISTUFEBau;
    private Action actionGenerateTargetSvt;
    /**
     * Gets buttons only when addButtonCAFForSWE or addButtonHWIdFromSVTActual is called.
     */
    private JPanel jPanelAdditionalButtons;
    private JButton buttonGetCAFsForSWE;
    private JButton buttonHWFromSVTIst;
    /**
     * Both actions stay null until the matching add method runs, and the package-private getters
     * return them as they are.
     */
    private ActionGetCAFForSWE actionGetCAFForSWE;
    private ActionGetHWKFromSVTist actionGetHWKFromSVTist;
    private static final String TITLE = Messages.getString("SvtTargetView.title"); //$NON-NLS-1$
    private CalculationStrategyView viewCalculationStrategy;
    /**
     * Availability flag from the last setIStep call, kept so the strategy listener enables the
     * factory combo box only when I-steps exist.
     */
    private boolean ilevelAvailable = false;

    /**
     * Constructor sets the default title.
     * @param frame - parent frame.
     */
    public SvtTargetView(final Frame frame) {
    	this(frame, TITLE);
    }

    /**
     * @param frame - parent frame.
     * @param title - view title.
     */
    public SvtTargetView(final Frame frame, final String title) {
        // The fields below must be set before initialize, because the panel builders read the
        // generate action, both supports and the strategy view.
        super(frame, title);
        actionGenerateTargetSvt = new GenerateTargetSvtAction();
        fileHandling = new FileHandlingSupport(this, EsysConstants.ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CODINGVIEW.getKey()) + " (" + TITLE + ")", "xml");  //$NON-NLS-1$
        readWrite = new ReadWriteSupport(this);
        viewCalculationStrategy = new CalculationStrategyView(frame);
        // Registering the listener also selects the construction strategy, which fires the
        // listener and lazily creates the factory combo box in a disabled state, since
        // ilevelAvailable is still false here.
        viewCalculationStrategy.setChangeListener(new CalculationStrategySelectionListenter());
        initialize();
    }

    /**
     * Init pane.
     */
    private void initialize() {
        // Children are stacked vertically in the order added, so reordering these calls reorders
        // the panels on screen.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(getJPanelSelectStufe(), null);
    	this.add(fileHandling.getFileNamePanel(), null);
        this.add(getJPanelButtons(), null);
        this.add(getJPanelAdditionalButtons(), null);
    }

    /**
     * Registers the controller to handle SVT_SOLL creation.
     * @param controller
     */
    public final void setController(final SvtCompareController controller) {
    	controllerSvtCompare = controller;
    	// The link is made both ways: this view keeps the controller and the controller is given
    	// this view.
    	controller.setView(this);
    }

    /**
     * Registers the controller for reading from the vehicle.
     * @param controller
     */
	public final void setController(final IReadWriteController controller) {
		// Both sides are wired: the support receives the controller and the controller receives
		// the support.
		if (readWrite != null) {
			readWrite.setControllerReadWrite(controller);
			controller.setSupport(readWrite);
		}
	}

    /**
     * Registers the controller for file handling.
     * @param controller
     */
	public final void setController(final IFileHandlingController controller) {
		// Same two-way wiring as for reading, here between the file handling support and its
		// controller.
		if (fileHandling != null) {
			fileHandling.setControllerFileHandling(controller);
			controller.setSupport(fileHandling);
		}
	}

    /**
     * select I-step panel.
     */
    private JPanel getJPanelSelectStufe() {
        // A new panel is built on each call, and initialize calls it once. Positions are absolute:
        // labels at x 5, combo boxes at x 82 with width 186 ending at x 268, and the strategy view
        // at x 270 just to their right.
        JPanel jPanelStufe = null;
        if (jPanelStufe == null) {
            JLabel jLabelIStufeBau = new JLabel();
            jLabelIStufeBau.setBounds(5, 6, 80, 21);
        	jLabelIStufeBau.setText(Messages.getString("CodingView.istu.bau")); //$NON-NLS-1$
            JLabel jLabelIStufeZiel = new JLabel();
            jLabelIStufeZiel.setBounds(5, 36, 80, 21);
        	jLabelIStufeZiel.setText(Messages.getString("CodingView.istu.soll")); //$NON-NLS-1$
            jPanelStufe = new JPanel();
            jPanelStufe.setLayout(null);
            // The height of 70 fits the two 21-pixel rows at y 6 and y 36 and the 60-pixel-high
            // strategy view.
            jPanelStufe.setPreferredSize(new java.awt.Dimension(1, 70));
            jPanelStufe.setMinimumSize(new java.awt.Dimension(1, 70));
            jPanelStufe.add(getJComboBoxISTUFEBau(), null);
            jPanelStufe.add(getJComboBoxISTUFESOLL(), null);
            jPanelStufe.add(jLabelIStufeZiel, null);
            jPanelStufe.add(jLabelIStufeBau, null);
            jPanelStufe.add(viewCalculationStrategy);
        }
        return (jPanelStufe);
    }
    
    /**
     * Applies the factory combo box rule on every radio button change: enabled only when the
     * construction strategy is not selected and the last setIStep reported I-steps as available.
     */
    private class CalculationStrategySelectionListenter implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent ce) {
			// Example: with ilevelAvailable true, switching from construction to single flash
			// enables the combo box, and switching back disables it again.
			getJComboBoxISTUFEBau().setEnabled(!viewCalculationStrategy.strategyConstruction.isSelected() && ilevelAvailable);
		}
    	
    }
    
    /**
     * Sub-panel with three exclusive radio buttons; the outer view reads the choice through
     * getCalculationStrategy and watches it via setChangeListener.
     */
    private static class CalculationStrategyView extends AbstractView {

    	private JRadioButton strategySingle;
		private JRadioButton strategyComplete;
		private JRadioButton strategyConstruction;

    	public CalculationStrategyView(Frame frame) {
    		super(frame, Messages.getString("SvtTargetView.calcstrat.title")); //$NON-NLS-1$
    		strategySingle = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.single")); //$NON-NLS-1$
    		strategyComplete = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.complete")); //$NON-NLS-1$
    		strategyConstruction = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.construction")); //$NON-NLS-1$
    		// The group makes the three buttons exclusive, so at most one is selected at a time.
    		final ButtonGroup calculationStrategy = new ButtonGroup();
    		calculationStrategy.add(strategySingle);
    		calculationStrategy.add(strategyComplete);
    		calculationStrategy.add(strategyConstruction);
    		// Single and complete are stacked in the left column; construction sits at x 120 in
    		// the same row as single.
    		strategySingle.setBounds(10, 15, 110, 21);
    		strategyComplete.setBounds(10, 35, 110, 21);
    		strategyConstruction.setBounds(120, 15, 131, 21);
    		setLayout(null);
    		// Placed at x 270 inside the I-step panel, right of the combo boxes that end at x 268.
    		setBounds(270, 0, 254, 60);
    		this.add(strategySingle);
    		this.add(strategyComplete);
    		this.add(strategyConstruction);    		
    	}

    	public final void setChangeListener(ChangeListener changeListener) {
    		strategySingle.addChangeListener(changeListener);    	
    		strategyComplete.addChangeListener(changeListener);
    		strategyConstruction.addChangeListener(changeListener);
    		// Selecting the default after adding the listener makes that listener run once, so the
    		// factory combo box state is set right away.
    		strategyConstruction.setSelected(true);
    	}
    	
    	/**
    	 * Maps the selected radio button to a strategy, checking construction first; if none is
    	 * selected, for instance before setChangeListener has chosen the default, it throws
    	 * IllegalArgumentException.
    	 */
    	public SvtCalculationStrategy getCalculationStrategy() {
    		if (strategyConstruction.isSelected()) {
    			return SvtCalculationStrategy.ConstructionProgress;
    		} else if (strategyComplete.isSelected()) {
    			return SvtCalculationStrategy.CompleteFlash;
    		} else if (strategySingle.isSelected()) {
    			return SvtCalculationStrategy.SingleFlash;		
    		} else {
    			throw new IllegalArgumentException("Unknown selection of calculation strategy.");
    		}
    	}
    	
    }

    /**
     * combo for target I-step.
     */
    private JComboBox<String> getJComboBoxISTUFESOLL() {
        // Created once and reused; it starts empty and disabled until setIStep fills it.
        if (jComboBoxISTUFESOLL == null) {
            jComboBoxISTUFESOLL = new JComboBox<String>();
            jComboBoxISTUFESOLL.setModel(new DefaultComboBoxModel<String>());
            jComboBoxISTUFESOLL.setBounds(82, 36, 186, 21);
            jComboBoxISTUFESOLL.setEnabled(false);
            // The action copies the current choice into selectedISTUFESOLL whenever the combo box
            // fires an action event.
            jComboBoxISTUFESOLL.setAction(new ActionSelectIStepTarget());
        }
        return (jComboBoxISTUFESOLL);
    }

    /**
     * combo for factory I-step.
     */
    private JComboBox<String> getJComboBoxISTUFEBau() {
        if (jComboBoxISTUFEBau == null) {
            jComboBoxISTUFEBau = new JComboBox<String>();
            jComboBoxISTUFEBau.setModel(new DefaultComboBoxModel<String>());
            jComboBoxISTUFEBau.setBounds(82, 6, 186, 21);
            jComboBoxISTUFEBau.setEnabled(false);
            // Same pattern as the target combo box, one row higher at y 6.
            jComboBoxISTUFEBau.setAction(new ActionSelectIStep());
        }
        return (jComboBoxISTUFEBau);
    }
    
    /**
     * Keeps selectedISTUFEBau in step with the factory combo box, though setIStep overwrites it
     * from the CurrentVehicleIStep property before each refill.
     */
    private class ActionSelectIStep extends AbstractGuiAction {

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            selectedISTUFEBau = (String) getJComboBoxISTUFEBau().getSelectedItem();
        }
    }
    
    private class ActionSelectIStepTarget extends AbstractGuiAction {

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            selectedISTUFESOLL = (String) getJComboBoxISTUFESOLL().getSelectedItem();
        }

    }

    /**
     * SVT action panel.
     */
    private JPanel getJPanelButtons() {
        // Built anew on each call, and each button getter also creates a new button. The five
        // buttons share one row at y 5 with 4-pixel gaps: create 5 to 99, read 103 to 204, load
        // 208 to 297, save 301 to 385, edit from 389.
        JPanel jPanelButtons;
        jPanelButtons = new JPanel();
        jPanelButtons.setLayout(null);
        jPanelButtons.setPreferredSize(new java.awt.Dimension(1, 30));
        jPanelButtons.setMinimumSize(new java.awt.Dimension(1, 30));
        // Adding order does not decide position, since each button carries its own bounds under
        // the null layout.
        jPanelButtons.add(getJButtonSvtSollCreate(), null);
        jPanelButtons.add(getJButtonSvtSollRead(), null);
        jPanelButtons.add(getJButtonSvtSollLoad(), null);
        jPanelButtons.add(getJButtonSvtSollSave(), null);
        jPanelButtons.add(getJButtonSvtSollEdit(), null);

        return (jPanelButtons);
    }

    /**
     * SVT additional action panel.
     */
    private JPanel getJPanelAdditionalButtons() {
        // Created once so the add methods can later append buttons to this same panel.
        if (jPanelAdditionalButtons == null) {
            jPanelAdditionalButtons = new JPanel();
            jPanelAdditionalButtons.setLayout(null);
            jPanelAdditionalButtons.setPreferredSize(new Dimension(1, 30));
            jPanelAdditionalButtons.setMinimumSize(new Dimension(1, 30));
        }

        return (jPanelAdditionalButtons);
    }

    /**
     * Button Create SVT SOLL
     */
    private JButton getJButtonSvtSollCreate() {
        JButton jButton;
        final int X_POS = 5;
        final int Y_POS = 5;
        final int WIDTH = 94;
        final int HEIGHT = 21;
        jButton = new JButton();
        // Bound to the single shared generate action, so enabling or disabling that action affects
        // this button too.
        jButton.setAction(getActionGenerateTargetSvt());
        jButton.setBounds(X_POS, Y_POS, WIDTH, HEIGHT);

        return (jButton);
    }

    /**
     * Button Read Vehicle.
     */
    private JButton getJButtonSvtSollRead() {
        JButton jButton;
        final int X_POS = 103;
        final int Y_POS = 5;
        final int WIDTH = 101;
        final int HEIGHT = 21;
        jButton = new JButton();
        jButton.setAction(getActionReadVcm());
        jButton.setBounds(X_POS, Y_POS, WIDTH, HEIGHT);

        return (jButton);
    }

    /**
     * Button Load SVT SOLL.
     */
    private JButton getJButtonSvtSollLoad() {
    	JButton jButton;
        final int X_POS = 208;
        final int Y_POS = 5;
        final int WIDTH = 89;
        final int HEIGHT = 21;
        jButton = new JButton();
        jButton.setAction(this.fileHandling.getActionOpen());
        jButton.setBounds(X_POS, Y_POS, WIDTH, HEIGHT);
        // Set after the action so this text replaces the action's name on this button; the icon is
        // cleared the same way.
        jButton.setText(Messages.getString("gui.LOAD")); //$NON-NLS-1$
        jButton.setIcon(null);

        return (jButton);
    }

    /**
     * Button Save SVT SOLL.
     */
    private JButton getJButtonSvtSollSave() {
    	JButton jButton;
        final int X_POS = 301;
        final int Y_POS = 5;
        final int WIDTH = 84;
        final int HEIGHT = 21;
        jButton = new JButton();
        jButton.setAction(this.fileHandling.getActionSaveAs());
        jButton.setBounds(X_POS, Y_POS, WIDTH, HEIGHT);
        // As with the load button, the text and icon set after the action override those taken
        // from it.
        jButton.setText(Messages.getString("gui.SAVE")); //$NON-NLS-1$
        jButton.setIcon(null);

        return (jButton);
    }

    /**
     * Button Edit SVT SOLL.
     */
    private JButton getJButtonSvtSollEdit() {
        JButton jButton;
        final int X_POS = 389;
        final int Y_POS = 5;
        final int WIDTH = 89;
        final int HEIGHT = 21;
        jButton = new JButton();
        jButton.setAction(this.fileHandling.getActionOpenWithModule());
        jButton.setBounds(X_POS, Y_POS, WIDTH, HEIGHT);

        return (jButton);
    }

    /**
     * Returns the Read from Vehicle Action.
     * @return the corresponding Action
     */
    private AbstractGuiAction getActionReadVcm() {
    	// The cast requires the support to hand out an AbstractGuiAction. Name and description are
    	// changed on the action object itself, so any other button bound to it shows these texts
    	// as well.
    	AbstractGuiAction read = (AbstractGuiAction) readWrite.getActionRead();
		read.putValue(Action.NAME, Messages.getString("SvtTargetView.read.name")); //$NON-NLS-1$
		read.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtTargetView.read.description")); //$NON-NLS-1$
		read.disableForModeBike();
		return read;
    }

    /**
     * Action to calculate SVT SOLL.
     *
     */
    private class GenerateTargetSvtAction extends AbstractGuiProgressAction {

        /**
         * Constructor to set the button text and the message.
         */
        public GenerateTargetSvtAction() {
            super();
            this.putValue(Action.NAME, Messages.getString("CodingView.4")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.4")); //$NON-NLS-1$
        }

		@Override
		protected final void beforeDoActionPerformed() throws EsysException {
			// Checks the connection and the activated FA on the controller after the base class
			// preparation; each check may throw EsysException.
			super.beforeDoActionPerformed();
			controllerSvtCompare.checkConnection();
			controllerSvtCompare.checkFaActivated();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Reads both combo boxes directly, whether or not the factory combo box is enabled,
			// and hands the target I-step, factory I-step and chosen strategy to the controller
			// together with the progress monitor.
			SvtTargetView.this.controllerSvtCompare.generateSvt(monitor, jComboBoxISTUFESOLL.getSelectedItem().toString(), jComboBoxISTUFEBau.getSelectedItem().toString(),
					viewCalculationStrategy.getCalculationStrategy());
		}


    }

    /**
     * Returns the Action for the Button SVT Create.
     *
     * @return the corresponding Action.
     */
    public final Action getActionGenerateTargetSvt() {
        return (this.actionGenerateTargetSvt);
    }

    /**
     * Sets the I-steps for the SVT_SOLL.
     *
     * @param iStepTarget -
     *            target I-steps.
     * @param iStepShipment -
     *            shipment I-steps.
     * @param iStepsAvailable -
     *            true, if the combo boxes may be enabled, false else.
     */
    public final void setIStep(final String[] iStepTarget, final String[] iStepShipment, final boolean iStepsAvailable) {
    	// Stored first so the strategy listener applies the new availability on its next change.
    	ilevelAvailable = iStepsAvailable;
        // The target combo box preselects the previously chosen target I-step if the new list
        // still contains it.
        setIStufe(iStepTarget, iStepsAvailable, jComboBoxISTUFESOLL, selectedISTUFESOLL);
        // The factory combo box preselects the current vehicle I-step from the properties instead
        // of the user's last choice.
        selectedISTUFEBau = PropertyManager.getProperty("CurrentVehicleIStep"); //$NON-NLS-1$
        // Enabled only if I-steps are available and the construction strategy is not selected, the
        // same rule the listener applies.
        setIStufe(iStepShipment, !viewCalculationStrategy.strategyConstruction.isSelected() && iStepsAvailable, jComboBoxISTUFEBau, selectedISTUFEBau);
    }

    /**
     *
     * @param stufe -
     *            stufen table.
     * @param enable -
     *            true, if the combo shall be enabled, false else.
     * @param box -
     *            combo box.
     * @param selectedIStufe -
     *            I-step to preselect, if contained in the table.
     */
    private void setIStufe(final String[] stufe, final boolean enable, final JComboBox box, final String selectedIStufe) {
        // Replaces the model contents with the array and selects the entry equal to
        // selectedIStufe, or the first entry when none matches. Example: for {"A","B","C"} with
        // "B", selected becomes 1 and "B" is selected; with "X" it stays 0 and "A" is selected. If
        // a value appears twice, the later index wins. A null or empty array leaves the model
        // empty, yet the enabled state is still applied.
        @SuppressWarnings("unchecked")
		final DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) box.getModel();
        model.removeAllElements();
        int selected = 0;
        if (stufe != null) {
            for (int z = 0; z < stufe.length; z++) {
                model.addElement(stufe[z]);
                if (stufe[z].equals(selectedIStufe)) {
                    selected = z;
                }
            }
        }
        if (stufe != null && stufe.length > 0) {
            model.setSelectedItem(stufe[selected]);
        }
        box.setEnabled(enable);
    }

    /**
     * returns I-Step selected in GUI.
     *
     * @return I-Step.
     */
    public final String getIStufe() {
        // A disabled combo box yields null even if it still shows an entry, as after setIStep with
        // iStepsAvailable false.
        if (jComboBoxISTUFESOLL.isEnabled()) {
            return (String) jComboBoxISTUFESOLL.getSelectedItem();
        }
        return null;
    }

    /**
     * returns I-Step selected in GUI.
     *
     * @return I-Step.
     */
    public final String getIStufeBau() {
        // Same rule; this also yields null while the construction strategy is selected, because
        // that keeps the factory combo box disabled.
        if (jComboBoxISTUFEBau.isEnabled()) {
            return (String) jComboBoxISTUFEBau.getSelectedItem();
        }
        return null;
    }

    /**
     * The action is created first because getButtonCAFForSWE binds it when the button is first
     * built. It starts disabled, so the button stays inactive until the action is enabled through
     * getActionGetCAFForSWE.
     */
    public final void addButtonCAFForSWE() {
        actionGetCAFForSWE = new ActionGetCAFForSWE();
        jPanelAdditionalButtons.add(getButtonCAFForSWE(), null);
    }

    /**
     * Same order for the hardware copy button, placed at x 5 with width 180 so it ends at x 185,
     * left of the CAF button at x 190.
     */
    public final void addButtonHWIdFromSVTActual() {
        actionGetHWKFromSVTist = new ActionGetHWKFromSVTist();
        jPanelAdditionalButtons.add(getButtonHWFromSVTIst(), null);
    }

    private JButton getButtonCAFForSWE() {
        if (buttonGetCAFsForSWE == null) {
            buttonGetCAFsForSWE = new JButton();
            buttonGetCAFsForSWE.setBounds(190, 5, 140, 21);
            buttonGetCAFsForSWE.setHorizontalTextPosition(SwingConstants.TRAILING);
            buttonGetCAFsForSWE.setText(Messages.getString("CodingView.CZSE")); //$NON-NLS-1$
            // Binding the action replaces the text set above with the action's name, which comes
            // from the same message key.
            buttonGetCAFsForSWE.setAction(actionGetCAFForSWE);
        }
        return buttonGetCAFsForSWE;
    }

    private JButton getButtonHWFromSVTIst() {
        if (buttonHWFromSVTIst == null) {
            buttonHWFromSVTIst = new JButton();
            buttonHWFromSVTIst.setBounds(5, 5, 180, 21);
            buttonHWFromSVTIst.setHorizontalTextPosition(SwingConstants.TRAILING);
            buttonHWFromSVTIst.setText(Messages.getString("CodingView.HWKSVTIST")); //$NON-NLS-1$
            buttonHWFromSVTIst.setAction(actionGetHWKFromSVTist);
        }
        return buttonHWFromSVTIst;
    }

    /**
     * Progress action that delegates to callActionGetCafsForSWE on the compare controller; it is
     * disabled when created.
     */
    public class ActionGetCAFForSWE extends AbstractGuiProgressAction {
        public ActionGetCAFForSWE() {
            super();
            this.putValue(Action.NAME, Messages.getString("CodingView.CZSE")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.CZSE")); //$NON-NLS-1$
            this.setEnabled(false);
        }

        @Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        	controllerSvtCompare.callActionGetCafsForSWE();
        }

    }

    /**
     * Progress action that delegates to copyHwFromSvtActualToSvtTarget on the compare controller;
     * it is also disabled when created.
     */
    public class ActionGetHWKFromSVTist extends AbstractGuiProgressAction {
        public ActionGetHWKFromSVTist() {
            super();
            this.putValue(Action.NAME, Messages.getString("CodingView.HWKSVTIST")); //$NON-NLS-1$
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.HWKSVTIST")); //$NON-NLS-1$
            this.setEnabled(false);
        }

        @Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        	controllerSvtCompare.copyHwFromSvtActualToSvtTarget();
        }
    }

	/**
	 * Returns null until addButtonCAFForSWE has run.
	 */
	final ActionGetCAFForSWE getActionGetCAFForSWE() {
		return actionGetCAFForSWE;
	}

	/**
	 * Returns null until addButtonHWIdFromSVTActual has run.
	 */
	final ActionGetHWKFromSVTist getActionGetHWKFromSVTist() {
		return actionGetHWKFromSVTist;
	}

}
