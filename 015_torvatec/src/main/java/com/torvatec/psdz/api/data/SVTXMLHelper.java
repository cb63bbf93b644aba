package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This interface is package-private, so only types in this package can implement or call it.
 * addSVKComparisonInfo accepts a null ECU and a null SGBMID.
 */
interface SVTXMLHelper {
	List<ECU> getECUList();

    boolean hasComparisonInfo();

	List<SGBMID> getSGBMIDs(@Nonnull final ECU pEcu);

	void addECU(@Nonnull final ECU pEcu, final boolean pAsBuiltSet, final boolean pMainSeries);

	/**
	 * @param pAsBuiltSet
	 *            If true -> ASBUILT SVK is stored.
	 * @param pMainSeries
	 *            If true -> MainSeries SVK is stored.
	 */
	void addSVKComparisonInfo(@Nullable final ECU pECU, @Nullable final SGBMID pSGBMID, final boolean pAsBuiltSet, final boolean pMainSeries);

}
