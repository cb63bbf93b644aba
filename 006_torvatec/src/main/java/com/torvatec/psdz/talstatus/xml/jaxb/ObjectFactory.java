/*
 * Registers the JAXB-bound types of this package with JAXB. The @XmlRegistry class offers one
 * create method per bound class, and each method calls that class's no-argument constructor and
 * returns the new object. Nested classes, such as the inner types of TContext, TTalLine,
 * TThrowable and Tal, get their own methods, named by joining the enclosing and inner class names.
 * The methods share no state and can be called in any order. Each call yields a separate, fresh
 * instance with its fields unset, which callers fill through its setters and list getters before
 * marshalling.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Public and argument-free, so the factory can be created reflectively or with new; it holds
     * no fields to set up.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a new object on every call; nothing is cached or shared between calls, so two calls
     * give two independent instances.
     */
    public TNCD createTNCD() {
        return new TNCD();
    }

    public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
        return new TTechnicalTALExecutionAction();
    }

    public THDDUpdateTA createTHDDUpdateTA() {
        return new THDDUpdateTA();
    }

    /**
     * The nested class is created through the outer class name with no Tal instance, which the
     * language allows only because the nested class is static.
     */
    public Tal.ExecProperties createTalExecProperties() {
        return new Tal.ExecProperties();
    }

    public TPreReqLine createTPreReqLine() {
        return new TPreReqLine();
    }

    public TFilter createTFilter() {
        return new TFilter();
    }

    public TExecutionTime createTExecutionTime() {
        return new TExecutionTime();
    }

    public TTalLine.SwDeploy createTTalLineSwDeploy() {
        return new TTalLine.SwDeploy();
    }

    public TTalLine.HwInstall createTTalLineHwInstall() {
        return new TTalLine.HwInstall();
    }

    public TGatewayTableDeployTA createTGatewayTableDeployTA() {
        return new TGatewayTableDeployTA();
    }

    public TTalLine.GatewayTableDeploy createTTalLineGatewayTableDeploy() {
        return new TTalLine.GatewayTableDeploy();
    }

    public TSGBMIdentifier createTSGBMIdentifier() {
        return new TSGBMIdentifier();
    }

    public TEvent.MsgArgs createTEventMsgArgs() {
        return new TEvent.MsgArgs();
    }

    public TContext.Version createTContextVersion() {
        return new TContext.Version();
    }

    public TContext.ExecutionConfig createTContextExecutionConfig() {
        return new TContext.ExecutionConfig();
    }

    public TEvent createTEvent() {
        return new TEvent();
    }

    /**
     * Classes nested two levels deep follow the same naming rule: TContext, ExecutionConfig and
     * GwToSwitchToCodingMode joined give the method name. The returned holder has no ECU list
     * until getEcuID is first called.
     */
    public TContext.ExecutionConfig.GwToSwitchToCodingMode createTContextExecutionConfigGwToSwitchToCodingMode() {
        return new TContext.ExecutionConfig.GwToSwitchToCodingMode();
    }

    public TTalLine.HwDeinstall createTTalLineHwDeinstall() {
        return new TTalLine.HwDeinstall();
    }

    public THWDeinstallTA createTHWDeinstallTA() {
        return new THWDeinstallTA();
    }

    public TTalLine.IdBackup createTTalLineIdBackup() {
        return new TTalLine.IdBackup();
    }

    public TIDRestoreTA createTIDRestoreTA() {
        return new TIDRestoreTA();
    }

    public TTalLine.CodingPreReqs createTTalLineCodingPreReqs() {
        return new TTalLine.CodingPreReqs();
    }

    public TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
        return new TIDBackupRestoreLightTA();
    }

    public TBLFlashTA createTBLFlashTA() {
        return new TBLFlashTA();
    }

    public TSIZEDEFFILTER createTSIZEDEFFILTER() {
        return new TSIZEDEFFILTER();
    }

    public TSWDeleteTA createTSWDeleteTA() {
        return new TSWDeleteTA();
    }

    public Tal.InstalledECUListIst createTalInstalledECUListIst() {
        return new Tal.InstalledECUListIst();
    }

    public TTalLine.FlashPreReqs createTTalLineFlashPreReqs() {
        return new TTalLine.FlashPreReqs();
    }

    /**
     * Counterpart of the coding-mode factory above, for the programming-mode gateway holder; its
     * ECU list is likewise created lazily on the first getEcuID call.
     */
    public TContext.ExecutionConfig.GwToSwitchToProgMode createTContextExecutionConfigGwToSwitchToProgMode() {
        return new TContext.ExecutionConfig.GwToSwitchToProgMode();
    }

    public TTalLine.FscDeploy createTTalLineFscDeploy() {
        return new TTalLine.FscDeploy();
    }

    public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
        return new TFlashEraseRoutineInfo();
    }

    public TTechnicalTALExecutionAction.AffectedEcus createTTechnicalTALExecutionActionAffectedEcus() {
        return new TTechnicalTALExecutionAction.AffectedEcus();
    }

    public TAIFContents createTAIFContents() {
        return new TAIFContents();
    }

    public TDataRecord createTDataRecord() {
        return new TDataRecord();
    }

    public TTalLine.HDDUpdate createTTalLineHDDUpdate() {
        return new TTalLine.HDDUpdate();
    }

    public TADDRDEFFILTER createTADDRDEFFILTER() {
        return new TADDRDEFFILTER();
    }

    public TWarnEvent createTWarnEvent() {
        return new TWarnEvent();
    }

    /**
     * The returned backup action starts with applicationID, fsc and fscCert null, and its three
     * event lists null until their getters are first called.
     */
    public TFSCBackupTA createTFSCBackupTA() {
        return new TFSCBackupTA();
    }

    public TTalLine.CdDeploy createTTalLineCdDeploy() {
        return new TTalLine.CdDeploy();
    }

    public TThrowable.ExecutionContext createTThrowableExecutionContext() {
        return new TThrowable.ExecutionContext();
    }

    public TIDDeleteTA createTIDDeleteTA() {
        return new TIDDeleteTA();
    }

    public TThrowable createTThrowable() {
        return new TThrowable();
    }

    public TECUIdentifier createTECUIdentifier() {
        return new TECUIdentifier();
    }

    public TTACategory createTTACategory() {
        return new TTACategory();
    }

    public TFSCDeployTA createTFSCDeployTA() {
        return new TFSCDeployTA();
    }

    public TTalLine.BlFlash createTTalLineBlFlash() {
        return new TTalLine.BlFlash();
    }

    public TTalLine.IBADeploy createTTalLineIBADeploy() {
        return new TTalLine.IBADeploy();
    }

    public TTA createTTA() {
        return new TTA();
    }

    /**
     * Produces an empty context whose four parts are null. Each part must be created separately,
     * for example with createTContextConnectionInfo, and attached through the matching setter.
     */
    public TContext createTContext() {
        return new TContext();
    }

    public TThrowable.ExecutionContext.ContextInfo createTThrowableExecutionContextContextInfo() {
        return new TThrowable.ExecutionContext.ContextInfo();
    }

    /**
     * With three levels of nesting the joined name is long enough that the declaration wraps over
     * two lines; it behaves like every other factory here.
     */
    public TThrowable.ExecutionContext.ContextInfo.ContextItem
    createTThrowableExecutionContextContextInfoContextItem() {
        return new TThrowable.ExecutionContext.ContextInfo.ContextItem();
    }

    public TIBADeployTA createTIBADeployTA() {
        return new TIBADeployTA();
    }

    public TTalLine.IdDelete createTTalLineIdDelete() {
        return new TTalLine.IdDelete();
    }

    public TThrowable.MsgArgs createTThrowableMsgArgs() {
        return new TThrowable.MsgArgs();
    }

    public TTalLine createTTalLine() {
        return new TTalLine();
    }

    public TIDBackupTA createTIDBackupTA() {
        return new TIDBackupTA();
    }

    public TTalLine.FscBackup createTTalLineFscBackup() {
        return new TTalLine.FscBackup();
    }

    public TContext.ConnectionInfo createTContextConnectionInfo() {
        return new TContext.ConnectionInfo();
    }

    public TFSCApplicationID createTFSCApplicationID() {
        return new TFSCApplicationID();
    }

    public TTalLine.Prerequisite createTTalLinePrerequisite() {
        return new TTalLine.Prerequisite();
    }

    public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
        return new Tal.InstalledECUListSoll();
    }

    public TTalElement createTTalElement() {
        return new TTalElement();
    }

    public TCDDeployTA createTCDDeployTA() {
        return new TCDDeployTA();
    }

    public TContext.Fingerprint createTContextFingerprint() {
        return new TContext.Fingerprint();
    }

    public TTalLine.IdRestore createTTalLineIdRestore() {
        return new TTalLine.IdRestore();
    }

    public Tal createTal() {
        return new Tal();
    }

    public TSWDeployTA createTSWDeployTA() {
        return new TSWDeployTA();
    }

    public THWInstallTA createTHWInstallTA() {
        return new THWInstallTA();
    }

    /**
     * Yields a diagnostic-service event whose errorId starts at 0 and whose string fields start
     * null, since the constructor sets nothing.
     */
    public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
        return new TMCDDiagServiceEvent();
    }

}
