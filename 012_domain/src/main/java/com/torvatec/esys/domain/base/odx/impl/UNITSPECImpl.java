/*
 * Holds the four optional child sections of a UNITSPEC element and converts them to and from XML
 * through the JAXB runtime. The getters and setters share the four fields with both directions.
 * serializeBody writes each non-null child as a wrapper element in the fixed order ADMIN-DATA,
 * UNIT-GROUPS, UNITS, PHYSICAL-DIMENSIONS. The inner Unmarshaller is a numbered-state handler that
 * walks the same order on incoming events; it opens each wrapper, hands the wrapper's content to a
 * spawned child handler and stores the result in the matching field. After the last optional
 * section it returns control to its parent handler, and createRawValidator supplies a cached
 * grammar for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.PHYSICALDIMENSIONS;
import com.torvatec.esys.domain.base.odx.UNITGROUPS;
import com.torvatec.esys.domain.base.odx.UNITS;
import com.torvatec.esys.domain.base.odx.UNITSPEC;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements UNITSPEC together with the runtime interfaces for unmarshalling, serializing and
 * validating; fields are filled either through the setters or directly by the nested Unmarshaller.
 */
public class UNITSPECImpl
    implements UNITSPEC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each of the four fields may be null, meaning that section is absent; serializeBody skips a
     * null field, and the Unmarshaller assigns a field only after it has entered the matching
     * wrapper element.
     */
    protected ADMINDATA _ADMINDATA;
    protected UNITGROUPS _UNITGROUPS;
    protected PHYSICALDIMENSIONS _PHYSICALDIMENSIONS;
    /**
     * Declared after PHYSICALDIMENSIONS, but both serializeBody and the Unmarshaller put UNITS
     * before PHYSICAL-DIMENSIONS in the XML.
     */
    protected UNITS _UNITS;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances, built on the first createRawValidator call that finds it
     * null and reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface, in static form.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return UNITSPEC.class;
    }

    /**
     * Gets the value of the ADMINDATA property.
     * 
     * @return
     *     possible object is
     *     {@link ADMINDATA}
     */
    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * Sets the value of the ADMINDATA property.
     * 
     * @param value
     *     allowed object is
     *     {@link ADMINDATA}
     */
    public void setADMINDATA(ADMINDATA value) {
        // Passing null removes ADMIN-DATA from serialized output, because serializeBody writes
        // only the fields that are not null.
        _ADMINDATA = value;
    }

    /**
     * Gets the value of the UNITGROUPS property.
     * 
     * @return
     *     possible object is
     *     {@link UNITGROUPS}
     */
    public UNITGROUPS getUNITGROUPS() {
        return _UNITGROUPS;
    }

    /**
     * Sets the value of the UNITGROUPS property.
     * 
     * @param value
     *     allowed object is
     *     {@link UNITGROUPS}
     */
    public void setUNITGROUPS(UNITGROUPS value) {
        _UNITGROUPS = value;
    }

    /**
     * Gets the value of the PHYSICALDIMENSIONS property.
     * 
     * @return
     *     possible object is
     *     {@link PHYSICALDIMENSIONS}
     */
    public PHYSICALDIMENSIONS getPHYSICALDIMENSIONS() {
        return _PHYSICALDIMENSIONS;
    }

    /**
     * Sets the value of the PHYSICALDIMENSIONS property.
     * 
     * @param value
     *     allowed object is
     *     {@link PHYSICALDIMENSIONS}
     */
    public void setPHYSICALDIMENSIONS(PHYSICALDIMENSIONS value) {
        _PHYSICALDIMENSIONS = value;
    }

    /**
     * Gets the value of the UNITS property.
     * 
     * @return
     *     possible object is
     *     {@link UNITS}
     */
    public UNITS getUNITS() {
        return _UNITS;
    }

    /**
     * Sets the value of the UNITS property.
     * 
     * @param value
     *     allowed object is
     *     {@link UNITS}
     */
    public void setUNITS(UNITS value) {
        // Null here also means UNITS is omitted when serializing, and the field stays null when a
        // parsed document has no UNITS element.
        _UNITS = value;
    }

    /**
     * Returns a new handler bound to this instance, so the events of one unmarshalling pass fill
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new UNITSPECImpl.Unmarshaller(context);
    }

    /**
     * Writes the sections in the order ADMIN-DATA, UNIT-GROUPS, UNITS, PHYSICAL-DIMENSIONS, which
     * is the order the Unmarshaller reads; reordering the blocks would produce documents this
     * class cannot read back. Each block follows the serializer's call sequence: start element,
     * namespace declarations, end of declarations, attributes, end of attributes, body, end
     * element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A null field produces no element at all, not an empty one.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if (_ADMINDATA instanceof ADMINDATA) {
                // The child declares the namespaces it needs first, while the ADMIN-DATA start tag
                // is still open.
                context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            // Closes the namespace-declaration phase; attributes can only be written after this
            // call.
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                // The child's own attributes are placed on the ADMIN-DATA tag written above, not
                // on a tag of its own.
                context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            // Ends the attribute phase so that the child's content can follow as the element body.
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            // Closes ADMIN-DATA before the next section starts, which keeps the sections as
            // siblings.
            context.endElement();
        }
        // The same seven-step sequence as above, this time for the UNIT-GROUPS wrapper.
        if (_UNITGROUPS != null) {
            context.startElement("", "UNIT-GROUPS");
            if (_UNITGROUPS instanceof UNITGROUPS) {
                context.childAsURIs(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
            } else {
                if (_UNITGROUPS instanceof UNITGROUPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITGROUPS", _UNITGROUPS);
                }
            }
            context.endNamespaceDecls();
            if (_UNITGROUPS instanceof UNITGROUPS) {
                context.childAsAttributes(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
            } else {
                if (_UNITGROUPS instanceof UNITGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "UNIT-GROUPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITGROUPS", _UNITGROUPS);
                }
            }
            context.endAttributes();
            if (_UNITGROUPS instanceof UNITGROUPS) {
                context.childAsBody(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
            } else {
                if (_UNITGROUPS instanceof UNITGROUPS) {
                    context.childAsBody(((JAXBObject) _UNITGROUPS), "UNITGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITGROUPS", _UNITGROUPS);
                }
            }
            context.endElement();
        }
        // UNITS is written before PHYSICAL-DIMENSIONS even though the fields are declared the
        // other way round; the Unmarshaller's states 12 to 17 read the sections in this order.
        if (_UNITS != null) {
            context.startElement("", "UNITS");
            if (_UNITS instanceof UNITS) {
                context.childAsURIs(((JAXBObject) _UNITS), "UNITS");
            } else {
                if (_UNITS instanceof UNITS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _UNITS), "UNITS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITS", _UNITS);
                }
            }
            context.endNamespaceDecls();
            if (_UNITS instanceof UNITS) {
                context.childAsAttributes(((JAXBObject) _UNITS), "UNITS");
            } else {
                if (_UNITS instanceof UNITS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "UNITS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _UNITS), "UNITS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITS", _UNITS);
                }
            }
            context.endAttributes();
            if (_UNITS instanceof UNITS) {
                context.childAsBody(((JAXBObject) _UNITS), "UNITS");
            } else {
                if (_UNITS instanceof UNITS) {
                    context.childAsBody(((JAXBObject) _UNITS), "UNITS");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITS", _UNITS);
                }
            }
            context.endElement();
        }
        // Last section; nothing follows it inside UNITSPEC.
        if (_PHYSICALDIMENSIONS != null) {
            context.startElement("", "PHYSICAL-DIMENSIONS");
            if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                context.childAsURIs(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
            } else {
                if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONS", _PHYSICALDIMENSIONS);
                }
            }
            context.endNamespaceDecls();
            if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                context.childAsAttributes(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
            } else {
                if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "PHYSICAL-DIMENSIONS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONS", _PHYSICALDIMENSIONS);
                }
            }
            context.endAttributes();
            if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                context.childAsBody(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
            } else {
                if (_PHYSICALDIMENSIONS instanceof PHYSICALDIMENSIONS) {
                    context.childAsBody(((JAXBObject) _PHYSICALDIMENSIONS), "PHYSICALDIMENSIONS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONS", _PHYSICALDIMENSIONS);
                }
            }
            context.endElement();
        }
    }

    /**
     * UNITSPEC has no attributes of its own; everything it writes is produced in serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace declarations of its own either; the children declare theirs through childAsURIs
     * in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return UNITSPEC.class;
    }

    /**
     * Wraps the shared grammar in a verifier declaration; the grammar is deserialized only while
     * schemaFragment is still null, so later calls skip that work.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the optional ADMIN-DATA, UNIT-GROUPS, UNITS and
     * PHYSICAL-DIMENSIONS children in that order.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller. The switch statements below treat state 0 as the position
         * before ADMIN-DATA has been considered.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------");
        }

        /**
         * Starts at a chosen state instead of the default; the field is set after this(context) so
         * that the delegated constructor cannot overwrite it.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing UNITSPECImpl, whose fields this handler assigns.
         */
        public Object owner() {
            return UNITSPECImpl.this;
        }

        /**
         * Handles a start tag. States 0, 6, 12 and 15 each test for one wrapper name (ADMIN-DATA,
         * UNIT-GROUPS, UNITS, PHYSICAL-DIMENSIONS); on a mismatch the section counts as absent and
         * the same event is retried in the next state. Example: if the first child is UNITS, the
         * state goes 0 to 6 to 12, where UNITS matches and the state becomes 13, leaving
         * _ADMINDATA and _UNITGROUPS null.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // continue outer re-dispatches the unchanged event after a state change; break leaves
            // the loop and falls through to the base class.
            outer:
            while (true) {
                switch (state) {
                    case  24:
                        // State 24 is reached after an xsi:type on UNITS (13, 22, 23, 24) and
                        // accepts only UNIT. Names are compared with ==, so a match requires the
                        // context to deliver interned strings equal to these literals.
                        if (("UNIT" == ___local)&&("" == ___uri)) {
                            // The UNITSImpl handler takes over at this UNIT tag; 14 is the state
                            // to resume in, which waits for the closing UNITS tag.
                            _UNITS = ((UNITSImpl) spawnChildFromEnterElement((UNITSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 13: inside UNITS, before its first UNIT.
                    case  13:
                        if (("UNIT" == ___local)&&("" == ___uri)) {
                            _UNITS = ((UNITSImpl) spawnChildFromEnterElement((UNITSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // If the attributes pushed for UNITS still hold an xsi:type, that
                        // attribute is consumed first. The same start tag is then re-sent to
                        // whichever handler the context reports as current.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 21 follows an xsi:type on PHYSICAL-DIMENSIONS (16, 19, 20, 21) and
                    // accepts only PHYSICAL-DIMENSION.
                    case  21:
                        if (("PHYSICAL-DIMENSION" == ___local)&&("" == ___uri)) {
                            _PHYSICALDIMENSIONS = ((PHYSICALDIMENSIONSImpl) spawnChildFromEnterElement((PHYSICALDIMENSIONSImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 10 is the UNIT-GROUPS counterpart, reached through states 7, 8, 9 and
                    // 10.
                    case  10:
                        if (("UNIT-GROUP" == ___local)&&("" == ___uri)) {
                            _UNITGROUPS = ((UNITGROUPSImpl) spawnChildFromEnterElement((UNITGROUPSImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 7: inside UNIT-GROUPS. A UNIT-GROUP tag hands control to
                    // UNITGROUPSImpl, which resumes this handler in state 11.
                    case  7:
                        if (("UNIT-GROUP" == ___local)&&("" == ___uri)) {
                            _UNITGROUPS = ((UNITGROUPSImpl) spawnChildFromEnterElement((UNITGROUPSImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 16: inside PHYSICAL-DIMENSIONS. The same pattern applies, with
                    // PHYSICALDIMENSIONSImpl and resume state 17.
                    case  16:
                        if (("PHYSICAL-DIMENSION" == ___local)&&("" == ___uri)) {
                            _PHYSICALDIMENSIONS = ((PHYSICALDIMENSIONSImpl) spawnChildFromEnterElement((PHYSICALDIMENSIONSImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 1: inside ADMIN-DATA. Unlike the other wrappers, any start tag here
                    // ends up with ADMINDATAImpl: the three named tags go to it directly, and
                    // other tags go to it after the xsi:type check, so that child handler judges
                    // unknown content.
                    case  1:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // No xsi:type is pending, so ADMINDATAImpl receives the tag anyway.
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 6: after ADMIN-DATA or its absence; tests for UNIT-GROUPS.
                    case  6:
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // No UNIT-GROUPS: move on to the UNITS test without consuming the event.
                        state = 12;
                        continue outer;
                    // State 4 follows an xsi:type on ADMIN-DATA (1, 2, 3, 4); from here every
                    // start tag goes to ADMINDATAImpl.
                    case  4:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 18: all four sections are done, so the event belongs to the parent,
                    // and control is handed back to the parent with that event.
                    case  18:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 0: the first event decides whether ADMIN-DATA is present.
                    case  0:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Not ADMIN-DATA: treat that section as absent and test the same tag for
                        // UNIT-GROUPS.
                        state = 6;
                        continue outer;
                    // State 15: optional PHYSICAL-DIMENSIONS; any other tag ends this element's
                    // content.
                    case  15:
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // State 12: optional UNITS; otherwise move on to PHYSICAL-DIMENSIONS.
                    case  12:
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                }
                break;
            }
            // Reached only when no case consumed the tag; the base class decides how to treat an
            // unexpected start tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. States 5, 11, 14 and 17 wait for a wrapper's closing tag after its
         * child handler has finished, pop the attributes pushed on entry and advance to the next
         * section's test. In the skip states (0, 6, 12, 15) an end tag means every remaining
         * section is absent, so it cascades to 18 and reaches the parent; an empty UNITSPEC goes
         * 0, 6, 12, 15, 18 on its own end tag.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // In a wrapper state with a pending xsi:type, that attribute is consumed
                    // before the end tag is re-sent; without one, the end tag falls through to the
                    // base class.
                    case  13:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  7:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // An ADMIN-DATA without content still gets an ADMINDATAImpl, created from this
                    // end tag and resuming in 5, the state that accepts the closing ADMIN-DATA
                    // tag.
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6:
                        state = 12;
                        continue outer;
                    case  15:
                        state = 18;
                        continue outer;
                    // State 5: ADMINDATAImpl has finished; only the matching closing tag is
                    // accepted here.
                    case  5:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            // Balances the pushAttributes made when ADMIN-DATA opened; each push
                            // in enterElement has exactly one pop, either here or in states 11, 14
                            // or 17.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // State 11: UNITGROUPSImpl has finished; the closing UNIT-GROUPS tag leads to
                    // the UNITS test.
                    case  11:
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12:
                        state = 15;
                        continue outer;
                    // State 4: even after an xsi:type, an end tag still yields an ADMINDATAImpl.
                    case  4:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  18:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0:
                        state = 6;
                        continue outer;
                    // State 17: PHYSICAL-DIMENSIONS closes, and the handler reaches its final
                    // state 18.
                    case  17:
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // State 14: UNITS closes; PHYSICAL-DIMENSIONS is tested next.
                    case  14:
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                }
                break;
            }
            // End tags that no case matched fall through to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute. In wrapper states 1, 7, 13 and 16, an xsi:type moves
         * into its own chain (to 2, 8, 22 or 19) so that its value can be read as text; the skip
         * states cascade here as they do for elements.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0:
                        state = 6;
                        continue outer;
                    case  7:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 8;
                                return ;
                            }
                        }
                        break;
                    case  16:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 19;
                                return ;
                            }
                        }
                        break;
                    case  13:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 22;
                                return ;
                            }
                        }
                        break;
                    // Inside ADMIN-DATA, any attribute other than xsi:type is handed to
                    // ADMINDATAImpl, which resumes this handler in 5.
                    case  1:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 2;
                                return ;
                            }
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6:
                        state = 12;
                        continue outer;
                    case  15:
                        state = 18;
                        continue outer;
                    case  4:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    // After the last section, attributes belong to the parent.
                    case  18:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12:
                        state = 15;
                        continue outer;
                }
                break;
            }
            // Attributes that no case matched fall through to the base class.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute. States 3, 9, 23 and 20 close an xsi:type chain and move
         * to 4, 10, 24 or 21, where only that wrapper's child content is accepted.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0:
                        state = 6;
                        continue outer;
                    case  6:
                        state = 12;
                        continue outer;
                    case  4:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  15:
                        state = 18;
                        continue outer;
                    case  18:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // With an xsi:type still pending in a wrapper state, that attribute is
                    // consumed and the end event is re-sent to the current handler.
                    case  7:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // In ADMIN-DATA without xsi:type, the event goes to a new ADMINDATAImpl, as in
                    // the other event methods.
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  16:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the xsi:type on UNITS.
                    case  23:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 24;
                                return ;
                            }
                        }
                        break;
                    // End of the xsi:type on ADMIN-DATA.
                    case  3:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 4;
                                return ;
                            }
                        }
                        break;
                    case  13:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the xsi:type on UNIT-GROUPS.
                    case  9:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 10;
                                return ;
                            }
                        }
                        break;
                    // End of the xsi:type on PHYSICAL-DIMENSIONS.
                    case  20:
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 21;
                                return ;
                            }
                        }
                        break;
                    case  12:
                        state = 15;
                        continue outer;
                }
                break;
            }
            // Attribute ends that no case matched fall through to the base class.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. In the xsi:type chains (states 2, 8, 22, 19) the text is the
         * attribute's value; the handler steps past it (to 3, 9, 23, 20) without storing it
         * anywhere.
         */
        public void handleText(String value) throws SAXException {
            // Any RuntimeException raised while the text is handled is passed, together with the
            // text, to handleUnexpectedTextException.
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        // Text seen before any section skips all four in turn, until state 18
                        // passes it to the parent.
                        case  0:
                            state = 6;
                            continue outer;
                        case  8:
                            state = 9;
                            return ;
                        case  6:
                            state = 12;
                            continue outer;
                        case  19:
                            state = 20;
                            return ;
                        case  15:
                            state = 18;
                            continue outer;
                        // Text directly inside ADMIN-DATA starts an ADMINDATAImpl, unless an
                        // xsi:type has to be consumed first.
                        case  1:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 5, value));
                            return ;
                        // Without a pending xsi:type, text inside UNITS, and likewise inside
                        // PHYSICAL-DIMENSIONS and UNIT-GROUPS, is not passed on.
                        case  13:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  16:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  12:
                            state = 15;
                            continue outer;
                        case  2:
                            state = 3;
                            return ;
                        case  4:
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 5, value));
                            return ;
                        // After the last section, text is handed to the parent.
                        case  18:
                            revertToParentFromText(value);
                            return ;
                        case  7:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  22:
                            state = 23;
                            return ;
                    }
                    // No base-class call follows this loop, so text that no case handled is
                    // dropped.
                    break;
                }
            } catch (RuntimeException e) {
                // Reports the failure through the base class, together with the text that caused
                // it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
