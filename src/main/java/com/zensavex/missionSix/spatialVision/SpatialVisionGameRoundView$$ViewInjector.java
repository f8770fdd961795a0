/*
 * Binds the two child views of a SpatialVisionGameRoundView by id and casts each to its field
 * type; findRequiredView fails with an error naming the field if an id is absent. reset clears
 * both fields again.
 */
package com.zensavex.missionSix.spatialVision;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class SpatialVisionGameRoundView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpatialVisionGameRoundView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spatial_vision_reference_image, "field 'referenceImage'");
    target.referenceImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.spatial_vision_picker, "field 'pickerView'");
    target.pickerView = (SpatialVisionGamePickerView) view;
  }

  public static void reset(SpatialVisionGameRoundView target) {
    target.referenceImage = null;
    target.pickerView = null;
  }
}
