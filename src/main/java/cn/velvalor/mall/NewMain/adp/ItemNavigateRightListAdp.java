/*
 * Cells of one group's grid on the category page. groupType, set with the list, picks the cell
 * look: "01" shows a wide image, while "02" and "03" show a square image with a title. At most
 * nine cells are shown. For types 01 and 02 with more than nine items, the ninth cell becomes a
 * fixed more cell showing the class_idort drawable. Clicking a 03 cell opens its picLink. Clicking
 * a 01 or 02 cell opens a goods list for its bean, or, from the more cell, for a copy of the first
 * item with brand and name cleared.
 */
package cn.velvalor.mall.NewMain.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import com.alibaba.fastjson.JSON;
import com.leinyo.util.Utils;

import java.util.List;

/**
 * 新分区导航的子集目录
 */

public class ItemNavigateRightListAdp extends RecyclerView.Adapter {

    private List<ItemNavigateRightBean.RetDataBean.ContentListBean> mList;
    private Context context;
    private ItemNavigateRightAdp.OnItemClickListener mOnItemClickListener;
    private H_ImageLoad imageLoad;
    /**
     * Set only by the list constructor. Binding and clicks call JumpBaseOnUrlUtil statically, so
     * they work when this stays null.
     */
    private JumpBaseOnUrlUtil jumpBaseOnUrlUtil;
    /**
     * Layout key for every cell. When it is null or empty, binding skips the cell. Any value other
     * than 01, 02 or 03 leaves all views hidden, and clicks on such a cell do nothing.
     */
    private String groupType;

    public void setOnItemClickListener(ItemNavigateRightAdp.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public Context getContext() {
        return context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public ItemNavigateRightListAdp(List<ItemNavigateRightBean.RetDataBean.ContentListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        imageLoad = H_ImageLoad.getInstance();
        jumpBaseOnUrlUtil = JumpBaseOnUrlUtil.getInstance();
    }

    /**
     * The constructor used by the holders in ItemNavigateRightAdp.
     */
    public ItemNavigateRightListAdp(Context context) {
        this.context = context;
        imageLoad = H_ImageLoad.getInstance();
    }

    /**
     * List and type are stored together because binding and clicks read both; no notify is sent
     * here.
     */
    public void setList(List<ItemNavigateRightBean.RetDataBean.ContentListBean> data, String groupType) {
        this.mList = data;
        this.groupType = groupType;
    }

    public List<ItemNavigateRightBean.RetDataBean.ContentListBean> getList() {
        return mList;
    }

    @Override
    public ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyNavigateAdpHolder(LayoutInflater.
                from(context).
                inflate(R.layout.item_tab_navigate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ClassifyNavigateAdpHolder classifyNavigateAdpHolder = (ClassifyNavigateAdpHolder) holder;
        final ItemNavigateRightBean.RetDataBean.ContentListBean
                bean = mList.get(position);
        // A null bean or empty groupType leaves the recycled cell as it was, including its old
        // listener. Otherwise every view is first reset to GONE, because one holder may serve
        // different types and positions; each branch below shows only what its type needs.
        if (bean != null && !TextUtils.isEmpty(groupType)) {

            //先全部隐藏，再按类型显示
            classifyNavigateAdpHolder.ll_image.setVisibility(View.GONE);
            classifyNavigateAdpHolder.iv_picAddr_kuan.setVisibility(View.GONE);
            classifyNavigateAdpHolder.iv_picAddr.setVisibility(View.GONE);
            classifyNavigateAdpHolder.iv_picAddr_zheng.setVisibility(View.GONE);
            classifyNavigateAdpHolder.tv_externalName.setVisibility(View.GONE);

            // The fallback title 黄豆侠 is set whenever the name is empty, so a cell never keeps a
            // previous item's name. For type 01 the title stays hidden either way.
            if (!TextUtils.isEmpty(bean.getExternalName())) {
                //标题
                classifyNavigateAdpHolder.tv_externalName.setText(bean.getExternalName());
            } else {
                classifyNavigateAdpHolder.tv_externalName.setText("黄豆侠");
            }

            //最后一个样式
            if (position == 8 && !"03".equals(groupType) && mList.size() > 9) {
                // Position 8 is the ninth and last cell that getItemCount allows. It becomes the
                // more cell only when the list holds at least ten items. Example: with 12 items,
                // cells 0–7 show items 0–7 and cell 8 shows class_idort; with 9 items, cell 8
                // shows item 8 normally. Type 03 never gets a more cell.
                switch (groupType) {
                    case "01":
                        classifyNavigateAdpHolder.iv_picAddr_kuan.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.iv_picAddr_kuan.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        classifyNavigateAdpHolder.iv_picAddr_kuan.setImageDrawable(
                                context.getResources().getDrawable(R.drawable.class_idort));
                        break;
                    case "02":
                        classifyNavigateAdpHolder.ll_image.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.iv_picAddr_zheng.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.tv_externalName.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.iv_picAddr_zheng.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        classifyNavigateAdpHolder.iv_picAddr_zheng.setImageDrawable(
                                context.getResources().getDrawable(R.drawable.class_idort));

                        // Replaces the name set above, so the more cell reads 其他.
                        classifyNavigateAdpHolder.tv_externalName.setText("其他");

                        break;
                }
            } else {

                // Normal cells load picAddr through H_ImageLoad: loadRectangle for the wide 01
                // image, loadSquare for 02 and 03.
                switch (groupType) {
                    case "01":
                        classifyNavigateAdpHolder.iv_picAddr_kuan.setVisibility(View.VISIBLE);
                        imageLoad.loadRectangle(context, bean.getPicAddr(), classifyNavigateAdpHolder.iv_picAddr_kuan);
                        break;
                    case "02":
                        classifyNavigateAdpHolder.tv_externalName.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.iv_picAddr.setVisibility(View.VISIBLE);
                        imageLoad.loadSquare(context, bean.getPicAddr(), classifyNavigateAdpHolder.iv_picAddr);
                        break;
                    case "03":
                        classifyNavigateAdpHolder.tv_externalName.setVisibility(View.VISIBLE);
                        classifyNavigateAdpHolder.iv_picAddr.setVisibility(View.VISIBLE);
                        imageLoad.loadSquare(context, bean.getPicAddr(), classifyNavigateAdpHolder.iv_picAddr);
                        break;
                }

            }

            // A new listener is set on each bind and captures this bind's bean and position.
            classifyNavigateAdpHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump runs only when groupType is set and Utils.isFastClick() returns
                    // true.
                    if (!TextUtils.isEmpty(groupType) && Utils.isFastClick()) {
                        if (TextUtils.equals("03", groupType)) {
                            //按链接跳转
                            JumpBaseOnUrlUtil.jumpBaseOnUrl(context, bean.getPicLink());

                        } else if (TextUtils.equals("01", groupType) || TextUtils.equals("02", groupType)) {
                            //跳转商品列表
                            if (position == 8 && mList.size() > 9) {
                                //显示更多
                                ItemNavigateRightBean.RetDataBean.ContentListBean changeBean = JSON.parseObject(
                                        JSON.toJSONString(mList.get(0)), ItemNavigateRightBean.RetDataBean.ContentListBean.class);
                                // The copy of item 0 comes from a fastjson round trip, so clearing
                                // its fields does not change the item held in the list. groupType
                                // is 01 or 02 in this branch, so brandId and externalName are
                                // always cleared.
                                if (!"03".equals(groupType)) {
                                    //清空品牌和名称
                                    changeBean.setBrandId("");
                                    changeBean.setExternalName("");
                                }
                                // The more cell opens the goods list with item 0's other fields
                                // and an empty brandId and externalName.
                                JumpBaseOnUrlUtil.getIntentDate(context,"ClassifyNavigateFra", changeBean);
                            } else {

                                // Ordinary cells pass their own bean unchanged.
                                JumpBaseOnUrlUtil.getIntentDate(context,"ClassifyNavigateFra", bean);

                            }
                        }


                    }
                }
            });


        }


    }

    /**
     * Caps the count at nine. A null list gives 0; 0 to 9 items give the list size; 10 or more
     * give 9. Example: 14 items show 9 cells, and the ninth is the more cell for types 01 and 02.
     */
    @Override
    public int getItemCount() {
        //如果是大于9个的，进来只显示9个
        return mList == null || mList.size() <= 9 ? mList == null ? 0 : mList.size() : 9;
    }

    /**
     * Caches the cell's views. The three image views cover the wide 01 look, the square 02/03 look
     * and the more cell's 02 look.
     */
    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {


        public LinearLayout ll_image;
        public LinearLayout ll_content;
        public TextView tv_externalName;
        public ImageView iv_picAddr;
        public ImageView iv_picAddr_zheng;
        public ImageView iv_picAddr_kuan;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);

            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
            tv_externalName = (TextView) view.findViewById(R.id.tv_externalName);
            iv_picAddr = (ImageView) view.findViewById(R.id.iv_picAddr);
            iv_picAddr_zheng = (ImageView) view.findViewById(R.id.iv_picAddr_zheng);
            iv_picAddr_kuan = (ImageView) view.findViewById(R.id.iv_picAddr_kuan);

        }
    }

    /**
     * Same shape as ItemNavigateRightAdp.OnItemClickListener, which is the type the setter
     * accepts.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
