package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringLcsFeatureFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ValidityConditionCto;
import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * These are static helpers that turn token request and token package JSON into transfer objects.
 * Progress goes to standard output, and address fallbacks are logged at debug level. JSON null
 * array entries are skipped everywhere.
 */
public class SfaJsonUtils {

  private static Logger logger = Logger.getLogger(SfaJsonUtils.class);

  /**
   * Create a {@link Map} of kds ({@link ECUIdentifierCto}, {@link Set} of {@link FeatureRequestCto}) out of the given JSON-Object.
   *
   * @param jsonObj The token request data as JSON
   * @param masterEcu The master ECU
   * @return map
   * @throws EsysException
   */
  public static Map<ECUIdentifierCto, Set<FeatureRequestCto>> getKdsSecureTokenRequestsFromJson(JsonObject jsonObj,
      ECUIdentifierCto masterEcu) throws EsysException {
    // This map holds at most one key, masterEcu. It stays empty when TokenRequests has no non-null
    // entry.
    Map<ECUIdentifierCto, Set<FeatureRequestCto>> secureTokenRequests = new HashMap<>();
    JsonArray tokenRequests = JsonUtils.getAsJsonArray(jsonObj, "TokenRequests");
    System.out.println("=============================\n" + "Feature Request Sets found!");
    System.out.println("Number of contained feature Request Sets: " + tokenRequests.size());
    // i and j count only non-null entries, so the printed numbers are positions among real
    // entries, not array indices.
    int i = 0;
    for (Iterator<JsonElement> requestIterator = tokenRequests.iterator(); requestIterator.hasNext();) {
      JsonElement requestElement = requestIterator.next();
      if (requestElement.isJsonNull()) {
        continue;
      }
      i++;
      System.out.println("=============================\n" + "Feature Request #: " + i + ":");
      JsonObject requestObj = requestElement.getAsJsonObject();
      SfaLinkTypeEto sfaLinkType = createSfaLinkType(requestObj);
      JsonArray features = JsonUtils.getAsJsonArray(requestObj, "Features");
      System.out.println("Number of contained Feature Requests: " + features.size());
      int j = 0;
      for (Iterator<JsonElement> tokenRequestIterator = features.iterator(); tokenRequestIterator.hasNext();) {
        JsonElement featureRequestElement = tokenRequestIterator.next();
        if (featureRequestElement.isJsonNull()) {
          continue;
        }
        j++;
        System.out.println("-----------------\n" + "Feature Request #" + j + ":");
        JsonObject featureRequestObj = featureRequestElement.getAsJsonObject();
        System.out.println(featureRequestElement.toString());

        // Every feature lands under masterEcu whatever its address. The address is read here only
        // for the log line, yet a feature with neither DiagnosisAddress nor DiagAddr still aborts
        // the whole parse.
        int contentDiagAddr = getDiagAdrDec(featureRequestObj);
        System.out.println("DiagnosisAddress [dec]: " + contentDiagAddr);
        // Create the feature request object
        FeatureRequestCto featureRequest = createFeatureRequest(featureRequestObj, sfaLinkType);
        // Add the secureTokenRequest information to the SECURE_TOKEN_REQUESTS
        if (secureTokenRequests.containsKey(masterEcu)) {
          Set<FeatureRequestCto> featureRequestCtosForEcu = secureTokenRequests.get(masterEcu);
          featureRequestCtosForEcu.add(featureRequest);
          secureTokenRequests.put(masterEcu, featureRequestCtosForEcu);
        } else {
          // The set is created on first use per key. A HashSet drops a request equal to one
          // already stored for that ECU.
          Set<FeatureRequestCto> featureRequestCtosForEcu = new HashSet<>();
          featureRequestCtosForEcu.add(featureRequest);
          secureTokenRequests.put(masterEcu, featureRequestCtosForEcu);
        }
      }
    }
    return secureTokenRequests;
  }


  /**
   * Create a {@link Map} of ecus ({@link ECUIdentifierCto}, {@link Set} of {@link FeatureRequestCto}) out of the given JSON-Object.
   *
   * @param jsonObj The token request data as JSON
   * @param ecuIdentifiers The {@link List} of {@link ECUIdentifier}
   *
   * @return map
   * @throws EsysException
   */
  public static Map<ECUIdentifierCto, Set<FeatureRequestCto>> getSecureTokenRequestsFromJson(JsonObject jsonObj,
      List<ECUIdentifier> ecuIdentifiers) throws EsysException {
    // Features are grouped by the ECU whose diagnosis address they name, so several request sets
    // may feed one key.
    Map<ECUIdentifierCto, Set<FeatureRequestCto>> secureTokenRequests = new HashMap<>();
    JsonArray tokenRequests = JsonUtils.getAsJsonArray(jsonObj, "TokenRequests");
    System.out.println("=============================\n" + "Feature Request Sets found!");
    System.out.println("Number of contained feature Request Sets: " + tokenRequests.size());
    int i = 0;
    for (Iterator<JsonElement> requestIterator = tokenRequests.iterator(); requestIterator.hasNext();) {
      JsonElement requestElement = requestIterator.next();
      if (requestElement.isJsonNull()) {
        continue;
      }
      i++;
      System.out.println("=============================\n" + "Feature Request #: " + i + ":");
      JsonObject requestObj = requestElement.getAsJsonObject();
      SfaLinkTypeEto sfaLinkType = createSfaLinkType(requestObj);
      JsonArray features = JsonUtils.getAsJsonArray(requestObj, "Features");
      System.out.println("Number of contained Feature Requests: " + features.size());
      int j = 0;
      for (Iterator<JsonElement> tokenRequestIterator = features.iterator(); tokenRequestIterator.hasNext();) {
        JsonElement featureRequestElement = tokenRequestIterator.next();
        if (featureRequestElement.isJsonNull()) {
          continue;
        }

        j++;
        System.out.println("-----------------\n" + "Feature Request #" + j + ":");
        JsonObject featureRequestObj = featureRequestElement.getAsJsonObject();
        System.out.println(featureRequestElement.toString());
        int contentDiagAddr = getDiagAdrDec(featureRequestObj);
        System.out.println("DiagnosisAddress [dec]: " + contentDiagAddr);
        DiagAddress diagAddress = new DiagAddress(contentDiagAddr);
        // Create the feature request object
        FeatureRequestCto featureRequest = createFeatureRequest(featureRequestObj, sfaLinkType);

        // Look up the base variant of the ECU with this DiagnosisAddress
        Iterator<ECUIdentifier> ecuIdentifierIterator = ecuIdentifiers.iterator();
        String baseVariant = null;
        // The first ECU in ecuIdentifiers with a matching address wins. Later ones with the same
        // address are ignored.
        while (ecuIdentifierIterator.hasNext()) {
          ECUIdentifier ecuId = ecuIdentifierIterator.next();
          if (ecuId.getDiagAddress().equals(diagAddress)) {
            baseVariant = ecuId.getBaseVariant();
            break;
          }
        }
        // An address not found in ecuIdentifiers aborts the whole parse with C708, and requests
        // already collected are discarded.
        if (baseVariant == null) {
          throw new EsysException("C708");
        }
        // The key carries only the address offset and the base variant found above.
        ECUIdentifierCto ecuIdentifierCto = new ECUIdentifierCto(new DiagAddressCto(diagAddress.getOffsetAsInt()), baseVariant);
        // Add the secureTokenRequest information to the SECURE_TOKEN_REQUESTS
        if (secureTokenRequests.containsKey(ecuIdentifierCto)) {
          Set<FeatureRequestCto> featureRequestCtosForEcu = secureTokenRequests.get(ecuIdentifierCto);
          featureRequestCtosForEcu.add(featureRequest);
          secureTokenRequests.put(ecuIdentifierCto, featureRequestCtosForEcu);
        } else {
          // The set is created on first use per key. A HashSet drops a request equal to one
          // already stored for that ECU.
          Set<FeatureRequestCto> featureRequestCtosForEcu = new HashSet<>();
          featureRequestCtosForEcu.add(featureRequest);
          secureTokenRequests.put(ecuIdentifierCto, featureRequestCtosForEcu);
        }
      }
    }
    return secureTokenRequests;
  }

  /**
   * Create a {@link SfaLinkTypeEto} out of the given JSON-Object.
   *
   * @param requestObj The token as {@link JsonObject}
   * @return the {@link SfaLinkTypeEto}
   * @throws EsysException
   */
  private static SfaLinkTypeEto createSfaLinkType(JsonObject requestObj) throws EsysException {
    /* Supported types:
     * Type: vin
     * Type: vin17
     * Type: ecu-uid
     * Type: ecu_uid
     * Type: vin_ecu-uid
     * Type: vin_ecu_uid
     *
     */
    JsonPrimitive type = JsonUtils.getAsJsonPrimitive(requestObj, "Type");
    System.out.println("Type: " + type.getAsString());
    // Matching ignores case, so 'VIN17' and 'Ecu_Uid' are accepted. Any other Type leaves this
    // null, and that null link type is handed on to the feature request builder.
    SfaLinkTypeEto sfaLinkType = null;
    // Create the sfaLinkType data structure
    if ("vin".equalsIgnoreCase(type.getAsString()) || "vin17".equalsIgnoreCase(type.getAsString())) {
      sfaLinkType = SfaLinkTypeEto.VIN;
    } else if ("ecu-uid".equalsIgnoreCase(type.getAsString()) || "ecu_uid".equalsIgnoreCase(type.getAsString())) {
      sfaLinkType = SfaLinkTypeEto.ECU_UID;
    } else if ("vin_ecu-uid".equalsIgnoreCase(type.getAsString()) || "vin_ecu_uid".equalsIgnoreCase(type.getAsString())) {
      sfaLinkType = SfaLinkTypeEto.VIN_ECU_UID;
    }
    return sfaLinkType;
  }

  /**
   * Create a {@link FeatureRequestCto} out of the given JSON-Object with the given {@link SfaLinkTypeEto}.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @param sfaLinkType The {@link SfaLinkTypeEto}
   * @return the {@link FeatureRequestCto}
   * @throws EsysException
   */
  private static FeatureRequestCto createFeatureRequest(JsonObject featureRequestObj,
      SfaLinkTypeEto sfaLinkType) throws EsysException {

    FeatureIdCto featureID = createFeatureId(featureRequestObj);
    EcuUidCto ecuUid = createEcuUid(featureRequestObj);
    JsonPrimitive contentEnableType = JsonUtils.getAsJsonPrimitive(featureRequestObj, "EnableType", false);
    System.out.println("EnableType: " + contentEnableType);
    List<ValidityConditionCto> validityConditionsList = createValidityConditionsList(featureRequestObj);
    List<FeatureSpecificFieldCto> featureSpecificFieldsList = createFeatureSpecificFieldList(featureRequestObj);
    // Create the feature request
    FeatureRequestBuilder featureRequestBuilder =
        FeatureRequestCto.getFeatureRequestBuilder(featureID, sfaLinkType);
    // Optional parts are set only when present, leaving the builder's own defaults otherwise.
    // Empty condition or field lists count as absent.
    if (Objects.nonNull(ecuUid)) {
      featureRequestBuilder.withEcuUid(ecuUid);
    }
    // A missing EnableType is sent as -1. A present one must be readable as an int.
    if (contentEnableType != null) {
      featureRequestBuilder.withEnableType(contentEnableType.getAsInt());
    } else {
      featureRequestBuilder.withEnableType(-1);
    }
    if (!validityConditionsList.isEmpty()) {
      featureRequestBuilder.withValidityConditions(validityConditionsList);
    }
    if (!featureSpecificFieldsList.isEmpty()) {
      featureRequestBuilder.withFeatureSpecificFields(featureSpecificFieldsList);
    }

    return featureRequestBuilder.build();
  }

  /**
   * Create a {@link EcuUidCto} out of the given JSON-Object.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @return the {@link EcuUidCto}
   * @throws EsysException
   */
  private static EcuUidCto createEcuUid(JsonObject featureRequestObj) throws EsysException {
    // This stays null when ECU-UID is absent.
    EcuUidCto ecuUidCto = null;
    JsonPrimitive contentEcuUid = JsonUtils.getAsJsonPrimitive(featureRequestObj, "ECU-UID", false);
    if (Objects.nonNull(contentEcuUid)) {
      String contentEcuUidString = contentEcuUid.getAsString();
      // Only a lower-case '0x' prefix is removed. The remaining text is kept as a string, not
      // parsed.
      if (contentEcuUidString.startsWith("0x")) {
        contentEcuUidString = contentEcuUidString.substring(2);
      }
      ecuUidCto = new EcuUidCto(contentEcuUidString);
    }
    System.out.println("ECU-UID: " + ecuUidCto);
    return ecuUidCto;
  }

  /**
   * Create a {@link FeatureIdCto} out of the given JSON-Object.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @return the {@link FeatureIdCto}
   * @throws EsysException
   */
  private static FeatureIdCto createFeatureId(JsonObject featureRequestObj) throws EsysException {
    JsonPrimitive contentFeature = JsonUtils.getAsJsonPrimitive(featureRequestObj, "Feature");
    System.out.println("Feature: " + contentFeature);
    String contentFeatureString = contentFeature.getAsString();
    // Only a lower-case '0x' is stripped before parsing as base 16. '0x1A' gives 26, while '0X1A'
    // makes Long.parseLong throw NumberFormatException.
    if (contentFeatureString.startsWith("0x")) {
      contentFeatureString = contentFeatureString.substring(2);
    }
    return new FeatureIdCto(Long.parseLong(contentFeatureString, 16));
  }

  /**
   * Create a {@link List} of {@link ValidityConditionCto} out of the given JSON-Object.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @return the {@link List}
   * @throws EsysException
   */
  private static List<ValidityConditionCto> createValidityConditionsList(JsonObject featureRequestObj)
      throws EsysException {
    List<ValidityConditionCto> validityConditionsList = new ArrayList<>();
    JsonArray validityConditions = JsonUtils.getAsJsonArray(featureRequestObj, "ValidityConditions", false);
    // An absent ValidityConditions array yields an empty list, which createFeatureRequest treats
    // as not set.
    if (validityConditions == null) {
      return validityConditionsList;
    }
    for (Iterator<JsonElement> validityConditionIterator = validityConditions.iterator(); validityConditionIterator
        .hasNext();) {
      JsonElement validityConditionElem = validityConditionIterator.next();
      if (validityConditionElem.isJsonNull()) {
        continue;
      }
      System.out.println("-----------------\n" + "Validity Condition: ");
      System.out.println(validityConditionElem.toString());
      JsonObject validityConditionObj = validityConditionElem.getAsJsonObject();
      // get the data
      String condType = JsonUtils.getAsJsonPrimitive(validityConditionObj, "CondType").getAsString();
      // Value is passed on as text, unparsed.
      String value = JsonUtils.getAsJsonPrimitive(validityConditionObj, "Value").getAsString();
      // mapToEto throws IllegalArgumentException for an unknown CondType. That exception is
      // unchecked and is not wrapped in EsysException.
      ConditionTypeEto condTypeEto = SfaUtils.mapToEto(condType);
      // Build the entity and fill in the information to the list
      ValidityConditionCto validityConditionCto = new ValidityConditionCto(condTypeEto, value);
      validityConditionsList.add(validityConditionCto);

    }
    return validityConditionsList;
  }

  /**
   * Create a {@link List} of {@link FeatureSpecificFieldCto} out of the given JSON-Object.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @return the {@link List}
   * @throws EsysException
   */
  private static List<FeatureSpecificFieldCto> createFeatureSpecificFieldList(JsonObject featureRequestObj)
      throws EsysException {
    List<FeatureSpecificFieldCto> featureSpecificFieldsList = new ArrayList<>();
    JsonArray featureFields = JsonUtils.getAsJsonArray(featureRequestObj, "FeatureSpecificFields", false);
    // An absent FeatureSpecificFields array yields an empty list, so the builder is not given any
    // fields.
    if (featureFields == null) {
      return featureSpecificFieldsList;
    }
    for (Iterator<JsonElement> featureFieldIterator = featureFields.iterator(); featureFieldIterator
        .hasNext();) {
      JsonElement featureFieldElem = featureFieldIterator.next();
      if (featureFieldElem.isJsonNull()) {
        continue;
      }
      System.out.println("-----------------\n" + "Feature Specific Field: ");
      System.out.println(featureFieldElem.toString());
      JsonObject featureFieldObj = featureFieldElem.getAsJsonObject();
      // get the data
      int tagInt = JsonUtils.getAsJsonPrimitive(featureFieldObj, "Tag").getAsInt();
      String valueHex = JsonUtils.getAsJsonPrimitive(featureFieldObj, "Value").getAsString();
      if (valueHex.startsWith("0x")) {
        valueHex = valueHex.substring(2);
      }
      FeatureSpecificFieldCto f = new FeatureSpecificFieldCto(tagInt, valueHex);
      // Build the entity and fill in the information to the list
      featureSpecificFieldsList.add(f);
    }
    return featureSpecificFieldsList;
  }

  /**
   * Create a DiagAdr out of the given JSON-Object.
   *
   * @param featureRequestObj The token as {@link JsonObject}
   * @return the DiagAdr
   * @throws EsysException
   */
  private static int getDiagAdrDec(JsonObject featureRequestObj) throws EsysException {
    JsonPrimitive contentDiagAddr = null;
    // DiagnosisAddress is tried first. Any exception while reading it falls back to DiagAddr, and
    // a failure there propagates to the caller.
    try {
      contentDiagAddr = JsonUtils.getAsJsonPrimitive(featureRequestObj, "DiagnosisAddress");
    } catch (Exception e) {
      logger.log(Log.DEBUG, e.getLocalizedMessage());
      logger.log(Log.DEBUG, "Try to read element 'DiagAddr'");
      contentDiagAddr = JsonUtils.getAsJsonPrimitive(featureRequestObj, "DiagAddr");
    }
    // The prefix check ignores case, so '0x63' and '0X63' both go to hexStringToInt without the
    // prefix. Text without a prefix, such as '99', is read as a decimal int.
    if (contentDiagAddr.getAsString().toLowerCase().startsWith("0x")) {
      return HexUtils.hexStringToInt(contentDiagAddr.getAsString().substring(2));
    }
    return contentDiagAddr.getAsInt();
  }

  private static String getFeatureAsJson(JsonObject featureIDJson) throws EsysException {
    return JsonUtils.getAsJsonPrimitive(featureIDJson, "Feature").getAsString();
  }

  /**
   * Checks if the given JSON contains secure ecu mode request.
   *
   * @param jsonObj The token as {@link JsonObject}
   * @return true if the given JSON-Object is an ecu mode request
   */
  public static boolean isEcuModeRequest(JsonObject jsonObj) {
    // Only the presence of RebuildToken matters. If reading it throws, the request counts as an
    // ecu mode request; its value is never examined.
    try {
      JsonUtils.getAsJsonPrimitive(jsonObj, "RebuildToken");
    } catch (Exception e) {
      return true;
    }
    return false;
  }

  /**
   * Reads the VIN out of the given JSON-Object, either from 'VIN17' or from the part of
   * 'FeatureSetReference' before the first '-'.
   *
   * @param jsonObj The token as {@link JsonObject}
   * @return the {@link VIN}
   * @throws EsysException if neither element is present
   */
  public static VIN getVINFromJson(JsonObject jsonObj) throws EsysException {
    // VIN17 takes precedence, and FeatureSetReference is only consulted when VIN17 is absent.
    final JsonPrimitive jsonVin17 = JsonUtils.getAsJsonPrimitive(jsonObj, "VIN17", false);
    if (jsonVin17 != null) {
      return new VIN(jsonVin17.getAsString());
    }
    final JsonPrimitive jsonFeatureSetReference = JsonUtils.getAsJsonPrimitive(jsonObj, "FeatureSetReference", false);
    if (jsonFeatureSetReference != null) {
      final String jsonVIN = jsonFeatureSetReference.getAsString();
      // This takes the text before the first '-', so 'ABC-1-2' gives 'ABC'. Without a '-', indexOf
      // returns -1 and substring throws StringIndexOutOfBoundsException.
      return new VIN(jsonVIN.substring(0, jsonVIN.indexOf("-")));
    }
    throw new EsysException("C510", new Object[] {"VIN17=null,  FeatureSetReference=null"});
  }

  /**
   * Reads out of the given JSON-Object the DiagnosisAddresses.
   *
   * @param jsonObj The token as {@link JsonObject}
   * @return the {@link DiagAddress}s as {@link List}
   * @throws EsysException
   */
  public static List<DiagAddress> getDiagAddressesFromJson(JsonObject jsonObj) throws EsysException {
    final JsonArray tokenPackageArray = getTokenPackageJson(jsonObj);

    final List<Integer> diagAddressesAsInts = new ArrayList<>();
    for (final Iterator<JsonElement> tokenPackageIterator = tokenPackageArray.iterator(); tokenPackageIterator
        .hasNext();) {
      final JsonElement tokenPackageElement = tokenPackageIterator.next();
      if (tokenPackageElement.isJsonNull()) {
        continue;
      }
      final int diagAddressDec = getDiagAdrDec(tokenPackageElement.getAsJsonObject());
      // Duplicates are dropped while first-seen order is kept, so addresses 16, 18, 16 give [16,
      // 18].
      if (!diagAddressesAsInts.contains(diagAddressDec)) {
        diagAddressesAsInts.add(diagAddressDec);
      }
    }

    final List<DiagAddress> diagAdresses = new ArrayList<>();
    for (final Iterator<Integer> diagAddressesAsIntsIterator = diagAddressesAsInts.iterator(); diagAddressesAsIntsIterator
        .hasNext();) {
      final int diagAddressAsInt = diagAddressesAsIntsIterator.next();
      diagAdresses.add(new DiagAddress(diagAddressAsInt));
    }
    return diagAdresses;
  }

  /**
   * Reads out of the given JSON-Object the target mode.
   *
   * @param jsonObj The token as {@link JsonObject}
   * @return the target mode, or "Unknown Mode (Mixed)" if the token packages differ
   * @throws EsysException
   */
  public static String getTargetEcuModeFromJson(JsonObject jsonObj) throws EsysException {
    String targetEcuMode = "Unknown Mode (Mixed)";
    final JsonArray tokenPackageArray = getTokenPackageJson(jsonObj);
    // Collect the features of all token packages
    final Set<String> modeSet = new HashSet<>();
    for (final Iterator<JsonElement> tokenPackageIterator = tokenPackageArray.iterator(); tokenPackageIterator
        .hasNext();) {
      final JsonElement tokenPackageElement = tokenPackageIterator.next();
      if (tokenPackageElement.isJsonNull()) {
        continue;
      }
      modeSet.add(getFeatureAsJson(tokenPackageElement.getAsJsonObject()));
    }
    // Check if all token packages have the same feature
    if (modeSet.isEmpty()) {
      throw new EsysException("C1002", new Object[] {"TokenPackage:'Feature'"});
    } else if (modeSet.size() <= 1) {
      // The loop only takes the single element of the set.
      for (final Iterator<String> iterator = modeSet.iterator(); iterator.hasNext();) {
        final String modeValue = iterator.next();
        targetEcuMode = SfaUtils.getSecureEcuModeAsString(modeValue).toString();
        break;
      }
    }
    return targetEcuMode;
  }

  /**
   * Read bulk LCS map from the given JSON-Object.
   *
   * @param jsonObj The token as {@link JsonObject}
   * @return the {@link Map}
   * @throws EsysException
   */
  public static Map<DiagAddress, List<FeatureIdCto>> getLcsTokenMapFromJson(JsonObject jsonObj)
      throws EsysException {
    final Map<DiagAddress, List<FeatureIdCto>> map = new HashMap<>();
    final JsonArray tokenPackageArray = getTokenPackageJson(jsonObj);
    final HexStringLcsFeatureFormat hexFormat = new HexStringLcsFeatureFormat();
    for (final Iterator<JsonElement> tokenPackageIterator = tokenPackageArray.iterator(); tokenPackageIterator
        .hasNext();) {
      final JsonElement tokenPackageElement = tokenPackageIterator.next();
      if (tokenPackageElement.isJsonNull()) {
        continue;
      }
      String featureJson = getFeatureAsJson(tokenPackageElement.getAsJsonObject());
      featureJson = HexUtils.removeHexPrefix(featureJson);
      // Check if only allowed features are provided
      if (hexFormat.isValid(featureJson)) {
        final FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToInt(featureJson));
        final int diagAdrDec = getDiagAdrDec(tokenPackageElement.getAsJsonObject());
        final DiagAddress diagAddress = new DiagAddress(diagAdrDec);
        // Features keep array order per address, and duplicates are kept because the value is a
        // List. Grouping relies on DiagAddress equality.
        if (map.containsKey(diagAddress)) {
          map.get(diagAddress).add(featureIdCto);
        } else {
          final List<FeatureIdCto> features = new ArrayList<>();
          features.add(featureIdCto);
          map.put(diagAddress, features);
        }
      }
    }
    return map;
  }

  private static JsonArray getTokenPackageJson(JsonObject jsonObj) throws EsysException {
    return JsonUtils.getAsJsonArray(jsonObj, "TokenPackage");
  }

}
