/*
 * Builds a Swing form with three headed sections stacked top to bottom: creating token request
 * files, sending a JSON token-set file to a backend, and reading, deleting, clearing or verifying
 * tokens. Each button is bound to one Action, and that Action's work step forwards to a matching
 * controller method. The read, delete, clear and verify actions first call
 * PsdzConnection.checkConnection, and the send action first calls
 * SfaUtils.checkBackendPreconditions. Buttons are created once, on first use, and reused by the
 * name setters, so renaming reaches the components already on screen. The controller arrives only
 * through setController and must be set before any button is pressed.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.SFAECUModeExtendedId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.SfaExpertTokenManagementController;

import java.awt.BorderLayout;
import java.awt.Dimension;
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

/**
 * Lays itself out as a BorderLayout whose center holds the whole stacked content panel built by
 * getContentPanel.
 */
public class SfaExpertTokenManagementView extends AbstractView{

	/** Constants		       	*/
	
	private static final long serialVersionUID = -7189262332905176856L;
	
	/** variables        		*/
	
	private final transient Action createRequestPackageForOrderAction;
	/**
	 * The constructor creates these Action fields before it builds the layout. The lazy button
	 * getters bind them with setAction, so in the reverse order the buttons would be bound to null
	 * actions.
	 */
	private final transient Action createRequestEngineeringModeAction;
	private final transient Action createRequestPlantModeAction;
	private final transient Action sendTokenToBackendAction;
	private final transient Action readSfaStatusAction;
	private final transient Action readEcuModeAction;
	private final transient Action readSecureTokenDetailsAction;
	private final transient Action clearTokenAction;
	private final transient Action deleteTokenAction;
	private final transient Action verifyTokensAndVinAction;
	/**
	 * Owns the file name panel for the JSON token-set file. The constructor creates it before the
	 * layout because getJsonFileNamePanel reads its panel while the send section is built.
	 */
	private final transient FileHandlingSupport jsonFileHandlingSupport;
	/**
	 * Width in pixels for the send, read and verify buttons. The create-request, delete and clear
	 * buttons use a local width of 250 instead.
	 */
	private final int BUTTON_WIDTH = 200;
	/**
	 * Gap in pixels before the first component of each row. The send section's grid also uses it
	 * as its left and right insets.
	 */
	private final int HORIZONTAL_INSET = 20;
	
	/**
	 * Assigned only through setController and used without a null check by every action and by the
	 * reset button's action.
	 */
	private SfaExpertTokenManagementController controller;

	/**
	 * Like the buttons below, created by its getter on first call and then reused, so setName and
	 * setSelected reach the instance that sits in the layout.
	 */
	private transient JCheckBox tokenRebuildCheckBox;
	
	private transient JButton createRequestPackageForOrderButton;
	private transient JButton createRequestEngineeringModeButton;
	private transient JButton createRequestPlantModeButton;
	private transient JButton resetJsonFileButton;
	private transient JButton sendRequestFileToBackendButton;
	private transient JButton readSfaStateButton;
	private transient JButton readEcuModeButton;
	private transient JButton readSecureTokeDetailsButton;
	private transient JButton deleteTokenButton;
	private transient JButton clearTokenButton;
	private transient JButton verifyTokensAndVinButton;

	/** public methods  		*/
	
	public SfaExpertTokenManagementView(final Frame frame) {
        super(frame);

		// Creates the file handling support, passing the SFAEXPERTVIEW module key, that key's
		// localized label and the string json.
		jsonFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");

		// The panel is built without its own label because the send section places a separate
		// label above it. Its open button uses the support's open action, and the support keeps
		// the panel so later calls can reach its text field and open button.
		final AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		fileNamePanel.setActionOpen(jsonFileHandlingSupport.getActionOpen());
		jsonFileHandlingSupport.setFileNamePanel(fileNamePanel);
		// Enables the file name text field explicitly, so a path can be typed as well as chosen
		// through the open action.
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

		// All ten actions are inner classes, so each one reads this view's controller field at the
		// moment it runs, not at construction.
		createRequestPackageForOrderAction = new CreateRequestPackageForOrderAction();
		createRequestEngineeringModeAction = new CreateRequestEngineeringModeAction();
		createRequestPlantModeAction = new CreateRequestPlantModeAction();
		sendTokenToBackendAction = new SendTokensToBackendAction();
		readSfaStatusAction = new ReadSfaStatusAction();
		readEcuModeAction = new ReadEcuModeAction();
		readSecureTokenDetailsAction = new ReadSecureTokenDetailsAction();
		clearTokenAction = new ClearTokenAction();
		deleteTokenAction = new DeleteTokenAction();
		verifyTokensAndVinAction = new VerifyTokensAndVinAction();

		// Layout is built last, once the file handling support and every action field exist.
		setLayout(new BorderLayout());
        add(getContentPanel(), BorderLayout.CENTER);
	}
	
	/**
	 * Stores the controller that every action delegates to. Call it before the view can be used,
	 * because the actions dereference this field directly.
	 */
	public void setController(final SfaExpertTokenManagementController controller) {
		this.controller = controller;
	}

	/**
	 * Links the support and the given controller in both directions: the support receives the
	 * controller, and the controller gets the support back through setSupport. The file name text
	 * field is also given a minimum size of 30 by 21 pixels.
	 */
	public void setControllerJsonFileHandling (final JsonFileHandlingController fhcJson) {
		if (jsonFileHandlingSupport != null) {
			jsonFileHandlingSupport.setControllerFileHandling(fhcJson);

			final Dimension dimMinTextField = new Dimension(30, 21);
			
			jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
			fhcJson.setSupport(jsonFileHandlingSupport);
		}
	}

	/**
	 * Lets the controller set the rebuild check box. The order action reads its state each time it
	 * runs.
	 */
	public void setRebuildCheckBoxSelected(final boolean selected) {
		getTokenRebuildCheckBox().setSelected(selected);
	}

	/**
	 * Switches the ten token actions on or off together; a button bound with setAction follows its
	 * action's enabled state. The reset button's action is not in this list, so this call leaves
	 * it unchanged.
	 */
	public void setButtonsEnabled(final boolean enabled) {

		createRequestPackageForOrderAction.setEnabled(enabled);
		createRequestEngineeringModeAction.setEnabled(enabled);
		createRequestPlantModeAction.setEnabled(enabled);
		sendTokenToBackendAction.setEnabled(enabled);
		readSfaStatusAction.setEnabled(enabled);
		readEcuModeAction.setEnabled(enabled);
		readSecureTokenDetailsAction.setEnabled(enabled);
		deleteTokenAction.setEnabled(enabled);
		clearTokenAction.setEnabled(enabled);
		verifyTokensAndVinAction.setEnabled(enabled);
	}

    /** private methods  		*/

    private JPanel getContentPanel() {

        // Stacks the request, send and ECU-side sections vertically with 10-pixel rigid gaps
        // between them.
        final JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        jPanel.add(getTokenRequestPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getSendRequestToBackendPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getEditSfaOrEcuMode());
        return jPanel;
    }

    /**
     * Request section: the order row with check box and button, a 10-pixel gap, then the
     * engineering and plant mode row.
     */
    private JPanel getTokenRequestPanel() {

        final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.TokenManager.title.createRequest")) { private static final long serialVersionUID = -2093678425023818775L; };
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.add(getRequestPackageForOrderPanel());
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		jPanel.add(getRequestEcuModePanel());
		return jPanel;
    }

    private JPanel getRequestPackageForOrderPanel() {

        final JPanel jPanel = new AbstractView(getFrame(), "") { private static final long serialVersionUID = 6486150446533352125L; };

		// A maximum width of 5000 lets the vertical BoxLayout stretch this row across the window.
		// The height stays between 30 and 50 pixels, so extra vertical space does not go to this
		// row.
		jPanel.setMinimumSize(new Dimension(5000, 30));
		jPanel.setMaximumSize(new Dimension(5000, 50));
		jPanel.setPreferredSize(new Dimension(5000, 50));
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

		// Row order: 20-pixel inset, rebuild check box, 10-pixel gap, then the 250-pixel create
		// button.
		jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
		jPanel.add(getTokenRebuildCheckBox());
		jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanel.add(getCreateRequestPackageForOrderButton());

		return jPanel;
    }

    private JPanel getRequestEcuModePanel() {

        // A plain JPanel, unlike the other rows, so this row gets no heading string. Its height is
        // held between 20 and 35 pixels.
        final JPanel jPanel = new JPanel();
        jPanel.setMinimumSize(new Dimension(5000, 20));
        jPanel.setMaximumSize(new Dimension(5000, 35));
        jPanel.setPreferredSize(new Dimension(5000, 35));
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

        // 20-pixel inset, engineering mode button, 10-pixel gap, plant mode button; both buttons
        // are 250 pixels wide.
        jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        jPanel.add(getCreateRequestEngineeringModeButton());
        jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel.add(getCreateRequestPlantModeButton());
        return jPanel;
    }

    /**
     * Send section is a one-column GridBagLayout with three rows: label, file name panel with
     * reset button, and send button. Its height is held between 95 and 115 pixels.
     */
    private JPanel getSendRequestToBackendPanel() {

    	final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.TokenManager.title.sendRequestToBackend")) { private static final long serialVersionUID = 6486150446533352125L; };
		jPanel.setLayout(new GridBagLayout());

		jPanel.setMinimumSize(new Dimension(5000, 95));
		jPanel.setMaximumSize(new Dimension(5000, 115));
		jPanel.setPreferredSize(new Dimension(5000, 115));

		// The label is wrapped in its own JPanel so it occupies a single grid cell.
		final JPanel tokenFileLabel = new JPanel();
		tokenFileLabel.add(new JLabel(Messages.getString("SFA.Expert.Sfa.label.tokenSetFile")));

		final GridBagConstraints gbc = new GridBagConstraints();

		// weightx 1.0 gives the only column all spare width, and WEST anchors each cell to the
		// left. The same constraints object is reused, so these settings carry over to the later
		// rows.
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		// Row 0 keeps its natural size because fill is still at its default of NONE here.
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(tokenFileLabel, gbc);

		// HORIZONTAL fill stretches the file name row across the cell, so in a 600-pixel-wide cell
		// it gets 600 minus 20 minus 20, that is 560 pixels.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanel.add(getJsonFileNamePanel(), gbc);

		// Fill must go back to NONE here; otherwise the reused constraints would stretch the send
		// button past its fixed 200-pixel width.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanel.add(getSendRequestFileToBackendButton(), gbc);

		return jPanel;
    }

    /**
     * ECU-side section: read row, delete and clear row, and verify row, each a headed sub-panel 30
     * to 60 pixels tall, separated by 10-pixel gaps.
     */
    private JPanel getEditSfaOrEcuMode() {

        final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.TokenManager.title.editSfaEcuMode")) { private static final long serialVersionUID = -7383154716293739126L; };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

        jPanel.add(getEcuReadPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getClearDeleteTokenPanel());
        jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        jPanel.add(getVerifiyEcuPanel());
        return jPanel;
    }

    /**
     * Three 200-pixel read buttons after the 20-pixel inset, with 10-pixel gaps between them.
     */
    private JPanel getEcuReadPanel() {

    	final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("gui.READ")) { private static final long serialVersionUID = 8744541454604520227L; };

		jPanel.setMinimumSize(new Dimension(5000, 30));
		jPanel.setMaximumSize(new Dimension(5000, 60));
		jPanel.setPreferredSize(new Dimension(5000, 60));
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

		jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
		jPanel.add(getReadSfaStateButton());
		jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanel.add(getReadEcuModeButton());
		jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanel.add(getReadSecureTokenDetailsButton());
		return jPanel;
    }

    private JPanel getClearDeleteTokenPanel() {

    	// Delete sits left of clear in this row, each button 250 pixels wide.
    	final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.TokenManager.title.deleteClear")) { private static final long serialVersionUID = 1714030023573810792L; };
		jPanel.setMinimumSize(new Dimension(5000, 30));
		jPanel.setMaximumSize(new Dimension(5000, 60));
		jPanel.setPreferredSize(new Dimension(5000, 60));
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

		jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
		jPanel.add(getDeleteTokenButton());
		jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanel.add(getClearTokenButton());

		return jPanel;
    }

    /**
     * Row holding only the verify button, after the 20-pixel inset.
     */
    private JPanel getVerifiyEcuPanel() {

    	final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.TokenManager.title.verify")) { private static final long serialVersionUID = 920275818322365973L; };
		jPanel.setMinimumSize(new Dimension(5000, 30));
		jPanel.setMaximumSize(new Dimension(5000, 60));
		jPanel.setPreferredSize(new Dimension(5000, 60));
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

		jPanel.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
		jPanel.add(getVerifyTokensAndVinButton());

		return jPanel;
    }
	
	/**
	 * Puts the support's file name panel, the one set up in the constructor, and the reset button
	 * side by side on the X axis.
	 */
	private JPanel getJsonFileNamePanel() {

		final JPanel jPanelFileHandlingWithResetButton = new JPanel();
		jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
		jPanelFileHandlingWithResetButton.add(jsonFileHandlingSupport.getFileNamePanel());
		jPanelFileHandlingWithResetButton.add(getResetJsonResponseFileButton());
		return jPanelFileHandlingWithResetButton;
	}

    /**
     * Creates the check box once with its localized text. setRebuildCheckBoxSelected, the name
     * setter and the order action all go through this getter.
     */
    private JCheckBox getTokenRebuildCheckBox() {

		if (tokenRebuildCheckBox == null) {
			tokenRebuildCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkBox.tokenRebuild"));
		}
		return tokenRebuildCheckBox;
	}
    
    /**
     * The reset action is an AbstractGuiAction rather than a progress action. It is built here and
     * not held in a field, so setButtonsEnabled never reaches it; it is enabled when created.
     */
    private JButton getResetJsonResponseFileButton() {

 		if (resetJsonFileButton == null) {
 			resetJsonFileButton = new JButton();
 			final AbstractGuiAction resetFileAction = new AbstractGuiAction() {
				private static final long serialVersionUID = -279737904743930005L;

				@Override
				protected void doActionPerformed(ActionEvent event, final IProgressMonitor monitor) throws EsysException {
					// Asks the controller to reset the JSON response file.
					controller.resetJsonResponseFile();
				}};
 			// The button text comes from the action's NAME value once setAction binds it.
 			resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			resetJsonFileButton.setAction(resetFileAction);
 			resetJsonFileButton.setEnabled(true);
 		}
 		return resetJsonFileButton;
 	}

    /**
     * Builds the order button once: 250 by 21 pixels preferred and maximum, bound to its action,
     * and given a default component name from SFAECUModeExtendedId that setRequestCreatePanelNames
     * may later replace.
     */
    private JButton getCreateRequestPackageForOrderButton() {

		if (createRequestPackageForOrderButton == null) {
			final int width = 250;
			createRequestPackageForOrderButton = new JButton();
			createRequestPackageForOrderButton.setPreferredSize(new Dimension(width, 21));
			createRequestPackageForOrderButton.setMaximumSize(new Dimension(width, 21));
			createRequestPackageForOrderButton.setAction(createRequestPackageForOrderAction);
			createRequestPackageForOrderButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_CREATE_REQUEST_SFA_DEFAULTVALUE.getId());
		}
		return createRequestPackageForOrderButton;
	}

    /**
     * Same pattern as the order button, 250 pixels wide, bound to the engineering mode action.
     */
    private JButton getCreateRequestEngineeringModeButton() {

		if (createRequestEngineeringModeButton == null) {
			final int width = 250;
			createRequestEngineeringModeButton = new JButton();
			createRequestEngineeringModeButton.setPreferredSize(new Dimension(width, 21));
			createRequestEngineeringModeButton.setMaximumSize(new Dimension(width, 21));
			createRequestEngineeringModeButton.setAction(createRequestEngineeringModeAction);
			createRequestEngineeringModeButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_CREATE_REQUEST_ENGINEERING_MODE.getId());
		}
		return createRequestEngineeringModeButton;
	}

	/**
	 * Same pattern, 250 pixels wide, bound to the plant mode action.
	 */
	private JButton getCreateRequestPlantModeButton() {

		if (createRequestPlantModeButton == null) {
			final int width = 250;
			createRequestPlantModeButton = new JButton();
			createRequestPlantModeButton.setPreferredSize(new Dimension(width, 21));
			createRequestPlantModeButton.setMaximumSize(new Dimension(width, 21));
			createRequestPlantModeButton.setAction(createRequestPlantModeAction);
			createRequestPlantModeButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_CREATE_REQUEST_PLANT_MODE.getId());
		}
		return createRequestPlantModeButton;
	}

    /**
     * The send button also gets a 200-pixel minimum width, so it keeps 200 by 21 in its grid cell,
     * where fill is NONE.
     */
    private JButton getSendRequestFileToBackendButton() {

		if (sendRequestFileToBackendButton == null) {
			sendRequestFileToBackendButton = new JButton();
			sendRequestFileToBackendButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
			sendRequestFileToBackendButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			sendRequestFileToBackendButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));

			sendRequestFileToBackendButton.setAction(sendTokenToBackendAction);
			sendRequestFileToBackendButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_SEND_TOKENSET_TO_BACKEND.getId());
		}
		return sendRequestFileToBackendButton;
	}

	/**
	 * Preferred and maximum size are 200 by 21; the X-axis BoxLayout caps it at that maximum.
	 */
	private JButton getReadSfaStateButton() {

		if (readSfaStateButton == null) {
			readSfaStateButton = new JButton();
			readSfaStateButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			readSfaStateButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));

			readSfaStateButton.setAction(readSfaStatusAction);
			readSfaStateButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_READ_SFA_STATUS.getId());
		}
		return readSfaStateButton;
	}

	private JButton getReadEcuModeButton() {

		if (readEcuModeButton == null) {
			readEcuModeButton = new JButton();
			readEcuModeButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			readEcuModeButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));

			readEcuModeButton.setAction(readEcuModeAction);
			readEcuModeButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_READ_ECU_MODE.getId());
		}
		return readEcuModeButton;
	}

	private JButton getReadSecureTokenDetailsButton() {

		if (readSecureTokeDetailsButton == null) {
			readSecureTokeDetailsButton = new JButton();
			readSecureTokeDetailsButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			readSecureTokeDetailsButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));

			readSecureTokeDetailsButton.setAction(readSecureTokenDetailsAction);
			readSecureTokeDetailsButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_READ_SECURE_TOKEN_DETAILS.getId());
		}
		return readSecureTokeDetailsButton;
	}

	/**
	 * The clear button may shrink to 200 pixels but prefers, and is capped at, 250. The delete
	 * button beside it has no minimum set.
	 */
	private JButton getClearTokenButton() {

		if (clearTokenButton == null) {
			final int width = 250;

			clearTokenButton = new JButton();
			clearTokenButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 21));
			clearTokenButton.setPreferredSize(new Dimension(width, 21));
			clearTokenButton.setMaximumSize(new Dimension(width, 21));

			clearTokenButton.setAction(clearTokenAction);
			clearTokenButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_CLEAR_SECURE_TOKEN.getId());
		}
		return clearTokenButton;
	}

	private JButton getDeleteTokenButton() {

		if (deleteTokenButton == null) {
			final int width = 250;
			deleteTokenButton = new JButton();
			deleteTokenButton.setPreferredSize(new Dimension(width, 21));
			deleteTokenButton.setMaximumSize(new Dimension(width, 21));

			deleteTokenButton.setAction(deleteTokenAction);
			deleteTokenButton.setName(SFAECUModeExtendedId.TOKEN_MANAGEMENT_DELETE_SECURE_TOKEN.getId());
		}
		return deleteTokenButton;
	}

	/**
	 * Unlike the other buttons, the verify button gets no default component name here; it is named
	 * only through setVerifyButtonName.
	 */
	private JButton getVerifyTokensAndVinButton() {

		if (verifyTokensAndVinButton == null) {
			verifyTokensAndVinButton = new JButton();
			verifyTokensAndVinButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			verifyTokensAndVinButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));

			verifyTokensAndVinButton.setAction(verifyTokensAndVinAction);
		}
		return verifyTokensAndVinButton;
	}

	/**
	 * Replaces the component names of the request section's parts, overriding the
	 * SFAECUModeExtendedId defaults. Going through the getters makes the names land on the
	 * components already in the layout.
	 */
	public void setRequestCreatePanelNames(final String rebuildTokenCheckboxName, final String createRequestButtonName, final String createRequestEngineeringModeButtonName,
			final String createRequestPlantModeButtonName) {
		getTokenRebuildCheckBox().setName(rebuildTokenCheckboxName);
		getCreateRequestPackageForOrderButton().setName(createRequestButtonName);
		getCreateRequestEngineeringModeButton().setName(createRequestEngineeringModeButtonName);
		getCreateRequestPlantModeButton().setName(createRequestPlantModeButtonName);
	}

	/**
	 * Names the send section's parts, reaching the text field and the open button through the
	 * support's file name panel.
	 */
	public void setSendRequestPanelNames(final String textfieldName, final String openButtonName, final String resetButtonName, final String sendTokenButtonName) {
		jsonFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setName(textfieldName);
		jsonFileHandlingSupport.getFileNamePanel().getJButtonOpen().setName(openButtonName);
		getResetJsonResponseFileButton().setName(resetButtonName);
		getSendRequestFileToBackendButton().setName(sendTokenButtonName);
	}

	/**
	 * Renames the three read buttons in the order they appear in their row.
	 */
	public void setReadPanelNames(String readSFAStateButtonName, String readECUModeButtonName, String readTokenDetailsButtonName) {
		getReadSfaStateButton().setName(readSFAStateButtonName);
		getReadEcuModeButton().setName(readECUModeButtonName);
		getReadSecureTokenDetailsButton().setName(readTokenDetailsButtonName);
	}

	/**
	 * Renames the delete and clear buttons, replacing their SFAECUModeExtendedId defaults.
	 */
	public void setDeletePanelNames(String deleteTokenButtonName, String clearTokenButtonName) {
		getDeleteTokenButton().setName(deleteTokenButtonName);
		getClearTokenButton().setName(clearTokenButtonName);
	}

	/**
	 * The only way the verify button gets a component name.
	 */
	public void setVerifyButtonName(String verifyButtonName) {
		getVerifyTokensAndVinButton().setName(verifyButtonName);
	}

	/** sub classes      		*/

    private class CreateRequestPackageForOrderAction extends AbstractGuiProgressAction {

		/** Constants        		*/
		
		private static final long serialVersionUID = 1487559375836339209L;

		/** public methods   		*/
		
        /**
         * Konstruktor für die Action
         */
        public CreateRequestPackageForOrderAction() {
            super();
            putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestPackageForOrder"));
        }

        /** protected methods 		*/
        
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Reads the rebuild check box when the action runs, so the controller gets the tick as
			// it is at that moment.
			controller.createRequestFilePackageForOrder(getTokenRebuildCheckBox().isSelected());
        }
     }
	
	private class CreateRequestEngineeringModeAction extends AbstractGuiProgressAction {

		/** Constants		       	*/
		
		private static final long serialVersionUID = 7639528432105601018L;
		
		/** public methods  		*/
		
		public CreateRequestEngineeringModeAction() {
			// No explicit super() call, but Java runs the no-argument superclass constructor
			// implicitly, as in the other actions.
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestEngineering"));
		}
		
		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFileEngineeringMode();
		}
	}
	
	private class CreateRequestPlantModeAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 2645593105347241216L;

		public CreateRequestPlantModeAction() {
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.createRequestPlant"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFilePlantMode();
		}
	}

	private class ReadSfaStatusAction extends AbstractGuiProgressAction {

		/** Constants        		*/
		
		private static final long serialVersionUID = 2879920689252594260L;

		/** public methods   		*/

		public ReadSfaStatusAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readSfaStatus"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Keeps the inherited pre-step and then calls PsdzConnection.checkConnection; this
			// same pair repeats in the ECU mode, token details, delete, clear and verify actions.
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates the status read to the controller.
			controller.readSfaStatus();
		}
	}

	private class ReadEcuModeAction extends AbstractGuiProgressAction {

		/** Constants       		*/
		
		private static final long serialVersionUID = 8313239089907929298L;

		/** public methods   		*/
		       
		public ReadEcuModeAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readEcuMode"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates the ECU mode read to the controller.
			controller.readEcuMode();
		}
	}

	private class ReadSecureTokenDetailsAction extends AbstractGuiProgressAction {

		/** Constants        		*/
		
		private static final long serialVersionUID = -4541603936180357303L;

		/** public methods   		*/

		public ReadSecureTokenDetailsAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.readSecureTokenDetails"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates the token detail read to the controller.
			controller.readSecureTokenDetails();
		}
	}

	private class DeleteTokenAction extends AbstractGuiProgressAction {

		/** Constants        		*/

		private static final long serialVersionUID = -78136264378684143L;

		/** public methods   		*/

		public DeleteTokenAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.delete"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates token deletion to the controller.
			controller.deleteToken();
		}
	}

	private class ClearTokenAction extends AbstractGuiProgressAction {

		/** Constants        		*/

		private static final long serialVersionUID = -2275687749502853238L;

		/** public methods   		*/

		public ClearTokenAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.clear"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates token clearing to the controller.
			controller.clearToken();
		}
	}

	private class VerifyTokensAndVinAction extends AbstractGuiProgressAction {

		/** Constants        		*/

		private static final long serialVersionUID = -5986622726489234590L;

		/** public methods   		*/

		public VerifyTokensAndVinAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.verifyTokensAndVin"));
		}

		/** protected methods 		*/

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Delegates the token and Vin check to the controller.
			controller.verifyTokensAndVin();
		}
	}

	private class SendTokensToBackendAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = -1942638253140002646L;

		public SendTokensToBackendAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.TokenManager.button.sendTokenToBackend"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Replaces the inherited pre-step without calling super. Only
			// SfaUtils.checkBackendPreconditions runs here, with no PsdzConnection check.
			SfaUtils.checkBackendPreconditions();
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// handleProxy is called first, each time, before the request is sent to the backend.
			controller.handleProxy();
			controller.sendRequestToBackend();
		}
	}
}
