/*
 * Supplies three text fields for host, system and VIN. Each getter builds its field on the first
 * call and returns the same instance afterwards. All three fields share FIELD_LENGTH as preferred
 * and minimum width and a height of 21. The class does no layout itself, so callers place the
 * returned fields.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.VinlongFormat;

import java.awt.Dimension;

import javax.swing.JTextField;

public class GeneralSettingsView
{
    private ValidatingTextField vinTextField;

    private JTextField hostTextField;

    private JTextField systemTextField;

    /**
     * The width in pixels used for every field's preferred and minimum size. It is an instance
     * field, not a static one.
     */
    final int FIELD_LENGTH = 120;

    /**
     * This method initializes the host text field
     * 
     * @return javax.swing.JTextField
     */
    public JTextField getHostTextField()
    {
        if (hostTextField == null)
        {
            // The initial text comes from the COMPUTERNAME environment variable. System.getenv
            // returns null when that variable is unset.
            hostTextField = new JTextField(System.getenv("COMPUTERNAME"));
            hostTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            hostTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
        }
        return hostTextField;
    }

    /**
     * This method initializes the system text field
     * 
     * @return javax.swing.JTextField
     */
    public JTextField getSystemTextField()
    {
        if (systemTextField == null)
        {
            systemTextField = new JTextField("E-Sys");
            systemTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            systemTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
        }
        return systemTextField;
    }

    /**
     * This method initializes the VIN text field
     * 
     * @return javax.swing.JTextField
     */
    public ValidatingTextField getVinTextField()
    {
        if (vinTextField == null)
        {
            // The VIN field validates its input against VinlongFormat. The starting text is set
            // after the field is constructed.
            vinTextField = new ValidatingTextField(new VinlongFormat(), true);
            vinTextField.setText("VINxxxx");
            vinTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            vinTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
        }
        return vinTextField;
    }

}
