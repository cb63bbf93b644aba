package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Base for readers that wrap an IBatchConfigFile. Raw access is passed through to the wrapped
 * component, and subclasses add typed parsing on top. The SVT bit flags are set only by
 * getSvtLogicFromName.
 */
public abstract class BatchConfigFileDecorator implements IBatchConfigFile {
  
	  private static final String FLAG_VALUE_TRUE = "on";
	  
	  private static final String FLAG_VALUE_FALSE = "off";
	
	
	  private IBatchConfigFile component;
	  
	  private boolean isSvtBit5Replaced;
	  
	  private boolean isSvtBit6Replaced;
	  
	  public BatchConfigFileDecorator(IBatchConfigFile component) {
	    this.component = component;
	  }
	  
	  
	  /**
	   * Subclasses override read to call this first and then parse their own keys from the loaded
	   * content.
	   */
	  public void read() throws EsysException {
	    this.component.read();
	  }
	  
	  public final String getProperty(String propertyName) {
	    return this.component.getProperty(propertyName);
	  }	
	  
	  public final boolean containsKey(String propertyName) {
		  return this.component.containsKey(propertyName);
	  }

	  
	  public final File getFile() {
	    return this.component.getFile();
	  }	 
	  
	  
	  // erkennen der property anhand von ihrem namen
	  
	  public final String getPropertyVerify(String propertyName) throws EsysAppException {
	    // A missing key throws C367 with the key and file path. An empty value is returned as ""
	    // and is not treated as missing.
	    String result = getProperty(propertyName);
	    if(result == null) {
	      throw new EsysAppException("C367", propertyName, getFile().getPath());
	    }
	    return result;
	  }
	  
	  public final boolean getPropertyAsFlag(String propertyName, boolean defaultValue)
	    throws EsysAppException {
	    
	    String value = getProperty(propertyName);
	    if(value == null) return defaultValue;
	    
	    // Only the exact lowercase "on" and "off" are accepted. "ON" or "true" throws C185, and a
	    // missing key gives defaultValue.
	    if(FLAG_VALUE_TRUE.equals(value)) return true;
	    else if(FLAG_VALUE_FALSE.equals(value)) return false;
	    else throw new EsysAppException("C185", propertyName, FLAG_VALUE_TRUE, FLAG_VALUE_FALSE, value);
	  }
	  
	  public final int getPropertyAsInt(String propertyName, int defaultValue) throws EsysAppException {
	    String tmp = getProperty(propertyName);
	    if(tmp == null) return defaultValue;    
	    try {
	      // getProperty has already trimmed the value, so " 5 " gives 5. A non-numeric value
	      // throws C371, and a missing key gives defaultValue.
	      return Integer.parseInt(tmp);
	    } catch (NumberFormatException ex) {
	      throw new EsysAppException("C371", new Object[] {propertyName, tmp, getFile().getPath()}, ex);
	    }
	  }
	  
	  public final Object getPropertyEnum(String propertyName, Object map[][]) throws EsysAppException {
	    String tmp = getProperty(propertyName);
	    
	    // Unlike the other getters, a missing key gives null, with no default.
	    if(tmp == null) return null;
	    
	    // Wert nachschalgen
	    StringBuffer possibleValues = new StringBuffer();
	    for(int i = 0; i < map.length; i++) {
	      // Each map row is {configValue, result} and the first matching row wins. On no match the
	      // error lists every key, for example "a, b, c".
	      if(map[i][0].equals(tmp)) {
	        return map[i][1]; 
	      }
	      
	      possibleValues.append(map[i][0]);
	      if(i != map.length - 1) possibleValues.append(", ");
	    }
	    
	    // Wert war nicht in der Map
	    throw new EsysAppException("C212", tmp, propertyName, possibleValues);
	  }	  

	  public <T extends Enum<T>> T getPropertyVerifyAsEnum(String propertyName, Class<T> enumType)
	    throws EsysAppException {
	    
	    String value = getPropertyVerify(propertyName);
	    return parseEnumValue(propertyName, value, enumType);
	  }
	  
	  
	  protected static <T extends Enum<T>> T parseEnumValue(String key, String value, Class<T> enumType) 
	    throws EsysAppException {

		try {
	    	// Matching is exact and case sensitive against constant names, so "BUS" does not match
	    	// bus.
	    	return Enum.valueOf(enumType, value);
	    } catch(IllegalArgumentException ex) {
	      throw new EsysAppException("C372", key, value, findPossibleValues(enumType));
	    }
	  }
	  
	  /**
	   * Findet alle moeglichen Werte fuer einen enum-Typ. 
	   * @param <T>
	   * @param enumType
	   * @return moegliche Werte fuer einen enum
	   * @see java.lang.Enum.values
	   */
	  private static <T extends Enum<T>> String findPossibleValues(Class<T> enumType) {
	    // Builds a list such as "[A,B,C]" by calling values() through reflection. Any failure is
	    // handed to the error handler and gives "???", so the caller can still throw its own C372.
	    StringBuilder values = new StringBuilder();
	    
	    try {
	      Method[] mList = enumType.getDeclaredMethods();
	      
	      for(Method m : mList) {
	        if("values".equals(m.getName())) {
	          
	          // find all possible values
	          T[] result = (T[])m.invoke(null);
	          
	          values.append("[");
	          for(T val : result)
	            values.append(val.name()).append(",");
	          
	          // delete the last ","
	          if(values.length() > 1)
	            values.setLength(values.length() - 1);
	          values.append("]");
	          
	          return values.toString();
	        }
	      }
	      
	      // this shall never happen
	      return "???";
	    } catch(Exception e) {
	      EsysFactory.createErrorHandler().handle(e);
	      return "???";
	    }
	  }



	public final List<String> getPropertyList(String key) {
		return this.component.getPropertyList(key);
	}

	public final Map<String, String> getPropertyMap(String key) {
		return this.component.getPropertyMap(key);
	}

	/**
	 * @return the isSvtBit5Replaced
	 */
	public boolean isSvtBit5Replaced() {
		return this.isSvtBit5Replaced;
	}
	
	/**
	 * @return the isSvtBit6Replaced
	 */
	public boolean isSvtBit6Replaced() {
		return this.isSvtBit6Replaced;
	}
	
	
	// helper methods
	
	/**
	 * returns the file out of the given file name 
	 * 
	 * @param name The name to get the file
	 * @return The requested file
	 */
	protected File getFileFromName(String name) throws EsysException {
		// A null name gives null, which makes these files optional. The path need not exist and is
		// only required not to be a directory.
		if (name == null) {
			return null;
		}

		File file = new File(name);
		FileUtils.checkIsNoDirectory(file);
        return file;
    }

	
	/**
	 * Returns the file of the given name; a relative name is taken relative to rootPath. Null for an
	 * empty name.
	 */
	protected File getFileFromNameRelativePathAllowed(String name, String rootPath) {
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		File file = new File(name.trim());
		return file.isAbsolute() ? file : new File(rootPath, name.trim());
	}

	/**
	 * Returns the directory of the given name, null for no name. Like getFileFromName, the path need
	 * not exist yet; an existing file that is no directory is rejected (C361).
	 */
	protected File getDirectoryFromName(String name) throws EsysException {
		if (name == null) {
			return null;
		}
		File dir = new File(name);
		if (dir.exists()) {
			FileUtils.checkIsDirectory(dir);
		}
		return dir;
	}

	/**
	 * generate a TalLogic from the file with given name
	 * 
	 * @param tal Name of the TAL file
	 * @return TalLogic from the given file 
	 */
	protected ILogicXml getTalLogicFromName(String tal) throws EsysException {
		if (tal == null) {
			return null;
		}
		// Unlike getFileFromName, the file must exist here.
		File talFile = new File(tal);
		// Doppelt prueft haelt besser :-) 
		FileUtils.checkIsFile(talFile);
		ILogicXml talLogic = new TalLogic();
		talLogic.open(talFile);
		return talLogic;
	}

	/**
	 * generate a SvtLogic from the file with given name
	 * 
	 * @param svt Name of the SVT file
	 * @return SvtLogic from the given file 
	 */
	protected ILogicXml getSvtLogicFromName(String svt) throws EsysException {
		if (svt == null) {
			return null;
		}
		File svtFile = new File(svt);
		// Doppelt prueft haelt besser :-) 
		FileUtils.checkIsFile(svtFile);
		ILogicXml svtLogic = new SvtLogicExtended();
		// The file returned by the bit 5 step is the one passed to the bit 6 step, so the two
		// steps cannot be swapped. Each flag is overwritten by the latest call.
		this.isSvtBit5Replaced = SvtObjectUtils.searchAndReplaceBit5(svtFile);
		this.isSvtBit6Replaced = SvtObjectUtils.searchAndReplaceBit6(svtFile);
		svtLogic.open(svtFile);
		return svtLogic;
	}
		
	/**
	 * generate a TalFiltertLogic from the file with given name
	 * 
	 * @param talFilter Name of the TAL Filter file
	 * @return TalFilterLogic from the given file 
	 */
	protected ILogicXml getTalFilterLogicFromName(String talFilter) throws EsysException {
		// With no name this returns an empty TalFilterLogic, not null as the other helpers do.
		ILogicXml talFilterLogic = new TalFilterLogic();
		if (talFilter != null) {
			File talFilterFile = new File(talFilter);
			FileUtils.checkIsFile(talFilterFile);
			// remove the deploy Pre-HWD filter category from the TAL Filter file before opening it
			try {
				((TalFilterLogic) talFilterLogic).removeFilterCategoryFromFile(EsysConstants.fscDeployPreHWD, talFilterFile);
			} catch (IOException e) {
				throw new EsysException("G205", new Object [] {EsysConstants.fscDeployPreHWD, talFilterFile.getName()});
			}
			// Opened only after the Pre-HWD category has been removed from the file.
			talFilterLogic.open(talFilterFile);
		}
		return talFilterLogic;
	}		
}
