package cn.velvalor.mall.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.adapter.GoodsListAdp;
import cn.velvalor.mall.model.GoodsListBean;
import server.StubServer;

/** Starts the search screens as the app does and waits for their replies. */
abstract class SearchAppTest extends AppTest {

    /** The search page as the home header opens it: the home keyword as hint, the result in a new list page. */
    GoodSeekAct openSeek(String hint) {
        signIn("dealer01");
        // "notFinish" and the hint are the extras the home header passes.
        return Robolectric.buildActivity(GoodSeekAct.class, new Intent(RuntimeEnvironment.getApplication(), GoodSeekAct.class)
                .putExtra("notFinish", "notFinish").putExtra("tv_keyword", hint)).setup().get();
    }

    /** The goods list as a search from the search page opens it. */
    GoodsListAct openList(String keyword) {
        signIn("dealer01");
        return startList(new Intent(RuntimeEnvironment.getApplication(), GoodsListAct.class)
                .putExtra("searchtest", keyword).putExtra("keyword", keyword).putExtra("notFinish", "notFinish"));
    }

    GoodsListAct startList(Intent intent) {
        GoodsListAct act = Robolectric.buildActivity(GoodsListAct.class, intent).setup().get();
        // before 0 means any request already received counts, so this mostly waits for running
        // calls to end.
        settle("getSearchProductList", 0);
        return act;
    }

    /** Runs a user action and waits for the app to have handled the next reply of that method. */
    void reload(String method, Runnable action) {
        // Counting first means a reply to an earlier request cannot end the wait.
        int before = server.received(method).size();
        action.run();
        settle(method, before);
    }

    void settle(String method, int before) {
        // A new request alone is not enough; its OkHttp call must also have finished.
        waitUntil(() -> server.received(method).size() > before
                && BaseApplication.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0);
        // One more pass lets UI work posted by the reply run before the asserts.
        waitUntil(() -> true);
    }

    /** The JSON body of the last request of that method. */
    JSONObject last(String method) {
        List<StubServer.Req> list = server.received(method);
        // Fails with an index error if that method was never called.
        return list.get(list.size() - 1).json;
    }

    static String shown(Activity act, int id) {
        return texts(act.findViewById(id));
    }

    static View view(Activity act, int id) {
        return act.findViewById(id);
    }

    static int count(GoodsListAct act) {
        return ((RecyclerView) act.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount();
    }

    /** The product ids of the list, in the order shown. */
    static String ids(GoodsListAct act) {
        StringBuilder sb = new StringBuilder();
        for (GoodsListBean.RetDataBean.ProLsBean p : ((GoodsListAdp) ((RecyclerView) act.findViewById(R.id.rv_goods_list)).getAdapter()).getList()) {
            // Ids are joined by commas without spaces, e.g. "2001,2002".
            sb.append(sb.length() > 0 ? "," : "").append(p.getProductId());
        }
        return sb.toString();
    }

    static String listed(GoodsListAct act) {
        return texts(act.findViewById(R.id.rv_goods_list));
    }
}
