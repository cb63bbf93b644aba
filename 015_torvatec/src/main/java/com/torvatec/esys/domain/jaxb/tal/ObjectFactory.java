package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Tal_QNAME = new QName("http://torvatec.com/2005/psdz.data.tal", "tal");

    public ObjectFactory() {
    }

    public TADDRDEFFILTER createTADDRDEFFILTER() {
        return new TADDRDEFFILTER();
    }

    public TAIFContents createTAIFContents() {
        return new TAIFContents();
    }

    public TBLFlashTA createTBLFlashTA() {
        return new TBLFlashTA();
    }

    public TCDDeployTA createTCDDeployTA() {
        return new TCDDeployTA();
    }

    public TDataRecord createTDataRecord() {
        return new TDataRecord();
    }

    public TDependsOnResource createTDependsOnResource() {
        return new TDependsOnResource();
    }

    public TDependsOnTask createTDependsOnTask() {
        return new TDependsOnTask();
    }

    public TECUIdentifier createTECUIdentifier() {
        return new TECUIdentifier();
    }

    public TEcuActivateTA createTEcuActivateTA() {
        return new TEcuActivateTA();
    }

    public TEcuMirrorDeployTA createTEcuMirrorDeployTA() {
        return new TEcuMirrorDeployTA();
    }

    public TEcuPollTA createTEcuPollTA() {
        return new TEcuPollTA();
    }

    public TEthernetNode createTEthernetNode() {
        return new TEthernetNode();
    }

    public TEthernetTopologies createTEthernetTopologies() {
        return new TEthernetTopologies();
    }

    public TEthernetTopology createTEthernetTopology() {
        return new TEthernetTopology();
    }

    public TEvent createTEvent() {
        return new TEvent();
    }

    public TEvent.MsgArgs createTEventMsgArgs() {
        return new TEvent.MsgArgs();
    }

    public TEventExecutionContext createTEventExecutionContext() {
        return new TEventExecutionContext();
    }

    public TEventExecutionContext.ContextInfo createTEventExecutionContextContextInfo() {
        return new TEventExecutionContext.ContextInfo();
    }

    public TEventExecutionContext.ContextInfo.ContextItem createTEventExecutionContextContextInfoContextItem() {
        return new TEventExecutionContext.ContextInfo.ContextItem();
    }

    public TExecutionContext createTExecutionContext() {
        return new TExecutionContext();
    }

    public TExecutionContext.ConnectionInfo createTExecutionContextConnectionInfo() {
        return new TExecutionContext.ConnectionInfo();
    }

    public TExecutionContext.ExecutionConfig createTExecutionContextExecutionConfig() {
        return new TExecutionContext.ExecutionConfig();
    }

    public TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode createTExecutionContextExecutionConfigEcusNotToSwitchToProgMode() {
        return new TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode();
    }

    public TExecutionContext.ExecutionConfig.GwToSwitchToProgMode createTExecutionContextExecutionConfigGwToSwitchToProgMode() {
        return new TExecutionContext.ExecutionConfig.GwToSwitchToProgMode();
    }

    public TExecutionContext.Fingerprint createTExecutionContextFingerprint() {
        return new TExecutionContext.Fingerprint();
    }

    public TExecutionContext.SystemInfo createTExecutionContextSystemInfo() {
        return new TExecutionContext.SystemInfo();
    }

    public TExecutionContext.Version createTExecutionContextVersion() {
        return new TExecutionContext.Version();
    }

    public TExecutionContext.Version.Template createTExecutionContextVersionTemplate() {
        return new TExecutionContext.Version.Template();
    }

    public TExecutionTime createTExecutionTime() {
        return new TExecutionTime();
    }

    public TFSCApplicationID createTFSCApplicationID() {
        return new TFSCApplicationID();
    }

    public TFSCBackupTA createTFSCBackupTA() {
        return new TFSCBackupTA();
    }

    public TFSCDeployTA createTFSCDeployTA() {
        return new TFSCDeployTA();
    }

    public TFilter createTFilter() {
        return new TFilter();
    }

    public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
        return new TFlashEraseRoutineInfo();
    }

    public TGatewayTableDeployTA createTGatewayTableDeployTA() {
        return new TGatewayTableDeployTA();
    }

    public TGenerationContext createTGenerationContext() {
        return new TGenerationContext();
    }

    public TGenerationContext.ConnectionInfo createTGenerationContextConnectionInfo() {
        return new TGenerationContext.ConnectionInfo();
    }

    public TGenerationContext.GenerationConfig createTGenerationContextGenerationConfig() {
        return new TGenerationContext.GenerationConfig();
    }

    public TGenerationContext.SystemInfo createTGenerationContextSystemInfo() {
        return new TGenerationContext.SystemInfo();
    }

    public TGenerationContext.Version createTGenerationContextVersion() {
        return new TGenerationContext.Version();
    }

    public TGenerationContext.Version.Template createTGenerationContextVersionTemplate() {
        return new TGenerationContext.Version.Template();
    }

    public THDDUpdateTA createTHDDUpdateTA() {
        return new THDDUpdateTA();
    }

    public THWDeinstallTA createTHWDeinstallTA() {
        return new THWDeinstallTA();
    }

    public THWInstallTA createTHWInstallTA() {
        return new THWInstallTA();
    }

    public TIDBackupLightTA createTIDBackupLightTA() {
        return new TIDBackupLightTA();
    }

    public TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
        return new TIDBackupRestoreLightTA();
    }

    public TIDBackupTA createTIDBackupTA() {
        return new TIDBackupTA();
    }

    public TIDDeleteTA createTIDDeleteTA() {
        return new TIDDeleteTA();
    }

    public TIDRestoreLightTA createTIDRestoreLightTA() {
        return new TIDRestoreLightTA();
    }

    public TIDRestoreTA createTIDRestoreTA() {
        return new TIDRestoreTA();
    }

    public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
        return new TMCDDiagServiceEvent();
    }

    public TMirrorProtocolVersion createTMirrorProtocolVersion() {
        return new TMirrorProtocolVersion();
    }

    public TNode createTNode() {
        return new TNode();
    }

    public TPreReqLine createTPreReqLine() {
        return new TPreReqLine();
    }

    public TPreviousRun createTPreviousRun() {
        return new TPreviousRun();
    }

    public TResource createTResource() {
        return new TResource();
    }

    public TSFADeleteTA createTSFADeleteTA() {
        return new TSFADeleteTA();
    }

    public TSFAWriteTA createTSFAWriteTA() {
        return new TSFAWriteTA();
    }

    public TSGBMIdentifier createTSGBMIdentifier() {
        return new TSGBMIdentifier();
    }

    public TSWDeleteTA createTSWDeleteTA() {
        return new TSWDeleteTA();
    }

    public TSWDeployTA createTSWDeployTA() {
        return new TSWDeployTA();
    }

    public TSequenceInformation createTSequenceInformation() {
        return new TSequenceInformation();
    }

    public TTalGenerationReport createTTalGenerationReport() {
        return new TTalGenerationReport();
    }

    public TTalLine createTTalLine() {
        return new TTalLine();
    }

    public TTalLine.BlFlash createTTalLineBlFlash() {
        return new TTalLine.BlFlash();
    }

    public TTalLine.CdDeploy createTTalLineCdDeploy() {
        return new TTalLine.CdDeploy();
    }

    public TTalLine.CodingPreReqs createTTalLineCodingPreReqs() {
        return new TTalLine.CodingPreReqs();
    }

    public TTalLine.EcuActivate createTTalLineEcuActivate() {
        return new TTalLine.EcuActivate();
    }

    public TTalLine.EcuMirrorDeploy createTTalLineEcuMirrorDeploy() {
        return new TTalLine.EcuMirrorDeploy();
    }

    public TTalLine.EcuPoll createTTalLineEcuPoll() {
        return new TTalLine.EcuPoll();
    }

    public TTalLine.FlashPreReqs createTTalLineFlashPreReqs() {
        return new TTalLine.FlashPreReqs();
    }

    public TTalLine.FscBackup createTTalLineFscBackup() {
        return new TTalLine.FscBackup();
    }

    public TTalLine.FscDeploy createTTalLineFscDeploy() {
        return new TTalLine.FscDeploy();
    }

    public TTalLine.GatewayTableDeploy createTTalLineGatewayTableDeploy() {
        return new TTalLine.GatewayTableDeploy();
    }

    public TTalLine.HDDUpdate createTTalLineHDDUpdate() {
        return new TTalLine.HDDUpdate();
    }

    public TTalLine.HwDeinstall createTTalLineHwDeinstall() {
        return new TTalLine.HwDeinstall();
    }

    public TTalLine.HwInstall createTTalLineHwInstall() {
        return new TTalLine.HwInstall();
    }

    public TTalLine.IBADeploy createTTalLineIBADeploy() {
        return new TTalLine.IBADeploy();
    }

    public TTalLine.IdBackup createTTalLineIdBackup() {
        return new TTalLine.IdBackup();
    }

    public TTalLine.IdRestore createTTalLineIdRestore() {
        return new TTalLine.IdRestore();
    }

    public TTalLine.IdDelete createTTalLineIdDelete() {
        return new TTalLine.IdDelete();
    }

    public TTalLine.Prerequisite createTTalLinePrerequisite() {
        return new TTalLine.Prerequisite();
    }

    public TTalLine.PreviousRun createTTalLinePreviousRun() {
        return new TTalLine.PreviousRun();
    }

    public TTalLine.SfaDeploy createTTalLineSfaDeploy() {
        return new TTalLine.SfaDeploy();
    }

    public TTalLine.SwDeploy createTTalLineSwDeploy() {
        return new TTalLine.SwDeploy();
    }

    public TTask createTTask() {
        return new TTask();
    }

    public TTask.DependsOnResources createTTaskDependsOnResources() {
        return new TTask.DependsOnResources();
    }

    public TTask.DependsOnTasks createTTaskDependsOnTasks() {
        return new TTask.DependsOnTasks();
    }

    public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
        return new TTechnicalTALExecutionAction();
    }

    public TTechnicalTALExecutionAction.AffectedEcus createTTechnicalTALExecutionActionAffectedEcus() {
        return new TTechnicalTALExecutionAction.AffectedEcus();
    }

    public TThrowable createTThrowable() {
        return new TThrowable();
    }

    public TThrowable.MsgArgs createTThrowableMsgArgs() {
        return new TThrowable.MsgArgs();
    }

    public TThrowable.ExecutionContext createTThrowableExecutionContext() {
        return new TThrowable.ExecutionContext();
    }

    public TThrowable.ExecutionContext.ContextInfo createTThrowableExecutionContextContextInfo() {
        return new TThrowable.ExecutionContext.ContextInfo();
    }

    public TThrowable.ExecutionContext.ContextInfo.ContextItem createTThrowableExecutionContextContextInfoContextItem() {
        return new TThrowable.ExecutionContext.ContextInfo.ContextItem();
    }

    public TTopologies createTTopologies() {
        return new TTopologies();
    }

    public TTopology createTTopology() {
        return new TTopology();
    }

    public TWarnEvent createTWarnEvent() {
        return new TWarnEvent();
    }

    public Tal createTal() {
        return new Tal();
    }

    public Tal.ExecProperties createTalExecProperties() {
        return new Tal.ExecProperties();
    }

    public Tal.InstalledECUListIst createTalInstalledECUListIst() {
        return new Tal.InstalledECUListIst();
    }

    public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
        return new Tal.InstalledECUListSoll();
    }

    public TIBADeployTA createTIBADeployTA() {
        return new TIBADeployTA();
    }

    public TNCD createTNCD() {
        return new TNCD();
    }

    public TSIZEDEFFILTER createTSIZEDEFFILTER() {
        return new TSIZEDEFFILTER();
    }

    public TTA createTTA() {
        return new TTA();
    }

    public TTACategory createTTACategory() {
        return new TTACategory();
    }

    public TTalElement createTTalElement() {
        return new TTalElement();
    }

    public TTaskDependencies createTTaskDependencies() {
        return new TTaskDependencies();
    }

    public TTaskDependencies.Resources createTTaskDependenciesResources() {
        return new TTaskDependencies.Resources();
    }

    public TTaskDependencies.Tasks createTTaskDependenciesTasks() {
        return new TTaskDependencies.Tasks();
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.tal", name = "tal")
    public JAXBElement<Tal> createTal(Tal value) {
        return new JAXBElement<Tal>(_Tal_QNAME, Tal.class, null, value);
    }


}
