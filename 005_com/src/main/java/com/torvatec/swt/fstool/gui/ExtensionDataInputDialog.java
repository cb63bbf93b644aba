/*
 * Dialog for entering one ExtensionData record as a numeric type, a critical flag and a byte value
 * typed as hex. When given a record, the constructor prefills the three rows, showing each byte
 * through FormatUtil.toByteHexString joined by the bundle's ":" text. clickedOk requires an
 * integer type from 1 to 255 and a value of at least one hex token of one or two digits separated
 * by spaces or colons. Only then does it build a new ExtensionData and call accept().
 * getExtensionData returns that new record, or the record passed in if no OK succeeded.
 */
package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.FormatUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/** Sub dialog for adding extension data records. */
class ExtensionDataInputDialog extends ToolDialog {

    private static final Logger log = Logger.getLogger(ExtensionDataInputDialog.class);
    private ResourceBundle rb = ResourceBundle.getBundle("messages");

    /**
     * Starts as the record passed in (possibly null) and is replaced by a newly built record on a
     * valid OK.
     */
    private ExtensionData extensionData = null;

    private final JTextField idField = new JTextField(6);
    private final JCheckBox criticalBox = new JCheckBox();
    private final JTextField valueField = new JTextField(50);
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    /**
     * edata may be null for a new record; a non-null record only prefills the fields and is never
     * modified.
     */
    public ExtensionDataInputDialog(ExtensionData edata) {
	extensionData = edata;

	setTitle(rb.getString("Eingabe_Extension-Datensatz"));
	okButton.setText(rb.getString("OK"));
	cancelButton.setText(rb.getString("Abbrechen"));
	criticalBox.setText(rb.getString("__kritisch"));

	Container cp = getContentPane();
	JPanel mainPanel = new JPanel();
	JPanel bottomButtonPanel = new JPanel();

	cp.add(mainPanel, BorderLayout.CENTER);
	cp.add(bottomButtonPanel, BorderLayout.SOUTH);

	mainPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 5, 25));
	bottomButtonPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 25));

	bottomButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	bottomButtonPanel.add(okButton);
	bottomButtonPanel.add(cancelButton);

	// Three rows, one each for type, critical flag and value.
	mainPanel.setLayout(new GridLayout(3, 1));
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
	panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
	panel3.setLayout(new FlowLayout(FlowLayout.LEFT));
	mainPanel.add(panel1);
	mainPanel.add(panel2);
	mainPanel.add(panel3);

	JLabel label1 = new JLabel(rb.getString("_Typ:_"));
	panel1.add(label1);
	panel1.add(idField);
	panel2.add(criticalBox);
	JLabel label3 = new JLabel(rb.getString("_Wert:_"));
	panel3.add(label3);
	panel3.add(valueField);

	okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                clickedOk();
            }
	});

	cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                cancel();
            }
	});

	addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
	});

	if (extensionData != null) {
	    int id = extensionData.getId();
	    boolean critical = extensionData.isCritical();
	    byte[] bytes = extensionData.getBytes();

	    idField.setText(String.valueOf(id));
	    criticalBox.setSelected(critical);

	    StringBuffer sb = new StringBuffer();
	    // Writes the first byte without a separator so that separators appear only between bytes.
	    if (bytes.length > 0) {
		sb.append(FormatUtil.toByteHexString(bytes[0]));
	    }
	    for (int i = 1; i < bytes.length; i++) {
		// The separator comes from the bundle, and clickedOk splits only on space and colon, so a
		// prefilled value parses back only while this text uses those characters.
		sb.append(rb.getString(":")).append(FormatUtil.toByteHexString(bytes[i]));
	    }
	    valueField.setText(sb.toString());
	}

	pack();
	setLocationRelativeTo(null);
    }


    /**
     * <code>ActionEvent</code> for <code>clickedOk</code>.
     * 
     * Dismisses the dialog and (tries to) apply the settings.
     */
    private void clickedOk() {
	String idstr = idField.getText();
	int id = 0;
	try {
	    // The text is not trimmed, and parseInt rejects surrounding spaces, so " 5" fails as an
	    // invalid type.
	    id = Integer.parseInt(idstr);
	} catch (NumberFormatException e) {
	    log.error("ExtensionDataInputDialog Error. Invalid typ.", e);
	    showErrorMessage(rb.getString("Typ_ungültig"));
	    return;
	}
	// Rejects values parseInt accepts but the type range forbids, e.g. "0", "-3" or "256".
	if (id < 1 || id > 255) {
	    log.error("ExtensionDataInputDialog Error. Invalid typ.");
	    showErrorMessage(rb.getString("Typ_ungültig"));
	    return;
	}

	boolean critical = criticalBox.isSelected();

	String byteString = valueField.getText();
	// Spaces and colons are both delimiters and runs of them yield no empty tokens, so "0A:ff 3"
	// gives the tokens "0A", "ff" and "3".
	StringTokenizer st = new StringTokenizer(byteString, " :");
	List blist = new ArrayList();
	while (st.hasMoreTokens()) {
	    String tok = st.nextToken();
	    // Each token must be one or two hex digits, so "100" or "G1" is rejected before any byte
	    // is built.
	    if (Pattern.matches("[A-Fa-f0-9]{1,2}", tok) == false) {
		showErrorMessage(rb.getString("Wert_ungültig"));
		log.error("ExtensionDataInputDialog Error. Invalid value.");
		return;
	    }
	    blist.add(Integer.valueOf(tok, 16));
	}
	int size = blist.size();
	// Catches a value that is empty or consists only of delimiters.
	if (size < 1) {
	    showErrorMessage(rb.getString("Wert_ungültig"));
	    log.error("ExtensionDataInputDialog Error. Invalid value.");
	    return;
	}
	byte[] bytes = new byte[size];
	for (int i = 0; i < size; i++) {
	    // Values 0 to 255 are narrowed to signed bytes, so 0xFF is stored as -1 with the same bit
	    // pattern.
	    bytes[i] = (byte) ((Integer) blist.get(i)).intValue();
	}

	// A fresh record replaces the field; the record passed to the constructor is left unchanged.
	extensionData = new ExtensionData(id, critical, bytes);

	// Accept input settings and close dialog.
	accept();
    }

    /**
     * Return current extension data record.
     * 
     * @return Extension data record
     */
    public ExtensionData getExtensionData() {
	// After a cancel this is still the constructor's record (null for a new entry), so callers
	// check isCancelled first.
	return extensionData;
    }
}
