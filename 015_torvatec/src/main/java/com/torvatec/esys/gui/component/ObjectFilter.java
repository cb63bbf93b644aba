package com.torvatec.esys.gui.component;

/**
 * Implementation of {@link IFilter} interface which rejects nodes equal to a given {@link Object}.
 */
public class ObjectFilter implements IFilter {

	/** {@link Object} to compare the nodes with. */
	private Object object;

	/**
	 * Constructor. Save a {@link Object} to compare the nodes with.
	 * 
	 * @param obj {@link Object} to compare the nodes with
	 */
	public ObjectFilter(Object obj) {
		this.object = obj;
	}

	/**
	 * Method rejects a node with a user object if the filter {@link Object} equals the node.
	 * 
	 * @param node to check
	 * @return false if the node has a user object and equals the filter {@link Object}, true otherwise
	 */
	@Override
	public final boolean select(final DefaultValidatingTreeNode node) {
		final Object obj = node.getUserObject();

		// Rejected if filter set, user object set and filter matches the node
		if ((obj != null && object != null && object.equals(node))) {
			return false;
		}

		// Reached for every node when the filter object is null or the node has no user object.
		return true;
	}
}
