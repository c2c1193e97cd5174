/*
 * Displays a list of course categories, each row holding a title and a nested, non-scrolling list
 * of that category's recommended items. An inner CommonRecycleviewAdapter is built per row and
 * kept on the row's RecyclerView until the row is bound to a different category object, so
 * rebinding a row does not rebuild it needlessly. Tapping an inner item starts one of three detail
 * activities chosen by its type, and tapping the title starts the category list activity. Both
 * pass their values in a Bundle and play a slide transition.
 */
package com.misalix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.function.business.ClassRoomDetail1Act;
import com.misalix.function.business.ClassRoomDetail2Act;
import com.misalix.function.business.ClassRoomDetail3Act;
import com.misalix.function.business.ClassRoomListAct;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ClassRoomAdapter extends RecyclerView.Adapter<RecycleViewHolder> {

    private final List<MaterialTabRespModel.CategoriesBean> dataList;
    /**
     * Must be an Activity, because the click handlers cast it to call overridePendingTransition.
     */
    private final Context mContext;

    public ClassRoomAdapter(List<MaterialTabRespModel.CategoriesBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_class_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {

        TextView tv_title = holder.getView(R.id.tv_p_title);
        RecyclerView rv_content = holder.getView(R.id.rv_content);
        //标题设置
        tv_title.setText(dataList.get(position).getCategoryName());
        //内容列表
        if (rv_content.getLayoutManager() == null) {
            // Set only once per recycled row; vertical scrolling is disabled so the nested list
            // does not scroll on its own inside the outer list.
            rv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The tag is compared to the bean by identity, so rebinding the same bean object keeps the
        // existing inner adapter even if its contents changed.
        if (rv_content.getAdapter() == null || rv_content.getTag(R.id.rv_content) != dataList.get(position)) {
            CommonRecycleviewAdapter<MaterialTabRespModel.CategoriesBean.RecommendBean> adapter = new CommonRecycleviewAdapter<MaterialTabRespModel.CategoriesBean.RecommendBean>(dataList.get(position).getRecommendList(), mContext, R.layout.item_item_fragment_class_room) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int itemPosition) {
                    ImageView iv_picture = holder.getView(R.id.iv_picture);
                    TextView tv_title = holder.getView(R.id.tv_title);
                    TextView tv_date = holder.getView(R.id.tv_date);
                    View view_line = holder.getView(R.id.view_line);

                    // 封面：先看图片是否有值，无值再显示视频文件第一张图
                    String imgUrl = !StringUtils.isBlank(dataList.get(position).getRecommendList().get(itemPosition).getPicPath()) ? dataList.get(position).getRecommendList().get(itemPosition).getPicPath() :
                            !dataList.get(position).getRecommendList().get(itemPosition).getPicVideoPath().isEmpty() ? dataList.get(position).getRecommendList().get(itemPosition).getPicVideoPath().get(0) : "";
                    // For an item with a blank picPath and video paths [a, b], a is loaded; with
                    // neither, an empty string is passed to GlideUtils.
                    GlideUtils.showImageView(mContext, imgUrl, iv_picture, 0, RoundedCornersTransformation.CornerType.ALL);

                    tv_title.setText(dataList.get(position).getRecommendList().get(itemPosition).getTitle());
                    // createTime must be non-null; a value of the form "D T" keeps only the part
                    // before the first space, "D".
                    String createTime = dataList.get(position).getRecommendList().get(itemPosition).getCreateTime();
                    if (createTime.contains(" ")) {
                        createTime = createTime.split(" ")[0];
                    }
                    tv_date.setText(createTime);

                    // Hiding the divider on the first item leaves lines only between items.
                    if (itemPosition == 0) {
                        view_line.setVisibility(View.GONE);
                    } else {
                        view_line.setVisibility(View.VISIBLE);
                    }

                }
            };
            rv_content.setAdapter(adapter);
            rv_content.setTag(R.id.rv_content, dataList.get(position));
            adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Type 2 opens ClassRoomDetail1Act, type 1 opens ClassRoomDetail3Act and every
                    // other type opens ClassRoomDetail2Act.
                    if (dataList.get(position).getRecommendList().get(pos).getType() == 2) {
                        intent.setClass(mContext, ClassRoomDetail1Act.class);
                    } else if (dataList.get(position).getRecommendList().get(pos).getType() == 1) {
                        intent.setClass(mContext, ClassRoomDetail3Act.class);
                    } else {
                        intent.setClass(mContext, ClassRoomDetail2Act.class);
                    }
                    // A shareStatus of 1 becomes canShare true and any other value false; the item
                    // id goes in as aId.
                    bundle.putBoolean("canShare", dataList.get(position).getRecommendList().get(pos).getShareStatus() == 1);
                    bundle.putInt("aId", dataList.get(position).getRecommendList().get(pos).getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        // Set again on every bind so the handler captures this row's position; it opens the full
        // list for the category, passing its name and id.
        tv_title.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ClassRoomListAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", dataList.get(position).getCategoryName());
            bundle.putInt("catId", dataList.get(position).getCategoryId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a NullPointerException.
        if (null == dataList) return 0;
        return dataList.size();
    }
}
