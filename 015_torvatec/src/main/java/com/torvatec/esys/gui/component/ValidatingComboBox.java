package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * This class is used to enter validated text input in a JComboBox. To do this the ValidatingComboBox uses an IFormat.
 */
public class ValidatingComboBox extends JComboBox
{

    /** The errorBorder. */
    private Border errorBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray,
            Color.red, Color.red, Color.gray);
    /** The border. */
    private Border border;

    /** The format. */
    private IFormat format;

    /**
     * Creates the ValidatingComboBox with the specified IFormat.
     * @param format
     *          The format.
     */
    public ValidatingComboBox(final IFormat format)
    {
        super();
        this.format = format;
        // Typing in an editable combo box reaches the editor component, not the combo itself, so
        // the key listener goes there. An editor installed later with setEditor will not carry
        // this listener.
        getEditor().getEditorComponent().addKeyListener(new CbKeyListener(this));
        // Action events come on selection changes and on Enter in the editor. They catch changes
        // that produce no key release.
        addActionListener(new ActionListenerCombobox());
    }

    /**
     * Sets the border. A border can be used to store the border of the default JComboBox.
     * @param b
     *            the new border
     */
    @Override
    public final void setBorder(final Border b)
    {
        // The border passed in is stored as the normal border, so checkErrors can bring it back
        // once the input is valid again.
        super.setBorder(b);
        border = b;
    }

    /**
     * Sets the error border. This border will be used by the ValidatingComboBox to indicate an error at the user input.
     * @param b
     *            the new error border
     */
    public final void setErrorBorder(final Border b)
    {
        errorBorder = b;
    }

    /**
     * Checks the user input for errors.
     * @param text
     *            The text which is to be checked.
     */
    private void checkErrors(final String text)
    {
        if (format.isValid(text))
        {
            // super.setBorder is used so the error border never replaces the stored normal border.
            super.setBorder(border);
        }
        else
        {
            super.setBorder(errorBorder);
        }
    }

    /**
     * This class checks the input of the users by using the ActionListener. If the text is not valid the border will be set
     * to the errorBorder.
     */
    private class ActionListenerCombobox implements ActionListener
    {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
            // The cast holds for the default combo editor, whose component is a text field. A
            // custom editor must also supply a JTextComponent.
            JTextComponent cm = (JTextComponent) getEditor().getEditorComponent();
            String content = cm.getText();
            checkErrors(content);
        }
    }

    /**
     * This class checks the input of the users by using the KeyListener. If the text is not valid the border will be set
     * to the errorBorder. The class is used in conjunction with the ValidatingComboBox.
     */
    private class CbKeyListener implements KeyListener
    {
        private JComboBox cb;

        public CbKeyListener(final JComboBox combo)
        {
            cb = combo;
        }

        @Override
        public void keyReleased(final KeyEvent e)
        {
            JTextComponent cm = (JTextComponent) cb.getEditor().getEditorComponent();
            String content = cm.getText();
            checkErrors(content);
        }

        @Override
        public void keyPressed(final KeyEvent e)
        {
        }

        @Override
        public void keyTyped(final KeyEvent e)
        {
        }
    }

    /**
     * Indicates whether the user input is invalid or not.
     * @return <code>true</code> When the text inserted by the user is invalid.
     */
    public boolean isInValid()
    {
        // This reads the selected item, not the live editor text, and expects String items. With
        // nothing selected, null is passed to isValid.
        final String s = (String) getSelectedItem();
        return !format.isValid(s);
    }

    /**
     * Gets the short description of the currently used format.
     * @return the tool tip text
     */
    @Override
    public final String getToolTipText()
    {
        // The tooltip always comes from the format and ignores any text set with setToolTipText.
        return format.getShortDescription();
    }

    /**
     * Gets the currently used IFormat.
     * @return the format
     */
    public final IFormat getFormat()
    {
        return format;
    }

}
