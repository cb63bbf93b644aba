package com.torvatec.esys.domain.blumap;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.blumap.BLUMap;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Reads and writes the bootloader update maps (BLUMap) of a PDX container.
 */
public class BlumapLogic extends AbstractLogicJaxb2 {

    public BlumapLogic() {
        super(BLUMap.class, BLUMap.class, new QName("BLUMap"));
    }

    @Override
    protected String getSchemaPath() {
        return "/xsd/esys/blumap.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
        return new JAXBElement<BLUMap>(getRootElement(), BLUMap.class, (BLUMap) getModel());
    }
}
