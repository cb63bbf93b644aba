/*
 * Drives a side-by-side comparison of two SVTs, an actual ("ist") side and a target ("soll") side,
 * shown in one filtered tree. Two nested file-handling controllers each own an SvtLogic for one
 * side. Whenever a side is opened, closed, read or generated, its controller rebuilds the shared
 * TSVTCompare model from its own new SVT and the other side's current SVT, then redraws the tree.
 * Their post-execute hook calls back into execute, which refreshes the VIN, expansion and action
 * states, while every new tree model gets the four node filters reattached. Tree selection decides
 * which actions are enabled and which nodes feed CAF lookup, development-info and serial-number
 * reads, and file attachment.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.domain.AbstractLogic;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.coding.CafForSweController;
import com.torvatec.esys.gui.coding.CafForSweModel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SvtCompareController extends AbstractTreeController implements ITreeNodeSelectionListener {
    /**
     * Handles the actual side; its SvtLogic is cached in logicSvtActual by the constructor.
     */
    private DefaultFileHandlingController fileHandlingActual;

    /**
     * Handles the target side; its SvtLogic is cached in logicSvtTarget.
     */
    private DefaultFileHandlingController fileHandlingTarget;

    private SvtCompareView.SvtFilterPanel filterPanel;

    /**
     * Stays null until setView is called; while null, every KIS-related update is skipped and
     * callActionGetCafsForSWE throws.
     */
    private SvtTargetView kisPanel;

    /**
     * The filters below are created once, reattached to every new tree root in propertyChange, and
     * reconfigured from svtFilterSettings by changeFilter.
     */
    private FilterProcessClass filterPc;

    private SVTTreeNodeCoding.FilterBusInfo filterBi;

    private SVTTreeNodeCoding.FilterEcuInfo filterEi;

    private SVTTreeNodeCoding.FilterInfo filterI;

    private SvtLogic logicSvtActual;

    private SvtLogic logicSvtTarget;

    /**
     * Set by the EP_FA_ACTIVATED extension and null until then. It is the source of the VIN and of
     * the I-steps, and checkFaActivated rejects a null value.
     */
    private TFaList.Id falId;

    /**
     * Updated only when exactly one node is selected, so after a multi-selection it still holds
     * the last single selection.
     */
    private DefaultValidatingTreeNode selectedNode;

    /**
     * Replaced on every selection change and may be null or empty; findSWFLforCAFforSWE reads it.
     */
    private DefaultValidatingTreeNode[] selectedNodes;

    private SvtCompareView svtCompareView;

    /**
     * Edited by DialogSvtFilter and copied into the filter objects by changeFilter.
     */
    private SvtFilterSettings svtFilterSettings = new SvtFilterSettings();


    public SvtCompareController(Frame frame) {
        // Delegates with a null title.
        this(frame, null);
    }


    /**
     * @param title title of the tree view
     */
    public SvtCompareController(Frame frame, String title) {
        super(frame, title);
        filterPc = new FilterProcessClass(null);
        filterBi = new SVTTreeNodeCoding.FilterBusInfo(null);
        filterEi = new SVTTreeNodeCoding.FilterEcuInfo(null);
        filterI = new SVTTreeNodeCoding.FilterInfo();
        // The casts rely on both factory methods returning DefaultFileHandlingController
        // subclasses, which overriding subclasses must keep.
        fileHandlingActual = (DefaultFileHandlingController) createSvtActualController();
        fileHandlingTarget = (DefaultFileHandlingController) createSvtTargetController();
        logicSvtActual = (SvtLogic) fileHandlingActual.getLogic();
        logicSvtTarget = (SvtLogic) fileHandlingTarget.getLogic();
        // Registering this controller for EP_POST_EXECUTE makes each side's operations end in
        // execute and then executePostExecute.
        fileHandlingActual.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        fileHandlingTarget.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        // Listens for tree model replacements so that propertyChange can attach the filters to
        // each new root.
        getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);
        // Bus descriptions come from the actual side's logic.
        setBusDescriptionProvider(new BusDescriptionProvider(logicSvtActual));
        // The cast relies on createTreeView producing an SvtCompareView.
        svtCompareView = (SvtCompareView) getView();
        svtCompareView.setController(this);
        svtCompareView.setControllerEditingTree(this);
        svtCompareView.addSelectionListener(this);
    }


    @Override
    protected AbstractTreeView createTreeView(Frame frame, String title) {
        SvtCompareView view = new SvtCompareView(frame);
        return view;
    }


    @Override
    protected final ILogicXml createLogic() {
        // Holds only the TSVTCompare model; its file and object operations throw
        // UnsupportedOperationException.
        return new SvtCompareLogic();
    }


    @Override
    protected final Class<?> getModelType() {
        return TSVT.class;
    }


    @Override
    protected Class<?> getTreeNodeType() {
        return SVTTreeNodeCoding.class;
    }


    /**
     * Overridable factory; the true argument marks this controller as the one that replaces the
     * actual half of the compare model.
     */
    protected IFileHandlingController createSvtActualController() {
        return new SvtFileHandlingCompareController(true);
    }


    /**
     * Same factory for the target side; false makes it replace the target half.
     */
    protected IFileHandlingController createSvtTargetController() {
        return new SvtFileHandlingCompareController(false);
    }


    public final DefaultFileHandlingController getControllerActualSvt() {
        return (fileHandlingActual);
    }


    public final DefaultFileHandlingController getControllerTargetSvt() {
        return (fileHandlingTarget);
    }


    protected TSVTCompare getSvtCompare() {
        // Starts as the empty TSVTCompare set by SvtCompareLogic.reset and is replaced by each
        // buildModel call.
        return (TSVTCompare) getLogic().getModel();
    }


    protected void setSvtCompare(TSVTCompare svt) throws InvalidDataException {
        this.getLogic().setModel(svt);
    }


    public static final TSVT createSvt(String svtXml) throws EsysException {
        // A null result lets buildModel clear one side of the comparison.
        if (svtXml == null) {
            return null;
        }
        SvtLogic logic = new SvtLogic();
        // A fresh SvtLogic parses the XML, so no side's logic state is touched.
        return (TSVT) logic.open(svtXml);
    }


    public void setFilter() {
        DialogSvtFilter dlg = new DialogSvtFilter(svtCompareView.getFrame(), true, svtFilterSettings);
        dlg.setVisible(true);
        // After the dialog call returns, the edited settings are pushed into the filters and the
        // tree is refreshed.
        this.changeFilter();
    }

    /**
     * subclass to handle ist und target svt trees
     */
    public class SvtFileHandlingCompareController extends SvtFileHandlingController {

        /**
         * Chooses which half of the shared compare model this controller replaces; the other half
         * is always taken over unchanged.
         */
        private boolean handleActual;


        public SvtFileHandlingCompareController(boolean handleActual) {
            // Each side gets its own SvtLogic; the outer constructor reads it back through
            // getLogic.
            super(new SvtLogic(), TSVT.class, "SVT");
            this.handleActual = handleActual;
        }


        public TSVTCompare buildModel(Object model) throws EsysException {
            // A null model leaves svtXml null, and createSvt then turns that into a null side.
            String svtXml = null;
            if (model != null) {
                SvtLogic logic = new SvtLogic();
                logic.setModel(model);
                // The model is marshalled to XML and passed to the String overload, which parses
                // it again through createSvt.
                svtXml = logic.marshal();
            }

            return buildModel(svtXml);
        }


        private TSVTCompare buildModel(String svtXml) throws EsysException {
            // Both halves are read first so that the side not handled here carries over. For
            // example, the target controller with null XML keeps the current actual SVT and sets
            // the target to null.
            TSVT actual = SvtCompareController.this.getSvtCompare().getSvtActual();
            TSVT target = SvtCompareController.this.getSvtCompare().getSvtTarget();
            if (handleActual) {
                actual = SvtCompareController.createSvt(svtXml);
            } else {
                target = SvtCompareController.createSvt(svtXml);
            }
            TSVTCompare comp = new TSVTCompare(actual, target);
            // The VIN is copied from the previous compare model because the new TSVTCompare is
            // created without it.
            comp.setVin(SvtCompareController.this.getSvtCompare().getVin());
            SvtCompareController.this.setSvtCompare(comp);
            return comp;
        }


        @Override
        public final void open(File file) throws EsysException {
            SvtLogic svtLogic = (SvtLogic) getLogic();
            Frame frame = ((AbstractView) SvtCompareController.this.getView()).getFrame();
            // When updateSvtFile returns false, the open is abandoned before anything is loaded or
            // shown.
            if (!SvtFileUtils.updateSvtFile(file, frame)) {
                return;
            }
            Object model = doOpen(file);
            // The compare model must be rebuilt before showInView, which draws the outer
            // controller's current model.
            TSVTCompare modelSvtCompare = this.buildModel(model);
            showInView(modelSvtCompare);
            setCurrentFile(file);
            postOpen();
            // Triggers the registered EP_POST_EXECUTE extension, so the VIN and action states are
            // refreshed after the file is shown.
            postExecute("open");
        }


        @Override
        public final void close() throws EsysException {
            // The cast selects the String overload, which skips marshalling and clears only this
            // side.
            TSVTCompare modelSvtCompare = this.buildModel((String) null);
            // The side's own logic is emptied as well, so later reads of getLogic().getModel()
            // return null.
            getLogic().setModel(null);
            showInView(modelSvtCompare);
            setCurrentFile((File) null);
            setDirty(false);
            postClose();
            postExecute("close");
        }


        @Override
        public final void open(String description) throws EsysException {
            // Rebuilds the compare model from whatever this side's logic currently holds, for
            // example after HW IDs were copied into it, before the inherited open runs.
            Object model = getLogic().getModel();
            model = this.buildModel(model);
            super.open(description);
        }


        @Override
        public void showInView() {
            // Redraws from the shared compare model; no model is passed.
            showInView(null);
        }


        public void showInView(Object model) {
            // Redraws the outer tree from the shared compare model and expands every branch,
            // independent of the argument.
            SvtCompareController.this.showModelInView();
            SvtCompareController.this.expandAll();
        }

    }


    protected void showModelInView() {
        // The outer controller's file handling owns the compare tree, so redrawing goes through
        // it.
        DefaultFileHandlingController superController = getControllerFileHandling();
        superController.showInView();
    }


    private boolean getOptionShowCollapsedTree() {
        // When true, executePostExecute redraws the tree instead of expanding every branch.
        return (PropertyManager.getPropertyAsBoolean("SVT.Collapsed"));
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The superclass handles the event first. A null model means the tree was cleared, so
        // there is no root to filter.
        super.propertyChange(evt);
        String name = evt.getPropertyName();
        if ("treeModelChanged".equals(name)) {
            TreeModel m = (TreeModel) evt.getNewValue();
            if (m != null) {
                // The cast matches getTreeNodeType. Each new root starts without filters, so all
                // four are added again and switched on.
                SVTTreeNodeCoding node = (SVTTreeNodeCoding) m.getRoot();
                node.addFilter(filterPc);
                node.addFilter(filterBi);
                node.addFilter(filterEi);
                node.addFilter(filterI);
                node.setFilterEnabled(true);
            }
        }
    }


    private String getVin() {
        // Returns null when no FA is activated or the FA or its header is missing; otherwise
        // returns the long VIN from the header.
        String vin;
        if ((falId == null) ||
            (falId.getFa() == null) ||
            (falId.getFa().getHeader() == null)) {

            vin = null;
        } else {
            vin = falId.getFa().getHeader().getVinLong();
        }
        return (vin);
    }


    @Override
    public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // The superclass runs first. Each extension point then gets its own handler, and unknown
        // points are ignored.
        super.execute(source, extensionPoint, param);

        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            executePostExecute();
        } else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
            // The parameter must be a TFaList.Id. It is stored before executeFaActivated runs,
            // because that method reads falId.
            falId = (TFaList.Id) param;
            executeFaActivated();
        } else if (ExtensionPoint.EP_FDL_FILE_NEW.equals(extensionPoint)) {
            // Expects an array holding a tree node, a File and an optional Boolean.
            executeFdlFileNew((Object[]) param);
        }
    }


    protected void executePostExecute() {
        // post execute
        boolean open = fileHandlingActual.isFileOpen() || fileHandlingTarget.isFileOpen();
        // open needs at least one side loaded and openBoth needs both. For example, with only the
        // actual side open, the filter actions are enabled and the HW copy action stays disabled.
        boolean openBoth = fileHandlingActual.isFileOpen() && fileHandlingTarget.isFileOpen();
        if (filterPanel != null) {
            filterPanel.getActionReset().setEnabled(open);
            filterPanel.getActionChangeFilterProcessClass().setEnabled(open);
        }

        // update VIN
        if (this.getSvtCompare() != null) {
            this.getSvtCompare().setVin(getVin());
            // Skipped while the tree has no model. Otherwise SVT.Collapsed chooses between
            // redrawing the tree and expanding every branch.
            if (((AbstractTreeView) getView()).getTree().getModel() != null) {
                if (this.getOptionShowCollapsedTree()) {
                    this.showModelInView();
                } else {
                    this.expandAll();
                }
            }
        }

        if (kisPanel != null) {
            // Copying HW from the actual SVT needs both sides loaded.
            if (kisPanel.getActionGetHWKFromSVTist() != null) {
                kisPanel.getActionGetHWKFromSVTist().setEnabled(openBoth);
            }
        }

    }


    /**
     * Refreshes the VIN and repaints the tree so it is shown at once, then loads the I-step lists
     * into the KIS panel.
     */
    private void executeFaActivated() throws EsysException {
        // update VIN
        getSvtCompare().setVin(this.getVin());
        ((AbstractTreeView) getView()).getTree().repaint();

        // update KIS
        String[] iStepTarget = null;
        String[] iStepShipment = null;
        boolean iStepAvailable = false;
        // Without an activated FA both arrays stay null, and the KIS panel is left unchanged
        // below.
        if (falId != null) {
            try {
                iStepTarget = logicSvtTarget.getPossibleIStufe(falId);
                iStepShipment = logicSvtTarget.getRecognizableISteps(falId);
                iStepAvailable = true;
            } catch (PsdzException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                iStepTarget = new String[] { Messages.getString("SvtComparePanel.NoIStep") };
                iStepShipment = new String[] { Messages.getString("SvtComparePanel.NoIStep") };
            }

        }
        if (kisPanel != null) {
            if (iStepTarget != null && iStepShipment != null) {
                kisPanel.getKisSelectionView().setIStep(iStepTarget, iStepShipment, iStepAvailable);
                // Generation needs a successful I-step query, an activated FA and at least one
                // entry in both lists. The placeholder case fails only because iStepAvailable is
                // false.
                kisPanel.getKisSelectionView().getActionGenerateTargetSvt().setEnabled(iStepAvailable && falId != null && iStepTarget != null && iStepTarget.length > 0 && iStepShipment != null && iStepShipment.length > 0);
            }
        }
    }


    private void executeFdlFileNew(Object[] paramArray) throws EsysException {
        // paramArray[0] is the part node, paramArray[1] the new File, and the optional
        // paramArray[2] a Boolean that switches off the confirmation when false.
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) paramArray[0];
        boolean check = true;
        // Confirmation defaults to on when the flag is absent or not a Boolean.
        if ((paramArray.length > 2) && (paramArray[2] instanceof Boolean)) {
            check = (Boolean) paramArray[2];
        }
        // check whether file already open
        int max = node.getChildCountAll();
        DefaultValidatingTreeNode child = null;
        boolean fileExisting = false;
        // Scans all children, hidden ones included, and stops at the first File child, leaving it
        // in child. If no File child is found, child holds the last child, but it is not used
        // then.
        for (int i = 0; i < max; i++) {
            child = (DefaultValidatingTreeNode) node.getChildAtAll(i);
            if (child.getUserObject() instanceof File) {
                fileExisting = true;
                break;
            }
        }

        boolean delete;
        if (fileExisting) {
            // Without confirmation the existing file is always replaced; with it, the user
            // decides.
            delete = !check || askWhetherToRemoveExistingFile();
        } else {
            delete = false;
        }

        if (delete) {
            delete(child);
        }

        // A new file is inserted when none was attached or the old one was removed; if the user
        // declines, nothing changes.
        if (!fileExisting || delete) {
            insertNewFile(node, AccessUtils.listProperty("Files"), (File) paramArray[1]);
        }
    }


    private boolean askWhetherToRemoveExistingFile() {
        // Any answer except YES, including closing the dialog, keeps the existing file.
        int result = JOptionPane.showConfirmDialog(svtCompareView.getFrame(),
            Messages.getString("FaView.8"),
            Messages.getString("gui.ALERT"), JOptionPane.YES_NO_OPTION);
        switch (result) {
            case JOptionPane.YES_OPTION:
                return true;

            default:
                return false;
        }
    }


    @Override
    public final DefaultValidatingTreeNode insertNew(final DefaultValidatingTreeNode pSelectedNode, final String propertyName) {
        // The selected node must hold a TPartIdentCompare, otherwise the cast throws.
        TPartIdentCompare sgbmidC = (TPartIdentCompare) pSelectedNode.getUserObject();

        JFileChooser fc = new JFileChooser();
        // The chooser starts in the CAF folder under the Path.Home property.
        fc.setCurrentDirectory(new File(PropertyManager.getProperty("Path.Home") +
            "/" +
            "CAF"));

        int returnVal = fc.showOpenDialog(this.getView());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // The file is recorded both in the part's file list and as a new tree child, keeping
            // model and tree in step. A cancelled chooser changes nothing and returns null.
            sgbmidC.getFiles().add(file);
            DefaultValidatingTreeNode newNode = pSelectedNode.createTreeNode(File.class, file, propertyName);
            pSelectedNode.add(newNode);
            postAction(pSelectedNode, false);
            return newNode;
        }
        return null;
    }


    @Override
    public final void delete(DefaultValidatingTreeNode pSelectedNode) {
        // The node's parent must hold a TPartIdentCompare. The file is removed from the tree and
        // from that part's file list, mirroring insertNew.
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) pSelectedNode.getParent();
        node.remove(pSelectedNode);
        TPartIdentCompare sgbmidC = (TPartIdentCompare) node.getUserObject();
        sgbmidC.getFiles().remove(pSelectedNode.getUserObject());
        postAction(node, false);
    }

    /**
     * filter handling
     */


    public final SvtCompareView.SvtFilterPanel getFilterPanel() {
        return filterPanel;
    }


    public final SvtCompareView getSvtCompareView() {
        return svtCompareView;
    }


    public final void setSvtFilterPanel(final SvtCompareView.SvtFilterPanel panel) {
        filterPanel = panel;
    }


    public final void changeFilter(final TProcessClass processclass) {
        // Choosing a process class also switches on the info and process-class filters before they
        // are reapplied.
        svtFilterSettings.setAllowProcessClass(processclass);
        svtFilterSettings.setInfoHiddenAndProcessclassFilterEnabled(true);
        changeFilter();
    }


    private void changeFilter() {
        //Reload the filter
        filterI.setEnabled(svtFilterSettings.isInfoHiddenAndProcessclassFilterEnabled());
        filterPc.setEnabled(svtFilterSettings.isInfoHiddenAndProcessclassFilterEnabled());
        filterPc.setProcessClass(svtFilterSettings.getAllowProcessClass());
        filterBi.setBusName(svtFilterSettings.getAllowBusInfo());
        filterBi.setEnabled(svtFilterSettings.isFilterBusInfoEnabled());
        Map<String, Boolean> tmp = svtFilterSettings.getAllowEcuInfo();
        filterEi.setEcuInfo(tmp);
        filterEi.setEnabled(svtFilterSettings.isFilterEcuInfoEnabled());

        //Fully refresh the tree
        List exp = getExpandedBranches();
        DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
        if (treeModel != null)
            treeModel.nodeStructureChanged((TreeNode) treeModel.getRoot());
        this.setExpandedBranches(exp);
    }


    public void resetSvt() throws EsysException {
        //close and set logic to null
        this.getControllerActualSvt().close();
        this.getControllerTargetSvt().close();
        this.getControllerFileHandling().close();

        ((SvtCompareLogic) getLogic()).reset();
    }


    public final TSVT generateSvt(IProgressMonitor monitor, String iStufe, String iStufeShipment, SvtCalculationStrategy strategy) throws EsysException {
        monitor.beginTask("Generiere SVT");
        // Fails early when there is no PSDZ connection, before any generation is tried.
        PsdzConnection.checkConnection();
        // Generation uses the actual side's logic and the activated FA. A null result is reported
        // as G061 with the requested I-step.
        TSVT svt = logicSvtActual.generateSvtTargetFromModel(falId, iStufe, iStufeShipment, strategy);
        if (svt == null) {
            throw new EsysException("G061", new Object[] { iStufe });
        }
        logicSvtTarget.setModel(svt);
        // Putting the result into the target logic and calling openGenerated shows it as the
        // target side.
        fileHandlingTarget.openGenerated();
        return svt;
    }


    public final void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }


    public final void checkFaActivated() throws EsysException {
        if (falId == null) {
            throw new EsysAppException("G008");
        }
    }


    /**
     * Needs the KIS panel, a selected I-step, a valid SWFL selection and exactly one BTLD on the
     * ECU's actual side. Each missing condition throws a different exception.
     */
    public final void callActionGetCafsForSWE() throws EsysException {
        String brv = null;
        Object[] swflIds = null;
        TPartIdent btldId = null;
        Integer diagaddress = null;

        if (kisPanel == null)
            throw new EsysException("Invalid KIS-Panel.");

        brv = kisPanel.getKisSelectionView().getIStufe();
        if (null != brv) {

            // Only the first four characters of the I-step are passed on, so the value must have
            // at least four characters or substring throws.
            brv = brv.substring(0, 4);
            swflIds = findSWFLforCAFforSWE();

            if (swflIds != null) {
                // Element 0 is always the ECU, and the elements after it are the SWFL part
                // identifiers.
                EcuIdentifierCompare ecuNode = (EcuIdentifierCompare) swflIds[0];

                diagaddress = ecuNode.getECUIdentifier().getDiagnosticAddress();

                if (diagaddress == null)
                    throw new EsysException("Diagaddress for ECU could not be found.");

                List<TPartIdentCompare> sgbmIDs = ecuNode.getSGBMIDs();
                for (TPartIdentCompare comparesgbmId : sgbmIDs) {
                    // Only SGBMIDs present on the actual side, alone or on both sides, are
                    // searched for the bootloader. A second BTLD throws G092, and none throws
                    // G093.
                    if (comparesgbmId.isIst() || comparesgbmId.isBoth()) {
                        TPartIdent sgbmId = comparesgbmId.getSgbmid();
                        if (TProcessClass.BTLD.equals(sgbmId.getProcessClass())) {
                            if (btldId != null) {
                                throw new EsysException("G092");
                            }
                            btldId = sgbmId;
                        }
                    }
                }
                if (btldId == null) {
                    throw new EsysException("G093");
                }

                CafForSweModel cafForSwe = new CafForSweModel(ecuNode.getECUIdentifier());
                boolean noCAFDs = true;
                @SuppressWarnings("unchecked")
                Map<String, List<SGBMID>> iStufetoCAFD;

                // Starts at 1 to skip the ECU. noCAFDs stays true only if every SWFL query
                // returned null.
                for (int k = 1; k < swflIds.length; k++) {
                    SGBMID id = DomainUtils.createSGBMID((TPartIdent) swflIds[k]);
                    iStufetoCAFD = logicSvtActual.getCAFsForSWE(id, brv, diagaddress, btldId);
                    cafForSwe.add(id, iStufetoCAFD);
                    if (iStufetoCAFD != null) {
                        noCAFDs = false;
                    }
                }
                if (noCAFDs) {
                    // A single selected ECU node is reported by its base variant; otherwise the
                    // selected SWFLs are listed.
                    if (this.selectedNodes.length == 1 &&
                        this.selectedNodes[0].getUserObject() instanceof EcuIdentifierCompare) {
                        throw new EsysAppException("G090", new Object[] { ecuNode.getECUIdentifier().getBaseVariant() });
                    } else {
                        throw new EsysAppException("G091", new Object[] { createNoCAFsWarning(swflIds) });
                    }
                }
                CafForSweController dialogController = new CafForSweController(kisPanel.getFrame(), cafForSwe);

                // Only a confirmed dialog adds the chosen CAFDs to the target SVT.
                if (!dialogController.wasCancelled()) {
                    CafForSweModel model = dialogController.getModel();

                    addCAFstoTargetSVT(model);
                }
            } else
                throw new EsysException("No suitable nodes selected");
        } else
            throw new EsysException("IStufe must not be empty.");
    }


    public DefaultValidatingTreeNode[] getSelectedNodes() {
        return selectedNodes;
    }


    public DefaultValidatingTreeNode getSelectedNode() {
        return selectedNode;
    }


    public final void copyHwFromSvtActualToSvtTarget() throws EsysException {
        // The actual SVT's HW IDs go into the target logic, and open(String) then rebuilds the
        // compare model and redraws.
        logicSvtTarget.getHWIdsFromSVTActual((TSVT) logicSvtActual.getModel());

        fileHandlingTarget.open(Messages.getString("SvtCompareController.svthwcopied"));
    }

    /*====================================================================
     |        P R I V A T   M E T H O D S                             |
     ====================================================================*/

    /**
     * returns an array of objects, first Object is ECU, n following are SWFLs selected in the tree
     * @return Object[]
     */


    private Object[] findSWFLforCAFforSWE() {

        // Accepts two selection shapes. One ECU node yields all its SWFL children, hidden ones
        // included. One or more part nodes must all be SWFLs under the same ECU. For example, two
        // SWFLs under one ECU give [ecu, swfl1, swfl2], while adding a BTLD node, or a node under
        // another ECU, gives null.
        Vector data = new Vector();
        EcuIdentifierCompare ecuNode = null;

        if (selectedNodes == null || selectedNodes.length == 0) {
            return null;
        }

        if (selectedNodes.length == 1 && selectedNodes[0].getUserObject() instanceof EcuIdentifierCompare) {
            ecuNode = (EcuIdentifierCompare) selectedNodes[0].getUserObject();

            for (int i = 0; i < selectedNodes[0].getChildCountAll(); i++) {
                DefaultValidatingTreeNode childNode = (DefaultValidatingTreeNode) selectedNodes[0].getChildAtAll(i);

                if (childNode.getUserObject() instanceof TPartIdentCompare) {
                    TPartIdentCompare userObj = (TPartIdentCompare) childNode.getUserObject();
                    if (TProcessClass.SWFL.equals(userObj.getSgbmid().getProcessClass())) {
                        data.add(userObj.getSgbmid());
                    }
                }
            }
        } else {
            for (int i = 0; i < selectedNodes.length; i++) {

                DefaultValidatingTreeNode selectedTreeNode = selectedNodes[i];

                if (!(selectedTreeNode.getUserObject() instanceof TPartIdentCompare)) {
                    return null;
                }

                // Assumes each part node sits directly under an ECU node, otherwise the cast
                // throws.
                EcuIdentifierCompare ecuNodeCandidate = (EcuIdentifierCompare) ((DefaultValidatingTreeNode) selectedTreeNode.getParent()).getUserObject();

                // ECUs are compared by identity, so every part must share the very same parent
                // object.
                if (ecuNode != null && ecuNode != ecuNodeCandidate) {
                    return null;
                }

                ecuNode = ecuNodeCandidate;

                if (!TProcessClass.SWFL.equals(((TPartIdentCompare) selectedTreeNode.getUserObject()).getSgbmid().getProcessClass())) {
                    return null;
                }

                data.add(((TPartIdentCompare) selectedTreeNode.getUserObject()).getSgbmid());

            }
        }
        if (ecuNode == null) {
            return null;
        }
        // An ECU without SWFLs yields null, which disables the CAF action.
        if (data.size() == 0) {
            return null;
        }

        // The ECU is put at index 0, in front of the SWFLs, as callers expect.
        data.add(0, ecuNode);

        Object[] swflIds = new Object[data.size()];
        data.copyInto(swflIds);

        return swflIds;
    }


    private String createNoCAFsWarning(Object[] swflIds) {
        // Builds the uppercase SWFL list for G091. One SWFL gives "A"; two give a leading newline
        // and then "A,\nB".
        String swflNames = "";

        // A length above 2 means more than one SWFL, because element 0 is the ECU.
        if (swflIds.length > 2) {
            swflNames += "\n";
        }
        for (int k = 1; k < swflIds.length; k++) {
            swflNames += ((TPartIdent) swflIds[k]).toString().toUpperCase();
            if (k < swflIds.length - 1) {
                swflNames += ",\n";
            }
        }
        return swflNames;
    }

    /*====================================================================
     |        P U B L I C   S T A T I C   M E T H O D S                |
     ====================================================================*/

    // support read ECU structure from car

    public static IReadWriteController createReadWriteController(SvtFileHandlingCompareController controller,
        SVTVersion version) {
        // Passing the actual or target version decides which SVT doStatement reads in doRead.
        return new SvtActualReadWriteController(controller, version);
    }

    private static class SvtActualReadWriteController extends
        DefaultReadWriteController implements IReadEcuController {

        private SvtFileHandlingCompareController controller;
        private SVTVersion version;

        SvtActualReadWriteController(DefaultFileHandlingController controller, SVTVersion version) {
            super(controller);
            // The cast requires a SvtFileHandlingCompareController, although the parameter type is
            // wider.
            this.controller = (SvtFileHandlingCompareController) controller;
            this.version = version;
        }


        @Override
        protected void doRead() throws EsysException {
            // "ist" reads the actual SVT and rebuilds the compare model from it. "soll" reads the
            // target through the logic and only redraws, without calling buildModel. Any other
            // version string throws.
            super.doRead();
            TSVT svt = null;
            TSVTCompare svtCompare;

            switch (version.getVersion()) {
            case "ist":
                svt = getSvtLogic().readSvtActual();
                svtCompare = controller.buildModel(svt);
                controller.showInView(svtCompare);
                break;

            case "soll":
                svt = getSvtLogic().readSvtTarget();
                controller.showInView();
                break;

            default:
                throw new EsysException("SVTVersion not defined!");

            }
        }


        private SvtLogic getSvtLogic() {
            return (SvtLogic) controller.getLogic();
        }


        @Override
        public void readEcu() throws EsysException {
            // Warnings are shown in a dialog but do not stop the read. The read SVT still rebuilds
            // the compare model and is shown.
            final TSVT svt = getSvtLogic().readSvtActualEcu();
            EsysException warn = getSvtLogic().createWarnings();
            if (warn != null) {
                DialogUtil.showMsgDialog(new Frame(), EsysFactory.createErrorHandler().handle(warn));
            }

            final TSVTCompare svtCompare = controller.buildModel(svt);

            controller.showInView(svtCompare);
            controller.openRead();
            // Writing becomes possible only after a read, and only if a read/write support object
            // is present.
            if (this.getSupportReadWrite() != null) {
                this.getSupportReadWrite().getActionWrite().setEnabled(true);
            }
            this.postExecute("readEcu");
        }

    }


    public final void setView(SvtTargetView view) {
        // Until this is called, the KIS-related actions are never updated.
        this.kisPanel = view;
    }

    /*====================================================================
     |        P R I V A T E   C L A S S E S                           |
     ====================================================================*/

    private class SvtCompareLogic extends AbstractLogic {
        public SvtCompareLogic() {
            super(TSVTCompare.class, null, null);
            // Calling reset here means getSvtCompare returns an empty compare model from the
            // start, not null.
            reset();
        }


        public void reset() {
            // TSVTCompare(null, null) is not expected to fail, so an InvalidDataException is
            // rethrown as an illegal state.
            try {
                setModel(new TSVTCompare(null, null));
            } catch (InvalidDataException ex) {
                throw new EsysIllegalStateException("Impossible", null, ex);
            }
        }


        @Override
        public Object cloneObject(Object object) {
            // The compare model is built only through buildModel, so generic copy, create, detach
            // and file operations throw.
            throw new UnsupportedOperationException();
        }


        public Object createObject(String type, File file) {
            throw new UnsupportedOperationException();
        }


        @Override
        public Object createObject(String propertyType) {
            throw new UnsupportedOperationException();
        }


        @Override
        public Object detachObject(Object object, String propertyName, Object parent) {
            throw new UnsupportedOperationException();
        }


        public Object getModelAsPsdz() throws EsysException {
            throw new UnsupportedOperationException();
        }


        @Override
        public Object insertObject(Object object, String propertyName, Object parent) {
            // Plain insertion is left to the base logic.
            return (super.insertObject(object, propertyName, parent));
        }


        @Override
        public Object open(File file) throws DAException {
            throw new UnsupportedOperationException();
        }


        @Override
        public void save(File file) throws DAException {
            throw new UnsupportedOperationException();
        }

    }


    public final void enableGetCAFsForSWEChanged() {

        // Enabled only with a KIS panel, a selection that findSWFLforCAFforSWE accepts and a
        // selected I-step. Called on every selection change.
        if (this.kisPanel != null) {
            boolean enable = true;

            if (this.findSWFLforCAFforSWE() == null)
                enable = false;

            if (this.kisPanel.getKisSelectionView().getIStufe() == null)
                enable = false;
            
            if(this.kisPanel.getActionGetCAFForSWE() != null)
            this.kisPanel.getActionGetCAFForSWE().setEnabled(enable);

        }
    }

    /**
     * Adds selected CAFs to target SVT
     * @param cAFforSWE set of data selected by user
     * @throws EsysException
     */


    private void addCAFstoTargetSVT(CafForSweModel cAFforSWE) throws EsysException {
        final EcuIdentifier ecu = cAFforSWE.getECU();

        // Null dialog entries and entries without a CAFD are skipped.
        final List cafdNodes = cAFforSWE.getSelectedCAFDs();

        final List<SGBMID> cafds = new ArrayList<SGBMID>();

        for (final Iterator it = cafdNodes.iterator(); it.hasNext();) {
            final CafForSweModel.Cafd cafdNode = (CafForSweModel.Cafd) it.next();

            if (null != cafdNode) {
                final SGBMID cafd = cafdNode.getCAFD();
                if (cafd != null) {
                    cafds.add(cafd);
                }
            }
        }

        // Adds the CAFDs for the dialog's ECU to the target SVT, with the actual logic passed
        // along; openGenerated then redraws the target side.
        logicSvtTarget.addCAFstoSVT(ecu, cafds, logicSvtActual);
        fileHandlingTarget.openGenerated();
    }


    @Override
    public void selectionChanged(DefaultValidatingTreeNode[] pSelectedNodes) {
        // Each of the three actions is enabled only for a single selection of the matching type.
        // For example, one selected File node enables only NCD editing, and a multi-selection
        // disables all three.
        super.selectionChanged(pSelectedNodes);

        boolean fdlEdit = false;
        boolean readDIF = false;
        boolean readSerial = false;

        if (pSelectedNodes != null && pSelectedNodes.length == 1) {
            selectedNode = pSelectedNodes[0];
            fdlEdit = selectedNode.getUserObject() instanceof File;
            readDIF = selectedNode.getUserObject() instanceof TPartIdentCompare;
            readSerial = selectedNode.getUserObject() instanceof EcuIdentifierCompare;
        }

        this.svtCompareView.getActionEditNcd().setEnabled(fdlEdit);
        this.svtCompareView.getActionReadDevInfo().setEnabled(readDIF);
        this.svtCompareView.getActionReadSerialNumber().setEnabled(readSerial);

        // Stored before the CAF action check, which reads selectedNodes.
        this.selectedNodes = pSelectedNodes;
        this.enableGetCAFsForSWEChanged();
    }


    public final void editNcd() throws EsysException {
        final Map<String, Object> params = new HashMap<String, Object>();
        // Relies on selectedNode holding a File, which is the only case where this action is
        // enabled.
        params.put("file", this.selectedNode.getUserObject());
        EsysController.openModule(EsysConstants.ModuleId.FSLEDITORVIEW.getKey(), null, params);
    }


    public final void readDevelopmentInfo() throws EsysException {

        // get PartIdent
        Object userObj = selectedNode.getUserObject();
        final TPartIdentCompare sgbmidc = (TPartIdentCompare) userObj;
        // get ECUIdentifier
        userObj = ((DefaultValidatingTreeNode) selectedNode.getParent()).getUserObject();
        final EcuIdentifierCompare ecuIdc = (EcuIdentifierCompare) userObj;
        // read development info
        final String result = logicSvtActual.requestDevelopmentInfo(ecuIdc.getECUIdentifier(), sgbmidc.getSgbmid());
        // show result
        svtCompareView.showTextDialog(Messages.getString("SvtCompareController.readdif.title") , result);
    }


    public final void readSerialNumber() throws EsysException {
        // get ECUIdentifier
        Object userObj = selectedNode.getUserObject();
        final EcuIdentifierCompare ecuIdc = (EcuIdentifierCompare) userObj;
        // read serial number
        final String result = logicSvtActual.requestSerialNumber(ecuIdc.getECUIdentifier());
        // show result
        svtCompareView.showTextDialog(Messages.getString("SvtCompareController.readserial.title") , result);

    }


    public TreePath getPath(TreeNode treeNode) {
        // Walks the parents and prepends each one, so the path runs from the root to the node. For
        // example, C under B under A gives [A, B, C], and a null node gives null.
        List<Object> nodes = new ArrayList<Object>();
        // Add all nodes to list
        if (treeNode != null) {
            nodes.add(treeNode);
            treeNode = treeNode.getParent();
            while (treeNode != null) {
                nodes.add(0, treeNode);
                treeNode = treeNode.getParent();
            }
        }

        return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
    }

}
