/*
 * Holds an ordered list of diag-comm child objects and moves it to and from XML. A SAX-driven
 * inner state machine reads the DIAG-SERVICE, SINGLE-ECU-JOB and DIAG-COMM-REF child elements into
 * that list in document order. The three serialize methods each walk the same list and pass every
 * entry to the serializer. The list is created lazily, so an object that was never read into and
 * never had its getter called holds null, which is treated as empty.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGCOMMS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

public class DIAGCOMMSImpl
    implements DIAGCOMMS, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Stays null until _getDIAGCOMMPROXY runs, so code that reads the field directly must treat
     * null as an empty list.
     */
    protected ListImpl _DIAGCOMMPROXY;
    public final static java.lang.Class version = JAXBVersion.class;
    /**
     * Static, so one parsed grammar is shared by every instance once createRawValidator has built
     * it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return DIAGCOMMS.class;
    }

    /**
     * Creates the backing list on first use. Both the getter and the unmarshaller add through this
     * method, so they always share the same list instance.
     */
    protected ListImpl _getDIAGCOMMPROXY() {
        if (_DIAGCOMMPROXY == null) {
            _DIAGCOMMPROXY = new com.sun.xml.bind.util.ListImpl(new ArrayList());
        }
        return _DIAGCOMMPROXY;
    }

    /**
     * Returns the live list, not a copy. Entries added here are written out by the serialize
     * methods, so each entry must be a JAXBObject or the cast there throws ClassCastException.
     */
    public List getDIAGCOMMPROXY() {
        return this._getDIAGCOMMPROXY();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DIAGCOMMSImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // A null list counts as size 0, so serializing never creates the list as a side effect.
        int len = (_DIAGCOMMPROXY == null)?0 :_DIAGCOMMPROXY.size();
        while (idx!= len) {
            // Visits entries in list order. With two entries, idx goes 0 and then 1, and the loop
            // stops when idx equals len, which is 2.
            context.childAsBody(((JAXBObject) _DIAGCOMMPROXY.get(idx++)), "DIAGCOMMPROXY");
        }
    }

    /**
     * Walks the list in the same way as serializeBody but asks each child for its attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_DIAGCOMMPROXY == null)?0 :_DIAGCOMMPROXY.size();
        while (idx!= len) {
            context.childAsAttributes(((JAXBObject) _DIAGCOMMPROXY.get(idx++)), "DIAGCOMMPROXY");
        }
    }

    /**
     * Walks the list in the same way again, this time for each child's namespace URIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_DIAGCOMMPROXY == null)?0 :_DIAGCOMMPROXY.size();
        while (idx!= len) {
            context.childAsURIs(((JAXBObject) _DIAGCOMMPROXY.get(idx++)), "DIAGCOMMPROXY");
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return DIAGCOMMS.class;
    }

    /**
     * The first call deserializes the grammar and caches it in the static field. Later calls reuse
     * it and only wrap it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Inner class so that every element it reads is added to the enclosing instance's list.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Sets state after the main constructor runs, so parsing can resume at a given state
         * instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return DIAGCOMMSImpl.this;
        }

        // state 0: no child read yet; state 1: at least one child read, anything else returns to the parent
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Uses == on strings, so a match needs ___local and ___uri to be the same
                    // String instances as these literals, such as interned names.
                    if (("DIAG-SERVICE" == ___local)&&("" == ___uri)) {
                        // Hands the element to a new child handler and moves to state 1. For
                        // example, DIAG-SERVICE followed by DIAG-COMM-REF runs 0→add→1→add, which
                        // leaves two entries in document order.
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYDIAGSERVICEImpl) spawnChildFromEnterElement((DIAGCOMMPROXYDIAGSERVICEImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("SINGLE-ECU-JOB" == ___local)&&("" == ___uri)) {
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYSINGLEECUJOBImpl) spawnChildFromEnterElement((DIAGCOMMPROXYSINGLEECUJOBImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYDIAGCOMMREFImpl) spawnChildFromEnterElement((DIAGCOMMPROXYDIAGCOMMREFImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // In state 0 an element that is not recognised falls through to the base class
                    // handler, because no child has been read yet.
                    break;
                case  1 :
                    if (("DIAG-SERVICE" == ___local)&&("" == ___uri)) {
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYDIAGSERVICEImpl) spawnChildFromEnterElement((DIAGCOMMPROXYDIAGSERVICEImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("SINGLE-ECU-JOB" == ___local)&&("" == ___uri)) {
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYSINGLEECUJOBImpl) spawnChildFromEnterElement((DIAGCOMMPROXYSINGLEECUJOBImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        _getDIAGCOMMPROXY().add(((DIAGCOMMPROXYDIAGCOMMREFImpl) spawnChildFromEnterElement((DIAGCOMMPROXYDIAGCOMMREFImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // Once a child has been read, any other element ends this object, and the
                    // parent handler gets the same event.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // Leaving an element in state 1 closes this object. In state 0, where no child
                    // was read, the base class decides what happens.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 returns control to the parent. In state 0 the text is ignored. A
         * RuntimeException thrown while handing text back is passed to
         * handleUnexpectedTextException.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
