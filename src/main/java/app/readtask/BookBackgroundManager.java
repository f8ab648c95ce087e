/*
 * Keeps one shared, ordered list of reader page backgrounds. Seven built-in colour styles are
 * added at once, then image backgrounds fetched from the server are inserted right after the first
 * two entries. Callers reach entries by position through getBackground and indexOfBackground, so
 * the order matters. loadBackgrounds must run first; until then the list is empty and every index
 * falls back to a newly built light style. The registered listener is told only after a successful
 * fetch, and clearListener drops it.
 */
package app.readtask;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.rx2.AppSchedulers;

import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_0;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_1;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_2;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_3;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_4;
import static com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean.PageStyleType.BG_NIGHT;

public class BookBackgroundManager {

    /**
     * Single shared instance, created when the class loads; getInstance returns this same object.
     */
    public static final BookBackgroundManager instance = new BookBackgroundManager();
    /**
     * loadBackgrounds clears and refills this list, and onBackgroundsFetched inserts into it
     * later, so an index taken before a reload can point to a different entry afterwards.
     */
    public final List<BookBackgroundBean> backgrounds = new ArrayList<>();
    public OnBackgroundsLoadedListener listener;

    public static BookBackgroundManager getInstance() {
        return instance;
    }

    /**
     * 清除外部监听器
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * 根据索引获取背景
     */
    public BookBackgroundBean getBackground(int index) {
        // A negative or too-large index, and any index while the list is empty, yields a new light
        // background built on each call rather than the list's entry at index 1.
        if (index > -1 && index < backgrounds.size()) {
            return backgrounds.get(index);
        } else {
            return buildLightBackground(); // 默认背景
        }
    }

    /**
     * 获取指定背景的索引位置
     */
    public int indexOfBackground(BookBackgroundBean background) {
        // Returns -1 for a bean not held in the list; the lookup uses the bean's equals method.
        return backgrounds.indexOf(background);
    }

    /**
     * 设置背景加载完成监听器
     */
    public void setListener(OnBackgroundsLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * 加载背景列表（预设 + 网络）
     */
    public void loadBackgrounds() {
        // Clearing first keeps a repeated call from duplicating the presets; after the next line
        // the list holds exactly seven entries.
        backgrounds.clear();
        addPresetBackgrounds();

        // If the request fails, the error handler does nothing, so the list keeps only the seven
        // presets and the listener is not called.
        ApiClient.getInstance().getApiService()
                .fetchBookBackgrounds()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(httpResponse -> onBackgroundsFetched ((HttpResponse) httpResponse), throwable -> {
                });
    }

    /**
     * 获取后的回调
     */
    public final void onBackgroundsFetched(HttpResponse httpResponse) {
        // Any code other than 0 leaves the list unchanged and skips the listener.
        if (httpResponse.getCode() == 0) {
            List<BookBackgroundBean.BackgroundImage> backgroundImages = (List<BookBackgroundBean.BackgroundImage>) httpResponse.getData();
            for (BookBackgroundBean.BackgroundImage backgroundImage : backgroundImages) {
                BookBackgroundBean bookBackgroundBean = new BookBackgroundBean(backgroundImage, null, BACKGROUND_IMAGE);
                // Each image goes in at index 2, right after night and light, pushing earlier
                // inserts to the right; for images A then B the list becomes night, light, B, A,
                // then the five colour presets. Index 2 is valid only because the presets are
                // already present.
                backgrounds.add(2, bookBackgroundBean);

                // Asks Glide to load the image before it is shown, using the application context
                // so the request is not tied to any screen.
                Glide.with(Utils.getApp())
                        .load((backgroundImage.getBgImg()))
                        .preload();

                Glide.with(Utils.getApp())
                        .load((backgroundImage.getBgImg()))
                        .preload();
            }

            if (listener != null) {
                // The listener receives the live list held here, not a copy.
                listener.onBackgroundsReady(backgrounds);
            }
        }
    }

    /**
     * 构造默认背景（浅色）
     */
    public BookBackgroundBean buildLightBackground() {
        BookBackgroundBean.BackgroundColor backgroundColor = new BookBackgroundBean.BackgroundColor(2, 0,
                "#F5F5F5",
                R.color.ereader_book_page_bg,
                R.color.ereader_book_page_font, 1, BG_0);

        return new BookBackgroundBean(null, backgroundColor, BACKGROUND_COLOR);
    }

    /**
     * 构造默认背景（夜间）
     */
    public BookBackgroundBean buildNightBackground () {
        // Night style is the only preset with a drawable and an empty colour string.
        BookBackgroundBean.BackgroundColor backgroundColor = new BookBackgroundBean.BackgroundColor(1, R.drawable.ereader_ic_page_style_night,
                "",
                R.color.ereader_book_page_bg_night,
                R.color.ereader_book_page_font_night, 0, BG_NIGHT);

        return new BookBackgroundBean(null, backgroundColor, BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
    }

    /**
     * 添加预设的背景色样式
     */
    public final void addPresetBackgrounds() {
        // 夜间模式
        backgrounds.add(buildNightBackground());

        // 浅色模式
        backgrounds.add(buildLightBackground());

        // 其他预设背景色（米黄、绿色、蓝色等）
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(3, 0,
                "#D7BB9B", R.color.ereader_book_page_bg_5,
                R.color.ereader_book_page_font, 1, BG_1), BACKGROUND_COLOR));

        // With night at 0, light at 1 and the first colour preset at 2, this entry and the next
        // three take positions 3 to 6 until fetched images are inserted at index 2 ahead of them.
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(4, 0,
                "#E8DABE", R.color.ereader_book_page_bg_1,
                R.color.ereader_book_page_font, 1, BG_1), BACKGROUND_COLOR));

        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(5, 0,
                "#E8CFCC", R.color.ereader_book_page_bg_2,
                R.color.ereader_book_page_font, 1, BG_2), BACKGROUND_COLOR));

        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(6, 0,
                "#D6DECE", R.color.ereader_book_page_bg_3,
                R.color.ereader_book_page_font, 1, BG_3), BACKGROUND_COLOR));

        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(7, 0,
                "#CADDE0", R.color.ereader_book_page_bg_4,
                R.color.ereader_book_page_font, 1, BG_4), BACKGROUND_COLOR));
    }

    /**
     * Called from onBackgroundsFetched with the whole list once remote images have been added.
     */
    public interface OnBackgroundsLoadedListener {
        void onBackgroundsReady(List<BookBackgroundBean> backgrounds);
    }
}
