package exlabel.structure;

import java.awt.Graphics2D;

/**
 * Node contract: painting in a given mode, update after changes, overlap test against another
 * node, and a copy.
 */
public interface IExNode  {
	
	/**
	 * 
	 * @param g2d
	 */
	public void draw(Graphics2D g2d, int mode);
	
	/**
	 * this does update and recalc stuff
	 */
	public void update();
	
	/**
	 * checks if a node hits another node which is the
	 * param
	 * @param node
	 * @return
	 */
	public boolean NodeHitNode(ExNode node);		
	
	/**
	 * 
	 * @return
	 */
	public ExNode duplicate();
}
