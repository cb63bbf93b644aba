/*
 * Wraps a document whose root is a single br element, held as a plain XmlObject. getBr reads it,
 * setBr writes it and creates it if it is missing, and addNewBr appends a new one. Each accessor
 * holds monitor() and calls check_orphaned before using the store.
 */
package annotation.impl;

import annotation.BrDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one br(@) element.
 *
 * This is a complex type.
 */
public class BrDocumentImpl extends XmlComplexContentImpl implements BrDocument {
  private static final long serialVersionUID = 1L;

  public BrDocumentImpl(SchemaType sType) {
    super(sType);
  }

  private static final QName BR_QNAME = new QName("", "br");

  /**
   * Gets the "br" element
   */
  @Override
  public XmlObject getBr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlObject target = null;
      // Only the first br is read, and the result is null when the document has none.
      target = (XmlObject) get_store().find_element_user(BR_QNAME, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "br" element
   */
  @Override
  public void setBr(XmlObject br) {
    synchronized (monitor()) {
      check_orphaned();
      XmlObject target = null;
      target = (XmlObject) get_store().find_element_user(BR_QNAME, 0);
      if (target == null) {
        // A br is created only when none exists, so setBr keeps a single one.
        target = (XmlObject) get_store().add_element_user(BR_QNAME);
      }
      target.set(br);
    }
  }

  /**
   * Appends and returns a new empty "br" element
   */
  @Override
  public XmlObject addNewBr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlObject target = null;
      // Appends even when a br already exists.
      target = (XmlObject) get_store().add_element_user(BR_QNAME);
      return target;
    }
  }
}
