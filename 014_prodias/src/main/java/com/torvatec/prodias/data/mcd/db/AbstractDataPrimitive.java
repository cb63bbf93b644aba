/*
 * Database data primitive that adds an optional access level, required special data groups, a
 * context-dependence flag and a map from relation type to related primitives on top of the
 * diagnostic communication primitive base. The relation map can be supplied at construction or
 * replaced later through setRelated. Reads and writes of that map are synchronized on the
 * instance, so getRelatedDataPrimitives and getRelated see whichever map reference was last set.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.Map;

public abstract class AbstractDataPrimitive extends AbstractDiagComPrimitive
      implements MCDDbDataPrimitive, RelatedHandling {
   /**
    * Stays null when the constructor without access level is used; getAccessLevel then returns
    * null rather than failing.
    */
   private MCDDbAccessLevel mMCDDbAccessLevel;
   private MCDDbSpecialDataGroups mMCDDbSDGs;
   private boolean mContextDepended;
   /**
    * Keyed by relation type; may be null until setRelated is called.
    */
   private Map< String, MCDDbDataPrimitives > mRelatedPrimitives;

   protected AbstractDataPrimitive(DbObject pDbObject,
         MCDDbFunctionalClasses pMCDDbFunctionalClasses,
         MCDDbRequest pMCDDbRequest,
         MCDDbResponses pMCDDbResponses,
         String pSemantic,
         boolean pApiExecutable,
         MCDDbAccessLevel pMCDDbAccessLevel,
         MCDDbSpecialDataGroups pMCDDbSDGs,
         boolean pContextDepended,
         RequestParameters pMCDDbPrimitiveComParams,
         Map< String, MCDDbDataPrimitives > pRelatedPrimitives)
   {
      // Runs the constructor without access level first, so special data groups are checked before
      // the access level. A null access level is rejected only after the rest of the object is set
      // up.
      this(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
            pMCDDbSDGs, pContextDepended, pMCDDbPrimitiveComParams, pRelatedPrimitives);
      Precondition.notNull(pMCDDbAccessLevel, "MCDDbAccessLevel");
      mMCDDbAccessLevel = pMCDDbAccessLevel;
   }

   /**
    * A data primitive without access level.
    */
   protected AbstractDataPrimitive(DbObject pDbObject,
         MCDDbFunctionalClasses pMCDDbFunctionalClasses,
         MCDDbRequest pMCDDbRequest,
         MCDDbResponses pMCDDbResponses,
         String pSemantic,
         boolean pApiExecutable,
         MCDDbSpecialDataGroups pMCDDbSDGs,
         boolean pContextDepended,
         RequestParameters pMCDDbPrimitiveComParams,
         Map< String, MCDDbDataPrimitives > pRelatedPrimitives)
   {
      super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic,
            pApiExecutable, pMCDDbPrimitiveComParams);

      // Special data groups are required. The related map may be null here, and lookups then
      // report no relations.
      Precondition.notNull(pMCDDbSDGs, "MCDDbSDGs");

      mMCDDbSDGs = pMCDDbSDGs;
      mContextDepended = pContextDepended;
      mRelatedPrimitives = pRelatedPrimitives;
   }

   /**
    * Replaces the whole map reference, and unlike the constructors it does not accept null.
    */
   @Override
   public synchronized void setRelated(Map< String, MCDDbDataPrimitives > pRelatedPrimitives) {
      Precondition.notNull(pRelatedPrimitives, "RelatedPrimitives");

      mRelatedPrimitives = pRelatedPrimitives;
   }

   public boolean isContextDepended() {
      return mContextDepended;
   }

   public MCDDbAccessLevel getAccessLevel() throws MCDException {
      return mMCDDbAccessLevel;
   }

   public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
      return mMCDDbSDGs;
   }

   /**
    * An empty relation type is rejected. If the map is null or has no entry for the type, the
    * shared DataPrimitives.NO_PRIMITIVES is returned. A key that is present but mapped to null
    * returns null.
    */
   public synchronized MCDDbDataPrimitives getRelatedDataPrimitives(String pRelationType)
         throws MCDException
   {
      MCDPrecondition.notEmpty(pRelationType);

      if ((mRelatedPrimitives != null) && mRelatedPrimitives.containsKey(pRelationType)) {
         return mRelatedPrimitives.get(pRelationType);
      }

      return DataPrimitives.NO_PRIMITIVES;
   }

   /**
    * Returns the same constant for every instance and does not depend on any field.
    */
   public int getRepetitionMode() throws MCDException {
      return 26113;
   }

   /**
    * Returns the live map reference, or null if none was ever set.
    */
   protected synchronized Map< String, MCDDbDataPrimitives > getRelated() {
      return mRelatedPrimitives;
   }
}
