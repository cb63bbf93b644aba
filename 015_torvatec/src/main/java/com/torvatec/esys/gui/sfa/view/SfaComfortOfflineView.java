/*
 * Builds a Swing view for offline handling of ECU-mode tokens and SFA tokens, as two stacked
 * captioned sections, and sends every user command to a SfaComfortOfflineController. The
 * constructor first creates two JSON FileHandlingSupport instances and then eight progress
 * actions. It then assembles the content panel, whose lazy getters create every button, field and
 * check box, so all component fields exist once construction ends. Each action starts disabled and
 * makes one controller call; the read, field-mode and write actions first call
 * PsdzConnection.checkConnection in beforeDoActionPerformed. Callers must inject the main
 * controller and the two file controllers before use, enable the eight actions together through
 * setButtonsEnabled, and may rename components afterwards through the setName methods.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.ComfortModeSFAECUId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.SecureTokenSetFileHandler;
import com.torvatec.esys.gui.sfa.controller.SfaComfortOfflineController;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SfaComfortOfflineView extends AbstractView {

    private static final long serialVersionUID = -8347153445196750917L;

    // Actions
    private final Action readEcuModeAction;
    /**
     * Eight actions, one per command button. Each is created disabled in its own constructor, and
     * within this class only setButtonsEnabled turns them on, all together. The two reset-file
     * actions are not among them; they are built inside their button getters.
     */
    private final Action readSfaStatusAction;
    private final Action createRequestPlantModeAction;
    private final Action createRequestEngineeringModeAction;
    private final Action createRequestPackageForOrderAction;
    private final Action switchFieldModeAction;
    private final Action writeEcuModeOfflineAction;
    private final Action writeSfaTokenOfflineAction;

    // Components
    // SFA
    private JCheckBox deleteTokensOfflineCheckBox;
    /**
     * Component fields are filled lazily by their getters. Because the constructor's
     * getContentPanel call reaches every getter, all of these are non-null after construction,
     * which the setName methods at the end of the class depend on.
     */
    private JButton createReqEngModeButton;
    private JButton createReqPlantModeButton;
    private JButton fieldModeButton;
    private JButton writeEcuModeButton;
    private JButton writeSecureTokenButton;
    private JButton resetJsonEcuTokenFileButton;
    private JButton resetJsonSfaTokenFileButton;
    private JButton readEcuModeButton;
    private JButton readSfaStatusButton;
    private JButton createReqPkgForOrderButton;
    private JTextField ecuModeTextField;

    private final FileHandlingSupport ecuModeJsonFileHandlingSupport;
    private final FileHandlingSupport sfaTokenJsonFileHandlingSupport;
    // Controller
    private SfaComfortOfflineController controller;

    /**
     * Base width in pixels for buttons and the mode text field. Request buttons use 200 + 50 =
     * 250, and reset buttons use 200 / 2 = 100.
     */
    private final int BUTTON_WIDTH = 200;
    /**
     * Left and right indent in pixels for rows inside each section. Depending on the row's layout
     * it is applied as an EmptyBorder, a rigid spacer or a GridBag inset, so all rows line up at
     * the same offset.
     */
    private final int HORIZONTAL_INSET = 20;

    /**
     * Standard constructor of the view.
     */
    public SfaComfortOfflineView(Frame frame) {
        super(frame);

        // Both file supports are created before the actions and the layout because
        // getEcuModeJsonFileNamePanel and getSfaTokenJsonFileNamePanel embed their file-name
        // panels. The two supports share the module key, the label and the json extension, and
        // differ only in the panel and controller later linked to each.
        ecuModeJsonFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFACOMFORTVIEW.getKey(),
                Messages.getLabel(ModuleId.SFACOMFORTVIEW.getKey()), "json");
        AbstractFileNamePanel ecuModeJsonFileNamePanel = new DefaultFileNamePanel();
        ecuModeJsonFileNamePanel.setActionOpen(ecuModeJsonFileHandlingSupport.getActionOpen());
        ecuModeJsonFileHandlingSupport.setFileNamePanel(ecuModeJsonFileNamePanel);
        // The panel's open action comes from the support, and the support is then pointed back at
        // the same panel, so the open button and the text field both work through this one
        // support. The text field is left enabled.
        ecuModeJsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

        // Same wiring for the SFA token file, kept in a separate support so the two selected files
        // stay independent of each other.
        sfaTokenJsonFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFACOMFORTVIEW.getKey(),
                Messages.getLabel(ModuleId.SFACOMFORTVIEW.getKey()), "json");
        AbstractFileNamePanel sfaTokenJsonFileNamePanel = new DefaultFileNamePanel();
        sfaTokenJsonFileNamePanel.setActionOpen(sfaTokenJsonFileHandlingSupport.getActionOpen());
        sfaTokenJsonFileHandlingSupport.setFileNamePanel(sfaTokenJsonFileNamePanel);
        sfaTokenJsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

        // init actions
        // SFA
        this.readEcuModeAction = new ReadEcuModeAction();
        // The actions are assigned before getContentPanel runs because the button getters pass
        // these fields to setAction. If the layout were built first, the buttons would receive
        // null actions and have no text or behavior.
        this.readSfaStatusAction = new ReadSfaStatusAction();
        this.createRequestPlantModeAction = new CreateRequestPlantModeAction();
        this.createRequestEngineeringModeAction = new CreateRequestEngineeringModeAction();
        this.switchFieldModeAction = new SwitchFieldModeAction();
        this.createRequestPackageForOrderAction = new CreateRequestPackageForOrderAction();
        this.writeEcuModeOfflineAction = new WriteEcuModeOfflineAction();
        this.writeSfaTokenOfflineAction = new WriteSfaTokenOfflineAction();

        // Placing the stacked content in BorderLayout CENTER lets it take all the space the parent
        // gives this view.
        setLayout(new BorderLayout());
        this.add(getContentPanel(), BorderLayout.CENTER);

    }

    /**
     * Setter for the controller.
     *
     * @param controller
     */
    public void setController(SfaComfortOfflineController controller) {
        // This controller is called by all eight actions and both reset buttons without a null
        // check, so it must be set before any of them fires.
        this.controller = controller;
    }

    /**
     * Setter for the controller handling the JSON-File for offline use-case secure ECU-Mode
     *
     * @param fileHandlingController
     */
    public void setControllerJsonEcuModeFileHandling(SecureTokenSetFileHandler fileHandlingController) {
        if (ecuModeJsonFileHandlingSupport != null) {
            ecuModeJsonFileHandlingSupport.setControllerFileHandling(fileHandlingController);
            // A minimum size of 30 x 21 keeps the file-name field visible when its GridBag row is
            // squeezed.
            Dimension dimMinTextField = new Dimension(30, 21);
            ecuModeJsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
            // Links the file controller back to this support, so the controller, the support and
            // the file-name panel form one unit. The SFA setter below repeats the same three steps
            // for the other support.
            fileHandlingController.setSupport(ecuModeJsonFileHandlingSupport);
        }
    }

    /**
     * Setter for the controller handling the JSON-File for offline use-case sfa token
     *
     * @param fileHandlingController
     */
    public void setControllerJsonSfaTokenFileHandling(SecureTokenSetFileHandler fileHandlingController) {
        // Same wiring as the ECU-mode setter, applied to the support whose panel sits in the SFA
        // write section.
        if (sfaTokenJsonFileHandlingSupport != null) {
            sfaTokenJsonFileHandlingSupport.setControllerFileHandling(fileHandlingController);
            Dimension dimMinTextField = new Dimension(30, 21);
            sfaTokenJsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
            fileHandlingController.setSupport(sfaTokenJsonFileHandlingSupport);
        }
    }

    /**
     * To enable/disable all actions of this view.
     *
     * @param enabled
     */
    public void setButtonsEnabled(boolean enabled) {
        // Toggles all eight command actions together. A JButton follows the enabled state of its
        // Action, so no button needs to be touched here. The two reset buttons use separate
        // actions and are not affected.
        this.readEcuModeAction.setEnabled(enabled);
        this.readSfaStatusAction.setEnabled(enabled);
        this.createRequestPlantModeAction.setEnabled(enabled);
        this.createRequestEngineeringModeAction.setEnabled(enabled);
        this.createRequestPackageForOrderAction.setEnabled(enabled);
        this.switchFieldModeAction.setEnabled(enabled);
        this.writeEcuModeOfflineAction.setEnabled(enabled);
        this.writeSfaTokenOfflineAction.setEnabled(enabled);
    }

    /**
     * To set the ECU mode text in the mode text field
     *
     * @param ecuMode
     */
    public void setSecureTokenModeText(String ecuMode) {
        // The mode field is not editable, so within this class this setter is the only way its
        // text changes.
        getSecureTokenModeTextField().setText(ecuMode);
    }

    /*************************************************************************************************************************************************************
     * Panels Start
     ************************************************************************************************************************************************************/

    /**
     * This method initializes the content panel.
     *
     * @return the initialized content panel
     */
    private JPanel getContentPanel() {
        // Stacks the ECU-mode section above the SFA token section along the Y axis, with a fixed
        // 10-pixel gap between them.
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
        jPanel.add(getEcuModeOfflinePanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getSfaTokenOfflinePanel());
        return jPanel;
    }

    /**
     * This method initializes the ECU mode offline panel.
     *
     * @return the initialized ECU mode offline panel
     */
    private JPanel getEcuModeOfflinePanel() {
        // An anonymous AbstractView subclass acts as a captioned section container, with its
        // caption text taken from Messages. Every section and sub-section in this class is built
        // the same way.
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.EcuMode.Offline")) {
            private static final long serialVersionUID = 4051860407555376497L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        JPanel readEcuModePanel = new JPanel();
        readEcuModePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        readEcuModePanel.setBorder(new EmptyBorder(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET));
        // A width of 5000 is far wider than any window. In the parent's Y-axis BoxLayout the row
        // therefore stretches to the full width while its height stays between 25 and 30 pixels.
        // The same sizing recurs on the other single-button rows.
        readEcuModePanel.setMinimumSize(new Dimension(5000, 25));
        readEcuModePanel.setMaximumSize(new Dimension(5000, 30));
        readEcuModePanel.setPreferredSize(new Dimension(5000, 30));
        readEcuModePanel.add(getReadEcuModeButton());

        // Order within the section is the read row, then the create-request row, then the
        // switch/write sub-section, each separated by 5 pixels.
        jPanel.add(readEcuModePanel);
        jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        jPanel.add(getRequestEcuModePanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        jPanel.add(getSwitchEcuModeOfflinePanel());
        return jPanel;
    }

    /**
     * Creates the sub-panel for the createRequestFile functions
     *
     * @return
     */
    private JPanel getRequestEcuModePanel() {
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.EcuMode.createRequest")) {
            private static final long serialVersionUID = 384667261341150950L;
        };
        // X-axis layout so the two request buttons sit side by side. A leading HORIZONTAL_INSET
        // spacer lines them up with the FlowLayout rows that use an EmptyBorder of the same width.
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

        // Height is bounded between 30 and 60 pixels, while the width fills the section as on the
        // other rows.
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 60));
        jPanel.setPreferredSize(new Dimension(5000, 60));
        jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        jPanel.add(getCreateRequestEngineeringModeButton());
        // Fixed 10-pixel gap between the engineering-mode and plant-mode buttons.
        jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel.add(getCreateRequestPlantModeButton());
        return jPanel;
    }

    /**
     * Creates the panel with the sub-panels to switch to field mode or write the corresponding ECU-Mode tokens
     *
     * @return
     */
    private JPanel getSwitchEcuModeOfflinePanel() {
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.EcuMode.switch.offline")) {
            private static final long serialVersionUID = 6564653906954161824L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        // The field-mode row uses FlowLayout LEFT with the same inset border as the read row, so
        // its button keeps its preferred 200 x 21 size.
        JPanel fieldPanel = new JPanel();
        fieldPanel.setMinimumSize(new Dimension(5000, 25));
        fieldPanel.setMaximumSize(new Dimension(5000, 30));
        fieldPanel.setPreferredSize(new Dimension(5000, 30));
        fieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        fieldPanel.setBorder(new EmptyBorder(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET));
        fieldPanel.add(getFieldModeButton());

        // The write-ECU-mode sub-section is nested below the field-mode row inside this
        // sub-section.
        jPanel.add(fieldPanel);
        jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        jPanel.add(getWriteEcuModeOfflinePanel());
        return jPanel;
    }

    /**
     * Creates the panel with components to write ECU-Mode-Tokens to ECU-Objects
     *
     * @return
     */
    private JPanel getWriteEcuModeOfflinePanel() {
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.EcuMode.write.offline")) {
            private static final long serialVersionUID = 6564653906954161824L;
        };
        // GridBagLayout with one column (gridx 0) and three rows. A single constraints object is
        // reused, and only the fields changed before each add differ between rows.
        jPanel.setLayout(new GridBagLayout());
        jPanel.setMinimumSize(new Dimension(5000, 95));
        jPanel.setMaximumSize(new Dimension(5000, 110));
        jPanel.setPreferredSize(new Dimension(5000, 110));

        GridBagConstraints gbc = new GridBagConstraints();
        // weightx 1 gives the single column all spare width, and anchor WEST keeps rows that are
        // not filled at the left edge.
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Row 0 holds the file-name panel and the reset button, filled horizontally so the
        // file-name field grows with the window.
        jPanel.add(getEcuModeJsonFileNamePanel(), gbc);

        // Row 1 holds the mode label and text field at their natural width. The 4 extra pixels of
        // left inset and 4 of bottom inset offset it from the rows above and below.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZONTAL_INSET + 4, 4, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 1;
        jPanel.add(getModePanel(), gbc);

        // Row 2 holds the write button. Fill is still NONE from row 1, so the button keeps its 200
        // x 21 size.
        gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 2;
        jPanel.add(getWriteEcuModeOfflineButton(), gbc);

        return jPanel;
    }

    /**
     * Puts the ECU-mode file-name panel held by the support next to its reset button. The support
     * must already hold its panel, which the constructor arranges before the layout is built.
     */
    private JPanel getEcuModeJsonFileNamePanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.add(ecuModeJsonFileHandlingSupport.getFileNamePanel());
        jPanel.add(getResetJsonEcuTokenFileButton());
        return jPanel;
    }

    /**
     * Label and read-only mode field in one row. The label is fixed at 50 x 21 and is followed by
     * a HORIZONTAL_INSET gap, so the field starts 50 + 20 = 70 pixels from the row start.
     */
    private JPanel getModePanel() {
        JPanel modeJPanel = new JPanel();
        modeJPanel.setLayout(new BoxLayout(modeJPanel, BoxLayout.X_AXIS));
        int labelWidth = 50;
        // The label text is a literal rather than a Messages lookup.
        JLabel jLabel = new JLabel("Mode:");
        jLabel.setMinimumSize(new Dimension(labelWidth, 21));
        jLabel.setMaximumSize(new Dimension(labelWidth, 21));
        jLabel.setPreferredSize(new Dimension(labelWidth, 21));
        modeJPanel.add(jLabel);
        modeJPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 5)));
        modeJPanel.add(getSecureTokenModeTextField());
        return modeJPanel;
    }

    /**
     * This method initializes the SFA token offline panel.
     *
     * @return the initialized SFA token offline panel
     */
    private JPanel getSfaTokenOfflinePanel() {
        // Same structure as the ECU-mode section: a read row, a request row and a write
        // sub-section, separated by 5-pixel gaps.
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.Sfa.Offline")) {
            private static final long serialVersionUID = -8060722268394957044L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        JPanel readSfaStatusPanel = new JPanel();
        readSfaStatusPanel.setMinimumSize(new Dimension(5000, 25));
        readSfaStatusPanel.setMaximumSize(new Dimension(5000, 30));
        readSfaStatusPanel.setPreferredSize(new Dimension(5000, 30));
        // Unlike the ECU-mode read row, this row uses an X-axis BoxLayout. There the button's
        // width is capped by its 200 x 21 maximum size rather than set from its preferred size by
        // FlowLayout.
        readSfaStatusPanel.setLayout(new BoxLayout(readSfaStatusPanel, BoxLayout.X_AXIS));
        readSfaStatusPanel.setBorder(new EmptyBorder(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET));
        readSfaStatusPanel.add(getReadSfaStatusButton());

        jPanel.add(readSfaStatusPanel);
        jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        jPanel.add(getRequestPackageForOrderPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        jPanel.add(getWriteSfaTokenOfflinePanel());
        return jPanel;
    }

    /**
     * Panel for the request package for order request function.
     *
     * @return
     */
    private JPanel getRequestPackageForOrderPanel() {
        // A single request button, indented by HORIZONTAL_INSET like the ECU-mode request row.
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.Sfa.createRequest")) {
            private static final long serialVersionUID = 2985194556213637549L;
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.setMinimumSize(new Dimension(5000, 30));
        jPanel.setMaximumSize(new Dimension(5000, 60));
        jPanel.setPreferredSize(new Dimension(5000, 60));
        jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        jPanel.add(getCreateRequestPackageForOrderButton());
        return jPanel;
    }

    /**
     * Panel for the write-token offline function.
     *
     * @return
     */
    private JPanel getWriteSfaTokenOfflinePanel() {
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Comfort.Sfa.write.offline")) {
            private static final long serialVersionUID = 2433483215830889140L;
        };
        jPanel.setLayout(new GridBagLayout());
        jPanel.setMinimumSize(new Dimension(5000, 95));
        jPanel.setMaximumSize(new Dimension(5000, 110));
        jPanel.setPreferredSize(new Dimension(5000, 110));

        GridBagConstraints gbc = new GridBagConstraints();
        // Same one-column, three-row GridBag scheme as the ECU-mode write panel, except that row 0
        // holds the delete-token check box.
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Fill is still the GridBagConstraints default of NONE, so the check box keeps its natural
        // width at the left edge.
        jPanel.add(getDeleteTokensOfflineCheckBox(), gbc);

        // Row 1 fills horizontally so the SFA file-name field widens with the window.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 1;
        jPanel.add(getSfaTokenJsonFileNamePanel(), gbc);

        // Row 2 resets fill to NONE so the write button is not stretched by the horizontal fill
        // set for row 1.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 2;
        jPanel.add(getWriteSfaTokenOfflineButton(), gbc);
        return jPanel;
    }

    private JPanel getSfaTokenJsonFileNamePanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        // Height is capped at 50 pixels; the width is left to the horizontal fill of its GridBag
        // row.
        jPanel.setMaximumSize(new Dimension(5000, 50));
        jPanel.add(sfaTokenJsonFileHandlingSupport.getFileNamePanel());
        jPanel.add(getResetJsonSfaTokenFileButton());
        return jPanel;
    }

    /*************************************************************************************************************************************************************
     * Panels End
     ************************************************************************************************************************************************************/

    /*************************************************************************************************************************************************************
     * Start SFA
     ************************************************************************************************************************************************************/

    /**
     * Initializes and returns the jCheckBox for deleting the current tokens offline in ECU
     *
     * @return
     */
    private JCheckBox getDeleteTokensOfflineCheckBox() {
        // Created once and read by WriteSfaTokenOfflineAction both in its pre-check and in the
        // write itself, so its selection decides the delete-token flag passed to the controller.
        if (this.deleteTokensOfflineCheckBox == null) {
            this.deleteTokensOfflineCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkBox.deleteToken"));
        }
        return this.deleteTokensOfflineCheckBox;
    }

    /**
     * Initializes and returns the JTextField showing the ECU Mode.
     *
     * @return
     */
    private JTextField getSecureTokenModeTextField() {
        // Fixed at 200 x 21 and not editable; its content only ever comes from
        // setSecureTokenModeText.
        if (this.ecuModeTextField == null) {
            this.ecuModeTextField = new JTextField();
            this.ecuModeTextField.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
            this.ecuModeTextField.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.ecuModeTextField.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.ecuModeTextField.setEditable(false);
        }
        return this.ecuModeTextField;
    }

    /**
     * Initializes and returns the button for create request for ECU Mode (Engineering).
     *
     * @return the initialized button for create request for ECU Mode (Engineering)
     */
    private JButton getCreateRequestEngineeringModeButton() {
        // Like every getter in this block, it builds the component on the first call and returns
        // the same instance afterwards. The constructor's layout pass makes that first call.
        if (this.createReqEngModeButton == null) {
            int width = BUTTON_WIDTH + 50; // 250
            this.createReqEngModeButton = new JButton();
            this.createReqEngModeButton.setPreferredSize(new Dimension(width, 21));
            this.createReqEngModeButton.setMaximumSize(new Dimension(width, 21));
            this.createReqEngModeButton.setAction(createRequestEngineeringModeAction);
            // The component name comes from ComfortModeSFAECUId and can be replaced later through
            // setNameCreateReqEngModeButton.
            this.createReqEngModeButton.setName(ComfortModeSFAECUId.OFFLINE_CREATE_REQUEST_ENGINEERING_MODE.getId());
        }
        return this.createReqEngModeButton;
    }

    /**
     * Initializes and returns the button for create request for ECU Mode (Plant).
     *
     * @return the initialized button for create request for ECU Mode (Plant)
     */
    private JButton getCreateRequestPlantModeButton() {
        // Same construction as the engineering-mode button, bound to the plant-mode action and
        // given its own ComfortModeSFAECUId name.
        if (this.createReqPlantModeButton == null) {
            int width = BUTTON_WIDTH + 50; // 250
            this.createReqPlantModeButton = new JButton();
            this.createReqPlantModeButton.setPreferredSize(new Dimension(width, 21));
            this.createReqPlantModeButton.setMaximumSize(new Dimension(width, 21));
            this.createReqPlantModeButton.setAction(createRequestPlantModeAction);
            this.createReqPlantModeButton.setName(ComfortModeSFAECUId.OFFLINE_CREATE_REQUEST_PLANT_MODE.getId());
        }
        return this.createReqPlantModeButton;
    }

    /**
     * Initializes and returns the button to switch the ECU Mode to field mode.
     *
     * @return the initialized button to switch the ECU Mode to field mode
     */
    private JButton getFieldModeButton() {
        // No minimum size is set; the FlowLayout row places the button at its 200 x 21 preferred
        // size.
        if (this.fieldModeButton == null) {
            this.fieldModeButton = new JButton();
            this.fieldModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.fieldModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.fieldModeButton.setAction(switchFieldModeAction);
            this.fieldModeButton.setName(ComfortModeSFAECUId.OFFLINE_FIELD_MODE.getId());
        }
        return this.fieldModeButton;
    }

    /**
     * Initializes and returns the button for create request package for order.
     *
     * @return the initialized button for create request for package order
     */
    private JButton getCreateRequestPackageForOrderButton() {
        // No component name is assigned here, unlike most buttons, so it only gets one through
        // setNameCreateReqPkgForOrderButton.
        if (this.createReqPkgForOrderButton == null) {
            this.createReqPkgForOrderButton = new JButton();

            int width = BUTTON_WIDTH + 50; // 250
            this.createReqPkgForOrderButton.setMinimumSize(new Dimension(width, 21));
            this.createReqPkgForOrderButton.setMaximumSize(new Dimension(width, 21));
            this.createReqPkgForOrderButton.setPreferredSize(new Dimension(width, 21));
            this.createReqPkgForOrderButton.setAction(createRequestPackageForOrderAction);
        }
        return this.createReqPkgForOrderButton;
    }

    /**
     * Initializes and returns the button for write ECU Mode offline.
     *
     * @return the initialized button for write ECU Mode offline
     */
    private JButton getWriteEcuModeOfflineButton() {
        // Minimum, maximum and preferred sizes are all 200 x 21, so the button keeps that size in
        // its GridBag row. No component name is set here.
        if (this.writeEcuModeButton == null) {
            this.writeEcuModeButton = new JButton();
            this.writeEcuModeButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeEcuModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeEcuModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeEcuModeButton.setAction(writeEcuModeOfflineAction);
        }
        return this.writeEcuModeButton;
    }

    /**
     * Initializes and returns the button for write SFA Token offline.
     *
     * @return the initialized button for write SFA Token offline
     */
    private JButton getWriteSfaTokenOfflineButton() {
        // Bound to WriteSfaTokenOfflineAction, which reads the delete-token check box each time it
        // fires.
        if (this.writeSecureTokenButton == null) {
            this.writeSecureTokenButton = new JButton();
            this.writeSecureTokenButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeSecureTokenButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeSecureTokenButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.writeSecureTokenButton.setAction(writeSfaTokenOfflineAction);
            this.writeSecureTokenButton.setName(ComfortModeSFAECUId.OFFLINE_WRITE_SFA_TOKEN.getId());
        }
        return this.writeSecureTokenButton;
    }

    /**
     * Initializes and returns the button for reset the selected ECU-Mode token offline file.
     *
     * @return the initialized button for reset ECU-Mode FILE
     */
    private JButton getResetJsonEcuTokenFileButton() {
        if (resetJsonEcuTokenFileButton == null) {
            // The reset button uses its own AbstractGuiAction rather than one of the eight
            // progress actions, so setButtonsEnabled leaves it untouched and it remains enabled.
            int resetButtonWidth = BUTTON_WIDTH / 2; // 100
            this.resetJsonEcuTokenFileButton = new JButton();
            this.resetJsonEcuTokenFileButton.setMaximumSize(new Dimension(resetButtonWidth, 21));
            this.resetJsonEcuTokenFileButton.setPreferredSize(new Dimension(resetButtonWidth, 21));

            AbstractGuiAction resetFileAction = new AbstractGuiAction() {

                private static final long serialVersionUID = 369567358021770341L;

                @Override
                protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                    // Delegates to the main controller, not to the file controller given to
                    // setControllerJsonEcuModeFileHandling, so setController must have been called
                    // first.
                    controller.resetJsonEcuModeFile();
                }
            };
            // The button text is set on the action because a JButton takes its text from its
            // Action.
            resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));

            this.resetJsonEcuTokenFileButton.setAction(resetFileAction);
            // Explicitly enabled after setAction, so the button is usable as soon as it is shown.
            this.resetJsonEcuTokenFileButton.setEnabled(true);
        }
        return resetJsonEcuTokenFileButton;
    }

    /**
     * Initializes and returns the button for reset the selected SFA-Token offline file.
     *
     * @return the initialized button for reset SFA-Token FILE
     */
    private JButton getResetJsonSfaTokenFileButton() {
        // Same construction as the ECU-mode reset button, but it calls resetJsonSfaTokenFile on
        // the controller.
        if (resetJsonSfaTokenFileButton == null) {
            int resetButtonWidth = BUTTON_WIDTH / 2; // 100
            this.resetJsonSfaTokenFileButton = new JButton();
            this.resetJsonSfaTokenFileButton.setMaximumSize(new Dimension(resetButtonWidth, 21));
            this.resetJsonSfaTokenFileButton.setPreferredSize(new Dimension(resetButtonWidth, 21));

            AbstractGuiAction resetFileAction = new AbstractGuiAction() {

                private static final long serialVersionUID = 4810536450011034697L;

                @Override
                protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                    controller.resetJsonSfaTokenFile();
                }
            };
            resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));

            this.resetJsonSfaTokenFileButton.setAction(resetFileAction);
            this.resetJsonSfaTokenFileButton.setEnabled(true);
        }
        return resetJsonSfaTokenFileButton;
    }

    /**
     * Initializes and returns the button for read ECU Mode.
     *
     * @return the initialized button for read ECU Mode
     */
    private JButton getReadEcuModeButton() {
        // Bound to ReadEcuModeAction, which starts disabled, so this button stays inactive until
        // setButtonsEnabled(true) is called.
        if (this.readEcuModeButton == null) {
            this.readEcuModeButton = new JButton();
            this.readEcuModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.readEcuModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.readEcuModeButton.setAction(readEcuModeAction);
            this.readEcuModeButton.setName(ComfortModeSFAECUId.OFFLINE_READ_ECU_MODE.getId());
        }
        return this.readEcuModeButton;
    }

    /**
     * Initializes and returns the button for read SFA Ist Stand.
     *
     * @return the initialized button for read SFA ist stand
     */
    private JButton getReadSfaStatusButton() {
        // Bound to ReadSfaStatusAction. It sits in an X-axis BoxLayout row, where its 200 x 21
        // maximum size caps its width.
        if (this.readSfaStatusButton == null) {
            this.readSfaStatusButton = new JButton();
            this.readSfaStatusButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            this.readSfaStatusButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            this.readSfaStatusButton.setAction(readSfaStatusAction);
            this.readSfaStatusButton.setName(ComfortModeSFAECUId.OFFLINE_READ_SFA_IST_STAND.getId());
        }
        return this.readSfaStatusButton;
    }

    /*************************************************************************************************************************************************************
     * End SFA
     ************************************************************************************************************************************************************/

    /*************************************************************************************************************************************************************
     * Start Actions
     ************************************************************************************************************************************************************/
    private class ReadEcuModeAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -349153135048599428L;

        /**
         * Reads the ECU mode through the controller. The two boolean arguments are passed
         * unchanged to AbstractGuiProgressAction, as in every action below.
         */
        public ReadEcuModeAction() {
            super(false, false);
            putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readEcuMode"));
            // Starts disabled; setButtonsEnabled(true) is needed before the button reacts.
            setEnabled(false);
        }

        /**
         * Calls the superclass hook first and then PsdzConnection.checkConnection, both ahead of
         * the controller call in doActionPerformed.
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // The progress monitor is received but not passed on; the controller call takes no
            // arguments.
            controller.readEcuMode();
        }
    }

    /**
     * Same pattern as ReadEcuModeAction: a connection check in beforeDoActionPerformed, then
     * controller.readSfaStatus.
     */
    private class ReadSfaStatusAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -4938700254215730102L;

        public ReadSfaStatusAction() {
            super(false, false);
            putValue(Action.NAME, Messages.getString("SFA.Comfort.Sfa.readIstStatus"));
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.readSfaStatus();
        }
    }

    /**
     * The request-file actions override only doActionPerformed, so no PsdzConnection check is made
     * before their controller call.
     */
    private class CreateRequestPlantModeAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 5145593880955669107L;

        public CreateRequestPlantModeAction() {
            super(false, false);
            putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestPlant"));

            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.createRequestFilePlantMode();
        }

    }

    /**
     * Same as the plant-mode request action, but it calls the engineering-mode request method.
     */
    private class CreateRequestEngineeringModeAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -4143299356523017283L;

        public CreateRequestEngineeringModeAction() {
            super(false, false);
            putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestEngineering"));

            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.createRequestFileEngineeringMode();
        }

    }

    /**
     * Same shape as the other request actions. In the SFA section it is the only action without a
     * connection check.
     */
    private class CreateRequestPackageForOrderAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -6604912746166578468L;

        public CreateRequestPackageForOrderAction() {
            super(false, false);
            putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestPackageForOrder"));

            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.createRequestFilePackageForOrder();
        }

    }

    private class SwitchFieldModeAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 6825525807331900296L;

        public SwitchFieldModeAction() {
            super(false, false);
            // The label is a literal rather than a Messages lookup, unlike the other actions.
            putValue(Action.NAME, "Field Mode");
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.switchToFieldMode();
        }

    }

    /**
     * Checks the connection like the read actions, then calls writeEcuModeTokensToEcusOffline on
     * the controller.
     */
    private class WriteEcuModeOfflineAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = -374243036239062478L;

        public WriteEcuModeOfflineAction() {
            super(false, false);

            putValue(Action.NAME, Messages.getString("SFA.Comfort.SecureEcuMode.button.sendTokenToEcu"));
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.writeEcuModeTokensToEcusOffline();
        }
    }

    private class WriteSfaTokenOfflineAction extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 6713641624053291114L;

        public WriteSfaTokenOfflineAction() {
            super(false, false);

            putValue(Action.NAME, Messages.getString("SFA.Expert.Sfa.button.writeTokenFile"));
            setEnabled(false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The order is fixed: the superclass hook, then the connection check, then
            // controller.checkDeleteTokenSelected with the current check box state. All three run
            // before doActionPerformed starts the write.
            super.beforeDoActionPerformed();
            PsdzConnection.checkConnection();

            // let the controller check the delete-token selection before writing
            controller.checkDeleteTokenSelected(getDeleteTokensOfflineCheckBox().isSelected());
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Reads the check box again instead of reusing the value from beforeDoActionPerformed,
            // so writeSfaTokenSet receives its state at this moment.
            controller.writeSfaTokenSet(getDeleteTokensOfflineCheckBox().isSelected());
        }
    }
    /*************************************************************************************************************************************************************
     * End Actions
     ************************************************************************************************************************************************************/

    /*************************************************************************************************************************************************************
     * Start name specification of components
     ************************************************************************************************************************************************************/

    // SFA
    public void setNameReadEcuModeButton(String name) {
        // The setters in this block rename components after construction. They dereference the
        // fields directly and rely on getContentPanel having created every component in the
        // constructor.
        readEcuModeButton.setName(name);
    }

    public void setNameCreateReqEngModeButton(String name) {
        createReqEngModeButton.setName(name);
    }

    public void setNameCreateReqPlantModeButton(String name) {
        createReqPlantModeButton.setName(name);
    }

    public void setNameFieldModeButton(String name) {
        fieldModeButton.setName(name);
    }

    public void setNameWriteEcuModeButton(String name) {
        writeEcuModeButton.setName(name);
    }

    public void setNameWriteSecureTokenButton(String name) {
        writeSecureTokenButton.setName(name);
    }

    /**
     * The reset buttons get no name in their getters, so this setter and the SFA one below are
     * their only source of a name.
     */
    public void setNameResetJsonEcuTokenFileButton(String name) {
        resetJsonEcuTokenFileButton.setName(name);
    }

    public void setNameResetJsonSfaTokenFileButton(String name) {
        resetJsonSfaTokenFileButton.setName(name);
    }

    public void setNameReadSfaStatusButton(String name) {
        readSfaStatusButton.setName(name);
    }

    public void setNameCreateReqPkgForOrderButton(String name) {
        createReqPkgForOrderButton.setName(name);
    }

    public void setNameDeleteTokensOfflineCheckBox(String name) {
        deleteTokensOfflineCheckBox.setName(name);
    }

    public void setNameEcuModeTextField(String name) {
        ecuModeTextField.setName(name);
    }

    //other elements
    public void setNameTextFieldEcuModeFilePanel(String name) {
        // Delegates to the file-name panel held by the support. The constructor already stored
        // that panel, so these four setters work even before the file controllers are set.
        ecuModeJsonFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameLoadButtonEcuModeFilePanel(String name) {
        ecuModeJsonFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    /**
     * Same as the ECU-mode file setters, applied to the SFA token file panel.
     */
    public void setNameTextFieldSfaTokenFileNamePanel(String name) {
        sfaTokenJsonFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameLoadButtonSfaTokenFileNamePanel(String name) {
        sfaTokenJsonFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }
    /*************************************************************************************************************************************************************
     * End name specification of components
     ************************************************************************************************************************************************************/
}
