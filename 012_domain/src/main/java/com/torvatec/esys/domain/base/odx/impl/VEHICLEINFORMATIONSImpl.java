/*
 * Holds an ordered, lazily created list of VEHICLE-INFORMATION entries and converts it to and from
 * XML. Writing runs through serializeBody, which emits one VEHICLE-INFORMATION element per list
 * entry and lets each entry write its namespaces, then its attributes, then its content. Reading
 * runs through the inner Unmarshaller, a state machine fed by element, attribute and text events.
 * It opens a VEHICLE-INFORMATION element and hands its content to a spawned VEHICLEINFORMATIONImpl
 * that is appended to the list. It repeats this for each further sibling and returns control to
 * the parent handler on any other event. The getter, the writer and the reader all share the one
 * list field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.VEHICLEINFORMATION;
import com.torvatec.esys.domain.base.odx.VEHICLEINFORMATIONS;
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
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>VEHICLE-INFORMATIONS</code> that knows how to unmarshal itself.
 */
public class VEHICLEINFORMATIONSImpl implements VEHICLEINFORMATIONS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
    /**
     * Backing list for the VEHICLE-INFORMATION entries, in document order. It stays null until
     * first accessed, so the serializers treat null as an empty list.
     */
    protected ListImpl _VEHICLEINFORMATION;
    
	/**
     *version info of the jaxb implementation that was used to generate source code for jaxb binding. 
     */
	public static final Class version = JAXBVersion.class;
    
	private final static Class PRIMARY_INTERFACE_CLASS() { return VEHICLEINFORMATIONS.class; }
    
	/**
	 * Creates the list on first use, so callers and the unmarshaller can add to it without a null
	 * check. Later calls return the same instance, so changes made through it are seen by the
	 * serializers.
	 */
	protected ListImpl  _getVEHICLEINFORMATION() { 
		if(_VEHICLEINFORMATION == null) {
			_VEHICLEINFORMATION = new ListImpl(new ArrayList());
		}
		return _VEHICLEINFORMATION;
	}
    
	/**
	 * Returns the live backing list, not a copy: adding or removing through it changes what
	 * serializeBody will write.
	 */
	public List getVEHICLEINFORMATION() {
	    return _getVEHICLEINFORMATION();
	}

	/**
	 * Each call builds a new handler bound to this instance, so parsed entries are appended to
	 * this object's list.
	 */
	public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller( context );
    }

    /**
     * Writes one VEHICLE-INFORMATION element per list entry. For a list of two entries, the loop
     * runs twice and produces two sibling elements. An empty or null list writes nothing.
     */
    public void serializeBody( XMLSerializer context ) throws SAXException {
    	int idx0 = 0;
    	// The size is read once, before the loop, so entries added to the list during
    	// serialization are not written.
    	int len0 = ((_VEHICLEINFORMATION == null)?0:_VEHICLEINFORMATION.size());
    	// the index advances when the child body is written
    	for(; idx0 != len0; ) {
    		// The element name is written here by this parent; the entry itself supplies only what
    		// goes inside the element.
    		context.startElement("", "VEHICLE-INFORMATION");
    		// A local copy of the index is used so that this namespace pass reads the current
    		// entry without moving idx0 on. The attribute and body passes that follow must see the
    		// same entry.
    		int idx_1 = idx0;
			if (_VEHICLEINFORMATION.get(idx_1) instanceof VEHICLEINFORMATION) {
			    context.childAsURIs(((JAXBObject)_VEHICLEINFORMATION.get(idx_1++)), "VEHICLEINFORMATION");
			} else {
			    if (_VEHICLEINFORMATION.get(idx_1) instanceof VEHICLEINFORMATION) {
			        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
			        context.childAsURIs(((JAXBObject)_VEHICLEINFORMATION.get(idx_1++)), "VEHICLEINFORMATION");
			    } else {
			        Util.handleTypeMismatchError(context, this, "VEHICLEINFORMATION",_VEHICLEINFORMATION.get(idx_1));
			    }
			}
			
			// The namespace declarations must be closed before any attribute is written, so this
			// call sits between the URI pass and the attribute pass.
			context.endNamespaceDecls();
			// This is another local copy of the index for the same reason: only the body pass
			// below may advance the shared loop index.
			int idx_2 = idx0;
			if (_VEHICLEINFORMATION.get(idx_2) instanceof VEHICLEINFORMATION) {
			    context.childAsAttributes(((JAXBObject)_VEHICLEINFORMATION.get(idx_2++)), "VEHICLEINFORMATION");
			} else {
			    if (_VEHICLEINFORMATION.get(idx_2) instanceof VEHICLEINFORMATION) {
			        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
			        context.text(DatatypeConverter.printQName(new QName("", "VEHICLE-INFORMATION"), context.getNamespaceContext()), null);
			        context.endAttribute();
			        context.childAsAttributes(((JAXBObject)_VEHICLEINFORMATION.get(idx_2++)), "VEHICLEINFORMATION");
			    } else {
			        Util.handleTypeMismatchError(context, this, "VEHICLEINFORMATION",_VEHICLEINFORMATION.get(idx_2));
			    }
			}
			
			// The attributes are closed before the child's content is written, as the serializer
			// expects the start tag to be complete first.
			context.endAttributes();
			// Only this step increments idx0, so each entry is written exactly once across its
			// three passes.
			if(_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			  context.childAsBody(((JAXBObject)_VEHICLEINFORMATION.get(idx0++)),"VEHICLEINFORMATION");
			} else if (_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			  context.childAsBody(((JAXBObject)_VEHICLEINFORMATION.get(idx0++)),"VEHICLEINFORMATION");
			}  else {
			  com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VEHICLEINFORMATION", _VEHICLEINFORMATION.get(idx0));	
			} 
			
			// This closes the VEHICLE-INFORMATION element opened at the top of this iteration.
			context.endElement();
    	}
    }

    /**
     * Walks the list and writes nothing, as this element has no attributes of its own. Each
     * entry's attributes are written inside its own element by serializeBody.
     */
    public void serializeAttributes( XMLSerializer context ) throws SAXException {
    	int idx0 = 0;
    	int len0 = ((_VEHICLEINFORMATION == null)?0:_VEHICLEINFORMATION.size());
    	for(; idx0 != len0; ) {	
    		if(_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			   idx0++;
			} else if (_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			   idx0++;
			}  else {
			  Util.handleTypeMismatchError(context, this, "VEHICLEINFORMATION", _VEHICLEINFORMATION.get(idx0));	
			} 		
    	}
    }

    /**
     * Walks the list without declaring anything at this level. Namespaces for each entry are
     * declared within its own element in serializeBody.
     */
    public void serializeURIs( XMLSerializer context ) throws SAXException {
    	int idx0 = 0;
    	int len0 = ((_VEHICLEINFORMATION == null)?0:_VEHICLEINFORMATION.size());
    	for(; idx0 != len0; ) {	
    		if(_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			   idx0++;
			} else if (_VEHICLEINFORMATION.get(idx0) instanceof VEHICLEINFORMATION) {
			   idx0++;
			}  else {
			  Util.handleTypeMismatchError(context, this, "VEHICLEINFORMATION", _VEHICLEINFORMATION.get(idx0));	
			} 		
    	}
    }

    public Class getPrimaryInterface() {
        return VEHICLEINFORMATIONS.class;
    }

    /**
     * The grammar is deserialized only on the first call and then cached in the static field. A
     * new document declaration wrapping it is returned on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if( schemaFragment == null )    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
            "" );
        return new  com.sun.msv.verifier.regexp.REDocumentDeclaration( schemaFragment );
    }

    /**
     * This field is static, so every instance shares the one grammar once it has been built.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * States used: 0 is the start. 1 means a VEHICLE-INFORMATION start tag has been seen. 2 and 3
     * mean inside an xsi:type attribute. 4 means after that attribute. 5 means the child has
     * finished. 6 means an element has closed and either a sibling or a return to the parent may
     * follow.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller( UnmarshallingContext context ) {
            super(context,"-------");
        }

        /**
         * Lets a caller begin in a state other than 0, for example when resuming partway through
         * this element's content.
         */
        protected Unmarshaller( UnmarshallingContext context, int startState ) {
            this(context);
            state = startState;
        }

        /**
         * Reports the enclosing instance as the object under construction, the one whose list
         * receives the parsed entries.
         */
        public Object owner() { return VEHICLEINFORMATIONSImpl.this; }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
Loop:
            switch(state) {
            // After an element has closed, a further VEHICLE-INFORMATION starts the next entry.
            // Any other element ends this handler's run and is passed back to the parent.
            case 6:
                if( ("VEHICLE-INFORMATION" == ___local)&&("" == ___uri) ) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                revertToParentFromEnterElement(___uri,___local,___qname,__atts);
                return;
            // Only a VEHICLE-INFORMATION element with no namespace is accepted first. Anything
            // else falls through to the base class handler.
            case 0:
                if( ("VEHICLE-INFORMATION" == ___local)&&("" == ___uri) ) {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                break;
            case 4:
                // If the pushed attributes hold one matching the empty name, it is consumed and
                // the event is re-sent to the handler now current.
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
                    return;
                }
                // SHORT-NAME begins the entry's content, so a VEHICLEINFORMATIONImpl is spawned to
                // parse it and appended to the list. State 5 is where this handler resumes once
                // the child hands control back.
                if( ("SHORT-NAME" == ___local)&&("" == ___uri) ) {
                    _getVEHICLEINFORMATION().add(((VEHICLEINFORMATIONImpl) spawnChildFromEnterElement((VEHICLEINFORMATIONImpl.class),5,___uri,___local,___qname,__atts)));
                    return;
                }
                break;
            // State 1 allows the same moves as state 4, and also checks for an xsi:type attribute
            // that has not yet been consumed.
            case 1:
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
                    return;
                }
                if( ("SHORT-NAME" == ___local)&&("" == ___uri) ) {
                    _getVEHICLEINFORMATION().add(((VEHICLEINFORMATIONImpl) spawnChildFromEnterElement((VEHICLEINFORMATIONImpl.class),5,___uri,___local,___qname,__atts)));
                    return;
                }
                // A pending xsi:type attribute is consumed first, and then the same element event
                // is replayed against the handler now current.
                if( ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
                    return;
                }
                break;
            }
            // Events that no case handles are passed to the base class.
            super.enterElement(___uri,___local,___qname,__atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
Loop:
            switch(state) {
            case 6:
                revertToParentFromLeaveElement(___uri,___local,___qname);
                return;
            // Once the child has returned, only the closing VEHICLE-INFORMATION tag is valid. It
            // pops the attributes pushed at the matching start tag.
            case 5:
                if( ("VEHICLE-INFORMATION" == ___local)&&("" == ___uri) ) {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;
            case 4:
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri,___local,___qname);
                    return;
                }
                break;
            case 1:
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri,___local,___qname);
                    return;
                }
                if( ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri,___local,___qname);
                    return;
                }
                break;
            }
            super.leaveElement(___uri,___local,___qname);
        }

        /**
         * Attribute events drive the xsi:type path from state 1 through 2 and 3 to 4. An attribute
         * with an empty name instead spawns a child entry, just as SHORT-NAME does.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
Loop:
            switch(state) {
            case 6:
                revertToParentFromEnterAttribute(___uri,___local,___qname);
                return;
            case 4:
                if( ("" == ___local)&&("" == ___uri) ) {
                    _getVEHICLEINFORMATION().add(((VEHICLEINFORMATIONImpl) spawnChildFromEnterAttribute((VEHICLEINFORMATIONImpl.class),5,___uri,___local,___qname)));
                    return;
                }
                break;
            case 1:
                if( ("" == ___local)&&("" == ___uri) ) {
                    _getVEHICLEINFORMATION().add(((VEHICLEINFORMATIONImpl) spawnChildFromEnterAttribute((VEHICLEINFORMATIONImpl.class),5,___uri,___local,___qname)));
                    return;
                }
                // Entering xsi:type moves to state 2, where its single text value is expected
                // next.
                if( ("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri) ) {
                    state = 2;
                    return;
                }
                break;
            }
            super.enterAttribute(___uri,___local,___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
Loop:
            switch(state) {
            case 6:
                revertToParentFromLeaveAttribute(___uri,___local,___qname);
                return;
            case 4:
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
                    return;
                }
                break;
            // Leaving the xsi:type attribute moves to state 4, where element content may follow
            // but another xsi:type may not.
            case 3:
                if( ("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri) ) {
                    state = 4;
                    return;
                }
                break;
            case 1:
                if( ((attIdx = context.getAttribute("", ""))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
                    return;
                }
                if( ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>=0)) {
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri,___local,___qname);
        }

        /**
         * Text events are routed in the same way as elements. In state 2 the text is the xsi:type
         * value, which only advances the state and is not stored.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
Loop:
                switch(state) {
                // Text after a closed element belongs to the parent, so control is handed back
                // before the parent processes it.
                case 6:
                    revertToParentFromText(value);
                    return;
                case 4:
                    if( ((attIdx = context.getAttribute("", ""))>=0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        return;
                    }
                    break;
                // The xsi:type value is skipped. Only the move to state 3 records that it has been
                // read.
                case 2:
                    state = 3;
                    return;
                case 1:
                    if( ((attIdx = context.getAttribute("", ""))>=0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        return;
                    }
                    if( ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>=0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        return;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Runtime failures raised while handling text are passed on with the offending
                // value, not thrown straight to the caller.
                handleUnexpectedTextException(value, e);
            }
        }


    }

}
