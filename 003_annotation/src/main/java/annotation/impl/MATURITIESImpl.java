package annotation.impl;

import annotation.MATURITIES;
import annotation.MATURITY;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML MATURITIES(@).
 *
 * This is a complex type.
 */
public class MATURITIESImpl extends XmlComplexContentImpl implements MATURITIES
{
    private static final long serialVersionUID = 1L;
    /**
     * Unqualified name: only MATURITY children without a namespace match, with the case exactly as
     * written.
     */
    private static final QName MATURITY$0 = 
        new QName("", "MATURITY");
    
    public MATURITIESImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets array of all "MATURITY" elements
     */
    public MATURITY[] getMATURITYArray()
    {
        // As in every accessor here, the lock and orphan check come first. An element with no
        // MATURITY children yields an empty array, never null.
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(MATURITY$0, targetList);
            MATURITY[] result = new MATURITY[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "MATURITY" element
     */
    public MATURITY getMATURITYArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITY target = null;
            // Index i counts MATURITY children only. Past the end the store gives null and this
            // method throws IndexOutOfBoundsException.
            target = (MATURITY)get_store().find_element_user(MATURITY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "MATURITY" element
     */
    public int sizeOfMATURITYArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(MATURITY$0);
        }
    }
    
    /**
     * Sets array of all "MATURITY" element
     */
    public void setMATURITYArray(MATURITY[] maturityArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole MATURITY list in one call under the lock.
            arraySetterHelper(maturityArray, MATURITY$0);
        }
    }
    
    /**
     * Sets ith "MATURITY" element
     */
    public void setMATURITYArray(int i, MATURITY maturity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITY target = null;
            // Overwrites an existing entry only. Use insertNewMATURITY or addNewMATURITY to grow
            // the list.
            target = (MATURITY)get_store().find_element_user(MATURITY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(maturity);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "MATURITY" element
     */
    public MATURITY insertNewMATURITY(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITY target = null;
            // Inserts at position i, shifting later MATURITY children up by one.
            target = (MATURITY)get_store().insert_element_user(MATURITY$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "MATURITY" element
     */
    public MATURITY addNewMATURITY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MATURITY target = null;
            target = (MATURITY)get_store().add_element_user(MATURITY$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "MATURITY" element
     */
    public void removeMATURITY(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later entries shift down by one, so indexes read before a removal go stale.
            get_store().remove_element(MATURITY$0, i);
        }
    }
}
