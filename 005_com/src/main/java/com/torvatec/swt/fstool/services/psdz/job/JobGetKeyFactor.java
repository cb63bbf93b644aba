package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
*            Class that realizes the communication layer in respect of the "getKeyFactor" job.
*
 */
public class JobGetKeyFactor extends PsdzService
{
	/** Revision of this file */
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";

	private static final Logger logger = Logger.getLogger( JobGetKeyFactor.class );

	/**
	 * Reassigned from the service locator on every call to execute; the static field is shared by
	 * all callers of this class.
	 */
	private static Log log = null;

	/**
	* This method implements the job to get a key factor from the ecu
	* identified by a diag address and a base variant.
	*
	* @param con		A connection object used to start the job
	* @param swtParameter	A parameter object containing the relevant
	*                      data required to perform the job
	* @return SwtResult	The result object containing the result
	*                    of the get key factor job
	* @throws SwtException	In case of PSdZ communication errors
	* @throws SwtParameterException	In case of wrong input parameters
	*/
	public static SwtResult execute( Connection con, SwtParameter swtParameter ) throws SwtException, SwtParameterException
	{

		// The PSdZ log threshold is set on every call, before any check runs, so it applies even
		// when validation fails.
		log = ServiceLocator.locate( Log.class );
		log.setThreshold( 5 );

		logger.debug( "Start PSdZ Communication: 'executeJobGetKeyFactor'" );

		// All checks run before any parameter is read or the ECU is contacted; a check that throws
		// ends the job with no service call made.
		checkConnection( con );
		checkSwtParameter( swtParameter );
		checkSwtParameterDiagAddress( swtParameter );
		checkSwtParameterBaseVariant( swtParameter );
		checkSwtParameterApplicationNumber( swtParameter );
		checkSwtParameterUpgradeIndex( swtParameter );

		int iDiagAddress = swtParameter.getDiagAddress();
		logger.debug( "Use diag address: <" + iDiagAddress + ">" );

		String sBaseVariant = swtParameter.getBaseVariant();
		logger.debug( "Use base variant: <" + sBaseVariant + ">" );

		int iApplicationNumber = swtParameter.getApplicationNumber();
		logger.debug( "Use application number: <" + iApplicationNumber + ">" );

		int iUpgradeIndex = swtParameter.getUpgradeIndex();
		logger.debug( "Use upgrade index: <" + iUpgradeIndex + ">" );

		// create parameter objects for the job
		DiagAddress diagAddress = new DiagAddress( iDiagAddress );
		// The ECU is addressed by the pair of diag address and base variant, not by the address
		// alone.
		ECUIdentifier ecuIdentifier = new ECUIdentifier( diagAddress, sBaseVariant );

		Programming programming = ServiceLocator.locate( Programming.class );

		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber( iApplicationNumber );
		swtApplicationId.setUpgradeIndex( iUpgradeIndex );

		Map params = new HashMap();
		// Only the application id is sent; unlike the certificate jobs, no certificate type goes
		// into the map.
		params.put( SWTDiagServiceParams.ParamSWID, swtApplicationId );

		SWTDiagServices service = SWTDiagServices.ServiceGetKeyFactor;
		logger.debug( "Use service: <" + service.getAsString() + ">" );

		// call PSdZ service to perform job "getKeyFactor"
		SWTDiagServiceResult result = programming.callSWTDiagService( con, ecuIdentifier, service, params );

		SwtResult swtResult = new SwtResult();
		// The routine return is stored as is, with no cast and no empty check, so its type is
		// whatever PSdZ delivers for this service.
		swtResult.setResultByte( result.getRoutineResult() );
		swtResult.setResultObject( result.getRoutineReturn() );
		swtResult.setKeyFactor( (byte[]) result.getRoutineReturn() );

		logger.debug( "PSdZ Communication finished: 'executeJobGetKeyFactor'" );

		return swtResult;

	}

}
