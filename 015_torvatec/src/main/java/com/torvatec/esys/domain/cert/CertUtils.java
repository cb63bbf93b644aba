/*
 * Static helpers for certificate handling, with no state of their own; the private constructor
 * keeps the class from being created. They collect the memory objects from a fetch result and
 * check the certificate server URL property before online requests. They turn ECU certificate
 * entries into diagnostic addresses or PSDZ identifiers according to a filter, retype memory
 * objects in place, and read the backend retry count and retry interval from properties.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CertUtils {

	private CertUtils() {
	}

	/**
	 * @return all certificates which were contained in the fetch result.
	 */
	public static Set<SecurityMemoryObjectEto> extractCertMemObjectsFromFetchResult(
			FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult) {

		// A set is used, so a memory object that is equal to one already taken from the bindings,
		// certificates or keypacks lists is kept once, and the result has no order.
		Set<SecurityMemoryObjectEto> receivedCertificateSet = new HashSet<>();

		for (SecurityCalculatedObjectCto certObject : fetchResult.getCalculatedBindings()) {
			receivedCertificateSet.add(certObject.getMemoryObject());
		}

		for (SecurityCalculatedObjectCto certObject : fetchResult.getCalculatedCertificates()) {
			receivedCertificateSet.add(certObject.getMemoryObject());
		}

		for (SecurityCalculatedObjectCto certObject : fetchResult.getCalculatedKeypacks()) {
			receivedCertificateSet.add(certObject.getMemoryObject());
		}

		return receivedCertificateSet;
	}

	/**
	 * Checks preconditions for certificate management. If something is wrong a specific exception is thrown.
	 */
	public static void checkSendRequestOnlinePreconditions() throws EsysException {
		// An empty URL list means no certificate server is configured, so the request fails with
		// C656 before the key and trust store are loaded.
		if (getURLListFromProperty().isEmpty()) {
			throw new EsysAppException("C656");
		}

		CertificateAdministration.getInstance().loadCbbKeyAndTrustStore();
	}

	public static List<String> getURLListFromProperty() {
		return PropertyManager.getURLListFromProperty("CERT_SERVER_URL_LIST", "");
	}

	/**
	 * The filter is tested inside the loop, so an unsupported filter throws only when certList has
	 * entries; an empty list returns an empty list for any filter. SECOC keeps only entries with
	 * SecOC enabled, IPSEC_ENABLED keeps only entries with IPsec enabled, and IS_CERT_ENABLED
	 * keeps every entry, in input order.
	 */
	public static List<DiagAddressCto> getDiagAdrList(List<EcuIdentifierCert> certList, EcuFilterTypeEto filter)
			throws EsysException{
		List<DiagAddressCto> list = new ArrayList<>();

		for (EcuIdentifierCert ecuCert : certList) {
			if (filter == EcuFilterTypeEto.SECOC) {
				if (ecuCert.secOcEnabled()) {
					list.add(new DiagAddressCto(ecuCert.getEcuIdentifier().getDiagnosticAddress()));
				}
			} else if (filter == EcuFilterTypeEto.IPSEC_ENABLED) {
				if (ecuCert.ipSecEnabled()) {
					list.add(new DiagAddressCto(ecuCert.getEcuIdentifier().getDiagnosticAddress()));
				}
			} else if (filter == EcuFilterTypeEto.IS_CERT_ENABLED) {
				list.add(new DiagAddressCto(ecuCert.getEcuIdentifier().getDiagnosticAddress()));
			} else {
				throw new EsysException (filter + " is not defined in the current method");
			}
		}
		return list;
	}

	/**
	 * Applies the same three filter cases as getDiagAdrList, including the throw on other filters,
	 * but returns the PSDZ identifier object built by createPsdzCtoObject instead of only the
	 * diagnostic address.
	 */
	public static List<ECUIdentifierCto> getECUIdentifierList(final List<EcuIdentifierCert> certList,
			final EcuFilterTypeEto filter) throws EsysException {
		List<ECUIdentifierCto> list = new ArrayList<>();
		for (EcuIdentifierCert ecuCert : certList) {
			if (filter == EcuFilterTypeEto.SECOC) {
				if (ecuCert.secOcEnabled()) {
					list.add(ecuCert.getEcuIdentifier().createPsdzCtoObject());
				}
			} else if (filter == EcuFilterTypeEto.IPSEC_ENABLED) {
				if (ecuCert.ipSecEnabled()) {
					list.add(ecuCert.getEcuIdentifier().createPsdzCtoObject());
				}
			} else if (filter == EcuFilterTypeEto.IS_CERT_ENABLED) {
				list.add(ecuCert.getEcuIdentifier().createPsdzCtoObject());
			} else {
				throw new EsysException(filter + " is not defined in the current method");
			}
		}
		return list;
	}

	/**
	 * Sets the memoryObjectType of every Security Memory Object in certMemoryObjects to memoryObjectType.
	 */
	public static void updateCertMemoryObjects(Set<SecurityMemoryObjectEto> certMemoryObjects,
			SecurityMemoryObjectTypeEto memoryObjectType) {
		// The objects are changed in place, so every holder of these same instances sees the new
		// type.
		for (SecurityMemoryObjectEto certObject : certMemoryObjects) {
			certObject.setType(memoryObjectType);
		}
	}

	/**
	 * Gets the number of backend connection retries, based on the property file key.
	 * 
	 * @return number of retries building the backend connection.
	 */
	public static int getRetries() {
		// The default is 1 when the property is not set; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		String pRetriesString = PropertyManager.getProperty("BACKEND_CONNECTION_RETRIES", "1");
		return Integer.parseInt(pRetriesString);
	}

	/**
	 * @return time between retries creating the backend connection.
	 */
	public static int getTimeBetweenRetries() {
		// The default is 20000. FetchResultCertCalculationLogic divides this value by 1000 to get
		// its number of one-second polls, so it is read as milliseconds there.
		String timeBetweenRetriesString = PropertyManager.getProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES", "20000");
		return Integer.parseInt(timeBetweenRetriesString);
	}
}
