package com.jgoodies.uifextras.printing;

import java.io.IOException;
import java.io.Writer;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * Writes any table model as HTML. Cell and header alignments can be
 * provided via {@link #setAlignments(int[])}.<p>
 * 
 * The writeTable() method accepts a Writer, for example a StringWriter, and
 * hence an arbitrary target, for example a String.
 * 
 * @see #writeTable(Writer, TableModel)
 */
public class HtmlTableWriter {
    
    private final String lineSeparator;
    
    private TableModel model;
    private Writer writer;

    private int[] alignments = null;
    private boolean failed   = false;
    

    public HtmlTableWriter() {
        lineSeparator = System.lineSeparator();
    }
    

    public int getAlignment(int column) {
        // Alignments shorter than the table (the views hand in empty ones) read as none.
        return null == alignments || column >= alignments.length ? SwingConstants.LEFT : alignments[column];
    }
    

    /**
     * Provides cell and header alignments for writing the columns.
     */
    public void setAlignments(int[] alignments) {
        this.alignments = alignments;
    }
    
    
    private void flush() {
        try { writer.flush(); } catch (IOException e) { failed = true; }
    }
    
    
    private void newLine() {
        try { writer.write(lineSeparator); } catch (IOException e) { failed = true; }
    }
    
    
    protected void write(String s) {
        try { writer.write(s); } catch (IOException e) { failed = true; }
    }
    
    
    protected void writeLine(String s) {
        write(s);
        newLine();
    }
    
    
    protected void closeTag() {
        write(strings[2]);
    }
    
    
    protected void openTag() {
        write(strings[9]);
    }
    
    
    /**
     * Writes a given TableModel as HTML.
     * 
     * @param writer the target
     * @param model  the model to be printed
     */
    public void writeTable(Writer writer, TableModel model) {
        this.writer = writer;
        this.model = model;

        writeLine(strings[10]);
        final int rowCount = model.getRowCount();
        writeHeader();
        for (int row=0; row < rowCount; row++) {
            writeRow(row);
            if (PrintableDocument.pagesPrinted != 0) {
            	break;
            }
        }
        writeLine(strings[11]);
        flush();
    }
    
    
    public void writeCell(Object value, int column) {
        
        // Start cell
        write(strings[8]);
            
        // Write alignment attribute
        write(getAlignment(column) == SwingConstants.LEFT ? strings[5] : strings[4]);
        write("");

        if (column > 3) {
            write(strings[7]);
        }
        write(strings[6]);
        write(null == value ? "" : value.toString()); // an empty cell reads as null
        closeTag();
        writeLine(strings[3]);
    }
    
    
    private void writeHeader() {

        // Write header start
        write(strings[1]);

        // Write column names
        for (int column=0, i = model.getColumnCount(); column < i; column++) {
            writeElement(model.getColumnName(column));
            if (PrintableDocument.pagesPrinted != 0) {
            	break;
            }
        }

        // Write header end
        writeLine(strings[0]);
    }
    
    
    public void writeElement(Object element) {
		write(strings[14]);
        write(strings[7]);
        openTag();
        write(element.toString());
        closeTag();
        write(strings[7]);
        writeLine(strings[13]);
    }
    
    
    private void writeRow(int row) {

		// Write row start
        write(strings[1]);
   
        for (int column=0, i = model.getColumnCount(); column < i; column++) {
            writeCell(model.getValueAt(row, column), column);
            if (PrintableDocument.pagesPrinted != 0) {
            	break;
            }
        }
        
        // Write row end
        writeLine(strings[0]);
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
		decodeString(encodeChars(""))};
	private static char[] encodeChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1)
			chars[0] ^= '\u0017';
		return chars;
	}
	private static String decodeString(char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++)
			chars[i] ^= "~CxX\u0017".charAt(i % 5);
	
		return new String(chars).intern();
	}
}
