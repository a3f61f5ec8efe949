package exlabel.util;

import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * A stroke that lays the glyphs of a text along a path instead of drawing the path itself.
 */
public class TextStroke implements Stroke {
	// the text to lay along the path
	String text;

	// the font of the glyphs
	Font font;

	// the distance along the path where the first glyph begins
	float offset;

	public TextStroke(String text, Font font, float offset) {
		this.text = text;
		this.font = font;
		this.offset = offset;
	}

	/**
	 * Returns the outlines of the glyphs, each turned to the path's direction at its middle and
	 * centred across the path. Glyphs that would pass the path's end are left out.
	 */
	public Shape createStrokedShape(Shape shape) {
		GeneralPath result = new GeneralPath();
		GlyphVector glyphs = font.createGlyphVector(new FontRenderContext(null, true, true), text);
		// moves the baseline so the text's middle lies on the path
		double across = -glyphs.getVisualBounds().getCenterY();
		float[] point = new float[6];
		float lastX = 0, lastY = 0;

		// first pass: the length of the flattened path
		double pathLength = 0;
		// The path is flattened to straight segments with flatness 1. This pass sums their lengths
		// so the second pass can drop glyphs that would run past the path's end.
		for (PathIterator it = new FlatteningPathIterator(shape.getPathIterator(null), 1); !it.isDone(); it.next()) {
			// A move starts a subpath and adds no length, but it still sets the point the next
			// segment is measured from.
			if (it.currentSegment(point) != PathIterator.SEG_MOVETO) {
				pathLength += Point2D.distance(lastX, lastY, point[0], point[1]);
			}
			lastX = point[0];
			lastY = point[1];
		}

		// second pass: each glyph sits on the segment that holds its middle
		int i = 0;
		double walked = 0;
		double start = offset;
		// The loop stops once every glyph is laid. Empty text therefore gives an empty shape.
		for (PathIterator it = new FlatteningPathIterator(shape.getPathIterator(null), 1); !it.isDone() && i < glyphs.getNumGlyphs(); it.next()) {
			if (it.currentSegment(point) != PathIterator.SEG_MOVETO) {
				double length = Point2D.distance(lastX, lastY, point[0], point[1]);
				while (i < glyphs.getNumGlyphs()) {
					double advance = glyphs.getGlyphMetrics(i).getAdvance();
					// This is the glyph's middle, measured from the start of this segment. If it
					// falls beyond the segment, the glyph waits for a later segment.
					double middle = start + advance / 2 - walked;
					// Since start only grows, once one glyph would pass the end, every later glyph
					// is dropped too. A zero-length path drops them all.
					if (middle > length || start + advance > pathLength) {
						break;
					}
					AffineTransform at = AffineTransform.getTranslateInstance(
							lastX + (point[0] - lastX) * middle / length,
							lastY + (point[1] - lastY) * middle / length);
					// This turns the glyph to the segment's direction.
					at.rotate(point[0] - lastX, point[1] - lastY);
					// This puts the glyph's horizontal middle on the path point and shifts it
					// across by the centring offset.
					at.translate(-glyphs.getGlyphPosition(i).getX() - advance / 2, across);
					result.append(at.createTransformedShape(glyphs.getGlyphOutline(i)), false);
					start += advance;
					i++;
				}
				walked += length;
			}
			lastX = point[0];
			lastY = point[1];
		}
		return result;
	}
}
