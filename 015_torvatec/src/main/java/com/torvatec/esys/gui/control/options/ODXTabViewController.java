/*
 * Binds the ODX settings tab to two stored properties: a rules directory path and a document
 * component size. The constructor builds the view, wires its actions, loads the current property
 * values into the fields and then registers component names. applyChangesToProperties writes the
 * fields back, and resetUserInput reloads them, discarding any edits.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrODXTabViewController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class ODXTabViewController extends AbstractPropertiesTabViewController {

	ODXTabView odxTabView = null;

	/**
	 * The view must exist before initialize and resetUserInput touch its fields, and names are
	 * registered last, on fully wired components.
	 */
	public ODXTabViewController(final Frame frame, final DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		odxTabView = new ODXTabView(frame);
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	private void initSetGuiNames() {
		final Map<IViewKey, Object> usedViews =
				Map.of(NameMngrODXTabViewController.Views.ODX_TAB, odxTabView,
						NameMngrODXTabViewController.Views.ODX_RULE, odxTabView.getOdxRuleFileNamePanel(),
						NameMngrODXTabViewController.Views.DOC_SIZE, odxTabView.getJTextFieldDocSize());
		setGuiNames(usedViews, this);
	}

	private void initialize() {
		odxTabView.getOdxRuleFileNamePanel().setActionOpen(odxTabView.getSelectOdxRulesDirectoryAction(this));
		odxTabView.getJTextFieldDocSize().addKeyListener(new ValidatingTextFieldKeyReleasedListener());

		// Restores the size field to 1000, the same fallback resetUserInput uses when
		// doc.component.size is unset. setText fires no key event, so the validating key listener
		// does not run and enableOtherTabsAndOkButton is called directly instead.
		odxTabView.getDefaultDocSizeButton().addActionListener(e -> {
			odxTabView.getJTextFieldDocSize().setText("1000");
			enableOtherTabsAndOkButton();
		});
	}

	public void selectOdxRuleDirectory() {
		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("DialogOptions.odx.rule.open"));

		fc.setFileFilter(EsysUtil.getEsysUtil().getDirFileFilter());
		// The chooser opens at the path currently in the text field, so a second selection starts
		// where the first one ended.
		fc.setCurrentDirectory(new File(odxTabView.getOdxRuleFileNamePanel().getFileNameTextFieldValue()));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		final int returnVal = fc.showOpenDialog(odxTabView.getFrame());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			final File file = fc.getSelectedFile();
			// The field is updated only when an existing directory was approved; cancelling leaves
			// it unchanged.
			if (file.isDirectory()) {
				odxTabView.getOdxRuleFileNamePanel().setTextFieldText(file.getAbsolutePath());
			}
		}
	}

	@Override
	public JPanel getTabContent() {
		return odxTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		// Neither ODX setting needs a restart, so this always returns false. Both values are
		// stored as the raw field text, without parsing the size.
		final boolean changesRequireRestart = false;

		PropertyManager.setProperty("Path.OdxRules",
				odxTabView.getOdxRuleFileNamePanel().getFileNameTextFieldValue());
		PropertyManager.setProperty("doc.component.size", odxTabView.getJTextFieldDocSize().getText());

		return changesRequireRestart;
	}

	@Override
	public void resetUserInput() {
		odxTabView.getOdxRuleFileNamePanel().setTextFieldText(PropertyManager.getProperty("Path.OdxRules"));
		odxTabView.getJTextFieldDocSize()
				.setText(PropertyManager.getProperty("doc.component.size", "1000"));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		// Only the size field is checked; the directory path is accepted as typed.
		return !odxTabView.getJTextFieldDocSize().isInvalid();
	}
}
