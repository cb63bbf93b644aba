/*
 * Activates an upgrade on one ECU through the PSdZ API. execute validates the connection and each
 * parameter it later reads, then copies the values out of SwtParameter and wraps them in a single
 * SWTApplication, inside one SWTECU, inside one SWTAction. It asks the Logic service for a TAL
 * built from the ist SVT, a Sollverbauung wrapping the soll SVT, and that action. It then runs the
 * TAL through the Programming service and throws SwtException for any final status other than
 * FINISHED. The certificate is carried only when DataModel reports certificate use, and only
 * classic mode validates it first.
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
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;
import com.torvatec.swt.fstool.support.HexString;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

public class FunctionActivateUpgrade extends PsdzService
{

    public static final String VERSION = "$Revision: #8 $/$DateTime: 2007/02/13 15:43:21 $";
    private static final Logger logger = Logger.getLogger(com.torvatec.swt.fstool.services.psdz.function.FunctionActivateUpgrade.class);
    /**
     * Static, so each call to execute overwrites the Log service located by the previous call and
     * sets its threshold again.
     */
    private static Log log = null;

    public FunctionActivateUpgrade()
    {
    }

    /**
     * Runs the whole activation synchronously on the caller's thread and returns normally only
     * when the TAL ends FINISHED; otherwise it throws SwtException instead of recording the error
     * on swtParameter.
     */
    public static void execute(Connection connection, SwtParameter swtParameter)
        throws SwtException, SwtParameterException
    {
        log = ServiceLocator.locate(com.torvatec.psdz.api.Log.class);
        log.setThreshold(5);
        logger.debug("Start PSdZ Communication: 'activateUpgrade'");
        // All validation runs before any getter below is read and before any PSdZ service other
        // than Log is located.
        checkConnection(connection);
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        checkSwtParameterUpgradeIndex(swtParameter);
        checkSwtParameterFsc(swtParameter);
        checkSwtParameterSwtType(swtParameter);
        checkSwtParameterBaseVariant(swtParameter);
        checkSwtParameterVin(swtParameter);
        checkSwtParameterSwtIst(swtParameter);
        checkSwtParameterSwtSoll(swtParameter);
        checkSwtParameterFa(swtParameter);
        // The certificate is checked only in classic mode with certificates enabled; in light mode
        // with certificates enabled it is read further down without passing through this check.
        if(swtParameter.isClassicMode() && DataModel.getInstance().isUseCertificate())
            checkSwtParameterFscsCert(swtParameter);
        int applicationNumber = swtParameter.getApplicationNumber();
        logger.debug((new StringBuilder()).append("SWT Parameter: applicationNumber = <").append(applicationNumber).append(">").toString());
        int upgradeIndex = swtParameter.getUpgradeIndex();
        logger.debug((new StringBuilder()).append("SWT Parameter: upgradeIndex = <").append(upgradeIndex).append(">").toString());
        byte fsc[] = swtParameter.getFsc();
        logger.debug((new StringBuilder()).append("Use fsc: <").append(HexString.dump(fsc)).append(">").toString());
        // Stays null when DataModel disables certificates; the classic and light branches below
        // read it under the same condition and differ only in their log text.
        byte fscsCert[] = null;
        if(swtParameter.isClassicMode())
        {
            if(DataModel.getInstance().isUseCertificate())
            {
                fscsCert = swtParameter.getFscsCert();
                logger.debug((new StringBuilder()).append("Use fscs cert in: Working in CLASSIC MODE: \n <").append(HexString.dump(fscsCert)).append(">").toString());
            } else
            {
                logger.debug("Use fscs cert: Not using cert in CLASSIC MODE");
            }
        } else
        if(DataModel.getInstance().isUseCertificate())
        {
            fscsCert = swtParameter.getFscsCert();
            logger.debug((new StringBuilder()).append("Use fscs cert: Using cert in LIGHT MODE: \n <").append(HexString.dump(fscsCert)).append(">").toString());
        } else
        {
            logger.debug("Use fscs cert: Working in LIGHT MODE");
        }
        SWTType swtType = swtParameter.getSwtType();
        logger.debug((new StringBuilder()).append("Use swt type: <").append(swtType.getAsString()).append(">").toString());
        int diagAddress = swtParameter.getDiagAddress();
        logger.debug((new StringBuilder()).append("Use diag adress: <").append(diagAddress).append(">").toString());
        String baseVariant = swtParameter.getBaseVariant();
        logger.debug((new StringBuilder()).append("Use base variant: <").append(baseVariant).append(">").toString());
        String vin = swtParameter.getVin();
        logger.debug((new StringBuilder()).append("Use vin: <").append(vin).append(">").toString());
        SVT svtIst = swtParameter.getSvtIst();
        logger.debug((new StringBuilder()).append("Use svt ist: <").append(svtIst).append(">").toString());
        SVT svtSoll = swtParameter.getSvtSoll();
        logger.debug((new StringBuilder()).append("Use svt soll: <").append(svtSoll).append(">").toString());
        FA fa = swtParameter.getFa();
        logger.debug((new StringBuilder()).append("Use fa: <").append(fa).append(">").toString());
        SWTApplicationID applicationId = new SWTApplicationID();
        applicationId.setApplicationNumber(applicationNumber);
        applicationId.setUpgradeIndex(upgradeIndex);
        SWTApplication application = new SWTApplication();
        application.setSWTType(swtType);
        // The action type comes from a fixed byte code that differs from the one
        // FunctionDeactivate uses. That service also sets no SWT type, FSC or certificate on its
        // application.
        application.setSWTActionType(SWTActionType.parse((byte)3));
        application.setSWTApplicationID(applicationId);
        application.setFSC(fsc);
        // The certificate is attached under the same condition it was read, so the null
        // placeholder assigned above is never passed to setFSCCert.
        if(swtParameter.isClassicMode())
        {
            if(DataModel.getInstance().isUseCertificate())
                application.setFSCCert(fscsCert);
        } else
        if(DataModel.getInstance().isUseCertificate())
            application.setFSCCert(fscsCert);
        // The request holds exactly one application for exactly one ECU; the ECU is addressed by
        // diagnostic address plus base variant and is tagged with the VIN.
        ArrayList applications = new ArrayList();
        applications.add(application);
        DiagAddress diagAddr = new DiagAddress(diagAddress);
        ECUIdentifier ecuId = new ECUIdentifier(diagAddr, baseVariant);
        SWTECU ecu = new SWTECU();
        ecu.setECUIdentifier(ecuId);
        ecu.setSWTApplications(applications);
        ecu.setVIN(vin);
        SWTAction action = new SWTAction();
        action.addSWTECU(ecu);
        Logic logic = ServiceLocator.locate(com.torvatec.psdz.api.Logic.class);
        // Passed to generateTAL as its File argument; the path is a fixed absolute Windows path,
        // independent of any parameter.
        File fBckp = new File("C:\\backup.txt");
        Vector missingPartsWhitelist = new Vector();
        Vector missingPartsBlacklist = new Vector();
        TALFilter talFilter = new TALFilter();
        com.torvatec.psdz.api.data.svb.Sollverbauung svb = new com.torvatec.psdz.api.data.svb.Sollverbauung();
        svb.setSVT(svtSoll);
        // The TAL is derived from the current ist SVT, the target installation wrapped in svb, the
        // single-ECU action and an empty TALFilter; the three trailing arguments are passed as
        // null.
        TAL tal = logic.generateTAL(connection, svtIst, svb, action, talFilter, fBckp, null, null, null);
        logger.debug((new StringBuilder()).append("Generated TAL: \n").append(tal.getAsXML()).toString());
        FP fp = logic.generateFP(fa);
        Programming programming = ServiceLocator.locate(com.torvatec.psdz.api.Programming.class);
        // join is given the handle returned by executeAsync, so the status is read only after that
        // call returns; the FA goes to execution as well as to generateFP.
        programming.join(programming.executeAsync(connection, tal, null, fa, null, null, new TALExecutionConfig()));
        TALExecutionStatus status = tal.getExecutionStatus();
        // Statuses are compared by name against FINISHED, so any other status name is logged and
        // raised as SwtException; callers must catch it.
        if(!status.getName().equals(TALExecutionStatus.FINISHED.getName()))
        {
            logger.error((new StringBuilder()).append("Invalid execution status of TAL (after execution): <").append(status.getName()).append(">").toString());
            throw new SwtException((new StringBuilder()).append("Invalid execution status of TAL (after execution): <").append(status.getName()).append(">").toString());
        } else
        {
            logger.debug("PSdZ Communication finished: 'activateUpgrade'");
        }
        return;
    }
}
