/*
 * Requests the SWT status of the vehicle through the PSdZ Programming service and condenses the
 * answer into one SwtStatus. The getStatus mode held by DataModel decides whether the request is
 * narrowed to one ECU (diag address and base variant), to one SW ID (application number and
 * upgrade index), to both or to neither. The inherited PsdzService checks run before each
 * parameter is read. Each returned ECU then overwrites the certificate and signature statuses, and
 * the application whose number and upgrade index equal the requested ones supplies the FSC data.
 * If no application matches, the application count is -1 and the FSC is empty.
 */
package com.torvatec.swt.fstool.services.psdz.function;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

/**
 * This class represents the PSdZ function for requesting the SWT status.
 *
 *
 */
public class  FunctionGetStatus extends PsdzService {

    public static final String VERSION = "$Revision: #7 $/$DateTime: 2007/02/20 10:15:30 $"; 
                                         
    private static final org.apache.log4j.Logger logger =  org.apache.log4j.Logger.getLogger( FunctionGetStatus.class);
    /**
     * Static and shared by all calls; execute replaces it with a freshly located instance each
     * time before setting its threshold.
     */
    private static Log log       = null;  

    public static SwtStatus execute( com.torvatec.psdz.api.Connection connection, SwtParameter swtParameter)
            throws SwtException, SwtParameterException {

        log = com.torvatec.psdz.api.ServiceLocator.locate(Log.class);
        log.setThreshold( 5);

        // Match flag for the application being looked at in the loop, reset for every application.
        boolean bIsRequestedSWID = false;
        // Sticky flag: once any application of any ECU matches, it stays true and keeps the
        // not-found handling at the end from running.
        boolean bRequestedIsFound = false;

        String sBaseVariant = "";

        
        // Zero-length array handed out instead of null, both for an application without FSC and
        // for the not-found case.
        byte[] bEmptyFSC = new byte[0];

        
        // all parameters are initialized with the wildcard values
        int iApplicationNumber = 0;
        int iUpgradeIndex      = 0;
        int iDiagAddress       = 0;

        // Both stay null unless the mode and the parameter values allow them to be built, and are
        // then passed to requestSWTStatus as null.
        SWTApplicationID    swtApplicationId = null;
        ECUIdentifier       ecuIdentifier    = null;


        DataModel dm = DataModel.getInstance();

        SwtStatus swtStatus  = new SwtStatus();

        logger.debug("Start PSdZ Communication: 'getStatus'");
        
        
        // Connection and parameter object are validated before anything is read from them, so a
        // bad call fails before any PSdZ request.
        checkConnection( connection);
        checkSwtParameter( swtParameter);



        //---------------------------------------------------
        // Evaluate parameters : diag address and base variant
        //---------------------------------------------------
        // normally, parameters are optional !
        if (dm.getGetSTatusMode() == DataModel.GET_STATUS_FULL ||
            dm.getGetSTatusMode() == DataModel.GET_STATUS_DA) {
            // diag address given
            checkSwtParameterDiagAddress( swtParameter);
            // Read only after checkSwtParameterDiagAddress has accepted it.
            iDiagAddress = swtParameter.getDiagAddress();
            logger.debug("Use diag address: <"+iDiagAddress+">");

            // base variant string is mandatory
            checkSwtParameterBaseVariant( swtParameter);
            sBaseVariant = swtParameter.getBaseVariant();
            logger.debug("Use base variant: <"+sBaseVariant+">");

            // Example: diag address 0 with base variant given leaves ecuIdentifier null, although
            // the base variant was still checked and logged.
            if (iDiagAddress > 0) {
                // only if the diag address is > 0 create a valid ecuIdentifier
                com.torvatec.psdz.api.data.ecu.DiagAddress diagAddress 
                  = new com.torvatec.psdz.api.data.ecu.DiagAddress(iDiagAddress);
                ecuIdentifier 
                  = new com.torvatec.psdz.api.data.ecu.ECUIdentifier( diagAddress, sBaseVariant);
            }
        } else {
            // the parameter is only given for debug purposes
            logger.debug("Diag address and base variant are not used, because of user action");
        }

        //------------------------------------------------------------
        // Evaluate parameter: applicationNumber & upgradeIndex
        //------------------------------------------------------------
        // normally, parameters are optional
        iApplicationNumber = swtParameter.getApplicationNumber();
        // Both values are read in every mode, because the matching loop below compares against
        // them even when the SW ID is not sent in the request.
        iUpgradeIndex      = swtParameter.getUpgradeIndex();
        
        if (dm.getGetSTatusMode() == DataModel.GET_STATUS_FULL ||
            dm.getGetSTatusMode() == DataModel.GET_STATUS_SWID) {
            // take a given application number
            checkSwtParameterApplicationNumber( swtParameter);
            logger.debug("Use application number: <"+iApplicationNumber+">");

            // take a given upgrade index
            checkSwtParameterUpgradeIndex( swtParameter);
            logger.debug("Use upgrade index: <"+iUpgradeIndex+">");

            // Example: application number 5 with upgrade index -1 builds no SWTApplicationID; only
            // 5 and 2 together would.
            if (iApplicationNumber != -1 && iUpgradeIndex != -1) {
                // create a valid SWTApplicationID if 
                // both parameters are set <> -1
                swtApplicationId  = new com.torvatec.psdz.api.data.swt.SWTApplicationID();
                swtApplicationId.setApplicationNumber( iApplicationNumber);
                swtApplicationId.setUpgradeIndex( iUpgradeIndex);
            }
        } else {
            // the parameter is only given for debug purposes
            logger.debug("SW ID is not used, because of user action");
        }
        
        // is periodical check is used
        boolean bPeriodicalCheck = DataModel.getInstance().isPeriodicalCheck();
        logger.debug( "Use periodical check : <"+bPeriodicalCheck+">");
        
        Programming programming = com.torvatec.psdz.api.ServiceLocator.locate(Programming.class);
        // The periodical check flag from DataModel is passed through unchanged with the optional
        // ECU and SW ID filters.
        SWTAction swtAction  = programming.requestSWTStatus( connection, ecuIdentifier, swtApplicationId, bPeriodicalCheck);
        
        // Raw list; each element is cast to SWTECU below.
        java.util.List swtEcus = swtAction.getSWTECUs();
        
        // loop through all SWT ECUs
        for (int ecuIndex = 0; ecuIndex < swtEcus.size(); ecuIndex++) {
            com.torvatec.psdz.api.data.swt.SWTECU swtEcu = (com.torvatec.psdz.api.data.swt.SWTECU)swtEcus.get(ecuIndex);
            logger.debug("SWTECU found: VIN: <"+swtEcu.getVIN()+">");

            if (swtEcu.getECUIdentifier() != null) {
                  logger.debug ("SWTECU found: Diag address: <"+swtEcu.getECUIdentifier().getDiagAddress()+">, "+
                                "Base variant: <"+swtEcu.getECUIdentifier().getBaseVariant()+">");
            }
            
            // These setters run for every ECU, so with several ECUs the values of the last one
            // remain; with no ECU they stay as the SwtStatus was constructed.
            swtStatus.setRootCertStatus( swtEcu.getRootCertStatus());
            swtStatus.setSigCertStatus( swtEcu.getSigSCertStatus());
            swtStatus.setSwSigStatus( swtEcu.getSWSigStatus());
            swtStatus.setVin( swtEcu.getVIN());

            java.util.List swtAppls = swtEcu.getSWTApplications();

            // loop through all SWT applications

            for (int appIndex = 0; appIndex < swtAppls.size(); appIndex++) {
                logger.debug("GetStatus found <"+swtAppls.size()+"> elements in swtApplication.");
                // Set only when the current ECU has at least one application, to that ECU's count;
                // a later ECU with applications overrides it.
                swtStatus.setNofApplications( swtAppls.size());
                com.torvatec.psdz.api.data.swt.SWTApplication swtAppl = (com.torvatec.psdz.api.data.swt.SWTApplication)swtAppls.get(appIndex);
                com.torvatec.psdz.api.data.swt.SWTApplicationID swtApplId = swtAppl.getSWTApplicationID();
                                
                // is requested SW ID the one which is found
                if ((swtApplId.getApplicationNumber() == iApplicationNumber) && 
                    (swtApplId.getUpgradeIndex()      == iUpgradeIndex)) {
                    
                     // Example: requested 12/1 matches an application with number 12 and upgrade
                     // index 1; 12/2 does not.
                     bIsRequestedSWID = true;
                } else {
                     bIsRequestedSWID = false;
                }

                if (bIsRequestedSWID) {
                    // requested SW is found
                    bRequestedIsFound = true;
                    // If several applications match, the data of the last match remains.
                    swtStatus.setSWTType( swtAppl.getSWTType());
                    // A missing FSC is replaced by the empty array so the status never carries a
                    // null FSC.
                    if (swtAppl.getFSC() == null) {
                        swtStatus.setFsc( bEmptyFSC);
                    } else {
                        swtStatus.setFsc( swtAppl.getFSC());
                    }
                    swtStatus.setFscStatus( swtAppl.getFSCSStatus());
                    swtStatus.setFscsCertStatus( swtAppl.getFSCSCertStatus());
                    logger.debug("Found requested SWTApplication: "+
                                  "Application number: <"+ swtApplId.getApplicationNumber() +">, \n"+
                                  "Upgrade index: <"+ swtApplId.getUpgradeIndex() +">, \n"+
                                  "FSC status: <"+swtAppl.getFSCSStatus()+">, \n"+
                                  "SWTType: <"+swtAppl.getSWTType().getAsString()+">, \n"+
                                  "FSC Statusr: <"+swtStatus.getFscStatusAsString()+">, \n"+
                                  "FSCS Cert Status: <"+swtStatus.getFscsCertStatusAsString()+">");                    
                } else {
                    logger.debug("SWTApplication <" + swtApplId.getApplicationNumber() +"/" + 
                                                      swtApplId.getUpgradeIndex() +">"+
                                 " found is not the requested one");
                }
            }
        }

        // requested SW is not found
        if (!bRequestedIsFound) {
            // Marks not found, overriding any count set in the loop; the FSC is cleared while
            // certificate statuses and VIN from the loop remain.
            swtStatus.setNofApplications( -1);
            swtStatus.setFsc( bEmptyFSC);
        }

        logger.debug("PSdZ Communication finished: 'getStatus'");

        return (swtStatus);
    }
}
