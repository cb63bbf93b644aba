/*
 * Holds two caller-supplied maps keyed by FA: the CAFD-to-bootloader mappings found for each FA,
 * and error details for each FA. Both maps must be non-null. toString renders only the mapping map
 * and never the error map.
 */
package com.torvatec.psdz.api.data.kis;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

public class PotentialCafdsResultCto {

	private final Map<FA, CafdBootloaderMappingCto[]> faCafdsPairs;
	private final Map<FA, ErrorDetailsCto> faErrorPairs;

	public PotentialCafdsResultCto(@Nonnull final Map<FA, CafdBootloaderMappingCto[]> faCafdsPairs,
			@Nonnull final Map<FA, ErrorDetailsCto> faErrorPairs) {

		Precondition.notNull(faCafdsPairs, "faCafdsPairs");
		Precondition.notNull(faErrorPairs, "faErrorPairs");

		this.faCafdsPairs = faCafdsPairs;
		this.faErrorPairs = faErrorPairs;
	}

	public Map<FA, CafdBootloaderMappingCto[]> getFaCafdsPairs() {
		return this.faCafdsPairs;
	}

	public Map<FA, ErrorDetailsCto> getFaErrorPairs() {
		return this.faErrorPairs;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// An empty mapping map produces one fixed message and no per-FA lines.
		if (this.faCafdsPairs.isEmpty() || this.faCafdsPairs == null)
			builder.append("PotentialCafdsResultCto= [faCafdsPairs = null or empty]");
		else {

			// Each FA adds one line: its XML form, then the Arrays.toString of its mappings, which
			// uses each mapping's own toString, then the platform line separator.
			for (final Map.Entry<FA, CafdBootloaderMappingCto[]> cafdBtldMappingCtoArray : this.faCafdsPairs.entrySet()) {
				builder.append("PotentialCafdsResultCto= [FA= ");
				builder.append(cafdBtldMappingCtoArray.getKey().getAsXML());

				builder.append(Arrays.toString(cafdBtldMappingCtoArray.getValue()));
				builder.append(System.lineSeparator());

			}
		}
		return builder.toString();
	}

}
