package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.tasks.base.Resource;

/**
 * Makes the resource a task needs under a {@link ResourcePolicy}.
 */
public interface ResourceBuilder {

	Resource createResource(ResourcePolicy pResourcePolicy);
}
