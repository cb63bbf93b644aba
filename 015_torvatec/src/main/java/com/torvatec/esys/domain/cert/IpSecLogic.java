/*
 * Activates, deactivates or locks IPsec for a set of ECUs through PSDZ security management over
 * the current PSDZ connection. Each public method prints a heading and warns with C797 when the
 * set is empty, but calls PSDZ anyway. It then hands the result to one shared handler, which
 * prints each successful ECU with its status code, the formatted failures and the overall status.
 * The handler returns the failure set taken from the result.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuStatusCodeEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class IpSecLogic extends AbstractCertLogic {

	public IpSecLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(IpSecLogic.class));
	}

	public Set<EcuFailureResponseCto> activateIPSecECUs(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		printStatus("IPsec activation");

		// An empty set only causes a warning; the PSDZ call below is still made with it.
		if (ecuSet.isEmpty()) {
			printStatus("C797", null);
		}

		@SuppressWarnings("unchecked")
		GenericPsdzResult<IPSecEcuResultCto> genResult = PsdzSecurityManagement.getInstance()
				.activateIPSecECUs(PsdzConnection.getConnection(), svt, ecuSet);

		return handleGenericResult(genResult);
	}

	public Set<EcuFailureResponseCto> deactivateIPSecECUs(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		printStatus("IPsec deactivation");

		if (ecuSet.isEmpty()) {
			printStatus("C797", null);
		}

		@SuppressWarnings("unchecked")
		GenericPsdzResult<IPSecEcuResultCto> genResult = PsdzSecurityManagement.getInstance()
				.deactivateIPSecECUs(PsdzConnection.getConnection(), svt, ecuSet);
		return handleGenericResult(genResult);
	}

	/**
	 * Locks IPsec for the given ECUs of the connected vehicle.
	 */
	public Set<EcuFailureResponseCto> lockIpSec(SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		printStatus("IPsec locking");

		if (ecuSet.isEmpty()) {
			printStatus("C797", null);
		}

		@SuppressWarnings("unchecked")
		GenericPsdzResult<IPSecEcuResultCto> genResult = PsdzSecurityManagement.getInstance()
				.lockIPSecECUs(PsdzConnection.getConnection(), svt, ecuSet);
		return handleGenericResult(genResult);
	}

	/**
	 * The result object is read without a null check. The success map is only printed, and the
	 * failure set is returned exactly as PSDZ gave it, so callers can receive null or an empty set
	 * when nothing failed.
	 */
	private Set<EcuFailureResponseCto> handleGenericResult(GenericPsdzResult<IPSecEcuResultCto> genericResult) {
		String status = genericResult.getStatus().getStringRepresentation();
		IPSecEcuResultCto resultObject = genericResult.getResultObject();

		Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> ipSecSuccessEcus = resultObject.getIpSecSuccessEcus();

		for (Map.Entry<ECUIdentifierCto, IPSecEcuStatusCodeEto> entry : ipSecSuccessEcus.entrySet()) {
			ECUIdentifierCto ecu = entry.getKey();
			IPSecEcuStatusCodeEto ipSecStatus = entry.getValue();
			printStatus(ecu + " " + ipSecStatus);
		}

		Set<EcuFailureResponseCto> failures = resultObject.getIpSecFailureEcus();

		// The failures are formatted and printed only when there is at least one, but the overall
		// status is printed in every case.
		if (failures != null && !failures.isEmpty()) {
			printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(failures));
		}

		printStatus(status);

		return failures;
	}
}
