package com.jgoodies.uifextras.printing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Lays a document out on pages as the print job does and paints a page
 * into an image, in place of a printer.
 */
public final class PrintedPages {

    private PrintedPages() {
    }

    public static BufferedImage firstPage(PrintableDocument document) throws PrinterException {
        Book book = document.createBook(PrintSupport.getPageFormat());
        PageFormat format = book.getPageFormat(0);
        BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        if (book.getPrintable(0).print(g, format, 0) != Printable.PAGE_EXISTS)
            throw new AssertionError("no first page");
        return page;
    }
}
