/*
 * Holds the options for running a TAL: the connection, an optional FA and FP, a VIN, a repeat
 * limit and a set of mode flags. The public constructor copies every argument and validates them
 * while the class-wide argument check is on. The simulation factory fills in defaults and skips
 * validation. The copy constructor takes another instance field by field and does not check
 * anything. Apart from the programming-counter flag, nothing changes after construction, and both
 * string methods print the same flags.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

public class TALExecutionParams {
    private static final boolean EXTENDED_LOGGING = false;
    /**
     * Both string methods dereference this field. Only checkArguments rejects null, so a null
     * connection gets through when checks are off or when it comes from the simulation factory.
     */
    private Connection mConnection;
    private FA mFA;
    private FP mFP;
    private boolean mDebugMode;
    private boolean mParallel;
    private boolean mStopOnError;
    private boolean mDifferentialMode;
    /**
     * checkArguments requires at least 1 here, yet the simulation factory stores 0 because it
     * never runs that check.
     */
    private int mTAMaxRepeat;
    private boolean mStep;
    private boolean mFlaMode;
    private boolean mIgnoreErros;
    private boolean mCheckProgrammingCounter;
    private boolean mUseAEP;
    /**
     * The simulation factory leaves this null, and getVIN and getCPS both delegate to it.
     */
    private VIN mVIN;
    /**
     * This flag is static, so setArgumentCheck changes validation for every later call of the
     * public constructor in the process. The copy constructor and the simulation factory never
     * read it.
     */
    private static boolean sArgumentCheck = true;

    /**
     * Returns parameters for a simulated run without validation. FA, FP and VIN are null and
     * TAMaxRepeat is 0. Parallel is taken from the argument, FLA mode and the programming-counter
     * check are true, and every other flag is false.
     */
    public static TALExecutionParams getExecutionParamsForSimulation(Connection pConnection, boolean pParallel) {
        return new TALExecutionParams(pConnection, pParallel);
    }

    private TALExecutionParams(Connection pConnection, boolean pParallel) {
        this.mConnection = pConnection;
        this.mParallel = pParallel;
        this.mDebugMode = false;
        this.mStopOnError = false;
        this.mDifferentialMode = false;
        this.mTAMaxRepeat = 0;
        this.mStep = false;
        this.mFlaMode = true;
        this.mCheckProgrammingCounter = true;
        this.mIgnoreErros = false;
    }

    /**
     * All fields are assigned before validation, so checkArguments reads the fields rather than
     * the parameters. With checks on, a null connection, an invalid non-null FA or FP, or a
     * TAMaxRepeat below 1 throws PSdZArgumentException. Null FA, FP and VIN are accepted.
     */
    public TALExecutionParams(Connection pConnection, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel,
            boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode,
            boolean pCheckProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, VIN pVIN)
            throws PSdZArgumentException {
        this.mConnection = pConnection;
        this.mFA = pFA;
        this.mFP = pFP;
        this.mDebugMode = pDebugMode;
        this.mParallel = pParallel;
        this.mStopOnError = pStopOnError;
        this.mDifferentialMode = pDifferentialMode;
        this.mTAMaxRepeat = pTAMaxRepeat;
        this.mStep = pStep;
        this.mFlaMode = pUseFlaMode;
        this.mCheckProgrammingCounter = pCheckProgrammingCounter;
        this.mIgnoreErros = pIgnoreErrors;
        this.mUseAEP = pUseAEP;
        this.mVIN = pVIN;
        if (sArgumentCheck) {
            checkArguments();
        }
    }

    /**
     * Copies references, so the new instance shares the same Connection, FA, FP and VIN objects as
     * the source. A null source throws PSdZArgumentException, and the copied values are not
     * validated again.
     */
    public TALExecutionParams(TALExecutionParams pToCopy) throws PSdZArgumentException {
        if (pToCopy == null) {
            throw new PSdZArgumentException("P_2_1", 32, "TALExecutionParams must not be null", -1);
        }
        this.mConnection = pToCopy.mConnection;
        this.mFA = pToCopy.mFA;
        this.mFP = pToCopy.mFP;
        this.mDebugMode = pToCopy.mDebugMode;
        this.mParallel = pToCopy.mParallel;
        this.mStopOnError = pToCopy.mStopOnError;
        this.mDifferentialMode = pToCopy.mDifferentialMode;
        this.mTAMaxRepeat = pToCopy.mTAMaxRepeat;
        this.mStep = pToCopy.mStep;
        this.mFlaMode = pToCopy.mFlaMode;
        this.mCheckProgrammingCounter = pToCopy.mCheckProgrammingCounter;
        this.mIgnoreErros = pToCopy.mIgnoreErros;
        this.mUseAEP = pToCopy.mUseAEP;
        this.mVIN = pToCopy.mVIN;
    }

    public Connection getConnection() {
        return this.mConnection;
    }

    public FA getFA() {
        return this.mFA;
    }

    public FP getFP() {
        return this.mFP;
    }

    public boolean isDebugMode() {
        return this.mDebugMode;
    }

    public boolean isDifferentialMode() {
        return this.mDifferentialMode;
    }

    public boolean isParallel() {
        return this.mParallel;
    }

    public boolean isStep() {
        return this.mStep;
    }

    public boolean isStopOnError() {
        return this.mStopOnError;
    }

    public int getTAMaxRepeat() {
        return this.mTAMaxRepeat;
    }

    public boolean isFlaMode() {
        return this.mFlaMode;
    }

    public boolean isCheckProgrammingCounter() {
        return this.mCheckProgrammingCounter;
    }

    public boolean isIgnoreErrors() {
        return this.mIgnoreErros;
    }

    /**
     * This is the only mutator, and copies made before the call keep their own value.
     */
    public void setCheckProgrammingCounter(boolean pCheckProgrammingCounter) {
        this.mCheckProgrammingCounter = pCheckProgrammingCounter;
    }

    public boolean isUseAEP() {
        return this.mUseAEP;
    }

    /**
     * Returns the text of the held VIN object, so the instance must have been given a non-null
     * VIN.
     */
    public String getVIN() {
        return this.mVIN.getVIN();
    }

    public byte[] getCPS() {
        return this.mVIN.getCPS();
    }

    /**
     * Dereferences the connection, so it must be non-null; FA and FP may be null. toStringForLogging
     * needs only the connection.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("Connection with ").append(this.mConnection.getTargetSelector().toString()).append("\n");
        result.append("FA:\n").append(this.mFA == null ? "null\n" : this.mFA.getAsXML());
        result.append("FP:\n").append(this.mFP == null ? "null\n" : this.mFP.getAsXML());
        result.append("Flags:\n\tDebugMode=").append(this.mDebugMode).append("\n");
        result.append("\tParallel=").append(this.mParallel).append("\n");
        result.append("\tStopOnError=").append(this.mStopOnError).append("\n");
        result.append("\tDifferentialMode=").append(this.mDifferentialMode).append("\n");
        result.append("\tTAMaxRepeat=").append(this.mTAMaxRepeat).append("\n");
        result.append("\tStep=").append(this.mStep).append("\n");
        result.append("\tUseFlaMode=").append(this.mFlaMode).append("\n");
        result.append("\tCheckProgrammingCounter=").append(this.mCheckProgrammingCounter).append("\n");
        result.append("\tIgnoreErrors=").append(this.mIgnoreErros).append("\n");
        result.append("\tUseAEP=").append(this.mUseAEP).append("\n");
        return result.toString();
    }

    /**
     * Line order and labels match toString, so the two outputs can be compared line by line apart
     * from the FA and FP sections.
     */
    public String toStringForLogging() {
        StringBuffer result = new StringBuffer();
        result.append("Connection with ").append(this.mConnection.getTargetSelector().toString()).append("\n");
        // FA and FP are left out of log output
        result.append("FA: <hidden>\n");
        result.append("FP: <hidden>\n");
        result.append("Flags:\n\tDebugMode=").append(this.mDebugMode).append("\n");
        result.append("\tParallel=").append(this.mParallel).append("\n");
        result.append("\tStopOnError=").append(this.mStopOnError).append("\n");
        result.append("\tDifferentialMode=").append(this.mDifferentialMode).append("\n");
        result.append("\tTAMaxRepeat=").append(this.mTAMaxRepeat).append("\n");
        result.append("\tStep=").append(this.mStep).append("\n");
        result.append("\tUseFlaMode=").append(this.mFlaMode).append("\n");
        result.append("\tCheckProgrammingCounter=").append(this.mCheckProgrammingCounter).append("\n");
        result.append("\tIgnoreErrors=").append(this.mIgnoreErros).append("\n");
        result.append("\tUseAEP=").append(this.mUseAEP).append("\n");
        return result.toString();
    }

    /**
     * Only instances created afterwards through the public constructor are affected; existing
     * instances are never rechecked.
     */
    public static void setArgumentCheck(boolean pArgumentCheck) {
        sArgumentCheck = pArgumentCheck;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the connection, then FA and FP
     * only when present, then the repeat limit. For example, TAMaxRepeat=0 gives the message
     * "TAMaxRepeat=0 is not allowed - must be 1 at least" and passes "0" as the last argument.
     */
    private void checkArguments() throws PSdZArgumentException {
        if (this.mConnection == null) {
            throw new PSdZArgumentException("P_2_1", 33, "Connection is null", -1);
        }
        if (this.mFA != null && !this.mFA.isValid()) {
            throw new PSdZArgumentException("P_2_2", 35, "FA is invalid", -1);
        }
        if (this.mFP != null && !this.mFP.isValid()) {
            throw new PSdZArgumentException("P_2_2", 37, "FP is invalid", -1);
        }
        if (this.mTAMaxRepeat < 1) {
            throw new PSdZArgumentException("P_2_2", 38, new StringBuffer().append("TAMaxRepeat=").append(this.mTAMaxRepeat).append(" is not allowed - must be 1 at least").toString(), -1, null, Integer.toString(this.mTAMaxRepeat));
        }
    }
}
