/*
 * Holds an immutable major.minor.patch triple of ints and converts it to and from text.
 * valueOf(String) pulls up to three digit runs out of any text. valueOf(String, String) splits on
 * a caller's regex and returns 0.0.0 on bad input. 0.0.0 is the invalid marker that isValid tests
 * through equals, so any parse that yields only zeros counts as invalid. equals, hashCode and
 * compareTo all use the same three fields, so ordering and equality agree.
 */
package com.torvatec.psdz.common.base;

import java.io.Serializable;
import java.util.regex.PatternSyntaxException;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
public class Version implements Comparable<Version>, Serializable {
    private static final long serialVersionUID = -457594579036511833L;

    public static final Character UNDERSCORE_AS_VERSION_SEPERATOR = '_';
    public static final Character POINT_AS_VERSION_SEPERATOR = '.';

    /**
     * Compared by value, not identity, so instances from createInvalidVersion also count as
     * invalid.
     */
    private static final Version INVALID = new Version(0, 0, 0);
    private static final Logger SLOGGER = LoggerFactory.create();
    private static final String SEPARATOR = ".";
    /**
     * Any single non-digit character splits, so points, underscores, dashes, letters and spaces
     * all act as separators.
     */
    private static final String SEPARATOR_REGEX = "[^0-9]";

    private final int mMajor;
    private final int mMinor;
    private final int mPatch;

    public Version( int pMajor, int pMinor, int pPatch ) {
        mMajor = pMajor;
        mMinor = pMinor;
        mPatch = pPatch;
    }

    public Version( String pMajor, String pMinor, String pPatch ) {
        mMajor = Integer.parseInt( pMajor );
        mMinor = Integer.parseInt( pMinor );
        mPatch = Integer.parseInt( pPatch );
    }

    public boolean isValid() {
        return !equals( INVALID );
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getPatch() {
        return mPatch;
    }

    /**
     * For example, 4.7.2 becomes 4.7.0, while 0.0.5 becomes 0.0.0, which isValid reports as
     * invalid.
     */
    public Version withoutPatch() {
        return new Version( mMajor, mMinor, 0 );
    }

    /**
     * Trace: "V 12.03_7-beta4" splits into "", "", "12", "03", "7", several empty pieces, then
     * "4". Empty pieces are skipped, so the first three numbers give 12.3.7 and the 4 is ignored.
     * Missing numbers stay 0, so "1.2" gives 1.2.0 and "abc" gives 0.0.0. A digit run too large
     * for an int throws NumberFormatException.
     */
    public static Version valueOf(  String pValue ) throws NumberFormatException {

        int[] parts = new int[3];

        int i = 0;
        for ( String part : pValue.split( SEPARATOR_REGEX ) ) {
            if ( i < 3 && part.length() > 0 ) {
                parts[i] = Integer.parseInt( part );
                i++;
            }
        }

        return new Version( parts[0], parts[1], parts[2] );
    }

    /**
     * The split must give exactly three pieces, and String.split drops trailing empty pieces, so
     * "1.2." fails. pRegex is a regular expression: a bare point matches every character, so a
     * literal point must be escaped. Bad patterns and non-numeric pieces are caught, logged at
     * debug level and yield 0.0.0.
     */
    public static Version valueOf(  @Nonnull final String pValue,  @Nonnull final String pRegex ) {
        Precondition.notNull( pValue, "pValue" );
        Precondition.notEmpty( pValue, "pValue" );
        Precondition.notNull( pRegex, "pRegex" );
        Precondition.notEmpty( pRegex, "pRegex" );

        Version returnValue;
        Exception exception = null;
        final int[] parts = new int[3];

        try {
            final String[] partsAsStringArray = pValue.split( pRegex );
            if (partsAsStringArray.length != 3) {
                returnValue = createInvalidVersion();
            } else {
                int i = 0;
                for (String part : partsAsStringArray) {
                    // Empty inner pieces are skipped, so ".1.2" split on an escaped point gives
                    // three pieces but parses to 1.2.0.
                    if (i < 3 && part.length() > 0) {
                        parts[i] = Integer.parseInt(part);
                        i++;
                    }
                }

                returnValue = new Version(parts[0], parts[1], parts[2]);
            }
        } catch ( PatternSyntaxException pse ) {
            returnValue = createInvalidVersion();
            exception = pse;
        } catch ( NumberFormatException nfe ) {
            returnValue = createInvalidVersion();
            exception = nfe;
        }

        if ( null != exception ) {
            SLOGGER.debug("Could not parse version object from string " + pValue + " with regex " + pRegex + ", became following exception: " + exception.getMessage());
        }

        return returnValue;
    }

    public static Version createInvalidVersion() {
        return new Version( 0, 0, 0 );
    }

    private static String formatAsThreeDigit( int pValue ) {
        String toConvert = Integer.toString( pValue );
        // Pads with leading zeros to at least three characters: 7 becomes 007, and 1234 stays
        // 1234.
        while ( toConvert.length() < 3 ) {
            toConvert = "0" + toConvert;
        }
        return toConvert;
    }

    /**
     * For example, 1.2.30 gives 001.002.030.
     */
    public String parametersAsThreeDecimalDigits() {
        return formatAsThreeDigit( getMajor() ) + "." + formatAsThreeDigit( getMinor() ) + "."
                + formatAsThreeDigit( getPatch() );
    }

    @Override
    public int hashCode() {
        // Worked value: for 1.2.3 the result is ((31+1)*31+2)*31+3 = 30817.
        final int prime = 31;
        int result = 1;
        result = prime * result + mMajor;
        result = prime * result + mMinor;
        result = prime * result + mPatch;
        return result;
    }

    @Override
    public boolean equals( Object obj ) {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Uses an exact class match, so a subclass instance never equals a plain Version.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        Version other = (Version) obj;
        if (mMajor != other.mMajor)
        {
            return false;
        }
        if (mMinor != other.mMinor)
        {
            return false;
        }
        if (mPatch != other.mPatch)
        {
            return false;
        }
        return true;
    }

    /**
     * Orders by major, then minor, then patch, so 1.10.0 sorts after 1.9.5. It returns only -1, 0
     * or 1, and a null argument throws NullPointerException.
     */
    @Override
    public int compareTo( Version pOther ) {
        if ( mMajor < pOther.mMajor ) {
            return -1;
        }
        if ( mMajor > pOther.mMajor ) {
            return 1;
        }
        if ( mMinor < pOther.mMinor ) {
            return -1;
        }
        if ( mMinor > pOther.mMinor ) {
            return 1;
        }
        if ( mPatch < pOther.mPatch ) {
            return -1;
        }
        if ( mPatch > pOther.mPatch ) {
            return 1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // For non-negative fields this text parses back to an equal version through
        // valueOf(String).
        return mMajor + SEPARATOR + mMinor + SEPARATOR + mPatch;
    }
}
