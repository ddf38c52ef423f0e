/*
 * Binds the views of a WhoLookActivity screen into that activity's fields and sends clicks on nine
 * option and selection views to the activity's single onClick method. The two-argument constructor
 * looks up every view under the given source view and fails at once if a required one is missing.
 * It also keeps each clickable view in its own field so that unbind can detach that view's
 * listener later. unbind may run only once: it clears the activity's fields and every listener,
 * and a second call throws.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the bound activity and the clickable views for the lifetime of the binding, from the
 * constructor until unbind.
 */
public class WhoLookActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null and treats that null as the sign that bindings are
   * already cleared.
   */
  private WhoLookActivity target;

  /**
   * This field and the eight like it hold the clickable views only so unbind can remove their
   * listeners; each is assigned once in the two-argument constructor and nulled in unbind.
   */
  private View view7f090401;

  private View view7f090402;

  private View view7f0904d3;

  private View view7f0900ca;

  private View view7f09020e;

  private View view7f090133;

  private View view7f0900cf;

  private View view7f09020f;

  private View view7f090134;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  public WhoLookActivity_ViewBinding(WhoLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhoLookActivity_ViewBinding(final WhoLookActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent under source, so a layout missing any of
    // these ids fails here instead of leaving a null field; the quoted string names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.all_check_box = Utils.findRequiredViewAsType(source, R.id.all_check_box, "field 'all_check_box'", CheckBox.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.simi_check_box = Utils.findRequiredViewAsType(source, R.id.simi_check_box, "field 'simi_check_box'", CheckBox.class);
    target.bufen_check_box = Utils.findRequiredViewAsType(source, R.id.bufen_check_box, "field 'bufen_check_box'", CheckBox.class);
    target.bukan_check_box = Utils.findRequiredViewAsType(source, R.id.bukan_check_box, "field 'bukan_check_box'", CheckBox.class);
    target.ex_bufen_layout = Utils.findRequiredView(source, R.id.ex_bufen_layout, "field 'ex_bufen_layout'");
    target.ex_bukan_layout = Utils.findRequiredView(source, R.id.ex_bukan_layout, "field 'ex_bukan_layout'");
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    target.group_select_content = Utils.findRequiredViewAsType(source, R.id.group_select_content, "field 'group_select_content'", TextView.class);
    target.contact_select_content = Utils.findRequiredViewAsType(source, R.id.contact_select_content, "field 'contact_select_content'", TextView.class);
    target.group_select_1_content = Utils.findRequiredViewAsType(source, R.id.group_select_1_content, "field 'group_select_1_content'", TextView.class);
    target.contact_select_1_content = Utils.findRequiredViewAsType(source, R.id.contact_select_1_content, "field 'contact_select_1_content'", TextView.class);
    target.bufen_contact_recyclerview = Utils.findRequiredViewAsType(source, R.id.bufen_contact_recyclerview, "field 'bufen_contact_recyclerview'", SwipeRecyclerView.class);
    target.bukan_contact_recyclerview = Utils.findRequiredViewAsType(source, R.id.bukan_contact_recyclerview, "field 'bukan_contact_recyclerview'", SwipeRecyclerView.class);
    // Every clickable view forwards to the same target.onClick, so the activity has to tell the
    // views apart by the View it receives. DebouncingOnClickListener drops rapid repeat clicks
    // before doClick runs.
    view = Utils.findRequiredView(source, R.id.public_all_btn, "method 'onClick'");
    view7f090401 = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_btn, "method 'onClick'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simi_btn, "method 'onClick'");
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bufen_btn, "method 'onClick'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_select, "method 'onClick'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_select, "method 'onClick'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bukan_btn, "method 'onClick'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_select_1, "method 'onClick'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_select_1, "method 'onClick'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after this.target has been
    // nulled.
    WhoLookActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.all_check_box = null;
    target.check_box = null;
    target.simi_check_box = null;
    target.bufen_check_box = null;
    target.bukan_check_box = null;
    target.ex_bufen_layout = null;
    target.ex_bukan_layout = null;
    target.tv_ok_right = null;
    target.group_select_content = null;
    target.contact_select_content = null;
    target.group_select_1_content = null;
    target.contact_select_1_content = null;
    target.bufen_contact_recyclerview = null;
    target.bukan_contact_recyclerview = null;

    // Listeners are removed before the fields are dropped, because the views would otherwise keep
    // the anonymous listeners, and through them the activity.
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
