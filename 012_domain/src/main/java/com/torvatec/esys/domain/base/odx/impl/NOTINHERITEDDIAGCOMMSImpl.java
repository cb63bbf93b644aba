/*
 * Keeps a list of NOTINHERITEDDIAGCOMM children and converts it to and from XML using the JAXB 1
 * runtime classes. When writing, it emits one NOT-INHERITED-DIAG-COMM wrapper element for each
 * list entry of that type, and hands the entry's URIs, attributes and body to the child in that
 * order. When reading, the inner Unmarshaller receives events from an UnmarshallingContext,
 * creates a NOTINHERITEDDIAGCOMMImpl for each DIAG-COMM-SNREF element, and appends it to the same
 * list field. Validation wraps a grammar held in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.NOTINHERITEDDIAGCOMM;
import com.torvatec.esys.domain.base.odx.NOTINHERITEDDIAGCOMMS;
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

public class NOTINHERITEDDIAGCOMMSImpl implements NOTINHERITEDDIAGCOMMS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until the first call to _getNOTINHERITEDDIAGCOMM; each serialize method treats
     * null as an empty list.
     */
    protected ListImpl _NOTINHERITEDDIAGCOMM;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Filled on the first call to createRawValidator and then reused by every instance.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return NOTINHERITEDDIAGCOMMS.class;
    }

    /**
     * Creates the list on first use, so callers and the unmarshaller always get a non-null list
     * and every later call returns the same object.
     */
    protected ListImpl _getNOTINHERITEDDIAGCOMM() {
        if (_NOTINHERITEDDIAGCOMM == null) {
            _NOTINHERITEDDIAGCOMM = new ListImpl(new ArrayList());
        }
        return _NOTINHERITEDDIAGCOMM;
    }

    /**
     * Returns the stored list itself, so entries added or removed through it are exactly what
     * serializeBody later writes.
     */
    public List getNOTINHERITEDDIAGCOMM() {
        return this._getNOTINHERITEDDIAGCOMM();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new NOTINHERITEDDIAGCOMMSImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // A null or empty list gives len 0, so the loop is skipped and no wrapper element is
        // written.
        int len = ((this._NOTINHERITEDDIAGCOMM == null)? 0 : this._NOTINHERITEDDIAGCOMM.size());
        while (idx!= len) {
            	context.startElement("", "NOT-INHERITED-DIAG-COMM");
            	// The URI pass works on a copy of idx so that it reads the current entry without
            	// moving the shared position; only the body pass advances idx.
            	int idx_2 = idx;
            	if ((this._NOTINHERITEDDIAGCOMM.get(idx_2) instanceof NOTINHERITEDDIAGCOMM)) {
            	    // Lets the child declare its namespace URIs while the wrapper's start tag is
            	    // still open.
            	    context.childAsURIs(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx_2 ++)))), "NOTINHERITEDDIAGCOMM");
            	} else {
            	    if ((this._NOTINHERITEDDIAGCOMM.get(idx_2) instanceof NOTINHERITEDDIAGCOMM)) {
            	        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
            	        context.childAsURIs(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx_2 ++)))), "NOTINHERITEDDIAGCOMM");
            	    } else {
            	        // Reports an entry that is not a NOTINHERITEDDIAGCOMM through the
            	        // runtime's error handling instead of casting it.
            	        Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMM", this._NOTINHERITEDDIAGCOMM.get(idx_2));
            	    }
            	}
            	// Namespace declarations must be closed before attributes are written, and
            	// attributes before body content, so these three passes cannot be reordered.
            	context.endNamespaceDecls();
            	int idx_3 = idx;
            	if ((this._NOTINHERITEDDIAGCOMM.get(idx_3) instanceof NOTINHERITEDDIAGCOMM)) {
            	    context.childAsAttributes(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx_3 ++)))), "NOTINHERITEDDIAGCOMM");
            	} else {
            	    if ((this._NOTINHERITEDDIAGCOMM.get(idx_3) instanceof NOTINHERITEDDIAGCOMM)) {
            	        // Writes an xsi:type attribute naming the NOT-INHERITED-DIAG-COMM type
            	        // ahead of the child's own attributes.
            	        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            	        context.text(DatatypeConverter.printQName(new QName("", "NOT-INHERITED-DIAG-COMM"), context.getNamespaceContext()), null);
            	        context.endAttribute();
            	        context.childAsAttributes(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx_3 ++)))), "NOTINHERITEDDIAGCOMM");
            	    } else {
            	        Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMM", this._NOTINHERITEDDIAGCOMM.get(idx_3));
            	    }
            	}
            	// Closes the attribute section so the child's body can follow inside the same
            	// wrapper.
            	context.endAttributes();
            	if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	    // The post-increment here is the only step that moves the loop on, e.g. with
            	    // two entries idx goes 0 to 1 to 2 and the loop stops at len 2.
            	    context.childAsBody(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx ++)))), "NOTINHERITEDDIAGCOMM");
            	} else {
            	    if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	        context.childAsBody(((JAXBObject)(this._NOTINHERITEDDIAGCOMM.get((idx ++)))), "NOTINHERITEDDIAGCOMM");
            	    } else {
            	        Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMM", this._NOTINHERITEDDIAGCOMM.get(idx));
            	    }
            	}
            	context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Writes no attributes, because each entry's attributes go inside its own wrapper element;
        // it only walks the list and checks the type of each entry.
        int idx = 0;
        int len = ((this._NOTINHERITEDDIAGCOMM == null)? 0 : this._NOTINHERITEDDIAGCOMM.size());
        while (idx!= len) {
            	if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	    idx += 1;
            	} else {
            	    if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	        idx += 1;
            	    } else {
            	        Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMM", this._NOTINHERITEDDIAGCOMM.get(idx));
            	    }
            	}
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // Like serializeAttributes, this only checks entry types, because child URIs are declared
        // inside each wrapper by serializeBody.
        int idx = 0;
        int len = ((this._NOTINHERITEDDIAGCOMM == null)? 0 : this._NOTINHERITEDDIAGCOMM.size());
        while (idx!= len) {
            	if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	    idx += 1;
            	} else {
            	    if ((this._NOTINHERITEDDIAGCOMM.get(idx) instanceof NOTINHERITEDDIAGCOMM)) {
            	        idx += 1;
            	    } else {
            	        Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMM", this._NOTINHERITEDDIAGCOMM.get(idx));
            	    }
            	}
        }
    }

    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.NOTINHERITEDDIAGCOMMS.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The schema fragment is deserialized lazily and shared by all instances
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        // A new declaration object is built on each call, while the grammar under it is shared.
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that rebuilds the list from SAX events
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the base constructor is kept exactly as given.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler be created that starts at a given state instead of the default one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the runtime which object this handler is filling, which is the enclosing instance
         * and not the handler.
         */
        public Object owner() {
            return NOTINHERITEDDIAGCOMMSImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Names are compared by reference, so this depends on the context supplying
                    // interned strings for local names and URIs.
                    if (("NOT-INHERITED-DIAG-COMM" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                        // The child handler takes over the DIAG-COMM-SNREF subtree, and this
                        // handler continues in state 5, where the closing NOT-INHERITED-DIAG-COMM
                        // is expected; the child it builds is added to the list.
                        _getNOTINHERITEDDIAGCOMM().add(((NOTINHERITEDDIAGCOMMImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // If an xsi:type attribute is still pending on the wrapper, it is consumed and
                    // the same event is sent again to whichever handler is now current.
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  4 :
                    // State 4 is reached after an xsi:type attribute has been read (states 2 and
                    // 3), and it handles the child element the same way state 1 does.
                    if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                        _getNOTINHERITEDDIAGCOMM().add(((NOTINHERITEDDIAGCOMMImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    break;
                case  6 :
                    // Another NOT-INHERITED-DIAG-COMM after a finished one starts the next entry,
                    // so wrapper elements can repeat, each holding one child.
                    if (("NOT-INHERITED-DIAG-COMM" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // Any other element ends the list, and the parent handler receives the same
                    // start event.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Events that the current state does not match go to the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  5 :
                    // Closing the wrapper removes the attributes pushed on entry, keeping the
                    // context's attribute stack balanced, and moves to state 6, which accepts
                    // either another wrapper or the end of the list.
                    if (("NOT-INHERITED-DIAG-COMM" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    // In state 6 a closing tag belongs to the parent's element, so control goes
                    // back to the parent with this event.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // Reading an xsi:type attribute on the wrapper moves through states 2, 3 and
                    // 4: the attribute's start, its text, and its end.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case  6 :
                    // In state 6, attributes cannot belong to this list, so they are passed up to
                    // the parent.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    // Once the xsi:type attribute has ended, state 4 waits for the DIAG-COMM-SNREF
                    // child.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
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
                    case  1 :
                        // Text in state 1 goes to the current handler only when an xsi:type
                        // attribute can be consumed first; otherwise it is dropped.
                        int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    case  2 :
                        // The attribute's text value is not stored here; receiving it only
                        // advances the state.
                        state = 3;
                        return ;
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions from any state are turned into the runtime's unexpected-text
                // handling instead of being passed on to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
