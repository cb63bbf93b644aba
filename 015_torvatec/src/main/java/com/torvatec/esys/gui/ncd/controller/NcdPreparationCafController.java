/*
 * Lets the user move CAF files from an unused table into a used table. For the selected FAs, it
 * then turns the chosen CAFD files and their BTLD ids into signed NCDs or NCD test data. The
 * constructor connects the view and both tables' selection models to this controller, and
 * initialize then fills the unused table from the CAFs found in the PSDZ data. Both actions read
 * the map of CAFD file to BTLD id from the used table's selection. They rely on the parent
 * controller for FA selection, signing, authentication and certificate checks.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.verification.CodingVerificationLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SaveNcdLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.esys.domain.securecoding.testdata.NcdTestDataLogic;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;
import com.torvatec.esys.gui.ncd.model.UsedValueObject;
import com.torvatec.esys.gui.ncd.view.NcdPreparationCafView;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Controller for preparing ncds from caf files
 */
public class NcdPreparationCafController extends AbstractNcdsTableController
                implements IExtensionCommand
{
    /**
     * Both tables' selection models report to this controller, and initialize runs last, only
     * after the view has been set on the superclass.
     */
    public NcdPreparationCafController(Frame frame, File blmapFile)
    {
        NcdPreparationCafView ncdPreparationCafView = new NcdPreparationCafView(frame, blmapFile);
        ncdPreparationCafView.setController(this);

        ncdPreparationCafView.getTableUnused().getSelectionModel().addListSelectionListener(this);
        ncdPreparationCafView.getTableUsed().getSelectionModel().addListSelectionListener(this);

        super.setView(ncdPreparationCafView);
        initialize();
    }

    @Override
    public final void initialize()
    {
        // Clearing before filling makes initialize repeatable, so a second call rebuilds the
        // unused list instead of appending duplicate CAF rows.
        clearModel();
        initModel();
    }

    /**
     * removes all elements from model
     */
    private void clearModel()
    {
        DefaultTableModel modelUnused = getModelUnused();
        UsedItemsTableModel modelUsed = getModelUsed();

        // Removing row 0 until the count reaches zero empties a model of any size, and an empty
        // model skips the loop entirely.
        while (modelUnused.getRowCount() > 0)
        {
            modelUnused.removeRow(0);
        }

        while (modelUsed.getRowCount() > 0)
        {
            modelUsed.removeRow(0);
        }

        modelUsed.fireTableDataChanged();
    }

    /**
     * Initialize Model
     */
    private void initModel()
    {
        DefaultTableModel modelUnused = getModelUnused();
        try
        {
            // Each CAF becomes a one-column row whose only cell is the File itself. If the lookup
            // fails, the error goes to the error handler and the unused table stays empty, so
            // construction does not fail.
            List<File> cafs = CodingVerificationLogic.getCafsInPsdzData();
            for (File cafFile : cafs)
            {
                Vector<File> v = new Vector<File>();
                v.add(cafFile);
                modelUnused.addRow(v);
            }
        }
        catch (EsysException ex)
        {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

    public void setCalcAndSignActionEnabled(boolean enabled)
    {
        ((NcdPreparationCafView) getView()).setCalculateAndSignBtnEnabled(enabled);
    }

    public void setGenerateNcdTestDataBtnEnabled(boolean enabled)
    {
        ((NcdPreparationCafView) getView()).setGenerateNcdTestDataBtnEnabled(enabled);
    }

    public void calculateAndSignNcd(IProgressMonitor monitor) throws EsysException
    {
        // The selection maps each chosen CAFD file to its BTLD id, and this one map is used for
        // every FA in the signing loop.
        UsedValueObject modelUsed = getModelUsed().getTableData();
        doCalculateAndSignNcd(modelUsed.getSelection(), monitor);
    }
    
    public void generateNcdTestData(IProgressMonitor monitor) throws EsysException
    {
        UsedValueObject modelUsed = getModelUsed().getTableData();
        doGenerateNcdTestData(modelUsed.getSelection(), monitor);
    }

    private void doCalculateAndSignNcd(Map<File, String> cafdFileBtldIdMap, IProgressMonitor monitor)
                    throws EsysException
    {
        // The backend signature settings and both target directories are read once and reused for
        // every FA.
        BackendSignatureEto backendSignature = SecureCodingUtils.getBackendSignatureCalculationFromProperties();
        File ncdPath = SecureCodingUtils.getSignedNCDPath();
        File shipmentNcdDir = SecureCodingUtils.getDefaultNCDPath();
        
        SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);
        List<TFaList.Id> selectedFaList = getParentController().getSelectedFaList();
        
        SaveNcdLogic saveNcdLogic = new SaveNcdLogic(monitor);
        
        
        // For each selected FA, the loop derives the VIN, FA and FP and builds the signature
        // requests. The parent signs them into the signed NCD path, and the results are saved as
        // FA_SIGN NCDs under that VIN. The config is then switched to the shipment NCD directory
        // and shipment NCDs are generated with CPS update. An empty FA selection goes straight to
        // processFinished.
        for (TFaList.Id faId : selectedFaList)
        {
            VIN vin = FalLogic.getVinFromFa(faId);
            FA fa = FalLogic.getModelAsPsdz(faId);
            FP fp = FpLogic.getModelAsPsdz(fa, faId.getName());
            
            List<RequestSignatureNcdEto> ncdsToSign = secureCodingLogic.generateRequestSignatureNcdList(cafdFileBtldIdMap, fa, fp);
            RequestNcdSignatureResponseCto response = getParentController().tryToSign(fa, ncdsToSign, secureCodingLogic, ncdPath, backendSignature, monitor);
            saveNcdLogic.saveNcds(ncdsToSign, response, vin, ncdPath, NcdType.FA_SIGN);
           
            secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForSignNcd(shipmentNcdDir, backendSignature));
            
            secureCodingLogic.generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, fa, SecureCodingLogic.NcdSignatureMode.WITH_CPS_UPDATE);
        }
        
        secureCodingLogic.processFinished(true);
    }
    
    private void doGenerateNcdTestData(Map<File, String> cafdFileBtldIdMap, IProgressMonitor monitor)
                    throws EsysException
    {
        NcdTestDataLogic ncdTestdataLogic = new NcdTestDataLogic(monitor);
        
        try
        {
            List<TFaList.Id> faList = getFaListForGeneratateNcdTestData(cafdFileBtldIdMap);
            ncdTestdataLogic.generateTestData(cafdFileBtldIdMap, faList, getParentController().getFaFile());
        }
        catch (SwlSecConnectionRequiredException e)
        {
            EsysFactory.createErrorHandler().handle(e);
            getParentController().checkAuthPrecondition(monitor);
            
            //after re-authentication continue the process
            doGenerateNcdTestData(cafdFileBtldIdMap, monitor);
        }
        
    }
    
    private List<TFaList.Id> getFaListForGeneratateNcdTestData(Map<File,String> cafdFileBtldIdMap) throws EsysException
    {
        // Takes the key of whichever entry the map's iterator yields first, so the map must not be
        // empty, and that single CAFD decides the coding version for the whole selection.
        File firstCafd = cafdFileBtldIdMap.entrySet().iterator().next().getKey();
        CodingVersion codingVersion = CodingUtils.getCodingVersionFromCafFile(firstCafd);
        
        // The default is every FA in the FA controller, which must be a
        // FalMultiSelectionController. For example, with CODING_3 and two of five FAs selected,
        // all five are still returned. With any other version and at least one FA selected, only
        // the selected FAs are returned.
        List<TFaList.Id> faList = ((FalMultiSelectionController) getParentController().getFaController()).getFaList();
        
        if(codingVersion != CodingVersion.CODING_3 && getParentController().isFaSelected())
        {
            faList = getParentController().getSelectedFaList();
        }
        
        return faList;
    }

    protected boolean isCafSelectionValid()
    {
        UsedValueObject modelUsed = getModelUsed().getTableData();
        return modelUsed.isSelectionValid();
    }
    
    public boolean checkPreconditions() throws EsysException
    {
        // The certificate import always runs first, even when the signing check that follows
        // returns false.
        getParentController().importSwlSecClientCertificate();
        return getParentController().checkSigningPreconditions();
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
    {

    }

}
