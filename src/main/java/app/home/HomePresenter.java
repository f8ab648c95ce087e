/*
 * Fetches home-screen data through the shared ApiClient and sends each result to local storage, an
 * EventBus event or the view. Every request is composed with the AppSchedulers transformer, and
 * all but the email recall also pass through ResponseTransformer. Each is then subscribed with an
 * error handler that only prints the stack trace. Each Disposable is added to the inherited
 * disposables collection. onStart always triggers loadAccount, while the other loads run only when
 * a caller invokes them.
 */
package app.home;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.PopBean;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.WelcomeReward;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import api.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import event.AccountEvent;

public class HomePresenter extends BasePresenter implements HomeContract {
    /**
     * BasePresenter keeps this view as the view field, which showPopWindow and showWelcomeReward
     * cast back to HomeView.
     */
    public HomePresenter(HomeView view) {
        super(view);
    }
    /*
        提交邮件召回参数
     */
    @Override
    public void submitEmailRecall(String user_id, String email_record_id) {
        // Gson stores a null argument as JSON null, so a missing id is still sent under its key
        // rather than dropped.
        JsonObject object = new JsonObject();
        object.addProperty("userId", user_id);
        object.addProperty("emailRecordId", email_record_id);
        // No ResponseTransformer is applied here and the success callback is empty, so the reply
        // is ignored and only failures are visible, as printed traces.
        Disposable disposable = ApiClient.getInstance().getApiService()
                .postJsonData(object)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });
        // Keeping the subscription in the shared collection, instead of dropping it, lets the
        // presenter's owner cancel a request still in flight.
        disposables.add(disposable);
    }

    /*
        获取弹窗权益值
     */
    @Override
    public void loadPopWindows() {
        // RxJava 2 Consumer lambdas may throw Exception, which is what allows showPopWindow's
        // checked exceptions to be called here. A throw from it ends in the error handler below.
        Disposable disposable = ApiClient.getInstance().getApiService().fetchPop(1)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(popBean -> showPopWindow(popBean),
                        throwable -> {
                            throwable.printStackTrace();
                        });
        disposables.add(disposable);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        // Every start refreshes the account, so it is saved and AccountEvent is posted
        // again each time.
        loadAccount();
    }

    /*
      获取广告参数
     */
    @Override
    public void loadAdConfig() {
        Disposable disposable = ApiClient.getInstance().getApiService().fetchAdConfig()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(wnAdConfigVO -> {
                            // Each non-null config overwrites the previous "ad_config" JSON
                            // string. A failed request leaves the last stored value in place.
                            if (wnAdConfigVO != null) SpUtils.putString("ad_config", GsonUtils.toJson(wnAdConfigVO));
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        });

        disposables.add(disposable);
    }


    /**
     * A null PopBean is ignored. Otherwise its items list is handed over unchecked, so the view
     * must cope with a null or empty list.
     */
    public final void showPopWindow(PopBean popBean) throws MalformedURLException, NoSuchAlgorithmException {
        if (popBean != null) {
            ((HomeView) view).setPopWindow(popBean.getItems());
        }
    }

    /*
        刷新用户信息
     */
    @Override
    public void loadAccount() {
        Disposable disposable = ApiClient.getInstance().getApiService().fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(accountBean -> {
                    if (accountBean != null) {
                        //保存登录账户信息
                        SpUtils.saveAccount(accountBean);
                        // The event is posted only after the account is saved, so a listener that
                        // reads the saved account in response gets the new data. A null account
                        // posts nothing.
                        EventBus.getDefault().post(new AccountEvent());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    /*
      获取用户回归奖励
    */
    @Override
    public void loadWelcomeReward() {
        Disposable disposable = ApiClient.getInstance().getApiService().fetchWelcomeReward()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(welcomeReward -> {
                    showWelcomeReward(welcomeReward);
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * emailRecallAward is null-checked, so it is a boxed value that Java unboxes to the int that
     * showWelcomeBack takes. A null reward or null award shows nothing.
     */
    public final void showWelcomeReward(WelcomeReward welcomeReward) {
        if (welcomeReward != null) {
            //召回看邮件
            if (welcomeReward.emailRecallAward != null) {
                ((HomeView) view).showWelcomeBack(welcomeReward.emailRecallAward);
            }
        }
    }
}
