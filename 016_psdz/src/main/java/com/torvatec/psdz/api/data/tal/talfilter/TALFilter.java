package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
