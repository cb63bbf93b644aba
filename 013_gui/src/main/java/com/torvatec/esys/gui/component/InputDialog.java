/*
 * Shows a fixed-size dialog with one label, a ValidatingTextField built with the given format, and
 * OK and Cancel buttons. OK stores the text in input and closes the dialog only when the text is
 * not empty. Cancel hides the dialog and records the cancel result. Callers tell the two outcomes
 * apart by the result set through setResult and read the text through getInput.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.commons.format.IFormat;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Ein Dialog mit einem Textfeld.
 */
public class InputDialog extends DialogEscape {

    private JPanel jContentPane;
    private JTextField jTextInput;
    private JLabel jLabel;
    private IFormat inputFormat;
    /**
     * Stays null until OK is pressed. It is written even when OK then rejects an empty entry, so
     * after such a press it holds an empty string.
     */
    private String input;

    private static final int YPOS_ISTUFE = 24;
    private static final int YPOS_BUTTONS = 70;
    private static final int XSIZE_DIALOG = 430;
    private static final int YSIZE_DIALOG = 120;

    /**
     * @param p_owner  Parentfenster
     * @param p_title    Name des Dialogs
     * @param p_label Beschriftung im Dialog
     * @param p_value Text, der vorgefüllt sein soll
     * @param p_inputFormat Format im Textfeld
    */
    public InputDialog(Frame p_owner, String p_title, String p_label, String p_value, IFormat p_inputFormat) {
        super(p_owner);
        inputFormat = p_inputFormat;
        setTitle(p_title);
        // Must run before jLabel and jTextInput are touched, since getJContentPane creates both.
        initialize();
        // Replaces the default label text set in getJContentPane.
        jLabel.setText(p_label);
        if (p_value != null) {
            jTextInput.setText(p_value);
            // Preselects the whole prefilled value, so typing replaces it.
            jTextInput.setSelectionStart(0);
            jTextInput.setSelectionEnd(p_value.length());
        }
        // Centering comes after initialize, so it uses the 430 by 120 size set there.
        super.centerDialog();
        setResizable(false);
    }

    /**
     * Ermittelt die Eingabe am Dialog. Vor Bestätigung mit OK liefert diese Methode null.
    * 
    * @return den eingegebenen Text ohne Trim
    * @throws UserCanceledException
    */
    public String getInput() throws UserCanceledException {
        return input;
    }

    /**
     * This method initializes this.
    */
    private void initialize() {
        this.setSize(XSIZE_DIALOG, YSIZE_DIALOG);
        this.setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane.
     * 
     * @return javax.swing.JPanel
    */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jLabel = new JLabel();
            jLabel.setBounds(7, YPOS_ISTUFE, 97, 16);
            jLabel.setText(Messages.getString("DialogConvertOrderXML.IStufe"));
            // Created here instead of in its own getter, which is why the constructor depends on
            // initialize having run.
            jTextInput = new ValidatingTextField(inputFormat, true);
            jTextInput.setBounds(116, YPOS_ISTUFE, 289, 20);
            jContentPane.add(getJButtonOk(), null);
            jContentPane.add(getJButtonCancel(), null);
            jContentPane.add(jLabel, null);
            jContentPane.add(jTextInput, null);
        }
        return jContentPane;
    }

    private JButton getJButtonCancel() {
        JButton jButtonCancel = new JButton(new CancelAction());
        jButtonCancel.setBounds(296, YPOS_BUTTONS, 110, 21);
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public final void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        return jButtonCancel;
    }

    private class CancelAction extends AbstractAction {

        public CancelAction() {
            putValue(NAME, "Cancel");
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Cancel leaves input as it is, so only the result distinguishes a cancel from an OK.
            setVisible(false);
            setResult(JOptionPane.CANCEL_OPTION);
        }
    }

    private class OkAction extends AbstractAction {

        public OkAction() {
            putValue(NAME, "OK");
            setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Stored before the empty check, so an empty entry leaves input as "" while the dialog
            // stays open.
            input = jTextInput.getText();
            if (input == null || "".equals(input)) {
                // ValidatingTextField "should" not allow empty input
                return;
            }
            setVisible(false);
            setResult(JOptionPane.OK_OPTION);

        }
    }

    private JButton getJButtonOk() {
        JButton jButtonOk = new JButton(new OkAction());
        jButtonOk.setBounds(178, YPOS_BUTTONS, 110, 21);
        jButtonOk.setSelected(true);
        return jButtonOk;
    }

}
