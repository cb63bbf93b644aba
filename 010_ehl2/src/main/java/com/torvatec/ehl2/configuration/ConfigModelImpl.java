/*
 * Keeps a configuration tree rooted at a composite node named "<root>", and passes reads and
 * changes on to the node objects themselves. Each mutator first narrows its node arguments to
 * CompositeConfigNode through checkAndConvert and then applies the change on the node. Only if
 * that returns normally does it notify every registered listener, synchronously and in
 * registration order, with a ConfigEvent carrying a numeric type and the affected nodes.
 * Class-wide veto tables map node names to lists of attribute names and child names; the static
 * initializer fills them, and the protected static methods add to and look up those tables.
 */
package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.VetoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * This class implements the ConfigModel interface.
 * <p>
 */
public class ConfigModelImpl implements ConfigModel {
	/**
	 * Tree root; createChild and addChild on it build the model, and getRootCN returns this same
	 * object.
	 */
	private CompositeConfigNode root = new CompositeConfigNodeImpl("<root>");
	/**
	 * Listeners in registration order; the list is neither synchronized nor copied before
	 * notification.
	 */
	private ArrayList listeners = new ArrayList();
	private static Map vetoAttributes = new HashMap();
	/**
	 * Maps a node name to a list of child names; it is created in the static block rather than
	 * here.
	 */
	private static Map vetoChildren;
	
	static {
		// vetoAttributes already holds its HashMap because its field initializer runs before this
		// block in textual order. After these calls "handler" maps to [type, filename], and
		// "formatter" and "filter" each map to [type].
		registerVetoAttribute("formatter", "type");
		registerVetoAttribute("filter", "type");
		registerVetoAttribute("handler", "type");
		registerVetoAttribute("handler", "filename");
		// This assignment must come before registerVetoChild below, or synchronized on a null map
		// throws NullPointerException.
		vetoChildren = new HashMap();
		registerVetoChild("handler", NAME_FORMATTERREF);	
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getRootCN()
	 */
	public ConfigNode getRootCN() {
		return root;
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getChildren(com.torvatec.ehl2.configuration.ConfigNode)
	 */
	public List getChildren(ConfigNode cn) {
		CompositeConfigNode _cn = checkAndConvert(cn);
		return _cn.getChildren();
	}
	
	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getChildren(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public List getChildren(ConfigNode cn, String name) {
		// Copies the node's child list so that filtering never alters the list the one-argument
		// getChildren returns. Children with other names are collected first and removed
		// afterwards. For example, children [handler, filter, handler] with name "handler" yield
		// both handler nodes in their original order, and a name with no match yields an empty
		// list.
		List res = new ArrayList(getChildren(cn));
		ArrayList toBeRemoved = new ArrayList();
		Iterator it = res.iterator();
		while (it.hasNext()) {
			ConfigNode child = (ConfigNode) it.next();
			if (!child.getName().equals(name)) {
				toBeRemoved.add(child);
			}
		}
		res.removeAll(toBeRemoved);
		return res;
	}	

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getAttributes(com.torvatec.ehl2.configuration.ConfigNode)
	 */
	public Map getAttributes(ConfigNode cn) {
		// Unlike the mutators, the read methods pass straight to the node and accept any
		// ConfigNode, not only composites.
		return cn.getAttributes();
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getAttribute(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public Object getAttribute(ConfigNode cn, String key) 
		throws NoSuchAttributeException {
		return cn.getAttribute(key);
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getString(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public String getString(ConfigNode cn, String key) 
		throws AttributeFormatException, NoSuchAttributeException {
		return cn.getString(key);
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#getInt(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public int getInt(ConfigNode cn, String key)
		throws AttributeFormatException, NoSuchAttributeException {
		return cn.getInt(key);
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#addAttribute(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String, java.lang.Object)
	 */
	public void addAttribute(ConfigNode cn, String key, Object value)
		throws VetoException {
		// A VetoException from the node propagates before the update event, so listeners only hear
		// of changes that were applied.
		CompositeConfigNode _cn = checkAndConvert(cn);
		_cn.addAttribute(key, value);
		fireConfigurationNodeUpdated(_cn);
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#removeAttribute(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public void removeAttribute(ConfigNode cn, String key)
		throws VetoException {

		CompositeConfigNode _cn = checkAndConvert(cn);
		_cn.removeAttribute(key);
		fireConfigurationNodeUpdated(_cn);
	}

	
	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#addChild(com.torvatec.ehl2.configuration.ConfigNode, com.torvatec.ehl2.configuration.ConfigNode)
	 */
	public void addChild(ConfigNode parent, ConfigNode child) throws VetoException {
		
		// Narrowing the child first makes a non-composite child fail with IllegalArgumentException
		// before the parent is touched. The call below binds to the private overload because c's
		// static type is CompositeConfigNode, so it does not recurse.
		CompositeConfigNode c = checkAndConvert(child);
		addChild(parent, c);
	}
	
	private void addChild(ConfigNode parent, CompositeConfigNode child) 
		throws VetoException{
		// createChild reaches here with a parent it has already narrowed, so this check cannot
		// fail on that path.
		CompositeConfigNode _parent = checkAndConvert(parent);
		_parent.addChild(child);
		fireConfigurationNodeAdded(_parent, child);
	}
	
	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#createChild(com.torvatec.ehl2.configuration.ConfigNode, java.lang.String)
	 */
	public ConfigNode createChild(ConfigNode parent, String name)
		throws VetoException {
		CompositeConfigNode _parent = checkAndConvert(parent);
		CompositeConfigNodeImpl child = new CompositeConfigNodeImpl(name);
		// If the parent vetoes the new child, the VetoException propagates, and the created node
		// is never returned or announced.
		addChild(_parent, child);
		return child;	
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#removeChild(com.torvatec.ehl2.configuration.ConfigNode, com.torvatec.ehl2.configuration.ConfigNode)
	 */
	public void removeChild(ConfigNode parent, ConfigNode child)
		throws VetoException {
		CompositeConfigNode _parent = checkAndConvert(parent);
		// The removed event is sent whenever the node's removeChild returns without throwing,
		// carrying child as the caller passed it.
		_parent.removeChild(child);
		fireConfigurationNodeRemoved(_parent, child);	
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#addConfigurationEventListener(com.torvatec.ehl2.configuration.ConfigEventListener)
	 */
	public void addConfigurationEventListener(ConfigEventListener l) {
		listeners.add(l);
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#removeAllConfigurationEventListeners()
	 */
	public void removeAllConfigurationEventListeners() {
		listeners.clear();
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigModel#removeConfigurationEventListener(com.torvatec.ehl2.configuration.ConfigEventListener)
	 */
	public void removeConfigurationEventListener(ConfigEventListener l) {
		listeners.remove(l);
	}

	private void fireConfigurationNodeAdded(ConfigNode parent, ConfigNode child) {
		// event type 1: node added
		ConfigEvent evt = new ConfigEvent(this, 
										  1, 
										  child,
										  parent);
		fireConfigEvent(evt);
	}
	
	private void fireConfigurationNodeRemoved(ConfigNode parent, ConfigNode child) {
		// event type 2: node removed
		ConfigEvent evt = new ConfigEvent(this, 
										  2, 
										  child,
										  parent);
		fireConfigEvent(evt);
	}

	private void fireConfigurationNodeUpdated(ConfigNode cn) {
		// event type 0: node updated
		ConfigEvent evt = new ConfigEvent(this, 
										  0, 
										  cn);
		fireConfigEvent(evt);
	}

	private void fireConfigEvent(ConfigEvent evt) {
		// Runs on the caller's thread after the model change. An exception from one listener skips
		// the later listeners and reaches the mutator's caller with the change already applied. A
		// listener that adds or removes listeners during this loop makes the ArrayList iterator
		// throw ConcurrentModificationException.
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			ConfigEventListener l = (ConfigEventListener) it.next();
			l.configurationNodeChanged(evt);
		}
	}

	/**
	 * Casts the configNode to CompositeConfigNodes, if possible. Otherwise an
	 * IllegalArgumentException is thrown.
	 */
	public static CompositeConfigNode checkAndConvert(ConfigNode configNode)
	{
		// A null node fails the instanceof test and gets the same IllegalArgumentException.
		if (configNode instanceof CompositeConfigNode)
		{
			return ((CompositeConfigNode) configNode);
		}
		else
		{
			throw new IllegalArgumentException(
				"Objects provided to this method must be CompositeConfigNodes");
		}
	}
	
	protected static void registerVetoAttribute(String nodeName, String attributeName){
		synchronized (vetoAttributes) { 
			// Appends to an existing list, so registering the same pair twice leaves a duplicate;
			// a new node name gets a list sized for one entry.
			if (vetoAttributes.containsKey(nodeName)) {
				getVetoAttributes(nodeName).add(attributeName);
			} else {
				ArrayList list = new ArrayList(1);
				list.add(attributeName);
				vetoAttributes.put(nodeName, list);
			}
		}
	}
	
	protected static List getVetoAttributes(String nodeName) {
		// Returns the stored list itself, or null for a node name that was never registered;
		// unlike registration, this lookup is not synchronized.
		return (List) vetoAttributes.get(nodeName);
	}
	
	protected static void registerVetoChild(String nodeName, String childName){
		synchronized (vetoChildren) { 
			if (vetoChildren.containsKey(nodeName)) {
				getVetoChildren(nodeName).add(childName);
			} else {
				ArrayList list = new ArrayList(1);
				list.add(childName);
				vetoChildren.put(nodeName, list);
			}
		}
	}
	
	protected static List getVetoChildren(String nodeName) {
		return (List) vetoChildren.get(nodeName);
	}
}
