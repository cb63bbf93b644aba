/*
 * Controls the key-data tab, loaded from FXML. On initialize it loads three copies of one table
 * FXML (clients, master, master components), stacks their titled panes in the VBox, and sets up
 * each table's columns. The read button starts a progress task that fetches three lists through a
 * new ReadKdsLogic and fills the tables. The export button starts a task that passes all table
 * items to the parent's shared KdsLogic for CSV export, or only reports a message when all three
 * tables are empty. Both tasks report through the parent's monitor, so setParentController must
 * have been called before either button is used.
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.FxLoader;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

public class KdsExpertReadKeyDataTabController
{
	/**
	 * All three tables come from this one FXML. Each load returns its own root pane and its own
	 * table controller.
	 */
	private static final String TABLE_FXML = "kds/KdsTableView.fxml";

	/**
	 * Set by the module controller after FXML loading, so it is still null during initialize. It
	 * is only used by the button handlers and tasks.
	 */
	private KdsExpertModuleController parentController;

	private KdsTableController kdsClientsTableController;
	private KdsTableController kdsMasterTableController;
	private KdsTableController kdsMasterComponentsTableController;

	@FXML
	private Button readKdsButton;

	@FXML
	private Button exportButton;

	/**
	 * These are the roots of the loaded table FXMLs and are not injected by this tab's FXML.
	 */
	private TitledPane kdsClientsTitlePane;
	private TitledPane kdsMasterTitlePane;
	private TitledPane kdsMasterComponentsTitlePane;

	@FXML
	private VBox vBox;

	@FXML
	public void initialize()
	{
		initKdsClientTable();
		initKdsMasterTable();
		initKdsMasterComponentsTable();

		// Column headers are fixed literals; only the pane titles and button texts come from
		// Messages.
		String ecuUid = "ECU-UID";
		String kdsId = "KDS-ID";
		String ownPublickey = "Publickey (own)";
		String pairedPublickey = "Publickey (paired)";

		kdsClientsTitlePane.setText(Messages.getString("KDS.Expert.kdsKeyData.title.client"));
		TableColumn<ICommonFxItem, String> kdsIdClientColumn = new TableColumn<>(kdsId);
		// The KDS-ID and ECU-UID columns have fixed widths of 80 and 240. The key columns have no
		// width limits.
		kdsIdClientColumn.setMinWidth(80);
		kdsIdClientColumn.setMaxWidth(80);

		TableColumn<ICommonFxItem, String> ecuIdClientColumn = new TableColumn<>(ecuUid);
		ecuIdClientColumn.setMinWidth(240);
		ecuIdClientColumn.setMaxWidth(240);

		TableColumn<ICommonFxItem, String> ownPublicKeyClientColumn = new TableColumn<>(ownPublickey);

		TableColumn<ICommonFxItem, String> pairedPublicKeyClientColumn = new TableColumn<>(pairedPublickey);

		kdsClientsTableController.addColumnToTable(kdsIdClientColumn);
		kdsClientsTableController.addColumnToTable(ecuIdClientColumn);
		kdsClientsTableController.addColumnToTable(ownPublicKeyClientColumn);
		kdsClientsTableController.addColumnToTable(pairedPublicKeyClientColumn);

		// Columns appear in the order they are added. initColumns then gives each column its cell
		// value factory.
		initColumns(kdsIdClientColumn, ecuIdClientColumn, ownPublicKeyClientColumn, pairedPublicKeyClientColumn);

		kdsMasterTitlePane.setText(Messages.getString("KDS.Expert.kdsKeyData.title.master"));
		TableColumn<ICommonFxItem, String> kdsIdMasterColumn = new TableColumn<>(kdsId);
		kdsIdMasterColumn.setMinWidth(80);
		kdsIdMasterColumn.setMaxWidth(80);

		TableColumn<ICommonFxItem, String> ecuIdMasterColumn = new TableColumn<>(ecuUid);
		ecuIdMasterColumn.setMinWidth(240);
		ecuIdMasterColumn.setMaxWidth(240);

		TableColumn<ICommonFxItem, String> ownPublicKeyMasterColumn = new TableColumn<>(ownPublickey);

		kdsMasterTableController.addColumnToTable(kdsIdMasterColumn);
		kdsMasterTableController.addColumnToTable(ecuIdMasterColumn);
		kdsMasterTableController.addColumnToTable(ownPublicKeyMasterColumn);

		// The master table has no paired-key column, so null is passed and initColumns skips that
		// factory.
		initColumns(kdsIdMasterColumn, ecuIdMasterColumn, ownPublicKeyMasterColumn, null);

		kdsMasterComponentsTitlePane.setText(Messages.getString("KDS.Expert.kdsKeyData.title.masterComponents"));
		TableColumn<ICommonFxItem, String> kdsIdMasterComponentsColumn = new TableColumn<>(kdsId);
		kdsIdMasterComponentsColumn.setMinWidth(80);
		kdsIdMasterComponentsColumn.setMaxWidth(80);

		TableColumn<ICommonFxItem, String> ecuIdMasterComponentsColumn = new TableColumn<>(ecuUid);
		ecuIdMasterComponentsColumn.setMinWidth(240);
		ecuIdMasterComponentsColumn.setMaxWidth(240);

		TableColumn<ICommonFxItem, String> pairedPublicKeyMasterComponentsColumn = new TableColumn<>(
				pairedPublickey);

		kdsMasterComponentsTableController.addColumnToTable(kdsIdMasterComponentsColumn);
		kdsMasterComponentsTableController.addColumnToTable(ecuIdMasterComponentsColumn);
		kdsMasterComponentsTableController.addColumnToTable(pairedPublicKeyMasterComponentsColumn);

		// The master-components table has no own-key column, so that argument is null instead.
		initColumns(kdsIdMasterComponentsColumn, ecuIdMasterComponentsColumn, null,
				pairedPublicKeyMasterComponentsColumn);

		readKdsButton.setText(Messages.getString("KDS.Expert.kdsKeyData.button.readData"));
		exportButton.setText(Messages.getString("KDS.Expert.kdsKeyData.button.exportData"));

	}

	@FXML
	public void handleReadKds()
	{
		try
		{
			// Failures thrown by start are shown through the parent's monitor, so
			// setParentController must already have been called.
			new ReadKdsTask().start();
		}
		catch (Exception e)
		{
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	@FXML
	public void handleExport()
	{
		try
		{
			new ExportKdsDataTask().start();
		}
		catch (Exception e)
		{
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	public void setParentController(KdsExpertModuleController parent)
	{
		this.parentController = parent;
	}

	/**
	 * Called by the module controller. It requires initialize to have run, because both buttons
	 * are FXML-injected.
	 */
	public void setButtonsDisable(boolean disable)
	{
		readKdsButton.setDisable(disable);
		exportButton.setDisable(disable);
	}

	private void initKdsClientTable()
	{
		try
		{
			FXMLLoader loader = FxLoader.loadFxml(TABLE_FXML);

			kdsClientsTitlePane = loader.getRoot();
			kdsClientsTableController = loader.getController();
			vBox.getChildren().add(kdsClientsTitlePane);
		}
		catch (EsysException e)
		{
			// If the initialization of the table fails, this is an unexpected bug.
			FxExceptionHandler.handle(e);
		}
	}

	private void initKdsMasterTable()
	{
		try
		{
			FXMLLoader loader = FxLoader.loadFxml(TABLE_FXML);

			kdsMasterTitlePane = loader.getRoot();
			kdsMasterTableController = loader.getController();
			vBox.getChildren().add(kdsMasterTitlePane);
		}
		catch (EsysException e)
		{
			// If the initialization of the table fails, this is an unexpected bug.
			FxExceptionHandler.handle(e);
		}
	}

	private void initKdsMasterComponentsTable()
	{
		try
		{
			FXMLLoader loader = FxLoader.loadFxml(TABLE_FXML);

			kdsMasterComponentsTitlePane = loader.getRoot();
			kdsMasterComponentsTableController = loader.getController();
			vBox.getChildren().add(kdsMasterComponentsTitlePane);
		}
		catch (EsysException e)
		{
			// If the initialization of the table fails, this is an unexpected bug.
			FxExceptionHandler.handle(e);
		}
	}

	/**
	 * Every row is cast to KdsDataObservable, which holds because getObservable wraps each KdsData
	 * that way. The ID columns show getKdsIdHex and getEcuUid. Key columns turn the key bytes into
	 * text with HexUtils.byteArrayToHexString. A null column argument means the table has no such
	 * column.
	 */
	private void initColumns(TableColumn<ICommonFxItem, String> kdsIdColumn,
			TableColumn<ICommonFxItem, String> kdsEcuUIdColumn,
			TableColumn<ICommonFxItem, String> ownPublicKeyColumn,
			TableColumn<ICommonFxItem, String> pairedPublicKeyColumn)
	{

		kdsIdColumn.setCellValueFactory(cellData -> new SimpleStringProperty(
				((KdsDataObservable) cellData.getValue()).getKdsIdHex()));

		kdsEcuUIdColumn.setCellValueFactory(cellData -> new SimpleStringProperty(
				((KdsDataObservable) cellData.getValue()).getEcuUid()));

		if (ownPublicKeyColumn != null)
		{
			ownPublicKeyColumn.setCellValueFactory(cellData -> new SimpleStringProperty(
					HexUtils.byteArrayToHexString(((KdsDataObservable) cellData.getValue()).getPublicKey())));
		}

		if (pairedPublicKeyColumn != null)
		{
			pairedPublicKeyColumn.setCellValueFactory(
					cellData -> new SimpleStringProperty(
							HexUtils.byteArrayToHexString(((KdsDataObservable) cellData.getValue()).getPublicKeyPaired())));
		}
	}

	/**
	 * The task framework runs beforeDoActionPerformed, then performAction, then
	 * afterDoActionPerformed. This inner class fills the outer tab's table controllers directly.
	 */
	private class ReadKdsTask extends AbstractFxProgressTask
	{

		private final Object[] log = new Object[] { "READ_KDS_DATA" };

		public ReadKdsTask()
		{
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException
		{
			parentController.getMonitor().beginTask("L001", log);
			// Runs after the L001 progress entry, so the connection check happens before any data
			// is read.
			PsdzConnection.checkConnection();
		}

		@Override
		protected void afterDoActionPerformed()
		{
			parentController.getMonitor().beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException
		{
			// A new ReadKdsLogic is created for each run and reports to the parent's monitor.
			ReadKdsLogic readKdsLogic = new ReadKdsLogic(parentController.getMonitor());

			List<KdsData> kdsDataClient = readKdsLogic.readKdsClientKeys();
			// Each table is replaced as soon as its list is read. If a later read throws, the
			// tables already filled keep their new data.
			kdsClientsTableController.setItems(getObservable(kdsDataClient));

			List<KdsData> kdsDataMaster = readKdsLogic.readKdsMasterKey();
			kdsMasterTableController.setItems(getObservable(kdsDataMaster));

			List<KdsData> kdsDataMasterComponent = readKdsLogic.readKdsMasterComponentsKeys();
			kdsMasterComponentsTableController.setItems(getObservable(kdsDataMasterComponent));

			return Worker.State.SUCCEEDED;
		}

		/**
		 * Wraps each KdsData in a KdsDataObservable for the table; an empty list gives an empty
		 * table.
		 */
		private ObservableList<ICommonFxItem> getObservable(List<KdsData> kdsDataMaster)
		{
			ObservableList<ICommonFxItem> observableArrayList = FXCollections.observableArrayList();
			for (KdsData kdsData : kdsDataMaster)
			{
				observableArrayList.add(new KdsDataObservable(kdsData));
			}

			return observableArrayList;
		}
	}

	/**
	 * Follows the same before, perform and after steps as ReadKdsTask, but exports whatever the
	 * tables currently hold instead of reading the device.
	 */
	private class ExportKdsDataTask extends AbstractFxProgressTask
	{
		private final Object[] log = new Object[] { "EXPORT_KDS_DATA" };

		
		/**
		 * Set in beforeDoActionPerformed and read in performAction, so it depends on that call
		 * order; it starts as false.
		 */
		boolean tablesEmpty = false;
		
		public ExportKdsDataTask()
		{
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException
		{
			parentController.getMonitor().beginTask("L001", log);
			PsdzConnection.checkConnection();
			
			// True only if all three tables are empty. For example, two client rows and two empty
			// tables give false, and the export runs with two empty lists.
			tablesEmpty =  kdsClientsTableController.isEmpty() &&
						   kdsMasterTableController.isEmpty() &&
						   kdsMasterComponentsTableController.isEmpty();
		}

		@Override
		protected void afterDoActionPerformed()
		{
			parentController.getMonitor().beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException
		{
			if (tablesEmpty) {
				// Reports message C713 through the monitor instead of exporting. The commons
				// Messages class is written out in full because the plain name refers to the gui
				// Messages import.
				parentController.getMonitor().beginTask(com.torvatec.esys.commons.Messages.getString("C713"));
			} else {
			
			List<KdsData> kdsClients = kdsClientsTableController.getAllItems();
			List<KdsData> kdsMaster = kdsMasterTableController.getAllItems();
			List<KdsData> kdsMasterComponents = kdsMasterComponentsTableController.getAllItems();

			// Uses the parent's shared KdsLogic, which is created here if the standard tab has not
			// created it yet.
			parentController.getLogic().exportToCsv(kdsClients, kdsMaster, kdsMasterComponents);
			}

			return Worker.State.SUCCEEDED;
		}

	}
}
