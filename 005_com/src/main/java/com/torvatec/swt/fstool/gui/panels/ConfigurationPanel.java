package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.FileChooserDialog;
import com.torvatec.swt.fstool.gui.FsTool;
import com.torvatec.swt.fstool.gui.PDXFileFilter;
import com.torvatec.swt.fstool.services.psdz.PsdzPDX;

import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Configuration tab whose widgets are filled from, and written back to, the DataModel singleton.
 * Every change made here goes to DataModel. The panel keeps no settings of its own apart from the
 * status area and the init flag.
 */
public class ConfigurationPanel extends javax.swing.JPanel {

    private static final Logger log = Logger.getLogger(ConfigurationPanel.class);

    private javax.swing.JPanel borderPanel;
    private javax.swing.JPanel carserverAuthCheckPanel;
    private javax.swing.JCheckBox carserverAuthCheckCheckBox;
    private javax.swing.JPanel carserverPanel;

    private javax.swing.JPanel certPanel;

    private javax.swing.JComboBox commonLangComboBox;
    private javax.swing.JLabel commonLangLabel;
    private javax.swing.JPanel commonLangPanel;
    private javax.swing.JComboBox commonModeComboBox;
    private javax.swing.JLabel commonModeLabel;
    private javax.swing.JPanel commonModePanel;
    private javax.swing.JPanel commonPanel;

    private javax.swing.JLabel emptyLabel2;
    private javax.swing.JLabel emptyLabel3;
    private javax.swing.JPanel emptyPanel2;
    private javax.swing.JPanel emptyPanel3;
    private javax.swing.JPanel emptyPanel4;

    private javax.swing.JButton fsToolPathFqkButton;
    private javax.swing.JButton fsToolPathFqkFscButton;
    private javax.swing.JLabel fsToolPathFqkFscLabel;
    private javax.swing.JTextField fsToolPathFqkFscTextField;
    private javax.swing.JLabel fsToolPathFqkLabel;
    private javax.swing.JTextField fsToolPathFqkTextField;
    private javax.swing.JButton fsToolPathFscButton;
    private javax.swing.JLabel fsToolPathFscLabel;
    private javax.swing.JTextField fsToolPathFscTextField;
    private javax.swing.JPanel fscPanel;
    private javax.swing.JPanel fscPathFqkFscPanel;
    private javax.swing.JPanel fscPathFqkPanel;
    private javax.swing.JPanel fscPathFscPanel;
    private javax.swing.JButton fscsCertButton;
    private javax.swing.JLabel fscsCertLabel;
    private javax.swing.JPanel fscsCertPanel;
    private javax.swing.JTextField fscsCertTextField;
    private javax.swing.JButton fscsPrivateKeyButton;
    private javax.swing.JLabel fscsPrivateKeyLabel;
    private javax.swing.JPanel fscsPrivateKeyPanel;
    private javax.swing.JTextField fscsPrivateKeyTextField;
    private javax.swing.JButton fscsPublicKeyButton;
    private javax.swing.JLabel fscsPublicKeyLabel;
    private javax.swing.JPanel fscsPublicKeyPanel;
    private javax.swing.JTextField fscsPublicKeyTextField;

    private javax.swing.JPanel keyPanel;

    private javax.swing.JButton psdzFaButton;
    private javax.swing.JLabel psdzFaLabel;
    private javax.swing.JPanel psdzFaPanel;
    private javax.swing.JTextField psdzFaTextField;
    private javax.swing.JButton psdzPDXButton;
    private javax.swing.JLabel psdzPDXLabel;
    private javax.swing.JPanel psdzPDXPanel;
    private javax.swing.JPanel psdzPanel;
    private javax.swing.JCheckBox psdzPeriodicalCheckCheckBox;
    private javax.swing.JPanel psdzPeriodicalCheckPanel;
    private javax.swing.JButton psdzRootDirButton;
    private javax.swing.JLabel psdzRootDirLabel;
    private javax.swing.JPanel psdzRootDirPanel;
    private javax.swing.JTextField psdzRootDirTextField;
    private javax.swing.JButton psdzSvtIstButton;
    private javax.swing.JLabel psdzSvtIstLabel;
    private javax.swing.JPanel psdzSvtIstPanel;
    private javax.swing.JTextField psdzSvtIstTextField;
    private javax.swing.JButton psdzSvtSollButton;
    private javax.swing.JLabel psdzSvtSollLabel;
    private javax.swing.JPanel psdzSvtSollPanel;
    private javax.swing.JTextField psdzSvtSollTextField;

    private javax.swing.JCheckBox psdzUseCertificateCheckBox;
    private javax.swing.JPanel psdzUseCertificatePanel;
    private javax.swing.JButton rootCertButton;
    private javax.swing.JLabel rootCertLabel;
    private javax.swing.JPanel rootCertPanel;
    private javax.swing.JTextField rootCertTextField;

    private javax.swing.JPanel sgiCertPanel;
    private javax.swing.JButton sigCertButton;
    private javax.swing.JLabel sigCertLabel;
    private javax.swing.JTextField sigCertTextField;

    private ResourceBundle rb = ResourceBundle.getBundle("messages"); //$NON-NLS-1$
    private JTextArea taStatusArea = null;
    /**
     * Stays true for the whole constructor. Adding items to an empty JComboBox, or changing its
     * selection, fires action events. Without this flag those events would reach the mode and
     * language handlers while the panel is still being built.
     */
    private boolean init = true;

    /**
     * Creates new form ConfigurationPanel
     */
    public ConfigurationPanel(JTextArea taFSToolStatusArea) {
        // Must come first: every widget field is null until initComponents has created it.
        this.initComponents();
        this.taStatusArea = taFSToolStatusArea;

        // Items are added before the combo box is handed to DataModel, so both entries already
        // exist when it is written. The init flag is still true here, so the events these calls
        // fire are ignored.
        commonModeComboBox.addItem(rb.getString("config.common.mode.light")); //$NON-NLS-1$
        commonModeComboBox.addItem(rb.getString("config.common.mode.classic")); //$NON-NLS-1$

        commonLangComboBox.addItem(rb.getString("config.common.lang.de")); //$NON-NLS-1$
        commonLangComboBox.addItem(rb.getString("config.common.lang.en")); //$NON-NLS-1$

        // These run after the items exist and while init is still true, so any selection they make
        // is not echoed back to DataModel through the handlers.
        DataModel.getInstance().writeMode(commonModeComboBox, true);
        DataModel.getInstance().writeFsLanguage(commonLangComboBox, true);

        // communication mode 0: car server
        if(DataModel.getInstance().getCommMode() == DataModel.MODE_CARSERVER) {
            this.enableCarServerWidgets(true);
            this.enablePSdZWidgets(false);
            // The car server checkbox is written only in mode 0. In PSdZ mode it keeps its default
            // state and stays disabled.
            DataModel.getInstance().writeCarServerAuthenticationRequired(carserverAuthCheckCheckBox, true);
        }
        else {
            this.enableCarServerWidgets(false);
            this.enablePSdZWidgets(true);
            // The four PSdZ text fields are written only when PSdZ mode is active. In car server
            // mode they are left empty as well as disabled.
            DataModel.getInstance().writePsdzRootDir(this.psdzRootDirTextField, true);
            DataModel.getInstance().writeSvtIstFilename(this.psdzSvtIstTextField, true);
            DataModel.getInstance().writeSvtSollFilename(this.psdzSvtSollTextField, true);
            DataModel.getInstance().writeFaFilename(this.psdzFaTextField, true);
        }

        // These are written in both modes. The periodical-check and use-certificate boxes are not
        // toggled by enablePSdZWidgets, so they stay usable in car server mode.
        DataModel.getInstance().writePeriodicalCheck(psdzPeriodicalCheckCheckBox, true);
        DataModel.getInstance().writeUseCertificate(psdzUseCertificateCheckBox, true);
        DataModel.getInstance().writeFscsCertFilename(fscsCertTextField, true);
        DataModel.getInstance().writeRootCertFilename(rootCertTextField, true);
        DataModel.getInstance().writeSigCertFilename(sigCertTextField, true);
        DataModel.getInstance().writeFscsPrivateKeyFilename(fscsPrivateKeyTextField, true);
        DataModel.getInstance().writeFscsPublicKeyFilename(fscsPublicKeyTextField, true);
        DataModel.getInstance().writeFscPathFsc(fsToolPathFscTextField, true);
        DataModel.getInstance().writeFscPathFqk(fsToolPathFqkTextField, true);
        DataModel.getInstance().writeFscPathFqkFsc(fsToolPathFqkFscTextField, true);

        // Must stay the last statement of the constructor. If the flag is cleared any earlier,
        // filling the combo boxes from DataModel would store a mode or language and could call
        // FsTool.restart from inside this constructor.
        this.init = false;
    }

    /**
     * Turns the PSdZ rows on or off as a group: label, text field and button for each file row.
     * The PDX row has no text field, so only its label and button are switched.
     */
    private void enablePSdZWidgets(boolean bEnabled) {
        this.psdzRootDirTextField.setEnabled(bEnabled);
        this.psdzRootDirLabel.setEnabled(bEnabled);
        this.psdzRootDirButton.setEnabled(bEnabled);

        this.psdzSvtIstTextField.setEnabled(bEnabled);
        this.psdzSvtIstLabel.setEnabled(bEnabled);
        this.psdzSvtIstButton.setEnabled(bEnabled);

        this.psdzSvtSollTextField.setEnabled(bEnabled);
        this.psdzSvtSollLabel.setEnabled(bEnabled);
        this.psdzSvtSollButton.setEnabled(bEnabled);

        this.psdzFaTextField.setEnabled(bEnabled);
        this.psdzFaLabel.setEnabled(bEnabled);
        this.psdzFaButton.setEnabled(bEnabled);

        this.psdzPDXLabel.setEnabled(bEnabled);
        this.psdzPDXButton.setEnabled(bEnabled);
    }

    /**
     * Car server mode has a single widget, the authentication checkbox.
     */
    private void enableCarServerWidgets(boolean bEnabled) {
        this.carserverAuthCheckCheckBox.setEnabled(bEnabled);
    }

    /**
     * Each chooser below opens at the path currently shown in its text field. On cancel nothing is
     * stored. On confirm only DataModel receives the new path; this panel never sets the text
     * field itself.
     */
    private void setFscsCertFilename() {
        // Certificate and key files are stored with getAbsolutePath(), so a relative selection is
        // resolved against the working directory before it is stored.
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.cert.fscs.cert.filename.title"), this.fscsCertTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFscsCertFilename(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setFscsPrivateKeyFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.key.fscs.private.key.filename.title"), this.fscsPrivateKeyTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFscsPrivateKeyFilename(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setFscsPublicKeyFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.key.fscs.public.key.filename.title"), this.fscsPublicKeyTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFscsPublicKeyFilename(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setSigCertFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.cert.sig.cert.filename.title"), this.sigCertTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setSigCertFilename(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setRootCertFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.cert.root.cert.filename.title"), this.rootCertTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setRootCertFilename(fcd.getSelectedFile().getAbsolutePath());
    }

    /**
     * Unlike the file choosers, the root directory and the three FSC paths pass true as the fourth
     * argument. They also store getPath() rather than getAbsolutePath(), so the path is kept
     * exactly as the dialog returns it.
     */
    private void setPsdzRootDir() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.psdz.root.dir.title"), this.psdzRootDirTextField.getText(), true, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setPsdzRootDir(fcd.getSelectedFile().getPath());
    }

    private void setFaFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.psdz.fa.title"), this.psdzFaTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setPsdzFa(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setSvtIstFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.psdz.svt.ist.title"), this.psdzSvtIstTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setPsdzSvtIst(fcd.getSelectedFile().getAbsolutePath());
    }

    private void setSvtSollFilename() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.psdz.svt.soll.title"), this.psdzSvtSollTextField.getText(), false, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setPsdzSvtSoll(fcd.getSelectedFile().getAbsolutePath());
    }

    /**
     * Same pattern as setPsdzRootDir: chooser flag true, and the value stored with getPath().
     */
    private void setPathFsc() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.fsc.path.fsc.title"), this.fsToolPathFscTextField.getText(), true, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFscPath(fcd.getSelectedFile().getPath());
    }

    private void setPathFqk() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.fsc.path.fqk.title"), this.fsToolPathFqkTextField.getText(), true, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFqkPath(fcd.getSelectedFile().getPath());
    }

    private void setPathFqkFsc() {
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.fsc.path.fqk.fsc.title"), this.fsToolPathFqkFscTextField.getText(), true, null); //$NON-NLS-1$

        if(!fcd.isCancelled())
            DataModel.getInstance().setFqkFscPath(fcd.getSelectedFile().getPath());
    }

    /**
     * Lets the user pick a PDX file and imports it into the PSdZ root directory. The outcome goes
     * only to the debug log; the import itself may write to the status area it is given.
     */
    private void importPDXFile() {
        boolean bResult = false;
        String strMsg = ""; //$NON-NLS-1$

        // Always starts in the working directory, ".", rather than at a stored path, and lists
        // only what PDXFileFilter accepts.
        FileChooserDialog fcd = new FileChooserDialog(JFileChooser.FILES_ONLY, rb.getString("config.psdz.pdx.title"), ".", false, new PDXFileFilter()); //$NON-NLS-1$ //$NON-NLS-2$

        if(!fcd.isCancelled()) {
            // The target is the root directory held by DataModel, not the text of
            // psdzRootDirTextField.
            bResult = PsdzPDX.executePDXImport(DataModel.getInstance().getPsdzRootDir(), fcd.getSelectedFile().getAbsolutePath(), taStatusArea);
            if(bResult)
                strMsg = "OK"; //$NON-NLS-1$
            else
                strMsg = "KO"; //$NON-NLS-1$

            // Logged only when a file was chosen; a cancelled dialog leaves no log entry. OK and
            // KO stand for success and failure of the import.
            log.debug("PDX Import result: " + strMsg); //$NON-NLS-1$
        }
    }

    /**
     * Appends a line to the shared status area. With newText set, a dashed separator is written
     * first, but only if the area already holds text, so an empty area never starts with a
     * separator.
     */
    private void setTextAreaMessage(String message, boolean newText) {
        if(taStatusArea.getText().length()>0 && newText)
            taStatusArea.append("----------\n"); //$NON-NLS-1$

        taStatusArea.append(message + "\n"); //$NON-NLS-1$
        // Moves the caret to the end so the area scrolls to the line just appended.
        taStatusArea.setCaretPosition(taStatusArea.getText().length());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        borderPanel = new javax.swing.JPanel();
        commonPanel = new javax.swing.JPanel();
        commonModePanel = new javax.swing.JPanel();
        commonModeLabel = new javax.swing.JLabel();
        commonModeComboBox = new javax.swing.JComboBox<String>();
        emptyLabel2 = new javax.swing.JLabel();
        commonLangPanel = new javax.swing.JPanel();
        commonLangLabel = new javax.swing.JLabel();
        emptyLabel3 = new javax.swing.JLabel();
        commonLangComboBox = new javax.swing.JComboBox<String>();
        psdzPeriodicalCheckPanel = new javax.swing.JPanel();
        psdzPeriodicalCheckCheckBox = new javax.swing.JCheckBox();
        emptyPanel3 = new javax.swing.JPanel();
        psdzUseCertificatePanel = new javax.swing.JPanel();
        psdzUseCertificateCheckBox = new javax.swing.JCheckBox();
        emptyPanel2 = new javax.swing.JPanel();
        psdzPanel = new javax.swing.JPanel();
        psdzRootDirPanel = new javax.swing.JPanel();
        psdzRootDirLabel = new javax.swing.JLabel();
        psdzRootDirTextField = new javax.swing.JTextField();
        psdzRootDirButton = new javax.swing.JButton();
        psdzSvtIstPanel = new javax.swing.JPanel();
        psdzSvtIstLabel = new javax.swing.JLabel();
        psdzSvtIstTextField = new javax.swing.JTextField();
        psdzSvtIstButton = new javax.swing.JButton();
        psdzSvtSollPanel = new javax.swing.JPanel();
        psdzSvtSollLabel = new javax.swing.JLabel();
        psdzSvtSollTextField = new javax.swing.JTextField();
        psdzSvtSollButton = new javax.swing.JButton();
        psdzFaPanel = new javax.swing.JPanel();
        psdzFaLabel = new javax.swing.JLabel();
        psdzFaTextField = new javax.swing.JTextField();
        psdzFaButton = new javax.swing.JButton();
        psdzPDXPanel = new javax.swing.JPanel();
        psdzPDXLabel = new javax.swing.JLabel();
        psdzPDXButton = new javax.swing.JButton();
        carserverPanel = new javax.swing.JPanel();
        carserverAuthCheckPanel = new javax.swing.JPanel();
        carserverAuthCheckCheckBox = new javax.swing.JCheckBox();
        emptyPanel4 = new javax.swing.JPanel();
        fscPanel = new javax.swing.JPanel();
        fscPathFscPanel = new javax.swing.JPanel();
        fsToolPathFscTextField = new javax.swing.JTextField();
        fsToolPathFscLabel = new javax.swing.JLabel();
        fsToolPathFscButton = new javax.swing.JButton();
        fscPathFqkPanel = new javax.swing.JPanel();
        fsToolPathFqkLabel = new javax.swing.JLabel();
        fsToolPathFqkTextField = new javax.swing.JTextField();
        fsToolPathFqkButton = new javax.swing.JButton();
        fscPathFqkFscPanel = new javax.swing.JPanel();
        fsToolPathFqkFscButton = new javax.swing.JButton();
        fsToolPathFqkFscTextField = new javax.swing.JTextField();
        fsToolPathFqkFscLabel = new javax.swing.JLabel();
        certPanel = new javax.swing.JPanel();
        fscsCertPanel = new javax.swing.JPanel();
        fscsCertLabel = new javax.swing.JLabel();
        fscsCertTextField = new javax.swing.JTextField();
        fscsCertButton = new javax.swing.JButton();
        rootCertPanel = new javax.swing.JPanel();
        rootCertLabel = new javax.swing.JLabel();
        rootCertTextField = new javax.swing.JTextField();
        rootCertButton = new javax.swing.JButton();
        sgiCertPanel = new javax.swing.JPanel();
        sigCertButton = new javax.swing.JButton();
        sigCertTextField = new javax.swing.JTextField();
        sigCertLabel = new javax.swing.JLabel();
        keyPanel = new javax.swing.JPanel();
        fscsPrivateKeyPanel = new javax.swing.JPanel();
        fscsPrivateKeyLabel = new javax.swing.JLabel();
        fscsPrivateKeyTextField = new javax.swing.JTextField();
        fscsPrivateKeyButton = new javax.swing.JButton();
        fscsPublicKeyPanel = new javax.swing.JPanel();
        fscsPublicKeyLabel = new javax.swing.JLabel();
        fscsPublicKeyTextField = new javax.swing.JTextField();
        fscsPublicKeyButton = new javax.swing.JButton();

        // The whole form sits in borderPanel at NORTH, further down. It therefore keeps its
        // preferred height and does not stretch when the tab grows taller.
        setLayout(new java.awt.BorderLayout());

        setMinimumSize(new java.awt.Dimension(0, 0));
        setPreferredSize(new java.awt.Dimension(0, 620));
        // Sections are stacked top to bottom in the order they are added: common, PSdZ, car
        // server, FSC paths, certificates, keys.
        borderPanel.setLayout(new javax.swing.BoxLayout(borderPanel, javax.swing.BoxLayout.Y_AXIS));

        borderPanel.setMinimumSize(new java.awt.Dimension(270, 660));
        borderPanel.setPreferredSize(new java.awt.Dimension(476, 660));
        // The first GridLayout argument must match the number of rows added to the panel: 4 here,
        // and 5, 1, 3, 3 and 2 in the sections below. With 0 columns, GridLayout adds columns when
        // a panel gets more components than rows. For example, 6 rows in a 5-row grid would be
        // laid out in 2 columns.
        commonPanel.setLayout(new java.awt.GridLayout(4, 0, 0, 5));

        commonPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.common"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        commonModePanel.setLayout(new java.awt.BorderLayout(5, 5));

        commonModeLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        commonModeLabel.setText(ResourceBundle.getBundle("messages").getString("config.common.mode")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Every row label is 150 px wide and right-aligned, so all text fields and combo boxes
        // start at the same x position across the sections.
        commonModeLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        commonModePanel.add(commonModeLabel, java.awt.BorderLayout.WEST);

        commonModeComboBox.setPreferredSize(new java.awt.Dimension(200, 22));
        commonModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commonModeComboBoxActionPerformed(evt);
            }
        });
        commonModePanel.add(commonModeComboBox, java.awt.BorderLayout.CENTER);

        // The 100 px spacer on the EAST side matches the 100 px width of the row buttons, so the
        // combo boxes end where the text fields in the other rows end.
        emptyLabel2.setPreferredSize(new java.awt.Dimension(100, 14));
        commonModePanel.add(emptyLabel2, java.awt.BorderLayout.EAST);

        commonPanel.add(commonModePanel);

        commonLangPanel.setLayout(new java.awt.BorderLayout(5, 5));

        commonLangLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        commonLangLabel.setText(ResourceBundle.getBundle("messages").getString("config.common.lang")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        commonLangLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        commonLangPanel.add(commonLangLabel, java.awt.BorderLayout.WEST);

        emptyLabel3.setPreferredSize(new java.awt.Dimension(100, 14));
        commonLangPanel.add(emptyLabel3, java.awt.BorderLayout.EAST);

        commonLangComboBox.setPreferredSize(new java.awt.Dimension(200, 22));
        commonLangComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commonLangComboBoxActionPerformed(evt);
            }
        });
        commonLangPanel.add(commonLangComboBox, java.awt.BorderLayout.CENTER);

        commonPanel.add(commonLangPanel);

        psdzPeriodicalCheckPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzPeriodicalCheckCheckBox.setText(ResourceBundle.getBundle("messages").getString("config.psdz.periodical.check")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzPeriodicalCheckCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzPeriodicalCheckCheckBoxActionPerformed(evt);
            }
        });
        psdzPeriodicalCheckPanel.add(psdzPeriodicalCheckCheckBox, java.awt.BorderLayout.CENTER);

        // A 145 px spacer plus the 5 px horizontal gap of the BorderLayout gives 150 px, the width
        // of a row label, so each checkbox lines up with the text fields. The same holds for
        // emptyPanel2 and emptyPanel4.
        emptyPanel3.setPreferredSize(new java.awt.Dimension(145, 10));
        psdzPeriodicalCheckPanel.add(emptyPanel3, java.awt.BorderLayout.WEST);

        commonPanel.add(psdzPeriodicalCheckPanel);

        psdzUseCertificatePanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzUseCertificateCheckBox.setText(ResourceBundle.getBundle("messages").getString("config.psdz.use.certificate")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzUseCertificateCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzUseCertificateCheckBoxActionPerformed(evt);
            }
        });
        psdzUseCertificatePanel.add(psdzUseCertificateCheckBox, java.awt.BorderLayout.CENTER);

        emptyPanel2.setPreferredSize(new java.awt.Dimension(145, 10));
        psdzUseCertificatePanel.add(emptyPanel2, java.awt.BorderLayout.WEST);

        commonPanel.add(psdzUseCertificatePanel);

        borderPanel.add(commonPanel);

        // Five rows: root directory, SVT ist, SVT soll, FA and PDX import.
        psdzPanel.setLayout(new java.awt.GridLayout(5, 0, 0, 5));

        psdzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.psdz"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzRootDirPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzRootDirLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        psdzRootDirLabel.setText(ResourceBundle.getBundle("messages").getString("config.psdz.root.dir")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzRootDirLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        psdzRootDirPanel.add(psdzRootDirLabel, java.awt.BorderLayout.WEST);

        // Path fields are read-only; a path can only be changed through the button next to it. The
        // same applies to every text field in this form.
        psdzRootDirTextField.setEditable(false);
        psdzRootDirTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        psdzRootDirPanel.add(psdzRootDirTextField, java.awt.BorderLayout.CENTER);

        psdzRootDirButton.setText(ResourceBundle.getBundle("messages").getString("config.psdz.root.dir.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzRootDirButton.setPreferredSize(new java.awt.Dimension(100, 23));
        psdzRootDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzRootDirButtonActionPerformed(evt);
            }
        });
        psdzRootDirPanel.add(psdzRootDirButton, java.awt.BorderLayout.EAST);

        psdzPanel.add(psdzRootDirPanel);

        psdzSvtIstPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzSvtIstLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        psdzSvtIstLabel.setText(ResourceBundle.getBundle("messages").getString("config.psdz.svt.ist")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzSvtIstLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        psdzSvtIstPanel.add(psdzSvtIstLabel, java.awt.BorderLayout.WEST);

        psdzSvtIstTextField.setEditable(false);
        psdzSvtIstTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        psdzSvtIstPanel.add(psdzSvtIstTextField, java.awt.BorderLayout.CENTER);

        psdzSvtIstButton.setText(ResourceBundle.getBundle("messages").getString("config.psdz.svt.ist.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzSvtIstButton.setPreferredSize(new java.awt.Dimension(100, 23));
        psdzSvtIstButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzSvtIstButtonActionPerformed(evt);
            }
        });
        psdzSvtIstPanel.add(psdzSvtIstButton, java.awt.BorderLayout.EAST);

        psdzPanel.add(psdzSvtIstPanel);

        psdzSvtSollPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzSvtSollLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        psdzSvtSollLabel.setText(ResourceBundle.getBundle("messages").getString("config.psdz.svt.soll")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzSvtSollLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        psdzSvtSollPanel.add(psdzSvtSollLabel, java.awt.BorderLayout.WEST);

        psdzSvtSollTextField.setEditable(false);
        psdzSvtSollTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        psdzSvtSollPanel.add(psdzSvtSollTextField, java.awt.BorderLayout.CENTER);

        psdzSvtSollButton.setText(ResourceBundle.getBundle("messages").getString("config.psdz.svt.soll.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzSvtSollButton.setPreferredSize(new java.awt.Dimension(100, 23));
        psdzSvtSollButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzSvtSollButtonActionPerformed(evt);
            }
        });
        psdzSvtSollPanel.add(psdzSvtSollButton, java.awt.BorderLayout.EAST);

        psdzPanel.add(psdzSvtSollPanel);

        psdzFaPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzFaLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        psdzFaLabel.setText(ResourceBundle.getBundle("messages").getString("config.psdz.fa")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzFaLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        psdzFaPanel.add(psdzFaLabel, java.awt.BorderLayout.WEST);

        psdzFaTextField.setEditable(false);
        psdzFaTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        psdzFaPanel.add(psdzFaTextField, java.awt.BorderLayout.CENTER);

        psdzFaButton.setText(ResourceBundle.getBundle("messages").getString("config.psdz.fa.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzFaButton.setPreferredSize(new java.awt.Dimension(100, 23));
        psdzFaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzFaButtonActionPerformed(evt);
            }
        });
        psdzFaPanel.add(psdzFaButton, java.awt.BorderLayout.EAST);

        psdzPanel.add(psdzFaPanel);

        psdzPDXPanel.setLayout(new java.awt.BorderLayout(5, 5));

        psdzPDXLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        psdzPDXLabel.setText(ResourceBundle.getBundle("messages").getString("config.psdz.pdx")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzPDXLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        psdzPDXPanel.add(psdzPDXLabel, java.awt.BorderLayout.WEST);

        psdzPDXButton.setText(ResourceBundle.getBundle("messages").getString("config.psdz.pdx.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        psdzPDXButton.setPreferredSize(new java.awt.Dimension(100, 23));
        psdzPDXButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                psdzPDXButtonActionPerformed(evt);
            }
        });
        psdzPDXPanel.add(psdzPDXButton, java.awt.BorderLayout.EAST);

        psdzPanel.add(psdzPDXPanel);

        borderPanel.add(psdzPanel);

        // One row, holding only the authentication checkbox.
        carserverPanel.setLayout(new java.awt.GridLayout(1, 0, 0, 5));

        carserverPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.carserver"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        carserverAuthCheckPanel.setLayout(new java.awt.BorderLayout(5, 5));

        carserverAuthCheckCheckBox.setText(ResourceBundle.getBundle("messages").getString("config.carserver.auth.check")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        carserverAuthCheckCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                carserverAuthCheckCheckBoxActionPerformed(evt);
            }
        });
        carserverAuthCheckPanel.add(carserverAuthCheckCheckBox, java.awt.BorderLayout.CENTER);

        emptyPanel4.setPreferredSize(new java.awt.Dimension(145, 10));
        carserverAuthCheckPanel.add(emptyPanel4, java.awt.BorderLayout.WEST);

        carserverPanel.add(carserverAuthCheckPanel);

        borderPanel.add(carserverPanel);

        // Three rows: FSC, FQK and FQK FSC paths. Components are added in different orders in
        // these rows, but BorderLayout places them by region, so the order does not matter.
        fscPanel.setLayout(new java.awt.GridLayout(3, 0, 0, 5));

        fscPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.fsc.path"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscPathFscPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fsToolPathFscTextField.setEditable(false);
        fsToolPathFscTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscPathFscPanel.add(fsToolPathFscTextField, java.awt.BorderLayout.CENTER);

        fsToolPathFscLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fsToolPathFscLabel.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fsc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFscLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscPathFscPanel.add(fsToolPathFscLabel, java.awt.BorderLayout.WEST);

        fsToolPathFscButton.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fsc.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFscButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fsToolPathFscButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fsToolPathFscButtonActionPerformed(evt);
            }
        });
        fscPathFscPanel.add(fsToolPathFscButton, java.awt.BorderLayout.EAST);

        fscPanel.add(fscPathFscPanel);

        fscPathFqkPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fsToolPathFqkLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fsToolPathFqkLabel.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fqk")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFqkLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscPathFqkPanel.add(fsToolPathFqkLabel, java.awt.BorderLayout.WEST);

        fsToolPathFqkTextField.setEditable(false);
        fsToolPathFqkTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscPathFqkPanel.add(fsToolPathFqkTextField, java.awt.BorderLayout.CENTER);

        fsToolPathFqkButton.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fqk.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFqkButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fsToolPathFqkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fsToolPathFqkButtonActionPerformed(evt);
            }
        });
        fscPathFqkPanel.add(fsToolPathFqkButton, java.awt.BorderLayout.EAST);

        fscPanel.add(fscPathFqkPanel);

        fscPathFqkFscPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fsToolPathFqkFscButton.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fqk.fsc.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFqkFscButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fsToolPathFqkFscButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fsToolPathFqkFscButtonActionPerformed(evt);
            }
        });
        fscPathFqkFscPanel.add(fsToolPathFqkFscButton, java.awt.BorderLayout.EAST);

        fsToolPathFqkFscTextField.setEditable(false);
        fsToolPathFqkFscTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscPathFqkFscPanel.add(fsToolPathFqkFscTextField, java.awt.BorderLayout.CENTER);

        fsToolPathFqkFscLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fsToolPathFqkFscLabel.setText(ResourceBundle.getBundle("messages").getString("config.fsc.path.fqk.fsc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fsToolPathFqkFscLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscPathFqkFscPanel.add(fsToolPathFqkFscLabel, java.awt.BorderLayout.WEST);

        fscPanel.add(fscPathFqkFscPanel);

        borderPanel.add(fscPanel);

        // Three rows: FSCS, root and SIG certificates.
        certPanel.setLayout(new java.awt.GridLayout(3, 0, 0, 5));

        certPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.cert"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsCertPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscsCertLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fscsCertLabel.setText(ResourceBundle.getBundle("messages").getString("config.cert.fscs.cert.filename")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsCertLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscsCertPanel.add(fscsCertLabel, java.awt.BorderLayout.WEST);

        fscsCertTextField.setEditable(false);
        fscsCertTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscsCertPanel.add(fscsCertTextField, java.awt.BorderLayout.CENTER);

        fscsCertButton.setText(ResourceBundle.getBundle("messages").getString("config.cert.fscs.cert.filename.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsCertButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fscsCertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscsCertButtonActionPerformed(evt);
            }
        });
        fscsCertPanel.add(fscsCertButton, java.awt.BorderLayout.EAST);

        certPanel.add(fscsCertPanel);

        rootCertPanel.setLayout(new java.awt.BorderLayout(5, 5));

        rootCertLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rootCertLabel.setText(ResourceBundle.getBundle("messages").getString("config.cert.root.cert.filename")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        rootCertLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        rootCertPanel.add(rootCertLabel, java.awt.BorderLayout.WEST);

        rootCertTextField.setEditable(false);
        rootCertTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        rootCertPanel.add(rootCertTextField, java.awt.BorderLayout.CENTER);

        rootCertButton.setText(ResourceBundle.getBundle("messages").getString("config.cert.root.cert.filename.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        rootCertButton.setPreferredSize(new java.awt.Dimension(100, 23));
        rootCertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rootCertButtonActionPerformed(evt);
            }
        });
        rootCertPanel.add(rootCertButton, java.awt.BorderLayout.EAST);

        certPanel.add(rootCertPanel);

        sgiCertPanel.setLayout(new java.awt.BorderLayout(5, 5));

        sigCertButton.setText(ResourceBundle.getBundle("messages").getString("config.cert.sig.cert.filename.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        sigCertButton.setPreferredSize(new java.awt.Dimension(100, 23));
        sigCertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sigCertButtonActionPerformed(evt);
            }
        });
        sgiCertPanel.add(sigCertButton, java.awt.BorderLayout.EAST);

        sigCertTextField.setEditable(false);
        sigCertTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        sgiCertPanel.add(sigCertTextField, java.awt.BorderLayout.CENTER);

        sigCertLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sigCertLabel.setText(ResourceBundle.getBundle("messages").getString("config.cert.sig.cert.filename")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        sigCertLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        sgiCertPanel.add(sigCertLabel, java.awt.BorderLayout.WEST);

        certPanel.add(sgiCertPanel);

        borderPanel.add(certPanel);

        // Two rows: FSCS private key and FSCS public key.
        keyPanel.setLayout(new java.awt.GridLayout(2, 0, 0, 5));

        keyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("config.key"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsPrivateKeyPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscsPrivateKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fscsPrivateKeyLabel.setText(ResourceBundle.getBundle("messages").getString("config.key.fscs.private.key.filename")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsPrivateKeyLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscsPrivateKeyPanel.add(fscsPrivateKeyLabel, java.awt.BorderLayout.WEST);

        fscsPrivateKeyTextField.setEditable(false);
        fscsPrivateKeyTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscsPrivateKeyPanel.add(fscsPrivateKeyTextField, java.awt.BorderLayout.CENTER);

        fscsPrivateKeyButton.setText(ResourceBundle.getBundle("messages").getString("config.key.fscs.private.key.filename.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsPrivateKeyButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fscsPrivateKeyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscsPrivateKeyButtonActionPerformed(evt);
            }
        });
        fscsPrivateKeyPanel.add(fscsPrivateKeyButton, java.awt.BorderLayout.EAST);

        keyPanel.add(fscsPrivateKeyPanel);

        fscsPublicKeyPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscsPublicKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        fscsPublicKeyLabel.setText(ResourceBundle.getBundle("messages").getString("config.key.fscs.public.key.filename")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsPublicKeyLabel.setPreferredSize(new java.awt.Dimension(150, 14));
        fscsPublicKeyPanel.add(fscsPublicKeyLabel, java.awt.BorderLayout.WEST);

        fscsPublicKeyTextField.setEditable(false);
        fscsPublicKeyTextField.setPreferredSize(new java.awt.Dimension(200, 20));
        fscsPublicKeyPanel.add(fscsPublicKeyTextField, java.awt.BorderLayout.CENTER);

        fscsPublicKeyButton.setText(ResourceBundle.getBundle("messages").getString("config.key.fscs.public.key.filename.button")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fscsPublicKeyButton.setPreferredSize(new java.awt.Dimension(100, 23));
        fscsPublicKeyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscsPublicKeyButtonActionPerformed(evt);
            }
        });
        fscsPublicKeyPanel.add(fscsPublicKeyButton, java.awt.BorderLayout.EAST);

        keyPanel.add(fscsPublicKeyPanel);

        borderPanel.add(keyPanel);

        add(borderPanel, java.awt.BorderLayout.NORTH);

    }

    private void carserverAuthCheckCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_carserverAuthCheckCheckBoxActionPerformed
        // Checkbox handlers write straight through to DataModel with no init guard. The
        // constructor only hands the checkboxes to DataModel and never clicks them, so no action
        // event reaches these handlers during construction.
        DataModel.getInstance().setCarServerAuthenticationRequired(carserverAuthCheckCheckBox.isSelected());
    }//GEN-LAST:event_carserverAuthCheckCheckBoxActionPerformed

    private void psdzFaButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzFaButtonActionPerformed
        this.setFaFilename();
    }//GEN-LAST:event_psdzFaButtonActionPerformed

    private void psdzUseCertificateCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzUseCertificateCheckBoxActionPerformed
        // Takes effect in DataModel immediately; there is no separate apply step on this panel.
        DataModel.getInstance().setUseCertificate(psdzUseCertificateCheckBox.isSelected());
    }//GEN-LAST:event_psdzUseCertificateCheckBoxActionPerformed

    private void psdzPeriodicalCheckCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzPeriodicalCheckCheckBoxActionPerformed
        DataModel.getInstance().setPeriodicalCheck(psdzPeriodicalCheckCheckBox.isSelected());
    }//GEN-LAST:event_psdzPeriodicalCheckCheckBoxActionPerformed

    private void commonLangComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_commonLangComboBoxActionPerformed
        if(!this.init) {
            // Stores the displayed, localized text of the selected item, not its index. If the
            // message texts behind config.common.lang.de or .en change, the stored value changes
            // with them.
            DataModel.getInstance().setFsLanguage(commonLangComboBox.getSelectedItem().toString());
            // Any language change restarts the tool with the current communication mode. This call
            // sits behind the init check so that building the panel never triggers it.
            FsTool.restart(DataModel.getInstance().getCommMode());
        }
    }//GEN-LAST:event_commonLangComboBoxActionPerformed

    private void psdzSvtSollButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzSvtSollButtonActionPerformed
        this.setSvtSollFilename();
    }//GEN-LAST:event_psdzSvtSollButtonActionPerformed

    private void psdzSvtIstButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzSvtIstButtonActionPerformed
        this.setSvtIstFilename();
    }//GEN-LAST:event_psdzSvtIstButtonActionPerformed

    private void psdzPDXButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzPDXButtonActionPerformed
        this.importPDXFile();
    }//GEN-LAST:event_psdzPDXButtonActionPerformed

    private void sigCertButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sigCertButtonActionPerformed
        this.setSigCertFilename();
    }//GEN-LAST:event_sigCertButtonActionPerformed

    private void rootCertButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rootCertButtonActionPerformed
        this.setRootCertFilename();
    }//GEN-LAST:event_rootCertButtonActionPerformed

    private void fscsPublicKeyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscsPublicKeyButtonActionPerformed
        this.setFscsPublicKeyFilename();
    }//GEN-LAST:event_fscsPublicKeyButtonActionPerformed

    private void fsToolPathFqkFscButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fsToolPathFqkFscButtonActionPerformed
        this.setPathFqkFsc();
    }//GEN-LAST:event_fsToolPathFqkFscButtonActionPerformed

    private void fsToolPathFqkButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fsToolPathFqkButtonActionPerformed
        this.setPathFqk();
    }//GEN-LAST:event_fsToolPathFqkButtonActionPerformed

    private void fsToolPathFscButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fsToolPathFscButtonActionPerformed
        this.setPathFsc();
    }//GEN-LAST:event_fsToolPathFscButtonActionPerformed

    private void fscsPrivateKeyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscsPrivateKeyButtonActionPerformed
        this.setFscsPrivateKeyFilename();
    }//GEN-LAST:event_fscsPrivateKeyButtonActionPerformed

    private void commonModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_commonModeComboBoxActionPerformed
        // Stores the index of the selection, so the order of the addItem calls in the constructor
        // fixes the stored values: light is 0 and classic is 1. Reordering those calls swaps the
        // meaning of a stored mode.
        if(!this.init)
            DataModel.getInstance().setMode(commonModeComboBox.getSelectedIndex());
    }//GEN-LAST:event_commonModeComboBoxActionPerformed

    private void fscsCertButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscsCertButtonActionPerformed
        this.setFscsCertFilename();
    }//GEN-LAST:event_fscsCertButtonActionPerformed

    private void psdzRootDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_psdzRootDirButtonActionPerformed
        this.setPsdzRootDir();
    }//GEN-LAST:event_psdzRootDirButtonActionPerformed
}
