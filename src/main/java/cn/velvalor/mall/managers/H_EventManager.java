/*
 * Wraps EventBus's default instance in a lazily created singleton, so every caller shares one bus.
 * Registering and unregistering check the current state first. A second register, which EventBus
 * would reject, or an unregister of an object that was never registered, is simply skipped.
 */
package cn.velvalor.mall.managers;

import org.greenrobot.eventbus.EventBus;

public class H_EventManager {
    private static volatile H_EventManager mInstance = null;

    //单例模式获取当前的bus
    public static H_EventManager getInstance() {

        // Double-checked locking; the volatile field makes sure other threads see a fully built
        // instance.
        if (mInstance == null) {
            synchronized (H_EventManager.class) {
                if (mInstance == null) {
                    mInstance = new H_EventManager();
                }
            }
        }
        return mInstance;
    }


    private H_EventManager() {

    }

    /**
     * 注册事件
     *
     * @param mContext
     */
    public void registerEvent(Object mContext) {
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    /**
     * 取消注册
     *
     * @param mContext
     */
    public void unRegisterEvent(Object mContext) {
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    /**
     * 发送事件
     *
     * @param event
     */
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

}
