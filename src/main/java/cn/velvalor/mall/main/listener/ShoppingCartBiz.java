/*
 * Keeps the checked state of a two-level shopping cart list and derives totals and id strings from
 * it. Groups are keyed by supply id and items by supply area id. Two static maps outlive any one
 * list, so after the cart data is rebuilt, handleSelected copies the remembered state back onto
 * the fresh beans. The select methods write both the beans and the maps so the two stay in step.
 * Totals and id strings read only item flags, while isAllSelected reads only group flags;
 * selectOne records the group state in the map and leaves the group bean's flag to whoever uses
 * its return value.
 */
package cn.velvalor.mall.main.listener;

import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.CarListItemBean;
import cn.velvalor.mall.util.DecimalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车页面选中状态处理类
 *
 */

public class ShoppingCartBiz {
    /*一级组id列表*/
    public static Map<Integer, Boolean> mGroupSelectedIds = new HashMap<Integer, Boolean>();
    /*二级组id列表*/
    public static Map<Integer, Boolean> mChildSelectedIds = new HashMap<Integer, Boolean>();

    /**
     * 列表选中状态恢复
     *
     * @param listGoods
     */
    public static void handleSelected(List<CarListItemBean.RetDataBean> listGoods) {


        for (CarListItemBean.RetDataBean gpItem : listGoods) {

            // The supply id is the key, so groups that share a supply id also share one remembered
            // state.
            int groupId = gpItem.getSupply_id();


            // An id missing from the map marks a group not seen since the last restore: it starts
            // checked and is recorded, so a later reload keeps it; a stored false wins over that
            // default.
            if (mGroupSelectedIds.get(groupId) != null) {

                gpItem.setGroupSelected(mGroupSelectedIds.get(groupId));
            } else {

                gpItem.setGroupSelected(true);
                mGroupSelectedIds.put(groupId, true);
            }


            // Items follow the same rule, keyed by supply area id, so two items with the same
            // supply area id, even in different groups, read and write one shared map entry.
            for (CarListItemBean.RetDataBean.LstCartDetailBean childItem : gpItem.getLstCartDetail()) {

                int childId = childItem.getSupply_area_id();


                if (mChildSelectedIds.get(childId) != null) {

                    childItem.setChildSelected(mChildSelectedIds.get(childId));
                } else {

                    childItem.setChildSelected(true);
                    mChildSelectedIds.put(childId, true);
                }
            }

        }

    }

    /**
     * 全选
     *
     * @param listGoods
     * @param selectedAll
     */
    public static boolean selectAll(List<CarListItemBean.RetDataBean> listGoods, boolean selectedAll) {

        // Every group bean, every item bean and both maps get the same flag. The flag is returned
        // unchanged, ready for the caller to use on the select-all control.
        for (int i = 0; i < listGoods.size(); i++) {

            listGoods.get(i).setGroupSelected(selectedAll);

            mGroupSelectedIds.put(listGoods.get(i).getSupply_id(), selectedAll);


            for (int j = 0; j < listGoods.get(i).getLstCartDetail().size(); j++) {

                listGoods.get(i).getLstCartDetail().get(j).setChildSelected(selectedAll);
                mChildSelectedIds.put(listGoods.get(i).getLstCartDetail().get(j).getSupply_area_id(), selectedAll);
            }


        }

        return selectedAll;
    }

    /**
     * 获取已选中的二级选项。
     * @param listGoods 购物车数据
     * @return ret 二级选项ID
     */
    public static String getSelectedId(List<CarListItemBean.RetDataBean> listGoods) {
        // Joins the ids of checked items in list order with commas. For example, checked items
        // with ids 5 and 9 give "5,9"; a null list or no checked item gives an empty string.
        StringBuilder builder = new StringBuilder("");
        if(listGoods!=null){
            for (int i = 0; i < listGoods.size(); i++) {
                for (int j = 0; j < listGoods.get(i).getLstCartDetail().size(); j++) {
                    if (listGoods.get(i).getLstCartDetail().get(j).isChildSelected()){
                        builder.append(listGoods.get(i).getLstCartDetail().get(j).getId() + ",");
                    }

                }
            }
        }

        // The trailing comma exists only when at least one id was appended, so it is removed only
        // in that case.
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 获取已选中二级选项所属组的物流类型
     * @param listGoods 购物车数据
     * @return ret 物流类型，以逗号分隔
     */
    public static String SelectedIdType(List<CarListItemBean.RetDataBean> listGoods) {
        StringBuilder builder = new StringBuilder("");
        if(listGoods!=null){
            for (int i = 0; i < listGoods.size(); i++) {
                for (int j = 0; j < listGoods.get(i).getLstCartDetail().size(); j++) {
                    if (listGoods.get(i).getLstCartDetail().get(j).isChildSelected()){
                        // The group's logistics type is appended once per checked item, not once
                        // per group. A group with two checked items contributes its type twice, so
                        // positions line up with the ids from getSelectedId.
                        builder.append(listGoods.get(i).getLogisticsAgingType() + ",");
                    }

                }
            }
        }

        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 是否全选中
     *
     * @param listGoods
     * @return
     */
    public static boolean isAllSelected(List<CarListItemBean.RetDataBean> listGoods) {

        // Stops at the first unchecked group and returns false; an empty list returns true.
        boolean ret = true;


        for (int i = 0; i < listGoods.size(); i++) {

            boolean isSelectGroup = listGoods.get(i).isGroupSelected();

            if (!isSelectGroup) {

                ret = false;
                return ret;
            }

        }

        return ret;
    }

    /**
     * 是否组选择
     *
     * @param childs
     * @return
     */
    public static boolean isGroupSelected(List<CarListItemBean.RetDataBean.LstCartDetailBean> childs) {

        // Stops at the first unchecked item; an empty child list counts as fully selected.
        boolean ret = true;

        for (int i = 0; i < childs.size(); i++) {

            boolean isSelectChild = childs.get(i).isChildSelected();


            if (!isSelectChild) {

                ret = false;
                return ret;
            }

        }

        return ret;
    }


    /**
     * 单个选择
     *
     * @param listGoods
     * @param childs
     * @param groupPosition
     * @param childPosition
     * @param isChecked
     */
    public static boolean selectOne(List<CarListItemBean.RetDataBean> listGoods, List<CarListItemBean.RetDataBean.LstCartDetailBean> childs, int groupPosition, int childPosition, boolean isChecked) {

        /*根据孩子集合改状态*/
        mChildSelectedIds.put(childs.get(childPosition).getSupply_area_id(), isChecked);

        // The map is written before the bean so the choice survives the next handleSelected.
        childs.get(childPosition).setChildSelected(isChecked);

        /*判断组是否选择中*/
        boolean isSelectCurrentGroup = isGroupSelected(childs);

        // The group state is recomputed from all its children. Unchecking one child clears the
        // group, and checking the last unchecked child sets it. The group bean itself is not
        // updated here.
        mGroupSelectedIds.put(listGoods.get(groupPosition).getSupply_id(), isSelectCurrentGroup);

        return isSelectCurrentGroup;
    }

    /**
     * 组合选择
     *
     * @param listGoods
     * @param groupPositon
     * @param groupSelected
     */
    public static boolean selectGroup(List<CarListItemBean.RetDataBean> listGoods, int groupPositon, boolean groupSelected) {

        /*根据选中状态改变组的状态*/
        mGroupSelectedIds.put(listGoods.get(groupPositon).getSupply_id(), groupSelected);
        // Checking or unchecking a group cascades to every item in it, in both the beans and the
        // child map.
        listGoods.get(groupPositon).setGroupSelected(groupSelected);


        /*根据父选项状态改变子选项状态*/
        for (int i = 0; i < listGoods.get(groupPositon).getLstCartDetail().size(); i++) {
            CarListItemBean.RetDataBean.LstCartDetailBean cpItem = listGoods.get(groupPositon).getLstCartDetail().get(i);
            cpItem.setChildSelected(groupSelected);
            mChildSelectedIds.put(cpItem.getSupply_area_id(), groupSelected);
        }


        /*判断是否全选中*/
        boolean isAllSelected = isAllSelected(listGoods);


        // Returns whether every group is now checked, for the select-all control.
        return isAllSelected;
    }

    /**
     * Swaps the indicator image between the selected and unselected drawables and echoes the flag
     * back, so the call can sit inside an assignment.
     */
    public static boolean checkItem(boolean selected, ImageView iv) {


        if (selected) {

            iv.setImageResource(R.drawable.selected_car_btn);
        } else {

            iv.setImageResource(R.drawable.unselected_car_btn);
        }

        return selected;
    }


    /**
     * 获取购物车总件数和商品总价(不包括运费)
     *
     * @return
     */
    public static String[] getShoppingCount(List<CarListItemBean.RetDataBean> listGoods) {
        // 选中的件数
        String check_number = "0";
        // 选中商品的总价格
        String countMoney = "0";
        // For each checked item, DecimalUtil multiplies price by quantity as strings and adds the
        // result to the running total. The count adds quantities, not rows. For example, items
        // priced 2.5×3 and 10×1 give a count of 4 and a total of 17.5.
        String productMoney = "0";
        String[] strg = new String[2];
        int length = listGoods.size();
        for (int x = 0; x < length; x++) {
            for (int y = 0; y < listGoods.get(x).getLstCartDetail().size(); y++) {
                boolean isSelected = listGoods.get(x).getLstCartDetail().get(y).isChildSelected();
                if (isSelected) {
                    String price = listGoods.get(x).getLstCartDetail().get(y).getProduct_price();
                    String product_num = listGoods.get(x).getLstCartDetail().get(y).getProduct_num();
                    // 该商品的总价格(价格*件数)
                    productMoney = DecimalUtil.multiply(price, product_num);
                    // 累加选中商品的总价格
                    countMoney = DecimalUtil.add(countMoney, productMoney);
                    // 累加选中商品的总件数
                    check_number = DecimalUtil.add(check_number, product_num);
                }
            }
        }
        // Index 0 holds the item count and index 1 the money total.
        strg[0] = check_number;
        strg[1] = countMoney;
        return strg;
    }

    /**
     * 按指定件数计算选中商品的总件数和总价
     *
     * @param listGoods
     * @param et_product_num
     * @return
     */
    public static String[] getShoppingCounts(List<CarListItemBean.RetDataBean> listGoods, String et_product_num) {
        // 选中的件数
        String check_number = "0";
        // 选中商品的总价格
        String countMoney = "0";
        String productMoney = "0";
        String[] strg = new String[2];
        int length = listGoods.size();
        for (int x = 0; x < length; x++) {
            for (int y = 0; y < listGoods.get(x).getLstCartDetail().size(); y++) {
                boolean isSelected = listGoods.get(x).getLstCartDetail().get(y).isChildSelected();
                if (isSelected) {
                    String price = listGoods.get(x).getLstCartDetail().get(y).getProduct_price();
                    // The given quantity replaces each item's own product_num for every checked
                    // item. For example, two checked items priced 3 and 4 with "2" give a count of
                    // 4 and a total of 14.
                    String product_num = et_product_num;
                    // 该商品的总价格(价格*件数)
                    productMoney = DecimalUtil.multiply(price, product_num);
                    // 累加选中商品的总价格
                    countMoney = DecimalUtil.add(countMoney, productMoney);
                    // 累加选中商品的总件数
                    check_number = DecimalUtil.add(check_number, product_num);
                }
            }
        }
        strg[0] = check_number;
        strg[1] = countMoney;
        return strg;
    }


    /**
     * 删除选中项目
     */
    public static void deleteSelected(List<CarListItemBean.RetDataBean> datas) {

        for (int i = 0; i < datas.size(); i++) {
            boolean checked = datas.get(i).isGroupSelected();
            if (checked) {

            }

            for (int j = 0; j < datas.get(i).getLstCartDetail().size(); j++) {

                boolean checkedc = datas.get(i).getLstCartDetail().get(j).isChildSelected();
                if (checkedc) {

                }
            }
        }
    }

}
