package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.securemodeandactivation.SfaTAType;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Test Aktion container for SFADeploy TACategory.
 */
public class SFADeploy extends TACategory {

	public SFADeploy() {
	}

	public SFADeploy(SFADeploy pSFADeploy) {
		super(pSFADeploy);
	}

	@Override
	protected void checkTA(Object pObject) {
		if (!(pObject instanceof SFAWriteTA || pObject instanceof SFADeleteTA || pObject instanceof SFAVerifyTA)) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_SFADEPLOY_TA, new Object[] { pObject });
		}
	}

	/**
   * Returns a list with TA types of all SFA deploy transactions.
   *
   * @return The combined SFA types as enumeration
   */
  public List<SfaTAType> checkSfaTAType() {
    // Adds one entry per TA in getTAs order, so duplicates repeat. Any other TA type, SFAVerifyTA
    // included, maps to INVALID, and an empty container gives an empty list.
    List<SfaTAType> taType = new ArrayList<>();

    for (TA ta : getTAs()) {
      if (ta instanceof SFAWriteTA) {
        taType.add(SfaTAType.SFAWRITETA);
      } else if (ta instanceof SFADeleteTA) {
        taType.add(SfaTAType.SFADELETETA);
      } else {
        taType.add(SfaTAType.INVALID);
      }
    }
    return taType;
  }

}
