/*
 * Routes each VCM facade request for a connection to per-session services fetched from the
 * Registry (the Programmer, the VCM jobs and the vehicle configuration), keyed by the connection's
 * session data. Each public operation first rejects a null connection and null arguments. Many
 * then ask the Programmer whether the vehicle has a VCM and take either the VCM path, a config-ECU
 * path, or throw a PSdZSystemException when no other path exists. SVT and exchanged-ECU reads hold
 * the programming target lock around the read and release it in a finally block. The only instance
 * state is the injected Mischverbau converter, used to map IStufe references and to turn an SVT
 * into an MVT.
 */
package com.torvatec.psdz.vcm.facade;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VCMVersionsInfo;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.vcm.spec.VcmBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationBCI;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no per-call state; every method repeats the Registry lookups, so each call works with
 * whatever services are registered for that session at that moment.
 */
public class VCMImpl implements VcmBCI{

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Used only by requestIStufe on the path without a VCM and by writeSVT.
	 */
	private final MischverbauConverterBCI mMischverbauConverterBCI;

	/**
	 * The Registry key is the connection's session data, which is null for a null connection, so
	 * public methods check the connection before reaching this lookup.
	 */
	private static Programmer getProgrammer(ConnectionInternal pConnection) {
		return Registry.getInstance().get(Programmer.class, getConnectionSessionData(pConnection));
	}

	private static VCMJobsBCI getVCMJobs(ConnectionInternal pConnection) {
		return Registry.getInstance().get(VCMJobsBCI.class, getConnectionSessionData(pConnection));
	}

	private static VehicleConfigurationBCI getVehicleConfiguration(ConnectionInternal pConnection) {
		return Registry.getInstance().get(VehicleConfigurationBCI.class, getConnectionSessionData(pConnection));
	}

	/**
	 * @param pMischverbauConverterBCI MischverbauConverterBCI
	 */
	public VCMImpl(MischverbauConverterBCI pMischverbauConverterBCI) {
		this.mMischverbauConverterBCI = pMischverbauConverterBCI;
	}

	@Override
	public void generateListOfSerialNoInVCM(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		// No VCM check or version check here; the request goes straight to the VCM jobs service.
		getVCMJobs(pConnection).systemFunction_generateListOfSerialNoInVCM();
	}

	@Override
	public void generateSVTIst(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		pConnection.getAccessLinkToMasterGateway().getBusName();
		// On a VCM at SP25 or later this operation is refused before any vehicle access; the
		// exception is logged at trace level first, so its message, with the operation name and
		// the VCM host ECU identifier, reaches the log.
		if (isVcmAtLeastSp25(pConnection) == true) {
			PSdZSystemException exception = new PSdZSystemException(PSdZErrorCodes.OPERATION__NOT_SUPPORTED_BY__, new Object[] { "generateSVTIst", getVcmHostEcuIdentifier(pConnection) });
			S_LOGGER.trace(exception.getMessage());
			throw exception;
		}

		// Without a VCM there is no other way to build the SVT, so the call fails with a dedicated
		// error code.
		if (getProgrammer(pConnection).hasVCM()) {
			getProgrammer(pConnection).systemFunction_generateSVTist();
		} else {
			throw new PSdZSystemException(PSdZErrorCodes.NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
	}

	@Override
	public List<DiagAddress> getExchangedECUList(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		// Same SP25 refusal as generateSVTIst, with this operation's name in the message.
		if (isVcmAtLeastSp25(pConnection) == true) {
			PSdZSystemException exception = new PSdZSystemException(PSdZErrorCodes.OPERATION__NOT_SUPPORTED_BY__, new Object[] { "getExchangedECUList", getVcmHostEcuIdentifier(pConnection) });
			S_LOGGER.trace(exception.getMessage());
			throw exception;
		}

		// The lock is taken before the try, so the finally block's unlock runs only once locking
		// has succeeded; after that it runs whether the read returns or throws.
		getProgrammer(pConnection).lockProgrammingTarget();
		try {
			return getVehicleConfiguration(pConnection).getExchangedECUList();
		} catch (PSdZRuntimeException e) {
			throw e;
		} finally {
			getProgrammer(pConnection).unlockProgrammingTarget();
		}
	}

	@Override
	public StandardFA requestFA(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		// Without a VCM the FA is read from the config ECU instead, so callers get a StandardFA
		// either way.
		if (getProgrammer(pConnection).hasVCM()) {
			return getVCMJobs(pConnection).systemFunction_requestFAfromVCM();
		} else {
			return getProgrammer(pConnection).systemFunction_requestFAFromConfigECU();
		}
	}

	@Override
	public FA requestFAFromBackup(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		// No hasVCM check; the request always goes to the VCM jobs service.
		return getVCMJobs(pConnection).systemFunction_requestFAfromVCMBackup();
	}

	@Override
	public StandardFP requestFP(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		// Unlike requestFA, there is no config-ECU source for the FP, so without a VCM this fails.
		if (getProgrammer(pConnection).hasVCM()) {
			return getVCMJobs(pConnection).systemFunction_requestFPfromVCM();
		} else {
			throw new PSdZSystemException(PSdZErrorCodes.READING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
	}

	@Override
	public String requestIStufe(ConnectionInternal pConnection, IStufeType pIStufeType) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeType, "IStufeVersion");
		// UNKNOWN is rejected before any vehicle access, so the final throw below can only be
		// reached by a type other than CURRENT, LAST or SHIPMENT.
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		if (getProgrammer(pConnection).hasVCM()) {
			// The VCM job result is returned as its string form.
			return getVCMJobs(pConnection).systemFunction_requestIStufefromVCM(pIStufeType).toString();
		}
		// Reads all three references from the config ECU in one call, then picks one by type and
		// maps it with the connection's target selector; for example, LAST maps getIStufeLast().
		IStufeReferences istufeRefs = getProgrammer(pConnection).systemFunction_requestIStufeFromConfigECU();
		TargetSelector target = pConnection.getTargetSelector();
		if (pIStufeType == IStufeType.CURRENT)
			return this.mMischverbauConverterBCI.mapReferenceToIStufe(target, istufeRefs.getIStufeCurrent());
		if (pIStufeType == IStufeType.LAST)
			return this.mMischverbauConverterBCI.mapReferenceToIStufe(target, istufeRefs.getIStufeLast());
		if (pIStufeType == IStufeType.SHIPMENT)
			return this.mMischverbauConverterBCI.mapReferenceToIStufe(target, istufeRefs.getIStufeShip());
		throw new PSdZSystemException(PSdZErrorCodes.INVALID_ISTUFE_VERSION);
	}

	@Override
	public String requestIStufeFromBackup(ConnectionInternal pConnection, IStufeType pIStufeType) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeType, "IStufeVersion");
		// Unlike requestIStufe, an UNKNOWN type is not rejected here and is handed to the backup
		// job as given.
		return getVCMJobs(pConnection).systemFunction_requestIStufefromVCMBackup(pIStufeType).toString();
	}

	@Override
	public IStufenTriple requestIStufen(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		return getVCMJobs(pConnection).systemFunction_requestIStufenFromVCM();
	}

	@Override
	public IStufenTriple requestIStufenFromBackup(ConnectionInternal pConnection) throws PSdZVehicleResponseWrongException {
		Precondition.notNull(pConnection, "Connection");
		// Reads the backup through the Programmer, not through the VCM jobs service, and may throw
		// the checked vehicle-response exception.
		return getProgrammer(pConnection).systemFunction_requestIStufenFromVCMBackup();
	}

	@Override
	public SVT requestSVT(ConnectionInternal pConnection, SVTVersion pSVTVersion) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pSVTVersion, "SVTVersion");
		// Same lock pattern as getExchangedECUList: the lock is taken before the try and released
		// in finally.
		getProgrammer(pConnection).lockProgrammingTarget();
		try {
			return getVehicleConfiguration(pConnection).requestSVT(pSVTVersion);
		} finally {
			getProgrammer(pConnection).unlockProgrammingTarget();
		}
	}

	@Override
	public String requestVINFromBackup(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		return getProgrammer(pConnection).systemFunction_requestVINfromBackup();
	}

	@Override
	public String requestVINFromMaster(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		return getProgrammer(pConnection).systemFunction_requestVINfromMaster();
	}

	@Override
	public VCMVersionsInfo requestVCMVersionsInfo(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		return getVCMJobs(pConnection).systemFunction_requestVCMVersionsInfo();
	}

	@Override
	public VINSyncStatus updateVINFromMaster(ConnectionInternal pConnection) {
		Precondition.notNull(pConnection, "Connection");
		return getProgrammer(pConnection).systemFunction_updateVINFromMaster();
	}

	@Override
	public void writeFA(ConnectionInternal pConnection, StandardFA pStandardFA) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardFA, "FA");
		// Mirrors requestFA: with a VCM the FA goes to the VCM, otherwise to the config ECU.
		if (getProgrammer(pConnection).hasVCM())
			getProgrammer(pConnection).systemFunction_writeFAtoVCM(pStandardFA);
		else
			getProgrammer(pConnection).systemFunction_writeFAToConfigECU(pStandardFA, "dummy");
	}

	@Override
	public void writeFAToBackup(ConnectionInternal pConnection, StandardFA pStandardFA) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardFA, "FA");
		// No hasVCM check; the FA is always sent to the VCM backup.
		getProgrammer(pConnection).systemFunction_writeFAtoVCMBackup(pStandardFA);
	}

	@Override
	public void writeFP(ConnectionInternal pConnection, StandardFP pStandardFP) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardFP, "FP");
		// Mirrors requestFP: there is no config-ECU target for the FP.
		if (getProgrammer(pConnection).hasVCM())
			getProgrammer(pConnection).systemFunction_writeFPtoVCM(pStandardFP);
		else
			throw new PSdZSystemException(PSdZErrorCodes.WRITING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
	}

	@Override
	public void writeIStufe(ConnectionInternal pConnection, IStufeType pIStufeType, String pIStufe) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeType, "IStufeVersion");
		Precondition.notNull(pIStufe, "pIStufe");
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		// Only the VCM path checks the IStufe format; the config-ECU path stores the given string
		// without that check.
		if (getProgrammer(pConnection).hasVCM()) {
			if (IStufeHelper.isValidIStufe(pIStufe))
				getProgrammer(pConnection).systemFunction_writeIStufetoVCM(pIStufeType, pIStufe);
			else
				throw new PSdZArgumentException(PSdZErrorCodes.FORMAT_OF_THE_ISTUFE_MUST_BE_ABCD_EF_GH_IJK);
		} else {
			// The config ECU takes all three levels in one write, so the current references are
			// read, one is replaced by type, and all three are written back; for example, writing
			// LAST keeps CURRENT and SHIPMENT as read.
			IStufeReferences istufeRefs = getProgrammer(pConnection).systemFunction_requestIStufeFromConfigECU();
			if (pIStufeType == IStufeType.CURRENT) {
				istufeRefs.setIStufeCurrent(pIStufe);
			} else if (pIStufeType == IStufeType.LAST) {
				istufeRefs.setIStufeLast(pIStufe);
			} else if (pIStufeType == IStufeType.SHIPMENT) {
				istufeRefs.setIStufeShip(pIStufe);
			} else {
				throw new PSdZSystemException(PSdZErrorCodes.INVALID_ISTUFE_VERSION);
			} 
			// If any of the three levels is null after the replacement, the write is aborted
			// before the ECU is touched.
			if (istufeRefs.getIStufeCurrent() == null)
				throw new PSdZArgumentException(PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL); 
			if (istufeRefs.getIStufeLast() == null)
				throw new PSdZArgumentException(PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL); 
			if (istufeRefs.getIStufeShip() == null)
				throw new PSdZArgumentException(PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);

			// Arguments go in the order current, last, shipment, unlike writeIStufen's shipment,
			// last, current.
			getProgrammer(pConnection).systemFunction_writeIStufetoConfigECU(istufeRefs.getIStufeCurrent(),
					istufeRefs.getIStufeLast(), istufeRefs.getIStufeShip(), "dummy");
		}
	}

	@Override
	public void writeIStufen(ConnectionInternal pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeShipment, "IStufeShipment");
		Precondition.notNull(pIStufeLast, "IStufeLast");
		Precondition.notNull(pIStufeCurrent, "IStufeCurrent");
		// No hasVCM check and no format check; the three strings are passed on in shipment, last,
		// current order.
		getProgrammer(pConnection).systemFunction_writeIStufenToVCM(pIStufeShipment, pIStufeLast, pIStufeCurrent);
	}

	@Override
	public void writeIStufenToBackup(ConnectionInternal pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeShipment, "IStufeShipment");
		Precondition.notNull(pIStufeLast, "IStufeLast");
		Precondition.notNull(pIStufeCurrent, "IStufeCurrent ");
		// Same as writeIStufen but aimed at the VCM backup, also without a format check.
		getProgrammer(pConnection).systemFunction_writeIStufenToVCMBackup(pIStufeShipment, pIStufeLast, pIStufeCurrent);
	}

	@Override
	public void writeIStufeToBackup(ConnectionInternal pConnection, IStufeType pIStufeType, String pIStufe) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeType, "IStufeVersion");
		Precondition.notNull(pIStufe, "IStufe");
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		// Unlike writeIStufen, this single-level backup write validates the format first, and the
		// backup call takes the string before the type.
		if (IStufeHelper.isValidIStufe(pIStufe))
			getProgrammer(pConnection).systemFunction_writeIStufetoVCMBackup(pIStufe, pIStufeType);
		else
			throw new PSdZArgumentException(PSdZErrorCodes.FORMAT_OF_THE_ISTUFE_MUST_BE_ABCD_EF_GH_IJK);
	}

	@Override
	public void writeSVT(ConnectionInternal pConnection, StandardSVT pStandardSVT) {
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardSVT, "SVT");
		// Fetched once and reused, so every step of this write uses the same Programmer instance.
		Programmer programmer = getProgrammer(pConnection);
		// The SVT updater is looked up per session in the same way as the other services.
		SVTUpdater svtUpdater = Registry.getInstance().get(SVTUpdater.class, getConnectionSessionData(pConnection));
		if (programmer.hasVCM()) {
			// The version the VCM reports drives both steps: at 6 or above topology data is first
			// applied to the SVT (for example 6 applies it, 5 skips it), and the same number is
			// passed to the MVT write.
			int supportedSVTVersion = programmer.systemFunction_requestSupportedSVTVersionFromVCM();
			if (supportedSVTVersion >= 6)
				svtUpdater.applyTopologyInformationToSvt(pStandardSVT);
			// The converter may return null for an SVT it cannot map; that is rejected before
			// anything is written.
			MVT mvt = this.mMischverbauConverterBCI.mapSVTtoMVT(pStandardSVT);
			if (mvt == null)
				throw new PSdZArgumentException(PSdZErrorCodes.MVT_MUST_NOT_BE_NULL);
			programmer.systemFunction_writeMVTtoVCM(mvt, supportedSVTVersion, true);
		} else {
			throw new PSdZSystemException(PSdZErrorCodes.WRITING_SVT_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
	}

	/**
	 * Returns null for a null connection instead of throwing, which leaves the null check to the
	 * public methods.
	 */
	private static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
		ConnectionSessionData connectionSessionData = null;
		if (pConnection != null)
			connectionSessionData = pConnection.getConnectionSessionData();
		return connectionSessionData;
	}

	private boolean isVcmAtLeastSp25(ConnectionInternal pConnection) {
		// Asked anew on every call; the result is not cached in this class.
		return getVCMJobs(pConnection).isVcmAtLeastSp25();
	}

	private ECUIdentifier getVcmHostEcuIdentifier(ConnectionInternal pConnection) {
		return getVCMJobs(pConnection).getVcmHostEcuIdentifier();
	}
}
