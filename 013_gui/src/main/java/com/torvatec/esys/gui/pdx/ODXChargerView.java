/*
 * Swing view of a PDX container editor: a top toolbar with the container file field, the template
 * name, the Import/Update/Check buttons and the BRV panel, over an editable tree of the loaded
 * container. Most user actions are inner Action classes that gather input through file choosers
 * and dialogs and then hand off to ODXController, which owns the model. A right click records the
 * clicked node in popupNode and builds a fresh popup for that node's type; the popup actions then
 * read popupNode. File choosers are created lazily and remember their last folders in the current*
 * fields. Loading, closing, import and update first check the controller's dirty flag.
 */
package com.torvatec.esys.gui.pdx;

import static com.torvatec.esys.gui.Messages.getString;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.da.DAException;
import com.torvatec.esys.domain.pdx.BasevariantWarningException;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXContainer;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;
import com.torvatec.esys.gui.component.InputDialog;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.commons.format.RegexFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Hauptseite fuer alle begrenzten BW Funktionen der PdxEditor. View -> Controller -> Model aktiv.
 */
@SuppressWarnings("serial")
public class ODXChargerView extends AbstractView implements TreeSelectionListener {

    /**
     * Root folder for every default chooser folder below, read once from the "Path.Home" property
     * when the view is built.
     */
    private File dataDir = new File(PropertyManager.getProperty("Path.Home"));

    /**
     * Assigned at the end of the constructor and used only when actions run, to supply the PDX,
     * ZIP and XML file filters for the choosers.
     */
    private EsysUtil util;
    // Aktuelles Verzeichnis fuer FileChooser
    private File currentDirectory = new File(dataDir, "ODX");

    /**
     * Start folder for the SWE chooser, replaced by the chooser's folder after each approved
     * selection, so the next add opens where the user last was.
     */
    private File currentSWE = new File(dataDir, "SWE");

    /**
     * Starts at the same SWE subfolder as currentSWE but is tracked on its own, so the GWTB and
     * SWE choosers can drift apart once the user browses.
     */
    private File currentGWTB = new File(dataDir, "SWE");

    /**
     * Start folder for the CAF chooser, replaced after each approved CAF selection.
     */
    private File currentCAF = new File(dataDir, "CAF");

    /**
     * Start folder for the SVT chooser; ActionAddSvt reads it but does not write it back.
     */
    private File currentSVT = new File(dataDir, "SVT");

    /**
     * Start folder shared by the XML and bootloader-map choosers, and the initial folder of fcDoc
     * when document save-as creates that chooser first.
     */
    private File currentXML = new File(dataDir, "Etc");

    /**
     * A separate File built from currentDirectory's path when the view is constructed, so later
     * changes to currentDirectory do not move the template chooser; ActionUpdate replaces it with
     * the chosen template's folder.
     */
    private File currentTemplate = new File(currentDirectory.getAbsolutePath());

    /**
     * Parent for every dialog in this view; it is only assigned after initialize() has run in the
     * constructor.
     */
    private Frame frame = null;

    // FileChooser fuer ein PDXContainer
    private JFileChooser fcContainer = null;

    // Listener des Speichern-als-Dialogs am FileChooser fuer ein PDXContainer
    private ActionListener fcContainerListener = null;

    // FileChooser fuer ein SWE-Datei
    private JFileChooser fcSWE = null;

    /**
     * One chooser shared by ActionAddDoc and ActionDocSaveAs; whichever action creates it sets its
     * first folder (dataDir or currentXML), and both reset multi-selection on each run.
     */
    private JFileChooser fcDoc = null;

    // FileChooser fuer die GWTB-Datei
    private JFileChooser fcGwtb = null;

    // FileChooser fuer ein CAF-Datei
    private JFileChooser fcCAF = null;

    // FileChooser fuer ein SVT-Datei
    private JFileChooser fcSVT = null;

    /**
     * Shared by ActionAddXml and ActionAddBluMapping; each run resets the title and the
     * multi-selection flag, so neither action inherits the other's setup.
     */
    private JFileChooser fcXML = null;

    // FileChooser fuer ein PDXTemplate
    private JFileChooser fcTemplate;

    // Rechts-Click-Auswahlbox in den Baum
    private JPopupMenu mpopup;

    // Der zuletzt rechts geklickte Baumknoten
    private DefaultMutableTreeNode popupNode = null;

    // Steuerelementen des View //

    // Panel fuer das "Auswahl eines pdx-Container" Toolbar
    private JPanel jPanel = null;

    // Panel fuer die BRV-Anzeige
    private AbstractView jPanelBrv;

    // ScrollPane fuer die Baumstruktur des PDXContainer
    private JScrollPane jScrollPane = null;

    // Huaptbaum des PDXContainer
    private ValidatingTree jTreeContainer = null;

    // Button fuer die Import-Aktion
    private JButton jButtonImport = null;

    // TextField fuer den PDX PDXTemplate Dateiname
    private JTextField jLabelTemplateName = null;

    // Button fuer die Update-Aktion
    private JButton jButtonUpdate = null;

    // Die verbundene Controller
    private ODXController controller;

    // Variablen fuer die Action-Klassen //

    // Action fuer "pdx-container laden" Aktion
    private Action actionLoadPDXContainer;

    // Action fuer "pdx-container laden (recent)" Aktion
    private static Action actionLoadRecentPDXContainer;

    // Action fuer "pdx-container speichern" Aktion
    private Action actionSave;

    // Action fuer "pdx-container speichern als" Aktion
    private Action actionSaveAs;

    // Action fuer "close" Aktion
    private Action actionClose;

    /**
     * Holds an ActionUpdate; the constructor fills it through getActionUpdate() before
     * initialize() binds it to the Update button.
     */
    private Action actionUpdate;

    /**
     * Holds an ActionImportPDX, bound to the Import button when the button panel is built.
     */
    private Action actionImport;

    /**
     * Exposed through getActionDummy(); its doActionPerformed is empty, so triggering it changes
     * nothing.
     */
    private Action actionDummy;
    /**
     * A single instance reused by every popup; createPopupGenerateSvt overwrites its enabled state
     * each time a popup is built.
     */
    private Action actionGenerateSvt;

    /**
     * Holds an ActionCheck, bound to the Check button.
     */
    private Action actionCheck;

    /**
     * Holds an ActionSelectBrv, also added to the BRV panel's toolbar.
     */
    private Action actionSelectBrv;

    // Button fuer die Check-Aktion
    private JButton jButtonCheck;

    // TextField fuer BRV
    private JTextField textBRV;

    /**
     * Wraps the container file text field and the open button, both wired to the load action
     * passed here and placed in row 0 of the top panel.
     */
    private FileNamePanel fileNamePanel = null;

    /**
     * Der Konstruktor
     */
    public ODXChargerView(final Frame frame, final ODXController controller) {
        // Only the superclass receives the frame argument here; this.frame is assigned further
        // down, after the widgets have been built.
        super(frame);
        // The actions must exist before initialize(): the Import, Update and Check buttons read
        // the actionImport, actionUpdate and actionCheck fields directly, so building the buttons
        // first would bind them to null.
        this.actionClose = this.getActionClose();
        this.actionLoadPDXContainer = this.getActionLoadPDXContainer();
        this.actionSave = this.getActionSave();
        this.actionSaveAs = this.getActionSaveAs();
        this.actionUpdate = this.getActionUpdate();
        this.actionImport = this.getActionImport();
        // Not lazily created like the others, so getActionDummy() depends on this assignment.
        this.actionDummy = new ActionDummy();
        this.actionGenerateSvt = new ActionGenerateSvt();
        this.actionCheck = this.getActionCheck();
        this.actionSelectBrv = this.getActionSelectBRV();
        // getActionLoadPDXContainer() returns the instance stored a few lines up, so the open
        // button and the menu share one load action.
        this.fileNamePanel = new FileNamePanel(this.getActionLoadPDXContainer());
        // fileNamePanel has to exist before this call, because getJPanel() places its text field
        // and button.
        this.initialize();
        // getTree() returns the tree created inside initialize(), so the listener can only be
        // attached after that call.
        this.getTree().getSelectionModel().addTreeSelectionListener(this);
        this.frame = frame;

        // The controller is stored only after the tree listener is registered; every action and
        // the selection listener reach the model through this field.
        this.controller = controller;
        this.util = EsysUtil.getEsysUtil();
    }

    /**
     * Initialisiert die View
     */
    private void initialize() {
        // The toolbar panel goes at the top and the scrollable tree fills the rest of the view.
        this.setLayout(new BorderLayout());
        this.add(this.getJPanel(), BorderLayout.NORTH);
        this.add(this.getJScrollPane(), BorderLayout.CENTER);
        // The field is static, so each newly built view replaces the recent-file action that
        // getActionLoadRecentPDXContainer() hands out.
        actionLoadRecentPDXContainer = new ActionLoadRecentPDXContainer();
    }

    /**
     * Built on first use; constructing the BRVPanel is what assigns textBRV, which setBrv needs.
     */
    private AbstractView getJPanelBrv() {
        if (this.jPanelBrv == null) {
            jPanelBrv = new BRVPanel();
        }
        return jPanelBrv;
    }

    /**
     * Titled panel with a read-only field that lists the valid BRVs, plus the select action in its
     * own toolbar.
     */
    private class BRVPanel extends AbstractView {
        public BRVPanel() {
            super(ODXChargerView.this.frame, getString("ODXChargerView.BRVPanel.brv.title.text"));
            setLayout(new BorderLayout());
            // setText also copies the text into the tooltip, so a list too long for the field can
            // still be read on hover.
            ODXChargerView.this.textBRV = new JTextField() {
                @Override
                public void setText(String txt) {
                    super.setText(txt);
                    setToolTipText(txt);
                }
            };
            ODXChargerView.this.textBRV.setEditable(false);
            add(ODXChargerView.this.textBRV, BorderLayout.CENTER);
            // Adds the same ActionSelectBrv instance that the view stores in actionSelectBrv.
            addActionToViewToolbar(getActionSelectBRV());
        }
    }

    /**
     * Panel fuer "Auswahl eines pdx-Container" Toolbar
     * 
     * @return das erstellte JPanel
     */
    private JPanel getJPanel() {
        // Grid layout: row 0 holds the container label, the file field (the only stretching
        // column, weightx 1) and the open button; row 1 the template label and its fixed-width
        // field; row 3 the button bar with the BRV panel. Row 2 is left empty and takes no height.
        if (this.jPanel == null) {
            this.jPanel = new JPanel(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 10, 2, 20);
            final JLabel jLabelContainer = new JLabel();
            jLabelContainer.setText("PDX-Container:");
            this.jPanel.add(jLabelContainer, gbc);

            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 0, 2, 0);
            // HORIZONTAL fill together with weightx 1 makes this field absorb all extra width when
            // the view is resized.
            this.jPanel.add(this.fileNamePanel.getFileNameTextfield(), gbc);

            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.insets = new Insets(2, 5, 2, 5);
            this.jPanel.add(this.fileNamePanel.getJButtonGuiOpen(), gbc);

            // PDX-Template-Panel
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 10, 2, 20);
            final JLabel jLabelTemplate = new JLabel();
            jLabelTemplate.setText("PDX-Template:");
            this.jPanel.add(jLabelTemplate, gbc);

            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            // With fill NONE the field keeps its own size, which is why the minimum and preferred
            // sizes are pinned to 250 by 21 just below.
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            this.getJLabelTemplateName().setMinimumSize(new Dimension(250, 21));
            this.getJLabelTemplateName().setPreferredSize(new Dimension(250, 21));
            gbc.insets = new Insets(2, 0, 2, 0);
            this.jPanel.add(this.getJLabelTemplateName(), gbc);

            // Button-Leiste mit BRV-Panel unten
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 0, 2, 0);
            // The button bar and the BRV panel are combined into one component that spans column 1
            // of row 3, under the file field.
            final Component c = new ButtonPanel().addRight(getJPanelBrv(), -1.0, true);
            this.jPanel.add(c, gbc);
        }
        return this.jPanel;
    }

    /**
     * Holds the Import, Update and Check buttons in a single row.
     */
    private class ButtonPanel extends AbstractView {
        public ButtonPanel() {
            super(ODXChargerView.this.frame);
            setLayout(new BorderLayout());
            JPanel jp = new JPanel(new GridBagLayout());
            // One constraints object is reused for all three buttons; only gridx changes, so every
            // button keeps row 0 and the same 2/5 insets.
            GridBagConstraints gbc = new GridBagConstraints();
            // Button "Import"
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = new Insets(2, 5, 2, 5);
            jp.add(getJButtonImport(), gbc);
            // Button "Update"
            gbc.gridx = 1;
            jp.add(getJButtonUpdate(), gbc);
            // Button "Pruefe"
            gbc.gridx = 2;
            jp.add(getJButtonCheck(), gbc);
            add(jp, BorderLayout.CENTER);
            setSize(500, 200);
        }
    }

    /**
     * ScrollPane fuer den Baum des PDXContainer
     * 
     * @return die erstellte JScrollPane
     */
    private JScrollPane getJScrollPane() {
        // The tree is shown inside a 5-pixel line border in the system window colour, which acts
        // as a margin around the nodes.
        if (this.jScrollPane == null) {
            this.jScrollPane = new JScrollPane();
            this.jScrollPane.setViewportView(this.getJTreeContainer());
            this.jScrollPane.setViewportBorder(BorderFactory.createLineBorder(SystemColor.window, 5));
        }
        return this.jScrollPane;
    }

    /**
     * Der Hauptbaum des pdx-Container.
     * 
     * @return der erstellte JTree
     */
    private JTree getJTreeContainer() {
        // Created on first call; the model starts with a null root, so the tree is empty until the
        // controller loads a container.
        if (this.jTreeContainer == null) {
            this.jTreeContainer = new ValidatingTree();
            this.jTreeContainer.setModel(new DefaultTreeModel(null));
            // Editing is enabled on the tree; the popup's edit item starts it through the
            // controller, and that item is greyed out for nodes whose isEditable() is false.
            this.jTreeContainer.setEditable(true);
            this.jTreeContainer.setCellRenderer(new ODXChargerTreeCellRenderer());
            // The PopupTrigger listener handles both the right-click menu and the multi-selection
            // rules.
            this.jTreeContainer.addMouseListener(new PopupTrigger());
        }
        return this.jTreeContainer;
    }

    /**
     * Used before an import when the model is dirty. On Yes it runs the save action's
     * doActionPerformed directly with the given event and monitor; on No, or when the dialog is
     * closed, it throws UserCanceledException so the import stops.
     */
    private void userWillSaveAndImportPdx(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
        final int result = JOptionPane.showConfirmDialog(this.frame,
                getString("G161", null, 2), getString("ODXChargerView.save.title"),
                JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            ((ActionSave) ODXChargerView.this.getActionSave()).doActionPerformed(e, monitor);
        } else {
            throw new UserCanceledException();
        }
    }

    // Standard GUI Methoden //

    /**
     * Import-Button
     * 
     * @return der erstellte JButton
     */
    private JButton getJButtonImport() {
        // Created on first call and bound to actionImport; the fixed label replaces the action's
        // name because it is set after setAction.
        if (this.jButtonImport == null) {
            this.jButtonImport = new JButton();

            final Action action = this.actionImport;
            this.jButtonImport.setAction(action);
            this.jButtonImport.setText("Import into PSdZ");
            this.jButtonImport.setPreferredSize(new Dimension(128, 21));
            // Starts disabled whatever the bound action's enabled state is.
            this.jButtonImport.setEnabled(false);
        }
        return this.jButtonImport;
    }

    /**
     * Pdx-Template JLabel
     * 
     * @return die erstellte JLabel
     */
    private JTextField getJLabelTemplateName() {
        // Read-only and empty until setTemplateName fills it.
        if (this.jLabelTemplateName == null) {
            this.jLabelTemplateName = new JTextField();

            this.jLabelTemplateName.setEditable(false);
            this.jLabelTemplateName.setText("");
        }
        return this.jLabelTemplateName;
    }

    /**
     * Pruefe ob der geladen PDXContainer soll gesichert werden oder nicht
     * 
     * @throws EsysException
     */
    final void checkForSave() throws EsysException {
        // Package-visible entry point to the same unsaved-changes prompt the load, recent and
        // close actions use.
        this.checkForSavePdxContainer();
    }

    /**
     * Asks only when the controller reports unsaved changes. Yes saves and continues, No continues
     * without saving, and Cancel or closing the dialog (CLOSED_OPTION falls into default) throws
     * UserCanceledException so the caller aborts before loading or closing.
     */
    private void checkForSavePdxContainer() throws EsysException {
        if (this.controller.isDirty()) {
            final int result = JOptionPane.showConfirmDialog(this.frame, getString("G128"),
                    "PDX-Charger", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (result) {
            case JOptionPane.YES_OPTION:
                this.controller.save();
                break;
            case JOptionPane.NO_OPTION:
                break;
            default:
                throw new UserCanceledException();
            }
        }
    }

    /**
     * Rechts-Click-Auswahlbox
     */
    private class PopupTrigger extends MouseAdapter {

        /**
         * Runs on mouse release. A click on empty space gives a null path and is ignored;
         * otherwise the controller is told about the clicked node before any popup or selection
         * handling.
         */
        public final void mouseReleased(final MouseEvent e) {
            final int x = e.getX();
            final int y = e.getY();
            final TreePath path = ODXChargerView.this.jTreeContainer.getPathForLocation(x, y);
            if (path != null) {
                ODXChargerView.this.controller.selectionChanged((DefaultMutableTreeNode) path.getLastPathComponent());
                // On a popup trigger the clicked node becomes popupNode, a new menu is built for
                // it and shown at the click point; every popup action later reads popupNode.
                if (e.isPopupTrigger()) {
                    ODXChargerView.this.popupNode = (DefaultMutableTreeNode) path.getLastPathComponent();
                    ODXChargerView.this.createPopup();
                    ODXChargerView.this.mpopup.show(ODXChargerView.this.jTreeContainer, x, y);
                } else if (ODXChargerView.this.jTreeContainer.getSelectionRows() != null
                        && ODXChargerView.this.jTreeContainer.getSelectionCount() > 0) {
                    // Manage tree selection: keep a multi selection of nodes of the same type,
                    // otherwise select only the clicked node.

                    final int i = ODXChargerView.this.jTreeContainer.getSelectionRows()[0];
                    final ODXChargerTreeNode node = (ODXChargerTreeNode) ODXChargerView.this.jTreeContainer
                            .getPathForRow(i).getLastPathComponent();
                    final ODXChargerTreeNode snode = (ODXChargerTreeNode) path.getLastPathComponent();
                    // Types 27 and 6 may be multi-selected freely; type 4 only among siblings. For
                    // example, with a type 4 node selected, clicking a type 4 node under another
                    // parent fails isNodeSibling, so the code falls through and selects only the
                    // clicked path.
                    if (node.getType() == 27
                            && snode.getType() == 27) {
                        return;
                    }
                    if (node.getType() == 6
                            && snode.getType() == 6) {
                        return;
                    }
                    if (node.getType() == 4
                            && snode.getType() == 4 && node.isNodeSibling(snode)) {
                        return;
                    }
                    // Any other pairing drops the existing selection and keeps only the clicked
                    // node.
                    ODXChargerView.this.jTreeContainer.setSelectionPath(path);
                }
            }
        }
    }

    /**
     * Erstellt eine Rechts-Click-Auswahlbox fuer den Hauptbaum des PDXContainer
     */
    private void createPopup() {
        // A new menu is built on every right click so its items match the node clicked this time.
        this.mpopup = new JPopupMenu();

        // The cast assumes popupNode is an ODXChargerTreeNode, as PopupTrigger casts all tree
        // nodes that way.
        final int nodeType = ((ODXChargerTreeNode) this.popupNode).getType();

        // First comes the node-specific item: edit for type 1, base-variant edit for type 2,
        // document save-as for type 23.
        switch (nodeType) {
        case 1:
            this.createPopupEditSG();
            break;
        case 2:
            this.createPopupEditBasis();
            break;
        case 23:
            this.createPopupSaveAs();
            break;
        default:
            break;
        }

        // Items are added in a fixed order: node item, add items, delete item, then the generate
        // items below.
        this.createPopupNew(nodeType);

        this.createPopupDelete(nodeType);

        // A type 1 node or the root gets the TAL and SVT generation items; both are disabled while
        // the controller has unsaved changes, so they run only against a saved state.
        if (nodeType == 1
                || this.popupNode.isRoot()) {
            final boolean enable = !this.controller.isDirty();
            this.createPopupGenerateTal(enable);
            this.createPopupGenerateSvt(enable);
        }
    }

    /**
     * Hauptfunktion zum loeschen von Knote
     * 
     * @param nodeType
     *            type der Knote
     */
    private void createPopupDelete(final int nodeType) {
        // Types 1 and 4 have their own delete actions; the listed types share the generic delete,
        // and any other type gets no delete item.
        switch (nodeType) {
        case 1:
            // Variante des SG
            this.createPopupDeleteECUVariant();
            break;
        case 4:
            // SWE
            this.createPopupDeleteSWE();
            break;
        case 6:
        case 8:
        case 10:
        case 16:
        case 23:
        case 25:
        case 27:
            this.createPopupDeleteSimpleODXNode();
            break;
        default:
        }
    }

    /**
     * Hauptfunktion zum erstellen von zusatzliches PDX inhalt
     * 
     * @param nodeType
     *            type der Knote
     */
    private void createPopupNew(final int nodeType) {
        // The root check comes first, so the root always gets the add-ECU-variant item whatever
        // its own type.
        if (this.popupNode.isRoot()) {
            // "ECU-VR" unter "grp-inhalt"
            this.mpopup.add(new ActionAddECUVariant());
        } else if (nodeType == 3) {
            // SWE
            this.mpopup.add(new ActionAddSWE());
        } else if (nodeType == 5) {
            // CAF
            this.mpopup.add(new ActionAddCaf());
        } else if (nodeType == 26) {
            // GWTB
            this.mpopup.add(new ActionAddGwtb());
        } else if (nodeType == 1) {
            // BluP unter "Variante des SG"
            if (((ECUVariantUserObject) this.popupNode.getUserObject()).getEcuVariant()
                    .containsBlupFlup()) {
                this.mpopup.add(this.createMenuNew(new Action[] { new ActionAddBluMapping() }));
            }
        } else if (nodeType == 7) {
            // SVT
            this.mpopup.add(new ActionAddSvt());
        } else if (nodeType == 15) {
            // xml
            this.mpopup.add(new ActionAddXml());
        } else if (nodeType == 22) {
            // Document
            this.mpopup.add(new ActionAddDoc());
        }
    }

    /**
     * Erstellt eine Popup fuer ECU-VAR editieren.
     */
    private void createPopupEditSG() {
        // The item's text is replaced by the ECU edit label after the edit action is attached.
        final JMenuItem item = new JMenuItem();
        setEditPopupMenu(item, getString("ODXChargerView.ecu.edit"));
    }

    /**
     * Document speichern
     */
    private void createPopupSaveAs() {
        // Unlike the edit items, this one is always enabled.
        final JMenuItem item = new JMenuItem();
        item.setAction(new ActionDocSaveAs());
        item.setEnabled(true);
        this.mpopup.add(item);
    }

    /**
     * Erstellt eine Popup fuer Basis-Variante editieren.
     */
    private void createPopupEditBasis() {
        final JMenuItem item = new JMenuItem();
        setEditPopupMenu(item, getString("ODXChargerView.basevariant.choose"));
    }

    /**
     * Erstellt die Popup Menney
     * 
     * @param item
     *            das JMenuItem
     * @param text
     *            der Name der item
     */
    private void setEditPopupMenu(final JMenuItem item, final String text) {
        // Each popup gets a fresh ActionStartEditing; a non-null text overrides the action's own
        // name.
        item.setAction(new ActionStartEditing());
        if (text != null) {
            item.setText(text);
        }
        // Enabled only when the node says it is editable, so read-only nodes show a greyed edit
        // item.
        item.setEnabled(((ValidatingTreeNode) this.popupNode).isEditable());
        this.mpopup.add(item);
    }

    /**
     * Erstellt eine Menney fuer neue Objekte
     * 
     * @param menuAction
     *            die Objekte
     * @return die gewaehlte Objekte
     */
    private JMenu createMenuNew(final Action[] menuAction) {
        // Builds a "New" submenu with one item per action; an empty array gives an empty submenu.
        final JMenu newMenu = new JMenu(getString("gui.NEW"));
        newMenu.setIcon(GuiUtils.createIcon("/com/esg/icons/new16.gif"));

        for (int i = 0; i < menuAction.length; i++) {
            newMenu.add(menuAction[i]);
        }
        return newMenu;
    }

    /**
     * Erstellt eine Loeschen SWE Popup
     */
    private void createPopupDeleteSWE() {
        // The action is added as a listener rather than set on the item, so the item keeps its own
        // text and icon and ignores the action's name.
        final JMenuItem item = new JMenuItem(getString("gui.ENTF"));
        item.setIcon(new ImageIcon(this.getClass().getResource("/com/esg/icons/delete16.gif")));
        final Action action = new ActionDeleteSWE();
        item.addActionListener(action);
        this.mpopup.add(item);
    }

    /**
     * Erstellt eine Loeschen PDX inhalt Popup
     */
    private void createPopupDeleteSimpleODXNode() {
        final JMenuItem item = new JMenuItem(getString("gui.ENTF"));
        item.setIcon(new ImageIcon(this.getClass().getResource("/com/esg/icons/delete16.gif")));
        final Action action = new ActionDeleteSimpleODXNode();
        item.addActionListener(action);
        this.mpopup.add(item);
    }

    /**
     * Erstellt eine Loeschen ECUVariant Popup
     */
    private void createPopupDeleteECUVariant() {
        // Unlike the other delete items, the label comes from the gui.DELETE key.
        final JMenuItem item = new JMenuItem(getString("gui.DELETE"));
        item.setIcon(new ImageIcon(this.getClass().getResource("/com/esg/icons/delete16.gif")));
        final Action action = new ActionDeleteECUVariant();
        item.addActionListener(action);
        this.mpopup.add(item);
    }

    /**
     * Erstellen eine TAL Popup
     * 
     * @param enabled
     *            ob TAL moeglich oder nicht
     */
    private void createPopupGenerateTal(final boolean enabled) {
        // A fresh TAL action per popup, enabled as createPopup decided; the separator sets TAL and
        // SVT apart from the edit and delete items.
        final Action action = new ActionGenerateTal();
        action.setEnabled(enabled);
        final JMenuItem item = new JMenuItem(action);
        this.mpopup.addSeparator();
        this.mpopup.add(item);
    }

    /**
     * Erstellen eine Generate SVT Popup
     * 
     * @param enabled
     *            ob SVT moeglich oder nicht
     */
    private void createPopupGenerateSvt(final boolean enabled) {
        // The shared SVT action is re-enabled or disabled after the item is created; the menu item
        // follows the action's enabled property, so the new state still shows.
        final JMenuItem item = new JMenuItem(this.actionGenerateSvt);
        this.actionGenerateSvt.setEnabled(enabled);
        this.mpopup.add(item);
    }

    /**
     * Update-Button
     * 
     * @return das erstellte JButton
     */
    private JButton getJButtonUpdate() {
        // Created on first call and bound to actionUpdate; it starts disabled, and the fixed
        // "Update" label replaces the action's name.
        if (this.jButtonUpdate == null) {
            this.jButtonUpdate = new JButton();
            final Action action = this.actionUpdate;
            this.jButtonUpdate.setAction(action);
            this.jButtonUpdate.setEnabled(false);
            this.jButtonUpdate.setText("Update");
            this.jButtonUpdate.setPreferredSize(new Dimension(100, 21));
        }
        return this.jButtonUpdate;
    }

    /**
     * Pruefe JButton
     * 
     * @return das erstellte JButton
     */
    private JButton getJButtonCheck() {
        // Unlike Import and Update, this button is not disabled explicitly and keeps the enabled
        // state of actionCheck.
        if (this.jButtonCheck == null) {
            this.jButtonCheck = new JButton();
            this.jButtonCheck.setAction(this.actionCheck);
            this.jButtonCheck.setPreferredSize(new Dimension(100, 21));
        }
        return this.jButtonCheck;
    }

    // Action-Klassen //

    /**
     * Loesche eine ECUVariant Action
     */
    private class ActionDeleteECUVariant extends AbstractView.AbstractGuiAction {

        private ActionDeleteECUVariant() {
            super();
        }

        /**
         * Deletes the right-clicked node only, not the whole tree selection.
         */
        public final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            ODXChargerView.this.controller.deleteEcuVariant(ODXChargerView.this.popupNode);
        }
    }

    /**
     * Loesche einen PDX inhalt Action
     */
    private class ActionDeleteSimpleODXNode extends AbstractView.AbstractGuiAction {

        private ActionDeleteSimpleODXNode() {
            super();
        }

        /**
         * Works on the whole selection. answer starts at 0, the value of JOptionPane.YES_OPTION,
         * so when checkTemplateFiles raises nothing the nodes are deleted without asking. A
         * question-type EsysAppException lets the dialog's answer decide, and any other exception
         * propagates with nothing deleted.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            final TreePath[] path = ODXChargerView.this.jTreeContainer.getSelectionPaths();
            int answer = 0;
            try {
                ODXChargerView.this.controller.checkTemplateFiles(path);
            } catch (EsysAppException ex) {
                if (ex.isMessageTypeQuestion()) {
                    answer = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler()
                            .handle(ex));
                } else {
                    throw ex;
                }
            }
            if (answer == JOptionPane.YES_OPTION) {
                ODXChargerView.this.controller.deleteSimpleODXNode(path);
            }
        }
    }

    /**
     * Faege einen SVT Action
     */
    private class ActionAddSvt extends AbstractView.AbstractGuiAction {

        public ActionAddSvt() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            this.setEnabled(true);
        }

        /**
         * Shows a multi-select XML chooser that starts in currentSVT; on approval all chosen files
         * go to the controller under popupNode, and cancelling does nothing.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            File[] files;

            // Create a file chooser
            if (ODXChargerView.this.fcSVT == null) {
                ODXChargerView.this.fcSVT = new JFileChooser();
            }
            ODXChargerView.this.fcSVT.setDialogTitle(getString("ODXChargerView.ActionAddSvt.title"));
            ODXChargerView.this.fcSVT.setMultiSelectionEnabled(true);
            ODXChargerView.this.fcSVT.setFileFilter(ODXChargerView.this.util.getXmlFileFilter());
            if (ODXChargerView.this.currentSVT != null) {
                ODXChargerView.this.fcSVT.setCurrentDirectory(ODXChargerView.this.currentSVT);
            }

            final int returnVal = ODXChargerView.this.fcSVT.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcSVT.getSelectedFiles();
                ODXChargerView.this.controller.addSVT(ODXChargerView.this.popupNode, files);
            }
        }
    }

    /**
     * Loesche einen SWE Action
     */
    private class ActionDeleteSWE extends AbstractView.AbstractGuiAction {

        private ActionDeleteSWE() {
            super();
        }

        /**
         * The controller receives both the right-clicked node and the full selection.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            final TreePath[] path = ODXChargerView.this.jTreeContainer.getSelectionPaths();
            ODXChargerView.this.controller.deleteSWE(ODXChargerView.this.popupNode, path);
        }
    }

    /**
     * Faege ein ECUVariant Action
     */
    private class ActionAddECUVariant extends AbstractView.AbstractGuiAction {

        public ActionAddECUVariant() {
            super();
            this.putValue(Action.NAME, getString("ODXChargerView.new.ecuvariant"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            this.setEnabled(true);
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // The new variant starts with the localized default name; renaming is up to the user
            // afterwards.
            ODXChargerView.this.controller.addNewECUVariant(ODXChargerView.this.popupNode, getString("ODXChargerView.new.variant.name"));
        }
    }

    /**
     * Faege einen grp-Inhalt GWTB Action
     */
    private class ActionAddGwtb extends AbstractView.AbstractGuiAction {

        public ActionAddGwtb() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            this.setEnabled(true);
        }

        /**
         * Multi-select chooser for GWTB files with no filter; after approval the folder is
         * remembered and the files are added as type 27, the code the popup's multi-selection rule
         * also checks.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            File[] files;

            // Create a file chooser
            if (ODXChargerView.this.fcGwtb == null) {
                ODXChargerView.this.fcGwtb = new JFileChooser();
            }
            ODXChargerView.this.fcGwtb.setDialogTitle(getString("ODXChargerView.ActionAddGwtb.title"));
            ODXChargerView.this.fcGwtb.setMultiSelectionEnabled(true);
            if (ODXChargerView.this.currentGWTB != null) {
                ODXChargerView.this.fcGwtb.setCurrentDirectory(ODXChargerView.this.currentGWTB);
            }

            final int returnVal = ODXChargerView.this.fcGwtb.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcGwtb.getSelectedFiles();
                ODXChargerView.this.currentGWTB = ODXChargerView.this.fcGwtb.getCurrentDirectory();
                ODXChargerView.this.controller.addCafOrGwtb(ODXChargerView.this.popupNode, files, 27);
            }
        }
    }

    /**
     * Faege einen grp-Inhalt CAF Action
     */
    private class ActionAddCaf extends AbstractView.AbstractGuiAction {

        public ActionAddCaf() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            this.setEnabled(true);
        }

        /**
         * Same flow as the GWTB action but with the CAF folder and type code 6, which matches the
         * other type the popup allows in multi-selection.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            File[] files;

            // Create a file chooser
            if (ODXChargerView.this.fcCAF == null) {
                ODXChargerView.this.fcCAF = new JFileChooser();
            }
            ODXChargerView.this.fcCAF.setDialogTitle(getString("ODXChargerView.ActionAddCaf.title"));
            ODXChargerView.this.fcCAF.setMultiSelectionEnabled(true);
            if (ODXChargerView.this.currentCAF != null) {
                ODXChargerView.this.fcCAF.setCurrentDirectory(ODXChargerView.this.currentCAF);
            }

            final int returnVal = ODXChargerView.this.fcCAF.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcCAF.getSelectedFiles();
                ODXChargerView.this.currentCAF = ODXChargerView.this.fcCAF.getCurrentDirectory();
                ODXChargerView.this.controller.addCafOrGwtb(ODXChargerView.this.popupNode, files, 6);
            }
        }
    }

    /**
     * Hinzufuegen eines Dokuments Action
     */
    private class ActionAddDoc extends AbstractView.AbstractGuiAction {

        public ActionAddDoc() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        /**
         * The chooser starts in dataDir only when this action creates it; afterwards the parent
         * folder of the first chosen file becomes the next start folder. An empty selection skips
         * that step but is still passed to the controller.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            File[] files;
            if (ODXChargerView.this.fcDoc == null) {
                ODXChargerView.this.fcDoc = new JFileChooser();
                ODXChargerView.this.fcDoc.setCurrentDirectory(ODXChargerView.this.dataDir);
            }
            ODXChargerView.this.fcDoc.setMultiSelectionEnabled(true);
            int returnVal = ODXChargerView.this.fcDoc.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcDoc.getSelectedFiles();
                if (files != null && files.length > 0) {
                    ODXChargerView.this.fcDoc.setCurrentDirectory(files[0].getParentFile());
                }
                ODXChargerView.this.controller.addDoc(ODXChargerView.this.popupNode, files);
            }
        }
    }

    /**
     * Document speicher
     */
    private class ActionDocSaveAs extends AbstractView.AbstractGuiAction {

        public ActionDocSaveAs() {
            super();
            this.putValue(Action.NAME, getString("gui.SAVEAS"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
            setEnabled(true);
        }

        /**
         * Single-select save dialog that proposes the node's display text as the file name. An
         * existing file triggers an overwrite prompt, and only Yes saves; No, Cancel or closing
         * the dialog leave the file as it was.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {

            if (ODXChargerView.this.fcDoc == null) {
                ODXChargerView.this.fcDoc = new JFileChooser();
                ODXChargerView.this.fcDoc.setCurrentDirectory(currentXML);
            }
            ODXChargerView.this.fcDoc.setMultiSelectionEnabled(false);
            final String filename = ODXChargerView.this.popupNode.toString();

            ODXChargerView.this.fcDoc.setSelectedFile(new File(filename));

            final int returnVal = ODXChargerView.this.fcDoc.showSaveDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = ODXChargerView.this.fcDoc.getSelectedFile();
                int result = JOptionPane.YES_OPTION;
                if (file.exists()) {
                    result = JOptionPane.showConfirmDialog(ODXChargerView.this.frame, getString("SVTView.8"),
                            getString("gui.ALERT"), JOptionPane.YES_NO_CANCEL_OPTION);
                }
                if (result == JOptionPane.YES_OPTION) {
                    ODXChargerView.this.controller.saveAsDoc(ODXChargerView.this.popupNode, file);
                }
            }
        }
    }

    /**
     * Faege ein SWE Action
     */
    private class ActionAddSWE extends AbstractView.AbstractGuiAction {

        public ActionAddSWE() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            this.setEnabled(true);
        }

        /**
         * After the SWE files are approved, their folder is remembered and the controller adds
         * them. The catch order matters: the base-variant warning and the command exception are
         * caught before the general EsysException, which is rethrown.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {

            File[] files;

            // Create a file chooser
            if (ODXChargerView.this.fcSWE == null) {
                ODXChargerView.this.fcSWE = new JFileChooser();
            }
            ODXChargerView.this.fcSWE.setMultiSelectionEnabled(true);
            ODXChargerView.this.fcSWE.setDialogTitle(getString("ODXChargerView.choose.swefile"));
            if (ODXChargerView.this.currentSWE != null) {
                ODXChargerView.this.fcSWE.setCurrentDirectory(ODXChargerView.this.currentSWE);
            }

            final int returnVal = ODXChargerView.this.fcSWE.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcSWE.getSelectedFiles();
                ODXChargerView.this.currentSWE = ODXChargerView.this.fcSWE.getCurrentDirectory();

                try {
                    ODXChargerView.this.controller.addNewSWE(ODXChargerView.this.popupNode, files);
                } catch (BasevariantWarningException warn) {
                    // ask user
                    askUser(warn);
                } catch (CommandExecutionException ex) {
                    // Here the cause list is read as a base-variant warning at index 0 and a
                    // further EsysException at index 1; the warning is handled first, then the
                    // second cause is thrown.
                    askUser((BasevariantWarningException) ex.getCauseList()[0]);
                    throw (EsysException) ex.getCauseList()[1];
                } catch (EsysException ex) {
                    // if exception does not refer to warning then forward it on
                    throw ex;
                }
            }
        }

        // handle selection of different base variant after loading SWE
        private void askUser(final BasevariantWarningException warning) throws EsysException {

            // When the defined base variant is still the placeholder text, the bootloader's
            // variant is taken without asking. Otherwise the user confirms: Yes switches the
            // variant, No keeps it with the SWE added, and Cancel removes the SWE that was just
            // added.
            boolean empty = "waehle Basis-Variante".equals(warning.getBasevariantDefined());
            // no base variant chosen yet: take the proposed one
            if (empty) {
                changeBaseVariant(warning);
            } else {
                try {
                    String msg = warning.getLocalizedGuiMessage()
                            + getString("G171", new Object[] { warning.getBasevariantBootloader(),
                                    warning.getBasevariantDefined() }, 2);
                    if (DialogUtil.askForConfirmation(frame, getString("Dialog.title.warning"), msg)) {
                        changeBaseVariant(warning);
                    }
                } catch (UserCanceledException ex) {
                    // The parent is saved first because selectNode overwrites popupNode; the named
                    // SWE child is selected, deleted, and the selection returns to the parent.
                    DefaultMutableTreeNode parentNode = popupNode;
                    selectNode(popupNode, warning.getBootloaderReferenceName());
                    controller.deleteSWE(popupNode, new TreePath[] { new TreePath(popupNode) });
                    selectNode(parentNode);
                }
            }
        }

        /**
         * selectBaseVariantNode moves popupNode to the base-variant node, so changeBasisVariant
         * receives that node and not the SWE group node.
         */
        private void changeBaseVariant(final BasevariantWarningException warning) throws EsysException {
            selectBaseVariantNode(ODXChargerView.this.popupNode);
            ODXChargerView.this.controller.changeBasisVariant(ODXChargerView.this.popupNode,
                    warning.getBasevariantBootloader());
        }

        /**
         * Moves the tree selection and popupNode together, so later controller calls act on the
         * node the user now sees selected.
         */
        private void selectNode(final DefaultMutableTreeNode sweNode) {
            getTree().setSelectionPath(new TreePath(sweNode.getPath()));
            popupNode = sweNode;
        }

        /**
         * Scans only direct children and compares the String held inside each child's
         * ECUVariantUserObject; the first match is selected. Without a match it throws
         * IllegalArgumentException naming both the SWE and the starting node.
         */
        private void selectNode(final DefaultMutableTreeNode sweNode, final String swe) {
            int max = sweNode.getChildCount();
            for (int i = 0; i < max; i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) sweNode.getChildAt(i);
                String sweName = (String) ((ECUVariantUserObject) node.getUserObject()).getUserObject();
                if (swe.equals(sweName)) {
                    selectNode(node);
                    return;
                }
            }
            throw new IllegalArgumentException("Selection of SWE node \"" + swe + "\" failed from node \"" + sweNode
                    + "\".");
        }

        /**
         * Takes the first child of the node's parent as the base-variant node; the node must have
         * a parent with at least one child.
         */
        private void selectBaseVariantNode(final DefaultMutableTreeNode sweNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) sweNode.getParent();
            node = (DefaultMutableTreeNode) node.getFirstChild();
            selectNode(node);
        }
    }

    /**
     * Hinzufuegen einen XML Action
     */
    private class ActionAddXml extends AbstractView.AbstractGuiAction {

        public ActionAddXml() {
            super();
            this.putValue(Action.NAME, getString("gui.ADD"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        /**
         * Multi-select chooser starting in currentXML; after approval the folder is remembered and
         * the files are added under popupNode.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {

            File[] files;

            // Create a file chooser
            if (ODXChargerView.this.fcXML == null) {
                ODXChargerView.this.fcXML = new JFileChooser();
            }
            ODXChargerView.this.fcXML.setDialogTitle(getString("ODXChargerView.choose.xmlfile"));
            ODXChargerView.this.fcXML.setMultiSelectionEnabled(true);
            if (ODXChargerView.this.currentXML != null) {
                ODXChargerView.this.fcXML.setCurrentDirectory(ODXChargerView.this.currentXML);
            }

            final int returnVal = ODXChargerView.this.fcXML.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                files = ODXChargerView.this.fcXML.getSelectedFiles();
                ODXChargerView.this.currentXML = ODXChargerView.this.fcXML.getCurrentDirectory();
                ODXChargerView.this.controller.addXml(ODXChargerView.this.popupNode, files);
            }
        }
    }

    /**
     * Hinzufuegen einen BluMap Action
     */
    private class ActionAddBluMapping extends AbstractView.AbstractGuiAction {

        public ActionAddBluMapping() {
            super();
            this.putValue(Action.NAME, "Bootloader Map");
            this.setEnabled(true);
        }

        /**
         * Reads the bootloader, base variant and component name from the chosen map; a DAException
         * is re-thrown with the file path as its argument so the message names the file.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            File fileBlupmap;
            // Create a file chooser
            if (ODXChargerView.this.fcXML == null) {
                ODXChargerView.this.fcXML = new JFileChooser();
            }
            ODXChargerView.this.fcXML.setDialogTitle(getString("ODXChargerView.choose.blumapfile"));
            ODXChargerView.this.fcXML.setMultiSelectionEnabled(false);
            if (ODXChargerView.this.currentXML != null) {
                ODXChargerView.this.fcXML.setCurrentDirectory(ODXChargerView.this.currentXML);
            }

            final int returnVal = ODXChargerView.this.fcXML.showOpenDialog(ODXChargerView.this.frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                fileBlupmap = ODXChargerView.this.fcXML.getSelectedFile();
                String BTLD = null;
                String baseVariantBlmap = null;
                String EKomponenteBlupmap = null;
                try {
                    BTLD = PDXLogic.getBTLDFromBlupMap(fileBlupmap);
                    baseVariantBlmap = PDXLogic.getBlumapBaseVariant(fileBlupmap);
                    EKomponenteBlupmap = PDXLogic.getEEKomponenteName(fileBlupmap);
                } catch (DAException e) {
                    throw new DAException(e.getLocalizedMessage().toString(),
                            new Object[] { fileBlupmap.getAbsolutePath() }, e);
                }
                // ohne BTLD wird die Mapping-Datei unter ihrem Namen uebernommen und ein Hinweis gemeldet
                if (PDXContainer.NoBTLDFound) {
                    ODXChargerView.this.controller.addBluMap(ODXChargerView.this.popupNode, fileBlupmap,
                            fileBlupmap.getName());
                    throw new EsysAppException("G190", new Object[] { fileBlupmap.getName() });
                }
                // Each missing value stops the add with its own message, checked in order:
                // bootloader, base variant, component name.
                if (BTLD == null) {
                    throw new EsysAppException("G181", new Object[] { fileBlupmap.getName() });
                }
                if (baseVariantBlmap == null) {
                    throw new EsysAppException("G182", new Object[] { fileBlupmap.getName(), BTLD });
                }
                if (EKomponenteBlupmap == null) {
                    throw new EsysAppException("G182", new Object[] { fileBlupmap.getName(), EKomponenteBlupmap });
                }
                // check base variant
                final ECUVariant ecuVariant = (ECUVariant) ((ECUVariantUserObject) ODXChargerView.this.popupNode
                        .getUserObject()).getUserObject();
                // The comparison ignores case; for example, a variant "AB_1" and a map variant
                // "ab_1" match, while any other spelling stops the add with G183.
                if (!ecuVariant.getBaseVariant().toString().toLowerCase().equals(baseVariantBlmap.toLowerCase())) {
                    throw new EsysAppException("G183", new Object[] { fileBlupmap.getName(), baseVariantBlmap,
                            ecuVariant.getName().toString(), ecuVariant.getBaseVariant().toString() });
                }
                // The map is stored under a conventional name built from component and base
                // variant; a question-type naming complaint lets the user confirm, and any answer
                // other than Yes returns without adding.
                String blumapNameConvention = buildNameBluemap(EKomponenteBlupmap, baseVariantBlmap);
                int answer = JOptionPane.YES_OPTION;
                try {
                    ODXChargerView.this.controller.checkNameConvention(fileBlupmap,
                            blumapNameConvention);
                } catch (EsysAppException ex) {
                    if (ex.isMessageTypeQuestion()) {
                        answer = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory
                                .createErrorHandler().handle(ex));
                    } else {
                        throw ex;
                    }
                }
                // check canceled
                if (answer != JOptionPane.YES_OPTION) {
                    return;
                }
                ODXChargerView.this.controller.addBluMap(ODXChargerView.this.popupNode, fileBlupmap,
                        blumapNameConvention);
            }
        }
    }

    /**
     * Package-visible static helper that passes straight through to PDXLogic.buildNameBluemap.
     */
    static String buildNameBluemap(final String EKomponente, final String baseVariant) {
        return PDXLogic.buildNameBluemap(EKomponente, baseVariant);
    }

    private class ActionDummy extends AbstractView.AbstractGuiAction {

        public ActionDummy() {
            super();
            this.setEnabled(true);
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        }
    }

    /**
     * Import in PSdZ
     */
    private class ActionImportPDX extends AbstractGuiProgressAction {

        /**
         * Filled by beforeDoActionPerformed and read by doActionPerformed, so the name dialog runs
         * before the progress-monitored import.
         */
        private String project;

        public ActionImportPDX() {
            super(375, true, false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            final IProgressMonitor dummyMonitor = new NullProgressMonitor();
            if (ODXChargerView.this.controller.isDirty()) {
                userWillSaveAndImportPdx(null, dummyMonitor);
            }
            if (Psdz.isConnected()) {
                if (!DialogUtil
                        .askForConfirmation(frame, getString("ODXChargerView.ActionImportPDX.confirmClose.title"),
                                getString("G173"))) {
                    throw new UserCanceledException();
                }
                ((EsysFrame) frame).getActionConnect().actionPerformedWithinAction(null, dummyMonitor, false);
            }
            // The controller's import project, upper-cased, is offered as the default name.
            project = enterProjectName(getFrame(), ODXChargerView.this.controller.getImportProject().toUpperCase());
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            ODXChargerView.this.controller.importPDX(project, monitor);
        }
    }

    /**
     * Dialog zur Eingabe des Projektnamens.
     * 
     * @param parent
     * @param defaultProject
     * @return der eingegebene Projektname
     * @throws EsysException
     * @throws UserCanceledException
     */
    public static String enterProjectName(final Frame parent, final String defaultProject)
            throws EsysException, UserCanceledException {
        // The first pattern allows only upper-case letters, digits and underscores in the value,
        // while the second also accepts lower-case letters while typing. OK returns the text; any
        // other result throws UserCanceledException.
        RegexFormat format = new RegexFormat("[A-Z_0-9]+", "[a-zA-Z_0-9]", 1, 250);
        InputDialog dia = new InputDialog(parent, Messages.getString("ODXChargerView.dialog.chooseProject.title"),
                Messages.getString("ODXChargerView.dialog.chooseProject.label"), defaultProject, format);
        dia.setVisible(true);
        if (dia.getResult() == JOptionPane.OK_OPTION) {
            return dia.getInput();
        }
        throw new UserCanceledException();
    }

    /**
     * Laden pdx-Container
     */
    private class ActionLoadPDXContainer extends AbstractView.AbstractGuiAction {

        public ActionLoadPDXContainer() {
            super();

            this.putValue(Action.SHORT_DESCRIPTION, getString("gui.OPEN"));
            this.putValue(Action.NAME, getString("gui.OPEN"));
            this.putValue(Action.SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/open16.gif")));
            this.putValue("LargeIcon", new ImageIcon(this.getClass().getResource("/com/esg/icons/open.gif")));
        }

        /**
         * The unsaved-changes check runs first, so cancelling it aborts before any chooser opens.
         * The chooser defaults to the combined PDX/ZIP filter, with PDX-only and ZIP-only filters
         * also offered.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            final String classNameSimple = "ODXChargerView";
            ODXChargerView.this.checkForSavePdxContainer();

            // Create a file chooser
            if (ODXChargerView.this.fcContainer == null) {
                ODXChargerView.this.fcContainer = new JFileChooser();
            }
            ODXChargerView.this.fcContainer.setDialogTitle(getString("ODXChargerView.ActionLoadPDXContainer.title"));
            ODXChargerView.this.fcContainer.setFileFilter(ODXChargerView.this.util.getPDXZIPFileFilter());
            ODXChargerView.this.fcContainer.addChoosableFileFilter(ODXChargerView.this.util.getPDXFileFilter());
            ODXChargerView.this.fcContainer.addChoosableFileFilter(ODXChargerView.this.util.getZIPFileFilter());

            if (ODXChargerView.this.currentDirectory != null) {
                ODXChargerView.this.fcContainer.setCurrentDirectory(ODXChargerView.this.currentDirectory);
            }

            // Show it
            final int returnVal = ODXChargerView.this.fcContainer.showOpenDialog(ODXChargerView.this);
            // Process the results.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                final File file = ODXChargerView.this.fcContainer.getSelectedFile();
                // Lade Hauptseite mit pdx-File
                if (!file.exists()) {
                    PropertyManager.removePropertyRecentFile(file.toString());
                    EsysFrame.reloadMenu();
                    throw new EsysAppException("G112", new Object[] { file.getAbsolutePath() });
                }
                // The folder is stored before loading, so the next open starts there even if the
                // load fails.
                ODXChargerView.this.currentDirectory = file.getParentFile();
                ODXChargerView.this.controller.loadPDXContainer(file, monitor);
                // Backslashes become slashes before the path is stored, for example C:\data\a.pdx
                // is stored as C:/data/a.pdx; the menu is rebuilt only when the property call
                // returns true.
                if (PropertyManager
                        .setPropertyRecentFiles(file.toString().replace("\\", "/"), classNameSimple)) {
                    EsysFrame.reloadMenu();
                }
            }
        }
    }

    private class ActionLoadRecentPDXContainer extends AbstractView.AbstractGuiAction {
        public ActionLoadRecentPDXContainer() {
            super();
            this.putValue(Action.NAME, getString("gui.RECENT"));
            this.setEnabled(true);

        }

        /**
         * Same flow as ActionLoadPDXContainer without a chooser: the file path is taken from the
         * event's action command, so the menu item must carry the full path as its command.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            final String classNameSimple = "ODXChargerView";
            ODXChargerView.this.checkForSavePdxContainer();
            final File file = new File(event.getActionCommand());
            if (!file.exists()) {
                PropertyManager.removePropertyRecentFile(file.toString());
                EsysFrame.reloadMenu();
                throw new EsysAppException("G112", new Object[] { file.getAbsolutePath() });
            }
            ODXChargerView.this.currentDirectory = file.getParentFile();
            ODXChargerView.this.controller.loadPDXContainer(file, monitor);
            if (PropertyManager
                    .setPropertyRecentFiles(file.toString().replace("\\", "/"), classNameSimple)) {
                EsysFrame.reloadMenu();
            }
        }
    }

    private class ActionUpdate extends AbstractGuiProgressAction {

        /**
         * Reset at the start of every run and filled from the chooser; doActionPerformed passes it
         * to the controller.
         */
        private File templatefile;

        private ActionUpdate() {
            super();
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            templatefile = null;
            if (ODXChargerView.this.controller.isDirty()) {
                throw new EsysAppException("G113");
            }

            // Create a file chooser
            if (ODXChargerView.this.fcTemplate == null) {
                ODXChargerView.this.fcTemplate = new JFileChooser();
            }
            ODXChargerView.this.fcTemplate.setDialogTitle(getString("ODXChargerView.ActionUpdate.title"));
            ODXChargerView.this.fcTemplate.setFileFilter(ODXChargerView.this.util.getPDXZIPFileFilter());
            ODXChargerView.this.fcTemplate.addChoosableFileFilter(ODXChargerView.this.util.getPDXFileFilter());
            ODXChargerView.this.fcTemplate.addChoosableFileFilter(ODXChargerView.this.util.getZIPFileFilter());

            if (ODXChargerView.this.currentTemplate != null) {
                ODXChargerView.this.fcTemplate.setCurrentDirectory(ODXChargerView.this.currentTemplate);
            }

            final int returnVal = ODXChargerView.this.fcTemplate.showOpenDialog(ODXChargerView.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                templatefile = ODXChargerView.this.fcTemplate.getSelectedFile();
                if (!templatefile.exists()) {
                    try {
                        throw new EsysAppException("G169", new Object[] { templatefile.getAbsolutePath() });
                    } catch (EsysAppException ex) {
                        DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
                        beforeDoActionPerformed();
                        return;
                    }
                }
                // Remembered before the checks, so a restarted prompt opens in the chosen
                // template's folder.
                ODXChargerView.this.currentTemplate = templatefile.getParentFile();
                String msg;
                try {
                    msg = checkUpdate();
                    if (!DialogUtil.askForConfirmation(ODXChargerView.this.frame, null, msg)) {
                        throw new UserCanceledException();
                    }
                } catch (InvalidFileNameException e) {
                    DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(e));
                    beforeDoActionPerformed();
                }
            } else {
                throw new UserCanceledException();
            }
        }

        /**
         * Returns null when the controller accepts the template without a question; a
         * question-type EsysAppException becomes its message with the G003 text appended, and any
         * other exception propagates.
         */
        private String checkUpdate() throws EsysException {
            String msg = null;
            try {
                ODXChargerView.this.controller.checkUpdate(templatefile);
            } catch (EsysAppException ex) {
                if (ex.isMessageTypeQuestion()) {
                    msg = ex.getLocalizedGuiMessage() + getString("G003", null, 2);
                } else {
                    throw ex;
                }
            }
            return msg;
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            List<?> warnings = ODXChargerView.this.controller.update(templatefile, monitor);
            if (warnings.size() > 0) {
                StringBuffer buff = new StringBuffer();
                for (int i = 0; i < warnings.size(); i++) {
                    buff.append("\n");
                    buff.append(warnings.get(i).toString());
                }
                buff.append("\n");
                throw new EsysAppException("G147", new Object[] { buff.toString() });
            }
        }
    }

    private class ActionSave extends AbstractGuiAction {
        public ActionSave() {
            super();
            this.putValue(Action.SHORT_DESCRIPTION, getString("TalView.menuItemSave"));
            this.putValue(Action.NAME, getString("TalView.menuItemSave"));
            this.putValue(Action.SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/save16.gif")));
            this.putValue("LargeIcon", new ImageIcon(this.getClass().getResource("/com/esg/icons/save.gif")));
            // Ctrl+S with the last argument true fires on key release.
            this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, true));
        }

        /**
         * An invalid file name is rethrown before the general catch so it is not offered as a
         * confirmable question; other name complaints let the user answer, and only Yes saves.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            int result = JOptionPane.YES_OPTION;
            try {
                ODXChargerView.this.controller.checkPdxName();
            } catch (InvalidFileNameException ex) {
                throw ex;
            } catch (EsysAppException ex) {
                result = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
            }
            if (result == JOptionPane.YES_OPTION) {
                ODXChargerView.this.controller.save();
            }
        }
    }

    private class ActionSaveAs extends AbstractGuiAction {
        public ActionSaveAs() {
            super();
            this.putValue(Action.SHORT_DESCRIPTION, getString("ODXChargerView.menuItemSaveAs"));
            this.putValue(Action.NAME, getString("ODXChargerView.menuItemSaveAs"));
            this.putValue(Action.SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/save16.gif")));
            this.putValue("LargeIcon", new ImageIcon(this.getClass().getResource("/com/esg/icons/save.gif")));
        }

        /**
         * Reuses the container chooser in save mode, embedded in DialogSaveAs with the
         * controller's current container type preselected. checkForError runs first, so the dialog
         * does not open when that call throws.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {

            ODXChargerView.this.controller.checkForError();
            // Create a file chooser
            if (ODXChargerView.this.fcContainer == null) {
                ODXChargerView.this.fcContainer = new JFileChooser();
            }
            ODXChargerView.this.fcContainer.setDialogType(JFileChooser.SAVE_DIALOG);
            ODXChargerView.this.fcContainer.setFileFilter(ODXChargerView.this.util.getPDXZIPFileFilter());
            ODXChargerView.this.fcContainer.addChoosableFileFilter(ODXChargerView.this.util.getPDXFileFilter());
            ODXChargerView.this.fcContainer.addChoosableFileFilter(ODXChargerView.this.util.getZIPFileFilter());
            if (ODXChargerView.this.currentDirectory != null) {
                ODXChargerView.this.fcContainer.setCurrentDirectory(ODXChargerView.this.currentDirectory);
            }
            DialogSaveAs saveAs = new DialogSaveAs();
            saveAs.addFc(ODXChargerView.this.fcContainer);
            saveAs.setSelection(ODXChargerView.this.controller.getContainerSaveAsType());
            saveAs.setVisible(true);
            final int returnVal = saveAs.getResult();
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // The extension matches the filter active when the dialog closed, and the name
                // check uses both the final file name and the type chosen in the combo box.
                final File file = addFileExtension(ODXChargerView.this.fcContainer.getSelectedFile(),
                        ODXChargerView.this.fcContainer.getFileFilter());

                int result = JOptionPane.YES_OPTION;
                PDXContainerType type = saveAs.getSelection();
                try {
                    ODXChargerView.this.controller.checkPdxName(file.getName(), type);
                } catch (InvalidFileNameException ex) {
                    throw ex;
                } catch (EsysAppException ex) {
                    result = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
                }
                // name not confirmed: show the save dialog again
                if (result != JOptionPane.YES_OPTION) {
                    doActionPerformed(event, monitor);
                    return;
                }
                if (file.exists()) {
                    result = JOptionPane.showConfirmDialog(ODXChargerView.this.frame, getString("SVTView.8"),
                            getString("gui.ALERT"), JOptionPane.YES_NO_CANCEL_OPTION);
                }
                if (result == JOptionPane.YES_OPTION) {
                    ODXChargerView.this.controller.saveAs(file, type);
                }
            }
        }

        /**
         * Appends the extension that fits the active filter. For example, with the combined filter
         * "out" becomes "out.pdx" and "out.zip" stays as it is, while the ZIP filter turns "a.pdx"
         * into "a.pdx.zip". The endsWith checks are case-sensitive, so "A.PDX" under the PDX
         * filter also gets ".pdx" added.
         */
        private File addFileExtension(final File sfile, final FileFilter filter) {
            final File file;
            if ((filter instanceof EsysUtil.ZIPFileFilter) && !sfile.getName().endsWith(".zip")) {
                file = new File(sfile.getAbsolutePath() + ".zip");
            }
            else if ((filter instanceof EsysUtil.PDXFileFilter) && !sfile.getName().endsWith(".pdx")) {
                file = new File(sfile.getAbsolutePath() + ".pdx");
            }
            else if ((filter instanceof EsysUtil.PDXZIPFileFilter) && !sfile.getName().endsWith(".pdx")
                    && !sfile.getName().endsWith(".zip")) {
                file = new File(sfile.getAbsolutePath() + ".pdx");
            }
            else {
                file = sfile;
            }

            return file;
        }
    }

    /**
     * Schliesse das PDXContainer
     */
    private class ActionClose extends AbstractGuiAction {
        public ActionClose() {
            super();
            this.putValue(Action.SHORT_DESCRIPTION, getString("gui.CLOSE"));
            this.putValue(Action.NAME, getString("gui.CLOSE"));
            this.putValue(Action.SMALL_ICON, null);
            this.putValue("LargeIcon", GuiUtils
                    .createIcon("/com/esg/icons/close.gif"));
        }

        /**
         * Asks about unsaved changes before closing; a cancel there throws UserCanceledException,
         * so close() is not reached.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            ODXChargerView.this.checkForSavePdxContainer();
            ODXChargerView.this.controller.close();
        }
    }

    /**
     * Action Editieren an die Aktionbaum
     */
    private class ActionStartEditing extends AbstractGuiAction {
        public ActionStartEditing() {
            super();
            this.putValue(Action.NAME, getString("gui.EDIT"));
            this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            ODXChargerView.this.controller.startEditing();
        }
    }

    /**
     * Generiere TAL-XML
     */
    private class ActionGenerateTal extends AbstractGuiProgressAction {
        private EsysException warnings;

        public ActionGenerateTal() {
            super();
            this.putValue(Action.NAME, getString("ODXChargerView.generateTal.name"));
            this.putValue(Action.SHORT_DESCRIPTION, getString("ODXChargerView.generateTal.description"));
        }

        /**
         * Shows the G127 warning unless the property "message.hide.G127" is true, then stores the
         * warnings the controller returns for the popup node.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            final String property = "message.hide.G127";
            if (!PropertyManager.getPropertyAsBoolean(property)) {
                DialogUtil.showWarning("G127", null, getString("Dialog.title.warning"), frame, property);
            }
            warnings = ODXChargerView.this.controller.generateTal(popupNode);
        }

        /**
         * Warnings are shown after the progress part ends; a null result means nothing is
         * displayed.
         */
        protected void afterDoActionPerformed(IProgressMonitor monitor) throws EsysException {
            super.afterDoActionPerformed(monitor);
            if (warnings != null) {
                // display warnings as dialog
                DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(warnings));
            }
        }
    }

    /**
     * Generiere SVT-XML
     */
    private class ActionGenerateSvt extends AbstractGuiProgressAction {
        public ActionGenerateSvt() {
            super();
            this.putValue(Action.NAME, getString("ODXChargerView.generateSvt.name"));
            this.putValue(Action.SHORT_DESCRIPTION, getString("ODXChargerView.generateSvt.description"));
        }

        /**
         * The map returned by the controller is passed as-is to the SVT editor module it opens.
         */
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Open SVTEditor with the generated SVT
            Map<?, ?> params = ODXChargerView.this.controller.generateSvt(ODXChargerView.this.popupNode, null);
            EsysController.openModule(EsysConstants.ModuleId.SVTEDITORVIEW.getKey(), null, params);
        }
    }

    /**
     * Pruefe pdx-Template
     */
    private class ActionCheck extends AbstractGuiProgressAction {
        public ActionCheck() {
            super();
            this.putValue(Action.NAME, getString("ODXChargerView.check.name"));
            this.putValue(Action.SHORT_DESCRIPTION, getString("ODXChargerView.check.description"));
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            ODXChargerView.this.controller.checkPdx();
        }
    }

    /**
     * Auswahl der BRV
     */
    private class ActionSelectBrv extends AbstractGuiAction {
        public ActionSelectBrv() {
            super();
            this.putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
            this.putValue(Action.NAME, getString("gui.EDIT"));
            this.putValue(Action.SHORT_DESCRIPTION, getString("ODXChargerView.selectbrv.description"));
        }

        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            ODXChargerView.this.controller.selectBrv();
        }
    }

    /**
     * Returns the tree built in initialize(); before that it is null.
     */
    public final ValidatingTree getTree() {
        return this.jTreeContainer;
    }

    /**
     * A null file clears the field instead of showing a path.
     */
    public final void setFileTextField(final File file) {
        String name;
        if (file == null) {
            name = "";
        } else {
            name = file.getAbsolutePath();
        }
        this.fileNamePanel.getFileNameTextfield().setText(name);
    }

    /**
     * This and the following getters create their action on first call; the constructor calls them
     * all, so they return one stable instance per view afterwards.
     */
    public final Action getActionClose() {
        if (this.actionClose == null) {
            this.actionClose = new ActionClose();
        }
        return this.actionClose;
    }

    public final Action getActionLoadPDXContainer() {
        if (this.actionLoadPDXContainer == null) {
            this.actionLoadPDXContainer = new ActionLoadPDXContainer();
        }
        return this.actionLoadPDXContainer;
    }

    /**
     * Returns the static instance set by the most recently initialized view, not one owned by this
     * view.
     */
    public final Action getActionLoadRecentPDXContainer() {
        return actionLoadRecentPDXContainer;
    }

    public final Action getActionSave() {
        if (this.actionSave == null) {
            this.actionSave = new ActionSave();
        }
        return this.actionSave;
    }

    public final Action getActionSaveAs() {
        if (this.actionSaveAs == null) {
            this.actionSaveAs = new ActionSaveAs();
        }
        return this.actionSaveAs;
    }

    public final Action getActionUpdate() {
        if (this.actionUpdate == null) {
            this.actionUpdate = new ActionUpdate();
        }
        return this.actionUpdate;
    }

    public final Action getActionImport() {
        if (this.actionImport == null) {
            this.actionImport = new ActionImportPDX();
        }
        return this.actionImport;
    }

    public final Action getActionDummy() {
        return this.actionDummy;
    }

    public final Action getActionCheck() {
        if (this.actionCheck == null) {
            this.actionCheck = new ActionCheck();
        }
        return this.actionCheck;
    }

    public final Action getActionSelectBRV() {
        if (this.actionSelectBrv == null) {
            this.actionSelectBrv = new ActionSelectBrv();
        }
        return this.actionSelectBrv;
    }

    public final void setTemplateName(final String templateName) {
        this.getJLabelTemplateName().setText(templateName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    @Override
    public void valueChanged(final TreeSelectionEvent event) {
        TreePath[] paths = getTree().getSelectionPaths();
        if (paths != null) {
            // keep only the deepest selected paths
            int max = 0;
            for (int i = 0; i < paths.length; i++) {
                int curr = paths[i].getPathCount();
                if (curr > max) {
                    max = curr;
                }
            }
            List<TreePath> selected = new ArrayList<TreePath>();
            for (int i = 0; i < paths.length; i++) {
                if (paths[i].getPathCount() == max) {
                    selected.add(paths[i]);
                }
            }
            paths = selected.toArray(new TreePath[selected.size()]);
            getTree().setSelectionPaths(paths);
        }
        // The controller is told about the first remaining path only, even when several nodes stay
        // selected.
        if (paths != null) {
            ValidatingTreeNode[] node = new ValidatingTreeNode[paths.length];
            for (int i = 0; i < paths.length; i++) {
                node[i] = (ValidatingTreeNode) paths[i].getLastPathComponent();
            }
            controller.selectionChanged(node[0]);
        }
        else {
            ValidatingTreeNode[] node = new ValidatingTreeNode[0];
        }
    }

    /**
     * Modal save-as dialog that embeds the shared container chooser and adds a combo box for the
     * container type under it.
     */
    private class DialogSaveAs extends DialogEscape {
        private JPanel all;
        private JComboBox<PDXContainerType> choose;

        public DialogSaveAs() {
            super(ODXChargerView.this.frame, true);
            setTitle(getString("SVTView.menuItemSaveAs"));
            setLayout(new BorderLayout());
            all = new JPanel(new BorderLayout());
            final JPanel toolbar = new JPanel(new GridBagLayout());
            final JLabel label = new JLabel(getString("ODXChargerView.pdxtype.name"));
            int leftSpace;
            try {
                // The left inset comes from the resource bundle; a value that is not an integer
                // falls back to 25.
                leftSpace = Integer.parseInt(getString("ODXChargerView.pdxtype.spaceleft"));
            } catch (NumberFormatException ex) {
                leftSpace = 25;
            }
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 105, 0, 0);
            toolbar.add(label, gbc);
            choose = new JComboBox<PDXContainerType>(PDXContainerType.values());
            choose.setRenderer(new PDXContainerTypeRenderer());
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.insets = new Insets(0, leftSpace, 5, 136);
            toolbar.add(choose, gbc);
            all.add(toolbar, BorderLayout.SOUTH);
            add(all, BorderLayout.CENTER);
            setSize(600, 400);
        }

        /**
         * The chooser is reused across dialogs, so the listener left by the previous dialog is
         * removed first; otherwise an approve would also try to close an older, disposed dialog.
         * Approve stores APPROVE_OPTION, cancel stores CANCEL_OPTION, and both close this dialog.
         */
        void addFc(final JFileChooser fileChooser) {
            all.add(fileChooser, BorderLayout.CENTER);
            if (ODXChargerView.this.fcContainerListener != null) {
                fileChooser.removeActionListener(ODXChargerView.this.fcContainerListener);
            }
            ODXChargerView.this.fcContainerListener = new ActionListener() {
                public void actionPerformed(final ActionEvent action) {
                    String command = action.getActionCommand();
                    if (JFileChooser.APPROVE_SELECTION.equals(command)) {
                        setResult(JFileChooser.APPROVE_OPTION);
                        close();
                    }
                    else if (JFileChooser.CANCEL_SELECTION.equals(command)) {
                        setResult(JOptionPane.CANCEL_OPTION);
                        close();
                    }
                }
            };
            fileChooser.addActionListener(ODXChargerView.this.fcContainerListener);
        }

        /**
         * Read after the dialog has closed to get the type the user picked for saving.
         */
        PDXContainerType getSelection() {
            return (PDXContainerType) choose.getSelectedItem();
        }

        void setSelection(final PDXContainerType type) {
            choose.setSelectedItem(type);
        }

        /**
         * Set dialog invisible and dispose it.
         */
        private void close() {
            setVisible(false);
            dispose();
        }

        /**
         * Shows the container type as localized text.
         */
        private class PDXContainerTypeRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {
            /**
             * Replaces each enum constant with its localized label; a type other than the three
             * listed throws IllegalArgumentException.
             */
            public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
                    final boolean isSelected, final boolean cellHasFocus) {
                JLabel result = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                PDXContainerType type = (PDXContainerType) value;
                switch (type) {
                case Template:
                    result.setText(getString("ODXChargerView.pdxtype.renderer.template"));
                    break;
                case Component:
                    result.setText(getString("ODXChargerView.pdxtype.renderer.component"));
                    break;
                case ILevel:
                    result.setText(getString("ODXChargerView.pdxtype.renderer.ilevel"));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown container type \"" + type + "\".");
                }
                return result;
            }
        }
    }

    /**
     * A null or empty list clears the field. Otherwise the entries are joined with ", " and the
     * trailing separator is cut; for ["A", "B"] the builder holds "A, B, " and setLength leaves
     * "A, B". textBRV exists only once the BRV panel has been built during initialize().
     */
    public final void setBrv(final List<String> validBrvs) {
        if (validBrvs == null || validBrvs.size() == 0) {
            this.textBRV.setText("");
        }
        else {
            final StringBuilder sb = new StringBuilder();
            for (String s : validBrvs) {
                sb.append(s).append(", ");
            }
            sb.setLength(sb.length() - 2);
            this.textBRV.setText(sb.toString());
        }
    }
}
