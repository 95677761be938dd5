/*
 * Shows the progress of a suspendable worker and lets the user cancel it. The constructor
 * registers the panel as the worker's controller, and buildUI must run before any progress
 * callback, because the labels and bar exist only after createLabels. The worker drives the panel
 * through reset, setMessage, setDetail, setValueOf, setValue and finish. The running flag,
 * startTime and lastUpdateTime gate the elapsed and remaining time text. Progress also shows as a
 * percentage in the main frame's title while the frame is iconified, and cancelling pauses the
 * worker while a confirm dialog is open.
 */
package com.jgoodies.demo.panel;

import com.jgoodies.progress.throttle.ProgressListener;
import com.jgoodies.progress.worker.Suspendable;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.uifextras.panels.GradientPanel;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.swing.components.OpaqueButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;


public final class ProgressPanel
    extends JPanel
    implements ProgressListener {



    /**
     * The worker is stored as controller so that onCancel can pause, resume or cancel it.
     */
    public ProgressPanel(Suspendable worker) {
        super(new BorderLayout());
        controller = worker;
        worker.setController(this);
    }



    /**
     * The four fixed-caption labels go in the left column of the form; message, task and time
     * start empty and are filled by progress callbacks.
     */
    private void createLabels() {
        titleLabel = createLabel(encodedStrings[6]);
        sizeLabel = createLabel(encodedStrings[7]);
        speedLabel = createLabel(encodedStrings[4]);
        totalLabel = createLabel(encodedStrings[8]);
        progressBar = new JProgressBar();
        messageLabel = createLabel(encodedStrings[5]);
        taskLabel = createLabel("");
        timeLabel = createLabel("");
    }

    public void buildUI() {
        createLabels();

        add(createHeader(), BorderLayout.NORTH);
        add(createForm(), BorderLayout.CENTER);
    }

    private JComponent createHeader() {
        return new HeaderPanel(
                encodedStrings[21],
                resources.getString(encodedStrings[19], new Object[]{
                resources.getString(encodedStrings[20], new Object[0])
                }),
                resources.getIcon(encodedStrings[18]));
    }

    private JComponent createForm() {
        // Rows 1, 3, 5 and 7 are grouped, so the four label rows share one height. Even rows are
        // gaps and row 9 holds the button bar.
        PanelContext context = new PanelContext(
                encodedStrings[17],
                encodedStrings[16]);
        context.setRowGroups(new int[][]{
            {1, 3, 5, 7}
        });

        AbstractPanelBuilder builder
                = new AbstractPanelBuilder(context, new GradientPanel(false));
        builder.setDefaultDialogBorder();

        CellSpec spec = new CellSpec();
        builder.add(titleLabel, spec.xy(1, 1));
        builder.add(messageLabel, spec.xy(3, 1));

        builder.add(sizeLabel, spec.xy(1, 3));
        builder.add(taskLabel, spec.xy(3, 3));

        builder.add(speedLabel, spec.xy(1,5));
        builder.add(timeLabel, spec.xy(3,5));

        builder.add(totalLabel, spec.xy(1, 7));
        // The 2-pixel top inset applies only to the progress bar; resetting insets afterwards
        // keeps it off the button bar cell.
        spec.insets = new Insets(2, 0, 0, 0);
        builder.add(progressBar, spec.xy(3, 7));
        spec.insets = new Insets(0, 0, 0, 0);

        // The button bar spans three columns from column 1, covering both label columns and the
        // gap between them.
        builder.add(createButtonPanel(), spec.xywAligned(1, 9, 3, encodedStrings[15]));

        return builder.getPanel();
    }

    private JComponent createButtonPanel() {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addButton(createCancelButton());
        builder.setOpaque(false);
        return builder.getPanel();
    }

    private JButton createCancelButton() {
        OpaqueButton button = new OpaqueButton(new ResetAction(this, null));
        button.setStyle(LookAndFeelId.NOT_ID_MATCH);
        return button;
    }



    /**
     * The worker is paused while the modal confirm dialog is open. The time spent in the dialog is
     * then added to startTime, so the elapsed and remaining estimates leave it out. For example,
     * 4000 ms in the dialog moves startTime 4000 ms later.
     */
    private void onCancel() {
        long requestTime = System.currentTimeMillis();
        controller.pause();
        if (JOptionPane.showConfirmDialog(this, encodedStrings[2],
                                          resources.getString(encodedStrings[3], new Object[0]),
                                          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            controller.cancel();
            if (ShellPanel.devMode != 0) {
                controller.resume();
            }
        } else {
            controller.resume();
        }
        long cancelTime = System.currentTimeMillis();
        long delay = cancelTime - requestTime;
        startTime += delay;
    }


    /**
     * Must be called before a run for time estimates to appear, since updateEstimate does nothing
     * until running is true. Resetting lastPercent forces the next title update to compare against
     * 0.
     */
    public void reset() {
        startTime = System.currentTimeMillis();
        messageLabel.setText("");
        taskLabel.setText("");
        timeLabel.setText("");
        running = true;
        lastPercent = 0;
    }

    public void finish() {
        progressBar.setValue(0);
        messageLabel.setText("");
        running = false;
    }

    /**
     * Shown in the right column beside the title label.
     */
    public void setDetail(String detail) {
        messageLabel.setText(detail);
    }

    /**
     * Each message change also triggers an estimate refresh, so the time text advances only as
     * messages arrive.
     */
    public void setMessage(String message) {
        taskLabel.setText(message);
        updateEstimate();
    }

    /**
     * The bar's minimum and maximum from setValueOf decide the percentage that updateFrameProgress
     * derives from this value.
     */
    public void setValue(int value) {
        progress = value;
        progressBar.setValue(value);
        updateFrameProgress();
    }

    public void setValueOf(int min, int max) {
        progressBar.setMinimum(min);
        progressBar.setMaximum(max);
    }



    // Shows the percentage in the frame title while the frame is iconified.
    private void updateFrameProgress() {
        // Assumes the shared root frame is an AbstractFrame; any other frame type makes the cast
        // throw.
        AbstractFrame mainFrame = (AbstractFrame) JOptionPane.getRootFrame();
        boolean frameIconified = mainFrame.getState() == Frame.ICONIFIED;
        // Rounds the percentage down to an even number, so the title changes at most every 2
        // percent: 0.57 complete gives 57, then 57 / 2 = 28, then 56.
        int newPercent =
                2 * ((int) (progressBar.getPercentComplete() * 100.0) / 2);
        if (newPercent != lastPercent) {
            // When the frame is not iconified the decorated title is set to an empty string, so
            // the percentage disappears once the window is restored.
            mainFrame.setDecoratedTitle(
                    frameIconified
                    ? String.valueOf(newPercent) + encodedStrings[9]
                    : "");
            lastPercent = newPercent;
        }
    }

    // Updates the elapsed and estimated remaining time, at most every 500 ms.
    private void updateEstimate() {
        if (!running) {
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - startTime;

        // Suppresses time text during the first second of a run.
        if (delta < 1000) {
            return;
        }

        // lastUpdateTime starts at 0, so the first call after the one-second mark always passes
        // this check.
        if (now - lastUpdateTime < 500) {
            return;
        }


        String text = encodedStrings[1]
                    + formatDuration(delta);
        double roughPercent =  progressBar.getPercentComplete();
        // A remaining-time estimate is added only after 20 seconds and more than 20 percent
        // progress, when the linear projection is less jumpy.
        if (roughPercent > 0.2 && delta > 20000) {
            // Remaining time is elapsed × (1 − p) / p. For example, 30000 ms at p = 0.25 gives
            // 30000 × 0.75 / 0.25 = 90000 ms.
            long expectedTotal = 
                    Math.round(delta * (1-roughPercent) / roughPercent);
            text += encodedStrings[0] + formatDuration(expectedTotal);
        }
        timeLabel.setText(text);
        
        lastUpdateTime = now;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and picks the coarsest nonzero unit. For
     * example, 3725000 ms gives 3725 s, 62 min and 1 h, so secs = 5, min = 2, hr = 1 and the hour
     * branch is used.
     */
    private String formatDuration(long timeInMs) {
        long seconds = timeInMs      / 1000;
        long minutes = seconds       /   60;
        long hours   = minutes       /   60;
        int  secs    = (int) (seconds %   60);
        int  min     = (int) (minutes %   60);
        int  hr      = (int) (hours);

        String text;
        if (hr > 0) {
            text = String.valueOf(hr) + ':' + pad2(min) + encodedStrings[12];
        } else if (min > 0) {
            text = String.valueOf(min) + ':' + pad2(secs) + encodedStrings[14];
        }  else {
            text = String.valueOf(secs) 
                    + encodedStrings[13];
        }
        return text;
    }

    private String pad2(int num) {
        return (num < 10 ? "" : "") + String.valueOf(num);
    }

    private JLabel createLabel(String text) {
        return ComponentFactory.createLabelInColor(text, Color.BLACK);
    }



    /**
     * Package-level entry point that lets other classes trigger the private cancel flow.
     */
    static void requestCancel(ProgressPanel panel) {
        panel.onCancel();
    }


    private static final ResourceMap resources;
    /**
     * Final, so the panel stays bound to the worker it registered with in the constructor.
     */
    private final Suspendable controller;

    private int progress;

    private int lastPercent;

    private long startTime;

    private long lastUpdateTime;

    private boolean running;

    private JLabel titleLabel;
    private JLabel sizeLabel;
    private JLabel speedLabel;
    private JLabel totalLabel;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel taskLabel;
    private JLabel timeLabel;

    private static final String[] encodedStrings = {
        decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")),
        decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))
    };

    static {
        // Runs after the string table above has been initialized, because static initializers run
        // in textual order.
        resources = Application.getResourceMap(ProgressPanel.class);
    }


    private static char[] encodeChars(final String chars) {
        final char[] goods = chars.toCharArray();
        if ((goods.length == 1)) {
            goods[0] ^= 7;
        }
        return goods;
    }

    /**
     * XORs each character with one of five values chosen by index modulo 5 and interns the
     * resulting string.
     */
    private static String decodeChars(final char[] goods) {
        for (int i = 0; (goods.length > i); i++) {
            goods[i] ^= ((i % 5) == 0)
                    ? 72
                    : ((i % 5) == 1) ? 25
                    : ((i % 5) == 2) ? 74
                    : ((i % 5) == 3) ? 87 : 7;
        }
        return new String(goods).intern();
    }
}
