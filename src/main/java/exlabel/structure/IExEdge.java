package exlabel.structure;

import java.awt.Graphics2D;

/**Edge interface
 * 
 */
public interface IExEdge {
	
	/**
	 * draw routine.
	 * @param g2d
	 * @param mode specify special mode.
	 */
	public void draw(Graphics2D g2d, int mode);
	
	/**
	 * do lazy calculations
	 */
	public void update();
	
	/**
	 * test if a point intersects
	 * with the line
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean intersects(double x, double y);
	
}
