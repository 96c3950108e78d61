/*
 * A background service that, when created, asks the application's current screen to record
 * statistics. On each start it reads an isAct extra, logs it and stops itself at once.
 */
package cn.velvalor.mall.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.util.LogUtil;

public class MyService extends Service {
    private String isAct;
    public MyService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("服务于---->","启动");
        upDate();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isAct = intent.getStringExtra("isAct");
        LogUtil.d("MyService===isAct",isAct+"");
        // Stopping here ends the service right after the first start command. START_NOT_STICKY
        // keeps the system from recreating it if it is killed.
        stopSelf();
        Log.e("服务于---->","after stop self");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("服务于---->","onDestory");
    }
    private void upDate(){
        try {

            // Screens flagged "activity" get the statistics call with no argument, and any other
            // value gets the string overload. Any exception, including one from a null current
            // screen, is caught and only logged.
            if ("activity".equals(BaseApplication.getInstance().currentAct.isActivity)) {
                Log.e("服务于jiemian---->","activty");
                BaseApplication.getInstance().currentAct.statistics();
            } else {
                Log.e("服务于jiemian---->","fragment");
                BaseApplication.getInstance().currentAct.statistics("");
            }
        } catch (Exception e) {

            Log.i("......", ".......");
        }
    }
}
