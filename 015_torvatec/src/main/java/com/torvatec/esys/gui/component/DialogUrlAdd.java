/*
 * Asks the user for a single URL in a fixed-size dialog. The OK button is enabled only while the
 * text field's UrlFormat check passes, and it is re-checked on every insertion or removal. OK
 * stores result 0 and Cancel stores result 2, and both then dispose the dialog. getTextfieldUrl
 * gives access to the field holding the entered URL.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.UrlFormat;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DialogUrlAdd extends DialogEscape {

    private ValidatingTextField urlInputTextfield;

    private JButton okButton;

    public DialogUrlAdd(Frame owner) {
        super(owner);
        initialize();
    }

    private void initialize() {
        setSize(450, 150);
        setContentPane(getPanel());

        // The title comes from the gui Messages. The hint label further down comes from the
        // commons Messages under key C651.
        setTitle(Messages.getString("DialogOptions.url.dialog.title"));
        setResizable(false);
    }

    private JPanel getPanel() {
        JPanel returnPanel = new JPanel();
        // Rows are stacked from top to bottom: a 10-pixel gap, the "URL:" label, the text field,
        // the hint, and the right-aligned OK and Cancel buttons.
        returnPanel.setLayout(new BoxLayout(returnPanel, BoxLayout.Y_AXIS));

        JPanel labelUrlPanel = new JPanel();
        labelUrlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelUrlPanel.add(Box.createHorizontalStrut(5));
        labelUrlPanel.add(new JLabel("URL:"));

        JPanel labelHintPanel = new JPanel();
        labelHintPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelHintPanel.add(Box.createHorizontalStrut(5));
        labelHintPanel.add(new JLabel(
                com.torvatec.esys.commons.Messages.getString("C651")));

        Box textFieldBox = Box.createHorizontalBox();
        textFieldBox.add(Box.createHorizontalStrut(10));
        // getTextfieldUrl is called before getButtonOK here. Its listener refers to okButton,
        // which is created just below, before any edit can fire.
        textFieldBox.add(getTextfieldUrl());
        textFieldBox.add(Box.createHorizontalStrut(10));

        Box buttonBox = Box.createHorizontalBox();
        buttonBox.setBorder(new EmptyBorder(10, 10, 10, 10));
        buttonBox.add(Box.createHorizontalGlue());
        buttonBox.add(getButtonOK());
        buttonBox.add(Box.createHorizontalStrut(10));
        buttonBox.add(getButtonCancel());

        returnPanel.add(Box.createVerticalStrut(10));
        returnPanel.add(labelUrlPanel);
        returnPanel.add(textFieldBox);
        returnPanel.add(labelHintPanel);
        returnPanel.add(buttonBox);

        return returnPanel;
    }

    private JButton getButtonOK() {
        if (okButton == null) {
            okButton = new JButton();
            okButton.setLayout(null);
            // OK starts disabled, because the field is empty at first. Only the document listener
            // on the text field enables it.
            okButton.setEnabled(false);
            okButton.setPreferredSize(new Dimension(100, 21));
            okButton.setText(Messages.getString("gui.OK"));

            okButton.addActionListener(e -> {
                // Result 0 marks acceptance, which the Cancel button's 2 distinguishes.
                setResult(0);
                dispose();
            });
        }
        return okButton;
    }

    private JButton getButtonCancel() {
        // A new button is built on each call, unlike okButton. getPanel calls this only once.
        JButton buttonCancel = new JButton();
        buttonCancel.setLayout(null);
        buttonCancel.setPreferredSize(new Dimension(100, 21));
        buttonCancel.setText(Messages.getString("gui.CANCEL"));
        buttonCancel.addActionListener(e -> {
            setResult(2);
            dispose();
        });
        return buttonCancel;
    }

    public ValidatingTextField getTextfieldUrl() {
        if (urlInputTextfield == null) {
            urlInputTextfield = new ValidatingTextField(new UrlFormat(), true);
            // A maximum width of 500 stops the field from stretching taller or wider than one line
            // inside the horizontal box.
            urlInputTextfield.setMaximumSize(new Dimension(500, 21));

            urlInputTextfield.getDocument().addDocumentListener(
                    new DocumentListener() {
                        @Override
                        public void changedUpdate(DocumentEvent e) {
                        }

                        @Override
                        public void removeUpdate(DocumentEvent e) {
                            // After any removal or insertion, OK follows the field's current
                            // validity. Clearing the field therefore disables OK again when the
                            // empty text is invalid.
                            okButton.setEnabled(!urlInputTextfield.isInvalid());
                        }

                        @Override
                        public void insertUpdate(DocumentEvent e) {
                            okButton.setEnabled(!urlInputTextfield.isInvalid());
                        }
                    });
        }

        return urlInputTextfield;
    }
}
