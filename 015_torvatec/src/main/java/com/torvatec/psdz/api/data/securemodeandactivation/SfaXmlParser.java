package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.FeatureGroupEto;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.api.data.to.SfaFeatureSetCto;
import com.torvatec.psdz.api.data.to.SfaVehicleStateCto;
import com.torvatec.psdz.api.data.to.SfaVehicleStateHistoryCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class converting the given XML file containing SFA information into the corresponding business object.
 *
 */
public class SfaXmlParser {

    /**
     * Constants for the constant SFA XML element.
     */
    private static final String SFA_ELEMENT = "SFA";

    /**
     * XML Element for the featureSetReference.
     */
    private static final String FEATURE_SET_REFERENCE_ELEMENT = "featureSetReference";

    /**
     * XML Element for the formatVersion.
     */
    private static final String FORMAT_VERSION_ELEMENT = "formatVersion";

    /**
     * XML Element for the vehicleState.
     */
    private static final String VEHICLE_STATE_ELEMENT = "vehicleState";

    /**
     * XML Element for the errorCode.
     */
    private static final String ERROR_CODE_ELEMENT = "errorCode";

    /**
     * XML Element for the statusHistory.
     */
    private static final String STATUS_HISTORY_ELEMENT = "statusHistory";

    /**
     * XML Element for the vehicleFeatureSet.
     */
    private static final String VEHICLE_FEATURE_SET_ELEMENT = "vehicleFeatureSet";

    /**
     * XML Element for the plantSystemFeatures.
     */
    private static final String PLANT_SYSTEM_FEATURES_ELEMENT = "plantSystemFeatures";

    /**
     * XML Element for the vehicleSystemFeatures.
     */
    private static final String VEHICLE_SYSTEM_FEATURES_ELEMENT = "vehicleSystemFeatures";

    /**
     * XML Element for the customerFeatures.
     */
    private static final String CUSTOMER_FEATURES_ELEMENT = "customerFeatures";

    /**
     * XML Element nested in the {@link #STATUS_HISTORY_ELEMENT}.
     */
    private static final String STATUS_ELEMENT = "status";

    /**
     * XML Element for the ECU.
     */
    private static final String ECU_ELEMENT = "ECU";

    /**
     * XML Element for the feature.
     */
    private static final String FEATURE_ELEMENT = "feature";

    /**
     * Constants for the different constant attributes of the SFA xml.
     */
    private static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    /**
     * XML Attribute for the vehicleState.
     */
    private static final String VEHICLE_STATE_ATTRIBUTE = "vehicleState";

    /**
     * XML Attribute for the diagnostic address.
     */
    private static final String DA_ATTRIBUTE = "da";

    /**
     * Logger instance for this class.
     */
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Method converting the given xml element to a SfaFeatureSetCto.
     *
     * @param pSfaContainer The sfa xml element which should be converted.
     * @return a SfaFeatureSetCTO with all the information parsed from the provided xml element.
     */
    public SfaFeatureSetCto parseSfaContainer(Element pSfaContainer) {
        // This returns null for a null container or one without an SFA element. Any exception
        // thrown while parsing gives a result whose data fields are all null and whose error set
        // holds just that exception's message.
        try {
            // This collects every missing-element and invalid-content error from the helpers
            // below. It ends up in the returned result, even when parsing succeeds.
            Set<SfaParsingErrorEto> sfaParsingErrors = new HashSet<>();
            if (pSfaContainer == null) {
                return null;
            }
            NodeList sfaElements = pSfaContainer.getElementsByTagName(SFA_ELEMENT);
            if (sfaElements.getLength() == 0) {
                return null;
            }
            // getElementsByTagName searches all descendants, so the first SFA element at any
            // depth, in document order, is the one parsed. Any later ones are ignored.
            final Element sfaElement = (Element) sfaElements.item(0);

            final String featureSetReference = getContent(sfaElement, FEATURE_SET_REFERENCE_ELEMENT,
                    sfaParsingErrors);

            final String formatVersion = getContent(sfaElement, FORMAT_VERSION_ELEMENT, sfaParsingErrors);

            final String vehicleState = getContent(sfaElement, VEHICLE_STATE_ELEMENT, sfaParsingErrors);

            final String errorCode = getContent(sfaElement, ERROR_CODE_ELEMENT, sfaParsingErrors);

            SfaVehicleStateCto parsedVehicleState = null;
            // The state is built only when both values are present. If either is missing,
            // getContent has already recorded an error and the state stays null.
            if (vehicleState != null && errorCode != null) {
                parsedVehicleState = new SfaVehicleStateCto(vehicleState, errorCode);
            }
            Set<SfaVehicleStateHistoryCto> sfaStatusHistory = null;
            // An absent optional section still adds a missing-element error. The lookup is then
            // repeated to fetch the element.
            if (checkElementExists(sfaElement, STATUS_HISTORY_ELEMENT, sfaParsingErrors)) {
                sfaStatusHistory = parseHistory((Element) sfaElement.getElementsByTagName(STATUS_HISTORY_ELEMENT).item(0),
                        sfaParsingErrors);
            }
            Set<OrderSfaCto> sfaFeatures = null;
            if (checkElementExists(sfaElement, VEHICLE_FEATURE_SET_ELEMENT, sfaParsingErrors)) {
                // These features carry a null feature group, unlike the three groups merged below.
                sfaFeatures = parseFeatures((Element) sfaElement.getElementsByTagName(VEHICLE_FEATURE_SET_ELEMENT).item(0),
                        null, sfaParsingErrors);
            }

            // This merges plant system, vehicle system and customer features, each tagged with its
            // group. It stays null only if all three sections are missing. Each parseFeatures call
            // returns a fresh HashSet, so addAll into it is allowed.
            Set<OrderSfaCto> actualFeatureSet = null;
            if (checkElementExists(sfaElement, PLANT_SYSTEM_FEATURES_ELEMENT, sfaParsingErrors)) {
                actualFeatureSet = parseFeatures(
                        (Element) sfaElement.getElementsByTagName(PLANT_SYSTEM_FEATURES_ELEMENT).item(0),
                        FeatureGroupEto.PLANT_SYSTEM_FEATURES, sfaParsingErrors);
            }

            if (checkElementExists(sfaElement, VEHICLE_SYSTEM_FEATURES_ELEMENT, sfaParsingErrors)) {
                final Element vehicleSystemFeaturesElement = (Element) sfaElement
                        .getElementsByTagName(VEHICLE_SYSTEM_FEATURES_ELEMENT).item(0);
                if (actualFeatureSet != null) {
                    actualFeatureSet.addAll(parseFeatures(vehicleSystemFeaturesElement,
                            FeatureGroupEto.VEHICLE_SYSTEM_FEATURES, sfaParsingErrors));
                } else {
                    actualFeatureSet = parseFeatures(vehicleSystemFeaturesElement,
                            FeatureGroupEto.VEHICLE_SYSTEM_FEATURES, sfaParsingErrors);
                }
            }

            if (checkElementExists(sfaElement, CUSTOMER_FEATURES_ELEMENT, sfaParsingErrors)) {
                // Here the variable holds the customerFeatures element.
                final Element vehicleSystemFeaturesElement = (Element) sfaElement
                        .getElementsByTagName(CUSTOMER_FEATURES_ELEMENT).item(0);
                if (actualFeatureSet != null) {
                    actualFeatureSet.addAll(parseFeatures(vehicleSystemFeaturesElement,
                            FeatureGroupEto.CUSTOMER_FEATURES, sfaParsingErrors));
                } else {
                    actualFeatureSet = parseFeatures(vehicleSystemFeaturesElement, FeatureGroupEto.CUSTOMER_FEATURES,
                            sfaParsingErrors);
                }
            }

            return new SfaFeatureSetCto(featureSetReference, formatVersion, parsedVehicleState, sfaStatusHistory,
                    sfaFeatures, actualFeatureSet, sfaParsingErrors);
        } catch (Exception e) {
            S_LOGGER.error("Following exception occured during parsing the sfa container element: " + e);
            return new SfaFeatureSetCto(null, null, null, null, null, null,
                    Collections.singleton(new SfaParsingErrorEto(null, e.getLocalizedMessage())));
        }
    }

    /**
     * Method obtaining the content of the xml element with the given element name
     * out of the given XML element.
     *
     * @param pSfaElement The Xml element to parse.
     * @param pElementName The element name whose content is wanted.
     * @param pSfaParsingErrors A set containing the occurred parsing errors.
     * @return The element's string value if found, else null.
     */
    private String getContent(Element pSfaElement, String pElementName, Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // This searches all descendants, not just direct children, and uses the first match in
        // document order. A same-named element nested deeper can therefore be picked up.
        NodeList foundElements = pSfaElement.getElementsByTagName(pElementName);
        if (foundElements.getLength() > 0) {
            return XmlUtil.getContent((Element) foundElements.item(0));
        } else {
            addMissingElementError(pElementName, pSfaParsingErrors);
            return null;
        }
    }

    /**
     * Add an Error to the given set of parsing errors informing that the given element was not found.
     *
     * @param pElementName The element name whose absence in the xml should be reported in the errors.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     */
    private void addMissingElementError(String pElementName, Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // missing element
        S_LOGGER.error("The XML element: " + pElementName + " was not found.");
        // Each call adds a new entry, because SfaParsingErrorEto keeps identity equality. Repeated
        // misses of one element are all kept.
        pSfaParsingErrors.add(
                new SfaParsingErrorEto(pElementName, "The XML element: " + pElementName + " was not found."));
    }

    /**
     * Add an Error to the given set of parsing errors informing that the content of the element is invalid.
     *
     * @param pElementName The element name whose content is invalid.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     */
    private void addInvalidContentError(String pElementName, Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // invalid content
        pSfaParsingErrors
                .add(new SfaParsingErrorEto(pElementName, "Invalid content at the element: " + pElementName));
    }

    /**
     * Checks if the Element with the given name exists within the root element.
     *
     * @param pRootElement The root element in which should be searched.
     * @param pElementName The name of the element which should be searched.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     * @return true if element exists, else false.
     */
    private boolean checkElementExists(Element pRootElement, String pElementName,
            Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // A missing element is always recorded as an error, even for sections the caller treats as
        // optional.
        NodeList foundElements = pRootElement.getElementsByTagName(pElementName);
        if (foundElements.getLength() > 0) {
            return true;
        } else {
            addMissingElementError(pElementName, pSfaParsingErrors);
            return false;
        }
    }

    /**
     * Method parsing the given root element and returning all status history elements as SfaVehicleStateHistoryCto in a set.
     *
     * @param pStatusHistoryRoot The root element of the xml element whose status history should be parsed.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     * @return A set with all previous states of the corresponding vehicle as defined in the provided xml file.
     */
    private Set<SfaVehicleStateHistoryCto> parseHistory(Element pStatusHistoryRoot,
            Set<SfaParsingErrorEto> pSfaParsingErrors) {
        final Set<SfaVehicleStateHistoryCto> statusHistory = new HashSet<>();
        // Status elements are taken at any depth below the history root.
        final NodeList statusNodeList = pStatusHistoryRoot.getElementsByTagName(STATUS_ELEMENT);
        for (int i = 0; i < statusNodeList.getLength(); i++) {
            Element statusElement = (Element) statusNodeList.item(i);

            // A missing DOM attribute is returned as an empty string rather than null, hence the
            // isEmpty checks below.
            String timeStamp = statusElement.getAttribute(TIMESTAMP_ATTRIBUTE);
            String vehicleState = statusElement.getAttribute(VEHICLE_STATE_ATTRIBUTE);
            String errorCode = XmlUtil.getContent(statusElement);
            // An incomplete entry is skipped and recorded, and the remaining entries are still
            // parsed.
            if (timeStamp.isEmpty() || vehicleState.isEmpty() || errorCode.isEmpty()) {
                S_LOGGER.error("One or multiple of the following parameter are invalid: vehicleState: [" + vehicleState
                        + "], timestamp: [" + timeStamp + "] or errorCode: [" + errorCode + "].");
                addInvalidContentError(STATUS_ELEMENT, pSfaParsingErrors);
                continue;
            }
            try {
                // The timestamp must be in xsd:dateTime lexical form; any other text throws
                // IllegalArgumentException. The resulting Calendar is reduced to a Date.
                SfaVehicleStateHistoryCto historyEntry = new SfaVehicleStateHistoryCto(vehicleState, errorCode, DatatypeConverter.parseDateTime(timeStamp).getTime());
                statusHistory.add(historyEntry);
            } catch (IllegalArgumentException iae) {
                S_LOGGER.error("The following exception occured during converting the parsed timestamp: ["
                        + timeStamp + "] : " + iae);
                addInvalidContentError(STATUS_ELEMENT, pSfaParsingErrors);
            }
        }
        return statusHistory;
    }

    /**
     * Method parsing the given root element for features and returning them as a Set of OrderSfaCtos.
     *
     * @param pRoot The root elements whose features should be retrieved.
     * @param pFeatureGroupEto The feature group to which the features belong.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     * @return An OrderSfaCto set containing all features parsed from the xml element.
     */
    private Set<OrderSfaCto> parseFeatures(Element pRoot, FeatureGroupEto pFeatureGroupEto,
            Set<SfaParsingErrorEto> pSfaParsingErrors) {
        final Set<OrderSfaCto> resultSet = new HashSet<>();
        // A null root gives an empty set, never null, so callers can addAll the result.
        if (pRoot == null) {
            return resultSet;
        }
        final NodeList ecus = pRoot.getElementsByTagName(ECU_ELEMENT);
        if (ecus == null) {
            return resultSet;
        }
        for (int i = 0; i < ecus.getLength(); i++) {
            Element iterationEcu = (Element) ecus.item(i);
            final String diagnosticAddressString = iterationEcu.getAttribute(DA_ATTRIBUTE);
            // An ECU with a missing or unparsable da attribute is skipped together with all its
            // features.
            final ECUIdentifierCto ecu = obtainECUIdentifier(diagnosticAddressString, pSfaParsingErrors);
            if (ecu != null) {
                // Feature elements are searched at any depth below this ECU. Features inside a
                // nested ECU element would be counted for both ECUs.
                NodeList featuresOfEcu = iterationEcu.getElementsByTagName(FEATURE_ELEMENT);
                for (int j = 0; j < featuresOfEcu.getLength(); j++) {
                    final String featureIdString = XmlUtil.getContent((Element) featuresOfEcu.item(j));
                    final FeatureIdCto featureId = obtainFeatureId(featureIdString, pSfaParsingErrors);
                    if (featureId != null) {
                        resultSet.add(new OrderSfaCto(ecu, pFeatureGroupEto, featureId));
                    }
                }
            }
        }
        return resultSet;
    }

    /**
     * Method returning the FeatureId encoded in the given string or null if the string is invalid.
     *
     * @param pFeatureIdString The string which encodes the FeatureId.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     * @return The FeatureId corresponding to the given string or null if the string is invalid.
     */
    private FeatureIdCto obtainFeatureId(String pFeatureIdString, Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // Strings shorter than two characters, the empty one included, are dropped without an
        // error being recorded, unlike unparsable ones.
        if (pFeatureIdString.isEmpty() || pFeatureIdString.length() < 2) {
            return null;
        }
        // the first two characters are a prefix, the rest is parsed as hex
        try {
            // The two leading characters are not checked, only stripped. For example, "0x1A2B"
            // becomes "1A2B", which is 6699. Exactly two characters leave "", which throws and is
            // recorded. Parsing accepts a sign, and values above 7FFFFFFFFFFFFFFF throw.
            long featureIdLong = Long.parseLong(pFeatureIdString.substring(2), 16);
            return new FeatureIdCto(featureIdLong);
        } catch (NumberFormatException nfe) {
            S_LOGGER.error("The parsed featureId: [" + pFeatureIdString + "] is not valid.");
            addInvalidContentError(FEATURE_ELEMENT, pSfaParsingErrors);
            return null;
        }
    }

    /**
     * Method returning the ECUIdentifier corresponding to the given string
     * or null if the string is invalid.
     *
     * @param pDiagnosticAddressString The string which should be interpreted as a diagnostic address.
     * @param pSfaParsingErrors A set containing all occurred parsing errors.
     * @return The ECUIdentifier for the diagnostic address represented by the given string or null if the string is invalid.
     */
    private ECUIdentifierCto obtainECUIdentifier(String pDiagnosticAddressString,
            Set<SfaParsingErrorEto> pSfaParsingErrors) {
        // Strings shorter than two characters are dropped without an error being recorded.
        if (pDiagnosticAddressString.isEmpty() || pDiagnosticAddressString.length() < 2) {
            return null;
        }
        // the first two characters are a prefix, the rest is parsed as hex
        try {
            // For example, "0x12" becomes "12", which is 18. Hex beyond the int range throws and
            // is recorded as invalid.
            int diagnosticIntAddress = Integer.parseInt(pDiagnosticAddressString.substring(2), 16);
            DiagAddressCto diagnosticAddress = new DiagAddressCto(diagnosticIntAddress);
            // The identifier carries only the diagnostic address, with an empty name.
            return new ECUIdentifierCto(diagnosticAddress, "");
        } catch (NumberFormatException nfe) {
            S_LOGGER.error("The parsed diagnostic address: [" + pDiagnosticAddressString + "] is not valid.");
            // This error is keyed by the attribute name, not an element name.
            pSfaParsingErrors.add(new SfaParsingErrorEto(DA_ATTRIBUTE, "Invalid content at the attribute: " + DA_ATTRIBUTE));
            return null;
        }
    }
}
