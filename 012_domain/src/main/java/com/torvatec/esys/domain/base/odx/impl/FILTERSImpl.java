/*
 * Holds a list of FILTER objects and converts it to and from XML, with each list entry written as
 * one FILTER element. serializeBody writes every entry in the order the serializer needs:
 * namespace declarations, then attributes, then body. It adds an xsi:type when an entry's primary
 * interface is not FILTER itself. The inner Unmarshaller is a state machine driven by SAX-style
 * events that adds one child per FILTER element to the same lazily created list. It picks the
 * child class from xsi:type or, if that is absent, from a FILTER-START start tag.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.FILTER;
import com.torvatec.esys.domain.base.odx.FILTERS;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <CODE>FILTERS</CODE>.
 */
public class FILTERSImpl implements FILTERS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Created on first use by _getFILTER and null until then, which serialization treats as an
     * empty list.
     */
    protected ListImpl _FILTER;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (FILTERS.class);
    }

    /**
     * Lazily wraps a new ArrayList so that callers and the unmarshaller always get a non-null
     * list, and the same instance is returned afterwards.
     */
    protected ListImpl _getFILTER() {
        if (_FILTER == null) {
            _FILTER = new ListImpl(new ArrayList());
        }
        return _FILTER;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are what serializeBody
     * later writes.
     */
    public List getFILTER() {
        return this._getFILTER();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FILTERSImpl.Unmarshaller(context);
    }

    public void serializeBody(final com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        {
            int idx0 = 0;
            // Reads the field directly instead of calling _getFILTER, so serializing an untouched
            // object allocates no list; null gives length 0 and no elements.
            final int len0 = ((_FILTER) == null)? 0 :_FILTER.size();
            while (idx0 != len0) {
                context.startElement("", "FILTER");
                // The post-increment leaves idx0 one past the current entry, which is why the
                // reads below use idx0 - 1. A primary interface other than FILTER marks a derived
                // type, so the xsi namespace and the namespace of the type's QName from
                // Table.reverseLookup0 are declared before endNamespaceDecls closes the
                // declarations.
                if ((((ValidatableObject)((ValidatableObject) ProxyGroup.blindWrap(_FILTER.get(idx0++), ValidatableObject.class, null)))).getPrimaryInterface()!= FILTER.class) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, false);
                    context.getNamespaceContext().declareNamespace(((Table.reverseLookup0(_FILTER.get((idx0 -1))).getNamespaceURI())), ((Table.reverseLookup0(_FILTER.get((idx0 -1))).getPrefix())), false);
                }
                context.childAsURIs(((JAXBObject) _FILTER.get((idx0 -1))), "FILTER");
                context.endNamespaceDecls();
                // Steps back so the second check increments onto the same entry again. For
                // example, idx0 is 1 after the first check, 0 here, and 1 again after the next
                // check, so each pass advances it by exactly one.
                idx0 = (idx0 - 1);
                if ((((ValidatableObject)((ValidatableObject) ProxyGroup.blindWrap(_FILTER.get(idx0++), ValidatableObject.class, null)))).getPrimaryInterface() != FILTER.class) {
                    // The xsi:type attribute names the entry's actual type so it can be read back
                    // into the right class, and it must be written before endAttributes.
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(((Table.reverseLookup0(_FILTER.get((idx0 -1))))), context.getNamespaceContext()), "FILTER");
                    context.endAttribute();
                }
                context.childAsAttributes(((JAXBObject) _FILTER.get((idx0 -1))), "FILTER");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _FILTER.get((idx0 -1))), "FILTER");
                context.endElement();
            }
        }
    }

    /**
     * Only walks to the list size and writes nothing; each FILTER child writes its attributes
     * inside serializeBody, within its own element.
     */
    public void serializeAttributes(final com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        {
            int idx0 = 0;
            final int len0 = ((_FILTER) == null)? 0 :_FILTER.size();
            while (idx0 != len0) {
                idx0 += 1;
            }
        }
    }

    /**
     * Likewise writes no URIs at this level, because each child's namespaces are declared inside
     * serializeBody.
     */
    public void serializeURIs(final com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        {
            int idx0 = 0;
            final int len0 = ((_FILTER) == null)? 0 :_FILTER.size();
            while (idx0 != len0) {
                idx0 += 1;
            }
        }
    }

    public Class getPrimaryInterface() {
        return (FILTERS.class);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment = null;

    /**
     * The parsed grammar is kept in a static field, so the first call with a null fragment parses
     * it and later calls reuse it, while each call still returns a new declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects the first FILTER start tag, 1 is inside a FILTER before its content, 2
     * waits for that FILTER's end tag after the child has been read, and 3 follows a complete
     * FILTER and either begins another one or hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume the machine at a chosen state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Children spawned by this handler are attached to the enclosing FILTERSImpl.
         */
        public Object owner() {
            return (FILTERSImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case 0:
                    if (("FILTER" == ___local)&&("" == ___uri)) {
                        // The FILTER element's attributes are pushed so the child spawned in state
                        // 1 can read them, including xsi:type, and they are popped on the matching
                        // end tag in state 2.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    {
                        // lookup1() consumes the xsi:type attribute, so it is called only once
                        Class child = lookup1();
                        // With an xsi:type, the child class comes from Table.lookup0 and the child
                        // receives this start tag itself; 2 is the state to resume in once the
                        // child returns.
                        if (child != null) {
                            _getFILTER().add(((FILTER) spawnChildFromEnterElement(child, 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // Without xsi:type, a FILTER-START tag begins the content of a plain
                        // FILTERImpl.
                        if (("FILTER-START" == ___local)&&("" == ___uri)) {
                            _getFILTER().add(((FILTERImpl) spawnChildFromEnterElement((FILTERImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    }
                case  3 :
                    if (("FILTER" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // Any other tag after a complete FILTER ends this list and is passed on to the
                    // parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private Class lookup1()
            throws SAXException
        {
            // A negative index means there is no xsi:type; eating the attribute removes it so it
            // is not read again.
            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (idx >= 0) {
                return Table.lookup0(context.eatAttribute(idx), context);
            }
            return null;
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1:
                    {
                        // Covers a FILTER with xsi:type but no content, where the child is created
                        // from the end tag and the machine resumes in state 2.
                        Class child = lookup1();
                        if (child != null) {
                            _getFILTER().add(((FILTER) spawnChildFromLeaveElement(child, 2, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    }
                case 2:
                    if (("FILTER" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        // From state 3, either another FILTER follows or the list ends.
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case 1:
                        {
                            Class child = lookup1();
                            if (child != null) {
                                // Text directly inside a FILTER becomes a typed child only under
                                // xsi:type; otherwise it is ignored.
                                _getFILTER().add(((FILTER) spawnChildFromText(child, 2, value)));
                                return ;
                            }
                            return ;
                        }
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException while handling text is reported here together with the
                // offending value instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
