package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.tal.xml.jaxb.adapter.TimestampAdapter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps date values to and from their text form through TimestampAdapter.
 */
public class Adapter1 extends XmlAdapter<String, Date> {

	@Override
	public Date unmarshal(final String v) {
		return TimestampAdapter.unmarshal(v);

	}

	@Override
	public String marshal(final Date v) {
		return TimestampAdapter.marshal(v);
	}

}
