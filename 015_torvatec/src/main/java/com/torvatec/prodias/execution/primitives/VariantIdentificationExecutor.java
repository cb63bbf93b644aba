package com.torvatec.prodias.execution.primitives;

import asam.d.MCDAccessKey;
import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.codec.mcd.Response;
import com.torvatec.prodias.codec.mcd.ResponseParameter;
import com.torvatec.prodias.codec.mcd.ResponseParameters;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.collections.mcd.db.EcuVariants;
import com.torvatec.prodias.data.mcd.db.EcuVariant;
import com.torvatec.prodias.data.parser.ShortNameComparator;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.util.DefaultTwoLevelMap;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.TwoLevelMap;
import com.torvatec.prodias.util.Unsupported;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * this class is used to execute a variant identification service
 * 
 */
public class VariantIdentificationExecutor implements PrimitiveExecutor {

    /**
     * the log instance of this class
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * static instance.
     */
    public static final VariantIdentificationExecutor VI_EXECUTOR = new VariantIdentificationExecutor();

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
            CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
            throws MCDException {
        Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
                com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, pCodecProcessor);
        doIdentification(pLogicalLink, pDiagComPrimitive.getRequest(), result);
        return result;
    }

    /**
     * {@link #executeSync(JobProcessor, CommunicationProcessor, CodecProcessor, LogicalLink, AbstractDiagComPrimitive)}
     * 
     * @param pLogicalLink
     *            the logical link in which the variant identification is executed
     * @param pRequest
     *            the selecting variant identification request
     * @param pResult
     *            the result to fill
     * @return the ecu variant that was identified, if any
     */
    @Unsupported("VARIDENT-FUNCTIONAL-GROUP")
    public String doIdentification(final LogicalLink pLogicalLink, MCDRequest pRequest, final Result pResult)
            throws MCDException {
            // The request type is checked before the link's ECU, so a wrong request type fails
            // even when a variant is already selected.
            if (!(pRequest instanceof Request)) {
                throw SystemException.createCastException("DefaultMCDRequest", pRequest);
            }
            MCDDbEcu dbEcu = pLogicalLink.getDbObject().getDbLocation().getDbECU();
            if (dbEcu instanceof MCDDbEcuVariant) {
                // Returning null here leaves the result at NO_ERROR, which differs from the
                // failed-identification path.
                sLog.debug("ECU variant already selected, will skip variant identification for " + dbEcu.getShortName());
                return null;
            } else if (dbEcu instanceof MCDDbEcuBaseVariant) {
                MCDDbEcuBaseVariant dbEcuBaseVariant = (MCDDbEcuBaseVariant) dbEcu;
                return doIdentificationForEcuBaseVariant(pLogicalLink, dbEcuBaseVariant, (Request) pRequest, pResult);
            } else if (dbEcu instanceof MCDDbFunctionalGroup) {
                throw SystemException.createUnsupportedException();
            } else {
                String message = "can only select a variant for a ecu base variant or a ecu variant, not for "
                        + dbEcu.getShortName();
                sLog.warn(message);
                // Any ECU that is neither a base variant, a variant nor a functional group is
                // rejected as a VALUE_TYPE_MISMATCH.
                throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH,
                        message);
            }
    }

    /**
     * identify a variant for a ecu base variant.
     * 
     * @param pLogicalLink
     *            the logical link
     * @param pDbEcuBaseVariant
     *            the ecu base variant to identify
     * @param pRequest
     *            the request
     * @param pResult
     *            the result to fill
     * @return name of the identified variant or null if no match could be found
     * 
     * @throws MCDException
     */
    private String doIdentificationForEcuBaseVariant(final LogicalLink pLogicalLink,
            final MCDDbEcuBaseVariant pDbEcuBaseVariant, final Request pRequest, final Result pResult)
            throws MCDException {

        MCDDbEcuVariants dbEcuVariants = pDbEcuBaseVariant.getDbEcuVariants();
        List<MCDDbEcuVariant> dbEcuVariantList = EcuVariants.getAsList(dbEcuVariants);
        // Variants are checked in short-name order and a later match overwrites an earlier one, so
        // the last match wins. For example, if both "A" and "B" match, "B" is selected.
        Collections.sort(dbEcuVariantList, new ShortNameComparator());
        // The map holds keys only. Each service appears once, however many variants refer to it,
        // so each service is called only once.
        TwoLevelMap variantServicesAndParameters = extractServicesAndParameterKeys(dbEcuVariants);

        // This must run before the matching loop because it writes the response values into
        // variantServicesAndParameters. The compound response it returns is ignored here, but it
        // has already been added to pResult.
        callAllServicesAndGatherResponseData(pLogicalLink, pRequest, pResult, variantServicesAndParameters);
        boolean ecuWithoutPatternsEncountered = false;
        boolean ecuNotMatchingEncountered = false;
        StringBuilder ecuShortNamesWithoutPatterns = null;
        StringBuilder ecuShortNamesNotMatching = null;

        MCDDbEcuVariant matchingDbEcuVariant = null;
        for (MCDDbEcuVariant currentDbEcuVariant : dbEcuVariantList) {
            if (currentDbEcuVariant instanceof EcuVariant) {
                Set<TwoLevelMap> matchingParameterVariants =
                        ((EcuVariant) currentDbEcuVariant).getMatchingParametersAsSetOfTwoLevelMaps();
                // Variants without patterns are collected only for the failure message. They still
                // go through the match check below, but they are never listed as not matching.
                if (matchingParameterVariants.isEmpty()) {
                    ecuWithoutPatternsEncountered = true;
                    if (ecuShortNamesWithoutPatterns == null) {
                        ecuShortNamesWithoutPatterns = new StringBuilder(currentDbEcuVariant.getShortName());
                    } else {
                        ecuShortNamesWithoutPatterns.append(", ").append(currentDbEcuVariant.getShortName());
                    }
                }
                boolean matchFound =
                        DefaultTwoLevelMap.isSubsetContainedInCollection(matchingParameterVariants,
                                variantServicesAndParameters);
                if (matchFound) {
                    matchingDbEcuVariant = currentDbEcuVariant;
                } else if (!matchFound && !matchingParameterVariants.isEmpty()) {
                    ecuNotMatchingEncountered = true;
                    if (ecuShortNamesNotMatching == null) {
                        ecuShortNamesNotMatching = new StringBuilder(currentDbEcuVariant.getShortName());
                    } else {
                        ecuShortNamesNotMatching.append(", ").append(currentDbEcuVariant.getShortName());
                    }
                }
            } else {
                throw SystemException.createCastException("DefaultMCDDbEcuVariant", currentDbEcuVariant);
            }
        }
        String ecuShortName;

        if (matchingDbEcuVariant != null) {
            sLog.debug("found matching ecu variant " + matchingDbEcuVariant.getShortName() + " for ecu base variant "
                    + pDbEcuBaseVariant.getShortName());
            ecuShortName = matchingDbEcuVariant.getShortName();
            // this new virtual variant ecu has to be reselected in the
            // logical link, the given db object is an ecu base variant
            pLogicalLink.variantIdentified(ecuShortName);
        } else {
            sLog.debug("No ecu variant found for ecu base variant '" + pDbEcuBaseVariant.getShortName() + "'.");
            ecuShortName = null;
            String detailedMessage;
            // If there is at least one variant and none matched, each variant set one of the two
            // flags, so the final else means both kinds were seen.
            if (dbEcuVariants.getCount() == 0) {
                detailedMessage = "There are no ecu variants defined for the base variant.";
            } else if (ecuWithoutPatternsEncountered && !ecuNotMatchingEncountered) {
                detailedMessage = "ECU variant(s) " + ecuShortNamesWithoutPatterns + " do not have any patterns.";
            } else if (!ecuWithoutPatternsEncountered && ecuNotMatchingEncountered) {
                detailedMessage =
                        "No match found for specified patterns in ECU variant(s) " + ecuShortNamesNotMatching + '.';
            } else {
                detailedMessage =
                        "ECU variant(s) " + ecuShortNamesWithoutPatterns
                                + " do not have any patterns, the specified patterns in ECU variant(s) "
                                + ecuShortNamesNotMatching + " do not match.";
            }
            sLog.debug(detailedMessage);
            // A failed identification is reported through the result's error and a null return,
            // never through an exception.
            pResult.setError(com.torvatec.prodias.exceptions.mcd.Error.NO_VARIANT_IDENTIFIED);
        }

        return ecuShortName;
    }

    /**
     * Goes through all services that are specified to find out whether they match and gathers response data to
     * compound response.
     * 
     * @param pLogicalLink
     *            the logical link
     * @param pVariantIdentRequest
     *            the variant identification request
     * @param pMCDResult
     *            the result
     * @param pVariantServices
     *            all services to be executed with parameters to look for
     * @return the compound response, if any
     * @throws MCDException
     */
    private MCDResponse callAllServicesAndGatherResponseData(LogicalLink pLogicalLink, Request pVariantIdentRequest,
            Result pMCDResult, TwoLevelMap pVariantServices) throws MCDException {
        Response compoundResponse = null;
        for (String serviceSN : pVariantServices.getFirstLevelEntrySet()) {
            MCDDiagComPrimitive service = null;
            try {
                service = pLogicalLink.createDiagComPrimitiveByName(serviceSN);

                String fatherParameterSN = service.getDbObject().getShortName();
                // transfer parameter-list from father-parameter into service
                // if exists
                if (pVariantIdentRequest.containsRequestParameter(fatherParameterSN)) {
                    MCDRequestParameter fatherRequestParameter =
                            pVariantIdentRequest.getRequestParameterByShortName(fatherParameterSN);

                    MCDRequestParameters childRequestParameters = fatherRequestParameter.getParameters();

                    Request originalServiceRequest = (Request) service.getRequest();

                    originalServiceRequest.putRequestParameters(childRequestParameters);
                }

                MCDResult serviceResult = service.executeSync();

                // Results with an error, with zero or more than one response, or with an erroneous
                // response are skipped. They add no values and do not stop the loop.
                if (serviceResult.hasError()) {
                    continue;
                }

                if (serviceResult.getResponses().getCount() == 0 || serviceResult.getResponses().getCount() > 1) {
                    continue;
                }
                MCDResponse serviceResponse = serviceResult.getResponses().getItemByIndex(0);
                if (serviceResponse.hasError()) {
                    continue;
                }

                ResponseParameters serviceResponseParameters =
                        (ResponseParameters) serviceResponse.getResponseParameters();
                MCDResponseParameter serviceResponseParameterTemplateForFatherParameter = null;
                for (int index = 0; index < serviceResponseParameters.getCount(); index++) {
                    MCDResponseParameter serviceResponseParameter =
                            serviceResponseParameters.getItemByIndex(index);
                    if (!serviceResponseParameter.hasError()) {
                        String outputParamValue = serviceResponseParameter.getValue().getValueAsString();
                        // Values are stored under the service key and the parameter short name.
                        // Parameters with errors are left out.
                        pVariantServices.setForKnownKeys(serviceSN, serviceResponseParameter.getShortName(), outputParamValue);

                        // This fills the template
                        serviceResponseParameterTemplateForFatherParameter = serviceResponseParameter;
                    }
                }

                // if all response parameters have errors,
                // serviceResponseParameterTemplateForFatherParameter is null
                // -> we don't create a new parameter without any parameter-list
                if (serviceResponseParameterTemplateForFatherParameter != null) {

                    // The compound response is created only once, when the first service yields an
                    // error-free parameter. If none does, nothing is added to the result and null
                    // is returned.
                    if (compoundResponse == null) {
                        compoundResponse = createCompoundResponse(pLogicalLink, pMCDResult);
                    }

                    if (compoundResponse.getDefaultResponseParameters().containsShortName(fatherParameterSN)) {
                        // in the case we already created a parameter-representation dynamically, we set the
                        // parameter-list to a new list
                        // this means we are overwriting old values here!
                        ResponseParameter serviceFatherParameter =
                                compoundResponse.getDefaultResponseParameters().getItemByName(fatherParameterSN);
                        // If two services share a db short name, the later one's parameter list
                        // replaces the earlier one.
                        serviceFatherParameter.setParameters(serviceResponseParameters);
                    } else {
                        // create a parameter-builder for each service
                        MCDDbResponseParameter dbResponseParameter =
                                (MCDDbResponseParameter) serviceResponseParameterTemplateForFatherParameter.getDbObject();
                        ResponseParameter serviceFatherParameter =
                                new ResponseParameter(dbResponseParameter,
                                        compoundResponse.getDefaultResponseParameters(), serviceResponseParameters,
                                        fatherParameterSN);

                        compoundResponse.getDefaultResponseParameters().addItem(serviceFatherParameter);
                    }
                }
            } finally {
                // The finally block also runs on each continue and on any exception, so every
                // created service is removed from the link.
                if (service != null) {
                    pLogicalLink.removeDiagComPrimitive(service);
                    service = null;
                }
            }
        }
        return compoundResponse;
    }

    /**
     * creates compound response in which the response parameters of the variant identification services are
     * gathered
     * 
     * @param pLogicalLink
     *            the logical link
     * @param pMCDResult
     *            the result object
     * @return the compound response
     * @throws MCDException
     */
    private Response createCompoundResponse(LogicalLink pLogicalLink, Result pMCDResult) throws MCDException {
        MCDAccessKey fatherAccessKey = pLogicalLink.getDbObject().getDbLocation().getAccessKey();
        // The compound response is keyed by the access key of the link's location, so all gathered
        // parameters sit in this one response.
        Response compoundResponse =
                pMCDResult.getDefaultResponses().add(fatherAccessKey, "#RtGen_Positive_Response");
        return compoundResponse;
    }

    /**
     * extracts all different service names and parameter short names to which values should be written
     * during execution
     * 
     * @param pDbEcuVariants
     *            all ecu variants of a given base variant
     * 
     * @return map of all services and parameters from a given base variant in two-level map
     */
    private TwoLevelMap extractServicesAndParameterKeys(MCDDbEcuVariants pDbEcuVariants)
    throws MCDException {
        TwoLevelMap variantServices = new DefaultTwoLevelMap();
        long n = pDbEcuVariants.getCount();
        for (long i = 0; i < n; i++) {
            MCDDbEcuVariant dbEcuVariant = pDbEcuVariants.getItemByIndex(i);
            // A single variant that is not an EcuVariant makes the whole extraction fail with a
            // cast exception.
            if (dbEcuVariant instanceof EcuVariant) {
                Set<TwoLevelMap> matchingParameterSet =
                        ((EcuVariant) dbEcuVariant).getMatchingParametersKeysOnly();
                for (TwoLevelMap matchingParameters : matchingParameterSet) {
                    // putAll merges the key sets of all patterns of all variants. Values are
                    // filled in later by the service calls.
                    variantServices.putAll(matchingParameters);
                }
            } else {
                throw SystemException.createCastException("DefaultMCDDbEcuVariant", dbEcuVariant);
            }
        }
        return variantServices;
    }

}
