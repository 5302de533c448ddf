package com.kwai.kanas;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.js.JsElement;
import com.kwai.kanas.js.JsPage;
import com.kwai.kanas.js.JsParams;
import com.kwai.kanas.js.JsResult;
import com.kwai.kanas.js.JsTask;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.regex.Pattern;

import app.util.StringBuilderHelper;

/**
 * Js interface for WebView.
 */
@Deprecated
public class KanasJsInterface {

    private static final String TAG = "KanasJsInterface";

    public static final String NAME = "Kanas";

    /** Error code reported to the callback on failure. */
    private static final int ERROR_CODE = 412;

    /** Max length of error message. */
    private static final int MAX_MESSAGE_LENGTH = 1000;

    /** Format for callback JavaScript function. */
    private static final String CALLBACK_FORMAT = "javascript:%s(%s)";

    /** A callback name is a JavaScript identifier or a dotted path of them, never other script. */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /** Gson object for json parsing. */
    private static final Gson GSON = new Gson();

    /** WebView object. */
    private WebView webView;

    /**
     * Constructor.
     * @param webView WebView
     */
    public KanasJsInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * Add task event. For task events, see {@link Task}.
     * @param taskJson String json format of {@link JsTask}
     */
    @JavascriptInterface
    public void addTask(@NonNull String taskJson) {
        String callback = GSON.fromJson(taskJson, JsParams.class).callback;
        if (callback == null) {
            StringBuilderHelper.join("Missing callback function: ", taskJson);
        }

        try {
            JsTask task = GSON.fromJson(taskJson, JsTask.class);
            if (task == null) {
                throw new JsonSyntaxException(taskJson);
            }
            handleTask(task);
            sendSuccess(callback);
        } catch (JsonSyntaxException e) {
            StringBuilderHelper.join("Invalid parameter format: ", taskJson);
            sendError(callback, e);
        } catch (Throwable e) {
            sendError(callback, e);
        }
    }

    /**
     * Set current page. For page info, see {@link Page}.
     * @param pageJson String json format of {@link JsPage}
     */
    @JavascriptInterface
    public void setCurrentPage(@NonNull String pageJson) {
        String callback = GSON.fromJson(pageJson, JsParams.class).callback;
        if (callback == null) {
            StringBuilderHelper.join("Missing callback function: ", pageJson);
        }

        try {
            JsPage page = GSON.fromJson(pageJson, JsPage.class);
            if (page == null) {
                throw new JsonSyntaxException(pageJson);
            }
            handlePage(page);
            sendSuccess(callback);
        } catch (JsonSyntaxException e) {
            StringBuilderHelper.join("Invalid parameter format: ", pageJson);
            sendError(callback, e);
        } catch (Throwable e) {
            sendError(callback, e);
        }
    }

    /**
     * Show element. For element info, see {@link Element}.
     * @param elementJson String json format of {@link JsElement}
     */
    @JavascriptInterface
    public void showElement(@NonNull String elementJson) {
        String callback = GSON.fromJson(elementJson, JsParams.class).callback;
        if (callback == null) {
            StringBuilderHelper.join("Missing callback function: ", elementJson);
        }

        try {
            JsElement element = GSON.fromJson(elementJson, JsElement.class);
            if (element == null) {
                throw new JsonSyntaxException(elementJson);
            }
            handleElement(element);
            sendSuccess(callback);
        } catch (JsonSyntaxException e) {
            StringBuilderHelper.join("Invalid parameter format: ", elementJson);
            sendError(callback, e);
        } catch (Throwable e) {
            sendError(callback, e);
        }
    }

    public static void handleTask(JsTask task) {
        addTaskEvent(task);
    }

    public static void handlePage(JsPage page) {
        applyCurrentPage(page);
    }

    public static void handleElement(JsElement element) {
        addElementEvent(element);
    }

    private static void addTaskEvent(JsTask task) {
        Task taskEvent = Task.builder()
                .action(task.action)
                .type(task.taskType)
                .status(task.status)
                .operationType(task.operationType)
                .sessionId(task.sessionId)
                .params(TextUtils.toStringOrEmpty(task.elementParams))
                .details(TextUtils.toStringOrEmpty(task.content))
                .build();
        Kanas.get().addTaskEvent(taskEvent);
    }

    private static void applyCurrentPage(JsPage pageData) {
        Page page = Page.builder()
                .name(pageData.page)
                .status(pageData.status)
                .params(TextUtils.toStringOrEmpty(pageData.pageParams))
                .details(TextUtils.toStringOrEmpty(pageData.content))
                .pageType(2)
                .build();
        Kanas.get().setCurrentPage(page);
    }

    private static void addElementEvent(JsElement elementData) {
        Element element = Element.builder()
                .action(elementData.action)
                .params(TextUtils.toStringOrEmpty(elementData.elementParams))
                .details(TextUtils.toStringOrEmpty(elementData.content))
                .build();
        Kanas.get().addElementShowEvent(element);
    }

    /**
     * Send a success result to the JS callback.
     * @param callback callback function name
     */
    private void sendSuccess(@Nullable String callback) {
        if (callback == null) {
            return;
        }
        JsResult response = new JsResult();
        response.result = 1;
        evaluateJs(callback, response);
    }

    /**
     * Send an error result with the stack trace of the error to the JS callback.
     * @param callback callback function name
     * @param throwable error thrown
     */
    private void sendError(@Nullable String callback, Throwable throwable) {
        if (callback == null) {
            return;
        }
        JsResult response = new JsResult();
        response.result = ERROR_CODE;
        response.error_msg = TextUtils.take(Log.getStackTraceString(throwable), MAX_MESSAGE_LENGTH);
        evaluateJs(callback, response);
    }

    /**
     * Parse params from JSON, pass them to the handler and report the result to the callback.
     * @param dataJson JSON format of the params
     * @param type Type of the params
     * @param handler handler for the parsed params
     */
    private <T extends JsParams> void invokeWithParams(@NonNull String dataJson,
                                                       Type type,
                                                       @NonNull ParamHandler<T> handler) {
        String callback = GSON.fromJson(dataJson, JsParams.class).callback;
        if (callback == null) {
            StringBuilderHelper.join("Missing callback function: ", dataJson);
        }

        try {
            T data = GSON.fromJson(dataJson, type);
            if (data == null) {
                throw new JsonSyntaxException(dataJson);
            }
            handler.invoke(data);
            sendSuccess(callback);
        } catch (JsonSyntaxException e) {
            StringBuilderHelper.join("Invalid parameter format: ", dataJson);
            sendError(callback, e);
        } catch (Throwable e) {
            sendError(callback, e);
        }
    }

    /**
     * Trigger a JS function by name and a result object, which will be formatted in JSON.
     * @param functionName name of JS function; a name that is no identifier or dotted path of them
     *                     is not called.
     * @param result result object.
     */
    private void evaluateJs(@NonNull String functionName, Object result) {
        if (!CALLBACK_NAME.matcher(functionName).matches()) {
            return;
        }
        String resultJson = result == null ? "" : GSON.toJson(result);
        webView.loadUrl(String.format(Locale.US, CALLBACK_FORMAT, functionName, resultJson));
    }

    private interface ParamHandler<T> {
        void invoke(T param);
    }
}
