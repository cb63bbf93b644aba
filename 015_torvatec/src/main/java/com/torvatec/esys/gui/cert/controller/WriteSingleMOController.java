/*
 * Drives a table where each row holds an ECU memory object: a load button reads a file into the
 * row, and a write button sends that row's object to the ECU through CertLogic. The constructor
 * wires up the view that createTableView built. Row data lives in a WriteMemObjectTableModel,
 * which getTableModel caches in tableModel. The cache is cleared whenever a new model is installed
 * or the open extension point fires, so later clicks read the table's current model. A write needs
 * a row with a loaded file; otherwise it ends with error G220.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrWriteSingleMOController;
import com.torvatec.esys.gui.cert.CertManagementFileUtils;
import com.torvatec.esys.gui.cert.WriteMOsValueObject;
import com.torvatec.esys.gui.cert.model.WriteMemObjectTableModel;
import com.torvatec.esys.gui.cert.view.WriteSingleMOView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Main controller for write memory object.
 */
public class WriteSingleMOController extends AbstractTableController
{

	/**
	 * Assigned only in createTableView; the field has no initializer, so a value set while the
	 * superclass constructor runs is kept.
	 */
	private WriteSingleMOView writeSingleMOView;
	private final Component tabView;
	/**
	 * Set built for the latest write; it holds at most one object and resetTableData empties it.
	 */
	private Set<SecurityMemoryObjectEto> pCertificates;
	/**
	 * Folder the next file dialog starts in; it falls back to the default cert path on the first
	 * load.
	 */
	private File currentDirectory;
	/**
	 * Cached table model; null means getTableModel must fetch it from the table again.
	 */
	private WriteMemObjectTableModel tableModel;
	private final CertLogic certLogic;

	/**
	 * @param frame parent frame
	 * @param certLogic {@link CertLogic}
	 */
	public WriteSingleMOController(final Frame frame, CertLogic certLogic) throws EsysException
	{
		super(frame);
		// Relies on the superclass constructor having called createTableView, which fills
		// writeSingleMOView before this line runs.
		this.writeSingleMOView.setController(this);
		this.certLogic = certLogic;
		// This component is what getView returns and what the file dialog and error dialog are
		// parented to.
		tabView = writeSingleMOView.addBottom(writeSingleMOView, 0d, true);

		// Registers the tab and the view under fixed keys so setGuiNames can name them.
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrWriteSingleMOController.Views.TAB_VIEW, tabView);
		usedViews.put(NameMngrWriteSingleMOController.Views.WRITE_SINGLE_MO_VIEW, writeSingleMOView);

		setGuiNames(usedViews, this);
	}

	public Component getView()
	{
		return this.tabView;
	}

	public void setTableDataSource(final List<EcuIdentifierCert> tableDataSource)
	{
		// Installing a new model makes the cached one stale, so the cache is dropped right after.
		writeSingleMOView.getTable().setModel(WriteMemObjectTableModel.createTableModel(tableDataSource));
		tableModel = null;
		writeSingleMOView.initColumnWidth();
	}

	/**
	 * Creates the view for writing a single memory object.
	 */
	@Override
	protected AbstractTableView createTableView(Frame frame, String dataDirectoryIcon)
	{
		writeSingleMOView = new WriteSingleMOView(frame);
		return this.writeSingleMOView;
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
	{
		if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param))
		{
			// Opening data may replace the table's model, so the cache is dropped and fetched
			// again on next use.
			tableModel = null;
		}
	}

	@Override
	protected ILogicXml createLogic()
	{
		return new SvtLogic();
	}

	@Override
	protected Class<?> getModelType()
	{

		return TSVT.class;
	}

	@Override
	public void generateNewTable() throws EsysException
	{
		// may be skipped
	}

	/**
	 * to override the data directory
	 */
	@Override
	protected String getDataDirectory()
	{
		return "SVT";
	}

	/**
	 * to override the table model
	 *
	 * @return class of the table model used by this controller
	 */
	@Override
	protected Class<?> getTableModelType()
	{
		return WriteMemObjectTableModel.class;
	}

	@Override
	public void clickOnButton(int row, int column)
	{

		try {
			// The column picks the action: the load column opens a file, and the write column
			// checks the connection and then writes; other columns do nothing. Any EsysException
			// goes to the shared error handler.
			if (getTableModel().columnContainsLoadButton(column)) {
				// Write memory object file to Java Data.
				openCertFile(row);
			} else if (getTableModel().columnContainsWriteButton(column)) {

				PsdzConnection.checkConnection();

				startWriteMemoryObjects(row);
			}
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
		}
	}

	private void startWriteMemoryObjects(int row) throws EsysException
	{
		// Example: a write click on row 2 with no file loaded there yields an empty set, so G220
		// is printed and thrown before CertLogic is asked to write.
		pCertificates = generateCertificates(row);

		if (pCertificates.isEmpty()) {
			EsysAppException appec = new EsysAppException("G220");
			certLogic.printStatus(Messages.getString("G220"));
			throw appec;
		}

		certLogic.startWriteCertMemoryObjects(pCertificates);
	}

	/**
	 *
	 * Opens a memory object file and stores its content in the given row.
	 *
	 */
	private void openCertFile(int row)
	{
		if (Objects.isNull(currentDirectory)) {
			currentDirectory = CertFileNameUtils.getDefaultFilePath();
		}

		File file = CertManagementFileUtils.openAnyFile(currentDirectory, tabView);

		// A missing file shows error G280 with its absolute path and leaves both the row and
		// currentDirectory unchanged.
		if (file.exists()) {
			try {
				StringBuilder serial = EsysFileUtils.readFile(file);
				// tableModel is read directly because clickOnButton has already filled it through
				// getTableModel; file and content go to the same row index, and only that row is
				// repainted.
				tableModel.getTableData().getFilenames().set(row, file);
				tableModel.getTableData().getMemObjSerializedString().set(row, serial.toString());
				tableModel.fireTableRowsUpdated(row, row);
			} catch (Exception e) {
				EsysFactory.createErrorHandler().handle(e);
			}
			// Runs even when reading failed, so the next dialog opens in that file's folder.
			currentDirectory = file.getParentFile();
		} else {
			JOptionPane.showMessageDialog(tabView, Messages.getString("G280", new Object[]
			{ file.getAbsolutePath() }, 2), Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private Set<SecurityMemoryObjectEto> generateCertificates(int row) throws PsdzException
	{
		Set<SecurityMemoryObjectEto> certificateSET = new HashSet<>();
		WriteMOsValueObject tableData = getTableModel().getTableData();

		SecurityMemoryObjectEto certObject = new SecurityMemoryObjectEto();

		// A row counts only if the filenames list reaches it and holds a file there; that row's
		// ECU, current cert type and loaded text then fill the single object.
		if ((tableData.getFilenames().size() > row) && (Objects.nonNull(tableData.getFilenames().get(row)))) {
			certObject.setEcu(tableData.getMemObjEcuList().get(row).getEcuIdentifier().createPsdzCtoObject());
			certObject.setType(SecurityMemoryObjectTypeEto.parseFromInt(tableData.getActualCertType(row).getNumericalValue()));
			certObject.setSerializedCertificate(tableData.getMemObjSerializedString().get(row));
			certificateSET.add(certObject);
		}

		return certificateSET;
	}

	/**
	 * Lazily caches the model from the table. It is reset to null on EP_PARAM_EXECUTE_OPEN and by
	 * setTableDataSource.
	 */
	private WriteMemObjectTableModel getTableModel()
	{
		if (Objects.isNull(tableModel)) {
			tableModel = (WriteMemObjectTableModel) getTable().getModel();
		}
		return tableModel;
	}

	public void resetTableData()
	{
		// Does nothing until the model has been cached; after that it empties the last write set
		// and the row lists of the table data.
		if (Objects.nonNull(tableModel)) {
			if (Objects.nonNull(pCertificates)) {
				pCertificates.clear();
			}

			if (Objects.nonNull(getTableModel().getTableData())) {
				getTableModel().getTableData().resetList();
			}
		}
	}

}
