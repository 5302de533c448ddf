/*
 * Event that ModRouterImpl.dispatch passes to listeners, naming the source provider and the event,
 * with JSON data and an optional object.
 */
package com.kwai.chat.components.modularization;

public final class ModChangeEvent {
    public String providerName;
    public String eventName;
    public String jsonData;
    /**
     * Stays null unless the four-argument constructor is used.
     */
    public Object dataObject;

    public ModChangeEvent(String providerName, String eventName, String jsonData) {
        this.providerName = providerName;
        this.eventName = eventName;
        this.jsonData = jsonData;
    }

    /**
     * 参考{@link ModRequest#setDataObject(Object)}
     */
    public ModChangeEvent(String providerName, String eventName, String jsonData, Object dataObject) {
        this.providerName = providerName;
        this.eventName = eventName;
        this.jsonData = jsonData;
        this.dataObject = dataObject;
    }
}
