/*
 * Builds the shapes and colours for a rectangle drawn as a raised block. The front face is the
 * given rectangle. A top face and a right face are slanted by shiftX to the right and shiftY
 * upward. All results are computed once in the constructor and only read back through the getters.
 */
package I;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

public class Bevel {
	private Color color;
	private Color topColor;
	private Color rightColor;
	private Rectangle rectangle;
	private Shape top;
	private Shape right;
	private Area allShape;

	public Bevel(Rectangle rectangle, int shiftX, int shiftY, Color color) {
		this.rectangle = rectangle;
		this.color = color;
		// The top face keeps the base RGB at alpha 100, so it is partly transparent, while the
		// right face uses darker() to look shaded.
		topColor = new Color(color.getRed(), color.getGreen(), color.getBlue(),100);
		rightColor = color.darker();
		// Example: rectangle (10,20,30,40) with shift 5,5 gives top corners
		// (10,20),(40,20),(45,15),(15,15) and right corners (40,20),(45,15),(45,55),(40,60).
		GeneralPath path = new GeneralPath();
		path.moveTo(rectangle.x, rectangle.y);
		path.lineTo(rectangle.x + rectangle.width, rectangle.y);
		path.lineTo(rectangle.x + rectangle.width + shiftX, rectangle.y - shiftY);
		path.lineTo(rectangle.x + shiftX, rectangle.y - shiftY);
		path.closePath();
		top = path;
		path = new GeneralPath();
		path.moveTo(rectangle.x + rectangle.width, rectangle.y);
		path.lineTo(rectangle.x + rectangle.width + shiftX, rectangle.y - shiftY);
		path.lineTo(rectangle.x + rectangle.width + shiftX, rectangle.y - shiftY + rectangle.height);
		path.lineTo(rectangle.x + rectangle.width, rectangle.y + rectangle.height);
		path.closePath();
		right = path;
		// Union of front, top and right faces, giving the block's whole outline.
		allShape = new Area(rectangle);
		allShape.add(new Area(top));
		allShape.add(new Area(right));
	}
	
	public final Rectangle getRectangle() {
		return rectangle;
	}

	public final Shape getTop() {
		return top;
	}

	public final Shape getRight() {
		return right;
	}

	public final Color getColor() {
		return color;
	}

	public final Color getTopColor() {
		return topColor;
	}

	public final Color getRightColor() {
		return rightColor;
	}

	public final Area getAllShape() {
		return allShape;
	}
}
