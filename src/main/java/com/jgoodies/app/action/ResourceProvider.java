package com.jgoodies.app.action;

/**
 * Provides resources of the types it supports.
 *
 * @see ProviderRegistry
 */
interface ResourceProvider {

    // Accessors **********************************************************

    /**
     * Answers whether this resource provider supports the given type.
     * @return true if the given type is supported
     */
    boolean supports(Class<?> type);

    /**
     * Answers a resource for the given key.
     * @param resourceBundleName
     * @param key
     * @param resourceType
     * @param resourceMap
     * @return the resource
     */
    Object provide(String resourceBundleName, String key, Class<?> resourceType, ResourceMap resourceMap);

}
