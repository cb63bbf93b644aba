package com.torvatec.psdz.logic.behavior;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.logic.behavior.impl.LogicIkImpl;

/**
 * Target installation and TAL of one vehicle variant (IK).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LogicIkImpl.class)
public interface LogicIkBA {

	Sollverbauung generateSollverbauung(VariantIdentifier pVariantIdentifier, IStufe pIStufeSoll)
			throws PSdZRuntimeException;

	TAL generateTal(ConnectionInternal pConnection, StandardSVT pSvtIst, Sollverbauung pSollverbauung)
			throws PSdZRuntimeException;
}
