/*
 * Computes the two three-value parts of a coding proof stamp: the current date in packed BCD,
 * taken from the system clock in the default time zone, and a tester number built from a
 * tester-use code plus a plant id or, failing that, a dealer id. The class keeps no state.
 */
package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.coding.common.ba.CodingProofStampCalculationBA;
import com.torvatec.psdz.common.base.NumberFormats;

import java.util.Calendar;

public class CodingProofStampCalculationBAImpl implements CodingProofStampCalculationBA
{
  private static final int CODING_DATE_LENGTH = 3;
  private static final int TESTER_NUMBER_LENGTH = 3;

  public CodingProofStampCalculationBAImpl()
  {
    super();

  }

  @Override
  public int[] calculateCodingDateInBCD()
  {
    Calendar cal = Calendar.getInstance();
    int[] codingDate = new int[CODING_DATE_LENGTH];
    codingDate[0] = cal.get(Calendar.YEAR) % 100;
    // Calendar.MONTH counts from 0, so 1 is added; the year keeps only its last two digits before
    // BCD packing.
    codingDate[1] = cal.get(Calendar.MONTH) + 1;
    codingDate[2] = cal.get(Calendar.DAY_OF_MONTH);
    for (int i = 0; i < CODING_DATE_LENGTH; i++) {
      codingDate[i] = convertToBCD(codingDate[i]);
    }
    return codingDate;

  }

  /**
   * Puts the tens digit in the upper nibble and the units digit in the lower nibble: 31 gives msb
   * 3 and lsb 1, and (3 << 4) | 1 is 0x31, or 49. The encoding is meaningful only for values 0 to
   * 99.
   */
  private static int convertToBCD(int pIntegerToConvert)
  {
    int msb = pIntegerToConvert/10;
    int lsb = pIntegerToConvert - 10 * msb;
    msb = msb << 4;
    int res = lsb | msb;
    return res;
  }

  @Override
  public int[] calculateTesterNumber(int pTestereinsatzkennung, int[] pPlantId, int[] pDealerId)
  {
    int[] testerNumber;
    testerNumber = new int[TESTER_NUMBER_LENGTH];

    String testerEinatzKennungAsTwoDigitHex = NumberFormats.formatAsTwoDigitHex(pTestereinsatzkennung);
    // Drops the first character of the two-digit hex text and reads the rest back as hex, so for a
    // two-character result only the low hex digit of the code is kept.
    testerNumber[0] = Integer.parseInt(testerEinatzKennungAsTwoDigitHex.substring(1), 16);

    // deliver plant or dealer
    if (pPlantId != null && pPlantId.length != 0) {
      if (pPlantId.length == 2) {
        testerNumber[1] = pPlantId[0];
        testerNumber[2] = pPlantId[1];
      } else if (pPlantId.length == 1) {
        testerNumber[1] = 0;
        testerNumber[2] = pPlantId[0];
      } else {
        testerNumber[1] = 0;
        testerNumber[2] = 0;
      }
    } else {
      if (pDealerId.length == 2) {
        testerNumber[1] = pDealerId[0];
        testerNumber[2] = pDealerId[1];
      } else if (pDealerId.length == 1) {
        testerNumber[1] = 0;
        testerNumber[2] = pDealerId[0];
      } else {
        testerNumber[1] = 0;
        testerNumber[2] = 0;
      }
    }
    return testerNumber;
  }
}
