package com.torvatec.esys.domain.jaxb.logconfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logconfigsType", propOrder = {"logconfig"})
public class Logconfigs {

    protected List<Logconfig> logconfig;

    public List<Logconfig> getLogconfig() {
        if (logconfig == null) {
            logconfig = new ArrayList<Logconfig>();
        }
        return this.logconfig;
    }

}
