/*
 * Gives subclasses a fixed page lifecycle. onAttach stores the host, onCreate registers for
 * events, and onCreateView builds, binds and fills the view. onDestroyView unbinds, and onDestroy
 * unregisters. Subclasses supply only the three abstract steps and may override the event
 * callback.
 */
package cn.velvalor.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife 页面的基类：onCreateView 中由 createView() 生成布局并绑定控件，随后依次调用
 * initView(View) 和 initData()。页面在 onCreate 到 onDestroy 之间注册 EventBus，
 * 收到的 EventInfEntity 交给 onEventMainThread（主线程）。
 */
public abstract class BaseFragment extends BaseFra {

    protected LayoutInflater mInflater;
    protected ViewGroup mContainer;
    protected Context mContext;
    /** 宿主 Activity，用于网络请求和读取用户信息 */
    protected BaseAct mainAct;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be a BaseAct; any other activity makes it throw
        // ClassCastException here.
        mainAct = (BaseAct) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H_EventManager.getInstance().registerEvent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before createView runs, so the subclass can inflate its layout with them.
        mInflater = inflater;
        mContainer = container;
        View view = createView();
        // Binding happens before initView, so bound fields are already set when initView runs; the
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound view fields when the view goes, while the event
        // registration stays until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H_EventManager.getInstance().unRegisterEvent(this);
    }

    /** 生成页面根布局（用 mInflater 和 mContainer） */
    public abstract View createView();

    /** 初始化控件，此时 ButterKnife 已绑定 */
    protected abstract void initView(View view);

    /** 加载页面数据 */
    protected abstract void initData();

    /**
     * EventBus 事件回调（主线程），子类按 event.id 处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
    }
}
