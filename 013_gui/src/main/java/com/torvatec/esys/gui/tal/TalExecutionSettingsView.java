/*
 * Builds and drives a Swing settings view for TAL execution. It shows a tabbed pane whose first
 * tab scrolls a parameter panel made of check boxes, a reply field, a mileage field, a TAL options
 * panel and a gateway panel, and it keeps a table model that groups TAL lines per ECU under
 * per-category check columns. The constructor creates the parameter widgets through lazy getters,
 * so initSettings, readSettingsFromView and setEnabledAll can use those fields directly
 * afterwards. initSettings copies a TalExecutionSettings object into the widgets, and
 * readSettingsFromView writes the widget state back into one. Two actions forward button clicks to
 * controllers that must first be supplied through the setController overloads.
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
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.BorderLayout;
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
import java.util.Iterator;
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
 * ViewComponente para las opciones de la ejecucion de la TAL
 */
public class TalExecutionSettingsView extends AbstractView
{
	private JPanel                  jPanelMain;
	private JTabbedPane             jTabbedPane;
	private JPanel                  jPanelEcu;
	private JTable                  jTableECU;
	private ParameterPanel          jPanelParameter;
	private TalOptionsPanel         jPanelTalOptions;
	private JCheckBox               jCheckBoxParallel;
	private JCheckBox               jCheckBoxRoE;
	private ValidatingTextField     jTextFieldReply;
	private ValidatingTextField     jTextFieldMileage;
	private JButton                 jButtonReadMileage;
	private JButton                 jButtonRestoreDefaults;
	/**
	 * Reply value loaded by the last initSettings call; getValueReply returns it instead of the
	 * field text when the reply field holds input its IntegerFormat rejects.
	 */
	private int                     replyDefault;
	/**
	 * Created only by getEcuTableModel; initEcuTable uses this field directly, so getEcuTableModel
	 * must have run before the table is filled.
	 */
	private EcuTableModel           ecuTableModel;
	private JCheckBox               jCheckBoxProCnt;
	private JCheckBox               jCheckBoxDeactivateHttp;
	private GatewayPanel            gatewayPrg;
	private JScrollPane             scrollPaneParamterTab;
	/**
	 * Set by setController(ReadGWSZController) and used only by ReadGWSZAction; it stays null
	 * until that setter is called.
	 */
	private IReadGWSZController     controllerEcu;
	/**
	 * Set by setController(TalExecutionModuleController) and used by RestoreDefaultsAction and by
	 * the gateway check box listener.
	 */
	private TalExecutionModuleController controllerModule;
	private Action                  readGWSZAction;
	private Action                  restoreDefaultsAction;

	/**
	 * Column layout of the ECU table: column 0 holds the grouped ECU label, column 1 the All flag,
	 * and columns from 2 onward one flag per entry of TalLogic.CAT, in that list's order.
	 */
	static final int                  ECU_TABLE_COLUMN_ECU = 0;
	static final int                  ECU_TABLE_COLUMN_ALL = 1;
	/**
	 * Column index is the category's position in TalLogic.CAT shifted past the two fixed columns;
	 * for example, a category at CAT index 3 sits in table column 5.
	 */
	private static final int                  ECU_TABLE_COL_HW_DEINSTALL = 2+TalLogic.CAT.indexOf(TACategories.HW_DEINSTALL);
	private static final int                  ECU_TABLE_COL_HW_INSTALL = 2+TalLogic.CAT.indexOf(TACategories.HW_INSTALL);
	/**
	 * Row 0 is the check-all row only when initEcuTable found more than one ECU; with a single
	 * ECU, row 0 is that ECU's own row.
	 */
	private static final int                  ECU_TABLE_ROW_ALL = 0;
	private Frame frame;

	/**
	 * Constructor
	 */
	public TalExecutionSettingsView(Frame frame)
	{
		super(frame);
		// Must be assigned before initialize, because the lazily built ParameterPanel,
		// TalOptionsPanel and GatewayPanel are all constructed with this frame.
		this.frame=frame;
		// initialize reaches getJTabbedPane, which builds the ParameterPanel, whose own initialize
		// calls every widget getter; once it returns, the check boxes, text fields, buttons and
		// both sub-panels exist.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		setLayout(new BorderLayout());
		add(getJPanelMain(), BorderLayout.CENTER);
		setMinimumSize(new Dimension(200, 300));
		setPreferredSize(new Dimension(250, 400));
	}

	/**
	 * This method initializes jPanelMain
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelMain() {
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new BorderLayout());
			jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}

	public final void addTab(String name, Component tab){
		getJTabbedPane().add(name, tab);
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	public final JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The parameter scroll pane is added first, so it occupies tab index 0 and tabs added
			// later through addTab follow it.
			jTabbedPane.addTab(Messages.getString("TalExecView.Par"), null,getJScrollPaneParameter());
		}
		return jTabbedPane;
	}

	private JScrollPane getJScrollPaneParameter() {
		if(scrollPaneParamterTab==null){
			scrollPaneParamterTab = new JScrollPane(getJPanelParameter());
		}
		return scrollPaneParamterTab;
	}

	/**
	 * This method initializes jPanelParameter
	 * 
	 * @return ParameterPanel
	 */
	private ParameterPanel getJPanelParameter() {
		if (jPanelParameter == null) {
			jPanelParameter = new ParameterPanel();
		}
		return jPanelParameter;
	}

	/**
	 * Returns jPanelTalOptions, which is created by the parameter panel
	 * 
	 * @return TalOptionsPanel
	 */
	final TalOptionsPanel getJPanelTalOptions() {
		return jPanelTalOptions;
	}
	/**
	 * Width and height take effect only on the first call, which creates the panel; later calls
	 * return the existing instance and ignore them.
	 */
	private TalOptionsPanel getJPanelTalOptions(int width,int hight){
		if (jPanelTalOptions == null) {
			jPanelTalOptions = new TalOptionsPanel(frame,width,hight);
		}
		return jPanelTalOptions;
	}

	private GatewayPanel getGatewayPanel(int width,int hight) {
		if (gatewayPrg == null) {
			gatewayPrg = new GatewayPanel(frame,width,hight);
		}
		return gatewayPrg;
	}

	public GatewayPanel getGatewayPanel(){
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
			// Accepts any non-negative int; the field reports itself invalid for text outside that
			// range, which getValueReply and checkUserInput test.
			jTextFieldReply = new ValidatingTextField(new IntegerFormat(0,Integer.MAX_VALUE));
			jTextFieldReply.setPreferredSize(new Dimension(24, 24));
		}
		return jTextFieldReply;
	}
	private JLabel getJLabelReply(){
		JLabel jLabelReply = new JLabel();
		jLabelReply.setText(Messages.getString("TalExecView.WH"));
		return jLabelReply;
	}

	private JTextField getJTextFieldMileage() {
		if (jTextFieldMileage == null) {
			// Mileage input is limited to 0 through 655330 and starts as "0", the same text
			// initSettings writes back through setMileage.
			jTextFieldMileage = new ValidatingTextField(new IntegerFormat(0,655330));
			jTextFieldMileage.setPreferredSize(new Dimension(70, 24));
			jTextFieldMileage.setText("0");
		}
		return jTextFieldMileage;
	}

	private JButton getJButtonReadMileage() {
		if(jButtonReadMileage==null){
			jButtonReadMileage = new JButton();
			jButtonReadMileage.setAction(getActionReadGWSZ());
		}
		return jButtonReadMileage;
	}

	private JButton getJButtonRestoreDefaults() {
		if(jButtonRestoreDefaults==null){
			jButtonRestoreDefaults = new JButton();
			jButtonRestoreDefaults.setAction(getActionRestoreDefaults());
		}
		return jButtonRestoreDefaults;
	}

	private JCheckBox getJCheckBoxProCnt() {
		if(jCheckBoxProCnt==null){
			jCheckBoxProCnt = new JCheckBox();
			// Starts selected, but initSettings overwrites this with the stored programming
			// counter flag.
			jCheckBoxProCnt.setSelected(true);
			jCheckBoxProCnt.setText(Messages.getString("TalExecView.ProCnt"));
		}
		return jCheckBoxProCnt;
	}

	private JCheckBox getJCheckBoxDeactivateHttp() {
		if(jCheckBoxDeactivateHttp == null) {
			jCheckBoxDeactivateHttp = new JCheckBox();
			jCheckBoxDeactivateHttp.setSelected(true);
			jCheckBoxDeactivateHttp.setText(Messages.getString("TalExecView.DeactivateHttp"));
		}
		return jCheckBoxDeactivateHttp;
		}

	public final Action getActionReadGWSZ(){
		if(readGWSZAction==null){
			readGWSZAction = new ReadGWSZAction();
		}
		return readGWSZAction;
	}

	public final Action getActionRestoreDefaults(){
		if (restoreDefaultsAction == null) {
			restoreDefaultsAction = new RestoreDefaultsAction();
		}
		return restoreDefaultsAction;
	}

	public final boolean getStatusDeinstallCheck(){
		// Reads the HW_DEINSTALL flag in row 0. When there are several ECUs this is the check-all
		// cell, which checkColumn keeps true only while every ECU row has it checked; with one ECU
		// it is that ECU's own cell.
		return (Boolean)getEcuTableModel().getValueAt(ECU_TABLE_ROW_ALL,ECU_TABLE_COL_HW_DEINSTALL);
	}

	public final boolean getStatusInstallCheck(){
		return (Boolean)getEcuTableModel().getValueAt(ECU_TABLE_ROW_ALL,ECU_TABLE_COL_HW_INSTALL);
	}

	public final int getValueReply(){
		// With invalid text the stored default is returned, so parseInt only runs on text the
		// IntegerFormat has accepted.
		if(jTextFieldReply.isInvalid()){
			return replyDefault;
		}else{
			return Integer.parseInt(jTextFieldReply.getText());
		}
	}

	public final Vector<?> getEcuTableData(){
		// Returns the model's own row vector, so callers see later table changes, and the first
		// row may be the check-all row whose column 0 is an empty string.
		return getEcuTableModel().getDataVector();
	}

	private DefaultTableModel getEcuTableModel() {
		if(ecuTableModel==null){
			ecuTableModel = new EcuTableModel();
			// Two fixed columns (ECU and All) plus one column per category in TalLogic.CAT.
			ecuTableModel.setColumnCount(TalLogic.CAT.size()+1+1);
			ecuTableModel.addTableModelListener(new EcuTableModelListener());
		}
		return ecuTableModel;
	}

	/**
	 * 
	 * buscamos cuantas ECUs hay y generamos un vector para cada ECU.
	 * las entradas se introduceen en una coleccion LinkedHashMap
	 * para mantener el orden una misma ecu con distinto baseVariant aparece una soa vez
	 * @param talLines
	 * @throws EsysException
	 */
	public final void initEcuTable( List<TTalLine> talLines) throws EsysException{
		// Removing all rows first means repeated calls rebuild the table rather than append to it.
		ecuTableModel.setRowCount(0);			// clear table

		// Keyed by diagnostic address, so lines sharing an address merge into one view model;
		// LinkedHashMap keeps the order in which each address was first seen.
		LinkedHashMap<String, TalLineViewModel> used = new LinkedHashMap<String, TalLineViewModel>();
		for (TTalLine tl : talLines){
			String diagaddress = tl.getDiagAddress();

			if (!used.containsKey(diagaddress)) {
				TalLineViewModel  talline = new TalLineViewModel(tl);
				used.put(diagaddress,talline);
			} else {
				used.get(diagaddress).addTalline(tl);
			}
		}

		// rellamos el table model con las lineas unificadas.
		List<TalLineViewModel> list = new ArrayList<TalLineViewModel>(used.values());
		// Sorts by the base variant of each group's first line; Collections.sort is stable, so
		// groups with equal base variants keep their first-seen order.
		Collections.sort(list,new BaseVariantComparator());

		for(Iterator<TalLineViewModel> it = list.iterator();it.hasNext();){
			Vector row = new Vector();
			row.add((TalLineViewModel)it.next());
			// 'All' Column
			for(int i=0;i<TalLogic.CAT.size()+1+1;i++){
				row.add(true);
			}
			ecuTableModel.addRow(row);
		}

		// First row is checkall row
		if(ecuTableModel.getRowCount()> 1){
			Vector row = new Vector();
			row.add("");
			for(int i=0;i<TalLogic.CAT.size()+1+1;i++){
				row.add(true);
			}
			ecuTableModel.insertRow(0, row);
		}

		// Notifies views of the full rebuild; the resulting event has column -1, which the
		// listener ignores.
		ecuTableModel.fireTableDataChanged();
	}

	private class BaseVariantComparator implements Comparator<TalLineViewModel> {
		/**
		 * Compara dos talineas por su baseVariant
		 */
		@Override
		public int compare(TalLineViewModel tl1, TalLineViewModel tl2) {
			// Each view model is compared by its first line, the same line that supplies its
			// diagnostic address.
			String s1 = ((TTalLine)tl1.tallines.get(0)).getBaseVariant();
			String s2 = ((TTalLine)tl2.tallines.get(0)).getBaseVariant();
			return s1.compareTo(s2);
		}
	}

	/**
	 * TableModel para la tabla de ECUs
	 */
	@SuppressWarnings("serial")
	private class EcuTableModel extends DefaultTableModel{
		@Override
		public final boolean isCellEditable(int row, int col) {
			// Only the label column is read-only; the All column and every category column accept
			// edits.
			return col>ECU_TABLE_COLUMN_ECU;
		}
		public final String getColumnName(int column){
			switch (column) {
			case ECU_TABLE_COLUMN_ECU:	return Messages.getString("TalExecView.IDBas");
			case ECU_TABLE_COLUMN_ALL:	return "All";
			// Category columns map back to TalLogic.CAT by removing the two fixed columns, so
			// column 2 shows CAT entry 0.
			default:					return ((TACategories)TalLogic.CAT.get(column-2)).toString();
			}
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public final Class getColumnClass(int c) {
			// The class comes from the row 0 value, so Boolean columns render as check boxes; this
			// needs at least one row in the table.
			return this.getValueAt(ECU_TABLE_ROW_ALL,c).getClass();
		}

		/**
		 * Devuelve el vector de dara para una determinada fila 
		 * @param rowIndex
		 * @return
		 */
		@SuppressWarnings("unchecked")
		Vector getDataVector(int rowIndex){
			@SuppressWarnings("rawtypes")
			Vector v = getDataVector();
			// Returns the live row vector, so set calls on it change the model without firing
			// events; callers must call fireTableDataChanged themselves.
			return (Vector) v.get(rowIndex);
		}
	}

	public class TalLineViewModel {
		/**
		 * Holds every TAL line sharing one diagnostic address, in the order they were added; the
		 * first entry represents the group.
		 */
		private List<TTalLine> tallines = new ArrayList<TTalLine>();
		/**
		 * @param tlt
		 */
		public TalLineViewModel(TTalLine tlt){
			tallines.add(tlt);
		}

		/**
		 * Devuelve la direccionDiagnositca
		 * @return
		 */
		public final String getDiagAddress() {
			// Every line in the group has the same address, so the first is enough.
			return tallines.get(0).getDiagAddress();
		}

		/**
		 * @param tlt
		 */
		public final void addTalline(TTalLine tlt) {
			tallines.add(tlt);
		}

		/**
		 * @return
		 */
		public final String toString(){
			String id ="";
			String baseV="";
			for(int i=0; i<tallines.size(); i++){
				if(i==0){
					id = tallines.get(i).getId()+ "";
					baseV = tallines.get(i).getBaseVariant();
				}else{
					id = id + ", "+tallines.get(i).getId();
					String nextBaseV = tallines.get(i).getBaseVariant();
					// Skips a base variant already contained in the text; with first variant "ABC"
					// and next variant "AB", "AB" is found inside "ABC" and is not appended.
					if(baseV.indexOf(nextBaseV) == -1){ // si el baseV que ahora estamos procesando no es substring del baseV actual
						baseV = baseV +", "+ nextBaseV;
					}
				}
			}

			// For example, lines with ids 3 and 7, base variants "ABC" and "XY" and address "12"
			// produce "ABC, XY 12 - 3, 7".
			return baseV+" "+getDiagAddress()+" - "+ id;
		}
	}

	public final void setProgressBar(AbstractView progressBar) {
		// Places the given view below the tabbed pane, which fills the centre.
		this.add(progressBar,java.awt.BorderLayout.SOUTH);
	}

	/**
	 * 
	 * Listener, que es llamado cada vez que intentamos modificar una celda de la tabla ECU 
	 */
	private class EcuTableModelListener implements javax.swing.event.TableModelListener{
		@Override
		@SuppressWarnings("unused")
		public void tableChanged(javax.swing.event.TableModelEvent event) {
			// Events raised by refresh through fireTableDataChanged carry column -1, which matches
			// none of the branches below, so the listener does not recurse on its own updates.
			int row = event.getFirstRow();
			int column = event.getColumn();
			EcuTableModel model = (EcuTableModel)event.getSource();

			//****************************
			// EDICION ROW
			//****************************
			if(model.getRowCount()>1 && row==ECU_TABLE_ROW_ALL){
				// EDICION en la 1ª COLUMNA
				if(column==ECU_TABLE_COLUMN_ALL){
					// The check-all row's All cell was edited: its value is copied into the All
					// and category cells of every row, including row 0 itself.
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(ECU_TABLE_COLUMN_ALL);
					for(int j=0; j<model.getRowCount();j++){
						rowData = model.getDataVector(j);
						for(int i=ECU_TABLE_COLUMN_ALL; i<rowData.size();i++){
							rowData.set(i, all);
							// Fires a full data change after each written cell; those nested
							// events have column -1 and are ignored above.
							refresh(model);
						}
					}
				}
				else if(column>ECU_TABLE_COLUMN_ALL){	// EDICION en una columna
					// A category cell of the check-all row was edited: its value is pushed down
					// the column, then each row's All flag is recomputed.
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(column);
					// The loop starts at row 1, reusing the All column constant as its start
					// value, so the check-all row that already holds the edited value is skipped.
					for(int i=ECU_TABLE_COLUMN_ALL; i<model.getRowCount();i++){
						rowData = model.getDataVector(i);
						rowData.set(column, all);
						refresh(model);
						checkRow(i,model);
					}
					// set All column BOOLEAN
					checkColumn(ECU_TABLE_COLUMN_ALL,model);
				}
			}
			//****************************
			// EDICION COLUMNA
			//****************************
			else{
				if(column==ECU_TABLE_COLUMN_ALL){	// EDICION de toda una fila
					// This branch also handles row 0 when the table has a single ECU, since then
					// no check-all row exists.
					Vector rowData = model.getDataVector(row);
					Object all = rowData.get(ECU_TABLE_COLUMN_ALL);
					// Copies the row's All value into each of its category cells, then refreshes
					// that column's check-all cell.
					for(int i=ECU_TABLE_COLUMN_ALL+1; i<rowData.size();i++){
						rowData.set(i, all);
						refresh(model);
						checkColumn(i,model);
					}
					// set All column BOOLEAN
					checkColumn(ECU_TABLE_COLUMN_ALL,model);
				}
				// EDICION de una celda individual
				else if(column>ECU_TABLE_COLUMN_ALL){
					// A single cell changed: recompute this row's All flag, the check-all cell of
					// this column, and finally the check-all cell of the All column.
					checkRow(row,model);
					checkColumn(column,model);
					// set All column BOOLEAN
					checkColumn(ECU_TABLE_COLUMN_ALL,model);
				}
			}
		}
		/**
		 * 
		 * @param row
		 */
		private void checkRow(int row, EcuTableModel model){
			// Sets the All cell to the AND of the row's category cells; for example, a row with
			// category flags true, true, false gets All = false.
			Vector rowData = model.getDataVector(row);
			Boolean newValue = true;
			for(int i=ECU_TABLE_COLUMN_ALL+1; i<rowData.size();i++){
				if((Boolean)rowData.get(i)==false){
					newValue=false;
				}
			}
			// Writes and fires only when the value actually changes, which avoids needless repaint
			// events.
			if(!newValue.equals((Boolean)rowData.get(ECU_TABLE_COLUMN_ALL))){
				rowData.set(ECU_TABLE_COLUMN_ALL, newValue);
				refresh(model);
			}
		}

		private void checkColumn(int column, EcuTableModel model){
			// With a single row there is no check-all row, so nothing is aggregated.
			if(model.getRowCount()>1){
				Boolean newValue = true;
				// Starts below the check-all row; the header cell becomes true only if every ECU
				// row has this column checked.
				for(int i=ECU_TABLE_ROW_ALL+1; i<model.getRowCount();i++){
					Vector rowData = model.getDataVector(i);
					if((Boolean)rowData.get(column)==false){
						newValue=false;
					}
				}
				Vector rowData = model.getDataVector(ECU_TABLE_ROW_ALL);
				if(!newValue.equals((Boolean)rowData.get(column))){
					rowData.set(column, newValue);
					refresh(model);
				}
			}
		}

		private void refresh(EcuTableModel model){
			// A whole-table change event is used because cells are written directly into the row
			// vectors, which fires nothing on its own.
			model.fireTableDataChanged();
		}
	}
	

	/**
	 * Inicializa los valores de las TALs
	 * aplicando el ajuste que el modelo local tenga orientere pre-guardado
	 * @param settings
	 */
	public final void initSettings(TalExecutionSettings settings){
		//**************************************************************************
		// 1. Asigna valores almacneadaos en el modelo
		//**************************************************************************
		jCheckBoxParallel.setSelected(settings.isParallel());
		// replyDefault is stored together with the field text, so an invalid edit later falls back
		// to this loaded value.
		jTextFieldReply.setText(settings.getReply()+"");
		replyDefault = settings.getReply();
		jCheckBoxProCnt.setSelected(settings.isProgrammingCounter());
		jCheckBoxDeactivateHttp.setSelected(settings.isDeactivateHttp());
		// Mileage is reset rather than loaded from the settings; it comes from user input or from
		// a mileage read triggered by the button.
		setMileage("0");
		// setSelectedModifyTal also enables or disables the two radio buttons to match, because
		// setSelected fires no action event.
		getJPanelTalOptions().setSelectedModifyTal(settings.isModifyTal());
		getJPanelTalOptions().setModifyTalType(settings.getModifyTalType());
		jCheckBoxRoE.setSelected(settings.isRoEdisabled());
		// setSelected fires no action event, so loading settings here does not call enableBWLTable
		// on the module controller.
		gatewayPrg.setSelectedGateway(settings.isProgrammingModeSwitchActive());
		
		// Re-enables the controls at the end, which also re-applies the HTTP property check and
		// the radio enabling rules.
		setEnabledAll(true);
	}
	
	/**
	 * 
	 * Actualiza el modelo  a partir de los valores introducidos en la vista
	 */
	public final void readSettingsFromView(TalExecutionSettings settings) {
		settings.setParallel(jCheckBoxParallel.isSelected());
		// Uses getValueReply, so an invalid reply text stores the default loaded by initSettings
		// rather than failing.
		settings.setReply(getValueReply());
		settings.setProgrammingCounter(jCheckBoxProCnt.isSelected());
		settings.setDeactivateHttp(jCheckBoxDeactivateHttp.isSelected());
		settings.setModifyTal(getJPanelTalOptions().isModifyTal());
		settings.setModifyTalType(getJPanelTalOptions().getModifyTalType());
		// The mileage is passed on as raw field text; the IntegerFormat on the field limits what a
		// user can enter.
		if(getMileage()!=null){
			settings.setGWSZ(getMileage());
		}
		settings.setRoEdisabled(jCheckBoxRoE.isSelected());
		settings.setProgrammingModeSwitchActive(gatewayPrg.isSelectedGateway());
	}

	public final void setEnabledAll(boolean enabled){
		jCheckBoxParallel.setEnabled(enabled);
		jTextFieldReply.setEnabled(enabled);
		jCheckBoxProCnt.setEnabled(enabled);
		// The HTTP check box follows the enabled flag only when this property reads as true;
		// otherwise it stays disabled and shows an explanatory tool tip.
		boolean useHttpServer = PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation");
		if(useHttpServer) {
			jCheckBoxDeactivateHttp.setToolTipText(null);
			jCheckBoxDeactivateHttp.setEnabled(enabled);
		} else {
			jCheckBoxDeactivateHttp.setToolTipText(Messages.getString("TalExecView.DeactivateHttp.description"));
			jCheckBoxDeactivateHttp.setEnabled(false);
		}

		getJPanelTalOptions().buttonModifyTal.setEnabled(enabled);
		// The overwrite and merge radios are enabled only while the modify-TAL box is checked and
		// the view itself is enabled.
		boolean modifySelected = getJPanelTalOptions().buttonModifyTal.isSelected();
		getJPanelTalOptions().buttonMerge.setEnabled(enabled && modifySelected);
		getJPanelTalOptions().buttonOverwrite.setEnabled(enabled && modifySelected);
		jButtonReadMileage.setEnabled(enabled);
		jTextFieldMileage.setEnabled(enabled);
		jCheckBoxRoE.setEnabled(enabled);
		gatewayPrg.setEnabledGateway(enabled);
	}

	// ***********************************************************************
	class ParameterPanel extends AbstractView {
		public ParameterPanel() {
			super(frame);
			initialize();
		}
		private void initialize(){
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			// Width shared by every row panel in the left column and passed to the TAL options and
			// gateway panels.
			int PANEL_WIDTH=400;

			//GridBagBasic
			GridBagConstraints gbc_constraints = new GridBagConstraints();
			// One constraints object is reused for every row; each block changes only gridy, so
			// settings such as gridx and gridheight carry over until they are reset.
			gbc_constraints.insets = new Insets(5,5,0,0);
			gbc_constraints.anchor = GridBagConstraints.WEST;
			gbc_constraints.gridx=0;
			gbc_constraints.fill = GridBagConstraints.NONE;
			//Waehlen der Umprogrammierungsoption
			JPanel panelParallel = new JPanel();
			panelParallel.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelParallel.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelParallel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelParallel.add(getJCheckBoxParallel(), null);
			gbc_constraints.gridy=0;
			panel.add(panelParallel, gbc_constraints);

			//Waehlen Repy-Wartezeit
			JPanel panelRepy = new JPanel();
			panelRepy.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelRepy.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelRepy.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelRepy.add(getJTextFieldReply(), null);
			panelRepy.add(getJLabelReply(), null);
			gbc_constraints.gridy=1;
			panel.add(panelRepy, gbc_constraints);

			//Waehlen ProgrammingCounter
			JPanel panelProCnt = new JPanel();
			panelProCnt.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelProCnt.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelProCnt.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelProCnt.add(getJCheckBoxProCnt(), null);
			gbc_constraints.gridy=2;
			panel.add(panelProCnt, gbc_constraints);

			//Waehlen Deactive Http server 
			JPanel panelDeactivateHttp = new JPanel();
			panelDeactivateHttp.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelDeactivateHttp.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelDeactivateHttp.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelDeactivateHttp.add(getJCheckBoxDeactivateHttp(), null);
			gbc_constraints.gridy=3;
			panel.add(panelDeactivateHttp, gbc_constraints);

			//Waehlen tal options
			gbc_constraints.gridy=4;
			panel.add(getJPanelTalOptions(PANEL_WIDTH,90), gbc_constraints);
			
			//Gesamtkilometerstand
			JPanel panelMileage = new JPanel();
			panelMileage.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelMileage.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelMileage.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelMileage.add(getJTextFieldMileage(), null);
			panelMileage.add(getJLabelMileage(),null);
			panelMileage.add(getJButtonReadMileage(),null);
			gbc_constraints.gridy=5;
			panel.add(panelMileage, gbc_constraints);

			JPanel panelRoE = new JPanel();
			panelRoE.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelRoE.setLayout(new FlowLayout(FlowLayout.LEFT));
			panelRoE.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),null));
			panelRoE.add(getJCheckBoxRoE(), null);
			gbc_constraints.gridy=6;
			panel.add(panelRoE, gbc_constraints);

			// The gateway panel sits in a second column beside the left-hand rows, spanning eight
			// grid rows.
			gbc_constraints.gridx=1;
			gbc_constraints.gridy=0;
			gbc_constraints.gridheight=8;
			panel.add(getGatewayPanel(PANEL_WIDTH,360),gbc_constraints);

			// Resets column and height so the defaults button returns to the left column with a
			// single-row span.
			gbc_constraints.gridx=0;
			gbc_constraints.gridheight=1;
			//Button Reset Defaults
			JPanel panelDefaults = new JPanel();
			panelDefaults.setPreferredSize(new Dimension(PANEL_WIDTH,40));
			panelDefaults.setLayout(new FlowLayout(FlowLayout.RIGHT));
			panelDefaults.add(getJButtonRestoreDefaults(),null);
			gbc_constraints.gridy=8;
			panel.add(panelDefaults,gbc_constraints);

			add(panel);
			setLayout(new FlowLayout(FlowLayout.LEFT));
		}
	}

	// ***********************************************************************
	class GatewayPanel extends AbstractView{

		private JCheckBox jCheckBoxSwitch;
		private JPanel viewPanel;
		
		
		public GatewayPanel(Frame frame,int width,int hight){
			super(frame);
			setPreferredSize(new Dimension(width,hight));
			initialize();
			
			// The listener reads controllerModule when clicked, so
			// setController(TalExecutionModuleController) must be called before the user can
			// toggle this box.
			jCheckBoxSwitch.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getControllerModule().enableBWLTable(jCheckBoxSwitch.isSelected());	
				}
			});
		}

		private void initialize() {
			// A two-row grid that currently holds only the programming mode switch.
			viewPanel = new JPanel(new GridLayout(2, 1));
			viewPanel.add(getJCheckBoxProgrammingModeSwitch());
			setLayout(new FlowLayout(FlowLayout.LEFT));
			add(viewPanel);
		}

		private JCheckBox getJCheckBoxProgrammingModeSwitch() {
			if (jCheckBoxSwitch == null) {
				jCheckBoxSwitch = new JCheckBox();
				jCheckBoxSwitch.setText(Messages.getString("TalExecView.ModeProgramming"));
			}
			return jCheckBoxSwitch;
		}

		private final boolean isSelectedGateway(){
			return jCheckBoxSwitch.isSelected(); 
		}

		private final void setSelectedGateway(boolean selected){
			jCheckBoxSwitch.setSelected(selected);
		}

		private final void setEnabledGateway(boolean enable){
			jCheckBoxSwitch.setEnabled(enable);
		}
		
	}

	// ***********************************************************************
	static class TalOptionsPanel extends AbstractView{
		private JCheckBox buttonModifyTal;
		private JRadioButton buttonOverwrite;
		private JRadioButton buttonMerge;
		/**
		 * This is the default constructor
		 * @param width 
		 * @param hight 
		 */
		public TalOptionsPanel(Frame frame,int width,int hight) {
			super(frame);
			setPreferredSize(new Dimension(width,hight));
			initialize();
		}
		private void initialize(){
			buttonModifyTal = new JCheckBox(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.modifytal.text"));
			buttonOverwrite = new JRadioButton(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonOverwrite.text"));
			buttonMerge = new JRadioButton(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonMerge.text"));
			// Grouping makes merge and overwrite mutually exclusive.
			ButtonGroup group = new ButtonGroup();
			group.add( buttonMerge);
			group.add(buttonOverwrite);
			
			buttonModifyTal.setEnabled(true);
			// The radios start disabled and are enabled only when the modify-TAL box is checked,
			// through this listener or setSelectedModifyTal.
			buttonMerge.setEnabled(false);
			buttonOverwrite.setEnabled(false);
			buttonModifyTal.addActionListener(new java.awt.event.ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {	
					enableModifyTalType(buttonModifyTal.isSelected());			
				}
			
			});
			JPanel optionsPanel = new JPanel();
			optionsPanel.setLayout(new BorderLayout());
			optionsPanel.add(buttonModifyTal,BorderLayout.NORTH);
			JPanel options = new JPanel();
			options.setLayout(new GridLayout(2,1));
			options.add(buttonOverwrite);
			options.add(buttonMerge);
			optionsPanel.add(options,BorderLayout.WEST);
			add(optionsPanel);
			setLayout(new FlowLayout(FlowLayout.LEFT));
		}
	
		
		private void setModifyTalType(TalExecutionSettings.ModifyTalType modifyTalType) {
			// Each radio is selected only when the type matches it.
			buttonOverwrite.setSelected(modifyTalType== TalExecutionSettings.ModifyTalType.overwrite);
			buttonMerge.setSelected(modifyTalType==TalExecutionSettings.ModifyTalType.merge);
		}
		private void setSelectedModifyTal(boolean modifyTal) {
			buttonModifyTal.setSelected(modifyTal);
			// Called explicitly because setSelected does not trigger the check box's action
			// listener.
			enableModifyTalType(modifyTal);
		}
		private void enableModifyTalType(boolean modifyTal) {
			buttonOverwrite.setEnabled(modifyTal);
			buttonMerge.setEnabled(modifyTal);		
		}
		
		
		private final boolean isModifyTal(){
			return buttonModifyTal.isSelected();
		}
		
		private final TalExecutionSettings.ModifyTalType getModifyTalType(){
			// Any state other than overwrite, including neither radio selected, is reported as
			// merge.
			if(buttonOverwrite.isSelected()){
				return TalExecutionSettings.ModifyTalType.overwrite;
			}
			else return TalExecutionSettings.ModifyTalType.merge;
		}
		
	}

	public final String getMileage(){
		// Returns the raw field text, which is never null for a text field holding the initial
		// "0".
		return jTextFieldMileage.getText();
	}

	public final void setMileage(String text){
		// A null value leaves the current mileage text unchanged.
		if(text == null) return;
		
		jTextFieldMileage.setText(text);
	}
	
	public final void checkUserInput() throws EsysAppException{
		if(jTextFieldReply.isInvalid()){
			// The code "G025" is passed to the exception as given; a valid reply produces no
			// exception.
			throw new EsysAppException("G025");
		}
	}

	@SuppressWarnings("serial")
	private class ReadGWSZAction extends AbstractGuiAction {
		private ReadGWSZAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("TalExecView.ButtonMileage"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonMileage.description"));
			this.setEnabled(true);
		}
		@Override
		protected void doActionPerformed(ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// Needs setController(ReadGWSZController) to have been called first; the read itself
			// is carried out by that controller.
			controllerEcu.readGWSZ();
		}
	}
	@SuppressWarnings("serial")
	private class RestoreDefaultsAction extends AbstractGuiAction{
		private RestoreDefaultsAction(){
			super();
			this.putValue(Action.NAME, Messages.getString("TalExecView.ButtonRestoreDefaults"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonRestoreDefaults.description"));
			this.setEnabled(true);
		}
		@Override
		protected void doActionPerformed(ActionEvent event, final IProgressMonitor monitor) throws EsysException{
			// The module controller decides the default values; this action only forwards the
			// click.
			controllerModule.restoreDefaultValues();
		}
	}
	
	public final void showTabParameter() {
		// Selects the parameter tab by component rather than by index, so it still works if tabs
		// are added before it.
		getJTabbedPane().setSelectedComponent(getJScrollPaneParameter());
	}
	public final void showTabEcu() {
		// Selects the first tab, which getJTabbedPane fills with the parameter scroll pane when it
		// creates the pane.
		getJTabbedPane().setSelectedIndex(0);
	}
	
	
	public void setController(final ReadGWSZController controller)
	{
		// Overloaded with the module controller setter; the parameter type chooses which field is
		// set.
		this.controllerEcu = controller;
	}

	public void setController(TalExecutionModuleController controller) {
		this.controllerModule = controller;
	}
	
	public TalExecutionModuleController getControllerModule() {
		return controllerModule;
	}
}
