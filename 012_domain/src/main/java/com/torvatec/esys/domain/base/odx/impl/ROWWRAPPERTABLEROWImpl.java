/*
 * Wraps a TABLEROW value object so it can be read and written as a TABLE-ROW element in the empty
 * namespace. All property accessors delegate to the wrapped _ValueObject, so the wrapper itself
 * holds no row data. serializeBody writes the element start tag, then the child's namespace
 * declarations, then its attributes, then its body, and then closes the element. The inner
 * Unmarshaller is a state machine fed by element, attribute and text events. It opens TABLE-ROW,
 * builds a fresh TABLEROWImpl child when the attribute slot is reached (optionally after an
 * xsi:type attribute), and hands control back to the parent after TABLE-ROW closes.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ROWWRAPPERTABLEROW;
import com.torvatec.esys.domain.base.odx.TABLEROW;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * <p> Java content class for anonymous complex type.
 *  
 *  <p> The following schema fragment specifies the expected content contained
 *  within this java content object. (An anonymous type is being extended by
 *  this class) . 
 *     <pre>
 *         &lt;complexType>
 *           &lt;complexContent>
 *             &lt;extension base="{}TABLE-ROW">
 *             &lt;/extension>
 *           &lt;/complexContent>
 *         &lt;/complexType>
 *         </pre>
 */
public class ROWWRAPPERTABLEROWImpl
    implements ROWWRAPPERTABLEROW, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Starts as a fresh TABLEROWImpl so the delegating getters and setters work on a new wrapper.
     * If setValueObject(null) is called, every delegating accessor throws NullPointerException.
     */
    protected TABLEROW _ValueObject = new TABLEROWImpl();
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances, built lazily on the first createRawValidator call and
     * reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ROWWRAPPERTABLEROW.class;
    }


    /**
     * This method and ____jaxb_ri____getLocalName together give the element name this wrapper
     * stands for: local name TABLE-ROW with an empty namespace URI, matching the names used in
     * serializeBody and the Unmarshaller.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "TABLE-ROW";
    }

    public com.torvatec.esys.domain.base.odx.TABLEROW getValueObject() {
        return _ValueObject;
    }

    /**
     * Replaces the wrapped row outright. Later accessor calls and serialization use the new
     * object, and nothing is copied from the old one.
     */
    public void setValueObject(com.torvatec.esys.domain.base.odx.TABLEROW value) {
        _ValueObject = value;
    }

    /**
     * Gets the value of the sHORTNAME property.
     * 
     */
    public java.lang.String getSHORTNAME() {
        // Each accessor below forwards straight to _ValueObject, so a value set through the
        // wrapper is the same value seen through getValueObject().
        return _ValueObject.getSHORTNAME();
    }

    /**
     * Sets the value of the sHORTNAME property.
     * 
     */
    public void setSHORTNAME(java.lang.String value) {
        _ValueObject.setSHORTNAME(value);
    }

    /**
     * Gets the value of the iD property.
     * 
     */
    public java.lang.String getID() {
        return _ValueObject.getID();
    }

    /**
     * Sets the value of the iD property.
     * 
     */
    public void setID(java.lang.String value) {
        _ValueObject.setID(value);
    }

    /**
     * Gets the value of the oID property.
     * 
     */
    public java.lang.String getOID() {
        return _ValueObject.getOID();
    }

    /**
     * Sets the value of the oID property.
     * 
     */
    public void setOID(java.lang.String value) {
        _ValueObject.setOID(value);
    }

    /**
     * Gets the value of the lONGNAME property.
     * 
     */
    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _ValueObject.getLONGNAME();
    }

    /**
     * Sets the value of the lONGNAME property.
     * 
     */
    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _ValueObject.setLONGNAME(value);
    }

    /**
     * Gets the value of the sTRUCTUREREF property.
     * 
     */
    public com.torvatec.esys.domain.base.odx.ODXLINK getSTRUCTUREREF() {
        return _ValueObject.getSTRUCTUREREF();
    }

    /**
     * Sets the value of the sTRUCTUREREF property.
     * 
     */
    public void setSTRUCTUREREF(com.torvatec.esys.domain.base.odx.ODXLINK value) {
        _ValueObject.setSTRUCTUREREF(value);
    }

    /**
     * Gets the value of the dESC property.
     * 
     */
    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _ValueObject.getDESC();
    }

    /**
     * Sets the value of the dESC property.
     * 
     */
    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _ValueObject.setDESC(value);
    }

    /**
     * Gets the value of the kEY property.
     * 
     */
    public java.lang.String getKEY() {
        return _ValueObject.getKEY();
    }

    /**
     * Sets the value of the kEY property.
     * 
     */
    public void setKEY(java.lang.String value) {
        _ValueObject.setKEY(value);
    }

    /**
     * Each call returns a new handler bound to this wrapper, so unmarshalled content lands in this
     * instance's _ValueObject.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ROWWRAPPERTABLEROWImpl.Unmarshaller(context);
    }

    /**
     * The order of serializer calls matters: namespace declarations must be collected before
     * endNamespaceDecls, and attributes must be written before endAttributes, before any body
     * content. The wrapped row contributes to all three phases through childAsURIs,
     * childAsAttributes and childAsBody.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "TABLE-ROW");
        // A null _ValueObject fails this instanceof test, which sends it on to
        // Util.handleTypeMismatchError instead of to the child calls.
        if (_ValueObject instanceof TABLEROW) {
            context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof TABLEROW) {
                (context.getNamespaceContext()).declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Closes the namespace-declaration phase opened by startElement; the child's URIs must
        // already have been declared at this point.
        context.endNamespaceDecls();
        // Second phase: the wrapped row writes its attributes onto the TABLE-ROW start tag.
        if (_ValueObject instanceof TABLEROW) {
            context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof TABLEROW) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TABLE-ROW"), (context.getNamespaceContext())), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        context.endAttributes();
        // Third phase, after endAttributes: the wrapped row writes its child content inside
        // TABLE-ROW.
        if (_ValueObject instanceof TABLEROW) {
            context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof TABLEROW) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        context.endElement();
    }

    /**
     * Left empty because serializeBody writes the whole TABLE-ROW element, including its own start
     * tag and attributes, so a parent asking for attributes gets none.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason as serializeAttributes: namespace URIs are declared inside
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ROWWRAPPERTABLEROW.class;
    }

    /**
     * Builds the shared grammar only on the first call. Every call still returns a new
     * REDocumentDeclaration over that grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event states: 0 waits for TABLE-ROW to open; 1 is inside it with attributes pushed; 2 and 3
     * track an xsi:type attribute's text and end; 4 follows xsi:type; 5 waits for TABLE-ROW to
     * close; 6 is done. Events not matched in the current state fall to the superclass.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler be created already in a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing wrapper, the object this handler fills in.
         */
        public Object owner() {
            return ROWWRAPPERTABLEROWImpl.this;
        }

        /**
         * The == tests on names compare String identity, so a match needs the caller to pass the
         * same interned instances as these literals.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int idx;
            switch (this.state) {
                case  0 :
                    // Opening TABLE-ROW pushes its attributes onto the context so the later
                    // getAttribute/consumeAttribute lookups in states 1 and 4 can find them.
                    if (("TABLE-ROW" == ___local)&&("" == ___uri)) {
                        {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                    }
                    break;
                case  4 :
                    // In state 4 an unconsumed attribute with empty URI and name is consumed
                    // first, so its attribute events run before this one. The element event is
                    // then re-delivered to whatever handler is now current, which may be the child
                    // spawned during consumption.
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  1 :
                    {
                        // Checks the empty-name attribute first, then xsi:type. After consuming
                        // one, the same event is replayed to the context's current handler rather
                        // than handled here.
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    {
                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    break;
                // After TABLE-ROW has closed, any further event belongs to the enclosing content,
                // so control returns to the parent handler with the same event.
                case  6 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int idx;
            switch (this.state) {
                // Only the matching TABLE-ROW end tag finishes the wrapper. Popping here balances
                // the pushAttributes done when entering it in state 0.
                case  5 :
                    if (("TABLE-ROW" == ___local)&&("" == ___uri)) {
                        {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                    }
                    break;
                // Same attribute-draining rule as in enterElement: a pending attribute is consumed
                // before the end-tag event is re-delivered.
                case  1 :
                    {
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    {
                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                case  4 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events come from consumeAttribute calls made in the other event methods, and
         * decide which path the state machine takes.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (this.state) {
                case  4 :
                    if (("" == ___local)&&("" == ___uri)) {
                        {
                            // The empty-named attribute marks where the wrapped row's content
                            // starts. A new TABLEROWImpl handler takes over events, replacing
                            // _ValueObject, and control returns here in state 5 when that child
                            // finishes.
                            _ValueObject = ((TABLEROWImpl) spawnChildFromEnterAttribute(TABLEROWImpl.class, 5, ___uri, ___local, ___qname));
                            return ;
                        }
                    }
                    break;
                case  1 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            {
                                _ValueObject = ((TABLEROWImpl) spawnChildFromEnterAttribute(TABLEROWImpl.class, 5, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                    }
                    {
                        // An xsi:type attribute moves to state 2. Its text is then skipped in
                        // handleText, and its end moves to state 4, after which the row is spawned
                        // as in state 1.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            {
                                state = 2;
                                return ;
                            }
                        }
                    }
                    break;
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Besides replaying after pending attributes are drained, this method closes the xsi:type
         * path in state 3.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int idx;
            switch (this.state) {
                case  4 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  1 :
                    {
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    {
                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                // Only the end of the xsi:type attribute leads from state 3 to state 4. Any other
                // attribute end here goes to the superclass.
                case  3 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        {
                            state = 4;
                            return ;
                        }
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Any RuntimeException thrown while handling text is passed to
         * handleUnexpectedTextException along with the text, instead of propagating.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int idx;
                switch (this.state) {
                    case  4 :
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    // This text is the xsi:type attribute's value. It is not read, and the handler
                    // just advances to state 3 to await that attribute's end.
                    case  2 :
                        {
                            {
                                state = 3;
                                return ;
                            }
                        }
                    case  1 :
                        {
                            idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                        }
                        {
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                        }
                        break;
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
