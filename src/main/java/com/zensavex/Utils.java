package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * Size of the screen in pixels (x = width, y = height).
	 */
	public static Point getScreenSize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * R.drawable id for a drawable name, e.g. "juegos_bolas_intro"; 0 when there is no such
	 * drawable.
	 */
	public static int getDrawableId(String drawableName) {
		try {
			return R.drawable.class.getField(drawableName).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Whole content of assets/fileName, read as UTF-8.
	 */
	public static String assetJSONFile(String fileName, Context context) throws IOException {
		InputStream file = context.getAssets().open(fileName);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = file.read(buffer)) != -1) {
			content.write(buffer, 0, read);
		}
		file.close();
		return content.toString("UTF-8");
	}

}
