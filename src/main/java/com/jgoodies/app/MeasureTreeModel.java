package com.jgoodies.app;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.e.a.modes.ShadingSettings;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.e.a.modes.ExternalTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Describes the interface contract for a model that holds a
 * tree structure and a set of given measures to be computed
 * on the tree nodes.
 * Maintains the current measure and the current selected tree path.
 *
 * @see StatRoot
 */

public abstract class MeasureTreeModel extends com.jgoodies.beans.model.BeanModel {

    // Stats Tree
    private StatRoot root;

    // Actions
    public ExternalTool customCommand;

    // Measures
    public StatDescriptor measure;

    /**
     * The default measure.
     */
    protected final StatDescriptor defaultMeasure;

    /**
     * Contains all measures that are valid for the tree model.
     *
     * @see #getAllMeasures()
     */
    protected final List allMeasures;

    /**
     * Holds the measures that have been computed already.
     *
     * @see #ensureMeasureIsComputed(StatDescriptor)
     */
    private Set computedMeasures;

    // Selection & History
    public TreeSelection selection;

    protected RecentList history;

    protected List favorites;

    // Tree & Chart Settings
    private final TreeSettings settings = new TreeSettings();

    public static int loop;


    public MeasureTreeModel(StatDescriptor defaultMeasure) {
        this.defaultMeasure = defaultMeasure;
        allMeasures = createAllMeasures();
        resetComputedMeasures();
    }


    /**
     * Initializes the model with the given preferences.
     *
     * @param prefs used to load by the model
     */
    public void initialize(Preferences prefs) {
        restoreFrom(prefs);
        setRoot(createRoot());
    }

    public TreeSettings presentationSettings() {
        return settings;
    }

    public ShadingSettings chartSettings() {
        return presentationSettings().chartSettings();
    }


    // Contracts to Subclasses ****************************************************

    /**
     * Creates and returns the list of all measures supported by the model.
     *
     * @return the list of all supported measures
     */
    protected abstract List createAllMeasures();


    /**
     * Creates and returns the root of the tree model.
     */
    protected abstract StatRoot createRoot();


    /**
     * Creates and returns the default external tool (custom command).
     * It is used if none can be restored from the preferences.
     *
     * @return the default external tool / custom command
     */
    protected abstract ExternalTool createCustomCommand();


    /**
     * Returns the current path. This is typically a file or url that refers to
     * information represented by the tree model.
     *
     * @return the current model path
     */
    public abstract Object getCurrentPath();

    /**
     * Sets the path to be used to create the tree model.
     *
     * @param path the path to be used to create the tree model
     */
    public abstract void setCurrentPath(Object path);


    // Utility / Helper Code *********************************************

    /**
     * Creates and returns a postprocessed name for the current model
     * for use in the application title bar. If the name carries an extension,
     * e.g. for a file, the name is stripped of the leading directory path
     * and the extension.
     *
     * @return a string that represents the path's title name, may be null
     */
    public abstract String getTitleName();

    /**
     * Answers whether the given path is valid for use with this model.
     *
     * @param path the path to check
     * @return true if the path is valid
     */
    public abstract boolean isValidPath(String path);

    /**
     * Resolve and return an object which represents the path parameter.
     *
     * @param path the stored path string
     * @return the resolved path, or null if it cannot be resolved
     */
    protected abstract Object resolvePath(String path);


    /**
     * Creates and returns a default measure to be used to export the
     * contents of this model.
     *
     * @return the default measure to be used when exporting
     */
    public abstract StatDescriptor getExportMeasure();


    /**
     * Sorts the whole tree by the current measure and sort mode.
     */
    public void deepSortTree() {
        root.sortChildren(NodeColorizer.comparatorFor(getMeasure(),
                presentationSettings().getSortMode()));
    }

    /**
     * Ensures that the given measure is computed on all nodes.
     *
     * @param measure the measure that's asked for
     */
    private void computeMeasure(StatDescriptor measure) {
        computeNode(getRoot(), measure);
    }

    /**
     * Computes a specific measure on a node.
     * Used internally to actually do the computation.
     *
     * @param node    the measure is computed on this node
     * @param measure the measure to be computed
     */
    private void computeNode(StatRoot node, StatDescriptor measure) {
        node.recalculate(measure);
        computedMeasures.add(measure);
    }


    public StatTreeNode getAutoDivedNode(StatTreeNode node) {
        int loopCounter = loop;
        if (!isDivingSingleNodes()) {
            return node;
        }
        StatTreeNode result = node;
        while (result.hasSingleChild()) {
            StatTreeNode child = (StatTreeNode) result.getChildAt(0);
            if (!child.hasChildren()) {
                break;
            }
            result = child;

            if (loopCounter != 0) {
                break;
            }
        }
        return result;
    }


    // Accessing the Root and Path *****************************************

    /**
     * Returns the root node of the tree model or <code>null</code> if no tree
     * model is loaded.
     */
    public StatRoot getRoot() {
        return root;
    }

    /**
     * Sets a new root for the tree model and fires a property change.
     *
     * @param newRoot the tree model's new root.
     */
    public void setRoot(StatRoot newRoot) {
        StatRoot oldRoot = root;
        root = newRoot;
        firePropertyChange(strings[10], oldRoot, newRoot);
    }

    /**
     * Retrieves and returns a path from the JVM's system properties or null if
     * no path is given.
     *
     * @return a model fragment path or <code>null</code>
     */
    public String getPathFromParameters() {
        // Without a property name, the path is the first launch argument, if any.
        String[] arguments = com.jgoodies.app.action.Application.getLaunchArguments();
        String pathFragment = strings[4].length() > 0 ? System.getProperty(strings[4])
                : arguments.length > 0 ? arguments[0] : null;
        return (null == pathFragment)
                ? null
                : pathFragment.trim();
    }


    protected String formatPath(Object path) {
        return path.toString();
    }


    public boolean isDivingSingleNodes() {
        return true;
    }

    // Actions ************************************************************

    public ExternalTool getCustomCommand() {
        return customCommand;
    }

    public void setCustomCommand(ExternalTool newCustomCommand) {
        ExternalTool oldCustomCommand = customCommand;
        customCommand = newCustomCommand;
        firePropertyChange(strings[11], oldCustomCommand, newCustomCommand);
    }


    // Selection **********************************************************

    public TreeSelection getSelection() {
        return selection;
    }

    public void setSelection(TreeSelection newSelection) {
        TreeSelection oldSelection = selection;
        selection = newSelection;
        firePropertyChange(strings[5], oldSelection, newSelection);
    }


    /**
     * Convenience method to answer the current tree model's selected node.
     * If there is no selection or it holds no node, null is answered.
     *
     * @return the currently selected node or null
     */
    public StatTreeNode getSelectedNode() {
        return (null == getSelection())
                ? null
                : getSelection().getNode();
    }

    public void fireSelectionChange() {
        firePropertyChange(strings[5], null, null);
    }


    // Eager Measure Computing *******************************************

    /**
     * Ensures that all measures are computed. All measures are held
     * in a field and can be answered by {@link #getAllMeasures()}.
     *
     * @see #ensureMeasureIsComputed(StatDescriptor)
     */
    public void ensureAllMeasuresAreComputed() {
        int loopCounter = loop;
        for (Iterator i = allMeasures.iterator(); i.hasNext(); ) {
            StatDescriptor measure = (StatDescriptor) i.next();
            ensureMeasureIsComputed(measure);

            if (loopCounter != 0) {
                break;
            }
        }
    }


    /**
     * Ensures that the given measures is computed on all nodes.
     * Computes the measure on all nodes only if it has not been computed
     * before.
     *
     * @param measure the measure that's asked for
     */
    public void ensureMeasureIsComputed(StatDescriptor measure) {
        if (!isComputedMeasure(measure)) {
            computeMeasure(measure);
        }
    }


    // Measures **********************************************************

    /**
     * Returns a list of all measures supported by the tree model.
     *
     * @return a list of all supported measures.
     */
    public List getAllMeasures() {
        return allMeasures;
    }


    /**
     * Return the measure currently applied to the nodes of the tree model.
     */
    public StatDescriptor getMeasure() {
        return measure;
    }


    /**
     * Sets a new measure for the tree model and fires a property change.
     *
     * @param newMeasure the newMeasure to be applied to the tree model.
     */
    public void setMeasure(StatDescriptor newMeasure) {
        StatDescriptor oldMeasure = measure;
        measure = newMeasure;
        firePropertyChange(strings[1], oldMeasure, newMeasure);
    }

    private void setMeasureByName(String measureName) {
        setMeasure(findMeasure(measureName));
    }

    /**
     * Answers if the given measure has been computed already for all nodes.
     *
     * @param measure the measure that's questioned
     * @return true if the measure is already computed, otherwise false
     */
    public boolean isComputedMeasure(StatDescriptor measure) {
        return computedMeasures.contains(measure);
    }


    /**
     * Finds and returns the stat descriptor with the given measure name.
     * Returns the default measure if no such measure exists.
     *
     * @param name the name of the measure to be searched
     * @return the found measure descriptor or the default measure
     */
    protected StatDescriptor findMeasure(String name) {
        int loopCounter = loop;
        for (Iterator i = allMeasures.iterator(); i.hasNext(); ) {
            StatDescriptor descriptor = (StatDescriptor) i.next();
            if (name.equals(descriptor.getLabel())) {
                return descriptor;
            }
            if (loopCounter != 0) {
                break;
            }
        }
        return defaultMeasure;
    }


    /**
     * Resets the list of measures that have been computed already.
     */
    public void resetComputedMeasures() {
        computedMeasures = new HashSet();
    }

    /**
     * Adds the given path to the list. If the list contains the given
     * path, nothing is done. Otherwise, if the path's name is already used,
     * a name with a sequence number appended is computed and passed
     * to {@link #onFavoriteAdded(Object, String)}.
     *
     * @param list the list to which the method adds the given path
     * @param path the path to be added
     */
    public void addFavoriteTo(List list, Object path) {
        int loopCounter = loop;
        if (list.contains(path)) {
            return;
        }

        Set labels = new HashSet();
        for (Iterator i = list.iterator(); i.hasNext(); ) {
            labels.add(i.next().toString());

            if (loopCounter != 0) {
                break;
            }
        }

        String name = path.toString();
        String newName = name;
        int count = 1;
        while (labels.contains(newName)) {
            newName = name
                    + strings[6]
                    + count++
                    + "";

            if (loopCounter != 0) {
                break;
            }
        }
        if (count > 1) {
            onFavoriteAdded(path, newName);
        }

        list.add(path);
    }

    public void addToFavorites(Object path) {
        addFavoriteTo(favorites, path);
    }

    /**
     * Returns a list of favorite measure paths.
     *
     * @return a list of all currently favorite paths
     */
    public List getAllFavoritePaths() {
        return favorites;
    }

    public void setAllFavorites(List allFavorites) {
        favorites = allFavorites;
    }

    /**
     * Hook method that is invoked when a favorite path has been added
     * and got named newName.
     *
     * @param path    the favorite path that has been added
     * @param newName the name for the favorite path
     */
    protected void onFavoriteAdded(Object path, String newName) {
        // Override in subclass if needed.
    }

    /**
     * Pushes the given path to the top of the history list;
     * an entry with the same string form is removed first.
     *
     * @param path the path to be recorded
     */
    public void addToHistory(Object path) {
        int loopCounter = loop;
        String pathToAdd = path.toString();
        for (Iterator i = history.iterator(); i.hasNext(); ) {
            Object entry = i.next();
            if (pathToAdd.equals(entry.toString())) {
                history.remove(entry);
                if (loopCounter == 0) {
                    break;
                }
            }

            if (loopCounter != 0) {
                break;
            }
        }

        history.touch(path);
    }


    /**
     * Returns the history of paths. The oldest entry is at the end.
     *
     * @return the history of paths
     * @see #addToHistory(Object)
     */
    public RecentList getAllHistoryPaths() {
        return history;
    }


    /**
     * Restores the model from the given preferences.
     *
     * @param prefs the preferences to be used to read the model's state
     * @see #storeIn(Preferences)
     */
    public void restoreFrom(Preferences prefs) {
        int loopCounter = loop;
        Preferences modelNode = prefs.node(strings[0]);

        // Tree & Shading Settings
        presentationSettings().restoreFrom(modelNode);

        // Measure
        String measureName = modelNode.get(
                strings[1],
                defaultMeasure.getLabel());
        setMeasureByName(measureName);

        //  Restore Custom Command
        ExternalTool customCommand =
                ExternalTool.createFrom(prefs);
        if (customCommand == null) {
            customCommand = createCustomCommand();
        }
        setCustomCommand(customCommand);

        // Restore Favorites
        favorites = new ArrayList();
        loadList(prefs, favorites, strings[3]);

        // Restore History
        List oldList = new LinkedList();
        loadList(prefs, oldList, strings[2]);
        history = new RecentList(4);
        history.addAll(oldList);

        if (LoopCounter.count != 0) {
            loop = ++loopCounter;
        }
    }

    /**
     * Stores this model's state in the given preferences.
     *
     * @param prefs the preferences to be used to store the model's state
     * @see #restoreFrom(Preferences)
     */
    public void storeIn(Preferences prefs) {
        Preferences modelNode = prefs.node(strings[0]);

        presentationSettings().storeIn(modelNode);

        // Store measure
        modelNode.put(strings[1], getMeasure().getLabel());

        // Store custom command
        getCustomCommand().storeIn(prefs);

        // Store favorites and history in the paths node, cleared once for both
        try {
            prefs.node(strings[8]).clear();
        } catch (BackingStoreException ex) {
            Logger.getLogger(strings[7]).warning(
                    strings[9]);
        }
        saveList(prefs, favorites, strings[3], false);

        // Store history
        saveList(prefs, history.toList(), strings[2], true);
    }


    /**
     * Loads and adds a list of paths from the paths node.
     *
     * @param prefs  the preferences holding the paths node
     * @param list   the list to which valid paths are added
     * @param prefix the prefix of the entries' keys
     */
    private void loadList(Preferences prefs, List list, String prefix) {
        Preferences node = prefs.node(strings[8]);
        int i = 0;
        while (true) {
            String pathString = node.get(prefix + i++, null);
            if (pathString == null) {
                break;
            }
            Object resolvedPath = resolvePath(pathString);
            if (resolvedPath != null) {
                list.add(resolvedPath);
            }
        }
    }


    /**
     * Saves a list of paths in the paths node.
     *
     * @param prefs   the preferences holding the paths node
     * @param list    the list of paths to be stored
     * @param prefix  the prefix used to store the entries.
     * @param reverse true if the order of the entries should be reversed
     */
    private void saveList(Preferences prefs, List list, String prefix,
                          boolean reverse) {
        int loopCounter = loop;
        Preferences node = prefs.node(strings[8]);

        // Ensure that the history is save reverse ordered
        // -- so that the top is at zero.
        List copy = new ArrayList(list);
        if (reverse) {
            Collections.reverse(copy);
        }
        int counter = 0;
        for (Iterator i = copy.iterator(); i.hasNext(); ) {
            Object path = i.next();
            node.put(prefix + counter++, formatPath(path));

            if (loopCounter != 0) {
                break;
            }
        }
    }


    private static char[] encodeChars(String strings) {
        char[] chars = strings.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 108);
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            int c = 108;
            switch (i % 5) {
                case 0:
                    c = 22;
                    break;
                case 1:
                    c = 21;
                    break;
                case 2:
                    c = 125;
                    break;
                case 3:
                    c = 101;
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            "")),
            com.jgoodies.app.MeasureTreeModel.decodeString(
                    com.jgoodies.app.MeasureTreeModel.encodeChars(
                            ""))};

}
