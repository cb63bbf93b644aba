/*
 * Runs the software-deploy TAs of one TAL line on one ECU through the prepare, authenticate,
 * execute and finalize hooks of TALLineTask. prepareECU pushes a logging context, pauses tester
 * present for a ZGW, records whether authentication is needed and sets the write-success flag.
 * executeTA clears that flag on CANCEL and clears the TA filters on REPEAT. finalizeECU pops the
 * context, records the ECU as flashed and passes the flag, plus date, AIF numbers and IDs for
 * BN2000 ECUs, to the programmer. sortTAs orders TAs by SWE preconditions, and getFlashMetric and
 * estimateExecutionTime give the scheduler a size and a time.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.log4j.NDC;

public class FlashTask extends TALLineTask {
    /**
     * Same value as the fallback divisor that estimateExecutionTime uses when the ECU reports no
     * write speed.
     */
    private static final int DEFAULT_FLASH_WRITE_SPEED = 100000;
    /**
     * Set true at the end of prepareECU and false when executeTA gets CANCEL, then passed to
     * finalizeECUFlash as the write-success flag.
     */
    private boolean mWroteAllSuccessfully = false;
    /**
     * Starts true, so authenticateECU runs unless prepareECU has replaced it with the result of
     * prepareECUforFlash.
     */
    private boolean mNeedsAuthentication = true;

    public FlashTask(TALLine pTALLine, TALExecutionData pExecData) {
        super(pTALLine, pExecData);
    }

    /**
     * Two trailing arguments are passed as null. On REPEAT, every SWDeploy TA of the line loses
     * its filters, not only pTA, so the repeated run sees them all unfiltered.
     */
    protected TAReturnCode executeTA(TA pTA) {
        TAReturnCode returnCode = mProgrammer.executeTA(pTA, mLogicalLink, mParams.isDifferentialMode(), mTALLine.getECUIdentifier(), mParams.getVIN(), mExecData.getTAL(), mTALLine, null, null, mExecData.getBackupdataDir());
        if (returnCode == TAReturnCode.REPEAT) {
            List tas = getTAs();
            for (int i = 0; i < tas.size(); i++) {
                ((SWDeployTA) tas.get(i)).clearFilters();
            }
        } else if (returnCode == TAReturnCode.CANCEL) {
            mWroteAllSuccessfully = false;
        }
        return returnCode;
    }

    /**
     * Topological order built in passes: each pass moves a TA into res once all its preconditions
     * are already in res, including TAs added earlier in the same pass. For example, with feed [A,
     * B] and A requiring B, pass one skips A and takes B, and pass two takes A; with feed [B, A],
     * one pass takes both.
     */
    protected List sortTAs(List pFlashTAs) {
        List res = new ArrayList(pFlashTAs.size());
        // Works on a copy so the caller's list is not shrunk by removeAll.
        List feed = new ArrayList(pFlashTAs);
        while (feed.size() > 0) {
            int previousSize = feed.size();
            int count = feed.size();
            for (int i = 0; i < count; i++) {
                SWDeployTA swt = (SWDeployTA) feed.get(i);
                if (!hasUnsatisfiedDependencies(res, swt)) {
                    res.add(swt);
                }
            }
            feed.removeAll(res);
            // A pass that moves nothing means no TA can ever be satisfied. That covers real cycles
            // and also a precondition naming an SWE that is not among these TAs.
            if (feed.size() == previousSize) {
                throw new PSdZArgumentException("P_1_4", 388, "Circular dependencies between SWEs", -1);
            }
        }
        return res;
    }

    /**
     * Returns true as soon as one configured precondition for this ECU's base variant, diagnostic
     * address offset and SGBMID has no matching SGBMID among pPresent. An empty precondition list
     * gives false.
     */
    private boolean hasUnsatisfiedDependencies(List pPresent, SWDeployTA pSWT) {
        Configuration registry = (Configuration) Registry.getInstance().get(Configuration.class);
        List precon = registry.getSWESeq(mParams.getConnection()).getPreconditions(mTALLine.getECUIdentifier().getBaseVariant(), mTALLine.getECUIdentifier().getDiagAddress().getOffsetAsInt(), pSWT.getSGBMID());
        int n = precon.size();
        for (int i = 0; i < n; i++) {
            boolean found = false;
            for (int j = 0; j < pPresent.size(); j++) {
                // Preconditions are hex strings, so "ff" matches an ID of 255; a non-hex entry
                // throws NumberFormatException.
                if (((SWDeployTA) pPresent.get(j)).getSGBMID().getIDAsLong() == Long.parseLong((String) precon.get(i), 16)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    protected List getTAs() {
        return this.mTALLine.getSWDeploy().getTAs();
    }

    protected void finalizeECU(MCDLogicalLink pLogicalLink) {
        // Pops the context that prepareECU pushed, so the two must run as a pair.
        NDC.pop();
        // The ECU is listed as flashed before finalizeECUFlash runs, so it stays listed even if
        // that call throws.
        this.mExecData.addToFlashedECUList(this.mTALLine.getECUIdentifier());
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFlash started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeECUFlash, mTALLine.getECUIdentifier()));
        if (this.mProgrammer.isBN2000ECU(pLogicalLink)) {
            Map codProp = ((Configuration) Registry.getInstance().get(Configuration.class)).getCodingProperties();
            Object tekProp = codProp.get("Testereinsatzkennung");
            // A missing tester-use property defaults to "FF", and a missing organisation ID to 0;
            // a non-numeric ID throws.
            String tekPropString = tekProp == null ? "FF" : tekProp.toString();
            Object orgProp = codProp.get("OrganisationID");
            int orgIDAsInt = orgProp == null ? 0 : Integer.parseInt(orgProp.toString());
            // The organisation ID is moved up one byte, and the low byte carries the tester use.
            // With ID 5 this gives 1280; "FA" makes it 1281 and "FB" makes it 1289, while any
            // other value leaves 1280.
            long plantDealerOrSupplierID = (long) (orgIDAsInt << 8);
            if (tekPropString.equals("FD") || tekPropString.equals("FE")) {
                // FD and FE keep the organisation ID unchanged
            } else if (tekPropString.equals("FA")) {
                plantDealerOrSupplierID |= 1;
            } else if (tekPropString.equals("FB")) {
                plantDealerOrSupplierID |= 9;
            }
            Object progDeviceSerialNumberProp = codProp.get("ProgrammierGeraeteSerienNummer");
            String progDeviceSRN = progDeviceSerialNumberProp == null ? "0" : progDeviceSerialNumberProp.toString();
            String progDeviceType = "0x01";
            AIFContents aifContents = this.mTALLine.getSWDeploy().getAIFContents();
            // Without AIF content, a BN2000 ECU gets no finalizeECUFlash call at all, only a
            // warning.
            if (aifContents != null) {
                Calendar cal = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, hence the +1. Each SNR is parsed as a decimal long and packed into
                // SNR.NUMBER_OF_BYTES bytes.
                this.mProgrammer.finalizeECUFlash(pLogicalLink, this.mParams.isFlaMode(), this.mWroteAllSuccessfully, this.mParams.getVIN(), (long) cal.get(1), (long) (cal.get(2) + 1), (long) cal.get(5), DataConversionHelper.longToByteField(Long.parseLong(aifContents.getBMWAssemblyNumber().getSNR()), SNR.NUMBER_OF_BYTES), DataConversionHelper.longToByteField(Long.parseLong(aifContents.getBMWCalibrationDataSetNumber().getSNR()), SNR.NUMBER_OF_BYTES), DataConversionHelper.longToByteField(Long.parseLong(aifContents.getBMWExhaustRegulationOrTypeApprovalNumber().getSNR()), SNR.NUMBER_OF_BYTES), plantDealerOrSupplierID, progDeviceType, progDeviceSRN, 0, aifContents.getProgRef().getAsString());
            } else {
                sLogger.log(Appender.WARN, "TAL contains no AIF information: skipping finalizeECUFlash");
            }
        } else {
            // Non-BN2000 ECUs get only the FLA mode, the success flag and the VIN; the other
            // values are zero or null.
            this.mProgrammer.finalizeECUFlash(pLogicalLink, this.mParams.isFlaMode(), this.mWroteAllSuccessfully, this.mParams.getVIN(), 0, 0, 0, null, null, null, 0, null, null, 0, null);
        }
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFlash finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeECUFlash, mTALLine.getECUIdentifier()));
        // Restarts the tester present that prepareECU stopped for a ZGW.
        if (this.mTALLine.getECUIdentifier().getBaseVariant().equals("ZGW")) {
            sLogger.log(Appender.INFO, "restart tester present after ZGW flash");
            this.mExecData.deactivateTesterPresent();
            this.mExecData.activateTesterPresent();
        }
    }

    /**
     * The programmer's answer decides whether authenticateECU does anything afterwards.
     */
    protected void prepareECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue) {
        NDC.push(this.mECULogString);
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUforFlash started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareECUforFlash, mTALLine.getECUIdentifier()));
        if (this.mTALLine.getECUIdentifier().getBaseVariant().equals("ZGW")) {
            sLogger.log(Appender.INFO, "deactivate TesterPresent during flash of ZGW");
            this.mExecData.deactivateTesterPresent();
        }
        this.mNeedsAuthentication = this.mProgrammer.prepareECUforFlash(this.mLogicalLink, pSeed, pExtendedAuthValue, this.mParams.isFlaMode(), this.mExecData.mustCheckProgrammingCounter());
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUforFlash finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.prepareECUforFlash, mTALLine.getECUIdentifier()));
        // Reached only if prepareECUforFlash returns; if it throws, the flag keeps its earlier
        // value.
        this.mWroteAllSuccessfully = true;
    }

    /**
     * Does nothing when prepareECU reported that no authentication is needed; otherwise it sends
     * the signed seed to the ECU between progress events.
     */
    protected void authenticateECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue) {
        if (this.mNeedsAuthentication) {
            this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "authenticateECUforFlash started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.authenticateECUforFlash, mTALLine.getECUIdentifier()));
            this.mProgrammer.authenticateECUforFlash(this.mLogicalLink, signChallenge(pSeed, pExtendedAuthValue, 2));
            this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "authenticateECUforFlash finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.authenticateECUforFlash, mTALLine.getECUIdentifier()));
        }
    }

    /**
     * The task waits for the tasks of its flash-prerequisite TAL lines, for bootloader flash tasks
     * whose ECU identifier equals its own, and for every prepare-vehicle-for-flash task.
     */
    public void buildTaskDependencies() {
        List prereqs = this.mTALLine.getFlashPrerequisites();
        addTaskDependencies(this.mExecData.getTasksForTALLines(prereqs));
        ECUIdentifier ecuId = this.mTALLine.getECUIdentifier();
        List blflashtasks = this.mExecData.getBLFlashTasks();
        List blflashtaskOnSameECU = new ArrayList();
        for (int i = 0; i < blflashtasks.size(); i++) {
            BLFlashTask task = (BLFlashTask) blflashtasks.get(i);
            if (task.getTALLine().getECUIdentifier().equals(ecuId)) {
                blflashtaskOnSameECU.add(task);
            }
        }
        addTaskDependencies(blflashtaskOnSameECU);
        addTaskDependencies(this.mExecData.getPrepareVehicleForFlashTasks());
    }

    /**
     * Sums the file sizes in bytes of the EXECUTABLE TAs, preferring the "msr" file and falling
     * back to "bin". A TA with neither adds nothing, and a task that does nothing returns 0.
     */
    public long getFlashMetric() {
        if (!doesSomething()) {
            return 0;
        }
        long res = 0;
        List flash = this.mTALLine.getSWDeploy().getTAs();
        int n = flash.size();
        for (int i = 0; i < n; i++) {
            SWDeployTA ta = (SWDeployTA) flash.get(i);
            if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                File file = ((Configuration) Registry.getInstance().get(Configuration.class)).getFile(ta.getSGBMID(), "msr");
                if (file == null) {
                    file = ((Configuration) Registry.getInstance().get(Configuration.class)).getFile(ta.getSGBMID(), "bin");
                }
                if (file != null) {
                    res += file.length();
                }
            }
        }
        return res;
    }

    public long estimateExecutionTime() {
        TALExecutionData.ECUInfo ecuInfo = this.mExecData.getECUInfo(this.mTALLine.getECUIdentifier());
        FlashTimingParameters flashTimingParams = ecuInfo.getFlashTimingParams();
        long flashWriteSpeed = ecuInfo.getFlashWriteSpeed();
        // Counts the reset time twice, adds the authentication time, and adds erase and check
        // times once per TA, plus metric times 1024 over write speed. For example, reset 1000,
        // auth 500, two TAs with erase 300 and check 200, and 200000 bytes at speed 0 (fallback
        // 100000) give 1000+500+600+2048+400+1000 = 5548 ms.
        long time = flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime()
                + ((long) getTAs().size() * flashTimingParams.getEraseMemoryTime())
                + ((getFlashMetric() * 1024) / (flashWriteSpeed > 0 ? flashWriteSpeed : 100000))
                + (((long) flashTimingParams.getCheckMemoryTime()) * ((long) getTAs().size()))
                + flashTimingParams.getResetTime();
        sLogger.log(Appender.INFO, new StringBuffer().append("estimated execution time for flash task is ").append(time).append("ms").toString());
        return time;
    }
}
