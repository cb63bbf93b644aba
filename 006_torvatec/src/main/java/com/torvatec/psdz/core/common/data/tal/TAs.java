package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Provides static methods for handling {@link TA} Transaction
 * </p>
 */
public final class TAs {

    /**
     * Private constructor so that this utility class cannot be instantiated.
     */
    private TAs() {
        // Do nothing
    }

    /**
     * Returns true if a given ID is found among a given list of TAs
     *
     * @param pSgbmId The SgbmId value that shall be looked for in the list of TAs
     * @param pTransactions the TA transactions that includes the searched SgbmId
     * @return true if a given ID is found among a given list of TAs
     */
    public static boolean containsSgbmID(long pSgbmId, Iterable<TA> pTransactions) {
        for (TA transaction : pTransactions) {
            // The numeric IDs must be exactly equal. An empty iterable yields false.
            if (transaction.getSGBMID().getIDAsLong() == pSgbmId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set executionState to all TAs from collection
     *
     * @param pTransactions A collection of all TAs for which the status shall be updated
     * @param pExecutionStatus New execution status for all TAs provided
     */
    public static void setStatus(Collection<TA> pTransactions, ExecutionStatus pExecutionStatus) {
        // Every TA is overwritten, whatever its current status.
        for (TA ta : pTransactions) {
            ta.setStatus(pExecutionStatus);
        }
    }

    /**
     * Extracts the transactions whose execution state is contained in pExecutionStates
     *
     * @param pExecutionStates all TAs included in this collection shall be returned in separate collection
     * @param pTransactions Collection in which the TAs shall be looked for one of the execution states pExecutionStates
     * @return a new list which contains only transactions from collection with desired execution status
     */
    public static Collection<TA> extractTAsWithExecutionState(Collection<TA> pTransactions,
        Collection<ExecutionStatus> pExecutionStates) {
        List<TA> result = new ArrayList<>();

        for (TA transaction : pTransactions) {
            // Input order is kept. An empty status collection yields an empty list.
            if (pExecutionStates.contains(transaction.getStatus())) {
                result.add(transaction);
            }
        }
        return result;
    }

    /**
     * Extracts the transactions whose execution state is not contained in pExecutionStates
     *
     * @param pExecutionStates the stati for which transactions shall not be returned
     * @param pTransactions Collection in which the TAs shall be looked for one of the execution states pExecutionStates
     * @return a new list which contains only transactions from collection with different execution state
     */
    public static List<TA> extractTAsWithDifferentExecutionState(List<TA> pTransactions,
        Collection<ExecutionStatus> pExecutionStates) {
        List<TA> result = new ArrayList<>();

        for (TA transaction : pTransactions) {
            // An empty status collection returns every TA, in input order.
            if (!pExecutionStates.contains(transaction.getStatus())) {
                result.add(transaction);
            }
        }
        return result;
    }

    /**
     * Extracts the transactions whose execution state is not one of pExecutionStatus
     *
     * @param pTransactions Collection in which the TAs shall be looked for one of the execution states pExecutionState
     * @param pExecutionStatus the stati for which transactions shall not be returned
     * 
     * @return a new list which contains only transactions from collection with different execution state
     */
    public static List<TA> extractTAsWithDifferentExecutionState(List<TA> pTransactions,
        ExecutionStatus... pExecutionStatus) {
        // Passing no status returns every TA, so allTransactionsInStatus with no status is true
        // only for a line without TAs.
        return extractTAsWithDifferentExecutionState(pTransactions, Arrays.asList(pExecutionStatus));
    }
}
