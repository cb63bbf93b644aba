package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A per-ECU value other than EMPTY decides for its category. Otherwise mAll decides.
 */
public class TALFilter implements ITALFilter
{	
	/**
	 * Container mit sonderfiltern für alle steuergeräte
	 */
	private ECUFilter mAll;
	
	/**
	 * Container für steuergerätespezifische Filter 
	 */
	private HashMap mECUs;
	
	/**
	 * Konstruktor 
	 */
	public TALFilter()
	{
	 // mAll has no address. It holds the settings for every ECU without a value of its own.
	 mAll = new ECUFilter(null);
	 // Keyed by DiagAddress, so lookups rely on its equals and hashCode. The values are ECUFilter.
	 mECUs = new HashMap();
	}
	
	/**
	 * Copy constructor: a deep copy, so changing the copy leaves pOther unchanged.
	 */
	public TALFilter(final TALFilter pOther)
	{
	 mAll = pOther.mAll.copy();
	 mECUs = new HashMap();
	 final Iterator it = pOther.mECUs.entrySet().iterator();
	 while (it.hasNext())
	 {
	   final Map.Entry e = (Map.Entry) it.next();
	   mECUs.put(e.getKey(), ((ECUFilter) e.getValue()).copy());
	 }
	}

	public void defineFilterByCriterion(final DiagAddress[] pECUs, final TALFilterCriteria pCriterion)
	{
		
	  for (int i = 0; i < pECUs.length; i++) 
	  {
        final DiagAddress diagAdr = pECUs[i];
        // Created on first use. A repeated address reuses its filter, and a later criterion
        // overwrites shared categories. For example, SGIGNORIEREN after SGTAUSCHEN leaves HW
        // install at MUSTNOT.
        if (mECUs.get(diagAdr) == null)
        {
	   		mECUs.put(diagAdr, new ECUFilter(diagAdr));
        }

        final ECUFilter filter = (ECUFilter) mECUs.get(diagAdr);
       
   	    // SGAKTUALISIEREN or a null criterion match no branch and only leave an all-EMPTY entry
   	    // for the address.
   	    if (pCriterion == TALFilterCriteria.SGTAUSCHEN)
	    {
	       	doFilterSgTauschen(filter);
        }

	    if (pCriterion == TALFilterCriteria.BLAKTUALISIEREN)
	    {
	      	doFilterBlAktualisieren(filter);
        }    
	        
	    if (pCriterion == TALFilterCriteria.SWAKTUALISIEREN)
	    {
	       	doFilterSwAktualisieren(filter);
	    }
	    
	    if (pCriterion == TALFilterCriteria.CDAKTUALISIEREN)
	    {
	  		doFilterCdAktualisieren(filter);
   		}
        
	    if (pCriterion == TALFilterCriteria.SGIGNORIEREN)
	   	{
	        doFilterSgIgnorieren(filter);
        }

   	    // FAGEANDERT changes mAll, not this ECU. With an empty address array, nothing is set.
   	    if (pCriterion == TALFilterCriteria.FAGEANDERT)
	    {
	        doFilterFaGeandert(filter);
   	    }
		}
	}
		
    public void defineFilterForAllECUs(final TACategories[] pTransactions, final TALFilterOptions pOption)
	{
	 for (int i = 0; i < pTransactions.length; i++) 
	  {
	    final TACategories taCategories = pTransactions[i];
		// The category must be one that ECUFilter.getTAFilter maps, or taf is null and setValue
		// throws NullPointerException.
		final TAFilter taf = mAll.getTAFilter(taCategories);
		
		// ONLY sets nothing here. It takes effect only in defineFilterForSelectedECUs.
		if (pOption == TALFilterOptions.MUST)
		{
		 taf.setValue(TAFilterValues.MUSTBETREATED);
		}
		if (pOption == TALFilterOptions.MUSTNOT)
		{
		 taf.setValue(TAFilterValues.MUSTNOTBETREATED);
		}
	  }
	}
	
	  /**
	   * Führt den definierten Filter auf einer Liste von TAs und eingenen SGs aus.
	   * @param pTransaction TA-Kategorie auf welche der Filter gesetzt werden soll
	   * @param pECUs SG-adressen auf denen man einen Filter setzten will
	   * @param pOption Kann Muss, Muss Nicht, Nur Werte aus TALFilterOptions sein
	   */
	public void defineFilterForSelectedECUs(final TACategories[] pTransaction, final DiagAddress[] pECUs, final TALFilterOptions pOption)
	{
	  for (int i = 0; i < pECUs.length; i++) 
	  {
		 final DiagAddress diagAddress = pECUs[i];
		 if (mECUs.get(diagAddress) == null)
		 {
	   		mECUs.put(diagAddress, new ECUFilter(diagAddress));
		 }

		final ECUFilter filter = (ECUFilter) mECUs.get(diagAddress);
		for (int j = 0; j < pTransaction.length; j++) 
		{
		  final TACategories taCategories = pTransaction[j];
		  final TAFilter taf = filter.getTAFilter(taCategories);
		  
		  if (pOption == TALFilterOptions.MUST)
		  {
		  	taf.setValue(TAFilterValues.MUSTBETREATED);
		  }
		  
		  if (pOption == TALFilterOptions.MUSTNOT)
		  {
		  	taf.setValue(TAFilterValues.MUSTNOTBETREATED);
		  }
		  
		  
		  // ONLY allows the category for the listed ECUs and sets MUSTNOT in mAll, which excludes
		  // every other ECU without its own value. Example: ONLY SW_DEPLOY for A keeps A allowed,
		  // while isAllowed(B, SW_DEPLOY) becomes false.
		  if (pOption == TALFilterOptions.ONLY)
		  {
		  	taf.setValue(TAFilterValues.ALLOWEDTOBETREATED);
		  	
		  	final TAFilter ataf = mAll.getTAFilter(taCategories);
	  		ataf.setValue(TAFilterValues.MUSTNOTBETREATED);
		  }
		}
	  }
	}
		
	     
   /**
   * Ergibt true, wenn für die übergebene SG-Adresse und die übergebene TA-Kategorie mit dem übergebenen Filter-Objekt eine Ausführung vorgesehen ist. 
   * @param pECU SG-adresse
   * @param pTransaction TA-Kategorie
   * @return true, wenn Ausführung vorgesehen ist
   */
	public boolean isAllowed(final DiagAddress pECU, final TACategories pTransaction)
	{
	  // With nothing set anywhere, the result is allowed.
	  boolean res = true;
	
	  TAFilter taf;	
	
      final ECUFilter ecuFilter = (ECUFilter) mECUs.get(pECU);
      // getValue is called on the lookup directly, so the category must be mapped.
      if (ecuFilter != null && ecuFilter.getTAFilter(pTransaction).getValue() != TAFilterValues.EMPTY)
      {
        taf = ecuFilter.getTAFilter(pTransaction);
        
        if (taf != null)
        {
  		  // Here the value can only be ALLOWED, MUST or MUSTNOT, so the result is true unless it
  		  // is MUSTNOT.
  		  res = taf.getValue() == TAFilterValues.ALLOWEDTOBETREATED;
          res |= taf.getValue() == TAFilterValues.MUSTBETREATED;
          if (taf.getValue() == TAFilterValues.MUSTNOTBETREATED)
          {
	  		res = false;
          }
        }
        else
        {
 		  taf = mAll.getTAFilter(pTransaction);
          res = taf.getValue() != TAFilterValues.MUSTNOTBETREATED; 
	    }
      }
      else
      {
        // mAll blocks only with MUSTNOT. EMPTY and ALLOWED there count as allowed.
        taf = mAll.getTAFilter(pTransaction);
        res = taf.getValue() != TAFilterValues.MUSTNOTBETREATED; 
      }
	
	  return res;
	}
	
  /**
   *  Ergibt true, wenn für den Steuergeräteklasse die übergebene TA-Kategorie über den übergebenen Filter als generierbar gekennzeichnet wurde.
   * @param pECU SG-Adresse
   * @param pTransaction TA-Kategorie
   * @return true, wenn die TA-Kategorie für das Steuergerät generierbar ist
   */
    public boolean mustBeGenerated(final DiagAddress pECU, final TACategories pTransaction)
	{
	  boolean res;
	  TAFilter taf;	
		
      final ECUFilter ecuFilter = (ECUFilter) mECUs.get(pECU);
      // An ECU value other than EMPTY overrides mAll, even when that value is ALLOWED. Example:
      // FAGEANDERT sets the CD deploy filter in mAll to MUST. An ECU passed through SGIGNORIEREN
      // holds MUSTNOT there, so the result for it is false.
      if (ecuFilter != null && ecuFilter.getTAFilter(pTransaction).getValue() != TAFilterValues.EMPTY)
      {
        taf = ecuFilter.getTAFilter(pTransaction);
          
        if (taf != null)
        {
          res = taf.getValue() == TAFilterValues.MUSTBETREATED;
        }
        else
        {
          taf = mAll.getTAFilter(pTransaction);
          res = taf.getValue() == TAFilterValues.MUSTBETREATED;
        }
      }
      else
      {
        taf = mAll.getTAFilter(pTransaction);
        res = taf.getValue() == TAFilterValues.MUSTBETREATED;
      }
	  return res;
	}
    
    /**
     * Ergibt die durch das Filter-Objekt gegebene Liste von Steuergeräten für den Hardwaretausch.
     * @return Liste von Steuergeräten, die zu tauschen sind
     */
	public DiagAddress[] requestECUExchangeList()
	{
		  final List da = new ArrayList();
 
   		  // Only ECUs with their own entry are considered, and mAll is ignored. The order follows
   		  // HashMap iteration and is unspecified. With no entries, the result is an empty array.
   		  final Iterator it = mECUs.keySet().iterator();
		  while (it.hasNext())
		  {
            final DiagAddress diagAddress = (DiagAddress) it.next();   
            final ECUFilter filter = (ECUFilter) mECUs.get(diagAddress);
            // Both install and deinstall must be MUST, which is what SGTAUSCHEN sets.
            if (filter != null && filter.getHWInstall().getValue() == TAFilterValues.MUSTBETREATED 
                && filter.getHWDeinstall().getValue() == TAFilterValues.MUSTBETREATED)
            {
              da.add(diagAddress);
            }
		  }
		  
	      return (DiagAddress[]) da.toArray(new DiagAddress[da.size()]);
	}
	
    /**
     * Ergibt die durch das Filter-Objekt gegebene Liste von Steuergeräten für die SW-Aktualisierung.
     * @return Liste von Steuergeräten, deren SW zu aktualisieren ist
     */
	public DiagAddress[] requestECUSWUpdateList()
	{
	   final List da = new ArrayList();
	
	   final Iterator it = mECUs.keySet().iterator();
	   while (it.hasNext())
	   {
         final DiagAddress diagAddress = (DiagAddress) it.next();
  		 final ECUFilter filter = (ECUFilter) mECUs.get(diagAddress);
         // Only MUST counts here. ALLOWED, as set by ONLY, does not add an ECU.
         if (filter != null && filter.getSWDeploy().getValue() == TAFilterValues.MUSTBETREATED)
         {
            da.add(diagAddress);
         }
	   }
	   
	   return (DiagAddress[]) da.toArray(new DiagAddress[da.size()]);		
	}
		
	/**
	 * Sets the options for all ECUs. ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU sets nothing
	 * here, as ONLY in the old form; it takes effect only for selected ECUs.
	 */
	public void defineFilterForAllECUs(final List<FilterOptionsForTACategories> pOptions)
	{
	  for (FilterOptionsForTACategories option : pOptions)
	  {
	    define(mAll, option, false, false);
	  }
	}

	/**
	 * Sets the options for each listed ECU. A category's earlier setting for the ECU, with its TA
	 * filters, is replaced. ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU allows the category (or
	 * TA) for the listed ECUs and blocks it in the filter for all ECUs, so every other ECU without a
	 * setting of its own is excluded.
	 */
	public void defineFilterForSelectedECUs(final DiagAddress[] pECUs, final List<FilterOptionsForTACategories> pOptions)
	{
	  defineForSelected(pECUs, pOptions, false);
	}

	/**
	 * As defineFilterForSelectedECUs, but keeps a category's existing process classes when its
	 * action value stays the same, and keeps its TA filters except those the new options replace
	 * (same kind of TA, overlapping process classes).
	 */
	public void defineFilterForSelectedECUsRetainingNonconflictingTAFilters(final DiagAddress[] pECUs,
		final List<FilterOptionsForTACategories> pOptions)
	{
	  defineForSelected(pECUs, pOptions, true);
	}

	private void defineForSelected(final DiagAddress[] pECUs, final List<FilterOptionsForTACategories> pOptions,
		final boolean pRetaining)
	{
	  for (int i = 0; i < pECUs.length; i++)
	  {
	    final DiagAddress diagAddress = pECUs[i];
	    if (mECUs.get(diagAddress) == null)
	    {
	      mECUs.put(diagAddress, new ECUFilter(diagAddress));
	    }
	    final ECUFilter filter = (ECUFilter) mECUs.get(diagAddress);
	    for (FilterOptionsForTACategories option : pOptions)
	    {
	      define(filter, option, pRetaining, true);
	    }
	  }
	}

	private void define(final ECUFilter pFilter, final FilterOptionsForTACategories pOption, final boolean pRetaining,
		final boolean pSelected)
	{
	  final TACategories category = pOption.getTACategory();
	  final TAFilter taf = pFilter.getTAFilter(category);
	  final ActionValues action = pOption.getActionValue();
	  if (action != ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU || pSelected)
	  {
	    final TAFilterValues value = toFilterValue(action);
	    if (!pRetaining || taf.getValue() != value)
	    {
	      taf.setValue(value);
	      taf.setProcessClasses(pOption.getProcessClasses());
	    }
	    if (action == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU)
	    {
	      final TAFilter ataf = mAll.getTAFilter(category);
	      ataf.setValue(TAFilterValues.MUSTNOTBETREATED);
	      ataf.setProcessClasses(pOption.getProcessClasses());
	    }
	  }
	  if (!pRetaining)
	  {
	    taf.getTAFilters().clear();
	  }
	  for (FilterOptionForTA taOption : pOption.getFilterOptionsForTAs())
	  {
	    final ActionValues taAction = taOption.getActionValue();
	    if (taAction == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU && !pSelected)
	    {
	      continue;
	    }
	    final Class<?> type = taOption.getTA().getClass();
	    taf.putTAFilter(type, taOption.getProcessClasses(), toFilterValue(taAction));
	    if (taAction == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU)
	    {
	      mAll.getTAFilter(category).putTAFilter(type, taOption.getProcessClasses(), TAFilterValues.MUSTNOTBETREATED);
	    }
	  }
	}

	/** ONLY gives ALLOWED for the selected ECUs; null gives EMPTY. */
	private static TAFilterValues toFilterValue(final ActionValues pAction)
	{
	  if (pAction == ActionValues.MUST_BE_TREATED) return TAFilterValues.MUSTBETREATED;
	  if (pAction == ActionValues.MUST_NOT_BE_TREATED) return TAFilterValues.MUSTNOTBETREATED;
	  if (pAction == ActionValues.ALLOWED_TO_BE_TREATED
	      || pAction == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU) return TAFilterValues.ALLOWEDTOBETREATED;
	  return TAFilterValues.EMPTY;
	}

	/**
	 * The action value the ECU's own setting holds for the category (for a null ECU: the setting
	 * for all ECUs); null when it has none.
	 */
	public ActionValues getActionValueForTaCategory(final DiagAddress pECU, final TACategories pCategory)
	{
	  final ECUFilter filter = pECU == null ? mAll : (ECUFilter) mECUs.get(pECU);
	  if (filter == null) return null;
	  final TAFilterValues value = filter.getTAFilter(pCategory).getValue();
	  if (value == TAFilterValues.MUSTBETREATED) return ActionValues.MUST_BE_TREATED;
	  if (value == TAFilterValues.MUSTNOTBETREATED) return ActionValues.MUST_NOT_BE_TREATED;
	  if (value == TAFilterValues.ALLOWEDTOBETREATED) return ActionValues.ALLOWED_TO_BE_TREATED;
	  return null;
	}

	/**
	 * True unless the filter says the category (or, with pTA, that kind of TA) must not be treated
	 * for the ECU and the process classes. A null ECU asks the setting for all ECUs; a null TA asks
	 * about the category; null process classes ask about all of them.
	 */
	public boolean isAllowed(final DiagAddress pECU, final TACategories pCategory, final TA pTA,
		final Set<ProcessClass> pProcessClasses)
	{
	  return getValueFor(pECU, pCategory, pTA, pProcessClasses) != TAFilterValues.MUSTNOTBETREATED;
	}

	/**
	 * True if the filter says the category (or, with pTA, that kind of TA) must be treated for the
	 * ECU and the process classes.
	 */
	public boolean mustBeGenerated(final DiagAddress pECU, final TACategories pCategory, final TA pTA,
		final Set<ProcessClass> pProcessClasses)
	{
	  return getValueFor(pECU, pCategory, pTA, pProcessClasses) == TAFilterValues.MUSTBETREATED;
	}

	/**
	 * The ECU's own setting decides unless it is EMPTY there; then the setting for all ECUs does.
	 * Within a setting, a matching TA filter wins over the category's value.
	 */
	private TAFilterValues getValueFor(final DiagAddress pECU, final TACategories pCategory, final TA pTA,
		final Set<ProcessClass> pProcessClasses)
	{
	  final Class<?> type = pTA == null ? null : pTA.getClass();
	  final ECUFilter ecuFilter = (ECUFilter) mECUs.get(pECU);
	  TAFilterValues value = TAFilterValues.EMPTY;
	  if (ecuFilter != null)
	  {
	    value = ecuFilter.getTAFilter(pCategory).getValueFor(type, pProcessClasses);
	  }
	  if (value == TAFilterValues.EMPTY)
	  {
	    value = mAll.getTAFilter(pCategory).getValueFor(type, pProcessClasses);
	  }
	  return value;
	}

	/** Element names of the filter document, in its order, with their categories. */
	private static final String[] XML_NAMES = { "blUpdate", "cdDeploy", "fscBackup", "fscDeploy", "hwDeinstall",
	  "hwInstall", "idBackup", "idDelete", "idRestore", "ibaDeploy", "hddUpdate", "gatewayTableDeploy", "sfaDeploy",
	  "ecuActivate", "ecuPoll", "ecuMirrorDeploy", "swDeploy" };
	private static final TACategories[] XML_CATEGORIES = { TACategories.BL_FLASH, TACategories.CD_DEPLOY,
	  TACategories.FSC_BACKUP, TACategories.FSC_DEPLOY, TACategories.HW_DEINSTALL, TACategories.HW_INSTALL,
	  TACategories.ID_BACKUP, TACategories.ID_DELETE, TACategories.ID_RESTORE, TACategories.IBA_DEPLOY,
	  TACategories.HDD_UPDATE, TACategories.GATEWAY_TABLE_DEPLOY, TACategories.SFA_DEPLOY, TACategories.ECU_ACTIVATE,
	  TACategories.ECU_POLL, TACategories.ECU_MIRROR_DEPLOY, TACategories.SW_DEPLOY };
	private static final String XML_SW_DELETE_TA = "swDeleteTA";
	private static final String XML_SW_DEPLOY_TA = "swDeployTA";

	/**
	 * Reads a TAL filter document (root talfilter: allEcu, then ecuFilter elements with a diagAdr
	 * and a setting) into this filter, on top of what it already holds.
	 */
	public void parseXML(final InputSource pInputSource) throws ParserConfigurationException, SAXException, IOException
	{
	  final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	  factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	  factory.setNamespaceAware(true);
	  final Element root = factory.newDocumentBuilder().parse(pInputSource).getDocumentElement();
	  for (Element child : childElements(root))
	  {
	    if ("allEcu".equals(child.getLocalName()))
	    {
	      readSetting(mAll, child);
	    }
	    else if ("ecuFilter".equals(child.getLocalName()))
	    {
	      final DiagAddress diagAddress = new DiagAddress(Integer.parseInt(child.getAttribute("diagAdr").trim()));
	      if (mECUs.get(diagAddress) == null)
	      {
	        mECUs.put(diagAddress, new ECUFilter(diagAddress));
	      }
	      for (Element setting : childElements(child))
	      {
	        readSetting((ECUFilter) mECUs.get(diagAddress), setting);
	      }
	    }
	  }
	}

	private static void readSetting(final ECUFilter pFilter, final Element pSetting)
	{
	  for (Element element : childElements(pSetting))
	  {
	    for (int i = 0; i < XML_NAMES.length; i++)
	    {
	      if (XML_NAMES[i].equals(element.getLocalName()))
	      {
	        final TAFilter taf = pFilter.getTAFilter(XML_CATEGORIES[i]);
	        taf.setValue(parseValue(element.getAttribute("action")));
	        taf.setProcessClasses(parseProcessClasses(element.getAttribute("processClass")));
	        taf.getTAFilters().clear();
	        for (Element ta : childElements(element))
	        {
	          final Class<?> type = XML_SW_DELETE_TA.equals(ta.getLocalName()) ? SWDeleteTA.class
	            : XML_SW_DEPLOY_TA.equals(ta.getLocalName()) ? SWDeployTA.class : null;
	          if (type != null)
	          {
	            taf.putTAFilter(type, parseProcessClasses(ta.getAttribute("processClass")), parseValue(ta.getAttribute("action")));
	          }
	        }
	      }
	    }
	  }
	}

	private static List<Element> childElements(final Element pParent)
	{
	  final List<Element> result = new ArrayList<Element>();
	  for (Node n = pParent.getFirstChild(); n != null; n = n.getNextSibling())
	  {
	    if (n.getNodeType() == Node.ELEMENT_NODE)
	    {
	      result.add((Element) n);
	    }
	  }
	  return result;
	}

	/** A missing or unknown action is EMPTY. */
	private static TAFilterValues parseValue(final String pText)
	{
	  final TAFilterValues[] values = { TAFilterValues.ALLOWEDTOBETREATED, TAFilterValues.MUSTBETREATED,
	    TAFilterValues.MUSTNOTBETREATED };
	  for (TAFilterValues value : values)
	  {
	    if (value.toString().equals(pText.trim())) return value;
	  }
	  return TAFilterValues.EMPTY;
	}

	/** A missing attribute or "all" gives null (all process classes); else the listed names. */
	private static Set<ProcessClass> parseProcessClasses(final String pText)
	{
	  final String text = pText.trim();
	  if (text.length() == 0) return null;
	  final Set<ProcessClass> result = new HashSet<ProcessClass>();
	  for (String name : text.split("\\s+"))
	  {
	    if ("all".equals(name)) return null;
	    result.add(ProcessClass.parse(name));
	  }
	  return result;
	}

	/**
	 * The filter as a TAL filter document, in the form parseXML reads. Settings that are EMPTY are
	 * left out, and so are categories and kinds of TA that the document form has no element for.
	 */
	public String getAsXML()
	{
	  final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<talfilter>\n");
	  sb.append("  <allEcu>\n");
	  writeSetting(sb, mAll, "    ");
	  sb.append("  </allEcu>\n");
	  final TreeMap sorted = new TreeMap();
	  final Iterator it = mECUs.entrySet().iterator();
	  while (it.hasNext())
	  {
	    final Map.Entry e = (Map.Entry) it.next();
	    if (e.getKey() != null)
	    {
	      sorted.put(e.getKey(), e.getValue());
	    }
	  }
	  final Iterator sit = sorted.entrySet().iterator();
	  while (sit.hasNext())
	  {
	    final Map.Entry e = (Map.Entry) sit.next();
	    sb.append("  <ecuFilter diagAdr=\"").append(((DiagAddress) e.getKey()).getOffsetAsInt()).append("\">\n");
	    sb.append("    <setting>\n");
	    writeSetting(sb, (ECUFilter) e.getValue(), "      ");
	    sb.append("    </setting>\n");
	    sb.append("  </ecuFilter>\n");
	  }
	  return sb.append("</talfilter>\n").toString();
	}

	private static void writeSetting(final StringBuilder pSb, final ECUFilter pFilter, final String pIndent)
	{
	  for (int i = 0; i < XML_NAMES.length; i++)
	  {
	    final TAFilter taf = pFilter.getTAFilter(XML_CATEGORIES[i]);
	    final List<TAFilter> taFilters = new ArrayList<TAFilter>();
	    if (XML_CATEGORIES[i] == TACategories.SW_DEPLOY)
	    {
	      for (TAFilter f : taf.getTAFilters())
	      {
	        if (f.getTAType() == SWDeleteTA.class || f.getTAType() == SWDeployTA.class) taFilters.add(f);
	      }
	    }
	    if (taf.getValue() == TAFilterValues.EMPTY && taFilters.isEmpty()) continue;
	    pSb.append(pIndent).append('<').append(XML_NAMES[i]);
	    writeAttributes(pSb, taf);
	    if (taFilters.isEmpty())
	    {
	      pSb.append("/>\n");
	      continue;
	    }
	    pSb.append(">\n");
	    for (TAFilter f : taFilters)
	    {
	      pSb.append(pIndent).append("  <").append(f.getTAType() == SWDeleteTA.class ? XML_SW_DELETE_TA : XML_SW_DEPLOY_TA);
	      writeAttributes(pSb, f);
	      pSb.append("/>\n");
	    }
	    pSb.append(pIndent).append("</").append(XML_NAMES[i]).append(">\n");
	  }
	}

	private static void writeAttributes(final StringBuilder pSb, final TAFilter pFilter)
	{
	  if (pFilter.getValue() != TAFilterValues.EMPTY)
	  {
	    pSb.append(" action=\"").append(pFilter.getValue()).append('"');
	  }
	  pSb.append(" processClass=\"");
	  if (pFilter.getProcessClasses() == null)
	  {
	    pSb.append("all");
	  }
	  else
	  {
	    final Iterator it = pFilter.getProcessClasses().iterator();
	    while (it.hasNext())
	    {
	      pSb.append(it.next().toString().toLowerCase());
	      if (it.hasNext()) pSb.append(' ');
	    }
	  }
	  pSb.append('"');
	}

	/**
	 Private Filterfunktionen
	*/
			
	/**
	Filterfunktion: Bootloader aktualisieren
	*/
	private void doFilterBlAktualisieren(final ECUFilter pECUFilter)
	{
	 pECUFilter.getBLUpdate().setValue(TAFilterValues.MUSTBETREATED);
	}
			
	private void doFilterCdAktualisieren(final ECUFilter pECUFilter)
	{
	 pECUFilter.getCDDeploy().setValue(TAFilterValues.MUSTBETREATED);
	}
			
	/**
	 * The argument is not used. The CD deploy filter in mAll is set again for every listed
	 * address.
	 */
	private void doFilterFaGeandert(final ECUFilter pECUFilter)
	{
	  // fa änderungen haben erstmal nur das aufspielen der cp files auf alle steuergeräte als folge
	  mAll.getCDDeploy().setValue(TAFilterValues.MUSTBETREATED);
	}
			
	/**
	 * Sets the ten categories reachable through getTAFilter to MUSTNOT. mSWAktualisierung keeps
	 * its value.
	 */
	private void doFilterSgIgnorieren(final ECUFilter pECUFilter)
	{
	 pECUFilter.getBLUpdate().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getCDDeploy().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getFSCBackup().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getFSCDeploy().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getHWDeinstall().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getHWInstall().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getIDBackup().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getIDDelete().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getIDRestore().setValue(TAFilterValues.MUSTNOTBETREATED);
	 pECUFilter.getSWDeploy().setValue(TAFilterValues.MUSTNOTBETREATED);
	}
			
	private void doFilterSgTauschen(final ECUFilter pECUFilter)
	{
	 pECUFilter.getHWInstall().setValue(TAFilterValues.MUSTBETREATED);
	 pECUFilter.getHWDeinstall().setValue(TAFilterValues.MUSTBETREATED);
    }
			
	private void doFilterSwAktualisieren(final ECUFilter pECUFilter)
	{
	 pECUFilter.getSWDeploy().setValue(TAFilterValues.MUSTBETREATED);
	}
}
