/*
 * Holds order data as a JAXB model: generateOrderXmlFromFa builds it from one FA list entry
 * through OrderDataUtils and stores it with setModel, while the base class does the XML binding
 * using the schema path and root element given here.
 */
package com.torvatec.esys.domain.fa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.fal.OrderDataUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class OrderDataLogic extends AbstractLogicJaxb2 {

	public OrderDataLogic() {
		super(OrderData.class, OrderDataUtils.class, new QName ("orderData") );
	}
	
	
	/**
	 * A null entry is rejected with IllegalArgumentException, and the stored model changes only
	 * after createOrderData returns.
	 */
	public void generateOrderXmlFromFa(TFaList.Id faData) throws EsysException {
		if (faData == null) {
			throw new IllegalArgumentException ("No FA data defined.");
		}
		OrderData obj = OrderDataUtils.createOrderData(faData);
		setModel(obj);
	}


	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.AbstractLogicJaxb2#getSchemaPath()
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/orderData.xsd";
	}


	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.AbstractLogicJaxb2#getModelAsJAXBElement()
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected JAXBElement getModelAsJAXBElement() {
		// The root element name from the constructor has no namespace.
		return new JAXBElement (getRootElement(), OrderData.class, (OrderData) getModel());
	}

}
