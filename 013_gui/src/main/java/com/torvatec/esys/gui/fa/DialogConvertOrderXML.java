/*
 * Modal dialog that lets the user pick an order XML file, convert it with FalLogic, see the VIN
 * the conversion returns, and then save the FA to an XML file. The "..." button opens a chooser
 * and checks that the file exists, then fills the read-only path field and enables Convert.
 * ConvertAction passes that path to the shared FalLogic, shows the returned VIN and enables Save.
 * SaveFaAction asks for a target file, calls save on the same FalLogic instance and disposes the
 * dialog. Because Save stays disabled until a conversion succeeds, saving can only follow a
 * successful conversion.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogConvertOrderXML extends DialogEscape {

	/**
	 * Row y positions are 24 pixels apart (24, 48, 72, 96), because the null layout places every
	 * component by absolute bounds.
	 */
	private static final int YPOS_ORDERXML = 24;
	private static final int YPOS_VIN = 48;
	private static final int YPOS_FA = 72;
	private static final int YPOS_BUTTONS = 96;
	private static final int YSIZE_DIALOG = 150;

	/**
	 * Parent frame, used as the owner of the file-not-found message and of the save dialog.
	 */
	private JFrame frame = null;
	private JPanel jContentPane = null;
	/**
	 * The single FalLogic instance that both ConvertAction and SaveFaAction call.
	 */
	private FalLogic logic = new FalLogic();
	private EsysUtil util = EsysUtil.getEsysUtil();

	private JLabel jLabelOrderXMLSourcePath = null;
	private JTextField jTextFieldOrderXMLSourcePath = null;
	private JLabel jLabelVIN = null;
	private JTextField jTextFieldVIN = null;
	private JLabel jLabelFAFilename = null;
	private JTextField jTextFieldFAFilename = null;
	
	/**
	 * Starts at the Path.Home property and is replaced only after a valid selection, so the next
	 * open chooser starts in the last used folder.
	 */
	private File currentDirectory = new File(PropertyManager
			.getProperty("Path.Home"));
	private JButton jButtonSelectOrderXMLSourcePath = null;
	private JButton jButtonCancel = null;
	private JButton jButtonConvert = null;
	private JButton jButtonSaveFA = null;
	
	private Action actionConvert;
	private Action actionSaveFa;

	/**
	 * Creates the modal dialog for the given parent frame
	 */
	public DialogConvertOrderXML(JFrame parentframe) {
		super(parentframe);
		this.frame = parentframe;
		setModal(true);
		// The actions must exist before initialize(), because getJButtonConvert and
		// getJButtonSaveFA bind them with setAction; created later, the buttons would get a null
		// action.
		this.actionConvert = new ConvertAction();
		this.actionConvert.setEnabled(true);
		this.actionSaveFa = new SaveFaAction();
		initialize();
		// Runs after initialize() because setSize happens there, and centring depends on the final
		// size.
		super.centerDialog();
		this.setResizable(false);
	}

	/**
	 * Write the text of the text field Fa XML Filename
	 * 
	 * @param text
	 */
	protected void setFAFilename(String text) {
		getJTextFieldFAFilename().setText(text);
	}

	/**
	 * Enables the button Fa speichern/save
	 */
	protected void enableButtonSaveFa() {
		this.jButtonSaveFA.setEnabled(true);
	}
	
	/**
	 * Reset all fields and disables the convert and save buttons
	 */
	protected void resetAllFields() {
		this.jTextFieldOrderXMLSourcePath.setText("");
		this.jTextFieldVIN.setText("");
		this.jTextFieldFAFilename.setText("");
		this.jButtonConvert.setEnabled(false);
		this.jButtonSaveFA.setEnabled(false);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(463, DialogConvertOrderXML.YSIZE_DIALOG);
		this.setTitle(Messages
				.getString("DialogConvertOrderXML.DialogTitle.ConvertOrderXmlToFa"));
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Lazy creation: the first call builds and adds all components, and later calls return the
		// same panel.
		if (jContentPane == null) {
			jLabelOrderXMLSourcePath = new JLabel();
			jLabelOrderXMLSourcePath.setBounds(8, YPOS_ORDERXML, 105, 16);
			jLabelOrderXMLSourcePath.setText(Messages
					.getString("DialogConvertOrderXML.OrderXMLFilename"));
			
			jLabelVIN = new JLabel();
			jLabelVIN.setBounds(7, YPOS_VIN, 97, 16);
			jLabelVIN.setText(Messages.getString("DialogConvertOrderXML.VIN"));
			
			jLabelFAFilename = new JLabel();
			jLabelFAFilename.setBounds(7, YPOS_FA, 97, 16);
			jLabelFAFilename.setText(Messages
					.getString("DialogConvertOrderXML.FAFilename"));
			
			jContentPane = new JPanel();
			// With no layout manager, labels sit at x 7 or 8, fields at x 116 with width 289, and
			// the "..." button at x 412.
			jContentPane.setLayout(null);
			
			jContentPane.add(jLabelOrderXMLSourcePath, null);
			jContentPane.add(getJTextFieldOrderXMLSourcePath(), null);
			
			jContentPane.add(jLabelVIN, null);
			jContentPane.add(getJTextFieldVIN(), null);
			
			jContentPane.add(getJButtonConvert(), null);
			jContentPane.add(getJButtonSaveFA(), null);
			jContentPane.add(getJButtonCancel(), null);
			
			jContentPane.add(jLabelFAFilename, null);
			jContentPane.add(getJTextFieldFAFilename(), null);
			
			jContentPane.add(getJButtonSelectOrderXMLSourcePath(), null);
		}
		return jContentPane;
	}

	/**
	 * This method inizializes jTextFieldOrderXMLSourcePath
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldOrderXMLSourcePath() {
		if (jTextFieldOrderXMLSourcePath == null) {
			jTextFieldOrderXMLSourcePath = new JTextField();
			jTextFieldOrderXMLSourcePath.setBounds(116, YPOS_ORDERXML, 289, 20);
			// Read-only, so the path can only come from the chooser, after verifyOrderXMLFile has
			// accepted it.
			jTextFieldOrderXMLSourcePath.setEditable(false);
		}
		return jTextFieldOrderXMLSourcePath;
	}
	
	/**
	 * This method inizializes jTextFieldVIN
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldVIN() {
		if (jTextFieldVIN == null) {
			jTextFieldVIN = new JTextField();
			jTextFieldVIN.setBounds(116, YPOS_VIN, 289, 20);
			// Read-only; it is filled only with the string returned by the conversion.
			jTextFieldVIN.setEditable(false);
		}
		return jTextFieldVIN;
	}

	/**
	 * This method inizializes jTextFieldFAFilename
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldFAFilename() {
		if (jTextFieldFAFilename == null) {
			jTextFieldFAFilename = new JTextField();
			jTextFieldFAFilename.setBounds(116, YPOS_FA, 289, 20);
			jTextFieldFAFilename.setEditable(false);
		}
		return jTextFieldFAFilename;
	}

	/**
	 * This method inizializes jButtonSelectOrderXMLSourcePath
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSelectOrderXMLSourcePath() {
		if (jButtonSelectOrderXMLSourcePath == null) {
			jButtonSelectOrderXMLSourcePath = new JButton();
			jButtonSelectOrderXMLSourcePath.setBounds(412, YPOS_ORDERXML, 34,
					21);
			jButtonSelectOrderXMLSourcePath
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							selectOrderXMLSource();
						}
					});
			jButtonSelectOrderXMLSourcePath.setText("...");
		}
		return jButtonSelectOrderXMLSourcePath;
	}
	/**
	 * Opens a filechooser to select a orderXML file
	 */
	private void selectOrderXMLSource() {
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("DialogConvertOrderXML.DialogTitleOpenOrderXMLFile"));
		fc.setCurrentDirectory(this.currentDirectory);
		fc.setFileFilter(util.getXmlFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int returnVal = fc.showOpenDialog(this);
		// On cancel or chooser error, fields and button state stay unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			if (verifyOrderXMLFile(file)) {
				String filename = file.getAbsolutePath();
				jTextFieldOrderXMLSourcePath.setText(filename);

				// The chooser's folder is remembered only when the selected file passes
				// verification.
				this.currentDirectory = fc.getCurrentDirectory();
				this.jButtonConvert.setEnabled(true);
			} else {
				jTextFieldOrderXMLSourcePath.setText("");
				this.jButtonConvert.setEnabled(false);
			}

		}
	}
	
	/**
	 * Checks if a orderXML file exists
	 * 
	 * @param file
	 * @return true= the orderXML exists, false or not
	 */
	private boolean verifyOrderXMLFile(File file) {
		// Only existence is checked here; content problems surface later when convertOrderXmlToFa
		// runs.
		if (!file.exists()) {
			JOptionPane
					.showMessageDialog(frame, Messages
							.getString("DialogConvertOrderXML.FileNotFound"),
							Messages
									.getString("DialogConvertOrderXML.ErrorOrderXMLFileNotFoundTitle"),
							JOptionPane.ERROR_MESSAGE);

			jTextFieldOrderXMLSourcePath.setText("");

			return false;
		}
		return true;
	}

	/**
	 * This method inizializes jButtonCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setBounds(296, YPOS_BUTTONS, 110, 21);
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides the dialog without disposing it, unlike the save action, which
					// disposes it.
					setVisible(false);
				}
			});
			jButtonCancel.setText(Messages.getString("gui.CLOSE"));
		}
		return jButtonCancel;
	}

	/**
	 * This method inizializes jButtonSaveFA
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSaveFA() {
		if (jButtonSaveFA == null) {
			jButtonSaveFA = new JButton();
			jButtonSaveFA.setBounds(178, YPOS_BUTTONS, 110, 21);
			jButtonSaveFA.setAction(this.actionSaveFa);
			// setAction copies the action's enabled state (true), so this explicit disable keeps
			// Save off until enableButtonSaveFa runs.
			jButtonSaveFA.setEnabled(false);
		}
		return jButtonSaveFA;
	}
	
	/**
	 * This method inizializes jButtonConvert
	 * 
	 * @return javax.swing.JButon
	 */
	private JButton getJButtonConvert() {
		if (jButtonConvert == null) {
			jButtonConvert = new JButton();
			// The three buttons are 110 wide at x 60, 178 and 296, leaving 8-pixel gaps.
			jButtonConvert.setBounds(60, YPOS_BUTTONS, 110, 21);
			jButtonConvert.setAction(this.actionConvert);
			// Overrides the enabled state taken from actionConvert; selectOrderXMLSource turns the
			// button on once a file is accepted.
			jButtonConvert.setEnabled(false);
		}
		return jButtonConvert;
	}

	/**
	 * Convert a orderXML file and fills the text fields vin and fa filename
	 */
	private class ConvertAction extends AbstractView.AbstractGuiAction {
		
		public ConvertAction() {
			// Qualified superclass constructor call: AbstractGuiAction is an inner class of
			// AbstractView, so its enclosing instance is the view returned by getView().
			DialogConvertOrderXML.this.getView().super();
			this.putValue(Action.NAME, Messages.getString("DialogConvertOrderXML.ButtonConvert"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor m)
				throws EsysException {
			convertOrderXML();
		}
		
		private void convertOrderXML() throws EsysException {
			// An empty path clears everything and returns quietly, without raising an error.
			if(DialogConvertOrderXML.this.jTextFieldOrderXMLSourcePath.getText().length() == 0) {
				DialogConvertOrderXML.this.resetAllFields();
				return;
			}
			try {
				// The converter reads the file at the path shown in the field, and its return
				// value is displayed as the VIN.
				DialogConvertOrderXML.this.jTextFieldVIN.setText(logic.convertOrderXmlToFa(new File(DialogConvertOrderXML.this.jTextFieldOrderXMLSourcePath.getText())));	
				// Until a save happens, the filename field holds a "not saved" message instead of
				// a path.
				DialogConvertOrderXML.this.jTextFieldFAFilename.setText(Messages.getString("DialogConvertOrderXML.FANotSaved"));
				DialogConvertOrderXML.this.enableButtonSaveFa();
			} catch (Exception e) {
				DialogConvertOrderXML.this.resetAllFields();
				throw e;
			}
		}
	}

	/**
	 * Writes the fa to a xml file
	 */
	private class SaveFaAction extends AbstractView.AbstractGuiAction {

		public SaveFaAction() {
			DialogConvertOrderXML.this.getView().super();
			this.putValue(Action.NAME, Messages
					.getString("DialogConvertOrderXML.SaveFA"));
		}

		protected void doActionPerformed(ActionEvent e, IProgressMonitor m)
				throws EsysException {
			saveFa();
			DialogConvertOrderXML.this.dispose();
		}

		private void saveFa() throws EsysException {
			JFileChooser fcSave = new JFileChooser();
			fcSave.setDialogTitle(Messages
					.getString("DialogConvertOrderXML.SaveTitle"));
			fcSave.setFileFilter(util.getXmlFileFilter());
			// The save chooser always opens in Path.Home plus "/FA", not in the remembered open
			// folder.
			fcSave.setCurrentDirectory(new File(PropertyManager
					.getProperty("Path.Home")
					+ "/FA"));

			File file = EsysUtil.showSaveDialog(DialogConvertOrderXML.this.frame,
					fcSave, "xml");
			// A null from showSaveDialog means no file was chosen, so nothing is written.
			if (file == null) {
				return;
			}

			setFAFilename(file.getAbsolutePath());

			// Writes the FA through the same FalLogic instance that performed the conversion.
			logic.save(file);
		}
	}
}
