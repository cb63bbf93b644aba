/*
 * Holds an administrative-data record made of an optional language string, an optional company
 * document info block and an optional revision block, and moves it between objects and XML in both
 * directions through the JAXB runtime. serializeBody writes the three parts as child elements in
 * the fixed order LANGUAGE, COMPANY-DOC-INFOS, DOC-REVISIONS. The inner Unmarshaller reads them
 * back in that same order with a numbered state machine, writing straight into the outer
 * instance's fields and handing nested content to child handlers. createRawValidator builds a
 * validator from one schema fragment shared by every instance.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.ADMINDATA;
import com.torvatec.esys.domain.base.odxcc.COMPANYDOCINFOS;
import com.torvatec.esys.domain.base.odxcc.DOCREVISIONS;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ADMINDATAImpl implements ADMINDATA, JAXBObject, UnmarshallableObject, XMLSerializable,
        ValidatableObject {

    protected String _LANGUAGE;
    protected DOCREVISIONS _DOCREVISIONS;
    protected COMPANYDOCINFOS _COMPANYDOCINFOS;
    public final static Class version = JAXBVersion.class;

    /**
     * Static, so one value serves all instances; it is filled only when createRawValidator first
     * finds it null, and every later call reuses it.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ADMINDATA.class;
    }

    @Override
    public String getLANGUAGE() {
        return _LANGUAGE;
    }

    @Override
    public void setLANGUAGE(String value) {
        _LANGUAGE = value;
    }

    @Override
    public DOCREVISIONS getDOCREVISIONS() {
        return _DOCREVISIONS;
    }

    @Override
    public void setDOCREVISIONS(DOCREVISIONS value) {
        _DOCREVISIONS = value;
    }

    @Override
    public COMPANYDOCINFOS getCOMPANYDOCINFOS() {
        return _COMPANYDOCINFOS;
    }

    @Override
    public void setCOMPANYDOCINFOS(COMPANYDOCINFOS value) {
        _COMPANYDOCINFOS = value;
    }

    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ADMINDATAImpl.Unmarshaller(context);
    }

    @Override
    public void serializeBody(XMLSerializer context) throws SAXException {
        // Every property is optional: a null field emits no element at all, so an unset value and
        // an absent element look the same after a round trip.
        if (_LANGUAGE != null) {
            context.startElement("", "LANGUAGE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Conversion failures are passed to Util.handlePrintConversionException instead of
                // escaping directly, so one bad value does not abort the call at this point.
                context.text(_LANGUAGE, "LANGUAGE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_COMPANYDOCINFOS != null) {
            context.startElement("", "COMPANY-DOC-INFOS");
            // The child emits its namespace URIs, then its attributes, then its body; each must
            // come before the matching endNamespaceDecls or endAttributes call, or the serializer
            // would receive declarations after the element was closed for them.
            context.childAsURIs(((JAXBObject) _COMPANYDOCINFOS), "COMPANYDOCINFOS");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _COMPANYDOCINFOS), "COMPANYDOCINFOS");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _COMPANYDOCINFOS), "COMPANYDOCINFOS");
            context.endElement();
        }
        if (_DOCREVISIONS != null) {
            context.startElement("", "DOC-REVISIONS");
            context.childAsURIs(((JAXBObject) _DOCREVISIONS), "DOCREVISIONS");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DOCREVISIONS), "DOCREVISIONS");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DOCREVISIONS), "DOCREVISIONS");
            context.endElement();
        }
    }

    /**
     * The element carries no attributes or namespace declarations of its own; everything is
     * written as child elements in serializeBody.
     */
    @Override
    public void serializeAttributes(XMLSerializer context) throws SAXException {}

    @Override
    public void serializeURIs(XMLSerializer context) throws SAXException {}

    @Override
    public Class getPrimaryInterface() {
        return ADMINDATA.class;
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a handler start mid-sequence rather than at state 0, for example to resume after a
         * given child.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            return ADMINDATAImpl.this;
        }

        /**
         * States: 0 expects LANGUAGE, 1 awaits its text, 2 awaits its end tag, 3 expects
         * COMPANY-DOC-INFOS, 4 is inside it, 5 awaits its end tag, 6 expects DOC-REVISIONS, 7 is
         * inside it, 8 awaits its end tag, and 9 means done, handing control back to the parent.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            // optional elements are skipped by moving to the next state and re-dispatching
            while (true) {
                switch (state) {
                default:
                    break;
                case  9:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case  0:
                    // The == test compares references, so a name matches only when the event
                    // supplies the same String instance as the literal. Trace for input that
                    // starts with DOC-REVISIONS: state 0 fails here and moves to 3, 3 fails and
                    // moves to 6, and 6 matches, so the state becomes 7.
                    if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                    }
                    state = 3;
                    continue;
                case  3:
                    if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    state = 6;
                    continue;
                case  6:
                    if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return;
                    }
                    state = 9;
                    continue;
                case  4:
                    if (("COMPANY-DOC-INFO" == ___local)&&("" == ___uri)) {
                        // The COMPANY-DOC-INFO start tag itself is passed to a new
                        // COMPANYDOCINFOSImpl handler; once that handler finishes, this one
                        // resumes in state 5 and waits for the COMPANY-DOC-INFOS end tag.
                        _COMPANYDOCINFOS = ((COMPANYDOCINFOSImpl) spawnChildFromEnterElement((COMPANYDOCINFOSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    break;
                case  7:
                    if (("DOC-REVISION" == ___local)&&("" == ___uri)) {
                        // The same hand-off as for COMPANY-DOC-INFO, resuming in state 8 once the
                        // DOC-REVISIONS child is built.
                        _DOCREVISIONS = ((DOCREVISIONSImpl) spawnChildFromEnterElement((DOCREVISIONSImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return;
                    }
                    break;
                }
                // Events that match no state are passed to the base handler unchanged.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
            // Skipping optional states on an end tag lets an element with no children finish: the
            // enclosing end tag arriving in state 0 steps through 3 and 6 to 9 and is then passed
            // to the parent.
            while (true) {
                switch (state) {
                default:
                    break;
                case  9:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  0:
                    state = 3;
                    continue;
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                case  2:
                    // State 2 is reached only after the LANGUAGE text was stored, so this closes
                    // that element and pops the attributes pushed when it opened.
                    if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  5:
                    if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case  8:
                    if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            // Attributes are never consumed here; the optional states are only skipped so an
            // attribute event that follows the last child reaches state 9 and goes to the parent.
            while (true) {
                switch (state) {
                default:
                    break;
                case  9:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  0:
                    state = 3;
                    continue;
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            while (true) {
                switch (state) {
                default:
                    break;
                case  9:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                case  0:
                    state = 3;
                    continue;
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        @Override
        public void handleText(String value) throws SAXException {
            try {
                while (true) {
                    // Text is used only in state 1 (the body of LANGUAGE); in any unlisted state
                    // the default case drops it without error.
                    switch (state) {
                    default:
                        return;
                    case  9:
                        revertToParentFromText(value);
                        return;
                    // Text before any child element also skips the optional states, so it ends up
                    // with the parent once state 9 is reached.
                    case  0:
                        state = 3;
                        continue;
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  1:
                        eatText1(value);
                        state = 2;
                        return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The language value is kept as the exact string received, with no parsing or trimming, so
         * whitespace inside the element survives.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _LANGUAGE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
