/*
 * Binds one XML element whose only content is a value object, converting it to XML and back.
 * serializeBody writes the element and adds an xsi:type attribute, with the namespaces it needs,
 * whenever the value's primary interface is not AnyType. It then has the serializer write the
 * value's URIs, attributes and body, in that order. The inner Unmarshaller is a state machine
 * driven by SAX-style events. It opens the element, hands the content to a child handler for the
 * value, closes the element and then passes later events back to its parent, with both paths
 * sharing the _ValueObject field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.Br;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.ProxyGroup;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrImpl
  implements Br, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{
  /**
   * Starts as an AnyTypeImpl so serializeBody has an object to cast and delegate to before any
   * setter or unmarshalling runs; unmarshalling replaces it with the object the child handler
   * builds.
   */
  protected Object _ValueObject = new com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl();
  public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
  /**
   * Filled lazily by createRawValidator and, being static, shared by every later call and every
   * instance.
   */
  private static Grammar schemaFragment;

  private static final Class PRIMARY_INTERFACE_CLASS() {
    return (Br.class);
  }

  public String ____jaxb_ri____getNamespaceURI() {
    return "";
  }

  public String ____jaxb_ri____getLocalName() {
    return "";
  }

  public Object getValueObject() {
    return this._ValueObject;
  }

  public void setValueObject(Object value) {
    this._ValueObject = value;
  }

  /**
   * Each call returns a new handler bound to this instance, so unmarshalled content lands in this
   * object's _ValueObject.
   */
  public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
    return new com.torvatec.esys.domain.base.odx.impl.BrImpl.Unmarshaller(context);
  }

  public void serializeBody(XMLSerializer context)
    throws SAXException
  {
    context.startElement("", "");
    // xsi:type is written only when the value's primary interface is something other than plain
    // AnyType; its namespaces must be declared here, before endNamespaceDecls closes the
    // declaration phase.
    if ((((ValidatableObject) ProxyGroup.blindWrap(this._ValueObject, ValidatableObject.class, null)).getPrimaryInterface() != (com.torvatec.esys.domain.base.odx.AnyType.class))) {
      context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, false);
      context.getNamespaceContext().declareNamespace(Table.reverseLookup0(this._ValueObject).getNamespaceURI(), Table.reverseLookup0(this._ValueObject).getPrefix(), false);
    }
    // The value adds its own namespace URIs while declarations are still open.
    context.childAsURIs(((JAXBObject) this._ValueObject), "ValueObject");
    context.endNamespaceDecls();
    // Uses the same test as above, so the attribute appears only when its namespaces were
    // declared; it has to sit between endNamespaceDecls and endAttributes.
    if ((((ValidatableObject) ProxyGroup.blindWrap(this._ValueObject, ValidatableObject.class, null)).getPrimaryInterface() != (com.torvatec.esys.domain.base.odx.AnyType.class))) {
      context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
      // The type is printed as a prefixed QName, resolved against the namespace context declared
      // above.
      context.text(DatatypeConverter.printQName(Table.reverseLookup0(this._ValueObject), context.getNamespaceContext()), "ValueObject");
      context.endAttribute();
    }
    // The value's attributes go into this element's start tag, and its body follows only after
    // attributes are closed.
    context.childAsAttributes(((JAXBObject) this._ValueObject), "ValueObject");
    context.endAttributes();
    context.childAsBody(((JAXBObject) this._ValueObject), "ValueObject");
    context.endElement();
  }

  /**
   * Nothing is written here because serializeBody emits this element's namespace declarations and
   * attributes itself.
   */
  public void serializeAttributes(XMLSerializer context)
    throws SAXException
  {
  }

  public void serializeURIs(XMLSerializer context)
    throws SAXException
  {
  }

  public Class getPrimaryInterface() {
    return (Br.class);
  }

  /**
   * The schema fragment is deserialized on the first call only, but each call still wraps it in a
   * new REDocumentDeclaration.
   */
  public DocumentDeclaration createRawValidator() {
    if (schemaFragment == null) {
      schemaFragment = SchemaDeserializer.deserializeCompressed("");
    }
    return new REDocumentDeclaration(schemaFragment);
  }

  /**
   * States: 0 before the element opens, 1 inside it before the value starts, 2 after the value's
   * child handler returns, 3 after the element has closed.
   */
  public class Unmarshaller
    extends AbstractUnmarshallingEventHandlerImpl
  {

    public Unmarshaller(UnmarshallingContext context) {
      super(context, "----");
    }

    /**
     * Runs the public constructor first so setup is identical, then overwrites the starting state.
     */
    protected Unmarshaller(UnmarshallingContext context, int startState) {
      this(context);
      this.state = startState;
    }

    public Object owner() {
      return BrImpl.this;
    }

    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
      throws SAXException
    {
      switch (this.state) {
        case  0:
          // State 0 accepts only this element's start tag; its attributes are pushed so lookup1
          // can find xsi:type among them.
          if ((("" == ___local)&&("" == ___uri))) {
            context.pushAttributes(__atts, true);
            this.state = 1;
            return ;
          }
          break;
        case  1:
          // A child element starts the value: the class comes from xsi:type when present,
          // otherwise AnyTypeImpl, and the child handler returns this handler to state 2.
          Class ___Table1 = this.lookup1();
          if (___Table1 != null) {
            BrImpl.this._ValueObject = spawnChildFromEnterElement(___Table1, 2, ___uri, ___local, ___qname, __atts);
          } else {
            BrImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl) spawnChildFromEnterElement(com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class, 2, ___uri, ___local, ___qname, __atts));
          }
          return ;
        case  3:
          // Once this element has closed, any further event belongs to the parent.
          revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
          return ;
      }
      // Events that no state accepts fall through to the base handler.
      super.enterElement(___uri, ___local, ___qname, __atts);
    }

    // Resolves the class named by an xsi:type attribute, or null if none is present.
    private Class lookup1()
      throws SAXException
    {
      // A negative index means the attribute is absent; otherwise eatAttribute takes its value by
      // that index for Table.lookup0.
      int ___cookie0 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
      if (___cookie0 >= 0) {
        return (Table.lookup0(context.eatAttribute(___cookie0), context));
      } else {
        return null;
      }
    }

    public void leaveElement(String ___uri, String ___local, String ___qname)
      throws SAXException
    {
      switch (this.state) {
        case  1:
          // An end tag in state 1 means the element had no content; the value is still spawned,
          // and the end tag is passed on to it.
          Class ___Table1 = this.lookup1();
          if (___Table1 != null) {
            BrImpl.this._ValueObject = spawnChildFromLeaveElement(___Table1, 2, ___uri, ___local, ___qname);
          } else {
            BrImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl) spawnChildFromLeaveElement(com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class, 2, ___uri, ___local, ___qname));
          }
          return ;
        case  2:
          // Only this element's own end tag closes it, and popping attributes pairs with the push
          // made in state 0.
          if ((("" == ___local)&&("" == ___uri))) {
            context.popAttributes();
            this.state = 3;
            return ;
          }
          break;
        case  3:
          revertToParentFromLeaveElement(___uri, ___local, ___qname);
          return ;
      }
      super.leaveElement(___uri, ___local, ___qname);
    }

    public void enterAttribute(String ___uri, String ___local, String ___qname)
      throws SAXException
    {
      switch (this.state) {
        case  1:
          // Unlike the element and text paths, attribute events do not consult xsi:type and always
          // create an AnyTypeImpl.
          BrImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl) spawnChildFromEnterAttribute(com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class, 2, ___uri, ___local, ___qname));
          return ;
        case  3:
          revertToParentFromEnterAttribute(___uri, ___local, ___qname);
          return ;
      }
      super.enterAttribute(___uri, ___local, ___qname);
    }

    public void leaveAttribute(String ___uri, String ___local, String ___qname)
      throws SAXException
    {
      switch (this.state) {
        case  1:
          BrImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl) spawnChildFromLeaveAttribute(com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class, 2, ___uri, ___local, ___qname));
          return ;
        case  3:
          revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
          return ;
      }
      super.leaveAttribute(___uri, ___local, ___qname);
    }

    public void handleText(String value)
      throws SAXException
    {
      try {
        switch (this.state) {
          case  1:
            // Text directly inside the element starts the value exactly as a child element does.
            Class ___Table1 = this.lookup1();
            if (___Table1 != null) {
              BrImpl.this._ValueObject = spawnChildFromText(___Table1, 2, value);
            } else {
              BrImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl) spawnChildFromText(com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class, 2, value));
            }
            return ;
          case  3:
            revertToParentFromText(value);
            return ;
        }
      } catch (RuntimeException e) {
        // Runtime failures while handling text go to handleUnexpectedTextException instead of
        // propagating unchanged.
        handleUnexpectedTextException(value, e);
      }
    }

  }

}
