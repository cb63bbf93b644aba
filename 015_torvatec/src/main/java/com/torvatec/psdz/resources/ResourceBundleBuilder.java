package com.torvatec.psdz.resources;

import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Combines the builders registered per resource category: the resource of a task is a bundle of
 * the resources of every builder whose category the task's policy requires. A category may have
 * several builders (e.g. PATH_TO_ECU: buses and ECU); each contributes its resource.
 */
public class ResourceBundleBuilder implements ResourceBuilder {

    private final Map<ResourcePolicy.ResourceCategory, List<ResourceBuilder>> mBuilders =
        new EnumMap<>(ResourcePolicy.ResourceCategory.class);

    public void addResourceBuilder(ResourcePolicy.ResourceCategory pCategory, ResourceBuilder pBuilder) {
        mBuilders.computeIfAbsent(pCategory, k -> new ArrayList<>()).add(pBuilder);
    }

    @Override
    public Resource createResource(ResourcePolicy pResourcePolicy) {
        ResourceBundle bundle = new ResourceBundle("Resources(" + pResourcePolicy.getEcuIdentifier() + ")");
        for (Map.Entry<ResourcePolicy.ResourceCategory, List<ResourceBuilder>> entry : mBuilders.entrySet()) {
            if (!pResourcePolicy.requiresResource(entry.getKey())) {
                continue;
            }
            for (ResourceBuilder builder : entry.getValue()) {
                Resource resource = builder.createResource(pResourcePolicy);
                // The bundle is a set, so a builder serving two categories adds its resource once.
                if (resource != null) {
                    bundle.add(resource);
                }
            }
        }
        return bundle;
    }
}
