/*
 * Builds a KIS boundary condition from two arrays of ECU diagnostic addresses. The constructor
 * turns them into one fixed fragment array: exchange ECUs first, created with flag false, then
 * update ECUs, with flag true, each with an empty list. A null array counts as empty, and toString
 * prints both address lists.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.BNTNFragment;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * KIS boundary condition listing ECUs to exchange and ECUs to update
 */
public class KISCondition implements Randbedingung {
	
	private final Collection<DiagAddress> mExchange;
	
	private final Collection<DiagAddress> mUpdate;
	
	private final BNTNFragment[] mThrowOut;
	
	/**
	 * @param pExchange
	 *            ECUs to exchange
	 * @param pUpdate
	 *            ECUs to update
	 */
	public KISCondition(final DiagAddress[] pExchange, final DiagAddress[] pUpdate) {
		if (pExchange != null) {
			// Arrays.asList is a view backed by the caller's array. Only toString sees later
			// changes to pExchange; the fragments are already built.
			mExchange = Arrays.asList(pExchange);
		} else {
			mExchange = Collections.emptyList();
		}
		if (pUpdate != null) {
			mUpdate = Arrays.asList(pUpdate);
		} else {
			mUpdate = Collections.emptyList();
		}
		// Sized to hold every address, and j fills it exactly. With two exchange addresses and one
		// update address, indices 0 and 1 hold exchange fragments and index 2 the update fragment.
		mThrowOut = new BNTNFragment[mExchange.size() + mUpdate.size()];
		int j = 0;
		for (final DiagAddress diagAddress : mExchange) {
			mThrowOut[j++] = new KISBNTNFragment(diagAddress, false, new ArrayList<>());
		}
		for (final DiagAddress diagAddress : mUpdate) {
			mThrowOut[j++] = new KISBNTNFragment(diagAddress, true, new ArrayList<>());
		}
	}
	
	
	/* (non-Java-doc)
	 * @see com.torvatec.kis.v4.export.Randbedingung#getBNTNFragmente()
	 */
	@Override
	public BNTNFragment[] getBNTNFragmente() {
		// Hands out the internal array itself, so a caller that writes to it changes this
		// condition.
		return mThrowOut;
	}
	
	
	/* (non-Java-doc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "SWUpdate zwingend erforderlich f\u00fcr: " + DiagAddresses.formatHexString(mUpdate) + ", HWTausch zwingend erforderlich f\u00fcr: " + DiagAddresses.formatHexString(mExchange);
	}
}
