/*
 * Wraps a document whose content is one "i" element, reading and writing it through the XMLBeans
 * store under the object's monitor. Each accessor checks that the object is not orphaned, then
 * works on the first unqualified "i" child. IImpl is that element's type and adds nothing to
 * InlineImpl.
 */
package annotation.impl;

import annotation.IDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one i element.
 *
 * This is a root nodeType.
 */
public class IDocumentImpl extends XmlComplexContentImpl implements IDocument
{
    private static final long serialVersionUID = 1L;

    public IDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName I_QNAME = new QName("", "i");

    /**
     * Gets the "i" element
     */
    @Override
    public IDocument.I getI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().find_element_user(I_QNAME, 0);
            // An empty document yields null here, not an exception.
            if (target == null)
              {
                return null;
              }
            return target;
        }
    }

    /**
     * Sets the "i" element
     */
    @Override
    public void setI(IDocument.I i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            target = (IDocument.I)get_store().find_element_user(I_QNAME, 0);
            // The element is created only when absent, so repeated calls overwrite the first "i"
            // instead of adding more.
            if (target == null)
              {
                target = (IDocument.I)get_store().add_element_user(I_QNAME);
              }
            target.set(i);
        }
    }

    /**
     * Appends and returns a new empty "i" element
     */
    @Override
    public IDocument.I addNewI()
    {
        synchronized (monitor())
        {
            check_orphaned();
            IDocument.I target = null;
            // No lookup happens first, so calling this twice leaves two "i" children, and getI and
            // setI see only the first.
            target = (IDocument.I)get_store().add_element_user(I_QNAME);
            return target;
        }
    }

    /**
     * An XML i.
     *
     * This is a complex type.
     */
    public static class IImpl extends InlineImpl implements I
    {
        private static final long serialVersionUID = 1L;

        public IImpl(SchemaType sType)
        {
            super(sType);
        }
    }
}
