/*
 * Requests the daily VIP coins unless today's date is already recorded. Once a positive amount
 * arrives, it records the date in SPUtils under doVIPTask and in a static field, then passes the
 * result to a Callback.
 */
package app.vip.ui;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.DayCoinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.http.ApiClient;
import app.rx.RxHelper;

public abstract class VipTaskHelper {

    // Date (yyyy-MM-dd) on which the daily VIP coins were last received
    public static String lastVipTaskDate = SPUtils.getInstance().getString("doVIPTask");

    public static void checkDailyVipTask(LifecycleOwner owner, Callback callback) {
        // The date text uses the device's default time zone, so the day changes at local midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // lastVipTaskDate is updated together with the saved date below, so a second request on
        // the same day is skipped.
        if (!lastVipTaskDate.equals(today)) {

            ApiClient.getInstance().getApiService().fetchDayCoins()
                    .compose(RxHelper.getTransformer())
                    .as(RxHelper.autoDisposeScope(owner))
                    .subscribe(result -> {
                        HttpResponse dayCoinsModelBean = (HttpResponse) result;
                        // The date is saved only when data arrives with more than 0 coins. A null
                        // result or 0 coins leaves it unset, so a later call on the same day asks
                        // again, as does any call made before the first response arrives.
                        if (dayCoinsModelBean.getData() != null && ((DayCoinsModel)dayCoinsModelBean.getData()).getCoinsValue() > 0) {
                            SPUtils.getInstance().put("doVIPTask", today);
                            lastVipTaskDate = today;
                            callback.onCoinsReceived((DayCoinsModel) dayCoinsModelBean.getData());
                        }
                    });
        }
    }

    public interface Callback {
        void onCoinsReceived(DayCoinsModel dayCoinsModelBean);
    }
}
