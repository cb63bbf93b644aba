/*
 * Gives static callers a string-returning entry point to CAFHelper.executeASAMJob. Each executeJob
 * variant packs zero to thirty String name/value pairs into a fresh HashMap and obtains a
 * CAFHelper through ServiceLocator.locate. It runs the named job with that map and returns the
 * toString of the one result entry named by pOutParam. The CAFHelper Class object passed to locate
 * comes from classForName the first time it is needed and is then kept in the static
 * cafHelperClass field, which every variant reads and fills on demand. No call order is required,
 * and that Class reference is the only thing kept between calls.
 */
package com.torvatec.psdz.caf.external;

import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.caf.CAFHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members. The private constructor keeps it from being instantiated, so every use
 * goes through the static executeJob variants, which differ only in how many name/value pairs they
 * accept.
 */
public class ODX {
   /**
    * Cached CAFHelper Class object that every variant passes to ServiceLocator.locate. It is null
    * until the first executeJob call assigns it inside the conditional expression on the return
    * line, and later calls skip classForName. It has package access, so code in the same package
    * can also read or set it.
    */
   static Class cafHelperClass;

   /**
    * Private and empty, so no ODX instance is ever created outside this class, and none is created
    * inside it either.
    */
   private ODX() {
   }

   /**
    * Variant with no input pairs, so executeASAMJob receives an empty map. All thirty-one variants
    * follow the same steps: build the map, locate the helper, run the job, read pOutParam from the
    * result and convert it with toString. A change to how the helper is found or how the result is
    * read must therefore be made in every one of them. Example: executeJob("J", "OUT", t) runs job
    * "J" with {} and returns the string form of the result's "OUT" entry.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType) {
      // A new map is made on every call, so inputs from one call never carry into the next. The
      // map is handed to executeASAMJob and not stored anywhere in this class afterwards.
      Map inp = new HashMap();
      // The conditional reads cafHelperClass and, if it is null, assigns classForName's result and
      // uses that value in the same expression. The cast to CAFHelper is checked at run time, so a
      // different type from locate throws ClassCastException here. If get returns null, the
      // toString call throws NullPointerException. No variant catches anything, so exceptions from
      // locate, executeASAMJob or classForName reach the caller unchanged.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * One-pair variant, so the map holds exactly one entry. Example: executeJob("J", "OUT", t,
    * "mode", "1") sends {mode=1} to executeASAMJob and returns the result's "OUT" entry as a
    * string.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0) {
      Map inp = new HashMap();
      // HashMap accepts a null key and null values, so a null name or value becomes an entry
      // instead of being dropped. A null name with value "1" gives {null=1}.
      inp.put(pInParamName0, pInParamValue0);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Two-pair variant. Names are used as map keys, so equal names collapse into one entry. With
    * names "a", "a" and values "1", "2" the map is {a=2}, and executeASAMJob never sees the "1".
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      // This put runs after the first, so it wins on a name clash. Swapping the two puts would
      // change which value is sent for a repeated name.
      inp.put(pInParamName1, pInParamValue1);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Three-pair variant. HashMap keeps no insertion order, so the position of a pair in the
    * argument list is lost once it is stored. Whatever reads the map can tell pairs apart only by
    * name, not by which argument slot they came from.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      // After this third put the map holds three entries if all names differ, two if exactly two
      // names match, and one if all three names are equal.
      inp.put(pInParamName2, pInParamValue2);
      // Java evaluates this chain left to right. classForName and locate run before
      // executeASAMJob, so a failure to load or find the helper surfaces before any job is
      // started. get and toString run only after the job returns.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Four-pair variant. Equal values under different names are kept separately: names "x" and "y"
    * both with value "0" give two entries, because only names act as keys.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      // Last of the four puts. The final map size is four minus the number of names that repeat an
      // earlier one; for example, names "a", "b", "a", "c" give three entries.
      inp.put(pInParamName3, pInParamValue3);
      // Only the single entry named by pOutParam is read from the job's result. Any other outputs
      // the job produces are discarded by this method and cannot be reached by the caller.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Five-pair variant. Example: distinct names "n0" to "n4" with values "v0" to "v4" give a
    * five-entry map. If the fifth name equals "n0", that key keeps "v4" and the map has four
    * entries.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      // The fifth put comes last, so on any clash with an earlier name its value is the one that
      // reaches executeASAMJob.
      inp.put(pInParamName4, pInParamValue4);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Six-pair variant. Pair k always joins pInParamNamek with pInParamValuek, and a value is never
    * matched to a neighbouring name. An argument order mixed up at the call site therefore shows
    * up as wrong names in the map, not as an error here.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Seven-pair variant. The map is a raw Map, but these signatures let only String names and
    * values in. Every entry that executeASAMJob receives from this class therefore maps a String,
    * or null, to a String, or null.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      // Every variant passes the same cached Class object to locate, so all of them look up the
      // helper in the same way regardless of how many pairs they carry.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Eight-pair variant. Example: eight distinct names send an eight-entry map to executeASAMJob.
    * The return value is the text of the single result entry named by pOutParam, no matter how
    * many inputs were given.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Nine-pair variant. Nine entries stay within HashMap's initial sixteen-slot table and its
    * default resize threshold of twelve, so no rehash happens while this map is filled.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      // The map is complete only after the last put. Moving this return above any put would send
      // the job a map missing those pairs.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Ten-pair variant. Example: names "a" to "j", each used once, give ten entries. If the tenth
    * name is "a" instead of "j", the map holds nine entries, and the tenth value is stored under
    * "a".
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Eleven-pair variant. A null name in two different pairs behaves like any other duplicate:
    * both land on the single null key, and the value from the later pair stays.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      // A null pOutParam is passed straight to get, so the returned value depends on whether the
      // job result has an entry under a null key. If it has none, toString throws
      // NullPointerException.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twelve-pair variant. Twelve distinct names exactly reach HashMap's default threshold, 16 ×
    * 0.75 = 12, without exceeding it, so the table still has sixteen slots when the map is sent.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Thirteen-pair variant. With thirteen distinct names the thirteenth put pushes the size to 13,
    * past the threshold of 12, and HashMap doubles its table to 32 slots. This changes only
    * internal storage, not which entries executeASAMJob receives.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      // This thirteenth put is the one that triggers the table growth when all names so far are
      // distinct. With any earlier duplicate the size stays at 12 or below and no growth occurs.
      inp.put(pInParamName12, pInParamValue12);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Fourteen-pair variant. Fourteen names with exactly one repeat give thirteen entries, and the
    * repeated name keeps the value from its later argument pair.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Fifteen-pair variant. No check on names or values is made in this class, so whatever strings
    * are given reach executeASAMJob exactly as passed.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Sixteen-pair variant. With sixteen distinct names the table has already grown to 32 slots at
    * the thirteenth put. Sixteen entries stay below the new threshold of 32 × 0.75 = 24, so no
    * second growth happens.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Seventeen-pair variant. Example: job "J", output "R" and distinct names "p0" to "p16" give
    * seventeen entries. The returned string is the toString of the result's "R" entry, whatever
    * type that entry has.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      // Because toString is applied to the result entry, a numeric or structured output comes back
      // only in its string form. Callers that need the original value must parse this string
      // again.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Eighteen-pair variant. The compiler selects it only when exactly thirty-nine String arguments
    * are given: three fixed ones plus 18 × 2 = 36 for the pairs. Each variant has a different
    * argument count, so there is never a choice between two of them.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Nineteen-pair variant, called with forty-one String arguments, which is 3 + 19 × 2. Distinct
    * names give a nineteen-entry map, and each repeated name lowers that count by one.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      // The helper is located again on every call; only its Class object is cached. Whatever
      // locate returns at call time is the instance that runs the job.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-pair variant, called with forty-three String arguments, which is 3 + 20 × 2. Example:
    * twenty distinct names give twenty entries, which fit in the 32-slot table without passing its
    * threshold of 24.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-one-pair variant, called with forty-five String arguments, which is 3 + 21 × 2. Name
    * pairs follow the same rule as the smaller variants: on a clash, the later pair's value stays.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-two-pair variant, called with forty-seven String arguments. With two names each
    * repeated once, the map holds twenty entries, and both repeated names carry the values of
    * their later pairs.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      // pOutParam is used only after the job has run. A name that matches nothing in the result
      // still costs a full job run before the NullPointerException from toString.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-three-pair variant, called with forty-nine String arguments, which is 3 + 23 × 2.
    * Twenty-three distinct names still fit under the 32-slot table's threshold of 24.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-four-pair variant, called with fifty-one String arguments. Twenty-four distinct names
    * exactly reach the threshold of 24 without exceeding it, so the table stays at 32 slots.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-five-pair variant, called with fifty-three String arguments. With twenty-five distinct
    * names the twenty-fifth put passes the threshold of 24, and the table doubles to 64 slots; the
    * entries sent to the job are unaffected.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      // This is the put that passes the second growth threshold when all twenty-five names are
      // distinct. With any earlier duplicate the size stays at 24 or below.
      inp.put(pInParamName24, pInParamValue24);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-six-pair variant, called with fifty-five String arguments, which is 3 + 26 × 2. The
    * map size is twenty-six minus the number of names that repeat an earlier one.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24, String pInParamName25, String pInParamValue25) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      inp.put(pInParamName24, pInParamValue24);
      inp.put(pInParamName25, pInParamValue25);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-seven-pair variant, called with fifty-seven String arguments. If every name is the
    * same, the map ends with one entry holding pInParamValue26, because each put replaces the
    * previous value.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24, String pInParamName25, String pInParamValue25, String pInParamName26, String pInParamValue26) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      inp.put(pInParamName24, pInParamValue24);
      inp.put(pInParamName25, pInParamValue25);
      inp.put(pInParamName26, pInParamValue26);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-eight-pair variant, called with fifty-nine String arguments, which is 3 + 28 × 2. The
    * flow matches the smaller variants step for step, so any change to the shared steps has to be
    * repeated here.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24, String pInParamName25, String pInParamValue25, String pInParamName26, String pInParamValue26, String pInParamName27, String pInParamValue27) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      inp.put(pInParamName24, pInParamValue24);
      inp.put(pInParamName25, pInParamValue25);
      inp.put(pInParamName26, pInParamValue26);
      inp.put(pInParamName27, pInParamValue27);
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Twenty-nine-pair variant, called with sixty-one String arguments. Twenty-nine distinct names
    * give twenty-nine entries in a 64-slot table, well under its threshold of 48.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24, String pInParamName25, String pInParamValue25, String pInParamName26, String pInParamValue26, String pInParamName27, String pInParamValue27, String pInParamName28, String pInParamValue28) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      inp.put(pInParamName24, pInParamValue24);
      inp.put(pInParamName25, pInParamValue25);
      inp.put(pInParamName26, pInParamValue26);
      inp.put(pInParamName27, pInParamValue27);
      inp.put(pInParamName28, pInParamValue28);
      // A ClassCastException, a NoClassDefFoundError or any exception from the job surfaces from
      // this single expression. Callers cannot tell from the stack position alone whether the
      // lookup or the job failed.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   /**
    * Largest variant: thirty pairs, sixty-three String arguments in all, which is 3 + 30 × 2. A
    * call with more pairs matches no signature and does not compile.
    */
   public static String executeJob(String pJobName, String pOutParam, String pOutType, String pInParamName0, String pInParamValue0, String pInParamName1, String pInParamValue1, String pInParamName2, String pInParamValue2, String pInParamName3, String pInParamValue3, String pInParamName4, String pInParamValue4, String pInParamName5, String pInParamValue5, String pInParamName6, String pInParamValue6, String pInParamName7, String pInParamValue7, String pInParamName8, String pInParamValue8, String pInParamName9, String pInParamValue9, String pInParamName10, String pInParamValue10, String pInParamName11, String pInParamValue11, String pInParamName12, String pInParamValue12, String pInParamName13, String pInParamValue13, String pInParamName14, String pInParamValue14, String pInParamName15, String pInParamValue15, String pInParamName16, String pInParamValue16, String pInParamName17, String pInParamValue17, String pInParamName18, String pInParamValue18, String pInParamName19, String pInParamValue19, String pInParamName20, String pInParamValue20, String pInParamName21, String pInParamValue21, String pInParamName22, String pInParamValue22, String pInParamName23, String pInParamValue23, String pInParamName24, String pInParamValue24, String pInParamName25, String pInParamValue25, String pInParamName26, String pInParamValue26, String pInParamName27, String pInParamValue27, String pInParamName28, String pInParamValue28, String pInParamName29, String pInParamValue29) {
      Map inp = new HashMap();
      inp.put(pInParamName0, pInParamValue0);
      inp.put(pInParamName1, pInParamValue1);
      inp.put(pInParamName2, pInParamValue2);
      inp.put(pInParamName3, pInParamValue3);
      inp.put(pInParamName4, pInParamValue4);
      inp.put(pInParamName5, pInParamValue5);
      inp.put(pInParamName6, pInParamValue6);
      inp.put(pInParamName7, pInParamValue7);
      inp.put(pInParamName8, pInParamValue8);
      inp.put(pInParamName9, pInParamValue9);
      inp.put(pInParamName10, pInParamValue10);
      inp.put(pInParamName11, pInParamValue11);
      inp.put(pInParamName12, pInParamValue12);
      inp.put(pInParamName13, pInParamValue13);
      inp.put(pInParamName14, pInParamValue14);
      inp.put(pInParamName15, pInParamValue15);
      inp.put(pInParamName16, pInParamValue16);
      inp.put(pInParamName17, pInParamValue17);
      inp.put(pInParamName18, pInParamValue18);
      inp.put(pInParamName19, pInParamValue19);
      inp.put(pInParamName20, pInParamValue20);
      inp.put(pInParamName21, pInParamValue21);
      inp.put(pInParamName22, pInParamValue22);
      inp.put(pInParamName23, pInParamValue23);
      inp.put(pInParamName24, pInParamValue24);
      inp.put(pInParamName25, pInParamValue25);
      inp.put(pInParamName26, pInParamValue26);
      inp.put(pInParamName27, pInParamValue27);
      inp.put(pInParamName28, pInParamValue28);
      // Thirtieth and last put. After it the map holds thirty entries if all names differ, and
      // fewer by one for each repeated name.
      inp.put(pInParamName29, pInParamValue29);
      // As in every variant, only the pOutParam entry of the result is converted and returned.
      // Thirty inputs still produce exactly one string.
      return ((CAFHelper)ServiceLocator.locate(cafHelperClass != null ? cafHelperClass : (cafHelperClass = classForName("com.torvatec.psdz.caf.CAFHelper")))).executeASAMJob(pJobName, inp).get(pOutParam).toString();
   }

   // Loads a class by name, turning a missing class into a NoClassDefFoundError
   static Class classForName(String className) {
      // Class.forName with a single argument loads through the class loader that defined ODX. It
      // also runs the named class's static initialization if that has not already happened.
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // NoClassDefFoundError is unchecked, so the executeJob variants need no throws clause.
         // initCause keeps the ClassNotFoundException as the cause, and the cast is needed because
         // initCause returns Throwable.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
