/*
 * Pairs one bootloader SGBMID with the CAFD SGBMIDs mapped to it. The bootloader is fixed. The
 * CAFD array is replaced by a new, shorter array each time removeCafd drops an entry.
 */
package com.torvatec.psdz.api.data.kis;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class CafdBootloaderMappingCto {

	private final SGBMID bootloader;
	private SGBMID[] cafds;

	public CafdBootloaderMappingCto(@Nonnull final SGBMID bootloader, @Nonnull final SGBMID[] cafds) {

		Precondition.notNull(bootloader, "bootloader");
		Precondition.notNull(cafds, "cafds");

		this.bootloader = bootloader;
		this.cafds = cafds;
	}

	public SGBMID getBootloader() {
		return this.bootloader;
	}

	public SGBMID[] getCafds() {
		return this.cafds;
	}

	/**
	 * Removes every entry equal to cafdToRemove, duplicates included. After each removal, i steps
	 * back so the element that moved into slot i is also checked. Example: [A, B, B] with B
	 * removed ends as [A]. An array fetched earlier through getCafds keeps its old contents.
	 */
	public void removeCafd(final SGBMID cafdToRemove) {
		for (int i = 0; i < this.cafds.length; i++) {
			if (cafdToRemove.equals(this.cafds[i])) {
				this.cafds = removeElementUsingCollection(this.cafds, i);
				i--;
			}
		}
	}

	@Override
	public String toString() {
		return "CafdBootloaderMappingCto [bootloader=" + this.bootloader + ", cafds=" + Arrays.toString(this.cafds)
				+ "]";
	}

	/**
	 * Copies the array into a modifiable ArrayList, removes the element at the index, and returns
	 * a new array one element shorter; the input array is not changed.
	 */
	private static SGBMID[] removeElementUsingCollection(final SGBMID[] arr, final int index) {

		// Create a generic ArrayList from array
		final List<SGBMID> temp = new ArrayList<>(Arrays.asList(arr));
		// Remove element using remove method
		temp.remove(index);
		// Convert ArrayList to array
		return temp.toArray(new SGBMID[0]);

	}
}
