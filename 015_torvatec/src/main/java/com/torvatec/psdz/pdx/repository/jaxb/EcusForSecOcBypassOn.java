package com.torvatec.psdz.pdx.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the SecOC bypass mapping: per ECU that does not support SecOC, the base variants whose
 * SecOC bypass must be switched on.
 */
@XmlRootElement(name = "EcusForSecOcBypassOn")
@XmlAccessorType(XmlAccessType.FIELD)
public class EcusForSecOcBypassOn {

    @XmlElement(name = "EcuNotSupportingSecOc")
    private final List<EcuNotSupportingSecOc> ecuNotSupportingSecOc = new ArrayList<>();

    public List<EcuNotSupportingSecOc> getEcuNotSupportingSecOc() {
        return ecuNotSupportingSecOc;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class EcuNotSupportingSecOc {

        @XmlAttribute(name = "BaseVariant")
        private String baseVariant;

        @XmlElement(name = "SetSecOcBypassOn")
        private final List<SetSecOcBypassOn> setSecOcBypassOn = new ArrayList<>();

        public String getBaseVariant() {
            return baseVariant;
        }

        public List<SetSecOcBypassOn> getSetSecOcBypassOn() {
            return setSecOcBypassOn;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class SetSecOcBypassOn {

        @XmlAttribute(name = "BaseVariant")
        private String baseVariant;

        public String getBaseVariant() {
            return baseVariant;
        }
    }
}
