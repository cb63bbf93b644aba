/*
 * Converts security-management results between XML strings and internal objects. Each direction
 * uses three collaborators: the XML service supplies parsers, serializers and DOM documents, the
 * results parser reads or writes strings with them, and the JAXB converter maps between the
 * XML-bound classes and the internal data types. Every XmlException, and the SAXException from DOM
 * parsing, is rethrown as a PSdZResourceException with ERROR_PROCESSING_XML_DATA, so callers see
 * one error type for bad XML. Only the three final collaborators are kept, so calls share no
 * mutable state.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.certificate.management.ba.JaxbResultConverterBA;
import com.torvatec.psdz.certificate.management.ba.ResultsParserBA;
import com.torvatec.psdz.certificate.management.ba.SecurityXmlServiceBA;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.BindingDistributionCalculationResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.SecurityManagementResults;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuFailureResponse;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityMemoryObject;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.WriteSecurityMemoryObjectsResult;
import com.torvatec.psdz.certificate.management.bci.ResultsServiceBCI;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.certificate.management.data.SecurityOverallResult;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ResultsServiceBF implements ResultsServiceBCI {

    private final SecurityXmlServiceBA mCertXmlService;
    private final ResultsParserBA mResultsParser;
    private final JaxbResultConverterBA mJaxbResultConverter;

    public ResultsServiceBF(
            final SecurityXmlServiceBA pCertXmlService,
            final ResultsParserBA pResultsParser,
            final JaxbResultConverterBA pJaxbResultConverter) {
        this.mCertXmlService = pCertXmlService;
        this.mResultsParser = pResultsParser;
        this.mJaxbResultConverter = pJaxbResultConverter;
    }

    /**
     * Parses an overall-result string with a parser for the SecurityManagementResults root, then
     * converts the result to the internal form. The cast to SecurityOverallResult<T> is unchecked:
     * T is chosen by the caller and erased at runtime, so a wrong T surfaces only later, as a
     * ClassCastException where its elements are used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> SecurityOverallResult<T> parseSecurityStatus(final String pSecurityOverallResult) {
        Precondition.notNull(pSecurityOverallResult, "pSecurityOverallResult");

        SecurityOverallResult<T> certOverallResult = null;

        try {
            XmlParser<SecurityManagementResults> parser = mCertXmlService.createSecurityOverallResultXmlParser();
            SecurityManagementResults parsedResult = mResultsParser.deserializeResult(parser, pSecurityOverallResult);
            certOverallResult = (SecurityOverallResult<T>) mJaxbResultConverter.convertOverallResultJaxbToInternal(parsedResult);
        } catch (XmlException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }

        return certOverallResult;
    }

    /**
     * Reverse direction of parseSecurityStatus. The internal result is converted to its JAXB form
     * first, then written with a serializer for the same SecurityManagementResults type that
     * parseSecurityStatus reads.
     */
    @Override
    public <T> String buildCertStatus(final SecurityOverallResult<T> pResultObjects) {

        Precondition.notNull(pResultObjects, "pResultObjects");

        String certStatusString = "";

        try {
            XmlSerializer<SecurityManagementResults> serializer = mCertXmlService.createSecurityOverallResultXmlSerializer();
            SecurityManagementResults jaxbObject = mJaxbResultConverter.convertInternalOverallResultToJaxb(pResultObjects);
            certStatusString = mResultsParser.serializeResult(serializer, jaxbObject);
        } catch (XmlException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }

        return certStatusString;
    }

    /**
     * Parses a result string whose type is not known in advance. The string is first built into a
     * DOM document only to read the root element's tag name, which selects the parser. The same
     * string is then parsed a second time by that parser, and the converter chooses the internal
     * type from the class of the deserialized object.
     */
    @Override
    public SecurityMgmtGenericTo<?> parseSecurityMgmtObjectString(final String pResultObject) {

        Precondition.notNull(pResultObject, "pResultObject");

        SecurityMgmtGenericTo<?> certMgmtResult = null;

        try {
            Document resultDocument = mCertXmlService.createDocumentFromXmlString(pResultObject);
            Element element = resultDocument.getDocumentElement();
            String elementTagName = element.getTagName();

            XmlParser<?> parser = mResultsParser.createParserForString(elementTagName);

            // An unknown root tag yields a null parser. Throwing XmlException here lets the catch
            // below turn it into the same PSdZResourceException as any other XML error.
            if (parser == null) {
                throw new XmlException("Could not initialize XML-Parser.");
            }

            Object deserializedJaxbRes = mResultsParser.deserializeResult(parser, pResultObject);

            certMgmtResult = mJaxbResultConverter.convertJaxbResToInternalDependingOnType(deserializedJaxbRes);
        } catch (XmlException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        } catch (SAXException e) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e);
        }

        return certMgmtResult;
    }

    /**
     * Serializes an internal result by testing the payload's runtime class in a fixed order and
     * using the serializer and converter that belong to that class. A payload that matches no
     * branch leaves the string null, and null is returned without an error. This includes an empty
     * set, a set whose first element is of another type, and a Set that is not a HashSet.
     */
    @Override
    public <T> String getCertMgmtObjectAsXml(final SecurityMgmtGenericTo<T> pResultObjectJaxb) {

        Precondition.notNull(pResultObjectJaxb, "pResultObjectJaxb");

        String certMgmtObjectString = null;

        try {
            if (pResultObjectJaxb.getSecurityMgmtTo() instanceof ReadSecurityMemoryObjectResult) {
                // The generic types use fully qualified names because classes with the same simple
                // names are imported from the data package.
                XmlSerializer<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult> serializer =
                        mCertXmlService.createReadSecurityMemoryObjectResultSerializer();

                certMgmtObjectString = serializer.toXmlString(
                        mJaxbResultConverter.convertReadResultToJaxb((ReadSecurityMemoryObjectResult) pResultObjectJaxb.getSecurityMgmtTo()));
            } else if (pResultObjectJaxb.getSecurityMgmtTo() instanceof RequestEcuSecCheckingResult) {
                XmlSerializer<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult> serializer =
                        mCertXmlService.createRequestEcuSecCheckingResultSerializer();

                certMgmtObjectString = serializer.toXmlString(mJaxbResultConverter.convertRequestResultToJaxb(
                        (RequestEcuSecCheckingResult) pResultObjectJaxb.getSecurityMgmtTo()));
            } else if (pResultObjectJaxb.getSecurityMgmtTo() instanceof FetchEcuSecCheckingResult) {
                XmlSerializer<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult> serializer =
                        mCertXmlService.createFetchEcuSecCheckingResultSerializer();

                certMgmtObjectString = serializer.toXmlString(mJaxbResultConverter.convertFetchCertCheckingResult(
                        (FetchEcuSecCheckingResult) pResultObjectJaxb.getSecurityMgmtTo()));
            } else if (pResultObjectJaxb.getSecurityMgmtTo() instanceof FetchCertificatesBindingsAndKeypacksResult) {
                XmlSerializer<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult> serializer =
                        mCertXmlService.createFetchCertificatesBindingsAndKeypacksCalculationResultSerializer();

                certMgmtObjectString = serializer.toXmlString(mJaxbResultConverter.convertFetchBindingCalcResult(
                        (FetchCertificatesBindingsAndKeypacksResult) pResultObjectJaxb.getSecurityMgmtTo()));
            } else if (pResultObjectJaxb.getSecurityMgmtTo() instanceof HashSet<?>) {
                Set<?> resultSet = (Set<?>)pResultObjectJaxb.getSecurityMgmtTo();
                // A HashSet payload carries one of two result kinds, and the first element the
                // iterator returns decides which. Every element is then cast to that type, so a
                // set that mixes element types fails with a ClassCastException.
                if (!resultSet.isEmpty() && resultSet.iterator().next() instanceof EcuFailureResponse) {

                    XmlSerializer<WriteSecurityMemoryObjectsResult> serializer =
                            mCertXmlService.createWriteSecurityMemoryObjectResultSerializer();

                    WriteSecurityMemoryObjectsResult writeResult = new WriteSecurityMemoryObjectsResult();
                    // The list obtained from the getter is filled in place and nothing is set back
                    // on writeResult, so the entries reach the XML only because this list belongs
                    // to writeResult.
                    List<TEcuFailureResponse> ecuFailures = writeResult.getEcuFailureResponse();

                    // Example: a set of two EcuFailureResponse objects becomes one
                    // WriteSecurityMemoryObjectsResult holding two TEcuFailureResponse entries, in
                    // the set's iteration order.
                    for (Object o: resultSet) {
                        TEcuFailureResponse jaxbEcuFailure = mJaxbResultConverter.convertEcuFailureToJaxb((EcuFailureResponse) o);
                        ecuFailures.add(jaxbEcuFailure);
                    }

                    certMgmtObjectString = serializer.toXmlString(writeResult);
                } else if (!resultSet.isEmpty() && resultSet.iterator().next() instanceof SecurityMemoryObject) {
                    XmlSerializer<BindingDistributionCalculationResult> serializer =
                            mCertXmlService.createBindingDistributionCalculationResultSerializer();

                    BindingDistributionCalculationResult bindingDist = new BindingDistributionCalculationResult();
                    // This uses the same in-place filling as the failure branch: each
                    // SecurityMemoryObject becomes a TSecurityMemoryObject in the list held by
                    // bindingDist, which is then serialized whole.
                    List<TSecurityMemoryObject> certMems = bindingDist.getSecurityMemoryObject();

                    for (Object o: resultSet) {
                        TSecurityMemoryObject jaxbCertMem = mJaxbResultConverter.convertSecurityMemToJaxb((SecurityMemoryObject) o);
                        certMems.add(jaxbCertMem);
                    }

                    certMgmtObjectString = serializer.toXmlString(bindingDist);
                }
            }
        } catch (XmlException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }

        // This is null when no branch matched, so callers must handle a null string.
        return certMgmtObjectString;
    }
}
