/*
 * Collects the views of a view tree that match a condition by walking it depth first, and reads
 * the texts of those with a given id.
 */
package com.zensavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Finds the views on a screen that a test looks at or taps. */
public class Views {

	public static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<String>();
		for (View v : views(root, v -> v.getId() == id)) {
			texts.add(((TextView) v).getText().toString());
		}
		return texts;
	}

	public static List<View> views(Activity activity, Predicate<View> match) {
		return views(activity.getWindow().getDecorView(), match);
	}

	/**
	 * Pre-order: the root comes before its children and children in index order, so callers can
	 * rely on list order; the root itself is included when it matches.
	 */
	public static List<View> views(View root, Predicate<View> match) {
		List<View> found = new ArrayList<View>();
		if (match.test(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), match));
			}
		}
		return found;
	}
}
