package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.VinlongFormat;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Cust VIN input dialog class.
 */
@SuppressWarnings("serial")
public class DialogInputVINHostSystem extends DialogEscape {

	/**
	 * Default constructor.
	 * 
	 * @param mainFrame
	 * @throws EsysAppException
	 */
	public DialogInputVINHostSystem(Frame mainFrame) throws EsysAppException {
		super(mainFrame);
		initialize();
	}

	/**
	 * Initiate the content.
	 * 
	 * @throws EsysAppException
	 */
	private void initialize() throws EsysAppException {
		// Fixed 300 x 220 size; together with setResizable(false), the five grid rows must fit in
		// this space.
		setSize(300, 220);
		setContentPane(getPanel());
		setTitle(Messages.getString("CertManagement.DialogEingabe.titel"));
		setResizable(false);
	}

	/**
	 * create panel of esys frame.
	 */
	private JPanel getPanel() throws EsysAppException {
		// Create panel and labels for main frame info
		JPanel panel = new JPanel();
		
        JPanel vinInput = new JPanel();
        vinInput.setLayout(new GridLayout(0, 2, 0, 0));
        JLabel label_1 = new JLabel("Vin: ");
        label_1.setHorizontalAlignment(SwingConstants.CENTER);
        vinInput.add(label_1);
        vinInput.add(getTxtfVin());
        
		JPanel hostInput = new JPanel();
        hostInput.setLayout(new GridLayout(0, 2, 0, 0));
        JLabel label_2 = new JLabel("Host: ");
        label_2.setHorizontalAlignment(SwingConstants.CENTER);
        hostInput.add(label_2);
        hostInput.add(getTxtfHost());
		
        JPanel systemInput = new JPanel();
        systemInput.setLayout(new GridLayout(0, 2, 0, 0));
        JLabel label_3 = new JLabel("System: ");
        label_3.setHorizontalAlignment(SwingConstants.CENTER);
        systemInput.add(label_3);
        systemInput.add(getTxtfSystem());
		
        JPanel filenameInput = new JPanel();
        filenameInput.setLayout(new GridLayout(0, 2, 0, 0));
        JLabel label = new JLabel(Messages.getString("SweTableModel.column.file"));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        filenameInput.add(label);
        filenameInput.add(getTxtfDateiname());
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(getBtnCancel());
		buttonPanel.add(getBtnOkay());
		
		// Five rows with one column: VIN, host, system, file name, then the buttons, in the order
		// they are added below.
		panel.setLayout(new GridLayout(5, 1, 0, 0));
		panel.add(vinInput);
		panel.add(hostInput);
		panel.add(systemInput);
		panel.add(filenameInput);
		panel.add(buttonPanel);

		return panel;
	}
	
	/** Field for VIN to check certificate */
	private ValidatingTextField txtfVin;

	/** Field for file Name */
	private JTextField txtfFilename;
	
	/** Field for host */
	private JTextField txtfHost;
	
	/** Field for system */
	private JTextField txtfSystem;

	/** Button cancel */
	private JButton btnCancel;

	/** Button okay */
	private JButton btnOkay;

	/**
	 * Get button to exit.
	 * 
	 * @return cancel button
	 */
	public JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton(Messages.getString("gui.CANCEL"));
			btnCancel.addActionListener( new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// The result is set before dispose, so a caller that reads it after the dialog
					// closes sees CANCEL_OPTION.
					setResult(JOptionPane.CANCEL_OPTION);
					dispose();
				}
			});
		}
		return btnCancel;
	}
	
	/**
	 * Get button to close dialog.
	 * 
	 * @return OK button
	 */
	public JButton getBtnOkay() {
		if (btnOkay == null) {
			btnOkay = new JButton(Messages.getString("gui.OK"));
			btnOkay.addActionListener( new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// The result is set to OK before validation. The dialog closes only when the
					// VIN field is not invalid; otherwise it stays open.
					setResult(JOptionPane.OK_OPTION);
					if (!getTxtfVin().isInvalid()) {
						dispose();
					} else {
						try {
							throw new EsysException("G085", new Object[]{getTxtfVin().getText(), getTxtfVin().getToolTipText()});
						} catch (EsysException e1) {
							JOptionPane.showMessageDialog(DialogInputVINHostSystem.this, e1.getLocalizedMessage(),
									Messages.getString("CertManagement.DialogEingabe.titel"), JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			});
		}
		return btnOkay;
	}
	
	/**
	 * Get the text field for the VIN.
	 * 
	 * @return Text field for the VIN
	 */
	public ValidatingTextField getTxtfVin() {
		if (txtfVin == null) {
			// The second constructor argument is passed as true, as for the other validating
			// fields in this package.
			txtfVin = new ValidatingTextField(new VinlongFormat(), true);
			txtfVin.setText("VINxxxx");
			txtfVin.setPreferredSize(new Dimension(100, 21));
		}
		return txtfVin;
	}
	
	   /**
     * Get the text field for file.
     * 
     * @return Text field for file
     */
    public JTextField getTxtfDateiname() {
        if (txtfFilename == null) {
            txtfFilename = new JTextField();
            // Default file name offered to the user; it can be edited freely because this is a
            // plain JTextField.
            txtfFilename.setText("CSRMailToBackend[JSON].txt");
            txtfFilename.setPreferredSize(new Dimension(100, 21));
        }
        return txtfFilename;
    }
        /**
     * Get the text field for host.
     * 
     * @return Text field for host
     */
    public JTextField getTxtfHost() {
        if (txtfHost == null) {
            txtfHost = new JTextField();
            // getenv returns null when COMPUTERNAME is not set. JTextField.setText treats null as
            // clearing the text, so the field then starts empty.
            txtfHost.setText(System.getenv("COMPUTERNAME"));
            txtfHost.setPreferredSize(new Dimension(100, 21));
        }
        return txtfHost;
    }
    
    /**
     * Get the text field for system.
     * 
     * @return Text field for system
     */
    public JTextField getTxtfSystem() {
        if (txtfSystem == null) {
            txtfSystem = new JTextField();
            txtfSystem.setText("ESYS");
            txtfSystem.setPreferredSize(new Dimension(100, 21));
        }
        return txtfSystem;
    }
}
