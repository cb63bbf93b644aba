/*
 * Builds an XML language table from three code enums and writes it to the file named by the first
 * program argument. convertToXML gathers error, event and common codes into mCodesList, sorts them
 * by id and adds each one as a text element under a single language element below the
 * LanguageMapping root. createRoot must run before createLanguageIDElement, and both must run
 * before addSingleCode, because each call appends to the element the previous one created. The
 * tree is then serialized indented and without an XML declaration, printed, and saved as UTF-8.
 */
package com.torvatec.buildtools;

import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class PSdZCodeToXMLConverter<T extends Enum>
{
    /**
     * Value written into the id attribute of the language element.
     */
    private static final String LOCALE = "eng";
    /**
     * Output path, static and assigned only in main from args[0].
     */
    private static String FILE_NAME;

    private DocumentBuilderFactory mDocumentBuilderFactory;
    private DocumentBuilder mDocBuilder;
    private Document mDocument;

    private Element mRoot;
    private Element mLanguageID;

    /**
     * Codes gathered before any text element is built; event and common codes are added only if
     * their id is not already present.
     */
    List<Code> mCodesList = new ArrayList<>();

    public PSdZCodeToXMLConverter()
    {
        try
        {
            mDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
            mDocBuilder = mDocumentBuilderFactory.newDocumentBuilder();
            mDocument = mDocBuilder.newDocument();
        }
        catch (ParserConfigurationException e)
        {
            System.out.println(e);
        }

    }
    public static void main(String[] args)
    {
        PSdZCodeToXMLConverter converter = new PSdZCodeToXMLConverter();
        // This is set after construction but before convertToXML, which needs it at the write
        // step. With no argument, this line throws ArrayIndexOutOfBoundsException.
        FILE_NAME = args[0];

        converter.convertToXML();
    }

    void convertToXML()
    {
        System.out.println("Converting PSdZ Codes to XML");
        try
        {
            createRoot();
            createLanguageIDElement();

            // Error codes go in first and without a check, so on a shared id the ERROR entry wins.
            // For example, if an error code and an event code both have id 5, only the ERROR one
            // is kept. Null messages become empty text.
            for (PSdZErrorCode code: PSdZErrorCodes.values())
            {
                String message = code.getMessage();
                message = (message != null) ? message : "";

                mCodesList.add(new Code(code.getId(), message, CodeCategory.ERROR));
            }

            for (PSdZEventCodes code: PSdZEventCodes.values())
            {
                String message = code.getMessage();
                message = (message != null) ? message : "";

                if (!checkIfCodeExist(code.getId()))
                {
                    mCodesList.add(new Code(code.getId(), message, CodeCategory.EVENT));
                }
            }

            // Common codes come last, so they are kept only for ids that neither earlier pass
            // used.
            for (PSdZCommonCodes code: PSdZCommonCodes.values())
            {
                String message = code.getMessage();
                message = (message != null) ? message : "";
                if (!checkIfCodeExist(code.getId()))
                {
                    mCodesList.add(new Code(code.getId(), message, CodeCategory.COMMON));
                }
            }
            // Sorts ascending by id through Code.compareTo. Collections.sort is stable, so entries
            // with equal ids keep their insertion order.
            Collections.sort(mCodesList);
            for(Code code: mCodesList)
            {
                addSingleCode(code.getID(), code.getText(), code.getCategory());
            }

            // A transformer failure is printed here and skips the file write. Other exceptions
            // reach the outer catch, which prints the message and rethrows.
            try
            {
                Transformer transformer = setUpTransformer();
                String xmlString = createStringFromXmlTree(transformer);

                System.out.println("Generated XML :\n\n" + xmlString);
                writeResultToFile(xmlString);
            }
            catch (TransformerException e)
            {

                e.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            System.out.println("Upsss... something went wrong. See message below \n" + ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Linear scan of the list gathered so far, so each check costs time proportional to the number
     * of codes already added.
     */
    boolean checkIfCodeExist(int pCode)
    {
        for(Code code: mCodesList)
        {
            if(code.getID() == pCode)
            {
                return true;
            }
        }

        return false;
    }

    private String createStringFromXmlTree(Transformer transformer) throws TransformerException
    {
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        DOMSource source = new DOMSource(mDocument);
        transformer.transform(source, result);
        String xmlString = sw.toString();
        return xmlString;
    }

    /**
     * Creates an identity transformer that copies the tree unchanged, dropping the XML declaration
     * and requesting indented output.
     */
    private static Transformer setUpTransformer() throws TransformerFactoryConfigurationError,
        TransformerConfigurationException
    {
        TransformerFactory  transfac = TransformerFactory.newInstance();
        Transformer trans = transfac.newTransformer();
        trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        trans.setOutputProperty(OutputKeys.INDENT, "yes");
        return trans;
    }

    void createRoot()
    {
        mRoot = mDocument.createElement("LanguageMapping");
        mDocument.appendChild(mRoot);
    }

    void createLanguageIDElement() throws Exception
    {
        mLanguageID = mDocument.createElement("language");
        mLanguageID.setAttribute("id", LOCALE);

        mRoot.appendChild(mLanguageID);
    }

    /**
     * Appends one text element to the language element, so output order is call order. For
     * example, id 42, ERROR and message Timeout give category ERROR, id 42 and content Timeout.
     */
    void addSingleCode(int pId, String pErrorText, CodeCategory pCategory)
    {
        Element errorCode = mDocument.createElement("text");
        errorCode.setAttribute("category", pCategory.toString());
        errorCode.setAttribute("id", String.valueOf(pId));
        mLanguageID.appendChild(errorCode);

        Text errorCodeText = mDocument.createTextNode(pErrorText);
        errorCode.appendChild(errorCodeText);
    }

    void writeResultToFile(String pXmlContent) throws IOException
    {
        System.out.println ("Writing XML file");

        // Creates or truncates the file at FILE_NAME and encodes it as UTF-8; the finally block
        // closes the writer even if the write fails.
        Writer out = new OutputStreamWriter(new FileOutputStream(FILE_NAME), "UTF-8");
        try
        {
            out.write(pXmlContent);
            System.out.println("Write succes");
        }
        finally
        {
            out.close();
        }
    }

    /**
     * Reads the JVM's user.language system property, prints it and returns it; the result is null
     * if that property is unset.
     */
    private String getSystemLocale()
    {
        String locale = System.getProperty("user.language");
        System.out.println("The Locale of the system is: " + locale);
        return locale;
    }
}
