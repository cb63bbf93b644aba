package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.blmap.Properties;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class BlmapLogic extends AbstractLogicJaxb2 {

    
    /**
     * Passes Properties as both class arguments, with a root name in the XML Schema instance
     * namespace. getModelAsJAXBElement wraps the model under that root.
     */
    public BlmapLogic() {
        super(Properties.class, Properties.class, new QName("http://www.w3.org/2001/XMLSchema-instance", "blmap"));
    }

    @Override
    protected String getSchemaPath() {
        return "/xsd/esys/blmap.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
        return new JAXBElement<Properties>(getRootElement(), Properties.class, (Properties)getModel());
    }

}
