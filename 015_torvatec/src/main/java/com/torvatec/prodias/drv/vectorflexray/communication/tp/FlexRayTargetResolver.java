package com.torvatec.prodias.drv.vectorflexray.communication.tp;

import com.torvatec.prodias.drv.vectorflexray.communication.AddressLabel;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayAddressMapping;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRaySlotDefinition;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Resolves a conversation's AddressLabel to a FlexRay slot. The extractor turns the label into an
 * integer key, and the address mapping looks that key up.
 */
public class FlexRayTargetResolver
{
   private final FlexRayAddressMapping               addressMapping;
   private final Function<AddressLabel, Integer>     mappingKeyExtractor;

   public FlexRayTargetResolver(FlexRayAddressMapping addressMapping, Function<AddressLabel, Integer> mappingKeyExtractor)
   {
      this.addressMapping = Objects.requireNonNull(addressMapping);
      this.mappingKeyExtractor = Objects.requireNonNull(mappingKeyExtractor);
   }

   /**
    * Gets the FlexRay target slot definition.
    * 
    * @param addressLabel
    *           the address of the label
    * @return the FlexRay target slot definition as {@link FlexRaySlotDefinition}.
    */
   public Optional<FlexRaySlotDefinition> resolve(AddressLabel addressLabel)
   {
      // A null label fails here with NullPointerException. The extractor's result goes to the
      // mapping as is, even when it is null.
      Integer address = mappingKeyExtractor.apply(Objects.requireNonNull(addressLabel));
      return addressMapping.get(address);
   }

   /**
    * Resolve to the fallback slot definition of the address mapping.
    */
   public Optional<FlexRaySlotDefinition> resolveToFallback()
   {
      return addressMapping.getFallback();
   }

   /**
    * Extracts the key address, which is used in the address mapping.
    * 
    * @param addressLabel
    *           the address label
    * @return the key to be used for the address mapping
    */
   public Optional<Integer> extractKeyAddress(AddressLabel addressLabel)
   {
      // Unlike resolve, a null key from the extractor becomes an empty Optional here instead of
      // reaching the mapping.
      return Optional.ofNullable(mappingKeyExtractor.apply(Objects.requireNonNull(addressLabel)));
   }
}
