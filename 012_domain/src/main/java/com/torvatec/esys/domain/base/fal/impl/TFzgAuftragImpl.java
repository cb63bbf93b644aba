/*
 * Maps an XML element with an optional version attribute, a header child and a standardFA child
 * onto three fields, and converts in both directions. Output writes the version attribute when
 * set, then the header and standardFA elements in that order. Input runs through the inner
 * Unmarshaller, a state machine driven by SAX-style element, attribute and text events: it reads
 * version, hands header content to a THeaderImpl child handler, hands standardFA content to a
 * StandardFATypeImpl handler, then gives control back to its parent. Each class builds its own
 * static validation grammar on first use and keeps it.
 */
package com.torvatec.esys.domain.base.fal.impl;

// Referenced classes of package com.torvatec.esys.domain.base.fal.impl:
//            TStandardFAImpl, THeaderImpl

public class TFzgAuftragImpl implements com.torvatec.esys.domain.base.fal.TFzgAuftrag, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject
{
	/**
	 * Filled by setHeader or by the unmarshaller when it spawns the header child. serializeBody
	 * casts it to JAXBObject, so any value set here must implement that interface or serialization
	 * throws ClassCastException.
	 */
	protected com.torvatec.esys.domain.base.fal.THeader _Header;
	/**
	 * Null means no version attribute: serializeAttributes then skips it, and the unmarshaller
	 * leaves it null when the input has none.
	 */
	protected String _Version;
	/**
	 * The unmarshaller fills it with a StandardFATypeImpl; like _Header, it is cast to JAXBObject
	 * when serialized.
	 */
	protected com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType _StandardFA;
	public static final Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
	/**
	 * Shared by every instance; createRawValidator fills it on its first call and reuses it after
	 * that.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;
	
	/**
	 * Returns the Java class implemented by an JAXBObject.
	 */
	private static final Class PRIMARY_INTERFACE_CLASS() {
		return (com.torvatec.esys.domain.base.fal.TFzgAuftrag.class);
	}
	
	public com.torvatec.esys.domain.base.fal.THeader getHeader() {
		return _Header;
	}
	
	public void setHeader(com.torvatec.esys.domain.base.fal.THeader value) {
		_Header = value;
	}
	
	public String getVersion() {
		return _Version;
	}
	
	public void setVersion(String value) {
		_Version = value;
	}
	
	public com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType getStandardFA() {
		return _StandardFA;
	}
	
	public void setStandardFA(com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType value) {
		_StandardFA = value;
	}
	
	/**
	 * Unmarshaller handler of this object
	 */
	public com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler
		createUnmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext __context)
	{
		// The handler is an inner-class instance tied to this object, so the fields it sets while
		// parsing belong to this object.
		return new com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.Unmarshaller(__context);
	}
	
	/**
	 * Serializes child elements.
	 */
	public void serializeBody(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		// Each child goes through the same fixed phases: start tag, namespace declarations,
		// attributes, body, end tag. The serializer needs this order. header is written before
		// standardFA, which matches the order the unmarshaller accepts (state 3 for header, then
		// state 6 for standardFA).
		context.startElement("", "header");
		context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Header), "Header");
		context.endNamespaceDecls();
		context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Header), "Header");
		context.endAttributes();
		context.childAsBody(((com.sun.xml.bind.JAXBObject) _Header), "Header");
		context.endElement();
		context.startElement("", "standardFA");
		context.childAsURIs(((com.sun.xml.bind.JAXBObject) _StandardFA), "StandardFA");
		context.endNamespaceDecls();
		context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _StandardFA), "StandardFA");
		context.endAttributes();
		context.childAsBody(((com.sun.xml.bind.JAXBObject) _StandardFA), "StandardFA");
		context.endElement();
	}
	
	/**
	 * Serializes attributes on an element.
	 */
	public void serializeAttributes(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		// When _Version is "2", this writes version="2"; when it is null, nothing is written.
		if (_Version!= null) {
			context.startAttribute("", "version");
			try {
				context.text(((java.lang.String) _Version), "Version");
			} catch (java.lang.Exception e) {
				// A conversion failure goes to Util instead of propagating, and endAttribute still
				// runs afterwards, so the attribute is always closed.
				com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}
	}
	
	/**
	 * Serializes namespace declarations of an element.
	 */
	public void serializeURIs(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException
	{
	}
	
	/**
	 * Returns the primary interface implemented by this object.
	 */
	public Class getPrimaryInterface() {
		return com.torvatec.esys.domain.base.fal.TFzgAuftrag.class;
	}
	
	/**
	 * Returns a DocumentDeclaration for schema fragment
	 * rooted at this object.
	 */
	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
		// Built once, on the first call; later calls only wrap the cached grammar in a new
		// declaration.
		if (schemaFragment == null) {
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
		}
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}
	
	/**
	 * Subclass of TStandardFAImpl that also implements the nested StandardFAType interface. Its
	 * serialize methods only delegate to the superclass. It differs from the superclass in its
	 * primary interface, its own schema cache and its unmarshaller, which expects a colourCode
	 * attribute.
	 */
	public static class StandardFATypeImpl extends com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl
		implements com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject
	{
		/**
		 * Two states. In state 0 the handler is inside the element and waits for a colourCode
		 * attribute. In state 1 the superclass handler spawned for that attribute has finished,
		 * and every further event is passed back to the parent handler.
		 */
		public class Unmarshaller extends com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl
		{
			
			public Unmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext context)
			{
				super(context, "--");
			}
			
			/**
			 * Lets a caller resume the handler at a given state instead of 0.
			 */
			protected Unmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext context, int startState)
			{
				this(context);
				state = startState;
			}
			
			
			/**
			 * Returns the object for which this unmarshaller is created.
			 */
			public Object owner()
			{
				return StandardFATypeImpl.this;
			}
			
			public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
				throws org.xml.sax.SAXException
			{
				int attIdx;
				switch (state)
				{
					case 0:
						// If a colourCode attribute is still pending on the context, it is
						// consumed first. The same event is then re-sent to whatever handler is
						// now current, not handled here.
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						break;
					case 1:
						revertToParentFromEnterElement(___uri,___local,___qname,__atts);
						return ;
				}
				// Events that no case handles fall to the base class.
				super.enterElement(___uri,___local,___qname,__atts);
			}
			
			public void leaveElement(String ___uri, String ___local, String ___qname)
				throws org.xml.sax.SAXException
			{
				int attIdx;
				switch (state)
				{
					case 0:
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						break;
					case 1:
						revertToParentFromLeaveElement(___uri,___local,___qname);
						return ;
				}
				super.leaveElement(___uri,___local,___qname);
			}
			
			public void enterAttribute(String ___uri, String ___local, String ___qname)
				throws org.xml.sax.SAXException
			{
				switch (state)
				{
					case 0:
						if (((___local == "colourCode")&&(___uri == ""))) {
							// A qualified inner-class creation picks the class by the static type
							// of the expression. The cast to TStandardFAImpl therefore selects the
							// superclass's Unmarshaller, not this one, and it runs on this same
							// object. The 1 is the state this handler resumes in once that child
							// returns.
							spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.fal.impl.TStandardFAImpl) StandardFATypeImpl.this).new Unmarshaller(context)), 1,___uri,___local,___qname);
							return;
						}
						break;
					case 1:
						revertToParentFromEnterAttribute(___uri,___local,___qname);
						return ;
				}
				super.enterAttribute(___uri,___local,___qname);
			}
			
			public void leaveAttribute(String ___uri, String ___local, String ___qname)
				throws org.xml.sax.SAXException
			{
				int attIdx;
				switch (state)
				{
					case 0:
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						break;
					case 1:
						revertToParentFromLeaveAttribute(___uri,___local,___qname);
						return ;
				}
				super.leaveAttribute(___uri,___local,___qname);
			}
			
			public void handleText(String value)
				throws org.xml.sax.SAXException
			{
				// Runtime exceptions raised while handing on text are routed to
				// handleUnexpectedTextException and not thrown to the caller.
				try {
					switch (state) {
						case 1:
							revertToParentFromText(value);
							return ;
						case 0:
							int attIdx;
							if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							// In state 0 with no pending colourCode, text is dropped; it is not
							// passed to the base class.
							break;
					}
				} catch (RuntimeException e) {
					handleUnexpectedTextException(value, e);
				}
			}
			
		}
		
		public static final Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
		
		/**
		 * Returns the Java class implemented by an JAXBObject.
		 */
		private static final Class PRIMARY_INTERFACE_CLASS() {
			return (com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType.class);
		}
		
		/**
		 * A separate cache from the outer class's schemaFragment, filled by this class's
		 * createRawValidator.
		 */
		private static com.sun.msv.grammar.Grammar schemaFragment;
		
		/**
		 * Unmarshaller handler of this object
		 */
		public com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler
			createUnmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext __context)
		{
			return new StandardFATypeImpl.Unmarshaller(__context );
		}
		
		/**
		 * Serializes child elements.
		 */
		public void serializeBody(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer target)
			throws org.xml.sax.SAXException
		{
			// All three serialize methods pass straight to TStandardFAImpl, so the output equals
			// the superclass's output.
			super.serializeBody(target);
		}
		
		/**
		 * Serializes attributes on an element.
		 */
		public void serializeAttributes(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer target)
			throws org.xml.sax.SAXException
		{
			super.serializeAttributes(target);
		}
		
		/**
		 * Serializes namespace declarations of an element.
		 */
		public void serializeURIs(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer target)
			throws org.xml.sax.SAXException
		{
			super.serializeURIs(target);
		}
		
		/**
		 * Returns the primary interface implemented by this object.
		 */
		public Class getPrimaryInterface() {
			return (com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType.class);
		}
		
		/**
		 * Returns a DocumentDeclaration for schema fragment
		 * rooted at this object.
		 */
		public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
			if (schemaFragment == null) {
				schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
			}
			return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
		}
		
	}
	
	/**
	 * States of the outer element. 0 is the start. 1 and 2 mean inside the version attribute. 3
	 * waits for <header>. 4 is inside header before its child handler exists. 5 waits for
	 * </header>. 6 waits for <standardFA>. 7 is inside standardFA before its child exists. 8 waits
	 * for </standardFA>. 9 means done, and events go back to the parent.
	 */
	public class Unmarshaller extends com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl
	{
		
		public Unmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext context)
		{
			super(context, "----------");
		}
		
		protected Unmarshaller(com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext context, int startState)
		{
			this(context);
			state = startState;
		}
		
		
		/**
		 * Returns the object for which this unmarshaller is created.
		 */
		public Object owner()
		{
			return TFzgAuftragImpl.this;
		}
		
		/**
		 * Example input: version="2" followed by header and standardFA elements. The first event,
		 * enterElement(header), arrives in state 0. The version attribute is eaten, _Version
		 * becomes "2", and state moves to 3. The loop then runs again, header matches, its
		 * attributes are pushed, and state becomes 4.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
			throws org.xml.sax.SAXException
		{
			int attIdx;
			// The loop lets state 0 switch to 3 and reprocess the same event. Every other case
			// either returns or breaks out to the base-class handler.
			while (true) {
				switch( state) {
					case 3:
						if (((___local == "header")&&(___uri == ""))) {
							context.pushAttributes(__atts, false );
							state = 4;
							return;
						}
						break;
					case 4:
						// Pending header attributes are consumed before a child is created.
						// Consuming one can create the header child, which is why the event is
						// then sent to the current handler and not handled here.
						if (((attIdx = context.getAttribute("", "createdBy"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						if (((attIdx = context.getAttribute("", "date"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						if (((attIdx = context.getAttribute("", "time"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						if (((attIdx = context.getAttribute("", ""))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						// With no header attribute pending, the THeaderImpl child is spawned on
						// this element event. The returned object is stored as the header, and
						// this handler resumes in state 5 when the child finishes.
						_Header = (THeaderImpl)spawnChildFromEnterElement((THeaderImpl.class), 5,___uri,___local,___qname,__atts);
						return;
					case 7:
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
							return;
						}
						break;
					case 6:
						if (((___local == "standardFA")&&(___uri == ""))) {
							context.pushAttributes(__atts, false );
							state = 7;
							return;
						}
						break;
					case 9:
						revertToParentFromEnterElement(___uri,___local,___qname,__atts);
						return ;
					case 0:
						if (((attIdx = context.getAttribute("", "version"))>= 0)) {
							// The attribute's value comes from eatAttribute and is stored through
							// eatText1. The state then becomes 3 whether or not version was
							// present.
							eatText1(context.eatAttribute(attIdx));
							state = 3;
						}
						 else {
							state = 3;
						}
						continue;
				}
				super.enterElement(___uri,___local,___qname,__atts);
				return;
			}
		}
		
		/**
		 * Stores the text as it is, with no trimming or parsing. Exceptions go to
		 * handleParseConversionException.
		 */
		private void eatText1(String value)
			throws org.xml.sax.SAXException
		{
			try {
				_Version = value;
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}
		
		public void leaveElement(String ___uri, String ___local, String ___qname)
			throws org.xml.sax.SAXException
		{
			int attIdx;
			while (true) {
				switch( state) {
					case 4:
						if (((attIdx = context.getAttribute("", "createdBy"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", "date"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", "time"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", ""))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						// An empty header with no attributes ends here. A THeaderImpl child is
						// still spawned and assigned, so the element yields a header object and
						// not a skipped field.
						_Header = (THeaderImpl)spawnChildFromLeaveElement((THeaderImpl.class), 5,___uri,___local,___qname);
						return;
					case 7:
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri,___local,___qname);
							return;
						}
						break;
					case 5:
						// This pop matches the pushAttributes done on entering header in state 3.
						// The frames must stay paired, or later getAttribute lookups would read
						// the wrong element's attributes.
						if (((___local == "header")&&(___uri == ""))) {
							context.popAttributes();
							state = 6;
							return;
						}
						break;
					case 9:
						revertToParentFromLeaveElement(___uri,___local,___qname);
						return ;
					case 8:
						// This pop matches the push made on entering standardFA in state 6. After
						// it, state 9 passes all events to the parent.
						if (((___local == "standardFA")&&(___uri == ""))) {
							context.popAttributes();
							state = 9;
							return;
						}
						break;
					case 0:
						if (((attIdx = context.getAttribute("", "version"))>= 0)) {
							eatText1(context.eatAttribute(attIdx));
							state = 3;
						}
						 else {
							state = 3;
						}
						continue;
				}
				super.leaveElement(___uri,___local,___qname);
				return;
			}
		}
		
		public void enterAttribute(String ___uri, String ___local, String ___qname)
			throws org.xml.sax.SAXException
		{
			while (true) {
				switch( state) {
					case 4:
						// The start of any attribute in state 4 creates the THeaderImpl child,
						// which receives the attribute itself. Each branch resumes this handler in
						// state 5.
						if (((___local == "createdBy")&&(___uri == ""))) {
							_Header = (THeaderImpl)spawnChildFromEnterAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
							return;
						}
						if (((___local == "date")&&(___uri == ""))) {
							_Header = (THeaderImpl)spawnChildFromEnterAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
							return;
						}
						if (((___local == "time")&&(___uri == ""))) {
							_Header = (THeaderImpl)spawnChildFromEnterAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
							return;
						}
						if (((___local == "")&&(___uri == ""))) {
							_Header = (THeaderImpl)spawnChildFromEnterAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
							return;
						}
						_Header = (THeaderImpl)spawnChildFromEnterAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
						return;
					case 7:
						if (((___local == "colourCode")&&(___uri == ""))) {
							// colourCode starts the StandardFATypeImpl child, whose own handler
							// takes this attribute in its state 0. This handler resumes in state 8
							// and then waits for the closing tag.
							_StandardFA = (TFzgAuftragImpl.StandardFATypeImpl)spawnChildFromEnterAttribute((TFzgAuftragImpl.StandardFATypeImpl.class), 8,___uri,___local,___qname);
							return;
						}
						break;
					case 9:
						revertToParentFromEnterAttribute(___uri,___local,___qname);
						return ;
					case 0:
						// A version attribute moves to state 1 to await its value text. Any other
						// attribute means version is absent, so the state becomes 3 and the event
						// is handled again.
						if (((___local == "version")&&(___uri == ""))) {
							state = 1;
							return;
						}
						state = 3;
						continue;
				}
				super.enterAttribute(___uri,___local,___qname);
				return;
			}
		}
		
		public void leaveAttribute(String ___uri, String ___local, String ___qname)
			throws org.xml.sax.SAXException
		{
			int attIdx;
			while (true) {
				switch( state) {
					case 4:
						if (((attIdx = context.getAttribute("", "createdBy"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", "date"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", "time"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						if (((attIdx = context.getAttribute("", ""))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						_Header = (THeaderImpl)spawnChildFromLeaveAttribute((THeaderImpl.class), 5,___uri,___local,___qname);
						return;
					case 7:
						if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
							return;
						}
						break;
					case 9:
						revertToParentFromLeaveAttribute(___uri,___local,___qname);
						return ;
					case 2:
						// Closing the version attribute after its value was read in state 1 leads
						// on to waiting for header.
						if (((___local == "version")&&(___uri == ""))) {
							state = 3;
							return;
						}
						break;
					case 0:
						if (((attIdx = context.getAttribute("", "version"))>= 0)) {
							eatText1(context.eatAttribute(attIdx));
							state = 3;
						}
						 else {
							state = 3;
						}
						continue;
				}
				super.leaveAttribute(___uri,___local,___qname);
				return;
			}
		}
		
		public void handleText(String value)
			throws org.xml.sax.SAXException
		{
			try {
				int attIdx;
				while (true) {
					switch (state) {
						case 4:
							if (((attIdx = context.getAttribute("", "createdBy"))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							if (((attIdx = context.getAttribute("", "date"))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							if (((attIdx = context.getAttribute("", "time"))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							if (((attIdx = context.getAttribute("", ""))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_Header = (THeaderImpl)spawnChildFromText((THeaderImpl.class), 5, value);
							return ;
						case 7:
							if (((attIdx = context.getAttribute("", "colourCode"))>= 0)) {
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							// In state 7 without a pending colourCode, the text is dropped and no
							// child is created.
							return;
						case 9:
							revertToParentFromText(value);
							return ;
						case 1:
							// Text in state 1 is the version value. State 2 then waits for the
							// attribute to close.
							eatText1(value);
							state = 2;
							return ;
						case 0:
							if (((attIdx = context.getAttribute("", "version"))>= 0)) {
								eatText1(context.eatAttribute(attIdx));
								state = 3;
							}
							 else {
								state = 3;
							}
							continue;
						// Text arriving in any other state, such as 3, 5, 6 or 8, is dropped
						// without error.
						default:
							return;
					}
				}
			} catch (RuntimeException e) {
				// Runtime exceptions from any text branch, including the child handlers it calls,
				// are reported through handleUnexpectedTextException.
				handleUnexpectedTextException(value, e);
			}
		}
		
	}
	
}
