package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Interface for batch configuration file reader.
 * 
 */
public interface IBatchConfigFile {

	/**
	 * Read the configuration file and store key-value into properties map.
	 * 
	 * @throws EsysException
	 */
	void read() throws EsysException;

	/**
	 * Return true if the properties map contains the key.
	 * 
	 * @param key
	 * @return
	 */
	boolean containsKey(String key);

	/**
	 * Return property for passed key
	 * 
	 * @param key
	 * @return
	 */
	String getProperty(String key);

	/**
	 * Return batch configuration file.
	 * 
	 * @return
	 */
	File getFile();

	/**
	 * Return list of value for passed key
	 * 
	 * @param key
	 * @return
	 */
	List<String> getPropertyList(String key);

	/**
	 * Return list of key-value for passed key.
	 * 
	 * @param key
	 * @return
	 */
	Map<String, String> getPropertyMap(String key);

}
