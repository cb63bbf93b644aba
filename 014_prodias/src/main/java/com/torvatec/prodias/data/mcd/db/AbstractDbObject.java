/*
 * Base for database objects that wraps a DbObject and serves the description ID, long name ID and
 * unique identifier straight from it. The description and long name IDs go through an availability
 * check before they are returned.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbObject;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.AbstractNamedObject;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

import java.io.Serializable;

public abstract class AbstractDbObject extends AbstractNamedObject
      implements MCDDbObject, Serializable
{
   private DbObject mDbObject;

   protected AbstractDbObject(DbObject pDbObject) throws IllegalArgumentException {
      super(pDbObject);

      mDbObject = pDbObject;
   }

   public DbObject getDbObject() {
      return mDbObject;
   }

   /**
    * Fails through MCDPrecondition.isAvailable when the wrapped object has no description ID,
    * instead of returning it.
    */
   public String getDescriptionID() throws MCDException {
      String descriptionID = mDbObject.getDescriptionID();
      MCDPrecondition.isAvailable(descriptionID);

      return descriptionID;
   }

   public String getLongNameID() throws MCDException {
      String longNameID = mDbObject.getLongNameID();
      MCDPrecondition.isAvailable(longNameID);

      return longNameID;
   }

   public String getUniqueObjectIdentifier() throws MCDException {
      return mDbObject.getId();
   }

   @Override
   public String toString() {
      // Builds the class name followed by the short name and the ID in brackets, leaving out the
      // comma and the ID when the ID is empty. For example, short name "Speed" with ID "42" gives
      // "...[Speed,42]", and with an empty ID gives "...[Speed]".
      StringBuilder sb = new StringBuilder(getClass().getName());
      sb.append('[').append(mDbObject.getShortName());
      if (mDbObject.getId().length() > 0) {
         sb.append(',').append(mDbObject.getId());
      }
      sb.append(']');
      return sb.toString();
   }
}
