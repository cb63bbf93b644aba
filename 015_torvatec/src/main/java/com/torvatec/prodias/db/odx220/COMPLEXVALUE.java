package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPLEX-VALUE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPLEX-VALUE", propOrder = {"simplevalueorcomplexvalue"})
public class COMPLEXVALUE {

    @XmlElements({
        @XmlElement(name = "SIMPLE-VALUE", type = SIMPLEVALUE.class),
        @XmlElement(name = "COMPLEX-VALUE", type = COMPLEXVALUE.class)
    })
    protected List<Object> simplevalueorcomplexvalue;

    public List<Object> getSIMPLEVALUEORCOMPLEXVALUE() {
        if (simplevalueorcomplexvalue == null) {
            simplevalueorcomplexvalue = new ArrayList<Object>();
        }
        return this.simplevalueorcomplexvalue;
    }
}
