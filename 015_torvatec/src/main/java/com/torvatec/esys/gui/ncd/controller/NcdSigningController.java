/*
 * Signs NCD files chosen from a directory: the directory's .ncd files are listed in an unused
 * table, the user moves them into a used table, and signNcd signs the used table's selection once
 * for each FA selected in the parent controller and saves the results. A
 * DirectoryFileHandlingController created with "CAF" supplies the directory, and its post-execute
 * open callback triggers initialize, which clears both tables and refills the unused one.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SaveNcdLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.gui.BlackAndWhiteListFileHandlingController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DirectoryFileHandlingController;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;
import com.torvatec.esys.gui.ncd.model.UsedValueObject;
import com.torvatec.esys.gui.ncd.view.NcdSigningView;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class NcdSigningController extends AbstractNcdsTableController
{
    private final BlackAndWhiteListFileHandlingController ncdFileHandlingController;

    public NcdSigningController(Frame frame, File blmapFile)
    {
        // The directory controller reports back through execute, which reloads the tables after an
        // open.
        ncdFileHandlingController =
            new DirectoryFileHandlingController("CAF");
        ncdFileHandlingController.registerExtension(
            ExtensionPoint.EP_POST_EXECUTE, this);

        final NcdSigningView ncdSigningView = new NcdSigningView(frame, blmapFile);
        ncdSigningView.setController(this);
        ncdSigningView.getTableUnused().getSelectionModel().addListSelectionListener( this );
        ncdSigningView.getTableUsed().getSelectionModel().addListSelectionListener( this );
        ncdSigningView.setNcdFileController(ncdFileHandlingController);
        setView(ncdSigningView);

        // Opening the current directory at construction can fail; the error is handed to the error
        // handler instead of thrown, so the controller is still built, possibly with empty tables.
        try
        {
            ncdSigningView.getNcdFileHandlingSupport().openFile(ncdFileHandlingController.getCurrentDirectory());
        }
        catch (EsysException ex)
        {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

    @Override
    public final void initialize()
    {
        // Both tables are emptied first so reopening a directory does not duplicate rows.
        clearModel();
        File ncdDir = ncdFileHandlingController.getFile();

        if(ncdDir != null)
        {
            // The directory check only reports a problem; initModel still runs and handles a null
            // file list itself.
            verifyNcdDir(ncdDir);
            initModel(ncdDir);
        }
    }

    private void clearModel()
    {
        final DefaultTableModel modelUnused = getModelUnused();
        final UsedItemsTableModel modelUsed = getModelUsed();

        // Removing row 0 until none remain empties each table; only the used model gets an extra
        // fireTableDataChanged.
        while (modelUnused.getRowCount() > 0)
            modelUnused.removeRow(0);

        while (modelUsed.getRowCount() > 0)
            modelUsed.removeRow(0);

        modelUsed.fireTableDataChanged();
    }

    private void initModel(File ncdDir)
    {
        final DefaultTableModel modelUnused = getModelUnused();

        // Accepts only files directly inside ncdDir whose name ends in ".ncd" in any case, so
        // "A.NCD" passes while files of other directories do not.
        FilenameFilter filter = ( dir, name ) -> ((dir.equals(ncdDir)) && (name.toLowerCase().endsWith( ".ncd" )));

        File[] ncdFiles = ncdDir.listFiles(filter);
        // listFiles returns null when the directory cannot be read
        if (ncdFiles == null)
            return;

        for(File file : ncdFiles)
        {
            // Each row has a single column holding the File.
            Vector<File> row = new Vector<>();
            row.add(file);
            modelUnused.addRow(row);
        }
    }

    private void verifyNcdDir(File ncdDir)
    {
        try
        {
            EsysFileUtils.checkIsDirectory(ncdDir);
        }
        catch (EsysException ex)
        {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

    protected void setSignActionEnabled(boolean enabled)
    {
        ((NcdSigningView)getView()).getActionSign().setEnabled( enabled );
    }

    public void signNcd( IProgressMonitor monitor ) throws EsysException
    {
        // Only the selection of the used table is signed.
        final UsedValueObject modelUsed = getModelUsed().getTableData();
        doSignNcd(modelUsed.getSelection(), monitor);
    }

    /**
     * Creates "new" signed NCDs by signing the given NCDs.
     *
     * @param ncdFilesToSign NCD files to sign
     */
    public void doSignNcd(final Map<File, String> ncdFilesToSign,
        IProgressMonitor monitor) throws EsysException
    {
        // The signing requests are built once from the files and reused unchanged for every FA;
        // after the loop processFinished is called with false.
        final BackendSignatureEto backendSignature =
            SecureCodingUtils.getBackendSignatureCalculationFromProperties();
        final File ncdPath = SecureCodingUtils.getSignedNCDPath();
        final List<RequestSignatureNcdEto> ncdsToSign =
                SecureCodingUtils.getRequestSignatureNcdList(ncdFilesToSign, monitor);

        final SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);
        final List<TFaList.Id> faIdList = getParentController().getSelectedFaList();
        final SaveNcdLogic saveNcdLogic = new SaveNcdLogic(monitor);

        for (TFaList.Id faId : faIdList)
        {
            VIN vin = FalLogic.getVinFromFa(faId);
            FA fa = FalLogic.getModelAsPsdz(faId);

            final RequestNcdSignatureResponseCto response =
                getParentController().tryToSign(fa, ncdsToSign, secureCodingLogic, ncdPath,
                backendSignature, monitor);

            // Results are saved as FA_SIGN under the signed-NCD path, keyed by the FA's VIN.
            saveNcdLogic.saveNcds(ncdsToSign, response, vin, ncdPath, NcdType.FA_SIGN);
        }
        
        secureCodingLogic.processFinished(false);
    }

    protected boolean isNcdSelectionValid()
    {
        final UsedValueObject modelUsed = getModelUsed().getTableData();
        return modelUsed.isSelectionValid();
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param)
        throws EsysException
    {
        // Reacts only to an open finished by this controller's own directory handler; other
        // sources and parameters are ignored.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) &&
            (source == ncdFileHandlingController) &&
            ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param))
        {
            initialize();
        }
    }

    /**
     * Imports the client certificate through the parent, then returns the parent's verdict on the
     * signing preconditions.
     */
    public boolean checkPreconditions() throws EsysException
    {
        this.getParentController().importSwlSecClientCertificate();
        return this.getParentController().checkSigningPreconditions();
    }
}
