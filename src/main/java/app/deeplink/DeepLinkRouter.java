/*
 * Routes incoming links and in-app actions to native screens, the external browser, other apps, an
 * in-app web view or a named native method. handleDeepLink is the entry point: it first turns
 * payment result links into a sticky balance event, then accepts only two schemes and dispatches
 * on the link's last path segment, with every query parameter reduced to its first value in a map.
 * When a book link arrives while an H5 page is on top, the book is fetched before a screen opens,
 * and links marked as home deep links also report the opened book to the server. Browser links can
 * carry a Base64 JSON payload of stored user, device and locale data.
 */
package app.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.manager_ereader.IntIdRegistry;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.EmailUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.page_ereader.h5_ereader.H5ActivityEReader;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.DeleteAccountActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.TopUpActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.NotFoundBookActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

import app.http.ApiClient;
import app.rx2.AppSchedulers;

import org.greenrobot.eventbus.EventBus;

import event.BalanceRefreshEvent;

import app.request.NativeCallRequest;

import bookevents.BookOpenedEvent;

public abstract class DeepLinkRouter {
    /**
     * Decrypted once, when the class is first used; handleDeepLink accepts links with this scheme
     * or with the scheme held in a string resource.
     */
    public static final String SCHEME = AesUtils.decryptHex("7bfbb86da8066f7e19000b6b10d0a9f3");

    /**
     * Report that a book was opened: when the HTTP response is successful, register the
     * int id and post BookOpenedEvent(bookId, true).
     */
    public static void reportBookOpened(int pBookId) {
        // The book id is sent as a string even though the caller passes an int.
        JsonObject lParams = new JsonObject();
        lParams.addProperty("bookId", String.valueOf(pBookId));
        ApiClient.getInstance().getApiService().uploadJsonData(lParams)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(lBaseData -> {
                    // The id is registered before the event is posted, so subscribers that react
                    // to BookOpenedEvent already find it in IntIdRegistry; a failed response or a
                    // network error changes neither, and nothing is retried.
                    if (lBaseData.isSuccess()) {
                        IntIdRegistry.instance.addId(pBookId);
                        EventBus.getDefault().post(new BookOpenedEvent(pBookId, true));
                    }
                }, throwable -> {
                    // failures are ignored
                });
    }

    /**
     * Callers catch the RuntimeException and return silently, so this works as a guard;
     * URLUtil.isNetworkUrl is false for null, empty and non-http(s) strings.
     */
    public static void requireNetworkUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            throw new RuntimeException("Can’t open browser without destination URL");
        }
    }

    /**
     * Appends "?p=" (or "&p=" when the url already has a query) plus the Base64 (NO_WRAP) of a
     * JSON with user and device data
     * (userId, userName, device, token, x-app-info, carrier-filter, language-filter,
     * country-filter, tz-filter) to the url and opens it in an external browser.
     */
    public static void openInBrowser(Context context, String url) {
        // Null or empty input opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // If building the payload fails, the stack trace is printed and the unchanged url is still
        // checked and opened below.
        try {
            JSONObject jsonObject = new JSONObject();
            // userId
            int user_id = SpUtils.getIntPrefFrom(context, "user_id", -1);
            jsonObject.put("userId", user_id);
            // userName
            String user_name = SpUtils.getStringPref("user_name", "");
            jsonObject.put("userName", user_name);
            // device
            String device = DeviceManager.INSTANCE.loadStoredDeviceId();
            jsonObject.put("device", device);

            //token
            String user_token = SpUtils.getStringPrefFrom(context, "user_token", "");
            jsonObject.put("token", user_token);

            //x-app-info
            jsonObject.put("x-app-info", "2.8.0" + "/eReader/" + "android");
            //carrier-filter
            jsonObject.put("carrier-filter", EmailUtils.getSimCountry());
            //language-filter
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            //country-filter
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            //tz-filter
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            // getBytes uses the platform default charset, and NO_WRAP keeps the encoded text on a
            // single line so it can be appended as one parameter value.
            byte[] output = Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.NO_WRAP);
            String encodePath = new String(output);
            url = url + (url.contains("?") ? "&" : "?") + "p="
                    + encodePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The check runs on the url with the payload appended, and a failing url returns
            // without any feedback.
            requireNetworkUrl(url);
        } catch (RuntimeException e) {
            return;
        }
        Intent intent = buildViewIntent(url);

        // When no installed app handles the view intent, nothing starts, which avoids
        // ActivityNotFoundException. Unlike openBrowserUrl, no NEW_TASK flag is added here.
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Dispatches on the "page" parameter; a missing or unknown page does nothing. Values are cast
     * to String because parseQueryParams stores only strings.
     */
    public static void handleNativePage(Context context, HashMap params, boolean isHomeDeepLink, Object... param) {
        String page = (String) params.get("page");
        if ("discover".equals(page)) {
            String emailRecordId = (String) params.get("emailRecordId");
            // Defaulting to "" means start always receives a non-null record id.
            if (emailRecordId == null) {
                emailRecordId = "";
            }
            // The discover page passes 1 here, while the library page passes 0.
            MainActivityEReader.start(context, 1, emailRecordId);
        } else if ("library".equals(page)) {
            MainActivityEReader.start(context, 0);
        } else if ("login".equals(page)) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            Navigator.startActivityWithExtras(context, WelcomeActivityEReader.class, bundle);
        } else if ("topUp".equals(page)) {
            // When this returns true, the top-up screen is not opened.
            boolean forceLogin = Navigator.showForceLoginIfNeeded();
            if (forceLogin) {
                return;
            }
            Navigator.startActivity(context, TopUpActivityEReader.class);
        } else if ("bookInfo".equals(page)) {
            String bookId = (String) params.get("bookId");
            String actionSource = (String) params.get("actionSource");
            // An empty or missing bookId skips navigation, web2app tracking and reporting alike.
            if (!TextUtils.isEmpty(bookId)) {
                // From an H5 page, the book detail is fetched first to check that the book exists
                Activity currentActivity = ActivityUtils.getTopActivity();
                // With an H5 page on top, navigation waits for the network check in
                // fetchAndOpenBook; otherwise the detail screen opens at once. The id is trimmed
                // before parsing, so " 42 " opens book 42; a non-numeric id throws
                // NumberFormatException, which ends this method, so the tracking and reporting
                // below are skipped and handleDeepLink catches the exception.
                if (currentActivity instanceof H5ActivityEReader) {
                    fetchAndOpenBook(context, bookId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                    Navigator.startActivityWithExtras(context, BookDetailActivityEReader.class, bundle);
                }
                // Tracking runs only for the "web2app" action source; any of the four tracking
                // values may be null when the link lacks it.
                if ("web2app".equals(actionSource)) {
                    String eventSourceUrl = (String) params.get("eventSourceUrl");
                    String fbc = (String) params.get("fbc");
                    String fbp = (String) params.get("fbp");
                    String adid = (String) params.get("adid");
                    Web2AppProvider.INSTANCE.updateEventTracking(bookId.trim(), eventSourceUrl, fbc, fbp, adid);
                }
                if (isHomeDeepLink) {
                    // Only home deep links report the opened book; handleLink always passes false.
                    reportBookOpened(Integer.parseInt(bookId.trim()));
                }
            }
        } else if ("deleteAccount".equals(page)) {
            // Login state is read from the stored "is_login" flag rather than through Navigator;
            // when logged out, only a toast is shown.
            boolean isLogin = SpUtils.getBooleanPrefFrom(Utils.getApp(), "is_login", false);
            if (isLogin) {
                Navigator.startActivity(context, DeleteAccountActivityEReader.class);
            } else {
                UiUtils.showToast("Delete user data, please log in first");
            }
        } else if ("setting".equals(page)) {
            // No screen opens here: the request, carrying the optional callback name, is posted
            // for whichever subscriber handles the "setting" action.
            NativeCallRequest settingEvent = new NativeCallRequest();
            settingEvent.action = "setting";
            settingEvent.callback = (String) params.get("callback");
            EventBus.getDefault().post(settingEvent);
        }
    }

    /**
     * Builds a bare ACTION_VIEW intent with no flags; callers add NEW_TASK where they need it.
     */
    public static Intent buildViewIntent(String uriString) {
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static void openBrowserUrl(Context context, HashMap params) {
        String originalUrl = (String) params.get("url");
        Set<String> keys = params.keySet();
        StringBuilder urlBuilder = new StringBuilder(originalUrl);
        for (String key : keys) {
            if ("url".equals(key)) {
                continue;
            }
            // The "?" is added only once, when the url has none yet.
            if (urlBuilder.indexOf("?") < 0) {
                urlBuilder.append("?");
            }
            // An "&" goes in whenever an "=" is already present, so a url that already has "?x=1"
            // gets "&" before its first appended pair.
            if (urlBuilder.indexOf("=") > 0) {
                urlBuilder.append("&");
            }
            urlBuilder.append(key);
            urlBuilder.append("=");
            urlBuilder.append((String) params.get(key));
        }
        try {
            // Only the original url is validated, not the one with the appended pairs.
            requireNetworkUrl(originalUrl);
        } catch (RuntimeException e) {
            return;
        }
        Intent intent = buildViewIntent(urlBuilder.toString());

        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same payload as openInBrowser but returns the url instead of opening it: "" for
     * null or empty input, and the unchanged url if building the payload fails.
     */
    public static String appendUserInfoQuery(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // userId
            int userId = SpUtils.getIntPrefFrom(context, "user_id", -1);
            jsonObject.put("userId", userId);
            //userName
            String user_name = SpUtils.getStringPref("user_name", "");
            jsonObject.put("userName", user_name);
            // device
            String device = DeviceManager.INSTANCE.loadStoredDeviceId();
            jsonObject.put("device", device);
            //token
            String user_token = SpUtils.getStringPrefFrom(context, "user_token", "");
            jsonObject.put("token", user_token);
            //x-app-info
            jsonObject.put("x-app-info", "2.8.0" + "/eReader/" + "android");
            //carrier-filter
            jsonObject.put("carrier-filter", EmailUtils.getSimCountry());
            //language-filter
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            //country-filter
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            //tz-filter
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            byte[] output = Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.NO_WRAP);
            String encodePath = new String(output);
            url = url + (url.contains("?") ? "&" : "?") + "p=" + encodePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Get book details before launching BookDetailActivityEReader.
     * If code == 5003006, jump to NotFoundBookActivityEReader; otherwise, and on error,
     * jump to BookDetailActivityEReader.
     */
    public static void fetchAndOpenBook(Context context, String bookId) {
        // Waits for the book detail response before opening a screen. Response code 5003006 opens
        // the not-found screen using the application context; any other code opens the detail
        // screen with the caller's context.
        ApiClient.getInstance().getApiService().fetchBookDetails(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(detailResponse -> {
                    Bundle bundle = new Bundle();
                    int code = ((HttpResponse) detailResponse).getCode();
                    if (code == 5003006) {
                        bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                        Navigator.startActivityWithExtras(Utils.getApp(), NotFoundBookActivityEReader.class, bundle);
                    } else {
                        bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                        Navigator.startActivityWithExtras(context, BookDetailActivityEReader.class, bundle);
                    }
                }, throwable -> {
                    // On a network error the detail screen still opens; a non-numeric id is only
                    // printed here.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                        Navigator.startActivityWithExtras(context, BookDetailActivityEReader.class, bundle);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Opens another app chosen by the "schema" parameter; a missing schema does nothing. The
     * substring checks match anywhere in the value.
     */
    public static void openApp(Context context, HashMap params) {
        String schema = (String) params.get("schema");
        if (schema != null) {
            if (schema.contains("weixin")) {
                // Starts a fixed launcher activity of another package without checking that it
                // resolves; if it is not installed, startActivity throws and handleDeepLink
                // catches the exception.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);

            } else if (schema.contains("googlegmail")) {
                // The recipient comes from the stored "service_email" value and falls back to the
                // contact address in the string resources.
                String reSendEmailAddress = SpUtils.getStringPref("service_email", Utils.getApp().getString(R.string.ereader_email_contact_us));
                EmailUtils.sendFeedbackEmail(context, reSendEmailAddress);
            } else {
                // Any other value is treated as a URI to view; it starts only if some app resolves
                // it, and any exception from starting it is swallowed.
                Uri uri = Uri.parse(schema);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                    try {
                        context.startActivity(intent);
                    } catch (Exception ignore) {

                    }
                }
            }
        }
    }

    /**
     * Returns false for an empty url, for payment result pages and for unknown schemes. Once the
     * scheme matches it returns true, even when the path is unknown or a handler throws.
     */
    public static boolean handleDeepLink(Context context, String url, boolean isHomeDeepLink, Object... param) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The check looks for the substring anywhere in the url, not only at its start.
        boolean isPaySuccess = url.contains("shop.example/#/success");
        // Success and cancel result pages are only reported through an event
        if (isPaySuccess || url.contains("shop.example/#/cancel")) {
            BalanceRefreshEvent event = new BalanceRefreshEvent();
            event.success = url.contains("shop.example/#/success");
            // Posting sticky lets a subscriber that registers later still receive the last payment
            // result.
            EventBus.getDefault().postSticky(event);
            return false;
        }
        String scheme = uri.getScheme();
        // Either the resource scheme or SCHEME is accepted; anything else, including null for a
        // link without a scheme, is rejected.
        String linkScheme2 = context.getString(R.string.ereader_scheme_bag_host);
        if (!linkScheme2.equals(scheme) && !Objects.equals(SCHEME, scheme)) {
            return false;
        }
        try {
            // Opaque URIs make getQueryParameterNames throw UnsupportedOperationException, which
            // the catch below absorbs.
            Set<String> queryParams = uri.getQueryParameterNames();
            HashMap params = parseQueryParams(uri, queryParams);
            String lastPathSegment = uri.getLastPathSegment();
            // For example, "<scheme>://host/goToNative?page=library" opens the main screen with 0;
            // the host is never checked.
            if ("goToNative".equals(lastPathSegment)) {
                handleNativePage(context, params, isHomeDeepLink, param);
            } else if ("goToBrowser".equals(lastPathSegment)) {
                openBrowserUrl(context, params);
            } else if ("openApp".equals(lastPathSegment)) {
                openApp(context, params);
            } else if ("openWebView".equals(lastPathSegment)) {
                openWebView(context, params);
            } else if ("invokeMethod".equals(lastPathSegment)) {
                invokeMethod(context, params, param);
            } else if ("readBook".equals(lastPathSegment)) {
                // The same flow as the bookInfo page, but without web2app tracking.
                String bookId = (String) params.get("bookId");
                if (bookId != null && !TextUtils.isEmpty(bookId)) {
                    // From an H5 page, the book detail is fetched first to check that the book exists
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    if (currentActivity instanceof H5ActivityEReader) {
                        fetchAndOpenBook(context, bookId);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                        Navigator.startActivityWithExtras(context, BookDetailActivityEReader.class, bundle);
                    }
                    if (isHomeDeepLink) {
                        reportBookOpened(Integer.parseInt(bookId.trim()));
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from any handler are only printed, and the method still returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Keeps the first value of each parameter: "?a=1&a=2&b=3" gives {a=1, b=3}. A name whose value
     * list is empty is skipped.
     */
    public static HashMap parseQueryParams(Uri uri, Set<String> queryParams) {
        Iterator<String> iterator = queryParams.iterator();
        HashMap paramMap = new HashMap<>();
        while (iterator.hasNext()) {
            String param = iterator.next();
            List<String> values = uri.getQueryParameters(param);
            if (values == null || values.isEmpty()) {
                continue;
            }
            String value = values.get(0);
            paramMap.put(param, value);
        }
        return paramMap;
    }

    public static boolean handleLink(Context context, String url) {
        // Handles links that are not home deep links, so opened books are never reported.
        return handleDeepLink(context, url, false);
    }

    public static void invokeMethod(Context context, HashMap params, Object... param) {
        // A missing or empty methodName does nothing.
        if (!params.containsKey("methodName") || TextUtils.isEmpty((CharSequence) params.get("methodName"))) {
            return;
        }
        String methodName = (String) params.get("methodName");
        // A fresh invoker is created for each call and receives the whole map, methodName
        // included, along with any extra arguments.
        NativeMethodInvoker invoker = JsBridgeHandler.create();
        invoker.invoke(context, methodName, params, param);
    }

    public static void openWebView(Context context, HashMap params) {
        // The url is validated and then opened in the app's own web view, with no user payload
        // appended.
        String url = (String) params.get("url");
        try {
            requireNetworkUrl(url);
        } catch (RuntimeException e) {
            return;
        }
        Navigator.openUrl(context, url);
    }

}
