package com.torvatec.esys.gui.ncd.controller;

import static com.torvatec.esys.gui.commons.ExtensionPoint.EP_POST_EXECUTE;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.base.fal.FalUtils;
import com.torvatec.esys.domain.blmap.BlmapUtils;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.ncd.view.NcdPreparationModuleView;
import com.torvatec.esys.gui.ncd.view.VinListDisplayView;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * Module controller that shows the CAF, SVT, signing and customer sub-controllers as tabs beside
 * the FA list, FP and VIN views. It listens to their post-execute events to keep the actions'
 * enable states in step with the current selections and open files.
 */
public class NcdPreparationModuleController extends AbstractController implements IModuleController, IExtensionCommand {

	// view
	private final NcdPreparationModuleView ncdPreparationModuleView;
	private final FalView falView;
	private final FalMultiSelectionController falController;
	private final FpController fpController;
	private VinListDisplayController vinDisplayController = null;

	// FA selection
	private boolean isFaSelected;
	private boolean isNcdSelectionValid;
	private boolean isCafdSelectionValid;
	private boolean isSvtOpen;
	private boolean isCustomerFileOpen;

	/** name of ncd signed files */
	private static final String NCD_SIGN_NAME = "signed";

	// sub controller
	private final NcdPreparationCafController ncdPreparationCafController;
	private final NcdPreparationSvtController ncdPreparationSvtController;
	private final NcdSigningController ncdSigningController;
	private final NcdPreparationCustomerController ncdPreparationCustomerController;

	// FA file
	File faFile = null;
	private ProxyHandlerGui proxyHandler;

	public NcdPreparationModuleController(Frame frame) {
		falController = new FalMultiSelectionController(frame);
		fpController = new FpController(frame);
		vinDisplayController = new VinListDisplayController(frame);
		// The BL map file is read once here and passed to both the CAF and the signing controller.
		File blMap = BlmapUtils.getBlmapFile();
		falView = (FalView) falController.getView();
		// Several FAs may be selected at once, which is why selections are checked for duplicate
		// VINs.
		falView.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		FpView fpView = (FpView) fpController.getView();
		VinListDisplayView vinDisplayView = vinDisplayController.getView();
		ncdPreparationModuleView = new NcdPreparationModuleView(frame, this.falView, fpView, vinDisplayView);

		ncdPreparationCafController = new NcdPreparationCafController(frame, blMap);
		ncdPreparationCafController.setParentController(this);
		ncdPreparationSvtController = new NcdPreparationSvtController(frame);
		ncdPreparationSvtController.setParentController(this);
		ncdSigningController = new NcdSigningController(frame, blMap);
		ncdSigningController.setParentController(this);
		ncdPreparationCustomerController = new NcdPreparationCustomerController(frame);
		ncdPreparationCustomerController.setParentController(this);
		// Saving the properties may change the signed NCD path, so the text field is refreshed in
		// propertyChange.
		PropertyManager.registerPropertyChangeListener("properties-saved", this);

		// register as listener
		this.registerExtension(EP_POST_EXECUTE, this);
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);
		falController.registerExtension(EP_POST_EXECUTE, this);
		falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);
		falController.getControllerFileHandling().registerExtension(EP_POST_EXECUTE, this);
		ncdPreparationCafController.registerExtension(EP_POST_EXECUTE, this);
		ncdPreparationSvtController.getControllerFileHandling().registerExtension(EP_POST_EXECUTE, this);
		ncdSigningController.registerExtension(EP_POST_EXECUTE, this);
		ncdPreparationCustomerController.getSvtFileHandlingController().registerExtension(EP_POST_EXECUTE, this);
		ncdPreparationCustomerController.getTalFileHandlingController().registerExtension(EP_POST_EXECUTE, this);

		// add tabs to tabbed panes
		addTabsToTabbedPanes();
		// add changelistener to tabbedPane
		addChangeListenerToTabbedPane();
	}

	/**
	 * Add tabs to tabbed panes
	 */
	private void addTabsToTabbedPanes() {
		JTabbedPane tabbedPane = ncdPreparationModuleView.getJTabbedPane();
		tabbedPane.addTab(Messages.getString("NcdPreparation.tabView.cafPreparation"),
				ncdPreparationCafController.getView());
		tabbedPane.addTab(Messages.getString("NcdPreparation.tabView.svtPraparation"),
				ncdPreparationSvtController.getView());
		tabbedPane.addTab(Messages.getString("NcdPraparation.tabView.ncdSigning"), ncdSigningController.getView());
		tabbedPane.addTab(Messages.getString("NcdPraparation.tabView.customerPreparation"),
				ncdPreparationCustomerController.getView());
	}

	/**
	 * Add changelistener to tabbedpane to inform about tab-change. On a tab change the post execute extensions are
	 * executed with the name of the selected tab.
	 */
	private void addChangeListenerToTabbedPane() {
		JTabbedPane tabbedPane = ncdPreparationModuleView.getJTabbedPane();
		ChangeListener changeListener = e -> executeExtension(getNameFromSelectedTabbedPane(tabbedPane));
		tabbedPane.addChangeListener(changeListener);
	}

	/**
	 * Get name from selected tab in tabbed pane
	 *
	 * @param tabbedPane
	 * @return name of component
	 */
	private String getNameFromSelectedTabbedPane(JTabbedPane tabbedPane) {
		// The listener is attached only once the tabs exist, so the selected index refers to one
		// of them.
		int index = tabbedPane.getSelectedIndex();
		return tabbedPane.getComponentAt(index).getName();
	}

	/**
	 * Execute the events for the view
	 *
	 * @param name
	 *            of component
	 */
	private void executeExtension(String name) {
		try {
			this.executeExtensions(ExtensionPoint.EP_POST_EXECUTE, name);
		} catch (CommandExecutionException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * Update non-editable textfield that displays path for signed ncd files
	 */
	private void updateNcdFileNameTextField() {
		String signNcdDir = getValidNcdTargetPath();

		ncdPreparationModuleView.setNcdPath(signNcdDir);
	}

	/**
	 * Verifies that the signed NCD path is a valid directory. If the path is not valid, a default target path is
	 * created and its root is stored in <code>Path.NcdRootDir</code>.
	 *
	 * @return valid NCD path
	 */
	protected String getValidNcdTargetPath() {
		// If the configured signed path is not a directory, the path falls back to Path.Home, then
		// NCDESYSDIR, then "signed". Path.NcdRootDir gets the directory above "signed". The info
		// dialog appears each time this fallback is taken, and that can happen on module
		// preparation, on a properties save and before signing.
		String signNcdDir = SecureCodingUtils.getSignedNCDPath().getAbsolutePath();
		try {
			EsysFileUtils.checkIsDirectory(new File(signNcdDir));
		} catch (EsysAppException e) {

			String ncdDir = PropertyManager.getProperty("Path.Home")
					+ File.separator + EsysConstants.DataDirectory.NCDESYSDIR;
			signNcdDir = ncdDir + File.separator + NCD_SIGN_NAME;
			EsysFileUtils.makeDirsIfNotExist(new File(signNcdDir));

			ncdPreparationModuleView.showInfoDefaultNcdPathSet(signNcdDir);

			PropertyManager.setProperty("Path.NcdRootDir", ncdDir);
		}

		SecureCodingUtils.getUnsignedNCDPath();
		SecureCodingUtils.getDefaultNCDPath();
		return signNcdDir;
	}

	/**
	 * If not logged in, handles the proxy and connects via the credentials dialog.
	 *
	 * @param monitor
	 *            Progress monitor for security backend
	 * @throws EsysException
	 *             If any exception occurs
	 */
	public void checkAuthPrecondition(IProgressMonitor monitor) throws EsysException {
		// The proxy is set up before the credentials dialog connects. Nothing happens when already
		// logged in.
		if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
			handleProxy(monitor);
			SwlSecCredentialsDialogController credentials = new SwlSecCredentialsDialogController(ncdPreparationModuleView.getFrame());
			credentials.connect();
		}
	}

	/**
	 * Checks whether the NCD sign directory is empty.
	 *
	 * @return <code>true</code> if user want to continue or sign directory is empty
	 * @throws EsysException
	 *             If an exception occurs
	 */
	public boolean checkSigningPreconditions() throws EsysException {
		boolean doNotStop = true;

		// This never returns false: it returns true, or it throws UserCanceledException when the
		// sign directory is not empty and the user declines to continue.
		if (!SecureCodingUtils.checkNcdSignDirEmtpy(getValidNcdTargetPath())) {
			doNotStop = ncdPreparationModuleView.askToContinueIfNcdDirNotEmpty();
		}

		if (!doNotStop) {
			throw new UserCanceledException();
		}

		return doNotStop;
	}

	/**
	 * Imports swl sec client certificate to certificate administration
	 *
	 * @throws EsysException
	 *             If any exception occurs
	 */
	protected void importSwlSecClientCertificate() throws EsysException {
		// Key and trust stores are reloaded only for a logged-in session using certificate
		// authentication. A failure is rethrown as G265 with the parameter "no certificate".
		if (SWLDeveloperLicence.getInstance().isLoggedIn() && CodingPropertiesUtils.isAuthTypeCertificate()) {
			try {
				CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
			} catch (EsysException e) {
				throw new EsysException("G265", new Object[]
				{
						"no certificate"
				}, e);
			}
		}
	}

	/**
	 * Evaluates the selected {@link TFaList.Id} and returns that list.
	 *
	 * @return list of selected FAs
	 */
	protected List<TFaList.Id> getSelectedFaList() {
		boolean containsSingleFa = falController.containsSingleFa();
		List<TFaList.Id> selectedFaList = falController.getSelectedFaList();

		// only add activate FA
		if (selectedFaList.isEmpty() && containsSingleFa) {
			selectedFaList.add(falController.getActivatedFaId());
		}

		return selectedFaList;
	}

	/**
	 * Tries to sign the given NCDs
	 *
	 * @param fa
	 *            selected {@link FA}
	 * @param ncdsToSign
	 *            list of NCDs to sign
	 * @param logic
	 *            secure coding logic
	 * @param ncdPath
	 *            path to unsigned NCD files
	 * @param backendSignature
	 *            data structure for signing attributes
	 * @param monitor
	 *            Progress monitor for security backend
	 * @return {@link RequestNcdSignatureResponseCto signature response}
	 * @throws EsysException
	 *             If any exception occurs
	 */
	protected RequestNcdSignatureResponseCto tryToSign(FA fa, List<RequestSignatureNcdEto> ncdsToSign,
			SecureCodingLogic logic, File ncdPath, BackendSignatureEto backendSignature, IProgressMonitor monitor)
			throws EsysException {
		EsysPreconditions.nonNull(fa);

		VIN vin = FalLogic.getVinFromFa(fa);

		// Every NCD is checked against the VIN of the given FA before any signature is requested
		// from the backend.
		for (RequestSignatureNcdEto ncd : ncdsToSign) {
			NcdLogic.verifyVinInCoding3Ncd(vin, ncd.getNcd(), monitor);
		}

		logic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForSignNcd(ncdPath, backendSignature));

		// The request is retried once, after the error is reported and login is attempted. A
		// second SwlSecConnectionRequiredException reaches the caller.
		try {
			logic.tryToRequestNcdSignatureWithCpsUpdate(ncdsToSign, fa);
		} catch (SwlSecConnectionRequiredException e) {
			EsysFactory.createErrorHandler().handle(e);
			checkAuthPrecondition(monitor);
			// Try again after authentication
			logic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForSignNcd(ncdPath, backendSignature));
			logic.tryToRequestNcdSignatureWithCpsUpdate(ncdsToSign, fa);
		}

		return logic.getRequestNcdSignatureResponseCto();
	}

	/**
	 * Handle proxy settings for PSDZ connection in controller level.
	 *
	 * @param monitor
	 *            Progress monitor for security backend
	 * @throws EsysException
	 *             If any exception occurs
	 */
	private void handleProxy(IProgressMonitor monitor) throws EsysException {
		// A single proxy handler is created on first use and reused. The proxy is only handled
		// when a backend request is possible.
		if (Objects.isNull(proxyHandler)) {
			proxyHandler = new ProxyHandlerGui();
		}
		if (SecureCodingUtils.isBackendReqPossible()) {
			proxyHandler.handleProxyForPsdz(monitor);
		}
	}

	/**
	 * Execute method
	 *
	 * @param source
	 *            of event
	 * @param extensionPoint
	 *            id of the extensionPoint that should be queried/invoked
	 * @param param
	 *            event parameter
	 * @see com.torvatec.esys.gui.IExtensionCommand#execute(Object, ExtensionPoint, Object)
	 */
	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		if (EP_POST_EXECUTE.equals(extensionPoint)) {
			executePostExec(source, param);
		}
		// Enable states are recomputed on every event, whatever its extension point, from the
		// flags kept by executePostExec. The test data button needs exactly one selected FA, or a
		// file with exactly two FAs whatever is selected, plus a valid CAF selection. For example,
		// a two-FA file with no selection and a valid CAF selection enables it.
		boolean isOnlyOneFaSelected = this.isFaSelected
				&& (falController.containsSingleFa() || falController.getSelectedFaList().size() == 1);
		boolean containsFaFileExactly2Fa = falController.getFaList().size() == 2;
		ncdPreparationCafController.setGenerateNcdTestDataBtnEnabled(
				(isOnlyOneFaSelected || (containsFaFileExactly2Fa)) && this.isCafdSelectionValid);
		ncdPreparationCafController.setCalcAndSignActionEnabled(this.isFaSelected && this.isCafdSelectionValid);
		ncdPreparationSvtController.setResetActionEnabled(this.isSvtOpen);
		ncdPreparationSvtController.setFilterActionEnabled(this.isSvtOpen);
		ncdPreparationSvtController.setCalcAndSignActionEnabled(this.isFaSelected && this.isSvtOpen);
		ncdSigningController.setSignActionEnabled(this.isFaSelected && this.isNcdSelectionValid);
		ncdPreparationCustomerController.setResetActionEnabled(this.isCustomerFileOpen);
		ncdPreparationCustomerController.setCalcAndSignActionEnabled(this.isFaSelected && this.isCustomerFileOpen);
	}

	/**
	 * Execute method for executePostExec
	 *
	 * @param source
	 *            of event
	 * @param param
	 *            event parameter
	 * @throws EsysException
	 *             If an exception occurs
	 */
	private void executePostExec(Object source, Object param) throws EsysException {
		// Sources are matched by identity, and each flag is refreshed only by its own source. All
		// other flags keep their last value.
		if (source == falController.getControllerFileHandling()) {
			execFalFileController(source, param);
		} else if (source == falController) {
			this.isFaSelected = isFaSelected();
		} else if (source == ncdSigningController) {
			this.isNcdSelectionValid = ncdSigningController.isNcdSelectionValid();
		} else if (source == ncdPreparationCafController) {
			this.isCafdSelectionValid = ncdPreparationCafController.isCafSelectionValid();
		} else if (source == ncdPreparationSvtController.getControllerFileHandling()) {
			this.isSvtOpen = ncdPreparationSvtController.isSvtOpen();
		} else if (source == ncdPreparationCustomerController.getSvtFileHandlingController()
				|| source == ncdPreparationCustomerController.getTalFileHandlingController()) {
			this.isCustomerFileOpen = ncdPreparationCustomerController.isFileOpen();
		} else if (source == this) {
			ncdPreparationModuleView.showVinDisplayPanel();
		}
	}

	private void execFalFileController(Object source, Object param) throws EsysException {
		// reset FA panel, if FA file was opened/closed
		if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
				|| ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
			if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)) {
				this.faFile = ((DefaultFileHandlingController) source).getFile();
				updateVinDisplay();
			}
			fpController.resetFp();
		}
		// activate single FA, if only one FA is available
		if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param) && falController.containsSingleFa()) {
			falController.activateSingleFa();
		}
	}

	/**
	 * Updates the VIN Display
	 *
	 * @throws EsysException
	 *             If an exception occurs
	 */
	private void updateVinDisplay() throws EsysException {
		TFaList faList = (TFaList) falController.getControllerFileHandling().getLogic().getModel();
		vinDisplayController.updateVinList(FalLogic.getVinsFromFaList(FalUtils.getIdListFromFaList(faList)));
	}

	/**
	 * Get List of VINs from FA List
	 *
	 * @param faIdList
	 *            List of FA IDs
	 * @return List of VINs
	 */
	private List<VIN> getVinsFromFaList(List<TFaList.Id> faIdList) {
		List<VIN> vinList = new ArrayList<>();
		try {
			// On failure the error is shown and an empty list is returned. verifyAllFAs then finds
			// no duplicates and accepts the selection.
			vinList = FalLogic.getVinsFromFaList(faIdList);
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
		}
		return vinList;
	}

	/**
	 * Verify if selected FA's are valid
	 *
	 * @return <code>true</code> if selected FA's are valid
	 * @throws EsysException
	 *             If an exception occurs
	 */
	protected boolean isFaSelected() throws EsysException {
		// Selecting the root stands for the whole file, and verifyAllFAs decides the result. Any
		// other selection counts as selected once verifySelectedFAs has run.
		if (falController.isRootSelected()) {
			return verifyAllFAs();
		} else if (falController.isFaSelected()) {
			verifySelectedFAs();
			return true;
		}
		return false;
	}

	/**
	 * Verify all FAs
	 *
	 * @return <code>false</code> if the FA-file contains duplicated VIN
	 */
	private boolean verifyAllFAs() {
		List<TFaList.Id> faIdList = falController.getSelectedFaList();
		List<VIN> vinList = getVinsFromFaList(faIdList);
		// remove double vin entries and verify size
		Set<VIN> vinSet = new HashSet<>(vinList);
		if (vinList.size() != vinSet.size()) {
			// If multiple entries with same VIN exist,
			// undo ROOT selection and open info dialog
			falController.undoTreeSelection();
			ncdPreparationModuleView.showInfoDuplicatedVinInFAList();
			return false;
		}
		return true;
	}

	/**
	 * Verify selected FAs. If they have duplicated VINs, undo the selection and show a warning
	 */
	private void verifySelectedFAs() throws EsysException {
		// Only the last selected FA is compared with the others, because each earlier entry was
		// checked when it was added. For a selection A, B, C, only C is compared with A and B. The
		// loop does not stop at the first match, so every matching pair undoes the selection and
		// shows its own warning.
		List<TFaList.Id> faIdList = falController.getSelectedFaList();
		if (faIdList.size() > 1) {
			// stop at size() - 1 -> last element is compared with all previous elements in
			// the loop
			int maxIndex = faIdList.size() - 1;
			TFaList.Id currentFa = faIdList.get(maxIndex);
			VIN currentVin = FalLogic.getVinFromFa(currentFa);
			for (int i = 0; i < maxIndex; i++) {
				TFaList.Id tmpFa = faIdList.get(i);
				if (FalLogic.getVinFromFa(tmpFa).equals(currentVin)) {
					// If an FA with same VIN to current FA exists,
					// undo selection and open warning dialog
					falController.undoTreeSelection();
					ncdPreparationModuleView.showWarningDuplicatedVinInFASelection(currentFa.getName(), tmpFa.getName());
				}
			}
		}
	}

	/**
	 * Returns the view of this controller
	 *
	 * @return the view
	 */
	@Override
	public final Component getView() {
		return ncdPreparationModuleView;
	}

	/**
	 * This method is invoked by the PropertyChangeSupport if a registered property has changed
	 *
	 * @param evt
	 *            event parameter
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();

		if ("properties-saved".equals(name)) {
			updateNcdFileNameTextField();
		}
	}

	/**
	 * Returns the actions for the toolbar.
	 *
	 * @return always <code>null</code>
	 */
	@Override
	public Action[] extendToolbar() {
		return null;
	}

	/**
	 * Returns the actions for the menu.
	 *
	 * @return always <code>null</code>
	 */
	@Override
	public Action[][] extendMenu() {
		return null;
	}

	/**
	 * Prepare module
	 *
	 * @param params
	 *            for configure the module
	 * @throws EsysException
	 *             If an exception occurs
	 */
	@Override
	public void prepareModule(Map<?, ?> params) throws EsysException {
		// The signed NCD path is validated each time the module is prepared. If it is invalid, the
		// default is created and announced.
		updateNcdFileNameTextField();
	}

	/**
	 * Closing the module
	 *
	 * @throws EsysException
	 *             If an exception occurs
	 */
	@Override
	public void closeModule() throws EsysException {
		// nothing to do
	}

	/**
	 * Returns the {@link NcdPreparationCustomerController}.
	 *
	 * @return the {@link NcdPreparationCustomerController}
	 */
	protected NcdPreparationCustomerController getNcdPreparationCustomerController() {
		return ncdPreparationCustomerController;
	}

	/**
	 * Returns the {@link FA} file.
	 *
	 * @return the {@link FA} file
	 */
	protected File getFaFile() {
		return faFile;
	}

	/**
	 * Returns the activated {@link FA}.
	 *
	 * @return the activated {@link FA}
	 * @throws EsysException
	 *             If an exception occurs
	 */
	protected FA getActivatedFa() throws EsysException {
		return falController.getActivatedFa();
	}

	/**
	 * Returns the {@link FalController}.
	 *
	 * @return the {@link FalController}
	 */
	protected FalController getFaController() {
		return falController;
	}

	/**
	 * Returns the {@link NcdPreparationSvtController}.
	 *
	 * @return the {@link NcdPreparationSvtController}
	 */
	protected NcdPreparationSvtController getNcdPreparationSvtController() {
		return ncdPreparationSvtController;
	}

	/**
	 * Returns the {@link NcdPreparationCafController}.
	 *
	 * @return the {@link NcdPreparationCafController}
	 */
	protected NcdPreparationCafController getNcdPreparationCafController() {
		return ncdPreparationCafController;
	}

	/**
	 * Returns the {@link NcdSigningController}.
	 *
	 * @return the {@link NcdSigningController}
	 */
	protected NcdSigningController getNcdSigningController() {
		return ncdSigningController;
	}

}
