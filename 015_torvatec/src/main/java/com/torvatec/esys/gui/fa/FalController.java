/*
 * Controls the editable tree of an FA list. It supplies FalView, FalLogic, the TFaList model and
 * FATreeNode to AbstractTreeController, and reads and writes files through a read/write controller
 * that adds FA-specific steps after the default read and write. Activating an FA passes the chosen
 * TFaList.Id to FalLogic and then to the extensions registered for EP_FA_ACTIVATED. Tree selection
 * decides which FA actions are enabled and stores the selected id that export later uses. Import
 * reads a second file with its own logic object and adds that file's activated FA to the open
 * list.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTree;

import java.awt.Frame;
import java.io.File;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Controller für FA-Listen.
 * 
 */
public class FalController extends AbstractTreeController implements IFalController {
    /**
     * Same object as getView(), cast once in the constructor so the FA-specific actions and
     * listeners can be reached without casting again.
     */
    private final FalView faView;
    /**
     * Only ever set to null, so createTreeView always builds the FalView with a null name.
     */
    private String name = null;
    /**
     * Set by selectionChanged when exactly one FA node is selected and null otherwise; exportFa
     * reads it, so export relies on the export action being enabled only while an FA is selected.
     */
    private TFaList.Id selectedFaId;

    /**
     * FalController-Konstruktor (Erstellt eine neue FalView)<br />
     * ... erzeugt View und Ruft super auf.
     * 
     * @param frame
     *            Hauptrahmen.
     */
    public FalController(Frame frame) {
        this(frame, null);
    }

    /**
     * FalController-Konstruktor (Erstellt eine neue FalView)<br />
     * ... erzeugt View und Ruft super auf.
     * 
     * @param frame
     *            Hauptrahmen.
     */
    public FalController(Frame frame, String string) {
        super(frame, string);
        name = null;
        // The view is created during the super constructor, so it can only be wired to this
        // controller after super returns.
        faView = (FalView) getView();
        faView.setControllerEditingText(this);
        faView.setControllerEditingTree(this);
        // Registers this controller for tree selection changes, which drive the enabling of the
        // activate, import and export actions below.
        faView.addSelectionListener(this);
    }

    /**
     * Liefert die Verzeichnis-Bezeichnung für das Default-Laufzeitverzeichnis.
     * 
     * @return Verzeichnisname
     */
    @Override
    protected final String getDataDirectory() {
        // Default runtime data subdirectory; it is also handed to the temporary file handler in
        // importFa.
        return "FA";
    }

    /**
     * @return dem Model zugeordnetes IReadWriteController-Objekt
     */
    public final IReadWriteController createControllerReadWrite() {
        // The frame comes from the view so that messages produced while reading the FA list are
        // shown over the main window.
        IReadWriteController c = new FaReadWriteController(getControllerFileHandling(), ((FalView) getView())
                .getFrame());
        // Registers this controller to receive EP_POST_EXECUTE callbacks from the read/write
        // controller.
        c.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        return c;
    }

    @Override
    protected DefaultFileHandlingController createFileHandlingController() {
        // Uses the controller's own logic, so file operations and the tree edit the same FalLogic
        // model.
        return new FaFileHandlingController(getLogic(), getModelType(), getDataDirectory());
    }

    @Override
    protected final AbstractTreeView createTreeView(Frame frame, String title) {
        return new FalView(frame, title, this, name);
    }

    @Override
    protected final AbstractLogicJaxb2 createLogic() {
        return new FalLogic();
    }

    @Override
    protected final Class<?> getModelType() {
        return TFaList.class;
    }

    @Override
    protected final Class<?> getTreeNodeType() {
        return FATreeNode.class;
    }

    @Override
    public final void activateFa(DefaultValidatingTreeNode node) throws EsysException {
        // Keeps the currently activated id so it can be passed on when the activation is cleared.
        Object old = getActivatedFaId();

        TFaList.Id newActivatedFaId = null;
        // A null node means deactivation: FalLogic gets a null id and the previous id is kept for
        // the extensions. With a node, the previous id is replaced by null.
        if (node != null) {
            newActivatedFaId = (TFaList.Id) node.getUserObject();
            old = null;
        }

        ((FalLogic) getLogic()).activate(newActivatedFaId);
        // FalFpController registers FpController here, so this call closes any open profile and,
        // for a non-null id, generates a new one.
        executeExtensions(ExtensionPoint.EP_FA_ACTIVATED, old, newActivatedFaId);
        postAction(node, false);
    }

    public final boolean containsSingleFa() {
        int i = ((FalLogic) getLogic()).getNumberOfFaElements();
        // Exactly one entry counts; with zero or two or more entries, nothing is activated
        // automatically.
        return i == 1;
    }

    public final void activateSingleFa() throws EsysException {
        // Assumes the root has at least one child, so callers check containsSingleFa first, as
        // FalFpController.execute does.
        TreeNode firstChild = ((FATreeNode) faView.getTree().getModel().getRoot()).getFirstChild();
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) firstChild;
        ValidatingTree tree = (ValidatingTree) faView.getTree();
        // Selects the node before activating it, so the tree shows the activated FA as selected.
        tree.setSelectionPath(new TreePath(node.getPath()));
        activateFa(node);
    }

    @Override
    public void selectionChanged(DefaultValidatingTreeNode[] node) {
        super.selectionChanged(node);

        // The activate and export actions need a single node that holds an FA id. With more than
        // one node, or with the list node selected, both stay disabled.
        boolean faSelected = node.length == 1 && node[0].getUserObject() instanceof TFaList.Id;
        // Import is offered only when the single selected node is the list itself, since the
        // imported FA is added to that list.
        boolean falistSelected = node.length == 1 && node[0].getUserObject() instanceof TFaList;

        FalView falView = (FalView) getView();
        falView.getActionActivateFa().setEnabled(faSelected);
        falView.getActionImportFa().setEnabled(falistSelected);
        falView.getActionExportFa().setEnabled(faSelected);

        if (faSelected) {
            // Stores the unwrapped user object, unlike the instanceof checks above, which use
            // getUserObject.
            this.selectedFaId = (TFaList.Id) node[0].getUserObjectNoWrapper();
        } else {
            this.selectedFaId = null;
        }
    }

    @Override
    public final TFaList.Id getActivatedFaId() {
        // Reads through the file-handling controller's logic, which is the logic passed in
        // createFileHandlingController.
        return ((FalLogic) getControllerFileHandling().getLogic()).getActivatedFa();
    }

    @Override
    public void importFa(File fa) throws EsysException {
        // A separate FalLogic and file handler are used, so opening the import file does not
        // replace the document that is open.
        FalLogic falLogic = new FalLogic();
        DefaultFileHandlingController ctrl = new DefaultFileHandlingController(falLogic, getModelType(),
                getDataDirectory());
        ctrl.open(fa);

        // Only the imported file's activated FA is taken over; other entries in that file are
        // ignored.
        TFaList.Id fa2Import = falLogic.getActivated();
        ((FalLogic) getControllerFileHandling().getLogic()).addFa(fa2Import);

        // Marks the list as changed and redraws the tree, so the user is asked to save the merged
        // entry.
        getControllerFileHandling().setDirty(true);
        getControllerFileHandling().showInView();
    }

    @Override
    public final void exportFa(File fa) throws EsysException {
        FalLogic falLogic = new FalLogic();
        // A fresh FalLogic writes only the selected FA's data, leaving the open list and its file
        // untouched.
        falLogic.save(fa, selectedFaId.getFa());
    }

    /**
     * Stellt Lesenlogik bereit.
     * 
     */
    private static class FaReadWriteController extends DefaultReadWriteController {
        private final DefaultFileHandlingController controller;
        private final Frame frame;

        /**
         * Konstruktor
         * 
         * @param frame
         *            Hauptfenster
         */
        public FaReadWriteController(DefaultFileHandlingController controller, Frame frame) {
            super(controller);
            this.controller = controller;
            this.frame = frame;
        }

        /**
         * FA-Listendaten lesen
         * 
         * @throws EsysException
         *             Fehler beim Lesen der FA-Listendaten
         */
        @Override
        protected void doRead() throws EsysException {
            // The default read runs first, then FalLogic.readFa; its messages are shown in a
            // dialog before the tree is refreshed.
            super.doRead();
            // STAP-FA-Zusatzlogik ausführen
            IMessage[] msg = getFalLogic().readFa();
            DialogUtil.showMsgDialog(frame, msg);
            controller.showInView();
        }

        private FalLogic getFalLogic() {
            return (FalLogic) controller.getLogic();
        }

        /**
         * FA-Listendaten schreiben
         * 
         * @param progressMonitor
         *            Fortschrittsanzeige
         * @throws EsysException
         *             Fehler beim Schreiben der FA-Listendaten
         */
        @Override
        protected void doWrite(IProgress progressMonitor) throws EsysException {
            // FalLogic.writeFa runs only after the default write has finished without an
            // exception.
            super.doWrite(progressMonitor);
            // STAP-FA-Zusatzlogik ausführen
            getFalLogic().writeFa();
        }
    }

    /**
     * Adds the ISTAP import and export actions of FaFpFileHandlingSupport to the inherited
     * file-handling behaviour.
     */
    protected class FaFileHandlingController extends TreeFileHandlingController {
        /**
         * Konstruktor.
         * 
         * @param logic
         *            Logik
         * @param modelType
         *            Model-Klasse
         * @param dataSubDir
         *            Daten-Unterverzeichnis
         */
        public FaFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir) {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public void setSupport(FileHandlingSupport support) {
            super.setSupport(support);
            // The support must be a FaFpFileHandlingSupport or null. Import is enabled as soon as
            // a support is set, whether or not a file is open.
            FaFpFileHandlingSupport faFpSupport = (FaFpFileHandlingSupport) support;
            if (faFpSupport != null && faFpSupport.getActionImportFaISTAP() != null) {
                faFpSupport.getActionImportFaISTAP().setEnabled(true);
            }
        }

        @Override
        protected void enableCustomAction(FileHandlingSupport support) {
            FaFpFileHandlingSupport faFpSupport = (FaFpFileHandlingSupport) support;
            // Export is enabled only when a file is open and isFileExisting is true; with no open
            // file it is disabled.
            if (isFileOpen()) {
                if (faFpSupport.getActionExportFaISTAP() != null) {
                    faFpSupport.getActionExportFaISTAP().setEnabled(isFileExisting());
                }
            } else {
                if (faFpSupport.getActionExportFaISTAP() != null) {
                    faFpSupport.getActionExportFaISTAP().setEnabled(false);
                }
            }
        }
    }
}
