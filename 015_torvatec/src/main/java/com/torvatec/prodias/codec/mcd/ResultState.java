/*
 * Holds five state codes of a result as a value that cannot change after construction. The
 * constructor checks the execution, lock, link and repetition codes against fixed allowed lists
 * and requires a non-negative result count. It checks them one at a time in a fixed order, so an
 * exception names only the first bad argument. The getters only return the stored values; there
 * are no setters.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDException;
import asam.d.MCDResultState;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

import java.util.Arrays;
import java.util.List;

public class ResultState
        implements MCDResultState {
    /**
     * Each list holds boxed Integers; contains() autoboxes the int argument and compares by
     * equals, so a matching value passes whatever its list position.
     */
    private static final List<Integer> ALLOWED_EXECUTION_STATES = Arrays.asList(
            25350,
            25352,
            25355,
            25353,
            25347,
            25346,
            25348,
            25351,
            25354
    );
    private static final List<Integer> ALLOWED_LOGICAL_LINK_LOCK_STATES = Arrays.asList(
            515, 514,
            513
    );
    private static final List<Integer> ALLOWED_LOGICAL_LINK_STATES = Arrays.asList(
            772, 769,
            770, 771
    );


    private static final List<Integer> ALLOWED_REPETITION_STATES = Arrays.asList(
            26369, 26370
    );
    private int mExecutionState;
    private int mLogicalLinkLockState;
    private int mLogicalLinkState;
    private int mNoOfResults;
    private int mRepetitionState;


    /**
     * Validation order is execution, lock, link state, count, repetition. For example, (25353,
     * 515, 772, 0, 26369) passes every check, while the same call with a repetition value of 26371
     * throws PARAM_OUT_OF_RANGE after the first four checks pass.
     */
    public ResultState(int pExecutionState,
                       int pLogicalLinkLockState,
                       int pLogicalLinkState,
                       int pNoOfResults,
                       int pRepetitionState) throws MCDException {
        if (!ALLOWED_EXECUTION_STATES.contains(pExecutionState)) {
            throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
                                                "parameter pExecutionState with value:'" + pExecutionState + "' is out of allowed range");
        }
        if (!ALLOWED_LOGICAL_LINK_LOCK_STATES.contains(pLogicalLinkLockState)) {
            throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
                                                "parameter pLogicalLinkLockState with value:'" + pLogicalLinkLockState + "' is out of allowed range");
        }
        if (!ALLOWED_LOGICAL_LINK_STATES.contains(pLogicalLinkState)) {
            throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
                                                "parameter pLogicalLinkState with value:'" + pLogicalLinkState + "' is out of allowed range");
        }
        // Zero results is allowed; only values below zero are rejected, with PARAM_NEGATIVE
        // instead of PARAM_OUT_OF_RANGE.
        if (pNoOfResults < 0) {
            throw new ParameterizationException(Error.PARAM_NEGATIVE,
                                                "parameter pNoOfResults with value:'" + pNoOfResults + "' is negative");
        }
        if (!ALLOWED_REPETITION_STATES.contains(pRepetitionState)) {
            throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
                                                "parameter pRepetitionState with value:'" + pRepetitionState + "' is out of allowed range");
        }

        // Fields are written only here, after every check has passed, so a rejected call leaves no
        // partly filled object behind.
        mExecutionState = pExecutionState;
        mLogicalLinkLockState = pLogicalLinkLockState;
        mLogicalLinkState = pLogicalLinkState;
        mNoOfResults = pNoOfResults;
        mRepetitionState = pRepetitionState;
    }

    public int getExecutionState() throws MCDException {
        return mExecutionState;
    }

    public int getLogicalLinkLockState() throws MCDException {
        return mLogicalLinkLockState;
    }

    public int getLogicalLinkState() throws MCDException {
        return mLogicalLinkState;
    }

    public int getNoOfResults() throws MCDException {
        return mNoOfResults;
    }

    public int getRepetitionState() throws MCDException {
        return mRepetitionState;
    }

    public int getObjectType() throws MCDException {
        return 1196;
    }

    @Override
    public String toString() {

        return "DefaultMCDResultState{" +
               "executionState=" + mExecutionState +
               ", logicalLinkLockState=" + mLogicalLinkLockState +
               ", logicalLinkState=" + mLogicalLinkState +
               ", noOfResults=" + mNoOfResults +
               ", repetitionState=" + mRepetitionState +
               '}';
    }
}
