package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.psdz.api.data.FA;

import java.awt.Frame;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * This Version of the FaLController tracks a multiple selection within the Tree
 */
public class FalMultiSelectionController extends FalController {

    /**
     * view holding the FA tree
     */
    private final FalView falView;

    // is Root node is selected
    private boolean isRootSelected;

    // is FA node is selected
    private boolean isFaSelected;

    /**
     * @return the isRootSelected
     */
    public boolean isRootSelected() {
        return isRootSelected;
    }

    /**
     * @return the isFaSelected
     */
    public boolean isFaSelected() {
        return isFaSelected;
    }

    public FalMultiSelectionController(Frame frame) {
        super(frame);
        // The cast requires the view created by FalController to be a FalView.
        this.falView = (FalView) this.getView();
    }

    /**
     * Updates the selection flags and executes the extensions
     */
    @Override
    public final void selectionChanged(DefaultValidatingTreeNode[] selected) {
        // The flags are updated after the base class has handled the selection and before the
        // extensions run. Extensions that query this controller therefore see the current
        // selection.
        super.selectionChanged(selected);
        isRootSelected = isRootSelected(selected);
        isFaSelected = isFaSelected(selected);

        try {
            executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null);
        } catch (CommandExecutionException ex) {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

    /**
     * Checks if FA item was selected
     * 
     * @param selected
     *            selected nodes
     * @return true/false
     */
    private boolean isFaSelected(DefaultValidatingTreeNode[] selected) {
        boolean status = false;
        if (selected != null && selected.length > 0) {
            for (DefaultValidatingTreeNode selectedNode : selected) {
                // One Id node anywhere in the selection is enough.
                if (isIdObject(selectedNode)) {
                    status = true;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Checks if specific element is "Id" object
     * 
     * @param selectedNode
     *            selected node
     * @return true/false
     */
    private boolean isIdObject(DefaultValidatingTreeNode selectedNode) {
        return selectedNode.getUserObject() instanceof TFaList.Id; // Id object
    }

    /**
     * Checks if root node {@link TFaList} object was selected
     * 
     * @param selected
     *            selected nodes
     * @return true/false
     */
    private boolean isRootSelected(DefaultValidatingTreeNode[] selected) {
        boolean status = false;

        // The root counts only when it is the sole selection. The root plus any other node gives
        // false.
        if (selected != null && selected.length == 1 && isFaListObject(selected[0])) {
            status = true;
        }
        return status;
    }

    /**
     * Checks if root object
     * 
     * @param selectedNode
     *            selected node
     * @return true/false
     */
    private boolean isFaListObject(DefaultValidatingTreeNode selectedNode) {
        return selectedNode.getUserObject() instanceof TFaList; // Root object
    }

    /**
     * returns an FA object activated in the FAL
     * 
     * @return FA object
     */
    public FA getActivatedFa() throws EsysException {
        final TFaList.Id faID = this.getActivatedFaId();
        return FalLogic.getModelAsPsdz(faID);
    }

    /**
     * Retrieves faList
     * 
     * @return fa list id
     */
    public List<TFaList.Id> getFaList() {

        // A new list is returned each time; it is empty when no FA file is loaded.
        final List<TFaList.Id> idList = new ArrayList<TFaList.Id>();
        final FalLogic logic = (FalLogic) getLogic();
        TFaList faFile = (TFaList) logic.getModel();

        if (faFile != null) {
            idList.addAll(faFile.getId());
        }

        return idList;
    }

    /**
     * Retrieves selected elements of the fa list
     * 
     * @return selected fa list ids
     */
    public List<TFaList.Id> getSelectedFaList() {
        final List<TFaList.Id> idList = new ArrayList<TFaList.Id>();
        final TreePath[] path = falView.getTree().getSelectionPaths();

        // no selection yields no paths
        if (path != null) {
            for (TreePath element : path) {
                getFaNodes((ValidatingTreeNode) element.getLastPathComponent(), idList);
            }
        }

        return idList;
    }

    /**
     * Clear selection of the Tree
     */
    public void clearTreeSelection() {
        this.falView.getTree().clearSelection();
    }

    /**
     * Undo last selection
     */
    public void undoTreeSelection() {
        final TreePath[] currentNodes = this.falView.getTree().getSelectionPaths();
        this.falView.getTree().clearSelection();

        if (currentNodes != null && currentNodes.length > 1) {
            // Only the last entry of getSelectionPaths() is dropped. With zero or one selected
            // path, the selection ends up empty.
            TreePath[] newNodes = Arrays.copyOf(currentNodes, currentNodes.length - 1);
            this.falView.getTree().setSelectionPaths(newNodes);
        }
    }

    /**
     * Retrieves nodes
     * 
     * @param node
     *            node
     * @param idList
     *            id-list
     */
    private void getFaNodes(ValidatingTreeNode node, List<TFaList.Id> idList) {
        if (node.getUserObject() instanceof TFaList.Id) {
            // This writes the node's zero-based position among its siblings into the Id's number,
            // which changes the model object. For example, the third child gets No = 2. The node
            // must have a parent.
            int idNo = node.getParent().getIndex(node);
            TFaList.Id id = (TFaList.Id) node.getUserObject();
            (((TFaList.Id) node.getUserObject())).setNo(BigInteger.valueOf(idNo));
            idList.add(id);

        } else {
            // Any other node collects every Id beneath it, including children hidden by filtering.
            // If both a parent and its child are selected, the same Id is added twice.
            for (int z = 0; z < node.getUnfilteredChildCount(); z++)
                getFaNodes((ValidatingTreeNode) node.getUnfilteredChildAt(z), idList);
        }
    }
}
