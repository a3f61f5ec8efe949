/*
 * Drives a real ExGui with synthetic mouse and key events and checks both the graph model and the
 * painted pixels. startGui builds a fresh editor for each test, finds its controls by border title
 * or label text through control, and reads the private graph field by reflection so assertions see
 * the live model. The sliders and check boxes write static ExGraph settings, which outlive the
 * editor, so restoreSettings puts them back after every test. mouse, click and drag send events
 * straight to the panel; paint renders it offscreen and pixels counts matching colours there.
 */
package exlabel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import exlabel.main.ExLabel;
import exlabel.structure.ExEdge;
import exlabel.structure.ExGraph;
import exlabel.structure.ExNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test per job of the editor, each driven through ExGui as ExLabel.main builds it, then the
 * rules that adding nodes and edges rests on.
 */
public class ExGuiTest {
	// the settings the tests change, as they were
	static final String NODE_LABEL = ExGraph.STANDARD_NODE_LABEL;
	static final String EDGE_LABEL = ExGraph.STANDARD_EDGE_LABEL;
	static final float LABEL_ALPHA = ExGraph.STANDARD_LABEL_ALPHA;
	static final int LABEL_FONT_SIZE = ExGraph.STANDARD_LABEL_FONT_SIZE;
	static final int LABEL_ARC = ExGraph.STANDARD_LABEL_ARC;

	// pixel tests on an RGB value: any ink, black text, green label text, blue lines, plain grey
	static final IntPredicate INK = p -> Math.min(p >> 16 & 255, Math.min(p >> 8 & 255, p & 255)) < 150;
	/**
	 * Each predicate takes a packed RGB int: red is bits 16 to 23, green 8 to 15, blue 0 to 7.
	 * DARK needs every channel below 100, so pure red (255, 0, 0) passes INK, whose lowest channel
	 * is 0, but fails DARK, whose highest is 255.
	 */
	static final IntPredicate DARK = p -> Math.max(p >> 16 & 255, Math.max(p >> 8 & 255, p & 255)) < 100;
	/**
	 * Green must beat red by more than 40, so white, greys and black never count as label text.
	 */
	static final IntPredicate GREEN = p -> (p >> 8 & 255) > (p >> 16 & 255) + 40;
	static final IntPredicate BLUE = p -> (p & 255) > 200 && (p >> 16 & 255) < 80 && (p >> 8 & 255) < 80;
	/**
	 * Equal channels below 200 leave out the white background (255) but include black, so GREY
	 * alone cannot tell grey from black.
	 */
	static final IntPredicate GREY = p -> (p >> 16 & 255) == (p & 255) && (p >> 8 & 255) == (p & 255) && (p & 255) < 200;
	/**
	 * A 600 by 600 rectangle at 0,0, used both as the image size and as the whole counting area,
	 * so every test coordinate must stay below 600.
	 */
	static final Rectangle ALL = new Rectangle(600, 600);

	ExGui gui;
	ExPaintPanel panel;
	ExGraph graph;
	JTextField nodeField;
	JTextField labelField;

	@Before
	public void startGui() throws Exception {
		gui = new ExGui();
		gui.init();
		// control throws an AssertionError naming the text when nothing matches, so renaming a
		// panel title or label breaks the setup of every test.
		panel = control(gui, "Graph", ExPaintPanel.class);
		nodeField = control(gui, "Node Info", JTextField.class);
		labelField = control(gui, "Label Info", JTextField.class);
		// field.get returns the editor's own ExGraph reference, so nodes added through mouse
		// events show up in graph at once.
		Field field = ExGui.class.getDeclaredField("graph");
		field.setAccessible(true);
		graph = (ExGraph) field.get(gui);
	}

	@After
	public void restoreSettings() {
		// The DRAW flags are reset to false, the state the tests assume at start;
		// nodeLabelsAreDrawnAroundTheNodeOrBesideIt, for one, expects no dark text before its
		// check box is clicked.
		ExGraph.STANDARD_NODE_LABEL = NODE_LABEL;
		ExGraph.STANDARD_EDGE_LABEL = EDGE_LABEL;
		ExGraph.STANDARD_LABEL_ALPHA = LABEL_ALPHA;
		ExGraph.STANDARD_LABEL_FONT_SIZE = LABEL_FONT_SIZE;
		ExGraph.STANDARD_LABEL_ARC = LABEL_ARC;
		ExGraph.DRAW_STANDARD_EDGES = false;
		ExGraph.DRAW_NODE_LABELS = false;
		ExGraph.DRAW_PERFORMANCE_MODE = false;
	}

	@Test
	public void startShowsTheWindowInCreateMode() {
		ExLabel.main(new String[0]);
		// get throws NoSuchElementException if no visible frame is titled ExLabel, which fails the
		// test.
		Frame frame = Arrays.stream(Frame.getFrames()).filter(f -> f.isVisible() && "ExLabel".equals(f.getTitle())).findFirst().get();
		ExGui shown = (ExGui) all(frame).stream().filter(ExGui.class::isInstance).findFirst().get();
		try {
			// Every side panel must lie to the right of the graph panel on screen;
			// getLocationOnScreen only works once the window is showing.
			for (String title : new String[] {"Mode", "Parameter", "Node Info", "Label Info"}) {
				assertTrue(control(shown, title, JPanel.class).getLocationOnScreen().x
						> control(shown, "Graph", ExPaintPanel.class).getLocationOnScreen().x);
			}
			// The editor starts in create mode, shown by CREATE being the disabled button.
			assertFalse(button(shown, "CREATE").isEnabled());
			assertTrue(button(shown, "EDIT").isEnabled());
			assertTrue(shown.animator.isAlive());
		} finally {
			// Stopping the animator and disposing the frame in finally keeps a failed assertion
			// from leaving a live thread and window for later tests.
			shown.stop();
			frame.dispose();
		}
	}

	@Test
	public void pressAndReleaseOnEmptySpaceAddsANode() {
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
		mouse(MouseEvent.MOUSE_DRAGGED, 200, 150);
		// While dragging from empty space something grey or black is painted under the pointer,
		// before any node exists.
		assertTrue(GREY.test(paint().getRGB(200, 150)));
		mouse(MouseEvent.MOUSE_RELEASED, 200, 150);
		// The node is placed where the mouse is released, not where it was pressed, and takes the
		// node field's text as its label.
		assertEquals(nodeField.getText(), graph.hitNode(200, 150).getLabel());
		assertEquals(Color.red.getRGB(), paint().getRGB(200, 150));
	}

	@Test
	public void pressOnANodeAndReleaseOnAnotherAddsAnEdge() {
		anEdge();
		// the label curve bends to the right of its direction: below the line, through 250,130
		ExEdge edge = graph.hitEdge(250, 130);
		assertEquals(labelField.getText(), edge.getLabel());
		assertSame(graph.hitNode(100, 100), edge.getStartNode());
		assertSame(graph.hitNode(400, 100), edge.getEndNode());
		// One edge raises the start node's radius from 20, the size of a freshly clicked node, to
		// 22.
		assertEquals(22, edge.getStartNode().getRadius());
		// The strip from x 110 to 400 and y 100 to 145 lies just below the straight line, where
		// the bent green label text is expected.
		assertTrue(pixels(GREEN, new Rectangle(110, 100, 290, 45)) > 100);
	}

	@Test
	public void pressOnANodeAndReleaseOnEmptySpaceAddsANodeAndAnEdge() {
		// Releasing on empty space creates the end node at 300,300 together with the edge.
		click(100, 100);
		drag(100, 100, 300, 300);
		ExNode end = graph.hitNode(300, 300);
		// the middle of the curve from 100,100 to 300,300
		ExEdge edge = graph.hitEdge(180, 220);
		assertSame(graph.hitNode(100, 100), edge.getStartNode());
		assertSame(end, edge.getEndNode());
	}

	@Test
	public void modeButtonsSwitchModesAndTitleFields() {
		JButton edit = button(gui, "EDIT");
		JButton create = button(gui, "CREATE");
		edit.doClick();
		assertFalse(edit.isEnabled() || nodeField.isEnabled() || labelField.isEnabled());
		assertTrue(create.isEnabled());
		// In edit mode a click on empty space must not add a node.
		click(100, 100);
		assertNull(graph.hitNode(100, 100));
		create.doClick();
		assertTrue(edit.isEnabled() && nodeField.isEnabled() && labelField.isEnabled());
		assertFalse(create.isEnabled());
		click(100, 100);
		assertNotNull(graph.hitNode(100, 100));
	}

	@Test
	public void draggingANodeInEditModeMovesItAndItsEdge() {
		anEdge();
		ExNode end = graph.hitNode(400, 100);
		button(gui, "EDIT").doClick();
		drag(400, 100, 400, 300);
		assertSame(end, graph.hitNode(400, 300));
		// The old curve point no longer hits once the end node has moved, so edge hit tests follow
		// node positions.
		assertNull(graph.hitEdge(250, 130));
		// the middle of the curve from 100,100 to 400,300
		assertSame(end, graph.hitEdge(230, 230).getEndNode());
	}

	@Test
	public void clickingANodeSelectsItAndTheFieldRenamesIt() {
		click(100, 100);
		ExNode node = graph.hitNode(100, 100);
		button(gui, "EDIT").doClick();
		click(100, 100);
		assertSame(node, graph.getActiveNode());
		assertTrue(nodeField.isEnabled());
		assertEquals(node.getLabel(), nodeField.getText());
		type(nodeField, "Hub");
		// Renaming pins a trailing space after the typed node text, while the edge label in the
		// next test is kept as typed.
		assertEquals("Hub ", node.getLabel());
		// A click on empty space in edit mode clears the selection and disables the field again.
		click(300, 300);
		assertNull(graph.getActiveNode());
		assertFalse(nodeField.isEnabled());
	}

	@Test
	public void clickingAnEdgeLabelSelectsItAndTheFieldRenamesIt() {
		anEdge();
		ExEdge edge = graph.hitEdge(250, 130);
		button(gui, "EDIT").doClick();
		click(250, 130);
		assertSame(edge, graph.getActiveEdge());
		assertTrue(labelField.isEnabled());
		assertEquals(edge.getLabel(), labelField.getText());
		type(labelField, "Road");
		assertEquals("Road", edge.getLabel());
	}

	@Test
	public void hoveringHighlightsANodeBeforeAnEdge() {
		anEdge();
		mouse(MouseEvent.MOUSE_MOVED, 250, 130);
		assertSame(graph.hitEdge(250, 130), graph.getMouseOverTempEdge());
		assertNull(graph.getMouseOverTempNode());
		// 105,100 lies on both the start node and the wide end of the edge's label curve
		assertNotNull(graph.hitEdge(105, 100));
		mouse(MouseEvent.MOUSE_MOVED, 105, 100);
		assertSame(graph.hitNode(100, 100), graph.getMouseOverTempNode());
		assertNull(graph.getMouseOverTempEdge());
	}

	@Test
	public void standardEdgesAreDrawnAsBlueLines() {
		anEdge();
		JCheckBox standard = control(gui, "Standard Edges", JCheckBox.class);
		standard.doClick();
		// Checking the box draws blue lines; unchecking removes every blue pixel and brings the
		// green label text back.
		assertTrue(pixels(BLUE, ALL) > 100);
		standard.doClick();
		assertEquals(0, pixels(BLUE, ALL));
		assertTrue(pixels(GREEN, ALL) > 100);
	}

	@Test
	public void nodeLabelsAreDrawnAroundTheNodeOrBesideIt() {
		click(300, 300);
		// Before labels are switched on, nothing painted is dark; the red node fails DARK.
		assertEquals(0, pixels(DARK, ALL));
		control(gui, "Display Node Labels", JCheckBox.class).doClick();
		// Dark text appears on both sides of x 300, around the node; with standard edges it
		// appears only in the right half, beside it.
		assertTrue(pixels(DARK, new Rectangle(0, 0, 300, 300)) > 20);
		assertTrue(pixels(DARK, new Rectangle(300, 0, 300, 300)) > 20);
		control(gui, "Standard Edges", JCheckBox.class).doClick();
		assertEquals(0, pixels(DARK, new Rectangle(0, 0, 300, 600)));
		assertTrue(pixels(DARK, new Rectangle(300, 0, 300, 600)) > 20);
	}

	@Test
	public void alphaSliderFadesTheLabels() {
		anEdge();
		int opaque = pixels(INK, ALL);
		// A slider value of 30 becomes an alpha of 0.3, so the slider runs in hundredths.
		control(gui, "Alpha", JSlider.class).setValue(30);
		assertEquals(0.3f, ExGraph.STANDARD_LABEL_ALPHA, 0.001f);
		assertTrue(pixels(INK, ALL) < opaque / 2);
	}

	@Test
	public void labelSizeSliderSizesTheTextOrDrawsTheFlatShape() {
		anEdge();
		JSlider size = control(gui, "Label Size", JSlider.class);
		size.setValue(20);
		int small = pixels(INK, ALL);
		size.setValue(40);
		assertTrue(pixels(INK, ALL) > small);
		// At size 10 no green text is drawn, only a grey shape in its place.
		size.setValue(10);
		assertEquals(0, pixels(GREEN, ALL));
		assertTrue(pixels(GREY, ALL) > 100);
	}

	@Test
	public void curvatureSliderBendsTheLabelsAndDrawsFastWhileDragged() {
		anEdge();
		JSlider curvature = control(gui, "Curvature", JSlider.class);
		// The bands leave out y 85 to 115 around the line at y 100, so only a clearly bent curve
		// counts.
		Rectangle above = new Rectangle(0, 0, 600, 85);
		Rectangle below = new Rectangle(0, 115, 600, 485);
		// Setting the value without a release counts as a drag in progress: the label is drawn as
		// a grey shape without text.
		curvature.setValue(-200);
		assertEquals(0, pixels(GREEN, ALL));
		assertTrue(pixels(GREY, above) > 100);
		// A mouse release on the slider ends the drag and brings back the full label; a negative
		// curvature bends it above the line, a positive one below.
		curvature.dispatchEvent(new MouseEvent(curvature, MouseEvent.MOUSE_RELEASED, 0, 0, 50, 8, 1, false));
		assertTrue(pixels(GREEN, above) > 100);
		assertEquals(0, pixels(GREEN, below));
		curvature.setValue(200);
		curvature.dispatchEvent(new MouseEvent(curvature, MouseEvent.MOUSE_RELEASED, 0, 0, 50, 8, 1, false));
		assertEquals(0, pixels(GREEN, above));
		assertTrue(pixels(GREEN, below) > 100);
	}

	@Test
	public void typedTitlesLabelNewNodesAndEdges() {
		type(nodeField, "Hub");
		type(labelField, "Road");
		anEdge();
		assertEquals("Hub", graph.hitNode(100, 100).getLabel());
		assertEquals("Road", graph.hitEdge(250, 130).getLabel());
		// blank titles: the straight edge and the labelled node are drawn without their text
		type(nodeField, "");
		type(labelField, "");
		control(gui, "Display Node Labels", JCheckBox.class).doClick();
		control(gui, "Standard Edges", JCheckBox.class).doClick();
		drag(100, 100, 250, 400);
		assertEquals(Color.red.getRGB(), paint().getRGB(250, 400));
	}

	@Test
	public void releasingOnTheWrongNodeAddsNothing() {
		click(100, 100);
		// Releasing on the start node itself adds no edge, so its radius stays at 20.
		drag(100, 100, 105, 100);
		assertEquals(20, graph.hitNode(100, 100).getRadius());
		// A press on empty space released on a node adds nothing: id 1 is out of range, so only
		// node 0 exists.
		drag(300, 300, 100, 100);
		assertThrows(IndexOutOfBoundsException.class, () -> graph.getNodeById(1));
	}

	@Test
	public void startNodeGrowsWithEachEdgeAndStopsBelowForty() {
		click(300, 300);
		// The growth step rises by one per edge: 20 + 2 = 22, + 3 = 25, + 4 = 29, + 5 = 34; the
		// next step would reach 40, so the fifth edge leaves 34.
		int[] radii = {22, 25, 29, 34, 34};
		for (int i = 0; i < radii.length; i++) {
			// Each target gets its own node first, 100 pixels apart, so every drag ends on a fresh
			// node.
			click(100 * i + 100, 500);
			drag(300, 300, 100 * i + 100, 500);
			assertEquals(radii[i], graph.hitNode(300, 300).getRadius());
		}
	}

	/** an edge from a node at 100,100 to one at 400,100 */
	private void anEdge() {
		// Both nodes must exist before the drag, or releasing on empty space would create the end
		// node instead.
		click(100, 100);
		click(400, 100);
		drag(100, 100, 400, 100);
	}

	private void mouse(int id, int x, int y) {
		// dispatchEvent handles the event on the calling thread, so the model is updated when it
		// returns; the arguments give no modifiers, a click count of 1 and no popup trigger.
		panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, y, 1, false));
	}

	private void click(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
	}

	private void drag(int x1, int y1, int x2, int y2) {
		// Only one drag event is sent, at the end point, so nothing in between is visited.
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	/** the text as typed, ending with the release of its last key, which the field would get with the focus */
	private void type(JTextField field, String text) {
		field.setText(text);
		// Calling the listeners directly needs no focus or event queue; VK_UNDEFINED names no
		// particular key.
		for (KeyListener listener : field.getKeyListeners()) {
			listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
		}
	}

	private BufferedImage paint() {
		// TYPE_INT_RGB makes getRGB return an alpha of 255, which the predicates mask away and
		// which Color.red.getRGB also carries, so the two compare equal.
		BufferedImage image = new BufferedImage(ALL.width, ALL.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.white);
		g2d.fill(ALL);
		// paintComponent is called directly, so the panel is drawn without being shown; the white
		// fill gives unpainted pixels a known colour.
		panel.paintComponent(g2d);
		g2d.dispose();
		return image;
	}

	/** the number of pixels in the area of the painted graph panel that pass the test */
	private int pixels(IntPredicate test, Rectangle area) {
		// Each call paints anew, so counts reflect the state at the moment of the call.
		BufferedImage image = paint();
		int count = 0;
		for (int x = area.x; x < area.x + area.width; x++) {
			for (int y = area.y; y < area.y + area.height; y++) {
				if (test.test(image.getRGB(x, y))) {
					count++;
				}
			}
		}
		return count;
	}

	private static List<Component> all(Component root) {
		// Pre-order, root first, so control and button find outer components before the ones
		// nested inside them.
		List<Component> list = new ArrayList<>(List.of(root));
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				list.addAll(all(child));
			}
		}
		return list;
	}

	/** the first component of the type in the panel titled with the text, or holding a label with it */
	private static <T> T control(Component root, String text, Class<T> type) {
		for (Component c : all(root)) {
			boolean titled = c instanceof JComponent && ((JComponent) c).getBorder() instanceof TitledBorder
					&& ((TitledBorder) ((JComponent) c).getBorder()).getTitle().equals(text);
			// Label text matches as a substring, so a shorter text like Alpha also matches a
			// longer label containing it.
			boolean labelled = c instanceof JPanel && Arrays.stream(((JPanel) c).getComponents())
					.anyMatch(l -> l instanceof JLabel && ((JLabel) l).getText().contains(text));
			if (titled || labelled) {
				// The search includes c itself, so the panel titled Graph can be returned as the
				// ExPaintPanel; get throws if the matched panel holds no component of the type.
				return type.cast(all(c).stream().filter(type::isInstance).findFirst().get());
			}
		}
		throw new AssertionError("no " + text);
	}

	private static JButton button(Component root, String text) {
		// The button text must match exactly; get throws NoSuchElementException if no button has
		// it.
		return (JButton) all(root).stream().filter(c -> c instanceof JButton && text.equals(((JButton) c).getText())).findFirst().get();
	}
}
