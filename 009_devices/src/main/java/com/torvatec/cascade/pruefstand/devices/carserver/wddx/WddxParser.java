/*
 * Parses WDDX XML into Java objects using a validating SAX parser. Each parse builds a fresh
 * handler that keeps a stack of open containers and a stack of variable names. Scalars, arrays and
 * structs are added to the container on top of the stack as their end tags arrive. The finished
 * root list lives in a static field. Both public entry points are synchronized, so only one parse
 * at a time fills that field.
 */
package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

import com.torvatec.cascade.pruefstand.devices.carserver.PB;
import com.torvatec.cascade.pruefstand.devices.carserver.util.ISO8601;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.Base64;

public class WddxParser
{
	/**
	 * The root list of the current packet. The handler replaces it at every wddxPacket start tag,
	 * and both getWddxPacket methods return it after parsing.
	 */
	private static ArrayList arrayList = null;
	private static String wddxXmlHeader = "<?xml version=\"1.0\" ?>\n" +
			"<!DOCTYPE wddxPacket SYSTEM \"" +
			WddxParser.class.getResource("/com/torvatec/cascade/pruefstand/devices/carserver/wddx_dtd_10.dtd") + "\">\n";

	/**
	 * Ergebnis-Paket von xmlCode wird als ArrayList erzeugt.
	 * @param xmlCode Eingabe-String, der in eine ArrayList mit Objekten geparst wird.
	 * @return Liste mit den geparsten Objekten
	 */
	public static synchronized ArrayList getWddxPacket(String xmlCode) throws SAXException, IOException{
		// getXml returns text with the same content as its input, so the packet is parsed as
		// given.
		String xmlExistenzCode = getXml(xmlCode);
		InputSource is = new InputSource(new StringReader(xmlExistenzCode));
		String dtdName = PB.getString("cascade.pruefstand.devices.carserver.xml.dtdname");
		// The system id is "file:/" followed by two strings looked up by key. Relative references
		// in the document, such as the DOCTYPE's DTD, resolve against it.
		is.setSystemId("file:/" + PB.getString("cascade.pruefstand.devices.carserver.xml.dtdfiledir") + dtdName );
		return getWddxPacket(is);
	}

	/**
	 * Ergebnis-Paket von InputSource (XML-Code) wird als ArrayList erzeugt.
	 * @param input XML-Code, der in eine ArrayList mit Objekten geparst wird.
	 * @return Liste mit den geparsten Objekten
	 */
	public static synchronized ArrayList getWddxPacket(InputSource input) throws SAXException,IOException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Einschalten der Valdierung
			factory.setValidating( true  );
			// Namespace awareness makes SAX fill in the local name, which is what the handler
			// compares against the WDDX tag names.
			factory.setNamespaceAware( true  );
			// Externe allgemeine und Parameter-Entities nicht aufloesen (DTD wird weiterhin geladen)
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser(); 

			// A new handler for each parse means its stacks, buffer and value fields start empty
			// every time.
			DefaultHandler df = new InternalHandlerBase();
			parser.parse(input, df);
		} catch (ParserConfigurationException e) {
			// A configuration failure is only printed, and the static list is still returned.
			System.out.println(e);
		}
		// If no wddxPacket start tag was seen in this parse, this is whatever the field already
		// held.
		return arrayList;
	}

	private static String getXml(String xmlCode) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(xmlCode);
		return sbuf.toString();
	}

	/**
	 * Interne Klasse die intern im WddxParser eingesetzt wird.
	 */
	private static class InternalHandlerBase extends DefaultHandler {

		private boolean debug = false;
		
		private boolean inStruct = false;
		private boolean inArray = false;
		
		private Integer intValue = null;
		private Double doubleValue = null;
		private Boolean booleanValue = null;
		private Hashtable hashTable = null;
		private Vector vector = null;
		private Date dateValue = null;
		private String stringValue = null;
		private String varName = null;
		private byte [] binaryValue = null;
		
		/**
		 * Collects character data and is cleared only after comment, number, dateTime, string and binary.
		 * Those values therefore include any text gathered since the previous clear.
		 */
		private StringBuffer strBuf = new StringBuffer("");
		/**
		 * Holds the open containers: the root ArrayList at the bottom, then a Vector for each open
		 * array and a Hashtable for each open struct. Values always go into the top entry.
		 */
		private Stack elementStack = new Stack();
		/**
		 * Names from enclosing var tags. The innermost one is the Hashtable key for a value whose
		 * container is a struct.
		 */
		private Stack varnameStack = new Stack();
		
		/**
		 * The MIME decoder skips characters outside the Base64 alphabet, such as the line breaks
		 * inside binary elements.
		 */
		private Base64.Decoder decoder = Base64.getMimeDecoder();
		
		public InternalHandlerBase() {
			super();
		}
		/**
		 * Errors, including validation errors, are printed and not rethrown, so they do not abort
		 * the parse. Warnings are dropped.
		 */
		public void fatalError ( SAXParseException e ) { System.out.println(e); }
		public void error ( SAXParseException e ) { System.out.println(e); }
		public void warning ( SAXParseException e )  {  }		

		/**
		 * SAX may deliver one text node in several chunks, so text is appended here and read only
		 * at the matching end tag.
		 */
		public void characters( char[] ch, int start,int length) throws SAXException {
			strBuf.append(ch, start, length);
		}
		
		public void startElement(String namespace, String elementName, String qname, Attributes attributeList) {
			String type = null;
			String value = null;			
			
			if(elementName.equals("wddxPacket")) {				
				if (debug) System.out.println("wddxPacket");
				// A new root list per packet, which becomes the bottom of the container stack.
				arrayList = new ArrayList();
				elementStack.push(arrayList);
			} else if(elementName.equals("header")) { 
				if (debug) System.out.println("header");
			} else if(elementName.equals("data")) {
				if (debug) System.out.println("data");				
			} else if(elementName.equals("comment")) { 
				if (debug) System.out.println("comment");
			} else if(elementName.equals("null")) { 
				if (debug) System.out.println("null");
			} else if(elementName.equals("boolean")) { 
				if (debug) System.out.println("boolean");				
				value = attributeList.getValue("value");
				// Only the exact value "true" gives true; any other value gives false.
				if(value.equals("true")) {
					booleanValue = new Boolean(true);
				} else {
					booleanValue = new Boolean(false);
				}
			} else if(elementName.equals("number")) { 
				if (debug) System.out.println("number");							
			} else if(elementName.equals("dateTime")) { 
				if (debug) System.out.println("dateTime");
			} else if(elementName.equals("string")) { 
				if (debug) System.out.println("string");		
			} else if(elementName.equals("array")) {
				if (debug) System.out.println("array");				
				// Containers are pushed at the start tag so that nested values find them on top of
				// the stack. They are attached to their parent only when they are popped.
				elementStack.push(new Vector());				
			} else if(elementName.equals("struct")) { 
				if (debug) System.out.println("struct");
				elementStack.push(new Hashtable());			 	
			} else if(elementName.equals("recordset")) {
				if (debug) System.out.println("recordset");	 	
			} else if(elementName.equals("binary")) { 
				if (debug) System.out.println("binary");		 	
			} else if(elementName.equals("var")) {
				if (debug) System.out.println("var");
				// Pushed here and popped at the end of var, so nested structs each see their own
				// innermost name.
				varName = attributeList.getValue("name");
				varnameStack.push(varName);
			} else if(elementName.equals("field")) {
				if (debug) System.out.println("field");		
			}	
		}
	
		public void endElement(String namespace, String elementName, String qname) {
			// Any exception thrown while adding a value is printed and swallowed. That value is
			// then missing, and parsing continues with the next element.
			try {
				if(elementName.equals("wddxPacket")) {
					if (debug) System.out.println("end wddxPacket");
				} else if(elementName.equals("header")) {
					if (debug) System.out.println("end header");
				} else if(elementName.equals("data")) {
					if (debug) System.out.println("end data");
				} else if(elementName.equals("comment")) {
					if (debug) System.out.println("end comment");
					strBuf.delete(0,strBuf.length());
				} else if(elementName.equals("null")) {
					if (debug) System.out.println("end null");
				} else if(elementName.equals("boolean")) {
					if (debug) System.out.println("end boolean");				
					// The top container decides placement: a struct stores the value under the
					// current var name, while an array or the root list appends it.
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),booleanValue);				
					}else if( obj instanceof Vector ) {
						((Vector)obj).add(booleanValue);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(booleanValue);
					} 
				} else if(elementName.equals("number")) {
					if (debug) System.out.println("end number");
					Object obj = elementStack.peek();
					String numText = strBuf.toString();
					strBuf.delete(0,strBuf.length());
					// The decimal point alone picks the type: "3.5" becomes Double 3.5, and "42"
					// becomes Integer 42. Text without a point that Integer cannot parse, such as
					// "1E3", throws; the catch below drops the value. The buffer has already been
					// cleared.
					if(numText.indexOf(".")>=0) {					
							// Parses text such as "3.5" or ".5" as a Double.
							doubleValue = new Double(numText);
							if( obj instanceof Hashtable ) {
							((Hashtable)obj).put(varnameStack.peek(),doubleValue);
						}else if( obj instanceof Vector ) {
							((Vector)obj).add(doubleValue);
						} else if( obj instanceof ArrayList ) {
							((ArrayList)obj).add(doubleValue);
						} 
					} else {
						intValue = new Integer(numText);
						if( obj instanceof Hashtable ) {
							((Hashtable)obj).put(varnameStack.peek(),intValue);
						}else if( obj instanceof Vector ) {
							((Vector)obj).add(intValue);
						} else if( obj instanceof ArrayList ) {
							((ArrayList)obj).add(intValue);
						} 
					}
					strBuf.delete(0,strBuf.length());
				} else if(elementName.equals("dateTime")) { 
					if (debug) System.out.println("end dateTime");
					dateValue = ISO8601.parseDate(strBuf.toString());
					strBuf.delete(0,strBuf.length());
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),dateValue);				
					}else if( obj instanceof Vector ) {
						((Vector)obj).add(dateValue);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(dateValue);
					} 
				} else if(elementName.equals("string")) {
					if (debug) System.out.println("end string");
					stringValue = strBuf.toString();
					strBuf.delete(0,strBuf.length());
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),stringValue);				
					}else if( obj instanceof Vector ) {
						((Vector)obj).add(stringValue);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(stringValue);
					} 
				} else if(elementName.equals("array")) { 
					if (debug) System.out.println("end array");		
					// Example: for <struct><var
					// name="a"><array><number>1</number></array></var></struct>, Integer 1 was
					// appended to this Vector. Popping it exposes the Hashtable, which stores the
					// Vector under "a".
					vector = (Vector)elementStack.pop();
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),vector);				
					} else if( obj instanceof Vector ) {
						((Vector)obj).add(vector);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(vector);
					} 			 	
				} else if(elementName.equals("struct")) {
					if (debug) System.out.println("end struct");
					// Popping the finished Hashtable exposes its parent. A top-level struct is
					// therefore appended to the root list.
					hashTable = (Hashtable)elementStack.pop();
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),hashTable);				
					} else if( obj instanceof Vector ) {
						((Vector)obj).add(hashTable);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(hashTable);
					} 			 	
				} else if(elementName.equals("recordset")) {	
					if (debug) System.out.println("end recordset");	
				} else if(elementName.equals("binary")) { 
					if (debug) System.out.println("end binary");					
					try {
						// A decode failure is swallowed, and binaryValue is not reassigned.
						binaryValue = decoder.decode(strBuf.toString());
					} catch(Exception ex) {}
					strBuf.delete(0,strBuf.length());
					Object obj = elementStack.peek();
					if( obj instanceof Hashtable ) {
						((Hashtable)obj).put(varnameStack.peek(),binaryValue);				
					} else if( obj instanceof Vector ) {
						((Vector)obj).add(binaryValue);
					} else if( obj instanceof ArrayList ) {
						((ArrayList)obj).add(binaryValue);
					} 		
				} else if(elementName.equals("var")) {
					if (debug) System.out.println("end var");
					// Popping at the end tag restores the enclosing var's name as the key for any
					// following struct members.
					varnameStack.pop(); 
				} else if(elementName.equals("field")) {
					if (debug) System.out.println("end field"); 
				}				
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
    
}
