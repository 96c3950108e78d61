/*
 * Screen that takes decoded scan text and either returns it to the caller or acts on it, then
 * closes. Its only state is the type extra read in onCreate, which handleDecode reads again, so
 * handleDecode must run after onCreate.
 */
package cn.velvalor.mall.user.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

/**
 * 扫一扫。
 * <p>
 * 本机没有相机，这里是不带相机和解码器的替身界面：解码器识别出的文字交给 {@link #handleDecode(String)}，
 * 由它按 extra "type" 处理：
 * <ul>
 * <li>"home_type"（首页、批发、分类的扫一扫）：链接按 App 的链接规则跳转（JumpBaseOnUrlUtil），其他文字直接提示；</li>
 * <li>"zfb"（H5 门店收款扫付款码，请求码 10008）：以 RESULT_OK 返回，Intent extra "result" 为扫到的文字。</li>
 * </ul>
 */
public class CaptureActivityNew extends BaseAct {

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture_new);
        // Null when no extra is given; that case falls to the link or toast branches.
        type = getIntent().getStringExtra("type");
        findViewById(R.id.fl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with no result set, so a "zfb" caller gets RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * 处理解码得到的文字，处理后关闭本页。
     *
     * @param result 二维码/条码的内容
     */
    public void handleDecode(String result) {
        // Checked first, so for "zfb" even a link is returned as text instead of opened.
        if ("zfb".equals(type)) {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            JumpBaseOnUrlUtil.jumpBaseOnUrl(this, result);
        } else {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
        // Runs after every branch; for "zfb" this delivers the result set above.
        finish();
    }
}
