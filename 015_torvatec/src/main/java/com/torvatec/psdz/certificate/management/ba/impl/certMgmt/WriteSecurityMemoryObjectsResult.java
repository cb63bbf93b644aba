/*
 * Root XML element carrying a list of TEcuFailureResponse entries, each pairing an ECU identifier
 * with a cause message.
 */
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ecuFailureResponse"
})
@XmlRootElement(name = "WriteSecurityMemoryObjectsResult", namespace = "http://torvatec.com/2005/psdz.data.ecuFailureResponse")
public class WriteSecurityMemoryObjectsResult {
    // nillable lets a null entry be written as an element marked xsi:nil instead of being dropped.
    @XmlElement(name = "EcuFailureResponse", namespace = "http://torvatec.com/2005/psdz.data.ecuFailureResponse", nillable = true)
    protected List<TEcuFailureResponse> ecuFailureResponse;

    // Creates the list on first call, so it never returns null; callers add entries to this live
    // list, and an empty list means none were added.
    public List<TEcuFailureResponse> getEcuFailureResponse() {
        if (ecuFailureResponse == null) {
            ecuFailureResponse = new ArrayList<>();
        }
        return this.ecuFailureResponse;
    }
}
