/*
 * Serializes and parses security-management result XML and picks the parser for a given tag name.
 * serializeResult and deserializeResult reject null arguments and delegate to the supplied
 * serializer or parser. createParserForString matches the tag name by substring against six known
 * result names and obtains the matching parser from the SecurityXmlServiceBA passed to the
 * constructor.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.certificate.management.ba.ResultsParserBA;
import com.torvatec.psdz.certificate.management.ba.SecurityXmlServiceBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

public class ResultsParserBAImpl
		implements
		ResultsParserBA{
	
	/**
	 * Substrings searched for in createParserForString; the order in which that method tests them,
	 * not their order here, decides which parser is chosen.
	 */
	private static String READ_SECURITY_MEMORY_OBJECT_RESULT = "ReadSecurityMemoryObjectResult";
	private static String REQUEST_ECU_SEC_CHECKING_RESULT = "RequestEcuSecCheckingResult";
	private static String FETCH_ECU_SEC_CHECKING_RESULT = "FetchEcuSecCheckingResult";
	private static String FETCH_BINDING_CALCULATION_RESULT = "FetchCertificatesBindingsAndKeypacksResult";
	private static String BINDING_DISTRIBUTION_CALCULTATION_RESULT = "BindingDistributionCalculationResult";
	private static String WRITE_CERT_MEMORY_OBJECT_RESULT = "WriteSecurityMemoryObjectsResult";
	
	private final SecurityXmlServiceBA mCertXmlService;
	
	public ResultsParserBAImpl(SecurityXmlServiceBA pCertXmlService) {
		mCertXmlService = pCertXmlService;
	}

	@Override
	public <T> String serializeResult(XmlSerializer<T> pSerializer, T pObjectToSerialize)
			throws XmlException{
		Precondition.notNull(pSerializer, "pSerializer");
		Precondition.notNull(pObjectToSerialize, "pObjectToSerialize");
		return pSerializer.toXmlString(pObjectToSerialize);
	}

	@Override
	public <T> T deserializeResult(XmlParser<T> pParser, String pStringToDeserialize)
			throws XmlException{
		Precondition.notNull(pParser, "pParser");
		Precondition.notNull(pStringToDeserialize, "pStringToDeserialize");
		return pParser.parse(pStringToDeserialize);
	}
	
	@Override
	public XmlParser<?> createParserForString(String pTagName){
		XmlParser<?> parser = null;
		
		// Branches are tested top to bottom with contains, so the first result name found anywhere
		// in pTagName wins; a tag such as "FetchEcuSecCheckingResultList" still selects the
		// fetch-checking parser. A null pTagName makes contains throw a NullPointerException,
		// which this catch does not handle.
		try {
			if(pTagName.contains(READ_SECURITY_MEMORY_OBJECT_RESULT)) {
				parser = mCertXmlService.createReadSecurityMemoryObjectResultParser();
			} else if(pTagName.contains(REQUEST_ECU_SEC_CHECKING_RESULT)) {
				parser = mCertXmlService.createRequestEcuSecCheckingResultParser();
			} else if(pTagName.contains(FETCH_ECU_SEC_CHECKING_RESULT)) {
				parser = mCertXmlService.createFetchEcuSecCheckingResultParser();
			} else if(pTagName.contains(FETCH_BINDING_CALCULATION_RESULT)) {
				parser = mCertXmlService.createFetchCertificatesBindingsAndKeypacksCalculationResultParser();
			} else if(pTagName.contains(BINDING_DISTRIBUTION_CALCULTATION_RESULT)) {
				parser = mCertXmlService.createBindingDistributionCalculationResultParser();
			} else if(pTagName.contains(WRITE_CERT_MEMORY_OBJECT_RESULT)) {
				parser = mCertXmlService.createWriteSecurityMemoryObjectResultParser();
			} else {
				// Thrown inside the try so that it, like any XmlException raised in this block, is
				// rethrown as a PSdZResourceException with ERROR_PROCESSING_XML_DATA; callers
				// never receive a raw XmlException from this method.
				throw new XmlException("Could not create XML-Parser for input string.");
			}
			
			return parser;
		} catch (XmlException e) {
			throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e);
		}
	}
	
}
