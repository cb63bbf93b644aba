/*
 * Deactivates one application on one ECU through the PSdZ API, following the same steps as
 * FunctionActivateUpgrade with fewer inputs: no FSC, certificate or SWT type is checked or set.
 * execute validates the connection and parameters and builds one SWTApplication keyed by
 * application number and upgrade index, inside one SWTECU and SWTAction. It has Logic generate a
 * TAL against the ist and soll SVTs and runs it through Programming. Unlike the activation path,
 * it does not throw when the run ends unsuccessfully; it reports the outcome by writing lastError
 * on the SwtParameter it was given.
 */
package com.torvatec.swt.fstool.services.psdz.function;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

public class FunctionDeactivate extends PsdzService
{

    public static final String VERSION = "$Revision: #7 $/$DateTime: 2007/02/13 15:43:21 $";
    private static final Logger logger = Logger.getLogger(com.torvatec.swt.fstool.services.psdz.function.FunctionDeactivate.class);
    /**
     * Static, so each call to execute overwrites it with the newly located Log service.
     */
    private static Log log = null;

    public FunctionDeactivate()
    {
    }

    /**
     * Mutates swtParameter: once the TAL has run, lastError holds either the status message or the
     * empty string, so callers must read lastError to learn whether deactivation succeeded.
     */
    public static void execute(Connection connection, SwtParameter swtParameter)
        throws SwtException, SwtParameterException
    {
        log = ServiceLocator.locate(com.torvatec.psdz.api.Log.class);
        log.setThreshold(5);
        logger.debug("Start PSdZ Communication: 'deactivate'");
        // There are fewer checks than on the activation path: FSC, SWT type and certificate are
        // neither validated nor used here.
        checkConnection(connection);
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        checkSwtParameterUpgradeIndex(swtParameter);
        checkSwtParameterBaseVariant(swtParameter);
        checkSwtParameterVin(swtParameter);
        checkSwtParameterSwtIst(swtParameter);
        checkSwtParameterSwtSoll(swtParameter);
        checkSwtParameterFa(swtParameter);
        int applicationNumber = swtParameter.getApplicationNumber();
        logger.debug((new StringBuilder()).append("SWT Parameter: applicationNumber = <").append(applicationNumber).append(">").toString());
        int upgradeIndex = swtParameter.getUpgradeIndex();
        logger.debug((new StringBuilder()).append("SWT Parameter: upgradeIndex = <").append(upgradeIndex).append(">").toString());
        int diagAddress = swtParameter.getDiagAddress();
        logger.debug((new StringBuilder()).append("Use diag adress: <").append(diagAddress).append(">").toString());
        String baseVariant = swtParameter.getBaseVariant();
        logger.debug((new StringBuilder()).append("SWT Parameter: baseVariant = <").append(baseVariant).append(">").toString());
        String vin = swtParameter.getVin();
        logger.debug((new StringBuilder()).append("SWT Parameter: vin = <").append(vin).append(">").toString());
        SVT svtIst = swtParameter.getSvtIst();
        logger.debug((new StringBuilder()).append("SWT Parameter: svtIst = <").append(svtIst).append(">").toString());
        SVT svtSoll = swtParameter.getSvtSoll();
        logger.debug((new StringBuilder()).append("SWT Parameter: svtSoll = <").append(svtSoll).append(">").toString());
        FA fa = swtParameter.getFa();
        logger.debug((new StringBuilder()).append("SWT Parameter: fa = <").append(fa).append(">").toString());
        SWTApplicationID applicationId = new SWTApplicationID();
        applicationId.setApplicationNumber(applicationNumber);
        applicationId.setUpgradeIndex(upgradeIndex);
        SWTApplication application = new SWTApplication();
        // Only the ID and action type are set; the fixed byte code differs from the one
        // FunctionActivateUpgrade passes, and this request carries no FSC or SWT type.
        application.setSWTApplicationID(applicationId);
        application.setSWTActionType(SWTActionType.parse((byte)4));
        ArrayList applications = new ArrayList();
        applications.add(application);
        // The ECU is identified by diagnostic address plus base variant and tagged with the VIN,
        // exactly as in the activation path.
        DiagAddress diagAddr = new DiagAddress(diagAddress);
        ECUIdentifier ecuId = new ECUIdentifier(diagAddr, baseVariant);
        SWTECU ecu = new SWTECU();
        ecu.setECUIdentifier(ecuId);
        ecu.setSWTApplications(applications);
        ecu.setVIN(vin);
        SWTAction action = new SWTAction();
        action.addSWTECU(ecu);
        Logic logic = ServiceLocator.locate(com.torvatec.psdz.api.Logic.class);
        File fBckp = new File("C:\\backup.txt");
        Vector missingPartsWhitelist = new Vector();
        Vector missingPartsBlacklist = new Vector();
        TALFilter talFilter = new TALFilter();
        com.torvatec.psdz.api.data.svb.Sollverbauung svb = new com.torvatec.psdz.api.data.svb.Sollverbauung();
        svb.setSVT(svtSoll);
        // The TAL is built from the ist SVT, the soll SVT wrapped in svb, and the single-ECU
        // action, with an empty TALFilter and three null trailing arguments.
        TAL tal = logic.generateTAL(connection, svtIst, svb, action, talFilter, fBckp, null, null, null);
        logger.debug((new StringBuilder()).append("Generated TAL: \n").append(tal.getAsXML()).toString());
        FP fp = logic.generateFP(fa);
        Programming programming = ServiceLocator.locate(com.torvatec.psdz.api.Programming.class);
        // The status below is read only after join returns for the handle executeAsync produced.
        programming.join(programming.executeAsync(connection, tal, null, fa, null, null, new TALExecutionConfig()));
        TALExecutionStatus status = tal.getExecutionStatus();
        // A status whose name is not FINISHED is recorded in lastError instead of thrown, so
        // execute returns normally either way.
        if(!status.getName().equals(TALExecutionStatus.FINISHED.getName()))
        {
            logger.error((new StringBuilder()).append("Invalid execution status of TAL (after execution): <").append(status.getName()).append(">").toString());
            swtParameter.setLastError((new StringBuilder()).append("Invalid execution status of TAL (after execution): <").append(status.getName()).append(">").toString());
        } else
        {
            // Cleared on success so a message from an earlier call on the same SwtParameter does
            // not linger; a failed run followed by a successful one leaves lastError empty.
            swtParameter.setLastError("");
        }
        logger.debug("PSdZ Communication finished: 'deactivate'");
        return;
    }
}
