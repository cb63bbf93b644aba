/*
 * Maps a record holding a short fpVersion value and a list of TCategoryImpl children to and from
 * XML through the JAXB runtime. For writing, an XMLSerializer calls serializeURIs,
 * serializeAttributes and serializeBody: the attribute pass emits fpVersion, and the body pass
 * writes each list entry as a nested element. For reading, the inner Unmarshaller is a state
 * machine fed with element, attribute and text events. It parses fpVersion into _FpVersion and,
 * for each child carrying name, nameEN or val, spawns a TCategoryImpl handler and appends its
 * object to the list. The has_FpVersion flag is shared by the setter, the parser and all three
 * serializers, and each serializer reports a missing-object error while it is false.
 */
package com.torvatec.esys.domain.base.fp.impl;

import com.torvatec.esys.domain.base.fp.TStandardFP;
import com.torvatec.esys.domain.base.fp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TStandardFPImpl implements TStandardFP, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until first requested through _getCat; the serializers read it directly and treat
     * null as zero entries, so writing never allocates the list.
     */
    protected ListImpl _Cat;
    /**
     * Tracks whether a version was ever supplied, since _FpVersion's default of 0 cannot tell an
     * absent value from a real zero.
     */
    protected boolean has_FpVersion;
    protected short _FpVersion;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.fp.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() { return TStandardFP.class; }

    /**
     * Creates the list on first use and returns the same instance afterwards, so getCat callers
     * and the unmarshaller append to one shared list.
     */
    protected ListImpl _getCat() {
        if (_Cat == null) {
            _Cat = new ListImpl(new ArrayList());
        }
        return _Cat;
    }

    /**
     * Returns the field itself rather than a snapshot, so entries a caller adds are the ones
     * serializeBody later writes.
     */
    public List getCat() {
        return this._getCat();
    }

    public short getFpVersion() {
        return _FpVersion;
    }

    /**
     * Setting the flag here is what stops the serializers from reporting FpVersion as missing.
     */
    public void setFpVersion(short value) {
        _FpVersion = value;
        has_FpVersion = true;
    }

    /**
     * Each call builds a new handler tied to this instance, so parsed values are written straight
     * into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TStandardFPImpl.Unmarshaller(context);
    }

    /**
     * For each list entry, writes the element's namespace URIs, then its attributes, then its
     * body. endNamespaceDecls and endAttributes close each phase before the next one starts.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len1;

        // Reads the size without going through _getCat, so an object that was never filled writes
        // no children and keeps _Cat null.
        len1 = ((_Cat == null)? 0 :_Cat.size());
        // The missing version is reported but writing continues. For a new object with two
        // categories and no setFpVersion, the error is raised, both children are still written,
        // and the attribute pass prints 0.
        if (!has_FpVersion) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "FpVersion"));
        }
        for (; idx!= len1; ++idx) {
            context.startElement("", "");
            // Each entry is cast to JAXBObject, so an entry of any other type added through getCat
            // fails here with a ClassCastException.
            context.childAsURIs(((JAXBObject) _Cat.get(0 + idx)), "");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Cat.get(0 + idx)), "");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Cat.get(0 + idx)), "");
            context.endElement();
        }
    }

    /**
     * Writes fpVersion as text using printShort, so -5 becomes "-5". A conversion failure is
     * passed to handlePrintConversionException, and endAttribute still runs to close the
     * attribute.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len1;

        len1 = ((_Cat == null)? 0 :_Cat.size());
        if (!has_FpVersion) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "FpVersion"));
        }
        context.startAttribute("", "fpVersion");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printShort(_FpVersion), "FpVersion");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        for (; idx!= len1; ++idx) {
        }
    }

    /**
     * Declares no namespace URIs for this element and only repeats the missing-version check.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len1;

        len1 = ((_Cat == null)? 0 :_Cat.size());
        if (!has_FpVersion) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "FpVersion"));
        }
        for (; idx!= len1; ++idx) {
        }
    }

    public Class getPrimaryInterface() {
        return (TStandardFP.class);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment = null;
    /**
     * Builds the grammar on the first call and keeps it in a static field, so every instance
     * reuses one grammar and each call still returns a new declaration object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reading states: 0 expects fpVersion, 1 is inside the fpVersion attribute awaiting text, and
     * 2 has parsed that text and awaits the attribute end. State 3 means the version is done, 4 is
     * inside a child element with its attributes pushed, 5 is after a child handler has returned,
     * and 6 is between children. A continue inside a switch re-dispatches the same event in the
     * new state.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Runs the public constructor first, so the base-class setup happens before the start
         * state is overridden.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Gives the runtime the enclosing object that this handler fills.
            return TStandardFPImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int tag;
            while (true) {
                switch (state) {
                    // A matching child element pushes its attributes and moves to 4. Any other
                    // element drops to 6, which retests it and, if it still does not match, hands
                    // the event back to the parent handler, ending this object.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // The first of name, nameEN or val found among the pushed attributes is
                    // consumed, and the same element event is then forwarded to whichever handler
                    // the context now reports as current.
                    case  4 :
                        tag = context.getAttribute("", "name");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        tag = context.getAttribute("", "nameEN");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        tag = context.getAttribute("", "val");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // When an event arrives while fpVersion is still pending, the version is taken
                    // straight from the attributes. The state moves to 3 and the event is
                    // re-dispatched.
                    case  0 :
                        tag = context.getAttribute("", "fpVersion");
                        if (tag >= 0) {
                            String value = context.eatAttribute(tag);
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                }
                break;
            }
            // Events that no state accepted go to the base-class handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Collapses whitespace before parsing, so " 12 " yields 12. "40000" is outside the short
         * range, so parseShort throws and handleParseConversionException is called, leaving
         * has_FpVersion unchanged.
         */
        private void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                TStandardFPImpl.this._FpVersion = javax.xml.bind.DatatypeConverter.parseShort(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_FpVersion = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * At state 3 there are no children, so the state moves to 6, and at 6 the parent handler
         * takes over.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int tag;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    // Ends a child element: pops the attributes pushed on entry in state 3 or 6
                    // and returns to 6 so that a further sibling can follow.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  4 :
                        tag = context.getAttribute("", "name");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        tag = context.getAttribute("", "nameEN");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        tag = context.getAttribute("", "val");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        tag = context.getAttribute("", "fpVersion");
                        if (tag >= 0) {
                            String value = context.eatAttribute(tag);
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute starts at state 3 also move to 6, and at 6 control returns to the parent
         * handler.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  4 :
                        // Each of the three names spawns a new TCategoryImpl handler with 5 as the
                        // state to resume in. The new object is added to the list at once, before
                        // its own fields are parsed.
                        if (("name" == ___local)&&("" == ___uri)) {
                            _getCat().add(((TCategoryImpl) spawnChildFromEnterAttribute((TCategoryImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("nameEN" == ___local)&&("" == ___uri)) {
                            _getCat().add(((TCategoryImpl) spawnChildFromEnterAttribute((TCategoryImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("val" == ___local)&&("" == ___uri)) {
                            _getCat().add(((TCategoryImpl) spawnChildFromEnterAttribute((TCategoryImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    case  0 :
                        // Entering the fpVersion attribute moves to 1, so the next text event is
                        // parsed as the version.
                        if (("fpVersion" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int tag;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // Mirrors enterElement for state 4: consumes the first of the three attributes
                    // present and forwards the event to the current handler.
                    case  4 :
                        tag = context.getAttribute("", "name");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        tag = context.getAttribute("", "nameEN");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        tag = context.getAttribute("", "val");
                        if (tag >= 0) {
                            context.consumeAttribute(tag);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing the fpVersion attribute after its text moves to 3, so that children
                    // may follow.
                    case  2 :
                        if (("fpVersion" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        tag = context.getAttribute("", "fpVersion");
                        if (tag >= 0) {
                            String value = context.eatAttribute(tag);
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Trace for fpVersion="7": enterAttribute moves 0 to 1, this method parses 7, sets the
         * flag and moves to 2, and leaveAttribute moves 2 to 3. Runtime exceptions from any branch
         * go to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    int tag;
                    switch (state) {
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  4 :
                            tag = context.getAttribute("", "name");
                            if (tag >= 0) {
                                context.consumeAttribute(tag);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            tag = context.getAttribute("", "nameEN");
                            if (tag >= 0) {
                                context.consumeAttribute(tag);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            tag = context.getAttribute("", "val");
                            if (tag >= 0) {
                                context.consumeAttribute(tag);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  0 :
                            tag = context.getAttribute("", "fpVersion");
                            if (tag >= 0) {
                                // Uses a separate variable because value is the incoming text,
                                // while the version comes from the pushed attribute.
                                String value2 = context.eatAttribute(tag);
                                eatText1(value2);
                                state = 3;
                                continue;
                            }
                            break;
                    }
                    // Unlike the other event methods, text that no state accepts is dropped here
                    // instead of being passed to the base class.
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
