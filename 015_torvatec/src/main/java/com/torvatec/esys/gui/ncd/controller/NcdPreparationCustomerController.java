/*
 * Prepares NCDs for customer data: the user opens either an SVT or a TAL file, shown as a tree,
 * and the NCD requests taken from it are sent to the SCB for each selected FA. Two file-handling
 * controllers, one per file type, each close the other's file before opening their own. Both
 * report back through the post-execute extension point, which refreshes the isFileOpen flag. The
 * SVT controller also notifies the parent module controller once setParentController has run.
 * checkPreconditions shows a warning for each failed check on SCB URLs, client certificate and NCD
 * path, then aborts with UserCanceledException.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.ncd.view.NcdPreparationCustomerView;
import com.torvatec.esys.gui.svt.SVTTreeNodeBasic;
import com.torvatec.esys.gui.tal.TalTreeNode;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.tal.TAL;

import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.tree.TreePath;

public class NcdPreparationCustomerController extends AbstractTreeController
        implements IExtensionCommand
{
    /**
     * Load and hold the SVT and the TAL file. Both are created in the constructor and never
     * replaced.
     */
    private final DefaultFileHandlingController svtFileHandlingController;
    private final DefaultFileHandlingController talFileHandlingController;
    /**
     * Stays null until setParentController runs, and calculateAndSignNcd and getNcdPath both
     * dereference it.
     */
    private NcdPreparationModuleController parentController;
    private final NcdPreparationCustomerView ncdPreparationCustomerView;

    /**
     * Holds the result of the last post-execute callback and is not recomputed when read.
     */
    private boolean isFileOpen = false;

    public NcdPreparationCustomerController(Frame frame)
    {
        super(frame);

        // Registering this controller for EP_POST_EXECUTE on both file controllers is what keeps
        // isFileOpen current.
        svtFileHandlingController = new SvtTreeFileHandlingController(new SvtLogic(),
                TSVTCompare.class, "SVT");
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        talFileHandlingController = new TalTreeFileHandlingController(new TalLogic(), Tal.class,
                "TAL");
        talFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // The cast expects getView to return the NcdPreparationCustomerView that createTreeView
        // builds.
        ncdPreparationCustomerView = (NcdPreparationCustomerView) getView();
        ncdPreparationCustomerView.setController(this);
        ncdPreparationCustomerView.setSvtFileHandlingController(svtFileHandlingController);
        ncdPreparationCustomerView.setTalFileHandlingController(talFileHandlingController);
        ncdPreparationCustomerView.addSelectionListener(this::configureSelectionListener);
    }

    /**
     * When any nodes are selected, the selection is moved to the path of row 0, the tree's top
     * row. A null or empty selection, or a tree without a row 0, leaves the selection as it is.
     */
    private void configureSelectionListener(DefaultValidatingTreeNode[] selectedNodes)
    {

        if (selectedNodes != null && selectedNodes.length != 0)
        {
            TreePath roorPath = ((AbstractTreeView) getView()).getTree().getPathForRow(0);
            if (roorPath != null)
            {
                ((AbstractTreeView) getView()).getTree().getSelectionModel().setSelectionPath(roorPath);
            }

        }
    }

    /**
     * @return true if an SVT or TAL file is open
     */
    protected boolean isFileOpen()
    {
        return isFileOpen;
    }

    @Override
    public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
    {
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint))
        {
            executePostExecute();
        }
    }

    protected void executePostExecute()
    {
        // True if either controller has a file. For example, after a TAL file is opened the SVT
        // controller reports false and the TAL one true, so the flag becomes true.
        isFileOpen = svtFileHandlingController.isFileOpen() || talFileHandlingController.isFileOpen();
    }

    public void setParentController(NcdPreparationModuleController parentController)
    {
        this.parentController = parentController;
        // Only the SVT controller forwards its post-execute event to the parent, so TAL file
        // actions do not reach the parent through this registration.
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, parentController);
    }

    public final void calculateAndSignNcd(IProgressMonitor monitor) throws EsysException
    {
        // The request list is built once from the open file and sent unchanged for every selected
        // FA. If no file is open, this throws before the monitor task begins.
        List<RequestNcdEto> requestNcdEtoList = getRequestNcdEtoList();
        SecureCodingConfigCto secureCodingConfigCto = SecureCodingConfigUtils.createConfigForSCB();

        monitor.beginTask("C603", new Object[0]);

        List<TFaList.Id> selectedFaList = getParentController().getSelectedFaList();
        SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);

        for (TFaList.Id faId : selectedFaList)
        {
            FA fa = FalLogic.getModelAsPsdz(faId);
            doCalculateAndSignNcd(secureCodingLogic, requestNcdEtoList, fa, secureCodingConfigCto);
        }

        // processFinished receives false here, whereas the CAF controller passes true.
        secureCodingLogic.processFinished(false);
    }

    protected void doCalculateAndSignNcd(SecureCodingLogic secureCodingLogic,
            List<RequestNcdEto> requestNcdEtoList, FA fa, SecureCodingConfigCto secureCodingConfigCto)
            throws EsysException
    {
        // The target directory comes from the parent's valid NCD target path, which is looked up
        // anew on every call. Subclasses can override this method to change how a single FA is
        // handled.
        secureCodingLogic.requestNcdFromSCB(requestNcdEtoList, fa, secureCodingConfigCto,
                getNcdPath());
    }

    /**
     * Gets a List of Ncd data etos from the loaded file and checks if its of
     * type TAL or SVT. The conversion to PSDZ is different for each type.
     * 
     * @return list of Ncd data etos that will be signed by the SCB
     * @throws EsysException if neither an SVT nor a TAL file is open
     */
    protected List<RequestNcdEto> getRequestNcdEtoList() throws EsysException
    {
        // SVT is checked first, and because opening either type closes the other, normally only
        // one is open. The SVT model is converted to PSDZ without a connection, while the TAL
        // model is converted through TalLogic.
        if (getSvtFileHandlingController().isFileOpen())
        {
            TSVT tsvt = (TSVT) getSvtFileHandlingController().getLogic().getModel();
            return SecureCodingUtils.getRequestNcdListFromSvt(SvtLogic.getModelAsPsdzNoConnection(tsvt));
        }
        else if (talFileHandlingController.isFileOpen())
        {
            TAL tal = ((TalLogic) getTalFileHandlingController().getLogic()).getModelAsPsdz();
            return SecureCodingUtils.getRequestNcdListFromTal(tal);
        }
        throw new EsysException("No SVT or TAL file selected");
    }

    public void setCalcAndSignActionEnabled(boolean enabled)
    {
        ncdPreparationCustomerView.getActionCalcAndSign().setEnabled(enabled);
    }

    public void setResetActionEnabled(boolean enabled)
    {
        ncdPreparationCustomerView.getActionReset().setEnabled(enabled);
    }

    public void resetAllFiles() throws EsysException
    {
        // Closes both file controllers in turn, and if the SVT close throws, the TAL close is not
        // reached.
        svtFileHandlingController.close();
        talFileHandlingController.close();
    }

    /**
     * Checks the SCB URLs, ncd path and client certificate.
     * Shows warnings when a precondition is not fulfilled.
     * @throws EsysException if at least one precondition is not fulfilled
     */
    public void checkPreconditions() throws EsysException
    {
        File ncdPath = getNcdPath();

        // All three checks run before any warning is shown, so the user sees every failed
        // condition at once instead of only the first.
        boolean isScbUrlsDefined = isScbUrlDefined();
        boolean isClientCertificateImported = isClientCertificateImported();
        boolean isNCDPathValid = isNcdPathValid(ncdPath);

        if (!isScbUrlsDefined)
        {
            ncdPreparationCustomerView.showWarningNoScbUrlsDefined();
        }
        if (!isClientCertificateImported)
        {
            ncdPreparationCustomerView.showWarningNoCertificateImported();
        }
        if (!isNCDPathValid)
        {
            // ncdPath is a new File from getNcdPath, so its absolute path can be shown even when
            // the directory does not exist.
            ncdPreparationCustomerView.showWarningInvalidNcdPath(ncdPath.getAbsolutePath());
        }

        if (!isScbUrlsDefined || !isClientCertificateImported || !isNCDPathValid)
        {
            throw new UserCanceledException();
        }

    }

    protected File getNcdPath()
    {
        return new File(getParentController().getValidNcdTargetPath());
    }

    protected boolean isNcdPathValid(File ncdPath)
    {
        // A path that does not exist, or that points to a plain file, counts as invalid.
        return ncdPath.isDirectory();
    }

    protected boolean isClientCertificateImported()
    {
        return CertificateAdministration.getInstance().isCbbClientCertificateImported();
    }

    protected boolean isScbUrlDefined()
    {
        return SecureCodingUtils.isScbUrlDefined();
    }

    protected NcdPreparationModuleController getParentController()
    {
        return parentController;
    }

    protected DefaultFileHandlingController getSvtFileHandlingController()
    {
        return svtFileHandlingController;
    }

    protected final DefaultFileHandlingController getTalFileHandlingController()
    {
        return talFileHandlingController;
    }

    /**
     * These tree hooks return null, and each nested file controller supplies its own node class
     * through its private getTreeNodeType.
     */
    @Override
    protected ILogicXml createLogic()
    {
        return null;
    }

    @Override
    protected Class getModelType()
    {
        return null;
    }

    @Override
    protected Class getTreeNodeType()
    {
        return null;
    }

    @Override
    protected AbstractTreeView createTreeView(Frame frame, String title)
    {
        return new NcdPreparationCustomerView(frame);
    }

    protected class SvtTreeFileHandlingController extends AbstractTreeController.TreeFileHandlingController
    {
        public SvtTreeFileHandlingController(ILogicXml logic, Class<TSVTCompare> modelType,
                String dataSubDir)
        {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public final void open(File file) throws EsysException
        {
            // An open TAL file is closed first so SVT and TAL are not loaded together, and after
            // opening, the whole tree is expanded.
            if (NcdPreparationCustomerController.this.getTalFileHandlingController().isFileOpen())
            {
                NcdPreparationCustomerController.this.getTalFileHandlingController().close();
            }
            super.open(file);
            NcdPreparationCustomerController.this.expandAll();
        }

        @Override
        protected DefaultValidatingTreeNode createNewTreeNode(Object userObj)
        {
            // Looks up createRootTreeNode(Object, AbstractController) on the node class by name
            // through AccessUtils and passes the model object together with the outer controller.
            // The result is cast to DefaultValidatingTreeNode.
            return (DefaultValidatingTreeNode) AccessUtils.invokeMethod(getTreeNodeType(),
                    "createRootTreeNode", new Class[] { Object.class, AbstractController.class },
                    new Object[] { userObj, NcdPreparationCustomerController.this });
        }

        /**
         * This private method, not the outer getTreeNodeType that returns null, supplies the node
         * class used in createNewTreeNode.
         */
        private Class<SVTTreeNodeBasic> getTreeNodeType()
        {
            return SVTTreeNodeBasic.class;
        }
    }

    protected class TalTreeFileHandlingController extends AbstractTreeController.TreeFileHandlingController
    {
        public TalTreeFileHandlingController(ILogicXml logic, Class<Tal> modelType, String dataSubDir)
        {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public final void open(File file) throws EsysException
        {
            // Mirrors the SVT open by closing an open SVT file first, but the tree is not expanded
            // afterwards.
            if (NcdPreparationCustomerController.this.getSvtFileHandlingController().isFileOpen())
            {
                NcdPreparationCustomerController.this.getSvtFileHandlingController().close();
            }
            super.open(file);
        }

        @Override
        protected DefaultValidatingTreeNode createNewTreeNode(Object userObj)
        {
            // Uses the same reflective node creation as for SVT, with TalTreeNode as the node
            // class.
            return (DefaultValidatingTreeNode) AccessUtils.invokeMethod(getTreeNodeType(),
                    "createRootTreeNode", new Class[] { Object.class, AbstractController.class },
                    new Object[] { userObj, NcdPreparationCustomerController.this });
        }

        private Class<TalTreeNode> getTreeNodeType()
        {
            return TalTreeNode.class;
        }
    }
}
