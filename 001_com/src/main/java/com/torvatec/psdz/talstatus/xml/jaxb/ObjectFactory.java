/*
 * Supplies the object factory JAXB looks up for this package. Because the class carries
 * @XmlRegistry, building a JAXBContext for the package finds it and uses its no-argument create
 * methods to instantiate the bound types while unmarshalling TAL status XML. Each method returns a
 * new, empty bean, and the class holds no fields, so calls share no state and may come in any
 * order. Nested types are created as new Outer.Inner(), which the language allows only for static
 * nested classes, so those bound inner types must stay static.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The annotation makes JAXB treat this class as the package's registry. Package-based context
 * creation also looks for the class by the name ObjectFactory, so removing the annotation or
 * renaming the class stops it from finding these methods.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Creates an empty Tal. Its nested ExecProperties, InstalledECUListIst and
	 * InstalledECUListSoll beans are not filled in here; each comes from its own method further
	 * down.
	 */
	public Tal createTal() {
		return new Tal();
	}

	public TTask createTTask() {
		return new TTask();
	}

	public TEvent createTEvent() {
		return new TEvent();
	}

	public TThrowable createTThrowable() {
		return new TThrowable();
	}

	/**
	 * Nested types are named by joining the enclosing class names with the nested name, so
	 * TThrowable.ExecutionContext becomes createTThrowableExecutionContext. This keeps
	 * TEvent.MsgArgs and TThrowable.MsgArgs, or the two Version.Template types, on distinct method
	 * names.
	 */
	public TThrowable.ExecutionContext createTThrowableExecutionContext() {
		return new TThrowable.ExecutionContext();
	}

	public TThrowable.ExecutionContext.ContextInfo createTThrowableExecutionContextContextInfo() {
		return new TThrowable.ExecutionContext.ContextInfo();
	}

	public TTaskDependencies createTTaskDependencies() {
		return new TTaskDependencies();
	}

	public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
		return new TTechnicalTALExecutionAction();
	}

	public TTalLine createTTalLine() {
		return new TTalLine();
	}

	/**
	 * TExecutionContext and TGenerationContext each have their own Version, ConnectionInfo and
	 * SystemInfo nested types, and the methods for those are kept apart by their prefixes.
	 */
	public TExecutionContext createTExecutionContext() {
		return new TExecutionContext();
	}

	public TExecutionContext.ExecutionConfig createTExecutionContextExecutionConfig() {
		return new TExecutionContext.ExecutionConfig();
	}

	public TExecutionContext.Version createTExecutionContextVersion() {
		return new TExecutionContext.Version();
	}

	public TGenerationContext createTGenerationContext() {
		return new TGenerationContext();
	}

	public TGenerationContext.Version createTGenerationContextVersion() {
		return new TGenerationContext.Version();
	}

	public Tal.ExecProperties createTalExecProperties() {
		return new Tal.ExecProperties();
	}

	public TTopologies createTTopologies() {
		return new TTopologies();
	}

	public TEthernetTopologies createTEthernetTopologies() {
		return new TEthernetTopologies();
	}

	public TWarnEvent createTWarnEvent() {
		return new TWarnEvent();
	}

	public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
		return new TMCDDiagServiceEvent();
	}

	public TExecutionTime createTExecutionTime() {
		return new TExecutionTime();
	}

	public Tal.InstalledECUListIst createTalInstalledECUListIst() {
		return new Tal.InstalledECUListIst();
	}

	public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
		return new Tal.InstalledECUListSoll();
	}

	public TTalGenerationReport createTTalGenerationReport() {
		return new TTalGenerationReport();
	}

	public TECUIdentifier createTECUIdentifier() {
		return new TECUIdentifier();
	}

	public TPreReqLine createTPreReqLine() {
		return new TPreReqLine();
	}

	public TTalElement createTTalElement() {
		return new TTalElement();
	}

	public TNCD createTNCD() {
		return new TNCD();
	}

	public TFilter createTFilter() {
		return new TFilter();
	}

	public TADDRDEFFILTER createTADDRDEFFILTER() {
		return new TADDRDEFFILTER();
	}

	public TSIZEDEFFILTER createTSIZEDEFFILTER() {
		return new TSIZEDEFFILTER();
	}

	public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
		return new TFlashEraseRoutineInfo();
	}

	public TSGBMIdentifier createTSGBMIdentifier() {
		return new TSGBMIdentifier();
	}

	public TFSCApplicationID createTFSCApplicationID() {
		return new TFSCApplicationID();
	}

	/**
	 * TTA is the common base that TBLFlashTA extends. The base and each task type below get
	 * separate methods, so the instance created here is exactly a TTA and never one of the
	 * subclasses.
	 */
	public TTA createTTA() {
		return new TTA();
	}

	public TIDBackupTA createTIDBackupTA() {
		return new TIDBackupTA();
	}

	public TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
		return new TIDBackupRestoreLightTA();
	}

	public TIDRestoreTA createTIDRestoreTA() {
		return new TIDRestoreTA();
	}

	public TIDDeleteTA createTIDDeleteTA() {
		return new TIDDeleteTA();
	}

	public THWInstallTA createTHWInstallTA() {
		return new THWInstallTA();
	}

	public THWDeinstallTA createTHWDeinstallTA() {
		return new THWDeinstallTA();
	}

	/**
	 * Returns a TBLFlashTA whose event lists are still null. They are created on first access
	 * through its getters, so nothing needs adding here.
	 */
	public TBLFlashTA createTBLFlashTA() {
		return new TBLFlashTA();
	}

	public TIBADeployTA createTIBADeployTA() {
		return new TIBADeployTA();
	}

	public THDDUpdateTA createTHDDUpdateTA() {
		return new THDDUpdateTA();
	}

	public TSWDeployTA createTSWDeployTA() {
		return new TSWDeployTA();
	}

	public TSWDeleteTA createTSWDeleteTA() {
		return new TSWDeleteTA();
	}

	public TGatewayTableDeployTA createTGatewayTableDeployTA() {
		return new TGatewayTableDeployTA();
	}

	public TCDDeployTA createTCDDeployTA() {
		return new TCDDeployTA();
	}

	public TFSCBackupTA createTFSCBackupTA() {
		return new TFSCBackupTA();
	}

	public TFSCDeployTA createTFSCDeployTA() {
		return new TFSCDeployTA();
	}

	public TAIFContents createTAIFContents() {
		return new TAIFContents();
	}

	public TDataRecord createTDataRecord() {
		return new TDataRecord();
	}

	public TTACategory createTTACategory() {
		return new TTACategory();
	}

	/**
	 * TPreviousRun is a top-level type, separate from the TTalLine.PreviousRun holder created
	 * further down.
	 */
	public TPreviousRun createTPreviousRun() {
		return new TPreviousRun();
	}

	public TSequenceInformation createTSequenceInformation() {
		return new TSequenceInformation();
	}

	public TEthernetTopology createTEthernetTopology() {
		return new TEthernetTopology();
	}

	public TEthernetNode createTEthernetNode() {
		return new TEthernetNode();
	}

	public TTopology createTTopology() {
		return new TTopology();
	}

	public TNode createTNode() {
		return new TNode();
	}

	public TResource createTResource() {
		return new TResource();
	}

	public TDependsOnResource createTDependsOnResource() {
		return new TDependsOnResource();
	}

	public TDependsOnTask createTDependsOnTask() {
		return new TDependsOnTask();
	}

	/**
	 * The DependsOnResources and DependsOnTasks holders of TTask are different classes from
	 * TDependsOnResource and TDependsOnTask, which carry only an Id attribute each.
	 */
	public TTask.DependsOnResources createTTaskDependsOnResources() {
		return new TTask.DependsOnResources();
	}

	public TTask.DependsOnTasks createTTaskDependsOnTasks() {
		return new TTask.DependsOnTasks();
	}

	public TEvent.MsgArgs createTEventMsgArgs() {
		return new TEvent.MsgArgs();
	}

	public TThrowable.MsgArgs createTThrowableMsgArgs() {
		return new TThrowable.MsgArgs();
	}

	/**
	 * This is the deepest nesting in the package, four classes, so the method name joins all four
	 * names.
	 */
	public TThrowable.ExecutionContext.ContextInfo.ContextItem createTThrowableExecutionContextContextInfoContextItem() {
		return new TThrowable.ExecutionContext.ContextInfo.ContextItem();
	}

	/**
	 * TTaskDependencies has its own Tasks and Resources holders, distinct from the DependsOn
	 * holders nested in TTask.
	 */
	public TTaskDependencies.Tasks createTTaskDependenciesTasks() {
		return new TTaskDependencies.Tasks();
	}

	public TTaskDependencies.Resources createTTaskDependenciesResources() {
		return new TTaskDependencies.Resources();
	}

	public TTechnicalTALExecutionAction.AffectedEcus createTTechnicalTALExecutionActionAffectedEcus() {
		return new TTechnicalTALExecutionAction.AffectedEcus();
	}

	/**
	 * TTalLine carries the most nested types. Each one, from Prerequisite through PreviousRun,
	 * gets its own method and starts empty.
	 */
	public TTalLine.Prerequisite createTTalLinePrerequisite() {
		return new TTalLine.Prerequisite();
	}

	public TTalLine.FlashPreReqs createTTalLineFlashPreReqs() {
		return new TTalLine.FlashPreReqs();
	}

	public TTalLine.CodingPreReqs createTTalLineCodingPreReqs() {
		return new TTalLine.CodingPreReqs();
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

	public TTalLine.HwDeinstall createTTalLineHwDeinstall() {
		return new TTalLine.HwDeinstall();
	}

	public TTalLine.HwInstall createTTalLineHwInstall() {
		return new TTalLine.HwInstall();
	}

	public TTalLine.BlFlash createTTalLineBlFlash() {
		return new TTalLine.BlFlash();
	}

	public TTalLine.IBADeploy createTTalLineIBADeploy() {
		return new TTalLine.IBADeploy();
	}

	public TTalLine.HDDUpdate createTTalLineHDDUpdate() {
		return new TTalLine.HDDUpdate();
	}

	public TTalLine.SwDeploy createTTalLineSwDeploy() {
		return new TTalLine.SwDeploy();
	}

	public TTalLine.GatewayTableDeploy createTTalLineGatewayTableDeploy() {
		return new TTalLine.GatewayTableDeploy();
	}

	public TTalLine.CdDeploy createTTalLineCdDeploy() {
		return new TTalLine.CdDeploy();
	}

	public TTalLine.FscBackup createTTalLineFscBackup() {
		return new TTalLine.FscBackup();
	}

	public TTalLine.FscDeploy createTTalLineFscDeploy() {
		return new TTalLine.FscDeploy();
	}

	public TTalLine.PreviousRun createTTalLinePreviousRun() {
		return new TTalLine.PreviousRun();
	}

	public TExecutionContext.ConnectionInfo createTExecutionContextConnectionInfo() {
		return new TExecutionContext.ConnectionInfo();
	}

	public TExecutionContext.Fingerprint createTExecutionContextFingerprint() {
		return new TExecutionContext.Fingerprint();
	}

	public TExecutionContext.SystemInfo createTExecutionContextSystemInfo() {
		return new TExecutionContext.SystemInfo();
	}

	/**
	 * These types sit two levels inside TExecutionContext.ExecutionConfig. Both start empty, so
	 * filling them is left to the caller or the unmarshaller.
	 */
	public TExecutionContext.ExecutionConfig.GwToSwitchToProgMode createTExecutionContextExecutionConfigGwToSwitchToProgMode() {
		return new TExecutionContext.ExecutionConfig.GwToSwitchToProgMode();
	}

	public TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode createTExecutionContextExecutionConfigEcusNotToSwitchToProgMode() {
		return new TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode();
	}

	public TExecutionContext.Version.Template createTExecutionContextVersionTemplate() {
		return new TExecutionContext.Version.Template();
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

	/**
	 * TGenerationContext.Version.Template shares its simple name with
	 * TExecutionContext.Version.Template created above, but they are different classes and must
	 * not be swapped.
	 */
	public TGenerationContext.Version.Template createTGenerationContextVersionTemplate() {
		return new TGenerationContext.Version.Template();
	}

}
