package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.torvatec.psdz.tal.xml.jaxb package.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: com.torvatec.psdz.tal.xml.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Tal }
	 * 
	 */
	public Tal createTal() {
		// JAXB reads this registry when a context is built from the package, so each schema type
		// needs a create method here. Every method returns a new, empty instance.
		return new Tal();
	}

	/**
	 * Create an instance of {@link TLineECU }
	 * 
	 */
	public TLineECU createTLineECU() {
		return new TLineECU();
	}

	/**
	 * Create an instance of {@link TEvent }
	 * 
	 */
	public TEvent createTEvent() {
		return new TEvent();
	}

	/**
	 * Create an instance of {@link TECUTA }
	 * 
	 */
	public TECUTA createTECUTA() {
		return new TECUTA();
	}

	/**
	 * Create an instance of {@link TException }
	 * 
	 */
	public TException createTException() {
		return new TException();
	}

	/**
	 * Create an instance of {@link TException.ExecutionContext }
	 * 
	 */
	public TException.ExecutionContext createTExceptionExecutionContext() {
		// Names of nested types join the enclosing names, e.g. TException plus ExecutionContext
		// gives createTExceptionExecutionContext.
		return new TException.ExecutionContext();
	}

	/**
	 * Create an instance of {@link TException.ExecutionContext.ContextInfo }
	 * 
	 */
	public TException.ExecutionContext.ContextInfo createTExceptionExecutionContextContextInfo() {
		return new TException.ExecutionContext.ContextInfo();
	}

	/**
	 * Create an instance of {@link Tal.ExecProperties }
	 * 
	 */
	public Tal.ExecProperties createTalExecProperties() {
		// The TAL converter builds this type with new directly, which gives the same empty object
		// as this method.
		return new Tal.ExecProperties();
	}

	/**
	 * Create an instance of {@link Tal.TalLine }
	 * 
	 */
	public Tal.TalLine createTalTalLine() {
		return new Tal.TalLine();
	}

	/**
	 * Create an instance of {@link TExecutionTime }
	 * 
	 */
	public TExecutionTime createTExecutionTime() {
		return new TExecutionTime();
	}

	/**
	 * Create an instance of {@link Tal.InstalledECUListIst }
	 * 
	 */
	public Tal.InstalledECUListIst createTalInstalledECUListIst() {
		// The Ist and Soll list holders are separate types even though both carry ECU identifiers.
		return new Tal.InstalledECUListIst();
	}

	/**
	 * Create an instance of {@link Tal.InstalledECUListSoll }
	 * 
	 */
	public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
		return new Tal.InstalledECUListSoll();
	}

	/**
	 * Create an instance of {@link TWarnEvent }
	 * 
	 */
	public TWarnEvent createTWarnEvent() {
		return new TWarnEvent();
	}

	/**
	 * Create an instance of {@link TMCDDiagServiceEvent }
	 * 
	 */
	public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
		return new TMCDDiagServiceEvent();
	}

	/**
	 * Create an instance of {@link TTechnicalTALExecutionAction }
	 * 
	 */
	public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
		return new TTechnicalTALExecutionAction();
	}

	/**
	 * Create an instance of {@link TCDDeployTA }
	 * 
	 */
	public TCDDeployTA createTCDDeployTA() {
		return new TCDDeployTA();
	}

	/**
	 * Create an instance of {@link THWInstallTA }
	 * 
	 */
	public THWInstallTA createTHWInstallTA() {
		return new THWInstallTA();
	}

	/**
	 * Create an instance of {@link THDDUpdateTA }
	 * 
	 */
	public THDDUpdateTA createTHDDUpdateTA() {
		return new THDDUpdateTA();
	}

	/**
	 * Create an instance of {@link TECUIdentifier }
	 * 
	 */
	public TECUIdentifier createTECUIdentifier() {
		return new TECUIdentifier();
	}

	/**
	 * Create an instance of {@link TIDDeleteTA }
	 * 
	 */
	public TIDDeleteTA createTIDDeleteTA() {
		return new TIDDeleteTA();
	}

	/**
	 * Create an instance of {@link TGatewayTableDeployTA }
	 * 
	 */
	public TGatewayTableDeployTA createTGatewayTableDeployTA() {
		return new TGatewayTableDeployTA();
	}

	/**
	 * Create an instance of {@link TIDRestoreTA }
	 * 
	 */
	public TIDRestoreTA createTIDRestoreTA() {
		return new TIDRestoreTA();
	}

	/**
	 * Create an instance of {@link TNCD }
	 * 
	 */
	public TNCD createTNCD() {
		return new TNCD();
	}

	/**
	 * Create an instance of {@link TFSCBackupTA }
	 * 
	 */
	public TFSCBackupTA createTFSCBackupTA() {
		return new TFSCBackupTA();
	}

	/**
	 * Create an instance of {@link TAIFContents }
	 * 
	 */
	public TAIFContents createTAIFContents() {
		// bmwAssemblyNumber and prgRef are marked required, but the new instance holds null for
		// both until the caller sets them.
		return new TAIFContents();
	}

	/**
	 * Create an instance of {@link TSWDeployTA }
	 * 
	 */
	public TSWDeployTA createTSWDeployTA() {
		return new TSWDeployTA();
	}

	/**
	 * Create an instance of {@link TFlashEraseRoutineInfo }
	 * 
	 */
	public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
		return new TFlashEraseRoutineInfo();
	}

	/**
	 * Create an instance of {@link TFSCApplicationID }
	 * 
	 */
	public TFSCApplicationID createTFSCApplicationID() {
		return new TFSCApplicationID();
	}

	/**
	 * Create an instance of {@link TPreReqLine }
	 * 
	 */
	public TPreReqLine createTPreReqLine() {
		return new TPreReqLine();
	}

	/**
	 * Create an instance of {@link TIDBackupTA }
	 * 
	 */
	public TIDBackupTA createTIDBackupTA() {
		return new TIDBackupTA();
	}

	/**
	 * Create an instance of {@link TFSCDeployTA }
	 * 
	 */
	public TFSCDeployTA createTFSCDeployTA() {
		return new TFSCDeployTA();
	}

	/**
	 * Create an instance of {@link TIBADeployTA }
	 * 
	 */
	public TIBADeployTA createTIBADeployTA() {
		return new TIBADeployTA();
	}

	/**
	 * Create an instance of {@link TTA }
	 * 
	 */
	public TTA createTTA() {
		// TTA is the base that TBLFlashTA extends.
		return new TTA();
	}

	/**
	 * Create an instance of {@link TSIZEDEFFILTER }
	 * 
	 */
	public TSIZEDEFFILTER createTSIZEDEFFILTER() {
		return new TSIZEDEFFILTER();
	}

	/**
	 * Create an instance of {@link TSWDeleteTA }
	 * 
	 */
	public TSWDeleteTA createTSWDeleteTA() {
		return new TSWDeleteTA();
	}

	/**
	 * Create an instance of {@link TADDRDEFFILTER }
	 * 
	 */
	public TADDRDEFFILTER createTADDRDEFFILTER() {
		return new TADDRDEFFILTER();
	}

	/**
	 * Create an instance of {@link TFilter }
	 * 
	 */
	public TFilter createTFilter() {
		return new TFilter();
	}

	/**
	 * Create an instance of {@link TIDBackupRestoreLightTA }
	 * 
	 */
	public TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
		return new TIDBackupRestoreLightTA();
	}

	/**
	 * Create an instance of {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier createTSGBMIdentifier() {
		return new TSGBMIdentifier();
	}

	/**
	 * Create an instance of {@link TDataRecord }
	 * 
	 */
	public TDataRecord createTDataRecord() {
		return new TDataRecord();
	}

	/**
	 * Create an instance of {@link TTACategory }
	 * 
	 */
	public TTACategory createTTACategory() {
		return new TTACategory();
	}

	/**
	 * Create an instance of {@link THWDeinstallTA }
	 * 
	 */
	public THWDeinstallTA createTHWDeinstallTA() {
		return new THWDeinstallTA();
	}

	/**
	 * Create an instance of {@link TBLFlashTA }
	 * 
	 */
	public TBLFlashTA createTBLFlashTA() {
		// sgbmid is marked required, yet it starts null here. Its three lists start null and are
		// created on first access through their getters.
		return new TBLFlashTA();
	}

	/**
	 * Create an instance of {@link TLineECU.Prerequisite }
	 * 
	 */
	public TLineECU.Prerequisite createTLineECUPrerequisite() {
		return new TLineECU.Prerequisite();
	}

	/**
	 * Create an instance of {@link TLineECU.FlashPreReqs }
	 * 
	 */
	public TLineECU.FlashPreReqs createTLineECUFlashPreReqs() {
		return new TLineECU.FlashPreReqs();
	}

	/**
	 * Create an instance of {@link TLineECU.CodingPreReqs }
	 * 
	 */
	public TLineECU.CodingPreReqs createTLineECUCodingPreReqs() {
		return new TLineECU.CodingPreReqs();
	}

	/**
	 * Create an instance of {@link TEvent.MsgArgs }
	 * 
	 */
	public TEvent.MsgArgs createTEventMsgArgs() {
		return new TEvent.MsgArgs();
	}

	/**
	 * Create an instance of {@link TECUTA.IdBackup }
	 * 
	 */
	public TECUTA.IdBackup createTECUTAIdBackup() {
		return new TECUTA.IdBackup();
	}

	/**
	 * Create an instance of {@link TECUTA.IdRestore }
	 * 
	 */
	public TECUTA.IdRestore createTECUTAIdRestore() {
		return new TECUTA.IdRestore();
	}

	/**
	 * Create an instance of {@link TECUTA.IdDelete }
	 * 
	 */
	public TECUTA.IdDelete createTECUTAIdDelete() {
		return new TECUTA.IdDelete();
	}

	/**
	 * Create an instance of {@link TECUTA.HwDeinstall }
	 * 
	 */
	public TECUTA.HwDeinstall createTECUTAHwDeinstall() {
		return new TECUTA.HwDeinstall();
	}

	/**
	 * Create an instance of {@link TECUTA.HwInstall }
	 * 
	 */
	public TECUTA.HwInstall createTECUTAHwInstall() {
		return new TECUTA.HwInstall();
	}

	/**
	 * Create an instance of {@link TECUTA.BlFlash }
	 * 
	 */
	public TECUTA.BlFlash createTECUTABlFlash() {
		return new TECUTA.BlFlash();
	}

	/**
	 * Create an instance of {@link TECUTA.IBADeploy }
	 * 
	 */
	public TECUTA.IBADeploy createTECUTAIBADeploy() {
		return new TECUTA.IBADeploy();
	}

	/**
	 * Create an instance of {@link TECUTA.HDDUpdate }
	 * 
	 */
	public TECUTA.HDDUpdate createTECUTAHDDUpdate() {
		return new TECUTA.HDDUpdate();
	}

	/**
	 * Create an instance of {@link TECUTA.SwDeploy }
	 * 
	 */
	public TECUTA.SwDeploy createTECUTASwDeploy() {
		return new TECUTA.SwDeploy();
	}

	/**
	 * Create an instance of {@link TECUTA.GatewayTableDeploy }
	 * 
	 */
	public TECUTA.GatewayTableDeploy createTECUTAGatewayTableDeploy() {
		return new TECUTA.GatewayTableDeploy();
	}

	/**
	 * Create an instance of {@link TECUTA.CdDeploy }
	 * 
	 */
	public TECUTA.CdDeploy createTECUTACdDeploy() {
		return new TECUTA.CdDeploy();
	}

	/**
	 * Create an instance of {@link TECUTA.FscBackup }
	 * 
	 */
	public TECUTA.FscBackup createTECUTAFscBackup() {
		return new TECUTA.FscBackup();
	}

	/**
	 * Create an instance of {@link TECUTA.FscDeploy }
	 * 
	 */
	public TECUTA.FscDeploy createTECUTAFscDeploy() {
		return new TECUTA.FscDeploy();
	}

	/**
	 * Create an instance of {@link TException.MsgArgs }
	 * 
	 */
	public TException.MsgArgs createTExceptionMsgArgs() {
		return new TException.MsgArgs();
	}

	/**
	 * Create an instance of {@link TException.ExecutionContext.ContextInfo.ContextItem }
	 * 
	 */
	public TException.ExecutionContext.ContextInfo.ContextItem createTExceptionExecutionContextContextInfoContextItem() {
		// The deepest nesting: TException, ExecutionContext, ContextInfo, ContextItem.
		return new TException.ExecutionContext.ContextInfo.ContextItem();
	}

}
