/*
 * Builds a Swing panel that shows six read-only function values and offers eight function command
 * buttons, stacked top to bottom inside one vertical container. The constructor first builds every
 * widget in initComponents, then passes the six text fields and the eight buttons to the DataModel
 * singleton, so that object holds references to the same instances shown on screen. Each button
 * click goes through an anonymous listener to a private handler. The four status handlers store a
 * get-status mode in DataModel before calling fsTool.executeGetStatus, and the other four call an
 * execute method on fsTool directly.
 */
package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.FsTool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel showing function parameters and offering function commands.
 */
public class FunctionPanel extends javax.swing.JPanel {

    /** The resource bundle for the user interface. */
    private ResourceBundle rb;
    /**
     * Owner window whose execute methods the button handlers call; it is set once in the
     * constructor, and every handler dereferences it without a check.
     */
    FsTool fsTool;

    /**
     * Wires the panel to its owner and to the shared DataModel; the order of steps matters because
     * every widget field is null until initComponents has run.
     */
    public FunctionPanel(FsTool fsTool) {
        // Loads the "messages" bundle; ResourceBundle.getBundle throws MissingResourceException if
        // no such bundle is on the classpath, so the panel cannot be built without it.
        rb = ResourceBundle.getBundle("messages");
        this.fsTool = null;
        this.fsTool = fsTool;
        // Must come before the DataModel calls below, since those calls pass the widget fields
        // that this method creates.
        initComponents();
        // Hands each read-only info field to DataModel with the flag set to true; the six calls
        // follow the on-screen row order from application number down to the FSCS certificate.
        DataModel.getInstance().writeApplicationNumber(functionInfoAppNrTextField, true);
        DataModel.getInstance().writeUpgradeIndex(functionInfoUpgradeIndexTextField, true);
        DataModel.getInstance().writeDiagAddress(functionInfoDiagAddressTextField, true);
        DataModel.getInstance().writeVin(functionInfoVinTextField, true);
        DataModel.getInstance().writeFunctionInfoFsc(functionInfoFscTextField, true);
        DataModel.getInstance().writeFunctionInfoFSCSCert(functionInfoFSCSCertTextField, true);
        // Registers each of the eight buttons under its own DataModel index constant, one button
        // per constant; the pairing is the only link DataModel has to a given button, so swapping
        // two constants would attach its handling to the wrong button.
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_GET_STATUS_BUTTON_INDEX, functionCommandGetStatusButton);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_GET_STATUS_WO_BUTTON_INDEX, functionCommandGetStatusButtonOhne);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_GET_STATUS_SWID_BUTTON_INDEX, functionCommandGetStatusButtonSWID);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_GET_STATUS_DA_BUTTON_INDEX, functionCommandGetStatusButtonDA);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_ACTIVATE_STORE_BUTTON_INDEX, functionCommandActivateStoreButton);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_ACTIVATE_UPDATE_GUI_INDEX, functionCommandActivateUpdateButton);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_ACTIVATE_UPGRADE_GUI_INDEX, functionCommandActivateUpgradeButton);
        DataModel.getInstance().registerGuiComponent(DataModel.FUNCTION_DEACTIVATE_GUI_INDEX, functionCommandDeactivateButton);
    }

    /**
     * Creates all widgets and assembles a two-level tree: borderPanel holds the titled info grid
     * above the titled command grid, and borderPanel itself sits at the top of this panel.
     */
    private void initComponents() {
        borderPanel = new JPanel();
        functionInfoPanel = new JPanel();
        functionInfoAppNrPanel = new JPanel();
        functionInfoAppNrLabel = new JLabel();
        functionInfoAppNrTextField = new JTextField();
        emptyLabel = new JLabel();
        functionInfoUpgradeIndexPanel = new JPanel();
        functionInfoUpgradeIndexTextField = new JTextField();
        functionInfoUpgradeIndexLabel = new JLabel();
        emptyLabel1 = new JLabel();
        functionInfoDiagAddressPanel = new JPanel();
        functionInfoDiagAddressTextField = new JTextField();
        functionInfoDiagAddressLabel = new JLabel();
        emptyLabel3 = new JLabel();
        functionInfoVinPanel = new JPanel();
        functionInfoVinTextField = new JTextField();
        functionInfoVinLabel = new JLabel();
        emptyLabel2 = new JLabel();
        functionInfoFscPanel = new JPanel();
        functionInfoFscTextField = new JTextField();
        functionInfoFscLabel = new JLabel();
        emptyLabel4 = new JLabel();
        functionInfoFSCSCertPanel = new JPanel();
        functionInfoFSCSCertTextField = new JTextField();
        functionInfoFSCSCertLabel = new JLabel();
        emptyLabel5 = new JLabel();
        functionCommandPanel = new JPanel();
        functionCommandActivateStorePanel = new JPanel();
        functionCommandActivateStoreButton = new JButton();
        functionCommandGetStatusPanel = new JPanel();
        functionCommandGetStatusButton = new JButton();
        functionCommandActivateUpdatePanel = new JPanel();
        functionCommandActivateUpdateButton = new JButton();
        functionCommandGetStatusPanelDA = new JPanel();
        functionCommandGetStatusButtonDA = new JButton();
        functionCommandActivateUpgradePanel = new JPanel();
        functionCommandActivateUpgradeButton = new JButton();
        functionCommandGetStatusPanelSWID = new JPanel();
        functionCommandGetStatusButtonSWID = new JButton();
        functionCommandDeactivatePanel = new JPanel();
        functionCommandDeactivateButton = new JButton();
        functionCommandGetStatusPanelOhne = new JPanel();
        functionCommandGetStatusButtonOhne = new JButton();
        // The zero preferred width lets the parent layout decide the width, while the 230 px
        // preferred height is what the parent is asked to reserve for both grids together.
        setLayout(new BorderLayout());
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(0, 230));
        // Axis value 1 is BoxLayout.Y_AXIS, so the info panel and the command panel are stacked
        // vertically in the order they are added.
        borderPanel.setLayout(new BoxLayout(borderPanel, 1));
        // Six rows with zero columns makes GridLayout derive the column count from the component
        // count; with the six rows added below that gives one column, with 5 px vertical gaps.
        functionInfoPanel.setLayout(new GridLayout(6, 0, 0, 5));
        functionInfoPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("function.info")));
        // Each info row is a BorderLayout with the label in West at 150 px, the unit label in East
        // at 100 px, and the text field in Center taking the remaining width, so the fields line
        // up across rows.
        functionInfoAppNrPanel.setLayout(new BorderLayout(5, 5));
        functionInfoAppNrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoAppNrLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.application.number"));
        functionInfoAppNrLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoAppNrPanel.add(functionInfoAppNrLabel, "West");
        // Only a few components receive accessible names: this label and field, the
        // application-number row panel, the diag-address field and label, and the info panel; the
        // other rows have none.
        functionInfoAppNrLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailIpLabel");
        functionInfoAppNrTextField.setEditable(false);
        functionInfoAppNrTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoAppNrPanel.add(functionInfoAppNrTextField, "Center");
        functionInfoAppNrTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailIpTextField");
        // The East label of the first three rows shows the "hex" unit text, marking the
        // application number, upgrade index and diag address as hexadecimal values.
        emptyLabel.setText(ResourceBundle.getBundle("messages").getString("hex"));
        emptyLabel.setPreferredSize(new Dimension(100, 14));
        functionInfoAppNrPanel.add(emptyLabel, "East");
        functionInfoPanel.add(functionInfoAppNrPanel);
        functionInfoAppNrPanel.getAccessibleContext().setAccessibleName("carServerParameterDetailPanel");
        functionInfoUpgradeIndexPanel.setLayout(new BorderLayout(5, 5));
        functionInfoUpgradeIndexTextField.setEditable(false);
        functionInfoUpgradeIndexTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoUpgradeIndexPanel.add(functionInfoUpgradeIndexTextField, "Center");
        functionInfoUpgradeIndexLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoUpgradeIndexLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.upgrade.index"));
        functionInfoUpgradeIndexLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoUpgradeIndexPanel.add(functionInfoUpgradeIndexLabel, "West");
        emptyLabel1.setText(ResourceBundle.getBundle("messages").getString("hex"));
        emptyLabel1.setPreferredSize(new Dimension(100, 14));
        functionInfoUpgradeIndexPanel.add(emptyLabel1, "East");
        functionInfoPanel.add(functionInfoUpgradeIndexPanel);
        functionInfoDiagAddressPanel.setLayout(new BorderLayout(5, 5));
        functionInfoDiagAddressTextField.setEditable(false);
        functionInfoDiagAddressTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoDiagAddressPanel.add(functionInfoDiagAddressTextField, "Center");
        functionInfoDiagAddressTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailPortTextField");
        functionInfoDiagAddressLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoDiagAddressLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.diag.address"));
        functionInfoDiagAddressLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoDiagAddressPanel.add(functionInfoDiagAddressLabel, "West");
        functionInfoDiagAddressLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailPortLabel");
        emptyLabel3.setText(ResourceBundle.getBundle("messages").getString("hex"));
        emptyLabel3.setPreferredSize(new Dimension(100, 14));
        functionInfoDiagAddressPanel.add(emptyLabel3, "East");
        functionInfoPanel.add(functionInfoDiagAddressPanel);
        functionInfoVinPanel.setLayout(new BorderLayout(5, 5));
        functionInfoVinTextField.setEditable(false);
        functionInfoVinTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoVinPanel.add(functionInfoVinTextField, "Center");
        functionInfoVinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoVinLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.vin"));
        functionInfoVinLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoVinPanel.add(functionInfoVinLabel, "West");
        // The VIN row uses the "string" unit text instead of "hex".
        emptyLabel2.setText(ResourceBundle.getBundle("messages").getString("string"));
        emptyLabel2.setPreferredSize(new Dimension(100, 14));
        functionInfoVinPanel.add(emptyLabel2, "East");
        functionInfoPanel.add(functionInfoVinPanel);
        functionInfoFscPanel.setLayout(new BorderLayout(5, 5));
        functionInfoFscTextField.setEditable(false);
        functionInfoFscTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoFscPanel.add(functionInfoFscTextField, "Center");
        functionInfoFscLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoFscLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.fsc"));
        functionInfoFscLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoFscPanel.add(functionInfoFscLabel, "West");
        // The FSC row's East label has no text but keeps its 100 px preferred width, so this row's
        // field stays the same width as the rows that show a unit.
        emptyLabel4.setPreferredSize(new Dimension(100, 14));
        functionInfoFscPanel.add(emptyLabel4, "East");
        functionInfoPanel.add(functionInfoFscPanel);
        functionInfoFSCSCertPanel.setLayout(new BorderLayout(5, 5));
        functionInfoFSCSCertTextField.setEditable(false);
        functionInfoFSCSCertTextField.setPreferredSize(new Dimension(200, 20));
        functionInfoFSCSCertPanel.add(functionInfoFSCSCertTextField, "Center");
        functionInfoFSCSCertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        functionInfoFSCSCertLabel.setText(ResourceBundle.getBundle("messages").getString("function.info.fscs.cert"));
        functionInfoFSCSCertLabel.setPreferredSize(new Dimension(150, 14));
        functionInfoFSCSCertPanel.add(functionInfoFSCSCertLabel, "West");
        // Same as the FSC row: an East label with no text, kept only to hold the column widths
        // equal.
        emptyLabel5.setPreferredSize(new Dimension(100, 14));
        functionInfoFSCSCertPanel.add(emptyLabel5, "East");
        functionInfoPanel.add(functionInfoFSCSCertPanel);
        borderPanel.add(functionInfoPanel);
        functionInfoPanel.getAccessibleContext().setAccessibleName("carServerParameterPanel");
        // Four rows with zero columns and eight buttons give GridLayout two columns, filled row by
        // row in add order: activate store beside full status, activate update beside status DA,
        // activate upgrade beside status SWID, and deactivate beside status without. Activation
        // commands therefore end up on the left and status variants on the right.
        functionCommandPanel.setLayout(new GridLayout(4, 0, 0, 5));
        functionCommandPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("function.commando")));
        functionCommandActivateStorePanel.setLayout(new BorderLayout());
        functionCommandActivateStoreButton.setText(ResourceBundle.getBundle("messages").getString("function.commando.activateStore.button"));
        functionCommandActivateStoreButton.setPreferredSize(new Dimension(125, 23));
        // Each anonymous listener only forwards the event to a private handler, which keeps the
        // command logic out of the layout code.
        functionCommandActivateStoreButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandActivateStoreButtonActionPerformed(evt);
            }
        });

        // This button and the activate-upgrade button are placed in North, which keeps them at
        // their 23 px preferred height. The other six buttons are placed in Center, which
        // stretches them to the full height of their grid cell.
        functionCommandActivateStorePanel.add(functionCommandActivateStoreButton, "North");
        functionCommandPanel.add(functionCommandActivateStorePanel);
        functionCommandGetStatusPanel.setLayout(new BorderLayout());
        functionCommandGetStatusButton.setText(ResourceBundle.getBundle("messages").getString("function.commando.getStatus.button"));
        functionCommandGetStatusButton.setPreferredSize(new Dimension(125, 23));
        functionCommandGetStatusButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandGetStatusButtonActionPerformed(evt);
            }
        });

        functionCommandGetStatusPanel.add(functionCommandGetStatusButton, "Center");
        functionCommandPanel.add(functionCommandGetStatusPanel);
        functionCommandActivateUpdatePanel.setLayout(new BorderLayout());
        functionCommandActivateUpdateButton.setText(ResourceBundle.getBundle("messages").getString("function.commando.activateUpdate.button"));
        functionCommandActivateUpdateButton.setPreferredSize(new Dimension(125, 23));
        functionCommandActivateUpdateButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandActivateUpdateButtonActionPerformed(evt);
            }
        });

        functionCommandActivateUpdatePanel.add(functionCommandActivateUpdateButton, "Center");
        functionCommandPanel.add(functionCommandActivateUpdatePanel);
        functionCommandGetStatusPanelDA.setLayout(new BorderLayout());
        functionCommandGetStatusButtonDA.setText(ResourceBundle.getBundle("messages").getString("function.commando.getStatus.button.da"));
        functionCommandGetStatusButtonDA.setPreferredSize(new Dimension(125, 23));
        functionCommandGetStatusButtonDA.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandGetStatusButtonDAActionPerformed(evt);
            }
        });
      
        functionCommandGetStatusPanelDA.add(functionCommandGetStatusButtonDA, "Center");
        functionCommandPanel.add(functionCommandGetStatusPanelDA);
        functionCommandActivateUpgradePanel.setLayout(new BorderLayout());
        functionCommandActivateUpgradeButton.setText(ResourceBundle.getBundle("messages").getString("function.commando.activateUpgrade.button"));
        functionCommandActivateUpgradeButton.setPreferredSize(new Dimension(125, 23));
        functionCommandActivateUpgradeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandActivateUpgradeButtonActionPerformed(evt);
            }
        });
       
        functionCommandActivateUpgradePanel.add(functionCommandActivateUpgradeButton, "North");
        functionCommandPanel.add(functionCommandActivateUpgradePanel);
        functionCommandGetStatusPanelSWID.setLayout(new BorderLayout());
        functionCommandGetStatusButtonSWID.setText(ResourceBundle.getBundle("messages").getString("function.commando.getStatus.button.swid"));
        functionCommandGetStatusButtonSWID.setPreferredSize(new Dimension(125, 23));
        functionCommandGetStatusButtonSWID.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandGetStatusButtonSWIDActionPerformed(evt);
            }
        });

        functionCommandGetStatusPanelSWID.add(functionCommandGetStatusButtonSWID, "Center");
        functionCommandPanel.add(functionCommandGetStatusPanelSWID);
        functionCommandDeactivatePanel.setLayout(new BorderLayout());
        functionCommandDeactivateButton.setText(ResourceBundle.getBundle("messages").getString("function.commando.deactivate.button"));
        functionCommandDeactivateButton.setPreferredSize(new Dimension(125, 23));
        functionCommandDeactivateButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandDeactivateButtonActionPerformed(evt);
            }
        });

        functionCommandDeactivatePanel.add(functionCommandDeactivateButton, "Center");
        functionCommandPanel.add(functionCommandDeactivatePanel);
        functionCommandGetStatusPanelOhne.setLayout(new BorderLayout());
        functionCommandGetStatusButtonOhne.setText(ResourceBundle.getBundle("messages").getString("function.commando.getStatus.button.without"));
        functionCommandGetStatusButtonOhne.setPreferredSize(new Dimension(125, 23));
        functionCommandGetStatusButtonOhne.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                functionCommandGetStatusButtonOhneActionPerformed(evt);
            }
        });

        functionCommandGetStatusPanelOhne.add(functionCommandGetStatusButtonOhne, "Center");
        functionCommandPanel.add(functionCommandGetStatusPanelOhne);
        borderPanel.add(functionCommandPanel);
        // Placing borderPanel in North keeps it at its preferred height, so any extra vertical
        // space in this panel stays empty below the two grids.
        add(borderPanel, "North");
    }

    /**
     * Selects the GET_STATUS_WO mode in the shared DataModel and then starts the status command.
     * The mode is stored first, so executeGetStatus runs after it has already changed.
     */
    private void functionCommandGetStatusButtonOhneActionPerformed(ActionEvent evt) {
        DataModel.getInstance().setGetSTatusMode(DataModel.GET_STATUS_WO);
        fsTool.executeGetStatus();
    }

    /**
     * Same sequence as the other status buttons, with the GET_STATUS_SWID mode.
     */
    private void functionCommandGetStatusButtonSWIDActionPerformed(ActionEvent evt) {
        DataModel.getInstance().setGetSTatusMode(DataModel.GET_STATUS_SWID);
        fsTool.executeGetStatus();
    }

    /**
     * Same sequence as the other status buttons, with the GET_STATUS_DA mode.
     */
    private void functionCommandGetStatusButtonDAActionPerformed(ActionEvent evt) {
        DataModel.getInstance().setGetSTatusMode(DataModel.GET_STATUS_DA);
        fsTool.executeGetStatus();
    }

    /**
     * Calls the command directly without touching the get-status mode, so the mode keeps whatever
     * value the last status button stored.
     */
    private void functionCommandDeactivateButtonActionPerformed(ActionEvent evt) {
        fsTool.executeDeactivate();
    }

    /**
     * Forwards to the owner window's activate-upgrade command; no DataModel state is changed here.
     */
    private void functionCommandActivateUpgradeButtonActionPerformed(ActionEvent evt) {
        fsTool.executeActivateUpgrade();
    }

    /**
     * Forwards to the owner window's activate-update command; no DataModel state is changed here.
     */
    private void functionCommandActivateUpdateButtonActionPerformed(ActionEvent evt) {
        fsTool.executeActivateUpdate();
    }

    /**
     * Forwards to the owner window's activate-store command; no DataModel state is changed here.
     */
    private void functionCommandActivateStoreButtonActionPerformed(ActionEvent evt) {
        fsTool.executeActivateStore();
    }

    /**
     * The plain status button selects GET_STATUS_FULL before starting the status command,
     * following the same order as the other three status handlers.
     */
    private void functionCommandGetStatusButtonActionPerformed(ActionEvent evt) {
        DataModel.getInstance().setGetSTatusMode(DataModel.GET_STATUS_FULL);
        fsTool.executeGetStatus();
    }

    /**
     * Vertical container holding the info grid above the command grid; it is the only child added
     * to this panel.
     */
    private JPanel borderPanel;

    /**
     * Titled six-row grid for the read-only values.
     */
    private JPanel functionInfoPanel;

    private JPanel functionInfoAppNrPanel;

    private JLabel functionInfoAppNrLabel;

    /**
     * Read-only field passed to DataModel.writeApplicationNumber in the constructor.
     */
    private JTextField functionInfoAppNrTextField;

    /**
     * East unit label of the application-number row, showing the "hex" text.
     */
    private JLabel emptyLabel;

    private JPanel functionInfoUpgradeIndexPanel;

    /**
     * Read-only field passed to DataModel.writeUpgradeIndex in the constructor.
     */
    private JTextField functionInfoUpgradeIndexTextField;

    private JLabel functionInfoUpgradeIndexLabel;

    private JLabel emptyLabel1;

    private JPanel functionInfoDiagAddressPanel;

    /**
     * Read-only field passed to DataModel.writeDiagAddress in the constructor.
     */
    private JTextField functionInfoDiagAddressTextField;

    private JLabel functionInfoDiagAddressLabel;

    private JLabel emptyLabel3;

    private JPanel functionInfoVinPanel;

    /**
     * Read-only field passed to DataModel.writeVin in the constructor; its unit label reads
     * "string" rather than "hex".
     */
    private JTextField functionInfoVinTextField;

    private JLabel functionInfoVinLabel;

    private JLabel emptyLabel2;

    private JPanel functionInfoFscPanel;

    /**
     * Read-only field passed to DataModel.writeFunctionInfoFsc in the constructor.
     */
    private JTextField functionInfoFscTextField;

    private JLabel functionInfoFscLabel;

    /**
     * East label without text, kept only to hold the column widths.
     */
    private JLabel emptyLabel4;

    private JPanel functionInfoFSCSCertPanel;

    /**
     * Read-only field passed to DataModel.writeFunctionInfoFSCSCert in the constructor.
     */
    private JTextField functionInfoFSCSCertTextField;

    private JLabel functionInfoFSCSCertLabel;

    private JLabel emptyLabel5;

    /**
     * Titled grid that lays out the eight command buttons in four rows and two columns.
     */
    private JPanel functionCommandPanel;

    private JPanel functionCommandActivateStorePanel;

    /**
     * Registered as FUNCTION_ACTIVATE_STORE_BUTTON_INDEX; it is placed North in its cell, so it
     * keeps its preferred height.
     */
    private JButton functionCommandActivateStoreButton;

    private JPanel functionCommandGetStatusPanel;

    /**
     * Registered as FUNCTION_GET_STATUS_BUTTON_INDEX; it triggers the full status mode.
     */
    private JButton functionCommandGetStatusButton;

    private JPanel functionCommandActivateUpdatePanel;

    /**
     * Registered under FUNCTION_ACTIVATE_UPDATE_GUI_INDEX.
     */
    private JButton functionCommandActivateUpdateButton;

    private JPanel functionCommandGetStatusPanelDA;

    /**
     * Registered as FUNCTION_GET_STATUS_DA_BUTTON_INDEX; it triggers the DA status mode.
     */
    private JButton functionCommandGetStatusButtonDA;

    private JPanel functionCommandActivateUpgradePanel;

    /**
     * Registered under FUNCTION_ACTIVATE_UPGRADE_GUI_INDEX; it is placed North in its cell like
     * the activate-store button.
     */
    private JButton functionCommandActivateUpgradeButton;

    private JPanel functionCommandGetStatusPanelSWID;

    /**
     * Registered as FUNCTION_GET_STATUS_SWID_BUTTON_INDEX; it triggers the SWID status mode.
     */
    private JButton functionCommandGetStatusButtonSWID;

    private JPanel functionCommandDeactivatePanel;

    /**
     * Registered under FUNCTION_DEACTIVATE_GUI_INDEX; its handler leaves the status mode
     * unchanged.
     */
    private JButton functionCommandDeactivateButton;

    private JPanel functionCommandGetStatusPanelOhne;

    /**
     * Registered as FUNCTION_GET_STATUS_WO_BUTTON_INDEX; it triggers the WO status mode and is the
     * last component added to the command grid.
     */
    private JButton functionCommandGetStatusButtonOhne;
}
