package com.torvatec.psdz.api.data;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;

import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jcip.annotations.Immutable;

/**
 * Data class to represent an immutable <em>Baureihe</em> object.
 */
@Immutable
public class Baureihe {

	/**
	 * Regular expression for Baureihe formatted strings.
	 */
	private static final Pattern PATTERN = Pattern.compile("[A-Z0-9]{3,4}|[A-Z0-9]{2}[0-9]");

	private final String mBaureihe;

	/**
	 * Field initializers run before the constructor body, so the Registry must already provide a
	 * BaureiheUtility when valueOf is first called.
	 */
	private final transient BaureiheUtility mBaureiheUtility = Registry.getInstance().get(BaureiheUtility.class);

	private Baureihe(@Nonnull String pBaureihe) {
		// Validation runs on the raw input before the mapping below, so the mapped value itself is
		// never checked against the pattern.
		Precondition.check(isValid(pBaureihe), "baureihe " + pBaureihe + " must match pattern " + PATTERN);
		
		// The stored value is the mapped string, so equals, hashCode and toString all work on the
		// mapped form, not the input.
		mBaureihe = mBaureiheUtility.getBaureihe(pBaureihe);
	}
	
	/**
	 * Extend Baureihe to 4 characters, e.g. "G12" will become "G012".
	 *  
	 * @param pBaureihe baureihe to extend
	 * @return extended baureihe
	 */
	public static String extendTo4Characters(@Nonnull String pBaureihe) {
		// There is no upper length check. Input shorter than two characters throws
		// StringIndexOutOfBoundsException at charAt(1).
		if (pBaureihe.length() == 4) {
			return pBaureihe;
		}
		// If the second character is a digit, the '0' goes after the first character ("G12" ->
		// "G012"). Otherwise it goes after the second ("RR1" -> "RR01").
		if (Character.isDigit(pBaureihe.charAt(1))) {
			return pBaureihe.substring(0, 1) + '0' + pBaureihe.substring(1);
		} else {
			return pBaureihe.substring(0, 2) + '0' + pBaureihe.substring(2);
		}
	}
	
	/**
	 * Converting pBaureihe String into "Baureihe"
	 * 
	 * @param pBaureihe string to be converted
	 * @return converted baureihe
	 */
	public static Baureihe valueOf(@Nonnull String pBaureihe)  {
		return new Baureihe(pBaureihe);
	}
	
	/**
	 * Checks if given pBaureihe string is a well formed Baureihe. If so, this method
	 * will return true, otherwise false.
	 *  
	 * @param pBaureihe string to be checked
	 * @return true if string is a well formed Baureihe
	 */
	public static boolean isValid(@Nullable String pBaureihe) {
		if(pBaureihe==null) {
			return false;
		}
		// matches() requires the whole string to fit: "G12" and "F010" pass, but "g12" and "G1"
		// fail.
		return PATTERN.matcher(pBaureihe).matches();
	}
	
	@Override
	public int hashCode() {
		return mBaureihe.hashCode();
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Baureihe other = (Baureihe) obj;
		if (mBaureihe == null) {
			if (other.mBaureihe != null)
				return false;
		} else if (!mBaureihe.equals(other.mBaureihe))
			return false;
		return true;
	}

	/**
	 * Returns baureihe string.
	 * @return baureihe string
	 */
	@Override
	public String toString() {
		return mBaureihe;
	}
	
}
