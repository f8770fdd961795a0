/*
 * Binds the round view's reference image and picker fields by looking up their ids in the source
 * through the ButterKnife finder, casting each view to its field type.
 */
package com.zensavex.missionTwo.games.spatialVision;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class SpatialVisionGameRoundView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SpatialVisionGameRoundView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spatial_vision_reference_image, "field 'referenceImage'");
    target.referenceImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.spatial_vision_picker, "field 'pickerView'");
    target.pickerView = (SpatialVisionGamePickerView) view;
  }

  /**
   * Nulls both bound fields so the view references are dropped.
   */
  public static void reset(SpatialVisionGameRoundView target) {
    target.referenceImage = null;
    target.pickerView = null;
  }
}
