/*
 * Pages through a list of image URLs full screen, one zoomable PhotoView per entry. Each page
 * built in instantiateItem loads its image through GlideUtils and closes the activity on tap. On
 * long press it shows a save dialog, which requests storage write permission before passing the
 * URL to RxSaveImage.
 */
package com.misalix.adapter;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.RxSaveImage;
import com.misalix.widget.dialog.SaveImageDialog;

import java.util.List;

/**
 * 功能：activity大图片适配器
 */

public class BigImageAdapter extends PagerAdapter
{
	/**
	 * Overwritten by every instantiateItem call, so it refers to the most recently built page, not
	 * necessarily the one being viewed.
	 */
	private PhotoView photoView;
	private List<String> imageList;
	private Activity context;

	public BigImageAdapter(Activity context, List<String> imageList) {
		this.imageList = imageList;
		this.context = context;
	}


	/**
	 * 这个方法，用来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	/**
	 * 销毁一个item 源码注释（Remove a page for the given position.）
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	/**
	 * 这里进行一些view的初始化和其他操作，并以返回值的形式返回一个为你的滑动的view，源码中注释（Create the page for the given position.）
	 *
	 * @param container 容器即 viewpager，在填充适配器时，回调此方法
	 * @param position  索引值
	 * @return object   返回对 view 的对象，viewpager 通过方法判断 isViewFromObject 是否与 view 相同
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_big_image, container, false);
		photoView = view.findViewById(R.id.photo_view_big_image);
		GlideUtils.showImageView(imageList.get(position), photoView);

		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
		photoView.setOnClickListener(view12 -> {
			// API 21 and above reverse the shared-element transition; older versions fall back to
			// a back press with the adapter's own exit animation.
			if (Build.VERSION.SDK_INT >= 21) {
				ActivityCompat.finishAfterTransition(context);
			} else {
				context.onBackPressed();
				context.overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
			}
		});

		photoView.setOnLongClickListener(view1 -> {
			Logger.e("长按 保存图片");
			new SaveImageDialog.Builder(context).setSelect(d -> {
				d.dismiss();
				// The user is sent toward the app settings only when permission is denied and no
				// rationale is to be shown; a denial that still allows a rationale does nothing.
				rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
					if (permission.granted)
					{
						// Appending the current time means saving the same URL twice yields two
						// different file names.
						RxSaveImage.saveSingleImage(context, imageList.get(position), MD5Utils.get32MD5Str(imageList.get(position) + System.currentTimeMillis()));
					}
					else if (!permission.shouldShowRequestPermissionRationale)
					{
						//提示去设置页面
						PermissionUtils.getAppDetailSettingIntent(context, context.getString(R.string.permission_storage_image));
					}
				});
			}).show();
			// Returning true consumes the long press, so the tap handler does not also close the
			// screen.
			return true;
		});
		container.addView(view, 0);
		return view;
	}

	public void setPhotoView(PhotoView photoView) {
		this.photoView = photoView;
	}

	public PhotoView getPhotoView() {
		return photoView;
	}

	/**
	 * 获取含有的view的个数
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, giving zero pages.
		if (imageList == null || imageList.isEmpty()) {
			return 0;
		}
		return imageList.size();
	}

	private Object getItem(int position){
		return imageList.get(position);
	}
}
