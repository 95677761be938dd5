package com.jgoodies.app.action;

import java.awt.Image;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Icon;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides typed resources such as text, icons, images, integers
 * and URLs. Resources are read from a {@link ResourceBundle}.
 * If this map has a parent and a resource isn't found here,
 * the parent is checked.
 * <p>
 * String resources may refer to other String resources;
 * such references are expanded, see {@link #expandReferences(String)}.
 * Non-String resource types are converted from the String value
 * by the {@link ResourceProvider} registered for the type.
 * Looked up values are cached until the default {@link Locale} changes.
 *
 * @see   ResourceProvider
 * @see   ProviderRegistry
 */
public final  class ResourceMap {




	private static final Object nullMarker = new String(unscramble(toScrambledChars("")));
	/**
	 * The "parent" {@code ResourceMap}; may be {@code null}.
	 */
	private final ResourceMap parent;


	/**
	 * The {@code ResourceBundle}'s {@code ClassLoader}.
	 */
	private final ClassLoader classLoader;


	/**
	 * The {@code ResourceBundle}'s name.
	 */
	private final String bundleName;


	/**
	 * The package path derived from the bundle name; can be used
	 * to prefix relative resource keys.
	 */
	private final String resourcePath;


	/**
	 * The default locale the bundle and the cache belong to.
	 */
	private Locale locale;


	/**
	 * The current {@code ResourceBundle};
	 * updated when the locale changes.
	 */
	private ResourceBundle bundle;


	/**
	 * Tracks whether the bundle has been looked up for the current locale.
	 */
	private boolean bundleLoaded;


	/**
	 * Caches looked up values.
	 */
	private final Map<String,Object> cache;

	/** Scrambled string constants, decoded at class initialization. */
	private static final String[] messages = new String[] {
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
	};

	/**
	 * Used to log cache hits and string expansions.
	 */
	private static final Logger LOGGER = Logger.getLogger(ResourceMap.class.getName());


	// Instantiation ********************************************************

	/**
	 * Constructs a {@code ResourceMap} with no parent.
	 *
	 * @param resourceClass        the {@code ResourceBundle}'s {@code ClassLoader}
	 *                             and package are determined by the resource class
	 */
	public ResourceMap(Class<?> resourceClass) {
		this(null, resourceClass);
	}


	/**
	 * Constructs a {@code ResourceMap} with the given parent.
	 * The {@code ResourceBundle}'s name is derived from the
	 * package and the simple name of the {@code resourceClass}.
	 *
	 * @param parent           the {@code ResourceMap}'s parent
	 * @param resourceClass    the {@code ResourceBundle}'s {@code ClassLoader}
	 *                         and package are determined by the resource class
	 *
	 * @throws NullPointerException  if the specified {@code resourceClass}
	 *     is {@code null}
	 */
	public ResourceMap(ResourceMap parent, Class<?> resourceClass) {
		this(parent, resourceClass.getClassLoader(), bundleNameOf(resourceClass));
	}


	/**
	 * Constructs a {@code ResourceMap} with the given parent,
	 * {@code ClassLoader}, and bundle name.
	 *
	 * @param parent        the {@code ResourceMap}'s parent
	 * @param classLoader   the {@code ResourceBundle}'s {@code ClassLoader}
	 * @param bundleName    the name of the {@code ResourceBundle}
	 * @throws IllegalArgumentException  if either the class loader or the
	 *     bundle name is {@code null}
	 */
	public ResourceMap(ResourceMap parent, ClassLoader classLoader, String bundleName) {
		if (classLoader == null) {
			throw new IllegalArgumentException(messages[6]);
		}
		if (bundleName == null) {
			throw new IllegalArgumentException(messages[7]);
		}
		this.parent = parent;
		this.classLoader = classLoader;
		this.bundleName = bundleName;
		this.resourcePath = packagePathOf(bundleName);
		this.cache = new ConcurrentHashMap<String,Object>(20);
		this.locale = Locale.getDefault();
	}


	// Helper Code **********************************************************

	/**
	 * Computes and returns the bundle name for the specified class,
	 * built from its package name and its simple name.
	 */
	private static String bundleNameOf(Class<?> resourceClass) {
		String resourceClassName = resourceClass.getSimpleName();
		String packageName = resourceClass.getPackage().getName();
		return packageName + messages[16] + resourceClassName;
	}


	/**
	 * Computes and returns the package path for the resources root.
	 * The part of the bundle name before the last dot is taken
	 * and its dots are replaced by slashes.
	 */
	private static String packagePathOf(String bundleName) {
		int i = bundleName.lastIndexOf('.');
		return (i == -1) ? "" : bundleName.substring(0, i).replace('.', '/') + "";
	}


	// Accessors - Low Level ************************************************

	/**
	 * Returns a {@code ResourceMap}'s {@code ClassLoader}.
	 * This is the {@code ClassLoader} that's used to load
	 * the {@code ResourceBundle}.
	 *
	 * @return the {@code ClassLoader} that's used to load resources
	 */
	public ClassLoader getClassLoader() {
		return classLoader;
	}


	/**
	 * Returns a {@code ResourceMap}'s bundle name.
	 *
	 * @return this {@code ResourceMap}'s bundle name
	 */
	public String getBundleName() {
		return bundleName;
	}


	/**
	 * Synchronized lazy accessor for the {@code ResouceBundle}.
	 * Returns {@code null} if the {@code ResourceBundle}
	 * can't be loaded.
	 */
	public synchronized ResourceBundle getBundle() {
		if (bundleLoaded) {
			return bundle;
		}
		try {
			bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), getClassLoader());
		} catch (MissingResourceException e) {
			// No bundle available; bundle stays unset.
		}
		bundleLoaded = true;
		return bundle;
	}


	/**
	 * Returns the package path derived from the bundle name
	 * that is used to prefix relative resource keys.
	 *
	 * @return the resource path
	 */
	public String getResourcePath() {
		return resourcePath;
	}


	// Accessors - High Level ***********************************************

	/**
	 * Returns the resource for the given {@code key} as an instance
	 * of the specified {@code resourceType}.
	 * String values are expanded first; other types are converted
	 * from the String value by the {@link ResourceProvider}
	 * registered for the type.
	 * <p>
	 * If this map has a parent and there is no {@code ResourceBundle}
	 * or no entry for the key, the parent's {@code ResourceMap} is checked,
	 * {@code parent.getObject(key, resourceType)}.
	 * <p>
	 * This method caches the returned values in the {@code ResourceMap}
	 * as long as the default {@link Locale} doesn't change.
	 *
	 * @param key                  resource key
	 * @param resourceType         the desired type for the return value
	 * @param <T>                  the type to return
	 *
	 * @return the value for the specified {@code key}, possibly {@code null};
	 *   {@code null} if this map has no parent and there's no bundle
	 * @throws IllegalArgumentException  if the key or type is {@code null},
	 *   or {@code resourceType} isn't in the
	 *   {@link ProviderRegistry resource provider registry}
	 * @throws MissingResourceException if this map has no parent and
	 *   the key isn't defined
	 * @throws ClassCastException if a non-String value doesn't match the type
	 */
	public <T> T getObject(String key, Class<T> resourceType) {
		checkArguments(key, resourceType);
		checkLocaleChanged();
		Object value;
		ResourceBundle b = getBundle();
		if (parent == null) {
			if (b == null) {
				return null; // without a bundle the resource reads as none
			}
			value = lookupObject(b, key);

		} else if (b == null) {
			return parent.getObject(key, resourceType);

		} else {
			try {
				value = lookupObject(b, key);
			} catch (MissingResourceException e) {
				return parent.getObject(key, resourceType);
			}
		}
		if (value instanceof String) {
			String expanded = expandReferences((String) value);
			if (expanded != value) {
				// Cache the expanded string so it isn't expanded again.
				LOGGER.finer(messages[20] + value + messages[17] + expanded + "");
				cacheString(key, expanded);
				value = expanded;
			}
		}
		if (value == null) {
			return null;

		} else if (resourceType.isInstance(value)) {
			return resourceType.cast(value);

		} else if (value instanceof ResourceValue) {
			ResourceValue resourceValue = (ResourceValue) value;
			if (resourceType == String.class) {
				return resourceType.cast(resourceValue.resolvedText);
			} else if (resourceType.isInstance(resourceValue.rawValue)) {
				return resourceType.cast(resourceValue.rawValue);
			}
			value = resourceValue.resolvedText;
		}
		if (!(value instanceof String)) {
			throwTypeMismatch(key, value, resourceType);
		}
		ResourceProvider provider = ProviderRegistry.getProvider(resourceType);
		if (provider == null) {
			throw new IllegalArgumentException(messages[19] + resourceType);
		}
		Class<?> type = primitiveToWrapper(resourceType);
		Object converted = provider.provide(key, ((String) value).trim(), resourceType, this);
		converted = type.cast(converted);
		cacheValue(key, (String) value, converted);
		return (T) converted;
	}


	/**
	 * Returns the named {@code Icon} resource.  Specifying
	 * {@code iconName} as {@code nameMenuFile.open} is equivalent to:
	 * {@code (Icon)getObject("nameMenuFile.open", Icon.class)}.
	 *
	 * @param iconName   the key in the resource bundle
	 * @return the named {@code Icon} resource or null
	 * @throws MissingResourceException     if there's no {@code ResourceBundle}
	 *     in this {@code ResourceMap}
	 * @throws ClassCastException if the resource value can't be coerced to an {@code Icon}
	 */
	public Icon getIcon(String iconName) {
        return getObject(iconName, Icon.class);
	}


	/**
	 * Returns the named {@code Image} resource.  Specifying
	 * {@code imageName} as {@code nameMenuFile.open} is equivalent to:
	 * {@code (Image)getObject("nameMenuFile.open", Image.class)}.
	 *
	 * @param imageName   the key in the resource bundle
	 * @return the named {@code Image} resource that corresponds to a key in
	 * the properties file, or {@code null}
	 *
	 * @throws MissingResourceException     if there's no {@code ResourceBundle}
	 *     in this {@code ResourceMap}
	 * @throws ClassCastException if the resource value is not type {@code Image}.
	 */
	public Image getImage(String imageName) {
		return getObject(imageName, Image.class);
	}


	/**
	 * Returns the named {@code Integer} resource.  Specifying
	 * {@code intName} as {@code nameMenuFile.mnenomic} is
	 * equivalent to {@code (Integer)getObject("nameMenuFile.mnenomic", Integer.class)}.
	 *
	 * @param intName   the key for the resource in the bundle associated with
	 * this {@code ResourceMap}
	 * @return the value the resource identified by the given {@code intName}
	 *         as an {@code int}
	 * @throws MissingResourceException     if there's no {@code ResourceBundle}
	 *     in this {@code ResourceMap}
	 * @throws ClassCastException if the resource value isn't an integer
	 */
	public int getInteger(String intName) {
		Integer value = getObject(intName, Integer.class);
		return value == null ? 0 : value; // a resource that reads as none counts 0
	}




	/**
	 * Returns a localized {@code String} for the given key.
	 * If arguments are given, the returned {@code String} is computed
	 * by calling {@link String#format} with the resource value as format.
	 *
	 * @param key      resource key
	 * @param args     arguments, inserted in the {@code format} string
	 * @return localized text
	 * @throws MissingResourceException   if the key is not defined
	 * @see String#format
	 */
	public String getString(String key, Object[] args) {
		String value = getObject(key, String.class);
		// A resource that reads as none has nothing to format.
		return (args.length == 0 || value == null) ? value : String.format(value, args);
	}


	/**
	 * Returns an {@code URL} resource.  For example, if the
	 * {@code ResourceBundle} for this {@code ResourceMap}
	 * contains a {@code nameMenuFile.openURL} property with
	 * value {@code mydir/Open.html} then {@code getURL("nameMenuFile.openURL})
	 * will return an {@code URL} formed from the {@code ResourceBundle} String
	 * value {@code mydir/Open.html}.
	 *
	 * @param name the key in the ResourceBundle associated with this ResourceMap
	 *
	 * @return the named and typed resource value or null
	 * @throws ClassCastException if the resource value is not a {@code java.net.URL}
	 */
	public URL getURL(String name) {
		return getObject(name, URL.class);
	}


	/**
	 * Returns the specified {@code key} without its first character if it
	 * starts with the absolute key prefix; otherwise prefixes the specified
	 * {@code key} with {@link #getResourcePath()}.
	 *
	 * @param key   the resource key to be resolved
	 * @return the resolved key, or {@code null} if {@code key} is {@code null}
	 *
	 * @see #getResourcePath()
	 */
	public String resolveKey(String key) {
		return (key == null) ? key
				: key.startsWith("")
				? key.substring(1)
				: getResourcePath() + key;
	}


	// ********************************************************************
	// String Expansion
	//
	// Support for the implicit substitution of references
	// to other String resources within String values.
	// ********************************************************************

	/**
	 * Replaces all references to other resources in the given text
	 * with the String values of the referenced resources.
	 * A reference that is preceded by the escape character {@code '\'}
	 * is kept unexpanded and the escape character is removed.
	 *
	 * @param text  the string to be expanded
	 * @return the expanded text string, the text itself if it contains
	 *     no reference, or {@code null} if the text marks a null value
	 * @throws IllegalStateException  if a reference is unterminated or
	 *     refers to an undefined key
	 * @throws NullPointerException   if text is {@code null}
	 */
	private String expandReferences(String text) {
		int lastAppendPosition = 0;
		int nextReferencePosition = text.indexOf(messages[15], lastAppendPosition);
		if (nextReferencePosition == -1) {
			return text;
		}
		if (text.substring(nextReferencePosition + 2).trim().equals(messages[12])) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		while (nextReferencePosition != -1) {
			if ((nextReferencePosition > 0) && (text.charAt(nextReferencePosition - 1) == '\\')) {
				buffer.append(text.substring(lastAppendPosition, nextReferencePosition - 1));
				buffer.append(messages[15]);
				lastAppendPosition = nextReferencePosition + 2;
				nextReferencePosition = text.indexOf(messages[15], lastAppendPosition);
			} else {
				int keyEnd = text.indexOf("", nextReferencePosition);
				if (keyEnd <= (nextReferencePosition + 2)) {
					String remainder = text.substring(lastAppendPosition);
					throw new IllegalStateException(messages[11] + remainder + "");
				}
				String referenceKey = text.substring(nextReferencePosition + 2, keyEnd);

				String replacement = getString(referenceKey, new Object[0]);

				if (replacement == null) {
					throw new IllegalStateException(messages[14] + referenceKey + messages[13] + text + "");
				}

				buffer.append(text.substring(lastAppendPosition, nextReferencePosition));
				buffer.append(replacement);
				lastAppendPosition = keyEnd + 1;
				nextReferencePosition = text.indexOf(messages[15], lastAppendPosition);
			}
		}
		buffer.append(text.substring(lastAppendPosition));
		return buffer.toString();
	}


	// ********************************************************************
	// Helper Code
	// ********************************************************************

	/**
	 * Given any {@code Class inType}, return a {@code Class}
	 * that can be used in a call to {@link Class#isInstance}.
	 * Primitive types are mapped to their associated wrapper classes,
	 * non-primitive types are returned unchanged, and
	 * {@code void.class} yields {@code null}.
	 *
	 * @param inType any {@code Class}
	 * @return the associated wrapped class, if {@code inType} is
	 *     a primitive type, else {@code inType}
	 */
	private static Class<?> primitiveToWrapper(Class<?> inType) {
		if (!inType.isPrimitive()) {
			return inType;
		}
		else if (inType == Boolean.TYPE) {
			return Boolean.class;
		}
		else if (inType  == Byte.TYPE) {
			return Byte.class;
		}
		else if (inType == Character.TYPE) {
			return Character.class;
		}
		else if (inType == Double.TYPE) {
			return Double.class;
		}
		else if (inType == Float.TYPE) {
			return Float.class;
		}
		else if (inType == Integer.TYPE) {
			return Integer.class;

		} else if (inType == Long.TYPE) {
			return Long.class;
		} else if (inType == Short.TYPE) {
			return Short.class;
		} else {
			return null;
		}
	}


	/*
	* Rejects a null key and a null type.
	*/
	private void checkArguments(String key, Class<?> type) {
		if (key == null) {
			throw new IllegalArgumentException(messages[10]);
		}
		if (type == null) {
			throw new IllegalArgumentException(messages[9]);
		}
	}

	/*
	* Throws a ClassCastException that describes the key, the value
	* and its class, and the requested type.
	*/
	private void throwTypeMismatch(String key, Object value, Class<?> type) {
		throw new ClassCastException(messages[4]
				+ type.getName()
				+ messages[5]
				+ key
				+ messages[0]
				+ value
				+ messages[3]
				+ ((value == null) ? messages[2] : value.getClass().getName())
				+ messages[1]
				+ type);
	}


	/*
	* Ensure that the bundle and cache are associated
	* with the current default locale.  This code is called
	* by the getObject() method.
	*/
	private synchronized void checkLocaleChanged() {
		if (locale != Locale.getDefault()) {
			bundleLoaded = false;
			cache.clear();
			locale = Locale.getDefault();
		}
	}


	/*
	* The ConcurrentHashMap doesn't allow null to be used as a value.
	* Note that if we get a cache miss, we can just look things
	* up the slow way.
	*/
	private Object lookupObject(ResourceBundle b, String key) {
		Object value = cache.get(key);
		if (value != null) {
			LOGGER.fine(messages[8] + key);
			return (value == nullMarker) ? null : value;
		} else {
			return b.getObject(key);
		}
	}


	/*
	* Cache the non-String, decoded value.
	*/
	private void cacheValue(String key, String value, Object decodedValue) {
		Object cacheValue = (decodedValue == null)
				? nullMarker
				: new ResourceValue(value, decodedValue);
		cache.put(key, cacheValue);
	}


	/*
	* Cache the expanded String resource; one that marks null is cached as null.
	*/
	private void cacheString(String key, String value) {
		cache.put(key, (value == null) ? nullMarker : new ResourceValue(value, null));
	}



	private static char[] toScrambledChars( String message ){
		char[] scrambledChars = message.toCharArray();
		if( scrambledChars.length == 1 ) {
			scrambledChars[0] ^= 1;
		}
		return scrambledChars;
	}


	private static String unscramble( char[] scrambledChars ){
		char[] chars = scrambledChars;
		for( int i = 0, n = chars.length; i < n; i++ ) {
			chars[i] = (char)( chars[i] ^ ( i % 5 == 0 ? 0x3c : i % 5 == 1 ? 0x46 : i % 5 == 2 ? 0x1d : i % 5 == 3 ? 0x70 : 0x01 ) );
		}
		return new String( chars ).intern();
	}

}
