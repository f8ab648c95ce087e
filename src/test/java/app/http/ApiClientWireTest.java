package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryItem;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Real ApiService calls through ApiClient to the stand-in backend on 127.0.0.1: the server reads the
 * encrypted query and body and knows the caller by the encrypted identity header; the caller gets the
 * decoded envelope back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientWireTest extends TestBackend {
    @Test
    public void callsTravelEncryptedAndTheServerKnowsTheCaller() {
        ApiService api = ApiClient.getInstance().getApiService();

        HttpResponse<BookDetailsBean> detail = api.fetchBookDetails("101").blockingFirst();
        assertTrue(detail.isSuccess());
        assertEquals(101, detail.getData().getBookId());

        JsonObject guest = new JsonObject();
        guest.addProperty("type", 0);
        LoginResultBean login = api.loginWithToken(guest).blockingFirst().getData();
        SpUtils.putCache(Utils.getApp(), "user_token", login.getToken());

        JsonObject book = new JsonObject();
        book.addProperty("bookId", 101);
        assertEquals(0, api.addToBookshelf(book).blockingFirst().getCode());
        boolean onShelf = false;
        for (LibraryItem item : api.fetchLibraryData().blockingFirst().getData().getItems()) {
            onShelf |= item.bookId == 101;
        }
        assertTrue(onShelf);
    }
}
