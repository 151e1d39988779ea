package com.drarara.ui.components.tabbedComponents.images.ui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.simpleComponents.ColoredProgressBar;
import com.drarara.ui.components.tabbedComponents.images.ImageTabView;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.images.core.ImageGrid;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * ImagesTabPanel presents a grid of images and switches to a progress
 * card while images are being loaded.
 */
public final class ImagesTabPanel extends JPanel {
	/**
	 * Card names must match those used in add and show below.
	 */
	private static final String IMAGES_CARD = "images";
	private static final String PROGRESS_CARD = "progressBar";
	private ImageGrid imageGrid;
	private Vector images = new Vector();
	
	private CardPanel application;
	
	private JPanel cards = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private JPanel progressPanel = new JPanel();
	private JLabel statusLabel = new JLabel();
	private ColoredProgressBar progressBar;
	
	/**
	 * Builds the image grid card and the progress card, showing the
	 * image grid first.
	 */
	public ImagesTabPanel(CardPanel application){
		super();

		// The card layout is set before cards are added so they register under their names.
		cards.setLayout(cardLayout);
		imageGrid = new ImageGrid(application, this);

		setLayout(new BorderLayout(0,0));

		buildProgressCard();
		
		
		cards.add(imageGrid, IMAGES_CARD);
        cards.add(progressPanel, PROGRESS_CARD);
             
        // The image grid card was added first, so it is the one shown at start.
        cardLayout.first(cards);
		
		setLayout(new BorderLayout(0,0));		
		
		((JPanel)this).add(cards);
	}

   //
   // Convenience methods for UI to support
   //
   public final void resetImages(){
   	   imageGrid.cancelRenames();
   }

   //
   // Convenience methods for UI to support
   // refreshing the display after an image load
 //
  
	public final void setImageIndex(int imageCount){
	  imageGrid.refreshCell(imageCount);   
	}
 
  // convenience method for creating a JPanel with a label
  private static JPanel createLabel(String text) {
    JPanel panel;
    JLabel label;

    panel = new JPanel(new FlowLayout(FlowLayout.CENTER));

    label = new JLabel(text);
    label.setForeground(GuiColors.LABEL_FOREGROUND);
    label.setFont(new Font("Tahoma", Font.BOLD, 12));

    panel.add(label);
    panel.setBackground(Color.WHITE);
    label.setBackground(Color.WHITE);

    return panel;
  }
  
  private void buildProgressCard(){
    // construct a progress card panel
    
	 // implement progress monitor
  	 progressPanel.setLayout(new BorderLayout(0,0));

	 progressBar = new ColoredProgressBar();
	 FormLayout layout;

	 // One 615px column. The rows are the heading (50px), a 15px gap, the bar (10px) and the
	 // status text (40px).
	 layout = new FormLayout(
	      "center:615px",
	      "bottom:50px, center:15px, top:10px, center:40px");
	    PanelBuilder builder = new PanelBuilder(layout);
	    CellConstraints cc = new CellConstraints();
	    builder.add(createLabel("Loading Images"), cc.xy(1, 1));
	    builder.add(progressBar, cc.xy(1, 3));

	    statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
	    statusLabel.setForeground(GuiColors.LABEL_FOREGROUND);
	    statusLabel.setText("Loading images...");
	    
	    builder.add(statusLabel, cc.xy(1,4));
	    progressBar.setValue(0);
	  	// Hidden until updateProgress finds the images tab showing.
	  	progressBar.setMaximumSize(new Dimension(0,10));  	
	  	progressBar.setVisible(false);
	  	JPanel panel = builder.getPanel();

	    panel.setBackground(Color.WHITE);
	    progressPanel.add(panel);
  }  

  public final void refreshImages(){
  	  // refresh the view with the images
  	  imageGrid.loadCells();
  }
  
  /**
   * Every switch to the progress card hides the bar and resets it to 0, so a new load never starts
   * from an old value.
   */
  public final void showProgress(){
  	 // show the progress card
	 progressBar.setVisible(false);  
  	 cardLayout.show(cards, PROGRESS_CARD);
     progressBar.setValue(0);
  }
  
  // updates the progress of the progress bar represented by this component.
  public final void updateProgress(int progress, String message){
  	// The bar is shown only while an ImageViewPanel is the selected, visible tab. The status text
  	// is updated either way.
  	Component selectedTab = getSelectedTab();
  	boolean showing = ((selectedTab instanceof ImageViewPanel) && selectedTab.isShowing());  	
  	progressBar.setVisible(showing);
  	progressBar.setValue(progress);
  	statusLabel.setText(message);
  }
  
  /**
   * The parent must be an ImageTabView, and the component four levels above it must be a
   * JTabbedPane. Any other nesting fails the casts.
   */
  private Component getSelectedTab(){
  	// dangerous casting
  	JTabbedPane tabbedPane = 
  		(JTabbedPane)((ImageTabView)getParent()).getParent().
  											getParent().
  												getParent().
  													getParent();
  	
  	return tabbedPane.getSelectedComponent();
  }
  
  /**
   * Switch to the card with the main image viewer 
   */
  public final void showImages(){
  	//  Switch to the card with the main image viewer 
  	cardLayout.show(cards, IMAGES_CARD);  	
  }

  
  public final void setApplication(CardPanel application){
  	  imageGrid.setContext(application);	
  }

  private Vector getImages() {
	return images;
  }


public final void setImages(Vector images) {
	// The vector is kept by reference and handed to the grid.
	this.images = images;
	imageGrid.setItems(images); 
}
  

public final int[] getImageSizes() {
	
	return imageGrid.getSelectedIndices();
}
  
  public final int getImageCount(){
  	return imageGrid.getSelectedIndex();
  }

 
}
