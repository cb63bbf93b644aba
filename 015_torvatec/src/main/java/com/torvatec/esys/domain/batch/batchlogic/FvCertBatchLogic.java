/*
 * Extends the certificate batch flow so that each PSdZ step it overrides is also recorded under a
 * tag name. Each override first delegates to the inherited step and then builds a tag from a fixed
 * method constant. The memory-object read and write steps also add a sub tag looked up in
 * subTagMap. The override then files the generic result held by the PsdzSecurityManagement
 * singleton with PsdzResultService as a CERT result under that tag. Because recording comes after
 * the delegated call, a step that throws records nothing, and each override returns the inherited
 * step's value unchanged.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.CertData;
import com.torvatec.esys.domain.batch.fv.FvProperties;
import com.torvatec.esys.domain.batch.fv.FvTagNameBuilder;
import com.torvatec.esys.domain.psdz.PsdzResultService;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

public class FvCertBatchLogic extends CertBatchLogic {

	/**
	 * Sub tags keyed by step. They are read with get and never removed, so repeated calls of one
	 * step reuse the same sub tag, and a missing key hands null to the tag builder.
	 */
	private final Map<FvProperties.FvCertSubTagName, String> subTagMap;
	
	public FvCertBatchLogic(Map<FvProperties.FvCertSubTagName, String> subTagMap, PrintWriter out,
			StringBuilder console, IProgressMonitor monitor) {
		super(out, console, monitor);
		this.subTagMap = subTagMap;
	}
	
	/**
	 * Reads the singleton's generic result at the moment of the call, which is why every override
	 * here calls it only after its super call has returned.
	 */
	private void addPsdzResult(String mTagName) throws EsysException {
		GenericPsdzResult<?> result = PsdzSecurityManagement.getInstance().getGenericPsdzResult(); 
		PsdzResultService.getInstance().addResult(PSdZFunctionTypeEto.CERT, result, mTagName);
	}

	@Override
	protected ReadSecurityMemoryObjectResultCto readCertMemoryObjectsCertificate(SVT svt, Set<ECUIdentifierCto> pEcuCert)
			throws EsysException {
		ReadSecurityMemoryObjectResultCto result = super.readCertMemoryObjectsCertificate(svt, pEcuCert);

		// Certificate reads and keylist reads share the READ_SECURITY_MEMORY_OBJECTS method tag
		// and are told apart only by the READ_SEC_MEM_OBJECTS_1 and READ_SEC_MEM_OBJECTS_2 sub
		// tags.
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.READ_SECURITY_MEMORY_OBJECTS,
				subTagMap.get(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_1));
		addPsdzResult(mTagName);
		return result;
	}

	@Override
	protected ReadSecurityMemoryObjectResultCto readCertMemoryObjectsKeylist(SVT svt, Set<ECUIdentifierCto> secOcECUs)
			throws EsysException {
		ReadSecurityMemoryObjectResultCto result = super.readCertMemoryObjectsKeylist(svt, secOcECUs);

		// The keylist read takes the second read sub tag, so its record does not collide with the
		// certificate read above.
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.READ_SECURITY_MEMORY_OBJECTS,
				subTagMap.get(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_2));
		addPsdzResult(mTagName);
		return result;
	}

	@Override
	protected SecurityBackendRequestIdEto requestCertificate(VIN vin, CertData data, ReadSecurityMemoryObjectResultCto resultReadCertAndSecOc)
			throws EsysException {
		SecurityBackendRequestIdEto request = super.requestCertificate(vin, data, resultReadCertAndSecOc);

		// No sub tag here: the tag comes from the method constant alone, so every call of this
		// step is recorded under the same name.
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.REQUEST_CERTIFICATES_BINDINGS_AND_KEYPACKS);
		addPsdzResult(mTagName);

		return request;
	}

	@Override
	protected FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesAndBindings(SecurityBackendRequestIdEto requestId)
			throws EsysException {
		FetchCertificatesBindingsAndKeypacksCalculationResultCto result = super.fetchCertificatesAndBindings(requestId);
		
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.FETCH_CERTIFICATES_BINDINGS_AND_KEYPACKS);
		addPsdzResult(mTagName);
		
		return result;
	}

	@Override
	protected Set<EcuFailureResponseCto> writeCertMemObjectsToVehicle(Set<SecurityMemoryObjectEto> certMemoryObjects)
			throws EsysException {
		Set<EcuFailureResponseCto> response = super.writeCertMemObjectsToVehicle(certMemoryObjects);

		// Certificate writes use WRITE_SEC_MEM_OBJECTS_1, while the binding distribution writes
		// below use the same method tag with WRITE_SEC_MEM_OBJECTS_2.
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.WRITE_SECURITY_MEMORY_OBJECTS,
				subTagMap.get(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_1));
		addPsdzResult(mTagName);
		return response;
	}

	@Override
	protected Set<SecurityMemoryObjectEto> calcAndSaveBindingDistributions(
			Set<SecurityMemoryObjectEto> certMemoryObjects) throws EsysException {
		Set<SecurityMemoryObjectEto> response = super.calcAndSaveBindingDistributions(certMemoryObjects);

		// Calculating distributions is recorded under its own method tag with no sub tag, between
		// the certificate write and the distribution write.
		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.CALCULATE_BINDING_DISTRIBUTION);
		addPsdzResult(mTagName);
		return response;			
	}

	@Override
	protected Set<EcuFailureResponseCto> writeBindingDistributionsToVehicle(
			Set<SecurityMemoryObjectEto> bindingDistMemObjects) throws EsysException {
		Set<EcuFailureResponseCto> response = super.writeBindingDistributionsToVehicle(bindingDistMemObjects);

		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.WRITE_SECURITY_MEMORY_OBJECTS,
				subTagMap.get(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_2));
		addPsdzResult(mTagName);
		return response;
	}

	@Override
	protected RequestEcuSecCheckingResultCto requestCheckingResult(Set<ECUIdentifierCto> pECUs, int retries)
			throws EsysException {
		// retries is passed straight to the inherited call, and one result is recorded per call of
		// this method whatever its value.
		RequestEcuSecCheckingResultCto result = super.requestCheckingResult(pECUs, retries);

		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.REQUEST_ECU_SEC_CHECKING);
		addPsdzResult(mTagName);
		return result;
	}

	@Override
	protected FetchEcuSecCheckingResultCto fetchCheckingResult(Set<ECUIdentifierCto> pECUs, int retries)
			throws EsysException {
		FetchEcuSecCheckingResultCto result = super.fetchCheckingResult(pECUs, retries);

		String mTagName = FvTagNameBuilder.buildCertTagName(FvTagNameBuilder.FvCertPsdzMethod.FETCH_ECU_SEC_CHECKING);
		addPsdzResult(mTagName);
		return result;
	}


}
