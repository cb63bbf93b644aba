package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.GwszMapper;
import com.torvatec.psdz.facade.mapper.PSdZResponseMapper;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Responsible for handling the requests for a {@link com.torvatec.psdz.api.data.ecu.ECU}.
 * <p>
 * The public methods are wrapped at weave time by the logging advice of the APILoggingAspect.
 * </p>
 */
public class ECUBF implements ECU
{
	/**
	 * This receives every vehicle request. The facade adds only connection unwrapping, version
	 * dispatch and result mapping.
	 */
	private final ECUInternal mEcuInternal;
	/**
	 * This is used only by requestNCD with a CAF, to decrypt the CAF and read its coding version.
	 */
	private final CommonCodingServiceBCI mCommonCodingService;

	/**
	 * Constructor.
	 * 
	 * @param pEcuInternal
	 *            - the internal ECU service
	 * @param pCommonCodingService
	 *            - the common coding service
	 */
	public ECUBF(ECUInternal pEcuInternal,
			CommonCodingServiceBCI pCommonCodingService)
	{
		// The collaborators are stored as given, with no null checks. A null service fails only
		// when a method delegates to it.
		mEcuInternal = pEcuInternal;
		mCommonCodingService = pCommonCodingService;
	}

	@Override
	public byte[] requestCPS(Connection pConnection,
			ECUIdentifier pECUIdentifier)
	{
		// Each public method converts the API Connection to its internal form first, because
		// ECUInternal only accepts ConnectionInternal.
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestCPS(connectionInternal, pECUIdentifier);
	}

	/**
	* Requests the NCD for the given CAF. The coding version is read from the decrypted CAF.
	*
	* @param pConnection
	* The connection
	* @param pECUIdentifier
	* The ECU for which the NCD is requested.
	* @param pCAF
	* The CAF for which the corresponding NCD shall be read.
	* @return The read NCD.
	*/
	@Override
	public NCD requestNCD(Connection pConnection,
		ECUIdentifier pECUIdentifier,
		SGBMID pCAF)
	{
	    	// This is left unassigned on purpose. Every switch branch either assigns it or throws,
	    	// which satisfies Java's definite-assignment check at the return.
	    	NCD ncd;
	    
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		//read coding version from CAF
        Document caf = mCommonCodingService.getDecryptedCaf(pCAF);
        String codingVersionByString = mCommonCodingService.readCafVersion(caf);
        CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(codingVersionByString);
        // Only versions 1 and 2 are handled. Any other parsed version reaches the default branch
        // and fails with PSdZArgumentException carrying that version. A null from
        // valueOfVersionPrefix would make the enum switch throw NullPointerException before any
        // case is reached.
        switch (codingVersion) {
		case CODING_VERSION_1:
			// Version 1 receives the CAF identifier. Version 2 below receives the decrypted
			// document read above, so the CAF is decrypted only once in this method.
			ncd = mEcuInternal.requestNCD1(connectionInternal, pECUIdentifier, pCAF);
			break;
		case CODING_VERSION_2:
			ncd = mEcuInternal.requestNCD2(connectionInternal, pECUIdentifier, caf);
			break;
		default:
			throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, codingVersion);
		}
		return ncd;
	}

	/**
	* Requests the NCD for a prepared NCD. The coding version is taken from the prepared NCD.
	*
	* @param pConnection
	* The connection
	* @param pECUIdentifier
	* The ECU for which the NCD is requested.
	* @param pNCDPrepared
	* The prepared NCD
	* @return The requested NCD
	*/
	@Override
	public NCD requestNCD(Connection pConnection,
		ECUIdentifier pECUIdentifier,
		NCD pNCDPrepared)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		// The version comes from the prepared NCD, so no CAF is decrypted here. Both version paths
		// pass the same prepared NCD on.
		String codingVersionByString = pNCDPrepared.getCodingVersion();
        CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(codingVersionByString);
        NCD ncd;
        switch (codingVersion) {
		case CODING_VERSION_1:
			ncd = mEcuInternal.requestNCD1(connectionInternal, pECUIdentifier, pNCDPrepared);
			break;
		case CODING_VERSION_2:
			ncd = mEcuInternal.requestNCD2(connectionInternal, pECUIdentifier, pNCDPrepared);
			break;
		default:
			// This is the same rejection as in the CAF overload: only versions 1 and 2 are
			// dispatched.
			throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, codingVersion);
		}
		return ncd;
	}

	/**
	* Fills the information of the given ECU.
	*
	* @param pConnection
	* The connection
	* @param pECU
	* The ECU were to fill in the information.
	*/
	@Override
	public void fillECU(Connection pConnection,
		com.torvatec.psdz.api.data.ecu.ECU pECU)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		mEcuInternal.fillECU(connectionInternal, pECU);
	}

	/**
	* Requests the SVT.
	*
	* @param pConnection
	* The connection
	* @return The read SVT.
	*/
	@Override
	public StandardSVT requestSVT(Connection pConnection)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestSVT(connectionInternal);
	}

	/**
	* Requests the SVT for the given installed ECUs.
	*
	* @param pConnection
	* The connection
	* @param pInstalledECUList
	* List of installed ECUs requested from the SVT.
	* @return The requested SVT.
	*/
	@Override
	public StandardSVT requestSVT(Connection pConnection,
		List<ECUIdentifier> pInstalledECUList)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestSVT(connectionInternal, pInstalledECUList);
	}

	/**
	* Request of the ECU serial number.
	*
	* @param pConnection
	* The connection
	* @param pECUId
	* The identifier of the ECU for which the serial number is requested.
	* @return The read serial number
	*/
	@Override
	public byte[] requestECUSerialNumber(Connection pConnection,
		ECUIdentifier pECUId)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestECUSerialNumber(connectionInternal, pECUId);
	}

	/**
	* Requests the SGBDID of an ECU.
	*
	* @param pConnection
	* The connection
	* @param pECUId
	* The ECU identifier which to read the SGBDID for
	* @return The read SGBDID
	*/
	@Override
	public byte[] requestECUSGBDID(Connection pConnection,
		ECUIdentifier pECUId)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestECUSGBDID(connectionInternal, pECUId);
	}

	/**
	* Requests the development information of an ECU for the given SGBMID.
	*
	* @param pConnection
	* The connection
	* @param pECUID
	* The identifier for which to read the information.
	* @param pSGBMID
	* The SGBMID for which to read the information.
	* @return The read information.
	*/
	@Override
	public byte[] requestDevelopmentInfo(Connection pConnection,
		ECUIdentifier pECUID,
		SGBMID pSGBMID)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestDevelopmentInfo(connectionInternal, pECUID, pSGBMID);
	}

	/**
	* Requests the GWSZ.
	*
	* @param pConnection
	*              The connection
	* @return The read GWSZ.
	*/
	@Override
	public GWSZ requestGWSZ(Connection pConnection)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		// The internal GWSZ result is converted to the API entity by the shared mapper instance
		// rather than being returned as is.
		return GwszMapper.INSTANCE.mapTo2Entity(mEcuInternal.requestGWSZ(connectionInternal));
	}

	/**
	* Request the bus names to which the requested ECU has a connection.
	*
	* @param pConnection
	*              The connection
	* @param pECUID
	*              The identifier of the ECU
	* @return The bus names where the ECU is connected.
	*/
	@Override
	public List<BusName> requestECUConnectedBusses(Connection pConnection,
		ECUIdentifier pECUID)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestECUConnectedBusses(connectionInternal, pECUID);
	}

	/**
	* Checks the bus connections for the ECUs given in the SVT.
	*
	* @param pConnection
	* The connection
	* @param pSVT
	* SVT containing the ECU list where to check the connected bus names
	* @return A list of ECU identifiers.
	*/
	@Override
	public List<ECUIdentifier> checkECUConnectedBussesInSVT(Connection pConnection,
		SVT pSVT)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.checkECUConnectedBussesInSVT(connectionInternal, pSVT);
	}

	/**
	* Requests context information for the given ECUs and context items from the vehicle.
	*
	* @param pConnection
	* The connection
	* @param pECUs
	* List of ECUs from which the context information should be read
	* @param pContextItems
	* List of items whose context information should be read
	* @return Read context information
	*/
	@Override
	public List<ECUContextInfo> requestContextInfoFromVehicle(Connection pConnection,
		List<ECUIdentifier> pECUs,
		List<ECUContextItem> pContextItems)
	{
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		return mEcuInternal.requestContextInfoFromVehicle(connectionInternal, pECUs, pContextItems);
	}

	/**
	* Updates the Portierungsmaster values in the PIA.
	*
	* @param pConnection
	*              The connection, must not be null
	* @param pSvt
	*              The SVT, must not be null
	* @return The mapped response of the update.
	*/
	@Override
	public PSdZResponseCto<ECUIdentifier> updatePiaPortierungsmaster(Connection pConnection,
		SVT pSvt)
	{
		// These arguments are checked before unwrapping so that a null fails with the argument's
		// name. Without the checks it would fail later inside the unwrap or the internal call.
		Precondition.notNull(pConnection, "pConnection");
		Precondition.notNull(pSvt, "pSvt");
		final ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		final PSdZResponse updatePiaResponse = mEcuInternal.updatePiaPortMaster(connectionInternal, pSvt);
		// The internal PSdZResponse is converted to the API transfer object typed on
		// ECUIdentifier. The internal type does not leave this facade.
		final PSdZResponseCto<ECUIdentifier> psdzResponseTo = PSdZResponseMapper.<ECUIdentifier> mapToEntity(updatePiaResponse);
		return psdzResponseTo;
	}
}
