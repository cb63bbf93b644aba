package annotation.impl;

import annotation.BDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one b(@) element.
 *
 * This is a complex type.
 */
public class BDocumentImpl extends XmlComplexContentImpl implements BDocument {
  private static final long serialVersionUID = 1L;

  public BDocumentImpl(SchemaType sType) {
    super(sType);
  }

  private static final QName B_QNAME = new QName("", "b");

  /**
   * Gets the "b" element
   */
  @Override
  public BDocument.B getB() {
    synchronized (monitor()) {
      check_orphaned();
      BDocument.B target = null;
      // null when the document has no b root yet.
      target = (BDocument.B) get_store().find_element_user(B_QNAME, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "b" element
   */
  @Override
  public void setB(BDocument.B b) {
    synchronized (monitor()) {
      check_orphaned();
      BDocument.B target = null;
      target = (BDocument.B) get_store().find_element_user(B_QNAME, 0);
      // Reuses an existing b so the document keeps a single root, and adds one only when it is
      // missing.
      if (target == null) {
        target = (BDocument.B) get_store().add_element_user(B_QNAME);
      }
      target.set(b);
    }
  }

  /**
   * Appends and returns a new empty "b" element
   */
  @Override
  public BDocument.B addNewB() {
    synchronized (monitor()) {
      check_orphaned();
      BDocument.B target = null;
      target = (BDocument.B) get_store().add_element_user(B_QNAME);
      return target;
    }
  }

  /**
   * An XML b(@).
   *
   * This is a complex type.
   */
  public static class BImpl extends InlineImpl implements annotation.BDocument.B {
    /**
     * Every accessor is inherited from InlineImpl; b adds no content of its own.
     */
    private static final long serialVersionUID = 1L;

    public BImpl(SchemaType sType) {
      super(sType);
    }
  }
}
