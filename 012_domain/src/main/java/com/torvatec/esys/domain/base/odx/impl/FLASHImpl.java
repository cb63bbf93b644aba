/*
 * Maps a FLASH category between Java objects and XML. It adds two optional children to what
 * ODXCATEGORYImpl carries: a memories object and a connectors object. serializeBody writes the
 * superclass content first, then the memories child, then the connectors child inside an
 * ECU-MEM-CONNECTORS wrapper, each only when its field is non-null. Unmarshaller, an inner state
 * machine, consumes element, attribute and text callbacks, spawns child handlers that assign the
 * two fields directly, and returns control to the parent handler from state 10. createRawValidator
 * builds a grammar once per class and wraps it for each validation request.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ECUMEMCONNECTORS;
import com.torvatec.esys.domain.base.odx.ECUMEMS;
import com.torvatec.esys.domain.base.odx.FLASH;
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
 * Implementation of <CODE>FLASH</CODE>.
 */
public class FLASHImpl extends ODXCATEGORYImpl implements FLASH, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the connectors read from or written inside the ECU-MEM-CONNECTORS element; when null,
     * serializeBody writes no wrapper at all.
     */
    protected ECUMEMCONNECTORS _ECUMEMCONNECTORS;
    /**
     * Assigned by the unmarshaller from a spawned ECUMEMSImpl child; when null, serializeBody
     * writes nothing for the memories part.
     */
    protected ECUMEMS _ECUMEMS;
    public static final Class version = JAXBVersion.class;
    /**
     * Static, so one grammar serves every instance; it stays null until the first
     * createRawValidator call.
     */
    private static Grammar schemaFragment;

    /**
     * Yields the same class object as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() { return FLASH.class; }

    @Override
	public ECUMEMCONNECTORS getECUMEMCONNECTORS() {
        return _ECUMEMCONNECTORS;
    }

    @Override
	public void setECUMEMCONNECTORS(ECUMEMCONNECTORS value) {
        _ECUMEMCONNECTORS = value;
    }

    @Override
    public ECUMEMS getECUMEMS() {
        return _ECUMEMS;
    }

    @Override
	public void setECUMEMS(ECUMEMS value) {
        _ECUMEMS = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so every child it spawns is stored
     * in this object's fields rather than in a new FLASHImpl.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FLASHImpl.Unmarshaller(context);
    }

    @Override
    public void serializeBody( XMLSerializer context )
        throws SAXException {
        // Superclass content goes first, so inherited children always precede the memories and
        // connectors parts in the output.
        super.serializeBody(context);
        // Each child element is written in three passes that must stay in this order: childAsURIs
        // before endNamespaceDecls, childAsAttributes before endAttributes, then childAsBody
        // before endElement.
        if(_ECUMEMS != null) {
            context.startElement("", "");
            if( _ECUMEMS instanceof ECUMEMS ) {
                context.childAsURIs( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else if( _ECUMEMS instanceof ECUMEMS ) { 
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else {
                // A value that is not an ECUMEMS is reported through Util.handleTypeMismatchError
                // rather than cast; the same check is repeated before each of the three passes.
                Util.handleTypeMismatchError(context, this,"ECUMEMS",_ECUMEMS);
            }
            context.endNamespaceDecls();
            if( _ECUMEMS instanceof ECUMEMS ) {
                context.childAsAttributes( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else if( _ECUMEMS instanceof ECUMEMS ) { 
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("","" ),context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else {
                Util.handleTypeMismatchError(context, this,"ECUMEMS",_ECUMEMS);
            }
            context.endAttributes();
            if( _ECUMEMS instanceof ECUMEMS ) {
                // Body pass; the child writes its own content here, after all attributes of the
                // enclosing element are closed.
                context.childAsBody( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else if( _ECUMEMS instanceof ECUMEMS ) { 
                context.childAsBody( ((JAXBObject)_ECUMEMS), "ECUMEMS");
            } else {
                Util.handleTypeMismatchError(context, this,"ECUMEMS",_ECUMEMS);
            }
            context.endElement();
        }
        // Written after the memories part, so when both fields are set the connectors always come
        // second.
        if(_ECUMEMCONNECTORS != null) {
            // Only the wrapper element is opened here; the child handles the inner
            // ECU-MEM-CONNECTOR entries in its own three passes.
            context.startElement("", "ECU-MEM-CONNECTORS");
            if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) {
                context.childAsURIs( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) { 
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else {
                Util.handleTypeMismatchError(context, this,"ECUMEMCONNECTORS",_ECUMEMCONNECTORS);
            }
            // Closing the namespace phase here means the child cannot declare namespaces after
            // this point.
            context.endNamespaceDecls();
            if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) {
                context.childAsAttributes( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) { 
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("","ECU-MEM-CONNECTORS" ),context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else {
                Util.handleTypeMismatchError(context, this,"ECUMEMCONNECTORS",_ECUMEMCONNECTORS);
            }
            context.endAttributes();
            if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) {
                context.childAsBody( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else if( _ECUMEMCONNECTORS instanceof ECUMEMCONNECTORS ) { 
                context.childAsBody( ((JAXBObject)_ECUMEMCONNECTORS), "ECUMEMCONNECTORS");
            } else {
                Util.handleTypeMismatchError(context, this,"ECUMEMCONNECTORS",_ECUMEMCONNECTORS);
            }
            // Closes the ECU-MEM-CONNECTORS wrapper opened above.
            context.endElement();
        }
    }

    /**
     * FLASH itself contributes no attributes, so only the superclass's attributes are written.
     */
    @Override
    public void serializeAttributes( XMLSerializer context )
        throws SAXException {
        super.serializeAttributes(context);
    }

    /**
     * No namespace declarations of its own; only the superclass's are written.
     */
    @Override
    public void serializeURIs( XMLSerializer context )
        throws SAXException {
        super.serializeURIs(context);
    }

    @Override
    public Class getPrimaryInterface() {
        return FLASH.class;
    }

    /**
     * The grammar is deserialized only while the static field is null. After that, every call
     * wraps the same cached grammar in a new REDocumentDeclaration, so each caller gets its own
     * declaration over the shared grammar.
     */
    @Override
	public DocumentDeclaration createRawValidator() {
		if( schemaFragment == null) {
			schemaFragment = SchemaDeserializer.deserialize(
				"" );
		}
		return new REDocumentDeclaration(schemaFragment);
	}

	/**
	 * State machine that builds a FLASH object from SAX events.
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		/**
		 * Passes a fixed string to the base handler together with the context it will read
		 * attributes from.
		 */
		public Unmarshaller(UnmarshallingContext context) {
            super(context,"--------------");
        }

        /**
         * Runs this(context) first so the base setup is done before state is overwritten with
         * startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing FLASHImpl, the object whose fields these states assign.
         */
        @Override
        public Object owner() {
            return FLASHImpl.this;
        }

        /**
         * Names are compared with ==, so the context must deliver interned strings. A case that
         * sets state and continues replays the same event in the new state. A case that returns
         * has consumed it. Anything that breaks out goes to super.enterElement.
         */
        @Override
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
		        throws SAXException {
		    while (true) {
		        switch (state) {
		            case 0:
		                {
		                    // If the looked-up attribute is still pending, consume it and replay
		                    // the start tag to whichever handler is now current.
		                    int attIdx = context.getAttribute("", "");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
		                        return ;
		                    }
		                    break;
		                }
		            case 1:
		                // The memories wrapper is optional: on a match its attributes are pushed
		                // and state 2 awaits the content; on any other element state jumps to 7
		                // and the same element is retried there.
		                if ("" == ___local && "" == ___uri) {
		                    context.pushAttributes(__atts, false);
		                    state = 2;
		                    return ;
		                }
		                state = 7;
		                continue;
		            case 2:
		                {
		                    if ("" == ___local && "" == ___uri) {
		                        // Spawns the memories child, passing 6; leaveElement in state 6
		                        // pops the attributes pushed when state 2 was entered.
		                        FLASHImpl.this._ECUMEMS = (ECUMEMSImpl) spawnChildFromEnterElement(ECUMEMSImpl.class, 6, ___uri, ___local, ___qname, __atts);
		                        return ;
		                    }
		                    // A pending xsi:type attribute is consumed and the start tag replayed,
		                    // so the type attribute is seen before the child is spawned.
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
		                        return ;
		                    }
		                    break;
		                }
		            // Reached after an xsi:type attribute was read in state 2, through the path
		            // enterAttribute 2→3, handleText 3→4 and leaveAttribute 4→5.
		            case 5:
		                if ("" == ___local && "" == ___uri) {
		                    FLASHImpl.this._ECUMEMS = (ECUMEMSImpl) spawnChildFromEnterElement(ECUMEMSImpl.class, 6, ___uri, ___local, ___qname, __atts);
		                    return ;
		                }
		                break;
		            case 7:
		                // Example: from state 7, an ECU-MEM-CONNECTORS start tag pushes attributes
		                // and moves to 8. ECU-MEM-CONNECTOR then spawns the child with 9. In state
		                // 9 the closing ECU-MEM-CONNECTORS tag pops the attributes and moves to
		                // 10.
		                if ("ECU-MEM-CONNECTORS" == ___local && "" == ___uri) {
		                    context.pushAttributes(__atts, false);
		                    state = 8;
		                    return ;
		                }
		                // Connectors are optional too; without the wrapper, parsing moves straight
		                // to the exit state.
		                state = 10;
		                continue;
		            case 8:
		                {
		                    if ("ECU-MEM-CONNECTOR" == ___local && "" == ___uri) {
		                        // The child is spawned on the first inner ECU-MEM-CONNECTOR
		                        // element, not on the wrapper, so the connectors handler starts at
		                        // its first entry.
		                        FLASHImpl.this._ECUMEMCONNECTORS = (ECUMEMCONNECTORSImpl) spawnChildFromEnterElement(ECUMEMCONNECTORSImpl.class, 9, ___uri, ___local, ___qname, __atts);
		                        return ;
		                    }
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
		                        return ;
		                    }
		                    break;
		                }
		            case 10:
		                // State 10 is the exit: the event is handed back to the parent handler,
		                // which processes it in its own state.
		                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
		                return ;
		            // Reached after xsi:type on the connectors wrapper, through the path
		            // 8→11→12→13.
		            case 13:
		                if ("ECU-MEM-CONNECTOR" == ___local && "" == ___uri) {
		                    FLASHImpl.this._ECUMEMCONNECTORS = (ECUMEMCONNECTORSImpl) spawnChildFromEnterElement(ECUMEMCONNECTORSImpl.class, 9, ___uri, ___local, ___qname, __atts);
		                    return ;
		                }
		                break;
		            default:
		                break;
		        }
		        super.enterElement(___uri, ___local, ___qname, __atts);
		        return ;
		    }
		}

        @Override
		public void leaveElement(String ___uri, String ___local, String ___qname)
		        throws SAXException {
		    // Mirrors enterElement. States 1 and 7 skip their optional part when an end tag
		    // arrives where a start tag could have been.
		    while (true) {
		        switch (state) {
		            case 0:
		                {
		                    int attIdx = context.getAttribute("", "");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 1:
		                state = 7;
		                continue;
		            case 2:
		                {
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 6:
		                // Pops the attributes pushed on entering state 2, so each push in
		                // enterElement has exactly one matching pop.
		                if ("" == ___local && "" == ___uri) {
		                    context.popAttributes();
		                    state = 7;
		                    return ;
		                }
		                break;
		            case 7:
		                state = 10;
		                continue;
		            case 8:
		                {
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 9:
		                // Pops the attributes pushed when the connectors wrapper started, then
		                // moves to the exit state.
		                if ("ECU-MEM-CONNECTORS" == ___local && "" == ___uri) {
		                    context.popAttributes();
		                    state = 10;
		                    return ;
		                }
		                break;
		            case 10:
		                // An end tag in state 10 belongs to the parent, so it is handed back
		                // there.
		                revertToParentFromLeaveElement(___uri, ___local, ___qname);
		                return ;
		            default:
		                break;
		        }
		        super.leaveElement(___uri, ___local, ___qname);
		        return ;
		    }
		}

        @Override
		public void enterAttribute(String ___uri, String ___local, String ___qname)
		        throws SAXException {
		    // Only xsi:type attributes are accepted in states 2 and 8; they move to 3 and 11,
		    // where handleText expects the attribute value.
		    while (true) {
		        switch (state) {
		            case 0:
		                if ("" == ___local && "" == ___uri) {
		                    // Handles the attribute by spawning a second Unmarshaller of this
		                    // class on the same context and passing 1.
		                    spawnHandlerFromEnterAttribute((FLASHImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
		                    return ;
		                }
		                break;
		            case 1:
		                state = 7;
		                continue;
		            case 2:
		                if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
		                    state = 3;
		                    return ;
		                }
		                break;
		            case 7:
		                state = 10;
		                continue;
		            case 8:
		                if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
		                    state = 11;
		                    return ;
		                }
		                break;
		            case 10:
		                // An attribute arriving after both optional parts is handed back to the
		                // parent.
		                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
		                return ;
		            default:
		                break;
		        }
		        super.enterAttribute(___uri, ___local, ___qname);
		        return ;
		    }
		}

        @Override
		public void leaveAttribute(String ___uri, String ___local, String ___qname)
		        throws SAXException {
		    // Closes the xsi:type attributes opened in enterAttribute: 4→5 for memories and 12→13
		    // for connectors, where enterElement then spawns the matching child.
		    while (true) {
		        switch (state) {
		            case 0:
		                {
		                    int attIdx = context.getAttribute("", "");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 1:
		                state = 7;
		                continue;
		            case 2:
		                {
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 4:
		                if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
		                    state = 5;
		                    return ;
		                }
		                break;
		            case 7:
		                state = 10;
		                continue;
		            case 8:
		                {
		                    // As in the other callbacks, a pending xsi:type attribute is consumed
		                    // and the event replayed to the current handler.
		                    int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                    if (attIdx >= 0) {
		                        context.consumeAttribute(attIdx);
		                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
		                        return ;
		                    }
		                    break;
		                }
		            case 10:
		                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
		                return ;
		            case 12:
		                if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
		                    state = 13;
		                    return ;
		                }
		                break;
		            default:
		                break;
		        }
		        super.leaveAttribute(___uri, ___local, ___qname);
		        return ;
		    }
		}

        @Override
		public void handleText(String value)
		        throws SAXException {
		    // Any RuntimeException raised while text is dispatched is passed to
		    // handleUnexpectedTextException instead of escaping to the caller.
		    try {
		        while (true) {
		            switch (state) {
		                case 0:
		                    {
		                        int attIdx = context.getAttribute("", "");
		                        if (attIdx >= 0) {
		                            context.consumeAttribute(attIdx);
		                            context.getCurrentHandler().text(value);
		                            return ;
		                        }
		                        // When nothing is pending, the text is dropped; unlike the other
		                        // callbacks, no case here falls back to the superclass.
		                        return ;
		                    }
		                case 1:
		                    state = 7;
		                    continue;
		                case 2:
		                    {
		                        int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                        if (attIdx >= 0) {
		                            context.consumeAttribute(attIdx);
		                            context.getCurrentHandler().text(value);
		                            return ;
		                        }
		                        return ;
		                    }
		                // The xsi:type value is accepted without being stored; only the state
		                // advances, to 4, ready for leaveAttribute.
		                case 3:
		                    state = 4;
		                    return ;
		                case 7:
		                    state = 10;
		                    continue;
		                case 8:
		                    {
		                        int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
		                        if (attIdx >= 0) {
		                            context.consumeAttribute(attIdx);
		                            context.getCurrentHandler().text(value);
		                            return ;
		                        }
		                        return ;
		                    }
		                case 10:
		                    // Text after both optional parts belongs to the parent handler.
		                    revertToParentFromText(value);
		                    return ;
		                // Same as state 3, for the connectors wrapper's xsi:type value: 11 moves
		                // to 12.
		                case 11:
		                    state = 12;
		                    return ;
		                default:
		                    // Text in any state not listed, including those waiting on a spawned
		                    // child, is discarded without error.
		                    return ;
		            }
		        }
		    } catch (RuntimeException e) {
		        handleUnexpectedTextException(value, e);
		        return ;
		    }
		}

	}
}
