package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.blmap.BlmapObject;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Utility class for Secure Coding.
 */
public final class SecureCodingUtils {
  private static final Logger LOGGER = Logger.getLogger(SecureCodingUtils.class);

  /**
   * Holds only static helpers, so instances are prevented.
   */
  private SecureCodingUtils() {
    // hide
  }

  /**
   * Returns the list of available blmap objects.
   *
   * @return list of available BlmapObjects.
   */
  public static List<BlmapObject> readBlmapObjects(File blmap) {
    List<BlmapObject> blmapObjects = new ArrayList<>();
    // check the blmap file
    if (!blmap.exists()) {
      // A missing file is not an error. It yields an empty list.
      LOGGER.log(Log.INFO, "File " + blmap.getAbsolutePath() + " not found");
      return blmapObjects;
    }
    try {
      // map to get all unique btlds
      HashMap<String, List<String>> tempMap = new HashMap<>();
      BlmapLogic blmapLogic = new BlmapLogic();
      List<Properties.Entry> blMapList = blmapLogic.getEntryListFromBlmap(blmap);
      // read all base variants to the map
      for (Properties.Entry entry : blMapList) {
        // Entries are grouped by value (the base variant), collecting every key (BTLD ID) that
        // maps to it. Example: entries A=V1, B=V2, C=V1 give V1 -> [A, C] and V2 -> [B].
        if (tempMap.containsKey(entry.getValue())) {
          tempMap.get(entry.getValue()).add(entry.getKey());
        } else {
          // create new list and add the btldID
          List<String> btldList = new ArrayList<>();
          btldList.add(entry.getKey());
          // put into map
          tempMap.put(entry.getValue(), btldList);
        }
      }
      for (Map.Entry<String, List<String>> entry : tempMap.entrySet()) {
        // create new BlMapObject
        BlmapObject obj = new BlmapObject(entry.getKey());
        obj.setBtldIdList(entry.getValue());
        // add it to the list
        blmapObjects.add(obj);
      }
      // order the list according to the base variant name
      blmapObjects.sort((o1, o2) -> o1.getBaseVariant().getName().compareTo(o2.getBaseVariant().getName()));
    } catch (EsysException e) {
      // Read failures are only logged at INFO and not rethrown. The caller gets the list as built
      // so far, which is empty when the blmap itself could not be read.
      LOGGER.log(Log.INFO, "Could not read content of file " + blmap.getAbsolutePath());
    }
    return blmapObjects;
  }

  /**
   * Returns true, if the SCB URL is defined. Otherwise, returns false.
   * 
   * @return True, if the SCB URL is defined. Otherwise, returns false.
   */
  public static boolean isScbUrlDefined() {
    List<String> scbUrls = CodingPropertiesUtils.getScbUrlListFromProperties();
    // At least one configured entry counts as defined. The entries themselves are not checked.
    return (!scbUrls.isEmpty());
  }

  /**
   * Creates an ETO List from a SVT. For every ECU, each SGBMID with process class PC_CAFD is paired with the BTLD of
   * the ECU.
   * 
   * @param svt
   *          SVT, which contains the ECUs, from which the ETO list will be generated.
   * @return List of RequestNcdEto.
   */
  public static List<RequestNcdEto> getRequestNcdListFromSvt(SVT svt) {
    List<RequestNcdEto> requestNcdEtoList = new ArrayList<>();
    List<ECU> ecuList = svt.getECUList();
    for (ECU singleEcu : ecuList) {
      List<SGBMID> cafList = singleEcu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD);
      SGBMID btld = singleEcu.getBtld();
      // ECUs without CAFD contribute nothing. Every CAFD of one ECU is paired with that ECU's
      // single BTLD.
      if (!cafList.isEmpty()) {
        for (SGBMID caf : cafList) {
          requestNcdEtoList.add(new RequestNcdEto(caf, btld));
        }
      }
    }
    return requestNcdEtoList;
  }

  /**
   * Creates an ETO List from a TAL. Only TAs with process class PC_CAFD are taken from CDDeploy of the TAL.
   * 
   * @param tal
   *          TAL, which contains TALLineS, from which the ETO list will be generated.
   * @return List of RequestNcdEto.
   * @throws EsysException
   *           If no BTLD-SGBMID was found.
   */
  public static List<RequestNcdEto> getRequestNcdListFromTal(TAL tal) throws EsysException {
    List<RequestNcdEto> requestNcdEtoList = new ArrayList<>();
    List<TALLine> l = tal.getTALLines();
    for (TALLine line : l) {
      CDDeploy cdDeploy = line.getCDDeploy();
      if ((cdDeploy != null) && (cdDeploy.getTAs() != null) && (!cdDeploy.getTAs().isEmpty())) {
        // Retrieve BTLD-SGBMID from expectedSGBMIDs
        SGBMID btldSgbimd = getBtldSGBMID(cdDeploy.getExpectedSGBMIDs());
        // Retrieve SGBMID CAFD
        for (TA cdDeloyTA : cdDeploy.getTAs()) {
          SGBMID cafSgbmid = cdDeloyTA.getSGBMID();
          // If process class is PC_CAFD, add to ETO list
          if (ProcessClass.PC_CAFD.equals(cafSgbmid.getProcessClass())) {
            requestNcdEtoList.add(new RequestNcdEto(cafSgbmid, btldSgbimd));
          }
        }
      }
    }
    return requestNcdEtoList;
  }

  private static SGBMID getBtldSGBMID(List<SGBMID> expectedSGBMIDs) throws EsysException {
    // Only the first PC_BTLD entry counts. An empty list throws.
    for (SGBMID sgbmid : expectedSGBMIDs) {
      if (ProcessClass.PC_BTLD.equals(sgbmid.getProcessClass())) {
        return sgbmid;
      }
    }
    throw new EsysException("No BTLD-SGBMID in expectedSGBMIDs found!");
  }

  /**
   * Returns the Backend signature calculation option from properties.
   * 
   * @return The Backend signature calculation option from properties.
   */
  public static BackendSignatureEto getBackendSignatureCalculationFromProperties() {
    // Read property
    String property = PropertyManager.getProperty("backend.signature.calculation", "ALLOW");
    BackendSignatureEto etoValue;
    try {
      // valueOf is case-sensitive and must match a constant name exactly. Any other value is
      // passed to the error handler and replaced by ALLOW, so a bad property never turns backend
      // signing off.
      etoValue = BackendSignatureEto.valueOf(property);
    } catch (IllegalArgumentException e) {
      EsysFactory.createErrorHandler().handle(e);
      etoValue = BackendSignatureEto.valueOf("ALLOW");
    }
    return etoValue;
  }

  /**
   * Returns the NCD test data path.
   * 
   * @return The NCD test data path.
   */
  public static File getNcdTestDataPath() {
    // Unlike the signed, unsigned and default paths, this directory is not created.
    return new File(PropertyManager.getProperty("Path.NcdRootDir") + File.separator + "Testdaten");
  }

  /**
   * Return the path for signed NCDs from properties. If it does not exist, it is created.
   * 
   * @return The path for signed NCDs.
   */
  public static File getSignedNCDPath() {
    final File signFile = new File(PropertyManager.getProperty("Path.NcdRootDir") + File.separator + "signed");
    // Creating the directory on every call means callers can write into the returned path right
    // away.
    EsysFileUtils.makeDirsIfNotExist(signFile);
    return signFile;
  }

  /**
   * Return the path for NCDs from properties. If it does not exist, it is created.
   * 
   * @return The path for NCDs.
   */
  public static File getUnsignedNCDPath() {
    final File unsignFile = new File(PropertyManager.getProperty("Path.NcdRootDir") + File.separator + "unsigned");
    EsysFileUtils.makeDirsIfNotExist(unsignFile);
    return unsignFile;
  }

  /**
   * Return the path for default NCDs from properties. If it does not exist, it is created.
   * 
   * @return The path for the default NCDs.
   */
  public static File getDefaultNCDPath() {
    final File defaultFile = new File(PropertyManager.getProperty("Path.NcdRootDir") + File.separator + "Default");
    EsysFileUtils.makeDirsIfNotExist(defaultFile);
    return defaultFile;
  }

  /**
   * Return the path for temporary NCDs from properties. The directory is not created.
   * 
   * @return The path for the temporary NCDs.
   */
  public static File getTempNCDPath() {
    return new File(PropertyManager.getProperty("Path.NcdRootDir") + File.separator
        + EsysConstants.NcdDirectory.TEMPNCDDIR);
  }

  /**
   * Returns Swl Sec urls to check permissions via Basic Authentication depending on the access point type from
   * properties.
   *
   * @return The Swl Sec urls to check permissions with Basic Authentication.
   */
  public static List<String> getCheckPermissionUrlsBasicAuth() {
    final String accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
    return getCheckPermissionUrlsBasicAuth(accessPointType);
  }

  /**
   * Returns Swl Sec urls to check permissions via Basic Authentication depending on the given access point type.
   *
   * @return The Swl Sec urls to check permissions with Basic Authentication.
   */
  public static List<String> getCheckPermissionUrlsBasicAuth(String accessPointType) {
    List<String> urlList;
    // Only the exact intranet access point type selects the internal URLs. Every other value,
    // including an empty one, selects the external list.
    if (accessPointType
        .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty())) {
      urlList = CodingPropertiesUtils.getSwlSecBasicUrlsCheckPermissionsIntern();
    } else {
      urlList = CodingPropertiesUtils.getSwlSecBasicUrlsCheckPermissionsExtern();
    }
    return urlList;
  }

  /**
   * Returns Swl Sec urls to check permissions via SSL Authentication depending on the access point type from
   * properties.
   *
   * @return The Swl Sec urls to check permissions with SSL Authentication.
   */
  public static List<String> getCheckPermissionUrlsSSLAuth() {
    final String accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
    return getCheckPermissionUrlsSSLAuth(accessPointType);
  }

  /**
   * Returns Swl Sec urls to check permissions via SSL Authentication depending on the given access point type.
   *
   * @return The Swl Sec urls to check permissions with SSL Authentication.
   */
  public static List<String> getCheckPermissionUrlsSSLAuth(String accessPointType) {
    List<String> urlList;
    // Same selection rule as for the Basic Authentication URLs.
    if (accessPointType
        .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty())) {
      urlList = CodingPropertiesUtils.getSwlSecSSLUrlsCheckPermissionsIntern();
    } else {
      urlList = CodingPropertiesUtils.getSwlSecSSLUrlsCheckPermissionsExtern();
    }
    return urlList;
  }

  /**
   * Returns Swl Sec urls to sign a NCD via Basic Authentication depending on the access point type from properties.
   * 
   * @return The Swl Sec urls to sign a NCD with Basic Authentication.
   */
  public static List<String> getSignNcdUrlsBasicAuth() {
    final String accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
    return getSignNcdUrlsBasicAuth(accessPointType);
  }

  /**
   * Returns Swl Sec urls to sign a NCD via Basic Authentication depending on the given access point type.
   * 
   * @return The Swl Sec urls to sign a NCD with Basic Authentication.
   */
  public static List<String> getSignNcdUrlsBasicAuth(String accessPointType) {
    List<String> urlList;
    // Same selection rule as for the permission check URLs.
    if (accessPointType
        .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty())) {
      urlList = CodingPropertiesUtils.getSwlSecBasicUrlsSignNcdIntern();
    } else {
      urlList = CodingPropertiesUtils.getSwlSecBasicUrlsSignNcdExtern();
    }
    return urlList;
  }

  /**
   * Returns Swl Sec urls to sign a NCD via SSL Authentication depending on the access point type from properties.
   * 
   * @return The Swl urls to sign a NCD with SSL Authentication.
   */
  public static List<String> getSignNcdUrlsSSLAuth() {
    final String accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
    return getSignNcdUrlsSSLAuth(accessPointType);
  }

  /**
   * Returns Swl Sec urls to sign a NCD via SSL Authentication depending on the given access point type.
   * 
   * @return The Swl urls to sign a NCD with SSL Authentication.
   */
  public static List<String> getSignNcdUrlsSSLAuth(String accessPointType) {
    List<String> urlList;
    // Same selection rule as for the permission check URLs.
    if (accessPointType
        .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty())) {
      urlList = CodingPropertiesUtils.getSwlSecSSLUrlsSignNcdIntern();
    } else {
      urlList = CodingPropertiesUtils.getSwlSecSSLUrlsSignNcdExtern();
    }
    return urlList;
  }

  /**
   * This method maps the given CAFDs. As we have no vehicle connected we have to generate a HashMap with a dummy
   * ECUIdentifier as Key and the SgbMID of the CAFD as Value. This is needed for the secure coding process.
   *
   * @param cafdFilesSet
   *          A set of CAFD files
   * @return The mapping of dummy ECUIdentifiers to the CAFD SgbMIDs
   */
  public static Map<ECUIdentifier, Set<SGBMID>> getEcuCafdSgbmidMap(Set<File> cafdFilesSet) {
    Objects.requireNonNull(cafdFilesSet, Messages.getString("C548", new Object[] { "cafdFilesSet" }, 3));
    Map<ECUIdentifier, Set<SGBMID>> sgbmidMap = new HashMap<>();
    // Dummy diagnostic addresses start at 1 and rise by one per file, following the set's
    // iteration order. Three files get addresses 1, 2 and 3. Each key is therefore distinct, and
    // no file overwrites another.
    int dummyDiagAdr = 1;
    if (!cafdFilesSet.isEmpty()) {
      for (Iterator<File> iterator = cafdFilesSet.iterator(); iterator.hasNext();) {
        Set<SGBMID> cafdSet = new HashSet<>();
        // The SGBMID is derived from the file name only. The file content is not read here.
        cafdSet.add(SGBMID.fromFileName(iterator.next().getName()));
        ECUIdentifier dummyEcu = new ECUIdentifier(new DiagAddress(dummyDiagAdr), "");
        sgbmidMap.put(dummyEcu, cafdSet);
        dummyDiagAdr++;
      }
    }
    return sgbmidMap;
  }

  /**
   * This method maps the given CAFDs and the matching BTLD number. As we have no vehicle connected we have to generate
   * a HashMap matching the CAFD with the Key SgbMID and Value with the BTLD number The SgbMID is also represented in
   * the CAFD fileName. This is needed for the secure coding process.
   *
   * @param cafBtldNrMap
   *          Map containing CAFD files as key and the BTLD numbers as Value
   * @return The mapping of CAFD SgbMIDs to BTLD numbers
   */
  public static Map<SGBMID, String> getCafdSgbmidBtldSgbmidMap(Map<File, String> cafBtldNrMap) {
    Objects.requireNonNull(cafBtldNrMap, Messages.getString("C548", new Object[] { "cafBtldNrMap" }, 3));
    Map<SGBMID, String> sgbmidMap = new HashMap<>();
    if (!cafBtldNrMap.isEmpty()) {
      for (Map.Entry<File, String> entry : cafBtldNrMap.entrySet()) {
        SGBMID sgbmidCafd = SGBMID.fromFileName(entry.getKey().getName());
        String btldNr = entry.getValue();
        // Two files whose names yield equal SGBMIDs share one key. The one iterated last wins.
        sgbmidMap.put(sgbmidCafd, btldNr);
      }
    }
    return sgbmidMap;
  }

  /**
   * This method generates a List of {@link RequestSignatureNcdEto} which is needed for the secure coding process. As we
   * have already the coded NCDs as input for the map we can create the {@link RequestSignatureNcdEto} directly.
   *
   * @param ncdBtldMap
   *          The map containing the NCD files as Key and Value contains the BTLD Number
   * @param monitor
   *          The progress monitor
   * @return List of {@link RequestSignatureNcdEto} to sign the NCD
   * @throws EsysException
   *           If an NCD file could not be read or its coding version could not be determined
   */
  public static List<RequestSignatureNcdEto> getRequestSignatureNcdList(Map<File, String> ncdBtldMap,
      IProgressMonitor monitor) throws EsysException {
    Objects.requireNonNull(ncdBtldMap, Messages.getString("C548", new Object[] { "ncdBtldMap" }, 3));
    List<RequestSignatureNcdEto> ncdsToSign = new ArrayList<>();
    if (!ncdBtldMap.isEmpty()) {
      for (Map.Entry<File, String> entry : ncdBtldMap.entrySet()) {
        File ncdFile = entry.getKey();
        // A file that cannot be converted throws and aborts the whole list, not just that entry.
        NCD ncd = NcdLogic.convertFileToNCD(ncdFile);
        // The coding version is checked first, so a CODING_1 NCD is reported once and never
        // reaches the CAF ID and CPS checks.
        if (!isCoding1(ncd, ncdFile.getAbsolutePath(), monitor)) {
          if (isCpsAndCafIdNotEmpty(ncd, ncdFile, monitor)) {
            String btldId = entry.getValue();
            // Only NCDs that passed every check are added. Rejected ones are reported through the
            // monitor rather than thrown.
            ncdsToSign.add(new RequestSignatureNcdEto(ncd, btldId));
          }
        }
      }
    }
    return ncdsToSign;
  }

  /**
   * Both checks always run, so an NCD lacking both the CAF ID and the CPS adds two reports and
   * raises the error count by two.
   */
  private static boolean isCpsAndCafIdNotEmpty(NCD ncd, File ncdFile, IProgressMonitor monitor) {
    boolean isOk = true;
    // A null and a zero-length CAF ID are treated the same.
    if ((ncd.getCafId() == null) || (ncd.getCafId().length == 0)) {
      monitor.beginTask("C594", new Object[] { ncdFile.getAbsolutePath() });
      monitor.addReport(Messages.getString("C594", new Object[] { ncdFile.getAbsolutePath() }, 3));
      monitor.incrementErrorNumber();
      isOk = false;
    }
    if (!CpsLogic.containsCps(ncd)) {
      monitor.beginTask("C593", new Object[] { ncdFile.getAbsolutePath() });
      monitor.addReport(Messages.getString("C593", new Object[] { ncdFile.getAbsolutePath() }, 3));
      monitor.incrementErrorNumber();
      isOk = false;
    }
    return isOk;
  }

  /**
   * Besides answering the question, this reports a CODING_1 NCD to the monitor as an error.
   */
  private static boolean isCoding1(NCD ncd, String ncdPath, IProgressMonitor monitor) throws EsysException {
    CodingVersion cafVersion = NcdLogic.getCodingVersionFromNcd(ncd);
    if (CodingVersion.CODING_1.equals(cafVersion)) {
      monitor.beginTask("C592", new Object[] { ncdPath });
      monitor.addReport(Messages.getString("C592", new Object[] { ncdPath }, 3));
      monitor.incrementErrorNumber();
      return true;
    }
    return false;
  }

  /**
   * This method generates a List of {@link RequestSignatureNcdEto} which is needed for the secure coding process. The
   * BTLD number of each NCD is looked up by the SgbMID of its CAFD.
   *
   * @param map
   *          The map which represents the generated NCDs
   * @param cafdBtldMap
   *          The map representing the SgbMID which need a BTLD Number
   * @return List of {@link RequestSignatureNcdEto} to sign the NCD
   */
  public static List<RequestSignatureNcdEto> getRequestSignatureNcdList(Map<ECUIdentifier, Map<SGBMID, NCD>> map,
      Map<SGBMID, String> cafdBtldMap) {
    Objects.requireNonNull(map, Messages.getString("C548", new Object[] { "map" }, 3));
    Objects.requireNonNull(cafdBtldMap, Messages.getString("C548", new Object[] { "cafdBtldMap" }, 3));
    List<RequestSignatureNcdEto> ncdsToSign = new ArrayList<>();
    // Every NCD of every ECU is included. ECU identifiers play no part in the BTLD lookup.
    for (Map.Entry<ECUIdentifier, Map<SGBMID, NCD>> entryEcuMap : map.entrySet()) {
      for (Map.Entry<SGBMID, NCD> entrySgbmidNcd : entryEcuMap.getValue().entrySet()) {
        NCD ncd = entrySgbmidNcd.getValue();
        SGBMID cafdSgbmid = entrySgbmidNcd.getKey();
        // A CAFD SGBMID missing from cafdBtldMap gives a null BTLD number. The NCD is still added
        // with it.
        String btldNr = cafdBtldMap.get(cafdSgbmid);
        ncdsToSign.add(new RequestSignatureNcdEto(ncd, btldNr));
      }
    }
    return ncdsToSign;
  }

  /**
   * Checks if the given directory is empty.
   *
   * @param signNcdDir
   *          The directory which will be checked
   * @return true if the directory is empty otherwise false
   */
  public static boolean checkNcdSignDirEmtpy(String signNcdDir) {
    boolean ncdDirEmpty = true;
    File ncdFile = new File(signNcdDir);
    // list() returns null if the directory does not exist or cannot be read
    String[] content = ncdFile.list();
    // A path that does not exist, is not a directory or cannot be read is reported as empty.
    if ((content != null) && (content.length > 0)) {
      ncdDirEmpty = false;
    }
    return ncdDirEmpty;
  }

  /**
   * Checks whether backend signing or backend NCD calculation is allowed or forced by the properties.
   * 
   * @return True, if one backend service is requested. Otherwise, returns false.
   */
  public static boolean isBackendReqPossible() {
    BackendSignatureEto backendSignature = getBackendSignatureCalculationFromProperties();
    BackendNcdCalculationEto backendNcdCalc = CodingPropertiesUtils.getBackendNcdCalculationFromProperties();
    // Any value other than ALLOW or FORCE counts as not possible. A backend request is possible if
    // either service permits it.
    boolean backendSigningPossible = ((backendSignature == BackendSignatureEto.ALLOW)
        || (backendSignature == BackendSignatureEto.FORCE));
    boolean backendNcdCalcPossible = ((backendNcdCalc == BackendNcdCalculationEto.ALLOW)
        || (backendNcdCalc == BackendNcdCalculationEto.FORCE));
    return (backendSigningPossible || backendNcdCalcPossible);
  }
}
