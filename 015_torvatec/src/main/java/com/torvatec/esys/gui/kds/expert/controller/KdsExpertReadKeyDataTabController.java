/*
 * Builds the expert tab that reads KDS key data from the connected vehicle into three tables
 * (clients, master, master components) and exports it as CSV. Both buttons start a background
 * progress task whose hooks report progress through the parent module controller's monitor. The
 * tables share one column-building routine that reads from KdsDataObservable rows, so every row
 * placed in them must be of that type. The parent controller must be set through
 * setParentController before either button is used, because the tasks and the error handling reach
 * the monitor and the export logic only through it.
 */
package com.torvatec.esys.gui.kds.expert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.kds.expert.NameMngrKdsExpertReadKeyDataTabController.Views;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.common.controller.KdsTableController;
import com.torvatec.esys.gui.kds.expert.view.KdsExpertReadKeyDataTabView;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker.State;
import javafx.scene.control.TableColumn;

public class KdsExpertReadKeyDataTabController extends AbstractControllerTA {

	/**
	 * Root view that holds the buttons, title panes and the three embedded tables.
	 */
	private final KdsExpertReadKeyDataTabView mainView;
	/**
	 * Not final and null until setParentController is called, so nothing in the constructor may
	 * use it.
	 */
	private KdsExpertModuleController parentController; 
	private final KdsTableController kdsClientsTableController;
	private final KdsTableController kdsMasterTableController;
	private final KdsTableController kdsMasterComponentsTableController;
	
	/**
	 * Column header texts used by all three tables, so the same column has the same heading
	 * everywhere.
	 */
	private final String ecuUid = "ECU-UID";
	private final String kdsId = "KDS-ID";
	private final String ownPublickey = "Publickey (own)";
	private final String pairedPublickey = "Publickey (paired)";
	
	/**
	 * Builds and wires the view, then registers each sub-view under its automation key.
	 */
	public KdsExpertReadKeyDataTabController() throws EsysException{
		mainView = new KdsExpertReadKeyDataTabView();

		// Runs before the table controllers exist, which works because the handlers only touch
		// them when a button is pressed.
		initActions();
		kdsClientsTableController = new KdsTableController();
		kdsMasterTableController = new KdsTableController();
		kdsMasterComponentsTableController = new KdsTableController();
		
		// The table views are added to the layout first, and columns are attached to them
		// afterwards.
		mainView.addTables(this.kdsClientsTableController.getView(), this.kdsMasterTableController.getView(), kdsMasterComponentsTableController.getView());
		
		initKdsClientTable();
		initKdsMasterTable();
		initKdsMasterComponentsTable();

		// Maps each view to its key so setGuiNames can name the nodes for UI automation.
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(Views.CLIENT_TABLE, kdsClientsTableController.getView());
		usedViews.put(Views.MASTER_TABLE, kdsMasterTableController.getView());
		usedViews.put(Views.MASTER_COMPONENT_TABLE, kdsMasterComponentsTableController.getView());
		usedViews.put(Views.MAIN, mainView);
		setGuiNames(usedViews, this);
	}

	private void initActions() {
		mainView.getReadKdsButton()
			.setOnAction(event -> handleReadKds());
		mainView.getExportButton()
			.setOnAction(event -> handleExport());
	}

	public KdsExpertReadKeyDataTabView getView() {
		return this.mainView;
	}

	/**
	 * Only the client table shows both the own and the paired public key.
	 */
	private void initKdsClientTable() {
		mainView.getKdsClientsTitlePane().setText(Messages.getString("KDS.Expert.kdsKeyData.title.client"));
		TableColumn<ICommonFxItem, String> kdsIdClientColumn = new TableColumn<>(this.kdsId);
		// Setting min and max to the same value fixes the ID column at 80 px and the UID column at
		// 240 px, while the key columns stay free to take the remaining width.
		kdsIdClientColumn.setMinWidth(80);
		kdsIdClientColumn.setMaxWidth(80);
		TableColumn<ICommonFxItem, String> ecuIdClientColumn = new TableColumn<>(this.ecuUid);
		ecuIdClientColumn.setMinWidth(240);
		ecuIdClientColumn.setMaxWidth(240);
		TableColumn<ICommonFxItem, String> ownPublicKeyClientColumn = new TableColumn<>(this.ownPublickey);
		TableColumn<ICommonFxItem, String> pairedPublicKeyClientColumn = new TableColumn<>(this.pairedPublickey);
		
		this.kdsClientsTableController.addColumnToTable(kdsIdClientColumn);
		this.kdsClientsTableController.addColumnToTable(ecuIdClientColumn);
		this.kdsClientsTableController.addColumnToTable(ownPublicKeyClientColumn);
		this.kdsClientsTableController.addColumnToTable(pairedPublicKeyClientColumn);
		
		// All four cell factories are set because this table has every column.
		initColumns(kdsIdClientColumn, ecuIdClientColumn, ownPublicKeyClientColumn, pairedPublicKeyClientColumn);
	}

	private void initKdsMasterTable() {
		mainView.getKdsMasterTitlePane().setText(Messages.getString("KDS.Expert.kdsKeyData.title.master"));
		TableColumn<ICommonFxItem, String> kdsIdMasterColumn = new TableColumn<>(this.kdsId);
		kdsIdMasterColumn.setMinWidth(80);
		kdsIdMasterColumn.setMaxWidth(80);
		TableColumn<ICommonFxItem, String> ecuIdMasterColumn = new TableColumn<>(this.ecuUid);
		ecuIdMasterColumn.setMinWidth(240);
		ecuIdMasterColumn.setMaxWidth(240);
		TableColumn<ICommonFxItem, String> ownPublicKeyMasterColumn = new TableColumn<>(this.ownPublickey);
		
		this.kdsMasterTableController.addColumnToTable(kdsIdMasterColumn);
		this.kdsMasterTableController.addColumnToTable(ecuIdMasterColumn);
		this.kdsMasterTableController.addColumnToTable(ownPublicKeyMasterColumn);
		
		// Passes null for the paired-key column, which this table does not have, so initColumns
		// skips it.
		initColumns(kdsIdMasterColumn, ecuIdMasterColumn, ownPublicKeyMasterColumn, null);
	}

	private void initKdsMasterComponentsTable() {
		mainView.getKdsMasterComponentsTitlePane().setText(Messages.getString("KDS.Expert.kdsKeyData.title.masterComponents"));
		TableColumn<ICommonFxItem, String> kdsIdMasterComponentsColumn = new TableColumn<>(this.kdsId);
		kdsIdMasterComponentsColumn.setMinWidth(80);
		kdsIdMasterComponentsColumn.setMaxWidth(80);
		TableColumn<ICommonFxItem, String> ecuIdMasterComponentsColumn = new TableColumn<>(this.ecuUid);
		ecuIdMasterComponentsColumn.setMinWidth(240);
		ecuIdMasterComponentsColumn.setMaxWidth(240);
		TableColumn<ICommonFxItem, String> pairedPublicKeyMasterComponentsColumn = new TableColumn<>(this.pairedPublickey);
		this.kdsMasterComponentsTableController.addColumnToTable(kdsIdMasterComponentsColumn);
		this.kdsMasterComponentsTableController.addColumnToTable(ecuIdMasterComponentsColumn);
		this.kdsMasterComponentsTableController.addColumnToTable(pairedPublicKeyMasterComponentsColumn);
		
		// Passes null for the own-key column, because this table shows only the paired key.
		initColumns(kdsIdMasterComponentsColumn, ecuIdMasterComponentsColumn, null, pairedPublicKeyMasterComponentsColumn);
		
	}
	
	/**
	 * Any exception thrown while starting the task is sent to the monitor's exception handler and
	 * does not propagate to the JavaFX event.
	 */
	public void handleReadKds(){
		try{
			new ReadKdsTask().start();
		} catch(Exception e){
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}
	
	public void handleExport(){
		try{
			new ExportKdsDataTask().start();
		} catch(Exception e){
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	private class ReadKdsTask extends AbstractFxProgressTask{
		/**
		 * Passed as the message arguments to the monitor's L001 and L002 entries, so both entries
		 * name this operation.
		 */
		private final Object[] log = new Object[] {"READ_KDS_DATA"};
		
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			parentController.getMonitor().beginTask("L001", this.log );
			// Checks the connection before any read is attempted.
			PsdzConnection.checkConnection();

		}

		@Override
		protected void afterDoActionPerformed() {
			parentController.getMonitor().beginTask("L002", this.log );
		}
		
		/**
		 * Reads the three key groups one after another and fills each table right after its read,
		 * so if a later read throws, the tables filled before it keep their new rows. Returns
		 * State.SUCCEEDED when all three reads finish.
		 */
		@Override
		public Object performAction() throws EsysException{
			ReadKdsLogic readKdsLogic = new ReadKdsLogic(parentController.getMonitor());
			List<KdsData> kdsDataClient = readKdsLogic.readKdsClientKeys();
			kdsClientsTableController.setItems(getObservable(kdsDataClient));
			List<KdsData> kdsDataMaster = readKdsLogic.readKdsMasterKey();
			kdsMasterTableController.setItems(getObservable(kdsDataMaster));
			List<KdsData> kdsDataMasterComponent = readKdsLogic.readKdsMasterComponentsKeys();
			kdsMasterComponentsTableController.setItems(getObservable(kdsDataMasterComponent));
			return State.SUCCEEDED;
		}

		/**
		 * Wraps each KdsData in a KdsDataObservable, the row type the cell factories cast to. An
		 * empty list gives an empty table.
		 */
		private ObservableList<ICommonFxItem> getObservable(
				List<KdsData> kdsDataMaster) {
			ObservableList<ICommonFxItem> observableArrayList  = FXCollections.observableArrayList();
			for ( KdsData kdsData : kdsDataMaster) {
				observableArrayList.add(new KdsDataObservable(kdsData));
			}
			return observableArrayList;
		}
	}
	
	private class ExportKdsDataTask extends AbstractFxProgressTask{
		private final Object[] log = new Object[] {"EXPORT_KDS_DATA"}; 
		/**
		 * Set in the before hook and read in performAction.
		 */
		boolean tablesEmpty = false;
		
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			parentController.getMonitor().beginTask("L001", this.log );
			PsdzConnection.checkConnection();
			// True only when all three tables are empty. If even one table has rows, the export
			// runs.
			this.tablesEmpty = 
					kdsClientsTableController.isEmpty() && 
					kdsMasterTableController.isEmpty() &&
					kdsMasterComponentsTableController.isEmpty();
		}

		@Override
		protected void afterDoActionPerformed() {
			parentController.getMonitor().beginTask("L002", this.log );
		}
		
		@Override
		public Object performAction() throws EsysException{
			// With nothing to export, it posts message C713 on the monitor and writes no file.
			if(this.tablesEmpty){
				parentController.getMonitor().beginTask(com.torvatec.esys.commons.Messages.getString("C713"));
			} else{
				// All three lists go to exportToCsv, including any that are empty.
				List<KdsData> kdsClients = kdsClientsTableController.getAllItems();
				List<KdsData> kdsMaster = kdsMasterTableController.getAllItems();
				List<KdsData> kdsMasterComponents = kdsMasterComponentsTableController.getAllItems();
				parentController.getLogic().exportToCsv(kdsClients, kdsMaster, kdsMasterComponents);
			}
			return State.SUCCEEDED;
		}
	}

	/**
	 * Must be called before any button is pressed.
	 */
	public void setParentController(KdsExpertModuleController parent) {
		parentController = parent;
	}
	
	/**
	 * Enables or disables both buttons together, for example while another action is running.
	 */
	public void setButtonsDisable(boolean disable){
		mainView.getReadKdsButton().setDisable(disable);
		mainView.getExportButton().setDisable(disable);
	}
	
	/**
	 * Each cell factory casts the row to KdsDataObservable and wraps the value in a new read-only
	 * string property. The KDS ID uses the row's own hex getter. Public keys are byte arrays
	 * converted with HexUtils, for example bytes {0x0A, 0xFF} become a hex string. A null column
	 * argument means the table has no such column.
	 */
	private void initColumns(TableColumn<ICommonFxItem, String> kdsIdColumn, TableColumn<ICommonFxItem, String> kdsEcuUIdColumn,TableColumn<ICommonFxItem, String> ownPublicKeyColumn, TableColumn<ICommonFxItem, String> pairedPublicKeyColumn ){
		kdsIdColumn.setCellValueFactory(cellData -> new SimpleStringProperty(((KdsDataObservable) cellData.getValue()).getKdsIdHex()));
		kdsEcuUIdColumn.setCellValueFactory(cellData -> new SimpleStringProperty(((KdsDataObservable) cellData.getValue()).getEcuUid()));
		if(ownPublicKeyColumn!= null){
			ownPublicKeyColumn.setCellValueFactory(cellData -> new SimpleStringProperty(HexUtils.byteArrayToHexString(((KdsDataObservable) cellData.getValue()).getPublicKey())));
		}
		if(pairedPublicKeyColumn!= null){
			pairedPublicKeyColumn.setCellValueFactory(cellData -> new SimpleStringProperty(HexUtils.byteArrayToHexString(((KdsDataObservable) cellData.getValue()).getPublicKeyPaired())));
		}
	}

}
