package com.torvatec.psdz.kis.adapter.esi;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.esi.impl.KisAuswertelogikIk;

/**
 * To access the "ik" interface.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = KisAuswertelogikIk.class)
public interface KisAuswertelogikIkESI {}
