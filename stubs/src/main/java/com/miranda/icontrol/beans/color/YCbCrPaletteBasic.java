// Stand-in for the host panel framework's YCbCr palette: a dialog with one slider each for Y, Cb
// and Cr in code values and a swatch of the colour, plus the BT.709 studio-range conversions.
package com.miranda.icontrol.beans.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class YCbCrPaletteBasic implements YCbCrPaletteSource {
	private static final double KR = 0.2126, KB = 0.0722, KG = 1 - KR - KB;

	private final JSlider[] sliders = new JSlider[3];
	private final JLabel swatch = new JLabel();
	private YCbCrPaletteListener listener;
	/** Set while setYCbCrColor moves the sliders, so that the move is not sent again. */
	private boolean fromDevice;

	/** limits: code-value minimum and maximum of Y, Cb and Cr; ranges and mode are not needed. */
	public YCbCrPaletteBasic(int[] ranges, int[] limits, int mode) {
		swatch.setOpaque(true);
		for (int i = 0; i < 3; i++) {
			sliders[i] = new JSlider(limits[2 * i], limits[2 * i + 1]);
			sliders[i].addChangeListener(e -> changed());
		}
	}

	public void setStep(int step) {
		for (JSlider slider : sliders) {
			slider.setMinorTickSpacing(step);
			slider.setSnapToTicks(true);
		}
	}

	public void setYCbCrPaletteListener(YCbCrPaletteListener listener) {
		this.listener = listener;
	}

	public void showDialog(Component parent, String title, int[] ycc, boolean modal) {
		JDialog dialog = new JDialog((Frame) null, title, modal);
		JPanel content = new JPanel(new GridLayout(0, 2));
		for (int i = 0; i < 3; i++) {
			content.add(new JLabel("Y Cb Cr".split(" ")[i]));
			content.add(sliders[i]);
		}
		content.add(new JLabel("Color"));
		content.add(swatch);
		setYCbCrColor(ycc);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.add(content);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}

	public void setYCbCrColor(int[] ycc) {
		fromDevice = true;
		for (int i = 0; i < 3; i++) {
			sliders[i].setValue(ycc[i]);
		}
		changed();
		fromDevice = false;
	}

	private void changed() {
		int[] ycc = { sliders[0].getValue(), sliders[1].getValue(), sliders[2].getValue() };
		int[] rgb = getRGB(ycc[0] - 16, ycc[1] - 128, ycc[2] - 128, 0, 0);
		swatch.setBackground(new Color(checkRange(rgb[0]), checkRange(rgb[1]), checkRange(rgb[2])));
		if (!fromDevice && listener != null) {
			listener.updateYCbCr(this, ycc);
		}
	}

	/**
	 * Offset-free Y (0..219), Cb and Cr (-112..112) to {r, g, b, 1 when all three lie in 0..255
	 * else 0}. The last two ints are not needed here.
	 */
	public static int[] getRGB(int y, int cb, int cr, int unused1, int unused2) {
		double l = y / 219.0, pb = cb / 224.0, pr = cr / 224.0;
		int r = (int) Math.round(255 * (l + 2 * (1 - KR) * pr));
		int g = (int) Math.round(255 * (l - 2 * KR * (1 - KR) / KG * pr - 2 * KB * (1 - KB) / KG * pb));
		int b = (int) Math.round(255 * (l + 2 * (1 - KB) * pb));
		boolean valid = Math.min(r, Math.min(g, b)) >= 0 && Math.max(r, Math.max(g, b)) <= 255;
		return new int[] { r, g, b, valid ? 1 : 0 };
	}

	/** RGB (0..255) to Y, Cb, Cr code values. */
	public static int[] getYCbCr_2(int r, int g, int b) {
		double l = (KR * r + KG * g + KB * b) / 255;
		return new int[] { (int) Math.round(16 + 219 * l),
				(int) Math.round(128 + 224 * (b / 255.0 - l) / (2 * (1 - KB))),
				(int) Math.round(128 + 224 * (r / 255.0 - l) / (2 * (1 - KR))) };
	}

	public static int checkRange(int value) {
		return Math.max(0, Math.min(255, value));
	}
}
