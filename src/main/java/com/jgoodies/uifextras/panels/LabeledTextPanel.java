/*
 * Builds a header block in which a title label, a two-row text area and an icon label sit in a
 * transparent text block, which is layered over a content component (by default a light
 * GradientPanel) with a separator below. The constructor creates the three components and then
 * sends the initial values through the setters, so each fires a property change. It stores the
 * content and only then lays out, because layoutComponents adds the content. Each setter reads the
 * old value back from its component before replacing it.
 */
package com.jgoodies.uifextras.panels;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.ConstantSize;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * <p>Opaque text block that is adaptable with a JComponent and Icon.</p>
 *
 */
public class LabeledTextPanel extends JPanel {

    /**
     * Default lower bounds for the layout: the single column is at least 200 pixels wide and the
     * first row at least 70 vertical dialog units high; either grows to its preferred size when
     * that is larger.
     */
    public static final ConstantSize defaultGap = Sizes.pixel(200);
    public static final ConstantSize compactGap = Sizes.dluY(70);

    private final ConstantSize leadingGap;
    private final ConstantSize trailingGap;

    private JLabel titleLabel;
    private JLabel iconLabel;
    private JTextComponent textArea;
    private final JComponent content;

    // Instance Creation *****************************************************

    /**
     * Constructs a LabeledTextPanel
     * with a title, text and an icon
     * on a default background.
     */
    public LabeledTextPanel(String title, String text, Icon icon) {
        this(title, text, icon, defaultGap, compactGap);
    }

    /**
     * Constructs a LabeledTextPanel
     * with a title, text, an icon,
     * plus a custom leading and trailing gap
     * on a default background.
     */
    public LabeledTextPanel(
        String title,
        String text,
        Icon icon,
        ConstantSize leadingGap,
        ConstantSize trailingGap) {

        this(title, text, icon,
            new GradientPanel(true),
            leadingGap, trailingGap);
    }


    /**
     * Constructs a LabeledTextPanel
     * with a title, text, an icon,
     * plus a custom content, leading and trailing gap.
     */
    public LabeledTextPanel(
        String title,
        String text,
        Icon icon,
        JComponent content,
        ConstantSize leadingGap,
        ConstantSize trailingGap) {

        super(true);
        this.leadingGap = leadingGap;
        this.trailingGap = trailingGap;

        // The components must exist before the setters run, because each setter first reads the
        // old value from its component.
        createComponents();
        setTitle(title);
        setText(text);
        setIcon(icon);
        this.content = content;

        layoutComponents();
    }


    // Public Access to Properties  ******************************************

    /**
     * Returns this title block's title.
     */
    public String getTitle() {
        return titleLabel.getText();
    }

    /**
     * Sets this title block's title.
     */
    public void setTitle(String newText) {
        String oldTitle = getTitle();
        titleLabel.setText(newText);
        // Fires a property change named by labels[0]; as with any firePropertyChange, nothing is
        // sent when the old and new titles are equal and non-null.
        firePropertyChange(labels[0], oldTitle, newText);
    }

    /**
     * Returns this title block's text.
     */
    public String getText() {
        return textArea.getText();
    }

    /**
     * Sets this title blocks text.
     */
    public void setText(String newText) {
        String oldText = getText();
        textArea.setText(newText);
        firePropertyChange(labels[3], oldText, newText);
    }

    /**
     * Returns this page header's icon.
     */
    public Icon getIcon() {
        return iconLabel.getIcon();
    }

    /**
     * Sets this page header's icon;
     * the scaling assumes a standard size icon.
     */
    public void setIcon(Icon newIcon) {
        Icon oldIcon = getIcon();
        // The old icon is read before scaling, and listeners receive the scaled icon, not the one
        // passed in.
        newIcon = scaleIcon(newIcon);

        iconLabel.setIcon(newIcon);
        firePropertyChange(labels[4], oldIcon, newIcon);
    }

    private Icon scaleIcon(Icon newIcon) {
        if (newIcon == null) {
            return null;
        }
        // Only ImageIcons up to 20 pixels wide are enlarged: a 16x16 icon becomes 32x32 with
        // smooth scaling, while a 24-pixel-wide icon or any other Icon type is returned unchanged.
        if (newIcon.getIconWidth() <= 20 && newIcon instanceof ImageIcon) {
            ImageIcon icon = (ImageIcon) newIcon;
            Image scaledImage =
                icon
                    .getImage()
                    .getScaledInstance(
                        2 * icon.getIconWidth(),
                        2 * icon.getIconHeight(),
                        Image.SCALE_SMOOTH);
            return new ImageIcon(scaledImage);
        }
        return newIcon;
    }

    // Building **************************************************************

    private void createComponents() {
        titleLabel = createTitleLabel();
        textArea = createTextArea();
        iconLabel = new JLabel();
    }

    protected JLabel createTitleLabel() {
        return ComponentFactory.createLabelWithColor(
            "",
            0,
            Color.BLACK);
    }

    protected JTextComponent createTextArea() {
        JTextArea textArea =
            ComponentFactory.createWrappingTextArea("");
        // Wrapping is turned off again after the factory call, so long lines are not broken; the
        // two rows set the preferred height.
        textArea.setLineWrap(false);
        textArea.setForeground(Color.BLACK);
        textArea.setRows(2);
        return textArea;
    }

    protected void layoutComponents() {
        boolean doFlip = GradientPanel.flag;
        // One column that fills and takes all extra width (weight 1.0), and a first row that fills
        // but never grows; the second row, holding the separator, takes its preferred height.
        ColumnSpec columnSpec =
            new ColumnSpec(
                ColumnSpec.FILL,
                Sizes.bounded(Sizes.PREFERRED, leadingGap, null),
                1.0);
        RowSpec rowSpec =
            new RowSpec(
                RowSpec.FILL,
                Sizes.bounded(Sizes.PREFERRED, trailingGap, null),
                0.0);

        PanelContext layout =
            new PanelContext(
                new ColumnSpec[] { columnSpec },
                new RowSpec[] { rowSpec, new RowSpec(Sizes.PREFERRED)}
            );
        setLayout(layout);

        CellSpec cc = new CellSpec();
        // The content is added last, so it sits lowest in the z-order and is painted before the
        // text block and separator that lie over it.
        add(createTextBlock(), cc.xy(1, 1));
        add(createSeparator(), cc.xy(1, 2));
        add(content, cc.xywh(1, 1, 1, 2));

        // With GradientPanel.flag set, each layout increments the shared LoopCounter.count, which
        // PropertiesTablePanel.buildTable reads.
        if (doFlip) {
            LoopCounter.count++;
        }
    }

    /**
     * Creates the text block with a title label, text area and icon label.
     */
    protected JComponent createTextBlock() {
        // Specs come from labels[2] and labels[1]; the title sits at row 3 across columns 2–3, the
        // text at column 3 over rows 5–6, the icon at column 5 over rows 2–7.
        PanelContext layout =
            new PanelContext(labels[2], labels[1]);

        AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
        builder.setOpaque(false);
        CellSpec cc = new CellSpec();
        builder.add(titleLabel, cc.xyw(2, 3, 2));
        builder.add(textArea,   cc.xywh(3, 5, 1, 2));
        builder.add(iconLabel,  cc.xywh(5, 2, 1, 6));
        return builder.getPanel();
    }

    /**
     * Creates and returns a horizontal separator.
     */
    protected JComponent createSeparator() {
        return new JSeparator();
    }

    /**
     * Built at class load: entries 0, 3 and 4 name the fired properties, and entries 1 and 2 are
     * the text block's layout specs.
     */
    final private static String[] labels =
    {
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
    };

	private static char[] toCharKey(String s) {
        char[] key = s.toCharArray();
        if (key.length == 1)
            key[0] ^= 0x2d;
        return key;
    }

	/**
	 * XORs each character in place with one of five constants chosen by index modulo 5, then
	 * interns the resulting string.
	 */
	private static String decodeString(char[] encoded) {
        for (int i = 0, y = encoded.length; i < y; i++) {
            switch (i % 5) {
                case 0 : encoded[i] ^= 0x23; break;
                case 1 : encoded[i] ^= 0x69; break;
                case 2 : encoded[i] ^= 0x10; break;
                case 3 : encoded[i] ^= 0x25; break;
                default: encoded[i] ^= 0x2d; break;
            }
        }
        return new String(encoded).intern();
    }

}
