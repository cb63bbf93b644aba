package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class is used to display a specific panel.
 *
 */
public class TalExecutionFileNamePanel extends AbstractFileNamePanel {

    private static final long serialVersionUID = -2046146114618940752L;

    private JButton jButtonGuiEdit;

    /**
     * Creates a <code>TalExecutionFileNamePanel</code> with its file name label, an open button and an edit button.
     *
     * @param label      <code>String</code> label of the file name
     * @param fileHandling {@link FileHandlingSupport} providing the open and edit actions
     */
    public TalExecutionFileNamePanel(final String label,
        final FileHandlingSupport fileHandling) {
        // init() creates the edit button, and setOpenInEditorAction then configures that same
        // instance.
        init();
        getFileNameLabel().setText(label);
        setActionOpen(fileHandling.getActionOpen());
        setOpenInEditorAction(fileHandling.getActionOpenWithModule());
    }

    private void setOpenInEditorAction(final Action actionOpenWithModule) {
        getJButtonGuiEdit().setAction(actionOpenWithModule);
        // setAction copies the action's icon onto the button, so it is cleared again to keep the
        // button text-only.
        getJButtonGuiEdit().setIcon(null);
    }

    /**
     * Initializes the panel and all its components.
     */
    @Override
    protected void init() {
        JPanel jPanelButtons = new JPanel();
        // The 4 px gaps separate the open and edit buttons.
        jPanelButtons.setLayout(new BorderLayout(4, 4));
        jPanelButtons.add(getJButtonOpen(), BorderLayout.WEST);
        jPanelButtons.add(getJButtonGuiEdit(), BorderLayout.EAST);

        this.setLayout(new BorderLayout(4, 4));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.add(getFileNameLabel(), BorderLayout.WEST);
        this.add(getFileNameTextfield(), BorderLayout.CENTER);
        this.add(jPanelButtons, BorderLayout.EAST);
    }

    /**
     * @return The field jButtonGuiEdit, the button used to open the file in an editor.
     */
    private JButton getJButtonGuiEdit() {
        if (jButtonGuiEdit == null) {
            jButtonGuiEdit = new JButton();
            jButtonGuiEdit.setLayout(null);
            jButtonGuiEdit.setPreferredSize(new Dimension(115, 21));
            // Preferred and minimum sizes are both 115x21, so the layout does not shrink the
            // button below that.
            jButtonGuiEdit.setMinimumSize(new Dimension(115, 21));
            jButtonGuiEdit.setBackground(SystemColor.control);
            jButtonGuiEdit.setIcon(null);
            // setAction later takes the button text from the action, so this text holds only until
            // an action is set.
            jButtonGuiEdit.setText(Messages.getString("gui.EDIT"));
        }
        return jButtonGuiEdit;
    }

    public void setNameButtonEdit(final String name) {
        getJButtonGuiEdit().setName(name);
    }


}
