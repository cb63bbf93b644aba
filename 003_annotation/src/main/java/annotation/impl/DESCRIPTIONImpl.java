/*
 * Binds a complex type made of a repeating sequence of "p" child elements plus an optional TI
 * attribute, both kept in the XMLBeans type store. The p sequence is handled as a zero-based
 * array: reads return a new array or one entry, positional get and set throw
 * IndexOutOfBoundsException when nothing is at the index, and insert, append and remove change
 * single entries. TI is read and written either as a Java String or as a typed XmlString. Elements
 * go through the store's element calls and TI through its attribute calls, and every method locks
 * monitor() and calls check_orphaned() first.
 */
package annotation.impl;

import annotation.DESCRIPTION;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DESCRIPTION(@).
 *
 * This is a complex type.
 */
public class DESCRIPTIONImpl extends XmlComplexContentImpl implements DESCRIPTION
{
    private static final long serialVersionUID = 1L;
    
    public DESCRIPTIONImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * XML names are case-sensitive, so only lowercase "p" children with no namespace belong to the
     * array.
     */
    private static final javax.xml.namespace.QName P_QNAME = new javax.xml.namespace.QName("", "p");
    /**
     * Built like the element names, but used only with the attribute calls below, so TI is matched
     * as an attribute and never as a child element.
     */
    private static final javax.xml.namespace.QName TI_QNAME = new javax.xml.namespace.QName("", "TI");
    
    
    /**
     * Gets array of all "p" elements
     */
    public annotation.P[] getPArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<annotation.P> targetList = new java.util.ArrayList<annotation.P>();
            // Gathers every p child in document order into a new array, whose length is fixed at
            // the time of the call.
            get_store().find_all_element_users(P_QNAME, targetList);
            annotation.P[] result = new annotation.P[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "p" element
     */
    public annotation.P getPArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.P target = null;
            // The store gives null when there is no p at i, for example i = 3 with three entries,
            // and that null becomes an IndexOutOfBoundsException.
            target = (annotation.P)get_store().find_element_user(P_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "p" element
     */
    public int sizeOfPArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The number of p children, which is also the index that addNewP will give its new
            // element.
            return get_store().count_elements(P_QNAME);
        }
    }
    
    /**
     * Sets array of all "p" element
     */
    public void setPArray(annotation.P[] pArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the stored p sequence match pArray; an empty array leaves no p children.
            arraySetterHelper(pArray, P_QNAME);
        }
    }
    
    /**
     * Sets ith "p" element
     */
    public void setPArray(int i, annotation.P p)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.P target = null;
            // No element is created here: the position must already hold a p, otherwise the
            // exception below is thrown.
            target = (annotation.P)get_store().find_element_user(P_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(p);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "p" element
     */
    public annotation.P insertNewP(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.P target = null;
            // The new p takes position i and later ones shift up by one; with two entries,
            // inserting at 1 moves the old second entry to index 2.
            target = (annotation.P)get_store().insert_element_user(P_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "p" element
     */
    public annotation.P addNewP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.P target = null;
            // Appends after the last p, so the new element's index equals the previous size.
            target = (annotation.P)get_store().add_element_user(P_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "p" element
     */
    public void removeP(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing position i shifts every later p down by one index.
            get_store().remove_element(P_QNAME, i);
        }
    }
    
    /**
     * Gets the "TI" attribute
     */
    public java.lang.String getTI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookups take no index because an element can carry at most one attribute
            // with a given name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TI_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "TI" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returned directly, so an absent TI gives null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TI_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "TI" attribute
     */
    public boolean isSetTI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tested by looking up the attribute object, not by counting as the
            // element variants do.
            return get_store().find_attribute_user(TI_QNAME) != null;
        }
    }
    
    /**
     * Sets the "TI" attribute
     */
    public void setTI(java.lang.String ti)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: adds the TI attribute on first use and overwrites its value on later
            // calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TI_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TI_QNAME);
            }
            target.setStringValue(ti);
        }
    }
    
    /**
     * Sets (as xml) the "TI" attribute
     */
    public void xsetTI(org.apache.xmlbeans.XmlString ti)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The typed setter uses the same find-or-create step, writing the XmlString value into
            // the existing or newly added attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TI_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TI_QNAME);
            }
            target.set(ti);
        }
    }
    
    /**
     * Unsets the "TI" attribute
     */
    public void unsetTI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the TI attribute, after which isSetTI returns false and getTI returns null.
            get_store().remove_attribute(TI_QNAME);
        }
    }
}
