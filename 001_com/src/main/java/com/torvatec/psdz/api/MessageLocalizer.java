package com.torvatec.psdz.api;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service to retrieve localized messages
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.MessageLocalizerBF")
public interface MessageLocalizer extends Service {
    /**
     * Get the localized message in the given language.
     * 
     * @param language the language to use
     * @param message to be localized
     * @return localized message as String
     */
    String getLocalizedMessage(@Nullable String language, @Nonnull LocalizableMessageTo message);
}
