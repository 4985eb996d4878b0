package I;

/**
 * Use this interface to signalise what alignment you want.
 */

public interface Alignment {
	
	/**
	 Object was aligned to left side.
	 */
	public static final int LEFT = 0;
	
	/**
	 Object was aligned to top side.
	 */
	public static final int TOP = 0;
	
	/**
	 Object was aligned to centre.
	 */
	public static final int CENTER = 1;
	
	/**
	 Object was enlarged.
	 */
	public static final int FULL = 2;
	
	/**
	 Object was aligned to bottom side.
	 */
	public static final int BOTTOM = 3;
	
	/**
	 Object was aligned to right side.
	 */
	public static final int RIGHT = 3;
	
	/**
	 Object was aligned to started side or the title is before the object if the object is empty
	 */
	public static final int LEADING = 4;
	/**
	 Object was aligned to the end side or the title is after the object if the object is empty
	 */
	public static final int TRAILING = 5;
		
	/**
	 Object will not have size but it will be enlarged to size of slot.
	 */
	public static final double FILL = -1;
	
	/**
	 Object must have preferred size. It is used usually when the object has bigger size according to its content.
	 */
	public static final double PREFERRED = -2;
	
	/**
	 Object will have minimum from preferred size and it will be enlarged to size of slot.
	 */
	public static final double MINIMUM = -3;
}
