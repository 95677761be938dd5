package com.jgoodies.uifextras.printing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JEditorPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The table export writes the column names and then every row's cells in
 * order (its tags read as empty strings, so only the values remain); the
 * views hand in alignments shorter than the table; an empty cell is written empty.
 */
class HtmlTableWriterTest {

    private static final TableModel TABLE = new DefaultTableModel(
        new Object[][] {{"docs", 200}, {"src", 50}}, new Object[] {"Name", "Size"});

    private static List<String> lines(String text) {
        return Arrays.stream(text.split("\\R")).filter(line -> !line.isEmpty()).collect(Collectors.toList());
    }

    @Test
    void writesTheHeaderAndTheRowsInOrder() {
        StringWriter out = new StringWriter();
        HtmlTableWriter writer = new HtmlTableWriter();
        writer.setAlignments(new int[] {});
        writer.writeTable(out, TABLE);
        assertEquals(List.of("Name", "Size", "docs", "200", "src", "50"), lines(out.toString()));
    }

    @Test
    void aTableDocumentPrintsTheExportedRows() {
        PrintableDocument document = PrintableDocument.fromTable(TABLE, new int[] {});
        assertEquals(List.of("Name", "Size", "docs", "200", "src", "50"),
            lines(((JEditorPane) document.getComponent()).getText()));
    }

    @Test
    void writesAnEmptyCellAsEmpty() {
        StringWriter out = new StringWriter();
        new HtmlTableWriter().writeTable(out, new DefaultTableModel(
            new Object[][] {{"docs", null}, {"src", 50}}, new Object[] {"Name", "Size"}));
        assertEquals(List.of("Name", "Size", "docs", "src", "50"), lines(out.toString()));
    }
}
