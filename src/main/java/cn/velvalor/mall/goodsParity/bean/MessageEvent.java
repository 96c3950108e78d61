package cn.velvalor.mall.goodsParity.bean;

/**
 * EventBus event that GoodsParityFra posts when the goods list comes back empty for same-day
 * delivery; GoodsInfoFra shows its blank page for message "空白页1" (no same-day goods) or
 * "空白页2" (past the same-day cut-off time).
 */
public class MessageEvent {

    private String message;

    /**
     * The text is compared exactly as given, so it must match one of the two values above.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
