/*
 * Declares calls painting a node, edge or edge shape onto a Graphics2D in a chosen mode.
 */
package exlabel.util;

import exlabel.structure.ExEdge;
import exlabel.structure.ExNode;

import java.awt.Graphics2D;

public interface IExRenderer {
    boolean drawNode(ExNode node, Graphics2D g2d, int mode);

    boolean drawEdge(ExEdge edge, Graphics2D g2d, int mode);

    boolean drawLabel(ExEdge edge, Graphics2D g2d, int mode);
}
