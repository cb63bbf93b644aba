/*
 * Holds the repeating COMPANY-DOC-INFO children of COMPANY-DOC-INFOS and exposes them as an
 * indexed list backed by the XMLBeans store. Reads copy the current children into a new array or
 * fetch one child by position; writes replace all of them, overwrite one, insert, append or remove
 * by position. Indexes count only COMPANY-DOC-INFO children and start at 0, and every call runs
 * under the monitor lock after the orphan check.
 */
package annotation.impl;

/**
 * An XML COMPANY-DOC-INFOS(@).
 *
 * This is a complex type.
 */
public class COMPANYDOCINFOSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.COMPANYDOCINFOS
{
    private static final long serialVersionUID = 1L;
    
    public COMPANYDOCINFOSImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The single child name, in no namespace, that all list operations below key on.
     */
    private static final javax.xml.namespace.QName COMPANYDOCINFO$0 = 
        new javax.xml.namespace.QName("", "COMPANY-DOC-INFO");
    
    
    /**
     * Gets array of all "COMPANY-DOC-INFO" elements
     */
    public annotation.COMPANYDOCINFO[] getCOMPANYDOCINFOArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this list with every matching child in document order.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMPANYDOCINFO$0, targetList);
            annotation.COMPANYDOCINFO[] result = new annotation.COMPANYDOCINFO[targetList.size()];
            // The array is a new snapshot: resizing it changes nothing, but each entry is the live
            // child, so editing an entry edits the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "COMPANY-DOC-INFO" element
     */
    public annotation.COMPANYDOCINFO getCOMPANYDOCINFOArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYDOCINFO target = null;
            // With three children, valid indexes are 0 to 2; index 3 finds nothing.
            target = (annotation.COMPANYDOCINFO)get_store().find_element_user(COMPANYDOCINFO$0, i);
            if (target == null)
            {
                // A missing child at index i is reported as IndexOutOfBoundsException rather than
                // null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "COMPANY-DOC-INFO" element
     */
    public int sizeOfCOMPANYDOCINFOArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only COMPANY-DOC-INFO children, so the result bounds the valid indexes for
            // the indexed getter and setter.
            return get_store().count_elements(COMPANYDOCINFO$0);
        }
    }
    
    /**
     * Sets array of all "COMPANY-DOC-INFO" element
     */
    public void setCOMPANYDOCINFOArray(annotation.COMPANYDOCINFO[] companydocinfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the COMPANY-DOC-INFO children match the given array as a
            // whole, rather than editing one child.
            arraySetterHelper(companydocinfoArray, COMPANYDOCINFO$0);
        }
    }
    
    /**
     * Sets ith "COMPANY-DOC-INFO" element
     */
    public void setCOMPANYDOCINFOArray(int i, annotation.COMPANYDOCINFO companydocinfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYDOCINFO target = null;
            // Overwriting needs an existing child; this setter never extends the list.
            target = (annotation.COMPANYDOCINFO)get_store().find_element_user(COMPANYDOCINFO$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the child at index i, keeping its position.
            target.set(companydocinfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "COMPANY-DOC-INFO" element
     */
    public annotation.COMPANYDOCINFO insertNewCOMPANYDOCINFO(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYDOCINFO target = null;
            // Inserting at 1 among three children makes four; the old child at index 1 moves to
            // index 2.
            target = (annotation.COMPANYDOCINFO)get_store().insert_element_user(COMPANYDOCINFO$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "COMPANY-DOC-INFO" element
     */
    public annotation.COMPANYDOCINFO addNewCOMPANYDOCINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYDOCINFO target = null;
            // Adds a new empty child after the existing COMPANY-DOC-INFO children, so it takes the
            // index sizeOfCOMPANYDOCINFOArray() had before the call.
            target = (annotation.COMPANYDOCINFO)get_store().add_element_user(COMPANYDOCINFO$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "COMPANY-DOC-INFO" element
     */
    public void removeCOMPANYDOCINFO(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index 0 shifts every later child down by one index.
            get_store().remove_element(COMPANYDOCINFO$0, i);
        }
    }
}
