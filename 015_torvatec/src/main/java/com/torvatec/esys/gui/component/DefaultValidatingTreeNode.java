package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A validating tree node whose allowed children are described by child properties and whose
 * visible children can be filtered.
 */
@SuppressWarnings("unchecked")
public class DefaultValidatingTreeNode extends ValidatingTreeNode {

	// +++ Properties +++

	/**
	 * Type for nodes not set yet
	 */
	public static final int NODE_UNKNOWN = -1;

	/**
	 * Type for editable text nodes.
	 */
	public static final int NODE_TEXT = 0;

	/**
	 * Type for read-only text nodes.
	 */
	public static final int NODE_TEXT_NOTEDITABLE = 1;

	/**
	 * Type for text nodes in separate view.
	 */
	public static final int NODE_TEXT_SV = 2;

	/**
	 * Type for folders containing text nodes.
	 */
	public static final int NODE_TEXTFOLDER = 3;

	/**
	 * Type for folders containing text nodes in separate view.
	 */
	public static final int NODE_TEXTFOLDER_SV = 4;

	/**
	 * Type used for all the remaining nodes.
	 */
	public static final int NODE_FOLDER = 5;

	/**
	 * Maximal number of nodes.
	 */
	public static final int NODES_MAX = Integer.MAX_VALUE;

	public static final String METHOD_CREATE_TREE_NODE = "createTreeNode";

	private final String propertyNameUserObject;

	private final Map nodeProperties = new HashMap();
	private Set rootNodeProperties;

	private boolean filterEnabled;

	private List filterList;

	private Class typeUserObject;

	private List filteredChildren;

	private AttributeWrapper userObjectCasted;

	private int nodeType = NODE_UNKNOWN;
	private Comparator nodeComparator;

	/**
	 * Corresponding {@link AbstractTreeController}.
	 */
	private AbstractTreeController controller;


	/**
	 * Creates a new {@link DefaultValidatingTreeNode} wrapping the given <code>userObject</code>.
	 * <p>
	 * <b>Note:</b> <code>propertyName</code> must be the same as that one passed to
	 * <code>addChildProperties(...</code>. The first parameter of <code>addChildProperties(...
	 * </code> specifies the corresponding node. Think of <code>addChildProperties(...</code> being
	 * called on a child tree node as if it was called on the parent tree node.
	 * 
	 * @param userObject an object that can be returned by {@link #getUserObject()}.
	 * @param name name of the property that is represented by this node.
	 * 
	 */
	public DefaultValidatingTreeNode(Object userObject, String name) {

		// The super call must come first in Java, so the null check follows it.
		super(userObject);
		EsysPreconditions.nonNull(userObject, "User object of tree node \"" + name
				+ "\" must not be null!");

		this.propertyNameUserObject = name;
		// userObjectCasted is set only for wrappers. The type then is the owner's type, not the
		// type of the wrapped value.
		if (userObject instanceof AttributeWrapper) {
			userObjectCasted = (AttributeWrapper) userObject;
			this.typeUserObject = userObjectCasted.getOwnerType();
		} else {
			this.typeUserObject = AccessUtils.getType(userObject);
		}
	}

	/**
	 * Returns a new {@link DefaultValidatingTreeNode} wrapping <code>userObject</code>. This method
	 * is part of the skeleton pattern for creation of {@link DefaultValidatingTreeNode}s.
	 * 
	 * @return created tree node.
	 */
	protected DefaultValidatingTreeNode newTreeNode(Object userObject, String name) {
		return new DefaultValidatingTreeNode(userObject, name);
	}

	/**
	 * Analyzes the type of this node and all its children
	 */
	private void analyseNodeType() {
		boolean text = getUserObjectCasted() != null;
		int maxChildren = getChildCount();
		boolean textFolder = (text) && (maxChildren > 0 || mayHaveChildren());
		if (textFolder) {
			if (isShownInSeparateView())
				nodeType = NODE_TEXTFOLDER_SV;
			else
				nodeType = NODE_TEXTFOLDER;
		} else {
			if (text) {
				if (isShownInSeparateView()) {
					nodeType = NODE_TEXT_SV;
				} else {
					if (isEditable())
						nodeType = NODE_TEXT;
					else
						nodeType = NODE_TEXT_NOTEDITABLE;
				}
			} else {
				nodeType = NODE_FOLDER;
			}
		}
		// Only shown children are reclassified, since getChildCount applies the filters.
		for (int i = 0; i < maxChildren; i++) {
			DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) getChildAt(i);
			node.analyseNodeType();
		}
	}


	@Override
	public boolean hasError() {
		Object userObject = getUserObject();
		// Only wrapped properties can be invalid; folder nodes never report an error themselves.
		if (userObject instanceof AttributeWrapper) {
			AttributeWrapper wrapper = (AttributeWrapper) userObject;
			return !wrapper.isValid();
		}
		return false;
	}

	/**
	 * Creates and returns an editable {@link DefaultValidatingTreeNode} wrapping the
	 * <code>property</code> of the given <code>owner</code> object. Note that the value of a node
	 * is a <code>property</code> - not a variable defined in an object.
	 * 
	 * @param owner owner of the property.
	 * @param property name of the property.
	 * @param format format to wrap the property.
	 * @return the created node.
	 */
	public final DefaultValidatingTreeNode createPropertyTreeNode(Object owner, String property,
			IFormat format) {
		return createPropertyTreeNode(owner, property, format, true);
	}

	/**
	 * Creates and returns an (editable or read only) {@link DefaultValidatingTreeNode} wrapping the
	 * <code>property</code> of the given <code>owner</code> object. Note that the value of a node
	 * is a <code>property</code> - not a variable defined in an object.
	 * 
	 * @param owner owner of the property.
	 * @param property name of the property.
	 * @param format format to wrap the property.
	 * @param editable toggles, whether the value is editable.
	 * @return the created node.
	 */
	public final DefaultValidatingTreeNode createPropertyTreeNode(Object owner, String property,
			IFormat format, boolean editable) {
		AttributeWrapper child = new AttributeWrapper(owner, property, format);
		DefaultValidatingTreeNode node = newTreeNode(child, property);
		node.setEditable(editable);
		return node;
	}

	/**
	 * Creates and returns an editable node wrapping an {@link AttributeListWrapper} for the given
	 * <code>property</code> of the given <code>parent</code> object which is expected to have a
	 * collection type. In addition, the non-wrapped <code>obj</code> is passed.
	 * 
	 * @param parent parent of the property.
	 * @param property name of the property under observation.
	 * @param obj the object to be wrapped.
	 * @param listItemType item type of the list.
	 * @param format format to wrap the property.
	 * @return the created node.
	 */
	public final DefaultValidatingTreeNode createPropertyTreeNode(Object parent, String property,
			Object obj, Class listItemType, IFormat format) {
		return createPropertyTreeNode(parent, property, obj, listItemType, format, false);
	}

	/**
	 * Creates and returns an editable node wrapping an {@link AttributeListWrapper} for the given
	 * <code>property</code> of the given <code>parent</code> object which is expected to have a
	 * collection type. In addition, the non-wrapped <code>obj</code> is passed.
	 * 
	 * @param parent parent of the property.
	 * @param property name of the property under observation.
	 * @param obj the object to be wrapped.
	 * @param listItemType item type of the list.
	 * @param format format to wrap the property.
	 * @param listItemsUnambiguous passed on to the {@link AttributeListWrapper}.
	 * @return the created node.
	 */
	public final DefaultValidatingTreeNode createPropertyTreeNode(Object parent, String property,
			Object obj, Class listItemType, IFormat format, boolean listItemsUnambiguous) {
		// List property nodes are always editable; the plain property variant defaults to editable
		// as well.
		AttributeWrapper child = new AttributeListWrapper(parent, property, obj, listItemType,
				format, listItemsUnambiguous);
		DefaultValidatingTreeNode node = newTreeNode(child, property);
		node.setEditable(true);
		return node;
	}

	/**
	 * Walks the real parent chain rather than getParent, so the true root is found even when
	 * filters hide ancestors.
	 */
	@Override
	public TreeNode getRoot() {
		DefaultMutableTreeNode parent = this;
		DefaultMutableTreeNode node;
		do {
			node = parent;
			parent = (DefaultMutableTreeNode) ((ValidatingTreeNode) node).getRealParent();
		} while (parent != null);
		return node;
	}

	private DefaultValidatingTreeNode getRootCasted() {
		return (DefaultValidatingTreeNode) getRoot();
	}

	private String getLabel() {
		Class typeChild = null;
		if (propertyNameUserObject == null) {
			throw new IllegalArgumentException("Property name of user object \""
					+ userObject.getClass()
					+ "\" is null! "
					+ "Either define propertyName or implement treenode.toString() for this property.");
		}
		// The child type is passed only for properties returning a list; the label is looked up by
		// the real parent's user object type and this property name.
		if (AccessUtils.isReturningList(propertyNameUserObject)) {
			typeChild = typeUserObject;
		}
		final String type = AccessUtils
				.getType(((DefaultValidatingTreeNode) parent).getUserObjectNoWrapper()).getName();
		return Messages.getLabel(type, propertyNameUserObject, typeChild);
	}

	@Override
	public String toString() {
		if (!(userObject instanceof AttributeWrapper))
			return getLabel();

		final String text = userObject.toString();
		// Example: a limit of 20 and a 30-character value give its first 20 characters followed by
		// " ...".
		if (isShownInSeparateView()
				&& text.length() > getMaxLabelLengthOfValueShownInSeparateView())
			return text.substring(0, getMaxLabelLengthOfValueShownInSeparateView()) + " ...";
		return userObject.toString();
	}

	/**
	 * @see #getUserObject()
	 * @return user object without possible wrapper.
	 */
	public Object getUserObjectNoWrapper() {
		final Object userObj = getUserObject();
		if (!(userObj instanceof AttributeWrapper))
			return userObj;
		final AttributeWrapper wrapper = (AttributeWrapper) userObj;
		// A list wrapper yields the wrapped list value, while any other wrapper yields the object
		// owning the property.
		if (wrapper instanceof AttributeListWrapper)
			return wrapper.getValue();
		return wrapper.getOwner();
	}

	/**
	 * @see #getUserObject()
	 * @return user object casted to {@link AttributeWrapper} (possibly <code>null</code>).
	 */
	public AttributeWrapper getUserObjectWrapper() {
		final Object userObj = getUserObject();
		if (userObj instanceof AttributeWrapper)
			return (AttributeWrapper) userObj;
		return null;
	}

	/**
	 * @see #getUserObject()
	 * @return name of property containing the user object.
	 */
	public String getUserObjectPropertyName() {
		return this.propertyNameUserObject;
	}

	/**
	 * Checks whether an object of this node's <code>typeUserObject</code> may be inserted into the
	 * tree.
	 * 
	 * @return <code>true</code> if it may be inserted.
	 */
	public final boolean mayBeInsertedAnyWhere() {
		final Class type = typeUserObject;
		DefaultValidatingTreeNode root = getRootCasted();
		return (root.rootNodeProperties.contains(type));
	}

	/**
	 * Checks whether a tree node may be deleted. This is the case if it is accepted by its realParent.
	 * 
	 * @return <code>true</code> if it may be deleted.
	 */
	public boolean isDeletable() {
		DefaultValidatingTreeNode parent = (DefaultValidatingTreeNode) getRealParent();
		// A text node under an invisible parent is counted against the grandparent's properties,
		// keyed by the invisible parent's property name. Its siblings are counted including
		// invisible nodes.
		if (isTextWithInvisibleParent()) {
			String propertyName = parent.propertyNameUserObject;
			parent = (DefaultValidatingTreeNode) parent.getRealParent();
			if (parent == null || !parent.isTreeEditable()) {
				return false;
			}
			Properties p = (Properties) parent.nodeProperties.get(propertyName);
			// Deletion is allowed only while more than min children exist, so the count never
			// drops below min. Example: min=1 with two children is deletable; with one it is not.
			return (p != null && parent.getInvisibleChildCount(p.getType(), propertyName) > p.getMin());
		} else {
			String propertyName = propertyNameUserObject;
			if (parent == null || !parent.isTreeEditable()) {
				return false;
			}
			Properties p = (Properties) parent.nodeProperties.get(propertyName);
			return (p != null && parent.getChildCount(p.getType(), propertyName) > p.getMin());
		}
	}

	/**
	 * Checks whether the user object of this text node stems from a parent whose children (or child)
	 * is not shown in this tree.
	 * 
	 * @return for a text node: <code>true</code> if user object comes from invisible child; for a
	 *         folder: <code>false</code>.
	 */
	public final boolean isTextWithInvisibleParent() {
		final DefaultValidatingTreeNode parent = (DefaultValidatingTreeNode) getRealParent();
		return (getUserObject() instanceof AttributeWrapper) && (parent != null)
				&& !parent.isVisible();
	}

	/**
	 * Checks whether a child for the given <code>userObjPropertyName</code> may be added to this
	 * node according to this node's <code>nodeProperties</code>.
	 * 
	 * @param userObjPropertyName name of the property representing the user object of the child.
	 * @return <code>true</code> if it may be added.
	 */
	public boolean isInsertable(String userObjPropertyName) {
		DefaultValidatingTreeNode node = this;
		if (!node.isTreeEditable())
			return false;
		Properties p = (Properties) node.nodeProperties.get(userObjPropertyName);
		if (p == null)
			return false;
		// Properties whose choices are equal modulo 100 form a group. Below 100, any existing
		// shown child in the group, including one of this property, blocks insertion. From 100 up,
		// only children of properties with exactly the same choice are allowed, up to this
		// property's max. Example: with name1=1 and name3=101, a child under name1 blocks name3;
		// with name3=101 and name4=101, a child under name3 allows name4 until name4 reaches its
		// max.
		if (p.isChoice()) {
			int choice = p.getChoice();
			for (Iterator iter = nodeProperties.entrySet().iterator(); iter.hasNext();) {
				final Map.Entry entry = (Map.Entry) iter.next();
				final Properties elem = (Properties) entry.getValue();
				final String propName = (String) entry.getKey();
				if (choice % 100 == elem.getChoice() % 100) {
					// Counts use the filtered children, so children hidden by a filter do not
					// count toward the group or the max.
					if (node.getChildCount(elem.getType(), propName) > 0) {
						if (choice < 100)
							return false;
						if (choice == elem.getChoice()) {
							if (node.getChildCount(p.getType(), userObjPropertyName) >= p.getMax())
								return false;
						} else
							return false;
					}
				}
			}
			// No child exists in the group, so insertion is allowed; max is at least 1, so it is
			// not checked here.
			return true;
		}
		// Properties with no choice only check their max. NODES_MAX makes the count effectively
		// unbounded.
		return (node.getChildCount(p.getType(), userObjPropertyName) < p.getMax());
	}

	/**
	 * Checks whether any child property of this node allows at least one child.
	 * 
	 * @return <code>true</code> if this node may have children.
	 */
	final boolean mayHaveChildren() {
		for (Iterator iter = nodeProperties.values().iterator(); iter.hasNext();) {
			Properties element = (Properties) iter.next();
			if (element.getMax() > 0)
				return true;
		}
		return false;
	}

	/**
	 * Returns number of children of a given type and name including invisible nodes.
	 * 
	 * @param type of the children.
	 * @param name of the children.
	 * @return number of children.
	 */
	private synchronized int getInvisibleChildCount(Class type, String name) {
		int count = 0;
		int childMax = getInvisibleChildCount();
		for (int i = 0; i < childMax; i++) {
			DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) getInvisibleChildAt(i);
			if (node.matches(type, name))
				count++;
		}
		return count;
	}

	/**
	 * Returns number of children of a given type and name excluding invisible nodes.
	 * 
	 * @param type of the children.
	 * @param name of the children.
	 * @return number of children.
	 */
	private synchronized int getChildCount(Class type, String name) {
		int count = 0;
		int childMax = getChildCount();
		for (int i = 0; i < childMax; i++) {
			DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) getChildAt(i);
			if (node.matches(type, name))
				count++;
		}
		return count;
	}

	/**
	 * Checks whether user object of this node is compatible with given type and property name of a
	 * parent.
	 * 
	 * @param type type of a child of a parent (potential corresponding user object).
	 * @param name name of a property of parent-object corresponding to this node.
	 * @return <code>true</code> if user object is compatible.
	 */
	private boolean matches(Class type, String name) {
		if (name.equals(getUserObjectPropertyName())) {
			final Object userObj = getUserObject();
			if (userObj instanceof AttributeWrapper) {
				return type.equals(((AttributeWrapper) userObj).getType());
			}
			return type.isInstance(userObj);
		}
		return false;
	}

	/**
	 * Returns a map with as keys all the property names of all the {@link Properties}s of this node
	 * and all the invisible children. As values the tree nodes hosting the properties are stored.
	 * 
	 * @return described map.
	 */
	public Map getInsertable() {
		Map result = new HashMap();
		if (isTreeEditable()) {
			fillInsertableForNode(result, this);
			Map propertiesOfChildren = findInvisibleChildProperties();
			result.putAll(propertiesOfChildren);
		}
		return result;
	}


	private void fillInsertableForNode(Map result, DefaultValidatingTreeNode node) {
		List mine = new ArrayList(node.nodeProperties.keySet());
		for (Iterator iter = mine.iterator(); iter.hasNext();) {
			Object element = iter.next();
			result.put(element, node);
		}
	}

	private Map findInvisibleChildProperties() {
		Map propertiesOfChildren = new HashMap();
		int max = getInvisibleChildCount();
		for (int i = 0; i < max; i++) {
			DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) getInvisibleChildAt(i);
			fillInsertableForNode(propertiesOfChildren, child);
			// Deeper invisible descendants are merged after their parent and therefore win on
			// equal property names.
			propertiesOfChildren.putAll(child.findInvisibleChildProperties());
		}
		return propertiesOfChildren;
	}


	/**
	 * Returns the directory associated to the child property with the given
	 * <code>propertyName</code>, from which elements can be imported.
	 * 
	 * @param propertyName name of the child property.
	 * @return directory or <code>null</code>.
	 */
	public File insertFromFile(String propertyName) {
		Properties prop = (Properties) nodeProperties.get(propertyName);
		if (prop != null && prop.getDirectory() != null)
			return prop.getDirectory();
		else
			return null;
	}

	/**
	 * This class represents the properties of this tree node.
	 * 
	 */
	private final static class Properties {

		public static final int CHOICE_NONE = -1;

		private final int min;
		private final int max;
		private final Class type;
		private final File dir;
		private final Class listItemType;
		private int choice = CHOICE_NONE;

		/**
		 * Creates a new Properties object for a given child type.
		 * 
		 * @param type type of the node's child.
		 * @param min minimum number of children.
		 * @param max maximum number of children.
		 * @param choice choice.
		 * @param dir directory e.g. for importing.
		 * @param listItemType if nodes refers to a {@link List} of objects the <code>type</code>
		 *        is {@link List} and <code>listItemType</code> specifies the type of the list
		 *        items. Otherwise it's <code>null</code>.
		 */
		public Properties(Class type, int min, int max, int choice, File dir, Class listItemType) {
			this.type = type;
			this.min = min;
			this.max = max;
			this.choice = choice;
			this.dir = dir;
			this.listItemType = listItemType;
		}

		public boolean isChoice() {
			return choice != CHOICE_NONE;
		}

		public int getMax() {
			return max;
		}

		public int getMin() {
			return min;
		}

		public Class getType() {
			return type;
		}

		public File getDirectory() {
			return dir;
		}

		public int getChoice() {
			return choice;
		}

	}


	/**
	 * Adds properties to this node. It is used to define alternative properties - one from a group
	 * of alternative properties can be selected.
	 * 
	 * @param type type of the components added to this node.
	 * @param name name of the types under this node.
	 * @param min minimum number of children.
	 * @param max maximum number of children.
	 * @param choice the group of alternative properties this property belongs to.
	 */
	public final void addChildProperties(Class type, String name, int min, int max, int choice) {
		addChildProperties(type, name, min, max, choice, null, null);
	}

	/**
	 * Adds properties to this node. This method has same signature as {@link #addChildProperties}
	 * but {@link Properties} isChoice of the resulting node will not be set.
	 * 
	 * @param type type of the components added to this node.
	 * @param name name of the types under this node.
	 * @param min minimum number of children.
	 * @param max maximum number of children.
	 */
	public final void addChildProperties(Class type, String name, int min, int max) {
		// A choice of -1 equals CHOICE_NONE, so isChoice stays false.
		addChildProperties(type, name, min, max, -1, null, null);
	}


	/**
	 * Adds properties to this node. This method has same signature as {@link #addChildProperties}
	 * but {@link Properties} isChoice of the resulting node will not be set and a list item type is
	 * specified,
	 * 
	 * @param type type of the components added to this node.
	 * @param name name of the types under this node.
	 * @param min minimum number of children.
	 * @param max maximum number of children.
	 * @param listItemType if nodes refers to a {@link List} of objects the <code>type</code> is
	 *        {@link List} and <code>listItemType</code> specifies the type of the list items.
	 */
	public final void addChildProperties(Class type, String name, int min, int max,
			Class listItemType) {
		addChildProperties(type, name, min, max, -1, null, listItemType);
	}

	/**
	 * Adds properties to this node. This method has same signature as {@link #addChildProperties}
	 * but {@link Properties} isChoice of the resulting node will not be set and there is a
	 * associated directory.
	 * 
	 * @param type type of the components added to this node.
	 * @param name name of the types under this node.
	 * @param min minimum number of children.
	 * @param max maximum number of children.
	 * @param dir directory e.g. for importing.
	 */
	public final void addChildProperties(Class type, String name, int min, int max, File dir) {
		addChildProperties(type, name, min, max, -1, dir, null);
	}


	/**
	 * Adds properties to this node in order to define the allowed children of this node. The
	 * <code>name</code> parameter is the name of the node's property, which has to be returned by
	 * the getter of object representing this node. For example:<br>
	 * Consider a bike {@link DefaultValidatingTreeNode} which wraps bike objects:
	 * 
	 * <pre>
	 * public class Bike {
	 * 
	 * 	private String vendor;
	 * 
	 * 	public void setVendor(String vendor) {
	 * 		this.vendor = vendor;
	 * 	}
	 * 
	 * 	public String getVendor() {
	 * 		return this.vendor;
	 * 	}
	 * </pre>
	 * 
	 * Here the <code>name</code> parameter has to be <code>"vendor"</code>.<br>
	 * Note the <code>choice</code> parameter. Properties whose choices are equal modulo 100 form a
	 * group. For a choice below 100 only children of one property of the group may exist. For a
	 * choice of 100 or above, properties having exactly the same choice may be combined:
	 * 
	 * <pre>
	 * 	addChildProperties(File.class, name1, min, max, 1);
	 * 	addChildProperties(File.class, name2, min, max, 1);
	 * 	addChildProperties(File.class, name3, min, max, 101);
	 * 	addChildProperties(File.class, name4, min, max, 101);
	 * 
	 * </pre>
	 * 
	 * 
	 * @param type type of the components added to this node.
	 * @param name name of the types under this node. The name has to refer to a property of a class
	 *        representing this node.
	 * @param min minimum number of children.
	 * @param max maximum number of children.
	 * @param choice the group of alternative properties this property belongs to.
	 * @param dir directory e.g. for importing.
	 * @param listItemType if nodes refers to a {@link List} of objects the <code>type</code> is
	 *        {@link List} and <code>listItemType</code> specifies the type of the list items.
	 */
	public final void addChildProperties(Class type, String name, int min, int max, int choice,
			File dir, Class listItemType) {
		// Requires 0 <= min <= max and max >= 1. Registering the same name again replaces the
		// earlier properties.
		if (min < 0 || max < 1 || min > max)
			throw new IllegalArgumentException("Parameter out of range: min=" + min + ", max=" + max
					+ "!");
		nodeProperties.put(name, new Properties(type, min, max, choice, dir, listItemType));
	}

	/**
	 * Returns the Class (type) of the specified child property.
	 * 
	 * @param childName name of the child property (as returned by getter).
	 * @return the type or <code>null</code>.
	 */
	public Class getChildPropertyType(String childName) {
		final Properties p = (Properties) nodeProperties.get(childName);
		if (p == null)
			return null;
		return p.getType();
	}

	/**
	 * Returns the value list item type of a specified child property and <code>null</code> if there
	 * is no such <code>childName</code> or childs property is not of list type.
	 * 
	 * @param childName name of a child property of this node.
	 * @return see above.
	 */
	public Class getChildPropertyListItemType(String childName) {
		final Properties p = (Properties) nodeProperties.get(childName);
		if (p == null)
			return null;
		return p.listItemType;
	}

	/**
	 * Finds the tree node, the Properties of which belong to the given property. Searches this node
	 * and its invisible descendants.
	 * 
	 * @param name name of property the corresponding node is searched for.
	 * @return corresponding node; an {@link EsysIllegalStateException} is thrown if none is found.
	 */
	public final DefaultValidatingTreeNode findNode(String name) {
		DefaultValidatingTreeNode result = searchForNode(name);
		if (result != null)
			return result;
		throw new EsysIllegalStateException("G074", new Object[] {name});
	}

	/**
	 * Depth-first: this node first, then only through invisible children, returning the first
	 * match.
	 */
	private DefaultValidatingTreeNode searchForNode(String name) {
		Object obj = nodeProperties.get(name);
		if (obj != null) {
			return this;
		}
		int max = getInvisibleChildCount();
		for (int i = 0; i < max; i++) {
			DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) getInvisibleChildAt(i);
			DefaultValidatingTreeNode result = child.searchForNode(name);
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * Must be called by a root tree node after all child nodes have been added to it.<br/>
	 * It initializes filtering.<br/>
	 * 
	 */
	public final void finishCreationOfRootTreeNode() {
		TreeNode root = getRoot();
		if (root != this)
			throw new EsysIllegalStateException(
					"Method finishCreationOfRootTreeNode has to be called for root node only!",
					null);
		filterList = new ArrayList();
		rootNodeProperties = new HashSet();
		addNodeProperiesToRootRecursive(rootNodeProperties);
		analyseNodeType();
	}

	/**
	 * Adds the types of the child properties of this node to properties.
	 * 
	 * @param properties {@link Set} of properties to be modified.
	 */
	public final void addChildPropertiesToRoot(Set properties) {
		for (Iterator iter = nodeProperties.values().iterator(); iter.hasNext();) {
			Properties p = (Properties) iter.next();
			properties.add(p.getType());
		}
	}

	/**
	 *As opposed to {@link #addChildPropertiesToRoot(Set)} also adds children recursively.
	 */
	private void addNodeProperiesToRootRecursive(Set properties) {
		addChildPropertiesToRoot(properties);
		// Uses all children regardless of filters, so hidden subtrees still contribute their
		// types.
		int max = getChildCountAll();
		for (int i = 0; i < max; i++) {
			DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) getChildAtAll(i);
			child.addNodeProperiesToRootRecursive(properties);
		}
	}

	/**
	 * Creates (by auto-wiring according to <code>userObjType</code>) and returns a tree node.
	 * 
	 * @param userObjType class of the used user object.
	 * @param userObj the user object.
	 * @param userObjPropertyName name of the property the created object belongs to.
	 * @return created tree node.
	 */
	public final DefaultValidatingTreeNode createTreeNode(Class userObjType, Object userObj,
			String userObjPropertyName) {
		// The method is found by name, built from METHOD_CREATE_TREE_NODE and userObjType, with
		// parameters exactly (userObjType, String), so it must be declared with those parameter
		// types.
		final DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) AccessUtils.invokeMethod(
				this, AccessUtils.createMethodName(METHOD_CREATE_TREE_NODE, userObjType),
				new Class[] {userObjType, String.class}, new Object[] {userObj, userObjPropertyName});
		return node;
	}

	/**
	 * Same as {@link #createTreeNode(Class, Object, String)} for list properties.
	 * 
	 * @param userObjType class of the used user object.
	 * @param userObj the user object.
	 * @param listObjType class of objects the corresponding list in the parent consists of.
	 * @param listObjPropertyName name of the property defined by the list.
	 * @return created tree node.
	 */
	public DefaultValidatingTreeNode createListTreeNode(Class userObjType, Object userObj,
			Class listObjType, String listObjPropertyName) {
		// The target method takes (userObjType, listObjType, Class); null is passed for the second
		// argument and the list item type as the third.
		final String methodName = AccessUtils.createMethodName(METHOD_CREATE_TREE_NODE,
				userObjType, listObjPropertyName);
		return (DefaultValidatingTreeNode) AccessUtils
				.invokeMethod(this, methodName,
						new Class[] {userObjType, listObjType, Class.class},
						new Object[] {userObj, null, listObjType});
	}

	/**
	 * Creates a root {@link DefaultValidatingTreeNode} for a given <code>userObject</code>. This
	 * default implementation throws an {@link UnsupportedOperationException}.
	 * 
	 * @param userObject
	 * @param controller
	 * 
	 */
	public static DefaultValidatingTreeNode createRootTreeNode(Object userObject,
			AbstractController controller) {
		throw new UnsupportedOperationException(
				"This method sould have been overwritten by a sub class.");
	}

	@Override
	public String getDescription() {
		if (getUserObject() instanceof AttributeWrapper) {
			final AttributeWrapper wrapper = (AttributeWrapper) getUserObject();
			return wrapper.getFormat().getShortDescription();
		}
		return super.getDescription();
	}

	/**
	 * Toggles whether {@link DefaultValidatingTreeNode} filtering is used for a whole tree.
	 * 
	 * @param enable <code>true</code> = use filter.
	 */
	public final void setFilterEnabled(boolean enable) {
		getRootCasted().filterEnabled = enable;
	}

	/**
	 * 
	 * @return whether {@link DefaultValidatingTreeNode} filtering is used for this tree.
	 */
	public final boolean isFilterEnabled() {
		return getRootCasted().filterEnabled;
	}

	/**
	 * Rebuilds filteredChildren on every call from the full child list, keeping only children that
	 * pass all active filters. The returned count and every index used with getChildAt refer to
	 * shown children only.
	 */
	@Override
	public final synchronized int getChildCount() {
		filteredChildren = new Vector();
		int superMaxChildren = super.getChildCount();
		for (int i = 0; i < superMaxChildren; i++) {
			if (shouldBeShown((DefaultValidatingTreeNode) super.getChildAt(i)))
				filteredChildren.add(super.getChildAt(i));
		}
		return filteredChildren.size();
	}

	/**
	 * Indexes the list built by the latest getChildCount call, so getChildCount must run first,
	 * and a filter change in between leaves indices stale until it runs again.
	 */
	@Override
	public final synchronized TreeNode getChildAt(int index) {
		return (TreeNode) filteredChildren.get(index);
	}

	/**
	 * Hidden nodes are left out of the path and do not raise depth, so the array holds only shown
	 * nodes. Example: root shown, A hidden, B shown under A; the path for B is [root, B] with
	 * length 2. node.getParent() already skips hidden ancestors.
	 */
	@Override
	protected final TreeNode[] getPathToRoot(TreeNode node, int depth) {
		if (node == null) {
			// A null node at depth 0 means no path at all; otherwise the array is sized here, once
			// the full shown depth is known.
			if (depth == 0)
				return null;
			else
				return new TreeNode[depth];
		}
		TreeNode[] path = null;
		if (shouldBeShown((DefaultValidatingTreeNode) node)) {
			path = getPathToRoot(node.getParent(), depth + 1);
			path[path.length - depth - 1] = node;
		} else {
			path = getPathToRoot(node.getParent(), depth);
		}
		return path;
	}


	/**
	 * Hidden ancestors are skipped recursively, so the parent seen by the view is the nearest
	 * shown ancestor, or null.
	 */
	@Override
	public final TreeNode getParent() {
		final DefaultValidatingTreeNode parent = (DefaultValidatingTreeNode) super.getParent();
		if (parent == null)
			return null;

		if (shouldBeShown(parent))
			return parent;
		else
			return parent.getParent();
	}


	private List getFilters() {
		return filterList;
	}

	/**
	 * Adds a {@link IFilter} to the list of filters that are used simultaneously. A filter that is
	 * <code>null</code> or already contained is ignored.
	 * 
	 * @param filter {@link IFilter} that has to be added.
	 */
	public final void addFilter(IFilter filter) {
		if (filter != null && !getRootCasted().filterList.contains(filter)) {
			getRootCasted().filterList.add(filter);
		}
	}

	/**
	 * Removes a {@link IFilter} from the list of filters. It removes the first occurrence of the
	 * filter in <code>filterList</code> if found.
	 * 
	 * @param filter {@link IFilter} that has to be removed.
	 */
	public final void removeFilter(IFilter filter) {
		getRootCasted().filterList.remove(filter);
	}

	/**
	 * Method clear. Removes every {@link IFilter}s from the filter list.
	 */
	public final void clearFilters() {
		getRootCasted().filterList.clear();
	}

	/**
	 * Filter state and filters are read from the root, so they apply tree-wide. A node is shown
	 * only if every filter selects it; a null list means no filtering yet.
	 */
	private boolean shouldBeShown(DefaultValidatingTreeNode node) {
		if (!isFilterEnabled()) {
			return true;
		}
		List filters = getRootCasted().getFilters();
		if (filters == null) {
			return true;
		}
		for (Iterator iter = filters.iterator(); iter.hasNext();) {
			IFilter filter = (IFilter) iter.next();
			if (!filter.select(node)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return user object as {@link AttributeWrapper}, or <code>null</code> if it is none.
	 */
	public final AttributeWrapper getUserObjectCasted() {
		return this.userObjectCasted;
	}

	/**
	 * @return type of this node, one of the <code>NODE_*</code> constants.
	 */
	final int getNodeType() {
		return this.nodeType;
	}

	/**
	 * After super.add only the new child and its shown descendants are reclassified; this node
	 * keeps the type it already had.
	 */
	@Override
	public final synchronized void add(MutableTreeNode newChild) {
		super.add(newChild);
		DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) newChild;
		child.analyseNodeType();
		DefaultValidatingTreeNode root = getRootCasted();
		Set properties = root.rootNodeProperties;
		// Before finishCreationOfRootTreeNode the root set is null, and that call collects all
		// types anyway. Afterwards, types from the added subtree must be merged here.
		if (properties != null)
			child.addNodeProperiesToRootRecursive(properties);
	}

	/**
	 * Sorts the children.
	 */
	public void sort() {
		// Sorts the raw children, hidden ones included, by their user objects. Without a
		// comparator the order is left unchanged.
		if (nodeComparator != null && children != null) {
			Collections.sort(children, nodeComparator);
		}
	}

	/**
	 * Compares {@link DefaultValidatingTreeNode}s according to their
	 * {@link DefaultValidatingTreeNode#getUserObject()}s.
	 * 
	 */
	private static class NodeComparator implements Comparator {

		private final Comparator userObjComp;

		public NodeComparator(final Comparator userObjectComparator) {
			this.userObjComp = userObjectComparator;
		}

		@Override
		public int compare(final Object node0, final Object node1) {
			final DefaultValidatingTreeNode d0 = (DefaultValidatingTreeNode) node0;
			final DefaultValidatingTreeNode d1 = (DefaultValidatingTreeNode) node1;
			// The comparator must accept user objects of both kinds: wrappers and plain objects.
			return userObjComp.compare(d0.getUserObject(), d1.getUserObject());
		}
	}

	/**
	 * Sets comparator of children of this node to a given one according to the comparator of the
	 * children's user objects.
	 * 
	 * @param userObjectComparator
	 */
	public void setComparator(final Comparator userObjectComparator) {
		this.nodeComparator = new NodeComparator(userObjectComparator);
	}

	/**
	 * @return the controller
	 */
	public final AbstractTreeController getController() {
		return this.controller;
	}

	/**
	 * @param controller the controller to set
	 */
	public final void setController(final AbstractTreeController controller) {
		this.controller = controller;
	}
}
