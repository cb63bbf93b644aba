/*
 * Binds ENV-DATAS, whose ENV-DATA and ENV-DATA-REF children share one list in document order.
 */
package com.torvatec.prodias.db.odx201;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENV-DATAS", propOrder = {"envdataproxy"})
public class ENVDATAS {

    // holds either inline ENVDATA entries or ODXLINK references to them
    @XmlElements({
        // On unmarshal the element name picks the Java type; on marshal the Java class of each
        // entry picks the element name.
        @XmlElement(name = "ENV-DATA", type = ENVDATA.class),
        @XmlElement(name = "ENV-DATA-REF", type = ODXLINK.class)
    })
    protected List<Object> envdataproxy;

    // Entries are typed Object, so callers test each with instanceof ENVDATA or ODXLINK before
    // use.
    public List<Object> getENVDATAPROXY() {
        if (envdataproxy == null) {
            envdataproxy = new ArrayList<Object>();
        }
        return this.envdataproxy;
    }

}
