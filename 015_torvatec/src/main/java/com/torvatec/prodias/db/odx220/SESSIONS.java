package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SESSIONS", propOrder = {"session"})
public class SESSIONS {
    @XmlElement(name = "SESSION", required = true)
    protected List<SESSION> session;

    // Creates the list on first use and returns the live list. There is no setter, so sessions are
    // added through it.
    public List<SESSION> getSESSION() {
        if (this.session == null) {
            this.session = new ArrayList();
        }

        return this.session;
    }
}
