/*
 * Builds the general options panel: a one-column grid of fifteen checkboxes above a titled group
 * of two mutually exclusive mode radio buttons. Each control is created lazily by its getter and
 * cached in a field, so the panel and every caller of a getter share the same instance. The
 * constructor calls getTabView once, which creates all controls. The setName methods rely on that
 * because they use the fields directly instead of the getters. Labels come from Messages keys, so
 * label text is changed in the message bundle, not here.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class OptionsTabView extends AbstractCommonTabView {

	/**
	 * Each control field stays null until its getter first runs; after the constructor has
	 * finished, all of them are set.
	 */
	private JCheckBox jCheckFileNotSavedWarning = null;

	/**
	 * Fifteen checkboxes in total, one for each boolean option that the controller reads and
	 * writes.
	 */
	private JCheckBox jCheckBoxShowCanceledDialog = null;
	private JCheckBox jCheckBoxVcmUpdate = null;
	private JCheckBox jCheckBoxMsmUpdate = null;
	private JCheckBox jCheckBoxConnectionInfo = null;
	private JCheckBox jCheckBoxShowWarningOtherProcesses = null;
	private JCheckBox jCheckBoxShowWarningPdxChargerTalGeneration = null;
	private JCheckBox jCheckBoxShowSVTCollapsed = null;
	private JCheckBox jCheckBoxShowTALFinished = null;
	private JCheckBox jCheckBoxDeleteHistoryFiles = null;
	private JCheckBox jCheckBoxCheckSWE = null;
	private JCheckBox jCheckBoxReadSVT = null;
	private JCheckBox jCheckBoxSourceDateEpoch = null;
	private JCheckBox jCheckDoExpSgbmidCheck = null;
	private JCheckBox jCheckDoS1Verification = null;

	/**
	 * The two mode buttons; getJPanelModus puts them in one ButtonGroup.
	 */
	private JRadioButton jRadioButtonUx = null;
	private JRadioButton jRadioButtonL6 = null;

	/**
	 * Calling getTabView here forces every control into existence, which the setName methods below
	 * require.
	 */
	public OptionsTabView(final Frame frame) {
		super(frame);
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		// The panel is built only on the first call. Later calls return the same panel, so its
		// children are added just once. The options grid is stacked above the mode group.
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			tabView.add(getJPanelOptions());
			tabView.add(getJPanelModus());
		}
		return tabView;
	}

	private JPanel getJPanelOptions() {
		// 310 pixels caps the grid's height, and the 5555 width is only a large bound. Example:
		// with fifteen rows and 10-pixel top and bottom borders, GridLayout gives each row about
		// 19 pixels ((310 - 20) / 15) when the panel is stretched to its maximum.
		final int PANEL_HIGHT = 310;
		final JPanel jPanelOptions = new JPanel();
		// Zero rows and one column let GridLayout add as many equal-height rows as there are
		// checkboxes.
		jPanelOptions.setLayout(new GridLayout(0, 1));

		jPanelOptions.setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 10));
		jPanelOptions.setMaximumSize(new Dimension(5555, PANEL_HIGHT));

		// Add all checkboxes to panel (the getters create them in this order)
		jPanelOptions.add(getJCheckBoxShowCanceledDialog());
		jPanelOptions.add(getJCheckFileNotSavedWarning());
		jPanelOptions.add(getJCheckBoxVcmUpdate());
		jPanelOptions.add(getJCheckBoxShowWarningPdxChargerTalGeneration());
		jPanelOptions.add(getJCheckBoxCheckSWE());
		jPanelOptions.add(getJCheckBoxMsmUpdate());
		jPanelOptions.add(getJCheckBoxConnectionInfo());
		jPanelOptions.add(getJCheckBoxShowWarningOtherProcesses());
		jPanelOptions.add(getJCheckBoxShowSVTCollapsed());
		jPanelOptions.add(getJCheckBoxShowTALFinished());
		jPanelOptions.add(getJCheckBoxDeleteHistoryFiles());
		jPanelOptions.add(getJCheckBoxReadSVT());
		jPanelOptions.add(getJCheckBoxSourceDateEpoch());
		jPanelOptions.add(getJCheckBoxS1Verification());
		jPanelOptions.add(getJCheckBoxExpSgbmidCheck());

		return jPanelOptions;
	}

	private JPanel getJPanelModus() {
		final JPanel jPanelModus = new JPanel();
		jPanelModus.setLayout(new BoxLayout(jPanelModus, BoxLayout.Y_AXIS));
		// maxDimensionOneLine comes from the base view and bounds this group. The titled border
		// uses the default justification and position, with no font or color.
		jPanelModus.setMaximumSize(maxDimensionOneLine);
		jPanelModus.setBorder(BorderFactory.createTitledBorder(null,
				Messages.getString("DialogOptions.ux.option.header"), TitledBorder.DEFAULT_JUSTIFICATION, //titleJust
				TitledBorder.DEFAULT_POSITION, //titlePos
				null, null));

		// One ButtonGroup makes the two buttons exclusive. The getters return the cached buttons,
		// so the group and the row added below hold the same instances.
		final ButtonGroup modus = new ButtonGroup();
		modus.add(getJRadioButtonL6());
		modus.add(getJRadioButtonUx());
		jPanelModus.add(getTwoComponentsWithEmptyBorder(getJRadioButtonL6(), getJRadioButtonUx()));

		return jPanelModus;
	}

	/**
	 * Lazy getter: on the first call it creates the box with its localized label, and afterwards
	 * it returns that same instance. Because of this, the controller reads and sets the very box
	 * shown in the panel. The getters below all follow this pattern.
	 */
	public JCheckBox getJCheckFileNotSavedWarning() {
		if (jCheckFileNotSavedWarning == null) {
			jCheckFileNotSavedWarning = new JCheckBox(Messages.getString("DialogOptions.checkbox.fileNotSavedWarning"));
		}

		return jCheckFileNotSavedWarning;
	}

	public JCheckBox getJCheckBoxVcmUpdate() {
		if (jCheckBoxVcmUpdate == null) {
			jCheckBoxVcmUpdate = new JCheckBox(Messages.getString("DialogOptions.checkbox.updateVcm"));
		}
		return jCheckBoxVcmUpdate;
	}

	public JCheckBox getJCheckBoxMsmUpdate() {
		if (jCheckBoxMsmUpdate == null) {
			jCheckBoxMsmUpdate = new JCheckBox(Messages.getString("DialogOptions.checkbox.updateMsm"));
		}
		return jCheckBoxMsmUpdate;
	}

	public JCheckBox getJCheckBoxConnectionInfo() {
		if (jCheckBoxConnectionInfo == null) {
			jCheckBoxConnectionInfo = new JCheckBox(Messages.getString("DialogOptions.checkbox.connectionInfo"));
		}
		return jCheckBoxConnectionInfo;
	}

	public JCheckBox getJCheckBoxShowWarningOtherProcesses() {
		if (jCheckBoxShowWarningOtherProcesses == null) {
			jCheckBoxShowWarningOtherProcesses =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.showWarningOtherProcesses"));
		}
		return jCheckBoxShowWarningOtherProcesses;
	}

	public JCheckBox getJCheckBoxShowSVTCollapsed() {
		if (jCheckBoxShowSVTCollapsed == null) {
			jCheckBoxShowSVTCollapsed = new JCheckBox(Messages.getString("DialogOptions.checkbox.showSVTCollapsed"));
		}
		return jCheckBoxShowSVTCollapsed;
	}

	public JCheckBox getJCheckBoxShowTALFinished() {
		if (jCheckBoxShowTALFinished == null) {
			jCheckBoxShowTALFinished = new JCheckBox(Messages.getString("DialogOptions.checkbox.showInfoTALFinished"));
		}
		return jCheckBoxShowTALFinished;
	}

	public JCheckBox getJCheckBoxDeleteHistoryFiles() {
		if (jCheckBoxDeleteHistoryFiles == null) {
			// The label key refers to recent files; in the controller this box drives the
			// ClearListOfRecentFiles property.
			jCheckBoxDeleteHistoryFiles =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.RecentFiles"));
		}
		return jCheckBoxDeleteHistoryFiles;
	}

	public JCheckBox getJCheckBoxReadSVT() {
		if (jCheckBoxReadSVT == null) {
			jCheckBoxReadSVT = new JCheckBox(Messages.getString("DialogOptions.checkbox.ReadSVT"));
		}
		return jCheckBoxReadSVT;
	}

	public JCheckBox getJCheckBoxShowWarningPdxChargerTalGeneration() {
		if (jCheckBoxShowWarningPdxChargerTalGeneration == null) {
			jCheckBoxShowWarningPdxChargerTalGeneration = new JCheckBox(
					Messages.getString("DialogOptions.checkbox.warinig.pdxcharger.talgeneration"));
		}
		return jCheckBoxShowWarningPdxChargerTalGeneration;
	}

	public JCheckBox getJCheckBoxCheckSWE() {
		if (jCheckBoxCheckSWE == null) {
			jCheckBoxCheckSWE = new JCheckBox(Messages.getString("DialogOptions.checkbox.check.swe"));
		}
		return jCheckBoxCheckSWE;
	}

	public JCheckBox getJCheckBoxShowCanceledDialog() {
		if (jCheckBoxShowCanceledDialog == null) {
			jCheckBoxShowCanceledDialog =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.showCanceledDialog"));
		}
		return jCheckBoxShowCanceledDialog;
	}

	public JCheckBox getJCheckBoxSourceDateEpoch() {
		if (jCheckBoxSourceDateEpoch == null) {
			jCheckBoxSourceDateEpoch =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.sourceDateEpoch"));
		}
		return jCheckBoxSourceDateEpoch;
	}

	public JCheckBox getJCheckBoxExpSgbmidCheck() {
		if (jCheckDoExpSgbmidCheck == null) {
			jCheckDoExpSgbmidCheck =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.doExpSgbmidCheck"));
		}
		return jCheckDoExpSgbmidCheck;
	}

	public JCheckBox getJCheckBoxS1Verification() {
		if (jCheckDoS1Verification == null) {
			jCheckDoS1Verification =
					new JCheckBox(Messages.getString("DialogOptions.checkbox.doS1Verification"));
		}
		return jCheckDoS1Verification;
	}

	/**
	 * Both radio buttons get the same 90 by 21 preferred size, so the pair takes equal widths in
	 * the two-component row.
	 */
	public JRadioButton getJRadioButtonUx() {
		if (jRadioButtonUx == null) {
			jRadioButtonUx = new JRadioButton(Messages.getString("DialogOptions.ux.option.bike"));
			jRadioButtonUx.setPreferredSize(new Dimension(90, 21));
		}
		return jRadioButtonUx;
	}

	public JRadioButton getJRadioButtonL6() {
		if (jRadioButtonL6 == null) {
			jRadioButtonL6 = new JRadioButton(Messages.getString("DialogOptions.ux.option.car"));
			jRadioButtonL6.setPreferredSize(new Dimension(90, 21));
		}
		return jRadioButtonL6;
	}

	/**
	 * These setters use the fields directly, so they must run after the constructor has created
	 * the components; before that they would throw NullPointerException.
	 */
	public void setNameRadioButtonL6(final String name) {
		jRadioButtonL6.setName(name);
	}

	public void setNameRadioButtonUx(final String name) {
		jRadioButtonUx.setName(name);
	}

	/**
	 * setName gives the control a component name that stays fixed whatever the localized label
	 * says.
	 */
	public void setNameCheckFileNotSavedWarning(final String name) {
		jCheckFileNotSavedWarning.setName(name);
	}

	public void setNameCheckBoxShowCanceledDialog(final String name) {
		jCheckBoxShowCanceledDialog.setName(name);
	}

	public void setNameCheckBoxVcmUpdate(final String name) {
		jCheckBoxVcmUpdate.setName(name);
	}

	public void setNameCheckBoxMsmUpdate(final String name) {
		jCheckBoxMsmUpdate.setName(name);
	}

	public void setNameCheckBoxConnectionInfo(final String name) {
		jCheckBoxConnectionInfo.setName(name);
	}

	public void setNameCheckBoxShowWarningOtherProcesses(final String name) {
		jCheckBoxShowWarningOtherProcesses.setName(name);
	}

	public void setNameCheckBoxShowWarningPdxChargerTalGeneration(final String name) {
		jCheckBoxShowWarningPdxChargerTalGeneration.setName(name);
	}

	public void setNameCheckBoxShowSVTCollapsed(final String name) {
		jCheckBoxShowSVTCollapsed.setName(name);
	}

	public void setNameCheckBoxShowTALFinished(final String name) {
		jCheckBoxShowTALFinished.setName(name);
	}

	public void setNameCheckBoxDeleteHistoryFiles(final String name) {
		jCheckBoxDeleteHistoryFiles.setName(name);
	}

	public void setNameCheckBoxCheckSWE(final String name) {
		jCheckBoxCheckSWE.setName(name);
	}

	public void setNameCheckBoxReadSVT(final String name) {
		jCheckBoxReadSVT.setName(name);
	}

	public void setNameCheckBoxSourceDateEpoch(final String name) {
		jCheckBoxSourceDateEpoch.setName(name);
	}

	public void setNameCheckDoExpSgbmidCheck(final String name) {
		jCheckDoExpSgbmidCheck.setName(name);
	}

	public void setNameCheckDoS1Verification(final String name) {
		jCheckDoS1Verification.setName(name);
	}
}
