/*
 * Reads and writes XML for a field element that extends the inherited field content with a
 * required long OFFSET and a nested DETERMINE-NUMBER-OF-ITEMS child object. Serialization writes
 * the parent field content first, then an OFFSET element holding the number as text, then the
 * child element, whose namespace URIs, attributes and body are written by the child object in
 * three separate passes. Unmarshalling uses the inner state machine: it first hands the inherited
 * attributes to the parent class's handler, then parses the OFFSET text, then spawns a handler for
 * the child content, and finally returns control to its own parent handler. Both paths share
 * has_OFFSET, which parsing and the setter set and every serialize method checks.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DETERMINENUMBEROFITEMS;
import com.torvatec.esys.domain.base.odx.DYNAMICLENGTHFIELD;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DYNAMICLENGTHFIELDImpl extends FIELDImpl implements DYNAMICLENGTHFIELD, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

	/**
	 * Records whether OFFSET was ever assigned, since the long alone cannot tell 0 from unset;
	 * nothing in this class clears it.
	 */
	protected boolean has_OFFSET;
	protected long _OFFSET;
	protected DETERMINENUMBEROFITEMS _DETERMINENUMBEROFITEMS;
	public final static Class version = JAXBVersion.class;
	/**
	 * Built on the first createRawValidator call and then shared by all instances through this
	 * static field.
	 */
	private static Grammar schemaFragment;

	private final static Class PRIMARY_INTERFACE_CLASS() {
		return DYNAMICLENGTHFIELD.class;
	}

	public long getOFFSET() {
		return _OFFSET;
	}

	/**
	 * Also marks OFFSET as present, so any value, including 0, passes the missing-value check in
	 * the serialize methods.
	 */
	public void setOFFSET(long value) {
		_OFFSET = value;
		has_OFFSET = true;
	}

	public DETERMINENUMBEROFITEMS getDETERMINENUMBEROFITEMS() {
		return _DETERMINENUMBEROFITEMS;
	}

	/**
	 * There is no presence flag for the child; a null value fails every instanceof test in
	 * serializeBody and is reported through handleTypeMismatchError.
	 */
	public void setDETERMINENUMBEROFITEMS(DETERMINENUMBEROFITEMS value) {
		_DETERMINENUMBEROFITEMS = value;
	}

	/**
	 * Each call returns a new handler bound to this instance, so parsed values are written into
	 * this object's fields.
	 */
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
		return new DYNAMICLENGTHFIELDImpl.Unmarshaller(context);
	}

	/**
	 * A missing OFFSET is reported to the serializer, but if reportError returns, output continues
	 * and writes the current value, the default 0 when never set.
	 */
	public void serializeBody(XMLSerializer context) throws SAXException {
		if (!has_OFFSET) {
			context.reportError(Util.createMissingObjectError(this, "OFFSET"));
		}
		// Parent content comes before OFFSET, the same order the unmarshaller expects: inherited
		// attributes, then OFFSET, then the child element.
		super.serializeBody(context);
		context.startElement("", "OFFSET");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			// printLong gives the lexical xsd:long form, so 42 becomes "42"; a conversion failure
			// goes to the runtime helper instead of propagating from here.
			context.text(DatatypeConverter.printLong(_OFFSET), "OFFSET");
		} catch (Exception e) {
			com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// The child is written in three passes, namespace URIs, then attributes, then body, each
		// ending with the matching endNamespaceDecls, endAttributes or endElement call, so the
		// order of these blocks must not change.
		context.startElement("", "DETERMINE-NUMBER-OF-ITEMS");
		if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
			context.childAsURIs(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
		} else {
			if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DETERMINENUMBEROFITEMS", _DETERMINENUMBEROFITEMS);
			}
		}
		context.endNamespaceDecls();
		if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
			context.childAsAttributes(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
		} else {
			if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "DETERMINE-NUMBER-OF-ITEMS"), context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DETERMINENUMBEROFITEMS", _DETERMINENUMBEROFITEMS);
			}
		}
		context.endAttributes();
		if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
			context.childAsBody(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
		} else {
			if (_DETERMINENUMBEROFITEMS instanceof DETERMINENUMBEROFITEMS) {
				context.childAsBody(((JAXBObject) _DETERMINENUMBEROFITEMS), "DETERMINENUMBEROFITEMS");
			} else {
				com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DETERMINENUMBEROFITEMS", _DETERMINENUMBEROFITEMS);
			}
		}
		context.endElement();
	}

	/**
	 * Adds no attributes of its own; it repeats the OFFSET presence check, then delegates to the
	 * parent field.
	 */
	public void serializeAttributes(XMLSerializer context) throws SAXException {
		if (!has_OFFSET) {
			context.reportError(Util.createMissingObjectError(this, "OFFSET"));
		}
		super.serializeAttributes(context);
	}

	public void serializeURIs(XMLSerializer context) throws SAXException {
		if (!has_OFFSET) {
			context.reportError(Util.createMissingObjectError(this, "OFFSET"));
		}
		super.serializeURIs(context);
	}

	public Class getPrimaryInterface() {
		return DYNAMICLENGTHFIELD.class;
	}

	/**
	 * Each call wraps the cached grammar in a new document declaration, so validators do not share
	 * verification state.
	 */
	public DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment = SchemaDeserializer.deserialize("");
		}
		return new REDocumentDeclaration(schemaFragment);
	}

	// State machine that reads the OFFSET element followed by DETERMINE-NUMBER-OF-ITEMS.
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "-----------");
		}

		/**
		 * Lets a handler resume at a given state, overwriting the state the other constructor set.
		 */
		protected Unmarshaller(UnmarshallingContext context, int startState) {
			this(context);
			state = startState;
		}

		public Object owner() {
			return DYNAMICLENGTHFIELDImpl.this;
		}

		/**
		 * States as traced here: 0 awaits inherited attributes, 1 expects OFFSET, 2 awaits its
		 * text, 3 awaits its end, 4 expects DETERMINE-NUMBER-OF-ITEMS, 5 and 10 expect
		 * BYTE-POSITION, 6 awaits the child's end, 7 is finished.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
				throws SAXException {
			int attIdx;
			switch (state) {
			// If IS-VISIBLE, or an attribute with an empty name, is still unconsumed, it is
			// consumed and the element event is resent to the context's current handler; otherwise
			// the base handler gets it.
			case 0:
				attIdx = context.getAttribute("", "IS-VISIBLE");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
				} else {
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
					} else {
						break;
					}
				}
				return;
			case 1:
				// Names are compared with ==, so a match requires the context to pass interned
				// strings; the Java literals here are interned.
				if (("OFFSET" == ___local) && ("" == ___uri)) {
					// These attributes stay pushed until the OFFSET end tag in state 3 pops them,
					// so push and pop must stay paired.
					context.pushAttributes(__atts, true);
					state = 2;
					return;
				}
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				if (("DETERMINE-NUMBER-OF-ITEMS" == ___local) && ("" == ___uri)) {
					context.pushAttributes(__atts, false);
					state = 5;
					return;
				}
				break;
			case 5:
				// The child object is created when BYTE-POSITION arrives, not on
				// DETERMINE-NUMBER-OF-ITEMS itself; the spawned handler fills it and later returns
				// control here in state 6.
				if (("BYTE-POSITION" == ___local) && ("" == ___uri)) {
					_DETERMINENUMBEROFITEMS = ((DETERMINENUMBEROFITEMSImpl) spawnChildFromEnterElement(
							DETERMINENUMBEROFITEMSImpl.class, 6, ___uri, ___local, ___qname, __atts));
					return;
				}
				// An xsi:type attribute on the child element is consumed here, which leads through
				// states 8, 9 and 10 before BYTE-POSITION is accepted.
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
				} else {
					break;
				}
				return;
			case 6:
				break;
			case 7:
				// After the element has closed, every further event belongs to the enclosing
				// element and is handed back to the parent handler.
				revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
				return;
			case 10:
				if (("BYTE-POSITION" == ___local) && ("" == ___uri)) {
					_DETERMINENUMBEROFITEMS = ((DETERMINENUMBEROFITEMSImpl) spawnChildFromEnterElement(
							DETERMINENUMBEROFITEMSImpl.class, 6, ___uri, ___local, ___qname, __atts));
					return;
				}
				break;
			}
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			switch (state) {
			case 0:
				attIdx = context.getAttribute("", "IS-VISIBLE");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
				} else {
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					} else {
						break;
					}
				}
				return;
			case 1:
				break;
			case 2:
				break;
			case 3:
				// Only state 3, reached after the OFFSET text was parsed, accepts this end tag;
				// popAttributes balances the push made in state 1.
				if (("OFFSET" == ___local) && ("" == ___uri)) {
					context.popAttributes();
					state = 4;
					return;
				}
				break;
			case 4:
				break;
			case 6:
				// Reached after the child handler returns in state 6; closing
				// DETERMINE-NUMBER-OF-ITEMS completes this object and moves to state 7.
				if (("DETERMINE-NUMBER-OF-ITEMS" == ___local) && ("" == ___uri)) {
					context.popAttributes();
					state = 7;
					return;
				}
				break;
			case 5:
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
					return;
				}
				break;
			case 7:
				revertToParentFromLeaveElement(___uri, ___local, ___qname);
				return;
			}
			super.leaveElement(___uri, ___local, ___qname);
		}

		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			switch (state) {
			case 0:
				if (("IS-VISIBLE" == ___local) && ("" == ___uri)) {
					// The inherited attribute goes to FIELDImpl's own handler for this same
					// object, so the parent class fills its own fields; that handler returns here
					// in state 1, where OFFSET is expected.
					spawnHandlerFromEnterAttribute(((FIELDImpl) DYNAMICLENGTHFIELDImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
					return;
				}
				if (("" == ___local) && ("" == ___uri)) {
					spawnHandlerFromEnterAttribute(((FIELDImpl) DYNAMICLENGTHFIELDImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
					return;
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				// Starts the xsi:type path: its text is seen in state 8, and its end in state 9
				// leads to state 10.
				if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					state = 8;
					return;
				}
				break;
			case 6:
				break;
			case 7:
				revertToParentFromEnterAttribute(___uri, ___local, ___qname);
				return;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}

		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			switch (state) {
			case 0:
				attIdx = context.getAttribute("", "IS-VISIBLE");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
				} else {
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					} else {
						break;
					}
				}
				return;
			case 5:
				attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				if (attIdx >= 0) {
					context.consumeAttribute(attIdx);
					context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
					return;
				}
				break;
			case 7:
				revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
				return;
			case 9:
				if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
					state = 10;
					return;
				}
				break;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * The method never calls a base text handler, so text in a state with no action leaves the
		 * switch and is dropped; runtime exceptions go to handleUnexpectedTextException.
		 */
		public void handleText(String value) throws SAXException {
			try {
				int attIdx;
				switch (state) {
				case 0:
					attIdx = context.getAttribute("", "IS-VISIBLE");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
					} else {
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
						} else {
							break;
						}
					}
					return;
				case 1:
					break;
				case 2:
					// The parsed OFFSET is stored by eatText1, and state 3 then waits for the
					// closing tag.
					eatText1(value);
					state = 3;
					return;
				case 3:
					break;
				case 4:
					break;
				case 5:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().text(value);
					} else {
						break;
					}
					return;
				case 6:
					break;
				case 7:
					revertToParentFromText(value);
					return;
				case 8:
					// The xsi:type value itself is neither stored nor checked; only the state
					// advances.
					state = 9;
					break;
				case 9:
					break;
				case 10:
					break;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

		private void eatText1(String value) throws SAXException {
			try {
				// Whitespace is collapsed before parsing, so "  42 " yields 42; text that is not a
				// number or is outside the long range goes to handleParseConversionException and
				// leaves has_OFFSET unchanged.
				_OFFSET = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
				has_OFFSET = true;
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}
	}

}
