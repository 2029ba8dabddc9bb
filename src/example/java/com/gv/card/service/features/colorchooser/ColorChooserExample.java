package com.gv.card.service.features.colorchooser;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.colorchooser.ui.ColorChooserUI;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.BasicConfigurator;

/** Does the host's part: one colour key per argument (argument = key name = title). */
public class ColorChooserExample {

	public static void main(final String[] args) {
		BasicConfigurator.configure();
		SwingUtilities.invokeLater(() -> {
			MTGenericPanel host = new MTGenericPanel();
			// These are set before the UI is built, so binding hands the combo box its choices and
			// value at once.
			host.getProxy().setParameter("TypeChoices", "SET", Arrays.asList("Solid", "Gradient", "Off"));
			host.getProxy().setParameter("Type", "SET", "Solid");

			// The feature's only use here is getInfo, which gives the frame its title.
			ColorChooserFeature feature = new ColorChooserFeature(observer -> new StateHandler() {
			}, new UiMetadataProvider() {
			});
			List<Key> keys = new ArrayList<>();
			for (String arg : args) {
				// A null info means the colour parameter has no choices parameter.
				keys.add(new Key(arg, null));
			}
			// One argument titles the pane with its own name; no arguments or several give
			// "Colors".
			String title = args.length == 1 ? args[0] : "Colors";
			host.setLayout(new BorderLayout());
			host.add(new ColorChooserUI(host, title, new Key("Type", "TypeChoices"), keys, Arrays.asList(args)));

			JFrame frame = new JFrame(feature.getInfo());
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.add(host);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
