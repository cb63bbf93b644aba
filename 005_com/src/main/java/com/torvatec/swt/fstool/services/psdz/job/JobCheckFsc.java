/*
 * Runs the SWT diag service CheckFSC on a single ECU and returns its routine result and routine
 * return in a SwtResult. All four parameters (diag address, base variant, application number and
 * upgrade index) are checked by the inherited PsdzService methods before they are read, so each
 * one is mandatory. The ECUIdentifier and SWTApplicationID are always built from these values,
 * unlike the optional filters of the status request. The only service parameter passed is the SW
 * ID.
 */
package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

/**
 * This class represents the java variant of a Job. In this class the
 * SWT diag service will be called and the relevant return values are
 * converted. 
 *
 *
 */
public class JobCheckFsc extends PsdzService {

	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $"; 
	                                     
    private static final org.apache.log4j.Logger logger =  org.apache.log4j.Logger.getLogger( JobCheckFsc.class);
    /**
     * Static and shared; execute replaces it with a newly located instance on every call.
     */
    private static Log log       = null;  
    
    public static SwtResult execute( Connection connection, SwtParameter swtParameter)
            throws SwtException, SwtParameterException {

        log = com.torvatec.psdz.api.ServiceLocator.locate(Log.class);
        log.setThreshold( 5);

        SwtResult swtResult = null;

        logger.debug("Start PSdZ Communication: 'executeJobCheckFsc'");
        
        // Validation happens before any value is read, so an invalid parameter ends the job before
        // PSdZ is called.
        checkConnection(connection);
        checkSwtParameter( swtParameter);

        // Check parameter diag address (mandatory), base variant (mandatory), 
        // application number (mandatory), upgrade index (mandatory).
        checkSwtParameterDiagAddress( swtParameter);
        checkSwtParameterBaseVariant( swtParameter);
        checkSwtParameterApplicationNumber( swtParameter);
        checkSwtParameterUpgradeIndex( swtParameter);                            
        
        int iDiagAddress = swtParameter.getDiagAddress();
        logger.debug("Use diag address: <"+iDiagAddress+">");

        String sBaseVariant = swtParameter.getBaseVariant();
        logger.debug("Use base variant: <"+sBaseVariant+">");

        int iApplicationNumber = swtParameter.getApplicationNumber();
        logger.debug("Use application number: <"+iApplicationNumber+">");

        int iUpgradeIndex = swtParameter.getUpgradeIndex();
        logger.debug("Use upgrade index: <"+iUpgradeIndex+">");

        // Built without the diag address > 0 test used by the status request; whatever the checks
        // accept is sent.
        com.torvatec.psdz.api.data.ecu.DiagAddress diagAddress 
          = new com.torvatec.psdz.api.data.ecu.DiagAddress(iDiagAddress);
        com.torvatec.psdz.api.data.ecu.ECUIdentifier ecuIdentifier 
          = new com.torvatec.psdz.api.data.ecu.ECUIdentifier( diagAddress, sBaseVariant);

        Programming programming = com.torvatec.psdz.api.ServiceLocator.locate(Programming.class);
        com.torvatec.psdz.api.data.swt.SWTApplicationID 
          swtApplicationId  = new com.torvatec.psdz.api.data.swt.SWTApplicationID();
        swtApplicationId.setApplicationNumber( iApplicationNumber);
        swtApplicationId.setUpgradeIndex( iUpgradeIndex);

        // Service parameters are keyed by SWTDiagServiceParams constants; CheckFSC gets only the
        // SW ID.
        java.util.Map params = new java.util.HashMap();
        params.put( com.torvatec.psdz.api.data.swt.SWTDiagServiceParams.ParamSWID, swtApplicationId);

        SWTDiagServices service = com.torvatec.psdz.api.data.swt.SWTDiagServices.ServiceCheckFSC;
        logger.debug("Use service: <"+service.getAsString()+">");
        
        // The ECU and service are fixed here; any exception from PSdZ propagates to the caller
        // uncaught.
        com.torvatec.psdz.api.data.swt.SWTDiagServiceResult result 
          = programming.callSWTDiagService( connection, ecuIdentifier, service, params);

        // create Swtresult and fill in returnvalues from result
        swtResult = new SwtResult();
        swtResult.setResultByte( result.getRoutineResult());
        swtResult.setResultObject( result.getRoutineReturn());
              
        logger.debug("PSdZ Communication finished: 'executeJobCheckFsc'");
        
        return (swtResult);
    }

}
