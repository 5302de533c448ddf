package com.aldalin.sixgame;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.account.LoginSession;
import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.game.playstation.cocos.CocosStartService;
import com.kwai.chat.components.mydownloadmanager.MyDownloadService;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.kwai.logger.internal.LogService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import androidx.test.platform.app.InstrumentationRegistry;

import stubserver.Accounts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.context.AppContext;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of starting the app under Robolectric, as a phone would: seeds the app's
 * own settings (test server environment at 127.0.0.1) before the manifest's Application is
 * created, hands each service bind to that real service, runs the download service and the game's
 * start service when the app starts them, creates each screen or service of another manifest process
 * as in that process, reports free storage, launches an activity from
 * an intent, lets the main looper run, and reads the screen. Needs {@code @LazyApplication(ON)}
 * on the test so the settings are in place before the Application starts.
 */
public final class AppLauncher {

    public static final String PKG = "com.aldalin.sixgame";

    private AppLauncher() {
    }

    /**
     * Writes the default preferences file the app reads; values are Integer, Boolean or String.
     */
    public static void seedPreferences(Map<String, Object> prefs) throws IOException {
        File dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PKG + "-dataDir").toFile();
        File dir = new File(dataDir, "shared_prefs");
        dir.mkdirs();
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (Map.Entry<String, Object> e : prefs.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) {
                xml.append("<int name=\"").append(e.getKey()).append("\" value=\"").append(v).append("\" />\n");
            } else if (v instanceof Boolean) {
                xml.append("<boolean name=\"").append(e.getKey()).append("\" value=\"").append(v).append("\" />\n");
            } else {
                xml.append("<string name=\"").append(e.getKey()).append("\">").append(v).append("</string>\n");
            }
        }
        xml.append("</map>\n");
        Files.write(new File(dir, PKG + "_preferences.xml").toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Points the app at the stand-in server through its own settings (test server environment,
     * address 127.0.0.1); agreed also records the first-run consent as given.
     */
    public static void seedStandInPreferences(boolean agreed) throws IOException {
        seedPreferences(standInPreferences(agreed));
    }

    /** Logs the player in, as the login screen does with the passport's answer. */
    public static void logIn(Accounts.User player) {
        LoginSession session = new LoginSession();
        session.setServiceToken(player.serviceToken);
        session.setPassToken(player.passToken);
        session.setSecurity(player.security);
        session.setUserId(player.userId);
        session.setVisitor(false);
        AccountManager.getInstance().setSession(session);
    }

    /** The settings seedStandInPreferences writes, for a test that seeds more of its own. */
    public static Map<String, Object> standInPreferences(boolean agreed) {
        Map<String, Object> prefs = new java.util.LinkedHashMap<>();
        prefs.put("pref_key_server_environment_type", 1);
        prefs.put("pref_key_server_environment_ip", "127.0.0.1");
        if (agreed) {
            prefs.put("pref_has_agree_user_protocol", true);
        }
        return prefs;
    }

    /**
     * Maps each bind the app makes (the intents it builds) to its own real service, created on
     * first use as the system would on a bind, then creates the manifest's Application: its
     * onCreate runs the app's start.
     */
    public static Application startApplication() throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        synchronized (RUNNING) {
            RUNNING.clear();
        }
        mapBind(instrumentation, KwaiLinkService.class, null);
        mapBind(instrumentation, LogService.class, null);
        mapBind(instrumentation, MainProcessIPCService.class, "PlayStationServerBinder");
        mapBind(instrumentation, MainProcessIPCService.class, "WebViewServerBinder");
        // A bind to a service of the same process completes at once, before the app goes on.
        Method direct = instrumentation.getClass().getDeclaredMethod("setBindServiceCallsOnServiceConnectedDirectly", boolean.class);
        direct.setAccessible(true);
        direct.invoke(instrumentation, true);
        // The host has no native library folder for the image library's loader (a phone does).
        SoLoader.setInTestMode();
        // Its native part for picture memory is the host's stand-in (stubs/native), from the host's library path.
        System.loadLibrary("imagepipeline");
        // A phone's storage reports its size and free space (1 GiB, half of it free).
        ShadowStatFs.registerStats("/", 262144, 131072, 131072);
        // and its shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Hands binds with the intent the app builds (Intent(context, service), with the action if
     * any; Robolectric matches it by Intent.filterEquals) to that service.
     */
    private static void mapBind(Object instrumentation, Class<? extends Service> service, String action)
            throws ReflectiveOperationException {
        Method map = instrumentation.getClass().getDeclaredMethod("setComponentNameAndServiceForBindServiceForIntent",
                Intent.class, ComponentName.class, IBinder.class);
        map.setAccessible(true);
        Intent intent = new Intent(action).setComponent(new ComponentName(PKG, service.getName()));
        map.invoke(instrumentation, intent, intent.getComponent(), new ServiceBinder(service, intent));
    }

    /** The app's services the host has created, one per class, as the system keeps them. */
    private static final Map<Class<?>, Service> RUNNING = new HashMap<>();

    /** The running service of this class, created on the calling thread on first use (the app binds from worker threads too). */
    private static Service running(Class<? extends Service> service) {
        synchronized (RUNNING) {
            Service created = RUNNING.get(service);
            if (created == null) {
                created = Robolectric.buildService(service).get();
                created.onCreate();
                RUNNING.put(service, created);
            }
            return created;
        }
    }

    /**
     * Stands for a service's binder until the app uses it: then the service is created (once per
     * class) and its own binder for the app's bind intent (with its extras) answers.
     */
    static final class ServiceBinder extends Binder {
        private final Class<? extends Service> service;
        private final Intent intent;
        private IBinder real;

        ServiceBinder(Class<? extends Service> service, Intent intent) {
            this.service = service;
            this.intent = intent;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            synchronized (this) {
                if (real == null) {
                    Intent bound = intent;
                    for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
                        if (started.filterEquals(intent)) {
                            bound = started;
                        }
                    }
                    real = running(service).onBind(bound);
                }
            }
            return real == null ? null : real.queryLocalInterface(descriptor);
        }
    }

    /**
     * Does what a phone's system does for a screen or service whose manifest process is another
     * one (":webview", ":playstation"): it runs in that process, whose start marks it as not the
     * main process. The host runs every process in one, so it is created under that mark and the
     * main process's mark is restored afterwards.
     */
    public static <T> T inItsProcess(ComponentInfo info, Supplier<T> create) {
        boolean main = AppContext.isDebug();
        if (!info.processName.equals(info.applicationInfo.processName)) {
            AppContext.setDebug(false);
        }
        try {
            return create.get();
        } finally {
            AppContext.setDebug(main);
        }
    }

    /** The services whose starts by the app the host hands to them. */
    private static final List<Class<? extends Service>> STARTED = Arrays.asList(MyDownloadService.class, CocosStartService.class);
    private static final Map<Intent, Boolean> delivered = new IdentityHashMap<>();
    private static Application servedApp;

    /**
     * Does the system's part when the app starts its download service or the game's
     * CocosStartService: the first start creates it, every start reaches its onStartCommand on the
     * main thread (in its own process, see inItsProcess).
     */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servedApp) {
            servedApp = app;
            delivered.clear();
        }
        List<Intent> started;
        try {
            started = shadowOf(app).getAllStartedServices();
        } catch (java.util.ConcurrentModificationException e) {
            // A worker thread started a service while the host read its list: read it next time.
            return;
        }
        for (Intent intent : started) {
            for (Class<? extends Service> service : STARTED) {
                if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())
                        && delivered.put(intent, Boolean.TRUE) == null) {
                    inItsProcess(app.getPackageManager().resolveService(intent, 0).serviceInfo,
                            () -> running(service).onStartCommand(intent, 0, delivered.size()));
                }
            }
        }
    }

    /**
     * The intent a phone would use: the launcher's for null, an explicit one for a class name, a
     * VIEW intent for an address (e.g. sixgame://gototab?launchpage=mytab).
     */
    public static Intent intentFor(String start) {
        if (start == null || start.isEmpty()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        }
        if (start.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(PKG);
        }
        return new Intent().setClassName(PKG, start);
    }

    /**
     * Resolves the intent against the manifest and starts that activity through create, start
     * and resume (in its own process, see inItsProcess).
     */
    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        return launch(intent, false);
    }

    /**
     * As launch(intent); shown: its window is shown as a phone's window manager does, so that its
     * pictures show (the runner and the lobby's banner test; other tests leave it hidden).
     */
    public static ActivityController<? extends Activity> launch(Intent intent, boolean shown) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("no activity for " + intent);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = inItsProcess(info.activityInfo,
                () -> Robolectric.buildActivity(cls, intent).setup());
        // A phone's window manager shows the resumed activity's window; the host's window session
        // does not, so its views would see their window gone and never show their pictures.
        if (shown) {
            controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        }
        return controller;
    }

    /**
     * Starts the app with the first-run consent given, pointed at the stand-in server, and opens
     * the launcher's screen.
     */
    public static ActivityController<? extends Activity> launchAfterConsent() throws Exception {
        seedStandInPreferences(true);
        startApplication();
        return launch(intentFor(null));
    }

    /** Pauses and stops each screen that was opened (null: not opened), in this order. */
    public static void pauseAndStop(ActivityController<?>... controllers) {
        for (ActivityController<?> controller : controllers) {
            if (controller != null) {
                controller.pause().stop();
            }
        }
    }

    /**
     * Lets the main looper and the app's worker threads run for about this long.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles until the condition holds or the time is up; returns whether it holds.
     */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Texts shown on the activity and, above it, on its own dialogs that show.
     */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : shownDialogs(activity)) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * The activity's own dialogs that show (made with it as their context), in the order shown:
     * a phone shows them over it, and no other screen's.
     */
    private static List<Dialog> shownDialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && dialog.isShowing() && dialog.getWindow() != null) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else {
            // Custom views that draw their own label (e.g. RaisedTextView) keep it in a text field.
            try {
                java.lang.reflect.Field field = view.getClass().getDeclaredField("text");
                field.setAccessible(true);
                Object value = field.get(view);
                if (value instanceof CharSequence) {
                    text = (CharSequence) value;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // no label
            }
        }
        if (text != null && text.length() > 0) {
            out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window, and its own dialogs that show over it where their window's
     * gravity puts them, into a PNG file.
     */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth());
        int h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A phone draws frame after frame: a first frame starts the views' fades (a picture fades
        // in when first drawn), which run their course before the saved frame.
        decor.draw(canvas);
        idle(1000);
        bitmap.eraseColor(0);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs(activity)) {
            View dialogDecor = dialog.getWindow().getDecorView();
            android.view.WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            Rect place = new Rect();
            Gravity.apply(attrs.gravity, dialogDecor.getWidth(), dialogDecor.getHeight(), new Rect(0, 0, w, h), attrs.x, attrs.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
