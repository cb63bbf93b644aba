package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.tal.xml.jaxb.adapter.ProtocolAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Transport protocol adapter for XML serialization.
 */
public class Adapter2 extends XmlAdapter<String, Protocol> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Protocol unmarshal(String v) {
		// Both directions go through ProtocolAdapter, so the text form of a Protocol is defined in
		// one place.
		return ProtocolAdapter.unmarshal(v);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String marshal(Protocol v) {
		return ProtocolAdapter.marshal(v);
	}
}
