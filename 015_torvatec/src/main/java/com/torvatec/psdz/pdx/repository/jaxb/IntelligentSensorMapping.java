package com.torvatec.psdz.pdx.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the intelligent sensor mapping (swisref.xml): one entry per SGBMID (or leading part of
 * one) of an intelligent sensor.
 */
@XmlRootElement(name = "swisref")
@XmlAccessorType(XmlAccessType.FIELD)
public class IntelligentSensorMapping {

    @XmlElement(name = "sgbmid")
    private final List<String> mapIntelligentSensor = new ArrayList<>();

    public List<String> getMapIntelligentSensor() {
        return mapIntelligentSensor;
    }
}
