/*
 * Drives the LCS tab: it reads and writes LCS entries on the ECUs selected in a parent module
 * controller, and loads a JSON token file whose feature IDs per diagnostic address are marked in
 * the SVT tree. Each text field holds a two-character hex number and is paired with a combo box of
 * LcsValue entries. Key listeners and combo box action listeners keep each pair in step and store
 * the parsed numbers in lcsNameRead, lcsNameWrite and lcsValue, which readLcs and writeLcs pass to
 * LcsLogic. setParentController must be called before reading, writing, opening a file or getting
 * post-execute callbacks, because those paths dereference parentController.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.esys.domain.sfa.LcsValueObject;
import com.torvatec.esys.domain.sfa.LcsValueObject.LcsValue;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertLcsController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.view.SfaExpertLcsView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SfaExpertLcsController extends AbstractControllerTA implements IExtensionCommand {
	private final SfaExpertLcsView lcsView;
	private final Component tabView;
	private final LcsLogic lcsLogic;
	/**
	 * Set only through setParentController after construction, so it is null until the owning
	 * module controller wires it in.
	 */
	private SfaExpertModuleController parentController;
	/**
	 * Registered for EP_POST_EXECUTE with this controller, so execute runs after the file handler
	 * finishes an action.
	 */
	protected final LcsFileHandlingController fileHandlingController;

	protected final ValidatingTextField textFieldRead;
	protected final JComboBox<LcsValue> comboBoxRead;
	protected final ValidatingTextField textFieldWrite;
	protected final JComboBox<LcsValue> comboBoxWrite;
	protected final ValidatingTextField textFieldValue;

	protected LcsReadTextFieldKeyListener lcsReadTextFieldKeyListener;
	protected LcsWriteTextFieldKeyListener lcsWriteTextFieldKeyListener;
	protected LcsValueTextFieldKeyListener lcsValueTextFieldKeyListener;

	/**
	 * Preselected in both combo boxes by initComboBoxEntries before any listener is attached, so
	 * the preselection fires no listener.
	 */
	private static final LcsValue DEFAULT_LCS_VALUE = LcsValueObject.LcsValue.SP_SWITCH;

	/**
	 * These three numbers start at 0, are shown as hex in the text fields at startup, and change
	 * only through the listeners below.
	 */
	private int lcsNameRead = 0;
	private int lcsNameWrite = 0;
	private int lcsValue = 0;

	public SfaExpertLcsController(Frame frame, LcsLogic lcsLogic, String name) {
		this.lcsLogic = lcsLogic;

		fileHandlingController = new LcsFileHandlingController("SFA");
		fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		lcsView = new SfaExpertLcsView(frame);
		lcsView.setController(this);

		lcsView.setControllerJsonFileHandling(fileHandlingController);

		textFieldRead = lcsView.getTextFieldLcsRead();
		comboBoxRead = lcsView.getComboBoxLcsRead();

		textFieldWrite = lcsView.getTextFieldWriteLcsNumber();
		comboBoxWrite = lcsView.getComboBoxWriteLcsNumber();

		textFieldValue = lcsView.getTextFieldWriteLcsValue();

		// Both init calls use the text fields and combo boxes, so those fields must be fetched
		// from the view first.
		initLcsReadSection();
		initLcsWriteSection();

		tabView = lcsView.addBottom(lcsView, 0.0, true);
		tabView.setName(name);

		// Registers the view and the tab component under their name keys so that setGuiNames can
		// name them.
		Map<IViewKey, Object> usedViews = Map.of(NameMngrSfaExpertLcsController.View.LCS_VIEW, lcsView,
				NameMngrSfaExpertLcsController.View.TAB, tabView);
		setGuiNames(usedViews, this);
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			// Callbacks from the file handler always refresh the tree; any other source does so
			// only when the parent reports the "TabLcs" tab as selected. The || short-circuits, so
			// the parent is not asked about file handler callbacks.
			if (source instanceof LcsFileHandlingController || parentController.isTabSelected(source, param, "TabLcs")) {
				// Clears earlier marks before re-marking from the current map. After close the map
				// is empty, so only the reset happens.
				parentController.resetAllEcusInSvtTree();
				for (Entry<DiagAddress, List<FeatureIdCto>> entry : fileHandlingController.getLcsFeatureMap()
						.entrySet()) {
					DiagAddress diagAdr = entry.getKey();

					List<HtmlUtils.ColoredLabel> labels = new ArrayList<>();
					for (FeatureIdCto featureIdCto : entry.getValue()) {
						String asHexString = featureIdCto.getAsHexString();
						// Uses only the last hex character of the feature ID as the label suffix;
						// for example "...3A" yields "A". An empty hex string would make substring
						// throw.
						labels.add(
								SfaColoredLabel.LCS.addSuffix(asHexString.substring(asHexString.length() - 1)));
					}

					// One call per address carries all of that address's labels at once.
					parentController.markEcusInSvtTree(Collections.singletonList(diagAdr),
							labels.stream().toArray(HtmlUtils.ColoredLabel[]::new));
				}
			}
		}
	}

	protected void setParentController(SfaExpertModuleController sfaExpertController) {
		parentController = sfaExpertController;
	}

	protected Component getView() {
		return tabView;
	}

	protected int getLcsValue() {
		return lcsValue;
	}

	protected int getLcsNameRead() {
		return lcsNameRead;
	}

	protected int getLcsNameWrite() {
		return lcsNameWrite;
	}

	private void initLcsReadSection() {
		initComboBoxEntries(comboBoxRead);
		lcsReadTextFieldKeyListener = new LcsReadTextFieldKeyListener();
		textFieldRead.addKeyListener(lcsReadTextFieldKeyListener);
		// Buttons stay disabled until the user types a valid two-character entry, because only the
		// key listeners enable them.
		initTextFieldValue(textFieldRead, getLcsNameRead());
		comboBoxRead.addActionListener(new LcsReadComboBoxActionListener());
		lcsView.setLcsReadButtonEnabled(false);
	}

	private void initLcsWriteSection() {
		initComboBoxEntries(comboBoxWrite);
		lcsWriteTextFieldKeyListener = new LcsWriteTextFieldKeyListener();
		textFieldWrite.addKeyListener(lcsWriteTextFieldKeyListener);
		initTextFieldValue(textFieldWrite, getLcsNameWrite());
		comboBoxWrite.addActionListener(new LcsWriteComboBoxActionListener());
		ValidatingTextField textField = lcsView.getTextFieldWriteLcsValue();
		lcsValueTextFieldKeyListener = new LcsValueTextFieldKeyListener();
		textField.addKeyListener(lcsValueTextFieldKeyListener);
		initTextFieldValue(textField, getLcsValue());
		lcsView.setLcsWriteButtonEnabled(false);
		lcsView.setLcsWriteWithTokenButtonEnabled(false);
	}

	/**
	 * Any parse or lookup failure surfaces as an IllegalArgumentException from
	 * getLcsValueFromTextField, and this method does not catch it.
	 */
	private void selectComboBoxFromTextEntry(JComboBox<LcsValue> comboBox, ValidatingTextField textField) {
		comboBox.setSelectedItem(getLcsValueFromTextField(textField));
	}

	/**
	 * Wraps every failure, including NumberFormatException from non-hex text, into an
	 * IllegalArgumentException that carries the field text.
	 */
	private LcsValue getLcsValueFromTextField(ValidatingTextField textField) {
		try {
			int index = getIntegerFromTextField(textField);
			return LcsValueObject.getInstance().getLcsValueFromHexIndex(index);
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid content in Text Filed: " + textField.getText());
		}
	}

	/**
	 * Parses the text as base 16, for example "1F" gives 31. This method checks no range.
	 */
	private int getIntegerFromTextField(ValidatingTextField textField) {
		return Integer.parseInt(textField.getText(), 16);
	}

	private void initComboBoxEntries(JComboBox<LcsValue> comboBox) {
		comboBox.setModel(generateComboBoxModel());
		comboBox.setSelectedItem(DEFAULT_LCS_VALUE);
	}

	private void initTextFieldValue(ValidatingTextField textField, int value) {
		textField.setValue(HexUtils.convertToHexString(value));
	}

	/**
	 * The model keeps the order of getLcsValueList, so combo box indices follow that list.
	 */
	private ComboBoxModel<LcsValue> generateComboBoxModel() {
		DefaultComboBoxModel<LcsValue> model = new DefaultComboBoxModel<>();
		for (LcsValue value : LcsValueObject.getInstance().getLcsValueList()) {
			model.addElement(value);
		}
		return model;
	}

	/**
	 * Enables or disables all three buttons together, whatever the text fields currently hold.
	 */
	public void setButtonsEnabled(boolean enabled) {
		lcsView.setLcsReadButtonEnabled(enabled);
		lcsView.setLcsWriteButtonEnabled(enabled);
		lcsView.setLcsWriteWithTokenButtonEnabled(enabled);
	}

	public void readLcs() throws EsysException {
		List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
		// lcsNameRead is only the last value stored by the read text field or combo box listener,
		// not a fresh parse of the text field.
		lcsLogic.readLcs(EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus), parentController.getSvt(), lcsNameRead);
	}

	/**
	 * Uses lcsNameWrite and lcsValue as the listeners last stored them; the reset-ECUs checkbox
	 * state is passed through as the reset flag.
	 */
	public void writeLcs() throws EsysException {
		List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
		lcsLogic.writeLcs(EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus), lcsNameWrite, lcsValue,
				parentController.getSvt(), lcsView.isResetEcusSelected());
	}

	/**
	 * A token file must already be chosen in the file handler, otherwise the call fails with G209.
	 * The tokens are filtered against the parent's SVT before writing.
	 */
	public void writeLcsWithToken() throws EsysException {
		File tokenFile = fileHandlingController.getFile();
		if (tokenFile == null) {
			throw new EsysException("G209");
		}
		List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
		Set<SecureTokenEto> lcsSecureTokenSet = lcsLogic.filterLcsToken(tokenFile, parentController.getSvt());
		lcsLogic.writeLcsWithToken(EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus), lcsSecureTokenSet,
				parentController.getSvt(), lcsView.isResetEcusSelected());
	}

	/**
	 * Closing goes through the overridden close, which also empties the feature map.
	 */
	public void resetJsonResponseFile() throws EsysException {
		if (fileHandlingController.isFileOpen()) {
			fileHandlingController.close();
		}
	}

	/**
	 * Holds the address-to-feature-ID map parsed from the last file opened; execute reads it
	 * through getLcsFeatureMap.
	 */
	protected class LcsFileHandlingController extends JsonFileHandlingController {
		private Map<DiagAddress, List<FeatureIdCto>> lcsFeatureMap = new HashMap<>();

		public LcsFileHandlingController(String dataSubDir) {
			super(dataSubDir);
		}

		@Override
		protected Object doOpen(File file) throws EsysException {
			// A missing file fails with G031 before any parsing is attempted.
			if (!file.exists()) {
				throw new EsysException("G031", new Object[] { file.getAbsolutePath() });
			}

			JsonObject jsonObj = JsonUtils.readJsonFile(file.getAbsolutePath());
			lcsFeatureMap = SfaJsonUtils.getLcsTokenMapFromJson(jsonObj);
			// The empty result has already replaced the previous map, so a rejected file also
			// discards the features of the file loaded before it.
			if (lcsFeatureMap.isEmpty()) {
				parentController
						.printStatus(Messages.getString("G210", new Object[] { file.getAbsolutePath() }));
				throw new EsysException("G210", new Object[] { file.getAbsolutePath() });
			}

			return file;
		}

		protected Map<DiagAddress, List<FeatureIdCto>> getLcsFeatureMap() {
			return lcsFeatureMap;
		}

		/**
		 * Returns a new list, so callers can change it without touching the map.
		 */
		protected List<DiagAddress> getAdrList() {
			return new ArrayList<>(lcsFeatureMap.keySet());
		}

		@Override
		public void close() throws EsysException {
			// Empties the map before the base close, so a post-execute refresh after closing finds
			// no features.
			lcsFeatureMap.clear();
			super.close();
		}
	}

	/**
	 * Keeps one combo box and its text field in step when the user picks an entry, then stores the
	 * shown number through updateLcsName.
	 */
	protected abstract class ComboBoxActionListener implements ActionListener {
		private final ValidatingTextField textField;
		private final JComboBox<LcsValue> comboBox;

		private ComboBoxActionListener(JComboBox<LcsValue> comboBox, ValidatingTextField textFiel) {
			this.comboBox = comboBox;
			textField = textFiel;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int selectedIndex = comboBox.getSelectedIndex();

			// getSelectedIndex is -1 when nothing is selected, and then nothing happens.
			if (selectedIndex >= 0) {
				LcsValue valueComboBox = comboBox.getItemAt(selectedIndex);
				int index = LcsValueObject.getInstance().getHexIndexFromLcsValue(valueComboBox);

				// The text is rewritten only when it names a different value or cannot be parsed,
				// so a valid typed entry that matches the selection is left as typed.
				try {
					LcsValue valueTextField = getLcsValueFromTextField(textField);
					if (!valueTextField.equals(valueComboBox)) {
						writeToTextField(index);
					}
				} catch (Exception e1) {
					writeToTextField(index);
				}

				// The stored number is parsed back from the text field after any rewrite, so it
				// always matches what the field shows.
				updateLcsName(getIntegerFromTextField(textField));
			}
		}

		protected abstract void updateLcsName(int index);

		private void writeToTextField(int index) {
			textField.setValue(HexUtils.convertToHexString(index));
		}

	}

	protected class LcsReadComboBoxActionListener extends ComboBoxActionListener {

		private LcsReadComboBoxActionListener() {
			super(comboBoxRead, textFieldRead);
		}

		@Override
		protected void updateLcsName(int index) {
			lcsNameRead = index;

		}
	}

	protected class LcsWriteComboBoxActionListener extends ComboBoxActionListener {

		private LcsWriteComboBoxActionListener() {
			super(comboBoxWrite, textFieldWrite);
		}

		@Override
		protected void updateLcsName(int index) {
			lcsNameWrite = index;
		}
	}

	/**
	 * Decides on each key release whether the field holds a usable entry, and hands the result to
	 * the subclass to store the value and enable or disable buttons.
	 */
	protected abstract class TextFieldKeyListener extends KeyAdapter {

		protected final ValidatingTextField textField;

		private TextFieldKeyListener(ValidatingTextField textFiel) {
			textField = textFiel;
		}

		@Override
		public void keyReleased(KeyEvent e) {
			String text = textField.getText();

			if (e.getSource() instanceof ValidatingTextField) {
				// An entry counts as valid only if the field is not flagged invalid and has
				// exactly two characters; for example "A" disables the button and "0A" enables it.
				if (((ValidatingTextField) e.getSource()).isInvalid() || !(text.length() == 2)) {
					actionIfEntryInvalid();
				} else {
					actionIfENtryIsValid();
				}
			}
		}

		abstract void actionIfENtryIsValid();

		abstract void actionIfEntryInvalid();
	}

	protected class LcsReadTextFieldKeyListener extends TextFieldKeyListener {

		private LcsReadTextFieldKeyListener() {
			super(textFieldRead);
		}

		@Override
		void actionIfENtryIsValid() {
			lcsNameRead = getIntegerFromTextField(textField);
			lcsView.setLcsReadButtonEnabled(true);
			// setSelectedItem fires an action event, so the combo box listener then stores the
			// typed value as lcsNameRead again when it is in the list.
			selectComboBoxFromTextEntry(comboBoxRead, textField);
		}

		@Override
		void actionIfEntryInvalid() {
			lcsView.setLcsReadButtonEnabled(false);
		}
	}

	protected class LcsWriteTextFieldKeyListener extends TextFieldKeyListener {

		private LcsWriteTextFieldKeyListener() {
			super(textFieldWrite);
		}

		@Override
		void actionIfENtryIsValid() {
			lcsNameWrite = getIntegerFromTextField(textField);
			lcsView.setLcsWriteButtonEnabled(true);
			selectComboBoxFromTextEntry(comboBoxWrite, textField);
		}

		@Override
		void actionIfEntryInvalid() {
			lcsView.setLcsWriteButtonEnabled(false);
		}
	}

	protected class LcsValueTextFieldKeyListener extends TextFieldKeyListener {

		private LcsValueTextFieldKeyListener() {
			super(textFieldValue);
		}

		@Override
		void actionIfENtryIsValid() {
			lcsValue = getIntegerFromTextField(textFieldValue);
			System.out.println("LCS Name: " + lcsNameWrite);
			System.out.println("LCS Value: " + lcsValue);
			// Enables the write button even if the LCS number field is currently invalid; the most
			// recent key event in either write field decides the button state.
			lcsView.setLcsWriteButtonEnabled(true);
		}

		@Override
		void actionIfEntryInvalid() {
			lcsView.setLcsWriteButtonEnabled(false);
		}

	}

}
