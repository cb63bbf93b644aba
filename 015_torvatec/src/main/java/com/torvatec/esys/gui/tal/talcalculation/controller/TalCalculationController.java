package com.torvatec.esys.gui.tal.talcalculation.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talcalculation.NameMngrTalCalculationController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.esys.gui.svt.update.controller.SvtUpdateController;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitController;
import com.torvatec.esys.gui.tal.talcalculation.view.TalCalcPanel;
import com.torvatec.esys.gui.tal.talcalculation.view.TalCalcTalFilterPanel;
import com.torvatec.esys.gui.tal.talcalculation.view.TalCalculationView;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * TalCalculationController - Controller for creating Tal files.
 */
public class TalCalculationController extends AbstractControllerTA implements IModuleController, IExtensionCommand,
		ITalCalculationController {

	/** Named view of the module element that has to be part of the GUI. */
	private final Component moduleView;

	/** Associated fa controller. */
	private final FalController falController;

	/** Associated fp controller. */
	private final FpController fpController;

	/** Associated SWL cockpit controller. */
	private final SwlCockpitController swlCockpitController;

	/** SVT update controller. */
	private final SvtUpdateController svtUpdateController;

	/** SVT controller. */
	private final SvtCompareTalFilterController svtCompareController;

	/** File handling controller for the Tal file. */
	private final DefaultFileHandlingController talFileHandlingController;

	/** File handling controller for the TalFilter file. */
	private final DefaultFileHandlingController talFilterFileHandlingController;

	/** Tal calculation view. */
	private final TalCalcPanel talPanel;

	/** The tal logic. */
	private final TalLogic talLogic;

	/** Used for filtering SVT Soll with TalFilter while calculating Tal. */
	boolean bFilterSVTsoll = false;

	/**
	 * This is the parameter key for the File FA location.
	 */
	public static final String MODULE_PARAM_FILE_FA = "moduleparameter-file-fa";

	/**
	 * Constructor of TalCalculationController.
	 * 
	 * @param parent
	 *            The parent frame for error, warning, information or question
	 *            dialogs.
	 * @throws EsysException
	 *             Thrown if any logic or view fails.
	 */
	public TalCalculationController(final Frame parent) throws EsysException {
		// Builds the child controllers, wires their events to each other and to this controller,
		// and lays out the combined module view.
		falController = new FalController(parent);
		final FalView falView = (FalView) falController.getView();
		falView.setEditingSupport(null);
		falView.getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.TALCALCVIEW.getKey()));
		falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());
		falView.setDoubleClickActivatesFaEnabled(true);

		fpController = new FpController(parent);
		final FpView fpView = (FpView) fpController.getView();

		final FaFileNamePanel faFileNamePanel = new FaFileNamePanel(falView, falView.getFileHandlingSupport());
		final IReadWriteController falRwController = falController.createControllerReadWrite();
		faFileNamePanel.setController(falRwController);
		falView.setFileNamePanel(faFileNamePanel);

		svtCompareController = new SvtCompareTalFilterController(parent);
		final AbstractTreeView svtTreeView = (AbstractTreeView) svtCompareController.getView();
		svtTreeView.setEditingSupport(null);

		swlCockpitController = new SwlCockpitController();
		svtUpdateController = new SvtUpdateController();

		talLogic = new TalLogic();

		final TalCalculationView talControlsView = new TalCalculationView(parent);
		final SvtTargetView svtTargetView = talControlsView.getSvtTargetPanel();
		final SvtActualView svtActualView = talControlsView.getSvtActualPanel();
		final SvtCompareView.SvtFilterPanel svtFilterPanelView = talControlsView.getSvtFilterPanel();
		final TalCalcPanel talPanelView = talControlsView.getTalPanel();
		final TalCalcTalFilterPanel talFilterPanelView = talControlsView.getTalFilterPanel();

		talPanel = talPanelView;
		talPanel.setUseMirrorProtocolValueFromProperty();

		// Use the FileHandlingController of the SVT module.
		talControlsView.setControllerFileHandlingSvtActual(svtCompareController.getControllerActualSvt());
		talControlsView.setControllerFileHandlingSvtTarget(svtCompareController.getControllerTargetSvt());

		talFilterFileHandlingController = new DefaultFileHandlingController(new TalFilterLogic(), Talfilter.class,
				"TalFilter");

		// Both casts require the SVT compare controller to hand out
		// SvtFileHandlingCompareController instances. The actual SVT is read as IST, the target
		// SVT as SOLL.
		final IReadWriteController svtActualRwController = svtCompareController
				.createReadWriteController(
						(SvtCompareController.SvtFileHandlingCompareController) svtCompareController
								.getControllerActualSvt(),
						SVTVersion.SVT_IST);
		final IReadWriteController svtTargetRwController = svtCompareController
				.createReadWriteController(
						(SvtCompareController.SvtFileHandlingCompareController) svtCompareController
								.getControllerTargetSvt(),
						SVTVersion.SVT_SOLL);
		// Shares talLogic with the generate methods: a TAL computed into this logic is what
		// openTalGenerated then opens and saves.
		talFileHandlingController = new DefaultFileHandlingController(talLogic, Tal.class, "TAL");

		talControlsView.setControllerFileHandlingTalFilter(talFilterFileHandlingController);
		talControlsView.setControllerReadWriteSvtActual(svtActualRwController);
		talControlsView.setControllerReadWriteSvtTarget(svtTargetRwController);
		talControlsView.setControllerSvtCompare(svtCompareController);
		talControlsView.setControllerTalCalculation(this);
		talControlsView.setControllerFileHandlingTal(talFileHandlingController);
		talControlsView.setControllerSwlCockpit(swlCockpitController);
		talControlsView.setControllerSvtUpdate(svtUpdateController);

		svtCompareController.getControllerActualSvt().getFileHandlingSupport()
				.setModuleName(Messages.getLabel(ModuleId.TALCALCVIEW.getKey()));
		svtCompareController.getControllerTargetSvt().getFileHandlingSupport()
				.setModuleName(Messages.getLabel(ModuleId.TALCALCVIEW.getKey()));

		svtUpdateController.setFileHandlingSvtTarget(svtCompareController.getControllerTargetSvt());

		// The FA list sits above the SVT tree, with the FP view to its right and the TAL controls
		// to the right of the tree. The outermost component returned here is what getView hands to
		// the desktop.
		moduleView = falView.addBottom(svtTreeView, 1, false);
		falView.addRight(fpView, 0, false);
		svtTreeView.addRight(talControlsView, 1, true);
		svtTreeView.setMinimumSize(new Dimension(50, 200));
		svtTreeView.setPreferredSize(new Dimension(100, 200));
		falView.setMinimumSize(new Dimension(400, 60));
		falView.setPreferredSize(new Dimension(400, 80));
		fpView.setMinimumSize(new Dimension(100, 60));
		fpView.setPreferredSize(new Dimension(300, 80));

		// On FA activation this controller only refreshes the execution state; FP, SVT compare and
		// SWL cockpit react on their own.
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, svtCompareController);
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, swlCockpitController);
		// FA file events reach execute, which resets the FP panel and may activate a single FA.
		falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		swlCockpitController.registerExtension(ExtensionPoint.SVT_GENERATED, svtCompareController);
		swlCockpitController.registerExtension(ExtensionPoint.SVT_GENERATED, svtUpdateController);

		svtUpdateController.registerExtension(ExtensionPoint.PDX_LOADED, svtUpdateController);
		svtUpdateController.registerExtension(ExtensionPoint.SVT_UPDATED, svtCompareController);

		// Both SVT file controllers notify this controller so that TAL calculation stays enabled
		// only while both files are open. The target SVT also notifies the update controller.
		svtCompareController.getControllerActualSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		svtCompareController.getControllerTargetSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		svtCompareController.getControllerTargetSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE,
				svtUpdateController);

		talFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		talFilterFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		svtActualRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, svtCompareController);
		svtTargetRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, svtCompareController);

		// Setup of GUI names
		final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrTalCalculationController.Views.FA_PANEL, falView);
		usedViews.put(NameMngrTalCalculationController.Views.FA_FILE_NAME_PANEL, faFileNamePanel);
		usedViews.put(NameMngrTalCalculationController.Views.FP_PANEL, fpView);
		usedViews.put(NameMngrTalCalculationController.Views.SVT_TREE_VIEW, svtTreeView);
		usedViews.put(NameMngrTalCalculationController.Views.SVT_TARGET_VIEW, svtTargetView);
		usedViews.put(NameMngrTalCalculationController.Views.SVT_ACTUAL_VIEW, svtActualView);
		usedViews.put(NameMngrTalCalculationController.Views.SVT_FILTER_PANEL, svtFilterPanelView);
		usedViews.put(NameMngrTalCalculationController.Views.TAL_PANEL, talPanelView);
		usedViews.put(NameMngrTalCalculationController.Views.TAL_FILTER_PANEL, talFilterPanelView);
		usedViews.put(NameMngrTalCalculationController.Views.KIS_CALCULATION_VIEW, svtTargetView.getKisSelectionView());
		usedViews.put(NameMngrTalCalculationController.Views.SWL_COCKPIT_VIEW, svtTargetView.getSwlCockpitView());
		usedViews.put(NameMngrTalCalculationController.Views.SVT_UPDATE_PANEL, svtTargetView.getSvtUpdatePanel());

		super.setGuiNames(usedViews, this);
	}

	/**
	 * Execute. See {@link IExtensionCommand}
	 */
	@Override
	public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
			throws EsysException {

		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			// Sources are matched by identity, so only the exact controller instances registered
			// in the constructor trigger a branch.
			if ((source == svtCompareController.getControllerActualSvt()) || (source == svtCompareController.getControllerTargetSvt())) {
				enableTalCalculation();
			}
			else if (source == talFilterFileHandlingController) {
				// Opening a TalFilter switches off "ECUs from SVT", so the two ECU sources are
				// never active together. Closing the filter only resets it and leaves the option
				// as it is.
				if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)) {
					enableTalFilterProcessing();
					disableOptionEcusFromSvt();
				}
				else if (ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
					disableTalFilterProcessing();
				}
			}
			else if (source == talFileHandlingController) {
				enableTalExecution();
			}
			else if (source == falController.getControllerFileHandling()) {
				// Reset FpPanel
				if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
						|| ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
					fpController.resetFp();
				}
				// An FA is activated automatically only after open or save-as, and only when
				// containsSingleFa is true.
				if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
						|| ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS.equals(param)) {
					if (falController.containsSingleFa()) {
						falController.activateSingleFa();
					}
				}
			}
		}
		else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
			// Execution depends only on a saved TAL file, so FA activation just re-evaluates that.
			enableTalExecution();
		}

	}

	/**
	 * Enable Controls for calculation.
	 */
	private void enableTalCalculation() {
		// Calculation needs both the actual and the target SVT open; if either is missing, the
		// control is disabled.
		talPanel.setTalCalculationEnabled(areSvtsOpen());
	}

	/**
	 * Enable Controls for execution.
	 */
	private void enableTalExecution() {
		// A generated TAL that has not been saved yet leaves execution disabled.
		final boolean tal = talFileHandlingController.getSavedFile() != null;
		talPanel.setTalExectutionEnabled(tal);
	}

	/**
	 * Enable TalFilter processing, this will do the following:.
	 * <ul>
	 * <li>Give IST and SOLL SVT controller the Talfilter to check ecus.</li>
	 * </ul>
	 */
	private void enableTalFilterProcessing() {
		// The TalFilter logic's model must be a Talfilter, or this cast fails.
		svtCompareController.setTalFilter((Talfilter) talFilterFileHandlingController.getLogic().getModel());
	}

	/**
	 * Disable TalFilter processing, this will do the following:.
	 * <ul>
	 * <li>Disable TalFilter input TalFilter to IST and SOLL SVT controller.</li>
	 * </ul>
	 */
	private void disableTalFilterProcessing() {
		svtCompareController.resetTalFilter();
	}

	/**
	 * Are SVTs open.
	 * 
	 * @return true, if successful
	 */
	private boolean areSvtsOpen() {
		return svtCompareController.getControllerActualSvt().isFileOpen()
				&& svtCompareController.getControllerTargetSvt().isFileOpen();
	}

	/**
	 * Returns named view of module element that has to be part of the GUI.
	 * 
	 * @return Named view of module element that has to be part of the GUI.
	 */
	@Override
	public final Component getView() {
		return moduleView;
	}

	/**
	 * Returns actions for toolbar of owning main frame, if extension is necessary.
	 * 
	 * @return List of actions for toolbar of owning main frame or <code>null</code>.
	 */
	@Override
	public final Action[] extendToolbar() {
		// null means the desktop adds no toolbar actions for this module.
		return null;
	}

	/**
	 * Returns actions for main menu bar of owning main frame, if extension is necessary.
	 * 
	 * @return List of actions for main menu bar of owning main frame or <code>null</code>.
	 */
	@Override
	public final Action[][] extendMenu() {
		return null;
	}

	/**
	 * Is called by desktop, if TAL module is activated.
	 * 
	 * @param params
	 *            Map of parameters provided as input from the desktop.
	 * @throws EsysException
	 *             Thrown if any GUI component cannot be refreshed.
	 */
	@Override
	public final void prepareModule(final Map params) throws EsysException {
		// Re-reads every file this module shows, in case another module changed it while this one
		// was inactive.
		falController.getControllerFileHandling().checkRefresh();
		svtCompareController.getControllerActualSvt().checkRefresh();
		svtCompareController.getControllerTargetSvt().checkRefresh();
		talFilterFileHandlingController.checkRefresh();
		talFileHandlingController.checkRefresh();
	}

	/**
	 * @return Associated Fa Controller.
	 */
	final FalController getFalController() {
		return falController;
	}

	/**
	 * @return Associated SVT compare controller.
	 */
	final SvtCompareController getSvtCompareController() {
		return svtCompareController;
	}

	/**
	 * Closes the TalFilter file and sets the "Option: ECUs from SVT" to true.
	 * 
	 * @throws EsysException
	 */
	public void enableOptionEcusFromSvt() throws EsysException {
		// Closing the TalFilter first keeps the two ECU sources exclusive. The flag is kept equal
		// to the checkbox state and is passed to every TAL calculation.
		talFilterFileHandlingController.close();
		if (!talPanel.getJCheckBoxECUausSVT().isSelected()) {
			talPanel.getJCheckBoxECUausSVT().setSelected(true);
		}
		bFilterSVTsoll = true;
	}

	/**
	 * Sets the "Option: ECUs from SVT" back to false.
	 */
	public void disableOptionEcusFromSvt() {
		if (talPanel.getJCheckBoxECUausSVT().isSelected()) {
			talPanel.getJCheckBoxECUausSVT().setSelected(false);
		}
		bFilterSVTsoll = false;
	}

	/**
	 * Generate tal.
	 * 
	 * @param monitor
	 *            IProgressMonitor the progress monitor
	 * @throws EsysException
	 *             the esys exception
	 */
	@Override
	public final void generateTal(final IProgressMonitor monitor) throws EsysException {
		// No TalFilter file may be open. Unlike the ID backup and restore paths, this path passes
		// the filter model on unchanged, even if it is null.
		final TALFilter talFilterModel = ((TalFilterLogic) talFilterFileHandlingController.getLogic())
				.getModelAsPsdz();
		// Read at generation time; closeModule stores the same checkbox value in the properties.
		boolean useMirrorProtocol = talPanel.isMirrorProtocolActivated();
		TalCalcConfig config = new TalCalcConfig(svtCompareController.getControllerActualSvt().getLogic(),
				svtCompareController.getControllerTargetSvt().getLogic(), bFilterSVTsoll, talFilterModel,
				useMirrorProtocol);

		talLogic.generateTal(config);

		talFileHandlingController.openTalGenerated();
	}

	/* *************************************************************** */
	/* IDRESTORE / BACKUP */
	/* *************************************************************** */

	/**
	 * @throws EsysException
	 * @see com.torvatec.esys.gui.tal.talcalculation.controller.ITalCalculationController#generateIDBackupTal(com.torvatec.esys
	 *        .domain.IProgressMonitor)
	 */
	@Override
	public void generateIDBackupTal(IProgressMonitor monitor) throws EsysException {
		// Without an open TalFilter, an empty TALFilter is used because the ID backup step needs a
		// filter object.
		TALFilter talFilterModel = ((TalFilterLogic) talFilterFileHandlingController.getLogic())
				.getModelAsPsdz();
		if (talFilterModel == null) {
			talFilterModel = new TALFilter();
		}

		// The mirror protocol is always off here. The normal TAL is computed first, and the backup
		// is derived from it in the same logic.
		TalCalcConfig talCalcConfig = new TalCalcConfig(svtCompareController.getControllerActualSvt().getLogic(),
				svtCompareController.getControllerTargetSvt().getLogic(), bFilterSVTsoll, talFilterModel, false);
		talLogic.generateTal(talCalcConfig);

		talLogic.generateIDBackup(null, talFilterModel);

		talFileHandlingController.openIdrTalGenerated();

	}

	/**
	 * @param backupData
	 * @throws EsysException
	 * @see com.torvatec.esys.gui.tal.talcalculation.controller.ITalCalculationController#generateIDRestoreTal(com.torvatec.esys
	 *        .domain.IProgressMonitor, java.io.File)
	 */
	@Override
	public void generateIDRestoreTal(IProgressMonitor monitor, File backupData) throws EsysException {
		TALFilter talFilterModel = ((TalFilterLogic) talFilterFileHandlingController.getLogic())
				.getModelAsPsdz();
		if (talFilterModel == null) {
			talFilterModel = new TALFilter();
		}

		TalCalcConfig talCalcConfig = new TalCalcConfig(svtCompareController.getControllerActualSvt().getLogic(),
				svtCompareController.getControllerTargetSvt().getLogic(), bFilterSVTsoll, talFilterModel, false);
		talLogic.generateTal(talCalcConfig);

		// The backup file provided by the caller is the data the restore TAL is built from.
		talLogic.generateIDRestore(backupData, talFilterModel);

		talFileHandlingController.openIdrTalGenerated();

	}

	/**
	 * Open tal processing.
	 * 
	 * @param monitor
	 *            IProgressMonitor the monitor
	 * @throws EsysException
	 *             the esys exception
	 */
	@Override
	public final void openTalProcessing(IProgressMonitor monitor) throws EsysException {
		// Both files are checked for changes made by another module before being handed to TAL
		// processing.
		final DefaultFileHandlingController fa = falController.getControllerFileHandling();
		fa.checkFileChangedByAnotherModule();

		talFileHandlingController.checkFileChangedByAnotherModule();

		final Map params = new HashMap();
		if (fa.isFileOpen()) {
			// An FA that is open but not yet on disk is saved via Save As, with a module-specific
			// dialog title, so the processing module receives a file path.
			if (!fa.isFileExisting()) {
				final FileHandlingSupport support = fa.getFileHandlingSupport();
				support.getFileChooserSave().setDialogTitle(
						Messages.getString("TalCalculationController.fileChooser.save.title"));
				((AbstractView.AbstractGuiAction) support.getActionSaveAs()).actionPerformedWithinAction(null, monitor);
			}
			params.put(MODULE_PARAM_FILE_FA, fa.getSavedFile());
		}

		// The TAL's saved file may be null if the TAL was never saved; it is passed on as it is.
		params.put("file", talFileHandlingController.getSavedFile());
		EsysController.openModule(ModuleId.TALPROCESSINGVIEW.getKey(), null, params);
	}

	/**
	 * @return the TAL file handling controller
	 */
	final DefaultFileHandlingController getTalFhController() {
		return talFileHandlingController;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void closeModule() throws EsysException {
		// Persists the mirror protocol option so it survives the module being closed.
		writeToProperties();
	}

	@Override
	public final TalLogic getTalLogic() {
		return talLogic;
	}

	/**
	 * Write to properties.
	 */
	public void writeToProperties() {
		// Stored as the text "true" or "false".
		PropertyManager.setProperty(
                "TalGeneration.param.useMirror", //$NON-NLS-1$
                Boolean.toString(talPanel.isMirrorProtocolActivated()));
    }
}
