package annotation.impl;

import annotation.BDocument;
import annotation.Flow;
import annotation.IDocument;
import annotation.OlDocument;
import annotation.P;
import annotation.SubDocument;
import annotation.SupDocument;
import annotation.UlDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML flow.
 *
 * This is a complex type.
 */
public class FlowImpl extends XmlComplexContentImpl implements Flow
{
    private static final long serialVersionUID = 1L;

    public FlowImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Each name has an empty namespace URI, so only unqualified children match. Every accessor
     * below counts within one name only: index 0 of "ul" is the first "ul", however many "p" or
     * "br" children come before it.
     */
    private static final QName P_QNAME = new QName("", "p");
    private static final QName UL_QNAME = new QName("", "ul");
    private static final QName OL_QNAME = new QName("", "ol");
    private static final QName BR_QNAME = new QName("", "br");
    private static final QName I_QNAME = new QName("", "i");
    private static final QName B_QNAME = new QName("", "b");
    private static final QName SUB_QNAME = new QName("", "sub");
    private static final QName SUP_QNAME = new QName("", "sup");

    /**
     * Gets array of all "p" elements
     */
    @Override
    public P[] getPArray()
    {
        // Each accessor holds the monitor for its whole body, so the lookup and change inside one
        // call see the same children. Separate calls, such as sizeOfPArray followed by
        // getPArray(i), are not held together and may see different counts.
        synchronized (monitor())
        {
            // This runs before any store access in every method, so an object that is no longer
            // attached fails here rather than reading or writing through the store.
            check_orphaned();
            // The store fills a raw list. Copying it into a typed array of the same size gives
            // callers a new array on each call, of length 0 when there is no "p" child.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(P_QNAME, targetList);
            P[] result = new P[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "p" element
     */
    @Override
    public P getPArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            P target = null;
            // The store gives null when there is no ith "p". That is thrown as
            // IndexOutOfBoundsException, so this getter never returns null.
            target = (P)get_store().find_element_user(P_QNAME, i);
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
    @Override
    public int sizeOfPArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only "p" children. With 3 of them, valid indexes for getPArray(int) and
            // setPArray(int, P) are 0 to 2.
            return get_store().count_elements(P_QNAME);
        }
    }

    /**
     * Sets array of all "p" element
     */
    @Override
    public void setPArray(P[] pArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole "p" group with the given array. The helper is keyed by P_QNAME,
            // so only children named "p" are affected.
            arraySetterHelper(pArray, P_QNAME);
        }
    }

    /**
     * Sets ith "p" element
     */
    @Override
    public void setPArray(int i, P p)
    {
        synchronized (monitor())
        {
            check_orphaned();
            P target = null;
            // Only an existing element can be written. With 2 "p" children, i = 2 throws here
            // instead of appending, so the list grows only through addNewP or insertNewP.
            target = (P)get_store().find_element_user(P_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            // Writes p's value into the element already at index i, which keeps its position among
            // the other "p" children.
            target.set(p);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "p"
     * element
     */
    @Override
    public P insertNewP(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            P target = null;
            // The new empty element takes index i, and the "p" children from i upward move up by
            // one. For example, inserting at 1 into p0, p1 gives p0, new, p1.
            target = (P)get_store().insert_element_user(P_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "p"
     * element
     */
    @Override
    public P addNewP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            P target = null;
            // Appended after the last "p", so its index equals the sizeOfPArray() value from
            // before the call.
            target = (P)get_store().add_element_user(P_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "p" element
     */
    @Override
    public void removeP(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later "p" elements move down one index. A forward loop that removes i, then i + 1,
            // skips every other element, so remove from the highest index down.
            get_store().remove_element(P_QNAME, i);
        }
    }

    /**
     * Gets array of all "ul" elements
     */
    @Override
    public UlDocument.Ul[] getUlArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same pattern as getPArray: a new array each call, empty when there is no "ul" child.
            get_store().find_all_element_users(UL_QNAME, targetList);
            UlDocument.Ul[] result = new UlDocument.Ul[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ul" element
     */
    @Override
    public UlDocument.Ul getUlArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UlDocument.Ul target = null;
            // Null from the store means there is no ith "ul" and becomes
            // IndexOutOfBoundsException, as for "p".
            target = (UlDocument.Ul)get_store().find_element_user(UL_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            return target;
        }
    }

    /**
     * Returns number of "ul" element
     */
    @Override
    public int sizeOfUlArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UL_QNAME);
        }
    }

    /**
     * Sets array of all "ul" element
     */
    @Override
    public void setUlArray(UlDocument.Ul[] ulArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(ulArray, UL_QNAME);
        }
    }

    /**
     * Sets ith "ul" element
     */
    @Override
    public void setUlArray(int i, UlDocument.Ul ul)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UlDocument.Ul target = null;
            // Only an existing "ul" can be overwritten. Growing the list goes through addNewUl or
            // insertNewUl.
            target = (UlDocument.Ul)get_store().find_element_user(UL_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(ul);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ul"
     * element
     */
    @Override
    public UlDocument.Ul insertNewUl(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UlDocument.Ul target = null;
            // The "ul" children at index i and above shift up by one to make room.
            target = (UlDocument.Ul)get_store().insert_element_user(UL_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ul"
     * element
     */
    @Override
    public UlDocument.Ul addNewUl()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UlDocument.Ul target = null;
            target = (UlDocument.Ul)get_store().add_element_user(UL_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "ul" element
     */
    @Override
    public void removeUl(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The "ul" children after i shift down by one, so removing several should go from the
            // highest index down.
            get_store().remove_element(UL_QNAME, i);
        }
    }

    /**
     * Gets array of all "ol" elements
     */
    @Override
    public OlDocument.Ol[] getOlArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(OL_QNAME, targetList);
            OlDocument.Ol[] result = new OlDocument.Ol[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ol" element
     */
    @Override
    public OlDocument.Ol getOlArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            OlDocument.Ol target = null;
            // Null from the store means there is no ith "ol" and is thrown as
            // IndexOutOfBoundsException.
            target = (OlDocument.Ol)get_store().find_element_user(OL_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            return target;
        }
    }

    /**
     * Returns number of "ol" element
     */
    @Override
    public int sizeOfOlArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OL_QNAME);
        }
    }

    /**
     * Sets array of all "ol" element
     */
    @Override
    public void setOlArray(OlDocument.Ol[] olArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(olArray, OL_QNAME);
        }
    }

    /**
     * Sets ith "ol" element
     */
    @Override
    public void setOlArray(int i, OlDocument.Ol ol)
    {
        synchronized (monitor())
        {
            check_orphaned();
            OlDocument.Ol target = null;
            // Only an existing "ol" can be overwritten. Use addNewOl or insertNewOl to grow the
            // list.
            target = (OlDocument.Ol)get_store().find_element_user(OL_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(ol);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ol"
     * element
     */
    @Override
    public OlDocument.Ol insertNewOl(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            OlDocument.Ol target = null;
            target = (OlDocument.Ol)get_store().insert_element_user(OL_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ol"
     * element
     */
    @Override
    public OlDocument.Ol addNewOl()
    {
        synchronized (monitor())
        {
            check_orphaned();
            OlDocument.Ol target = null;
            target = (OlDocument.Ol)get_store().add_element_user(OL_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "ol" element
     */
    @Override
    public void removeOl(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The "ol" children after i shift down by one.
            get_store().remove_element(OL_QNAME, i);
        }
    }

    /**
     * Gets array of all "br" elements
     */
    @Override
    public XmlObject[] getBrArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // "br" has no dedicated type here, so its elements come back as plain XmlObject.
            get_store().find_all_element_users(BR_QNAME, targetList);
            XmlObject[] result = new XmlObject[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "br" element
     */
    @Override
    public XmlObject getBrArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            target = (XmlObject)get_store().find_element_user(BR_QNAME, i);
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
    @Override
    public int sizeOfBrArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(BR_QNAME);
        }
    }

    /**
     * Sets array of all "br" element
     */
    @Override
    public void setBrArray(XmlObject[] brArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(brArray, BR_QNAME);
        }
    }

    /**
     * Sets ith "br" element
     */
    @Override
    public void setBrArray(int i, XmlObject br)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Only an existing "br" can be overwritten. Growing the list goes through addNewBr or
            // insertNewBr.
            target = (XmlObject)get_store().find_element_user(BR_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(br);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "br"
     * element
     */
    @Override
    public XmlObject insertNewBr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            target = (XmlObject)get_store().insert_element_user(BR_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "br"
     * element
     */
    @Override
    public XmlObject addNewBr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            target = (XmlObject)get_store().add_element_user(BR_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "br" element
     */
    @Override
    public void removeBr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The "br" children after i shift down by one.
            get_store().remove_element(BR_QNAME, i);
        }
    }

    /**
     * Gets array of all "i" elements
     */
    @Override
    public IDocument.I[] getIArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(I_QNAME, targetList);
            IDocument.I[] result = new IDocument.I[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "i" element
     */
    @Override
    public IDocument.I getIArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().find_element_user(I_QNAME, i);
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
    @Override
    public int sizeOfIArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(I_QNAME);
        }
    }

    /**
     * Sets array of all "i" element
     */
    @Override
    public void setIArray(IDocument.I[] iArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every "i" child with iArray. Children with other names are untouched.
            arraySetterHelper(iArray, I_QNAME);
        }
    }

    /**
     * Sets ith "i" element
     */
    @Override
    public void setIArray(int i, IDocument.I i2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            // Here i is the position among "i" elements, and i2 is the value written into that
            // element.
            target = (IDocument.I)get_store().find_element_user(I_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(i2);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "i"
     * element
     */
    @Override
    public IDocument.I insertNewI(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().insert_element_user(I_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "i"
     * element
     */
    @Override
    public IDocument.I addNewI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().add_element_user(I_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "i" element
     */
    @Override
    public void removeI(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The parameter is an index, not an "i" element. The "i" children after it shift down
            // by one.
            get_store().remove_element(I_QNAME, i);
        }
    }

    /**
     * Gets array of all "b" elements
     */
    @Override
    public BDocument.B[] getBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(B_QNAME, targetList);
            BDocument.B[] result = new BDocument.B[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "b" element
     */
    @Override
    public BDocument.B getBArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            // Null from the store means there is no ith "b" and is thrown as
            // IndexOutOfBoundsException.
            target = (BDocument.B)get_store().find_element_user(B_QNAME, i);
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
    @Override
    public int sizeOfBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(B_QNAME);
        }
    }

    /**
     * Sets array of all "b" element
     */
    @Override
    public void setBArray(BDocument.B[] bArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(bArray, B_QNAME);
        }
    }

    /**
     * Sets ith "b" element
     */
    @Override
    public void setBArray(int i, BDocument.B b)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            // Only an existing "b" can be overwritten. Use addNewB or insertNewB to grow the list.
            target = (BDocument.B)get_store().find_element_user(B_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(b);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "b"
     * element
     */
    @Override
    public BDocument.B insertNewB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            target = (BDocument.B)get_store().insert_element_user(B_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "b"
     * element
     */
    @Override
    public BDocument.B addNewB()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BDocument.B target = null;
            target = (BDocument.B)get_store().add_element_user(B_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "b" element
     */
    @Override
    public void removeB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(B_QNAME, i);
        }
    }

    /**
     * Gets array of all "sub" elements
     */
    @Override
    public SubDocument.Sub[] getSubArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SUB_QNAME, targetList);
            SubDocument.Sub[] result = new SubDocument.Sub[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "sub" element
     */
    @Override
    public SubDocument.Sub getSubArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            // Null from the store means there is no ith "sub" and becomes
            // IndexOutOfBoundsException.
            target = (SubDocument.Sub)get_store().find_element_user(SUB_QNAME, i);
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
    @Override
    public int sizeOfSubArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUB_QNAME);
        }
    }

    /**
     * Sets array of all "sub" element
     */
    @Override
    public void setSubArray(SubDocument.Sub[] subArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(subArray, SUB_QNAME);
        }
    }

    /**
     * Sets ith "sub" element
     */
    @Override
    public void setSubArray(int i, SubDocument.Sub sub)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            // Only an existing "sub" can be overwritten. Use addNewSub or insertNewSub to grow the
            // list.
            target = (SubDocument.Sub)get_store().find_element_user(SUB_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(sub);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "sub"
     * element
     */
    @Override
    public SubDocument.Sub insertNewSub(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            target = (SubDocument.Sub)get_store().insert_element_user(SUB_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "sub"
     * element
     */
    @Override
    public SubDocument.Sub addNewSub()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SubDocument.Sub target = null;
            target = (SubDocument.Sub)get_store().add_element_user(SUB_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "sub" element
     */
    @Override
    public void removeSub(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SUB_QNAME, i);
        }
    }

    /**
     * Gets array of all "sup" elements
     */
    @Override
    public SupDocument.Sup[] getSupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SUP_QNAME, targetList);
            SupDocument.Sup[] result = new SupDocument.Sup[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "sup" element
     */
    @Override
    public SupDocument.Sup getSupArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            // Null from the store means there is no ith "sup" and becomes
            // IndexOutOfBoundsException.
            target = (SupDocument.Sup)get_store().find_element_user(SUP_QNAME, i);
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
    @Override
    public int sizeOfSupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUP_QNAME);
        }
    }

    /**
     * Sets array of all "sup" element
     */
    @Override
    public void setSupArray(SupDocument.Sup[] supArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(supArray, SUP_QNAME);
        }
    }

    /**
     * Sets ith "sup" element
     */
    @Override
    public void setSupArray(int i, SupDocument.Sup sup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            // Only an existing "sup" can be overwritten. Use addNewSup or insertNewSup to grow the
            // list.
            target = (SupDocument.Sup)get_store().find_element_user(SUP_QNAME, i);
            if (target == null)
              {
                throw new IndexOutOfBoundsException();
              }
            target.set(sup);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "sup"
     * element
     */
    @Override
    public SupDocument.Sup insertNewSup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            target = (SupDocument.Sup)get_store().insert_element_user(SUP_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "sup"
     * element
     */
    @Override
    public SupDocument.Sup addNewSup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SupDocument.Sup target = null;
            target = (SupDocument.Sup)get_store().add_element_user(SUP_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "sup" element
     */
    @Override
    public void removeSup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SUP_QNAME, i);
        }
    }
}
