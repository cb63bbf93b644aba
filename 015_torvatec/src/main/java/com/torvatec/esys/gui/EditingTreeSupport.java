/*
 * Supplies a tree view with Swing actions for editing its nodes (edit, cut, copy, paste, delete,
 * and one "new" action per insertable property) and passes each one to the controller, acting on
 * the view's current selection. The constructor builds the shared file chooser, then the actions,
 * then the Delete menu item that wraps the delete action. createNewActions rebuilds the actionsNew
 * array for a given node, and addPopupMenu later reads that array, so it should run for the
 * selected node before a popup is built. New inserts and pastes call view.valueChanged(null)
 * afterwards so the view refreshes from the changed node.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class EditingTreeSupport {
  /**
   * Receives every edit operation; the actions here make no model changes themselves.
   */
  private final IEditingTreeController controller;

  /**
   * Supplies the selected node or nodes and the parent frame for dialogs, and is the enclosing
   * instance that each action is built on through view.super().
   */
  private final AbstractTreeView view;

  private Action actionEdit;

  /**
   * Starts empty, so a New submenu built before createNewActions runs has no items; each
   * createNewActions call replaces this array rather than adding to it.
   */
  private Action[] actionsNew = new Action[] {};

  private Action actionCut;

  private Action actionCopy;

  private Action actionPaste;

  private Action actionDelete;

  /**
   * Both flags are read only inside addPopupMenu, so changing them affects popups built
   * afterwards, not ones already built.
   */
  private boolean contextMenuEditShown = true;

  private boolean contextMenuCCPShown = true;

  /**
   * One chooser is shared by every NewFileAction; each action sets its own start directory before
   * opening it, and multi-selection lets one action insert several files.
   */
  private final JFileChooser fcNewFile;
  /**
   * A single item reused for every popup; a Swing component can sit in only one container, so
   * adding it to a new popup takes it out of the previous one.
   */
  private JMenuItem menuItemDelete;

  /**
   * Constructs new EditingTreeSupport.
   * 
   * @param view
   * @param controller
   */
  public EditingTreeSupport(AbstractTreeView view, IEditingTreeController controller) {
    this.controller = controller;
    this.view = view;
    this.fcNewFile = new JFileChooser();
    fcNewFile.setDialogTitle(Messages.getString("EditingTreeSupport.fo.name"));
    fcNewFile.setMultiSelectionEnabled(true);
 
    // initActions must run first, because the Delete menu item is built from actionDelete and
    // would otherwise wrap null.
    initActions();
    initMenuItemDelete();
  }

  private void initMenuItemDelete() {
   // Building the item from the action makes it follow the action's name, icon and enabled state.
   menuItemDelete = new JMenuItem(actionDelete);
      
  }


  /**
   * Creates every fixed action disabled and registers the cut, copy, paste and delete action
   * classes under the names M1 to M4 with the registration service; the edit action is not
   * registered. Map.of needs distinct keys, which the four inner classes are.
   */
  protected final void initActions() {
    actionEdit = new EditAction();
    actionCut = new CutAction();
    actionCopy = new CopyAction();
    actionPaste = new PasteAction();
    actionDelete = new DeleteAction();
    ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(
        1, Map.of(actionCut.getClass(), "M1",
            actionCopy.getClass(), "M2", actionPaste.getClass(), "M3", actionDelete.getClass(),
            "M4"));
  }

  /**
   * Add all actions to popup menu and return it
   * 
   * @param mpopup
   * @return mpopup
   */
  public final JPopupMenu addPopupMenu(JPopupMenu mpopup) {
    // The order is New submenu, Edit, the cut/copy/paste group, then Delete, which is always
    // added; with both flags false the popup holds only the optional New submenu and Delete.
    addMenuItemNew(mpopup);
    if (contextMenuEditShown) {
      mpopup.add(actionEdit);
      mpopup.addSeparator();
    }
    if (contextMenuCCPShown) {
      mpopup.add(actionCut);
      mpopup.add(actionCopy);
      mpopup.add(actionPaste);
      mpopup.addSeparator();
    }
    mpopup.add(menuItemDelete);
    return mpopup;
  }

  private void addMenuItemNew(JPopupMenu mpopup) {
    // Requires a selected node, since its insertable map is read directly; the submenu appears
    // only when that map has entries.
    Map newItems = view.getSelectedNode().getInsertable();
    if (newItems != null && newItems.size() > 0) {
      JMenu menuNew = new JMenu(Messages.getString("EditingTreeSupport.menu.new")); //$NON-NLS-1$
      // The items come from actionsNew as last built by createNewActions, not from the map just
      // read.
      for (Action element : actionsNew) {
        menuNew.add(element);
      }
      mpopup.add(menuNew);
      mpopup.addSeparator();
    }
  }

  final Action[] createNewActions(DefaultValidatingTreeNode node) {

    // Keys are the property names that can be inserted under the node; for entries not inserted
    // from a file, the value is cast to a tree node and used only to build the label.
    Map<String, Object> newItemsMap = node.getInsertable();
    String[] newItems = newItemsMap.keySet().toArray(new String[0]);
    List<INewAction> result = new ArrayList<>();
    if (newItems != null && newItems.length > 0) {

      for (String newItem : newItems) {
        INewAction newAction;
        File file;
        // A non-null directory from insertFromFile yields a file-based action that opens the
        // chooser there, labelled from the node itself; otherwise a plain NewAction is labelled
        // from the map's node. For example, key "items" with a directory gives
        // NewFileAction("items", label, dir).
        if ((file = node.insertFromFile(newItem)) != null) {
          newAction = new NewFileAction(newItem, getLabel(newItem, node), file);
        } else {
          newAction = (new NewAction(newItem,
              getLabel(newItem, (DefaultValidatingTreeNode) newItemsMap.get(newItem))));
        }
          result.add(newAction);
      }

    }
    // Stores and returns the same array, so getActionsNew and the New submenu see exactly these
    // actions until the next call.
    actionsNew = result.toArray(new Action[result.size()]);
    return actionsNew;
  }


  private String getLabel(String propertyName, DefaultValidatingTreeNode node) {
    Class<?> typeChild = null;
    // The label key uses the class of the node's user object; for a property that returns a list,
    // the child element type is added, and otherwise null is passed.
    Class<?> type = AccessUtils.getType(node.getUserObjectNoWrapper());
    if (AccessUtils.isReturningList(propertyName)) {
      typeChild = node.getChildPropertyType(propertyName);
    }
    return Messages.getLabel(type.getName(), propertyName, typeChild);
  }

  /**
   * @return Returns the actionCopy.
   */
  public final Action getActionCopy() {
    return actionCopy;
  }

  /**
   * @param actionCopy the actionCopy to set
   */
  public final void setActionCopy(Action actionCopy) {
    this.actionCopy = actionCopy;
  }

  /**
   * @return Returns the actionPaste.
   */
  public final Action getActionPaste() {
    return actionPaste;
  }

  /**
   * @param actionPaste the actionPaste to set
   */
  public final void setActionPaste(Action actionPaste) {
    this.actionPaste = actionPaste;
  }

  /**
   * @return Returns the actionCut.
   */
  public final Action getActionCut() {
    return actionCut;
  }

  /**
   * @param actionCut the actionCut to set
   */
  public final void setActionCut(Action actionCut) {
    this.actionCut = actionCut;
  }

  /**
   * @return Returns the actionDelete.
   */
  public final Action getActionDelete() {
    return actionDelete;
  }

  /**
   * @param actionDelete the actionDelete to set
   */
  public final void setActionDelete(Action actionDelete) {
    this.actionDelete = actionDelete;
  }

  private class CutAction extends AbstractView.AbstractGuiAction {
	private static final long serialVersionUID = 6300092884415309858L;

	protected CutAction() {
      // Each action is an inner class of AbstractView, so it needs the view as its enclosing
      // instance.
      view.super();
      putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/cut16.gif"))); //$NON-NLS-1$
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.CUT")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.CUT")); //$NON-NLS-1$
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
      DefaultValidatingTreeNode[] snodes = view.getSelectedNodes();
      // Clearing once before the loop makes the cut hold only the current selection; with three
      // nodes selected, the clear runs once and cut runs three times.
      controller.clearInsertableNodes();
      for (DefaultValidatingTreeNode snode : snodes) {
        controller.cut(snode);
      }
    }

  }


  private class CopyAction extends AbstractView.AbstractGuiAction {
	private static final long serialVersionUID = 781516994688511674L;

	protected CopyAction() {
      view.super();
      putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/copy16.gif"))); //$NON-NLS-1$
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.COPY")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.COPY")); //$NON-NLS-1$
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
      DefaultValidatingTreeNode[] snodes = view.getSelectedNodes();
      // As with cut, the controller's insertable nodes are cleared once, and then every selected
      // node is copied in selection order.
      controller.clearInsertableNodes();
      for (DefaultValidatingTreeNode snode : snodes) {
        controller.copy(snode);
      }
      
    }
  }

  private class PasteAction extends AbstractView.AbstractGuiAction {
	private static final long serialVersionUID = -6205056184389076935L;

	protected PasteAction() {
      view.super();
      putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/paste16.gif"))); //$NON-NLS-1$
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.PASTE")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.PASTE")); //$NON-NLS-1$
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
      // Pastes into the single selected node only, even when several nodes are selected.
      controller.paste(view.getSelectedNode());
      // The selected node's actions follow what it now holds, as after a new file.
      view.valueChanged(null);
    }
  }

  private class DeleteAction extends AbstractView.AbstractGuiAction {
	private static final long serialVersionUID = 4484846615713505331L;

	protected DeleteAction() {
      view.super();
      putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/delete16.gif"))); //$NON-NLS-1$
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.DELETE")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.DELETE")); //$NON-NLS-1$
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
      // Unlike cut and copy, nothing is cleared first; each selected node is deleted in array
      // order, and an exception from one node stops the rest.
      DefaultValidatingTreeNode[] snodes = view.getSelectedNodes();
      for (DefaultValidatingTreeNode snode : snodes) {
        controller.delete(snode);
      }

    }
  }

  private class NewAction extends AbstractView.AbstractGuiAction implements INewAction {
	private static final long serialVersionUID = -3799158041123590510L;

	/**
	 * Names the insertable property that is passed to the controller and exposed through
	 * getPropertyName.
	 */
	private final String propertyName;

    protected NewAction(String propertyName, String label) {
      view.super();
      this.propertyName = propertyName;
      putValue(NAME, label);
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
        // The new child goes under the node selected when the action fires, and then the view
        // refreshes.
        controller.insertNew(view.getSelectedNode(), propertyName);
        view.valueChanged(null);
    }

    @Override
    public String getPropertyName() {
      return propertyName;
    }


  }

  class NewFileAction extends NewAction {
	private static final long serialVersionUID = 3197646648503359847L;
	
	/**
	 * Start directory for the shared chooser, set again each time this action runs.
	 */
	private final File currentDir;

	public NewFileAction(String propertyName, String label, File currentDir) {
      super(propertyName, label);
      this.currentDir = currentDir;
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {

      fcNewFile.setCurrentDirectory(currentDir);
      // The dialog is modal; any result other than approve, such as cancel, leaves the method with
      // no change.
      int result = fcNewFile.showOpenDialog(view.getFrame());
      if (result == JFileChooser.APPROVE_OPTION) {
        File[] files = fcNewFile.getSelectedFiles();
        // Created only on the first failure, so a null list after the loop means every existing
        // file was inserted.
        List<EsysException> err = null;
        for (File file : files) {
          try {
            // A missing file only shows an error dialog, and the loop goes on. For example, if
            // a.xml is inserted, b.xml is missing and c.xml throws EsysException, then a.xml stays
            // inserted, a dialog appears for b.xml, and one CommandExecutionException holding
            // c.xml's error is thrown at the end.
            if (file.exists()) {
              controller.insertNewFile(view.getSelectedNode(), getPropertyName(), file);
              // Refreshes after each insert, so earlier files show even if a later one fails.
              view.valueChanged(null);

            } else {
             JOptionPane.showMessageDialog(view.getFrame(), Messages.getString("G280", new Object[] { file.getAbsolutePath() }, 2), Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
            }
          } catch (EsysException ex) {
            if (err == null) {
              err = new ArrayList<>();
            }
            err.add(ex);
          }
        }
        if (err != null) {
          // All collected failures are thrown together, after every selected file has been tried.
          throw new CommandExecutionException(err.toArray(new EsysException[err.size()]));
        }
      }
    }
  }


  private class EditAction extends AbstractView.AbstractGuiAction {
	private static final long serialVersionUID = -8832822123492168983L;

	protected EditAction() {
      view.super();
      putValue(SMALL_ICON, new ImageIcon(this.getClass()
          .getResource("/com/esg/icons/editor16.gif")));
      putValue(NAME, Messages.getString("gui.EDIT"));
      setEnabled(false);
    }

    @Override
    protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
      // Editing is left entirely to the controller; the selection is not read here.
      controller.startEditing();
    }

  }

  /**
   * @return Returns the actionsNew.
   */
  public final Action[] getActionsNew() {
    // Returns the stored array itself, not a copy; it is empty until createNewActions has run.
    return actionsNew;
  }

  /**
   * @return Returns the actionEdit.
   */
  public final Action getActionEdit() {
    return actionEdit;
  }

  /**
   * @return Returns the contextMenuCCPShown.
   */
  public final boolean isContextMenuCCPShown() {
    return contextMenuCCPShown;
  }

  /**
   * @param contextMenuCCPShown the contextMenuCCPShown to set
   */
  public final void setContextMenuCCPShown(boolean contextMenuCCPShown) {
    this.contextMenuCCPShown = contextMenuCCPShown;
  }

  /**
   * @return Returns the contextMenuEditShown.
   */
  public final boolean isContextMenuEditShown() {
    return contextMenuEditShown;
  }

  /**
   * @param contextMenuEditShown the contextMenuEditShown to set
   */
  public final void setContextMenuEditShown(boolean contextMenuEditShown) {
    this.contextMenuEditShown = contextMenuEditShown;
  }

public void setNameMenuItemDelete(String name) {
	// Sets the Swing component name of the shared Delete item; it works any time after
	// construction, since the item is built in the constructor.
	menuItemDelete.setName(name);
	
}



}
