package com.torvatec.est.cm.util;

import com.torvatec.est.cm.exception.EstCmInvalidParameterException;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class EstCmUtils {
	
	
	/**
	 * Returns a role in its integer representation
	 * 
	 * @param role the role as String
	 * @return the role as integer, -1 if unknown
	 */
	public static int getRoleAsInt(String role) {
		int ret = -1;
		if (role.equalsIgnoreCase("BASIC"))
			ret = 1;
		else if (role.equalsIgnoreCase("EXPERT"))
			ret = 3;
		else if (role.equalsIgnoreCase("ADVANCED"))
			ret = 2;
		
		return ret;
	}
	
	
	/**
	 * Returns a role in its String representation 
	 * 
	 * @param role the role as int
	 * @return the role as String
	 */
	public static String getRoleAsString(int role) {
		String ret = "NOT DEFINED";
		switch(role) {
			case 1:
				ret = "BASIC";
				break;
			case 2:
				ret = "ADVANCED";
				break;
			case 3:
				ret = "EXPERT";
				break;
		}
		return ret;
	}
	
	public static String fullTrim(String text) {
		return text.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");
	}
	
	public static String calendar2string(Calendar calendar) {
		String month = calendar.get(Calendar.MONTH)+1 < 10 ? "0"+ String.valueOf(calendar.get(Calendar.MONTH)+1) : String.valueOf(calendar.get(Calendar.MONTH)+1);
		String day   = calendar.get(Calendar.DATE) < 10 ? "0" + String.valueOf(calendar.get(Calendar.DATE)) : String.valueOf(calendar.get(Calendar.DATE));
		String year  = String.valueOf(calendar.get(Calendar.YEAR));
		
		return day+"-"+month+"-"+year;
	}
	
	/**
	 * Transforms an XML document into a byte array.
	 * 
	 * @param document (instance of a dom)
	 * @return a byte array - xml representation of this document
	 * @throws EstCmInvalidParameterException if the document could not be transformed
	 */
	public static byte[] dom2ByteArray(Document document) throws EstCmInvalidParameterException {
			
		DOMSource domSrc = null;
		StringWriter strWriter = null;
		StreamResult strResult = null;
		Transformer defaultTrans = null; // default transformer
		
		strWriter = new StringWriter();
		strResult = new StreamResult(strWriter);
		domSrc = new DOMSource(document);
		try {
			defaultTrans = TransformerFactory.newInstance().newTransformer();
		} catch (TransformerConfigurationException e) {
			throw new EstCmInvalidParameterException("dom2ByteArray: Could not build TransformerConfiguration for transforming dom to byte array");
		} catch (TransformerFactoryConfigurationError f) {
			throw new EstCmInvalidParameterException("dom2ByteArray: TransformerFactoryConfigurationError for transforming dom to byte array");
		}
	
		try {
			defaultTrans.transform(domSrc, strResult);
		} catch (TransformerException e) {
			throw new EstCmInvalidParameterException("dom2ByteArray: Could not transform dom to byte array");
		}
		
		String body = strWriter.toString();
		try {
			return body.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new EstCmInvalidParameterException("dom2ByteArray: Unsupported encoding format UTF-8! " + e.toString());
		}
	}
	
	
}
