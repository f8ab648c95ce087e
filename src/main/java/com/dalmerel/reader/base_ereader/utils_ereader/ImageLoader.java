package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerel.reader.R;

import config.WebConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImageLoader {

    /**
     * roundValue is the corner radius in pixels for RoundedCorners; CenterCrop runs first, so the
     * corners are cut from the already cropped image.
     */
    public static void displayRoundedCover(Context context, ImageView imageView, String imagePath, int roundValue) {
        RequestOptions options = new RequestOptions()
                //缓存类型设置成ALL
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(roundValue)))
                //占位图
                .placeholder(loadDrawable("cover_default_img"))
                //错误占位图
                .error(loadDrawable("cover_default_img"));
        // A relative path such as "cover/1.jpg" becomes baseUrl + "cover/1.jpg" with no slash
        // inserted, so one of the two must supply it; a null imagePath throws on startsWith.
        Glide.with(context)
                .load(imagePath.startsWith("http://") || imagePath.startsWith("https://") ? imagePath : WebConfig.baseUrl + imagePath)
                .apply(options)
                .into(imageView);
    }

    /**
     * Works like displayRoundedCover without the rounding step, with the same cache and URL rules.
     */
    public static void displayCover(Context context, ImageView imageView, String imagePath) {
        RequestOptions options = new RequestOptions()
                //缓存类型设置成ALL
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop()))
                //占位图
                .placeholder(loadDrawable("cover_default_img"))
                //错误占位图
                .error(loadDrawable("cover_default_img"));
        Glide.with(context)
                .load(imagePath.startsWith("http://") || imagePath.startsWith("https://") ? imagePath : WebConfig.baseUrl + imagePath)
                .apply(options)
                .into(imageView);
    }

    /**
     * Unlike the cover loaders, no disk cache strategy or transform is set, so Glide's defaults
     * apply.
     */
    public static void displayAdImage(Context context, ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath.startsWith("http://") || imagePath.startsWith("https://") ? imagePath : WebConfig.baseUrl + imagePath)
                .placeholder(loadDrawable("ic_default_ad"))
                .error(loadDrawable("ic_default_ad"))
                .into(imageView);
    }

    /**
     * Same URL rule as displayAdImage, with the home ad default image as placeholder and error.
     */
    public static void displayHomeAd(Context context, ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath.startsWith("http://") || imagePath.startsWith("https://") ? imagePath : WebConfig.baseUrl + imagePath)
                .placeholder(loadDrawable("ereader_ic_home_ad_default"))
                .error(loadDrawable("ereader_ic_home_ad_default"))
                .into(imageView);
    }

    /**
     * The path is loaded as given, without the baseUrl prefix; CircleCrop turns the bitmap into a
     * circle, and the fallback images are packaged resources rather than loadDrawable results.
     */
    public static void displayAvatar(Context context,ImageView imageView, String imagePath) {
        Glide.with(context)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(imagePath)
                .placeholder(R.drawable.ereader_ic_default_avatar)
                .error(R.drawable.ereader_ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * The bitmap is read on the calling thread and also serves as placeholder and error image, so
     * the view shows it even if Glide's own load fails; any exception, such as a missing asset,
     * leaves the view unchanged.
     */
    public static void displayLocalBitmap(ImageView imageView, String name) {
        try {
            Bitmap bitmap = loadBitmap(name);
            Glide.with(imageView)
                    .load(bitmap)
                    .placeholder(new BitmapDrawable(Utils.getApp().getResources(), bitmap))
                    .error(new BitmapDrawable(Utils.getApp().getResources(), bitmap))
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * The path is loaded as given, with no baseUrl prefix, unlike displayCover.
     */
    public static void displayCoverImage(ImageView imageView, String imagePath) {
        Glide.with(imageView)
                .load(imagePath)
                .placeholder(loadDrawable("cover_default_img"))
                .error(loadDrawable("cover_default_img"))
                .into(imageView);
    }

    public static void displaySmallBanner(ImageView imageView, String imagePath) {
        Glide.with(imageView)
                .load(imagePath)
                .placeholder(loadDrawable("small_banner"))
                .error(loadDrawable("small_banner"))
                .into(imageView);
    }

    /**
     * Binds the request to the view's context rather than to the view; centerCrop fills the view.
     */
    public static void displayBanner(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .centerCrop()
                .placeholder(loadDrawable("bg_banner_default"))
                .error(loadDrawable("bg_banner_default"))
                .into(imageView);
    }

    /**
     * An IOException from the asset read is printed and becomes a null result, so callers receive
     * null rather than an exception when the image exists in neither place.
     */
    public static BitmapDrawable loadDrawable(String name) {
        Bitmap bitmap = null;
        try {
            bitmap = loadBitmap(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap != null ? new BitmapDrawable(Utils.getApp().getResources(), bitmap) : null;
    }

    /**
     * A file in the external data directory takes priority over the bundled asset: "small_banner"
     * tries <external app data>/drawable/small_banner.png, then assets image/small_banner.png.
     */
    public static Bitmap loadBitmap(String name) throws IOException {
        Bitmap bitmap = loadLocalBitmap(name);
        return bitmap == null ? loadAssetBitmap(name) : bitmap;
    }

    public static Bitmap loadLocalBitmap(String name) {
        // A null result here, as when the file is absent, sends loadBitmap on to the assets.
        return ImageUtils.getBitmap(PathUtils.getExternalAppDataPath() + File.separator + "drawable" + File.separator + name + ".png");
    }

    public static Bitmap loadAssetBitmap(String name) throws IOException {
        String path = "image/" + name + ".png";
        // try-with-resources closes the asset stream after decoding; open throws IOException when
        // no asset has that path.
        try (InputStream is = Utils.getApp().getAssets().open(path)) {
            return ImageUtils.getBitmap(is);
        }
    }
}
