/*
 * RemoteConfig and PopUpApi are run against a local server, and each test writes new JSON into
 * app.data between calls to change the next reply. fetch and popUp turn the callback APIs into
 * return values: the callback stores its result in an AtomicReference, and TestApp.await is given
 * that reference's getter, which yields null until the callback has run. Each test builds its own
 * TestApp from its first data, and tearDown stops it.
 */
package com.pridavo.sdk.business.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cocos.game.TestApp;
import com.pridavo.sdk.common.storage.LocalStorage;

import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * RemoteConfig and PopUpApi against the SDK server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {
    private TestApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    private int fetch() {
        AtomicReference<Integer> result = new AtomicReference<>();
        RemoteConfig.INSTANCE.fetchRemoteConfigs(code -> {
            result.set(code);
            // The callback is a Kotlin function type, so a Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return TestApp.await(result::get);
    }

    private PopUpApi.RequestPopData popUp(String type) {
        AtomicReference<PopUpApi.RequestPopData> result = new AtomicReference<>();
        PopUpApi.INSTANCE.requestPopUp(type, data -> {
            result.set(data);
            return Unit.INSTANCE;
        });
        return TestApp.await(result::get);
    }

    @Test
    public void remoteConfigsAreFetchedStoredAndCleared() throws Exception {
        app = new TestApp("{\"configs\":{\"k\":\"v\",\"n\":3}}");
        assertEquals(1, fetch());
        assertEquals("v", RemoteConfig.INSTANCE.getConfig("k"));
        // A numeric config comes back as its string form: 3 gives "3".
        assertEquals("3", RemoteConfig.INSTANCE.getConfig("n"));
        // An unknown key gives an empty string, not null.
        assertEquals("", RemoteConfig.INSTANCE.getConfig("missing"));

        // The cached copy under "remote_configs" replaces what is held in memory once
        // loadCachedConfigs runs, so "k" now reads "cached" and no longer "v".
        LocalStorage.getInstance().putString("remote_configs", "{\"k\":\"cached\"}");
        RemoteConfig.INSTANCE.loadCachedConfigs();
        assertEquals("cached", RemoteConfig.INSTANCE.getConfig("k"));

        // With no "configs" key, the server replies ret 1 with no content, and the test expects
        // code 1, every config gone and the cache key removed.
        Files.writeString(app.data.toPath(), "{}");
        assertEquals(1, fetch());
        assertEquals("", RemoteConfig.INSTANCE.getConfig("k"));
        assertNull(LocalStorage.getInstance().getString("remote_configs"));
    }

    @Test
    public void serverDownOrANonJsonReplyReportsZeroAndKeepsTheConfigs() throws Exception {
        app = new TestApp("{\"configs\":{\"k\":\"v\"}}");
        fetch();
        // A string under "configs" is sent raw as the whole reply, so this reply is not JSON: the
        // fetch reports 0 and the configs from the first fetch stay.
        Files.writeString(app.data.toPath(), "{\"configs\":\"<html>\"}");
        assertEquals(0, fetch());
        assertEquals("v", RemoteConfig.INSTANCE.getConfig("k"));
        app.server.stop();
        // A server that cannot be reached also reports 0 and keeps the configs.
        assertEquals(0, fetch());
        assertEquals("v", RemoteConfig.INSTANCE.getConfig("k"));
    }

    @Test
    public void popUpsGiveEachResultAndClicksReachTheServer() throws Exception {
        app = new TestApp("{\"payPopUp\":{\"1\":{\"ret\":1,\"content\":{\"image\":\"i\",\"jump\":\"j\"}},\"2\":{\"ret\":1,\"content\":{\"text\":\"t\"}}}}");
        // The constructor's arguments are ret, image, jump and text, in the order that the content
        // fields map onto them.
        assertEquals(new PopUpApi.RequestPopData(1, "i", "j", null), popUp("1"));
        assertEquals(new PopUpApi.RequestPopData(1, null, null, "t"), popUp("2"));
        Files.writeString(app.data.toPath(), "{\"payPopUp\":{\"1\":{\"ret\":2},\"2\":{\"ret\":3},\"3\":\"<html>\"}}");
        assertEquals(2, popUp("1").getRet());
        assertEquals(3, popUp("2").getRet());
        // "3" is a raw non-JSON string, which gives ret 0, while the ret values 2 and 3 above pass
        // through unchanged.
        assertEquals(0, popUp("3").getRet());

        PopUpApi.INSTANCE.reportPopUpClick("2");
        // The click reaches the server asynchronously, so the supplier returns null until the
        // server has counted one, and await keeps waiting until then; exactly one click is
        // expected.
        assertEquals(1, (int) TestApp.await(() -> app.server.clicks("2") > 0 ? app.server.clicks("2") : null));
    }
}
