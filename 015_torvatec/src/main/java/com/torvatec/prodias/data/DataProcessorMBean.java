package com.torvatec.prodias.data;

import java.util.List;

/**
 * Plain management view of the processor; DataProcessorMXBean wraps it and exposes these values to
 * JMX as open types.
 */
public interface DataProcessorMBean {

    /**
     * @return the number of project descriptions that are registered
     */
    int getProjectDescriptionCount();

    /**
     * @return the project descriptions converted to JMX objects that are currently registered
     */
    List<ProjectDescriptionCD> getProjectDescriptionCDs();

    /**
     * clear all cached project descriptions
     *
     * @return a small message
     */
    String clearProjectDescriptions();

}
