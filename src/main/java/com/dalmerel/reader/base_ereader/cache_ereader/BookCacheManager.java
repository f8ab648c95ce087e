/*
 * Downloads chapter zip files one at a time on a background thread and checks each against its
 * expected CRC. Encrypted ones are restored, and the first file inside is extracted into the books
 * directory under a name built from book id, chapter number and chapter name. Each chapter that
 * reaches disk is announced with a sticky BookManagerEvent carrying url, name, book id, file path,
 * type and chapter, so a subscriber registering later still gets the latest one. Any failure is
 * only logged or printed and posts no event.
 */
package com.dalmerel.reader.base_ereader.cache_ereader;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.utils_ereader.CollectionUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ZipUrlBean;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.book.event.BookManagerEvent;
import app.book.event.StringHashUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 章节缓存：下载章节 zip，校验、还原、解压到书籍目录，完成后发送 BookManagerEvent
 */
public class BookCacheManager {

    /**
     * The private constructor makes this the only instance, so every caller shares the same
     * download queue.
     */
    public static final BookCacheManager instance = new BookCacheManager();

    // 章节 zip 不走接口的公共请求头，用单独的 client 下载
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    // 下载任务按提交顺序逐个执行
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BookCacheManager() {
    }

    /**
     * 章节缓存目录，和 MyApplication.createBooksDir 创建的是同一个
     */
    public File getBooksDirectory() {
        // The directory is resolved on every call, so one deleted in the meantime is created again
        // before the next file is written.
        File dir = new File(CollectionUtils.getDirPath(Utils.getApp(), "books"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 章节缓存文件名：书 id、章节号加上章节名的 md5
     */
    public String nameToFileName(String chapterName, String bookId, int chapter) {
        // Example: book "42", chapter 7 gives key "42_7" and a name "42_7_" followed by the hash.
        // String.valueOf turns a null chapter name into "null" before hashing.
        String key = bookId + "_" + chapter;
        return key + "_" + StringHashUtil.md5WithMarker(key, String.valueOf(chapterName));
    }

    public void handleNextTask(String bookId, ZipUrlBean bean, String type) {
        // Entries without a url are dropped before queueing, so runTask can rely on having one.
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        // This only queues the work; the caller returns at once and any event arrives later from
        // the executor thread.
        executor.execute(() -> runTask(bookId, bean, type));
    }

    public void handleTaskInBatch(List<ZipUrlBean> beans, String bookId, String type) {
        if (beans == null) {
            return;
        }
        // Each bean becomes its own task, run in list order, so one failing chapter does not stop
        // the others.
        for (ZipUrlBean bean : beans) {
            handleNextTask(bookId, bean, type);
        }
    }

    private void runTask(String bookId, ZipUrlBean bean, String type) {
        try {
            byte[] bytes = download(bean.getUrl());
            // crc 是下载内容（还原前）的校验值
            if (StringHashUtil.crc32(bytes) != bean.getCrc()) {
                LogHelper.logError("BookCacheManager crc mismatch " + bean.getUrl());
                return;
            }
            // Restoring happens after the CRC check and only when encryptVersion is above zero;
            // plain zips go straight to extraction.
            if (bean.getEncryptVersion() > 0) {
                bytes = StringHashUtil.unshuffleBytes(bean.getUnzipCode(), bytes);
            }
            File file = new File(getBooksDirectory(), nameToFileName(bean.getName(), bookId, bean.getChapter()));
            // False means the archive had no file entry or the rename failed; in either case no
            // event is posted.
            if (!unzipTo(bytes, file)) {
                LogHelper.logError("BookCacheManager empty zip " + bean.getUrl());
                return;
            }
            EventBus.getDefault().postSticky(new BookManagerEvent(bean.getUrl(), bean.getName(), bookId,
                    file.getPath(), type, bean.getChapter()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] download(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response, releasing the connection on the error path too.
        // A non-success code becomes an IOException that runTask catches.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed " + response.code() + " " + url);
            }
            return response.body().bytes();
        }
    }

    /**
     * 取 zip 里第一个文件写入 target（先写临时文件再改名，读取方不会读到一半的内容）
     */
    private boolean unzipTo(byte[] zip, File target) throws IOException {
        // Only the first non-directory entry is used; the method returns from inside the loop as
        // soon as that entry is written.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File temp = new File(target.getPath() + ".tmp");
                try (OutputStream out = new FileOutputStream(temp)) {
                    copy(in, out);
                }
                // The existing file is deleted first because renameTo may refuse to replace an
                // existing target.
                if (target.exists()) {
                    target.delete();
                }
                return temp.renameTo(target);
            }
        }
        return false;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
