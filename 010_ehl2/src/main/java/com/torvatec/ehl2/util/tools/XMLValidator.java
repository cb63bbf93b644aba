/*
 * Validates one XML file, named by the only command-line argument, against the ehlconfig.xsd
 * schema located on the classpath. run builds a validating, namespace-aware DOM parser, points it
 * at the schema through the JAXP schema properties, and installs an EHCallback that records the
 * first reported problem. After parsing it prints either that problem or a validity message.
 * Failures to open the file, configure the parser or parse are caught and reported as one-line
 * messages, and the input stream is closed in every case.
 */
package com.torvatec.ehl2.util.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates a XML file against given XML Schema.
 * The Schema filename is defined as class member and
 * encodes the standard behavior. <br>
 */
@SuppressWarnings({"CallToThreadDumpStack"})
public class XMLValidator implements ErrorHandler {


    /**
     * if an exception occured, it is stored here
     */
    private Exception ex;

    /**
     * Name of the schema file
     */
    private static String SCHEMA_FILENAME = "ehlconfig.xsd";

    /**
     * main entrypoint
     */
    public static void main(String[] args) {
        // check call params
        if (checkParams(args)) {
            // all params present & ok -> execute method
            new XMLValidator().run(args[0]);
        }
    }

    /**
     * performs the actual validation
     *
     * @param filename The filename of the file to parse
     */
    public void run(String filename) {


        //
        // ------------------------------------ DOM Builder
        //

        FileInputStream xmlSource = null;
        // The finally block below closes the stream on every exit from here, including the early
        // return when the schema is missing.
        try {

            // A missing or unreadable file raises FileNotFoundException, an IOException handled by
            // the first catch.
            xmlSource = new FileInputStream(filename);

            // wrap the file as parser input; as bytes, so the parser follows the declared encoding
            InputSource src = new InputSource(xmlSource);

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            DocumentBuilder dBuilder = null;

            // Validation is switched on here and, through the schemaLanguage attribute set below,
            // applied against W3C XML Schema rather than a DTD.
            factory.setValidating(true);
            factory.setNamespaceAware(true);

            URL url = null;


            {
                // The class object is looked up once by name and cached in the static field; its
                // class loader then resolves the schema name against the classpath roots,
                // returning null when it is absent.
                url = (cachedXMLValidatorClass == null
                        ? (cachedXMLValidatorClass = loadClassByName("com.torvatec.ehl2.util.tools.XMLValidator"))
                        : cachedXMLValidatorClass).getClassLoader().getResource(SCHEMA_FILENAME);
            }
            if( url == null )
            {
                System.out.println("File "+SCHEMA_FILENAME+" could not be found.");
                return;
            }

            // Specify the location for the XML Schema...
            factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                    "http://www.w3.org/2001/XMLSchema");

            factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource",
                    url.toString());

            dBuilder = factory.newDocumentBuilder();

            EHCallback eh = new EHCallback();
            dBuilder.setErrorHandler(eh);
            // With an error handler installed, validation errors are passed to EHCallback instead
            // of ending the parse, so the result is read from the callback afterwards.
            dBuilder.parse(src);

            // Warnings are stored too, so a file that produces only a warning is reported with
            // that warning and not as valid.
            if( eh.exception != null)
            {
                System.out.println("Exception while parsing XML file " + filename + ": " + eh.exception);
            }
            else
            {
                // document is schema compliant
                System.out.println("Document " + filename + " is valid.");
            }

        }
        catch (IOException e) {
            System.out.println("File " + filename + " could not be found.");
        }
        catch (FactoryConfigurationError fce) {
            System.out.println("FactoryConfigurationError occured. Is XML-Parser in classpath?");
        }
        catch(ParserConfigurationException e)
        {
            String msg = "Exception setting xml features. Check chosen parser implementation!";
            System.out.println(msg);
        }
        catch(SAXException e)
        {
         // Covers parse failures thrown out of parse, such as malformed XML.
         System.out.println("SAXException while parsing XML file " + filename + ": " + e);
        }
        finally {
            if (xmlSource != null) {
                try {
                    xmlSource.close();
                } catch (IOException ignored) {
                }
            }
        }


    }

    /**
     * Checks if all necessary call params are present
     */
    private static boolean checkParams(String[] args) {
        boolean res;
        // Exactly one argument is accepted; none, or two or more, print the usage and return
        // false, so main does nothing.
        if (args.length == 1) {
            res = true;
        } else {
            printUsage();
            res = false;
        }
        return res;
    }

    /**
     * Describes correct usage
     */
    private static void printUsage() {
        System.out.println("XMLValidator usage:");
        System.out.println("XMLValidator {xmlfile}");
    }


    /*-----------------------------------------------------------------------------*
    * -------------------------- IMPLEMENT ErrorHandler ----------------------------
    * ----------------------------------------------------------------------------*/

    public void warning(SAXParseException spe) {
        // Each of these callbacks prints the stack trace to standard error and overwrites ex, so
        // ex holds the latest problem.
        printException(spe);
        ex = spe;
    }

    public void error(SAXParseException spe) {
        printException(spe);
        ex = spe;
    }

    public void fatalError(SAXParseException spe) {
        printException(spe);
        ex = spe;
    }

    public static void printException(Exception e) {
        System.err.println("An Exception occured:");
        e.printStackTrace();
    }

    static Class cachedXMLValidatorClass;




    // Turns a ClassNotFoundException into NoClassDefFoundError, an Error that the catch clauses in
    // run do not handle.
    static Class loadClassByName(String className) {

        Class theClassObject = null;
        try {
            theClassObject = Class.forName(className);
        }

        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return theClassObject;
    }


    //=======================================================================
    /**
     * Internal error handler
     */
    private static class EHCallback implements ErrorHandler
    {
        /**
         * First problem reported during the parse; later ones never replace it, whatever their
         * severity.
         */
        private SAXParseException exception = null;


        public void warning( SAXParseException ex )
        {
            if( exception == null )
            {
                exception = ex;
            }
        }


        public void error( SAXParseException ex )
        {
            // Errors and fatal errors are printed to standard output as they arrive, even after
            // the first one is stored; warnings are only recorded.
            System.out.println("SaxParseException in XMLValidator: "+ex);
            if( exception == null )
            {
                exception = ex;
            }

        }


        public void fatalError( SAXParseException ex )
        {
            System.out.println("SaxParseException in XMLValidator: "+ex);
            if( exception == null )
            {
                exception = ex;
            }

        }
    }
}
