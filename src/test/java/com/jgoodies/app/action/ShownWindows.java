package com.jgoodies.app.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.jgoodies.jdiskreport.JDiskReport;

/**
 * Opens modal windows on the event thread as the program does and finds
 * them once they are shown, for the dialog tests.
 */
public final class ShownWindows {

    private ShownWindows() {
    }

    /** Installs the application, as the start does, for the resources and preferences. */
    public static void installApplication() {
        if (ResourceManager.getInstance().getApplication() == null)
            ResourceManager.getInstance().install(new JDiskReport());
    }

    /** Runs the call on the event thread later; the future completes when it returns. */
    public static <T> CompletableFuture<T> later(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result;
    }

    public static <T> T onEdt(Callable<T> call) throws Exception {
        return later(call).get(20, TimeUnit.SECONDS);
    }

    public static <W extends Window> W await(Class<W> type) throws InterruptedException {
        return await(type, w -> true);
    }

    public static <W extends Window> W await(Class<W> type, Predicate<W> test) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && test.test(type.cast(window)))
                    return type.cast(window);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The components of the given type in the container, depth first. */
    public static <C> List<C> find(Container container, Class<C> type) {
        List<C> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    /** Expands the folder chooser's tree along the folder's path and selects it. */
    public static void selectInTree(JTree tree, File folder) {
        TreeModel model = tree.getModel();
        TreePath path = new TreePath(model.getRoot());
        Path target = folder.getAbsoluteFile().toPath();
        File file = null;
        while (!target.toFile().equals(file)) {
            tree.expandPath(path);
            Object parent = path.getLastPathComponent();
            Object next = null;
            for (int i = 0; i < model.getChildCount(parent); i++) {
                Object child = model.getChild(parent, i);
                File childFile = (File) ((DefaultMutableTreeNode) child).getUserObject();
                if (target.startsWith(childFile.toPath())) {
                    next = child;
                    file = childFile;
                }
            }
            if (next == null)
                throw new AssertionError("no node on the way to " + target);
            path = path.pathByAddingChild(next);
        }
        tree.setSelectionPath(path);
    }
}
