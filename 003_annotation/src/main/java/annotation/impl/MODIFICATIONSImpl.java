/*
 * Manages a MODIFICATIONS node as an ordered, repeatable list of MODIFICATION children in an
 * XMLBeans store, with whole-array and index-based access. Every method locks the node's monitor
 * and checks that the node is still attached before it reaches the store. The index-based get and
 * set never grow the list: they throw IndexOutOfBoundsException when the index has no element, so
 * callers must add or insert first.
 */
package annotation.impl;

/**
 * An XML MODIFICATIONS(@).
 *
 * This is a complex type.
 */
public class MODIFICATIONSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.MODIFICATIONS
{
    private static final long serialVersionUID = 1L;
    
    public MODIFICATIONSImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName MODIFICATION$0 = 
        new javax.xml.namespace.QName("", "MODIFICATION");
    
    
    /**
     * Gets array of all "MODIFICATION" elements
     */
    public annotation.MODIFICATION[] getMODIFICATIONArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers every MODIFICATION child in document order, then copies the list into a
            // typed array whose length is fixed at the count seen while the lock was held.
            get_store().find_all_element_users(MODIFICATION$0, targetList);
            annotation.MODIFICATION[] result = new annotation.MODIFICATION[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "MODIFICATION" element
     */
    public annotation.MODIFICATION getMODIFICATIONArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MODIFICATION target = null;
            target = (annotation.MODIFICATION)get_store().find_element_user(MODIFICATION$0, i);
            if (target == null)
            {
                // The store returns null for an index with no element, and that null becomes an
                // exception. Example: with two children, index 2 throws.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "MODIFICATION" element
     */
    public int sizeOfMODIFICATIONArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Valid indexes for the indexed get, set and remove run from 0 to this count minus
            // one.
            return get_store().count_elements(MODIFICATION$0);
        }
    }
    
    /**
     * Sets array of all "MODIFICATION" element
     */
    public void setMODIFICATIONArray(annotation.MODIFICATION[] modificationArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the MODIFICATION children match the given array as a whole,
            // unlike the indexed setter below.
            arraySetterHelper(modificationArray, MODIFICATION$0);
        }
    }
    
    /**
     * Sets ith "MODIFICATION" element
     */
    public void setMODIFICATIONArray(int i, annotation.MODIFICATION modification)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MODIFICATION target = null;
            target = (annotation.MODIFICATION)get_store().find_element_user(MODIFICATION$0, i);
            if (target == null)
            {
                // Unlike the single-element setters elsewhere, this setter does not append when
                // the index is empty; it throws instead.
                throw new IndexOutOfBoundsException();
            }
            target.set(modification);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "MODIFICATION" element
     */
    public annotation.MODIFICATION insertNewMODIFICATION(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MODIFICATION target = null;
            // Inserts at position i, so the element that was at i and every element after it move
            // up by one index.
            target = (annotation.MODIFICATION)get_store().insert_element_user(MODIFICATION$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "MODIFICATION" element
     */
    public annotation.MODIFICATION addNewMODIFICATION()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MODIFICATION target = null;
            target = (annotation.MODIFICATION)get_store().add_element_user(MODIFICATION$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "MODIFICATION" element
     */
    public void removeMODIFICATION(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index i shifts each later MODIFICATION down by one, so a loop that removes
            // by ascending index skips elements.
            get_store().remove_element(MODIFICATION$0, i);
        }
    }
}
