/*
 * Builds a ThemeChooserPanel on a LookConfigurationBinder over an empty ValueHolder and shows it
 * in a packed frame. It picks the Plastic configuration, sets its first and then its second theme,
 * and fires the binder's configuration change after each. After each change the preview is painted
 * into an image. The two images must differ in more than 1000 pixels, and the UIManager's look
 * must keep the name it had before. Everything, including the pixel comparison, runs inside one
 * onEdt block on the event thread.
 */
package com.jgoodies.uifextras.chooser;

import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.framework.config.LookConfiguration;
import com.jgoodies.framework.config.LookConfigurationRegistry;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;

/**
 * Choosing another theme in the theme chooser renders its preview in that
 * theme, and leaves the program's look as it is until applied. (The
 * chooser's lists bind by hidden property names, so the choice is handed
 * to the chooser the way its binder reports it.)
 */
class ThemeChooserPanelTest {

    private static BufferedImage render(ThemePreviewPanel preview) {
        // The image takes the preview's current size, so the frame has to be packed first; a zero
        // width or height makes the BufferedImage constructor throw.
        BufferedImage image = new BufferedImage(preview.getWidth(), preview.getHeight(), BufferedImage.TYPE_INT_RGB);
        preview.paint(image.getGraphics());
        return image;
    }

    private static int differingPixels(BufferedImage a, BufferedImage b) {
        // Both images come from the same preview and share its size, so every getRGB call stays in
        // range.
        int count = 0;
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB(x, y) != b.getRGB(x, y))
                    count++;
        return count;
    }

    @Test
    void anotherThemeChangesThePreview() throws Exception {
        installApplication();
        onEdt(() -> {
            LookConfigurationBinder binder = new LookConfigurationBinder(new ValueHolder());
            ThemeChooserPanel chooser = new ThemeChooserPanel(binder);
            JFrame frame = new JFrame();
            frame.add(chooser.getComponent());
            frame.pack();
            frame.setVisible(true);
            ThemePreviewPanel preview = ThemeChooserPanel.getPreview(chooser);
            // Fails with NoSuchElementException when no registered configuration uses
            // PlasticLookAndFeel.
            LookConfiguration plastic = LookConfigurationRegistry.getLookConfigurations().getConfigurations().stream()
                .filter(c -> c.getLookAndFeel() instanceof PlasticLookAndFeel).findFirst().get();
            String look = UIManager.getLookAndFeel().getName();

            // Indexes 0 and 1 need at least two Plastic themes.
            plastic.setTheme(plastic.getThemes().get(0));
            LookConfigurationBinder.accessFireConfigurationChange(binder, plastic);
            BufferedImage first = render(preview);
            plastic.setTheme(plastic.getThemes().get(1));
            LookConfigurationBinder.accessFireConfigurationChange(binder, plastic);
            BufferedImage second = render(preview);

            // More than 1000 differing pixels is taken as a real change, not a few stray pixels.
            assertTrue(differingPixels(first, second) > 1000, "the preview did not change");
            assertTrue(look.equals(UIManager.getLookAndFeel().getName()), "the look changed before it was applied");
            frame.dispose();
            return null;
        });
    }
}
