/*
 * Holds limits on the number of channels per bus, interface and TA category, read from an XML
 * channel configuration. parse fills a three-level map and replaces whatever was there;
 * getMaxChannels looks a limit up and first loads the bundled default configuration whenever the
 * map is empty. A limit given on an interfaceName element is stored under OTHER_TA and serves as
 * the fallback for any category. Limits from taCategorySettings apply to the flash or coding TAs
 * of every interface listed in the same interfaceSettings block. When one key is set more than
 * once, the smallest value wins.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = InterfaceChannelConfig.class)
public class InterfaceChannelConfig {

	/**
	 * Equals the value getMaxChannelNo returns when no limit is configured for a lookup.
	 */
	public static final int DEFAULT_MAX_CHANNELS = Integer.MAX_VALUE;
	private static final Logger sLogger = LoggerFactory.create();
	// XML Tags
	private static final String INTERFACE_SETTINGS_ELEMENT = "interfaceSettings";
	private static final String INTERFACE_NAME_ELEMENT = "interfaceName";
	private static final String BUS_NAME_ATTRIBUTE = "busName";
	private static final String INTERFACE_NAME_ATTRIBUTE = "interfaceName";
	private static final String TA_CATEGORY_SETTINGS_ELEMENT = "taCategorySettings";
	private static final String TA_CATEGORY_ATTRIBUTE = "taCategory";
	private static final String MAX_CHANNEL_NO_ATTRIBUTE = "maxChannelNo";
	private static final String DEFAULT_INTERFACECHANNELCONFIG = "defaultChannelconfig.xml";

	/**
	 * Sorts TA category names from the XML into the three classes a limit can be stored under.
	 */
	public static enum TAChannelCategory {
		FLASH_TA, CODING_TA, OTHER_TA;
		/**
		 * Matching is exact and case-sensitive; any other string, including null, becomes
		 * OTHER_TA, which parse then drops for taCategorySettings.
		 */
		private static TAChannelCategory parseTACategory(String pTaCategory) {
			// flash related TA categories
			if ("blUpdate".equals(pTaCategory) || "blFlash".equals(pTaCategory) || "swDeploy".equals(pTaCategory)
					|| "ecuActivate".equals(pTaCategory) || "ecuPoll".equals(pTaCategory)) {
				return FLASH_TA;
			}
			// coding TA category
			if ("cdDeploy".equals(pTaCategory)) {
				return CODING_TA;
			}
			return OTHER_TA;
		}
	}

	/**
	 * An empty map makes the next lookup load the default configuration.
	 */
	private final MaxChannelMap mMaxChannelMap=new MaxChannelMap();
	
	public void parse(@Nonnull InputSource pInp){
		// Clearing first means each parse replaces the previous configuration instead of merging
		// with it; if parsing fails part way, the map keeps only the entries stored before the
		// failure.
		mMaxChannelMap.clear();
		try {
			// first load the interfaceSettings
			// <interfaceSettings>
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(pInp);
			Element root = document.getDocumentElement();
			// getElementsByTagName searches all descendants, so interfaceSettings elements are
			// found at any depth, and the inner lookups below likewise pick up nested elements.
			NodeList interfaceSettings = root.getElementsByTagName(INTERFACE_SETTINGS_ELEMENT);
			for (int i = 0; i < interfaceSettings.getLength(); i++) {
				Element interfaceSetting = (Element) interfaceSettings.item(i);
				
				// read all the interface names for the bus
				// <interfaceName busName="CEN" interfaceName="iface1"/>
				NodeList interfaceNameElements = interfaceSetting.getElementsByTagName(INTERFACE_NAME_ELEMENT);
				

				// These are parallel lists: index k of both comes from the same interfaceName
				// element, so the category limits below are applied to exactly the bus/interface
				// pairs of this block.
				List<String> busNames = new ArrayList<String>();
				List<String> interfaceNames = new ArrayList<String>();
				

				for (int j = 0; j < interfaceNameElements.getLength(); j++) {
					Element interfaceNameElement = (Element)interfaceNameElements.item(j);
					String busName = interfaceNameElement.getAttribute(BUS_NAME_ATTRIBUTE);
					String interfaceName = interfaceNameElement.getAttribute(INTERFACE_NAME_ATTRIBUTE);					
					// Throws PSdZStateException for a bus that is not a vehicle access bus; the
					// catch below passes it to ExceptionHandler along with every other parse
					// error.
					checkIsVehicleAccessBus(busName);
					
					if(interfaceNameElement.hasAttribute(MAX_CHANNEL_NO_ATTRIBUTE)){
						// Integer.decode also accepts hex and octal forms, so "0x10" gives 16 and
						// "010" gives 8, unlike the parseInt used for taCategorySettings.
						Integer maxChannelNo=Integer.decode(interfaceNameElement.getAttribute(MAX_CHANNEL_NO_ATTRIBUTE));
						// Stored as OTHER_TA so that it becomes the fallback for any category that
						// has no limit of its own.
						mMaxChannelMap.putMaxChannelNo(busName, interfaceName, TAChannelCategory.OTHER_TA, maxChannelNo);
					}
					
					busNames.add(busName);
					interfaceNames.add(interfaceName);
				}
				

				// read the TA category settings
				// <taCategorySettings taCategory="cdDeploy" maxChannelNo="2"/>
				NodeList taCategorySettings = interfaceSetting.getElementsByTagName(TA_CATEGORY_SETTINGS_ELEMENT);
				// All interface names of the block are gathered before this loop runs, so the
				// limits apply whatever the order of the elements in the XML.
				for (int j = 0; j < taCategorySettings.getLength(); j++) {
					Element taCategorySetting = (Element) taCategorySettings.item(j);
					String taCategory = taCategorySetting.getAttribute(TA_CATEGORY_ATTRIBUTE);
					// A missing or non-numeric maxChannelNo makes parseInt throw
					// NumberFormatException, which ends the whole parse in the catch below.
					int maxChannelNo = Integer.parseInt(taCategorySetting.getAttribute(MAX_CHANNEL_NO_ATTRIBUTE));
					
					// add this maxChannelNo info for all the interfaces on their busses
					
					TAChannelCategory category = TAChannelCategory.parseTACategory(taCategory);
										
					// Example: taCategory="cdDeploy" maxChannelNo="2" in a block listing
					// CEN/iface1 and CEN/iface2 stores CODING_TA=2 for both pairs.
					if(category!=TAChannelCategory.OTHER_TA) {
						for (int k = 0; k < busNames.size(); k++) {
							String busName = busNames.get(k);
							String interfaceName = interfaceNames.get(k);							
							mMaxChannelMap.putMaxChannelNo(busName, interfaceName, category, maxChannelNo);
						}
					}									
					else {
						// Limits for other categories are only logged and dropped; a generic limit
						// comes only from the maxChannelNo attribute on interfaceName.
						sLogger.warn("TACategory " + taCategory + " is no longer supported by InterfaceChannelConfig");
					}
				}
			}
		} catch (Exception e) {
			// Every failure in the try block, including the bus-name check, goes to
			// ExceptionHandler; what leaves parse after that is up to the handler.
			ExceptionHandler.handleXMLException(e);
		}


	}

	/**
	 * The error message names the first two entries of the vehicle access bus list as the allowed
	 * values.
	 */
	private void checkIsVehicleAccessBus(@Nullable String busname) {
		if(!BusName.isVehicleAccess(busname)) {
			String vab0 = BusName.getVehicleAccessBusses()[0];
			String vab1 = BusName.getVehicleAccessBusses()[1];
			throw new PSdZStateException(PSdZErrorCodes.BUS_NAME_IN_CHANNEL_CONFIG_MUST_EITHER_BE__OR__BUT_NOT__, vab0, vab1, busname);
		}		
	}	
	
	/**
	 * Public entry point; it delegates to getMaxChannelNo, which may load the default
	 * configuration first.
	 */
	public int getMaxChannels(BusName pBusname, String pInterfaceName, TAChannelCategory pCategory) {
		return getMaxChannelNo(pBusname, pInterfaceName, pCategory);
	}
	
	/**
	 * returns the maximum allowed channel number for a given bus, interface
	 * and TA category. Loads the default config if nothing is loaded yet.
	 * 
	 * @param pBusname bus name
	 * @param pInterfaceName interface name (e.g. iface1, iface2)
	 * @param pCategory TA category (e.g. FLASH_TA, CODING_TA)
	 * @return maximum channel number, Integer.MAX_VALUE if not configured
	 */

	private int getMaxChannelNo(@Nonnull BusName pBusname, @Nullable String pInterfaceName, @Nullable TAChannelCategory pCategory) {		
		
		// This also runs after a parse that stored no entries, so an empty configuration is
		// replaced by the default one on the first lookup.
		if (mMaxChannelMap.isEmpty()) {
			loadDefaultInterfaceChannelConfig();
		}
		//first, try to get it for the parameter category
		Integer maxNum=mMaxChannelMap.getMaxChannelNo(pBusname.toString(), pInterfaceName, pCategory);
		// Example: with OTHER_TA=4 and CODING_TA=2 stored for CEN/iface1, CODING_TA gives 2,
		// FLASH_TA falls back to 4, and an interface with no entry gives Integer.MAX_VALUE.
		if(maxNum==null) // try to get it for the generic case
			maxNum = mMaxChannelMap.getMaxChannelNo(pBusname.toString(), pInterfaceName, TAChannelCategory.OTHER_TA);
		if(maxNum == null) {
			return Integer.MAX_VALUE;
		}
		return maxNum;
	}


			

	/**
	 * load default interface config
	 * 
	 */
	public void loadDefaultInterfaceChannelConfig() {
		InputStream in = null;
		try {
			in = InterfaceChannelConfig.class.getClassLoader().getResourceAsStream(DEFAULT_INTERFACECHANNELCONFIG);
			parse(new InputSource(in));
		} catch (Exception e) {
			// Any exception that leaves the lookup or parse is wrapped as a setup-time system
			// exception, with the cause kept.
			throw new PSdZSystemException(PSdZErrorCodes.TRIED_TO_LOAD_DEFAULT_INTERFACE_CHANNEL_CONFIG_BUT_FAILED,
					new ExecutionContext(ContextCategory.SETUP), e);
		} finally {
			// The stream is closed even on failure; a close error is only logged, so it cannot
			// replace the exception already being thrown.
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				sLogger.warn("could not close stream of default interface channel config", e);
			}
		}
	}
	
	/**
	 * Three-level map from bus name to interface name to TA category to limit; putMaxChannelNo
	 * creates the inner maps when they are first needed.
	 */
	private static class MaxChannelMap {
		private final Map<String, Map<String, Map<TAChannelCategory,Integer>>> mData=
				new HashMap<String, Map<String, Map<TAChannelCategory,Integer>>>();
		
		void clear() {
			mData.clear();
		}
		
		boolean isEmpty() {
			return mData.isEmpty();
		}						
		
		/**
		 * Returns null as soon as any level is missing, which callers read as "not configured".
		 */
		Integer getMaxChannelNo(@Nullable String pBusName, @Nullable String pInterfaceName, @Nullable TAChannelCategory pCategory) {
			Map<String, Map<TAChannelCategory,Integer>> subMap =mData.get(pBusName);
			if(subMap==null)
				return null;
			Map<TAChannelCategory,Integer> subMap2 = subMap.get(pInterfaceName);
			if(subMap2==null)
				return null;
			return subMap2.get(pCategory);
		}
		
		
		void putMaxChannelNo(String pBusName,String pInterfaceName, TAChannelCategory pCategory, int pMaxChannelNo) {
			Integer oldValue = getMaxChannelNo(pBusName, pInterfaceName, pCategory);
			// Duplicates keep the smaller limit: with 3 already stored, a new 2 stores 2, while a
			// new 5 leaves 3.
			int newValue = oldValue!=null ? Math.min(oldValue, pMaxChannelNo) : pMaxChannelNo;
			// Missing inner maps are created before the value is written.
			if(mData.get(pBusName) == null) {
				mData.put(pBusName, new HashMap<String, Map<TAChannelCategory,Integer>>());
			}
			Map<String, Map<TAChannelCategory, Integer>> subMap = mData.get(pBusName);
			if(subMap.get(pInterfaceName)==null) {
				subMap.put(pInterfaceName, new HashMap<TAChannelCategory,Integer>());
			}
			Map<TAChannelCategory, Integer> subMap2 = subMap.get(pInterfaceName);
			subMap2.put(pCategory, newValue);
		}
	}
}
