/*
 * Exposes one item of a list-valued model property as an editable attribute. The base class's
 * reflective getter fetches the owner's whole list, while this wrapper tracks the single item it
 * stands for in currentProperty. setValue parses strings with the mandatory format and either
 * appends a new item or replaces the tracked item in place. With listItemsUnambiguous set, a value
 * already present in the list (by equals) is silently ignored, so the list keeps distinct items.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

/**
 * @see AttributeWrapper
 * 
 * 
 */
public class AttributeListWrapper extends AttributeWrapper
{

    /**
     * The list element this wrapper represents; null means the wrapper is not yet backed by an
     * element and the next setValue appends one.
     */
    private Object currentProperty;

    private boolean listItemsUnambiguous;

    /**
     * 
     * @param property The current list item; its type is used if <code>propertyType</code> is <code>null</code>.
     * @param propertyType If <code>null</code>, <code>property</code> must habe a value.
     */
    public AttributeListWrapper(Object owner, String name, Object property, Class propertyType,
            IFormat format, boolean listItemsUnambiguous)
    {
        // The base constructor calls the overridden init, which does nothing here, so no getter
        // lookup happens and propertyType is still null until it is assigned below.
        super(owner, name, format);

        // The format must be given because this class never runs the base class's format
        // assignment; the type may come either explicitly or from the item.
        if (format == null || (property == null && propertyType == null))
        {
            throw new IllegalArgumentException("No null value allowed: owner=\"" + owner
                    + "\", name=\"" + name + "\", format=\"" + format
                    + "\"; only one could be null: property=\"" + property + "\", propertyType=\""
                    + propertyType + "\".");
        }

        this.currentProperty = property;
        this.listItemsUnambiguous = listItemsUnambiguous;
        this.propertyType = propertyType;
        if (this.propertyType == null)
        {
            this.propertyType = this.currentProperty.getClass();
        }
    }

    protected void init()
    {
        // Do nothing.
    }

    /**
     * Example with list [a, b] and current item b: setting "c" yields [a, c] and c becomes
     * current; with listItemsUnambiguous set, setting "a" leaves the list and current item
     * unchanged.
     */
    public void setValue(Object newValueString)
    {
        Object newValue = newValueString;

        if (newValueString instanceof String)
        {
            try
            {
                newValue = getFormat().parseObject((String) newValueString);
            }
            catch (ParseException ex)
            {
                throw new IllegalArgumentException("Can not set value \"" + newValueString
                        + "\" of attribute \"" + getPropertyName() + "\" of type \""
                        + this.propertyType + "\" to object \"" + getOwner() + "\"! [Reason: "
                        + ex.toString() + "]");
            }
        }

        // Obtained through the base class's reflective getter on the owner, so the change is made
        // on the owner's own list object.
        List l = (List) getOwnerValue();

        if (currentProperty == null)
        {
            if (!listItemsUnambiguous || isNew(newValue, l))
            {
                l.add(newValue);
                currentProperty = newValue;
            }
        }
        else
        {
            if (!listItemsUnambiguous || isNew(newValue, l))
            {
                l.set(getIndexCurrentProperty(l), newValue);
                currentProperty = newValue;
            }
        }
    }
    
    
    /**
     * Linear equals-based scan of the whole list, used only to enforce distinct items.
     */
    private boolean isNew(Object newValue, List l)
    {
        Iterator iter = l.iterator();
        while (iter.hasNext())
        {
            if (newValue.equals(iter.next()))
            {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * Looks up the tracked item by identity, so an equal but distinct object is not matched; if
     * the item is no longer in the list, an IllegalArgumentException is thrown and setValue fails.
     */
    private int getIndexCurrentProperty(List l)
    {
        int i = 0;
        Iterator iter = l.iterator();
        while (iter.hasNext())
        {
            // It is intended to make comparison of references.
            if (currentProperty == iter.next())
            {
                return i;
            }
            ++i;
        }
        throw new IllegalArgumentException("Did not find index of current property.");
    }
    

    // PRECONDITION: prop ist List
    public final Object getValue()
    {
        return currentProperty;
    }

    /**
     * List items carry no caption, so the label is always empty.
     */
    public final String getLabel()
    {
        return "";
    }
}
