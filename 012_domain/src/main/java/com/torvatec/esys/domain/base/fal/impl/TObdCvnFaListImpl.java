/*
 * Maps a list of entries between Java objects and XML in both directions: serializers write each
 * object out in three passes (namespace URIs, attributes, body), and nested Unmarshaller state
 * machines rebuild objects from SAX-style events. TObdCvnFaListImpl holds a lazily created list,
 * and its Unmarshaller adds one IdImpl per matching child element. IdImpl extends IdTypeImpl: it
 * wraps the inherited content in its own start and end tags, and its Unmarshaller pushes the
 * element's attributes before handing the content to an IdTypeImpl.Unmarshaller bound to the same
 * object. IdTypeImpl holds a name attribute, two text fields, a TFzgAuftrag child and an optional
 * TObdCvnList child, and its Unmarshaller expects them in that fixed order. Each class caches its
 * own validation grammar in a static field that is filled on the first validator request.
 */
package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.TFzgAuftrag;
import com.torvatec.esys.domain.base.fal.TObdCvnFaList;
import com.torvatec.esys.domain.base.fal.TObdCvnList;
import com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fal.impl.runtime.Util;
import com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The only per-instance state is _Id, so serialization and unmarshalling both read and write that
 * one list.
 */
public class TObdCvnFaListImpl implements TObdCvnFaList, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getId runs, so a list that is only serialized is never allocated; the
     * serializers treat null as an empty list.
     */
    protected ListImpl _Id;
    public static final java.lang.Class version = (JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return TObdCvnFaList.class;
    }

    /**
     * Creates the ListImpl-wrapped ArrayList on first access and returns the same instance after
     * that, so getId callers and the unmarshaller all add to one shared list.
     */
    protected ListImpl _getId() {
        if (_Id == null) {
            _Id = new com.sun.xml.bind.util.ListImpl(new ArrayList());
        }
        return _Id;
    }

    /**
     * Returns the field itself rather than a copy, so entries that callers add or remove here are
     * exactly what serializeBody later writes.
     */
    public List getId() {
        return ((List) _getId());
    }

    /**
     * Each call builds a fresh handler through the inner class, so every child it unmarshals is
     * appended to this instance's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TObdCvnFaListImpl.Unmarshaller(context);
    }

    /**
     * Writes each entry's body in list order; every entry must be a JAXBObject, or the cast throws
     * ClassCastException before anything is written for it.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        {
            // len1 is read once before the loop. For three entries the loop calls get(0), get(1)
            // and get(2), and then stops when idx1 reaches 3.
            int idx1 = 0;
            int len1 = (_Id == null) ? 0 : _Id.size();
            while (idx1!= len1) {
                context.childAsBody(((JAXBObject) _Id.get(idx1 ++)), "");
            }
        }
    }

    /**
     * Uses the same index walk but asks each entry for its attributes. IdImpl overrides this pass
     * to write nothing, so IdImpl entries add no attributes here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        {
            int idx1 = 0;
            int len1 = (_Id == null) ? 0 : _Id.size();
            while (idx1!= len1) {
                context.childAsAttributes(((JAXBObject) _Id.get(idx1 ++)), "");
            }
        }
    }

    /**
     * Third pass of the same walk, for namespace declarations; IdImpl entries also contribute
     * nothing here because their override is empty.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        {
            int idx1 = 0;
            int len1 = (_Id == null) ? 0 : _Id.size();
            while (idx1!= len1) {
                context.childAsURIs(((JAXBObject) _Id.get(idx1 ++)), "");
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return TObdCvnFaList.class;
    }

    /**
     * One grammar is shared by every instance of this class and filled by the first
     * createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Deserializes the grammar only once, then wraps it in a new REDocumentDeclaration on each
     * call, so each validator gets its own declaration over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * A two-state machine. State 0 requires a first child element, and state 1 appends further
     * matching children until any other event hands control back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The context and the string are passed unchanged to the base handler, which sets the
         * starting state.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Lets a caller resume the machine partway by overwriting the state that the public
         * constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Names the list object this handler fills.
         */
        public Object owner() {
            return TObdCvnFaListImpl.this;
        }

        /**
         * Works in two steps: the first switch maps the state and element to an action code, and
         * the second switch carries it out. Code -1 means no match and falls through to the base
         * class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int action0 = -1;
            switch (state) {
                case  1 :
                    // Names are compared with ==, by reference, so a match needs the very same
                    // String instance as the literal; an equal but distinct string does not match.
                    if ((("" == ___local)&&("" == ___uri))) {
                        action0 = 1;
                    } else {
                        // Once at least one entry has been read, any element that does not match
                        // ends the list, and the parent handler receives the same event.
                        action0 = 2;
                        break;
                    }
                    break;
                case  0 :
                    // In state 0 only a matching element is accepted; anything else keeps -1 and
                    // is passed to super.enterElement.
                    if ((("" == ___local)&&("" == ___uri))) {
                        action0 = 0;
                    } else {
                        action0 = -1;
                    }
                    break;
            }
            switch (action0) {
                case  2 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    // Both actions spawn an IdImpl handler whose return state is 1. For three
                    // matching children: the first moves 0 to 1, the second and third stay in 1,
                    // and the enclosing end tag then reverts to the parent.
                    _getId().add(((TObdCvnFaListImpl.IdImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                    return ;
                case  0 :
                    _getId().add(((TObdCvnFaListImpl.IdImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TObdCvnFaListImpl.IdImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                    return ;
            }
            // Reached only when no action matched, for example a wrong element in state 0.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Only state 1 may end the list. An end tag in state 0 means no entry was read, so it goes
         * to the base class instead.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action1 = -1;
            switch (state) {
                case  1 :
                    action1 = 0;
                    break;
            }
            switch (action1) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * In state 1 an attribute event also ends the list and is replayed to the parent; in state
         * 0 it goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action2 = -1;
            switch (state) {
                case  1 :
                    action2 = 0;
                    break;
            }
            switch (action2) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action3 = -1;
            switch (state) {
                case  1 :
                    action3 = 0;
                    break;
            }
            switch (action3) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 returns control to the parent. Text in state 0 matches no case and is
         * dropped without calling the base class. A RuntimeException from the revert is routed to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * Adds the element layer to IdTypeImpl's content. serializeBody emits the tags itself and
     * calls the inherited passes inside them, while the overridden attribute and URI passes stay
     * empty.
     */
    public static class IdImpl
        extends IdTypeImpl
        implements Id, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static final java.lang.Class version = (JAXBVersion.class);

        private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return Id.class;
        }

        /**
         * Returns the same namespace literal that serializeBody passes to startElement.
         */
        public java.lang.String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * Returns the same local-name literal that serializeBody passes to startElement.
         */
        public java.lang.String ____jaxb_ri____getLocalName() {
            return "";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IdImpl.Unmarshaller(context);
        }

        /**
         * Emits, in order: start tag, inherited URIs, endNamespaceDecls, inherited attributes such
         * as name, endAttributes, inherited body, end tag. The inherited attributes therefore land
         * in this element's own start tag.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty because the inherited attributes are already written inside this element's start
         * tag by serializeBody, so an enclosing object asking for attributes gets none.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Empty for the same reason: the inherited URIs are written by serializeBody after this
         * element's startElement.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public java.lang.Class getPrimaryInterface() {
            return Id.class;
        }

        /**
         * Kept apart from the outer class's cache, because a static field in a nested class is its
         * own field.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 waits for the element start; 1 is inside the element and hands off content; 2
         * waits for the element's end tag after the content handler returns; 3 is finished and
         * replays further events to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return IdImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int action0 = -1;
                switch (state) {
                    case  1 :
                        // If the pushed attributes still hold an unconsumed name attribute, it is
                        // dealt with first, before the element event is looked at.
                        if (context.getAttribute("", "name")>= 0) {
                            action0 = 1;
                        } else {
                            // With no name attribute left, the content must open with a comment
                            // element, which starts the content handler.
                            if ((("comment" == ___local)&&("" == ___uri))) {
                                action0 = 2;
                            } else {
                                action0 = -1;
                            }
                            break;
                        }
                        break;
                    case  0 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            action0 = 0;
                        } else {
                            action0 = -1;
                        }
                        break;
                }
                switch (action0) {
                    case  2 :
                        // The qualified new binds an IdTypeImpl.Unmarshaller to this same object,
                        // so the parsed fields land in this IdImpl. The cast picks the
                        // superclass's inner class, and the return state is 2.
                        spawnHandlerFromEnterElement((((TObdCvnFaListImpl.IdTypeImpl)IdImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        {
                            // Marks the name attribute consumed and then re-sends the same start
                            // event to the context's current handler instead of handling it here.
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            }
                            return ;
                        }
                    case  0 :
                        // Saves this element's attributes so that the name lookups in states 1 and
                        // 2, and in the content handler, can see them. State 1 then waits for
                        // content.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                }
                // After the element has closed (state 3), the next start tag belongs to the
                // parent.
                switch (state) {
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action1 = -1;
                switch (state) {
                    case  2 :
                        // The end tag of this element in state 2 pops the attributes pushed in
                        // state 0, keeping push and pop paired, and then moves to state 3.
                        if ((("" == ___local)&&("" == ___uri))) {
                            action1 = 1;
                        } else {
                            action1 = -1;
                            break;
                        }
                        break;
                    case  1 :
                        // An end tag in state 1 with the name attribute still pending consumes it
                        // first. Without one, action 2 has no case below, so the event reaches
                        // super.leaveElement.
                        if (context.getAttribute("", "name")>= 0) {
                            action1 = 0;
                        } else {
                            action1 = 2;
                            break;
                        }
                        break;
                }
                switch (action1) {
                    case  1 :
                        context.popAttributes();
                        state = 3;
                        return ;
                    case  0 :
                        {
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            }
                            return ;
                        }
                }
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int action2 = -1;
                switch (state) {
                    case  1 :
                        // In state 1 a name attribute event starts the content handler, returning
                        // to state 2. Any other attribute gets action 0, which has no case, and
                        // goes to the base class.
                        if ((("name" == ___local)&&("" == ___uri))) {
                            action2 = 3;
                        } else {
                            action2 = 0;
                            break;
                        }
                        break;
                }
                switch (action2) {
                    case  3 :
                        spawnHandlerFromEnterAttribute((((TObdCvnFaListImpl.IdTypeImpl)IdImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                        return ;
                }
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
                int action3 = -1;
                switch (state) {
                    case  1 :
                        // Same pending-name rule as leaveElement: consume the attribute, then
                        // replay the end-of-attribute event to the current handler.
                        if (context.getAttribute("", "name")>= 0) {
                            action3 = 1;
                        } else {
                            action3 = 0;
                            break;
                        }
                        break;
                }
                switch (action3) {
                    case  1 :
                        {
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            }
                            return ;
                        }
                }
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 with a pending name attribute consumes it and forwards the text.
             * Text in state 3 goes to the parent. In other states the text matches nothing and is
             * dropped without calling the base class.
             */
            public void handleText(String value)
                throws SAXException
            {
                int action4 = -1;
                try {
                    switch (state) {
                        case  1 :
                            if (context.getAttribute("", "name")>= 0) {
                                action4 = 2;
                            } else {
                                action4 = 0;
                                break;
                            }
                            break;
                    }
                    switch (action4) {
                        case  2 :
                            {
                                int attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                }
                                return ;
                            }
                    }
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Plain content holder. Its three String fields and two object fields are filled by its
     * Unmarshaller in document order, and serializeBody writes them back in that same order.
     */
    public static class IdTypeImpl
        implements IdType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected java.lang.String _Comment;
        protected java.lang.String _ObdCvnSaLaPa;
        protected TObdCvnList _ObdCvnList;
        protected TFzgAuftrag _Fa;
        /**
         * Null means the attribute was never set: getName then substitutes a default, and
         * serializeAttributes writes no attribute at all.
         */
        protected java.lang.String _Name;
        public static final java.lang.Class version = (JAXBVersion.class);

        private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return IdType.class;
        }

        public java.lang.String getComment() {
            return _Comment;
        }

        public void setComment(java.lang.String value) {
            _Comment = value;
        }

        public java.lang.String getObdCvnSaLaPa() {
            return _ObdCvnSaLaPa;
        }

        public void setObdCvnSaLaPa(java.lang.String value) {
            _ObdCvnSaLaPa = value;
        }

        public TObdCvnList getObdCvnList() {
            return _ObdCvnList;
        }

        public void setObdCvnList(TObdCvnList value) {
            _ObdCvnList = value;
        }

        public TFzgAuftrag getFa() {
            return _Fa;
        }

        public void setFa(TFzgAuftrag value) {
            _Fa = value;
        }

        /**
         * Never returns null: when unset it returns the literal "0001". Serialization reads _Name
         * directly, so that default is never written out.
         */
        public java.lang.String getName() {
            if (_Name == null) {
                return "0001";
            } else {
                return _Name;
            }
        }

        public void setName(java.lang.String value) {
            _Name = value;
        }

        /**
         * The handler starts from the base-class state and fills this object through its qualified
         * inner-class binding.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new IdTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes a comment element holding _Comment, a second element holding _ObdCvnSaLaPa, then
         * _Fa, and then the list only when one is set. A text conversion failure is passed to
         * Util.handlePrintConversionException instead of ending the method.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "comment");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Comment, "Comment");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ObdCvnSaLaPa, "");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // An element-typed _Fa writes its own tags, so only its body is requested here.
            // Otherwise this method opens a wrapper element and runs all three passes for _Fa
            // inside it.
            if ((_Fa instanceof javax.xml.bind.Element)) {
                context.childAsBody(((JAXBObject) _Fa), "");
            } else {
                context.startElement("", "");
                context.childAsURIs(((JAXBObject) _Fa), "");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Fa), "");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Fa), "");
                context.endElement();
            }
            // Skipped when null, which makes the list optional; this matches state 12 of the
            // Unmarshaller, which may jump straight to 15.
            if (_ObdCvnList!= null) {
                context.startElement("", "");
                context.childAsURIs(((JAXBObject) _ObdCvnList), "");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _ObdCvnList), "");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _ObdCvnList), "");
                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            // The name attribute is written only after an explicit set or an unmarshalled value,
            // never as the getName default.
            if (_Name!= null) {
                context.startAttribute("", "name");
                try {
                    context.text(_Name, "Name");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            // For an element-typed _Fa the attribute pass is forwarded too, mirroring the body
            // branch in serializeBody.
            if ((_Fa instanceof javax.xml.bind.Element)) {
                context.childAsAttributes(((JAXBObject) _Fa), "");
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            // The URI pass is forwarded on the same element-typed condition.
            if ((_Fa instanceof javax.xml.bind.Element)) {
                context.childAsURIs(((JAXBObject) _Fa), "");
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return IdType.class;
        }

        /**
         * Kept apart from the caches of the other two classes, since each class has its own static
         * field.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 reads a pushed name attribute; 1 and 2 are inside a name attribute event; 3
         * expects the comment element; 4 and 5 cover its text and end tag; 6 to 8 do the same for
         * the second text element; 9 to 11 read the TFzgAuftrag child; 12 to 14 read the optional
         * list; 15 is done.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return IdTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop with continue lets a state change re-examine the same event. Example:
                // state 0 with no name attribute sets 3 and loops, so the same comment start tag
                // is then matched in state 3 without waiting for another event.
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                // Reads a name attribute pushed by the enclosing IdImpl handler.
                                // Example: name="X" followed by a comment start tag stores "X" via
                                // eatText1, moves to 3, then pushes the comment's attributes and
                                // enters state 4.
                                int attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        case  3 :
                            if ((("comment" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        case  6 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            break;
                        case  9 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                // Spawns a FaImpl child and stores it as _Fa, resuming in state 12
                                // when that child returns.
                                IdTypeImpl.this._Fa = ((FaImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.FaImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 10;
                                return ;
                            }
                            break;
                        case  10 :
                            {
                                // In state 10 a pending version attribute is consumed first and
                                // the event is re-sent to the current handler. Otherwise a header
                                // element starts a TFzgAuftragImpl child that resumes in state 11.
                                int attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                                if ((("header" == ___local)&&("" == ___uri))) {
                                    IdTypeImpl.this._Fa = ((TFzgAuftragImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.class), 11, ___uri, ___local, ___qname, __atts));
                                    return ;
                                }
                                break;
                            }
                        // The list is optional: a matching element opens it in state 13, and any
                        // other element moves to 15 and loops so the parent receives this same
                        // event.
                        case  12 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                            state = 15;
                            continue;
                        case  13 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                // The list object is built by its own handler and is stored in the
                                // field when the spawn returns; the handler resumes in state 14.
                                IdTypeImpl.this._ObdCvnList = ((TObdCvnListImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TObdCvnListImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            break;
                        case  15 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    // Any state and event pair without a case is handed to the base class.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            /**
             * Stores the raw text as _Name with no conversion; any exception raised here is routed
             * to handleParseConversionException.
             */
            private void eatText1(java.lang.String value)
                throws SAXException
            {
                try {
                    IdTypeImpl.this._Name = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * End tags close the text and wrapper elements (5 to 6, 8 to 9, 11 to 12, 14 to 15)
             * and pop the attributes pushed when each was entered. Example: with no list, the
             * parent's end tag in state 12 moves to 15, and the loop then reverts to the parent.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        case  5 :
                            if ((("comment" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  8 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case  10 :
                            {
                                int attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                                break;
                            }
                        case  11 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case  12 :
                            state = 15;
                            continue;
                        case  14 :
                            if ((("" == ___local)&&("" == ___uri))) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  15 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // In state 0 a name attribute moves to 1 to wait for its text; any other attribute
                // skips the name, moves to 3 and re-examines the event.
                while (true) {
                    switch (state) {
                        case  0 :
                            if ((("name" == ___local)&&("" == ___uri))) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  10 :
                            if ((("version" == ___local)&&("" == ___uri))) {
                                // A version attribute in state 10 builds the TFzgAuftrag child
                                // from the attribute event itself, returning to state 11.
                                IdTypeImpl.this._Fa = ((TFzgAuftragImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.class), 11, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        case  12 :
                            state = 15;
                            continue;
                        case  15 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        // The end of the name attribute after its text (state 2) moves on to
                        // expect the comment element.
                        case  2 :
                            if ((("name" == ___local)&&("" == ___uri))) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  10 :
                            {
                                int attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                                break;
                            }
                        case  12 :
                            state = 15;
                            continue;
                        case  15 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text in states 1, 4 and 7 is stored in _Name, _Comment or _ObdCvnSaLaPa, and each
             * moves one state on. Example: a comment element containing abc goes 3 to 4 on the
             * start tag, 4 to 5 with _Comment set to abc, and 5 to 6 on the end tag.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0 :
                                {
                                    int attIdx = context.getAttribute("", "name");
                                    if (attIdx >= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                    state = 3;
                                    continue;
                                }
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return ;
                            case  7 :
                                eatText3(value);
                                state = 8;
                                return ;
                            // With a pending version attribute the text is forwarded after
                            // consuming it; without one, the text is dropped.
                            case  10 :
                                {
                                    int attIdx = context.getAttribute("", "version");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    }
                                    return ;
                                }
                            case  12 :
                                state = 15;
                                continue;
                            case  15 :
                                revertToParentFromText(value);
                                return ;
                            // Text arriving in any other state is dropped without reaching the
                            // base class.
                            default:
                                return ;
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the comment element's raw text as _Comment, unconverted.
             */
            private void eatText2(java.lang.String value)
                throws SAXException
            {
                try {
                    IdTypeImpl.this._Comment = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the second text element's raw text as _ObdCvnSaLaPa, unconverted.
             */
            private void eatText3(java.lang.String value)
                throws SAXException
            {
                try {
                    IdTypeImpl.this._ObdCvnSaLaPa = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
