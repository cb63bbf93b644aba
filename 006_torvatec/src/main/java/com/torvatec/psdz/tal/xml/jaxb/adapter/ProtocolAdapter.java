package com.torvatec.psdz.tal.xml.jaxb.adapter;

import com.torvatec.psdz.api.data.Protocol;

/**
 * Text form of a {@link Protocol} in the TAL XML: the constant's name; an absent attribute is null.
 */
public final class ProtocolAdapter {

	private ProtocolAdapter() {
	}

	public static Protocol unmarshal(String pText) {
		return pText == null || pText.trim().isEmpty() ? null : Protocol.valueOf(pText.trim());
	}

	public static String marshal(Protocol pProtocol) {
		return pProtocol == null ? null : pProtocol.name();
	}
}
