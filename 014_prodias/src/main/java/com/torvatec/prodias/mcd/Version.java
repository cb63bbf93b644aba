/*
 * Represents a three-part version number (major, minor and revision, each non-negative), built
 * either from three numbers or from a dotted string. Versions are ordered by comparing the parts
 * from the most to the least significant. The MCDVersion getters expose the parts, and
 * getObjectType returns a fixed type code.
 */
package com.torvatec.prodias.mcd;

import static com.torvatec.prodias.util.Precondition.check;
import static com.torvatec.prodias.util.Precondition.notNull;

import asam.d.MCDException;
import asam.d.MCDVersion;

import java.io.Serializable;

public class Version implements MCDVersion, Serializable, Comparable<Version>
{
   private long mMajor;
   private long mMinor;
   private long mRevision;

   public Version(final long pMajor, final long pMinor, final long pRevision)
   {
      check(pMajor >= 0L, "invalid major version " + pMajor);
      check(pMinor >= 0L, "invalid minor version " + pMinor);
      check(pRevision >= 0L, "invalid revision " + pRevision);
      mMajor = pMajor;
      mMinor = pMinor;
      mRevision = pRevision;
   }

   public Version(final String pVersion)
   {
      notNull(pVersion, "Version");
      final String[] versions = pVersion.split("\\.");
      check(versions.length > 0, pVersion + " is not valid version");
      mMajor = Long.parseLong(versions[0]);
      mMinor = versions.length > 1 ? Long.parseLong(versions[1]) : 0L;
      mRevision = versions.length > 2 ? Long.parseLong(versions[2]) : 0L;

      check(mMajor >= 0L, "invalid major version " + mMajor);
      check(mMinor >= 0L, "invalid minor version " + mMinor);
      check(mRevision >= 0L, "invalid revision " + mRevision);
   }

   public int getObjectType() throws MCDException
   {
      return 1066;
   }

   public long getMajor() throws MCDException
   {
      return mMajor;
   }

   public long getMinor() throws MCDException
   {
      return mMinor;
   }

   public long getRevision() throws MCDException
   {
      return mRevision;
   }

   /**
    * A later part is looked at only when all earlier parts are equal, so comparing 1.10.0 with
    * 1.9.5 returns 1 because minor 10 exceeds 9, whatever the revisions are.
    */
   @Override
   public int compareTo(final Version pOther)
   {
      if (pOther == null)
      {
         throw new NullPointerException("other DefaultMCDVersion is null");
      }
      if (mMajor > pOther.mMajor)
      {
         return 1;
      }
      if (mMajor < pOther.mMajor)
      {
         return -1;
      }
      if (mMinor > pOther.mMinor)
      {
         return 1;
      }
      if (mMinor < pOther.mMinor)
      {
         return -1;
      }
      if (mRevision > pOther.mRevision)
      {
         return 1;
      }
      if (mRevision < pOther.mRevision)
      {
         return -1;
      }
      return 0;
   }

   @Override
   public String toString()
   {
      return getClass().getName() + '[' + mMajor + '.' + mMinor + '.' + mRevision + ']';
   }
}
