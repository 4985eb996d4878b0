package I;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays components out in a grid of columns and rows. A size is a number of pixels,
 * {@link Alignment#FILL} for a share of the room left over, or {@link Alignment#PREFERRED} for the
 * largest preferred size in that column or row. A component is added with the constraint
 * "column,row" and fills its cell.
 */
public class F implements LayoutManager {

	/** The sizes of the columns and of the rows. */
	private double[][] sizes;

	/** The gaps between columns and between rows. */
	private int[] gaps = new int[2];

	/** The entries, one per component. */
	private List entries = new ArrayList();

	/**
	 * Instantiates a new F.
	 *
	 * @param columns the column sizes
	 * @param rows the row sizes
	 */
	public F(double[] columns, double[] rows) {
		sizes = new double[][] { columns, rows };
	}

	public final void setHGap(int hGap) {
		gaps[0] = hGap;
	}

	public final void setVGap(int vGap) {
		gaps[1] = vGap;
	}

	/**
	 * The name is the cell, "column,row".
	 */
	public final void addLayoutComponent(String name, Component comp) {
		String[] cell = name.split(",");
		int col = Integer.parseInt(cell[0].trim());
		int row = Integer.parseInt(cell[1].trim());
		entries.add(new D(comp, new S(col, row, col, row, Alignment.FULL, Alignment.FULL)));
	}

	public final void removeLayoutComponent(Component comp) {
		for (int i = entries.size() - 1; i >= 0; i--) {
			if (((D) entries.get(i)).component == comp) {
				entries.remove(i);
			}
		}
	}

	/**
	 * FILL columns and rows take no room here.
	 */
	public final Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int[] widths = cellSizes(0, 0);
		int[] heights = cellSizes(1, 0);
		return new Dimension(in.left + in.right + sum(widths, gaps[0]),
				in.top + in.bottom + sum(heights, gaps[1]));
	}

	public final Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public final void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int[] widths = cellSizes(0, parent.getWidth() - in.left - in.right);
		int[] heights = cellSizes(1, parent.getHeight() - in.top - in.bottom);
		int[] xs = starts(widths, in.left, gaps[0]);
		int[] ys = starts(heights, in.top, gaps[1]);
		for (int i = 0; i < entries.size(); i++) {
			D entry = (D) entries.get(i);
			int x = xs[entry.cr1[0]];
			int y = ys[entry.cr1[1]];
			entry.component.setBounds(x, y, xs[entry.cr2[0]] + widths[entry.cr2[0]] - x,
					ys[entry.cr2[1]] + heights[entry.cr2[1]] - y);
		}
	}

	/**
	 * The sizes along one axis (0 the columns, 1 the rows) when the cells and gaps have that much
	 * room; the FILL cells share what the others leave of it.
	 */
	private int[] cellSizes(int axis, int room) {
		double[] specs = sizes[axis];
		int[] result = new int[specs.length];
		int fills = 0;
		for (int i = 0; i < specs.length; i++) {
			if (specs[i] == Alignment.FILL) {
				fills++;
			} else if (specs[i] == Alignment.PREFERRED) {
				for (int k = 0; k < entries.size(); k++) {
					D entry = (D) entries.get(k);
					if (entry.cr1[axis] == i) {
						Dimension d = entry.component.getPreferredSize();
						result[i] = Math.max(result[i], axis == 0 ? d.width : d.height);
					}
				}
			} else {
				result[i] = (int) specs[i];
			}
		}
		int left = Math.max(room - sum(result, gaps[axis]), 0);
		for (int i = 0; i < specs.length; i++) {
			if (specs[i] == Alignment.FILL) {
				result[i] = left / fills;
				left -= result[i];
				fills--;
			}
		}
		return result;
	}

	private static int sum(int[] sizes, int gap) {
		int total = gap * Math.max(sizes.length - 1, 0);
		for (int i = 0; i < sizes.length; i++) {
			total += sizes[i];
		}
		return total;
	}

	private static int[] starts(int[] sizes, int first, int gap) {
		int[] result = new int[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			result[i] = first;
			first += sizes[i] + gap;
		}
		return result;
	}
}
