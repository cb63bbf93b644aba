/*
 * Carries out vehicle-configuration reads and writes (FA, FP, I-Stufe, SVT, VIN, ECU lists) on a
 * Connection by dispatching to services per connection. Methods fetch Programmer, VCMJobsBCI,
 * VehicleConfigurationBCI or SVTUpdater from the Registry, keyed by the connection's
 * ConnectionSessionData. Many methods branch on Programmer.hasVCM(). With a VCM they call VCM
 * system functions; without one they either fall back to config-ECU functions (FA, I-Stufe) or
 * throw a PSdZRuntimeException. The only instance state is the MischverbauConverterBCI given to
 * the constructor, which maps I-Stufe references and converts SVTs to MVTs.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.VCMInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VCMImpl implements VCMInternal
{

	
	
	// HINT: If an instance of Programmer will be needed more than once, then
	//       it should be stored in the Connection-object. Only to minimize the
	//       amount of all defined helper methods.
	private static Programmer getProgrammer(final Connection pConnection)
	{
		// Nothing is kept here: every call asks the Registry again, so methods below that call
		// getProgrammer twice do two lookups.
		return Registry.getInstance().get(Programmer.class,
				getConnectionSessionData(pConnection));
	}
	
	
	
	
	/**
	 * Registry lookup of the VCM job service for this connection's session data, repeated on each
	 * call.
	 */
	private static VCMJobsBCI getVCMJobs(final Connection pConnection)
	{
		return Registry.getInstance().get(VCMJobsBCI.class,
				getConnectionSessionData(pConnection));
	}
	
	
	
	
	/**
	 * Registry lookup of the vehicle-configuration service for this connection's session data,
	 * repeated on each call.
	 */
	private static VehicleConfigurationBCI getVehicleConfiguration(final Connection pConnection)
	{
		return Registry.getInstance().get(VehicleConfigurationBCI.class,
				getConnectionSessionData(pConnection));
	}

	
	
	
	
	/**
	 * Used in the config-ECU branch of requestIStufe to turn stored references into I-Stufe
	 * strings, and in writeSVT to build the MVT.
	 */
	private final MischverbauConverterBCI mMischverbauConverterBCI;
	
	
	
	
	

	
	
	
	public VCMImpl(final MischverbauConverterBCI pMischverbauConverterBCI)
	{
		mMischverbauConverterBCI = pMischverbauConverterBCI;
	}

	
	
	
	public void clearSVTSoll(final Connection pConnection)
	{
		// Writes an empty StandardSVT without asking for the serial-number list. It therefore
		// shares writeSVT's VCM requirement, and its topology step when the VCM supports version 6
		// or higher.
		writeSVT(pConnection, new StandardSVT(), false);
	}

	
	
	
	
	@Override
	public void generateListOfSerialNoInVCM(Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		getVCMJobs(pConnection).systemFunction_generateListOfSerialNoInVCM();
	}
	
	
	
	

	
	@Override
	public void generateSVTIst(final Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		// There is no config-ECU fallback here: without a VCM the call always throws.
		if(getProgrammer(pConnection).hasVCM())
		{
			getProgrammer(pConnection).systemFunction_generateSVTist();
		}
		else
		{
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
		
	}

	
	
	
	
	
	@Override
	public List<DiagAddress> getAddedECUList(Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		
		// The same lookup as getVehicleConfiguration, written out inline.
		final VehicleConfigurationBCI vehicleConfiguration =
				Registry.getInstance().get(VehicleConfigurationBCI.class,
						getConnectionSessionData(pConnection));
		
		final List<DiagAddress> addedECUs = new ArrayList<DiagAddress>();
		
		final Set<ECUIdentifier> newEcus = vehicleConfiguration.requestEcusAddedSinceLastSavedSVTSoll();
		
		// Only the diagnostic address of each added ECU is kept, in the set's iteration order; an
		// empty set gives an empty list.
		for (ECUIdentifier ecuIdentifier : newEcus){
			addedECUs.add(ecuIdentifier.getDiagAddress());
		}
		
		return addedECUs;
	}
	
	
	
	
	@Override
	public List<DiagAddress> getExchangedECUList(Connection pConnection)
	{
		Precondition.notNull(pConnection, "Connection");
		
		// The lock is taken before the try, so the finally only releases a lock that was acquired;
		// if locking throws, no unlock is tried. The catch rethrows unchanged, so the flow matches
		// a plain try/finally.
		getProgrammer(pConnection).lockProgrammingTarget();
		try {
			final VehicleConfigurationBCI vehicleConfigurationBCI = getVehicleConfiguration(pConnection);
			return vehicleConfigurationBCI.getExchangedECUList();
		} catch(PSdZRuntimeException e) {
			// TODO: Log exception
			throw e;
		} finally {
			getProgrammer(pConnection).unlockProgrammingTarget();
		}
	}
	

	
	
	
	
	@Override
	public StandardFA requestFA(final Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		// With a VCM the FA comes from the VCM job service; without one it is read from the
		// configuration ECU through the Programmer.
		if(getProgrammer(pConnection).hasVCM())
		{
			return getVCMJobs(pConnection).systemFunction_requestFAfromVCM();
		} else {
			return getProgrammer(pConnection).systemFunction_requestFAFromConfigECU();
		}
	}
	

	
	
	@Override
	public FA requestFAFromBackup(Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		// No hasVCM check: the backup FA is always requested from the VCM job service.
		return getVCMJobs(pConnection).systemFunction_requestFAfromVCMBackup();
	}
	

	
	
	
	@Override
	public StandardFP requestFP(final Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		if (getProgrammer( pConnection).hasVCM()) {
			return getVCMJobs(pConnection).systemFunction_requestFPfromVCM();
		} else {
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.READING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
	}
	

	
	
	
	@Override
	public String requestIStufe(final Connection pConnection, final IStufeType pIStufeType)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeType,"IStufeVersion");
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		
		if(getProgrammer(pConnection).hasVCM())
		{
			// The VCM job's result is turned into the returned string through toString.
			return getVCMJobs(pConnection).systemFunction_requestIStufefromVCM(pIStufeType).toString();
		}
		else
		{
			// Config-ECU vehicles hold references for all three I-Stufen. The requested one is
			// picked and mapped to an I-Stufe string by the converter, using the connection's
			// target selector.
			final IStufeReferences istufeRefs = getProgrammer(pConnection).systemFunction_requestIStufeFromConfigECU();
			final TargetSelector target = pConnection.getTargetSelector();
			
			if (pIStufeType == IStufeType.CURRENT) {
				
				return mMischverbauConverterBCI.mapReferenceToIStufe(target,
						istufeRefs.getIStufeCurrent());
				
			} else if (pIStufeType == IStufeType.LAST) {
				
				return mMischverbauConverterBCI.mapReferenceToIStufe(target,
						istufeRefs.getIStufeLast());
				
			} else if (pIStufeType == IStufeType.SHIPMENT) {
				
				return mMischverbauConverterBCI.mapReferenceToIStufe(target,
						istufeRefs.getIStufeShip());
			}
			
			// HINT: The if¹s above are complete and there is the preconditions.
			//       So, the exception below should never occur.
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.INVALID_ISTUFE_VERSION);
		}
	}
	
	
	
	
	@Override
	public String requestIStufeFromBackup(Connection pConnection, final IStufeType pIStufeType)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeType,"IStufeVersion");
		// Unlike requestIStufe, UNKNOWN is not rejected here and there is no hasVCM branch; the
		// type goes straight to the VCM backup job.
		return getVCMJobs(pConnection).systemFunction_requestIStufefromVCMBackup(pIStufeType).toString();
	}
	

	
	
	@Override
	public IStufenTriple requestIStufen(final Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		// Reads the triple from the VCM job service; the backup variant below goes through the
		// Programmer instead.
		return getVCMJobs(pConnection).systemFunction_requestIStufenFromVCM();
	}

	
	
	
	@Override
	public IStufenTriple requestIStufenFromBackup(final Connection pConnection)throws PSdZVehicleResponseWrongException
	{
		Precondition.notNull(pConnection,"Connection");
		return getProgrammer(pConnection).systemFunction_requestIStufenFromVCMBackup();
	}
	

	
	
	
    @Override
    public SVT requestSVT(Connection pConnection, SVTVersion pSVTVersion) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVTVersion, "SVTVersion");

        // The same lock and unlock around the read as in getExchangedECUList, here without the
        // catch.
        getProgrammer(pConnection).lockProgrammingTarget();

        try {
            return getVehicleConfiguration(pConnection).requestSVT(pSVTVersion);
        } finally {
            getProgrammer(pConnection).unlockProgrammingTarget();
        }
    }
	
	
	
	
	
	@Override
	public String requestVINFromBackup(Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		
		// Passes through to the Programmer with no hasVCM check.
		return getProgrammer(pConnection).systemFunction_requestVINfromBackup();
	}
	
	
	
	
	@Override
	public String requestVINFromMaster(Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		return getProgrammer(pConnection).systemFunction_requestVINfromMaster();
	}
	
	
	
	
	@Override
	public VINSyncStatus updateVINFromMaster(final Connection pConnection)
	{
		Precondition.notNull(pConnection,"Connection");
		// Returns the sync status reported by the Programmer unchanged.
		return getProgrammer(pConnection).systemFunction_updateVINFromMaster();
	}

	
	
	
	
	@Override
	public void writeFA(final Connection pConnection, final StandardFA pStandardFA)
	{
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardFA, "FA");
		
		// Mirrors requestFA: the VCM when present, else the configuration ECU, whose call also
		// receives a fixed string argument.
		if(getProgrammer(pConnection).hasVCM())
		{
			getProgrammer(pConnection).systemFunction_writeFAtoVCM(pStandardFA);
		}
		else
		{
			getProgrammer(pConnection).systemFunction_writeFAToConfigECU(pStandardFA, "dummy");
		}
	}

	
	
	
	@Override
	public void writeFAToBackup(Connection pConnection, StandardFA pStandardFA)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pStandardFA,"FA");
		// No hasVCM check, unlike writeFA: the backup write always goes to the VCM path.
		getProgrammer(pConnection).systemFunction_writeFAtoVCMBackup(pStandardFA);
	}

	

	
	@Override
	public void writeFP(final Connection pConnection, final StandardFP pStandardFP)
	{
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pStandardFP, "FP");
		
		// FP writes, like FP reads, need an onboard VCM; otherwise this throws.
		if(getProgrammer(pConnection).hasVCM())
		{
			getProgrammer(pConnection).systemFunction_writeFPtoVCM(pStandardFP);
		}
		else
		{
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.WRITING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}
	}
	

	
	
	
	@Override
	public void writeIStufe(final Connection pConnection,
			final IStufeType pIStufeType, final String pIStufe)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeType,"IStufeVersion");
		Precondition.notNull(pIStufe,"pIStufe");
		
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		
		if(getProgrammer(pConnection).hasVCM()) {
			
			// The format check runs only on the VCM path; the config-ECU branch stores the given
			// value without it.
			if (!IStufeHelper.isValidIStufe(pIStufe)) {
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.FORMAT_OF_THE_ISTUFE_MUST_BE_ABCD_EF_GH_IJK);
			}
			getProgrammer(pConnection).systemFunction_writeIStufetoVCM(pIStufeType, pIStufe );
			
		} else {
			
			// Read-modify-write: all three references are read from the configuration ECU, only
			// the selected one is replaced, and all three are written back together. For example,
			// writing LAST replaces the last reference, while current and shipment are written
			// back as they were read.
			final IStufeReferences istufeRefs = getProgrammer(pConnection).systemFunction_requestIStufeFromConfigECU();
			String ref = pIStufe; // an I-Stufe stands for its own reference (see mapReferenceToIStufe)
			if (pIStufeType == IStufeType.CURRENT) {
				
				istufeRefs.setIStufeCurrent(ref);
				
			} else if (pIStufeType == IStufeType.LAST) {
				
				istufeRefs.setIStufeLast(ref);
				
			} else if (pIStufeType == IStufeType.SHIPMENT) {
				
				istufeRefs.setIStufeShip(ref);
				
			} else {
				
				throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.INVALID_ISTUFE_VERSION);
			}
			
			// If any of the three is still null after the update, for instance a slot the ECU
			// returned as null, the call aborts before anything is written.
			if(istufeRefs.getIStufeCurrent() == null){
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);
			}
			if(istufeRefs.getIStufeLast() == null){
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);
			}
			if(istufeRefs.getIStufeShip() == null){
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.ISTUFE_MUST_NOT_BE_NULL);
			}
			getProgrammer(pConnection).systemFunction_writeIStufetoConfigECU(istufeRefs.getIStufeCurrent(),
					istufeRefs.getIStufeLast(),istufeRefs.getIStufeShip(), "dummy");
		}
	}
	
	
	
	
	
	@Override
	public void writeIStufen(final Connection pConnection,
			final String pIStufeShipment, final String pIStufeLast, final String pIStufeCurrent)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeShipment,"IStufeShipment");
		Precondition.notNull(pIStufeLast,"IStufeLast");
		Precondition.notNull(pIStufeCurrent,"IStufeCurrent");
		
		// No hasVCM or format check; all three values go to the VCM in one call, in the order
		// shipment, last, current.
		getProgrammer(pConnection).systemFunction_writeIStufenToVCM(
				pIStufeShipment, pIStufeLast, pIStufeCurrent);
	}

	
	
	
	@Override
	public void writeIStufenToBackup(final Connection pConnection, final String pIStufeShipment, final String pIStufeLast, final String pIStufeCurrent)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeShipment,"IStufeShipment");
		Precondition.notNull(pIStufeLast,"IStufeLast");
		Precondition.notNull(pIStufeCurrent,"IStufeCurrent ");
		getProgrammer(pConnection).systemFunction_writeIStufenToVCMBackup(
				pIStufeShipment, pIStufeLast, pIStufeCurrent);

	}
	

	
	
	@Override
	public void writeIStufeToBackup(final Connection pConnection,
			final IStufeType pIStufeType, final String pIStufe)
	{
		
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pIStufeType,"IStufeVersion");
		Precondition.notNull(pIStufe,"IStufe");
		Precondition.check(pIStufeType != IStufeType.UNKNOWN, "IStufeVersion must not be unknown");
		// Backup writes always check the format, unlike writeIStufe's config-ECU path. The
		// Programmer call below takes the value first and the type second.
		if (!IStufeHelper.isValidIStufe(pIStufe)) {
			throw new PSdZArgumentException(PSdZErrorCodes.FORMAT_OF_THE_ISTUFE_MUST_BE_ABCD_EF_GH_IJK);
		}
		
		getProgrammer(pConnection).systemFunction_writeIStufetoVCMBackup(pIStufe, pIStufeType);
	}

	
	
	
	
	
	@Override
	public void writeSVT(final Connection pConnection, final StandardSVT pStandardSVT, final boolean pGenerateListOfSerialNo)
	{
		Precondition.notNull(pConnection,"Connection");
		Precondition.notNull(pStandardSVT,"SVT");
		
		final Programmer programmer = getProgrammer(pConnection);
		final SVTUpdater svtUpdater = Registry.getInstance().get(SVTUpdater.class,
				getConnectionSessionData(pConnection));
		
		if(programmer.hasVCM())
		{
			// The SVT version the VCM reports decides the topology step and is also passed to the
			// MVT write. For example, 6 or higher runs applyTopologyInformationToSvt on
			// pStandardSVT before conversion, while 5 skips it.
			final int supportedSVTVersion = programmer.systemFunction_requestSupportedSVTVersionFromVCM();
			
			if (supportedSVTVersion >= 6) { // FIXME: Use constants, please!
				svtUpdater.applyTopologyInformationToSvt(pStandardSVT);
			}
			
			// The SVT is written as an MVT. A null conversion result is rejected before anything
			// is sent, and the last argument of the write is always true.
			final MVT mvt = mMischverbauConverterBCI.mapSVTtoMVT(pStandardSVT);
			if (mvt == null) {
				throw new PSdZArgumentException(PSdZErrorCodes.MVT_MUST_NOT_BE_NULL);
			}
			programmer.systemFunction_writeMVTtoVCM(mvt, pGenerateListOfSerialNo, supportedSVTVersion, true);
		}
		else
		{
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.WRITING_SVT_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM);
		}

	}



	
	/**
	 * Returns null for a null connection instead of throwing. Any other Connection is cast to
	 * ConnectionInternal, so a Connection that does not implement it fails here with a
	 * ClassCastException.
	 */
	private static ConnectionSessionData getConnectionSessionData(final Connection pConnection)
	{
		ConnectionSessionData connectionSessionData = null;
		if (pConnection != null) {
			connectionSessionData = ((ConnectionInternal)pConnection).getConnectionSessionData();
		}
		return connectionSessionData;
	}
}
