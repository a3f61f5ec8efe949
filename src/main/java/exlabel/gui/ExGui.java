package exlabel.gui;

import exlabel.structure.ExGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

/**
 * This is a GUI for the ExLabel algorithm
 */


public class ExGui extends JApplet implements Runnable{
	
	
	private static final long serialVersionUID = 1552731844261482973L;

	/** Current label names */
	public String currentNodeLabel = ExGraph.STANDARD_NODE_LABEL;
	public String currentEdgeLabel = ExGraph.STANDARD_EDGE_LABEL;
	
	/** Initial dimensions passed to the graph*/
	static int dimx = 800;
	static int dimy = 800;
	
	
	/** Preferred refresh rate, maximum fps */
	static final int MIN_SLEEP_TIME = 5;			//5  equals 200 fps
	/**
	 * MAX_FPS is not read anywhere in this class. The frame rate comes from MIN_SLEEP_TIME and
	 * MAX_MS_PER_FRAME.
	 */
	static final int MAX_FPS = 10000;					
	static final int MAX_MS_PER_FRAME = 0;
	
	/** Draw loop timing*/
    
	
	long start = 0; //time at the beginning of the Thread loop
	long tick_end_time;
	long tick_duration;
	long sleep_duration;
	
	float fps = 0;
	
	/** Currently active thread */
	Thread animator;
	
	
	
	/** Current graph*/
	private ExGraph graph;
	
	
	/** Content Pane = Main Panel*/
	private JPanel ContentPane = null;
	/** Paint panel showing the graph*/
	private ExPaintPanel PaintPanel = null;
	/** Right GUI control panel**/
	private JPanel RightPanel = null;
	/** GUI control panel: Upper Toolbar*/
	private JPanel upperToolbar = null;
	/** GUI control panel: Middle Toolbar*/
	private JPanel MiddleToolbar = null;
	/** GUI control panel: Lower Toolbar*/
	private JPanel lowerToolbar = null;
	/** GUI control panel: Edit Button*/
	private JButton EditButton = null;
	/** GUI control panel: Create Button*/
	private JButton createButton = null;
	/** GUI control panel: LabelTitlePanel, holds the node label title and text field */
	private JPanel LabelTitlePanel = null;
	/** GUI control panel: Change Node Label*/
	private JTextField NodeLabelTitleTextfield = null;
	/** GUI control panel: NodeLabelTitleLabel, displays the text "Titel:" beside the NodeLabelTitleTextField*/
	private JLabel NodeLabelTitleLabel = null;
	/** GUI control panel: edge label info*/
	private JPanel LowestToolbar = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JTextField jTextField1 = null;
	private JPanel NodeLabelsPanel = null;
	private JLabel jLabel2 = null;
	/** Label Size panel*/
	private JPanel LabelSizePanel = null;
	/** Label Size panel: Label Size text*/
	private JLabel jLabel3 = null;
	/** Label Size panel: JSlider1  */
	private JSlider jSlider1 = null;
	private JCheckBox NodeLabelsCheckbox = null;
	private JPanel jPanel4 = null;
	private JLabel jLabel4 = null;
	private JSlider jSlider2 = null;
	private Panel panel = null;
	private JPanel FillerPanel = null;
	/** Mid panel 5*/
	private JPanel jPanel5 = null;
	/** Curvature Label text*/
	private JLabel jLabel1 = null;
	/** Curvature Slider */
	private JSlider jSlider = null;
	private JPanel jPanel6 = null;
	private JLabel jLabel5 = null;
	/** Checkbox for standard edges */
	private JCheckBox jCheckBox = null;
	/** upPaintPanel */
	private JPanel upPaintPanel = null;

	
	public void init() {
		// The applet size of 800 x 491 is smaller than the 800 x 600 minimum set below.
		setSize(800, 491);
		setMinimumSize(new Dimension(800,600));
		
		this.setContentPane(getJContentPane());
		
		
		// Tooltip manager variables
		ToolTipManager.sharedInstance().setDismissDelay(1000);
		ToolTipManager.sharedInstance().setInitialDelay(10);
		ToolTipManager.sharedInstance().setReshowDelay(10);
	}

	
	/**
	 * Builds the content pane once and caches it; later calls return the same panel.
	 */
	private JPanel getJContentPane() {
		if (ContentPane == null) {
			ContentPane = new JPanel();
			// getJContentPane() is called again here, but ContentPane is already assigned above,
			// so the call returns it at once instead of looping. Keep the assignment before this
			// line.
			ContentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.X_AXIS));
			ContentPane.setPreferredSize(new Dimension(800, 600));
			ContentPane.setBackground(Color.white);
			// The paint panel must be built before the right panel. getLeftPanel() creates the
			// graph, and the text fields, checkboxes and sliders built through getRightPanel()
			// read their start values from it.
			ContentPane.add(getUpPaintPanel(), null);
			ContentPane.add(getRightPanel(), null);
		}
		return ContentPane;
	}

	
	@SuppressWarnings("deprecation")
	private ExPaintPanel getLeftPanel() {
		if (PaintPanel == null) {
			//init graph, pass reference to the Paintpanel
			
			this.graph = new ExGraph("test.txt", dimx , dimy);
			
			
			PaintPanel = new ExPaintPanel(graph, this);
			PaintPanel.setBorder(
					javax.swing.BorderFactory.createTitledBorder(
							javax.swing.BorderFactory.createLineBorder(
									java.awt.Color.gray,
									1
									)
								, "Graph"
								, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION	//Border Orientation
								, javax.swing.border.TitledBorder.DEFAULT_POSITION 		//Text Position
								, null															//Font
								, null)															//Color
			);
			// A 2000 x 2000 preferred size makes the graph panel ask for as much room as the box
			// layout can give.
			PaintPanel.setPreferredSize(new Dimension(2000, 2000));
		}
		return PaintPanel;
	}

	
	
	private JPanel getRightPanel() {
		/**right container, holds panel with upper, middle and lowest Toolbar */
		
		if (RightPanel == null) {
			GridLayout gridLayout5 = new GridLayout();
			gridLayout5.setRows(1);
			RightPanel = new JPanel();
			RightPanel.setLayout(gridLayout5);
			RightPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5));
			RightPanel.setPreferredSize(new Dimension(300, 300));
			RightPanel.add(getPanel(), null);
		}
		return RightPanel;
	}

	
	
	/** Row1: edit and create mode buttons*/
	private JPanel getUpperToolbar() {
		if (upperToolbar == null) {
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(2);
			upperToolbar = new JPanel();
			upperToolbar.setPreferredSize(new Dimension(200, 78));
			upperToolbar.setLayout(gridLayout1);
			upperToolbar.setBorder(
					javax.swing.BorderFactory.createTitledBorder(
							javax.swing.BorderFactory.createLineBorder(
									java.awt.Color.gray,
									1
									)
								, "Mode"
								, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION	//Border Orientation
								, javax.swing.border.TitledBorder.DEFAULT_POSITION		//Text Position
								, null							//Font
								, null)							//Color
			);
			upperToolbar.add(getEditButton(), null);
			upperToolbar.add(getCreateButton(), null);
		}
		return upperToolbar;
	}
	

	/** Row2: parameter settings*/
	private JPanel getMiddleToolbar() {
		if (MiddleToolbar == null) {
			
			/** Defines the layout as a GridLayout*/
			GridLayout gridLayout = new GridLayout();
			// There are five rows, one for each of the panels added below, in the order they are
			// added.
			gridLayout.setRows(5);
			
			/** Defines the JPanel to hold the parameter settings*/
			MiddleToolbar = new JPanel();
			MiddleToolbar.setPreferredSize(new Dimension(200, 181));
			MiddleToolbar.setLayout(gridLayout);
			
			MiddleToolbar.setBorder(
					javax.swing.BorderFactory.createTitledBorder(
								javax.swing.BorderFactory.createLineBorder(
										java.awt.Color.gray
										, 1
									)
								, "Parameter"				//Text
								, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION	//Border Orientation
								, javax.swing.border.TitledBorder.DEFAULT_POSITION		//Text Position
								, null						//Font
								, null						//Color
							)	//Border
			);
			MiddleToolbar.add(getJPanel6(), null);
			MiddleToolbar.add(getNodeLabelsPanel(), null);
			MiddleToolbar.add(getJPanel4(), null);
			MiddleToolbar.add(getLabelSizePanel(),null);
			MiddleToolbar.add(getJPanel5(), null);
		}
		return MiddleToolbar;
	}

	
	/** Row3: node label title*/
	private JPanel getLowerToolbar() {
		if (lowerToolbar == null) {
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(1);
			gridLayout2.setVgap(5);
			lowerToolbar = new JPanel();
			lowerToolbar.setPreferredSize(new Dimension(200, 56));
			lowerToolbar.setLayout(gridLayout2);
			lowerToolbar.setBorder(javax.swing.BorderFactory.createTitledBorder(
						javax.swing.BorderFactory.createLineBorder(
								java.awt.Color.gray, 1)
						, "Node Info"	//Text
						, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION	//Border Orientation
						, javax.swing.border.TitledBorder.DEFAULT_POSITION		//Text Position
						, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)							//Font
						, new java.awt.Color(51, 51, 51)														//Color
			));
			lowerToolbar.add(getLabelTitlePanel(), null);
		}
		return lowerToolbar;
	}

	
	
	private JButton getEditButton() {
		if (EditButton == null) {
			EditButton = new JButton();
			// The panel starts in create mode, which is why CREATE begins disabled and EDIT
			// enabled.
			EditButton.setText("EDIT");
			
			//action listener == reaction on button click
			EditButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						System.out.println("Edit Mode initialized");
						PaintPanel.setCreateMode(false);
						EditButton.setEnabled(false);
						createButton.setEnabled(true);
						// The edit mode turns off both label text fields. These calls need
						// getNodeLabelTitleTextfield() and getJTextField1() to have built the
						// fields already, and init() does that.
						enableEdgeField(false);
						enableNodeField(false);
						
				}
			});
		}
		return EditButton;
	}

	
	private JButton getCreateButton() {
		if (createButton == null) {
			createButton = new JButton();
			createButton.setText("CREATE");
			// A disabled CREATE button marks that create mode is active. The two buttons always
			// hold opposite enabled states.
			createButton.setEnabled(false);
			createButton.setSelected(true);
			
			//action listener
			createButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						System.out.println("Create Mode initialized");
						PaintPanel.setCreateMode(true);
						createButton.setEnabled(false);
						EditButton.setEnabled(true);
						enableEdgeField(true);
						enableNodeField(true);
				}
			});
		}
		return createButton;
	}

	
	
	/** shows panel with a title and a settable text field */
	private JPanel getLabelTitlePanel() {
		if (LabelTitlePanel == null) {
			NodeLabelTitleLabel = new JLabel();
			NodeLabelTitleLabel.setText(" Titel:");
			NodeLabelTitleLabel.setPreferredSize(new Dimension(30, 20));
			LabelTitlePanel = new JPanel();
			LabelTitlePanel.setLayout(new FlowLayout());
			LabelTitlePanel.add(NodeLabelTitleLabel, null);
			LabelTitlePanel.add(getNodeLabelTitleTextfield(), null);
		}
		
		return LabelTitlePanel;
	}

	/** The TextField where labels can be changed */
	private JTextField getNodeLabelTitleTextfield() {
		if (NodeLabelTitleTextfield == null) {
			NodeLabelTitleTextfield = new JTextField();
			NodeLabelTitleTextfield.setPreferredSize(new Dimension(140, 20));
			// The text field needs the graph from getLeftPanel(), so this panel must not be built
			// before it.
			NodeLabelTitleTextfield.setText(graph.STANDARD_NODE_LABEL);
			// Key Listener listens for all keyboard events within the text field
			NodeLabelTitleTextfield.addKeyListener(new java.awt.event.KeyAdapter() {
				/** Method: if key released, the text changed - update the onscreen labels */
				public void keyReleased(java.awt.event.KeyEvent e) {
					System.out.println("keyTyped()");
					
				// Every key release copies the text into three places: currentNodeLabel, the
				// graph's default node label, and the active node, if one is selected. So new
				// nodes and the selected node both use the typed text.
				currentNodeLabel= NodeLabelTitleTextfield.getText();
				/** Sets STANDARD_NODE_LABEL to the value in NodeLabelTitleTextfield */
				graph.STANDARD_NODE_LABEL = NodeLabelTitleTextfield.getText();
				 
				/** Changes the label of the active node to its current GUI label*/
				if (graph.getActiveNode() != null){
					// The label set on the node has one trailing space added to the field text.
					graph.getActiveNode().setLabel(NodeLabelTitleTextfield.getText() + " ");
					}
				}
				});
		}
		return NodeLabelTitleTextfield;
	}
	
	
	/** Row4: edge label title*/
	private JPanel getLowestToolbar() {
		if (LowestToolbar == null) {
			GridLayout gridLayout3 = new GridLayout();
			gridLayout3.setRows(1);
			gridLayout3.setVgap(5);
			LowestToolbar = new JPanel();
			LowestToolbar.setBorder(javax.swing.BorderFactory.createTitledBorder(
						javax.swing.BorderFactory.createLineBorder(
					java.awt.Color.gray, 1)
					, "Label Info"
					, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION
					, javax.swing.border.TitledBorder.DEFAULT_POSITION
				,new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)
				,new java.awt.Color(51, 51, 51)));
			LowestToolbar.setPreferredSize(new Dimension(200, 91));
			LowestToolbar.setLayout(gridLayout3);
			LowestToolbar.add(getJPanel1(), null);
		}
		return LowestToolbar;
	}

	
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabel = new JLabel();
			jLabel.setText(" Titel:");
			jLabel.setPreferredSize(new Dimension(30, 20));
			jPanel1 = new JPanel();
			jPanel1.setLayout(new FlowLayout());
			jPanel1.add(jLabel, null);
			jPanel1.add(getJTextField1(), null);
		}
		return jPanel1;
	}

	
	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
			jTextField1.setText(graph.STANDARD_EDGE_LABEL);
			jTextField1.setPreferredSize(new Dimension(140, 20));
			jTextField1.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
				
				public void keyReleased(java.awt.event.KeyEvent e) {
					// This mirrors the node field. Each key release updates currentEdgeLabel, the
					// graph's default edge label and the active edge, if one is selected. The edge
					// label also gets one trailing space added.
					currentEdgeLabel = jTextField1.getText();
					graph.STANDARD_EDGE_LABEL = currentEdgeLabel;
					
					if (graph.getActiveEdge() != null){
						graph.getActiveEdge().setLabel(jTextField1.getText() + " ");
						}
					
				}
				});
		}
		return jTextField1;
	}

	
	/** Row2: toggles the display of the node labels*/
	private JPanel getNodeLabelsPanel() {
		if (NodeLabelsPanel == null) {
			jLabel2 = new JLabel();
			jLabel2.setText(" Display Node Labels:");
			jLabel2.setPreferredSize(new Dimension(130, 20));
			NodeLabelsPanel = new JPanel();
			NodeLabelsPanel.setLayout(new FlowLayout());
			NodeLabelsPanel.add(jLabel2, null);
			NodeLabelsPanel.add(getNodeLabelsCheckbox(), null);
		}
		return NodeLabelsPanel;
	}

	private JPanel getLabelSizePanel() {
		if (LabelSizePanel == null) {
			jLabel3 = new JLabel();
			jLabel3.setText(" Label Size:  ");
			jLabel3.setPreferredSize(new Dimension(80, 20));
			LabelSizePanel = new JPanel();
			LabelSizePanel.setLayout(new FlowLayout());
			LabelSizePanel.add(jLabel3, null);
			LabelSizePanel.add(getJSlider1(), null);
		}
		return LabelSizePanel;
	}

	private JSlider getJSlider1() {
		/**
		 * Slider to change the font size of the labels.
		 * 
		 * Added a Change Listener when state changed (Slider value has
		 * changed)
		 */
		if (jSlider1 == null) {
			jSlider1 = new JSlider();
			jSlider1.setMinimum(1);
			jSlider1.setMaximum(40);
			// The font size runs from 1 to 40 and starts at 25. Each change goes straight to the
			// graph, and then graph.update() redraws the labels.
			jSlider1.setValue(graph.STANDARD_LABEL_FONT_SIZE);
			jSlider1.setPreferredSize(new Dimension(100, 16));
			jSlider1.setPaintLabels(true);
			jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
				
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					System.out.println("Font size changed: " + jSlider1.getValue());
					graph.STANDARD_LABEL_FONT_SIZE = jSlider1.getValue();
									
					/**
					 * Update the graph with the new font size
					 */
					graph.update();
				}
			});
		}
		return jSlider1;
	}

	
	
	
	private JCheckBox getNodeLabelsCheckbox() {
		if (NodeLabelsCheckbox == null) {
			NodeLabelsCheckbox = new JCheckBox();
			// The checkbox starts from the graph's current flag and then copies every change back
			// to it. It does not call graph.update().
			NodeLabelsCheckbox.setSelected(graph.DRAW_NODE_LABELS);
			NodeLabelsCheckbox.addItemListener(new java.awt.event.ItemListener() {
				
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					System.out.println("itemStateChanged()");
					if (NodeLabelsCheckbox.isSelected()) {
						graph.DRAW_NODE_LABELS = true;
					} else {
						graph.DRAW_NODE_LABELS = false;
					}
				}
			});
		}
		return NodeLabelsCheckbox;
	}

	
	/** Row3: setting the alpha of the labels*/
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setText(" Alpha:           ");
			jLabel4.setPreferredSize(new Dimension(80, 20));
			jPanel4 = new JPanel();
			jPanel4.setLayout(new FlowLayout());
			jPanel4.add(jLabel4, null);
			jPanel4.add(getJSlider2(), null);
		}
		return jPanel4;
	}

	
	private JSlider getJSlider2() {
		if (jSlider2 == null) {
			jSlider2 = new JSlider();
			jSlider2.setMaximum(100);
			jSlider2.setValue(100);
			jSlider2.setPreferredSize(new Dimension(100, 16));
			// The minimum is 1, so alpha never reaches 0. For example, 1 gives 1/100 = 0.01, 50
			// gives 0.5 and 100 gives 1.0.
			jSlider2.setMinimum(1);
			jSlider2.setPaintLabels(true);
			jSlider2.addChangeListener(new javax.swing.event.ChangeListener() {
				
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// Dividing as float keeps the fraction. With int division, every value below
					// 100 would give 0.
					graph.STANDARD_LABEL_ALPHA = 
							(float) jSlider2.getValue()
							/
							(float) jSlider2.getMaximum();
					System.out.println("Alpha changed to: " + graph.STANDARD_LABEL_ALPHA);
				}
			});
		}
		return jSlider2;
	}
	
//
//  Main Loop for the Thread
//
	
	public void run() {
		// The loop runs only while this thread is still the current animator. stop() clears
		// animator, so the loop ends after its current sleep. A new start() replaces the field,
		// and this ends any older thread the same way.
		while (Thread.currentThread() == animator) {
			// Calculate time we started this loop iteration at
			start = System.currentTimeMillis();
		
			// Refresh graphics
			repaint();

		
			// Sleep for some time
			tick_end_time = System.currentTimeMillis();
			tick_duration = tick_end_time - start;
			// MAX_MS_PER_FRAME is 0, so this value is never positive. The clamp below then always
			// sets a 5 ms sleep. That makes at most about 200 repaints a second, plus the repaint
			// time.
			sleep_duration = MAX_MS_PER_FRAME - tick_duration;
			if (sleep_duration < MIN_SLEEP_TIME)
				sleep_duration = MIN_SLEEP_TIME;
			
		 try{ Thread.sleep(sleep_duration);
        } catch (InterruptedException ex){
           // An interrupt during the sleep ends the loop as well.
           break;
       }
    
		}
	}
	
	
	/**
	 * Each call starts a new repaint thread. The loop check in run() makes sure only the most
	 * recent one keeps running.
	 */
	public void start() {
		// start up the animator
		animator = new Thread(this);
		animator.start();
	}

	/**
	 * Clearing the field tells run() to stop. The thread is not interrupted, so it may still
	 * finish one last sleep.
	 */
	public void stop() {
		// signal the animator if we are being abruptly shutdown
		animator = null;
	}

	
	private Panel getPanel() {
		if (panel == null) {
			panel = new Panel();
			panel.setPreferredSize(new Dimension(100, 416));
			// As in getJContentPane(), the inner getPanel() call returns the field that was just
			// assigned, so the BoxLayout gets the right target.
			panel.setLayout(new BoxLayout(getPanel(), BoxLayout.Y_AXIS));
			panel.add(getUpperToolbar(), null);
			panel.add(getMiddleToolbar(), null);
			panel.add(getLowerToolbar(), null);
			panel.add(getLowestToolbar(), null);
			// The last filler panel asks for a height of 10000, which pushes the toolbars above it
			// to the top of the column.
			panel.add(getFillerPanel(), null);
		}
		return panel;
	}

	
	private JPanel getFillerPanel() {
		if (FillerPanel == null) {
			FillerPanel = new JPanel();
			FillerPanel.setLayout(new FlowLayout());
			FillerPanel.setPreferredSize(new Dimension(10, 10000));
		}
		return FillerPanel;
	}

	// Curvature panel
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jLabel1 = new JLabel();
			jLabel1.setPreferredSize(new Dimension(80, 20));
			jLabel1.setText(" Curvature:   ");
			jPanel5 = new JPanel();
			jPanel5.setLayout(new FlowLayout());
			jPanel5.add(jLabel1, null);
			jPanel5.add(getJSlider(), null);
		}
		return jPanel5;
	}

	private JSlider getJSlider() {
		/**
		 * Slider to change the curvature of EdgeLabels.
		 * 
		 * Added a Change Listener when state changed (Slider value has changed)
		 */
		if (jSlider == null) {
			jSlider = new JSlider();
			jSlider.setPreferredSize(new Dimension(100, 16));
			jSlider.setPaintLabels(true);
			// The curvature range of -200 to 200 is set after this initial value.
			jSlider.setValue(graph.STANDARD_LABEL_ARC);
			jSlider.setMinimum(-200);
			jSlider.setMaximum(200);
			jSlider.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					graph.STANDARD_LABEL_ARC=jSlider.getValue();
					// While the slider is being dragged, the graph is drawn in performance mode.
					// The mouse-release handler below turns that mode off and redraws once at full
					// quality.
					graph.DRAW_PERFORMANCE_MODE = true; //when using curvature the drawing performance drops a lot, so switch to performance mode
					graph.update();
				}
			});
			
			jSlider.addMouseListener(new java.awt.event.MouseListener() {
				public void mouseClicked(java.awt.event.MouseEvent e) {}
				public void mouseEntered(java.awt.event.MouseEvent e) {}
				public void mouseExited(java.awt.event.MouseEvent e) {}
				public void mousePressed(java.awt.event.MouseEvent e) {}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					// This handler catches the end of a drag. Without it, the graph would stay in
					// performance mode.
					graph.DRAW_PERFORMANCE_MODE = false; //leave performance mode once the slider is released
					graph.update();
				}
				});
		}
		return jSlider;
	}
	
	
	
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			jLabel5 = new JLabel();
			jLabel5.setPreferredSize(new Dimension(130, 20));
			jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			jLabel5.setText(" Standard Edges:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(new FlowLayout());
			jPanel6.add(jLabel5, null);
			jPanel6.add(getJCheckBox(), null);
		}
		return jPanel6;
	}

	
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			// The checkbox starts from graph.DRAW_STANDARD_EDGES and copies every change back to
			// it, without calling graph.update().
			jCheckBox = new JCheckBox("", graph.DRAW_STANDARD_EDGES);
			jCheckBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					System.out.println("Standard Mode?");
					if (jCheckBox.isSelected()) {
						graph.DRAW_STANDARD_EDGES = true;
					} else {
						graph.DRAW_STANDARD_EDGES = false;
					}
				}
			});
		}
		return jCheckBox;
	}

	private JPanel getUpPaintPanel() {
		if (upPaintPanel == null) {
			upPaintPanel = new JPanel();
			// The inner getUpPaintPanel() call returns the field that was just assigned, so the
			// BoxLayout gets the right target.
			upPaintPanel.setLayout(new BoxLayout(getUpPaintPanel(), BoxLayout.Y_AXIS));
			upPaintPanel.add(getLeftPanel(), null);
		}
		return upPaintPanel;
	}
	
	
	/**
	 * This needs jTextField1 to exist, which getRightPanel() makes sure of while init() runs.
	 */
	public void enableEdgeField(boolean en)
	{
		jTextField1.setEnabled(en);
	}
	
	public void enableNodeField(boolean en)
	{
		NodeLabelTitleTextfield.setEnabled(en);
	}
	
	/**
	 * This only changes the shown text. The key listener runs only on real key releases, so the
	 * graph's default label and the active node keep their old labels.
	 */
	public void setNodeText(String text){
		NodeLabelTitleTextfield.setText(text);
	}
	
	/**
	 * This only changes the shown text, without updating the graph's default edge label or the
	 * active edge.
	 */
	public void setEdgeText(String text){
		jTextField1.setText(text);
	}

	public String getCurrentEdgeLabel() {
		// The getter reads the live text field content, so any value given earlier through
		// setCurrentEdgeLabel is replaced here.
		currentEdgeLabel = jTextField1.getText();
		return currentEdgeLabel;
	}

	public void setCurrentEdgeLabel(String currentEdgeLabel) {
		this.currentEdgeLabel = currentEdgeLabel;
	}

	public String getCurrentNodeLabel() {
		// The getter reads the live text field content, so any value given earlier through
		// setCurrentNodeLabel is replaced here.
		currentNodeLabel = NodeLabelTitleTextfield.getText();
		return currentNodeLabel;
	}

	public void setCurrentNodeLabel(String currentNodeLabel) {
		this.currentNodeLabel = currentNodeLabel;
	}

}
