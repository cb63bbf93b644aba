package annotation.impl;

import annotation.Block;
import annotation.OlDocument;
import annotation.P;
import annotation.UlDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Block.
 *
 * This is a complex type.
 */
public class BlockImpl extends XmlComplexContentImpl implements Block {
  private static final long serialVersionUID = 1L;

  public BlockImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * p, ul and ol are three separate name-indexed lists. Each index counts only children of that
   * name, so getPArray(1) is the second p whatever ul or ol lie between.
   */
  private static final QName P_QNAME = new QName("", "p");

  /**
   * Gets array of all "p" elements
   */
  @Override
  public P[] getPArray() {
    // The same document-wide lock and orphan check guard every accessor in this class.
    synchronized (monitor()) {
      check_orphaned();
      List targetList = new ArrayList();
      get_store().find_all_element_users(P_QNAME, targetList);
      // Exact sizing lets toArray fill this array in place. With no p children the result is a
      // zero-length array, never null.
      P[] result = new P[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }

  /**
   * Gets ith "p" element
   */
  @Override
  public P getPArray(int i) {
    synchronized (monitor()) {
      check_orphaned();
      P target = null;
      // null when i is negative or not below sizeOfPArray().
      target = (P) get_store().find_element_user(P_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  /**
   * Returns number of "p" element
   */
  @Override
  public int sizeOfPArray() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(P_QNAME);
    }
  }

  /**
   * Sets array of all "p" element
   */
  @Override
  public void setPArray(P[] pArray) {
    synchronized (monitor()) {
      check_orphaned();
      // Replaces all p children and leaves ul and ol children untouched.
      arraySetterHelper(pArray, P_QNAME);
    }
  }

  /**
   * Sets ith "p" element
   */
  @Override
  public void setPArray(int i, P p) {
    synchronized (monitor()) {
      check_orphaned();
      P target = null;
      target = (P) get_store().find_element_user(P_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      // Copies content into the existing p; no element is added.
      target.set(p);
    }
  }

  /**
   * Inserts and returns a newly created "p" element
   */
  @Override
  public P insertNewP(int i) {
    synchronized (monitor()) {
      check_orphaned();
      P target = null;
      // Inserts before the current ith p. With p children at 0 and 1, i = 1 places the new one
      // between them.
      target = (P) get_store().insert_element_user(P_QNAME, i);
      return target;
    }
  }

  /**
   * Appends and returns a newly created "p" element
   */
  @Override
  public P addNewP() {
    synchronized (monitor()) {
      check_orphaned();
      P target = null;
      // Always appends a further p, even when some exist.
      target = (P) get_store().add_element_user(P_QNAME);
      return target;
    }
  }

  /**
   * Removes the ith "p" element
   */
  @Override
  public void removeP(int i) {
    synchronized (monitor()) {
      check_orphaned();
      // Later p indexes drop by one.
      get_store().remove_element(P_QNAME, i);
    }
  }

  /**
   * The ul list follows the same index, insert and replace rules as p.
   */
  private static final QName UL_QNAME = new QName("", "ul");

  /**
   * Gets array of all "ul" elements
   */
  @Override
  public UlDocument.Ul[] getUlArray() {
    synchronized (monitor()) {
      check_orphaned();
      List targetList = new ArrayList();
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
  public UlDocument.Ul getUlArray(int i) {
    synchronized (monitor()) {
      check_orphaned();
      UlDocument.Ul target = null;
      target = (UlDocument.Ul) get_store().find_element_user(UL_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  /**
   * Returns number of "ul" element
   */
  @Override
  public int sizeOfUlArray() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(UL_QNAME);
    }
  }

  /**
   * Sets array of all "ul" element
   */
  @Override
  public void setUlArray(UlDocument.Ul[] ulArray) {
    synchronized (monitor()) {
      check_orphaned();
      // Replaces only ul children.
      arraySetterHelper(ulArray, UL_QNAME);
    }
  }

  /**
   * Sets ith "ul" element
   */
  @Override
  public void setUlArray(int i, UlDocument.Ul ul) {
    synchronized (monitor()) {
      check_orphaned();
      UlDocument.Ul target = null;
      target = (UlDocument.Ul) get_store().find_element_user(UL_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      target.set(ul);
    }
  }

  /**
   * Inserts and returns a newly created "ul" element
   */
  @Override
  public UlDocument.Ul insertNewUl(int i) {
    synchronized (monitor()) {
      check_orphaned();
      UlDocument.Ul target = null;
      target = (UlDocument.Ul) get_store().insert_element_user(UL_QNAME, i);
      return target;
    }
  }

  /**
   * Appends and returns a newly created "ul" element
   */
  @Override
  public UlDocument.Ul addNewUl() {
    synchronized (monitor()) {
      check_orphaned();
      UlDocument.Ul target = null;
      target = (UlDocument.Ul) get_store().add_element_user(UL_QNAME);
      return target;
    }
  }

  /**
   * Removes the ith "ul" element
   */
  @Override
  public void removeUl(int i) {
    synchronized (monitor()) {
      check_orphaned();
      get_store().remove_element(UL_QNAME, i);
    }
  }

  /**
   * The ol list follows the same rules as p and ul.
   */
  private static final QName OL_QNAME = new QName("", "ol");

  /**
   * Gets array of all "ol" elements
   */
  @Override
  public OlDocument.Ol[] getOlArray() {
    synchronized (monitor()) {
      check_orphaned();
      List targetList = new ArrayList();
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
  public OlDocument.Ol getOlArray(int i) {
    synchronized (monitor()) {
      check_orphaned();
      OlDocument.Ol target = null;
      target = (OlDocument.Ol) get_store().find_element_user(OL_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  /**
   * Returns number of "ol" element
   */
  @Override
  public int sizeOfOlArray() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(OL_QNAME);
    }
  }

  /**
   * Sets array of all "ol" element
   */
  @Override
  public void setOlArray(OlDocument.Ol[] olArray) {
    synchronized (monitor()) {
      check_orphaned();
      // Replaces only ol children.
      arraySetterHelper(olArray, OL_QNAME);
    }
  }

  /**
   * Sets ith "ol" element
   */
  @Override
  public void setOlArray(int i, OlDocument.Ol ol) {
    synchronized (monitor()) {
      check_orphaned();
      OlDocument.Ol target = null;
      target = (OlDocument.Ol) get_store().find_element_user(OL_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      target.set(ol);
    }
  }

  /**
   * Inserts and returns a newly created "ol" element
   */
  @Override
  public OlDocument.Ol insertNewOl(int i) {
    synchronized (monitor()) {
      check_orphaned();
      OlDocument.Ol target = null;
      target = (OlDocument.Ol) get_store().insert_element_user(OL_QNAME, i);
      return target;
    }
  }

  /**
   * Appends and returns a newly created "ol" element
   */
  @Override
  public OlDocument.Ol addNewOl() {
    synchronized (monitor()) {
      check_orphaned();
      OlDocument.Ol target = null;
      target = (OlDocument.Ol) get_store().add_element_user(OL_QNAME);
      return target;
    }
  }

  /**
   * Removes the ith "ol" element
   */
  @Override
  public void removeOl(int i) {
    synchronized (monitor()) {
      check_orphaned();
      get_store().remove_element(OL_QNAME, i);
    }
  }
}
