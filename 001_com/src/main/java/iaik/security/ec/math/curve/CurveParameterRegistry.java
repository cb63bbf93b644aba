/*
 * Maps each standard parameter set's name to its parameters, filled once in the static
 * initializer; an unknown name yields null, which CurveFactory.createCurve then rejects.
 */
package iaik.security.ec.math.curve;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry containing {@link StandardParameters}, keyed by name.
 * @see StandardParameters
 */
final class CurveParameterRegistry {

	private static final ConcurrentHashMap<String, BarretoNaehrigCurveParameters> registry =
			new ConcurrentHashMap<String, BarretoNaehrigCurveParameters>();

	static {
		StandardParameters[] params = StandardParameters.PARAMETERS;
		for (StandardParameters param : params) {
			registry.put(param.getName(), param);
		}
	}

	static BarretoNaehrigCurveParameters find(String name) {
		return registry.get(name);
	}
}
