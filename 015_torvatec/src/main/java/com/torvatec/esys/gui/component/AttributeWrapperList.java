/*
 * Presents a whole list-valued property as one attribute whose text form is parsed by the given
 * format into a list. init is a no-op, so no getter is looked up at construction; the getter is
 * resolved on the first getValue. setValue replaces the list's contents in place, so the owner
 * keeps the same list object.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.IFormat;

import java.util.List;

public class AttributeWrapperList extends AttributeWrapper
{
	public AttributeWrapperList(Object owner, String name, IFormat format)
	{
		super(owner, name, format);
	}

    protected void init() 
    {
        // Do nothing.
    }

	/**
	 * Accepts only strings with a non-null format; other input triggers the inner exception,
	 * which, like parse or reflection failures, is rethrown as IllegalArgumentException.
	 */
	public final void setValue(Object newValueString)
	{
		try
		{
		    if (getFormat() != null && newValueString instanceof String)
		    {
		        List newValue = (List) getFormat().parseObject((String) newValueString);
		        List l = (List) getValue();
		        // Clearing and refilling the owner's list keeps its identity, so holders of the
		        // same list see the new items.
		        l.clear();
                l.addAll(newValue);
		    } 
            else 
            {
                throw new EsysIllegalStateException("never come to this line", null);
            }
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Can not set value \""
					+ newValueString + "\" of type \"" + this.propertyType
					+ "\" to object \"" + getOwner() + "\"! [Reason: "
					+ ex.toString() + "]");
		}
	}

	/**
	 * Widens the base class's package-private accessor to public.
	 */
	public final String getPropertyName()
	{
		return super.getPropertyName();
	}
}
