package com.torvatec.esys.domain.jaxb.odxcheckresult;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public ResultReport createResultReport() {
        return new ResultReport();
    }

    public ResultReport.ResultLists createResultReportResultLists() {
        return new ResultReport.ResultLists();
    }

    public ResultReport.ResultLists.ResultList createResultReportResultListsResultList() {
        return new ResultReport.ResultLists.ResultList();
    }

    public ResultReport.ResultLists.ResultList.Result createResultReportResultListsResultListResult() {
        return new ResultReport.ResultLists.ResultList.Result();
    }


}
