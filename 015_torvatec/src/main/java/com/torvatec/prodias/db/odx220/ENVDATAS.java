package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ENV-DATAS
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENV-DATAS", propOrder = {"envdata"})
public class ENVDATAS {

    @XmlElement(name = "ENV-DATA")
    protected List<ENVDATA> envdata;

    public List<ENVDATA> getENVDATA() {
        if (envdata == null) {
            envdata = new ArrayList<ENVDATA>();
        }
        return this.envdata;
    }
}
