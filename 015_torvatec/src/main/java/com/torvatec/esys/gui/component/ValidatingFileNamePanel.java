/*
 * Builds a one-row GridBagLayout panel for choosing a file name: an optional label in column 0, a
 * ValidatingTextField in column 1 and a "..." button in column 2 that runs the open Action. Each
 * component is created lazily by its getter and added to the panel by initialize, which the
 * constructor calls. The setters and getFileNameTextFieldValue read the fields directly, so they
 * need initialize to have created those components first.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is used to select a filename.
 * 
 * The user can also enter the filename with the keyboard. The GUI provides also a button
 * for opening a file chooser (the action for doing this can be set with {@link #setActionOpen(Action)}
 * The method {@link #getFileNameTextFieldValue()} is used for getting the selected file.
 */
public class ValidatingFileNamePanel extends JPanel {

    /**
     * Must be set before initialize runs, because getJButtonGuiOpen binds this action when it
     * first creates the button.
     */
    private Action actionOpen                     = null;
    
    private JLabel fileNameLabel                  = null;
    
    private ValidatingTextField fileNameTextfield = null;
    
    private JButton jButtonGuiOpen                = null;
        
    private Insets defaultInsets           = null;
    
    private IFormat format                 = null;
    
    /**
     * Decides once, at construction, whether column 0 holds a label; the text field and button sit
     * in columns 1 and 2 either way.
     */
    private final boolean useFileNameLabel;

    /**
     * The insets, format and action are assigned before initialize because the add methods and
     * getters read them while building the components.
     */
    public ValidatingFileNamePanel(final Action actionOpen, final boolean isEnabled, final IFormat inFormat) {
        super();
        this.actionOpen = actionOpen;
        useFileNameLabel = isEnabled;
        defaultInsets = new Insets(4, 4, 4, 4);
        format = inFormat;
        initialize();
    }

    /**
     * Only the preferred width changes; the height stays at 21. revalidate makes the GridBagLayout
     * recompute the columns, and repaint redraws the panel.
     */
    public void resizeFileNameLabel(final int widthLabel) {
        getFileNameLabel().setPreferredSize(new Dimension(widthLabel, 21));
        revalidate();
        repaint();
    }

    /**
     * The add order matches the column order, 0 to 2, although gridx sets each position.
     */
    protected void initialize() {
        this.setLayout(new GridBagLayout());
        this.setPreferredSize(new Dimension(10, 30));
        this.setBackground(SystemColor.control);
        if (useFileNameLabel) {
            addFileNameLabel();
        }
        addFileNameTextfield();
        addOpenButton();
    }

    private void addFileNameLabel() {
        final GridBagConstraints gridBagConstraintsFileNameLabel = new GridBagConstraints();
        gridBagConstraintsFileNameLabel.gridx = 0;
        gridBagConstraintsFileNameLabel.gridy = 0;
        gridBagConstraintsFileNameLabel.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraintsFileNameLabel.gridwidth = 1;
        gridBagConstraintsFileNameLabel.fill = GridBagConstraints.VERTICAL;
        gridBagConstraintsFileNameLabel.insets = defaultInsets;
        this.add(getFileNameLabel(), gridBagConstraintsFileNameLabel);
    }

    private void addFileNameTextfield() {

        final GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 0;
        // This is the only component with a nonzero weightx, so its column takes all extra
        // horizontal space when the panel grows.
        gridBagConstraints24.weightx = 0.3D;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints24.gridwidth = 1;
        gridBagConstraints24.insets = defaultInsets;
        this.add(getFileNameTextfield(), gridBagConstraints24);

    }

    private void addOpenButton() {
        final GridBagConstraints gridBagConstraintsFileNameTextfield = new GridBagConstraints();
        gridBagConstraintsFileNameTextfield.gridx = 2;
        gridBagConstraintsFileNameTextfield.gridy = 0;
        gridBagConstraintsFileNameTextfield.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraintsFileNameTextfield.gridwidth = 1;
        gridBagConstraintsFileNameTextfield.insets = defaultInsets;
        this.add(getJButtonGuiOpen(), gridBagConstraintsFileNameTextfield);
    }

    public ValidatingTextField getFileNameTextfield() {
        if (fileNameTextfield == null) {
            // The format validates the text, and true marks it as shown always.
            fileNameTextfield = new ValidatingTextField(format, true);
            fileNameTextfield.setLayout(null);
            fileNameTextfield.setPreferredSize(new Dimension(200, 21));
            fileNameTextfield.setMaximumSize(new Dimension(800, 21));
            // Not editable, so the text changes only through setFileNameTextField or other code
            // calling setText.
            fileNameTextfield.setEditable(false);
            fileNameTextfield.setBackground(SystemColor.window);
        }
        return fileNameTextfield;
    }

    public JLabel getFileNameLabel() {
        if (fileNameLabel == null) {
            fileNameLabel = new JLabel();
            fileNameLabel.setLayout(null);
            fileNameLabel.setPreferredSize(new Dimension(65, 21));
            fileNameLabel.setText(Messages.getString("gui.FILENAME"));
            fileNameLabel.setMinimumSize(new Dimension(65, 15));
            fileNameLabel.setMaximumSize(new Dimension(80, 21));
            fileNameLabel.setBackground(SystemColor.control);
        }
        return fileNameLabel;
    }

    /**
     * Needs the label to exist. With useFileNameLabel false it is created only if getFileNameLabel
     * or resizeFileNameLabel was called earlier; otherwise this throws a NullPointerException.
     */
    public final void setFileNameLabel(final String fileName) {
        this.fileNameLabel.setText(fileName);
    }

    public void setFileNameTextField(final String fileNameTextField) {
        this.fileNameTextfield.setText(fileNameTextField);
    }

    public String getFileNameTextFieldValue() {
        return fileNameTextfield.getText();
    }

    public void setActionOpen(final Action actionOpen) {
        this.actionOpen = actionOpen;
        // setAction copies the action's name onto the button, so the text is set back to "..."
        // afterwards.
        jButtonGuiOpen.setAction(actionOpen);
        jButtonGuiOpen.setText("...");
    }

    public JButton getJButtonGuiOpen() {
        if (null == jButtonGuiOpen) {
            jButtonGuiOpen = new JButton();
            jButtonGuiOpen.setLayout(null);
            jButtonGuiOpen.setPreferredSize(new Dimension(25, 21));
            jButtonGuiOpen.setMinimumSize(new Dimension(25, 21));
            jButtonGuiOpen.setMaximumSize(new Dimension(25, 21));
            jButtonGuiOpen.setBackground(SystemColor.control);
            // Assigning the action copies its icon and name onto the button, so the next two lines
            // clear the icon and set the "..." text after it.
            jButtonGuiOpen.setAction(actionOpen);
            jButtonGuiOpen.setIcon(null);
            jButtonGuiOpen.setText("...");
        }
        return jButtonGuiOpen;
    }

    /**
     * Names let components be found by name, for example in UI tests; this needs the field created
     * by initialize.
     */
    public void setNameValidatingTextfield(final String nameValidatingTextField) {
        fileNameTextfield.setName(nameValidatingTextField);
    }

    public void setNameButtonGuiOpen(final String nameButtonGuiOpen) {
        jButtonGuiOpen.setName(nameButtonGuiOpen);
    }
}
