/*
 * Builds a bottom-anchored purchase dialog. In it the user picks one option per spec group from a
 * vertical list of flow-laid-out choice chips, with a quantity footer below them. setData fills
 * the group titles, the option lists and a parallel selection list, so it has to run before
 * create, which inflates the views and wires the adapters against those fields. Each chip click
 * writes its value into the selection list at its group's index, rebuilds the summary text from
 * all non-blank picks and rebinds that group's chips. Keyboard callbacks hide the confirm button
 * while the quantity is typed and show it again afterwards.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.AutoFlowLayoutManager;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Dialog with no behavior of its own; all views and listeners are attached by Builder.create.
 */
public class AddPurchaseOrderDialog extends Dialog {
    public AddPurchaseOrderDialog(Context context)
    {
        super(context);
    }
    public AddPurchaseOrderDialog(Context context, int theme)
    {
        super(context, theme);
    }
    /*
     * 自定义Dialog的点击事件的接口
	 */
    public interface OnSelectListener
    {
        void onOnSelect(AddPurchaseOrderDialog dialog, String content);
    }

    public static class Builder
    {
        /**
         * Group titles, one per row; setData keeps the caller's list and appends to it, so the
         * caller's list grows too.
         */
        private List<String> dataList;
        /**
         * Option lists indexed in step with dataList: row i shows the chips in descList.get(i).
         */
        private List<List<String>> descList;
        /**
         * Current pick per group, one slot per title, where an empty string means nothing has been
         * chosen yet.
         */
        private List<String> selectList;
        /**
         * Reused buffer for the summary text; it is cleared and refilled on every chip click.
         */
        private StringBuilder selectContent = new StringBuilder();
        private Context mContext;
        /**
         * The last dialog created or listener set on this Builder replaces the earlier one.
         */
        private OnSelectListener mSelectClickListener;
        private AddPurchaseOrderDialog customAlertDialog;

        public Builder(Context context)
        {
            this.mContext = context;
        }

        public Builder setData(List<String> dataList){
            this.dataList = dataList;
            // Three fixed titles are appended after whatever the caller passed, so a list of two
            // comes back with five entries.
            this.dataList.add("规格一");
            this.dataList.add("规格二");
            this.dataList.add("规格三");

            descList = new ArrayList<>();
            selectList = new ArrayList<>();
            // Sized after the appends, so every title, including the added ones, gets an empty
            // slot.
            for (int i = 0; i < this.dataList.size(); i++) {
                selectList.add("");
            }

            List<String> colorList = new ArrayList<>();
            colorList.add("雅光系列");
            colorList.add("红色");
            colorList.add("豆沙红");
            colorList.add("大姨妈红");
            List<String> suitList = new ArrayList<>();
            suitList.add("套装1");
            suitList.add("这是套装二");
            suitList.add("套装3");
            suitList.add("此套装4");
            suitList.add("火龙果套装五");
            suitList.add("套装六");
            descList.add(colorList);
            descList.add(suitList);
            // The second and third groups share one list instance, so they show the same options.
            descList.add(suitList);

            return this;
        }

        /**
         * 设置选择监听
         */
        public Builder setSelect(OnSelectListener select)
        {
            this.mSelectClickListener = select;
            return this;
        }

        /**
         * 创建自定义样式dialog
         * @return 自定义弹出框
         */
        public AddPurchaseOrderDialog create()
        {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View mView = inflater.inflate(R.layout.dialog_add_purchase_order, null);

            //自定义样式的dialog
            customAlertDialog = new AddPurchaseOrderDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView ivGoodsPic = mView.findViewById(R.id.iv_goods_pic);
            TextView tvGoodsPrice = mView.findViewById(R.id.tv_goods_price);
            TextView tvGoodsDesc = mView.findViewById(R.id.tv_goods_desc);
            XCRecyclerView rvContent = mView.findViewById(R.id.rv_content);
            TextView tvSure = mView.findViewById(R.id.tv_sure);

            // Limits the list to 30% of the screen height, e.g. a 2000 px screen gives a 600 px
            // cap, so long spec lists scroll inside the sheet.
            rvContent.setMaxHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.3d));

            GlideUtils.showImageView(mContext, "http://cdn.example//Public/Uploads/ueditor/php/upload/image/Common/20200416/1587016974147277.jpg", ivGoodsPic, 0, RoundedCornersTransformation.CornerType.ALL);

            tvGoodsPrice.setText("¥299");

            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // Inflated with rvContent as parent but not attached, so it gets the list's layout
            // params; addFooterView then places it after the spec rows.
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_add_purchase_order, rvContent, false);
            TextView tvNumDesc = footerView.findViewById(R.id.tv_num_desc);
            TextView tvSubtract = footerView.findViewById(R.id.tv_subtract);
            EditText etNum = footerView.findViewById(R.id.et_num);
            TextView tvAdd = footerView.findViewById(R.id.tv_add);
            rvContent.addFooterView(footerView);

            tvNumDesc.setText("单次下单起订量:" + 40);
            // The earlier layout listener is detached on both focus gain and loss, so one is
            // attached only while the quantity field has focus.
            etNum.setOnFocusChangeListener((v, hasFocus) -> {
                try {
                    SoftKeyBoardListener.removeLayoutListener(rvContent);
                    if (hasFocus) {
                        tvSure.setVisibility(View.GONE);
                        SoftKeyBoardListener.addLayoutListener(rvContent, etNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The cast requires the builder's context to be an Activity; any other Context throws
            // ClassCastException here.
            SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    tvSure.setVisibility(View.GONE);
                }
                @Override
                public void keyBoardHide(int height) {
                    tvSure.setVisibility(View.VISIBLE);
                }
            });

            // Outer adapter with one row per title in dataList, each row holding a nested chip
            // list for its group.
            rvContent.setAdapter(new CommonRecycleviewAdapter<String>(dataList, mContext, R.layout.item_dialog_add_purchase_order) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    TextView tvDescTitle = holder.getView(R.id.tv_desc_title);
                    XCRecyclerView rvDesc = holder.getView(R.id.rv_desc);

                    tvDescTitle.setText(Builder.this.dataList.get(position));

                    // The layout manager is set once per row view, and recycled rows keep theirs.
                    if (rvDesc.getLayoutManager() == null) {
                        rvDesc.setLayoutManager(new AutoFlowLayoutManager(mContext, false));
                        rvDesc.setNestedScrollingEnabled(false);
                    }

                    // The inner adapter is created again whenever the row view is bound to a
                    // different position.
                    if (rvDesc.getAdapter() == null || !Integer.valueOf(position).equals(rvDesc.getTag())) {
                        // The tag records which group this row's inner adapter was built for, so
                        // the check above can compare it on the next bind.
                        rvDesc.setTag(position);
                        rvDesc.setAdapter(new CommonRecycleviewAdapter<String>(descList.get(position), mContext, R.layout.item_item_dialog_add_purchase_order) {
                            @Override
                            protected void onBindView(RecycleViewHolder holder, int i) {
                                TextView tvDesc = holder.getView(R.id.tv_desc);
                                // Only the first option of the first group is disabled; every
                                // other chip stays clickable.
                                tvDesc.setEnabled(!(position == 0 && i == 0));
                                // Selection is matched by text, not index: a chip shows as
                                // selected when its value equals its group's stored pick.
                                tvDesc.setSelected(selectList.get(position).equals(descList.get(position).get(i)));
                                tvDesc.setText(descList.get(position).get(i));

                                tvDesc.setOnClickListener(v -> {
                                    // Replaces this group's previous pick; tapping the already
                                    // selected chip stores the same value again.
                                    selectList.set(position, descList.get(position).get(i));
                                    if (selectContent.length() > 0) {
                                        selectContent.delete(0, selectContent.length());
                                    }
                                    // The summary is rebuilt from all groups in order, skipping
                                    // blanks. Picks "A", nothing and "B" give "A B " with a
                                    // trailing space.
                                    for (String tempSelect : selectList) {
                                        if (!StringUtils.isBlank(tempSelect)) {
                                            selectContent.append(tempSelect).append(" ");
                                        }
                                    }
                                    tvGoodsDesc.setText(String.format("已选: %s", selectContent));
                                    // Called on the inner adapter, so only this group's chips
                                    // rebind and the selected state moves to the clicked chip.
                                    notifyDataSetChanged();
                                });
                            }
                        });
                    }
                }
            });
            return customAlertDialog;
        }

        /**
         * 显示dialog，底部弹出
         */
        public AddPurchaseOrderDialog show()
        {
            // create runs on every call, so each show builds fresh views and adapters from the
            // current data.
            AddPurchaseOrderDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                // Full screen width combined with bottom gravity and the slide animation makes the
                // window a bottom sheet.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                window.setAttributes(layoutParams);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            dialog.show();
            return dialog;
        }
    }

}
