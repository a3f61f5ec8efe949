/*
 * Paints graph nodes, edges and edge shapes onto a caller's Graphics2D, each method picking a look
 * from an integer mode: 0 is the normal look, 1 a half-transparent or temporary look, 2 mouseover
 * and 3 active, and any other value draws nothing. Colours, font, sizes and switches such as label
 * drawing and performance mode come from static ExGraph fields, so changing those affects every
 * later call. Every method returns true. Colour, paint, stroke and composite stay set on the
 * Graphics2D afterwards. drawEdge never sets a composite, so an edge drawn right after a
 * half-transparent node or shape inherits that transparency.
 */
package exlabel.util;

import exlabel.structure.ExEdge;
import exlabel.structure.ExGraph;
import exlabel.structure.ExNode;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class ExRenderer implements IExRenderer {
    public ExRenderer() {
    }

    /**
     * Fills a circle centred on the node, using getRadius() as the diameter, so the visible radius
     * is half of it. Integer division means a radius of 15 gives an oval 15 wide that starts 7
     * pixels left of the centre. Mode 2 enlarges it by STANDARD_MOUSEOVER_RADIUS_ADD, and mode 3
     * adds 4 more pixels, so an active node outgrows a hovered one.
     */
    public boolean drawNode(ExNode node, Graphics2D g2d, int mode) {
        switch(mode) {
            case 0:
                // Alpha 1 makes the node opaque, whatever composite an earlier call left behind.
                AlphaComposite myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1F);
                g2d.setComposite(myAlpha);
                g2d.setColor(ExGraph.STANDARD_NODE_COLOR);
                g2d.fillOval(node.getXpos() - node.getRadius() / 2, node.getYpos() - node.getRadius() / 2, node.getRadius(), node.getRadius());
                if(ExGraph.DRAW_NODE_LABELS) {
                    FontRenderContext frc = g2d.getFontRenderContext();
                    // Node labels use the font size divided by 1.6, so 16 becomes 10.
                    Font f = new Font(ExGraph.STANDARD_LABEL_FONT, Font.PLAIN, (int)(ExGraph.STANDARD_LABEL_FONT_SIZE / 1.6F));
                    g2d.setColor(ExGraph.STANDARD_LABEL_COLOR);
                    String s = node.getLabel();
                    // TextLayout rejects an empty string, so an empty label is laid out as a
                    // single space.
                    TextLayout tl = new TextLayout(s.isEmpty() ? " " : s, f, frc);
                    // With standard edges on, the label sits on one baseline starting one radius
                    // right of the centre, which is half a radius beyond the circle's rim.
                    if(ExGraph.DRAW_STANDARD_EDGES) {
                        tl.draw(g2d, node.getXpos() + node.getRadius(), node.getYpos());
                    } else if(!ExGraph.DRAW_PERFORMANCE_MODE) {
                        // lay the label's glyphs out along an arc around the node
                        GlyphVector gv = f.createGlyphVector(frc, s);
                        int length = gv.getNumGlyphs();
                        // Glyphs are later lifted by half of this radius, so with a node radius of
                        // 20 each baseline sits 20 pixels from the centre, 10 beyond the rim.
                        float radius = node.getRadius() + 20.0F;
                        double charpos = 0.0D;
                        float startangle = 45.0F;
                        float fullAngle = 0.0F;
                        // Each glyph takes fontSize * 1.25 / (radius / 20) degrees, so a larger
                        // arc packs glyphs closer in angle. Half the total span becomes the start
                        // angle, which centres the label over the top of the node. Example: font
                        // size 16 and node radius 20 give radius 40 and 10 degrees per glyph, so
                        // "abc" spans 20 degrees and starts at 10.
                        fullAngle = (float)((s.length() - 1) * ExGraph.STANDARD_LABEL_FONT_SIZE * 1.25D / (radius / 20.0F));
                        startangle = fullAngle / 2.0F;

                        for(int i = 0; i < length; ++i) {
                            Point2D p = gv.getGlyphPosition(i);
                            AffineTransform at = new AffineTransform();
                            at.setToTranslation(node.getXpos(), node.getYpos());
                            // For "abc" above, this gives rotations of -10, 0 and +10 degrees.
                            // Negative turns counterclockwise on screen, so the text runs left to
                            // right across the top.
                            charpos = ExGraph.STANDARD_LABEL_FONT_SIZE * i * 1.25D / (radius / 20.0F);
                            // Stops once a glyph would lie more than 300 degrees past the start,
                            // so a long label is cut off rather than wrapping over itself.
                            if(charpos > 300.0D) {
                                break;
                            }

                            at.rotate(-Math.toRadians(startangle - charpos));
                            // Cancels the glyph's position in the unrotated line, centres it on
                            // its own bounds, and lifts its baseline radius / 2 along the rotated
                            // up direction.
                            at.translate(-(p.getX() + gv.getGlyphMetrics(i).getBounds2D().getCenterX()), -p.getY() - radius / 2.0F);
                            Shape glyph = gv.getGlyphOutline(i);
                            Shape transformedGlyph = at.createTransformedShape(glyph);
                            g2d.fill(transformedGlyph);
                        }
                    }
                }
                break;
            case 1:
                // The temporary look is half transparent and draws no label.
                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F);
                g2d.setComposite(myAlpha);
                g2d.setColor(ExGraph.STANDARD_TEMP_NODE_COLOR);
                g2d.fillOval(node.getXpos() - node.getRadius() / 2, node.getYpos() - node.getRadius() / 2, node.getRadius(), node.getRadius());
                break;
            case 2:
                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1F);
                g2d.setComposite(myAlpha);
                int tempRadius = node.getRadius() + ExGraph.STANDARD_MOUSEOVER_RADIUS_ADD;
                g2d.setColor(ExGraph.STANDARD_MOUSEOVER_NODE_COLOR);
                g2d.fillOval(node.getXpos() - tempRadius / 2, node.getYpos() - tempRadius / 2, tempRadius, tempRadius);
                break;
            case 3:
                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1F);
                g2d.setComposite(myAlpha);
                int tempRadius2 = node.getRadius() + ExGraph.STANDARD_MOUSEOVER_RADIUS_ADD + 4;
                g2d.setColor(ExGraph.STANDARD_ACTIVE_NODE_COLOR);
                g2d.fillOval(node.getXpos() - tempRadius2 / 2, node.getYpos() - tempRadius2 / 2, tempRadius2, tempRadius2);
        }

        return true;
    }

    /**
     * Draws a straight line between the two node centres and a filled arrowhead at the end node;
     * only mode 0 also prints the edge label. Variables declared in case 0 stay in scope in the
     * later cases, which is why those cases assign x1, y1, x2, y2, w, h, arrow, gp, t and angle
     * rather than declare them.
     */
    public boolean drawEdge(ExEdge edge, Graphics2D g2d, int mode) {
        switch(mode) {
            case 0:
                String s = edge.getLabel();
                FontRenderContext frc = g2d.getFontRenderContext();
                // The edge label font is the standard size divided by 1.5.
                Font f = new Font(ExGraph.STANDARD_LABEL_FONT, Font.PLAIN, (int)(ExGraph.STANDARD_LABEL_FONT_SIZE / 1.5F));
                g2d.setColor(ExGraph.STANDARD_LABEL_COLOR);
                float x1 = edge.getStartNode().getXpos();
                float y1 = edge.getStartNode().getYpos();
                float x2 = edge.getEndNode().getXpos();
                float y2 = edge.getEndNode().getYpos();
                float w = x2 - x1;
                float h = y2 - y1;
                TextLayout tl = new TextLayout(s.isEmpty() ? " " : s, f, frc);
                g2d.setColor(ExGraph.STANDARD_LABEL_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                // The label is pushed off the midpoint by a twentieth of the vertical extent in
                // both x and y, and centred horizontally on its bounds. For an edge from (0, 0) to
                // (100, 200) it is centred at x 60 with its baseline at y 110.
                x1 += h / 20.0F;
                tl.draw(g2d, (float)((double)x1 + (double)(w / 2.0F) - tl.getBounds().getCenterX()), y1 + h / 2.0F + h / 20.0F);
                x1 -= h / 20.0F;
                g2d.setColor(ExGraph.STANDARD_EDGE_COLOR);
                g2d.drawLine(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), edge.getEndNode().getXpos(), edge.getEndNode().getYpos());
                // arrowhead at the end node, rotated to the edge direction
                float arrow = 7.0F;
                GeneralPath gp = new GeneralPath();
                // The triangle has its tip on the end point and a base 7 pixels behind it, 7
                // pixels wide.
                gp.moveTo(x2, y2);
                gp.lineTo(x2 - arrow, y2 - arrow / 2.0F);
                gp.lineTo(x2 - arrow, y2 + arrow / 2.0F);
                gp.lineTo(x2, y2);
                AffineTransform t = new AffineTransform();
                t.setToTranslation(x2, y2);
                // The doubling scale makes the arrowhead 14 pixels long and 14 wide.
                t.scale(2.0D, 2.0D);
                // atan alone covers only -90 to 90 degrees, so edges pointing left get 180 degrees
                // added; w of -100 and h of 0 give 180 degrees. For a vertical edge, h / w is an
                // infinity and atan yields plus or minus 90 degrees.
                double angle = Math.atan(h / w);
                if(w < 0.0F) {
                    angle = Math.toRadians(Math.toDegrees(angle) + 180.0D);
                }

                t.rotate(angle);
                // Shifting by the end node's radius / 4 before the doubling pulls the tip back by
                // radius / 2 along the edge, onto the rim drawn by drawNode, so the node does not
                // cover it. For radius 20 the tip stops 10 pixels short of the centre.
                t.translate(-x2 - edge.getEndNode().getRadius() / 4, -y2);
                g2d.fill(t.createTransformedShape(gp));
                break;
            case 1:
                g2d.setColor(ExGraph.STANDARD_TEMP_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                g2d.drawLine(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), edge.getEndNode().getXpos(), edge.getEndNode().getYpos());
                g2d.setColor(ExGraph.STANDARD_TEMP_LABEL_COLOR);
                x1 = edge.getStartNode().getXpos();
                y1 = edge.getStartNode().getYpos();
                x2 = edge.getEndNode().getXpos();
                y2 = edge.getEndNode().getYpos();
                w = x2 - x1;
                h = y2 - y1;
                g2d.setColor(ExGraph.STANDARD_TEMP_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                arrow = 7.0F;
                gp = new GeneralPath();
                gp.moveTo(x2, y2);
                gp.lineTo(x2 - arrow, y2 - arrow / 2.0F);
                gp.lineTo(x2 - arrow, y2 + arrow / 2.0F);
                gp.lineTo(x2, y2);
                t = new AffineTransform();
                t.setToTranslation(x2, y2);
                t.scale(2.0D, 2.0D);
                angle = Math.atan(h / w);
                if(w < 0.0F) {
                    angle = Math.toRadians(Math.toDegrees(angle) + 180.0D);
                }

                t.rotate(angle);
                // Without the radius offset used in modes 0 and 2, the tip here lands on the end
                // node's centre.
                t.translate(-x2, -y2);
                g2d.fill(t.createTransformedShape(gp));
                break;
            case 2:
                g2d.setColor(ExGraph.STANDARD_MOUSEOVER_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                g2d.drawLine(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), edge.getEndNode().getXpos(), edge.getEndNode().getYpos());
                g2d.setColor(ExGraph.STANDARD_TEMP_LABEL_COLOR);
                x1 = edge.getStartNode().getXpos();
                y1 = edge.getStartNode().getYpos();
                x2 = edge.getEndNode().getXpos();
                y2 = edge.getEndNode().getYpos();
                w = x2 - x1;
                h = y2 - y1;
                g2d.setColor(ExGraph.STANDARD_MOUSEOVER_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                arrow = 7.0F;
                gp = new GeneralPath();
                gp.moveTo(x2, y2);
                gp.lineTo(x2 - arrow, y2 - arrow / 2.0F);
                gp.lineTo(x2 - arrow, y2 + arrow / 2.0F);
                gp.lineTo(x2, y2);
                t = new AffineTransform();
                t.setToTranslation(x2, y2);
                t.scale(2.0D, 2.0D);
                angle = Math.atan(h / w);
                if(w < 0.0F) {
                    angle = Math.toRadians(Math.toDegrees(angle) + 180.0D);
                }

                t.rotate(angle);
                t.translate(-x2 - edge.getEndNode().getRadius() / 4, -y2);
                g2d.fill(t.createTransformedShape(gp));
                break;
            case 3:
                g2d.setColor(ExGraph.STANDARD_ACTIVE_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                g2d.drawLine(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), edge.getEndNode().getXpos(), edge.getEndNode().getYpos());
                g2d.setColor(ExGraph.STANDARD_TEMP_LABEL_COLOR);
                x1 = edge.getStartNode().getXpos();
                y1 = edge.getStartNode().getYpos();
                x2 = edge.getEndNode().getXpos();
                y2 = edge.getEndNode().getYpos();
                w = x2 - x1;
                h = y2 - y1;
                g2d.setColor(ExGraph.STANDARD_ACTIVE_EDGE_COLOR);
                g2d.setStroke(new BasicStroke(ExGraph.STANDARD_EDGE_SIZE));
                arrow = 7.0F;
                gp = new GeneralPath();
                gp.moveTo(x2, y2);
                gp.lineTo(x2 - arrow, y2 - arrow / 2.0F);
                gp.lineTo(x2 - arrow, y2 + arrow / 2.0F);
                gp.lineTo(x2, y2);
                t = new AffineTransform();
                t.setToTranslation(x2, y2);
                t.scale(2.0D, 2.0D);
                angle = Math.atan(h / w);
                if(w < 0.0F) {
                    angle = Math.toRadians(Math.toDegrees(angle) + 180.0D);
                }

                t.rotate(angle);
                // As in mode 1, the tip lands on the end node's centre.
                t.translate(-x2, -y2);
                g2d.fill(t.createTransformedShape(gp));
        }

        return true;
    }

    /**
     * Fills the edge's detailed shape from getShape(), or the simpler getLodshape() when the label
     * font size is 10 or less or performance mode is on. The detailed shape gets a cyclic gradient
     * anchored at the two node centres, so its colour runs between the nodes and repeats beyond
     * them.
     */
    public boolean drawLabel(ExEdge edge, Graphics2D g2d, int mode) {
        GradientPaint gradient;
        AlphaComposite myAlpha;
        switch(mode) {
            case 0:
                g2d.setColor(ExGraph.STANDARD_LABEL_COLOR);
                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ExGraph.STANDARD_LABEL_ALPHA);
                g2d.setComposite(myAlpha);
                if(ExGraph.STANDARD_LABEL_FONT_SIZE <= 10 || ExGraph.DRAW_PERFORMANCE_MODE) {
                    // The simpler shape is filled in the temporary node colour instead of a
                    // gradient.
                    g2d.setColor(ExGraph.STANDARD_TEMP_NODE_COLOR);
                    g2d.fill(edge.getLodshape());
                    break;
                }

                // Gray at the start node blends to green at the end node.
                gradient = new GradientPaint(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), Color.gray, edge.getEndNode().getXpos(), edge.getEndNode().getYpos(), Color.green, true);
                g2d.setPaint(gradient);
                g2d.fill(edge.getShape());
                break;
            case 1:
                g2d.setColor(ExGraph.STANDARD_LABEL_COLOR);
                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F);
                g2d.setComposite(myAlpha);
                if(ExGraph.STANDARD_LABEL_FONT_SIZE <= 10 || ExGraph.DRAW_PERFORMANCE_MODE) {
                    g2d.setColor(ExGraph.STANDARD_TEMP_NODE_COLOR);
                    g2d.fill(edge.getLodshape());
                    break;
                }

                gradient = new GradientPaint(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), Color.black, edge.getEndNode().getXpos(), edge.getEndNode().getYpos(), Color.green, true);
                g2d.setPaint(gradient);
                g2d.fill(edge.getShape());
                break;
            case 2:
                // In modes 2 and 3 the composite is set inside each branch: the simpler shape
                // keeps STANDARD_LABEL_ALPHA, while the detailed shape uses 0.8.
                if(ExGraph.STANDARD_LABEL_FONT_SIZE <= 10 || ExGraph.DRAW_PERFORMANCE_MODE) {
                    myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ExGraph.STANDARD_LABEL_ALPHA);
                    g2d.setComposite(myAlpha);
                    g2d.setColor(ExGraph.STANDARD_MOUSEOVER_LABEL_COLOR);
                    g2d.fill(edge.getLodshape());
                    break;
                }

                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8F);
                g2d.setComposite(myAlpha);
                // Both ends are yellow, so the shape is filled in one colour.
                gradient = new GradientPaint(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), Color.yellow, edge.getEndNode().getXpos(), edge.getEndNode().getYpos(), Color.yellow, true);
                g2d.setPaint(gradient);
                g2d.fill(edge.getShape());
                break;
            case 3:
                if(ExGraph.STANDARD_LABEL_FONT_SIZE <= 10 || ExGraph.DRAW_PERFORMANCE_MODE) {
                    myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ExGraph.STANDARD_LABEL_ALPHA);
                    g2d.setComposite(myAlpha);
                    g2d.setColor(Color.black);
                    g2d.fill(edge.getLodshape());
                    break;
                }

                myAlpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8F);
                g2d.setComposite(myAlpha);
                gradient = new GradientPaint(edge.getStartNode().getXpos(), edge.getStartNode().getYpos(), Color.black, edge.getEndNode().getXpos(), edge.getEndNode().getYpos(), Color.black, true);
                g2d.setPaint(gradient);
                g2d.fill(edge.getShape());
        }

        return true;
    }
}
