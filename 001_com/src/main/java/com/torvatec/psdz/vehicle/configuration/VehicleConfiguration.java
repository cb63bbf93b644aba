/*
 * Reads the vehicle configuration through the VCM jobs, the link pool and the vehicle
 * specification, and converts each MVT result into an SVT with the mapping converter. Target data
 * comes from the VCM as SVT_SOLL; actual data is generated from the vehicle for a given ECU list.
 * Exchanged ECUs are found by comparing serial numbers read from the VCM and from the vehicle.
 * Added ECUs are the ECU ids present in the functional actual SVT but not in the target.
 */
package com.torvatec.psdz.vehicle.configuration;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationBCI;
import com.torvatec.psdz.vehicle.configuration.jobs.SerialNumbersItem;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VehicleConfiguration implements VehicleConfigurationBCI {

	/*
	 * (non-Javadoc) This class provides an API for a easy interaction with a vehicle configuration
	 */

	private final LinkPoolBCI mLinkPool;
	private final MischverbauConverterBCI mMVBMappings;
	private final VCMJobsBCI mVCMJobs;
	private final VehicleSpecification mVehicleSpecification;


	public VehicleConfiguration(VCMJobsBCI pVCMJobs, LinkPoolInternalBCI pLinkPool,
			MischverbauConverterBCI pMappings, VehicleSpecification pVehicleSpecification) {
		mVCMJobs = pVCMJobs;
		mLinkPool = pLinkPool;
		mMVBMappings = pMappings;
		mVehicleSpecification = pVehicleSpecification;
	}

	/**
	 * Returns, in the first list's order, the diag address of each first-list item whose serial
	 * matches no serial in the second list. The loops are nested, so the cost grows with the
	 * product of the two list sizes.
	 */
	private static List<DiagAddress> removeSecondFromFirst(List<SerialNumbersItem> pSerialsFirst,
			List<SerialNumbersItem> pSerialsSecond) {
		boolean isInList = false;
		List<DiagAddress> result = new ArrayList<>();
		for (SerialNumbersItem serialFirst : pSerialsFirst) {
			isInList = false;
			for (SerialNumbersItem serialSecond : pSerialsSecond) {
				if (serialFirst.getSerial().equals(serialSecond.getSerial())) {
					isInList = true;
				}
			}
			if (!isInList) {
				result.add(serialFirst.getDiagAddress());
			}
		}
		return result;
	}

	/**
	 * Vehicle serials missing from the VCM take priority; VCM serials missing from the vehicle are
	 * returned only when there are none. Example: vehicle {A, B} with VCM {A, B, C} gives C's
	 * address, while vehicle {A, X} with VCM {A, B, C} gives only X's, and B and C are not
	 * reported.
	 */
	static List<DiagAddress> requestExchangedEcus(List<SerialNumbersItem> pSerialsFromVehicle,
			List<SerialNumbersItem> pSerialsFromVcm) {

		List<DiagAddress> changes = removeSecondFromFirst(pSerialsFromVehicle, pSerialsFromVcm);
		if (changes.isEmpty()) {
			// if no ECU-Changes are found and in case of more vcm ECUs than vehicle's ECUs
			changes.addAll(removeSecondFromFirst(pSerialsFromVcm, pSerialsFromVehicle));
		}
		return changes;
	}

	@Override
	public List<DiagAddress> getExchangedECUList() {
		// vcmSeriennummerSGL
		List<SerialNumbersItem> serialNumbersVCM = mVCMJobs.readSerialNumbersFromVcm();
		// fahrzeugSeriennummerSGL
		SVT svtSoll = requestSVTSollFromVcm();
		// Vehicle serials are read only for the ECUs of the VCM target SVT, so ECUs outside it
		// take no part in the comparison.
		final List<SerialNumbersItem> serialNumbersVehicle = mVCMJobs.readSerialNumbersFromVehicle(ECUs.getEcuIds(svtSoll.getECUList()));

		return requestExchangedEcus(serialNumbersVehicle, serialNumbersVCM);

	}

	@Override
	public Set<ECUIdentifier> requestEcusAddedSinceLastSavedSVTSoll() {
		// The target ids also serve as the installed list for the functional read. Example: target
		// {1, 2} and actual {1, 2, 3} give {3}; ids found only in the target are not reported.
		Set<ECUIdentifier> soll = ECUs.getEcuIds(requestSVTSollFromVcm().getECUList());
		Set<ECUIdentifier> ist = ECUs.getEcuIds(requestSVTIstFunctional(soll).getECUList());

		Set<ECUIdentifier> added = new HashSet<>(ist);
		added.removeAll(soll);
		return added;
	}

	private StandardMVT requestMVT(Collection<ECUIdentifier> pInstalledECUList) {
		Precondition.notNull(pInstalledECUList, "InstalledECUList");

		final StandardMVT standardMVT = mVCMJobs.generateConfigFromVehicle(pInstalledECUList);
		mVehicleSpecification.fillECUs(standardMVT.getECUs(), false);

		return standardMVT;
	}

	/**
	 * Uses the VCM when the link pool has that system function. Otherwise it generates from the
	 * vehicle with an empty ECU list, and the version then plays no part beyond the checks.
	 */
	private StandardMVT requestMVT(SVTVersion pSVTVersion) {
		Precondition.notNull(pSVTVersion, "SVTVersion");
		Precondition.check(pSVTVersion != SVTVersion.SVT_UNKNOWN, "SVTVersion must not be unknown");
		if (mLinkPool.doesSystemFunctionExist(SystemFunction.VCM)) {
			return mVCMJobs.requestMVTfromVCM(pSVTVersion);
		}
		return requestMVT(Collections.emptyList());
	}


	@Override
	public SVT requestSVT(SVTVersion pSVTVersion) {
		Precondition.notNull(pSVTVersion, "SVT");

		final StandardMVT mvt = requestMVT(pSVTVersion);

		final SVT svt = mMVBMappings.mapMVTtoSVT(mvt);

		return svt;
	}

	@Override
	public SVT requestSVTIstFunctional(Collection<ECUIdentifier> pInstalledECUList) {
		final StandardMVT mvt = requestMVT(pInstalledECUList);
		final SVT svt = mMVBMappings.mapMVTtoSVT(mvt);
		// The MVT's ECUs were filled with false inside requestMVT; the mapped SVT's ECUs are
		// filled again here with true.
		mVehicleSpecification.fillECUs(svt.getECUList(), true);
		return svt;
	}


	/**
	 * Unlike requestMVT(SVTVersion), asks the VCM without checking for the VCM system function,
	 * and fills no ECUs after mapping.
	 */
	private SVT requestSVTSollFromVcm() {
		final MVT resultMVT = mVCMJobs.requestMVTfromVCM(SVTVersion.SVT_SOLL);
		return mMVBMappings.mapMVTtoSVT(resultMVT);
	}
}
