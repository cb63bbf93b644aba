/*
 * Drives an editable tree view of an XML-backed model: edits such as insert, delete, cut, copy,
 * paste and value changes are applied first to the logic object and then mirrored on the tree
 * nodes. After each edit, postAction re-sorts the nearest visible branch, tells the Swing model
 * its structure changed, re-runs the error check from the root and restores the branches that were
 * expanded before. The file-handling controller rebuilds the whole tree model on load through
 * showInView. It also calls back into this controller after its own commands through the
 * post-execute extension point. Subclasses supply the logic, view, model type and node type
 * through factory methods that the constructor calls.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.AttributeListWrapper;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.AttributeWrapperList;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ITextEditor;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.IFrameExtension;
import com.torvatec.esys.gui.svt.BusDescriptionProvider;

import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public abstract class AbstractTreeController extends AbstractController implements IEditingTreeController,
		IEditingTextController,
		IViewController,
		IExtensionCommand,
		IFrameExtension {

	/**
	 * Fired by showInView with the freshly built tree model as new value, which is null when the
	 * logic holds no model.
	 */
	public static final String CHANGE_PROPERTY_TREEMODEL = "treeModelChanged";

	/**
	 * Handled in propertyChange, where the event's new value is the tree node that the Swing model
	 * is told to repaint.
	 */
	public static final String CHANGE_PROPERTY_TREENODE = "treeNodeChanged";

	/**
	 * Target of every model operation; may be null if createLogic returns null, which the
	 * constructor and insertNewFile check for.
	 */
	private ILogicXml logic;

	private final AbstractTreeView view;

	private ITextEditor externalEditor;

	/**
	 * Set by doStartEditing and read by setValue, so setValue assumes editing was started on the
	 * node being changed.
	 */
	private DefaultValidatingTreeNode editedNode;

	/**
	 * Latest cut or copied node; selectionChanged uses only this one to decide paste enablement,
	 * and postAction clears it whenever copyOrCut is false.
	 */
	private DefaultValidatingTreeNode insertableNode;

	/**
	 * Grows with every cut and copy until clearInsertableNodes; paste processes all entries in
	 * order.
	 */
	private final List<DefaultValidatingTreeNode> insertableNodes = new ArrayList<DefaultValidatingTreeNode>();

	/**
	 * True after cut and false after copy; paste then moves the existing nodes instead of cloning
	 * their objects.
	 */
	private boolean moveInsertableNode;

	private final DefaultFileHandlingController fileHandling;

	/**
	 * Set to null on an empty selection and to the node on a single selection; a multi-selection
	 * keeps the previous value. expand(int) works from it.
	 */
	private DefaultValidatingTreeNode selectedNode;

	private BusDescriptionProvider busDescriptionProvider;

	private static Logger logger = Logger.getLogger(AbstractTreeController.class);

	public AbstractTreeController(final Frame frame) {

		this(frame, null);

	}

	/**
	 * The order matters: logic exists before createFileHandlingController passes it on, and the
	 * view is created last so it can receive both controllers. Registering for post-execute lets
	 * file commands trigger postAction here. Because the factory methods run inside this
	 * constructor, subclass overrides run before subclass fields are initialised.
	 */
	public AbstractTreeController(final Frame frame, final String editingTextViewTitle) {

		super();

		logic = createLogic();
		busDescriptionProvider = createBusDescriptionProvider();

		fileHandling = createFileHandlingController();
		fileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		view = createTreeView(frame, editingTextViewTitle);
		view.setControllerFileHandling(fileHandling);
		view.setControllerTree(this);

		// With no logic, model change events are simply not relayed.
		if (logic != null) {
			logic.getChangeSupport().addPropertyChangeListener("modelChanged", this);
		}

	}

	/**
	 * Called from the constructor, after logic is created but before the view exists.
	 */
	protected DefaultFileHandlingController createFileHandlingController() {
		return new TreeFileHandlingController(logic, getModelType(), getDataDirectory());
	}

	/**
	 * Null here; an override supplies the data subdirectory handed to the file-handling
	 * controller.
	 */
	protected String getDataDirectory() {
		return null;
	}

	/**
	 * Answers null for every user object until setBusDescriptionProvider installs a real provider.
	 */
	private BusDescriptionProvider createBusDescriptionProvider() {
		return new BusDescriptionProvider(null) {
			@Override
			public String getBusDescription(final Object userObj) {
				return null;
			}
		};
	}

	protected abstract AbstractTreeView createTreeView(Frame frame, String editingTextViewTitle);

	protected abstract ILogicXml createLogic();

	protected abstract Class getModelType();

	protected abstract Class getTreeNodeType();

	/**
	 * Runs after every file command: the title is updated with the saved file, and a failure goes
	 * to the error handler instead of propagating. Then the whole tree is revalidated with no
	 * changed node, which also forgets the pending cut or copy node.
	 */
	private void postAction() {
		try {
			executeExtensions(ExtensionPoint.EP_CHANGE_TITLE, fileHandling.getSavedFile());
		} catch (CommandExecutionException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
		postAction(null, false);
	}

	protected void postAction(final DefaultValidatingTreeNode changedNode, final boolean copyOrCut) {
		postAction(changedNode, copyOrCut, true);
	}


	/**
	 * Common tail of every edit. A false copyOrCut resets insertableNode and the move flag but
	 * leaves insertableNodes untouched. Expanded paths are captured before the structure event,
	 * because JTree drops the expansion state below a node whose structure changed, and are
	 * reapplied afterwards.
	 */
	protected void postAction(final DefaultValidatingTreeNode changedNode, final boolean copyOrCut, boolean fireTreeStructureChanged) {

		if (!copyOrCut) {
			insertableNode = null;
			moveInsertableNode = false;
		}

		final List<String> exp = getExpandedBranches();
		refreshTree(changedNode, fireTreeStructureChanged);
		checkValidity();
		setExpandedBranches(exp);

	}

	private void refreshTree(final DefaultValidatingTreeNode changedNode, boolean fireTreeStructureChanged) {
		if (changedNode != null) {
			DefaultValidatingTreeNode refresh;
			// Walks up to the nearest node whose isVisible is true, stopping at the root, so
			// sorting and the structure event start there; for a hidden list node under a visible
			// element, the element is refreshed.
			for (refresh = changedNode; !refresh.isVisible() && refresh.getParent() != null; refresh = (DefaultValidatingTreeNode) refresh.getParent()) {
				;
			}
			sort(refresh);
			// When false, only the sort happens and the view receives no structure event.
			if (fireTreeStructureChanged) {
				((DefaultTreeModel) view.getTree().getModel()).nodeStructureChanged(refresh);
			}
		}
	}

	/**
	 * The root's hasChildError is called only for its effect; the boolean it returns is discarded
	 * here, unlike in TreeFileHandlingController.checkValidity.
	 */
	private void checkValidity() {
		final TreeModel model = view.getTree().getModel();
		if (model != null) {
			((DefaultValidatingTreeNode) model.getRoot()).hasChildError();
		}
	}

	/**
	 * Post-order recursion: each child's subtree is sorted before the node itself, so the whole
	 * subtree is ordered on return.
	 */
	private static void sort(final DefaultValidatingTreeNode root) {
		int max = root.getChildCount();
		for (int i = 0; i < max; i++) {
			sort((DefaultValidatingTreeNode) root.getChildAt(i));
		}

		root.sort();
	}

	@Override
	public Component getView() {
		return view;
	}

	/**
	 * Passing copyOrCut as true keeps the node and move flag alive; the null node means no branch
	 * is refreshed, only validity and expansion.
	 */
	@Override
	public void cut(final DefaultValidatingTreeNode nodeSelected) {
		insertableNode = nodeSelected;
		insertableNodes.add(nodeSelected);
		moveInsertableNode = true;
		postAction(null, true);
	}

	public final void clearInsertableNodes() {
		insertableNodes.clear();
	}

	@Override
	public final void copy(final DefaultValidatingTreeNode nodeSelected) {
		insertableNode = nodeSelected;
		insertableNodes.add(nodeSelected);
		moveInsertableNode = false;
		postAction(null, true);
	}

	/**
	 * For each collected node: the node owning the property is found under the selection. A move
	 * detaches the object from its old parent in the logic and reuses it, while a copy inserts a
	 * clone. The object is then rewrapped with the source node's wrapper. A move relocates the
	 * existing tree node and refreshes its old parent, while a copy builds a fresh node. The file
	 * is marked dirty after each item.
	 */
	@Override
	public final void paste(final DefaultValidatingTreeNode nodeSelected) throws EsysException {

		for (int i = 0; i < insertableNodes.size(); i++) {
			String propertyName = insertableNodes.get(i).getUserObjectPropertyName();
			Object userObject = insertableNodes.get(i).getUserObjectNoWrapper();

			Class userObjectType = AccessUtils.getInterfaceAsClass(userObject);

			DefaultValidatingTreeNode propertyNode = nodeSelected.findNode(propertyName);

			Object insertUserObject;
			if (moveInsertableNode) {
				Object oldParent = ((DefaultValidatingTreeNode) insertableNodes.get(i).getRealParent()).getUserObjectNoWrapper();
				logic.detachObject(userObject, propertyName, oldParent);
				insertUserObject = userObject;
			} else {
				insertUserObject = logic.cloneObject(userObject);
			}

			logic.insertObject(insertUserObject, propertyName, propertyNode.getUserObjectNoWrapper());
			insertUserObject = wrap(insertUserObject, insertableNodes.get(i).getUserObjectWrapper());

			DefaultValidatingTreeNode newNode;
			if (moveInsertableNode) {
				final DefaultValidatingTreeNode refreshParent = (DefaultValidatingTreeNode) insertableNodes.get(i).getRealParent();
				refreshParent.remove(insertableNodes.get(i));
				insertableNodes.get(i).setUserObject(insertUserObject);
				newNode = insertableNodes.get(i);
				refreshTree(refreshParent, true);
			} else {
				newNode = propertyNode.createTreeNode(userObjectType, insertUserObject, propertyName);
			}

			propertyNode.add(newNode);

			// Copies always pass true, so they can be pasted again; moves pass true for all but
			// the last item. With three cut nodes, i = 0 and 1 pass true and i = 2 passes false,
			// which clears insertableNode.
			postAction(propertyNode, !moveInsertableNode || i < insertableNodes.size() - 1);
			fileHandling.setDirty(true);
		}
	}

	/**
	 * A null wrapper means the source node held the raw object; otherwise the wrapper is
	 * re-pointed at the inserted object and returned in its place.
	 */
	private Object wrap(final Object userObject, final AttributeWrapper wrapper) {
		if (wrapper == null) {
			return userObject;
		}
		wrapper.setOwner(userObject);
		return wrapper;
	}

	/**
	 * The subtree is expanded first. A text node whose parent is invisible is not removed alone:
	 * its invisible parent is detached from the grandparent instead. The logic is updated before
	 * the tree node is removed.
	 */
	@Override
	public void delete(final DefaultValidatingTreeNode nodeSelected) {
		DefaultValidatingTreeNode node = nodeSelected;

		this.expand(0, node);

		DefaultValidatingTreeNode parentNode = (DefaultValidatingTreeNode) node.getRealParent();
		if (node.isTextWithInvisibleParent()) {
			node = parentNode;
			parentNode = (DefaultValidatingTreeNode) parentNode.getRealParent();
		}

		Object parent = parentNode.getUserObjectNoWrapper();
		logic.detachObject(node.getUserObjectNoWrapper(), node.getUserObjectPropertyName(), parent);
		parentNode.remove(node);

		postAction(parentNode, false);
		fileHandling.setDirty(true);
	}

	public final DefaultValidatingTreeNode[] setTestSelection(final String selection) {
		return view.setTestSelection(selection);
	}

	/**
	 * Without a selection only selectedNode and the external editor change. Otherwise every edit
	 * action is disabled and re-enabled from the first selected node alone. Leaves can get only
	 * delete, edit and new actions. Paste is enabled when the node itself, or the node it finds
	 * for the pending property, accepts that property, and a failed lookup counts as no paste.
	 */
	@Override
	public void selectionChanged(final DefaultValidatingTreeNode[] selectedNodes) {
		final EditingTreeSupport copy = view.getEditingSupport();
		if (selectedNodes == null) {
			selectedNode = null;

		} else {

			if (selectedNodes.length == 1) {
				selectedNode = selectedNodes[0];
			}

			if (copy != null) {
				copy.getActionCut().setEnabled(false);
				copy.getActionCopy().setEnabled(false);
				copy.getActionPaste().setEnabled(false);
				copy.getActionDelete().setEnabled(false);

				if (selectedNodes.length >= 1) {
					DefaultValidatingTreeNode node = selectedNodes[0];

					final boolean deletable = node.isDeletable();
					copy.getActionDelete().setEnabled(deletable);

					if (!node.isLeaf()) {
						final boolean mayBeInserted = node.mayBeInsertedAnyWhere();
						copy.getActionCut().setEnabled(deletable && mayBeInserted);
						copy.getActionCopy().setEnabled(mayBeInserted);

						if (insertableNode != null) {

							boolean paste;
							try {
								final DefaultValidatingTreeNode tmp = node.findNode(insertableNode.getUserObjectPropertyName());
								paste = tmp.isInsertable(insertableNode.getUserObjectPropertyName());
							} catch (EsysIllegalStateException ex) {
								paste = false;
							}
							if (node.isInsertable(insertableNode.getUserObjectPropertyName()) ||
									paste) {
								copy.getActionPaste().setEnabled(true);
							}
						}
					}

					copy.getActionEdit().setEnabled(node.isEditable());

					final Action[] actions = copy.getActionsNew();
					// Each new action must be an INewAction; it is enabled only if its property
					// name is among the names getPossibleNewItems returns for this node.
					final List enable = Arrays.asList(getPossibleNewItems(node));
					for (Action action : actions) {
						final String name = ((INewAction) action).getPropertyName();
						action.setEnabled(enable.contains(name));
					}

				} else {
					copy.getActionEdit().setEnabled(false);
				}
			}
		}
		if (externalEditor != null) {
			// The external editor shows a value only for a single selected node meant for the
			// separate view, and is cleared in every other case.
			if (selectedNodes != null && selectedNodes.length == 1 && selectedNodes[0].isShownInSeparateView()) {
				externalEditor.showValue(selectedNodes[0].getUserObject());
			} else {
				externalEditor.clearValue();
			}
		}
	}

	/**
	 * The child type is looked up before the node is built. The logic insertion is skipped when
	 * logic is null, but the node is still added, refreshed and marked dirty.
	 */
	@Override
	public void insertNewFile(final DefaultValidatingTreeNode nodeSelected, final String propertyName, final File file) throws EsysException {

		final String type = nodeSelected.getChildPropertyType(propertyName).getName();

		final DefaultValidatingTreeNode newNode = createNewFile(nodeSelected, type, propertyName, file);
		final Object selectedUserObject = nodeSelected.getUserObjectNoWrapper();
		if (logic != null) {
			logic.insertObject(newNode.getUserObject(), propertyName, selectedUserObject);
		}
		nodeSelected.add(newNode);
		postAction(nodeSelected, false);
		fileHandling.setDirty(true);

	}

	/**
	 * Every node built here has File as its type and the given file as its user object.
	 */
	final DefaultValidatingTreeNode createNewFile(final DefaultValidatingTreeNode nodeSelected, final String type, final String propertyName, final File file) {
		Object insertUserObject = file;
		Class insertUserObjectType = File.class;

		DefaultValidatingTreeNode newNode = nodeSelected.createTreeNode(insertUserObjectType, insertUserObject, propertyName);
		return newNode;
	}

	@Override
	public DefaultValidatingTreeNode insertNew(final DefaultValidatingTreeNode nodeSelected, final String propertyName) {
		return insertNew(nodeSelected, propertyName, null);
	}

	/**
	 * The node that owns the property is looked up first, and the new node is created under it.
	 * The optional handler may replace the new user object before it is inserted into the logic. A
	 * new text node is selected and put into editing straight away.
	 */
	public DefaultValidatingTreeNode insertNew(final DefaultValidatingTreeNode nodeSelected, final String propertyName, final IChangeUserObjectHandler changeHandler) {
		final DefaultValidatingTreeNode propertyNode = nodeSelected.findNode(propertyName);

		final Class type = propertyNode.getChildPropertyType(propertyName);
		final DefaultValidatingTreeNode newNode = createNew(propertyNode, type, propertyName);

		final Object selectedUserObject = propertyNode.getUserObjectNoWrapper();
		Object newUserObject = newNode.getUserObjectNoWrapper();
		if (changeHandler != null) {
			newUserObject = changeHandler.handle(newUserObject);
		}

		logic.insertObject(newUserObject, propertyName, selectedUserObject);
		propertyNode.add(newNode);

		postAction(propertyNode, false);
		fileHandling.setDirty(true);

		if (isTextNode(newNode)) {
			final TreePath p = new TreePath(newNode.getPath());
			view.getTree().setSelectionPath(p);
			startEditing();
		}
		return newNode;
	}



	/**
	 * A node counts as text when it, or for an invisible node with children its first child, holds
	 * an AttributeWrapper.
	 */
	private boolean isTextNode(final DefaultValidatingTreeNode node) {
		DefaultValidatingTreeNode test = node;
		if (!node.isVisible() && node.getChildCount() > 0) {
			test = (DefaultValidatingTreeNode) node.getChildAt(0);
		}
		return test.getUserObject() instanceof AttributeWrapper;
	}

	/**
	 * A list-typed property gets a list node built on the parent's own user object; otherwise the
	 * logic creates an object from the type's class name, and the node is typed from that object's
	 * actual type.
	 */
	final DefaultValidatingTreeNode createNew(final DefaultValidatingTreeNode nodeSelected, final Class type, final String propertyName) {
		final DefaultValidatingTreeNode newNode;
		final Class listItemType = nodeSelected.getChildPropertyListItemType(propertyName);

		if (listItemType != null) {
			newNode = nodeSelected.createListTreeNode(listItemType, nodeSelected.getUserObjectNoWrapper(), type, propertyName);
		} else {
			final Object insertUserObject = logic.createObject(type.getName());
			final Class insertUserObjectType = AccessUtils.getType(insertUserObject);
			newNode = nodeSelected.createTreeNode(insertUserObjectType, insertUserObject, propertyName);

		}
		return newNode;
	}

	@Override
	public String[] getPossibleNewItems(final DefaultValidatingTreeNode nodeSelected) {
		final Map posNew = nodeSelected.getInsertable();
		final String[] keys = (String[]) posNew.keySet().toArray(new String[0]);

		final List<String> result = new ArrayList<String>();
		for (String element : keys) {
			if (((DefaultValidatingTreeNode) posNew.get(element)).isInsertable(element)) {
				result.add(element);
			}
		}

		return result.toArray(new String[result.size()]);
	}

	@Override
	public void startEditing() {
		doStartEditing(false);
	}

	public void startEditingInSeparateViewOnly() {
		doStartEditing(true);
	}

	/**
	 * Nothing happens unless exactly one node is selected. An invisible node with exactly one
	 * child edits that child. Separate-view nodes need an external editor, otherwise G004 is
	 * thrown; other nodes are edited in place unless separateViewOnly is true.
	 */
	private void doStartEditing(final boolean separateViewOnly) {
		final DefaultValidatingTreeNode[] nodes = view.createSelection(false);
		if (nodes.length != 1) {
			return;
		}
		if (!nodes[0].isVisible() && (nodes[0].getChildCount() == 1)) {
			editedNode = (DefaultValidatingTreeNode) nodes[0].getChildAt(0);
		} else {
			editedNode = nodes[0];
		}

		if (editedNode.isShownInSeparateView()) {
			logger.log(Log.FINE, "startEditing node: " + editedNode.toString());
			if (externalEditor == null) {
				throw new EsysIllegalStateException("G004", new Object[] { editedNode.toString() });
			}
			externalEditor.startEditing(editedNode.getUserObject());
		} else if (!separateViewOnly) {
			view.getTree().startEditingAtPath(new TreePath(editedNode.getPath()));
		}
	}

	/**
	 * A plain wrapper takes the value directly. A list wrapper needs a format and a String value
	 * that the format parses into a list. Its backing list is cleared and the edited node's
	 * children are rebuilt, one per parsed item. A string parsed into two items yields two child
	 * nodes. The structure event is fired only in this case, since children were replaced.
	 */
	@Override
	public void setValue(final AttributeWrapper wrapper, final Object value) {
		boolean fireTreeStructureChanged = false;
		if (!(wrapper instanceof AttributeWrapperList)) {
			wrapper.setValue(value);
		} else {
			final AttributeWrapperList wrapperList = (AttributeWrapperList) wrapper;

			if (wrapper.getFormat() == null || value == null) {
				throw new IllegalArgumentException("The attribute wrapper needs a format!");
			}
			if (!(value instanceof String)) {
				throw new IllegalArgumentException("The value must be a String and not of class \""
						+ value.getClass().getName()
						+ "\"!");
			}
			List<Object> newValue;
			try {
				newValue = (List) wrapper.getFormat().parseObject((String) value);
			} catch (ParseException ex) {
				throw new IllegalArgumentException("Unable to parse the value \"" + value + "\" using format \""
						+ wrapper.getFormat().getClass().getName()
						+ "\"! [Reason: " + ex.toString() + "]");
			}

			final List<Object> userObject = (List) wrapper.getValue();
			userObject.clear();

			// editedNode must be the list node itself, as set by startEditing; its old children
			// are discarded.
			DefaultValidatingTreeNode node = editedNode;
			node.removeAllChildren();
			fireTreeStructureChanged = true;

			if (newValue != null) {
				for (final Object object : newValue) {
					// The child's user object is cast to AttributeListWrapper, so createNew must
					// take its list branch for this property name.
					final DefaultValidatingTreeNode child = createNew(node, String.class, wrapperList.getPropertyName());
					((AttributeListWrapper) child.getUserObject()).setValue(object);
					node.add(child);
				}
			}
		}
		fileHandling.setDirty(true);
		postAction(editedNode, false, fireTreeStructureChanged);
	}

	protected final ILogicXml getLogic() {
		return logic;
	}

	protected final void setLogic(final ILogicXml logic) {
		this.logic = logic;
	}

	/**
	 * The logic's modelChanged event is re-fired on this controller's own change support; tree
	 * node events repaint a single node, and any other property is ignored.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		final String propertyName = evt.getPropertyName();

		if ("modelChanged".equals(propertyName)) {
			getChangeSupport().firePropertyChange(evt);
		} else if (CHANGE_PROPERTY_TREENODE.equals(propertyName)) {
			final DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
			if (treeModel != null) {
				treeModel.nodeChanged((TreeNode) evt.getNewValue());
			}
		}
	}

	/**
	 * Only the post-execute point registered in the constructor is handled.
	 */
	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			postAction();
		}
	}

	/**
	 * Announces a structure change for the whole tree from the root while keeping the current
	 * expansion.
	 */
	protected final void nodeStructureChanged() {
		final List<String> exp = getExpandedBranches();
		final DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
		if (treeModel != null) {
			treeModel.nodeStructureChanged((TreeNode) treeModel.getRoot());
		}
		setExpandedBranches(exp);
	}

	/**
	 * Collects the string form of every expanded path below row 0. Strings are stored because
	 * after showInView builds a new model the node objects differ, while their text can still
	 * match.
	 */
	public final List<String> getExpandedBranches() {
		final List<String> expandedPaths = new Vector<String>();
		getExpandedBranches(expandedPaths, view.getTree().getPathForRow(0));
		return expandedPaths;
	}

	private void getExpandedBranches(final List<String> paths, final TreePath path) {
		final Enumeration<TreePath> e = view.getTree().getExpandedDescendants(path);
		if (e != null) {
			while (e.hasMoreElements()) {
				final TreePath expansionPath = e.nextElement();
				final String dir = expansionPath.toString();
				paths.add(dir);
			}
		}
	}

	public void expandAll() {
		expandAll((DefaultMutableTreeNode) view.getTree().getModel().getRoot());
	}

	/**
	 * Visits every node recursively; for leaves, expandPath has no effect.
	 */
	private void expandAll(final DefaultMutableTreeNode parent) {
		view.getTree().expandPath(new TreePath(parent.getPath()));
		for (int z = 0; z < parent.getChildCount(); z++) {
			expandAll((DefaultMutableTreeNode) parent.getChildAt(z));
		}
	}

	public final void expand(final int level) {
		if (selectedNode != null) {
			expand(level, selectedNode);
		}
	}

	/**
	 * Only a ValidatingTree can expand by level; any other JTree is left as it is.
	 */
	protected final void expand(final int level, final DefaultValidatingTreeNode node) {
		final JTree tree = getTree();
		if (tree instanceof ValidatingTree) {
			((ValidatingTree) tree).expandNode(node, level);
		}
	}

	/**
	 * Rows are walked top-down and getRowCount is re-read each pass, so rows revealed by an
	 * expansion are reached in the same loop. With saved "[Root]" and "[Root, A]", row 0 expands,
	 * A becomes row 1 and is expanded too. Each match is removed from a copy, so equal texts are
	 * used once each.
	 */
	public final void setExpandedBranches(final List<String> expandedPaths) {
		if (expandedPaths != null) {
			final List<String> tmpList = new Vector<String>(expandedPaths);
			final JTree tree = getTree();
			for (int i = 0; i < tree.getRowCount(); i++) {
				final TreePath tp = tree.getPathForRow(i);
				if (tp != null) {
					if (tmpList.remove(tp.toString())) {
						tree.expandPath(tp);
					}
				}
			}
		}
	}

	/**
	 * Connects file operations to this tree: loading a model replaces the tree model, and saving
	 * checks the tree for errors.
	 */
	protected class TreeFileHandlingController extends DefaultFileHandlingController {

		public TreeFileHandlingController(final ILogicXml logic, final Class modelType, final String dataSubDir) {
			super(logic, modelType, dataSubDir);
		}

		/**
		 * The expansion is captured from the old model and restored on the new one. The model
		 * event fires before setModel, and a null model leaves the tree empty.
		 */
		@Override
		public void showInView() {
			final Object model = getLogic().getModel();

			DefaultTreeModel treeModel = null;
			List<String> exp = null;
			if (model != null) {
				exp = AbstractTreeController.this.getExpandedBranches();
				treeModel = new DefaultTreeModel(createNewTreeNode(model));
				AbstractTreeController.sort((DefaultValidatingTreeNode) treeModel.getRoot());
			}
			getChangeSupport().firePropertyChange(CHANGE_PROPERTY_TREEMODEL, null, treeModel);
			AbstractTreeController.this.view.getTree().setModel(treeModel);
			AbstractTreeController.this.checkValidity();
			AbstractTreeController.this.view.getTree().repaint();
			AbstractTreeController.this.view.getTree().validate();
			AbstractTreeController.this.setExpandedBranches(exp);
			AbstractTreeController.this.view.getTree().setVisible(true);
		}

		/**
		 * Invokes a method named createRootTreeNode taking Object and AbstractController on the
		 * type from getTreeNodeType. It passes the model and this controller, so every node type
		 * used here must provide that method.
		 */
		protected DefaultValidatingTreeNode createNewTreeNode(final Object userObj) {
			return (DefaultValidatingTreeNode) AccessUtils.invokeMethod(
					AbstractTreeController.this.getTreeNodeType(),
					"createRootTreeNode",
					new Class[] { Object.class, AbstractController.class },
					new Object[] { userObj, AbstractTreeController.this });

		}

		/**
		 * After the base checks, content is rejected with G006 if any node reports a child error;
		 * this needs a non-null tree model.
		 */
		@Override
		public void checkValidity() throws InvalidContentException {
			super.checkValidity();
			if (((DefaultValidatingTreeNode) AbstractTreeController.this.view.getTree().getModel().getRoot()).hasChildError()) {
				throw new InvalidContentException("G006", null);
			}
		}

	}


	/**
	 * Lets insertNew's caller replace the freshly created user object before it is inserted into
	 * the logic.
	 */
	public interface IChangeUserObjectHandler {
		Object handle(Object userObject);
	}


	public final DefaultFileHandlingController getControllerFileHandling() {
		return fileHandling;
	}

	/**
	 * Yields the new, open, save and close actions, or null while no file-handling support exists.
	 */
	public Action[] extendToolbar() {
		if (fileHandling != null && fileHandling.getFileHandlingSupport() != null) {
			final FileHandlingSupport support = fileHandling.getFileHandlingSupport();
			return new Action[] {
					support.getActionNew(),
					support.getActionOpen(),
					support.getActionSave(),
					support.getActionClose() };
		}
		return null;
	}

	/**
	 * First row is the file menu, second the edit menu, and the third entry is null; null entries
	 * inside a row are passed on as given.
	 */
	public Action[][] extendMenu() {
		if (fileHandling != null && fileHandling.getFileHandlingSupport() != null) {
			final FileHandlingSupport support = fileHandling.getFileHandlingSupport();
			final EditingTreeSupport copy = view.getEditingSupport();

			return new Action[][] {
					{ support.getActionNew(), support.getActionOpen(), support.getActionClose(), null, support.getActionSave(), support.getActionSaveAs() },
					{ copy.getActionCut(), copy.getActionCopy(), copy.getActionPaste(), null, copy.getActionDelete() },
					null };
		}
		return null;
	}

	protected final JTree getTree() {
		return view.getTree();
	}


	/**
	 * Converts element by element; a found node that is not a DefaultValidatingTreeNode raises
	 * ClassCastException.
	 */
	public final static DefaultValidatingTreeNode[] getSelectionForTestDefault(final String selection, final DefaultValidatingTreeNode[] selectedNodes, final TreeModel model) {
		final ValidatingTreeNode[] tmp = getSelectionForTest(selection, selectedNodes, model);
		final DefaultValidatingTreeNode[] result = new DefaultValidatingTreeNode[tmp.length];
		for (int i = 0; i < tmp.length; i++) {
			result[i] = (DefaultValidatingTreeNode) tmp[i];
		}
		return result;
	}


	/**
	 * "/" alone selects the root. A leading slash starts at the root, anything else at the single
	 * selected node. ".." goes to the parent, "." stays, and any other segment is a 1-based child
	 * index. For "/2/1" the split gives "", "2", "1"; the empty first part is skipped, giving the
	 * root's second child, then its first child. A non-numeric segment raises
	 * NumberFormatException.
	 */
	public final static ValidatingTreeNode[] getSelectionForTest(final String selection, final ValidatingTreeNode [] selectedNodes, final TreeModel model) {
		EsysPreconditions.nonNull(selection);
		EsysPreconditions.nonNull(model, "No selection possible, because tree model is null!");

		if ("/".equals(selection)) {

			return new ValidatingTreeNode[] { (ValidatingTreeNode) model.getRoot() };
		}

		int iStart = 0;
		ValidatingTreeNode start;
		if (selection.startsWith("/")) {
			iStart = 1;
			start = (ValidatingTreeNode) model.getRoot();

		} else {
			if (selectedNodes == null) {
				throw new IllegalArgumentException("No node selected which could be used for relative selection!");
			}
			if (selectedNodes.length != 1) {
				throw new IllegalArgumentException("For using relative selection, one node must be selected, not " + selectedNodes.length +  "!");
			}

			start = selectedNodes[0];
		}

		final String[] pathParts = selection.split("/");
		for (int i = iStart; i < pathParts.length; i++) {
			if ("..".equals(pathParts[i])) {
				start = (ValidatingTreeNode) start.getParent();
			} else if (!".".equals(pathParts[i])) {
				int child = Integer.parseInt(pathParts[i]) - 1;
				start = (ValidatingTreeNode) start.getChildAt(child);
			}
		}
		return new ValidatingTreeNode[] { start };
	}

	/**
	 * params must not be null; a "file" entry, which must be a File, is opened through the view,
	 * otherwise the file-handling controller runs checkRefresh.
	 */
	public void prepareModule(final Map<?, ?> params) throws EsysException {
		File model = (File) params.get("file");
		if (model != null) {
			FileHandlingSupport support = view.getFileHandlingSupport();
			support.openFile(model);
		} else {
			getControllerFileHandling().checkRefresh();
		}

	}

	/**
	 * The editor receives an adapter that forwards startEditing and setValue to this controller;
	 * the argument must not be null.
	 */
	public final void setExternalEditor(final ITextEditor externalEditor) {
		this.externalEditor = externalEditor;
		this.externalEditor.setController(new IEditingTextController() {

			@Override
			public void startEditing() {
				Logger.getLogger(IEditingTextController.class).log(Log.FINE, "startEditing()");
				AbstractTreeController.this.startEditing();
			}

			@Override
			public void setValue(final AttributeWrapper wrapper, final Object value) {
				AbstractTreeController.this.setValue(wrapper, value);
			}
		});
	}

	/**
	 * The unsaved-changes check is skipped when the property is set to true.
	 */
	public void closeModule() throws EsysException {
		if (!PropertyManager.getPropertyAsBoolean("message.hide.G080.module.close")) {
			fileHandling.checkDirty();
		}
	}

	@Override
	public final File getTitleInfo() {
		return fileHandling.getSavedFile();
	}

	/**
	 * Same as closeModule, but the property name is also passed to checkDirty.
	 */
	@Override
	public void exitModule() throws EsysException {
		if (!PropertyManager.getPropertyAsBoolean("message.hide.G080.module.exit")) {
			fileHandling.checkDirty("message.hide.G080.module.exit");
		}
	}


	/**
	 * Returns true without searching when there is no model or root, and rejects empty text with
	 * G071. The search starts just after the selected node, or at the root or last leaf when
	 * nothing is selected, and walks in pre-order. If that finds nothing, it wraps around from the
	 * root or the last leaf. With no selection, a forward search checks the root itself only on
	 * the wrap-around pass.
	 */
	public boolean search(final String txt, final boolean forward) throws EsysAppException {
		if (!(getTree().getModel() == null || getTree().getModel().getRoot() == null)) {
			if (txt.length() == 0) {
				throw new EsysAppException("G071");
			}
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) getTree().getModel().getRoot();
			DefaultMutableTreeNode lastNode = ((DefaultMutableTreeNode) getTree().getModel().getRoot()).getLastLeaf();
			DefaultMutableTreeNode node = null;
			final TreePath tp = getTree().getSelectionPath();

			if (tp == null) {
				if (forward) {
					node = rootNode;
				} else {
					node = lastNode;
				}
			} else {
				node = (DefaultMutableTreeNode) tp.getLastPathComponent();
			}
			boolean result = false;
			if (forward) {
				result = search(node.getNextNode(), txt, forward);
			} else {
				result = search(node.getPreviousNode(), txt, forward);
			}
			if (result) {
				return true;
			}
			if (forward) {
				return search(rootNode, txt, forward);
			} else {
				return search(lastNode, txt, forward);
			}
		} else {
			return true;
		}
	}

	/**
	 * Case-insensitive substring test on each node's text; the first match is selected and
	 * scrolled into view, and null from getNextNode or getPreviousNode ends the walk.
	 */
	private boolean search(final DefaultMutableTreeNode node, final String txt, final boolean down) {
		DefaultMutableTreeNode searchNode = node;
		while (searchNode != null) {
			// search text is matched literally, not as a regular expression
			if (searchNode.toString().toLowerCase().matches(".*" + Pattern.quote(txt.toLowerCase()) + ".*")) {
				final TreePath tp = new TreePath(searchNode.getPath());
				getTree().setSelectionPath(tp);
				getTree().scrollPathToVisible(tp);
				return true;
			}
			if (down) {
				searchNode = searchNode.getNextNode();
			} else {
				searchNode = searchNode.getPreviousNode();
			}
		}
		return false;
	}

	/**
	 * Connection hooks do nothing here; subclasses can override them.
	 */
	public void closeConnection() throws EsysException {
	}

	public void openConnection(final ConnectionProperties cp) {
		
	}

	public void connectionClosed() {
	}
	
	public final ITextEditor getExternalEditor() {
		return externalEditor;
	}

	public final BusDescriptionProvider getBusDescriptionProvider() {
		return busDescriptionProvider;
	}

	/**
	 * Replaces the provider that answers null, created in the constructor.
	 */
	public final void setBusDescriptionProvider(final BusDescriptionProvider busDescriptionProvider) {
		this.busDescriptionProvider = busDescriptionProvider;
	}

}
