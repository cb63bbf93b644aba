/*
 * Drives a table of ECUs in which each row offers buttons to read one security memory object, or
 * to read and save it. The super constructor calls createTableView, which sets readSingleMOView
 * before the constructor body wires it up and names the views. clickOnButton asks the table model
 * which kind of button column was hit. It then builds a one-ECU list for the row and a diagnostic
 * address list using the IS_CERT_ENABLED filter type, and hands both to CertLogic. The table model
 * is cached lazily and dropped whenever the data source is replaced or the view is opened.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrReadSingleMOController;
import com.torvatec.esys.gui.cert.model.ReadMemObjectTableModel;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;
import com.torvatec.esys.gui.cert.view.ReadSingleMOView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadSingleMOController extends AbstractTableController
{
  private ReadSingleMOView readSingleMOView;
  private final Component tabView;
  private ReadMemObjectTableModel tableModel;
  private final CertLogic certLogic;
  
  public ReadSingleMOController(Frame parent, CertLogic certLogic)
    throws EsysException
  {
    // the view is created by createTableView, called from the super constructor
    super(parent);
    
    this.readSingleMOView.setController(this);
    this.certLogic = certLogic;
    this.tabView = this.readSingleMOView.addBottom(this.readSingleMOView, 0.0D, true);
    // Maps the tab wrapper and the view to their automation keys so that setGuiNames can label
    // both components.
    Map<IViewKey,Object> usedViews = new HashMap();
    usedViews.put(NameMngrReadSingleMOController.Views.TAB_VIEW, this.tabView);
    usedViews.put(NameMngrReadSingleMOController.Views.READ_SINGLE_MO_VIEW, this.readSingleMOView);
    setGuiNames(usedViews, this);
  }
  
  /**
   * Returns the wrapper produced by addBottom, not the table view itself, so callers embed the
   * whole tab.
   */
  public Component getView()
  {
    return this.tabView;
  }
  
  public void setTableDataSource(List<EcuIdentifierCert> tableDataSource)
  {
    this.readSingleMOView.getTable().setModel(ReadMemObjectTableModel.createTableModel(tableDataSource));
    // Drops the cached model so the next getTableModel call reads the one just set; otherwise
    // button clicks would resolve rows against the old data.
    this.tableModel = null;
    this.readSingleMOView.initColumnWidth();
  }
  
  protected AbstractTableView createTableView(Frame parent, String dataModel)
  {
    this.readSingleMOView = new ReadSingleMOView(parent);
    return this.readSingleMOView;
  }
  
  /**
   * Only the open parameter has an effect, and it clears the cached model; every other parameter
   * is ignored.
   */
  public void execute(Object source, ExtensionPoint ep, Object param)
    throws EsysException
  {
    if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param))
    {
      this.tableModel = null;
    }
  }
  
  protected ILogicXml createLogic()
  {
    return new SvtLogic();
  }
  
  protected Class<?> getModelType()
  {
    return TSVT.class;
  }

  public void generateNewTable() throws EsysException
  {}

  protected String getDataDirectory()
  {
    return "SVT";
  }
  
  protected Class<?> getTableModelType()
  {
    return ReadMemObjectTableModel.class;
  }
  
  public void checkConnection() throws EsysException {
    PsdzConnection.checkConnection();
  }
  
  /**
   * The read column is tested before the read-and-save column, and a column matching neither does
   * nothing. Exceptions from either path go to the error handler and are not rethrown to the
   * table.
   */
  public void clickOnButton(int row, int column)
  {
    try {
      if (getTableModel().columnContainsReadButton(column))
      {
        startReadSingleMemoryObject(row);
      }
      else if (getTableModel().columnContainsReadAndSaveButton(column))
      {
        startReadAndSaveMemoryObjects(row);
      }
    }
    catch (EsysException exc) {
      EsysFactory.createErrorHandler().handle(exc);
    }
  }
  
  private void startReadSingleMemoryObject(int row) throws EsysException {
    SecMemObjectCert certType = getTableModel().getTableData().getActualCertType(row);
    List<EcuIdentifierCert> ecuList = getSelectedEcus(row);
    List<DiagAddressCto> whiteList = CertUtils.getDiagAdrList(ecuList, EcuFilterTypeEto.IS_CERT_ENABLED);
    // The single read converts the numeric cert type with parseFromInt, whereas read-and-save
    // passes the raw number along with the default file path.
    this.certLogic.startReadMemoryObjects(SecurityMemoryObjectTypeEto.parseFromInt(certType.getNumericalValue()), ecuList, whiteList, null);
  }
  private void startReadAndSaveMemoryObjects(int row) throws EsysException {
    SecMemObjectCert certType = getTableModel().getTableData().getActualCertType(row);
    List<EcuIdentifierCert> ecuList = getSelectedEcus(row);
    List<DiagAddressCto> whiteList = CertUtils.getDiagAdrList(ecuList, EcuFilterTypeEto.IS_CERT_ENABLED);
    this.certLogic.startReadAndSaveMemoryObjects(certType.getNumericalValue(), ecuList, whiteList, null, CertFileNameUtils.getDefaultFilePath());
  }
  
  private List<EcuIdentifierCert> getSelectedEcus(int row)
  {
    // The row index is used directly as an index into getMemObjEcuList, so view row 3 selects list
    // element 3 with no conversion.
    EcuIdentifierCert ecu = getTableModel().getTableData().getMemObjEcuList().get(row);
    List<EcuIdentifierCert> ecuList = new ArrayList();
    ecuList.add(ecu);
    return ecuList;
  }
  
  /**
   * Cached on first use and cleared by execute on open and by setTableDataSource.
   */
  private ReadMemObjectTableModel getTableModel() {
    if (this.tableModel == null)
    {
      // Casts the table's current model, so a model of any other type set on the table would raise
      // ClassCastException here.
      this.tableModel = ((ReadMemObjectTableModel)getTable().getModel());
    }
    return this.tableModel;
  }
}
