package annotation.impl;

import annotation.BDocument;
import annotation.IDocument;
import annotation.Inline;
import annotation.SubDocument;
import annotation.SupDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Inline(@).
 *
 * This is a complex type.
 */
public class InlineImpl extends XmlComplexContentImpl implements Inline
{
    private static final long serialVersionUID = 1L;
    /**
     * Child names use the empty namespace, so only unqualified br, i, b, sub and sup children
     * match. An element with the same local name in a namespace is not seen by these accessors.
     */
    private static final QName BR$0 = 
        new QName("", "br");
    private static final QName I$2 = 
        new QName("", "i");
    private static final QName B$4 = 
        new QName("", "b");
    private static final QName SUB$6 = 
        new QName("", "sub");
    private static final QName SUP$8 = 
        new QName("", "sup");
    
    public InlineImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets array of all "br" elements
     */
    public XmlObject[] getBrArray()
    {
        // Every accessor here locks the document monitor and calls check_orphaned first. Store
        // reads and writes thus happen under one lock, and an object detached from its document is
        // refused before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // The store fills the list and it is copied into a typed array. With no br children
            // the result is an empty array, never null.
            get_store().find_all_element_users(BR$0, targetList);
            XmlObject[] result = new XmlObject[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "br" element
     */
    public XmlObject getBrArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // The index counts br children only, not the other inline elements around them. With
            // children b, br, i, br, index 1 is the second br.
            target = (XmlObject)get_store().find_element_user(BR$0, i);
            // The store gives null for an index past the end, and that becomes
            // IndexOutOfBoundsException here.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "br" element
     */
    public int sizeOfBrArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts br children only. Valid indexes for the indexed methods run from 0 to this
            // count minus one.
            return get_store().count_elements(BR$0);
        }
    }
    
    /**
     * Sets array of all "br" element
     */
    public void setBrArray(XmlObject[] brArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole br list with the given array in one step under the lock. Children
            // of the other names are not part of this call.
            arraySetterHelper(brArray, BR$0);
        }
    }
    
    /**
     * Sets ith "br" element
     */
    public void setBrArray(int i, XmlObject br)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Only an existing element is written, so this method never grows the list. i must
            // already be in range, or IndexOutOfBoundsException follows.
            target = (XmlObject)get_store().find_element_user(BR$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The element at i keeps its place and takes the value of br.
            target.set(br);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "br" element
     */
    public XmlObject insertNewBr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // The new element goes in at position i among br children, and later br elements move
            // up by one index. The caller fills the returned empty element.
            target = (XmlObject)get_store().insert_element_user(BR$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "br" element
     */
    public XmlObject addNewBr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Appends after the last br and returns the new empty element for the caller to fill.
            target = (XmlObject)get_store().add_element_user(BR$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "br" element
     */
    public void removeBr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later br elements move down one index after removal. A loop removing by ascending
            // index therefore skips every other element.
            get_store().remove_element(BR$0, i);
        }
    }
    
    /**
     * Gets array of all "i" elements
     */
    public IDocument.I[] getIArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Same as for br: an empty array, never null, when there are no i children.
            get_store().find_all_element_users(I$2, targetList);
            IDocument.I[] result = new IDocument.I[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "i" element
     */
    public IDocument.I getIArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            // Position i counts i children only. A null from the store means the index is past the
            // end.
            target = (IDocument.I)get_store().find_element_user(I$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "i" element
     */
    public int sizeOfIArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(I$2);
        }
    }
    
    /**
     * Sets array of all "i" element
     */
    public void setIArray(IDocument.I[] iArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole i list. br, b, sub and sup children are left to their own
            // setters.
            arraySetterHelper(iArray, I$2);
        }
    }
    
    /**
     * Sets ith "i" element
     */
    public void setIArray(int i, IDocument.I i2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            // Here i is the position and i2 is the new value for the i element found there.
            target = (IDocument.I)get_store().find_element_user(I$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(i2);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "i" element
     */
    public IDocument.I insertNewI(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            // Inserts before the current i-th i child, shifting later i children up by one.
            target = (IDocument.I)get_store().insert_element_user(I$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "i" element
     */
    public IDocument.I addNewI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().add_element_user(I$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "i" element
     */
    public void removeI(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later i children shift down one index, so indexes read before this call go stale.
            get_store().remove_element(I$2, i);
        }
    }
    
    /**
     * Gets array of all "b" elements
     */
    public BDocument.B[] getBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // An empty array, never null, when there are no b children.
            get_store().find_all_element_users(B$4, targetList);
            BDocument.B[] result = new BDocument.B[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "b" element
     */
    public BDocument.B getBArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            // Position i counts b children only. Past the end the store gives null and this method
            // throws.
            target = (BDocument.B)get_store().find_element_user(B$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "b" element
     */
    public int sizeOfBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(B$4);
        }
    }
    
    /**
     * Sets array of all "b" element
     */
    public void setBArray(BDocument.B[] bArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole b list in one step.
            arraySetterHelper(bArray, B$4);
        }
    }
    
    /**
     * Sets ith "b" element
     */
    public void setBArray(int i, BDocument.B b)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            // Overwrites an existing b only. Use insertNewB or addNewB to grow the list.
            target = (BDocument.B)get_store().find_element_user(B$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(b);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "b" element
     */
    public BDocument.B insertNewB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            // Inserts at position i among b children, shifting later ones up by one.
            target = (BDocument.B)get_store().insert_element_user(B$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "b" element
     */
    public BDocument.B addNewB()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            target = (BDocument.B)get_store().add_element_user(B$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "b" element
     */
    public void removeB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later b children shift down one index.
            get_store().remove_element(B$4, i);
        }
    }
    
    /**
     * Gets array of all "sub" elements
     */
    public SubDocument.Sub[] getSubArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // An empty array, never null, when there are no sub children.
            get_store().find_all_element_users(SUB$6, targetList);
            SubDocument.Sub[] result = new SubDocument.Sub[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "sub" element
     */
    public SubDocument.Sub getSubArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            // Position i counts sub children only. A null from the store becomes
            // IndexOutOfBoundsException.
            target = (SubDocument.Sub)get_store().find_element_user(SUB$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "sub" element
     */
    public int sizeOfSubArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUB$6);
        }
    }
    
    /**
     * Sets array of all "sub" element
     */
    public void setSubArray(SubDocument.Sub[] subArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(subArray, SUB$6);
        }
    }
    
    /**
     * Sets ith "sub" element
     */
    public void setSubArray(int i, SubDocument.Sub sub)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            // Overwrites an existing sub only. An index at or past sizeOfSubArray throws instead
            // of appending.
            target = (SubDocument.Sub)get_store().find_element_user(SUB$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(sub);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sub" element
     */
    public SubDocument.Sub insertNewSub(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            // Inserts at position i among sub children, shifting later ones up by one.
            target = (SubDocument.Sub)get_store().insert_element_user(SUB$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sub" element
     */
    public SubDocument.Sub addNewSub()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            target = (SubDocument.Sub)get_store().add_element_user(SUB$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "sub" element
     */
    public void removeSub(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later sub children shift down one index.
            get_store().remove_element(SUB$6, i);
        }
    }
    
    /**
     * Gets array of all "sup" elements
     */
    public SupDocument.Sup[] getSupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // An empty array, never null, when there are no sup children.
            get_store().find_all_element_users(SUP$8, targetList);
            SupDocument.Sup[] result = new SupDocument.Sup[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "sup" element
     */
    public SupDocument.Sup getSupArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            // Position i counts sup children only. A null from the store becomes
            // IndexOutOfBoundsException.
            target = (SupDocument.Sup)get_store().find_element_user(SUP$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "sup" element
     */
    public int sizeOfSupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUP$8);
        }
    }
    
    /**
     * Sets array of all "sup" element
     */
    public void setSupArray(SupDocument.Sup[] supArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(supArray, SUP$8);
        }
    }
    
    /**
     * Sets ith "sup" element
     */
    public void setSupArray(int i, SupDocument.Sup sup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            // Overwrites an existing sup only. An index at or past sizeOfSupArray throws instead
            // of appending.
            target = (SupDocument.Sup)get_store().find_element_user(SUP$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(sup);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sup" element
     */
    public SupDocument.Sup insertNewSup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            // Inserts at position i among sup children, shifting later ones up by one.
            target = (SupDocument.Sup)get_store().insert_element_user(SUP$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sup" element
     */
    public SupDocument.Sup addNewSup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            target = (SupDocument.Sup)get_store().add_element_user(SUP$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "sup" element
     */
    public void removeSup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later sup children shift down one index.
            get_store().remove_element(SUP$8, i);
        }
    }
}
