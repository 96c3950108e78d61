/*
 * Receives WeChat SDK callbacks for login and sharing, and chains three network steps through one
 * Handler after a successful login. onCreate and onNewIntent hand each intent to the IWXAPI, which
 * calls back onReq or onResp. A login code is exchanged for an openid and unionid (message 1000).
 * The unionid then goes to the auto-login endpoint (message 1011), and a pilot-flagged account
 * fetches a start-page advert (message 1010). Each reply arrives as a JSON string in msg.obj, and
 * the handler picks the next screen before finishing this activity.
 */
package cn.velvalor.mall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.AdvertisementAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.model.AdvertisementBean;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.WeiXinBindingAct;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WXEntryActivity extends BaseAct implements IWXAPIEventHandler {
	
	/**
	 * Compared against resp.getType() in onResp to tell login replies from share replies.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

	private IWXAPI api;
	/**
	 * Filled from the 1000 reply and read later when the 1011 reply routes to the binding screen.
	 */
	String wXoppid = "";
	String wXunionid = "";

	private WXEntryActivityHandler wxEntryActivityHandler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		wxEntryActivityHandler = new WXEntryActivityHandler(this);

		// Must exist before handleIntent; onNewIntent reuses it.
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);

		try
		{
			// Dispatches the launching intent to onReq or onResp on this activity.
			api.handleIntent(getIntent(), this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() in step with the intent being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		switch (req.getType())
		{
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				Toast.makeText(this, "COMMAND_GETMESSAGE_FROM_WX。",Toast.LENGTH_SHORT).show();
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				Toast.makeText(this, "COMMAND_SHOWMESSAGE_FROM_WX。",Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Codes other than denied, cancelled or OK are ignored, leaving the activity open.
		switch (resp.errCode)
		{
			case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
			case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消微信授权
				// A refused share only shows a toast. A refused login shows a toast and also
				// finishes the activity.
				if (RETURN_MSG_TYPE_SHARE == resp.getType())
				{
					Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_OK:
				switch (resp.getType())
				{
				case RETURN_MSG_TYPE_LOGIN: //登录
				
					// 通过code获取access_token 传给后台做登录	
				String code = ((SendAuth.Resp) resp).code; // 拿到返回的code
				// Standard OAuth code exchange: the reply JSON carries openid and unionid, which
				// case 1000 reads.
				String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+APP_ID+"&secret="+APP_SECRET+"&code="+code+"&grant_type=authorization_code";
				// Without a connection no request is sent and the activity stays on screen.
				if (JudgeNetworkState.isConnected(this)) { 
					get(url,"获取微信access_token--->",wxEntryActivityHandler,1000);
			      } 
				break;
				
				case RETURN_MSG_TYPE_SHARE: //分享
					Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
					finish();
					break;
				}
				break;
			default:
				break;
		}
	}
	
	// 通过unionId调用自动登录接口
	public void autoLogin(String unionId){		
				// The form carries the token and IP from BaseAct helpers plus the unionid from the
				// token reply. The result comes back as message 1011.
				RequestBody  formBody = new FormBody.Builder()
				.add("token", getToken())
				.add("ip", getPhoneIp())
				.add("unionId", unionId)
				.build();
				LogUtil.i("自动登录...接口地址："+unionId);				
				post("http://api.shop.example:8080/ShopApiMember/appmember/autoLogin", formBody, "自动登录", wxEntryActivityHandler, 1011);
	}
	
	/**
	 * Static, holding the activity only weakly, so queued messages do not keep a destroyed
	 * activity in memory.
	 */
	private static class WXEntryActivityHandler extends Handler {
		WeakReference<WXEntryActivity> mainActWeakReference;

		WXEntryActivityHandler(WXEntryActivity bindingAct) {
			mainActWeakReference = new WeakReference<WXEntryActivity>(
					bindingAct);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// weixinAct即为原来传入的Activity对象
			final WXEntryActivity weixinAct = mainActWeakReference.get();
			AutoLoginBean autoBean;
			try {
				if (msg != null) {
					String json = (String) msg.obj;

					switch (msg.what) {
					case 1000:
						JSONObject obj = JSON.parseObject(json); // 先把json字符串转化成JsonObject
						weixinAct.wXoppid = obj.getString("openid");
						weixinAct.wXunionid = obj.getString("unionid");

						weixinAct.autoLogin(weixinAct.wXunionid);
						break;

					case 1011:

						try {
							autoBean = JSON.parseObject(json,
									AutoLoginBean.class);
							if (autoBean != null) {
								// On success with an empty or null retData list, nothing navigates
								// and the activity stays open.
								if ("0000".equals(autoBean.getRetCode())) {
									List<AutoLoginBean.RetDataBean> autoList = autoBean.getRetData();
									if (autoList != null) {
										if (autoList.size() > 0) {
											AutoLoginBean.RetDataBean retDataBean = autoList.get(0);
											if (retDataBean != null) {
												weixinAct.saveUserInfor(weixinAct, retDataBean); //保存用户信息
												// Only pilotFlg "1" goes through the advert step;
												// any other value opens the main screen directly.
												if ("1".equals(retDataBean.getPilotFlg())) {
													// 自动登录成功，获取广告页
													weixinAct.get(
															"http://api.shop.example:8080/ShopApiCms/advert/"
																	+ "getStartPageList/"
																	+ weixinAct
																			.getProvince()
																	+ "/"
																	+ weixinAct.getCity()
																	+ "/"
																	+ weixinAct.getCounty(),
															"启动页广告.....",
															weixinAct.wxEntryActivityHandler, 1010);
												} else {
													Intent intent = new Intent(
															weixinAct,
															MainActivity1.class);
													weixinAct.startActivity(intent);
													weixinAct.finish();
												}
											}
										} 
									}
								} else if ("hy1013".equals(autoBean.getRetCode())) {
									Intent intents = new Intent(
											weixinAct.getApplicationContext(),
											WeiXinBindingAct.class);
									intents.putExtra("openids",
											weixinAct.wXoppid);
									intents.putExtra("unionid",
											weixinAct.wXunionid);
									weixinAct.startActivity(intents);
									weixinAct.finish();
								} else {
									Toast.makeText(
											weixinAct.getApplicationContext(),
											autoBean.getRetMsg(),
											Toast.LENGTH_SHORT).show();
									Intent intents = new Intent(weixinAct,
											LogInAct.class);
									weixinAct.startActivity(intents);
									weixinAct.finish();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Intent intents = new Intent(weixinAct,
									LogInAct.class);
							weixinAct.startActivity(intents);
							weixinAct.finish();
						}

						break;

					case 1010:
						try {
							AdvertisementBean advBean = JSON.parseObject(json,
									AdvertisementBean.class);
							if (advBean != null) {
								if ("0000".equals(advBean.getRetCode())) {
									List<AdvertisementBean.RetDataBean> mList = advBean
											.getRetData();
									if (mList != null && !mList.isEmpty()) {
										AdvertisementBean.RetDataBean retDataBean = mList
												.get(0);// 广告页只取第一张
										if (retDataBean != null) {
											// 有广告
											Intent intent = new Intent(
													weixinAct,
													AdvertisementAct.class);
											intent.putExtra("urlImage",
													"http://image.shop.example"
															+ retDataBean
																	.getAd_picture1());
											intent.putExtra("urlAdlink_addr",
													retDataBean
															.getAdlink_addr());
											weixinAct.startActivity(intent);
											weixinAct.finish();
										} else { // 不显示广告，直接进入首页
											Intent intent = new Intent(
													weixinAct,
													MainActivity1.class);
											weixinAct.startActivity(intent);
											weixinAct.finish();
										}
									} else { // 不显示广告，直接进入首页
										Intent intent = new Intent(weixinAct,
												MainActivity1.class);
										weixinAct.startActivity(intent);
										weixinAct.finish();
									}
								} else { // 不显示广告，直接进入首页
									Intent intent = new Intent(weixinAct,
											MainActivity1.class);
									weixinAct.startActivity(intent);
									weixinAct.finish();
								}
							} else { // 不显示广告，直接进入首页
								Intent intent = new Intent(weixinAct,
										MainActivity1.class);
								weixinAct.startActivity(intent);
								weixinAct.finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Only clears the field; messages already queued still reach the handler.
		if (wxEntryActivityHandler != null)
			wxEntryActivityHandler = null;
	}
}
