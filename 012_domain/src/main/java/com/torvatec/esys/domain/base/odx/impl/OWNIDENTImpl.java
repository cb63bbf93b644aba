/*
 * Holds one identifier record (a short name, an optional long name and description, an identity
 * value, an ID attribute and an optional OID attribute) and converts it to and from XML. Writing
 * goes through serializeAttributes and serializeBody on an XMLSerializer, emitting ID, then OID
 * when set, then SHORT-NAME, then LONG-NAME and DESC when non-null, then IDENT-VALUE. Reading goes
 * through the inner Unmarshaller, a state machine whose integer state advances as element,
 * attribute and text events arrive in that same order. Nested LONG-NAME, DESC and IDENT-VALUE
 * content is handed to TEXTImpl, DESCRIPTIONImpl and IDENTVALUEImpl children, and state 24 returns
 * control to the parent handler. createRawValidator builds its grammar once and shares it across
 * instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.IDENTVALUE;
import com.torvatec.esys.domain.base.odx.OWNIDENT;
import com.torvatec.esys.domain.base.odx.TEXT;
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
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of OWNIDENT
 * 
 * 
 */
@SuppressWarnings({
		"deprecation", "unchecked", "rawtypes"
})
public class OWNIDENTImpl implements OWNIDENT, JAXBObject,
		UnmarshallableObject, XMLSerializable, IdentifiableObject,
		ValidatableObject
{

	/**
	 * the short name
	 * 
	 */
	protected String _SHORTNAME;
	/**
	 * the identifier
	 * 
	 */
	protected IDENTVALUE _IDENTVALUE;
	/**
	 * the id
	 * 
	 */
	protected String _ID;
	/**
	 * the OID
	 */
	protected String _OID;
	/**
	 * the long name
	 */
	protected TEXT _LONGNAME;
	/**
	 * the description
	 */
	protected DESCRIPTION _DESC;

	/**
	 * JAXB runtime version info
	 */
	public static final Class version = JAXBVersion.class;

	/**
	 * Gets the value of the property shortname.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSHORTNAME()
	{
		// Filled during unmarshalling by eatText3 from the SHORT-NAME element text, stored exactly
		// as received.
		return _SHORTNAME;
	}

	/**
	 * Sets the value of the property shortname.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSHORTNAME(final String value)
	{
		// serializeBody writes SHORT-NAME on every call and passes this value to context.text even
		// when it is null.
		_SHORTNAME = value;
	}

	/**
	 * Gets the value of the property ident value.
	 * 
	 * @return possible object is {@link IDENTVALUE }
	 * 
	 */
	public IDENTVALUE getIDENTVALUE()
	{
		// Set by unmarshalling when an IDENTVALUEImpl child is spawned for a TYPE attribute inside
		// IDENT-VALUE (state 19 or 22).
		return _IDENTVALUE;
	}

	/**
	 * Sets the value of the property ident value.
	 * 
	 * @param value
	 *            allowed object is {@link IDENTVALUE }
	 * 
	 */
	public void setIDENTVALUE(final IDENTVALUE value)
	{
		// serializeBody emits IDENT-VALUE on every call. A null value, or one that is not an
		// IDENTVALUE, fails the instanceof tests and goes to Util.handleTypeMismatchError. A value
		// that is not also a JAXBObject fails the cast.
		_IDENTVALUE = value;
	}

	/**
	 * Gets the value of the Attribute id.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID()
	{
		// Unmarshalling stores here the whitespace-collapsed attribute text after it passes
		// through context.addToIdTable (eatText2); ____jaxb____getId returns the same field.
		return _ID;
	}

	/**
	 * Sets the value of the Attribute id.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(final String value)
	{
		// serializeAttributes always writes this attribute and passes the value through
		// context.onID before writing it.
		_ID = value;
	}

	/**
	 * Gets the value of the Attribute oid.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOID()
	{
		// Set by eatText1 only when the optional attribute after the ID is present; it is left
		// unchanged when that attribute is absent.
		return _OID;
	}

	/**
	 * Sets the value of the Attribute oid.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOID(final String value)
	{
		// A null value makes serializeAttributes omit this attribute entirely.
		_OID = value;
	}

	/**
	 * Gets the value of the longname.
	 * 
	 * @return possible object is {@link TEXT }
	 * 
	 */
	public TEXT getLONGNAME()
	{
		// Filled with a TEXTImpl child created while the handler is inside LONG-NAME (states 10
		// and 13).
		return _LONGNAME;
	}

	/**
	 * Sets the value of the Longname.
	 * 
	 * @param value
	 *            allowed object is {@link TEXT }
	 * 
	 */
	public void setLONGNAME(final TEXT value)
	{
		// Null means no LONG-NAME element is written. A non-null value must also be a JAXBObject,
		// because serializeBody casts it.
		_LONGNAME = value;
	}

	/**
	 * Gets the value of the Description.
	 * 
	 * @return possible object is {@link DESCRIPTION }
	 * 
	 */
	public DESCRIPTION getDESC()
	{
		// Filled with a DESCRIPTIONImpl child created while the handler is inside DESC (states 16
		// and 27).
		return _DESC;
	}

	/**
	 * Sets the value of the Description.
	 * 
	 * @param value
	 *            allowed object is {@link DESCRIPTION }
	 * 
	 */
	public void setDESC(final DESCRIPTION value)
	{
		// Null suppresses the DESC element in serializeBody, just as unmarshalling moves past DESC
		// when the next element is something else.
		_DESC = value;
	}

	/**
	 * 
	 * Creates the unmarshaller
	 * 
	 * @param context
	 *            unmarshalling context
	 * @return unmarshaller for the element
	 */

	public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context)
	{
		// Each call returns a new handler bound to this instance, so the fields it assigns are
		// this object's fields.
		return new Unmarshaller(context);
	}

	/**
	 * 
	 * Serializes the attributes
	 * 
	 * @param context
	 *            xml serializer
	 * @throws SAXException
	 */
	public void serializeAttributes(final XMLSerializer context) throws SAXException
	{
		// The ID attribute is written unconditionally and before the optional OID. This is the
		// order the Unmarshaller reads them: ID at state 0, OID at state 3.
		context.startAttribute("", "");
		try
		{
			// The attribute text is the result of context.onID, not the raw field. Any exception,
			// including one raised by onID, goes to Util.handlePrintConversionException instead of
			// propagating.
			context.text(context.onID(this, _ID), "");
		}
		catch (final Exception e)
		{
			Util.handlePrintConversionException(this, e, context);
		}
		// endAttribute runs even after a conversion error, which keeps the serializer's start and
		// end calls paired.
		context.endAttribute();
		// The attribute is skipped entirely when null, which matches unmarshalling, where state 3
		// moves on to 6 without an OID.
		if (_OID != null)
		{
			context.startAttribute("", "");
			try
			{
				context.text(_OID, "");
			}
			catch (final Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}
	}

	/**
	 * 
	 * Serializes bodys
	 * 
	 * @param context
	 *            xml serializer
	 * @throws SAXException
	 */
	public void serializeBody(final XMLSerializer context) throws SAXException
	{
		// Elements go out in the fixed order SHORT-NAME, LONG-NAME, DESC, IDENT-VALUE. The
		// Unmarshaller accepts them in that order at states 6, 9, 15 and 18.
		context.startElement("", "SHORT-NAME");
		// SHORT-NAME has no namespace declarations or attributes, so both phases are closed at
		// once, before its text.
		context.endNamespaceDecls();
		context.endAttributes();
		try
		{
			// A failing text conversion is reported through Util.handlePrintConversionException,
			// and the element is still closed afterwards.
			context.text(_SHORTNAME, "SHORTNAME");
		}
		catch (final Exception e)
		{
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// Each child element follows the same three-phase protocol: childAsURIs before
		// endNamespaceDecls, childAsAttributes before endAttributes, childAsBody before
		// endElement. Out of this order, namespace declarations, attributes or content would be
		// emitted in the wrong place.
		if (_LONGNAME != null)
		{
			context.startElement("", "LONG-NAME");
			// Only a value that is a TEXT is serialized; anything else is reported through
			// Util.handleTypeMismatchError in each of the three phases.
			if (_LONGNAME instanceof TEXT)
			{
				context.childAsURIs((JAXBObject) _LONGNAME, "LONGNAME");
			} else if (_LONGNAME instanceof TEXT)
			{
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null,
						true);
				context.childAsURIs((JAXBObject) _LONGNAME, "LONGNAME");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endNamespaceDecls();
			if (_LONGNAME instanceof TEXT)
			{
				context.childAsAttributes((JAXBObject) _LONGNAME, "LONGNAME");
			} else if (_LONGNAME instanceof TEXT)
			{
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(javax.xml.bind.DatatypeConverter.printQName(
						new javax.xml.namespace.QName("", "TEXT"),
						context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes((JAXBObject) _LONGNAME, "LONGNAME");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endAttributes();
			if (_LONGNAME instanceof TEXT)
			{
				context.childAsBody((JAXBObject) _LONGNAME, "LONGNAME");
			} else if (_LONGNAME instanceof TEXT)
			{
				context.childAsBody((JAXBObject) _LONGNAME, "LONGNAME");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endElement();
		}
		// DESC is optional like LONG-NAME and goes through the same three phases, requiring a
		// DESCRIPTION that is also a JAXBObject.
		if (_DESC != null)
		{
			context.startElement("", "DESC");
			if (_DESC instanceof DESCRIPTION)
			{
				context.childAsURIs((JAXBObject) _DESC, "DESC");
			} else if (_DESC instanceof DESCRIPTION)
			{
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null,
						true);
				context.childAsURIs((JAXBObject) _DESC, "DESC");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endNamespaceDecls();
			if (_DESC instanceof DESCRIPTION)
			{
				context.childAsAttributes((JAXBObject) _DESC, "DESC");
			} else if (_DESC instanceof DESCRIPTION)
			{
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(javax.xml.bind.DatatypeConverter.printQName(
						new javax.xml.namespace.QName("", "DESCRIPTION"),
						context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes((JAXBObject) _DESC, "DESC");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endAttributes();
			if (_DESC instanceof DESCRIPTION)
			{
				context.childAsBody((JAXBObject) _DESC, "DESC");
			} else if (_DESC instanceof DESCRIPTION)
			{
				context.childAsBody((JAXBObject) _DESC, "DESC");
			}
			else
			{
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endElement();
		}
		// IDENT-VALUE has no null guard. With a null field every instanceof test is false, so each
		// of the three phases calls Util.handleTypeMismatchError. endElement is reached only if
		// those calls return.
		context.startElement("", "IDENT-VALUE");
		if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.childAsURIs((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		} else if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null,
					true);
			context.childAsURIs((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		}
		else
		{
			Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE);
		}
		context.endNamespaceDecls();
		if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.childAsAttributes((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		} else if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
			context.text(javax.xml.bind.DatatypeConverter.printQName(
					new javax.xml.namespace.QName("", "IDENT-VALUE"),
					context.getNamespaceContext()), null);
			context.endAttribute();
			context.childAsAttributes((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		}
		else
		{
			Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE);
		}
		context.endAttributes();
		if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.childAsBody((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		} else if (_IDENTVALUE instanceof IDENTVALUE)
		{
			context.childAsBody((JAXBObject) _IDENTVALUE, "IDENTVALUE");
		}
		else
		{
			Util.handleTypeMismatchError(context, this, "IDENTVALUE", _IDENTVALUE);
		}
		context.endElement();
	}

	/**
	 * 
	 * Serializes URIs
	 * 
	 * @param context
	 *            xml serializer
	 * @throws SAXException
	 */
	public void serializeURIs(final XMLSerializer context) throws SAXException
	{
	}

	/**
	 * 
	 * Gets the id
	 * 
	 * @return id
	 */
	public String ____jaxb____getId()
	{
		// Returns the same field as getID, the value that unmarshalling registered through
		// addToIdTable.
		return _ID;
	}

	/**
	 * 
	 * returns the primary interface
	 * 
	 * @return primary interface
	 */
	public Class getPrimaryInterface()
	{
		// Reports OWNIDENT, not this implementation class, as the type this object represents.
		return OWNIDENT.class;
	}

	/**
	 * 
	 * Returns the primary interfaces class
	 * 
	 * @return primary interfaces class
	 */
	private static final Class PRIMARY_INTERFACE_CLASS()
	{
		return OWNIDENT.class;
	}

	/**
	 * grammar for validation
	 * 
	 */
	private static Grammar schemaFragment;

	/**
	 * 
	 * Creates a raw validator
	 * 
	 * @return raw validator
	 */
	public DocumentDeclaration createRawValidator()
	{
		// The grammar is deserialized once, on the first call from any instance, and kept in the
		// static field; later calls only wrap it.
		if (schemaFragment == null)
		{
			schemaFragment = SchemaDeserializer.deserialize("");
		}
		// Each call returns a fresh REDocumentDeclaration, so the grammar is shared but the
		// validator object is not.
		return new REDocumentDeclaration(schemaFragment);
	}

	/**
	 * 
	 * 
	 * Unmarshaller class
	 * 
	 * 
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
	{

		/**
		 * 
		 * Creates the new unmarshaller
		 * 
		 * @param context
		 *            unmarshalling context
		 */
		public Unmarshaller(final UnmarshallingContext context)
		{
			// Passes the context and a fixed string to the base handler. State is not set here, so
			// it stays as the base class leaves it.
			super(context, "----------------------------");
		}

		/**
		 * 
		 * Creates a new unmarshaller
		 * 
		 * @param context
		 *            unmarshalling context
		 * @param startState
		 *            start state
		 */
		protected Unmarshaller(final UnmarshallingContext context, final int startState)
		{
			// Delegating to the public constructor first makes the base setup run before the state
			// is overwritten.
			this(context);
			// Lets a handler start mid-sequence, for example at 6 to begin with SHORT-NAME. A
			// value that no switch case handles sends every event to the base handler.
			state = startState;
		}

		/**
		 * 
		 * gets the owning object
		 * 
		 * @return owning object
		 */
		public Object owner()
		{
			// Returns the enclosing OWNIDENTImpl, the object whose fields the handlers below
			// assign.
			return OWNIDENTImpl.this;
		}

		/**
		 * 
		 * Event on enter element
		 * 
		 * @param ___uri
		 *            namespace
		 * @param ___local
		 *            local name
		 * @param ___qname
		 *            xml qualified name
		 * @param __atts
		 *            parsed attributes
		 */
		public void enterElement(final String ___uri, final String ___local, final String ___qname,
				final Attributes __atts) throws SAXException
		{
			int attIdx;
			// A state that can be skipped changes state and uses continue, so the same event is
			// dispatched again. A break out of the switch exits the loop and hands the event to
			// the base handler at the end.
			do
			{
				// Name checks below use ==, so they match only when the names passed in are the
				// same String instances as the literals.
				switch (state)
				{
					// State 9 follows SHORT-NAME. LONG-NAME is optional, so any other element
					// moves on to the DESC check at 15 and is tested again there.
					case 9:
						if (("LONG-NAME" == ___local) && ("" == ___uri))
						{
							// Attributes pushed here are popped when LONG-NAME closes, at state 14
							// in leaveElement.
							context.pushAttributes(__atts, true);
							state = 10;
							return;
						}
						state = 15;
						continue;
					// DESC is optional too; a non-matching element falls through to the
					// IDENT-VALUE check at 18.
					case 15:
						if (("DESC" == ___local) && ("" == ___uri))
						{
							context.pushAttributes(__atts, false);
							state = 16;
							return;
						}
						state = 18;
						continue;
					// IDENT-VALUE is required: any other element breaks out to super.enterElement.
					case 18:
						if (("IDENT-VALUE" == ___local) && ("" == ___uri))
						{
							context.pushAttributes(__atts, true);
							state = 19;
							return;
						}
						break;
					// State 3 handles the optional OID attribute. If it is present in the pushed
					// attributes, it is consumed and stored through eatText1; either way parsing
					// moves to SHORT-NAME at 6.
					case 3:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					// Inside LONG-NAME, a pending attribute is consumed first. The same event is
					// then re-sent to whichever handler context.getCurrentHandler returns after
					// that consumption.
					case 10:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						// xsi:type is checked second; its attribute events lead through states 11,
						// 12 and 13.
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break;
					// State 13 is LONG-NAME after its xsi:type attribute, so only the other
					// attribute is still looked for.
					case 13:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break;
					// State 0 is the first step of the sequence. The ID attribute must be among
					// the pushed attributes; its text goes through eatText2 and the state moves to
					// 3. Without it, the event falls to the base handler.
					case 0:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						break;
					// SHORT-NAME is required once the attributes are done; its text is then read
					// at state 7.
					case 6:
						if (("SHORT-NAME" == ___local) && ("" == ___uri))
						{
							context.pushAttributes(__atts, true);
							state = 7;
							return;
						}
						break;
					// State 24 follows the end of IDENT-VALUE. This object's content is complete,
					// so the event is given back to the parent handler.
					case 24:
						revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
						return;
					// State 27 is inside DESC after its xsi:type attribute. Any element not
					// covered by a pending attribute spawns a DESCRIPTIONImpl child, which resumes
					// this handler in state 17.
					case 27:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						if (("" == ___local) && ("" == ___uri))
						{
							_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri,
									___local, ___qname, __atts));
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromEnterElement(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname, __atts);
						return;
					// Inside DESC with no xsi:type read yet. Unlike LONG-NAME, content not
					// preceded by a pending attribute spawns a DESCRIPTIONImpl child here instead
					// of falling to the base handler.
					case 16:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						if (("" == ___local) && ("" == ___uri))
						{
							_DESC =
									(DESCRIPTIONImpl) spawnChildFromEnterElement(
											DESCRIPTIONImpl.class, 17,
											___uri, ___local, ___qname, __atts);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromEnterElement(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname, __atts);
						return;
					// Inside IDENT-VALUE, a pending TYPE attribute or xsi:type is consumed and the
					// event re-sent; with neither pending, this state does not accept the element.
					case 19:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break;
					// State 22 follows the xsi:type attribute of IDENT-VALUE; only TYPE remains to
					// be consumed.
					case 22:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
							return;
						}
						break;
				}
				break;
			} while (true);
			// Reached only through a break, when no state accepted the event; the base handler
			// then deals with it.
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		/**
		 * 
		 * Leave element handler
		 * 
		 * @param ___uri
		 *            namespace
		 * @param ___local
		 *            local name
		 * @param ___qname
		 *            xml qualified name
		 */
		public void leaveElement(final String ___uri, final String ___local, final String ___qname)
				throws SAXException
		{
			int attIdx;
			do
			{
				switch (state)
				{
					// States 9 and 15 skip the optional LONG-NAME and DESC when an end tag arrives
					// instead of an element, so the event is re-tested at 18.
					case 9:
						state = 15;
						continue;
					case 15:
						state = 18;
						continue;
					// Closing LONG-NAME pops the attributes pushed on entry and continues at the
					// DESC check.
					case 14:
						if (("LONG-NAME" == ___local) && ("" == ___uri))
						{
							context.popAttributes();
							state = 15;
							return;
						}
						break;
					// Closing DESC returns to 18 for the required IDENT-VALUE.
					case 17:
						if (("DESC" == ___local) && ("" == ___uri))
						{
							context.popAttributes();
							state = 18;
							return;
						}
						break;
					// Closing IDENT-VALUE ends this object's content; the next event, at state 24,
					// hands control back to the parent.
					case 23:
						if (("IDENT-VALUE" == ___local) && ("" == ___uri))
						{
							context.popAttributes();
							state = 24;
							return;
						}
						break;
					// States 0 and 3 repeat the attribute handling of enterElement, so the ID and
					// OID are still read when the first event is an end tag.
					case 0:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						break;
					case 3:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					// The end tag of SHORT-NAME, after its text, moves to 9, where the optional
					// elements are considered.
					case 8:
						if (("SHORT-NAME" == ___local) && ("" == ___uri))
						{
							context.popAttributes();
							state = 9;
							return;
						}
						break;
					case 10:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break;
					case 13:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break;
					case 24:
						revertToParentFromLeaveElement(___uri, ___local, ___qname);
						return;
					// Inside DESC, an end tag with no pending attribute also spawns a
					// DESCRIPTIONImpl child that resumes this handler at 17. An empty DESC
					// therefore still assigns a DESCRIPTIONImpl to _DESC.
					case 27:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromLeaveElement(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					case 16:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromLeaveElement(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					case 19:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break;
					case 22:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
							return;
						}
						break;
				}
				break;
			} while (true);
			super.leaveElement(___uri, ___local, ___qname);
		}

		/**
		 * 
		 * Enter attribute handler
		 * 
		 * @param ___uri
		 *            namespace
		 * @param ___local
		 *            local name
		 * @param ___qname
		 *            xml qualified name
		 */
		public void enterAttribute(final String ___uri, final String ___local, final String ___qname)
				throws SAXException
		{
			do
			{
				switch (state)
				{
					// Attribute events drive the ID step by step: enterAttribute moves 0 to 1,
					// handleText stores the value and moves to 2, and leaveAttribute moves to 3.
					case 0:
						if (("" == ___local) && ("" == ___uri))
						{
							state = 1;
							return;
						}
						break;
					// The OID goes through the same three steps via 4 and 5; a different attribute
					// skips the OID and is dispatched again at 6.
					case 3:
						if (("" == ___local) && ("" == ___uri))
						{
							state = 4;
							return;
						}
						state = 6;
						continue;
					// Inside LONG-NAME, the matching attribute creates a TEXTImpl child that reads
					// it and returns here at 14. xsi:type is tracked locally through 11, 12 and
					// 13.
					case 10:
						if (("" == ___local) && ("" == ___uri))
						{
							_LONGNAME =
									(TEXTImpl) spawnChildFromEnterAttribute(
											TEXTImpl.class, 14, ___uri,
											___local, ___qname);
							return;
						}
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 11;
							return;
						}
						break;
					case 9:
						state = 15;
						continue;
					// Every attribute here goes to a new DESCRIPTIONImpl child, which resumes this
					// handler at 17 when done.
					case 27:
						if (("" == ___local) && ("" == ___uri))
						{
							_DESC =
									(DESCRIPTIONImpl) spawnChildFromEnterAttribute(
											DESCRIPTIONImpl.class, 17,
											___uri, ___local, ___qname);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromEnterAttribute(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					case 15:
						state = 18;
						continue;
					// Inside DESC, every attribute except xsi:type is given to a new
					// DESCRIPTIONImpl child; xsi:type goes through 25, 26 and 27 instead.
					case 16:
						if (("" == ___local) && ("" == ___uri))
						{
							_DESC =
									(DESCRIPTIONImpl) spawnChildFromEnterAttribute(
											DESCRIPTIONImpl.class, 17,
											___uri, ___local, ___qname);
							return;
						}
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 25;
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromEnterAttribute(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					case 13:
						if (("" == ___local) && ("" == ___uri))
						{
							_LONGNAME =
									(TEXTImpl) spawnChildFromEnterAttribute(
											TEXTImpl.class, 14, ___uri,
											___local, ___qname);
							return;
						}
						break;
					// A TYPE attribute on IDENT-VALUE spawns the IDENTVALUEImpl child with return
					// state 23. xsi:type first passes through 20, 21 and 22.
					case 19:
						if (("TYPE" == ___local) && ("" == ___uri))
						{
							_IDENTVALUE =
									(IDENTVALUEImpl) spawnChildFromEnterAttribute(
											IDENTVALUEImpl.class, 23,
											___uri, ___local, ___qname);
							return;
						}
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 20;
							return;
						}
						break;
					case 22:
						if (("TYPE" == ___local) && ("" == ___uri))
						{
							_IDENTVALUE =
									(IDENTVALUEImpl) spawnChildFromEnterAttribute(
											IDENTVALUEImpl.class, 23,
											___uri, ___local, ___qname);
							return;
						}
						break;
					case 24:
						revertToParentFromEnterAttribute(___uri, ___local, ___qname);
						return;
				}
				break;
			} while (true);
			// No state matched, so the base handler receives the attribute.
			super.enterAttribute(___uri, ___local, ___qname);
		}

		/**
		 * 
		 * Leave attribute handler
		 * 
		 * @param ___uri
		 *            namespace
		 * @param ___local
		 *            local name
		 * @param ___qname
		 *            xml qualified name
		 */
		public void leaveAttribute(final String ___uri, final String ___local, final String ___qname)
				throws SAXException
		{
			int attIdx;
			do
			{
				switch (state)
				{
					case 9:
						state = 15;
						continue;
					// Closing the xsi:type attribute of LONG-NAME; state 13 then waits only for
					// the other attribute or content.
					case 12:
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 13;
							return;
						}
						break;
					case 0:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText2(v);
							state = 3;
							continue;
						}
						break;
					case 3:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							final String v = context.eatAttribute(attIdx);
							eatText1(v);
							state = 6;
							continue;
						}
						state = 6;
						continue;
					case 10:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break;
					// End of the OID attribute; parsing continues at SHORT-NAME.
					case 5:
						if (("" == ___local) && ("" == ___uri))
						{
							state = 6;
							return;
						}
						break;
					case 13:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break;
					// End of the ID attribute; the OID is checked next, at state 3.
					case 2:
						if (("" == ___local) && ("" == ___uri))
						{
							state = 3;
							return;
						}
						break;
					case 24:
						revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
						return;
					case 27:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromLeaveAttribute(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					case 15:
						state = 18;
						continue;
					case 16:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						_DESC =
								(DESCRIPTIONImpl) spawnChildFromLeaveAttribute(
										DESCRIPTIONImpl.class, 17,
										___uri, ___local, ___qname);
						return;
					// Closing xsi:type inside DESC; state 27 then spawns the DESCRIPTIONImpl child
					// for whatever comes next.
					case 26:
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 27;
							return;
						}
						break;
					case 19:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break;
					case 22:
						attIdx = context.getAttribute("", "TYPE");
						if (attIdx >= 0)
						{
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
							return;
						}
						break;
					// Closing xsi:type inside IDENT-VALUE; state 22 then accepts only the TYPE
					// attribute.
					case 21:
						if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri))
						{
							state = 22;
							return;
						}
						break;
				}
				break;
			} while (true);
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * 
		 * Handle text
		 * 
		 * @param value
		 *            text
		 */
		public void handleText(final String value) throws SAXException
		{
			// RuntimeExceptions from any state, including those thrown while spawning children,
			// are routed to handleUnexpectedTextException.
			try
			{
				int attIdx;
				do
				{
					switch (state)
					{
						// Text of the ID attribute, entered at state 1; the matching
						// leaveAttribute is expected at 2.
						case 1:
							eatText2(value);
							state = 2;
							return;
						// Text directly inside LONG-NAME becomes a TEXTImpl child, unless a
						// pending attribute must be consumed first.
						case 10:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_LONGNAME =
									(TEXTImpl) spawnChildFromText(
											TEXTImpl.class, 14,
											value);
							return;
						// The xsi:type values seen at 20, 11 and 25 are not stored. The text only
						// advances the state, so that the matching leaveAttribute is accepted.
						case 20:
							state = 21;
							return;
						case 9:
							state = 15;
							continue;
						case 11:
							state = 12;
							return;
						case 13:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_LONGNAME =
									(TEXTImpl) spawnChildFromText(
											TEXTImpl.class, 14,
											value);
							return;
						// Text of the OID attribute; leaveAttribute at 5 then moves on to
						// SHORT-NAME.
						case 4:
							eatText1(value);
							state = 5;
							return;
						case 25:
							state = 26;
							return;
						// SHORT-NAME content is stored as given, without the whitespace collapsing
						// applied to the ID.
						case 7:
							eatText3(value);
							state = 8;
							return;
						case 0:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								final String v = context.eatAttribute(attIdx);
								eatText2(v);
								state = 3;
								continue;
							}
							break;
						case 3:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								final String v = context.eatAttribute(attIdx);
								eatText1(v);
								state = 6;
								continue;
							}
							state = 6;
							continue;
						case 24:
							revertToParentFromText(value);
							return;
						case 27:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_DESC =
									(DESCRIPTIONImpl) spawnChildFromText(
											DESCRIPTIONImpl.class, 17,
											value);
							return;
						// Text inside IDENT-VALUE with no TYPE attribute pending is dropped: the
						// case returns without storing the text or passing it on.
						case 22:
							attIdx = context.getAttribute("", "TYPE");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							return;
						case 19:
							attIdx = context.getAttribute("", "TYPE");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							return;
						case 15:
							state = 18;
							continue;
						case 16:
							attIdx = context.getAttribute("", "");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
							if (attIdx >= 0)
							{
								context.consumeAttribute(attIdx);
								context.getCurrentHandler().text(value);
								return;
							}
							_DESC =
									(DESCRIPTIONImpl) spawnChildFromText(
											DESCRIPTIONImpl.class, 17,
											value);
							return;
					}
					break;
				} while (true);
			}
			catch (final RuntimeException e)
			{
				// The text and the exception go to the base class's handler instead of propagating
				// from handleText.
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * 
		 * eat text of the OID attribute
		 * 
		 * @param value
		 *            inner text
		 */
		private void eatText1(final String value) throws SAXException
		{
			try
			{
				// Stored as received, with no whitespace processing.
				_OID = value;
			}
			catch (final Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * 
		 * eat text of the id attribute
		 * 
		 * @param value
		 *            inner text
		 */
		private void eatText2(final String value) throws SAXException
		{
			try
			{
				// Whitespace is collapsed before context.addToIdTable registers the ID, and the
				// returned value is what gets stored. For example, " A1 " becomes "A1" before
				// registration.
				_ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
			}
			catch (final Exception e)
			{
				// Any failure, including one from addToIdTable, is reported through
				// handleParseConversionException rather than thrown directly.
				handleParseConversionException(e);
			}
		}

		/**
		 * 
		 * eat text of the short name
		 * 
		 * @param value
		 *            inner text
		 */
		private void eatText3(final String value) throws SAXException
		{
			try
			{
				// The raw element text becomes the short name; serializeBody writes it back
				// unchanged.
				_SHORTNAME = value;
			}
			catch (final Exception e)
			{
				handleParseConversionException(e);
			}
		}
	}
}
