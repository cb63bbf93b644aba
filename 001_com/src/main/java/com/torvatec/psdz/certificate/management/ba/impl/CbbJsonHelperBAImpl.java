/*
 * Builds the JSON request sent to the certificate backend and turns its parsed JSON response back
 * into calculated certificate objects. The request side reads each memory object's serialized
 * certificate, ECU diagnostic address and base variant. The response side validates every binding
 * container before mapping it, and one invalid container aborts the whole conversion with
 * PSdZRuntimeException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.json.BindingContainer;
import com.torvatec.psdz.certificate.management.data.json.Detailed;
import com.torvatec.psdz.certificate.management.data.json.JsonResponse;
import com.torvatec.psdz.certificate.management.utils.MapMemoryObjectTypes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CbbJsonHelperBAImpl implements CbbJsonHelperBA {
	
	/**
	 * The header holds VIN17, HOST and SYSTEM. CertType is mapped from the first object the
	 * iterator yields, so with mixed types the choice depends on set order. An empty set produces
	 * no CertType and an empty CertificateContainers array.
	 */
	@Override
	public String createJsonRequest(Set<CertMemoryObject> pCertificates, String pClient, String pSystem, VIN pVin){
		final JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("VIN17",pVin.getVIN());
		jsonObject.addProperty("HOST",pClient);
		jsonObject.addProperty("SYSTEM",pSystem);
		Iterator<CertMemoryObject> iter = pCertificates.iterator();
		if(iter.hasNext()){
			jsonObject.addProperty("CertType",MapMemoryObjectTypes.mapMemoryObjectTypeToCbbObjectType(iter.next().getType()));			
		}
		final JsonArray certificateContainers = new JsonArray();
		iter = pCertificates.iterator();
		while(iter.hasNext()){
			final CertMemoryObject cert = iter.next();
			JsonObject certificateContainer = new JsonObject();
			certificateContainer.addProperty("CertificateContainer", cert.getSerializedCertificate());
			// DiagAddr is written as the integer offset, the same form that is read back into a
			// DiagAddress from the response.
			certificateContainer.addProperty("DiagAddr",cert.getEcu().getDiagAddress().getOffsetAsInt());
			certificateContainer.addProperty("BaseVariant",cert.getEcu().getBaseVariant());
			certificateContainers.add(certificateContainer);
		}
		jsonObject.add("CertificateContainers", certificateContainers);
		return jsonObject.toString();
	}
	
	/**
	 * Each BindingContainer becomes one CertCalculatedObject. Its memory object has the given
	 * output type, the ECU built from DiagAddr and BaseVariant, and the container string as
	 * payload. Detailed statuses become a name-to-status map in which a repeated name keeps the
	 * last value. A null container list yields an empty set.
	 */
	@Override
	public Set<CertCalculatedObject> convertJsonResultToInternalObject(JsonResponse pJsonResponse, 
			CertMemoryObjectType pOutputCertMemoryObjectType){
		Set<CertCalculatedObject> result = new HashSet<CertCalculatedObject>();
		if(pJsonResponse.getBindingContainers() != null){
			for (BindingContainer container : pJsonResponse.getBindingContainers()) {
				Map<String, CertCalculationDetailedStatus> map = new HashMap<String, CertCalculationDetailedStatus>();
				// Status is checked before getOverall is called on it, so a missing status raises
				// the descriptive error rather than a NullPointerException.
				checkForNullObject(container.getStatus(), "Status"); 
				checkForNotInitializedIntValue(container.getStatus().getOverall(), "Overall"); 
				// A missing Detailed list is allowed and leaves the map empty, unlike a missing
				// Status.
				if(container.getStatus().getDetailed() != null){
					for (Detailed det : container.getStatus().getDetailed()) {
						checkForNullObject(det, "Detailed"); 
						checkForNullObject(det.getName(), "Detailed.Name"); 						
						checkForNotInitializedIntValue(det.getStatus(), "Detailed.Status"); 
						map.put(det.getName(), CertCalculationDetailedStatus.forValue(det.getStatus()));
					}
				}
				checkForNotInitializedIntValue(container.getDiagAddr(), "DiagAddr");
				DiagAddress diagaddress = new DiagAddress(container.getDiagAddr());				
				String basename = container.getBaseVariant();
				checkForNullObject(basename, "BaseVariant");
				CertCalculatedObject c = new CertCalculatedObject(new CertMemoryObject(
						new ECUIdentifier(diagaddress, basename), pOutputCertMemoryObjectType, container.getBindingContainer()),
						CertCalculationOverallStatus.forValue(container.getStatus().getOverall()), map);
				result.add(c); 
			}
		}
		return result;
	}
	
	private static void checkForNullObject(Object pOjectToCheckForNull, String pElementName){
		if(pOjectToCheckForNull == null){
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
					new Object[]{"Retrieved CBB response is not valid. "
							+ "The element \"" + pElementName + "\" has not been supplied for one or more BindingContainers."}); 
		}
	}
	
	/**
	 * Negative numbers are reported as the element not being supplied, so zero passes for Overall,
	 * Detailed.Status and DiagAddr.
	 */
	private static void checkForNotInitializedIntValue(int pIntValueToCheck, String pElementName){
		if(pIntValueToCheck < 0){
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, 
					new Object[]{"Retrieved CBB response is not valid. "
							+ "The element \"" + pElementName + "\" has not been supplied for one or more BindingContainers."});
		}
	}
	
}
