/*
 * Identifies an ECU by the pair of its base variant string and its diagnostic address, and both
 * must be non-null when the instance is constructed. Equality and hashing combine both parts.
 * valueOf parses the text form base variant, underscore, hex offset back into an instance,
 * splitting at the last underscore so that the variant itself may contain underscores.
 */
package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transfer object for ECU identification data.
 */
public class ECUIdentifierCto implements Serializable {

    private static final long serialVersionUID = 4036604732736195778L;

    private DiagAddressCto mDiagAddress;
    private String mBaseVariant;

    private ECUIdentifierCto() {
    }

    /**
     * Default constructor.
     *
     * @param pDiagAddress diagnostic address of ECU
     * @param pBaseVariant base variant identifier of ECU
     */
    public ECUIdentifierCto(@Nonnull DiagAddressCto pDiagAddress, @Nonnull String pBaseVariant) {
        Precondition.notNull(pDiagAddress, "DiagAddress");
        Precondition.notNull(pBaseVariant, "BaseVariant");

        mDiagAddress = pDiagAddress;
        mBaseVariant = pBaseVariant;
    }

    public DiagAddressCto getDiagAddress() {
        return mDiagAddress;
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ECUIdentifierCto)) {
            return false;
        }

        ECUIdentifierCto ecuIdentifier = (ECUIdentifierCto) o;

        return mBaseVariant.equals(ecuIdentifier.mBaseVariant) &&
                mDiagAddress.equals(ecuIdentifier.mDiagAddress);
    }

    @Override
    public int hashCode() {
        int result;
        result = mDiagAddress.hashCode();
        // Folds the two hashes with multiplier 29 and uses the same two fields that equals
        // compares, so equal identifiers always hash alike.
        result = 29 * result + mBaseVariant.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ECUId:");
        sb.append(mBaseVariant);
        // Appends the offset as two-digit uppercase hex, so variant ABC at offset 26 prints as
        // ECUId:ABC_0x1A.
        String offset = mDiagAddress.getOffsetAsHex();
        if (offset != null) {
            sb.append("_0x").append(offset);
        } else {
            sb.append("_unkn");
        }
        return sb.toString();
    }

    public static ECUIdentifierCto valueOf(@Nonnull String pValue) {
        // expected form: <base variant>_<diag address as hex>
        final int lastUnderscoreIndex = pValue.lastIndexOf('_');
        // Requires an underscore that is neither first nor last: index 0 would leave an empty
        // variant and a trailing underscore an empty hex part, and a missing underscore gives -1,
        // which is also rejected.
        if (lastUnderscoreIndex <= 0 || lastUnderscoreIndex >= (pValue.length() - 1)) {
            throw new IllegalArgumentException(pValue + " is not a valid ecu identifier");
        }
        // Parses the text after the last underscore as hex, so AB_CD_12 yields offset 18 and
        // variant AB_CD. Non-hex text throws NumberFormatException, and values above FF fail the
        // DiagAddressCto range check.
        final DiagAddressCto diagAddress = new DiagAddressCto(Integer.parseInt(pValue.substring(lastUnderscoreIndex + 1), 16));
        final String baseVariant = pValue.substring(0, lastUnderscoreIndex);
        return new ECUIdentifierCto(diagAddress, baseVariant);
    }
}
