package com.torvatec.psdz.api.localization;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.configuration.languagemapper.LanguageMapperImpl;

/**
 * Maps the id of a code with its arguments to the message in a language.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LanguageMapperImpl.class)
public interface LanguageMapper {

    /**
     * @param pLanguage the language, e.g. "eng"; null for the default language
     * @param pID the id of the code (PSdZCode)
     * @param pArgs the arguments for the placeholders %0, %1, ...
     * @param pPackageName replaces %p
     * @param pClassName replaces %c
     * @return the message in the language (else in the default language), null if the id is not known
     */
    String map(String pLanguage, int pID, Object[] pArgs, String pPackageName, String pClassName);
}
