/*
 * Holds the minimum required KIS version, 4.11.1, and checks whether an installed version meets it
 * by comparing the main, sub and patch numbers in that order.
 */
package com.torvatec.psdz.core.common.kis;

import com.torvatec.psdz.api.data.KISVersion;

import java.util.Date;

public class KISVersionHelper {
	/**
	 * The Date is the class-load time and plays no part in the comparison.
	 */
	private static final KISVersion MINIMUM_REQUIRED_KIS_VERSION = new KISVersion(4, 11, 1, new Date());

	public static KISVersion getMinimumRequiredKISVersion() {
		return MINIMUM_REQUIRED_KIS_VERSION;
	}

	public static boolean greaterOrEqualThanMininumRequired(KISVersion pInstalled) {
		KISVersion minRequiredVersion = getMinimumRequiredKISVersion();
		int[] minRequiredVersionIntArray = new int[]{minRequiredVersion.getALHauptversion(), minRequiredVersion.getALUnterversion(), minRequiredVersion.getALPatchversion()};
		int[] installedVersionIntArray = new int[]{pInstalled.getALHauptversion(), pInstalled.getALUnterversion(), pInstalled.getALPatchversion()};
		int i = 0;
		// The first field that differs decides. For example, installed 4.12.0 passes at the sub
		// version, while 4.11.0 fails at the patch.
		for (int j = installedVersionIntArray.length; i < j; i++) {
			final Long longInstalledVersionIntArray = (long)(installedVersionIntArray[i]);
			final Long longMinRequiredVersionIntArray = (long)(minRequiredVersionIntArray[i]);
			// 0 .equal, >0 big, <0 small
			int result = longInstalledVersionIntArray.compareTo(longMinRequiredVersionIntArray);
			if (result != 0) {
				return result > 0;//if result>0 , installed kis is bigger than minimum;
			}
		}
		// if the full list of fields are also equal, return true
		return true;
	}

}
