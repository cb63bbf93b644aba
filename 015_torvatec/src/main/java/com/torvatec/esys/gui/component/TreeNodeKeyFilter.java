package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.gui.Messages;

/**
 * This class is used in conjunction with the DefaultValidatingTreeNode, because it uses a
 * TreeNodeKeyFilter. The respective {@link com.torvatec.esys.gui.component.AttributeWrapper AttributeWrapper} of a given node
 * is accepted if the respective (attributed) key is not the same as the specified key in the constructor of this
 * TreeNodeKeyFilter.
 */
public class TreeNodeKeyFilter implements IFilter
{
	private final String key;

	/**
	 * Constructs the filter with respect to the specified key. Note that the key must not be <code>null</code>.
	 * @param key
	 *          The key specifying the condition for the filter.
	 */
	public TreeNodeKeyFilter(final String key)
	{
		super();
		this.key = key;
		// select calls key.equals, so the key has to be non-null for every later call.
		EsysPreconditions.nonNull(this.key);
	}
	/**
	 * Accepts the respective {@link com.torvatec.esys.gui.component.AttributeWrapper AttributeWrapper} of <code>node</code>
	 * if the key is different from the specified key in the constructor of this instance.
	 * @param node
	 *            The node with an AttributeWrapper that is eventually to be accepted.
	 * @return <code>true</code> When the respective (attributed) key is not the same as the key in the constructor of this
	 *         instance or if the user object of node is not of type AttributeWrapper.
	 * @see com.torvatec.esys.gui.component.IFilter#select(com.torvatec.esys.gui.component.DefaultValidatingTreeNode)
	 */
	@Override
	public final boolean select(final DefaultValidatingTreeNode node)
	{
		final Object userObject = node.getUserObject();
		if (userObject instanceof AttributeWrapper)
		{
			final AttributeWrapper wrapper = (AttributeWrapper) userObject;
			// The node is rejected only when the key built from the owner class name and the
			// property name, with a null third part, equals the constructor key exactly.
			return !key.equals(Messages.buildKey(wrapper.getOwnerType().getName(), wrapper.getPropertyName(), null));
		}
		// Nodes whose user object is not an AttributeWrapper are always accepted, including a null
		// user object, since instanceof is false for null.
		return true;
	}
}
