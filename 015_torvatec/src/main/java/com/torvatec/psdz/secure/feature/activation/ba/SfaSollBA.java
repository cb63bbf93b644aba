package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SfaSollBaAImpl;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import java.util.Set;

/**
 * Calculates the SFA target state with the help of the descriptions of the
 * features in the order.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SfaSollBaAImpl.class)
public interface SfaSollBA {

    /**
     * Generates the target state of the SFA elements.
     *
     * @param svtNonExpanded the {@link SVT} for which the SFA target state is to
     *                       be generated.
     * @param featureOrders  a set of {@link OrderSfa} -The description of the
     *                       features to be considered for generating the SFA
     *                       target state.
     * @param secureTokens   the {@link SecureToken}s for which the SFA stand is
     *                       to be generated.
     * @return The resulting {@link SollSfa}.
     */
    public SollSfa generateSfaSollStand(SVT svtNonExpanded, Set<OrderSfa> featureOrders,
            Set<SecureToken> secureTokens);

}
