package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A name for a group of ECUs, e.g. &lt;Alias name="GATEWAY"&gt;&lt;Ecu diagAddress="10"
 * baseVariant="ZGW"/&gt;&lt;/Alias&gt; (diagnostic address in hex).
 */
@XmlType
class EcuAlias {

    @XmlAttribute(name = "name", required = true)
    private String mName;

    @XmlElement(name = "Ecu")
    private final List<Ecu> mEcus = new ArrayList<>();

    String getName() {
	return mName;
    }

    List<ECUIdentifier> getEcuIds() {
	List<ECUIdentifier> result = new ArrayList<>();
	for (Ecu each : mEcus) {
	    result.add(new ECUIdentifier(new DiagAddress(Integer.parseInt(each.mDiagAddress, 16)), each.mBaseVariant));
	}
	return result;
    }

    @XmlType
    static class Ecu {
	@XmlAttribute(name = "diagAddress", required = true)
	private String mDiagAddress;

	@XmlAttribute(name = "baseVariant")
	private String mBaseVariant;
    }
}
