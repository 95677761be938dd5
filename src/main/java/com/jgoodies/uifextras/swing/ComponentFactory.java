package com.jgoodies.uifextras.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLEditorKit;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.swing.components.FontLabel;

/**
 * Creates labels, text areas, editor panes and table components.
 */
public final class ComponentFactory {

    private static final String[] keys = {
                                          xorDecode(xorChars("")), 
                                          xorDecode(xorChars("")),                      
                                          xorDecode(xorChars("")),
                                          xorDecode(xorChars("")) };

    /**
     * Control flag that several helpers of this package consult
     * to choose between alternative paths.
     */
    public static int counter = 0;
    
    // Labels **********************************************
    
    /**
     * Builds and answers a label with the default alignment and
     * a foreground color looked up in the UIManager.
     * 
     * @param text the label's text
     * 
     * @return a label initialized with the current ui
     * 
     * @see UIManager
     */
    public static JLabel createLabel(String text) {
        return createLabelAt(text, SwingConstants.CENTER);
    }
    
    
    /**
     * Builds and answers a label with a foreground color
     * looked up in the UIManager.
     * 
     * @param text the label's text
     * @param fontSizeDelta the delta added to the font size
     * @return a label initialized with the current ui
     * 
     * @see UIManager
     */
    public static JLabel createLabelAt(String text, int fontSizeDelta) {
        return createLabelWithColor(text, fontSizeDelta, 
                UIManager.getColor(keys[0]));
    }
    
    
    /**
     * Builds and answers a label whose foreground will be initialized
     * by the specified color.
     * 
     * @param text the label's text
     * @param fontSizeDelta the delta added to the font size
     * @param color the foreground color
     * 
     * @return a label initialized with a color and the current ui
     * @see UIManager
     */
    public static JLabel createLabelWithColor(
            String text,
            int fontSizeDelta,
            Color color) {
        return createLabelWithOptions(text, fontSizeDelta, color, false);
    }
    
    
    /**
     * Builds and answers a label whose foreground will be initialized
     * by the specified color; the flag is passed on to the label.
     * 
     * @param text the label's text
     * @param fontSizeDelta the delta added to the font size
     * @param color the foreground color
     * @param antiAliased the flag passed to the label
     * 
     * @return a label initialized with a color and the current ui
     * @see UIManager
     */
    public static JLabel createLabelWithOptions(
            String text,
            int fontSizeDelta,
            Color color,
            boolean antiAliased) {
        JLabel label = new FontLabel( text, Font.BOLD, fontSizeDelta, antiAliased);
        label.setForeground(color);
        return label;
    }
    
    
    
    /**
     * Builds and answers a bottom aligned label with a foreground color
     * looked up in the UIManager.
     * 
     * @param text    the label's text
     * @return a label with the current UI
     * @see UIManager
     */
    public static JLabel createDefaultLabel(String text) {
        return createLabelInColor(text, 
                UIManager.getColor(keys[0]));
    }
    
    
    /**
     * Builds and answers a bottom aligned label.
     * 
     * @param text    the label's text
     * @param color   the label's foreground
     * @return a label initialized with a color and the current ui
     * @see UIManager
     */
    public static JLabel createLabelInColor(String text, Color color) {
    	return createBottomAlignedLabel(text, color, false);
    }

    
    /**
     * Builds and answers a bottom aligned label.
     * 
     * @param text    the label's text
     * @param color   the label's foreground, ignored if <code>null</code>
     * @param antiAliased the flag passed to the label
     * @return a label initialized with a color and the current ui
     * @see UIManager
     */
    public static JLabel createBottomAlignedLabel(String text, Color color,
    		boolean antiAliased) {
        JLabel l = new FontLabel( text, Font.PLAIN, 0, antiAliased);
		if (color != null) {
			l.setForeground( color );
		}
		l.setVerticalAlignment(SwingConstants.BOTTOM);
		return l;
    }
    
    
    // TextArea /////////////////////////////////////////////////////////////////
    
    /**
     * Builds and answers a non-wrapping text area.
     * 
     * @param text     the area's text
     * @return a not wrapping text area
     */
    public static JTextArea createTextArea(String text) {
        return new PlainTextArea(text);
    }

    
    /**
     * Builds and answers a multi-line text area with current UI.
     * Line wrapping is enabled, and wrapping occurs at word boundaries.
     * 
     * @param text     the area's text
     * @return a line wrapping text area
     */
    public static JTextArea createWrappingTextArea(String text) {
        JTextArea area = createTextArea(text);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        return area;
    }
   
    
    // EditorPanes /////////////////////////////////////////////////////////////////
    
    /**
     * Creates and answers an editor pane.
     * 
     * @return the currently desired implementation of an editor pane
     * @see ThemedEditorPane
     */
    public static JEditorPane createEditorPane() {
        return new ThemedEditorPane();
    }


    /**
     * Creates and answers an HTML editor pane using either an
     * <code>HTMLEditorKit</code> or an <code>AsyncHtmlEditorKit</code>.
     * 
     * @param useHtmlKit <code>true</code> to use an <code>HTMLEditorKit</code>
     * @param makesMotionEvents <code>true</code> for a MotionlessEditorPane,
     * 		<code>false</code> for a non-focusable EventlessEditorPane
     * @return an HTML editor pane
     * @see AsyncHtmlEditorKit
     */
    public static JEditorPane createHtmlPane(
    		boolean useHtmlKit, 
    		boolean makesMotionEvents) {
    	JEditorPane htmlPane;
    	create: {
            if (makesMotionEvents) {
                htmlPane = new MotionlessEditorPane();
                if (counter == 0) {
                    break create;
                }
            }
            htmlPane = new EventlessEditorPane();
            htmlPane.setFocusable(false);
    	}
		htmlPane.setEditorKit(useHtmlKit 
				? new HTMLEditorKit()
				: new AsyncHtmlEditorKit());
		return htmlPane;
    }


    /**
     * Creates and answers a non-editable editor pane that shows the given text.
     * 
     * @param text the pane's text
     * @return an editor pane with the given text
     * @see #createEditorPane()
     */
    public static JEditorPane createTextPane(String text) {
        JEditorPane pane = createEditorPane();
        pane.setText(text);
        return pane;
    }

    
    // Tables //////////////////////////////////////////////////////////////////
    
    /**
     * Installs a table into a transparent scroll pane hosted by a panel
     * with a preferred size of 220 by 100.
     * 
     * @param   table    the table to put into a scroll pane
     * @return a panel that hosts the scrollable table.
     */
    public static JComponent createScrollableTable( JTable table ) {
        int i = counter;
        
        Color backgroundColor = UIManager.getColor( keys[2] );
        JScrollPane scroll = new JScrollPane(table);
        scroll.getViewport().setOpaque(false);
        scroll.getViewport().setBackground(backgroundColor);
        scroll.setOpaque(false);
        // The corners beside the table header get the panels.
        scroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER, new JPanel(null));
        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, new JPanel(null));
        
        JPanel panel = new ThemedPanel(new GridLayout(0,1));
        panel.setPreferredSize( new Dimension(220, 100) );
        
        panel.add(scroll);
        if (LoopCounter.count != 0) {
        	i++;
            counter = i;
        }

        return panel;
    }
    
    
    /**
     * Creates and answers a pre-configured table header renderer.
     * 
     * @return a table header renderer left-aligned horizontally
     * @see TableUtils#applyHeaderAlignment(javax.swing.table.TableColumn)
     */
    public static TableCellRenderer createHeaderRenderer() {
        DefaultTableCellRenderer renderer = new HeaderCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.LEFT);
        return renderer;
    }
    

    // Helper Code ***********************************************************
    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        if (input.length == 1) input[0] ^= (char)0x51;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 73; break;
                case 1:  key = 55; break;
                case 2:  key = 90; break;
                case 3:  key = 106; break;
                default: key = 81; break;
            }
            string[i] ^= key;
        }

        return new String(string).intern();
    }


}
