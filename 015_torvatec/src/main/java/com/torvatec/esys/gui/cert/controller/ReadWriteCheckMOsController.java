/*
 * Runs the certificate tab that reads, writes and checks memory objects. The constructor builds
 * the view and wires a filter controller and three file controllers: response JSON, CBB request
 * JSON and SecOC key-pack target. It registers itself as their post-execute extension, so
 * execute() receives their callbacks. User actions read the whitelist and blacklist from the
 * filter, or use the parent's tree selection when filtering is off, and pass them to CertLogic.
 * The SecOC on/off choice and the key-pack path are stored through PropertyManager.
 * setParentController must be called before any action that uses parentController, because the
 * constructor leaves it null.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertJsonUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrReadWriteCheckMOsController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.ReadWriteCheckMOsView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.awt.Component;
import java.awt.Frame;
import java.awt.SystemColor;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReadWriteCheckMOsController
    extends AbstractControllerTA implements IExtensionCommand {

  private static final Logger LOGGER =
      Logger.getLogger(ReadWriteCheckMOsController.class);

  private final ReadWriteCheckMOsView readWriteCheckMOsView;
  private final Component tabView;
  private final FilterController filterController;
  /**
   * Null until setParentController is called. It supplies the VIN, the selected ECUs, the cert
   * model and tree refreshes.
   */
  private CertExpertController parentController;
  /**
   * Holds the CBB response JSON that startWriteMemoryObjectsAllAtOnce writes from when working
   * offline.
   */
  private final JsonFileHandlingController jsonResponseFileHandlingController =
      new JsonFileHandlingController("CERT");
  /**
   * Holds the CBB request JSON that sendBindingsRequestOnlineWithFile sends; that method throws if
   * no file is open.
   */
  private final JsonFileHandlingController jsonCbbRequestFileHandlingController;
  private final CertLogic certLogic;

  /**
   * Only records the chosen key-pack target; its save-as event stores the path and passes the file
   * to CertLogic.
   */
  private final SaveAsFileHandlingController secOCKeysFileHandlingController;
  /**
   * Mirrors the SecOC checkbox and is passed as the last argument of request generation and online
   * sending.
   */
  private boolean useSecOCKeys;

  public ReadWriteCheckMOsController(Frame frame, CertLogic certLogic)
      throws EsysException {

    this.certLogic = certLogic;
    // execute() acts only on sources that are FilterController or SaveAsFileHandlingController
    // instances; callbacks from other sources pass through it without effect.
    jsonResponseFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    jsonCbbRequestFileHandlingController = new JsonFileHandlingController("CERT");
    jsonCbbRequestFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

    secOCKeysFileHandlingController = new SaveAsFileHandlingController("CERT");
    secOCKeysFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

    readWriteCheckMOsView = new ReadWriteCheckMOsView(frame);
    readWriteCheckMOsView.setController(this);

    readWriteCheckMOsView.setControllerJsonResponseFileHandling(
        jsonResponseFileHandlingController);

    readWriteCheckMOsView.setControllerJsonCbbRequestFileHandling(
        jsonCbbRequestFileHandlingController);

    readWriteCheckMOsView.setControllerSecOCKeysFileHandling(secOCKeysFileHandlingController);
    // Runs on every selection change: it updates useSecOCKeys, writes the property, then enables
    // or clears the file panel to match.
    readWriteCheckMOsView.getSecOCKeysCheckbox().addItemListener(e -> {
      useSecOCKeys = readWriteCheckMOsView.getSecOCKeysCheckbox().isSelected();
      updateSecOCKeysUsageProperty();
      updateSecOCKeysFilePanel();
    });
    // Must run after the listener is attached and secOCKeysFileHandlingController exists, because
    // the panel update triggered here depends on both.
    updateSecOCKeysCheckbox();

    this.filterController = new FilterController();

    filterController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    readWriteCheckMOsView.setControllerFilterPanel(filterController);
    readWriteCheckMOsView.setControllerFileHandling(
        filterController.getFileControllerBlacklist(),
        filterController.getFileControllerWhitelist());

    // The clear buttons of both filter lists start disabled.
    filterController.getView().getClearBlackListButton().setEnabled(false);
    filterController.getView().getClearWhiteListButton().setEnabled(false);

    // The component returned by addBottom is what getView() hands out as the tab.
    tabView =
        readWriteCheckMOsView.addBottom(readWriteCheckMOsView, 0, true);

    // Maps the automation view keys to the tab and to the view before passing them to setGuiNames.
    Map<IViewKey, Object> usedViews = new HashMap<>();
    usedViews.put(NameMngrReadWriteCheckMOsController.Views.TAB_VIEW, tabView);
    usedViews.put(NameMngrReadWriteCheckMOsController.Views.READ_WRITE_CHECK_MOS_VIEW,
        readWriteCheckMOsView);
    setGuiNames(usedViews, this);

  }

  protected void setParentController(CertExpertController certManagementExpertController) {
    this.parentController = certManagementExpertController;
  }

  protected void setBlackWhiteFilterPanelEnabled(boolean enabled) {
    filterController.setFilterEnabled(enabled);
  }

  /**
   * Enables or disables all five action buttons together.
   */
  protected void setButtonsEnabled(boolean enabled) {
    readWriteCheckMOsView.getCheckDataButton().setEnabled(enabled);
    readWriteCheckMOsView.getGenerateLocalCbbRequestFileButton().setEnabled(enabled);
    readWriteCheckMOsView.getSendCbbRequestButton().setEnabled(enabled);
    readWriteCheckMOsView.getWriteCbbResponseButton().setEnabled(enabled);
    readWriteCheckMOsView.getWriteAllAtOneOnlineButton().setEnabled(enabled);
  }

  private void updateSecOCKeysCheckbox() {
    final boolean stored = getSecOCKeysUsageProperty();
    // Toggle the selection so that the item listener always fires
    readWriteCheckMOsView.getSecOCKeysCheckbox().setSelected(!stored);
    // Worked example: if stored is true, the listener first runs with false (clearing the panel
    // and writing "false"), then with true, so the property ends equal to stored and the panel is
    // enabled.
    readWriteCheckMOsView.getSecOCKeysCheckbox().setSelected(stored);
  }

  private void updateSecOCKeysFilePanel() {
    // The reset button and the save-as action are usable only while SecOC keys are selected.
    readWriteCheckMOsView.getResetSecOCFileButton().setEnabled(useSecOCKeys);
    this.secOCKeysFileHandlingController.getFileHandlingSupport()
        .getActionSaveAs().setEnabled(useSecOCKeys);

    if (useSecOCKeys) {
      enableSecOCKeysFilePanel();
    } else {
      disableSecOCKeysFilePanel();
    }
  }

  private void enableSecOCKeysFilePanel() {

    readWriteCheckMOsView.getSecOCKeysFileHandlingSupport().getFileNamePanel()
        .getFileNameTextfield().setBackground(SystemColor.window);
    // Clears the current file first; close() also re-enables save-as, which matches this branch
    // because useSecOCKeys is true here.
    secOCKeysFileHandlingController.close();
    // Uses the stored path, or the default key-pack file name when none is stored.
    File secOcKeyFile = new File(getSecOCKeysPathProperty());

    try {
      // checkFileName rejects any extension other than "xml". saveAs then records the file and
      // fires the post-execute event that stores the path and passes it to CertLogic.
      secOCKeysFileHandlingController.checkFileName(secOcKeyFile);
      secOCKeysFileHandlingController.saveAs(secOcKeyFile);
    } catch(EsysException e) {
      EsysFactory.createErrorHandler().handle(e);
      LOGGER.log(Log.INFO,
          "SecOCKeys File '" + secOcKeyFile.getAbsolutePath() + "' can not be used.");
      LOGGER.log(Log.INFO, "Default filename will be used instead: " + getDefaultFilename());
      setSecOCKeysFilePanelToDefault();
    }
  }

  private void setSecOCKeysFilePanelToDefault() {
    readWriteCheckMOsView.getSecOCKeysFileHandlingSupport().getFileNamePanel()
        .getFileNameTextfield().setText(getDefaultFilename());
  }

  private void disableSecOCKeysFilePanel() {

    readWriteCheckMOsView.getSecOCKeysFileHandlingSupport().getFileNamePanel()
        .getFileNameTextfield().setBackground(SystemColor.control);

    // Emptying the text makes getSecOCKeysFile() return null, so CertLogic receives no key file
    // while SecOC is off.
    readWriteCheckMOsView.getSecOCKeysFileHandlingSupport().getFileNamePanel()
        .getFileNameTextfield().setText("");
  }

  private void updateSecOCKeysUsageProperty() {
    // Stored as the text "true" or "false"; it is read back with a default of false when absent.
    String status = this.useSecOCKeys ? "true" : "false";
    PropertyManager.setProperty("secoc.keys", status);
  }

  private boolean getSecOCKeysUsageProperty() {
    return PropertyManager.getPropertyAsBooleanDefaultFalse("secoc.keys");
  }

  private void updateSecOCKeysPathProperty(String secOcKeysFilename) {
    PropertyManager.setProperty("secoc.keys.target.path", secOcKeysFilename);
  }

  private String getSecOCKeysPathProperty() {
    return PropertyManager.getProperty("secoc.keys.target.path", getDefaultFilename());
  }

  protected File getSecOCKeysFile() {
    String filename = readWriteCheckMOsView.getSecOCKeysFileHandlingSupport().getFileNamePanel()
        .getFileNameTextfield().getText();

    // An empty field (the disabled panel) yields null. A one-character name also yields null.
    if(filename.length() > 1) {
      return new File(filename);
    }
    return null;
  }

  private String getDefaultFilename() {
    return CertFileNameUtils.getFileNameSecOcKeyPack().getAbsolutePath();
  }

  public Component getView() {
    return tabView;
  }

  @Override
  public void execute(Object source, ExtensionPoint extensionPoint,
      Object param) throws EsysException {
    // The param is not checked here; only postExecuteKeyPackLogic filters on it.
    if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
      if (source instanceof FilterController) {
        postExecuteFilterController((FilterController) source);
      }
      if (source instanceof SaveAsFileHandlingController) {
        SaveAsFileHandlingController myFhContol = (SaveAsFileHandlingController) source;
        postExecuteKeyPackLogic(myFhContol, param);
      }
    }
  }

  private void postExecuteFilterController(FilterController fh) {
    // Acts only when a blacklist or whitelist file is open. It clears the parent tree selection
    // and then echoes each non-empty list to the status output.
    if(fh.getFileControllerBlacklist().isFileOpen()
        || fh.getFileControllerWhitelist().isFileOpen()) {
      parentController.clearTreeSelection();
      if(!fh.getBlacklistLogic().isEmpty()) {
        certLogic.printStatus(
            Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblBlackList")
                + fh.getBlacklistLogic());
      }

      if(!fh.getWhitelistLogic().isEmpty()) {
        certLogic.printStatus(
            Messages.getString("TalStatusView.GenerationContextPanel.GenCON.lblWhiteList")
                + fh.getWhitelistLogic());
      }
    }
  }

  private void postExecuteKeyPackLogic(SaveAsFileHandlingController fh, Object param) {
    // Only save-as events persist the path; any other post-execute param from this controller is
    // ignored.
    if(ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS.equals(param)) {
      if(fh.isFileOpen()) {
        // Stores the absolute path so that a later enableSecOCKeysFilePanel reopens the same file,
        // then passes the file currently shown in the text field to CertLogic.
        String path = fh.getFile().getAbsoluteFile().getAbsolutePath();
        updateSecOCKeysPathProperty(path);
        this.setSecOcKeysFile();
      }
    }
  }

  private void setSecOcKeysFile() {
    this.certLogic.setSecOCKeysFile(getSecOCKeysFile());
  }

  public void checkConnection() throws EsysException {
    PsdzConnection.checkConnection();
  }

  public void checkSendRequestOnlinePreconditions() throws EsysException {
    CertUtils.checkSendRequestOnlinePreconditions();
  }

  /**
   * File controller whose saveAs writes nothing. It only records the chosen file and fires
   * post-execute with EP_PARAM_EXECUTE_SAVEAS, so the outer controller can store the path.
   */
  public static class SaveAsFileHandlingController extends DefaultFileHandlingController {

    public SaveAsFileHandlingController(String dataSubDir) {
      super(null, null, dataSubDir);
    }

    @Override
    public void saveAs(File file) throws EsysException {
      EsysPreconditions.nonNull(file);
      setCurrentFile(file);
      postExecute(ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS);
    }

    @Override
    public void close() {
      // After clearing the file, save-as stays enabled so that a new target can be chosen.
      setCurrentFile((File) null);
      getFileHandlingSupport().getActionSaveAs().setEnabled(true);
    }

    @Override
    public void setSupport(FileHandlingSupport support) {
      super.setSupport(support);
      // setSupport may be called with null; the save-as action is enabled only when a support
      // object exists.
      if (support != null) {
        support.getActionSaveAs().setEnabled(true);
      }
    }

    @Override
    public void checkFileName(File file) throws EsysException {

      String extension = EsysFileUtils.getExtension(file);
      // The extension is compared exactly with "xml"; anything else, including a null extension,
      // throws InvalidContentException "G250" with that value.
      if(!("xml".equals(extension))) {
        throw new InvalidContentException("G250", extension);
      }
    }
  }

  /**
   * Shows the default file name and passes that file to CertLogic; the stored path property is
   * left as it was.
   */
  public void resetSecOCKeysFile() {
    this.secOCKeysFileHandlingController.close();
    this.setSecOCKeysFilePanelToDefault();
    this.setSecOcKeysFile();
  }

  public void startGenerateJSONRequestFile() throws EsysException {

    List<DiagAddressCto> whitelist = filterController.getWhitelistLogic();
    List<DiagAddressCto> blacklist = filterController.getBlacklistLogic();

    // When filtering is off, the lists are replaced by the tree selection before the request is
    // built.
    updateBlackAndWhiteListWithSelectedEcus(whitelist, blacklist);

    certLogic.startGenerateJSONRequestFile(parentController.getVin(),
        parentController.getSelectedItemsAsCertEcuList(),
        null, whitelist, blacklist, this.useSecOCKeys);
  }

  public void startDataCheck() throws EsysException {
    certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObj"));

    doCheckCert();

    certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObjFinish"));
    parentController.doReloadTreeModel();
  }

  private void doCheckCert() throws EsysException {
    CertModel certModel = parentController.getCertModel();
    // Read before the model check, but parsed only when a model exists. Text that is not a number
    // makes Integer.parseInt throw NumberFormatException.
    String retriesString = readWriteCheckMOsView.getCertCheckRetriesString();
    if (certModel != null) {
      List<DiagAddressCto> blacklist = filterController.getBlacklistLogic();
      List<DiagAddressCto> whitelist = filterController.getWhitelistLogic();
      updateBlackAndWhiteListWithSelectedEcus(whitelist, blacklist);

      Set<ECUIdentifierCto> pECUs = certLogic.generateEcuCtoSet(whitelist, blacklist);

      int retries = Integer.parseInt(retriesString);
      // Requests and then fetches with the same ECU set and retry count. A null fetch result
      // leaves the model unchanged, and startDataCheck still reloads the tree.
      certLogic.requestCheckingResult(pECUs, retries);
      FetchEcuSecCheckingResultCto fetchResult = certLogic.fetchCheckingResult(pECUs, retries);
      if(fetchResult != null) {
        EcuIdentifierCertUtil.addEcuDetailInfoToModel(fetchResult.getResults(),
            certModel.getEcuList());
      }
    }
  }

  public void sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne() throws EsysException {

    List<DiagAddressCto> whitelist = filterController.getWhitelistLogic();
    List<DiagAddressCto> blacklist = filterController.getBlacklistLogic();

    updateBlackAndWhiteListWithSelectedEcus(whitelist, blacklist);

    // sendBindingsRequestOnline rebuilds its own lists. A null result path writes nothing and only
    // prints a status message.
    final String resultFilepath = sendBindingsRequestOnline();
    if(resultFilepath != null) {
      certLogic.startWriteMemoryObjectsAllAtOnce(new File(resultFilepath),
          whitelist, blacklist, false);
      // After the main write, bindings computed from the same response file are written as well.
      writeOtherBindings(resultFilepath, whitelist, blacklist);
    } else {
      certLogic.printStatus(Messages.getString("Status.print.cert.noCBBresponseprocess"));
    }
  }

  private void writeOtherBindings(String jsonResponseFilePath,
      List<DiagAddressCto> whitelist, List<DiagAddressCto> blacklist) throws EsysException {
    try {
      certLogic.printStatus(Messages.getString("Status.print.cert.CalcotherBindStart"));

      // JSON read or parse errors go to the error handler and nothing more is written; an
      // EsysException from the writes propagates.
      JsonObject jsonObject = JsonUtils.readJsonFile(jsonResponseFilePath);
      Set<SecurityMemoryObjectEto> pBindingsFromCbb =
          CertJsonUtils.getBindingContainersFromJson(jsonObject);
      certLogic.printStatus(Messages.getString("Status.print.cert.numbofbindcontainercalc",
          pBindingsFromCbb.size()));

      // The vehicle-side set is empty, so the distribution is computed from the CBB containers
      // alone.
      Set<SecurityMemoryObjectEto> pBindingsFromVehicle = new HashSet<>();
      Set<SecurityMemoryObjectEto> bindingDistPsdZSet = PsdzSecurityManagement.getInstance()
          .calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);

      certLogic.printStatus(Messages.getString("Status.print.cert.numbofbindcalc",
          bindingDistPsdZSet.size()));
      certLogic.printStatus(Messages.getString("Status.print.cert.CalcotherBindFinish"));

      certLogic.startWriteCertMemoryObjects(bindingDistPsdZSet, whitelist, blacklist);
    } catch(JsonIOException | JsonSyntaxException e) {
      EsysFactory.createErrorHandler().handle(e);
    }

  }

  public void startWriteMemoryObjectsAllAtOnce() throws EsysException {
    List<DiagAddressCto> whitelist = filterController.getWhitelistLogic();
    List<DiagAddressCto> blacklist = filterController.getBlacklistLogic();

    updateBlackAndWhiteListWithSelectedEcus(whitelist, blacklist);

    // Writes from the currently opened response file, then computes and writes the other bindings
    // from its parsed JSON.
    certLogic.startWriteMemoryObjectsAllAtOnce(jsonResponseFileHandlingController.getFile(),
        whitelist, blacklist, false);

    final JsonObject objectJson = jsonResponseFileHandlingController.getObjectJson();

    writeOtherBindings(objectJson, whitelist, blacklist);
  }

  /**
   * Same steps as the path-based overload, plus a separator line. No JSON exception is caught
   * here, because the object is already parsed.
   */
  private void writeOtherBindings(JsonObject jsonObject, List<DiagAddressCto> whitelist,
      List<DiagAddressCto> blacklist) throws EsysException {

    certLogic.printStatus("============================================");
    certLogic.printStatus(Messages.getString("Status.print.cert.CalcotherBindStart"));

    Set<SecurityMemoryObjectEto> pBindingsFromCbb =
        CertJsonUtils.getBindingContainersFromJson(jsonObject);
    Set<SecurityMemoryObjectEto> pBindingsFromVehicle = new HashSet<>();
    certLogic.printStatus(Messages.getString("Status.print.cert.numbofbindcontainercalc",
        pBindingsFromCbb.size()));

    Set<SecurityMemoryObjectEto> bindingDistPsdZSet = PsdzSecurityManagement.getInstance()
        .calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);

    certLogic.printStatus(Messages.getString("Status.print.cert.numbofbindcalc",
        bindingDistPsdZSet.size()));
    certLogic.printStatus(Messages.getString("Status.print.cert.CalcotherBindFinish"));

    certLogic.startWriteCertMemoryObjects(bindingDistPsdZSet, whitelist, blacklist);
  }

  public String sendBindingsRequestOnline() throws EsysException {
    List<DiagAddressCto> whitelist = filterController.getWhitelistLogic();
    List<DiagAddressCto> blacklist = filterController.getBlacklistLogic();

    // The selection is taken before the lists are updated; the selection is passed as is, together
    // with the VIN and the SecOC flag.
    List<EcuIdentifierCert> selectedEcus = parentController.getSelectedItemsAsCertEcuList();

    updateBlackAndWhiteListWithSelectedEcus(whitelist, blacklist);
    return certLogic.sendBindingsRequestOnline(getVin(), selectedEcus,
        whitelist, blacklist, this.useSecOCKeys);
  }

  public String sendBindingsRequestOnlineWithFile() throws EsysException {
    // The whitelist and blacklist play no part here; only the opened request file is sent. Without
    // an open file it throws "G209".
    if(this.jsonCbbRequestFileHandlingController.isFileOpen()) {
      return certLogic.sendBindingsRequestOnlineWithFile(
          this.jsonCbbRequestFileHandlingController.getFile(), false, null);
    } else {
      throw new EsysException("G209");
    }
  }

  private String getVin() throws EsysAppException {
    return parentController.getVin();
  }

  private void updateBlackAndWhiteListWithSelectedEcus(List<DiagAddressCto> whitelist,
      List<DiagAddressCto> blacklist) {

    // With the filter enabled, the lists are left as loaded. Otherwise both are cleared and the
    // whitelist gets one diagnostic address per selected ECU. Example: ECUs at addresses 16 and 64
    // give whitelist [16, 64] and an empty blacklist, and no selection gives two empty lists.
    if(!filterController.isFilterEnabled()) {
      whitelist.clear();
      blacklist.clear();

      List<EcuIdentifierCert> selectedEcus = parentController.getSelectedItemsAsCertEcuList();

      for(EcuIdentifierCert selectedEcu : selectedEcus) {
        whitelist.add(
            new DiagAddressCto(selectedEcu.getEcuIdentifier().getDiagnosticAddress().intValue()));
      }
    }
  }

  public void resetJsonResponseFile() throws EsysException {
    parentController.resetJsonFile(jsonResponseFileHandlingController);
  }

  public void resetJsonCbbRequestFile() throws EsysException {
    parentController.resetJsonFile(jsonCbbRequestFileHandlingController);
  }

  public void handleProxy() throws EsysException {
    parentController.handleProxy();
  }

  public static int getRetries() {
    // Read from the BACKEND_CONNECTION_RETRIES property with a default of "1". A non-numeric value
    // makes Integer.parseInt throw NumberFormatException.
    String pRetriesString = PropertyManager.getProperty("BACKEND_CONNECTION_RETRIES", "1");
    return Integer.parseInt(pRetriesString);
  }
}
