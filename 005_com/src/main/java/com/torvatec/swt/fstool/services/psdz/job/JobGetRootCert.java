/*
 * Requests a certificate of type "Root-Zertifikat" from a control unit through the located
 * Programming service and wraps the answer in an SwtResult. execute first validates the connection
 * and each parameter it reads. It then builds an ECUIdentifier from diag address and base variant
 * and an SWTApplicationID from application number and upgrade index, and passes both with the type
 * to callSWTDiagService as ServiceGetCert. The routine result byte and return object are copied
 * into the result, and the returned bytes become the root certificate.
 */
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
*            Class that realizes the communication layer in respect of the "getRootCert" job.
*
 */

public class JobGetRootCert extends PsdzService
{
	/** Revision of this file */
	public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/09 16:22:38 $";


	/**
	 * Class-wide log4j logger that traces each step and every value sent to the service at debug
	 * level.
	 */
	private static final Logger logger = Logger.getLogger( JobGetRootCert.class );

	/**
	 * Static, so it holds the Log located by the latest call and is shared by every call,
	 * including concurrent ones.
	 */
	private static Log log = null;

	/**
	 * Builds a new SwtResult on each call; only the static log reference outlives a call.
	 */
	public static SwtResult execute( Connection con, SwtParameter swtParameter ) throws SwtException, SwtParameterException
	{

		// Zero-length array stored as root certificate when the control unit returns no bytes.
		byte[] bEmptyCert = new byte[0];

		log = ServiceLocator.locate( Log.class );
		log.setThreshold( 5 );
		logger.debug( "Start PSdZ Communication: 'executeJobGetRootCert'" );

		// The inherited checks run before any getter, so the values read below come from a
		// parameter object that passed them.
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

		// Certificate type sent with the request; JobGetSigCert calls the same service with
		// another type, so this string alone picks which certificate is returned.
		String certType = "Root-Zertifikat";
		logger.debug( "Use cert type: <" + certType + ">" );
		
		DiagAddress diagAddress = new DiagAddress( iDiagAddress );
		ECUIdentifier ecuIdentifier = new ECUIdentifier( diagAddress, sBaseVariant );

		Programming programming = ServiceLocator.locate( Programming.class );

		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber( iApplicationNumber );
		swtApplicationId.setUpgradeIndex( iUpgradeIndex );

		Map params = new HashMap();
		params.put( SWTDiagServiceParams.ParamSWID, swtApplicationId );
		params.put( SWTDiagServiceParams.ParamCertificateType, certType );

		SWTDiagServices service = SWTDiagServices.ServiceGetCert;
		logger.debug( "Use service: <" + service.getAsString() + ">" );

		// Exceptions from the service call are not caught here and reach the caller unchanged.
		SWTDiagServiceResult diagResult = programming.callSWTDiagService( con, ecuIdentifier, service, params );

		SwtResult swtResult = new SwtResult();
		swtResult.setResultByte( diagResult.getRoutineResult() );

		// The cast expects a byte array, so any other return type throws ClassCastException, and a
		// null return throws NullPointerException at the length check below.
		byte[] objReturn = (byte[]) diagResult.getRoutineReturn();

		// Both branches store the raw return as result object; only the root certificate differs,
		// taking the local empty array instead of the returned one when nothing came back.
		if ( objReturn.length != 0 )
		{
			swtResult.setResultObject( objReturn );
			swtResult.setRootCert( objReturn );
		}
		else
		{
			swtResult.setResultObject( objReturn );
			swtResult.setRootCert( bEmptyCert );
		}

		logger.debug( "PSdZ Communication finished: 'executeJobGetRootCert'" );

		return swtResult;
	}

}
