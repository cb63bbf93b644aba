package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFP.Criterion;
import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.FAElement;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Used for the validation of an FP against an FA.
 */
@RegistryTypeInternal(implementor = ValidateFpBA.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public class ValidateFpBA {

    private final Logger LOGGER = LoggerFactory.create();

    /**
     * Used only when no mapping file is passed in: it resolves the FA2FP data for the FA's
     * Entwicklungsbaureihe. The class is registered as a singleton, so per-call state is kept in
     * locals, never in fields.
     */
    private final ConfigurationBCI mConfigurationBCI;

    /**
     * These kind codes are compared with FAElement.getKind() in checkFromFpToFa. Any other kind
     * falls through to the default branch and is accepted without a check.
     */
    private static final String TYPE_KIND = "T";
    private static final String TIME_CRITERIA_KIND = "A";
    private static final String SA_CODE_KIND = "W";
    private static final String E_WORD_KIND = "H";
    private static final String K_WORD_KIND = "K";

    /**
     * Only selects the log text and the error code thrown by checkFromFaToFp; it has no effect on
     * the matching itself.
     */
    private enum Element {
        TIMECRITERIA("time criteria"), SACODE("sa code"), EWORD("e word"), KWORD("k word");

        private String value;

        Element(String pValue) {
            this.value = pValue;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Constructor used by service registry.
     * 
     * @param pConfigurationBCI
     */
    public ValidateFpBA(ConfigurationBCI pConfigurationBCI) {
        this.mConfigurationBCI = pConfigurationBCI;
    }

    /**
     * Verify if the given {@link FP} is valid against the given {@link FA}. Because of this a {@link FA2FP} object will be read from the meta data.
     * 
     * @param pFa
     * @param pFp
     * @param pFA2FPMapping
     * @return true if the FP is valid against the FA.
     */
    public boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFA2FPMapping) {
        // pFA2FPMapping is allowed to be null; it then selects the lookup through the
        // configuration.
        Precondition.notNull(pFa, "pFa");
        Precondition.notNull(pFp, "pFp");

        // A fresh FA2FP per call, because the singleton instance may serve several verifications.
        FA2FP fa2fp = new FA2FP();
        InputStream in = null;
        try {
            // No explicit file given: the series of the FA picks the SGBMID, which is then
            // resolved to a file of kind "fap". Either step returning null aborts with its own
            // error code.
            if (pFA2FPMapping == null) {
                SGBMID fa2fpId = mConfigurationBCI.getFA2FP(pFa.getEntwicklungsbaureihe());
                if (fa2fpId == null) {
                    throw new PSdZArgumentException(PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__,
                        pFa.getEntwicklungsbaureihe());
                }
                File fa2fpFile = mConfigurationBCI.getFile(fa2fpId, "fap");
                if (fa2fpFile == null) {
                    throw new PSdZArgumentException(PSdZErrorCodes.FA2FP_FILE_FOR_SGBMID__NOT_FOUND, fa2fpId);
                }
                in = new FileInputStream(fa2fpFile);
            }
            else {
                in = new FileInputStream(pFA2FPMapping);
            }
            fa2fp.parseXML(new InputSource(in));
        }
        catch (FileNotFoundException e) {
            // A missing or unopenable mapping file is reported as PSdZArgumentException.
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_READ_FA2FP_MAPPING);
        }
        finally {
            // The stream is closed on success and on failure. A failing close is ignored so it
            // cannot replace the parse result or the exception already in flight.
            try {
                if (in != null) {
                    in.close();
                }
            }
            catch (IOException e) {
                // ignore
            }
        }
        return verifyFpAgainstFaWithFa2FpObject(pFa, pFp, fa2fp);
    }

    /**
     * Verify if the given {@link FP} is valid against the given {@link FA}. {@link FA2FP} is needed for the verification. It can be read with
     * {@link FA2FP#parseXML(org.xml.sax.InputSource)}.
     * 
     * @param pFa
     * @param pFp
     * @param fa2fp
     * @return true if the FP is valid against the FA.
     */
    public boolean verifyFpAgainstFaWithFa2FpObject(FA pFa, FP pFp, FA2FP fa2fp) {
        // The result is never false. The method returns true or throws PSdZArgumentException on
        // the first violated rule.
        LOGGER.info("START: Verification of FP against FA.");

        // Runs first so a series mismatch is reported before any mapping work.
        checkSeriesFaFp(pFa, pFp);

        // Filled by checkFromFpToFa and read by checkIfTypeKeyFromFaExistInPossibleTypeKeys, so
        // the FP-to-FA pass must run before the type key check.
        List<FPElement> typeKeys = new ArrayList<>();
        Map<Integer, List<Criterion>> allCategoryCriteriaPairsFromFp = pFp.getCategory2Criteria();
        List<ElementMap> elementMap = fa2fp.getMappings();

        LOGGER.info("START: Verification, if every sa, e word, k word and time criteria of FP are included in the FA.");
        checkFromFpToFa(pFa, fa2fp, typeKeys, allCategoryCriteriaPairsFromFp, elementMap);
        LOGGER.info("END: Verification, if every sa, e word, k word and time criteria of FP are included in the FA.");

        LOGGER.info("START: Verification, if every sa, e word, k word and time criteria of FA are included in the FP.");

        // The FA has a single time criterion. It is wrapped in a one-element list so it can use
        // the same loop as the SA codes, E words and K words.
        List<String> timeCriteria = new ArrayList<>();
        timeCriteria.add(pFa.getZeitkriterium());

        checkFromFaToFp(pFa, allCategoryCriteriaPairsFromFp, elementMap, timeCriteria, Element.TIMECRITERIA);
        checkFromFaToFp(pFa, allCategoryCriteriaPairsFromFp, elementMap, pFa.getSALAPAs(), Element.SACODE);
        checkFromFaToFp(pFa, allCategoryCriteriaPairsFromFp, elementMap, pFa.getEWords(), Element.EWORD);
        checkFromFaToFp(pFa, allCategoryCriteriaPairsFromFp, elementMap, pFa.getHOWords(), Element.KWORD);

        // If the FP contained no pair mapped to a type, typeKeys is empty and this check always
        // throws.
        checkIfTypeKeyFromFaExistInPossibleTypeKeys(pFa, typeKeys, elementMap);

        LOGGER.info("END: Verification, if every sa, e word, k word and time criteria of FA are included in the FP.");
        LOGGER.info("END: Verification of FP against FA.");
        return true;
    }

    /**
     * Check if the series of the FA and FP are equal.
     * 
     * @param pFa
     * @param pFp
     */
    private void checkSeriesFaFp(FA pFa, FP pFp) {
        LOGGER.info("START: Check if series of FA and FP are equal.");
        String seriesFa = pFa.getEntwicklungsbaureihe();
        String seriesFp = pFp.getEntwicklungsbaureihe();
        if (!seriesFa.equals(seriesFp)) {
            throw new PSdZArgumentException(PSdZErrorCodes.DETECTED_MISMATCH_BETWEEN_FA__AND_FP__SERIES, seriesFa,
                seriesFp);
        }
        LOGGER.info("END: Check if series of FA and FP are equal. Result: " + seriesFa.equals(seriesFp));
    }

    /**
     * Iterate over all category criteria pairs of the given FP. Check if any {@link FA2FP} mapping entry exists to an corresponding FA element belonging to the FA.
     * 
     * @param pFa
     * @param fa2fp
     * @param typeKeys list of possible type keys to which this current category criteria pair belongs to. Will be filled with possible type keys if the current FP element belongs to the FA.
     * @param allCategoryCriteriaPairsFromFp
     * @param elementMap
     */
    private void checkFromFpToFa(FA pFa, FA2FP fa2fp, List<FPElement> typeKeys,
        Map<Integer, List<Criterion>> allCategoryCriteriaPairsFromFp, List<ElementMap> elementMap) {
        // Every criterion of every category is checked. The first pair that fails decides which
        // exception is thrown.
        for (Entry<Integer, List<Criterion>> entry : allCategoryCriteriaPairsFromFp.entrySet()) {
            for (Criterion criTemp : entry.getValue()) {
                LOGGER.trace("Checking category criteria pair from FP: [" + entry.getKey() + "," + criTemp.getValue()
                    + "]");
                // Takes the first mapping whose FP elements contain this exact category and
                // criteria pair. When several mappings share a pair, list order decides which kind
                // is checked.
                Optional<ElementMap> mapping = elementMap.stream()
                    .filter(m -> m.mFPElements.stream()
                        .anyMatch(e -> entry.getKey().equals(e.getCategoryId())
                            && criTemp.getValue().equals(e.getCriteriaValue())))
                    .findFirst();
                if (mapping.isPresent()) {
                    LOGGER.trace("FA2FP mapping was found for category criteria pair: [" + entry.getKey() + ","
                        + criTemp.getValue() + "].");
                    switch (mapping.get().mFAElement.getKind()) {
                        case TYPE_KIND:
                            // for an type we need to check if any fa element with type exists
                            LOGGER.trace("Adding category criteria pair: [" + entry.getKey() + "," + criTemp.getValue()
                                + "] to possible type keys.");
                            // Type pairs are not checked here. They are only collected and matched
                            // against the FA type after all other checks.
                            typeKeys.add(fa2fp.getFPElement(entry.getKey(), criTemp.getValue()));
                            break;
                        case TIME_CRITERIA_KIND:
                            // for an time criteria we need to check if its equal to the time criteria of the FA
                            LOGGER.trace("Check if code of fa element of mapping: " + mapping.get().mFAElement.getValue()
                                + " is equal to the time criteria of FA.");
                            // The mapped FA code must equal the FA's single time criterion
                            // exactly.
                            if (!mapping.get().mFAElement.getValue().equals(pFa.getZeitkriterium())) {
                                throw new PSdZArgumentException(
                                    PSdZErrorCodes.CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_NOT_EQUAL_TO_TIME_CRITERIA_OF_FA__,
                                    mapping.get().mFAElement.getValue(), pFa.getZeitkriterium());
                            }
                            LOGGER.trace("Check if code of fa element of mapping: "
                                + mapping.get().mFAElement.getValue()
                                + " is equal to the time criteria of FA. Result: "
                                + mapping.get().mFAElement.getValue().equals(pFa.getZeitkriterium()));
                            break;
                        case SA_CODE_KIND:
                            // for an sa code we need to check if its contained in the list of sa code of the FA
                            LOGGER.trace("Check if code of FA element of mapping: " + mapping.get().mFAElement.getValue()
                                + " is in the sa codes of the FA.");
                            Optional<String> saFound = pFa.getSALAPAs().stream()
                                .filter(m -> m.equals(mapping.get().mFAElement.getValue()))
                                .findFirst();
                            if (!saFound.isPresent()) {
                                throw new PSdZArgumentException(
                                    PSdZErrorCodes.CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_SA_CODES_OF_FA__,
                                    mapping.get().mFAElement.getValue(), Arrays.toString(pFa.getSALAPAs().toArray()));
                            }
                            LOGGER.trace("Check if code of fa element of mapping: "
                                + mapping.get().mFAElement.getValue() + " is in the sa codes of the FA. Result: "
                                + saFound.isPresent());
                            break;
                        case E_WORD_KIND:
                            // for an e word we need to check if its contained in the list of e words of the FA
                            LOGGER.trace("Check if code of FA element of mapping: " + mapping.get().mFAElement.getValue()
                                + " is in the e words of the FA.");
                            Optional<String> eWordFound = pFa.getEWords().stream()
                                .filter(m -> m.equals(mapping.get().mFAElement.getValue()))
                                .findFirst();
                            if (!eWordFound.isPresent()) {
                                throw new PSdZArgumentException(
                                    PSdZErrorCodes.CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_E_WORDS_OF_FA__,
                                    mapping.get().mFAElement.getValue(), Arrays.toString(pFa.getEWords().toArray()));
                            }
                            LOGGER.trace("Check if code of fa element of mapping: "
                                + mapping.get().mFAElement.getValue() + " is in the e words of the FA. Result: "
                                + eWordFound.isPresent());
                            break;
                        case K_WORD_KIND:
                            // for a k word we need to check if its contained in the list of k words of the FA
                            LOGGER.trace("Check if code of FA element of mapping: " + mapping.get().mFAElement.getValue()
                                + " is in the k words of the FA.");
                            Optional<String> kWordFound = pFa.getHOWords().stream()
                                .filter(m -> m.equals(mapping.get().mFAElement.getValue()))
                                .findFirst();
                            if (!kWordFound.isPresent()) {
                                throw new PSdZArgumentException(
                                    PSdZErrorCodes.CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_K_WORDS_OF_FA__,
                                    mapping.get().mFAElement.getValue(), Arrays.toString(pFa.getHOWords().toArray()));
                            }
                            LOGGER.trace("Check if code of fa element of mapping: "
                                + mapping.get().mFAElement.getValue() + " is in the k words of the FA. Result: "
                                + kWordFound.isPresent());
                            break;
                        // Unknown kinds only produce a trace line. The pair still counts as mapped
                        // and verification continues.
                        default:
                            LOGGER.trace("Mapping of kind " + mapping.get().mFAElement.getKind()
                                + " doesnt belong to Type T/A/W/H/K. Continue with next category-criteria-pair.");
                    }
                }
                else {
                    LOGGER.trace("No FA2FP mapping was found for category criteria pair: [" + entry.getKey() + ","
                        + criTemp.getValue() + "].");
                    // A pair in the FP without any FA2FP mapping rejects the whole FP.
                    throw new PSdZArgumentException(
                        PSdZErrorCodes.CATEGORY_CRITERIA_PAIR_FROM_FP__COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING,
                        "[" + entry.getKey() + "," + criTemp.getValue() + "]");
                }
            }
        }
    }

    /**
     * Check if there exist for every code of the FA a category criteria pair in the FP. Only needed for the time criteria, sa code, e word and k word of the FA.
     * 
     * @param pFa
     * @param allCategoryCriteriaPairsFromFp
     * @param elementMap
     */
    private void checkFromFaToFp(FA pFa, Map<Integer, List<Criterion>> allCategoryCriteriaPairsFromFp,
        List<ElementMap> elementMap, List<String> elementsToCheck, Element elementEnum) {
        // An empty list passes without a check, for example an FA with no E words.
        for (String curElement : elementsToCheck) {
            LOGGER.trace("Checking if " + elementEnum.getValue() + ": " + curElement
                + " of FA has a valid FA2FP-Mapping.");
            boolean elementFound = false;
            // The lookup matches on value only, not on kind. The first mapping whose FA element
            // value equals the code is used for any of the four element types.
            Optional<ElementMap> foundMapping = elementMap.stream()
                .filter(m -> m.mFAElement.getValue().equals(curElement))
                .findFirst();
            // the rules says each code of time criteria, e-word, k-word and sa-code in the FA has to be contained in
            // the FA2FP-Mapping and in the FP
            if (foundMapping.isPresent()) {
                LOGGER.trace("Valid FA2FP-Mapping found for " + elementEnum.getValue() + ": " + curElement);
                // One FP element of the mapping present in the FP is enough; the others need not
                // be present.
                elementFound = checkCatCritIsInFp(allCategoryCriteriaPairsFromFp, elementEnum, curElement, foundMapping);
                if (!elementFound) {
                    // if any category criteria pair of the provided code of the current FA element was not found throw
                    // an exception
                    switch (elementEnum) {
                        case TIMECRITERIA:
                            // The list holds only the time criterion, so pFa.getZeitkriterium() is
                            // the same value as curElement.
                            throw new PSdZArgumentException(
                                PSdZErrorCodes.CATEGORY_CRITERIA_PAIR__OF_TIME_CRITERIA_OF_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_FP,
                                pFa.getZeitkriterium());
                        case SACODE:
                            throw new PSdZArgumentException(
                                PSdZErrorCodes.CATEGORY_CRITERIA_PAIR_OF_SA_CODE_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP,
                                curElement);
                        case EWORD:
                            throw new PSdZArgumentException(
                                PSdZErrorCodes.CATEGORY_CRITERIA_PAIR_OF_E_WORD_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP,
                                curElement);
                        case KWORD:
                            throw new PSdZArgumentException(
                                PSdZErrorCodes.CATEGORY_CRITERIA_PAIR_OF_K_WORD_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP,
                                curElement);
                        // All four constants have a case, so this is reached only if a constant is
                        // added without one.
                        default:
                            throw new PSdZArgumentException(PSdZErrorCodes.EVALUATED_ENUM__INVALID, elementEnum);
                    }
                }
            }
            else {
                // if no mapping for the provided code of the current FA element was found throw an exception
                switch (elementEnum) {
                    case TIMECRITERIA:
                        LOGGER.trace("No valid FA2FP-Mapping found for " + elementEnum.getValue() + ": " + curElement);
                        throw new PSdZArgumentException(
                            PSdZErrorCodes.TIME_CRITERIA__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING,
                            pFa.getZeitkriterium());
                    case SACODE:
                        LOGGER.trace("No valid FA2FP-Mapping found for " + elementEnum.getValue() + ": " + curElement);
                        throw new PSdZArgumentException(
                            PSdZErrorCodes.SA_CODE__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING,
                            curElement);
                    case EWORD:
                        LOGGER.trace("No valid FA2FP-Mapping found for " + elementEnum.getValue() + ": " + curElement);
                        throw new PSdZArgumentException(PSdZErrorCodes.E_WORD__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING,
                            curElement);
                    case KWORD:
                        LOGGER.trace("No valid FA2FP-Mapping found for " + elementEnum.getValue() + ": " + curElement);
                        throw new PSdZArgumentException(PSdZErrorCodes.K_WORD__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING,
                            curElement);
                    // All four constants have a case, so this is reached only if a constant is
                    // added without one.
                    default:
                        throw new PSdZArgumentException(PSdZErrorCodes.EVALUATED_ENUM__INVALID, elementEnum);
                }
            }
        }
    }

    /**
     * Check if for the provided mapping entry a category criteria pair for the current provided element ({@link Element}) exists in the provided map.
     * 
     * @param allCategoryCriteriaPairsFromFp
     * @param elementEnum
     * @param curElement
     * @param foundMapping
     * @return true if a category criteria pair for the current provided element ({@link Element}) exists in the provided map.
     */
    private boolean checkCatCritIsInFp(Map<Integer, List<Criterion>> allCategoryCriteriaPairsFromFp,
        Element elementEnum, String curElement, Optional<ElementMap> foundMapping) {
        // The caller has already checked that foundMapping is present. A mapping with no FP
        // elements yields false.
        boolean elementFound;
        // find at least one corresponding category criteria pair in the FP
        for (FPElement curFpElement : foundMapping.get().mFPElements) {
            LOGGER.trace("Checking if category criteria pair: [" + curFpElement.getCategoryId() + ","
                + curFpElement.getCriteriaValue() + "] of " + elementEnum.getValue() + ": " + curElement
                + " exists in the FP.");
            // A pair counts as present only when the category key and the criterion value both
            // match the mapping's FP element.
            Optional<Entry<Integer, List<Criterion>>> fpElementfromMappingFoundInFp = allCategoryCriteriaPairsFromFp
                .entrySet().stream()
                .filter(m -> m.getValue().stream()
                    .anyMatch(e -> m.getKey().equals(curFpElement.getCategoryId())
                        && e.getValue().equals(curFpElement.getCriteriaValue())))
                .findFirst();
            if (fpElementfromMappingFoundInFp.isPresent()) {
                LOGGER.trace("Category criteria pair: [" + curFpElement.getCategoryId() + ","
                    + curFpElement.getCriteriaValue() + "] of " + elementEnum.getValue() + ": " + curElement
                    + " exists in the FP.");
                elementFound = true;
                // Returns on the first pair found; the remaining FP elements are not inspected.
                return elementFound;
            }
        }
        // None of the mapping's FP elements was found in the FP.
        elementFound = false;
        return elementFound;
    }

    /**
     * Check if there was found a code of the FA with the type kind. For all found codes belonging to the type kind the category criteria pairs will be fetched. Compare this pairs with the provided list of possible type keys.
     * 
     * @param pFa
     * @param typeKeys
     * @param elementMap
     */
    private void checkIfTypeKeyFromFaExistInPossibleTypeKeys(FA pFa, List<FPElement> typeKeys,
        List<ElementMap> elementMap) {
        // use hash set to avoid duplicates
        LinkedHashSet<String> typesHashSet = new LinkedHashSet<>();
        // hash set to list because of finding the type from FA later
        List<String> typesArrayList = new ArrayList<>();
        // Collects the codes of all type mappings that share at least one pair with the collected
        // type keys. Example: type keys [(5,x)] and mappings T1→{(5,x)}, T2→{(6,y)} give the list
        // [T1].
        FAElement faElement;
        for (ElementMap curMap : elementMap) {
            faElement = curMap.mFAElement;
            // Only mappings of the type kind can contribute a possible type.
            if (faElement.getKind().equals(TYPE_KIND)) {
                List<FPElement> fpElements = curMap.mFPElements;
                for (FPElement curFpElement : fpElements) {
                    for (FPElement curTypeKey : typeKeys) {
                        // The set add is the last operand, so a code is recorded only after the
                        // pair matched. It returns false for a code already recorded, which keeps
                        // the list free of duplicates.
                        if (curFpElement.getCategoryId() == curTypeKey.getCategoryId()
                            && curFpElement.getCriteriaValue() == curTypeKey.getCriteriaValue()
                            && typesHashSet.add(faElement.getValue())) {
                            LOGGER.trace("Adding code: " + faElement.getValue() + " to types list.");
                            typesArrayList.add(faElement.getValue());
                        }
                    }
                }
            }
        }
        // if the type of the fa was not found in the possible type keys throw an exception
        boolean containsTypeKey = typesArrayList.contains(pFa.getType());
        // The FA type must be one of the collected codes. An empty list always ends here.
        if (!containsTypeKey) {
            throw new PSdZArgumentException(
                PSdZErrorCodes.TYPE_KEY__FROM_FA_DOES_NOT_MATCH_WITH_POSSIBLE_TYPE_KEYS_FROM_FP, pFa.getType());
        }
        LOGGER.trace("Type key: " + pFa.getType() + " was found in possible type keys.");
    }
}
