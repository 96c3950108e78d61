/*
 * Shows one custom-styled dialog per Context and keeps it in a static map so later calls reuse or
 * dismiss it. Each show method first dismisses any dialog already stored for that context. It then
 * inflates a fresh layout and wires its close control to dismissDialog. Last, it shows the dialog
 * and stores it. cardDialog can also share a Base64-encoded image to WeChat chat or Moments
 * through the application's WeChat API, or save it under DCIM/Camera and ask the media scanner to
 * index it. destroy clears the map without dismissing anything.
 */
package cn.velvalor.mall.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.goodsParity.adp.LableAdp;
import cn.velvalor.mall.goodsParity.bean.LabelBean;

import com.leinyo.util.H_OnViewClickListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public class DialogUtil {

    /**
     * Keyed by the Context passed to the show methods; each entry is the last dialog shown for it
     * and stays until dismissDialog or destroy removes it, so the map keeps that Context reachable
     * while the entry lives.
     */
    private static HashMap<Object, Dialog> dialogMaps = new HashMap<Object, Dialog>();

    private DialogUtil() {

    }

    /**
     * Only forgets the stored dialogs; none of them is dismissed here.
     */
    public static void destroy() {

        dialogMaps.clear();
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Shows the dialog_renzheng layout; tapping its tv_close image calls dismissDialog with the
     * same context.
     */
    public static void showRen(final Context context) {
        if (context == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A dialog already stored for this context is dismissed and reused with the new content
        // instead of creating a second one.
        Dialog myDialog = dialogMaps.get(context);
        if (myDialog != null) {
            myDialog.dismiss();
        } else {
            myDialog = new Dialog(context, R.style.custom_dialog);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_renzheng, null);
        ImageView tv_close = (ImageView) v.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new H_OnViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // "dialog消失"
                dismissDialog(context);
            }
        });
        // If the window token is no longer valid, show throws BadTokenException; it is swallowed
        // and the dialog is not stored.
        try {
            if (context != null && !((Activity) context).isFinishing()) {

                myDialog.setContentView(v);
                myDialog.show();
                // A newly created dialog is stored only after show returns, so a failed show adds
                // nothing new to the map.
                dialogMaps.put(context, myDialog);
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Same flow as showRen with the dialog_lable layout: mList fills a vertical RecyclerView
     * through LableAdp, and bt_close dismisses the dialog.
     */
    public static void showLable(final Context context, List<LabelBean.RetDataBean> mList) {
        if (context == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Dialog myDialog = dialogMaps.get(context);
        if (myDialog != null) {
            myDialog.dismiss();
        } else {
            myDialog = new Dialog(context, R.style.custom_dialog);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_lable, null);
        RecyclerView mRecyList = (RecyclerView) v.findViewById(R.id.label_list);
        ImageView bt_close = (ImageView) v.findViewById(R.id.bt_close);
        LableAdp mAdapter = new LableAdp(context);
        LinearLayoutManager articleLayoutManager = new LinearLayoutManager(context);
        articleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyList.setLayoutManager(articleLayoutManager);
        mRecyList.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        bt_close.setOnClickListener(new H_OnViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // "dialog消失"
                dismissDialog(context);
            }
        });
        try {
            if (context != null && !((Activity) context).isFinishing()) {

                myDialog.setContentView(v);
                myDialog.show();
                dialogMaps.put(context, myDialog);
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }
    /**
     * Share sheet for an image given as a Base64 string: tv_quxiao closes it, bt_weixin and
     * bt_pengyou send the image to WeChat, and bt_xiazai saves it to the gallery. The listeners
     * capture imageDate and decode it again on every tap.
     */
    public static void cardDialog(final Context mContext, final String imageDate) {
        if (mContext == null
                || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            return;
        }
        Dialog myDialog = dialogMaps.get(mContext);
        if (myDialog != null) {
            myDialog.dismiss();
        } else {
            myDialog = new Dialog(mContext, R.style.custom_dialog);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_card_share, null);
        TextView tv_quxiao = (TextView) v.findViewById(R.id.tv_quxiao);
        LinearLayout bt_weixin = (LinearLayout) v.findViewById(R.id.bt_weixin);
        LinearLayout bt_pengyou = (LinearLayout) v.findViewById(R.id.bt_pengyou);
        LinearLayout bt_xiazai = (LinearLayout) v.findViewById(R.id.bt_xiazai);
        tv_quxiao.setOnClickListener(new H_OnViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // "dialog消失"
                dismissDialog(mContext);
            }
        });
        bt_weixin.setOnClickListener(new H_OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 判断是否安装微信客户端
                BaseApplication.getInstance();
                // When WeChat is not installed nothing is sent; the user only sees a toast.
                if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您还未安装微信客户端！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 初始化一个WXImageObject对象
                    Bitmap bmp = DialogUtil.base64ToBitmap(imageDate);
                    // The image object gets its own decoded bitmap, separate from bmp, so
                    // recycling bmp after the thumbnail is made does not touch the bitmap handed
                    // to WeChat.
                    WXImageObject imgObj = new WXImageObject(DialogUtil.base64ToBitmap(imageDate));
                    // 初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // 设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    // bmp is recycled only after its 150×150 scaled copy exists; that copy becomes
                    // the byte array in thumbData.
                    bmp.recycle();
                    msg.thumbData = WXutil.bmpToByteArray(thumbBmp, true);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // WXSceneSession sends the image to a chat; the Moments button below differs
                    // only in its scene.
                    req.scene = SendMessageToWX.Req.WXSceneSession;

                    // 调用api接口发送数据到微信
                    BaseApplication.getInstance();
                    BaseApplication.mWxApi.sendReq(req);
                }
            }
        });
        bt_pengyou.setOnClickListener(new H_OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 判断是否安装微信客户端
                BaseApplication.getInstance();
                if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您还未安装微信客户端！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 初始化一个WXImageObject对象
                    Bitmap bmp = DialogUtil.base64ToBitmap(imageDate);
                    WXImageObject imgObj = new WXImageObject(DialogUtil.base64ToBitmap(imageDate));
                    // 初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // 设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    bmp.recycle();
                    msg.thumbData = WXutil.bmpToByteArray(thumbBmp, true);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // The Timeline scene posts to WeChat Moments; every other step matches the
                    // chat button.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    // 调用api接口发送数据到微信
                    BaseApplication.getInstance();
                    BaseApplication.mWxApi.sendReq(req);
                }
            }
        });

        bt_xiazai.setOnClickListener(new H_OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A null or empty string is reported as a failed download without touching
                // storage.
                if (!TextUtils.isEmpty(imageDate)) {
                    savePicture(mContext, imageDate);
                } else {
                    Toast.makeText(mContext, "下载失败.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                myDialog.setContentView(v);
                myDialog.show();
                // After show, the window width is set to the display width so this sheet spans the
                // screen; the other two dialogs keep their default width.
                WindowManager windowManager = ((Activity) mContext).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                myDialog.getWindow().setAttributes(lp);
                dialogMaps.put(mContext, myDialog);
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }


    /**
     * For a finishing Activity, only drops its map entry without dismissing the dialog.
     */
    public static void dismissDialog(Context mContext) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            dialogMaps.remove(mContext);
            return;
        }
        // Otherwise the stored dialog is dismissed and its entry removed; with no entry this does
        // nothing.
        Dialog currDialog = dialogMaps.get(mContext);
        if (currDialog != null) {
            currDialog.dismiss();
            dialogMaps.remove(mContext);
        }
    }
    /**
     * Base64.decode throws IllegalArgumentException on text that is not valid Base64, and
     * BitmapFactory returns null when the bytes are not an image it can read.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /**
     * Appends the current milliseconds to the type, so type "img" at 1234 ms gives "img1234"; a
     * null type gives the number alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
    //图片保存到相册中
    private static boolean savePicture(Context mContext, String base64DataStr) {
        // Decodes the Base64 text and writes the bytes to DCIM/Camera/<current millis>.png on
        // external storage, whatever image format the bytes hold; it returns whether the write
        // succeeded.
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
// 新建文件
        File file = new File(galleryPath, System.currentTimeMillis()+".png");
        // Creates the Camera folder if missing; the mkdirs result is not checked, and a missing
        // folder surfaces when the output stream is opened.
        file.getParentFile().mkdirs();
        String path = file.toString();
        byte[] data=Base64.decode(base64DataStr,Base64.DEFAULT);;
        for(int i=0;i<data.length;++i){
            if(data[i]<0){
                data[i]+=256;
            }
        }
        OutputStream os = null;
        boolean saved = false;
        try {
// 打开文件输出流
            os = new FileOutputStream(path);
            os.write(data);
            os.flush();
            os.close();
            saved = true;
            // The finally block runs before this return, so the media-scan broadcast and the toast
            // happen only after a completed write.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing folder or denied storage access, is printed and
            // reported as false with no toast.
            return false;
        }finally {
            if (saved) {
                // 发送广播，通知刷新图库的显示
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so
                // it appears in the gallery.
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                Toast.makeText(mContext, "图片已保存在相册中！", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
