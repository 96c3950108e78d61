package cn.velvalor.mall.goodsParity.ordernow;

/**
 * Callbacks from the attribute adapter; each array holds one slot per parameter group, with empty
 * meaning not chosen.
 */
public interface SKUInterface {
    /**
     * 当attr不为null的时候，表示已选择属性
     * @param attr
     * @param i
     */
    void selectedAttribute(String[] attr, int i, int saId, int productId);

    /**
     * 当attr不为null的时候，表示未选择
     * @param attr
     */
    void uncheckAttribute(String[] attr);
}
