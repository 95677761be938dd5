package com.jgoodies.app.action;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of {@link ResourceProvider}s. Answers the provider that supports
 * a given type and caches the result per type.
 */
final class ProviderRegistry {

    // Fields *************************************************************

    private static final Logger logger;
    private static final List<ResourceProvider> providers;
    private static final Map<Class<?>, ResourceProvider> providerCache;

    // Instance Creation **************************************************

    private ProviderRegistry() {
        // prevents instantiation
    }
    
    // Accessing Providers ************************************************

    /**
     * Registers the given ResourceProvider.
     * The new provider takes precedence over all previously registered
     * providers and is used first when accessing the registry.
     *
     * @param provider the ResourceProvider to register
     * @throws IllegalArgumentException if the provider is {@code null}
     */
	public static synchronized void register(ResourceProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException(strings[1]);
       }
        logger.fine(strings[2] + provider);
        providers.add(0, provider);
        clearCache();
    }


    /**
     * Answers the first registered ResourceProvider that supports the
     * given type, or null if none does.
     *
     * @param type the type to find the provider for
     * @return the provider for the given type, or null
     * @throws IllegalArgumentException if the type is {@code null}
     */
    public static synchronized ResourceProvider getProvider(Class<?> type) {
        if (type == null) {
            throw new IllegalArgumentException(strings[0]);
        }

        ResourceProvider provider = providerCache.get(type);

        if (provider == null) {
            provider = findProvider(type);
            // the cache map does not accept null values
            if (provider != null) {
                providerCache.put(type, provider);
            }
        }

        return provider;
    }


    /**
     * Finds and answers the first ResourceProvider that supports the given
     * type.
     * 
     * @param type the type to find the provider for
     * @return the first ResourceProvider, or null if no one supports the given
     *         type
     */
    private static ResourceProvider findProvider(Class<?> type) {
        for (ResourceProvider provider : providers) {
            if (provider.supports(type)) {
                return provider;
            }
        }

        return null;
    }


    /**
     * Clears the provider cache.
     */
    private static void clearCache() {
        providerCache.clear();
    }

    
	// Fields -------------------------------------------------------------------
	
	private static final String[] strings =
	{
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
	};
	
	/**
	 * Turns the string into characters; a single character is XORed here.
	 */
	private static char[] decrypt(String encrypted) {
		char[] b = encrypted.toCharArray();
		if (b.length == 1) {
			b[0] = (char) (b[0] ^ '>');
		}
		return b;
	}
	
	// XORs the characters with a repeating five-value key
	private static String decrypt(char[] b) {
	    for (int i=0, n=b.length; i<n; i++) {
	        switch (i % 5) {
			case 0: b[i] = (char)(b[i] ^ 'f'); break;
			case 1: b[i] = (char)(b[i] ^ 'P'); break;
			case 2: b[i] = (char)(b[i] ^ 'Y'); break;
			case 3: b[i] = (char)(b[i] ^ 'f'); break;
			default:
				b[i] = (char)(b[i] ^ '>');
				break;
	        }
	    }
	    return new String(b).intern();
	}
	
	static {
		logger = Logger.getLogger(ProviderRegistry.class.getName());
		providers = new CopyOnWriteArrayList();
		providerCache = new ConcurrentHashMap();
		register(new StringValueConverter());	
	}	
	
}
