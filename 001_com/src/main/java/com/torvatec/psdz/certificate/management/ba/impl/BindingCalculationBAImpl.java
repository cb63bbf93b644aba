/*
 * Transforms binding certificate containers held as serialized XML: it redistributes bindings
 * between containers that share an internal role, merges server-calculated containers with vehicle
 * ones, deletes certificates by role, and writes or reads the offline JSON exchange files. Each
 * XML operation makes the same round trip: the XML service parses the string into a DOM, the XPath
 * extractor locates nodes, the DOM is edited, and the XML service serializes it back. The JSON
 * helper builds requests and converts responses, while online results come from the response store
 * keyed by request id.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.BindingCalculationBA;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.CertificateXmlServiceBA;
import com.torvatec.psdz.certificate.management.ba.CertificateXpathExtractorBA;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.certificate.management.data.json.JsonResponse;
import com.torvatec.psdz.certificate.management.utils.MapMemoryObjectTypes;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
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

public class BindingCalculationBAImpl implements BindingCalculationBA {
	
	/**
	 * One charset is used both to write the request file and to read the response file.
	 */
	private static final String FILEENCODING = "UTF-8"; //$NON-NLS-1$
	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * Attribute read from each X509 certificate node to get its role in
	 * deleteCertificatesWithRole.
	 */
	private static final String SUBJECT_CN = "Subject-CN";
	
	private final CertificateXmlServiceBA mCertXmlServiceBA;
	private final CertificateXpathExtractorBA mCertXpathExtractorBA;
	private final CbbResponseStoreBA mCbbResponseStoreBA;
	private final CbbJsonHelperBA mJsonHelperBA;

	public BindingCalculationBAImpl(final CertificateXmlServiceBA pCertXmlServiceBA,
									final CertificateXpathExtractorBA pCertXpathExtractorBA,
									final CbbResponseStoreBA pCbbResponseStoreBA,
	                                final CbbJsonHelperBA pJsonHelperBA) {
		this.mCertXmlServiceBA = pCertXmlServiceBA;
		this.mCertXpathExtractorBA = pCertXpathExtractorBA;
		this.mCbbResponseStoreBA = pCbbResponseStoreBA;
		this.mJsonHelperBA = pJsonHelperBA;
	}

	/**
	 * For each container with a role ending in "internal", its bindings are replaced by the
	 * bindings for that role found in the other containers. Only changed containers are returned,
	 * as new objects with the mapped output type. Example: if A holds role "r_internal" and B has
	 * a binding with that role, A's bindings are removed, B's match is copied in, and a new object
	 * for A's ECU is returned. A null serialized certificate aborts the whole call with
	 * PSdZArgumentException.
	 */
	@Override
	public Set<CertMemoryObject> calculateBindingDistribution(Set<CertMemoryObject> pBindings) {
		Precondition.notNull(pBindings, "pBindings");
		final Set<CertMemoryObject> resultContainerSet = new HashSet<CertMemoryObject>();
		for (final CertMemoryObject certMemObject : pBindings) {
			if(certMemObject.getSerializedCertificate() != null){
				Document certificate = this.mCertXmlServiceBA.createDocumentFromXmlString(certMemObject.getSerializedCertificate());
				NodeList xCertificates = this.mCertXpathExtractorBA.fetchX509Certificates(certificate);
				String serializedString = null;
				final Set<String> roles = this.mCertXpathExtractorBA.getAllRolesFromCertMemObject(xCertificates);
				for (String role : roles) {
					if(role.endsWith("internal")){
						for (final CertMemoryObject certMemObjectToCompare : pBindings) {
							Document certificateCompare = this.mCertXmlServiceBA.createDocumentFromXmlString(certMemObjectToCompare.getSerializedCertificate());
							NodeList xCertificatesCompare = this.mCertXpathExtractorBA.fetchX509Certificates(certificateCompare);
							List<Node> bindingsWithRoleCompareContainer = this.mCertXpathExtractorBA.getAllBindingsWithRole(role, xCertificatesCompare);
							// The equals check keeps a container from matching itself, and a
							// container with no binding for the role leaves the document
							// untouched.
							if(!certMemObject.equals(certMemObjectToCompare) && bindingsWithRoleCompareContainer.size()>0){
								removeBindingsFromDocument(xCertificates);
								importCalculatedOtherBinding(bindingsWithRoleCompareContainer, certificate);
								// Serializing only on a match keeps serializedString null when no
								// other container shares an internal role, which keeps unchanged
								// containers out of the result.
								serializedString = this.mCertXmlServiceBA.createXmlStringFromDocument(certificate);
							}
						}
					}
				}
				if(serializedString != null){
					// The result pairs the input ECU with the mapped output type; the input object
					// itself is not changed here.
					CertMemoryObjectType type = MapMemoryObjectTypes.mapMemoryObjectOutputType(certMemObject.getType());
					ECUIdentifier ecu = certMemObject.getEcu();					
					resultContainerSet.add(new CertMemoryObject(ecu, type, serializedString));
				}
			}else{
				throw new PSdZArgumentException(PSdZErrorCodes.GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA);
			}
		}
		return resultContainerSet;
	}

	/**
	 * The grandparent of each matching node is taken as the whole binding element, as in
	 * removeBindingsFromDocument. A deep importNode is required because the node belongs to
	 * another Document, and a DOM refuses to append nodes it does not own; normalize then merges
	 * adjacent text nodes.
	 */
	private void importCalculatedOtherBinding(List<Node> pBindingsWithRole, Document pCertificate) {
		final Node bindingList = this.mCertXpathExtractorBA.fetchBindingList(pCertificate);
		for (int i = 0; i < pBindingsWithRole.size(); i++) {
			Node binding = pBindingsWithRole.get(i).getParentNode().getParentNode();
			binding = pCertificate.importNode(binding, true);
			bindingList.appendChild(binding);
			pCertificate.normalize();
		}
	}
	
	/**
	 * Detaches each binding element, the grandparent of a certificate node. A whitespace-only text
	 * node just before it is removed first, so no blank indentation lines stay in the serialized
	 * XML. The parent null check skips a binding that has already been detached, for example when
	 * two certificate nodes share one grandparent.
	 */
	private static void removeBindingsFromDocument(NodeList xCertificates) {
		for (int i = 0; i < xCertificates.getLength(); i++) {
			final Element binding = (Element) xCertificates.item(i).getParentNode().getParentNode();
			final Node prev = binding.getPreviousSibling();
			if (prev != null) {
				if (prev.getNodeType() == Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0) {
					binding.getParentNode().removeChild(prev);
				}
			}
			if (binding.getParentNode() != null) {
				binding.getParentNode().removeChild(binding);
			}
		}
	}

	/**
	 * The CBB side wins per ECU: every CBB container is kept, and a vehicle container is added
	 * only if its ECU UID is not among those of the CBB containers. Example: CBB holds U1 and U2
	 * and the vehicle holds U2 and U3, so the result is CBB U1, CBB U2 and vehicle U3.
	 */
	@Override
	public Set<CertMemoryObject> mergeBindingContainers(Set<CertMemoryObject> pBindingsFromCbb, Set<CertMemoryObject> pBindingsFromVehicle) {
		Precondition.notNull(pBindingsFromCbb, "pBindingsFromCbb");
		Precondition.notNull(pBindingsFromVehicle, "pBindingsFromVehicle");
		// With no vehicle containers, the CBB set itself is returned rather than a copy.
		if(pBindingsFromVehicle.isEmpty()){
			return pBindingsFromCbb;
		}
		final Set<CertMemoryObject> mergedContainerSet = new HashSet<CertMemoryObject>(pBindingsFromCbb);
	
		List<String> cbbEcus = new ArrayList<String>();
		for (CertMemoryObject certMemCbb : pBindingsFromCbb) {
			Document certMemCbbDoc = this.mCertXmlServiceBA.createDocumentFromXmlString(certMemCbb.getSerializedCertificate());
			String ecuUidCbb = this.mCertXpathExtractorBA.getEcuUidFromCertMemoryObject(certMemCbbDoc);
			cbbEcus.add(ecuUidCbb);
		}
		
		for (CertMemoryObject certMemVehicle : pBindingsFromVehicle) {
			Document certMemVehicleDoc = this.mCertXmlServiceBA.createDocumentFromXmlString(certMemVehicle.getSerializedCertificate());
			String ecuUidVehicle = this.mCertXpathExtractorBA.getEcuUidFromCertMemoryObject(certMemVehicleDoc);
			if(!cbbEcus.contains(ecuUidVehicle)){
				mergedContainerSet.add(certMemVehicle);
			}
		}
		return mergedContainerSet;
	}
	
	/**
	 * Removes each X509 certificate whose Subject-CN equals pRole exactly from every container
	 * whose ECU is in pECUs. The XML is reserialized into the same objects, so the input set is
	 * modified in place and returned.
	 */
	@Override
	public Set<CertMemoryObject> deleteCertificatesWithRole(String pRole, Set<ECUIdentifier> pECUs, Set<CertMemoryObject> pMemoryObjects) {
		Precondition.notNull(pRole, "pRole");
		Precondition.notNull(pECUs, "pECUs");
		Precondition.notNull(pMemoryObjects, "pMemoryObjects");
		
		for (CertMemoryObject certMem : pMemoryObjects) {
			Document certificate = this.mCertXmlServiceBA.createDocumentFromXmlString(certMem.getSerializedCertificate());
			Node xData = this.mCertXpathExtractorBA.fetchX509DataSet(certificate);
			NodeList xCertificates = this.mCertXpathExtractorBA.fetchX509Certificates(certificate);
			for (int i = 0; i < xCertificates.getLength(); i++) {
				Node subjectCn = xCertificates.item(i).getAttributes().getNamedItem(SUBJECT_CN);
				// A certificate without Subject-CN stops the call after earlier containers in the
				// loop have already been rewritten.
				if(subjectCn == null){
					throw new PSdZResourceException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, SUBJECT_CN);
				}
				String certificateRole = subjectCn.getTextContent();
				for (ECUIdentifier ecu : pECUs) {
					if(certificateRole.equals(pRole) && ecu.equals(certMem.getEcu())){
						xData.removeChild(xCertificates.item(i));
					}
				}
			}
			String serializedString = this.mCertXmlServiceBA.createXmlStringFromDocument(certificate);
			certMem.setSerializedCertificate(serializedString);
		}
		return pMemoryObjects;
	}

	/**
	 * Nothing is computed here: the result for the request id is looked up in the response store
	 * and passed through.
	 */
	@Override
	public FetchBindingCalculationResult fetchBindingCalculation(BindingCalculationRequestId pRequestIdInternal) {
		Precondition.notNull(pRequestIdInternal, "pRequestId");
		final FetchBindingCalculationResult fetchResult = this.mCbbResponseStoreBA.get(pRequestIdInternal);
		return fetchResult;
	}

	/**
	 * Writes the request as JSON to pRequestFile for offline transfer. Errors are returned as
	 * BindingCalculationFailure entries and logged, not thrown, so an empty result means the file
	 * was written.
	 */
	@Override
	public Set<BindingCalculationFailure> requestBindingCalculationOffline(Set<CertMemoryObject> pCertificates,
			File pRequestFile, String pClient, String pSystem, VIN pVin) {
		Precondition.notNull(pCertificates, "pCertificates");
		Precondition.notNull(pRequestFile, "pRequestFile");
		Precondition.notNull(pClient, "pClient");
		Precondition.notNull(pSystem, "pSystem");
		final Set<BindingCalculationFailure> result = new HashSet<BindingCalculationFailure>();
		
		// An empty certificate set yields a single failure, and the file is not touched.
		if (pCertificates.size()==0) {
			result.add(new BindingCalculationFailure(pRequestFile.getAbsolutePath(),
					0, new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_BINDING_CALCULATION_FILE__,
							new Object[]{"No Certificate found for generation of Json file."})));			
			S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_BINDING_CALCULATION_FILE__, 
					new Object[]{"No Certificate found for generation of Json file."}));
			return result;
		}

		Writer writer = null;
		try {
			final String jsonRequest = this.mJsonHelperBA.createJsonRequest(pCertificates, pClient, pSystem, pVin);
			// FileOutputStream replaces any existing content of pRequestFile.
			writer = new OutputStreamWriter(new FileOutputStream(pRequestFile), FILEENCODING);
			writer.write(jsonRequest);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			// writer is still null when opening the file failed.
			if (writer != null) {
				Closeables.closeQuietly(writer);
			}
			result.add(new BindingCalculationFailure(pRequestFile.getAbsolutePath(),
					0, new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_BINDING_CALCULATION_FILE__,
							new Object[]{e.getMessage()})));
			S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_BINDING_CALCULATION_FILE__,
					e, e.getMessage() ));
		}
		return result;
	}

	/**
	 * Reads a CBB response file and converts its binding containers into calculated objects of
	 * type BINDING. The result starts as ERROR with empty sets, and only a successful parse
	 * replaces it with a SUCCESS result. Each error path adds one failure naming the file.
	 */
	@Override
	public FetchBindingCalculationResult fetchBindingCalculationOffline(final File pBindingsFile) {
		Precondition.notNull(pBindingsFile, "pBindingsFile");
		BufferedReader br = null;
		FetchBindingCalculationResult result = new FetchBindingCalculationResult(
				BindingCalculationProgressStatus.ERROR, new HashSet<CertCalculatedObject>(),
				0,new HashSet<BindingCalculationFailure>());
		try {
			br = new BufferedReader(
					new InputStreamReader(new FileInputStream(pBindingsFile), FILEENCODING));
			final Gson gson = new Gson();

			final JsonResponse response = gson.fromJson(br, JsonResponse.class);
			// Gson returns null for empty input, which is reported as a failure.
			if(response == null){
				result.addFailure(new BindingCalculationFailure(pBindingsFile.getAbsolutePath(), 0,
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
						new Object[]{"File is not a JSon file or empty."})));
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
						new Object[]{"File is not a JSon file or empty."}));
			}else{
				result = new FetchBindingCalculationResult(BindingCalculationProgressStatus.SUCCESS,
						this.mJsonHelperBA.convertJsonResultToInternalObject(response, CertMemoryObjectType.BINDING), 0,
						new HashSet<BindingCalculationFailure>());
			}
			
		} catch (final JsonIOException e) {			
			result.addFailure(new BindingCalculationFailure(pBindingsFile.getAbsolutePath(), 0,
				new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
						new Object[]{"Gson was not able to read the input stream supplied by CBB."})));
			S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, e, 
					"Gson was not able to read the input stream supplied by CBB."));
		
		} catch (final JsonSyntaxException e) {			
			result.addFailure(new BindingCalculationFailure(pBindingsFile.getAbsolutePath(), 0,
				new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
						new Object[]{"One or more Gson elements of the supplied CBB response are malformed."})));
			S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, e, 
					"One or more Gson elements of the supplied CBB response are malformed."));
		
		} catch (IOException e) {
			result.addFailure(new BindingCalculationFailure(pBindingsFile.getAbsolutePath(), 0,
					new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
							new Object[]{e.getClass()})));
			S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
					e, e.getClass()));
		} 
		finally {
			// Runs on every path, so the reader opened above is released.
			Closeables.closeQuietly(br);
		}
		return result;
	}

}
