/*
 * An immutable snapshot of one run of TransactionExecutor.processTAs. It holds the final task
 * result, whether the ECU is to be put on the blacklist and which TAL element caused that, whether
 * a cancel left transactions unfinished, and the throwables collected along the way.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;

import java.util.List;

import javax.annotation.Nullable;

public class TransactionExecutionResult {

  private final TaskResult mResult;
  private final boolean mPutOnBlackList;
  private final TALElement mBlackListCause;
  private final List<Throwable> mErrorCauses;
  private boolean mWasCancelledWithUnfinishedTransactions;

  public TransactionExecutionResult(
      TaskResult pResult,
      boolean pPutOnBlackList,
      @Nullable TALElement pBlackListCause,
      boolean pWasCancelledWithUnfinishedTransactions,
      List<Throwable> pErrorCauses) {
    super();
    mResult = pResult;
    mPutOnBlackList = pPutOnBlackList;
    // Null when no blacklisting happened. It can also be a preprocessing element rather than the
    // failed TA.
    mBlackListCause = pBlackListCause;
    // The list is kept as passed, not copied, so it reflects the executor's own error list.
    mErrorCauses = pErrorCauses;
    mWasCancelledWithUnfinishedTransactions = pWasCancelledWithUnfinishedTransactions;
  }

  public TALElement getBlackListCause() {
    return mBlackListCause;
  }

  public TaskResult getResult() {
    return mResult;
  }

  public boolean isPutOnBlackList() {
    return mPutOnBlackList;
  }

  /**
   * Flag if cancellation was detected while transactions were still unfinished
   *
   * @return true if the execution was cancelled with unfinished transactions
   */
  public boolean wasCancelledWithUnfinishedTransactions() {
    return mWasCancelledWithUnfinishedTransactions;
  }

  public List<Throwable> getErrorCauses() {
    return mErrorCauses;
  }
}
