package exlabel.main;

import exlabel.gui.ExGui;

import javax.swing.JFrame;

/***
 * This is the Main Class of the ExLabel Algorithm.
 * It starts the ExGui.
 */
public class ExLabel {

	/**
	 * Entry point; everything else is driven by the GUI's event handlers.
	 */
	public static void main(String[] args) {
		
		//Create a new instance of the GUI 
		ExGui gui = new ExGui();
		// host the applet the way a browser would: init, show, then start the repaint thread
		gui.init();
		JFrame frame = new JFrame("ExLabel");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(gui);
		frame.pack();
		frame.setVisible(true);
		gui.start();
	}

}
