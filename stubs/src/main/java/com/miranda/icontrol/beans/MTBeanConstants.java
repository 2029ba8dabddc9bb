// Stand-in for the host panel framework's shared constants.
package com.miranda.icontrol.beans;

import java.awt.Font;

public final class MTBeanConstants {
	public static final Font fnt10 = new Font(Font.DIALOG, Font.PLAIN, 10);

	private MTBeanConstants() {
	}
}
