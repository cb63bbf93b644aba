package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bf.SfaSollBF;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import java.util.Set;

/**
 * Singleton that merges the SVT, the order SFAs and the secure tokens into a single SollSfa. The
 * parameter named sollSfaSet holds OrderSfa objects, not SollSfa objects.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SfaSollBF.class)
public interface SfaSollBCI {

	/**
	 * @param svt         Actual vehicle configuration
	 * @param sollSfaSet  List of the orderSfa objects, which should be used in the actual request
	 * @param secureToken List of the secure token objects, which should be used in the actual request
	 * @return The sollSfa object contains the entire sollstand to initiate a SFA request
	 */
	SollSfa generateSfaSollStand(SVT svt, Set<OrderSfa> sollSfaSet, Set<SecureToken> secureToken);
}
