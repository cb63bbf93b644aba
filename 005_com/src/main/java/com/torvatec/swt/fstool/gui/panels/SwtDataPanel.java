/*
 * Builds a read-only panel of twelve labelled rows that show status, certificate and signature
 * values, and connects four display buttons to the owning FsTool. The constructor first builds and
 * lays out the components in initComponents. It then resets values in the shared DataModel
 * singleton, to "--" or to the configured certificate filenames, and passes each text field with
 * the flag true to the matching DataModel write method. Finally it registers the four buttons with
 * DataModel under index constants. Button clicks arrive on the Swing event thread and are
 * forwarded straight to FsTool methods, so the panel keeps no state beyond its components, the
 * bundle and the FsTool reference.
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
 * The panel itself uses a BorderLayout and puts all of its content in the NORTH slot, inside
 * borderPanel.
 */
public class SwtDataPanel extends JPanel {

    /**
     * Loaded by the field initializer, which runs before the constructor body.
     * ResourceBundle.getBundle throws MissingResourceException if no bundle named messages can be
     * found, so construction fails in that case.
     */
    private ResourceBundle rb = ResourceBundle.getBundle("messages");
    /**
     * Set once in the constructor and used only by the four button handlers. A null value is
     * accepted here, but the first button click would then throw a NullPointerException.
     */
    FsTool fsTool = null;
    private JPanel borderPanel;
    /**
     * Each empty label fills the EAST slot of a row that has no button. Its 100 px preferred width
     * matches the buttons, so every text field in the grid starts and ends at the same x position.
     */
    private JLabel emptyLabel;
    private JLabel emptyLabel1;
    private JLabel emptyLabel2;
    private JLabel emptyLabel3;
    private JLabel emptyLabel4;
    private JLabel emptyLabel5;
    private JLabel emptyLabel6;
    private JLabel emptyLabel7;
    private JLabel swtDataInfoFsStatusLabel;
    private JPanel swtDataInfoFsStatusPanel;
    private JTextField swtDataInfoFsStatusTextField;
    private JButton swtDataInfoFscButton;
    private JLabel swtDataInfoFscLabel;
    private JPanel swtDataInfoFscPanel;
    private JLabel swtDataInfoFscStatusLabel;
    private JPanel swtDataInfoFscStatusPanel;
    private JTextField swtDataInfoFscStatusTextField;
    private JTextField swtDataInfoFscTextField;
    private JButton swtDataInfoFscsCertButton;
    private JLabel swtDataInfoFscsCertLabel;
    private JPanel swtDataInfoFscsCertPanel;
    private JLabel swtDataInfoFscsCertStatusLabel;
    private JPanel swtDataInfoFscsCertStatusPanel;
    private JTextField swtDataInfoFscsCertStatusTextField;
    private JTextField swtDataInfoFscsCertTextField;
    private JPanel swtDataInfoPanel;
    private JButton swtDataInfoRootCertButton;
    private JLabel swtDataInfoRootCertLabel;
    private JPanel swtDataInfoRootCertPanel;
    private JLabel swtDataInfoRootCertStatusLabel;
    private JPanel swtDataInfoRootCertStatusPanel;
    private JTextField swtDataInfoRootCertStatusTextField;
    private JTextField swtDataInfoRootCertTextField;
    private JLabel swtDataInfoSWSigStatusLabel;
    private JPanel swtDataInfoSWSigStatusPanel;
    private JTextField swtDataInfoSWSigStatusTextField;
    private JButton swtDataInfoSigSCertButton;
    private JLabel swtDataInfoSigSCertLabel;
    private JPanel swtDataInfoSigSCertPanel;
    private JLabel swtDataInfoSigSCertStatusLabel;
    private JPanel swtDataInfoSigSCertStatusPanel;
    private JTextField swtDataInfoSigSCertStatusTextField;
    private JTextField swtDataInfoSigSCertTextField;
    private JLabel swtDataInfoSigSIDLabel;
    private JPanel swtDataInfoSigSIDPanel;
    private JTextField swtDataInfoSigSIDTextField;
    private JLabel swtDataInfoStatusDataTimeStampLabel;
    private JPanel swtDataInfoStatusDataTimeStampPanel;
    private JTextField swtDataInfoStatusDataTimeStampTextField;



    /**
     * The fsTool argument is stored first, so a click can never reach the handlers with the field
     * still unset. The panel and its buttons exist only after initComponents returns.
     */
    public SwtDataPanel(FsTool fsTool) {
        this.fsTool = fsTool;
        // Must come before every DataModel call below. Those calls receive the text fields and
        // buttons that initComponents creates, and until it runs they are all null.
        initComponents();
        // Copies each configured certificate filename into the matching name property of the
        // DataModel. This runs before the write calls that pass in the certificate name fields.
        DataModel.getInstance().setRootCertName(DataModel.getInstance().getRootCertFilename());
        DataModel.getInstance().setFscsCertName(DataModel.getInstance().getFscsCertFilename());
        DataModel.getInstance().setSigCertName(DataModel.getInstance().getSigCertFilename());
        // Every status value and the signature ID are reset to the placeholder "--" when the panel
        // is created. Each new SwtDataPanel therefore resets these shared DataModel values, even
        // if another part of the program set them earlier.
        DataModel.getInstance().setFscStatusSource("--");
        DataModel.getInstance().setFscStatus("--");
        DataModel.getInstance().setRootCertStatus("--");
        DataModel.getInstance().setSigCertStatus("--");
        DataModel.getInstance().setFscsCertStatus("--");
        DataModel.getInstance().setFsStatus("--");
        DataModel.getInstance().setSigID("--");
        // Each text field is passed to the DataModel write method for its own value, together with
        // the flag true. Because the fields are not editable, these DataModel calls are the only
        // route the panel offers for their content.
        DataModel.getInstance().writeFsStatus(swtDataInfoFsStatusTextField, true);
        DataModel.getInstance().writeFscStatus(swtDataInfoFscStatusTextField, true);
        DataModel.getInstance().writeFscName(swtDataInfoFscTextField, true);
        DataModel.getInstance().writeFscsCertStatus(swtDataInfoFscsCertStatusTextField, true);
        DataModel.getInstance().writeRootCertStatus(swtDataInfoRootCertStatusTextField, true);
        DataModel.getInstance().writeSigCertStatus(swtDataInfoSigSCertStatusTextField, true);
        DataModel.getInstance().writeFscsCertName(swtDataInfoFscsCertTextField, true);
        DataModel.getInstance().writeRootCertName(swtDataInfoRootCertTextField, true);
        DataModel.getInstance().writeSigCertName(swtDataInfoSigSCertTextField, true);

        // The first row's field is passed to writeStatusSource. Its label text comes from the key
        // swt.data.source.
        DataModel.getInstance().writeStatusSource(swtDataInfoStatusDataTimeStampTextField, true);
        DataModel.getInstance().writeFsSWSigStatus(swtDataInfoSWSigStatusTextField, true);
        DataModel.getInstance().writeSigID(swtDataInfoSigSIDTextField, true);
        
        // Passes each display button to the shared DataModel under its own index constant. The
        // button instances are created in initComponents, so this has to stay after that call.
        DataModel.getInstance().registerGuiComponent(DataModel.SWT_DATA_FSC_BUTTON_GUI_INDEX, swtDataInfoFscButton);
        DataModel.getInstance().registerGuiComponent(DataModel.SWT_DATA_FSCS_CERT_BUTTON_GUI_INDEX, swtDataInfoFscsCertButton);
        DataModel.getInstance().registerGuiComponent(DataModel.SWT_DATA_SIGS_CERT_BUTTON_GUI_INDEX, swtDataInfoSigSCertButton);
        DataModel.getInstance().registerGuiComponent(DataModel.SWT_DATA_ROOT_CERT_BUTTON_GUI_INDEX, swtDataInfoRootCertButton);
        
    }

    /**
     * Creates every component and then builds the layout top-down. All twelve rows follow one
     * pattern: a BorderLayout with 5 px gaps, a right-aligned 150 px label in WEST, a 200x20
     * read-only text field in CENTER, and either a 100x23 button or a 100x0 empty label in EAST.
     * For example, with both gaps the field starts 155 px from the row's left edge and ends 105 px
     * before its right edge.
     */
    private void initComponents() {

        // All components are created before any of them is configured. This order only matters for
        // assignment, because the layout below decides where each one appears.
        borderPanel = new JPanel();
        swtDataInfoPanel = new JPanel();
        swtDataInfoStatusDataTimeStampPanel = new JPanel();
        swtDataInfoStatusDataTimeStampLabel = new JLabel();
        swtDataInfoStatusDataTimeStampTextField = new JTextField();
        emptyLabel2 = new JLabel();
        swtDataInfoFsStatusPanel = new JPanel();
        swtDataInfoFsStatusLabel = new JLabel();
        swtDataInfoFsStatusTextField = new JTextField();
        emptyLabel = new JLabel();
        swtDataInfoFscStatusPanel = new JPanel();
        swtDataInfoFscStatusLabel = new JLabel();
        swtDataInfoFscStatusTextField = new JTextField();
        emptyLabel3 = new JLabel();
        swtDataInfoFscPanel = new JPanel();
        swtDataInfoFscLabel = new JLabel();
        swtDataInfoFscTextField = new JTextField();
        swtDataInfoFscButton = new JButton();
        swtDataInfoRootCertStatusPanel = new JPanel();
        swtDataInfoRootCertStatusLabel = new JLabel();
        swtDataInfoRootCertStatusTextField = new JTextField();
        emptyLabel5 = new JLabel();
        swtDataInfoRootCertPanel = new JPanel();
        swtDataInfoRootCertLabel = new JLabel();
        swtDataInfoRootCertTextField = new JTextField();
        swtDataInfoRootCertButton = new JButton();
        swtDataInfoFscsCertStatusPanel = new JPanel();
        swtDataInfoFscsCertStatusLabel = new JLabel();
        swtDataInfoFscsCertStatusTextField = new JTextField();
        emptyLabel4 = new JLabel();
        swtDataInfoFscsCertPanel = new JPanel();
        swtDataInfoFscsCertLabel = new JLabel();
        swtDataInfoFscsCertTextField = new JTextField();
        swtDataInfoFscsCertButton = new JButton();
        swtDataInfoSigSCertStatusPanel = new JPanel();
        swtDataInfoSigSCertStatusTextField = new JTextField();
        swtDataInfoSigSCertStatusLabel = new JLabel();
        emptyLabel6 = new JLabel();
        swtDataInfoSigSCertPanel = new JPanel();
        swtDataInfoSigSCertTextField = new JTextField();
        swtDataInfoSigSCertLabel = new JLabel();
        swtDataInfoSigSCertButton = new JButton();
        swtDataInfoSigSIDPanel = new JPanel();
        swtDataInfoSigSIDLabel = new JLabel();
        swtDataInfoSigSIDTextField = new JTextField();
        emptyLabel1 = new JLabel();
        swtDataInfoSWSigStatusPanel = new JPanel();
        swtDataInfoSWSigStatusLabel = new JLabel();
        swtDataInfoSWSigStatusTextField = new JTextField();
        emptyLabel7 = new JLabel();


        setLayout(new BorderLayout());

        // A minimum size of 0x0 lets a parent layout shrink the panel completely. The preferred
        // size fixes the height at 190 px no matter how many rows the grid holds, and gives no
        // preferred width of its own.
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(0, 190));
        // The vertical BoxLayout stacks its children from the top. Placing borderPanel at NORTH
        // means it keeps its preferred height instead of stretching to fill the panel.
        borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.Y_AXIS));

        // GridLayout(12, 0, 0, 5) gives 12 rows, a column count derived from the number of
        // components, and a 5 px vertical gap. The 12 row panels below produce 12 / 12 = 1 column.
        // A 13th row would make the grid compute ceil(13 / 12) = 2 columns.
        swtDataInfoPanel.setLayout(new GridLayout(12, 0, 0, 5));

        // The border title is read from the messages bundle under the key swt.data. Like every
        // getString call here, it throws MissingResourceException if the key is absent.
        swtDataInfoPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("swt.data")));
        swtDataInfoStatusDataTimeStampPanel.setLayout(new BorderLayout(5, 5));

        // Right alignment keeps each label's text next to its text field, across the fixed 150 px
        // width.
        swtDataInfoStatusDataTimeStampLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoStatusDataTimeStampLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.source"));
        swtDataInfoStatusDataTimeStampLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoStatusDataTimeStampPanel.add(swtDataInfoStatusDataTimeStampLabel, BorderLayout.WEST);

        // Fields are display-only; users cannot type into them.
        swtDataInfoStatusDataTimeStampTextField.setEditable(false);
        swtDataInfoStatusDataTimeStampTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoStatusDataTimeStampPanel.add(swtDataInfoStatusDataTimeStampTextField, BorderLayout.CENTER);


        // A zero height means the spacer only reserves width and never adds to the row's preferred
        // height.
        emptyLabel2.setPreferredSize(new Dimension(100, 0));
        swtDataInfoStatusDataTimeStampPanel.add(emptyLabel2, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoStatusDataTimeStampPanel);

        swtDataInfoFsStatusPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoFsStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoFsStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fs.status"));
        swtDataInfoFsStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoFsStatusPanel.add(swtDataInfoFsStatusLabel, BorderLayout.WEST);
        // Accessible names are exposed to assistive technology and are not drawn on screen. The
        // displayed text still comes from the bundle key set above.
        swtDataInfoFsStatusLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailIpLabel");

        swtDataInfoFsStatusTextField.setEditable(false);
        swtDataInfoFsStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoFsStatusPanel.add(swtDataInfoFsStatusTextField, BorderLayout.CENTER);
        swtDataInfoFsStatusTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailIpTextField");

        emptyLabel.setPreferredSize(new Dimension(100, 0));
        swtDataInfoFsStatusPanel.add(emptyLabel, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoFsStatusPanel);
        swtDataInfoFsStatusPanel.getAccessibleContext().setAccessibleName("carServerParameterDetailPanel");

        swtDataInfoFscStatusPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoFscStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoFscStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fsc.status"));
        swtDataInfoFscStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoFscStatusPanel.add(swtDataInfoFscStatusLabel, BorderLayout.WEST);
        swtDataInfoFscStatusLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailPortLabel");

        swtDataInfoFscStatusTextField.setEditable(false);
        swtDataInfoFscStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoFscStatusPanel.add(swtDataInfoFscStatusTextField, BorderLayout.CENTER);
        swtDataInfoFscStatusTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailPortTextField");

        emptyLabel3.setPreferredSize(new Dimension(100, 0));
        swtDataInfoFscStatusPanel.add(emptyLabel3, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoFscStatusPanel);

        swtDataInfoFscPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoFscLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoFscLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fsc"));
        swtDataInfoFscLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoFscPanel.add(swtDataInfoFscLabel, BorderLayout.WEST);

        swtDataInfoFscTextField.setEditable(false);
        swtDataInfoFscTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoFscPanel.add(swtDataInfoFscTextField, BorderLayout.CENTER);
        // Unlike the status rows, this row has a button in EAST. It has the same 100 px width as
        // the spacers, so the columns still line up.
        swtDataInfoFscButton.setText(ResourceBundle.getBundle("messages").getString("swt.data.fsc.button.display"));
        swtDataInfoFscButton.setPreferredSize(new Dimension(100, 23));
        // The anonymous listener only forwards the event to a private handler method. This pattern
        // repeats for all four buttons.
        swtDataInfoFscButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swtDataInfoFscButtonActionPerformed(evt);
            }
        });
        swtDataInfoFscPanel.add(swtDataInfoFscButton, BorderLayout.EAST);

        // Rows appear in the grid in the order they are added here, one per grid cell from top to
        // bottom.
        swtDataInfoPanel.add(swtDataInfoFscPanel);

        swtDataInfoRootCertStatusPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoRootCertStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoRootCertStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.root.cert.status"));
        swtDataInfoRootCertStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoRootCertStatusPanel.add(swtDataInfoRootCertStatusLabel, BorderLayout.WEST);

        swtDataInfoRootCertStatusTextField.setEditable(false);
        swtDataInfoRootCertStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoRootCertStatusPanel.add(swtDataInfoRootCertStatusTextField, BorderLayout.CENTER);

        emptyLabel5.setPreferredSize(new Dimension(100, 0));
        swtDataInfoRootCertStatusPanel.add(emptyLabel5, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoRootCertStatusPanel);

        swtDataInfoRootCertPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoRootCertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoRootCertLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.root.cert"));
        swtDataInfoRootCertLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoRootCertPanel.add(swtDataInfoRootCertLabel, BorderLayout.WEST);

        swtDataInfoRootCertTextField.setEditable(false);
        swtDataInfoRootCertTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoRootCertPanel.add(swtDataInfoRootCertTextField, BorderLayout.CENTER);
        swtDataInfoRootCertButton.setText(ResourceBundle.getBundle("messages").getString("swt.data.root.cert.button.display"));
        swtDataInfoRootCertButton.setPreferredSize(new Dimension(100, 23));
        swtDataInfoRootCertButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swtDataInfoRootCertButtonActionPerformed(evt);
            }
        });
        swtDataInfoRootCertPanel.add(swtDataInfoRootCertButton, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoRootCertPanel);

        swtDataInfoFscsCertStatusPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoFscsCertStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoFscsCertStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fscs.cert.status"));
        swtDataInfoFscsCertStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoFscsCertStatusPanel.add(swtDataInfoFscsCertStatusLabel, BorderLayout.WEST);

        swtDataInfoFscsCertStatusTextField.setEditable(false);
        swtDataInfoFscsCertStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoFscsCertStatusPanel.add(swtDataInfoFscsCertStatusTextField, BorderLayout.CENTER);
        
        emptyLabel4.setPreferredSize(new Dimension(100, 0));
        swtDataInfoFscsCertStatusPanel.add(emptyLabel4, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoFscsCertStatusPanel);

        swtDataInfoFscsCertPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoFscsCertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoFscsCertLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fscs.cert"));
        swtDataInfoFscsCertLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoFscsCertPanel.add(swtDataInfoFscsCertLabel, BorderLayout.WEST);

        swtDataInfoFscsCertTextField.setEditable(false);
        swtDataInfoFscsCertTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoFscsCertPanel.add(swtDataInfoFscsCertTextField, BorderLayout.CENTER);
        swtDataInfoFscsCertButton.setText(ResourceBundle.getBundle("messages").getString("swt.data.fscs.cert.button.display"));
        swtDataInfoFscsCertButton.setPreferredSize(new Dimension(100, 23));
        swtDataInfoFscsCertButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swtDataInfoFscsCertButtonActionPerformed(evt);
            }
        });
        swtDataInfoFscsCertPanel.add(swtDataInfoFscsCertButton, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoFscsCertPanel);

        swtDataInfoSigSCertStatusPanel.setLayout(new BorderLayout(5, 5));

        // In this row the field is added before the label. That does not change what the user
        // sees, because BorderLayout places children by their constraint (WEST, CENTER or EAST),
        // not by the order they are added.
        swtDataInfoSigSCertStatusTextField.setEditable(false);
        swtDataInfoSigSCertStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoSigSCertStatusPanel.add(swtDataInfoSigSCertStatusTextField, BorderLayout.CENTER);

        swtDataInfoSigSCertStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoSigSCertStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.sigs.cert.status"));
        swtDataInfoSigSCertStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoSigSCertStatusPanel.add(swtDataInfoSigSCertStatusLabel, BorderLayout.WEST);

        emptyLabel6.setPreferredSize(new Dimension(100, 0));
        swtDataInfoSigSCertStatusPanel.add(emptyLabel6, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoSigSCertStatusPanel);

        swtDataInfoSigSCertPanel.setLayout(new BorderLayout(5, 5));

        // Same ordering as the row above: field first, then label, with the WEST and CENTER
        // constraints deciding where each one goes.
        swtDataInfoSigSCertTextField.setEditable(false);
        swtDataInfoSigSCertTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoSigSCertPanel.add(swtDataInfoSigSCertTextField, BorderLayout.CENTER);

        swtDataInfoSigSCertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoSigSCertLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.sigs.cert"));
        swtDataInfoSigSCertLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoSigSCertPanel.add(swtDataInfoSigSCertLabel, BorderLayout.WEST);

        swtDataInfoSigSCertButton.setText(ResourceBundle.getBundle("messages").getString("swt.data.sigs.cert.button.display"));
        swtDataInfoSigSCertButton.setPreferredSize(new Dimension(100, 23));
        swtDataInfoSigSCertButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swtDataInfoSigSCertButtonActionPerformed(evt);
            }
        });
        swtDataInfoSigSCertPanel.add(swtDataInfoSigSCertButton, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoSigSCertPanel);

        swtDataInfoSigSIDPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoSigSIDLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoSigSIDLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.sigs.id"));
        swtDataInfoSigSIDLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoSigSIDPanel.add(swtDataInfoSigSIDLabel, BorderLayout.WEST);

        swtDataInfoSigSIDTextField.setEditable(false);
        swtDataInfoSigSIDTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoSigSIDPanel.add(swtDataInfoSigSIDTextField, BorderLayout.CENTER);

        emptyLabel1.setPreferredSize(new Dimension(100, 0));
        swtDataInfoSigSIDPanel.add(emptyLabel1, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoSigSIDPanel);

        // This is the last of the twelve row panels, so it fills the last grid cell.
        swtDataInfoSWSigStatusPanel.setLayout(new BorderLayout(5, 5));

        swtDataInfoSWSigStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        swtDataInfoSWSigStatusLabel.setText(ResourceBundle.getBundle("messages").getString("swt.data.fs.swsig.status"));
        swtDataInfoSWSigStatusLabel.setPreferredSize(new Dimension(150, 14));
        swtDataInfoSWSigStatusPanel.add(swtDataInfoSWSigStatusLabel, BorderLayout.WEST);

        swtDataInfoSWSigStatusTextField.setEditable(false);
        swtDataInfoSWSigStatusTextField.setPreferredSize(new Dimension(200, 20));
        swtDataInfoSWSigStatusPanel.add(swtDataInfoSWSigStatusTextField, BorderLayout.CENTER);

        emptyLabel7.setPreferredSize(new Dimension(100, 0));
        swtDataInfoSWSigStatusPanel.add(emptyLabel7, BorderLayout.EAST);

        swtDataInfoPanel.add(swtDataInfoSWSigStatusPanel);

        // The grid panel is the only child of the vertical box.
        borderPanel.add(swtDataInfoPanel);

        swtDataInfoPanel.getAccessibleContext().setAccessibleName("carServerParameterPanel");

        // NORTH gives borderPanel the full width and its preferred height. Any extra height in
        // this panel is left empty below it.
        add(borderPanel, BorderLayout.NORTH);
    }

    /**
     * Called on the event dispatch thread when the root certificate button fires. It does nothing
     * except call the FsTool method, so any dialog or error handling happens there.
     */
    private void swtDataInfoRootCertButtonActionPerformed(ActionEvent evt) {
        fsTool.swtRootCertAnzeigen();
    }

    /**
     * Forwards a click on the signature certificate row's button to FsTool. The event object is
     * not used.
     */
    private void swtDataInfoSigSCertButtonActionPerformed(ActionEvent evt) {
        fsTool.swtSigsCertAnzeigen();
    }

    /**
     * Forwards a click on the Fscs certificate row's button to FsTool. The event object is not
     * used.
     */
    private void swtDataInfoFscsCertButtonActionPerformed(ActionEvent evt) {
        fsTool.swtFscsCertAnzeigen();
    }

    /**
     * Forwards a click on the Fsc row's button to FsTool.fscAnzeigen. The event object is not
     * used.
     */
    private void swtDataInfoFscButtonActionPerformed(ActionEvent evt) {
        fsTool.fscAnzeigen();
    }
}
