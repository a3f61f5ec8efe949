package exlabel.structure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import exlabel.util.ExRenderer;

import org.junit.Test;

/**
 * The hit tests of edges and nodes.
 */
public class ExStructureTest {

	@Test
	public void edgeIsHitOnItsLabelCurveOnlyWithoutStandardEdges() {
		ExRenderer render = new ExRenderer();
		ExEdge edge = new ExEdge(new ExNode(100, 100, 0, 20, 1f, "a", render),
				new ExNode(400, 100, 0, 20, 1f, "b", render), "label", render);
		// the curve bends below the straight line between the nodes
		assertTrue(edge.intersects(250, 130));
		assertFalse(edge.intersects(250, 100));
		// The flag is static, so finally restores it for the other tests. While standard edges are
		// drawn, the label curve is not a hit target.
		ExGraph.DRAW_STANDARD_EDGES = true;
		try {
			assertFalse(edge.intersects(250, 130));
		} finally {
			ExGraph.DRAW_STANDARD_EDGES = false;
		}
	}

	@Test
	public void nodesHitWhenTheirDrawnCirclesOverlap() {
		// a radius of 20 is drawn as a circle 20 wide
		ExNode node = new ExNode(100, 100, 0, 20, 1f, "a", null);
		// The centres are 15 apart, which is below (20 + 20) / 2 = 20, so they hit.
		assertTrue(node.NodeHitNode(new ExNode(112, 109, 0, 20, 1f, "b", null)));
		// The centres are 30 apart, which is above (20 + 30) / 2 = 25, so they do not hit.
		assertFalse(node.NodeHitNode(new ExNode(130, 100, 0, 30, 1f, "b", null)));
	}
}
