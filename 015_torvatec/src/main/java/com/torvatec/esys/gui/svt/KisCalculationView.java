package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Calculation of the target SVT by the rule set: target I-level, shipment I-level and strategy
 * (single flash, complete flash, construction progress), and the button that calculates it for the
 * activated FA.
 */
public class KisCalculationView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private SvtCompareController controller;
	private final JComboBox<String> comboBoxKisTarget = new JComboBox<>(new DefaultComboBoxModel<>());
	private final JComboBox<String> comboBoxKisShipment = new JComboBox<>(new DefaultComboBoxModel<>());
	private final JRadioButton strategySingle = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.single"));
	private final JRadioButton strategyComplete = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.complete"));
	private final JRadioButton strategyConstruction = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.construction"));
	private final Action actionGenerateTargetSvt = new GenerateTargetSvtAction();
	private final JButton buttonGenerate = new JButton(actionGenerateTargetSvt);
	private boolean iLevelAvailable;

	public KisCalculationView(final Frame frame) {
		super(frame);
		ButtonGroup group = new ButtonGroup();
		group.add(strategySingle);
		group.add(strategyComplete);
		group.add(strategyConstruction);
		strategyConstruction.setSelected(true);
		// The shipment I-level is not used for the construction progress.
		strategyConstruction.addChangeListener(e -> comboBoxKisShipment.setEnabled(!strategyConstruction.isSelected() && iLevelAvailable));
		comboBoxKisTarget.setEnabled(false);
		comboBoxKisShipment.setEnabled(false);

		JPanel levels = new JPanel(new GridLayout(2, 2, 4, 4));
		levels.add(new JLabel(Messages.getString("SvtTargetView.istufe.target")));
		levels.add(comboBoxKisTarget);
		levels.add(new JLabel(Messages.getString("SvtTargetView.istufe.shipment")));
		levels.add(comboBoxKisShipment);
		JPanel strategies = new AbstractView(frame, Messages.getString("SvtTargetView.calcstrat.title")) {
			private static final long serialVersionUID = 1L;
		};
		strategies.setLayout(new GridLayout(3, 1));
		strategies.add(strategySingle);
		strategies.add(strategyComplete);
		strategies.add(strategyConstruction);
		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		add(levels);
		add(strategies);
		add(buttonGenerate);
	}

	public void setController(final SvtCompareController controller) {
		this.controller = controller;
	}

	public SvtCalculationStrategy getCalculationStrategy() {
		if (strategyConstruction.isSelected()) {
			return SvtCalculationStrategy.ConstructionProgress;
		} else if (strategyComplete.isSelected()) {
			return SvtCalculationStrategy.CompleteFlash;
		}
		return SvtCalculationStrategy.SingleFlash;
	}

	/**
	 * Fills the I-level lists; the shipment list preselects the current I-level of the vehicle.
	 */
	public void setIStep(final String[] iStepTarget, final String[] iStepShipment, final boolean iStepsAvailable) {
		iLevelAvailable = iStepsAvailable;
		fill(comboBoxKisTarget, iStepTarget, (String) comboBoxKisTarget.getSelectedItem(), iStepsAvailable);
		fill(comboBoxKisShipment, iStepShipment, PropertyManager.getProperty("CurrentVehicleIStep", null),
				!strategyConstruction.isSelected() && iStepsAvailable);
	}

	private static void fill(final JComboBox<String> box, final String[] values, final String selected, final boolean enabled) {
		DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) box.getModel();
		model.removeAllElements();
		if (values != null) {
			for (String value : values) {
				model.addElement(value);
			}
			if (values.length > 0) {
				model.setSelectedItem(selected != null && java.util.Arrays.asList(values).contains(selected) ? selected : values[0]);
			}
		}
		box.setEnabled(enabled);
	}

	/** @return the target I-level, null while none can be chosen */
	public String getIStufe() {
		return comboBoxKisTarget.isEnabled() ? (String) comboBoxKisTarget.getSelectedItem() : null;
	}

	/** @return the shipment I-level, null while none can be chosen */
	public String getIStufeBau() {
		return comboBoxKisShipment.isEnabled() ? (String) comboBoxKisShipment.getSelectedItem() : null;
	}

	public Action getActionGenerateTargetSvt() {
		return actionGenerateTargetSvt;
	}

	private final class GenerateTargetSvtAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 1L;

		GenerateTargetSvtAction() {
			super();
			putValue(Action.NAME, Messages.getString("CodingView.4"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.4"));
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
			controller.checkFaActivated();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.generateSvt(monitor, getIStufe(), getIStufeBau(), getCalculationStrategy());
		}
	}

	public void setNameComboBoxKisShipment(final String name) {
		comboBoxKisShipment.setName(name);
	}

	public void setNameComboBoxKisTarget(final String name) {
		comboBoxKisTarget.setName(name);
	}

	public void setNameSvtSollKisCalculate(final String name) {
		buttonGenerate.setName(name);
	}

	public void setNameRadioButtonSingleFlash(final String name) {
		strategySingle.setName(name);
	}

	public void setNameRadioButtonConstructionProgress(final String name) {
		strategyConstruction.setName(name);
	}

	public void setNameRadioButtonCompleteFlash(final String name) {
		strategyComplete.setName(name);
	}
}
