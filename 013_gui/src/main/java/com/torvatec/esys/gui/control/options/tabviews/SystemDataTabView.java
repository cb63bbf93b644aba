/*
 * Builds the system-data options tab, with a "fingerprint" value derived from one of three IDs
 * (plant, supplier or dealer), and stores the chosen coding through PropertyManager. The
 * constructor creates all components lazily through the panel builders, fills the system-data
 * fields from properties, then restores the fingerprint source by simulating a radio-button click.
 * A radio click sets fingerprintType, enables only the matching input and recomputes the read-only
 * fingerprint field. Pressing Enter in an ID field, or leaving it, also recomputes that field. The
 * supplier combo box is filled from a bundled XML list and kept in step with the supplier ID field
 * through SupplierMap, in both directions. isCodingSettingsCorrect and saveCodingProperties act
 * only on the ID chosen by fingerprintType.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.IntegerFormatRange;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each component is held in a field that its lazy getter creates once. The panels, the listeners
 * and the coding methods therefore all read and write the same instances.
 */
public class SystemDataTabView extends AbstractCommonTabView {

	// input fields
	private ValidatingTextField jTextFieldPlantID = null;

	private ValidatingTextField jTextFieldFingerprintID = null;

	private ValidatingTextField jTextFieldSupplierID = null;
	
	private ValidatingTextField jTextFieldDealerID = null;

	private ValidatingTextField jTextFieldTestereinsatzkennung = null;

	private ValidatingTextField jTextFieldProgrammiergratetyp = null;

	private ValidatingTextField jTextFieldProgrammierGerateSeriennummer = null;

	private ValidatingTextField jTextFieldBusPrioritat = null;
	
	private JRadioButton jRadioButtonPlantID = null; 
	
	private JRadioButton jRadioButtonSupplierID = null; 

	private JRadioButton jRadioButtonDealerID = null; 

	private JComboBox<String> jComboBoxSystemSupplier = null;
	
	/**
	 * Chooses which of the three ID inputs feeds the fingerprint and which one
	 * saveCodingProperties stores.
	 */
	private enum FingerprintType
	{
		PLANTID, SUPPLIERID, DEALERID
	};
	
	/**
	 * Only RadioButtonActionListener changes this. CalculateFingerprint, isCodingSettingsCorrect
	 * and saveCodingProperties all switch on it.
	 */
	private FingerprintType fingerprintType =  FingerprintType.PLANTID;
	/**
	 * Maps supplier number to display name. It holds the XML list plus two extra entries: 0 to the
	 * blank string and -1 to "Unknown". selectSupplier looks names up by number, and the combo box
	 * listener searches it by name.
	 */
	private HashMap<Integer, String> SupplierMap = new HashMap<Integer, String>();

	public SystemDataTabView(Frame parent) {
		super(parent);

		// initalize output parameters
		getJPanelSystemDataTab();
		// The getJPanelSystemDataTab call just before is made for its side effect of creating
		// every field. Its returned panel is not kept here. The property reads below need those
		// fields to exist.
		getJTextFieldBusPrioritat().setText(PropertyManager.getProperty("BusPrioritaet"));//$NON-NLS-1$
		getJTextFieldProgrammierGerateSeriennummer().setText(
				PropertyManager.getProperty("ProgrammierGeraeteSeriennummer"));//$NON-NLS-1$
		getJTextFieldTestereinsatzkennung().setText(PropertyManager.getProperty("Testereinsatzkennung"));//$NON-NLS-1$
		// Runs last because its radio clicks and combo selections fire listeners that need all
		// fields and the supplier map in place.
		initializeCodingEntries();
	}

	/**
	 * creates the JPanel
	 */
	public JPanel getJPanelSystemDataTab() {
		// Each call builds a new container around the same lazily created components. A Swing
		// component has only one parent, so a second call moves them into the new panel.
		JPanel jPanelSystemDataTab = new JPanel();

		jPanelSystemDataTab.setLayout(new FlowLayout(FlowLayout.LEFT));

		jPanelSystemDataTab.add(getJPanelSystemdataSettings());
		jPanelSystemDataTab.add(getJPanelFingerprintSettings());
		jPanelSystemDataTab.add(getJButtonDefaultCodingSettings());
		
		return jPanelSystemDataTab;
	}
	
	/**
	 * Restores the fingerprint source from the saved decimal properties. It checks plant, then
	 * supplier, then dealer, and takes the first positive one. If none is positive it falls back
	 * to plant ID 1234. doClick runs RadioButtonActionListener, so the enabled state and
	 * fingerprintType are set as if the user had clicked.
	 */
	private void initializeCodingEntries()
	{
		// init preselected coding values
		int plantID = PropertyManager.getPropertyAsInt("PlantIDdec",0);
		int systemSupplierID = PropertyManager.getPropertyAsInt("SystemSupplierIDdec",0);
		int dealerID = PropertyManager.getPropertyAsInt("DealerID",0);
		
		if(plantID > 0)
		{
			jRadioButtonPlantID.doClick();
			jTextFieldPlantID.setValue(String.valueOf(plantID));
			jTextFieldSupplierID.setValue("0");
			jTextFieldDealerID.setValue("0");
			// selectSupplier selects the name mapped to the supplier field, or "Unknown".
			// Selecting any other name fires the combo listener, which writes that name's number
			// back into the supplier field and recalculates.
			selectSupplier();
		}
		else if(systemSupplierID > 0)
		{
			jRadioButtonSupplierID.doClick();
			jTextFieldPlantID.setValue("0");
			jTextFieldSupplierID.setText(String.valueOf(systemSupplierID));
			jTextFieldDealerID.setValue("0");
			selectSupplier();
			// Recalculates explicitly after selectSupplier, so the fingerprint matches the
			// restored supplier number even when "Unknown" was selected. That path does not
			// recalculate through the combo listener.
			CalculateFingerprint();
		}
		else if(dealerID > 0)
		{
			jRadioButtonDealerID.doClick();
			jTextFieldPlantID.setValue("0");
			jTextFieldSupplierID.setValue("0");
			jTextFieldDealerID.setValue(String.valueOf(dealerID));
			selectSupplier();
		}
		else
		{
			// default init
			jTextFieldPlantID.setValue("1234");
			jTextFieldSupplierID.setValue("0");
			jTextFieldDealerID.setValue("0");
			// Here the plant value is written before the click, so the click's recalculation turns
			// 1234 (0x4D2) into 0x04D2.
			jRadioButtonPlantID.doClick();
			selectSupplier();
		}
	}

	/**
	 * creates the JPanel with Systemdata settings
	 */
	private JPanel getJPanelSystemdataSettings() {

		final int PANEL_HIGHT_SYSTEMDATA = 150;
		
		JPanel jPanelSystemdataSettings = new JPanel();
		jPanelSystemdataSettings.setPreferredSize(new Dimension(535, PANEL_HIGHT_SYSTEMDATA));

		jPanelSystemdataSettings.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border b = jPanelSystemdataSettings.getBorder();
		jPanelSystemdataSettings.setBorder(new CompoundBorder(b, new EmptyBorder(5, 5, 5, 5)));

		JLabel jLabelTEK = new JLabel(Messages.getString("DialogOptions.TEK")); //$NON-NLS-1$
		jLabelTEK.setPreferredSize(longLabel);
		jPanelSystemdataSettings.add(getLabeldTextField(jLabelTEK, getJTextFieldTestereinsatzkennung()));

		JLabel jLabelProgrammingDeviceType = new JLabel(Messages.getString("DialogOptions.PGT")); //$NON-NLS-1$
		jLabelProgrammingDeviceType.setPreferredSize(longLabel);
		jPanelSystemdataSettings.add(getLabeldTextField(jLabelProgrammingDeviceType, getJTextFieldProgrammiergratetyp()));

		JLabel jLabelProgrammingDeviceSerialNo = new JLabel(Messages.getString("DialogOptions.PGS")); //$NON-NLS-1$
		jLabelProgrammingDeviceSerialNo.setPreferredSize(longLabel);
		jPanelSystemdataSettings.add(getLabeldTextField(jLabelProgrammingDeviceSerialNo,
				getJTextFieldProgrammierGerateSeriennummer()));

		JLabel jLabelBusPrio = new JLabel(Messages.getString("DialogOptions.BusPrio")); //$NON-NLS-1$
		jLabelBusPrio.setPreferredSize(longLabel);
		jPanelSystemdataSettings.add(getLabeldTextField(jLabelBusPrio, getJTextFieldBusPrioritat()));

		return jPanelSystemdataSettings;
	}

	/**
	 * creates the JPanel with fingerprint settings
	 */
	private JPanel getJPanelFingerprintSettings() {

		final int PANEL_HIGHT_FINGERPRINT = 200;

		JPanel jPanelFingerprintSettings = new JPanel();
		jPanelFingerprintSettings.setPreferredSize(new Dimension(535, PANEL_HIGHT_FINGERPRINT));
		jPanelFingerprintSettings.setLayout(new GridBagLayout());
		jPanelFingerprintSettings.setBorder(new TitledBorder(null,
				Messages.getString("DialogOptions.FingerprintSettings"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$

		// Init labels
		JLabel jLabelPlantId = new JLabel(Messages.getString("DialogOptions.PlantID")); //$NON-NLS-1$
		JLabel jLabelSystemSupplier = new JLabel(Messages.getString("DialogOptions.SupplierID")); //$NON-NLS-1$	
		JLabel jLabelIDSupplierList = new JLabel(Messages.getString("DialogOptions.SystemSupplierList")); //$NON-NLS-1$	
		JLabel jLabelDealerId = new JLabel(Messages.getString("DialogOptions.DealerID")); //$NON-NLS-1$		
		JLabel jLabelFingerprintID = new JLabel(Messages.getString("DialogOptions.FingerprintID")); //$NON-NLS-1$
		
		// Init radio button group
		RadioButtonActionListener actionListener = new RadioButtonActionListener();
		// The ButtonGroup keeps exactly one of the three radios selected. The getters return the
		// same button on later calls, so the grid below reuses these instances and the listener is
		// registered only once.
		final ButtonGroup group = new ButtonGroup();
		group.add(getJRadioButtonPlantID(actionListener));
		group.add(getJRadioButtonSupplierID(actionListener));
		group.add(getJRadioButtonDealerID(actionListener));

		// init constraints
		GridBagConstraints gbc_constraints = new GridBagConstraints();
		// One constraints object is reused for every cell; GridBagLayout copies it on add, so only
		// the values set before each add count. Column 0 holds the radios, column 1 the labels and
		// column 2 the inputs. Row 4 holds the separator and row 5 the fingerprint.
		gbc_constraints.insets = new Insets(5, 5, 5, 5);
		gbc_constraints.anchor = java.awt.GridBagConstraints.WEST;
		gbc_constraints.fill = GridBagConstraints.NONE;

		// add radio buttons
		gbc_constraints.gridx = 0;
		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(getJRadioButtonPlantID(actionListener), gbc_constraints);

		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(getJRadioButtonSupplierID(actionListener), gbc_constraints);

		// The dealer radio goes in row 3, not 2, because row 2 holds the supplier-list label and
		// combo box under the supplier radio.
		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(getJRadioButtonDealerID(actionListener), gbc_constraints);

		// add labels
		gbc_constraints.gridx = 1;
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;

		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(jLabelPlantId, gbc_constraints);

		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(jLabelSystemSupplier, gbc_constraints);

		gbc_constraints.gridy = 2;
		jPanelFingerprintSettings.add(jLabelIDSupplierList, gbc_constraints);

		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(jLabelDealerId, gbc_constraints);
		
		gbc_constraints.gridy = 5;
		jPanelFingerprintSettings.add(jLabelFingerprintID, gbc_constraints);

		// add text fields
		gbc_constraints.gridx = 2;
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		
		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(getJTextFieldPlantId(), gbc_constraints);

		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(getJTextFieldSupplierID(), gbc_constraints);
		
		gbc_constraints.gridy = 2;
		jPanelFingerprintSettings.add(getJComboBoxSystemSupplier(), gbc_constraints);
		
		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(getJTextFieldDealerID(), gbc_constraints);

		gbc_constraints.gridy = 5;
		jPanelFingerprintSettings.add(getJTextFieldFingerprintID(), gbc_constraints);

		// add divisor line
		JSeparator separator = new JSeparator();
		separator.setForeground(Color.LIGHT_GRAY);
		// The separator is added last because it changes insets and gridwidth on the shared
		// constraints, and those changes would otherwise carry over to later cells. REMAINDER
		// makes it span all three columns.
		gbc_constraints.insets = new Insets(5, 0, 5, 0);
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		gbc_constraints.gridwidth = GridBagConstraints.REMAINDER;
		gbc_constraints.gridx = 0;
		gbc_constraints.gridy = 4;
		jPanelFingerprintSettings.add(separator, gbc_constraints);

		return jPanelFingerprintSettings;
	}
	
	/**
	 * creates the default button
	 */
	private JButton getJButtonDefaultCodingSettings() {
		// The handler writes fixed values straight into the fields: tester code F, plant ID 1235,
		// supplier and dealer 0, serial 1000 and a blank bus priority. Clicking the plant radio
		// after writing 1235 sets the fingerprint to 0x04D3. Selecting the blank supplier fires
		// the combo listener, which maps it to 0. Nothing is written to the properties here.
		JButton jButtonDefaultCodingSettings = new JButton("Default"); //$NON-NLS-1$
		jButtonDefaultCodingSettings.setPreferredSize(new Dimension(100, 21));
		jButtonDefaultCodingSettings.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jTextFieldTestereinsatzkennung.setText("F");
				jTextFieldPlantID.setText("1235");
				jRadioButtonPlantID.doClick();
				jTextFieldSupplierID.setText("0");
				jComboBoxSystemSupplier.setSelectedItem("");
				jTextFieldDealerID.setText("0");
				jTextFieldProgrammierGerateSeriennummer.setText("1000");
				jTextFieldBusPrioritat.setText("");

			}
		});

		return jButtonDefaultCodingSettings;
	}
	
	/**
	 * Keeps the inputs consistent with the chosen source. Only the matching ID input is enabled,
	 * and the supplier combo is enabled only together with the supplier ID. fingerprintType is set
	 * before recalculating, so CalculateFingerprint dispatches on the new source.
	 */
	class RadioButtonActionListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			JRadioButton button = (JRadioButton) event.getSource();

			// enable the matching input and update the fingerprint
			if (button == jRadioButtonPlantID) {
				jTextFieldPlantID.setEnabled(true);
				jTextFieldSupplierID.setEnabled(false);
				jComboBoxSystemSupplier.setEnabled(false);
				jTextFieldDealerID.setEnabled(false);
				
				fingerprintType = FingerprintType.PLANTID;
				CalculateFingerprint();
			} else if (button == jRadioButtonSupplierID) {
				jTextFieldPlantID.setEnabled(false);
				jTextFieldSupplierID.setEnabled(true);
				jComboBoxSystemSupplier.setEnabled(true);
				jTextFieldDealerID.setEnabled(false);
				
				fingerprintType = FingerprintType.SUPPLIERID;
				CalculateFingerprint();
			} else if (button == jRadioButtonDealerID) {
				jTextFieldPlantID.setEnabled(false);
				jTextFieldSupplierID.setEnabled(false);
				jComboBoxSystemSupplier.setEnabled(false);
				jTextFieldDealerID.setEnabled(true);
				
				fingerprintType = FingerprintType.DEALERID;
				CalculateFingerprint();
			}

		}
	}
	
	/**
	 * The button is created on the first call with the listener given then. Later calls ignore
	 * their argument and return the same button; the other two radio getters work the same way.
	 */
	private JRadioButton getJRadioButtonPlantID(
			RadioButtonActionListener actionListener) {
		if (jRadioButtonPlantID == null) {
			jRadioButtonPlantID = new JRadioButton();
			jRadioButtonPlantID.addActionListener(actionListener);
		}
		return jRadioButtonPlantID;
	}

	private JRadioButton getJRadioButtonSupplierID(
			RadioButtonActionListener actionListener) {
		if (jRadioButtonSupplierID == null) {
			jRadioButtonSupplierID = new JRadioButton();
			jRadioButtonSupplierID.addActionListener(actionListener);
		}
		return jRadioButtonSupplierID;
	}
	
	private JRadioButton getJRadioButtonDealerID(
			RadioButtonActionListener actionListener) {
		if (jRadioButtonDealerID == null) {
			jRadioButtonDealerID = new JRadioButton();
			jRadioButtonDealerID.addActionListener(actionListener);
		}
		return jRadioButtonDealerID;
	} 
	
	/**
	 * The model lists the blank entry, then "Unknown", then the XML names sorted
	 * case-insensitively. The map entries for 0 and -1 are put after the XML list is loaded, so
	 * they replace any XML supplier numbered 0 or -1. If getSuppliersList throws EsysException,
	 * nothing is added and the model stays empty.
	 */
	private JComboBox<String> getJComboBoxSystemSupplier() {
		if (jComboBoxSystemSupplier == null) {
			jComboBoxSystemSupplier = new JComboBox<String>();
			jComboBoxSystemSupplier.setSize(30, 20);
			jComboBoxSystemSupplier.setPreferredSize(shortTextField);
			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
			try {
				List<String> listSuppliers = getSuppliersList();				
				model.addElement("");
				SupplierMap.put(0,"");
				model.addElement("Unknown");
				SupplierMap.put(-1,"Unknown");
				for (String supplier : listSuppliers) {
					model.addElement(supplier);
				}
			} catch (EsysException e1) {
			}
			jComboBoxSystemSupplier.setModel(model);
			jComboBoxSystemSupplier.addActionListener(new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// update fingerprint
					int key = getKeysByValue(SupplierMap, jComboBoxSystemSupplier.getSelectedItem().toString());

					// The selected name is mapped back to its number. "Unknown" gives -1 and
					// leaves the supplier field as typed, while the blank entry and any name not
					// in the map give 0. Example: choosing a name listed as 200 writes 200 and,
					// with the supplier source active, shows 0x00C8.
					if(key != -1)
					{
						jTextFieldSupplierID.setValue(String.valueOf(key));
						CalculateFingerprint();
					}
				}
				});
		}
		return jComboBoxSystemSupplier;
	}
		
	/**
	 * Searches the entries in turn for the first key whose name equals value. With duplicate
	 * names, HashMap iteration order decides which number is returned. The fallback of 0 is the
	 * same as the blank entry's key.
	 */
	private int getKeysByValue(HashMap<Integer, String> map, String value) {
	    for (Map.Entry<Integer, String> entry : map.entrySet()) {
	        if (Objects.equals(value, entry.getValue())) {
	            return entry.getKey();
	        }
	    }
	    return 0;
	}	
	
	/**
	 * Reads the ZuliefererName and ZuliefererNummer attributes of each Zulieferer element. As a
	 * side effect it stores number to name in SupplierMap, and it returns the names sorted
	 * case-insensitively. The number is parsed as a decimal integer. A later element with the same
	 * number replaces the earlier name in the map, but both names stay in the list. Any exception,
	 * such as a missing resource or attribute or a non-numeric number, goes to the error handler
	 * and the method returns null.
	 */
	private List<String> getSuppliersList() throws EsysException {
		NodeList supplierlist = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc;
			try (InputStream is = getClass().getResourceAsStream("/com/torvatec/esys/gui/files/ZuliefererListe.xml")) {
				doc = db.parse(is);
			}
			supplierlist = doc.getElementsByTagName("Zulieferer");
			List<String>  keys = new ArrayList<String>();
			for (int i = 0; i < supplierlist.getLength(); i++) {

		          Node el = supplierlist.item(i);
		          NamedNodeMap Attr = el.getAttributes();
		          String ZuliefererName = Attr.getNamedItem("ZuliefererName").getNodeValue();
		          String ZuliefererNummer = Attr.getNamedItem("ZuliefererNummer").getNodeValue();
		          SupplierMap.put(Integer.valueOf(ZuliefererNummer), ZuliefererName);
		          keys.add(ZuliefererName);
			}
				Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
				return keys;
		} catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
		return null;
	}
	
	/**
	 * Parses the active source's field text as a decimal int and passes it to the matching
	 * formatter. An empty field returns early and leaves the previous fingerprint shown.
	 */
	private void CalculateFingerprint() {
		int plantID;
		int systemSupplierID;
		int dealerID;
		
		switch (fingerprintType) {
		case PLANTID:
			if(jTextFieldPlantID.getText().equals(""))
				return;
			
			plantID = Integer.valueOf(jTextFieldPlantID.getText());
			CalculateFingerprintFromPlantId(plantID);
			break;
			
		case SUPPLIERID:
			if(jTextFieldSupplierID.getText().equals(""))
				return;
			
			systemSupplierID = Integer.valueOf(jTextFieldSupplierID.getText());
			CalculateFingerprintFromSupplierId(systemSupplierID);
			break;
			
		case DEALERID:
			if(jTextFieldDealerID.getText().equals(""))
				return;
			
			dealerID = Integer.valueOf(jTextFieldDealerID.getText());
			CalculateFingerprintFromDealerId(dealerID);
			break;
			
		default:
			break;
		}		
	}
	
	private void CalculateFingerprintFromPlantId(int plantID) {
		// update fingerprint
		String hex = Integer.toHexString(plantID).toString().toUpperCase();  
		// Pads the uppercase hex digits to four places behind "0x": 5 gives 0x0005, 1234 gives
		// 0x04D2 and 65535 gives 0xFFFF. Values above 0xFFFF get no padding.
		if(hex.length() == 1)
		{
			hex = "0x000" + hex;
		}
		else if(hex.length() == 2)
		{
			hex = "0x00" + hex;
		}
		else if(hex.length() == 3)
		{
			hex = "0x0" + hex;
		}
		else
		{
			hex = "0x" + hex;
		}
		jTextFieldFingerprintID.setValue(hex);	
	}
	
	private void CalculateFingerprintFromSupplierId(int systemSupplierID) {
		// Supplier numbers 1 to 99 (0x01 to 0x63) are shown as their decimal digits, zero-padded
		// behind 0x. So 42 becomes 0x0042, not its hex form 0x002A.
		if((systemSupplierID >= 0x01) & (systemSupplierID <= 0x63))
		{
			jTextFieldFingerprintID.setValue(String.format("0x%04d", systemSupplierID));
		}
		else if((systemSupplierID >= 0x9A) & (systemSupplierID <= 0xFFFF))
		{
			// Numbers 154 to 65535 (0x9A to 0xFFFF) are shown in padded hex, so 200 gives 0x00C8.
			// The values 0 and 100 to 153 match neither branch and leave the fingerprint
			// unchanged.
			String hex = Integer.toHexString(systemSupplierID).toString().toUpperCase();	
			if(hex.length() == 1)
			{
				hex = "0x000" + hex;
			}
			else if(hex.length() == 2)
			{
				hex = "0x00" + hex;
			}
			else if(hex.length() == 3)
			{
				hex = "0x0" + hex;
			}
			else
			{
				hex = "0x" + hex;
			}
			jTextFieldFingerprintID.setValue(hex);
		}
	}
	
	private void CalculateFingerprintFromDealerId(int dealerID) {
		// update fingerprint
		String hex = Integer.toHexString(dealerID).toString().toUpperCase(); 
		// Dealer IDs use the same four-digit hex padding as plant IDs; for example, 300 gives
		// 0x012C.
		if(hex.length() == 1)
		{
			hex = "0x000" + hex;
		}
		else if(hex.length() == 2)
		{
			hex = "0x00" + hex;
		}
		else if(hex.length() == 3)
		{
			hex = "0x0" + hex;
		}
		else
		{
			hex = "0x" + hex;
		}
		jTextFieldFingerprintID.setValue(hex);
	}
		
	// preselecting system supplier
	private void selectSupplier() {
		// Looks up the name for the supplier field's value and falls back to "Unknown" when the
		// map has no entry. If reading the value throws EsysException, the stack trace is printed
		// and the selection is left as it was.
		try {
			String selectedSupplier = SupplierMap.get(jTextFieldSupplierID.getValue());
			if(selectedSupplier == null)
			{
				selectedSupplier = "Unknown";
			}
			// Selecting the item runs the combo listener, which for any name other than "Unknown"
			// writes the mapped number back into the supplier field.
			jComboBoxSystemSupplier.setSelectedItem(selectedSupplier);
		} catch (EsysException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * This method initializes jTextFieldPlantID
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldPlantId() {
		if (jTextFieldPlantID == null) {
			// The field takes 0 to 65535, and five characters fit 65535. Pressing Enter or leaving
			// the field recomputes the fingerprint, so the display follows typed values without a
			// radio click.
			IntegerFormat f = new IntegerFormat(0x0000, 0xFFFF);
			f.setMaxLength(5);
			jTextFieldPlantID = new ValidatingTextField(f);
			jTextFieldPlantID.setMin(4);
			jTextFieldPlantID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldPlantID.setPreferredSize(shortTextField);
			jTextFieldPlantID.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					CalculateFingerprint();	
				}
			});
			jTextFieldPlantID.addFocusListener(new FocusListener() {
		        public void focusLost(FocusEvent e) {
		        	CalculateFingerprint();	
		        }
		        public void focusGained(FocusEvent e) {
		        }
		    });
		}
		return jTextFieldPlantID;
	}
	
	/**
	 * This method initializes jTextFieldSupplierID
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldSupplierID() {
		if (jTextFieldSupplierID == null) {
			// The four bounds admit 0 to 99 and 154 to 65535. These are the two ranges
			// CalculateFingerprintFromSupplierId formats, plus 0.
			IntegerFormatRange f = new IntegerFormatRange(0x0000, 0x0063, 0x009A, 0xFFFF);
			f.setMaxLength(5);
			jTextFieldSupplierID = new ValidatingTextField(f);
			jTextFieldSupplierID.setMin(0);
			jTextFieldSupplierID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldSupplierID.setPreferredSize(shortTextField);
			// selectSupplier runs before the recalculation, so a number that maps to a listed name
			// first updates the combo box. An unlisted number shows "Unknown" and keeps the typed
			// value.
			jTextFieldSupplierID.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// preselecting system supplier
					selectSupplier();	
					// update the fingerprint
					CalculateFingerprint();
				}
			});
			jTextFieldSupplierID.addFocusListener(new FocusListener() {
		        public void focusLost(FocusEvent e) {
					// preselecting system supplier
					selectSupplier();	
					// update the fingerprint
					CalculateFingerprint();
		        }
		        public void focusGained(FocusEvent e) {
		        }

		    });
		}
		return jTextFieldSupplierID;
	}

	/**
	 * This method initializes jTextFieldTestereinsatzkennung
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldTestereinsatzkennung() {
		if (jTextFieldTestereinsatzkennung == null) {
			jTextFieldTestereinsatzkennung = new ValidatingTextField();
			// The pattern lists 9, A, B, D, E and F as alternatives.
			jTextFieldTestereinsatzkennung.setPattern("9|A|B|D|E|F");
			jTextFieldTestereinsatzkennung.setType(ValidatingTextField.TYPE_HEX);
			jTextFieldTestereinsatzkennung.setToolTipText("F9 - FF");
			jTextFieldTestereinsatzkennung.setPreferredSize(shortTextField);
		}
		return jTextFieldTestereinsatzkennung;
	}

	/**
	 * This method initializes jTextFieldProgrammiergratetyp
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldProgrammiergratetyp() {
		if (jTextFieldProgrammiergratetyp == null) {
			jTextFieldProgrammiergratetyp = new ValidatingTextField();
			// Holds the fixed text "01", which the user cannot edit.
			jTextFieldProgrammiergratetyp.setText("01"); //$NON-NLS-1$
			jTextFieldProgrammiergratetyp.setEditable(false);
			jTextFieldProgrammiergratetyp.setPreferredSize(shortTextField);
		}
		return jTextFieldProgrammiergratetyp;
	}

	/**
	 * This method initializes jTextFieldProgrammierGerateSeriennummer
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldProgrammierGerateSeriennummer() {
		if (jTextFieldProgrammierGerateSeriennummer == null) {
			jTextFieldProgrammierGerateSeriennummer = new ValidatingTextField();
			jTextFieldProgrammierGerateSeriennummer.setMax(8);
			jTextFieldProgrammierGerateSeriennummer.setType(ValidatingTextField.TYPE_HEX);
			jTextFieldProgrammierGerateSeriennummer.setPreferredSize(shortTextField);
		}
		return jTextFieldProgrammierGerateSeriennummer;
	}

	/**
	 * This method initializes jTextFieldBusPrioritat
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBusPrioritat() {
		if (jTextFieldBusPrioritat == null) {
			jTextFieldBusPrioritat = new ValidatingTextField();
			jTextFieldBusPrioritat.setPreferredSize(shortTextField);
		}
		return jTextFieldBusPrioritat;
	}
	
	/**
	 * This method initializes jTextFieldDealerID
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldDealerID() {
		if (jTextFieldDealerID == null) {
			// Takes the same 0 to 65535 range as the plant field. Pressing Enter or leaving the
			// field recomputes the fingerprint.
			IntegerFormat f = new IntegerFormat(0x0000, 0xFFFF);
			f.setMaxLength(5);
			jTextFieldDealerID = new ValidatingTextField(f);
			jTextFieldDealerID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldDealerID.setPreferredSize(shortTextField);
			jTextFieldDealerID.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					CalculateFingerprint();	
				}
			});		
			jTextFieldDealerID.addFocusListener(new FocusListener() {
		        public void focusLost(FocusEvent e) {
		        	CalculateFingerprint();	
		        }
		        public void focusGained(FocusEvent e) {
		        }
		    });
		}
		return jTextFieldDealerID;
	}
	
	/**
	 * This method initializes jTextFieldFingerprintID
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldFingerprintID() {
		if (jTextFieldFingerprintID == null) {
			// Read-only, and written only by the fingerprint formatters. For values up to 0xFFFF
			// their output is six characters: "0x" plus four digits.
			HexStringFormat f = new HexStringFormat(6);
			jTextFieldFingerprintID = new ValidatingTextField(f);
			jTextFieldFingerprintID.setEditable(false);
			jTextFieldFingerprintID.setPreferredSize(shortTextField);
		}
		return jTextFieldFingerprintID;
	}
	
	
	/**
	 * Method for validating the coding settings to ensure that the coding can
	 * be changed
	 * 
	 * @return true if coding settings are valid, otherwise false
	 */
	public boolean isCodingSettingsCorrect() {
		
		int plantID;
		int systemSupplierID;
		int dealerID;
		
		// Returns true only when the active source's field is non-empty and parses to a positive
		// number. An empty field or 0 gives false, whatever the other two fields hold.
		switch (fingerprintType) {
		case PLANTID:
			if(jTextFieldPlantID.getText().equals(""))
				return false;
				
			plantID = Integer.valueOf(jTextFieldPlantID.getText());
			if (plantID > 0)
				return true;
			break;
			
		case SUPPLIERID:
			if(jTextFieldSupplierID.getText().equals(""))
				return false;
				
			systemSupplierID = Integer.valueOf(jTextFieldSupplierID.getText());
			if (systemSupplierID > 0)
				return true;
			break;
			
		case DEALERID:
			if(jTextFieldDealerID.getText().equals(""))
				return false;
				
			dealerID = Integer.valueOf(jTextFieldDealerID.getText());
			if (dealerID > 0)
				return true;
			break;
			
		default:
			break;
		}		
		return false;
	}
	

	/**
	 * method for saving the new parameters
	 */
	public void saveCodingProperties() {
		// Writes the active ID and sets the other two decimal properties to "0".
		// initializeCodingEntries takes the first positive one, so the same source is restored
		// next time. The text is stored as typed; isCodingSettingsCorrect is the separate check.
		switch (fingerprintType) {
		case PLANTID:
			PropertyManager.setProperty("PlantIDdec", jTextFieldPlantID.getText());
			PropertyManager.setProperty("SystemSupplierIDdec", "0");
			PropertyManager.setProperty("DealerID", "0");
			// The "PlantID" property records the source as "PlantID" or "SystemSupplierID". The
			// dealer case leaves it unchanged.
			PropertyManager.setProperty("PlantID", "PlantID");
			break;

		case SUPPLIERID:
			PropertyManager.setProperty("PlantIDdec", "0");
			PropertyManager.setProperty("SystemSupplierIDdec", jTextFieldSupplierID.getText());
			PropertyManager.setProperty("DealerID", "0");
			PropertyManager.setProperty("PlantID", "SystemSupplierID");
			break;
			
		case DEALERID:
			PropertyManager.setProperty("PlantIDdec", "0");
			PropertyManager.setProperty("SystemSupplierIDdec", "0");
			PropertyManager.setProperty("DealerID", jTextFieldDealerID.getText());
			break;

		default:
			break;
		}
	}

	/**
	 * get value for jTextFieldTestereinsatzkennung
	 * 
	 * @return jTextFieldTestereinsatzkennung value
	 */
	public String getJTextFieldTestereinsatzkennungValue() {
		// This getter and the three below return the current field text without checking it
		// against the field's format.
		return getJTextFieldTestereinsatzkennung().getText();
	}

	/**
	 * get value for jTextFieldProgrammiergratetyp
	 * 
	 * @return jTextFieldProgrammiergratetyp value
	 */
	public String getJTextFieldProgrammiergratetypValue() {
		return getJTextFieldProgrammiergratetyp().getText();
	}

	/**
	 * get value for jTextFieldProgrammierGerateSeriennummer
	 * 
	 * @return jTextFieldProgrammierGerateSeriennummer value
	 */
	public String getJTextFieldProgrammierGerateSeriennummerValue() {
		return getJTextFieldProgrammierGerateSeriennummer().getText();
	}

	/**
	 * get value for jTextFieldBusPrioritat
	 * 
	 * @return jTextFieldBusPrioritat value
	 */
	public String getJTextFieldBusPrioritatValue() {
		return getJTextFieldBusPrioritat().getText();
	}

}
