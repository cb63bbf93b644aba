/*
 * Pairs one interval with a validity and an optional short name, and turns the question of whether
 * a value lies in that interval into an int result code chosen by the validity. The constructor
 * rejects a null interval or validity; the short name may be null and is only read when building
 * the error message.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * Extended version of MCDScaleConstraint used to represent all scale
 * constraints of a DOP at once. The validity is analogous to the one encoded in
 * MCDConstants.
 */
public class ScaleConstraint implements Serializable {

  private static final long serialVersionUID = 1L;

  private final MCDInterval mInterval;

  private final ScaleConstraintValidity mValidity;

  private final String mShortName;

  public ScaleConstraint(MCDInterval pInterval, ScaleConstraintValidity pValidity, String pShortName) {
    Precondition.notNull(pInterval, "pInterval");
    Precondition.notNull(pValidity, "pValidity");

    mInterval = pInterval;
    mValidity = pValidity;
    mShortName = pShortName;
  }

  /**
   * Starts from 1538 and changes it only in one case per validity: VALID gives 1541 when the value
   * lies outside the interval, NOT_VALID gives 1541, NOT_AVAILABLE gives 1540 and NOT_DEFINED
   * gives 1539 when it lies inside. For example, a NOT_VALID constraint and a value outside its
   * interval return 1538.
   */
  public int checkValue(MCDValue pMCDValue) throws MCDException {
	  Precondition.notNull(pMCDValue, "pMCDValue");
	  
    int back = 1538;
    boolean isInInterval = Interval.isInInterval(mInterval, pMCDValue);

    switch (mValidity) {
      case VALID:
        if (!isInInterval) {
          back = 1541;
        }
        break;
      case NOT_VALID:
        if (isInInterval) {
          back = 1541;
        }
        break;
      case NOT_AVAILABLE:
        if (isInInterval) {
          back = 1540;
        }
        break;
      case NOT_DEFINED:
        if (isInInterval) {
          back = 1539;
        }
        break;
      default:
        // Reached only by a validity constant not handled above, since the constructor already
        // rules out null.
        throw new IllegalStateException("invalid validity type:'" + mValidity + "' of scale constraint with short name:'" + mShortName + '\'');
    }
    return back;
  }

  public MCDInterval getInterval() {
    return mInterval;
  }

  public String getShortName() {
    return mShortName;
  }

  public ScaleConstraintValidity getValidity() {
    return mValidity;
  }
}
