/*
 * Builds, on first request, the scrolling editor pane that shows the help viewer's current page.
 * createComponent sets up the editor, then adds hyperlink handling, the viewer's popup mouse
 * listener and a page-change listener on the viewer, and wraps the editor in a scroll pane sized
 * by screen class. The static accessors give other classes in the package the editor and viewer
 * held here. The strings table is filled at class load by passing each literal through both
 * decrypt overloads.
 */
package com.jgoodies.uifextras.help;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.beans.model.BeanModel;
import com.jgoodies.uifextras.swing.ComponentFactory;

/**
 * This LazyComponentHolder class embeds and lazily creates a JEditorPane that
 * shows the help page of the viewer.
 * 
 * @see LazyComponentHolder
 * @see HyperlinkHandler
 */
final class HelpContentPane
    extends LazyComponentHolder {

    private final HelpViewer viewer;

    private JEditorPane editorPane;


    HelpContentPane(HelpViewer viewer) {
        this.viewer = viewer;
    }


    private void initEditor() {
        editorPane = ComponentFactory.createEditorPane();
        editorPane.setContentType(strings[1]);
        // Insets order is top, left, bottom, right, so the text gets 10 pixels on the left, 5 on
        // the right and none above or below.
        editorPane.setMargin(new Insets(0, 10, 0, 5));
    }


    private void initListeners() {
        editorPane.addHyperlinkListener(new HyperlinkHandler(this));
        editorPane.addMouseListener(viewer.getPopupListener());
        // This needs editorPane to be set already, which is why createComponent calls initEditor
        // before initListeners; the viewer reports page changes under the property name
        // strings[0].
        viewer.addPropertyChangeListener(strings[0], new PageChangeListener(this));
    }


    protected JComponent createComponent() {
boolean temp = HelpViewer.flag;
        initEditor();
        initListeners();
        JComponent scrollPane = new JScrollPane(editorPane);
        scrollPane.putClientProperty(strings[2], Boolean.TRUE);
        // updateUI reinstalls the UI delegate after the client property is set, so the new
        // delegate can read it.
        scrollPane.updateUI();
        int width = 420;
        // The screen checks are tried in order, so an XGA screen gets 600 even if isSvga would
        // also hold; any other screen gets 410, and the width stays 420.
        int height =
            ScreenUtils.isXga()   ? 600 :
            ScreenUtils.isSvga()  ? 550 :
            410;
        scrollPane.setPreferredSize(new Dimension(width, height));
        if (temp) ++LoopCounter.count;
        return scrollPane;
    }


    // Package Private Access *************************************************

    static JEditorPane editorPaneOf(HelpContentPane holder) {
        return holder.editorPane;
    }

    static HelpViewer viewerOf(HelpContentPane holder) {
        return holder.viewer;
    }

    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        // Only a one-character input gets this extra XOR with 18; longer inputs pass through
        // unchanged before the per-position pass.
        if (encrypted.length == 1)
            encrypted[0] = (char) (18 ^ encrypted[0]);
        return encrypted;
    }

    private static String decrypt(char[] charValue) {
        int max = charValue.length;
        for (int i = 0; i < max; ++i) {
            // The array is overwritten in place, and positions 0, 5, 10 and so on share one mask
            // value.
            charValue[i] = (char) (charValue[i] ^ mask(i));
        }
        return new String(charValue).intern(); 
    }
    
    private static int mask(int i) {
        // The mask repeats every five positions, for example i = 7 gives 7 % 5 = 2 and so 57.
        switch (i % 5) {
        case 0:
            i = 8;
            break;
        case 1:
            i = 89;
            break;
        case 2:
            i = 57;
            break;
        case 3:
            i = 98;
            break;
        default:
            i = 18;
            break;
        }
        return i;
    }
    
    private static final String[] strings = {
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")) };

}
