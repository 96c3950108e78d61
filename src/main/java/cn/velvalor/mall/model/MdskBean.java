package cn.velvalor.mall.model;

/**
 * Store payment (门店收款) account data of the person being registered. ImprovePerThirdAct only creates
 * it; the data itself arrives as AccountDetailsBean.RetDataBean under the "MdskBean" extra.
 */
public class MdskBean {
}
