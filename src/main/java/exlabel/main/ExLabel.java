package exlabel.main;

import exlabel.gui.ExGui;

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
		new ExGui();
	}

}
