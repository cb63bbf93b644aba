/*
 * Binds the ATTRIBUTE-STATUS complex type to an XmlBeans object that has no accessors of its own;
 * the constructor only passes on the schema type.
 */
package annotation.impl;

import annotation.ATTRIBUTESTATUS;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ATTRIBUTE-STATUS(@).
 *
 * This is a complex type.
 */
public class ATTRIBUTESTATUSImpl extends XmlComplexContentImpl implements ATTRIBUTESTATUS {
  private static final long serialVersionUID = 1L;

  public ATTRIBUTESTATUSImpl(SchemaType sType) {
    super(sType);
  }
}
