/*
 * Swing view of an FA list tree with single selection. It plugs in a FaFpFileHandlingSupport for
 * XML files and a file-name panel whose open button uses that support's open action. It holds
 * three actions that forward to the IFalController: activating the selected FA, importing an FA
 * from a chosen file, and exporting the selected FA. The activate action is also placed in a
 * context-menu item and can optionally be fired by double-clicking a node. Which actions are
 * enabled is decided by the controller's selection handling.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTree;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * View für die Anzeige und das Editieren von FA-Listen.
 * 
 */
public class FalView extends AbstractTreeView {
    private static final long serialVersionUID = 3089933607205216349L;
    /**
     * Receives activate, import and export requests; the actions themselves only pick files or
     * nodes.
     */
    private final transient IFalController controller;
    private final transient Action actionActivateFa;
    private final transient Action actionImportFa;
    private final transient Action actionExportFa;
    /**
     * Non-null exactly while the double-click listener is attached to the tree.
     */
    private transient MouseListener doubleClick;
    /**
     * Context-menu item that wraps actionActivateFa, so it shares that action's label and enabled
     * state.
     */
    private JMenuItem calculateFP;
    /**
     * Konstruktor.
     * 
     * @param frame
     *            Hauptrahmen.
     * @param title
     *            Titel
     * @param controller
     *            Controller
     */
    public FalView(Frame frame, String title, IFalController controller, String name) {
        super(frame, title, name);
        // Einbinden einer faspezifischen Dateiunterstützung
        FaFpFileHandlingSupport fileHandlingSupport = new FaFpFileHandlingSupport(this,
                ModuleId.FAFPEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.FAFPEDITORVIEW.getKey()),
                "xml");
        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(fileHandlingSupport.getActionOpen());
        fileHandlingSupport.setFileNamePanel(fileNamePanel);
        setFileHandlingSupport(fileHandlingSupport);
        setFileNamePanel(fileNamePanel);
        // Normale Initialisierung
        this.controller = controller;
        // The actions must exist before initCalculateFPMenuItem, since the menu item wraps
        // actionActivateFa.
        actionActivateFa = new ActivateFaAction();
        actionImportFa = new ImportFaAction();
        actionExportFa = new ExportFaAction();
        initCalculateFPMenuItem();
        // Runs after the fields are set, so the cell editor and selection mode are configured on a
        // view that already has its actions.
        initialize();

    }

    private void initCalculateFPMenuItem() {
        calculateFP = new JMenuItem(actionActivateFa);
        addContextMenu(calculateFP);
    }

    /**
     * Führt Initialisierungsarbeit aus, die nicht in den Konstruktor gehört.
     */
    @Override
    protected final void initialize() {
        super.initialize();
        getTree().setCellEditor(
                new DefaultValidatingTreeCellEditor(getTree(),
                        (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
        // Single selection is what the activate action and the double-click listener rely on when
        // they use only one node.
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public final Action getActionActivateFa() {
        return actionActivateFa;
    }

    public final Action getActionImportFa() {
        return actionImportFa;
    }

    public final Action getActionExportFa() {
        return actionExportFa;
    }

    /**
     * Calling it twice with the same flag changes nothing, so at most one listener is attached to
     * the tree.
     */
    public final void setDoubleClickActivatesFaEnabled(boolean enable) {
        if (enable) {
            if (doubleClick == null) {
                doubleClick = new DoubleClickListener();
                getTree().addMouseListener(doubleClick);
            }
        } else {
            if (doubleClick != null) {
                getTree().removeMouseListener(doubleClick);
                doubleClick = null;
            }
        }
    }

    public void setNameTextField(String string) {
        // Sets the text field's component name, not the text it displays.
        getFileHandlingSupport().getFileNamePanel().getFileNameTextfield().setName(string);
    }

    /**
     * Aktiviert eine FA.
     * 
     */
    private final class ActivateFaAction extends AbstractGuiProgressAction
            implements ITreeNodeSelectionListener {
        private static final long serialVersionUID = -8666290252623890758L;
        /**
         * Set from the last selection change. The action uses only the first element, and
         * FalController enables the action only while exactly one FA node is selected.
         */
        private DefaultValidatingTreeNode[] selectedNode;

        /**
         * Konstruktor.
         */
        private ActivateFaAction() {
            super();

            putValue(Action.NAME, Messages.getString("FalView.act.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("FalView.act.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event,
                IProgressMonitor monitor) throws EsysException {
            // A selection that is empty or unset would have no first node to pass; enablement
            // keeps that case away.
            controller.activateFa(selectedNode[0]);
        }

        @Override
        public void selectionChanged(DefaultValidatingTreeNode[] node) {
            this.selectedNode = node;
        }
    }

    /**
     * Importiert eine FA.
     * 
     */
    private final class ImportFaAction extends AbstractGuiAction {
        private static final long serialVersionUID = -2963969164720974778L;

        /**
         * Konstruktor.
         */
        private ImportFaAction() {
            super();

            putValue(Action.NAME, Messages.getString("FalView.importfa.label"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("FalView.importfa.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event,
                IProgressMonitor monitor) throws EsysException {
            // The chooser opens in the file handler's current directory. Nothing happens when the
            // dialog is cancelled.
            JFileChooser fcOpen = getFileHandlingSupport().getFileChooserOpen();
            fcOpen.setCurrentDirectory(getFileHandlingSupport().getControllerFileHandling().getCurrentDirectory());
            int result = fcOpen.showOpenDialog(getFrame());
            if (result == JFileChooser.APPROVE_OPTION) {
                File file = fcOpen.getSelectedFile();
                // A name typed for a file that does not exist gives an error dialog with its
                // absolute path instead of an import.
                if (file.exists()) {
                    controller.importFa(file);
                } else {
                    JOptionPane.showMessageDialog(getFrame(),
                            Messages.getString("G280", new Object[] { file.getAbsolutePath() }, 2),
                            Messages.getString("file.open.error.title"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Exportiert die ausgewählte FA.
     * 
     */
    private final class ExportFaAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        /**
         * Konstruktor.
         */
        private ExportFaAction() {
            super();

            putValue(Action.NAME, Messages.getString("FalView.exportfa.label"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("FalView.exportfa.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event,
                IProgressMonitor monitor) throws EsysException {
            JFileChooser fcSave = getFileHandlingSupport().getFileChooserSave();
            fcSave.setCurrentDirectory(getFileHandlingSupport().getControllerFileHandling().getCurrentDirectory());
            // The save dialog applies the support's file extension; the file it returns is passed
            // to the controller as is.
            File file = EsysUtil.showSaveDialog(getFrame(), fcSave, getFileHandlingSupport().getFileExtension());
            controller.exportFa(file);
        }
    }

    private class DoubleClickListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent evt) {
            // Only double clicks count. The node acted on is the tree's current selection, not the
            // point under the mouse.
            if (evt.getClickCount() == 2) {
                // Double click detected
                ValidatingTree tree = (ValidatingTree) evt.getSource();
                if (tree.getSelectionCount() == 1) {
                    TreePath path = tree.getSelectionPath();
                    DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) path.getLastPathComponent();
                    // Fires only for nodes holding an FA id, matching the nodes the activate
                    // action accepts.
                    if (node != null && node.getUserObject() instanceof TFaList.Id) {
                        // Builds an ActionEvent from the mouse event's source, id, time and
                        // modifiers, so the action runs as if it had been triggered from the menu.
                        ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(),
                                evt.getModifiers());
                        getActionActivateFa().actionPerformed(ae);
                    }
                }
            }
        }
    }

    /**
     * Sets the context-menu item's component name, not its label.
     */
    public void setNameCalculateFPMenuItem(String name) {
        calculateFP.setName(name);
    }
}
