/*
 * Turns a cached chapter file into display pages for the reader. getChapterPages is the entry
 * point. If the chapter's cache file exists and is non-empty, it opens the file through
 * openChapterReader and hands the reader to paginate. An uncached paid chapter instead gets a
 * single purchase page. paginate lays out the title and each paragraph with StaticLayout at the
 * width left after horizontal padding, then splits the lines into pages by contentHeight, using
 * the spacing values from TextStyle. setPageSize should run before any paging, since viewWidth and
 * contentHeight start at 0 and drive every layout.
 */
package reader.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import app.reader.prefs.ReaderSettings;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.cache_ereader.BookCacheManager;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.DecimalUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.LastPageRewardVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import flags.ReaderFlags;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class ChapterLoader {
    /**
     * Set together by setPageSize. contentHeight is the vertical limit paginate fills before it
     * starts a new page, and paginate overwrites it with viewHeight minus 54dp when ReaderFlags is
     * enabled.
     */
    public int viewHeight;
    public int viewWidth;
    public int contentHeight;


    /**
     * The static nested holder creates INSTANCE when Holder is first initialised, which happens on
     * the first getInstance call. Every caller shares this one loader and its page-size fields.
     */
    public abstract static class Holder {
        public static final ChapterLoader INSTANCE = new ChapterLoader();

        public static ChapterLoader getInstance() {
            return INSTANCE;
        }
    }

    public static ChapterLoader getInstance() {
        return Holder.getInstance();
    }

    /**
     * Builds the cache file name from the chapter name, book id and chapter number via
     * BookCacheManager, and reads the whole file into a string. It returns a BufferedReader over
     * the result of AesEcbUtils.decrypt, or over the raw file text when that result is null or
     * empty.
     */
    public BufferedReader openChapterReader(int bookId, CataloguesBean catalog) {
        // 构造缓存文件
        String name = BookCacheManager.instance.nameToFileName(catalog.name, String.valueOf(bookId), catalog.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), name);
        if (!file.exists() && file.length() > 0)
            return null;
        String result = FileIOUtils.readFile2String(file);
        String str = AesEcbUtils.decrypt(result, "REPLACE_WITH_CHAPTER_KEY");
        if (TextUtils.isEmpty(str)) {
            StringReader stringReader = new StringReader(result);
            return new BufferedReader(stringReader);
        } else {
            StringReader stringReader = new StringReader(str);
            return new BufferedReader(stringReader);
        }
    }

    /**
     * 目前章节是否加载完成
     */
    public synchronized boolean isChapterCached(int bookId, CataloguesBean catalog) {
        // A zero-length file counts as not cached, so getChapterPages falls through to the paid
        // check instead of paginating empty content.
        String name = BookCacheManager.instance.nameToFileName(catalog.name, String.valueOf(bookId), catalog.chapter);
        File writeFile = new File(BookCacheManager.instance.getBooksDirectory(), name);
        return writeFile.exists() && writeFile.length() > 0;
    }

    /**
     * 构建付费章节提示页
     */
    public final List<PageItem> buildPurchaseItems(int bookId, CataloguesBean catalog) {
        // Item type 1 marks the purchase prompt (createTitlePage uses 2). The page claims the full
        // contentHeight and carries the price, discount and preview fields copied from the catalog
        // entry.
        List<PageItem> items = new ArrayList<>();

        PageItem item = new PageItem();
        item.setChapterName(catalog.getName());
        item.setBookId(bookId);
        item.setChapterIndex(catalog.getChapter());
        item.setUsedHeight(contentHeight);
        item.setItemType(1);
        item.setNeedBonus(catalog.getNeedBonus());
        item.setNeedCoin(catalog.getNeedCoin());
        item.setPreviewContent(catalog.getPreviewContent());
        item.setOnlyCoin(catalog.isOnlyCoin());
        item.setDiscount(catalog.isDiscount());
        items.add(item);

        return items;
    }

    /**
     * 生成指定章节要显示的内容，分行
     */
    public List<PageItem> getChapterPages(int bookId, CataloguesBean catalog, int chapter, LastPageRewardVO lastPageReward) {
        // Starts as an empty list, so a free chapter that is not cached, or any exception while
        // reading or paging, yields an empty list rather than null.
        List<PageItem> list = new ArrayList<>();
        try {
            if (isChapterCached(bookId, catalog)) {
                // needTip is true only when the catalog entry's chapter number equals the
                // requested chapter; it gates the last-page reward check in paginate.
                list = paginate(bookId, catalog, openChapterReader(bookId, catalog), catalog.getChapter() == chapter, lastPageReward);
            } else if (!catalog.isFree()) {
                // 付费标记：展示付费章节页
                list = buildPurchaseItems(bookId, catalog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 处理文章内容，按可用高度将章节内容分页
     */

    public synchronized List<PageItem> paginate(int bookId, CataloguesBean catalog, BufferedReader bufferedReader, Boolean needTip, LastPageRewardVO lastPageReward) throws IOException {
        // With the flag on, 54dp is taken off the view height. The new value stays on the shared
        // instance and is used by later calls, including the page builders below.
        if (ReaderFlags.INSTANCE.isEnabled()) {
            contentHeight = viewHeight - DensityUtils.dpToPx(Utils.getApp(), 54f);
        }
        int readPageMode = ReaderSettings.getInstance().readPageMode();
        float boldTextSize = TextStyle.getInstance().getBoldPaint().getTextSize();
        float normalTextSize = TextStyle.getInstance().getNormalPaint().getTextSize();
        // lineY is the running top offset for the next line on the page being built, starting 30
        // units down. In mode 2, chapters after the first are pushed further down by titleSpacing.
        float lineY = 30f;
        if (readPageMode == 2 && catalog.getChapter() > 1) {
            lineY += TextStyle.getInstance().getTitleSpacing();
        }
        int totalWidth = viewWidth;
        int availableWidth = totalWidth - TextStyle.getInstance().getHorizontalPadding() * 2;
        //当前页面剩余显示行
        List<ChapterUnlockItem> lineList = new ArrayList<>();
        //当前页面总光标
        int allCount = 0;
        String name = catalog.getName();
        // The chapter name is laid out with the bold paint first, so its lines lead the first
        // content page. Each title line advances lineY by paragraphGap plus the bold text size,
        // and after the last title line spacedTextSize is added.
        StaticLayout staticLayout = new StaticLayout(
                name,
                TextStyle.getInstance().getBoldPaint(), availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                0.0f,
                0.0f,
                true);

        // allCount counts the lines on the page being built and becomes that page's lineCount, so
        // the first page's count includes the title lines.
        allCount = staticLayout.getLineCount();
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            String newText = name.substring(staticLayout.getLineStart(i), staticLayout.getLineEnd(i));
            //H1 需要向下偏移
            lineList.add(new ChapterUnlockItem(newText, lineY, true));
            lineY += TextStyle.getInstance().getParagraphGap() + boldTextSize;
            //最后一行
            if (i == staticLayout.getLineCount() - 1) {
                //多往下滑 x 倍行间距
                lineY += TextStyle.getInstance().getSpacedTextSize();
            }
        }
        List<PageItem> pageArr = new ArrayList<>();
        //第一章之前添加标题页
        if (catalog.getChapter() <= 1) {
            pageArr.add(createTitlePage(bookId, catalog));
        }
        String text;
        // Blank lines are skipped; every other line is one paragraph.
        while ((text = bufferedReader.readLine()) != null) {
            if (text.equals("")) {
                continue;
            }
            // Adds an eight-space indent and unescapes five HTML entities. &amp; is replaced last,
            // so "&amp;lt;" becomes "&lt;" rather than "<".
            text = "        " + text.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&apos;", "\'").replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
            StaticLayout staticLayout1 = new StaticLayout(
                    text,
                    TextStyle.getInstance().getNormalPaint(),
                    availableWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    true);
            for (int i = 0; i < staticLayout1.getLineCount(); i++) {
                // A page break comes before placing a line whose bottom would reach contentHeight.
                // Example: with contentHeight 1000, lineY 960 and text size 48, 1008 >= 1000, so
                // the collected lines become a page and this line opens the next one.
                if (lineY + normalTextSize >= contentHeight) {
                    PageItem pageItem = new PageItem();
                    pageItem.setPageIndex(pageArr.size());
                    pageItem.setChapterName(catalog.getName());
                    pageItem.setBookId(bookId);
                    pageItem.setChapterIndex(catalog.getChapter());
                    // A copy is stored because lineList is cleared and reused for the next page.
                    pageItem.setLines(new ArrayList<>(lineList));
                    pageItem.setLineCount(allCount);
                    pageItem.setOnlyCoin(catalog.isOnlyCoin());
                    pageItem.setDiscount(catalog.isDiscount());
                    pageArr.add(pageItem);
                    lineList.clear();
                    // Example for mode 2: with lineY 1030 and contentHeight 1000, the page records
                    // 1000 and the next page starts at 30.
                    if (readPageMode == 2) {
                        //如果是剩余展示高度大于一页高度，则给这一页设置页高度，且下一页开始偏移整页高度
                        if (lineY > contentHeight) {
                            //在本页展示范围内
                            pageItem.setUsedHeight(contentHeight);
                            //下一页偏移量
                            lineY -= contentHeight;
                        } else {
                            //如果本页展示不下，则本页使用高度等于剩余的lineY高度，且下一段内容，从该段的第一行（头偏移量，为0）
                            pageItem.setUsedHeight((int) lineY);
                            lineY = 0;
                        }
                    } else {
                        pageItem.setUsedHeight(contentHeight);
                        lineY = 0;
                    }
                    allCount = 0;
                }
                // Each line is cut from the paragraph by its layout start and end offsets. Only
                // the paragraph's last line gets a trailing newline, which marks where the
                // paragraph ends.
                String newText = text.substring(staticLayout1.getLineStart(i), staticLayout1.getLineEnd(i));
                //是本段落的最后一行，则给每行末尾添加"\n" 行切换
                if (i == staticLayout1.getLineCount() - 1) {
                    newText = newText + "\n";
                }
                lineList.add(new ChapterUnlockItem(newText, lineY));
                allCount++;
                // Each line advances by scaledTextSize plus the normal text size. After the whole
                // paragraph, textSize more is added as the gap before the next one.
                lineY += TextStyle.getInstance().getScaledTextSize() + normalTextSize;
            }
            //每段结束，额外下移一个字号的高度
            lineY += TextStyle.getInstance().getTextSize();
        }
        //剩下的行数填充一页
        if (lineList.size() != 0) {
            PageItem pageItem = new PageItem();
            pageItem.setBookId(bookId);
            pageItem.setPageIndex(pageArr.size());
            pageItem.setChapterName(catalog.getName());
            pageItem.setChapterIndex(catalog.getChapter());
            pageItem.setLines(new ArrayList<>(lineList));
            pageItem.setLineCount(allCount);
            pageItem.setOnlyCoin(catalog.isOnlyCoin());
            pageItem.setDiscount(catalog.isDiscount());
            pageArr.add(pageItem);
            lineList.clear();
            if (readPageMode == 2) {
                pageItem.setUsedHeight((int) lineY);
            } else {
                pageItem.setUsedHeight(contentHeight);
            }
        }

        // Runs only when a reward exists, has been received or was already received, and needTip
        // is set. If the last line of the last page sits lower than contentHeight minus 120dp, a
        // page with no lines is appended.
        if (lastPageReward != null && (lastPageReward.getIsReceive() || lastPageReward.getIsAlreadyReceive()) && needTip) {
            boolean outOfContent =  ((ChapterUnlockItem) pageArr.get(pageArr.size()-1).getLines().get(pageArr.get(pageArr.size()-1).getLines().size()-1)).getY() > contentHeight - DensityUtils.dpToPx(Utils.getApp(), 120f);
            if (outOfContent) {
                PageItem pageItem = new PageItem();
                pageItem.setBookId(bookId);
                pageItem.setPageIndex(pageArr.size());
                pageItem.setChapterName(catalog.getName());
                pageItem.setChapterIndex(catalog.getChapter());
                pageItem.setLines(new ArrayList<>(new ArrayList<>()));
                pageItem.setLineCount(allCount);
                pageItem.setOnlyCoin(catalog.isOnlyCoin());
                pageItem.setDiscount(catalog.isDiscount());
                pageArr.add(pageItem);
            }
        }
        // Labels and progress are set only after every page exists, because both need the final
        // count. With 4 pages, the third page gets label "3/4" and progress from
        // DecimalUtils.divide2(2, 4, 2).
        for (PageItem t : pageArr) {
            t.setPageLabel((t.getPageIndex() + 1) + "/" + pageArr.size());
            t.setProgress(DecimalUtils.divide2(t.getPageIndex(), pageArr.size(), 2));
        }
        return pageArr;
    }

    /**
     * Returns "" when the chapter isn't cached or reading throws. If readChapterText itself
     * returns null, that null is passed through.
     */
    public String getChapterText(int bookId, CataloguesBean catalog) {
        String str = "";
        try {
            if (isChapterCached(bookId, catalog))
                str = readChapterText(bookId, catalog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * The second argument sets both viewHeight and contentHeight, so the two are equal until
     * paginate subtracts 54dp under ReaderFlags.
     */
    public void setPageSize(int viewSize, int contentHeight) {
        this.viewWidth = viewSize;
        this.viewHeight = contentHeight;
        this.contentHeight = contentHeight;
    }


    /**
     * 生成标题页
     */
    public final PageItem createTitlePage(int bookId, CataloguesBean catalog) {
        // Item type 2 marks the title page. No lines are set on it, and it reports the full
        // contentHeight as used.
        PageItem item = new PageItem();
        item.setBookId(bookId);
        item.setChapterName(catalog.getName());
        item.setChapterIndex(catalog.getChapter());
        item.setUsedHeight(contentHeight);
        item.setItemType(2);
        item.setOnlyCoin(catalog.isOnlyCoin());
        item.setDiscount(catalog.isDiscount());
        return item;
    }

    /**
     * Uses the same file lookup and decrypt-or-raw fallback as openChapterReader, but returns the
     * whole text as a string, or null when the file does not exist.
     */
    public String readChapterText(int bookId, CataloguesBean catalog) {
        // 构造缓存文件
        String name = BookCacheManager.instance.nameToFileName(catalog.name, String.valueOf(bookId), catalog.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), name);
        if (!file.exists())
            return null;
        String result = FileIOUtils.readFile2String(file);
        String str = AesEcbUtils.decrypt(result, "REPLACE_WITH_CHAPTER_KEY");
        if (TextUtils.isEmpty(str))
            return result;
        else
            return str;
    }
}
