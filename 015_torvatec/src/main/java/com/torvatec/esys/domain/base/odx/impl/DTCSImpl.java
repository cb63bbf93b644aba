/*
 * Maps a repeated child element onto a list of child objects and back. The list is created on
 * first access through _getDTCPROXY, so the object stays list-free until it is read or filled.
 * Serialization walks the list in three separate passes (body, attributes and URIs), handing each
 * element to the serializer as a child. The inner Unmarshaller adds each child it builds from SAX
 * events to the enclosing object's list, and hands control back to its parent once it meets an
 * event it does not take.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DTCS;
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

public class DTCSImpl implements DTCS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until the first _getDTCPROXY call; the serialize methods read it directly and
     * treat null as an empty list.
     */
    protected ListImpl _DTCPROXY;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the field itself, so adding to or removing from the returned list changes this
     * object's content.
     */
    public List getDTCPROXY() {
        return ((List) this._getDTCPROXY());
    }

    /**
     * Every path that adds to the list goes through here, which creates the list on first use.
     */
    protected ListImpl _getDTCPROXY() {
        if (_DTCPROXY == null) {
            _DTCPROXY = new ListImpl(new ArrayList());
        }
        return _DTCPROXY;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * The size is read once before the loop, and each element is cast to JAXBObject, so an element
     * of another type fails with a ClassCastException; a null or empty list writes nothing.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len_2 = ((this._DTCPROXY == null) ? 0 : this._DTCPROXY.size());
        while (idx!= len_2) {
            context.childAsBody(((JAXBObject) this._DTCPROXY.get(idx++)), "");
        }
    }

    /**
     * Same walk as serializeBody, asking each child for its attributes; the serializer drives
     * these passes separately, so the order of elements must match across them.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len_1 = ((this._DTCPROXY == null) ? 0 : this._DTCPROXY.size());
        while (idx!= len_1) {
            context.childAsAttributes(((JAXBObject) this._DTCPROXY.get(idx++)), "");
        }
    }

    /**
     * Third pass over the same children, letting each one declare its namespace URIs.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len_0 = ((this._DTCPROXY == null) ? 0 : this._DTCPROXY.size());
        while (idx!= len_0) {
            context.childAsURIs(((JAXBObject) this._DTCPROXY.get(idx++)), "");
        }
    }

    public Class getPrimaryInterface() {
        return DTCS.class;
    }

    /**
     * The first call deserializes the grammar and stores it in the static field, and later calls
     * of any instance reuse it; a new declaration object is still built on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DTCS.class;
    }

    private static Grammar schemaFragment;

    /**
     * State machine over SAX events; the state field selects how each event is handled.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "");
        }

        /**
         * Calls the one-argument constructor first and then overrides the starting state it set.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Returns the enclosing instance, so the children built by this handler end up in that
         * object's list.
         */
        public Object owner() {
            return DTCSImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            // In state 0 a non-matching element falls through to the superclass handler, while in
            // state 1 it returns control to the parent, which ends this list.
            switch (state) {
            case  0:
                if (("" == ___local)&&("" == ___uri)) {
                    // The child is spawned and added to the list before the method returns, and 1
                    // is passed as the follow-on state in every branch.
                    DTCSImpl.this._getDTCPROXY().add(((Object) ((DTCPROXYDTCREFImpl) spawnChildFromEnterElement((DTCPROXYDTCREFImpl.class), 1, ___uri, ___local, ___qname, __atts))));
                    return ;
                }
                if (("" == ___local)&&("" == ___uri)) {
                    DTCSImpl.this._getDTCPROXY().add(((Object) ((DTCPROXYDTCImpl) spawnChildFromEnterElement((DTCPROXYDTCImpl.class), 1, ___uri, ___local, ___qname, __atts))));
                    return ;
                }
                break ;
            case  1:
                if (("" == ___local)&&("" == ___uri)) {
                    DTCSImpl.this._getDTCPROXY().add(((Object) ((DTCPROXYDTCREFImpl) spawnChildFromEnterElement((DTCPROXYDTCREFImpl.class), 1, ___uri, ___local, ___qname, __atts))));
                    return ;
                }
                if (("" == ___local)&&("" == ___uri)) {
                    DTCSImpl.this._getDTCPROXY().add(((Object) ((DTCPROXYDTCImpl) spawnChildFromEnterElement((DTCPROXYDTCImpl.class), 1, ___uri, ___local, ___qname, __atts))));
                    return ;
                }
                // Any other element in state 1 belongs to the parent, so the event is replayed
                // there.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String __uri, String __local, String __qname)
                throws SAXException {
            // Only state 1 ends the list on a closing tag; any other state defers to the
            // superclass.
            switch (state) {
            case  1:
                revertToParentFromLeaveElement(__uri, __local, __qname);
                return ;
            }
            super.leaveElement(__uri, __local, __qname);
        }

        public void enterAttribute(String __uri, String __local, String __qname)
                throws SAXException {
            switch (state) {
            case  1:
                revertToParentFromEnterAttribute(__uri, __local, __qname);
                return ;
            }
            super.enterAttribute(__uri, __local, __qname);
        }

        public void leaveAttribute(String __uri, String __local, String __qname)
                throws SAXException {
            switch (state) {
            case  1:
                revertToParentFromLeaveAttribute(__uri, __local, __qname);
                return ;
            }
            super.leaveAttribute(__uri, __local, __qname);
        }

        /**
         * Text in state 1 is handed back to the parent, text in any other state is dropped here,
         * and a RuntimeException raised while doing so goes to handleUnexpectedTextException.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                switch (state) {
                case  1:
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
