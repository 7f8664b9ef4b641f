/*
 * Tests the app's ad-config fetch and its Rx helpers under Robolectric against a local
 * AdConfigServer. Before each test the server starts on a free port over a fresh temporary folder,
 * and its address goes into the HttpService.BASE_URL_PROPERTY system property; after each test
 * both are undone. The launch tests write or omit a config file, then poll MMKVCache until values
 * appear or time runs out. The parsing and thread tests call RxUtils directly and do not use the
 * server.
 */
package pdfread.shartine.mobile.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import adconfig.AdConfigServer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import pdfread.shartine.mobile.Launch;
import pdfread.shartine.mobile.base.MMKVCache;
import pdfread.shartine.mobile.data.AdConfigInfo;
import pdfread.shartine.mobile.data.BaseResponse;
import pdfread.shartine.mobile.http.vo.OtherException;
import pdfread.shartine.mobile.http.vo.ServerException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * Each test gets a new empty folder; a file written here under a config name is what the
     * server answers with for that name.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private AdConfigServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports for the URL.
        server = new AdConfigServer(0, data.getRoot());
        System.setProperty(HttpService.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a stopped server's port does not carry into the next test.
        System.clearProperty(HttpService.BASE_URL_PROPERTY);
    }

    @Test
    public void launchStoresTheServedSwitches() throws Exception {
        // The values are JSON strings, so "no" and "yes" are stored as written rather than turned
        // into booleans, as the asserts below expect.
        Files.write(new File(data.getRoot(), HttpApis.adName).toPath(), ("{\"loadAdSwitch\":\"true\",\"loadSplashNum\":\"false\","
                + "\"loadInsertNum\":\"no\",\"loadBannerNum\":\"yes\"}").getBytes(StandardCharsets.UTF_8));
        Launch.launcher();
        // Polls for at most 250 rounds of a 20 ms sleep plus Launch.runFor(10), roughly five
        // seconds, and stops as soon as the ad switch is set.
        for (int i = 0; i < 250 && MMKVCache.Companion.getLoadAdSwitch() == null; i++) {
            Thread.sleep(20);
            Launch.runFor(10);
        }
        assertEquals("true", MMKVCache.Companion.getLoadAdSwitch());
        assertEquals("false", MMKVCache.Companion.getLoadSplashNum());
        assertEquals("no", MMKV.defaultMMKV().decodeString("load_insert_num", null));
        assertEquals("yes", MMKV.defaultMMKV().decodeString("load_banner_num", null));
    }

    @Test
    public void unknownConfigNameEndsInServerExceptionAndStoresNothing() throws Exception {
        // No config file is written, so the server answers code 404 with "no ad config named "
        // followed by the name.
        Launch.launcher();
        TestObserver<AdConfigInfo> observer = BizObservable.loadAdConfig("yingyongbao", "1.0.0")
                .compose(RxUtils.getBaseResponseTObservableTransformer()).test();
        observer.awaitDone(5, TimeUnit.SECONDS);
        observer.assertError(e -> e instanceof ServerException && ((ServerException) e).getCode() == 404
                && e.getMessage().equals("no ad config named " + HttpApis.adName));
        Launch.runFor(100);
        assertNull(MMKVCache.Companion.getLoadAdSwitch());
    }

    /**
     * Runs a JSON body through the same Gson converter and base observable that responses take,
     * without any HTTP, so each body shape can be checked directly.
     */
    private Observable<AdConfigInfo> parse(String json) throws Exception {
        Gson gson = new Gson();
        HttpJsonResponseBodyConverter<BaseResponse<AdConfigInfo>> converter = new HttpJsonResponseBodyConverter<>(gson,
                gson.getAdapter(new TypeToken<BaseResponse<AdConfigInfo>>() {}));
        return RxUtils.getBaseObservable(converter.convert(ResponseBody.create(MediaType.get("application/json"), json)));
    }

    @Test
    public void baseObservableServesBothConventionsAndTheirErrors() throws Exception {
        assertEquals("true", parse("{\"code\":0,\"msg\":\"ok\",\"data\":{\"loadAdSwitch\":\"true\"}}").blockingFirst().getLoadAdSwitch());
        assertEquals("false", parse("{\"errorCode\":\"0\",\"Result\":{\"loadSplashNum\":\"false\"}}").blockingFirst().getLoadSplashNum());
        // A non-zero code becomes a ServerException carrying that code and msg; below, an
        // errorCode other than "0" keeps its string in getErrorCode.
        parse("{\"code\":7,\"msg\":\"bad\"}").test()
                .assertError(e -> e instanceof ServerException && ((ServerException) e).getCode() == 7 && e.getMessage().equals("bad"));
        parse("{\"errorCode\":\"E1\",\"msg\":\"worse\"}").test()
                .assertError(e -> e instanceof ServerException && ((ServerException) e).getErrorCode().equals("E1"));
        // A success code without data yields OtherException instead of an item.
        parse("{\"code\":0,\"msg\":\"empty\"}").test().assertError(OtherException.class);
    }

    @Test
    public void transformersDeliverOnTheMainThreadOrNot() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        // An array because lambdas cannot assign captured locals; each slot records the thread
        // that received the value.
        Thread[] seen = new Thread[3];
        Observable.just(1).compose(RxUtils.getTtObservableTransformer()).subscribe(v -> seen[0] = Thread.currentThread());
        Flowable.just(1).compose(RxUtils.getTtFlowableTransformer()).subscribe(v -> seen[1] = Thread.currentThread());
        Observable.just(1).compose(RxUtils.getNewThreadTransformer()).subscribe(v -> seen[2] = Thread.currentThread());
        for (int i = 0; i < 250 && (seen[0] == null || seen[1] == null || seen[2] == null); i++) {
            Thread.sleep(20);
            Launch.runFor(10);
        }
        assertSame(main, seen[0]);
        assertSame(main, seen[1]);
        // The new-thread transformer must deliver off the main looper's thread.
        assertNotSame(main, seen[2]);
    }
}
