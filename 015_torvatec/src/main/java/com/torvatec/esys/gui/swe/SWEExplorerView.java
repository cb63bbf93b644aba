/*
 * Shows a split pane with a directory tree on the left, rooted at the "Path.Home" property, and a
 * sortable file table on the right backed by SweTableModel. The tree model stays null until the
 * view is first made visible. After that, releasing the mouse over a tree selection loads that
 * directory into the table model. Popup triggers on the table header offer check boxes that show
 * or hide columns, and popup triggers on rows offer a parse action for the selected rows. Refresh
 * rebuilds the tree and re-expands branches whose user-object strings were expanded before.
 */
package com.torvatec.esys.gui.swe;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.SortingTable;
import com.torvatec.esys.gui.component.SortingTableHeaderRenderer;
import com.torvatec.esys.gui.fileexp.DirectoryNode;
import com.torvatec.esys.gui.fileexp.DirectoryTreeCellRenderer;
import com.torvatec.esys.gui.fileexp.FileTableRenderer;
import com.torvatec.esys.gui.fileexp.FileTableSorter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This class is the view for the SWE-files.
 *
 */
public class SWEExplorerView extends AbstractView {

  private static final long serialVersionUID = -7024847339074411554L;
  private JSplitPane jSplitPane = null;
  private JScrollPane jScrollPane = null;
  private JTree jTreeDirectory = null;
  private JScrollPane jScrollPane1 = null;
  private SortingTable jTableFiles = null;

  private final Action actionRefresh = new RefreshAction();

  /**
   * Kept so that initJTreeDirectory can remove the previous listener before adding a new one;
   * otherwise each re-initialisation would stack listeners and one click would load the table
   * several times. On the first call it is null, which AWT's removeMouseListener ignores.
   */
  private MouseAdapter treeMouseListener = null;

  /**
   * This constructor creates the view.
   * @param en parent frame
   */
  public SWEExplorerView(Frame en) {
    super(en);

    ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionRefresh.getClass(), "B23");

    initialize();
  }

  /**
   * This class is the action to handle the refresh of the tree.
   *
   */
  private class RefreshAction extends AbstractGuiAction {
    private static final long serialVersionUID = -1866873296936751285L;

    /**
     * This constructor creates the action.
     */
    public RefreshAction() {
      super();
      putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
      putValue(Action.NAME, Messages.getString("gui.REFRESH"));
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
      // Ignores the progress monitor and rebuilds the tree through updateTreeview.
      menuItemUpdateActionPerformed(event);
    }
  }

  /**
   * This class is the action to handle the column selection.
   *
   */
  @SuppressWarnings("unchecked")
  private class SelectColumnAction extends AbstractGuiAction {
    private static final long serialVersionUID = -9183424485862412342L;

    /**
     * Absolute model column (0 to NUMBER_OF_COLUMNS - 1), not a visible position; it picks both
     * the menu label and the column to toggle.
     */
    private final int columnIndex;

    /**
     * Default constructor.
     *
     * @param index column index
     * @param enabled enabled flag
     */
    public SelectColumnAction(int index, boolean enabled) {
      super();
      this.columnIndex = index;

      putValue(NAME, Messages.getString(SweTableModel.COLUMN_NAMES[index]));
      setEnabled(enabled);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
      SweTableModel model = (SweTableModel) jTableFiles.getModel();

      Object source = event.getSource();
      if (source instanceof JCheckBoxMenuItem) {
        // By the time the action runs, the check box already holds its new state. enableColumn
        // fires a structure change, and SweTableModelListener then restores the file column
        // widths.
        model.enableColumn(columnIndex, ((JCheckBoxMenuItem) source).isSelected());
        jTableFiles.sortAllRowsBy(0);
      }
    }
  }

  private class ParseAction extends AbstractGuiAction {
    private static final long serialVersionUID = 5297131708804377885L;

    public ParseAction(boolean enabled) {
      super();

      putValue(NAME, Messages.getString("SweExporerView.parse.name"));
      setEnabled(enabled);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
      // Each selected row index goes straight to readAdditionalInfo, which fills the process class
      // through bootloader cells from the file's detail info. An EsysException on one row ends the
      // loop, and earlier rows keep their new values.
      int[] selRows = jTableFiles.getSelectedRows();
      SweTableModel model = (SweTableModel) jTableFiles.getModel();
      for (int i = 0; i < selRows.length; i++) {
        model.readAdditionalInfo(selRows[i]);
      }
      jTableFiles.reSort();
      // readAdditionalInfo only edits the row vectors, so this event is what makes the table
      // repaint the new cells.
      model.fireTableDataChanged();

    }
  }


  @Override
  public final void setVisible(boolean visible) {
    super.setVisible(visible);
    // getJTreeDirectory leaves the model null, so the tree is first built here on first display.
    // If "Path.Home" does not exist the model stays null, the error dialog appears, and every
    // later show retries.
    if (visible && jTreeDirectory.getModel() == null) {
      initJTreeDirectory();

      if (jTreeDirectory.getModel() == null) {
        JOptionPane.showMessageDialog(null, Messages.getString("LogistikDataView.2"), Messages.getString("gui.ALERT"),
            JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * This method initializes this.
   *
   */
  private void initialize() {
    this.setLayout(new BorderLayout());
    this.setSize(590, 306);
    this.add(getJSplitPane(), BorderLayout.CENTER);
  }

  /**
   * This method initializes jSplitPane.
   *
   * @return javax.swing.JSplitPane
   */
  private JSplitPane getJSplitPane() {
    if (jSplitPane == null) {
      jSplitPane = new JSplitPane();
      jSplitPane.setDividerLocation(100);
      jSplitPane.setLeftComponent(getJScrollPane());
      jSplitPane.setRightComponent(getJScrollPane1());
    }
    return jSplitPane;
  }

  /**
   * This method initializes jScrollPane.
   *
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPane() {
    if (jScrollPane == null) {
      jScrollPane = new JScrollPane();
      jScrollPane.setViewportView(getJTreeDirectory());
      jScrollPane.setViewportBorder(BorderFactory.createLineBorder(SystemColor.window, 5));
    }
    return jScrollPane;
  }

  /**
   * This method initializes jTree.
   *
   * @return javax.swing.JTree
   */
  private JTree getJTreeDirectory() {
    if (jTreeDirectory == null) {
      jTreeDirectory = new JTree();
      // Replaces JTree's built-in sample model; null marks the tree as not yet initialised for
      // setVisible.
      jTreeDirectory.setModel(null);
    }
    return jTreeDirectory;
  }

  private void initJTreeDirectory() {
    File f = new File(PropertyManager.getProperty("Path.Home"));
    // A missing home directory resets the model to null, which setVisible reports as an error.
    if (!f.exists()) {
      jTreeDirectory.setModel(null);
      return;
    }

    // Same root and pattern as updateTreeview, so both build the same tree.
    DirectoryNode root =
        new DirectoryNode(new File(PropertyManager.getProperty("Path.Home")), ".*swe.*");
    jTreeDirectory.setModel(new DefaultTreeModel(root));
    jTreeDirectory.setCellRenderer(new DirectoryTreeCellRenderer());

    jTreeDirectory.removeMouseListener(treeMouseListener);
    treeMouseListener = new MouseAdapter() {
      @Override
      public final void mouseReleased(MouseEvent e) {
        // With nothing selected, getSelectionPath would return null, so releases on empty space
        // are ignored.
        if (jTreeDirectory.getSelectionCount() == 0) {
          return;
        }
        // Node user objects are expected to be Files; setData replaces the rows without firing a
        // model event itself.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTreeDirectory.getSelectionPath().getLastPathComponent();
        ((SweTableModel) jTableFiles.getModel()).setData((File) node.getUserObject());
        jTableFiles.reSort();
      }
    };
    jTreeDirectory.addMouseListener(treeMouseListener);
    jTreeDirectory.setEditable(false);
  }

  /**
   * This method initializes jScrollPane1.
   *
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPane1() {
    if (jScrollPane1 == null) {
      jScrollPane1 = new JScrollPane();
      jScrollPane1.getViewport().setBackground(SystemColor.window);
      jScrollPane1.setViewportView(getJTableFiles());
    }
    return jScrollPane1;
  }

  /**
   * This method initializes jTable.
   *
   * @return javax.swing.JTable
   */
  private SortingTable getJTableFiles() {
    if (jTableFiles == null) {
      jTableFiles = createJTableFiles();
    }
    return jTableFiles;
  }

  private SortingTable createJTableFiles() {
    // Assigns the field as well as returning it, so a rebuild in setNewDataRoot switches every
    // listener and action that reads jTableFiles to the new table.
    jTableFiles = new SortingTable();

    SweTableModel ftm = new SweTableModel();

    JTableHeader header = jTableFiles.getTableHeader();
    SortingTableHeaderRenderer renderer = (SortingTableHeaderRenderer) header.getDefaultRenderer();
    renderer.setHeaderAlignment(1, 2);

    // The sorter stores model indices while the table reports visible ones. With the default
    // columns 0,1,3,7,8 enabled, clicking visible column 2 stores getFinalColumnIndex(2) = 3
    // (date), and getSortingColumn maps 3 back to 2. A hidden model column maps back to the
    // visible index of the nearest enabled column before it.
    jTableFiles.setColumnSorter(new FileTableSorter() {
      @Override
      public final void setSortByColumn(int col) {
        super.setSortByColumn(((SweTableModel) jTableFiles.getModel()).getFinalColumnIndex(col));
      }

      @Override
      public final int getSortingColumn() {
        return ((SweTableModel) jTableFiles.getModel()).getVisibleColumnIndex(super.getSortingColumn());
      }
    });

    // keep size of file name column always readable
    ftm.addTableModelListener(new SweTableModelListener());
    // AbstractTableModel notifies listeners last-added first. The table, which registers on
    // setModel, therefore rebuilds its columns on a structure change before SweTableModelListener
    // resets the file column widths.
    jTableFiles.setModel(ftm);

    jTableFiles.setShowGrid(false);
    jTableFiles.setDefaultRenderer(File.class, new FileTableRenderer());
    jTableFiles.setRowSelectionAllowed(true);
    header.setReorderingAllowed(false);

    // keep size of file name column always readable
    jTableFiles.getColumnModel().getColumn(SweTableModel.FILE_COLUMN).setMinWidth(110);
    jTableFiles.getColumnModel().getColumn(SweTableModel.FILE_COLUMN).setPreferredWidth(220);

    header.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent evt) {
        if (evt.isPopupTrigger()) {
          JPopupMenu menu = new JPopupMenu();

          JCheckBoxMenuItem item;

          SweTableModel model = (SweTableModel) jTableFiles.getModel();

          // one check box per column; the file column cannot be hidden
          for (int i = 0; i < model.NUMBER_OF_COLUMNS; i++) {
            // The menu is rebuilt from the model's current state on each trigger. The file column
            // item is disabled, so model column 0 stays enabled and visible column 0 is always the
            // file column.
            item = new JCheckBoxMenuItem(new SelectColumnAction(i, i != SweTableModel.FILE_COLUMN));

            item.setSelected(model.isColumnEnabled(i));
            menu.add(item);
          }

          menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
      }
    });

    jTableFiles.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent evt) {
        if (evt.isPopupTrigger()) {
          int rowIndex = jTableFiles.rowAtPoint(evt.getPoint());
          // Right-clicking an unselected row selects only that row; right-clicking inside an
          // existing selection keeps it.
          if (!jTableFiles.isRowSelected(rowIndex)) {
            jTableFiles.setRowSelectionInterval(rowIndex, rowIndex);
          }

          JPopupMenu menu = new JPopupMenu();

          // Parse is only enabled when at least one row is selected.
          menu.add(new ParseAction(jTableFiles.getSelectedRows().length != 0));
          menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
      }
    });

    return jTableFiles;
  }

  private class SweTableModelListener implements TableModelListener {

    @Override
    public void tableChanged(TableModelEvent e) {
      // A structure change makes the table recreate its TableColumn objects, so the file column
      // widths set in createJTableFiles would otherwise be lost after each column toggle.
      jTableFiles.getColumnModel().getColumn(SweTableModel.FILE_COLUMN).setMinWidth(110);
      jTableFiles.getColumnModel().getColumn(SweTableModel.FILE_COLUMN).setPreferredWidth(220);

    }

  }

  /**
   * @param paramActionEvent the triggering event
   */
  private void menuItemUpdateActionPerformed(ActionEvent paramActionEvent) {
    updateTreeview();
  }

  /**
   * This method updates the tree view.
   */

  public final void updateTreeview() {
    // Expanded branches are captured before setModel discards the old tree state. They are keyed
    // by the toString of each node's user object, so they match nodes in the new tree by string.
    ArrayList<String> expandedPaths = getExpandedBranches();
    DirectoryNode root =
        new DirectoryNode(new File(PropertyManager.getProperty("Path.Home")), ".*swe.*");
    jTreeDirectory.setModel(new DefaultTreeModel(root));
    setExpandedBranches(expandedPaths);
  }

  /**
   * @return ArrayList gives all expanded branches from the tree
   */
  private ArrayList<String> getExpandedBranches() {
    ArrayList<String> expandedPathes = new ArrayList<String>();

    if (jTreeDirectory != null && jTreeDirectory.getModel() != null) {

      TreePath rootPath = new TreePath(jTreeDirectory.getModel().getRoot());
      // Returns null when the root itself is not expanded; the list then stays empty.
      Enumeration<TreePath> eNUM = jTreeDirectory.getExpandedDescendants(rootPath);
      if (eNUM != null) {
        while (eNUM.hasMoreElements()) {
          TreePath expansionPath = eNUM.nextElement();

          DefaultMutableTreeNode leaf =
              (DefaultMutableTreeNode) expansionPath.getLastPathComponent();
          String expandedPath = leaf.getUserObject().toString();
          expandedPathes.add(expandedPath);

        }

      }
    }
    return expandedPathes;
  }

  /**
   * @param expandedPathes ArrayList - all expandet branches
   */
  private void setExpandedBranches(ArrayList<String> expandedPathes) {

    // there are expanded Branches
    if (expandedPathes.size() != 0) {
      // the rootPath - children and their expanded branches below
      expandChildBranches((DefaultMutableTreeNode) jTreeDirectory.getModel().getRoot(), expandedPathes);
    }
  }


  /**
   * Recursion only descends through children whose string is in the list. expandPath on a child
   * also expands its ancestors, so the root needs no check of its own.
   */
  private void expandChildBranches(DefaultMutableTreeNode parent, ArrayList<String> expandedPathes) {
    Enumeration children = parent.children();
    while (children.hasMoreElements()) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
      if (expandedPathes.contains(child.getUserObject().toString())) {
        jTreeDirectory.expandPath(new TreePath(child.getPath()));
        expandChildBranches(child, expandedPathes);
      }
    }
  }

  /**
   * This method set the new dataRoot.
   */
  public final void setNewDataRoot() {
    initJTreeDirectory();
    updateTreeview();
    createJTableFiles();
    jScrollPane1.setViewportView(getJTableFiles());
  }

  /**
   * @return the actionRefresh
   */
  final Action getActionRefresh() {
    return actionRefresh;
  }

}
