/*
 * A Swing panel that collects an i-level, an optional alternative i-level, diagnostic addresses
 * and BNTN variants, and lets the user pick one of four strategies for an SVK preview calculated
 * via SWL-Cockpit. The constructor builds every widget through initialize, so the fields are set
 * before any getter or test setter runs. A controller is attached through setController, which
 * also hands this view back to it, and the public getters expose the entered values. The preview
 * button's action calls the controller's prepareSvkPreview and then generateSvkPreview with a
 * progress monitor. A key listener on the i-level field switches that action off while the entry
 * is invalid.
 */
package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.ILevelFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalCalcId;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * View for calculation of SVK Preview via SWL-Cockpit
 * 
 */
public class SwlCockpitView extends AbstractView {

	private JButton svkPreviewDownload;

	private JRadioButton strategyViaBntnVar;

	private JRadioButton strategyViaDiagAdr;

	private JRadioButton strategyViaVehicleOrder;
	
	private JRadioButton strategyViaVehicleOrderAndBntnVar;

	private ActionGenerateSvkPreview actionGenerateSvkPreview;

	/**
	 * Stays null until setController is called; the preview action dereferences it, so a
	 * controller must be attached before the button is used.
	 */
	private transient ISwlCockpitController swlCockpitController;

	private ValidatingTextField iLevelTextField;

	private ValidatingTextField alternativILevelTextField;

	private ValidatingTextField bntnVariantTextField;

	private ValidatingTextField diagnosticAdrTextField;

	public SwlCockpitView(Frame frame) {
		super(frame, Messages.getString("SvtTargetView.svkpreview.title"));
		initialize();
	}

	/**
	 * The argument must be a SwlCockpitController, since the cast throws ClassCastException for
	 * any other implementation of the interface.
	 */
	public final void setController(ISwlCockpitController controller) {
		this.swlCockpitController = controller;
		((SwlCockpitController) controller).setView(this);
	}

	/**
	 * Values returned by getCalculationStrategy; undefined stands for the case where no radio
	 * button is selected.
	 */
	public enum SvkPreviewCalculationStrategy {
		useVehicleOrder,
		useBntnVariants, 
		useDiagnosticAddresses, 
		useVehicleoOderAndBntn, 
		undefined
	}

	/**
	 * @return strategy for calculation of the SVK-Preview.
	 */
	public SvkPreviewCalculationStrategy getCalculationStrategy() {
		// The four buttons share one ButtonGroup, so at most one is selected and the order of the
		// checks does not change the result; undefined is reached only when none is selected,
		// which the initial selection of the BNTN button in getJPanelCalculationStrategy rules out
		// at startup.
		if (strategyViaBntnVar.isSelected()) {
			return SvkPreviewCalculationStrategy.useBntnVariants;
		} else if (strategyViaDiagAdr.isSelected()) {
			return SvkPreviewCalculationStrategy.useDiagnosticAddresses;
		} else if (strategyViaVehicleOrder.isSelected()) {
			return SvkPreviewCalculationStrategy.useVehicleOrder;
		}else if(strategyViaVehicleOrderAndBntnVar.isSelected()) {
			return SvkPreviewCalculationStrategy.useVehicleoOderAndBntn;
		}else {
		return SvkPreviewCalculationStrategy.undefined;
		}
	}

	public String getILevel() {
		return getJTextFieldILevel().getText();
	}

	public String getAlternativILevel() {
		return getJTextFieldAlternativILevel().getText();
	}

	/**
	 * @return diagnosticAddress for the SVT-Soll Calculation
	 */
	public byte[] getDiagnosticAddresses() throws EsysException {
		// The field was built with HexByteSeparatedArrayFormat, whose parseObject yields a byte[]
		// with one entry per comma-separated part, e.g. "1A,FF" gives two bytes; for an empty
		// entry that format returns null.
		return (byte[]) getJTextFieldDiagnosticAdr().getValue();
	}

	/**
	 * @return bntnVariant for the SVT-Soll Calculation
	 */
	public String[] getBntnVariants() throws EsysException {
		// Its format, SeparatedStringArrayFormat, splits the text at commas, so the cast to
		// String[] matches what that format produces.
		return (String[]) getJTextFieldBntnVariant().getValue();
	}

	/**
	 * Initialize this panel.
	 */
	private void initialize() {
		// Column 0 holds the labels and the button, column 1 the inputs, and column 2 the strategy
		// panel spanning five rows.
		setLayout(new GridBagLayout());
		// Caps the height at 110 pixels so the panel does not grow vertically inside its parent,
		// while the width is effectively unlimited.
		setMaximumSize(new Dimension(5000, 110));

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 5, 1, 5);

		gbc.gridx = 0;
		gbc.gridy = 0;
		add(new JLabel(Messages.getString("SvtTargetView.svkpreview.istu")), gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		// NONE keeps the i-level field at its 90-pixel preferred width instead of stretching with
		// the column; fill is set back to HORIZONTAL before the next label.
		gbc.fill = GridBagConstraints.NONE;
		add(getJTextFieldILevel(), gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		add(new JLabel(Messages.getString("SvtTargetView.svkpreview.altistu")), gbc);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.NONE;
		add(getJTextFieldAlternativILevel(), gbc);

		// Since fill stays HORIZONTAL from here on, the diagnostic and BNTN fields stretch to the
		// column width, unlike the two i-level fields.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 2;
		add(new JLabel(Messages.getString("SvtTargetView.svkpreview.diagadr")), gbc);
		gbc.gridx = 1;
		gbc.gridy = 2;
		add(getJTextFieldDiagnosticAdr(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		add(new JLabel(Messages.getString("SvtTargetView.svkpreview.bntnvar")), gbc);
		gbc.gridx = 1;
		gbc.gridy = 3;
		add(getJTextFieldBntnVariant(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 4;
		add(getJButtonSvtSollCreate(), gbc);

		// Only the strategy panel gets weight, so it absorbs all extra space while columns 0 and 1
		// keep their preferred widths.
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridheight = 5;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 2;
		gbc.gridy = 0;
		add(getJPanelCalculationStrategy(), gbc);
	}

	/**
	 * Button to start the SVT-Soll calculation
	 * 
	 * @return JButton SVT-Soll calculation button
	 */
	private JButton getJButtonSvtSollCreate() {
		// The action is created once and shared with ILevelKeyListener, which enables and disables
		// it; the button follows the action's enabled state. Each call makes a new button and
		// overwrites svkPreviewDownload, and initialize calls this once.
		if (this.actionGenerateSvkPreview == null) {
			this.actionGenerateSvkPreview = new ActionGenerateSvkPreview();
			this.actionGenerateSvkPreview.setEnabled(true);
		}
		svkPreviewDownload = new JButton();
		svkPreviewDownload.setAction(actionGenerateSvkPreview);
		svkPreviewDownload.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_DOWNLOAD.getId());
		return svkPreviewDownload;
	}

	/**
	 * Text field for the istu of the vehicle
	 * 
	 * @return JTextFieldILevel
	 */
	private ValidatingTextField getJTextFieldILevel() {
		final int FIELD_LENGTH = 90;
		if (iLevelTextField == null) {
			// setNullAllowed(false) is applied only to this field's format, not to the one used
			// for the alternative i-level.
			ILevelFormat iLevelFormat = new ILevelFormat();
			iLevelFormat.setNullAllowed(false);

			iLevelTextField = new ValidatingTextField(iLevelFormat, true);
			// With this preset the preview action starts enabled without any typing, because
			// ILevelKeyListener only reacts to key releases.
			iLevelTextField.setText("S18A-18-11-400");
			iLevelTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			iLevelTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
			// Only this field has the key listener, so the validity of the alternative i-level
			// does not affect the preview action.
			iLevelTextField.addKeyListener(new ILevelKeyListener());
			iLevelTextField.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_I_STEP.getId());
			
		}
		return iLevelTextField;
	}

	/**
	 * Text field for the alternativ istu of the vehicle
	 * 
	 * @return JTextFieldAlternativILevel
	 */
	private ValidatingTextField getJTextFieldAlternativILevel() {
		final int FIELD_LENGTH = 90;
		if (alternativILevelTextField == null) {
			alternativILevelTextField = new ValidatingTextField(new ILevelFormat(), true);
			alternativILevelTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			alternativILevelTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
			alternativILevelTextField.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_ALTERNATIVE_I_STEP.getId());
		}
		return alternativILevelTextField;
	}

	/**
	 * Text field for the Bntn Variant
	 * 
	 * @return JTextFieldBntnVariant
	 */
	private ValidatingTextField getJTextFieldBntnVariant() {
		final int FIELD_LENGTH = 200;
		if (bntnVariantTextField == null) {
			bntnVariantTextField = new ValidatingTextField(new SeparatedStringArrayFormat(), true);
			bntnVariantTextField.setText("");
			bntnVariantTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			bntnVariantTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
			bntnVariantTextField.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_BNTN_VARIANCES.getId());
		}
		return bntnVariantTextField;
	}

	/**
	 * Text field for the diagnostic addresses
	 * 
	 * @return JTextFieldDiagnosticAdr
	 */
	private ValidatingTextField getJTextFieldDiagnosticAdr() {
		final int FIELD_LENGTH = 200;
		if (diagnosticAdrTextField == null) {
			diagnosticAdrTextField = new ValidatingTextField(new HexByteSeparatedArrayFormat(), true);
			diagnosticAdrTextField.setText("");
			diagnosticAdrTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			diagnosticAdrTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
			diagnosticAdrTextField.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_DIAGNOSTIC_ADDRESS.getId());
		}
		return diagnosticAdrTextField;
	}

	/**
	 * Panel for Radiobuttons to select the calculation strategy
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelCalculationStrategy() {
		// The radio buttons are created on every call and replace the fields; initialize calls
		// this once, after all text fields exist.
		this.strategyViaBntnVar = new JRadioButton(Messages.getString("SvtTargetView.svkpreview.strategy.bntn"));
		this.strategyViaDiagAdr = new JRadioButton(Messages.getString("SvtTargetView.svkpreview.strategy.diag"));
		this.strategyViaVehicleOrder = new JRadioButton(Messages.getString("SvtTargetView.svkpreview.strategy.fa"));
		this.strategyViaVehicleOrderAndBntnVar = new JRadioButton(Messages.getString("SvtTargetView.svkpreview.strategy.fabntn"));

		this.strategyViaBntnVar.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_STRATEGY_VIA_BNTN.getId());
		this.strategyViaDiagAdr.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_STRATEGY_VIA_DIAGADR.getId());
		this.strategyViaVehicleOrder.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_STRATEGY_VIA_VEHICLEORDER.getId());
		this.strategyViaVehicleOrderAndBntnVar.setName(TalCalcId.TAL_SVT_SOLL_SVK_PREVIEW_STRATEGY_VIA_VEHICLEORDER_AND_BNTN.getId());
		
		ButtonGroup calculationStrategy = new ButtonGroup();
		calculationStrategy.add(strategyViaBntnVar);
		calculationStrategy.add(strategyViaDiagAdr);
		calculationStrategy.add(strategyViaVehicleOrder);
		calculationStrategy.add(strategyViaVehicleOrderAndBntnVar);

		// One listener serves all four buttons because it recomputes the field states from the
		// current selection, not from the event source.
		ChangeListener changeListener = new CalculationStrategySelectionListenter();

		strategyViaBntnVar.addChangeListener(changeListener);
		strategyViaDiagAdr.addChangeListener(changeListener);
		strategyViaVehicleOrder.addChangeListener(changeListener);
		strategyViaVehicleOrderAndBntnVar.addChangeListener(changeListener);
		
		// This comes after the listeners are attached, so the resulting change event runs the
		// listener and sets the initial field states: BNTN field enabled, diagnostic field
		// disabled.
		strategyViaBntnVar.setSelected(true);

		JPanel jPanelCalcStrategy = new JPanel();
		jPanelCalcStrategy.setBorder(BorderFactory.createTitledBorder(Messages.getString("SvtTargetView.svkpreview.strategy")));

		jPanelCalcStrategy.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 5, 1, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanelCalcStrategy.add(strategyViaBntnVar, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanelCalcStrategy.add(strategyViaDiagAdr, gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanelCalcStrategy.add(strategyViaVehicleOrder, gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		jPanelCalcStrategy.add(strategyViaVehicleOrderAndBntnVar, gbc);

		return jPanelCalcStrategy;
	}

	/**
	 * Button listener, enables only the field for data selection, which is needed for the selected calculation
	 * strategy
	 * 
	 *
	 */
	private class CalculationStrategySelectionListenter implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent ce) {
			// For example, choosing the vehicle-order strategy alone disables both fields; the
			// i-level fields are never touched here. JRadioButton also fires change events for
			// rollover and pressing, which only repeat the same result.
			if (strategyViaBntnVar.isSelected() || strategyViaVehicleOrderAndBntnVar.isSelected()) {
				getJTextFieldBntnVariant().setEnabled(true);
			} else {
				getJTextFieldBntnVariant().setEnabled(false);
			}
			if (strategyViaDiagAdr.isSelected()) {
				getJTextFieldDiagnosticAdr().setEnabled(true);
			} else {
				getJTextFieldDiagnosticAdr().setEnabled(false);
			}
		}

	}

	/**
	 * Action to start the calculation of the SVT-Soll data in an background thread
	 * 
	 *
	 */
	private class ActionGenerateSvkPreview extends AbstractGuiProgressAction {

		public ActionGenerateSvkPreview() {
			super();
			// Because the button is bound through setAction, NAME becomes its label and
			// SHORT_DESCRIPTION its tooltip.
			this.putValue(Action.NAME, Messages.getString("SvtTargetView.svkpreview.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtTargetView.svkpreview.name"));
		}

		/**
		 * Initialization of the SVT-Soll calculation in the main gui thread
		 */
		@Override
		protected final void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			swlCockpitController.prepareSvkPreview();
		}

		/**
		 * Start of SVT-Soll generation in the background
		 */
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
			swlCockpitController.generateSvkPreview(progressMonitor);
		}

	}

	/**
	 * Format object for BntnVar text input field
	 * 
	 *
	 */
	private class SeparatedStringArrayFormat extends DefaultFormat {
		public SeparatedStringArrayFormat() {
			super(false);
		}

		public String getShortDescription() {
			return "Array of Strings separated by comma";
		}

		public final Object parseObject(String value) throws ParseException {
			// An empty field parses to null rather than to an empty array.
			if (value == null || value.length() == 0) {
				return null;
			}
			// String.split drops trailing empty parts and does not trim, so "A, B," yields "A" and
			// " B".
			return value.split(",");
		}
	}

	/**
	 * Format object for diagnostic address text input field
	 * 
	 *
	 */
	private class HexByteSeparatedArrayFormat extends DefaultFormat {
		/**
		 * String.matches must cover the whole string, so this accepts exactly one character that
		 * is a hex digit or a comma.
		 */
		private static final String PATTERN = "[0-9a-fA-F,6]";
		
		private final IFormat byteFormat;

		public HexByteSeparatedArrayFormat() {
			super(false);
			byteFormat = new HexByteFormat();
		}

		public String getShortDescription() {
			return "Array of unsigned bytes (00-FF) separated by comma";
		}

		public final Object parseObject(String value) throws ParseException {
			if (value == null || value.length() == 0) {
				return null;
			}
			// Same split rules as for BNTN variants: "1a,ff" becomes parts "1a" and "ff", each
			// passed to HexByteFormat; a ParseException from any part propagates, so no array is
			// returned.
			String[] partValues = value.split(",");
			byte[] result = new byte[partValues.length];
			for (int i = 0; i < partValues.length; i++) {
				// The cast relies on HexByteFormat returning a Byte, which is then unboxed into
				// the array.
				result[i] =  (Byte)byteFormat.parseObject(partValues[i]);
			}
			return result;
		}

		public final String insertString(String str) {
			// Any string other than one such character, e.g. "1A" arriving in one piece, returns
			// null; a single accepted letter is uppercased, so "a" becomes "A".
			if (!str.matches(PATTERN))
				return null;

			return str.toUpperCase();
		}
	}

	/**
	 * Listener enabling the preview action only while the entered i-level is valid
	 * 
	 *
	 */
	private class ILevelKeyListener implements KeyListener {

		@Override
		public void keyTyped(KeyEvent e) {
			// nothing is done
		}

		@Override
		public void keyPressed(KeyEvent e) {
			// nothing is done
		}

		@Override
		public void keyReleased(KeyEvent e) {
			// keyReleased is used because by then the typed character is in the field's text; the
			// check runs on every release, so the action is enabled again as soon as the entry
			// becomes valid.
			if (e.getSource() instanceof ValidatingTextField) {
				if (((ValidatingTextField) e.getSource()).isInvalid()) {
					actionGenerateSvkPreview.setEnabled(false);
				} else {
					actionGenerateSvkPreview.setEnabled(true);
				}
			}
		}
	}
	
	/*****************************************************
	 * Setter for testing purpose
	 ****************************************************/
	/**
	 * Changes the name for the strategyViaBntnVar button
	 * @param name new name
	 */
	public void setNameRadioButtonstrategyBntnVar(final String name) {
		// These test setters require initialize to have run, which the constructor ensures; they
		// overwrite the TalCalcId names set during construction.
		strategyViaBntnVar.setName(name);
	}
	
	/**
	 * Changes the name for the strategyViaDiagAdr button
	 * @param name new name
	 */
	public void setNameRadioButtonstrategyDiagAdr(final String name) {
		strategyViaDiagAdr.setName(name);
	}
	
	/**
	 * Changes the name for the strategyViaVehicleOrder button
	 * @param name new name
	 */
	public void setNameRadioButtonStrategyFa(final String name) {
		strategyViaVehicleOrder.setName(name);
	}
	
	/**
	 * Changes the name for the strategyViaVehicleOrderAndBntnVar button
	 * @param name new name
	 */
	public void setNameRadioButtonStrategyFaAndBntn(final String name) {
		strategyViaVehicleOrderAndBntnVar.setName(name);
	}
	
	/**
	 * Changes the name for the svkPreviewDownload button
	 * @param name new name
	 */
	public void setNameButtonSvkPreviewDownload(final String name) {
		svkPreviewDownload.setName(name);
	}
	
	/**
	 * Changes the name for the textfield ILevel
	 * @param name new name
	 */
	public void setNameTextFieldILevel(final String name) {
		iLevelTextField.setName(name);
	}
	
	/**
	 * Changes the name for the textfield alternativILevel
	 * @param name new name
	 */
	public void setNameTextFieldAlternativILevel(final String name) {
		alternativILevelTextField.setName(name);
	}
	
	/**
	 * Changes the name for the textfield diagnosticAdrTextField
	 * @param name new name
	 */
	public void setNameTextFieldDiagAdresses(final String name) {
		diagnosticAdrTextField.setName(name);
	}
	
	/**
	 * Changes the name for the textfield bntnVariantTextField
	 * @param name new name
	 */
	public void setNameTextFieldBntnVariants(final String name) {
		bntnVariantTextField.setName(name);
	}
	
}
