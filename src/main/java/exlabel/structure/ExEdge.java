/*
 * Holds an edge between two nodes and derives two shapes from their positions: a text-stroked
 * curve carrying the label and a thin wedge used for simplified drawing and hit tests. Both shapes
 * share one quadratic control point (cx, cy), which update bends to one side of the straight line
 * between the nodes. The constructor and draw with mode above zero call update, and drawing is
 * handed to the renderer, so node moves only show after one of those.
 */
package exlabel.structure;

import exlabel.util.ExRenderer;
import exlabel.util.TextStroke;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.QuadCurve2D;

/**
 * The standard edge for graphs.
 */
public class ExEdge implements IExEdge {
	// references of the start and the end nodes
	ExNode startNode;
	ExNode endNode;

	// the reference to the renderer
	ExRenderer render;

	// a label for the edge to be displayed
	String label;

	// the shape of the edge
	Shape shape;

	// the simplified (lod) shape of the edge, also used for hit tests
	GeneralPath lodshape;

	// the curvature of the curve
	float curvature;
	/**
	 * Control point of both curves, set by update.
	 */
	Double cx, cy;

	/**
	 * Leaves render, label and lodshape null and never calls update, so draw or intersects need
	 * the other constructor or setters first.
	 */
	public ExEdge() {
		startNode = new ExNode();
		endNode = new ExNode();
	}

	public ExEdge(ExNode startNode, ExNode endNode, String label,
			ExRenderer render) {
		this.startNode = startNode;
		this.endNode = endNode;
		this.render = render;
		this.label = label;
		this.lodshape = new GeneralPath();

		update();
	}

	public void draw(Graphics2D g2d, int mode) {
		// Mode 0 reuses the shapes from the last update.
		if (mode > 0) {
			update();
		}
		if (ExGraph.DRAW_STANDARD_EDGES) {
			this.render.drawEdge(this, g2d, mode);
		} else {
			this.render.drawLabel(this, g2d, mode);
		}
	}

	/**
	 * Updates the edges shapes.
	 */
	public void update() {
		Float x1 = (float) this.getStartNode().getXpos();
		Float y1 = (float) this.getStartNode().getYpos();
		Float x2 = (float) this.getEndNode().getXpos();
		Float y2 = (float) this.getEndNode().getYpos();

		Float w = x2 - x1;
		Float h = y2 - y1;
		Double l = Math
				.abs(Math.sqrt(w.floatValue() * w.floatValue() + h.floatValue()
						* h.floatValue()));
		// Bend grows with length; from (0,0) to (100,0), l is 100, arc is STANDARD_LABEL_ARC/5,
		// and the control point lands at (50, arc), offset along the perpendicular (-h, w)/l.
		Float arc = (float) (ExGraph.STANDARD_LABEL_ARC * l) / 500;
		this.cx = x1 + w / 2 + arc * (-h) / l;
		this.cy = y1 + h / 2 + arc * (w) / l;

		// create path
		if (ExGraph.STANDARD_LABEL_FONT_SIZE > 10 && !ExGraph.DRAW_PERFORMANCE_MODE) {
			String s = this.label;
			Font f = new Font(ExGraph.STANDARD_LABEL_FONT, Font.PLAIN,
					ExGraph.STANDARD_LABEL_FONT_SIZE);
			shape = new QuadCurve2D.Float(x1, y1, cx.intValue(), cy.intValue(),
					x2, y2);
			TextStroke Ts = new TextStroke(s, f, (this.startNode.getRadius() / 2)
					+ ExGraph.STANDARD_NODE_EDGE_LABEL_OFFSET);
			shape = Ts.createStrokedShape(shape);
		}

		// create the lod shape
		float arc2;
		// Half-width of the wedge at the start node: font size 8 gives 5, and any size of 10 or
		// more gives 6.25.
		if (ExGraph.STANDARD_LABEL_FONT_SIZE < 10) {
			arc2 = (float) ExGraph.STANDARD_LABEL_FONT_SIZE / 1.6f;
		} else {
			arc2 = 10.0f/1.6f;
		}
		this.lodshape = new GeneralPath();
		// Two points on either side of the start node, arc2 away along the perpendicular.
		Double qx1 = x1 + arc2 * -h / l;
		Double qy1 = y1 - arc2 * -w / l;
		Double qx2 = x1 - arc2 * -h / l;
		Double qy2 = y1 + arc2 * -w / l;

		// Runs from the end node to one side point, across, and back, giving a tapered area that
		// contains can test.
		lodshape.moveTo(x2, y2);
		lodshape.quadTo(cx.intValue(), cy.intValue(), qx1.intValue(),
				qy1.intValue());

		lodshape.lineTo(qx2.intValue(), qy2.intValue());
		lodshape.quadTo(cx.intValue(), cy.intValue(), x2, y2);
	}

	/*
	 * Check if the edge intersects with the given coordinates.
	 */
	public boolean intersects(double x, double y) {
		// Hits register only in label mode; with standard edges this always returns false.
		if (!ExGraph.DRAW_STANDARD_EDGES) {
			if (this.lodshape.contains(x, y)) {
				return true;
			}
		}
		return false;

	}

	// getters and setters
	public ExNode getEndNode() {
		return endNode;
	}

	public void setEndNode(ExNode endNode) {
		this.endNode = endNode;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		// Unlike the constructor, this trims.
		this.label = label.trim();
	}

	public ExNode getStartNode() {
		return startNode;
	}

	public void setStartNode(ExNode startNode) {
		this.startNode = startNode;
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public Double getCx() {
		return cx;
	}

	public void setCx(Double cx) {
		this.cx = cx;
	}

	public Double getCy() {
		return cy;
	}

	public void setCy(Double cy) {
		this.cy = cy;
	}

	public GeneralPath getLodshape() {
		return lodshape;
	}

	public void setLodshape(GeneralPath lodshape) {
		this.lodshape = lodshape;
	}

	public float getCurvature() {
		return curvature;
	}

	public void setCurvature(float curvature) {
		this.curvature = curvature;
	}
}
