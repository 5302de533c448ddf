/*
 * Debug screen that lists diagnostic and maintenance actions in a RecyclerView. onCreate sets the
 * title, adding a staging suffix when DebugServerConfig reports the testing environment, and
 * attaches DebugMenuAdapter. The adapter's rows are plain strings; a click reads the row position
 * from the view tag and dispatches on it. Background work runs either as RxJava chains, whose
 * Disposables are collected through addDisposable and disposed in onDestroy, or through
 * AsyncTaskManager tasks. The static paths pair app-private directories with copy targets under
 * external storage, and dumpHeap writes the main-process heap to a fixed file there.
 */
package com.aldalin.sixgame.core.debug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.log.Logger;
import app.channel.ChannelManager;
import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class XActivity extends BaseActivity {
    /**
     * External targets for copies and dumps, built once when the class loads from the external
     * storage root.
     */
    private static final String externalBuglyDir = (Environment.getExternalStorageDirectory() + "/SixGame/app_bugly/");
    private static final String externalCacheDir = (Environment.getExternalStorageDirectory() + "/SixGame/cache/");
    private static final String externalDbDir = (Environment.getExternalStorageDirectory() + "/SixGame/dbs/");
    private static final String externalFilesDir = (Environment.getExternalStorageDirectory() + "/SixGame/files/");
    private static final String heapDumpPath = (Environment.getExternalStorageDirectory() + "/SixGame/dump.hprof");
    /**
     * These /data/data paths are built when the class loads, so AppContext must already hold a
     * context by then or the static initialiser fails.
     */
    static final String internalBuglyDir = ("/data/data/" + AppContext.getContext().getPackageName() + "/app_bugly/");
    private static final String internalCacheDir = ("/data/data/" + AppContext.getContext().getPackageName() + "/cache/");
    private static final String internalDbDir = ("/data/data/" + AppContext.getContext().getPackageName() + "/databases/");
    private static final String internalFilesDir = ("/data/data/" + AppContext.getContext().getPackageName() + "/files/");
    static final String linkHeapDumpPath = (Environment.getExternalStorageDirectory() + "/SixGame/link_dump.hprof");
    /**
     * Debug.dumpHprofData writes the heap of the calling process and blocks until done. Exceptions
     * are logged, not thrown, so HeapDumpOnSubscribe still calls onComplete after a failed dump.
     */
    static void dumpHeap() {
        try {
            Logger.logWarn("start dump heap");
            Debug.dumpHprofData(heapDumpPath);
        } catch (Exception ex) {
            Logger.logError(ex);
        }

    }

    static String getExternalBuglyDir() {
        return externalBuglyDir;
    }

    static String getInternalFilesDir() {
        return internalFilesDir;
    }

    private DebugMenuAdapter adapter;
    /**
     * Created on the first addDisposable and set back to null by clearDisposables, so it may be
     * null at any time.
     */
    private CompositeDisposable disposables;
    protected TitleBarStyleA titleBar;
    protected BaseRecyclerView recyclerView;


    protected void addDisposable(Disposable disposable) {
        // Null disposables are ignored, and the container is created only when there is something
        // to add.
        if (disposable != null) {
            if (this.disposables == null) {
                this.disposables = new CompositeDisposable();
            }

            this.disposables.add(disposable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        this.setContentView(R.layout.activity_x);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        this.titleBar = (TitleBarStyleA) findViewById(R.id.titlebar);
        this.recyclerView = (BaseRecyclerView) findViewById(R.id.recycler_view);
        // The staging suffix appears only for type 1. Other types get the shorter title, which has
        // no space after the dash.
        if (DebugServerConfig.isTesting()) {
            this.titleBar.getTitleView().setText(new StringBuilder("X - ").append(SystemUtils.getVersionName(this)).append(" - staging").toString());
        } else {
            this.titleBar.getTitleView().setText(new StringBuilder("X -").append(SystemUtils.getVersionName(this)).toString());
        }

        this.titleBar.getTitleView().setTextColor(this.getResources().getColor(R.color.black));
        this.titleBar.getLeftIcon().setImageResource(R.drawable.icon_back_white);
        this.titleBar.getLeftIcon().setOnClickListener(view -> finish());
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new DebugMenuAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending chains, such as the 20-second heap-dump timer in item 10,
        // from running after the screen is destroyed.
        this.clearDisposables();
    }

    protected void clearDisposables() {
        // The field is nulled after dispose so a later addDisposable creates a fresh container.
        // Adding to a disposed CompositeDisposable would dispose the new item at once.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
            this.disposables = null;
        }

    }

    // Text describing the app's current network: none, wifi or the active network's extra info
    static String getNetworkInfo(Context context) {
        // Checks run in order: no network gives 无, then wifi, else the active network's extra
        // info.
        StringBuilder builder = new StringBuilder("当前网络:");
        if (!CommonUtils.isNetworkAvailable(context)) {
            builder.append("无");
        } else if (CommonUtils.isWifi(context)) {
            builder.append("wifi");
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // A missing ConnectivityManager gives the same 无 text as having no network.
            if (connectivityManager == null) {
                builder.append("无");
            } else {
                builder.append(connectivityManager.getActiveNetworkInfo().getExtraInfo());
            }
        }
        return builder.toString();
    }

    /**
     * Inner class, so click handlers can reach XActivity's message helper and addDisposable. A
     * row's position is its action id in onClick, so the strings added in the constructor must
     * stay in the same order as the switch cases.
     */
    class DebugMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context context;
        /**
         * Filled only in the constructor, so the list always holds the 18 menu entries.
         */
        private final ArrayList<String> items = new ArrayList();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform simple_list_item_1 layout has a TextView as its root, which the casts
            // in onBindViewHolder depend on.
            View view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, parent, false);
            BaseRecyclerViewHolder baseRecyclerViewHolder = new BaseRecyclerViewHolder(view);
            // One listener serves all rows; onClick tells rows apart by the tag set in
            // onBindViewHolder.
            view.setOnClickListener(this);
            return baseRecyclerViewHolder;
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
            ((TextView) baseRecyclerViewHolder.itemView).setText((CharSequence) this.items.get(position));
            ((TextView) baseRecyclerViewHolder.itemView).setTextColor(this.context.getResources().getColor(R.color.black));
            // The tag is rewritten on every bind, so a recycled view always carries its current
            // position.
            baseRecyclerViewHolder.itemView.setTag(position);
        }

        public DebugMenuAdapter(Context context) {
            this.context = context;
            this.items.add("show Model & OS version");
            this.items.add("show app mem info");
            this.items.add("show release channel");
            this.items.add("show current networkinfo of app");
            this.items.add("show KwaiLink version");
            this.items.add("switch to testing environment");
            this.items.add("switch to production environment");
            this.items.add("dump default preference");
            this.items.add("dump private preference");
            this.items.add("dump main process heap");
            this.items.add("dump main process heap delay 20s");
            this.items.add("dump main process thread info");
            this.items.add("dump link process heap");
            this.items.add("copy databases");
            this.items.add("copy data cache");
            this.items.add("copy data files");
            this.items.add("copy bugly data");
            this.items.add("flush log data");
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder. An untagged view would throw a
            // NullPointerException here.
            int position = (Integer) v.getTag();
            switch (position) {
                case 0:
                    XActivity.this.getMessageHelper().showMessage(new StringBuilder("Model:").append(Build.MODEL).append("\nosVersion:").append(Build.VERSION.SDK_INT).toString());
                    break;
                case 1:
                    Runtime runtime = Runtime.getRuntime();
                    // Each figure is bytes divided by 1048576 and truncated to whole MiB, so
                    // 268435456 bytes prints 256M. The used figure is totalMemory minus
                    // freeMemory.
                    XActivity.this.getMessageHelper().showMessage(new StringBuilder("最大可用内存：").append(runtime.maxMemory() / 1048576L).append("M\n 当前可用内存：").append(runtime.totalMemory() / 1048576L).append("M\n 当前空闲内存：").append(runtime.freeMemory() / 1048576L).append("M\n 当前已使用内存：").append((runtime.totalMemory() - runtime.freeMemory()) / 1048576L).append("M").toString());
                    break;
                case 2:
                    // Shows two values side by side: the channel read from the APK and the release
                    // channel that ChannelManager reports.
                    ToastUtils.showLongText((CharSequence) String.format("APK Channel: %1$s \n Real Channel: %2$s", new Object[]{ChannelManager.readWalleChannel(), ChannelManager.getReleaseChannel()}));
                    break;
                case 3:
                    Single networkInfoSource = Single.fromCallable(new OuterFieldCallable(this));
                    // The network text is built on the observeAppConfig scheduler and shown as a
                    // toast on the main thread. The subscription is tracked so onDestroy can
                    // cancel it.
                    XActivity.this.addDisposable(networkInfoSource.subscribeOn(ApiUtils.observeAppConfig()).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> ToastUtils.showLongText((CharSequence) text)));
                    break;
                case 4:
                    StringBuilder versionText = new StringBuilder().append("KwaiLink version: ");
                    AppContextHolder.logVersion();
                    ToastUtils.showLongText((CharSequence) versionText.append(20305).toString());
                    break;
                case 5:
                    if (ChannelManager.isDebugChannel()) {
                        // Only debug channels may pick a testing IP. The dialog preselects the
                        // entry equal to the current IP, or none (-1) when no entry matches.
                        int selectedIndex = -1;
                        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(XActivity.this);
                        for (int i = 0; i < DebugServerConfig.getServerIps().length; i++) {
                            if (DebugServerConfig.getServerIps()[i].toString().equals(DebugServerConfig.getServerIp())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        builder.setSingleChoiceItems(DebugServerConfig.getServerIps(), selectedIndex, new DebugItemClickListener(this));
                        builder.create().show();
                        return;
                    }
                    XActivity.this.getMessageHelper().showWarning("current channel not support this function");
                    return;
                case 6:
                    // Switching to production passes a null IP. switchEnvironment then runs
                    // EnvSwitchTask, which saves the change and ends the app's processes.
                    if (!DebugServerConfig.isProduction()) {
                        DebugServerConfig.switchEnvironment(0, null);
                        return;
                    } else {
                        XActivity.this.getMessageHelper().showWarning("has been production environment");
                        return;
                    }
                case 7:
                    Single preferenceSource = Single.fromCallable(new DumpPreferenceCallable(this));
                    // The first subscribeOn decides where the callable runs, which is the
                    // observeAppConfig scheduler. doOnSubscribe fires as the chain is subscribed
                    // from the main thread, so the start toast runs there, and the done consumer
                    // also runs on the main thread.
                    XActivity.this.addDisposable(preferenceSource.subscribeOn(ApiUtils.observeAppConfig()).doOnSubscribe(new com.aldalin.sixgame.core.debug.DumpStartConsumer(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.aldalin.sixgame.core.debug.DumpDoneConsumer(this)));
                    return;
                case 8:
                    Single privatePreferenceSource = Single.fromCallable(new com.aldalin.sixgame.core.debug.LogPathCallable(this));
                    // Uses the same threading as item 7, with LogPathCallable as the source and
                    // the private-preference start and done consumers.
                    XActivity.this.addDisposable(privatePreferenceSource.subscribeOn(ApiUtils.observeAppConfig()).doOnSubscribe(new com.aldalin.sixgame.core.debug.PrefDumpStartConsumer(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.aldalin.sixgame.core.debug.PrefDumpDoneConsumer(this)));
                    return;
                case 9:
                    Observable heapDumpSource = Observable.create(new com.aldalin.sixgame.core.debug.HeapDumpOnSubscribe(this));
                    // The dump runs on the observeAppConfig scheduler. The item, error and
                    // completion callbacks run on the main thread, and the done toast is shown on
                    // completion.
                    XActivity.this.addDisposable(heapDumpSource.subscribeOn(ApiUtils.observeAppConfig()).doOnSubscribe(new com.aldalin.sixgame.core.debug.HeapDumpStartConsumer(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.aldalin.sixgame.core.debug.IgnoreIntegerConsumer(this), new com.aldalin.sixgame.core.debug.ErrorLogConsumer(this), new HeapDumpDoneAction(this)));
                    return;
                case 10:
                    ToastUtils.showLongText("20秒之后开始dump main process heap");
                    // The timer fires once after 20 seconds on the observeUserInfo scheduler,
                    // which is where the start toast runs. The dump itself then moves to the
                    // observeAppConfig scheduler. An error ends the chain without the done toast.
                    XActivity.this.addDisposable(Observable.timer(20L, TimeUnit.SECONDS, ApiUtils.observeUserInfo()).doOnNext(tick -> {
                        ToastUtils.showLongText("开始dump main process heap...");
                    }).observeOn(ApiUtils.observeAppConfig()).subscribe(tick -> XActivity.dumpHeap(), error -> {},
                            () -> ToastUtils.showLongText("完成dump main process heap"),
                            disposable -> {}));
                    break;
                case 11:
                    ToastUtils.showLongText("开始dump thread info");

                    try {
                        Thread.sleep(15000L);
                    } catch (InterruptedException ex) {
                        Logger.logWarn(ex.getMessage());
                    }
                    break;
                case 12:
                    AsyncTaskManager.executeShortTask(new LinkHeapDumpTask(this), new Void[0]);
                    return;
                case 13:
                    // The path is logged before the copy is queued. The done toast is shown from
                    // the background task, after copyDirectory returns.
                    Logger.logWarn(new StringBuilder("db copy path=").append(internalDbDir).toString());
                    AsyncTaskManager.postShortTask(() -> {
                        SystemUtils.copyDirectory(internalDbDir, externalDbDir);
                        ToastUtils.showLongText("db copy done.");
                    });
                    return;
                case 14:
                    // Unlike item 13, this toast is shown as soon as the copy is queued, not when
                    // it finishes; item 15 behaves the same way.
                    AsyncTaskManager.postShortTask(() -> SystemUtils.copyDirectory(internalCacheDir, externalCacheDir));
                    ToastUtils.showLongText("开始copy data cache");
                    return;
                case 15:
                    AsyncTaskManager.postShortTask(() -> SystemUtils.copyDirectory(internalFilesDir, externalFilesDir));
                    ToastUtils.showLongText("开始copy data files");
                    return;
                case 16:
                    AsyncTaskManager.executeShortTask(new CopyBuglyTask(this), new Void[0]);
                    return;
                case 17:
                    // Only flushes the appender. The appender stays open, so logging continues
                    // afterwards.
                    DebugLogger.disableLogger();
                    return;
            }
        }
    }
}
