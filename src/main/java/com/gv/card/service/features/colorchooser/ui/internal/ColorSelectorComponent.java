/*
 * Shows the current YCbCr value of one key as a colored label and lets the user pick a new value
 * in a palette dialog. Construction builds the preview label and binds a proxy processor for the
 * key. Incoming values then reach ProxyValueHandler, which stores them, recolors the preview and,
 * while a dialog is open, passes them to it. A click on the label opens the dialog through
 * showView. Each color the palette reports is sent back through the owner's proxy as a SET on the
 * key.
 */
package com.gv.card.service.features.colorchooser.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.beans.color.YCbCrPaletteBasic;
import com.miranda.icontrol.beans.color.YCbCrPaletteListener;
import com.miranda.icontrol.beans.color.YCbCrPaletteSource;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

/**
 * Component for the color selection for a key.
 */
public class ColorSelectorComponent extends JComponent {
	private static final long serialVersionUID = 1L;
	private final static Logger log = Logger.getLogger(ColorSelectorComponent.class);
	
	private final MTGenericPanel owner;
	private final ProxyProcessorListener proxyHandler = new ProxyValueHandler();
	private final YCbCrPaletteListener paletteListener = new ColorPaletteListener();
	private final JLabel colorPreview;
	
	/**
	 * Non-null only while showView is inside showDialog; newVal reads it to keep an open palette
	 * in step with incoming values.
	 */
	private YCbCrPaletteBasic currentSelector;
	/**
	 * Last values received for the key; stays null until the first update arrives.
	 */
	private int[] currentYcc;
	
	private Key key;

	public ColorSelectorComponent(MTGenericPanel owner, Key key) {
		this.owner = owner;
		this.key = key;

		// The preview is created before registerInterests, so it exists before any value arrives
		// for it.
		colorPreview = createPreview();

		this.setBorder(BorderFactory.createEtchedBorder());
		this.setLayout(new BorderLayout());
		this.add(colorPreview, BorderLayout.CENTER);

		registerInterests();
	}

	/**
	 * Show the selection dialog.
	 */
	public void showView() {
		// Falls back to a default from getYCbCr_2 when no value has been received yet.
		int[] yccValues = this.currentYcc;
		if (yccValues == null) {
			yccValues = YCbCrPaletteBasic.getYCbCr_2(1, 1, 1);
		}

		currentSelector = new YCbCrPaletteBasic(new int[] { 16 - 32, 240 - 2,
				-128, 126, -128, 126 }, new int[] { 1, 255 - 1, 1, 255 - 1, 1,
				255 - 1 }, 2);

		currentSelector.setStep(1);
		currentSelector.setYCbCrPaletteListener(this.paletteListener);
		currentSelector.showDialog(this, "Color Selection", yccValues, true);
		// Cleared once showDialog returns, so newVal forwards values to the palette only while
		// that call is in progress.
		currentSelector = null;
	}

	private JLabel createPreview() {
		JLabel preview = new JLabel();
		preview.setOpaque(true);
		preview.setUI(new XLabelUI());
		preview.setFont(MTBeanConstants.fnt10);
		preview.setHorizontalAlignment(SwingConstants.CENTER);
		preview.addMouseListener(new ClickHandler());
		preview.setBackground(Color.BLACK);

		int width = 90;
		int height = 5;
		preview.setMinimumSize(new Dimension(width, height));
		preview.setPreferredSize(new Dimension(width, height));
		preview.setMaximumSize(new Dimension(width, height));
		return preview;
	}

	private void registerInterests() {
		GenericProxyProcessor processor = new GenericProxyProcessor(key.name(),
				proxyHandler);
		// The processor is named after the key, so values for key.name() are delivered to
		// proxyHandler.
		owner.bindItem(processor, key.name(), null, false);
	}

	private final class ClickHandler extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			showView();
		}
	}

	/**
	 * Listener on selected colors from the
	 * {@linkplain YCbCrPaletteBasic palette}.
	 */
	private class ColorPaletteListener implements YCbCrPaletteListener {

		@Override
		public void updateYCbCr(YCbCrPaletteSource source, int[] yccValues) {
			try {
				// The values are boxed into a Number list in their original order, matching the
				// list form that newVal reads back.
				List<Number> valueList = new ArrayList<Number>();
				for (int value : yccValues) {
					valueList.add(value);
				}
				owner.getProxy().setParameter(key.name(), "SET", valueList);
			} catch (Exception ex) {
				// Failures are logged rather than thrown, so a failed send leaves currentYcc and
				// the preview unchanged.
				log.warn("updateYCbCr - Failed.", ex);
			}
		}
	}

	/**
	 * Provides different control over the label look.
	 */
	private static class XLabelUI extends MetalLabelUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			// Paints the background color first and then lets the Metal UI draw the label text
			// over it.
			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			super.paint(g, c);
		}
	}

	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newInfo(String key, Object value) {
		}

		@Override
		public void newVal(String keyName, Object objVal) {
			try {
				// A value that is not a list, or that holds a non-Number element, throws
				// ClassCastException, which is caught and logged below.
				@SuppressWarnings("unchecked")
				List<Number> valueList = (List<Number>) objVal;
				
				int[] yccValues = new int[valueList.size()];
				for (int i = 0; i < yccValues.length; i++) {
					yccValues[i] = valueList.get(i).intValue();
				}

				// Stored before updateColorPreview, which reads currentYcc.
				currentYcc = yccValues;
				updateColorPreview();

				// Reads the field once so the null check and the call use the same reference.
				YCbCrPaletteBasic selector = currentSelector;
				if (selector != null) {
					selector.setYCbCrColor(yccValues);
				}
			} catch (Exception e) {
				log.warn("newVal - Failed: " + keyName + " = " + objVal, e);
			}
		}

	}

	private void updateColorPreview() {

		// Y is offset by 16 and both chroma values by 128 before conversion; for example, Y=16,
		// Cb=128, Cr=128 passes 0, 0, 0. A list with fewer than three entries throws here, and
		// newVal catches and logs it.
		int[] rgb = YCbCrPaletteBasic.getRGB(currentYcc[0] - 16,
				currentYcc[1] - 128, currentYcc[2] - 128,
				1,
				2);
		Color newColor;
		String newText;
		// rgb[3] flags whether the converted values are within the RGB range
		if (rgb[3] == 1) {
			newColor = new Color(rgb[0], rgb[1], rgb[2]);
			// Null text clears any earlier "Invalid RGB" warning.
			newText = null;
		} else {
			// Out-of-range channels are passed through checkRange for display, and the warning
			// text is drawn in a contrasting color.
			newColor = new Color(YCbCrPaletteBasic.checkRange(rgb[0]),
					YCbCrPaletteBasic.checkRange(rgb[1]),
					YCbCrPaletteBasic.checkRange(rgb[2]));
			newText = "Invalid RGB";
			colorPreview.setForeground(getContrastingColor(rgb));
		}
		colorPreview.setBackground(newColor);
		colorPreview.setText(newText);
	}

	/**
	 * Returns for a given color a color with opposite values.
	 * 
	 * @param otherColor rgb values from 0...255
	 */
	private static Color getContrastingColor(int[] otherColor) {
		// Each channel is inverted against 255 before checkRange; for example, 200, 100, 50 gives
		// 55, 155, 205.
		int baseLevel = 255;
		return new Color(YCbCrPaletteBasic.checkRange(baseLevel
				- otherColor[0]), YCbCrPaletteBasic.checkRange(baseLevel
				- otherColor[1]), YCbCrPaletteBasic.checkRange(baseLevel
				- otherColor[2]));
	}

}
