package I;

import com.galmenex.chart.Element;

import java.awt.Point;
import java.awt.Shape;

/**
 * A shape of an element that the mouse can hit, with its tooltip text.
 */
public class HitArea
{
	/**  shape of element element. */
	public Shape shape;

	/** The text. */
	public String text;

	/** The element. */
	public Element element;

	/**  shape of element segment. */
	public Shape segment;
	
	/** The record index. */
	public int index;

	/**
	 * Instantiates a new hit area.
	 *
	 * @param shape the shape
	 * @param element the element
	 * @param text the text
	 */
	public HitArea(Shape shape, Element element, String text)
	{
		// An index of -1 marks an element with no record index.
		this(shape, element, text, null, -1);
	}

	/**
	 * Instantiates a new hit area.
	 *
	 * @param shape the shape
	 * @param element the element
	 * @param text the text
	 * @param index the record index
	 */
	public HitArea(Shape shape, Element element, String text, int index)
	{
		this(shape, element, text, null, index);
	}

	/**
	 * Instantiates a new hit area.
	 *
	 * @param shape the shape
	 * @param element the element
	 * @param text the text
	 * @param segment the segment
	 * @param index the record index
	 */
	public HitArea(Shape shape, Element element, String text, Shape segment, int index)
	{
		this.shape = shape;
		this.element = element;
		this.text = text;
		this.segment = segment;
		this.index = index;
	}

	/**
	 * Contains.
	 *
	 * @param point the point
	 * @return true, if point contains in the element
	 */
	public final boolean contains(Point point)
	{
		// A 2 by 2 box centred on the point is tested instead of the exact point, so a hit on a
		// thin shape or a one-pixel outline still counts.
		if (shape.intersects(point.x - 1, point.y - 1, 2, 2))
		{
			return true;
		}
		// A missing segment is allowed; then only the main shape decides the hit.
		if (segment != null && segment.intersects(point.x - 1, point.y - 1, 2, 2))
		{
			return true;
		}
		return false;
	}
}
