/*
 * Binds the game view's annotated fields to views found by id in its inflated layout. inject looks
 * up each required id and casts it to the field's type. reset sets all three fields back to null.
 */
package com.zensavex.missionThree.games.logicalSequence;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zensavex.R;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGamePickerView;

public class LogicalSequenceGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionThree.games.logicalSequence.LogicalSequenceGameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logical_sequence_empty, "field 'sequenceEmptyView'");
    target.sequenceEmptyView = (EmptySequenceItemView) view;
    view = finder.findRequiredView(source, R.id.spatial_vision_picker, "field 'pickerView'");
    target.pickerView = (SpatialVisionGamePickerView) view;
    // The list keeps id order 01, 02, 03. loadReferences relies on this order, pairing list
    // position i with sequence entry i.
    target.references = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(
            source, R.id.logical_sequence_reference_01, "references"), 
        (ImageView) finder.findRequiredView(
            source, R.id.logical_sequence_reference_02, "references"), 
        (ImageView) finder.findRequiredView(
            source, R.id.logical_sequence_reference_03, "references"));
  }

  public static void reset(com.zensavex.missionThree.games.logicalSequence.LogicalSequenceGameView target) {
    target.sequenceEmptyView = null;
    target.pickerView = null;
    target.references = null;
  }
}
