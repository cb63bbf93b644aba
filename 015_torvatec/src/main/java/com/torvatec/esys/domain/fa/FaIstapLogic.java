/*
 * Plugs the vehicle-order JAXB type into the shared JAXB logic base by naming its class, its root
 * element "FaIstap", its schema path, and how the model is wrapped.
 */
package com.torvatec.esys.domain.fa;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.FaIstap.VehicleOrders;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class FaIstapLogic extends AbstractLogicJaxb2 {

    public FaIstapLogic() {
        super(VehicleOrders.class, VehicleOrders.class, new QName("http://www.w3.org/2001/XMLSchema-instance", "FaIstap"));
    }

    @Override
    protected String getSchemaPath() {
        return "/xsd/esys/FA_ISTAP.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
        // The cast throws ClassCastException unless getModel() holds a VehicleOrders instance.
        return new JAXBElement<VehicleOrders>(getRootElement(), VehicleOrders.class, (VehicleOrders)getModel());
    }

}
