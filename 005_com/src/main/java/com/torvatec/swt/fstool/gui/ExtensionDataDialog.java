/*
 * Dialog for editing a list of ExtensionData records on a copy of the caller's list. The copy
 * backs an ExtensionDataListModel shown in a single-selection JList. Add and Change open an
 * ExtensionDataInputDialog and write its result through the model, and Remove deletes through the
 * model. Change and Remove are enabled by selection changes and, after edits, by setChangeButtons
 * according to the item count. OK calls the inherited accept(), Cancel and window closing call
 * cancel(), and getExtensionDataList returns the working copy in every case.
 */
package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.ExtensionDataListModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Sub dialog for adding extension data records. */
class ExtensionDataDialog extends ToolDialog {

    private ResourceBundle rb = ResourceBundle.getBundle("messages");

    private List extensionDataList;
    private ExtensionDataListModel extensionDataListModel;
    private JList dataList;

    private JButton addButton = new JButton();
    private JButton changeButton = new JButton();
    private JButton removeButton = new JButton();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    /**
     * edlist must not be null, because it is copied with new ArrayList.
     */
    public ExtensionDataDialog(List edlist) {
	setTitle(rb.getString("Weitere_Felder"));
	addButton.setText(rb.getString("Hinzufügen"));
	changeButton.setText(rb.getString("Ändern"));
	removeButton.setText(rb.getString("Entfernen"));
	okButton.setText(rb.getString("OK"));
	cancelButton.setText(rb.getString("Abbrechen"));

	// Initially copy data to new list.
	extensionDataList = new ArrayList(edlist);

	// The model is built over the copy, not over edlist; the Change handler later reads records
	// from this copy by JList index, so it relies on the model and the copy keeping the same
	// order.
	extensionDataListModel = new ExtensionDataListModel(extensionDataList);

	dataList = new JList(extensionDataListModel);

	Container cp = getContentPane();
	JPanel mainPanel = new JPanel();
	JPanel rightButtonPanel = new JPanel();
	JPanel bottomButtonPanel = new JPanel();

	cp.add(mainPanel, BorderLayout.CENTER);
	cp.add(bottomButtonPanel, BorderLayout.SOUTH);
	cp.add(rightButtonPanel, BorderLayout.EAST);

	mainPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 5, 5));
	bottomButtonPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 30));
	rightButtonPanel.setBorder(BorderFactory.createEmptyBorder(35, 20, 5, 30));

	bottomButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	bottomButtonPanel.add(okButton);
	bottomButtonPanel.add(cancelButton);
	rightButtonPanel.setLayout(new BoxLayout(rightButtonPanel, BoxLayout.Y_AXIS));
	rightButtonPanel.add(addButton);
	rightButtonPanel.add(Box.createVerticalStrut(7));
	rightButtonPanel.add(changeButton);
	rightButtonPanel.add(Box.createVerticalStrut(7));
	rightButtonPanel.add(removeButton);

	// Taken after the Add label was set; Change and Remove are capped at the same maximum size so
	// the vertical button column shares one limit.
	Dimension biggest = addButton.getMaximumSize();
	changeButton.setMaximumSize(biggest);
	removeButton.setMaximumSize(biggest);

	JScrollPane scrollPane = new JScrollPane(dataList);
	scrollPane.setPreferredSize(new Dimension(300, 100));
	mainPanel.add(scrollPane);

	dataList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	dataList.addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
		// getSelectedIndex is -1 when nothing is selected, which disables Change and Remove.
		if (dataList.getSelectedIndex() >= 0) {
		    enableChangeButtons();
		} else {
		    disableChangeButtons();
		}
	    }
	});

	addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // A null record opens the input dialog with empty fields.
                ExtensionDataInputDialog diag = new ExtensionDataInputDialog(null);
                // The result is read right after setVisible(true) returns, and only a
                // non-cancelled input is appended to the end of the model.
                diag.setVisible(true);
                if (!diag.isCancelled()) {
                    ExtensionData edn = diag.getExtensionData();
                    extensionDataListModel.add(edn);
                }
            }
	});

	changeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                int idx = dataList.getSelectedIndex();
                // Needed because setChangeButtons enables this button whenever the list is
                // non-empty, even with no selection.
                if (idx < 0) {
                    return;
                }

                ExtensionData ed = (ExtensionData) extensionDataList.get(idx);

                // The selected record prefills the input dialog; a confirmed edit replaces it at
                // the same index instead of changing it in place.
                ExtensionDataInputDialog diag = new ExtensionDataInputDialog(ed);

                diag.setVisible(true);
                if (!diag.isCancelled()) {
                    ExtensionData edn = diag.getExtensionData();
                    extensionDataListModel.set(idx, edn);
                    // Recomputes button state from the item count, since replacing an item can
                    // fire selection events.
                    setChangeButtons();
                }
            }
	});

	removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                int idx = dataList.getSelectedIndex();
                if (idx < 0) {
                    return;
                }

                extensionDataListModel.remove(idx);
                // Disables Change and Remove once the last item has been removed.
                setChangeButtons();
            }
	});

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

	// Sets the initial state: Change and Remove start enabled for a non-empty list even though
	// nothing is selected yet.
	setChangeButtons();

	// pack() must come first so the size is known when setLocationRelativeTo(null) centres the
	// dialog on the screen.
	pack();
	setLocationRelativeTo(null);
    }

    /** <code>ActionEvent</code> for <code>clickedOk()</code>. */
    private void clickedOk() {
	// No validation happens here; every record was already checked by ExtensionDataInputDialog.
	accept();
    }

    /**
     * Modify the change and delete buttons depending on the count of items in
     * the list.
     */
    private void setChangeButtons() {
	int size = extensionDataListModel.getSize();
	if (size > 0) {
	    enableChangeButtons();
	} else {
	    disableChangeButtons();
	}
    }

    /** Enables change buttons. */
    private void enableChangeButtons() {
	changeButton.setEnabled(true);
	removeButton.setEnabled(true);
    }

    /** Disables change buttons. */
    private void disableChangeButtons() {
	changeButton.setEnabled(false);
	removeButton.setEnabled(false);
    }

    /**
     * Return the list of selected extension data records.
     * 
     * @return <code>List</code> of selected exntension data records.
     */
    public List getExtensionDataList() {
	// Returns the same working copy every time, never the list passed to the constructor, and also
	// after a cancel.
	return extensionDataList;
    }

}
