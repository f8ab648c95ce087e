/*
 * Runs ApiService calls through ApiClient against TestBackend under Robolectric. One test chains a
 * book lookup, a token login, a shelf add and a library read on one client. The other turns on the
 * proxy filter, routes every request through a proxy and expects a network error code.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.ResponseTransformer;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.network_ereader.exception_ereader.ApiException;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryItem;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import errors.ReflectAnnotated;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Real ApiService calls through ApiClient to the stand-in backend on 127.0.0.1: the server reads the
 * encrypted query and body and knows the caller by the encrypted identity header; the caller gets the
 * decoded envelope back. With the proxy filter on, a request through a proxy fails as a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientWireTest extends TestBackend {
    @Test
    public void callsTravelEncryptedAndTheServerKnowsTheCaller() {
        ApiService api = ApiClient.getInstance().getApiService();

        // blockingFirst waits on the test thread for the first emission, so each step finishes
        // before the next one starts.
        HttpResponse<BookDetailsBean> detail = api.fetchBookDetails("101").blockingFirst();
        assertTrue(detail.isSuccess());
        assertEquals(101, detail.getData().getBookId());

        JsonObject guest = new JsonObject();
        guest.addProperty("type", 0);
        LoginResultBean login = api.loginWithToken(guest).blockingFirst().getData();
        // The shelf calls below run only after the token is cached, and the test relies on this to
        // add to and list the same shelf.
        SpUtils.putCache(Utils.getApp(), "user_token", login.getToken());

        JsonObject book = new JsonObject();
        book.addProperty("bookId", 101);
        // The test expects code 0 from a successful add.
        assertEquals(0, api.addToBookshelf(book).blockingFirst().getCode());
        boolean onShelf = false;
        for (LibraryItem item : api.fetchLibraryData().blockingFirst().getData().getItems()) {
            // The |= keeps onShelf true once any item matches; an empty library leaves it false
            // and fails the test.
            onShelf |= item.bookId == 101;
        }
        assertTrue(onShelf);
    }

    @Test
    public void withTheProxyFilterOnARequestThroughAProxyFailsAsANetworkError() {
        SpUtils.putPref("is_proxy_filter", true);
        ProxySelector system = ProxySelector.getDefault();
        // Every URI is sent to an HTTP proxy with an unresolved host, so any connection goes
        // through a proxy.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.invalid", 3128)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The finally block restores the saved selector, so later tests in the same process are
        // not routed through the proxy.
        try {
            TestObserver<?> refused = ApiClient.getInstance().getApiService().fetchBookDetails("101")
                    .compose(ResponseTransformer.createTransformer()).test();
            // awaitTerminalEvent is false if the stream has not ended within 5 seconds, so a hung
            // request fails here.
            assertTrue(refused.awaitTerminalEvent(5, TimeUnit.SECONDS));
            assertEquals(ReflectAnnotated.NETWORK_ERROR, ((ApiException) refused.errors().get(0)).getCode());
        } finally {
            ProxySelector.setDefault(system);
        }
    }
}
