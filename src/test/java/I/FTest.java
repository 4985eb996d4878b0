package I;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class FTest {
	private static JComponent sized(int width, int height) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, height));
		return panel;
	}

	/** FILL shares the room left, PREFERRED takes the largest preferred size, gaps lie between cells. */
	@Test
	public void sizesColumnsAndRows() {
		F layout = new F(new double[] { Alignment.FILL, Alignment.PREFERRED, Alignment.FILL, 30 },
				new double[] { Alignment.PREFERRED, Alignment.FILL });
		layout.setHGap(2);
		layout.setVGap(3);
		JPanel parent = new JPanel(layout);
		JComponent wide = sized(50, 10), narrow = sized(20, 15), low = sized(5, 5);
		parent.add(wide, "1,0");
		parent.add(narrow, "1,1");
		parent.add(low, "3,0");
		assertEquals(new Dimension(50 + 30 + 3 * 2, 10 + 3), parent.getPreferredSize());

		parent.setSize(146, 50);
		parent.doLayout();
		// 146 - 50 - 30 - 3 gaps leaves 60: 30 for each FILL column; row 0 takes 10, row 1 the rest
		assertEquals(new Rectangle(32, 0, 50, 10), wide.getBounds());
		assertEquals(new Rectangle(32, 13, 50, 37), narrow.getBounds());
		assertEquals(new Rectangle(116, 0, 30, 10), low.getBounds());
	}
}
