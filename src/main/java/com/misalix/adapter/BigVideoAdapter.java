package com.misalix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.misalix.R;
import com.misalix.function.other.BigVideoActivity;
import com.misalix.utils.GlideUtils;
import com.misalix.widget.VideoPlayerPortrait;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能：activity大视频适配器
 */

public class BigVideoAdapter extends PagerAdapter
{
	/**
	 * A single player field is shared by all pages. It points to the player of the current
	 * primary page; neighbouring pages created ahead of time do not overwrite it.
	 */
	private VideoPlayerPortrait videoPlayer;//播放器
	private View primaryView;
	private List<String> imageList;
	private List<String> videoList;
	private Activity context;

	/**
	 * The class is typed to BigVideoActivity, but only Activity members are used.
	 */
	public BigVideoAdapter(BigVideoActivity context, List<String> imageList, List<String> videoList) {
		this.imageList = imageList;
		this.videoList = videoList;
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
		View view = (View) object;
		//释放视频播放资源
		if (videoPlayer != null && view.findViewById(R.id.portrait_video_player) == videoPlayer) {
			releasePlayer();
		}
		container.removeView(view);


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
		View v= LayoutInflater.from(context).inflate(R.layout.item_big_video, container, false);
		container.addView(v, 0);
		return v;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (object != primaryView) {
			primaryView = (View) object;
			videoPlayer = primaryView.findViewById(R.id.portrait_video_player);
			//播放视频
			setStartPlay(position);
		}
	}

	public void setStartPlay(int position) {
		final VideoPlayerPortrait player = videoPlayer;
		videoPlayer.getCoverViewId().setVisibility(View.VISIBLE);
		//增加封面
		GlideUtils.showImageViewCenterInside(context, imageList.get(position), videoPlayer.getCoverViewId(), 0, RoundedCornersTransformation.CornerType.ALL);
		GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
		gsyVideoOption.setAutoFullWithSize(true)
				.setLooping(true)
				.setShowFullAnimation(true)
				.setSeekOnStart(0)
				.setDismissControlTime(0)
				.setUrl(videoList.get(position))
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						// The cover stays visible until the video is prepared, and is then hidden.
						player.getCoverViewId().setVisibility(View.GONE);
					}
				}).build(videoPlayer);

		//是否可以滑动调整
		videoPlayer.setIsTouchWiget(false);
		//播放
		videoPlayer.startPlayLogic();
	}

	/**
	 * 暂停并释放播放
	 */
	public void releasePlayer()
	{
		if(videoPlayer!=null)
		{
			videoPlayer.onVideoPause();
		}
		GSYVideoManager.releaseAllVideos();
	}

	public VideoPlayerPortrait getPhotoView() {
		return videoPlayer;
	}

	/**
	 * 获取含有的view的个数
	 */
	@Override
	public int getCount() {
		// Pages follow videoList only. A null or empty list gives zero pages.
		if (videoList == null || videoList.isEmpty()) {
			return 0;
		}
		return videoList.size();
	}

	private Object getItem(int position){
		return videoList.get(position);
	}
}
