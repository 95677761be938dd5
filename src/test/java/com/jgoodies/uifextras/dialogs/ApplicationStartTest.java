/*
 * Runs the real application in ordered steps that share one started instance through the static
 * mainFrame. Step 1 calls main, accepts the licence in the UpdateDialog, and checks the welcome
 * card and the installed look. Step 2 paints the gradient bars. Step 3 installs ExitTrap, which
 * turns System.exit into ExitRequested, closes with and without a veto, and restores the saved
 * bounds into a new frame. Step 4 declines the licence through showStartupTips. Step 5 paints a
 * splash. Local helpers poll for shown windows, search component trees depth-first and run code on
 * the event queue, turning failures there into test errors.
 */
package com.jgoodies.uifextras.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.jgoodies.app.action.ApplicationListener;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.layout.FramePreferences;
import com.jgoodies.app.splash.SplashWindow;
import com.jgoodies.demo.panel.PersistentPanel;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.framework.config.LookConfigurationRegistry;
import com.jgoodies.jdiskreport.JDiskReport;
import com.jgoodies.uifextras.swing.GradientBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * Starts the application through main and the licence agreement, looks at
 * the welcome card and ends it. A JVM installs one application, so the steps run in order
 * on one start (surefire forks a JVM per test class).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(30)
@SuppressWarnings("removal")
class ApplicationStartTest {

    /**
     * Indexes of the agreement panel's radio buttons.
     */
    private static final int ACCEPT = 0, DECLINE = 1;

    /**
     * Static because JUnit creates a new instance for each test method, and the later steps use
     * the frame that step 1 found.
     */
    private static AbstractFrame mainFrame;

    @Test
    @Order(1)
    void startShowsTheMainFrameWithTheWelcomeCardOnceTheLicenceIsAccepted() throws Exception {
        JDiskReport.main(new String[0]);
        answerAgreement(await(UpdateDialog.class), ACCEPT);

        mainFrame = await(AbstractFrame.class);
        onEdt(() -> {
            Component card = ((CardPanel) mainFrame.getContentPane()).getVisibleComponent();
            assertTrue(card instanceof PersistentPanel, "welcome card: " + card);
            assertEquals(LookConfigurationRegistry.getLookConfigurations()
                    .getSelectedConfiguration().getLookAndFeel().getClass(),
                    UIManager.getLookAndFeel().getClass());
        });
    }

    @Test
    @Order(2)
    void theWelcomeCardsGradientBarsStartInGray() throws Exception {
        onEdt(() -> {
            for (GradientBar bar : find(mainFrame, GradientBar.class)) {
                BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
                bar.paint(image.getGraphics());
                // Color.GRAY has red 128, so the top-left pixel's red must lie between 124 and
                // 132.
                assertEquals(Color.GRAY.getRed(), new Color(image.getRGB(0, 0)).getRed(), 4, "first column");
            }
        });
    }

    @Test
    @Order(3)
    void closingTheWindowQuitsAndTheNextStartRestoresItsBounds() throws Exception {
        Rectangle moved = new Rectangle(40, 30, 720, 560);
        onEdt(() -> mainFrame.setBounds(moved));
        // After the wait, the empty onEdt returns only once every event queued before it has run.
        Thread.sleep(300); // the state tracker stores moves after a short delay
        onEdt(() -> { });

        // From here on, System.exit throws ExitRequested instead of ending the JVM; step 4 relies
        // on this trap staying installed.
        System.setSecurityManager(new ExitTrap());
        AtomicBoolean vetoing = new AtomicBoolean(true);
        ResourceManager.getInstance().getApplication().addListener(new ApplicationListener() {
            public boolean isVetoed(EventObject event) {
                return vetoing.get();
            }
            public void onShutdown() {
            }
        });
        // While the listener vetoes, closing throws nothing on the event thread and the frame
        // stays displayable.
        assertEquals(null, onEdtCatching(() -> mainFrame.dispatchEvent(
                new WindowEvent(mainFrame, WindowEvent.WINDOW_CLOSING))), "a veto keeps the program running");
        assertTrue(mainFrame.isDisplayable());
        vetoing.set(false);
        // Without the veto, the exit call throws ExitRequested inside dispatchEvent, and
        // onEdtCatching returns it. By then the frame is no longer displayable.
        Throwable quit = onEdtCatching(() -> mainFrame.dispatchEvent(
                new WindowEvent(mainFrame, WindowEvent.WINDOW_CLOSING)));
        assertTrue(quit instanceof ExitRequested, "exit requested: " + quit);
        assertFalse(mainFrame.isDisplayable());

        // A new frame with the main frame's name must get the moved bounds and the normal state
        // from the stored preferences.
        JFrame next = new JFrame();
        next.setName(mainFrame.getName());
        Preferences prefs = ResourceManager.getInstance().getPreferences();
        FramePreferences.restoreBounds(next, prefs);
        FramePreferences.restoreExtendedState(next, prefs, false);
        assertEquals(moved, next.getBounds());
        assertEquals(JFrame.NORMAL, next.getExtendedState());
    }

    @Test
    @Order(4)
    void decliningTheLicenceQuits() throws Exception {
        DefaultUIFApplication application =
                (DefaultUIFApplication) ResourceManager.getInstance().getApplication();
        CompletableFuture<Throwable> tips = new CompletableFuture<>();
        // invokeLater leaves the test thread free to answer the agreement while showStartupTips
        // runs. Whatever it throws, expected to be ExitRequested from the trap, completes the
        // future.
        EventQueue.invokeLater(() -> {
            try {
                application.showStartupTips();
                tips.complete(null);
            } catch (Throwable e) {
                tips.complete(e);
            }
        });
        answerAgreement(await(UpdateDialog.class), DECLINE);
        // Waits for any shown window holding a JOptionPane and takes its first pane as the
        // confirmation.
        JOptionPane confirm = find(await(Window.class, w -> !find(w, JOptionPane.class).isEmpty()),
                JOptionPane.class).get(0);
        onEdt(() -> confirm.setValue(JOptionPane.YES_OPTION));

        assertTrue(tips.get(10, TimeUnit.SECONDS) instanceof ExitRequested);
    }

    @Test
    @Order(5)
    void theSplashShowsTheStartupStatus() throws Exception {
        // The image is filled white before painting, so any non-white pixel shows that something
        // was drawn.
        BufferedImage shot = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            SplashWindow splash = new SplashWindow(null, false);
            splash.setSize(300, 100);
            splash.layoutProgressBar(10);
            splash.setText("Scanning");
            Graphics g = shot.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 300, 100);
            splash.paint(g);
            g.dispose();
            splash.close();
        });
        boolean drawn = false;
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 100; y++)
                drawn |= shot.getRGB(x, y) != Color.WHITE.getRGB();
        assertTrue(drawn, "the status text is drawn");
    }

    @AfterAll
    static void allowExit() {
        // Removes the trap so the test JVM can exit normally.
        System.setSecurityManager(null);
    }

    // Helpers ****************************************************************

    /** Moves on to the agreement card, picks accept or decline and presses the dialog button. */
    private static void answerAgreement(UpdateDialog dialog, int choice) throws Exception {
        // Clicks every button carrying an AcceptListener.
        onEdt(() -> {
            for (AbstractButton button : find(dialog, AbstractButton.class))
                for (ActionListener listener : button.getActionListeners())
                    if (listener instanceof AcceptListener)
                        button.doClick();
        });
        // The following lookups walk the component tree on the test thread.
        LicensePanel agreement = find(dialog, LicensePanel.class).get(0);
        onEdt(() -> find(agreement, JRadioButton.class).get(choice).doClick());
        List<AbstractButton> buttons = find(agreement, AbstractButton.class);
        // Pressing the last button is queued without waiting, so the test thread stays free to
        // await the windows that follow.
        EventQueue.invokeLater(() -> buttons.get(buttons.size() - 1).doClick());
    }

    private static <T extends Window> T await(Class<T> type) throws InterruptedException {
        return await(type, w -> true);
    }

    private static <T extends Window> T await(Class<T> type, java.util.function.Predicate<Window> test)
            throws InterruptedException {
        // 300 polls 100 ms apart give about 30 seconds, matching the class timeout. The first
        // showing window of the type that passes the test, in Window.getWindows order, is
        // returned.
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows())
                if (type.isInstance(window) && window.isShowing() && test.test(window))
                    return type.cast(window);
            Thread.sleep(100);
        }
        // fail always throws; the return only satisfies the compiler.
        return fail("no " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first with the root first and included itself; indexes such as get(choice) and
     * get(size - 1) rely on this order.
     */
    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof Container)
            for (Component child : ((Container) root).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    private static void onEdt(Runnable runnable) throws Exception {
        Throwable thrown = onEdtCatching(runnable);
        // Errors, including assertion failures, are rethrown unchanged so that they report as
        // themselves; anything else is wrapped in an AssertionError.
        if (thrown instanceof Error)
            throw (Error) thrown;
        if (thrown != null)
            throw new AssertionError(thrown);
    }

    private static Throwable onEdtCatching(Runnable runnable) throws InterruptedException {
        try {
            EventQueue.invokeAndWait(runnable);
            return null;
        } catch (InvocationTargetException e) {
            // The cause is the throwable that the runnable threw on the event thread.
            return e.getCause();
        }
    }

    /** Turns System.exit into an exception, so that quitting leaves the test JVM running. */
    private static final class ExitTrap extends SecurityManager {
        /**
         * Permits every other check, so only exiting is affected.
         */
        public void checkPermission(Permission permission) {
        }

        public void checkExit(int status) {
            // Thrown in place of halting, so it reaches the code that called System.exit.
            throw new ExitRequested();
        }
    }

    /**
     * Being a SecurityException, it is unchecked and is the kind of exception checkExit is
     * declared to throw.
     */
    private static final class ExitRequested extends SecurityException {
    }
}
