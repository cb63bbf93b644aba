/*
 * Holds one SD element's two optional attribute strings and its text value, and converts it to and
 * from XML through the runtime's serializer and unmarshalling context. serializeAttributes and
 * serializeBody write the fields out, while the inner Unmarshaller, made per parse by
 * createUnmarshaller, is a state machine that fills the same fields as SAX events arrive. Both
 * directions share the three fields and the same order: _SI first, then _TI, then _Value.
 * createRawValidator supplies a validator built from a schema grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SD;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SDImpl implements SD,JAXBObject,UnmarshallableObject,XMLSerializable,ValidatableObject
{
    
    public static final Class version = JAXBVersion.class;
    
    /**
     * _TI and _SI hold the two optional attribute values and stay null when the attribute is
     * absent; the Unmarshaller assigns _SI before _TI.
     */
    protected String _TI;
    protected String _SI;
    /**
     * Holds the element's text content, written as the element body by serializeBody and filled by
     * the Unmarshaller only after both attributes are handled.
     */
    protected String _Value;
    
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SD.class;
    }
    
    // Get accessor for the property TI.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public String getTI() {
        return _TI;
    }
    
    // Set accessor for the property TI.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public void setTI( String value ) {
        _TI = value;
    }
    
    // Get accessor for the property SI.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public String getSI() {
        return _SI;
    }
    
    // Set accessor for the property SI.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public void setSI( String value ) {
        _SI = value;
    }
    
    // Get accessor for the property Value defined by this class.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public String getValue() {
        return _Value;
    }
    
    // Set accessor for the property Value defined by this class.
    // Provided for the interface
    // com.torvatec.esys.domain.base.odx.SD
    public void setValue( String value ) {
        _Value = value;
    }
    
    /**
     * Each call returns a fresh handler bound to this instance, so the values it parses land in
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller( context );
    }
    
    public void serializeBody( XMLSerializer context )
    throws SAXException {
        
        try {
            // A conversion failure is not thrown from here; Util.handlePrintConversionException
            // receives this object, the error and the serializer.
            context.text( _Value, "Value" );
        } catch( Exception e ) {
            Util.handlePrintConversionException( this, e, context );
        }
        
    }
    
    public void serializeAttributes( XMLSerializer context )
    throws SAXException {
        
        // An attribute is written only when its field is non-null, _SI before _TI, the same order
        // the Unmarshaller reads them in; each value is bracketed by startAttribute and
        // endAttribute.
        if(_SI != null) {
            context.startAttribute( "", "" );
            try {
                context.text( _SI, "" );
            } catch( Exception e ) {
                Util.handlePrintConversionException( this, e, context );
            }
            context.endAttribute();
        }
        
        if(_TI != null) {
            context.startAttribute( "", "" );
            try {
                context.text( _TI, "" );
            } catch( Exception e ) {
                Util.handlePrintConversionException( this, e, context );
            }
            context.endAttribute();
        }
        
    }
    
    public void serializeURIs( XMLSerializer context )
    throws SAXException {
        // class does not introduce new URIs aside from the ones declared on the top-level element.
        
    }
    
    public Class getPrimaryInterface() {
        return SD.class;
    }
    
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only and kept in the static field, so
        // later calls on any instance reuse it.
        if(schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
            ""
            );
        }
        // A new declaration object wraps the shared grammar on every call.
        return new REDocumentDeclaration(schemaFragment);
    }
    private static Grammar schemaFragment;
    
    /**
     * State machine over states 0 to 7: state 0 handles _SI, state 3 handles _TI, state 6 expects
     * the text for _Value, and state 7 means the element is done. States 1 and 4 wait for an
     * attribute's text, and states 2 and 5 wait for that attribute's end.
     */
    public class Unmarshaller
    extends AbstractUnmarshallingEventHandlerImpl
    {
        
        public Unmarshaller( UnmarshallingContext context ) {
            super(context,"--------");
        }
        
        /**
         * Lets a caller resume at a given state instead of the one set by the base constructor.
         */
        protected Unmarshaller( UnmarshallingContext context, int startState ) {
            this(context);
            state = startState;
        }
        
        /**
         * The enclosing SDImpl, whose fields the eatText methods write.
         */
        public Object owner() {
            return SDImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
        throws SAXException {
            String $value;
            
            // The loop repeats until a case returns: states 0 and 3 take any pending attribute out
            // of the context and continue, so a nested start tag is judged only after both
            // optional attributes are consumed.
            for( ;; ) {
                switch( state ) {
                    case 0 :
                        {
                            int attIdx = context.getAttribute("", "");
                            // A negative index means the attribute is absent; both branches still
                            // move to state 3, which is what makes the attribute optional.
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText1( $value);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case 3 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText2( $value);
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        }
                    // State 7 means the text has been read, so the event belongs to the parent
                    // handler and control is handed back to it.
                    case 7 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // States 1, 2, 4, 5 and 6 have no case here and go to the base handler.
                    default :
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
            }
        }
        
        /**
         * Stores the first attribute's value in _SI; any exception goes to
         * handleParseConversionException instead of propagating.
         */
        private void eatText1( String value )
        throws SAXException {
            try {
                SDImpl.this._SI = (String)value;
            } catch( Exception e ) {
                handleParseConversionException(e);
            }
            
        }
        
        /**
         * Stores the second attribute's value in _TI, with the same exception routing as eatText1.
         */
        private void eatText2( String value )
        throws SAXException {
            try {
                SDImpl.this._TI = (String)value;
            } catch( Exception e ) {
                handleParseConversionException(e);
            }
            
        }
        
        public void leaveElement(String ___uri, String ___local, String ___qname)
        throws SAXException {
            String $value;
            
            // Same draining of pending attributes as enterElement; for example, an empty element
            // with no attributes runs 0 to 3 to 6, and since state 6 has no case here the end tag
            // falls to the base handler.
            for( ;; ) {
                switch( state ) {
                    case 0 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText1( $value);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case 3 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText2( $value);
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        }
                    case 7 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default :
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                }
            }
        }
        
        public void enterAttribute(String ___uri, String ___local, String ___qname)
        throws SAXException {
            
            for( ;; ) {
                switch( state ) {
                    case 0 :
                        // An attribute event with the expected names moves 0 to 1, where
                        // handleText will take its value; any other name skips to state 3 and is
                        // tried again there.
                        if( ( "" == ___local )&&( "" == ___uri ) ) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case 3 :
                        // Likewise 3 moves to 4 for the second attribute, or skips to 6 if the
                        // names differ.
                        if( ( "" == ___local )&&( "" == ___uri ) ) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case 7 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }
        
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
        throws SAXException {
            String $value;
            
            for( ;; ) {
                switch( state ) {
                    // Closing the first attribute moves 2 to 3; an unexpected name breaks out of
                    // the switch to the base handler below.
                    case 2 :
                        if( ( "" == ___local )&&( "" == ___uri ) ) {
                            state = 3;
                            return;
                        }
                        break;
                    case 0 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText1( $value);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case 5 :
                        // Closing the second attribute moves 5 to 6, so the next text event
                        // becomes the element's value.
                        if( ( "" == ___local )&&( "" == ___uri ) ) {
                            state = 6;
                            return;
                        }
                        break;
                    case 3 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if( attIdx>=0 ) {
                                $value = (String) context.eatAttribute(attIdx);
                                eatText2( $value);
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        }
                    case 7 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                // Reached by a break from states 2 or 5 and by any state with no case, such as 1,
                // 4 or 6.
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }
        
        public void handleText(String value)
        throws SAXException {
            try {
                String $value;
                
                // Example: handleText("abc") in state 0 with both attributes pending sets _SI and
                // moves to 3, sets _TI and moves to 6, then stores "abc" in _Value and moves to 7.
                for( ;; ) {
                    switch( state ) {
                        case 0 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if( attIdx>=0 ) {
                                    $value = (String) context.eatAttribute(attIdx);
                                    eatText1( $value);
                                    state = 3;
                                    continue;
                                } else {
                                    state = 3;
                                    continue;
                                }
                            }
                        case 3 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if( attIdx>=0 ) {
                                    $value = (String) context.eatAttribute(attIdx);
                                    eatText2( $value);
                                    state = 6;
                                    continue;
                                } else {
                                    state = 6;
                                    continue;
                                }
                            }
                        // State 1 follows enterAttribute for the first attribute, so this text is
                        // that attribute's value.
                        case 1 :
                            eatText1(value);
                            state = 2;
                            return;
                        case 7 :
                            revertToParentFromText(value);
                            return;
                        // State 4 is the second attribute's counterpart of state 1.
                        case 4 :
                            eatText2(value);
                            state = 5;
                            return;
                        // Only this case writes _Value; after it, state 7 hands every further
                        // event to the parent.
                        case 6 :
                            eatText3(value);
                            state = 7;
                            return;
                        // Text in states 2 and 5 is ignored without error.
                        default :
                            return;
                    }
                } // end of for( ;; )
            } catch( java.lang.RuntimeException e ) {
                // A RuntimeException from any step is reported together with the text that caused
                // it.
                handleUnexpectedTextException(value,e);
            }
        }
        
        /**
         * Stores the element text in _Value, routing any exception to
         * handleParseConversionException.
         */
        private void eatText3( String value )
        throws SAXException {
            try {
                SDImpl.this._Value = (String)value;
            } catch( Exception e ) {
                handleParseConversionException(e);
            }
            
        }
        
    } // end of class Unmarshaller
    
}
