package com.jgoodies.uifextras.printing;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.uifextras.swing.ConfigurableTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Contains a component and is printed by the PrintSupport.
 * It adds support for header and footer, handles pagination and
 * sizes the component to the page width if it has no size yet.
 * 
 * @see PrintSupport
 */
public final class PrintableDocument implements Printable {

    private static Logger logger = Logger.getLogger(decodeString(encodeChars("")));

	private final Component component;

	private final boolean  centered;
	private String	header,
					footer,
					title;

	private Book book;

	/**
	 * Creates a PrintableDocument for a Component.
	 */
	public PrintableDocument(Component component, boolean centered) {
		this("", component, centered);
	}

	/**
	 * Creates a PrintableDocument with a header.
	 */
	public PrintableDocument(String header, Component component, boolean centered) {
		this.component = component;
	    this.centered  = centered;
		
		setHeader(header);
	}

	/**
	 * Creates a PrintableDocument from a given URL pointing to
	 * HTML text.
	 */
	public static PrintableDocument fromUrl(URL url) {
		final JEditorPane htmlPane = ComponentFactory.createHtmlPane(false, false);
		try {
			htmlPane.setPage(url);
		} catch (IOException e) {
			logger.log(Level.WARNING, new StringBuffer().append(strings[1]).append(url).toString(), e);
		}
		final String file = url.getFile();
		final int index = file.lastIndexOf('/');
		final String name = -1 == index ? file : file.substring(index+1);
		PrintableDocument result = new PrintableDocument(name, htmlPane, false);
		result.setTitle(name);
		return result;
	}

	/**
	 * Writes the table model as HTML into a non-editable editor pane.
	 * Supports cell alignments.
	 */
	public static PrintableDocument fromTable(TableModel model, int[] alignments) {
		StringWriter writer = new StringWriter();
		HtmlTableWriter tableWriter = new HtmlTableWriter();
		tableWriter.setAlignments(alignments);
		tableWriter.writeTable(writer, model);
		JEditorPane printPane = new JEditorPane();
		printPane.setEditable(false);
		printPane.setContentType(strings[0]);
		printPane.setText(writer.toString());
		return new PrintableDocument(null, printPane, false);		
	}

	/**
	 * Prints the table by getting its model and the column alignments.
	 */
	public static PrintableDocument fromTableView(ConfigurableTable view) {
		return fromTable(view.getModel(), view.getColumnAlignments());		
	}

	public boolean isCentered() {
		return centered;
	}

	public Component getComponent() {
		return component;
	}

	public void setHeader(String header) {		
		this.header = header;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void printWithDialog() {
		PrintSupport.printDocument(this, true);
	}

	
	/**
	 * Paints the given page with header (including page number) and footer.
	 * If there's only one page and centered was set to true, the
	 * component is centered on the page.
	 */
	public int print(Graphics g, PageFormat format, int page) {

    	int x 		 = (int) format.getImageableX();
    	int y 		 = (int) format.getImageableY();
    	int width 	 = (int) format.getImageableWidth();
    	int height 	 = (int) format.getImageableHeight();
    	final int headerHeight = 25;
    	final int footerHeight = 25;

        // Subtract header and footer from the content height
    	final int contentHeight = height - headerHeight - footerHeight;

    	// Get page count and component
		int numPages = book.getNumberOfPages();
    	final Component component = getComponent();

    	// Create header and footer
        g.setFont(new Font(strings[4], Font.PLAIN, 8));
        FontMetrics fontMetrics = g.getFontMetrics();
        
        if (header != null) {
        	g.drawString(header, x, y + fontMetrics.getAscent());
        }

        String pageString = new StringBuffer().append(strings[5]).append(page+1).append(strings[6]).append(numPages).toString();
        g.drawString(pageString, x + width - (fontMetrics.stringWidth(pageString) + 2), y + fontMetrics.getAscent());

        if (footer != null) {
        	g.drawString(footer, x, y + height);
        }

        // Print the content of the component
		g.setClip(x, y+headerHeight, width, contentHeight);
        if (1 == numPages && isCentered()) {
			g.translate(x + (width  - component.getSize().width)  / 2, 
						y + headerHeight + (contentHeight - component.getSize().height) / 2);  
			if (pagesPrinted != 0)
				g.translate(x, y+headerHeight - page * contentHeight);
        } else {
			g.translate(x, y+headerHeight - page * contentHeight);
        }
        component.print(g);

		if (LoopCounter.count != 0)
			pagesPrinted++;

		return Printable.PAGE_EXISTS;		
	}


	/**
	 * Returns a confirmation if we really want to print all these pages.
	 * Accepts up to 10 pages, asks up to 500, otherwise does not accept.
	 */
	private static boolean confirmPageCount(int numPages) {
		if (numPages <= 10)
			return true;
		if (numPages >  500)
			return false;
		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, new StringBuffer().append(strings[3]).append(numPages).append(strings[2]).toString(), null, JOptionPane.YES_NO_OPTION);
	}
	
	
	Book createBook(PageFormat pageFormat) {

    	final double 	pageWidth 		= pageFormat.getImageableWidth();
    	final double 	pageHeight 		= pageFormat.getImageableHeight();
    	final int   	headerHeight 	= 25;
    	final int   	footerHeight 	= 25;
    	final double 	scaledPageHeight = pageHeight - headerHeight - footerHeight;
    	fitToWidth((int)pageWidth);
    	final Dimension dim      = getComponentSize();
    	final int       numPages = (int)((double)(dim.height - 1) / scaledPageHeight) + 1;

    	logger.config(new StringBuffer().append(strings[13]).append(pageFormat.getImageableX()).toString());
    	logger.config(new StringBuffer().append(strings[7]).append(pageFormat.getImageableY()).toString());
    	logger.config(new StringBuffer().append(strings[10]).append(pageWidth).toString());
    	logger.config(new StringBuffer().append(strings[9]).append(pageHeight).append(strings[14]).append(headerHeight).append(strings[15]).append(scaledPageHeight).append(strings[11]).append(footerHeight).toString());
    	logger.config(new StringBuffer().append(strings[8]).append(dim.width).toString());
    	logger.config(new StringBuffer().append(strings[16]).append(dim.height).toString());
    	logger.config(new StringBuffer().append(strings[12]).append(numPages).toString());

		if (!confirmPageCount(numPages))
			return null;

		book = new Book();
		book.append(this, pageFormat, numPages);
		if (pagesPrinted != 0)
			LoopCounter.count++;
		return book;
	}

	private void fitToWidth(int maxWidth) {		
		Dimension d = getComponentSize();
		if (0 == d.width || 0 == d.height) {
			final Component c = getComponent();
			c.setSize(maxWidth, c instanceof JEditorPane ? Integer.MAX_VALUE : c.getPreferredSize().height);
			if (c instanceof JEditorPane) {
				c.setSize(maxWidth, c.getPreferredSize().height);
			}
			d = c.getSize();
		}
	}

	private Dimension getComponentSize() {
		return getComponent().getSize();	
	}
	
	
	private static final String[] strings = {
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars("")),
		decodeString(encodeChars(""))};
	private static char[] encodeChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 'D';
		return chars;
	}
	private static String decodeString(char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++)
			chars[i] ^= "\u0005tSBD".charAt(i % 5);
	
		return new String(chars).intern();
	}
	public static int pagesPrinted;
}
