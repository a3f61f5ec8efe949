/*
 * Checks where TextStroke lays glyphs by measuring the bounds of the shape it returns, for
 * straight paths and degenerate input, with tolerances of one or two pixels for glyph side
 * bearings.
 */
package exlabel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

/**
 * Where the glyphs of a text stroke are laid.
 */
public class TextStrokeTest {
	Font font = new Font("Helvetica", Font.PLAIN, 20);

	@Test
	public void glyphsStartAtTheOffsetAndStopBeforeThePathsEnd() {
		// The advance is measured with the same render context TextStroke uses, so expectations
		// follow whatever font is actually substituted.
		double advance = font.getStringBounds("W", new FontRenderContext(null, true, true)).getWidth();
		Rectangle2D text = new TextStroke("WWWW", font, 30).createStrokedShape(new Line2D.Float(0, 0, 1000, 0)).getBounds2D();
		assertEquals(30, text.getMinX(), 2);
		assertEquals(30 + 4 * advance, text.getMaxX(), 2);
		assertEquals(0, text.getCenterY(), 1);
		// turned to a path that runs down
		Rectangle2D down = new TextStroke("WWWW", font, 30).createStrokedShape(new Line2D.Float(0, 0, 0, 1000)).getBounds2D();
		assertEquals(30 + 4 * advance, down.getMaxY(), 2);
		assertEquals(0, down.getCenterX(), 1);
		// room for two and a half glyphs: the third is left out
		Rectangle2D cut = new TextStroke("WWWW", font, 30).createStrokedShape(new Line2D.Float(0, 0, (float) (30 + 2.5 * advance), 0)).getBounds2D();
		assertEquals(30 + 2 * advance, cut.getMaxX(), 2);
	}

	@Test
	public void emptyTextOrZeroLengthPathGivesAnEmptyShape() {
		assertTrue(new TextStroke("", font, 0).createStrokedShape(new Line2D.Float(0, 0, 100, 0)).getBounds2D().isEmpty());
		// All points equal give a path of length 0; every glyph's middle then lies past its
		// segment, so none is placed.
		assertTrue(new TextStroke("WWWW", font, 0).createStrokedShape(new QuadCurve2D.Float(5, 5, 5, 5, 5, 5)).getBounds2D().isEmpty());
	}
}
