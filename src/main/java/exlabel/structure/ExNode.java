package exlabel.structure;

import exlabel.util.ExRenderer;

import java.awt.Graphics2D;

/**
 * The standard node for graphs.
 */
public class ExNode implements IExNode {
	// the position of the node
	int xpos;
	int ypos;
	int zpos;

	// the size of the node, drawn as the diameter of its circle
	int radius;

	// the mass of the node
	float mass;

	// a label for the node to be displayed
	String label;

	// the reference to the renderer
	ExRenderer render;

	/**
	 * A default node at the origin. render stays null, so draw must not be called on a node built
	 * this way.
	 */
	public ExNode() {
		this(0, 0, 0, ExGraph.STANDARD_NODE_RADIUS, ExGraph.STANDARD_NODE_MASS,
				ExGraph.STANDARD_NODE_LABEL, null);
	}

	public ExNode(int xpos, int ypos, int zpos, int radius, float mass,
			String label, ExRenderer render) {
		this.xpos = xpos;
		this.ypos = ypos;
		this.zpos = zpos;
		this.radius = radius;
		this.mass = mass;
		this.label = label;
		this.render = render;
	}

	public void draw(Graphics2D g2d, int mode) {
		this.render.drawNode(this, g2d, mode);
	}

	public void update() {
		// nothing to recalculate: the renderer reads position and radius directly
	}

	/*
	 * Check if the drawn circles of the two nodes overlap.
	 */
	public boolean NodeHitNode(ExNode node) {
		// The radius is drawn as a diameter, so two circles overlap when the centres are closer
		// than half the sum of the radii. For example, radii 20 and 20 give a limit of 20, and
		// centres 15 apart hit.
		double distance = Math.hypot(node.getXpos() - this.xpos, node.getYpos() - this.ypos);
		return distance < (this.radius + node.getRadius()) / 2.0;
	}

	public ExNode duplicate() {
		// The copy keeps the same renderer and label but has its own position, so moving the copy
		// leaves this node where it is.
		return new ExNode(xpos, ypos, zpos, radius, mass, label, render);
	}

	// getters and setters
	public int getXpos() {
		return xpos;
	}

	public int getYpos() {
		return ypos;
	}

	public void setPosition(int xpos, int ypos, int zpos) {
		this.xpos = xpos;
		this.ypos = ypos;
		this.zpos = zpos;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setMass(float mass) {
		this.mass = mass;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
