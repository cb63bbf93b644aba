package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Reads batch settings from a properties file. When the path names no existing file, the path
 * string itself is parsed as inline settings, for example "PROJECT=J001::USERNAME=esysuser".
 */
public class BatchConfigFile implements IBatchConfigFile {

  private static Logger log = Logger.getLogger(BatchConfigFile.class);

	/**
	 * separates key from their value in the command line property string  
	 */
	private static final char SEPARATOR_KEYVALUE = '=';
	
	/**
	 * separates the key:value pairs in the command line property string
	 */
	private static final String SEPARATOR_PATTERN_PROPERTIES = "::";	

  /**
   * Konfigurationsfile
   */
  private File configFile;
  
  /**
   * Konfigurationsinhalt
   */
  private Properties config;

  /**
   * A null file throws IllegalArgumentException. The field is assigned first, which changes
   * nothing because construction fails.
   */
  public BatchConfigFile(File file) {
    this.configFile = file;
    if (file == null) {
      throw new IllegalArgumentException("Parameter \"file\" must not be null.");
    }
  }
  
  protected BatchConfigFile() {
	  //for inherited classes
  }
  
  /**
   * Es wird versucht das Konfigurationsfile auszulesen.
   * Bei einem Fehler beim Lesen wird eine entsprechende Exception geworfen.
   * 
   * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#read()
   */
  public final void read() throws EsysException {
    // A new Properties object is created on every read, so calling read again drops values from an
    // earlier read.
    this.config = new Properties();
    if (configFile.exists() && configFile.isFile()) {
      try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(configFile))) {
		    this.config.load(in);
      } catch (IOException ex) {
        throw new EsysException("C180", new Object[] {configFile.getAbsolutePath()}, ex);
      }
    } else {
		// Falls back to inline settings only when no regular file exists at that path. The inline
		// form is accepted only if the path contains "::", otherwise C213 is thrown.
		if(this.parsingStringSuccessful())
			return;
    	throw new EsysAppException("C213", configFile);
    }
  }
  
  /**
   * Try to parse configuration string out of config file name.
   * @return true if successfull; false otherwise
   */
  private boolean parsingStringSuccessful() {
	// A single pair with no "::", such as "PROJECT=J001", is not treated as inline settings and
	// ends in C213.
	if (configFile.getPath().indexOf(SEPARATOR_PATTERN_PROPERTIES) < 0 ) 
		return false;
	
	this.pareseConfigurationString(configFile.getPath(), config);
	return true;	
  }
  
  /**
   * Creates property structure out of a String.
   * Format of string: KEY1=VALUE1<SEPARATOR_VALUE>KEY2=VALUE2<SEPARATOR_VALUE> ...
   * Example
   * PROJECT=J001::PASSWORD=pwdj001::USERNAME=esysuser
   * 
   * @param inputString
   * @param props
   * @see BatchConfigFile#SEPARATOR_KEYVALUE
   * @see BatchConfigFile#SEPARATOR_PATTERN_PROPERTIES
   */
  void pareseConfigurationString(String inputString, Properties props) {
      Properties result = new Properties();
      // Empty pieces from "A=1::::B=2" contain no '=' and are logged and skipped. split drops
      // trailing empty pieces.
      String[] keyValuePair = inputString.split(SEPARATOR_PATTERN_PROPERTIES);      
      for (String pair : keyValuePair) {
    	  // Only the first '=' separates key from value, so "A=b=c" gives key "A" with value
    	  // "b=c".
    	  int separatorIndex = pair.indexOf(SEPARATOR_KEYVALUE);
    	  if ( separatorIndex < 0) {
    		  log.warn("Property \"" + pair + "\" will be ignored, because no separator \"" + SEPARATOR_KEYVALUE + "\" found.");
    	  } else if ( (separatorIndex == 0) || (separatorIndex == pair.length()-1) ) {
    		  log.warn("Property \"" + pair + "\" will be ignored, because it has not the format \"key" + SEPARATOR_KEYVALUE + "value\".");    		  
    	  } else {
    		  // Pairs go straight into props. A later duplicate key overwrites an earlier one.
    		  props.put(pair.substring(0, separatorIndex), pair.substring(separatorIndex+1));
    	  }
      }
  }
  
  /**
   * Returns the value of the property with the defined name.
   * 
   * @param propertyName name of the property
   * @return The found value.
   */
  public final String getProperty(String propertyName) {
    String result = readBatchProperty(this.config, propertyName);
    return result;
  }
  
  /**
   * Returns the value of the property with the given name of the given
   * properties.
   * 
   * @param key
   *          The name of the property to return.
   * @return The string value of given property.
   */
  final String readBatchProperty(Properties configuration, String key) {
	  // Values are trimmed and keys are not. A missing key gives null.
	  String value = configuration.getProperty(key); 
	  if (value == null) return null;
	  return value.trim();
  }

	public final boolean containsKey(String propertyName) {
		// Needs read() first, since config is created only there.
		return this.config.containsKey(propertyName);
	}

public final File getFile() {
    return this.configFile;
  }

	/** Values of the key and of its numbered forms (KEY_1, KEY_2 ...), in key order. */
	public final List<String> getPropertyList(String key) {
		return new ArrayList<String>(getPropertyMap(key).values());
	}

	/** The key and its numbered forms (KEY_1, KEY_2 ...) with their trimmed values, in key order. */
	public final Map<String, String> getPropertyMap(String key) {
		Map<String, String> result = new TreeMap<String, String>();
		for (String name : this.config.stringPropertyNames()) {
			if (name.equals(key) || name.startsWith(key + "_")) {
				result.put(name, readBatchProperty(this.config, name));
			}
		}
		return result;
	}

}
