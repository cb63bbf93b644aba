/*
 * Plugs the CVN report JAXB type into the shared JAXB logic base by naming its class, its root
 * element, its schema path, and how the model is wrapped.
 */
package com.torvatec.esys.domain.cvnr;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnReport;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class CvnReportLogic extends AbstractLogicJaxb2 {

    public CvnReportLogic() {
	super(TcvnReport.class, null, new QName("http://torvatec.com/2013/esys.data.cvnreport", "cvnReport"));
    }

    @Override
    protected String getSchemaPath() {
	return "/xsd/esys/cvnReport.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
	// The cast throws ClassCastException unless getModel() holds a TcvnReport, and the wrapper
	// sets the XML element name for marshalling.
	return new JAXBElement<TcvnReport>(getRootElement(), TcvnReport.class, (TcvnReport)getModel());
    }

}
