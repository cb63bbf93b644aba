package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class SGBMList {

    @XmlElement(name = "SGBMPermission")
    protected List<SGBMPermission> sgbmPermission = new ArrayList<SGBMPermission>();

    public List<SGBMPermission> getSGBMPermission() {
        return sgbmPermission;
    }
}
