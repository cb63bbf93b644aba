package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree view of the TAL editor. Its file name panel holds search, filter and autofill; the context
 * menu creates transactions from SWE files.
 */
public class TalEditorView extends AbstractTreeView {

    private static final long serialVersionUID = 1L;

    private transient TalEditorController controller;

    private final Action actionCreateBlFlashFromFile = new CreateFromFileAction("BlFlashTA", true);
    private final Action actionCreateCDDeployFromFile = new CreateFromFileAction("CdDeployTA", true);
    private final Action actionCreateHDDUpdateFromFile = new CreateFromFileAction("HDDUpdateTA", true);
    private final Action actionCreateHwDeinstallFromFile = new CreateFromFileAction("HwDeinstallTA", true);
    private final Action actionCreateHwInstalFromFile = new CreateFromFileAction("HwInstallTA", true);
    private final Action actionCreateIBADeployFromFile = new CreateFromFileAction("IBADeployTA", true);
    private final Action actionCreateSWDeployFromFile = new CreateFromFileAction("SwDeployTA", true);
    private final Action actionCreateGatewayTableDeployFromFile =
            new CreateFromFileAction("GatewayTableDeployTA", false);
    private final Action actionCreateEcuMirrorDeployFromFile = new CreateFromFileAction("EcuMirrorDeployTA", true);

    public TalEditorView(Frame frame) {
        super(frame, Messages.getLabel(ModuleId.TALEDITORVIEW.getKey()), ModuleId.TALEDITORVIEW.getKey());
        FileHandlingSupport support = new FileHandlingSupport(this, ModuleId.TALEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALEDITORVIEW.getKey()), "xml");
        TalEditorFileNamePanel fileNamePanel = new TalEditorFileNamePanel(this, support);
        support.setFileNamePanel(fileNamePanel);
        setFileHandlingSupport(support);
        setFileNamePanel(fileNamePanel);
        initialize();
    }

    @Override
    protected final void initialize() {
        super.initialize();
        getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(),
                (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
    }

    public final void setController(TalEditorController controller) {
        this.controller = controller;
    }

    public final Action getActionCreateBlFlashFromFile() {
        return actionCreateBlFlashFromFile;
    }

    public final Action getActionCreateCDDeployFromFile() {
        return actionCreateCDDeployFromFile;
    }

    public final Action getActionCreateHDDUpdateFromFile() {
        return actionCreateHDDUpdateFromFile;
    }

    public final Action getActionCreateHwDeinstallFromFile() {
        return actionCreateHwDeinstallFromFile;
    }

    public final Action getActionCreateHwInstalFromFile() {
        return actionCreateHwInstalFromFile;
    }

    public final Action getActionCreateIBADeployFromFile() {
        return actionCreateIBADeployFromFile;
    }

    public final Action getActionCreateSWDeployFromFile() {
        return actionCreateSWDeployFromFile;
    }

    public final Action getActionCreateGatewayTableDeployFromFile() {
        return actionCreateGatewayTableDeployFromFile;
    }

    public final Action getActionCreateEcuMirrorDeployFromFile() {
        return actionCreateEcuMirrorDeployFromFile;
    }

    /**
     * Inserts a transaction of the given property into the selected category node; its SGBMID is
     * taken from the name of the chosen SWE file.
     */
    private final class CreateFromFileAction extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;
        private final String propertyName;
        private final boolean addToList;

        private CreateFromFileAction(String propertyName, boolean addToList) {
            super();
            this.propertyName = propertyName;
            this.addToList = addToList;
            putValue(Action.NAME, Messages.getLabel(propertyName));
            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            DefaultValidatingTreeNode node = getSelectedNode();
            controller.createSgbmidFromFile(node, propertyName, addToList,
                    getFileHandlingSupport().getControllerFileHandling().getCurrentDirectory());
        }
    }
}
