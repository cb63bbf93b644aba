/*
 * Lays out one row for choosing a file: an optional label, a read-only text field showing the file
 * name, and a small button bound to the given open action. Each constructor stores its settings
 * and calls initialize, which places the parts in a GridBagLayout. The getters create each part
 * once and return that instance afterwards. Callers change the shown name through
 * setFileNameTextField and read it back with getFileNameTextFieldValue.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * FileNamePanel mit Dialogfiler "Open"
 * Optional kann das Label FILENAME weggelassen werden.
 */
public class FileNamePanel extends JPanel {

    private Action actionOpen = null;

    private JLabel fileNameLabel = null;
    private JTextField fileNameTextfield = null;
    private JButton jButtonGuiOpen = null;
    /**
     * Insets for the label cell only; the text field and the button always use 4 px on each side.
     */
    private Insets defaultInserts = null;
    /**
     * Fixed before initialize runs; false leaves the label out of the layout.
     */
    private boolean useFileNameLabel;

    /**
     * Constructor.
     * 
     * @param action      open action
     */
    public FileNamePanel(final Action action) {
        super();
        this.actionOpen = action;
        this.useFileNameLabel = true;
        this.defaultInserts = new Insets(4, 4, 4, 4);
        initialize();
    }

    /**
     * Constructor.
     * 
     * @param action      open action
     * @param useFileNameLabel show Label FILENAME
     */
    public FileNamePanel(final Action action, final boolean useFileNameLabel) {
        super();
        this.actionOpen = action;
        this.useFileNameLabel = useFileNameLabel;
        this.defaultInserts = new Insets(4, 4, 4, 4);
        initialize();
    }

    /**
     * Constructor.
     * 
     * @param action      open action
     * @param useFileNameLabel show Label FILENAME
     * @param p_defaultInserts Insets that should be used as default inserts
     */
    public FileNamePanel(final Action action, final boolean useFileNameLabel, final Insets p_defaultInserts, final int widthLabel) {
        super();
        this.actionOpen = action;
        this.useFileNameLabel = useFileNameLabel;
        this.defaultInserts = p_defaultInserts;
        initialize();
        // Runs after initialize, so the label exists even when useFileNameLabel is false, but then
        // it is not in the layout. Only the preferred width changes; the height stays 21.
        this.getFileNameLabel().setPreferredSize(new java.awt.Dimension(widthLabel, 21));
        // Lays the panel out again, because the label size changed after the label was added.
        this.revalidate();
        this.repaint();
    }

    /**
     * This method initializes this
     */
    protected void initialize() {

        java.awt.GridBagConstraints gridBagConstraintsFileNameTextfield = new GridBagConstraints();

        java.awt.GridBagConstraints gridBagConstraintsFileNameLabel = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraintsTextfield = new GridBagConstraints();

        this.setLayout(new GridBagLayout());
        // A preferred height of 30 leaves room for the 21 px parts plus 4 px insets above and
        // below (21 + 8 = 29).
        this.setPreferredSize(new java.awt.Dimension(10, 30));
        this.setBackground(SystemColor.control);

        if (useFileNameLabel) {
            gridBagConstraintsFileNameLabel.gridx = 0;
            gridBagConstraintsFileNameLabel.gridy = 0;
            gridBagConstraintsFileNameLabel.anchor = GridBagConstraints.SOUTHWEST;
            gridBagConstraintsFileNameLabel.gridwidth = 1;
            gridBagConstraintsFileNameLabel.fill = GridBagConstraints.VERTICAL;
            gridBagConstraintsFileNameLabel.insets = defaultInserts;
            this.add(getFileNameLabel(), gridBagConstraintsFileNameLabel);
        }

        // Column 1 whether or not the label is shown; without the label, column 0 holds no
        // component and GridBagLayout gives it no width.
        gridBagConstraintsTextfield.gridx = 1;
        gridBagConstraintsTextfield.gridy = 0;
        // The only cell with a horizontal weight, so all extra width goes to the text field, which
        // the horizontal fill lets it take up.
        gridBagConstraintsTextfield.weightx = 0.3;
        gridBagConstraintsTextfield.fill = GridBagConstraints.HORIZONTAL;

        gridBagConstraintsTextfield.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraintsTextfield.gridwidth = 1;
        gridBagConstraintsTextfield.insets = new Insets(4, 4, 4, 4);

        this.add(getFileNameTextfield(), gridBagConstraintsTextfield);

        gridBagConstraintsFileNameTextfield.gridx = 2;
        gridBagConstraintsFileNameTextfield.gridy = 0;
        gridBagConstraintsFileNameTextfield.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraintsFileNameTextfield.gridwidth = 1;
        gridBagConstraintsFileNameTextfield.insets = new Insets(4, 4, 4, 4);
        // The open button sits in column 2, anchored to the south-east corner of its cell.
        this.add(getJButtonGuiOpen(), gridBagConstraintsFileNameTextfield);
    }

    /**
     * This method initializes jTextFieldFileName
     * 
     * @return javax.swing.JTextField
     */
    public final JTextField getFileNameTextfield() {
        if (fileNameTextfield == null) {
            fileNameTextfield = new JTextField();
            fileNameTextfield.setLayout(null);
            fileNameTextfield.setPreferredSize(new java.awt.Dimension(200, 21));
            fileNameTextfield.setMaximumSize(new java.awt.Dimension(800, 21));
            // Read-only, so the name changes only through setFileNameTextField.
            fileNameTextfield.setEditable(false);
            fileNameTextfield.setBackground(SystemColor.window);
        }
        return fileNameTextfield;

    }

    /**
     * This method initializes jLabelFileName
     * 
     * @return javax.swing.JLabel
     */
    public JLabel getFileNameLabel() {
        if (fileNameLabel == null) {
            fileNameLabel = new JLabel();
            fileNameLabel.setLayout(null);
            fileNameLabel.setPreferredSize(new java.awt.Dimension(65, 21));
            fileNameLabel.setText(Messages.getString("gui.FILENAME"));
            fileNameLabel.setMinimumSize(new java.awt.Dimension(65, 15));
            fileNameLabel.setMaximumSize(new java.awt.Dimension(80, 15));
            fileNameLabel.setBackground(SystemColor.control);
        }
        return fileNameLabel;
    }

    /**
     * The label exists only after getFileNameLabel has run. That happens in initialize when
     * useFileNameLabel is true, in the four-argument constructor, or here.
     */
    public final void setFileNameLabel(String p_name) {
        getFileNameLabel().setText(p_name);
    }

    /**
     * Sets the text field text
     * 
     * @param p_name
     */
    public void setFileNameTextField(String p_name) {
        // Accesses the field directly; it always exists, because initialize calls
        // getFileNameTextfield in every constructor.
        fileNameTextfield.setText(p_name);
    }

    /**
     * @return value of textfield
     */
    public String getFileNameTextFieldValue() {
        return fileNameTextfield.getText();
    }

    /**
     * This method initializes jButtonGuiOpen
     * 
     * @return javax.swing.JButton
     */
    public JComponent getJButtonGuiOpen() {
        if (null == jButtonGuiOpen) {
            jButtonGuiOpen = new JButton();
            jButtonGuiOpen.setLayout(null);
            // 25 px wide, matching the minimum size, for the three-dot text.
            jButtonGuiOpen.setPreferredSize(new java.awt.Dimension(25, 21));
            jButtonGuiOpen.setMinimumSize(new java.awt.Dimension(25, 21));
            jButtonGuiOpen.setBackground(SystemColor.control);
            // setAction copies the action's name and icon into the button, so both are overwritten
            // afterwards to show only "..."; reversing the order would bring the action's name
            // back.
            jButtonGuiOpen.setAction(this.actionOpen);
            jButtonGuiOpen.setIcon(null);
            jButtonGuiOpen.setText("...");
        }
        return jButtonGuiOpen;
    }

}
