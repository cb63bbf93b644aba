package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrSystemDataTabViewController;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Controller for the tab with the system data (tester identifier, programming device, bus priority)
 * and the fingerprint settings (plant, system supplier or dealer ID).
 */
public class SystemDataTabViewController extends AbstractPropertiesTabViewController {

	/** One hex digit of the tester identifier, shown in the combo box. */
	public static final class TesterApplyIdentifier {
		private final String digit;

		TesterApplyIdentifier(String digit) {
			this.digit = digit;
		}

		public String getDigit() {
			return digit;
		}

		@Override
		public String toString() {
			return "0x0" + digit;
		}
	}

	/** A system supplier of the supplier list: number and name. */
	public static final class Supplier {
		private final int number;
		private final String name;

		Supplier(int number, String name) {
			this.number = number;
			this.name = name;
		}

		public int getNumber() {
			return number;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private enum FingerprintType {
		PLANTID, SUPPLIERID, DEALERID
	}

	private static final String SUPPLIER_LIST = "/com/torvatec/esys/gui/files/ZuliefererListe.xml";
	private final SystemDataTabView view;
	private final List<Supplier> suppliers = new ArrayList<>();
	private FingerprintType fingerprintType = FingerprintType.PLANTID;

	/**
	 * @param frame the parent frame
	 * @param dialogOptions the dialog with the tabs
	 */
	public SystemDataTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		view = new SystemDataTabView(frame);
		initialize();
		resetUserInput();
		Map<IViewKey, Object> usedView = Map.of(NameMngrSystemDataTabViewController.Views.SYSTEM_DATA, view);
		setGuiNames(usedView, this);
	}

	private void initialize() {
		for (String digit : "0123456789ABCDEF".split("")) {
			view.getJComboBoxTestereinsatzkennung().addItem(new TesterApplyIdentifier(digit));
		}
		view.getJComboBoxTestereinsatzkennung().addActionListener(e -> {
			TesterApplyIdentifier tek = (TesterApplyIdentifier) view.getJComboBoxTestereinsatzkennung().getSelectedItem();
			if (tek != null && !tek.getDigit().equals(view.getJTextFieldTestereinsatzkennung().getText())) {
				view.getJTextFieldTestereinsatzkennung().setText(tek.getDigit());
			}
		});
		view.getJTextFieldTestereinsatzkennung().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				selectTek();
			}
		});

		suppliers.add(new Supplier(0, ""));
		suppliers.add(new Supplier(-1, "Unknown"));
		suppliers.addAll(readSuppliers());
		for (Supplier supplier : suppliers) {
			view.getJComboBoxSystemSupplier().addItem(supplier);
		}
		view.getJComboBoxSystemSupplier().addActionListener(e -> {
			Supplier supplier = (Supplier) view.getJComboBoxSystemSupplier().getSelectedItem();
			// "Unknown" leaves the typed supplier ID alone.
			if (supplier != null && supplier.getNumber() != -1) {
				view.getJTextFieldSupplierID().setText(String.valueOf(supplier.getNumber()));
				calculateFingerprint();
			}
		});

		ActionListener radio = e -> selectFingerprintType((JRadioButton) e.getSource());
		view.getJRadioButtonPlantID().addActionListener(radio);
		view.getJRadioButtonSupplierID().addActionListener(radio);
		view.getJRadioButtonDealerID().addActionListener(radio);

		FocusAdapter fingerprintUpdate = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				calculateFingerprint();
				if (e.getSource() == view.getJTextFieldSupplierID()) {
					selectSupplier();
				}
			}
		};
		view.getJTextFieldPlantId().addFocusListener(fingerprintUpdate);
		view.getJTextFieldSupplierID().addFocusListener(fingerprintUpdate);
		view.getJTextFieldDealerID().addFocusListener(fingerprintUpdate);

		// Only fills the fields; nothing is stored before OK.
		view.getJButtonDefaultCodingSettings().addActionListener(e -> {
			view.getJTextFieldTestereinsatzkennung().setText("F");
			selectTek();
			view.getJTextFieldPlantId().setText("1235");
			view.getJRadioButtonPlantID().doClick();
			view.getJTextFieldSupplierID().setText("0");
			view.getJComboBoxSystemSupplier().setSelectedIndex(0);
			view.getJTextFieldDealerID().setText("0");
			view.getJTextFieldProgrammierGerateSeriennummer().setText("1000");
			view.getJTextFieldBusPrioritat().setText("");
		});
	}

	/** Reads the supplier list; entries are sorted by name, case-insensitively. */
	private List<Supplier> readSuppliers() {
		List<Supplier> list = new ArrayList<>();
		try (InputStream is = getClass().getResourceAsStream(SUPPLIER_LIST)) {
			if (is == null) {
				return list;
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			NodeList nodes = dbf.newDocumentBuilder().parse(is).getElementsByTagName("Zulieferer");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element el = (Element) nodes.item(i);
				list.add(new Supplier(Integer.parseInt(el.getAttribute("ZuliefererNummer")), el.getAttribute("ZuliefererName")));
			}
		} catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
		list.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.toString(), b.toString()));
		return list;
	}

	private void selectTek() {
		String digit = view.getJTextFieldTestereinsatzkennung().getText();
		TesterApplyIdentifier match = null;
		for (int i = 0; i < view.getJComboBoxTestereinsatzkennung().getItemCount(); i++) {
			if (view.getJComboBoxTestereinsatzkennung().getItemAt(i).getDigit().equalsIgnoreCase(digit)) {
				match = view.getJComboBoxTestereinsatzkennung().getItemAt(i);
			}
		}
		view.getJComboBoxTestereinsatzkennung().setSelectedItem(match);
	}

	/** Shows the supplier of the typed ID, or "Unknown" if the list has none. */
	private void selectSupplier() {
		int id = parse(view.getJTextFieldSupplierID().getText());
		Supplier selected = suppliers.get(1);
		for (Supplier supplier : suppliers) {
			if (supplier.getNumber() == id && id != -1) {
				selected = supplier;
			}
		}
		view.getJComboBoxSystemSupplier().setSelectedItem(selected);
	}

	private void selectFingerprintType(JRadioButton button) {
		if (button == view.getJRadioButtonPlantID()) {
			fingerprintType = FingerprintType.PLANTID;
		} else if (button == view.getJRadioButtonSupplierID()) {
			fingerprintType = FingerprintType.SUPPLIERID;
		} else {
			fingerprintType = FingerprintType.DEALERID;
		}
		view.getJTextFieldPlantId().setEnabled(fingerprintType == FingerprintType.PLANTID);
		view.getJTextFieldSupplierID().setEnabled(fingerprintType == FingerprintType.SUPPLIERID);
		view.getJComboBoxSystemSupplier().setEnabled(fingerprintType == FingerprintType.SUPPLIERID);
		view.getJTextFieldDealerID().setEnabled(fingerprintType == FingerprintType.DEALERID);
		calculateFingerprint();
	}

	private static int parse(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String hex4(int value) {
		String hex = Integer.toHexString(value).toUpperCase();
		return "0x" + "0000".substring(Math.min(4, hex.length())) + hex;
	}

	/**
	 * Plant and dealer IDs are shown as four hex digits. A supplier ID 1..99 keeps its decimal
	 * digits, 154..65535 is shown as hex; other supplier IDs and empty fields leave the fingerprint.
	 */
	private void calculateFingerprint() {
		int id;
		switch (fingerprintType) {
		case PLANTID:
			id = parse(view.getJTextFieldPlantId().getText());
			if (id >= 0) {
				view.getJTextFieldFingerprintID().setText(hex4(id));
			}
			break;
		case SUPPLIERID:
			id = parse(view.getJTextFieldSupplierID().getText());
			if (id >= 0x01 && id <= 0x63) {
				view.getJTextFieldFingerprintID().setText("0x00" + (id < 10 ? "0" : "") + id);
			} else if (id >= 0x9A && id <= 0xFFFF) {
				view.getJTextFieldFingerprintID().setText(hex4(id));
			}
			break;
		default:
			id = parse(view.getJTextFieldDealerID().getText());
			if (id >= 0) {
				view.getJTextFieldFingerprintID().setText(hex4(id));
			}
			break;
		}
	}

	/**
	 * @return true if the ID of the chosen fingerprint type is above 0
	 */
	public boolean isCodingSettingsCorrect() {
		switch (fingerprintType) {
		case PLANTID:
			return parse(view.getJTextFieldPlantId().getText()) > 0;
		case SUPPLIERID:
			return parse(view.getJTextFieldSupplierID().getText()) > 0;
		default:
			return parse(view.getJTextFieldDealerID().getText()) > 0;
		}
	}

	@Override
	public JPanel getTabContent() {
		return view.getTabView();
	}

	/**
	 * Stores the system data and the chosen ID; the other two IDs are set to "0". No restart is
	 * needed.
	 */
	@Override
	public boolean applyChangesToProperties() {
		PropertyManager.setProperty("Testereinsatzkennung", view.getJTextFieldTestereinsatzkennung().getText());
		PropertyManager.setProperty("ProgrammierGeraeteSeriennummer", view.getJTextFieldProgrammierGerateSeriennummer().getText());
		PropertyManager.setProperty("BusPrioritaet", view.getJTextFieldBusPrioritat().getText());
		String plant = "0";
		String supplier = "0";
		String dealer = "0";
		switch (fingerprintType) {
		case PLANTID:
			plant = view.getJTextFieldPlantId().getText();
			PropertyManager.setProperty("PlantID", "PlantID");
			break;
		case SUPPLIERID:
			supplier = view.getJTextFieldSupplierID().getText();
			PropertyManager.setProperty("PlantID", "SystemSupplierID");
			break;
		default:
			dealer = view.getJTextFieldDealerID().getText();
			break;
		}
		PropertyManager.setProperty("PlantIDdec", plant);
		PropertyManager.setProperty("SystemSupplierIDdec", supplier);
		PropertyManager.setProperty("DealerID", dealer);
		return false;
	}

	/**
	 * Restores the fields from the properties. Plant wins over supplier, supplier over dealer; with
	 * none of them above 0 the plant ID 1234 is preset.
	 */
	@Override
	public void resetUserInput() {
		view.getJTextFieldTestereinsatzkennung().setText(PropertyManager.getProperty("Testereinsatzkennung", ""));
		selectTek();
		view.getJTextFieldProgrammierGerateSeriennummer().setText(PropertyManager.getProperty("ProgrammierGeraeteSeriennummer", ""));
		view.getJTextFieldBusPrioritat().setText(PropertyManager.getProperty("BusPrioritaet", ""));
		int plantID = PropertyManager.getPropertyAsInt("PlantIDdec", 0);
		int supplierID = PropertyManager.getPropertyAsInt("SystemSupplierIDdec", 0);
		int dealerID = PropertyManager.getPropertyAsInt("DealerID", 0);
		view.getJTextFieldPlantId().setText(plantID > 0 ? String.valueOf(plantID) : (supplierID > 0 || dealerID > 0 ? "0" : "1234"));
		view.getJTextFieldSupplierID().setText(String.valueOf(plantID > 0 ? 0 : supplierID));
		view.getJTextFieldDealerID().setText(String.valueOf(plantID > 0 || supplierID > 0 ? 0 : dealerID));
		selectSupplier();
		if (plantID <= 0 && supplierID > 0) {
			view.getJRadioButtonSupplierID().doClick();
		} else if (plantID <= 0 && dealerID > 0) {
			view.getJRadioButtonDealerID().doClick();
		} else {
			view.getJRadioButtonPlantID().doClick();
		}
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return !view.getJTextFieldPlantId().isInvalid() && !view.getJTextFieldSupplierID().isInvalid()
				&& !view.getJTextFieldDealerID().isInvalid();
	}
}
