/*
 * Builds a Swing form for certificate work with two parts: a settings section, holding the filter
 * panel and a SecOC keys checkbox with an XML file chooser, and an actions section. The actions
 * write memory objects online or from a JSON response file, run a data check with a retries count,
 * generate a request file, and send a request file online. The constructor creates the three
 * FileHandlingSupport objects before it builds any panel, because the panel builders read the file
 * name panels those objects own. Controllers are wired in afterwards through the setters. Every
 * button action calls the ReadWriteCheckMOsController, so setController must have run before a
 * button is pressed.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.FilterController;
import com.torvatec.esys.gui.cert.controller.ReadWriteCheckMOsController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Acts as the outer container of the form. Each titled sub-section is another AbstractView, made
 * as an anonymous subclass that gets the frame and a title string.
 */
public class ReadWriteCheckMOsView extends AbstractView {

    /**
     * Null until setController is called. Every reset button and every progress action
     * dereferences it when it fires.
     */
    private ReadWriteCheckMOsController controller;
    /**
     * Created in the constructor after the file handling supports. It supplies the filter section
     * of the settings panel and receives the filter and blacklist/whitelist controllers.
     */
    private final FilterPanel filterPanel;

    /**
     * Each of the three supports owns one file name panel: the JSON response file, the JSON
     * request file and the XML SecOC keys file.
     */
    private transient FileHandlingSupport jsonResponseFileHandlingSupport;
    private transient FileHandlingSupport jsonCbbRequestFileHandlingSupport;
    private transient FileHandlingSupport secOCKeysFileHandlingSupport;
    /**
     * Created lazily by getCertCheckRetriesTextField while the check panel is built. Its validity
     * state enables or disables the check button.
     */
    private ValidatingTextField certCheckRetriesTextField;

    private JButton resetCbbResponseJsonFileButton;
    private JButton resetCbbRequestJsonFileButton;
    private JButton writeAllAtOneOnlineButton;
    private JButton writeCbbResponseFromFileButton;
    private JButton checkDataButton;
    private JButton generateCbbRequestFileButton;
    private JButton sendCbbRequestButton;
    private JButton resetSecOcKeysFileButton;
    /**
     * Holds the checkbox built by getSecOCKeysCheckbox, labelled with the SecOC keys enable text.
     */
    private JCheckBox enableRestbusSimulationCheckBox;

    /**
     * Message key for the label shared by all three reset buttons.
     */
    private static final String GUI_RESET = "gui.RESET";

    /**
     * The order matters: the supports and the filter panel must exist before getMainPanel runs,
     * because the nested panel builders call getFileNamePanel on each support and getFilterPanel
     * on filterPanel.
     */
    public ReadWriteCheckMOsView(Frame frame) {
        super(frame);
        initCbbResponseFileHandlingSupport();
        initCbbRequestFileHandlingSupport();
        initSecOCKeysFileHandlingSupprt();
        // FilterPanel receives the same frame so its own dialogs and sub-views share the owner
        // window.
        filterPanel = new FilterPanel(frame);
        setLayout(new BorderLayout());
        // BorderLayout.CENTER lets the stacked main panel take all the space the view gets.
        add(getMainPanel(), BorderLayout.CENTER);
    }

    /**
     * Creates the JSON response support, then makes a DefaultFileNamePanel whose open action is
     * the support's own open action, and hands that panel back to the support. The support and the
     * panel end up referring to each other.
     */
    private void initCbbResponseFileHandlingSupport() {
        jsonResponseFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(jsonResponseFileHandlingSupport.getActionOpen());
        jsonResponseFileHandlingSupport.setFileNamePanel(fileNamePanel);
        // Of the three file name panels, only this text field is explicitly enabled here. The
        // request and SecOC panels keep whatever state DefaultFileNamePanel starts with.
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);
    }

    /**
     * Same wiring as the response support: JSON extension, the same module key and label, and a
     * fresh DefaultFileNamePanel opened through the support's action.
     */
    private void initCbbRequestFileHandlingSupport() {
        jsonCbbRequestFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(jsonCbbRequestFileHandlingSupport.getActionOpen());
        jsonCbbRequestFileHandlingSupport.setFileNamePanel(fileNamePanel);
    }

    /**
     * Builds the SecOC keys support for the xml extension with the same panel wiring as the JSON
     * supports. It then adds an extra extension filter on top of the one from the constructor.
     */
    private void initSecOCKeysFileHandlingSupprt() {
        secOCKeysFileHandlingSupport =
                new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "xml");

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(secOCKeysFileHandlingSupport.getActionOpen());
        secOCKeysFileHandlingSupport.setFileNamePanel(fileNamePanel);

        // hier nochzusätzlich spezielle FileFilter
        secOCKeysFileHandlingSupport.addFileNameExtensionFilter(new FileNameExtensionFilter("keypack", "xml"));
    }

    /**
     * Stacks the settings section above the actions section vertically, with a fixed 5 px gap
     * between them.
     */
    private JPanel getMainPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(getSettingsPanel());
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(getActionsPanel());
        return panel;
    }

    /**
     * Must run before any button is used, since every action and reset handler calls this
     * controller.
     */
    public final void setController(ReadWriteCheckMOsController controller) {
        this.controller = controller;
    }

    /**
     * Forwards the filter controller to the filter panel. This view keeps no reference to it.
     */
    public final void setControllerFilterPanel(FilterController controller) {
        filterPanel.setController(controller);
    }

    /**
     * Links the response support and the JSON controller in both directions: the support gets the
     * controller, and the controller gets the support. If the support were null, nothing would be
     * linked and fhcJson would be left untouched.
     */
    public void setControllerJsonResponseFileHandling(JsonFileHandlingController fhcJson) {
        if (jsonResponseFileHandlingSupport != null) {
            jsonResponseFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonResponseFileHandlingSupport);
        }
    }

    /**
     * Same two-way linking as the response variant, for the request file support.
     */
    public void setControllerJsonCbbRequestFileHandling(JsonFileHandlingController fhcJson) {
        if (jsonCbbRequestFileHandlingSupport != null) {
            jsonCbbRequestFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonCbbRequestFileHandlingSupport);
        }
    }

    /**
     * Accepts any IFileHandlingController, not only the JSON one, and links it both ways with the
     * SecOC keys support through its getter.
     */
    public void setControllerSecOCKeysFileHandling(IFileHandlingController fhc) {
        if (getSecOCKeysFileHandlingSupport() != null) {
            getSecOCKeysFileHandlingSupport().setControllerFileHandling(fhc);
            fhc.setSupport(getSecOCKeysFileHandlingSupport());
        }
    }

    /**
     * The first argument goes to the blacklist and the second to the whitelist. Both are forwarded
     * unchanged to the filter panel.
     */
    public final void setControllerFileHandling(IFileHandlingController cntrWBlacklist, IFileHandlingController cntrWhitelist) {
        filterPanel.setControllerFileHandling(cntrWBlacklist, cntrWhitelist);
    }

    /**
     * Builds the titled settings container, with the filter panel on top and the SecOC keys panel
     * below in a vertical BoxLayout.
     */
    private JPanel getSettingsPanel() {
        // The empty braces create an anonymous AbstractView subclass, used here only as a
        // container that takes the frame and a title.
        JPanel panelSettings = new AbstractView(getFrame(), Messages.getString("CertManagement.settings")) {
        };
        panelSettings.setLayout(new BoxLayout(panelSettings, BoxLayout.Y_AXIS));
        panelSettings.add(filterPanel.getFilterPanel());
        panelSettings.add(getSecOCKeysPanel());
        return panelSettings;
    }

    /**
     * Lays out the SecOC checkbox in row 0 and the file chooser row in row 1 of a one-column
     * GridBag. The maximum height of 100 stops the vertical BoxLayout parent from stretching the
     * section taller.
     */
    private JPanel getSecOCKeysPanel() {
        JPanel panel = new AbstractView(getFrame(), Messages.getString("CertManagement.SecOCKeys.title")) {
        };
        panel.setMaximumSize(new Dimension(5000, 100));
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // A weightx of 1.0 gives the single column all the spare width, and the WEST anchor keeps
        // the cells left-aligned inside it.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;

        // ROW 1

        gbc.gridx = 0;
        gbc.gridy = 0;
        // Applies 20 px on the left and right to both rows, because the same constraints object is
        // reused for row 1.
        gbc.insets = new Insets(0, 20, 0, 20); // top, left, bottom, right
        // Placed with fill NONE, so the checkbox keeps its natural width instead of stretching.
        panel.add(getSecOCKeysCheckbox(), gbc);
        // Switched to HORIZONTAL only after the checkbox is added, so that just the file chooser
        // row stretches across the width.
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.gridx = 0;
        gbc.gridy = 1;
        panel.add(getSecOCKeysFilePanel(), gbc);

        return panel;
    }

    public FileHandlingSupport getSecOCKeysFileHandlingSupport() {
        return secOCKeysFileHandlingSupport;
    }

    /**
     * Creates the checkbox on its first call, which happens while the constructor builds the SecOC
     * panel. It starts selected, and later calls return the same instance.
     */
    public JCheckBox getSecOCKeysCheckbox() {
        if (enableRestbusSimulationCheckBox == null) {
            enableRestbusSimulationCheckBox = new JCheckBox();
            enableRestbusSimulationCheckBox.setText(Messages.getString("CertManagement.SecOCKeys.enable"));
            enableRestbusSimulationCheckBox.setToolTipText(Messages.getString("CertManagement.SecOCKeys.enable.tooltip"));
            enableRestbusSimulationCheckBox.setSelected(true);
        }
        return enableRestbusSimulationCheckBox;
    }

    /**
     * Gives the SecOC file text field a 30x21 minimum size and a tooltip. It then lines up the
     * support's file name panel and the reset button horizontally.
     */
    private JPanel getSecOCKeysFilePanel() {
        JPanel panelSecOCKeysFile = new JPanel();
        Dimension dimMinTextField = new Dimension(30, 21);
        getSecOCKeysFileHandlingSupport().getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
        getSecOCKeysFileHandlingSupport().getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.SecOCKeys.filename.tooltip"));
        panelSecOCKeysFile.setLayout(new BoxLayout(panelSecOCKeysFile, BoxLayout.X_AXIS));

        panelSecOCKeysFile.add(getSecOCKeysFileHandlingSupport().getFileNamePanel());
        panelSecOCKeysFile.add(getResetSecOCFileButton());

        return panelSecOCKeysFile;
    }

    /**
     * Stacks the write, check and request sections vertically, with 5 px gaps between them.
     */
    private JPanel getActionsPanel() {
        JPanel actionPanel =     new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) {
        };
        actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));
        actionPanel.add(getWriteDataPanel());
        actionPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        actionPanel.add(getCheckDataPanel());
        actionPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        actionPanel.add(getGenerateCbbDataPanel());
        return actionPanel;
    }

    /**
     * Puts the online write section above the write-from-file section.
     */
    private JPanel getWriteDataPanel() {
        JPanel writeDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.writeData")) {
        };
        writeDataJPanel.setLayout(new BoxLayout(writeDataJPanel, BoxLayout.Y_AXIS));
        writeDataJPanel.add(getWriteMemObjOnlinePanel());
        writeDataJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        writeDataJPanel.add(getWriteMemObjFromFilePanel());
        return writeDataJPanel;
    }

    /**
     * Caps the height at 50 so the vertical parent does not stretch the row. A 20 px rigid spacer
     * indents the button from the left edge.
     */
    private JPanel getWriteMemObjOnlinePanel() {
        JPanel writeMemObjOnlinePanel = new AbstractView(getFrame(), Messages.getString("CertManagement.writeData.tempCbbResp")) {
        };
        writeMemObjOnlinePanel.setMaximumSize(new Dimension(5000, 50));
        writeMemObjOnlinePanel.setLayout(new BoxLayout(writeMemObjOnlinePanel, BoxLayout.X_AXIS));
        writeMemObjOnlinePanel.add(Box.createRigidArea(new Dimension(20, 0)));
        writeMemObjOnlinePanel.add(getWriteAllAtOneOnlineButton());
        return writeMemObjOnlinePanel;
    }

    /**
     * Lazily creates the button that requests and writes all memory objects online.
     *
     * @return javax.swing.JButton
     */
    public JButton getWriteAllAtOneOnlineButton() {
        // Created on first use with a WriteMemObjectOnlineAllAtOnceAction. The button text comes
        // from that action's NAME, and the button asks for a preferred size of 200x21.
        if (writeAllAtOneOnlineButton == null) {
            writeAllAtOneOnlineButton = new JButton();
            writeAllAtOneOnlineButton.setPreferredSize(new Dimension(200, 21));
            writeAllAtOneOnlineButton.setAction(new WriteMemObjectOnlineAllAtOnceAction());
        }

        return writeAllAtOneOnlineButton;
    }

    /**
     * Builds a GridBag section with the response file chooser and its reset button in row 1,
     * stretched horizontally, and the write button in row 2 at its own size.
     */
    private JPanel getWriteMemObjFromFilePanel() {
        JPanel writeOfflineJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.writeData.localCbbResp")) {
        };
        writeOfflineJPanel.setLayout(new GridBagLayout());
        writeOfflineJPanel.setMaximumSize(new Dimension(5000, 100));
        JLabel label = new JLabel();
        label.setText(Messages.getString("CertManagement.writeData.localCbbResp.txt"));
        label.setBorder(new EmptyBorder(0, 4, 0, 0));
        Dimension dimMinTextField = new Dimension(30, 21);
        // The 30x21 minimum keeps the text field usable when the section is squeezed narrow.
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.binding.json.tooltip"));

        JPanel jPanelFileHandlingWithResetButton = new JPanel();
        jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
        jPanelFileHandlingWithResetButton.add(jsonResponseFileHandlingSupport.getFileNamePanel());
        jPanelFileHandlingWithResetButton.add(getResetJsonResponseFileButton());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 20, 0, 20); // top, left, bottom, right
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 1;


        // This add uses gridy 1, HORIZONTAL fill and 20 px side insets. Those values are the ones
        // in place at this point, after the earlier assignments.
        writeOfflineJPanel.add(jPanelFileHandlingWithResetButton, gbc);
        // Switching to fill NONE before adding the button lets it keep its 150 px preferred width.
        // The left inset becomes 23 instead of 20.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 23, 0, 20); // top, left, bottom, right
        writeOfflineJPanel.add(getWriteCbbResponseButton(), gbc);
        return writeOfflineJPanel;
    }
    /**
     * Builds the reset button once. Its anonymous AbstractGuiAction only calls
     * controller.resetJsonResponseFile when pressed.
     */
    private JButton getResetJsonResponseFileButton() {
        if (resetCbbResponseJsonFileButton == null) {
            resetCbbResponseJsonFileButton = new JButton();
            AbstractGuiAction resetFileAction = new AbstractGuiAction() {
                @Override
                protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                    controller.resetJsonResponseFile();
                }
            };
            // Swing copies the action's NAME into the button text when setAction is called, so the
            // label comes from the GUI_RESET message.
            resetFileAction.putValue(Action.NAME, Messages.getString(GUI_RESET));
            resetCbbResponseJsonFileButton.setAction(resetFileAction);
            // Explicitly enabled after setAction, because setAction also copies the action's
            // enabled state into the button.
            resetCbbResponseJsonFileButton.setEnabled(true);
        }
        return resetCbbResponseJsonFileButton;
    }
    /**
     * Same pattern as the response reset button, but the action calls
     * controller.resetSecOCKeysFile.
     */
    public JButton getResetSecOCFileButton() {
        if (resetSecOcKeysFileButton == null) {
            resetSecOcKeysFileButton = new JButton();
            AbstractGuiAction resetFileAction = new AbstractGuiAction() {
                @Override
                protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                    controller.resetSecOCKeysFile();
                }
            };
            resetFileAction.putValue(Action.NAME, Messages.getString(GUI_RESET));
            resetSecOcKeysFileButton.setAction(resetFileAction);
            resetSecOcKeysFileButton.setEnabled(true);
        }
        return resetSecOcKeysFileButton;
    }
    /**
     * Built once with a WriteMemObjectFromFileAllAtOnceAction. The button is fixed at a preferred
     * and maximum size of 150x21.
     */
    public JButton getWriteCbbResponseButton() {
        if (writeCbbResponseFromFileButton == null) {
            writeCbbResponseFromFileButton = new JButton();
            writeCbbResponseFromFileButton.setAction(new WriteMemObjectFromFileAllAtOnceAction());
            // The tooltip is set after setAction because setAction copies the action's short
            // description into the tooltip, which would overwrite an earlier value.
            writeCbbResponseFromFileButton.setToolTipText(Messages.getString("CertManagement.WriteMOs.button.writefullResponse.tooltip"));
            writeCbbResponseFromFileButton.setPreferredSize(new Dimension(150, 21));
            writeCbbResponseFromFileButton.setMaximumSize(new Dimension(150, 21));
        }
        return writeCbbResponseFromFileButton;
    }

    /**
     * Fixes the row height at 70 through the min and max sizes. It lays out a 25 px spacer, the
     * check button, a 50 px spacer and the retries field horizontally.
     */
    private JPanel getCheckDataPanel() {
        JPanel checkDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.checkPanel")) {
        };
        checkDataJPanel.setMaximumSize(new Dimension(5000, 70));
        checkDataJPanel.setMinimumSize(new Dimension(100, 70));
        checkDataJPanel.setLayout(new BoxLayout(checkDataJPanel, BoxLayout.X_AXIS));
        checkDataJPanel.add(Box.createRigidArea(new Dimension(25, 0)));
        checkDataJPanel.add(getCheckDataButton());
        checkDataJPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        checkDataJPanel.add(getRetriesPanel());
        return checkDataJPanel;
    }

    /**
     * Pairs the retries label and its text field horizontally, with a 10 px gap between them.
     */
    private JPanel getRetriesPanel() {
        JLabel retriesLabel = new JLabel(Messages.getString("CertManagement.label.retries"));
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.add(retriesLabel);
        jPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel.add(getCertCheckRetriesTextField());
        return jPanel;
    }

    /**
     * Creates the retries field once, using an IntegerFormat(0, 10) validator, and sizes it at
     * 25x21. The field starts with the text "1".
     */
    public JTextField getCertCheckRetriesTextField() {
        if (certCheckRetriesTextField == null) {
            certCheckRetriesTextField = new ValidatingTextField(new IntegerFormat(0, 10), true);
            // Each key release re-checks the field's validity and toggles the check button to
            // match.
            certCheckRetriesTextField.addKeyListener(new RetriesKeyListener());
            certCheckRetriesTextField.setPreferredSize(new Dimension(25, 21));
            certCheckRetriesTextField.setMaximumSize(new Dimension(25, 21));
            certCheckRetriesTextField.setText("1");
        }
        return certCheckRetriesTextField;
    }

    /**
     * Min, preferred and max are all 150x21, so the BoxLayout row never resizes the button.
     */
    public JButton getCheckDataButton() {
        if (checkDataButton == null) {
            checkDataButton = new JButton();
            checkDataButton.setMinimumSize(new Dimension(150, 21));
            checkDataButton.setPreferredSize(new Dimension(150, 21));
            checkDataButton.setMaximumSize(new Dimension(150, 21));
            checkDataButton.setAction(new StartDataCheckAction());
        }
        return checkDataButton;
    }

    /**
     * Caps the request section at 170 px high and stacks the generate panel above the send panel.
     */
    private JPanel getGenerateCbbDataPanel() {
        JPanel cbbDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.cbbRequestPanel")) {
        };
        cbbDataJPanel.setMaximumSize(new Dimension(5000, 170));
        cbbDataJPanel.setLayout(new BoxLayout(cbbDataJPanel, BoxLayout.Y_AXIS));
        cbbDataJPanel.add(getGenerateLocalCbbRequestPanel());
        cbbDataJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        cbbDataJPanel.add(getSendCbbRequestFilePanel());
        return cbbDataJPanel;
    }

    /**
     * Caps the height at 50 and indents the generate button 20 px from the left.
     */
    private JPanel getGenerateLocalCbbRequestPanel() {
        JPanel jPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.generateCbbPanel")) {
        };
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.setMaximumSize(new Dimension(5000, 50));
        jPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        jPanel.add(getGenerateLocalCbbRequestFileButton());
        return jPanel;
    }

    /**
     * The 300 px width leaves room for the longer label that the action supplies.
     */
    public JButton getGenerateLocalCbbRequestFileButton() {
        if (generateCbbRequestFileButton == null) {
            generateCbbRequestFileButton = new JButton();
            generateCbbRequestFileButton.setPreferredSize(new Dimension(300, 21));
            generateCbbRequestFileButton.setMaximumSize(new Dimension(300, 21));
            generateCbbRequestFileButton.setAction(new GenerateCbbRequestFileAction());
        }
        return generateCbbRequestFileButton;
    }

    /**
     * Mirrors the write-from-file layout for the request file: row 1 holds the request file
     * chooser and its reset button stretched horizontally, and row 2 holds the send button at its
     * natural size.
     */
    private JPanel getSendCbbRequestFilePanel() {
        JPanel cbbRequestJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.uploadCbbPanel")) {
        };
        cbbRequestJPanel.setLayout(new GridBagLayout());
        cbbRequestJPanel.setMinimumSize(new Dimension(100, 100));
        cbbRequestJPanel.setMaximumSize(new Dimension(9999, 100));
        JLabel useLocalCbbRequestFile = new JLabel(Messages.getString("CertManagement.uploadCbbPanel.checkBox.useLocalCbbReq"));
        useLocalCbbRequestFile.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        Dimension dimMinTextField = new Dimension(30, 21);
        // The same 30x21 minimum as the other file text fields. No tooltip is set on this one.
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);

        JPanel jPanelFileHandlingWithResetButton = new JPanel();
        jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
        jPanelFileHandlingWithResetButton.add(jsonCbbRequestFileHandlingSupport.getFileNamePanel());
        jPanelFileHandlingWithResetButton.add(getResetJsonCbbRequestFileButton());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.insets = new Insets(0, 20, 0, 20); // top, left, bottom, right
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridx = 0; // File selection row
        gbc.gridy = 1;
        // At this point gbc has gridy 1 and HORIZONTAL fill, so the chooser row stretches across
        // the width.
        cbbRequestJPanel.add(jPanelFileHandlingWithResetButton, gbc);

        // Send Button
        gbc.fill = GridBagConstraints.NONE;
        // Fill is now NONE and the left inset is 23, matching the write-from-file button so the
        // two send-style buttons line up the same way.
        gbc.insets = new Insets(0, 23, 0, 20);
        gbc.gridx = 0;
        gbc.gridy = 2;
        cbbRequestJPanel.add(getSendCbbRequestButton(), gbc);
        return cbbRequestJPanel;
    }
    /**
     * Same reset pattern again, but the action calls controller.resetJsonCbbRequestFile.
     */
    private JButton getResetJsonCbbRequestFileButton() {
        if (resetCbbRequestJsonFileButton == null) {
            resetCbbRequestJsonFileButton = new JButton();
            AbstractGuiAction resetFileAction = new AbstractGuiAction() {
                @Override
                protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                    controller.resetJsonCbbRequestFile();
                }
            };
            resetFileAction.putValue(Action.NAME, Messages.getString(GUI_RESET));
            resetCbbRequestJsonFileButton.setAction(resetFileAction);
            resetCbbRequestJsonFileButton.setEnabled(true);
        }
        return resetCbbRequestJsonFileButton;
    }
    /**
     * Built once with a SendBindingsRequestOnlineAction and fixed at 150x21.
     */
    public JButton getSendCbbRequestButton() {
        if (sendCbbRequestButton == null) {
            sendCbbRequestButton = new JButton();
            sendCbbRequestButton.setPreferredSize(new Dimension(150, 21));
            sendCbbRequestButton.setMaximumSize(new Dimension(150, 21));
            sendCbbRequestButton.setAction(new SendBindingsRequestOnlineAction());
        }
        return sendCbbRequestButton;
    }

    /**
     * Sends the request file online. Before running, it asks the controller to check the
     * send-online preconditions. Unlike the write-online action, it does not call checkConnection.
     */
    private class SendBindingsRequestOnlineAction extends AbstractGuiProgressAction {

        public SendBindingsRequestOnlineAction() {
            super(false, false);
            init();
        }

        private void init() {
            putValue(NAME, Messages.getString("CertManagement.ReadMOs.button.sendRequestOnline"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkSendRequestOnlinePreconditions();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // handleProxy runs before the send, so any proxy handling happens before the network
            // request is made.
            controller.handleProxy();
            controller.sendBindingsRequestOnlineWithFile();
        }
    }

    /**
     * Uses the no-argument progress action constructor. It checks the connection first, then asks
     * the controller to generate the JSON request file.
     */
    private class GenerateCbbRequestFileAction extends AbstractGuiProgressAction {

        public GenerateCbbRequestFileAction() {
            super();
            init();
        }

        private void init() {
            putValue(NAME, Messages.getString("CertManagement.generateCbbPanel.button.readAndGenerate"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.startGenerateJSONRequestFile();
        }
    }

    /**
     * Built with super(false, false), like the send action. The connection is checked before the
     * controller starts the data check.
     */
    private class StartDataCheckAction extends AbstractGuiProgressAction {

        public StartDataCheckAction() {
            super(false, false);
            init();
        }

        private void init() {
            putValue(NAME, Messages.getString("CertManagement.checkPanel.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.startDataCheck();
        }
    }

    /**
     * Checks the connection before writing the memory objects all at once through the controller.
     */
    private class WriteMemObjectFromFileAllAtOnceAction extends AbstractGuiProgressAction {

        public WriteMemObjectFromFileAllAtOnceAction() {
            super();
            init();
        }

        private void init() {
            putValue(NAME, Messages.getString("CertManagement.writeData.localCbbResp.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.startWriteMemoryObjectsAllAtOnce();
        }
    }

    /**
     * Runs two checks in order: the send-online preconditions, then the connection. The work step
     * then handles the proxy before it sends the request and writes the memory objects in one
     * controller call.
     */
    private class WriteMemObjectOnlineAllAtOnceAction extends AbstractGuiProgressAction {

        public WriteMemObjectOnlineAllAtOnceAction() {
            super();
            init();
        }

        private void init() {
            putValue(NAME, Messages.getString("CertManagement.writeData.tempCbbResp.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkSendRequestOnlinePreconditions();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.handleProxy();
            controller.sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne();
        }
    }

    /**
     * Returns the raw field text without parsing or validating it. The field exists once the
     * constructor has built the check panel.
     */
    public String getCertCheckRetriesString() {
        return certCheckRetriesTextField.getText();
    }

    /**
     * Only keyReleased does anything. By the time a key is released, the edited text is already in
     * the field, so its validity reflects the new value.
     */
    protected class RetriesKeyListener implements KeyListener {

        @Override
        public void keyTyped(KeyEvent e) {
            //Not needed
        }

        @Override
        public void keyReleased(KeyEvent e) {
            // The instanceof guard means the listener ignores events from any component that is
            // not a ValidatingTextField.
            if (e.getSource() instanceof ValidatingTextField) {
                ValidatingTextField textField = (ValidatingTextField) e.getSource();
                // An invalid value disables the check button, and any valid value enables it
                // again. The button therefore follows the field's validity after every keystroke.
                if (textField.isInvalid()) {
                    getCheckDataButton().setEnabled(false);
                } else {
                    getCheckDataButton().setEnabled(true);
                }
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {
            //Not needed
        }
    }

    /**
     * This and the next five setters forward a Swing component name to the matching blacklist or
     * whitelist component inside the filter panel.
     */
    public void setNameResetBlacklistButton(String name) {
        filterPanel.setNameResetBlacklistButton(name);
    }

    public void setNameBlacklistTextField(String name) {
        filterPanel.setNameBlacklistTextField(name);
    }

    public void setNameBlacklistOpenButton(String name) {
        filterPanel.setNameBlacklistOpenButton(name);
    }

    public void setNameResetWhitelistButton(String name) {
        filterPanel.setNameResetWhitelistButton(name);
    }

    public void setNameWhitelistTextField(String name) {
        filterPanel.setNameWhitelistTextField(name);
    }

    public void setNameWhitelistOpenButton(String name) {
        filterPanel.setNameWhitelistOpenButton(name);
    }

    /**
     * Works after construction because the checkbox is created while the SecOC panel is built.
     */
    public void setNameEnableRestbusSimulationCheckBox(String name) {
        enableRestbusSimulationCheckBox.setName(name);
    }

    /**
     * Names the text field inside the SecOC keys file name panel, not the panel itself.
     */
    public void setNameSecOCKeysTexField(String name) {
        secOCKeysFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameSecOCKeysOpenButton(String name) {
        secOCKeysFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    public void setNameSecOCKeysResetButton(String name) {
        // The reset button was created lazily during construction, so this setter only works once
        // the constructor has finished.
        resetSecOcKeysFileButton.setName(name);
    }

    public void setNameWriteAllAtOneOnlineButton(String name) {
        // Names the online write button created while the write section was built.
        writeAllAtOneOnlineButton.setName(name);
    }

    public void setNameWriteCbbResponseFromFileButton(String name) {
        writeCbbResponseFromFileButton.setName(name);
    }

    public void setNameResetCbbResponseJsonFileButton(String name) {
        resetCbbResponseJsonFileButton.setName(name);
    }

    public void setNameCbbResponseTextField(String name) {
        // The text field and the open button of the response file panel are named through the file
        // name panel's own setters.
        jsonResponseFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameLoadCbbResponseButton(String name) {
        jsonResponseFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    public void setNameCheckDataButton(String name) {
        checkDataButton.setName(name);
    }


    /**
     * Names the retries field. Its validity drives the check button's enabled state.
     */
    public void setNameCertCheckRetriesTextField(String name) {
        certCheckRetriesTextField.setName(name);
    }

    public void setNameGenerateCbbRequestFileButton(String name) {
        generateCbbRequestFileButton.setName(name);
    }

    public void setNameSendCbbRequestButton(String name) {
        sendCbbRequestButton.setName(name);
    }

    public void setNameCbbRequestTextfield(String name) {
        // The request file panel's text field and open button are named the same way as those of
        // the response file panel.
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameLoadCbbRequestButton(String name) {
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    public void setNameResetCbbRequestJsonFileButton(String name) {
        // Names the request reset button built while the send panel was laid out.
        resetCbbRequestJsonFileButton.setName(name);
    }
}
