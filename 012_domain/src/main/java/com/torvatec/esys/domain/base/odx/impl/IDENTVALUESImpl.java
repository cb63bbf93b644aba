/*
 * Maps a sequence of IDENT-VALUE elements to and from XML through the binding runtime. The items
 * live in one lazily created list, which getIDENTVALUE hands out directly and which both the
 * serializer and the unmarshaller work on. Serialization writes one IDENT-VALUE wrapper per item
 * and lets each item supply its own namespace declarations, attributes and body, in that order.
 * Unmarshalling runs as a state machine in the inner Unmarshaller. It opens each IDENT-VALUE
 * element and waits for a TYPE attribute, which starts an IDENTVALUEImpl child handler whose
 * object joins the list; it then closes the element and either repeats or hands control back to
 * the parent handler.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.IDENTVALUE;
import com.torvatec.esys.domain.base.odx.IDENTVALUES;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
Dynamic implementation of data-representing interface com.torvatec.esys.domain.base.odx.IDENTVALUES.
**/
public class IDENTVALUESImpl implements IDENTVALUES, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    /**
     * Backing list of items. It stays null until first read or until the first item is
     * unmarshalled, and the serialize methods treat null as an empty list.
     */
    protected ListImpl _IDENTVALUE;
    public final static Class version = JAXBVersion.class;


    private static final Class PRIMARY_INTERFACE_CLASS() {return IDENTVALUES.class;}


    
	// Impl/delegate accessor methods.


    protected ListImpl _getIDENTVALUE() {
        // Creating the list on first access lets getIDENTVALUE and the unmarshaller share one
        // instance without allocating a list for objects that never get items.
        if( _IDENTVALUE == null) {
            _IDENTVALUE = new ListImpl(new ArrayList());
        }
        return _IDENTVALUE;
    }

	// Data accessor and mutator methods.
    

//@return List of com.torvatec.esys.domain.base.odx.IDENTVALUE objects (JAXBObjects)
//@see com.torvatec.esys.domain.base.odx.IDENTVALUES#getIDENTVALUE()

    public List getIDENTVALUE() {
        // Returns the same list object the serializer reads, so callers change the content in
        // place; an added object that is not an IDENTVALUE is reported as a type mismatch when
        // serialized.
        return _getIDENTVALUE();
    }







	// Default behavior.
    
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
    	// Each call builds a new handler bound to this instance, so items it parses are added to
    	// this object's list.
    	return new Unmarshaller(context);
    }
    
    public void serializeBody(XMLSerializer context) throws SAXException {
    	// idx moves forward only when an item's body is written, so the loop emits one element per
    	// item; idx2 and idx3 are copies that let the namespace and attribute passes look at the
    	// same item without moving the loop.
    	int idx = 0;
        int len;
        // A null list gives len 0, so nothing at all is written, not even an empty wrapper.
        len = ((_IDENTVALUE == null)?0:_IDENTVALUE.size());
        while( idx!=len ) {
            // Each item gets its own IDENT-VALUE wrapper with no namespace, matching the name the
            // unmarshaller expects in states 0 and 3.
            context.startElement("","IDENT-VALUE");
            int idx2 = idx;
            if ((_IDENTVALUE.get(idx2) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                context.childAsURIs(((JAXBObject) _IDENTVALUE.get(idx2++)), "IDENTVALUE");
            else
                if ((_IDENTVALUE.get(idx2) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                    {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _IDENTVALUE.get(idx2++)), "IDENTVALUE");
                    }
                else
                    Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE.get(idx2));
            // Namespace declarations must be closed before attributes start, and attributes before
            // the body; with two items this yields two complete IDENT-VALUE elements, each
            // carrying its own child's attributes and content.
            context.endNamespaceDecls();
            int idx3 = idx;
            if ((_IDENTVALUE.get(idx3) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                context.childAsAttributes(((JAXBObject) _IDENTVALUE.get(idx3++)), "IDENTVALUE");
            else
                if ((_IDENTVALUE.get(idx3) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                    {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "IDENT-VALUE"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _IDENTVALUE.get(idx3++)), "IDENTVALUE");
                    }
                else
                    Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE.get(idx3));
            // Closes the attribute phase so that the child body written next becomes element
            // content.
            context.endAttributes();
            // This is the pass that advances idx, after the URI and attribute passes have used
            // their copies for the same position.
            if ((_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                context.childAsBody(((JAXBObject) _IDENTVALUE.get(idx++)), "IDENTVALUE");
            else
                if ((_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE))
                    context.childAsBody(((JAXBObject) _IDENTVALUE.get(idx++)), "IDENTVALUE");
                else
                    Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE.get(idx));
            // Closes the wrapper for the current item before the loop checks idx against len
            // again.
            context.endElement();
        }
    }
    
    /**
     * Items sit inside their own wrapper elements, so this object adds no attributes to its
     * enclosing element; the loop only walks the list and reports entries that are not IDENTVALUE.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
    	int idx = 0;
        int len;
        len = ((_IDENTVALUE == null)?0:_IDENTVALUE.size());
        while( idx!=len ) {
            if( !(_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE) ) {
                if( !(_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE) ) {
                    Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE.get(idx));
                } else {
                    idx += 1;
                }
            } else {
                idx += 1;
            }
        }
    }
    
    /**
     * Like serializeAttributes, this declares no namespaces of its own and only checks the type of
     * each list entry.
     */
    public void serializeURIs(XMLSerializer context) throws SAXException {
    	int idx = 0;
        int len;
        len = ((_IDENTVALUE == null)?0:_IDENTVALUE.size());
        while( idx!=len ) {
            if( !(_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE) ) {
                if( !(_IDENTVALUE.get(idx) instanceof com.torvatec.esys.domain.base.odx.IDENTVALUE) ) {
                    Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE.get(idx));
                } else {
                    idx += 1;
                }
            } else {
                idx += 1;
            }
        }
    }
    /**
     * Grammar shared by all instances; it is built on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;

    public Class getPrimaryInterface() {
    	return IDENTVALUES.class;
    }
    
    /**
     * Each call returns a new declaration object, but all of them are built over the one cached
     * static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if( schemaFragment == null ) {
            schemaFragment = SchemaDeserializer.deserialize(
                "" );
        }
        return new REDocumentDeclaration(schemaFragment);
    }
    
    /**
     * States: 0 waits for an opening IDENT-VALUE; 1 is inside it with attributes pushed; 4 and 5
     * cover reading an xsi:type attribute, whose text is skipped; 6 follows xsi:type and accepts
     * only TYPE; 2 waits for the closing tag once the child is done; 3 sits between items.
     * Example: an IDENT-VALUE with a TYPE attribute goes 0 to 1, the child is spawned, its close
     * goes 2 to 3, and a following IDENT-VALUE returns to 1.
     */
    public class Unmarshaller
    extends AbstractUnmarshallingEventHandlerImpl
    {
    
    	public Unmarshaller(UnmarshallingContext context) {
    		super(context, "-------");
    	}
    	
    	/**
    	 * Lets a handler begin in any state; the state is set after the plain constructor runs, so
    	 * it overrides whatever that constructor leaves.
    	 */
    	protected Unmarshaller(UnmarshallingContext context, int startState) {
        	this(context);
        	this .state = startState;
        }
    
    	public Object owner() {
    		// Gives the runtime the enclosing object being filled, not the handler.
    		return IDENTVALUESImpl.this;
    	}
    
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
        	throws SAXException
        {
            int attIdx;
            while (true) {
                switch (this.state) {
                    case  1 : 
                        // A pending TYPE attribute is consumed first, and the event is replayed on
                        // whatever handler is current, so the attribute events reach
                        // enterAttribute and spawn the child before this element event is handled.
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Checked after TYPE, so xsi:type takes this path only when no TYPE
                        // attribute is still pending.
                        attIdx = (this).context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            ((this).context).consumeAttribute(attIdx);
                            (((this).context).getCurrentHandler()).enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    case  0 : 
                        // The == tests compare references, so they match only when the runtime
                        // passes the same String instances as these literals, such as interned
                        // names.
                        if (("IDENT-VALUE" == ___local)&&("" == ___uri)) {
                            (this).context.pushAttributes(__atts, true);
                            this .state = 1;
                            return ;
                        }
                        break ;
                    // After an item, another IDENT-VALUE starts the next item; any other element
                    // ends this list, and the event is handed to the parent handler to process.
                    case  3 : 
                        if (("IDENT-VALUE" == ___local)&&("" == ___uri)) {
                            (this).context.pushAttributes(__atts, true);
                            this .state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement((___uri), (___local), (___qname), (__atts));
                        return ;
                    case  6 : 
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                }
                break ;
            }
            // Events that no state accepts go to the superclass handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
    
        public void leaveElement(String ___uri, String ___local, String ___qname)
        	throws SAXException
        {
            int attIdx;
            while (true) {
                switch (this.state) {
                    case  1 : 
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = (this).context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            ((this).context).consumeAttribute(attIdx);
                            (((this).context).getCurrentHandler()).leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  2 : 
                        // Popping here balances the pushAttributes done when the element opened,
                        // keeping the context's attribute stack aligned with the element nesting.
                        if (("IDENT-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            this .state = 3;
                            return ;
                        }
                        break ;
                    case  3 : 
                        revertToParentFromLeaveElement((___uri), (___local), (___qname));
                        return ;
                    case  6 : 
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                }
                break ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }
    
        public void enterAttribute(String ___uri, String ___local, String ___qname)
        	throws SAXException
        {
            while (true) {
                switch (this.state) {
                    case  1 : 
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            // The new IDENTVALUEImpl is added to the list as soon as it is
                            // spawned; the 2 passed along matches state 2, the one that accepts
                            // the closing IDENT-VALUE tag.
                            _getIDENTVALUE().add(((com.torvatec.esys.domain.base.odx.impl.IDENTVALUEImpl) spawnChildFromEnterAttribute((IDENTVALUEImpl.class), 2, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // Entering xsi:type moves to state 4, where the next text event is
                            // absorbed.
                            this .state = 4;
                            return ;
                        }
                        break ;
                    case  3 : 
                        revertToParentFromEnterAttribute((___uri), (___local), (___qname));
                        return ;
                    case  6 : 
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            _getIDENTVALUE().add(((com.torvatec.esys.domain.base.odx.impl.IDENTVALUEImpl) spawnChildFromEnterAttribute((IDENTVALUEImpl.class), 2, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break ;
                }
                break ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }
    
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
        	throws SAXException
        {
            int attIdx;
            while (true) {
                switch (this.state) {
                    case  5 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // Leaving xsi:type moves to state 6, where only a TYPE attribute can
                            // still start the child.
                            this .state = 6;
                            return ;
                        }
                        break ;
                    case  1 : 
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = (this).context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            ((this).context).consumeAttribute(attIdx);
                            (((this).context).getCurrentHandler()).leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  3 : 
                        revertToParentFromLeaveAttribute((___uri), (___local), (___qname));
                        return ;
                    case  6 : 
                        attIdx = (this).context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                }
                break ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }
    
        public void handleText(String value)
        	throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (this.state) {
                        case  4 : 
                            // The xsi:type value is dropped rather than stored; only the move to
                            // state 5 is recorded.
                            this .state = 5;
                            return ;
                        case  1 : 
                            attIdx = (this).context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                (this).context.consumeAttribute(attIdx);
                                (this).context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = (this).context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                ((this).context).consumeAttribute(attIdx);
                                (((this).context).getCurrentHandler()).text(value);
                                return ;
                            }
                            break ;
                        case  3 : 
                            revertToParentFromText((value));
                            return ;
                        case  6 : 
                            attIdx = (this).context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break ;
                    }
                    break ;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions raised while handling text, for example from a child handler
                // the text was replayed to, go to handleUnexpectedTextException together with the
                // text.
                handleUnexpectedTextException(value, e);
            }
        }
    
    }

}
