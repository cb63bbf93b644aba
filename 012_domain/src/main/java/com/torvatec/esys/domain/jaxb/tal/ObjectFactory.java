package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.torvatec.esys.domain.jaxb.tal
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TExecutionContext.ExecutionConfig }
     * 
     */
    public TExecutionContext.ExecutionConfig createTExecutionContextExecutionConfig() {
        // Nested classes are built through their outer class name. Creating one does not attach it
        // to any parent object.
        return new TExecutionContext.ExecutionConfig();
    }

    /**
     * Create an instance of {@link TTalLine.IBADeploy }
     * 
     */
    public TTalLine.IBADeploy createTTalLineIBADeploy() {
        return new TTalLine.IBADeploy();
    }

    /**
     * Create an instance of {@link TTechnicalTALExecutionAction.AffectedEcus }
     * 
     */
    public TTechnicalTALExecutionAction.AffectedEcus createTTechnicalTALExecutionActionAffectedEcus() {
        return new TTechnicalTALExecutionAction.AffectedEcus();
    }

    /**
     * Create an instance of {@link TTalLine.FscBackup }
     * 
     */
    public TTalLine.FscBackup createTTalLineFscBackup() {
        return new TTalLine.FscBackup();
    }

    /**
     * Create an instance of {@link TIDRestoreTA }
     * 
     */
    public TIDRestoreTA createTIDRestoreTA() {
        return new TIDRestoreTA();
    }

    /**
     * Create an instance of {@link TTask.DependsOnTasks }
     * 
     */
    public TTask.DependsOnTasks createTTaskDependsOnTasks() {
        return new TTask.DependsOnTasks();
    }

    /**
     * Create an instance of {@link TGenerationContext.ConnectionInfo }
     * 
     */
    public TGenerationContext.ConnectionInfo createTGenerationContextConnectionInfo() {
        return new TGenerationContext.ConnectionInfo();
    }

    /**
     * Create an instance of {@link TCDDeployTA }
     * 
     */
    public TCDDeployTA createTCDDeployTA() {
        return new TCDDeployTA();
    }

    /**
     * Create an instance of {@link TECUIdentifier }
     * 
     */
    public TECUIdentifier createTECUIdentifier() {
        return new TECUIdentifier();
    }

    /**
     * Create an instance of {@link TFlashEraseRoutineInfo }
     * 
     */
    public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
        return new TFlashEraseRoutineInfo();
    }

    /**
     * Create an instance of {@link TGenerationContext.SystemInfo }
     * 
     */
    public TGenerationContext.SystemInfo createTGenerationContextSystemInfo() {
        return new TGenerationContext.SystemInfo();
    }

    /**
     * Create an instance of {@link TTalLine.PreviousRun }
     * 
     */
    public TTalLine.PreviousRun createTTalLinePreviousRun() {
        return new TTalLine.PreviousRun();
    }

    /**
     * Create an instance of {@link Tal.InstalledECUListIst }
     * 
     */
    public Tal.InstalledECUListIst createTalInstalledECUListIst() {
        // Two separate types are used for the installed-ECU lists, one per element name, with a
        // factory method each.
        return new Tal.InstalledECUListIst();
    }

    /**
     * Create an instance of {@link TMCDDiagServiceEvent }
     * 
     */
    public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
        return new TMCDDiagServiceEvent();
    }

    /**
     * Create an instance of {@link TExecutionContext }
     * 
     */
    public TExecutionContext createTExecutionContext() {
        return new TExecutionContext();
    }

    /**
     * Create an instance of {@link TWarnEvent }
     * 
     */
    public TWarnEvent createTWarnEvent() {
        return new TWarnEvent();
    }

    /**
     * Create an instance of {@link TNode }
     * 
     */
    public TNode createTNode() {
        return new TNode();
    }

    /**
     * Create an instance of {@link TADDRDEFFILTER }
     * 
     */
    public TADDRDEFFILTER createTADDRDEFFILTER() {
        return new TADDRDEFFILTER();
    }

    /**
     * Create an instance of {@link TTalElement }
     * 
     */
    public TTalElement createTTalElement() {
        return new TTalElement();
    }

    /**
     * Create an instance of {@link TTalLine.Prerequisite }
     * 
     */
    public TTalLine.Prerequisite createTTalLinePrerequisite() {
        return new TTalLine.Prerequisite();
    }

    /**
     * Create an instance of {@link TTask.DependsOnResources }
     * 
     */
    public TTask.DependsOnResources createTTaskDependsOnResources() {
        return new TTask.DependsOnResources();
    }

    /**
     * Create an instance of {@link TExecutionContext.SystemInfo }
     * 
     */
    public TExecutionContext.SystemInfo createTExecutionContextSystemInfo() {
        return new TExecutionContext.SystemInfo();
    }

    /**
     * Create an instance of {@link TTalLine.CodingPreReqs }
     * 
     */
    public TTalLine.CodingPreReqs createTTalLineCodingPreReqs() {
        return new TTalLine.CodingPreReqs();
    }

    /**
     * Create an instance of {@link TTopology }
     * 
     */
    public TTopology createTTopology() {
        return new TTopology();
    }

    /**
     * Create an instance of {@link TFSCBackupTA }
     * 
     */
    public TFSCBackupTA createTFSCBackupTA() {
        return new TFSCBackupTA();
    }

    /**
     * Create an instance of {@link TThrowable.ExecutionContext.ContextInfo.ContextItem }
     * 
     */
    public TThrowable.ExecutionContext.ContextInfo.ContextItem createTThrowableExecutionContextContextInfoContextItem() {
        // Nested three levels deep; the instance stands alone until the caller adds it to a
        // ContextInfo.
        return new TThrowable.ExecutionContext.ContextInfo.ContextItem();
    }

    /**
     * Create an instance of {@link TIDBackupTA }
     * 
     */
    public TIDBackupTA createTIDBackupTA() {
        return new TIDBackupTA();
    }

    /**
     * Create an instance of {@link TTalLine.HwInstall }
     * 
     */
    public TTalLine.HwInstall createTTalLineHwInstall() {
        return new TTalLine.HwInstall();
    }

    /**
     * Create an instance of {@link TTalLine.GatewayTableDeploy }
     * 
     */
    public TTalLine.GatewayTableDeploy createTTalLineGatewayTableDeploy() {
        return new TTalLine.GatewayTableDeploy();
    }

    /**
     * Create an instance of {@link TExecutionContext.ExecutionConfig.GwToSwitchToProgMode }
     * 
     */
    public TExecutionContext.ExecutionConfig.GwToSwitchToProgMode createTExecutionContextExecutionConfigGwToSwitchToProgMode() {
        // Nested inside ExecutionConfig, which has its own factory method above.
        return new TExecutionContext.ExecutionConfig.GwToSwitchToProgMode();
    }

    /**
     * Create an instance of {@link TTask }
     * 
     */
    public TTask createTTask() {
        return new TTask();
    }

    /**
     * Create an instance of {@link TIBADeployTA }
     * 
     */
    public TIBADeployTA createTIBADeployTA() {
        return new TIBADeployTA();
    }

    /**
     * Create an instance of {@link TGenerationContext.Version.Template }
     * 
     */
    public TGenerationContext.Version.Template createTGenerationContextVersionTemplate() {
        return new TGenerationContext.Version.Template();
    }

    /**
     * Create an instance of {@link TTalLine.IdDelete }
     * 
     */
    public TTalLine.IdDelete createTTalLineIdDelete() {
        return new TTalLine.IdDelete();
    }

    /**
     * Create an instance of {@link TSWDeployTA }
     * 
     */
    public TSWDeployTA createTSWDeployTA() {
        return new TSWDeployTA();
    }

    /**
     * Create an instance of {@link TExecutionContext.ConnectionInfo }
     * 
     */
    public TExecutionContext.ConnectionInfo createTExecutionContextConnectionInfo() {
        return new TExecutionContext.ConnectionInfo();
    }

    /**
     * Create an instance of {@link TTACategory }
     * 
     */
    public TTACategory createTTACategory() {
        return new TTACategory();
    }

    /**
     * Create an instance of {@link TIDBackupRestoreLightTA }
     * 
     */
    public TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
        return new TIDBackupRestoreLightTA();
    }

    /**
     * Create an instance of {@link TGatewayTableDeployTA }
     * 
     */
    public TGatewayTableDeployTA createTGatewayTableDeployTA() {
        return new TGatewayTableDeployTA();
    }

    /**
     * Create an instance of {@link TTalLine.HDDUpdate }
     * 
     */
    public TTalLine.HDDUpdate createTTalLineHDDUpdate() {
        return new TTalLine.HDDUpdate();
    }

    /**
     * Create an instance of {@link TDataRecord }
     * 
     */
    public TDataRecord createTDataRecord() {
        return new TDataRecord();
    }

    /**
     * Create an instance of {@link TEthernetTopologies }
     * 
     */
    public TEthernetTopologies createTEthernetTopologies() {
        return new TEthernetTopologies();
    }

    /**
     * Create an instance of {@link TExecutionContext.Fingerprint }
     * 
     */
    public TExecutionContext.Fingerprint createTExecutionContextFingerprint() {
        // Separate from the SVT package's TFingerprint; the two classes are not interchangeable.
        return new TExecutionContext.Fingerprint();
    }

    /**
     * Create an instance of {@link TEvent }
     * 
     */
    public TEvent createTEvent() {
        return new TEvent();
    }

    /**
     * Create an instance of {@link TTalLine.SwDeploy }
     * 
     */
    public TTalLine.SwDeploy createTTalLineSwDeploy() {
        return new TTalLine.SwDeploy();
    }

    /**
     * Create an instance of {@link TFSCApplicationID }
     * 
     */
    public TFSCApplicationID createTFSCApplicationID() {
        return new TFSCApplicationID();
    }

    /**
     * Create an instance of {@link TGenerationContext.Version }
     * 
     */
    public TGenerationContext.Version createTGenerationContextVersion() {
        return new TGenerationContext.Version();
    }

    /**
     * Create an instance of {@link TFSCDeployTA }
     * 
     */
    public TFSCDeployTA createTFSCDeployTA() {
        return new TFSCDeployTA();
    }

    /**
     * Create an instance of {@link TThrowable.ExecutionContext.ContextInfo }
     * 
     */
    public TThrowable.ExecutionContext.ContextInfo createTThrowableExecutionContextContextInfo() {
        return new TThrowable.ExecutionContext.ContextInfo();
    }

    /**
     * Create an instance of {@link TEthernetNode }
     * 
     */
    public TEthernetNode createTEthernetNode() {
        return new TEthernetNode();
    }

    /**
     * Create an instance of {@link TTalLine.IdRestore }
     * 
     */
    public TTalLine.IdRestore createTTalLineIdRestore() {
        return new TTalLine.IdRestore();
    }

    /**
     * Create an instance of {@link TPreviousRun }
     * 
     */
    public TPreviousRun createTPreviousRun() {
        return new TPreviousRun();
    }

    /**
     * Create an instance of {@link TSWDeleteTA }
     * 
     */
    public TSWDeleteTA createTSWDeleteTA() {
        return new TSWDeleteTA();
    }

    /**
     * Create an instance of {@link TThrowable.ExecutionContext }
     * 
     */
    public TThrowable.ExecutionContext createTThrowableExecutionContext() {
        return new TThrowable.ExecutionContext();
    }

    /**
     * Create an instance of {@link TTaskDependencies.Resources }
     * 
     */
    public TTaskDependencies.Resources createTTaskDependenciesResources() {
        return new TTaskDependencies.Resources();
    }

    /**
     * Create an instance of {@link THWDeinstallTA }
     * 
     */
    public THWDeinstallTA createTHWDeinstallTA() {
        return new THWDeinstallTA();
    }

    /**
     * Create an instance of {@link TFilter }
     * 
     */
    public TFilter createTFilter() {
        return new TFilter();
    }

    /**
     * Create an instance of {@link TTaskDependencies.Tasks }
     * 
     */
    public TTaskDependencies.Tasks createTTaskDependenciesTasks() {
        return new TTaskDependencies.Tasks();
    }

    /**
     * Create an instance of {@link Tal.ExecProperties }
     * 
     */
    public Tal.ExecProperties createTalExecProperties() {
        return new Tal.ExecProperties();
    }

    /**
     * Create an instance of {@link Tal.InstalledECUListSoll }
     * 
     */
    public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
        return new Tal.InstalledECUListSoll();
    }

    /**
     * Create an instance of {@link THDDUpdateTA }
     * 
     */
    public THDDUpdateTA createTHDDUpdateTA() {
        return new THDDUpdateTA();
    }

    /**
     * Create an instance of {@link TTechnicalTALExecutionAction }
     * 
     */
    public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
        return new TTechnicalTALExecutionAction();
    }

    /**
     * Create an instance of {@link TDependsOnResource }
     * 
     */
    public TDependsOnResource createTDependsOnResource() {
        return new TDependsOnResource();
    }

    /**
     * Create an instance of {@link TExecutionTime }
     * 
     */
    public TExecutionTime createTExecutionTime() {
        return new TExecutionTime();
    }

    /**
     * Create an instance of {@link TTaskDependencies }
     * 
     */
    public TTaskDependencies createTTaskDependencies() {
        return new TTaskDependencies();
    }

    /**
     * Create an instance of {@link TTalLine.IdBackup }
     * 
     */
    public TTalLine.IdBackup createTTalLineIdBackup() {
        return new TTalLine.IdBackup();
    }

    /**
     * Create an instance of {@link TThrowable }
     * 
     */
    public TThrowable createTThrowable() {
        return new TThrowable();
    }

    /**
     * Create an instance of {@link TAIFContents }
     * 
     */
    public TAIFContents createTAIFContents() {
        return new TAIFContents();
    }

    /**
     * Create an instance of {@link TTA }
     * 
     */
    public TTA createTTA() {
        return new TTA();
    }

    /**
     * Create an instance of {@link TEvent.MsgArgs }
     * 
     */
    public TEvent.MsgArgs createTEventMsgArgs() {
        return new TEvent.MsgArgs();
    }

    /**
     * Create an instance of {@link TTalLine.BlFlash }
     * 
     */
    public TTalLine.BlFlash createTTalLineBlFlash() {
        return new TTalLine.BlFlash();
    }

    /**
     * Create an instance of {@link Tal }
     * 
     */
    public Tal createTal() {
        // Produces an empty Tal; its list properties are typically created on first access by
        // their getters.
        return new Tal();
    }

    /**
     * Create an instance of {@link TSequenceInformation }
     * 
     */
    public TSequenceInformation createTSequenceInformation() {
        return new TSequenceInformation();
    }

    /**
     * Create an instance of {@link TResource }
     * 
     */
    public TResource createTResource() {
        return new TResource();
    }

    /**
     * Create an instance of {@link TTalLine.HwDeinstall }
     * 
     */
    public TTalLine.HwDeinstall createTTalLineHwDeinstall() {
        return new TTalLine.HwDeinstall();
    }

    /**
     * Create an instance of {@link TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode }
     * 
     */
    public TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode createTExecutionContextExecutionConfigEcusNotToSwitchToProgMode() {
        return new TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode();
    }

    /**
     * Create an instance of {@link TNCD }
     * 
     */
    public TNCD createTNCD() {
        return new TNCD();
    }

    /**
     * Create an instance of {@link TBLFlashTA }
     * 
     */
    public TBLFlashTA createTBLFlashTA() {
        return new TBLFlashTA();
    }

    /**
     * Create an instance of {@link TSIZEDEFFILTER }
     * 
     */
    public TSIZEDEFFILTER createTSIZEDEFFILTER() {
        return new TSIZEDEFFILTER();
    }

    /**
     * Create an instance of {@link TTalLine }
     * 
     */
    public TTalLine createTTalLine() {
        return new TTalLine();
    }

    /**
     * Create an instance of {@link TThrowable.MsgArgs }
     * 
     */
    public TThrowable.MsgArgs createTThrowableMsgArgs() {
        return new TThrowable.MsgArgs();
    }

    /**
     * Create an instance of {@link TExecutionContext.Version }
     * 
     */
    public TExecutionContext.Version createTExecutionContextVersion() {
        return new TExecutionContext.Version();
    }

    /**
     * Create an instance of {@link TTalGenerationReport }
     * 
     */
    public TTalGenerationReport createTTalGenerationReport() {
        return new TTalGenerationReport();
    }

    /**
     * Create an instance of {@link TExecutionContext.Version.Template }
     * 
     */
    public TExecutionContext.Version.Template createTExecutionContextVersionTemplate() {
        return new TExecutionContext.Version.Template();
    }

    /**
     * Create an instance of {@link TTopologies }
     * 
     */
    public TTopologies createTTopologies() {
        return new TTopologies();
    }

    /**
     * Create an instance of {@link TIDDeleteTA }
     * 
     */
    public TIDDeleteTA createTIDDeleteTA() {
        return new TIDDeleteTA();
    }

    /**
     * Create an instance of {@link TGenerationContext }
     * 
     */
    public TGenerationContext createTGenerationContext() {
        return new TGenerationContext();
    }

    /**
     * Create an instance of {@link TPreReqLine }
     * 
     */
    public TPreReqLine createTPreReqLine() {
        return new TPreReqLine();
    }

    /**
     * Create an instance of {@link TSGBMIdentifier }
     * 
     */
    public TSGBMIdentifier createTSGBMIdentifier() {
        return new TSGBMIdentifier();
    }

    /**
     * Create an instance of {@link TTalLine.FscDeploy }
     * 
     */
    public TTalLine.FscDeploy createTTalLineFscDeploy() {
        return new TTalLine.FscDeploy();
    }

    /**
     * Create an instance of {@link TEthernetTopology }
     * 
     */
    public TEthernetTopology createTEthernetTopology() {
        return new TEthernetTopology();
    }

    /**
     * Create an instance of {@link TTalLine.CdDeploy }
     * 
     */
    public TTalLine.CdDeploy createTTalLineCdDeploy() {
        return new TTalLine.CdDeploy();
    }

    /**
     * Create an instance of {@link TDependsOnTask }
     * 
     */
    public TDependsOnTask createTDependsOnTask() {
        return new TDependsOnTask();
    }

    /**
     * Create an instance of {@link THWInstallTA }
     * 
     */
    public THWInstallTA createTHWInstallTA() {
        return new THWInstallTA();
    }

    /**
     * Create an instance of {@link TTalLine.FlashPreReqs }
     * 
     */
    public TTalLine.FlashPreReqs createTTalLineFlashPreReqs() {
        return new TTalLine.FlashPreReqs();
    }

    /**
     * Create an instance of {@link TGenerationContext.GenerationConfig }
     * 
     */
    public TGenerationContext.GenerationConfig createTGenerationContextGenerationConfig() {
        return new TGenerationContext.GenerationConfig();
    }

}
