/*
 * Scans the temporary folder, shows the pie of the folder view and prints it as a document whose
 * header is the view's label text. PrintedPages renders the first page to an image, and the test
 * counts its strongly reddish pixels to tell that a coloured chart was printed.
 */
package com.jgoodies.app.view;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.uifextras.printing.PrintableDocument;
import com.jgoodies.uifextras.printing.PrintedPages;

/**
 * Printing the current view prints its chart or its table.
 */
class PrintTest {

    @TempDir
    Path dir;

    private static int colouredPixels(BufferedImage page) {
        int count = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                Color c = new Color(page.getRGB(x, y));
                // White, black and grey pixels have equal red and blue, so they never count; only
                // pixels whose red exceeds blue by more than 60 are counted.
                if (c.getRed() - c.getBlue() > 60)
                    count++;
            }
        }
        return count;
    }

    @Test
    void printsTheChartOfTheCurrentView() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        BufferedImage page = onEdt(() -> {
            BaseMeasureView view = ReportViews.folderView(frame);
            ReportViews.show(view, OptionMode.LEFT_CHART);
            PrintableDocument document = view.createPrintableDocument();
            // The header is set before rendering so that the page is laid out with it, as it is
            // when the view is printed.
            document.setHeader(view.getLabelText(true));
            return PrintedPages.firstPage(document);
        });
        // the slices are printed in light shades of their colours
        assertTrue(colouredPixels(page) > 10000, "no pie on the page");
    }
}
