/*
 * Reads, requests, fetches and writes security memory objects (certificates, bindings, SecOC
 * keylists and keypacks) for a vehicle's ECUs through the PsdzSecurityManagement singleton, and
 * saves them as UTF-8 files. ECUs are chosen from the SVT stored with setSvtModel, filtered by
 * white and black lists. Objects read over the Psdz connection are either written into an offline
 * JSON request file or sent online. When sent online, a backend request id is obtained, the
 * calculated result is fetched, keypacks are optionally split off via the VECU into the file given
 * by setSecOCKeysFile, and the rest is saved as a JSON response. A response file can later be
 * loaded, filtered to the selected ECUs and written back to them, and all progress goes out
 * through printStatus of the base class.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.cert.keypack.KeyPackHandler;
import com.torvatec.esys.domain.cert.vecu.VEcuUtils;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.psdz.PsdzSecurityMgmtToParser;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds two pieces of mutable state, the SVT and the SecOC keys file, so one instance is meant to
 * be configured through its setters before its start methods are called.
 */
public class CertLogic extends AbstractCertLogic {
  /**
   * Vehicle SVT used for ECU selection and for every read and write; it stays null until
   * setSvtModel is called, and only startWriteMemoryObjectsAllAtOnce checks for that.
   */
  private SVT actualSvt;
  /**
   * Delegate for the security checking request, fetch and save methods at the end of the class.
   */
  private CertCheckingLogic certCheckingLogic = null;
  /**
   * File that receives keys extracted from VECU keypacks; null until setSecOCKeysFile is called,
   * and it is passed to KeyPackHandler from both the online send path and
   * startWriteMemoryObjectsAllAtOnce.
   */
  private File secOCKeysFile = null;

  public CertLogic(IProgress monitor) {
    super(monitor, Logger.getLogger(CertLogic.class));
    // The checking logic is built with the same progress monitor, so its output reaches the same
    // place as this class's status messages.
    certCheckingLogic = new CertCheckingLogic(getIProgress());

  }

  public void setSecOCKeysFile(File secOCKeysFile) {
    this.secOCKeysFile = secOCKeysFile;
  }

  /**
   * Replaces the SVT for all later calls; a new model takes effect without rebuilding this object.
   */
  public void setSvtModel(SVT svt) {
    this.actualSvt = svt;
  }

  private SVT getSvtModel() {
    return actualSvt;
  }

  /**
   * Builds the ECU set from the current SVT, keeping only ECUs that pass the IS_CERT_ENABLED
   * filter and the given lists; deleteCertRole passes null for both lists to select every such
   * ECU.
   */
  public Set<ECUIdentifierCto> generateEcuCtoSet(List<DiagAddressCto> whitelist, List<DiagAddressCto> blacklist)
      throws EsysException {
    return BlackWhiteListUtils.generateEcuCtoSet(getSvtModel(), whitelist, blacklist,
        EcuFilterTypeEto.IS_CERT_ENABLED);
  }

  /**
   * Makes a single Psdz read call for one memory object type and reports on it in a fixed order:
   * failed ECUs, then every object read, then a notice if the result is empty, and finally the
   * overall status string.
   */
  public ReadSecurityMemoryObjectResultCto readCertMemoryObjects(SVT svt, Set<ECUIdentifierCto> pEcus,
      SecurityMemoryObjectTypeEto memoryObjectType) throws EsysException {
    GenericPsdzResult<ReadSecurityMemoryObjectResultCto> genericResult = PsdzSecurityManagement.getInstance()
        .readCertMemoryObjects(PsdzConnection.getConnection(), svt, pEcus, memoryObjectType);
    ReadSecurityMemoryObjectResultCto resultMemObject = genericResult.getResultObject();
    // The failed ECUs are reported before the memory objects are inspected, so failures appear
    // even when no object was read.
    printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(resultMemObject.getFailedEcus()));

    if (resultMemObject.getMemoryObjects() != null) {
      printCertMemoryObjectForEachEcu(resultMemObject, memoryObjectType);
    }

    // Both sets must be non-null before isEmpty is called; message L008 is printed only when
    // nothing was read and no ECU failed.
    if (resultMemObject.getFailedEcus() != null && resultMemObject.getMemoryObjects() != null) {
      if (resultMemObject.getFailedEcus().isEmpty() && resultMemObject.getMemoryObjects().isEmpty()) {
        printStatus("L008", null);
      }
    }
    printStatus("Status: " + genericResult.getStatus().getStringRepresentation());

    return resultMemObject;
  }

  /**
   * Reads the ECU UIDs in one Psdz call and prints the status; failures are formatted and reported
   * with C657 only when the failure response is non-empty, and the result object is returned
   * either way.
   */
  public ReadEcuUidResultCto getEcuUidMap(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
    GenericPsdzResult<ReadEcuUidResultCto> genericResult = PsdzSecurityManagement.getInstance().readEcuUid(PsdzConnection.getConnection(), ecuSet, svt);
    printStatus("Status readEcuUid: " + genericResult.getStatus().getStringRepresentation());
    ReadEcuUidResultCto resultObject = genericResult.getResultObject();
        
    if (!genericResult.getResultObject().getEcuFailureResponse().isEmpty()) {
      String failures = PsdzEtoCtoUtil.handleEcuFailureResponseCto(resultObject.getEcuFailureResponse());
      printStatus("C657", new Object[] {failures});
    }
    return resultObject;
  }

  /**
   * Reads the memory objects of the given type. For keylists only SecOC ECUs (restricted to the whitelist, if one is
   * given) are read.
   */
  public ReadSecurityMemoryObjectResultCto startReadMemoryObjects(SecurityMemoryObjectTypeEto memoryObjectType,
      List<EcuIdentifierCert> ecuList, List<DiagAddressCto> whiteList, List<DiagAddressCto> blackList)
          throws EsysException {
    // The connection is checked first, so no lists are built and nothing is filtered when there is
    // no Psdz connection.
    PsdzConnection.checkConnection();
    ReadSecurityMemoryObjectResultCto resultMemObject = new ReadSecurityMemoryObjectResultCto();
    List<DiagAddressCto> updatedWhitelist = null;

    // For keylists, the ECU list is narrowed to SecOC ECUs before white and black lists are
    // applied; other types go straight to the white list.
    if (SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.equals(memoryObjectType)) {
      List<DiagAddressCto> allSecOcECUs = CertUtils.getDiagAdrList(ecuList, EcuFilterTypeEto.SECOC);

      // With no SecOC ECU, an empty result object is returned without any Psdz call, so callers
      // get an object rather than null.
      if (allSecOcECUs.isEmpty()) {
        printStatus("C800", new Object[] {SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST});
        return resultMemObject;
      }

      // Intersects the white list with the SecOC ECUs by comparing hex offsets. Example: white
      // list 0x10 and 0x40, SecOC ECUs 0x40 and 0x63, so only the white list entry for 0x40 is
      // kept.
      if (whiteList != null && !whiteList.isEmpty()) {
        List<DiagAddressCto> allSecOcECUsInWhitelist = new ArrayList<>();

        for (Iterator<DiagAddressCto> iterator = whiteList.iterator(); iterator.hasNext();) {
          DiagAddressCto next = iterator.next();

          for (Iterator<DiagAddressCto> iterator2 = allSecOcECUs.iterator(); iterator2.hasNext();) {
            DiagAddressCto next2 = iterator2.next();

            if (next.getOffsetAsHex().equals(next2.getOffsetAsHex())) {
              allSecOcECUsInWhitelist.add(next);
            }
          }
        }

        // A white list that shares no address with the SecOC ECUs ends the read like the no-SecOC
        // case, returning an empty result.
        if (allSecOcECUsInWhitelist.isEmpty()) {
          printStatus("C800", new Object[] {SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST});
          return resultMemObject;
        }

        updatedWhitelist = allSecOcECUsInWhitelist;
      } else {
        // Without a white list, all SecOC ECUs become the white list, so the black list is still
        // applied in generateEcuCtoSet.
        updatedWhitelist = allSecOcECUs;
      }
    } else {
      // For non-keylist types, the caller's white list is used unchanged, including null.
      updatedWhitelist = whiteList;
    }

    // actualSvt is read directly here; it is the same field that getSvtModel returns.
    return readCertMemoryObjects(actualSvt, generateEcuCtoSet(updatedWhitelist, blackList), memoryObjectType);
  }

  /**
   * certType is turned into a memory object type through parseFromInt, then the read result is
   * saved to files under savePath.
   */
  public void startReadAndSaveMemoryObjects(int certType, List<EcuIdentifierCert> ecuList,
      List<DiagAddressCto> whiteList, List<DiagAddressCto> blackList, File savePath) throws EsysException {
    SecurityMemoryObjectTypeEto action = SecurityMemoryObjectTypeEto.parseFromInt(certType);
    ReadSecurityMemoryObjectResultCto result = startReadMemoryObjects(action, ecuList, whiteList, blackList);
    startGenerateFilesOfReadoutCertificates(result, savePath);
  }

  /**
   * Saves each read memory object to its own file (.xml if the content is XML, otherwise .txt) and additionally the
   * serialized read result.
   * 
   * @param pRequestResult
   * @throws EsysException
   */
  public void startGenerateFilesOfReadoutCertificates(ReadSecurityMemoryObjectResultCto pRequestResult, File savePath)
      throws EsysException {
    Set<SecurityMemoryObjectEto> certMemObjEcus = pRequestResult.getMemoryObjects();

    for (Iterator<SecurityMemoryObjectEto> iterator = certMemObjEcus.iterator(); iterator.hasNext();) {
      SecurityMemoryObjectEto certMemObject = iterator.next();

      String baseVariant = certMemObject.getEcu().getBaseVariant();
      String diagAdr = certMemObject.getEcu().getDiagAddress().getOffsetAsHex();
      String serializedCertificate = certMemObject.getSerializedCertificate();
      // Marker placed in each file name, separating vehicle readouts from files made from a CBB
      // response.
      String text = "fromVehicle";
      String suffix = ".txt";
      // The suffix is chosen by the content prefix: content such as "<?xml ..." gets .xml, and
      // anything else gets .txt.
      if (serializedCertificate.startsWith("<?")) {
        suffix = ".xml";
      }
      File file = CertFileNameUtils.getFilenameByType(certMemObject.getType(), baseVariant, diagAdr, text, suffix,
          savePath);
      EsysFileUtils.saveFileEncodingUTF8(file, serializedCertificate);
      printStatus("C1004", new Object[] {file.getAbsolutePath()});

      // The whole read result, not just the current object, is wrapped and serialized to XML
      // inside the loop, so its file is rewritten once per memory object and not written at all
      // when there are none.
      SecurityMgmtGenericCto<ReadSecurityMemoryObjectResultCto> readCertMemObjResult = new SecurityMgmtGenericCto<>(
          pRequestResult);

      String serialisedReadCertMemObjResultString = PsdzSecurityMgmtToParser.getInstance()
          .certObjectGetAsXml(readCertMemObjResult);

      File fileToSave = CertFileNameUtils.getFileNameSerializedCertMemObj();

      EsysFileUtils.saveFileEncodingUTF8(fileToSave, serialisedReadCertMemObjResultString);
      printStatus("C1004", new Object[] {fileToSave.getAbsolutePath()});
    }
  }

  /**
   * Parses a CBB response file offline, with no vehicle connection. A null parse result stops with
   * C803; otherwise an XML dump of the whole result is saved before the per-object files are
   * written under savePath.
   */
  public void startExtractBindings(File cbbResponseFile, File savePath) throws EsysException {
    FetchResultCertCalculationLogic fetchLogic = new FetchResultCertCalculationLogic(getIProgress());
    FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = fetchLogic
        .fetchCertificatesBindingsAndKeypacksOffline(cbbResponseFile);
    if (fetchResult == null) {
      throw new EsysAppException("C803");
    }
    SecurityMgmtGenericCto<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalcResult = new SecurityMgmtGenericCto<>(
        fetchResult);
    EsysFileUtils.saveFileEncodingUTF8(CertFileNameUtils.getXmlFilename("ResponseBindingResults"),
        PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(fetchBindingCalcResult));

    logAndSaveResult(fetchResult, savePath);
  }

  /**
   * Adds the calculated certificates and keypacks to the set returned by getCalculatedBindings and
   * iterates over that set. Because it is a Set, equal objects are counted once in the total
   * printed with C819.
   */
  private void logAndSaveResult(FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult, File savePath)
      throws EsysException {
    Set<SecurityCalculatedObjectCto> certCalcObjects = fetchResult.getCalculatedBindings();
    certCalcObjects.addAll(fetchResult.getCalculatedCertificates());
    certCalcObjects.addAll(fetchResult.getCalculatedKeypacks());
    String text = "fromCBBResponse";

    for (Iterator<SecurityCalculatedObjectCto> iter = certCalcObjects.iterator(); iter.hasNext();) {
      SecurityCalculatedObjectCto certObjCalc = iter.next();

      SecurityMemoryObjectEto certMemObject = certObjCalc.getMemoryObject();
      String baseVariant = certMemObject.getEcu().getBaseVariant();
      String diagadress = certMemObject.getEcu().getDiagAddress().getOffsetAsHex();
      String type = certMemObject.getType().toString();
      String serializedCertificate = certMemObject.getSerializedCertificate();

      StringBuilder sb = new StringBuilder();
      // Builds a per-object header, for example a base variant ABC at offset 12 becomes the line
      // "ABC[0x12] " between dashed lines, followed by type and content.
      sb.append("-----------------\n").append(baseVariant).append("[0x").append(diagadress).append("] ")
          .append("\n-----------------\n").append("Type: ").append(type).append("\n")
          .append("Content: ").append(serializedCertificate).append("\n");
      Map<String, SecurityCalculationDetailedStatusEto> roleStatmap = certObjCalc.getRoleStatus();

      // Each role in the role status map is listed with its detailed calculation status, one per
      // line.
      for (Map.Entry<String, SecurityCalculationDetailedStatusEto> entry : roleStatmap.entrySet()) {
        sb.append(entry.getKey()).append(": ").append(entry.getValue().toString()).append("\n");
      }

      String suffix = ".txt";
      // Uses the same suffix rule as the readout files, where a "<?" prefix selects .xml.
      if (serializedCertificate.startsWith("<?")) {
        suffix = ".xml";
      }

      File file = CertFileNameUtils.getFilenameByType(certMemObject.getType(), baseVariant, diagadress, text, suffix,
          savePath);
      EsysFileUtils.saveFileEncodingUTF8(file, serializedCertificate);

      // Only the text built so far is printed, which is the header, content and role lines.
      printStatus(sb.toString());
      SecurityCalculationOverallStatusEto enumOverallStat = certObjCalc.getOverallStatus();
      sb.append("Overall Status: ").append(enumOverallStat.toString()).append("\n")
          .append("Filename: ").append(file.getAbsolutePath());
    }

    printStatus("C819", new Object[] {certCalcObjects.size()});
  }

  /**
   * Prints one block per read object, made of dashes, base variant, hex diagnostic address, the
   * requested type (the parameter, not the object's own type) and the serialized content.
   */
  private void printCertMemoryObjectForEachEcu(ReadSecurityMemoryObjectResultCto pResultsOfreadMemObject,
      SecurityMemoryObjectTypeEto memoryObjectType) {
    Set<SecurityMemoryObjectEto> certMemObjEcus = pResultsOfreadMemObject.getMemoryObjects();

    Iterator<SecurityMemoryObjectEto> iterator = certMemObjEcus.iterator();
    String line = "--------------------------";

    while (iterator.hasNext()) {
      SecurityMemoryObjectEto certMemObjForEcuRsp = iterator.next();

      String ecuId = certMemObjForEcuRsp.getEcu().getBaseVariant();
      String diagAdr = certMemObjForEcuRsp.getEcu().getDiagAddress().getOffsetAsHex();
      String serializedCertificate = certMemObjForEcuRsp.getSerializedCertificate();

      String logMessage = line + "\n" + ecuId + ": 0x" + diagAdr + "\t " + memoryObjectType.toString() + "\n" + line
          + "\n" + serializedCertificate;
      printStatus(logMessage);
    }
  }

  /**
   * Runs the online round trip in a fixed order: VECU handling of the request, request id with
   * configured retries, fetch by that id, SecOC key handling, then writing the response.
   * targetFile names the response file, and null selects the default VIN-based name.
   */
  private String sendRequestOnline(Set<SecurityMemoryObjectEto> memoryObjects, VIN pVin, String pClient, String pSystem,
      List<String> cbbUrls, boolean generateKeysWithVECU, File targetFile) throws EsysException {
    printStatus("");
    // The flag itself is passed in, so this VECU step is called whether or not keys are generated
    // with the VECU.
    VEcuUtils.addVEcuToCbbRequest(memoryObjects, generateKeysWithVECU, this);

    SecurityBackendRequestIdEto requestId = requestIdCertOnline(memoryObjects, pVin, pClient, pSystem, cbbUrls,
        CertUtils.getRetries(),
        CertUtils.getTimeBetweenRetries());
    printStatus("C844", new Object[] {requestId.getValue()});

    FetchResultCertCalculationLogic fetchLogic = new FetchResultCertCalculationLogic(getIProgress());
    FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = fetchLogic
        .fetchCertificatesBindingsAndKeypacks(requestId);
    printStatus("C845", new Object[] {requestId.getValue()});

    // Keys are handled before fetchOnline, so when the VECU is used it is removed from fetchResult
    // before the response file is written from it.
    handleSecOCKeys(fetchResult, generateKeysWithVECU, secOCKeysFile);

    return fetchOnline(fetchResult, pVin, targetFile);
  }

  /**
   * If keys are handled with the VECU, the keypacks are extracted and saved to the target file and the VECU is removed
   * from the response.
   * 
   * @param fetchResult
   * @param handleKeysWithVECU
   * @param targetFile
   * 
   * @return false if extracting the keys failed, otherwise true
   */
  public boolean handleSecOCKeys(FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult,
      boolean handleKeysWithVECU, File targetFile) {
    if (handleKeysWithVECU) {
      printStatus(Messages.getString("C867"));

      KeyPackHandler keyPackHandler = new KeyPackHandler(targetFile, getIProgress());
      // The VECU is removed from the response even when extraction fails; the caller learns of the
      // failure only through the returned flag.
      boolean success = keyPackHandler.extractKeyPackAndSaveKeys(fetchResult.getCalculatedKeypacks());
      VEcuUtils.removeVEcuFromResponse(fetchResult);
      printStatus(Messages.getString("C869"));
      return success;
    }
    // Without VECU handling the result is left untouched and counts as success.
    return true;
  }

  /**
   * Reads the memory objects of the given request file and sends them online.
   * 
   * @param cbbRequestFile
   * @throws EsysException
   */
  public String sendBindingsRequestOnlineWithFile(File cbbRequestFile, boolean generateKeysWithVECU, File targetFile)
      throws EsysException {
    printStatus("C842", null);
    // Online preconditions are checked before the request file is even opened, so a bad setup
    // fails before any file I/O.
    CertUtils.checkSendRequestOnlinePreconditions();

    printStatus("C843", null);

    EsysFileUtils.checkIsFile(cbbRequestFile);
    printStatus("C839", null);
    printStatus("C846", new Object[] {cbbRequestFile.getAbsolutePath()});

    JsonObject jsonObject = JsonUtils.readJsonFile(cbbRequestFile.getAbsolutePath());
    // CSRs are counted before keylists are added, so the keylist count is the growth of the set.
    // Example: 5 certificates and a set size of 8 afterwards gives 3 keylists; a keylist equal to
    // a present certificate is not counted.
    Set<SecurityMemoryObjectEto> memoryObjects = new HashSet<SecurityMemoryObjectEto>(
        CertJsonUtils.getCertificateContainersFromJson(jsonObject, false));
    int csrs = memoryObjects.size();
    printStatus("C835", new Object[] {csrs});
    memoryObjects.addAll(CertJsonUtils.getKeylistsFromJson(jsonObject));
    printStatus("C836", new Object[] {memoryObjects.size() - csrs});
    printStatus("C840", null);

    // file variables
    VIN pVin = new VIN(JsonUtils.getAsJsonPrimitive(jsonObject, "VIN17").getAsString());
    // Client and system come from the HOST and SYSTEM fields of the request file, and the VIN from
    // its VIN17 field, rather than from this machine.
    String pClient = JsonUtils.getAsJsonPrimitive(jsonObject, "HOST").getAsString();
    String pSystem = JsonUtils.getAsJsonPrimitive(jsonObject, "SYSTEM").getAsString();

    // Backend URLs always come from the configured property here, not from the file.
    return sendRequestOnline(memoryObjects, pVin, pClient, pSystem, CertUtils.getURLListFromProperty(),
        generateKeysWithVECU, targetFile);
  }

  /**
   * Reads certificates and keylists from the vehicle, writes the offline request files from their
   * union, then sends the same union online. Client and system info come from Version, and a null
   * target selects the default response file.
   */
  public String sendBindingsRequestOnline(String vin, List<EcuIdentifierCert> ecuList, List<DiagAddressCto> whitelist,
      List<DiagAddressCto> blacklist, boolean generateKeysWithVECU) throws EsysException {
    printStatus("C842", null);
    CertUtils.checkSendRequestOnlinePreconditions();

    printStatus("C843", null);
    printStatus("C829", null);

    // Read certificates
    ReadSecurityMemoryObjectResultCto resultCSRs = startReadMemoryObjects(SecurityMemoryObjectTypeEto.CERTIFICATE,
        ecuList, whitelist, blacklist);

    // Read Keylists
    ReadSecurityMemoryObjectResultCto resultKeylists = startReadMemoryObjects(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST,
        ecuList, whitelist, blacklist);

    // Union 
    Set<SecurityMemoryObjectEto> memoryObjects = new HashSet<>(resultCSRs.getMemoryObjects());
    // Objects read in both passes are merged into one HashSet, so an object equal to one already
    // present is not added twice.
    memoryObjects.addAll(resultKeylists.getMemoryObjects());

    printStatus("--------------------------");
    // The two counts are the sizes of the separate reads, so they can add up to more than the
    // merged set when objects coincide.
    printStatus("C831", new Object[] {resultCSRs.getMemoryObjects().size()});
    printStatus("C837", new Object[] {resultKeylists.getMemoryObjects().size()});
    printStatus("C830", null);
    printStatus("");

    // Write Request File.
    doGenerateJSONRequestFile(vin, memoryObjects, ecuList, generateEcuCtoSet(whitelist, blacklist), generateKeysWithVECU);

    //file variables
    VIN pVin = new VIN(vin);
    // For vehicle-based requests, the host name serves as client and the client info as system, in
    // contrast to the file-based variant.
    String pClient = Version.getHostname();
    String pSystem = Version.getClientInfo();

    // Passing null as target makes fetchOnline fall back to the default VIN_CBBResponse file.
    return sendRequestOnline(memoryObjects, pVin, pClient, pSystem, CertUtils.getURLListFromProperty(), generateKeysWithVECU,
        null);
  }

  /**
   * Prints the request details and the number of objects, then asks the backend for a request id;
   * the value printed as pTimeout is timeBetweenRetries.
   */
  public SecurityBackendRequestIdEto requestIdCertOnline(Set<SecurityMemoryObjectEto> memoryObjects, VIN pVin,
      String pClient, String pSystem, List<String> cbbURLs, int certRetries, int timeBetweenRetries)
          throws EsysException {
    printStatus("C828", null);
    String requestDetails = "URLs: " + cbbURLs + "\npClient: " + pClient + "\npSystem: " + pSystem
        + "\npVIN: " + pVin + "\npRetries: " + certRetries + "\npTimeout: " + timeBetweenRetries;

    printStatus("C834", new Object[] {requestDetails});
    printStatus("C847", new Object[] {memoryObjects.size()});

    SecurityBackendRequestIdEto requestId = PsdzSecurityManagement.getInstance()
        .requestCertificatesBindingsAndKeypacks(memoryObjects, cbbURLs, pClient, pSystem, pVin, certRetries,
            timeBetweenRetries);
    printStatus("C838", new Object[] {requestId.getValue()});
    printStatus("C833", null);
    printStatus("");

    return requestId;
  }

  /**
   * Only a non-empty failure set is handled: it is serialized with Gson to JSON, written to the
   * VIN_CBBResponseFailures file, and its size and path are reported.
   */
  public void handleOnlineFailures(Set<SecurityBackendRequestFailureCto> failures, VIN pVin) throws EsysException {
    if (!failures.isEmpty()) {
      Gson gson = new Gson();
      String json = gson.toJson(failures);
      String failuresFilename = writeFailuresToFile(json, pVin).getAbsolutePath();

      printStatus("C854", new Object[] {failures.size()});
      printStatus("C857", new Object[] {failuresFilename});
    }
  }

  /**
   * Online failures are written first; the response file is written only if at least one binding,
   * certificate or keypack was calculated. Example: 2 bindings, 3 certificates and 1 keypack
   * report 6 valid containers.
   */
  private String fetchOnline(FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult, VIN pVin,
      File targetFile) throws EsysException {
    printStatus("C848", null);

    handleOnlineFailures(fetchResult.getFailures(), pVin);

    // An empty string is returned when nothing was calculated, so callers must not treat the
    // result as a path in that case.
    String resultFilename = "";
    if (fetchResult.getCalculatedBindings().isEmpty() && fetchResult.getCalculatedCertificates().isEmpty()
        && fetchResult.getCalculatedKeypacks().isEmpty()) {
      printStatus("C859", null);
    } else {
      String jsonResponse = CertJsonUtils.createJsonResponse(fetchResult, pVin);

      resultFilename = writeResultsToFile(jsonResponse, pVin, targetFile).getAbsolutePath();

      SecurityMgmtGenericCto<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalcOnlineResult = new SecurityMgmtGenericCto<>(
          fetchResult);
      // Besides the JSON response, an XML dump of the full fetch result is saved under a fixed
      // base name.
      File file = CertFileNameUtils.getXmlFilename("FetchCertCalculationResultCto");
      EsysFileUtils.saveFileEncodingUTF8(file, PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(fetchBindingCalcOnlineResult));

      int validContainer = fetchResult.getCalculatedBindings().size() + fetchResult.getCalculatedCertificates().size()
          + fetchResult.getCalculatedKeypacks().size();

      printStatus("C853", new Object[] {validContainer});
      printStatus("C858", new Object[] {resultFilename});
    }

    printStatus("C856", null);
    printStatus("C849", null);

    return resultFilename;
  }

  /**
   * A non-null target is used as is; otherwise the VIN-derived default file is written.
   */
  private File writeResultsToFile(String json, VIN pVin, File targetFile) throws EsysException {
    File jsonFile = (targetFile == null) ? getDefaultJsonFile(pVin) : targetFile;
    EsysFileUtils.saveFileEncodingUTF8(jsonFile, json);
    return jsonFile;
  }

  /**
   * Derives the default response file from the VIN, for example VIN "X" gives base name
   * "X_CBBResponse", which CertFileNameUtils turns into the file.
   */
  private File getDefaultJsonFile(VIN pVin) {
    StringBuilder text = new StringBuilder();
    text.append(pVin.getVIN()).append("_CBBResponse");

    return CertFileNameUtils.getJsonFilename(text.toString());
  }

  /**
   * Writes the JSON failures under the base name VIN plus "_CBBResponseFailures" and returns that
   * file so its path can be reported.
   */
  private File writeFailuresToFile(String json, VIN pVin) throws EsysException {
    StringBuilder text = new StringBuilder();
    text.append(pVin.getVIN()).append("_CBBResponseFailures");

    File jsonFilename = CertFileNameUtils.getJsonFilename(text.toString());
    EsysFileUtils.saveFileEncodingUTF8(jsonFilename, json);

    return jsonFilename;
  }

  /**
   * Builds the ECU set from the lists; null or empty certMemoryObjects makes the callee read
   * certificates and keylists from the vehicle itself.
   */
  public void startGenerateJSONRequestFile(String vin, List<EcuIdentifierCert> ecuList,
      Set<SecurityMemoryObjectEto> certMemoryObjects, List<DiagAddressCto> whitelist, List<DiagAddressCto> blacklist,
      boolean generateKeysWithVECU) throws EsysException {
    Set<ECUIdentifierCto> certECUs = generateEcuCtoSet(whitelist, blacklist);
    doGenerateJSONRequestFile(vin, certMemoryObjects, ecuList, certECUs, generateKeysWithVECU);
  }

  private void doGenerateJSONRequestFile(String vin, Set<SecurityMemoryObjectEto> certMemoryObjects,
      List<EcuIdentifierCert> ecuList, Set<ECUIdentifierCto> certECUs, boolean generateKeysWithVECU)
          throws EsysException {
    printStatus("");
    // Reassigning the parameter means the vehicle objects read here go into a new set, and the
    // caller's set is left as it was.
    if (certMemoryObjects == null || certMemoryObjects.isEmpty()) {
      certMemoryObjects = new HashSet<>();

      Set<ECUIdentifierCto> secOcECUs = filterSecOCenableECUs(certECUs, ecuList);
      // Certificates are read from all selected ECUs, and keylists only from the subset whose
      // model entry is SecOC-enabled.
      readCertAndKeyListObjects(certMemoryObjects, certECUs, secOcECUs);
    } else {
      printStatus("C820", new Object[] {certMemoryObjects.size()});
    }
    StringBuilder text = new StringBuilder();
    text.append(vin).append("_CBBRequest");

    File requestFile = CertFileNameUtils.getJsonFilename(text.toString());
    // The plain request file is written before any VECU step, so it does not include what that
    // step contributes.
    createRequestFileOffline(certMemoryObjects, requestFile, new VIN(vin));

    // Add additional request file for the restbus-simulator
    if (generateKeysWithVECU) {
      // The VECU step runs on the same set after the plain file is written, and the second file,
      // VIN plus "_CBBRequest_Restbussim", is created from the set as that step leaves it.
      VEcuUtils.addVEcuToCbbRequest(certMemoryObjects, true, this);
      StringBuilder textVEcu = new StringBuilder();
      textVEcu.append(vin).append("_CBBRequest_Restbussim");

      File targetFileWithVEcu = CertFileNameUtils.getJsonFilename(textVEcu.toString());
      createRequestFileOffline(certMemoryObjects, targetFileWithVEcu, new VIN(vin));
    }
  }

  /**
   * Reads certificates and then keylists into the caller's set and returns the certificate failure
   * set with the keylist failures added to it.
   */
  public Set<EcuFailureResponseCto> readCertAndKeyListObjects(Set<SecurityMemoryObjectEto> memoryObjects,
      Set<ECUIdentifierCto> certECUs, Set<ECUIdentifierCto> secOcECUs) throws EsysException {
    printStatus("C829", null);
    Set<EcuFailureResponseCto> memoryFailures = readCertMemoryObjects(memoryObjects, certECUs,
        SecurityMemoryObjectTypeEto.CERTIFICATE);
    Set<EcuFailureResponseCto> keylistMemoryFailures = readCertMemoryObjects(memoryObjects, secOcECUs,
        SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST);
    printStatus("C830", null);
    printStatus("");
    memoryFailures.addAll(keylistMemoryFailures);
    return memoryFailures;
  }

  /**
   * Reads one type, runs CertUtils.updateCertMemoryObjects on the result with that type, and adds
   * it to the accumulator. The type check comes after this, so an unsupported type is read and
   * added before the exception is thrown.
   */
  private Set<EcuFailureResponseCto> readCertMemoryObjects(Set<SecurityMemoryObjectEto> memoryObjects,
      Set<ECUIdentifierCto> ecus, SecurityMemoryObjectTypeEto type) throws EsysException {
    ReadSecurityMemoryObjectResultCto readMemResult = readCertMemoryObjects(getSvtModel(), ecus, type);

    Set<SecurityMemoryObjectEto> memObjSet = readMemResult.getMemoryObjects();
    CertUtils.updateCertMemoryObjects(memObjSet, type);
    memoryObjects.addAll(memObjSet);
    if (type == SecurityMemoryObjectTypeEto.CERTIFICATE) {
      printStatus("C831", new Object[] {memObjSet.size()});
    } else if (type == SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST) {
      printStatus("C837", new Object[] {memObjSet.size()});
    } else {
      throw new EsysException("Type '" + type + "' not defined");
    }
    return readMemResult.getFailedEcus();
  }

  /**
   * Selects ECUs flagged isCert18, reads their BINDING objects and writes them to a
   * VIN_BindingsFile request file. If no ECU qualifies, only C815 is printed and no file is
   * written.
   */
  public void startGenerateJSONOtherBindingsFile(String vin, List<EcuIdentifierCert> ecuList) throws EsysException {
    VIN pVIN = new VIN(vin);
    List<EcuIdentifierCert> cert18EcuList = new ArrayList<EcuIdentifierCert>();
    for (Iterator<EcuIdentifierCert> iterator = ecuList.iterator(); iterator.hasNext();) {
      EcuIdentifierCert ecu = iterator.next();
      if (ecu.isCert18()) {
        cert18EcuList.add(ecu);
      }
    }
    if (!cert18EcuList.isEmpty()) {
      Set<SecurityMemoryObjectEto> memoryObjects = new HashSet<>();

      Set<ECUIdentifier> cert18EcuIdentifiers = new HashSet<>();
      for (Iterator<EcuIdentifierCert> iterator = cert18EcuList.iterator(); iterator.hasNext();) {
        EcuIdentifierCert next = iterator.next();
        // Converts each model identifier into an ECUIdentifier from the integer diagnostic address
        // and base variant; this set skips the white list, black list and IS_CERT_ENABLED filter.
        ECUIdentifier ecuIdentifierTemp = new ECUIdentifier(
            new DiagAddress(next.getEcuIdentifier().getDiagnosticAddress().intValue()),
            next.getEcuIdentifier().getBaseVariant());
        cert18EcuIdentifiers.add(ecuIdentifierTemp);
      }

      StringBuilder text = new StringBuilder();
      text.append(pVIN.getVIN()).append("_BindingsFile");

      File requestFile = CertFileNameUtils.getJsonFilename(text.toString());

      Set<SecurityMemoryObjectEto> type1Bindings = readCertMemoryObjects(getSvtModel(),
          EcuIdentifierUtil.generateEcuCtoSet(cert18EcuIdentifiers), SecurityMemoryObjectTypeEto.BINDING)
          .getMemoryObjects();
      // The bindings just read pass through updateCertMemoryObjects with type CERTIFICATE before
      // being added to the request.
      CertUtils.updateCertMemoryObjects(type1Bindings, SecurityMemoryObjectTypeEto.CERTIFICATE);

      memoryObjects.addAll(type1Bindings);

      createRequestFileOffline(memoryObjects, requestFile, pVIN);
    } else {
      printStatus("C815", null);
    }
  }

  /**
   * Asks Psdz to write an offline request to targetFile; an empty failure set reports the file
   * path, otherwise each failure is printed. The failure set is returned in both cases.
   */
  public Set<SecurityBackendRequestFailureCto> createRequestFileOffline(Set<SecurityMemoryObjectEto> memoryObjects,
      File targetFile, VIN pVin)
          throws EsysException {
    printStatus("C817", null);
    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSecurityManagement.getInstance()
        .requestCertificatesBindingsAndKeypacksOffline(memoryObjects, targetFile, pVin);
    String status = genericResult.getStatus().getStringRepresentation();

    Set<SecurityBackendRequestFailureCto> requestFailureSet = genericResult.getResultObject();

    if (requestFailureSet.isEmpty()) {
      printStatus("C1004", new Object[] {targetFile.getAbsolutePath()});
    } else {
      printRequestFailure(requestFailureSet);
    }

    printStatus("Request file: " + status);
    printStatus("C818", null);

    return requestFailureSet;
  }

  /**
   * This method iterates over all ECUs which generate certificates and checks if they are also 'SecOcEnabled' in the
   * given ECU list. In this case they are added to the returned set which will be used for reading keylists
   * 
   * @param certECUs
   * @param ecuListModel
   * @return
   */
  private Set<ECUIdentifierCto> filterSecOCenableECUs(Set<ECUIdentifierCto> certECUs,
      List<EcuIdentifierCert> ecuListModel) {
    Set<ECUIdentifierCto> secOCenabledEcus = new HashSet<>();
    for (Iterator<ECUIdentifierCto> iterator = certECUs.iterator(); iterator.hasNext();) {
      ECUIdentifierCto ecu = iterator.next();
      for (Iterator<EcuIdentifierCert> iterator2 = ecuListModel.iterator(); iterator2.hasNext();) {
        EcuIdentifierCert ecuModel = iterator2.next();
        // The first model entry that matches decides: the ECU is added if that entry is
        // SecOC-enabled, and the break means later duplicate entries are ignored.
        boolean areEcusEqual = EcuIdentifierUtil.areEcusEqual(ecuModel.getEcuIdentifier(), ecu);
        if (areEcusEqual) {
          if (ecuModel.secOcEnabled()) {
            secOCenabledEcus.add(ecu);
          }
          break;
        }

      }
    }
    return secOCenabledEcus;
  }

  private void printRequestFailure(Set<SecurityBackendRequestFailureCto> requestFailureSet) {

    for (Iterator<SecurityBackendRequestFailureCto> iterator = requestFailureSet.iterator(); iterator.hasNext();) {
      SecurityBackendRequestFailureCto failure = iterator.next();

      String urlfailure = failure.getUrl();
      int retrie = failure.getRetry();

      // The cause is localized by the default locale's ISO 639-2 language code in lower case, for
      // example "eng", and followed by the failing URL and retry number.
      String language = Locale.getDefault().getISO3Language().toLowerCase();
      StringBuilder logMessage = new StringBuilder(
          Psdz.getLocalizedMessage(language, failure.getCause()));
      logMessage.append("\n URL: ").append(urlfailure)
          .append("\n Retry: ").append(retrie);
      printStatus(logMessage.toString());
    }

  }

  /**
   * Needs an SVT, else C327. The response is parsed, and VECU keys are handled if asked; a failed
   * key extraction stops with C871 before anything is written. Then the objects are filtered to
   * the selected ECUs and written.
   */
  public void startWriteMemoryObjectsAllAtOnce(File jsonResponseFile, List<DiagAddressCto> whitelist,
      List<DiagAddressCto> blacklist, boolean removeVecuFromResponse) throws EsysException {
    if (getSvtModel() == null) {
      throw new EsysAppException("C327");
    }
    printStatus("");
    printStatus("C812", null);

    FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult = getCertMemObjectsFromJson(jsonResponseFile);

    if (!handleSecOCKeys(fetchResult, removeVecuFromResponse, secOCKeysFile)) {
      throw new EsysException("C871", null);
    }

    Set<SecurityMemoryObjectEto> pCertificatesInFile = CertUtils.extractCertMemObjectsFromFetchResult(fetchResult);
    Set<ECUIdentifierCto> ecuSet = generateEcuCtoSet(whitelist, blacklist);
    Set<SecurityMemoryObjectEto> pCertificates = filterMemoryObjectsForECUs(pCertificatesInFile, ecuSet);

    printStatus("C814", new Object[] {pCertificates.size(), jsonResponseFile.getAbsolutePath()});
    printStatus("C813", null);

    doWriteCertMemoryObjects(pCertificates);
  }

  public FetchCertificatesBindingsAndKeypacksCalculationResultCto getCertMemObjectsFromJson(File jsonFile)
      throws EsysException {
    // Only a file that exists and has length zero is rejected here; a missing file is passed on to
    // the offline fetch logic.
    boolean empty = jsonFile.exists() && (jsonFile.length() == 0);

    if (empty) {
      throw new EsysException("C1000", new Object[] {jsonFile.getAbsolutePath()});
    }

    FetchResultCertCalculationLogic fetchLogic = new FetchResultCertCalculationLogic(getIProgress());
    return fetchLogic.fetchCertificatesBindingsAndKeypacksOffline(jsonFile);
  }

  public Set<EcuFailureResponseCto> startWriteCertMemoryObjects(Set<SecurityMemoryObjectEto> pCertificates)
      throws EsysException {
    return doWriteCertMemoryObjects(pCertificates);
  }

  /**
   * Restricts the objects to ECUs selected by the lists before writing; the overload above writes
   * the whole set.
   */
  public Set<EcuFailureResponseCto> startWriteCertMemoryObjects(Set<SecurityMemoryObjectEto> pCertificates,
      List<DiagAddressCto> whitelist, List<DiagAddressCto> blacklist) throws EsysException {
    return doWriteCertMemoryObjects(filterMemoryObjectsForECUs(pCertificates, generateEcuCtoSet(whitelist, blacklist)));
  }

  /**
   * Counts objects by type for the summary, writes all of them in one Psdz call, and returns the
   * failure set, which may be null. Types other than the four listed are written but not counted.
   */
  private Set<EcuFailureResponseCto> doWriteCertMemoryObjects(Set<SecurityMemoryObjectEto> pCertificates)
      throws EsysException {
    printStatus("============================================");
    printStatus("C805", new Object[] {pCertificates.size()});

    int certCounter = 0;
    int bindingCounter = 0;
    int otherBindingCounter = 0;
    int keyPackCounter = 0;

    for (Iterator<SecurityMemoryObjectEto> iterator = pCertificates.iterator(); iterator.hasNext();) {
      SecurityMemoryObjectEto next = iterator.next();
      if (SecurityMemoryObjectTypeEto.CERTIFICATE.equals(next.getType())) {
        certCounter++;
      } else if (SecurityMemoryObjectTypeEto.BINDING.equals(next.getType())) {
        bindingCounter++;
      } else if (SecurityMemoryObjectTypeEto.OTHER_BINDING.equals(next.getType())) {
        otherBindingCounter++;
      } else if (SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.equals(next.getType())) {
        keyPackCounter++;
      }
    }

    // Example summary for 3 certificates and 2 bindings: "Certificates: 3\nBindings:
    // 2\nOtherBindings: 0\nKeyPacks: 0", where SEC_OC_KEYLIST objects count as KeyPacks.
    StringBuilder memoryObjectsOverview = new StringBuilder(32);
    memoryObjectsOverview.append("Certificates: ").append(certCounter).append("\nBindings: ").append(bindingCounter)
        .append("\nOtherBindings: ").append(otherBindingCounter).append("\nKeyPacks: ").append(keyPackCounter);
    printStatus("C811", new Object[] {memoryObjectsOverview.toString()});

    GenericPsdzResult<Set<EcuFailureResponseCto>> writeCertMemoryObjects = PsdzSecurityManagement.getInstance()
        .writeCertMemoryObjects(PsdzConnection.getConnection(), getSvtModel(), pCertificates);

    Set<EcuFailureResponseCto> failureSet = writeCertMemoryObjects.getResultObject();
    // A null failure set is treated like an empty one and reported as success with the number of
    // objects.
    if (failureSet != null && !failureSet.isEmpty()) {
      String failureString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failureSet);
      printStatus("C809", null);
      printStatus("C808", new Object[] {failureString});

    } else {
      Object[] param = {Integer.valueOf(pCertificates.size())};
      printStatus("C810", param);
    }
    printStatus("C806", new Object[] {pCertificates.size()});

    return failureSet;
  }

  /**
   * Keeps only the memory objects whose ECU (base variant and diagnostic address) is contained in the ECU set.
   * 
   * @param memoryObjects
   * @param ecuSet
   * @return
   */
  private Set<SecurityMemoryObjectEto> filterMemoryObjectsForECUs(Set<SecurityMemoryObjectEto> memoryObjects,
      Set<ECUIdentifierCto> ecuSet) {
    Set<SecurityMemoryObjectEto> filteredMemoryObjects = new HashSet<>();
    Iterator<ECUIdentifierCto> iteratorECUs = ecuSet.iterator();

    while (iteratorECUs.hasNext()) {
      ECUIdentifierCto nextECU = iteratorECUs.next();
      // Every memory object is compared against every ECU, so the cost is the product of both
      // sizes. An object that matches several ECUs is stored once, because the result is a set.
      Iterator<SecurityMemoryObjectEto> iteratorMemoryObjects = memoryObjects.iterator();

      while (iteratorMemoryObjects.hasNext()) {
        SecurityMemoryObjectEto nextMemoryObject = iteratorMemoryObjects.next();
        if (nextMemoryObject.getEcu().getBaseVariant().equals(nextECU.getBaseVariant())
            && nextMemoryObject.getEcu().getDiagAddress().getOffsetAsHex()
                .equals(nextECU.getDiagAddress().getOffsetAsHex())) {
          filteredMemoryObjects.add(nextMemoryObject);
        }
      }
    }
    return filteredMemoryObjects;
  }

  /**
   * Prints each calculated object with its ECU, type and serialized content, one tab-separated
   * block per object.
   */
  private void extractCalculationMOEResult(Set<SecurityMemoryObjectEto> calculationResult) {
    java.util.Iterator<SecurityMemoryObjectEto> iteratorBindingResult = calculationResult.iterator();
    while (iteratorBindingResult.hasNext()) {
      SecurityMemoryObjectEto tmp = iteratorBindingResult.next();
      ECUIdentifierCto ecu = tmp.getEcu();
      SecurityMemoryObjectTypeEto type = tmp.getType();
      String serialized = tmp.getSerializedCertificate();

      String logMessage = "ECU: " + '\t' + ecu.toString() + "\n" + "Type: " + '\t' + type + "\n" + "Certificate: "
          + '\t' + serialized;
      printStatus(logMessage);
    }

  }

  /**
   * 
   * @param vin
   * @param cbbFromFileSelected
   * @param cbFromVehicleSelected
   * @param cbbJson
   * @param vehicleJson
   * @throws EsysException
   */
  public void startCalcBindDist(String vin, boolean cbbFromFileSelected, boolean cbFromVehicleSelected,
      JsonObject cbbJson, JsonObject vehicleJson) throws EsysException {
    Set<SecurityMemoryObjectEto> bindingDistPsdZSet;

    // file variable
    VIN pVIN = new VIN(vin);

    // The two flags choose the inputs: both use CBB and vehicle bindings, one flag uses an empty
    // set for the other side, and neither throws C804. Vehicle containers are passed through
    // updateCertMemoryObjects with type BINDING first.
    if (cbbFromFileSelected && cbFromVehicleSelected) {
      Set<SecurityMemoryObjectEto> pBindingsFromCbb = CertJsonUtils.getBindingContainersFromJson(cbbJson);
      Set<SecurityMemoryObjectEto> pBindingsFromVehicle = CertJsonUtils.getCertificateContainersFromJson(vehicleJson, false);
      CertUtils.updateCertMemoryObjects(pBindingsFromVehicle, SecurityMemoryObjectTypeEto.BINDING);
      bindingDistPsdZSet = PsdzSecurityManagement.getInstance().calculateBindingDistribution(pBindingsFromCbb,
          pBindingsFromVehicle);
    } else if (cbbFromFileSelected) {
      Set<SecurityMemoryObjectEto> pBindingsFromCbb = CertJsonUtils.getBindingContainersFromJson(cbbJson);
      Set<SecurityMemoryObjectEto> pBindingsFromVehicle = new HashSet<>();
      bindingDistPsdZSet = PsdzSecurityManagement.getInstance().calculateBindingDistribution(pBindingsFromCbb,
          pBindingsFromVehicle);
    } else if (cbFromVehicleSelected) {
      Set<SecurityMemoryObjectEto> pBindingsFromCbb = new HashSet<>();
      Set<SecurityMemoryObjectEto> pBindingsFromVehicle = CertJsonUtils.getCertificateContainersFromJson(vehicleJson, false);
      CertUtils.updateCertMemoryObjects(pBindingsFromVehicle, SecurityMemoryObjectTypeEto.BINDING);
      bindingDistPsdZSet = PsdzSecurityManagement.getInstance().calculateBindingDistribution(pBindingsFromCbb,
          pBindingsFromVehicle);
    } else {
      throw new EsysAppException("C804");
    }

    SecurityMgmtGenericCto<Set<SecurityMemoryObjectEto>> calcBindDistResult = new SecurityMgmtGenericCto(
        bindingDistPsdZSet);

    // The XML dump of the calculation is saved even when the distribution is empty.
    EsysFileUtils.saveFileEncodingUTF8(CertFileNameUtils.getXmlFilename("CalculatedBindingDistributionResults"),
        PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(calcBindDistResult));

    if (!bindingDistPsdZSet.isEmpty()) {
      extractCalculationMOEResult(bindingDistPsdZSet);
      String jsonOtherBinding = CertJsonUtils.createJsonOtherBinding(bindingDistPsdZSet);

      StringBuilder text = new StringBuilder();
      text.append(pVIN.getVIN()).append("_OtherBindingDistributionFile");

      File pDistributionFile = CertFileNameUtils.getJsonFilename(text.toString());

      // An existing distribution file is overwritten and then reported through exception C1006
      // carrying its path, so in that case C1004 is never printed.
      if (pDistributionFile.exists()) {
        EsysFileUtils.saveFileEncodingUTF8(pDistributionFile, jsonOtherBinding);
        //inform user and stop now
        throw new EsysAppException("C1006", pDistributionFile.getAbsolutePath());
      }

      EsysFileUtils.saveFileEncodingUTF8(pDistributionFile, jsonOtherBinding);
      printStatus("C1004", new Object[] {pDistributionFile.getAbsolutePath()});
    }
  }

  /**
   * This Method reads the Certificates out of the specified file, deletes the given role from them and saves the
   * resulting certificates to files.
   * 
   * @param roleName - role to delete
   * @param requestFilePath - JsonFile
   * @throws EsysException
   */
  public void deleteCertRole(String roleName, String requestFilePath) throws EsysException {
    Set<SecurityMemoryObjectEto> pCertificates = CertJsonUtils.getCert18CertificateContainersFromJson(JsonUtils.readJsonFile(requestFilePath));

    if (pCertificates.isEmpty()) {
      throw new EsysAppException("C802");
    }

    // Null lists select every cert-enabled ECU of the SVT, without filtering.
    Set<ECUIdentifierCto> pEcus = generateEcuCtoSet(null, null);
    Set<SecurityMemoryObjectEto> deletedRoleSetCertMems = PsdzSecurityManagement.getInstance()
        .deleteCertificatesWithRole(roleName, pEcus, pCertificates);

    // A null result stops with C801, while an empty set simply produces no files.
    if (deletedRoleSetCertMems == null) {
      throw new EsysAppException("C801");
    }

    extractDeletedRoleCertMems(deletedRoleSetCertMems, CertFileNameUtils.getDefaultFilePath(), roleName);
  }

  /**
   * Writes each object with a .xml suffix and a "without_" plus role marker in its name; the
   * heading line is printed only if there is at least one object.
   */
  private void extractDeletedRoleCertMems(Set<SecurityMemoryObjectEto> pDeletedRoleSetCertMems, File savePath,
      String roleName) throws EsysException {
    Iterator<SecurityMemoryObjectEto> iterator = pDeletedRoleSetCertMems.iterator();

    if (iterator.hasNext()) {
      printStatus("extractDeletedRoleCertMems:");
    }

    while (iterator.hasNext()) {
      SecurityMemoryObjectEto certMemObjForEcuRsp = iterator.next();

      String serializedCertificate = certMemObjForEcuRsp.getSerializedCertificate();
      String baseVariant = certMemObjForEcuRsp.getEcu().getBaseVariant();
      String diagAdr = certMemObjForEcuRsp.getEcu().getDiagAddress().getOffsetAsHex();

      String suffix = ".xml";
      String text = "without_" + roleName;

      File file = CertFileNameUtils.getFilenameByType(certMemObjForEcuRsp.getType(), baseVariant, diagAdr, text, suffix,
          savePath);
      EsysFileUtils.saveFileEncodingUTF8(file, serializedCertificate);

      String logMessage = "--------------------------\n" + baseVariant + ": 0x" + diagAdr + "\t \n"
          + "--------------------------\n" + serializedCertificate;
      printStatus(logMessage);
    }
  }

  /**
   * Vehicle certificate roles, each paired with the display string returned by getRoleName.
   */
  public enum CertRolesForVehicle {

    ID("ID"), IPSEC_INTERNAL("IPsec-internal"), JOYNR_SIGN("JOYnr-sign"), JOYNR_ENC("JOYnr-enc"), PLAIN_MQTT_SIGN(
        "PlainMQTT-sign"), PLAINT_MQTT_ENC("PlainMQTT-enc"), RSU_SIGN("RSU-sign"), RSU_ENC("RSU-enc"), SECOC_INTERNAL(
            "SecOC-internal"), TLS("TLS"), TLS_INTERNAL("TLS-internal");

    private String roleName;

    CertRolesForVehicle(String name) {
      roleName = name;
    }

    public String getRoleName() {
      return roleName;
    }

  }

  /**
   * Delegates to the checking logic with the current SVT, which may be null if none was set.
   */
  public RequestEcuSecCheckingResultCto requestCheckingResult(Set<ECUIdentifierCto> pECUs, int retries)
      throws EsysException {
    return certCheckingLogic.requestCheckingResult(getSvtModel(), pECUs, retries);
  }

  /**
   * Delegates the fetch to the checking logic, again with the current SVT.
   */
  public FetchEcuSecCheckingResultCto fetchCheckingResult(Set<ECUIdentifierCto> pECUs, int retries)
      throws EsysException {
    return certCheckingLogic.fetchCheckingResult(getSvtModel(), pECUs, retries);
  }

  /**
   * Hands the request and fetch results to the checking logic for saving; this class adds no
   * processing of its own.
   */
  public void saveCheckingResult(RequestEcuSecCheckingResultCto requestResult, FetchEcuSecCheckingResultCto fetchResult)
      throws EsysException {
    certCheckingLogic.saveCheckingResult(requestResult, fetchResult);
  }
}
