package com.torvatec.esys.gui.tal.talfilter.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterTableModel;
import com.torvatec.esys.gui.tal.talfilter.view.DialogSwDeploySettings;
import com.torvatec.esys.gui.tal.talfilter.view.TalFilterFilesView;
import com.torvatec.esys.gui.tal.talfilter.view.TalFilterSettingsView;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Controller for TalFilter view that makes use of abstract controller.
 * 
 */
public class TalFilterController extends AbstractTableController implements IModuleController {

	private final TalFilterFilesView talFilterSelectionView;

	@SuppressWarnings("unused")
	private final DialogSwDeploySettings dialogFilterSettings = null;

	/** Reference to the talFilterView */
	private TalFilterSettingsView talFilterSettingsView;
	
	private final SvtLogic	svtLogic;
	
	private final DefaultFileHandlingController	fhcSvt;

  private final Component moduleView;

	/**
	 * Constructor of calls super constructor of {@link AbstractTableController}.
	 * @see AbstractTableController
	 */
	public TalFilterController(Frame frame) {
		// The superclass constructor must leave talFilterSettingsView set before the constructor
		// uses it below, because createTableView is the only place that assigns it. The field must
		// not get an initializer: an initializer runs after super() returns and would overwrite a
		// value set during it.
		super(frame);
		talFilterSelectionView = new TalFilterFilesView(frame);
		svtLogic = new SvtLogic();
		// The SVT has its own file handling, separate from the TalFilter file handling that comes
		// from the superclass. The generated filter is built from whatever SVT this controller has
		// loaded.
		fhcSvt = new SvtFileHandlingController(svtLogic, TSVT.class, "SVT");
		talFilterSelectionView.setControllerFileHandling(getControllerFileHandling(), fhcSvt);
		// Generating a filter needs an open SVT, so this action stays disabled until execute sees
		// one open.
		talFilterSelectionView.getActionGenerateFilter().setEnabled(false);
		talFilterSelectionView.setController(this);
		talFilterSettingsView.setFileHandlingSupport(talFilterSelectionView.getFileHandlingSupport());
		// After each SVT file operation, this controller gets a call to execute with
		// EP_POST_EXECUTE, which keeps the generate action in step with the SVT state.
		fhcSvt.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		moduleView = talFilterSelectionView.addBottom(talFilterSettingsView, 0.0, true);
	}

	/**
	 * Offers the file handling actions for the menu.
	 * 
	 * @see com.torvatec.esys.gui.IModuleController#extendMenu()
	 */
	@Override
	public Action[][] extendMenu() {
		FileHandlingSupport fileSuppport = getControllerFileHandling().getFileHandlingSupport();
		return new Action[][] { 
				{ fileSuppport.getActionNew(), fileSuppport.getActionOpen(), fileSuppport.getActionOpenRecent(),
						fileSuppport.getActionClose(), null, fileSuppport.getActionSave(),
						fileSuppport.getActionSaveAs() } };
	}

	/**
	 * Hook to connect {@link TalFilterController} to the corresponding
	 * {@link TalFilterSettingsView} to a specific {@link TalFilterSettingsView}.
	 * 
	 * @see com.torvatec.esys.gui.AbstractTableController#createTableView(java.awt.Frame,
	 *      java.lang.String)
	 */
	@Override
	protected AbstractTableView createTableView(final Frame frame, final String title) {
		talFilterSettingsView = new TalFilterSettingsView(frame);
		return talFilterSettingsView;
	}

	/**
	 * Hook to support {@link TalFilterLogic} for TalFilter in the
	 * {@link TalFilterController}.
	 * 
	 * @see com.torvatec.esys.gui.AbstractTableController#createLogic()
	 */
	@Override
	protected ILogicXml createLogic() {
		return new TalFilterLogic();
	}

	/**
	 * Hook to support the {@link Talfilter} to the {@link TalFilterController}.
	 * 
	 * @see com.torvatec.esys.gui.AbstractTableController#getModelType()
	 */
	@Override
	protected Class<?> getModelType() {
		return Talfilter.class;
	}

	/**
	 * Hook to support the {@link TalFilterTableModel} to the {@link TalFilterController}.
	 * 
	 * @see com.torvatec.esys.gui.AbstractTableController#getTableModelType()
	 */
	@Override
	protected Class<?> getTableModelType() {
		return TalFilterTableModel.class;
	}

	/**
	 * Hook to support the data folder for the schemas to the
	 * {@link TalFilterController}.
	 * 
	 * @see com.torvatec.esys.gui.AbstractTableController#getDataDirectory()
	 */
	@Override
	protected String getDataDirectory() {
		return "TalFilter";
	}
	
	/**
	 * Other extension points are ignored. The generate action is enabled exactly while an SVT file
	 * is open, including after it is closed again.
	 */
	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			if (fhcSvt.isFileOpen()) {
				talFilterSelectionView.getActionGenerateFilter().setEnabled(true);
			} else {
				talFilterSelectionView.getActionGenerateFilter().setEnabled(false);
			}
		}
	}

	/**
	 * Returns the svt as a Ecu - list for further processing and
	 * filter creation.
	 * @return List of ecu's in the svt
	 */
	private List<TStandardSVT.Ecu> getEcuListFromSvt() {
		if(svtLogic == null) {
			return null;
		}
		// The model is read from the SVT file handler's logic. Returns null when no SVT is loaded.
		TSVT svtModel = (TSVT)fhcSvt.getLogic().getModel();
		if(svtModel == null) {
			return null;
		}
		return(svtModel.getStandardSVT().getEcu());
	}
	
	/**
	 * Returns the physical offset of the first diagnostic address of
	 * each Ecu in the svt.
	 * 
	 * @return List of Ecu's diagnostic Addresses, or null if no svt is loaded
	 */
	private List<Short> getAdressListFromSvt() {
		List<TStandardSVT.Ecu> ecuList = getEcuListFromSvt();
		if(ecuList == null) {
			return null;
		}
		List<Short> diagAdrList = new ArrayList<Short>();
		for (TStandardSVT.Ecu e : ecuList) {
			// Only the physical offset of the first diagnostic address is used. An ECU whose
			// address list is empty makes get(0) throw. ECUs sharing an offset give repeated
			// entries.
			short diagAdr = e.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset();
			diagAdrList.add(new Short(diagAdr));
		}
		return diagAdrList;
	}
	
  /**
   * Any open filter is closed first so that the generated one replaces it. When no SVT is loaded,
   * the address list passed on is null.
   */
  @Override
  public void generateNewTable() throws EsysException {
		if(getControllerFileHandling().isFileOpen()) {
			getControllerFileHandling().close();
		}
		((TalFilterLogic)getLogic()).generateTalfilter(getAdressListFromSvt());
		// Runs after generateTalfilter, so the logic already holds the new model when it is
		// opened.
		getControllerFileHandling().openGenerated();
	}

	/**
	 * Set-all columns change the whole row. Every other editable column opens the swDeploy dialog.
	 */
	@Override
	public void clickOnButton(int row, int column) {
		TalFilterTableModel tableModel = (TalFilterTableModel) getTable().getModel();
		// determine which column contains the button that is clicked
		if (tableModel.columnContainsSetAllButton(column)) {
			tableModel.setRowToState(row, tableModel.getTalFilterStatusFromColumn(column));
			updateContent();
		} else {
			// The dialog receives this entry, and on OK the same object is written back. Any other
			// result leaves the row unchanged.
			TalFilterModelUtils.SwDeployEntry filterSettings = tableModel.getSwDeployEntry(row);
			DialogSwDeploySettings dlg = new DialogSwDeploySettings(talFilterSettingsView.getFrame(), filterSettings);
			dlg.setVisible(true);
			try {
				if (dlg.getResult() == JOptionPane.OK_OPTION) {
					tableModel.setSwDeployEntry(row, filterSettings);
					updateContent();
					tableModel.fireTableDataChanged();
				}
			} catch (UserCanceledException e) {
				// A cancel is only printed; the table is not touched.
				e.printStackTrace();
			}
		}

	}

  @Override
  public Component getView() {
    return moduleView;
  }
}
