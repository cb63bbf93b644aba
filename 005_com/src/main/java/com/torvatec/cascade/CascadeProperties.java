package com.torvatec.cascade;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This class serves as a central place for configuration properties.
 *
 */
public final class CascadeProperties {
	

	/**
	 * Cascade specific system properties for CaScDe.
	 * Each is implemented as a ResourceBundle.
	 */
	private static ResourceBundle bundle =
		ResourceBundle.getBundle("com.torvatec.cascade.system");

	/**
	 * Static fields initialize top to bottom after bundle, so getProperty can already read it
	 * here. A ${...} placeholder resolves only to fields assigned above it. A field declared later
	 * is still null at that point, so its placeholder stays as written. CASCADE_VERSION is a
	 * compile-time constant and always resolves.
	 */
	private static final String	   CASCADE_VERSION_KEY	= "CASCADE_VERSION";
	private static final String	   CASCADE_VERSION		= "2.0.4";
	private static final String	   CASCADE_HOME_KEY		= "CASCADE_HOME";
	/**
	 * This is the parent of the working directory, and is null when the working directory has no
	 * parent.
	 */
	private static final String	   CASCADE_HOME         = new File(System.getProperty("user.dir")).getParent();
	private static final String	   CASCADE_DATEN_KEY   	= "CASCADE_DATEN";
	/**
	 * A JVM system property CASCADE_DATEN overrides the bundle value, but the bundle value is
	 * still looked up either way.
	 */
	private static final String	   CASCADE_DATEN   	    = System.getProperty("CASCADE_DATEN",getProperty("CASCADE_DATEN"));
	private static final String	   CASCADE_DATEN_2_KEY  = "CASCADE_DATEN_2";
	/**
	 * Values read through getProperty are never null; a missing key yields "Unknown".
	 */
	private static final String	   CASCADE_DATEN_2   	= getProperty("CASCADE_DATEN_2");
	private static final String	   CASCADE_WERK_KEY		= "CASCADE_WERK";
	private static final String	   CASCADE_WERK			= getProperty("CASCADE_WERK");
	private static final String    CASCADE_WERK_CODE_KEY =  "CASCADE_WERK_CODE";
	private static final String    CASCADE_WERK_CODE    = getProperty("CASCADE_WERK_CODE");
    private static final String    CASCADE_SERVER_WERK_KEY = "CASCADE_SERVER_WERK";
	private static final String    CASCADE_SERVER_WERK  = getProperty("CASCADE_SERVER_WERK");

	/**
	 * May be null; getLanguage turns that into "unknown".
	 */
	private static final String    CASCADE_LANGUAGE     = System.getProperty("user.language");

	private static final String	   CASCADE_ICON_BMW_KEY   		   = "CASCADE_ICON_BMW";
	/**
	 * Both icon URLs are looked up once, during class initialization, through the class of the
	 * current thread object.
	 */
	private static final URL	   CASCADE_ICON_BMW      		   = Thread.currentThread().getClass().getResource(getProperty("CASCADE_ICON_BMW"));
	private static final String	   CASCADE_ICON_ROLLS_KEY          = "CASCADE_ICON_ROLLS";
	private static final URL	   CASCADE_ICON_ROLLS              = Thread.currentThread().getClass().getResource(getProperty("CASCADE_ICON_ROLLS"));

	/**
	 * Dont allow instances.
	 */
	private CascadeProperties() {}

	/**
	 * Returns the version of the Cascade Application
	 * @return the value of the cascade version property
	 */
	public static String getCascadeVersion() {
		return CASCADE_VERSION;
	}

	/**
	 * Returns the home of the Cascade Application
	 * @return the value of the cascade home property
	 */
	public static String getCascadeHome() {
		return CASCADE_HOME;
	}

	/**
	 * @return the locale language of this workstation
	 */
	public static String getLanguage() {
		if (CASCADE_LANGUAGE != null) {
			return CASCADE_LANGUAGE;
		} else {
			return "unknown";
		}
	}

	/**
	 * Returns the daten directory of the Cascade Application
	 * @return the value of the cascade daten property
	 */
	public static String getCascadeDaten() {
		return CASCADE_DATEN;
	}

	/**
	 * Returns the daten2 directory of the Cascade Applikation
	 * @return the value of the secondary daten directory
	 */
	public static String getCascadeDaten2() {
		return CASCADE_DATEN_2;
	}

	/**
	 * Returns the werk of the Cascade Application
	 * @return the value of the cascade werk property
	 */
	public static String getCascadeWerk() {
		return CASCADE_WERK;
	}

	/**
	 * Returns the werkcode of the Cascade Application
	 * @return the value of the cascade werk code property
	 */
	public static String getCascadeWerkCode() {
		return CASCADE_WERK_CODE;
	}

    /**
     * Returns the werk of the server System
     * @return the value of the server werk property
     */
    public static String getCascadeServerWerk() {
        return CASCADE_SERVER_WERK;
    }

	/**
	 * Returns the Cascade Icon depending on werk
	 * @return the URL of the bmw or rolls icon
	 */
	public static URL getCascadeIcon() {
		// CASCADE_WERK_CODE is never null. Codes starting with "50" select CASCADE_ICON_ROLLS;
		// every other code, including "Unknown", selects CASCADE_ICON_BMW.
		if (CASCADE_WERK_CODE.startsWith("50")) {
			// rolls image
			return CASCADE_ICON_ROLLS;
		}
		else {
			// BMW image
			return CASCADE_ICON_BMW;
		}
	}


	/**
	 * Parses a property string which possibly refers to other properties
	 */
	public static String parsePropertyString(String propertyString) {
		return parsePropertyString(propertyString, 0);
	}

	/**
	 * Returns a Hashtable of all werke implemented by this application
	 * @return Hashtable of all implemented werke of this application, the key is the werk-code, the value is the human readable string.
	 */
	public static Hashtable getCascadeWerke() {
		// Reads PLANT_1, PLANT_2, ... and stops at the first missing key or at an entry without a
		// second ';'-separated part, such as "01;". Entries after a gap are never read. Example:
		// PLANT_1="01;Name" maps "01" to "Name". A repeated code keeps the later name.
		Hashtable theWerke = new Hashtable();
		int i = 1;
		String[] werksInfo;

		try {
			while (true) {
				werksInfo = bundle.getString("PLANT_" + i).split(";");
				theWerke.put(werksInfo[0], werksInfo[1]);
				i++;
			}

		} catch (Exception e) {
		}

		return theWerke;
	}

	/**
	 * Private helper function which returns the cascade system property
	 * with the given name. If no property could be found, "Unknown" is returned.
	 * This method is used during the initialization of the properties and
	 * therefore can only access the system properties.
	 */
	private static String getProperty(String name) {

		try {
			// The value is trimmed before placeholders are resolved. Any failure, including a
			// missing key, gives "Unknown".
			return parsePropertyString(bundle.getString(name).trim());
		} catch (Exception e) {
			return "Unknown";
		}
	}

   /**
	* Returns the cascade system property with the given name.
	* If no property could be found, null is returned.
	*/
	private static String getPropertyByKey(String name) {
		// Only these keys map to fields. Any other name, CASCADE_SERVER_WERK included, falls back
		// to the JVM system property and may be null.
		if (name.equals(CASCADE_VERSION_KEY)) {
			return CASCADE_VERSION;
		}

		else if (name.equals(CASCADE_HOME_KEY)) {
			return CASCADE_HOME;
		}

		else if (name.equals(CASCADE_DATEN_KEY)) {
			return CASCADE_DATEN;
		}

		else if (name.equals(CASCADE_DATEN_2_KEY)) {
			return CASCADE_DATEN_2;
		}

		else if (name.equals(CASCADE_WERK_KEY)) {
			return CASCADE_WERK;
		}

		else if (name.equals(CASCADE_WERK_CODE_KEY)) {
			return CASCADE_WERK_CODE;
		}

		return System.getProperty(name);
	}

   /**
	* Private helper function which parses a property string which may
	* consist of a variable containing other variables.
	* E.g. foo=${d}aten /daten
	*      d=c:\      /c:\
	*      ->result: c:\daten
	* No check is performed on the allowed length of such a property.
	*/
	private static String parsePropertyString(String propertyString, int beginIndex) {
		// Both searches start at beginIndex. A "}" before the next "${" makes endIndex smaller
		// than startIndex, which ends the scan and leaves the rest unchanged.
		int startIndex = propertyString.indexOf("${", beginIndex);
		int endIndex   = propertyString.indexOf("}", beginIndex);

		if (     (startIndex >= 0)
			  && (endIndex >= 0)
			  && (endIndex > startIndex) ) {
			// Example: "${d}aten" with d="c:\" gives startIndex 0, endIndex 3 and varName "d".
			// Replacing positions 0 to 3 yields "c:\daten".
			String varName = propertyString.substring(startIndex + 2, endIndex);
			if (varName.length() > 0) {
				StringBuffer buffer = new StringBuffer(propertyString);
				String replacement = getPropertyByKey(varName);
				if (replacement != null) {
					buffer.replace(startIndex, endIndex + 1, replacement);
					// Scanning resumes right after the inserted replacement in the new string.
					return parsePropertyString(buffer.toString(), startIndex + replacement.length());
				}
			}
			// An empty name, or a name with no value, is left in place, and the scan continues
			// after its "}".
			return parsePropertyString(propertyString, endIndex + 1);
		}
		return propertyString;
	}
}
