/*
 * Checks the colour chooser against the host and device stubs: how the feature is built, how
 * ColorChooserUI lays out panes for one or several keys, and how the type combo box, swatch and
 * palette exchange values with the device. Each test gets a fresh host, device and sent list.
 * record binds a processor that appends every value the device holds or receives for one name,
 * which is how the tests see what the UI sends.
 */
package com.gv.card.service.features.colorchooser;

import static org.junit.Assert.*;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.colorchooser.ui.ColorChooserUI;
import com.gv.card.service.features.colorchooser.ui.internal.ColorSelectorComponent;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.beans.CardProxy;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ColorChooserTest {
	private final MTGenericPanel host = new MTGenericPanel();
	private final CardProxy device = host.getProxy();
	private final List<Object> sent = new ArrayList<>();

	@Test
	public void featureAppliesTheFactoryToItself() {
		// A one-slot array lets the lambda report which observer the constructor passed to the
		// factory.
		StateObserver[] seen = new StateObserver[1];
		ColorChooserFeature feature = new ColorChooserFeature(observer -> {
			seen[0] = observer;
			return null;
		}, null);
		assertSame(feature, seen[0]);
		assertEquals("ColorChooserFeature", feature.getInfo());
	}

	@Test
	public void oneKeyGivesOnePaneBorderedOnlyWithATitle() {
		JComponent pane = (JComponent) ui("Main", "Bg").getComponent(0);
		assertTrue(pane.getComponent(0) instanceof MTComboBox);
		assertTrue(pane.getComponent(1) instanceof ColorSelectorComponent);
		assertNotNull(pane.getBorder());
		assertNull(((JComponent) ui(null, "Bg").getComponent(0)).getBorder());
	}

	@Test
	public void severalKeysGetATitledPaneEachThreeToARow() {
		JComponent pane = (JComponent) ui("Main", "A", "B", "C", "D").getComponent(0);
		GridBagLayout layout = (GridBagLayout) pane.getLayout();
		// Indexes 3 and 4 are the panes of C and D, after the one leading component that is all a
		// keyless UI holds.
		JComponent third = (JComponent) pane.getComponent(3), fourth = (JComponent) pane.getComponent(4);
		// C, the third key, sits at column 13 of row 4, and D starts the next row at column 1 of
		// row 8.
		assertEquals(13, layout.getConstraints(third).gridx);
		assertEquals(4, layout.getConstraints(third).gridy);
		assertEquals(1, layout.getConstraints(fourth).gridx);
		assertEquals(8, layout.getConstraints(fourth).gridy);
		assertEquals("D", ((TitledBorder) fourth.getBorder()).getTitle());
		assertTrue(fourth.getComponent(0) instanceof ColorSelectorComponent);
		assertEquals(1, ((Container) ui("Main").getComponent(0)).getComponentCount());
	}

	@Test
	public void typeSelectorShowsAndSendsTheDeviceValue() {
		// These are set before the UI exists, so binding delivers the held values at once: three
		// items, with Gradient selected.
		device.setParameter("Choices", "SET", Arrays.asList("Solid", "Gradient", "Off"));
		device.setParameter("Type", "SET", "Gradient");
		MTComboBox combo = find(ui("Main", "Bg"), MTComboBox.class).get(0);
		assertEquals(3, combo.getItemCount());
		assertEquals("Gradient", combo.getSelectedItem());
		device.setParameter("Type", "SET", "Off");
		assertEquals("Off", combo.getSelectedItem());
		// Binding the recorder delivers the held Off straight away, so Off is first in sent. The
		// pick Solid then reaches the device and so the recorder.
		record("Type");
		combo.setSelectedItem("Solid");
		assertEquals(Arrays.asList("Off", "Solid"), sent);
	}

	@Test
	public void swatchFollowsTheDevice() {
		StringWriter log = new StringWriter();
		Logger.getLogger(ColorSelectorComponent.class).addAppender(new WriterAppender(new SimpleLayout(), log));
		JLabel swatch = (JLabel) new ColorSelectorComponent(host, new Key("Bg", null)).getComponent(0);
		// Y 16, Cb 16, Cr 128 gives l 0 and pb -0.5, which converts to r 0, g 24 and b -237. b is
		// clamped to 0 and lies outside 0..255.
		device.setParameter("Bg", "SET", Arrays.asList(16, 16, 128));
		assertEquals(new Color(0, 24, 0), swatch.getBackground());
		assertEquals("Invalid RGB", swatch.getText());
		// Each foreground channel is 255 minus the background's.
		assertEquals(new Color(255, 231, 255), swatch.getForeground());
		// Y 235 with neutral Cb and Cr gives l = 1, so r, g and b are all 255.
		device.setParameter("Bg", "SET", Arrays.asList(235, 128, 128));
		assertEquals(Color.WHITE, swatch.getBackground());
		assertNull(swatch.getText());
		// A two-element value is logged as a warning, and the swatch keeps its last colour.
		device.setParameter("Bg", "SET", Arrays.asList(16, 128));
		assertTrue(log.toString().startsWith("WARN - newVal - Failed"));
		assertEquals(Color.WHITE, swatch.getBackground());
	}

	@Test
	public void paletteSendsPicksAndFollowsTheDevice() throws Exception {
		JLabel swatch = (JLabel) new ColorSelectorComponent(host, new Key("Bg", null)).getComponent(0);
		record("Bg");
		JDialog dialog = open(swatch);
		List<JSlider> sliders = find(dialog, JSlider.class);
		assertTrue(dialog.isModal());
		assertEquals(Arrays.asList(17, 128, 128), values(sliders));
		// The slider move runs on the event thread through invokeAndWait, so it has been sent and
		// shown before the asserts.
		SwingUtilities.invokeAndWait(() -> sliders.get(0).setValue(235));
		assertEquals(Arrays.asList(Arrays.asList(235, 128, 128)), sent);
		assertEquals(Color.WHITE, swatch.getBackground());
		SwingUtilities.invokeAndWait(() -> device.setParameter("Bg", "SET", Arrays.asList(100, 90, 80)));
		assertEquals(Arrays.asList(100, 90, 80), values(sliders));
		// The two entries are the pick and the device's own set; the sliders that followed the
		// device did not send its value back.
		assertEquals(2, sent.size());
		SwingUtilities.invokeAndWait(dialog::dispose);
		SwingUtilities.invokeAndWait(() -> device.setParameter("Bg", "SET", Arrays.asList(50, 128, 128)));
		// Once the dialog is disposed, the sliders no longer follow the device.
		assertEquals(Arrays.asList(100, 90, 80), values(sliders));
	}

	private ColorChooserUI ui(String title, String... keys) {
		List<Key> list = new ArrayList<>();
		for (String key : keys) {
			list.add(new Key(key, null));
		}
		return new ColorChooserUI(host, title, new Key("Type", "Choices"), list, Arrays.asList(keys));
	}

	private void record(String name) {
		host.bindItem(new GenericProxyProcessor(name, new ProxyProcessorListener() {
			public void newInfo(String key, Object value) {
			}

			public void newVal(String key, Object value) {
				sent.add(value);
			}
		}), name, null, false);
	}

	/**
	 * The click is posted with invokeLater because a modal dialog's setVisible blocks its caller
	 * until it closes. The test thread instead polls the open windows every 50 ms, up to 100
	 * times, for the titled palette.
	 */
	private static JDialog open(JLabel swatch) throws InterruptedException {
		SwingUtilities.invokeLater(() -> swatch.dispatchEvent(
				new MouseEvent(swatch, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && "Color Selection".equals(((Dialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no palette opened");
	}

	private static List<Integer> values(List<JSlider> sliders) {
		List<Integer> values = new ArrayList<>();
		for (JSlider slider : sliders) {
			values.add(slider.getValue());
		}
		return values;
	}

	/**
	 * Searches depth first and also looks inside matches. Each parent comes before its children in
	 * the result.
	 */
	private static <T> List<T> find(Container parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
