package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.EHLConfigurationException;
import com.torvatec.ehl2.spi.exception.VetoException;
import com.torvatec.ehl2.util.internal.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigManager implements ConfigEventListener {

	private static Logger logger = Logger.getLogger(ConfigManager.class);

	private static ConfigManager instance;

	/**
	 * Created on first use by getNodeComparator. It holds no state.
	 */
	private static NodeComparator comparator;

	private final ConfigModel model;

	/**
	 * The ConfigurationEventListeners of this ConfigManager, represented by a
	 * hashmap, mapping event categories to an ArrayList of
	 * ConfigEventListener instances.
	 */
	private HashMap configurationEventListeners = null;

	static {
		EHLContext.getInstance();
	}

	private ConfigManager() {
		configurationEventListeners = new HashMap();

		this.model = new ConfigModelImpl();
		// The manager listens to its own model and re-dispatches each event with the node's name
		// as category.
		this.model.addConfigurationEventListener(this);
	}

	public static final synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}

		return instance;
	}

	public ConfigModel getModel() {
		return model;
	}

	/**
	 * A null category means all events. Adding the same listener twice makes it notified twice.
	 */
	public void addConfigurationEventListener(String eventCategory,
			ConfigEventListener listener) {

		// retrieve/create the list of listeners for the
		// specified event category
		ArrayList listeners = getListenersForEventCategory(eventCategory);

		// add the specified listener to the list of listeners
		// for the specified event category
		listeners.add(listener);
	}

	/**
	 * Removes one occurrence. For an unknown category, the lookup creates an empty list.
	 */
	public void removeConfigurationEventListener(String eventCategory,
			ConfigEventListener listener) {

		// retrieve/create the list of listeners for the
		// specified event category
		ArrayList listeners = getListenersForEventCategory(eventCategory);

		// remove the specified listener from the list of listeners
		// for the specified event category
		listeners.remove(listener);
	}

	public void removeConfigurationEventListener(ConfigEventListener l) {
		// Every key already has a list, so the lookup here never adds to the map being iterated.
		Iterator it = configurationEventListeners.keySet().iterator();
		String nodeName;
		ArrayList list;

		// loop over the listener lists for all event categories
		while (it.hasNext()) {
			nodeName = (String) it.next();
			list = getListenersForEventCategory(nodeName);

			// remove the listener from each list
			list.remove(l);
		}
	}

	/**
	 * This also drops the listeners registered for all events.
	 */
	public void removeAllConfigurationEventListeners() {
		// clear configurationListeners map
		this.configurationEventListeners.clear();
	}

	public void removeAllConfigurationEventlisteners(String eventCategory) {
		// retrieve/create the list of listeners for the
		// specified event category
		ArrayList listeners = getListenersForEventCategory(eventCategory);

		// clear the list
		listeners.clear();
	}

	/**
	 * Never returns null. A missing category gets a new empty list stored under it, and callers
	 * change that list directly.
	 */
	private ArrayList getListenersForEventCategory(String nodeName) {
		synchronized (this.configurationEventListeners) {
			if (nodeName == null) {
				nodeName = ConfigEvent.EVENT_CATEGORY_ALL_EVENTS;
			}

			// retrieve the listener list for the specified event category
			ArrayList retVal = (ArrayList) this.configurationEventListeners
					.get(nodeName);

			// list of listeners for this category not yet available?
			if (retVal == null) {
				// no, create it
				retVal = new ArrayList();
				this.configurationEventListeners.put(nodeName, retVal);
			}

			return retVal;
		}
	}

	/**
	 * Listeners of the specific category come first, then those for all events. A listener
	 * registered in both receives the event twice.
	 */
	private void dispatchNodeChangeEvent(String eventCategory,
			ConfigEvent configurationEvent) {

		// if event category is null, then set it to
		// ConfigurationEvent.EVENT_CATEGORY_ALL_EVENTS as this is the
		// default event category for all event listeners
		if (eventCategory == null) {
			eventCategory = ConfigEvent.EVENT_CATEGORY_ALL_EVENTS;
		}

		// get interested listeners for this event category
		ArrayList listeners = getListenersForEventCategory(eventCategory);

		notifyListenersInList(listeners, configurationEvent);

		// if the event emitter has specified another event category than
		// ConfigurationEvent.EVENT_CATEGORY_ALL_EVENTS, then we also have
		// to notify the listeners using ConfigurationEvent.EVENT_CATEGORY_ALL_EVENTS
		if (!eventCategory.equals(ConfigEvent.EVENT_CATEGORY_ALL_EVENTS)) {
			// get interested listeners for
			// ConfigurationEvent.EVENT_CATEGORY_ALL_EVENTS
			listeners = getListenersForEventCategory(ConfigEvent.EVENT_CATEGORY_ALL_EVENTS);

			notifyListenersInList(listeners, configurationEvent);
		}
	}

	private void notifyListenersInList(ArrayList listeners,
			ConfigEvent configurationEvent) {
		ConfigEventListener listener = null;
		int i;

		i = 0;
		// size() is re-read on each step, so a listener added during notification is also called.
		// An exception from a listener stops the rest.
		for (i = 0; i < listeners.size(); i++) {
			listener = (ConfigEventListener) listeners.get(i);
			listener.configurationNodeChanged(configurationEvent);
		}
	}

	public void configurationNodeChanged(ConfigEvent event) {
		// The node's element name is used as category, e.g. "logger".
		this.dispatchNodeChangeEvent(event.getConfigurationNodeName(), event);
	}

	public void mergeConfiguration(final ConfigModel nModel)
			throws EHLConfigurationException {
		try {
			// Locks the incoming model before this one. Any exception is wrapped in
			// EHLConfigurationException.
			synchronized (nModel) {
				synchronized (this.model) {
					ArrayList queue = new ArrayList();

					ConfigNode nNode = nModel.getRootCN();
					WritableConfigNode xNode = (WritableConfigNode) this.model
							.getRootCN();

					// Seeds the queue with the incoming root's children, each paired with this
					// model's root. _merge then works breadth-first.
					appendChildren(xNode, nNode, nModel, queue);
					_merge(queue, nModel);
				}
			}
		} catch (Exception e) {
			throw new EHLConfigurationException(
					"Exception while merging configurations", e);
		}
	}

	public void mergeConfiguration(final ConfigProvider cp)
			throws EHLConfigurationException {
		ConfigModel cm = cp.getConfigModel();
		mergeConfiguration(cm);
	}

	public void mergeConfiguration(final String xmlFilename)
			throws EHLConfigurationException {
		XmlConfigProvider xcp = new XmlConfigProvider(xmlFilename, false);
		mergeConfiguration(xcp);
	}

	private static final void appendChildren(final ConfigNode xNode,
			final ConfigNode nNode, final ConfigModel nModel, final List queue) {
		// Each pair is (parent in this model, child from nModel), in nModel's child order.
		Collection c = nModel.getChildren(nNode);

		for (Iterator it = c.iterator(); it.hasNext();) {
			ConfigNode child = (ConfigNode) it.next();
			queue.add(new NodePair(xNode, child));
		}
	}

	private final void mergeAttributes(final WritableConfigNode xNode,
			final ConfigNode nNode) {
		Map atts = nNode.getAttributes();
		String key;

		// copy the attributes
		for (Iterator it = atts.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();

			// The name attribute identifies the node in NodeComparator and is not copied onto a
			// node that already matched.
			if (!key.equals("name")) {
				try {
					this.model.addAttribute(xNode, key, atts.get(key));
				} catch (VetoException ve) {
					// A vetoed attribute keeps its old value. The veto is logged and merging goes
					// on.
					String nameAtt = xNode.getString("name");

					FrameworkLog
							.log(new StringBuffer()
									.append(
											"[ConfigManager.merge] VetoException! Attribute '")
									.append(key)
									.append("' of node '")
									.append(xNode.getName())
									.append(
											nameAtt != null ? new StringBuffer()
													.append(":").append(nameAtt)
													.toString() : "")
									.append(
											"' must not be overwritten.")
									.append(" Keeping old value '")
									.append(xNode.getString(key)).append("'.")
									.toString(), ve);
				}
			}
		}
	}

	/**
	 * Takes the head of the queue, merges it, appends its children and repeats until the queue
	 * is empty, so nodes are handled level by level.
	 */
	private final void _merge(final List queue, final ConfigModel nModel) {
		while (queue.size() != 0) {

		NodePair np = (NodePair) queue.get(0);
		queue.remove(0);

		ConfigNode nNode = np.node2;
		WritableConfigNode xNode;

		xNode = findCorrespondingNode(np.node1, nNode);

		// A matched node only receives attributes. An unmatched one is copied and added under the
		// existing parent.
		if (xNode != null) {
			mergeAttributes(xNode, nNode);
		} else {
			// The copy carries no children. They reach it through the queue, with the copy as
			// parent.
			xNode = new CompositeConfigNodeImpl(nNode);

			try {
				this.model.addChild(np.node1, xNode);
			} catch (VetoException ve) {
				// If the model vetoes the child, the copy stays outside the model, yet its
				// children are still queued under it.
				String nameAttParent = np.node1
						.getString("name");
				String nameAttChild = xNode.getString("name");

				FrameworkLog
						.log(new StringBuffer()
								.append(
										"[ConfigManager.merge] VetoException! Child '")
								.append(xNode.getName())
								.append(
										nameAttChild != null ? new StringBuffer()
												.append(":").append(
														nameAttChild)
												.toString() : "")
								.append("' of '").append(
										np.node1.getName())
								.append(
										nameAttParent != null ? new StringBuffer()
												.append(":").append(
														nameAttParent)
												.toString() : "").append(
										"' was not removed or replaced.")
								.toString(), ve);
			}
		}

		appendChildren(xNode, nNode, nModel, queue);
		}
	}

	private final WritableConfigNode findCorrespondingNode(final ConfigNode n1,
			final ConfigNode n2) {
		WritableConfigNode res = null;
		ConfigNode c;

		// Candidates are n1's children with n2's element name. The first one the comparator scores
		// 0 wins; otherwise the result is null.
		Collection children = this.model.getChildren(n1, n2.getName());
		Comparator comp = getNodeComparator();

		for (Iterator it = children.iterator(); it.hasNext();) {
			c = (ConfigNode) it.next();

			if (comp.compare(c, n2) == 0) {
				res = (WritableConfigNode) c;
				break;
			}
		}

		return res;
	}

	private static final Comparator getNodeComparator() {
		if (comparator == null) {
			comparator = new NodeComparator();
		}

		return comparator;
	}

	/**
	 * For config nodes, compare only answers 0 (same node) or -1, so it serves as an equality
	 * test, not an ordering. For NodePairs it orders by FIRSTLEVEL_ORDER.
	 */
	private static class NodeComparator implements Comparator {
		/**
		 * Array position is the priority, from "formatter" 0 up to "i18n" 6.
		 */
		static final String[] FIRSTLEVEL_ORDER = { "formatter", "filter",
				"handler", "rootLogger", "logger", "application", "i18n", };

		public int compare(final Object o1, final Object o2) {
			int intRes;

			if (o1 instanceof ConfigNode) {
				ConfigNode n1 = (ConfigNode) o1;
				ConfigNode n2 = (ConfigNode) o2;

				String str;
				String a1;
				String a2;

				boolean res = false;

				// An equal name attribute matches on its own. Otherwise the element kind decides.
				if ((str = n1.getString("name")) != null
						&& str.equals(n2.getString("name"))) {
					res = true;
				} else if ("rootLogger".equals(n1.getName())) {
					if ("rootLogger".equals(n2.getName())) {
						res = true;
					}
				} else if ("i18n".equals(n1.getName())) {
					if ("i18n".equals(n1.getName())) {
						// i18n nodes match on the application attribute. Two nodes without it also
						// match.
						a1 = n1.getString("application");
						a2 = n2.getString("application");

						if (a1 != null) {
							if (a1.equals(a2)) {
								res = true;
							}
						} else {
							if (a2 == null) {
								res = true;
							}
						}
					}
				} else if ("handlerref".equals(n1.getName())) {
					// Ref nodes match on their text value, which must be non-null on n1.
					if ("handlerref".equals(n1.getName())) {
						// if the values of the HandlerRefs are equal, they need
						// not be merged
						if (n1.getValue().equals(n2.getValue())) {
							res = true;
						}
					}
				} else if ("filterref".equals(n1.getName())) {
					if ("filterref".equals(n1.getName())) {
						// if the values of the FilterRefs are equal, they need
						// not be merged
						if (n1.getValue().equals(n2.getValue())) {
							res = true;
						}
					}
				} else if ("formatterref".equals(n1.getName())) {
					if ("formatterref".equals(n1.getName())) {
						// if the values of the FormatterRefs are equal, they
						// need
						// not be merged
						if (n1.getValue().equals(n2.getValue())) {
							res = true;
						}
					}
				}

				intRes = res ? 0 : -1;
			} else if (o1 instanceof NodePair) {
				NodePair np1 = (NodePair) o1;
				NodePair np2 = (NodePair) o2;

				int i1 = getIntFor(np1.node2);
				int i2 = getIntFor(np2.node2);

				// For example, formatter (0) against handler (2) gives -2. On a tie, the nodes are
				// compared with the arguments swapped.
				intRes = i1 - i2;

				if (intRes == 0) {
					// on equal priority retry the comparison on the nodes
					intRes = this.compare(np2.node2, np1.node2);
				}
			} else {
				throw new IllegalArgumentException();
			}

			return intRes;
		}

		private int getIntFor(ConfigNode node) {
			String name = node.getName();

			for (int i = 0; i < FIRSTLEVEL_ORDER.length; i++) {
				if (FIRSTLEVEL_ORDER[i].equals(name)) {
					return i;
				}
			}

			// Names not listed get -1 and so come before "formatter".
			return -1;
		}
	}

	private static final class NodePair {
		/**
		 * node1 is the parent in the merged-into model, and node2 is the incoming child.
		 */
		final ConfigNode node1;

		final ConfigNode node2;

		NodePair(final ConfigNode node1, final ConfigNode node2) {
			this.node1 = node1;
			this.node2 = node2;
		}

		public String toString() {
			return new StringBuffer().append("nodepair[").append(
					this.node1.getName()).append(", ").append(
					this.node2.getName()).append(']').toString();
		}
	}
}
