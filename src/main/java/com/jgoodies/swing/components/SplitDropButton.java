package com.jgoodies.swing.components;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import com.jgoodies.app.layout.CompositeIcon;
import com.jgoodies.app.layout.FixedSizeIcon;
import com.jgoodies.app.layout.UiRefresher;

/**
 * A panel with designated main and drop buttons. The main button
 * executes the action directly while the drop button pops up
 * the associated popup menu.
 */
public final class SplitDropButton extends JPanel {

    private final JButton mainButton;
    private final JPopupMenu popupMenu;
    private AbstractButton dropButton;
    private boolean popupVisible = false;

    public SplitDropButton( JButton mainButton, JPopupMenu popupMenu ) {
         super( null );
        this.mainButton = mainButton;
        this.popupMenu = popupMenu;
    	initComponents();
    }

    public void addTo( JToolBar toolbar ) {
    	toolbar.add( mainButton );
    	toolbar.add( dropButton );
    	updateDropButtonSize();
    }
    
    private void initComponents() {
        dropButton = createDropButton();

        mainButton.getModel().addChangeListener( new RepaintListener() );
        mainButton.addMouseListener( new ButtonHoverAdapter() );

        popupMenu.addPopupMenuListener( new PopupRolloverListener() );

        setLayout( new GridBagLayout() );
    	GridBagConstraints c = new GridBagConstraints();
    	c.fill = GridBagConstraints.VERTICAL;
    	c.anchor = GridBagConstraints.WEST;
    	c.gridwidth = 1;
    	c.gridheight = GridBagConstraints.REMAINDER;
    	c.weightx = 0;
    	add( mainButton, c );
    	c.gridwidth = GridBagConstraints.REMAINDER;
    	add( dropButton, c );

    	setOpaque( false );
    }

    private AbstractButton createDropButton() {
        Icon mainIcon = mainButton.getIcon();
        int height = mainIcon != null ? mainIcon.getIconHeight() : 16;
        Icon arrowIcon = new ArrowIcon();
        CompositeIcon icon =
	        new CompositeIcon(
	        	new FixedSizeIcon(arrowIcon.getIconWidth(), height),
	            arrowIcon,
	            SwingConstants.CENTER );

    	AbstractButton button = new ToolBarButton( icon );
    	button.setModel(
    		new DelegatingButtonModel( mainButton.getModel() ) );
    	button.addActionListener( new PopupShowListener() );
    	button.addMouseListener( new MenuHoverAdapter() );

    	// Reduce left and right margins to avoid gap before and after arrow icon.
    	Insets margin = button.getMargin();
    	button.setMargin( new Insets( margin.top, 0, margin.bottom, 0 ) );

    	return button;
    }

    public float getAlignmentX() {
    	return mainButton.getAlignmentX();
    }
    
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public void updateUI() {
    	super.updateUI();
    	if (null == popupMenu)
    		return;
    	UiRefresher.refresh( popupMenu );
    	updateDropButtonSize();
    }
    
    private void updateDropButtonSize() {
    	Dimension mainMinSize = mainButton.getMinimumSize();
    	mainMinSize.width = dropButton.getMinimumSize().width;
    	dropButton.setMaximumSize( mainMinSize );
    }


    /**
     * Listens to changes of the mainButton's model and repaints this panel.
     */
    private final class RepaintListener implements ChangeListener {
        public void stateChanged( ChangeEvent e ) {
            repaint();
        }
    }


    /**
     * Listens to enter and exit events to reject rollover effects of the
     * mainButton while the popup menu is showing.
     */
    private final class ButtonHoverAdapter extends MouseAdapter {
	    public void mouseEntered( MouseEvent e ) {
	        mainButton.setContentAreaFilled( !popupVisible );
	    }
    
	    public void mouseExited( MouseEvent e ) {
	        mainButton.setContentAreaFilled( true );
	    }
	}


    /**
     * Listens to enter and exit events to show and hide rollover feedback when
     * the pointer hovers over the dropButton.
     */
    private final class MenuHoverAdapter extends MouseAdapter {
	    public void mouseEntered( MouseEvent e ) {
	        dropButton.getModel().setRollover( true );
	    }
			
	    public void mouseExited( MouseEvent e ) {
	        dropButton.getModel().setRollover( false );
	    }
	}

    /**
     * Tracks popup menu visibility. Installed as popup menu listener.
     */
    private final class PopupRolloverListener implements PopupMenuListener {
        public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {
            popupVisible = true;
        }

        public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
            popupVisible = false;
        }

        public void popupMenuCanceled( PopupMenuEvent e ) {
        }
    }

    /** 
     * Shows the popup menu. Installed as ActionListener on the dropButton. 
     */
    private final class PopupShowListener implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            popupMenu.show( mainButton, 0, mainButton.getHeight() );
        }
    }

}
