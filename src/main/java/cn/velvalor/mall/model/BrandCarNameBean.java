package cn.velvalor.mall.model;

/**
 * One row of the letter-indexed brand / model lists (BrandListAdp, DetailPupAdp): either a letter
 * header (type 0, name is the letter) or an entry (type 1) carrying the brand data it was copied
 * from, shown under name. Extends BrandListBean so an entry can be handed back to the click
 * listener as the brand itself.
 */
public class BrandCarNameBean extends QuotationBrandBean.RetDataBean.BrandListBean {

    /**
     * The row's own label. The brand data it was copied from lives in the inherited BrandListBean
     * fields.
     */
    private String name;
    /**
     * No setter exists, so a row stays a header or an entry for its whole life.
     */
    private int type;
    private boolean selected;

    /**
     * A header row showing the given letter.
     */
    public BrandCarNameBean(String name, int type) {
        // type is stored as passed. This constructor does not force it to 0.
        this.name = name;
        this.type = type;
    }

    /**
     * An entry row; its name and brand fields are set afterwards.
     */
    public BrandCarNameBean(int type) {
        // name stays null until setName is called, and inherited brand fields stay unset until
        // copied in.
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
