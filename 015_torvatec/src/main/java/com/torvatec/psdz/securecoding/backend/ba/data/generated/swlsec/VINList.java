package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class VINList {

    @XmlElement(name = "VINPermission")
    protected List<VINPermission> vinPermission = new ArrayList<VINPermission>();

    public List<VINPermission> getVINPermission() {
        return vinPermission;
    }
}
