// Stand-in for the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import odx201.ODX;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Base of the rules the host loads: init once with the rule folder, execute once per ODX document,
 * reset after a run. Offers the helpers the rules call (messages, config files).
 */
public abstract class AbstractRule {

    protected Logger logger = Logger.getLogger(getClass());

    public abstract boolean init(File ruleDirectory);

    public abstract void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang);

    public void reset() {
    }

    public String getDescription(int lang) {
        return getClass().getName();
    }

    public String getShortDescription(int lang) {
        return getDescription(lang);
    }

    /** 1 = warning, 2 = error. */
    public int getLevel() {
        return 2;
    }

    public int getPrio() {
        return 0;
    }

    public boolean getRTRelevance() {
        return false;
    }

    public String getRuleVersion() {
        return "";
    }

    /** Base name of the message bundle beside the rule class: "&lt;rule class&gt;_messages". */
    public String getResourceName() {
        return getClass().getName() + "_messages";
    }

    public void report(int language, String code, String defaultPattern, Object[] arguments, XmlObject obj,
            IF_MessageQueue mq) {
        mq.writeMessage(getClass().getName(), code, getString(language, code, defaultPattern, arguments),
                getLevel(), getRTRelevance(), obj);
    }

    /** Formats the pattern of code from the bundle (0 = English, 1 = German), else defaultPattern. */
    public String getString(int language, String code, String defaultPattern, Object[] arguments) {
        String pattern = defaultPattern;
        try {
            ResourceBundle rb = ResourceBundle.getBundle(getResourceName(),
                    language == 1 ? Locale.GERMAN : Locale.ENGLISH, getClass().getClassLoader());
            pattern = rb.getString(code);
        } catch (MissingResourceException e) {
            // default pattern
        }
        try {
            return MessageFormat.format(pattern, arguments);
        } catch (IllegalArgumentException e) {
            return defaultPattern;
        }
    }

    /** Opens filename in dir, else beside the rule class; null if neither exists. */
    protected InputStream getInputStream(File dir, String filename) {
        try {
            return new FileInputStream(new File(dir, filename));
        } catch (FileNotFoundException e) {
            InputStream in = getClass().getResourceAsStream(filename);
            if (in == null) {
                logger.error("File " + filename + " not found");
            }
            return in;
        }
    }

    protected Properties loadProperties(File dir, String filename) {
        InputStream in = getInputStream(dir, filename);
        if (in == null) {
            return null;
        }
        try (InputStream is = in) {
            Properties props = new Properties();
            props.load(is);
            return props;
        } catch (IOException e) {
            logger.error("Could not load the file " + filename + ": " + e);
            return null;
        }
    }

    protected Document loadXmlFile(File dir, String filename) {
        InputStream in = getInputStream(dir, filename);
        if (in == null) {
            return null;
        }
        try (InputStream is = in) {
            return new SAXReader().read(is);
        } catch (DocumentException | IOException e) {
            logger.error("Error reading the file " + filename + ": " + e);
            return null;
        }
    }
}
