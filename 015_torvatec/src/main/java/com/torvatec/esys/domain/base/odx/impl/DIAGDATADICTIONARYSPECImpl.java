/*
 * Holds up to thirteen child objects of one container element and converts them to and from XML
 * through the runtime's serializer and unmarshalling context. serializeBody writes every non-null
 * child as a nested element in one fixed order, and for each child it runs the namespace phase,
 * then the attribute phase, then the body phase before it closes that element. The inner
 * Unmarshaller reads the same children back from SAX-style callbacks. It uses an integer state
 * machine whose states follow the same order, so each child is taken at most once, and a child
 * that arrives after a later one is handed back to the parent handler. createUnmarshaller binds
 * that machine to this instance so that parsing fills its fields. createRawValidator wraps a
 * lazily cached grammar in a new validator declaration.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS;
import com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC;
import com.torvatec.esys.domain.base.odx.DTCDOPS;
import com.torvatec.esys.domain.base.odx.DYNAMICENDMARKERFIELDS;
import com.torvatec.esys.domain.base.odx.DYNAMICLENGTHFIELDS;
import com.torvatec.esys.domain.base.odx.ENDOFPDUFIELDS;
import com.torvatec.esys.domain.base.odx.ENVDATADESCS;
import com.torvatec.esys.domain.base.odx.ENVDATAS;
import com.torvatec.esys.domain.base.odx.MUXS;
import com.torvatec.esys.domain.base.odx.STATICFIELDS;
import com.torvatec.esys.domain.base.odx.STRUCTURES;
import com.torvatec.esys.domain.base.odx.TABLES;
import com.torvatec.esys.domain.base.odx.UNITSPEC;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements its own interface plus the runtime contracts for unmarshalling, serialization and
 * validation. The getters and setters reach the fields directly, and the inner Unmarshaller writes
 * to the same fields while it parses. No constructor is declared, so a new instance starts with
 * every child null, and serializeBody then writes no elements for it.
 */
public class DIAGDATADICTIONARYSPECImpl implements DIAGDATADICTIONARYSPEC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each field holds one optional child, and null means the child is absent. serializeBody
     * writes nothing for a null field, and the Unmarshaller leaves a field as it was when the
     * matching wrapper element does not occur. The declaration order here is not the XML order.
     * The order that matters is the one in serializeBody and in the Unmarshaller's states.
     */
    protected ENVDATADESCS _ENVDATADESCS;
    protected ENDOFPDUFIELDS _ENDOFPDUFIELDS;
    protected MUXS _MUXS;
    protected ENVDATAS _ENVDATAS;
    protected STATICFIELDS _STATICFIELDS;
    protected DYNAMICENDMARKERFIELDS _DYNAMICENDMARKERFIELDS;
    protected DTCDOPS _DTCDOPS;
    protected TABLES _TABLES;
    protected STRUCTURES _STRUCTURES;
    protected DATAOBJECTPROPS _DATAOBJECTPROPS;
    protected ADMINDATA _ADMINDATA;
    protected DYNAMICLENGTHFIELDS _DYNAMICLENGTHFIELDS;
    protected UNITSPEC _UNITSPEC;
    /**
     * Public constant that exposes the Class object of JAXBVersion alongside this type.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances of this class. It is built on the first createRawValidator
     * call and reused on later calls. Because it is static, it is filled once per loaded class
     * rather than once per object.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (DIAGDATADICTIONARYSPEC.class);
    }

    public ENVDATADESCS getENVDATADESCS() {
        return _ENVDATADESCS;
    }

    /**
     * Stores the reference as given, with no checks. Passing null removes the ENV-DATA-DESCS
     * element from later serializeBody output.
     */
    public void setENVDATADESCS(ENVDATADESCS value) {
        _ENVDATADESCS = value;
    }

    public ENDOFPDUFIELDS getENDOFPDUFIELDS() {
        return _ENDOFPDUFIELDS;
    }

    public void setENDOFPDUFIELDS(ENDOFPDUFIELDS value) {
        _ENDOFPDUFIELDS = value;
    }

    public MUXS getMUXS() {
        return _MUXS;
    }

    public void setMUXS(MUXS value) {
        _MUXS = value;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in the next
     * serializeBody call.
     */
    public ENVDATAS  getENVDATAS() {
        return _ENVDATAS;
    }

    public void setENVDATAS(ENVDATAS  value) {
        _ENVDATAS = value;
    }

    public STATICFIELDS getSTATICFIELDS() {
        return _STATICFIELDS;
    }

    public void setSTATICFIELDS(STATICFIELDS value) {
        _STATICFIELDS = value;
    }

    public DYNAMICENDMARKERFIELDS getDYNAMICENDMARKERFIELDS() {
        return _DYNAMICENDMARKERFIELDS;
    }

    public void setDYNAMICENDMARKERFIELDS(DYNAMICENDMARKERFIELDS value) {
        _DYNAMICENDMARKERFIELDS = value;
    }

    public DTCDOPS getDTCDOPS() {
        return _DTCDOPS;
    }

    public void setDTCDOPS(DTCDOPS value) {
        _DTCDOPS = value;
    }

    public TABLES getTABLES() {
        return _TABLES;
    }

    public void setTABLES(TABLES value) {
        _TABLES = value;
    }

    public STRUCTURES getSTRUCTURES() {
        return _STRUCTURES;
    }

    /**
     * The Unmarshaller assigns _STRUCTURES directly instead of calling this setter, so overriding
     * the setter in a subclass does not change what parsing stores.
     */
    public void setSTRUCTURES(STRUCTURES value) {
        _STRUCTURES = value;
    }

    public DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return _DATAOBJECTPROPS;
    }

    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value) {
        _DATAOBJECTPROPS = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * ADMIN-DATA is the first child that serializeBody writes, and it is the element the
     * Unmarshaller looks for in its starting state 0.
     */
    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    public DYNAMICLENGTHFIELDS getDYNAMICLENGTHFIELDS() {
        return _DYNAMICLENGTHFIELDS;
    }

    public void setDYNAMICLENGTHFIELDS(DYNAMICLENGTHFIELDS value) {
        _DYNAMICLENGTHFIELDS = value;
    }

    public UNITSPEC getUNITSPEC() {
        return _UNITSPEC;
    }

    /**
     * A value set here is written after ENV-DATAS and before TABLES, which is the place where the
     * Unmarshaller expects the UNIT-SPEC element (states 57 to 62).
     */
    public void setUNITSPEC(UNITSPEC value) {
        _UNITSPEC = value;
    }

    /**
     * Returns a new event handler tied to this object. Its owner() is this instance, and every
     * child it creates is stored into this object's fields. When the instance is reused,
     * unmarshalling overwrites only the children present in the input and leaves the other fields
     * as they were.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DIAGDATADICTIONARYSPECImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in this order: ADMIN-DATA, DTCDOPS, ENV-DATA-DESCS, DATA-OBJECT-PROPS,
     * STRUCTURES, STATIC-FIELDS, DYNAMIC-LENGTH-FIELDS, DYNAMIC-ENDMARKER-FIELDS,
     * END-OF-PDU-FIELDS, MUXS, ENV-DATAS, UNIT-SPEC, TABLES. This is the order the Unmarshaller's
     * wrapper states 0 to 63 accept. Reordering these blocks without changing the state machine
     * would give output that this class hands back to its parent instead of reading. Null children
     * are skipped, so an object with nothing set produces no elements.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Every child goes through the same seven steps: open the element, let the child declare
        // namespaces, close the declaration phase, let the child write attributes, close the
        // attribute list, write the child's body, and close the element. The two phase-closing
        // calls mark where each kind of output ends, so the steps have to stay in this order.
        if (this._ADMINDATA!= null) {
            // The element name is unqualified, with an empty namespace URI. This matches the "" ==
            // ___uri tests the Unmarshaller applies when it reads the element back.
            context.startElement("", "ADMIN-DATA");
            // The cast to JAXBObject throws ClassCastException if the stored value does not
            // implement that interface. The second argument passes the field name along with the
            // child.
            if (_ADMINDATA instanceof ADMINDATA) {
                // The child declares the namespace URIs it needs before the namespace phase is
                // closed on the next steps.
                context.childAsURIs(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else if (_ADMINDATA instanceof ADMINDATA) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else {
                // A value that fails the type test is reported through
                // Util.handleTypeMismatchError, and nothing is written for the child in this
                // phase.
                Util.handleTypeMismatchError(context, this, "ADMINDATA", ((Object) this._ADMINDATA));
            }
            // Marks the end of the namespace-declaration phase for ADMIN-DATA before the child
            // writes any attributes.
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                // The child's attributes go onto the ADMIN-DATA start tag opened above, because
                // endAttributes has not been called yet.
                context.childAsAttributes(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else if (_ADMINDATA instanceof ADMINDATA) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else {
                Util.handleTypeMismatchError(context, this, "ADMINDATA", ((Object) this._ADMINDATA));
            }
            // Closes the attribute list, so that childAsBody writes nested content rather than
            // more attributes.
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                // Writes the child's nested elements and text inside ADMIN-DATA, between its start
                // and end tags.
                context.childAsBody(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) this._ADMINDATA), "ADMINDATA");
            }else {
                Util.handleTypeMismatchError(context, this, "ADMINDATA", ((Object) this._ADMINDATA));
            }
            // Closes ADMIN-DATA before the next child starts, so the thirteen children come out as
            // siblings rather than nested in one another.
            context.endElement();
        }
        // DTCDOPS is written second, using the same seven steps. The Unmarshaller reads it in
        // states 3 to 8 and moves on to state 9 after it.
        if (this._DTCDOPS!= null) {
            context.startElement("", "");
            if (_DTCDOPS instanceof DTCDOPS) {
                context.childAsURIs(((JAXBObject) this._DTCDOPS), "");
            }else if (_DTCDOPS instanceof DTCDOPS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._DTCDOPS), "");
            }else {
                Util.handleTypeMismatchError(context, this, "", ((Object) this._DTCDOPS));
            }
            context.endNamespaceDecls();
            if (_DTCDOPS instanceof DTCDOPS) {
                context.childAsAttributes(((JAXBObject) this._DTCDOPS), "");
            }else if (_DTCDOPS instanceof DTCDOPS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._DTCDOPS), "");
            }else {
                Util.handleTypeMismatchError(context, this, "", ((Object) this._DTCDOPS));
            }
            context.endAttributes();
            if (_DTCDOPS instanceof DTCDOPS) {
                context.childAsBody(((JAXBObject) this._DTCDOPS), "");
            }else if (_DTCDOPS instanceof DTCDOPS) {
                context.childAsBody(((JAXBObject) this._DTCDOPS), "");
            }else {
                Util.handleTypeMismatchError(context, this, "", ((Object) this._DTCDOPS));
            }
            context.endElement();
        }
        // ENV-DATA-DESCS is written third. On input the Unmarshaller opens it at state 9 and hands
        // ENV-DATA-DESC children to an ENVDATADESCSImpl at state 10 or 13. It closes the wrapper
        // at state 14.
        if (this._ENVDATADESCS!= null) {
            context.startElement("", "ENV-DATA-DESCS");
            if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.childAsURIs(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATADESCS", ((Object) this._ENVDATADESCS));
            }
            context.endNamespaceDecls();
            if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.childAsAttributes(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ENV-DATA-DESCS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATADESCS", ((Object) this._ENVDATADESCS));
            }
            context.endAttributes();
            if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.childAsBody(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else if (_ENVDATADESCS instanceof ENVDATADESCS) {
                context.childAsBody(((JAXBObject) this._ENVDATADESCS), "ENVDATADESCS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATADESCS", ((Object) this._ENVDATADESCS));
            }
            context.endElement();
        }
        // DATA-OBJECT-PROPS is written fourth, matching states 15 to 20 of the Unmarshaller. In
        // those states a DATA-OBJECT-PROP element starts the DATAOBJECTPROPSImpl child.
        if (this._DATAOBJECTPROPS!= null) {
            context.startElement("", "DATA-OBJECT-PROPS");
            if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.childAsURIs(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else {
                Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", ((Object) this._DATAOBJECTPROPS));
            }
            context.endNamespaceDecls();
            if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.childAsAttributes(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DATA-OBJECT-PROPS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else {
                Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", ((Object) this._DATAOBJECTPROPS));
            }
            context.endAttributes();
            if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.childAsBody(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else if (_DATAOBJECTPROPS instanceof DATAOBJECTPROPS) {
                context.childAsBody(((JAXBObject) this._DATAOBJECTPROPS), "DATAOBJECTPROPS");
            }else {
                Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", ((Object) this._DATAOBJECTPROPS));
            }
            context.endElement();
        }
        // STRUCTURES is written fifth, matching states 21 to 26. On input, a STRUCTURE element is
        // what starts the STRUCTURESImpl child.
        if (this._STRUCTURES!= null) {
            context.startElement("", "STRUCTURES");
            if (_STRUCTURES instanceof STRUCTURES) {
                context.childAsURIs(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else if (_STRUCTURES instanceof STRUCTURES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else {
                Util.handleTypeMismatchError(context, this, "STRUCTURES", ((Object) this._STRUCTURES));
            }
            context.endNamespaceDecls();
            if (_STRUCTURES instanceof STRUCTURES) {
                context.childAsAttributes(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else if (_STRUCTURES instanceof STRUCTURES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "STRUCTURES"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else {
                Util.handleTypeMismatchError(context, this, "STRUCTURES", ((Object) this._STRUCTURES));
            }
            context.endAttributes();
            if (_STRUCTURES instanceof STRUCTURES) {
                context.childAsBody(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else if (_STRUCTURES instanceof STRUCTURES) {
                context.childAsBody(((JAXBObject) this._STRUCTURES), "STRUCTURES");
            }else {
                Util.handleTypeMismatchError(context, this, "STRUCTURES", ((Object) this._STRUCTURES));
            }
            context.endElement();
        }
        // STATIC-FIELDS is written sixth, matching states 27 to 32 of the Unmarshaller, where a
        // STATIC-FIELD element starts the child.
        if (this._STATICFIELDS!= null) {
            context.startElement("", "STATIC-FIELDS");
            if (_STATICFIELDS instanceof STATICFIELDS) {
                context.childAsURIs(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else if (_STATICFIELDS instanceof STATICFIELDS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "STATICFIELDS", ((Object) this._STATICFIELDS));
            }
            context.endNamespaceDecls();
            if (_STATICFIELDS instanceof STATICFIELDS) {
                context.childAsAttributes(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else if (_STATICFIELDS instanceof STATICFIELDS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "STATIC-FIELDS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "STATICFIELDS", ((Object) this._STATICFIELDS));
            }
            context.endAttributes();
            if (_STATICFIELDS instanceof STATICFIELDS) {
                context.childAsBody(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else if (_STATICFIELDS instanceof STATICFIELDS) {
                context.childAsBody(((JAXBObject) this._STATICFIELDS), "STATICFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "STATICFIELDS", ((Object) this._STATICFIELDS));
            }
            context.endElement();
        }
        // DYNAMIC-LENGTH-FIELDS is written seventh. Its reading path uses states 33, 34 and 35,
        // and states 73 to 75 handle an xsi:type attribute on the wrapper.
        if (this._DYNAMICLENGTHFIELDS!= null) {
            context.startElement("", "DYNAMIC-LENGTH-FIELDS");
            if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.childAsURIs(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICLENGTHFIELDS", ((Object) this._DYNAMICLENGTHFIELDS));
            }
            context.endNamespaceDecls();
            if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.childAsAttributes(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DYNAMIC-LENGTH-FIELDS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICLENGTHFIELDS", ((Object) this._DYNAMICLENGTHFIELDS));
            }
            context.endAttributes();
            if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.childAsBody(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else if (_DYNAMICLENGTHFIELDS instanceof DYNAMICLENGTHFIELDS) {
                context.childAsBody(((JAXBObject) this._DYNAMICLENGTHFIELDS), "DYNAMICLENGTHFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICLENGTHFIELDS", ((Object) this._DYNAMICLENGTHFIELDS));
            }
            context.endElement();
        }
        // DYNAMIC-ENDMARKER-FIELDS is written eighth, matching states 36 to 41 of the
        // Unmarshaller.
        if (this._DYNAMICENDMARKERFIELDS!= null) {
            context.startElement("", "DYNAMIC-ENDMARKER-FIELDS");
            if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.childAsURIs(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICENDMARKERFIELDS", ((Object) this._DYNAMICENDMARKERFIELDS));
            }
            context.endNamespaceDecls();
            if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.childAsAttributes(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DYNAMIC-ENDMARKER-FIELDS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICENDMARKERFIELDS", ((Object) this._DYNAMICENDMARKERFIELDS));
            }
            context.endAttributes();
            if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.childAsBody(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else if (_DYNAMICENDMARKERFIELDS instanceof DYNAMICENDMARKERFIELDS) {
                context.childAsBody(((JAXBObject) this._DYNAMICENDMARKERFIELDS), "DYNAMICENDMARKERFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "DYNAMICENDMARKERFIELDS", ((Object) this._DYNAMICENDMARKERFIELDS));
            }
            context.endElement();
        }
        // END-OF-PDU-FIELDS is written ninth. On input it uses states 42, 43 and 44, and states 70
        // to 72 handle the wrapper's xsi:type attribute.
        if (this._ENDOFPDUFIELDS!= null) {
            context.startElement("", "END-OF-PDU-FIELDS");
            if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.childAsURIs(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENDOFPDUFIELDS", ((Object) this._ENDOFPDUFIELDS));
            }
            context.endNamespaceDecls();
            if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.childAsAttributes(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "END-OF-PDU-FIELDS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENDOFPDUFIELDS", ((Object) this._ENDOFPDUFIELDS));
            }
            context.endAttributes();
            if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.childAsBody(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else if (_ENDOFPDUFIELDS instanceof ENDOFPDUFIELDS) {
                context.childAsBody(((JAXBObject) this._ENDOFPDUFIELDS), "ENDOFPDUFIELDS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENDOFPDUFIELDS", ((Object) this._ENDOFPDUFIELDS));
            }
            context.endElement();
        }
        // MUXS is written tenth, matching states 45 to 50 of the Unmarshaller.
        if (this._MUXS!= null) {
            context.startElement("", "MUXS");
            if (_MUXS instanceof MUXS) {
                context.childAsURIs(((JAXBObject) this._MUXS), "MUXS");
            }else if (_MUXS instanceof MUXS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._MUXS), "MUXS");
            }else {
                Util.handleTypeMismatchError(context, this, "MUXS", ((Object) this._MUXS));
            }
            context.endNamespaceDecls();
            if (_MUXS instanceof MUXS) {
                context.childAsAttributes(((JAXBObject) this._MUXS), "MUXS");
            }else if (_MUXS instanceof MUXS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "MUXS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._MUXS), "MUXS");
            }else {
                Util.handleTypeMismatchError(context, this, "MUXS", ((Object) this._MUXS));
            }
            context.endAttributes();
            if (_MUXS instanceof MUXS) {
                context.childAsBody(((JAXBObject) this._MUXS), "MUXS");
            }else if (_MUXS instanceof MUXS) {
                context.childAsBody(((JAXBObject) this._MUXS), "MUXS");
            }else {
                Util.handleTypeMismatchError(context, this, "MUXS", ((Object) this._MUXS));
            }
            context.endElement();
        }
        // ENV-DATAS is written eleventh. On input, either an ENV-DATA-REF or an ENV-DATA element
        // can start its ENVDATASImpl child, in state 52 or 55.
        if (this._ENVDATAS!= null) {
            context.startElement("", "ENV-DATAS");
            if (_ENVDATAS instanceof ENVDATAS) {
                context.childAsURIs(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else if (_ENVDATAS instanceof ENVDATAS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATAS", ((Object) this._ENVDATAS));
            }
            context.endNamespaceDecls();
            if (_ENVDATAS instanceof ENVDATAS) {
                context.childAsAttributes(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else if (_ENVDATAS instanceof ENVDATAS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ENV-DATAS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATAS", ((Object) this._ENVDATAS));
            }
            context.endAttributes();
            if (_ENVDATAS instanceof ENVDATAS) {
                context.childAsBody(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else if (_ENVDATAS instanceof ENVDATAS) {
                context.childAsBody(((JAXBObject) this._ENVDATAS), "ENVDATAS");
            }else {
                Util.handleTypeMismatchError(context, this, "ENVDATAS", ((Object) this._ENVDATAS));
            }
            context.endElement();
        }
        // UNIT-SPEC is written twelfth. Unlike the collection wrappers, its reading states 58 and
        // 61 start the UNITSPECImpl child on any element, attribute or text event other than the
        // wrapper's own xsi:type attribute.
        if (this._UNITSPEC!= null) {
            context.startElement("", "UNIT-SPEC");
            if (_UNITSPEC instanceof UNITSPEC) {
                context.childAsURIs(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else if (_UNITSPEC instanceof UNITSPEC) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else {
                Util.handleTypeMismatchError(context, this, "UNITSPEC", ((Object) this._UNITSPEC));
            }
            context.endNamespaceDecls();
            if (_UNITSPEC instanceof UNITSPEC) {
                context.childAsAttributes(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else if (_UNITSPEC instanceof UNITSPEC) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "UNIT-SPEC"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else {
                Util.handleTypeMismatchError(context, this, "UNITSPEC", ((Object) this._UNITSPEC));
            }
            context.endAttributes();
            if (_UNITSPEC instanceof UNITSPEC) {
                context.childAsBody(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else if (_UNITSPEC instanceof UNITSPEC) {
                context.childAsBody(((JAXBObject) this._UNITSPEC), "UNITSPEC");
            }else {
                Util.handleTypeMismatchError(context, this, "UNITSPEC", ((Object) this._UNITSPEC));
            }
            context.endElement();
        }
        // TABLES is written last. After its closing tag the Unmarshaller reaches state 69 and
        // passes later events back to the parent handler.
        if (this._TABLES!= null) {
            context.startElement("", "TABLES");
            if (_TABLES instanceof TABLES) {
                context.childAsURIs(((JAXBObject) this._TABLES), "TABLES");
            }else if (_TABLES instanceof TABLES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._TABLES), "TABLES");
            }else {
                Util.handleTypeMismatchError(context, this, "TABLES", ((Object) this._TABLES));
            }
            context.endNamespaceDecls();
            if (_TABLES instanceof TABLES) {
                context.childAsAttributes(((JAXBObject) this._TABLES), "TABLES");
            }else if (_TABLES instanceof TABLES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "TABLES"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._TABLES), "TABLES");
            }else {
                Util.handleTypeMismatchError(context, this, "TABLES", ((Object) this._TABLES));
            }
            context.endAttributes();
            if (_TABLES instanceof TABLES) {
                context.childAsBody(((JAXBObject) this._TABLES), "TABLES");
            }else if (_TABLES instanceof TABLES) {
                context.childAsBody(((JAXBObject) this._TABLES), "TABLES");
            }else {
                Util.handleTypeMismatchError(context, this, "TABLES", ((Object) this._TABLES));
            }
            context.endElement();
        }
    }

    /**
     * Empty because this element carries no attributes of its own. The children's attributes go
     * out inside serializeBody, on each child's start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason. Namespace declarations needed by the children are made for each
     * child in serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns DIAGDATADICTIONARYSPEC.class rather than this implementation class, the same value
     * that PRIMARY_INTERFACE_CLASS gives.
     */
    public Class getPrimaryInterface() {
        return (DIAGDATADICTIONARYSPEC.class);
    }

    /**
     * Deserializes the schema fragment into schemaFragment on first use. Every call then wraps
     * that one shared grammar in a newly created REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rebuilds the enclosing object from SAX-style callbacks. The int field state, inherited from
     * the handler base class, records progress. Wrapper states 0, 3, 9, 15, 21, 27, 33, 36, 42,
     * 45, 51, 57 and 63 wait for the next optional child in document order. The states that follow
     * each one sit inside that wrapper, and state 69 means the handler is done. All five event
     * methods switch on the same state, so changing one transition usually means repeating it in
     * the others.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The one-argument form leaves state at the value the superclass gives it. The switch
         * statements treat 0 as the point before ADMIN-DATA.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------------------------------------------");
        }

        /**
         * Runs the normal constructor first and then overwrites state, so parsing can begin
         * partway through the sequence. For example, startState 63 makes TABLES the only child
         * still accepted.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing DIAGDATADICTIONARYSPECImpl, the object whose fields this handler
         * fills.
         */
        public Object owner() {
            return (DIAGDATADICTIONARYSPECImpl.this);
        }

        /**
         * Handles a start tag. A wrapper state tests for its own element and otherwise steps to
         * the next wrapper with continue, so a missing optional child does not use up an event.
         * Inside a wrapper, a matching item element starts the child object. Example: a STRUCTURES
         * tag in state 0 walks 0 → 3 → 9 → 15 → 21, matches there, pushes its attributes and sets
         * state 22. A following STRUCTURE tag then creates STRUCTURESImpl, with 26 as the state to
         * resume in.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // Index of an xsi:type attribute on the current wrapper, or a negative value when
            // there is none, as the >= 0 tests below assume.
            int attIdx;
            // The loop repeats only on continue, which the skip transitions use to re-examine the
            // same event in the new state. Every other path either returns or breaks out to the
            // superclass call after the loop.
            do {
                switch (this.state) {
                    case  0:
                        // Names are compared with ==, so a match needs the very String instances
                        // of these literals. The context therefore has to supply interned names,
                        // and equal text held in another instance counts as no match.
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            // Saves the wrapper's attributes in the context so that the xsi:type
                            // lookups in the inner states can find them. The matching
                            // popAttributes runs when the wrapper's end tag arrives, which is
                            // state 2 for ADMIN-DATA.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // ADMIN-DATA is absent, so the same start tag is tried again in state 3 as
                        // a possible DTCDOPS start.
                        state = 3;
                        continue;
                    // Inside ADMIN-DATA, before its content. The three named elements start an
                    // ADMINDATAImpl child directly. For any other tag, xsi:type is checked first,
                    // and without it the child is started anyway and ADMINDATAImpl deals with the
                    // event.
                    case  1:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            // Creates the ADMINDATAImpl child, gives it this start tag and records
                            // 2 as the state to resume in when the child hands control back. The
                            // result is stored straight into _ADMINDATA.
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Looks for xsi:type among the attributes pushed at state 0 before falling
                        // back to the plain child.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // Once the attribute is consumed, the same start tag is sent again to
                            // whichever handler is current. The attribute's own events lead
                            // through states 76 and 77 to 78 (enterAttribute, handleText,
                            // leaveAttribute), and state 78 starts ADMINDATAImpl on whatever event
                            // comes next.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // With no named element and no xsi:type, ADMINDATAImpl still receives the
                        // tag, with the same resume state 2.
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    // DTCDOPS wrapper state. On any other start tag control moves on to
                    // ENV-DATA-DESCS at state 9, which makes DTCDOPS optional.
                    case  3:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        state = 9;
                        continue;
                    // From here to state 63, each wrapper state has the same two outcomes. Its own
                    // element pushes attributes and enters the wrapper's inner state, and anything
                    // else skips to the next wrapper. The skip chain 9 → 15 → 21 → 27 → 33 → 36 →
                    // 42 → 45 → 51 → 57 → 63 → 69 is repeated in the four other event methods and
                    // has to stay identical there.
                    case  9:
                        if (("ENV-DATA-DESCS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  15:
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue;
                    case  21:
                        if (("STRUCTURES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue;
                    case  27:
                        if (("STATIC-FIELDS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue;
                    case  33:
                        if (("DYNAMIC-LENGTH-FIELDS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        // The step from 33 goes straight to 36 because DYNAMIC-LENGTH-FIELDS uses
                        // only 34 and 35 in this range, with its xsi:type states at 73 to 75.
                        state = 36;
                        continue;
                    case  36:
                        if (("DYNAMIC-ENDMARKER-FIELDS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 42;
                        continue;
                    case  42:
                        if (("END-OF-PDU-FIELDS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 43;
                            return ;
                        }
                        // END-OF-PDU-FIELDS likewise uses only 43 and 44 here, with its xsi:type
                        // states at 70 to 72, so the next wrapper state is 45.
                        state = 45;
                        continue;
                    case  45:
                        if (("MUXS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 46;
                            return ;
                        }
                        state = 51;
                        continue;
                    case  51:
                        if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 52;
                            return ;
                        }
                        state = 57;
                        continue;
                    case  57:
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 58;
                            return ;
                        }
                        state = 63;
                        continue;
                    case  63:
                        if (("TABLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 64;
                            return ;
                        }
                        state = 69;
                        continue;
                    // All thirteen children have been read or skipped, so a further start tag
                    // belongs to the parent. revertToParentFromEnterElement hands control and the
                    // event back to it.
                    case  69:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Inside UNIT-SPEC. Four named elements start UNITSPECImpl with resume state
                    // 62. Otherwise xsi:type is checked, and if it is missing the child is started
                    // anyway, as for ADMIN-DATA at state 1.
                    case  58:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type attribute on UNIT-SPEC, through 58 → 59 → 60 → 61.
                    // No type check is made here, and every start tag goes to a new UNITSPECImpl.
                    case  61:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside DYNAMIC-ENDMARKER-FIELDS. Only a DYNAMIC-ENDMARKER-FIELD tag starts
                    // the child. If xsi:type is present the tag is sent again, and with neither
                    // the break leads to the superclass handler.
                    case  37:
                        if (("DYNAMIC-ENDMARKER-FIELD" == ___local)&&("" == ___uri)) {
                            _DYNAMICENDMARKERFIELDS = ((DYNAMICENDMARKERFIELDSImpl) spawnChildFromEnterElement((DYNAMICENDMARKERFIELDSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Unlike state 1, a collection wrapper does not start its child on an
                        // unexpected tag. The event leaves the loop and is passed to
                        // super.enterElement.
                        break;
                    // State after xsi:type for DYNAMIC-ENDMARKER-FIELDS, reached through 37 → 38 →
                    // 39 → 40. It applies the same element test without a second type check.
                    case  40:
                        if (("DYNAMIC-ENDMARKER-FIELD" == ___local)&&("" == ___uri)) {
                            _DYNAMICENDMARKERFIELDS = ((DYNAMICENDMARKERFIELDSImpl) spawnChildFromEnterElement((DYNAMICENDMARKERFIELDSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // TABLES content. A TABLE tag starts TABLESImpl, and the handler resumes at
                    // 68, where it waits for the TABLES end tag.
                    case  64:
                        if (("TABLE" == ___local)&&("" == ___uri)) {
                            _TABLES = ((TABLESImpl) spawnChildFromEnterElement((TABLESImpl.class), 68, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Counterpart of state 64 after xsi:type, reached through 65 and 66.
                    case  67:
                        if (("TABLE" == ___local)&&("" == ___uri)) {
                            _TABLES = ((TABLESImpl) spawnChildFromEnterElement((TABLESImpl.class), 68, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // DTCDOPS content. It follows the same pattern as the other collection
                    // wrappers and resumes at state 8 after the child.
                    case  4:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DTCDOPS = ((DTCDOPSImpl) spawnChildFromEnterElement((DTCDOPSImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Counterpart of state 4 after xsi:type, reached through 5 and 6.
                    case  7:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DTCDOPS = ((DTCDOPSImpl) spawnChildFromEnterElement((DTCDOPSImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // The order of the cases in the switch has no effect. State 13 is the
                    // after-xsi:type counterpart of state 10 for ENV-DATA-DESCS.
                    case  13:
                        if (("ENV-DATA-DESC" == ___local)&&("" == ___uri)) {
                            _ENVDATADESCS = ((ENVDATADESCSImpl) spawnChildFromEnterElement((ENVDATADESCSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  10:
                        if (("ENV-DATA-DESC" == ___local)&&("" == ___uri)) {
                            _ENVDATADESCS = ((ENVDATADESCSImpl) spawnChildFromEnterElement((ENVDATADESCSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State after xsi:type for DATA-OBJECT-PROPS, reached through 16 → 17 → 18 →
                    // 19.
                    case  19:
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((DATAOBJECTPROPSImpl) spawnChildFromEnterElement((DATAOBJECTPROPSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  16:
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((DATAOBJECTPROPSImpl) spawnChildFromEnterElement((DATAOBJECTPROPSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State after xsi:type for STRUCTURES, reached through 22 → 23 → 24 → 25.
                    case  25:
                        if (("STRUCTURE" == ___local)&&("" == ___uri)) {
                            _STRUCTURES = ((STRUCTURESImpl) spawnChildFromEnterElement((STRUCTURESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  22:
                        if (("STRUCTURE" == ___local)&&("" == ___uri)) {
                            _STRUCTURES = ((STRUCTURESImpl) spawnChildFromEnterElement((STRUCTURESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State after xsi:type for STATIC-FIELDS, reached through 28 → 29 → 30 → 31.
                    case  31:
                        if (("STATIC-FIELD" == ___local)&&("" == ___uri)) {
                            _STATICFIELDS = ((STATICFIELDSImpl) spawnChildFromEnterElement((STATICFIELDSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  28:
                        if (("STATIC-FIELD" == ___local)&&("" == ___uri)) {
                            _STATICFIELDS = ((STATICFIELDSImpl) spawnChildFromEnterElement((STATICFIELDSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State after xsi:type for DYNAMIC-LENGTH-FIELDS, reached through 34 → 73 → 74
                    // → 75. The child resumes at 35, as on the plain path.
                    case  75:
                        if (("DYNAMIC-LENGTH-FIELD" == ___local)&&("" == ___uri)) {
                            _DYNAMICLENGTHFIELDS = ((DYNAMICLENGTHFIELDSImpl) spawnChildFromEnterElement((DYNAMICLENGTHFIELDSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  34:
                        if (("DYNAMIC-LENGTH-FIELD" == ___local)&&("" == ___uri)) {
                            _DYNAMICLENGTHFIELDS = ((DYNAMICLENGTHFIELDSImpl) spawnChildFromEnterElement((DYNAMICLENGTHFIELDSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State after xsi:type for END-OF-PDU-FIELDS, reached through 43 → 70 → 71 →
                    // 72. It resumes at 44.
                    case  72:
                        if (("END-OF-PDU-FIELD" == ___local)&&("" == ___uri)) {
                            _ENDOFPDUFIELDS = ((ENDOFPDUFIELDSImpl) spawnChildFromEnterElement((ENDOFPDUFIELDSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  43:
                        if (("END-OF-PDU-FIELD" == ___local)&&("" == ___uri)) {
                            _ENDOFPDUFIELDS = ((ENDOFPDUFIELDSImpl) spawnChildFromEnterElement((ENDOFPDUFIELDSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // MUXS content, resuming at state 50 after the child. State 49 is its
                    // counterpart after xsi:type.
                    case  46:
                        if (("" == ___local)&&("" == ___uri)) {
                            _MUXS = ((MUXSImpl) spawnChildFromEnterElement((MUXSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  49:
                        if (("" == ___local)&&("" == ___uri)) {
                            _MUXS = ((MUXSImpl) spawnChildFromEnterElement((MUXSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // ENV-DATAS accepts two different start tags for its child, ENV-DATA-REF and
                    // ENV-DATA, and both resume at 56. This is the state after xsi:type; 52 is the
                    // plain one.
                    case  55:
                        if (("ENV-DATA-REF" == ___local)&&("" == ___uri)) {
                            _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                            _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  52:
                        if (("ENV-DATA-REF" == ___local)&&("" == ___uri)) {
                            _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                            _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Last xsi:type state for ADMIN-DATA. Every start tag, named or not, goes to a
                    // new ADMINDATAImpl that resumes at 2.
                    case  78:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // Reached when a case breaks instead of returning, and ends the loop.
                break;
            } while (true);
            // Start tags that no state accepted go to the superclass handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. Wrapper states skip forward just as in enterElement, so the parent's
         * own end tag walks 0 → 3 → … → 69 and is returned to the parent. Example: an element with
         * no children receives its end tag in state 0, steps through all thirteen wrapper states
         * and is reverted to the parent from state 69.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    // An end tag in state 0 is tried against the later wrappers, none of which
                    // accept end tags, until state 69 hands it to the parent.
                    case  0:
                        state = 3;
                        continue;
                    // An end tag right after the ADMIN-DATA start tag means the content is empty.
                    // Without xsi:type, the end tag itself is passed to a new ADMINDATAImpl, so an
                    // empty ADMIN-DATA still produces a child.
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // The child is created from the end tag with resume state 2, where the
                        // same ADMIN-DATA end tag is then expected.
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    // State 2 is where control returns after ADMINDATAImpl finishes. Only the
                    // ADMIN-DATA end tag is accepted here, and popping balances the push made at
                    // state 0 before the handler moves on to the DTCDOPS wrapper.
                    case  2:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        state = 9;
                        continue;
                    case  9:
                        state = 15;
                        continue;
                    case  15:
                        state = 21;
                        continue;
                    case  21:
                        state = 27;
                        continue;
                    case  27:
                        state = 33;
                        continue;
                    case  33:
                        state = 36;
                        continue;
                    case  36:
                        state = 42;
                        continue;
                    case  42:
                        state = 45;
                        continue;
                    case  45:
                        state = 51;
                        continue;
                    case  51:
                        state = 57;
                        continue;
                    case  57:
                        state = 63;
                        continue;
                    case  63:
                        state = 69;
                        continue;
                    // After the last wrapper, the end tag belongs to the parent and is handed back
                    // with control.
                    case  69:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // In collection wrappers, an end tag directly after the start tag is accepted
                    // only when an xsi:type is still waiting to be consumed. Otherwise the break
                    // sends it to the superclass, so an empty DTCDOPS wrapper does not become an
                    // empty child.
                    case  4:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Resume state after DTCDOPSImpl. The wrapper's end tag pops the attributes
                    // pushed at state 3 and moves on to state 9.
                    case  8:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // Resume states 14, 20, 26, 32, 35, 41, 44, 50, 56, 62 and 68 all follow this
                    // pattern. They accept only the wrapper's own end tag, pop attributes and
                    // enter the next wrapper state.
                    case  14:
                        if (("ENV-DATA-DESCS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // As in state 4, an end tag right after ENV-DATA-DESCS opens is accepted only
                    // through the pending xsi:type path.
                    case  10:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  20:
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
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
                    case  26:
                        if (("STRUCTURES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  32:
                        if (("STATIC-FIELDS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  28:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  35:
                        if (("DYNAMIC-LENGTH-FIELDS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  34:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  41:
                        if (("DYNAMIC-ENDMARKER-FIELDS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    case  37:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  44:
                        if (("END-OF-PDU-FIELDS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  43:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  50:
                        if (("MUXS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 51;
                            return ;
                        }
                        break;
                    case  46:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  56:
                        if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 57;
                            return ;
                        }
                        break;
                    case  52:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The UNIT-SPEC end tag balances the push made at state 57, and the handler
                    // moves on to the TABLES wrapper at 63.
                    case  62:
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 63;
                            return ;
                        }
                        break;
                    // Empty UNIT-SPEC content is handled like empty ADMIN-DATA. Without xsi:type,
                    // the end tag itself starts a UNITSPECImpl that resumes at 62.
                    case  58:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    // After xsi:type on UNIT-SPEC, the end tag goes to the child with no further
                    // checks.
                    case  61:
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveElement((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    // Closing TABLES leads to state 69, after which the next event of any kind is
                    // returned to the parent.
                    case  68:
                        if (("TABLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 69;
                            return ;
                        }
                        break;
                    case  64:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Last xsi:type state of ADMIN-DATA. The end tag is given to a new
                    // ADMINDATAImpl.
                    case  78:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                }
                break;
            } while (true);
            // End tags that no state accepted go to the superclass handler.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute. Wrapper states skip forward as in the other methods.
         * Inside a wrapper only xsi:type is recognized, and it moves to the first of three states
         * that follow that attribute's start, text and end. Example for STRUCTURES: 22 → 23 here,
         * 23 → 24 in handleText, and 24 → 25 in leaveAttribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (this.state) {
                    case  0:
                        state = 3;
                        continue;
                    // On ADMIN-DATA, xsi:type moves to state 76. Any other attribute starts
                    // ADMINDATAImpl with this attribute event.
                    case  1:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 76;
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3:
                        state = 9;
                        continue;
                    case  9:
                        state = 15;
                        continue;
                    case  15:
                        state = 21;
                        continue;
                    case  21:
                        state = 27;
                        continue;
                    case  27:
                        state = 33;
                        continue;
                    case  33:
                        state = 36;
                        continue;
                    case  36:
                        state = 42;
                        continue;
                    case  42:
                        state = 45;
                        continue;
                    case  45:
                        state = 51;
                        continue;
                    case  51:
                        state = 57;
                        continue;
                    case  57:
                        state = 63;
                        continue;
                    case  63:
                        state = 69;
                        continue;
                    // An attribute event after all the children belongs to the parent, so control
                    // returns to it.
                    case  69:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // UNIT-SPEC counterpart of state 1. xsi:type leads to 59, and other attributes
                    // start UNITSPECImpl.
                    case  58:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 59;
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterAttribute((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    // In state 61, attribute events also go straight to the child.
                    case  61:
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterAttribute((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    // Collection wrappers accept only xsi:type here. Any other attribute name
                    // breaks out to the superclass handler.
                    case  37:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 38;
                            return ;
                        }
                        break;
                    case  64:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 65;
                            return ;
                        }
                        break;
                    case  4:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        break;
                    case  10:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  16:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        break;
                    case  22:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  28:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    // DYNAMIC-LENGTH-FIELDS and END-OF-PDU-FIELDS jump out of sequence, to 73 and
                    // 70, rather than to the next number.
                    case  34:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 73;
                            return ;
                        }
                        break;
                    case  43:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 70;
                            return ;
                        }
                        break;
                    case  46:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 47;
                            return ;
                        }
                        break;
                    case  52:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 53;
                            return ;
                        }
                        break;
                    // In the last ADMIN-DATA type state, an attribute event also starts the child.
                    case  78:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                }
                break;
            } while (true);
            // Attribute starts that no state accepted go to the superclass handler.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute. Inside a wrapper, an xsi:type still held by the context
         * is consumed and the event is sent again to the current handler. In states 6, 12, 18, 24,
         * 30, 39, 48, 54, 60, 66, 71, 74 and 77, the end of the xsi:type attribute completes its
         * three-step track. Each lands in the after-xsi:type state, where the child can start.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  0:
                        state = 3;
                        continue;
                    // The same three-way choice as enterElement state 1, applied to an attribute
                    // end: resend on xsi:type, otherwise start ADMINDATAImpl.
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3:
                        state = 9;
                        continue;
                    case  9:
                        state = 15;
                        continue;
                    case  15:
                        state = 21;
                        continue;
                    case  21:
                        state = 27;
                        continue;
                    case  27:
                        state = 33;
                        continue;
                    case  33:
                        state = 36;
                        continue;
                    case  36:
                        state = 42;
                        continue;
                    case  42:
                        state = 45;
                        continue;
                    case  45:
                        state = 51;
                        continue;
                    case  51:
                        state = 57;
                        continue;
                    case  57:
                        state = 63;
                        continue;
                    case  63:
                        state = 69;
                        continue;
                    case  69:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  58:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveAttribute((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    case  61:
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveAttribute((UNITSPECImpl.class), 62, ___uri, ___local, ___qname));
                        return ;
                    case  4:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  10:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  28:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  34:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  37:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  43:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  46:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  52:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  64:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Last step of the UNIT-SPEC xsi:type track. State 61 then starts the child on
                    // whatever comes next.
                    case  60:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 61;
                            return ;
                        }
                        break;
                    case  6:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  12:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  18:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  24:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  30:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  39:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 40;
                            return ;
                        }
                        break;
                    case  48:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 49;
                            return ;
                        }
                        break;
                    case  54:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 55;
                            return ;
                        }
                        break;
                    case  66:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 67;
                            return ;
                        }
                        break;
                    case  71:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 72;
                            return ;
                        }
                        break;
                    case  74:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 75;
                            return ;
                        }
                        break;
                    // Last step of the ADMIN-DATA xsi:type track, leading to 78.
                    case  77:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 78;
                            return ;
                        }
                        break;
                    case  78:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                }
                break;
            } while (true);
            // Attribute ends that no state accepted go to the superclass handler.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. In the xsi:type track states (5, 11, 17, 23, 29, 38, 47, 53, 59,
         * 65, 70, 73 and 76), the text is the attribute's value. It only advances the state and is
         * not stored in this class. When no case accepts the text, the loop ends and the method
         * returns without calling the superclass, unlike the other four event methods.
         */
        public void handleText(String value)
            throws SAXException
        {
            // The try block covers the whole switch, including text passed on to a spawned child
            // or to the parent.
            try {
                int attIdx;
                do {
                    switch (this.state) {
                        // Text in a wrapper state walks the same skip chain. If no wrapper takes
                        // it, it reaches state 69 and is returned to the parent, and state stays
                        // 69 afterwards.
                        case  0:
                            state = 3;
                            continue;
                        // Text directly inside ADMIN-DATA is passed to a new ADMINDATAImpl unless
                        // an xsi:type is still waiting to be consumed.
                        case  1:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 2, value));
                            return ;
                        case  3:
                            state = 9;
                            continue;
                        case  9:
                            state = 15;
                            continue;
                        case  15:
                            state = 21;
                            continue;
                        case  21:
                            state = 27;
                            continue;
                        case  27:
                            state = 33;
                            continue;
                        case  33:
                            state = 36;
                            continue;
                        case  36:
                            state = 42;
                            continue;
                        case  42:
                            state = 45;
                            continue;
                        case  45:
                            state = 51;
                            continue;
                        case  51:
                            state = 57;
                            continue;
                        case  57:
                            state = 63;
                            continue;
                        case  63:
                            state = 69;
                            continue;
                        case  69:
                            revertToParentFromText(value);
                            return ;
                        case  58:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromText((UNITSPECImpl.class), 62, value));
                            return ;
                        case  61:
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromText((UNITSPECImpl.class), 62, value));
                            return ;
                        case  37:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        // The xsi:type value of DYNAMIC-ENDMARKER-FIELDS is read past. State moves
                        // to 39, where leaveAttribute expects the attribute's end.
                        case  38:
                            state = 39;
                            return ;
                        case  64:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  65:
                            state = 66;
                            return ;
                        case  4:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  5:
                            state = 6;
                            return ;
                        case  10:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  11:
                            state = 12;
                            return ;
                        case  16:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  17:
                            state = 18;
                            return ;
                        case  22:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  23:
                            state = 24;
                            return ;
                        case  28:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  29:
                            state = 30;
                            return ;
                        case  34:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  73:
                            state = 74;
                            return ;
                        case  43:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  70:
                            state = 71;
                            return ;
                        case  46:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  47:
                            state = 48;
                            return ;
                        case  52:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  53:
                            state = 54;
                            return ;
                        case  59:
                            state = 60;
                            return ;
                        case  76:
                            state = 77;
                            return ;
                        // In the last ADMIN-DATA type state, text also starts the child, with
                        // resume state 2.
                        case  78:
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 2, value));
                            return ;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                // Any RuntimeException raised in the switch, including one from a spawned child or
                // the parent, is passed to handleUnexpectedTextException together with the text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
