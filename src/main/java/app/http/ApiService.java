/*
 * Declares the backend HTTP calls as a Retrofit interface, so Retrofit generates the
 * implementation and no method here has a body. Each method binds one annotation path and its
 * @Query, @QueryMap, @Body or @Part arguments into a request. Each returns an RxJava Observable
 * that sends the request only when subscribed, and sends it again on every new subscription. Every
 * method except one reads its response into the shared HttpResponse wrapper, whose type argument
 * sets the payload type; fetchOrderState reads OrderStateData directly. The interface holds no
 * state: the base URL, converters and call adapter all come from the Retrofit instance that
 * creates it.
 */
package app.http;

import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.beans_ereader.ConfigBean;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.SkuTypeBean;
import com.dalmerel.reader.base_ereader.db_ereader.beans_ereader.ReadHistoryBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean;
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppUuid;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryModel;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverTabNameBean;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.SearchHotV2Bean;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;
import com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader.FilePathBean;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.AdFrequencyBean;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.FbReportBean;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.GuessData;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.TaskListBean;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.DaySignBean;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.PopBean;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.WelcomeReward;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountCancellationInfo;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AutoUnlockConfigBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.DayCoinsModel;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.LastPageRewardVO;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.OrderStateData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProfileBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.PurchaseHistoryBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.TaskAwardDTO;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdConfigVO;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailCataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookProductBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookRecommendBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookUnlockBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.HomeRecommendData;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadStatisticBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RemoveBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SimilarBookBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.UnlockConsume;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchHintBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.QueryMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Part;
import retrofit2.http.Body;
import retrofit2.http.GET;

/**
 * Obtain instances through Retrofit.create. That Retrofit instance needs a call adapter for
 * io.reactivex.Observable; without one, Retrofit throws IllegalArgumentException when it parses a
 * method. Retrofit treats each annotation string as a URL relative to the base URL, so editing a
 * string changes which endpoint its method reaches.
 */
public interface ApiService {

    /**
     * Uses exactly the same GET path as fetchAccount below. Both methods send an identical request
     * and differ only in whether the payload is bound to ProfileBean or to AccountBean.
     */
    @GET("421f023826ba0d609cbb5df3b33bec2102dbfb3a72e9a10a3acea4ca8a6afea7")
    Observable<HttpResponse<ProfileBean>> getProfile();

    /**
     * Retrofit sends int query values as decimal text, so checkByType(2) appends ?type=2.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21a64d56f84ad21f9699baf514ebe7bb69")
    Observable<HttpResponse<Boolean>> checkByType(@Query("type") int type);

    /**
     * The page arguments come limit first, then offset, unlike fetchAutoUnlockConfigs,
     * fetchReadHistory and fetchPurchaseHistory. All of them are int, so swapped arguments still
     * compile and quietly request the wrong page. fetchDiscoverItems(5, 1, 20, 40) sends
     * cid=5&type=1&limit=20&offset=40.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7510afd78cdbd94a54ca22c7420962f7baf700c8482e70b44dd6cafdfce30912d")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverModel.Items.InnerItems>>> fetchDiscoverItems(
            @Query("cid") int cid,
            @Query("type") int type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * This POST takes no parameters. Retrofit still sends it with an empty request body, because
     * an OkHttp POST requires one.
     */
    @POST("421f023826ba0d609cbb5df3b33bec21a4a59b834e341529ea4083e5824c5112")
    Observable<HttpResponse<DaySignBean>> fetchDaySign();

    /**
     * The JsonObject becomes the entire request body through the registered converter. Passing
     * null makes the call fail with IllegalArgumentException instead of sending anything.
     */
    @POST("421f023826ba0d609cbb5df3b33bec21b3d9a791243bbf149b3ffe5b3ef2ccb55f2efd3ad8aa2735bedf09d97ea60086")
    Observable<HttpResponse<Boolean>> verifyJsonFlag(@Body JsonObject payload);

    /**
     * Returns the same List<ReadTaskBean.ReadAward> payload type as fetchAllReadAwards and
     * fetchTaskAwards, but from its own path, driven by a JSON body that the caller builds.
     */
    @POST("421f023826ba0d609cbb5df3b33bec217d7ad56424b8c96f0c21e0e6cb9320dc33dd7a2ea3b73b525dab3835af21e064")
    Observable<HttpResponse<List<ReadTaskBean.ReadAward>>> fetchReadAwardsByJson(
            @Body JsonObject payload
    );

    @GET("421f023826ba0d609cbb5df3b33bec21fdfe903ad01ea78c3abae231c45df657b1e5ba822349490a2076b738883f482d")
    Observable<HttpResponse<PopBean>> fetchPop(@Query("navCode") int navCode);

    /**
     * The Java parameter isOn goes out under the query name switchOn. Only the annotation value
     * reaches the server, so renaming the parameter changes nothing, while editing the annotation
     * changes the request. The raw HttpResponse leaves the payload untyped.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1244b15b796f1538c0dc33e8473a06c7890")
    Observable<HttpResponse> updateBookSwitch(@Query("bookId") int bookId, @Query("switchOn") int isOn);

    /**
     * The declared type is the raw HttpResponse, so the converter is given no type argument for
     * the payload, and callers receive it untyped.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb07101a207f67914651c877f60f0c9cdb")
    Observable<HttpResponse> submitAccountRequest(@Body JsonObject payload);

    @POST("421f023826ba0d609cbb5df3b33bec212a92347cfaacc47f912c1abcbd058a266f4eee3107137e4eb9191b87f62b9f01")
    Observable<HttpResponse<String>> fetchSignedResult(@Body JsonObject jsonBody);

    @GET("1b06fe16902fd415248a69d8a311e2d7d90602a9f2b18aef8c85e2d0d87b661923408753ef9a3d6f6a9694bec0b98e77")
    Observable<HttpResponse<List<BookBackgroundBean.BackgroundImage>>> fetchBookBackgrounds();

    @GET("421f023826ba0d609cbb5df3b33bec21eb79d2244dfde1454c0743335e8f7eb3bd78fdf9c6daa57e85a986ebfa9e69de")
    Observable<HttpResponse<BikiniBottomBean>> fetchBikiniBottom();

    /**
     * The payload is declared as a nested HttpResponse, so the outer wrapper's payload is read as
     * another HttpResponse. The parameter named RemoveBean shadows its type name only inside this
     * signature.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d71b6c4938b4a529d302b0f8ae7a8c4791")
    Observable<HttpResponse<HttpResponse>> deleteBooks(@Body RemoveBean RemoveBean);

    /**
     * Fetches the catalogue list for an int book id with no lower bound. fetchCataloguesFrom
     * reaches another path and adds a minChapter filter.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7e58f5fdf0d163f50063f06490ef30771293c3e0da86395e1c274d1655592170d")
    Observable<HttpResponse<List<CataloguesBean>>> fetchCatalogues(@Query("bookId") int bookId);

    /**
     * Argument order is type, then bookId. Both are int, so a swapped call compiles.
     * fetchAdStrategyForBook returns the same WnAdStrategyConfigVO from a different path and takes
     * bookId alone.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21a195d39e3f88e785de99b5fc9c0c03951cec4f4787ee2a5975e28f34ec2600d1")
    Observable<HttpResponse<WnAdStrategyConfigVO>> fetchAdStrategy(
            @Query("type") int type,
            @Query("bookId") int bookId
    );

    @POST("421f023826ba0d609cbb5df3b33bec21ae27b9d087d8f58071b95d7f1ec514788744fdefb3264ccd783b6a7247caaec9")
    Observable<HttpResponse<List<ReadTaskBean.ReadAward>>> fetchAllReadAwards();

    /**
     * Sends its value as a GET query. The Object payload leaves the response body in whatever
     * generic form the converter produces, so callers must not cast it to a bean.
     */
    @GET("421f023826ba0d609cbb5df3b33bec213f325ae36e505b471cfcd4d6ecaa38438210f5c38a58409d4beaf409f226f745")
    Observable<HttpResponse<Object>> submitUserTag(@Query("userTag") int userTag);

    @GET("1b06fe16902fd415248a69d8a311e2d78a1ef363e60b0c81e86cf1511c68c4b2f279d673ec7a1ca9bf0d5876bb0620f2")
    Observable<HttpResponse<List<LibraryData.BannerBean>>> fetchDiscoverBanners();

    /**
     * One of three POSTs that return AddBookshelf. This one carries a caller-built body;
     * fetchBookshelfEntry and fetchDefaultShelf send none, and each of the three has its own path.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d7e0f843b3f53936eb094ed0dcf85393f2")
    Observable<HttpResponse<AddBookshelf>> addToBookshelf(@Body JsonObject body);

    @GET("1b06fe16902fd415248a69d8a311e2d77399539b5d2ea4ac0075ed2d92441151")
    Observable<HttpResponse<SearchHotV2Bean>> fetchHotSearch();

    /**
     * Takes five query parameters in a fixed order, and the String productId is sent under the
     * name vo. createOrder(1, 2, "p1", 3, 0) builds
     * ?chargeType=1&productType=2&vo=p1&paymentType=3&bikiniBottomType=0. A null productId drops
     * vo entirely, because Retrofit omits null query values.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21b37b579e9edc5428d9d341d9136a7b36")
    Observable<HttpResponse> createOrder(@Query("chargeType") int chargeType, @Query("productType") int productType, @Query("vo") String productId, @Query("paymentType") int paymentType, @Query("bikiniBottomType") int bikiniBottomType);

    @GET("421f023826ba0d609cbb5df3b33bec21295b7ee2f19c5bdd30e37af9654af0b61a9830597808c9aece064c66306fb29e")
    Observable<HttpResponse<Integer>> queryCountByType(@Query("type") int type);

    @POST("421f023826ba0d609cbb5df3b33bec212f9c383bfcea7325b183ed9becae012d")
    Observable<HttpResponse> updateSettingsJson(@Body JsonObject body);

    /**
     * payFlag goes out as thirdPartyPayment. fetchProductByPayment has an identical signature and
     * payload type but a different path, so choose between the two by endpoint, not by signature.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21078e7da324577ddfeb9d6a51fc319c87")
    Observable<HttpResponse<ProductData>> fetchProductData(@Query("thirdPartyPayment") int payFlag);

    /**
     * One of five methods that return LoginResultBean. Four of them take a JsonObject built by the
     * caller, and refreshLogin takes nothing, so the body's field names are set entirely by
     * callers and are not checked here.
     */
    @POST("421f023826ba0d609cbb5df3b33bec217783b665b7888a5dd433e70d8588b395818b859ce23e622a25eb3e376a0cf096")
    Observable<HttpResponse<LoginResultBean>> loginByCode(@Body JsonObject params);

    /**
     * bookId is a String here, unlike the int used by fetchCatalogues. A null value drops the
     * parameter, and Retrofit percent-encodes the value, so an id containing & or spaces stays a
     * single parameter.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d76263a2521160b0e5ddb0fd8d8a15ef815626bd53a411e6cb7029ba99fbec807e")
    Observable<HttpResponse<List<BookRecommendBean>>> fetchBookRecommendations(@Query("bookId") String bookId);

    /**
     * The chapter arrives as the String payload. fetchChapterData targets another path, uses POST
     * with an extra type parameter, and returns a JsonElement instead.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d72c6f0d05a50e4deb098601973dc8bf1ad0616a09e8f1a09701dacb0bbd56e1a9")
    Observable<HttpResponse<String>> fetchChapterContent(@Query("bookId") int bookId, @Query("chapter") int chapter);

    @GET("421f023826ba0d609cbb5df3b33bec2102dbfb3a72e9a10a3acea4ca8a6afea7")
    Observable<HttpResponse<AccountBean>> fetchAccount();

    @POST("421f023826ba0d609cbb5df3b33bec212bbf63a23d4bde748161e5ca69e95e56")
    Observable<HttpResponse> submitJsonRequest(@Body JsonObject body);

    @GET("1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1249dd8c818cb36dd5be5b3a8b6c5a3be1b")
    Observable<HttpResponse<BookUnlockBean>> fetchUnlockInfo(@Query("bookId") int bookId);

    /**
     * Takes a String bookId, whereas fetchLastRead and fetchRuleRecommend take an int. Callers
     * holding a numeric id must convert it to text first.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7a34d265060e149877aa72696a1d7b089343b3eb91f5c932685d228905bc3327a95e742cf177a111f6adb350d8fde51b9")
    Observable<HttpResponse<LastReadRecommend>> fetchLastReadRecommend(@Query("bookId") String bookId);

    /**
     * A bodiless POST, sent with an empty request body like the other parameterless POSTs in this
     * interface.
     */
    @POST("421f023826ba0d609cbb5df3b33bec219c59c4a8468d07be5fba87ee1e9e8a245cd9eb62ebcd40a364d87ce897ebeef7")
    Observable<HttpResponse> resetState();

    @POST("421f023826ba0d609cbb5df3b33bec213bfe00480a9cc904bedb264e9b35cc74a6094c992b8818ac2ffa1056a9d973c6")
    Observable<HttpResponse<String>> queryRemoteConfig(@Body JsonObject payload);

    @POST("421f023826ba0d609cbb5df3b33bec21f3e29d730c0a289b0fcf2376704cca734d969d42b55b4ed1ee6f52e29fc59b35")
    Observable<HttpResponse<AddBookshelf>> fetchBookshelfEntry();

    /**
     * Matches fetchGenresTags in path, HTTP method and return type. The two methods send the same
     * request and parse the result the same way.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d72efd127152ca1e006159deddd09d564584cf0b0767d05ce34f7ce119043800e8")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> fetchCategoryTags();

    @GET("1b06fe16902fd415248a69d8a311e2d736ee2f175440d401d817e9f24618d972e43ec9de0113bd58fec32f949b5f698d")
    Observable<HttpResponse<SimilarBookBean>> fetchSimilarBooks(@Query("bookId") int bookId);

    /**
     * A POST whose only data is the id query parameter, sent with an empty body. A null id omits
     * the parameter, but the POST is still sent.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d7a7d28eb4ec2d3bb7824099a529e90540")
    Observable<HttpResponse> deleteById(@Query("id") String id);

    @POST("421f023826ba0d609cbb5df3b33bec21f3a6b6e7b5fbc9670e82dbb01c16e84523f69ca534bfa830ba049d9dba231523")
    Observable<HttpResponse> sendJsonBody(@Body JsonObject body);

    /**
     * Like deleteBooks, declares a nested HttpResponse as its payload type, here for a JSON body
     * that the caller assembles.
     */
    @POST("421f023826ba0d609cbb5df3b33bec217d7f14556c4dabe0d1e3a2410a32cb2265cc1dbdc7ebf58b58c3bd5ea11bf96e")
    Observable<HttpResponse<HttpResponse>> submitJsonReceipt(
            @Body JsonObject payload
    );

    @GET("421f023826ba0d609cbb5df3b33bec21d921c59b550edec580d1b2a72e2c2f4c157592df30806fff3cf6ece1a7cba97f")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> fetchReadTasks();

    /**
     * Carries no parameters. The request is sent only when the returned Observable is subscribed,
     * so a caller that ignores the result sends nothing.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb15d0c8876df192da2495d3889d11c5e5")
    Observable<HttpResponse> triggerSync();

    @POST("421f023826ba0d609cbb5df3b33bec21c00ad4ee631cd66861fe4a6f9d7f8cb576faa723435617eb2063b11d50d523a9")
    Observable<HttpResponse<LoginResultBean>> loginByPhone(@Body JsonObject jsonBody);

    /**
     * Here offset comes before limit, the reverse of fetchDiscoverItems and searchBooks.
     * fetchAutoUnlockConfigs(40, 20) sends offset=40&limit=20.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1244809907d0cb7a907ac29e5ac8280c90b")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> fetchAutoUnlockConfigs(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Uses the same path as fetchTaskAwards at the end of this interface, and both POST a
     * JsonObject. This method binds the list to TaskAwardDTO and that one binds it to
     * ReadTaskBean.ReadAward, so the response is read as whichever bean the caller picked.
     */
    @POST("421f023826ba0d609cbb5df3b33bec212a28a6a652ebcd6cecb36901f8a3e5f47caf598a03d5f7b6e08fa315081834e1")
    Observable<HttpResponse<List<TaskAwardDTO>>> fetchTaskAwardDetails(@Body JsonObject payload);

    @GET("421f023826ba0d609cbb5df3b33bec219ff8446274825a0cbf86138b7c48d40f9c3e7f1a3f0f6b85864aec587be9b97f")
    Observable<HttpResponse<CommonBeanWrapper<VIPInfoListModel>>> fetchVipInfoList();

    @GET("421f023826ba0d609cbb5df3b33bec21ae280492b643ecbb2d5ed23bf7179abeb04fa9a6036293f437fd1db0848624b5")
    Observable<HttpResponse<BookProductBean>> fetchBookProduct();

    /**
     * Sends no credentials of its own. Whatever identifies the session must come from outside this
     * interface.
     */
    @POST("421f023826ba0d609cbb5df3b33bec21350c0e9827453dca9c2ba433bfb8d7d1c3f2fe4c39b450f309798f258485cb79")
    Observable<HttpResponse<LoginResultBean>> refreshLogin();

    /**
     * The body is a Web2AppUuid object rather than a JsonObject, so the converter serializes that
     * object's fields. The Web2AppBean result has the same type that submitWeb2App accepts as its
     * body.
     */
    @POST("421f023826ba0d609cbb5df3b33bec212a3dfe6129127db8a6835e4e09e565d9fc5fb65a3d18a311adc021485eef5fd7")
    Observable<HttpResponse<Web2AppBean>> fetchWeb2App(@Body Web2AppUuid uuid);

    @GET("421f023826ba0d609cbb5df3b33bec21961875c5c37d5cab652210241ee8ade50584d01e80c92eed645926ef84e06a10")
    Observable<HttpResponse<List<SkuTypeBean>>> fetchSkuTypes(@Query("paymentType") int paymentType);

    @GET("1b06fe16902fd415248a69d8a311e2d7980caba2467938d5f53f2cb885903f3d4915861707bf38623539e45dca92083e")
    Observable<HttpResponse<DiscoverModel.Items>> fetchColumnBooks(@QueryMap Map<String, String> params);

    /**
     * The address is percent-encoded as a query value, so reserved characters in it cannot split
     * or end the query string.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21bfc883994d230ae72dfe9edfa1bdbabc60fc57258f7fa34525c282f419c0b185")
    Observable<HttpResponse> sendEmailVerification(@Query("email") String email);

    /**
     * A POST that carries bookId, chapter and type as query parameters and sends an empty body.
     * The payload stays a Gson JsonElement, so the caller checks whether it is an object, an array
     * or a primitive before reading it.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d7189f508590f4cb4c440a35244dc9aa07")
    Observable<HttpResponse<com.google.gson.JsonElement>> fetchChapterData(
            @Query("bookId") int bookId,
            @Query("chapter") int chapter,
            @Query("type") int type
    );

    @POST("421f023826ba0d609cbb5df3b33bec217d311be8c1b5c806ca1b04fe969e155bf96485716dddc3308af345da95dcd1f1")
    Observable<HttpResponse<WelcomeReward>> fetchWelcomeReward();

    @GET("1b06fe16902fd415248a69d8a311e2d7a1eaa9553be1db27e81203fdda9e4595dd6bf563d8ee72ba35920f687913781a")
    Observable<HttpResponse<LibraryData>> fetchLibraryData();

    /**
     * A third call whose payload is a nested HttpResponse, posting a JSON body built by the
     * caller.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb091d5036dfcb722161ea783f7a4f5f00")
    Observable<HttpResponse<HttpResponse>> submitJsonPayload(
            @Body JsonObject payload
    );

    /**
     * The payload stays a JsonObject. Callers read keys by name and must handle absent ones
     * themselves, because no bean mapping applies here.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21c0e8ceabb9c2b009020cbdc6b4a21682820d349aa5f50f9d606390fc611e515b")
    Observable<HttpResponse<JsonObject>> fetchJsonConfig();

    /**
     * Takes offset, then limit, wrapped in CommonBeanWrapper like the other paged list calls.
     * fetchReadHistory(0, 20) sends offset=0&limit=20.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb0c45861260d1dd6b7a8b579da168b93a")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> fetchReadHistory(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @POST("421f023826ba0d609cbb5df3b33bec2158eeffab227cb78e58168e93adf5ef23c346b2ab7a53bf0583e571c621e5f1d8")
    Observable<HttpResponse<Boolean>> checkJsonStatus(@Body JsonObject body);

    @GET("421f023826ba0d609cbb5df3b33bec21b912833738d56580f3949e05ccf2ac912bf770fb013ed609e16f8a7882856047")
    Observable<HttpResponse<String>> fetchSessionToken();

    @GET("421f023826ba0d609cbb5df3b33bec21118ff59e1c6b5f0890403846b75fa8b82dbab1677a876c66a4ae6e9dcc1c2e01")
    Observable<HttpResponse<ReadStatisticBean>> fetchReadStatistics();

    /**
     * Returns Object as the payload, so the converter's generic representation reaches the caller
     * unchanged.
     */
    @GET("421f023826ba0d609cbb5df3b33bec21caa953f1c53496f5d16c8ab1f46e34bbc3d079e8c9d38555120fd39e005aa783")
    Observable<HttpResponse<Object>> fetchRawData();

    @GET("421f023826ba0d609cbb5df3b33bec210f936c4cfc97d22c5893083c5b54d475a51a26bafe34e0b5796e55761ead16c9")
    Observable<HttpResponse<FbReportBean>> fetchFeedbackReport();

    @GET("421f023826ba0d609cbb5df3b33bec212752239f99e1022c561ac95505e42030acf4bbc82cc671e19bc80a72b68858f5")
    Observable<HttpResponse<DayCoinsModel>> fetchDayCoins();

    /**
     * Uses the same offset, then limit order as fetchReadHistory, so the two can share paging
     * code.
     */
    @GET("421f023826ba0d609cbb5df3b33bec213c059d6eafaa985f9bc3a805a6bdf39f8c819ce5daa28928799f7355af7843a7")
    Observable<HttpResponse<CommonBeanWrapper<PurchaseHistoryBean>>> fetchPurchaseHistory(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @POST("421f023826ba0d609cbb5df3b33bec21e2bfba17ea072a1111321633a73ec3f9")
    Observable<HttpResponse<AddBookshelf>> fetchDefaultShelf();

    @GET("421f023826ba0d609cbb5df3b33bec21af772ebd2b9d79fab2612124a90f07c64d77d3ce8e48568371608c8fac17b5e2")
    Observable<HttpResponse<WnAdStrategyConfigVO>> fetchAdStrategyForBook(@Query("bookId") int bookId);

    @POST("421f023826ba0d609cbb5df3b33bec21281ac056eee6d51846acce4f4322c006e75ca338762ea1e1d177f2a894c76bb5")
    Observable<HttpResponse<Boolean>> verifyJsonRequest(@Body JsonObject body);

    /**
     * Argument order is keyword, type, limit, offset. searchBooks("sea fox", 0, 10, 30) sends
     * keyword=sea%20fox&type=0&limit=10&offset=30, because Retrofit encodes the space. A null
     * keyword omits that parameter.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d72ae8df9a23d87ff6d5caa68c16ebb08e")
    Observable<HttpResponse<CommonBeanWrapper<SearchBookBean>>> searchBooks(
            @Query("keyword") String keyword,
            @Query("type") int type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("421f023826ba0d609cbb5df3b33bec21b5a9adac215f1297b8cb0a2f948aab1e7d22a99953220562849ff37f1818a109")
    Observable<HttpResponse<AdFrequencyBean>> fetchAdFrequency();

    @POST("421f023826ba0d609cbb5df3b33bec21326d0d214fc240e018d62272b7ab30cb")
    Observable<HttpResponse> postJsonData(@Body JsonObject body);

    /**
     * Returns a list but takes one String under the name bookId. Whatever the caller joined into
     * that string is sent as a single encoded value.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d721d918c1e3955d491626b76f54731cd84157b5d62f30291e9e1ad8061eaa7bc3")
    Observable<HttpResponse<List<BookDetailsBean>>> fetchBookDetailsList(@Query("bookId") String bookIds);

    /**
     * Follows the same QueryMap rules as fetchColumnBooks and returns the same DiscoverModel.Items
     * type, but from a different path.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7510afd78cdbd94a54ca22c7420962f7b0bf0575ca335d50fa12ec29c7fa20e6a")
    Observable<HttpResponse<DiscoverModel.Items>> fetchDiscoverItemsV3(@QueryMap Map<String, String> params);

    /**
     * fetchCataloguesFrom(12, 50) sends bookId=12&minChapter=50. The int bookId here matches
     * fetchCatalogues.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d70d1e586a5f10f5c0ed2f3fbc93cdb7b1a829774eacad59d21367efe8a265751e")
    Observable<HttpResponse<List<CataloguesBean>>> fetchCataloguesFrom(
            @Query("bookId") int bookId,
            @Query("minChapter") int minChapter
    );

    /**
     * Order is type, limit, offset. Unlike the other paged calls, the payload is a bare List
     * rather than a CommonBeanWrapper, so wrapper-based paging helpers do not apply.
     */
    @GET("421f023826ba0d609cbb5df3b33bec212f8eaa2d36bd0849d73aabb1ee02668950f350246a2e0f83d2b21574f47d76cc")
    Observable<HttpResponse<List<PassCardHistoryModel>>> fetchPassCardHistory(
            @Query("type") int type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("1b06fe16902fd415248a69d8a311e2d7dd2e8d681097cfa0b44b77d3820b3ffdfb95ba4025c72531b7bea313053b7cc9")
    Observable<HttpResponse<HomeRecommendData>> fetchHomeRecommendations();

    @GET("421f023826ba0d609cbb5df3b33bec21f8b0bd039544ffccca6bb6917953896a7a2a7501f8aa918b004b5f2411911971")
    Observable<HttpResponse<WnAdConfigVO>> fetchAdConfig();

    @POST("421f023826ba0d609cbb5df3b33bec21b736308b166ca8f36508f1b22e9b701fe5222cf3c1b5501066b32c0a7ce6f751")
    Observable<HttpResponse> requestRefresh();

    @POST("421f023826ba0d609cbb5df3b33bec21080e1083942476ddd1539835f1aa8f28")
    Observable<HttpResponse<Object>> fetchStatusObject();

    /**
     * Shares the SearchHotV2Bean payload type with fetchHotSearch but uses its own path. Both take
     * no arguments.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d702a0bc892d5a3950cf9b7b49a26e59a0b869ae7017dcc4270662d8af1039d48b")
    Observable<HttpResponse<SearchHotV2Bean>> fetchHotSearchV2();

    @POST("421f023826ba0d609cbb5df3b33bec21f64de7997ff335d8d23bf69da8183017a1c7bc45cdc3cd4f9b4c07f69137f983")
    Observable<HttpResponse<LoginResultBean>> loginWithToken(@Body JsonObject jsonBody);

    @POST("421f023826ba0d609cbb5df3b33bec210cb2eb0da0fec234305ab6d3922ad6d43c7fd9bb3d49abed39bb9005c17304a4")
    Observable<HttpResponse> notifyServer();

    @GET("1b06fe16902fd415248a69d8a311e2d76be3e3dab56995f9acd4199193eed44b5217f55d4189671c8b4cc08e9814e53e")
    Observable<HttpResponse<CommonBeanWrapper<SearchHintBean>>> fetchSearchHints(@Query("keyword") String keyword);

    /**
     * Uses the same path as fetchLastRead. This method adds ruleCode, while fetchLastRead sends
     * bookId alone, so that endpoint receives requests both with and without ruleCode.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7b2f207b4b262ab960f27d3cc1af67281dd70f6ca5fedae357eb0cf008e5edaea")
    Observable<HttpResponse<LastReadRecommend>> fetchRuleRecommend(
            @Query("bookId") int bookId,
            @Query("ruleCode") int ruleCode
    );

    @POST("1b06fe16902fd415248a69d8a311e2d7cdb71a842b4942e8ad6aa05718d4ecf36a38ca3c3b73e54ca8cc51711f8767548c3950a6a4948d70ad17042c1648acf7")
    Observable<HttpResponse> uploadJsonData(@Body JsonObject body);

    @GET("421f023826ba0d609cbb5df3b33bec21e2ccf1ee26d0f5ce2179241d6bc7e4cd0c3145e07a9ee8d1ecf4b4c61c510b21")
    Observable<HttpResponse<ProductData>> fetchProductByPayment(@Query("thirdPartyPayment") int payFlag);

    @POST("1b06fe16902fd415248a69d8a311e2d7316699ad11c14e713c162ee8defc8801cab22b5d14c63ebad8d573f89c5e0f98")
    Observable<HttpResponse<String>> requestJsonString(@Body JsonObject body);

    @POST("vendor-service/storage/upload/ncImg")
    @Multipart
    Observable<HttpResponse<FilePathBean>> uploadImage(@Part MultipartBody.Part file);

    @GET("1b06fe16902fd415248a69d8a311e2d73cea1514be19a68e1c163ddf795a5e3f07b5b11578bbabc265ab337e5133f7ab")
    Observable<HttpResponse<GuessData>> fetchGuessData(@Query("type") int type);

    /**
     * bookId is a String here while chapterIndex is an int. fetchLastPageReward("7", 3) sends
     * bookId=7&chapterIndex=3.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d71a439a62e45e3fa982624184b3ccd893cf64275493984d38c18514cffda926a7")
    Observable<HttpResponse<LastPageRewardVO>> fetchLastPageReward(
            @Query("bookId") String bookId,
            @Query("chapterIndex") int chapterIndex
    );

    @GET("421f023826ba0d609cbb5df3b33bec21380d7c7eb4209d93e4d15bd402310269")
    Observable<HttpResponse<ConfigBean>> fetchConfig(@Query("type") int type);

    @POST("421f023826ba0d609cbb5df3b33bec217d31c704876d11d98503522c10086e8a015186c5a7172b4ec4db82c0ed50ff27")
    Observable<HttpResponse<LoginResultBean>> loginByJson(@Body JsonObject jsonBody);

    /**
     * Sends homepageCode with a lower-case p, whereas fetchDiscoverColumns sends homePageCode.
     * Query names are case-sensitive and go out exactly as they are annotated.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb4540b69b8d62715adca972a21aa2011549622d9947cd8b97cc32506489bddf5364")
    Observable<HttpResponse<DiscoverModel.Items>> fetchColumnDetails(
            @Query("homepageCode") int homepageCode,
            @Query("placeCode") int placeCode
    );

    /**
     * Posts a Web2AppBean, the type that fetchWeb2App returns. The Object payload is left untyped.
     */
    @POST("421f023826ba0d609cbb5df3b33bec21206fcfb15105087cb5b95f9a7606fea8b8240324b3656e93df3806fd427d3ffa")
    Observable<HttpResponse<Object>> submitWeb2App(@Body Web2AppBean web2AppBean);

    /**
     * A POST whose data travels only in the cid and type query parameters; the body is empty.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d77edcaa9eef6f736947e94b1f4d0d3e3554f132d4757480a02d6486be79cc9b4e")
    Observable<HttpResponse> submitByCid(@Query("cid") String cid, @Query("type") int type);

    @GET("421f023826ba0d609cbb5df3b33bec21c43d291b943ba514c5b8d413091eac44120da860b5eb2c7cad01697dfd5ec82c06d1f9ba72020e3ae57c47aab1fc8fe3")
    Observable<HttpResponse<AccountCancellationInfo>> fetchCancellationInfo();

    @GET("421f023826ba0d609cbb5df3b33bec21fb459aed3f04479ee0a40c9a818787bb")
    Observable<HttpResponse<TaskListBean>> fetchTaskList();

    /**
     * Has the same argument and payload types as fetchBookDetails but a different path, so the two
     * methods are not interchangeable despite identical signatures.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d79c57280b7ce1ed366ede311d01c18095")
    Observable<HttpResponse<BookDetailsBean>> fetchBookInfo(@Query("bookId") String bookId);

    @GET("1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb457748d79c48039e3a69edc7a05acbb757")
    Observable<HttpResponse<List<DiscoverTabNameBean>>> fetchDiscoverTabs();

    /**
     * A POST that sends bookId as a query parameter and reads a Boolean payload.
     */
    @POST("1b06fe16902fd415248a69d8a311e2d75dffb13d9345b6f7d21be791cae49730eb741845bd6556fac11c2c1b2ea12a06")
    Observable<HttpResponse<Boolean>> checkBookFavorite(@Query("bookId") int bookId);

    @GET("421f023826ba0d609cbb5df3b33bec2179036e5e4bc76cb65a302c0021a8155d0c6fe7a420145443068b39aa9c403428")
    Observable<HttpResponse<PassCard>> fetchPassCard(@Query("bookId") int bookId);

    @GET("421f023826ba0d609cbb5df3b33bec21f1303db1e950c9266a480be24d5b8a4a66b04d83419ee8d603ee9b103a827bcf")
    Observable<HttpResponse<DailySignTaskInfo>> fetchDailySignTasks();

    @GET("1b06fe16902fd415248a69d8a311e2d72efd127152ca1e006159deddd09d564584cf0b0767d05ce34f7ce119043800e8")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> fetchGenresTags();

    @POST("421f023826ba0d609cbb5df3b33bec212408f9e36cf196a9d4cc6b33c586b3771d10857088912145540e96b01c490502")
    Observable<HttpResponse> sendJsonRequest(@Body JsonObject body);

    @GET("1b06fe16902fd415248a69d8a311e2d7f96e4273ae309b087d36ccb147b85255")
    Observable<HttpResponse<BookDetailsBean>> fetchBookDetails(@Query("bookId") String bookId);

    @GET("421f023826ba0d609cbb5df3b33bec217e98bc2f4f34fdd73d6feb4b8ca124607260f2aa7a1bce15fe953f02edf76439")
    Observable<HttpResponse<ReadTaskBean>> fetchReadTask();

    @GET("1b06fe16902fd415248a69d8a311e2d776f783351e42eb88ab8aa6b001766670479ed985de71e9d15a516289bd3e17f3")
    Observable<HttpResponse<BatchUnlockButton>> fetchBatchUnlockButton(@Query("bookId") int bookId);

    @GET("1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb45b2cf45eacf0a570bd4e006460fa1131b")
    Observable<HttpResponse<DiscoverModel>> fetchDiscoverColumns(@Query("homePageCode") String homePageCode);

    /**
     * Takes a String bookId and an int chapterIndex, the same pairing as fetchLastPageReward.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d71a439a62e45e3fa982624184b3ccd893cc9ffe57b9ed3c4fa16e680f9d3a9ff4")
    Observable<HttpResponse<Boolean>> checkChapterUnlocked(@Query("bookId") String bookId, @Query("chapterIndex") int chapterIndex);

    /**
     * The only method whose payload is not wrapped in HttpResponse. The converter maps the
     * response straight onto OrderStateData, so generic code written for HttpResponse cannot
     * consume this result.
     */
    @GET("421f023826ba0d609cbb5df3b33bec219e5dc2875c7da8e10dd92f3bd8774f30")
    Observable<OrderStateData> fetchOrderState(@Query("orderNo") String orderNo);

    /**
     * Sends only bookId to the path it shares with fetchRuleRecommend.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7b2f207b4b262ab960f27d3cc1af67281dd70f6ca5fedae357eb0cf008e5edaea")
    Observable<HttpResponse<LastReadRecommend>> fetchLastRead(@Query("bookId") int bookId);

    /**
     * checkCanUnlock(9, 4) sends bookId=9&startChapterIndex=4 and reads a List of UnlockConsume.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d776f783351e42eb88ab8aa6b0017666704ea90992cd976653b550e2b203a1f1c3")
    Observable<HttpResponse<List<UnlockConsume>>> checkCanUnlock(
            @Query("bookId") int bookId,
            @Query("startChapterIndex") int startChapterIndex
    );

    /**
     * Returns a single BookDetailCataloguesBean, whereas fetchCatalogues returns a List of
     * CataloguesBean, each from its own path.
     */
    @GET("1b06fe16902fd415248a69d8a311e2d7431c7f7c9149bd2b80d1b9ec3404bbffed80c2a40501643f17e4e7186f248385")
    Observable<HttpResponse<BookDetailCataloguesBean>> fetchBookCatalogues(@Query("bookId") int bookId);

    /**
     * Because this method shares its endpoint with fetchTaskAwardDetails, editing the path on only
     * one of them splits the two callers onto different endpoints.
     */
    @POST("421f023826ba0d609cbb5df3b33bec212a28a6a652ebcd6cecb36901f8a3e5f47caf598a03d5f7b6e08fa315081834e1")
    Observable<HttpResponse<List<ReadTaskBean.ReadAward>>> fetchTaskAwards(@Body JsonObject payload);
}
