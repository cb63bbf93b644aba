/*
 * Holds one diagnostic layer as an object tree and converts it to and from XML. Values are set and
 * read through the DIAGLAYER accessors. serializeBody and serializeAttributes write them out. The
 * inner Unmarshaller, obtained from createUnmarshaller, fills the same fields from parsing events
 * by walking a numbered state machine. Both directions use one fixed order: the mandatory
 * SHORT-NAME, then the optional LONG-NAME, DESC, ADMIN-DATA, COMPANY-DATAS, FUNCT-CLASSS,
 * DIAG-DATA-DICTIONARY-SPEC, DIAG-COMMS, REQUESTS, POS-RESPONSES, NEG-RESPONSES and
 * GLOBAL-NEG-RESPONSES, each complex child being built by its own Impl class. createRawValidator
 * builds a grammar-based validator from a schema fragment that all instances share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.COMPANYDATAS;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.DIAGCOMMS;
import com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC;
import com.torvatec.esys.domain.base.odx.DIAGLAYER;
import com.torvatec.esys.domain.base.odx.FUNCTCLASSS;
import com.torvatec.esys.domain.base.odx.GLOBALNEGRESPONSES;
import com.torvatec.esys.domain.base.odx.NEGRESPONSES;
import com.torvatec.esys.domain.base.odx.POSRESPONSES;
import com.torvatec.esys.domain.base.odx.REQUESTS;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the DIAGLAYER interface together with the runtime's marshalling, unmarshalling,
 * identity and validation contracts, so one object is both the data holder and the owner its
 * Unmarshaller reports.
 */
@SuppressWarnings({
	"restriction", "rawtypes"
})
public class DIAGLAYERImpl implements DIAGLAYER, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject,
		ValidatableObject {

	// NEG-RESPONSES child. Null means the element was absent on input and is left out on output.
	protected NEGRESPONSES _NEGRESPONSES;
	// Text of SHORT-NAME, the one child element the unmarshaller insists on (state 6) and
	// serializeBody writes unconditionally.
	protected String _SHORTNAME;
	// DIAG-COMMS child. The unmarshaller fills it with a DIAGCOMMSImpl; null suppresses the
	// element when writing.
	protected DIAGCOMMS _DIAGCOMMS;
	// FUNCT-CLASSS child. It is built from FUNCT-CLASS content by FUNCTCLASSSImpl, and null means
	// absent.
	protected FUNCTCLASSS _FUNCTCLASSS;
	// Optional attribute of this element. eatText1 stores it unchanged, and serializeAttributes
	// writes it only when it is non-null.
	protected String _OID;
	// LONG-NAME child, filled with a TEXTImpl when the unmarshaller meets that element.
	protected TEXT _LONGNAME;
	// DESC child, filled with a DESCRIPTIONImpl. It is written only when non-null.
	protected DESCRIPTION _DESC;
	// GLOBAL-NEG-RESPONSES child, the last group in both the read and the write order.
	protected GLOBALNEGRESPONSES _GLOBALNEGRESPONSES;
	// REQUESTS child, built from REQUEST content by REQUESTSImpl.
	protected REQUESTS _REQUESTS;
	// POS-RESPONSES child, built from POS-RESPONSE content by POSRESPONSESImpl.
	protected POSRESPONSES _POSRESPONSES;
	// ADMIN-DATA child, built by ADMINDATAImpl.
	protected ADMINDATA _ADMINDATA;
	// COMPANY-DATAS child, built by COMPANYDATASImpl once a COMPANY-DATA start tag is seen.
	protected COMPANYDATAS _COMPANYDATAS;
	// Identifier attribute. On input its whitespace is collapsed and it is registered in the
	// context's ID table. On output it passes through context.onID. ____jaxb____getId returns the
	// same value.
	protected String _ID;
	// DIAG-DATA-DICTIONARY-SPEC child, built by DIAGDATADICTIONARYSPECImpl.
	protected DIAGDATADICTIONARYSPEC _DIAGDATADICTIONARYSPEC;

	// Returns the same interface class as getPrimaryInterface, as a private static method.
	private final static Class PRIMARY_INTERFACE_CLASS() {
		return DIAGLAYER.class;
	}

	/**
	 * Gets the value of the negresponses property.
	 * 
	 * @return possible object is {@link NEGRESPONSES }
	 */
	@Override
	public NEGRESPONSES getNEGRESPONSES() {
		return _NEGRESPONSES;
	}

	/**
	 * Sets the value of the negresponses property.
	 * 
	 * @param value
	 *            allowed object is {@link NEGRESPONSES }
	 */
	@Override
	public void setNEGRESPONSES(NEGRESPONSES value) {
		// Null makes serializeBody skip NEG-RESPONSES. Reading a NEG-RESPONSES element replaces
		// whatever is set here with a new NEGRESPONSESImpl.
		this._NEGRESPONSES = value;
	}

	/**
	 * Gets the value of the shortname property.
	 * 
	 * @return possible object is {@link String }
	 */
	@Override
	public String getSHORTNAME() {
		return _SHORTNAME;
	}

	/**
	 * Sets the value of the shortname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	@Override
	public void setSHORTNAME(String value) {
		// serializeBody writes SHORT-NAME from this value with no null test. The unmarshaller
		// rejects content that lacks the element.
		this._SHORTNAME = value;
	}

	/**
	 * Gets the value of the diagcomms property.
	 * 
	 * @return possible object is {@link DIAGCOMMS }
	 */
	@Override
	public DIAGCOMMS getDIAGCOMMS() {
		return _DIAGCOMMS;
	}

	/**
	 * Sets the value of the diagcomms property.
	 * 
	 * @param value
	 *            allowed object is {@link DIAGCOMMS }
	 */
	@Override
	public void setDIAGCOMMS(DIAGCOMMS value) {
		// Null makes serializeBody leave out DIAG-COMMS. A non-null value is written through its
		// own URI, attribute and body phases.
		this._DIAGCOMMS = value;
	}

	/**
	 * Gets the value of the functclasss property.
	 * 
	 * @return possible object is {@link FUNCTCLASSS }
	 */
	@Override
	public FUNCTCLASSS getFUNCTCLASSS() {
		return _FUNCTCLASSS;
	}

	/**
	 * Sets the value of the functclasss property.
	 * 
	 * @param value
	 *            allowed object is {@link FUNCTCLASSS }
	 */
	@Override
	public void setFUNCTCLASSS(FUNCTCLASSS value) {
		// Null leaves out FUNCT-CLASSS. On input the field is overwritten only when the element is
		// present.
		this._FUNCTCLASSS = value;
	}

	/**
	 * Gets the value of the oid property.
	 * 
	 * @return possible object is {@link String }
	 */
	@Override
	public String getOID() {
		return _OID;
	}

	/**
	 * Sets the value of the oid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	@Override
	public void setOID(String value) {
		// serializeAttributes tests this for null and writes the attribute only when it is set, so
		// null is the way to omit it.
		this._OID = value;
	}

	/**
	 * Gets the value of the longname property.
	 * 
	 * @return possible object is {@link TEXT }
	 */
	@Override
	public TEXT getLONGNAME() {
		return _LONGNAME;
	}

	/**
	 * Sets the value of the longname property.
	 * 
	 * @param value
	 *            allowed object is {@link TEXT }
	 */
	@Override
	public void setLONGNAME(TEXT value) {
		// Null leaves out LONG-NAME. Otherwise the TEXT object supplies the element's namespaces,
		// attributes and body.
		this._LONGNAME = value;
	}

	/**
	 * Gets the value of the desc property.
	 * 
	 * @return possible object is {@link DESCRIPTION }
	 */
	@Override
	public DESCRIPTION getDESC() {
		return _DESC;
	}

	/**
	 * Sets the value of the desc property.
	 * 
	 * @param value
	 *            allowed object is {@link DESCRIPTION }
	 */
	@Override
	public void setDESC(DESCRIPTION value) {
		// Null leaves out DESC. The unmarshaller stores a DESCRIPTIONImpl here even for an empty
		// DESC element.
		this._DESC = value;
	}

	/**
	 * Gets the value of the globalnegresponses property.
	 * 
	 * @return possible object is {@link GLOBALNEGRESPONSES }
	 */
	@Override
	public GLOBALNEGRESPONSES getGLOBALNEGRESPONSES() {
		return _GLOBALNEGRESPONSES;
	}

	/**
	 * Sets the value of the globalnegresponses property.
	 * 
	 * @param value
	 *            allowed object is {@link GLOBALNEGRESPONSES }
	 */
	@Override
	public void setGLOBALNEGRESPONSES(GLOBALNEGRESPONSES value) {
		// Null leaves out GLOBAL-NEG-RESPONSES, the last element serializeBody may emit.
		this._GLOBALNEGRESPONSES = value;
	}

	/**
	 * Gets the value of the requests property.
	 * 
	 * @return possible object is {@link REQUESTS }
	 */
	@Override
	public REQUESTS getREQUESTS() {
		return _REQUESTS;
	}

	/**
	 * Sets the value of the requests property.
	 * 
	 * @param value
	 *            allowed object is {@link REQUESTS }
	 */
	@Override
	public void setREQUESTS(REQUESTS value) {
		// Null leaves out REQUESTS. On input the field is set only when a REQUEST child starts the
		// group.
		this._REQUESTS = value;
	}

	/**
	 * Gets the value of the posresponses property.
	 * 
	 * @return possible object is {@link POSRESPONSES }
	 */
	@Override
	public POSRESPONSES getPOSRESPONSES() {
		return _POSRESPONSES;
	}

	/**
	 * Sets the value of the posresponses property.
	 * 
	 * @param value
	 *            allowed object is {@link POSRESPONSES }
	 */
	@Override
	public void setPOSRESPONSES(POSRESPONSES value) {
		// Null leaves out POS-RESPONSES. It is written after REQUESTS and before NEG-RESPONSES.
		this._POSRESPONSES = value;
	}

	/**
	 * Gets the value of the admindata property.
	 * 
	 * @return possible object is {@link ADMINDATA }
	 */
	@Override
	public ADMINDATA getADMINDATA() {
		return _ADMINDATA;
	}

	/**
	 * Sets the value of the admindata property.
	 * 
	 * @param value
	 *            allowed object is {@link ADMINDATA }
	 */
	@Override
	public void setADMINDATA(ADMINDATA value) {
		// Null leaves out ADMIN-DATA. It is written after DESC and before COMPANY-DATAS.
		this._ADMINDATA = value;
	}

	/**
	 * Gets the value of the companydatas property.
	 * 
	 * @return possible object is {@link COMPANYDATAS }
	 */
	@Override
	public COMPANYDATAS getCOMPANYDATAS() {
		return _COMPANYDATAS;
	}

	/**
	 * Sets the value of the companydatas property.
	 * 
	 * @param value
	 *            allowed object is {@link COMPANYDATAS }
	 */
	@Override
	public void setCOMPANYDATAS(COMPANYDATAS value) {
		// Null leaves out COMPANY-DATAS. On input the group needs a COMPANY-DATA child to be
		// stored.
		this._COMPANYDATAS = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 */
	@Override
	public String getID() {
		return _ID;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	@Override
	public void setID(String value) {
		// A value set here is neither whitespace-collapsed nor put in the ID table; only
		// unmarshalled identifiers take that path. Output always goes through context.onID.
		this._ID = value;
	}

	/**
	 * Gets the value of the diagdatadictionaryspec property.
	 * 
	 * @return possible object is {@link DIAGDATADICTIONARYSPEC }
	 */
	@Override
	public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC() {
		return _DIAGDATADICTIONARYSPEC;
	}

	/**
	 * Sets the value of the diagdatadictionaryspec property.
	 * 
	 * @param value
	 *            allowed object is {@link DIAGDATADICTIONARYSPEC }
	 */
	@Override
	public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value) {
		// Null leaves out DIAG-DATA-DICTIONARY-SPEC. It is written between FUNCT-CLASSS and
		// DIAG-COMMS.
		this._DIAGDATADICTIONARYSPEC = value;
	}

	// Public constant that refers to the JAXBVersion class of this package.
	public static final Class version = JAXBVersion.class;

	// Each call returns a fresh Unmarshaller tied to this instance, so the events it handles are
	// stored into this object's fields.
	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
		return new DIAGLAYERImpl.Unmarshaller(context);
	}

	// Writes the child elements in the same order the Unmarshaller expects. Every element follows
	// the serializer's phases: startElement, namespace declarations closed by endNamespaceDecls,
	// attributes closed by endAttributes, then body and endElement. A child object is asked for
	// its URIs, attributes and body in the matching phase, so moving one of these calls to another
	// phase would emit its markup at the wrong point.
	public void serializeBody(XMLSerializer context) throws SAXException {
		// SHORT-NAME carries no attributes or declarations, so both phases are closed at once
		// before its text.
		context.startElement("", "SHORT-NAME");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			// A conversion failure goes to Util.handlePrintConversionException instead of
			// propagating from this method, and the element is still closed afterwards.
			context.text(_SHORTNAME, "SHORTNAME");
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// This and every later child is emitted only when its field is set; a null field produces
		// no element at all.
		if (_LONGNAME != null) {
			context.startElement("", "LONG-NAME");
			if (_LONGNAME instanceof TEXT) {
				// The TEXT object adds its namespace declarations while the LONG-NAME start tag is
				// still open for them.
				context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
			} else if (_LONGNAME instanceof TEXT) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
			} else {
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endNamespaceDecls();
			if (_LONGNAME instanceof TEXT) {
				// Attributes of the TEXT object are written onto the LONG-NAME start tag, before
				// endAttributes closes it.
				context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
			} else if (_LONGNAME instanceof TEXT) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
			} else {
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endAttributes();
			if (_LONGNAME instanceof TEXT) {
				// The content of the TEXT object becomes the body of LONG-NAME, followed by the
				// end tag.
				context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
			} else if (_LONGNAME instanceof TEXT) {
				context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
			} else {
				Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
			}
			context.endElement();
		}
		// DESC repeats the same three-phase pattern with the DESCRIPTION object as the child.
		if (_DESC != null) {
			context.startElement("", "DESC");
			if (_DESC instanceof DESCRIPTION) {
				context.childAsURIs(((JAXBObject) _DESC), "DESC");
			} else if (_DESC instanceof DESCRIPTION) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _DESC), "DESC");
			} else {
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endNamespaceDecls();
			if (_DESC instanceof DESCRIPTION) {
				context.childAsAttributes(((JAXBObject) _DESC), "DESC");
			} else if (_DESC instanceof DESCRIPTION) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _DESC), "DESC");
			} else {
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endAttributes();
			if (_DESC instanceof DESCRIPTION) {
				context.childAsBody(((JAXBObject) _DESC), "DESC");
			} else if (_DESC instanceof DESCRIPTION) {
				context.childAsBody(((JAXBObject) _DESC), "DESC");
			} else {
				Util.handleTypeMismatchError(context, this, "DESC", _DESC);
			}
			context.endElement();
		}
		// ADMIN-DATA follows DESC and uses the same phase sequence.
		if (_ADMINDATA != null) {
			context.startElement("", "ADMIN-DATA");
			if (_ADMINDATA instanceof ADMINDATA) {
				context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else if (_ADMINDATA instanceof ADMINDATA) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else {
				Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
			}
			context.endNamespaceDecls();
			if (_ADMINDATA instanceof ADMINDATA) {
				context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else if (_ADMINDATA instanceof ADMINDATA) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else {
				Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
			}
			context.endAttributes();
			if (_ADMINDATA instanceof ADMINDATA) {
				context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else if (_ADMINDATA instanceof ADMINDATA) {
				context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
			} else {
				Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
			}
			context.endElement();
		}
		// COMPANY-DATAS is written next, so its position matches unmarshaller state 18.
		if (_COMPANYDATAS != null) {
			context.startElement("", "COMPANY-DATAS");
			if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.childAsURIs(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else {
				Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
			}
			context.endNamespaceDecls();
			if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.childAsAttributes(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context
						.text(DatatypeConverter.printQName(new QName("", "COMPANY-DATAS"),
								context.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else {
				Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
			}
			context.endAttributes();
			if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.childAsBody(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else if (_COMPANYDATAS instanceof COMPANYDATAS) {
				context.childAsBody(((JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
			} else {
				Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
			}
			context.endElement();
		}
		// FUNCT-CLASSS comes after COMPANY-DATAS, matching unmarshaller state 24.
		if (_FUNCTCLASSS != null) {
			context.startElement("", "FUNCT-CLASSS");
			if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.childAsURIs(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else {
				Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
			}
			context.endNamespaceDecls();
			if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.childAsAttributes(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "FUNCT-CLASSS"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else {
				Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
			}
			context.endAttributes();
			if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.childAsBody(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
				context.childAsBody(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
			} else {
				Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
			}
			context.endElement();
		}
		// DIAG-DATA-DICTIONARY-SPEC matches unmarshaller state 27; the child object produces all
		// of its inner structure in childAsBody.
		if (_DIAGDATADICTIONARYSPEC != null) {
			context.startElement("", "DIAG-DATA-DICTIONARY-SPEC");
			if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context.childAsURIs(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
			} else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
			}
			context.endNamespaceDecls();
			if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context
						.childAsAttributes(((JAXBObject) _DIAGDATADICTIONARYSPEC),
								"DIAGDATADICTIONARYSPEC");
			} else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context
						.text(DatatypeConverter.printQName(new QName("", "DIAG-DATA-DICTIONARY-SPEC"), context
								.getNamespaceContext()), null);
				context.endAttribute();
				context
						.childAsAttributes(((JAXBObject) _DIAGDATADICTIONARYSPEC),
								"DIAGDATADICTIONARYSPEC");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
			}
			context.endAttributes();
			if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context.childAsBody(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
			} else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
				context.childAsBody(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
			}
			context.endElement();
		}
		// DIAG-COMMS matches unmarshaller state 33.
		if (_DIAGCOMMS != null) {
			context.startElement("", "DIAG-COMMS");
			if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.childAsURIs(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
			}
			context.endNamespaceDecls();
			if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.childAsAttributes(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "DIAG-COMMS"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
			}
			context.endAttributes();
			if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.childAsBody(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else if (_DIAGCOMMS instanceof DIAGCOMMS) {
				context.childAsBody(((JAXBObject) _DIAGCOMMS), "DIAGCOMMS");
			} else {
				Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
			}
			context.endElement();
		}
		// REQUESTS matches unmarshaller state 36.
		if (_REQUESTS != null) {
			context.startElement("", "REQUESTS");
			if (_REQUESTS instanceof REQUESTS) {
				context.childAsURIs(((JAXBObject) _REQUESTS), "REQUESTS");
			} else if (_REQUESTS instanceof REQUESTS) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _REQUESTS), "REQUESTS");
			} else {
				Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
			}
			context.endNamespaceDecls();
			if (_REQUESTS instanceof REQUESTS) {
				context.childAsAttributes(((JAXBObject) _REQUESTS), "REQUESTS");
			} else if (_REQUESTS instanceof REQUESTS) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "REQUESTS"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _REQUESTS), "REQUESTS");
			} else {
				Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
			}
			context.endAttributes();
			if (_REQUESTS instanceof REQUESTS) {
				context.childAsBody(((JAXBObject) _REQUESTS), "REQUESTS");
			} else if (_REQUESTS instanceof REQUESTS) {
				context.childAsBody(((JAXBObject) _REQUESTS), "REQUESTS");
			} else {
				Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
			}
			context.endElement();
		}
		// POS-RESPONSES matches unmarshaller state 39.
		if (_POSRESPONSES != null) {
			context.startElement("", "POS-RESPONSES");
			if (_POSRESPONSES instanceof POSRESPONSES) {
				context.childAsURIs(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else if (_POSRESPONSES instanceof POSRESPONSES) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
			}
			context.endNamespaceDecls();
			if (_POSRESPONSES instanceof POSRESPONSES) {
				context.childAsAttributes(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else if (_POSRESPONSES instanceof POSRESPONSES) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "POS-RESPONSES"), context.getNamespaceContext()),
						null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
			}
			context.endAttributes();
			if (_POSRESPONSES instanceof POSRESPONSES) {
				context.childAsBody(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else if (_POSRESPONSES instanceof POSRESPONSES) {
				context.childAsBody(((JAXBObject) _POSRESPONSES), "POSRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
			}
			context.endElement();
		}
		// NEG-RESPONSES matches unmarshaller state 42.
		if (_NEGRESPONSES != null) {
			context.startElement("", "NEG-RESPONSES");
			if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.childAsURIs(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
			}
			context.endNamespaceDecls();
			if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.childAsAttributes(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context
						.text(DatatypeConverter.printQName(new QName("", "NEG-RESPONSES"), context
								.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
			}
			context.endAttributes();
			if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.childAsBody(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else if (_NEGRESPONSES instanceof NEGRESPONSES) {
				context.childAsBody(((JAXBObject) _NEGRESPONSES), "NEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
			}
			context.endElement();
		}
		// GLOBAL-NEG-RESPONSES is last, matching unmarshaller state 48, after which the reader
		// hands control back to the parent.
		if (_GLOBALNEGRESPONSES != null) {
			context.startElement("", "GLOBAL-NEG-RESPONSES");
			if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.childAsURIs(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
				context.childAsURIs(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
			}
			context.endNamespaceDecls();
			if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.childAsAttributes(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
				context.text(DatatypeConverter.printQName(new QName("", "GLOBAL-NEG-RESPONSES"), context
						.getNamespaceContext()), null);
				context.endAttribute();
				context.childAsAttributes(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
			}
			context.endAttributes();
			if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.childAsBody(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
				context.childAsBody(((JAXBObject) _GLOBALNEGRESPONSES), "GLOBALNEGRESPONSES");
			} else {
				Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
			}
			context.endElement();
		}
	}

	// Writes this element's own attributes: the identifier first, then the optional one held in
	// _OID. Each attribute is bracketed by startAttribute and endAttribute with its text in
	// between.
	public void serializeAttributes(XMLSerializer context) throws SAXException {
		context.startAttribute("", "");
		try {
			// context.onID receives this object and _ID and returns the text to print. Its result,
			// not _ID itself, is what gets written.
			context.text((context.onID(this, _ID)), "");
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endAttribute();
		// Skipping a null _OID matches unmarshaller state 3, which moves on to the content when
		// the attribute is missing.
		if (_OID != null) {
			context.startAttribute("", "");
			try {
				context.text(_OID, "");
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttribute();
		}
	}

	// Writes nothing. Namespaces of the child objects are declared by the childAsURIs calls inside
	// serializeBody.
	public void serializeURIs(XMLSerializer context) throws SAXException {
	}

	// Gives the runtime's identity handling the same value as getID.
	public String ____jaxb____getId() {
		return _ID;
	}

	// Reports the DIAGLAYER interface rather than this class, so callers work with the interface
	// type.
	public Class getPrimaryInterface() {
		return DIAGLAYER.class;
	}

	// Fills the enclosing DIAGLAYERImpl from parsing events. The state field records how far into
	// the content reading has got, and each event method switches on it. A case may consume the
	// event and return, or move to a later state and re-examine the same event with continue, or
	// break to the superclass method. Child objects are built by spawning their handlers together
	// with the state to resume in once they finish. State 51 hands every event back to the parent.
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----------------------------------------------------------------------------");
		}

		/**
		 * Resumes at a chosen state. It runs the normal constructor first and then overwrites
		 * state, so startState must be one of the case numbers handled below.
		 */
		protected Unmarshaller(UnmarshallingContext context, int startState) {
			this(context);
			this.state = startState;
		}

		/**
		 * The outer instance, whose fields this handler assigns.
		 */
		public Object owner() {
			return DIAGLAYERImpl.this;
		}

		/**
		 * Handles a start tag. Cases 0 and 3 first pull this element's own attributes from the
		 * context, so a start tag that arrives while the identifier is missing breaks to the
		 * superclass. Each later group either accepts its element, pushes that element's
		 * attributes and returns, or jumps to the next group with continue, so absent groups cost
		 * only state changes.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
				throws SAXException {
			int attIdx;
			// The loop lets continue re-run the switch on the same event after a state change.
			// Every path leaves through a return.
			while (true) {
				switch (this.state) {
				case 0:
					// The identifier is taken from the attributes the context currently holds.
					// eatAttribute removes it, eatText2 stores it, and state 3 then looks for the
					// second attribute.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText2(v);
						this.state = 3;
						continue;
					}
					break;
				case 3:
					// The second attribute is optional; found or not, control reaches state 6 with
					// the same event.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText1(v);
						this.state = 6;
						continue;
					}
					this.state = 6;
					continue;
				case 6:
					// SHORT-NAME is mandatory here, and any other tag breaks to the superclass.
					// The == tests compare references, so names must arrive as interned strings,
					// as the literals are.
					if (("SHORT-NAME" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, true);
						this.state = 7;
						// The SHORT-NAME text is taken next by handleText in state 7.
						return;
					}
					break;
				case 9:
					// LONG-NAME is optional. Any other tag drops through to the DESC test at state
					// 12 with the same event.
					if (("LONG-NAME" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, true);
						this.state = 10;
						return;
					}
					this.state = 12;
					continue;
				case 10:
					// Inside LONG-NAME, a pending attribute is consumed first. That replays it as
					// attribute events, which can spawn the TEXTImpl child, and the start tag is
					// then re-sent to whichever handler is current.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					// A pending xsi:type is consumed the same way and walks states 73 to 75 before
					// the child starts.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					// With no pending attribute, a start tag inside LONG-NAME is not accepted here
					// and goes to the superclass.
					break;
				case 12:
					// DESC is optional. Without it the same tag is tested against ADMIN-DATA at
					// state 15.
					if (("DESC" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 13;
						return;
					}
					this.state = 15;
					continue;
				case 13:
					// As with LONG-NAME, a pending attribute on DESC is consumed before any child
					// content is accepted.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
								___qname, __atts));
						return;
					}
					// A pending xsi:type on DESC is consumed before the child, so the type states
					// 70 to 72 are passed first.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					// Any remaining start tag becomes the first content of a new DESCRIPTIONImpl.
					// State 14 is resumed afterwards and expects the closing DESC tag.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname, __atts));
					return;
				case 15:
					// ADMIN-DATA is optional. Without it the tag is tested against COMPANY-DATAS
					// at state 18.
					if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 16;
						return;
					}
					this.state = 18;
					continue;
				case 16:
					// The three named tags and the final fallback all spawn ADMINDATAImpl and
					// resume at 17. Naming them only lets them bypass the xsi:type lookup that
					// follows.
					if (("LANGUAGE" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("COMPANY-DOC-INFOS" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("DOC-REVISIONS" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					// A pending xsi:type on ADMIN-DATA is consumed first and leads through states
					// 67 to 69.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname, __atts));
					return;
				case 18:
					// COMPANY-DATAS is optional. Without it the tag is tested against FUNCT-CLASSS
					// at state 24.
					if (("COMPANY-DATAS" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 19;
						return;
					}
					this.state = 24;
					continue;
				case 19:
					// Only a COMPANY-DATA start tag starts COMPANYDATASImpl. Unlike DESC and
					// ADMIN-DATA there is no fallback, so after the xsi:type test other tags break
					// to the superclass.
					if (("COMPANY-DATA" == ___local) && ("" == ___uri)) {
						_COMPANYDATAS = ((COMPANYDATASImpl) spawnChildFromEnterElement(COMPANYDATASImpl.class, 23, ___uri,
								___local, ___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 22:
					// Reached once an xsi:type on COMPANY-DATAS has been passed over (states 20
					// and 21). The child still has to begin with COMPANY-DATA.
					if (("COMPANY-DATA" == ___local) && ("" == ___uri)) {
						_COMPANYDATAS = ((COMPANYDATASImpl) spawnChildFromEnterElement(COMPANYDATASImpl.class, 23, ___uri,
								___local, ___qname, __atts));
						return;
					}
					break;
				case 24:
					// FUNCT-CLASSS is optional. Without it the tag is tested against
					// DIAG-DATA-DICTIONARY-SPEC at state 27.
					if (("FUNCT-CLASSS" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 25;
						return;
					}
					this.state = 27;
					continue;
				case 25:
					// A FUNCT-CLASS tag starts FUNCTCLASSSImpl, resuming at 26, where the
					// FUNCT-CLASSS end tag is awaited.
					if (("FUNCT-CLASS" == ___local) && ("" == ___uri)) {
						_FUNCTCLASSS = ((FUNCTCLASSSImpl) spawnChildFromEnterElement(FUNCTCLASSSImpl.class, 26, ___uri,
								___local, ___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 27:
					// DIAG-DATA-DICTIONARY-SPEC is optional. Without it the tag is tested against
					// DIAG-COMMS at state 33.
					if (("DIAG-DATA-DICTIONARY-SPEC" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 28;
						return;
					}
					this.state = 33;
					continue;
				case 28:
					// Every listed tag spawns DIAGDATADICTIONARYSPECImpl resuming at 32, and so
					// does any other tag once the xsi:type test has failed. The list only decides
					// which tags skip that test.
					if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("ENV-DATA-DESCS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DATA-OBJECT-PROPS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("STRUCTURES" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("STATIC-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DYNAMIC-LENGTH-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DYNAMIC-ENDMARKER-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("END-OF-PDU-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("MUXS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("ENV-DATAS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("UNIT-SPEC" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TABLES" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					// A pending xsi:type here leads through states 29 to 31 before the child is
					// spawned.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
					return;
				// Reached after the xsi:type on DIAG-DATA-DICTIONARY-SPEC (states 29 and 30). Here
				// every start tag spawns the child without any attribute lookup.
				case 31:
					if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("ENV-DATA-DESCS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DATA-OBJECT-PROPS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("STRUCTURES" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("STATIC-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DYNAMIC-LENGTH-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("DYNAMIC-ENDMARKER-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("END-OF-PDU-FIELDS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("MUXS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("ENV-DATAS" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("UNIT-SPEC" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					if (("TABLES" == ___local) && ("" == ___uri)) {
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
								DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
						return;
					}
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname, __atts));
					return;
				case 33:
					// DIAG-COMMS is optional. Without it the tag is tested against REQUESTS at
					// state 36.
					if (("DIAG-COMMS" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 34;
						return;
					}
					this.state = 36;
					continue;
				case 34:
					// DIAG-SERVICE, SINGLE-ECU-JOB and DIAG-COMM-REF are the tags that may start
					// DIAGCOMMSImpl. Anything else breaks to the superclass after the xsi:type
					// test.
					if (("DIAG-SERVICE" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("SINGLE-ECU-JOB" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("DIAG-COMM-REF" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 36:
					// REQUESTS is optional. Without it the tag is tested against POS-RESPONSES at
					// state 39.
					if (("REQUESTS" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 37;
						return;
					}
					this.state = 39;
					continue;
				case 37:
					// A REQUEST tag starts REQUESTSImpl, which resumes this handler at 38.
					if (("REQUEST" == ___local) && ("" == ___uri)) {
						_REQUESTS = ((REQUESTSImpl) spawnChildFromEnterElement(REQUESTSImpl.class, 38, ___uri, ___local,
								___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 39:
					// POS-RESPONSES is optional. Without it the tag is tested against
					// NEG-RESPONSES at state 42.
					if (("POS-RESPONSES" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 40;
						return;
					}
					this.state = 42;
					continue;
				case 40:
					// A POS-RESPONSE tag starts POSRESPONSESImpl, which resumes this handler at
					// 41.
					if (("POS-RESPONSE" == ___local) && ("" == ___uri)) {
						_POSRESPONSES = ((POSRESPONSESImpl) spawnChildFromEnterElement(POSRESPONSESImpl.class, 41, ___uri,
								___local, ___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 42:
					// NEG-RESPONSES is optional. Without it the tag is tested against
					// GLOBAL-NEG-RESPONSES at state 48.
					if (("NEG-RESPONSES" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 43;
						return;
					}
					this.state = 48;
					continue;
				case 43:
					// A NEG-RESPONSE tag starts NEGRESPONSESImpl, which resumes this handler at
					// 47.
					if (("NEG-RESPONSE" == ___local) && ("" == ___uri)) {
						_NEGRESPONSES = ((NEGRESPONSESImpl) spawnChildFromEnterElement(NEGRESPONSESImpl.class, 47, ___uri,
								___local, ___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 46:
					// Reached after an xsi:type on NEG-RESPONSES (states 44 and 45). Only
					// NEG-RESPONSE may follow.
					if (("NEG-RESPONSE" == ___local) && ("" == ___uri)) {
						_NEGRESPONSES = ((NEGRESPONSESImpl) spawnChildFromEnterElement(NEGRESPONSESImpl.class, 47, ___uri,
								___local, ___qname, __atts));
						return;
					}
					break;
				case 48:
					// The last optional group. Without it state 51 returns the tag to the parent.
					if (("GLOBAL-NEG-RESPONSES" == ___local) && ("" == ___uri)) {
						context.pushAttributes(__atts, false);
						this.state = 49;
						return;
					}
					this.state = 51;
					continue;
				case 49:
					// A GLOBAL-NEG-RESPONSE tag starts GLOBALNEGRESPONSESImpl, which resumes this
					// handler at 50.
					if (("GLOBAL-NEG-RESPONSE" == ___local) && ("" == ___uri)) {
						_GLOBALNEGRESPONSES = ((GLOBALNEGRESPONSESImpl) spawnChildFromEnterElement(
								GLOBALNEGRESPONSESImpl.class, 50, ___uri, ___local, ___qname, __atts));
						return;
					}
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				case 51:
					// All groups are done, so this start tag belongs to the parent, and
					// revertToParentFromEnterElement passes it back.
					revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
					return;
				case 54:
					// Reached after an xsi:type on GLOBAL-NEG-RESPONSES (states 52 and 53).
					if (("GLOBAL-NEG-RESPONSE" == ___local) && ("" == ___uri)) {
						_GLOBALNEGRESPONSES = ((GLOBALNEGRESPONSESImpl) spawnChildFromEnterElement(
								GLOBALNEGRESPONSESImpl.class, 50, ___uri, ___local, ___qname, __atts));
						return;
					}
					break;
				case 57:
					// Reached after an xsi:type on POS-RESPONSES (states 55 and 56).
					if (("POS-RESPONSE" == ___local) && ("" == ___uri)) {
						_POSRESPONSES = ((POSRESPONSESImpl) spawnChildFromEnterElement(POSRESPONSESImpl.class, 41, ___uri,
								___local, ___qname, __atts));
						return;
					}
					break;
				case 60:
					// Reached after an xsi:type on REQUESTS (states 58 and 59).
					if (("REQUEST" == ___local) && ("" == ___uri)) {
						_REQUESTS = ((REQUESTSImpl) spawnChildFromEnterElement(REQUESTSImpl.class, 38, ___uri, ___local,
								___qname, __atts));
						return;
					}
					break;
				case 63:
					// Reached after an xsi:type on DIAG-COMMS (states 61 and 62). It accepts the
					// same three tags as state 34.
					if (("DIAG-SERVICE" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("SINGLE-ECU-JOB" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("DIAG-COMM-REF" == ___local) && ("" == ___uri)) {
						_DIAGCOMMS = ((DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class, 35, ___uri, ___local,
								___qname, __atts));
						return;
					}
					break;
				case 66:
					// Reached after an xsi:type on FUNCT-CLASSS (states 64 and 65).
					if (("FUNCT-CLASS" == ___local) && ("" == ___uri)) {
						_FUNCTCLASSS = ((FUNCTCLASSSImpl) spawnChildFromEnterElement(FUNCTCLASSSImpl.class, 26, ___uri,
								___local, ___qname, __atts));
						return;
					}
					break;
				case 69:
					// Reached after an xsi:type on ADMIN-DATA (states 67 and 68). Every start tag
					// here spawns ADMINDATAImpl.
					if (("LANGUAGE" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("COMPANY-DOC-INFOS" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					if (("DOC-REVISIONS" == ___local) && ("" == ___uri)) {
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
								___qname, __atts));
						return;
					}
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname, __atts));
					return;
				case 72:
					// DESC after its xsi:type (states 70 and 71). A remaining attribute is
					// consumed first; otherwise the child is spawned.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					if (("" == ___local) && ("" == ___uri)) {
						_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
								___qname, __atts));
						return;
					}
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname, __atts));
					return;
				case 75:
					// LONG-NAME after its xsi:type (states 73 and 74). Only a pending attribute
					// lets the start tag go on.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
						return;
					}
					break;
				default:
					break;
				}
				// Reached through break when the event fits no rule of the current state; the
				// superclass method decides the outcome.
				super.enterElement(___uri, ___local, ___qname, __atts);
				return;
			}
		}

		/**
		 * Stores the optional attribute text in _OID as given, without whitespace processing.
		 * Failures go to handleParseConversionException.
		 */
		private void eatText1(String value) throws SAXException {
			try {
				_OID = value;
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}

		/**
		 * Collapses whitespace as XML Schema collapse does, so "  L1   a " becomes "L1 a". It then
		 * registers the result in the context's ID table and keeps the string the table returns in
		 * _ID.
		 */
		private void eatText2(String value) throws SAXException {
			try {
				_ID = (context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}

		/**
		 * Handles an end tag. States 8, 11, 14, 17, 23, 26, 32, 35, 38, 41, 47 and 50 close a
		 * group: they check the tag name, pop the attributes pushed when the group opened, and
		 * move on. States where an optional group could begin just move ahead with continue, until
		 * state 51 returns the event to the parent.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			while (true) {
				switch (this.state) {
				case 0:
					// The attribute pulls are repeated here, so an element that ends without any
					// child events still gets its identifier and optional attribute stored.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText2(v);
						this.state = 3;
						continue;
					}
					break;
				case 3:
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText1(v);
						this.state = 6;
						continue;
					}
					this.state = 6;
					continue;
				case 8:
					// The SHORT-NAME end tag restores the attributes pushed at its start, and
					// LONG-NAME becomes possible.
					if (("SHORT-NAME" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 9;
						return;
					}
					break;
				case 9:
					// Without LONG-NAME, the end tag is re-examined against the later groups.
					this.state = 12;
					continue;
				case 10:
					// An end tag right after LONG-NAME opens only goes on if a pending attribute
					// is consumed; otherwise it breaks to the superclass.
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
					break;
				case 11:
					// Closing LONG-NAME pops its attributes and moves to the DESC check.
					if (("LONG-NAME" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 12;
						return;
					}
					break;
				case 12:
					this.state = 15;
					continue;
				case 13:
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
					// An empty DESC still yields a DESCRIPTIONImpl: the child is spawned from the
					// end tag, and state 14 then expects that same DESC end tag.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 14:
					// Closing DESC pops its attributes and moves to the ADMIN-DATA check.
					if (("DESC" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 15;
						return;
					}
					break;
				case 15:
					this.state = 18;
					continue;
				case 16:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					// An empty ADMIN-DATA also produces an ADMINDATAImpl, spawned from the end tag
					// and resuming at 17.
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 17:
					// Closing ADMIN-DATA moves to the COMPANY-DATAS check.
					if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 18;
						return;
					}
					break;
				case 18:
					this.state = 24;
					continue;
				case 19:
					// An end tag here can only go on through a pending xsi:type. No case in this
					// method closes COMPANY-DATAS before a COMPANY-DATA child has been read.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 23:
					// Closing COMPANY-DATAS moves to the FUNCT-CLASSS check.
					if (("COMPANY-DATAS" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 24;
						return;
					}
					break;
				case 24:
					this.state = 27;
					continue;
				case 25:
					// As for COMPANY-DATAS, an end tag can only go on through a pending xsi:type.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 26:
					// Closing FUNCT-CLASSS moves to the DIAG-DATA-DICTIONARY-SPEC check.
					if (("FUNCT-CLASSS" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 27;
						return;
					}
					break;
				case 27:
					this.state = 33;
					continue;
				case 28:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					// An empty DIAG-DATA-DICTIONARY-SPEC still produces its child object, spawned
					// from the end tag and resuming at 32.
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 31:
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 32:
					// Closing DIAG-DATA-DICTIONARY-SPEC moves to the DIAG-COMMS check.
					if (("DIAG-DATA-DICTIONARY-SPEC" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 33;
						return;
					}
					break;
				case 33:
					this.state = 36;
					continue;
				case 34:
					// DIAG-COMMS, REQUESTS, POS-RESPONSES, NEG-RESPONSES and GLOBAL-NEG-RESPONSES
					// all need a child before their end tag. Their open states only forward a
					// pending xsi:type.
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 35:
					// Closing DIAG-COMMS moves to the REQUESTS check.
					if (("DIAG-COMMS" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 36;
						return;
					}
					break;
				case 36:
					this.state = 39;
					continue;
				case 37:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 38:
					// Closing REQUESTS moves to the POS-RESPONSES check.
					if (("REQUESTS" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 39;
						return;
					}
					break;
				case 39:
					this.state = 42;
					continue;
				case 40:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 41:
					// Closing POS-RESPONSES moves to the NEG-RESPONSES check.
					if (("POS-RESPONSES" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 42;
						return;
					}
					break;
				case 42:
					this.state = 48;
					continue;
				case 43:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 47:
					// Closing NEG-RESPONSES moves to the GLOBAL-NEG-RESPONSES check.
					if (("NEG-RESPONSES" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 48;
						return;
					}
					break;
				case 48:
					this.state = 51;
					continue;
				case 49:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				case 50:
					// Closing GLOBAL-NEG-RESPONSES reaches the final state 51.
					if (("GLOBAL-NEG-RESPONSES" == ___local) && ("" == ___uri)) {
						context.popAttributes();
						this.state = 51;
						return;
					}
					break;
				case 51:
					// The end tag belongs to the parent, normally the end of this element itself,
					// so it is handed back.
					revertToParentFromLeaveElement(___uri, ___local, ___qname);
					return;
				case 69:
					// After an xsi:type on ADMIN-DATA, an end tag spawns ADMINDATAImpl straight
					// away.
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 72:
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					// After an xsi:type on DESC, a pending attribute is consumed first; otherwise
					// an empty DESCRIPTIONImpl is spawned.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 75:
					// After an xsi:type on LONG-NAME, only a pending attribute lets the end tag
					// continue.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
						return;
					}
					break;
				default:
					break;
				}
				super.leaveElement(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Handles the start of an attribute event. For this element's own attributes it moves to
		 * text states 1 and 4. Inside a group, xsi:type enters that group's three-step type chain.
		 * Other attributes start the child object, which then receives them.
		 */
		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			while (true) {
				switch (this.state) {
				case 0:
					// The identifier must come first. Any other attribute in the initial state
					// breaks to the superclass.
					if (("" == ___local) && ("" == ___uri)) {
						this.state = 1;
						return;
					}
					break;
				case 3:
					// If this is not the optional attribute, control passes on to the content
					// states with the same event.
					if (("" == ___local) && ("" == ___uri)) {
						this.state = 4;
						return;
					}
					this.state = 6;
					continue;
				// Attribute events while an optional group could begin are passed along the group
				// states toward state 51.
				case 9:
					this.state = 12;
					continue;
				case 10:
					if (("" == ___local) && ("" == ___uri)) {
						// An attribute on LONG-NAME starts the TEXTImpl child, which resumes this
						// handler at 11.
						_LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname));
						return;
					}
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on LONG-NAME is handled here: state 73 passes over its text and
						// 74 waits for its end.
						this.state = 73;
						return;
					}
					break;
				case 12:
					this.state = 15;
					continue;
				case 13:
					if (("" == ___local) && ("" == ___uri)) {
						_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
								___qname));
						return;
					}
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on DESC enters states 70 to 72.
						this.state = 70;
						return;
					}
					// Any other attribute on DESC also goes to a new DESCRIPTIONImpl.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 15:
					this.state = 18;
					continue;
				case 16:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on ADMIN-DATA enters states 67 to 69. Any other attribute
						// starts ADMINDATAImpl.
						this.state = 67;
						return;
					}
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 18:
					this.state = 24;
					continue;
				case 19:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on COMPANY-DATAS enters states 20 to 22. No other attribute is
						// accepted there.
						this.state = 20;
						return;
					}
					break;
				case 24:
					this.state = 27;
					continue;
				case 25:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on FUNCT-CLASSS enters states 64 to 66.
						this.state = 64;
						return;
					}
					break;
				case 27:
					this.state = 33;
					continue;
				case 28:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on DIAG-DATA-DICTIONARY-SPEC enters states 29 to 31. Other
						// attributes start the child.
						this.state = 29;
						return;
					}
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 31:
					// After the type chain, any attribute starts DIAGDATADICTIONARYSPECImpl.
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 33:
					this.state = 36;
					continue;
				case 34:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on DIAG-COMMS enters states 61 to 63.
						this.state = 61;
						return;
					}
					break;
				case 36:
					this.state = 39;
					continue;
				case 37:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on REQUESTS enters states 58 to 60.
						this.state = 58;
						return;
					}
					break;
				case 39:
					this.state = 42;
					continue;
				case 40:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on POS-RESPONSES enters states 55 to 57.
						this.state = 55;
						return;
					}
					break;
				case 42:
					this.state = 48;
					continue;
				case 43:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on NEG-RESPONSES enters states 44 to 46.
						this.state = 44;
						return;
					}
					break;
				case 48:
					this.state = 51;
					continue;
				case 49:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// xsi:type on GLOBAL-NEG-RESPONSES enters states 52 to 54.
						this.state = 52;
						return;
					}
					break;
				case 51:
					// In the final state the attribute belongs to the parent.
					revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return;
				case 69:
					// After the ADMIN-DATA type chain, any attribute goes to a new ADMINDATAImpl.
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 72:
					if (("" == ___local) && ("" == ___uri)) {
						// After the DESC type chain, both branches spawn DESCRIPTIONImpl resuming
						// at 14.
						_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
								___qname));
						return;
					}
					_DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 75:
					if (("" == ___local) && ("" == ___uri)) {
						// After the LONG-NAME type chain, a matching attribute starts TEXTImpl
						// resuming at 11.
						_LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname));
						return;
					}
					break;
				default:
					break;
				}
				// Attributes that fit no rule are left to the superclass.
				super.enterAttribute(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Handles the end of an attribute. States 2 and 5 close this element's two attributes.
		 * States 21, 30, 45, 53, 56, 59, 62, 65, 68, 71 and 74 close an xsi:type and move to the
		 * state that waits for the group's first child. The other cases mirror enterElement,
		 * consuming pending attributes or spawning children.
		 */
		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
			int attIdx;
			while (true) {
				switch (this.state) {
				case 0:
					// The same attribute pull as in the other event methods, so the identifier is
					// stored whichever kind of event arrives first.
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText2(v);
						this.state = 3;
						continue;
					}
					break;
				case 2:
					// End of the identifier attribute, whose text was stored in state 1. The
					// optional attribute may follow.
					if (("" == ___local) && ("" == ___uri)) {
						this.state = 3;
						return;
					}
					break;
				case 3:
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						String v = context.eatAttribute(attIdx);
						eatText1(v);
						this.state = 6;
						continue;
					}
					this.state = 6;
					continue;
				case 5:
					// End of the optional attribute, whose text was stored in state 4. Content
					// states begin.
					if (("" == ___local) && ("" == ___uri)) {
						this.state = 6;
						return;
					}
					break;
				case 9:
					this.state = 12;
					continue;
				case 10:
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
					break;
				case 12:
					this.state = 15;
					continue;
				case 13:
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
					// If no attribute is pending, the attribute end is passed to a new
					// DESCRIPTIONImpl.
					_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 15:
					this.state = 18;
					continue;
				case 16:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					// If no xsi:type is pending, a new ADMINDATAImpl receives the attribute end.
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 18:
					this.state = 24;
					continue;
				case 19:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 21:
					// The end of xsi:type on COMPANY-DATAS leads to state 22, which accepts only
					// COMPANY-DATA.
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						this.state = 22;
						return;
					}
					break;
				case 24:
					this.state = 27;
					continue;
				case 25:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 27:
					this.state = 33;
					continue;
				case 28:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					// If no xsi:type is pending, the attribute end goes to a new
					// DIAGDATADICTIONARYSPECImpl.
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 30:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on DIAG-DATA-DICTIONARY-SPEC leads to state 31,
						// which spawns the child for any event.
						this.state = 31;
						return;
					}
					break;
				case 31:
					_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute(
							DIAGDATADICTIONARYSPECImpl.class, 32, ___uri, ___local, ___qname));
					return;
				case 33:
					this.state = 36;
					continue;
				case 34:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 36:
					this.state = 39;
					continue;
				case 37:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 39:
					this.state = 42;
					continue;
				case 40:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 42:
					this.state = 48;
					continue;
				case 43:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 45:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on NEG-RESPONSES leads to state 46.
						this.state = 46;
						return;
					}
					break;
				case 48:
					this.state = 51;
					continue;
				case 49:
					attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				case 51:
					// In the final state the attribute end belongs to the parent.
					revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
					return;
				case 53:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on GLOBAL-NEG-RESPONSES leads to state 54.
						this.state = 54;
						return;
					}
					break;
				case 56:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on POS-RESPONSES leads to state 57.
						this.state = 57;
						return;
					}
					break;
				case 59:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on REQUESTS leads to state 60.
						this.state = 60;
						return;
					}
					break;
				case 62:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on DIAG-COMMS leads to state 63.
						this.state = 63;
						return;
					}
					break;
				case 65:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on FUNCT-CLASSS leads to state 66.
						this.state = 66;
						return;
					}
					break;
				case 68:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on ADMIN-DATA leads to state 69.
						this.state = 69;
						return;
					}
					break;
				case 69:
					// In state 69 any attribute end spawns ADMINDATAImpl.
					_ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class, 17, ___uri, ___local,
							___qname));
					return;
				case 71:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on DESC leads to state 72.
						this.state = 72;
						return;
					}
					break;
				case 72:
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					_DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 14, ___uri, ___local,
							___qname));
					return;
				case 74:
					if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
						// The end of xsi:type on LONG-NAME leads to state 75.
						this.state = 75;
						return;
					}
					break;
				case 75:
					attIdx = context.getAttribute("", "");
					if (attIdx >= 0) {
						context.consumeAttribute(attIdx);
						context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
						return;
					}
					break;
				default:
					break;
				}
				// Attribute ends that fit no rule are left to the superclass.
				super.leaveAttribute(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Handles character data. This element's text goes to the eatText methods: the identifier
		 * in state 1, the optional attribute in 4 and SHORT-NAME in 7. Each is followed by a state
		 * that waits for the matching end event. Text inside a child group spawns that child,
		 * while in the xsi:type states the text only advances the state. A RuntimeException is
		 * passed to handleUnexpectedTextException together with the text.
		 */
		public void handleText(String value) throws SAXException {
			try {
				int attIdx;
				while (true) {
					switch (this.state) {
					// If no identifier attribute is pending, text in the initial state is dropped
					// by returning instead of going to the superclass.
					case 0:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							String v = context.eatAttribute(attIdx);
							eatText2(v);
							this.state = 3;
							continue;
						}
						return;
					case 1:
						// Text of the identifier attribute; state 2 waits for the attribute's end.
						eatText2(value);
						this.state = 2;
						return;
					case 3:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							String v = context.eatAttribute(attIdx);
							eatText1(v);
							this.state = 6;
							continue;
						}
						this.state = 6;
						continue;
					case 4:
						// Text of the optional attribute; state 5 waits for its end.
						eatText1(value);
						this.state = 5;
						return;
					case 7:
						// SHORT-NAME content; state 8 waits for the SHORT-NAME end tag.
						eatText3(value);
						this.state = 8;
						return;
					case 9:
						this.state = 12;
						continue;
					case 10:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// Text directly inside LONG-NAME starts the TEXTImpl child, resuming at
						// 11.
						_LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 11, value));
						return;
					case 12:
						this.state = 15;
						continue;
					case 13:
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
						// Text inside DESC starts a DESCRIPTIONImpl once any pending attribute or
						// xsi:type has been consumed.
						_DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 14, value));
						return;
					case 15:
						this.state = 18;
						continue;
					case 16:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// Text inside ADMIN-DATA starts ADMINDATAImpl unless an xsi:type is
						// pending.
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class, 17, value));
						return;
					case 18:
						this.state = 24;
						continue;
					case 19:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// Text not tied to a pending xsi:type, such as whitespace before
						// COMPANY-DATA, is ignored.
						return;
					case 20:
						// The type name text is not stored; the state only moves to 21 to await
						// the attribute's end.
						this.state = 21;
						return;
					case 24:
						this.state = 27;
						continue;
					case 25:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// Text inside FUNCT-CLASSS outside an xsi:type is ignored in the same way.
						return;
					case 27:
						this.state = 33;
						continue;
					case 28:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromText(
								DIAGDATADICTIONARYSPECImpl.class, 32, value));
						return;
					case 29:
						// The type text on DIAG-DATA-DICTIONARY-SPEC is passed over, and state 30
						// awaits the attribute's end.
						this.state = 30;
						return;
					case 31:
						// After the type chain, text starts the DIAGDATADICTIONARYSPECImpl child.
						_DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromText(
								DIAGDATADICTIONARYSPECImpl.class, 32, value));
						return;
					case 33:
						this.state = 36;
						continue;
					case 34:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// The list groups DIAG-COMMS, REQUESTS, POS-RESPONSES, NEG-RESPONSES and
						// GLOBAL-NEG-RESPONSES ignore loose text while waiting for their first
						// child.
						return;
					case 36:
						this.state = 39;
						continue;
					case 37:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						return;
					case 39:
						this.state = 42;
						continue;
					case 40:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						return;
					case 42:
						this.state = 48;
						continue;
					case 43:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						return;
					case 44:
						// The type text on NEG-RESPONSES is passed over; the attribute end is
						// awaited in 45.
						this.state = 45;
						return;
					case 48:
						this.state = 51;
						continue;
					case 49:
						attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						return;
					case 51:
						// In the final state the text belongs to the parent.
						revertToParentFromText(value);
						return;
					case 52:
						// States 52, 55, 58, 61, 64, 67, 70 and 73 each pass over the type text of
						// one group and await that attribute's end in the next state.
						this.state = 53;
						return;
					case 55:
						this.state = 56;
						return;
					case 58:
						this.state = 59;
						return;
					case 61:
						this.state = 62;
						return;
					case 64:
						this.state = 65;
						return;
					case 67:
						this.state = 68;
						return;
					case 69:
						// After the ADMIN-DATA type chain, text starts ADMINDATAImpl.
						_ADMINDATA = ((ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class, 17, value));
						return;
					case 70:
						this.state = 71;
						return;
					case 72:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// After the DESC type chain, text starts DESCRIPTIONImpl unless an
						// attribute is still pending.
						_DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 14, value));
						return;
					case 73:
						this.state = 74;
						return;
					case 75:
						attIdx = context.getAttribute("", "");
						if (attIdx >= 0) {
							context.consumeAttribute(attIdx);
							context.getCurrentHandler().text(value);
							return;
						}
						// After the LONG-NAME type chain, text starts TEXTImpl unless an attribute
						// is still pending.
						_LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 11, value));
						return;
					default:
						// Text in any state without a case, including those that wait for an end
						// tag, is ignored.
						return;
					}
				}
			} catch (RuntimeException e) {
				// Runtime failures while handling text are reported with the offending value
				// instead of escaping directly.
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * Stores the SHORT-NAME text exactly as received, with no whitespace collapse, unlike the
		 * identifier in eatText2.
		 */
		private void eatText3(String value) throws SAXException {
			try {
				_SHORTNAME = value;
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}

	}

	// Shared by every instance. It stays null until the first createRawValidator call fills it.
	private static Grammar schemaFragment;

	// Deserializes the grammar on the first call and caches it in schemaFragment. Each call then
	// wraps the cached grammar in a new REDocumentDeclaration, so validators are separate objects
	// while the grammar is shared.
	public DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment = SchemaDeserializer.deserialize(""
			);
		}
		return new REDocumentDeclaration(schemaFragment);
	}

}
