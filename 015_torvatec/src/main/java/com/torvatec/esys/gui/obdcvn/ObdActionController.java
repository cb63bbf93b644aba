/*
 * Decides which OBD CVN actions the user may start and passes the selected ECUs, plus the
 * activated FA where needed, to ObdCvnLogic. The module controller pushes four flags in through
 * the setters: FA activated, psdz connected, actual SVT loaded and target SVT loaded.
 * selectionChanged stores the tree selection. Every setter and every selection change ends in
 * checkButtons, which recomputes the enabled state of the view's three actions. setView must run
 * before any flag or selection update, because checkButtons dereferences the view.
 */
package com.torvatec.esys.gui.obdcvn;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnReport;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.obdcvn.ObdCvnLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.coding.AbstractCodingController;
import com.torvatec.esys.gui.coding.CodingView;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class ObdActionController extends AbstractCodingController implements ITreeNodeSelectionListener {

    private ObdCvnView obdCvnView;
    /**
     * All flags start false, so all three actions stay disabled until activation, connection and
     * SVT events arrive.
     */
    private boolean faActivated = false;
    private boolean psdzConnected = false;
    private boolean svtActualLoaded = false;
    private boolean svtTargetLoaded = false;
    private final ObdCvnLogic logic = new ObdCvnLogic();

    /**
     * Latest selection from the SVT tree; while it is null, readEcus yields an empty list.
     */
    private DefaultValidatingTreeNode[] currentNodes;

    public ObdActionController(final Frame frame, final SvtLogic actual, final SvtLogic target) {
        super(frame, actual, target);
    }

    public ObdCvnView getObdCvnView() {
        return this.obdCvnView;
    }

    @Override
    public void selectionChanged(final DefaultValidatingTreeNode[] node) {
        this.currentNodes = node;
        checkButtons();
    }

    /**
     * Receives the "modelChanged" events of the FAL and FP controllers; after the base handling,
     * the FA flag is derived again from logicFa, and a missing logicFa counts as not activated.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (null != this.logicFa && this.logicFa.isActivated()) {
            faActivated(true);
        } else {
            faActivated(false);
        }
    }

    public void setView(CodingView.AbstractCodingActionView obdCvnView) {
        this.obdCvnView = (ObdCvnView) obdCvnView;

    }

    public void faActivated(boolean activated) {
        this.faActivated = activated;
        checkButtons();
    }

    public void svtActualLoaded(boolean loaded) {
        this.svtActualLoaded = loaded;
        checkButtons();
    }

    public void svtTargetLoaded(boolean loaded) {
        this.svtTargetLoaded = loaded;
        checkButtons();
    }

    public void connected(boolean connnected) {
        this.psdzConnected = connnected;
        checkButtons();
    }

    /**
     * Read and Compare need the actual SVT, while Calculate accepts either SVT; all three need an
     * activated FA, a connection and at least one resolved ECU. Example: with an FA active, a
     * connection, only the target SVT loaded and one ECU node selected, Calculate is enabled and
     * Read and Compare are disabled.
     */
    private void checkButtons() {
        boolean ecuSelected = this.readEcus().size() > 0;
        boolean canReadCompare = this.faActivated && this.svtActualLoaded && this.psdzConnected && ecuSelected;

        this.obdCvnView.getActionRead().setEnabled(canReadCompare);
        this.obdCvnView.getActionCompare().setEnabled(canReadCompare);

        boolean canCalulate = this.faActivated && this.psdzConnected && ecuSelected
                && (this.svtActualLoaded || this.svtTargetLoaded);

        this.obdCvnView.getActionCalulate().setEnabled(canCalulate);
    }

    /**
     * Each call hands the logic a new, empty TcvnReport that is neither kept nor returned here.
     */
    public void readObdCvn(final IProgressMonitor monitor) throws PsdzException, EsysException {

        List<EcuIdentifierCompare> ecus = readEcus();
        this.logic.reportReadObdCvn(ecus, monitor, new com.torvatec.esys.domain.jaxb.cvnr.ObjectFactory()
                .createTcvnReport());
    }

    void calulateObdCvn(final IProgressMonitor monitor) throws EsysException {

        List<EcuIdentifierCompare> ecus = readEcus();

        TFaList.Id faId = this.logicFa.getActivatedFa();
        this.logic.reportCalulateObdCvns(ecus, faId, monitor, new com.torvatec.esys.domain.jaxb.cvnr.ObjectFactory()
                .createTcvnReport());
    }

    /**
     * Unlike read and calculate, the report to fill comes from the caller, so the view keeps the
     * results.
     */
    void compareObdCvn(final IProgressMonitor monitor, final TcvnReport report) throws EsysException {

        List<EcuIdentifierCompare> ecus = readEcus();

        TFaList.Id faId = this.logicFa.getActivatedFa();
        this.logic.compareObcCvns(ecus, faId, monitor, report);
    }

    void checkNodeSelected() throws EsysException {

        // A selection that holds only non-ECU nodes also resolves to an empty list and fails here.
        if (readEcus().size() <= 0) {
            throw new EsysException("G174");
        }
    }

    /**
     * If the first selected node is the root, every ECU under it is returned and the other
     * selected nodes are ignored. Otherwise only nodes whose user object is an
     * EcuIdentifierCompare are collected.
     */
    private List<EcuIdentifierCompare> readEcus() {

        List<EcuIdentifierCompare> ecus = new ArrayList<>();
        if (null != this.currentNodes && this.currentNodes.length > 0) {

            if (this.currentNodes[0].isRoot()) {
                ecus = readAllEcus(this.currentNodes[0]);
            } else {

                for (DefaultValidatingTreeNode node : this.currentNodes) {
                    if (node.getUserObject() instanceof EcuIdentifierCompare) {
                        EcuIdentifierCompare obj = (EcuIdentifierCompare) node.getUserObject();
                        ecus.add(obj);
                    }
                }
            }
        }
        return ecus;
    }

    /**
     * Only the root's first child is taken as the ECU container, and only its direct children are
     * read, each user object cast to EcuIdentifierCompare; a root without children gives an empty
     * list.
     */
    private List<EcuIdentifierCompare> readAllEcus(final DefaultValidatingTreeNode rootNode) {
        List<EcuIdentifierCompare> ecuList = new ArrayList<>();
        DefaultValidatingTreeNode ecusNode = null;
        if (rootNode.getChildCount() > 0) {

            ecusNode = (DefaultValidatingTreeNode) rootNode.getChildAt(0);
            if (ecusNode != null && ecusNode.getChildCount() > 0) {
                @SuppressWarnings("unchecked")
                Enumeration<TreeNode> children = ecusNode.children();
                while (children.hasMoreElements()) {
                    DefaultValidatingTreeNode currentNode = (DefaultValidatingTreeNode) children.nextElement();
                    EcuIdentifierCompare obj = (EcuIdentifierCompare) currentNode.getUserObject();
                    ecuList.add(obj);
                }
            }
        }
        return ecuList;
    }
}
