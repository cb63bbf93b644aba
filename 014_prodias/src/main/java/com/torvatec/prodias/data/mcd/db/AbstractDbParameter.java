/*
 * Holds the layout, coding and display data of one database parameter. Construction checks that
 * simple DOP types carry codec information and have no children, and that they are visible unless
 * one of the listed exceptions applies. Children are kept twice: once as given, and once as a
 * flattened list in which each invisible child is replaced by its own descendants. Context
 * dependence is also gathered from the children during that flattening. A copy constructor derives
 * a variant from an existing parameter with new children, new codec information and, optionally, a
 * new default value. Table data is filled in after construction through setters and is read by
 * getKeys and getStructureForTableKey.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbTable;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableParameters;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;
import asam.d.MCDValues;

import com.torvatec.prodias.collections.mcd.Values;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.ParamUtil;
import com.torvatec.prodias.data.mcd.util.ParameterMinMaxLength;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.BytesNumbersConverter;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDbParameter extends AbstractDbObject
      implements MCDDbParameter, DopInformationProvider {
   /**
    * Returns true for exactly nine parameter type codes. The constructors use it to forbid
    * children and to require codec information.
    */
   public static boolean isSimpleDop(int pParameterType) {
      return (pParameterType == 14)
            || (pParameterType == 3)
            || (pParameterType == 4)
            || (pParameterType == 5)
            || (pParameterType == 7)
            || (pParameterType == 11)
            || (pParameterType == 18)
            || (pParameterType == 20)
            || (pParameterType == 25);
   }

   private final int mDataType;
   private final short mBitPos;
   private final long mBytePos;
   private final long mByteLength;
   private final MCDDbParameters mDbParameters;
   private final MCDDbParameters mChildren;
   private final int mDecimalPlaces;
   /**
    * Not final because the copy constructor may build a fresh immutable value from a string.
    */
   private MCDValue mDefaultValue;
   private final long mDisplayLevel;
   private final MCDInterval mInterval;
   private final int mMaxLength;
   private final int mMinLength;
   private final int mRadix;
   private final String mSemantic;
   private final String mUnit;
   private final boolean mConstant;
   private final boolean mVisible;
   private final CodecInformation mCodecInformation;
   /**
    * Not final because addChildren sets it to true when any child, visible or not, reports context
    * dependence.
    */
   private boolean mContextDepended;
   private final int mInvisibleParentOffset;
   /**
    * Remains 0 unless the constructor that takes it is used; the copy constructor does not carry
    * it over.
    */
   private int mMCD22ParameterType;
   /**
    * The table fields are filled in after construction through setters and can be null until then.
    */
   private MCDDbTable mDbTable;
   private MCDDbParameter mTableKeyDbParameter;
   private Parameters mTableStructParameters;
   private Map< MCDValue, AbstractDbParameter > mTableKeyValue2Struct;

   protected AbstractDbParameter(DbObject pDbObject,
         int pDataType,
         short pBitPos,
         long pBytePos,
         long pByteLength,
         MCDDbParameters pChildren,
         int pDecimalPlaces,
         MCDValue pDefaultValue,
         long pDisplayLevel,
         MCDInterval pInterval,
         int pMaxLength,
         int pMinLength,
         int pRadix,
         String pSemantic,
         String pUnit,
         boolean pConstant,
         boolean pVisible,
         CodecInformation pCodecInformation,
         boolean pContextDepended,
         int pInvisibleParentOffset)
         throws MCDException
   {
      super(pDbObject);

      MCDPrecondition.notNull(pChildren);
      MCDPrecondition.notNull(pUnit);
      // Adding 1 before the check lets -1 through as the lowest allowed offset. For example, -1
      // becomes 0 and passes, while -2 becomes -1 and fails.
      MCDPrecondition.notNegative(pInvisibleParentOffset + 1);

      // A simple DOP type with a non-empty children collection is rejected before any field is
      // assigned.
      if (pChildren.getCount() > 0) {
         Precondition.check(!isSimpleDop(pDataType), "ParameterType " + pDataType +
               " can't" + " have children");
      }

      if (isSimpleDop(pDataType)) {
         Precondition.notNull(pCodecInformation, "simple dop's must have codec information");

         // Visibility is enforced on simple DOPs except in four cases: the two special short
         // names, codec information in the RESERVED computation category, or parameter type 20.
         if (!"#RtGen_SwitchKey".equals(pDbObject.getShortName()) &&
               !"#RtGen_DetermineItems".equals(pDbObject.getShortName()) &&
               pCodecInformation.getComputationCategory() != ComputationCategory.RESERVED &&
               pDataType != 20) {
            Precondition.check(pVisible, "simple dop's must be visible");
         }
      }

      mDataType = pDataType;
      mBitPos = pBitPos;
      mBytePos = pBytePos;
      mByteLength = pByteLength;
      mChildren = pChildren;
      mDecimalPlaces = pDecimalPlaces;
      mDefaultValue = pDefaultValue;
      mDisplayLevel = pDisplayLevel;
      mInterval = pInterval;
      mMaxLength = pMaxLength;
      mMinLength = pMinLength;
      mRadix = pRadix;
      mSemantic = pSemantic;
      mUnit = pUnit;
      mConstant = pConstant;
      mVisible = pVisible;
      mCodecInformation = pCodecInformation;
      mContextDepended = pContextDepended;
      mInvisibleParentOffset = pInvisibleParentOffset;

      // With children present, mDbParameters becomes a new flattened collection. Otherwise it is
      // the same empty collection object as mChildren.
      if (pChildren.getCount() > 0) {
         Parameters dbParameters = new Parameters((int) pChildren.getCount());

         addChildren(dbParameters, pChildren);
         mDbParameters = dbParameters;
      } else {
         mDbParameters = pChildren;
      }
   }

   /**
    * Same as the main constructor, and also records the extra parameter type returned by
    * getMCD22ParameterType.
    */
   protected AbstractDbParameter(DbObject pDbObject,
         int pParameterType,
         short pBitPos,
         long pBytePos,
         long pByteLength,
         MCDDbParameters pChildren,
         int pDecimalPlaces,
         MCDValue pDefaultValue,
         long pDisplayLevel,
         MCDInterval pInterval,
         int pMaxLength,
         int pMinLength,
         int pRadix,
         String pSemantic,
         String pUnit,
         boolean pConstant,
         boolean pVisible,
         CodecInformation pCodecInformation,
         boolean pContextDepended,
         int pInvisibleParentOffset,
         int pMCD22ParameterType)
         throws MCDException {
      this(pDbObject, pParameterType, pBitPos, pBytePos, pByteLength,
            pChildren, pDecimalPlaces, pDefaultValue, pDisplayLevel,
            pInterval, pMaxLength, pMinLength, pRadix, pSemantic, pUnit,
            pConstant, pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset);
      mMCD22ParameterType = pMCD22ParameterType;

   }

   /**
    * Copies every layout and display field and the table key, struct parameters and
    * key-to-structure map from the template. The map is shared by reference with the template, not
    * copied. Children and codec information are replaced, and mDbTable and mMCD22ParameterType are
    * left unset. None of the main constructor's checks are run again.
    */
   protected AbstractDbParameter(AbstractDbParameter pDbParameter,
         MCDDbParameters pChildren,
         CodecInformation pCodecInformation,
         String pDefaultValue)
         throws MCDException
   {
      super(pDbParameter.getDbObject());

      mDataType = pDbParameter.mDataType;
      mBitPos = pDbParameter.mBitPos;
      mBytePos = pDbParameter.mBytePos;
      mByteLength = pDbParameter.mByteLength;
      mChildren = pChildren;
      mDecimalPlaces = pDbParameter.mDecimalPlaces;
      mDisplayLevel = pDbParameter.mDisplayLevel;
      mInterval = pDbParameter.mInterval;
      mMaxLength = pDbParameter.mMaxLength;
      mMinLength = pDbParameter.mMinLength;
      mRadix = pDbParameter.mRadix;
      mSemantic = pDbParameter.mSemantic;
      mUnit = pDbParameter.mUnit;
      mConstant = pDbParameter.mConstant;
      mVisible = pDbParameter.mVisible;
      mCodecInformation = pCodecInformation;
      mContextDepended = pDbParameter.mContextDepended;
      mInvisibleParentOffset = pDbParameter.mInvisibleParentOffset;
      mTableKeyDbParameter = pDbParameter.mTableKeyDbParameter;
      mTableStructParameters = pDbParameter.mTableStructParameters;
      mTableKeyValue2Struct = pDbParameter.mTableKeyValue2Struct;

      if (pDefaultValue != null) {
         // The new default value is built from the template's default value, overwritten from the
         // string and then frozen. A null string keeps the template's value object as it is.
         Value defaultValue = new Value(pDbParameter.mDefaultValue);
         defaultValue.setValueAsString(pDefaultValue);
         defaultValue.setImmutable(true);

         mDefaultValue = defaultValue;
      } else {
         mDefaultValue = pDbParameter.mDefaultValue;
      }

      if (pChildren.getCount() > 0) {
         Parameters dbParameters = new Parameters((int) pChildren.getCount());

         addChildren(dbParameters, pChildren);
         mDbParameters = dbParameters;
      } else {
         mDbParameters = pChildren;
      }
   }

   /**
    * Walks the children depth first. Visible children are added, and a child whose short name is
    * already present is skipped, so the first occurrence wins. Each invisible child is replaced,
    * recursively, by its own children. Children that are not DopInformationProvider instances
    * count as visible. For example, children A (visible) and B (invisible, with children C and D)
    * give A, C, D.
    */
   private void addChildren(Parameters pDbParameters, MCDDbParameters pChildren)
         throws MCDException
   {
      for (long i = 0, n = pChildren.getCount(); i < n; i++) {
         MCDDbParameter dbParameter = pChildren.getItemByIndex(i);

         boolean isVisible = true;

         if (dbParameter instanceof DopInformationProvider) {
            DopInformationProvider dopInfo = (DopInformationProvider) dbParameter;
            isVisible = dopInfo.isVisible();
            mContextDepended = mContextDepended || dopInfo.isContextDepended();
         }

         if (isVisible) {
            if (!pDbParameters.containsShortName(dbParameter.getShortName())) {
               pDbParameters.addItem(dbParameter);
            }
         } else {
            addChildren(pDbParameters, dbParameter.getDbParameters());
         }

      }
   }

   @Override
   public short getBitPos() throws MCDException {
      // The has... methods below treat negative positions and lengths as absent, so callers can
      // test for them without catching an exception.
      MCDPrecondition.isAvailable(mBitPos);

      return mBitPos;
   }

   public boolean hasBitPos() {
      return (mBitPos >= 0);
   }

   @Override
   public long getBytePos() throws MCDException {
      MCDPrecondition.isAvailable(mBytePos);

      return mBytePos;
   }

   public boolean hasBytePos() {
      return (mBytePos >= 0);
   }

   @Override
   public long getByteLength() throws MCDException {
      MCDPrecondition.isAvailable(mByteLength);

      return mByteLength;
   }

   public boolean hasByteLength() {
      return (mByteLength >= 0);
   }

   /**
    * @return the children, with invisible ones replaced by their own children
    */
   @Override
   public MCDDbParameters getDbParameters() throws MCDException {
      // Also reached by addChildren in other parameters when this one is invisible, so the
      // flattening cascades through nested levels.
      return mDbParameters;
   }

   @Override
   public int getDecimalPlaces() throws MCDException {
      MCDPrecondition.isAvailable(mDecimalPlaces);

      return mDecimalPlaces;
   }

   @Override
   public MCDValue getDefaultValue() throws MCDException {
      MCDPrecondition.isAvailable(mDefaultValue);

      return mDefaultValue;
   }

   public boolean hasDefaultValue() {
      return (mDefaultValue != null);
   }

   public long getDisplayLevel() throws MCDException {
      return mDisplayLevel;
   }

   @Override
   public MCDInterval getInterval() throws MCDException {
      MCDPrecondition.isAvailable(mInterval);

      return mInterval;
   }

   @Override
   public int getMaxLength() throws MCDException {
      // For parameter type 22, a negative stored maximum means unlimited and becomes
      // Integer.MAX_VALUE instead of failing the availability check. For example, -1 gives
      // 2147483647.
      if ((22 == getParameterType()) && (mMaxLength < 0)) {
         return Integer.MAX_VALUE;
      } else {
         MCDPrecondition.isAvailable(mMaxLength);

         return mMaxLength;
      }
   }

   @Override
   public int getMinLength() throws MCDException {
      // For parameter type 22, a negative stored minimum becomes 0; other types go through the
      // availability check.
      if ((22 == getParameterType()) && (mMinLength < 0)) {
         return 0;
      } else {
         MCDPrecondition.isAvailable(mMinLength);

         return mMinLength;
      }
   }

   @Override
   public int getParameterType() throws MCDException {
      return mDataType;
   }

   @Override
   public int getRadix() throws MCDException {
      MCDPrecondition.isAvailable(mRadix);

      return mRadix;
   }

   /**
    * Reports a missing semantic with an unchecked IllegalStateException rather than an
    * MCDException.
    */
   public String getSemantic() {
      if (mSemantic == null) {
         throw new IllegalStateException("no semantic information available");
      }

      return mSemantic;
   }

   @Override
   public String getUnit() throws MCDException {
      return mUnit;
   }

   @Override
   public boolean isConstant() throws MCDException {
      return mConstant;
   }

   @Override
   public boolean isSimpleDop() {
      return isSimpleDop(mDataType);
   }

   @Override
   public boolean isVisible() {
      return mVisible;
   }

   @Override
   public CodecInformation getDopInformation() {
      return mCodecInformation;
   }

   @Override
   public MCDDbParameters getChildren() {
      return mChildren;
   }

   @Override
   public boolean isContextDepended() {
      return mContextDepended;
   }

   @Override
   public int getInvisibleParentOffset() throws MCDException {
      MCDPrecondition.isAvailable(mInvisibleParentOffset);

      return mInvisibleParentOffset;
   }

   /**
    * Uses -1 as the bit length when there is no codec information and passes it to
    * BytesNumbersConverter.getByteCount, which decides the result for that case.
    */
   public long getByteLengthFromCodecBitLength() {
      long       bitLength = -1;

      if (mCodecInformation != null) {
         bitLength = mCodecInformation.getBitLength();
      }

      return BytesNumbersConverter.getByteCount(bitLength);
   }

   @Override
   public MCDDbTable getDbTable() throws MCDException {
      return mDbTable;
   }

   public void setDbTable(MCDDbTable pDbTable) {
      mDbTable = pDbTable;
   }

   @Override
   public MCDDbParameter getDbTableKeyParam() throws MCDException {
      return mTableKeyDbParameter;
   }

   public void setMCDDbTableKey(MCDDbParameter pTableKeyDbParameter) {
      mTableKeyDbParameter = pTableKeyDbParameter;
   }

   @Override
   public MCDDbParameters getDbTableStructParams() throws MCDException {
      return mTableStructParameters;
   }

   /**
    * Creates the collection on first use and skips any parameter whose short name is already in
    * it.
    */
   public void addDbTableStructParam(MCDDbParameter pTableStruct) throws MCDException {
      if (mTableStructParameters == null) {
         mTableStructParameters = new Parameters();
      }

      if (!mTableStructParameters.containsShortName(pTableStruct.getShortName())) {
         mTableStructParameters.addItem(pTableStruct);
      }
   }

   public int getMCD22ParameterType() {
      return mMCD22ParameterType;
   }

   /**
    * Takes the minimum from ParamUtil.getMinMaxLength and narrows the long to int.
    */
   public int getDynamicMinByteLength() throws MCDException {
      ParameterMinMaxLength minMax = ParamUtil.getMinMaxLength(this);
      return (int) minMax.getMinLength();
   }

   /**
    * A constant parameter yields only its default value. Otherwise the keys of all table rows are
    * returned in row order, which needs setDbTable to have been called first. Any MCDException is
    * rethrown wrapped in a RuntimeException, because this method declares none.
    */
   public MCDValues getKeys() {
      Values result = new Values();

      try {
         if (isConstant()) {
            result.addItem(getDefaultValue());
         } else {
            MCDDbTableParameters tableParameters = mDbTable.getDbTableRows();

            for (long index = 0; index < tableParameters.getCount(); index++) {
               MCDDbTableParameter tableParameter = tableParameters.getItemByIndex(index);

               result.addItem(tableParameter.getKey());
            }
         }
      }
      catch (MCDException exception) {
         throw new RuntimeException(exception);
      }

      return result;
   }

   /**
    * Creates the map on first use. Lookup depends on the equals and hashCode of MCDValue, and a
    * second call with an equal key replaces the earlier structure.
    */
   public void addTableKeyValueAndStructure(MCDValue pKeyValue,
         AbstractDbParameter pDbParameter) {
      if (mTableKeyValue2Struct == null) {
         mTableKeyValue2Struct = new HashMap< MCDValue, AbstractDbParameter >();
      }

      mTableKeyValue2Struct.put(pKeyValue, pDbParameter);
   }

   /**
    * Needs the map to exist, either through addTableKeyValueAndStructure or setKey2StructureMap. A
    * key with no entry returns null.
    */
   public AbstractDbParameter getStructureForTableKey(MCDValue pKeyValue) {
      return mTableKeyValue2Struct.get(pKeyValue);
   }

   /**
    * Returns the live map, which the copy constructor may also share with other parameters, or
    * null if none was ever set.
    */
   public Map< MCDValue, AbstractDbParameter > getKey2StructureMap() {
      return mTableKeyValue2Struct;
   }

   public void setKey2StructureMap(
         Map< MCDValue, AbstractDbParameter > pTableKeyValue2Struct) {
      mTableKeyValue2Struct = pTableKeyValue2Struct;
   }
}
