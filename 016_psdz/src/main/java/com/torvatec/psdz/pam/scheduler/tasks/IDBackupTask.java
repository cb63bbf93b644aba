/*
 * Runs the identification-data backup transactions of one TAL line and passes their results on to
 * the matching restore step. Before the ECU is handled, prepareECU creates a temporary directory
 * for the vehicle's VIN and stores it in the shared execution data. executeTA then passes that
 * directory to the programmer along with each transaction. After the ECU, finalizeECU copies each
 * processed backup's saved file and memory size into the restore transaction that has the same
 * memory object identifier.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class IDBackupTask extends IDBackupRestoreDeleteTask {
	public IDBackupTask(TALLine pTALLine,TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}
	protected TAReturnCode executeTA(TA pTA) {
		return mProgrammer.executeTA(pTA, mLogicalLink, mParams.isDifferentialMode(),
				mTALLine.getECUIdentifier(), mParams.getVIN(),
				mExecData.getTAL(), mTALLine, null, null, mExecData.getBackupdataDir());
	}
	protected List getTAs() {
		return mTALLine.getIDBackup().getTAs();
	}

	/**
	 * Only the first line of the whole TAL that has restore transactions and an equal ECU
	 * identifier is used, and if there is none nothing is copied.
	 */
	protected void finalizeECU(MCDLogicalLink pLogicalLink) {

        sLogger.log(Appender.INFO, "start finalizeECU");
		super.finalizeECU(pLogicalLink);
		IDRestore idrestore = null;
		ECUIdentifier myEcuId = mTALLine.getECUIdentifier();
		List tallines=mExecData.getTAL().getTALLines();
		int n=tallines.size();
		for(int i=0;i<n;i++) {			
			TALLine talline=(TALLine)tallines.get(i);
			if(talline.getIDRestore().getTAs().size()>0) {
				// This is the step with something to restore.
				if(talline.getECUIdentifier().equals(myEcuId)) {
					idrestore=talline.getIDRestore(); 
					break;
				}
			}
		}
		if(idrestore!=null) {
			List restoretas=idrestore.getTAs();
			List backuptas=this.getTAs();
			int n1=backuptas.size();
			for(int i=0;i<n1;i++) {
				IDBackupTA backupTA=(IDBackupTA)backuptas.get(i);
				// Backups with any other status are skipped, so their restore transactions keep
				// whatever file and size they already had.
				if( backupTA.getStatus() == ExecutionStatus.PROCESSED) {
					byte[] backupTAMemObjID = backupTA.getMemoryObjectIdentifier();
					int m=restoretas.size();
					for(int j=0;j<m;j++) {
						IDRestoreTA restoreTA=(IDRestoreTA)restoretas.get(j);
						byte[] restoreTAMemObjID = restoreTA.getMemoryObjectIdentifier();
				 		// Identifiers are compared by content, and the break gives the data only
				 		// to the first restore transaction with that identifier.
				 		if (Arrays.equals(backupTAMemObjID, restoreTAMemObjID)) {
							restoreTA.setLoadFromFile(backupTA.getSavedToFile());
							restoreTA.setMemorySize(backupTA.getMemorySize());
							break;
				 		}
					}
				}
			}
		}
		sLogger.log(Appender.INFO, "finished finalizeECU");
	}
	protected void prepareECU(MCDLogicalLink pLogicalLink,Seed pSeed,ExtendedAuthValue pExtendedAuthValue) {
		super.prepareECU(pLogicalLink,pSeed, pExtendedAuthValue);
		Configuration config=(Configuration)Registry.getInstance().get(Configuration.class);
		// executeTA reads this directory back through mExecData.getBackupdataDir().
		File backupdataDir=config.createTempDirForVehicle(mParams.getVIN());
		mExecData.setBackupdataDir(backupdataDir);
	}
	/**
	 * Backups start after the prepare tasks, and IDDeleteTask and PrepareVehicleFlashTask in turn
	 * depend on these backup tasks.
	 */
	public void buildTaskDependencies() {
		addTaskDependencies(mExecData.getPrepareTasks());
	}
	/**
	 * Sums the memory sizes of all backup transactions and divides the total by the ECU's flash
	 * write speed using integer division. For example, a total of 250000 with a speed of zero
	 * falls back to 100000 and gives 2.
	 */
	public long estimateExecutionTime() {
		long datasize=0;
		List idBackupTAs=getTAs();
		for(int i=0;i<idBackupTAs.size();i++) {
			IDBackupTA idBackupTA=(IDBackupTA)idBackupTAs.get(i);
			datasize+=idBackupTA.getMemorySize();
		}
		long flashWriteSpeed=mExecData.getECUInfo(mTALLine.getECUIdentifier()).getFlashWriteSpeed();
		if(flashWriteSpeed<=0) {
			flashWriteSpeed=100*1000; // fallback when no write speed is known
		}
		return datasize/flashWriteSpeed;
	}

}
