package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;

/**
 * In TALFilter, an ECU's own value for a category overrides the value set for all ECUs, unless the
 * ECU's value is still EMPTY. An ECU with no entry of its own, or with an EMPTY value, falls back
 * to the all-ECU value. Later definitions overwrite earlier ones for the same ECU and category.
 * Null arrays throw NullPointerException.
 */
public interface ITALFilter {

  /**
  * Führt den definierten Filter auf eine Liste von SG-Adressen
  * @param pECUs SG-adressen auf denen man einen Filter setzten will
  * @param pCriterion Art des Filters, wie in den Konstanten der Klasse TALFilterCriteria definert
  */
  void defineFilterByCriterion(final DiagAddress[] pECUs, final TALFilterCriteria pCriterion);

    
    /**
   * Führt den definierten Filter auf eine Liste von TA-Kategorien aus, dieser Filter gelt für das Zielsystem und nicht für einzelne Steuergeräte.
   * @param pTransactions TA-Kategorie auf welche der Filter gesetzt werden soll
   * @param pOption Kann Muss, Muss Nicht, Nur Werte aus TALFilterOptions sein
   */
  void defineFilterForAllECUs(final TACategories[] pTransactions, final TALFilterOptions pOption); 

  /**
   * Führt den definierten Filter auf einer Liste von TAs und eingenen SGs aus.
   * @param pTransaction TA-Kategorie auf welche der Filter gesetzt werden soll
   * @param pECUs SG-adressen auf denen man einen Filter setzten will
   * @param pOption Kann Muss, Muss Nicht, Nur Werte aus TALFilterOptions sein
   */
  void defineFilterForSelectedECUs(final TACategories[] pTransaction, final DiagAddress[] pECUs, final TALFilterOptions pOption);

  /**
   * Ergibt true, wenn für die übergebene SG-Adresse und die übergebene
   * TA-Kategorie mit dem übergebenen Filter-Objekt eine Ausführung vorgesehen ist. 
   * @param pECU SG-adresse
   * @param pTransaction TA-Kategorie
   * @return true, wenn Ausführung vorgesehen ist
   */
  boolean isAllowed(final DiagAddress pECU, final TACategories pTransaction);

  /**
   *  Ergibt true, wenn für den Steuergeräteklasse die übergebene 
   *  TA-Kategorie über den übergebenen Filter als generierbar gekennzeichnet wurde.
   * @param pECU SG-Adresse
   * @param pTransaction TA-Kategorie
   * @return true, wenn die TA-Kategorie für das Steuergerät generierbar ist
   */
  boolean mustBeGenerated(final DiagAddress pECU, final TACategories pTransaction);

  /**
   * Ergibt die durch das Filter-Objekt gegebene Liste von Steuergeräten für den Hardwaretausch.
   * @return Liste von Steuergeräten, die zu tauschen sind
   */
  DiagAddress[] requestECUExchangeList();
 
  /**
  * Ergibt die durch das Filter-Objekt gegebene Liste von Steuergeräten für die SW-Aktualisierung.
  * @return Liste von Steuergeräten, deren SW zu aktualisieren ist
  */
  DiagAddress[] requestECUSWUpdateList();
  
}
