package exlabel.gui;

import exlabel.structure.ExEdge;
import exlabel.structure.ExGraph;
import exlabel.structure.ExNode;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * The right part of the gui where the graph gets drawn.
 */
public class ExPaintPanel extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = -3931066662014001816L;
	private ExGraph graph;
	private int hitNode;
	private ExNode EdithitNode;
	private boolean pressedEmptySpace;
	private boolean pressedNode;
	private boolean pressedLabel;
	private boolean createMode = true;
	private boolean editpressedNode = false;
	private boolean editpressedEmptySpace = false;
	private ExGui exgui;

	public ExPaintPanel(ExGraph graph, ExGui exgui) {
		addMouseListener(this);
		addMouseMotionListener(this);
		this.graph = graph;
		hitNode = -1;
		this.exgui = exgui;
		// Starts out as a placeholder node that is not in the graph; mousePressedEditMode replaces
		// it with the hit node, and it is only moved while editpressedNode is true.
		EdithitNode = new ExNode(0, 0, 0, ExGraph.STANDARD_NODE_RADIUS,
				ExGraph.STANDARD_NODE_MASS, exgui.currentNodeLabel,
				graph.getRender());
		pressedEmptySpace = false;
		pressedNode = false;
		pressedLabel = false;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// set all the rendering hints
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
				RenderingHints.VALUE_RENDER_SPEED);
		g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
				RenderingHints.VALUE_STROKE_PURE);
		// draw
		graph.draw(g2d);

	}

	@Override
	public void mouseDragged(MouseEvent event) {
		// Hover highlighting is refreshed on drags as well as on plain moves, so the highlight
		// follows the cursor while a button is held.
		mouseMovedCheckup(event);
		if (createMode) {
			mouseDraggedCreateMode(event);
		} else {
			// While dragging in edit mode, edges skip building the text-stroked shape, which keeps
			// node moves responsive until mouseReleased turns it back off.
			ExGraph.DRAW_PERFORMANCE_MODE = true;
			mouseDraggedEditMode(event);
		}

	}

	@Override
	public void mouseMoved(MouseEvent event) {
		mouseMovedCheckup(event);

	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (!createMode) {
			mouseClickedEditMode(event);
		}

	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (createMode) {
			mousePressedCreateMode(event);
		} else {
			mousePressedEditMode(event);
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		// Performance mode is switched off before graph.update(), so the edge shapes rebuilt on
		// release include the full text stroke again.
		ExGraph.DRAW_PERFORMANCE_MODE = false;

		graph.update();
		if (createMode) {
			mouseReleasedCreateMode(event);
		} else {
			mouseReleasedEditMode(event);
		}

	}

	@Override
	public void mouseEntered(MouseEvent event) {
		System.out.println("entered");
	}

	@Override
	public void mouseExited(MouseEvent event) {
		System.out.println("left");

	}

	/**
	 * mouseRelease for the editing mode. Sets the release states pressed empty
	 * space and pressed node to false.
	 * 
	 * @param event
	 *            The mouse event.
	 */
	public void mouseReleasedEditMode(MouseEvent event) {
		editpressedEmptySpace = false;
		editpressedNode = false;
	}

	/**
	 * mousePressed for the editing mode. It check if hit empty space or a node.
	 * If the empty space is hit, the pressedEmptySpace is set to true if a node
	 * is hit, the pressedNode is set to true.
	 * 
	 * @param event
	 *            The mouse event.
	 */
	public void mousePressedEditMode(MouseEvent event) {
		ExNode checkNode = graph.hitNode(event.getX(), event.getY());
		System.out.println("button pressed at " + event.getX() + " - "
				+ event.getY());
		if (checkNode != null) {
			System.out.println("You hit a Node");
			editpressedEmptySpace = false;
			editpressedNode = true;
			EdithitNode = checkNode;
		} else {
			editpressedEmptySpace = true;
			editpressedNode = false;
		}
	}

	/**
	 * mouseDragged for the editing mode. It checks if empty space or a node was
	 * pressed. If a node was pressed it sets the position of the node
	 * accordingly, by just following the cursur. if empty space was hit, it
	 * would draw a selection rectangle.
	 * 
	 * @param event
	 *            The mousedragged event.
	 */
	public void mouseDraggedEditMode(MouseEvent event) {
		if (editpressedEmptySpace) {
			System.out.println("eventually draw grid");
		}
		if (editpressedNode) {
			System.out.println("eventually draw grid");
			// The node's centre is set directly to the cursor, so a node grabbed off-centre jumps
			// to put its centre under the pointer.
			EdithitNode.setPosition(event.getX(), event.getY(), 1);
			graph.update();
		}
	}

	/**
	 * mouseRelease for the createing mode. If empty space was pressed and the
	 * release is over empty space, a new node gets added; if it is released on
	 * a node, nothing is added. If a node was pressed and the release is on top
	 * of another node, a new edge gets added. If the pressed node is released
	 * over empty space, a new node gets added and the 2 get connected with an
	 * edge. The pressedNode and presedEmptySpace gets set to false in any
	 * case. By having the flag, we know where the user came from.
	 * 
	 * @param event
	 *            The mouseRealese event.
	 */
	public void mouseReleasedCreateMode(MouseEvent event) {
		// hitNodeInt returns -1 when no node lies under the cursor; any other value is an id that
		// getNodeById resolves.
		int releaseNode = graph.hitNodeInt(event.getX(), event.getY());
		if (pressedEmptySpace) {
			if (releaseNode != -1) {
				System.out.println("You hit a Node, you're out");
				graph.disableTempNodeDrawing();
			} else {
				System.out.println("You made a Node");
				ExNode newNode = new ExNode(event.getX(), event.getY(), 0,
						ExGraph.STANDARD_NODE_RADIUS,
						ExGraph.STANDARD_NODE_MASS, exgui.getCurrentNodeLabel(),
						graph.getRender());
				graph.addNode(newNode);
			}
		} else if (pressedNode) {
			if (releaseNode != -1) {
				// Compares the positions of the pressed node and the release node, so releasing on
				// the starting node (or on one at the exact same spot) adds no self-loop edge.
				if (graph.getNodeById(releaseNode).getXpos() == graph
						.getNodeById(hitNode).getXpos()
						&& graph.getNodeById(releaseNode).getYpos() == graph
								.getNodeById(hitNode).getYpos()) {
					System.out.println("You idiot, you hit the same Node again");
				} else {
					// The ends are looked up again through hitNode at each node's centre, so the
					// edge holds the node objects that hitNode returns rather than the ones from
					// getNodeById.
					ExNode StartNode = graph.hitNode(
							graph.getNodeById(hitNode).getXpos(),
							graph.getNodeById(hitNode).getYpos());
					ExNode EndNode = graph.hitNode(
							graph.getNodeById(releaseNode).getXpos(),
							graph.getNodeById(releaseNode).getYpos());
					ExEdge newedge = new ExEdge(StartNode,
							EndNode, exgui.getCurrentEdgeLabel(),
							graph.getRender());
					graph.addEdge(newedge);
					System.out.println("You Made an edge");
				}

			} else {
				// Releasing a dragged edge over empty space adds the new node before the edge, so
				// the edge never points at a node the graph does not contain.
				ExNode endnode = new ExNode(event.getX(), event.getY(), 0,
						ExGraph.STANDARD_NODE_RADIUS,
						ExGraph.STANDARD_NODE_MASS, exgui.getCurrentNodeLabel(),
						graph.getRender());
				graph.addNode(endnode);
				ExNode StartNode = graph.hitNode(
						graph.getNodeById(hitNode).getXpos(),
						graph.getNodeById(hitNode).getYpos());
				ExEdge newedge = new ExEdge(StartNode, endnode,
						exgui.getCurrentEdgeLabel(), graph.getRender());
				graph.addEdge(newedge);
			}
		}
		// Both temp previews are cleared and all pressed flags reset on every release, whichever
		// branch ran, so the next press starts from a clean state.
		graph.disableTempEdgeDrawing();
		graph.disableTempNodeDrawing();
		pressedEmptySpace = false;
		pressedLabel = false;
		pressedNode = false;
	}

	/**
	 * mousePressed in create mode. Checks if a node has been hit. If so,
	 * pressedNode is set to true and a temp edge starting at that node gets
	 * drawn; otherwise pressedEmptySpace is set to true and a temp node gets
	 * drawn. The pressedLabel for labels is not implemented yet.
	 * 
	 * @param event
	 *            The mousepressed event
	 */
	public void mousePressedCreateMode(MouseEvent event) {
		// Kept after the press, because mouseDraggedCreateMode and mouseReleasedCreateMode use
		// this id as the start node of the new edge.
		hitNode = graph.hitNodeInt(event.getX(), event.getY());
		System.out.println("button pressed at " + event.getX() + " - "
				+ event.getY());
		if (hitNode != -1) {
			System.out.println("You hit a Node");
			pressedEmptySpace = false;
			pressedNode = true;
			pressedLabel = false;
			// The temp edge begins as zero-length, from the hit node to itself, until the first
			// drag event moves its end.
			graph.setInsertDraggingTempEdge(graph.getNodeById(hitNode),
					graph.getNodeById(hitNode), ExGraph.STANDARD_EDGE_LABEL);
			graph.enableTempEdgeDrawing();
		} else {
			pressedEmptySpace = true;
			pressedNode = false;
			pressedLabel = false;
			graph.setInsertDraggingTempNode(event.getX(), event.getY(), 0,
					ExGraph.STANDARD_NODE_RADIUS, ExGraph.STANDARD_NODE_MASS);
			graph.enableTempNodeDrawing();
		}
	}

	/**
	 * mouseDragged in create mode. If empty space was hit, the temp node
	 * follows the cursor. If a node was hit, it creates a temp node and temp
	 * edge that follow the cursor until release.
	 * 
	 * @param event
	 *            The mousedragged event.
	 */
	public void mouseDraggedCreateMode(MouseEvent event) {
		if (pressedEmptySpace) {
			graph.setInsertDraggingTempNode(event.getX(), event.getY(), 0,
					ExGraph.STANDARD_NODE_RADIUS, ExGraph.STANDARD_NODE_MASS);
		}
		if (pressedNode) {
			// A throwaway node at the cursor acts as the loose end of the preview edge; it is
			// never added to the graph.
			ExNode recentNode = new ExNode(event.getX(), event.getY(), 0,
					ExGraph.STANDARD_NODE_RADIUS, ExGraph.STANDARD_NODE_MASS,
					exgui.currentNodeLabel, graph.getRender());
			graph.setInsertDraggingTempEdge(graph.getNodeById(hitNode),
					recentNode, ExGraph.STANDARD_EDGE_LABEL);
		}
	}

	/**
	 * mouseClicked for edit mode. Check if a node or edge was hit, set it to
	 * active and enable its text field. If nothing was hit, set everything to
	 * inactive.
	 * 
	 * @param event
	 *            The mouseclicked event.
	 */
	public void mouseClickedEditMode(MouseEvent event) {
		ExNode mouseNode = graph.hitNode(event.getX(), event.getY());
		ExEdge tempEdge = graph.hitEdge(event.getX(), event.getY());
		if (mouseNode != null) {
			graph.setActiveNode(mouseNode);
			System.out.println("clicking a node.");
			exgui.enableNodeField(true);
			exgui.setNodeText(mouseNode.getLabel());
		} else {
			graph.setActiveNode(null);
			exgui.enableNodeField(false);
		}

		// A node takes priority over an edge under the same point, so only one of the two can
		// become active.
		if (tempEdge != null && mouseNode == null) {
			graph.setActiveEdge(tempEdge);
			System.out.println("clicking an edge.");
			exgui.enableEdgeField(true);
			exgui.setEdgeText(tempEdge.getLabel());
		} else {
			graph.setActiveEdge(null);
			exgui.enableEdgeField(false);
		}
	}

	/**
	 * mouseMovedCheckup for both modes. Checks if the mouse is hovering a node
	 * or an edge and sets it as the mouse over element.
	 * 
	 * @param event
	 *            The mouseDragged or mouseMove Event.
	 */
	public void mouseMovedCheckup(MouseEvent event) {
		ExNode mouseNode = graph.hitNode(event.getX(), event.getY());
		ExEdge tempEdge = graph.hitEdge(event.getX(), event.getY());
		if (mouseNode != null) {
			graph.setMouseOverTempNode(mouseNode);
			System.out.println("passing a node.");
		} else {
			graph.setMouseOverTempNode(null);
		}
		// Same priority as in clicking: an edge is highlighted only when no node lies under the
		// cursor.
		if (tempEdge != null && mouseNode == null) {
			graph.setMouseOverTempEdge(tempEdge);
			System.out.println("passing an edge.");
		} else {
			graph.setMouseOverTempEdge(null);
		}
	}

	public boolean isCreateMode() {
		return createMode;
	}

	public void setCreateMode(boolean createMode) {
		this.createMode = createMode;
	}

}
