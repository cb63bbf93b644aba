/*
 * Reads or writes the SecOC counter of each given ECU, making one PSDZ call per ECU over the
 * current PSDZ connection. Each method prints the per-ECU result through message C798 or C799 and
 * merges every returned failure into one set for the caller. An empty collection gets the C796
 * warning and yields an empty failure set.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class SecOcLogic extends AbstractCertLogic {

	public SecOcLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(SecOcLogic.class));
	}

	public Set<EcuFailureResponseCto> getSecOcCounter(Collection<ECUIdentifierCto> ecus) throws EsysException {
		if (ecus.isEmpty()) {
			printStatus("C796", null);
		}
		// Failures from all ECUs are merged into this set, so a failure equal to one already
		// collected is kept once; the returned set is never null.
		Set<EcuFailureResponseCto> allFailures = new HashSet<>();
		for (ECUIdentifierCto ecu : ecus) {
			@SuppressWarnings("unchecked")
			GenericPsdzResult<GetSecOcCounterCto> genResult = PsdzSecurityManagement.getInstance()
					.getSecOcCounter(PsdzConnection.getConnection(), ecu);
			GetSecOcCounterCto resultObject = genResult.getResultObject();
			String status = genResult.getStatus().getStringRepresentation();
			Long currentCounterValue = resultObject.getCurrentCounterValue();
			// The counter line is printed only when a value came back, so an ECU that failed
			// without a value appears only in the failure output.
			if (currentCounterValue != null) {
				printStatus(Messages.getString("C798", new Object[] { ecu, currentCounterValue, status }, 3));
			}
			Set<EcuFailureResponseCto> failures = resultObject.getFailures();
			if (failures != null && !failures.isEmpty()) {
				printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(failures));
				allFailures.addAll(failures);
			}
		}
		return allFailures;
	}

	public Set<EcuFailureResponseCto> setSecOcCounter(Collection<ECUIdentifierCto> ecus, long counterValue)
			throws EsysException {
		if (ecus.isEmpty()) {
			printStatus("C796", null);
		}
		Set<EcuFailureResponseCto> allFailures = new HashSet<>();
		// The same counterValue is written to every ECU in the collection, one PSDZ call each, and
		// a failing ECU does not stop the loop.
		for (ECUIdentifierCto ecu : ecus) {
			@SuppressWarnings("unchecked")
			GenericPsdzResult<Set<EcuFailureResponseCto>> genResult = PsdzSecurityManagement.getInstance()
					.setSecOcCounter(PsdzConnection.getConnection(), ecu, counterValue);
			String status = genResult.getStatus().getStringRepresentation();
			// The hex form is used only in the printed message; PSDZ receives the long value
			// itself.
			String hexValue = HexUtils.convertToHexStringWithLeading0x(counterValue);
			printStatus(Messages.getString("C799", new Object[] { ecu, hexValue, status }, 3));
			Set<EcuFailureResponseCto> failures = genResult.getResultObject();
			if (failures != null && !failures.isEmpty()) {
				printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(failures));
				allFailures.addAll(failures);
			}
		}
		return allFailures;
	}
}
