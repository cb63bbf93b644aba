/*
 * Connects the public security-management parser API to a results service, converting between API
 * transfer objects and XML strings in both directions. Each method first rejects a null argument,
 * then uses a static mapper to convert between API and internal types, and leaves the actual
 * parsing or serialization to the service. When parsing, a null mapped result becomes a parse
 * error. When serializing, a null mapping skips the service and returns EMPTY_STRING, while a null
 * string from the service becomes a serialization error. The service, set once in the constructor,
 * is the only state.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.CertOverallResultMapper;
import com.torvatec.psdz.facade.mapper.SecurityMgmtGenericToMapper;

/**
 * The Class {@link com.torvatec.psdz.facade.CertMgmtToParserBF}. A
 * {@link com.torvatec.psdz.certificate.management.bci.ResultsServiceBCI} facade.
 */
public class CertMgmtToParserBF implements com.torvatec.psdz.api.SecurityMgmtToParser{

    /**
     * {@link com.torvatec.psdz.certificate.management.bci.ResultsServiceBCI}.
     */
    private final com.torvatec.psdz.certificate.management.bci.ResultsServiceBCI mResultsService;

    /**
     * Constructor.
     * 
     * @param pResultsService the results service
     */
    public CertMgmtToParserBF(com.torvatec.psdz.certificate.management.bci.ResultsServiceBCI pResultsService) {
        // Stored without a null check, so a missing service only fails when a method first reaches
        // the service call.
        mResultsService = pResultsService;
    }

    @APILoggingAspect.APILogging(logReturn = false)
    @Override
    public <T> com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto<?> parseXML(String pResultObjectString) {
        com.torvatec.psdz.common.base.Precondition.notNull(pResultObjectString, "pResultObjectString");

        // The service result goes to the mapper unchecked, so a failed parse shows up only as a
        // null from the mapper.
        com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo clRslt = mResultsService.parseSecurityMgmtObjectString(pResultObjectString);
        
        com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto extRslt = SecurityMgmtGenericToMapper.mapToEntity(clRslt);
        
        // Callers therefore get a non-null object or an exception, never a null.
        if(extRslt == null){
        	/* Indicate that the XML cannot be parsed. */
        	throw new com.torvatec.psdz.api.exceptions.PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__);
        }
        
        return extRslt;
    }

    @APILoggingAspect.APILogging(logReturn = false)
    @Override
    public <T> String getAsXml(com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto<T> pResultObject) {
        com.torvatec.psdz.common.base.Precondition.notNull(pResultObject, "pResultObject");

        com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo iResultObject = SecurityMgmtGenericToMapper.mapEntityTo(pResultObject);

        String xmlString = null;
        // A null mapping result skips the service entirely and yields EMPTY_STRING, which passes
        // the null check below.
        if (iResultObject == null) {
            xmlString = EMPTY_STRING;
        } else {
            xmlString = mResultsService.getCertMgmtObjectAsXml(iResultObject);
        }

        // Only a null from the service can reach this branch, since the other branch always
        // assigns the constant.
        if (xmlString == null) {
            throw new PSdZRuntimeException(PSdZErrorCodes.CANNOT_SERIALIZE_OBJECT);
        }

        return xmlString;
    }

    @APILoggingAspect.APILogging(logReturn = false)
    @Override
    public <T> java.lang.String buildCertStatusAsXml(
            com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto<T> pResultObjects) {
        com.torvatec.psdz.common.base.Precondition.notNull(pResultObjects, "pResultObjects");

        com.torvatec.psdz.certificate.management.data.SecurityOverallResult iSecurityOverallResult = CertOverallResultMapper
                .mapEntityTo(pResultObjects);

        String xmlString = null;
        // As in getAsXml, a null mapping skips the service and returns EMPTY_STRING rather than an
        // error.
        if (iSecurityOverallResult == null) {
            xmlString = EMPTY_STRING;
        } else {
            xmlString = mResultsService.buildCertStatus(iSecurityOverallResult);
        }

        // This branch is reachable only when buildCertStatus itself returns null.
        if (xmlString == null) {
            throw new PSdZRuntimeException(PSdZErrorCodes.CANNOT_SERIALIZE_OBJECT);
        }

        return xmlString;
    }

    @APILoggingAspect.APILogging(logReturn = false)
    @Override
    public <T> com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto<T> parseCertStatus(String pCertOverallResultString) {
        com.torvatec.psdz.common.base.Precondition.notNull(pCertOverallResultString, "pCertOverallResultString");

        com.torvatec.psdz.certificate.management.data.SecurityOverallResult clRslt = 
                mResultsService.parseSecurityStatus(pCertOverallResultString);
        
        // Mirrors parseXML, but converts an overall status result with CertOverallResultMapper
        // instead.
        com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto extRslt = CertOverallResultMapper.mapToEntity(clRslt);
        
        // A null mapping is reported with the same parse error code that parseXML uses.
        if(extRslt == null){
        	/* Indicate that the XML cannot be parsed. */
        	throw new com.torvatec.psdz.api.exceptions.PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__);
        }
        
        return extRslt;
    }

    /**
     * The empty String constant.
     */
    private static final String EMPTY_STRING = "";
}
