/*
 * Immutable settings that decide how TransactionExecutor reacts when a TA asks to be repeated.
 * They cover whether a repeat is allowed, whether the whole TA group restarts, whether
 * prepare-and-authenticate runs before each repeat, whether the shared repeat counter resets after
 * a success, and how many repeats the counter allows.
 */
package com.torvatec.psdz.tasks.base;

public class TransactionRepetitionConfig {

  private final boolean mIsRepeatEnabled;
  private final boolean mRepeatAllTransactions;
  private final boolean mPrepareAndAuthenticateForRepeat;
  private final boolean mResetCounterAfterSuccess;
  private final int mMaxRepeatTries;

  public TransactionRepetitionConfig(
      boolean pIsRepeatEnabled,
      boolean pRepeatAllTransactions,
      boolean pPrepareAndAuthenticateForRepeat,
      boolean pResetCounterAfterSuccess,
      int pMaxRepeatTries) {
    super();
    mIsRepeatEnabled = pIsRepeatEnabled;
    mRepeatAllTransactions = pRepeatAllTransactions;
    mPrepareAndAuthenticateForRepeat = pPrepareAndAuthenticateForRepeat;
    mResetCounterAfterSuccess = pResetCounterAfterSuccess;
    // Counts repeats, not attempts. A value of 0 turns the first REPEAT into FAILED, and 2 allows
    // up to three runs of one TA.
    mMaxRepeatTries = pMaxRepeatTries;
  }

  public int getMaxRepeatTries() {
    return mMaxRepeatTries;
  }

  /**
   * When false, a REPEAT within the budget still fires its warning, but then fails the TA with a
   * state exception.
   */
  public boolean isIsRepeatEnabled() {
    return mIsRepeatEnabled;
  }

  public boolean isRepeatAllTransactions() {
    return mRepeatAllTransactions;
  }

  public boolean isPrepareAndAuthenticateForRepeat() {
    return mPrepareAndAuthenticateForRepeat;
  }

  public boolean isResetCounterAfterSuccess() {
    return mResetCounterAfterSuccess;
  }

  @Override
  public String toString() {
    return "TransactionRepetitionConfig [IsRepeatEnabled="
        + mIsRepeatEnabled
        + ", RepeatAllTransactions="
        + mRepeatAllTransactions
        + ", PrepareAndAuthenticateForRepeat="
        + mPrepareAndAuthenticateForRepeat
        + ", ResetCounterAfterSuccess="
        + mResetCounterAfterSuccess
        + ", MaxRepeatTries="
        + mMaxRepeatTries
        + "]";
  }
}
