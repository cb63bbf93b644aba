package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.util.UtcDate;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.security.PrivateKey;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shows an FSC, or edits its software ID (application number, upgrade index) and vehicle
 * identification. An edited classic FSC is checked and, when the FSCS private key is loaded,
 * signed again.
 */
public class FscDialog extends ToolDialog {

    private final ResourceBundle rb = ResourceBundle.getBundle("messages");
    private final Fsc fsc;
    private JTextField applNrField;
    private JTextField upgrIdxField;
    private JTextField fgnField;

    FscDialog(Fsc fsc, boolean editable, String title) {
        this.fsc = fsc;
        setTitle(title);
        JTextArea view = new JTextArea(fsc.toString(), 20, 60);
        view.setEditable(false);
        getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        if (editable) {
            JPanel fields = new JPanel(new GridLayout(3, 2));
            applNrField = addField(fields, "fsc.dialog.appl.nr", Integer.toHexString(fsc.getApplNr()));
            upgrIdxField = addField(fields, "fsc.dialog.upgr.idx", Integer.toHexString(fsc.getUpgrIdx()));
            fgnField = addField(fields, "fsc.dialog.fgn", fsc.getIndivPropFgn());
            getContentPane().add(fields, BorderLayout.NORTH);
            JButton ok = new JButton(rb.getString("OK"));
            ok.addActionListener(e -> takeInput());
            buttons.add(ok);
            getRootPane().setDefaultButton(ok);
        }
        JButton close = new JButton(rb.getString("Abbrechen"));
        close.addActionListener(e -> cancel());
        buttons.add(close);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setCenteredOnScreen();
    }

    private JTextField addField(JPanel panel, String key, String value) {
        JTextField field = new JTextField(value == null ? "" : value);
        panel.add(new JLabel(rb.getString(key)));
        panel.add(field);
        return field;
    }

    /** Takes the fields into the FSC; a wrong value shows its message and keeps the dialog open. */
    private void takeInput() {
        try {
            fsc.setApplNr(Integer.parseInt(applNrField.getText().trim(), 16));
            fsc.setUpgrIdx(Integer.parseInt(upgrIdxField.getText().trim(), 16));
            String fgn = fgnField.getText().trim();
            fsc.setIndivPropFgn(fgn.length() == 0 ? null : fgn);
            if (fsc.type == Fsc.SHORT) {
                fsc.verifyDataShort();
            } else {
                fsc.verifyDataClassic();
                PrivateKey key = DataModel.getInstance().getFscsPrivateKey();
                if (key != null) {
                    fsc.signFsc(key, DataModel.getInstance().getAlgorithmSign());
                }
            }
        } catch (Exception e) {
            showErrorMessage(String.valueOf(e.getMessage()));
            return;
        }
        accept();
    }

    /** Runs the editor over a copy of fsc; returns the edited copy, or null when cancelled. */
    static Fsc edit(Fsc fsc, String title) {
        setMessage(null);
        FscDialog diag = new FscDialog(new Fsc(fsc), true, title);
        diag.setVisible(true);
        if (diag.isCancelled()) {
            return null;
        }
        return diag.fsc;
    }

    public static Fsc showNewDialog(FsTool owner) {
        ResourceBundle rb = ResourceBundle.getBundle("messages");
        Fsc loaded = DataModel.getInstance().getFsc();
        Fsc fsc = loaded != null && loaded.type == Fsc.CLASSIC ? new Fsc(loaded) : new Fsc();
        fsc.setType(Fsc.CLASSIC);
        fsc.setVersion(Fsc.VERSION);
        fsc.setSwIdType(Fsc.SWID_APPL_UPGR);
        fsc.setCreationDate(new UtcDate());
        return edit(fsc, rb.getString("fstool.new"));
    }

    public static void showDisplayDialog(FsTool owner) {
        Fsc fsc = DataModel.getInstance().getFsc();
        new FscDialog(fsc, false, DataModel.getInstance().getFscName()).setVisible(true);
    }

    /** Edits the loaded FSC; the edited one replaces it in the data model. */
    public static Fsc showEditDialog(FsTool owner) {
        DataModel dm = DataModel.getInstance();
        Fsc fsc = edit(dm.getFsc(), dm.getFscName());
        if (fsc != null) {
            dm.setFsc(fsc, dm.getFscName());
        }
        return fsc;
    }
}
