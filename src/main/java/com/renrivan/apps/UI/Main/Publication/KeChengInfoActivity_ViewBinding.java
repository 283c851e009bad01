/*
 * Binds each view field of KeChengInfoActivity by resource id and, on unbind, clears them again,
 * in the pattern ButterKnife binding classes follow. The one-argument constructor uses the
 * window's decor view as the search root, so the content view must already be set. unbind may run
 * once, and a second call throws.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivan.apps.R;

public class KeChengInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, where null marks the bindings as cleared.
   */
  private KeChengInfoActivity target;

  public KeChengInfoActivity_ViewBinding(KeChengInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeChengInfoActivity_ViewBinding(KeChengInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_pic_1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'iv_pic_1'", ImageView.class);
    target.iv_pic_2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'iv_pic_2'", ImageView.class);
    target.iv_pic_3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'iv_pic_3'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_titles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_titles'", TextView.class);
    target.tv_num_name = Utils.findRequiredViewAsType(source, R.id.tv_num_name, "field 'tv_num_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_1 = Utils.findRequiredViewAsType(source, R.id.tv_class_1, "field 'tv_class_1'", TextView.class);
    target.tv_class_2 = Utils.findRequiredViewAsType(source, R.id.tv_class_2, "field 'tv_class_2'", TextView.class);
    target.tv_class_3 = Utils.findRequiredViewAsType(source, R.id.tv_class_3, "field 'tv_class_3'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    KeChengInfoActivity target = this.target;
    // target is copied and the field nulled before the views are released, so any later unbind
    // fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's view fields are null, so code that uses them must run only while
    // bound.
    target.iv_back = null;
    target.iv_pic = null;
    target.iv_pic_1 = null;
    target.iv_pic_2 = null;
    target.iv_pic_3 = null;
    target.tv_title = null;
    target.tv_titles = null;
    target.tv_num_name = null;
    target.tv_name = null;
    target.tv_class_1 = null;
    target.tv_class_2 = null;
    target.tv_class_3 = null;
    target.tv_money = null;
    target.tv_number = null;
    target.tv_send = null;
    target.web = null;
  }
}
