/*
 * Process-wide holder for a stat listener, an action listener and a keyed set of registered
 * components. Components are registered first, and init then hands the Application to each one
 * registered so far, so a component registered later is not initialised by it.
 */
package app.event;

import android.app.Application;
import android.util.SparseArray;

import com.kwai.chat.components.mypush.mi.MiPushConfig;

public class ComponentHub {
    private static volatile ComponentHub _ins = null;

    private StatListener statListener;
    private ActionListener actionListener;
    private volatile int nextKey = 0;
    private SparseArray<Registrable> callbacks = new SparseArray<>();

    public StatListener getStatListener() {
        return this.statListener;
    }

    public ActionListener getActionListener() {
        return this.actionListener;
    }

    public void setStatListener(StatListener listener) {
        this.statListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    private ComponentHub() {
    }

    public static ComponentHub getInstance() {
        if (_ins == null) {
            synchronized (ComponentHub.class) {
                if (_ins == null) {
                    _ins = new ComponentHub();
                }
            }
        }
        return _ins;
    }

    /**
     * Keys start at 0, grow by one for each accepted callback and are never reused; a null
     * callback returns -1 without using up a key.
     */
    public synchronized int register(Registrable callback) {
        if (callback == null) {
            return -1;
        }
        int key = nextKey++;
        callbacks.put(key, callback);
        return key;
    }

    public synchronized void init(Application application) {
        if (application == null) {
            return;
        }
        // Initialize all registered callbacks
        for (int i = 0; i < callbacks.size(); i++) {
            // SparseArray keeps its keys sorted, so components are visited in registration order
            // (keys 0, 1, 2 …); each is cast to MiPushConfig and given the Application.
            Registrable component = callbacks.valueAt(i);
            ((MiPushConfig) component).register(application);
        }
    }
}
