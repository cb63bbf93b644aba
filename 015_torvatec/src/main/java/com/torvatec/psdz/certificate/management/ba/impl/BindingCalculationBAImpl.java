/*
 * Computes and edits the binding contents of security memory objects that carry XML certificate
 * data, and exchanges binding, certificate and keypack data with the security backend through JSON
 * files. calculateBindingDistribution, mergeBindingContainers and deleteCertificatesWithRole each
 * parse the serialized XML with the XML service, locate nodes through the XPath extractor, and,
 * where they change a document, serialize it back to a string. The request methods build a JSON
 * request with the JSON helper and write it to a file. The fetch methods read a JSON response file
 * with Gson and turn it into result sets. Objects whose XML cannot be parsed are only logged at
 * trace level and skipped, so callers are not told about them.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.BindingCalculationBA;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.SecurityXmlServiceBA;
import com.torvatec.psdz.certificate.management.ba.SecurityXpathExtractorBA;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.utils.MapMemoryObjectTypes;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.json.JsonCbbOkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The Class BindingCalculationBAImpl implements the specific functionalities
 * which are used to calculate the binding distribution.
 */
public class BindingCalculationBAImpl implements BindingCalculationBA {

    /**
     * Charset used both for writing request files and for reading response files, so both sides of
     * the file exchange use the same encoding.
     */
    private static final String FILEENCODING = "UTF-8";

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Name of the attribute on each X509 certificate node whose text is compared with the
     * requested role in deleteCertificatesWithRole; its absence raises an exception.
     */
    private static final String SUBJECT_CN = "Subject-CN";

    /**
     * The four collaborators are set once by the constructor and never reassigned; the class keeps
     * no other instance state between calls.
     */
    private final SecurityXmlServiceBA mCertXmlServiceBA;

    private final SecurityXpathExtractorBA mCertXpathExtractorBA;

    private final SecurityBackendResponseStoreBA mCbbResponseStoreBA;

    private final CbbJsonHelperBA mJsonHelperBA;

    /**
     * Instantiates a new binding calculation ba impl.
     *
     * @param pCertXmlServiceBA
     *            the certificate XML service ba
     * @param pCertXpathExtractorBA
     *            the certificate XPATH extractor ba
     * @param pCbbResponseStoreBA
     *            the CBB response store ba
     * @param pJsonHelperBA
     *            the CBB JSON helper ba
     */
    public BindingCalculationBAImpl( SecurityXmlServiceBA pCertXmlServiceBA,
            SecurityXpathExtractorBA pCertXpathExtractorBA, SecurityBackendResponseStoreBA pCbbResponseStoreBA,
            CbbJsonHelperBA pJsonHelperBA ) {

        mCertXmlServiceBA = pCertXmlServiceBA;
        mCertXpathExtractorBA = pCertXpathExtractorBA;
        mCbbResponseStoreBA = pCbbResponseStoreBA;
        mJsonHelperBA = pJsonHelperBA;
    }

    /**
     * Builds new memory objects in which each object's own bindings are replaced by the bindings
     * of the other objects that carry the same role. Only roles ending in "internal" are handled,
     * and one result object is added per such role. An object with no such role adds nothing to
     * the result. Example: A holds role "x-internal", and B holds a binding whose role is
     * "x-internal"; A's result then contains B's binding node and B's source.
     */
    @Override
    public Set< SecurityMemoryObject > calculateBindingDistribution( Set< SecurityMemoryObject > pBindings ) {
        // The input set is iterated twice, in nested loops, so every member is parsed again for
        // each outer object and each of its internal roles.
        Precondition.notNull( pBindings, "pBindings" );

        Set< SecurityMemoryObject > resultContainerSet = new HashSet<>();
        for ( SecurityMemoryObject securityMemObject : pBindings ) {
            // A null certificate aborts the whole calculation with an exception, unlike a parse
            // failure, which only skips the object.
            if ( securityMemObject.getSerializedCertificate() == null ) {
                throw new PSdZArgumentException( PSdZErrorCodes.GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA );
            }

            Document certificate;
            try {
                certificate = mCertXmlServiceBA.createDocumentFromXmlString( securityMemObject.getSerializedCertificate() );
            }
            catch ( SAXException e ) {
                // A parse failure is logged and the object is left out of the result entirely.
                handleInvalidSecurityMemoryObject( "calculateBindingDistribution: ", securityMemObject, e );
                continue;
            }
            NodeList xCertificates = mCertXpathExtractorBA.fetchX509Certificates( certificate );
            // The roles come from the object's own X509 certificate nodes; the matching bindings
            // are searched in the other objects.
            Set< String > roles = mCertXpathExtractorBA.getAllRolesFromSecurityMemObject( xCertificates );
            // Stays null if the inner loop parses no object, and a result object is then built
            // with a null serialized certificate.
            String serializedString = null; // if cert is modified the serialized string
            // must also be exchanged

            SecurityMemoryObjectSource source = SecurityMemoryObjectSource.UNKNOWN;

            for ( String role : roles ) {

                // Only roles with this suffix trigger redistribution; all other roles of the
                // object are ignored.
                if ( role.endsWith( "internal" ) ) {

                    // The outer object itself is also visited here; its own bindings are still
                    // removed, but the equality check below keeps its bindings from being imported
                    // back.
                    for ( SecurityMemoryObject securityMemObjectToCompare : pBindings ) {
                        Document certificateCompare;
                        try {
                            certificateCompare = mCertXmlServiceBA.createDocumentFromXmlString( securityMemObjectToCompare.getSerializedCertificate() );
                        }
                        catch ( SAXException e ) {
                            handleInvalidSecurityMemoryObject( "calculateBindingDistribution: ", securityMemObjectToCompare, e );
                            continue;
                        }
                        NodeList xCertificatesCompare = mCertXpathExtractorBA.fetchX509Certificates( certificateCompare );
                        List< Node > bindingsWithRoleCompareContainer = mCertXpathExtractorBA.getAllBindingsWithRole( role, xCertificatesCompare );

                        // Detaches the outer object's own bindings before any import. It runs
                        // again on each pass, but later passes find the nodes already detached,
                        // and the parent check in the helper skips them.
                        removeBindingsFromDocument( xCertificates );

                        // Imports happen only from other objects that have at least one binding
                        // with this role; objects without a match change nothing but the
                        // serialized string.
                        if ( !securityMemObject.equals( securityMemObjectToCompare ) && bindingsWithRoleCompareContainer.size() > 0 ) {
                            importCalculatedOtherBinding( bindingsWithRoleCompareContainer, certificate );
                            // the source of the last matching object is used
                            source = securityMemObjectToCompare.getSource();
                        }
                        // Serialized after every compared object, so the string always reflects
                        // the document after the last comparison, including bindings imported for
                        // earlier roles.
                        serializedString = mCertXmlServiceBA.createXmlStringFromDocument( certificate );
                    }

                    // The output type is derived from the input type through the mapping utility;
                    // the ECU is taken unchanged from the outer object.
                    SecurityMemoryObjectType type = MapMemoryObjectTypes.mapMemoryObjectOutputType( securityMemObject.getType() );
                    ECUIdentifier ecu = securityMemObject.getEcu();

                    // The result is a new object; the input objects themselves are not modified by
                    // this method.
                    resultContainerSet.add( new SecurityMemoryObject( ecu, type, serializedString, source ) );
                }
            }
        }

        // Empty when the input is empty or when no parsable object holds a role ending in
        // "internal".
        return resultContainerSet;
    }

    /**
     * Handle invalid security memory objects.
     *
     * @param pContextInfo
     *            prefix for the log message
     * @param pSecurityMemObject
     *            the skipped security memory object
     * @param pException
     *            the parsing failure
     */
    private static void handleInvalidSecurityMemoryObject(
            String pContextInfo,
            SecurityMemoryObject pSecurityMemObject,
            SAXException pException ) {

        // Logged only at trace level; each caller continues with the next object after this call,
        // so the failure never reaches the caller's result.
        S_LOGGER.trace( pContextInfo + "Invalid or non-SP2018 Security memory object will be skipped: " + pSecurityMemObject + " Reason: "
                + pException );

    }

    /**
     * Imports the bindings.
     *
     * @param pBindingsWithRole
     *            the binding with role
     * @param pCertificate
     *            the certificate to add the bindings
     */
    private void importCalculatedOtherBinding( List< Node > pBindingsWithRole, Document pCertificate ) {

        // The target list is looked up once and reused, so all imported bindings are appended in
        // the order of the given list.
        Node bindingList = mCertXpathExtractorBA.fetchBindingList( pCertificate );

        for ( int i = 0; i < pBindingsWithRole.size(); i++ ) {
            // The role node sits two levels below its binding element, so climbing two parents
            // selects the whole binding. The node belongs to another Document and must be
            // deep-imported before it can be appended; normalize then merges adjacent text nodes
            // left by the append.
            Node binding = pBindingsWithRole.get( i ).getParentNode().getParentNode();
            // importing binding from the given document as child
            binding = pCertificate.importNode( binding, true );
            // adding it to binding list
            bindingList.appendChild( binding );
            // making clean up
            pCertificate.normalize();
        }
    }

    /**
     * Removes the bindings from document.
     *
     * @param xCertificates
     *            Nodes to remove
     */
    private static void removeBindingsFromDocument( NodeList xCertificates ) {
        // Each certificate's binding is found the same way as in the import helper: two parents
        // above the X509 certificate element.
        for ( int i = 0; i < xCertificates.getLength(); i++ ) {
            Element x509Certificate = (Element) xCertificates.item( i );

            Node binding = x509Certificate.getParentNode().getParentNode();

            Node prev = binding.getPreviousSibling();
            // A preceding whitespace-only text node is removed with the binding, so removed
            // bindings do not leave blank lines in the serialized XML.
            if ( prev != null && prev.getNodeType() == org.w3c.dom.Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0 ) {
                binding.getParentNode().removeChild( prev );
            }

            // The parent is null when the binding was already detached, for example when two
            // certificates share one binding or when the method runs again on the same nodes.
            if ( binding.getParentNode() != null ) {
                binding.getParentNode().removeChild( binding );
            }
        }
    }

    /**
     * Combines backend and vehicle bindings by ECU UID. Every backend object is kept, and a
     * vehicle object is added only when no backend object has the same ECU UID. Example: backend
     * UIDs {E1, E2} and vehicle objects for E2 and E3 give the two backend objects plus the
     * vehicle object for E3.
     */
    @Override
    public Set< SecurityMemoryObject > mergeBindingContainers( Set< SecurityMemoryObject > pBindingsFromCbb, Set< SecurityMemoryObject > pBindingsFromVehicle ) {

        Precondition.notNull( pBindingsFromCbb, "pBindingsFromCbb" );
        Precondition.notNull( pBindingsFromVehicle, "pBindingsFromVehicle" );

        // With no vehicle data the given backend set itself is returned, not a copy, so changes to
        // the result also change the argument.
        if ( pBindingsFromVehicle.isEmpty() ) {
            return pBindingsFromCbb;
        }

        // Starting from a copy keeps every backend object, including ones that fail to parse below
        // and so contribute no UID.
        Set< SecurityMemoryObject > mergedContainerSet = new HashSet<>( pBindingsFromCbb );

        // A list is enough here because it is only used for contains checks; duplicate UIDs do no
        // harm.
        List< String > cbbEcus = new ArrayList<>();
        for ( SecurityMemoryObject securityMemCbb : pBindingsFromCbb ) {
            Document securityMemCbbDoc;
            try {
                securityMemCbbDoc = mCertXmlServiceBA.createDocumentFromXmlString( securityMemCbb.getSerializedCertificate() );
            }
            catch ( SAXException e ) {
                handleInvalidSecurityMemoryObject( "mergeBindingContainers CBB: ", securityMemCbb, e );
                continue;
            }
            String ecuUidCbb = mCertXpathExtractorBA.getEcuUidFromSecurityMemoryObject( securityMemCbbDoc );
            cbbEcus.add( ecuUidCbb );
        }
        for ( SecurityMemoryObject securityMemVehicle : pBindingsFromVehicle ) {
            Document securityMemVehicleDoc;
            try {
                securityMemVehicleDoc = mCertXmlServiceBA.createDocumentFromXmlString( securityMemVehicle.getSerializedCertificate() );
            }
            catch ( SAXException e ) {
                // An unparsable vehicle object is dropped from the merge, while an unparsable
                // backend object is still in the result through the copy above.
                handleInvalidSecurityMemoryObject( "mergeBindingContainers vehicle: ", securityMemVehicle, e );
                continue;
            }
            String ecuUidVehicle = mCertXpathExtractorBA.getEcuUidFromSecurityMemoryObject( securityMemVehicleDoc );

            // String equality on the extracted UID decides precedence; a backend object always
            // wins over a vehicle object with the same UID.
            if ( !cbbEcus.contains( ecuUidVehicle ) ) {
                mergedContainerSet.add( securityMemVehicle );
            }

        }

        return mergedContainerSet;
    }

    /**
     * Removes, in place, every X509 certificate whose Subject-CN equals the role from objects
     * whose ECU is in the given set, and writes the changed XML back into the same objects. The
     * given set is returned rather than a new one.
     */
    @Override
    public Set< SecurityMemoryObject > deleteCertificatesWithRole( String pRole, Set< ECUIdentifier > pECUs, Set< SecurityMemoryObject > pMemoryObjects ) {

        Precondition.notNull( pRole, "pRole" );
        Precondition.notNull( pECUs, "pECUs" );
        Precondition.notNull( pMemoryObjects, "pMemoryObjects" );

        // Objects that fail to parse are left unchanged and still part of the returned set.
        for ( SecurityMemoryObject securityMem : pMemoryObjects ) {
            Document certificate;
            try {
                certificate = mCertXmlServiceBA.createDocumentFromXmlString( securityMem.getSerializedCertificate() );
            }
            catch ( SAXException e ) {
                handleInvalidSecurityMemoryObject( "deleteCertificatesWithRole: ", securityMem, e );
                continue;
            }
            // Matching certificates are removed from this X509 data node, which is treated as
            // their direct parent.
            Node xData = mCertXpathExtractorBA.fetchX509DataSet( certificate );
            NodeList xCertificates = mCertXpathExtractorBA.fetchX509Certificates( certificate );

            for ( int i = 0; i < xCertificates.getLength(); i++ ) {

                Node subjectCn = xCertificates.item( i ).getAttributes().getNamedItem( SUBJECT_CN );
                // A certificate without the attribute aborts the whole call, possibly after
                // earlier objects in the set have already been rewritten.
                if ( subjectCn == null ) {
                    throw new PSdZResourceException( PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, SUBJECT_CN );
                }
                else {
                    // The match is an exact, case-sensitive comparison of the attribute text with
                    // the role.
                    String certificateRole = subjectCn.getTextContent();
                    for ( ECUIdentifier ecu : pECUs ) {
                        // Both checks must hold: the role matches and the object's ECU equals one
                        // of the requested ECUs.
                        if ( certificateRole.equals( pRole ) )
                            if ( ecu.equals( securityMem.getEcu() ) )
                                xData.removeChild( xCertificates.item( i ) );
                    }
                }
            }
            // Every parsed object is serialized again and written back, even if no certificate was
            // removed.
            String serializedString = mCertXmlServiceBA.createXmlStringFromDocument( certificate );
            securityMem.setSerializedCertificate( serializedString );
        }
        // The returned set is the argument itself, now holding the rewritten objects.
        return pMemoryObjects;
    }

    /**
     * Writes a JSON request that includes key lists to the given file. An empty returned set means
     * success; each failure is described by the file path, a count of zero and a localizable
     * message. The VIN is passed on without a null check.
     */
    @Override
    public Set< SecurityBackendRequestFailure > requestCertificatesBindingsAndKeypacksOffline(
            Set< SecurityMemoryObject > pCertificates,
            File pRequestFile,
            String pClient,
            String pSystem,
            VIN pVin ) {

        Precondition.notNull( pCertificates, "pCertificates" );
        Precondition.notNull( pRequestFile, "pRequestFile" );
        Precondition.notNull( pClient, "pClient" );
        Precondition.notNull( pSystem, "pSystem" );

        Set< SecurityBackendRequestFailure > result = new HashSet<>();
        // An empty input is reported as a failure and no file is created or changed.
        if ( pCertificates.size() == 0 ) {
            result.add( new SecurityBackendRequestFailure(
                    pRequestFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            "No CSR / KeyLists found for generation of Json file." ) ) );
            S_LOGGER.error( new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                    "No CSR / KeyLists found for generation of Json file." ) );
            return result;
        }

        // Declared outside the try so the catch block can close it when writing fails.
        Writer writer = null;

        try {
            // The JSON is fully built before the file is opened, so a failure there leaves the
            // target file untouched.
            String jsonRequest = mJsonHelperBA.createJsonRequestWithKeyLists( pCertificates, pClient, pSystem, pVin );

            // If opening the file fails, the writer stays null and the catch block has nothing to
            // close.
            writer = new OutputStreamWriter( new FileOutputStream( pRequestFile ), FILEENCODING );
            writer.write( jsonRequest );
            writer.flush();
            writer.close();

        }
        catch ( IOException e ) {
            // Reached when write, flush or close fails after the writer exists, or when opening
            // the stream fails; the failure is returned rather than thrown.
            if ( writer != null ) {
                Closeables.closeQuietly( writer );
            }

            result.add( new SecurityBackendRequestFailure(
                    pRequestFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e.getMessage() ) ) );
            S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e, e.getMessage() ) );
            return result;
        }

        // An empty set at this point means the request file was written completely.
        return result;

    }

    /**
     * Same flow, validation and error reporting as the request method above, but the JSON is built
     * by createJsonRequest, which is not given key lists.
     */
    @Override
    public Set< SecurityBackendRequestFailure > requestCertificatesBindingsAndKeypacksOfflineOld(
            Set< SecurityMemoryObject > pCertificates,
            File pRequestFile,
            String pClient,
            String pSystem, VIN pVin ) {

        Precondition.notNull( pCertificates, "pCertificates" );
        Precondition.notNull( pRequestFile, "pRequestFile" );
        Precondition.notNull( pClient, "pClient" );
        Precondition.notNull( pSystem, "pSystem" );

        Set< SecurityBackendRequestFailure > result = new HashSet<>();
        if ( pCertificates.size() == 0 ) {
            result.add( new SecurityBackendRequestFailure(
                    pRequestFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            "No CSR / KeyLists found for generation of Json file." ) ) );
            S_LOGGER.error( new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                    "No CSR / KeyLists found for generation of Json file." ) );
            return result;
        }

        Writer writer = null;

        try {
            String jsonRequest = mJsonHelperBA.createJsonRequest( pCertificates, pClient, pSystem, pVin );

            writer = new OutputStreamWriter( new FileOutputStream( pRequestFile ), FILEENCODING );
            writer.write( jsonRequest );
            writer.flush();
            writer.close();

        }
        catch ( IOException e ) {
            if ( writer != null ) {
                Closeables.closeQuietly( writer );
            }

            result.add( new SecurityBackendRequestFailure(
                    pRequestFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e.getMessage() ) ) );
            S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e, e.getMessage() ) );
            return result;
        }

        return result;

    }

    /**
     * Reads a JSON response file and converts it into bindings, certificates and keypacks.
     * Problems are not thrown; they are added as failures to a result whose status stays ERROR.
     */
    @Override
    public FetchCertificatesBindingsAndKeypacksResult
           fetchCertificatesBindingsAndKeypacksOffline( File pBindingsFile ) {

        Precondition.notNull( pBindingsFile, "pBindingsFile" );

        BufferedReader br = null;
        // This ERROR result with empty sets is returned, carrying the failures, on every path
        // except a successful parse.
        FetchCertificatesBindingsAndKeypacksResult result = new FetchCertificatesBindingsAndKeypacksResult(
                SecurityBackendRequestProgressStatus.ERROR,
                new HashSet< SecurityCalculatedObject >(),
                new HashSet< SecurityCalculatedObject >(),
                new HashSet< SecurityCalculatedObject >(), 0, new HashSet<>() );

        try {
            br = new BufferedReader( new InputStreamReader( new FileInputStream( pBindingsFile ), FILEENCODING ) );
            Gson gson = new Gson();

            // Gson reads the whole reader into one response object; for empty input it returns
            // null rather than throwing, which the check below handles.
            JsonCbbOkResponse response = gson.fromJson( br, JsonCbbOkResponse.class );

            // A null response adds a failure to the default result, which keeps its ERROR status
            // and empty sets.
            if ( response == null ) {
                result.addFailure( new SecurityBackendRequestFailure(
                        pBindingsFile.getAbsolutePath(),
                        0,
                        new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "File is not a JSon file or empty." ) ) );
                S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "File is not a JSon file or empty." ) );
            }

            else {

                // bindings
               result = new FetchCertificatesBindingsAndKeypacksResult(
                        SecurityBackendRequestProgressStatus.SUCCESS,
                        mJsonHelperBA.convertJsonResultForBindingsToInternalObject( response, SecurityMemoryObjectType.BINDING ),
                        // certificates
                        mJsonHelperBA.convertJsonResultForCertificatesToInternalObject( response, SecurityMemoryObjectType.CERTIFICATE ),
                        // keypacks
                        mJsonHelperBA.convertJsonResultForKeypacksToInternalObject( response, SecurityMemoryObjectType.SEC_OC_KEYLIST ),
                        0, new HashSet<>() );
            }

        }
        catch ( JsonIOException e ) {
            // Thrown by Gson when reading the underlying stream fails.
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "Gson was not able to read the input stream supplied by CBB." ) ) );
            S_LOGGER.error(
                    new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB", "Gson was not able to read the input stream supplied by CBB." ) );
            return result;
        }
        catch ( JsonSyntaxException e ) {
            // Thrown when the content is not valid JSON or does not fit the response type.
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "One or more Gson elements of the supplied CBB response are malformed." ) ) );
            S_LOGGER.error(
                    new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB",
                            "One or more Gson elements of the supplied CBB response are malformed." ) );
            return result;
        }
        catch ( IOException e ) {
            // Covers the checked exceptions from opening the file or setting up the reader; the
            // message carries the exception class rather than its text.
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", e.getClass() ) ) );
            S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB", e.getClass() ) );
            return result;
        }
        finally {
            // Runs on every path, including the early returns in the catch blocks, so the reader
            // is always handed to closeQuietly.
            Closeables.closeQuietly( br );
        }

        // On success this is the SUCCESS result built from the three conversions; otherwise it is
        // the ERROR result with its failure added.
        return result;
    }

    /**
     * Same reading and error handling as the fetch method above, but only bindings are converted;
     * the certificate and keypack sets of a successful result are always empty.
     */
    @Override
    public FetchCertificatesBindingsAndKeypacksResult
           fetchCertificatesBindingsAndKeypacksOfflineOld( File pBindingsFile ) {

        Precondition.notNull( pBindingsFile, "pBindingsFile" );

        BufferedReader br = null;
        FetchCertificatesBindingsAndKeypacksResult result = new FetchCertificatesBindingsAndKeypacksResult(
                SecurityBackendRequestProgressStatus.ERROR,
                new HashSet< SecurityCalculatedObject >(),
                new HashSet< SecurityCalculatedObject >(),
                new HashSet< SecurityCalculatedObject >(), 0, new HashSet<>() );
        try {
            br = new BufferedReader( new InputStreamReader( new FileInputStream( pBindingsFile ), FILEENCODING ) );
            Gson gson = new Gson();
            JsonCbbOkResponse response = gson.fromJson( br, JsonCbbOkResponse.class );

            if ( response == null ) {
                result.addFailure( new SecurityBackendRequestFailure(
                        pBindingsFile.getAbsolutePath(),
                        0,
                        new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "File is not a JSon file or empty." ) ) );
                S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "File is not a JSon file or empty." ) );
            }

            else {

                // A single conversion call supplies the bindings; the two following sets are fresh
                // and stay empty.
                result = new FetchCertificatesBindingsAndKeypacksResult(
                        SecurityBackendRequestProgressStatus.SUCCESS,
                        mJsonHelperBA.convertJsonResultToInternalObject( response, SecurityMemoryObjectType.BINDING ),
                        new HashSet< SecurityCalculatedObject >(),
                        new HashSet< SecurityCalculatedObject >(), 0, new HashSet<>() );
            }

        }
        catch ( JsonIOException e ) {
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "Gson was not able to read the input stream supplied by CBB." ) ) );
            S_LOGGER.error(
                    new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB", "Gson was not able to read the input stream supplied by CBB." ) );
            return result;
        }
        catch ( JsonSyntaxException e ) {
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "One or more Gson elements of the supplied CBB response are malformed." ) ) );
            S_LOGGER.error(
                    new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB",
                            "One or more Gson elements of the supplied CBB response are malformed." ) );
            return result;
        }
        catch ( IOException e ) {
            result.addFailure( new SecurityBackendRequestFailure(
                    pBindingsFile.getAbsolutePath(),
                    0,
                    new LocalizableMessage( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", e.getClass() ) ) );
            S_LOGGER.error( new PSdZRuntimeException( PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, "CBB", e.getClass() ) );
            return result;
        }
        finally {
            Closeables.closeQuietly( br );
        }

        return result;
    }

}
