/*
 * Shows a PDX container as an editable tree with a form above it, and turns toolbar, menu, button
 * and popup actions into calls on ODXController, which does the model work. The view itself
 * gathers input through file choosers and dialogs and reports problems by throwing EsysExceptions
 * from the action handlers. State shared by the actions: popupNode, the node under the last popup
 * click, which most tree actions work on; and one last-used directory per file kind, which later
 * choosers open in. Tree selection is narrowed to the deepest selected nodes and reported to the
 * controller. The constructor must create the actions and fileNamePanel before initialize(),
 * because building the panels reads those fields directly.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.pdx.BasevariantWarningException;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXContainer;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.PDXUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.InputDialog;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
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

public class ODXChargerView extends AbstractView implements TreeSelectionListener {

    /**
     * Root of every default chooser directory below, read once from the "Path.Home" property when
     * the view is built.
     */
    private final File dataDir = new File(PropertyManager.getProperty("Path.Home"));
    private final EsysUtil util;

    /**
     * Last-used directories, one per file kind. An add action overwrites its field with the
     * chooser's directory after the user approves, so the next chooser of that kind opens there.
     */
    private File currentDirectory = new File(dataDir, "ODX");
    private File currentSWE = new File(dataDir, "SWE");
    /**
     * Starts in the same folder as SWE files but is tracked on its own by the GWTB add action.
     */
    private File currentGWTB = new File(dataDir, "SWE");
    private File currentCAF = new File(dataDir, "CAF");
    /**
     * Final and never reassigned, so the SVT chooser always opens in this folder.
     */
    private final File currentSVT = new File(dataDir, "SVT");
    private File currentXML = new File(dataDir, "Etc");
    private File currentDOC = new File(dataDir, "Etc");
    /**
     * Begins at the container folder's path but is a separate object; only the update action moves
     * it, to the chosen template's parent.
     */
    private File currentTemplate = new File(currentDirectory.getAbsolutePath());
    /**
     * Parent for dialogs and choosers. It is assigned at the end of the constructor, after
     * initialize() has already built the panels.
     */
    private java.awt.Frame frame = null;

    /**
     * Node on which the last popup menu was opened. Popup actions read it when they run, and
     * ActionAddSWE reassigns it while it moves the selection.
     */
    private DefaultMutableTreeNode popupNode = null;

    private JPanel jPanel = null;

    /**
     * Created lazily by getJPanelBrv(); also holds the BRV text field that setBrv() writes into.
     */
    private AbstractView jPanelBrv;

    private JScrollPane jScrollPane = null;

    private ValidatingTree jTreeContainer = null;

    private JButton jButtonImport = null;

    private JTextField jTextFieldTemplateName = null;

    private JButton jButtonUpdate = null;

    /**
     * Receives every model operation; the view keeps no model state of its own apart from
     * popupNode and the directories.
     */
    private final ODXController controller;

    private Action actionLoadPDXContainer;

    private Action actionLoadRecentPDXContainer;

    private Action actionSave;

    private Action actionSaveAs;

    private Action actionClose;

    private Action actionUpdate;

    private Action actionImport;

    /**
     * A no-op action created once, exposed through getActionDummy().
     */
    private final Action actionDummy;

    /**
     * One instance shared by every popup menu, so enabling it for one popup changes the state that
     * any earlier menu item shows too.
     */
    private final Action actionGenerateSvt;

    private Action actionCheck;
    private Action actionSelectBrv;
    private JButton jButtonCheck;
    private JTextField textBRV;
    private AbstractFileNamePanel fileNamePanel = null;

    /**
     * The order matters. The actions are created first because the Import, Update and Check
     * buttons read actionImport, actionUpdate and actionCheck directly while initialize() runs.
     * fileNamePanel must exist before initialize() because getJPanel() adds its text field and
     * open button. The selection listener can be attached only after initialize() has created the
     * tree.
     */
    public ODXChargerView(java.awt.Frame frame, ODXController controller) {
        super(frame);
        actionClose = getActionClose();
        actionLoadPDXContainer = getActionLoadPDXContainer();
        actionSave = getActionSave();
        actionSaveAs = getActionSaveAs();
        actionUpdate = getActionUpdate();
        actionImport = getActionImport();
        actionDummy = new ActionDummy();
        actionGenerateSvt = new ActionGenerateSvt();
        actionCheck = getActionCheck();
        actionSelectBrv = getActionSelectBRV();
        actionLoadRecentPDXContainer = getActionLoadRecentPDXContainer();
        // Map.of rejects duplicate keys, so each registered action must be its own class. The
        // string keys are passed through unchanged.
        ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(Map.of(
            actionClose.getClass(), "B21",
            actionLoadPDXContainer.getClass(), "B19",
            actionSave.getClass(), "B20"
        ));
        // Same registration for menu bar index 0, covering the open, recent, save, save-as and
        // close actions.
        ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(
            actionLoadPDXContainer.getClass(), "M20",
            actionLoadRecentPDXContainer.getClass(), "M21",
            actionSave.getClass(), "M22",
            actionSaveAs.getClass(), "M23",
            actionClose.getClass(), "M24"
        ));
        // getActionLoadPDXContainer() returns the instance already created above, so the open
        // button and the toolbar share one action.
        fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(getActionLoadPDXContainer());
        // Initialisiere View
        initialize();
        // Zuweisen des TreeSelectionListeners
        getTree().getSelectionModel().addTreeSelectionListener(this);
        this.frame = frame;

        this.controller = controller;
        this.util = EsysUtil.getEsysUtil();
    }

    /**
     * Keeps only the deepest selected nodes and tells the controller about the first one. For
     * example, paths of depths 2, 4 and 4 leave only the two depth-4 paths selected. Calling
     * setSelectionPaths from inside the listener can re-enter this method; the nested call sees
     * only paths of equal depth and keeps all of them.
     */
    @Override
    public void valueChanged(TreeSelectionEvent event) {
        // Finde den tiefsten Knoten,
        // der markiert wurde:
        TreePath[] paths = getTree().getSelectionPaths();
        // getSelectionPaths() returns null when nothing is selected, so both steps are skipped.
        if (paths != null) {
            // 1. Tiefe jedes Knotens bestimmen
            int max = 0;
            int curr;
            // First pass: the greatest path length, which counts the root as 1.
            for (TreePath path : paths) {
                curr = path.getPathCount();
                if (curr > max)
                    max = curr;
            }
            // 2. Alle Knoten raussuchen, die
            // mit der Maximal-Tiefe vorhanden sind
            List<TreePath> p = new ArrayList<>();
            // Second pass: collect only the paths of that greatest length, in their original
            // order.
            for (TreePath path : paths) {
                if (path.getPathCount() == max)
                    p.add(path);
            }
            // 3. Tiefste Knoten markieren,
            // alle anderen demarkieren.
            paths = p.toArray(new TreePath[p.size()]);
            // Narrows the tree's selection to the collected paths; this fires selection events of
            // its own.
            getTree().setSelectionPaths(paths);
        }
        // Bestimme die aktuelle Selektion
        // im ODXChargerTree.
        ValidatingTreeNode[] node;
        // Works on the trimmed paths. The controller is told about the last node of the first of
        // those paths. An empty selection leaves the controller unnotified.
        if (paths != null) {
            // Each remaining path's last component must be a ValidatingTreeNode, or the cast
            // fails.
            node = new ValidatingTreeNode[paths.length];
            for (int i = 0; i < paths.length; i++)
                node[i] = (ValidatingTreeNode) paths[i].getLastPathComponent();
            // Only the first of the trimmed paths reaches the controller; any other equally deep
            // nodes stay selected in the tree alone.
            controller.selectionChanged(node[0]);
        } else {
            node = new ValidatingTreeNode[0];
        }
    }

    /**
     * Asks for a project name in a modal InputDialog prefilled with fileName. A result of 0
     * returns the entered text; any other result throws UserCanceledException, so callers need no
     * result check and simply stop.
     */
    public static String enterProjectName(java.awt.Frame frame, String fileName) throws EsysException {
        // The format gets an uppercase-letters, digits and underscore pattern, a single-character
        // class that also allows lowercase, and the bounds 1 and 250. How InputDialog applies them
        // lies with RegexFormat.
        RegexFormat format = new RegexFormat("[A-Z_0-9]+", "[a-zA-Z_0-9]", 1, 250);
        InputDialog dia = new InputDialog(
            frame,
            Messages.getString("ODXChargerView.dialog.chooseProject.title"), //$NON-NLS-1$
            Messages.getString("ODXChargerView.dialog.chooseProject.label"), //$NON-NLS-1$
            fileName,
            format
        );
        dia.setVisible(true);
        // The dialog is modal, so setVisible(true) returns only after the user has closed it, and
        // the result is final by now.
        if (dia.getResult() == 0) {
            return new String(dia.getInput());
        } else {
            throw new UserCanceledException();
        }
    }

    protected final ValidatingTree getTree() {
        return jTreeContainer;
    }

    /**
     * A null file clears the container field; otherwise the absolute path is shown.
     */
    protected final void setFileTextField(File file) {
        String name;
        if (file == null)
            name = "";
        else
            name = file.getAbsolutePath();
        fileNamePanel.getFileNameTextfield().setText(name);
    }

    /**
     * Like the getters below, this creates the action on its first call and then returns the
     * cached instance, so toolbar, menu and buttons share one object and one enabled state.
     */
    protected final Action getActionClose() {
        if (actionClose == null) {
            actionClose = new ActionClose();
        }
        return actionClose;
    }

    protected final Action getActionLoadPDXContainer() {
        if (actionLoadPDXContainer == null) {
            actionLoadPDXContainer = new ActionLoadPDXContainer();
        }
        return actionLoadPDXContainer;
    }

    protected final Action getActionLoadRecentPDXContainer() {
        if (actionLoadRecentPDXContainer == null) {
            actionLoadRecentPDXContainer = new ActionLoadRecentPDXContainer();
        }
        return actionLoadRecentPDXContainer;
    }

    protected final Action getActionSave() {
        if (actionSave == null) {
            actionSave = new ActionSave();
        }
        return actionSave;
    }

    protected final Action getActionSaveAs() {
        if (actionSaveAs == null) {
            actionSaveAs = new ActionSaveAs();
        }
        return actionSaveAs;
    }

    protected final Action getActionUpdate() {
        if (actionUpdate == null) {
            actionUpdate = new ActionUpdate();
        }
        return actionUpdate;
    }

    protected final Action getActionImport() {
        if (actionImport == null) {
            actionImport = new ActionImportPDX();
        }
        return actionImport;
    }

    /**
     * No lazy branch: the field is final and set in the constructor.
     */
    protected final Action getActionDummy() {
        return actionDummy;
    }

    protected final Action getActionCheck() {
        if (actionCheck == null) {
            actionCheck = new ActionCheck();
        }
        return actionCheck;
    }

    protected final Action getActionSelectBRV() {
        if (actionSelectBrv == null) {
            actionSelectBrv = new ActionSelectBrv();
        }
        return actionSelectBrv;
    }

    protected final void setTemplateName(String templateName) {
        getJTextFieldTemplateName().setText(templateName);
    }

    /**
     * Shows the BRVs as a comma-separated line. Each entry is followed by ", " and the last two
     * characters are then cut, so ["A", "B"] becomes "A, B, " and then "A, B". A null or empty
     * list clears the field. textBRV exists only once BRVPanel has been built during initialize().
     */
    protected final void setBrv(List<String> validBrvs) {
        if (validBrvs == null || validBrvs.size() == 0) {
            textBRV.setText("");
        } else {
            // Built only for a non-empty list, so cutting two characters always removes exactly
            // the last separator.
            var sb = new StringBuilder();
            for (String s : validBrvs) {
                sb.append(s).append(", ");
            }
            // Removes the trailing ", " left by the loop.
            sb.setLength(sb.length() - 2);
            textBRV.setText(sb.toString());
        }
    }

    // -----------------------------------------------------------------------
    // Initialisieren der Oberfläche.
    // Diese Methode wird ausschliesslich vom Konstruktor
    // aufgerufen!!!
    // -----------------------------------------------------------------------
    private void initialize() {
        // The form sits at the top and the tree fills the remaining space; BorderLayout gives
        // CENTER whatever NORTH does not use.
        setLayout(new BorderLayout());
        add(getJPanel(), BorderLayout.NORTH);
        add(getJScrollPane(), BorderLayout.CENTER);
    }

    /**
     * Built once, on the first call from getJPanel().
     */
    private AbstractView getJPanelBrv() {
        if (jPanelBrv == null) {
            jPanelBrv = new BRVPanel();
        }
        return jPanelBrv;
    }

    private JPanel getJPanel() {
        // Eigentlich ist die Initialisierung ziemlich einfach,
        // nur der überaus komplexe GridBagLayout-Manager macht
        // die Sache etwas undurchschaubar.

        if (jPanel == null) {
            // Grid: row 0 holds label, container field and open button; row 1 holds label,
            // template field and delete button; row 3 holds the button bar. No component uses row
            // 2.
            jPanel = new JPanel(new GridBagLayout());
            // GridBagConstraint aufsetzen
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0.0;
            // Dieses Label befindet sich links.
            gbc.anchor = GridBagConstraints.WEST;
            // Labels get 10 pixels on the left and 20 before the field column; every label row
            // repeats these insets.
            gbc.insets = new Insets(2, 10, 2, 20);

            // Label für 'Name des Open-Dialogs' erstellen
            JLabel jLabelContainer = new JLabel();
            jLabelContainer.setText("PDX-Container:");
            jPanel.add(jLabelContainer, gbc);

            // Textfeld fuer den Containernamen
            gbc = new GridBagConstraints();

            // weightx 1.0 together with HORIZONTAL fill makes column 1 take all extra width as the
            // window grows.
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            // Verbreitere dieses Feld
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 0, 2, 0);
            // fileNamePanel was created in the constructor before initialize(); the field and the
            // open button share its open action.
            jPanel.add(fileNamePanel.getFileNameTextfield(), gbc);

            // Column 2 gets no weight, so the open button keeps its preferred size.
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.insets = new Insets(2, 5, 2, 5);
            jPanel.add(fileNamePanel.getJButtonOpen(), gbc);
            // Label für 'Name der Template-Datei'
            gbc = new GridBagConstraints();
            // Row 1 label, with the same constraints as the row 0 label.
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            // Dieses Label befindet sich links.
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 10, 2, 20);

            JLabel jLabelTemplate = new JLabel();
            jLabelTemplate.setText("PDX-Template:");
            jPanel.add(jLabelTemplate, gbc);

            // weightx 0 and fill NONE keep the template field at the fixed size set below.
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            // Fixierung der Größe
            getJTextFieldTemplateName().setMinimumSize(new Dimension(250, 21));
            getJTextFieldTemplateName().setPreferredSize(new Dimension(250, 21));
            gbc.insets = new Insets(2, 0, 2, 0);
            jPanel.add(getJTextFieldTemplateName(), gbc);

            // The same constraints object is reused; GridBagLayout copies constraints when a
            // component is added, so changing only the anchor now places the delete button at the
            // east end of the same cell as the template field.
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.anchor = GridBagConstraints.EAST;
            // The delete button is built here only once, because jPanel is cached and this branch
            // runs a single time.
            jPanel.add(getJButtonDeletePDXFromPSdZ(), gbc);

            // Button-Leiste mit BRV-Anzeige
            gbc = new GridBagConstraints();
            // Button bar row: spans column 1 and stretches horizontally like the container field.
            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 0, 2, 0);
            // ButtonPanel's constructor calls the Import, Update and Check button getters, which
            // need the actions made in the constructor.
            final ButtonPanel c = new ButtonPanel();

            // The BRV panel is placed through addRight, and the returned component, not the
            // ButtonPanel itself, is what goes into the grid.
            final Component cr = c.addRight(getJPanelBrv(), -1.0, true);
            jPanel.add(cr, gbc);
        }
        return jPanel;
    }

    /**
     * Wraps the tree in a scroll pane with a 5-pixel border in the window background color around
     * the viewport.
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTreeContainer());
            // The border uses SystemColor.window, so it follows the system window color rather
            // than a fixed one.
            jScrollPane.setViewportBorder(BorderFactory.createLineBorder(SystemColor.window, 5));
        }
        return jScrollPane;
    }

    /**
     * Built once. getTree() returns the field directly, so it is usable only after initialize()
     * has run this.
     */
    private JTree getJTreeContainer() {
        if (jTreeContainer == null) {
            jTreeContainer = new ValidatingTree();
            // A model with a null root shows an empty tree until a model with content is set.
            jTreeContainer.setModel(new DefaultTreeModel(null));
            // Editing is allowed in principle; the popup's edit items start it, with each item
            // enabled from the node's isEditable().
            jTreeContainer.setEditable(true);
            jTreeContainer.setCellRenderer(new ODXChargerTreeCellRenderer());
            // Right-click handling and the multi-selection rules live in PopupTrigger.
            jTreeContainer.addMouseListener(new PopupTrigger());
        }
        return jTreeContainer;
    }

    // Button für PDX-Import
    private JButton getJButtonImport() {
        // Takes actionImport straight from the field, so that action must already exist when the
        // button bar is built.
        if (jButtonImport == null) {
            jButtonImport = new JButton();
            Action importAction = actionImport;
            jButtonImport.setAction(importAction);
            // setText after setAction overrides the name the action would supply.
            jButtonImport.setText("Import into PSdZ");
            jButtonImport.setPreferredSize(new Dimension(128, 21));
            // Starts disabled. Because setAction links the button to the action, a later
            // setEnabled on the action turns the button on.
            jButtonImport.setEnabled(false);
        }
        return jButtonImport;
    }

    /**
     * Read-only; its text is set only through setTemplateName().
     */
    private JTextField getJTextFieldTemplateName() {
        if (jTextFieldTemplateName == null) {
            jTextFieldTemplateName = new JTextField();
            jTextFieldTemplateName.setEditable(false);
            jTextFieldTemplateName.setText("");
        }
        return jTextFieldTemplateName;
    }

    /**
     * Each call makes a fresh anonymous action that opens the controller's delete dialog, passing
     * on the event and the progress monitor.
     */
    private JButton getJButtonDeletePDXFromPSdZ() {
        Action actionDeletePDX = new AbstractGuiAction() {
            @Override
            protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
                controller.openDeletePdxDialog(event, monitor);
            }
        };
        // Unlike Import and Update, this button starts enabled.
        JButton jButtonDeletePdxFromPSdZ = new JButton(actionDeletePDX);
        jButtonDeletePdxFromPSdZ.setText(Messages.getString("ODXChargerView.jButtonDeletePDX")); //$NON-NLS-1$
        jButtonDeletePdxFromPSdZ.setPreferredSize(new Dimension(130, 21));
        jButtonDeletePdxFromPSdZ.setEnabled(true);
        return jButtonDeletePdxFromPSdZ;
    }

    /**
     * Builds a new popup for popupNode on every trigger. Items are added in order: an edit or
     * save-as entry by type, then a "new" entry, then delete, then TAL and SVT generation after a
     * separator. For a type 1 node whose variant has no blup entry this gives edit, delete,
     * separator, TAL, SVT.
     */
    private JPopupMenu createPopup() {
        JPopupMenu mpopup = new JPopupMenu();

        // Typ des ausgewaehlten Knotens bestimmen
        int nodeType = ((ODXChargerTreeNode) popupNode).getType();

        // Type codes are compared as literal numbers. Only 1, 2 and 23 get a first item; every
        // other type starts with the "new" entry.
        switch (nodeType) {
        case 1: {
            mpopup.add(createPopupEditSG());
            break;
        }
        case 2: {
            mpopup.add(createPopupEditBasis());
            break;
        }
        case 23:
            mpopup.add(createPopupSaveAs());
            break;

        default:
            break;
        }

        // May add nothing; see createPopupNew for which types get an add entry.
        createPopupNew(nodeType, mpopup);

        // createPopupDelete returns null for types that cannot be deleted, and then no delete
        // entry is added.
        JMenuItem deleteItem = createPopupDelete(nodeType);
        if (deleteItem != null) {
            mpopup.add(deleteItem);
        }
        // TAL and SVT generation are offered on type 1 nodes and on the root, and stay disabled
        // while the controller reports unsaved changes.
        if (nodeType == 1 || popupNode.isRoot()) {
            boolean enable = !controller.isDirty();
            mpopup.addSeparator();
            mpopup.add(createPopupGenerateTal(enable));
            mpopup.add(createPopupGenerateSvt(enable));
        }
        return mpopup;
    }

    /**
     * Picks at most one add entry. The chain stops at the first match and the root test comes
     * first, so the root always gets the ECU-variant entry whatever its type code.
     */
    private void createPopupNew(int nodeType, JPopupMenu mpopup) {
        // For a node whose user object is not an ECUVariantUserObject, the type 1 test below would
        // fail on the cast, so the type comparison must come first in that condition.
        if (popupNode.isRoot()) {
            mpopup.add(new ActionAddECUVariant());
        } else if (nodeType == 3) {
            mpopup.add(new ActionAddSWE());
        } else if (nodeType == 5) {
            mpopup.add(new ActionAddCaf());
        } else if (nodeType == 26) {
            mpopup.add(new ActionAddGwtb());
        } else if (nodeType == 1 && ((ECUVariantUserObject) popupNode.getUserObject()).getEcuVariant()
                .containsBlupFlup()) {
            // For type 1 the entry is a "New" submenu holding the bootloader-map action, offered
            // only when the variant's containsBlupFlup() is true.
            mpopup.add(createMenuNew(new Action[] { new ActionAddBluMapping() }));
        } else if (nodeType == 7) {
            mpopup.add(new ActionAddSvt());
        } else if (nodeType == 15) {
            mpopup.add(new ActionAddXml());
        } else if (nodeType == 22) {
            mpopup.add(new ActionAddDoc());
        }
    }

    /**
     * Maps a type code to the matching delete item, or null when that type has none.
     */
    private JMenuItem createPopupDelete(int nodeType) {
        JMenuItem deleteItem = null;
        switch (nodeType) {
        case 1:
            deleteItem = createPopupDeleteECUVariant();
            break;
        case 4:
            deleteItem = createPopupDeleteSWE();
            break;
        case 6:
        case 8:
        case 10:
        case 16:
        case 23:
        case 25:
        case 27:
            deleteItem = createPopupDeleteSimpleODXNode();
            break;
        // Types 2, 3, 5, 7, 15, 22 and 26, and any other unlisted code, have no delete entry.
        default:
            break;
        }
        return deleteItem;
    }

    /**
     * Edit entry for type 1 nodes; it differs from the type 2 entry only in its label.
     */
    private JMenuItem createPopupEditSG() {
        JMenuItem item = new JMenuItem();
        return createEditPopupMenu(item, Messages.getString("ODXChargerView.ecu.edit"));
    }

    /**
     * Save-as entry, built only for type 23 nodes; it writes the node out through ActionDocSaveAs.
     */
    private JMenuItem createPopupSaveAs() {
        JMenuItem item = new JMenuItem();
        item.setAction(new ActionDocSaveAs());
        item.setEnabled(true);
        return item;
    }

    private JMenuItem createPopupEditBasis() {
        JMenuItem item = new JMenuItem();
        return createEditPopupMenu(item, Messages.getString("ODXChargerView.basevariant.choose"));
    }

    /**
     * Sets the action first and then the text, so the given label replaces the action's name; a
     * null text keeps the action's own name.
     */
    private JMenuItem createEditPopupMenu(JMenuItem item, String text) {
        item.setAction(new ActionStartEditing());
        if (text != null)
            item.setText(text);
        // The cast requires popupNode to be a ValidatingTreeNode; the item is greyed out when the
        // node cannot be edited.
        item.setEnabled((((ValidatingTreeNode) popupNode).isEditable()));
        return item;
    }

    /**
     * Wraps the given actions in a "New" submenu with the standard new icon, one entry per action
     * in array order.
     */
    private JMenu createMenuNew(Action[] menuAction) {
        JMenu newMenu = new JMenu(Messages.getString("gui.NEW"));
        newMenu.setIcon(GuiUtils.createIcon("/com/esg/icons/new16.gif"));
        for (Action element : menuAction) {
            newMenu.add(element);
        }
        return newMenu;
    }

    /**
     * The action is attached as a plain listener, not with setAction, so the item keeps the label
     * and icon set here.
     */
    private JMenuItem createPopupDeleteSWE() {
        JMenuItem item = new JMenuItem(Messages.getString("gui.ENTF"));
        item.setIcon(new ImageIcon(getClass().getResource("/com/esg/icons/delete16.gif")));
        Action deleteAction = new ActionDeleteSWE();
        // The same pattern is used by the two delete builders below; only the action class
        // differs.
        item.addActionListener(deleteAction);
        return item;
    }

    private JMenuItem createPopupDeleteSimpleODXNode() {
        JMenuItem item = new JMenuItem(Messages.getString("gui.ENTF"));
        item.setIcon(new ImageIcon(getClass().getResource("/com/esg/icons/delete16.gif")));
        Action deleteAction = new ActionDeleteSimpleODXNode();
        item.addActionListener(deleteAction);
        return item;
    }

    /**
     * Variant deletion uses the "gui.DELETE" label, while the other two delete entries use
     * "gui.ENTF".
     */
    private JMenuItem createPopupDeleteECUVariant() {
        // The label comes from the message bundle, so the text shown depends on the active locale.
        JMenuItem item = new JMenuItem(Messages.getString("gui.DELETE"));
        item.setIcon(new ImageIcon(getClass().getResource("/com/esg/icons/delete16.gif")));
        Action deleteAction = new ActionDeleteECUVariant();
        item.addActionListener(deleteAction);
        return item;
    }

    /**
     * A new TAL action per popup, so its warnings field never carries over from one popup to the
     * next.
     */
    private JMenuItem createPopupGenerateTal(boolean enabled) {
        Action generateTalAction = new ActionGenerateTal();
        generateTalAction.setEnabled(enabled);
        return new JMenuItem(generateTalAction);
    }

    /**
     * Reuses the shared SVT action rather than creating one per popup.
     */
    private JMenuItem createPopupGenerateSvt(boolean enabled) {
        JMenuItem item = new JMenuItem(actionGenerateSvt);
        // Setting the state after the item exists still works, because the item follows the
        // action's enabled property.
        actionGenerateSvt.setEnabled(enabled);
        return item;
    }

    /**
     * Linked to actionUpdate and disabled at first; enabling the action later turns the button on.
     */
    private JButton getJButtonUpdate() {
        if (jButtonUpdate == null) {
            jButtonUpdate = new JButton();
            Action updateAction = actionUpdate;
            jButtonUpdate.setAction(updateAction);
            // Enabled is set before the text, but both come after setAction so they override the
            // action's values.
            jButtonUpdate.setEnabled(false);
            jButtonUpdate.setText("Update");
            jButtonUpdate.setPreferredSize(new Dimension(100, 21));
        }
        return jButtonUpdate;
    }

    /**
     * No explicit state here: the button follows actionCheck, which starts enabled unless it
     * disables itself.
     */
    private JButton getJButtonCheck() {
        if (jButtonCheck == null) {
            jButtonCheck = new JButton();
            jButtonCheck.setAction(actionCheck);
            jButtonCheck.setPreferredSize(new Dimension(100, 21));
        }
        return jButtonCheck;
    }

    // Anzeige der gueltigen BRVs mit Bearbeiten-Aktion
    private class BRVPanel extends AbstractView {
        /**
         * Creating textBRV here is what makes setBrv() usable; its overridden setText also copies
         * the text into the tooltip, so a long list can still be read in full. The view toolbar
         * carries the BRV selection action.
         */
        public BRVPanel() {
            super(ODXChargerView.this.frame, Messages.getString("ODXChargerView.BRVPanel.brv.title.text"));
            setLayout(new java.awt.BorderLayout());

            // Anonymous subclass, so every setText call, including the one from setBrv(),
            // refreshes the tooltip.
            textBRV = new JTextField() {
                @Override
                public void setText(String txt) {
                    super.setText(txt);
                    setToolTipText(txt);
                }
            };
            textBRV.setEditable(false);
            add(textBRV, BorderLayout.CENTER);
            // Uses the shared cached action, so the toolbar button and any other use share one
            // enabled state.
            addActionToViewToolbar(getActionSelectBRV());
        }
    }

    /**
     * Lays out the Import, Update and Check buttons in one row, columns 0 to 2, with equal 5-pixel
     * side insets.
     */
    private class ButtonPanel extends AbstractView {
        public ButtonPanel() {
            super(ODXChargerView.this.frame);
            setLayout(new java.awt.BorderLayout());
            // Inner grid panel so the three buttons keep their preferred sizes inside the
            // BorderLayout center.
            JPanel p = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = new Insets(2, 5, 2, 5);
            p.add(getJButtonImport(), gbc);
            // Only gridx changes between the adds; the layout copies the constraints each time.
            gbc.gridx = 1;
            p.add(getJButtonUpdate(), gbc);
            gbc.gridx = 2;
            p.add(getJButtonCheck(), gbc);
            add(p, BorderLayout.CENTER);
            // The fixed size is the panel's starting size; the enclosing layout decides its final
            // bounds.
            setSize(500, 200);
        }
    }

    // Sorge fuer korrekte Selektion des Knotens, auf
    // dem das PopUp-Menu gezeichnet werden soll.
    private class PopupTrigger extends MouseAdapter {

        /**
         * Handles right-clicks and keeps the controller informed. A release outside any row does
         * nothing. A release on an already selected node notifies the controller directly, since
         * the selection will not change and no selection event will come. On a popup trigger, an
         * unselected node is selected first, then recorded as popupNode, and the menu is built for
         * it. Finally, a multi-selection is kept only for some node kinds.
         */
        @Override
        public final void mouseReleased(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();
            TreePath path = jTreeContainer.getPathForLocation(x, y);
            // getPathForLocation returns null for points below the last row or beside the rows.
            if (path == null) {
                return;
            }

            // Checked before the selection changes, so it tells whether the clicked node was
            // already part of the selection.
            boolean setSelection = !isSelected(path);
            // Without this call a click on a selected node would leave the controller unaware, as
            // valueChanged would not fire.
            if (!setSelection) {
                controller.selectionChanged((DefaultMutableTreeNode) path.getLastPathComponent());
            }
            // The popup opens only on release events the platform marks as popup triggers.
            if (e.isPopupTrigger()) {
                if (setSelection) {
                    jTreeContainer.setSelectionPath(path);
                }
                // Must be set before createPopup(), which reads its type, and before any menu
                // action runs.
                popupNode = (DefaultMutableTreeNode) path.getLastPathComponent();
                JPopupMenu p = createPopup();
                p.show(jTreeContainer, x, y);
            }

            // Bei Mehrfachselektion bleibt die Selektion nur bestehen, wenn
            // gleichartige Knoten markiert sind; sonst wird nur der
            // angeklickte Knoten selektiert.
            if (jTreeContainer.getSelectionRows() != null && jTreeContainer.getSelectionCount() > 1) {
                // The second entry of the selection rows stands in for the whole selection and is
                // compared with the clicked node; both must be ODXChargerTreeNodes.
                int i = jTreeContainer.getSelectionRows()[1];
                ODXChargerTreeNode node = (ODXChargerTreeNode) jTreeContainer.getPathForRow(i).getLastPathComponent();
                ODXChargerTreeNode snode = (ODXChargerTreeNode) path.getLastPathComponent();

                // The selection survives when both nodes are type 27, both are type 6, or both are
                // type 4 and siblings. Two type 4 nodes under different parents, for instance,
                // fall through and the selection shrinks.
                if (node.getType() == 27 && snode.getType() == 27) {
                    return;
                } else if (node.getType() == 6 && snode.getType() == 6) {
                    return;
                } else if (node.getType() == 4 && snode.getType() == 4 && node.isNodeSibling(snode)) {
                    return;
                }

                // Any other mix is reduced to the clicked node alone, which in turn fires
                // valueChanged.
                jTreeContainer.setSelectionPath(path);
            }
        }

        /**
         * Linear search over the current selection using TreePath.equals; an empty selection
         * returns null from the tree and counts as not selected.
         */
        private boolean isSelected(TreePath path) {
            TreePath[] pathSel = jTreeContainer.getSelectionPaths();
            if (pathSel == null) {
                return false;
            }
            for (TreePath element : pathSel) {
                if (element.equals(path))
                    return true;
            }
            return false;
        }
    }

    /**
     * Removes the ECU variant in popupNode only, even when further nodes are selected.
     */
    private class ActionDeleteECUVariant extends AbstractGuiAction {

        private ActionDeleteECUVariant() {
            super();
        }

        @Override
        public final void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // popupNode is fixed when the popup opens, so this acts on the node that was
            // right-clicked.
            controller.deleteEcuVariant(popupNode);
        }
    }

    // Loesche die selektierten Knoten
    private class ActionDeleteSimpleODXNode extends AbstractGuiAction {

        /**
         * Deletes every selected node after the controller has checked them against the template
         * files.
         */
        private ActionDeleteSimpleODXNode() {
            super();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Der selektierte Pfad enthaelt eine oder
            // mehrere Selektionen von Knoten
            TreePath[] path = jTreeContainer.getSelectionPaths();
            // Starts at 0, the value of JOptionPane.OK_OPTION, so the deletion goes ahead when the
            // check raises nothing.
            int i = 0;
            try {
                // Pruefe Template-Dateien auf Vereinbarkeit mit PDX-Container
                controller.checkTemplateFiles(path);
            } catch (EsysAppException ex) {
                // Only question-type messages are offered to the user; any other EsysAppException
                // propagates and nothing is deleted.
                if (!ex.isMessageTypeQuestion())
                    throw ex;
                i = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
            }
            // After a question the user's answer decides; any button other than OK cancels the
            // deletion.
            if (i == JOptionPane.OK_OPTION) {
                controller.deleteSimpleODXNode(path);
            }
        }
    }

    // Füge eine neue SVT zu den schon gespeicherten hinzu.
    private class ActionAddSvt extends AbstractGuiAction {

        /**
         * Adds SVT files under popupNode; several files can be picked in one go.
         */
        public ActionAddSvt() {
            super();
            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // A fresh chooser each time, opened in the fixed SVT folder.
            JFileChooser fcSVT = getFileChooserSvt();
            int returnVal = fcSVT.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcSVT.getSelectedFiles();
                controller.addSVT(popupNode, files);
            }
        }

        /**
         * Shows only XML files by default and allows multi-selection; currentSVT is never updated,
         * so this chooser never remembers a folder.
         */
        private JFileChooser getFileChooserSvt() {
            JFileChooser fcSVT = new JFileChooser();
            fcSVT.setDialogTitle(Messages.getString("ODXChargerView.ActionAddSvt.title"));
            fcSVT.setMultiSelectionEnabled(true);
            fcSVT.setFileFilter(util.getXmlFileFilter());
            // currentSVT is final and set at construction, so this test always passes.
            if (currentSVT != null) {
                fcSVT.setCurrentDirectory(currentSVT);
            }
            return fcSVT;
        }

    } // end class ActionAddSvt

    // ***********************************************************************
    // Vorhandenes Valid. SWE loeschen
    // ***********************************************************************
    private class ActionDeleteSWE extends AbstractGuiAction {

        /**
         * Passes both popupNode and every selected path, so several SWE nodes can go in one call.
         */
        private ActionDeleteSWE() {
            super();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Der selektierte Pfad enthaelt eine oder
            // mehrere Selektionen von SWE-Knoten.
            TreePath[] path = jTreeContainer.getSelectionPaths();
            // The selection is read when the action runs, after PopupTrigger may have narrowed it.
            controller.deleteSWE(popupNode, path);
        }
    } // end class ActionDeleteSWE

    /**
     * Creates a new ECU variant under popupNode with the default name from the message bundle.
     */
    private class ActionAddECUVariant extends AbstractGuiAction {

        public ActionAddECUVariant() {
            super();
            // konstruiere Umgebung das Dienstes
            putValue(Action.NAME, Messages.getString("ODXChargerView.new.ecuvariant"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // The name is the same localized default for every new variant.
            controller.addNewECUVariant(popupNode, Messages.getString("ODXChargerView.new.variant.name"));
        }
    } // end class ActionAddECUVariant

    // Fuege neue GWTB-Dateien hinzu
    // Es werden alle markierte Dateien uebernommen.
    private class ActionAddGwtb extends AbstractGuiAction {

        /**
         * Adds the chosen files under popupNode as type 27 entries, the same code that the delete
         * and multi-selection logic check.
         */
        public ActionAddGwtb() {
            super();

            // konstruiere Umgebung das Dienstes
            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            JFileChooser fcGwtb = getFileChooserGwtb();
            int returnVal = fcGwtb.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcGwtb.getSelectedFiles();
                // The directory is kept only after approval, so cancelling leaves the last folder
                // unchanged.
                currentGWTB = fcGwtb.getCurrentDirectory();
                // Shares the controller method with CAF files; only the type code differs.
                controller.addCafOrGwtb(popupNode, files, 27);
            }
        }

        /**
         * No file filter is set, so every file type can be picked.
         */
        private JFileChooser getFileChooserGwtb() {
            JFileChooser fcGwtb = new JFileChooser();
            fcGwtb.setDialogTitle(Messages.getString("ODXChargerView.ActionAddGwtb.title"));
            fcGwtb.setMultiSelectionEnabled(true);
            if (currentGWTB != null) {
                fcGwtb.setCurrentDirectory(currentGWTB);
            }
            return fcGwtb;
        }

    } // end class ActionAddGwtb

    // Fuege neue CAF-Dateien hinzu
    // Es werden alle markierte Dateien uebernommen.
    private class ActionAddCaf extends AbstractGuiAction {

        /**
         * Adds the chosen files under popupNode as type 6 entries, through the same controller
         * method as GWTB files.
         */
        public ActionAddCaf() {
            super();

            // konstruiere Umgebung das Dienstes
            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            JFileChooser fcCAF = getFileChooserCaf();
            int returnVal = fcCAF.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcCAF.getSelectedFiles();
                currentCAF = fcCAF.getCurrentDirectory();
                // The literal 6 is the type the delete and multi-selection logic use for these
                // nodes.
                controller.addCafOrGwtb(popupNode, files, 6);
            }
        }

        /**
         * Same chooser as for GWTB, opened in the CAF folder and without a filter.
         */
        private JFileChooser getFileChooserCaf() {
            JFileChooser fcCAF = new JFileChooser();
            fcCAF.setDialogTitle(Messages.getString("ODXChargerView.ActionAddCaf.title"));
            fcCAF.setMultiSelectionEnabled(true);
            if (currentCAF != null)
                fcCAF.setCurrentDirectory(currentCAF);
            return fcCAF;
        }

    } // end class ActionAddCaf

    private class ActionAddDoc extends AbstractGuiAction {

        /**
         * Adds documents under popupNode. Unlike the other add actions, the folder is remembered
         * only when at least one file was picked, yet the controller is called in both cases.
         */
        public ActionAddDoc() {
            super();

            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            JFileChooser fcDoc = getFileChooserAddDoc();
            int returnVal = fcDoc.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcDoc.getSelectedFiles();
                // An approved chooser with nothing selected leaves currentDOC unchanged.
                if (files != null && files.length > 0)
                    currentDOC = fcDoc.getCurrentDirectory();
                // Called even for an empty or null file array; the controller decides what that
                // means.
                controller.addDoc(popupNode, files);
            }
        }

        private JFileChooser getFileChooserAddDoc() {
            JFileChooser fcDoc = new JFileChooser();
            fcDoc.setMultiSelectionEnabled(true);
            if (currentDOC != null)
                fcDoc.setCurrentDirectory(currentDOC);
            return fcDoc;
        }
    } // end class ActionAddDoc

    private class ActionDocSaveAs extends AbstractGuiAction {

        /**
         * Writes the document in popupNode to a file the user picks, asking before it replaces an
         * existing file.
         */
        public ActionDocSaveAs() {
            super();

            putValue(Action.NAME, Messages.getString("gui.SAVEAS"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            JFileChooser fcDoc = getFileChooserDoc();

            int returnVal = fcDoc.showSaveDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fcDoc.getSelectedFile();
                int result = JFileChooser.APPROVE_OPTION;
                // Only an existing target triggers the overwrite question.
                if (file.exists()) {
                    // Yes returns 0, the same value as APPROVE_OPTION, so only Yes continues; No,
                    // Cancel and closing the dialog all return without saving.
                    result = JOptionPane.showConfirmDialog(frame, Messages.getString("SVTView.8"), Messages.getString("gui.ALERT"), JOptionPane.YES_NO_CANCEL_OPTION);
                    // The comparison depends on JOptionPane.YES_OPTION and
                    // JFileChooser.APPROVE_OPTION both being 0.
                    if (result != JFileChooser.APPROVE_OPTION) {
                        return;
                    }
                }
                controller.saveAsDoc(popupNode, file);
            }
        }

        private JFileChooser getFileChooserDoc() {
            JFileChooser fcDoc = new JFileChooser();
            fcDoc.setMultiSelectionEnabled(false);
            // Prefills the file name with the node's text, placed in the last document folder.
            fcDoc.setSelectedFile(new File(popupNode.toString()));
            if (currentDOC != null)
                fcDoc.setCurrentDirectory(currentDOC);
            return fcDoc;
        }
    } // end class ActionDocSaveAs

    // Fuege ein neues Valid. SWE hinzu.
    private class ActionAddSWE extends AbstractGuiAction {

        /**
         * Adds SWE files to the ECU node in popupNode and settles base-variant mismatches with the
         * user.
         */
        public ActionAddSWE() {
            super();

            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Multi-selection chooser opened in the last SWE folder.
            JFileChooser fcSWE = getFileChooserSwe();
            int returnVal = fcSWE.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcSWE.getSelectedFiles();
                currentSWE = fcSWE.getCurrentDirectory();
                // A plain BasevariantWarningException goes straight to the user; other outcomes
                // are described below.
                try {
                    controller.addSWEsToEcu(popupNode, files);
                } catch (BasevariantWarningException warn) {
                    askUser(warn);
                } catch (CommandExecutionException ex) {
                    // A combined failure must carry at least two causes, the first a
                    // BasevariantWarningException; the warning is settled first and the second
                    // cause is then thrown. If askUser itself throws, the second cause is never
                    // reached.
                    askUser((BasevariantWarningException) ex.getCauseList()[0]);
                    // The second cause reaches the caller only after the user has dealt with the
                    // warning.
                    throw ex.getCauseList()[1];
                } catch (EsysException ex) {
                    // Every other EsysException passes through unchanged.
                    throw ex;
                }
            }
        }

        private JFileChooser getFileChooserSwe() {
            JFileChooser fcSWE = new JFileChooser();
            fcSWE.setMultiSelectionEnabled(true);
            fcSWE.setDialogTitle(Messages.getString("ODXChargerView.choose.swefile"));
            if (currentSWE != null)
                fcSWE.setCurrentDirectory(currentSWE);
            return fcSWE;
        }

        /**
         * When the defined base variant equals the literal "waehle Basis-Variante", the base
         * variant is changed with no question. Otherwise the user confirms the change. Confirming
         * switches the base variant; declining keeps everything; cancelling removes the SWE whose
         * base variant differs.
         */
        private void askUser(BasevariantWarningException warning) throws EsysException {
            // The literal is compared exactly, including case.
            if ("waehle Basis-Variante".equals(warning.getBasevariantDefined())) {
                changeBaseVariant(warning);
            } else {
                // Appends the G171 text, filled with the bootloader's and the defined base
                // variant, to the warning's own message.
                try {
                    String msg = warning.getLocalizedGuiMessage()
                            + Messages.getString("G171", new Object[] { warning.getBasevariantBootloader(), warning.getBasevariantDefined() }, 2);
                    // A false answer, as opposed to a cancel, leaves the added SWE and the base
                    // variant as they are.
                    if (DialogUtil.askForConfirmation(ODXChargerView.this.frame, Messages.getString("Dialog.title.warning"), msg)) {
                        changeBaseVariant(warning);
                    }
                } catch (UserCanceledException ex) {
                    // Saved first because selectNode below replaces popupNode with the SWE node;
                    // the saved value restores the parent afterwards.
                    DefaultMutableTreeNode parentNode = popupNode;
                    // Selektiere SWE, dessen Basis-Variante abweicht
                    selectNode(popupNode, warning.getBootloaderReferenceName());
                    // Loesche SWE, dessen Basis-Variante abweicht
                    controller.deleteSWE(popupNode, new TreePath[] { new TreePath(popupNode) });
                    // Selektiere den uebergeordneten Knoten
                    selectNode(parentNode);
                }
            }
        }

        /**
         * Selecting the base-variant node also makes it popupNode, so the controller receives the
         * first sibling of the original node, not the node that was right-clicked.
         */
        private void changeBaseVariant(BasevariantWarningException warning) throws EsysException {
            // Basis-Variante auswaehlen
            selectBaseVariantNode(popupNode);
            // Runs after the selection change above; swapping the two lines would pass the
            // original node instead.
            controller.changeBasisVariant(popupNode, warning.getBasevariantBootloader());
        }

        // Selektion des Knotens uebernehmen
        // und Popup-Knoten zuweisen.
        private void selectNode(DefaultMutableTreeNode node) {
            // Selecting and reassigning popupNode together keep the tree and later popup actions
            // pointing at the same node.
            jTreeContainer.setSelectionPath(new TreePath(node.getPath()));
            popupNode = node;
        }

        /**
         * Searches the children of sweNode for one whose wrapped name equals swe and selects it.
         * Each child must carry an ECUVariantUserObject wrapping a String; when no child matches,
         * IllegalArgumentException is thrown.
         */
        private void selectNode(DefaultMutableTreeNode sweNode, String swe) {
            int max = sweNode.getChildCount();
            for (int i = 0; i < max; i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) sweNode.getChildAt(i);
                // Assumes every child wraps a String; a child of another kind makes this cast
                // fail.
                String sweName = (String) ((ECUVariantUserObject) node.getUserObject()).getUserObject();
                if (swe.equals(sweName)) {
                    selectNode(node);
                    return;
                }
            }
            // Reached only when no child name matches exactly.
            throw new IllegalArgumentException("Selection of SWE node \"" + swe + "\" failed from node \"" + sweNode + "\".");
        }

        // Selektiert die Basis-Variante, den ersten Kindknoten des Elternknotens
        private void selectBaseVariantNode(DefaultMutableTreeNode sweNode) {
            // sweNode must have a parent with at least one child; otherwise getFirstChild()
            // throws.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) sweNode.getParent();
            node = (DefaultMutableTreeNode) node.getFirstChild();
            selectNode(node);
        }

    } // end class ActionAddSWE

    // Fuege neue XML-Dateien hinzu.
    private class ActionAddXml extends AbstractGuiAction {

        /**
         * Adds XML files under popupNode and remembers the chosen folder for XML files and
         * bootloader maps.
         */
        public ActionAddXml() {
            super();

            putValue(Action.NAME, Messages.getString("gui.ADD"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            JFileChooser fcXML = getFcXml();
            int returnVal = fcXML.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File[] files = fcXML.getSelectedFiles();
                // Stored only after approval; the bootloader-map chooser reads this folder too.
                currentXML = fcXML.getCurrentDirectory();
                controller.addXMLs(popupNode, files);
            }
        }

        private JFileChooser getFcXml() {
            JFileChooser fcXML = new JFileChooser();
            fcXML.setDialogTitle(Messages.getString("ODXChargerView.choose.xmlfile"));
            fcXML.setMultiSelectionEnabled(true);
            if (currentXML != null)
                fcXML.setCurrentDirectory(currentXML);
            return fcXML;
        }

    } // end class ActionAddXml

    // Fuege ein neues BlueMapping hinzu
    private class ActionAddBluMapping extends AbstractGuiAction {

        /**
         * Adds a bootloader map to the type 1 node in popupNode. The bootloader, base variant and
         * component name are read from the file, then checked one after another, with the first
         * failure thrown as an EsysAppException. On success the map is added under the name built
         * from the component and base variant.
         */
        public ActionAddBluMapping() {
            super();

            // konstruiere Umgebung das Dienstes
            putValue(Action.NAME, "Bootloader Map");
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Filechooser oeffen und ueber annehmen addBLUMap
            JFileChooser fcBluMap = getFcBluMap();
            int returnVal = fcBluMap.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Single selection, so exactly one file is read and checked.
                File fileBlupmap = fcBluMap.getSelectedFile();

                // All three start as null; a value still null after parsing selects one of the
                // errors below.
                String BTLD = null;
                String baseVariantBlmap = null;
                String EKomponenteBlupmap = null;

                // All three reads come from the same file; the first DAException stops the rest.
                try {
                    BTLD = PDXLogic.getBTLDFromBlupMap(fileBlupmap);
                    baseVariantBlmap = PDXLogic.getBlumapBaseVariant(fileBlupmap);
                    EKomponenteBlupmap = PDXLogic.getEEKomponenteName(fileBlupmap);
                } catch (DAException e) {
                    // Rewraps the failure with the file's path as an argument, keeping the
                    // original as the cause.
                    throw new DAException(e.getLocalizedMessage().toString(), new Object[] { fileBlupmap.getAbsolutePath() }, e);
                }
                // Die Warnung, falls keine BTLD existiert wird abgefragt.
                if (PDXContainer.NoBTLDFound) {
                    // Das Blupmap wird trotzdem uebernommen,
                    // anschliessend wird die Warnung ausgegeben
                    controller.addBluMap(popupNode, fileBlupmap, fileBlupmap.getName());
                    // The static PDXContainer.NoBTLDFound flag is checked here, not the local
                    // BTLD. When it is set, the map is added under its own file name without the
                    // base-variant checks, and G190 is still thrown so the user sees the notice
                    // after the add.
                    throw new EsysAppException("G190", new Object[] { fileBlupmap.getName() });
                } else {
                    // Alle weiteren Kriterien werden getestet und
                    // bei negativem Ausgang die Ausführung abgebrochen
                    // und eine Fehlermeldung angezeigt
                    if (BTLD == null)
                        throw new EsysAppException("G181", new Object[] { fileBlupmap.getName() });
                    // Die BTLD konnte gefunden werden, aber nicht
                    // die BaseVariant
                    else if (baseVariantBlmap == null) {
                        // BTLD was found but no base variant; G181 covers a missing BTLD and this
                        // G182 also handles a missing component name below.
                        throw new EsysAppException("G182", new Object[] { fileBlupmap.getName(), BTLD });
                    } else if (EKomponenteBlupmap == null) {
                        throw new EsysAppException("G182", new Object[] { fileBlupmap.getName(), EKomponenteBlupmap });
                    }
                }

                // ECUVariant aus dem geöffneten Container extrahieren
                ECUVariant ecuVariant = (ECUVariant) ((ECUVariantUserObject) popupNode.getUserObject()).getUserObject();
                // Test ob die Basevariante im BlueMap mit der des ecuVariant aus dem Container übereinstimmt,
                // sonst wird ein Fehler gemeldet.
                if (!ecuVariant.getBaseVariant().toString().toLowerCase().equals(baseVariantBlmap.toLowerCase())) {
                    // The base variants are compared after lower-casing both, so "ABC" and "abc"
                    // match; a mismatch aborts with G183, naming both variants.
                    throw new EsysAppException("G183", new Object[] { fileBlupmap.getName(), baseVariantBlmap, ecuVariant.getName().toString(), ecuVariant.getBaseVariant().toString() });
                } else {
                    // The conventional name is built from the component name and the map's base
                    // variant and is used both for the check and as the stored name.
                    String blumapNameConvention = buildNameBluemap(EKomponenteBlupmap, baseVariantBlmap);
                    // Starts at OK_OPTION (0), so a passing name check goes straight on to the
                    // add.
                    int i = 0;
                    try {
                        controller.checkNameConvention(fileBlupmap, blumapNameConvention);
                    } catch (EsysAppException ex) {
                        if (!ex.isMessageTypeQuestion())
                            throw ex;
                        i = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
                    }
                    // Any answer other than OK to a question-type check leaves the container
                    // unchanged.
                    if (i != JOptionPane.OK_OPTION) {
                        return;
                    }
                    // Stored under the conventional name, not the file's own name.
                    controller.addBluMap(popupNode, fileBlupmap, blumapNameConvention);
                }
            }
        }

        // Konstuiert den Namen des Blupmap als Hilfe für den Benutzer
        private String buildNameBluemap(final String EKomponente, final String baseVariant) {
            // Delegates entirely to PDXUtils.
            return PDXUtils.buildNameBluemap(EKomponente, baseVariant);
        }

        /**
         * Opens in the XML folder but never updates it, so picking a map does not move the XML
         * chooser.
         */
        private JFileChooser getFcBluMap() {
            JFileChooser fcBluMap = new JFileChooser();
            fcBluMap.setDialogTitle(Messages.getString("ODXChargerView.choose.blumapfile"));
            fcBluMap.setMultiSelectionEnabled(false);
            // currentXML starts non-null and is only replaced by a chooser's directory, so the
            // folder is set in practice.
            if (currentXML != null)
                fcBluMap.setCurrentDirectory(currentXML);
            return fcBluMap;
        }
    } // end class ActionAddBluMapping

    /**
     * An always-enabled action that does nothing when triggered.
     */
    private class ActionDummy extends AbstractGuiAction {
        public ActionDummy() {
            super();
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
        }
    }

    /**
     * Imports the loaded container. The question for the project name happens in
     * beforeDoActionPerformed, so doActionPerformed receives it through the project field and only
     * runs the import with the monitor.
     */
    private class ActionImportPDX extends AbstractGuiProgressAction {

        /**
         * Set before each import and read by doActionPerformed of the same run.
         */
        private String project = null;

        public ActionImportPDX() {
            // The constructor arguments are handed to AbstractGuiProgressAction unchanged.
            super(375, true, false);
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // The controller prepares the import before the name is asked, so getImportProject()
            // must not return null, as it is upper-cased next.
            controller.preparePdxImport();
            // Cancelling the name dialog throws UserCanceledException, and the import never
            // starts.
            project = enterProjectName(ODXChargerView.this.getFrame(), controller.getImportProject().toUpperCase());
        }

        /**
         * Uses the confirmed name from the prompt and passes the monitor for progress reporting.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.importPDX(project, monitor);
        }
    } // end class ActionImportPDX

    // Klasse fuer das Oeffnen einer neuen PDX-Datei
    private class ActionLoadPDXContainer extends AbstractGuiAction {

        /**
         * Open action with small and large icons; the "LargeIcon" key is a custom one stored
         * beside the standard keys.
         */
        public ActionLoadPDXContainer() {
            super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN"));
            putValue(Action.NAME, Messages.getString("gui.OPEN"));
            putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/open16.gif")));
            // getResource must find the icon on the classpath, or building the action fails.
            putValue("LargeIcon", new ImageIcon(getClass().getResource("/com/esg/icons/open.gif")));
        }

        /**
         * Offers to save pending changes, lets the user pick a container, and loads it. A missing
         * file is taken off the recent-files list and reported.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Wurde der Inhalt des PDX-Containers modifiziert, dann
            // wird vor dem Oeffnen nach dem Speichern gefragt.
            controller.checkForSavePdxContainer();
            // The chooser opens in the last container folder and shows PDX and ZIP files together
            // by default.
            JFileChooser fcContainer = getFileChooserAddContainer();

            // The chooser is parented to the view itself rather than to the frame.
            int returnVal = fcContainer.showOpenDialog(ODXChargerView.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fcContainer.getSelectedFile();
                // A chosen name that does not exist is dropped from the recent list and the menu
                // rebuilt before the error is thrown, so the menu never keeps a broken entry.
                if (!file.exists()) {
                    RecentFilesPropertyManager.removeFromFileList(file);
                    EsysFrame.reloadMenu();
                    throw new EsysFileNotFoundException(file.getAbsolutePath());
                }
                // Remembered before loading, so a failed load still moves the folder.
                currentDirectory = file.getParentFile();
                controller.loadPDXContainer(file, monitor);
                @SuppressWarnings("unused")
                String classNameSimple = "ODXChargerView";

                // The menu is rebuilt only when addToFileList reports a change.
                if (RecentFilesPropertyManager.addToFileList(file)) {
                    EsysFrame.reloadMenu();
                }
            }
        }

        /**
         * Three filters: combined PDX/ZIP as the default, then PDX alone and ZIP alone.
         */
        private JFileChooser getFileChooserAddContainer() {
            JFileChooser fcContainer = new JFileChooser();
            fcContainer.setDialogTitle(Messages.getString("ODXChargerView.ActionLoadPDXContainer.title"));
            fcContainer.setFileFilter(util.getPDXZIPFileFilter());
            fcContainer.addChoosableFileFilter(util.getPDXFileFilter());
            fcContainer.addChoosableFileFilter(util.getZIPFileFilter());
            if (currentDirectory != null)
                fcContainer.setCurrentDirectory(currentDirectory);
            return fcContainer;
        }
    } // end class ActionLoadPDXContainer

    // Klasse fuer das Oeffnen einer zuletzt verwendeten PDX-Datei
    private class ActionLoadRecentPDXContainer extends AbstractGuiAction {
        /**
         * Opens a recently used container. The menu item's action command must hold the file path,
         * because that is the only source of the file.
         */
        public ActionLoadRecentPDXContainer() {
            super();
            putValue(Action.NAME, Messages.getString("gui.RECENT"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // As in the open action, pending changes are offered for saving first.
            controller.checkForSavePdxContainer();
            // The path comes straight from the triggering event's action command string.
            File file = new File(event.getActionCommand());
            if (!file.exists()) {
                RecentFilesPropertyManager.removeFromFileList(file);
                EsysFrame.reloadMenu();
                throw new EsysFileNotFoundException(file.getAbsolutePath());
            }
            // Same sequence as the open action: remember the folder, load, then refresh the recent
            // list.
            currentDirectory = file.getParentFile();
            controller.loadPDXContainer(file, monitor);
            @SuppressWarnings("unused")
            String classNameSimple = "ODXChargerView";

            if (RecentFilesPropertyManager.addToFileList(file)) {
                EsysFrame.reloadMenu();
            }
        }
    } // end class ActionLoadRecentPDXContainer

    /**
     * Updates the container from a template file. All user interaction happens in
     * beforeDoActionPerformed: the dirty check, the choice of file and the confirmation.
     * doActionPerformed only runs the update and reports warnings.
     */
    private class ActionUpdate extends AbstractGuiProgressAction {

        /**
         * Cleared at the start of each run and set once a template has been chosen.
         */
        private File templatefile;

        private ActionUpdate() {
            super();
        }

        /**
         * Refuses to run with unsaved changes, asks for a template until an existing file is
         * chosen, and confirms with the check result. Cancelling the chooser or declining the
         * confirmation throws UserCanceledException, so no update happens.
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();

            // Reset so a run that fails early does not reuse the template from a previous run.
            templatefile = null;
            // G113 is thrown when the container holds unsaved changes; the update never starts.
            if (controller.isDirty())
                throw new EsysAppException("G113");
            // Opens in the last template folder.
            JFileChooser fcTemplate = getFileChooserTemplate();
            int returnVal = fcTemplate.showOpenDialog(ODXChargerView.this);
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                throw new UserCanceledException();
            }
            templatefile = fcTemplate.getSelectedFile();
            // A non-existent name shows G169 and asks again by calling this method recursively;
            // the return keeps the outer call from going on with the bad file.
            if (!templatefile.exists()) {
                EsysAppException ex = new EsysAppException("G169", new Object[] { templatefile.getAbsolutePath() });
                DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
                // fuehrt nun wieder zu dem Versuch das Template auszuwaehlen
                beforeDoActionPerformed();
                // The recursive call has already done all remaining steps for the new choice.
                return;
            }
            // merke das Template-Verzeichnis
            currentTemplate = templatefile.getParentFile();

            // checkUpdate() yields null when the controller raises nothing, or the question text
            // plus G003 otherwise; that text is what the user confirms.
            try {
                if (!DialogUtil.askForConfirmation(ODXChargerView.this.frame, null, checkUpdate())) {
                    throw new UserCanceledException();
                }
            } catch (InvalidFileNameException e) {
                DialogUtil.showMsgDialog(ODXChargerView.this.getFrame(), EsysFactory.createErrorHandler().handle(e));
                // After an invalid file name the whole selection starts over by recursion.
                beforeDoActionPerformed();
            }
        }

        private JFileChooser getFileChooserTemplate() {
            JFileChooser fcTemplate = new JFileChooser();
            fcTemplate.setDialogTitle(Messages.getString("ODXChargerView.ActionUpdate.title"));
            // setze Standard-Verzeichnis fuer Open-Dialog
            if (currentTemplate != null)
                fcTemplate.setCurrentDirectory(currentTemplate);
            return fcTemplate;
        }

        /**
         * Turns a question-type EsysAppException from the controller's check into confirmation
         * text and returns null when nothing was raised; any other EsysAppException propagates.
         */
        private String checkUpdate() throws EsysException {
            try {
                controller.checkUpdate(templatefile);
            } catch (EsysAppException ex) {
                // Only question messages become text for the dialog; other messages abort the
                // update.
                if (ex.isMessageTypeQuestion()) {
                    return ex.getLocalizedGuiMessage() + Messages.getString("G003", null, 2);
                }
                throw ex;
            }
            // Null reaches askForConfirmation as the message when the check raised nothing.
            return null;
        }

        /**
         * Warnings returned by the update are joined one per line and thrown as G147 after the
         * update has run. Two warnings "a" and "b" give "\na\nb\n".
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            List<?> warnings = controller.update(templatefile, monitor);
            // An empty list counts as success and throws nothing.
            if (warnings.size() > 0) {
                StringBuilder buff = new StringBuilder();
                for (Object warning : warnings) {
                    buff.append("\n");
                    buff.append(warning.toString());
                }
                buff.append("\n");
                // Thrown after the update has completed, so the exception only informs and undoes
                // nothing.
                throw new EsysAppException("G147", new Object[] { buff.toString() });
            }
        }
    } // end class ActionUpdate

    /**
     * Save action for toolbar and menu, bound to Ctrl+S.
     */
    private class ActionSave extends AbstractGuiAction {

        public ActionSave() {
            super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalView.menuItemSave"));
            putValue(Action.NAME, Messages.getString("TalView.menuItemSave"));
            putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/save16.gif")));
            putValue("LargeIcon", new ImageIcon(getClass().getResource("/com/esg/icons/save.gif")));
            // The third argument true binds the shortcut to key release rather than key press.
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, true));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.save();
        }
    } // end class ActionSave

    /**
     * Saves under a new name and container type chosen in DialogSaveAs.
     */
    private class ActionSaveAs extends AbstractGuiAction {

        public ActionSaveAs() {
            super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ODXChargerView.menuItemSaveAs"));
            putValue(Action.NAME, Messages.getString("ODXChargerView.menuItemSaveAs"));
            putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/save16.gif")));
            putValue("LargeIcon", new ImageIcon(getClass().getResource("/com/esg/icons/save.gif")));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // The controller can abort the save before the dialog is shown.
            controller.checkForError();
            DialogSaveAs dialogSaveAs = new DialogSaveAs();
            // Preselects the type the controller proposes.
            dialogSaveAs.setSelectionContainerType(controller.getContainerSaveAsType());
            dialogSaveAs.setVisible(true);
            int returnVal = dialogSaveAs.getResult();
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                int result = JFileChooser.APPROVE_OPTION;
                File file = dialogSaveAs.getSelectedFile();
                PDXContainerType type = dialogSaveAs.getSelectedContainerType();
                // Checks the name against the chosen type. An InvalidFileNameException stops the
                // save outright; any other EsysAppException is shown, and only OK goes on.
                try {
                    controller.checkPdxName(file.getName(), type);
                } catch (InvalidFileNameException ex) {
                    // Rethrown unchanged, so an invalid name never reaches the dialog that other
                    // problems get.
                    throw ex;
                } catch (EsysAppException ex) {
                    // The answer is compared with APPROVE_OPTION, which equals OK_OPTION (0).
                    result = DialogUtil.showMsgDialog(ODXChargerView.this.frame, EsysFactory.createErrorHandler().handle(ex));
                    if (result != JFileChooser.APPROVE_OPTION) {
                        return;
                    }
                }
                // Asked only for an existing target; Yes, which is 0 like APPROVE_OPTION, is the
                // only answer that continues.
                if (file.exists()) {
                    result = JOptionPane.showConfirmDialog(frame, Messages.getString("SVTView.8"), Messages.getString("gui.ALERT"), JOptionPane.YES_NO_CANCEL_OPTION);
                    if (result != JFileChooser.APPROVE_OPTION) {
                        return;
                    }
                }
                // The file here already carries the extension added by DialogSaveAs for the active
                // filter.
                controller.saveAs(file, type);
            }
        }
    } // end class ActionSaveAs

    /**
     * Close action: offers to save pending changes, then closes the container.
     */
    private class ActionClose extends AbstractGuiAction {

        public ActionClose() {
            super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CLOSE"));
            putValue(Action.NAME, Messages.getString("gui.CLOSE"));
            // No small icon; only the large icon is set.
            putValue(Action.SMALL_ICON, null);
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/close.gif"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Runs before close(), so unsaved changes are offered for saving first.
            controller.checkForSavePdxContainer();
            controller.close();
        }
    } // end class ActionClose

    // Gehe für den ausgewählten Knoten in den EditierModus.
    private class ActionStartEditing extends AbstractGuiAction {
        /**
         * Starts editing through the controller; the popup enables the entry only for editable
         * nodes.
         */
        public ActionStartEditing() {
            super();
            putValue(Action.NAME, Messages.getString("gui.EDIT"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // No node is passed; the controller works from its own state, fed by the selection
            // notifications.
            controller.startEditing();
        }
    }

    /**
     * Generates a TAL for popupNode. Warnings from the controller are kept and shown in
     * afterDoActionPerformed, after the main work.
     */
    private class ActionGenerateTal extends AbstractGuiProgressAction {

        /**
         * Holds the warnings of the current run; null means there is nothing to show.
         */
        private EsysException warnings;

        public ActionGenerateTal() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.generateTal.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ODXChargerView.generateTal.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // The G127 warning is skipped once this property reads true; the property name is also
            // handed to showWarning.
            String property = "message.hide.G127";
            if (!PropertyManager.getPropertyAsBoolean(property)) {
                DialogUtil.showWarning("G127", null, Messages.getString("Dialog.title.warning"), ODXChargerView.this.frame, property);
            }
            // The controller returns warnings as an exception value rather than throwing them, so
            // the TAL is still generated.
            warnings = controller.generateTal(popupNode);
        }

        /**
         * Shows the stored warnings only after the base class's after-step has run.
         */
        @Override
        protected void afterDoActionPerformed(IProgressMonitor monitor) throws EsysException {
            super.afterDoActionPerformed(monitor);
            if (warnings != null) {
                DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(warnings));
            }
        }
    }

    /**
     * Generates an SVT for popupNode and opens the SVT editor module with the parameters the
     * controller returns.
     */
    private class ActionGenerateSvt extends AbstractGuiProgressAction {

        public ActionGenerateSvt() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.generateSvt.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ODXChargerView.generateSvt.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // popupNode is TreeNode of Validating TreeType
            Map<?, ?> params = controller.generateSvt(popupNode, null);
            // The returned map is passed unchanged as the module's parameters.
            EsysController.openModule(ModuleId.SVTEDITORVIEW.getKey(), null, params);
        }
    }

    /**
     * Runs the controller's container check; results come back through exceptions.
     */
    private class ActionCheck extends AbstractGuiProgressAction {

        public ActionCheck() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.check.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ODXChargerView.check.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.checkPdx();
        }
    }

    /**
     * Opens the controller's BRV selection; the BRV panel's toolbar triggers it.
     */
    private class ActionSelectBrv extends AbstractGuiAction {

        public ActionSelectBrv() {
            super();
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
            putValue(Action.NAME, Messages.getString("gui.EDIT"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ODXChargerView.selectbrv.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.selectBrv();
        }
    }

    /**
     * Modal save dialog embedding a save-mode file chooser above a container-type combo box. The
     * result is APPROVE_OPTION or CANCEL_OPTION, set by the chooser's buttons. getSelectedFile()
     * adds a file extension that matches the active filter.
     */
    private class DialogSaveAs extends DialogEscape {

        private final JPanel panel;

        private final JComboBox choose;

        /**
         * A field initializer, so the chooser exists before the constructor body runs and calls
         * addFc().
         */
        private final JFileChooser fcContainer = getFileChooserContainer();

        public DialogSaveAs() {
            super(ODXChargerView.this.frame, true);
            setTitle(Messages.getString("SVTView.menuItemSaveAs"));
            setLayout(new BorderLayout());
            panel = new JPanel(new BorderLayout());

            JPanel toolbar = new JPanel(new GridBagLayout());
            JLabel label = new JLabel(Messages.getString("ODXChargerView.pdxtype.name"));
            int leftSpace;
            try {
                // The combo's left inset comes from the message bundle; a value that is not an
                // integer falls back to 25.
                leftSpace = Integer.parseInt(Messages.getString("ODXChargerView.pdxtype.spaceleft"));
            } catch (NumberFormatException ex) { // NOSONAR - Standardwert
                // 25 is the fallback inset in pixels.
                leftSpace = 25;
            }

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 105, 0, 0);
            toolbar.add(label, gbc);
            // Offers every PDXContainerType value; the renderer supplies the labels.
            choose = new JComboBox<>(PDXContainerType.values());
            choose.setRenderer(new PDXContainerTypeRenderer());
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.insets = new Insets(0, leftSpace, 5, 136);
            toolbar.add(choose, gbc);
            panel.add(toolbar, BorderLayout.SOUTH);
            add(panel, BorderLayout.CENTER);
            // Must follow the panel's creation, since addFc() adds the chooser to it.
            addFc();
            setSize(600, 400);
        }

        /**
         * Same filters and starting folder as the open chooser, but in save mode.
         */
        private JFileChooser getFileChooserContainer() {
            JFileChooser fcContainer = new JFileChooser();
            fcContainer.setDialogType(JFileChooser.SAVE_DIALOG);
            fcContainer.setFileFilter(util.getPDXZIPFileFilter());
            fcContainer.addChoosableFileFilter(util.getPDXFileFilter());
            fcContainer.addChoosableFileFilter(util.getZIPFileFilter());
            if (currentDirectory != null)
                fcContainer.setCurrentDirectory(currentDirectory);
            return fcContainer;
        }

        /**
         * Embeds the chooser and maps its approve and cancel commands to the dialog result before
         * closing the dialog.
         */
        void addFc() {
            panel.add(fcContainer, BorderLayout.CENTER);
            // The chooser's own buttons fire these commands, so there is no separate OK or Cancel
            // button.
            fcContainer.addActionListener(action -> {
                String command = action.getActionCommand();
                if (JFileChooser.APPROVE_SELECTION.equals(command)) {
                    setResult(JFileChooser.APPROVE_OPTION);
                    close();
                }
                if (JFileChooser.CANCEL_SELECTION.equals(command)) {
                    setResult(JOptionPane.CANCEL_OPTION);
                    close();
                }
            });
        }

        /**
         * Returns whichever combo entry is current, cast to PDXContainerType.
         */
        PDXContainerType getSelectedContainerType() {
            return (PDXContainerType) choose.getSelectedItem();
        }

        /**
         * Selects the given type in the combo.
         */
        void setSelectionContainerType(PDXContainerType type) {
            choose.setSelectedItem(type);
        }

        /**
         * Meaningful only after approval, since the chooser's selected file must be non-null.
         */
        File getSelectedFile() {
            return addFileExtension(fcContainer.getSelectedFile(), fcContainer.getFileFilter());
        }

        /**
         * Appends an extension that matches the filter. For example, with the ZIP filter "abc"
         * becomes "abc.zip"; with the combined filter "abc.zip" stays as it is and "abc" becomes
         * "abc.pdx". The endsWith tests are case-sensitive, and any other filter leaves the name
         * unchanged.
         */
        private File addFileExtension(File sfile, FileFilter filter) {
            File file;
            if (filter instanceof EsysUtil.ZIPFileFilter && !sfile.getName().endsWith(".zip")) {
                file = new File(sfile.getAbsolutePath() + ".zip");
            } else if (filter instanceof EsysUtil.PDXFileFilter && !sfile.getName().endsWith(".pdx")) {
                file = new File(sfile.getAbsolutePath() + ".pdx");
            } else if (filter instanceof EsysUtil.PDXZIPFileFilter && !sfile.getName().endsWith(".pdx") && !sfile.getName().endsWith(".zip")) {
                file = new File(sfile.getAbsolutePath() + ".pdx");
            } else {
                file = sfile;
            }
            return file;
        }

        /**
         * Hides and disposes the dialog; setVisible(true) in the caller returns after this.
         */
        private void close() {
            setVisible(false);
            dispose();
        }

        /**
         * Shows a localized label for each container type; any other value throws
         * IllegalArgumentException.
         */
        private class PDXContainerTypeRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // DefaultListCellRenderer returns itself, so result and this are the same label
                // and both return statements give the same object.
                JLabel result = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                PDXContainerType type = (PDXContainerType) value;
                // The switch needs a non-null value; a null item would fail here.
                switch (type) {
                case Template:
                    result.setText(Messages.getString("ODXChargerView.pdxtype.renderer.template"));
                    return this;
                case Component:
                    result.setText(Messages.getString("ODXChargerView.pdxtype.renderer.component"));
                    return this;
                case ILevel:
                    result.setText(Messages.getString("ODXChargerView.pdxtype.renderer.ilevel"));
                    return result;
                // Reached only for a type without a label.
                default:
                    throw new IllegalArgumentException("Unknown container type \"" + type + "\".");
                }
            }

        }
    }

} // end class ODXChargerView
