package exlabel.structure;

import java.awt.Graphics2D;

/**
 * Graph operations used by the drawing code: painting, updates, hit tests for mouse input,
 * insertion and the drag preview.
 */
public interface IExGraph {
	
	/**
	 * draw routine
	 * @param g2d Graphics2D
	 */
	public void draw(Graphics2D g2d);
	
	/**
	 * update routine
	 */
	public void update();
	
	/**
	 * return exnode if hit
	 * based on x/y pos
	 * @param x
	 * @param y
	 * @return
	 */
	public ExNode hitNode(int x, int y);
	
	/**
	 * return exedge if hit
	 * based on x/y pos
	 * @param x
	 * @param y
	 * @return
	 */
	public ExEdge hitEdge(int x, int y);	
	
	/**
	 * 
	 * @param newnode
	 * @return
	 */
	public boolean addNode(ExNode newnode);	
	
	/**
	 * 
	 * @param newedge
	 * @return
	 */
	public boolean addEdge(ExEdge newedge);		
	
	/**
	 * 
	 * @param xpos
	 * @param ypos
	 * @param zpos
	 * @param radius
	 * @param mass
	 * @return
	 */
	public boolean setInsertDraggingTempNode(int xpos, int ypos, int zpos, int radius, float mass);
	
	/**
	 * 
	 * @param StartNode
	 * @param EndNode
	 * @param Label
	 * @return
	 */
	public boolean setInsertDraggingTempEdge(ExNode StartNode, ExNode EndNode, String Label);	
	
	/**
	 * The enable and disable pairs only toggle whether the drag preview node or edge is painted;
	 * they do not change its position or endpoints.
	 */
	public void enableTempNodeDrawing();	
	
	public void enableTempEdgeDrawing();	

	public void disableTempNodeDrawing();	
	
	public void disableTempEdgeDrawing();	
}
