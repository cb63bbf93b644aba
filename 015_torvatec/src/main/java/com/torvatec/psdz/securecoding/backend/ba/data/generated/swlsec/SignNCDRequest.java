package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public class SignNCDRequest {

    @XmlElement(name = "NCDRequest")
    protected List<NCDRequest> ncdRequest = new ArrayList<NCDRequest>();

    public List<NCDRequest> getNCDRequest() {
        return ncdRequest;
    }
}
