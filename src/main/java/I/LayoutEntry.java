package I;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;

/**
 * A component of a table layout with its cells and alignment.
 */
public class LayoutEntry implements Cloneable{
	
	/** The component. */
	public Component component;
	
	/** The start cell en H and V. */
	public int[] cr1;
	
	/** The end cell en H and V. */
	public int[] cr2;
	
	/** The alignment. */
	public int[] alignment;

	
	/**
	 * Clone.
	 *
	 * @return the cloned Object
	 * @throws CloneNotSupportedException the clone not supported
	 */
	public final Object copy() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the arrays and the component with
        // this instance.
        return clone();
      }
	
	@Override
	public final String toString() {
		// The arrays are read by fixed position, so each must hold at least two entries or this
		// throws.
		TableLayoutConstraints gb = new TableLayoutConstraints(cr1[0], cr1[1], cr2[0], cr2[1],
				alignment[0], alignment[1]);
		return new StringBuilder("(").append(gb).append(") ").append(component).toString();
	}

	/**
	 * Instantiates a new layout entry.
	 *
	 * @param c the component
	 * @param gb the cell constraints
	 */
	public LayoutEntry(Component c, TableLayoutConstraints gb) {
		// Each pair is stored column first, then row; alignment is stored horizontal first, then
		// vertical.
		cr1 = new int[] { gb.col1, gb.row1 };
		cr2 = new int[] { gb.col2, gb.row2 };
		alignment = new int[] { gb.hAlign, gb.vAlign };
		component = c;
	}
}
