package I;

/**
 * The cell constraints of layout F: the first and the last cell, column first, and the alignment,
 * horizontal first.
 */
public class S {

	/** The start column and row. */
	public int col1, row1;

	/** The end column and row. */
	public int col2, row2;

	/** The horizontal and vertical alignment. */
	public int hAlign, vAlign;

	/**
	 * Instantiates a new S.
	 *
	 * @param col1 the start column
	 * @param row1 the start row
	 * @param col2 the end column
	 * @param row2 the end row
	 * @param hAlign the horizontal alignment
	 * @param vAlign the vertical alignment
	 */
	public S(int col1, int row1, int col2, int row2, int hAlign, int vAlign) {
		this.col1 = col1;
		this.row1 = row1;
		this.col2 = col2;
		this.row2 = row2;
		this.hAlign = hAlign;
		this.vAlign = vAlign;
	}

	@Override
	public final String toString() {
		return col1 + "," + row1 + "," + col2 + "," + row2 + "," + hAlign + "," + vAlign;
	}
}
