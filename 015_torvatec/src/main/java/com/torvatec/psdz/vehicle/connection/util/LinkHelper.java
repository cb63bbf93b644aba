/*
 * Reads a diagnostic address out of a logical link name and classifies links, either by a protocol
 * substring in the name or by the numeric SERVICE_PACK communication parameter read from a Link.
 * All helpers are static and share only the precompiled pattern and constant names.
 */
package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public final class LinkHelper {
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * The whole name must match. The greedy leading part selects the rightmost pair of uppercase
	 * hex digits between underscores, so "X_12_AB_Y" yields "AB".
	 */
	private static final Pattern DIAG_ADDRESS_IN_LOGICAL_LINK = Pattern.compile(".*_([0-9A-F]{2}+)_.*");
	private static final String KWP2000_PROTOCOL = "ISO_14230";
	private static final String SERVICE_PACK = "SERVICE_PACK";
	private static final String HTTP_BTLD_FLASH_ENABLED = "HTTP_BTLD_FLASH_ENABLED";

	private LinkHelper() {
	}

	public static Pattern getPatternFromDiagAddressInLogicalLink() {
		return DIAG_ADDRESS_IN_LOGICAL_LINK;
	}

	public static DiagAddress getDiagAddressFromLinkAsString(@Nonnull String pLink) {
		Precondition.notNull(pLink, "pLink");
		Precondition.notEmpty(pLink, "pLink");

		Matcher matcher = DIAG_ADDRESS_IN_LOGICAL_LINK.matcher(pLink);

		String diagAddressString = "";
		// Names containing ETHERNET_ bypass the pattern and use the last underscore-separated
		// token, so "ETHERNET_1A" gives "1A". A name matching neither case leaves the string
		// empty.
		if (matcher.matches() && !pLink.contains("ETHERNET_")) {
			diagAddressString = matcher.group(1);
		} else if (pLink.contains("ETHERNET_")) {
			String[] subStrings = pLink.split("_");
			diagAddressString = subStrings[subStrings.length - 1];
		}

		int offset = -1;
		try {
			// Parsed as hex, so "1A" becomes 26. Any unparsable text is logged, and the address is
			// built with offset -1.
			offset = Integer.parseInt(diagAddressString, 16);
		} catch (final NumberFormatException pException) {
			sLogger.warn("could not parse Integer from \"" + diagAddressString + "\" due to exception", pException);
		}

		return new DiagAddress(offset);
	}

	public static boolean isKwp2000(@Nonnull String pLink) {
		Precondition.notNull(pLink, "pLink");
		Precondition.notEmpty(pLink, "pLink");

		return pLink.contains(KWP2000_PROTOCOL);
	}

	/**
	 * Any MCDException from reading the parameter propagates to the caller.
	 */
	public static boolean isAtLeastSp2021(Link pLink) throws MCDException {
		return pLink.getComParamValue(SERVICE_PACK) >= ServicePack.SERVICE_PACK_2021.getNumericalValue();
	}

	public static boolean isAtLeastSp2025(Link pLink) throws MCDException {
		return pLink.getComParamValue(SERVICE_PACK) >= ServicePack.SERVICE_PACK_2025.getNumericalValue();
	}
}
