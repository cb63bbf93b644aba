package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

import java.util.Collection;
import java.util.List;

/**
 * Utility methods pre-defined conversion methods for parameters.
 */
public class ParameterConversions {
	
	/**
	 * Private, so the class is used only through its static factories.
	 */
	private ParameterConversions() {
		// no instance
	}
	
	/**
	 * Creates a {@code ResponseParameterParser} that parses {@link Boolean}
	 * parameters.
	 */
	public static ResponseParameterParser<Boolean> asBoolean() {
		// Each factory returns a new parser or composer instance; none are shared between calls.
		return new BooleanParser();
	}
	
	/**
	 * Creates a {@code ResponseParameterParser} that parses a Byte Field.
	 */
	public static ResponseParameterParser<byte[]> asBytes() {
		// asBytes, asLong and asString all share GenericParser. The target type comes only from an
		// unchecked cast.
		return new GenericParser<byte[]> ();
	}

	/**
	 * Creates a {@code ResponseParameterParser} that parses an ECU Identifier List.
	 */
	public static ResponseParameterParser<List<ECUIdentifier>> asEcuIdentifiers() {
		return new EcuIdentifierListParser();
	}

	/**
	 * Creates a {@code ResponseParameterParser} that parses a {@link List} of 
	 * failed memory object identifiers.
	 */
	public static ResponseParameterParser<List<byte[]>> asFailedMemoryObjectIds() {
		return new MemoryObjectIdentifierListParser();
	}
	
	/**
	 * Creates a {@code ResponseParameterParser} that parses {@link Integer}
	 * parameters.
	 */
	public static ResponseParameterParser<Integer> asInt() {
		// Uses the dedicated int accessor in ParameterUtil rather than the unchecked cast used by
		// asLong.
		return new LongOrIntParser();
	}

	/**
	 * Creates a {@code ResponseParameterParser} that parses {@link Long}
	 * parameters.
	 */
	public static ResponseParameterParser<Long> asLong() {
		return new GenericParser<Long>();
	}
	
	/**
	 * Creates a {@code ResponseParameterParser} that parses a String.
	 */
	public static ResponseParameterParser<String> asString() {
		return new GenericParser<String>();
	}
	
	/**
	 * Creates a {@code RequestParameterComposer} that composes an
	 * ECU Identifier list.
	 */
	public static RequestParameterComposer fromEcuIdentifiers(Collection<ECUIdentifier> pEcuIdentifiers) {
		return new EcuIdentifierListComposer(pEcuIdentifiers);
	}
	
	/**
	 * Creates a {@code RequestParameterComposer} that composes a
	 * secure token list.
	 */
	public static RequestParameterComposer fromSecureTokens(List<SecureTokenRawType> pTokenRawType) {
		return new SecureTokenRawTypeComposer(pTokenRawType);
	}
	
	/**
	 * Composes the backup file name list. The names are copied when the composer is created.
	 */
	public static RequestParameterComposer fromBackupFileNames(Collection<String> pBackupFileNames) {
		return new BackupFileNameListComposer(pBackupFileNames);
	}
	
	private static class LongOrIntParser implements ResponseParameterParser<Integer> {
		@Override
		public Integer parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
			return ParameterUtil.getResponseParameterValueAsInt(pParameter);
		}
	}
	
	private static class GenericParser<T> implements ResponseParameterParser<T> {
		public GenericParser() {
		}

		/**
		 * Because of erasure this cast is not checked at runtime. A value of another type fails
		 * with ClassCastException only where the caller uses it.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public T parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
			return (T) ParameterUtil.getResponseParameterValue(pParameter);
		}
	}
	
	private static class BooleanParser implements ResponseParameterParser<Boolean> {
		public BooleanParser() {
		}

		@Override
		public Boolean parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
			return ParameterUtil.getResponseParameterValueAsBoolean(pParameter);
		}
	}
}
