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
import com.torvatec.prodias.exceptions.mcd.Error;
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
 * The variant identification {@link PrimitiveExecutor}.
 */
public class VariantIdentificationExecutor implements PrimitiveExecutor {
    private static final Log sLog = LoggerFactory.create();

    /**
     * The shared instance.
     */
    public static final VariantIdentificationExecutor VI_EXECUTOR = new VariantIdentificationExecutor();

    /**
     * <b>Synchronous version</b>. Identifies the variant of specified ECU link.
     * @param pJobProcessor {@link JobProcessor} calling this Method.
     * @param pCommunicationProcessor reference to the {@link CommunicationProcessor}.
     * @param pCodecProcessor reference to the {@link com.torvatec.prodias.codec.CodecProcessor}.
     * @param pLogicalLink {@link LogicalLink} for which the primitive will be
     * executed
     * @param pDiagComPrimitive {@link AbstractDiagComPrimitive} with request and
     * response.
     * @return result of execution
     * @throws MCDException - Parameterization or System Exception.
     * @see PrimitiveExecutor#executeSync(JobProcessor, CommunicationProcessor,
     * com.torvatec.prodias.codec.CodecProcessor, LogicalLink, AbstractDiagComPrimitive)
     */
    @Override
    public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
                                 CodecProcessor pCodecProcessor,
                                 LogicalLink pLogicalLink,
                                 AbstractDiagComPrimitive pDiagComPrimitive) throws MCDException {
        Result result = new Result(1794,
                                   pLogicalLink,
                                   pDiagComPrimitive,
                                   Error.NO_ERROR,
                                   pCodecProcessor);
        doIdentification(pLogicalLink, pDiagComPrimitive.getRequest(), result);
        return result;
    }

    /**
     * Identifies the variant matching by executing all diag services within the pLogicalLink DB variant.
     * @param pLogicalLink the {@link LogicalLink}
     * @param pRequest parameterized variant ident request
     * @param pResult the {@link Result} of the variant ident primitive.
     * @return the name of the selected variant.
     * @throws MCDException - Parameterization or System Exception.
     */
    @Unsupported ("VARIDENT-FUNCTIONAL-GROUP")
    public String doIdentification(LogicalLink pLogicalLink, MCDRequest pRequest, Result pResult) throws MCDException {
        // ...check for conversion of input parameters to inner data model
        if (!(pRequest instanceof Request)) {
            // The request must be this package's Request implementation, because its parameter
            // lookup and merge methods are used later.
            throw SystemException.createCastException("DefaultMCDRequest", pRequest); //$NON-NLS-1$
        }
        MCDDbEcu dbEcu = pLogicalLink.getDbObject().getDbLocation().getDbECU();
        // If a specific variant is already selected, identification is skipped, null is returned
        // and the result keeps NO_ERROR.
        if (dbEcu instanceof MCDDbEcuVariant) {
            sLog.debug("ECU variant already selected, will skip variant identification for " + dbEcu.getShortName());
            return null;
        }
        if (dbEcu instanceof MCDDbEcuBaseVariant) {
            MCDDbEcuBaseVariant dbEcuBaseVariant = (MCDDbEcuBaseVariant) dbEcu;
            return doIdentificationForEcuBaseVariant(pLogicalLink, dbEcuBaseVariant, (Request) pRequest, pResult);
        }
        // Functional groups are rejected, in line with the Unsupported marker on this method.
        if (dbEcu instanceof MCDDbFunctionalGroup) {
            throw SystemException.createUnsupportedException();
        }
        // Any other kind of database ECU is a parameterization error and is logged before the
        // exception is thrown.
        String message = "can only select a variant for a ecu base variant or a ecu variant, not for " //$NON-NLS-1$
                + dbEcu.getShortName();
        sLog.warn(message);
        throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, message);
    }

    /**
     * Implementation for an ECU base variant.
     * @param pLogicalLink current LogicalLink.
     * @param pDbEcuBaseVariant ECU base variant
     * @param pRequest parameterized variant ident request
     * @param pResult the {@link Result} of the variant ident primitive.
     * @return the name of the selected variant.
     * @throws MCDException - Parameterization or System Exception.
     */
    private String doIdentificationForEcuBaseVariant(LogicalLink pLogicalLink, MCDDbEcuBaseVariant pDbEcuBaseVariant, Request pRequest, Result pResult) throws MCDException {
        MCDDbEcuVariants dbEcuVariants = pDbEcuBaseVariant.getDbEcuVariants();
        // sort the ecu variants by short name
        List<MCDDbEcuVariant> dbEcuVariantList = EcuVariants.getAsList(dbEcuVariants);
		// This sort order decides which variant wins when several match, because the loop below
		// keeps the last match.
		Collections.sort(dbEcuVariantList, new ShortNameComparator());
        // Services shared by several variants appear only once in this map, so each service is
        // executed once per identification, whatever the number of variants.
        TwoLevelMap variantServicesAndParameters = extractServicesAndParameterKeys(dbEcuVariants);
        // The returned compound response is not used here; it is kept because it was added to
        // pResult's default responses when it was created.
        callAllServicesAndGatherResponseData(pLogicalLink, pRequest, pResult, variantServicesAndParameters);
        // Loop over all ecu variants in short name order.
        boolean ecuWithoutPatternsEncountered = false;
        boolean ecuNotMatchingEncountered = false;
        StringBuilder ecuShortNamesWithoutPatterns = null;
        StringBuilder ecuShortNamesNotMatching = null;
        MCDDbEcuVariant matchingDbEcuVariant = null;
        for (MCDDbEcuVariant listedDbEcuVariant: dbEcuVariantList) {
            MCDDbEcuVariant currentDbEcuVariant = listedDbEcuVariant;
            if (!(currentDbEcuVariant instanceof EcuVariant)) {
                throw SystemException.createCastException("DefaultMCDDbEcuVariant", currentDbEcuVariant); //$NON-NLS-1$
            }
            //
            // get all matching parameters of this variant
            //
            Set<TwoLevelMap> matchingParameterVariants
                                = ((EcuVariant) currentDbEcuVariant).getMatchingParametersAsSetOfTwoLevelMaps();
            if (matchingParameterVariants.isEmpty()) {
                ecuWithoutPatternsEncountered = true;
                if (ecuShortNamesWithoutPatterns == null) {
                    ecuShortNamesWithoutPatterns = new StringBuilder(currentDbEcuVariant.getShortName());
                } else {
                    ecuShortNamesWithoutPatterns.append(", ").append(currentDbEcuVariant.getShortName()); //$NON-NLS-1$
                }
            }
            //
            // check whether at least one of this variant's matching parameter maps
            // is a subset of the general map
            //
            boolean matchFound = DefaultTwoLevelMap.isSubsetContainedInCollection(matchingParameterVariants,
                                                                                  variantServicesAndParameters);
            //
            // match found?
            //
            if (matchFound) {
                // No break follows a match, so every later match overwrites this one; with the
                // list sorted by short name, the matching variant whose short name sorts last is
                // the one selected.
                matchingDbEcuVariant = currentDbEcuVariant;
            } else {
                // A variant without patterns is recorded only in the no-pattern list, never in the
                // non-matching list, so each short name appears in at most one list.
                if (!matchFound && !matchingParameterVariants.isEmpty()) {
                    ecuNotMatchingEncountered = true;
                    if (ecuShortNamesNotMatching == null) {
                        ecuShortNamesNotMatching = new StringBuilder(currentDbEcuVariant.getShortName());
                    } else {
                        ecuShortNamesNotMatching.append(", ").append(currentDbEcuVariant.getShortName()); //$NON-NLS-1$
                    }
                }
            }
        } // for all variants
        //
        // set matched variant, if any
        //
        if (matchingDbEcuVariant != null) {
            sLog.debug("found matching ecu variant " + matchingDbEcuVariant.getShortName()
                       + " for ecu base variant " + pDbEcuBaseVariant.getShortName());
            String matchingDbEcuVariantSN = matchingDbEcuVariant.getShortName();
            // The link is told the identified variant's short name before that name is returned.
            pLogicalLink.variantIdentified(matchingDbEcuVariantSN);
            return matchingDbEcuVariantSN;
        } else {
            //
            // No matched variant, set error
            //
            sLog.debug("No ecu variant found for ecu base variant '" + pDbEcuBaseVariant.getShortName() + "'.");
            String detailedMessage;
            // An empty variant set gets its own message, because neither short-name list was ever
            // started.
            if (dbEcuVariants.getCount() == 0) {
                detailedMessage = "There are no ecu variants defined for the base variant.";
            } else {
                // With at least one variant and no match, every variant set at least one of the
                // two flags, so the final else branch can only mean both flags are set.
                if (ecuWithoutPatternsEncountered && !ecuNotMatchingEncountered) {
                    detailedMessage = "ECU variant(s) " + ecuShortNamesWithoutPatterns
                                      + " do not have any patterns.";
                } else {
                    if (!ecuWithoutPatternsEncountered && ecuNotMatchingEncountered) {
                        detailedMessage = "No match found for specified patterns in ECU variant(s) "
                                          + ecuShortNamesNotMatching + '.';
                    } else {
                        // Here a failure reason can no longer be selected, it has to be both:
                        // (ecuWithoutPatternsEncountered && ecuNotMatchingEncountered)
                        detailedMessage = "ECU variant(s) " + ecuShortNamesWithoutPatterns
                                          + " do not have any patterns, the specified patterns in ECU variant(s) "
                                          + ecuShortNamesNotMatching + " do not match.";
                    }
                }
            }
            sLog.debug(detailedMessage);
            // Failure is reported through the result, not by an exception. Null is returned, as it
            // also is when a variant was already selected, so null alone does not tell the two
            // cases apart.
            pResult.setError(Error.NO_VARIANT_IDENTIFIED);
            return null;
        }
    }

    /**
     * Calls all the services stored in pVariantServices and collect the response parameters inside pVariantServices.
     * All call results are assigned to one generic response object which is also stored in pMCDResult.
     * If a service fails no response parameter will be set, but the other ones
     * are still collected.
     * @param pLogicalLink the current logical link instance.
     * @param pVariantIdentRequest Variant ident request data collected from request.
     * @param pMCDResult pre-created result which will be filled with all parameters and responses to all called services.
     * @param pVariantServices two-level map with first key = service name, second key = parameter name of interest, value = parameter value.
     * Only the second key parameters of interest gets collected. Output will be delivered via map assignments to pVariantServices !
     * @return a combined fake response for all requested sub-services.
     * @throws MCDException if not executed successfully.
     */
    private MCDResponse callAllServicesAndGatherResponseData(final LogicalLink pLogicalLink,
                                                             final Request pVariantIdentRequest,
                                                             final Result pMCDResult,
                                                             final TwoLevelMap pVariantServices)
                                                            throws MCDException {
        Response compoundResponse = null;
        // Services are executed in the map's first-level iteration order, one after another on the
        // same link.
        for (String serviceSN : pVariantServices.getFirstLevelEntrySet()) {
            MCDDiagComPrimitive service = null;
            try {
                // An exception here or during execution propagates out and aborts the whole
                // identification. Only an unusable result is skipped.
                service = pLogicalLink.createDiagComPrimitiveByName(serviceSN);
                //
                // get variant parameter structure and merge it into the service
                //
                String fatherParameterSN = service.getDbObject().getShortName();
                // The variant ident request can carry a parameter named after the service's short
                // name. Its children are merged into the service request before execution.
                if (pVariantIdentRequest.containsRequestParameter(fatherParameterSN)) {
                    MCDRequestParameter fatherRequestParameter = pVariantIdentRequest
                                                                .getRequestParameterByShortName(fatherParameterSN);
                    MCDRequestParameters childRequestParameters = fatherRequestParameter.getParameters();
                    Request originalServiceRequest = (Request) service.getRequest();
                    originalServiceRequest.putRequestParameters(childRequestParameters);
                }
                //
                // call used services and collect responses
                //
                MCDResult serviceResult = service.executeSync();
                // Only an error-free result with exactly one response is used. Otherwise this
                // service's map entries are left as extracted, so patterns that depend on it can
                // only match against those entries.
                if (serviceResult.hasError() || serviceResult.getResponses().getCount() == 0 || serviceResult.getResponses().getCount() > 1) {
                    continue;
                }
                MCDResponse serviceResponse = serviceResult.getResponses().getItemByIndex(0);
                if (serviceResponse.hasError()) {
                    continue;
                }
                MCDResponseParameter serviceResponseParameterTemplateForFatherParameter = null;
                ResponseParameters serviceResponseParameters = (ResponseParameters) serviceResponse.getResponseParameters();
                for (int index = 0; index < serviceResponseParameters.getCount(); index++) {
                    MCDResponseParameter serviceResponseParameter = serviceResponseParameters.getItemByIndex(index);
                    // Parameters with an error are skipped, so their entries in the map keep their
                    // extracted value.
                    if (!serviceResponseParameter.hasError()) {
                        String outputParamValue = serviceResponseParameter.getValue().getValueAsString();
                        pVariantServices.setForKnownKeys(serviceSN, serviceResponseParameter.getShortName(), outputParamValue);
                        // The template is the last error-free parameter. Only its database object
                        // is used, to type the father parameter built from this service.
                        serviceResponseParameterTemplateForFatherParameter = serviceResponseParameter;
                    }
                }
                //
                // add the one and only parametrized template response parameter to the compound response
                // as the father parameter for the set real result reponse parameters as children
                //
                if (serviceResponseParameterTemplateForFatherParameter != null) {
                    // The compound response is created lazily, on the first service with at least
                    // one error-free parameter. If no service gets that far, no response is added
                    // to pResult.
                    if (compoundResponse == null) {
                        compoundResponse = createCompoundResponse(pLogicalLink, pMCDResult);
                    }
                    // If a father parameter with this name already exists, its children are
                    // replaced by this service's parameters rather than merged.
                    if (compoundResponse.getDefaultResponseParameters().containsShortName(fatherParameterSN)) {
                        ResponseParameter serviceFatherParameter = compoundResponse.getDefaultResponseParameters().getItemByName(fatherParameterSN);
                        serviceFatherParameter.setParameters(serviceResponseParameters);
                    } else {
                        MCDDbResponseParameter dbResponseParameter = (MCDDbResponseParameter) serviceResponseParameterTemplateForFatherParameter.getDbObject();
                        ResponseParameter serviceFatherParameter = new ResponseParameter(dbResponseParameter,
                                                                                         compoundResponse.getDefaultResponseParameters(),
                                                                                         serviceResponseParameters,
                                                                                         fatherParameterSN);
                        compoundResponse.getDefaultResponseParameters().addItem(serviceFatherParameter);
                    }
                }
            } finally {
                if (service != null) {
                    pLogicalLink.removeDiagComPrimitive(service);
                    service = null;
                }
            }
        }
        return compoundResponse;
    }

    /**
     * Create one response object for the full result to collect all per-service output parameters.
     * @param pLogicalLink for creating the response.
     * @param pResult from this object the response containers will be created.
     * @return generated response.
     * @throws MCDException on system failure.
     */
    private Response createCompoundResponse(final LogicalLink pLogicalLink, Result pResult) throws MCDException {
        // The compound response is keyed by the access key of the link's database location.
        MCDAccessKey fatherAccessKey = pLogicalLink.getDbObject().getDbLocation().getAccessKey();
        Response compoundResponse = pResult.getDefaultResponses().add(fatherAccessKey,
                                                                      "#RtGen_Positive_Response");
        return compoundResponse;
    }

    /**
     * Extracts all DB services and parameters from a set of ecu variants.
     * @param pDbEcuVariants to collect the services and parameters from.
     * @return a new map with the collected services and parameter keys.
     * The services and parameters map is used as follows:
     * <ol><li>first level key = service name</li>
     *     <li>second level key = parameter name of interest</li>
     *     <li>second level value = parameter value assigned to the key, to be filled in later from the service responses.</li>
     * </ol>
     * All variants may share a common service and associated parameters.
     * @throws MCDException if a variant is not an {@link EcuVariant}.
     */
    private TwoLevelMap extractServicesAndParameterKeys(MCDDbEcuVariants pDbEcuVariants) throws MCDException {
        TwoLevelMap variantServices = new DefaultTwoLevelMap();
        // The index is a long because the MCD collection count is a long.
        long n = pDbEcuVariants.getCount();
        for (long i = 0; i < n; i++) {
            MCDDbEcuVariant dbEcuVariant = pDbEcuVariants.getItemByIndex(i);
            if (!(dbEcuVariant instanceof EcuVariant)) {
                throw SystemException.createCastException("DefaultMCDDbEcuVariant", dbEcuVariant); //$NON-NLS-1$
            }
            // Only the keys are taken here. The values are filled in from the service responses
            // after all services have run.
            Set<TwoLevelMap> matchingParameterSet = ((EcuVariant) dbEcuVariant).getMatchingParametersKeysOnly();
            for (TwoLevelMap matchingParameters: matchingParameterSet) {
                // NOTE: given direct mapping of two-level maps with some redundancy, putAll will lead to an intended loss of information.
                // For every parameter only the last encountered value will be registered.
                variantServices.putAll(matchingParameters);
            }
        }
        return variantServices;
    }
}
