/*
 * Keeps a per-book, per-day flag in shared preferences. shouldShowAddLibrary reads true until
 * markAddLibraryShown stores false under the same key, which is built from the book id, a fixed
 * suffix and today's date, so the flag starts over each new day.
 */
package app.readtask;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

public class AddLibraryPrompt {
    public static final AddLibraryPrompt INSTANCE = new AddLibraryPrompt();
    
    public final String todayFirstBackKey = "todayFirstBack";
    public final String showAddLibraryKey = "showAddLibrary";

    public static AddLibraryPrompt getInstance() {
        return INSTANCE;
    }

    public Boolean shouldShowAddLibrary(int bookId) {
        return SPUtils.getInstance().getBoolean(bookId + showAddLibraryKey + getTodayDate(), true);
    }

    public final String getTodayDate() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * 标记设置结束
     */
    public void markAddLibraryShown(int bookId) {
        SPUtils.getInstance().put(bookId + showAddLibraryKey + getTodayDate(), false);
    }

}
