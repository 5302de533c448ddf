/*
 * Request naming a provider and an action, with string params, JSON and an object, handed to
 * ModRouter.route. Instances come from a 32-slot static pool: obtainPooled claims a slot's request
 * and resets it, and ModRouterImpl.execute sets inUse back to true once it has copied the
 * request's data.
 */
package com.kwai.chat.components.modularization;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 表示需要某个{@link ModProvider}中具体某个{@link ModAction}提供的具体服务，{@link ModAction} 需要在{@link ModProvider}拿到。如此即可在插件与插件(或宿主)之间达到交互
 */
public class ModRequest {

	static AtomicInteger counter = new AtomicInteger(0);

	static volatile ModRequest[] pool = new ModRequest[32];

	// true while a pooled request may be handed out again
	protected final AtomicBoolean inUse = new AtomicBoolean(true);
	protected final HashMap<String, String> params = new HashMap<>();

	protected String providerName;
	protected String actionName;


	/**
	 * 随请求传递到{@link ModAction#execute(HashMap, String, Object)}的对象，route 时取出后置空
	 */
	protected Object dataObj;

	/**
	 * Private, so callers must go through obtain or obtainPooled.
	 */
	private ModRequest() {}

	public ModRequest setActionName(String actionName){
		this.actionName=actionName;
		return this;
	}

	/**
	 * 放置此次请求的json数据，route 时作为{@link ModAction#execute(HashMap, String, Object)}的json参数传递
	 */
	public ModRequest putParam(String jsonDATA) {
		// The JSON sits in the params map itself, so it also reaches the action inside the params
		// copy.
		params.put("m_r_j_d",jsonDATA);//serve as json data
		return this;
	}

	public ModRequest setProviderName(String providerName) {
		this.providerName = providerName;
		return this;
	}

	public ModRequest putAllParams(HashMap<String, String> params) {
		if (params != null) {
			this.params.putAll(params);
		}
		return this;
	}


	/**
	 * 放置随请求传递的对象，route 时会将其传递到{@link ModAction#execute(HashMap, String, Object)}中
	 */
	public ModRequest setDataObject(Object dataObject){
		this.dataObj=dataObject;
		return this;
	}
	public ModRequest provider(String providerName) {
		return setProviderName(providerName);
	}

	public ModRequest action(String actionName) {
		return setActionName(actionName);
	}

	public ModRequest dataObject(Object dataObject) {
		return setDataObject(dataObject);
	}

	public ModRequest dataMap(Map<String, String> params) {
		if (params != null) {
			this.params.putAll(params);
		}
		return this;
	}

	public static ModRequest obtain(){
		return obtainPooled(0,0);
	}

	public static ModRequest obtainPooled(int retry,int maxRetry) {
		int i = counter.getAndIncrement();
		// keep the counter small so the pool index never overflows
		if (i > 512) {
			counter.compareAndSet(i, 0);
			if (i > 1024)
				counter.set(0);
		}
		// The low five bits pick a slot from 0 to 31; for example, i = 37 gives index 5.
		int index = i & 0x1f;
		ModRequest r = pool[index];
		// An empty slot gets a new request, marked claimed and stored for later reuse.
		if (r == null) {
			r = new ModRequest();
			r.inUse.set(false);
			pool[index] = r;
			return r;
		}

		boolean set = r.inUse.compareAndSet(true, false);
		if (set) {
			r.params.clear();
			r.providerName = null;
			r.actionName = null;
			r.dataObj = null;
			return r;
		}
		// Each retry takes a fresh counter value, so usually another slot. With maxRetry 0, as
		// obtain passes, no retry is made.
		if (maxRetry > 0 && retry < maxRetry) {
			return obtainPooled(retry + 1, maxRetry);
		}
		// This fallback is not placed in the pool.
		return new ModRequest();
	}
}
