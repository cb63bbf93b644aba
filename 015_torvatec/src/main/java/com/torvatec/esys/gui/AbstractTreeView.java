package com.torvatec.esys.gui;

import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A view that shows a document as a tree of {@link DefaultValidatingTreeNode}s. The context menu
 * holds the editing actions (when an editing controller is set), the module's own entries and
 * expand / collapse. Selection changes go to the tree controller and to the registered listeners,
 * also to context menu actions that are {@link ITreeNodeSelectionListener}s.
 */
@SuppressWarnings("serial")
public abstract class AbstractTreeView extends AbstractView implements TreeSelectionListener {

	private JTree tree;
	private JScrollPane scrollPane;
	private FileHandlingSupport fileHandling;
	private AbstractFileNamePanel fileNamePanel;
	private EditingTreeSupport editingSupport;
	private ITreeNodeSelectionListener controllerTree;
	private final List<ITreeNodeSelectionListener> selectionListeners = new ArrayList<>();
	private final List<JMenuItem> contextMenu = new ArrayList<>();
	private final JMenuItem menuItemExpand;
	private final JMenuItem menuItemCollapse;

	public AbstractTreeView(final Frame frame) {
		this(frame, null);
	}

	public AbstractTreeView(final Frame frame, final String title) {
		this(frame, title, null);
	}

	public AbstractTreeView(final Frame frame, final String title, final String name) {
		super(frame, title, name);
		menuItemExpand = new JMenuItem(Messages.getString("AbstractTreeView.expand"));
		menuItemExpand.addActionListener(e -> expandAll(true));
		menuItemCollapse = new JMenuItem(Messages.getString("AbstractTreeView.collapse"));
		menuItemCollapse.addActionListener(e -> expandAll(false));
	}

	/**
	 * Builds the view; called by the subclasses once their fields are set.
	 */
	protected void initialize() {
		setLayout(new BorderLayout());
		add(getScrollPane(), BorderLayout.CENTER);
		if (fileNamePanel != null) {
			add(fileNamePanel, BorderLayout.NORTH);
		}
	}

	/**
	 * Shows the file name panel above the tree, in place of an earlier one.
	 */
	public void setFileNamePanel(final AbstractFileNamePanel panel) {
		if (fileNamePanel != null) {
			remove(fileNamePanel);
		}
		fileNamePanel = panel;
		if (fileHandling != null) {
			fileHandling.setFileNamePanel(panel);
		}
		if (panel != null && getLayout() instanceof BorderLayout) {
			add(panel, BorderLayout.NORTH);
			revalidate();
		}
	}

	public AbstractFileNamePanel getFileNamePanel() {
		return fileNamePanel;
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane(getTree());
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
		}
		return scrollPane;
	}

	public final JTree getTree() {
		if (tree == null) {
			tree = new com.torvatec.esys.gui.component.ValidatingTree();
			tree.setModel((TreeModel) null);
			tree.setCellRenderer(new ValidatingTreeCellRenderer());
			tree.setShowsRootHandles(true);
			tree.addTreeSelectionListener(this);
			tree.addFocusListener(this);
			ToolTipManager.sharedInstance().registerComponent(tree);
			tree.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					showPopup(e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					showPopup(e);
				}
			});
		}
		return tree;
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		TreePath path = getTree().getPathForLocation(e.getX(), e.getY());
		if (path != null && !getTree().isPathSelected(path)) {
			getTree().setSelectionPath(path);
		}
		JPopupMenu popup = new JPopupMenu();
		if (editingSupport != null && getSelectedNode() != null) {
			editingSupport.addPopupMenu(popup);
			popup.addSeparator();
		}
		for (JMenuItem item : contextMenu) {
			popup.add(item);
		}
		if (!contextMenu.isEmpty()) {
			popup.addSeparator();
		}
		popup.add(menuItemExpand);
		popup.add(menuItemCollapse);
		popup.show(getTree(), e.getX(), e.getY());
	}

	/**
	 * @return the context action that expands the selected node and its children (two levels);
	 *         subclasses' controllers enable it where it applies
	 */
	public final Action getActionExpand2() {
		if (actionExpand2 == null) {
			actionExpand2 = new javax.swing.AbstractAction(Messages.getString("AbstractTreeView.expand2")) {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					javax.swing.tree.TreePath path = getTree().getSelectionPath();
					if (path != null) {
						getTree().expandPath(path);
						Object node = path.getLastPathComponent();
						for (int i = 0; i < getTree().getModel().getChildCount(node); i++) {
							getTree().expandPath(path.pathByAddingChild(getTree().getModel().getChild(node, i)));
						}
					}
				}
			};
			actionExpand2.setEnabled(false);
		}
		return actionExpand2;
	}

	private Action actionExpand2;

	private void expandAll(boolean expand) {
		if (expand) {
			for (int row = 0; row < getTree().getRowCount(); row++) {
				getTree().expandRow(row);
			}
		} else {
			for (int row = getTree().getRowCount() - 1; row > 0; row--) {
				getTree().collapseRow(row);
			}
		}
	}

	/**
	 * Selection changed in the tree (or the content changed: event null).
	 */
	@Override
	public void valueChanged(final TreeSelectionEvent event) {
		DefaultValidatingTreeNode[] nodes = createSelection(true);
		// the selected node's new actions, which the controller enables and the popup's New submenu lists
		if (editingSupport != null && nodes.length > 0) {
			editingSupport.createNewActions(nodes[0]);
		}
		if (controllerTree != null) {
			controllerTree.selectionChanged(nodes);
		}
		for (ITreeNodeSelectionListener listener : new ArrayList<>(selectionListeners)) {
			listener.selectionChanged(nodes);
		}
	}

	/**
	 * @param withDescendantsOfSelected false: a node whose ancestor is selected too is left out
	 * @return the selected nodes in the order of the tree
	 */
	public final DefaultValidatingTreeNode[] createSelection(final boolean withDescendantsOfSelected) {
		TreePath[] paths = getTree().getSelectionPaths();
		if (paths == null) {
			return new DefaultValidatingTreeNode[0];
		}
		List<DefaultValidatingTreeNode> nodes = new ArrayList<>();
		for (TreePath path : paths) {
			if (!withDescendantsOfSelected && hasSelectedAncestor(path)) {
				continue;
			}
			if (path.getLastPathComponent() instanceof DefaultValidatingTreeNode) {
				nodes.add((DefaultValidatingTreeNode) path.getLastPathComponent());
			}
		}
		return nodes.toArray(new DefaultValidatingTreeNode[0]);
	}

	private boolean hasSelectedAncestor(TreePath path) {
		for (TreePath parent = path.getParentPath(); parent != null; parent = parent.getParentPath()) {
			if (getTree().isPathSelected(parent)) {
				return true;
			}
		}
		return false;
	}

	/** @return the first selected node, null if none */
	public final DefaultValidatingTreeNode getSelectedNode() {
		DefaultValidatingTreeNode[] nodes = createSelection(true);
		return nodes.length == 0 ? null : nodes[0];
	}

	public final DefaultValidatingTreeNode[] getSelectedNodes() {
		return createSelection(true);
	}

	/**
	 * Selects the node that a path string names (see
	 * {@link AbstractTreeController#getSelectionForTest}).
	 */
	public final DefaultValidatingTreeNode[] setTestSelection(final String selection) {
		TreeModel model = getTree().getModel();
		com.torvatec.esys.gui.component.ValidatingTreeNode[] nodes = AbstractTreeController.getSelectionForTest(selection,
				getSelectedNodes(), model);
		List<DefaultValidatingTreeNode> result = new ArrayList<>();
		List<TreePath> paths = new ArrayList<>();
		for (com.torvatec.esys.gui.component.ValidatingTreeNode node : nodes) {
			if (node instanceof DefaultValidatingTreeNode) {
				result.add((DefaultValidatingTreeNode) node);
				paths.add(new TreePath(((DefaultTreeModel) model).getPathToRoot(node)));
			}
		}
		getTree().setSelectionPaths(paths.toArray(new TreePath[0]));
		return result.toArray(new DefaultValidatingTreeNode[0]);
	}

	public final void addSelectionListener(final ITreeNodeSelectionListener listener) {
		selectionListeners.add(listener);
	}

	public final void addContextMenu(final Action action) {
		addContextMenu(new JMenuItem(action));
	}

	public final void addContextMenu(final JMenuItem item) {
		contextMenu.add(item);
		if (item.getAction() instanceof ITreeNodeSelectionListener) {
			addSelectionListener((ITreeNodeSelectionListener) item.getAction());
		}
	}

	public final void addContextMenu(final JMenuItem[] items) {
		for (JMenuItem item : items) {
			addContextMenu(item);
		}
	}

	public void setControllerFileHandling(final IFileHandlingController controller) {
		if (fileHandling != null) {
			fileHandling.setControllerFileHandling(controller);
			controller.setSupport(fileHandling);
		}
	}

	public final void setControllerTree(final ITreeNodeSelectionListener controller) {
		controllerTree = controller;
	}

	/** Sets the controller of the editing actions (cut, copy, paste, delete, new). */
	public final void setControllerEditingTree(final IEditingTreeController controller) {
		editingSupport = new EditingTreeSupport(this, controller);
	}

	/** Lets the user edit the values of the nodes in the tree. */
	public final void setControllerEditingText(final IEditingTextController controller) {
		getTree().setEditable(true);
		getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(),
				(javax.swing.tree.DefaultTreeCellRenderer) getTree().getCellRenderer(), controller));
	}

	public final EditingTreeSupport getEditingSupport() {
		return editingSupport;
	}

	public final void setEditingSupport(final EditingTreeSupport support) {
		editingSupport = support;
	}

	public final void setFileHandlingSupport(final FileHandlingSupport support) {
		fileHandling = support;
	}

	public final FileHandlingSupport getFileHandlingSupport() {
		return fileHandling;
	}

	public void setNameTreeView(final String name) {
		getTree().setName(name);
	}

	public void setNameExpandMenuItem(final String name) {
		menuItemExpand.setName(name);
	}

	public void setNameCollapseMenuItem(final String name) {
		menuItemCollapse.setName(name);
	}
}
