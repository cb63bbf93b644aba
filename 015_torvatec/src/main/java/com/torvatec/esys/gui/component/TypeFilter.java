package com.torvatec.esys.gui.component;

/**
 * A filter for the {@link com.torvatec.esys.gui.component.DefaultValidatingTreeNode DefaultValidatingTreeNode}.
 */
public class TypeFilter implements IFilter
{
	/**
	 * The type of a tree node.
	 */
	private Class type;

	/**
	 * Constructs the filter for the specified class.
	 * @param clazz
	 *          The class.
	 */
	public TypeFilter(final Class clazz)
	{
		super();
		type = clazz;
	}

	/**
	 * Indicates whether the specified {@link com.torvatec.esys.gui.component.DefaultValidatingTreeNode DefaultValidatingTreeNode}
	 * is of the type of the class as specified in the constructor of this TypeFilter.
	 * @param node
	 *            The {@link com.torvatec.esys.gui.component.DefaultValidatingTreeNode DefaultValidatingTreeNode} that is eventually to
	 *            be accepted.
	 * @return <code>true</code> When the specified node isn't of the type of the class specified in the constructor of this
	 *         instance.
	 */
	@Override
	public final boolean select(final DefaultValidatingTreeNode node)
	{
		final Object obj = node.getUserObject();
		// isInstance also matches subclasses, so those nodes are rejected too. A null user object
		// is always accepted.
		if ((null != obj) && (type.isInstance(obj)))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
