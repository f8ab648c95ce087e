// Stand-in backend: the route table, ApiService method -> annotation string (opaque key) -> handler.
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every ApiService method, by the annotation string it carries (copied as it stands, never
 * decoded) and the Backend handler that answers it, in the order of app/http/ApiService.java. Keys
 * that several methods share have one route naming all of them. uploadImage
 * ("vendor-service/storage/upload/ncImg") is a multipart upload that BackendServer.upload serves.
 */
final class Routes {
    interface Handler {
        Object handle(BackendServer.Call call);
    }

    static final class Route {
        final String methods;
        final String key;
        final Handler handler;
        /** Sign-in and config routes: a stale token falls back to the device's guest, not 10007. */
        final boolean open;

        Route(String methods, String key, Handler handler, boolean open) {
            this.methods = methods;
            this.key = key;
            this.handler = handler;
            this.open = open;
        }
    }

    static final List<String> OPEN = Arrays.asList("fetchConfig", "loginWithToken", "loginByJson", "loginByPhone",
            "loginByCode", "sendEmailVerification", "refreshLogin");

    static void add(Map<String, Route> m, String methods, String key, Handler handler) {
        m.put(key, new Route(methods, key, handler, OPEN.contains(methods)));
    }

    static Map<String, Route> table(Backend b) {
        Map<String, Route> m = new LinkedHashMap<>();
        add(m, "getProfile, fetchAccount", "421f023826ba0d609cbb5df3b33bec2102dbfb3a72e9a10a3acea4ca8a6afea7", b::getProfile);
        add(m, "checkByType", "421f023826ba0d609cbb5df3b33bec21a64d56f84ad21f9699baf514ebe7bb69", b::checkByType);
        add(m, "fetchDiscoverItems", "1b06fe16902fd415248a69d8a311e2d7510afd78cdbd94a54ca22c7420962f7baf700c8482e70b44dd6cafdfce30912d", b::fetchDiscoverItems);
        add(m, "fetchDaySign", "421f023826ba0d609cbb5df3b33bec21a4a59b834e341529ea4083e5824c5112", b::fetchDaySign);
        add(m, "verifyJsonFlag", "421f023826ba0d609cbb5df3b33bec21b3d9a791243bbf149b3ffe5b3ef2ccb55f2efd3ad8aa2735bedf09d97ea60086", b::verifyJsonFlag);
        add(m, "fetchReadAwardsByJson", "421f023826ba0d609cbb5df3b33bec217d7ad56424b8c96f0c21e0e6cb9320dc33dd7a2ea3b73b525dab3835af21e064", b::fetchReadAwardsByJson);
        add(m, "fetchPop", "421f023826ba0d609cbb5df3b33bec21fdfe903ad01ea78c3abae231c45df657b1e5ba822349490a2076b738883f482d", b::fetchPop);
        add(m, "updateBookSwitch", "1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1244b15b796f1538c0dc33e8473a06c7890", b::updateBookSwitch);
        add(m, "submitAccountRequest", "1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb07101a207f67914651c877f60f0c9cdb", b::submitAccountRequest);
        add(m, "fetchSignedResult", "421f023826ba0d609cbb5df3b33bec212a92347cfaacc47f912c1abcbd058a266f4eee3107137e4eb9191b87f62b9f01", b::fetchSignedResult);
        add(m, "fetchBookBackgrounds", "1b06fe16902fd415248a69d8a311e2d7d90602a9f2b18aef8c85e2d0d87b661923408753ef9a3d6f6a9694bec0b98e77", b::fetchBookBackgrounds);
        add(m, "fetchBikiniBottom", "421f023826ba0d609cbb5df3b33bec21eb79d2244dfde1454c0743335e8f7eb3bd78fdf9c6daa57e85a986ebfa9e69de", b::fetchBikiniBottom);
        add(m, "deleteBooks", "1b06fe16902fd415248a69d8a311e2d71b6c4938b4a529d302b0f8ae7a8c4791", b::deleteBooks);
        add(m, "fetchCatalogues", "1b06fe16902fd415248a69d8a311e2d7e58f5fdf0d163f50063f06490ef30771293c3e0da86395e1c274d1655592170d", b::fetchCatalogues);
        add(m, "fetchAdStrategy", "421f023826ba0d609cbb5df3b33bec21a195d39e3f88e785de99b5fc9c0c03951cec4f4787ee2a5975e28f34ec2600d1", b::fetchAdStrategy);
        add(m, "fetchAllReadAwards", "421f023826ba0d609cbb5df3b33bec21ae27b9d087d8f58071b95d7f1ec514788744fdefb3264ccd783b6a7247caaec9", b::fetchAllReadAwards);
        add(m, "submitUserTag", "421f023826ba0d609cbb5df3b33bec213f325ae36e505b471cfcd4d6ecaa38438210f5c38a58409d4beaf409f226f745", b::submitUserTag);
        add(m, "fetchDiscoverBanners", "1b06fe16902fd415248a69d8a311e2d78a1ef363e60b0c81e86cf1511c68c4b2f279d673ec7a1ca9bf0d5876bb0620f2", b::fetchDiscoverBanners);
        add(m, "addToBookshelf", "1b06fe16902fd415248a69d8a311e2d7e0f843b3f53936eb094ed0dcf85393f2", b::addToBookshelf);
        add(m, "fetchHotSearch", "1b06fe16902fd415248a69d8a311e2d77399539b5d2ea4ac0075ed2d92441151", b::fetchHotSearch);
        add(m, "createOrder", "421f023826ba0d609cbb5df3b33bec21b37b579e9edc5428d9d341d9136a7b36", b::createOrder);
        add(m, "queryCountByType", "421f023826ba0d609cbb5df3b33bec21295b7ee2f19c5bdd30e37af9654af0b61a9830597808c9aece064c66306fb29e", b::queryCountByType);
        add(m, "updateSettingsJson", "421f023826ba0d609cbb5df3b33bec212f9c383bfcea7325b183ed9becae012d", b::updateSettingsJson);
        add(m, "fetchProductData", "421f023826ba0d609cbb5df3b33bec21078e7da324577ddfeb9d6a51fc319c87", b::fetchProductData);
        add(m, "loginByCode", "421f023826ba0d609cbb5df3b33bec217783b665b7888a5dd433e70d8588b395818b859ce23e622a25eb3e376a0cf096", b::loginByCode);
        add(m, "fetchBookRecommendations", "1b06fe16902fd415248a69d8a311e2d76263a2521160b0e5ddb0fd8d8a15ef815626bd53a411e6cb7029ba99fbec807e", b::fetchBookRecommendations);
        add(m, "fetchChapterContent", "1b06fe16902fd415248a69d8a311e2d72c6f0d05a50e4deb098601973dc8bf1ad0616a09e8f1a09701dacb0bbd56e1a9", b::fetchChapterContent);
        add(m, "submitJsonRequest", "421f023826ba0d609cbb5df3b33bec212bbf63a23d4bde748161e5ca69e95e56", b::submitJsonRequest);
        add(m, "fetchUnlockInfo", "1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1249dd8c818cb36dd5be5b3a8b6c5a3be1b", b::fetchUnlockInfo);
        add(m, "fetchLastReadRecommend", "1b06fe16902fd415248a69d8a311e2d7a34d265060e149877aa72696a1d7b089343b3eb91f5c932685d228905bc3327a95e742cf177a111f6adb350d8fde51b9", b::fetchLastReadRecommend);
        add(m, "resetState", "421f023826ba0d609cbb5df3b33bec219c59c4a8468d07be5fba87ee1e9e8a245cd9eb62ebcd40a364d87ce897ebeef7", b::resetState);
        add(m, "queryRemoteConfig", "421f023826ba0d609cbb5df3b33bec213bfe00480a9cc904bedb264e9b35cc74a6094c992b8818ac2ffa1056a9d973c6", b::queryRemoteConfig);
        add(m, "fetchBookshelfEntry", "421f023826ba0d609cbb5df3b33bec21f3e29d730c0a289b0fcf2376704cca734d969d42b55b4ed1ee6f52e29fc59b35", b::fetchBookshelfEntry);
        add(m, "fetchCategoryTags, fetchGenresTags", "1b06fe16902fd415248a69d8a311e2d72efd127152ca1e006159deddd09d564584cf0b0767d05ce34f7ce119043800e8", b::fetchCategoryTags);
        add(m, "fetchSimilarBooks", "1b06fe16902fd415248a69d8a311e2d736ee2f175440d401d817e9f24618d972e43ec9de0113bd58fec32f949b5f698d", b::fetchSimilarBooks);
        add(m, "deleteById", "1b06fe16902fd415248a69d8a311e2d7a7d28eb4ec2d3bb7824099a529e90540", b::deleteById);
        add(m, "sendJsonBody", "421f023826ba0d609cbb5df3b33bec21f3a6b6e7b5fbc9670e82dbb01c16e84523f69ca534bfa830ba049d9dba231523", b::sendJsonBody);
        add(m, "submitJsonReceipt", "421f023826ba0d609cbb5df3b33bec217d7f14556c4dabe0d1e3a2410a32cb2265cc1dbdc7ebf58b58c3bd5ea11bf96e", b::submitJsonReceipt);
        add(m, "fetchReadTasks", "421f023826ba0d609cbb5df3b33bec21d921c59b550edec580d1b2a72e2c2f4c157592df30806fff3cf6ece1a7cba97f", b::fetchReadTasks);
        add(m, "triggerSync", "1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb15d0c8876df192da2495d3889d11c5e5", b::triggerSync);
        add(m, "loginByPhone", "421f023826ba0d609cbb5df3b33bec21c00ad4ee631cd66861fe4a6f9d7f8cb576faa723435617eb2063b11d50d523a9", b::loginByPhone);
        add(m, "fetchAutoUnlockConfigs", "1b06fe16902fd415248a69d8a311e2d7a6a89b9498e27154bfe99cdb2d3eb1244809907d0cb7a907ac29e5ac8280c90b", b::fetchAutoUnlockConfigs);
        add(m, "fetchTaskAwardDetails, fetchTaskAwards", "421f023826ba0d609cbb5df3b33bec212a28a6a652ebcd6cecb36901f8a3e5f47caf598a03d5f7b6e08fa315081834e1", b::fetchTaskAwardDetails);
        add(m, "fetchVipInfoList", "421f023826ba0d609cbb5df3b33bec219ff8446274825a0cbf86138b7c48d40f9c3e7f1a3f0f6b85864aec587be9b97f", b::fetchVipInfoList);
        add(m, "fetchBookProduct", "421f023826ba0d609cbb5df3b33bec21ae280492b643ecbb2d5ed23bf7179abeb04fa9a6036293f437fd1db0848624b5", b::fetchBookProduct);
        add(m, "refreshLogin", "421f023826ba0d609cbb5df3b33bec21350c0e9827453dca9c2ba433bfb8d7d1c3f2fe4c39b450f309798f258485cb79", b::refreshLogin);
        add(m, "fetchWeb2App", "421f023826ba0d609cbb5df3b33bec212a3dfe6129127db8a6835e4e09e565d9fc5fb65a3d18a311adc021485eef5fd7", b::fetchWeb2App);
        add(m, "fetchSkuTypes", "421f023826ba0d609cbb5df3b33bec21961875c5c37d5cab652210241ee8ade50584d01e80c92eed645926ef84e06a10", b::fetchSkuTypes);
        add(m, "fetchColumnBooks", "1b06fe16902fd415248a69d8a311e2d7980caba2467938d5f53f2cb885903f3d4915861707bf38623539e45dca92083e", b::fetchColumnBooks);
        add(m, "sendEmailVerification", "421f023826ba0d609cbb5df3b33bec21bfc883994d230ae72dfe9edfa1bdbabc60fc57258f7fa34525c282f419c0b185", b::sendEmailVerification);
        add(m, "fetchChapterData", "1b06fe16902fd415248a69d8a311e2d7189f508590f4cb4c440a35244dc9aa07", b::fetchChapterData);
        add(m, "fetchWelcomeReward", "421f023826ba0d609cbb5df3b33bec217d311be8c1b5c806ca1b04fe969e155bf96485716dddc3308af345da95dcd1f1", b::fetchWelcomeReward);
        add(m, "fetchLibraryData", "1b06fe16902fd415248a69d8a311e2d7a1eaa9553be1db27e81203fdda9e4595dd6bf563d8ee72ba35920f687913781a", b::fetchLibraryData);
        add(m, "submitJsonPayload", "1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb091d5036dfcb722161ea783f7a4f5f00", b::submitJsonPayload);
        add(m, "fetchJsonConfig", "421f023826ba0d609cbb5df3b33bec21c0e8ceabb9c2b009020cbdc6b4a21682820d349aa5f50f9d606390fc611e515b", b::fetchJsonConfig);
        add(m, "fetchReadHistory", "1b06fe16902fd415248a69d8a311e2d751b6744366a16dc33da33be37e82acbb0c45861260d1dd6b7a8b579da168b93a", b::fetchReadHistory);
        add(m, "checkJsonStatus", "421f023826ba0d609cbb5df3b33bec2158eeffab227cb78e58168e93adf5ef23c346b2ab7a53bf0583e571c621e5f1d8", b::checkJsonStatus);
        add(m, "fetchSessionToken", "421f023826ba0d609cbb5df3b33bec21b912833738d56580f3949e05ccf2ac912bf770fb013ed609e16f8a7882856047", b::fetchSessionToken);
        add(m, "fetchReadStatistics", "421f023826ba0d609cbb5df3b33bec21118ff59e1c6b5f0890403846b75fa8b82dbab1677a876c66a4ae6e9dcc1c2e01", b::fetchReadStatistics);
        add(m, "fetchRawData", "421f023826ba0d609cbb5df3b33bec21caa953f1c53496f5d16c8ab1f46e34bbc3d079e8c9d38555120fd39e005aa783", b::fetchRawData);
        add(m, "fetchFeedbackReport", "421f023826ba0d609cbb5df3b33bec210f936c4cfc97d22c5893083c5b54d475a51a26bafe34e0b5796e55761ead16c9", b::fetchFeedbackReport);
        add(m, "fetchDayCoins", "421f023826ba0d609cbb5df3b33bec212752239f99e1022c561ac95505e42030acf4bbc82cc671e19bc80a72b68858f5", b::fetchDayCoins);
        add(m, "fetchPurchaseHistory", "421f023826ba0d609cbb5df3b33bec213c059d6eafaa985f9bc3a805a6bdf39f8c819ce5daa28928799f7355af7843a7", b::fetchPurchaseHistory);
        add(m, "fetchDefaultShelf", "421f023826ba0d609cbb5df3b33bec21e2bfba17ea072a1111321633a73ec3f9", b::fetchDefaultShelf);
        add(m, "fetchAdStrategyForBook", "421f023826ba0d609cbb5df3b33bec21af772ebd2b9d79fab2612124a90f07c64d77d3ce8e48568371608c8fac17b5e2", b::fetchAdStrategyForBook);
        add(m, "verifyJsonRequest", "421f023826ba0d609cbb5df3b33bec21281ac056eee6d51846acce4f4322c006e75ca338762ea1e1d177f2a894c76bb5", b::verifyJsonRequest);
        add(m, "searchBooks", "1b06fe16902fd415248a69d8a311e2d72ae8df9a23d87ff6d5caa68c16ebb08e", b::searchBooks);
        add(m, "fetchAdFrequency", "421f023826ba0d609cbb5df3b33bec21b5a9adac215f1297b8cb0a2f948aab1e7d22a99953220562849ff37f1818a109", b::fetchAdFrequency);
        add(m, "postJsonData", "421f023826ba0d609cbb5df3b33bec21326d0d214fc240e018d62272b7ab30cb", b::postJsonData);
        add(m, "fetchBookDetailsList", "1b06fe16902fd415248a69d8a311e2d721d918c1e3955d491626b76f54731cd84157b5d62f30291e9e1ad8061eaa7bc3", b::fetchBookDetailsList);
        add(m, "fetchDiscoverItemsV3", "1b06fe16902fd415248a69d8a311e2d7510afd78cdbd94a54ca22c7420962f7b0bf0575ca335d50fa12ec29c7fa20e6a", b::fetchDiscoverItemsV3);
        add(m, "fetchCataloguesFrom", "1b06fe16902fd415248a69d8a311e2d70d1e586a5f10f5c0ed2f3fbc93cdb7b1a829774eacad59d21367efe8a265751e", b::fetchCataloguesFrom);
        add(m, "fetchPassCardHistory", "421f023826ba0d609cbb5df3b33bec212f8eaa2d36bd0849d73aabb1ee02668950f350246a2e0f83d2b21574f47d76cc", b::fetchPassCardHistory);
        add(m, "fetchHomeRecommendations", "1b06fe16902fd415248a69d8a311e2d7dd2e8d681097cfa0b44b77d3820b3ffdfb95ba4025c72531b7bea313053b7cc9", b::fetchHomeRecommendations);
        add(m, "fetchAdConfig", "421f023826ba0d609cbb5df3b33bec21f8b0bd039544ffccca6bb6917953896a7a2a7501f8aa918b004b5f2411911971", b::fetchAdConfig);
        add(m, "requestRefresh", "421f023826ba0d609cbb5df3b33bec21b736308b166ca8f36508f1b22e9b701fe5222cf3c1b5501066b32c0a7ce6f751", b::requestRefresh);
        add(m, "fetchStatusObject", "421f023826ba0d609cbb5df3b33bec21080e1083942476ddd1539835f1aa8f28", b::fetchStatusObject);
        add(m, "fetchHotSearchV2", "1b06fe16902fd415248a69d8a311e2d702a0bc892d5a3950cf9b7b49a26e59a0b869ae7017dcc4270662d8af1039d48b", b::fetchHotSearchV2);
        add(m, "loginWithToken", "421f023826ba0d609cbb5df3b33bec21f64de7997ff335d8d23bf69da8183017a1c7bc45cdc3cd4f9b4c07f69137f983", b::loginWithToken);
        add(m, "notifyServer", "421f023826ba0d609cbb5df3b33bec210cb2eb0da0fec234305ab6d3922ad6d43c7fd9bb3d49abed39bb9005c17304a4", b::notifyServer);
        add(m, "fetchSearchHints", "1b06fe16902fd415248a69d8a311e2d76be3e3dab56995f9acd4199193eed44b5217f55d4189671c8b4cc08e9814e53e", b::fetchSearchHints);
        add(m, "fetchRuleRecommend, fetchLastRead", "1b06fe16902fd415248a69d8a311e2d7b2f207b4b262ab960f27d3cc1af67281dd70f6ca5fedae357eb0cf008e5edaea", b::fetchRuleRecommend);
        add(m, "uploadJsonData", "1b06fe16902fd415248a69d8a311e2d7cdb71a842b4942e8ad6aa05718d4ecf36a38ca3c3b73e54ca8cc51711f8767548c3950a6a4948d70ad17042c1648acf7", b::uploadJsonData);
        add(m, "fetchProductByPayment", "421f023826ba0d609cbb5df3b33bec21e2ccf1ee26d0f5ce2179241d6bc7e4cd0c3145e07a9ee8d1ecf4b4c61c510b21", b::fetchProductByPayment);
        add(m, "requestJsonString", "1b06fe16902fd415248a69d8a311e2d7316699ad11c14e713c162ee8defc8801cab22b5d14c63ebad8d573f89c5e0f98", b::requestJsonString);
        add(m, "fetchGuessData", "1b06fe16902fd415248a69d8a311e2d73cea1514be19a68e1c163ddf795a5e3f07b5b11578bbabc265ab337e5133f7ab", b::fetchGuessData);
        add(m, "fetchLastPageReward", "1b06fe16902fd415248a69d8a311e2d71a439a62e45e3fa982624184b3ccd893cf64275493984d38c18514cffda926a7", b::fetchLastPageReward);
        add(m, "fetchConfig", "421f023826ba0d609cbb5df3b33bec21380d7c7eb4209d93e4d15bd402310269", b::fetchConfig);
        add(m, "loginByJson", "421f023826ba0d609cbb5df3b33bec217d31c704876d11d98503522c10086e8a015186c5a7172b4ec4db82c0ed50ff27", b::loginByJson);
        add(m, "fetchColumnDetails", "1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb4540b69b8d62715adca972a21aa2011549622d9947cd8b97cc32506489bddf5364", b::fetchColumnDetails);
        add(m, "submitWeb2App", "421f023826ba0d609cbb5df3b33bec21206fcfb15105087cb5b95f9a7606fea8b8240324b3656e93df3806fd427d3ffa", b::submitWeb2App);
        add(m, "submitByCid", "1b06fe16902fd415248a69d8a311e2d77edcaa9eef6f736947e94b1f4d0d3e3554f132d4757480a02d6486be79cc9b4e", b::submitByCid);
        add(m, "fetchCancellationInfo", "421f023826ba0d609cbb5df3b33bec21c43d291b943ba514c5b8d413091eac44120da860b5eb2c7cad01697dfd5ec82c06d1f9ba72020e3ae57c47aab1fc8fe3", b::fetchCancellationInfo);
        add(m, "fetchTaskList", "421f023826ba0d609cbb5df3b33bec21fb459aed3f04479ee0a40c9a818787bb", b::fetchTaskList);
        add(m, "fetchBookInfo", "1b06fe16902fd415248a69d8a311e2d79c57280b7ce1ed366ede311d01c18095", b::fetchBookInfo);
        add(m, "fetchDiscoverTabs", "1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb457748d79c48039e3a69edc7a05acbb757", b::fetchDiscoverTabs);
        add(m, "checkBookFavorite", "1b06fe16902fd415248a69d8a311e2d75dffb13d9345b6f7d21be791cae49730eb741845bd6556fac11c2c1b2ea12a06", b::checkBookFavorite);
        add(m, "fetchPassCard", "421f023826ba0d609cbb5df3b33bec2179036e5e4bc76cb65a302c0021a8155d0c6fe7a420145443068b39aa9c403428", b::fetchPassCard);
        add(m, "fetchDailySignTasks", "421f023826ba0d609cbb5df3b33bec21f1303db1e950c9266a480be24d5b8a4a66b04d83419ee8d603ee9b103a827bcf", b::fetchDailySignTasks);
        add(m, "sendJsonRequest", "421f023826ba0d609cbb5df3b33bec212408f9e36cf196a9d4cc6b33c586b3771d10857088912145540e96b01c490502", b::sendJsonRequest);
        add(m, "fetchBookDetails", "1b06fe16902fd415248a69d8a311e2d7f96e4273ae309b087d36ccb147b85255", b::fetchBookDetails);
        add(m, "fetchReadTask", "421f023826ba0d609cbb5df3b33bec217e98bc2f4f34fdd73d6feb4b8ca124607260f2aa7a1bce15fe953f02edf76439", b::fetchReadTask);
        add(m, "fetchBatchUnlockButton", "1b06fe16902fd415248a69d8a311e2d776f783351e42eb88ab8aa6b001766670479ed985de71e9d15a516289bd3e17f3", b::fetchBatchUnlockButton);
        add(m, "fetchDiscoverColumns", "1b06fe16902fd415248a69d8a311e2d7cebdccf089eb5b2e45403f7b5516fb45b2cf45eacf0a570bd4e006460fa1131b", b::fetchDiscoverColumns);
        add(m, "checkChapterUnlocked", "1b06fe16902fd415248a69d8a311e2d71a439a62e45e3fa982624184b3ccd893cc9ffe57b9ed3c4fa16e680f9d3a9ff4", b::checkChapterUnlocked);
        add(m, "fetchOrderState", "421f023826ba0d609cbb5df3b33bec219e5dc2875c7da8e10dd92f3bd8774f30", b::fetchOrderState);
        add(m, "checkCanUnlock", "1b06fe16902fd415248a69d8a311e2d776f783351e42eb88ab8aa6b0017666704ea90992cd976653b550e2b203a1f1c3", b::checkCanUnlock);
        add(m, "fetchBookCatalogues", "1b06fe16902fd415248a69d8a311e2d7431c7f7c9149bd2b80d1b9ec3404bbffed80c2a40501643f17e4e7186f248385", b::fetchBookCatalogues);
        return m;
    }
}
