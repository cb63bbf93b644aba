/*
 * Holds one list of DIAG-VARIABLE and DIAG-VARIABLE-REF child objects, fills it from SAX events
 * through the inner two-state Unmarshaller, and writes it back out by passing each entry to an
 * XMLSerializer. The list is created only on first access, and the serialize methods treat a list
 * that was never created as empty. Validation builds its declaration from a grammar that is
 * deserialized once and kept in a static field shared by every instance.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGVARIABLES;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for DIAG-VARIABLES complex type.
 */
public class DIAGVARIABLESImpl implements DIAGVARIABLES, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list, null until _getDIAGVARIABLEPROXY first runs; the unmarshaller appends only the
     * two proxy implementation types, and the serialize methods cast each entry to JAXBObject.
     */
    protected ListImpl _DIAGVARIABLEPROXY;
    public final static Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DIAGVARIABLES.class;
    }

    /**
     * Gets the value of the DIAGVARIABLEPROXY property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the DIAGVARIABLEPROXY property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getDIAGVARIABLEPROXY().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEImpl DIAGVARIABLEPROXYDIAGVARIABLEImpl}
     * {@link com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEREFImpl DIAGVARIABLEPROXYDIAGVARIABLEREFImpl}
     * 
     * 
     */
    protected ListImpl _getDIAGVARIABLEPROXY() {
        // Creating the list on demand keeps a content object with no children from allocating one;
        // later calls return the same instance, so callers see one live list.
        if (_DIAGVARIABLEPROXY == null) {
            _DIAGVARIABLEPROXY = new ListImpl(new ArrayList());
        }
        return _DIAGVARIABLEPROXY;
    }

    /**
     * Goes through the lazy getter, so calling it creates the list; the serialize methods read the
     * field directly and leave it null.
     */
    public List getDIAGVARIABLEPROXY() {
        return this._getDIAGVARIABLEPROXY();
    }

    /**
     * return a implementation of UnmarshallingEventHandler.
     *       
     */
    public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context) {
        // Each call returns a fresh handler bound to this instance, so children parsed by it are
        // appended to this object's list.
        return new DIAGVARIABLESImpl.Unmarshaller(context);
    }

    public void serializeBody(final XMLSerializer context)
        throws SAXException
    {
        // Captures the size once, then visits indices from 0 up to it; with two entries
        // childAsBody gets index 0 then index 1, and a null list gives len0 of 0, so the loop body
        // never runs.
        int idx0 = 0;
        int len0;
        len0 = ((_DIAGVARIABLEPROXY == null)? 0 :_DIAGVARIABLEPROXY.size());
        while (idx0 != len0) {
            context.childAsBody(((JAXBObject) _DIAGVARIABLEPROXY.get(idx0++)), "DIAGVARIABLEPROXY");
        }
    }

    /**
     * Visits the same entries in the same order as serializeBody, passing each child for its
     * attribute output.
     */
    public void serializeAttributes(final XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0;
        len0 = ((_DIAGVARIABLEPROXY == null)? 0 :_DIAGVARIABLEPROXY.size());
        while (idx0 != len0) {
            context.childAsAttributes(((JAXBObject) _DIAGVARIABLEPROXY.get(idx0++)), "DIAGVARIABLEPROXY");
        }
    }

    /**
     * A third pass over the same entries, this time for namespace URIs.
     */
    public void serializeURIs(final XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0;
        len0 = ((_DIAGVARIABLEPROXY == null)? 0 :_DIAGVARIABLEPROXY.size());
        while (idx0 != len0) {
            context.childAsURIs(((JAXBObject) _DIAGVARIABLEPROXY.get(idx0++)), "DIAGVARIABLEPROXY");
        }
    }

    public Class getPrimaryInterface() {
        return DIAGVARIABLES.class;
    }

    /**
     * The first call deserializes the grammar into the static field and later calls reuse it,
     * while a new REDocumentDeclaration is built on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State 0 means no child element has been read yet, and state 1 means at least one has; only
     * state 1 hands control back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Runs the one-argument constructor first, so the superclass setup is done before state is
         * overwritten with the start state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return DIAGVARIABLESImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // In either state, a DIAG-VARIABLE-REF or DIAG-VARIABLE element with an empty
            // namespace spawns the matching child handler with next state 1 and appends the
            // result. For example, DIAG-VARIABLE followed by DIAG-VARIABLE-REF yields two entries
            // in document order.
            switch (state) {
                case  0 :
                    if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                        _getDIAGVARIABLEPROXY().add(((DIAGVARIABLEPROXYDIAGVARIABLEREFImpl) spawnChildFromEnterElement((DIAGVARIABLEPROXYDIAGVARIABLEREFImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                        _getDIAGVARIABLEPROXY().add(((DIAGVARIABLEPROXYDIAGVARIABLEImpl) spawnChildFromEnterElement((DIAGVARIABLEPROXYDIAGVARIABLEImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // In state 0, any other element breaks out to the superclass handler.
                    break;
                case  1 :
                    if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                        _getDIAGVARIABLEPROXY().add(((DIAGVARIABLEPROXYDIAGVARIABLEREFImpl) spawnChildFromEnterElement((DIAGVARIABLEPROXYDIAGVARIABLEREFImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                        _getDIAGVARIABLEPROXY().add(((DIAGVARIABLEPROXYDIAGVARIABLEImpl) spawnChildFromEnterElement((DIAGVARIABLEPROXYDIAGVARIABLEImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // In state 1, any other element ends this content, and the event is passed
                    // back to the parent.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Only state 1 may end the content; in state 0 the superclass decides what happens.
            switch (state) {
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // An attribute seen after at least one child belongs to the parent, so it is handed
            // back.
            switch (state) {
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // As with enterAttribute, state 1 returns control to the parent.
            switch (state) {
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            // In state 1, text returns control to the parent; in state 0 the switch matches no
            // case and the text is dropped without reaching the superclass. A RuntimeException
            // thrown while reverting goes to handleUnexpectedTextException.
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
