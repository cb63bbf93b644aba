/*
 * Provides a Swing panel that shows and edits the execution settings for a TAL run on two tabs.
 * The ECU tab holds a table with one row per diagnostic address and one checkbox column per TA
 * category, plus an "All" column and an optional "all" row. EcuTableModelListener keeps the "All"
 * column and the "all" row in step with the category checkboxes. The parameter tab holds the
 * remaining settings controls. initSettings copies a TalExecutionSettings into the controls,
 * readSettingsFromView copies them back, and checkUserInput rejects invalid reply or gateway
 * input. The mileage button runs readGWSZ on the controller given to setController.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IReadGWSZController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadGWSZController;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * The constructor builds every component. Requesting the tabbed pane creates both tabs, and
 * building the parameter tab creates each settings control, the TAL options panel and the gateway
 * panel. The public methods that read those fields therefore expect a constructed view.
 */
public class TalExecutionSettingsView extends AbstractView {
	private JPanel jPanelMain;
	private JTabbedPane jTabbedPane;
	private JPanel jPanelEcu;
	private JScrollPane jScrollPane;
	private JTable jTableECU;
	private ParameterPanel jPanelParameter;
	private TalOptionsPanel jPanelTalOptions;
	private JCheckBox jCheckBoxParallel;
	private JCheckBox jCheckBoxRoE;
	private ValidatingTextField jTextFieldReply;
	private ValidatingTextField jTextFieldMileage;
	private JButton jButtonReadMileage;
	/**
	 * Holds the reply value last loaded by initSettings. getValueReply returns it whenever the
	 * reply field holds text its format rejects.
	 */
	private int  replyDefault;
	private EcuTableModel ecuTableModel;
	private JCheckBox jCheckBoxProCnt;
	private JCheckBox jCheckBoxDeactivateHttp;
	private GatewayPanel gatewayPrg;
	private JScrollPane scrollPaneParamterTab;

	private IReadGWSZController controllerEcu;
	private Action readGWSZAction;

	/**
	 * Fixed table layout: column 0 holds the ECU entry, column 1 holds the per-row "All" toggle,
	 * and each later column holds one entry of TalLogic.CAT in list order.
	 */
	static final int ECU_TABLE_COLUMN_ECU = 0;
	static final int ECU_TABLE_COLUMN_ALL = 1;
	/**
	 * A category's column is its index in TalLogic.CAT moved past the ECU and All columns. For
	 * example, a category at index 3 lands in column 5.
	 */
	private static final int ECU_TABLE_COL_HW_DEINSTALL = ECU_TABLE_COLUMN_ALL + 1 + TalLogic.CAT.indexOf(TACategories.HW_DEINSTALL);
	private static final int ECU_TABLE_COL_HW_INSTALL = ECU_TABLE_COLUMN_ALL + 1 + TalLogic.CAT.indexOf(TACategories.HW_INSTALL);

	/**
	 * Row 0 is the "all" row only when initEcuTable inserted one, which it does for two or more
	 * ECU rows.
	 */
	private static final int ECU_TABLE_ROW_ALL = 0;
	private Frame frame;

	public TalExecutionSettingsView(Frame frame) {
		super(frame);
		this.frame = frame;

		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		add(getJPanelMain(), BorderLayout.CENTER);
		setMinimumSize(new Dimension(200, 300));
		setPreferredSize(new Dimension(250, 400));
	}

	private JPanel getJPanelMain() {
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new BorderLayout());
			jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}

	public final void addTab(String name, Component component) {
		getJTabbedPane().add(name, component);
	}

	/**
	 * The order of creation fixes the tab order: the ECU tab comes first and the parameter tab
	 * second. showTabEcu and showTabParameter select tabs by component, not by index.
	 */
	public final JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab(Messages.getString("TalExecView.ECU"), null, getJPanelEcu());
			jTabbedPane.addTab(Messages.getString("TalExecView.Par"), null, getJScrollPaneParameter());
		}
		return jTabbedPane;
	}

	private JPanel getJPanelEcu() {
		if (jPanelEcu == null) {
			jPanelEcu = new JPanel();
			jPanelEcu.setLayout(new BorderLayout());
			jPanelEcu.add(getJScrollPaneEcu(), BorderLayout.CENTER);
		}
		return jPanelEcu;
	}

	private JScrollPane getJScrollPaneEcu() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTableECU());
		}
		return jScrollPane;
	}

	/**
	 * Widths are set after the model is attached because the column model is built from the
	 * model's column count. Reordering stays off, so the view column index that JTable.getValueAt
	 * takes matches the model index used by the status getters.
	 */
	private JTable getJTableECU() {
		if (jTableECU == null) {
			jTableECU = new JTable();
			jTableECU.setModel(getEcuTableModel());
			jTableECU.getColumnModel().getColumn(ECU_TABLE_COLUMN_ECU).setPreferredWidth(200);
			jTableECU.getColumnModel().getColumn(ECU_TABLE_COLUMN_ALL).setPreferredWidth(50);
			jTableECU.getTableHeader().setReorderingAllowed(false);
		}
		return jTableECU;
	}

	private JScrollPane getJScrollPaneParameter() {
		if (scrollPaneParamterTab == null) {
			scrollPaneParamterTab = new JScrollPane(getJPanelParameter());
		}
		return scrollPaneParamterTab;
	}

	private ParameterPanel getJPanelParameter() {
		if (jPanelParameter == null) {
			jPanelParameter = new ParameterPanel();
		}
		return jPanelParameter;
	}

	/**
	 * Returns the panel that ParameterPanel created during construction; it never creates one
	 * itself.
	 */
	final TalOptionsPanel getJPanelTalOptions() {
		return jPanelTalOptions;
	}

	/**
	 * Width and height apply only on first creation. Later calls return the existing panel
	 * unchanged.
	 */
	private TalOptionsPanel getJPanelTalOptions(int width, int hight) {
		if (jPanelTalOptions == null) {
			jPanelTalOptions = new TalOptionsPanel(frame, width, hight);
		}
		return jPanelTalOptions;
	}

	private GatewayPanel getGatewayPanel(int width, int hight) {
		if (gatewayPrg == null) {
			gatewayPrg = new GatewayPanel(frame, width, hight);
		}
		return gatewayPrg;
	}



	private JLabel getJLabelMileage() {
		JLabel jMileage = new JLabel();
		jMileage.setText(Messages.getString("TalExecView.Mileage"));
		return jMileage;
	}

	private JCheckBox getJCheckBoxParallel() {
		if (jCheckBoxParallel == null) {
			jCheckBoxParallel = new JCheckBox();
			jCheckBoxParallel.setText(Messages.getString("TalExecView.Papr"));

		}
		return jCheckBoxParallel;
	}

	private JCheckBox getJCheckBoxRoE() {
		if (jCheckBoxRoE == null) {
			jCheckBoxRoE = new JCheckBox();
			jCheckBoxRoE.setText(Messages.getString("TalExecView.RoE"));

		}
		return jCheckBoxRoE;
	}

	private JTextField getJTextFieldReply() {
		if (jTextFieldReply == null) {
			// Accepts whole numbers from 0 to Integer.MAX_VALUE. Any other text marks the field
			// invalid, which getValueReply and checkUserInput act on.
			jTextFieldReply = new ValidatingTextField(new IntegerFormat(0, Integer.MAX_VALUE));
			jTextFieldReply.setPreferredSize(new Dimension(24, 24));
		}
		return jTextFieldReply;
	}

	private JLabel getJLabelReply() {
		JLabel jLabelReply = new JLabel();
		jLabelReply.setText(Messages.getString("TalExecView.WH"));
		return jLabelReply;
	}

	private JTextField getJTextFieldMileage() {
		if (jTextFieldMileage == null) {
			// Accepts a mileage from 0 to 655330. The field starts at "0" until setMileage or the
			// user changes it.
			jTextFieldMileage = new ValidatingTextField(new IntegerFormat(0, 655330));
			jTextFieldMileage.setPreferredSize(new Dimension(70, 24));
			jTextFieldMileage.setText("0");
		}
		return jTextFieldMileage;
	}

	private JButton getJButtonReadMileage() {
		if (jButtonReadMileage == null) {
			jButtonReadMileage = new JButton();
			// The button takes its label, tooltip and behaviour from the shared ReadGWSZAction.
			// setEnabledAll enables and disables only the button, not the action.
			jButtonReadMileage.setAction(getActionReadGWSZ());

		}
		return jButtonReadMileage;
	}

	private JCheckBox getJCheckBoxProCnt() {
		if (jCheckBoxProCnt == null) {
			jCheckBoxProCnt = new JCheckBox();
			// Both this checkbox and the HTTP one start checked; initSettings then overwrites them
			// from the settings.
			jCheckBoxProCnt.setSelected(true);
			jCheckBoxProCnt.setText(Messages.getString("TalExecView.ProCnt"));
		}
		return jCheckBoxProCnt;
	}

	private JCheckBox getJCheckBoxDeactivateHttp() {
		if (jCheckBoxDeactivateHttp == null) {
			jCheckBoxDeactivateHttp = new JCheckBox();
			jCheckBoxDeactivateHttp.setSelected(true);
			jCheckBoxDeactivateHttp.setText(Messages.getString("TalExecView.DeactivateHttp"));
		}
		return jCheckBoxDeactivateHttp;
	}

	public final Action getActionReadGWSZ() {
		if (readGWSZAction == null) {
			readGWSZAction = new ReadGWSZAction();
		}
		return readGWSZAction;
	}

	/**
	 * Reads row 0 through the table. With two or more ECUs this is the "all" row's cell, which the
	 * listener keeps true only while every ECU row is checked in that column. With one ECU it is
	 * that ECU's own cell.
	 */
	public final boolean getStatusDeinstallCheck() {
		return (Boolean) jTableECU.getValueAt(ECU_TABLE_ROW_ALL, ECU_TABLE_COL_HW_DEINSTALL);
	}

	public final boolean getStatusInstallCheck() {
		return (Boolean) jTableECU.getValueAt(ECU_TABLE_ROW_ALL, ECU_TABLE_COL_HW_INSTALL);
	}

	/**
	 * Uses the value from the last initSettings instead of text the field has marked invalid, so
	 * parseInt only sees text the 0..MAX_VALUE format accepted.
	 */
	public final int getValueReply() {
		if (jTextFieldReply.isInvalid()) {
			return replyDefault;
		} else {
			return Integer.parseInt(jTextFieldReply.getText());
		}
	}

	/**
	 * Returns the model's live row vectors. Each row holds the TalLineViewModel (or "" for the all
	 * row) in column 0, followed by Boolean flags.
	 */
	public final Vector<?> getEcuTableData() {
		return getEcuTableModel().getDataVector();
	}

	private DefaultTableModel getEcuTableModel() {
		if (ecuTableModel == null) {
			ecuTableModel = new EcuTableModel();
			// One column for the ECU, one for "All" and one for each TalLogic.CAT entry.
			ecuTableModel.setColumnCount(TalLogic.CAT.size() + 1 + 1);
			// Registered once here, so every later model change, including the ones initEcuTable
			// makes, passes through EcuTableModelListener.
			ecuTableModel.addTableModelListener(new EcuTableModelListener());
		}

		return ecuTableModel;
	}

	/**
	 * Rebuilds all rows from the TAL lines. Lines that share a diagnostic address merge into one
	 * TalLineViewModel, and groups are sorted by base variant with every flag starting true. For
	 * example, lines with addresses 12, 40 and 12 give two ECU rows, the first holding both
	 * address-12 lines, plus an all row on top, three rows in total.
	 */
	public final void initEcuTable(List<TTalLine> talLines) throws EsysException {
		// Tabelle loeschen
		ecuTableModel.setRowCount(0);

		// LinkedHashMap keeps the first-seen order, and Collections.sort is stable, so groups with
		// equal base variants stay in input order.
		LinkedHashMap<String, TalLineViewModel> used = new LinkedHashMap<>();
		for (TTalLine tl : talLines) {
			String diagaddress = tl.getDiagAddress();
			if (!used.containsKey(diagaddress)) {
				TalLineViewModel talline = new TalLineViewModel(tl);
				used.put(diagaddress, talline);
			} else {
				used.get(diagaddress).addTalline(tl);
			}
		}

		List<TalLineViewModel> list = new ArrayList<>(used.values());
		Collections.sort(list, new BaseVariantComparator());

		// neue Daten hinzufuegen
		for (TalLineViewModel tl : list) {
			Vector row = new Vector();
			row.add(tl);
			for (int i = 0; i < TalLogic.CAT.size() + 1 + 1; i++) {
				row.add(Boolean.TRUE);
			}
			ecuTableModel.addRow(row);
		}

		// activate all line
		if (ecuTableModel.getRowCount() > 1) {
			Vector row = new Vector();
			row.add(""); //$NON-NLS-1S$
			for (int i = 0; i < TalLogic.CAT.size() + 1 + 1; i++) {
				row.add(Boolean.TRUE);
			}
			ecuTableModel.insertRow(ECU_TABLE_ROW_ALL, row);
		}

		// update
		ecuTableModel.fireTableDataChanged();
	}

	/**
	 * Orders groups by the base variant of each group's first TAL line using String.compareTo, so
	 * the order is case-sensitive and follows character codes.
	 */
	private class BaseVariantComparator implements Comparator<TalLineViewModel> {
		@Override
		public int compare(TalLineViewModel tl1, TalLineViewModel tl2) {
			String s1 = tl1.tallines.get(0).getBaseVariant();
			String s2 = tl2.tallines.get(0).getBaseVariant();
			return s1.compareTo(s2);
		}

	}

	@SuppressWarnings("serial")
	private class EcuTableModel extends DefaultTableModel {
		@Override
		public final boolean isCellEditable(int row, int col) {
			return col > 0;
		}

		@Override
		public final String getColumnName(int column) {
			switch (column) {
			case ECU_TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.IDBas");
			case ECU_TABLE_COLUMN_ALL:
				return "All"; //$NON-NLS-1$
			default:
				return TalLogic.CAT.get(column - ECU_TABLE_COLUMN_ALL - 1).toString();
			}
		}

		@SuppressWarnings("rawtypes")
		@Override
		public final Class getColumnClass(int c) {
			// Get a non-null object: the module name will do just fine
			return getValueAt(0, c).getClass();
		}

		/**
		 * Returns the live row vector. Writes through it change the model without firing events,
		 * so callers must call refresh afterwards.
		 */
		Vector getDataVector(int rowIndex) {
			Vector v = getDataVector();
			return (Vector) v.get(rowIndex);
		}
	}

	/**
	 * Groups all TAL lines of one diagnostic address. The first line added supplies the address
	 * and the sort key.
	 */
	public class TalLineViewModel {
		private List<TTalLine> tallines = new ArrayList<TTalLine>();

		public TalLineViewModel(TTalLine tlt) {
			tallines.add(tlt);
		}

		public final String getDiagAddress() {
			return tallines.get(0).getDiagAddress();
		}

		public final void addTalline(TTalLine tlt) {
			tallines.add(tlt);
		}

		/**
		 * Builds text of the form "variants address - ids". Every id is joined with ", ", but a
		 * base variant is appended only if it does not already occur as a substring of the text
		 * built so far. For example, ids 3 and 7 with variants "ABC" and "ABC" at address "12"
		 * give "ABC 12 - 3, 7".
		 */
		public final String toString() {
			String id = "";
			String baseV = "";

			for (int i = 0; i < tallines.size(); i++) {
				if (i == 0) {
					id = tallines.get(i).getId() + "";
					baseV = tallines.get(i).getBaseVariant();
				} else {
					id = id + ", " + tallines.get(i).getId();
					String nextBaseV = tallines.get(i).getBaseVariant();

					if (baseV.indexOf(nextBaseV) == -1) {
						baseV = baseV + ", " + nextBaseV;
					}
				}
			}
			return baseV + " " + getDiagAddress() + " - " + id;
		}

	}

	/**
	 * Places the given view in the bottom region of this panel's BorderLayout, below the tabbed
	 * main panel.
	 */
	public final void setProgressBar(AbstractView progressBar) {
		add(progressBar, BorderLayout.SOUTH);

	}

	/**
	 * Each branch writes into the row vectors directly and then fires fireTableDataChanged. That
	 * nested event carries row 0 and column TableModelEvent.ALL_COLUMNS (-1), which matches no
	 * branch, so the nested call only moves the selection.
	 */
	private class EcuTableModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent event) {
			int row = event.getFirstRow();
			int column = event.getColumn();
			EcuTableModel model = (EcuTableModel) event.getSource();
			// Takes the all-row branch only when an all row exists, that is, with two or more
			// rows. Otherwise row 0 is an ordinary ECU row and uses the else branch.
			if (model.getRowCount() > 1 && row == ECU_TABLE_ROW_ALL) {
				// all in colums
				if (column == ECU_TABLE_COLUMN_ALL) {
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(ECU_TABLE_COLUMN_ALL);
					for (int j = 0; j < model.getRowCount(); j++) {
						rowData = model.getDataVector(j);
						for (int i = ECU_TABLE_COLUMN_ALL; i < rowData.size(); i++) {
							rowData.set(i, all);
							refresh(model);
						}
					}
				} else if (column > ECU_TABLE_COLUMN_ALL) {
					// all in rows
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(column);
					// The start index reuses a column constant: 0 + 1 starts the loop at row 1,
					// which skips the all row itself.
					for (int i = ECU_TABLE_COLUMN_ECU + 1; i < model.getRowCount(); i++) {
						rowData = model.getDataVector(i);
						rowData.set(column, all);
						refresh(model);
						checkRow(i, model);
					}
					checkColumn(ECU_TABLE_COLUMN_ALL, model);
				}
			} else {
				// Toggling All in an ECU row copies the value to all of that row's category
				// columns. It then recomputes each column's cell in the all row, and last the all
				// row's All cell.
				if (column == ECU_TABLE_COLUMN_ALL) {
					// row
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(ECU_TABLE_COLUMN_ALL);
					for (int i = ECU_TABLE_COLUMN_ALL + 1; i < rowData.size(); i++) {
						rowData.set(i, all);
						refresh(model);
						checkColumn(i, model);
					}
					checkColumn(ECU_TABLE_COLUMN_ALL, model);
				} else if (column > ECU_TABLE_COLUMN_ALL) {
					// all in rows
					checkRow(row, model);
					checkColumn(column, model);
					checkColumn(ECU_TABLE_COLUMN_ALL, model);
				}
			}
			// Selects the edited row. The nested refresh events select row 0 first, and this outer
			// call runs last, so the edited row ends up selected.
			TalExecutionSettingsView.this.getJTableECU().getSelectionModel().setSelectionInterval(row, row);
		}

		/**
		 * Sets a row's All flag to the logical AND of its category flags. The cell is rewritten
		 * and refreshed only when that result differs from its current value.
		 */
		private void checkRow(int row, EcuTableModel model) {
			Vector rowData = model.getDataVector(row);
			Boolean newValue = Boolean.TRUE;
			for (int i = ECU_TABLE_COLUMN_ALL + 1; i < rowData.size(); i++) {
				if (!(Boolean) rowData.get(i)) {
					newValue = Boolean.FALSE;
				}
			}
			if (!newValue.equals(rowData.get(ECU_TABLE_COLUMN_ALL))) {
				rowData.set(ECU_TABLE_COLUMN_ALL, newValue);
				refresh(model);
			}
		}

		/**
		 * Sets the all row's cell in a column to the AND of that column over rows 1 onward. With
		 * one row or none there is no all row, and nothing changes.
		 */
		private void checkColumn(int column, EcuTableModel model) {
			if (model.getRowCount() > 1) {
				Boolean newValue = Boolean.TRUE;
				for (int i = ECU_TABLE_ROW_ALL + 1; i < model.getRowCount(); i++) {
					Vector rowData = model.getDataVector(i);
					if (!(Boolean) rowData.get(column)) {
						newValue = Boolean.FALSE;
					}
				}
				Vector rowData = model.getDataVector(ECU_TABLE_ROW_ALL);
				if (!newValue.equals(rowData.get(column))) {
					rowData.set(column, newValue);
					refresh(model);
				}
			}
		}

		/**
		 * Refreshing is needed because edits go straight into the row vectors, which fire no
		 * events of their own.
		 */
		private void refresh(EcuTableModel model) {
			model.fireTableDataChanged();
		}
	}

	/**
	 * Pushes the settings into the controls, and the reply value also becomes the fallback for
	 * invalid reply text. Mileage is not loaded here and keeps its current text.
	 */
	public final void initSettings(TalExecutionSettings settings) {
		jCheckBoxParallel.setSelected(settings.isParallel());

		jTextFieldReply.setText(settings.getReply() + "");
		replyDefault = settings.getReply();

		jCheckBoxProCnt.setSelected(settings.isProgrammingCounter());
		jCheckBoxDeactivateHttp.setSelected(settings.isDeactivateHttp());
		getJPanelTalOptions().setSelectedModifyTal(settings.isModifyTal());
		getJPanelTalOptions().setModifyTalType(settings.getModifyTalType());

		jCheckBoxRoE.setSelected(settings.isRoEdisabled());

		// The switch state sets whether the gateway text field is enabled. setGatewaysToSwitch
		// then fills the text and stores it as the fallback for when the field turns invalid.
		gatewayPrg.setSelectedGateway(settings.isProgrammingModeSwitchActive());
		gatewayPrg.setGatewaysToSwitch(settings.isProgrammingModeSwitchActive(), settings.getGatewaysToSwitchProgramming());

		// Ends with the controls enabled, subject to the HTTP property and the modify-TAL
		// dependency applied in setEnabledAll.
		setEnabledAll(true); // all parameters can be edited - also for SWDL (incl "Mileage", "RoE", "Gateway" ...)

	}

	/**
	 * Copies each control back into the settings object, as the counterpart of initSettings.
	 * Invalid reply text yields the loaded default instead of an error; checkUserInput is where
	 * invalid input raises one.
	 */
	public final void readSettingsFromView(TalExecutionSettings settings) {
		settings.setParallel(jCheckBoxParallel.isSelected());
		settings.setReply(getValueReply());
		settings.setProgrammingCounter(jCheckBoxProCnt.isSelected());
		settings.setDeactivateHttp(jCheckBoxDeactivateHttp.isSelected());
		settings.setModifyTal(getJPanelTalOptions().isModifyTal());
		settings.setModifyTalType(getJPanelTalOptions().getModifyTalType());
		// Passes the mileage text on as it stands and skips it only when it is null.
		if (getMileage() != null) {
			settings.setGWSZ(getMileage());
		}
		settings.setRoEdisabled(jCheckBoxRoE.isSelected());

		settings.setProgrammingModeSwitchActive(gatewayPrg.isSelectedGateway());
		settings.setGatewaysToSwitchProgramming(getGatewaysToSwitchProgramming());
	}

	public final void setEnabledAll(boolean enabled) {
		jCheckBoxParallel.setEnabled(enabled);
		jTextFieldReply.setEnabled(enabled);
		jCheckBoxProCnt.setEnabled(enabled);

		//  do not activate the http server, if http updates are deactivated per properties
		boolean useHttpServer = PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation");
		if (useHttpServer) {
			jCheckBoxDeactivateHttp.setToolTipText(null);
			jCheckBoxDeactivateHttp.setEnabled(enabled);
		} else {
			jCheckBoxDeactivateHttp.setToolTipText(Messages.getString("TalExecView.DeactivateHttp.description"));
			jCheckBoxDeactivateHttp.setEnabled(false);
		}

		getJPanelTalOptions().buttonModifyTal.setEnabled(enabled);
		// Merge and overwrite are enabled only when the view is enabled and modify TAL is also
		// checked.
		boolean modifySelected = getJPanelTalOptions().buttonModifyTal.isSelected();
		getJPanelTalOptions().buttonMerge.setEnabled(enabled && modifySelected);
		getJPanelTalOptions().buttonOverwrite.setEnabled(enabled && modifySelected);

		jButtonReadMileage.setEnabled(enabled);
		jTextFieldMileage.setEnabled(enabled);

		jCheckBoxRoE.setEnabled(enabled);

		// The gateway text field becomes enabled only if its checkbox is also selected.
		gatewayPrg.setEnabledGateway(enabled);

		// ECU-table
		getJTableECU().setEnabled(enabled);
	}

	/**
	 * Parses the gateway text into addresses with TalExecutionSettings.convertHexAddresses.
	 * Invalid text is replaced by the text last loaded through setGatewaysToSwitch before parsing.
	 */
	private final List<DiagAddress> getGatewaysToSwitchProgramming() {
		String commaSeparated;
		if (gatewayPrg.txtGateways.isInvalid()) {
			commaSeparated = gatewayPrg.txtGatewaysDefault;
		} else {
			commaSeparated = gatewayPrg.txtGateways.getText();
		}
		return TalExecutionSettings.convertHexAddresses(commaSeparated);
	}

	/**
	 * Stacks the settings controls as eight strips, 400 pixels wide, in one GridBag column at rows
	 * 0 to 7. The order is parallel, reply, programming counter, HTTP, TAL options, mileage, RoE
	 * and gateway. The controls come from the outer lazy getters, so they are the same fields
	 * initSettings and readSettingsFromView use.
	 */
	class ParameterPanel extends AbstractView {
		public ParameterPanel() {
			super(TalExecutionSettingsView.this.frame);
			initialize();
		}

		private void initialize() {
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			final int PANEL_WIDTH = 400;
			GridBagConstraints gbc_constraints = new GridBagConstraints();
			// Strips are left-aligned and not stretched, with 5-pixel top and left gaps; only
			// gridy changes from strip to strip.
			gbc_constraints.insets = new Insets(5, 5, 0, 0);
			gbc_constraints.anchor = GridBagConstraints.WEST;
			gbc_constraints.gridx = 0;
			gbc_constraints.fill = GridBagConstraints.NONE;

			JPanel panelParallel = new JPanel();
			panelParallel.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelParallel.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelParallel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelParallel.add(getJCheckBoxParallel(), null);
			gbc_constraints.gridy = 0;
			panel.add(panelParallel, gbc_constraints);

			JPanel panelRepy = new JPanel();
			panelRepy.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelRepy.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelRepy.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelRepy.add(getJTextFieldReply());
			panelRepy.add(getJLabelReply());
			gbc_constraints.gridy = 1;
			panel.add(panelRepy, gbc_constraints);

			JPanel panelProCnt = new JPanel();
			panelProCnt.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelProCnt.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelProCnt.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelProCnt.add(getJCheckBoxProCnt(), null);
			gbc_constraints.gridy = 2;
			panel.add(panelProCnt, gbc_constraints);

			JPanel panelDeactivateHttp = new JPanel();
			panelDeactivateHttp.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelDeactivateHttp.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelDeactivateHttp.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelDeactivateHttp.add(getJCheckBoxDeactivateHttp(), null);
			gbc_constraints.gridy = 3;
			panel.add(panelDeactivateHttp, gbc_constraints);

			// tal options
			gbc_constraints.gridy = 4;
			// Unlike the 40-pixel strips, the TAL options panel and the gateway panel are created
			// 90 pixels high.
			panel.add(getJPanelTalOptions(PANEL_WIDTH, 90), gbc_constraints);

			// mileage
			JPanel panelMileage = new JPanel();
			panelMileage.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelMileage.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelMileage.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelMileage.add(getJTextFieldMileage());
			panelMileage.add(getJLabelMileage());
			panelMileage.add(getJButtonReadMileage());
			gbc_constraints.gridy = 5;
			panel.add(panelMileage, gbc_constraints);

			JPanel panelRoE = new JPanel();
			panelRoE.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
			panelRoE.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelRoE.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
			panelRoE.add(getJCheckBoxRoE(), null);
			gbc_constraints.gridy = 6;
			panel.add(panelRoE, gbc_constraints);

			gbc_constraints.gridy = 7;
			panel.add(getGatewayPanel(PANEL_WIDTH, 90), gbc_constraints);

			this.add(panel);

			this.setLayout(new FlowLayout(FlowLayout.LEFT));
		}
	}

	/**
	 * Combines a programming-mode checkbox with a comma-separated gateway address field. The field
	 * is enabled only while the checkbox is selected, and the last loaded text is kept in
	 * txtGatewaysDefault.
	 */
	private static class GatewayPanel extends AbstractView {
		private JCheckBox jCheckBoxSwitch;
		private ValidatingTextField txtGateways;
		private String txtGatewaysDefault;

		public GatewayPanel(Frame frame, int width, int hight) {
			super(frame);
			setPreferredSize(new Dimension(width, hight));
			initialize();
			// The listener is added after initialize because the checkbox exists only once
			// initialize has run.
			jCheckBoxSwitch.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					enableText(jCheckBoxSwitch.isSelected());
				}
			});
		}

		private void initialize() {
			JPanel viewPanel = new JPanel(new GridLayout(2, 1));
			viewPanel.setBackground(Color.red);

			viewPanel.add(getJCheckBoxProgrammingModeSwitch());
			viewPanel.add(getJTextFieldProgrammingModeSwitch());

			setLayout(new FlowLayout(FlowLayout.LEFT));
			add(viewPanel);
		}

		private void enableText(boolean enable) {
			txtGateways.setEnabled(enable);
		}

		private JCheckBox getJCheckBoxProgrammingModeSwitch() {
			if (jCheckBoxSwitch == null) {
				jCheckBoxSwitch = new JCheckBox();
				jCheckBoxSwitch.setText(Messages.getString("TalExecView.ModeProgramming"));

			}
			return jCheckBoxSwitch;
		}

		private JPanel getJTextFieldProgrammingModeSwitch() {
			JPanel p = new JPanel();
			JPanel pLabel = new JPanel(new BorderLayout());

			final JLabel left = new JLabel(Messages.getString("TalExecutionSettingsView.GatewayPanel.gateway01")); //$NON-NLS-N1$
			final JLabel right = new JLabel(Messages.getString("TalExecutionSettingsView.GatewayPanel.gateway02")); //$NON-NLS-N1$

			// The first pattern accepts an empty value or two-character entries of 0-9 and A-F
			// separated by commas with no spaces, such as "10" or "10,4A". The second pattern
			// lists hex digits of either case and the comma.
			RegexFormat f = new RegexFormat("([0-9A-F]{2}(,[0-9A-F]{2})*)?", "[0-9a-fA-F,]", 1, -1);
			f.setNullAllowed(true);
			txtGateways = new ValidatingTextField(f);
			txtGateways.setPreferredSize(new Dimension(70, 24));

			pLabel.add(left, BorderLayout.NORTH);
			pLabel.add(right, BorderLayout.SOUTH);

			p.add(pLabel);
			p.add(txtGateways);
			return p;
		}

		private final boolean isSelectedGateway() {
			return jCheckBoxSwitch.isSelected();
		}

		/**
		 * Enables the text directly because JCheckBox.setSelected fires no action event to the
		 * listener.
		 */
		private final void setSelectedGateway(boolean selected) {
			jCheckBoxSwitch.setSelected(selected);
			enableText(selected);
		}

		private final void setEnabledGateway(boolean enable) {
			jCheckBoxSwitch.setEnabled(enable);
			enableText(jCheckBoxSwitch.isSelected() && enable);
		}

		/**
		 * A null list shows empty text. The same text is saved as the fallback that
		 * getGatewaysToSwitchProgramming uses.
		 */
		private final void setGatewaysToSwitch(boolean switchActive, List<DiagAddress> gatewaysToSwitch) {
			jCheckBoxSwitch.setSelected(switchActive);
			String txt;
			if (gatewaysToSwitch == null) {
				txt = "";
			} else {
				txt = TalExecutionSettings.convertToHexAddresses(gatewaysToSwitch);
			}
			txtGateways.setText(txt);
			txtGatewaysDefault = txt;
		}
	}

	/**
	 * Holds the modify-TAL checkbox and two radio buttons for the modify type. The ButtonGroup
	 * keeps the radios mutually exclusive, and they are enabled only while the checkbox is
	 * selected.
	 */
	static class TalOptionsPanel extends AbstractView {
		private JCheckBox buttonModifyTal;

		private JRadioButton buttonOverwrite;
		private JRadioButton buttonMerge;

		public TalOptionsPanel(Frame frame, int width, int hight) {
			super(frame);
			setPreferredSize(new Dimension(width, hight));

			initialize();
		}

		private void initialize() {
			buttonModifyTal = new JCheckBox(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.modifytal.text"));
			buttonOverwrite = new JRadioButton(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonOverwrite.text"));
			buttonMerge = new JRadioButton(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonMerge.text"));

			ButtonGroup group = new ButtonGroup();
			group.add(buttonMerge);
			group.add(buttonOverwrite);

			buttonModifyTal.setEnabled(true);
			buttonMerge.setEnabled(false);
			buttonOverwrite.setEnabled(false);

			buttonModifyTal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					enableModifyTalType(buttonModifyTal.isSelected());
				}
			});

			JPanel optionsPanel = new JPanel();
			optionsPanel.setLayout(new BorderLayout());
			optionsPanel.add(buttonModifyTal, BorderLayout.NORTH);
			JPanel options = new JPanel();
			options.setLayout(new GridLayout(2, 1));
			options.add(buttonOverwrite);
			options.add(buttonMerge);
			optionsPanel.add(options, BorderLayout.WEST);

			add(optionsPanel);
			setLayout(new FlowLayout(FlowLayout.LEFT));
		}

		private void setModifyTalType(TalExecutionSettings.ModifyTalType modifyTalType) {
			// Each radio button is set selected only when the type equals its own value.
			buttonOverwrite.setSelected(modifyTalType == TalExecutionSettings.ModifyTalType.overwrite);
			buttonMerge.setSelected(modifyTalType == TalExecutionSettings.ModifyTalType.merge);
		}

		/**
		 * Enables the radio buttons directly because setSelected fires no action event.
		 */
		private void setSelectedModifyTal(boolean modifyTal) {
			buttonModifyTal.setSelected(modifyTal);
			enableModifyTalType(modifyTal);
		}

		private void enableModifyTalType(boolean modifyTal) {
			buttonOverwrite.setEnabled(modifyTal);
			buttonMerge.setEnabled(modifyTal);
		}

		private final boolean isModifyTal() {
			return buttonModifyTal.isSelected();
		}

		/**
		 * Anything other than overwrite, including no radio selected, reads as merge.
		 */
		private final TalExecutionSettings.ModifyTalType getModifyTalType() {
			if (buttonOverwrite.isSelected()) {
				return TalExecutionSettings.ModifyTalType.overwrite;
			} else {
				return TalExecutionSettings.ModifyTalType.merge;
			}
		}
	}

	public final String getMileage() {
		return jTextFieldMileage.getText();
	}

	/**
	 * Null leaves the current text unchanged.
	 */
	public final void setMileage(String text) {
		if (text == null) {
			return;
		}
		jTextFieldMileage.setText(text);
	}

	/**
	 * Throws an EsysAppException with key "G025" when the reply text is invalid, then checks the
	 * gateway field.
	 */
	public final void checkUserInput() throws EsysAppException {
		if (jTextFieldReply.isInvalid()) {
			throw new EsysAppException("G025"); //$NON-NLS-N1$		
		}
		checkGateway(gatewayPrg);
	}

	/**
	 * Validates the gateway text only while the programming-mode switch is selected. The rejected
	 * text becomes the message argument of "G026".
	 */
	private void checkGateway(GatewayPanel gatewayPanel) throws EsysAppException {
		if (gatewayPanel.jCheckBoxSwitch.isSelected()) {
			if (gatewayPanel.txtGateways.isInvalid()) {
				throw new EsysAppException("G026", new Object[] { gatewayPanel.txtGateways.getText() }); //$NON-NLS-N1$			
			}
		}
	}

	public final void showTabParameter() {
		getJTabbedPane().setSelectedComponent(getJScrollPaneParameter());
	}

	public final void showTabEcu() {
		getJTabbedPane().setSelectedComponent(getJPanelEcu());
	}

	@SuppressWarnings("serial")
	private class ReadGWSZAction extends AbstractGuiAction {
		private ReadGWSZAction() {
			super();
			putValue(Action.NAME, Messages.getString("TalExecView.ButtonMileage")); //$NON-NLS-N1$
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonMileage.description")); //$NON-NLS-N1$
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controllerEcu.readGWSZ();
		}
	}

	/**
	 * Must be called before the read action runs, because doActionPerformed calls this controller
	 * directly.
	 */
	public void setController(ReadGWSZController readGWSZController) {
		this.controllerEcu = readGWSZController;

	}

}
