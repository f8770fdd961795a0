/*
 * Starts GameServer and the update server, resolves the launcher Activity from the manifest, and
 * builds it with Robolectric. It then walks the decor view to print visible texts and draws the
 * same view into a PNG.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.GameServer;

/**
 * The app's start, with Robolectric as its host: starts the stand-in servers, launches the launcher
 * Activity as the system would, prints the texts on its screen and writes a screenshot to target/start.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		GameServer.start();
		stubs.UpdateServer.start();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zensavex");
		// Resolves the Activity that answers MAIN with the LAUNCHER category in this package, as a
		// home screen would.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// The resolved class is set on the Intent so the Activity gets the same explicit Intent a
		// launch would give.
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// Sized from the decor view after setup(); Bitmap.createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and mkdirs creates target if it is
		// missing.
		File png = new File("target/start.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Any view that is not VISIBLE, whether GONE or INVISIBLE, stops the walk, so nothing
		// under it is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts are printed depth-first in child order, and empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
