/*
 * Connects ClassRoomDetail1Act's annotated view fields to its layout. The constructor looks up
 * each view by id under the given root, which defaults to the window's decor view.
 * findRequiredViewAsType throws, naming the field, when a view is missing or of another type, and
 * unbind nulls the fields again.
 */
package com.misalix.function.business;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class ClassRoomDetail1Act_ViewBinding implements Unbinder {
    private ClassRoomDetail1Act target;

    public ClassRoomDetail1Act_ViewBinding(ClassRoomDetail1Act target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassRoomDetail1Act_ViewBinding(ClassRoomDetail1Act target, View source) {
        this.target = target;


        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassRoomDetail1Act target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivAvatar = null;
        target.tvName = null;
        target.tvDate = null;
        target.wvContent = null;
        target.rvContent = null;
    }
}
