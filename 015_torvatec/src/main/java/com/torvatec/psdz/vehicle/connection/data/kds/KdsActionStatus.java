/*
 * Ties each action status to a number. The numbers used are 0 to 2 and 16 to 18, and because of
 * the gap ordinal() does not equal the number.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

public enum KdsActionStatus {
  SUCCESS(0), 
  IN_PROGRESS(1), 
  PARTIAL(2),
  ERROR(16), 
  FORBIDDEN(17),
  TIMEOUT(18); 
  
  private int mNumericalValue;
  
  private KdsActionStatus(int pNumericalValue) {
    mNumericalValue = pNumericalValue;
  }

  public int getNumericalValue() {
    return mNumericalValue;
  }
}
