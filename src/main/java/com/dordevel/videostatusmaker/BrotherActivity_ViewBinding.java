/*
 * Fills the six view fields of a BrotherActivity from the given root view, each found by id and
 * expected type. findRequiredViewAsType throws when a view is missing or has another type, so a
 * layout without any one of them fails at bind time.
 */
package com.dordevel.videostatusmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class BrotherActivity_ViewBinding implements Unbinder {
  public BrotherActivity_ViewBinding(BrotherActivity target, View source) {

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.txtTitProcess = Utils.findRequiredViewAsType(source, R.id.txt_titProcess, "field 'txtTitProcess'", TextView.class);
    target.imgRender = Utils.findRequiredViewAsType(source, R.id.img_render, "field 'imgRender'", ImageView.class);
    target.txtProName = Utils.findRequiredViewAsType(source, R.id.txt_proName, "field 'txtProName'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", NumberProgressBar.class);
  }

  /**
   * Does nothing, so the bound fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
