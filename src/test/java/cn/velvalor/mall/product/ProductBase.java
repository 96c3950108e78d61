package cn.velvalor.mall.product;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.adp.ProLsAdp;

import static org.robolectric.Shadows.shadowOf;

/** The product page opened as the goods list opens it, and the views its tests act on. */
abstract class ProductBase extends AppTest {

    /**
     * The extras match those the goods list sets. The page only counts as open once the first rows
     * have arrived.
     */
    GoodsParityAct open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsParityAct.class)
                .putExtra("referer_title", "商品比价页").putExtra("productId", productId).putExtra("types", "");
        GoodsParityAct act = Robolectric.buildActivity(GoodsParityAct.class, intent).setup().get();
        waitUntil(() -> rows(act).getAdapter().getItemCount() > 0);
        return act;
    }

    static RecyclerView rows(GoodsParityAct act) {
        return act.goodsParityFra1.getView().findViewById(R.id.rv_proLs);
    }

    /** The seller row at a position, once laid out. */
    static ProLsAdp.ProLsAdpHolder row(GoodsParityAct act, int position) {
        // findViewHolderForAdapterPosition stays null until the row is laid out, so the helper
        // waits for it.
        waitUntil(() -> rows(act).findViewHolderForAdapterPosition(position) != null);
        return (ProLsAdp.ProLsAdpHolder) rows(act).findViewHolderForAdapterPosition(position);
    }

    static View page(GoodsParityAct act, int id) {
        return act.goodsParityFra1.getView().findViewById(id);
    }

    /** The shown window of a sheet (a platform DialogFragment) found by its tag, or null. */
    static View sheet(GoodsParityAct act, String tag) {
        // This looks in the platform fragment manager, not the support one.
        DialogFragment f = (DialogFragment) act.getFragmentManager().findFragmentByTag(tag);
        // Null when the fragment is missing, has no dialog, or its dialog is hidden, so a test can
        // wait for a sheet to close by waiting for null.
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog().getWindow().getDecorView();
    }

    /** The shown TextView under a view whose text is exactly the given one. */
    static TextView find(View v, String text) {
        // Hidden subtrees are skipped, so a gone view carrying the same text is never returned.
        // The search is depth-first and the first match in child order wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets time pass as between two taps of a user (the app drops a second tap within 500 ms). */
    static void pause() {
        // 600 ms is longer than the 500 ms window, so the next tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
