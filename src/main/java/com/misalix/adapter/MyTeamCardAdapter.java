/*
 * Renders up to nine team-level rows followed by one extra row. Each level row shows the level's
 * total and this month's growth in two coloured cells, plus the level name with a leading card
 * drawable. Colours and drawables come from two nine-entry tables indexed by position. The cap of
 * nine, used in getItemCount, onBindViewHolder and getItemViewType, keeps every level row inside
 * those tables.
 */
package com.misalix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.model.resp.team.TeamLevelRespModel;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StringUtils;
import com.misalix.widget.WithBackgroundTextView;

import java.util.List;

/**
 * 我的团队 --- 卡信息
 */
public class MyTeamCardAdapter extends RecyclerView.Adapter<RecycleViewHolder> {
    private final List<TeamLevelRespModel> mLists;
    private final Context mContext;
    /**
     * Selects direct (true) or indirect (false) monthly growth for the second cell.
     */
    private final boolean isUnder;
    /**
     * Indexed by level row position 0–8; the last three entries repeat.
     */
    private final int[] cardDra = {
            R.drawable.bg_fce7e6_2dp,
            R.drawable.bg_fbdfde_2dp,
            R.drawable.bg_fad7d6_2dp,
            R.drawable.bg_f9cfce_2dp,
            R.drawable.bg_f8c7c5_2dp,
            R.drawable.bg_f7bfbd_2dp,
            R.drawable.bg_f6b7b5_2dp,
            R.drawable.bg_f6b7b5_2dp,
            R.drawable.bg_f6b7b5_2dp
    };
    /**
     * Background colours for the two cells, indexed by row position in parallel with cardDra.
     */
    private final int[] color = {-202778, -270370, -337962, -405554, -473147, -540739, -608331, -608331, -608331};

    public MyTeamCardAdapter(List<TeamLevelRespModel> lists, boolean isUnder, Context context) {
        this.mLists = lists;
        this.mContext = context;
        this.isUnder = isUnder;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_team_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {
        final LinearLayout layout;
        layout = holder.getView(R.id.layout);
        final WithBackgroundTextView tv_color_all = holder.getView(R.id.tv_color_all);
        final WithBackgroundTextView tv_color_new = holder.getView(R.id.tv_color_new);
        final TextView tv_color_info = holder.getView(R.id.tv_color_info);
        // Level rows are the positions below min(size, 9); the one remaining position is the extra
        // row.
        if (mLists != null && position < Math.min(mLists.size(), 9)) {
            // A blank level name leaves the texts as they were, but colours, corners and the
            // drawable are still applied.
            if (!StringUtils.isBlank(mLists.get(position).getLevelName())) {
                tv_color_all.setText(String.valueOf(mLists.get(position).getTotal()));
                tv_color_new.setText(String.valueOf(isUnder ? mLists.get(position).getDirectMonthGrowth() : mLists.get(position).getIndirectMonthGrowth()));
                tv_color_info.setText(mLists.get(position).getLevelName());
            }
            // Corners are reset to square first, because a holder may arrive with the rounding
            // from the first or last row.
            tv_color_all.setWithRadius(0);
            tv_color_new.setWithRadius(0);
            // The first level row rounds its top corners.
            if (position == 0) {
                tv_color_all.setWithTopLeftRadius(4);
                tv_color_all.setWithTopRightRadius(4);
                tv_color_new.setWithTopLeftRadius(4);
                tv_color_new.setWithTopRightRadius(4);
            }
            // The last level row rounds its bottom corners. With 3 levels, row 0 gets the top and
            // row 2 the bottom; with a single level, row 0 gets both.
            if (position == Math.min(mLists.size(), 9) - 1) {
                tv_color_all.setWithBottomLeftRadius(4);
                tv_color_all.setWithBottomRightRadius(4);
                tv_color_new.setWithBottomLeftRadius(4);
                tv_color_new.setWithBottomRightRadius(4);
            }
            tv_color_all.setWithBackgroundColor(color[position]);
            tv_color_new.setWithBackgroundColor(color[position]);
            Drawable drawable = mContext.getResources().getDrawable(cardDra[position]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_color_info.setCompoundDrawables(drawable, null, null, null);
        } else {
            // The extra row is fixed at 30dp high, with literal captions and white cell
            // backgrounds.
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = PixelUtil.dp2px(30, mContext);
            layout.setLayoutParams(params);
            tv_color_all.setText("总计");
            tv_color_new.setText("本月新增");
            tv_color_all.setBackgroundResource(R.color.white);
            tv_color_new.setBackgroundResource(R.color.white);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Level rows and the extra row use separate view types, so their holders are never shared.
        return mLists != null && position < Math.min(mLists.size(), 9) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Level rows are capped at nine, plus one extra row: 12 levels give 10 rows, 0 levels give
        // 1.
        return Math.min(mLists.size(), 9) + 1;
    }
}
