/*
 * Turns named actions sent from a web page into native behaviour. invoke compares the action
 * string against a fixed list, and the first match handles it and returns. Most actions become a
 * NativeCallRequest that carries the action plus an optional value and callback name, and it is
 * posted on the default EventBus for subscribers to act on. Sharing, setting the title, closing
 * the page, payment success and balance refresh are handled directly. For sharing, handleShare
 * parses the methodParams JSON into a ShareBean, and shareToPlatform then copies the link, opens a
 * Facebook share dialog, or sends an ACTION_SEND intent to one app's package.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.ShareBean;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ClipboardUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.CommonTitleView;
import com.dalmerel.reader.page_ereader.h5_ereader.H5ActivityEReader;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsActivityEReader;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.FacebookAnalytics;
import org.greenrobot.eventbus.EventBus;
import event.BalanceRefreshEvent;
import event.PaymentSuccessEvent;
import app.request.NativeCallRequest;

/**
 * Holds no fields, so every instance behaves the same and instances share no state.
 */
public class JsBridgeHandler implements NativeMethodInvoker {

    /**
     * Returns a new instance on every call.
     */
    public static NativeMethodInvoker create() {
        return new JsBridgeHandler();
    }

    /**
     * 分享到各个平台
     *
     * @param context context
     * @param shareBean shareBean
     */
    public static void shareToPlatform(Context context, ShareBean shareBean) {
        // The literal is the receiver of equals, so a null type matches no branch and the method
        // does nothing. shareBean itself must be non-null.
        if ("CopyLink".equals(shareBean.getType())) {
            //复制到剪切版
            ClipboardUtils.copyText(context, null, shareBean.url);
            // The toast is shown right after the copy call in every case, without checking the
            // result.
            Toast.makeText(context, context.getString(R.string.ereader_copy_success), Toast.LENGTH_SHORT).show();
        } else if ("Facebook".equals(shareBean.getType())) {
            // When FacebookAnalytics does not report itself initialized, the Facebook branch does
            // nothing and gives no message.
            if (FacebookAnalytics.getInstance().initialized) {
                ShareLinkContent shareLink = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareBean.url)).build();
                // ShareDialog needs an Activity. For any other context, the link content is built
                // but no dialog is shown.
                if (context instanceof Activity) {
                    ShareDialog shareDialog = new ShareDialog((Activity) context);
                    shareDialog.show(shareLink);
                }
            }
        } else if ("WhatsApp".equals(shareBean.getType())) {
            // The intent is pinned to one package with text/plain, and the shared URL goes in
            // EXTRA_TEXT. Any title, description or image in the bean is not sent.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            PackageManager packageManager = context.getPackageManager();
            // resolveActivity returns null when nothing in that package accepts the intent.
            // Checking first shows a toast instead of letting startActivity fail.
            ResolveInfo resolveInfo = packageManager.resolveActivity(share, 0);
            if (resolveInfo == null) {
                UiUtils.showToast("WhatsApp is not installed");
            } else {
                context.startActivity(share);
            }
        } else if ("Instagram".equals(shareBean.getType())) {
            // Works the same way as the WhatsApp branch, with a different target package and toast
            // text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveActivity(share, 0);
            if (resolveInfo == null) {
                UiUtils.showToast("Instagram is not installed");
            } else {
                context.startActivity(share);
            }
        }
    }

    /**
     * h5与原生分享回调
     *
     * @param context
     * @param params        参数
     * @param extraDataList 额外数据列表
     */
    public static void handleShare(Context context, Map params, Object[] extraDataList) {
        // Only the H5 activity may trigger a share. Any other context, or null, is ignored.
        if (context != null && context instanceof H5ActivityEReader) {
            H5ActivityEReader h5ActivityEReader = (H5ActivityEReader) context;
            // The lookup and cast run outside the try block. So params must be non-null, and a
            // methodParams entry that is not a String throws ClassCastException.
            String methodParamsStr = (String) params.get("methodParams");
            if (!TextUtils.isEmpty(methodParamsStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(methodParamsStr);
                    // type is required. getString throws JSONException when it is missing, the
                    // catch below logs it, and nothing is shared. The other four fields are
                    // optional and default to an empty string.
                    String type = jsonObject.getString("type");
                    String title = "";
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    String desc = "";
                    if (jsonObject.has("desc")) {
                        desc = jsonObject.getString("desc");
                    }
                    String url = "";
                    if (jsonObject.has("url")) {
                        url = jsonObject.getString("url");
                    }
                    String imgUrl = "";
                    if (jsonObject.has("imgUrl")) {
                        imgUrl = jsonObject.getString("imgUrl");
                    }

                    ShareBean shareBean = new ShareBean();
                    // Each field is percent-decoded, so a url sent as "a%20b" reaches the share
                    // target as "a b".
                    shareBean.title = Uri.decode(title);
                    shareBean.description = Uri.decode(desc);
                    shareBean.url = Uri.decode(url);
                    shareBean.imgUrl = Uri.decode(imgUrl);
                    shareBean.setType(type);
                    shareToPlatform(context, shareBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理关闭h5页面
     *
     * @param context       上下文
     * @param extraDataList 额外的数据列表
     */
    public static void closeWebView(Context context, Object[] extraDataList) {
        // Finishes the context if it is either of the two web-hosting activities. A null or any
        // other context is left alone.
        if (context != null && context instanceof H5ActivityEReader) {
            H5ActivityEReader h5ActivityEReader = (H5ActivityEReader) context;
            h5ActivityEReader.finish();
        }
        if (context != null && context instanceof RewardsActivityEReader) {
            RewardsActivityEReader rewardsActivityEReader = (RewardsActivityEReader) context;
            rewardsActivityEReader.finish();
        }
    }

    /**
     * The title comes from the "title" key of the methodParams JSON. The title view must be passed
     * as the first extra argument.
     */
    public static void setWebTitle(Map params, Object[] extraDataList) {
        String methodParamsStr = (String) params.get("methodParams");
        if (!TextUtils.isEmpty(methodParamsStr)) {
            try {
                JSONObject jsonObject = new JSONObject(methodParamsStr);
                String title = jsonObject.getString("title");
                // With no extra arguments, or a first one that is not a CommonTitleView, the title
                // is parsed but never applied.
                if (extraDataList != null && extraDataList.length != 0) {
                    Object cT = extraDataList[0];
                    if (cT instanceof CommonTitleView) {
                        CommonTitleView commonTitleView = (CommonTitleView) cT;
                        commonTitleView.setTitleName(title);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty action, or one not in the list, does nothing. Every branch that reads params
     * dereferences it, so params must be non-null for those actions. Each value is cast to String,
     * so a non-String entry throws ClassCastException.
     */
    @Override
    public void invoke(Context context, String action, Map params, Object... extraDataList) {
        if (!TextUtils.isEmpty(action)) {
            //埋点
            if (TextUtils.equals("tracker_event", action)) {
                // Unlike the other forwarded actions, the whole params map is attached through
                // setParams rather than as one value.
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                request.setParams(params);
                EventBus.getDefault().post(request);
                return;
            }
            //消息通知
            if (TextUtils.equals("turnOnNotify", action)) {
                // Forwards only the action name, with no value or callback.
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                EventBus.getDefault().post(request);
                return;
            }
            //五星好评
            if (TextUtils.equals("fiveStarReviews", action)) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                EventBus.getDefault().post(request);
                return;
            }
            //每日签到成功
            if (TextUtils.equals("daysCheckSuccess", action)) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // The value is the "type" entry of params.
                request.value = (String) params.get("type");
                EventBus.getDefault().post(request);
                return;
            }
            //支付成功
            if (action.equals("paymentSuccessful")) {
                // Posts a PaymentSuccessEvent instead of a NativeCallRequest, so only subscribers
                // to that event type receive it.
                EventBus.getDefault().post(new PaymentSuccessEvent(true));
                return;
            }
            //设置标题
            if (action.equals("setWebTitle")) {
                setWebTitle(params, extraDataList);
                return;
            }
            //关闭h5页面
            if (action.equals("dismissWebView")) {
                closeWebView(context, extraDataList);
                return;
            }
            //平台分享不做处理
            if (action.equals("platformShare")) {
                // Returns without posting anything, so this action has no effect.
                return;
            }
            //分享操作
            if (action.equals("share")) {
                handleShare(context, params, extraDataList);
                return;
            }
            //会员支付
            if (action.equals("memberPay")) {
                // The raw methodParams string is passed through unparsed. The callback name lets
                // the subscriber answer the page.
                String value = (String) params.get("methodParams");
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                request.value = value;
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }
            //获取native存储的值
            if (action.equals("getMobileValue")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // The requested key travels in value, and the callback name is used to send the
                // stored value back.
                request.value = (String) params.get("key");
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }
            //保存值到native
            if (action.equals("setMobileValue")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // Only the "value" entry is forwarded, with no key and no callback.
                request.value = (String) params.get("value");
                EventBus.getDefault().post(request);
                return;
            }
            //h5登录
            if (action.equals("h5GoLogin")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // The value is the "path" entry, and there is no callback.
                request.value = (String) params.get("path");
                EventBus.getDefault().post(request);
                return;
            }
            //设置box是否隐藏
            if (action.equals("setBoxHidden")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // The value is the "value" entry of params, passed on unchanged.
                request.value = (String) params.get("value");
                EventBus.getDefault().post(request);
                return;
            }
            //Token认证失效
            if (action.equals("tokenFail")) {
                // Carries the action name alone.
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                EventBus.getDefault().post(request);
                return;
            }
            //活动支付
            if (action.equals("activityPay")) {
                // The whole params map is serialised to JSON, so the subscriber sees every field.
                // That includes callback, which is also set separately below.
                String bean = GsonUtils.toJson(params);
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                request.value = bean;
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }
            //反馈图片
            if (action.equals("feedbackPhoto")) {
                String value = (String) params.get("methodParams");
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                request.value = value;
                // Same shape as memberPay: methodParams as the value plus the callback name.
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }

            //进入充值
            if (action.equals("topUp")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // Only the callback name is forwarded, and value stays unset.
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }
            //facebook 关注页面
            if (action.equals("focusFacebook")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // The "url" entry becomes the value.
                request.value = (String) params.get("url");
                EventBus.getDefault().post(request);
                return;
            }
            //加入facebook
            if (action.equals("joinFacebook")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // Same shape as focusFacebook, with only the action name differing.
                request.value = (String) params.get("url");
                EventBus.getDefault().post(request);
                return;
            }
            //解锁小说章节
            if (action.equals("unlockNovelChapters")) {
                NativeCallRequest request = new NativeCallRequest();
                // Neither chapter-unlock action reads params, so these two are safe with a null
                // map.
                request.action = action;
                EventBus.getDefault().post(request);
                return;
            }
            //解锁15章小说
            if (action.equals("unlock15Chapters")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                EventBus.getDefault().post(request);
                return;
            }
            //登录检验
            if (action.equals("checkForcedLogin")) {
                NativeCallRequest request = new NativeCallRequest();
                request.action = action;
                // Carries both the "url" entry and the callback name, so the subscriber can answer
                // the page after its check.
                request.value = (String) params.get("url");
                request.callback = (String) params.get("callback");
                EventBus.getDefault().post(request);
                return;
            }
            //刷新用户余额
            if (action.equals("refreshUserBalances")) {
                // Posts a BalanceRefreshEvent with refresh set to true for subscribers of that
                // event type.
                BalanceRefreshEvent balanceRefreshEvent = new BalanceRefreshEvent();
                balanceRefreshEvent.refresh = true;
                EventBus.getDefault().post(balanceRefreshEvent);
                // Also calls UserInfoProvider.delayUpdateAccountInfo with the arguments 1200 and
                // null.
                UserInfoProvider.INSTANCE.delayUpdateAccountInfo(1200, null);
                return;
            }
        }
    }
}
