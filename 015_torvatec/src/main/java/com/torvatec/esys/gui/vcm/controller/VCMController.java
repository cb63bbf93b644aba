/*
 * Builds one combined screen from a vehicle-order (FA) list editor, an FP editor, an SVT compare
 * view, a VIN pane, an I-level panel and a tab panel of file, master and backup views. It drives
 * reads and writes of FA, FP, VIN and I-level between the connection, the backup and files, and
 * most device operations first call PsdzConnection.checkConnection. The constructor registers this
 * controller for "CurrentFile" changes and for post-execute and FA-activated extension points.
 * execute and propertyChange then set the title info of each view from where its data came from,
 * and finally call enableActions. The faFpValid flag links these paths: each FA read clears it,
 * only opening a generated FP sets it, and FA+FP writes require it except in bike mode.
 */
package com.torvatec.esys.gui.vcm.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.TabbedView;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.vcm.NameMngrVCMController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareTreeNode;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.vcm.SVTExchangedTreeCellRenderer;
import com.torvatec.esys.gui.vcm.view.VCMBackupView;
import com.torvatec.esys.gui.vcm.view.VCMFileView;
import com.torvatec.esys.gui.vcm.view.VCMMasterView;
import com.torvatec.esys.gui.vcm.view.VCMVinPane;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class VCMController extends AbstractControllerTA implements IModuleController, IExtensionCommand {

	/**
	 * Title suffixes that tell the user where the data in a view came from; execute picks file,
	 * ECU, backup or generated, and the VIN methods pick ECU, master or backup.
	 */
	public static final String TITLE_INFO_FILE = Messages.getString("VCMController.treeview.titleinfo.file");
	public static final String TITLE_INFO_GEN = Messages.getString("VCMController.treeview.titleinfo.generated");
	public static final String TITLE_INFO_ECU = Messages.getString("VCMController.treeview.titleinfo.ecu");
	public static final String TITLE_INFO_BACKUP = Messages.getString("VCMController.treeview.titleinfo.backup");
	public static final String TITLE_INFO_MASTER = Messages.getString("VCMController.treeview.titleinfo.master");

	private Component moduleView;

	private FalController falController;
	private DefaultFileHandlingController falFhController;
	private DefaultFileHandlingController fpFhController;

	private DefaultFileHandlingController svtActualFhController;
	private DefaultFileHandlingController svtTargetFhController;

	private FileHandlingSupport falFhSupport;
	private FileHandlingSupport fpFhSupport;

	private FalView falView;
	private FpView fpView;
	private FpController fpController;
	private SvtCompareController svtCmpController;

	private SvtCompareView svtView;
	private VCMVinPane vcmVinPane;
	/**
	 * Created at field initialisation so it already exists when the constructor hands it to the
	 * I-level controller, which shares the same logic instance.
	 */
	private VCMLogic vcmLogic = new VCMLogic();
	private FalLogic falLogic;
	private FpLogic fpLogic;
	private SVTExchangedTreeCellRenderer svtRenderer;
	private VCMMasterView masterView;
	private IReadWriteController falRwController;
	private VCMBackupView backupView;
	/**
	 * True only after a generated FP has been opened for the current FA (see execute); any read of
	 * the FA and any closing of FA or FP resets it to false.
	 */
	private boolean faFpValid;

	private ITextViewController vinController;

	private VCMFileView fileView;

	private VCMControllerILevel controllerILevel;

	private VCMFileController vcmFileController;

	private VCMMasterController vcmMasterController;

	private VCMBackupController vcmBackupController;

	private Action actionCloseFal;
	private JButton buttonCloseFal;

	private Action actionCloseFp;
	private JButton buttonCloseFp;

	private static Logger logger = Logger.getLogger(VCMController.class);

	/**
	 * Order matters: the sub-controllers and views must exist before initNotification registers on
	 * them, before createModuleView places them, and before setIds names the parent containers
	 * that this layout step produces.
	 */
	public VCMController(Frame frame) {

		// I-Stufe Controller
		controllerILevel = new VCMControllerILevel(frame, vcmLogic, VCMId.VCM_ISTEP.getId());

		// FA Controller
		falController = new FalController(frame, Messages.getString("Fahrzeugauftrag.name"));
		falFhController = falController.getControllerFileHandling();
		falView = (FalView) falController.getView();

		falFhSupport = new FaFpFileHandlingSupport(falView, ModuleId.FAFPEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.VCMVIEW.getKey()), "xml");
		falFhController.setSupport(falFhSupport);
		falLogic = (FalLogic) falFhController.getLogic();
		falRwController = falController.createControllerReadWrite();
		// Passes null editing support, so the FA view in this screen gets no editing support
		// object.
		falView.setEditingSupport(null);

		// Replaces the FA tree renderer with ActiveTreeCellRenderer.
		falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());

		falFhSupport.setModuleName(Messages.getLabel(ModuleId.VCMVIEW.getKey()));

		// Relabels the shared activate action and its tooltip with the FA-activation texts used in
		// this screen.
		falView.getActionActivateFa().putValue(Action.NAME, Messages.getString("FaView.activateFA"));
		falView.getActionActivateFa().putValue(Action.SHORT_DESCRIPTION, Messages.getString("FaView.activateFAToolTip"));

		actionCloseFal = falFhSupport.getActionClose();
		// The close button is kept in a field so automation can name it later through
		// setNameCloseFalButton.
		actionCloseFal.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/torvatec/esys/gui/images/x16.gif"));
		buttonCloseFal = new JButton(actionCloseFal);
		falView.addJButtonToViewToolbar(buttonCloseFal);

		// FP Controller
		fpController = new FpController(frame);
		fpFhController = fpController.getControllerFileHandling();
		fpView = (FpView) fpController.getView();

		fpFhSupport = new FileHandlingSupport(fpView, ModuleId.FAFPEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.VCMVIEW.getKey()), "xml");

		fpFhController.setSupport(fpFhSupport);
		fpLogic = (FpLogic) fpFhController.getLogic();

		actionCloseFp = fpFhSupport.getActionClose();
		// Same close-button setup as for the FA view, named through setNameCloseFpButton.
		actionCloseFp.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/torvatec/esys/gui/images/x16.gif"));
		buttonCloseFp = new JButton(actionCloseFp);
		fpView.addJButtonToViewToolbar(buttonCloseFp);

		// SVT Controller
		svtCmpController = new SvtCompareController(frame, VCMId.VCM_SVT_HEADER.getId()) {

			@Override
			protected Class<?> getTreeNodeType() {
				return SvtCompareTreeNode.class;
			}
		};
		svtActualFhController = svtCmpController.getControllerActualSvt();

		// do not generate SVTist before read
		((SvtLogic) svtActualFhController.getLogic()).setGenerateSvtActualBeforeRead(false);

		svtTargetFhController = svtCmpController.getControllerTargetSvt();
		svtView = (SvtCompareView) svtCmpController.getView();
		// The file name panel and editing support of the SVT view are both set to null.
		svtView.setFileNamePanel(null);
		svtView.setEditingSupport(null);
		svtRenderer = new SVTExchangedTreeCellRenderer();
		// Starts with no exchanged-ECU list; readExchangedECUList fills it, and every post-execute
		// from an SVT file controller resets it to null.
		svtRenderer.setExchangedEcuList(null);
		svtView.getTree().setCellRenderer(svtRenderer);

		// TextControllerVin routes the pane's clear to setVin(null, null), which empties the VIN
		// and its title.
		vcmVinPane = new VCMVinPane(frame, "VIN"); //$NON-NLS-1$
		vinController = new TextControllerVin();
		vcmVinPane.setController(vinController);

		// Any change of the current FA or FP file reaches propertyChange, which recomputes the
		// enabled actions.
		falFhController.getChangeSupport().addPropertyChangeListener("CurrentFile", this);
		fpFhController.getChangeSupport().addPropertyChangeListener("CurrentFile", this);

		vcmFileController = new VCMFileController(frame, this);
		fileView = vcmFileController.getFileView();

		vcmMasterController = new VCMMasterController(frame, this);
		masterView = vcmMasterController.getMasterView();

		vcmBackupController = new VCMBackupController(frame, this);
		backupView = vcmBackupController.getBackupView();

		// The three tabs hold the file, master and backup views of the sub-controllers, in that
		// order.
		TabbedView controlView = new TabbedView(frame, VCMId.VCM_CONTROLL_VIEW.getId());
		controlView.setName(VCMId.VCM_CONTROLL_VIEW.getId());
		controlView.addNewTab(vcmFileController.getFileView(), Messages.getString("VCMController.tab.file")); //$NON-NLS-1$
		controlView.addNewTab(vcmMasterController.getMasterView(), Messages.getString("VCMController.tab.master")); //$NON-NLS-1$
		controlView.addNewTab(vcmBackupController.getBackupView(), Messages.getString("VCMController.tab.backup")); //$NON-NLS-1$

		initNotification();

		moduleView = createModuleView(controlView);

		setIds();

		// Maps automation view keys to the live components so setGuiNames can assign names, with
		// this controller registered as its own view.
		Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrVCMController.Views.FAL_VIEW, falView);
		usedViews.put(NameMngrVCMController.Views.FP_VIEW, fpView);
		usedViews.put(NameMngrVCMController.Views.SVT_VIEW, svtView);
		usedViews.put(NameMngrVCMController.Views.VCM_ISTUFE_VIEW, controllerILevel.getView());
		usedViews.put(NameMngrVCMController.Views.VCM_VINPANE_VIEW, vcmVinPane);
		usedViews.put(NameMngrVCMController.Views.VCM_CONTROLLER_VIEW, this);
		usedViews.put(NameMngrVCMController.Views.SVT_FILTER_PANEL, svtCmpController.getFilterPanel());
		setGuiNames(usedViews, this);
	}

	/**
	 * Names each view's parent container and the child at index 1 of that parent as its header;
	 * getComponent(1) throws ArrayIndexOutOfBoundsException if a parent has fewer than two
	 * children.
	 */
	private void setIds() {

		vcmVinPane.getParent().setName(VCMId.VCM_VIN.getId());
		vcmVinPane.getParent().getComponent(1).setName(VCMId.VCM_VIN_HEADER.getId());

		falView.getParent().setName(VCMId.VCM_FA.getId());
		falView.getParent().getComponent(1).setName(VCMId.VCM_FA_HEADER.getId());

		fpView.getParent().setName(VCMId.VCM_FP.getId());
		fpView.getParent().getComponent(1).setName(VCMId.VCM_FP_HEADER.getId());

		svtView.getParent().setName(VCMId.VCM_SVT.getId());
	}

	/**
	 * The module view consists of three panels<br>
	 * Within the first panel the fal-view and the tab-panel are present<br>
	 * The second and the third panel present the fp- and the svt-view<br>
	 * All objects are encapsulated in views<br>
	 * 
	 * +---------------------------------><br>
	 * | +---+ +-----+ +-----+ +-----+<br>
	 * | | | | | | | | |<br>
	 * | | | | | | | | |<br>
	 * | | | +-----+ +-----+ +-----+<br>
	 * | |BOT| | IL | | | |<br>
	 * | | | +-----+ +-----+ +-----+<br>
	 * | | | | Vin | | | |<br>
	 * | | | +-----+ +-----+ +-----+<br>
	 * v +---+<br>
	 * 
	 * @param controlView
	 *            tab panel containing master, backup and file view
	 */
	private Component createModuleView(AbstractView controlView) {

		// The component returned by the first addBottom becomes the root of the whole module and
		// is what getView hands out.
		Component c = falView.addBottom(controlView, 1.0d, true);
		falView.addRight(fpView, 0.0d, false);
		fpView.addRight(svtView, 0.0d, false);

		falView.addBottom(controllerILevel.getView(), 1.0d, true);
		fpView.addBottom(vcmVinPane, 1.0d, true);

		// Preferred sizes give the FP area more height (85) than the FA and SVT areas (50), and
		// the SVT area half their width.
		falView.setPreferredSize(new Dimension(200, 50));
		fpView.setPreferredSize(new Dimension(200, 85));
		svtView.setPreferredSize(new Dimension(100, 50));

		return c;

	}

	private void initNotification() {
		// The FP controller and this controller both listen for FA activation; execute responds to
		// it by calling activateFa(null) when an FA is activated while no FP file is open.
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);

		// only for this controller:
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);
		// Post-execute of all four file controllers comes back to execute, which uses the type of
		// the source's logic to tell FA, FP and SVT apart.
		falFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		fpFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		svtActualFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		svtTargetFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

	}

	@Override
	public final Action[] extendToolbar() {
		// Only the clear action of the file view is added to the toolbar.
		return new Action[] { fileView.getActionClear() };
	}

	@Override
	public final Action[][] extendMenu() {
		// The clear action forms the first menu group, and the second group is null.
		return new Action[][] { { fileView.getActionClear() }, null };
	}

	@Override
	public final void prepareModule(Map params) throws EsysException {
		falFhController.checkRefresh();
		fpFhController.checkRefresh();
		svtActualFhController.checkRefresh();
		svtTargetFhController.checkRefresh();
	}

	@Override
	public final void closeModule() throws EsysException {
		// nop
	}

	@Override
	public final Component getView() {
		return moduleView;
	}

	/**
	 * master true reads the VIN from the master and tags it TITLE_INFO_MASTER; false reads it from
	 * the backup and tags it TITLE_INFO_BACKUP.
	 */
	public void readVin(final boolean master) throws EsysException {
		PsdzConnection.checkConnection();

		if (master) {

			String vin = vcmLogic.readVINFromMaster();
			setVin(vin, TITLE_INFO_MASTER);

		} else {
			String vin = vcmLogic.readVINFromBackup();
			setVin(vin, TITLE_INFO_BACKUP);
		}
	}

	/**
	 * Null is turned into an empty VIN with no title. An empty string also counts as no VIN, but
	 * the given title is kept. For example, setVin(null, TITLE_INFO_ECU) shows "", clears the
	 * title, disables the pane's clear action and returns null. Every shown caller ignores the
	 * return value.
	 */
	private String setVin(String vin, String titleInfo) {
		String vinToSet = vin;
		String titleInfoToSet = titleInfo;

		if (vin == null) {
			vinToSet = ""; //$NON-NLS-1$
			titleInfoToSet = null;
		}

		// vin null or ""
		boolean noVin = "".equals(vinToSet); //$NON-NLS-1$

		vcmVinPane.setVin(vinToSet);
		vcmVinPane.setTitleInfo(titleInfoToSet);
		vcmVinPane.getActionClear().setEnabled(!noVin);
		// Runs on every VIN change because the VIN pane's content is one of the inputs to the
		// enabled state of the clear action.
		enableActions();

		// null is returned if no VIN was set
		if (noVin) {
			return null;
		} else {
			return vinToSet;
		}

	}

	/**
	 * After a successful update the VIN is read back from the backup and tagged as ECU data. On
	 * failure the backup VIN is still shown. If that read fails too, both exceptions are thrown
	 * together in one CommandExecutionException; otherwise the update exception is thrown again.
	 */
	public final void updateVINFromMaster() throws EsysException {
		try {
			vcmLogic.updateVINFromMaster();
		} catch (EsysException e) {
			// show the VIN from backup even if the update failed
			try {
				setVin(vcmLogic.readVINFromBackup(), TITLE_INFO_ECU);
			} catch (EsysException ex) {
				throw new CommandExecutionException(new EsysException[] { e, ex });
			}
			throw e; // throw original update-Exception
		}
		setVin(vcmLogic.readVINFromBackup(), TITLE_INFO_ECU);
	}

	/**
	 * Reads the FA from the device and shows the long VIN from the header of the activated FA.
	 * Outside bike mode it then reads the FP for the FA's series and opens it in the FP view. G007
	 * is thrown only after the views are updated, so a missing VIN still leaves the FA and FP
	 * loaded.
	 */
	public final void readVCMFaFpVin() throws EsysException {
		PsdzConnection.checkConnection();

		falRwController.read();
		TFzgAuftrag fa = falLogic.getActivated().getFa();
		String vin = fa.getHeader().getVinLong();
		setVin(vin, TITLE_INFO_ECU);

		if (!EsysFactory.getApp().isModeBike()) {
			DefaultFileHandlingController fpFh = fpController.getControllerFileHandling();
			fpLogic.readFp(fa.getStandardFA().getSeries());
			fpFh.openRead();
		}

		// An FP read from the device does not count as valid; only a generated FP sets the flag in
		// execute, so the FA+FP write stays disabled until then.
		setFaFpValid(false);
		enableActions();

		if (vin == null) {
			throw new EsysException("G007"); //$NON-NLS-1$
		}
	}

	/**
	 * Takes the VIN from the header of the activated FA, so an FA must already be read or opened.
	 */
	private void setVinFromFa(String titleInfo) throws EsysException {
		String vin = falLogic.getActivated().getFa().getHeader().getVinLong();
		setVin(vin, titleInfo);
	}

	/**
	 * Same as readVCMFaFpVin without the FP step; the flag is still cleared because the FP no
	 * longer matches a freshly read FA.
	 */
	public final void readVCMFa() throws EsysException {
		PsdzConnection.checkConnection();

		falRwController.read();
		setFaFpValid(false);
		setVinFromFa(TITLE_INFO_ECU);
	}

	/**
	 * Reads the FA first, so the VIN is set before the I-level is read.
	 */
	public final void readVCMFaVinIStufe() throws EsysException {
		// read fa
		readVCMFa();
		// read i-step
		controllerILevel.readVCMIStufe();
	}

	/**
	 * Loads the FA from the backup, closes the FP file, clears the flag and reopens the FA view so
	 * it shows the backup data. In bike mode the VIN is tagged as backup data; otherwise it is
	 * tagged as master data.
	 */
	public final void readBackupFa() throws EsysException {
		PsdzConnection.checkConnection();

		falLogic.readFaFromBackup();
		fpFhController.close();
		setFaFpValid(false);
		// refresh the fal-view
		DefaultFileHandlingController fh = falController.getControllerFileHandling();
		fh.openRead();
		if (EsysFactory.getApp().isModeBike()) {
			setVinFromFa(TITLE_INFO_BACKUP);
		} else {
			setVinFromFa(TITLE_INFO_MASTER);
		}
	}

	/**
	 * Central post-execute method that runs the post-execute extensions.
	 * 
	 * @param method
	 *            parameter passed to the extensions
	 * 
	 * @throws EsysException
	 */
	protected final void postExecute(Object method) throws EsysException {
		// Passes method to every extension registered for EP_POST_EXECUTE, with no source.
		executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null, method);
	}

	/**
	 * Auto-Save to Backup:<br>
	 * 
	 * @throws EsysException
	 * 
	 */
	public final void saveData() throws EsysException {

		// read fa
		readVCMFa();

		// read i-stufe
		controllerILevel.readVCMIStufe();

		// write fa to backup
		writeBackupFa();

		// write i-stufe to backup
		controllerILevel.writeBackupIStufe();

	}

	/**
	 * Auto-Restore from Backup:<br>
	 * 
	 * @param monitor
	 * 
	 * @throws EsysException
	 */
	public final void restoreData(IProgress monitor) throws EsysException {
		// readBackupFa has just cleared faFpValid. Outside bike mode, checkFaFp inside
		// writeVCMFaFp passes only if this activation leads to a generated FP being opened,
		// because that is the only path that sets the flag again. The node label "--" is the text
		// passed with the activated id.
		readBackupFa();
		controllerILevel.readBackupIStufe();
		TFaList.Id faId = falLogic.getActivated();
		falController.activateFa(new DefaultValidatingTreeNode(faId, "--"));
		writeVCMFaFp(monitor);
		controllerILevel.writeVCMIStufe();
	}

	/**
	 * Unlike writeVCMFaFp, this writes the FA with no check of faFpValid.
	 */
	public final void writeVCMFa(IProgress monitor) throws EsysException {
		PsdzConnection.checkConnection();

		falRwController.write(monitor);
	}

	public final void writeBackupFa() throws EsysException {
		PsdzConnection.checkConnection();

		falLogic.writeFaToBackup();
	}

	/**
	 * G059 is raised whenever no generated FP has been opened since the last FA read; in bike mode
	 * this check always passes.
	 */
	private void checkFaFp() throws EsysException {
		if (!isFaFpValid()) {
			throw new EsysAppException("G059"); //$NON-NLS-1$
		}
	}

	/**
	 * The validity check comes before the connection check, and the FA is written before the FP.
	 * Bike mode writes the FA only.
	 */
	public final void writeVCMFaFp(IProgress monitor) throws EsysException {
		checkFaFp();
		PsdzConnection.checkConnection();

		falRwController.write(monitor);

		if (!EsysFactory.getApp().isModeBike()) {
			fpLogic.writeFp();
		}
	}

	/**
	 * The I-level is checked before anything is written, so an invalid I-level stops the whole
	 * sequence. The finished message is G166 in bike mode and G075 otherwise; monitor must not be
	 * null.
	 */
	public final void writeVCMFaFpIStufe(IProgress monitor) throws EsysException {
		controllerILevel.checkIStufe();
		writeVCMFaFp(monitor);
		controllerILevel.writeVCMIStufe();
		String msg;
		if (EsysFactory.getApp().isModeBike()) {
			msg = Messages.getString("G166", null); //$NON-NLS-1$
		} else {
			msg = Messages.getString("G075", null); //$NON-NLS-1$
		}
		monitor.setFinishedMessage(EsysFactory.createMessage(msg));
	}

	public final void readBackupData() throws EsysException {
		readBackupFa();
		controllerILevel.readBackupIStufe();
	}

	/**
	 * Checks the I-level and the connection first, then writes FA and I-level to the backup and
	 * reports G097.
	 */
	public final void writeBackupData(IProgress monitor) throws EsysException {
		controllerILevel.checkIStufe();
		PsdzConnection.checkConnection();

		writeBackupFa();
		controllerILevel.writeBackupIStufe();
		monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G097", null))); //$NON-NLS-1$
	}

	/**
	 * Requires an open target SVT (G028). The renderer gets the exchanged list before showInView
	 * so the tree is drawn with it. A null or empty list finishes with G050. Any address missing
	 * from the target SVT causes G049 listing those addresses. Otherwise G057 reports the count,
	 * for example "3" when three exchanged ECUs are all found.
	 */
	public final void readExchangedECUList(final IProgressMonitor monitor) throws EsysException {
		PsdzConnection.checkConnection();

		if (!svtTargetFhController.isFileOpen()) {
			throw new EsysAppException("G028"); //$NON-NLS-1$
		}
		List<DiagAddress> l = vcmLogic.getExchangedECUList();
		svtRenderer.setExchangedEcuList(l);
		svtTargetFhController.showInView();
		// The target SVT model is cast to TSVT and searched by findDiagAddressNotInSvt.
		TSVT svt = (TSVT) svtTargetFhController.getLogic().getModel();

		if (l == null || l.size() == 0) {
			logAndsetFinishedMsg("G050", null, monitor);
			return;
		} else {
			List<DiagAddress> notInSvt = findDiagAddressNotInSvt(svt, l);
			if (notInSvt.size() != 0) {
				throw new EsysException("G049", new Object[] { notInSvt });
			} else {
				logAndsetFinishedMsg("G057", new Object[] { "" + l.size() }, monitor); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Logs the message at INFO level, then sets the same message id with the same params as the
	 * monitor's finished message.
	 */
	private void logAndsetFinishedMsg(final String msgId, final Object[] params, final IProgressMonitor monitor) {
		logger.log(Log.INFO, Messages.getString(msgId, params, 0));
		monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString(msgId, params)));
	}

	/**
	 * Keeps the input order. An address that appears twice in the input and is not found is also
	 * reported twice.
	 */
	private List<DiagAddress> findDiagAddressNotInSvt(final TSVT svt, final List<DiagAddress> diagAddress) {
		List<DiagAddress> result = new ArrayList<DiagAddress>();

		List<TStandardSVT.Ecu> ecus = svt.getStandardSVT().getEcu();

		for (DiagAddress da : diagAddress) {
			if (!oneEcuHasDa(ecus, da.getOffsetAsInt())) {
				result.add(da);
			}
		}
		return result;
	}

	/**
	 * Linear scan over every diagnostic address of every ECU that returns at the first match. For
	 * example, offset 18 is found if any ECU lists physical offset 18; an SVT with no ECUs returns
	 * false.
	 */
	private boolean oneEcuHasDa(List<TStandardSVT.Ecu> ecus, int daOffset) {
		for (TStandardSVT.Ecu ecu : ecus) {
			List<TDiagnosticAddress> addresses = ecu.getDiagnosticAddresses().getDiagnosticAddress();
			for (TDiagnosticAddress da : addresses) {
				if (daOffset == da.getPhysicalOffset()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Generate a SVT Ist by calling the logic
	 * 
	 * @throws EsysException
	 */
	public final void generateSVTist() throws EsysException {
		((SvtLogic) svtActualFhController.getLogic()).generateSvtActual();
	}

	/**
	 * Empties everything clear's enabled state depends on: FA and FP files, both SVTs, the VIN
	 * (through setVin(null, null)) and the I-level.
	 */
	public final void clear() throws EsysException {
		falFhController.close();
		fpFhController.close();
		svtCmpController.resetSvt();
		vinController.clear();
		controllerILevel.clear();

	}

	public final FalController getFalController() {
		return falController;
	}

	public final FpController getFpController() {
		return fpController;
	}

	public final VCMFileController getVCMFileController() {
		return vcmFileController;
	}

	public final VCMMasterController getVCMMasterController() {
		return vcmMasterController;
	}

	public final VCMBackupController getVCMBackupController() {
		return vcmBackupController;
	}

	public final SvtCompareView.SvtFilterPanel getSvtFilterPanel() {
		return svtCmpController.getFilterPanel();
	}

	/**
	 * For post-execute events, each view's title is chosen by checking isFileExisting before
	 * isFileOpen, so data backed by a file shows TITLE_INFO_FILE even while it is open. A closed
	 * FA or FP clears the title and the validity flag. enableActions runs after every event,
	 * whatever the extension point.
	 */
	@Override
	public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {

		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			if (source instanceof DefaultFileHandlingController) {
				DefaultFileHandlingController fhc = (DefaultFileHandlingController) source;
				if (fhc.getLogic() instanceof FalLogic) {
					if (falFhController.isFileExisting()) {
						falView.setTitleInfo(TITLE_INFO_FILE);
					}

					else if (falFhController.isFileOpen()) {
						// isFromBackup decides whether an open FA that is not a file came from the
						// backup or from the ECU.
						FalLogic faLogic = (FalLogic) falFhController.getLogic();
						if (faLogic.isFromBackup()) {
							falView.setTitleInfo(TITLE_INFO_BACKUP);
						} else {
							falView.setTitleInfo(TITLE_INFO_ECU);
						}
					} else {
						falView.setTitleInfo(null);
						setFaFpValid(false);
					}

				}

				if (fhc.getLogic() instanceof FpLogic) {
					if (fpFhController.isFileExisting()) {
						fpView.setTitleInfo(TITLE_INFO_FILE);
					} else if (fpFhController.isFileOpen()) {
						// Only an FP opened with EP_PARAM_EXECUTE_OPEN_GENERATED sets faFpValid to
						// true. The VIN is then set again using the FA view's current title, so
						// the VIN pane takes on the FA's source.
						if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN_GENERATED.equals(param)) {
							fpView.setTitleInfo(TITLE_INFO_GEN);
							setFaFpValid(true);
							setVinFromFa(falView.getTitleInfo());
						} else {
							fpView.setTitleInfo(TITLE_INFO_ECU);
						}
					} else {
						fpView.setTitleInfo(null);
						setFaFpValid(false);
					}

				}

				if (fhc.getLogic() instanceof SvtLogic) {

					// Opening or closing either SVT drops the exchanged-ECU highlighting.
					if (svtRenderer != null) {
						svtRenderer.setExchangedEcuList(null);
					}
					// The title combines actual and target sources. For example, an actual SVT
					// from a file with no target gives TITLE_INFO_FILE + " / -".
					StringBuilder sb = new StringBuilder();

					if (svtActualFhController.isFileExisting()) {
						sb.append(TITLE_INFO_FILE);
					} else if (svtActualFhController.isFileOpen()) {
						sb.append(TITLE_INFO_ECU);
					} else {
						sb.append("-"); //$NON-NLS-1$
					}

					sb.append(" / "); //$NON-NLS-1$

					if (svtTargetFhController.isFileExisting()) {
						sb.append(TITLE_INFO_FILE);
					} else if (svtTargetFhController.isFileOpen()) {
						sb.append(TITLE_INFO_ECU);
					} else {
						sb.append("-"); //$NON-NLS-1$
					}
					svtView.setTitleInfo(sb.toString());
				}

			}

		} else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
			// An activated FA with no open FP file leads to activateFa(null).
			if (falController.getActivatedFaId() != null && !fpController.getControllerFileHandling().isFileOpen()) {
				falController.activateFa(null);
			}
		}
		enableActions();
	}

	/**
	 * Writes to the master and backup data need an open FA and a valid FA+FP, while the two
	 * partner writes need only an open FA. Clear is enabled as soon as anything is loaded; for
	 * example, a VIN alone in the pane is enough.
	 */
	private void enableActions() {
		boolean faOpened = falFhController.isFileOpen();
		boolean faFpOk = faOpened && isFaFpValid();
		masterView.getFaFpVinMasterView().getActionWrite().setEnabled(faFpOk);
		backupView.getDataView().getActionWriteData().setEnabled(faFpOk);
		backupView.getPartnerView().getActionWriteData().setEnabled(faOpened);
		backupView.getPartnerView().getActionWriteFa().setEnabled(faOpened);

		boolean enableClear = falFhController.isFileOpen();
		enableClear |= fpFhController.isFileOpen();
		enableClear |= svtActualFhController.isFileOpen();
		enableClear |= svtTargetFhController.isFileOpen();
		enableClear |= !controllerILevel.isIStufeNull();
		enableClear |= !"".equals(vcmVinPane.getVin()); //$NON-NLS-1$
		fileView.getActionClear().setEnabled(enableClear);
	}

	public final FileHandlingSupport getFalFhSupport() {
		return falFhSupport;
	}

	public final FileHandlingSupport getFpFhSupport() {
		return fpFhSupport;
	}

	public VCMControllerILevel getControllerILevel() {
		return controllerILevel;
	}

	public Action getActionCloseFal() {
		return actionCloseFal;
	}

	public Action getActionCloseFp() {
		return actionCloseFp;
	}

	public FalView getFalView() {
		return falView;
	}

	public FpView getFpView() {
		return fpView;
	}

	public DefaultFileHandlingController getFalFhController() {
		return falFhController;
	}

	public SvtCompareController getSvtCmpController() {
		return svtCmpController;
	}

	public SVTExchangedTreeCellRenderer getSvtRenderer() {
		return svtRenderer;
	}

	public DefaultFileHandlingController getSvtActualFhController() {
		return svtActualFhController;
	}

	public DefaultFileHandlingController getSvtTargetFhController() {
		return svtTargetFhController;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		super.propertyChange(evt);
		if ("CurrentFile".equals(name) || "VCMControllerILevel.all".equals(name)) {
			enableActions();
		}
	}

	/**
	 * Gives the VIN pane a clear that goes through setVin, so the title and enabled actions are
	 * updated as well.
	 */
	private class TextControllerVin implements ITextViewController {

		@Override
		public void clear() {
			setVin(null, null);
		}
	}

	/**
	 * In bike mode the flag is ignored and FA+FP always counts as valid, matching the bike-mode
	 * paths that skip the FP.
	 */
	private boolean isFaFpValid() {
		return faFpValid || EsysFactory.getApp().isModeBike();
	}

	private void setFaFpValid(boolean faFpValid) {
		this.faFpValid = faFpValid;
	}

	/**
	 * Read/write controller for the target SVT. A read loads the target and shows it in the view.
	 * A write runs a bus check before writing, and the user must confirm with OK if the check
	 * fails.
	 */
	public static class VcmSvtTargetReadWriteController extends DefaultReadWriteController {

		private final DefaultFileHandlingController controller;

		public VcmSvtTargetReadWriteController(DefaultFileHandlingController controller) {
			super(controller);
			this.controller = controller;
		}

		@Override
		protected final void doRead() throws EsysException {
			// super.doRead runs before readSvtTarget, and showInView runs last so the view shows
			// the newly read target.
			super.doRead();
			getSvtLogic().readSvtTarget();
			controller.showInView();
		}

		@Override
		protected final void doWrite(IProgress monitor) throws EsysException {
			// super.doWrite runs before the bus check, so it is not undone when the write is later
			// skipped.
			super.doWrite(monitor);

			// 0 equals JOptionPane.OK_OPTION, so when checkBusses passes the write goes ahead
			// without a dialog. Only an EsysAppException is caught here; other EsysExceptions stop
			// the write.
			int answer = 0;
			try {
				getSvtLogic().checkBusses();
			} catch (EsysAppException ex) {
				// A temporary frame owns the dialog and is disposed in finally, even if showing
				// the dialog throws.
				Frame owner = new Frame();
				try {
					answer = DialogUtil.showMsgDialog(owner, EsysFactory.createErrorHandler().handle(ex));
				} finally {
					owner.dispose();
				}
			}
			// Any answer other than OK skips writing the target SVT and sets no finished message.
			if (answer != JOptionPane.OK_OPTION) {
				return;
			}

			getSvtLogic().writeSvtSoll();
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G108", null))); //$NON-NLS-1$
		}

		private SvtLogic getSvtLogic() {
			return (SvtLogic) controller.getLogic();
		}

	}

	/**
	 * These setters name components that are created in the constructor, so automation can find
	 * them; they must not be called before construction finishes.
	 */
	public void setNameCloseFalButton(String name) {
		buttonCloseFal.setName(name);
	}

	public void setNameCloseFpButton(String name) {
		buttonCloseFp.setName(name);
	}

	public void setNameMasterView(String name) {
		masterView.setName(name);
	}

	public void setNameBackupView(String name) {
		backupView.setName(name);
	}

}
