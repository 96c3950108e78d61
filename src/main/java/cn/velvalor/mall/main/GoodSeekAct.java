/*
 * Search entry screen: it shows default or suggestion fragments under a text field, keeps a
 * comma-separated search history in SharedPreferences and hands the chosen keyword on. The
 * notFinish extra sets the mode: with "notFinish" the incoming keyword becomes the field's hint
 * and a search opens GoodsListAct, otherwise the search goes back to the caller with result code
 * 301. With "Finish" the keyword is placed in the field and suggestions for it show at once. Each
 * text change replaces the fragment in fl_content, with suggestions for non-empty text and the
 * default fragment for empty text.
 */
package cn.velvalor.mall.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.fra.GoodSeekDefaultFra;
import cn.velvalor.mall.main.fra.GoodSeekThinkFra;

import com.leinyo.util.H_OnViewClickListener;
import com.leinyo.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodSeekAct extends BaseAct implements FormatCodeInterface {

    public EditText et_text; // 输入框
    public ImageView iv_seek_delete;

    private String strSeach = "";
    /**
     * Keyword of the latest search, taken by doSearch from the field text or else from the hint.
     */
    private String newRecords = "";

    private FrameLayout fl_content;
    /**
     * One Bundle reused for every default fragment; it is given the notFinish value again before
     * each use.
     */
    private Bundle bundle;
    private String notFinish;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_seek);
        // Expected values are "notFinish" and "Finish"; any other value, or no extra, gets the
        // default fragment with neither a hint nor prefilled text.
        notFinish = getIntent().getStringExtra("notFinish");
        strSeach = StringUtil.stringNotNull(getIntent().getStringExtra("tv_keyword"));
        findViews();
    }


    @Override
    public void findViews() {
        bundle = new Bundle();
        findViewById(R.id.rl_start_seek).setOnClickListener(onViewClickListener);
        findViewById(R.id.rl_back).setOnClickListener(onViewClickListener);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        et_text = (EditText) findViewById(R.id.et_text);
        iv_seek_delete = (ImageView) findViewById(R.id.iv_seek_delete);
        iv_seek_delete.setOnClickListener(onViewClickListener);
        setet_text();
        // The watcher is attached after setet_text has set the initial text, so that text does not
        // fire onTextChanged and the fragment added there is not replaced at once.
        setet_textListener();
    }

    private void setet_text() {
        if (!TextUtils.isEmpty(strSeach) && TextUtils.equals("notFinish", notFinish)) {
            et_text.setHint(strSeach);
        }
        if (!TextUtils.isEmpty(strSeach) && TextUtils.equals("Finish", notFinish)) {
            et_text.setText(strSeach);
            et_text.setSelection(strSeach.length());
        }


        if (!TextUtils.isEmpty(strSeach) && TextUtils.equals("Finish", notFinish)) {
            GoodSeekThinkFra defaultFra = new GoodSeekThinkFra();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", strSeach);
            defaultFra.setArguments(bundle);
            // Uses add rather than replace because fl_content is still empty on first setup; later
            // swaps use replace.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, defaultFra).commit();
            // 搜索删除键 显示
            if (et_text.getText().toString().length() > 0) {
                iv_seek_delete.setVisibility(View.VISIBLE);
            } else {
                iv_seek_delete.setVisibility(View.GONE);
            }
        } else {
            GoodSeekDefaultFra defaultFra = new GoodSeekDefaultFra();
            bundle.putString("notFinish", notFinish);
            defaultFra.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, defaultFra).commit();
        }


    }

    private void setet_textListener() {


        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false reports the
                // action as not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });

        et_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lcLog("--------------beforeTextChanged-");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lcLog("--------------onTextChanged-");

                // Each text change puts a new fragment in fl_content in place of the shown one.
                // Non-empty text shows suggestions for the current text; clearing the field shows
                // the default fragment again.
                if (!"".equals(s.toString())) {
                    GoodSeekThinkFra defaultFra = new GoodSeekThinkFra();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", s.toString());
                    defaultFra.setArguments(bundle);
                    // A new fragment for each change: typing "ab" creates one for "a" and then one
                    // for "ab", each with its own keyword argument.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, defaultFra).commit();
                } else {
                    GoodSeekDefaultFra defaultFra = new GoodSeekDefaultFra();
                    bundle.putString("notFinish", notFinish);
                    defaultFra.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, defaultFra).commit();
                }

            }


            @Override
            public void afterTextChanged(Editable s) {
                lcLog("--------------afterTextChanged-");

                // 编辑框输入的字符或者数字小于等于0的时候，清除按钮隐藏
                if (s.length() > 0) {
                    iv_seek_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_seek_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    private List<String> recentSeekList;

    /**
     * Takes the keyword from the field text, else from the hint, else empty; an empty keyword
     * skips the history but still leaves the screen.
     */
    public void doSearch() {
        if (!TextUtils.isEmpty(et_text.getText().toString())) {
            newRecords = et_text.getText().toString();
        } else {
            if (et_text.getHint() != null && !TextUtils.isEmpty(et_text.getHint().toString())) {
                newRecords = et_text.getHint().toString();
            } else {
                newRecords = "";
            }
        }
        boolean isContains = false;
        // 获取本地记录
        String oldRecords = getSharedPreferences("user", MODE_PRIVATE).getString("seekRecords", "");


        // Trace: with "b,a" stored and "a" searched, "a" is already there, so the first write is
        // skipped; the history reads back as [b, a], "a" moves to the front and "a,b," is saved. A
        // new "c" is first written as "c,b,a", then read back, kept in front and saved as
        // "c,b,a,".
        if (!"".equals(newRecords)) {
            // An empty history stores the keyword on its own, with no trailing comma.
            if ("".equals(oldRecords)) {
                getSharedPreferences("user", MODE_PRIVATE).edit().putString(
                        "seekRecords", newRecords).apply();
            } else {
                String[] oldArray = oldRecords.split(",");
                for (int i = 0; i < oldArray.length; i++) {
                    if (oldArray[i].equals(newRecords)) {
                        isContains = true;
                    }
                }
                if (!isContains) {
                    getSharedPreferences("user", MODE_PRIVATE).edit().putString(
                            "seekRecords", newRecords + "," + oldRecords).apply();
                }
                // apply updates the in-memory preferences at once, so this read already sees the
                // prepended value written just above.
                String[] arrays = getSharedPreferences("user", MODE_PRIVATE).getString("seekRecords", "").split(",");
                List list = Arrays.asList(arrays);
                recentSeekList = new ArrayList<String>(list);
                //最新的记录显示在最前面；重复记录以最新的位置为准；
                if (recentSeekList.contains(newRecords)) {
                    recentSeekList.remove(newRecords);
                    recentSeekList.add(0, newRecords);
                } else {
                    recentSeekList.add(0, newRecords);
                }
                lcLog("------recentSeekList--" + recentSeekList.toString());
                // Each entry gets a trailing comma; split(",") drops trailing empty strings, so
                // the next read gains no empty entry.
                String str = "";
                for (int i = 0; i < recentSeekList.size(); i++) {
                    str += recentSeekList.get(i) + ",";
                }
                lcLog("------str--" + str.toString());
                getSharedPreferences("user", MODE_PRIVATE).edit().putString(
                        "seekRecords", str).apply();


            }
        }

        Intent intent = new Intent(this, GoodsListAct.class);
        if (!TextUtils.isEmpty(newRecords)) {
            intent.putExtra("searchtest", newRecords);

        }
        // keyword is always sent; searchtest only when the keyword is non-empty.
        intent.putExtra("keyword", newRecords);
        // In hint mode the search opens the result list itself; in any other mode the intent goes
        // back as result 301 to the screen that started this one.
        if (!TextUtils.isEmpty(notFinish) && TextUtils.equals("notFinish", notFinish)) {
            intent.putExtra("notFinish", notFinish);
            startActivity(intent);
        } else {
            setResult(301, intent);
        }
        finish();


    }

    /**
     * 执行搜索的方法
     */
    public void doSearch(Intent intent, String newRecords0) {
        // Variant where the caller supplies the target intent and keyword; it only prepends a
        // keyword that is not yet in the history and never moves an existing one to the front.
        boolean isContains = false;
        // 获取本地记录
        String oldRecords = getSharedPreferences("user", MODE_PRIVATE).getString("seekRecords", "");


        // The local hides the newRecords field, which this method leaves unchanged.
        String newRecords = newRecords0;
        if (!"".equals(newRecords)) {
            if ("".equals(oldRecords)) {
                getSharedPreferences("user", MODE_PRIVATE).edit().putString(
                        "seekRecords", newRecords).apply();
            } else {
                String[] oldArray = oldRecords.split(",");
                for (int i = 0; i < oldArray.length; i++) {
                    if (oldArray[i].equals(newRecords)) {
                        isContains = true;
                    }
                }
                if (!isContains) {
                    getSharedPreferences("user", MODE_PRIVATE).edit().putString(
                            "seekRecords", newRecords + "," + oldRecords).apply();
                }
            }
        }
        // With an empty keyword nothing is started or returned and the screen stays open; only the
        // log line below runs.
        if (!TextUtils.isEmpty(newRecords)) {
            intent.putExtra("searchtest", newRecords);
            if (!TextUtils.isEmpty(notFinish) && TextUtils.equals("notFinish", notFinish)) {
                intent.putExtra("notFinish", notFinish);
                startActivity(intent);
            } else {
                setResult(301, intent);
            }
            finish();

        }
        lcLog("----------------------setResult--->" + newRecords);
    }

    @Override
    public void loadData() {

    }

    private H_OnViewClickListener onViewClickListener = new H_OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.rl_start_seek:
                    doSearch();
                    break;
                case R.id.iv_seek_delete:
                    // Clearing the field fires the watcher, which shows the default fragment again
                    // and hides this icon.
                    et_text.setText("");
                    break;
            }
        }
    };


}
