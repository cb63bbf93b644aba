/*
 * Maps one access-level element to and from XML: a required long VALUE, a DESC description, and
 * then either a DIAG-COMM-SNREF reference or an EXTERNAL-ACCESS-METHOD child. ACCESSLEVELImpl
 * holds the values, and its serialize methods write them through an XMLSerializer in three passes:
 * namespace URIs, then attributes, then body. The inner Unmarshaller is a state machine. It reads
 * SAX events in the order VALUE, DESC, choice, and hands each nested element to a child object's
 * own handler. When the child is done, the machine resumes at the given return state. Both
 * directions share the same fields on the enclosing instance, and has_VALUE records whether VALUE
 * was ever assigned.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ACCESSLEVEL;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.EXTERNALACCESSMETHOD;
import com.torvatec.esys.domain.base.odx.SNREF;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.serializer.Util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The runtime interfaces let the JAXB runtime create an unmarshaller, serialize the object and
 * validate it against a schema grammar. All of them work on the fields declared below.
 */
public class ACCESSLEVELImpl implements ACCESSLEVEL, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

	/**
	 * This field and _DIAGCOMMSNREF are alternatives. Serialization writes one of them only when
	 * the other is null. If both are set or both are null, neither is written.
	 */
	protected EXTERNALACCESSMETHOD _EXTERNALACCESSMETHOD;
	protected SNREF _DIAGCOMMSNREF;
	/**
	 * A primitive long cannot be null, so this flag is the only record that VALUE was supplied. It
	 * becomes true in setVALUE and after a successful parse in eatText1, and nothing resets it.
	 */
	protected boolean has_VALUE;
	protected long _VALUE;
	protected DESCRIPTION _DESC;
	public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
	/**
	 * Grammar shared by every instance. createRawValidator builds it on its first call and reuses
	 * it afterwards.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;

	private final static Class PRIMARY_INTERFACE_CLASS() {
		return ACCESSLEVEL.class;
	}

	@Override
	public EXTERNALACCESSMETHOD getEXTERNALACCESSMETHOD() {
		return _EXTERNALACCESSMETHOD;
	}

	@Override
	public void setEXTERNALACCESSMETHOD(EXTERNALACCESSMETHOD value) {
		this._EXTERNALACCESSMETHOD = ((EXTERNALACCESSMETHOD) value);
	}

	@Override
	public SNREF getDIAGCOMMSNREF() {
		return _DIAGCOMMSNREF;
	}

	@Override
	public void setDIAGCOMMSNREF(SNREF value) {
		this._DIAGCOMMSNREF = ((SNREF) value);
	}

	@Override
	public long getVALUE() {
		return _VALUE;
	}

	@Override
	public void setVALUE(long value) {
		// Setting the value also marks it present. Even setVALUE(0) counts as supplied, unlike the
		// untouched default of 0.
		this._VALUE = value;
		has_VALUE = true;
	}

	@Override
	public DESCRIPTION getDESC() {
		return _DESC;
	}

	@Override
	public void setDESC(DESCRIPTION value) {
		this._DESC = ((DESCRIPTION) value);
	}

	@Override
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
		return new ACCESSLEVELImpl.Unmarshaller(context);
	}

	@Override
	public void serializeBody(XMLSerializer context) throws SAXException {
		// A missing VALUE is only reported to the serializer. Execution continues, so the element
		// below is still written with the current _VALUE, which is 0 if it was never set.
		if (!has_VALUE) {
			context.reportError(Util.createMissingObjectError(this, "VALUE"));
		}
		// VALUE has no attributes or namespace declarations, so both phases are closed at once
		// before its text is written.
		context.startElement("", "VALUE");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			// printLong writes the decimal form, for example 42 becomes "42" and -7 becomes "-7".
			// A conversion failure goes to the print-conversion handler instead of being thrown.
			context.text(javax.xml.bind.DatatypeConverter.printLong(this._VALUE), "VALUE");
		} catch (java.lang.Exception e) {
			com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// DESC is always opened, whatever _DESC holds. A null _DESC fails every instanceof test,
		// so each of the three passes below passes it to handleTypeMismatchError.
		context.startElement("", "DESC");
		if (_DESC instanceof DESCRIPTION) {
			{
				// The child is written in the same order the serializer needs for any element: its
				// namespace URIs first, then endNamespaceDecls, its attributes, endAttributes, and
				// finally its body.
				context.childAsURIs(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
			}
		} else {
			if (_DESC instanceof DESCRIPTION) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				{
					context.childAsURIs(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
				}
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
		}
		context.endNamespaceDecls();
		if (_DESC instanceof DESCRIPTION) {
			context.childAsAttributes(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
		} else {
			if (_DESC instanceof DESCRIPTION) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"),
						context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
		}
		context.endAttributes();
		if (_DESC instanceof DESCRIPTION) {
			context.childAsBody(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
		} else {
			if (_DESC instanceof DESCRIPTION) {
				context.childAsBody(((JAXBObject) ((DESCRIPTION) _DESC)), "DESC");
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
		}
		context.endElement();
		// The choice is written only when exactly one alternative is set. With a SNREF and no
		// external method this branch emits DIAG-COMM-SNREF and then skips the else branch.
		if ((_DIAGCOMMSNREF != null) && (_EXTERNALACCESSMETHOD == null)) {
			context.startElement("", "DIAG-COMM-SNREF");
			if (_DIAGCOMMSNREF instanceof SNREF) {
				{
					context.childAsURIs(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
				}
			} else {
				if (_DIAGCOMMSNREF instanceof SNREF) {
					context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
					{
						context.childAsURIs(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
					}
				} else {
					com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
				}
			}
			context.endNamespaceDecls();
			if (_DIAGCOMMSNREF instanceof SNREF) {
				context.childAsAttributes(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
			} else {
				if (_DIAGCOMMSNREF instanceof SNREF) {
					context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "SNREF"),
							context.getNamespaceContext()), null);
					context.endAttribute();
					context.childAsAttributes(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
				} else {
					com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
				}
			}
			context.endAttributes();
			if (_DIAGCOMMSNREF instanceof SNREF) {
				context.childAsBody(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
			} else {
				if (_DIAGCOMMSNREF instanceof SNREF) {
					context.childAsBody(((JAXBObject) ((SNREF) _DIAGCOMMSNREF)), "DIAGCOMMSNREF");
				} else {
					com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
				}
			}
			context.endElement();
		} else {
			// Mirror of the branch above. EXTERNAL-ACCESS-METHOD is emitted only when no SNREF is
			// present, so a non-null SNREF suppresses it even when both are set.
			if ((_DIAGCOMMSNREF == null) && (_EXTERNALACCESSMETHOD != null)) {
				context.startElement("", "EXTERNAL-ACCESS-METHOD");
				if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
					{
						context.childAsURIs(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
					}
				} else {
					if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
						context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
						{
							context.childAsURIs(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
						}
					} else {
						com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "EXTERNALACCESSMETHOD", _EXTERNALACCESSMETHOD);
					}
				}
				context.endNamespaceDecls();
				if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
					context.childAsAttributes(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
				} else {
					if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
						context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						context.text(javax.xml.bind.DatatypeConverter.printQName(
								new javax.xml.namespace.QName("", "EXTERNAL-ACCESS-METHOD"), context.getNamespaceContext()), null);
						context.endAttribute();
						context.childAsAttributes(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
					} else {
						com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "EXTERNALACCESSMETHOD", _EXTERNALACCESSMETHOD);
					}
				}
				context.endAttributes();
				if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
					context.childAsBody(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
				} else {
					if (_EXTERNALACCESSMETHOD instanceof EXTERNALACCESSMETHOD) {
						context.childAsBody(((JAXBObject) ((EXTERNALACCESSMETHOD) _EXTERNALACCESSMETHOD)), "EXTERNALACCESSMETHOD");
					} else {
						com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "EXTERNALACCESSMETHOD", _EXTERNALACCESSMETHOD);
					}
				}
				context.endElement();
			}
		}
	}

	@Override
	public void serializeAttributes(XMLSerializer context) throws SAXException {
		// ACCESSLEVEL has no attributes of its own, so this pass only repeats the VALUE check. A
		// missing VALUE is therefore reported once per pass that the serializer runs.
		if (!has_VALUE) {
			context.reportError(Util.createMissingObjectError(this, "VALUE"));
		}
	}

	@Override
	public void serializeURIs(XMLSerializer context) throws SAXException {
		// Same check as the attribute pass. No namespaces are declared for this element itself.
		if (!has_VALUE) {
			context.reportError(Util.createMissingObjectError(this, "VALUE"));
		}
	}

	@Override
	public Class getPrimaryInterface() {
		return ACCESSLEVEL.class;
	}

	@Override
	public DocumentDeclaration createRawValidator() {
		// Built lazily on the first call, then kept in the static field. Every call still returns
		// a new REDocumentDeclaration wrapped around the one cached grammar.
		if (schemaFragment == null) {
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		return new REDocumentDeclaration(schemaFragment);
	}

	// State machine driven by SAX events; the state number tracks the position within the element's content model.
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "---------------------");
		}

		protected Unmarshaller(UnmarshallingContext context, int startState) {
			// The one-argument constructor runs first, and the state is overwritten afterwards, so
			// the machine begins at startState.
			this(context);
			state = startState;
		}

		public java.lang.Object owner() {
			// Child handlers and the context fill the enclosing ACCESSLEVELImpl through this, not
			// the handler itself.
			return ACCESSLEVELImpl.this;
		}

		/**
		 * Main path through the states: 0 sees VALUE and goes to 1, then 3 sees DESC and goes to
		 * 4, and 9 picks DIAG-COMM-SNREF (16) or EXTERNAL-ACCESS-METHOD (10). State 12 means the
		 * element is complete. An event that no case accepts falls through to the base-class
		 * handler.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
			int attIdx;
			switch (state) {
			case (20):
				// A pending SHORT-NAME attribute is consumed first. The element event is then
				// re-sent to the context's current handler, so the attribute gets processed before
				// the element.
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				break;
			case (9):
				// Names are compared by identity (==), so this works only when the context
				// supplies interned strings equal to these literals.
				if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, false);
					state = 16;
					return;
				}
				if (("EXTERNAL-ACCESS-METHOD" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, true);
					state = 10;
					return;
				}
				break;
			case (10):
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				break;
			case (16):
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				break;
			case (4):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				if (("" == ___local)&&("" == ___uri)) {
					// The DESCRIPTIONImpl child takes over the rest of the DESC content. Return
					// state 8 is where this machine resumes, waiting for the closing DESC tag.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				// Any element not caught by an earlier branch in state 4 is handed to a new
				// DESCRIPTIONImpl child, so unrecognised content is parsed as part of the
				// description.
				_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
				return;
			case (7):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				if (("" == ___local)&&("" == ___uri)) {
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
				return;
			case (3):
				// State 3 is reached only after VALUE closes, so DESC before VALUE is rejected by
				// the base handler.
				if (("DESC" == ___local)&&("" == ___uri)) {
					context.pushAttributes(__atts, false);
					state = 4;
					return;
				}
				break;
			case (0):
				if (("VALUE" == ___local)&&("" == ___uri)) {
					// Any other first element in state 0 falls to the base-class handler, because
					// VALUE must come first.
					context.pushAttributes(__atts, true);
					state = 1;
					return;
				}
				break;
			case (12):
				// After the choice element closes, the next event belongs to the parent. It is
				// handed back together with the unconsumed event.
				revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
				return;
			}
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		/**
		 * Closing tags move the machine forward: VALUE in state 2 goes to 3, DESC in 8 goes to 9,
		 * and DIAG-COMM-SNREF in 17 or EXTERNAL-ACCESS-METHOD in 11 goes to 12. Each of these pops
		 * the attributes pushed on entry.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			switch (state) {
			case (20):
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				break;
			case (17):
				if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 12;
					return;
				}
				break;
			case (16):
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				break;
			case (10):
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				break;
			case (4):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				// An empty DESC, closed while still in state 4, still spawns a DESCRIPTIONImpl
				// child. The child handles the leave event, so _DESC is never left null after a
				// DESC element.
				_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (7):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (8):
				// Returning to 9 means a choice element is required next. Leaving the parent
				// element in state 9 falls through to the base handler.
				if (("DESC" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 9;
					return;
				}
				break;
			case (2):
				// State 2 is set only after eatText1 runs, so a VALUE element with no text closes
				// in state 1 and goes to the base handler.
				if (("VALUE" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 3;
					return;
				}
				break;
			case (12):
				revertToParentFromLeaveElement(___uri, ___local, ___qname);
				return;
			case (11):
				if (("EXTERNAL-ACCESS-METHOD" == ___local)&&("" == ___uri)) {
					context.popAttributes();
					state = 12;
					return;
				}
				break;
			}
			// Every unmatched combination of state and tag ends here.
			super.leaveElement(___uri, ___local, ___qname);
		}

		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			switch (state) {
			case (20):
				if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
					// SHORT-NAME creates the SNREFImpl child with return state 17, that is, after
					// the SHORT-NAME attribute has been handled.
					_DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 17, ___uri, ___local, ___qname));
					return;
				}
				break;
			case (16):
				if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
					_DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 17, ___uri, ___local, ___qname));
					return;
				}
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					// An xsi:type attribute is tracked with its own steps. 18 consumes its text
					// and goes to 19, and leaving the attribute goes to 20. State 20 accepts only
					// SHORT-NAME.
					state = 18;
					return;
				}
				break;
			case (10):
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					// On the EXTERNAL-ACCESS-METHOD side, xsi:type steps through 13, 14 and 15,
					// and text in 15 then spawns the child just as text in 10 does.
					state = 13;
					return;
				}
				break;
			case (4):
				if (("" == ___local)&&("" == ___uri)) {
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
					return;
				}
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					// On the DESC side, xsi:type steps through 5, 6 and 7. State 7 then accepts
					// the same content as 4, except that a second xsi:type is not accepted.
					state = 5;
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (7):
				if (("" == ___local)&&("" == ___uri)) {
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (12):
				// An attribute that arrives after completion belongs to the parent.
				revertToParentFromEnterAttribute(___uri, ___local, ___qname);
				return;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Only the xsi:type steps end here: 19 goes to 20, 14 goes to 15 and 6 goes to 7. In the
		 * other states, pending attributes are consumed first or a DESCRIPTION child is spawned.
		 */
		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			switch (state) {
			case (20):
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				break;
			case (19):
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					state = 20;
					return;
				}
				break;
			case (16):
				attIdx = context.getAttribute("", "SHORT-NAME");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				break;
			case (14):
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					state = 15;
					return;
				}
				break;
			case (10):
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				break;
			case (4):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (6):
				if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					state = 7;
					return;
				}
				break;
			case (7):
				attIdx = context.getAttribute("", "");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
				return;
			case (12):
				revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
				return;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Text advances the machine or goes to a child. In states without a case, text is dropped,
		 * for example whitespace between VALUE and DESC.
		 */
		public void handleText(String value) throws SAXException {
			int attIdx;
			try {
				switch (state) {
				case (5):
					state = 6;
					return;
				case (13):
					state = 14;
					return;
				case (20):
					attIdx = context.getAttribute("", "SHORT-NAME");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					break;
				case (18):
					state = 19;
					return;
				case (16):
					attIdx = context.getAttribute("", "SHORT-NAME");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					break;
				case (10):
					// The text content of EXTERNAL-ACCESS-METHOD creates the
					// EXTERNALACCESSMETHODImpl child. Return state 11 waits for the closing tag.
					_EXTERNALACCESSMETHOD = ((EXTERNALACCESSMETHODImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.EXTERNALACCESSMETHODImpl.class), 11, value));
					return;
				case (4):
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					_DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, value));
					return;
				case (7):
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
						return;
					}
					_DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, value));
					return;
				case (15):
					_EXTERNALACCESSMETHOD = ((EXTERNALACCESSMETHODImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.EXTERNALACCESSMETHODImpl.class), 11, value));
					return;
				case (1):
					// The VALUE text is parsed and stored, and the state moves to 2 even if the
					// parse failed.
					eatText1(value);
					state = 2;
					return;
				case (12):
					revertToParentFromText(value);
					return;
				}
				// Text in any state not listed is ignored without an error.
				return;
			} catch (java.lang.RuntimeException e) {
				// A RuntimeException thrown while handling text, including one from a child
				// spawned here, is passed to the base handler with the text that caused it.
				handleUnexpectedTextException(value, e);
			}
		}

		private void eatText1(String value) throws SAXException {
			try {
				// Whitespace is collapsed before parsing, so "  42 \n" becomes "42", and that is
				// stored as 42.
				_VALUE = javax.xml.bind.DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
				has_VALUE = true;
			} catch (java.lang.Exception e) {
				// Non-numeric or out-of-range text, such as "9223372036854775808", is reported
				// here. _VALUE and has_VALUE then keep their earlier values.
				handleParseConversionException(e);
			}
		}

	}

}
