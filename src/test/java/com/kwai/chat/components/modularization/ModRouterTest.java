package com.kwai.chat.components.modularization;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModRouterTest {

    static class EchoAction implements ModAction {
        @Override
        public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
            return new ModActionResult.ModActionResultBuilder().setCode(ModActionResult.CODE_SUCCESS)
                    .setObject(params.get("n") + ":" + dataObject).build();
        }

        @Override
        public String getName() {
            return "EchoAction";
        }
    }

    static class TestProvider extends ModProvider {
        @Override
        protected String getName() {
            return "TestProvider";
        }
    }

    @Test
    public void requestReachesTheRegisteredActionWithItsData() {
        TestProvider provider = new TestProvider();
        provider.registerAction(new EchoAction());
        ModRouterCenter.registerActionProvider(provider);

        HashMap<String, String> data = new HashMap<>();
        data.put("n", "7");
        ModActionResult result = ModRouter.route(ModRequest.obtain().provider("TestProvider").action("EchoAction")
                .dataMap(data).dataObject("ctx"));

        assertTrue(result.isSuccess());
        assertEquals("7:ctx", result.getObject());
    }

    @Test
    public void unknownProviderOrActionGivesItsErrorCode() {
        ModRouterCenter.registerActionProvider(new TestProvider());
        assertEquals(ModActionResult.CODE_NOT_FOUND_PROVIDER,
                ModRouterCenter.route(ModRequest.obtain().provider("NoSuchProvider").action("EchoAction")).getCode());
        assertEquals(ModActionResult.CODE_INVALID_ACTION,
                ModRouterCenter.route(ModRequest.obtain().provider("TestProvider").action("NoSuchAction")).getCode());
    }

    @Test
    public void callbackAddedThroughTheCenterHearsBroadcastsOfTheRouter() {
        ModRouterCenter.registerActionProvider(new TestProvider());
        final List<String> heard = new ArrayList<>();
        ModRouterCenter.registerModChangeCallback(new ModChangeCallback() {
            @Override
            public boolean isAccepted(ModChangeEvent event) {
                return "BalanceChangeEvent".equals(event.eventName);
            }

            @Override
            public void onModChanged(ModChangeEvent event) {
                heard.add(event.jsonData);
            }
        });
        ModRouter.broadcast(new ModChangeEvent("TestProvider", "OtherEvent", "{}"));
        ModRouter.broadcast(new ModChangeEvent("TestProvider", "BalanceChangeEvent", "{\"type\":1}"));
        assertEquals(1, heard.size());
        assertEquals("{\"type\":1}", heard.get(0));
    }

    @Test
    public void callbacksThatUnregisterThemselvesStillAllHearTheBroadcast() {
        ModRouterCenter.registerActionProvider(new TestProvider());
        final List<String> heard = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ModRouterCenter.registerModChangeCallback(new ModChangeCallback() {
                @Override
                public boolean isAccepted(ModChangeEvent event) {
                    return "OnceEvent".equals(event.eventName);
                }

                @Override
                public void onModChanged(ModChangeEvent event) {
                    ModRouterCenter.unregisterModChangeCallback(this);
                    heard.add(event.jsonData);
                }
            });
        }
        ModRouter.broadcast(new ModChangeEvent("TestProvider", "OnceEvent", "{}"));
        ModRouter.broadcast(new ModChangeEvent("TestProvider", "OnceEvent", "{}"));
        assertEquals(2, heard.size());
    }
}
