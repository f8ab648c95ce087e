// Stand-in for Google Play Billing (com.android.billingclient): the store's purchase sheet, a plain screen over the paying one that answers as the stand-in store does (unpaid unless test code made the user pay) and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Shows the products of the flow; once shown, the flow's answer goes to the app and the sheet closes. */
public final class StoreSheetActivity extends Activity {
    private static Runnable pendingAnswer;

    static void open(Activity activity, BillingFlowParams params, Runnable answer) {
        pendingAnswer = answer;
        StringBuilder products = new StringBuilder();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            products.append('\n').append(p.productDetails.getProductId());
        }
        activity.startActivity(new Intent(activity, StoreSheetActivity.class).putExtra("products", products.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView sheet = new TextView(this);
        sheet.setText("Store (stand-in)" + getIntent().getStringExtra("products"));
        sheet.setGravity(Gravity.CENTER);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setTextColor(Color.BLACK);
        setContentView(sheet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).post(() -> {
            Runnable answer = pendingAnswer;
            pendingAnswer = null;
            if (answer != null) answer.run();
            finish();
        });
    }
}
