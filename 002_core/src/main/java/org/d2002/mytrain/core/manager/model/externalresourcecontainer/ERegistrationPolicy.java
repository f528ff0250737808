package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

/**
 * What to do when a resource of the same name is already registered in the category.
 */
public enum ERegistrationPolicy {
	REUSE,		// Keep the registered resource, the new content is dropped
	REPLACE,	// Write the new content over the registered resource (its references stay valid)
}
