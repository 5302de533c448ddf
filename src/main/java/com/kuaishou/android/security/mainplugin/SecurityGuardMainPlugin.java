/*
 * Acts as the main security plugin. On load it records the context and plugin info, fills a
 * class-to-component map, creates a NativeCommandRouter, loads the native library and returns that
 * router to the host. getInterface looks up components by class, so it returns null until a load
 * has run. A load whose first four init arguments are Integer, String, String and String reports
 * them and sets enabled to false, after which later loads return the existing router and do
 * nothing else.
 */
package com.kuaishou.android.security.mainplugin;

import android.content.Context;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.kfree.NativeLibLoader;
import com.kuaishou.android.security.kfree.PluginInfo;
import com.kuaishou.android.security.kfree.Router;
import com.kuaishou.android.security.kfree.plugin.SecurityPlugin;
import com.kuaishou.android.security.ku.KSException;

import java.util.HashMap;

/**
 * 安全SDK主插件的核心类。
 */

public class SecurityGuardMainPlugin implements SecurityPlugin {
	/**
	 * Raw map keyed by component class and filled by PluginCollector, so getInterface has to check
	 * the stored object's type itself.
	 */
	private HashMap componentMap = new HashMap();
	private boolean enabled = true;
	private boolean loaded = false;
	private Context mContext = null;
	
	private PluginInfo sgPluginInfo = null;
	private Router routerComponent = null;
	
	private void collectPlugin() {
		PluginCollector collector = new PluginCollector();
		collector.collect(componentMap, this);
	}
	
	@Override
	public Context getContext() {
		return mContext;
	}
	
    /**
     * 获得安全SDK某种具体类型的common组件。
     * @param cls 欲获得common组件的类型。
     */
	@Override
	public <T> T getInterface(Class<T> cls) {
		if (cls == null) {
			return null;
		}
		
		Object obj = componentMap.get(cls);
		if (obj == null) {
			return null;
		}
		
		// Returns the component only if it is an instance of the requested class, so a mismatched
		// entry yields null instead of a ClassCastException.
		if (cls.isAssignableFrom(obj.getClass())) {
			return (T) obj;
		}
		
		return null;
	}

	@Override
	public Router getRouter() {
		return routerComponent;
	}

	@Override
	public PluginInfo getSGPluginInfo() {
		return sgPluginInfo;
	}

	/**
     * 安全SDK的主插件加载后调用的函数。在这个函数中收集组件并加载native库。
     * @param context 应用程序的context。
     * @param sgPluginInfo 安全SDK的主插件的plugin信息。
     * @param initArgs 安全SDK初始化时传入的参数。
     * @exception KSException native库加载失败或日志上报失败时抛出。
     */
	@Override
	public Router onPluginLoaded(Context context, Router hostRouter, PluginInfo sgPluginInfo, String drm, Object... initArgs)
			throws KSException {
		// A disabled plugin returns the router built by the load that disabled it.
		if (!enabled) {
			return routerComponent;
		}
		
		mContext = context;
		this.sgPluginInfo = sgPluginInfo; 
		
		collectPlugin();
		
		routerComponent = new NativeCommandRouter();

		try {
            KSecurity.getKSSILOG().report("kwsecurity_custom_key_01", "load library begin");
			NativeLibLoader.load(context);
		} catch (Throwable e) {
            KSecurity.getKSSILOG().report("kwsecurity_custom_key_01", "load library error " + e.toString());
			// Any load failure, including an Error, becomes a KSException with code 103, while the
			// context, plugin info, components and router stay set.
			throw new KSException(e.toString(), 103);
		} 
		
		// With fewer than four init arguments the disable check is skipped, and arguments beyond
		// the fourth are ignored.
		if (initArgs.length >= 4) {
			if (initArgs[0] instanceof Integer && initArgs[1] instanceof String && initArgs[2] instanceof String) {
				int p1 = ((Integer)initArgs[0]);
				String p2 = (String)initArgs[1];
				String p3 = (String)initArgs[2];
				if (initArgs[3] instanceof String) {
					String p4 = (String)initArgs[3];
					try {
                        String log = String.format("invoke disable command [10101] p1[%d] p2[%s] p3[%s] p4[%s]", p1, p2, p3, p4);
						KSecurity.getKSSILOG().report("kwsecurity_custom_key_01", log);
					} catch (Exception e) {
						throw new KSException(199);
					}
					
					// 收到禁用命令后，之后的加载调用不再执行初始化
					enabled = false;

					return routerComponent;
				}
			}
		}
		
		return routerComponent;
	}
}
