import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.xmlbeans.XmlObject;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Base for rules that format localized message patterns and load configuration files from a rule
 * directory or the class path.
 */
public abstract class BMWAbstractRule extends AbstractRule {

    /**
     * Index 0 selects English and index 1 German; getString rejects any other index and falls back
     * to the default pattern.
     */
    private Locale[] locales = {new Locale("en"), new Locale("de")};

    /**
     * Reports with an explicit severity level, while the overload below uses getLevel(). The
     * rule's class name, the code and the run-time relevance flag go along with the formatted
     * message.
     */
    public void report(int language, String code, String defaultPattern,
            Object[] arguments, XmlObject obj, IF_MessageQueue mq,
            int level
            ) {
        String message = getString(language,code,defaultPattern,arguments);
        mq.writeMessage(
                this.getClass().getName(), 
                code,
                message,
                level,
                this.getRTRelevance(),
                obj
        );
    }
    
    public void report(int language, String code, String defaultPattern,
            Object[] arguments, XmlObject obj, IF_MessageQueue mq
            ) {
        String message = getString(language,code,defaultPattern,arguments);
        mq.writeMessage(
                this.getClass().getName(), 
                code,
                message,
                getLevel(),
                this.getRTRelevance(),
                obj
        );
    }
 

    /** 
     * Formats a message pattern taken from a resource bundle. The name of the resource
     * is obtained from the concrete rule class by calling method <code>getResourceName()</code>.
     * The locale is chosen depending on the parameter <code>language</code>.
     * @param language index of the locale (0 = English, 1 = German).
     * @param code a message code to identify the message pattern in the bundle.
     * @param defaultPattern the pattern to be formatted if the bundle or the code cannot be found.
     * @param arguments arguments that can be referenced by the message pattern.
     * @return the formatted message, or <code>defaultPattern</code> if formatting fails.
     */
    public String getString(int language, String code, String defaultPattern,
            Object[] arguments) {
        String pattern = defaultPattern;
        // A language index out of range, a missing bundle and a missing key all leave pattern at
        // defaultPattern; only the first is logged.
        try {
            if (language < 0 || language > 1) {
                throw new IllegalArgumentException("Unknown language index: " + language);
            }           
            // The concrete rule's class loader is used, so bundles packaged beside that rule are
            // found.
            ResourceBundle rb = ResourceBundle.getBundle(
                getResourceName(),
                this.locales[language],
                this.getClass().getClassLoader()
            );
            pattern = rb.getString(code);
        }
        catch (IllegalArgumentException e) {
            logger.debug("Could not find resource: " + e);
        }
        catch (MissingResourceException e) {
            // do nothing
        }
        
        // MessageFormat treats a single quote as the start of a quoted section, so literal
        // apostrophes in patterns must be doubled. A malformed pattern returns defaultPattern
        // unformatted.
        try {
            return MessageFormat.format(pattern, arguments);
        }
        catch (IllegalArgumentException ex) {
            logger.debug(
                "The pattern " + pattern + 
                " could not be formatted with the arguments: " + Arrays.asList(arguments).toString()
            );
            return defaultPattern;
        }
    }
    
    /**
     * Tries to open a file <code>filename</code> in <code>dir</code>. 
     * If this fails, a look up in the class path is performed.
     * @param dir the directory to search for the file
     * @param filename the name of the file
     * @return the inputStream from which to read or <code>null</code>
     */
    protected InputStream getInputStream (File dir, String filename) {
        InputStream in = null;
               
        // The rule directory takes precedence; the class-path lookup resolves the name relative to
        // this class's package. The caller must close a non-null result.
        try {
            in = new FileInputStream(new File(dir, filename));
        }
        catch (FileNotFoundException e) {
            in = this.getClass().getResourceAsStream(filename);
        }
        
        if (in == null) {
            logger.error("File " + filename + " not found");
            return null;
        }
        return in;
    }
    
    /**
     * Loads a property file "filename" from directory dir.
     * @param dir the first directory to be searched after the file
     * @param filename the name of the file to load
     * @return A filled Properties-object with the contents of the file or <code>null</code>.
     */
    protected Properties loadProperties(File dir, String filename) {
        InputStream in = this.getInputStream(dir, filename);
        if (null == in) {return null;}
        
        Properties props = new Properties();
        try {
            props.load(in);
        }
        catch (IOException e) {
            logger.error("Could not load the file " + filename + ": " + e);
            return null;
        }
        finally {
            // A failed close also yields null, discarding properties that were already loaded.
            try {
                in.close();
            }
            catch (IOException e) {
                return null;
            }
        }
        return props;
    }
    
    /**
     * Loads the Document
     * @param dir
     * @param filename
     * @return the DOM-Document representing the file <code>filename</code>
     */
    protected Document loadXmlFile(File dir, String filename) {
        InputStream in = this.getInputStream(dir, filename);
        if (null == in) {return null;}
        
        SAXReader reader = new SAXReader();
        // external entities are not resolved
        try {
            // If the parser rejects either feature, reading goes on with its default entity
            // handling; the failure is only logged at debug level.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e) {
            logger.debug("Could not disable external entities: " + e);
        }
        Document doc = null;
        try {
            doc = reader.read(in);
            return doc;
        }
        catch (DocumentException e) {
            logger.error("Error reading the file " + filename + ": " + e);
            return null;
        }
        finally {
            // Returning from finally overrides the return of the parsed document, so a failed
            // close yields null.
            try {
                in.close();
            }
            catch (IOException e) {
                return null;
            }
        }
    }

}
