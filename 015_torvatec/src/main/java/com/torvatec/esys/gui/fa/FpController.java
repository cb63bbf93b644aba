/*
 * Controls a read-only tree of a vehicle profile (TFzgProfil) that FpLogic builds from an FA id.
 * When an FA is activated it acts as the extension for EP_FA_ACTIVATED, closing any open profile
 * and generating a new one for a non-null id. resetFp clears the model and shows the empty state.
 * Both generating and resetting end with openGenerated, so the file handler shows the model held
 * by FpLogic.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fp.TFzgProfil;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.awt.Frame;

public class FpController extends AbstractTreeController implements IFpController {
    /**
     * Set only after the super constructor has returned; createTreeView passes it to FpView as its
     * name.
     */
    private String name = null;

    /**
     * FpController-Konstruktor (Erstellt eine neue FpView)<br />
     * ... erzeugt View und Ruft super auf.
     * 
     * @param frame
     *            Hauptrahmen.
     */
    public FpController(Frame frame) {
        this(frame, null);
    }

    /**
     * FpController-Konstruktor (Erstellt eine neue FpView)<br />
     * ... erzeugt View und Ruft super auf.
     * 
     * @param frame
     *            Hauptrahmen.
     */
    public FpController(Frame frame, String string) {
        super(frame, string);
        name = string;
        // Editing-Support deaktivieren
        getTreeView().setEditingSupport(null);
    }

    @Override
    protected final AbstractTreeView createTreeView(Frame frame, String title) {
        return new FpView(frame, Messages.getString("Fahrzeugprofil.name"), this,name);
    }

    @Override
    protected final String getDataDirectory() {
        return "FP";
    }

    @Override
    protected final AbstractLogicJaxb2 createLogic() {
        return new FpLogic();
    }

    @Override
    protected final Class<TFzgProfil> getModelType() {
        return TFzgProfil.class;
    }

    @Override
    protected final Class<FPTreeNode> getTreeNodeType() {
        return FPTreeNode.class;
    }

    private FpView getTreeView() {
        return (FpView) getView();
    }

    public final void resetFp() throws EsysException {
        ((FpLogic) getLogic()).setModel(null);
        getControllerFileHandling().openGenerated();
    }

    @Override
    public final void generateFp(DefaultValidatingTreeNode node) throws EsysException {
        // The node must hold a TFaList.Id; selectionChanged enables the generate action only in
        // that case.
        generateFp((TFaList.Id) node.getUserObject());
    }

    private void generateFp(TFaList.Id faId) throws EsysException {
        ((FpLogic) getLogic()).generateFp(faId);
        getControllerFileHandling().openGenerated();
    }

    /**
     * @see com.torvatec.esys.gui.fa.IFpController#selectionChanged(com.torvatec.esys.gui.component.DefaultValidatingTreeNode[])
     */
    @Override
    public final void selectionChanged(DefaultValidatingTreeNode[] selectedNode) {
        super.selectionChanged(selectedNode);
        // Exactly one selected node holding an FA id enables generation; any other selection
        // disables it.
        boolean enabled = selectedNode.length == 1 && selectedNode[0].getUserObject() instanceof TFaList.Id;
        getTreeView().getActionGenerateFp().setEnabled(enabled);
    }

    @Override
    public final void execute(Object source,
            ExtensionPoint extensionPoint,
            Object param) throws EsysException {
        if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
            TFaList.Id faId = (TFaList.Id) param;
            // Any open profile file is closed first, so the generated profile replaces it.
            if (getControllerFileHandling().isFileOpen()) {
                getControllerFileHandling().close();
            }
            // A null id, sent when an FA is deactivated, leaves the profile closed without
            // generating a new one.
            if (faId != null) {
                generateFp(faId);
            }
        }
    }
}
