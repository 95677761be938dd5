package com.jgoodies.uifextras.printing;

import com.jgoodies.app.action.ResourceManager;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Offers page setup and printing. A private pageFormat is lazily
 * loaded from the preferences or, if absent or invalid, taken from
 * the printer's default page.
 * 
 * Documents are paginated and painted by the printable document.
 */
public final class PrintSupport {

	private static PageFormat pageFormat;

	private static Logger logger = Logger.getLogger(decodeString(encodeChars("")));

	public static PageFormat getPageFormat() {
		if (null == pageFormat) {
	        // An empty key holds no page format.
	        pageFormat = parsePageFormat(strings[2].isEmpty() ? null : ResourceManager.getInstance().getPreferences().get(strings[2], null));
	        if (pageFormat == null)
	            pageFormat = defaultPageFormat();
		}
		return pageFormat;
	}

	private static PageFormat defaultPageFormat() {
		return PrinterJob.getPrinterJob().defaultPage();
	}

	public static void showPageSetup() {
		pageFormat = PrinterJob.getPrinterJob().pageDialog(getPageFormat());
	}
	
	
	/**
	 * Prints the given PrintableDocument. Uses the already specified
	 * PageFormat and shows a dialog if requested.
	 */
	static void printDocument(PrintableDocument document, boolean showDialog) {
		
		final PrinterJob printerJob = PrinterJob.getPrinterJob();
		
		// Make sure the PageFormat is still valid and up-to-date
		pageFormat = printerJob.validatePage(getPageFormat());
		
		// Create the book and cancel if not accepted
		final Book book = document.createBook(getPageFormat());
		if (null == book)
            return;
		
		// Initialize the PrinterJob
		printerJob.setPageable(book);
		printerJob.setJobName(document.getTitle());

		// Show printer dialog if requested by client
		if (showDialog && !printerJob.printDialog())
			return;

        try {
        	printerJob.print();
        } catch (PrinterException cause) {
    		logger.log(Level.WARNING, strings[0], cause);
        } catch (Exception other) {
    		logger.severe(new StringBuffer().append(strings[1]).append(other.getLocalizedMessage()).toString());
        }
	}


    /**
     * Parses a PageFormat from a given String. 
     */
    private static PageFormat parsePageFormat(String string) {
        if (null == string) return null;
        final StringTokenizer tokenizer = new StringTokenizer(string, strings[4]);
        final PageFormat  format = defaultPageFormat();
        final Paper paper = new Paper();
        try {
            int     orientation = Integer.parseInt(    tokenizer.nextToken());
            double  width       = Double.parseDouble(  tokenizer.nextToken());
            double  height      = Double.parseDouble(  tokenizer.nextToken());
            double  imageX      = Double.parseDouble(  tokenizer.nextToken());
            double  imageY      = Double.parseDouble(  tokenizer.nextToken());
            double  imageWidth  = Double.parseDouble(  tokenizer.nextToken());
            double  imageHeight = Double.parseDouble(  tokenizer.nextToken());

            format.setOrientation(orientation);
            paper .setSize(width, height);
            paper .setImageableArea(imageX, imageY, 
                                    imageWidth, imageHeight);
            format.setPaper(paper);

            return format;
        } catch(Exception e) {
        	logger.log(Level.WARNING, strings[3], e);
            return null;
        }
    }
	
	
	private static final String[] strings = {
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars("")), 
		decodeString(encodeChars(""))};
	private static char[] encodeChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1)
			chars[0] ^= '$';
		return chars;
	}
	private static String decodeString(char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++)
			chars[i] ^= "#(|8$".charAt(i % 5);
	
		return new String(chars).intern();
	}
}
