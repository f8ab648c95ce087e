/*
 * Shows a bottom sheet for sharing one book. Builder collects an Activity, a BookDetailsBean and a
 * dark-theme flag. create then inflates the layout, binds its views into the builder, styles them
 * and fills in the book header. It wraps that view in an XShare, whose onCreate sizes the window
 * and shows the view. After that the builder is the click target: each button turns the same book
 * into a share link or intent, hands it to Facebook's ShareDialog, an Instagram or WhatsApp send
 * intent, or the clipboard, and then dismisses the dialog. setBook and setDarkTheme therefore have
 * to be called before create.
 */
package com.dalmerel.reader.page_ereader.share_ereader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.ClipboardUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;

import app.http.ApiClient;
import app.http.HttpManager;

import app.analytics2.FacebookAnalytics;

import api.ResponseTransformer;

import config.WebConfig;

import base.BaseDialog;

import app.rx2.AppSchedulers;

/**
 * Bottom-aligned share dialog. onCreate hands the field view to setContentView, so view
 * must be attached first; Builder.create does that through attachView.
 */
public class XShare extends BaseDialog {

    public View view;

    public final void setView(View view) {
        this.view = view;
    }

    /**
     * Used by Builder.create right after the dialog is constructed, so the view is in place before
     * onCreate runs.
     */
    public static void attachView(XShare share, View view) {
        share.setView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {


        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width sheet only as tall as its
        // content.
        window.setLayout(-1, -2);


        setContentView(view);
    }

    public XShare(Context context) {
        super(context);
    }

    @SuppressLint("NonConstantResourceId")
    public static class Builder implements IAccountState {

        @BindView(R.id.iv_image)
        ImageView mBookImage;

        @BindView(R.id.tv_name)
        TextView mBookName;

        @BindView(R.id.tv_status)
        TextView mBookStatus;

        @BindView(R.id.tv_type)
        TextView mBookType;

        @BindView(R.id.tv_facebook)
        TextView mFacebook;

        @BindView(R.id.tv_instagram)
        TextView mInstagram;

        @BindView(R.id.tv_whatsapp)
        TextView mWhatsApp;

        @BindView(R.id.tv_copy_link)
        TextView mCopyLink;

        @BindView(R.id.iv_close)
        ImageView mClose;

        @BindView(R.id.v_content_background)
        View mContentBackground;

        /**
         * Used to inflate the layout, to resolve and start the share intents and as the host for
         * ShareDialog.
         */
        public final Activity activity;

        public BookDetailsBean book;

        public boolean darkTheme;

        /**
         * Assigned by create; every click handler dismisses it, so the handlers rely on create
         * having run.
         */
        public XShare dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        @OnClick(R.id.iv_close)
        public void close() {
            dialog.dismiss();
        }

        @OnClick(R.id.tv_copy_link)
        public void copyLink() {

            // Without a book, bookId stays empty, so the copied link still carries the bookId
            // parameter, just blank.
            String bookId = "";

            if (null != book) {
                bookId = book.getBookId() + "";
            }

            ApiClient.getInstance();
            // Same app-info string that getShareUri builds, appended here as its own query
            // parameter.
            String xAppInfo = "2.8.0" + "/" + "eReader" + "/android";

            String copyUrl = "https://h5.sample-books.example/#/bookShare?bookId=" + bookId + "&xAppInfo=" + xAppInfo;

            ClipboardUtils.copyText(activity, null, Uri.parse(copyUrl).toString());
            UiUtils.showToastRes(R.string.ereader_copy_success);

            dialog.dismiss();
        }

        @OnClick(R.id.tv_facebook)
        public void shareFacebook() {

            // With no book, or when the FacebookAnalytics initialized flag is false, nothing is
            // shown and the sheet stays open without a report.
            if (book == null || !FacebookAnalytics.getInstance().initialized) {
                return;
            }

            final ShareLinkContent content = ((ShareLinkContent.Builder) new ShareLinkContent.Builder()
                    .setContentUrl(getShareUri()))
                    .setQuote(book.getBookName())
                    .build();

            final ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(content);

            dialog.dismiss();
            // Reported once ShareDialog.show returns; the outcome of the Facebook share itself is
            // not awaited.
            reportShare(1);
        }

        @OnClick(R.id.tv_instagram)
        public void shareInstagram() {

            final Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);

            // Naming the package limits the send intent to that one app, which is why the
            // resolveActivity check below works as an installed check.
            share.setPackage("com.instagram.android");

            // 分享的是文字
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getShareUri().toString());

            // When no activity matches, a toast is shown, the sheet stays open and nothing is
            // reported.
            if (share.resolveActivity(activity.getPackageManager()) == null) {
                UiUtils.showToast("Instagram is not installed");
                return;
            }

            // Reported before the target app starts; the sheet is dismissed only after
            // startActivity returns.
            reportShare(3);
            activity.startActivity(share);

            dialog.dismiss();
        }

        @OnClick(R.id.tv_whatsapp)
        public void shareWhatsApp() {

            final Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            // 分享的是文字
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getShareUri().toString());

            // Same installed check as in shareInstagram, applied to the WhatsApp package.
            if (share.resolveActivity(activity.getPackageManager()) == null) {
                UiUtils.showToast("WhatsApp is not installed");
                return;
            }

            reportShare(2);
            activity.startActivity(share);

            dialog.dismiss();
        }

        /**
         * Fills the header once, from create; when no book is stored, the views keep whatever the
         * layout gives them.
         */
        public final void showBook(BookDetailsBean book) {
            if (this.book != null) {
                ImageLoader.displayRoundedCover(activity, mBookImage, book.getCover(), 7);
                mBookName.setText(book.getBookName());
                mBookStatus.setText(book.getStateName());
                mBookType.setText(StringHelper.join(book.getTypes(), " "));
            }
        }

        /**
         * Order matters: bind must come before applyTheme and showBook, which write to the bound
         * fields, and the dialog is built last around the already-styled view. Each call inflates
         * a fresh layout and replaces dialog.
         */
        public XShare create() {
            // create the dialog
            final View view = View.inflate(activity, R.layout.ereader_dialog_share, null);
            ButterKnife.bind(this, view);

            applyTheme(darkTheme);
            showBook(book);

            dialog = new XShare(activity);
            XShare.attachView(dialog, view);

            return dialog;
        }



        /**
         * Without a book this returns a fixed label; with an empty intro, the book name followed
         * by that label. An intro longer than 100 chars is cut to its first 99 and then back to
         * the last space. For example, 150 chars whose last space in that prefix sits at index 95
         * give the first 95 chars plus "...". An intro of exactly 100 chars is returned whole, and
         * one with no space keeps all 99 chars.
         */
        public final String getDescription() {
            if (book == null) {
                return "iStory";
            }

            if (TextUtils.isEmpty(book.getIntro())) {
                return book.getBookName() + " iStory";
            }

            if (book.getIntro().length() > 100) {
                String intro = book.getIntro().substring(0, 99);

                int j = intro.lastIndexOf(" ");

                return (j < 0 ? intro : intro.substring(0, j)) + "...";
            } else {
                return book.getIntro();
            }

        }

        /**
         * 請求結果不使用
         *
         * @param so 1:FB 2:Whatsapp 3:Instagram，未使用
         */
        public final void reportShare(int so) {
            // Each call starts a new subscription and keeps no handle to it; the shelf result is
            // ignored and failures are only printed.
            ApiClient.getInstance()
                    .getApiService()
                    .fetchDefaultShelf()
                    .compose(AppSchedulers.getInstance().asTransformer())
                    .compose(ResponseTransformer.createTransformer())
                    .subscribe(addBookshelf -> {}, Throwable::printStackTrace);
        }

        /**
         * Returns this for chaining. Only create copies the book into the header, but the share
         * methods read it at click time, so a later change affects the links and not what is
         * displayed.
         */
        public Builder setBook(BookDetailsBean book) {
            this.book = book;

            return this;
        }

        /**
         * Joins id, name, cover, description and app info into a query-style string and
         * Base64-encodes it without line breaks, using getBytes with the default charset.
         * Uri.encode then escapes the '+', '/' and '=' that Base64 can produce before the result
         * becomes the bookInfo parameter. A missing book gives empty fields and the fallback
         * description.
         */
        public final Uri getShareUri() {
            ApiClient.getInstance();
            String xAppInfo = "2.8.0" + "/" + "eReader" + "/android";

            String bookId = book == null ? "" : book.getBookId() + "";
            String cover = book == null ? "" : book.getCover();
            String bookName = book == null ? "" : book.getBookName();

            // bookInfo=bookId=123&bookName=hello&cover=url&decs=简介
            String bookInfo = "bookId=" + bookId + "&bookName=" + bookName + "&cover=" + cover + "&decs=" + getDescription();
            bookInfo = bookInfo + "&xAppInfo=" + xAppInfo;
            bookInfo = Base64.encodeToString(bookInfo.getBytes(), Base64.NO_WRAP);


            return Uri.parse(WebConfig.BASE_URL + "admin/fbshare?bookInfo=" + Uri.encode(bookInfo));
        }

        /**
         * Needs the bound views, so it is valid only after the bind in create. Only the name text
         * is recolored; the icons and the background switch between their dark and light
         * drawables.
         */
        public final void applyTheme(boolean darkTheme) {
            mBookName.setTextColor(Color.parseColor(darkTheme ? "#ffffff" : "#000000"));
            mClose.setImageResource(darkTheme ? R.drawable.ereader_icon_share_close_dark : R.drawable.ereader_icon_share_close);

            mFacebook.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.ereader_icon_facebook_dark : R.drawable.ereader_icon_facebook, 0, 0);
            mInstagram.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.ereader_icon_instagram_dark : R.drawable.ereader_icon_instagram, 0, 0);
            mWhatsApp.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.ereader_icon_whatsapp_dark : R.drawable.ereader_icon_whatsapp, 0, 0);
            mCopyLink.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.ereader_icon_copy_link_dark : R.drawable.ereader_icon_copy_link, 0, 0);

            mContentBackground.setBackgroundResource(darkTheme ? R.drawable.ereader_bg_share_dialog_dark : R.drawable.ereader_bg_share_dialog);
        }

        /**
         * Read once, in create; changing it afterwards does not restyle a dialog that already
         * exists.
         */
        public Builder setDarkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;

            return this;
        }
    }
}
