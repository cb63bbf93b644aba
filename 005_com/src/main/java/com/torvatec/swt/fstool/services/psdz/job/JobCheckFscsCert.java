/*
 * Runs the SWT diag service CheckCert on a single ECU to check the certificate of one SW ID, and
 * returns the routine result and routine return in a SwtResult. Diag address, base variant,
 * application number and upgrade index are all validated by the inherited PsdzService checks
 * before use. Compared with the FSC check it differs only in the service constant and in a second
 * service parameter that names the certificate type. The ECUIdentifier and SWTApplicationID are
 * always built from the given values.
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
public class JobCheckFscsCert extends PsdzService {

	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $"; 
	                                     
    private static final org.apache.log4j.Logger logger =  org.apache.log4j.Logger.getLogger( JobCheckFscsCert.class);
    /**
     * Static and shared; execute replaces it with a newly located instance on every call.
     */
    private static Log log       = null;  

    public static SwtResult execute( Connection connection, SwtParameter swtParameter)
            throws SwtException, SwtParameterException {

        log = com.torvatec.psdz.api.ServiceLocator.locate(Log.class);
        log.setThreshold( 5);

        SwtResult swtResult = null;
        
        logger.debug("Start PSdZ Communication: 'executeJobCheckFscsCert'");
        
        // Connection and parameter object are checked first, then each of the four values, all
        // before any PSdZ call.
        checkConnection(connection);
        checkSwtParameter( swtParameter);
        // Check parameter diag address, base variant, application number,
        //                 upgrade index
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

        // The service parameter carries this exact text, so any change to spelling or spacing
        // changes what the certificate check is asked for.
        String certType = "FSCS-Zertifikat"; // Important: Without blank !
        logger.debug("Use cert type: <"+certType+">");
        
        // Built without the diag address > 0 test used by the status request.
        com.torvatec.psdz.api.data.ecu.DiagAddress diagAddress 
          = new com.torvatec.psdz.api.data.ecu.DiagAddress(iDiagAddress);
        com.torvatec.psdz.api.data.ecu.ECUIdentifier ecuIdentifier 
          = new com.torvatec.psdz.api.data.ecu.ECUIdentifier( diagAddress, sBaseVariant);

        Programming programming = com.torvatec.psdz.api.ServiceLocator.locate(Programming.class);
        com.torvatec.psdz.api.data.swt.SWTApplicationID 
          swtApplicationId  = new com.torvatec.psdz.api.data.swt.SWTApplicationID();
        swtApplicationId.setApplicationNumber( iApplicationNumber);
        swtApplicationId.setUpgradeIndex( iUpgradeIndex);

        java.util.Map params = new java.util.HashMap();
        params.put( com.torvatec.psdz.api.data.swt.SWTDiagServiceParams.ParamSWID, swtApplicationId);
        // Two entries: the SW ID to check and the certificate type chosen above.
        params.put( com.torvatec.psdz.api.data.swt.SWTDiagServiceParams.ParamCertificateType, certType);

        SWTDiagServices service = com.torvatec.psdz.api.data.swt.SWTDiagServices.ServiceCheckCert;
        logger.debug("Use service: <"+service.getAsString()+">");
        
        // Any exception from PSdZ propagates uncaught to the caller.
        com.torvatec.psdz.api.data.swt.SWTDiagServiceResult result 
          = programming.callSWTDiagService( connection, ecuIdentifier, service, params);

        // create Swtresult and fill in returnvalues from result
        swtResult = new SwtResult();
        swtResult.setResultByte( result.getRoutineResult());
        swtResult.setResultObject( result.getRoutineReturn());
              
        logger.debug("PSdZ Communication finished: 'executeJobCheckFscsCert'");
        
        return (swtResult);
    }

}
