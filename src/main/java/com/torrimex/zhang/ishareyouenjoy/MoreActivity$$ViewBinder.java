/*
 * Connects MoreActivity's twelve annotated layout fields to views in its inflated layout and
 * clears them again. bind is reached from ButterKnife.bind(this) in MoreActivity.onCreate, after
 * setContentView. It fills each field by looking up its resource id in source and casting the view
 * to the field's type. unbind sets the same twelve fields back to null.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MoreActivity$$ViewBinder implements ViewBinder<MoreActivity> {
  /**
   * Each pair of calls looks up one id and assigns one field. findRequiredView fails with the
   * quoted field description when the id is absent from source. A layout missing one of these ids
   * therefore stops binding at that view instead of leaving a null field behind.
   */
  @Override public void bind(final Finder finder, final MoreActivity target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the castView call
    // that follows.
    View view;
    view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'fontSizeRelativeLayout'");
    // castView converts to the field's declared type, inferred from the assignment, and fails with
    // the same description when the view is of another class.
    target.fontSizeRelativeLayout = finder.castView(view, R.id.relativeLayout1, "field 'fontSizeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'fontTypeRelativeLayout'");
    target.fontTypeRelativeLayout = finder.castView(view, R.id.relativeLayout2, "field 'fontTypeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout3, "field 'textBackgroundColorRelativeLayout'");
    target.textBackgroundColorRelativeLayout = finder.castView(view, R.id.relativeLayout3, "field 'textBackgroundColorRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout4, "field 'lineSpaceRelativeLayout'");
    target.lineSpaceRelativeLayout = finder.castView(view, R.id.relativeLayout4, "field 'lineSpaceRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'wordSpaceRelativeLayout'");
    target.wordSpaceRelativeLayout = finder.castView(view, R.id.relativeLayout5, "field 'wordSpaceRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout6, "field 'chineseConversionRelativeLayout'");
    target.chineseConversionRelativeLayout = finder.castView(view, R.id.relativeLayout6, "field 'chineseConversionRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout7, "field 'speakerSoundRelativeLayout'");
    target.speakerSoundRelativeLayout = finder.castView(view, R.id.relativeLayout7, "field 'speakerSoundRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout8, "field 'soundSpeedRelativeLayout'");
    target.soundSpeedRelativeLayout = finder.castView(view, R.id.relativeLayout8, "field 'soundSpeedRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout9, "field 'pageModeRelativeLayout'");
    target.pageModeRelativeLayout = finder.castView(view, R.id.relativeLayout9, "field 'pageModeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout10, "field 'textDirectionRelativeLayout'");
    target.textDirectionRelativeLayout = finder.castView(view, R.id.relativeLayout10, "field 'textDirectionRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout11, "field 'screenOrientationRelativeLayout'");
    target.screenOrientationRelativeLayout = finder.castView(view, R.id.relativeLayout11, "field 'screenOrientationRelativeLayout'");
    // This is the only LinearLayout field; the other eleven bound fields are RelativeLayout.
    view = finder.findRequiredView(source, R.id.appListLinearLayout1, "field 'allAppListLinearLayout1'");
    target.allAppListLinearLayout1 = finder.castView(view, R.id.appListLinearLayout1, "field 'allAppListLinearLayout1'");
  }

  /**
   * Drops the activity's references to the twelve views, so the fields must be bound again before
   * any MoreActivity code reads them.
   */
  @Override public void unbind(MoreActivity target) {
    target.fontSizeRelativeLayout = null;
    target.fontTypeRelativeLayout = null;
    target.textBackgroundColorRelativeLayout = null;
    target.lineSpaceRelativeLayout = null;
    target.wordSpaceRelativeLayout = null;
    target.chineseConversionRelativeLayout = null;
    target.speakerSoundRelativeLayout = null;
    target.soundSpeedRelativeLayout = null;
    target.pageModeRelativeLayout = null;
    target.textDirectionRelativeLayout = null;
    target.screenOrientationRelativeLayout = null;
    target.allAppListLinearLayout1 = null;
  }
}
