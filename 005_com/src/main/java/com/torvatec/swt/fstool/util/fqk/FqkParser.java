/*
 * Parses XML from a string or an input source with a validating SAX parser, decodes the text of
 * each fscData element found inside an aktFreischaltCode element, and writes those bytes to a new
 * file in a storage folder. The returned value is how many files were written. The string entry
 * point stores the target folder in a static field and sets a system id under the configured DTD
 * folder, then calls the InputSource entry point, which runs a fresh handler. The handler tracks
 * open elements with boolean flags and gathers text in one buffer. It reads and updates the shared
 * static count and folder. Both entry points are synchronized on the class because of that shared
 * static state.
 */
package com.torvatec.swt.fstool.util.fqk;

import com.torvatec.swt.fstool.support.SwtFile;
import com.torvatec.swt.fstool.util.Base32;
import com.torvatec.swt.fstool.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class FqkParser
{
    /**
     * Starts at -1 and is not reset per call; a teilepruefung start sets it to 0 and each written
     * file raises it, so a document without teilepruefung returns whatever an earlier parse left
     * here.
     */
    public static int numberReadFSCs = -1;
    /**
     * Target folder for the written files; it must be non-empty, because the handler reads its
     * last character to decide whether to append a separator.
     */
    public static String storingPath = "";    

    public static void setNumberFSCs(int param)
    {
        numberReadFSCs = param;
    }
    
    /**
     * Delegates to the InputSource overload after wrapping the string; the folder is stored before
     * parsing, since the handler reads it while parsing.
     */
    public static synchronized int getFqkPacket(String xmlCode,String paramStoringPath) throws SAXException,IOException
    {
        // The result has the same characters as the input; the StringBuffer copy changes nothing.
        String xmlExistenzCode = getXml(xmlCode);
		storingPath = paramStoringPath;
    	
		InputSource is = new InputSource(new StringReader(xmlExistenzCode));
		
		// build the name of the dtd file.
		String dtdName = PB.getString("com.torvatec.swt.fstool.util.fqk.dtdname");
		String dtdPath = PB.getString("com.torvatec.swt.fstool.util.fqk.dtdfiledir");
        // Gives the document a base under the configured DTD folder; resolveEntity uses only the
        // file-name part of whatever system id the parser passes it.
        is.setSystemId(dtdPath+"/"+dtdName);
        return getFqkPacket(is);
    }
    
    /**
     * Runs one parse with a new handler and returns the static count as it stands afterwards,
     * including after a configuration failure.
     */
    public static synchronized int getFqkPacket(InputSource input) throws SAXException,IOException
    {
    	try
    	{
	        
    		//retrieve a SAXParserFactory to obtain a Validating parser 
		    SAXParserFactory factory = SAXParserFactory.newInstance();
	        
		    // Validation needs the DTD, and namespace awareness makes the parser pass each
		    // element's local name as the second argument of the callbacks, which is the one the
		    // handler compares.
		    factory.setValidating(true);            
		    factory.setNamespaceAware(true);            
		    // the DTD is still loaded for validation, but external general and parameter entities are not resolved
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    SAXParser parser = factory.newSAXParser();
		    // A new handler per call, so flags, the text buffer and the per-parse counters start
		    // empty each time.
		    parser.parse(input, new InternalFQKHandlerBase());

    	} 
    	catch(ParserConfigurationException e)
    	{
    		// Configuration failure is only printed; the method still returns the current count.
    		System.out.println(e);
    	} 

        return numberReadFSCs;
    }    
	
    
    private static String getXml(String xmlCode)
    {
    	 StringBuffer sbuf = new StringBuffer();
         sbuf.append(xmlCode);
         return sbuf.toString();
    }
    
    /**
     * Uses flags to know which element it is inside, and builds each file name from values
     * gathered earlier in the document.
     */
    private static class InternalFQKHandlerBase extends DefaultHandler 
	{
        /**
         * Always false here, so every debug println below is skipped.
         */
        private boolean debug = false;
		
        /**
         * Set at the start of the matching element and cleared at its end; fscData is written only
         * while this one is true.
         */
        public boolean isACT_FSC = false;
		public boolean isFSCDaten = false; 
        /**
         * Gates reading of fgnr7, appNo and upgIdx: their text is taken only inside a
         * freischaltcode element.
         */
        public boolean isFSC = false;
		
		private String stringValue = null;
		/**
		 * SAX may deliver one text node in several characters calls, so text is appended here and
		 * read at the element's end; whitespace between elements also lands here, which is why
		 * values are trimmed.
		 */
		private StringBuffer strBuf = new StringBuffer("");
        private SwtFile f;
        protected String strFileName = "";
        /**
         * Text of fahrgestellNr, kept until the enclosing teil ends; it is the fallback when a
         * freischaltcode has no fgnr7.
         */
        protected String globalFGNR7 = "";
        protected String currentFGNR7 = "";
        protected String usedFGNR7;
        protected String currentAPPNO;
        protected String currentUPGIDX;
        protected String currentFSCData;
        protected int currentCounter = 0;
		protected int counterFSC = 0;
        protected int counterFGN = 0;
		/**
		 * Suffix tried when the plain file name already exists.
		 */
		protected int counterFiles = 1;
        
        public InternalFQKHandlerBase()
		{
		}
        
        /**
         * The DTD is read from the configured DTD folder only, under the file name the document gives.
         */
        public InputSource resolveEntity(String publicId, String systemId)
        {
            // Only the last path segment of the system id is kept, so a system id of
            // "../other/fqk.dtd" is opened as "fqk.dtd" inside the configured folder.
            return new InputSource(new File(PB.getString("com.torvatec.swt.fstool.util.fqk.dtdfiledir"), new File(systemId).getName()).toURI().toString());
        }
        
		/* (non-Javadoc)
		 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
		 */
		public void fatalError(SAXParseException e)
		{
            // Printing instead of throwing keeps these errors from being raised to the caller.
            System.out.println(e);
		}
		
        /* (non-Javadoc)
         * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
         */
        public void error(SAXParseException e)
        {
            // Validation errors are only printed, so a document that breaks the DTD is still
            // processed.
            System.out.println(e);
        }
        
        /* (non-Javadoc)
         * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
         */
        public void warning(SAXParseException e)
        {
        }
        
        public void characters(char[] ch, int start, int length) throws SAXException 
		{
			strBuf.append(ch, start, length);
	    }	    
        
        /**
         * Matches on the local name; only teilepruefung, freischaltCodeDaten, freischaltcode and
         * aktFreischaltCode change state here, and the rest only log.
         */
        public void startElement(String namespace, 
                                 String elementName, 
                                 String qname,
                                 Attributes attributeList)
		{             
            if (elementName.equals("teilepruefung")) 
			{ 
                if (debug)
                {
                    System.out.println("teilepruefung"); 
                }
                // Resets the shared count, so the count returned covers this document.
                FqkParser.setNumberFSCs(0);
		    }			
			else if (elementName.equals("teil")) 
			{
                if (debug)    
                {
                    System.out.println("teil"); 
                }
			}
			else if (elementName.equals("fahrgestellNr")) 
			{
                if (debug)
                {
				    System.out.println("fahrgestellNr"); 
                }
		    }
			else if (elementName.equals("freischaltCodeDaten")) 
			{
                if (debug)    
                {
                    System.out.println("freischaltCodeDaten"); 
                }
                isFSCDaten = true;
		    }
			else if (elementName.equals("freischaltcode")) 
			{ 
                if (debug)
                {
                    System.out.println("freischaltcode"); 
                }
                isFSC = true;
		    }
			else if (elementName.equals("fgnr7")) 
			{
               if (debug)    
               {
                    System.out.println("fgnr7");   
               }
		    }
			else if (elementName.equals("aktFreischaltCode")) 
			{
                if (debug)    
                {
                    System.out.println("aktFreischaltCode"); 
                } 
                isACT_FSC = true;
		    }
			else if (elementName.equals("appNo")) 
			{
                if (debug)    
                {
                    System.out.println("appNo"); 	
                }
		    }
			else if (elementName.equals("upgIdx")) 
			{
                if (debug)    
                {
                    System.out.println("upgIdx"); 
                }
		    }
			else if (elementName.equals("fscData")) 
			{
                if (debug)    
                {
                    System.out.println("fscData");
                }
		    }
			else
            {
                System.out.println("FQKParser found UNKNOWN tag <" + elementName +">");
            } 
		}
		
		/**
		 * Reads the buffered text for leaf elements and clears the buffer. Any exception in a
		 * branch is caught at the end and printed, so one bad fscData does not stop the elements
		 * after it.
		 */
		public void endElement(String namespace, 
							   String elementName, 
						       String qname)
		{
            try
            {
    			if (elementName.equals("teilepruefung")) 
    			{
                    strBuf.delete(0,strBuf.length()); 						
                    if (debug)    
                    {
                        System.out.println("end teilepruefung");  
                    }
    		   	} 			
                else if (elementName.equals("teil")) 
    			{ 
                    strBuf.delete(0,strBuf.length()); 
    				// Cleared so the next teil does not inherit this one's fahrgestellNr.
    				globalFGNR7 = "";
                    if (debug) 
                    {
                        System.out.println("end teil"); 
    			    }
    		   	}
    			else if (elementName.equals("fahrgestellNr")) 
    			{
                    stringValue = strBuf.toString();
    				strBuf.delete(0,strBuf.length() );
                    globalFGNR7 = stringValue.trim();
                    if (debug)    
                    {
                        System.out.println("end fahrgestellNr"); 
                    }
    		    }
    			else if (elementName.equals("freischaltCodeDaten")) 
    			{
                    isFSCDaten = false;
                    if (debug)    
                    {
                        System.out.println("end freischaltCodeDaten");  
                    }
    		    }
    			else if (elementName.equals("freischaltcode")) 
    			{
                    // Clearing the per-code values stops the next freischaltcode from reusing
                    // them; an empty currentFGNR7 selects the fallback name below.
                    isFSC = false; 
                    currentFGNR7 = "";
                    currentAPPNO = "";
                    currentUPGIDX = "";
                    strBuf.delete(0,strBuf.length() );
                    if (debug)   
                    {
                        System.out.println("end freischaltcode");  
                    }
    		    }
    			else if (elementName.equals("fgnr7")) 
    			{		
                    // Outside freischaltcode the text is not consumed and stays in the buffer.
                    if (isFSC)
                    {
                        stringValue = strBuf.toString();
        				strBuf.delete(0,strBuf.length() );
                        currentFGNR7 = stringValue.trim();
                        counterFGN++;
                    }

                    if (debug)    
                    {
                        System.out.println("end fgnr7"); 
                    }
				    
    		    }
    			else if (elementName.equals("aktFreischaltCode")) 
    			{
                    isACT_FSC = false;
    				strBuf.delete(0,strBuf.length() ); 
 
                    if (debug)    
                    {
                    System.out.println("end aktFreischaltCode");   
                    }
    		    }
    			else if (elementName.equals("appNo")) 
    			{
                    if (isFSC)
                    {
                        stringValue = strBuf.toString();
        				strBuf.delete(0,strBuf.length() ); 						
                        currentAPPNO = stringValue.trim();
				    }

                    if (debug)    
                    {
                        System.out.println("end appNo");  
                    }
    		    }
    			else if (elementName.equals("upgIdx")) 
    			{
                    if (isFSC)
                    {
                        stringValue = strBuf.toString();
        				strBuf.delete(0,strBuf.length() ); 						
                        currentUPGIDX = stringValue.trim();
                    }

                    if (debug)    
                    {
                        System.out.println("end upgIdx"); 
                    }
    		    }
    			else if (elementName.equals("fscData")) 
    			{
                    if (isACT_FSC)
                    {
                        stringValue = strBuf.toString();			
        				strBuf.delete(0,strBuf.length() );	
                        currentFSCData = stringValue.trim();
                        // The separator is appended to the static field itself, so it is added
                        // once and then kept.
                        if (!storingPath.substring(storingPath.length()-1,storingPath.length()).equals(File.separator))
                        {
                            storingPath = storingPath + File.separator;   
                        }                
                        // create file name here
                        if (currentFGNR7.equals(""))
                        {
                            if (globalFGNR7.equals(""))
                            {
                                usedFGNR7 = "unknown";   
                            }
                            else
                            {
                                usedFGNR7 = globalFGNR7;   
                            }
                        }
                        else
                        {
                            
                            usedFGNR7 = currentFGNR7;   
                        }

                        counterFiles = 1;
                        // Rejects a combined name containing '/' or '\' or one that File would
                        // treat as more than a bare name, so no part can add a directory; the
                        // IOException is caught below and no file is created.
                        if (!isPlainFileName(usedFGNR7 + "_" + currentAPPNO + "_" + currentUPGIDX + ".fsc"))
                        {
                            throw new IOException("Invalid file name: " + usedFGNR7 + "_" + currentAPPNO + "_" + currentUPGIDX);
                        }
                        // For fgnr7 "AB12345", appNo "0017" and upgIdx "01" this is
                        // "AB12345_0017_01.fsc"; if that exists, "_1", "_2" and so on are tried
                        // before ".fsc" until a name is free.
                        strFileName = storingPath + usedFGNR7 + "_" + currentAPPNO +"_"+ currentUPGIDX +".fsc";
                        f = new SwtFile(strFileName); 
						while (f.exists())
						{
							f = null;
							strFileName = storingPath + usedFGNR7 + "_" + currentAPPNO +"_"+ currentUPGIDX +"_" + Integer.toString(counterFiles) +".fsc";
                            counterFiles++;
							f = new SwtFile(strFileName);
						}
                        
                        // The file is created before decoding; if decoding or writing throws, the
                        // finally block removes it so no partial file is left.
                        FileOutputStream out = new FileOutputStream(f);
                        boolean written = false;
                        try
                        {
                        // All hex digits selects hex, so an all-hex string of length 12 or 20 is
                        // read as hex, not Base32; other text of length 12 or 20 is Base32, and
                        // anything else is Base64.
                        if (isHexChar(currentFSCData))
                        {
                            out.write(decodeHEX(currentFSCData));   
                        }
                        else if (currentFSCData.length() == 12 || currentFSCData.length() == 20)
                        {
                            out.write(Base32.decode(currentFSCData));   
                        }
                        else
                        {
                            out.write(Base64.decode(currentFSCData).getBytes());   
                        }
                        written = true;
                        }
                        finally
                        {
                            out.close();
                            if (!written)
                            {
                                f.delete();
                            }
                        }
                        // Counted only after a successful write, and copied to the static field at
                        // once, so the returned value reflects the files written.
                        counterFSC++;
                        FqkParser.numberReadFSCs = counterFSC;
                    }

                    if (debug)    
                    {
                        System.out.println("end fscData");  
                    }
    		    }
    			else	
    			{
    				// Text of any other element is discarded here so it cannot leak into the next
    				// value.
    				strBuf.delete(0,strBuf.length() ); 
    			}
            }  
            catch (Exception ex)  
            {
                // Printed only; parsing goes on with the next element.
                ex.printStackTrace();   
            }
		}
		

		/**
		 * A name is plain when it has no slash or backslash and File reports the same string as
		 * its name.
		 */
		private static boolean isPlainFileName(String name)
		{
			return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& new File(name).getName().equals(name);
		}

		/**
		 * Turns each pair of hex digits into one byte, high digit first, and expects an even
		 * length. It returns null for empty input or any non-hex digit. For example "FF" gives
		 * (byte)(15 << 4) = -16, plus 15 = -1, which is the byte 0xFF.
		 */
		public static byte[] decodeHEX(String HexRepresentation)
		{
			int len = HexRepresentation.length(); /* Get the length of the input string */
			int i = 0;
			int j = 0;
			byte aByte = 0;
			byte bByte = 0;

			if (len == 0)
			{
				return null;
			}
			byte[] BINRepresentation = new byte[len/2];
			while (i < len)
			{
				aByte = decodeHEXdigit(HexRepresentation.charAt(i++));
				if (aByte < 0)
				{
					return null;
				}
				aByte = (byte)(aByte << 4);
				bByte = decodeHEXdigit(HexRepresentation.charAt(i++));
				if (bByte < 0)
				{
					return null;
				}
				aByte += bByte;
				BINRepresentation[j] = aByte;
				j++;
			}
			return BINRepresentation;
		}	
		
		/**
		 * Returns 0 to 15 for a hex digit in either case and -1 for any other character, which
		 * callers treat as invalid.
		 */
		public static byte decodeHEXdigit(char digit)
		{
			byte aByte = -1;
			switch (digit) 
			{
				case '0': aByte = 0;  /* '0' --> 0 */
					break;
				case '1':  aByte = 1;
					break;
				case '2':  aByte = 2;
					break;
				case '3':  aByte = 3;
					break;
				case '4':  aByte = 4;
					break;
				case '5':  aByte = 5;
					break;
				case '6':  aByte = 6;
					break;
				case '7':  aByte = 7;
					break;
				case '8':  aByte = 8;
					break;
				case '9':  aByte = 9;
					break;
				case 'A':
				case 'a':  aByte = 10;
					break;
				case 'B': 
				case 'b':  aByte = 11;
					break;
				case 'C': 
				case 'c':  aByte = 12;
					break;
				case 'D': 
				case 'd':  aByte = 13;
					break;
				case 'E': 
				case 'e':  aByte = 14;
					break;
				case 'F':
				case 'f':  aByte = 15;  /* 'F' --> 15 */
					break;
			}
			return aByte;
		}
		
        
		/**
		 * An empty string has no bad digit, so it returns true.
		 */
		public static boolean isHexChar(String input)
		{
			String in = input.toUpperCase();
			byte ret = -1;
			for (int i = 0; i<in.length(); i++)
			{
				char c = in.charAt(i);
				ret = decodeHEXdigit(c);
				if (ret == -1)
				{
					return false;	
				}
			}
			return true;
		}		
    }
}
