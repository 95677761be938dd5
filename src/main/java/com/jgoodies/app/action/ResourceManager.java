package com.jgoodies.app.action;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ActionMap;

import com.jgoodies.base.util.LoopCounter;

/**
 * Manages a hierarchy of {@link ResourceMap}s and creates
 * {@link javax.swing.ActionMap}s for action objects.
 * <p>
 * Resource maps are cached per class and per package. The map of a class
 * has the map of its package as parent, and package maps have the root map
 * as parent. Action maps are cached per object and dropped when the default
 * Locale changes.
 *
 * @see Application
 * @see ResourceMap
 */
public final class ResourceManager extends LoopCounter {

    private static Logger logger;

    // Fields ***********************************************************************
    private static ResourceManager instance;

    private final Map<Class<?>, ResourceMap> classResourceMaps;
    private final Map<Package, ResourceMap> packageResourceMaps;
    private ResourceMap rootResourceMap;

    /**
     * Caches the {@link javax.swing.ActionMap}s per action object;
     * the action objects are weakly referenced.
     */
    private final Map<Object, ActionMap> actionMapCache;
    private Locale currentLocale;
    private Class<? extends Application> applicationClass;
    private Application application;

    private static final String[] strings =
    {
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")),
    };


    static {
        logger = Logger.getLogger(
          ResourceManager.class.getName());
    };


    private ResourceManager() {
        this.classResourceMaps  = Collections.synchronizedMap(new WeakHashMap<Class<?>, ResourceMap>());
        this.packageResourceMaps = Collections.synchronizedMap(new WeakHashMap<Package, ResourceMap>());
        this.actionMapCache = Collections.synchronizedMap(new WeakHashMap<Object, ActionMap>());
    }


    /**
     * Answers and lazily creates the resource manager singleton.
     *
     * @return the resource manager singleton
     */
    public  
    static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }

        return instance;
    }
    
    // Accessors ********************************************************************

    /**
     * Answers the Application class; or null if it is not set.
     * Not thread safe
     * @see #setApplicationClass(Class)
     * @return the current Application class
     */
    public Class<? extends Application> getApplicationClass() {
        return applicationClass;
    }


    /**
     * Remembers the Application class for later reference.
     * Not thread safe
     */
    private void setApplicationClass(Class<? extends Application> applicationClass) {
        this.applicationClass = applicationClass;
    }


    /**
     * Returns the Application installed in this Java Virtual Machine.
     *
     * @return the application, or null if no application is installed yet
     */
    public Application getApplication() {
        return application;
    }


    /**
     * Sets the application for this Java Virtual Machine.
     *
     * @param application the application to set
     * @throws IllegalArgumentException if application is {@code null}
     * @throws IllegalStateException if  the application object is already set
     */
    synchronized void install(Application application) {
        if (application == null) {
            throw new IllegalArgumentException(strings[1]);
        }

        
        // can only be installed once
        if (getApplication() != null) {
            throw new IllegalStateException(strings[0]);
        }

        this.application = application;

        // the root map is re-created lazily for the new application class
        this.rootResourceMap = null;
        this.classResourceMaps.clear();
        this.packageResourceMaps.clear();

        setApplicationClass(application.getClass());
    }

    // ResourceMap Methods **********************************************************

    /**
     * Answers the root {@link ResourceMap}. It is created lazily
     * on the first access and then cached.
     *
     * @return the root ResourceMap 
     * @see #createRootResourceMap
     */
    public ResourceMap getRootResourceMap() {
        if (rootResourceMap == null) {
            rootResourceMap = createRootResourceMap();
        }

        return rootResourceMap;
    }

    /**
     * Answers a {@link ResourceMap} for the given Class, or the root
     * ResourceMap if the Class is {@code null}.
     * The map's parent is the ResourceMap for the Class's package.
     * Maps are cached per Class.
     *
     * @param cls the class
     * @return the requested resource map
     */
    public ResourceMap getResourceMap(Class<?> cls) {
        if (cls == null) {
            return getRootResourceMap();
        }

        ResourceMap resourceMap = classResourceMaps.get(cls);

        if (resourceMap == null) {
            resourceMap = new ResourceMap(getPackageResourceMap(cls.getPackage(), cls), cls);
            classResourceMaps.put(cls, resourceMap);
        } else {
            logger.fine(strings[5] + cls);
        }

        return resourceMap;
    }


    /**
     * Answers the cached ResourceMap for the given package, or creates one
     * whose parent is the root ResourceMap and whose bundle name is derived
     * from the package of the given class.
     */
    private ResourceMap getPackageResourceMap(Package pkg, Class<?> cls) {
        ResourceMap resourceMap = packageResourceMaps.get(pkg);

        if (resourceMap == null) {
            resourceMap = new ResourceMap(getRootResourceMap(), cls.getClassLoader(), getPackageBundleName(cls));
            packageResourceMaps.put(pkg, resourceMap);
        } else {
            logger.fine(strings[2] + pkg);
        }

        return resourceMap;
    }


    /**
     * Creates and answers the root ResourceMap for the application.
     * If no application class is set, the map is created for the
     * Application class; otherwise for the application class hierarchy.
     *
     * @return the created root ResourceMap
     */
    protected ResourceMap createRootResourceMap() {
        ResourceMap rm;
        if (getApplicationClass() == null) {
            rm = new ResourceMap(Application.class);
        } else {
            rm = createResourceMap(getApplicationClass());
        }

        return rm;
    }


    /**
     * Creates and answers a ResourceMap hierarchy for the given Class.
     * The Class hierarchy defines the ResourceMap hierarchy: the ResourceMap
     * for the source Class' superclass is the parent of the newly created one.
     *
     * @param type the type to create a ResourceMap for
     * @return the created ResourceMap
     */
    private ResourceMap createResourceMap(Class<?> type) {
        return (type == Application.class) 
                            ? new ResourceMap(type)
                            : new ResourceMap(createResourceMap(type.getSuperclass()), type);
    }


    /**
     * Computes the base name for the resource bundles associated with the
     * argument class's package.
     */
    private static String getPackageBundleName(Class<?> cls) {
        String name = cls.getPackage().getName();
        return name + strings[7];
    }

    // ActionMap Methods ************************************************************

    /**
     * Answers the cached or newly created ActionMap for the given object.
     *
     * @param actionsObject the object to create the ActionMap for
     * @return the ActionMap for the given object
     * @throws NullPointerException if the actionsObject is {@code null}
     */
    public ActionMap getActionMap(Object actionsObject) {
        return getActionMap(actionsObject, null);
    }


    /**
     * Answers the cached or newly created ActionMap for the given object.
     * The cache is cleared whenever the default Locale has changed.
     *
     * @param actionsObject the object to create the ActionMap for
     * @param childResourceMap optional resource map, can be {@code null}
     * @return the ActionMap for the given object
     * @throws NullPointerException if the actionsObject is {@code null}
     */
    public ActionMap getActionMap(Object actionsObject, ResourceMap childResourceMap) {
        if (actionsObject == null) {
            throw new NullPointerException(strings[4]);
        }

        // clears the cache if the default Locale has changed
        updateLocale();

        ActionMap actionMap = actionMapCache.get(actionsObject);

        if (actionMap == null) {
            // be aware that other threads may be here too and thus
            // create another map for the given actionsObject.
            actionMap = ActionMapBuilder.buildActionMap(actionsObject, childResourceMap);
            actionMapCache.put(actionsObject, actionMap);
        } else {
            logger.fine(strings[3] + actionsObject);
        }

        return actionMap;
    }


    /**
     * Checks if the current Locale is still the same or if it has been updated.
     * If it has been updated, the cached ActionMaps are all dropped.
     */
    private synchronized void updateLocale() {
        if (currentLocale != Locale.getDefault()) {             
        	actionMapCache.clear();
            currentLocale = Locale.getDefault();
        }
    }


    // Preferences Support **********************************************************

  /**
   * Answers the user Preferences node for the application.
   */
  public Preferences getPreferences() {
      return Preferences.userRoot().node(getPreferencesPath());
  }

    /**
     * Answers the path within the <code>Preferences</code> tree that identifies
     * preferences for the current application.
     * It is derived from the name of the application class.
     *
     * @return the path of the applications Preferences node
     */
    protected String getPreferencesPath() {
        return toResourcePath(getApplicationClass());
    }


    /**
     * Answers the name of the given Class with every '.' replaced by '/'.
     *
     * @param cls the class to compute a path for
     * @return the path for cls
     * @throws IllegalArgumentException if cls is an array class
     */
    private static String toResourcePath(Class<?> cls) {
        if (cls.isArray()) {
            throw new IllegalArgumentException(strings[6]);
        }

        String className = cls.getName();
        return "" + className.replace('.', '/');
    };

    /**
     * Turns the string into characters; a single character is XORed here.
     */
    private static char[] decrypt(String encrypted) {
        char[] b = encrypted.toCharArray();
        if (b.length == 1) {
            b[0] = (char) (b[0] ^ 106);
        }
        return b;
    }

    // XORs the characters with a repeating five-value key
    private static String decrypt(char[] b) {
        for (int i = 0, n = b.length; i < n; i++) {
            switch (i % 5) {
            case 0: b[i] = (char) (b[i] ^ 78); break;
            case 1: b[i] = (char) (b[i] ^ 23); break;
            case 2: b[i] = (char) (b[i] ^ 15); break;
            case 3: b[i] = (char) (b[i] ^ 13); break;
            default:
                b[i] = (char) (b[i] ^ 106);
                break;
            }
        }
        return new String(b).intern();
    }
}
