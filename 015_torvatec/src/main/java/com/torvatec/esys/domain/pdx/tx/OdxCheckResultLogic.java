/*
 * Reads an ODX checker result XML through the JAXB base class and converts it into an
 * OdxCheckResult. The file is typed as ResultReport with root element ResultReport and is checked
 * against the checkResult schema. open must load the model before getResultModel runs, because
 * that method casts getModel to ResultReport.
 */
package com.torvatec.esys.domain.pdx.tx;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.odxcheckresult.ResultReport;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Handles the ODX checker result file. The data will be mapped to a {@link OdxCheckResult}
 */
public class OdxCheckResultLogic extends AbstractLogicJaxb2 {

  public OdxCheckResultLogic() {
    super(ResultReport.class, null, new QName("ResultReport"));
  }

  @Override
  protected String getSchemaPath() {
    return "/xsd/esys/checkResult.xsd";
  }

  @Override
  protected JAXBElement<?> getModelAsJAXBElement() {
    return new JAXBElement<>(getRootElement(), ResultReport.class, (ResultReport) getModel());
  }

  public OdxCheckResult getResultModel() {
    OdxCheckResult resultModel = new OdxCheckResult();
    // The rule count is overwritten for each result list, so the last list's count is kept; with
    // no lists it stays 0.
    int rules = 0;
    for (ResultReport.ResultLists.ResultList singleResultList : ((ResultReport) getModel()).getResultLists()
        .getResultList()) {
      String doc = singleResultList.getDoc();
      rules = singleResultList.getNrules();

      for (ResultReport.ResultLists.ResultList.Result singleResult : singleResultList.getResult()) {

        // Get xPath
        StringBuilder xPath = new StringBuilder();
        // Each path segment is followed by a newline, so segments a and b give "a\nb\n".
        singleResult.getPath()
            .forEach(singlePath -> xPath.append(singlePath).append("\n"));

        String msg = singleResult.getMsg();
        String rule = singleResult.getRule();
        String code = singleResult.getCode();
        String level = singleResult.getLevel();
        // Capitalizes the first letter, so "warning" becomes "Warning"; this needs a non-empty
        // level.
        level = level.substring(0, 1)
            .toUpperCase() + level.substring(1);
        boolean isRtRelevant = singleResult.isRelevance();
        resultModel.getMessages()
            .add(new OdxCheckMessage(xPath.toString(), doc, msg, rule, code, level, isRtRelevant));
        // Only a level that reads exactly "Warning" after capitalizing counts as a warning; any
        // other level, such as "Info", counts as an error.
        if ("Warning".equals(level)) {
          resultModel.increaseWarningCounter();
        } else {
          resultModel.increaseErrorCounter();
        }
      }
    }
    resultModel.setRulesSize(rules);
    return resultModel;
  }
}
