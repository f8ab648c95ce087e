package app.readtask;

import com.blankj.utilcode.util.uf4fuf40uf5auf51_2;
import com.blankj.utilcode.util.uf53uf5auf64uf45_2;

public class AddLibraryPrompt {
    public static final AddLibraryPrompt INSTANCE = new AddLibraryPrompt();
    
    public final String todayFirstBackKey = "todayFirstBack";
    public final String showAddLibraryKey = "showAddLibrary";

    public static AddLibraryPrompt getInstance() {
        return INSTANCE;
    }

    public Boolean shouldShowAddLibrary(int bookId) {
        // The key is per book and per day, e.g. book 42 gives "42showAddLibrary" followed by the
        // yyyy-MM-dd date, so it resets daily; true is passed as the default.
        return uf4fuf40uf5auf51_2.སཧཨཙ().ཤཏསཙ(bookId + showAddLibraryKey + getTodayDate(), true);
    }

    public final String getTodayDate() {
        return uf53uf5auf64uf45_2.ཐཤཇཧ(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * 标记设置结束
     */
    public void markAddLibraryShown(int bookId) {
        // Uses the same per-book, per-day key as shouldShowAddLibrary, passing false.
        uf4fuf40uf5auf51_2.སཧཨཙ().ཤཚཟཕ(bookId + showAddLibraryKey + getTodayDate(), false);
    }

}
