/*
 * Bundles one KDS ID with the status of an action on it and the failure response that goes with
 * it. The public constructor stores all three as given, null included, whereas KdsFailureResponse
 * replaces nulls with defaults. The private no-argument constructor leaves all three null.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

public class KdsActionStatusResult {
  private static final long serialVersionUID = 5045488345304787326L;
  private KdsId mKdsId;
  private KdsActionStatus mKdsActionStatus;
  private KdsFailureResponse mKdsFailureResponse;
  
  @SuppressWarnings("unused")
  private KdsActionStatusResult() {
  }
  
  public KdsActionStatusResult(KdsId pKdsId, KdsActionStatus pKdsActionStatus, KdsFailureResponse pKdsFailureResponse) {
    mKdsId = pKdsId;
    mKdsActionStatus = pKdsActionStatus;
    mKdsFailureResponse = pKdsFailureResponse;
  }
  
  /**
   * @return the kdsId
   */
  public KdsId getKdsId() {
    return mKdsId;
  }
  
  /**
   * @return the KdsActionStatus
   */
  public KdsActionStatus getKdsActionStatus() {
    return mKdsActionStatus;
  }
  
  /**
   * @return the kdsFailureResponse
   */
  public KdsFailureResponse getKdsFailureResponseCto() {
    return mKdsFailureResponse;
  }
}
