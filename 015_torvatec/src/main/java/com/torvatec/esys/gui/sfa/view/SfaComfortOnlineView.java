/*
 * Builds a Swing panel for working with a connected vehicle's ECU mode and SFA data, split into
 * two stacked sections. The first section reads the ECU mode and switches it to engineering, plant
 * or field mode; the second reads the SFA status and writes a package for an order, optionally
 * with a delete-tokens checkbox. Each button is bound to an action object that first runs
 * precondition checks in beforeDoActionPerformed and then hands the work to the controller in
 * doActionPerformed. All actions start disabled until setButtonsEnabled(true) is called, and
 * setController must be called before any action fires, since every doActionPerformed dereferences
 * the controller field.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.ComfortModeSFAECUId;
import com.torvatec.esys.gui.sfa.controller.SfaComfortOnlineController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Two-section view whose components are built once in the constructor through lazy getters. The
 * actions, not the buttons, hold the enabled state and the labels.
 */
public class SfaComfortOnlineView extends AbstractView {

  private static final long serialVersionUID = -1160279405102739579L;

  /**
   * Action fields are initialized before the constructor body runs, so the button getters called
   * from getContentPanel can already bind them.
   */
  private final Action readEcuModeAction = new ReadEcuModeAction();

  private final Action readSfaStatusAction = new ReadSfaStatusAction();

  private final Action switchPlantModeAction = new SwitchPlantModeAction();

  private final Action switchEngineeringModeAction = new SwitchEngineeringModeAction();

  private final Action switchFieldModeAction = new SwitchFieldModeAction();

  private final Action writePackageForOrderOnlineAction = new WritePackageForOrderOnlineAction();

  /**
   * Component fields are filled lazily by their getters; after the constructor returns, all of
   * them are non-null, which the setName methods below rely on.
   */
  private JCheckBox deleteTokensOnlineCheckBox;
  private JButton readEcuModeButton;
  private JButton readSfaStatusButton;
  private JButton engineeringModeButton;
  private JButton plantModeButton;
  private JButton fieldModeButton;
  private JButton writeSecureTokenButton;

  /**
   * Stays null until setController is called; every action's doActionPerformed dereferences it.
   */
  private SfaComfortOnlineController controller;

  /**
   * Width for every button except the write-package button, which uses 250.
   */
  private final int BUTTON_WIDTH = 200;
  /**
   * Left and right padding in pixels that lines up the rows of both sections: it is used as an
   * empty border, a rigid area and GridBag insets.
   */
  private final int HORIZONTAL_INSET = 20;

  /**
   * The whole component tree is built here, once, and placed in the center of a BorderLayout so it
   * fills the view.
   */
  public SfaComfortOnlineView(final Frame frame) {
    super(frame);
    setLayout(new BorderLayout());
    add(this.getContentPanel(), BorderLayout.CENTER);
  }

  public void setController(final SfaComfortOnlineController controller) {
    this.controller = controller;
  }

  /**
   * Toggles the six actions rather than the buttons; each button bound with setAction follows its
   * action's enabled state. The delete-tokens checkbox is not an action and stays enabled either
   * way.
   */
  public void setButtonsEnabled(final boolean enabled) {
    this.readEcuModeAction.setEnabled(enabled);
    this.readSfaStatusAction.setEnabled(enabled);
    this.switchPlantModeAction.setEnabled(enabled);
    this.switchEngineeringModeAction.setEnabled(enabled);
    this.switchFieldModeAction.setEnabled(enabled);
    this.writePackageForOrderOnlineAction.setEnabled(enabled);
  }

  /**
   * Stacks the ECU-mode section above the SFA section with a fixed 10-pixel vertical gap.
   */
  private JPanel getContentPanel() {
    final JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(this.getEcuModeOnlinePanel());
    panel.add(Box.createRigidArea(new Dimension(0, 10)));
    panel.add(this.getSfaTokenOnlinePanel());
    return panel;
  }


  /**
   * ECU-mode section: a read button row on top, a 5-pixel gap, then the nested row of mode-switch
   * buttons.
   */
  private JPanel getEcuModeOnlinePanel() {
    final JPanel panel =
        new AbstractView(this.getFrame(),
            Messages.getString("SFA.Comfort.EcuMode.Online")) {

          private static final long serialVersionUID = 4051860407555376497L;

        };
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    final JPanel readEcuModePanel = new JPanel();
    // The 5000-pixel width lets the vertical BoxLayout stretch the row across whatever width is
    // available, while the height stays between 20 and 30 pixels.
    readEcuModePanel.setMinimumSize(new Dimension(5000, 20));
    readEcuModePanel.setMaximumSize(new Dimension(5000, 30));
    readEcuModePanel.setPreferredSize(new Dimension(5000, 30));
    readEcuModePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    // Pads the FlowLayout row by HORIZONTAL_INSET on both sides so the read button starts at the
    // same x offset as the switch buttons below.
    readEcuModePanel
        .setBorder(new EmptyBorder(0, this.HORIZONTAL_INSET, 0,
            this.HORIZONTAL_INSET));
    readEcuModePanel.add(this.getReadEcuModeButton());
    panel.add(readEcuModePanel);
    panel.add(Box.createRigidArea(new Dimension(0, 5)));
    panel.add(this.getSwitchEcuModePanel());
    return panel;
  }

  /**
   * Horizontal row laid out as a 20-pixel lead, then the engineering, plant and field buttons with
   * 10-pixel gaps, for a natural width of 20+200+10+200+10+200 = 640 pixels.
   */
  private JPanel getSwitchEcuModePanel() {
    final JPanel panel =
        new AbstractView(this.getFrame(),
            Messages.getString("SFA.Comfort.SecureEcuMode")) {

          private static final long serialVersionUID = 384667261341150950L;
        };
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    // The height is capped at 60 pixels so the vertical BoxLayout in the parent does not grow this
    // row to take up spare space.
    panel.setMinimumSize(new Dimension(5000, 30));
    panel.setMaximumSize(new Dimension(5000, 60));
    panel.setPreferredSize(new Dimension(5000, 60));
    panel.add(Box.createRigidArea(new Dimension(this.HORIZONTAL_INSET, 0)));
    panel.add(this.getEngineeringModeButton());
    panel.add(Box.createRigidArea(new Dimension(10, 0)));
    panel.add(this.getPlantModeButton());
    panel.add(Box.createRigidArea(new Dimension(10, 0)));
    panel.add(this.getFieldModeButton());
    return panel;
  }

  /**
   * Creates the button on first call and returns the same instance afterwards, so the layout code
   * gets one button per field. Setting the maximum size keeps BoxLayout from stretching it beyond
   * 200x21.
   */
  private JButton getEngineeringModeButton() {
    if (this.engineeringModeButton == null) {
      this.engineeringModeButton = new JButton();
      this.engineeringModeButton
          .setPreferredSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.engineeringModeButton
          .setMaximumSize(new Dimension(this.BUTTON_WIDTH, 21));
      // setAction takes the button's text and enabled state from the action, so the label comes
      // from the action's NAME value.
      this.engineeringModeButton.setAction(this.switchEngineeringModeAction);
      // Assigns a fixed component name from the ComfortModeSFAECUId constants;
      // setNameEngineeringModeButton can replace it later.
      this.engineeringModeButton.setName(ComfortModeSFAECUId.ONLINE_ENGINEERING_MODE.getId());
    }
    return this.engineeringModeButton;
  }

  private JButton getPlantModeButton() {
    if (this.plantModeButton == null) {
      this.plantModeButton = new JButton();
      this.plantModeButton.setPreferredSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.plantModeButton.setMaximumSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.plantModeButton.setAction(this.switchPlantModeAction);
      this.plantModeButton.setName(ComfortModeSFAECUId.ONLINE_PLANT_MODE.getId());
    }
    return this.plantModeButton;
  }

  private JButton getFieldModeButton() {
    if (this.fieldModeButton == null) {
      this.fieldModeButton = new JButton();
      this.fieldModeButton.setMaximumSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.fieldModeButton.setPreferredSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.fieldModeButton.setAction(this.switchFieldModeAction);
      this.fieldModeButton.setName(ComfortModeSFAECUId.ONLINE_FIELD_MODE.getId());
    }
    return this.fieldModeButton;
  }

  /**
   * SFA section, built the same way as the ECU-mode section: a read row, a 5-pixel gap, then the
   * write-package subpanel.
   */
  private JPanel getSfaTokenOnlinePanel() {
    final JPanel panel =
        new AbstractView(this.getFrame(),
            Messages.getString("SFA.Comfort.Sfa.Online")) {

          private static final long serialVersionUID = 4051860407555376497L;
        };
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    final JPanel readSfaStatusPanel = new JPanel();
    readSfaStatusPanel.setMinimumSize(new Dimension(5000, 20));
    readSfaStatusPanel.setMaximumSize(new Dimension(5000, 30));
    readSfaStatusPanel.setPreferredSize(new Dimension(5000, 30));
    readSfaStatusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    readSfaStatusPanel.setBorder(new EmptyBorder(0, this.HORIZONTAL_INSET, 0,
        this.HORIZONTAL_INSET));
    readSfaStatusPanel.add(this.getReadSfaStatusButton());
    panel.add(readSfaStatusPanel);
    panel.add(Box.createRigidArea(new Dimension(0, 5)));
    panel.add(this.getWritePackageForOrderOnlinePanel());
    return panel;
  }

  private JPanel getWritePackageForOrderOnlinePanel() {
    final JPanel panel =
        new AbstractView(this.getFrame(),
            Messages.getString("SFA.Comfort.Sfa.write.online")) {

          private static final long serialVersionUID = 2433483215830889140L;
        };

    // GridBagLayout with weightx 1.0, anchor WEST and fill NONE keeps the checkbox and the button
    // at their natural sizes, aligned to the left edge of one column.
    panel.setLayout(new GridBagLayout());
    panel.setMinimumSize(new Dimension(5000, 65));
    panel.setMaximumSize(new Dimension(5000, 80));
    panel.setPreferredSize(new Dimension(5000, 80));
    final GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, this.HORIZONTAL_INSET, 0, this.HORIZONTAL_INSET);
    gbc.gridx = 0;
    gbc.gridy = 0;
    // Row 0 holds the checkbox. The same constraints object is reused for row 1, where only gridy
    // changes in effect.
    panel.add(this.getDeleteTokensOnlineCheckBox(), gbc);
    gbc.insets = new Insets(0, this.HORIZONTAL_INSET, 0, this.HORIZONTAL_INSET);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 1;
    panel.add(this.getWritePackageForOrderOnlineButton(), gbc);
    return panel;
  }

  /**
   * Unlike the buttons, the checkbox gets no component name here; only
   * setNameDeleteTokensOnlineCheckBox gives it one.
   */
  private JCheckBox getDeleteTokensOnlineCheckBox() {
    if (this.deleteTokensOnlineCheckBox == null) {
      this.deleteTokensOnlineCheckBox =
          new JCheckBox(
              Messages.getString("SFA.Expert.Sfa.checkBox.deleteToken"));
    }
    return this.deleteTokensOnlineCheckBox;
  }

  private JButton getWritePackageForOrderOnlineButton() {
    if (this.writeSecureTokenButton == null) {
      // Wider than BUTTON_WIDTH, at 250 pixels. This button also gets no name until
      // setNameWriteSecureTokenButton is called.
      final int width = 250;
      this.writeSecureTokenButton = new JButton();
      this.writeSecureTokenButton.setMaximumSize(new Dimension(width, 21));
      this.writeSecureTokenButton.setPreferredSize(new Dimension(width, 21));
      this.writeSecureTokenButton.setAction(this.writePackageForOrderOnlineAction);
    }
    return this.writeSecureTokenButton;
  }

  private JButton getReadEcuModeButton() {
    if (this.readEcuModeButton == null) {
      this.readEcuModeButton = new JButton();
      this.readEcuModeButton.setMaximumSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.readEcuModeButton.setPreferredSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.readEcuModeButton.setAction(this.readEcuModeAction);
      this.readEcuModeButton.setName(ComfortModeSFAECUId.ONLINE_READ_ECU_MODE.getId());
    }
    return this.readEcuModeButton;
  }

  private JButton getReadSfaStatusButton() {
    if (this.readSfaStatusButton == null) {
      this.readSfaStatusButton = new JButton();
      this.readSfaStatusButton.setMaximumSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.readSfaStatusButton.setPreferredSize(new Dimension(this.BUTTON_WIDTH, 21));
      this.readSfaStatusButton.setAction(this.readSfaStatusAction);
      this.readSfaStatusButton.setName(ComfortModeSFAECUId.ONLINE_READ_SFA_IST_STAND.getId());
    }
    return this.readSfaStatusButton;
  }

  /**
   * Reads the ECU mode. Before running, it only checks the PSdZ connection, not the backend
   * preconditions.
   */
  private class ReadEcuModeAction extends AbstractGuiProgressAction {

    private static final long serialVersionUID = -349153135048599428L;

    public ReadEcuModeAction() {
      super(false, false);
      this.putValue(Action.NAME,
          Messages.getString("SFA.Expert.TokenManager.button.readEcuMode"));
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      // The base class checks run first; an EsysException thrown by any check here skips the
      // checks after it.
      super.beforeDoActionPerformed();
      PsdzConnection.checkConnection();
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      SfaComfortOnlineView.this.controller.readEcuMode();
    }
  }

  private class ReadSfaStatusAction extends AbstractGuiProgressAction {
    private static final long serialVersionUID = -4938700254215730102L;

    public ReadSfaStatusAction() {
      super(false, false);
      this.putValue(Action.NAME,
          Messages.getString("SFA.Comfort.Sfa.readIstStatus"));
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      super.beforeDoActionPerformed();
      PsdzConnection.checkConnection();
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      SfaComfortOnlineView.this.controller.readSfaStatus();
    }
  }

  /**
   * Switches to plant mode. Before running, it checks the backend preconditions and then the PSdZ
   * connection, in that order.
   */
  private class SwitchPlantModeAction extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 5145593880955669107L;

    public SwitchPlantModeAction() {
      super(false, false);
      // A fixed literal label, unlike the read and write actions, which take their labels from
      // Messages.
      this.putValue(Action.NAME, "Plant Mode");
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      super.beforeDoActionPerformed();
      SfaUtils.checkBackendPreconditions();
      PsdzConnection.checkConnection();
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      // The controller's proxy handling runs before the mode switch itself, as it does for the
      // engineering-mode and write-package actions.
      SfaComfortOnlineView.this.controller.handleProxy();
      SfaComfortOnlineView.this.controller.switchToPlantMode();
    }
  }

  private class SwitchEngineeringModeAction extends AbstractGuiProgressAction {

    private static final long serialVersionUID = -4143299356523017283L;

    public SwitchEngineeringModeAction() {
      super(false, false);
      this.putValue(Action.NAME, "Engineering Mode");
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      super.beforeDoActionPerformed();
      SfaUtils.checkBackendPreconditions();
      PsdzConnection.checkConnection();
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      SfaComfortOnlineView.this.controller.handleProxy();
      SfaComfortOnlineView.this.controller.switchToEngineeringMode();
    }
  }

  /**
   * Switches to field mode. Unlike the plant and engineering actions, it skips both the backend
   * precondition check and the handleProxy call.
   */
  private class SwitchFieldModeAction extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 6825525807331900296L;

    public SwitchFieldModeAction() {
      super(false, false);
      this.putValue(Action.NAME, "Field Mode");
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      super.beforeDoActionPerformed();
      PsdzConnection.checkConnection();
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      SfaComfortOnlineView.this.controller.switchToFieldMode();
    }
  }

  /**
   * Writes the SFA package for the order. Its precondition step also passes the checkbox state to
   * the controller.
   */
  private class WritePackageForOrderOnlineAction extends
      AbstractGuiProgressAction {

    private static final long serialVersionUID = 6713641624053291114L;

    public WritePackageForOrderOnlineAction() {
      super(false, false);
      this.putValue(Action.NAME, Messages
          .getString("SFA.Expert.Sfa.button.writeSfaPackageForOrder"));
      this.setEnabled(false);
    }

    @Override
    protected void beforeDoActionPerformed() throws EsysException {
      super.beforeDoActionPerformed();
      SfaUtils.checkBackendPreconditions();
      PsdzConnection.checkConnection();
      // Runs only after the backend and connection checks pass. It passes the current checkbox
      // state to the controller's checkDeleteTokenSelected.
      SfaComfortOnlineView.this.controller.checkDeleteTokenSelected(
          SfaComfortOnlineView.this.getDeleteTokensOnlineCheckBox()
              .isSelected());
    }

    @Override
    protected void doActionPerformed(final ActionEvent actionEvent,
        final IProgressMonitor progressMonitor)
        throws EsysException {
      SfaComfortOnlineView.this.controller.handleProxy();
      // Reads the checkbox again at execution time, so the controller receives whatever state the
      // checkbox has when the action runs.
      SfaComfortOnlineView.this.controller.writePackageForOrder(
          SfaComfortOnlineView.this.getDeleteTokensOnlineCheckBox()
              .isSelected());
    }
  }


  /**
   * Each setName method dereferences a component field that the constructor has already built, so
   * these can be called at any time after construction. Each one replaces the component's current
   * name.
   */
  public void setNameDeleteTokensOnlineCheckBox(final String deleteTokensOnlineCheckBox) {
    this.deleteTokensOnlineCheckBox.setName(deleteTokensOnlineCheckBox);
  }
  public void setNameReadEcuModeButton(final String readEcuModeButton) {
    this.readEcuModeButton.setName(readEcuModeButton);
  }
  public void setNameReadSfaStatusButton(final String readSfaStatusButton) {
    this.readSfaStatusButton.setName(readSfaStatusButton);
  }
  public void setNameEngineeringModeButton(final String engineeringModeButton) {
    this.engineeringModeButton.setName(engineeringModeButton);
  }
  public void setNamePlantModeButton(final String plantModeButton) {
    this.plantModeButton.setName(plantModeButton);
  }
  public void setNameFieldModeButton(final String fieldModeButton) {
    this.fieldModeButton.setName(fieldModeButton);
  }
  public void setNameWriteSecureTokenButton(final String writeSecureTokenButton) {
    this.writeSecureTokenButton.setName(writeSecureTokenButton);
  }
}
